package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A media page from the content server: its header image, its sections of media items, and the text
 * shown when it has none.
 */
public class Media implements Serializable {

    public String headerImage;
    public String unavailable;
    public List<MediaSection> mediaSections = new ArrayList<>();

    public Media(Node root) {
        headerImage = root.getTextForChild("HeaderImage");
        unavailable = root.getTextForChild("Unavailable");
        for (Node section : root.getChildrenWithName("Section")) {
            mediaSections.add(new MediaSection(section));
        }
    }
}
