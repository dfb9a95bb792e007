/*
 * Robolectric tests that start home and act on cards in its card list, found through
 * CardListFragmentTest.find. Adapter positions 11 and 13 hold the offer card and the segment card
 * of the home feed stub, and the 4000dp screen height lets those rows be laid out. The offer test
 * takes the intent the click recorded and opens the offer page from it. The segment and save
 * checks read their state back from SelfSegmentationManager and SavedPromotionsCache.
 */
package com.belravel.nba.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.personalization.SelfSegmentationManager;
import com.belravel.nba.mobile.promotions.PromotionsOfferDetailActivity;
import com.belravel.nba.mobile.promotions.cache.SavedPromotionsCache;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The home feed's offer card opens the offer's page; its segment card keeps the fan's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class OfferAndSegmentCardsTest extends ContentServerTest {

    @Test
    public void offerCardOpensItsOfferAndSegmentCardKeepsTheAnswer() {
        Activity home = AppStart.start(null);
        RecyclerView cards = (RecyclerView) CardListFragmentTest.find(((AppCompatActivity) home).getSupportFragmentManager()).getView();

        // A click only records the intent; the page is then built from that same intent, so it
        // shows the offer the card passed on.
        cards.findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(PromotionsOfferDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity offer = AppStart.open(PromotionsOfferDetailActivity.class, opened);
        assertEquals("Half-price hot dogs", offer.getTitle());
        // The page shows the offer (stubs/content/promotions): its title, sponsor, description, code, expiry, terms and button.
        List<String> page = AppStart.visibleText(offer);
        assertTrue(page.toString(), page.containsAll(Arrays.asList("Half-price hot dogs", "Arena Grill",
                "Show this code at any Arena Grill stand on game day.", "HOTDOG50",
                "One per fan per game. Not valid with other offers.", "See the menu")));
        // Only the end of the expiry text is compared, leaving room for any text the app puts
        // before the date.
        assertTrue(page.toString(), ((TextView) offer.findViewById(R.id.promotion_offer_expiration)).getText().toString().endsWith("Oct 1, 2030"));

        TextView label = cards.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.segment_label);
        // The label's colour before the tap is kept so the tap's effect can be seen below.
        int unselected = label.getCurrentTextColor();
        // The answer is stored under the keys "DEVICE", "DEFAULT", "fanType" and "season", and it
        // must be unselected before the tap.
        assertFalse(SelfSegmentationManager.INSTANCE.isProfileKeySelected(home, "DEVICE", "DEFAULT", "fanType", "season"));
        cards.findViewHolderForAdapterPosition(13).itemView.performClick();
        // AppStart.settle runs before the answer is read back.
        AppStart.settle();
        assertTrue(SelfSegmentationManager.INSTANCE.isProfileKeySelected(home, "DEVICE", "DEFAULT", "fanType", "season"));
        // The label's colour must differ from its unselected colour once the answer is kept.
        assertNotEquals(unselected, label.getCurrentTextColor());
    }

    /**
     * This offer has no share link, so its card_share_button toggles the saved state of "offer-1":
     * the first tap saves it and the second removes it.
     */
    @Test
    public void anOfferWithoutAShareLinkIsSavedAndUnsavedByItsButton() {
        Activity home = AppStart.start(null);
        RecyclerView cards = (RecyclerView) CardListFragmentTest.find(((AppCompatActivity) home).getSupportFragmentManager()).getView();
        SavedPromotionsCache saved = SavedPromotionsCache.getInstance(home);

        cards.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.card_share_button).performClick();
        assertTrue(saved.isOfferSaved("offer-1"));
        // The view holder is fetched again for the second tap rather than kept from the first.
        cards.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.card_share_button).performClick();
        assertFalse(saved.isOfferSaved("offer-1"));
    }
}
