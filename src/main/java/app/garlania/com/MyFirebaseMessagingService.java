package app.garlania.com;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        Log.i("inscek", "windownamewindowname:" + eklenti.windowname);
        // Only messages that carry a notification block are handled, and only their "message" data
        // entry is used. Data-only messages are ignored.
        if (remoteMessage.getNotification() != null) {

            Object obje = remoteMessage.getData().get("message");
            if (obje != null) {
                sendNotification(obje);
            }

        }

    }


    private void handleNow() {
        Log.d("inscek", "Short lived task is done.");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     */
    private void sendNotification(Object obje) {

        // The payload must be JSON that notibundle can read. If it cannot, the bundle comes back
        // without "body" and messageBody is null.
        Bundle bundle = eklenti.notibundle(String.valueOf(obje), true);
        String messageBody = bundle.getString("body");
        Intent intent = new Intent(this, splashvc.class);
        intent.putExtra("notibell", "1");

        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets the tap fire only once. CLEAR_TOP above reuses splashvc if it is
        // already on the stack.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The app name doubles as the channel ID. On Android 8 and later a channel with this ID
        // must exist for the notification to show.
        String channelId = getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setSound(defaultSoundUri).setLights(Color.rgb(0xff, 0, 0), 3000, 3000)
                        .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher))

                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000}).setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // DEFAULT_SOUND and DEFAULT_VIBRATE take the system defaults over the ringtone and pattern
        // set on the builder.
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        // A fixed ID of 0 means each new message replaces the previous notification instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

    }

}
