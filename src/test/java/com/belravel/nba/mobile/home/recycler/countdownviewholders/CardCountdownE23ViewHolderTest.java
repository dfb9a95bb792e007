/*
 * Inflates the E23 countdown layout into holders bound to Cards parsed from feed XML, whose
 * AdditionalCardData gives CountdownTime and Label, then reads the shown fields. The E23B holder
 * instead takes its target from a BoxScoreData timestamp set as the card's data. Ticking is driven
 * by idling Robolectric's main looper for a set time, so the later checks depend on how far each
 * test advances it.
 */
package com.belravel.nba.mobile.home.recycler.countdownviewholders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** A countdown card from the feed binds the time left to its day, hour, minute and second fields. */
@RunWith(RobolectricTestRunner.class)
public class CardCountdownE23ViewHolderTest {

    /**
     * Wraps any AdditionalCardData XML in an E23 Countdown card; an empty string gives a card with
     * no data entries.
     */
    private static Card card(String additionalData) {
        return new Card(NodeFactory.nodeFromString("<Card CardType=\"Single\" ContentType=\"Countdown\">"
                + "<Style><Presets><Preset>E23</Preset></Presets></Style>"
                + "<AdditionalCardData>" + additionalData + "</AdditionalCardData></Card>"));
    }

    private static CardCountdownE23ViewHolder holder(Activity activity) {
        // The parent only supplies layout params, because inflate is called with attach set to
        // false.
        FrameLayout parent = new FrameLayout(activity);
        return new CardCountdownE23ViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.card_countdown_e23, parent, false));
    }

    @Test
    public void showsTheTimeLeftAndTheSponsorLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The pattern writes a literal Z, so the formatter must run in UTC for the written time to
        // be correct.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // two days, three hours and thirty minutes ahead, plus a few seconds for the test to run
        String time = iso.format(new Date(System.currentTimeMillis() + ((2 * 24 + 3) * 60 + 30) * 60_000L + 5_000L));
        CardCountdownE23ViewHolder holder = holder(activity);

        // The target is 3090 minutes and 5 s ahead, so days 2, hours 3 and minutes 30 hold as long
        // as the run takes under 5 s; seconds are not checked.
        holder.bind(card("<Data Key=\"CountdownTime\">" + time + "</Data><Data Key=\"Label\">Tip-off</Data>"));

        assertEquals("2", holder.getCountdownDayValue().getText().toString());
        assertEquals("3", holder.getCountdownHourValue().getText().toString());
        assertEquals("30", holder.getCountdownMinuteValue().getText().toString());
        TextView label = holder.itemView.findViewById(R.id.card_countdown_sponsor_label);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("Tip-off", label.getText().toString());
        assertEquals("DAYS", ((TextView) holder.itemView.findViewById(R.id.card_countdown_day_label)).getText().toString());
    }

    /** A holder bound again to a card whose time has passed keeps showing zeros, not the earlier card's countdown. */
    @Test
    public void aReboundHolderShowsOnlyTheNewCardsCountdown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardCountdownE23ViewHolder holder = holder(activity);

        // The same holder is bound to a 2099 time and then to a passed 2020 time, so the day field
        // must read 0 and not the earlier countdown.
        holder.bind(card("<Data Key=\"CountdownTime\">2099-01-01T00:00:00Z</Data>"));
        holder.bind(card("<Data Key=\"CountdownTime\">2020-01-01T00:00:00Z</Data>"));
        // Two seconds of looper time let any ticking left from either bind update the fields.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals("0", holder.getCountdownDayValue().getText().toString());
    }

    /** The E23B countdown (same layout) keeps the time left right when its seconds pass zero. */
    @Test
    public void theE23BCountdownShowsTheTimeLeftAfterAMinuteTurns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Card card = card("");
        // The card's XML data is empty because the E23B holder reads its target from the game's
        // timestamp.
        BoxScoreData game = new BoxScoreData(null);
        // The target is 70.5 s ahead, so after 15 s of looper time about 55 s remain, and the
        // minute field has turned from 1 to 0.
        game.timestamp = iso.format(new Date(System.currentTimeMillis() + 70_500L));
        card.setData(game);
        CardCountdownE23BViewHolder holder = new CardCountdownE23BViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.card_countdown_e23, new FrameLayout(activity), false));

        holder.bind(card);
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);

        TextView minutes = holder.itemView.findViewById(R.id.card_countdown_minute_value);
        TextView seconds = holder.itemView.findViewById(R.id.card_countdown_second_value);
        // Minutes times 60 plus seconds gives total seconds, so 0 and 55 gives 55; the 2 s margin
        // allows for real time spent and rounding.
        int shown = Integer.parseInt(minutes.getText().toString()) * 60 + Integer.parseInt(seconds.getText().toString());
        assertTrue("shown " + shown + " s", Math.abs(shown - 55) <= 2);
    }

    @Test
    public void aPassedTimeShowsZeros() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardCountdownE23ViewHolder holder = holder(activity);

        // A 2020 time has passed, so the day and second fields show 0 and not a negative count.
        holder.bind(card("<Data Key=\"CountdownTime\">2020-01-01T00:00:00Z</Data>"));

        assertEquals("0", holder.getCountdownDayValue().getText().toString());
        assertEquals("0", holder.getCountdownSecondValue().getText().toString());
    }
}
