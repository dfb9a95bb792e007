package com.belravel.nba.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.recycler.ViewHolderCache;
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardSurveyG35ViewHolder;
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC8ViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleH10BViewHolder;
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF19ViewHolder;
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF37ViewHolder;
import com.belravel.nba.mobile.statistics.player.data.PlayerData;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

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
        // 50 single media cards (A1 … C3I), then A11 and A14 as carousels, then B22 (GameBox): each shows its first
        // item's title; the cards that list items (A11, A14, B11 and the two carousels) also show the second item's.
        // Last, A1, B1 and C1 of Stories: the media holders leave a card without a media item unbound.
        String[] texts = new String[56];
        java.util.Arrays.fill(texts, "Practice highlights");
        for (int listing : new int[] {6, 8, 25, 50, 51}) {
            texts[listing] = "Post-game radio";
        }
        texts[52] = "Visiting Team 104";
        texts[53] = texts[54] = texts[55] = "";
        check("media", texts);
    }

    @Test
    public void gamePresetsShowTheirData() {
        // Schedule D1 D2 D12 D14 D21 D26 D19; box D1B D8B D10 D11 D13 E1 E2 E6 E8 E23B; team E21 E22 (Compose: no
        // TextViews); D20 D33 D34; sport E25, E26S E26 (thumbnails,
        // no texts); leaders E7 (box) E7T (team); countdown E23.
        check("games", "Mountain", "VIS", "56", "LKS", "RIV", "Valley", "HBR",
                "Visitors", "104", "Next Game", "Visiting Team", "VIS", "Visiting Team", "Three-point jumper", "Zed Adams",
                "11-12", "DAYS", "", "", "Coast", "October 2030", "Jay Rivers", "3x3 Basketball", "", "", "Game leaders", "Al Brooks",
                "Season opener");
    }

    /** A calendar card (D33) with a path of its own binds before its data has loaded, and shows it once loaded. */
    @Test
    public void aCalendarCardShowsTheDataOfItsOwnPath() {
        server.put("/cards/presets/calendar/", "<CardsList><Cards><Card CardType=\"Single\" ContentType=\"EventCalendar\"><InlinePosition>0"
                + "</InlinePosition><Parameters><Path>http://localhost:8089/cards/presets/games/data/calendar</Path></Parameters>"
                + "<Style><Presets><Preset>D33</Preset></Presets></Style></Card></Cards></CardsList>");
        check("calendar", "October 2030");
    }

    @Test
    public void playerPresetsShowTheirData() {
        // "" where a card shows no TextView: F3, F45 and F45C show only the photo; F78, F79, F80, F21, F70 and F81 draw with Compose;
        // F50 and F51 show the story's thumbnail.
        check("players", "Zed Adams", "Zed Adams", "Zed Adams", "Zed Adams",
                "", "Last games", "Career averages", "Regular season", "Zed Adams", "State", "Quick guard", "Zed Adams",
                "", "", "", "",
                "Zed Adams", "Riverside", "Basketball", "Quick guard", "bkb",
                "114.2", "APG", "MOUNTAIN", "47.9", "37.2", "Al Brooks", "Cy Cole",
                "State", "Eighth season", "Pat Monroe", "", "Pat Monroe", "Captain", "", "",
                "W 112-104", "30/55", "12/31", "Z. Adams", "Al Brooks", "Ankle", "",
                "", "", "Game day", "Quick guard who runs the offense.", "PPG");
    }

    /** A player with neither a photo nor a hero photo still shows on the F7 and F71 player cards. */
    @Test
    public void playerCardsShowAPlayerWithoutPhotos() {
        server.put("/roster/nophoto", "<Roster><Player Id=\"p11\" Name=\"Zed Adams\" Number=\"0\" Position=\"G\"/></Roster>");
        StringBuilder feed = new StringBuilder("<CardsList><Sources>");
        for (String preset : new String[] {"F7", "F71"}) {
            feed.append("<Source ContentType=\"Roster\"><ID>").append(preset)
                    .append("</ID><Parameters><Path>http://localhost:8089/roster/nophoto</Path></Parameters></Source>");
        }
        feed.append("</Sources><Cards>");
        for (String preset : new String[] {"F7", "F71"}) {
            feed.append("<Card CardType=\"Single\" ContentType=\"Roster\"><Parameters><SourceID>").append(preset)
                    .append("</SourceID></Parameters><Style><Presets><Preset>").append(preset).append("</Preset></Presets></Style></Card>");
        }
        server.put("/cards/presets/nophoto/", feed.append("</Cards></CardsList>").toString());
        check("nophoto", "Zed Adams", "Zed Adams");
    }

    /** The profile, loyalty and leaderboard cards are a signed-in user's: one signs in on the sign-on stand-in first. */
    @Test
    public void morePresetsShowTheirData() throws Exception {
        signOn.addAccount("fan@example.com", "Secret123");
        RegistrationData account = new RegistrationData(AuthenticationType.BELRAVEL);
        account.setEmail("fan@example.com");
        account.setPassword("Secret123");
        BelravelAccountManager.authenticateUser(AuthenticationType.BELRAVEL, null, account);
        for (int i = 0; i < 50 && !BelravelAccountManager.isUserAuthenticated(); i++) {
            AppStart.settle();
        }
        // Events H1-H36; the G38 survey is drawn by Compose and the H49 ticket by images, so they have no text to read (the G1 ad
        // card is CardListFragmentTest's).
        check("more", "Fan Fest", "Fan Fest", "Fan Fest", "Fan Fest", "Fan Fest", "Fan Fest", "Fan Fest", "Fan Fest",
                "Fan Fest", "Fan Fest", "Mountain Arena", "Field Goal %", "101-98", "Rebounds", "Z. Adams", "VIS @ HOM",
                "Points", "Game Flow", "Zed Adams", "Dana Reyes", "Light rain", "60%", "Light rain", "12°",
                "Half-price hot dogs", "", "Season ticket holder", "Season ticket holder", "", "Home opener vs Mountain",
                "Alex Morgan", "Welcome, Alex", "Good to see you, Alex", "Your device", "Gates open", "Version",
                "Medium", "Auto refresh", "Nurse", "Jordan Lee", "Opening Night", "Opening Night", "Road Warrior",
                "2,450", "Tickets and Offers", "Game Start", "Your Jersey", "Who is tonight's MVP?");
        // A tap on the G35 survey's second choice sends that answer to the survey server (the content stand-in).
        server.put("/media/feedback/submit/g35-mvp", "");
        AppCompatActivity home = (AppCompatActivity) ((BaseApplication) RuntimeEnvironment.getApplication()).getCurrentActivity();
        RecyclerView cards = (RecyclerView) CardListFragmentTest.find(home.getSupportFragmentManager()
                .findFragmentByTag(CardsPopupDialogFragment.FRAGMENT_TAG).getChildFragmentManager()).getView();
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (cards.getChildViewHolder(card) instanceof CardSurveyG35ViewHolder) {
                ((ViewGroup) card.findViewById(R.id.card_feedback_vertical_container)).getChildAt(1).performClick();
            }
        }
        String sent = "";
        for (int i = 0; i < 50 && sent.isEmpty(); i++) {
            Thread.sleep(100);
            sent = get("/media/feedback/submit/g35-mvp");
        }
        assertTrue(sent, sent.contains("\"choiceId\":\"dana\""));
        // A tap on G50's away selector (card 14, home team's five first) hides the home five and shows the visitors'.
        cards.scrollToPosition(14);
        ShadowLooper.idleMainLooper();
        View g50 = cards.findViewHolderForAdapterPosition(14).itemView;
        g50.findViewById(R.id.card_starting_5_away_team_selector).performClick();
        String shown = String.join("\n", AppStart.visibleText(g50));
        assertTrue(shown, shown.contains("I. Park") && !shown.contains("Z. Adams"));
    }

    /** A Stack card of two items shows an item on every page the pager keeps, also after a swipe to the second. */
    @Test
    public void aTwoItemStackCardShowsAnItemOnEveryKeptPage() {
        server.put("/cards/presets/stack/", "<CardsList><Sources><Source ContentType=\"Media\"><ID>S</ID><Parameters><Path>"
                + "http://localhost:8089/cards/presets/media/data/</Path></Parameters></Source></Sources><Cards><Card CardType=\"Stack\" "
                + "ContentType=\"Media\"><Parameters><SourceID>S</SourceID></Parameters><Style><Presets><Preset>A11</Preset></Presets>"
                + "</Style></Card></Cards></CardsList>");
        check("stack", "Practice highlights");
        AppCompatActivity home = (AppCompatActivity) ((BaseApplication) RuntimeEnvironment.getApplication()).getCurrentActivity();
        RecyclerView cards = (RecyclerView) CardListFragmentTest.find(home.getSupportFragmentManager()
                .findFragmentByTag(CardsPopupDialogFragment.FRAGMENT_TAG).getChildFragmentManager()).getView();
        ViewPager pager = (ViewPager) ((ViewGroup) cards.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.card_new_carousel_viewpager_container)).getChildAt(0);
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertEquals("page " + pager.getChildAt(i).getTag(), 1, ((ViewGroup) pager.getChildAt(i)).getChildCount());
        }
    }

    /** An F19 bio card that showed a player without a long bio offers the next player's long bio. */
    @Test
    public void aRecycledBioCardExpandsTheNextPlayersLongBio() {
        View view = inflate(R.layout.card_player_stats_f19);
        CardPlayerStatsF19ViewHolder holder = new CardPlayerStatsF19ViewHolder(view, null, new ViewHolderCache());
        holder.bind(playerCard("<PlayerCard><Bio>Guard.</Bio></PlayerCard>"));
        holder.bind(playerCard("<PlayerCard><Bio>Guard.</Bio><LongBio>Guard for five seasons.</LongBio></PlayerCard>"));
        View seeMore = view.findViewById(R.id.card_player_stats_see_more_button);
        assertEquals(View.VISIBLE, seeMore.getVisibility());
        seeMore.performClick();
        assertEquals("Guard for five seasons.", ((TextView) view.findViewById(R.id.card_player_stats_bio)).getText().toString());
    }

    /** An F37 card that showed one overview stat shows both of the next player's two, with no divider after the last. */
    @Test
    public void aRecycledOverviewCardShowsBothOfTwoStats() {
        View view = inflate(R.layout.card_team_stats_f11);
        CardPlayerStatsF37ViewHolder holder = new CardPlayerStatsF37ViewHolder(view, null);
        holder.bind(playerCard("<PlayerCard/><OverviewStats><Stat Name=\"PPG\" Value=\"24.1\"/></OverviewStats>"));
        holder.bind(playerCard("<PlayerCard/><OverviewStats><Stat Name=\"PPG\" Value=\"24.1\"/><Stat Name=\"RPG\" Value=\"4.3\"/></OverviewStats>"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.card_team_stats_container2).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.card_team_stats_separator2).getVisibility());
    }

    /** A C8 media card fills its details under the image with the card's background colour. */
    @Test
    public void aC8CardFillsItsDetailsWithTheCardColour() {
        View view = inflate(R.layout.card_media_c8);
        new MediaC8ViewHolder(view, null).updateBackgroundAndBorderColor(Color.RED, Color.BLACK, 4, 4, 4, 4);
        GradientDrawable details = (GradientDrawable) view.findViewById(R.id.media_detail_container).getBackground();
        assertTrue(details.getColor() != null && details.getColor().getDefaultColor() == Color.RED);
    }

    /** An H10B card of a game the team plays away shows the away team's record on the away side, with its score. */
    @Test
    public void anAwayGameH10BCardShowsEachRecordOnItsTeamsSide() {
        View view = inflate(R.layout.card_schedule_h10);
        Card card = new Card(NodeFactory.nodeFromString("<Card CardType=\"Single\" ContentType=\"GameBox\"/>"));
        card.setData(Collections.singletonList(new BoxScoreData(NodeFactory.nodeFromString("<BoxScore Id=\"1\" IsHome=\"false\">"
                + "<HomeTeam TriCode=\"HOM\" Record=\"14-9\" Score=\"112\"/><AwayTeam TriCode=\"VIS\" Record=\"11-12\" Score=\"104\"/></BoxScore>"))));
        new ScheduleH10BViewHolder(view).bind(card);
        assertEquals("VIS @ HOM", ((TextView) view.findViewById(R.id.card_schedule_new_team_names)).getText().toString());
        assertEquals("11-12", ((TextView) view.findViewById(R.id.card_schedule_new_away_team_record)).getText().toString());
    }

    private static View inflate(int layout) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }

    private static Card playerCard(String player) {
        Card card = new Card(NodeFactory.nodeFromString("<Card CardType=\"Single\" ContentType=\"PlayerStats\"/>"));
        card.setData(Collections.singletonList(new PlayerData(NodeFactory.nodeFromString("<Player Id=\"p1\">" + player + "</Player>"))));
        return card;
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
            ShadowLooper.idleMainLooper();
            String shown = shown(cards, i);
            for (int tries = 0; tries < 5 && (shown == null || !shown.contains(texts[i])); tries++) {
                // The card loads what it shows when it binds: its loads finish first, in more rounds on a busy machine.
                AppStart.settle();
                shown = shown(cards, i);
            }
            assertTrue(group + " card " + i + ": " + shown, shown != null && shown.contains(texts[i]));
        }
    }

    private static String shown(RecyclerView cards, int position) {
        RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(position);
        return card == null ? null : String.join("\n", AppStart.visibleText(card.itemView));
    }
}
