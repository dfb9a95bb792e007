/*
 * Connects callers to two data sources. It reads saved chat history from local storage and sends
 * chat requests to the remote chatbot service, recording both sides of the exchange. The sent
 * query is saved as soon as makeChatbotRequest is called. The reply is saved only when the
 * returned Observable emits, so a reply is stored only if someone subscribes and the call
 * succeeds.
 */
package com.belravel.nba.mobile.chatbot.data;

import android.content.Context;
import android.text.TextUtils;

import com.belravel.nba.mobile.chatbot.data.local.DatabaseHelper;
import com.belravel.nba.mobile.chatbot.data.model.ChatMessage;
import com.belravel.nba.mobile.chatbot.data.model.ChatRequest;
import com.belravel.nba.mobile.chatbot.data.model.ChatResponse;
import com.belravel.nba.mobile.chatbot.data.remote.ChatbotService;
import com.belravel.nba.mobileapp.R;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;

/**
 * Data manager responsible for fetching/saving data
 */
public final class DataManager {
    private DatabaseHelper mDatabaseHelper;
    private ChatbotService mChatbotService;

    public DataManager(Context context) {
        mDatabaseHelper = new DatabaseHelper(context);
        // The service's base URL is read from a string resource, and ChatbotService appends its
        // endpoint path to it.
        mChatbotService = new ChatbotService(context.getString(R.string.chatbot_base_url));
    }

    /**
     * Loads history from local storage
     *
     * @return store chat history
     */
    public Observable<List<ChatMessage>> loadLocalHistory() {
        // fromCallable puts off the storage read until subscription, so the read runs on the
        // subscriber's scheduler and a read failure arrives as onError.
        return Observable.fromCallable(new Callable<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> call() throws Exception {
                return mDatabaseHelper.getLocalHistory();
            }
        });
    }

    /**
     * Calls chatbot api and stores the request and response into local store
     *
     * @param request chat request object
     * @return chat response object
     */
    public Observable<ChatResponse> makeChatbotRequest(ChatRequest request) {
        // TextUtils.isEmpty is true for both null and "", so an empty query is still sent to the
        // API but adds no SENT entry to the history.
        if (!TextUtils.isEmpty(request.getQuery())) {
            // This save runs synchronously on the calling thread at call time, even if the
            // returned Observable is never subscribed.
            mDatabaseHelper.saveMessage(new ChatMessage(request));
        }
        return mChatbotService.getChatbotResponse(request).doOnNext(new Action1<ChatResponse>() {
            @Override
            public void call(ChatResponse chatResponse) {
                // Each emitted response is saved as a RECEIVED message before the subscriber sees
                // it; on error nothing is emitted, so nothing is saved.
                mDatabaseHelper.saveMessage(new ChatMessage(chatResponse));
            }
        });
    }
}
