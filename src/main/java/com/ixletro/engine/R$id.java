package com.ixletro.engine;

/**
 * Holds one int ID per view ID name. findViewById matches these against the android:id values in
 * the inflated layout. It returns null when the current hierarchy has no view with that ID, so
 * callers must check for null or be sure the layout declares the ID. When several views share one
 * ID, only one of them is returned.
 */
public final class R$id {
    /**
     * Each value must match the packaged resource table, and it is copied into every class that
     * reads it. A change here therefore needs both the table and those callers rebuilt. Fields are
     * in name order, but values are not: 2131558967 here comes before 2131558492.
     */
    public static final int action0 = 2131558967;
    public static final int action_bar = 2131558492;
    public static final int action_bar_activity_content = 2131558400;
    public static final int action_bar_container = 2131558491;
    public static final int action_bar_root = 2131558487;
    public static final int action_bar_spinner = 2131558401;
    public static final int action_bar_subtitle = 2131558464;
    public static final int action_bar_title = 2131558463;
    public static final int action_context_bar = 2131558493;
    public static final int action_divider = 2131558971;
    public static final int action_menu_divider = 2131558402;
    public static final int action_menu_presenter = 2131558403;
    public static final int action_mode_bar = 2131558489;
    public static final int action_mode_bar_stub = 2131558488;
    public static final int action_mode_close_button = 2131558465;
    public static final int activity_chooser_view_content = 2131558466;
    public static final int album_gridview = 2131558634;
    public static final int alertTitle = 2131558476;
    public static final int always = 2131558440;
    public static final int artist = 2131558979;
    public static final int beginning = 2131558434;
    public static final int bottombar_left_btn = 2131558994;
    public static final int bottombar_right_btn = 2131558995;
    public static final int btnControl = 2131559009;
    public static final int btnDownload = 2131558980;
    public static final int btnPause = 2131558981;
    public static final int btn_ok = 2131558529;
    public static final int buttonPanel = 2131558482;
    public static final int cancel_action = 2131558968;
    public static final int center = 2131558426;
    public static final int centerCrop = 2131558427;
    public static final int centerInside = 2131558428;
    public static final int checkbox = 2131558484;
    public static final int chronometer = 2131558974;
    public static final int clipview = 2131558964;
    public static final int collapseActionView = 2131558441;
    public static final int contentPanel = 2131558477;
    public static final int content_frame = 2131558801;
    public static final int custom = 2131558481;
    public static final int customPanel = 2131558480;
    public static final int decor_content_parent = 2131558490;
    public static final int default_activity_button = 2131558469;
    public static final int define_progress_msg = 2131558792;
    public static final int dialog = 2131558451;
    public static final int disableHome = 2131558414;
    public static final int dotLayout = 2131558937;
    public static final int dropdown = 2131558452;
    public static final int edit_query = 2131558494;
    public static final int edittext_updateinput = 2131558727;
    public static final int end = 2131558435;
    public static final int end_padder = 2131558977;
    public static final int expand_activities_button = 2131558467;
    public static final int expanded_menu = 2131558483;
    public static final int fitCenter = 2131558429;
    public static final int fitEnd = 2131558430;
    public static final int fitStart = 2131558431;
    public static final int fitXY = 2131558432;
    public static final int flashlight = 2131558539;
    public static final int focusCrop = 2131558433;
    public static final int gl_bottom = 2131558639;
    public static final int gridView_selecxt_photo_grid = 2131558715;
    public static final int gv_image = 2131558532;
    public static final int home = 2131558406;
    public static final int homeAsUp = 2131558415;
    public static final int horizontal_sc = 2131558638;
    /**
     * This has the same name as R$drawable.icon but a different value. The resource classes are
     * separate namespaces, and their numbers cannot stand in for one another.
     */
    public static final int icon = 2131558471;
    public static final int ifRoom = 2131558442;
    public static final int image = 2131558468;
    public static final int info = 2131558976;
    public static final int ios_progressbar = 2131558791;
    public static final int item_image_select_photo = 2131559054;
    public static final int item_popupwindows_Photo = 2131558930;
    public static final int item_popupwindows_camera = 2131558929;
    public static final int item_popupwindows_cancel = 2131558931;
    public static final int iv_show_big_pic = 2131559064;
    public static final int line1 = 2131558972;
    public static final int line3 = 2131558975;
    public static final int listMode = 2131558411;
    public static final int list_item = 2131558470;
    public static final int ll_popup = 2131558928;
    public static final int ll_selected_image = 2131558531;
    public static final int loading = 2131558722;
    public static final int mainLayout = 2131558731;
    public static final int main_search = 2131558948;
    public static final int main_submenu = 2131558949;
    public static final int media_actions = 2131558970;
    public static final int mediacontroller_file_name = 2131558954;
    public static final int mediacontroller_play_pause = 2131558950;
    public static final int mediacontroller_seekbar = 2131558953;
    public static final int mediacontroller_time_current = 2131558951;
    public static final int mediacontroller_time_total = 2131558952;
    public static final int middle = 2131558436;
    public static final int multiply = 2131558458;
    public static final int music_name = 2131558978;
    public static final int music_next = 2131559012;
    public static final int music_play = 2131559011;
    public static final int music_pre = 2131559010;
    public static final int music_progress = 2131559008;
    public static final int music_text = 2131559007;
    public static final int music_tip = 2131559013;
    public static final int never = 2131558443;
    public static final int none = 2131558416;
    public static final int normal = 2131558412;
    public static final int online_music_list = 2131558983;
    public static final int online_text = 2131558982;
    public static final int parent = 2131558927;
    public static final int parentPanel = 2131558473;
    public static final int photo_bt_del = 2131558631;
    public static final int photo_bt_enter = 2131558632;
    public static final int photo_bt_exit = 2131558630;
    public static final int photo_gridview = 2131558637;
    public static final int photo_img_view = 2131558996;
    public static final int photo_relativeLayout = 2131558629;
    public static final int photo_select = 2131558997;
    public static final int photo_wall_grid = 2131558993;
    public static final int photoalbum_item_image = 2131558998;
    public static final int photoalbum_item_name = 2131558999;
    public static final int pull_to_load_footer_content = 2131559024;
    public static final int pull_to_load_footer_hint_textview = 2131559026;
    public static final int pull_to_load_footer_progressbar = 2131559025;
    /**
     * The pull-to-refresh header IDs do not follow layout order. The arrow is 2131559032, while
     * the content is 2131559027 and the text is 2131559028. Fetch each view by its own field,
     * never by an offset from another one.
     */
    public static final int pull_to_refresh_header_arrow = 2131559032;
    public static final int pull_to_refresh_header_content = 2131559027;
    public static final int pull_to_refresh_header_hint_textview = 2131559029;
    public static final int pull_to_refresh_header_progressbar = 2131559033;
    public static final int pull_to_refresh_header_text = 2131559028;
    public static final int pull_to_refresh_header_time = 2131559031;
    public static final int pull_to_refresh_last_update_time_text = 2131559030;
    public static final int radio = 2131558486;
    public static final int rl_bottom = 2131558528;
    public static final int rl_shuju = 2131558636;
    public static final int screen = 2131558459;
    public static final int scrollView = 2131558478;
    public static final int search_badge = 2131558496;
    public static final int search_bar = 2131558495;
    public static final int search_button = 2131558497;
    public static final int search_close_btn = 2131558502;
    public static final int search_edit_frame = 2131558498;
    public static final int search_go_btn = 2131558504;
    public static final int search_mag_icon = 2131558499;
    public static final int search_plate = 2131558500;
    public static final int search_src_text = 2131558501;
    public static final int search_voice_btn = 2131558505;
    public static final int select_dialog_listview = 2131558506;
    public static final int select_img_listView = 2131558991;
    public static final int shortcut = 2131558485;
    public static final int showCustom = 2131558417;
    public static final int showHome = 2131558418;
    public static final int showTitle = 2131558419;
    public static final int split_action_bar = 2131558409;
    public static final int src_atop = 2131558460;
    public static final int src_in = 2131558461;
    public static final int src_over = 2131558462;
    public static final int src_pic = 2131558963;
    public static final int status_bar_latest_event_content = 2131558969;
    public static final int status_msg = 2131559069;
    public static final int submit_area = 2131558503;
    public static final int sv_selected_image = 2131558530;
    public static final int tabMode = 2131558413;
    /**
     * text and text2 have unrelated numbers, 2131558941 and 2131558751, and text2 is the smaller
     * one. Never derive one from the other.
     */
    public static final int text = 2131558941;
    public static final int text2 = 2131558751;
    public static final int textSpacerNoButtons = 2131558479;
    public static final int time = 2131558973;
    public static final int title = 2131558472;
    public static final int title_mycorp = 2131558962;
    public static final int title_template = 2131558475;
    public static final int title_top_view = 2131558543;
    /**
     * The name titlebar_lift is used exactly as it stands. Layouts link to it by that spelling, so
     * renaming the field without renaming the layout ID breaks the lookup.
     */
    public static final int titlebar_lift = 2131559090;
    public static final int titlebar_lift_center = 2131559091;
    public static final int titlebar_message = 2131559094;
    public static final int titlebar_right = 2131559092;
    public static final int titlebar_right_center = 2131559093;
    public static final int titlebar_whole = 2131559089;
    public static final int topPanel = 2131558474;
    public static final int up = 2131558410;
    public static final int useLogo = 2131558420;
    /**
     * v_dot1 and v_dot2 happen to be consecutive, 2131558938 and 2131558939, but only because of
     * where they sit in this table. Nothing keeps that true, so do not reach the dots by adding to
     * v_dot1.
     */
    public static final int v_dot1 = 2131558938;
    public static final int v_dot2 = 2131558939;
    public static final int viewPager = 2131558936;
    public static final int viewfinder_view = 2131558538;
    public static final int viewpager = 2131558628;
    public static final int web_load_progress = 2131558732;
    public static final int webview = 2131558733;
    public static final int weschool_title_photo = 2131558714;
    public static final int weschool_title_photo_album = 2131558990;
    public static final int weschool_title_photo_max_look = 2131558627;
    public static final int weschool_title_photoalbum = 2131558633;
    public static final int weschool_title_photoselect = 2131558635;
    public static final int weschool_title_picapi = 2131558527;
    public static final int weschool_title_plugin_wall = 2131558992;
    public static final int withText = 2131558444;
    public static final int wrap_content = 2131558453;
}
