package com.belravel.nba.mobile.gamestats.shottracker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/** The game's shot chart screen; the shot chart card borrows its name formatting. */
public class ShotTrackerActivity extends AppCompatActivity {

    /** "TRAIL BLAZERS" → "Trail Blazers": each word capitalised, the rest lower case. */
    public static String upperCaseToInitialCase(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (char c : text.toLowerCase(Locale.ROOT).toCharArray()) {
            out.append(startOfWord ? Character.toUpperCase(c) : c);
            startOfWord = Character.isWhitespace(c);
        }
        return out.toString();
    }
}
