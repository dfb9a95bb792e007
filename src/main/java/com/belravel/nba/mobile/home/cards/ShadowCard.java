package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.model.MediaItem;

import java.util.HashMap;

/**
 * What a card view holder reads to bind: a feed card, or a one-item view of one (pager and grid cells).
 */
public interface ShadowCard {
    Object getData();

    Style getStyle();

    Card.CardType getCardType();

    Card.ContentType getContentType();

    Card.Parameters getParameters();

    Layout getLayout();

    String getResolvedPreset();

    Boolean hasCardHeader();

    int getStartingColumnIndex();

    String getAnalyticsId();

    String getInternalName();

    int getCarouselPosition();

    HashMap<String, String> getAdditionalCardData();

    String getTimeFormat();

    String getDateFormat();

    Boolean getPersistOnRefresh();

    /** The card's media item, when its first item is one. */
    default MediaItem getMediaItem() {
        return Card.getMediaItem(this);
    }

    /** The card's player, when its first item is one. */
    default com.belravel.nba.mobile.statistics.player.data.PlayerData getPlayerStatsItem() {
        return Card.getPlayerStatsItem(this);
    }
}
