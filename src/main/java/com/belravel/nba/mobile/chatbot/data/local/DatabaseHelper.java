package com.belravel.nba.mobile.chatbot.data.local;

import android.content.Context;

import com.belravel.nba.mobile.chatbot.data.model.ChatMessage;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for caching chat history into a local key-value storage
 */
public final class DatabaseHelper {
    private static final String KEY_LOCAL_HISTORY = "com_belravel_nba_mobile_chatbot_data_local";

    public DatabaseHelper(Context context) {
        // Paper needs initialising with a context before any book is read or written.
        Paper.init(context);
    }

    /**
     * Loads history stored in local key-value store.
     *
     * @return a list of {@link ChatMessage}
     */
    public List<ChatMessage> getLocalHistory() {
        // With no stored key, an empty list is returned instead of null.
        return Paper.book().read(KEY_LOCAL_HISTORY, new ArrayList<ChatMessage>());
    }

    /**
     * Saves the history to local key-value store.
     *
     * @param chatMessage the given chat message to save
     */
    public void saveMessage(ChatMessage chatMessage) {
        // Each save reads the whole list, appends one entry and rewrites it, so cost grows with
        // history length.
        synchronized (DatabaseHelper.class) {
            List<ChatMessage> messages = Paper.book().read(KEY_LOCAL_HISTORY, new ArrayList<ChatMessage>());
            messages.add(chatMessage);
            // Saves are serialised so each one reads the list written by the one before it.
            Paper.book().write(KEY_LOCAL_HISTORY, messages);
        }
    }
}
