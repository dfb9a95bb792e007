/*
 * Hosts a single box score tab fragment in a plain frame built in code, pointed at the draft
 * results loading path.
 */
package com.belravel.nba.mobile.draft.results;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreTabFragment;
import com.belravel.nba.mobileapp.R;

/** The draft's results: the picks so far (/draft/results/) as a table, opened from the home screen's draft headline. */
public class DraftResultsActivity extends YinzMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The frame needs an id so the fragment transaction below can name it as the container.
        content.setId(View.generateViewId());
        setContentView(content);
        // The fragment is added only on first creation. When the activity is recreated from saved
        // state, the fragment manager brings back the fragment it already held, and adding another
        // would show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(content.getId(), BoxScoreTabFragment.newInstance(new BoxScoreTabFragment(), null, R.string.LOADING_PATH_DRAFT_RESULTS))
                    .commit();
        }
    }
}
