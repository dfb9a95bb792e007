package com.belravel.nba.mobile.gamestats.gameflow;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins a game flow chart (the view with id game_flow_view) to the views that follow it: hands them the
 * data, and the point under the finger as the chart is touched.
 */
public class GameFlowCoordinator {

    /** A view that follows the chart. */
    public interface GameFlowListener {
        void onDataChanged(GameFlowData data);

        void onPointSelected(Point point);
    }

    private final View flowView;
    private final boolean selectLastPoint;
    private final List<GameFlowListener> listeners = new ArrayList<>();
    private GameFlowData data;

    /**
     * @param activity        the hosting screen (may be null)
     * @param root            the view holding the chart
     * @param selectLastPoint whether new data selects its latest point at once
     */
    public GameFlowCoordinator(Activity activity, View root, boolean selectLastPoint) {
        flowView = root.findViewById(R.id.game_flow_view);
        this.selectLastPoint = selectLastPoint;
    }

    public void addListener(GameFlowListener listener) {
        listeners.add(listener);
    }

    public void setData(GameFlowData data) {
        this.data = data;
        if (flowView instanceof NewGameFlowView) {
            ((NewGameFlowView) flowView).setData(data);
        }
        for (GameFlowListener listener : listeners) {
            listener.onDataChanged(data);
        }
        if (selectLastPoint && data != null && !data.isEmpty()) {
            select(data.get(data.size() - 1));
        }
    }

    /** Selects the point nearest the touch across the chart's width. */
    public boolean handleTouchEvent(MotionEvent event) {
        if (data == null || data.isEmpty() || flowView == null || flowView.getWidth() == 0) {
            return false;
        }
        double x = Math.max(0, Math.min(1, event.getX() / flowView.getWidth()));
        Point nearest = data.get(0);
        for (Point p : data) {
            if (Math.abs(p.x - x) < Math.abs(nearest.x - x)) {
                nearest = p;
            }
        }
        select(nearest);
        return true;
    }

    private void select(Point point) {
        if (flowView instanceof NewGameFlowView) {
            ((NewGameFlowView) flowView).setSelectedPoint(point);
        }
        for (GameFlowListener listener : listeners) {
            listener.onPointSelected(point);
        }
    }

    public void showView() {
        if (flowView != null) flowView.setVisibility(View.VISIBLE);
    }

    public void hideView() {
        if (flowView != null) flowView.setVisibility(View.GONE);
    }
}
