package app.garlania.com;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import app.garlania.com.adapterler.arrays.cards;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules the draw rests on: the text between two markers, one entry per user, and as many
 * winners as asked. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void aNameInsideAnotherIsItsOwnEntry() {
        ArrayList<cards> posts = new ArrayList<>();
        posts.add(new cards("joanna", "", "first"));
        assertFalse(eklenti.post_varmi(posts, "ann"));
        assertTrue(eklenti.post_varmi(posts, "joanna"));
    }

    @Test
    public void anEndMarkerInsideTheStartMarkerIsSoughtAfterIt() {
        assertEquals("abc", eklenti.parcalastr("'", "'", "x='abc'"));
    }

    private static sonucvc confirmDraw(int commenters, int count) {
        Intent intent = new Intent().putExtra("url", "https://www.instagram.com/p/NONE/").putExtra("count", count);
        sonucvc sonuc = Robolectric.buildActivity(sonucvc.class, intent).setup().get();
        for (int i = 0; i < commenters; i++) sonuc.posts.add(new cards("user" + i, "", "comment"));
        sonuc.findViewById(R.id.rightbtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        return sonuc;
    }

    @Test
    public void aDrawForNGivesNDistinctWinners() {
        sonucvc sonuc = confirmDraw(11, 10);
        HashSet<String> winners = new HashSet<>();
        for (cards c : sonuc.posts) winners.add(c.get_username());
        assertEquals(10, sonuc.posts.size());
        assertEquals(10, winners.size());
    }

    @Test
    public void moreWinnersThanCommentersIsRefused() {
        sonucvc sonuc = confirmDraw(4, 5);
        assertEquals("The users who will win will not be more than the number of comments.", Steps.dialog());
        assertEquals(4, sonuc.posts.size());
    }
}
