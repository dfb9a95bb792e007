package com.dranotix.pres.sdk.v1;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int action_logout = 2131427554;
        public static final int ticketmaster_fragment_container = 2131432181;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_ticketmaster_launcher = 2131624003;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_main = 2131755018;

        private menu() {
        }
    }

    public static final class string {
        public static final int tm_ignite_action_logout = 2132020838;
        public static final int tm_ignite_config_error_message = 2132020839;
        public static final int tm_ignite_config_error_title = 2132020840;
        public static final int tm_ignite_ok = 2132020841;
        public static final int tm_ignite_prepurchase_event_id_error_message = 2132020842;
        public static final int tm_ignite_prepurchase_event_id_error_title = 2132020843;

        private string() {
        }
    }

    public static final class style {
        public static final int PrePurchase = 2132083134;

        private style() {
        }
    }
}
