/*
 * SQLite helper for one game-record table. It builds the table's create statement by reflecting
 * over the fields of GameRecordInfo: each field with a Column annotation becomes a column, and the
 * field marked Id becomes the autoincrement key. One shared instance is kept. The table is created
 * on first open, and rows are deleted by their key value.
 */
package com.gallania.amazing.db.record;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.gallania.amazing.bean.GameRecordInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import lib.frame.module.db.annotation.Column;
import lib.frame.module.db.annotation.Id;
import lib.frame.module.db.annotation.Table;

/**
 * The table of game records waiting for their replay upload (GameRecordInfo), made from the
 * bean's lib.frame db annotations.
 */
public class GameRecordDb extends SQLiteOpenHelper {

    private static GameRecordDb instance;

    private final String table;
    private final String idColumn;
    private final String createSql;

    public static synchronized GameRecordDb getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the shared instance does not keep an activity
            // alive.
            instance = new GameRecordDb(context.getApplicationContext());
        }
        return instance;
    }

    private GameRecordDb(Context context) {
        // Schema version 1; onUpgrade below leaves an existing table as it is.
        super(context, "game_record.db", null, 1);
        // Throws a NullPointerException when GameRecordInfo has no Table annotation.
        table = GameRecordInfo.class.getAnnotation(Table.class).name();
        List<String> columns = new ArrayList<>();
        String id = null;
        // Column order follows getDeclaredFields, whose order Java does not guarantee.
        for (Field field : GameRecordInfo.class.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column == null) {
                continue;
            }
            if (field.getAnnotation(Id.class) != null) {
                id = column.name();
                // If more than one field has Id, the last one seen becomes idColumn, and the
                // statement lists more than one primary key.
                columns.add(id + " INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                // Only the type "String" maps to TEXT; any other type becomes INTEGER.
                columns.add(column.name() + ("String".equals(column.type()) ? " TEXT" : " INTEGER"));
            }
        }
        idColumn = id;
        // For example, fields id (Id), path (String) and time give CREATE TABLE IF NOT EXISTS t
        // (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, time INTEGER).
        createSql = "CREATE TABLE IF NOT EXISTS " + table + " (" + TextUtils.join(", ", columns) + ")";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteByIndex(int index) {
        // Deletes the row whose key equals index; an index that matches no row deletes nothing.
        getWritableDatabase().delete(table, idColumn + " = ?", new String[]{String.valueOf(index)});
    }
}
