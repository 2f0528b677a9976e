package app.garlania.com;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.garlania.com.adapterler.PostAdapterindex;
import app.garlania.com.adapterler.arrays.cards;
import app.garlania.com.app.CustomItemClickListener;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the winners stored under the security code passed in the "seccode" extra, and fires
 * confetti when they load.
 */
public class checkvc extends AppCompatActivity {

    public Activity activity;

    public String seccode;

    Boolean durdur=false;

    ProgressBar progres;

    PostAdapterindex adapter_items;
    private List<cards> posts;

    RecyclerView rv;
    LinearLayoutManager layoutManager;
    ImageView rightbtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sonuccss);
        eklenti.statusbarchange(this);
        activity=this;


        Boolean bik = true;
        // getExtras() must be non-null here, so the activity has to be started with extras, as
        // eklenti.checkvcgo does. Without a non-empty "seccode" the list is never built and only
        // an error dialog appears.
        if(getIntent().getExtras().getString("seccode")!=null&&!getIntent().getExtras().getString("seccode").isEmpty()){

            bik=false;
            seccode = getIntent().getExtras().getString("seccode");
            rvloaad();

        }

        if(bik){
            eklenti.alertview("seccode error code:54",activity);

        }
        // progres is assigned after rvloaad() has run. getpost() reads it only after the
        // one-second delay, by which point it is set.
        progres=findViewById(R.id.progres);

    }


    /**
     * Builds an empty list and adapter, then fetches the winners one second later on the main
     * thread.
     */
    public void rvloaad(){

        rv = findViewById(R.id.recycler_view);
        rightbtn = findViewById(R.id.rightbtn);
        rightbtn.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPosition(0);
        rv.setLayoutManager(layoutManager);

        posts = new ArrayList<>();

        // Result mode: no paging, sonuc() is true, and the adapter's confetti hook calls bomb().
        adapter_items = new PostAdapterindex(posts, activity, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {

            }
        }) {
            @Override
            protected String getseccode() {
                return seccode;
            }

            @Override
            protected Boolean getloadingmore() {
                return false;
            }

            @Override
            protected Boolean sonuc() {
                return true;
            }

            @Override
            protected void konfetigo() {
                bomb();
            }

            @Override
            protected void btnimgclick() {

            }

            @Override
            protected String getdec() {
                return "";
            }

            @Override
            protected String getimg() {
                return "";
            }

            @Override
            protected String getbtndec() {
                return "";
            }
        };

        rv.setHasFixedSize(true);



        rv.setAdapter(adapter_items);

        rv.setItemAnimator(new DefaultItemAnimator());

        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {

                        getpost();

                    }
                }, 1000);



    }

    /**
     * Fetches the winners for seccode. The response is a JSON array of objects with string fields
     * "u", "y" and "p".
     */
    public void getpost(){

        progres.setVisibility(View.VISIBLE);

        String uurl = "https://luckydraw.example/garlania/getwin.php?id="+seccode;
        eklenti.print(uurl);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        client.setCookieStore(new PersistentCookieStore(activity));
        client.get(uurl, params,new TextHttpResponseHandler() {
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public void onSuccess(int statusCode, Header[] headers, String result) {
                // called when response HTTP status is "200 OK"
                eklenti.print(result);


                // An empty 200 body changes nothing, so the progress bar stays visible.
                if (result != null&&!result.isEmpty()) {

                    try {


                        JSONArray objeler = new JSONArray(result);


                        for (int i = 0; i < objeler.length(); i++) {


                            JSONObject data = objeler.getJSONObject(i);

                            String u= data.getString("u");
                            String y= data.getString("y");
                            String p= data.getString("p");
                            // Entries whose "u" is already in the list are skipped. New ones are
                            // inserted at the front, so the array order is reversed: [A, B, C]
                            // shows as C, B, A.
                            if(!eklenti.post_varmi((ArrayList<cards>) posts,u)){
                                posts.add(0,new cards(u,p,y));
                            }
                        }

                        bomb();
                        adapter_items.notifyDataSetChanged();
                        progres.setVisibility(View.GONE);



                    } catch (JSONException e) {

                        // A body that is not a JSON array is shown to the user as-is in a dialog.
                        eklenti.alertview(result,activity);
                        eklenti.print(e.toString());
                        progres.setVisibility(View.GONE);

                    }


                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable error) {
                // called when response HTTP status is "4XX" (eg. 401, 403, 404)

                progres.setVisibility(View.GONE);

                eklenti.alertview("Connection error. Failed:637",activity);


            }
        });

    }


    public void bomb(){

        // getWidth() is 0 before layout. Confetti comes from a line 50 px above the view, from -50
        // to width + 50. The stream emits 300 particles per second for 5 s (about 1500 in all),
        // and each lives 2 s.
        KonfettiView konfettiView=findViewById(R.id.viewKonfetti);
        konfettiView.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                .streamFor(300, 5000L);

    }


    /**
     * Takes a View so it can be bound as an onClick handler from the layout.
     */
    public void backgo(View v){

        finish();

    }
}
