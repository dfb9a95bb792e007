/*
 * Rows are ordered in two stages: compare first groups them by type, then orders only player rows
 * by the string a subclass reads from the player. Each subclass fixes one column (the Wed, Thu or
 * Fri status, or the name) and one direction.
 */
package com.belravel.nba.mobile.injury;

import java.util.Comparator;

/**
 * Orders a team's injury rows by one player column, ignoring case, keeping the team's header row
 * first and any other non-player row last. The subclasses below are the column and direction that
 * each header of the injury table sorts by.
 */
abstract class InjuryRowComparator implements Comparator<InjuryRow> {

    private final boolean ascending;

    InjuryRowComparator(boolean ascending) {
        this.ascending = ascending;
    }

    abstract String valueOf(InjuryPlayer player);

    @Override
    public int compare(InjuryRow a, InjuryRow b) {
        // Rank groups the rows, e.g. a team header (0), two players (1, 1) and a no-players line
        // (2). The header sorts first and the line last in either direction, because only the
        // player comparison is flipped.
        int rank = Integer.compare(rank(a), rank(b));
        // The column compare is reached only when the ranks are equal and the rows are players, so
        // both rows hold a player. Two non-player rows of the same type compare as 0.
        if (rank != 0 || a.type != InjuryRow.Type.PLAYER) return rank;
        // InjuryPlayer turns each missing attribute into an empty string, so the values are never
        // null and an empty status sorts first when ascending, e.g. "" before "Out".
        int c = valueOf(a.player).compareToIgnoreCase(valueOf(b.player));
        // compareToIgnoreCase returns a difference of characters or of lengths, which is never
        // Integer.MIN_VALUE, so negating it always gives the exact reverse.
        return ascending ? c : -c;
    }

    private static int rank(InjuryRow row) {
        switch (row.type) {
            case TEAM: return 0;
            case PLAYER: return 1;
            default: return 2;
        }
    }
}

class WedCompareAsc extends InjuryRowComparator {
    WedCompareAsc() { super(true); }
    @Override String valueOf(InjuryPlayer p) { return p.wedStatus; }
}

class WedCompareDesc extends InjuryRowComparator {
    WedCompareDesc() { super(false); }
    @Override String valueOf(InjuryPlayer p) { return p.wedStatus; }
}

class ThuCompareAsc extends InjuryRowComparator {
    ThuCompareAsc() { super(true); }
    @Override String valueOf(InjuryPlayer p) { return p.thuStatus; }
}

class ThuCompareDesc extends InjuryRowComparator {
    ThuCompareDesc() { super(false); }
    @Override String valueOf(InjuryPlayer p) { return p.thuStatus; }
}

class FriCompareAsc extends InjuryRowComparator {
    FriCompareAsc() { super(true); }
    @Override String valueOf(InjuryPlayer p) { return p.friStatus; }
}

class FriCompareDesc extends InjuryRowComparator {
    FriCompareDesc() { super(false); }
    @Override String valueOf(InjuryPlayer p) { return p.friStatus; }
}

class NameCompareAsc extends InjuryRowComparator {
    NameCompareAsc() { super(true); }
    @Override String valueOf(InjuryPlayer p) { return p.name; }
}

class NameCompareDesc extends InjuryRowComparator {
    NameCompareDesc() { super(false); }
    @Override String valueOf(InjuryPlayer p) { return p.name; }
}
