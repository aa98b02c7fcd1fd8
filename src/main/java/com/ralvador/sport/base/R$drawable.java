/*
 * Holds the integer identifiers for the program's drawable resources as named constants, so other
 * code can refer to a drawable by name instead of by a bare number. The class has no state and no
 * behavior: every member is a public static final int with a literal hexadecimal value, plus a
 * private constructor. Callers only read these fields. They typically pass a field's value to an
 * Android API that takes a drawable resource identifier. The values rise down the list but are not
 * contiguous, so each must be looked up by name.
 */
package com.ralvador.sport.base;

/**
 * Declared final with a private constructor, so it cannot be subclassed or instantiated. It serves
 * only as a namespace for the constants below.
 */
public final class R$drawable {
  /**
   * Each field is a static final int set from a literal, which makes it a compile-time constant.
   * Java copies such values into every class that reads them at compile time. If a number here
   * changes, any class compiled against the old value keeps using the old number until it is
   * recompiled. Being constant expressions, these fields are also legal as switch case labels. If
   * two fields ever shared a value and both appeared as labels in one switch, the compiler would
   * reject the duplicate case.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f070006;
  public static final int abc_action_bar_item_background_material=0x7f070007;
  public static final int abc_btn_borderless_material=0x7f070008;
  public static final int abc_btn_check_material=0x7f070009;
  public static final int abc_btn_check_material_anim=0x7f07000a;
  public static final int abc_btn_check_to_on_mtrl_000=0x7f07000b;
  public static final int abc_btn_check_to_on_mtrl_015=0x7f07000c;
  public static final int abc_btn_colored_material=0x7f07000d;
  public static final int abc_btn_default_mtrl_shape=0x7f07000e;
  public static final int abc_btn_radio_material=0x7f07000f;
  public static final int abc_btn_radio_material_anim=0x7f070010;
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f070011;
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f070012;
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f070013;
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f070014;
  public static final int abc_cab_background_internal_bg=0x7f070015;
  public static final int abc_cab_background_top_material=0x7f070016;
  public static final int abc_cab_background_top_mtrl_alpha=0x7f070017;
  public static final int abc_control_background_material=0x7f070018;
  public static final int abc_dialog_material_background=0x7f070019;
  public static final int abc_edit_text_material=0x7f07001a;
  public static final int abc_ic_ab_back_material=0x7f07001b;
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f07001c;
  public static final int abc_ic_clear_material=0x7f07001d;
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f07001e;
  public static final int abc_ic_go_search_api_material=0x7f07001f;
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f070020;
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f070021;
  public static final int abc_ic_menu_overflow_material=0x7f070022;
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f070023;
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f070024;
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f070025;
  public static final int abc_ic_search_api_material=0x7f070026;
  public static final int abc_ic_star_black_16dp=0x7f070027;
  public static final int abc_ic_star_black_36dp=0x7f070028;
  public static final int abc_ic_star_black_48dp=0x7f070029;
  public static final int abc_ic_star_half_black_16dp=0x7f07002a;
  public static final int abc_ic_star_half_black_36dp=0x7f07002b;
  public static final int abc_ic_star_half_black_48dp=0x7f07002c;
  public static final int abc_ic_voice_search_api_material=0x7f07002d;
  public static final int abc_item_background_holo_dark=0x7f07002e;
  public static final int abc_item_background_holo_light=0x7f07002f;
  public static final int abc_list_divider_material=0x7f070030;
  public static final int abc_list_divider_mtrl_alpha=0x7f070031;
  public static final int abc_list_focused_holo=0x7f070032;
  public static final int abc_list_longpressed_holo=0x7f070033;
  public static final int abc_list_pressed_holo_dark=0x7f070034;
  public static final int abc_list_pressed_holo_light=0x7f070035;
  public static final int abc_list_selector_background_transition_holo_dark=0x7f070036;
  public static final int abc_list_selector_background_transition_holo_light=0x7f070037;
  public static final int abc_list_selector_disabled_holo_dark=0x7f070038;
  public static final int abc_list_selector_disabled_holo_light=0x7f070039;
  public static final int abc_list_selector_holo_dark=0x7f07003a;
  public static final int abc_list_selector_holo_light=0x7f07003b;
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f07003c;
  public static final int abc_popup_background_mtrl_mult=0x7f07003d;
  public static final int abc_ratingbar_indicator_material=0x7f07003e;
  public static final int abc_ratingbar_material=0x7f07003f;
  public static final int abc_ratingbar_small_material=0x7f070040;
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f070041;
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f070042;
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f070043;
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f070044;
  public static final int abc_scrubber_track_mtrl_alpha=0x7f070045;
  public static final int abc_seekbar_thumb_material=0x7f070046;
  public static final int abc_seekbar_tick_mark_material=0x7f070047;
  public static final int abc_seekbar_track_material=0x7f070048;
  public static final int abc_spinner_mtrl_am_alpha=0x7f070049;
  public static final int abc_spinner_textfield_background_material=0x7f07004a;
  public static final int abc_switch_thumb_material=0x7f07004b;
  public static final int abc_switch_track_mtrl_alpha=0x7f07004c;
  public static final int abc_tab_indicator_material=0x7f07004d;
  public static final int abc_tab_indicator_mtrl_alpha=0x7f07004e;
  public static final int abc_text_cursor_material=0x7f07004f;
  public static final int abc_text_select_handle_left_mtrl_dark=0x7f070050;
  public static final int abc_text_select_handle_left_mtrl_light=0x7f070051;
  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f070052;
  public static final int abc_text_select_handle_middle_mtrl_light=0x7f070053;
  public static final int abc_text_select_handle_right_mtrl_dark=0x7f070054;
  public static final int abc_text_select_handle_right_mtrl_light=0x7f070055;
  public static final int abc_textfield_activated_mtrl_alpha=0x7f070056;
  public static final int abc_textfield_default_mtrl_alpha=0x7f070057;
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f070058;
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f070059;
  public static final int abc_textfield_search_material=0x7f07005a;
  public static final int abc_vector_test=0x7f07005b;
  /**
   * The values are not consecutive, so no identifier can be derived by arithmetic on another. For
   * example, ad_mute_true is 0x7f07005d, but the next field, avd_hide_password, is 0x7f070062, a
   * gap of five. Adding one to ad_mute_true gives 0x7f07005e, which matches no field in this
   * class.
   */
  public static final int ad_mute_false=0x7f07005c;
  public static final int ad_mute_true=0x7f07005d;
  /**
   * This entry opens the jump after ad_mute_true noted above. From here the values again climb by
   * one for several consecutive names, through bg_video_progress at 0x7f070064, before the next
   * gap.
   */
  public static final int avd_hide_password=0x7f070062;
  public static final int avd_show_password=0x7f070063;
  public static final int bg_video_progress=0x7f070064;
  public static final int bg_video_top_black=0x7f070066;
  public static final int black_back_icon=0x7f070067;
  public static final int btn_checkbox_checked_mtrl=0x7f07006b;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f07006c;
  public static final int btn_checkbox_unchecked_mtrl=0x7f07006d;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f07006e;
  public static final int btn_dialog_left=0x7f07006f;
  public static final int btn_dialog_right=0x7f070070;
  public static final int btn_radio_off_mtrl=0x7f070073;
  public static final int btn_radio_off_to_on_mtrl_animation=0x7f070074;
  public static final int btn_radio_on_mtrl=0x7f070075;
  public static final int btn_radio_on_to_off_mtrl_animation=0x7f070076;
  public static final int camera_focus_ring_fail=0x7f070079;
  public static final int camera_focus_ring_success=0x7f07007a;
  public static final int common_dialog_bg=0x7f070085;
  public static final int design_bottom_navigation_item_background=0x7f070089;
  public static final int design_fab_background=0x7f07008a;
  public static final int design_ic_visibility=0x7f07008b;
  public static final int design_ic_visibility_off=0x7f07008c;
  public static final int design_password_eye=0x7f07008d;
  public static final int design_snackbar_background=0x7f07008e;
  public static final int dqd_ic_float_ball=0x7f070091;
  public static final int dqd_ic_float_ball_close=0x7f070092;
  public static final int dqd_ic_float_ball_usercenter=0x7f070093;
  public static final int dqd_icon_account_manager=0x7f070094;
  public static final int dqd_icon_ali_pay=0x7f070095;
  public static final int dqd_icon_back=0x7f070096;
  public static final int dqd_icon_bind_account=0x7f070097;
  public static final int dqd_icon_change_phone=0x7f070098;
  public static final int dqd_icon_clear=0x7f070099;
  public static final int dqd_icon_close=0x7f07009a;
  public static final int dqd_icon_dqd_account=0x7f07009b;
  public static final int dqd_icon_feed_back=0x7f07009c;
  public static final int dqd_icon_header_solid=0x7f07009d;
  public static final int dqd_icon_logo=0x7f07009e;
  public static final int dqd_icon_other_account=0x7f07009f;
  public static final int dqd_icon_qq=0x7f0700a0;
  public static final int dqd_icon_quick_login=0x7f0700a1;
  public static final int dqd_icon_real_name_information=0x7f0700a2;
  public static final int dqd_icon_real_name_information_gray=0x7f0700a3;
  public static final int dqd_icon_set_pwd=0x7f0700a4;
  public static final int dqd_icon_shadow=0x7f0700a5;
  public static final int dqd_icon_tourist_head=0x7f0700a6;
  public static final int dqd_icon_user_head=0x7f0700a7;
  public static final int dqd_icon_warning=0x7f0700a8;
  public static final int dqd_icon_wechat=0x7f0700a9;
  public static final int dqd_icon_wechat_pay=0x7f0700aa;
  public static final int dqd_loading_footer=0x7f0700ab;
  public static final int dqd_toast_bg=0x7f0700ac;
  public static final int ic_mtrl_chip_checked_black=0x7f0700bd;
  public static final int ic_mtrl_chip_checked_circle=0x7f0700be;
  public static final int ic_mtrl_chip_close_circle=0x7f0700bf;
  public static final int icon_back_white=0x7f0700c1;
  public static final int icon_exit_full_screen=0x7f0700c4;
  public static final int icon_exit_full_screen2=0x7f0700c5;
  public static final int icon_full_screen=0x7f0700c6;
  public static final int icon_full_screen2=0x7f0700c7;
  public static final int icon_share_friend_group_button=0x7f0700c8;
  public static final int icon_share_qq_button=0x7f0700c9;
  public static final int icon_share_weixin_button=0x7f0700ca;
  public static final int icon_video_list_play=0x7f0700cb;
  public static final int icon_video_player_btn_pause=0x7f0700cc;
  public static final int icon_video_player_btn_play=0x7f0700cd;
  public static final int jz_add_volume=0x7f0700d5;
  public static final int jz_back_normal=0x7f0700d6;
  public static final int jz_back_pressed=0x7f0700d7;
  public static final int jz_back_tiny_normal=0x7f0700d8;
  public static final int jz_back_tiny_pressed=0x7f0700d9;
  public static final int jz_backward_icon=0x7f0700da;
  public static final int jz_battery_level_10=0x7f0700db;
  public static final int jz_battery_level_100=0x7f0700dc;
  public static final int jz_battery_level_30=0x7f0700dd;
  public static final int jz_battery_level_50=0x7f0700de;
  public static final int jz_battery_level_70=0x7f0700df;
  public static final int jz_battery_level_90=0x7f0700e0;
  public static final int jz_bottom_bg=0x7f0700e1;
  public static final int jz_bottom_progress=0x7f0700e2;
  public static final int jz_bottom_seek_progress=0x7f0700e3;
  public static final int jz_bottom_seek_thumb=0x7f0700e4;
  public static final int jz_brightness_video=0x7f0700e5;
  public static final int jz_clarity_popwindow_bg=0x7f0700e6;
  public static final int jz_click_back_selector=0x7f0700e7;
  public static final int jz_click_back_tiny_selector=0x7f0700e8;
  public static final int jz_click_error_selector=0x7f0700e9;
  public static final int jz_click_pause_selector=0x7f0700ea;
  public static final int jz_click_play_selector=0x7f0700eb;
  public static final int jz_click_replay_selector=0x7f0700ec;
  public static final int jz_click_share_selector=0x7f0700ed;
  public static final int jz_close_volume=0x7f0700ee;
  public static final int jz_dialog_progress=0x7f0700ef;
  public static final int jz_dialog_progress_bg=0x7f0700f0;
  public static final int jz_enlarge=0x7f0700f1;
  public static final int jz_error_normal=0x7f0700f2;
  public static final int jz_error_pressed=0x7f0700f3;
  public static final int jz_forward_icon=0x7f0700f4;
  public static final int jz_loading=0x7f0700f5;
  public static final int jz_loading_bg=0x7f0700f6;
  public static final int jz_pause_normal=0x7f0700f7;
  public static final int jz_pause_pressed=0x7f0700f8;
  public static final int jz_play_normal=0x7f0700f9;
  public static final int jz_play_pressed=0x7f0700fa;
  public static final int jz_restart_normal=0x7f0700fb;
  public static final int jz_restart_pressed=0x7f0700fc;
  public static final int jz_seek_thumb_normal=0x7f0700fd;
  public static final int jz_seek_thumb_pressed=0x7f0700fe;
  public static final int jz_share_normal=0x7f0700ff;
  public static final int jz_share_pressed=0x7f070100;
  public static final int jz_shrink=0x7f070101;
  public static final int jz_title_bg=0x7f070102;
  public static final int jz_volume_icon=0x7f070103;
  public static final int jz_volume_progress_bg=0x7f070104;
  public static final int layer_float_ball_close=0x7f070105;
  public static final int layer_float_ball_usercenter=0x7f070106;
  public static final int lib_avatar_hold_image_circle=0x7f070107;
  public static final int lib_bg_chat_other_normal=0x7f070108;
  public static final int lib_bg_chat_other_pressed=0x7f070109;
  public static final int lib_bg_chat_self_normal=0x7f07010a;
  public static final int lib_bg_chat_self_pressed=0x7f07010b;
  public static final int lib_bg_comment=0x7f07010c;
  public static final int lib_bg_data_tab_center_normal=0x7f07010d;
  public static final int lib_bg_data_tab_center_pressed=0x7f07010e;
  public static final int lib_bg_data_tab_left_normal=0x7f07010f;
  public static final int lib_bg_data_tab_left_pressed=0x7f070110;
  public static final int lib_bg_data_tab_right_normal=0x7f070111;
  public static final int lib_bg_data_tab_right_pressed=0x7f070112;
  public static final int lib_bg_head_shadow=0x7f070113;
  public static final int lib_bg_match_videos_playing=0x7f070114;
  public static final int lib_bg_news_bottom_comment=0x7f070115;
  public static final int lib_bg_news_title_comment_normal=0x7f070116;
  public static final int lib_bg_news_title_comment_press=0x7f070117;
  public static final int lib_bg_personal_head_shadow=0x7f070118;
  public static final int lib_bg_playground_down=0x7f070119;
  public static final int lib_bg_playground_downxiao=0x7f07011a;
  public static final int lib_bg_playground_up=0x7f07011b;
  public static final int lib_bg_playground_upxiao=0x7f07011c;
  public static final int lib_btn_splash_ads_skip=0x7f07011d;
  public static final int lib_btn_title_comments_normal=0x7f07011e;
  public static final int lib_btn_title_comments_pressed=0x7f07011f;
  public static final int lib_icon_back_white=0x7f070120;
  public static final int lib_icon_browser_break=0x7f070121;
  public static final int lib_icon_center_bili=0x7f070122;
  public static final int lib_icon_collect=0x7f070123;
  public static final int lib_icon_collect_feed_news_normal=0x7f070124;
  public static final int lib_icon_collected_feed_news=0x7f070125;
  public static final int lib_icon_default_normal_picture=0x7f070126;
  public static final int lib_icon_default_user_head=0x7f070127;
  /**
   * Numeric order and name order disagree here. lib_icon_ralvador_logo is 0x7f070128 and sits just
   * before lib_icon_empty_agree at 0x7f070129, while the other lib_icon_ names around it follow
   * alphabetical order. Code that needs a particular drawable should use the field name, not its
   * position or neighbors.
   */
  public static final int lib_icon_ralvador_logo=0x7f070128;
  public static final int lib_icon_empty_agree=0x7f070129;
  public static final int lib_icon_empty_at=0x7f07012a;
  public static final int lib_icon_empty_comment=0x7f07012b;
  public static final int lib_icon_empty_my=0x7f07012c;
  public static final int lib_icon_feedback=0x7f07012d;
  public static final int lib_icon_match_collect_normal=0x7f07012e;
  public static final int lib_icon_match_collected=0x7f07012f;
  public static final int lib_icon_match_detail_collect_normal=0x7f070130;
  public static final int lib_icon_match_detail_collected=0x7f070131;
  public static final int lib_icon_match_video=0x7f070132;
  public static final int lib_icon_msg=0x7f070133;
  public static final int lib_icon_mymessage=0x7f070134;
  public static final int lib_icon_mynotify=0x7f070135;
  public static final int lib_icon_order=0x7f070136;
  public static final int lib_icon_report_normal=0x7f070137;
  public static final int lib_icon_report_selected=0x7f070138;
  public static final int lib_icon_search=0x7f070139;
  public static final int lib_icon_setting=0x7f07013a;
  public static final int lib_icon_share=0x7f07013b;
  public static final int lib_icon_share_by_news_bottom=0x7f07013c;
  public static final int lib_icon_share_immersive=0x7f07013d;
  public static final int lib_icon_share_top=0x7f07013e;
  public static final int lib_icon_splash_logo=0x7f07013f;
  public static final int lib_icon_tab1_dz_alpha=0x7f070140;
  public static final int lib_icon_tab1_dz_normal=0x7f070141;
  public static final int lib_icon_tab1_dz_selected=0x7f070142;
  public static final int lib_icon_tab1_normal=0x7f070143;
  public static final int lib_icon_tab1_selected=0x7f070144;
  public static final int lib_icon_tab2_normal=0x7f070145;
  public static final int lib_icon_tab2_selected=0x7f070146;
  public static final int lib_icon_tab2_video_normal=0x7f070147;
  public static final int lib_icon_tab2_video_selected=0x7f070148;
  public static final int lib_icon_tab3_normal=0x7f070149;
  public static final int lib_icon_tab3_selected=0x7f07014a;
  public static final int lib_icon_tab3_world_alpha=0x7f07014b;
  public static final int lib_icon_tab3_world_normal=0x7f07014c;
  public static final int lib_icon_tab3_world_selected=0x7f07014d;
  public static final int lib_icon_tab4_circle_alpha=0x7f07014e;
  public static final int lib_icon_tab4_circle_normal=0x7f07014f;
  public static final int lib_icon_tab4_circle_selected=0x7f070150;
  public static final int lib_icon_tab4_normal=0x7f070151;
  public static final int lib_icon_tab4_selected=0x7f070152;
  public static final int lib_icon_tab_refresh=0x7f070153;
  public static final int lib_icon_team_info_collect_normal=0x7f070154;
  public static final int lib_icon_team_info_collected=0x7f070155;
  public static final int lib_icon_title_arrow=0x7f070156;
  public static final int lib_icon_title_back=0x7f070157;
  public static final int lib_icon_title_back_immersive=0x7f070158;
  public static final int lib_icon_title_logo=0x7f070159;
  public static final int lib_icon_title_web_break=0x7f07015a;
  public static final int lib_icon_title_web_break_immersive=0x7f07015b;
  public static final int lib_icon_user_empty=0x7f07015c;
  public static final int lib_icon_user_right=0x7f07015d;
  public static final int lib_icon_video=0x7f07015e;
  public static final int lib_icon_video_living=0x7f07015f;
  public static final int lib_icon_video_playing=0x7f070160;
  public static final int lib_mark_gif=0x7f070161;
  public static final int lib_mark_play_video=0x7f070162;
  public static final int lib_progressbar=0x7f070163;
  public static final int lib_progressbar_pk=0x7f070164;
  public static final int lib_progressbar_pk_count=0x7f070165;
  public static final int lib_progressbar_pk_fail=0x7f070166;
  public static final int lib_progressbar_pk_fail_count=0x7f070167;
  public static final int lib_progressbar_pk_fail_revolve=0x7f070168;
  public static final int lib_progressbar_pk_revolve=0x7f070169;
  public static final int lib_red_circle=0x7f07016a;
  public static final int lib_return_btn=0x7f07016b;
  public static final int lib_search_tag_bg=0x7f07016c;
  public static final int lib_selector_album_folder=0x7f07016d;
  public static final int lib_selector_album_folder_bg=0x7f07016e;
  public static final int lib_selector_bottom_tab_font=0x7f07016f;
  public static final int lib_selector_btn1_bg=0x7f070170;
  public static final int lib_selector_btn1_font=0x7f070171;
  public static final int lib_selector_btn2_bg=0x7f070172;
  public static final int lib_selector_btn2_font=0x7f070173;
  public static final int lib_selector_btn3_bg=0x7f070174;
  public static final int lib_selector_btn3_bg2=0x7f070175;
  public static final int lib_selector_btn3_bg3=0x7f070176;
  public static final int lib_selector_btn3_font=0x7f070177;
  public static final int lib_selector_btn4_bg=0x7f070178;
  public static final int lib_selector_btn4_font=0x7f070179;
  public static final int lib_selector_btn5_bg=0x7f07017a;
  public static final int lib_selector_btn5_font=0x7f07017b;
  public static final int lib_selector_btn6_bg=0x7f07017c;
  public static final int lib_selector_btn7_bg=0x7f07017d;
  public static final int lib_selector_btn8_bg=0x7f07017e;
  public static final int lib_selector_chat_other_btn=0x7f07017f;
  public static final int lib_selector_chat_self_btn=0x7f070180;
  public static final int lib_selector_collect_feed_news=0x7f070181;
  public static final int lib_selector_data_tab_center=0x7f070182;
  public static final int lib_selector_data_tab_left=0x7f070183;
  public static final int lib_selector_data_tab_right=0x7f070184;
  public static final int lib_selector_follow_bg=0x7f070185;
  public static final int lib_selector_follow_font=0x7f070186;
  public static final int lib_selector_follow_no_icon_bg=0x7f070187;
  public static final int lib_selector_follow_no_icon_font=0x7f070188;
  public static final int lib_selector_font_tab_count=0x7f070189;
  public static final int lib_selector_font_tab_name=0x7f07018a;
  public static final int lib_selector_home_tab1_btn=0x7f07018b;
  public static final int lib_selector_home_tab2_btn=0x7f07018c;
  public static final int lib_selector_home_tab3_btn=0x7f07018d;
  public static final int lib_selector_home_tab4_btn=0x7f07018e;
  public static final int lib_selector_info_mark_bg=0x7f07018f;
  public static final int lib_selector_item1_bg=0x7f070190;
  public static final int lib_selector_item2_bg=0x7f070191;
  public static final int lib_selector_item3_bg=0x7f070192;
  public static final int lib_selector_item_bg=0x7f070193;
  public static final int lib_selector_item_bg2=0x7f070194;
  public static final int lib_selector_item_bg9=0x7f070195;
  public static final int lib_selector_item_bg_corner=0x7f070196;
  public static final int lib_selector_listview_item_bg=0x7f070197;
  public static final int lib_selector_listview_item_standngs_bg=0x7f070198;
  public static final int lib_selector_mail_title_right_tab=0x7f070199;
  public static final int lib_selector_match_collect=0x7f07019a;
  public static final int lib_selector_match_detail_collect=0x7f07019b;
  public static final int lib_selector_money_view_font=0x7f07019c;
  public static final int lib_selector_msg_item_bg=0x7f07019d;
  public static final int lib_selector_news_item_desc_font=0x7f07019e;
  public static final int lib_selector_news_item_font=0x7f07019f;
  public static final int lib_selector_news_title_comment=0x7f0701a0;
  public static final int lib_selector_news_title_comment_immersive=0x7f0701a1;
  public static final int lib_selector_report_selector=0x7f0701a2;
  public static final int lib_selector_schedule_collection=0x7f0701a3;
  public static final int lib_selector_sliding_setting=0x7f0701a4;
  public static final int lib_selector_standings=0x7f0701a5;
  public static final int lib_selector_standings_title_font=0x7f0701a6;
  public static final int lib_selector_subnews_item_font=0x7f0701a7;
  public static final int lib_selector_text_font1=0x7f0701a8;
  public static final int lib_selector_text_font2=0x7f0701a9;
  public static final int lib_selector_text_font3=0x7f0701aa;
  public static final int lib_selector_text_font4=0x7f0701ab;
  public static final int lib_selector_text_font5=0x7f0701ac;
  public static final int lib_selector_text_font6=0x7f0701ad;
  public static final int lib_selector_text_font7=0x7f0701ae;
  public static final int lib_selector_text_font8=0x7f0701af;
  public static final int lib_selector_text_font9=0x7f0701b0;
  public static final int lib_selector_title_back_bg=0x7f0701b1;
  public static final int lib_selector_title_back_src=0x7f0701b2;
  public static final int lib_selector_title_back_src_immersive=0x7f0701b3;
  public static final int lib_selector_title_comments=0x7f0701b4;
  public static final int lib_shape_bg_bottom_comment=0x7f0701b5;
  public static final int lib_shape_bg_corner=0x7f0701b6;
  public static final int lib_shape_bg_grey_corner=0x7f0701b7;
  public static final int lib_shape_btn_match_video=0x7f0701b8;
  public static final int lib_shape_btn_standings=0x7f0701b9;
  public static final int lib_shape_btn_standings_press=0x7f0701ba;
  public static final int lib_shape_comment=0x7f0701bb;
  public static final int lib_shape_match_detail_score=0x7f0701bc;
  public static final int lib_shape_match_videos_bg=0x7f0701bd;
  public static final int lib_shape_match_videos_playing_bg=0x7f0701be;
  public static final int lib_toast_bg=0x7f0701bf;
  public static final int loveview_select=0x7f0701c0;
  public static final int main_left_icon=0x7f0701c1;
  /**
   * Another wide gap: main_left_icon is 0x7f0701c1 and match_create_shape2 is 0x7f0701d2. That is
   * a difference of 0x11, or 17, so the values between them match no field here.
   */
  public static final int match_create_shape2=0x7f0701d2;
  /**
   * mtrl_tabs_default_indicator at 0x7f0701fe follows 0x7f0701d2, a jump of 0x2c, or 44. It shows
   * again that these numbers cannot be used as indexes into a dense table.
   */
  public static final int mtrl_tabs_default_indicator=0x7f0701fe;
  public static final int navigation_empty_icon=0x7f0701ff;
  public static final int not_click_shape=0x7f070203;
  public static final int notification_action_background=0x7f070206;
  public static final int notification_bg=0x7f070207;
  public static final int notification_bg_low=0x7f070208;
  public static final int notification_bg_low_normal=0x7f070209;
  public static final int notification_bg_low_pressed=0x7f07020a;
  public static final int notification_bg_normal=0x7f07020b;
  public static final int notification_bg_normal_pressed=0x7f07020c;
  public static final int notification_icon_background=0x7f07020d;
  public static final int notification_template_icon_bg=0x7f07020e;
  public static final int notification_template_icon_low_bg=0x7f07020f;
  public static final int notification_tile_bg=0x7f070210;
  public static final int notify_panel_notification_icon_bg=0x7f070211;
  public static final int open_live_icon=0x7f070212;
  public static final int picker_back_icon=0x7f070214;
  public static final int picker_background_tab=0x7f070215;
  public static final int picker_bg=0x7f070216;
  public static final int picker_bg_blue=0x7f070217;
  public static final int picker_bg_white=0x7f070218;
  public static final int picker_border=0x7f070219;
  public static final int picker_chart_background=0x7f07021a;
  public static final int picker_chart_background2=0x7f07021b;
  public static final int picker_close=0x7f07021c;
  public static final int picker_detail=0x7f07021d;
  public static final int picker_heat=0x7f07021e;
  public static final int picker_login=0x7f07021f;
  public static final int picker_login_bg=0x7f070220;
  public static final int picker_logout_bg=0x7f070221;
  public static final int picker_tip=0x7f070222;
  public static final int seekbar_background=0x7f07022c;
  public static final int seekbar_bg=0x7f07022d;
  public static final int seekbar_progress=0x7f07022e;
  public static final int seekbar_second_progress=0x7f07022f;
  public static final int selector_btn_shape=0x7f070234;
  public static final int selector_item_shape=0x7f070235;
  public static final int selector_play_state=0x7f070236;
  public static final int selector_seek_bar_thumb=0x7f070237;
  public static final int selector_verification_code_background=0x7f070238;
  public static final int selector_verification_code_text_color=0x7f070239;
  public static final int shadow_bottom=0x7f07023a;
  public static final int shadow_left=0x7f07023b;
  public static final int shadow_right=0x7f07023c;
  public static final int shape_all_corner_button_green=0x7f07023d;
  public static final int shape_all_corner_button_orange=0x7f07023e;
  public static final int shape_all_corner_button_red=0x7f07023f;
  public static final int shape_all_corner_gray=0x7f070240;
  public static final int shape_all_corner_gray_2=0x7f070241;
  public static final int shape_all_corner_green=0x7f070242;
  public static final int shape_all_corner_green_2=0x7f070243;
  public static final int shape_all_corner_red=0x7f070244;
  public static final int shape_controller_bottom_gradient=0x7f070245;
  public static final int shape_controller_top_gradient=0x7f070246;
  public static final int shape_next=0x7f070247;
  public static final int shape_rectangle_translucent=0x7f070248;
  public static final int shape_replay=0x7f070249;
  public static final int share_more_btn=0x7f07024a;
  public static final int share_more_normal=0x7f07024b;
  public static final int share_more_pressed=0x7f07024c;
  public static final int style_video_player_video_bottom_seekbar=0x7f070258;
  public static final int style_video_player_video_seekbar=0x7f070259;
  public static final int tab_center_normal=0x7f07025a;
  public static final int tab_center_selected=0x7f07025b;
  public static final int toast_bg=0x7f07025e;
  public static final int tooltip_frame_dark=0x7f070262;
  public static final int tooltip_frame_light=0x7f070263;
  public static final int video_thumb=0x7f070272;
  /**
   * white_back_icon, at 0x7f070277, holds the largest value in the class.
   * abc_ab_share_pack_mtrl_alpha, at 0x7f070006, holds the smallest. Every value lies in that
   * range and is below 0x7fffffff, so each is a positive int with no sign issues when compared or
   * stored.
   */
  public static final int white_back_icon=0x7f070277;
  /**
   * The private, empty constructor blocks instantiation from outside the class. Without it, Java
   * would supply a public no-argument constructor, and code could create pointless instances of a
   * class that holds only static members.
   */
  private R$drawable() {}
}
