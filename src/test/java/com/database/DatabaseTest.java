/*
 * Robolectric tests, run on the application context, of the favorites table, its shared
 * connection, the copy-once rule of createDataBase, and the settings stored by
 * ApplicationContextHolder.
 */
package com.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.database.database.DataBaseHelper;
import com.database.database.DataBaseHelperFav;
import com.database.database.PojoFav;
import com.database.util.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void favoritesAreListedFoundAndRemovedByFqid() {
        DataBaseHelperFav fav = new DataBaseHelperFav(app);
        fav.AddtoFavorite(new PojoFav("1", "one", "1", "q1"));
        fav.AddtoFavorite(new PojoFav("2", "two", "1", "q2"));
        // The same key added twice gives two rows, so the table keeps duplicates: getFavRow("q1")
        // finds 2, and one RemoveFav by key deletes both.
        fav.AddtoFavorite(new PojoFav("1", "one", "1", "q1"));

        List<PojoFav> all = fav.getAllData();
        assertEquals(3, all.size());
        // Index 1 is the second row added, so getAllData keeps insertion order and maps each
        // column back to its own field.
        assertEquals("2", all.get(1).getFQL_Id());
        assertEquals("two", all.get(1).getFQL_Quotes());
        assertEquals("1", all.get(1).getFQL_CatId());
        assertEquals("q2", all.get(1).getFQL_QId());
        assertEquals(2, fav.getFavRow("q1").size());

        fav.RemoveFav(new PojoFav("q1"));
        assertEquals(0, fav.getFavRow("q1").size());
        assertEquals(1, fav.getAllData().size());
    }

    @Test
    public void databaseManagerOpensOnInitAndIgnoresRepeatedCloses() {
        DataBaseHelperFav.DatabaseManager manager = DataBaseHelperFav.DatabaseManager.INSTANCE;
        // Two closes in a row must not throw, and two inits must leave one open connection.
        manager.closeDatabase();
        manager.closeDatabase();
        assertTrue(manager.isDatabaseClosed());
        manager.init(app);
        manager.init(app);
        assertFalse(manager.isDatabaseClosed());
        manager.closeDatabase();
        assertTrue(manager.isDatabaseClosed());
    }

    @Test
    public void laterStartsKeepTheCopiedDatabase() throws Exception {
        DataBaseHelper db = new DataBaseHelper(app);
        db.createDataBase();
        // Category "1" starts with 3 quotes and quote 1 is deleted. Seeing 2 afterwards shows the
        // second createDataBase did not copy the asset over the changed file.
        db.getWritableDatabase().delete("quotes", "id = ?", new String[]{"1"});
        db.close();
        new DataBaseHelper(app).createDataBase();
        assertEquals(2, new DataBaseHelper(app).getAllQuotesList("1", "Faith").size());
    }

    @Test
    public void settingsReadBackWhatIsStoredAndZeroWhenUnset() {
        ApplicationContextHolder holder = ApplicationContextHolder.getAppInstance();
        // Every getter reads 0 before anything is saved, and each saved value reads back
        // unchanged.
        assertEquals(0, holder.getLastPosition());
        assertEquals(0, holder.getFont());
        assertEquals(0, holder.getNight());
        holder.saveLastPosition(5);
        holder.saveFont(24);
        holder.saveNight(7);
        assertEquals(5, holder.getLastPosition());
        assertEquals(24, holder.getFont());
        assertEquals(7, holder.getNight());
    }
}
