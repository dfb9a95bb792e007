/*
 * Gson model of one named style in the modern onboarding config, holding button geometry and
 * colours as the JSON gives them. Sizes are boxed Integers, so a missing key reads as null rather
 * than 0, and callers can tell "not set" from zero. Colours stay as the strings the config sends.
 */
package com.belravel.common.android.onboarding.modern;

import com.google.gson.annotations.SerializedName;

/** A named style of the modern onboarding config ("PRIMARY" for the pages, others for buttons). */
public class Style {
    @SerializedName("id")
    private String id;
    @SerializedName("buttonType")
    private String buttonType;
    /**
     * No unit is attached to these sizes; they are kept exactly as the JSON numbers.
     */
    @SerializedName("buttonHeight")
    private Integer buttonHeight;
    @SerializedName("sideMargin")
    private Integer sideMargin;
    @SerializedName("cornerRadius")
    private Integer cornerRadius;
    /**
     * Colour strings are stored unparsed; nothing here checks their format.
     */
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("borderColor")
    private String borderColor;
    @SerializedName("textColor")
    private String textColor;
    @SerializedName("titleColor")
    private String titleColor;
    @SerializedName("gradientColor")
    private String gradientColor;

    public String getId() {
        return id;
    }

    /** "BAR" for a full-width bar button. */
    public String getButtonType() {
        return buttonType;
    }

    public Integer getButtonHeight() {
        return buttonHeight;
    }

    public Integer getSideMargin() {
        return sideMargin;
    }

    public Integer getCornerRadius() {
        return cornerRadius;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /** The colour a page's background fades to, when set. */
    public String getGradientColor() {
        return gradientColor;
    }
}
