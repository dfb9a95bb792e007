/*
 * newInstance stores the game id and a string-resource path in the fragment's arguments, and
 * getLoadingPath reads that path back for the GameLoadingFragment load. loadWithNode keeps the
 * loaded node as the data, and populate rebuilds the table views from it. onCreateView must have
 * run before populate can draw, because populate returns while the container is null. After
 * drawing, a parent fragment that implements LoadingCompleteListener is told with TAG.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobileapp.R;

/**
 * A game tab that shows a stats feed as tables: each &lt;Table Title=""&gt; of the feed becomes a
 * titled table whose rows are its children (&lt;Header .../&gt;, &lt;Row .../&gt;, &lt;Play .../&gt; …), one cell
 * per attribute in feed order; a feed without tables shows its own children as rows. The team
 * stats tab loads the game's team stats; the other stat tabs load their own path.
 */
public class BoxScoreTabFragment extends GameLoadingFragment<Node> {
    public static final String TAG = "BoxScoreTabFragment";
    static final String ARG_LOADING_PATH = "ARG_LOADING_PATH";
    /**
     * Passed to the superclass and checked in populate, so only this fragment's own load type
     * redraws the tables.
     */
    private static final int TYPE = 301;

    /**
     * The vertical container inside the scroll view; null until onCreateView runs.
     */
    private LinearLayout tables;

    public static BoxScoreTabFragment newInstance(String gameId) {
        return newInstance(new BoxScoreTabFragment(), gameId, R.string.LOADING_PATH_GAMESTATS_TEAMS);
    }

    /** Gives a tab the game id and the string resource of the path it loads. */
    public static <F extends BoxScoreTabFragment> F newInstance(F fragment, String gameId, int loadingPath) {
        // The fragment passed in is returned with its arguments set, so subclasses such as
        // DriveFragment keep their own type; the arguments survive fragment recreation.
        Bundle args = new Bundle();
        args.putSerializable(ARG_GAME_ID, gameId);
        args.putInt(ARG_LOADING_PATH, loadingPath);
        fragment.setArguments(args);
        return fragment;
    }

    public BoxScoreTabFragment() {
        super(TYPE);
    }

    @Override
    protected int getLoadingPath() {
        // Bundle.getInt gives 0 when the key is missing, and no resource id is 0, so an unset path
        // falls back to the team stats path.
        int path = getArguments() != null ? getArguments().getInt(ARG_LOADING_PATH) : 0;
        return path != 0 ? path : R.string.LOADING_PATH_GAMESTATS_TEAMS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        tables = new LinearLayout(inflater.getContext());
        tables.setOrientation(LinearLayout.VERTICAL);
        tables.setPadding(UiUtils.dpToPixels(8), 0, UiUtils.dpToPixels(8), 0);
        scroll.addView(tables);
        return scroll;
    }

    @Override
    protected void loadWithNode(int type, Node node) {
        setData(node);
    }

    @Override
    protected void populate(int type) {
        super.populate(type);
        // super.populate always runs first; this then returns quietly for another type, before the
        // view exists, or before data has loaded.
        if (type != TYPE || tables == null || getData() == null) return;
        // Clearing first keeps a repeated populate, such as one after a reload, from stacking
        // duplicate tables.
        tables.removeAllViews();
        Node root = getData();
        // With Table children each one is a titled table; otherwise the root's own children form
        // one table under the root's Title.
        if (root.hasChildWithName("Table")) {
            for (Node table : root.getChildrenWithName("Table")) {
                addTable(table.getAttributeWithName("Title"), table);
            }
        } else {
            addTable(root.getAttributeWithName("Title"), root);
        }
        Fragment parent = getParentFragment();
        if (parent instanceof LoadingCompleteListener) {
            ((LoadingCompleteListener) parent).onLoadingComplete(TAG);
        }
    }

    private void addTable(String title, Node table) {
        if (title != null && !title.isEmpty()) {
            tables.addView(cell(title, true, 18));
        }
        for (Node row : table.getAllChildren()) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            // Only a Header row is bold; every other element name, such as Row or Play, is a
            // normal row.
            boolean header = "Header".equals(row.name);
            for (String value : row.attributes.values()) {
                // Width 0 with weight 1 splits the row evenly among the attribute cells.
                line.addView(cell(value, header, 14), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            if (row.text != null && !row.text.trim().isEmpty()) {
                // A text cell gets weight 2: with three attributes and text the weights sum to
                // 1+1+1+2 = 5, so the text takes 2/5 of the row.
                line.addView(cell(row.text.trim(), header, 14), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
            }
            tables.addView(line);
        }
    }

    /**
     * Titles use 18sp and row cells 14sp; bold marks titles and header cells.
     */
    private TextView cell(String text, boolean bold, int sp) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextSize(sp);
        cell.setTextColor(Color.BLACK);
        cell.setPadding(UiUtils.dpToPixels(4), UiUtils.dpToPixels(4), UiUtils.dpToPixels(4), UiUtils.dpToPixels(4));
        if (bold) cell.setTypeface(Typeface.DEFAULT_BOLD);
        return cell;
    }
}
