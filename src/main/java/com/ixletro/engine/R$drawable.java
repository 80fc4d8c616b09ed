package com.ixletro.engine;

/**
 * Holds one int ID per drawable resource in the package. Each value is a key into the packaged
 * resource table, not image data. Resources.getDrawable or setImageResource turns it back into a
 * drawable.
 */
public final class R$drawable {
    /**
     * Every value must stay equal to the matching ID in the packaged resource table. Changing a
     * number only here makes a lookup return a different drawable or throw
     * Resources.NotFoundException. These are static final int constants, so Java copies the values
     * into every class that reads them. A new value reaches those callers only after they are
     * recompiled too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public static final int abc_textfield_search_material = 2130837562;
    /**
     * The numbers are not contiguous: 2130837563 here is followed by 2130837576. Never step from
     * one ID to the next by adding one; look up each drawable by its own field.
     */
    public static final int actionbar_back_indicator = 2130837563;
    public static final int activated_background_holo_light = 2130837576;
    public static final int auth_follow_cb_chd = 2130837590;
    public static final int auth_follow_cb_unc = 2130837591;
    public static final int auth_title_back = 2130837592;
    public static final int back_callweb = 2130837596;
    public static final int blue_point = 2130837604;
    public static final int bottom = 2130837606;
    public static final int browserback = 2130837609;
    public static final int browserforward = 2130837610;
    public static final int browsergo = 2130837611;
    public static final int browserreload = 2130837612;
    public static final int browserstop = 2130837613;
    public static final int bt_nobgd = 2130837614;
    public static final int bt_photo_select_add_pic = 2130837615;
    public static final int bt_queding = 2130837616;
    public static final int bt_quxiao = 2130837617;
    public static final int bt_shanchu = 2130837618;
    public static final int btn_back_nor = 2130837620;
    public static final int btn_bg_pressed = 2130837621;
    public static final int btn_bg_selected = 2130837622;
    public static final int btn_pressed = 2130837642;
    public static final int btn_tongyong_bg = 2130837648;
    public static final int btn_unpressed = 2130837649;
    public static final int cb_normal = 2130837655;
    public static final int cb_on = 2130837656;
    public static final int classic_platform_corners_bg = 2130837664;
    public static final int default_photo_square = 2130837670;
    public static final int default_welcome = 2130837671;
    public static final int deflogo = 2130837672;
    public static final int dot_blur = 2130837682;
    public static final int dot_focus = 2130837683;
    public static final int drawer_shadow = 2130837690;
    public static final int edittext_back = 2130837692;
    public static final int flashlight_normal = 2130837749;
    public static final int flashlight_pressed = 2130837750;
    public static final int frame = 2130837751;
    public static final int hd_default = 2130837763;
    public static final int ic_drawer = 2130837764;
    public static final int ic_title_home_default = 2130837767;
    public static final int ic_title_refresh_default = 2130837768;
    public static final int ic_title_share_default = 2130837769;
    /**
     * R$id also has a field named icon, with the different value 2131558471. The two are not
     * interchangeable. Passing this one to findViewById, or R$id.icon to setImageResource, finds
     * nothing or the wrong resource.
     */
    public static final int icon = 2130837770;
    public static final int icon_addpic_focused = 2130837772;
    public static final int icon_addpic_unfocused = 2130837773;
    public static final int icon_queding_focused = 2130837808;
    public static final int icon_queding_unfocused = 2130837809;
    public static final int icon_quxiao_focused = 2130837810;
    public static final int icon_quxiao_unfocused = 2130837811;
    public static final int icon_right_arrow = 2130837814;
    public static final int icon_shanchu_focused = 2130837824;
    public static final int icon_shanchu_unfocused = 2130837825;
    public static final int image_def_back = 2130837845;
    public static final int img_cancel = 2130837846;
    public static final int light_blue_point = 2130837851;
    public static final int list_activated_holo = 2130837853;
    public static final int mask = 2130837900;
    public static final int mediacontroller_button = 2130837901;
    public static final int mediacontroller_pause = 2130837902;
    public static final int mediacontroller_play = 2130837903;
    /**
     * Fields are listed in name order, not value order. This one, at 2130838203, is larger than
     * the fields that follow it, so do not treat the list as sorted by value.
     */
    public static final int notification_template_icon_bg = 2130838203;
    public static final int pic_thumb_bg = 2130837935;
    public static final int pin = 2130837941;
    public static final int player_next = 2130837945;
    public static final int player_pause = 2130837946;
    public static final int player_play = 2130837947;
    public static final int player_pre = 2130837948;
    public static final int player_stop = 2130837949;
    /**
     * The progress frames are sorted as text, so progress_10 to progress_12 sit between progress_1
     * and progress_2, and their IDs follow that order. For example, progress_1 is 2130837953,
     * progress_10 is 2130837954 and progress_2 is 2130837957. Building a frame sequence from field
     * order, or by adding to progress_1, plays the frames out of order, so pick each frame by
     * name.
     */
    public static final int progress_1 = 2130837953;
    public static final int progress_10 = 2130837954;
    public static final int progress_11 = 2130837955;
    public static final int progress_12 = 2130837956;
    public static final int progress_2 = 2130837957;
    public static final int progress_3 = 2130837958;
    public static final int progress_4 = 2130837959;
    public static final int progress_5 = 2130837960;
    public static final int progress_6 = 2130837961;
    public static final int progress_7 = 2130837962;
    public static final int progress_8 = 2130837963;
    public static final int progress_9 = 2130837964;
    public static final int progress_dialog_bg = 2130837966;
    public static final int progressbar = 2130837969;
    public static final int publicloading = 2130837973;
    public static final int red_refresh_icon = 2130837999;
    public static final int rounded_white_bg_baise = 2130838010;
    public static final int rounded_white_bg_huise = 2130838011;
    public static final int rounded_white_bg_input = 2130838012;
    public static final int scrubber_control_disabled_holo = 2130838014;
    public static final int scrubber_control_focused_holo = 2130838015;
    public static final int scrubber_control_normal_holo = 2130838016;
    public static final int scrubber_control_pressed_holo = 2130838017;
    public static final int scrubber_control_selector_holo = 2130838018;
    public static final int scrubber_primary_holo = 2130838019;
    public static final int scrubber_progress_horizontal_holo_dark = 2130838020;
    public static final int scrubber_secondary_holo = 2130838021;
    public static final int scrubber_track_holo_dark = 2130838022;
    public static final int selector_checkbox_flashlight = 2130838026;
    public static final int skyblue_platform_list_item = 2130838123;
    public static final int skyblue_platform_list_item_selected = 2130838124;
    public static final int skyblue_platform_list_selector = 2130838125;
    public static final int ssdk_auth_title_back = 2130838126;
    public static final int ssdk_back_arr = 2130838127;
    public static final int ssdk_logo = 2130838128;
    public static final int ssdk_oks_shake_to_share_back = 2130838130;
    public static final int ssdk_title_div = 2130838132;
    public static final int tb_munion_icon = 2130838141;
    public static final int title_back = 2130838150;
    public static final int title_shadow = 2130838154;
    public static final int we_back = 2130838181;
    public static final int xml_back_textcolor = 2130838198;
    public static final int xsearch_loading = 2130838199;
    public static final int xsearch_msg_pull_arrow_down = 2130838200;
}
