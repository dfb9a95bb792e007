package com.belravel.nba.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every card preset that CardsViewHolderFactory builds a holder for binds and shows its data: each group's feed on the
 * content stand-in (stubs/content/cards/presets/&lt;group&gt;/) holds one card a preset, opened from the start in the
 * cards popup; card i shows texts[i].
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h6000dp")
public class CardPresetsTest extends ContentServerTest {

    @Test
    public void mediaPresetsShowTheirData() {
        check("media");
    }

    @Test
    public void gamePresetsShowTheirData() {
        check("games");
    }

    @Test
    public void playerPresetsShowTheirData() {
        // "" where a card shows no TextView: F3, F45 and F45C show only the photo; F78, F79, F80, F21, F70 and F81 draw with Compose;
        // F50 and F51 show the story's thumbnail.
        check("players", "Zed Adams", "Zed Adams", "Zed Adams", "Zed Adams",
                "", "Last games", "Career averages", "Regular season", "Zed Adams", "State", "Quick guard", "Zed Adams",
                "", "", "", "",
                "Zed Adams", "Riverside", "Basketball", "Quick guard", "bkb",
                "114.2", "APG", "MOUNTAIN", "47.9", "37.2", "Al Brooks", "Cy Cole",
                "State", "Eighth season", "Pat Monroe", "", "Pat Monroe", "Captain", "", "",
                "W 112-104", "30/55", "12/31", "Z. Adams", "Al Brooks", "Ankle", "",
                "", "", "Game day");
    }

    @Test
    public void morePresetsShowTheirData() {
        check("more");
    }

    private static void check(String group, String... texts) {
        AppCompatActivity home = (AppCompatActivity) AppStart.start(
                "yc://feature/CARDS_POPUP?path=http://localhost:8089/cards/presets/" + group + "/&title=" + group);
        Fragment popup = home.getSupportFragmentManager().findFragmentByTag(CardsPopupDialogFragment.FRAGMENT_TAG);
        CardListFragment list = CardListFragmentTest.find(popup.getChildFragmentManager());
        RecyclerView cards = (RecyclerView) list.getView();
        assertEquals(texts.length, list.getAdapter().getItemCount());
        for (int i = 0; i < texts.length; i++) {
            cards.scrollToPosition(i);
            AppStart.settle();
            String shown = String.join("\n", AppStart.visibleText(cards.findViewHolderForAdapterPosition(i).itemView));
            assertTrue(group + " card " + i + ": " + shown, shown.contains(texts[i]));
        }
    }
}
