package com.belravel.nba.mobile.media.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The media items the user has opened: table entry (mediaid, isread = the time it was opened, ms). */
public class ViewedMediaDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "viewed_media.db";
    private static final int DATABASE_VERSION = 1;

    public ViewedMediaDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, mediaid TEXT, isread TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS entry");
        onCreate(db);
    }
}
