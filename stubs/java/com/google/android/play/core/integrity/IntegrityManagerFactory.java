// Stand-in for Play Integrity (its served library asks the Play Store, which no test device has): on a device with
// the Play Store app the token is an unencrypted verdict naming the request's nonce and the calling package;
// without it the request fails with PLAY_STORE_NOT_FOUND (-2), as the library's does.
package com.google.android.play.core.integrity;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Tasks;

public class IntegrityManagerFactory {
    private static final String PLAY_STORE = "com.android.vending";
    private static final int PLAY_STORE_NOT_FOUND = -2;

    public static IntegrityManager create(Context context) {
        Context app = context.getApplicationContext();
        return request -> {
            try {
                app.getPackageManager().getPackageInfo(PLAY_STORE, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return Tasks.forException(new IntegrityServiceException(PLAY_STORE_NOT_FOUND, e));
            }
            String verdict = "{\"requestDetails\":{\"requestPackageName\":\"" + app.getPackageName()
                + "\",\"nonce\":\"" + request.nonce() + "\",\"timestampMillis\":" + System.currentTimeMillis() + "}}";
            return Tasks.forResult(new IntegrityTokenResponse() {
                @Override
                public String token() {
                    return verdict;
                }
            });
        };
    }
}
