package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;

/**
 * Sets the whole favourite player list, as the F43 card's roster editor saves it
 * (yc://action/FAV_PLAYERS?ids=…&cardPosition=…): in the device profile (segment DEFAULT, key favorite_players), then
 * a new segmentation token, and on the device, where the card at cardPosition redraws from.
 */
public class FavoritePlayersResolver extends UpdateDeviceProfileResolver {
    int cardPosition;

    @Override
    public String[] getFeatures() {
        return new String[]{"FAV_PLAYERS"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);
        String position = url.getQueryParameter("cardPosition");
        cardPosition = position == null ? -1 : Integer.parseInt(position);
        update("DEFAULT", "favorite_players", url.getQueryParameter("ids"), true, context);
        return null;
    }

    @Override
    void updateFavPlayers(String ids, Context context) {
        BelravelAccountManager.updateFavPlayers(ids, cardPosition, context);
    }
}
