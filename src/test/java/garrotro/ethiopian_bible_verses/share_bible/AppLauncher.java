/*
 * Checks only that the launcher screen starts another activity. Otherwise it prints the next
 * screen's title and list rows for a person to read, rather than asserting them.
 */
package garrotro.ethiopian_bible_verses.share_bible;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, as Android would do it on a device: Robolectric is the host. Starts the manifest's
 * launcher activity with the launcher intent, waits until it hands on, follows the activity that
 * it started and prints what that screen shows. Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Comes from the manifest's launcher entry, so the test follows whichever activity the
        // manifest names; with no such entry this is null and the next line fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = nextStarted(splash, 20000);
        if (next == null) {
            throw new AssertionError(splash.getClass().getSimpleName() + " started nothing");
        }
        // Built from the intent the first screen sent, so it sees the same extras. It must be an
        // AppCompatActivity holding R.id.lsv_category, as MainActivity is.
        AppCompatActivity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(AppCompatActivity.class), next).setup().get();
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getSupportActionBar().getTitle());
        ListView list = screen.findViewById(R.id.lsv_category);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each index.
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            System.out.println("  " + row.getText());
        }
    }

    /** Waits in real time, the main looper idled, for the next activity that activity starts. */
    static Intent nextStarted(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each start is seen only once;
        // the loop stops at the first one or at the deadline.
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            // Idling runs what was posted to the main looper, and the 20 ms sleep lets other
            // threads progress in real time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return next;
    }
}
