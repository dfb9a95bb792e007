package com.belravel.common.android;

public final class R {
    private R() {}

    public static final class color {
        public static final int transparent_status_bar_background=0x7f060519;
        private color() {}
    }

    public static final class dimen {
        public static final int mode_item_margin_bottom=0x7f0703e3;
        public static final int mode_item_margin_end=0x7f0703e4;
        public static final int mode_item_margin_horizontal=0x7f0703e5;
        public static final int mode_item_margin_start=0x7f0703e6;
        public static final int mode_item_margin_top=0x7f0703e7;
        public static final int mode_item_margin_vertical=0x7f0703e8;
        public static final int mode_toggle_titlebar_height=0x7f0703e9;
        private dimen() {}
    }

    public static final class drawable {
        public static final int app_icon=0x7f0800d6;
        public static final int app_push=0x7f0800d9;
        public static final int icon_nflid=0x7f0804e5;
        public static final int icon_seatgeek=0x7f08052f;
        public static final int icon_signin_facebook=0x7f080539;
        public static final int icon_ticketmaster=0x7f080563;
        public static final int rounded_corner_pill_shape=0x7f080794;
        public static final int rounded_corner_rect=0x7f080795;
        public static final int transparent_titlebar_gradient=0x7f08176d;
        private drawable() {}
    }

    public static final class id {
        public static final int action_settings=0x7f0b00e8;
        public static final int app_icon_mode_container_frame=0x7f0b0148;
        public static final int app_icon_mode_icon_grid_container=0x7f0b0149;
        public static final int app_icon_mode_prompt_text=0x7f0b014a;
        public static final int barrier=0x7f0b01d6;
        public static final int drop_down_mode_container_frame=0x7f0b07dc;
        public static final int media_route_menu_item=0x7f0b0cd3;
        public static final int radio_button=0x7f0b0fa1;
        public static final int title_bar_left_image=0x7f0b1565;
        public static final int title_bar_middle_image=0x7f0b1566;
        public static final int title_bar_middle_toggle=0x7f0b1567;
        public static final int title_bar_right_image=0x7f0b1568;
        public static final int title_view=0x7f0b156d;
        public static final int yinz_menu_activity_sponsor_header_top=0x7f0b17b6;
        private id() {}
    }

    public static final class layout {
        public static final int dropdown_mode_switcher_fragment=0x7f0e025b;
        public static final int dynamic_titlebar_layout=0x7f0e025c;
        public static final int mode_item_app_icon=0x7f0e0406;
        public static final int mode_item_drop_down=0x7f0e0407;
        private layout() {}
    }

    public static final class menu {
        public static final int main=0x7f100008;
        private menu() {}
    }

    public static final class string {
        public static final int acc_app_mode_collapse_action=0x7f1400e0;
        public static final int acc_app_mode_expand_action=0x7f1400e1;
        public static final int acc_app_mode_select_action=0x7f1400e2;
        public static final int acc_bottom_nav_list=0x7f1400f0;
        public static final int acc_expandable_nav_list=0x7f140131;
        public static final int acc_list_template=0x7f140160;
        public static final int acc_sorted_ascending=0x7f1401dd;
        public static final int acc_sorted_descending=0x7f1401de;
        public static final int acc_titlebar_logo=0x7f1401f3;
        public static final int acc_view_role_type_button=0x7f140201;
        public static final int acc_view_role_type_image=0x7f140202;
        public static final int accessibility_app_mode=0x7f14020f;
        public static final int accessibility_app_mode_button=0x7f140210;
        public static final int acl_app_not_installed_download_prompt=0x7f140219;
        public static final int acl_app_not_installed_message=0x7f14021a;
        public static final int acl_cancel=0x7f14021b;
        public static final int acl_loading_activity_location_toast=0x7f14021c;
        public static final int acl_location_popup_message=0x7f14021d;
        public static final int acl_location_popup_title=0x7f14021e;
        public static final int acl_play_store=0x7f14021f;
        public static final int acl_select_stream=0x7f140220;
        public static final int acl_settings=0x7f140221;
        public static final int acl_wifi_popup_message=0x7f140222;
        public static final int acl_wifi_popup_title=0x7f140223;
        public static final int action_settings=0x7f140225;
        public static final int activity_not_found_message=0x7f140226;
        public static final int activity_not_found_title=0x7f140227;
        public static final int common_library_app_name=0x7f1404ba;
        public static final int consent_denial_desc=0x7f1404c1;
        public static final int consent_denial_desc_with_consent_list=0x7f1404c2;
        public static final int consent_denial_title=0x7f1404c3;
        public static final int consent_dialog_cancel=0x7f1404c4;
        public static final int consent_preference_change_desc=0x7f1404c5;
        public static final int consent_preference_change_title=0x7f1404c6;
        public static final int date_hr_ago=0x7f1404f4;
        public static final int date_hrs_ago=0x7f1404f5;
        public static final int date_min_ago=0x7f1404f6;
        public static final int date_now=0x7f1404f7;
        public static final int default_gameday_radio_unavailable_message=0x7f140508;
        public static final int default_home_market_only_warning=0x7f14050a;
        public static final int default_left_location_warning=0x7f14050d;
        public static final int default_radio_unavailable_message=0x7f140513;
        public static final int default_radio_unavailable_title=0x7f140514;
        public static final int default_unknown_location_warning=0x7f140515;
        public static final int loading=0x7f1407c2;
        public static final int media_type_audio=0x7f140870;
        public static final int media_type_blog=0x7f140871;
        public static final int media_type_gallery=0x7f140872;
        public static final int media_type_live=0x7f140873;
        public static final int media_type_multimedia=0x7f140874;
        public static final int media_type_news=0x7f140875;
        public static final int media_type_video=0x7f140876;
        public static final int ok=0x7f140953;
        public static final int radio_unavailable=0x7f1409f9;
        public static final int share_dialog_email=0x7f140aa7;
        public static final int share_dialog_error_text_message=0x7f140aa8;
        public static final int share_dialog_error_text_title=0x7f140aa9;
        public static final int share_dialog_facebook=0x7f140aaa;
        public static final int share_dialog_image=0x7f140aab;
        public static final int share_dialog_server_error_message=0x7f140aac;
        public static final int share_dialog_server_error_title=0x7f140aad;
        public static final int share_dialog_share_title=0x7f140aae;
        public static final int share_dialog_text=0x7f140aaf;
        public static final int share_dialog_twitter=0x7f140ab0;
        public static final int share_dialog_wifi_error_message=0x7f140ab1;
        public static final int share_dialog_wifi_error_title=0x7f140ab2;
        public static final int signon_server_url=0x7f140ac4;
        public static final int unknown_geolocation=0x7f140ed5;
        public static final int yinz_offline=0x7f140f8f;
        public static final int yinz_online=0x7f140f90;
        private string() {}
    }

    public static final class style {
        public static final int AppTheme=0x7f15000d;
        private style() {}
    }
}
