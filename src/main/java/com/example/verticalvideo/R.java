package com.example.verticalvideo;

public final class R {

    public static final class anim {
        public static final int slide_up = 2130772043;
        public static final int vertical_video_enter_anim;
        public static final int vertical_video_exit_anim;
        public static final int vertical_video_slide_up;

        static {
            vertical_video_enter_anim = 2130772051;
            vertical_video_exit_anim = 2130772052;
            vertical_video_slide_up = 2130772053;
        }

        private anim() {
        }
    }

    public static final class color {
        public static final int cards_primary_tint_text_color;
        public static final int cards_tint_primary_color;
        public static final int primary_text = 2131100772;
        public static final int team_primary = 2131100842;
        public static final int team_secondary = 2131100843;
        public static final int vertical_video_gradient_end_color = 2131100959;
        public static final int vertical_video_gradient_start_color = 2131100960;
        public static final int vertical_video_minimal_cta_text_color = 2131100961;
        public static final int vertical_video_primary = 2131100962;
        public static final int vertical_video_primary_text = 2131100963;
        public static final int vertical_video_secondary = 2131100964;

        static {
            cards_primary_tint_text_color = 2131099757;
            cards_tint_primary_color = 2131099764;
        }

        private color() {
        }
    }

    public static final class drawable {
        public static final int arrow_up = 2131230943;
        public static final int carousel_item_viewed_overlay = 2131231064;
        public static final int headline_peek_left_arrow = 2131231450;
        public static final int headline_peek_right_arrow = 2131231451;
        public static final int icn_like_button = 2131231728;
        public static final int icn_share_button = 2131231729;
        public static final int icon_refresh = 2131232022;
        public static final int icon_tap = 2131232086;
        public static final int progress_horizontal = 2131232583;
        public static final int rounded_corners_background = 2131232663;
        public static final int vertical_video_bottom_dialog_item_ripple = 2131236736;
        public static final int vertical_video_download_activity = 2131236737;
        public static final int vertical_video_gradient = 2131236738;
        public static final int vertical_video_icon_background = 2131236739;
        public static final int vertical_video_icon_close = 2131236740;
        public static final int vertical_video_icon_mute;
        public static final int vertical_video_icon_share = 2131236742;
        public static final int vertical_video_icon_unmute;
        public static final int vertical_video_menu_share = 2131236744;
        public static final int vertical_video_multilayer_gradient = 2131236745;
        public static final int vertical_video_progress_background = 2131236746;
        public static final int vertical_video_progress_indicator_foreground = 2131236747;

