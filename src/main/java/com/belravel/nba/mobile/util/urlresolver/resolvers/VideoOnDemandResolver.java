/*
 * Builds the player Intent for VOD URLs. When there is no stream url but a localFilename is given,
 * a bundled raw resource plays in VideoPlayerActivity. Every other case plays this.url in
 * ImaVideoPlayerActivity as a MediaItem carrying an ad channel and the title, along with a link
 * label and the default extras.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.video.VideoPlayerActivity;
import com.belravel.nba.mobile.video.ima.ImaVideoPlayerActivity;
import com.belravel.nba.mobileapp.R;

public class VideoOnDemandResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"VOD"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);
        DLog.v("YCUrl", "Video url found: " + this.url);

        if (TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(url.getQueryParameter("localFilename"))) {
            this.url = "android.resource://" + context.getPackageName() + "/raw/" + url.getQueryParameter("localFilename");
            // The local branch adds neither the title nor the default extras.
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra("Video player activity extra url", this.url);
            return intent;
        } else {
            final String adChannel;
            String customAdChannel = url.getQueryParameter("adChannel");
            // A missing or empty adChannel falls back to the vod_default_ad_channel string
            // resource.
            if (TextUtils.isEmpty(customAdChannel)) {
                adChannel = context.getString(R.string.vod_default_ad_channel);
            } else {
                adChannel = customAdChannel;
            }

            final MediaItem mediaItem = new MediaItem(this.url);
            mediaItem.ad_channel = adChannel;
            mediaItem.title = title;

            final Intent intent = new Intent(context, ImaVideoPlayerActivity.class);
            intent.putExtra("Video player activity extra media item", mediaItem);
            intent.putExtra("Extra default button link label", context.getString(R.string.vod_open_link_label));

            addDefaultIntentExtras(intent, url);
            return intent;
        }
    }
}
