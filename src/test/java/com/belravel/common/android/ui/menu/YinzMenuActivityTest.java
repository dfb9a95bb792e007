package com.belravel.common.android.ui.menu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belravel.common.android.application.UrlMenuIntentResolver;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A menu screen starts with the app's layout and builds its side menu from the resources Config points the framework at. */
@RunWith(RobolectricTestRunner.class)
public class YinzMenuActivityTest {

    public static class PlainMenuActivity extends YinzMenuActivity {
    }

    @Test
    public void menuScreenStartsWithItsLayoutAndSideMenu() {
        AppStart.startApp();

        // As BaseApplication.onCreate does (the manifest names no application yet).
        YinzMenuActivity.GET_YCURL = new UrlMenuIntentResolver();
        PlainMenuActivity screen = Robolectric.buildActivity(PlainMenuActivity.class).setup().get();

        assertNotNull(screen.findViewById(R.id.yinz_menu_activity_frame));
        View menu = screen.findViewById(R.id.yinz_side_menu_activity_menu);
        assertTrue(menu instanceof ExpandableNavigationMenu);
        assertTrue(((ExpandableNavigationMenu) menu).entries.size() > 0);
    }
}
