package com.belravel.nba.mobile.personalizedjersey.model.jerseytemplate;

import java.util.ArrayList;
import java.util.List;

/** The jersey server's templates: the jersey swatches to choose from and the current jersey image. */
public class TemplateResponse {
    private String imageUrl = "";
    private List<Templates> templates = new ArrayList<>();

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<Templates> getTemplates() {
        return templates == null ? new ArrayList<>() : templates;
    }
}
