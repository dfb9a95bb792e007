/*
 * Sends a ChatRequest as JSON by HTTP POST to the base URL plus a fixed path, then parses the body
 * into a ChatResponse. The work is a lazy Rx chain: get a shared OkHttp client, run the call
 * synchronously, then check the status and decode. Nothing touches the network until subscription,
 * and the work runs on the subscriber's scheduler. I/O errors and non-success statuses alike reach
 * onError as a RuntimeException with the same user-facing message.
 */
package com.belravel.nba.mobile.chatbot.data.remote;

import com.google.gson.Gson;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.nba.mobile.chatbot.data.model.ChatRequest;
import com.belravel.nba.mobile.chatbot.data.model.ChatResponse;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * Chatbot API service
 */
public final class ChatbotService {

    private static final String REQUEST_END_POINT = "/chatbot/request";

    /**
     * The charset in this media type makes OkHttp encode the JSON string as UTF-8 when it builds
     * each request body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private Gson mGson = new Gson();
    private final String mBaseURL;

    public ChatbotService(String baseUrl) {
        mBaseURL = baseUrl;
    }

    /**
     * Calls chatbot api for getting response to the questions/commands
     *
     * @param chatRequest the chat request object
     * @return chat response object
     */
    public Observable<ChatResponse> getChatbotResponse(final ChatRequest chatRequest) {
         return Observable.fromCallable(new Callable<OkHttpClient>() {
            @Override
            public OkHttpClient call() throws Exception {
                // Wrapping this in fromCallable means even getting the client waits for
                // subscription.
                return OkConnectionFactory.getCachedClient();
            }
        }).map(new Func1<OkHttpClient, Response>() {
            @Override
            public Response call(OkHttpClient okHttpClient) {
                RequestBody body = RequestBody.create(JSON, mGson.toJson(chatRequest));
                // The full URL is the base URL followed directly by the endpoint path, with no
                // separator added between them.
                Request request = new Request
                        .Builder()
                        .url(mBaseURL + REQUEST_END_POINT)
                        .post(body)
                        .build();
                try {
                    // execute blocks until the server answers, so subscribing on Android's main
                    // thread would run network work there.
                    return okHttpClient.newCall(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Func1 cannot throw checked exceptions, so the IOException is rethrown
                    // unchecked and Rx turns it into onError.
                    throw new RuntimeException("Something went wrong. Please try again!");
                }
            }
        }).map(new Func1<Response, ChatResponse>() {
            @Override
            public ChatResponse call(Response response) {
                try {
                    // A non-success HTTP status becomes the same generic onError; an empty
                    // body gives null from Gson.
                    if (!response.isSuccessful()) {
                        // The response is discarded here, so its body is closed first to release
                        // the connection before throwing.
                        response.body().close();
                        throw new RuntimeException("Something went wrong. Please try again!");
                    }
                    // string() reads and closes the body. A body that is not valid JSON for
                    // ChatResponse throws a Gson exception that this catch does not wrap, so it
                    // reaches onError with its own message.
                    return mGson.fromJson(response.body().string(), ChatResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new RuntimeException("Something went wrong. Please try again!");
                }
            }
        });
    }
}
