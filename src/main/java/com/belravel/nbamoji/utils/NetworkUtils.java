package com.belravel.nbamoji.utils;

import android.app.Application;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** HTTP for the emoji screens: one OkHttp client with a disk cache, and the Gson that reads the answers. */
public final class NetworkUtils {
    public static final Gson gson = new Gson();
    private static OkHttpClient client = new OkHttpClient();

    private NetworkUtils() { }

    public static void init(Application application) {
        client = new OkHttpClient.Builder()
                .cache(new Cache(new File(application.getCacheDir(), "nbamoji"), 10L * 1024 * 1024))
                .build();
    }

    /** The response for a GET of {@code url}, or null when the server answers with an error. */
    public static Response getHttpResponse(String url) throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            return null;
        }
        return response;
    }

    /** The bytes at {@code url}, or null when the server answers with an error. */
    public static byte[] getBytes(String url) throws IOException {
        Response response = getHttpResponse(url);
        if (response == null) {
            return null;
        }
        try {
            return response.body().bytes();
        } finally {
            response.close();
        }
    }
}
