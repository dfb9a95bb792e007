/*
 * Represents one entry in the chat history, either a sent query or a received reply. It is stored
 * whole in local storage, which is why it is Serializable. Its direction is fixed by which
 * constructor runs, and its time label is captured when it is created.
 */
package com.belravel.nba.mobile.chatbot.data.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Chat messages to keep and show in the chat screen
 */
public final class ChatMessage implements Serializable {

    public enum ChatType { SENT, RECEIVED }

    private String mMessage;
    private ChatType mChatType;
    private List<Attachment> mAttachments;
    /**
     * Field initialisers run before every constructor body, so each message gets the wall-clock
     * time at the moment it is created.
     */
    private String mTimeStamp = generateTimeStamp();

    public ChatMessage(String message, List<Attachment> attachments, ChatType chatType) {
        mChatType = chatType;
        mMessage = message;
        mAttachments = attachments;
    }

    public ChatMessage(ChatResponse chatResponse) {
        mChatType = ChatType.RECEIVED;
        mMessage = chatResponse.getMessage();
        mAttachments = chatResponse.getAttachments();
    }

    public ChatMessage(ChatRequest chatRequest) {
        mChatType = ChatType.SENT;
        // Sent messages carry no attachments; only the response constructor copies a list, and
        // that list may itself be null.
        mAttachments = null;
        mMessage = chatRequest.getQuery();
    }

    public String getMessage() {
        return mMessage;
    }

    public List<Attachment> getAttachments() {
        return mAttachments;
    }

    public ChatType getChatType() {
        return mChatType;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * Generates the current time and returns the formatted string
     *
     * @return formatted time stamp
     */
    private String generateTimeStamp() {
        // Only hour and minute with AM/PM are kept, e.g. 14:05 becomes "2:05 PM", so messages from
        // different days can share a label; the default locale decides the AM/PM text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }
}
