/*
 * Carries a question to the chatbot API, and Gson writes its fields under the JSON keys in the
 * annotations. Its query text is also what DataManager stores as the sent message. Instances come
 * only from the nested Builder, whose setters each return the builder for chaining. build copies
 * the builder's current values into the request, which has getters but no setters. Any setter left
 * uncalled leaves its field null, and Gson leaves null fields out of the JSON by default.
 */
package com.belravel.nba.mobile.chatbot.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Chat request object to send to the chatbot API
 */
public final class ChatRequest implements Serializable {

    @SerializedName("query")
    private String mQuery;
    @SerializedName("requestData")
    private List<Data> mRequestData;
    @SerializedName("sessionData")
    private List<Data> mSessionData;
    @SerializedName("appId")
    private String mAppId;
    @SerializedName("userId")
    private String mUserId;
    @SerializedName("operation")
    private String mOperation;
    @SerializedName("parameters")
    private String mParameters;

    /**
     * Private, so the Builder is the only way to create a request. Only references are copied, so
     * lists given to the builder are shared with the request, not duplicated.
     */
    private ChatRequest(Builder builder) {
        mQuery = builder.mQuery;
        mRequestData = builder.mRequestData;
        mSessionData = builder.mSessionData;
        mAppId = builder.mAppId;
        mUserId = builder.mUserId;
        mOperation = builder.mOperation;
        mParameters = builder.mParameters;
    }

    public String getQuery() {
        return mQuery;
    }

    public List<Data> getRequestData() {
        return mRequestData;
    }

    public List<Data> getSessionData() {
        return mSessionData;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getOperation() {
        return mOperation;
    }

    public String getParameters() {
        return mParameters;
    }

    /**
     * A builder can be reused, because build reads its fields each time. Two builds give two
     * requests with equal values that share the same list instances.
     */
    public static final class Builder {
        private String mQuery;
        private List<Data> mRequestData;
        private List<Data> mSessionData;
        private String mAppId;
        private String mUserId;
        private String mOperation;
        private String mParameters;

        public Builder setQuery(String query) {
            mQuery = query;
            return this;
        }

        public Builder setRequestData(List<Data> requestData) {
            mRequestData = requestData;
            return this;
        }

        public Builder setSessionData(List<Data> sessionData) {
            mSessionData = sessionData;
            return this;
        }

        public Builder setAppId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder setUserId(String userId) {
            mUserId = userId;
            return this;
        }

        public Builder setOperation(String operation) {
            mOperation = operation;
            return this;
        }

        public Builder setParameters(String parameters) {
            mParameters = parameters;
            return this;
        }

        /**
         * No field is required or checked. Building with nothing set gives a request whose query
         * is null; DataManager still sends it but records no sent message.
         */
        public ChatRequest build() {
            return new ChatRequest(this);
        }
    }
}
