/*
 * Checks on a background thread whether a media id has a row in the viewed-media database, then
 * shows or hides a read overlay on the main thread.
 */
package com.belravel.nba.mobile.home.recycler;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;

import com.belravel.nba.mobile.media.db.ViewedMediaDbHelper;
import com.belravel.nba.mobile.util.config.Config;

public class IsItemReadTask extends AsyncTask<String, Void, Boolean> {

    private final Context mContext;

    private View readOverlay;

    public IsItemReadTask(View overlay, Context contexted) {
        readOverlay = overlay;
        mContext = contexted;
    }

    @Override
    protected Boolean doInBackground(String... mediaIds) {

        // Without a context the database cannot be opened, so the item counts as unread.
        if (mContext == null) {
            return false;
        }

        Boolean isRead = false;

        ViewedMediaDbHelper dbHelper = new ViewedMediaDbHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Only the first id passed to execute is checked, so at least one is required; any
        // matching row counts as read.
        Cursor cr = db.rawQuery("Select * from entry where mediaid = ?", new String[]{String.valueOf(mediaIds[0])});
        int numRows = cr.getCount();
        if (numRows > 0) {
            isRead = true;
        }
        cr.close();
        db.close();

        return isRead;

    }

    @Override
    protected void onPostExecute(Boolean yes) {
        if (readOverlay != null) {
            // The overlay shows only for read items when config does not disable it, the app is
            // not AFL and the app id is not AHL_LV, ignoring case.
            if (yes && !com.belravel.nba.mobile.util.config.Config.readMediaOverlayDisable && !com.belravel.nba.mobile.util.config.Config.isAFLApp() && !com.belravel.nba.mobile.util.config.Config.APP_ID.equalsIgnoreCase("AHL_LV")) {
                readOverlay.setVisibility(View.VISIBLE);
            } else {
                readOverlay.setVisibility(View.GONE);
            }
        }
    }
}
