package com.dranotix.foundation;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_tm_modern_accounts_scheme = 2132017956;
    }
}
