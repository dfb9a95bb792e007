package com.belravel.nba.mobileapp;

public final class R {

  public static final class id {
    public static final @androidx.annotation.IdRes
    int g46_date=2131429665;
    public static final @androidx.annotation.IdRes
    int g46_divider=2131429666;
    public static final @androidx.annotation.IdRes
    int g46_dotted_divider=2131429667;
    public static final @androidx.annotation.IdRes
    int g46_event_name=2131429668;
    public static final @androidx.annotation.IdRes
    int g46_feature_image=2131429669;
    public static final @androidx.annotation.IdRes
    int g46_image_container=2131429670;
    public static final @androidx.annotation.IdRes
    int g46_qr_image=2131429671;
    public static final @androidx.annotation.IdRes
    int g46_seat_number=2131429672;
    public static final @androidx.annotation.IdRes
    int g46_seat_row=2131429673;
    public static final @androidx.annotation.IdRes
    int g46_seat_section=2131429674;
    public static final @androidx.annotation.IdRes
    int g46_sponsor_image=2131429675;
    public static final @androidx.annotation.IdRes
    int g46_time=2131429676;
    public static final @androidx.annotation.IdRes
    int g8_background=2131429677;
    public static final @androidx.annotation.IdRes
    int gallery_datetime=2131429678;
    public static final @androidx.annotation.IdRes
    int gallery_description=2131429679;
    public static final @androidx.annotation.IdRes
    int gallery_title=2131429680;
    public static final @androidx.annotation.IdRes
    int game_button_icon=2131429681;
    public static final @androidx.annotation.IdRes
    int game_button_text=2131429682;
    public static final @androidx.annotation.IdRes
    int game_buttons_frame=2131429683;
    public static final @androidx.annotation.IdRes
    int game_carousel_card_away_team_logo=2131429684;
    public static final @androidx.annotation.IdRes
    int game_carousel_card_away_team_score=2131429685;
    public static final @androidx.annotation.IdRes
    int game_carousel_card_away_team_tri=2131429686;
    public static final @androidx.annotation.IdRes
    int game_carousel_card_game_state=2131429687;
    public static final @androidx.annotation.IdRes
    int game_carousel_card_home_team_logo=2131429688;
    public static final @androidx.annotation.IdRes
    int game_carousel_card_home_team_score=2131429689;
    public static final @androidx.annotation.IdRes
    int game_carousel_card_home_team_tri=2131429690;
    public static final @androidx.annotation.IdRes
    int game_detail=2131429691;
    public static final @androidx.annotation.IdRes
    int game_flow=2131429692;
    public static final @androidx.annotation.IdRes
    int game_flow_away_team=2131429693;
    public static final @androidx.annotation.IdRes
    int game_flow_card=2131429694;
    public static final @androidx.annotation.IdRes
    int game_flow_cursor_view=2131429695;
    public static final @androidx.annotation.IdRes
    int game_flow_detail_line_1=2131429696;
    public static final @androidx.annotation.IdRes
    int game_flow_detail_line_2=2131429697;
    public static final @androidx.annotation.IdRes
    int game_flow_detail_view=2131429698;
    public static final @androidx.annotation.IdRes
    int game_flow_frame=2131429699;
    public static final @androidx.annotation.IdRes
    int game_flow_home_team=2131429700;
    public static final @androidx.annotation.IdRes
    int game_flow_layout=2131429701;
    public static final @androidx.annotation.IdRes
    int game_flow_score_away_team=2131429702;
    public static final @androidx.annotation.IdRes
    int game_flow_score_current_away=2131429703;
    public static final @androidx.annotation.IdRes
    int game_flow_score_current_home=2131429704;
    public static final @androidx.annotation.IdRes
    int game_flow_score_current_line=2131429705;
    public static final @androidx.annotation.IdRes
    int game_flow_score_home_team=2131429706;
    public static final @androidx.annotation.IdRes
    int game_flow_score_total_away=2131429707;
    public static final @androidx.annotation.IdRes
    int game_flow_score_total_home=2131429708;
    public static final @androidx.annotation.IdRes
    int game_flow_score_total_line=2131429709;
    public static final @androidx.annotation.IdRes
    int game_flow_score_view=2131429710;
    public static final @androidx.annotation.IdRes
    int game_flow_view=2131429711;
    public static final @androidx.annotation.IdRes
    int game_leader_away_stat=2131429712;
    public static final @androidx.annotation.IdRes
    int game_leader_home_stat=2131429713;
    public static final @androidx.annotation.IdRes
    int game_leader_player_info=2131429714;
    public static final @androidx.annotation.IdRes
    int game_leader_section_header=2131429715;
    public static final @androidx.annotation.IdRes
    int game_leader_stat=2131429716;
    public static final @androidx.annotation.IdRes
    int game_leaders_stat1_layout=2131429717;
    public static final @androidx.annotation.IdRes
    int game_leasders_stat2_layout=2131429718;
    public static final @androidx.annotation.IdRes
    int game_leasders_stat3_layout=2131429719;
    public static final @androidx.annotation.IdRes
    int game_leasders_stat4_layout=2131429720;
    public static final @androidx.annotation.IdRes
    int game_player_activity_root=2131429721;
    public static final @androidx.annotation.IdRes
    int game_player_activity_scrolling_frame=2131429722;
    public static final @androidx.annotation.IdRes
    int game_state=2131429723;
    public static final @androidx.annotation.IdRes
    int game_stats_nfl_info=2131429724;
    public static final @androidx.annotation.IdRes
    int game_stats_nfl_info_card=2131429725;
    public static final @androidx.annotation.IdRes
    int game_stats_scores_table=2131429726;
    public static final @androidx.annotation.IdRes
    int game_week_name=2131429727;
    public static final @androidx.annotation.IdRes
    int gameday_confirm_button=2131429728;
    public static final @androidx.annotation.IdRes
    int gameday_countdown_clock=2131429729;
    public static final @androidx.annotation.IdRes
    int gameday_exp_icon=2131429730;
    public static final @androidx.annotation.IdRes
    int gameday_exp_label=2131429731;
    public static final @androidx.annotation.IdRes
    int gameday_exp_recycler_View=2131429732;
    public static final @androidx.annotation.IdRes
    int gameday_header_text=2131429733;
    public static final @androidx.annotation.IdRes
    int gameday_lock_background_image=2131429734;
    public static final @androidx.annotation.IdRes
    int gameday_lock_screen=2131429735;
    public static final @androidx.annotation.IdRes
    int gameday_lock_text=2131429736;
    public static final @androidx.annotation.IdRes
    int gameflow_icon=2131429737;
    public static final @androidx.annotation.IdRes
    int gamestats_activity_titlebar_segmented_center=2131429738;
    public static final @androidx.annotation.IdRes
    int gamestats_activity_titlebar_segmented_left=2131429739;
    public static final @androidx.annotation.IdRes
    int gamestats_activity_titlebar_segmented_right=2131429740;
    public static final @androidx.annotation.IdRes
    int gender_group=2131429741;
    public static final @androidx.annotation.IdRes
    int gimbal_message_description=2131429744;
    public static final @androidx.annotation.IdRes
    int gimbal_message_title=2131429745;
    public static final @androidx.annotation.IdRes
    int goal_left_background=2131429748;
    public static final @androidx.annotation.IdRes
    int goal_left_foreground=2131429749;
    public static final @androidx.annotation.IdRes
    int goal_right_background=2131429750;
    public static final @androidx.annotation.IdRes
    int goal_right_foreground=2131429751;
    public static final @androidx.annotation.IdRes
    int google_maps_locator_map=2131429754;
    public static final @androidx.annotation.IdRes
    int gradientBackground=2131429760;
    public static final @androidx.annotation.IdRes
    int graph_frame=2131429762;
    public static final @androidx.annotation.IdRes
    int group_name=2131429767;
    public static final @androidx.annotation.IdRes
    int guideline=2131429795;
    public static final @androidx.annotation.IdRes
    int h16_spinner=2131429796;
    public static final @androidx.annotation.IdRes
    int h16_spinner_frame=2131429797;
    public static final @androidx.annotation.IdRes
    int h33_button_container=2131429798;
    public static final @androidx.annotation.IdRes
    int h33_card_title=2131429799;
    public static final @androidx.annotation.IdRes
    int h33_divider=2131429800;
    public static final @androidx.annotation.IdRes
    int h33_popup_container=2131429801;
    public static final @androidx.annotation.IdRes
    int h33_spinner=2131429802;
    public static final @androidx.annotation.IdRes
    int h33_spinner_frame=2131429803;
    public static final @androidx.annotation.IdRes
    int h33_sponsor_image=2131429804;
    public static final @androidx.annotation.IdRes
    int h49_badge_selector_description=2131429805;
    public static final @androidx.annotation.IdRes
    int h49_badges_container=2131429806;
    public static final @androidx.annotation.IdRes
    int h49_badges_title=2131429807;
    public static final @androidx.annotation.IdRes
    int h49_content_upload_description=2131429808;
    public static final @androidx.annotation.IdRes
    int h49_content_upload_title=2131429809;
    public static final @androidx.annotation.IdRes
    int h49_footer_text=2131429810;
    public static final @androidx.annotation.IdRes
    int h49_header_text_container=2131429811;
    public static final @androidx.annotation.IdRes
    int h49_popup_divider_1=2131429812;
    public static final @androidx.annotation.IdRes
    int h49_popup_divider_2=2131429813;
    public static final @androidx.annotation.IdRes
    int h49_popup_divider_3=2131429814;
    public static final @androidx.annotation.IdRes
    int h49_popup_row=2131429815;
    public static final @androidx.annotation.IdRes
    int h49_popup_seat=2131429816;
    public static final @androidx.annotation.IdRes
    int h49_popup_section=2131429817;
    public static final @androidx.annotation.IdRes
    int h49_popup_title=2131429818;
    public static final @androidx.annotation.IdRes
    int h49_seat_info=2131429819;
    public static final @androidx.annotation.IdRes
    int h49_spinner=2131429820;
    public static final @androidx.annotation.IdRes
    int h49_spinner_frame=2131429821;
    public static final @androidx.annotation.IdRes
    int h49_step_1=2131429822;
    public static final @androidx.annotation.IdRes
    int h49_step_2=2131429823;
    public static final @androidx.annotation.IdRes
    int h49_step_3=2131429824;
    public static final @androidx.annotation.IdRes
    int h49_topoverlay=2131429825;
    public static final @androidx.annotation.IdRes
    int head_to_head=2131429826;
    public static final @androidx.annotation.IdRes
    int head_to_head_header=2131429827;
    public static final @androidx.annotation.IdRes
    int head_to_head_icon=2131429828;
    public static final @androidx.annotation.IdRes
    int header=2131429829;
    public static final @androidx.annotation.IdRes
    int header_date=2131429830;
    public static final @androidx.annotation.IdRes
    int header_final=2131429831;
    public static final @androidx.annotation.IdRes
    int header_four=2131429832;
    public static final @androidx.annotation.IdRes
    int header_guideline=2131429833;
    public static final @androidx.annotation.IdRes
    int header_image=2131429834;
    public static final @androidx.annotation.IdRes
    int header_image_full_size=2131429835;
    public static final @androidx.annotation.IdRes
    int header_image_top=2131429836;
    public static final @androidx.annotation.IdRes
    int header_in_page_text=2131429837;
    public static final @androidx.annotation.IdRes
    int header_in_page_text_center=2131429838;
    public static final @androidx.annotation.IdRes
    int header_in_page_text_left=2131429839;
    public static final @androidx.annotation.IdRes
    int header_in_page_text_right=2131429840;
    public static final @androidx.annotation.IdRes
    int header_one=2131429841;
    public static final @androidx.annotation.IdRes
    int header_overtime=2131429842;
    public static final @androidx.annotation.IdRes
    int header_stat1=2131429843;
    public static final @androidx.annotation.IdRes
    int header_stat2=2131429844;
    public static final @androidx.annotation.IdRes
    int header_stat3=2131429845;
    public static final @androidx.annotation.IdRes
    int header_stat4=2131429846;
    public static final @androidx.annotation.IdRes
    int header_text_view=2131429847;
    public static final @androidx.annotation.IdRes
    int header_three=2131429848;
    public static final @androidx.annotation.IdRes
    int header_two=2131429850;
    public static final @androidx.annotation.IdRes
    int header_value_cell_ascend=2131429851;
    public static final @androidx.annotation.IdRes
    int header_value_cell_descend=2131429852;
    public static final @androidx.annotation.IdRes
    int header_value_text=2131429853;
    public static final @androidx.annotation.IdRes
    int header_view=2131429854;
    public static final @androidx.annotation.IdRes
    int header_webview=2131429855;
    public static final @androidx.annotation.IdRes
    int heading=2131429856;
    public static final @androidx.annotation.IdRes
    int headline_area_parent=2131429857;
    public static final @androidx.annotation.IdRes
    int headline_away_info=2131429858;
    public static final @androidx.annotation.IdRes
    int headline_away_leader=2131429859;
    public static final @androidx.annotation.IdRes
    int headline_away_leader_name=2131429860;
    public static final @androidx.annotation.IdRes
    int headline_away_leader_stat=2131429861;
    public static final @androidx.annotation.IdRes
    int headline_away_logo=2131429862;
    public static final @androidx.annotation.IdRes
    int headline_boxscore_center=2131429863;
    public static final @androidx.annotation.IdRes
    int headline_boxscore_leaders_parent=2131429864;
    public static final @androidx.annotation.IdRes
    int headline_boxscore_left=2131429865;
    public static final @androidx.annotation.IdRes
    int headline_boxscore_mls_goals=2131429866;
    public static final @androidx.annotation.IdRes
    int headline_boxscore_right=2131429867;
    public static final @androidx.annotation.IdRes
    int headline_boxscore_stat_picker_parent=2131429868;
    public static final @androidx.annotation.IdRes
    int headline_center_bottom=2131429869;
    public static final @androidx.annotation.IdRes
    int headline_center_top=2131429870;
    public static final @androidx.annotation.IdRes
    int headline_draft_view=2131429871;
    public static final @androidx.annotation.IdRes
    int headline_drawer_bg=2131429872;
    public static final @androidx.annotation.IdRes
    int headline_drawer_layout=2131429873;
    public static final @androidx.annotation.IdRes
    int headline_event_view_image=2131429874;
    public static final @androidx.annotation.IdRes
    int headline_event_view_info=2131429875;
    public static final @androidx.annotation.IdRes
    int headline_home_info=2131429876;
    public static final @androidx.annotation.IdRes
    int headline_home_leader=2131429877;
    public static final @androidx.annotation.IdRes
    int headline_home_leader_name=2131429878;
    public static final @androidx.annotation.IdRes
    int headline_home_leader_stat=2131429879;
    public static final @androidx.annotation.IdRes
    int headline_home_logo=2131429880;
    public static final @androidx.annotation.IdRes
    int headline_image=2131429881;
    public static final @androidx.annotation.IdRes
    int headline_link_view_image=2131429882;
    public static final @androidx.annotation.IdRes
    int headline_media_view=2131429883;
    public static final @androidx.annotation.IdRes
    int headline_offseason_view=2131429884;
    public static final @androidx.annotation.IdRes
    int headline_peek_left=2131429885;
    public static final @androidx.annotation.IdRes
    int headline_peek_right=2131429886;
    public static final @androidx.annotation.IdRes
    int headline_photo_group_image_back=2131429887;
    public static final @androidx.annotation.IdRes
    int headline_photo_group_image_blurred_back=2131429888;
    public static final @androidx.annotation.IdRes
    int headline_photo_group_image_blurred_front=2131429889;
    public static final @androidx.annotation.IdRes
    int headline_photo_group_image_front=2131429890;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_center_group=2131429891;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_description=2131429892;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_line=2131429893;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_logo_away=2131429894;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_logo_away_final=2131429895;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_logo_home=2131429896;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_logo_home_final=2131429897;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_matchup=2131429898;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_score_away=2131429899;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_score_away_group=2131429900;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_score_away_view=2131429901;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_score_home=2131429902;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_score_home_group=2131429903;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_score_home_view=2131429904;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_to_away=2131429905;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_to_dots_away=2131429906;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_to_dots_home=2131429907;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_to_home=2131429908;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_to_label_away=2131429909;
    public static final @androidx.annotation.IdRes
    int headline_score_bar_to_label_home=2131429910;
    public static final @androidx.annotation.IdRes
    int headline_scroll_background_image=2131429911;
    public static final @androidx.annotation.IdRes
    int headline_scroll_background_image_unblurred=2131429912;
    public static final @androidx.annotation.IdRes
    int headline_scroll_edge=2131429913;
    public static final @androidx.annotation.IdRes
    int headline_stat_picker_center=2131429914;
    public static final @androidx.annotation.IdRes
    int headline_stat_picker_left=2131429915;
    public static final @androidx.annotation.IdRes
    int headline_stat_picker_right=2131429916;
    public static final @androidx.annotation.IdRes
    int headline_text_1=2131429917;
    public static final @androidx.annotation.IdRes
    int headline_text_2=2131429918;
    public static final @androidx.annotation.IdRes
    int headline_text_3=2131429919;
    public static final @androidx.annotation.IdRes
    int headline_text_4=2131429920;
    public static final @androidx.annotation.IdRes
    int headline_video=2131429921;
    public static final @androidx.annotation.IdRes
    int headline_video_container=2131429922;
    public static final @androidx.annotation.IdRes
    int headline_video_full_screen=2131429923;
    public static final @androidx.annotation.IdRes
    int headline_video_layout=2131429924;
    public static final @androidx.annotation.IdRes
    int headline_video_live_text=2131429925;
    public static final @androidx.annotation.IdRes
    int headline_video_text_container=2131429926;
    public static final @androidx.annotation.IdRes
    int headline_video_time=2131429927;
    public static final @androidx.annotation.IdRes
    int headline_video_title=2131429928;
    public static final @androidx.annotation.IdRes
    int height=2131429932;
    public static final @androidx.annotation.IdRes
    int hi_res_player_card_image=2131429933;
    public static final @androidx.annotation.IdRes
    int hidden_settings=2131429934;
    public static final @androidx.annotation.IdRes
    int hidden_settings_ads_switch=2131429935;
    public static final @androidx.annotation.IdRes
    int hidden_settings_geofence_list=2131429936;
    public static final @androidx.annotation.IdRes
    int hidden_settings_geopush_event_log=2131429937;
    public static final @androidx.annotation.IdRes
    int hidden_settings_geotag_list=2131429938;
    public static final @androidx.annotation.IdRes
    int hidden_settings_location_alerts=2131429939;
    public static final @androidx.annotation.IdRes
    int hidden_settings_location_permission=2131429940;
    public static final @androidx.annotation.IdRes
    int hidden_settings_location_services=2131429941;
    public static final @androidx.annotation.IdRes
    int hidden_settings_preview_switch=2131429942;
    public static final @androidx.annotation.IdRes
    int hidden_settings_push_server_creds=2131429943;
    public static final @androidx.annotation.IdRes
    int hidden_settings_push_server_id=2131429944;
    public static final @androidx.annotation.IdRes
    int hidden_settings_push_server_token=2131429945;
    public static final @androidx.annotation.IdRes
    int hidden_settings_save_switch=2131429946;
    public static final @androidx.annotation.IdRes
    int hidden_settings_sso_server_auth_label=2131429947;
    public static final @androidx.annotation.IdRes
    int hidden_settings_sso_server_auth_status=2131429948;
    public static final @androidx.annotation.IdRes
    int hidden_settings_sso_server_creds=2131429949;
    public static final @androidx.annotation.IdRes
    int hidden_settings_sso_server_device_token=2131429950;
    public static final @androidx.annotation.IdRes
    int hidden_settings_sso_server_ticket=2131429951;
    public static final @androidx.annotation.IdRes
    int hidden_settings_sso_server_yinzid=2131429952;
    public static final @androidx.annotation.IdRes
    int hidden_settings_transparent_titlebar_switch=2131429953;
    public static final @androidx.annotation.IdRes
    int highlight_header_image=2131429958;
    public static final @androidx.annotation.IdRes
    int highlight_icon=2131429959;
    public static final @androidx.annotation.IdRes
    int highlight_image=2131429960;
    public static final @androidx.annotation.IdRes
    int highlight_item_description=2131429961;
    public static final @androidx.annotation.IdRes
    int highlight_item_time=2131429962;
    public static final @androidx.annotation.IdRes
    int highlight_item_title=2131429963;
    public static final @androidx.annotation.IdRes
    int highlight_player_angle_picker=2131429964;
    public static final @androidx.annotation.IdRes
    int highlight_player_angle_picker_list=2131429965;
    public static final @androidx.annotation.IdRes
    int highlight_player_camera_button=2131429966;
    public static final @androidx.annotation.IdRes
    int highlight_player_camera_layout=2131429967;
    public static final @androidx.annotation.IdRes
    int highlight_player_controller_nav_button=2131429968;
    public static final @androidx.annotation.IdRes
    int highlight_player_controller_nav_item_header=2131429969;
    public static final @androidx.annotation.IdRes
    int highlight_player_controller_nav_item_title=2131429970;
    public static final @androidx.annotation.IdRes
    int highlight_player_ffw_button=2131429971;
    public static final @androidx.annotation.IdRes
    int highlight_player_next_item=2131429972;
    public static final @androidx.annotation.IdRes
    int highlight_player_overlay=2131429973;
    public static final @androidx.annotation.IdRes
    int highlight_player_pause_button=2131429974;
    public static final @androidx.annotation.IdRes
    int highlight_player_pause_button_icon=2131429975;
    public static final @androidx.annotation.IdRes
    int highlight_player_prev_item=2131429976;
    public static final @androidx.annotation.IdRes
    int highlight_player_progress_bar=2131429977;
    public static final @androidx.annotation.IdRes
    int highlight_player_replay_controls=2131429978;
    public static final @androidx.annotation.IdRes
    int highlight_player_restart_button=2131429979;
    public static final @androidx.annotation.IdRes
    int highlight_player_surface=2131429980;
    public static final @androidx.annotation.IdRes
    int highlight_player_surface_container=2131429981;
    public static final @androidx.annotation.IdRes
    int highlight_player_video_container=2131429982;
    public static final @androidx.annotation.IdRes
    int highlight_row_rewind_description=2131429983;
    public static final @androidx.annotation.IdRes
    int highlight_row_rewind_icon=2131429984;
    public static final @androidx.annotation.IdRes
    int highlight_row_rewind_title=2131429985;
    public static final @androidx.annotation.IdRes
    int home_activity_checkin_prompt=2131429991;
    public static final @androidx.annotation.IdRes
    int home_activity_checkin_prompt_checkin=2131429992;
    public static final @androidx.annotation.IdRes
    int home_activity_checkin_prompt_close=2131429993;
    public static final @androidx.annotation.IdRes
    int home_activity_checkin_prompt_text=2131429994;
    public static final @androidx.annotation.IdRes
    int home_activity_root_frame=2131429995;
    public static final @androidx.annotation.IdRes
    int home_activity_titlebar=2131429996;
    public static final @androidx.annotation.IdRes
    int home_alert_view=2131429997;
    public static final @androidx.annotation.IdRes
    int home_city=2131429998;
    public static final @androidx.annotation.IdRes
    int home_draft_board_view=2131429999;
    public static final @androidx.annotation.IdRes
    int home_draft_list_item_clock=2131430000;
    public static final @androidx.annotation.IdRes
    int home_draft_list_item_line2=2131430001;
    public static final @androidx.annotation.IdRes
    int home_draft_list_item_logo=2131430002;
    public static final @androidx.annotation.IdRes
    int home_draft_list_item_logo_frame=2131430003;
    public static final @androidx.annotation.IdRes
    int home_draft_list_item_pick=2131430004;
    public static final @androidx.annotation.IdRes
    int home_draft_list_item_round=2131430005;
    public static final @androidx.annotation.IdRes
    int home_draft_list_item_team=2131430006;
    public static final @androidx.annotation.IdRes
    int home_draft_view_scroll_frame=2131430007;
    public static final @androidx.annotation.IdRes
    int home_draft_view_scroll_view=2131430008;
    public static final @androidx.annotation.IdRes
    int home_emergencies=2131430009;
    public static final @androidx.annotation.IdRes
    int home_emergencies_flag=2131430010;
    public static final @androidx.annotation.IdRes
    int home_extra=2131430011;
    public static final @androidx.annotation.IdRes
    int home_feature_frame=2131430012;
    public static final @androidx.annotation.IdRes
    int home_feature_image_frame_back=2131430013;
    public static final @androidx.annotation.IdRes
    int home_feature_image_frame_front=2131430014;
    public static final @androidx.annotation.IdRes
    int home_feature_overlay=2131430015;
    public static final @androidx.annotation.IdRes
    int home_filter_button=2131430016;
    public static final @androidx.annotation.IdRes
    int home_filter_button_icon=2131430017;
    public static final @androidx.annotation.IdRes
    int home_filter_button_text=2131430018;
    public static final @androidx.annotation.IdRes
    int home_fouls=2131430019;
    public static final @androidx.annotation.IdRes
    int home_group=2131430020;
    public static final @androidx.annotation.IdRes
    int home_highlight_row_description=2131430021;
    public static final @androidx.annotation.IdRes
    int home_highlight_row_thumb=2131430022;
    public static final @androidx.annotation.IdRes
    int home_highlight_row_title=2131430023;
    public static final @androidx.annotation.IdRes
    int home_interchanges=2131430024;
    public static final @androidx.annotation.IdRes
    int home_interchanges_flag=2131430025;
    public static final @androidx.annotation.IdRes
    int home_logo=2131430026;
    public static final @androidx.annotation.IdRes
    int home_media_fragment_list=2131430027;
    public static final @androidx.annotation.IdRes
    int home_name=2131430028;
    public static final @androidx.annotation.IdRes
    int home_player_first=2131430029;
    public static final @androidx.annotation.IdRes
    int home_player_img=2131430030;
    public static final @androidx.annotation.IdRes
    int home_player_lastt=2131430031;
    public static final @androidx.annotation.IdRes
    int home_possession_frame=2131430032;
    public static final @androidx.annotation.IdRes
    int home_record=2131430033;
    public static final @androidx.annotation.IdRes
    int home_reset=2131430034;
    public static final @androidx.annotation.IdRes
    int home_score=2131430035;
    public static final @androidx.annotation.IdRes
    int home_score_view_left=2131430036;
    public static final @androidx.annotation.IdRes
    int home_score_view_right=2131430037;
    public static final @androidx.annotation.IdRes
    int home_scores=2131430038;
    public static final @androidx.annotation.IdRes
    int home_screen_alert=2131430039;
    public static final @androidx.annotation.IdRes
    int home_screen_away_logo=2131430040;
    public static final @androidx.annotation.IdRes
    int home_screen_away_score=2131430041;
    public static final @androidx.annotation.IdRes
    int home_screen_away_score_detail=2131430042;
    public static final @androidx.annotation.IdRes
    int home_screen_away_timeouts=2131430043;
    public static final @androidx.annotation.IdRes
    int home_screen_final_date_time=2131430044;
    public static final @androidx.annotation.IdRes
    int home_screen_headline_line_1=2131430045;
    public static final @androidx.annotation.IdRes
    int home_screen_headline_line_2=2131430046;
    public static final @androidx.annotation.IdRes
    int home_screen_headline_line_3=2131430047;
    public static final @androidx.annotation.IdRes
    int home_screen_headline_line_4=2131430048;
    public static final @androidx.annotation.IdRes
    int home_screen_home_logo=2131430049;
    public static final @androidx.annotation.IdRes
    int home_screen_home_score=2131430050;
    public static final @androidx.annotation.IdRes
    int home_screen_home_score_detail=2131430051;
    public static final @androidx.annotation.IdRes
    int home_screen_home_timeouts=2131430052;
    public static final @androidx.annotation.IdRes
    int home_screen_left_button=2131430053;
    public static final @androidx.annotation.IdRes
    int home_screen_media_information=2131430054;
    public static final @androidx.annotation.IdRes
    int home_screen_other_button=2131430055;
    public static final @androidx.annotation.IdRes
    int home_screen_preview_date=2131430056;
    public static final @androidx.annotation.IdRes
    int home_screen_preview_time=2131430057;
    public static final @androidx.annotation.IdRes
    int home_screen_recycler=2131430058;
    public static final @androidx.annotation.IdRes
    int home_screen_right_button=2131430059;
    public static final @androidx.annotation.IdRes
    int home_screen_tabs=2131430060;
    public static final @androidx.annotation.IdRes
    int home_screen_week=2131430061;
    public static final @androidx.annotation.IdRes
    int home_stats_frame=2131430062;
    public static final @androidx.annotation.IdRes
    int home_team_indicator=2131430063;
    public static final @androidx.annotation.IdRes
    int home_team_legend=2131430064;
    public static final @androidx.annotation.IdRes
    int home_team_logo=2131430065;
    public static final @androidx.annotation.IdRes
    int home_team_name=2131430066;
    public static final @androidx.annotation.IdRes
    int home_team_q1_score=2131430067;
    public static final @androidx.annotation.IdRes
    int home_team_q2_score=2131430068;
    public static final @androidx.annotation.IdRes
    int home_team_q2_total_score=2131430069;
    public static final @androidx.annotation.IdRes
    int home_team_q3_score=2131430070;
    public static final @androidx.annotation.IdRes
    int home_team_q3_total_score=2131430071;
    public static final @androidx.annotation.IdRes
    int home_team_q4_score=2131430072;
    public static final @androidx.annotation.IdRes
    int home_team_q4_total_score=2131430073;
    public static final @androidx.annotation.IdRes
    int home_timeout_1=2131430074;
    public static final @androidx.annotation.IdRes
    int home_timeout_2=2131430075;
    public static final @androidx.annotation.IdRes
    int home_timeout_3=2131430076;
    public static final @androidx.annotation.IdRes
    int home_to=2131430077;
    public static final @androidx.annotation.IdRes
    int home_tricode=2131430079;
    public static final @androidx.annotation.IdRes
    int homeaway_spinner=2131430080;
    public static final @androidx.annotation.IdRes
    int horizontal=2131430082;
    public static final @androidx.annotation.IdRes
    int hours_value=2131430084;
    public static final @androidx.annotation.IdRes
    int icetracker_button_away=2131430089;
    public static final @androidx.annotation.IdRes
    int icetracker_button_first=2131430090;
    public static final @androidx.annotation.IdRes
    int icetracker_button_home=2131430091;
    public static final @androidx.annotation.IdRes
    int icetracker_button_ot=2131430092;
    public static final @androidx.annotation.IdRes
    int icetracker_button_second=2131430093;
    public static final @androidx.annotation.IdRes
    int icetracker_button_third=2131430094;
    public static final @androidx.annotation.IdRes
    int icetracker_rink=2131430095;
    public static final @androidx.annotation.IdRes
    int icetracker_shot_stats=2131430096;
    public static final @androidx.annotation.IdRes
    int icon=2131430097;
    public static final @androidx.annotation.IdRes
    int icon_background=2131430098;
    public static final @androidx.annotation.IdRes
    int icon_label=2131430102;
    public static final @androidx.annotation.IdRes
    int icon_logo=2131430103;
    public static final @androidx.annotation.IdRes
    int image=2131430109;
    public static final @androidx.annotation.IdRes
    int imageView=2131430111;
    public static final @androidx.annotation.IdRes
    int imageView2=2131430112;
    public static final @androidx.annotation.IdRes
    int imageView3=2131430113;
    public static final @androidx.annotation.IdRes
    int imageView4=2131430114;
    public static final @androidx.annotation.IdRes
    int image_picker_container=2131430116;
    public static final @androidx.annotation.IdRes
    int image_view=2131430117;
    public static final @androidx.annotation.IdRes
    int img_len=2131430119;
    public static final @androidx.annotation.IdRes
    int img_match=2131430120;
    public static final @androidx.annotation.IdRes
    int img_no=2131430121;
    public static final @androidx.annotation.IdRes
    int img_tool_tip=2131430122;
    public static final @androidx.annotation.IdRes
    int img_upper=2131430123;
    public static final @androidx.annotation.IdRes
    int increment_month_button=2131430126;
    public static final @androidx.annotation.IdRes
    int info=2131430130;
    public static final @androidx.annotation.IdRes
    int info_gate_dropdown=2131430135;
    public static final @androidx.annotation.IdRes
    int info_gate_fields=2131430136;
    public static final @androidx.annotation.IdRes
    int info_text=2131430138;
    public static final @androidx.annotation.IdRes
    int injuries_away_header=2131430140;
    public static final @androidx.annotation.IdRes
    int injuries_away_injury_frame=2131430141;
    public static final @androidx.annotation.IdRes
    int injuries_away_logo=2131430142;
    public static final @androidx.annotation.IdRes
    int injuries_away_name=2131430143;
    public static final @androidx.annotation.IdRes
    int injuries_away_player_frame=2131430144;
    public static final @androidx.annotation.IdRes
    int injuries_away_return_frame=2131430145;
    public static final @androidx.annotation.IdRes
    int injuries_button=2131430146;
    public static final @androidx.annotation.IdRes
    int injuries_button_icon=2131430147;
    public static final @androidx.annotation.IdRes
    int injuries_home_header=2131430148;
    public static final @androidx.annotation.IdRes
    int injuries_home_injury_frame=2131430149;
    public static final @androidx.annotation.IdRes
    int injuries_home_logo=2131430150;
    public static final @androidx.annotation.IdRes
    int injuries_home_name=2131430151;
    public static final @androidx.annotation.IdRes
    int injuries_home_player_frame=2131430152;
    public static final @androidx.annotation.IdRes
    int injuries_home_return_frame=2131430153;
    public static final @androidx.annotation.IdRes
    int injury_activity_list_item_updated_updated=2131430154;
    public static final @androidx.annotation.IdRes
    int injury_card=2131430155;
    public static final @androidx.annotation.IdRes
    int injury_frame=2131430156;
    public static final @androidx.annotation.IdRes
    int injury_player_injury=2131430157;
    public static final @androidx.annotation.IdRes
    int injury_player_name=2131430158;
    public static final @androidx.annotation.IdRes
    int injury_row_header_fri=2131430159;
    public static final @androidx.annotation.IdRes
    int injury_row_header_thu=2131430160;
    public static final @androidx.annotation.IdRes
    int injury_row_header_wed=2131430161;
    public static final @androidx.annotation.IdRes
    int injury_status_full=2131430162;
    public static final @androidx.annotation.IdRes
    int injury_status_none=2131430163;
    public static final @androidx.annotation.IdRes
    int injury_status_partial=2131430164;
    public static final @androidx.annotation.IdRes
    int injury_status_week=2131430165;
    public static final @androidx.annotation.IdRes
    int injury_status_week_fri=2131430166;
    public static final @androidx.annotation.IdRes
    int injury_status_week_thu=2131430167;
    public static final @androidx.annotation.IdRes
    int injury_status_week_wed=2131430168;
    public static final @androidx.annotation.IdRes
    int injury_team=2131430169;
    public static final @androidx.annotation.IdRes
    int inline_ad=2131430171;
    public static final @androidx.annotation.IdRes
    int inner_card_image_bg=2131430174;
    public static final @androidx.annotation.IdRes
    int input_LName=2131430175;
    public static final @androidx.annotation.IdRes
    int input_address1=2131430176;
    public static final @androidx.annotation.IdRes
    int input_address2=2131430177;
    public static final @androidx.annotation.IdRes
    int input_check_passwd_len_grp=2131430178;
    public static final @androidx.annotation.IdRes
    int input_check_passwd_match_grp=2131430179;
    public static final @androidx.annotation.IdRes
    int input_check_passwd_no_grp=2131430180;
    public static final @androidx.annotation.IdRes
    int input_check_passwd_upper_grp=2131430181;
    public static final @androidx.annotation.IdRes
    int input_city=2131430182;
    public static final @androidx.annotation.IdRes
    int input_comments=2131430183;
    public static final @androidx.annotation.IdRes
    int input_comments_label=2131430184;
    public static final @androidx.annotation.IdRes
    int input_country=2131430185;
    public static final @androidx.annotation.IdRes
    int input_day=2131430186;
    public static final @androidx.annotation.IdRes
    int input_dob_group=2131430187;
    public static final @androidx.annotation.IdRes
    int input_email=2131430188;
    public static final @androidx.annotation.IdRes
    int input_email_group=2131430189;
    public static final @androidx.annotation.IdRes
    int input_fName=2131430190;
    public static final @androidx.annotation.IdRes
    int input_fields_frame=2131430191;
    public static final @androidx.annotation.IdRes
    int input_first_name=2131430192;
  }
}
