/*
 * A prompt and its type string from a chatbot reply, filled by Gson from the keys "prompt" and
 * "type" and listed in ChatResponse's elicits.
 */
package com.belravel.nba.mobile.chatbot.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * obj returned by chatbot
 */
public final class Elicit implements Serializable {

    @SerializedName("prompt")
    private String mPrompt;
    @SerializedName("type")
    private String mType;

    public Elicit(String prompt, String type) {
        mPrompt = prompt;
        mType = type;
    }

    public String getPrompt() {
        return mPrompt;
    }

    public String getType() {
        return mType;
    }
}
