/*
 * Maps the names of the app's string resources to the int ids that Android's Resources lookups
 * accept. Every field is a public static final int with a literal value, so the class holds no
 * runtime state and needs no setup or call order. Code anywhere reads an id as R$string.name and
 * passes it to a lookup such as Context.getString, which returns the text for the current locale
 * and configuration. The ids mean something only when paired with the resource table they were
 * built with.
 */
package com.ralvador.sport.match;

/**
 * Final with a private constructor, so it is never instantiated or subclassed, and its members are
 * reached only through the class name.
 */
public final class R$string {
    /**
     * Each initializer is a constant expression, so javac copies the number into every class that
     * reads the field. Changing a value here without recompiling those readers leaves them using
     * the old id. The same property lets these fields serve as case labels in a switch.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_menu_alt_shortcut_label = 2131623944;
    public static final int abc_menu_ctrl_shortcut_label = 2131623945;
    public static final int abc_menu_delete_shortcut_label = 2131623946;
    public static final int abc_menu_enter_shortcut_label = 2131623947;
    public static final int abc_menu_function_shortcut_label = 2131623948;
    public static final int abc_menu_meta_shortcut_label = 2131623949;
    public static final int abc_menu_shift_shortcut_label = 2131623950;
    public static final int abc_menu_space_shortcut_label = 2131623951;
    public static final int abc_menu_sym_shortcut_label = 2131623952;
    public static final int abc_prepend_shortcut_label = 2131623953;
    public static final int abc_search_hint = 2131623954;
    public static final int abc_searchview_description_clear = 2131623955;
    public static final int abc_searchview_description_query = 2131623956;
    public static final int abc_searchview_description_search = 2131623957;
    public static final int abc_searchview_description_submit = 2131623958;
    public static final int abc_searchview_description_voice = 2131623959;
    public static final int abc_shareactionprovider_share_with = 2131623960;
    public static final int abc_shareactionprovider_share_with_application = 2131623961;
    public static final int abc_toolbar_collapse_description = 2131623962;
    /**
     * Looking up an id that the installed resource table lacks throws Resources.NotFoundException
     * rather than returning null or empty text. A value here that drifts from the table therefore
     * fails at the lookup call, not silently.
     */
    public static final int about_to_log_in = 2131623963;
    public static final int account_management = 2131623964;
    public static final int add_team = 2131623965;
    public static final int all_action = 2131623966;
    public static final int all_event = 2131623967;
    public static final int app_name = 2131623968;
    public static final int appbar_scrolling_view_behavior = 2131623969;
    public static final int authenticated_real_name = 2131623970;
    public static final int away_select_clothes = 2131623971;
    public static final int bind_account = 2131623972;
    public static final int bind_account_tips = 2131623973;
    public static final int bind_fail = 2131623974;
    public static final int bind_success = 2131623975;
    public static final int bottom_sheet_behavior = 2131623976;
    public static final int buy_detail = 2131623977;
    public static final int cancel = 2131623978;
    public static final int change_phone = 2131623979;
    public static final int character_counter_pattern = 2131623980;
    public static final int close_content = 2131623981;
    public static final int close_live = 2131623982;
    public static final int color_picker_cancel = 2131623983;
    public static final int color_picker_default_title = 2131623984;
    public static final int color_picker_select = 2131623985;
    public static final int color_swatch_description = 2131623986;
    public static final int color_swatch_description_selected = 2131623987;
    public static final int commit = 2131623988;
    public static final int confirm = 2131623989;
    public static final int confirm_password = 2131623990;
    public static final int continue_play = 2131623991;
    public static final int create_match = 2131623992;
    public static final int create_match_tips = 2131623993;
    public static final int create_team = 2131623994;
    public static final int delete_event = 2131623995;
    /**
     * The ids here are distinct and rise from one field to the next. Comparing or sorting them
     * tells only declaration order and nothing about the text behind them.
     */
    public static final int dot_goal = 2131623996;
    public static final int dot_moment = 2131623997;
    public static final int dot_super_moment = 2131623998;
    public static final int dot_title = 2131623999;
    public static final int dqd_account = 2131624000;
    public static final int dqd_install = 2131624001;
    public static final int edit_event = 2131624002;
    public static final int edit_team = 2131624003;
    public static final int end_content = 2131624004;
    public static final int end_game = 2131624005;
    public static final int enter_new_phone_number = 2131624006;
    public static final int enter_phone_number = 2131624007;
    public static final int extra_content = 2131624008;
    public static final int fab_transformation_scrim_behavior = 2131624009;
    public static final int fab_transformation_sheet_behavior = 2131624010;
    public static final int feed_back = 2131624011;
    public static final int finish = 2131624012;
    public static final int finish_create_match = 2131624013;
    /**
     * Comparing ids stays stable across locales, but comparing the looked-up text does not,
     * because the text for one id can differ per locale or device configuration while the id stays
     * fixed.
     */
    public static final int fluent_quality = 2131624014;
    public static final int get_push_address = 2131624015;
    public static final int get_verification_code = 2131624016;
    public static final int goal = 2131624017;
    public static final int have_used_count = 2131624018;
    public static final int hide_bottom_view_on_scroll_behavior = 2131624019;
    public static final int high_quality = 2131624020;
    public static final int home_select_clothes = 2131624021;
    public static final int id_number = 2131624022;
    public static final int input_team_name = 2131624023;
    public static final int invite_match = 2131624024;
    public static final int lately_team = 2131624025;
    public static final int lib_feed_edit = 2131624026;
    public static final int lib_main_title_game = 2131624027;
    public static final int lib_main_title_information = 2131624028;
    public static final int lib_main_title_mall = 2131624029;
    public static final int lib_match_videos = 2131624030;
    public static final int lib_match_videos_playing = 2131624031;
    public static final int lib_thumb_count = 2131624032;
    public static final int login = 2131624033;
    public static final int login_fail = 2131624034;
    public static final int login_sucess_toast = 2131624035;
    public static final int login_tips = 2131624036;
    public static final int logout = 2131624037;
    public static final int manage_team = 2131624038;
    /**
     * Text that contains format specifiers needs its arguments supplied through getString(int,
     * Object...). The id alone does not show whether a string takes arguments, so read the
     * resource text before changing such a call.
     */
    public static final int match_day = 2131624039;
    public static final int match_day_hint = 2131624040;
    public static final int match_name = 2131624041;
    public static final int match_name_hint = 2131624042;
    public static final int match_place = 2131624043;
    public static final int match_place_hint = 2131624044;
    /**
     * The numeric suffixes are part of these names only. Nothing in this class ties them to any
     * status value, and their ids follow the same run as their neighbours.
     */
    public static final int match_status2 = 2131624045;
    public static final int match_status3 = 2131624046;
    public static final int match_status4 = 2131624047;
    public static final int match_status5 = 2131624048;
    public static final int match_status_end = 2131624049;
    public static final int match_status_extra_time = 2131624050;
    public static final int match_status_half_playing = 2131624051;
    public static final int match_status_penalty_kick = 2131624052;
    public static final int match_status_rest = 2131624053;
    public static final int match_status_start = 2131624054;
    public static final int match_time = 2131624055;
    public static final int match_time_hint = 2131624056;
    /**
     * Renaming a field here does not rename the resource it points to. Readers of the old name
     * stop compiling, while the number still resolves to the same entry.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131624057;
    public static final int my_team = 2131624058;
    public static final int my_team_hint = 2131624059;
    public static final int my_team_phone = 2131624060;
    public static final int name = 2131624061;
    public static final int network_not_used = 2131624062;
    public static final int new_password = 2131624063;
    public static final int next = 2131624064;
    public static final int no_highlight = 2131624065;
    public static final int no_more_event = 2131624066;
    public static final int no_pass_login = 2131624067;
    public static final int no_team = 2131624068;
    public static final int no_url = 2131624069;
    public static final int not_available_tip = 2131624070;
    public static final int not_network = 2131624071;
    public static final int not_used_count = 2131624072;
    public static final int not_wifi_tip = 2131624073;
    public static final int not_wifi_tip2 = 2131624074;
    public static final int other_account = 2131624075;
    public static final int other_login_modes = 2131624076;
    public static final int other_team = 2131624077;
    public static final int other_team_hint = 2131624078;
    public static final int other_team_phone = 2131624079;
    public static final int password_inconsistent = 2131624080;
    public static final int password_length = 2131624081;
    public static final int password_toggle_content_description = 2131624082;
    public static final int path_password_eye = 2131624083;
    public static final int path_password_eye_mask_strike_through = 2131624084;
    public static final int path_password_eye_mask_visible = 2131624085;
    public static final int path_password_strike_through = 2131624086;
    public static final int pay_ali = 2131624087;
    public static final int pay_cancel = 2131624088;
    public static final int pay_fail = 2131624089;
    public static final int pay_we_chat = 2131624090;
    public static final int penalty_kick_content = 2131624091;
    /**
     * An id here is only a key for text. Holding or passing one has no effect on any Android
     * permission.
     */
    public static final int permission_audio = 2131624092;
    public static final int permission_audio_recording_reason = 2131624093;
    public static final int permission_audio_recording_request = 2131624094;
    public static final int permission_audio_streaming_reason = 2131624095;
    public static final int permission_audio_streaming_request = 2131624096;
    public static final int permission_camera = 2131624097;
    public static final int permission_camera_finish = 2131624098;
    public static final int permission_camera_reason = 2131624099;
    public static final int permission_camera_request = 2131624100;
    public static final int permission_ext_storage = 2131624101;
    public static final int permission_ext_storage_finish = 2131624102;
    public static final int permission_ext_storage_reason = 2131624103;
    public static final int permission_ext_storage_request = 2131624104;
    public static final int permission_location = 2131624105;
    public static final int permission_location_finish = 2131624106;
    public static final int permission_location_reason = 2131624107;
    public static final int permission_location_request = 2131624108;
    public static final int permission_name_calendar = 2131624109;
    public static final int permission_name_camera = 2131624110;
    public static final int permission_name_contacts = 2131624111;
    public static final int permission_name_location = 2131624112;
    public static final int permission_name_microphone = 2131624113;
    public static final int permission_name_phone = 2131624114;
    public static final int permission_name_sensors = 2131624115;
    public static final int permission_name_sms = 2131624116;
    public static final int permission_name_storage = 2131624117;
    public static final int permission_network = 2131624118;
    public static final int permission_network_finish = 2131624119;
    public static final int permission_network_reason = 2131624120;
    public static final int permission_network_request = 2131624121;
    /**
     * Every id is positive and below Integer.MAX_VALUE, so it fits an int without overflow and
     * never compares as negative. Zero is not among them, so 0 can stand for "no string" in
     * calling code.
     */
    public static final int permission_title = 2131624122;
    public static final int phone_password_login = 2131624123;
    public static final int please_check = 2131624124;
    public static final int please_input_confirm_password = 2131624125;
    public static final int please_input_correct_phone_number = 2131624126;
    public static final int please_input_correct_verification_code = 2131624127;
    public static final int please_input_id_legal_number = 2131624128;
    public static final int please_input_id_number = 2131624129;
    public static final int please_input_legal_name = 2131624130;
    public static final int please_input_login_password = 2131624131;
    public static final int please_input_name = 2131624132;
    public static final int please_input_password = 2131624133;
    public static final int please_input_phone = 2131624134;
    public static final int please_input_phone_number = 2131624135;
    public static final int please_input_real_information = 2131624136;
    public static final int please_input_real_information2 = 2131624137;
    public static final int please_input_team = 2131624138;
    public static final int please_input_verification_code = 2131624139;
    public static final int please_install_ali_first = 2131624140;
    public static final int please_install_wechat_first = 2131624141;
    public static final int please_update = 2131624142;
    public static final int pwd_login = 2131624143;
    /**
     * Being public, each field is readable from any package. Because no value can change at
     * runtime, several threads may read them at once without locking.
     */
    public static final int qq = 2131624144;
    public static final int quick_login = 2131624145;
    public static final int quick_login_dialog_tip = 2131624146;
    public static final int real_information_success = 2131624147;
    public static final int real_name_information = 2131624148;
    public static final int refuse_invite = 2131624149;
    public static final int replace = 2131624150;
    public static final int replace_bind_phone = 2131624151;
    public static final int replace_phone = 2131624152;
    public static final int replace_phone_new = 2131624153;
    public static final int replace_phone_old = 2131624154;
    public static final int replace_phone_success = 2131624155;
    public static final int replace_phone_tip = 2131624156;
    public static final int replay = 2131624157;
    public static final int request_fail = 2131624158;
    public static final int resend_to = 2131624159;
    /**
     * Resources.getResourceEntryName(id) maps an id back to its resource name, which matches the
     * field name. The field itself offers no reverse lookup.
     */
    public static final int scale_type_inch = 2131624160;
    public static final int scale_type_mm = 2131624161;
    public static final int scale_type_none = 2131624162;
    public static final int search_menu_title = 2131624163;
    public static final int second_half_content = 2131624164;
    public static final int select_clothes_sure = 2131624165;
    public static final int select_home = 2131624166;
    public static final int select_home_hint = 2131624167;
    public static final int select_my_team = 2131624168;
    public static final int select_video_quality = 2131624169;
    public static final int send_fail = 2131624170;
    public static final int send_to = 2131624171;
    public static final int service_name = 2131624172;
    public static final int service_start = 2131624173;
    public static final int service_stop = 2131624174;
    public static final int set_change_pwd = 2131624175;
    public static final int set_new_password = 2131624176;
    public static final int set_new_phone_number = 2131624177;
    public static final int set_password = 2131624178;
    public static final int set_password_success = 2131624179;
    public static final int set_password_title = 2131624180;
    public static final int share_default_tips = 2131624181;
    public static final int share_from = 2131624182;
    public static final int start_content = 2131624183;
    public static final int start_game = 2131624184;
    /**
     * A lookup made with one of these ids resolves against the resources of the Context used. The
     * same id can therefore yield different text when that Context carries a different
     * configuration.
     */
    public static final int status_bar_notification_info_overflow = 2131624185;
    public static final int submission = 2131624186;
    public static final int submission_fail = 2131624187;
    public static final int super_quality = 2131624188;
    public static final int sure = 2131624189;
    public static final int sure_close = 2131624190;
    public static final int sure_end = 2131624191;
    public static final int sure_extra = 2131624192;
    public static final int sure_penalty_kick = 2131624193;
    public static final int sure_play = 2131624194;
    public static final int sure_second_half = 2131624195;
    public static final int sure_select_camera = 2131624196;
    public static final int sure_start = 2131624197;
    public static final int sure_suspend = 2131624198;
    public static final int suspend_content = 2131624199;
    public static final int suspend_game = 2131624200;
    public static final int switch_team = 2131624201;
    public static final int system_share_choose = 2131624202;
    public static final int system_share_title = 2131624203;
    public static final int tip = 2131624204;
    public static final int tip_click = 2131624205;
    public static final int tips_not_wifi = 2131624206;
    public static final int tips_not_wifi_cancel = 2131624207;
    public static final int tips_not_wifi_confirm = 2131624208;
    /**
     * Field names are unique within the class, so each resource name here has exactly one id.
     */
    public static final int to_ralvador = 2131624209;
    public static final int to_dqd_desc = 2131624210;
    public static final int total_buy_count = 2131624211;
    public static final int tourist = 2131624212;
    public static final int tourist_account_cannot_recharge = 2131624213;
    public static final int tourist_tips = 2131624214;
    public static final int update = 2131624215;
    public static final int user_agreement = 2131624216;
    public static final int user_center = 2131624217;
    public static final int user_feedback = 2131624218;
    public static final int user_info_edit = 2131624219;
    public static final int user_info_identify = 2131624220;
    public static final int user_logoff_pop_tip = 2131624221;
    public static final int user_logoff_protocol = 2131624222;
    public static final int user_logoff_tip = 2131624223;
    public static final int user_not_exist = 2131624224;
    public static final int user_private = 2131624225;
    /**
     * A stored or serialized id stays valid only while the resource table keeps the same
     * numbering. Persisting the name instead survives renumbering.
     */
    public static final int user_protocol = 2131624227;
    public static final int verification_code = 2131624228;
    public static final int verification_code_login = 2131624229;
    public static final int verify_phone_hint = 2131624230;
    public static final int video_size_new = 2131624231;
    public static final int wechat = 2131624232;
    /**
     * Each entry can also be found by name through Resources.getIdentifier(name, "string",
     * packageName), which returns 0 when the name is absent. That path costs a runtime search,
     * while reading the field costs nothing.
     */
    public static final int wonderful_moment = 2131624233;

    /**
     * Private and empty, so no instance can be made from outside, and nothing in the class calls
     * it.
     */
    private R$string() {
    }
}
