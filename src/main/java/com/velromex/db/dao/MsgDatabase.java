/*
 * A single SQLite helper for chat messages, built once on the application context. Its table
 * copies MsgInfo's local fields into columns and stores the whole message JSON in content.
 * updateMsg writes a row by idx, replacing any row that has the same idx, and deleteMsg removes a
 * row by idx.
 */
package com.velromex.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velromex.bean.MsgInfo;

/**
 * The chat message store: one row per message, keyed by its index.
 */
public class MsgDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "msg.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "msg";

    private static MsgDatabase instance;

    private MsgDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized, so two threads making the first call at once cannot build two helpers; it
     * keeps the application context, so the static instance holds no Activity.
     */
    public static synchronized MsgDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new MsgDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The content column holds toJsonStr output, which Gson writes without transient fields
        // such as index and msgStatus; that is why those fields get their own columns.
        db.execSQL("CREATE TABLE " + TABLE + " (idx INTEGER PRIMARY KEY, belong_uid INTEGER, chat_with_uid INTEGER,"
                + " msg_type INTEGER, msg_status INTEGER, time INTEGER, content TEXT)");
    }

    /**
     * Empty, so raising DB_VERSION leaves the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves the message, replacing the row with the same index.
     */
    public void updateMsg(MsgInfo msgInfo) {
        ContentValues values = new ContentValues();
        values.put("idx", msgInfo.getIndex());
        values.put("belong_uid", msgInfo.getBelongUid());
        values.put("chat_with_uid", msgInfo.getChatWithUid());
        values.put("msg_type", msgInfo.getMsgType());
        values.put("msg_status", msgInfo.getMsgStatus());
        values.put("time", msgInfo.getTime());
        values.put("content", msgInfo.toJsonStr());
        // CONFLICT_REPLACE means that saving a message again after its status changes overwrites
        // its row instead of adding a new one.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteMsg(long index) {
        // Removes at most one row, since idx is the primary key; an unknown index deletes nothing.
        getWritableDatabase().delete(TABLE, "idx = ?", new String[]{String.valueOf(index)});
    }
}
