/*
 * Robolectric tests that start the app against the content server of ContentServerTest and check
 * the fragments that show a card list over home. The first test opens a popup from a CARDS_POPUP
 * link and finds it by its tag. The second adds both bottom sheets to home's fragment manager
 * itself and reads them back by tag. Both reuse CardListFragmentTest.find for the card list and
 * HomeFragmentPagerAdapterTest.loadedUrl for the web page.
 */
package com.belravel.nba.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH1ViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD1ViewHolder;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A CARDS_POPUP link given to the app opens its card list (stubs/content/cards/schedule) in a popup over home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CardsPopupDialogFragmentTest extends ContentServerTest {

    /**
     * The link's query holds three values, and each is checked below: path feeds the card list,
     * title fills popup_title, and dismissible=false makes the dialog not cancelable.
     */
    @Test
    public void aCardsPopupLinkShowsItsTitledCardListOverHome() {
        AppCompatActivity home = (AppCompatActivity) AppStart.start(
                "yc://feature/CARDS_POPUP?path=http://localhost:8089/cards/schedule&title=Schedule&dismissible=false");

        // findFragmentByTag gives null when no fragment holds the tag, so a popup that was never
        // added fails here with a NullPointerException rather than an assertion.
        CardsPopupDialogFragment popup = (CardsPopupDialogFragment)
                home.getSupportFragmentManager().findFragmentByTag(CardsPopupDialogFragment.FRAGMENT_TAG);
        assertTrue(popup.getDialog().isShowing());
        assertEquals(false, popup.isCancelable());
        assertEquals("Schedule", ((TextView) popup.getView().findViewById(R.id.popup_title)).getText().toString());
        // The card list is a child of the popup, so it is looked up in the popup's child fragment
        // manager, not in home's.
        CardListFragment list = CardListFragmentTest.find(popup.getChildFragmentManager());
        RecyclerView cards = (RecyclerView) list.getView();
        // The schedule feed holds two cards, and the next two checks fix their order: a D1
        // schedule card, then an H1 event card.
        assertEquals(2, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so both rows
        // must fit on the tall screen the Config qualifiers set.
        assertEquals(ScheduleD1ViewHolder.class, cards.findViewHolderForAdapterPosition(0).getClass());
        assertEquals(EventH1ViewHolder.class, cards.findViewHolderForAdapterPosition(1).getClass());
    }

    /** The modal sheets (which no link of the app opens yet) hold a card list, and a web page resolved from a link. */
    @Test
    public void theSheetsShowTheirCardListAndTheirWebPage() {
        AppCompatActivity home = (AppCompatActivity) AppStart.start(null);
        // The sheet gets the same schedule path as the popup, so its list also counts two cards,
        // and the title "Schedule" is read back from modal_title.
        CardsBottomSheetFragment.newInstance("http://localhost:8089/cards/schedule", new YCUrl("yc://feature/CARDS"),
                "", "", "Schedule", false, true).show(home.getSupportFragmentManager(), CardsBottomSheetFragment.FRAGMENT_TAG);
        // The url value in the WEB link's query is the page that the sheet's WebView is expected
        // to load.
        WebBottomSheetFragment.newInstance(null, new YCUrl("yc://feature/WEB?url=http://localhost:8089/web/tickets.html&enable_camera_capture=false"))
                .show(home.getSupportFragmentManager(), WebBottomSheetFragment.FRAGMENT_TAG);
        // show only schedules a fragment transaction, so AppStart.settle runs before any lookup by
        // tag.
        AppStart.settle();

        Fragment cards = home.getSupportFragmentManager().findFragmentByTag(CardsBottomSheetFragment.FRAGMENT_TAG);
        assertEquals(2, CardListFragmentTest.find(cards.getChildFragmentManager()).getAdapter().getItemCount());
        assertEquals("Schedule", ((TextView) cards.getView().findViewById(R.id.modal_title)).getText().toString());
        Fragment web = home.getSupportFragmentManager().findFragmentByTag(WebBottomSheetFragment.FRAGMENT_TAG);
        // loadedUrl walks the sheet's views depth first and returns the last URL loaded by the
        // first WebView that has one.
        assertEquals("http://localhost:8089/web/tickets.html", HomeFragmentPagerAdapterTest.loadedUrl(web.getView()));
    }
}
