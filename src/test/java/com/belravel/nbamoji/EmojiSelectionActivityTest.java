package com.belravel.nbamoji;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Emoji picker: the selection screen, opened with its config server, shows a tab for each emoji category there. */
@RunWith(RobolectricTestRunner.class)
public class EmojiSelectionActivityTest extends ContentServerTest {

    @Test
    public void showsATabForEachCategoryOfTheConfigServer() {
        server.put("/Config/EmojiCategories", "{\"categories\":[{\"id\":\"faces\",\"name\":\"Faces\"},{\"id\":\"team\",\"name\":\"Team\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmojiSelectionActivity.class)
                .putExtra(EmojiSelectionActivity.EXTRA_CONFIG_SERVER_URL, "http://localhost:8089");
        EmojiSelectionActivity screen = Robolectric.buildActivity(EmojiSelectionActivity.class, intent).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab_view);
        for (int i = 0; i < 5 && tabs.getTabCount() < 2; i++) {
            AppStart.settle();
        }
        assertEquals(2, tabs.getTabCount());
        assertEquals("Team", ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter().getPageTitle(1));
    }
}
