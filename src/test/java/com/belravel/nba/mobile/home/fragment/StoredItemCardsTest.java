package com.belravel.nba.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.c2dm.PushTest;
import com.belravel.nba.mobile.c2dm.YCFirebaseMessagingService;
import com.belravel.nba.mobile.home.recycler.customviewholders.CardPushToggleG55ViewHolder;
import com.belravel.nba.mobileapp.R;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cards of what the app keeps on the device (stubs/content/cards/saved), opened from the start in
 * the cards popup. The push tags' cards (G55) each show a tag with its switch, and a switch changes the tag at the push
 * server; a push handed to the push service, a media card's save (A14) and the offer card's save (G52) then show on the
 * message centre card (G56), the saved media card and the saved offers card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class StoredItemCardsTest extends ContentServerTest {

    @Test
    public void theCardsShowThePushTheTagsAndTheSavedItems() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PushTest.deviceWithFirebaseToken(app);
        RecyclerView cards = cards();
        // Nothing kept yet: the four tags, the media card and the offer card; the three stores' cards are left out.
        assertEquals(6, cards.getAdapter().getItemCount());
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            tags.addAll(AppStart.visibleText(card(cards, i)));
        }
        assertEquals(Arrays.asList("Breaking News", "Game Start", "Final Score", "Tickets and Offers"), tags);
        card(cards, 4).findViewById(R.id.card_media_share_button1).performClick();
        card(cards, 5).findViewById(R.id.card_share_button).performClick();
        SwitchCompat tickets = card(cards, 3).findViewById(R.id.card_push_tag_toggle);
        assertFalse(tickets.isChecked());
        tickets.performClick();
        AppStart.settle();
        assertTrue(get("/register/"), new JSONObject(get("/register/")).getString("tags").contains("TICKETS"));
        // A failed update (as while offline) turns the switch back and sends no other update.
        ((CardPushToggleG55ViewHolder) cards.findViewHolderForAdapterPosition(3)).onSettingsUpdateError();
        AppStart.settle();
        assertFalse(tickets.isChecked());
        assertTrue(get("/register/"), new JSONObject(get("/register/")).getString("tags").contains("TICKETS"));

        Robolectric.setupService(YCFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("fcm-token-1")
                .setCollapseKey(app.getString(R.string.app_id)).addData("message", "Tip-off moved to 7:30").addData("title", "Game day")
                .addData("ycTags", "BREAKING_NEWS").addData("action", "yc://home").addData("push_id", "p-1").build());
        AppStart.settle();

        cards = cards();
        assertEquals(9, cards.getAdapter().getItemCount());
        assertTrue(((SwitchCompat) card(cards, 3).findViewById(R.id.card_push_tag_toggle)).isChecked());
        assertEquals(Arrays.asList("Game day", "Tip-off moved to 7:30"), AppStart.visibleText(card(cards, 6)));
        assertTrue(AppStart.visibleText(card(cards, 7)).contains("Film room"));
        assertTrue(AppStart.visibleText(card(cards, 8)).contains("Arena Grill"));
    }

    /** Card i of the list, scrolled into the popup. */
    private static View card(RecyclerView cards, int i) {
        cards.scrollToPosition(i);
        AppStart.settle();
        return cards.findViewHolderForAdapterPosition(i).itemView;
    }

    private static RecyclerView cards() {
        AppCompatActivity home = (AppCompatActivity) AppStart.start("yc://feature/CARDS_POPUP?path=http://localhost:8089/cards/saved/&title=Saved");
        return (RecyclerView) CardListFragmentTest.find(home.getSupportFragmentManager()
                .findFragmentByTag(CardsPopupDialogFragment.FRAGMENT_TAG).getChildFragmentManager()).getView();
    }
}
