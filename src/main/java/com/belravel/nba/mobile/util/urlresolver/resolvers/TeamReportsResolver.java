/*
 * Turns a report link into an explicit Intent for one of three report screens, chosen by the
 * link's feature name, and returns it with the default extras added but not started.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.depth.redesigndepthchart.view.RedesignDepthChartActivity;
import com.belravel.nba.mobile.injury.redesigninjury.view.RedesignInjuriesActivity;
import com.belravel.nba.mobile.transactions.view.RedesignTransactionsActivity;

/**
 * The team's report screens: yc://feature/INJURY (the weekly injury report), DEPTH (the depth chart by unit)
 * and TRANSACTIONS (the transactions by season).
 */
public class TeamReportsResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        // Each name here becomes a key this resolver is registered under, so a new report needs
        // its name here and a branch below.
        return new String[]{"INJURY", "DEPTH", "TRANSACTIONS"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);
        // Case-sensitive: any feature other than INJURY or DEPTH, including TRANSACTIONS, falls
        // through to the transactions screen.
        Class<?> screen = "INJURY".equals(feature) ? RedesignInjuriesActivity.class
                : "DEPTH".equals(feature) ? RedesignDepthChartActivity.class : RedesignTransactionsActivity.class;
        Intent intent = new Intent(context, screen);
        addDefaultIntentExtras(intent, url);
        return intent;
    }
}
