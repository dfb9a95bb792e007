package com.belravel.nba.mobile.social;

import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.ShareData;
import com.belravel.common.android.model.SocialShareData;

/**
 * Shares an item (its share text or headline, and its link) through the system share sheet from
 * an activity, and records the share under the screen's analytics resources.
 */
public class ShareLauncher {

    private final YinzActivity activity;
    private final String resourceMajor;
    private final String resourceMinor;
    private ShareData shareData;

    public ShareLauncher(YinzActivity activity, String resourceMajor, String resourceMinor) {
        this.activity = activity;
        this.resourceMajor = resourceMajor;
        this.resourceMinor = resourceMinor;
    }

    public void setShareData(ShareData data) {
        this.shareData = data;
    }

    /** The chooser intent for the item set; null before an item is set. */
    public Intent getShareIntent() {
        if (shareData == null) {
            return null;
        }
        SocialShareData social = shareData.getSocial();
        StringBuilder text = new StringBuilder();
        if (social != null && !TextUtils.isEmpty(social.text)) {
            text.append(social.text);
        } else if (!TextUtils.isEmpty(shareData.getHeadline())) {
            text.append(shareData.getHeadline());
        }
        if (social != null && !TextUtils.isEmpty(social.url)) {
            if (text.length() > 0) text.append('\n');
            text.append(social.url);
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareData.getHeadline())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        return Intent.createChooser(send, null);
    }

    public void systemShare() {
        Intent intent = getShareIntent();
        if (intent == null) {
            return;
        }
        AnalyticsManager.registerEvent(resourceMajor, resourceMinor, "SHARE");
        activity.startActivity(intent);
    }
}
