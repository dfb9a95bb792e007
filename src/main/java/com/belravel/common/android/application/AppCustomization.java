/*
 * Mostly yes/no switches plus a few texts, an intent and a badge count. BaseApplication answers
 * the last four and leaves the rest to each subclass.
 */
package com.belravel.common.android.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.widget.TextView;

/** What each team app decides for itself; screens read it from the Application. */
public interface AppCustomization {
    boolean hideScorebarView();

    boolean enableNavIconBadging();

    boolean hideTurnerVideos();

    boolean includeScheduelDownloadOnScheduleActivity();

    boolean includeScheduleDownloadOnCalendarActivity();

    boolean noTabsOnPlayerStatsPage();

    boolean useStandingsDivider();

    void overrideTextColor(TextView textView);

    void setLocation(Location location);

    int getIconBadgeCount(Activity activity);

    boolean hideHeadlineArea(int cardPosition);

    boolean showAllGamesInHomeFragment();

    Intent getOnboardingIntent(Context context);

    boolean onboardingNeedsShown();

    String getSSOPasswordNextButtonText();

    /**
     * BaseApplication answers false unless a subclass overrides it.
     */
    boolean useEventHeadlineImageAsBackground();

    /**
     * BaseApplication reads this and the two radio messages below from default string resources.
     */
    String getRadioErrorTitle();

    String getRadioErrorMessage();

    String getGamedayRadioErrorMessage();
}
