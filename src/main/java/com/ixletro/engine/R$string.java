package com.ixletro.engine;

/**
 * These are string IDs for Resources.getString and Context.getString. Their type byte is 0x06
 * rather than the 0x03 used for layouts, so a string and a layout can share a name without sharing
 * an ID.
 */
public final class R$string {
    /**
     * Field order is not value order. The VideoView entries come first but hold entries 0x0e to
     * 0x11, while abc_action_bar_home_description further down holds entry 0. Lookups use only the
     * value, so reordering the fields changes nothing. Each value must stay unique within this
     * class, because two names with one ID would return the same text.
     */
    public static final int VideoView_error_button = 0x7f06000e;
    public static final int VideoView_error_text_invalid_progressive_playback = 0x7f06000f;
    public static final int VideoView_error_text_unknown = 0x7f060010;
    public static final int VideoView_error_title = 0x7f060011;
    public static final int abc_action_bar_home_description = 0x7f060000;
    public static final int abc_action_bar_home_description_format = 0x7f060012;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f060013;
    public static final int abc_action_bar_up_description = 0x7f060001;
    public static final int abc_action_menu_overflow_description = 0x7f060002;
    public static final int abc_action_mode_done = 0x7f060003;
    public static final int abc_activity_chooser_view_see_all = 0x7f060004;
    public static final int abc_activitychooserview_choose_application = 0x7f060005;
    public static final int abc_search_hint = 0x7f060014;
    public static final int abc_searchview_description_clear = 0x7f060006;
    public static final int abc_searchview_description_query = 0x7f060007;
    public static final int abc_searchview_description_search = 0x7f060008;
    public static final int abc_searchview_description_submit = 0x7f060009;
    public static final int abc_searchview_description_voice = 0x7f06000a;
    public static final int abc_shareactionprovider_share_with = 0x7f06000b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f06000c;
    public static final int abc_toolbar_collapse_description = 0x7f060015;
    public static final int actionbar_activity_not_found = 0x7f060017;
    public static final int album = 0x7f06001b;
    public static final int at_now = 0x7f06001e;
    public static final int camera_cancel = 0x7f06002a;
    public static final int dayago = 0x7f060037;
    public static final int fileaddress2 = 0x7f060078;
    public static final int finish = 0x7f060079;
    public static final int hourago = 0x7f060083;
    public static final int intro = 0x7f06008c;
    public static final int invalidSD = 0x7f06008d;
    public static final int latest_image = 0x7f060093;
    public static final int main_back = 0x7f0600a9;
    public static final int main_cancel = 0x7f0600aa;
    public static final int main_confirm = 0x7f0600ab;
    public static final int main_delect = 0x7f0600ac;
    public static final int mediacontroller_play_pause = 0x7f0600ad;
    public static final int minuteago = 0x7f0600b1;
    public static final int no_photo = 0x7f0600b8;
    public static final int only_choose_num = 0x7f0600bc;
    public static final int permission_group_tools_description = 0x7f0600c3;
    public static final int permission_group_tools_label = 0x7f0600c4;
    public static final int permission_receive_messages_description = 0x7f0600c5;
    public static final int permission_receive_messages_label = 0x7f0600c6;
    public static final int permission_write_providers_description = 0x7f0600c7;
    public static final int permission_write_providers_label = 0x7f0600c8;
    public static final int photo = 0x7f0600c9;
    /**
     * photo_album is also a layout name, with ID 0x7f0300ae. This string is 0x7f0600ca, entry 0xca
     * or 202, and the two never collide because their type bytes differ.
     */
    public static final int photo_album = 0x7f0600ca;
    public static final int picture_image_loading = 0x7f0600cc;
    public static final int picture_load_image_failed = 0x7f0600cd;
    public static final int picture_next_album = 0x7f0600ce;
    public static final int picture_previous_album = 0x7f0600cf;
    public static final int picture_save_fail = 0x7f0600d0;
    public static final int picture_save_succeed = 0x7f0600d1;
    public static final int preview = 0x7f0600d8;
    public static final int pull_to_refresh_footer_hint_ready = 0x7f0600de;
    public static final int pull_to_refresh_header_hint_loading = 0x7f0600df;
    public static final int pull_to_refresh_header_hint_normal = 0x7f0600e0;
    public static final int pull_to_refresh_header_hint_normal2 = 0x7f0600e1;
    public static final int pull_to_refresh_header_hint_ready = 0x7f0600e2;
    public static final int pull_to_refresh_header_last_time = 0x7f0600e3;
    public static final int pull_to_refresh_network_error = 0x7f0600e4;
    public static final int pull_to_refresh_no_more_data = 0x7f0600e5;
    public static final int pull_to_refresh_refreshing_label = 0x7f0600e6;
    public static final int pushmsg_center_load_more_ongoing_text = 0x7f0600e7;
    public static final int pushmsg_center_no_more_msg = 0x7f0600e8;
    public static final int pushmsg_center_pull_down_text = 0x7f0600e9;
    public static final int pushmsg_center_pull_down_update_time = 0x7f0600ea;
    public static final int pushmsg_center_pull_release_text = 0x7f0600eb;
    public static final int pushmsg_center_pull_up_text = 0x7f0600ec;
    public static final int scan_text = 0x7f0600ff;
    public static final int select_album = 0x7f060101;
    public static final int select_image = 0x7f060104;
    public static final int status_bar_notification_info_overflow = 0x7f060118;
    public static final int umeng_example_fb_home_btn_simple = 0x7f060121;
    public static final int umeng_example_home_btn_ad = 0x7f060122;
    public static final int umeng_example_home_btn_analytics = 0x7f060123;
    public static final int umeng_example_home_btn_fb = 0x7f060124;
    public static final int umeng_example_home_btn_plus = 0x7f060125;
    public static final int umeng_example_home_btn_tools = 0x7f060126;
    public static final int umeng_example_home_btn_update = 0x7f060127;
    public static final int umeng_example_home_btn_xp = 0x7f060128;
    public static final int umeng_example_home_btn_xp_ufp = 0x7f060129;
    public static final int umeng_example_home_hint_wait = 0x7f06012a;
    public static final int umeng_example_xp_home_btn_banner = 0x7f06012b;
    public static final int umeng_example_xp_home_btn_banner_ufp = 0x7f06012c;
    public static final int umeng_example_xp_home_btn_container = 0x7f06012d;
    public static final int umeng_example_xp_home_btn_container_header = 0x7f06012e;
    public static final int umeng_example_xp_home_btn_custom = 0x7f06012f;
    public static final int umeng_example_xp_home_btn_handler = 0x7f060130;
    public static final int umeng_example_xp_home_btn_handler_ufp = 0x7f060131;
    public static final int umeng_example_xp_home_btn_push_header = 0x7f060132;
    public static final int umeng_example_xp_home_btn_tab = 0x7f060133;
    public static final int umeng_example_xp_home_btn_textlink = 0x7f060134;
    public static final int umeng_example_xp_home_btn_wap = 0x7f060135;
    public static final int umeng_example_xp_home_btn_wap_ufp = 0x7f060136;
    public static final int umeng_example_xp_home_handler_icons = 0x7f060137;
    public static final int unfinished = 0x7f060138;
    public static final int vitamio_init_decoders = 0x7f060140;
    public static final int vitamio_library_app_name = 0x7f060141;
    /**
     * xsearch_loading is 0x7f06014e, entry 0x14e or 334, the largest entry in this class. Entry
     * indices occupy the low 16 bits, so one resource type can hold at most 65536 entries.
     */
    public static final int xsearch_loading = 0x7f06014e;
}
