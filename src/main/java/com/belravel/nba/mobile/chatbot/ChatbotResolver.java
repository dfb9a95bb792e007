/*
 * Maps the CHATBOT feature of a yc URL to an intent that opens ChatbotActivity. getFeatures names
 * the single feature handled, and resolve parses the URL before copying its default extras onto
 * the new intent.
 */
package com.belravel.nba.mobile.chatbot;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/** Resolves yc://feature/CHATBOT links to the chatbot screen. */
public class ChatbotResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"CHATBOT"};
    }

    @Override
    public Intent resolve(YCUrl ycurl, Context context) {
        parseYCUrl(ycurl);
        Intent intent = new Intent(context, ChatbotActivity.class);
        addDefaultIntentExtras(intent, ycurl);
        return intent;
    }
}