        static {
            vertical_video_icon_mute = 2131236741;
            vertical_video_icon_unmute = 2131236743;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int arrow = 2131427667;
        public static final int article_description;
        public static final int article_title;
        public static final int background = 2131427764;
        public static final int background_image;
        public static final int background_image_container;
        public static final int background_view;
        public static final int dialog_background;
        public static final int expand_button_text;
        public static final int expand_icon;
        public static final int expand_text_container;
        public static final int fragment_page_container;
        public static final int hint_container = 2131429986;
        public static final int menu_share_dialog = 2131430639;
        public static final int more_section;
        public static final int more_section_container;
        public static final int page_progress;
        public static final int pages;
        public static final int progressSpinner;
        public static final int root_layout = 2131431496;
        public static final int tap_navigation_tutorial;
        public static final int toolbar_icon;
        public static final int toolbar_icon_parent;
        public static final int toolbar_title;
        public static final int vertical_scroll_description_container;
        public static final int vertical_swipe_navigation_tutorial;
        public static final int vertical_swipe_pages_view_pager;
        public static final int vertical_video_add_to_photos;
        public static final int vertical_video_cancel;
        public static final int vertical_video_close;
        public static final int vertical_video_container;
        public static final int vertical_video_copy;
        public static final int vertical_video_cta_button;
        public static final int vertical_video_cta_button_view_more_minimal;
        public static final int vertical_video_description_bottom_padding;
        public static final int vertical_video_mute_button;
        public static final int vertical_video_mute_option;
        public static final int vertical_video_share;
        public static final int vertical_video_tap_text;
        public static final int vertical_video_tap_to_view_more_button_container;
        public static final int vertical_video_tutorials_cta;
        public static final int vertical_video_tutorials_desc = 2131432973;
        public static final int vertical_video_tutorials_hint_1_image;
        public static final int vertical_video_tutorials_hint_1_subtitle = 2131432975;
        public static final int vertical_video_tutorials_hint_1_title = 2131432976;
        public static final int vertical_video_tutorials_hint_2_image;
        public static final int vertical_video_tutorials_hint_2_subtitle = 2131432978;
        public static final int vertical_video_tutorials_hint_2_title = 2131432979;
        public static final int vertical_video_tutorials_hint_3_image;
        public static final int vertical_video_tutorials_hint_3_subtitle = 2131432981;
        public static final int vertical_video_tutorials_hint_3_title = 2131432982;
        public static final int vertical_video_tutorials_hint_4_image;
        public static final int vertical_video_tutorials_hint_4_subtitle = 2131432984;
        public static final int vertical_video_tutorials_hint_4_title = 2131432985;
        public static final int vertical_video_tutorials_title = 2131432986;
        public static final int videoView;
        public static final int video_view_holder;

        static {
            article_description = 2131427668;
            article_title = 2131427670;
            background_image = 2131427766;
            background_image_container = 2131427767;
            background_view = 2131427772;
            dialog_background = 2131429229;
            expand_button_text = 2131429489;
            expand_icon = 2131429490;
            expand_text_container = 2131429492;
            fragment_page_container = 2131429650;
            more_section = 2131430672;
            more_section_container = 2131430673;
            page_progress = 2131430965;
            pages = 2131430970;
            progressSpinner = 2131431294;
            tap_navigation_tutorial = 2131432093;
            toolbar_icon = 2131432829;
            toolbar_icon_parent = 2131432830;
            toolbar_title = 2131432833;
            vertical_scroll_description_container = 2131432956;
            vertical_swipe_navigation_tutorial = 2131432957;
            vertical_swipe_pages_view_pager = 2131432958;
            vertical_video_add_to_photos = 2131432959;
            vertical_video_cancel = 2131432960;
            vertical_video_close = 2131432961;
            vertical_video_container = 2131432962;
            vertical_video_copy = 2131432963;
            vertical_video_cta_button = 2131432964;
            vertical_video_cta_button_view_more_minimal = 2131432965;
            vertical_video_description_bottom_padding = 2131432966;
            vertical_video_mute_button = 2131432967;
            vertical_video_mute_option = 2131432968;
            vertical_video_share = 2131432969;
            vertical_video_tap_text = 2131432970;
            vertical_video_tap_to_view_more_button_container = 2131432971;
            vertical_video_tutorials_cta = 2131432972;
            vertical_video_tutorials_hint_1_image = 2131432974;
            vertical_video_tutorials_hint_2_image = 2131432977;
            vertical_video_tutorials_hint_3_image = 2131432980;
            vertical_video_tutorials_hint_4_image = 2131432983;
            videoView = 2131432989;
            video_view_holder = 2131433024;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int vertical_video_fragment;
        public static final int vertical_video_image_botom_dialog;
        public static final int vertical_video_image_page;
        public static final int vertical_video_news_page;
        public static final int vertical_video_progress_item;
        public static final int vertical_video_save_uri_activity;
        public static final int vertical_video_single_page;
        public static final int vertical_video_tap_navigation_tutorial_layout = 2131625437;
        public static final int vertical_video_tutorial_screen_layout = 2131625438;
        public static final int vertical_video_video_page;

        static {
            vertical_video_fragment = 2131625430;
            vertical_video_image_botom_dialog = 2131625431;
            vertical_video_image_page = 2131625432;
            vertical_video_news_page = 2131625433;
            vertical_video_progress_item = 2131625434;
            vertical_video_save_uri_activity = 2131625435;
            vertical_video_single_page = 2131625436;
            vertical_video_video_page = 2131625439;
        }

        private layout() {
        }
    }

    public static final class menu {
        public static final int vertical_video_main_menu = 2131755023;

        private menu() {
        }
    }

    public static final class string {
        public static final int acc_yinz_stories_back_button = 2132017667;
        public static final int acc_yinz_stories_swipe_for_more = 2132017668;
        public static final int app_id;
        public static final int base_url;
        public static final int kaltura_partner_id = 2132019013;
        public static final int kaltura_server_url = 2132019014;
        public static final int kaltura_ui_conf_id = 2132019015;
        public static final int vertical_video_activity_name = 2132020981;
        public static final int vertical_video_add_to_photos = 2132020982;
        public static final int vertical_video_copied_to_clipboard;
        public static final int vertical_video_download_story_cancel;
        public static final int vertical_video_download_story_continue;
        public static final int vertical_video_download_story_prompt;
        public static final int vertical_video_share = 2132020987;
        public static final int vertical_video_tap_to_view_more = 2132020988;
        public static final int vertical_video_tutorial_cta_one_text = 2132020989;
        public static final int vertical_video_tutorial_cta_two_text = 2132020990;
        public static final int vertical_video_tutorial_hint_backward = 2132020991;
        public static final int vertical_video_tutorial_hint_backward_desc_1 = 2132020992;
        public static final int vertical_video_tutorial_hint_backward_desc_2 = 2132020993;
        public static final int vertical_video_tutorial_hint_forward = 2132020994;
        public static final int vertical_video_tutorial_hint_forward_desc_1 = 2132020995;
        public static final int vertical_video_tutorial_hint_forward_desc_2 = 2132020996;
        public static final int vertical_video_tutorial_hint_move_between_stories = 2132020997;
        public static final int vertical_video_tutorial_hint_move_between_stories_desc = 2132020998;
        public static final int vertical_video_tutorial_hint_pause = 2132020999;
        public static final int vertical_video_tutorial_hint_pause_desc = 2132021000;
        public static final int vertical_video_tutorial_image_press_and_hold;
        public static final int vertical_video_tutorial_image_swipe_down;
        public static final int vertical_video_tutorial_image_swipe_left_right;
        public static final int vertical_video_tutorial_image_swipe_up;
        public static final int vertical_video_tutorial_image_tap;
        public static final int vertical_video_tutorial_images_base_url;
        public static final int vertical_video_tutorial_subtitle = 2132021007;
        public static final int vertical_video_tutorial_title = 2132021008;
        public static final int vertical_video_view_more = 2132021009;
        public static final int yinz_stories_swipe_default = 2132021137;

        static {
            app_id = 2132017950;
            base_url = 2132018008;
            vertical_video_copied_to_clipboard = 2132020983;
            vertical_video_download_story_cancel = 2132020984;
            vertical_video_download_story_continue = 2132020985;
            vertical_video_download_story_prompt = 2132020986;
            vertical_video_tutorial_image_press_and_hold = 2132021001;
            vertical_video_tutorial_image_swipe_down = 2132021002;
            vertical_video_tutorial_image_swipe_left_right = 2132021003;
            vertical_video_tutorial_image_swipe_up = 2132021004;
            vertical_video_tutorial_image_tap = 2132021005;
            vertical_video_tutorial_images_base_url = 2132021006;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int VerticalVideo_BigText = 2132083735;
        public static final int VerticalVideo_BigText_base = 2132083736;
        public static final int VerticalVideo_BottomSheetAnimation = 2132083737;
        public static final int VerticalVideo_MediumText = 2132083738;
        public static final int VerticalVideo_MediumText_base = 2132083739;
        public static final int VerticalVideo_NewsTitle = 2132083740;
        public static final int VerticalVideo_bottomSheet = 2132083741;

        private style() {
        }
    }

    public static final class xml {
        public static final int vertical_video_providers_paths = 2132279310;

        private xml() {
        }
    }

    private R() {
    }
}
