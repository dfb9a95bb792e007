/*
 * Splits text on a literal delimiter, trims each part and drops empty ones: " Phone, ,Tablet "
 * gives [Phone, Tablet], and null gives an empty list.
 */
package com.belravel.common.android.util;

import java.util.ArrayList;

/** Splits a delimited attribute ("Phone, Tablet") into its trimmed, non-empty parts. */
public class Tokenizer {

    public static ArrayList<String> tokenizeString(String value) {
        return tokenizeString(value, ",");
    }

    public static ArrayList<String> tokenizeString(String value, String delimiter) {
        ArrayList<String> tokens = new ArrayList<>();
        if (value == null) {
            return tokens;
        }
        // Pattern.quote makes the delimiter literal, so "|" or "." split as written, not as regex.
        for (String token : value.split(java.util.regex.Pattern.quote(delimiter))) {
            String trimmed = token.trim();
            if (!trimmed.isEmpty()) {
                tokens.add(trimmed);
            }
        }
        return tokens;
    }
}
