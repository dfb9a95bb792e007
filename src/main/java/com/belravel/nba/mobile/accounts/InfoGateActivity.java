package com.belravel.nba.mobile.accounts;

import android.content.Intent;
import android.os.Bundle;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

/**
 * The info gate in front of a signed-in feature (AUTH_INFO_GATE links, AuthInfoGateLandingActivity and
 * SSOLandingActivity start it with the extras of AuthInfoGateLandingActivity). The gate's form is not
 * configured here, so the user goes straight on to the feature's link.
 */
public class InfoGateActivity extends YinzMenuActivity {

    private YCUrl featureYCUrl;
    private String infoGateId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        featureYCUrl = (YCUrl) getIntent().getSerializableExtra(AuthInfoGateLandingActivity.EXTRA_FEATURE_YC_URL);
        infoGateId = getIntent().getStringExtra(AuthInfoGateLandingActivity.EXTRA_INFO_GATE_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.info_gate_activity);
        enterFeature();
    }

    /** Opens the feature the gate stands in front of and leaves the gate. */
    void enterFeature() {
        DLog.v("SSO", "Info gate " + infoGateId + " passed, opening " + featureYCUrl);
        Intent intent = featureYCUrl == null ? null : YCUrlResolver.get().resolveUrl(featureYCUrl, this);
        if (intent != null) startActivity(intent);
        finish();
    }

    @Override
    public String getAnalyticsMajorString() {
        return "INFO_GATE";
    }
}
