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
        // Schedule D1 D2 D12 D14 D21 D26 D19; box D1B D8B D10 D11 D13 E1 E2 E6 E8 E23B; team E21 E22 (Compose: no
        // TextViews); D20 D33 D34; sport E25, E26S E26 (thumbnails, no texts); countdown E23.
        check("games", "Mountain", "VIS", "56", "LKS", "RIV", "Valley", "HBR",
                "Visitors", "104", "Next Game", "Visiting Team", "VIS", "Visiting Team", "Three-point jumper", "Zed Adams",
                "11-12", "DAYS", "", "", "Coast", "October 2030", "Jay Rivers", "3x3 Basketball", "", "", "Season opener");
    }

    @Test
    public void playerPresetsShowTheirData() {
        check("players");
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
