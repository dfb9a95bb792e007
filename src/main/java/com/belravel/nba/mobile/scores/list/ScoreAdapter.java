/*
 * Turns a flat list of ScoreRow entries into list rows of two kinds: a row whose game is null is a
 * day heading, and any other row is a game. setItems swaps in a whole new list and asks the list
 * view to redraw. getItemViewType and isEnabled both test that same null check, so a heading view
 * is only ever recycled as a heading and heading rows can't be tapped. getView fills a recycled or
 * newly inflated game view from the Game's two teams and its status line.
 */
package com.belravel.nba.mobile.scores.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobile.scores.data.Game;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * The scores list: day headings and game rows. A game row is tagged with its game id, and its
 * team logos are fetched through the image cache for the context (when it listens for images),
 * with the game as the cookie.
 */
public class ScoreAdapter extends BaseAdapter {

    /**
     * View type ids must lie in 0..getViewTypeCount()-1, so with two types they are 0 and 1.
     */
    private static final int TYPE_DAY = 0;
    private static final int TYPE_GAME = 1;

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Starts empty so getCount is 0 before setItems runs; setItems keeps the caller's list itself,
     * not a copy.
     */
    private ArrayList<ScoreRow> items = new ArrayList<>();

    public ScoreAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<ScoreRow> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ScoreRow itemAtIndex(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: rows [heading, game, game] give types 0, 1, 1, so the convertView handed to
        // getView always matches the row's kind and the casts below hold.
        return items.get(position).game == null ? TYPE_DAY : TYPE_GAME;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headings are disabled, so only game rows respond to clicks.
        return items.get(position).game != null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreRow row = items.get(position);
        if (row.game == null) {
            // The heading layout is cast straight to TextView, so its root view must be a
            // TextView.
            TextView heading = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.score_heading, parent, false));
            heading.setText(row.day.label);
            return heading;
        }
        View view = convertView != null ? convertView : inflater.inflate(R.layout.score_view, parent, false);
        Game game = row.game;
        // The tag lets a click handler read the game id from the row view alone.
        view.setTag(game.game_id);
        setText(view, R.id.schedule_item_left_team, game.away_team.name);
        setText(view, R.id.schedule_item_left_team_record, game.away_team.record);
        setText(view, R.id.schedule_item_left_team_score, game.away_team.score);
        setText(view, R.id.schedule_item_right_team, game.home_team.name);
        setText(view, R.id.schedule_item_right_team_record, game.home_team.record);
        setText(view, R.id.schedule_item_right_team_score, game.home_team.score);
        setText(view, R.id.schedule_item_left_time, game.status);
        // Logos are requested only when the adapter was built with a context that implements the
        // listener.
        if (context instanceof ImageCache.ImageCacheListener) {
            ImageCache.ImageCacheListener listener = (ImageCache.ImageCacheListener) context;
            ImageCache.retreiveImage(null, LogoFactory.logoUrl(game.away_team.triCode, LogoFactory.BackgroundType.LIGHT), listener, game);
            ImageCache.retreiveImage(null, LogoFactory.logoUrl(game.home_team.triCode, LogoFactory.BackgroundType.LIGHT), listener, game);
        }
        return view;
    }

    /**
     * A missing child, or one that isn't a TextView, is skipped, so a layout without one of these
     * ids still binds.
     */
    private static void setText(View view, int id, String text) {
        View child = view.findViewById(id);
        if (child instanceof TextView) {
            ((TextView) child).setText(text);
        }
    }
}
