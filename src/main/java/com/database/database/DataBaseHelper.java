/*
 * Copies the prepackaged SQLite file from the assets into the app's database folder once, then
 * opens it through SQLiteOpenHelper. It reads categories as a Cursor and one category's quotes as
 * Pojo lists. createDataBase must run before the first read. Otherwise getReadableDatabase creates
 * an empty file, the queries find no tables, and the exists check then blocks the copy for good.
 */
package com.database.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper over the quotes database that ships in the assets: a category table (id,
 * catname, tablename) and a quotes table (id, catid, quote). The schema comes with the file, so
 * onCreate and onUpgrade have nothing to do.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    // Database Name, in the assets and in the app's database folder
    private static final String DATABASE_NAME = "quotes.db";

    /**
     * onUpgrade is empty, so raising this number would not replace a file that was already copied.
     */
    private static final int DATABASE_VERSION = 1;

    private final Context context;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---COPY THE SHIPPED DATABASE, on the first start only---
    public void createDataBase() throws IOException {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        if (dbFile.exists()) {
            return;
        }
        // The database folder need not exist before the first open, and FileOutputStream fails
        // without it.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DATABASE_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream, which ends the loop; each pass copies up
            // to 8 KB.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // A partial copy would pass the exists check on the next start.
            dbFile.delete();
            throw e;
        }
    }

    // ---GET THE CATEGORIES--- as _id, catname, tablename, for a CursorAdapter
    public Cursor getAllCategories() {
        // The Cursor stays open and belongs to the caller; MainActivity closes it in onDestroy.
        return getReadableDatabase().rawQuery(
                "SELECT id AS _id, catname, tablename FROM category ORDER BY id", null);
    }

    // ---GET THE QUOTES OF ONE CATEGORY, in id order---
    public List<Pojo> getAllQuotesList(String id, String catname) {
        List<Pojo> quoteList = new ArrayList<>();
        // A category id with no quotes gives an empty list, never null.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT id, quote, catid FROM quotes WHERE catid = ? ORDER BY id", new String[]{id});
        // moveToFirst is false on an empty result, which skips the do-while.
        if (cursor.moveToFirst()) {
            do {
                Pojo quote = new Pojo();
                quote.setQL_Id(cursor.getString(0));
                quote.setQL_Quotes(cursor.getString(1));
                quote.setQL_CatId(cursor.getString(2));
                // The id is unique over all quotes, so it is the favorite key too.
                quote.setQL_QId(cursor.getString(0));
                quoteList.add(quote);
            } while (cursor.moveToNext());
        }
        // Closing here is fine because every row has already been copied into a Pojo.
        cursor.close();
        return quoteList;
    }
}
