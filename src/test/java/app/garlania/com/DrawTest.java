package app.garlania.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.garlania.com.adapterler.arrays.cards;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Collecting comments, drawing, saving and checking winners against the stand-in server, with the
 * post DRAW15 of stubs/posts.json; the screen is tall enough to show every winner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DrawTest {

    @Before
    public void launch() throws Exception {
        StandInServer.start();
        Robolectric.buildActivity(splashvc.class).setup();
        eklenti.addkey("cookie_instagram.com", "sessionid=abc");
    }

    private static sonucvc draw(String post, String count) {
        indexvc index = Robolectric.buildActivity(indexvc.class).setup().get();
        ((TextView) index.findViewById(R.id.posturl)).setText("https://www.instagram.com/p/" + post + "/");
        ((TextView) index.findViewById(R.id.kackisi)).setText(count);
        Steps.click(index, "Start the draw");
        return Robolectric.buildActivity(sonucvc.class, shadowOf(index).getNextStartedActivity()).setup().get();
    }

    private static checkvc check(String code) {
        indexvc index = Robolectric.buildActivity(indexvc.class).setup().get();
        ((TextView) index.findViewById(R.id.checkcode)).setText(code);
        Steps.click(index, "Check winners");
        return Robolectric.buildActivity(checkvc.class, shadowOf(index).getNextStartedActivity()).setup().get();
    }

    @Test
    public void drawSavesWinnersAndTheirCodeFindsThem() throws Exception {
        sonucvc sonuc = draw("DRAW15", "3");
        View right = sonuc.findViewById(R.id.rightbtn);
        Steps.until(() -> right.getVisibility() == View.VISIBLE);
        List<String> users = names(sonuc.posts);
        assertEquals(14, new HashSet<>(users).size());
        assertEquals(14, users.size());
        assertTrue(users.contains("ann") && users.contains("tom"));

        right.performClick();
        assertEquals("14 of the 3 reviews will be randomly drawn. Do you confirm?", Steps.dialog());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.until(() -> !sonuc.seccode.startsWith("Loading"));
        Steps.until(() -> Steps.texts(sonuc.rv).contains(sonuc.seccode));
        String code = sonuc.seccode;
        List<String> shown = Steps.texts(sonuc.rv);
        assertTrue(shown.contains("Winner 3 Users"));
        List<String> winners = names(sonuc.posts);
        assertEquals(3, new HashSet<>(winners).size());
        for (int rank = 0; rank < 3; rank++) {
            assertTrue(shown.containsAll(Arrays.asList(String.valueOf(rank + 1), winners.get(rank))));
        }

        sonuc.rv.findViewById(R.id.copybtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) sonuc.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());
        assertEquals("Copied..", Steps.dialog());

        checkvc check = check(code);
        Steps.until(() -> Steps.texts(check.rv).containsAll(winners));
    }

    private static List<String> names(List<cards> posts) {
        List<String> names = new ArrayList<>();
        for (cards c : posts) names.add(c.get_username());
        return names;
    }

    @Test
    public void checkShowsWhyACodeFindsNothing() throws Exception {
        check("");
        assertEquals("seccode error code:54", Steps.dialog());
        check("NOPE42");
        Steps.until(() -> Steps.dialog().equals("No draw was saved under this code."));
    }

    @Test
    public void withoutSessionTheSignInOpensAndTheDrawCloses() throws Exception {
        eklenti.keydel("cookie_instagram.com");
        sonucvc sonuc = draw("DRAW15", "3");
        Steps.until(() -> shadowOf(sonuc).peekNextStartedActivity() != null);
        assertEquals(instaloginvc.class.getName(), shadowOf(sonuc).getNextStartedActivity().getComponent().getClassName());
        Steps.until(sonuc::isFinishing);
        assertTrue(sonuc.posts.isEmpty());
    }

    @Test
    public void aPostThatCannotBeFetchedIsReported() throws Exception {
        sonucvc sonuc = draw("NOPE", "3");
        Steps.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Connection error. Failed:637", Steps.dialog());
        assertEquals(View.GONE, sonuc.progres.getVisibility());
    }

    @Test
    public void stopOrAFailedPageHaltsPaging() throws Exception {
        JSONArray comments = new JSONArray();
        for (int i = 0; i < 215; i++) comments.put(new JSONObject().put("username", "user" + i).put("text", "hi"));
        JSONObject post = new JSONObject(new String(Files.readAllBytes(new File("stubs/posts.json").toPath()), StandardCharsets.UTF_8))
                .getJSONObject("DRAW15").put("comments", comments);
        File data = File.createTempFile("posts", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), new JSONObject().put("MANY", post).toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.posts", data.getPath());
        try {
            sonucvc sonuc = draw("MANY", "3");
            Steps.until(() -> sonuc.posts.size() >= 12);
            sonuc.rv.findViewById(R.id.buttonimg).performClick();
            Steps.until(() -> sonuc.findViewById(R.id.rightbtn).getVisibility() == View.VISIBLE);
            assertTrue(sonuc.posts.size() < 215);

            sonucvc failing = draw("MANY", "3");
            Steps.until(() -> failing.posts.size() >= 12);
            Files.write(data.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
            Steps.until(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals("Connection error. Failed:637", Steps.dialog());
        } finally {
            System.clearProperty("standin.posts");
        }
    }
}
