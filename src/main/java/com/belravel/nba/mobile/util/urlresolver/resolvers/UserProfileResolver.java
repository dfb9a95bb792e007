/*
 * Opens ProfileLandingActivity for PROFILE_LANDING and USER_PROFILE URLs. It passes the inherited
 * title and the url query parameter as extras under fixed string keys.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.profile.ProfileLandingActivity;

public class UserProfileResolver extends AbstractYcUrlResolver {
    /**
     * Declaring a field named url hides any inherited field of that name, so this.url below always
     * refers to this field.
     */
    String url;

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);
        this.url = url.getQueryParameter("url");

        Intent intent = new Intent(context, ProfileLandingActivity.class);
        intent.putExtra("Profile Landing Activity Title Argument", title);
        intent.putExtra("Profile Landing Activity Path Argument", this.url);
        return intent;
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"PROFILE_LANDING", "USER_PROFILE"};
    }
}
