package com.belravel.nba.mobile.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The widget's former autoupdate service; WidgetUpdateWorker now autoupdates, and the widget only stops this one. */
public class WidgetUpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
