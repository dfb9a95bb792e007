package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** A button of a media item: {@code <Button><Title>…</Title><ImageURL>…</ImageURL></Button>}. */
public class Button implements Serializable {
    private final String title;
    private final String imageURL;

    public Button(Node node) {
        this.title = node.getTextForChild("Title");
        this.imageURL = node.getTextForChild("ImageURL");
    }

    public String getTitle() {
        return title;
    }

    public String getImageURL() {
        return imageURL;
    }
}
