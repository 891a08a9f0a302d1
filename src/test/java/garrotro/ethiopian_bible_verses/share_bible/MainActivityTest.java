/*
 * Drives MainActivity through Robolectric with the shipped database copied, and checks the intents
 * it starts: category taps, the settings menu entries, and the favorites entry with and without
 * favorites. The list, detail and settings tests reuse the static helpers, so these steps are the
 * shared route into every screen.
 */
package garrotro.ethiopian_bible_verses.share_bible;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.database.database.DataBaseHelper;
import com.database.database.DataBaseHelperFav;
import com.database.database.PojoFav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** MainActivity as SplashActivity leaves it: the database copied first. */
    static ActivityController<MainActivity> startMain() throws Exception {
        // Copied before setup because onCreate queries the categories at once.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** What a tap on the category in row of main opens. */
    static Intent clickCategory(MainActivity main, int row) {
        ListView list = main.findViewById(R.id.lsv_category);
        // performItemClick calls the item listener directly, so a null view is enough; the id
        // comes from the adapter's _id column.
        list.performItemClick(null, row, list.getItemIdAtPosition(row));
        // Returns and consumes the next started intent, or null if the click started none.
        return shadowOf(main).getNextStartedActivity();
    }

    static Intent select(int menuItem) throws Exception {
        // A fresh activity for each call, so an intent left by an earlier select is never picked
        // up.
        MainActivity main = startMain().get();
        main.onOptionsItemSelected(new RoboMenuItem(menuItem));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void listsTheCategoriesAndATapOpensItsQuotes() throws Exception {
        MainActivity main = startMain().get();
        ListView list = main.findViewById(R.id.lsv_category);
        // The shipped file holds three categories, shown in id order by their catname column.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Hope", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

        Intent intent = clickCategory(main, 1);
        assertEquals(QuotesListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("Hope", intent.getStringExtra("catname"));
        assertEquals("quotes", intent.getStringExtra("tablename"));
    }

    @Test
    public void menuOpensFontAndThemeSettings() throws Exception {
        assertEquals(SettingActivity.class.getName(), select(R.id.font_size).getComponent().getClassName());
        assertEquals(Theme_SettingActivity.class.getName(), select(R.id.theme).getComponent().getClassName());
    }

    @Test
    public void favoritesWithNoneShowsAToast() throws Exception {
        // Null because with no favorites only a toast appears and nothing is started.
        assertNull(select(R.id.favorites));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_favorites), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favoritesOpenThePagerOverThem() throws Exception {
        DataBaseHelperFav fav = new DataBaseHelperFav(RuntimeEnvironment.getApplication());
        // Added with ids "9" then "2", so POSITION 9 is the first one's id, not a sorted value or
        // an index, and the arrays keep insertion order.
        fav.AddtoFavorite(new PojoFav("9", "Share your bread", "3", "9"));
        fav.AddtoFavorite(new PojoFav("2", "A small seed", "1", "2"));

        Intent intent = select(R.id.favorites);
        assertEquals(QuotesDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(9, intent.getIntExtra("POSITION", 0));
        assertArrayEquals(new String[]{"9", "2"}, intent.getStringArrayExtra("QID"));
        assertArrayEquals(new String[]{"Share your bread", "A small seed"}, intent.getStringArrayExtra("QDETAIL"));
        assertArrayEquals(new String[]{"3", "1"}, intent.getStringArrayExtra("QCATID"));
        assertArrayEquals(new String[]{"9", "2"}, intent.getStringArrayExtra("QLID"));
    }

    @Test
    public void opensTheFavoritesConnectionAndClosesItOnDestroy() throws Exception {
        // Closed first so the check starts from a known state, whatever an earlier test left in
        // the shared manager.
        DataBaseHelperFav.DatabaseManager.INSTANCE.closeDatabase();
        ActivityController<MainActivity> controller = startMain();
        assertFalse(DataBaseHelperFav.DatabaseManager.INSTANCE.isDatabaseClosed());
        controller.destroy();
        assertTrue(DataBaseHelperFav.DatabaseManager.INSTANCE.isDatabaseClosed());
    }
}
