package com.belravel.nba.mobile.home.recycler;

/** Actions a card asks of its list. */
public interface CardsActionProvider {
    void removeCardAtPosition(int position);
}
