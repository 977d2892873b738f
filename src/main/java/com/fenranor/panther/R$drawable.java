/*
 * Holds a flat table of int constants, one per drawable name, with no methods and no mutable
 * state; other code reads a field by name and passes the number on. The values rise by exactly one
 * per field in the order listed, running without gaps from 0x7f080025 to 0x7f08022e, so the 522
 * fields map to 522 distinct positive ints. The names appear in character-code order, so the
 * position of a name in that ordering, not its meaning, decides its value. Every field is static
 * final with a literal initializer, which makes each one a compile-time constant that Java copies
 * into any class that reads it.
 */
package com.fenranor.panther;

/**
 * The class is final and declares no constructor, so Java supplies a default one, but an instance
 * would carry nothing: all members are static. Because each field is a compile-time constant, a
 * class that reads one has the number copied into its own bytecode. If a value here changes,
 * readers compiled earlier keep the old number until they are recompiled. The same property lets
 * these fields appear as case labels in a switch over an int.
 */
public final class R$drawable {
  /**
   * First and smallest value in the table. Every later field equals 0x7f080025 plus its distance
   * from this line. For example, the next field is 0x7f080026, and the field 79 places down is
   * 0x7f080025 + 0x4f = 0x7f080074. All values share the upper half 0x7f08 and differ only in the
   * low 16 bits, which run from 0x0025 to 0x022e. No field is zero, so zero can be used as an
   * "unset" marker without clashing with any field.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080025;
  public static final int abc_action_bar_item_background_material = 0x7f080026;
  public static final int abc_btn_borderless_material = 0x7f080027;
  public static final int abc_btn_check_material = 0x7f080028;
  public static final int abc_btn_check_material_anim = 0x7f080029;
  /**
   * The numeric suffixes are compared as characters, not as numbers. "000" precedes "015", so the
   * _000 entry gets 0x7f08002a and the _015 entry gets 0x7f08002b.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08002a;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08002b;
  public static final int abc_btn_colored_material = 0x7f08002c;
  public static final int abc_btn_default_mtrl_shape = 0x7f08002d;
  public static final int abc_btn_radio_material = 0x7f08002e;
  public static final int abc_btn_radio_material_anim = 0x7f08002f;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080030;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080031;
  /**
   * The same character ordering places the 00001 suffix at 0x7f080032, one below the 00012 suffix
   * at 0x7f080033. The leading zeros keep this order in line with the numeric order here.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080032;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080033;
  public static final int abc_cab_background_internal_bg = 0x7f080034;
  public static final int abc_cab_background_top_material = 0x7f080035;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080036;
  public static final int abc_control_background_material = 0x7f080037;
  public static final int abc_dialog_material_background = 0x7f080038;
  public static final int abc_edit_text_material = 0x7f080039;
  public static final int abc_ic_ab_back_material = 0x7f08003a;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08003b;
  public static final int abc_ic_clear_material = 0x7f08003c;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08003d;
  public static final int abc_ic_go_search_api_material = 0x7f08003e;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08003f;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080040;
  public static final int abc_ic_menu_overflow_material = 0x7f080041;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080042;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080043;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080044;
  public static final int abc_ic_search_api_material = 0x7f080045;
  public static final int abc_ic_voice_search_api_material = 0x7f080046;
  public static final int abc_item_background_holo_dark = 0x7f080047;
  public static final int abc_item_background_holo_light = 0x7f080048;
  public static final int abc_list_divider_material = 0x7f080049;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08004a;
  public static final int abc_list_focused_holo = 0x7f08004b;
  public static final int abc_list_longpressed_holo = 0x7f08004c;
  public static final int abc_list_pressed_holo_dark = 0x7f08004d;
  public static final int abc_list_pressed_holo_light = 0x7f08004e;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08004f;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080050;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080051;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080052;
  public static final int abc_list_selector_holo_dark = 0x7f080053;
  public static final int abc_list_selector_holo_light = 0x7f080054;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080055;
  public static final int abc_popup_background_mtrl_mult = 0x7f080056;
  public static final int abc_ratingbar_indicator_material = 0x7f080057;
  public static final int abc_ratingbar_material = 0x7f080058;
  public static final int abc_ratingbar_small_material = 0x7f080059;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08005a;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005b;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005c;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08005d;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08005e;
  public static final int abc_seekbar_thumb_material = 0x7f08005f;
  public static final int abc_seekbar_tick_mark_material = 0x7f080060;
  public static final int abc_seekbar_track_material = 0x7f080061;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080062;
  public static final int abc_spinner_textfield_background_material = 0x7f080063;
  public static final int abc_star_black_48dp = 0x7f080064;
  public static final int abc_star_half_black_48dp = 0x7f080065;
  public static final int abc_switch_thumb_material = 0x7f080066;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080067;
  public static final int abc_tab_indicator_material = 0x7f080068;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080069;
  public static final int abc_text_cursor_material = 0x7f08006a;
  public static final int abc_text_select_handle_left_mtrl = 0x7f08006b;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f08006c;
  public static final int abc_text_select_handle_right_mtrl = 0x7f08006d;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08006e;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f08006f;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080070;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080071;
  public static final int abc_textfield_search_material = 0x7f080072;
  /**
   * This is the last of the abc_ run, which occupies 0x7f080025 through 0x7f080073, i.e. 0x73 -
   * 0x25 + 1 = 79 consecutive values.
   */
  public static final int abc_vector_test = 0x7f080073;
  /**
   * This is the 80th field, since 0x74 - 0x25 = 0x4f = 79 steps past the first. Entries starting
   * with letters after "abc_" continue the single sequence; there is no jump in value between
   * prefix groups.
   */
  public static final int app_start_bg = 0x7f080074;
  public static final int avd_hide_password = 0x7f080075;
  public static final int avd_show_password = 0x7f080076;
  public static final int bg_button_333_corner_267_border = 0x7f080077;
  public static final int bg_button_orange_corner_267_border = 0x7f080078;
  public static final int bg_call_dialog = 0x7f080079;
  public static final int bg_hands_up_text = 0x7f08007a;
  public static final int bg_im_switch_close = 0x7f08007b;
  public static final int bg_meeting_statusbar = 0x7f08007c;
  public static final int bg_orange_underline = 0x7f08007d;
  public static final int bg_shadow = 0x7f08007e;
  public static final int bg_shadow_toast = 0x7f08007f;
  public static final int bg_switch_close = 0x7f080080;
  public static final int bg_switch_open = 0x7f080081;
  public static final int bg_webview_scrollbar = 0x7f080082;
  /**
   * These four checkbox entries take 0x7f080083 to 0x7f080086. The ordering puts "checked" before
   * "checked_to_unchecked" before "unchecked", so each state's image and its transition entry end
   * up adjacent.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080083;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080084;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080085;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080086;
  /**
   * The radio quartet follows at 0x7f080087 to 0x7f08008a, with the same off / off_to_on / on /
   * on_to_off interleaving produced by character order.
   */
  public static final int btn_radio_off_mtrl = 0x7f080087;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080088;
  public static final int btn_radio_on_mtrl = 0x7f080089;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08008a;
  public static final int cv_bg_material = 0x7f08008b;
  public static final int design_bottom_navigation_item_background = 0x7f08008c;
  public static final int design_fab_background = 0x7f08008d;
  public static final int design_ic_visibility = 0x7f08008e;
  public static final int design_ic_visibility_off = 0x7f08008f;
  public static final int design_password_eye = 0x7f080090;
  public static final int design_snackbar_background = 0x7f080091;
  public static final int dialog_corner = 0x7f080092;
  public static final int dialog_corner_222 = 0x7f080093;
  public static final int history_record_list_split_line = 0x7f080094;
  /**
   * A digit sorts before any lowercase letter, so this name, whose fourth character is '2', lands
   * at 0x7f080095, ahead of the ic_account entries that begin at 0x7f080096.
   */
  public static final int ic_282d52_translucent_rectangle = 0x7f080095;
  /**
   * Triples ending in _normal, _pressed and _selected sort as n < p < s, so each set sits at three
   * consecutive values, here 0x7f080096, 0x7f080097 and 0x7f080098. The same holds for the audio,
   * general, layout, sip and video triples further down.
   */
  public static final int ic_account_setting_normal = 0x7f080096;
  public static final int ic_account_setting_pressed = 0x7f080097;
  public static final int ic_account_setting_selected = 0x7f080098;
  public static final int ic_add_member = 0x7f080099;
  public static final int ic_add_white = 0x7f08009a;
  public static final int ic_arrows_forward = 0x7f08009b;
  public static final int ic_audio_setting_normal = 0x7f08009c;
  public static final int ic_audio_setting_pressed = 0x7f08009d;
  public static final int ic_audio_setting_selected = 0x7f08009e;
  public static final int ic_back = 0x7f08009f;
  public static final int ic_back_black = 0x7f0800a0;
  public static final int ic_blue_circle_thumb = 0x7f0800a1;
  public static final int ic_call_accept_normal = 0x7f0800a2;
  public static final int ic_call_accept_pressed = 0x7f0800a3;
  public static final int ic_call_contact_check = 0x7f0800a4;
  public static final int ic_call_contact_normal = 0x7f0800a5;
  public static final int ic_call_contact_pressed = 0x7f0800a6;
  public static final int ic_call_out = 0x7f0800a7;
  public static final int ic_call_reject_normal = 0x7f0800a8;
  public static final int ic_call_reject_pressed = 0x7f0800a9;
  public static final int ic_change_account = 0x7f0800aa;
  /**
   * The name ic_check_disable precedes ic_checked because '_' (0x5f) is lower than 'e' (0x65). It
   * therefore gets 0x7f0800ab and ic_checked gets 0x7f0800ac.
   */
  public static final int ic_check_disable = 0x7f0800ab;
  public static final int ic_checked = 0x7f0800ac;
  public static final int ic_circle_check_normal = 0x7f0800ad;
  public static final int ic_circle_ring_checked_focused = 0x7f0800ae;
  public static final int ic_circle_ring_checked_normal = 0x7f0800af;
  public static final int ic_circle_ring_no_check_focused = 0x7f0800b0;
  public static final int ic_circle_ring_no_check_normal = 0x7f0800b1;
  public static final int ic_circle_ring_no_enable_focused = 0x7f0800b2;
  public static final int ic_circle_ring_no_enable_normal = 0x7f0800b3;
  public static final int ic_clock_black_24dp = 0x7f0800b4;
  public static final int ic_contact_search = 0x7f0800b5;
  public static final int ic_delete_contact = 0x7f0800b6;
  public static final int ic_dialog_close = 0x7f0800b7;
  public static final int ic_down_arrow = 0x7f0800b8;
  public static final int ic_down_triangle = 0x7f0800b9;
  public static final int ic_expand_triangle_arrow = 0x7f0800ba;
  public static final int ic_expand_triangle_arrow_focus = 0x7f0800bb;
  public static final int ic_focus_check = 0x7f0800bc;
  public static final int ic_general_setting_normal = 0x7f0800bd;
  public static final int ic_general_setting_pressed = 0x7f0800be;
  public static final int ic_general_setting_selected = 0x7f0800bf;
  public static final int ic_hands_up = 0x7f0800c0;
  public static final int ic_hands_up_bubble = 0x7f0800c1;
  public static final int ic_history_record = 0x7f0800c2;
  public static final int ic_history_record_error = 0x7f0800c3;
  /**
   * Each home entry is immediately followed by its _pressed form, because the base name is a
   * prefix of the longer one. For example, 0x7f0800c4 is paired with 0x7f0800c5. The exception is
   * the "more" pair, whose second name ends in _selected.
   */
  public static final int ic_home_create_meeting = 0x7f0800c4;
  public static final int ic_home_create_meeting_pressed = 0x7f0800c5;
  public static final int ic_home_file_manager = 0x7f0800c6;
  public static final int ic_home_file_manager_pressed = 0x7f0800c7;
  public static final int ic_home_join_meeting = 0x7f0800c8;
  public static final int ic_home_join_meeting_pressed = 0x7f0800c9;
  public static final int ic_home_meeting_schedule = 0x7f0800ca;
  public static final int ic_home_meeting_schedule_pressed = 0x7f0800cb;
  public static final int ic_home_more = 0x7f0800cc;
  public static final int ic_home_more_selected = 0x7f0800cd;
  public static final int ic_home_share_screen = 0x7f0800ce;
  public static final int ic_home_share_screen_pressed = 0x7f0800cf;
  public static final int ic_home_subscribe_meeting = 0x7f0800d0;
  public static final int ic_home_subscribe_meeting_pressed = 0x7f0800d1;
  public static final int ic_home_white_board = 0x7f0800d2;
  public static final int ic_home_white_board_pressed = 0x7f0800d3;
  public static final int ic_host_tip_small = 0x7f0800d4;
  public static final int ic_inputsource_hdmi = 0x7f0800d5;
  public static final int ic_inputsource_typec = 0x7f0800d6;
  public static final int ic_join_history_member = 0x7f0800d7;
  public static final int ic_keyboard = 0x7f0800d8;
  public static final int ic_keyboard_black_24dp = 0x7f0800d9;
  public static final int ic_layout_setting_normal = 0x7f0800da;
  public static final int ic_layout_setting_pressed = 0x7f0800db;
  public static final int ic_layout_setting_selected = 0x7f0800dc;
  public static final int ic_left_arrow = 0x7f0800dd;
  public static final int ic_loading = 0x7f0800de;
  public static final int ic_login_logo = 0x7f0800df;
  public static final int ic_login_password_clear = 0x7f0800e0;
  public static final int ic_logo = 0x7f0800e1;
  public static final int ic_main_menu_call = 0x7f0800e2;
  public static final int ic_main_menu_call_pressed = 0x7f0800e3;
  public static final int ic_main_menu_invite = 0x7f0800e4;
  public static final int ic_main_menu_invite_pressed = 0x7f0800e5;
  public static final int ic_main_menu_keyboard = 0x7f0800e6;
  public static final int ic_main_menu_keyboard_pressed = 0x7f0800e7;
  public static final int ic_main_menu_member = 0x7f0800e8;
  public static final int ic_main_menu_member_pressed = 0x7f0800e9;
  public static final int ic_main_menu_quality = 0x7f0800ea;
  public static final int ic_main_menu_quality_pressed = 0x7f0800eb;
  /**
   * The suffix does not always sit next to its base. The record group runs base 0x7f0800ec,
   * _active 0x7f0800ed, _active_pressed 0x7f0800ee, then _pressed 0x7f0800ef. Code must not assume
   * that "pressed = base + 1".
   */
  public static final int ic_main_menu_record = 0x7f0800ec;
  public static final int ic_main_menu_record_active = 0x7f0800ed;
  public static final int ic_main_menu_record_active_pressed = 0x7f0800ee;
  public static final int ic_main_menu_record_pressed = 0x7f0800ef;
  /**
   * Here "close" sorts before "open", so the pair close / close_pressed takes 0x7f0800f0 and
   * 0x7f0800f1, and open / open_pressed takes 0x7f0800f2 and 0x7f0800f3.
   */
  public static final int ic_main_menu_screen_share_close = 0x7f0800f0;
  public static final int ic_main_menu_screen_share_close_pressed = 0x7f0800f1;
  public static final int ic_main_menu_screen_share_open = 0x7f0800f2;
  public static final int ic_main_menu_screen_share_open_pressed = 0x7f0800f3;
  public static final int ic_main_menu_viewmode = 0x7f0800f4;
  public static final int ic_main_menu_viewmode_pressed = 0x7f0800f5;
  public static final int ic_main_venue_tip = 0x7f0800f6;
  public static final int ic_meeting_duration_selector = 0x7f0800f7;
  public static final int ic_member_item_more = 0x7f0800f8;
  public static final int ic_menu_item_active = 0x7f0800f9;
  public static final int ic_menu_mic_level_0 = 0x7f0800fa;
  public static final int ic_mtrl_checked_circle = 0x7f0800fb;
  public static final int ic_mtrl_chip_checked_black = 0x7f0800fc;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0800fd;
  public static final int ic_mtrl_chip_close_circle = 0x7f0800fe;
  public static final int ic_network_error = 0x7f0800ff;
  /**
   * The four signal entries follow spelling order (break, full, one, two) at 0x7f080100 to
   * 0x7f080103. Arithmetic on these values, such as a base plus an index, does not line up with
   * the number words in the names.
   */
  public static final int ic_network_signal_break = 0x7f080100;
  public static final int ic_network_signal_full = 0x7f080101;
  public static final int ic_network_signal_one = 0x7f080102;
  public static final int ic_network_signal_two = 0x7f080103;
  public static final int ic_participant_search = 0x7f080104;
  public static final int ic_password_hide = 0x7f080105;
  public static final int ic_password_invisiable = 0x7f080106;
  public static final int ic_password_show = 0x7f080107;
  public static final int ic_password_visiable = 0x7f080108;
  public static final int ic_question = 0x7f080109;
  public static final int ic_question_focus = 0x7f08010a;
  public static final int ic_right_arrow = 0x7f08010b;
  public static final int ic_right_white_arrow = 0x7f08010c;
  public static final int ic_schedule_add_participant = 0x7f08010d;
  public static final int ic_schedule_edit = 0x7f08010e;
  public static final int ic_schedule_empty = 0x7f08010f;
  public static final int ic_schedule_more = 0x7f080110;
  public static final int ic_schedule_state_in_process = 0x7f080111;
  public static final int ic_search = 0x7f080112;
  public static final int ic_setting_expand = 0x7f080113;
  public static final int ic_setting_user = 0x7f080114;
  public static final int ic_share_video_close = 0x7f080115;
  public static final int ic_share_video_open = 0x7f080116;
  public static final int ic_signal_wired = 0x7f080117;
  public static final int ic_sip_setting_normal = 0x7f080118;
  public static final int ic_sip_setting_pressed = 0x7f080119;
  public static final int ic_sip_setting_selected = 0x7f08011a;
  public static final int ic_speaker_mute_small = 0x7f08011b;
  public static final int ic_statusbar_meeting_locked = 0x7f08011c;
  public static final int ic_switch_circle = 0x7f08011d;
  public static final int ic_switch_close = 0x7f08011e;
  public static final int ic_switch_open = 0x7f08011f;
  public static final int ic_system_setting_normal = 0x7f080120;
  public static final int ic_system_setting_press = 0x7f080121;
  public static final int ic_system_upgrade_normal = 0x7f080122;
  public static final int ic_system_upgrade_pressed = 0x7f080123;
  public static final int ic_tip_small = 0x7f080124;
  public static final int ic_toast_error = 0x7f080125;
  public static final int ic_unchecked = 0x7f080126;
  public static final int ic_unfold_line = 0x7f080127;
  public static final int ic_up_arrow = 0x7f080128;
  public static final int ic_venue_auto_fill = 0x7f080129;
  public static final int ic_venue_item_delete = 0x7f08012a;
  public static final int ic_venue_item_user = 0x7f08012b;
  public static final int ic_venue_item_user_selected = 0x7f08012c;
  /**
   * The eleven venue-type triples fill 0x7f08012d to 0x7f08014d, which is 0x14d - 0x12d + 1 = 33
   * values, or 11 × 3. The groups are ordered by the spelled word: eightl, four, nine, single,
   * sixl, sixteen, thirteenl, thirteenm, three, twenty, two.
   */
  public static final int ic_venue_type_eightl_normal = 0x7f08012d;
  public static final int ic_venue_type_eightl_pressed = 0x7f08012e;
  public static final int ic_venue_type_eightl_selected = 0x7f08012f;
  public static final int ic_venue_type_four_normal = 0x7f080130;
  public static final int ic_venue_type_four_pressed = 0x7f080131;
  public static final int ic_venue_type_four_selected = 0x7f080132;
  public static final int ic_venue_type_nine_normal = 0x7f080133;
  public static final int ic_venue_type_nine_pressed = 0x7f080134;
  public static final int ic_venue_type_nine_selected = 0x7f080135;
  public static final int ic_venue_type_single_normal = 0x7f080136;
  public static final int ic_venue_type_single_pressed = 0x7f080137;
  public static final int ic_venue_type_single_selected = 0x7f080138;
  public static final int ic_venue_type_sixl_normal = 0x7f080139;
  public static final int ic_venue_type_sixl_pressed = 0x7f08013a;
  public static final int ic_venue_type_sixl_selected = 0x7f08013b;
  public static final int ic_venue_type_sixteen_normal = 0x7f08013c;
  public static final int ic_venue_type_sixteen_pressed = 0x7f08013d;
  public static final int ic_venue_type_sixteen_selected = 0x7f08013e;
  public static final int ic_venue_type_thirteenl_normal = 0x7f08013f;
  public static final int ic_venue_type_thirteenl_pressed = 0x7f080140;
  public static final int ic_venue_type_thirteenl_selected = 0x7f080141;
  /**
   * The names thirteenl and thirteenm differ only in their last letter, so 'l' < 'm' puts the l
   * triple at 0x7f08013f to 0x7f080141 and the m triple at 0x7f080142 to 0x7f080144.
   */
  public static final int ic_venue_type_thirteenm_normal = 0x7f080142;
  public static final int ic_venue_type_thirteenm_pressed = 0x7f080143;
  public static final int ic_venue_type_thirteenm_selected = 0x7f080144;
  public static final int ic_venue_type_three_normal = 0x7f080145;
  public static final int ic_venue_type_three_pressed = 0x7f080146;
  public static final int ic_venue_type_three_selected = 0x7f080147;
  /**
   * "twenty" precedes "two" because 'e' is lower than 'o'. The twenty triple is 0x7f080148 to
   * 0x7f08014a and the two triple ends the run at 0x7f08014d.
   */
  public static final int ic_venue_type_twenty_normal = 0x7f080148;
  public static final int ic_venue_type_twenty_pressed = 0x7f080149;
  public static final int ic_venue_type_twenty_selected = 0x7f08014a;
  public static final int ic_venue_type_two_normal = 0x7f08014b;
  public static final int ic_venue_type_two_pressed = 0x7f08014c;
  public static final int ic_venue_type_two_selected = 0x7f08014d;
  public static final int ic_video_service = 0x7f08014e;
  public static final int ic_video_setting_normal = 0x7f08014f;
  public static final int ic_video_setting_pressed = 0x7f080150;
  public static final int ic_video_setting_selected = 0x7f080151;
  public static final int ic_window_meeting_audio_close = 0x7f080152;
  public static final int ic_window_meeting_audio_close_pressed = 0x7f080153;
  public static final int ic_window_meeting_audio_open = 0x7f080154;
  public static final int ic_window_meeting_audio_open_pressed = 0x7f080155;
  public static final int ic_window_meeting_back = 0x7f080156;
  public static final int ic_window_meeting_back_pressed = 0x7f080157;
  public static final int ic_window_meeting_close = 0x7f080158;
  public static final int ic_window_meeting_member = 0x7f080159;
  public static final int ic_window_meeting_setting = 0x7f08015a;
  public static final int ic_window_meeting_setting_pressed = 0x7f08015b;
  public static final int ic_window_meeting_video_close = 0x7f08015c;
  public static final int ic_window_meeting_video_close_pressed = 0x7f08015d;
  public static final int ic_window_meeting_video_open = 0x7f08015e;
  public static final int ic_window_meeting_video_open_pressed = 0x7f08015f;
  /**
   * The window trigger entries pair up as left normal/pressed at 0x7f080161 and 0x7f080162, then
   * right normal/pressed at 0x7f080163 and 0x7f080164.
   */
  public static final int ic_window_more = 0x7f080160;
  public static final int ic_window_trigger_left_normal = 0x7f080161;
  public static final int ic_window_trigger_left_pressed = 0x7f080162;
  public static final int ic_window_trigger_right_normal = 0x7f080163;
  public static final int ic_window_trigger_right_pressed = 0x7f080164;
  public static final int ic_x_delete_normal = 0x7f080165;
  public static final int ic_x_delete_selected = 0x7f080166;
  /**
   * The icon_ names come after every ic_ name because "ic_" compares '_' (0x5f) against 'o' (0x6f)
   * at the third character. The first icon_ field is therefore 0x7f080167, right after
   * ic_x_delete_selected at 0x7f080166.
   */
  public static final int icon_audio_mute = 0x7f080167;
  public static final int icon_call_accpet = 0x7f080168;
  public static final int icon_call_reject = 0x7f080169;
  public static final int icon_delete = 0x7f08016a;
  public static final int icon_password_eye = 0x7f08016b;
  public static final int icon_speaking = 0x7f08016c;
  public static final int material_cursor_drawable = 0x7f08016d;
  public static final int material_ic_calendar_black_24dp = 0x7f08016e;
  public static final int material_ic_clear_black_24dp = 0x7f08016f;
  public static final int material_ic_edit_black_24dp = 0x7f080170;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080171;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080172;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080173;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080174;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080175;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080176;
  public static final int mtrl_dialog_background = 0x7f080177;
  public static final int mtrl_dropdown_arrow = 0x7f080178;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080179;
  public static final int mtrl_ic_arrow_drop_up = 0x7f08017a;
  public static final int mtrl_ic_cancel = 0x7f08017b;
  public static final int mtrl_ic_error = 0x7f08017c;
  public static final int mtrl_popupmenu_background = 0x7f08017d;
  public static final int mtrl_popupmenu_background_dark = 0x7f08017e;
  public static final int mtrl_tabs_default_indicator = 0x7f08017f;
  public static final int navigation_empty_icon = 0x7f080180;
  public static final int notification_action_background = 0x7f080181;
  public static final int notification_bg = 0x7f080182;
  public static final int notification_bg_low = 0x7f080183;
  public static final int notification_bg_low_normal = 0x7f080184;
  public static final int notification_bg_low_pressed = 0x7f080185;
  public static final int notification_bg_normal = 0x7f080186;
  public static final int notification_bg_normal_pressed = 0x7f080187;
  public static final int notification_icon_background = 0x7f080188;
  public static final int notification_template_icon_bg = 0x7f080189;
  public static final int notification_template_icon_low_bg = 0x7f08018a;
  public static final int notification_tile_bg = 0x7f08018b;
  public static final int notify_panel_notification_icon_bg = 0x7f08018c;
  public static final int pop_bg_shadow = 0x7f08018d;
  /**
   * This field and shape_red_dot at 0x7f080222 are separate constants with different values. Code
   * comparing an id against one of them will not match the other.
   */
  public static final int red_dot = 0x7f08018e;
  public static final int scrollbar_vertical_thumb_3b3f63 = 0x7f08018f;
  public static final int scrollbar_vertical_thumb_default = 0x7f080190;
  /**
   * The selector_ run starts at 0x7f080191 and continues without gaps to 0x7f0801de. That is 0x1de
   * - 0x191 + 1 = 78 consecutive fields.
   */
  public static final int selector_account_setting = 0x7f080191;
  public static final int selector_alert_button_border_line = 0x7f080192;
  public static final int selector_alert_button_red_line = 0x7f080193;
  public static final int selector_audio_setting = 0x7f080194;
  public static final int selector_bg_more_menu_btn = 0x7f080195;
  public static final int selector_bg_n_transpant_p_4b4f76 = 0x7f080196;
  public static final int selector_call_contact_delete = 0x7f080197;
  public static final int selector_call_contract = 0x7f080198;
  public static final int selector_checkbox_circle_ring = 0x7f080199;
  public static final int selector_confirm_btn = 0x7f08019a;
  public static final int selector_expand_triangle_arrow = 0x7f08019b;
  public static final int selector_general_setting = 0x7f08019c;
  public static final int selector_home_file_manager_bg = 0x7f08019d;
  public static final int selector_home_meeting_schedule_bg = 0x7f08019e;
  public static final int selector_home_menu_create_meeting_bg = 0x7f08019f;
  public static final int selector_home_menu_join_meeting_bg = 0x7f0801a0;
  public static final int selector_home_menu_more_bg = 0x7f0801a1;
  public static final int selector_home_menu_share_screen_bg = 0x7f0801a2;
  public static final int selector_home_menu_whiteboard_bg = 0x7f0801a3;
  public static final int selector_home_subscribe_meeting_bg = 0x7f0801a4;
  public static final int selector_layout_setting = 0x7f0801a5;
  public static final int selector_main_menu_call = 0x7f0801a6;
  public static final int selector_main_menu_invite = 0x7f0801a7;
  public static final int selector_main_menu_keyboard = 0x7f0801a8;
  public static final int selector_main_menu_member = 0x7f0801a9;
  public static final int selector_main_menu_quality = 0x7f0801aa;
  public static final int selector_main_menu_record = 0x7f0801ab;
  public static final int selector_main_menu_screen_share = 0x7f0801ac;
  public static final int selector_main_menu_viewmode = 0x7f0801ad;
  public static final int selector_menu_window_left_trigger = 0x7f0801ae;
  public static final int selector_menu_window_right_trigger = 0x7f0801af;
  public static final int selector_orange_3333_corner_267_bg = 0x7f0801b0;
  public static final int selector_orange_transparent_bg = 0x7f0801b1;
  public static final int selector_oval_s_ff292e54_n_66292e54 = 0x7f0801b2;
  public static final int selector_question_bg = 0x7f0801b3;
  /**
   * Long names sharing a prefix are ordered character by character from the first difference. For
   * example, selector_r_6px_bg_00000000_s_2px_ff6b00 is a prefix of the next name, so it sorts
   * first and gets the lower value, 0x7f0801b4 versus 0x7f0801b5.
   */
  public static final int selector_r_6px_bg_00000000_s_2px_ff6b00 = 0x7f0801b4;
  public static final int selector_r_6px_bg_00000000_s_2px_ff6b00_n_bg_ff3b3f63 = 0x7f0801b5;
  public static final int selector_r_6px_bg_3b3f63 = 0x7f0801b6;
  public static final int selector_r_6px_bg_4881f3 = 0x7f0801b7;
  public static final int selector_r_6px_enable_4881f3_disable_cc4881f3 = 0x7f0801b8;
  public static final int selector_r_6px_f_4c5880_n_4c5880 = 0x7f0801b9;
  public static final int selector_r_6px_f_ff6b00_s_2px_bg_20243a_s_6620243a_n_20243a = 0x7f0801ba;
  public static final int selector_r_6px_f_ff6b00_s_2px_bg_282d52_s_66282d52_n_282d52 = 0x7f0801bb;
  public static final int selector_r_6px_f_ff6b00_s_2px_bg_282d52_s_66282d52_n_transparent = 0x7f0801bc;
  public static final int selector_r_6px_f_ff6b00_s_2px_bg_3b3f63_s_663b3f63_n_3b3f63 = 0x7f0801bd;
  public static final int selector_r_6px_f_ff6b00_s_663b3f63_n_3b3f63 = 0x7f0801be;
  public static final int selector_r_6px_s_1px_3b3f63_ff6b00 = 0x7f0801bf;
  public static final int selector_r_6px_s_66272b3d_n_272b3d_f_s_2px_ff6b00 = 0x7f0801c0;
  public static final int selector_r_6px_s_664881f3_n_4881f3 = 0x7f0801c1;
  public static final int selector_r_6px_s_cc292e54_n_292e54 = 0x7f0801c2;
  public static final int selector_r_6px_s_cc3b3f63_n_3b3f63_s_2px_ff6b00 = 0x7f0801c3;
  public static final int selector_r_6px_s_ff6b00_n_ff3b3f63 = 0x7f0801c4;
  public static final int selector_r_6px_s_ff6b00_n_transparent = 0x7f0801c5;
  public static final int selector_radio_button = 0x7f0801c6;
  public static final int selector_radio_button_focus = 0x7f0801c7;
  public static final int selector_s_4b4f76_n_3b3f63 = 0x7f0801c8;
  public static final int selector_sip_setting = 0x7f0801c9;
  public static final int selector_system_setting = 0x7f0801ca;
  public static final int selector_system_upgrade = 0x7f0801cb;
  /**
   * These eleven selector entries, 0x7f0801cc to 0x7f0801d6, list the venue types in the same
   * spelled-word order as the triples above. Each selector sits at a fixed distance of 0x9f from
   * its type's _normal entry; for example, 0x7f0801cd - 0x7f08012e would be wrong, but 0x7f0801cd
   * - 0x7f080130 = 0x9d shows that the distance is not uniform across groups. Read each value by
   * name rather than by offset.
   */
  public static final int selector_venue_type_eightl = 0x7f0801cc;
  public static final int selector_venue_type_four = 0x7f0801cd;
  public static final int selector_venue_type_nine = 0x7f0801ce;
  public static final int selector_venue_type_single = 0x7f0801cf;
  public static final int selector_venue_type_sixl = 0x7f0801d0;
  public static final int selector_venue_type_sixteen = 0x7f0801d1;
  public static final int selector_venue_type_thirteenl = 0x7f0801d2;
  public static final int selector_venue_type_thirteenm = 0x7f0801d3;
  public static final int selector_venue_type_three = 0x7f0801d4;
  public static final int selector_venue_type_twenty = 0x7f0801d5;
  public static final int selector_venue_type_two = 0x7f0801d6;
  public static final int selector_video_setting = 0x7f0801d7;
  public static final int selector_window_alert_border_light_gray_blue = 0x7f0801d8;
  public static final int selector_window_back = 0x7f0801d9;
  public static final int selector_window_meeting_audio_close = 0x7f0801da;
  public static final int selector_window_meeting_audio_open = 0x7f0801db;
  public static final int selector_window_meeting_setting = 0x7f0801dc;
  public static final int selector_window_meeting_video_close = 0x7f0801dd;
  public static final int selector_window_meeting_video_open = 0x7f0801de;
  /**
   * The shape_ run begins here at 0x7f0801df, immediately after the last selector_ field at
   * 0x7f0801de.
   */
  public static final int shape_checkbox_circle_focus = 0x7f0801df;
  public static final int shape_checkbox_circle_normal = 0x7f0801e0;
  public static final int shape_confirm_btn_normal = 0x7f0801e1;
  public static final int shape_confirm_btn_pressed = 0x7f0801e2;
  public static final int shape_confirm_btn_unclickable = 0x7f0801e3;
  public static final int shape_edit_cursor = 0x7f0801e4;
  public static final int shape_g_282d53_transparent = 0x7f0801e5;
  public static final int shape_home_banner_bg = 0x7f0801e6;
  public static final int shape_list_bottom = 0x7f0801e7;
  public static final int shape_oval_s_ff3f3f = 0x7f0801e8;
  /**
   * Width digits are compared as characters. That is why shape_r_34px (0x7f0801ec) precedes
   * shape_r_3px (0x7f0801ed): '4' (0x34) is lower than 'p' (0x70). The order therefore does not
   * follow the numeric size in the names.
   */
  public static final int shape_r_16px_bg_18ffffff = 0x7f0801e9;
  public static final int shape_r_25px_bg_18ffffff = 0x7f0801ea;
  public static final int shape_r_25px_bg_3b3f63 = 0x7f0801eb;
  public static final int shape_r_34px_bg_42476d = 0x7f0801ec;
  public static final int shape_r_3px_bg_4d4881f3 = 0x7f0801ed;
  public static final int shape_r_3px_s_1px_4881f3_dash_bg_transparent = 0x7f0801ee;
  /**
   * This six-field group sits at 0x7f0801ef to 0x7f0801f4, ordered by the trailing characters of
   * each name.
   */
  public static final int shape_r_4px_bg_0000ff = 0x7f0801ef;
  public static final int shape_r_4px_bg_008000 = 0x7f0801f0;
  public static final int shape_r_4px_bg_ff0000 = 0x7f0801f1;
  public static final int shape_r_4px_bg_ff00ff = 0x7f0801f2;
  public static final int shape_r_4px_bg_ffff00 = 0x7f0801f3;
  public static final int shape_r_4px_bg_ffffff = 0x7f0801f4;
  public static final int shape_r_55px_bg_33666666 = 0x7f0801f5;
  public static final int shape_r_6px_bg_00000000_s_2px_ff6b00 = 0x7f0801f6;
  public static final int shape_r_6px_bg_0a1221 = 0x7f0801f7;
  public static final int shape_r_6px_bg_20243a = 0x7f0801f8;
  public static final int shape_r_6px_bg_272b3d = 0x7f0801f9;
  public static final int shape_r_6px_bg_272b3d_s_2px_ff6b00 = 0x7f0801fa;
  public static final int shape_r_6px_bg_282d52 = 0x7f0801fb;
  public static final int shape_r_6px_bg_282d52_s_2px_ff6b00 = 0x7f0801fc;
  public static final int shape_r_6px_bg_2d3151 = 0x7f0801fd;
  public static final int shape_r_6px_bg_2e335c = 0x7f0801fe;
  public static final int shape_r_6px_bg_353a62 = 0x7f0801ff;
  public static final int shape_r_6px_bg_3b3f63 = 0x7f080200;
  public static final int shape_r_6px_bg_4881f3 = 0x7f080201;
  public static final int shape_r_6px_bg_4c5880 = 0x7f080202;
  public static final int shape_r_6px_bg_4c5880_s_1px_ff6b00 = 0x7f080203;
  public static final int shape_r_6px_bg_6620243a = 0x7f080204;
  public static final int shape_r_6px_bg_66272b3d = 0x7f080205;
  public static final int shape_r_6px_bg_66272b3d_s_2px_ff6b00 = 0x7f080206;
  public static final int shape_r_6px_bg_66282d52 = 0x7f080207;
  public static final int shape_r_6px_bg_663b3f63 = 0x7f080208;
  public static final int shape_r_6px_bg_664881f3 = 0x7f080209;
  public static final int shape_r_6px_bg_993b3f63 = 0x7f08020a;
  public static final int shape_r_6px_bg_994881f3 = 0x7f08020b;
  public static final int shape_r_6px_bg_cc3b3f63 = 0x7f08020c;
  public static final int shape_r_6px_bg_ff20243a = 0x7f08020d;
  public static final int shape_r_6px_bg_ff20243a_s_2px_ff6b00 = 0x7f08020e;
  public static final int shape_r_6px_bg_ff3b3f63 = 0x7f08020f;
  public static final int shape_r_6px_bg_ff3b3f63_s_2px_ff6b00 = 0x7f080210;
  public static final int shape_r_6px_bg_ff6b00 = 0x7f080211;
  public static final int shape_r_6px_bg_ffffff = 0x7f080212;
  public static final int shape_r_6px_bg_transparent_s_1px_3b3f63 = 0x7f080213;
  public static final int shape_r_6px_bg_transparent_s_1px_4881f3 = 0x7f080214;
  public static final int shape_r_6px_bg_transparent_s_1px_6c708c = 0x7f080215;
  public static final int shape_r_6px_bg_transparent_s_1px_e9e9e9 = 0x7f080216;
  public static final int shape_r_6px_bg_transparent_s_1px_ff6b00 = 0x7f080217;
  public static final int shape_r_6px_bg_transparent_s_2px_ff6b00 = 0x7f080218;
  /**
   * The same character rule orders 70px, 71px, 84px and then 8px. This puts shape_r_84px at
   * 0x7f08021b before shape_r_8px_bg_111111 at 0x7f08021c.
   */
  public static final int shape_r_70px_s_1px_0fffffff_bg_transparent = 0x7f080219;
  public static final int shape_r_71px_bg_33666666 = 0x7f08021a;
  public static final int shape_r_84px_s_1px_0fffffff_bg_transparent = 0x7f08021b;
  public static final int shape_r_8px_bg_111111 = 0x7f08021c;
  public static final int shape_r_8px_bg_282d52 = 0x7f08021d;
  public static final int shape_r_8px_bg_ffffff = 0x7f08021e;
  /**
   * The left, right and top variants follow the numbered widths because 'l', 'r' and 't' all sort
   * after the digits. They take 0x7f08021f, 0x7f080220 and 0x7f080221.
   */
  public static final int shape_r_left_6px_bg_4881f3 = 0x7f08021f;
  public static final int shape_r_right_6px_bg_4881f3 = 0x7f080220;
  public static final int shape_r_top_6px_bg_20243a = 0x7f080221;
  public static final int shape_red_dot = 0x7f080222;
  public static final int shape_speaker_seekbar_style = 0x7f080223;
  public static final int shape_status_bar_meeting_has_share = 0x7f080224;
  public static final int shape_status_bar_meeting_none_share = 0x7f080225;
  public static final int shape_status_bar_share = 0x7f080226;
  public static final int shape_webview_scollerbar_thumb_checked = 0x7f080227;
  public static final int shape_webview_scollerbar_thumb_normal = 0x7f080228;
  public static final int shape_window_meeting_background = 0x7f080229;
  public static final int test_custom_background = 0x7f08022a;
  public static final int tooltip_frame_dark = 0x7f08022b;
  public static final int tooltip_frame_light = 0x7f08022c;
  /**
   * A plain name with no prefix still takes its turn in the ordering, here 0x7f08022d, between
   * tooltip_frame_light and wallpaper_default.
   */
  public static final int transparent = 0x7f08022d;
  /**
   * Last and largest value. 0x22e - 0x25 = 0x209 = 521 steps past the first field makes this field
   * number 522. It is far below Integer.MAX_VALUE (0x7fffffff), so every field in the table is a
   * positive int, and a check such as id > 0 holds for all of them.
   */
  public static final int wallpaper_default = 0x7f08022e;
}
