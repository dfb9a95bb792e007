/*
 * Chooses the screen that shows a game's stats for GT_BOX, BOX, GT_FLOW and GT_SHOT links. A push
 * link opens the home activity, card-style or classic depending on Config, and stores the game id
 * in the static LAUNCH_BOX_ID field of both home activities. Other links go to the NCAA box score,
 * to GameStatsTabActivity with selected type 0, or to BoxScoreActivity, depending on link
 * parameters and the app build. Default extras from the link are added only on the non-push path.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.gamestats.boxscore.NCAABoxScoreActivity;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

public class GameStatsBoxScoreResolver extends AbstractYcUrlResolver {
    String app_id = Config.APP_ID;

    @Override
    public String[] getFeatures() {
        return new String[]{"GT_BOX", "BOX", "GT_FLOW", "GT_SHOT"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);
        // A link without "push" or "isNCAABasketball" (the schedule archive's) is neither.
        boolean isPush = "TRUE".equalsIgnoreCase(url.getQueryParameter("push"));
        boolean isNCAABasketball = "TRUE".equalsIgnoreCase(url.getQueryParameter("isNCAABasketball"));

        Intent intent;
        if (isPush) {
            intent = new Intent(context, Config.isCardsStyleApp() ? NBAHomeActivity.class : HomeActivity.class);
            // id is not declared in this class, and parseYCUrl runs before it is read. Both static
            // fields are set whichever home class the Intent targets.
            HomeActivity.LAUNCH_BOX_ID = id;
            NBAHomeActivity.LAUNCH_BOX_ID = id;
            intent.putExtra("Extra default button link label", context.getString(R.string.box_score_open_link_label));
        } else {

            // The isNCAABasketball flag is checked before any app-build check, so it wins even in
            // an NBA build.
            if (isNCAABasketball) {
                intent = new Intent(context, NCAABoxScoreActivity.class);
            } else if (Config.isNBAFeature() || Config.isWNBAApp() || Config.isNFLApp() || Config.isAHLApp() || Config.isNBLApp() || Config.isAFLApp() || Config.isNHLApp() || Config.isMLSApp() || Config.isNZLFeature()) {
                intent = new Intent(context, GameStatsTabActivity.class);
                intent.putExtra("Game stats tab activity extra selected type", 0);
            } else {
                // This branch runs only when none of the config checks above hold, so the NHL, NFL
                // and MLS app checks here are already false. What can still route to the tab
                // activity is a league parameter equal to "MLS" or "NFL" in any case; anything
                // else gets BoxScoreActivity.
                if (Config.isNHLApp()) {
                    intent = new Intent(context, GameStatsTabActivity.class);
                    intent.putExtra("Game stats tab activity extra selected type", 0);
                } else if (Config.isNFLApp() || Config.isMLSApp() || "MLS".equalsIgnoreCase(url.getQueryParameter("league")) || "NFL".equalsIgnoreCase(url.getQueryParameter("league"))) {
                    intent = new Intent(context, GameStatsTabActivity.class);
                    intent.putExtra("Game stats tab activity extra selected type", 0);
                } else {
                    intent = new Intent(context, BoxScoreActivity.class);
                }
            }
            addDefaultIntentExtras(intent, url);
        }
        return intent;
    }
}
