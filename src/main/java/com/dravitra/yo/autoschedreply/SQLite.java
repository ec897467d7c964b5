package com.dravitra.yo.autoschedreply;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The scheduled messages' database: one table, _id then recipients, title, text, date ("Y?M?D"),
 * time ("H?M") and type, as SQLiteAdapter reads them by position. The table and column names are
 * the hidden ones SQLiteAdapter uses ("" at run time; SQLiteAdapter.java:78, 211 and its other queries).
 */
public class SQLite extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "scheduled_messages.db";
    static final String TABLE = "";
    static final String ID = "";
    static final String[] COLUMNS = {"", "", "", "", "", ""};

    public SQLite(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(TABLE).append(" (")
                .append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : COLUMNS) {
            sql.append(", ").append(column).append(" TEXT");
        }
        db.execSQL(sql.append(')').toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
