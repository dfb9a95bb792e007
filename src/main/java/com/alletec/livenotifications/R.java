package com.alletec.livenotifications;

/**
 * Wrapper class for referencing resources.
 */
public final class R {

    private R() {
        // never called
    }

    public static final class color {
        public static final int cards_tint_primary_color = 2131099764;
        public static final int cards_tint_secondary_color = 2131099765;
        public static final int cards_tint_tertiary_color = 2131099766;
        public static final int live_activities_background = 2131100019;
        public static final int live_activities_color_primary = 2131100020;
        public static final int live_activities_color_primary_tint = 2131100021;
        public static final int live_activities_color_secondary = 2131100022;
        public static final int live_activities_color_secondary_tint = 2131100023;
        public static final int live_activities_draft_round_completed = 2131100024;
        public static final int live_activities_draft_round_upcoming = 2131100025;
        public static final int live_activities_primary_text = 2131100026;
        public static final int live_activities_score_lost_text_color = 2131100027;
        public static final int live_activities_score_text_color = 2131100028;
        public static final int live_activities_text_color = 2131100029;
        public static final int live_activities_text_light = 2131100030;
        public static final int live_activity_button_tint = 2131100031;
        public static final int live_activity_timeout_active = 2131100032;
        public static final int live_activity_timeout_inactive = 2131100033;
        public static final int primary_text = 2131100772;
        public static final int team_primary = 2131100842;
        public static final int team_secondary = 2131100843;

        private color() {
            // never called
        }

    }

    public static final class drawable {
        public static final int app_push = 2131230937;
        public static final int live_activities_empty_image = 2131232295;
        public static final int live_activities_left_slash = 2131232296;
        public static final int live_activities_notification_slash_left = 2131232297;
        public static final int live_activities_notification_slash_right = 2131232298;
        public static final int live_activities_round = 2131232299;
        public static final int live_activities_rounded_box = 2131232300;
        public static final int live_activities_slash_left_rounded = 2131232301;
        public static final int live_activities_slash_square = 2131232302;
        public static final int live_activities_slash_top_rounded = 2131232303;
        public static final int live_activities_timeout_active = 2131232304;
        public static final int live_activities_timeout_inactive = 2131232305;
        public static final int live_activity_possesion_icon = 2131232306;

        private drawable() {
            // never called
        }

    }

    public static final class id {
        public static final int LowerText = 2131427425;
        public static final int MiddleText = 2131427429;
        public static final int RoundsComplete = 2131427452;
        public static final int SelectionsMade = 2131427460;
        public static final int TeamLogo = 2131427463;
        public static final int UpperText = 2131427465;
        public static final int added_round = 2131427600;
        public static final int additonal_buttons_frame = 2131427601;
        public static final int big_dark_bold_text = 2131427809;
        public static final int button = 2131427950;
        public static final int button_icon = 2131427967;
        public static final int button_parents = 2131427983;
        public static final int button_text = 2131428001;
        public static final int button_title = 2131428003;
        public static final int left_team_background = 2131430356;
        public static final int left_team_foreground = 2131430357;
        public static final int left_team_parent = 2131430358;
        public static final int left_team_penalty = 2131430359;
        public static final int left_team_possesion_indicator = 2131430360;
        public static final int left_team_score = 2131430361;
        public static final int left_team_timeouts = 2131430362;
        public static final int left_text_background = 2131430363;
        public static final int light_bold_medium_text = 2131430367;
        public static final int light_small_text = 2131430368;
        public static final int live_activities_notification_small = 2131430422;
        public static final int logo_background = 2131430483;
        public static final int medium_dark_bold_text = 2131430626;
        public static final int radio_station = 2131431337;
        public static final int right_team_background = 2131431448;
        public static final int right_team_foreground = 2131431449;
        public static final int right_team_parent = 2131431450;
        public static final int right_team_penalty = 2131431451;
        public static final int right_team_possesion_indicator = 2131431452;
        public static final int right_team_score = 2131431453;
        public static final int right_team_timeouts = 2131431454;
        public static final int rounds_background = 2131431534;
        public static final int rounds_parent = 2131431535;
        public static final int row = 2131431536;
        public static final int row_background = 2131431537;
        public static final int seat = 2131431664;
        public static final int seat_background = 2131431665;
        public static final int section = 2131431692;
        public static final int section_background = 2131431693;
        public static final int sponsor = 2131431828;
        public static final int sponsor_clickable_region = 2131431834;
        public static final int text1 = 2131432137;
        public static final int text2 = 2131432138;
        public static final int text3 = 2131432139;
        public static final int tickets_container = 2131432288;
        public static final int tickets_list = 2131432374;
        public static final int timeout_item = 2131432796;
        public static final int tv_channel = 2131432904;

        private id() {
            // never called
        }

    }

    public static final class layout {
        public static final int live_activities_buttons_final_button = 2131624892;
        public static final int live_activities_buttons_final_parent = 2131624893;
        public static final int live_activities_buttons_state_live = 2131624894;
        public static final int live_activities_buttons_state_pre = 2131624895;
        public static final int live_activities_notification_draft = 2131624896;
        public static final int live_activities_notification_draft_round = 2131624897;
        public static final int live_activities_notification_ticket = 2131624898;
        public static final int live_activities_notification_ticket_details = 2131624899;
        public static final int live_activities_timeout_active = 2131624900;
        public static final int live_activities_timeout_inactive = 2131624901;
        public static final int live_activityies_notification_small = 2131624902;

        private layout() {
            // never called
        }

    }

    public static final class string {
        public static final int app_id = 2132017950;
        public static final int config_base_url = 2132018366;
        public static final int live_activities_agg = 2132019125;
        public static final int live_activities_final = 2132019126;
        public static final int live_activities_final_ot = 2132019127;
        public static final int live_activities_loading = 2132019128;
        public static final int live_activities_registration_url = 2132019129;
        public static final int live_activity_notification_channel_desc = 2132019130;
        public static final int live_activity_notification_channel_id = 2132019131;
        public static final int live_activity_notification_channel_name = 2132019132;
        public static final int signon_server_url = 2132019908;

        private string() {
            // never called
        }

    }

}
