package com.belravel.nba.mobile.gamestats.shottracker.data;

/** The shooting in one court region: "made/attempted" (line1), the percentage text (line2) and its fraction. */
public class ShotRegion {
    public final String line1;
    public final String line2;
    public final float percentage;

    public ShotRegion(String line1, String line2, float percentage) {
        this.line1 = line1;
        this.line2 = line2;
        this.percentage = percentage;
    }
}
