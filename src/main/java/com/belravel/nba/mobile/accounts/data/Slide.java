package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;

/** One page of a personalization flow, by name, with the name of the page after it. */
public class Slide {

    private final String name;
    private final String nextSlide;

    public Slide(Node n) {
        name = n.getTextForChild("Name");
        nextSlide = n.getTextForChild("NextSlide");
    }

    public String getName() {
        return name;
    }

    public String getNextSlide() {
        return nextSlide;
    }
}
