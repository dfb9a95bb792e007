package com.belravel.nba.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH1ViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD1ViewHolder;
import com.belravel.nba.mobileapp.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 3: a CARDS_POPUP link given to the app opens its card list (stubs/content/cards/schedule) in a popup over home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CardsPopupDialogFragmentTest {

    @ClassRule
    public static final ExternalResource SERVER = AppStart.contentServer();

    @Test
    public void aCardsPopupLinkShowsItsTitledCardListOverHome() {
        AppCompatActivity home = (AppCompatActivity) AppStart.start(
                "yc://feature/CARDS_POPUP?path=http://localhost:8089/cards/schedule&title=Schedule&dismissible=false");

        CardsPopupDialogFragment popup = (CardsPopupDialogFragment)
                home.getSupportFragmentManager().findFragmentByTag(CardsPopupDialogFragment.FRAGMENT_TAG);
        assertTrue(popup.getDialog().isShowing());
        assertEquals(false, popup.isCancelable());
        assertEquals("Schedule", ((TextView) popup.getView().findViewById(R.id.popup_title)).getText().toString());
        CardListFragment list = CardListFragmentTest.find(popup.getChildFragmentManager());
        RecyclerView cards = (RecyclerView) list.getView();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(ScheduleD1ViewHolder.class, cards.findViewHolderForAdapterPosition(0).getClass());
        assertEquals(EventH1ViewHolder.class, cards.findViewHolderForAdapterPosition(1).getClass());
    }
}
