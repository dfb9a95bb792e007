/*
 * Supplies the schedule archive screen's two tabs: position 0 builds the games fragment and any
 * other position the archive fragment. TITLES sets both the tab count and the labels, so it must
 * stay in step with getItem.
 */
package com.belravel.nba.mobile.schedulearchive;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belravel.nba.mobile.schedulearchive.archive.ScheduleArchiveArchiveFragment;
import com.belravel.nba.mobile.schedulearchive.game.ScheduleArchiveGamesFragment;

/** The two tabs of ScheduleArchiveScheduleActivity: this season's games, then the archive by season. */
class SchedulePagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"Schedule", "Archive"};

    SchedulePagerAdapter(FragmentManager fm) {
        // Only the visible tab's fragment is resumed; the other is kept at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is made only when the fragment manager holds none for this position.
        return position == 0 ? ScheduleArchiveGamesFragment.newInstance() : ScheduleArchiveArchiveFragment.newInstance();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
