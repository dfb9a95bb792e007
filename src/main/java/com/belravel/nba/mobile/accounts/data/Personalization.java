/*
 * Reads a personalization flow from a config node, keeping its Slide children in document order so
 * the first one starts the flow. A slide's NextSlide name can then be resolved with
 * getSlideByName.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A personalization flow offered after sign-up: its id and its pages in order. */
public class Personalization {

    private final String id;
    private final ArrayList<Slide> slides = new ArrayList<>();

    public Personalization(Node n) {
        id = n.getTextForChild("Id");
        Node list = n.getChildWithName("Slides");
        if (list != null) {
            for (Node s : list.getChildrenWithName("Slide")) {
                slides.add(new Slide(s));
            }
        }
    }

    public String getId() {
        return id;
    }

    public Slide getFirstSlide() {
        // Returns null, not an exception, when there is no Slides node or it has no Slide
        // children.
        return slides.isEmpty() ? null : slides.get(0);
    }

    public Slide getSlideByName(String name) {
        for (Slide slide : slides) {
            // Slides without a name never match, and when two slides share a name the earlier one
            // wins.
            if (slide.getName() != null && slide.getName().equals(name)) {
                return slide;
            }
        }
        return null;
    }
}
