/*
 * Stores the message list as one Gson JSON string under a single key in a private preferences
 * file. Each change reads the whole list, edits it, sorts it by Message's natural order and writes
 * it back. All methods are synchronized on the class, so these read-modify-write steps do not
 * interleave.
 */
package com.belravel.nba.mobile.messagecentre;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.data.Message;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message centre's store: the push messages received on this device, kept as JSON in the
 * app's preferences, newest first.
 */
public class MessageCache {

    private static final String PREFS = "message_cache";
    private static final String KEY_MESSAGES = "messages";
    private static final Gson GSON = new Gson();

    public static synchronized List<Message> retrieveMessageList(Context context) {
        String json = prefs(context).getString(KEY_MESSAGES, null);
        // A missing key and JSON that parses to null both yield a new, modifiable empty list.
        List<Message> list = json == null ? null
                : GSON.<List<Message>>fromJson(json, new TypeToken<List<Message>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static synchronized void sortAndStoreMessageList(Context context, List<Message> messages) {
        Collections.sort(messages);
        prefs(context).edit().putString(KEY_MESSAGES, GSON.toJson(messages)).apply();
    }

    public static synchronized void addMessage(Context context, Message message) {
        List<Message> messages = retrieveMessageList(context);
        // The new message's place comes from the sort below, not from where it is added.
        messages.add(message);
        sortAndStoreMessageList(context, messages);
    }

    public static synchronized void markAsRead(Context context, Message message) {
        List<Message> messages = retrieveMessageList(context);
        for (Message m : messages) {
            // Matching uses Message.equals, so every stored copy equal to the argument is marked
            // seen. The argument is marked too, so the caller's object agrees with the store.
            if (m.equals(message)) {
                m.setSeen(true);
            }
        }
        message.setSeen(true);
        sortAndStoreMessageList(context, messages);
    }

    public static synchronized void clearMessageList(Context context) {
        prefs(context).edit().remove(KEY_MESSAGES).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
