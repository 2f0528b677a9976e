package app.garlania.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The start (mvn -q test -Dtest=AppStart): with the stand-in server up, launches the app's launcher
 * activity under Robolectric, lets its 5 s pass and prints what the screen it opens shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StandInServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("app.garlania.com");
        Activity splash = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        Steps.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();

        System.out.println(screen.getClass().getSimpleName() + " shows:");
        for (TextView view : Steps.textViews(screen.getWindow().getDecorView())) {
            String text = view.getText().length() > 0 ? view.getText().toString() : "[" + view.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
        }
    }
}
