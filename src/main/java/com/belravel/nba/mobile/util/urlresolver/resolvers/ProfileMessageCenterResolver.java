/*
 * Maps the OLD_MESSAGE_CENTER feature to an Intent for MessageCenterActivity, after parsing the
 * URL.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.messagecentre.MessageCenterActivity;

public class ProfileMessageCenterResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"OLD_MESSAGE_CENTER"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);

        Intent intent = new Intent(context, MessageCenterActivity.class);
        // Copies the base class's default extras from the URL onto the Intent, which the
        // MESSAGE_CENTER variant does not do.
        addDefaultIntentExtras(intent, url);
        return intent;
    }
}
