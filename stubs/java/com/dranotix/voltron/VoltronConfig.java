// Stand-in for the maker's networking library (voltron): client settings (request logging).
package com.dranotix.voltron;

public final class VoltronConfig {
    public final boolean loggingEnabled;

    private VoltronConfig(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    public static final class Builder {
        private boolean loggingEnabled;

        public Builder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        public VoltronConfig build() {
            return new VoltronConfig(loggingEnabled);
        }
    }
}
