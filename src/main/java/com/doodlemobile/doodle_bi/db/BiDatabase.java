package com.doodlemobile.doodle_bi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The BI store: its table bimisc keeps the key of every once-only event already logged.
 */
public class BiDatabase extends SQLiteOpenHelper {
    public static BiDatabase database;

    public BiDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `bimisc` (`key` TEXT NOT NULL, PRIMARY KEY(`key`))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
