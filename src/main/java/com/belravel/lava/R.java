package com.belravel.lava;

public final class R {

    private R() { }

    public static final class string {

        private string() { }

        public static final int lava_api = 2132019064;
        public static final int lava_client = 2132019065;
        public static final int lava_pass_user_error_description = 2132019066;
        public static final int lava_user_error = 2132019067;
    }
}
