package com.quanevan.explorers;

/**
 * Each constant is an Android resource ID of the form 0xPPTTEEEE: package byte 0x7f, type byte
 * 0x03 (layouts here), then a 16-bit entry index. Values must match the resource table packed with
 * the app, or inflating a layout by ID loads the wrong file or throws Resources.NotFoundException.
 */
public final class R$layout {
    /**
     * Entry indices start at 0 and rise by one per name in alphabetical order. Inserting a name
     * shifts every later ID, so no value may be renumbered by hand on its own.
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
    /**
     * Worked example for the next line: 0x7f03000a splits into package 0x7f, type 0x03 and entry
     * 0x000a, which is entry 10, the eleventh layout.
     */
    public static final int abc_alert_dialog_material = 0x7f030009;
    /**
     * These are static final compile-time constants, so Java copies the number into every class
     * that reads it. Changing a value here does nothing for classes already built against the old
     * one until they are rebuilt.
     */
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
    /**
     * The activity_ entries follow the abc_ block only because of name order. Their IDs say
     * nothing about which screen opens first.
     */
    public static final int activity_account_manage = 0x7f030019;
    public static final int activity_accountlogin = 0x7f03001a;
    public static final int activity_addnewadt = 0x7f03001b;
    public static final int activity_adt = 0x7f03001c;
    public static final int activity_album = 0x7f03001d;
    public static final int activity_bookcity = 0x7f03001e;
    public static final int activity_capture = 0x7f03001f;
    public static final int activity_category = 0x7f030020;
    public static final int activity_classify = 0x7f030021;
    public static final int activity_controller = 0x7f030022;
    public static final int activity_forgetpsw = 0x7f030023;
    public static final int activity_forum = 0x7f030024;
    public static final int activity_getemailyz = 0x7f030025;
    public static final int activity_guanyu = 0x7f030026;
    public static final int activity_index = 0x7f030027;
    public static final int activity_intro = 0x7f030028;
    public static final int activity_main = 0x7f030029;
    public static final int activity_message = 0x7f03002a;
    public static final int activity_message_main = 0x7f03002b;
    public static final int activity_mine = 0x7f03002c;
    public static final int activity_modificationpsw = 0x7f03002d;
    public static final int activity_mybooksf = 0x7f03002e;
    public static final int activity_newsxq = 0x7f03002f;
    public static final int activity_order_list = 0x7f030030;
    public static final int activity_pay_confirm = 0x7f030031;
    public static final int activity_pay_select = 0x7f030032;
    public static final int activity_photo = 0x7f030033;
    public static final int activity_photoalbum = 0x7f030034;
    public static final int activity_photoalbum_gridview = 0x7f030035;
    public static final int activity_picturebar_category = 0x7f030036;
    public static final int activity_picturebar_category_grid_item = 0x7f030037;
    public static final int activity_picturebar_grid_item = 0x7f030038;
    public static final int activity_picturebar_main = 0x7f030039;
    public static final int activity_picturebar_scan_picture = 0x7f03003a;
    public static final int activity_pindao = 0x7f03003b;
    public static final int activity_pindaogl = 0x7f03003c;
    public static final int activity_qiandao = 0x7f03003d;
    public static final int activity_radio_station_download = 0x7f03003e;
    public static final int activity_radio_station_grid_item = 0x7f03003f;
    public static final int activity_radio_station_main = 0x7f030040;
    public static final int activity_radio_station_player = 0x7f030041;
    public static final int activity_radio_station_product_list = 0x7f030042;
    public static final int activity_radio_station_product_list_item = 0x7f030043;
    public static final int activity_read = 0x7f030044;
    public static final int activity_recommend = 0x7f030045;
    public static final int activity_register = 0x7f030046;
    /**
     * activity_register and activity_registers are separate layouts with separate IDs (0x46 and
     * 0x47). Picking the wrong one compiles fine but inflates the other file.
     */
    public static final int activity_registers = 0x7f030047;
    public static final int activity_registration_remind = 0x7f030048;
    public static final int activity_regsucceed = 0x7f030049;
    public static final int activity_reguploading = 0x7f03004a;
    public static final int activity_search = 0x7f03004b;
    public static final int activity_select_photo = 0x7f03004c;
    /**
     * activity_select_photo (entry 0x4c) and activity_selectphoto (entry 0x4d) are likewise two
     * distinct resources, differing only by the underscore.
     */
    public static final int activity_selectphoto = 0x7f03004d;
    public static final int activity_show_asset_image = 0x7f03004e;
    public static final int activity_show_single_image = 0x7f03004f;
    public static final int activity_show_single_image_with_delete = 0x7f030050;
    public static final int activity_signature = 0x7f030051;
    public static final int activity_updateemail = 0x7f030052;
    public static final int activity_updatetext = 0x7f030053;
    public static final int activity_videopage = 0x7f030054;
    public static final int activity_viewpager_index = 0x7f030055;
    public static final int activity_webutilbrowser = 0x7f030056;
    public static final int activity_xinwenxq = 0x7f030057;
    public static final int activity_yingyong = 0x7f030058;
    public static final int activity_yingyong_detail = 0x7f030059;
    public static final int activity_yingyong_detail_imge_item = 0x7f03005a;
    public static final int activity_yingyong_down_item = 0x7f03005b;
    public static final int activity_yingyong_down_list = 0x7f03005c;
    public static final int activity_yingyong_list_item = 0x7f03005d;
    public static final int activity_yingyong_list_item1 = 0x7f03005e;
    public static final int activity_yingyong_picture_item = 0x7f03005f;
    public static final int activity_yingyong_recyclerview_item = 0x7f030060;
    public static final int ad_dialog = 0x7f030061;
    public static final int adapter_item_popwindow = 0x7f030062;
    public static final int adapter_message = 0x7f030063;
    public static final int adapter_order_list = 0x7f030064;
    public static final int adapter_payse = 0x7f030065;
    public static final int adapter_videogrid_item = 0x7f030066;
    public static final int add_newadt_item = 0x7f030067;
    public static final int adt_grid_item = 0x7f030068;
    public static final int alert_pic_sel_dialog = 0x7f030069;
    public static final int alipay = 0x7f03006a;
    public static final int alipay_title = 0x7f03006b;
    public static final int app_progress_dialog = 0x7f03006c;
    public static final int bookpop = 0x7f03006d;
    public static final int booktoppop = 0x7f03006e;
    public static final int choose_imageview = 0x7f03006f;
    public static final int classify_item = 0x7f030070;
    public static final int classifygrid_item = 0x7f030071;
    public static final int content_frame = 0x7f030072;
    public static final int custom_progressdialog = 0x7f030073;
    public static final int dialog_alert = 0x7f030074;
    public static final int drawer_list_item = 0x7f030075;
    public static final int error_network_activity = 0x7f030076;
    public static final int fan_bank_card_title = 0x7f030077;
    public static final int fan_dialog_normal_layout = 0x7f030078;
    public static final int fan_dialog_view = 0x7f030079;
    public static final int fan_horizontal_deposit_grid_view_item = 0x7f03007a;
    public static final int fan_horizontal_grid_view_item = 0x7f03007b;
    public static final int fan_horizontal_pay_layout = 0x7f03007c;
    public static final int fan_pay = 0x7f03007d;
    public static final int fan_pay_failure_horizontal_layout = 0x7f03007e;
    public static final int fan_pay_failure_layout = 0x7f03007f;
    public static final int fan_pay_layout = 0x7f030080;
    public static final int fan_space_view_layout = 0x7f030081;
    public static final int fan_yb_web_wiew = 0x7f030082;
    public static final int fan_yeepay_list_item_layout = 0x7f030083;
    public static final int fan_yeepay_listview_horizontal_layout = 0x7f030084;
    public static final int fan_yeepay_listview_layout = 0x7f030085;
    public static final int fanwei_view_custom = 0x7f030086;
    public static final int gesturepassword_create = 0x7f030087;
    public static final int gesturepassword_guide = 0x7f030088;
    public static final int gesturepassword_unlock = 0x7f030089;
    public static final int guide = 0x7f03008a;
    public static final int image_detail_fragment = 0x7f03008b;
    public static final int include_recommend = 0x7f03008c;
    public static final int index_dialog = 0x7f03008d;
    public static final int index_grid_item = 0x7f03008e;
    public static final int index_grids_item = 0x7f03008f;
    public static final int item_mark = 0x7f030090;
    public static final int item_popupwindows = 0x7f030091;
    public static final int layout_dialog_single_wheel = 0x7f030092;
    public static final int layout_image_loading = 0x7f030093;
    public static final int layout_slideshow = 0x7f030094;
    public static final int layout_v_image_loading = 0x7f030095;
    public static final int list_forder = 0x7f030096;
    public static final int list_item_click_remove = 0x7f030097;
    public static final int list_item_forder = 0x7f030098;
    public static final int loading_dialog = 0x7f030099;
    public static final int loading_layout = 0x7f03009a;
    /**
     * main and main_layout are two different entries, 0x9b and 0x9c, not aliases.
     */
    public static final int main = 0x7f03009b;
    public static final int main_layout = 0x7f03009c;
    public static final int mediacontroller = 0x7f03009d;
    public static final int mybookgf_grid_item = 0x7f03009e;
    public static final int mycrop_activity = 0x7f03009f;
    public static final int mymark = 0x7f0300a0;
    public static final int news_viewpager = 0x7f0300a1;
    /**
     * none is an ordinary layout entry with a nonzero ID. It is not the "no resource" value, which
     * Android represents as 0; no ID in this class is 0, because the package byte is always 0x7f.
     */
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
    public static final int pdview_alertdialog = 0x7f0300ad;
    public static final int photo_album = 0x7f0300ae;
    public static final int photo_wall = 0x7f0300af;
    public static final int photoalbum_gridview_item = 0x7f0300b0;
    public static final int photoalbum_item = 0x7f0300b1;
    public static final int picuturebar_last_picutre = 0x7f0300b2;
    public static final int pindao_item = 0x7f0300b3;
    public static final int play_pop = 0x7f0300b4;
    public static final int play_view = 0x7f0300b5;
    public static final int popwindows_video = 0x7f0300b6;
    public static final int popwondow_diqu = 0x7f0300b7;
    public static final int product_item = 0x7f0300b8;
    public static final int progressbar = 0x7f0300b9;
    public static final int pull_to_load_footer = 0x7f0300ba;
    public static final int pull_to_refresh_header = 0x7f0300bb;
    public static final int pull_to_refresh_header2 = 0x7f0300bc;
    public static final int radio_player_notifaction = 0x7f0300bd;
    public static final int read = 0x7f0300be;
    public static final int recommend_item = 0x7f0300bf;
    public static final int remind_item = 0x7f0300c0;
    public static final int search_item = 0x7f0300c1;
    public static final int search_layout = 0x7f0300c2;
    public static final int select_dialog_item_material = 0x7f0300c3;
    public static final int select_dialog_multichoice_material = 0x7f0300c4;
    public static final int select_dialog_singlechoice_material = 0x7f0300c5;
    public static final int select_imageview = 0x7f0300c6;
    public static final int select_photo_item = 0x7f0300c7;
    public static final int setting_dialog = 0x7f0300c8;
    public static final int show_big_pic = 0x7f0300c9;
    public static final int show_imageview = 0x7f0300ca;
    public static final int softupdate_progress = 0x7f0300cb;
    public static final int splash = 0x7f0300cc;
    public static final int support_simple_spinner_dropdown_item = 0x7f0300cd;
    /**
     * Two-part names like tb_munion_adview keep their spelling exactly. Only the field name is
     * visible to code, while the number must keep matching the table.
     */
    public static final int tb_munion_adview = 0x7f0300ce;
    public static final int title = 0x7f0300cf;
    public static final int title_bar = 0x7f0300d0;
    public static final int title_bar_big = 0x7f0300d1;
    public static final int title_bar_with_back = 0x7f0300d2;
    public static final int tool11 = 0x7f0300d3;
    public static final int tool22 = 0x7f0300d4;
    public static final int tool33 = 0x7f0300d5;
    public static final int tool44 = 0x7f0300d6;
    public static final int toolpop = 0x7f0300d7;
    public static final int view_actionsheet = 0x7f0300d8;
    public static final int view_alertdialog = 0x7f0300d9;
    public static final int view_pager_adapter = 0x7f0300da;
    public static final int wexiao_title = 0x7f0300db;
    public static final int what_new_fore = 0x7f0300dc;
    public static final int what_new_one = 0x7f0300dd;
    public static final int what_new_three = 0x7f0300de;
    public static final int what_new_two = 0x7f0300df;
    public static final int xinwen_activity = 0x7f0300e0;
    /**
     * This is the last layout entry. 0xe1 is 225, so indices 0 through 225 give 226 layouts. A new
     * layout sorted after this name would take 0x7f0300e2.
     */
    public static final int xinwen_viewpager = 0x7f0300e1;
}
