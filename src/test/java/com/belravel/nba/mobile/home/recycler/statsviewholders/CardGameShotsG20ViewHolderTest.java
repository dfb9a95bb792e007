package com.belravel.nba.mobile.home.recycler.statsviewholders;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The shot chart card (pending: it builds with the start cycle). Its table totals made/attempted shots over
 * the chosen quarters, paint and two-pointers pooled; toggling a quarter off takes it out of the totals.
 */
@RunWith(RobolectricTestRunner.class)
public class CardGameShotsG20ViewHolderTest {

    private static final String FEED = "<ShotTracker GameId=\"g1\" ClientTeam=\"HOME\" Available=\"true\" HasOT=\"false\">"
            + "<HomeTeam Name=\"PORTLAND\"><FreeThrows Q1=\"2/2\" Q2=\"1/2\"/><Paint Q1=\"3/5\"/><Two Q1=\"1/3\"/>"
            + "<Three Q1=\"1/4\" Q2=\"2/3\"/></HomeTeam>"
            + "<AwayTeam Name=\"DENVER\"/></ShotTracker>";

    @Test
    public void tableTotalsFollowTheChosenQuarters() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View view = LayoutInflater.from(activity).inflate(R.layout.card_game_shots_g20, new FrameLayout(activity), false);
        CardGameShotsG20ViewHolder holder = new CardGameShotsG20ViewHolder(view, null);
        ShotTrackerData data = new ShotTrackerData(NodeFactory.nodeFromString(FEED), "");
        Card card = new Card(NodeFactory.nodeFromString("<Card CardType=\"Single\" ContentType=\"GameShots\"/>"));
        card.setData(Collections.singletonList(data));

        holder.bind(card);
        assertEquals("3/4", data.homeTeam.freeThrowFilterText);
        assertEquals("4/8", data.homeTeam.paintTwoFilterText);
        assertEquals("3/7", data.homeTeam.threeFilterText);

        view.findViewById(R.id.st_button_2nd).performClick();
        assertEquals("2/2", data.homeTeam.freeThrowFilterText);
        assertEquals("1/4", data.homeTeam.threeFilterText);
    }

    /** A holder that showed a game without overtime counts the overtime of the next game it shows. */
    @Test
    public void aGameWithOvertimeCountsItAfterOneWithout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View view = LayoutInflater.from(activity).inflate(R.layout.card_game_shots_g20, new FrameLayout(activity), false);
        CardGameShotsG20ViewHolder holder = new CardGameShotsG20ViewHolder(view, null);
        ShotTrackerData overtime = new ShotTrackerData(NodeFactory.nodeFromString(FEED.replace("HasOT=\"false\"", "HasOT=\"true\"")
                .replace("Q2=\"1/2\"", "Q2=\"1/2\" OT=\"2/2\"")), "");
        holder.bind(card(new ShotTrackerData(NodeFactory.nodeFromString(FEED), "")));
        // Robolectric's spinner calls its listener at once with no selected view, which a spinner off screen lacks.
        ((Spinner) view.findViewById(R.id.filter_spinner)).setOnItemSelectedListener(null);
        holder.bind(card(overtime));
        assertEquals("5/6", overtime.homeTeam.freeThrowFilterText);
    }

    private static Card card(ShotTrackerData data) {
        Card card = new Card(NodeFactory.nodeFromString("<Card CardType=\"Single\" ContentType=\"GameShots\"/>"));
        card.setData(Collections.singletonList(data));
        return card;
    }
}
