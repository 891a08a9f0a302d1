/*
 * Opens QuotesListActivity from a category tap in MainActivity. Checks the rows it shows, the
 * intent a quote tap sends to the pager, and that search narrows the rows while a tap still
 * reaches the right page.
 */
package garrotro.ethiopian_bible_verses.share_bible;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotesListActivityTest {

    /** The quotes list as a tap on the category in row of MainActivity opens it. */
    static QuotesListActivity openCategory(int row) throws Exception {
        Intent intent = MainActivityTest.clickCategory(MainActivityTest.startMain().get(), row);
        return Robolectric.buildActivity(QuotesListActivity.class, intent).setup().get();
    }

    /** What a tap on the quote in row opens. */
    static Intent clickQuote(QuotesListActivity activity, int row) {
        ListView list = activity.findViewById(R.id.lsv_catitem);
        // The same route as MainActivityTest.clickCategory, on the quotes list.
        list.performItemClick(null, row, list.getItemIdAtPosition(row));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String rowText(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list)).getText().toString();
    }

    @Test
    public void showsTheQuotesOfTheCategoryAsPlainText() throws Exception {
        QuotesListActivity activity = openCategory(0);
        assertEquals("Faith", activity.getSupportActionBar().getTitle());
        ListView list = activity.findViewById(R.id.lsv_catitem);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Faith lights the next step, not the whole road.", rowText(list, 0));
        // This row is stored with <b> tags, which the list strips.
        assertEquals("Hold on in the dark: morning keeps its promise.", rowText(list, 2));
    }

    @Test
    public void aTapSendsTheQuoteIdAndTheWholeCategory() throws Exception {
        Intent intent = clickQuote(openCategory(1), 2);
        assertEquals(QuotesDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Category "2" holds ids 4 to 7. Row 2 sends POSITION 6, the tapped quote's id, plus
        // arrays over the whole category in id order, not just the row.
        assertEquals(6, intent.getIntExtra("POSITION", 0));
        assertArrayEquals(new String[]{"4", "5", "6", "7"}, intent.getStringArrayExtra("QID"));
        assertEquals("A patient heart sees the harvest coming.", intent.getStringArrayExtra("QDETAIL")[2]);
        assertArrayEquals(new String[]{"2", "2", "2", "2"}, intent.getStringArrayExtra("QCATID"));
        assertArrayEquals(new String[]{"4", "5", "6", "7"}, intent.getStringArrayExtra("QLID"));
    }

    @Test
    public void searchNarrowsTheListAndATapOpensTheTappedQuote() throws Exception {
        QuotesListActivity activity = openCategory(1);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        ListView list = activity.findViewById(R.id.lsv_catitem);

        // An upper-case query still matches, so the query is lower-cased before
        // QuotesList_Adapter.filter, which expects that.
        search.setQuery("HARVEST", false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("A patient heart sees the harvest coming.", rowText(list, 0));
        Intent intent = clickQuote(activity, 0);
        QuotesDetailActivity detail = Robolectric.buildActivity(QuotesDetailActivity.class, intent).setup().get();
        // Row 0 is tapped, yet the pager opens on page 2: the intent covers the whole category and
        // POSITION carries the id, so filtering does not shift pages.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.quotes_viewepager)).getCurrentItem());

        // An empty query brings back every row, since filter keeps all quotes for empty text.
        search.setQuery("", false);
        assertEquals(4, list.getAdapter().getCount());
    }
}
