package com.belravel.nba.mobile.home.fragment;

/** A screen that loads inline ads once and hands them to the lists inside it. */
public interface InlineAdsProvider {
    void registerInlineAdsConsumer(InlineAdConsumer consumer);

    void unregisterInlineAdsConsumer(InlineAdConsumer consumer);
}
