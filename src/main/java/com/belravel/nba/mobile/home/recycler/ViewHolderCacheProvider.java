/*
 * Each getter returns one map for one kind of card state, with values ranging from flags and
 * selected indexes to a bitmap, string form fields, a calendar month, WebView instances and a
 * commemorative ticket. Since the keys are adapter positions, an entry belongs to whichever card
 * sits at that position.
 */
package com.belravel.nba.mobile.home.recycler;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belravel.nba.mobile.digitalcollectibles.model.CommemorativeTicket;

import java.util.GregorianCalendar;
import java.util.Map;

/** Per-list state that card holders keep across rebinds, keyed by adapter position. */
public interface ViewHolderCacheProvider {
    Map<Integer, Boolean> getCardCollapseStateCache();

    Map<Integer, Boolean> getBioCardsSeeMoreVisibilityCache();

    Map<Integer, Boolean> getF33PlayerBioExpandedCache();

    Map<Integer, Integer> getF13StatsSelectionCache();

    Map<Integer, Integer> getF22teamSelectionCache();

    Map<Integer, Integer> getG50teamSelectionCache();

    Map<Integer, Bitmap> getH15ProfileImageCache();

    Map<Integer, Map<String, String>> getH16SSOFormCache();

    Map<Integer, GregorianCalendar> getD33CurrentMonth();

    Map<Integer, WebView> getWebViewMap();

    Map<Integer, CommemorativeTicket> getH49CommemorativeTicketCache();
}
