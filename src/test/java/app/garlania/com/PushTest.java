package app.garlania.com;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    static final String MESSAGE =
            "{\"bell\":{\"id\":\"7\",\"tur\":\"1\",\"username\":\"u\",\"anonim\":\"0\"},\"msjcount\":\"2\",\"body\":\"Hello\"}";

    private static NotificationManager push(Map<String, String> data, boolean notification) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data, notification));
        return (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensSplash() {
        NotificationManager manager = push(Collections.singletonMap("message", MESSAGE), true);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(splashvc.class.getName(), tap.getComponent().getClassName());
        assertEquals("1", tap.getStringExtra("notibell"));
        assertEquals("7", tap.getStringExtra("id"));
        assertEquals("Hello", tap.getStringExtra("body"));
    }

    @Test
    public void otherMessagesPostNothing() {
        assertTrue(shadowOf(push(Collections.singletonMap("message", MESSAGE), false)).getAllNotifications().isEmpty());
        assertTrue(shadowOf(push(Collections.singletonMap("other", "x"), true)).getAllNotifications().isEmpty());
    }

    @Test
    public void splashReadsTheMessageAndStillOpensIndex() {
        Intent intent = new Intent().putExtra("message", MESSAGE);
        splashvc splash = Robolectric.buildActivity(splashvc.class, intent).setup().get();
        assertEquals("Hello", splash.bundle.getString("body"));
        assertEquals("u", splash.bundle.getString("username"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(indexvc.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tokenRefreshLogsTheToken() {
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals("Refreshed token: " + token, ShadowLog.getLogsForTag("periscopen").get(0).msg);
    }
}
