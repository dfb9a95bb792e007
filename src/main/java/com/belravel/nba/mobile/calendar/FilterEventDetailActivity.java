/*
 * Shows one venue event from the schedule as a plain vertical list of text rows. onCreate builds
 * the empty container, the loading base class fetches the node for getLoadingPath and
 * getLoadingId, loadWithNode keeps that node, and populate rebuilds the rows from it.
 */
package com.belravel.nba.mobile.calendar;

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

/**
 * A venue event of the schedule: loads /event/detail/&lt;id&gt; (the id under the menu activity's
 * "id param" extra) and shows its title, date, time and description.
 */
public class FilterEventDetailActivity extends LoadingActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, FilterEventDetailActivity.class);
    }

    private LinearLayout content;
    private Node event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_EVENT_DETAIL;
    }

    @Override
    protected String getLoadingId() {
        // idParam is a field of LoadingActivity; the detail that loads is the one with this id.
        return idParam;
    }

    @Override
    protected void loadWithNode(Node node) {
        event = node;
    }

    @Override
    protected void populate() {
        super.populate();
        // Nothing is drawn until both the loaded node and the container exist.
        if (event == null || content == null) return;
        // Clears the earlier rows so that a second populate does not add them twice.
        content.removeAllViews();
        for (String attr : new String[]{"Title", "Date", "Time", "Venue"}) {
            String value = event.getAttributeWithName(attr);
            // Rows follow the array's order, and a missing or empty attribute adds no row. The
            // title row is 22 and every other row is 16.
            if (!TextUtils.isEmpty(value)) content.addView(line(value, "Title".equals(attr) ? 22 : 16));
        }
        String description = event.getTextForChild("Description");
        if (!TextUtils.isEmpty(description)) content.addView(line(description, 14));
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
