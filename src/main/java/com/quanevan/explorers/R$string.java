package com.quanevan.explorers;

/**
 * Maps each string resource name to its integer ID. The top byte 0x7f marks the app's own package,
 * the next byte 0x06 is the string type, and the low 16 bits are the entry index. For example,
 * app_name = 0x7f06001d is entry 0x1d, which is 29. Every index from 0x000 through 0x153 appears
 * exactly once, 340 entries with no gaps. The values must match the string entries in the app's
 * compiled resource table, because lookups such as Resources.getString go by this number alone.
 */
public final class R$string {
    /**
     * These are static final int constants, so javac copies the number into every class that reads
     * them. If a value here changes while a caller is not recompiled, that caller keeps the old
     * number and can resolve to a different string or fail the lookup.
     */
    public static final int SMS = 0x7f06000d;
    public static final int VideoView_error_button = 0x7f06000e;
    public static final int VideoView_error_text_invalid_progressive_playback = 0x7f06000f;
    public static final int VideoView_error_text_unknown = 0x7f060010;
    public static final int VideoView_error_title = 0x7f060011;
    /**
     * This begins the block of indexes 0x000 through 0x00c. Only these thirteen abc_* names hold
     * it. The other abc_* names that sort between them are numbered later, so an abc_ prefix says
     * nothing about where an ID falls.
     */
    public static final int abc_action_bar_home_description = 0x7f060000;
    /**
     * This entry jumps to 0x012, after the VideoView_* block ends at 0x011, even though its name
     * sorts right after the 0x000 entry.
     */
    public static final int abc_action_bar_home_description_format = 0x7f060012;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f060013;
    public static final int abc_action_bar_up_description = 0x7f060001;
    public static final int abc_action_menu_overflow_description = 0x7f060002;
    public static final int abc_action_mode_done = 0x7f060003;
    public static final int abc_activity_chooser_view_see_all = 0x7f060004;
    public static final int abc_activitychooserview_choose_application = 0x7f060005;
    /**
     * abc_search_hint takes 0x014. This is the only ID assigned between 0x013 and 0x015 and falls
     * outside its alphabetical neighbours 0x006 through 0x00a.
     */
    public static final int abc_search_hint = 0x7f060014;
    public static final int abc_searchview_description_clear = 0x7f060006;
    public static final int abc_searchview_description_query = 0x7f060007;
    public static final int abc_searchview_description_search = 0x7f060008;
    public static final int abc_searchview_description_submit = 0x7f060009;
    public static final int abc_searchview_description_voice = 0x7f06000a;
    public static final int abc_shareactionprovider_share_with = 0x7f06000b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f06000c;
    /**
     * abc_toolbar_collapse_description, at 0x015, is the last out-of-order ID. It is followed
     * directly by action_settings at 0x016.
     */
    public static final int abc_toolbar_collapse_description = 0x7f060015;
    /**
     * From here to the end, IDs rise by one per field in the order listed, from 0x016 up to youdao
     * at 0x153. Inserting a name in this run moves every later ID up by one. Any ID stored outside
     * the running app, such as a number saved in preferences or instance state, would then point
     * at a different string.
     */
    public static final int action_settings = 0x7f060016;
    public static final int actionbar_activity_not_found = 0x7f060017;
    public static final int add_footer = 0x7f060018;
    public static final int add_header = 0x7f060019;
    public static final int address = 0x7f06001a;
    public static final int album = 0x7f06001b;
    /**
     * Despite the name, this is a string resource ID, like every field in this class. The
     * multiplier value itself is text held in the resource table, not the number shown here.
     */
    public static final int ampm_circle_radius_multiplier = 0x7f06001c;
    public static final int app_name = 0x7f06001d;
    public static final int at_now = 0x7f06001e;
    public static final int author = 0x7f06001f;
    public static final int back = 0x7f060020;
    public static final int back_picturebar = 0x7f060021;
    public static final int begin_download = 0x7f060022;
    public static final int bluetooth = 0x7f060023;
    public static final int bookname = 0x7f060024;
    public static final int bookpop_card = 0x7f060025;
    public static final int bookpop_light = 0x7f060026;
    public static final int bookpop_send = 0x7f060027;
    public static final int bookpop_size = 0x7f060028;
    public static final int btn_logon = 0x7f060029;
    public static final int camera_cancel = 0x7f06002a;
    public static final int cancel = 0x7f06002b;
    public static final int cancel_download = 0x7f06002c;
    public static final int cancel_install_alipay = 0x7f06002d;
    public static final int cancel_install_msp = 0x7f06002e;
    public static final int certinfo = 0x7f06002f;
    public static final int check_result_title = 0x7f060030;
    public static final int check_update = 0x7f060031;
    /**
     * This constant and circle_radius_multiplier_24HourMode are separate entries with adjacent IDs
     * 0x032 and 0x033. Choosing between them is up to the caller; nothing here links the two.
     */
    public static final int circle_radius_multiplier = 0x7f060032;
    public static final int circle_radius_multiplier_24HourMode = 0x7f060033;
    public static final int confirm_title = 0x7f060034;
    public static final int content_description_icon = 0x7f060035;
    public static final int data_auth = 0x7f060036;
    /**
     * dayago, hourago and minuteago are not adjacent, at 0x037, 0x083 and 0x0b1. Code must not
     * derive one from another by adding an offset.
     */
    public static final int dayago = 0x7f060037;
    public static final int delete_app = 0x7f060038;
    public static final int douban = 0x7f060039;
    public static final int download = 0x7f06003a;
    public static final int download_fail = 0x7f06003b;
    public static final int dropbox = 0x7f06003c;
    public static final int dummy_button = 0x7f06003d;
    public static final int dummy_content = 0x7f06003e;
    public static final int email = 0x7f06003f;
    public static final int ensure = 0x7f060040;
    public static final int evernote = 0x7f060041;
    public static final int extern_partner = 0x7f060042;
    public static final int external_token_title = 0x7f060043;
    public static final int facebook = 0x7f060044;
    /**
     * The fanwei_* entries run contiguously from 0x045 to 0x077 only because their names sort
     * together. Nothing else reserves that range, and a new name sorting inside it would renumber
     * the rest.
     */
    public static final int fanwei_Change_bank_card = 0x7f060045;
    public static final int fanwei_SMS_billing = 0x7f060046;
    public static final int fanwei_SMS_billing_content = 0x7f060047;
    public static final int fanwei_add_bank = 0x7f060048;
    public static final int fanwei_amount = 0x7f060049;
    public static final int fanwei_amount_num = 0x7f06004a;
    public static final int fanwei_amount_title = 0x7f06004b;
    public static final int fanwei_back_merchants = 0x7f06004c;
    public static final int fanwei_bank_card = 0x7f06004d;
    public static final int fanwei_bank_card_pay = 0x7f06004e;
    public static final int fanwei_bank_card_pay_content = 0x7f06004f;
    public static final int fanwei_card_number = 0x7f060050;
    public static final int fanwei_confirm_pay = 0x7f060051;
    public static final int fanwei_deposit_title = 0x7f060052;
    public static final int fanwei_err_text = 0x7f060053;
    public static final int fanwei_game_card = 0x7f060054;
    public static final int fanwei_game_card_content = 0x7f060055;
    public static final int fanwei_game_card_pay = 0x7f060056;
    public static final int fanwei_game_card_pay_amount = 0x7f060057;
    public static final int fanwei_goods = 0x7f060058;
    public static final int fanwei_goods_text = 0x7f060059;
    public static final int fanwei_hin_input_num = 0x7f06005a;
    public static final int fanwei_hin_input_pass = 0x7f06005b;
    public static final int fanwei_hint_sms_code = 0x7f06005c;
    public static final int fanwei_init = 0x7f06005d;
    public static final int fanwei_input_amount = 0x7f06005e;
    public static final int fanwei_last_number = 0x7f06005f;
    public static final int fanwei_merchants = 0x7f060060;
    public static final int fanwei_mobile_card = 0x7f060061;
    public static final int fanwei_next = 0x7f060062;
    public static final int fanwei_num_but = 0x7f060063;
    public static final int fanwei_password = 0x7f060064;
    public static final int fanwei_pay_cancel = 0x7f060065;
    public static final int fanwei_pay_success = 0x7f060066;
    public static final int fanwei_pay_time = 0x7f060067;
    public static final int fanwei_pay_timeout = 0x7f060068;
    public static final int fanwei_pay_treasure = 0x7f060069;
    public static final int fanwei_prepaid_card = 0x7f06006a;
    public static final int fanwei_prepaid_card_content = 0x7f06006b;
    public static final int fanwei_prompt_text = 0x7f06006c;
    public static final int fanwei_service_telephone = 0x7f06006d;
    public static final int fanwei_sms_text = 0x7f06006e;
    public static final int fanwei_statement = 0x7f06006f;
    public static final int fanwei_telecom_card = 0x7f060070;
    public static final int fanwei_title_text = 0x7f060071;
    public static final int fanwei_to_account = 0x7f060072;
    public static final int fanwei_unicom_card = 0x7f060073;
    public static final int fanwei_unionpay_mobile_payment = 0x7f060074;
    public static final int fanwei_unionpay_mobile_payment_content = 0x7f060075;
    public static final int fanwei_wx_treasure = 0x7f060076;
    public static final int fanwei_yeepay_title = 0x7f060077;
    public static final int fileaddress2 = 0x7f060078;
    public static final int finish = 0x7f060079;
    public static final int flickr = 0x7f06007a;
    public static final int foursquare = 0x7f06007b;
    public static final int gender = 0x7f06007c;
    public static final int gesture_password_guide_creat_btn = 0x7f06007d;
    public static final int gesture_password_guide_text = 0x7f06007e;
    public static final int global_preference = 0x7f06007f;
    public static final int global_preference_summary = 0x7f060080;
    public static final int google_plus_client_inavailable = 0x7f060081;
    public static final int googleplus = 0x7f060082;
    public static final int hourago = 0x7f060083;
    public static final int img_list = 0x7f060084;
    public static final int instagram = 0x7f060085;
    public static final int instagram_client_inavailable = 0x7f060086;
    public static final int install = 0x7f060087;
    public static final int install_alipay = 0x7f060088;
    public static final int install_msp = 0x7f060089;
    public static final int installed = 0x7f06008a;
    public static final int instapager_login_html = 0x7f06008b;
    public static final int intro = 0x7f06008c;
    public static final int invalidSD = 0x7f06008d;
    public static final int kaixin = 0x7f06008e;
    public static final int kakaostory = 0x7f06008f;
    public static final int kakaostory_client_inavailable = 0x7f060090;
    public static final int kakaotalk = 0x7f060091;
    public static final int kakaotalk_client_inavailable = 0x7f060092;
    public static final int latest_image = 0x7f060093;
    public static final int launch_preferences = 0x7f060094;
    public static final int line = 0x7f060095;
    public static final int line_client_inavailable = 0x7f060096;
    public static final int linkedin = 0x7f060097;
    public static final int list_friends = 0x7f060098;
    public static final int lockpattern_confirm_button_text = 0x7f060099;
    public static final int lockpattern_continue_button_text = 0x7f06009a;
    public static final int lockpattern_need_to_confirm = 0x7f06009b;
    public static final int lockpattern_need_to_unlock_wrong = 0x7f06009c;
    public static final int lockpattern_pattern_confirmed_header = 0x7f06009d;
    public static final int lockpattern_pattern_entered_header = 0x7f06009e;
    public static final int lockpattern_recording_incorrect_too_short = 0x7f06009f;
    public static final int lockpattern_recording_inprogress = 0x7f0600a0;
    public static final int lockpattern_recording_intro_header = 0x7f0600a1;
    public static final int lockpattern_retry_button_text = 0x7f0600a2;
    public static final int lockpattern_settings_help_how_to_record = 0x7f0600a3;
    /**
     * The lockscreen_access_pattern_* IDs 0x0a4 through 0x0a7 directly follow the lockpattern_*
     * IDs 0x099 through 0x0a3, because "lockp" sorts before "locks".
     */
    public static final int lockscreen_access_pattern_cell_added = 0x7f0600a4;
    public static final int lockscreen_access_pattern_cleared = 0x7f0600a5;
    public static final int lockscreen_access_pattern_detected = 0x7f0600a6;
    public static final int lockscreen_access_pattern_start = 0x7f0600a7;
    public static final int logonId = 0x7f0600a8;
    public static final int main_back = 0x7f0600a9;
    public static final int main_cancel = 0x7f0600aa;
    public static final int main_confirm = 0x7f0600ab;
    public static final int main_delect = 0x7f0600ac;
    public static final int mediacontroller_play_pause = 0x7f0600ad;
    public static final int memo_title = 0x7f0600ae;
    public static final int mingdao = 0x7f0600af;
    public static final int mingdao_share_content = 0x7f0600b0;
    public static final int minuteago = 0x7f0600b1;
    public static final int mobile = 0x7f0600b2;
    public static final int multi_share = 0x7f0600b3;
    public static final int name = 0x7f0600b4;
    public static final int net_error = 0x7f0600b5;
    public static final int neteasemicroblog = 0x7f0600b6;
    public static final int network_not_available = 0x7f0600b7;
    public static final int no_photo = 0x7f0600b8;
    public static final int no_picture_tip = 0x7f0600b9;
    /**
     * not_null is a string ID like the rest. The value 0x0ba is never zero, so code cannot use a
     * zero ID to mean an absent string from this table.
     */
    public static final int not_null = 0x7f0600ba;
    public static final int ok = 0x7f0600bb;
    public static final int only_choose_num = 0x7f0600bc;
    public static final int order_mode = 0x7f0600bd;
    public static final int paizhao = 0x7f0600be;
    public static final int pause = 0x7f0600bf;
    public static final int payPhaseId_title = 0x7f0600c0;
    public static final int pay_treasure = 0x7f0600c1;
    public static final int payment = 0x7f0600c2;
    public static final int permission_group_tools_description = 0x7f0600c3;
    public static final int permission_group_tools_label = 0x7f0600c4;
    public static final int permission_receive_messages_description = 0x7f0600c5;
    public static final int permission_receive_messages_label = 0x7f0600c6;
    public static final int permission_write_providers_description = 0x7f0600c7;
    public static final int permission_write_providers_label = 0x7f0600c8;
    public static final int photo = 0x7f0600c9;
    public static final int photo_album = 0x7f0600ca;
    public static final int picture_catagory_title = 0x7f0600cb;
    public static final int picture_image_loading = 0x7f0600cc;
    public static final int picture_load_image_failed = 0x7f0600cd;
    public static final int picture_next_album = 0x7f0600ce;
    public static final int picture_previous_album = 0x7f0600cf;
    public static final int picture_save_fail = 0x7f0600d0;
    public static final int picture_save_succeed = 0x7f0600d1;
    public static final int picturebar_title = 0x7f0600d2;
    public static final int pinterest = 0x7f0600d3;
    public static final int pinterest_client_inavailable = 0x7f0600d4;
    public static final int pocket = 0x7f0600d5;
    public static final int popup_result = 0x7f0600d6;
    public static final int preference_attributes = 0x7f0600d7;
    public static final int preview = 0x7f0600d8;
    public static final int processing = 0x7f0600d9;
    public static final int progress_loading = 0x7f0600da;
    public static final int progress_noconnected = 0x7f0600db;
    public static final int progress_serverfail = 0x7f0600dc;
    public static final int pull_to_refresh = 0x7f0600dd;
    public static final int pull_to_refresh_footer_hint_ready = 0x7f0600de;
    public static final int pull_to_refresh_header_hint_loading = 0x7f0600df;
    public static final int pull_to_refresh_header_hint_normal = 0x7f0600e0;
    public static final int pull_to_refresh_header_hint_normal2 = 0x7f0600e1;
    public static final int pull_to_refresh_header_hint_ready = 0x7f0600e2;
    /**
     * Every pull_to_refresh_* and pushmsg_center_* constant is a distinct ID, even where names
     * differ only by a suffix, as with _normal and _normal2 at 0x0e0 and 0x0e1.
     */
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
    public static final int qq = 0x7f0600ed;
    public static final int qq_client_inavailable = 0x7f0600ee;
    public static final int question_statement = 0x7f0600ef;
    public static final int quxiao = 0x7f0600f0;
    public static final int qzone = 0x7f0600f1;
    public static final int radio_notification_title = 0x7f0600f2;
    public static final int radio_station_title = 0x7f0600f3;
    public static final int redo = 0x7f0600f4;
    public static final int refresh = 0x7f0600f5;
    public static final int refreshing = 0x7f0600f6;
    public static final int release_to_refresh = 0x7f0600f7;
    public static final int remote_call_failed = 0x7f0600f8;
    public static final int renren = 0x7f0600f9;
    public static final int result = 0x7f0600fa;
    public static final int result_status_title = 0x7f0600fb;
    public static final int result_title = 0x7f0600fc;
    public static final int retry = 0x7f0600fd;
    public static final int sans_serif = 0x7f0600fe;
    public static final int scan_text = 0x7f0600ff;
    public static final int sel_img = 0x7f060100;
    public static final int select_album = 0x7f060101;
    public static final int select_drag_init_mode = 0x7f060102;
    public static final int select_enables = 0x7f060103;
    public static final int select_image = 0x7f060104;
    public static final int select_one_plat_at_least = 0x7f060105;
    public static final int select_remove_mode = 0x7f060106;
    public static final int settings = 0x7f060107;
    public static final int shake2share = 0x7f060108;
    public static final int share = 0x7f060109;
    public static final int share_canceled = 0x7f06010a;
    public static final int share_completed = 0x7f06010b;
    public static final int share_failed = 0x7f06010c;
    public static final int share_to = 0x7f06010d;
    public static final int share_to_mingdao = 0x7f06010e;
    public static final int share_to_qq = 0x7f06010f;
    public static final int share_to_qzone = 0x7f060110;
    public static final int share_to_qzone_default = 0x7f060111;
    public static final int sharing = 0x7f060112;
    public static final int shortmessage = 0x7f060113;
    public static final int sinaweibo = 0x7f060114;
    public static final int sohumicroblog = 0x7f060115;
    public static final int sohusuishenkan = 0x7f060116;
    public static final int start_order = 0x7f060117;
    public static final int status_bar_notification_info_overflow = 0x7f060118;
    public static final int success = 0x7f060119;
    public static final int taobao_add = 0x7f06011a;
    public static final int taobao_pay = 0x7f06011b;
    public static final int taobao_reset = 0x7f06011c;
    public static final int tencentweibo = 0x7f06011d;
    public static final int trade_number_title = 0x7f06011e;
    public static final int tumblr = 0x7f06011f;
    public static final int twitter = 0x7f060120;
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
    public static final int uninstalled = 0x7f060139;
    public static final int unionpay = 0x7f06013a;
    public static final int update = 0x7f06013b;
    public static final int use_login_button = 0x7f06013c;
    public static final int user_id = 0x7f06013d;
    public static final int viewpager_indicator = 0x7f06013e;
    public static final int vip_dialog = 0x7f06013f;
    public static final int vitamio_init_decoders = 0x7f060140;
    public static final int vitamio_library_app_name = 0x7f060141;
    public static final int vkontakte = 0x7f060142;
    public static final int waiting = 0x7f060143;
    public static final int website = 0x7f060144;
    public static final int wechat = 0x7f060145;
    public static final int wechat_client_inavailable = 0x7f060146;
    public static final int wechatfavorite = 0x7f060147;
    public static final int wechatmoments = 0x7f060148;
    public static final int weibo_oauth_regiseter = 0x7f060149;
    public static final int weibo_upload_content = 0x7f06014a;
    public static final int whatsapp = 0x7f06014b;
    public static final int wx_pay = 0x7f06014c;
    public static final int xiangce = 0x7f06014d;
    public static final int xsearch_loading = 0x7f06014e;
    public static final int yeepay = 0x7f06014f;
    public static final int yixin = 0x7f060150;
    public static final int yixin_client_inavailable = 0x7f060151;
    public static final int yixinmoments = 0x7f060152;
    /**
     * youdao holds the highest index, 0x153. A loop or bounds check over this table that assumes
     * the range 0x7f060000 to 0x7f060153 holds only while no entry is added or removed.
     */
    public static final int youdao = 0x7f060153;
}
