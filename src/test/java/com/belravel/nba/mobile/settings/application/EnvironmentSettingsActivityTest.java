package com.belravel.nba.mobile.settings.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.nba.mobileapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hidden environment settings: a test environment sends its name in the environment header
 * (and is kept as TEST), Production sends none, and a custom endpoint goes out as the proxy header.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentSettingsActivityTest {

    @After
    public void clearHeaders() {
        ConnectionFactory.DEFAULT_HEADERS.remove("X-BelraVel-Environment");
        ConnectionFactory.DEFAULT_HEADERS.remove("X-BelraVel-Proxy");
    }

    @Test
    public void theChosenEnvironmentGoesOutInTheHeaders() {
        Context context = RuntimeEnvironment.getApplication();
        EnvironmentSettingsActivity screen = Robolectric.buildActivity(EnvironmentSettingsActivity.class,
                EnvironmentSettingsActivity.createIntent(context)).setup().get();
        Spinner spinner = screen.findViewById(R.id.environment_spinner);

        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
        assertEquals("Test", ConnectionFactory.DEFAULT_HEADERS.get("X-BelraVel-Environment"));
        assertEquals("TEST", context.getSharedPreferences("Url settings", Context.MODE_PRIVATE).getString("environment", null));

        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
        assertFalse(ConnectionFactory.DEFAULT_HEADERS.containsKey("X-BelraVel-Environment"));
        assertEquals("PROD", context.getSharedPreferences("Url settings", Context.MODE_PRIVATE).getString("environment", null));

        ((EditText) screen.findViewById(R.id.custom_endpoint)).setText("http://localhost:8089/proxy");
        screen.findViewById(R.id.enter_button).performClick();
        assertEquals("http://localhost:8089/proxy", ConnectionFactory.DEFAULT_HEADERS.get("X-BelraVel-Proxy"));
    }
}
