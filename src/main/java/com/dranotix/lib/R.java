package com.dranotix.lib;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int yc_tm_client_id = 2132021130;

        public static final int yc_tm_deployment_region = 2132021131;

        public static final int yc_tm_host_keys = 2132021132;

        public static final int yc_tm_team_display_name = 2132021133;
    }
}
