// Stand-in for Play Integrity (its served library asks the Play Store, which no test device has): the token.
package com.google.android.play.core.integrity;

public abstract class IntegrityTokenResponse {
    public abstract String token();
}
