package com.ixletro.engine;

/**
 * Each field is a layout resource ID for calls such as LayoutInflater.inflate or setContentView.
 * The runtime looks resources up by the number, not by the name. The class name is the binary form
 * of a nested class R.layout, so code written against R.layout resolves to these fields.
 */
public final class R$layout {
    /**
     * An ID packs three parts. The top byte 0x7f is the application package, the next byte 0x03 is
     * the layout type shared by every field here, and the low 16 bits are the entry index. For
     * 0x7f030000 the entry is 0.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_material = 0x7f030009;
    public static final int abc_dialog_title_material = 0x7f03000a;
    public static final int abc_expanded_menu_layout = 0x7f03000b;
    public static final int abc_list_menu_item_checkbox = 0x7f03000c;
    public static final int abc_list_menu_item_icon = 0x7f03000d;
    public static final int abc_list_menu_item_layout = 0x7f03000e;
    public static final int abc_list_menu_item_radio = 0x7f03000f;
    public static final int abc_popup_menu_item_layout = 0x7f030010;
    public static final int abc_screen_content_include = 0x7f030011;
    public static final int abc_screen_simple = 0x7f030012;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
    public static final int abc_screen_toolbar = 0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
    public static final int abc_search_view = 0x7f030016;
    public static final int abc_select_dialog_material = 0x7f030017;
    public static final int abc_simple_dropdown_hint = 0x7f030018;
    public static final int activity_album = 0x7f03001d;
    public static final int activity_capture = 0x7f03001f;
    public static final int activity_photo = 0x7f030033;
    public static final int activity_photoalbum = 0x7f030034;
    public static final int activity_photoalbum_gridview = 0x7f030035;
    public static final int activity_select_photo = 0x7f03004c;
    public static final int activity_updatetext = 0x7f030053;
    public static final int activity_webutilbrowser = 0x7f030056;
    public static final int choose_imageview = 0x7f03006f;
    public static final int content_frame = 0x7f030072;
    public static final int custom_progressdialog = 0x7f030073;
    public static final int drawer_list_item = 0x7f030075;
    public static final int item_popupwindows = 0x7f030091;
    public static final int layout_slideshow = 0x7f030094;
    /**
     * main_layout is 0x7f03009c, which is entry 0x9c, or 156. These are compile-time constants, so
     * javac copies the number into every class that uses them. Changing a value here without
     * rebuilding those classes leaves them holding the old ID.
     */
    public static final int main_layout = 0x7f03009c;
    public static final int mediacontroller = 0x7f03009d;
    public static final int mycrop_activity = 0x7f03009f;
    public static final int none = 0x7f0300a2;
    public static final int notification_media_action = 0x7f0300a3;
    public static final int notification_media_cancel_action = 0x7f0300a4;
    public static final int notification_template_big_media = 0x7f0300a5;
    public static final int notification_template_big_media_narrow = 0x7f0300a6;
    public static final int notification_template_lines = 0x7f0300a7;
    public static final int notification_template_media = 0x7f0300a8;
    public static final int notification_template_part_chronometer = 0x7f0300a9;
    public static final int notification_template_part_time = 0x7f0300aa;
    public static final int onlinelist_item = 0x7f0300ab;
    public static final int onlinelist_view = 0x7f0300ac;
    public static final int photo_album = 0x7f0300ae;
    public static final int photo_wall = 0x7f0300af;
    public static final int photoalbum_gridview_item = 0x7f0300b0;
    public static final int photoalbum_item = 0x7f0300b1;
    public static final int play_view = 0x7f0300b5;
    public static final int pull_to_load_footer = 0x7f0300ba;
    public static final int pull_to_refresh_header = 0x7f0300bb;
    public static final int pull_to_refresh_header2 = 0x7f0300bc;
    public static final int search_layout = 0x7f0300c2;
    public static final int select_dialog_item_material = 0x7f0300c3;
    public static final int select_dialog_multichoice_material = 0x7f0300c4;
    public static final int select_dialog_singlechoice_material = 0x7f0300c5;
    public static final int select_photo_item = 0x7f0300c7;
    public static final int show_big_pic = 0x7f0300c9;
    public static final int support_simple_spinner_dropdown_item = 0x7f0300cd;
    public static final int tb_munion_adview = 0x7f0300ce;
    public static final int wexiao_title = 0x7f0300db;
}
