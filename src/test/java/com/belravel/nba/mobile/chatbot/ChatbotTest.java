/*
 * Sends a typed question through the chat screen and checks the whole round trip against the
 * content server. The server is told how to answer the chatbot request path, the chat is opened by
 * its feature link, and the question is submitted with the keyboard's send action. The recorded
 * request body, the visible answer and the stored history are then checked.
 */
package com.belravel.nba.mobile.chatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.chatbot.data.local.DatabaseHelper;
import com.belravel.nba.mobile.chatbot.data.model.ChatMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A question typed in the chat goes to the chatbot server, whose answer is shown and kept. */
@RunWith(RobolectricTestRunner.class)
public class ChatbotTest extends ContentServerTest {

    @Test
    public void aQuestionIsAnsweredByTheServerAndBothAreKept() throws Exception {
        // Registers the JSON reply that the server returns for the chatbot request path.
        server.answer("/chatbot/request", "{\"responseType\": \"PlainText\", \"message\": \"Tip-off is at 7:30.\"}");
        Activity chat = AppStart.start("yc://feature/CHATBOT");
        assertEquals(ChatbotActivity.class, chat.getClass());

        EditText input = findInput(chat.getWindow().getDecorView());
        input.setText("When is tip-off?");
        // Calling onEditorAction with IME_ACTION_SEND triggers the same handler as the keyboard's
        // send key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppStart.settle();

        // get returns the request body recorded for the path, which is parsed as JSON to read its
        // query field.
        assertEquals("When is tip-off?", new JSONObject(get("/chatbot/request")).getString("query"));
        assertTrue(AppStart.visibleText(chat).toString(), AppStart.visibleText(chat).contains("Tip-off is at 7:30."));
        List<String> kept = new ArrayList<>();
        for (ChatMessage message : new DatabaseHelper(chat).getLocalHistory()) {
            kept.add(message.getChatType() + " " + message.getMessage());
        }
        // The history must hold exactly the sent question followed by the received answer,
        // compared as the list's string form.
        assertEquals("[SENT When is tip-off?, RECEIVED Tip-off is at 7:30.]", kept.toString());
    }

    /**
     * Returns the first EditText found depth-first, or null if the tree has none.
     */
    private static EditText findInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findInput(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
