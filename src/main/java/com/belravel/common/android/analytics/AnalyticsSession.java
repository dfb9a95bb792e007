package com.belravel.common.android.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** The actions recorded between the app coming to the front and going to the background. */
public class AnalyticsSession {
    public final String id = UUID.randomUUID().toString();
    public final boolean background;
    public final long startTime = System.currentTimeMillis();
    private final List<AnalyticsAction> actions = Collections.synchronizedList(new ArrayList<AnalyticsAction>());

    public AnalyticsSession(boolean background) {
        this.background = background;
    }

    /** An action by name on a screen. */
    public AnalyticsAction getAction(String major, String minor, String resourceMajor, String resourceMinor) {
        return new AnalyticsAction(AnalyticsAction.ActionType.EVENT, null, major, minor, resourceMajor, resourceMinor);
    }

    /** A typed event (media progress, preroll ads, consent) with its resources. */
    public AnalyticsAction getEvent(AnalyticsAction.ActionType type, String major, String minor,
                                    String resourceMajor, String resourceMinor) {
        return new AnalyticsAction(type, null, major, minor, resourceMajor, resourceMinor);
    }

    void add(AnalyticsAction action) {
        actions.add(action);
    }

    public List<AnalyticsAction> getActions() {
        synchronized (actions) {
            return new ArrayList<>(actions);
        }
    }
}
