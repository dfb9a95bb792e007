package com.dranotix.tickets.base;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * A tickets screen with its own toolbar: once the content is set, the toolbar becomes the action
 * bar, with an up arrow.
 */
public abstract class TmxBaseActivity extends AppCompatActivity {

    @NonNull
    public abstract MaterialToolbar getToolbar();

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setSupportActionBar(getToolbar());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
