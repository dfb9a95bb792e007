package com.belravel.nba.mobile.live.highlights.data;

/** A highlight of a game; its type is the kind of play it shows. */
public class Highlight {

    /** The kinds of play a highlight (or a drive's play) can be. */
    public enum Type {
        Pass, Rush, Kick, XKICK, Punt, Penalty, Unknown;

        public static Type fromString(String s) {
            for (Type t : values()) {
                if (t.name().equalsIgnoreCase(s)) return t;
            }
            return Unknown;
        }
    }
}
