package com.belravel.common.android.activity.landscape;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * A menu screen that may turn to landscape: the other menu screens are held in portrait on phones.
 */
public abstract class LandscapeEligibleActivity extends YinzMenuActivity {

    @Override
    public boolean getLockToPortrait() {
        return false;
    }
}
