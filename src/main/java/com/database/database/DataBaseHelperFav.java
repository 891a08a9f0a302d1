/*
 * Stores favorite quotes in one SQLite table, managed by an SQLiteOpenHelper, and maps each row to
 * a PojoFav. Rows are added with AddtoFavorite, read back all at once or filtered by the fqid
 * column, and deleted by fqid. The insert and delete methods close the handle they get, while the
 * two readers leave it open. The nested DatabaseManager enum holds one shared helper and writable
 * handle guarded by a closed flag, so closeDatabase does nothing until init has opened a handle.
 */
package com.database.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHelperFav extends SQLiteOpenHelper {

    // Database Name
    private static final String DATABASE_NAME = "AddtoFav";

    // Table Name
    private static final String TABLE_NAME = "Favorite";

    // Table Columns names
    private static final String KEY_ID = "id";
    /**
     * The four f-prefixed columns are all TEXT and follow the id column, which is why the readers
     * take cursor indexes 1 to 4 and never read index 0.
     */
    private static final String KEY_FQLID = "fid";
    private static final String KEY_FQLQUOTES = "fquotes";
    private static final String KEY_FQLCID = "fcatid";
    private static final String KEY_FQID = "fqid";

    /**
     * Raising this above the version already stored on the device makes onUpgrade run, which drops
     * every saved favorite.
     */
    private static final int DATABASE_VERSION = 1;

    // table create statement
    private static final String CREATE_TABLE = "CREATE TABLE "
            + TABLE_NAME + "(" + KEY_ID
            + " INTEGER PRIMARY KEY," + KEY_FQLID + " TEXT,"
            + KEY_FQLQUOTES + " TEXT," + KEY_FQLCID + " TEXT,"
            + KEY_FQID + " TEXT" + ")";

    public DataBaseHelperFav(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    // ---INSERT---
    public void AddtoFavorite(PojoFav favorite) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FQLID, favorite.getFQL_Id());
        values.put(KEY_FQLQUOTES, favorite.getFQL_Quotes());
        values.put(KEY_FQLCID, favorite.getFQL_CatId());
        values.put(KEY_FQID, favorite.getFQL_QId());

        // Nothing stops duplicates, so adding the same fqid twice gives two rows; the row id or -1
        // returned by insert is ignored.
        db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
    }

    // ---GET ALL DATA---
    public List<PojoFav> getAllData() {
        List<PojoFav> favoriteList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        // Indexes 1 to 4 rely on the column order in CREATE_TABLE, and reordering the columns
        // there would fill the wrong setters.
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                PojoFav favorite = new PojoFav();
                favorite.setFQL_Id(cursor.getString(1));
                favorite.setFQL_Quotes(cursor.getString(2));
                favorite.setFQL_CatId(cursor.getString(3));
                favorite.setFQL_QId(cursor.getString(4));
                favoriteList.add(favorite);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return favoriteList;
    }

    // ---Get Favorite row by ID---
    public List<PojoFav> getFavRow(String qid) {
        List<PojoFav> favoriteList = new ArrayList<>();
        // Filters on fqid, not on the id primary key, and gives an empty list when no row matches.
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " + KEY_FQID + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null qid into the text "null", so only a row whose fqid holds
        // that exact text would match.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(qid)});
        if (cursor.moveToFirst()) {
            do {
                PojoFav favorite = new PojoFav();
                favorite.setFQL_Id(cursor.getString(1));
                favorite.setFQL_Quotes(cursor.getString(2));
                favorite.setFQL_CatId(cursor.getString(3));
                favorite.setFQL_QId(cursor.getString(4));
                favoriteList.add(favorite);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return favoriteList;
    }

    // ---Remove Favorite row---
    public void RemoveFav(PojoFav favorite) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row sharing this fqid, so duplicates added earlier are all removed
        // together.
        db.delete(TABLE_NAME, KEY_FQID + " = ?",
                new String[]{String.valueOf(favorite.getFQL_QId())});
        db.close();
    }

    public enum DatabaseManager {
        INSTANCE;
        DataBaseHelperFav dbHelper;
        private boolean isDbClosed = true;
        private SQLiteDatabase db;

        /**
         * Each call builds a new helper, but a handle is opened only while the flag reads closed,
         * so a second init keeps the earlier handle.
         */
        public void init(Context context) {
            this.dbHelper  = new DataBaseHelperFav(context);
            if(isDbClosed) {
                isDbClosed = false;
                this.db = dbHelper.getWritableDatabase();
            }
        }

        public boolean isDatabaseClosed(){
            return isDbClosed;
        }

        public void closeDatabase() {
            if (!isDbClosed && db != null) {
                // The flag is set first, so a repeated call skips the close.
                isDbClosed = true;
                db.close();
                dbHelper.close();
            }
        }
    }
}
