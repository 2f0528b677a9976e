/*
 * Launch screen activity. onCreate sets up the status bar and analytics, creates a notification
 * channel on Android O and later, and turns a "message" intent extra into a bundle. It then reads
 * the Firebase messaging token and posts it to a server, spins the logo, and clears cookies. A
 * handler timer then calls goindex after five seconds, and onDestroy cancels that timer through
 * the same handler. A static field exposes the most recently created instance.
 */
package app.garlania.com;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class splashvc extends AppCompatActivity {
    String token;
    Bundle bundle;
    Activity activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set at the start of each onCreate; splashActivity returns it, and it is null before any
     * instance has been created.
     */
    private static splashvc inst;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, so
     * goindex runs on that thread.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inst = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashcss);
        activity =this;
        eklenti.statusbarchange(activity);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Create channel to show notifications.
        //Channel_ID oreo icin eklendi bildirimler icin
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId  = getString(R.string.app_name);
            String channelName = getString(R.string.app_name);
            // Notification channels exist only from API 26, hence the version check; both the id
            // and the visible name come from the app name.
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        //BUNDLE GETIR
        if(getIntent().getExtras() !=null){
            try {
                // The extra may be of any type and is turned into text with String.valueOf. If it
                // is absent or parsing throws, bundle stays null and launch goes on.
                Object mesaj = getIntent().getExtras().get("message");
                if(mesaj!=null) {
                    bundle = eklenti.notibundle(String.valueOf(mesaj),false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //TOKEN GETIR
        token = FirebaseInstanceId.getInstance().getToken();
        // The token can be null here; notitokenping then only queries it again and sends nothing.
        notitokenping();


        final ImageView imageView = findViewById(R.id.logo);
        final TextView text = findViewById(R.id.metin);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // fillAfter keeps the logo at the rotation's final frame once the animation ends.
        rotate.setFillAfter(true);
        imageView.startAnimation(rotate);


        Intent appLinkIntent = getIntent();
        String appLinkAction = appLinkIntent.getAction();
        Uri appLinkData = appLinkIntent.getData();
        eklenti.clearCookies(activity);
        // Runs goindex after 5 s whether or not the token post finished; onDestroy cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goindex();
            }
        }, 5000 );
    }
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    public static Activity splashActivity()
    {
        return inst;
    }


    public void notitokenping(){

        // activity is set in onCreate, so calling this before onCreate does nothing.
        if(activity!=null){
            Log.i("inscek", "notitokenpingstart"+ ": "+ token);
            if(token!=null){
                // An empty token is skipped without a retry.
                if(!token.isEmpty()) {
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams notipar = new RequestParams();
                    // Sent as form fields tur, v and token; the values are fixed apart from the
                    // token.
                    notipar.add("tur","2");
                    notipar.add("v","3");
                    notipar.add("token",token);
                    Log.i("inscek", "notipar"+ ": "+ notipar);
                    // Cookies for this request go into a persistent store tied to this activity.
                    client.setCookieStore(new PersistentCookieStore(activity));
                    client.post("https://app.example/garlania/notitoken.php", notipar, new TextHttpResponseHandler() {
                        @TargetApi(Build.VERSION_CODES.N)
                        @Override
                        public void onSuccess(int i, Header[] headers, String s) {
                            Log.i("inscek", "tokenping"+ ": "+ s);
                        }
                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            Log.i("inscek", "errors"+ ": "+ i);
                        }
                    });
                }
            }else{
                // Only stores the fresh token; notitokenping is not called again anywhere in this
                // class.
                token = FirebaseInstanceId.getInstance().getToken();
            }
        }
    }
    public void goindex(){
        // Navigation is delegated to eklenti.indexgo, with this activity as context.
        eklenti.indexgo(this);
    }
}
