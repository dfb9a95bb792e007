/*
 * Starts the home screen on a device whose profile the sign-on stub answers as empty, and checks
 * that favourites are saved both on the device and in the profile sent to the stub. The first test
 * toggles player 31 twice through the action link. The other two open the favourites cards popup,
 * open each card's editor from its edit tile, pick the first two items and accept. The helpers
 * find the card list fragment inside the popup by its tag and each card by adapter position, so
 * they only work while the popup is shown.
 */
package com.belravel.nba.mobile.personalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.home.fragment.CardListFragment;
import com.belravel.nba.mobile.home.fragment.CardsPopupDialogFragment;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The favourite-player link, as a card's button follows it, toggles the player in the
 * device profile that the sign-on server keeps (a new device starts with an empty one) and on the device. The
 * favourites cards' editors (F43 players, F65 topics; feed stubs/content/cards/favorites) save the picks the same way,
 * and the card then shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class FavoritePlayerTest extends ContentServerTest {

    /** Each test is a new device, whose device profile starts empty. */
    @Before
    public void newDevice() {
        // Each test answers the device-profile request with an empty Profile element.
        signOn.answer("/profile2/device/DEFAULT", "<Profile/>");
    }

    @Test
    public void favouritePlayerLinkAddsThenRemovesThePlayer() throws Exception {
        Activity home = AppStart.start(null);
        // The first toggle adds player 31 to the device's list and to the profile sent to the
        // stub.
        YCUrlResolver.get().resolveUrl("yc://action/TOGGLE_FAV_PLAYER?id=31", home);
        AppStart.settle();
        assertEquals(Arrays.asList("31"), FavoritePlayersSingleton.INSTANCE.getPrefsFavoritePlayerIds(home));
        assertTrue(signOn.answered("/profile2/device/DEFAULT").contains("<Value>31</Value>"));

        YCUrlResolver.get().resolveUrl("yc://action/TOGGLE_FAV_PLAYER?id=31", home);
        AppStart.settle();
        // The second toggle removes it: with the list empty, the stored ids come back null and the
        // value sent is empty.
        assertNull(FavoritePlayersSingleton.INSTANCE.getPrefsFavoritePlayerIds(home));
        assertTrue(signOn.answered("/profile2/device/DEFAULT").contains("<Value></Value>"));
    }

    @Test
    public void theRosterCardSavesTwoPlayersChosenInItsEditor() {
        // FEED opens the favourites cards in a popup rather than on the home feed.
        AppCompatActivity home = (AppCompatActivity) AppStart.start(FEED);
        // Card 0 is the roster card, and its row container holds the edit tile as its first child.
        pickTwoInTheEditorOf(home, 0, R.id.roster_list_container);
        // The first two editor items are p11 and p12, saved as one comma-joined value.
        assertEquals(Arrays.asList("p11", "p12"), FavoritePlayersSingleton.INSTANCE.getPrefsFavoritePlayerIds(home));
        assertTrue(signOn.answered("/profile2/device/DEFAULT").contains("<Value>p11,p12</Value>"));
        // The edit tile and the two players.
        assertEquals(3, ((ViewGroup) card(home, 0).findViewById(R.id.roster_list_container)).getChildCount());
    }

    @Test
    public void theTopicsCardSavesTwoTopicsChosenInItsEditor() {
        AppCompatActivity home = (AppCompatActivity) AppStart.start(FEED);
        pickTwoInTheEditorOf(home, 1, R.id.category_list_container);
        // Topics are saved under the profile named YC_ followed by the app id, not under DEFAULT.
        assertTrue(signOn.answered("/profile2/device/YC_" + com.belravel.nba.mobile.util.config.Config.APP_ID)
                .contains("<Value>newsNews,ticketsTickets</Value>"));
        // The row holds the edit tile plus the two chosen topics.
        assertEquals(3, ((ViewGroup) card(home, 1).findViewById(R.id.category_list_container)).getChildCount());
    }

    /**
     * The path parameter gives the feed that the cards popup loads, and title names the popup.
     */
    private static final String FEED = "yc://feature/CARDS_POPUP?path=http://localhost:8089/cards/favorites&title=Favorites";

    /** Opens the card's editor from its edit tile, picks its first two items and accepts. */
    private static void pickTwoInTheEditorOf(AppCompatActivity home, int position, int row) {
        ((ViewGroup) card(home, position).findViewById(row)).getChildAt(0)
                .findViewById(R.id.card_top_5_edit_item_container).performClick();
        AppStart.settle();
        // The editor is the card list's first child fragment; requireView throws if it has no view
        // yet.
        View editor = ((DialogFragment) cards(home).getChildFragmentManager().getFragments().get(0)).requireView();
        ViewGroup items = editor.findViewById(R.id.roster_list_dialog_fragment_categories_container);
        // Each editor offers three items, of which the first two are picked.
        assertEquals(3, items.getChildCount());
        items.getChildAt(0).performClick();
        items.getChildAt(1).performClick();
        // card_button accepts the picks; the settle lets the save and the card's refresh run
        // before the caller checks them.
        editor.findViewById(R.id.card_button).performClick();
        AppStart.settle();
    }

    private static CardListFragment cards(AppCompatActivity home) {
        // The popup is found by its fragment tag and holds the card list as its first child
        // fragment.
        Fragment popup = home.getSupportFragmentManager().findFragmentByTag(CardsPopupDialogFragment.FRAGMENT_TAG);
        return (CardListFragment) popup.getChildFragmentManager().getFragments().get(0);
    }

    private static View card(AppCompatActivity home, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out
        // holder, so the tests rely on both cards being laid out on the class's tall screen.
        return ((RecyclerView) cards(home).getView()).findViewHolderForAdapterPosition(position).itemView;
    }
}
