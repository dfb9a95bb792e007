package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;

/**
 * Asks the segmentation server for a new segmentation token (the hidden settings' refresh button);
 * opens no screen.
 */
public class SegmentationRefreshResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl url, Context context) {
        BelravelAccountManager.forceRefreshSegmentationToken();
        return null;
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"SEGMENTATION_REFRESH"};
    }
}
