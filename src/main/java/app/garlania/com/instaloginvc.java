package app.garlania.com;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

/**
 * Instagram sign-in in a WebView. Each finished page's cookie is stored as "cookie_" + its domain,
 * which sonucvc sends as cookie_instagram.com.
 */
public class instaloginvc extends AppCompatActivity {

    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instalogincss);
        eklenti.statusbarchange(this);

        web = findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    eklenti.addkey("cookie_" + eklenti.getDomainName(url), CookieManager.getInstance().getCookie(url));
                } catch (URISyntaxException e) {
                    eklenti.print(e.toString());
                }
            }
        });
        web.loadUrl("https://www.instagram.com/accounts/login/");
    }

    public void backgo(View v) {
        finish();
    }
}
