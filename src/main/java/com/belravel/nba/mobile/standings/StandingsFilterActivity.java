/*
 * Shows RedesignStandingsFragment as the whole content of the screen.
 */
package com.belravel.nba.mobile.standings;

import android.os.Bundle;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.nba.mobile.standings.fragment.RedesignStandingsFragment;

/** The full standings screen that the standings card's button opens. */
public class StandingsFilterActivity extends YinzActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation; after a recreation the fragment manager restores the
        // fragment itself, and replacing it again would swap in a fresh instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, RedesignStandingsFragment.newInstance())
                    .commit();
        }
    }
}
