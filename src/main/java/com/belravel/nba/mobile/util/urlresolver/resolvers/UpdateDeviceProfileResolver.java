package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.events.ForceRefreshCardsListEvent;

/**
 * Sets one key of a device profile segment, replacing its value
 * (yc://action/UPDATE_DEVICE_PROFILE?segment=…&key=…&value=…&refreshSegmentationToken=true), through the chain of
 * ToggleFavoritePlayerResolver: read the segment's profile, set the key, send the profile and, when asked, fetch a
 * new segmentation token. The cards then load again, so a card showing the key (F65) shows its new value.
 */
public class UpdateDeviceProfileResolver extends ToggleFavoritePlayerResolver {
    String value;
    boolean refreshSegmentationToken;

    @Override
    public String[] getFeatures() {
        return new String[]{"UPDATE_DEVICE_PROFILE"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);
        update(url.getQueryParameter("segment"), url.getQueryParameter("key"), url.getQueryParameter("value"),
                Boolean.parseBoolean(url.getQueryParameter("refreshSegmentationToken")), context);
        return null;
    }

    void update(String segment, String key, String value, boolean refreshSegmentationToken, Context context) {
        this.segment = segment;
        profileKey = key;
        this.value = value;
        this.refreshSegmentationToken = refreshSegmentationToken;
        getDeviceProfile(context);
    }

    /** The value replaces the key's. */
    @Override
    void updatePlayerIds() {
        playerIds = value;
    }

    /** The value is kept in the profile (and its cache) only, not as the favourite players. */
    @Override
    void updateFavPlayers(String ids, Context context) {
    }

    @Override
    void updateSegmentationToken(Context context) {
        if (refreshSegmentationToken) {
            super.updateSegmentationToken(context);
        } else {
            onActionCompleted(context, true);
        }
    }

    @Override
    void onActionCompleted(Context context, boolean success) {
        if (success) {
            RxBus.getInstance().post(new ForceRefreshCardsListEvent());
        }
        super.onActionCompleted(context, success);
    }
}
