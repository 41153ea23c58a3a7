/*
 * SQLiteOpenHelper over a one-table database. The table is created on the first open and dropped
 * and rebuilt whenever DATABASE_VERSION rises. getUserDetails reads the table back as strings.
 */
package com.pellatec.jeminsight.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * Local database holding the signed-in user in its one table.
 */
public class SQLiteHandler extends SQLiteOpenHelper {

    /**
     * Raising this runs onUpgrade on existing installs, which drops the user table, so the stored
     * sign-in is lost.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "jeminsight";

    private static final String TABLE_USER = "user";

    private static final String KEY_ID = "id";
    private static final String KEY_UID = "uid";

    public SQLiteHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // uid is UNIQUE, so inserting a uid that is already there fails instead of adding a second
        // row.
        db.execSQL("CREATE TABLE " + TABLE_USER + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_UID + " TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }

    /**
     * The signed-in user's row as a map of column to value, "uid" among them. Empty when nobody is
     * signed in.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_USER, null);
        // Only the first row is read. With no row the map stays empty and get("uid") returns null.
        // Every column is read as text, so the row (1, U100) becomes id "1" and uid "U100".
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                user.put(cursor.getColumnName(i), cursor.getString(i));
            }
        }
        cursor.close();
        db.close();
        return user;
    }
}
