/*
 * Opens an authorization URL in a Custom Tab and turns what comes back into an activity result for
 * its caller. onCreate reads optional headers and the URL from the intent, and it launches the tab
 * only on a fresh start. The redirect arrives through onNewIntent, which returns RESULT_OK with
 * that intent unless its error parameter is user_cancel. The shouldCloseCustomTab flag is kept
 * across recreation by onSaveInstanceState, and it lets onResume tell the first resume apart from
 * a later return, which it reports as RESULT_CANCELED.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.example.verticalvideo.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class OAuthInternalBrowserActivity extends YinzMenuActivity
{
    public static final String EXTRA_AUTH_URL = "Authenticate Code URL";
    public static final String EXTRA_HEADERS = "headers";
    private static final String STATE_CLOSE_CUSTOM_TAB = "close_custom_tab";
    private String authUrl;
    /**
     * False until the first onResume sets it; if it is already true on a resume, the user came
     * back without a redirect and the activity cancels.
     */
    private boolean shouldCloseCustomTab;
    private HashMap<String, String> headers = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Get headers
        if(intent.hasExtra(EXTRA_HEADERS))
        {
            headers = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_HEADERS);
        }

        if(intent.hasExtra(EXTRA_AUTH_URL))
        {
            authUrl = intent.getStringExtra(EXTRA_AUTH_URL);
            // Launching only when there is no saved state keeps a recreated activity from opening
            // a second tab; instead, the flag saved before recreation is restored.
            if(savedInstanceState == null)
            {
                launchUrl(authUrl);
            }
            else
            {
                shouldCloseCustomTab = savedInstanceState.getBoolean(STATE_CLOSE_CUSTOM_TAB);
            }
        }
        showSpinner();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Log.d("AuthenticateCode", "onResume() called, close custom tab ["+shouldCloseCustomTab+"]");
        if(shouldCloseCustomTab)
        {
            setResult(RESULT_CANCELED);
            finish();
        }
        // Trace: after the launch, the first resume sees false and sets true. Closing the tab
        // resumes again with true, so the result is RESULT_CANCELED.
        shouldCloseCustomTab = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_CLOSE_CUSTOM_TAB, shouldCloseCustomTab);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        String error = Objects.requireNonNull(intent.getData()).getQueryParameter("error");
        // A missing error parameter, or any error other than user_cancel (compared ignoring case),
        // counts as success, so the caller receives the redirect intent and reads its query
        // itself.
        if(TextUtils.isEmpty(error) || !error.equalsIgnoreCase("user_cancel")){
            setResult(RESULT_OK, intent);
        }else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void launchUrl(String url)
    {
        postHideSpinner();
        if(!TextUtils.isEmpty(url))
        {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.team_primary));
            builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.team_primary));
            CustomTabsIntent tabsIntent = builder.build();

            // The headers are copied into a Bundle under Browser.EXTRA_HEADERS, which asks the
            // browser to add them to the request for the URL.
            if (this.headers != null) {
                Bundle additionalHeaders = new Bundle();
                for (Map.Entry<String, String> header : this.headers.entrySet()) {
                    additionalHeaders.putString(header.getKey(), header.getValue());
                }
                tabsIntent.intent.putExtra(Browser.EXTRA_HEADERS, additionalHeaders);
            }
            tabsIntent.launchUrl(this, Uri.parse(url));
        }
    }

    @Override
    public String getAnalyticsMajorString()
    {
        return "OAUTH_LOGIN";
    }

}
