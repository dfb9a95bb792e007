/*
 * Checks how YinzToolbar hides and restores its child views around an added scorebar.
 * hideChildrenFromIndex hides views from a child index on, and showAllLeftViews brings back the
 * left views only, so a right frame the caller had set GONE stays GONE.
 */
package com.belravel.common.android.ui.menu;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Title bar: the home screen hides the bar's views behind its scorebar when the headline collapses, and shows them again after. */
@RunWith(RobolectricTestRunner.class)
public class YinzToolbarTest {

    @Test
    public void hiddenViewsComeBackButViewsHiddenBeforeStayHidden() {
        YinzToolbar titlebar = new YinzToolbar(RuntimeEnvironment.getApplication());
        View logo = new View(titlebar.getContext());
        titlebar.setLeftView(logo);
        View geoButton = new View(titlebar.getContext());
        titlebar.setAdditionalLeftView(geoButton, true);
        View refresh = new View(titlebar.getContext());
        titlebar.setRightView(refresh);
        // Hidden by the caller before the collapse, so the last assert can tell restoring the left
        // views apart from showing everything.
        titlebar.rightFrame.setVisibility(View.GONE);

        // With index 1 the test expects the logo to stay visible and the additional left view to
        // go GONE.
        titlebar.hideChildrenFromIndex(1);
        TextView scorebar = new TextView(titlebar.getContext());
        titlebar.addView(scorebar);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(View.GONE, geoButton.getVisibility());

        titlebar.removeView(scorebar);
        titlebar.showAllLeftViews();
        assertEquals(View.VISIBLE, geoButton.getVisibility());
        assertEquals(View.GONE, titlebar.rightFrame.getVisibility());
    }
}
