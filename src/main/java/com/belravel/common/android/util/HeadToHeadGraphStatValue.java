package com.belravel.common.android.util;

/** One head-to-head stat for a weighted bar: each team's value and the scale maxima. */
public class HeadToHeadGraphStatValue {
    public float homeValue;
    public float awayValue;
    public float homeMax;
    public float awayMax;
    /** The larger of the two maxima, which spans half the display's width. */
    public float max;
}
