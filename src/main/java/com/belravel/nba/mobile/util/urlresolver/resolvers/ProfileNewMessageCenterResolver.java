/*
 * Maps the MESSAGE_CENTER feature to a plain Intent for MessageCenterActivity.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.messagecentre.MessageCenterActivity;

public class ProfileNewMessageCenterResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"MESSAGE_CENTER"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        // Neither parseYCUrl nor addDefaultIntentExtras is called, so no query parameter of the
        // URL reaches the activity.
        return new Intent(context, MessageCenterActivity.class);
    }
}
