/*
 * Robolectric tests check that SplashActivity hands off to MainActivity in a fresh task and
 * finishes itself in three cases: offline, online once the interstitial fails to load, and when
 * the fallback timer fires. Each test sets up the activity, then passes the started intent to
 * assertOpensMain.
 */
package garrotro.ethiopian_bible_verses.share_bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static void assertOpensMain(SplashActivity splash, Intent next) {
        assertNotNull("nothing started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must match exactly, so any extra flag set on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(splash.isFinishing());
    }

    private static SplashActivity startOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the activity see no connection and take the offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void offlineCopiesTheDatabaseAndOpensMainAtOnce() {
        SplashActivity splash = startOffline();
        assertTrue(splash.getDatabasePath("quotes.db").exists());
        assertOpensMain(splash, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void onlineOpensMainOnceTheInterstitialFailsToLoad() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertOpensMain(splash, AppLauncher.nextStarted(splash, 10000));
    }

    @Test
    public void fallbackTimerHidesTheSplashAndOpensMainAfter14Seconds() {
        // Online, the real SDK's failed load comes first; offline, no ad races the timer.
        SplashActivity splash = startOffline();
        // Drains the intent the offline start already queued, so the checks below see only what
        // the timer starts.
        shadowOf(splash).getNextStartedActivity();
        splash.Counter();
        // At 13.9 seconds nothing new may have started; the next 0.2 seconds take the clock to
        // 14.1 seconds, past the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(13900));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, splash.findViewById(R.id.loading).getVisibility());
        assertOpensMain(splash, shadowOf(splash).getNextStartedActivity());
    }
}
