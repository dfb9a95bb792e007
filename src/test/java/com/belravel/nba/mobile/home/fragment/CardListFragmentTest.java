/*
 * Starts the app against the test content server and checks the home card list and card popups. It
 * checks the holder class behind every home feed card, their texts, and what clicks on the cards
 * start or play. It also checks the collectible card's popup off and on screen, and the layout and
 * drawn pixels of the schedule, timed entry and poll cards. Further tests cover schedule card
 * buttons under D1, D12 and D26, and repetition cards on an empty source. Each test reaches the
 * RecyclerView through find and reads holders by adapter position, so positions follow card order
 * in the served feed. The 6000 dp tall qualifier lets the cards lay out at once, so
 * findViewHolderForAdapterPosition, which returns null for rows not laid out, finds a holder at
 * each position read.
 */
package com.belravel.nba.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.bus.events.CardOptionsUpdated;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.home.recycler.adsviewholders.CardAdG1ViewHolder;
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardCurrentSeatInfoG46ViewHolder;
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardSSOProfileH15ViewHolder;
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.CardSurveyG38ViewHolder;
import com.belravel.nba.mobile.home.recycler.countdownviewholders.CardCountdownE23ViewHolder;
import com.belravel.nba.mobile.home.recycler.countdownviewholders.CardTimedEntryG45ViewHolder;
import com.belravel.nba.mobile.home.recycler.customviewholders.CardAppVersionG54ViewHolder;
import com.belravel.nba.mobile.home.recycler.customviewholders.CardArticleSizePickerG58ViewHolder;
import com.belravel.nba.mobile.home.recycler.cheerleaderviewholders.CardCheerleaderG10ViewHolder;
import com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.DigitalCollectiblesH49ViewHolder;
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH1ViewHolder;
import com.belravel.nba.mobile.home.recycler.inlineaudioplayer.InlineAudioPlayer;
import com.belravel.nba.mobile.home.recycler.inlinevideoplayer.ImaInlineVideoPlayer;
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA1ViewHolder;
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA2ViewHolder;
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC3ViewHolder;
import com.belravel.nba.mobile.home.recycler.promotionsviewholders.CardPromotionsOfferG52ViewHolder;
import com.belravel.nba.mobile.home.recycler.rosterviewholders.CardRosterF2ViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD12ViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD1ViewHolder;
import com.belravel.nba.mobile.home.recycler.selfsegmentationviewholders.SelfSegmentationCardG41ViewHolder;
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardInjuryReportG51ViewHolder;
import com.belravel.nba.mobile.home.recycler.weatherviewholders.WeatherG6ViewHolder;
import com.belravel.nba.mobile.video.ima.ImaVideoPlayerActivity;
import com.belravel.nba.mobileapp.R;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab's cards feed (stubs/content/cards/home/feed) shows each card through its holder, with its actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h6000dp")
public class CardListFragmentTest extends ContentServerTest {

