/*
 * Builds a chart view and two text views by hand in one LinearLayout and wires a
 * GameFlowCoordinator to a detail listener and a score listener. It feeds the coordinator three
 * points and checks two things: setting data shows the last point, and a touch moves both text
 * views to the point nearest the finger. The views carry the ids that the coordinator and
 * listeners are given. The chart is laid out before the touch, so the touch has a width to be
 * placed against.
 */
package com.belravel.nba.mobile.gamestats.gameflow;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game flow chart: the latest moment is shown on new data, and a touch picks the moment nearest the finger. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowCoordinatorTest {

    /**
     * Three points in rising X. The score view shows the away score first, so the last point reads
     * 99 - 101 and the second reads 53 - 50.
     */
    private static final String FEED = "<GameFlow Id=\"g1\" State=\"F\">"
            + "<Point X=\"0.1\" H=\"0.1\" A=\"0.0\" Description=\"Q1 11:00 Layup\" HomeScore=\"2\" AwayScore=\"0\"/>"
            + "<Point X=\"0.5\" H=\"0.4\" A=\"0.5\" Description=\"Q2 00:10 Three\" HomeScore=\"50\" AwayScore=\"53\"/>"
            + "<Point X=\"0.9\" H=\"0.9\" A=\"0.8\" Description=\"Q4 00:01 Free throw\" HomeScore=\"101\" AwayScore=\"99\"/>"
            + "</GameFlow>";

    @Test
    public void touchSelectsTheNearestMomentForTheDetailAndScoreViews() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        NewGameFlowView chart = new NewGameFlowView(context);
        chart.setId(R.id.game_flow_view);
        TextView detail = new TextView(context);
        detail.setId(R.id.game_flow_detail_view);
        TextView score = new TextView(context);
        score.setId(R.id.game_flow_score_view);
        root.addView(chart);
        root.addView(detail);
        root.addView(score);
        // A 1000 by 100 px layout gives the chart a size. Without it, the touch position below
        // would have no width to be measured against.
        chart.layout(0, 0, 1000, 100);

        GameFlowCoordinator coordinator = new GameFlowCoordinator(null, root, true);
        coordinator.addListener(new DetailViewGameFlowListener(root, R.id.game_flow_detail_view));
        coordinator.addListener(new ScoreViewGameFlowListener(null, root, R.id.game_flow_score_view, false));
        // Setting data alone, before any touch, fills both text views from the last point.
        coordinator.setData(new GameFlowData(NodeFactory.nodeFromString(FEED)));
        assertEquals("Q4 00:01 Free throw", detail.getText().toString());
        assertEquals("99 - 101", score.getText().toString());

        long now = SystemClock.uptimeMillis();
        // A down event at x 420 on the 1000 px chart lies at 0.42 of its width. The expected pick
        // is the point at X 0.5, which is 0.08 away, against 0.32 from 0.1 and 0.48 from 0.9.
        coordinator.handleTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 420f, 50f, 0));
        assertEquals("Q2 00:10 Three", detail.getText().toString());
        assertEquals("53 - 50", score.getText().toString());
    }
}
