/*
 * Holds the chatbot API's reply, parsed by Gson from the JSON keys in the annotations. Its message
 * and attachments become a RECEIVED ChatMessage, and its session data and elicits are available
 * through the getters.
 */
package com.belravel.nba.mobile.chatbot.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Chat response object returned from the chatbot API
 */
public final class ChatResponse implements Serializable {

    /**
     * Kept as a raw string rather than the ResponseType enum, so callers comparing it to those
     * values must convert it themselves.
     */
    @SerializedName("responseType")
    private String mResponseType;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("attachments")
    private List<Attachment> mAttachments;
    @SerializedName("sessionData")
    private List<Data> mSessionData;
    @SerializedName("elicits")
    private List<Elicit> mElicits;

    /**
     * Gson can build an instance without calling this constructor; when it does, keys absent from
     * the JSON leave their fields null.
     */
    public ChatResponse(String responseType, String message,
                        List<Attachment> attachments,
                        List<Data> sessionData, List<Elicit> elicits) {
        mResponseType = responseType;
        mMessage = message;
        mAttachments = attachments;
        mSessionData = sessionData;
        mElicits = elicits;
    }

    public String getResponseType() {
        return mResponseType;
    }

    public String getMessage() {
        return mMessage;
    }

    public List<Attachment> getAttachments() {
        return mAttachments;
    }

    public List<Data> getSessionData() {
        return mSessionData;
    }

    public List<Elicit> getElicits() {
        return mElicits;
    }
}