    /**
     * Searches depth-first, child fragment managers included, and returns the first
     * CardListFragment found, or null. The home screen's list can sit inside another fragment, so
     * a top-level scan alone would miss it.
     */
    static CardListFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof CardListFragment) return (CardListFragment) f;
            CardListFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void theHomeFeedShowsEachCardThroughItsHolderWithItsActions() {
        // Notifications are allowed, so the home screen asks through its own popup and starts nothing.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity home = AppStart.start(null);
        CardListFragment list = find(((AppCompatActivity) home).getSupportFragmentManager());
        RecyclerView view = (RecyclerView) list.getView();
        List<Class<?>> holders = new ArrayList<>();
        // Asks each adapter position for its holder's class. On this tall screen the feed's 21
        // cards all have holders.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            holders.add(view.findViewHolderForAdapterPosition(i).getClass());
        }
        // The positions used below follow this list: 1 is A1, 2 D1, 6 G45, 12 G38, 14 H49, 15 G1,
        // 16 and 17 A2, 20 C3. Reordering cards in the feed moves them.
        assertEquals(Arrays.asList(CardCountdownE23ViewHolder.class, MediaA1ViewHolder.class, ScheduleD1ViewHolder.class,
                CardRosterF2ViewHolder.class, EventH1ViewHolder.class, CardCheerleaderG10ViewHolder.class,
                CardTimedEntryG45ViewHolder.class, CardInjuryReportG51ViewHolder.class, CardAppVersionG54ViewHolder.class,
                CardArticleSizePickerG58ViewHolder.class, WeatherG6ViewHolder.class,
                CardPromotionsOfferG52ViewHolder.class, CardSurveyG38ViewHolder.class,
                SelfSegmentationCardG41ViewHolder.class, DigitalCollectiblesH49ViewHolder.class,
                CardAdG1ViewHolder.class, MediaA2ViewHolder.class, MediaA2ViewHolder.class,
                CardCurrentSeatInfoG46ViewHolder.class, CardSSOProfileH15ViewHolder.class, MediaC3ViewHolder.class),
                holders);
        // The text is gathered across the whole screen, so one containsAll covers texts from many
        // holders at once.
        List<String> text = AppStart.visibleText(home);
        assertTrue(text.toString(), text.containsAll(Arrays.asList("Practice highlights", "Mountain", "Zed Adams",
                "Fan Fest", "Dana Reyes", "Gates open", "Ankle", "Light rain", "12°",
                "Arena Grill", "Half-price hot dogs", "Season ticket holder",
                "Home opener vs Mountain", "112")));

        // The collectible card shows its content pager; its section, row and seat labels stay hidden, as its holder hides them.
        View collectible = view.findViewHolderForAdapterPosition(14).itemView;
        assertTrue(collectible.findViewById(R.id.carousel_scroll_view).getHeight() > 0);
        // The check runs against all the screen's text, so no card may show Your section.
        assertFalse(text.contains("Your section"));
        // Its ticket's chosen badge shows in a circle of the card's tint, and its options button shows.
        assertEquals(1, ((ViewGroup) collectible.findViewById(R.id.h49_badges_container)).getChildCount());
        // A width above zero means the button was laid out and is not gone.
        assertTrue(collectible.findViewById(R.id.more_options_button).getWidth() > 0);

        // The media card shares its item's link, and plays it.
        View media = view.findViewHolderForAdapterPosition(1).itemView;
        media.findViewById(R.id.card_media_share_button).performClick();
        // getNextStartedActivity pops the intent it returns, so each later call sees only
        // activities started after it.
        Intent share = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Practice highlights\nhttp://localhost:8089/Media/Item/v1/highlights.mp4", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Clicking this card's image opens the full-screen player activity, unlike the
        // inline-styled cards further down.
        media.findViewById(R.id.card_media_image).performClick();
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ImaVideoPlayerActivity.class.getName(), opened.getComponent().getClassName());

        // The inline ad (from the ad stand-in) opens its click-through link.
        view.findViewHolderForAdapterPosition(15).itemView.performClick();
        // The ad's click-through link is read from the url extra of the started intent.
        Intent ad = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("http://localhost:8089/web/tickets.html", ad.getStringExtra("YinzMenuActivity url param"));

        // Cards styled for inline playback play their video, then their audio, in the card.
        view.findViewHolderForAdapterPosition(16).itemView.findViewById(R.id.card_media_image).performClick();
        // The settle lets the inline player start before its playing id is read.
        AppStart.settle();
        assertEquals("v2", ImaInlineVideoPlayer.INSTANCE.getPlayingMediaItemId());
        view.findViewHolderForAdapterPosition(17).itemView.findViewById(R.id.card_media_image).performClick();
        AppStart.settle();
        assertEquals("a2", InlineAudioPlayer.INSTANCE.getPlayingMediaItemId());
        // Audio that played to its end plays again from the card's control.
        InlineAudioPlayer.INSTANCE.stopCurrentAudioPlayBackIfExists();
        ((ViewGroup) view.findViewHolderForAdapterPosition(17).itemView.findViewById(R.id.card_media_inline_video_player_container))
                .getChildAt(0).performClick();
        // Clicking the container's first child replays the stopped audio, and the id is back
        // without a settle.
        assertEquals("a2", InlineAudioPlayer.INSTANCE.getPlayingMediaItemId());
        view.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.card_media_image).performClick();
        AppStart.settle();
        assertEquals("v3", ImaInlineVideoPlayer.INSTANCE.getPlayingMediaItemId());
        // The inline cards played in place, and every earlier start was already popped, so nothing
        // new was started.
        assertEquals(null, Shadows.shadowOf(home).getNextStartedActivity());
    }

    /** The collectible card of a list taken off the screen opens no edit popup for its ticket; back on screen, it does. */
    @Test
    public void aCollectibleCardOffTheScreenOpensItsPopupOnlyWhenShownAgain() {
        Activity home = AppStart.start(null);
        RecyclerView view = (RecyclerView) find(((AppCompatActivity) home).getSupportFragmentManager()).getView();
        // Holder 14 is the collectible card. It is held before the list leaves the screen and is
        // reused after it comes back.
        DigitalCollectiblesH49ViewHolder card = (DigitalCollectiblesH49ViewHolder) view.findViewHolderForAdapterPosition(14);
        ViewGroup screen = (ViewGroup) view.getParent();
        // Removing the RecyclerView from its parent takes the card off screen while the holder
        // object lives on.
        screen.removeView(view);
        // The bus event names ticket-1 and an Edit option. While off screen, the card must not
        // build its dialog.
        RxBus.getInstance().post(new CardOptionsUpdated("ticket-1", "Edit"));
        AppStart.settle();
        // getDialog throws Kotlin's UninitializedPropertyAccessException while the dialog property
        // has never been set, which shows no popup was made.
        assertThrows(UninitializedPropertyAccessException.class, card::getDialog);
        // Back in its parent, the same event now builds and shows the dialog.
        screen.addView(view);
        RxBus.getInstance().post(new CardOptionsUpdated("ticket-1", "Edit"));
        AppStart.settle();
        assertTrue(card.getDialog().isShowing());
    }

    /**
     * The schedule card (D1) and the timed entry card (G45) place their texts as a row, inside the card's edge; the poll
     * card (G38) draws no answer chosen (in the primary tint) before the fan answers.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scheduleAndCountdownCardsSetTheirTextsSideBySideAndThePollShowsNoAnswerYet() {
        Activity home = AppStart.start(null);
        RecyclerView view = (RecyclerView) find(((AppCompatActivity) home).getSupportFragmentManager()).getView();
        // Position 2 is the D1 schedule card.
        View game = view.findViewHolderForAdapterPosition(2).itemView;
        View awayTeam = game.findViewById(R.id.card_schedule_new_away_team_name);
        View homeTeam = game.findViewById(R.id.card_schedule_new_home_team_name);
        View time = game.findViewById(R.id.card_schedule_new_pregame_time);
        // left and top add up offsets through nested layouts to the card, so positions compare
        // across different parents. Here the away name starts inside the card's left edge.
        assertTrue(left(awayTeam, game) > 0);
        assertEquals(top(awayTeam, game), top(homeTeam, game));
        // Away name, time and home name run left to right on one row.
        assertTrue(left(awayTeam, game) < left(time, game) && left(time, game) < left(homeTeam, game));
        // Laid out narrow once (as while its holder builds it), then at the card's width: the venue is back at its 12 sp.
        TextView venue = game.findViewById(R.id.card_schedule_new_pregame_venue);
        for (int width : new int[] {game.getWidth() / 8, game.getWidth()}) {
            // The UNSPECIFIED height lets the card take the height each width needs, and layout
            // then uses that measured height.
            game.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            game.layout(game.getLeft(), game.getTop(), game.getLeft() + width, game.getTop() + game.getMeasuredHeight());
        }
        // 12 sp is 12 times scaledDensity in pixels. The half pixel of slack allows for rounding.
        assertEquals(12 * home.getResources().getDisplayMetrics().scaledDensity, venue.getTextSize(), 0.5f);

        // Position 6 is the timed entry card. Its day, hour, minute and second values must share a
        // top and step rightward in that order.
        View entry = view.findViewHolderForAdapterPosition(6).itemView;
        int[] units = {R.id.card_countdown_day_value, R.id.card_countdown_hour_value, R.id.card_countdown_minute_value,
                R.id.card_countdown_second_value};
        for (int i = 1; i < units.length; i++) {
            View before = entry.findViewById(units[i - 1]);
            View unit = entry.findViewById(units[i]);
            assertEquals(top(before, entry), top(unit, entry));
            assertTrue(left(before, entry) < left(unit, entry));
        }

        View poll = view.findViewHolderForAdapterPosition(12).itemView;
        // Draws the poll card into a bitmap of its own size. Under the method's native graphics
        // mode this fills real pixels.
        Bitmap drawn = Bitmap.createBitmap(poll.getWidth(), poll.getHeight(), Bitmap.Config.ARGB_8888);
        poll.draw(new Canvas(drawn));
        int tint = home.getColor(R.color.cards_tint_primary_color);
        int tinted = 0;
        // Samples only the column at half the card's width, and counts pixels that equal the
        // primary tint exactly, so blended edge pixels do not count.
        for (int y = 0; y < drawn.getHeight(); y++) {
            tinted += drawn.getPixel(poll.getWidth() / 2, y) == tint ? 1 : 0;
        }
        // No pixel in the sampled column has the tint, which this test takes as no answer drawn
        // chosen.
        assertEquals(0, tinted);
    }

    /** A game's two buttons show side by side on its schedule card both as D1 and as D12, which inflate the same button layout. */
    @Test
    public void scheduleCardsShowTheGamesButtonsAsD1AndAsD12() throws IOException {
        // String.replace acts on every "<Button " in the stub, so each existing button gets a
        // Recap text button inserted before it. That gives Recap then Tickets, as asserted below.
        server.put("/schedule/buttons", new String(Files.readAllBytes(Paths.get("stubs/content/schedule/cards/index.xml")))
                .replace("<Button ", "<Button Type=\"TEXT\" Title=\"Recap\" YCURL=\"yc://feature/SCHED\"/><Button "));
        // Both cards read the same /schedule/buttons path. Inline positions 0 and 1 put the D1
        // card first and the D12 card second.
        server.put("/cards/games", "<CardsList><Sources>" + scheduleSource("NextGameUrl") + scheduleSource("GameDayUrl")
                + "</Sources><Cards>" + scheduleCard(0, "NextGameUrl", "D1") + scheduleCard(1, "GameDayUrl", "D12") + "</Cards></CardsList>");
        // The CARDS_POPUP link opens the cards popup with this path. Its list is the
        // CardListFragment inside the dialog fragment found by FRAGMENT_TAG.
        AppCompatActivity home = (AppCompatActivity) AppStart.start(
                "yc://feature/CARDS_POPUP?path=http://localhost:8089/cards/games&title=Schedule");
        Fragment popup = home.getSupportFragmentManager().findFragmentByTag(CardsPopupDialogFragment.FRAGMENT_TAG);
        RecyclerView cards = (RecyclerView) find(popup.getChildFragmentManager()).getView();

        assertEquals(ScheduleD12ViewHolder.class, cards.findViewHolderForAdapterPosition(1).getClass());
        for (int i = 0; i < 2; i++) {
            // Both cards go through the same checks, since D1 and D12 inflate the same button
            // layout.
            ViewGroup buttons = cards.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.card_schedule_new_buttons_container);
            assertEquals(Arrays.asList("Recap", "Tickets"), AppStart.visibleText(buttons));
            // A width above zero shows each title was laid out, not merely present in the text.
            for (int b = 0; b < 2; b++) {
                assertTrue(buttons.getChildAt(b).findViewById(R.id.card_schedule_new_button_title).getWidth() > 0);
            }
            // The first button's separator stands between the two words: right of Recap, left of Tickets.
            View first = buttons.getChildAt(0).findViewById(R.id.card_schedule_new_button_title);
            View separator = buttons.getChildAt(0).findViewById(R.id.card_schedule_new_button_separator);
            assertEquals(View.VISIBLE, separator.getVisibility());
            // The separator starts at or after Recap's right edge and before Tickets' left edge.
            assertTrue(left(separator, buttons) >= left(first, buttons) + first.getWidth());
            assertTrue(left(separator, buttons) < left(buttons.getChildAt(1).findViewById(R.id.card_schedule_new_button_title), buttons));
        }
    }

    /** A game's button with neither a title nor an image leaves its D26 schedule card showing the game's other button. */
    @Test
    public void scheduleCardD26ShowsAGameWithAnEmptyButton() throws IOException {
        // This Button has neither a Title nor an image, so it is the empty one, inserted before
        // each existing button as in the test above.
        server.put("/schedule/buttons", new String(Files.readAllBytes(Paths.get("stubs/content/schedule/cards/index.xml")))
                .replace("<Button ", "<Button Type=\"TEXT\" YCURL=\"yc://feature/SCHED\"/><Button "));
        server.put("/cards/games", "<CardsList><Sources>" + scheduleSource("GameDayUrl") + "</Sources><Cards>"
                + scheduleCard(0, "GameDayUrl", "D26") + "</Cards></CardsList>");
        AppCompatActivity home = (AppCompatActivity) AppStart.start(
                "yc://feature/CARDS_POPUP?path=http://localhost:8089/cards/games&title=Schedule");
        Fragment popup = home.getSupportFragmentManager().findFragmentByTag(CardsPopupDialogFragment.FRAGMENT_TAG);
        RecyclerView cards = (RecyclerView) find(popup.getChildFragmentManager()).getView();
        ViewGroup buttons = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_schedule_new_buttons_container);
        // The container holds two children, the empty button and the stub's own; only the second
        // needs to show its Tickets text.
        assertEquals(2, buttons.getChildCount());
        assertTrue(AppStart.visibleText(buttons).contains("Tickets"));
    }

    /** Repetition cards take turns: one whose source has no items is left out, and the card after it still comes first. */
    @Test
    public void repetitionCardsTakeTurnsPastOneWithNoItems() {
        // An empty Media element gives the NoneUrl source no items.
        server.put("/media/none/", "<Media></Media>");
        // Three repetition cards, each shown at most once: A1 on the empty source, A1 on the
        // latest media, and D1 on the schedule.
        server.put("/cards/repeat", "<CardsList><Sources>"
                + "<Source ContentType=\"Media\"><ID>NoneUrl</ID><Parameters><Path>http://localhost:8089/media/none/</Path></Parameters></Source>"
                + "<Source ContentType=\"Media\"><ID>MediaUrl</ID><Parameters><Path>http://localhost:8089/Media/Latest</Path></Parameters></Source>"
                + "<Source ContentType=\"GameSchedule\"><ID>GameScheduleUrl</ID><Parameters><Path>http://localhost:8089/schedule/cards</Path></Parameters></Source>"
                + "</Sources><Repetitions>" + repetitionCard("Media", "NoneUrl", "A1") + repetitionCard("Media", "MediaUrl", "A1")
                + repetitionCard("GameSchedule", "GameScheduleUrl", "D1") + "</Repetitions></CardsList>");
        AppCompatActivity home = (AppCompatActivity) AppStart.start(
                "yc://feature/CARDS_POPUP?path=http://localhost:8089/cards/repeat&title=Repeat");
        Fragment popup = home.getSupportFragmentManager().findFragmentByTag(CardsPopupDialogFragment.FRAGMENT_TAG);
        RecyclerView cards = (RecyclerView) find(popup.getChildFragmentManager()).getView();
        // The empty source's card is dropped, leaving 2 items: the MediaUrl A1 first, then the D1.
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(MediaA1ViewHolder.class, cards.findViewHolderForAdapterPosition(0).getClass());
        assertEquals(ScheduleD1ViewHolder.class, cards.findViewHolderForAdapterPosition(1).getClass());
    }

    /**
     * Builds one Single card of the given content type, source id and preset, with MaxRepetitions
     * 1.
     */
    private static String repetitionCard(String type, String source, String preset) {
        return "<Card CardType=\"Single\" ContentType=\"" + type + "\"><Parameters><SourceID>" + source + "</SourceID>"
                + "<MaxRepetitions>1</MaxRepetitions></Parameters><Style><Presets><Preset>" + preset + "</Preset></Presets></Style></Card>";
    }

    /**
     * Every schedule source built here points at the same /schedule/buttons path the tests put on
     * the server.
     */
    private static String scheduleSource(String id) {
        return "<Source ContentType=\"GameSchedule\"><ID>" + id + "</ID>"
                + "<Parameters><Path>http://localhost:8089/schedule/buttons</Path></Parameters></Source>";
    }

    /**
     * Builds one Single schedule card placed at the given inline position.
     */
    private static String scheduleCard(int position, String source, String preset) {
        return "<Card CardType=\"Single\" ContentType=\"GameSchedule\"><InlinePosition>" + position + "</InlinePosition>"
                + "<Parameters><SourceID>" + source + "</SourceID></Parameters><Style><Presets><Preset>" + preset + "</Preset></Presets></Style></Card>";
    }

    /**
     * Adds getLeft up the parent chain until card is reached, giving the x offset inside card. For
     * example, a view at left 10 in a row at left 20 gives 30. card must be an ancestor of view,
     * or the walk runs off the View tree and fails.
     */
    private static int left(View view, View card) {
        return view == card ? 0 : view.getLeft() + left((View) view.getParent(), card);
    }

    /**
     * The same walk as left, adding getTop to give the y offset inside card.
     */
    private static int top(View view, View card) {
        return view == card ? 0 : view.getTop() + top((View) view.getParent(), card);
    }
}
