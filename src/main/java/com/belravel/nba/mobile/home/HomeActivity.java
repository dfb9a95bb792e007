package com.belravel.nba.mobile.home;

/**
 * The home screen under its general name (apps that are not cards-style fall back to it); in this
 * app it is the cards home, NBAHomeActivity.
 */
public class HomeActivity extends NBAHomeActivity {
    public static String LAUNCH_BOX_ID;
}
