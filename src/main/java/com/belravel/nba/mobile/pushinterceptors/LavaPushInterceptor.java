package com.belravel.nba.mobile.pushinterceptors;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.belravel.lava.LavaIntegration;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;

/**
 * Hands each incoming push to Lava; a push that Lava takes is not shown as an app notification.
 */
public class LavaPushInterceptor extends BetterC2DMManager.PushInterceptor {

    private final Context context;

    public LavaPushInterceptor(Context context) {
        super("LavaPushInterceptor");
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean intercept(Intent intent) {
        if (intent == null || intent.getExtras() == null || LavaIntegration.getInstance() == null) {
            return false;
        }
        return LavaIntegration.getInstance().handleThirdPartyPush(new RemoteMessage(intent.getExtras()));
    }
}
