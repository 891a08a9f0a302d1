/*
 * Lists the categories from a Cursor over the copied database. A tap starts QuotesListActivity
 * with that category's id, name and table name as string extras. The menu opens the settings
 * screens or builds the favorites pager. The shared favorites connection opens in onCreate and
 * closes in onDestroy together with the category Cursor. quotes.db must be copied before this
 * screen starts.
 */
package garrotro.ethiopian_bible_verses.share_bible;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.database.database.DataBaseHelper;
import com.database.database.DataBaseHelperFav;
import com.database.database.PojoFav;

import java.util.List;

/**
 * Home screen: the categories of the shipped database, and a menu to the favorites and the font
 * and theme settings.
 */
public class MainActivity extends AppCompatActivity {

    DataBaseHelper db;
    SimpleCursorAdapter adapterCategories;
    ListView lsv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Opened first so the favorites table is reachable from the screens started here; a
        // repeated init leaves it open, as DatabaseTest shows.
        DataBaseHelperFav.DatabaseManager.INSTANCE.init(this);

        db = new DataBaseHelper(this);
        // Shows the catname column in text1. Flag 0 registers no content observer, so the list
        // never requeries on its own.
        adapterCategories = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
                db.getAllCategories(), new String[]{"catname"}, new int[]{android.R.id.text1}, 0);
        lsv = findViewById(R.id.lsv_category);
        lsv.setAdapter(adapterCategories);

        lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Columns: 0 _id, 1 catname, 2 tablename
                Cursor category = (Cursor) adapterCategories.getItem(i);
                Intent intent = new Intent(MainActivity.this, QuotesListActivity.class);
                // getItem returns the adapter's Cursor moved to row i, so it is read at once. With
                // the shipped data, row 1 gives "2", "Hope" and "quotes".
                intent.putExtra("id", category.getString(0));
                intent.putExtra("catname", category.getString(1));
                intent.putExtra("tablename", category.getString(2));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.favorites:
                ShowFavorites();
                return true;
            case R.id.font_size:
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
                return true;
            case R.id.theme:
                startActivity(new Intent(MainActivity.this, Theme_SettingActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Opens the pager over the favorites, as the four parallel arrays that QuotesDetailActivity
    // reads. The pager can't open on empty arrays, so no favorite only shows a toast.
    public void ShowFavorites() {
        List<PojoFav> favorites = new DataBaseHelperFav(this).getAllData();
        if (favorites.isEmpty()) {
            Toast.makeText(this, getString(R.string.no_favorites), Toast.LENGTH_SHORT).show();
            return;
        }
        String[] allArrayQId = new String[favorites.size()];
        String[] allArrayQDetails = new String[favorites.size()];
        String[] allArrayQCatId = new String[favorites.size()];
        String[] allArrayQLId = new String[favorites.size()];
        // Index i holds the same favorite in all four arrays, in getAllData's order, which the
        // tests show is insertion order.
        for (int i = 0; i < favorites.size(); i++) {
            allArrayQId[i] = favorites.get(i).getFQL_Id();
            allArrayQDetails[i] = favorites.get(i).getFQL_Quotes();
            allArrayQCatId[i] = favorites.get(i).getFQL_CatId();
            allArrayQLId[i] = favorites.get(i).getFQL_QId();
        }
        Intent intent = new Intent(MainActivity.this, QuotesDetailActivity.class);
        // POSITION carries the first favorite's id, not an index. The pager opens on the page
        // whose QID equals it, so favorites "9" and "2" open on page 0. parseInt throws
        // NumberFormatException if that id is not a whole number.
        intent.putExtra("POSITION", Integer.parseInt(allArrayQId[0]));
        intent.putExtra("QID", allArrayQId);
        intent.putExtra("QDETAIL", allArrayQDetails);
        intent.putExtra("QCATID", allArrayQCatId);
        intent.putExtra("QLID", allArrayQLId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Closes the Cursor handed over by getAllCategories, then the shared connection; a close
        // on an already closed connection does nothing.
        adapterCategories.getCursor().close();
        DataBaseHelperFav.DatabaseManager.INSTANCE.closeDatabase();
        super.onDestroy();
    }
}
