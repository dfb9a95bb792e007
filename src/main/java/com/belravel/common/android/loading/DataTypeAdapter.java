package com.belravel.common.android.loading;

import com.google.gson.GsonBuilder;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import okhttp3.Response;

/**
 * Turns an HTTP response into the requested type, trying JSON, then raw text, then an XML Node.
 */
public class DataTypeAdapter {

    public static <T> T responseToType(Response response, Class<T> clazz) throws IOException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // 1 - if response type is JSON we use the gson lib
        final String contentType = response.header("Content-Type");
        // A charset parameter still marks JSON, except for String, which keeps the raw body then.
        if("application/json".equals(contentType) || (contentType != null && contentType.startsWith("application/json") && !clazz.equals(String.class)) || "application/json".equals(response.request().header("Accept"))) {
            return new GsonBuilder().serializeNulls().create().fromJson(response.body().string(), clazz);
        }
        // 2 - if requested type is string, return the raw body
        if(clazz.equals(String.class)) {
            return (T) response.body().string();
        }
        // The body can be read only once, so each branch reads it a single time.
        final Node node = NodeFactory.nodeFromBytes(response.body().bytes());
        // 3 - if requested type is not a string, but is a Node, we return the generated node
        if(clazz.equals(Node.class)) {
            return (T) node;
        }
        // 4 - otherwise build the requested type from the node
        return clazz.getConstructor(Node.class).newInstance(node);
    }
}
