package com.quanevan.explorers;

/**
 * Each constant is a compile-time constant (static final int with a literal value), so Java copies
 * the number into every class that reads it rather than looking it up here. Changing a value, or
 * swapping two values, therefore only takes effect in classes that are recompiled against this
 * file; anything built earlier keeps the old number. Because they are constants, these fields can
 * also be used directly as case labels in a switch on an id.
 */
public final class R$id {
	/**
	 * This name starts with an upper-case letter, so ASCII order puts it before every lower-case
	 * and underscore name. A case-insensitive sort would move it to the "a" block.
	 */
	public static final int AlipayTitle = 0x7f0d0185;
	/**
	 * A leading underscore is a legal Java identifier start. The name must be used exactly as
	 * written, underscore included.
	 */
	public static final int _regs_img = 0x7f0d0131;
	public static final int acc_lv = 0x7f0d0070;
	public static final int acc_name = 0x7f0d006d;
	public static final int acc_qianming = 0x7f0d0075;
	public static final int acc_rank = 0x7f0d0071;
	public static final int acc_sign = 0x7f0d0076;
	public static final int acc_touxiang = 0x7f0d006c;
	public static final int action0 = 0x7f0d0237;
	public static final int action_bar = 0x7f0d005c;
	/**
	 * This is the only entry with low bits 0x0000, yet the whole int is 0x7f0d0000, not zero. Code
	 * that treats 0 as "no id" still tells it apart from an unset int field.
	 */
	public static final int action_bar_activity_content = 0x7f0d0000;
	public static final int action_bar_container = 0x7f0d005b;
	public static final int action_bar_root = 0x7f0d0057;
	public static final int action_bar_spinner = 0x7f0d0001;
	public static final int action_bar_subtitle = 0x7f0d0040;
	public static final int action_bar_title = 0x7f0d003f;
	public static final int action_context_bar = 0x7f0d005d;
	public static final int action_divider = 0x7f0d023b;
	public static final int action_menu_divider = 0x7f0d0002;
	public static final int action_menu_presenter = 0x7f0d0003;
	public static final int action_mode_bar = 0x7f0d0059;
	public static final int action_mode_bar_stub = 0x7f0d0058;
	public static final int action_mode_close_button = 0x7f0d0041;
	public static final int activity_chooser_view_content = 0x7f0d0042;
	public static final int ad_image = 0x7f0d016c;
	public static final int add_linear = 0x7f0d00d7;
	public static final int addadt_add = 0x7f0d017e;
	public static final int addadt_img = 0x7f0d017c;
	public static final int addadt_name = 0x7f0d017d;
	public static final int adt_content = 0x7f0d007d;
	public static final int adt_del = 0x7f0d0182;
	public static final int adt_exit = 0x7f0d007c;
	public static final int adt_grid = 0x7f0d007e;
	public static final int adt_img = 0x7f0d0180;
	public static final int adt_list = 0x7f0d0079;
	public static final int adt_name = 0x7f0d0181;
	public static final int agine_pay = 0x7f0d0177;
	public static final int album_gridview = 0x7f0d00ea;
	public static final int alertTitle = 0x7f0d004c;
	public static final int all_text = 0x7f0d00d9;
	public static final int always = 0x7f0d0028;
	public static final int anchor_product_introduce = 0x7f0d011a;
	public static final int anchor_product_status = 0x7f0d011b;
	public static final int anchor_product_title = 0x7f0d0119;
	public static final int app_category = 0x7f0d0159;
	public static final int app_date = 0x7f0d0157;
	public static final int app_download = 0x7f0d014f;
	public static final int app_line = 0x7f0d0153;
	public static final int app_logo = 0x7f0d0151;
	public static final int app_name = 0x7f0d0152;
	public static final int app_size = 0x7f0d0156;
	public static final int app_size_line = 0x7f0d0155;
	public static final int app_type_txt = 0x7f0d015c;
	public static final int app_update_time = 0x7f0d0158;
	public static final int app_version = 0x7f0d0154;
	public static final int artist = 0x7f0d0243;
	public static final int back_picturebar = 0x7f0d0258;
	public static final int banbenhao = 0x7f0d00cb;
	public static final int beginning = 0x7f0d0022;
	public static final int body = 0x7f0d026e;
	public static final int bookBtn1 = 0x7f0d018a;
	public static final int bookBtn2 = 0x7f0d018b;
	public static final int bookBtn3 = 0x7f0d018c;
	public static final int bookBtn4 = 0x7f0d018d;
	public static final int bookShelf = 0x7f0d0223;
	public static final int book_pop = 0x7f0d0189;
	public static final int bottom = 0x7f0d0038;
	public static final int bottombar_left_btn = 0x7f0d0252;
	public static final int bottombar_right_btn = 0x7f0d0253;
	public static final int btnControl = 0x7f0d0261;
	public static final int btnDownload = 0x7f0d0244;
	public static final int btnPause = 0x7f0d0245;
	public static final int btn_cancel = 0x7f0d013f;
	public static final int btn_chajian = 0x7f0d00b0;
	public static final int btn_chongzhi = 0x7f0d00b2;
	public static final int btn_hidden = 0x7f0d0160;
	public static final int btn_neg = 0x7f0d024b;
	public static final int btn_ok = 0x7f0d0081;
	public static final int btn_pick_photo = 0x7f0d013e;
	public static final int btn_pos = 0x7f0d024d;
	public static final int btn_qiandao = 0x7f0d00af;
	public static final int btn_refresh = 0x7f0d0186;
	public static final int btn_right = 0x7f0d007b;
	public static final int btn_shouye = 0x7f0d00ae;
	public static final int btn_showmore = 0x7f0d015e;
	public static final int btn_take_photo = 0x7f0d013d;
	public static final int btn_wode = 0x7f0d00b3;
	public static final int btn_yingyong = 0x7f0d00b1;
	public static final int buttonPanel = 0x7f0d0052;
	public static final int button_error_net = 0x7f0d019b;
	public static final int cachesize = 0x7f0d00ca;
	public static final int cancel_action = 0x7f0d0238;
	public static final int category_list = 0x7f0d008c;
	public static final int category_name = 0x7f0d00f3;
	/**
	 * center, centerCrop, centerInside, fitCenter, fitEnd, fitStart, fitXY and focusCrop form one
	 * block of names. Their values are not consecutive in name order: fitCenter is 0x...001d,
	 * while centerInside is 0x...001c. Arithmetic on neighbouring fields gives no reliable result.
	 */
	public static final int center = 0x7f0d001a;
	public static final int centerCrop = 0x7f0d001b;
	public static final int centerInside = 0x7f0d001c;
	public static final int chakanhuifu_btn = 0x7f0d00b7;
	public static final int chanpin = 0x7f0d0174;
	public static final int checkbox = 0x7f0d0054;
	public static final int chongzhi = 0x7f0d006f;
	public static final int chongzhi_btn = 0x7f0d00da;
	public static final int chronometer = 0x7f0d023e;
	public static final int circle_seekbar = 0x7f0d0114;
	public static final int class_grid = 0x7f0d018f;
	public static final int classify_list = 0x7f0d008d;
	public static final int classify_name = 0x7f0d018e;
	/**
	 * clickRemove (0x...0015) and click_remove (0x...0004) are separate constants with different
	 * values. Replacing one name with the other in calling code silently selects a different id.
	 */
	public static final int clickRemove = 0x7f0d0015;
	/**
	 * See clickRemove above; the underscore spelling carries its own value.
	 */
	public static final int click_remove = 0x7f0d0004;
	public static final int clipview = 0x7f0d0234;
	public static final int collapseActionView = 0x7f0d0029;
	public static final int comment_reg = 0x7f0d0128;
	public static final int contentPanel = 0x7f0d004d;
	public static final int content_frame = 0x7f0d0191;
	public static final int custom = 0x7f0d0051;
	public static final int customPanel = 0x7f0d0050;
	public static final int decor_content_parent = 0x7f0d005a;
	public static final int default_activity_button = 0x7f0d0045;
	public static final int define_progress_msg = 0x7f0d0188;
	public static final int dia_del = 0x7f0d0205;
	public static final int dia_rank = 0x7f0d0204;
	public static final int dialog = 0x7f0d0033;
	public static final int dialog_button_group = 0x7f0d0196;
	public static final int dialog_content_view = 0x7f0d0195;
	public static final int dialog_divider = 0x7f0d0193;
	public static final int dialog_message = 0x7f0d0194;
	public static final int dialog_split_v = 0x7f0d0198;
	public static final int dialog_title = 0x7f0d0192;
	public static final int dingdanhao = 0x7f0d0178;
	public static final int disableHome = 0x7f0d000e;
	public static final int dizhi_tex = 0x7f0d00bd;
	public static final int dotLayout = 0x7f0d0219;
	public static final int down_app_icon = 0x7f0d0162;
	public static final int down_app_name = 0x7f0d0163;
	public static final int down_app_progress = 0x7f0d0166;
	public static final int down_delete_btn = 0x7f0d0165;
	public static final int down_list = 0x7f0d0167;
	public static final int down_status_btn = 0x7f0d0164;
	public static final int download_app = 0x7f0d015a;
	public static final int download_btn = 0x7f0d0268;
	public static final int download_cacle = 0x7f0d0269;
	public static final int drag_handle = 0x7f0d0005;
	public static final int dropdown = 0x7f0d0034;
	public static final int edit_query = 0x7f0d005e;
	public static final int edittext_updateinput = 0x7f0d0147;
	public static final int empty_layout = 0x7f0d00f0;
	public static final int end = 0x7f0d0023;
	public static final int end_padder = 0x7f0d0241;
	public static final int error_tip = 0x7f0d019a;
	public static final int expand_activities_button = 0x7f0d0043;
	public static final int expanded_menu = 0x7f0d0053;
	public static final int fan_add_bank = 0x7f0d01df;
	public static final int fan_add_bank_horizontal_tag = 0x7f0d01d9;
	public static final int fan_add_bank_tag = 0x7f0d01de;
	public static final int fan_bank_add_horizontal_list = 0x7f0d01d7;
	public static final int fan_bank_item_tag = 0x7f0d01d1;
	public static final int fan_click_label = 0x7f0d01d4;
	public static final int fan_dialog_bank = 0x7f0d01a0;
	public static final int fan_dialog_message = 0x7f0d01a1;
	public static final int fan_dialog_message_btn = 0x7f0d01a2;
	public static final int fan_dialog_money = 0x7f0d019f;
	public static final int fan_err_title = 0x7f0d01ab;
	public static final int fan_horizontal_dialog = 0x7f0d01a8;
	public static final int fan_horizontal_item_image = 0x7f0d01a7;
	public static final int fan_horizontal_item_text = 0x7f0d01a6;
	public static final int fan_horizontal_pay_title = 0x7f0d01a9;
	public static final int fan_image_tn = 0x7f0d01ba;
	public static final int fan_negativeButton = 0x7f0d01a4;
	public static final int fan_positiveButton = 0x7f0d01a3;
	public static final int fan_text_loading = 0x7f0d01a5;
	public static final int fan_title_layout = 0x7f0d019c;
	public static final int fan_yeepay_bank = 0x7f0d01d2;
	public static final int fan_yeepay_bank_tail = 0x7f0d01d3;
	public static final int fan_yeepay_list = 0x7f0d01dd;
	public static final int fangwenuv = 0x7f0d029a;
	/**
	 * The capital R sorts this name before fanwei_ali and every other lower-case fanwei_ entry.
	 * Java is case-sensitive, so fanwei_rebind_bank_card would be a different, undeclared name.
	 */
	public static final int fanwei_Rebind_bank_card = 0x7f0d01af;
	public static final int fanwei_ali = 0x7f0d01bd;
	public static final int fanwei_amount = 0x7f0d01b4;
	public static final int fanwei_back = 0x7f0d019e;
	public static final int fanwei_bank_line = 0x7f0d01d8;
	public static final int fanwei_choose_bank_card = 0x7f0d01ad;
	public static final int fanwei_close_cashier_layout = 0x7f0d01b1;
	public static final int fanwei_content = 0x7f0d01bb;
	public static final int fanwei_custom_icon = 0x7f0d01e0;
	public static final int fanwei_err_text = 0x7f0d01ae;
	public static final int fanwei_game = 0x7f0d01cc;
	public static final int fanwei_game_card = 0x7f0d01cb;
	public static final int fanwei_horizontal_err_text = 0x7f0d01ac;
	public static final int fanwei_horizontal_title_text = 0x7f0d01aa;
	public static final int fanwei_line2 = 0x7f0d01bc;
	public static final int fanwei_line3 = 0x7f0d01c2;
	public static final int fanwei_line4 = 0x7f0d01c4;
	public static final int fanwei_line5 = 0x7f0d01c7;
	public static final int fanwei_line6 = 0x7f0d01ca;
	public static final int fanwei_line7 = 0x7f0d01ce;
	public static final int fanwei_line8 = 0x7f0d01cd;
	public static final int fanwei_message = 0x7f0d01b3;
	public static final int fanwei_money_title = 0x7f0d01b2;
	public static final int fanwei_quick = 0x7f0d01c1;
	public static final int fanwei_recharge = 0x7f0d01c9;
	public static final int fanwei_recharge_tag = 0x7f0d01c8;
	public static final int fanwei_sdk_menu = 0x7f0d01b8;
	public static final int fanwei_tag_alipay = 0x7f0d01be;
	public static final int fanwei_tag_layout = 0x7f0d01b0;
	public static final int fanwei_tag_message_layout = 0x7f0d01b5;
	public static final int fanwei_tag_quick_unionpay = 0x7f0d01c3;
	public static final int fanwei_tag_sms = 0x7f0d01b9;
	public static final int fanwei_tag_unionpay = 0x7f0d01c6;
	public static final int fanwei_title_btn_back = 0x7f0d01dc;
	public static final int fanwei_title_text = 0x7f0d019d;
	public static final int fanwei_tv_custom_content = 0x7f0d01e2;
	public static final int fanwei_tv_custom_title = 0x7f0d01e1;
	public static final int fanwei_un = 0x7f0d01c5;
	public static final int fanwei_wxpay = 0x7f0d01bf;
	public static final int fanwei_yee_wap = 0x7f0d01d0;
	public static final int fanwei_yeepay_horizontal_back = 0x7f0d01d6;
	public static final int fanwei_yeepay_horizontal_title_text = 0x7f0d01d5;
	public static final int fast = 0x7f0d002d;
	public static final int fitCenter = 0x7f0d001d;
	public static final int fitEnd = 0x7f0d001e;
	public static final int fitStart = 0x7f0d001f;
	public static final int fitXY = 0x7f0d0020;
	public static final int fl_root = 0x7f0d0141;
	public static final int flashlight = 0x7f0d008b;
	public static final int flingRemove = 0x7f0d0016;
	public static final int focusCrop = 0x7f0d0021;
	public static final int for_agpsw = 0x7f0d0094;
	public static final int for_code = 0x7f0d0091;
	public static final int for_confirm = 0x7f0d0095;
	public static final int for_mail = 0x7f0d0090;
	public static final int for_psw = 0x7f0d0093;
	public static final int forget_code = 0x7f0d0092;
	public static final int forum_Txt = 0x7f0d0097;
	public static final int forum_code = 0x7f0d0098;
	public static final int forum_date = 0x7f0d0099;
	public static final int forum_photo = 0x7f0d0096;
	public static final int fuwunum_tex = 0x7f0d00b8;
	public static final int fw_goods_name = 0x7f0d01b7;
	public static final int fw_merchants = 0x7f0d01b6;
	public static final int gesturepwd_creat_gap1 = 0x7f0d01e3;
	public static final int gesturepwd_creat_gap2 = 0x7f0d01ee;
	public static final int gesturepwd_creat_gap3 = 0x7f0d01f0;
	public static final int gesturepwd_creat_gap4 = 0x7f0d01f2;
	public static final int gesturepwd_create_lockview = 0x7f0d01f1;
	public static final int gesturepwd_create_text = 0x7f0d01ef;
	public static final int gesturepwd_guide_btn = 0x7f0d01f6;
	public static final int gesturepwd_guide_text = 0x7f0d01f5;
	public static final int gesturepwd_root = 0x7f0d01f7;
	public static final int gesturepwd_setting_preview = 0x7f0d01e4;
	/**
	 * The nine gesturepwd_setting_preview_N fields run from 0x7f0d01e5 to 0x7f0d01ed. The suffix
	 * plus 0x7f0d01e5 gives each value; for example, preview_4 is 0x7f0d01e5 + 4 = 0x7f0d01e9.
	 * This holds only for the fields shown. If the block is ever split, code that computes one
	 * from another breaks.
	 */
	public static final int gesturepwd_setting_preview_0 = 0x7f0d01e5;
	public static final int gesturepwd_setting_preview_1 = 0x7f0d01e6;
	public static final int gesturepwd_setting_preview_2 = 0x7f0d01e7;
	public static final int gesturepwd_setting_preview_3 = 0x7f0d01e8;
	public static final int gesturepwd_setting_preview_4 = 0x7f0d01e9;
	public static final int gesturepwd_setting_preview_5 = 0x7f0d01ea;
	public static final int gesturepwd_setting_preview_6 = 0x7f0d01eb;
	public static final int gesturepwd_setting_preview_7 = 0x7f0d01ec;
	public static final int gesturepwd_setting_preview_8 = 0x7f0d01ed;
	public static final int gesturepwd_unlock_face = 0x7f0d01f8;
	public static final int gesturepwd_unlock_failtip = 0x7f0d01fa;
	public static final int gesturepwd_unlock_forget = 0x7f0d01fc;
	public static final int gesturepwd_unlock_lockview = 0x7f0d01fb;
	public static final int gesturepwd_unlock_text = 0x7f0d01f9;
	public static final int gl_bottom = 0x7f0d00ef;
	public static final int goumai_btn = 0x7f0d00c2;
	public static final int gridView_selecxt_photo_grid = 0x7f0d013b;
	public static final int grid_view_pay_se = 0x7f0d00e2;
	public static final int grids_img = 0x7f0d0208;
	public static final int grids_sta = 0x7f0d020a;
	public static final int grids_title = 0x7f0d0209;
	public static final int group = 0x7f0d0074;
	public static final int gv_image = 0x7f0d0084;
	public static final int headview = 0x7f0d0140;
	public static final int ho_pager_categroy = 0x7f0d00a0;
	public static final int home = 0x7f0d0006;
	public static final int homeAsUp = 0x7f0d000f;
	public static final int horizontal_sc = 0x7f0d00ee;
	public static final int host_icon = 0x7f0d010e;
	public static final int host_title = 0x7f0d010f;
	public static final int huancunanniu = 0x7f0d00ab;
	public static final int icon = 0x7f0d0047;
	public static final int icon_loufeng = 0x7f0d0171;
	public static final int icon_rightj = 0x7f0d00c5;
	public static final int icon_wx_pay = 0x7f0d01c0;
	public static final int iconlinear = 0x7f0d00c1;
	public static final int id_app_item_image = 0x7f0d0169;
	public static final int id_index_gallery_item_image = 0x7f0d016a;
	public static final int id_index_gallery_item_text = 0x7f0d016b;
	public static final int id_item_image = 0x7f0d0161;
	public static final int id_recyclerview_horizontal = 0x7f0d015b;
	public static final int id_wheel = 0x7f0d0214;
	public static final int ifRoom = 0x7f0d002a;
	public static final int image = 0x7f0d0044;
	public static final int imageBtn2 = 0x7f0d02a3;
	public static final int imageBtn3_1 = 0x7f0d02a6;
	public static final int imageBtn3_2 = 0x7f0d02a7;
	public static final int imageBtn4_1 = 0x7f0d02aa;
	public static final int imageBtn4_2 = 0x7f0d02ab;
	public static final int image_ad = 0x7f0d016f;
	public static final int image_ad_dialog = 0x7f0d0249;
	public static final int image_erweima1 = 0x7f0d00cc;
	public static final int image_view = 0x7f0d021e;
	public static final int img = 0x7f0d02a0;
	public static final int img_line = 0x7f0d024c;
	public static final int img_type = 0x7f0d00f2;
	public static final int index_grid = 0x7f0d00a2;
	public static final int index_grids = 0x7f0d00a3;
	public static final int indicator = 0x7f0d0217;
	public static final int info = 0x7f0d0240;
	public static final int ingr_img = 0x7f0d0206;
	public static final int ingr_tex = 0x7f0d0207;
	public static final int intro_add = 0x7f0d00a9;
	public static final int intro_author = 0x7f0d00a6;
	public static final int intro_del = 0x7f0d00aa;
	public static final int intro_img = 0x7f0d00a4;
	public static final int intro_introduce = 0x7f0d00ac;
	public static final int intro_name = 0x7f0d00a5;
	public static final int intro_status = 0x7f0d00a8;
	public static final int intro_type = 0x7f0d00a7;
	public static final int invisible = 0x7f0d0031;
	public static final int ios_progressbar = 0x7f0d0187;
	public static final int item_image_select_photo = 0x7f0d028e;
	public static final int item_popupwindows_Photo = 0x7f0d0212;
	public static final int item_popupwindows_camera = 0x7f0d0211;
	public static final int item_popupwindows_cancel = 0x7f0d0213;
	public static final int ivPhoto_grid = 0x7f0d00f4;
	public static final int iv_show_big_pic = 0x7f0d0298;
	public static final int iv_start_weibo = 0x7f0d02b7;
	public static final int jiage_danjia = 0x7f0d00d6;
	public static final int jiage_tex = 0x7f0d00ba;
	public static final int jinbi = 0x7f0d0073;
	public static final int lLayout_bg = 0x7f0d0248;
	public static final int lLayout_content = 0x7f0d02af;
	public static final int left = 0x7f0d002f;
	public static final int left_button = 0x7f0d0197;
	public static final int line1 = 0x7f0d023c;
	public static final int line3 = 0x7f0d023f;
	public static final int linearLayout = 0x7f0d00a1;
	public static final int listMode = 0x7f0d000b;
	public static final int list_item = 0x7f0d0046;
	public static final int ll = 0x7f0d01fd;
	public static final int ll_container = 0x7f0d0088;
	public static final int ll_dot = 0x7f0d0216;
	public static final int ll_popup = 0x7f0d0210;
	public static final int ll_popup_video = 0x7f0d0267;
	public static final int ll_selected_image = 0x7f0d0083;
	public static final int load_text = 0x7f0d0220;
	public static final int loading = 0x7f0d0142;
	public static final int loading_query_cancel = 0x7f0d0222;
	public static final int lockHeight = 0x7f0d0025;
	public static final int lockWidth = 0x7f0d0026;
	public static final int login_name = 0x7f0d0077;
	public static final int login_psw = 0x7f0d0078;
	public static final int loufeng_nick = 0x7f0d0172;
	public static final int lv_datas = 0x7f0d021c;
	public static final int mainLayout = 0x7f0d014b;
	public static final int mainView = 0x7f0d0183;
	public static final int main_radio = 0x7f0d0085;
	public static final int main_search = 0x7f0d0224;
	public static final int main_submenu = 0x7f0d0225;
	public static final int manyi_tex = 0x7f0d00bc;
	public static final int markEdit4 = 0x7f0d02a8;
	public static final int markImage1 = 0x7f0d020b;
	public static final int markImage2 = 0x7f0d020e;
	public static final int markText1 = 0x7f0d020c;
	public static final int markText2 = 0x7f0d020d;
	public static final int markid = 0x7f0d0235;
	public static final int media_actions = 0x7f0d023a;
	public static final int mediacontroller_file_name = 0x7f0d022a;
	public static final int mediacontroller_play_pause = 0x7f0d0226;
	public static final int mediacontroller_seekbar = 0x7f0d0229;
	public static final int mediacontroller_time_current = 0x7f0d0227;
	public static final int mediacontroller_time_total = 0x7f0d0228;
	/**
	 * This is the highest value in the class (0x7f0d02c7). Any new id placed above the current
	 * range goes after it.
	 */
	public static final int menu_settings = 0x7f0d02c7;
	public static final int mes_jieshao = 0x7f0d00bf;
	public static final int middle = 0x7f0d0024;
	public static final int mine_info = 0x7f0d00c3;
	public static final int mine_load = 0x7f0d00c8;
	public static final int mine_touxiang = 0x7f0d00c4;
	public static final int minename = 0x7f0d00c6;
	public static final int minesign = 0x7f0d00c7;
	public static final int minute_pv = 0x7f0d0129;
	public static final int minute_tv = 0x7f0d012a;
	public static final int mod_agputpsw = 0x7f0d00cf;
	public static final int mod_newpsw = 0x7f0d00ce;
	public static final int mod_oldpsw = 0x7f0d00cd;
	public static final int moregrid_title = 0x7f0d0190;
	public static final int multiply = 0x7f0d003a;
	public static final int music_name = 0x7f0d0242;
	public static final int music_next = 0x7f0d0264;
	public static final int music_play = 0x7f0d0263;
	public static final int music_pre = 0x7f0d0262;
	public static final int music_progress = 0x7f0d0260;
	public static final int music_text = 0x7f0d025f;
	public static final int music_tip = 0x7f0d0265;
	public static final int mybook_bookname = 0x7f0d022e;
	public static final int mybook_img = 0x7f0d022d;
	public static final int mybook_num = 0x7f0d0231;
	public static final int mybook_rel = 0x7f0d022c;
	public static final int mybooksf_add = 0x7f0d022b;
	public static final int mybooksf_grid = 0x7f0d00d0;
	public static final int name_price = 0x7f0d00d5;
	public static final int never = 0x7f0d002b;
	public static final int new_email_adr = 0x7f0d0145;
	public static final int news_pager_categroy = 0x7f0d00d1;
	public static final int news_title = 0x7f0d00f5;
	public static final int news_web = 0x7f0d0236;
	public static final int nianling_tex = 0x7f0d00be;
	public static final int no_down_data = 0x7f0d0168;
	public static final int none = 0x7f0d0010;
	public static final int normal = 0x7f0d000c;
	public static final int numberbar1 = 0x7f0d0221;
	public static final int onDown = 0x7f0d0017;
	public static final int onLongPress = 0x7f0d0018;
	public static final int onMove = 0x7f0d0019;
	public static final int online_music_list = 0x7f0d0247;
	public static final int online_text = 0x7f0d0246;
	public static final int parent = 0x7f0d020f;
	public static final int parentPanel = 0x7f0d0049;
	public static final int parent_video = 0x7f0d0266;
	public static final int photo_bt_count = 0x7f0d00fa;
	public static final int photo_bt_del = 0x7f0d00e7;
	public static final int photo_bt_enter = 0x7f0d00e8;
	public static final int photo_bt_exit = 0x7f0d00e6;
	public static final int photo_gridview = 0x7f0d00ed;
	public static final int photo_img_view = 0x7f0d0254;
	public static final int photo_relativeLayout = 0x7f0d00e5;
	public static final int photo_select = 0x7f0d0255;
	public static final int photo_wall_grid = 0x7f0d0251;
	public static final int photoalbum_item_image = 0x7f0d0256;
	public static final int photoalbum_item_name = 0x7f0d0257;
	public static final int picContainer = 0x7f0d0215;
	public static final int picture_category_grid = 0x7f0d00f1;
	public static final int pindao_img = 0x7f0d0259;
	public static final int ping_add = 0x7f0d025b;
	public static final int pingdao_list = 0x7f0d00fb;
	public static final int pingdao_name = 0x7f0d025a;
	public static final int play_set = 0x7f0d025d;
	public static final int play_voice = 0x7f0d025e;
	public static final int pop_layout = 0x7f0d013c;
	public static final int pop_layout2 = 0x7f0d026a;
	public static final int pop_list = 0x7f0d026b;
	public static final int preview_view = 0x7f0d0089;
	public static final int price = 0x7f0d026d;
	/**
	 * price_3 (0x...00e0) and price_4 (0x...00df) are out of numeric order relative to their
	 * suffixes. Computing a price_N field as price_1 + (N - 1) gives the wrong field for 3 and 4.
	 */
	public static final int price_1 = 0x7f0d00dd;
	public static final int price_2 = 0x7f0d00de;
	public static final int price_3 = 0x7f0d00e0;
	public static final int price_4 = 0x7f0d00df;
	public static final int price_5 = 0x7f0d00e1;
	public static final int price_item = 0x7f0d017a;
	public static final int progress = 0x7f0d00f7;
	public static final int progressBar1 = 0x7f0d0107;
	public static final int progressBar2 = 0x7f0d010a;
	public static final int progress_circular = 0x7f0d0007;
	public static final int progress_frame = 0x7f0d029c;
	public static final int progress_horizontal = 0x7f0d0008;
	public static final int promoter_frame = 0x7f0d029b;
	public static final int pull_refresh_grid = 0x7f0d00f6;
	public static final int pull_refresh_grid_video = 0x7f0d0148;
	public static final int pull_refresh_list = 0x7f0d0118;
	public static final int pull_refresh_list_message = 0x7f0d00b5;
	public static final int pull_refresh_list_order = 0x7f0d00d3;
	public static final int pull_to_load_footer_content = 0x7f0d0270;
	public static final int pull_to_load_footer_hint_textview = 0x7f0d0272;
	public static final int pull_to_load_footer_progressbar = 0x7f0d0271;
	public static final int pull_to_refresh_header_arrow = 0x7f0d0278;
	public static final int pull_to_refresh_header_content = 0x7f0d0273;
	public static final int pull_to_refresh_header_hint_textview = 0x7f0d0275;
	public static final int pull_to_refresh_header_progressbar = 0x7f0d0279;
	public static final int pull_to_refresh_header_text = 0x7f0d0274;
	public static final int pull_to_refresh_header_time = 0x7f0d0277;
	public static final int pull_to_refresh_last_update_time_text = 0x7f0d0276;
	public static final int qi_pager_categroy = 0x7f0d00fc;
	public static final int qiandao_addday = 0x7f0d0103;
	public static final int qiandao_baifen = 0x7f0d0108;
	public static final int qiandao_baifen2 = 0x7f0d010b;
	public static final int qiandao_day = 0x7f0d0101;
	public static final int qiandao_img = 0x7f0d00fd;
	public static final int qiandao_lv = 0x7f0d00ff;
	public static final int qiandao_name = 0x7f0d00fe;
	public static final int qiandao_next_lv = 0x7f0d0106;
	public static final int qiandao_no = 0x7f0d0104;
	public static final int qiandao_qd = 0x7f0d010c;
	public static final int qiandao_rank = 0x7f0d0100;
	public static final int qiandao_time = 0x7f0d0102;
	public static final int qiandao_vip_next_lv = 0x7f0d0109;
	public static final int qiandao_yes = 0x7f0d0105;
	public static final int qiandao_yqd = 0x7f0d010d;
	public static final int radio = 0x7f0d0056;
	public static final int radio_player = 0x7f0d0116;
	public static final int radio_player_back = 0x7f0d0110;
	public static final int radio_player_close = 0x7f0d027b;
	public static final int radio_player_next = 0x7f0d0117;
	public static final int radio_player_pre = 0x7f0d0115;
	public static final int radio_player_time1 = 0x7f0d0112;
	public static final int radio_player_time2 = 0x7f0d0113;
	public static final int radio_player_title = 0x7f0d0111;
	public static final int radio_product_name = 0x7f0d027c;
	public static final int radio_product_next = 0x7f0d027f;
	public static final int radio_product_pic = 0x7f0d027a;
	public static final int radio_product_play = 0x7f0d027e;
	public static final int radio_product_pre = 0x7f0d027d;
	public static final int rb_cd = 0x7f0d0087;
	public static final int rb_hd = 0x7f0d0086;
	public static final int rb_max = 0x7f0d0297;
	public static final int rb_mid = 0x7f0d0296;
	public static final int rb_min = 0x7f0d0295;
	public static final int re_img1 = 0x7f0d01ff;
	public static final int re_img2 = 0x7f0d0202;
	public static final int re_txt1 = 0x7f0d0200;
	public static final int re_txt2 = 0x7f0d0203;
	public static final int read_bg = 0x7f0d011c;
	public static final int read_rel = 0x7f0d0281;
	public static final int readlayout = 0x7f0d0280;
	public static final int readrelv = 0x7f0d0290;
	public static final int readtext_1 = 0x7f0d0291;
	public static final int recRel = 0x7f0d01fe;
	public static final int recom_author = 0x7f0d0285;
	public static final int recom_img = 0x7f0d0282;
	public static final int recom_introduce = 0x7f0d0287;
	public static final int recom_list = 0x7f0d011d;
	public static final int recom_mold = 0x7f0d0286;
	public static final int recom_name = 0x7f0d0283;
	public static final int recom_status = 0x7f0d0284;
	public static final int recrel2 = 0x7f0d0201;
	public static final int reg_againpsw = 0x7f0d0120;
	public static final int reg_email_yz = 0x7f0d009c;
	public static final int reg_lin = 0x7f0d0130;
	public static final int reg_mail = 0x7f0d0121;
	public static final int reg_name = 0x7f0d011e;
	public static final int reg_psw = 0x7f0d011f;
	public static final int reg_radbman = 0x7f0d0126;
	public static final int reg_radbwoman = 0x7f0d0127;
	public static final int reg_radg = 0x7f0d0125;
	public static final int reg_xieyi = 0x7f0d0123;
	public static final int register_check = 0x7f0d0122;
	public static final int registration_rel = 0x7f0d012e;
	public static final int regup_touxiang = 0x7f0d0133;
	public static final int rela_r = 0x7f0d0170;
	public static final int rem_time = 0x7f0d012f;
	public static final int remind_che = 0x7f0d012d;
	public static final int renzheng = 0x7f0d0173;
	public static final int reset_btn = 0x7f0d01f3;
	public static final int right = 0x7f0d0030;
	public static final int right_btn = 0x7f0d01f4;
	public static final int right_button = 0x7f0d0199;
	public static final int rl_bottom = 0x7f0d0080;
	public static final int rl_shuju = 0x7f0d00ec;
	public static final int sLayout_content = 0x7f0d02ae;
	public static final int screen = 0x7f0d003b;
	/**
	 * scrollView (0x...004e) and scrollview (0x...009e) differ only in letter case, but they are
	 * two distinct fields with different numbers. Matching names case-insensitively would merge
	 * ids that must stay apart.
	 */
	public static final int scrollView = 0x7f0d004e;
	/**
	 * This is the lower-case twin of scrollView, with its own value 0x7f0d009e.
	 */
	public static final int scrollview = 0x7f0d009e;
	public static final int search_badge = 0x7f0d0060;
	public static final int search_bar = 0x7f0d005f;
	public static final int search_button = 0x7f0d0061;
	public static final int search_close_btn = 0x7f0d0066;
	public static final int search_del = 0x7f0d028a;
	public static final int search_edit_frame = 0x7f0d0062;
	public static final int search_go_btn = 0x7f0d0068;
	public static final int search_list = 0x7f0d0136;
	public static final int search_mag_icon = 0x7f0d0063;
	public static final int search_plate = 0x7f0d0064;
	public static final int search_rel = 0x7f0d0137;
	public static final int search_src_text = 0x7f0d0065;
	public static final int search_voice_btn = 0x7f0d0069;
	public static final int second_pv = 0x7f0d012b;
	public static final int second_tv = 0x7f0d012c;
	public static final int seekBar1 = 0x7f0d02a1;
	public static final int seekBar2 = 0x7f0d02a4;
	public static final int seekBar4 = 0x7f0d02a9;
	public static final int seekbar_self = 0x7f0d0292;
	public static final int select_dialog_listview = 0x7f0d006a;
	public static final int select_img_listView = 0x7f0d024f;
	public static final int select_linear = 0x7f0d00dc;
	public static final int ser_clean = 0x7f0d028c;
	public static final int ser_edit = 0x7f0d0135;
	public static final int ser_img = 0x7f0d0138;
	public static final int ser_txts = 0x7f0d0139;
	public static final int serbook_name = 0x7f0d0289;
	public static final int seritem_rel = 0x7f0d0288;
	public static final int seritem_rels = 0x7f0d028b;
	public static final int serorback = 0x7f0d0134;
	public static final int set_dia = 0x7f0d028f;
	public static final int set_radio = 0x7f0d0294;
	public static final int shijian = 0x7f0d0179;
	public static final int shortcut = 0x7f0d0055;
	public static final int showCustom = 0x7f0d0011;
	public static final int showHome = 0x7f0d0012;
	public static final int showTitle = 0x7f0d0013;
	public static final int sign_con = 0x7f0d0143;
	public static final int slideView = 0x7f0d0150;
	public static final int slideshowview = 0x7f0d00b6;
	public static final int slow = 0x7f0d002e;
	public static final int split_action_bar = 0x7f0d0009;
	public static final int square = 0x7f0d0027;
	public static final int src_atop = 0x7f0d003c;
	public static final int src_in = 0x7f0d003d;
	public static final int src_over = 0x7f0d003e;
	public static final int src_pic = 0x7f0d0233;
	public static final int status_bar_latest_event_content = 0x7f0d0239;
	public static final int status_msg = 0x7f0d029d;
	public static final int subject = 0x7f0d026c;
	public static final int submit_area = 0x7f0d0067;
	public static final int sv_selected_image = 0x7f0d0082;
	public static final int tabMode = 0x7f0d000d;
	public static final int texsize = 0x7f0d0293;
	public static final int text = 0x7f0d021d;
	public static final int text1 = 0x7f0d015d;
	public static final int text2 = 0x7f0d015f;
	public static final int textSpacerNoButtons = 0x7f0d004f;
	public static final int textView1 = 0x7f0d01db;
	public static final int text_item_name = 0x7f0d016e;
	public static final int tijiaohuoqu = 0x7f0d009d;
	public static final int tijiaoxiugai = 0x7f0d0146;
	public static final int time = 0x7f0d023d;
	public static final int time_long = 0x7f0d017b;
	public static final int time_remain = 0x7f0d016d;
	public static final int tip_text = 0x7f0d00d8;
	public static final int title = 0x7f0d0048;
	public static final int title_bar = 0x7f0d029e;
	public static final int title_image = 0x7f0d00f8;
	public static final int title_layout = 0x7f0d01da;
	public static final int title_message_list = 0x7f0d00b4;
	public static final int title_mycorp = 0x7f0d0232;
	public static final int title_order_list = 0x7f0d00d2;
	public static final int title_pay_confirm = 0x7f0d00d4;
	public static final int title_pay_select = 0x7f0d00db;
	public static final int title_reg_black = 0x7f0d0124;
	public static final int title_reg_emailyz = 0x7f0d009a;
	public static final int title_reg_er = 0x7f0d0132;
	public static final int title_reg_updateemail = 0x7f0d0144;
	public static final int title_template = 0x7f0d004b;
	public static final int title_textview = 0x7f0d017f;
	public static final int title_top_view = 0x7f0d008f;
	public static final int title_video_list = 0x7f0d006b;
	public static final int titlebar_lift = 0x7f0d02b2;
	public static final int titlebar_lift_center = 0x7f0d02b3;
	public static final int titlebar_message = 0x7f0d02b6;
	public static final int titlebar_right = 0x7f0d02b4;
	public static final int titlebar_right_center = 0x7f0d02b5;
	public static final int titlebar_whole = 0x7f0d02b1;
	public static final int toggle_button = 0x7f0d028d;
	public static final int tool11 = 0x7f0d029f;
	public static final int tool22 = 0x7f0d02a2;
	public static final int tool33 = 0x7f0d02a5;
	public static final int tool44 = 0x7f0d025c;
	public static final int toolpopimage = 0x7f0d02ac;
	public static final int top = 0x7f0d0039;
	public static final int topPanel = 0x7f0d004a;
	public static final int triangle = 0x7f0d0036;
	public static final int tv_fname = 0x7f0d021f;
	public static final int tv_title = 0x7f0d007a;
	public static final int tv_title_12 = 0x7f0d00f9;
	public static final int tv_version = 0x7f0d009f;
	public static final int txt_cancel = 0x7f0d02b0;
	public static final int txt_msg = 0x7f0d024a;
	public static final int txt_title = 0x7f0d02ad;
	public static final int underline = 0x7f0d0037;
	public static final int up = 0x7f0d000a;
	public static final int update_progress = 0x7f0d0299;
	public static final int update_progress_text = 0x7f0d026f;
	public static final int useLogo = 0x7f0d0014;
	public static final int user_nick = 0x7f0d009b;
	public static final int v_dot1 = 0x7f0d021a;
	public static final int v_dot2 = 0x7f0d021b;
	/**
	 * viewPager (0x...0218) and viewpager (0x...00e4) are distinct constants. The spelling decides
	 * which view id is used.
	 */
	public static final int viewPager = 0x7f0d0218;
	public static final int view_img = 0x7f0d0149;
	public static final int view_tex = 0x7f0d014a;
	public static final int viewfinder_view = 0x7f0d008a;
	/**
	 * This is the lower-case twin of viewPager; its value is 0x7f0d00e4, not 0x7f0d0218.
	 */
	public static final int viewpager = 0x7f0d00e4;
	public static final int vip_text = 0x7f0d006e;
	public static final int visible = 0x7f0d0032;
	public static final int vv_video = 0x7f0d008e;
	public static final int web = 0x7f0d014e;
	/**
	 * webView (0x...0184) and webview (0x...014d) are separate ids. Swapping the spelling changes
	 * which number is compared.
	 */
	public static final int webView = 0x7f0d0184;
	public static final int web_go_uv = 0x7f0d00ad;
	public static final int web_load_progress = 0x7f0d014c;
	public static final int web_progress = 0x7f0d01cf;
	/**
	 * This is the lower-case twin of webView, with its own value 0x7f0d014d.
	 */
	public static final int webview = 0x7f0d014d;
	public static final int weschool_title_photo = 0x7f0d013a;
	public static final int weschool_title_photo_album = 0x7f0d024e;
	public static final int weschool_title_photo_max_look = 0x7f0d00e3;
	public static final int weschool_title_photoalbum = 0x7f0d00e9;
	public static final int weschool_title_photoselect = 0x7f0d00eb;
	public static final int weschool_title_picapi = 0x7f0d007f;
	public static final int weschool_title_plugin_wall = 0x7f0d0250;
	public static final int whc = 0x7f0d0230;
	public static final int withText = 0x7f0d002c;
	public static final int wodedingdan_btn = 0x7f0d00b9;
	public static final int wodeshoucang_btn = 0x7f0d00bb;
	public static final int wrap_content = 0x7f0d0035;
	public static final int xingbi = 0x7f0d0072;
	/**
	 * The xinwenN values step by two: xinwen2 is 0x...02bd and xinwen3 is 0x...02bf, with
	 * xinwen_tex2 (0x...02be) between them. Only the numbers written here are valid; stepping from
	 * one xinwen field to the next by one lands on a different field.
	 */
	public static final int xinwen1 = 0x7f0d02ba;
	public static final int xinwen2 = 0x7f0d02bd;
	public static final int xinwen3 = 0x7f0d02bf;
	public static final int xinwen4 = 0x7f0d02c1;
	public static final int xinwen5 = 0x7f0d02c3;
	public static final int xinwen6 = 0x7f0d02c5;
	public static final int xinwen_img = 0x7f0d02bb;
	public static final int xinwen_pager_categroy = 0x7f0d02b8;
	public static final int xinwen_tex = 0x7f0d02bc;
	public static final int xinwen_tex2 = 0x7f0d02be;
	public static final int xinwen_tex3 = 0x7f0d02c0;
	public static final int xinwen_tex4 = 0x7f0d02c2;
	public static final int xinwen_tex5 = 0x7f0d02c4;
	public static final int xinwen_tex6 = 0x7f0d02c6;
	public static final int xinwenremind = 0x7f0d02b9;
	public static final int xinxi_tex = 0x7f0d00c0;
	public static final int yhc = 0x7f0d022f;
	public static final int zhanghao_guanli = 0x7f0d00c9;
	public static final int zhuangtai = 0x7f0d0176;
	public static final int zongjia = 0x7f0d0175;
}
