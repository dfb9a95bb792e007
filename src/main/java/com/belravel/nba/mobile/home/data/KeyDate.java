package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;

/** A row of the off-season key dates page: a title and its date text. */
public class KeyDate {
    public final String title;
    public final String date;

    public KeyDate(Node node) {
        title = node.getTextForChild("Title");
        date = node.getTextForChild("Date");
    }
}
