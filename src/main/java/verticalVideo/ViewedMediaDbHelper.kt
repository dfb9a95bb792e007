package verticalVideo

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The read marks of stories and pages: table entry(mediaid, isread = epoch millis when marked). */
class ViewedMediaDbHelper(c: Context) : SQLiteOpenHelper(c, "viewed_media.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, mediaid TEXT NOT NULL, isread TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
