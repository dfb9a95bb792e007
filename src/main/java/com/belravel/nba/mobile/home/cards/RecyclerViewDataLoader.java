package com.belravel.nba.mobile.home.cards;

/** Loads the data of a card that has none yet; the card at that adapter position is redrawn once it arrives. */
public interface RecyclerViewDataLoader {
    void loadDataFor(ShadowCard card, int position);
}
