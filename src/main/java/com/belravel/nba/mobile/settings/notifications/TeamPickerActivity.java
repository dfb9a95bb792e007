/*
 * Builds a scrolling list of checkboxes in code, one per Team node of the teams_d config, each
 * checked when the push preferences already hold that team's Id. Toggling a box writes straight to
 * those preferences: unchecking removes the entry, and checking stores the team's default tags
 * looked up by its TriCode. If the config can't be loaded, the screen stays an empty scroll view.
 */
package com.belravel.nba.mobile.settings.notifications;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.activity.ComponentActivity;

import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;

import java.util.ArrayList;

/**
 * Team notifications: one row per team of the "teams_d" config. A checked team keeps, in the push
 * preferences under its Id, the comma list of its enabled tag ids, which BetterC2DMManager reads
 * into its team tag map; unchecking removes the entry.
 */
public class TeamPickerActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("TEAM NOTIFICATIONS");
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);

        // Read once here and captured by every listener below, so all boxes edit the same
        // preferences.
        final SharedPreferences prefs = BetterC2DMManager.getPreferences(this);
        Node config = ConfigLoader.retrieveConfig("teams_d");
        if (config == null) {
            return;
        }
        for (Node team : config.getChildrenWithName("Team")) {
            final String id = team.getAttributeWithName("Id");
            final String tricode = team.getAttributeWithName("TriCode");
            CheckBox row = new CheckBox(this);
            row.setText(team.getAttributeWithName("FullName"));
            // Only the key's presence decides the checked state, so a team saved with an empty tag
            // list still shows as checked.
            row.setChecked(prefs.contains(id));
            row.setOnCheckedChangeListener((button, checked) -> {
                if (!checked) {
                    prefs.edit().remove(id).apply();
                    return;
                }
                ArrayList<String> enabled = new ArrayList<>();
                // Example: tags A (on by default), B (off) and C (on) store "A,C". Each default
                // tag object is also marked enabled.
                for (NotificationTag tag : BetterC2DMManager.getTeamTagData(tricode)) {
                    if (tag.enabled_by_default) {
                        tag.enabled = true;
                        enabled.add(tag.tag_id);
                    }
                }
                prefs.edit().putString(id, TextUtils.join(",", enabled)).apply();
            });
            list.addView(row);
        }
    }
}
