package com.belravel.nba.mobile.c2dm;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the app's pushes from Firebase and hands each one, as an intent carrying its data
 * fields, to BetterC2DMManager; a new token while the user is opted in registers again.
 */
public class YCFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        Intent intent = new Intent();
        for (Map.Entry<String, String> field : message.getData().entrySet()) {
            intent.putExtra(field.getKey(), field.getValue());
        }
        if (message.getCollapseKey() != null && !intent.hasExtra(BetterC2DMManager.COLLAPSE_KEY)) {
            intent.putExtra(BetterC2DMManager.COLLAPSE_KEY, message.getCollapseKey());
        }
        BetterC2DMManager.handleIncomingMessage(this, intent);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        if (BetterC2DMManager.HAS_OPTED_IN) {
            BetterC2DMManager.optIn(true, null);
        }
    }
}
