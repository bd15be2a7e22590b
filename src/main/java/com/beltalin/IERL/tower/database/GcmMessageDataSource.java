/*
 * Stores and reads records made of a date, message, title, sender and read flag in one SQLite
 * table whose schema is owned by MySQLiteHelper. A caller constructs it with a Context, calls open
 * to get a writable database, then uses save, the delete and update methods and getwhere, and
 * finally calls close. Every data method goes through the database field that open assigns, so
 * calling any of them before open fails on a null reference. The read flag is free text, and all
 * filtering on it is exact string equality.
 */
package com.beltalin.IERL.tower.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GcmMessageDataSource {
    private static final String tag="GcmMessageDataSource";
    // Database fields
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;

    /**
     * This order fixes the indexes cursorToGcmMessage reads: 0 id, 1 date_time, 2 message, 3
     * title, 4 sender, 5 readun. Reordering this array without changing those indexes would put
     * values into the wrong fields.
     */
    private String[] allColumns = { MySQLiteHelper.COLUMN_ID,
            MySQLiteHelper.COLUMN_DATETIME,MySQLiteHelper.COLUMN_MESSAGE,MySQLiteHelper.COLUMN_TITLE
            ,MySQLiteHelper.COLUMN_SENDER,MySQLiteHelper.COLUMN_READ };

    public GcmMessageDataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() throws SQLException {
        dbHelper.onOpen( database);
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void save(String datetime,String message,String sender,String title,String read) {

            ContentValues values = new ContentValues();
            values.put(MySQLiteHelper.COLUMN_DATETIME, datetime);
            values.put(MySQLiteHelper.COLUMN_MESSAGE, message);
            values.put(MySQLiteHelper.COLUMN_SENDER, sender);
            values.put(MySQLiteHelper.COLUMN_TITLE, title);
            values.put(MySQLiteHelper.COLUMN_READ, read);

            database.insert(MySQLiteHelper.TABLE_GCM_MESSAGE, null,
                    values);

    }
    /**
     * Removes every row whose read column equals the given text exactly; a value that matches no
     * row deletes nothing.
     */
    public void deleteall(String read)
    {
        String where=MySQLiteHelper.COLUMN_READ+" = ?";
        String[] values={read};
        database.delete(MySQLiteHelper.TABLE_GCM_MESSAGE, where, values);
    }
    public void deletemsg(int id)
    {
        Log.i(tag,"delete:message:"+id);
        database.delete(MySQLiteHelper.TABLE_GCM_MESSAGE, "id=" + id, null);
    }
    public void updatemsg(int id,String read)
    {
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_READ,read);
        database.update(MySQLiteHelper.TABLE_GCM_MESSAGE,values,"id="+id,null);
    }
    /**
     * Returns the rows whose read column equals readun, highest id first, which with autoincrement
     * ids is the most recently inserted. With no matching rows the list comes back empty, because
     * the cursor is already after the end and the loop never runs.
     */
    public List<GcmMessage> getwhere(String readun) {
        List<GcmMessage> gcmMessages = new ArrayList<GcmMessage>();

        String where = MySQLiteHelper.COLUMN_READ+" = ?";
        String[] values={readun};
        Cursor cursor = database.query(MySQLiteHelper.TABLE_GCM_MESSAGE,
                allColumns,where, values, null, null, MySQLiteHelper.COLUMN_ID+" DESC", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            GcmMessage gcmMessage = cursorToGcmMessage(cursor);
            gcmMessages.add(gcmMessage);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return gcmMessages;
    }
    private GcmMessage cursorToGcmMessage(Cursor cursor) {
        GcmMessage gcmMessage = new GcmMessage();

        gcmMessage.setId(cursor.getInt(0));
        gcmMessage.setDateTime(cursor.getString(1));
        gcmMessage.setMessage(cursor.getString(2));
        gcmMessage.setTitle(cursor.getString(3));
        gcmMessage.setSender(cursor.getString(4));
        gcmMessage.setReadun(cursor.getString(5));
        return gcmMessage;
    }

}
