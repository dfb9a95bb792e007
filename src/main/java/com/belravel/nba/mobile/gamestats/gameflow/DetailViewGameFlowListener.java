/*
 * Shows the description of the chart point the coordinator selects in one text view, and clears it
 * whenever new data arrives.
 */
package com.belravel.nba.mobile.gamestats.gameflow;

import android.view.View;
import android.widget.TextView;

import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;

/** Shows the selected play's description in a text view. */
public class DetailViewGameFlowListener implements GameFlowCoordinator.GameFlowListener {

    private final TextView detailView;

    public DetailViewGameFlowListener(View root, int detailViewId) {
        // An id not found under root leaves detailView null, and both callbacks then do nothing.
        detailView = root.findViewById(detailViewId);
    }

    @Override
    public void onDataChanged(GameFlowData data) {
        if (detailView != null) detailView.setText("");
    }

    @Override
    public void onPointSelected(Point point) {
        if (detailView != null) detailView.setText(point.description);
    }
}
