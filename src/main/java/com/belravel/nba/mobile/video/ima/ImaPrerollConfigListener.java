package com.belravel.nba.mobile.video.ima;

import com.belravel.common.android.ads.PrerollConfig;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** Passes the preroll ad settings, once the menu has loaded them, to the IMA video players. */
public class ImaPrerollConfigListener implements YinzMenuActivity.PrerollConfigListener {

    @Override
    public void onPrerollConfigLoaded(PrerollConfig prerollConfig) {
        ImaVideoPlayerActivity.initPreroll(prerollConfig);
        FullScreenImaVideoPlayerActivity.initPreroll(prerollConfig);
        VideoPlayerFragment.initPreroll(prerollConfig);
    }
}
