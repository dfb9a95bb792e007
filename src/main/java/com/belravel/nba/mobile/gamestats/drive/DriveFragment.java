package com.belravel.nba.mobile.gamestats.drive;

import com.belravel.nba.mobile.gamestats.fragment.BoxScoreTabFragment;
import com.belravel.nba.mobileapp.R;

/** The football game's drives tab: the drive feed's drives as a table. */
public class DriveFragment extends BoxScoreTabFragment {

    public static DriveFragment newInstance(String gameId) {
        return newInstance(new DriveFragment(), gameId, R.string.LOADING_PATH_GAMESTATS_DRIVE);
    }
}
