package com.belravel.nba.mobile.accounts;

/** A screen told when a profile change it asked for (e.g. a favourite player) is saved or fails. */
public interface OnProfileUpdatedListener {
    void onProfileUpdated(boolean success);
}
