package app.garlania.com;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class settingsvc extends AppCompatActivity {

    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingscss);
        eklenti.statusbarchange(this);
        activity = this;
    }

    /**
     * Signs out of Instagram: forgets the stored session cookie and the WebView's cookies.
     */
    public void cikisgo(View view) {
        eklenti.keydel("cookie_instagram.com");
        eklenti.clearCookies(activity);

        if (eklenti.trmi()) {
            eklenti.alertview("Instagram oturumu kapatıldı.", activity);
        } else {
            eklenti.alertview("Signed out of Instagram.", activity);
        }
    }

    public void backgo(View v) {
        finish();
    }
}
