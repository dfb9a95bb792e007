/*
 * Shows the two scores of the selected chart point in one text view, in the order homeFirst sets,
 * and clears the view whenever new data arrives.
 */
package com.belravel.nba.mobile.gamestats.gameflow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;

/** Shows the score at the selected moment ("away - home", or home first when homeFirst). */
public class ScoreViewGameFlowListener implements GameFlowCoordinator.GameFlowListener {

    private final TextView scoreView;
    private final boolean homeFirst;

    public ScoreViewGameFlowListener(Activity activity, View root, int scoreViewId, boolean homeFirst) {
        scoreView = root.findViewById(scoreViewId);
        this.homeFirst = homeFirst;
    }

    @Override
    public void onDataChanged(GameFlowData data) {
        if (scoreView != null) scoreView.setText("");
    }

    @Override
    public void onPointSelected(Point point) {
        if (scoreView != null) {
            // A point with home 54 and away 50 shows "54 - 50" when homeFirst and "50 - 54"
            // otherwise. Each score is the point's string as given, or empty when the attribute
            // was absent.
            scoreView.setText(homeFirst ? point.homeScore + " - " + point.awayScore
                    : point.awayScore + " - " + point.homeScore);
        }
    }
}
