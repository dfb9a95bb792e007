/*
 * Carries the outcome of a third-party sign-in and turns it into a Gson JsonObject for the page.
 * Type and code are fixed when the object is built. Result, error, code verifier and redirect URI
 * are set afterwards, and getJsonObject reads whatever has been set when it is called.
 */
package com.belravel.common.android.model;

import com.google.gson.JsonObject;

/** The result of a third-party sign-in, handed back to the web page that asked for it. */
public class WebSSOAuthObject {
    private final WorkflowType type;
    private final String code;
    private boolean result;
    private String error;
    private String codeVerifier;
    private String redirectUri;

    public WebSSOAuthObject(WorkflowType type, String code) {
        this.type = type;
        this.code = code;
    }

    public WorkflowType getType() { return type; }

    public void setResult(boolean result) { this.result = result; }

    public void setError(String error) { this.error = error; }

    public void setCodeVerifierProperty(String codeVerifier) { this.codeVerifier = codeVerifier; }

    public void setRedirectUriProperty(String redirectUri) { this.redirectUri = redirectUri; }

    /**
     * Always writes type and result, with result false until setResult is called. Each other key
     * appears only when its value is non-null.
     */
    public JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        json.addProperty("type", WorkflowType.toString(type));
        json.addProperty("result", result);
        if (code != null) json.addProperty("code", code);
        if (error != null) json.addProperty("error", error);
        if (codeVerifier != null) json.addProperty("codeVerifier", codeVerifier);
        if (redirectUri != null) json.addProperty("redirectUri", redirectUri);
        return json;
    }
}
