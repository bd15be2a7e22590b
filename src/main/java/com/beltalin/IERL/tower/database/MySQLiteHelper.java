/*
 * Defines the single message table and creates it the first time the database file is opened; the
 * column names are public so the data source can build its queries from them. Raising
 * DATABASE_VERSION makes onUpgrade run, which drops the table and rebuilds it empty, so stored
 * rows do not survive a version change.
 */
package com.beltalin.IERL.tower.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

    public static final String TABLE_GCM_MESSAGE = "tbl_gcm_message";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_DATETIME="date_time";
    public static final String COLUMN_SENDER="sender";
    public static final String COLUMN_TITLE="title";
    public static final String COLUMN_READ="readun";
    private static final String DATABASE_NAME = "gcmmessage.db";
    private static final int DATABASE_VERSION = 1;

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_GCM_MESSAGE + "(" + COLUMN_ID
            + " INTEGER primary key autoincrement, " + COLUMN_MESSAGE
            + " TEXT ," + COLUMN_DATETIME + " TEXT,"
            +COLUMN_SENDER+" TEXT,"+COLUMN_TITLE+" TEXT,"+COLUMN_READ+" TEXT);";

    public MySQLiteHelper(Context context) {
        // A null cursor factory means the default cursor type is used.
        super(context, DATABASE_NAME,null 	, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MySQLiteHelper.class.getName(), "Upgrading database from version "
                + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GCM_MESSAGE);
        onCreate(db);
    }
}
