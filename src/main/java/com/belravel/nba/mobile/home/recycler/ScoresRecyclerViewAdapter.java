/*
 * Holds an array of rows and makes one of two kinds of view for them: a bare ImageView for ads,
 * and an inflated score_view layout for games. Games come either as ScoresGame rows from the
 * scores feed or as GameItem rows from a schedule, and both are written through the same bind
 * helper, with the away team on the left and the home team on the right. Click handlers capture
 * the row's game id or ad when they are bound. Ad taps are logged to analytics before their link
 * is opened.
 */
package com.belravel.nba.mobile.home.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.gamestats.scores.ScoresGame;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.squareup.picasso.Picasso;

/**
 * The home screen's scores and games lists: a row per game of the scores feed (ScoresGame) or of
 * the team's schedule (GameItem), with inline ads (AdItem) between them. Tapping a game opens its
 * game screen; tapping an ad opens its link.
 */
public class ScoresRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A row of the list. */
    public interface Item {
    }

    /** A game of the team's schedule. */
    public static class GameItem implements Item {
        /**
         * The schedule entry shown in this row; which side the team is drawn on depends on its
         * home flag.
         */
        public final ScheduleGameStats game;

        public GameItem(ScheduleGameStats game) {
            this.game = game;
        }
    }

    /** An inline ad between the games. */
    public static class AdItem implements Item {
        public final AdsData.Ad ad;

        public AdItem(AdsData.Ad ad) {
            this.ad = ad;
        }
    }

    /**
     * Only two view types exist: any row that is not an AdItem, including a ScoresGame, is drawn
     * as a game row.
     */
    private static final int TYPE_GAME = 0;
    private static final int TYPE_AD = 1;

    private final Context context;
    private final Activity activity;
    private final String major;
    private final String leagueParam;
    /**
     * Never null: it starts empty, and setGames replaces null with an empty array, so getItemCount
     * returns 0 rather than failing.
     */
    private Item[] games = new Item[0];

    public ScoresRecyclerViewAdapter(Context context, Activity activity, String major, String leagueParam) {
        this.context = context;
        this.activity = activity;
        this.major = major;
        this.leagueParam = leagueParam;
    }

    public void setGames(Item[] games) {
        this.games = games == null ? new Item[0] : games;
    }

    /** Lets go of what the list holds on to once its screen is gone (the host activity's games). */
    public void removeSubscriptions() {
        // Swaps in an empty array so the adapter no longer references the rows it was given.
        games = new Item[0];
    }

    @Override
    public int getItemCount() {
        return games.length;
    }

    @Override
    public int getItemViewType(int position) {
        return games[position] instanceof AdItem ? TYPE_AD : TYPE_GAME;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            // Ad rows span the full width, and adjustViewBounds lets the height follow the image's
            // aspect ratio.
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(image) { };
        }
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_view, parent, false);
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = games[position];
        View row = holder.itemView;
        if (item instanceof AdItem) {
            final AdsData.Ad ad = ((AdItem) item).ad;
            // An image is loaded only when the ad has an image URL.
            if (!TextUtils.isEmpty(ad.image_url)) {
                Picasso.get().load(ad.image_url).into((ImageView) row);
            }
            row.setOnClickListener(v -> {
                // The click is logged even when the ad has no clickthrough URL to open.
                AnalyticsManager.registerInlineClickEvent(major, leagueParam, ad.id, context.getString(R.string.app_id));
                if (!TextUtils.isEmpty(ad.clickthrough_url)) {
                    YCUrlResolver.get().resolveUrl(ad.clickthrough_url, activity, URLResolver.LaunchType.PUSH_TOP);
                }
            });
            return;
        }
        // Final so that the click listener below can capture it.
        final String gameId;
        if (item instanceof ScoresGame) {
            ScoresGame game = (ScoresGame) item;
            gameId = game.game_id;
            // In the scores feed the away team is always on the left and the home team on the
            // right.
            bind(row, game.away_team.name, game.away_team.record, game.away_team.score,
                    game.home_team.name, game.home_team.record, game.home_team.score, game.status);
        } else {
            ScheduleGameStats game = ((GameItem) item).game;
            gameId = game.id;
            // A final game shows its result; any other game shows its date and time joined by a
            // space.
            String status = game.type == ScheduleGameStats.Type.FINAL ? game.result : game.date_formatted + " " + game.time_formatted;
            // At home the opponent is the away side and goes on the left; on the road the team
            // goes on the left. In both cases awayScore is on the left and homeScore is on the
            // right.
            if (game.home) {
                bind(row, game.opponent, game.opponentRecord, game.awayScore, game.team.name, game.team.record, game.homeScore, status);
            } else {
                bind(row, game.team.name, game.team.record, game.awayScore, game.opponent, game.opponentRecord, game.homeScore, status);
            }
        }
        row.setOnClickListener(v -> {
            Intent intent = new Intent(activity, GameStatsTabActivity.class);
            // The game id is passed to GameStatsTabActivity under this extra key.
            intent.putExtra("YinzMenuActivity id param", gameId);
            activity.startActivity(intent);
        });
    }

    private static void bind(View row, String leftTeam, String leftRecord, String leftScore,
                             String rightTeam, String rightRecord, String rightScore, String status) {
        text(row, R.id.schedule_item_left_team, leftTeam);
        text(row, R.id.schedule_item_left_team_record, leftRecord);
        text(row, R.id.schedule_item_left_team_score, leftScore);
        text(row, R.id.schedule_item_right_team, rightTeam);
        text(row, R.id.schedule_item_right_team_record, rightRecord);
        text(row, R.id.schedule_item_right_team_score, rightScore);
        // The status text goes into the left time view.
        text(row, R.id.schedule_item_left_time, status);
    }

    private static void text(View row, int id, String value) {
        TextView view = row.findViewById(id);
        // A view missing from the layout is skipped, so a row without one of these ids still
        // binds.
        if (view != null) view.setText(value);
    }
}
