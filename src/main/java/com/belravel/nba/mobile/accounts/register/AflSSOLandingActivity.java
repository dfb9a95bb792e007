package com.belravel.nba.mobile.accounts.register;

import android.content.Intent;
import android.os.Bundle;

import com.belravel.nba.mobile.accounts.SSOLandingActivity;

/**
 * The sign-in landing page of an AFL-style gated feature: the same landing page, opened with the
 * feature id and link under its own extras, which are handed to the landing page's extras.
 */
public class AflSSOLandingActivity extends SSOLandingActivity {

    public static final String EXTRA_FEATURE_ID = "AflSSOLandingActivity Extra Feature Id";
    public static final String EXTRA_YC_URL = "AflSSOLandingActivity Extra YC Url";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_FEATURE_ID)) {
            intent.putExtra(SSOLandingActivity.EXTRA_FEATURE_ID, intent.getStringExtra(EXTRA_FEATURE_ID));
        }
        if (intent.hasExtra(EXTRA_YC_URL)) {
            intent.putExtra(SSOLandingActivity.EXTRA_FEATURE_YC_URL, intent.getStringExtra(EXTRA_YC_URL));
        }
        super.onCreate(savedInstanceState);
    }
}
