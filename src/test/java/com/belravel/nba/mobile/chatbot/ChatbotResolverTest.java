/*
 * Checks that the chatbot feature link resolves to the chat screen and that the screen shows a
 * message stored before it opened. A message is saved through DatabaseHelper, the URL resolver is
 * set up with the chatbot resolver, and the resolved intent is inspected without launching. The
 * activity is then built from that intent, and the main looper is drained until the stored text
 * appears in the view tree.
 */
package com.belravel.nba.mobile.chatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.chatbot.data.local.DatabaseHelper;
import com.belravel.nba.mobile.chatbot.data.model.ChatMessage;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** yc://feature/CHATBOT opens the chat, which shows the stored history. */
@RunWith(RobolectricTestRunner.class)
public class ChatbotResolverTest {

    @Test
    public void chatbotLinkOpensTheChatWithItsStoredHistory() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The history is written before the chat opens, so the screen can only show this text by
        // reading it back from storage.
        new DatabaseHelper(host).saveMessage(new ChatMessage("Welcome back to the chat", null, ChatMessage.ChatType.RECEIVED));
        // The resolver must be initialised before get() is called and before any feature resolver
        // is added.
        YCUrlResolver.init(Activity.class, Activity.class);
        YCUrlResolver.get().addFeatureResolver(new ChatbotResolver());

        // DO_NOT_LAUNCH returns the intent without starting anything, so its target component can
        // be checked directly.
        Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/CHATBOT", host, URLResolver.LaunchType.DO_NOT_LAUNCH);
        assertEquals(ChatbotActivity.class.getName(), intent.getComponent().getClassName());

        ChatbotActivity chat = Robolectric.buildActivity(ChatbotActivity.class, intent).setup().get();
        List<String> text = new ArrayList<>();
        // The history may arrive after setup, so each pass waits 50 ms and drains the main looper,
        // for at most 20 passes (about one second).
        for (int i = 0; i < 20 && !text.contains("Welcome back to the chat"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // The list is rebuilt on each pass so that texts from earlier passes do not count.
            text.clear();
            collect(chat.getWindow().getDecorView(), text);
        }
        assertTrue(text.toString(), text.contains("Welcome back to the chat"));
    }

    /**
     * Walks the view tree depth-first and adds the text of every TextView, including EditTexts and
     * hidden views.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
