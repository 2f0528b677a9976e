package app.garlania.com;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    @Test
    public void launchSendsTokenClearsCookiesAndOpensIndexAfterFiveSeconds() throws Exception {
        StandInServer.start();
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=old");
        long start = SystemClock.uptimeMillis();
        splashvc splash = Robolectric.buildActivity(splashvc.class).setup().get();
        assertNull(CookieManager.getInstance().getCookie("https://www.instagram.com/"));
        assertNotNull(splash.getSystemService(NotificationManager.class).getNotificationChannel("Giveaway"));

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(start + 4900 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(indexvc.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        Steps.until(() -> StandInServer.tokens.contains(FirebaseInstanceId.getInstance().getToken()));
    }

    @Test
    public void sendChecksAddressAndCountThenOpensTheDraw() {
        indexvc index = Robolectric.buildActivity(indexvc.class).setup().get();
        Steps.click(index, "Start the draw");
        assertEquals("Enter the address of your Instagram post you draw!", Steps.dialog());

        ((TextView) index.findViewById(R.id.posturl)).setText("https://www.instagram.com/p/DRAW15/");
        Steps.click(index, "Start the draw");
        assertEquals("You didn't write how many people had to win!", Steps.dialog());

        ((TextView) index.findViewById(R.id.kackisi)).setText("0");
        Steps.click(index, "Start the draw");
        assertEquals("The winners need to be bigger than 0.", Steps.dialog());
        assertNull(shadowOf(index).getNextStartedActivity());

        ((TextView) index.findViewById(R.id.kackisi)).setText("3");
        Steps.click(index, "Start the draw");
        Intent draw = shadowOf(index).getNextStartedActivity();
        assertEquals(sonucvc.class.getName(), draw.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/DRAW15/", draw.getStringExtra("url"));
        assertEquals(3, draw.getIntExtra("count", 0));
    }

    @Test
    public void signInStoresTheInstagramCookie() {
        Robolectric.buildActivity(splashvc.class).setup();
        indexvc index = Robolectric.buildActivity(indexvc.class).setup().get();
        Steps.click(index, "Instagram login");
        instaloginvc login = Robolectric.buildActivity(instaloginvc.class, shadowOf(index).getNextStartedActivity()).setup().get();
        WebView web = login.findViewById(R.id.web);
        assertEquals("https://www.instagram.com/accounts/login/", shadowOf(web).getLastLoadedUrl());

        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=abc");
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.instagram.com/accounts/onetap/");
        assertEquals("sessionid=abc", eklenti.getkey("cookie_instagram.com"));
    }

    @Test
    public void settingsSignOutForgetsTheSession() {
        Robolectric.buildActivity(splashvc.class).setup();
        eklenti.addkey("cookie_instagram.com", "sessionid=abc");
        indexvc index = Robolectric.buildActivity(indexvc.class).setup().get();
        Steps.click(index, "Settings");
        settingsvc settings = Robolectric.buildActivity(settingsvc.class, shadowOf(index).getNextStartedActivity()).setup().get();
        Steps.click(settings, "Sign out of Instagram");
        assertEquals("", eklenti.getkey("cookie_instagram.com"));
        assertEquals("Signed out of Instagram.", Steps.dialog());
    }

    @Test
    public void termsOpenInTheBrowser() {
        indexvc index = Robolectric.buildActivity(indexvc.class).setup().get();
        Steps.click(index, "Terms");
        Intent browser = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://luckydraw.example/garlania/terms.php", browser.getDataString());
    }

    @Test
    public void secondBackWithinTwoSecondsGoesHome() {
        indexvc index = Robolectric.buildActivity(indexvc.class).setup().get();
        index.onBackPressed();
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        index.onBackPressed();
        assertNull(shadowOf(index).getNextStartedActivity());
        index.onBackPressed();
        assertTrue(shadowOf(index).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(index.isFinishing());
    }

    @Test
    public void backButtonsCloseTheDrawAndTheCheck() {
        Intent draw = new Intent().putExtra("url", "https://www.instagram.com/p/DRAW15/").putExtra("count", 3);
        sonucvc sonuc = Robolectric.buildActivity(sonucvc.class, draw).setup().get();
        Steps.click(sonuc, "Back");
        assertTrue(sonuc.isFinishing());
        checkvc check = Robolectric.buildActivity(checkvc.class, new Intent().putExtra("seccode", "X1")).setup().get();
        Steps.click(check, "Back");
        assertTrue(check.isFinishing());
    }
}
