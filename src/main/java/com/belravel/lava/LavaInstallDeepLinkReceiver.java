package com.belravel.lava;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.integration.util.URLResolver;
import com.melrarex.lavasdk.LavaConstants;

/**
 * Receives the deep links Lava hands to the app and opens them through the app's URL resolver.
 */
public class LavaInstallDeepLinkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra(LavaConstants.DeepLink.URL);
        if (!TextUtils.isEmpty(url) && BaseApplication.urlResolver != null) {
            BaseApplication.urlResolver.intentForUrl(url, context, URLResolver.LaunchType.PUSH_TOP);
        }
    }
}
