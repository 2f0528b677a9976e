package app.garlania.com;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.garlania.com.adapterler.arrays.cards;

import com.bumptech.glide.request.RequestOptions;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers shared by the activities: preferences, navigation, dialogs, string slicing,
 * random numbers and notification parsing.
 */
public class eklenti extends AppCompatActivity {

    public static final String TAG="inscek";


    /**
     * Simple class name of the last activity passed to statusbarchange on Lollipop or later. It
     * stays null until then.
     */
    public static String windowname;

    public static void print(String s){

        Log.i(TAG,s);

    }

    /**
     * All preference helpers use the file named TAG through splashvc.splashActivity(). When that
     * returns null, writes and deletes are silently dropped.
     */
    public static void addkey(String key, String deger){

        if(splashvc.splashActivity()!=null){
            SharedPreferences ayarlar = splashvc.splashActivity().getSharedPreferences(TAG, MODE_PRIVATE);
            if (ayarlar != null) {
                SharedPreferences.Editor editor = ayarlar.edit();
                editor.putString(key, deger);
                // apply() writes to disk asynchronously, but a getkey right after still sees the
                // new value from memory.
                editor.apply();
            }
        }
    }

    public static void keydel(String key){

        if(splashvc.splashActivity()!=null){
            SharedPreferences ayarlar = splashvc.splashActivity().getSharedPreferences(TAG, MODE_PRIVATE);
            if (ayarlar != null) {
                SharedPreferences.Editor editor = ayarlar.edit();
                editor.remove(key);
                editor.apply();
            }
        }
    }
    public static void allkeydel(){

        if(splashvc.splashActivity()!=null){
            SharedPreferences ayarlar = splashvc.splashActivity().getSharedPreferences(TAG, MODE_PRIVATE);
            if (ayarlar != null) {
                ayarlar.edit().clear().apply();
            }
        }
    }

    /**
     * A missing key and an unavailable splash activity both give an empty string, so callers
     * cannot tell them apart.
     */
    public static String getkey(String key){
        String deger = "";
        if(splashvc.splashActivity()!=null){
            SharedPreferences ayarlar = splashvc.splashActivity().getSharedPreferences(TAG, MODE_PRIVATE);
            if (ayarlar != null) {
                deger = ayarlar.getString(key, "");
            }
        }
        return deger;
    }


    /**
     * From API 22 removal is asynchronous and is flushed to disk. Older versions must go through
     * CookieSyncManager for the removal to persist.
     */
    public static void clearCookies(Activity a) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(a);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    public static String getDomainName(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String domain = uri.getHost();
        return domain.startsWith("www.") ? domain.substring(4) : domain;
    }
    public static void copycliboard(String txt,Activity activity){

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(txt);
        eklenti.alertview("Copied..",activity);

    }

    public static void indexgo(Activity a){

        Intent i = new Intent(a, indexvc.class);
        a.startActivity(i);

    }



    /**
     * True only when the default locale's language is "tr". It selects the Turkish text in the
     * dialogs.
     */
    public static Boolean trmi(){

        Boolean bik = false;
        if (!Locale.getDefault().getLanguage().equals("tr")) {


        } else {

            bik=true;
        }
        return bik;
    }


    /**
     * count must be a decimal integer, or Integer.parseInt throws NumberFormatException (for
     * example on "abc"). A count of 0 shows a localized error instead of opening sonucvc.
     */
    public static void sonucvcgo(String url,String count,Activity activity){


        Intent intent = new Intent(activity,sonucvc.class);

        int countint = Integer.parseInt(count);
        print("count intent:"+String.valueOf(countint));
        if(countint==0){

            if(trmi()){
                eklenti.alertview("Kazanacak kişiler 0 dan büyük olması gerekiyor.",activity);
            }else{
                eklenti.alertview("The winners need to be bigger than 0.",activity);
            }
        }else {

            intent.putExtra("count", countint);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }

    }

    public static void checkvcgo(String seccode,Activity activity){

        print("checkvcgo:"+seccode);


        Intent intent = new Intent(activity,checkvc.class);

        intent.putExtra("seccode",seccode);
        activity.startActivity(intent);

    }


    public static void settingsvcgo(Activity activity){


        Intent i = new Intent(activity, settingsvc.class);
        activity.startActivity(i);

    }


    public static void loginle(Activity activity){


        Intent i = new Intent(activity, instaloginvc.class);
        activity.startActivity(i);

    }

    /**
     * The post's shortcode travels under the extra name "postid", alongside "csrf_token" and
     * "rollout_hash".
     */
    public static void instalogingo(String postid,String csrfkey,String rollhash,Activity a) {


        Intent i = new Intent(a, instaloginvc.class);
        i.putExtra("postid",postid);
        i.putExtra("csrf_token",csrfkey);
        i.putExtra("rollout_hash",rollhash);
        a.startActivity(i);
    }



