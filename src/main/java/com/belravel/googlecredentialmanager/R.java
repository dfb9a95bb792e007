package com.belravel.googlecredentialmanager;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 2131099708;
        public static final int purple_200 = 2131100777;
        public static final int purple_500 = 2131100778;
        public static final int purple_700 = 2131100779;
        public static final int teal_200 = 2131100840;
        public static final int teal_700 = 2131100841;
        public static final int white = 2131100991;

        private color() {}
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131231555;
        public static final int ic_launcher_foreground = 2131231556;

        private drawable() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131820551;
        public static final int ic_launcher_round = 2131820552;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2132017953;

        private string() {}
    }

    public static final class style {
        public static final int Theme_Nbamobile = 2132083594;

        private style() {}
    }
}
