package com.belravel.nba.mobile.home;

/** The home fragment, told by NBAHomeActivity when the mode switcher shows or hides. */
public interface NBAHomeActivityListener {
    void OnModeSwitcherVisibilityChanged(int visibility);
}
