package app.garlania.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class indexvc extends AppCompatActivity {

    Activity activity;

    TextView posturl;
    TextView kackisi;
    TextView checkcode;

    boolean doubleBackToExitPressedOnce = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indexcss);
        eklenti.statusbarchange(this);
        activity=this;

        posturl = findViewById(R.id.posturl);
        kackisi = findViewById(R.id.kackisi);
        checkcode = findViewById(R.id.checkcode);
    }

    /**
     * Only checks that both fields are non-empty. The numeric check on the count happens in
     * eklenti.sonucvcgo.
     */
    public void send(View view){


        String posturlstr = posturl.getText().toString();
        String kackisistr = String.valueOf(kackisi.getText());


        if(posturlstr.isEmpty()){


            if(eklenti.trmi()){
                eklenti.alertview("Çekilişi yaptığınız Instagram postunun adresini girin!",activity);
            }else{
                eklenti.alertview("Enter the address of your Instagram post you draw!",activity);
            }

        }else if(kackisistr.isEmpty()){

            if(eklenti.trmi()){
                eklenti.alertview("Çekilişte kaç kişinin kazanması gerektiğini yazmadınız!",activity);
            }else{
                eklenti.alertview("You didn't write how many people had to win!",activity);

            }

        }else{

            eklenti.print(kackisistr+"indexvc count");

            eklenti.sonucvcgo(posturlstr,kackisistr,activity);

        }


    }

    /**
     * Passes the code as typed, even if empty. checkvc shows the error dialog for an empty code.
     */
    public void check(View view){
        String seccode = checkcode.getText().toString();

        eklenti.checkvcgo(seccode,activity);

    }

    public void ayargo(View view){

        eklenti.settingsvcgo(activity);

    }

    public void termsgo(View view){

        eklenti.webopen("http://luckydraw.example/garlania/terms.php",activity);

    }
    public void logingo(View view){

        eklenti.loginle(activity);

    }

    /**
     * The first press shows a toast and opens a 2-second window. A second press inside it sends
     * the user to the home screen without finishing this activity.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            return;
        }

        this.doubleBackToExitPressedOnce = true;

        String mesj = "Press back again to exit.";
        if(eklenti.trmi()){

            mesj="Çıkmak için tekrar geriye bas!";

        }
        Toast.makeText(activity, mesj, Toast.LENGTH_SHORT).show();

        // Clears the flag after 2000 ms, so a later press counts as a first press again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }
}
