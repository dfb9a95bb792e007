package com.belravel.nba.mobile.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.nba.mobile.draft.results.data.HomeDraftData;
import com.belravel.nba.mobile.draft.results.data.Pick;

/** The draft page of the home headline carousel: one line per pick of the home feed's draft data. */
public class DraftHeadlineView extends LinearLayout {

    public DraftHeadlineView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DraftHeadlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Replaces the shown picks with these (called again when the draft data refreshes). */
    public void populate(HomeDraftData draftData) {
        removeAllViews();
        for (Pick pick : draftData) {
            TextView row = new TextView(getContext());
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(pick.overall)) text.append(pick.overall).append(". ");
            if (!TextUtils.isEmpty(pick.tricode)) text.append(pick.tricode).append(' ');
            text.append(pick.made && pick.title != null ? pick.title : "");
            row.setText(text.toString().trim());
            addView(row);
        }
    }
}
