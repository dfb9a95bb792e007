package com.belravel.common.android.ads;

import java.util.Map;

/** Video preroll settings from the ad server's config: the ad unit, its size, and how often a preroll plays. */
public class PrerollConfig {
    public String ad_unit_id;
    public String size;
    /** Plays between prerolls for each ad channel; default_interval for the others. */
    public Map<String, Integer> channel_interval;
    public int default_interval;
    public int initial_grace_period;
    /** Whether the play counter is kept across launches. */
    public boolean persist_counter;
}
