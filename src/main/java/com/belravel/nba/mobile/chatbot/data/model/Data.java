package com.belravel.nba.mobile.chatbot.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A key/value pair of request or session data exchanged with the chatbot service. */
public final class Data implements Serializable {

    @SerializedName("key")
    private String mKey;
    @SerializedName("value")
    private String mValue;

    public Data(String key, String value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }
}
