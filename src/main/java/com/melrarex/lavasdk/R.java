package com.melrarex.lavasdk;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131099708;
        public static final int colorSDKAccent = 2131099797;
        public static final int colorSDKPrimary = 2131099798;
        public static final int colorSDKPrimaryDark = 2131099799;
        public static final int color_button_normal = 2131099802;
        public static final int color_button_pressed = 2131099803;
        public static final int color_media_bg = 2131099805;
        public static final int color_poll_bg = 2131099806;
        public static final int color_text_main = 2131099807;
        public static final int color_text_sub = 2131099808;
        public static final int color_tint_icon = 2131099809;
        public static final int color_title = 2131099810;
        public static final int contentRequestHeader = 2131099853;
        public static final int dialog_bg = 2131099904;
        public static final int fully_transparent = 2131099932;
        public static final int green = 2131099945;
        public static final int lava_light_blue = 2131099961;
        public static final int lava_light_gray = 2131099962;
        public static final int lsdk_push_notification_bg_color = 2131100051;
        public static final int lsdk_push_notification_status_bar_icon_color = 2131100052;
        public static final int lsdk_push_notification_text_color = 2131100053;
        public static final int pink = 2131100766;
        public static final int transparent = 2131100951;
        public static final int white = 2131100991;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165267;
        public static final int activity_vertical_margin = 2131165268;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int black_background_rounded_corner = 2131230975;
        public static final int close = 2131231133;
        public static final int close_small = 2131231134;
        public static final int ic_empty_inbox = 2131231517;
        public static final int ic_inbox_error = 2131231551;
        public static final int ic_launcher_background = 2131231555;
        public static final int ic_more = 2131231567;
        public static final int icons8_close = 2131232145;
        public static final int lava_pink_logo = 2131232204;
        public static final int mute = 2131232470;
        public static final int mute_check_box = 2131232471;
        public static final int placeholder = 2131232561;
        public static final int play = 2131232563;
        public static final int purchase_background = 2131232587;
        public static final int replay = 2131232653;
        public static final int selector_interactive_notification_button = 2131236470;
        public static final int selector_rounded_button_bg = 2131236471;
        public static final int shape_inbox_unread = 2131236473;
        public static final int unmute = 2131236725;


        private drawable() {
        }
    }

    public static final class id {
        public static final int NOTIFICATION_VIEW_ID = 2131427430;
        public static final int activity_dynamic_notification = 2131427566;
        public static final int activity_full_screen = 2131427568;
        public static final int btnMenu = 2131427941;
        public static final int btnRetry = 2131427942;
        public static final int fPlaceholder = 2131429517;
        public static final int frame = 2131429653;
        public static final int iVLavaVideo = 2131430087;
        public static final int ivClose = 2131430251;
        public static final int ivFullscreen = 2131430252;
        public static final int ivIndicator = 2131430253;
        public static final int ivLogo = 2131430254;
        public static final int ivReplay = 2131430255;
        public static final int lInboxEmpty = 2131430284;
        public static final int lInboxError = 2131430285;
        public static final int llContainer = 2131430434;
        public static final int lvInbox = 2131430514;
        public static final int menuDelete = 2131430627;
        public static final int menuMarkRead = 2131430628;
        public static final int menuMarkUnread = 2131430629;
        public static final int pbLoading = 2131431006;
        public static final int pbProgressVideo = 2131431007;
        public static final int pbProgressWeb = 2131431008;
        public static final int progress = 2131431291;
        public static final int progressBar = 2131431292;
        public static final int rlProgress = 2131431456;
        public static final int rlVideoImageLoadingContainer = 2131431457;
        public static final int swipeRefresh = 2131432046;
        public static final int tvContent = 2131432896;
        public static final int tvCreatedAt = 2131432897;
        public static final int tvErrorMessage = 2131432898;
        public static final int tvExpiry = 2131432899;
        public static final int tvLoadingText = 2131432900;
        public static final int tvTitle = 2131432901;
        public static final int videoView = 2131432989;
        public static final int video_view_id = 2131433025;
        public static final int vvFullscreen = 2131433045;
        public static final int webView = 2131433280;
        public static final int wvFullscreen = 2131433355;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_dynamic_notification = 2131623968;
        public static final int activity_full_screen = 2131623970;
        public static final int activity_in_app_pass = 2131623973;
        public static final int activity_inbox = 2131623974;
        public static final int activity_micro_app = 2131623978;
        public static final int dialog_fragment_dynamic = 2131624519;
        public static final int dialog_fragment_media = 2131624520;
        public static final int fragment_inbox = 2131624631;
        public static final int image_video_loading_layout = 2131624748;
        public static final int layout_inbox_empty = 2131624802;
        public static final int layout_inbox_error = 2131624803;
        public static final int layout_loading = 2131624805;
        public static final int layout_text = 2131624814;
        public static final int layout_video = 2131624815;
        public static final int layout_webview = 2131624816;
        public static final int listview_item_inbox = 2131624891;
        public static final int mute_check_box = 2131625015;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_inbox_item = 2131755017;

        private menu() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017953;
        public static final int cd_ivIndicator = 2132018185;
        public static final int colon = 2132018219;
        public static final int delete = 2132018458;
        public static final int general_error_message = 2132018802;
        public static final int loading_image_default_text = 2132019139;
        public static final int loading_video_default_text = 2132019140;
        public static final int mark_read = 2132019273;
        public static final int mark_unread = 2132019274;
        public static final int message = 2132019321;
        public static final int oops = 2132019547;
        public static final int retry = 2132019776;
        public static final int text_created_at = 2132020022;
        public static final int text_expiry_date = 2132020024;
        public static final int text_message_title = 2132020028;
        public static final int your_inbox_is_empty = 2132021139;

        private string() {
        }
    }

    public static final class style {
        public static final int LavaSDK_Theme_FullScreen = 2132083066;
        public static final int LavaSDK_Theme_InAppPass = 2132083067;
        public static final int LavaSDK_Theme_Inbox = 2132083068;
        public static final int LavaSDK_Theme_MicroApp = 2132083069;
        public static final int LavaSDK_Theme_Notification = 2132083070;
        public static final int MuteCheckBoxStyle = 2132083105;
        public static final int alertDialog = 2132084224;

        private style() {
        }
    }
}
