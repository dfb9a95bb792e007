package com.belravel.chromecastvideo;

public final class R {
    private R() {}

    public static final class anim {
        public static final int fade_out=0x7f010020;
        private anim() {}
    }

    public static final class color {
        public static final int black=0x7f06003c;
        public static final int cards_BG_color=0x7f060068;
        public static final int red=0x7f060470;
        public static final int redesign_audio_page_controls_BG=0x7f060472;
        public static final int redesign_audio_page_controls_textColor=0x7f060473;
        public static final int shadow_black=0x7f06048a;
        public static final int white=0x7f06053f;
        private color() {}
    }

    public static final class drawable {
        public static final int app_icon=0x7f0800d6;
        public static final int circle=0x7f08019a;
        public static final int ic_close=0x7f08030f;
        public static final int icon_cast=0x7f080444;
        public static final int icon_fullscreen_enter=0x7f080493;
        public static final int icon_fullscreen_exit=0x7f080495;
        private drawable() {}
    }

    public static final class id {
        public static final int captions_button=0x7f0b0304;
        public static final int casting_default_image=0x7f0b0643;
        public static final int fragment_video_player_cast_button=0x7f0b0914;
        public static final int image=0x7f0b0add;
        public static final int live_video_indicator=0x7f0b0c20;
        public static final int live_video_text=0x7f0b0c21;
        public static final int mute_button=0x7f0b0d62;
        public static final int play_button=0x7f0b0ea0;
        public static final int skip_button_back=0x7f0b1164;
        public static final int skip_button_ff=0x7f0b1165;
        public static final int skip_button_forward=0x7f0b1166;
        public static final int skip_button_rewind=0x7f0b1167;
        public static final int text=0x7f0b12c8;
        public static final int videoContoller_layout=0x7f0b161c;
        public static final int video_current_time=0x7f0b1622;
        public static final int video_duration=0x7f0b1624;
        public static final int video_full_screen_button=0x7f0b1625;
        public static final int video_progress=0x7f0b163a;
        private id() {}
    }

    public static final class layout {
        public static final int chromecast_video_controls=0x7f0e01ce;
        public static final int image_text_list_item=0x7f0e032b;
        private layout() {}
    }
}
