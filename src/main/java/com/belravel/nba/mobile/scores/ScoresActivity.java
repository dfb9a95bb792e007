/*
 * Lists one week of scores as day header rows followed by game rows, with buttons that page to the
 * previous or next week. LoadingActivity drives the cycle: getLoadingId supplies weekId,
 * loadWithNode parses the result into ScoresData, and populate flattens it into the adapter and
 * clears scores_loading. Paging takes its week id from the loaded data, so it needs a completed
 * load. Tapping a game row opens its stats, logos are filled in as ImageCache delivers them, and a
 * segmented titlebar can switch to the team list.
 */
package com.belravel.nba.mobile.scores;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.schedule.TeamListActivity;
import com.belravel.nba.mobile.scores.data.Day;
import com.belravel.nba.mobile.scores.data.Game;
import com.belravel.nba.mobile.scores.data.ScoresData;
import com.belravel.nba.mobile.scores.list.ScoreAdapter;
import com.belravel.nba.mobile.scores.list.ScoreRow;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class ScoresActivity extends LoadingActivity implements AdapterView.OnItemClickListener, ImageCache.ImageCacheListener {
    /**
     * Id of the week to load; paging replaces it with data.weeks.previous or data.weeks.next.
     */
    private String weekId = "";

    private ListView list;
    private ScoreAdapter listAdapter;

    private ScoresData data;

    /**
     * Set when a page request starts and cleared in populate, so page taps are ignored until the
     * requested week is shown.
     */
    private boolean scores_loading;

    private String title;
    private boolean standalone;

    /**
     * Segmented titlebar buttons; they stay null unless populateTitlebar takes its segmented
     * branch.
     */
    private View titlebarLeft, titlebarRight;

    private View pageLeft, pageRight;
    private TextView week_label;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Standalone and Title are read before super.onCreate, so populateTitlebar finds them set
        // even if the superclass calls it from within onCreate.
        Node config = ConfigLoader.retrieveConfig("scores_config");
        standalone = config.getBooleanChildWithName("Standalone");
        title = config.getTextForChild("Title");

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.scores_activity);

        list = (ListView) findViewById(R.id.list);
        listAdapter = new ScoreAdapter(this);
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(this);

        pageLeft = findViewById(R.id.week_selecter_prev);
        pageLeft.setOnClickListener(this);
        pageRight = findViewById(R.id.week_selecter_next);
        pageRight.setOnClickListener(this);
        week_label = (TextView) findViewById(R.id.week_selecter_text);
    }

    @Override
    protected void loadWithNode(Node node) {
        data = new ScoresData(node);
    }

    @Override
    protected String getLoadingId() {
        return weekId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(Config.CANNED) {
            return;
        }
        // Header and game rows share the adapter. A day row has no game and opens nothing.
        ScoreRow schedrow = listAdapter.itemAtIndex(position);
        if (schedrow.game == null) {
            return;
        }
        Intent mIntent = new Intent(this, GameStatsTabActivity.class);
        mIntent.putExtra("YinzMenuActivity id param", schedrow.game.game_id);
        super.startActivity(mIntent);
    }

    @Override
    protected void populate() {
        DLog.v("Calling populate()");
        ArrayList<ScoreRow> items = new ArrayList<ScoreRow>();
        // Each Day adds a header row, then one row per Game. Two days with three games and one
        // game give six rows: day, game, game, game, day, game.
        for (Day day : data) {
            items.add(new ScoreRow(day));
            for (Game game : day) {
                DLog.v("Adding a day");
                items.add(new ScoreRow(game));
            }
        }
        listAdapter.setItems(items);


        list.invalidateViews();

        week_label.setText(data.week);

        // Clearing the flag here enables the page buttons again only after the new week is
        // displayed.
        scores_loading = false;
        super.hideSpinner();
    }

    @Override
    public void onClick(View v) {
        // titlebarRight is null outside the segmented titlebar, so this branch cannot match there.
        if(v.equals(titlebarRight)) {
            setSegButtons(Titlebar.Position.RIGHT);
            NavigationManager.replaceTopActivity(this, new Intent(this, TeamListActivity.class));
        }
        if(v.equals(pageLeft)) {
            // A page is requested only when no load is pending and the data names a neighbouring
            // week; an empty id leaves the button without effect.
            if (!scores_loading && data.weeks.previous.length() > 0) {
                scores_loading = true;
                weekId = data.weeks.previous;
                showSpinner();
                refresh(true, false);
            }
        } else if(v.equals(pageRight)) {
            if(!scores_loading && data.weeks.next.length() > 0) {
                scores_loading = true;
                weekId = data.weeks.next;
                showSpinner();
                refresh(true, false);
            }
        }

        // Every click, matched or not, also goes to the superclass handler.
        super.onClick(v);
    }

    @Override
    public synchronized void onImageRetreived(String url, final Bitmap image, Object tag) {
        if(tag instanceof Game) {
            final Game mGame = (Game) tag;
            // Rows are tagged with their game_id. If the row is off screen, this gives null and
            // the logo is skipped.
            final View row = list.findViewWithTag(mGame.game_id);

            // The away team's light logo URL selects the left logo view; any other URL goes to the
            // right one.
            final int id = url.equals(LogoFactory.logoUrl(mGame.away_team.triCode, LogoFactory.BackgroundType.LIGHT)) ? R.id.schedule_item_logo_left : R.id.schedule_item_logo_right;

            final Runnable mLogoRunner = new Runnable() {
                @Override
                public void run() {
                    if(row != null && image != null) {
                        format.formatImageView(row, id, image);
                        format.setViewVisibility(row, id, View.VISIBLE);
                    }
                }
            };
            // View updates are posted with runOnUiThread, so they run on the main thread whatever
            // thread delivers the image.
            runOnUiThread(mLogoRunner);
        }
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();

        // The segmented buttons replace the title only in the CFL app when it is not standalone,
        // and they start with the left segment selected.
        if(Config.isCFLApp() && !standalone) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            View segButtonsRoot = inflate.inflate(R.layout.cfl_schedule_titlebar_buttons, null);
            titlebar.setCenterView(segButtonsRoot);
            titlebarLeft = segButtonsRoot.findViewById(R.id.button_segmented_left);
            titlebarLeft.setOnClickListener(this);
            titlebarRight = segButtonsRoot.findViewById(R.id.button_segmented_right);
            titlebarRight.setOnClickListener(this);
            setSegButtons(Titlebar.Position.LEFT);
        } else if (TextUtils.isEmpty(mTitle)) {
            setTitle(title);
        }
    }

    /**
     * Keeps exactly one segment selected. It is reached only after populateTitlebar has created
     * both buttons.
     */
    private void setSegButtons(Titlebar.Position position) {
        switch (position) {
            case LEFT:
                titlebarLeft.setSelected(true);
                titlebarRight.setSelected(false);
                break;

            case RIGHT:
                titlebarLeft.setSelected(false);
                titlebarRight.setSelected(true);
                break;
        }
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_scores;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_SCORES;
    }

    @Override
    public boolean shouldAutoupdate() {
        return true;
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }
}
