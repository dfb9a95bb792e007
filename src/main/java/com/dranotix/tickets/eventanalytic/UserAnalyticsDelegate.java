/*
 * Passes analytics actions to the host through a single process-wide instance. Any thread may call
 * sendAnalyticsEvent, which posts to the main looper and there sets the value of a LiveData that
 * the host observes. Each action is an AnalyticsData that pairs a name with an optional Bundle of
 * extras.
 */
package com.dranotix.tickets.eventanalytic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Hands the SDK's analytics actions to the host app, which observes getLiveData().
 */
public final class UserAnalyticsDelegate {
    /**
     * This field and getHandler() expose the same instance, which is created when the class loads.
     */
    public static final UserAnalyticsDelegate handler = new UserAnalyticsDelegate();

    private final MutableLiveData<AnalyticsData> liveData = new MutableLiveData<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UserAnalyticsDelegate() {
    }

    public static UserAnalyticsDelegate getHandler() {
        return handler;
    }

    public LiveData<AnalyticsData> getLiveData() {
        return liveData;
    }

    public void sendAnalyticsEvent(AnalyticsData data) {
        // setValue has to run on the main thread, hence the post. LiveData keeps only its latest
        // value, so an observer that is inactive while several actions arrive sees only the last
        // one when it becomes active.
        mainHandler.post(() -> liveData.setValue(data));
    }

    /**
     * One action with its extras.
     */
    public static final class AnalyticsData {
        private final String actionName;
        private final Bundle data;

        public AnalyticsData(String actionName) {
            // An action without extras carries a null Bundle, so observers must null-check
            // getData().
            this(actionName, null);
        }

        public AnalyticsData(String actionName, Bundle data) {
            this.actionName = actionName;
            this.data = data;
        }

        public String getActionName() {
            return actionName;
        }

        public Bundle getData() {
            return data;
        }
    }
}
