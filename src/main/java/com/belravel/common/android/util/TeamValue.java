package com.belravel.common.android.util;

/** One statistic of a game for both teams: its name and the away and home values. */
public class TeamValue {
    public String name;
    public String away;
    public String home;
}
