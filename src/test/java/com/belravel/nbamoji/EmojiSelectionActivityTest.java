package com.belravel.nbamoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Emoji picker: the selection screen, opened with its config server, shows a tab for each emoji category there, with
 * the category's icon, and the first category's emoji grid below the tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the category icons, as a device does
public class EmojiSelectionActivityTest extends ContentServerTest {

    @Test
    public void showsATabForEachCategoryOfTheConfigServer() {
        server.put("/Config/EmojiCategories", "{\"categories\":["
                + "{\"id\":\"faces\",\"name\":\"Faces\",\"icon_android_selected\":\"http://localhost:8089/images/tab_home.png\","
                + "\"icon_android_unselected\":\"http://localhost:8089/images/tab_scores.png\"},"
                + "{\"id\":\"team\",\"name\":\"Team\",\"icon_android_selected\":\"http://localhost:8089/images/tab_roster.png\","
                + "\"icon_android_unselected\":\"http://localhost:8089/images/tab_cheer.png\"}]}");
        server.put("/Config/EmojiCategories/faces", "{\"emojis\":[{\"id\":\"blue\",\"url\":\"http://localhost:8089/images/avatar_blue.png\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmojiSelectionActivity.class)
                .putExtra(EmojiSelectionActivity.EXTRA_CONFIG_SERVER_URL, "http://localhost:8089");
        EmojiSelectionActivity screen = Robolectric.buildActivity(EmojiSelectionActivity.class, intent).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab_view);
        for (int i = 0; i < 5 && tabs.getTabCount() < 2; i++) {
            AppStart.settle();
        }
        assertEquals(2, tabs.getTabCount());
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals("Team", pager.getAdapter().getPageTitle(1));

        // Once the icons have loaded, the tabs stay a strip and the grid shows the category's emoji below them.
        ImageView icon = tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_view_icon);
        for (int i = 0; i < 5 && icon.getDrawable() == null; i++) {
            AppStart.settle();
        }
        AppStart.settle();
        RecyclerView grid = pager.findViewById(R.id.emoji_recycler_view);
        assertTrue("tabs " + tabs.getHeight() + " px, grid " + pager.getHeight() + " px", tabs.getHeight() < pager.getHeight() / 4);
        assertEquals(1, grid.getChildCount());
        assertTrue(grid.getChildAt(0).isShown());
    }
}
