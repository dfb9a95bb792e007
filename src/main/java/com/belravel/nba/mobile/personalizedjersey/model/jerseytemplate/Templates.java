/*
 * Holds one swatch's id and image URL as parsed from the template JSON.
 */
package com.belravel.nba.mobile.personalizedjersey.model.jerseytemplate;

/** One jersey swatch of a TemplateResponse. */
public class Templates {
    private String id;
    private String swatchImageUrl;

    public String getId() {
        return id;
    }

    public String getSwatchImageUrl() {
        return swatchImageUrl;
    }
}
