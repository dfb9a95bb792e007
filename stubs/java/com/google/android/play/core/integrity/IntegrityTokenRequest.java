// Stand-in for Play Integrity (its served library asks the Play Store, which no test device has): a token request.
package com.google.android.play.core.integrity;

public final class IntegrityTokenRequest {
    private final String nonce;

    private IntegrityTokenRequest(String nonce) {
        this.nonce = nonce;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String nonce() {
        return nonce;
    }

    public static final class Builder {
        private String nonce;

        /** The stand-in has no cloud project to check the number against. */
        public Builder setCloudProjectNumber(long cloudProjectNumber) {
            return this;
        }

        public Builder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public IntegrityTokenRequest build() {
            return new IntegrityTokenRequest(nonce);
        }
    }
}
