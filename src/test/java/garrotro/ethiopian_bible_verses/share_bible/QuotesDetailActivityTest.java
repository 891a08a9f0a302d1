/*
 * Opens QuotesDetailActivity through the same taps a user makes: MainActivity, then a quote list,
 * then a quote. Checks the page it opens on and its copy, share and favorite menu actions.
 * Favorites are checked both in the table and through the drawable of the menu icon.
 */
package garrotro.ethiopian_bible_verses.share_bible;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.database.database.DataBaseHelperFav;
import com.database.database.PojoFav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuotesDetailActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The pager as a tap on the quote in row of the category in categoryRow opens it. */
    private static QuotesDetailActivity open(int categoryRow, int row) throws Exception {
        // Each screen is built from the intent the previous one started, so the extras are exactly
        // what the app sends.
        Intent intent = QuotesListActivityTest.clickQuote(QuotesListActivityTest.openCategory(categoryRow), row);
        return Robolectric.buildActivity(QuotesDetailActivity.class, intent).setup().get();
    }

    private static MenuItem select(QuotesDetailActivity activity, int id) {
        // The menu lives on the toolbar; the found item is passed straight to the handler instead
        // of being clicked.
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
        activity.onOptionsItemSelected(item);
        return item;
    }

    private static int favIcon(QuotesDetailActivity activity) {
        MenuItem fav = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.fav);
        // The drawable resource the icon was created from, which tells fav apart from fav_hover.
        return shadowOf(fav.getIcon()).getCreatedFromResId();
    }

    @Test
    public void opensOnTheClickedQuoteAndCopiesItsStoredText() throws Exception {
        QuotesDetailActivity activity = open(0, 2);
        // Row 2 of the first category opens page 2, since the pager holds the whole category in
        // list order.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.quotes_viewepager)).getCurrentItem());
        select(activity, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the stored text with its HTML tags, while the list shows the same
        // quote as plain text.
        assertEquals("Hold on in the <b>dark</b>: morning keeps its promise.",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copiado), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensOnTheQuoteWhoseIdEqualsTheClickedOneNotOnAnIdContainingIt() {
        String[] ids = {"10", "1"};
        // POSITION 1 is an id. "10" contains "1", yet page 1 is chosen, so the match is on equal
        // strings, not containment.
        Intent intent = new Intent(app, QuotesDetailActivity.class).putExtra("POSITION", 1)
                .putExtra("QID", ids).putExtra("QDETAIL", new String[]{"ten", "one"})
                .putExtra("QCATID", new String[]{"3", "1"}).putExtra("QLID", ids);
        QuotesDetailActivity activity = Robolectric.buildActivity(QuotesDetailActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.quotes_viewepager)).getCurrentItem());
    }

    @Test
    public void shareSendsTheQuote() throws Exception {
        QuotesDetailActivity activity = open(1, 0);
        select(activity, R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser, so the ACTION_SEND intent has to be read from its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Every sunrise is a new page to write on.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favoriteAddsAndASecondPressRemoves() throws Exception {
        // Row 1 of the third category is quote id 9, which is also its favorite key.
        QuotesDetailActivity activity = open(2, 1);
        DataBaseHelperFav fav = new DataBaseHelperFav(app);
        assertEquals(R.drawable.fav, favIcon(activity));

        select(activity, R.id.fav);
        List<PojoFav> rows = fav.getFavRow("9");
        assertEquals(1, rows.size());
        assertEquals("9", rows.get(0).getFQL_Id());
        assertEquals("Share your bread and your table grows.", rows.get(0).getFQL_Quotes());
        assertEquals("3", rows.get(0).getFQL_CatId());
        assertEquals(R.drawable.fav_hover, favIcon(activity));
        assertEquals(app.getString(R.string.adicionado), ShadowToast.getTextOfLatestToast());

        // A second press on the same page removes the favorite by the same key, and the icon and
        // toast switch back.
        select(activity, R.id.fav);
        assertEquals(0, fav.getFavRow("9").size());
        assertEquals(R.drawable.fav, favIcon(activity));
        assertEquals(app.getString(R.string.removido), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachPageShowsItsOwnFavoriteIcon() throws Exception {
        // Stored before the screen opens, so the first icon must come from the table, not from a
        // press.
        new DataBaseHelperFav(app).AddtoFavorite(new PojoFav("10", "Love is patient", "3", "10"));
        QuotesDetailActivity activity = open(2, 2);
        ViewPager pager = activity.findViewById(R.id.quotes_viewepager);
        assertEquals(R.drawable.fav_hover, favIcon(activity));
        // Changing pages must refresh the icon: page 0 is no favorite, while page 2, id 10, is.
        pager.setCurrentItem(0);
        assertEquals(R.drawable.fav, favIcon(activity));
        pager.setCurrentItem(2);
        assertEquals(R.drawable.fav_hover, favIcon(activity));
    }
}
