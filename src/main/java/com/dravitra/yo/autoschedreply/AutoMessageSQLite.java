package com.dravitra.yo.autoschedreply;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The auto-reply rules' database: one table, _id then received message, reply, repeat mode,
 * delay (ms), match mode, disabled (INTEGER), start, end, contacts and groups, as
 * AutoMessageSQLiteAdapter reads them by position. The table and column names are the hidden
 * ones AutoMessageSQLiteAdapter uses ("" at run time; AutoMessageSQLiteAdapter.java:94, 152 and its other
 * queries).
 */
public class AutoMessageSQLite extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "auto_messages.db";
    static final String TABLE = "";
    static final String ID = "";
    static final String[] COLUMNS = {"", "", "", "", "", "", "", "", "", ""};
    static final int DISABLED_COLUMN = 5;

    public AutoMessageSQLite(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(TABLE).append(" (")
                .append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < COLUMNS.length; i++) {
            sql.append(", ").append(COLUMNS[i]).append(i == DISABLED_COLUMN ? " INTEGER" : " TEXT");
        }
        db.execSQL(sql.append(')').toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
