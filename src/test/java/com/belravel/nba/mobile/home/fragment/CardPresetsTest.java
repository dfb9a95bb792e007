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
        // 50 single media cards (A1 … C3I), then A11 and A14 as carousels, then B22 (GameBox): each shows its first
        // item's title; the cards that list items (A11, A14, B11 and the two carousels) also show the second item's.
        String[] texts = new String[53];
        java.util.Arrays.fill(texts, "Practice highlights");
        for (int listing : new int[] {6, 8, 25, 50, 51}) {
            texts[listing] = "Post-game radio";
        }
        texts[52] = "No game recap yet";
        check("media", texts);
    }

    @Test
    public void gamePresetsShowTheirData() {
        // Schedule D1 D2 D12 D14 D21 D26 D19; box D1B D8B D10 D11 D13 E1 E2 E6 E8 E23B; team E21 E22 (Compose: no
        // TextViews); D20 D33 D34; sport E25, E26S E26 (thumbnails,
        // no texts); leaders E7 (box) E7T (team); countdown E23.
        check("games", "Mountain", "VIS", "56", "LKS", "RIV", "Valley", "HBR",
                "Visitors", "104", "Next Game", "Visiting Team", "VIS", "Visiting Team", "Three-point jumper", "Zed Adams",
                "11-12", "DAYS", "", "", "Coast", "October 2030", "Jay Rivers", "3x3 Basketball", "", "", "Game leaders", "Al Brooks",
                "Season opener");
    }

    @Test
    public void playerPresetsShowTheirData() {
        // "" where a card shows no TextView: F3, F45 and F45C show only the photo; F78, F79, F80, F21, F70 and F81 draw with Compose.
        check("players", "Zed Adams", "Zed Adams", "Zed Adams", "Zed Adams",
                "", "Last games", "Career averages", "Regular season", "Zed Adams", "State", "Quick guard", "Zed Adams",
                "", "", "", "",
                "Zed Adams", "Riverside", "Basketball", "Quick guard", "bkb",
                "114.2", "APG", "MOUNTAIN", "47.9", "37.2", "Al Brooks", "Cy Cole",
                "State", "Eighth season", "Pat Monroe", "", "Pat Monroe", "Captain", "", "",
                "W 112-104", "30/55", "12/31", "Z. Adams", "Al Brooks", "Ankle", "");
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
