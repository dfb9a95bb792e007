/*
 * Holds one attachment from a chatbot reply as plain strings. Gson fills the fields from the JSON
 * keys named in the annotations. The class has no setters and no declared constructor, so the
 * fields are filled only by deserialization. It is Serializable so it can be stored inside a
 * ChatMessage's attachment list.
 */
package com.belravel.nba.mobile.chatbot.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Attachment object returned by chatbot api
 */
public final class Attachment implements Serializable {

    /**
     * Each annotation string is the JSON key, so renaming a Java field is harmless but changing an
     * annotation breaks parsing. Any key missing from the reply leaves its field null, so every
     * getter here may return null.
     */
    @SerializedName("type")
    private String mType;
    @SerializedName("text")
    private String mText;
    @SerializedName("foregroundColor")
    private String mForegroundColor;
    @SerializedName("backgroundColor")
    private String mBackgroundColor;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("targetUrl")
    private String mTargetUrl;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("imageUrl")
    private String mImageUrl;
    @SerializedName("videoUrl")
    private String mVideoUrl;

    public String getType() {
        return mType;
    }

    public String getText() {
        return mText;
    }

    public String getForegroundColor() {
        return mForegroundColor;
    }

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }
}
