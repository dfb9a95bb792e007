/*
 * Shows one player's page: the id travels in the launch intent, the overrides give LoadingActivity
 * the player path and that id, loadWithNode keeps the loaded node, and populate turns it into a
 * large name line followed by one line for each other attribute. The stored node is the state
 * those two callbacks share.
 */
package com.belravel.nba.mobile.statistics.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobileapp.R;

import java.util.Map;

/**
 * A player's page: loads /player/&lt;id&gt; (&lt;Player Id="" Name="" Number="" Position="" .../&gt;)
 * and shows the player's name and each other attribute the feed gives.
 */
public class PlayerActivity extends LoadingActivity {

    public static final String EXTRA_PLAYER_ID = "PlayerActivity player id";

    public static Intent getIntent(Context context, String playerId) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(EXTRA_PLAYER_ID, playerId);
        return intent;
    }

    private String playerId;
    private Node player;
    private LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that getLoadingId already has the id if the base class
        // asks for it while it is being created.
        playerId = getIntent().getStringExtra(EXTRA_PLAYER_ID);
        super.onCreate(savedInstanceState);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_PLAYER;
    }

    @Override
    protected String getLoadingId() {
        return playerId;
    }

    @Override
    protected void loadWithNode(Node node) {
        player = node;
    }

    @Override
    protected void populate() {
        super.populate();
        // populate can run before a load has stored a node, or before content exists, since
        // content is only built after super.onCreate; either case draws nothing.
        if (player == null || content == null) return;
        content.removeAllViews();
        String name = player.getAttributeWithName("Name");
        if (!TextUtils.isEmpty(name)) {
            content.addView(line(name, 22));
        }
        // Name is already the heading and Id is skipped, so an attribute Number="23" becomes the
        // line "Number: 23"; lines follow the attribute map's iteration order.
        for (Map.Entry<String, String> e : player.attributes.entrySet()) {
            if (!"Name".equals(e.getKey()) && !"Id".equals(e.getKey())) {
                content.addView(line(e.getKey() + ": " + e.getValue(), 16));
            }
        }
    }

    private TextView line(String text, int sp) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(Color.BLACK);
        tv.setPadding(24, 12, 24, 12);
        return tv;
    }
}
