/*
 * Fills the shared YCUrlResolver with the handlers that app links are dispatched to. Seventeen
 * feature resolvers are added through addFeatureResolver, then ten action resolvers through
 * addActionResolver. Each call of init constructs a new instance of every resolver, and none are
 * removed here.
 */
package com.belravel.nba.mobile.media;

import android.app.Activity;

import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.AuthGateActionResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.AuthInfoGateActionResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.AuthInfoGateFeatureResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.AuthSignupResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.CMSGateResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.CardsListPopUpResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.DownloadFileResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.ExternalAppResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.ExternalAppUrlResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.FavoritePlayersResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.GameStatsBoxScoreResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.InternalBrowserResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.MultiTypeMediaItemResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.ProfileMessageCenterResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.ProfileNewMessageCenterResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.PushAddTagResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.PushRemoveTagResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.ScheduleResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.SegmentationRefreshResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.StreamGateResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.TeamReportsResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.ToggleFavoritePlayerResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.UpdateDeviceProfileResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.UserLogoutResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.UserProfileResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.VideoOnDemandResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.WebFeatureResolver;

/**
 * Registers the app's link resolvers with YCUrlResolver when the home screen starts: the feature
 * screens (yc://feature/...) and the actions (yc://action/...).
 */
public class NBAIntegrationInitializer {

    public void init(Activity activity) {
        // No null check is made here, unlike in MediaActivity, so YCUrlResolver.get() must already
        // return a resolver when init runs, or the next line throws a NullPointerException.
        YCUrlResolver resolver = YCUrlResolver.get();
        // Feature resolvers follow: the web, in-app browser and external app resolvers first, then
        // the game stats, schedule and media ones, then the profile, sign-up, gate, cards and team
        // report ones.
        resolver.addFeatureResolver(new WebFeatureResolver());
        resolver.addFeatureResolver(new InternalBrowserResolver());
        resolver.addFeatureResolver(new ExternalAppResolver());
        resolver.addFeatureResolver(new ExternalAppUrlResolver());
        resolver.addFeatureResolver(new GameStatsBoxScoreResolver());
        resolver.addFeatureResolver(new ScheduleResolver());
        resolver.addFeatureResolver(new MultiTypeMediaItemResolver());
        resolver.addFeatureResolver(new VideoOnDemandResolver());
        resolver.addFeatureResolver(new StreamGateResolver());
        resolver.addFeatureResolver(new ProfileMessageCenterResolver());
        resolver.addFeatureResolver(new ProfileNewMessageCenterResolver());
        resolver.addFeatureResolver(new UserProfileResolver());
        resolver.addFeatureResolver(new AuthSignupResolver());
        resolver.addFeatureResolver(new AuthInfoGateFeatureResolver());
        resolver.addFeatureResolver(new CMSGateResolver());
        resolver.addFeatureResolver(new CardsListPopUpResolver());
        resolver.addFeatureResolver(new TeamReportsResolver());

        // Action resolvers go into a separate list from the feature resolvers, so the same link
        // type can be handled differently as an action than as a feature.
        resolver.addActionResolver(new AuthGateActionResolver());
        resolver.addActionResolver(new AuthInfoGateActionResolver());
        resolver.addActionResolver(new SegmentationRefreshResolver());
        resolver.addActionResolver(new PushAddTagResolver());
        resolver.addActionResolver(new PushRemoveTagResolver());
        resolver.addActionResolver(new ToggleFavoritePlayerResolver());
        resolver.addActionResolver(new FavoritePlayersResolver());
        resolver.addActionResolver(new UpdateDeviceProfileResolver());
        resolver.addActionResolver(new UserLogoutResolver());
        resolver.addActionResolver(new DownloadFileResolver());
    }
}
