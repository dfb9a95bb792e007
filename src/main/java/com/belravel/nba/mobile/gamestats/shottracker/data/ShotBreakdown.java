/*
 * Parses one shot kind's per-quarter "made/attempted" attributes into a {made, attempted} pair for
 * every Quarter, OT included. A missing node or attribute gives {0, 0}, so getQuarter returns an
 * array for any non-null quarter.
 */
package com.belravel.nba.mobile.gamestats.shottracker.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.EnumMap;

/**
 * Made and attempted shots of one kind per quarter: &lt;FreeThrows Q1="3/4" Q2="" Q3="" Q4="" OT=""/&gt;
 * (Paint, Two and Three alike).
 */
public class ShotBreakdown implements Serializable {
    private static final long serialVersionUID = 1L;

    private final EnumMap<ShotTrackerShot.Quarter, int[]> quarters = new EnumMap<>(ShotTrackerShot.Quarter.class);

    public ShotBreakdown(Node node) {
        for (ShotTrackerShot.Quarter q : ShotTrackerShot.Quarter.values()) {
            // The attribute names are the enum names, so the feed must use exactly Q1, Q2, Q3, Q4
            // and OT.
            quarters.put(q, parse(node == null ? null : node.getAttributeWithName(q.name())));
        }
    }

    /** {made, attempted} in the quarter. */
    public int[] getQuarter(ShotTrackerShot.Quarter quarter) {
        return quarters.get(quarter);
    }

    /**
     * "3/4" gives {3, 4} and "1/2/3" gives {1, 2}. Text without a slash gives {0, 0}. "3/" splits
     * into a single part and hits the index catch, giving {0, 0}. "a/4" also gives {0, 0}, not {0,
     * 4}, because the catch returns a fresh array.
     */
    private static int[] parse(String madeOfAttempted) {
        int[] counts = new int[2];
        if (madeOfAttempted != null && madeOfAttempted.contains("/")) {
            String[] parts = madeOfAttempted.split("/");
            try {
                counts[0] = Integer.parseInt(parts[0].trim());
                counts[1] = Integer.parseInt(parts[1].trim());
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                return new int[2];
            }
        }
        return counts;
    }
}
