package com.belravel.nba.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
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
        check("players");
    }

    /** The profile, loyalty and leaderboard cards are a signed-in user's: one signs in on the sign-on stand-in first. */
    @Test
    public void morePresetsShowTheirData() {
        signOn.addAccount("fan@example.com", "Secret123");
        RegistrationData account = new RegistrationData(AuthenticationType.BELRAVEL);
        account.setEmail("fan@example.com");
        account.setPassword("Secret123");
        BelravelAccountManager.authenticateUser(AuthenticationType.BELRAVEL, null, account);
        for (int i = 0; i < 50 && !BelravelAccountManager.isUserAuthenticated(); i++) {
            AppStart.settle();
        }
        // Events H1-H36; the G38 survey is drawn by Compose and the G1 ad and H49 ticket by images, so they have no text to read.
        check("more", "Fan Fest", "Fan Fest", "Fan Fest", "Fan Fest", "Fan Fest", "Fan Fest", "Fan Fest", "Fan Fest",
                "Fan Fest", "Fan Fest", "Mountain Arena", "Field Goal %", "101-98", "Rebounds", "Z. Adams", "VIS @ HOM",
                "Trail Blazers", "Game Flow", "Zed Adams", "Dana Reyes", "Light rain", "60%", "Light rain", "12°",
                "Half-price hot dogs", "", "Season ticket holder", "Season ticket holder", "", "Home opener vs Mountain",
                "Alex Morgan", "Welcome, Alex", "Good to see you, Alex", "Your device", "Gates open", "Version",
                "Medium", "Auto refresh", "", "Nurse", "Jordan Lee", "Opening Night", "Opening Night");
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
