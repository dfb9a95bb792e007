/*
 * Holds an error's title and message, read from a failed response's body or written out as JSON.
 * getFromXMLResponse treats a trimmed body starting with "{" as JSON and anything else as XML, and
 * fills any part it can't find with NetworkUtils' fallback texts. toJSONString writes the same
 * "title" and "message" keys that the JSON branch reads.
 */
package com.belravel.common.android.network;

import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Response;

/**
 * The title and message of a server error. Servers send XML (an element with Title and Message
 * children or attributes); CachingInterceptor's own error responses carry the same as JSON.
 */
public class ErrorBody {
    private final String errorTitle;
    private final String errorMessage;

    public ErrorBody(String errorTitle, String errorMessage) {
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
    }

    public String getErrorTitle() { return errorTitle; }

    public String getErrorMessage() { return errorMessage; }

    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", errorTitle);
            json.put("message", errorMessage);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /** Reads the error from the response body; missing parts get the fallback texts. */
    public static ErrorBody getFromXMLResponse(Response response) {
        String title = null;
        String message = null;
        try {
            // The body is read once here as a trimmed string. A missing body counts as empty and
            // leaves both parts null.
            String body = response.body() != null ? response.body().string().trim() : "";
            if (body.startsWith("{")) {
                JSONObject json = new JSONObject(body);
                title = json.optString("title", null);
                message = json.optString("message", null);
            } else if (!body.isEmpty()) {
                Node node = NodeFactory.nodeFromString(body);
                title = first(node.getTextForChild("Title"), node.getAttributeWithName("Title"));
                message = first(node.getTextForChild("Message"), node.getAttributeWithName("Message"));
            }
        } catch (IOException | JSONException ignored) {
        }
        // Example: a 503 whose body is <Error Title=" Oops "/> gives title "Oops" and the fallback
        // server-problem message with 503 in it.
        return new ErrorBody(title != null ? title : NetworkUtils.getFallbackErrorTitle(),
                message != null ? message : NetworkUtils.getFallbackErrorMessage(response.code()));
    }

    /**
     * Returns the trimmed first value, otherwise the trimmed second. A blank value counts as
     * absent, so an empty Title child yields to a Title attribute.
     */
    private static String first(String a, String b) {
        return a != null && !a.trim().isEmpty() ? a.trim() : (b != null && !b.trim().isEmpty() ? b.trim() : null);
    }
}