    /**
     * The dialog has an empty title, and its button only dismisses it. a must still be a live
     * Activity for show() to work.
     */
    public static void alertview(String alicevap, Activity a) {


        String title = "";
        String ok = "Okey";
        if (trmi()) {

            ok = "Tamam";

        }


        AlertDialog alertDialog = new AlertDialog.Builder(a).create();


        alertDialog.setTitle(title);
        alertDialog.setMessage(alicevap);
        alertDialog.setCancelable(true);




        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });


        alertDialog.show();
    }

    /**
     * Grows to 1.2x over 310 ms and shrinks back over the next 310 ms, repeating forever. Below
     * Lollipop it returns null, so callers must check.
     */
    public static ObjectAnimator pulseAnimation(View v) {

        ObjectAnimator scaleDown = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scaleDown = ObjectAnimator.ofPropertyValuesHolder(v,
                    PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.2f));

            scaleDown.setDuration(310);
            scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
            scaleDown.start();


        }

        return scaleDown;
    }


    /**
     * Does nothing below Lollipop, and windowname is not updated there either.
     */
    public static void statusbarchange(Activity activity){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();


            windowname=activity.getClass().getSimpleName();

            Drawable background = activity.getResources().getDrawable(R.drawable.appbg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);

        }

    }

    /**
     * True if a stored username is u itself: u "ann" does not match "joanna". An empty list gives
     * false.
     */
    public static Boolean post_varmi(ArrayList<cards> posts,String u){


        Boolean postvarmi=false;

        int toplampost =posts.size();
        for(int i=0;i<toplampost;i++){
            cards itemsc=posts.get(i);
            if(itemsc.get_username().equals(u)){

                postvarmi=true;


            }
        }


        return postvarmi;
    }


    /**
     * startActivity throws ActivityNotFoundException if no installed app can open the URL.
     */
    public static void webopen(String url,Activity a){


        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        a.startActivity(intent);

    }


    /**
     * Glide options: the error drawable also serves as the placeholder, and images are sized to
     * 400x400.
     */
    public static RequestOptions imgsize(){

        return new RequestOptions()
                .error(R.drawable.error)
                .placeholder(R.drawable.error)
                .override(400,400);

    }

    /**
     * Same as imgsize but circle-cropped at 100x100 with the circular error drawable.
     */
    public static RequestOptions pimgsize(){

        return new RequestOptions().circleCrop()
                .error(R.drawable.cerror)
                .placeholder(R.drawable.cerror)
                .override(100,100);

    }
    /**
     * Removes newlines and unescapes &quot;, then returns the text between the first strcode and
     * the next kaycode. With res "xx<a>val</a>", strcode "<a>" and kaycode "</a>": i=2, s=6,
     * result "val". It returns "" if res is 2 chars or fewer, strcode is absent or at index 0 or
     * 1, or kaycode is absent after it.
     */
    public static String parcalastr(String strcode,String kaycode,String res){
        String urlak = "";

        String str = "";

        str = RepAll("\n", "", res);


        str = RepAll("&quot;", "\"", str);

        int numFound = str.length();
        if(numFound>2){
            int i = str.indexOf(strcode);
            if(i>1){
                String newstr = str.substring(i,numFound);
                int s = newstr.indexOf(kaycode, strcode.length());

                if(s>1){


                    Log.i(TAG,"parc: i="+String.valueOf(i)+" s:"+String.valueOf(s));

                    String cc = newstr.substring(0, s);

                    String cc1 =cc.substring(strcode.length(), cc.length());
                    urlak= cc1;
                }


            }

        }


        Log.i(TAG,"finish:parcalastr");

        return urlak;
    }

    /**
     * r is a regular expression, not a literal, so "." or "(" in it are pattern syntax. In t, "$"
     * and "\" have special meaning.
     */
    public static String RepAll(String r, String t, String asil) {
        Pattern p = Pattern.compile(r);
        Matcher m = p.matcher(asil);
        return m.replaceAll(t);
    }
    /**
     * Both ends are inclusive: rand(1, 3) returns 1, 2 or 3. If max - min + 1 overflows int,
     * nextInt throws IllegalArgumentException.
     */
    public static int rand(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random rn = new Random();
        return rn.nextInt(max - min + 1) + min;

    }
    /**
     * Expects {"bell":{"id","tur","username","anonim"},"msjcount","body"}. Every put comes after
     * every read, so any missing field leaves the bundle empty.
     */
    public static Bundle notibundle(String objec,Boolean local) {

        Bundle bundle = new Bundle();

        try {
            JSONObject objeler = new JSONObject(String.valueOf(objec));

            JSONObject data = objeler.getJSONObject("bell");
            String mcnt = objeler.getString("msjcount");

            String id = data.getString("id");
            String tur = data.getString("tur");
            String uname = data.getString("username");
            String anonim = data.getString("anonim");

            String mesaj = objeler.getString("body");


            bundle.putString("id", id);
            bundle.putString("tur", tur);
            bundle.putString("username",uname );
            bundle.putString("anonim", anonim);
            bundle.putString("msjcount", mcnt);

            bundle.putString("body", mesaj);

            bundle.putBoolean("local", local);



        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }




}
