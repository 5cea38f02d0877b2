package com.galrolin.merchantForAndroid;

/**
 * Holds only static int constants, so callers use them by name and nothing here depends on an
 * instance. Each field is a compile-time constant (a static final int set from a literal), so
 * javac copies the number into every class that reads it. A changed value here reaches callers
 * only when they are recompiled too. Because they are constants, these fields can also appear as
 * annotation arguments and as switch case labels, which a non-final field cannot.
 */
public final class R2 {

    /**
     * Every value in this class has the high 16 bits 0x7f02. In the standard Android resource ID
     * layout the top byte is the package, the next byte the resource type, and the low 16 bits the
     * entry index. So all fields here are of one type and differ only in the entry. With a top
     * byte of 0x7f every ID is a positive signed int. The values must stay distinct: two names
     * sharing an ID could not be told apart by code that compares or switches on them.
     */
    public static final class drawable {

        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f020036;

        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f020037;

        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f020038;

        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f020039;

        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f02003a;

        @android.support.annotation.DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02003b;

        @android.support.annotation.DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f02003c;

        @android.support.annotation.DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f02003d;

        @android.support.annotation.DrawableRes
        public static final int abc_ratingbar_material = 0x7f02003e;

        @android.support.annotation.DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f02003f;

        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f020040;

        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f020041;

        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f020042;

        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f020043;

        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f020044;

        @android.support.annotation.DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f020045;

        @android.support.annotation.DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f020046;

        @android.support.annotation.DrawableRes
        public static final int abc_seekbar_track_material = 0x7f020047;

        @android.support.annotation.DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f020048;

        @android.support.annotation.DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f020049;

        @android.support.annotation.DrawableRes
        public static final int abc_switch_thumb_material = 0x7f02004a;

        @android.support.annotation.DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f02004b;

        @android.support.annotation.DrawableRes
        public static final int abc_tab_indicator_material = 0x7f02004c;

        @android.support.annotation.DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f02004d;

        @android.support.annotation.DrawableRes
        public static final int abc_text_cursor_material = 0x7f02004e;

        @android.support.annotation.DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f02004f;

        @android.support.annotation.DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f020050;

        @android.support.annotation.DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f020051;

        @android.support.annotation.DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f020052;

        @android.support.annotation.DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f020053;

        @android.support.annotation.DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f020054;

        @android.support.annotation.DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f020055;

        @android.support.annotation.DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f020056;

        @android.support.annotation.DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020057;

        @android.support.annotation.DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020058;

        @android.support.annotation.DrawableRes
        public static final int abc_textfield_search_material = 0x7f020059;

        @android.support.annotation.DrawableRes
        public static final int abc_vector_test = 0x7f02005a;

        @android.support.annotation.DrawableRes
        public static final int action_comm_def_bg = 0x7f02005b;

        @android.support.annotation.DrawableRes
        public static final int add_dingdan = 0x7f02005c;

        @android.support.annotation.DrawableRes
        public static final int add_fenlei = 0x7f02005d;

        @android.support.annotation.DrawableRes
        public static final int add_icon = 0x7f02005e;

        @android.support.annotation.DrawableRes
        public static final int add_linshi = 0x7f02005f;

        @android.support.annotation.DrawableRes
        public static final int add_saoyisao = 0x7f020060;

        @android.support.annotation.DrawableRes
        public static final int alert_singlebutton_pressed = 0x7f020061;

        @android.support.annotation.DrawableRes
        public static final int all_del = 0x7f020062;

        @android.support.annotation.DrawableRes
        public static final int allview_load_failed = 0x7f020063;

        @android.support.annotation.DrawableRes
        public static final int allview_load_succeed = 0x7f020064;

        @android.support.annotation.DrawableRes
        public static final int allview_loading = 0x7f020065;

        @android.support.annotation.DrawableRes
        public static final int allview_pull_icon_big = 0x7f020066;

        @android.support.annotation.DrawableRes
        public static final int allview_pullup_icon_big = 0x7f020067;

        @android.support.annotation.DrawableRes
        public static final int allview_refresh_failed = 0x7f020068;

        @android.support.annotation.DrawableRes
        public static final int allview_refresh_succeed = 0x7f020069;

        @android.support.annotation.DrawableRes
        public static final int allview_refreshing = 0x7f02006a;

        @android.support.annotation.DrawableRes
        public static final int as_bg_ios7_cancel = 0x7f02006b;

        @android.support.annotation.DrawableRes
        public static final int as_bg_ios7_item_bottom = 0x7f02006c;

        @android.support.annotation.DrawableRes
        public static final int as_bg_ios7_item_middle = 0x7f02006d;

        @android.support.annotation.DrawableRes
        public static final int as_bg_ios7_item_single = 0x7f02006e;

        @android.support.annotation.DrawableRes
        public static final int as_bg_ios7_item_top = 0x7f02006f;

        @android.support.annotation.DrawableRes
        public static final int avd_hide_password = 0x7f020070;

        /**
         * Entry numbers do not follow name order here. This field is 0x7f020288 (entry 648), while
         * avd_hide_password and avd_show_password sit at 0x7f020070 and 0x7f020071. Lookups go by
         * value, not by position in the file, so fields may be reordered as long as each keeps its
         * number.
         */
        @android.support.annotation.DrawableRes
        public static final int avd_hide_password_1 = 0x7f020288;

        @android.support.annotation.DrawableRes
        public static final int avd_hide_password_2 = 0x7f020289;

        @android.support.annotation.DrawableRes
        public static final int avd_hide_password_3 = 0x7f02028a;

        @android.support.annotation.DrawableRes
        public static final int avd_show_password = 0x7f020071;

        /**
         * The show set takes 0x7f02028b to 0x7f02028d, directly after the hide set's 0x7f020288 to
         * 0x7f02028a. Adding a value in this range must not reuse any of these six entries.
         */
        @android.support.annotation.DrawableRes
        public static final int avd_show_password_1 = 0x7f02028b;

        @android.support.annotation.DrawableRes
        public static final int avd_show_password_2 = 0x7f02028c;

        @android.support.annotation.DrawableRes
        public static final int avd_show_password_3 = 0x7f02028d;

        @android.support.annotation.DrawableRes
        public static final int back_white = 0x7f020072;

        @android.support.annotation.DrawableRes
        public static final int baobiao_m = 0x7f020073;

        @android.support.annotation.DrawableRes
        public static final int bg_btn_dis = 0x7f020074;

        @android.support.annotation.DrawableRes
        public static final int bg_btn_nor = 0x7f020075;

        @android.support.annotation.DrawableRes
        public static final int bg_btn_pre = 0x7f020076;

        @android.support.annotation.DrawableRes
        public static final int bg_button_normal = 0x7f020077;

        @android.support.annotation.DrawableRes
        public static final int bg_button_pressed = 0x7f020078;

        @android.support.annotation.DrawableRes
        public static final int bg_transparency_to_grey = 0x7f020079;

        @android.support.annotation.DrawableRes
        public static final int bga_refresh_loding = 0x7f02007a;

        @android.support.annotation.DrawableRes
        public static final int btn_pressed = 0x7f02007b;

        @android.support.annotation.DrawableRes
        public static final int btn_selector = 0x7f02007c;

        @android.support.annotation.DrawableRes
        public static final int btn_unpressed = 0x7f02007d;

        @android.support.annotation.DrawableRes
        public static final int button = 0x7f02007e;

        @android.support.annotation.DrawableRes
        public static final int c_blue = 0x7f02007f;

        @android.support.annotation.DrawableRes
        public static final int c_green = 0x7f020080;

        @android.support.annotation.DrawableRes
        public static final int c_green2 = 0x7f020081;

        @android.support.annotation.DrawableRes
        public static final int c_orange = 0x7f020082;

        @android.support.annotation.DrawableRes
        public static final int c_red = 0x7f020083;

        @android.support.annotation.DrawableRes
        public static final int c_viole = 0x7f020084;

        @android.support.annotation.DrawableRes
        public static final int caclulator_function_selector = 0x7f020085;

        @android.support.annotation.DrawableRes
        public static final int caclulator_ok_selector = 0x7f020086;

        @android.support.annotation.DrawableRes
        public static final int caclulator_text_selector = 0x7f020087;

        @android.support.annotation.DrawableRes
        public static final int camerarect = 0x7f020088;

        @android.support.annotation.DrawableRes
        public static final int capture = 0x7f020089;

        @android.support.annotation.DrawableRes
        public static final int card3x_null = 0x7f02008a;

        @android.support.annotation.DrawableRes
        public static final int cebianlan_sytx = 0x7f02008b;

        @android.support.annotation.DrawableRes
        public static final int cebianlan_tel = 0x7f02008c;

        @android.support.annotation.DrawableRes
        public static final int changdi_add = 0x7f02008d;

        @android.support.annotation.DrawableRes
        public static final int changdi_close = 0x7f02008e;

        @android.support.annotation.DrawableRes
        public static final int changdi_open = 0x7f02008f;

        @android.support.annotation.DrawableRes
        public static final int change_dianpu = 0x7f020090;

        @android.support.annotation.DrawableRes
        public static final int change_dianpu_jiantou = 0x7f020091;

        @android.support.annotation.DrawableRes
        public static final int change_dianpu_jinzhi = 0x7f020092;

        @android.support.annotation.DrawableRes
        public static final int charge_back_gray = 0x7f020093;

        @android.support.annotation.DrawableRes
        public static final int charge_back_red = 0x7f020094;

        @android.support.annotation.DrawableRes
        public static final int chartvaluetip_bg = 0x7f020095;

        @android.support.annotation.DrawableRes
        public static final int chat_icon_add = 0x7f020096;

        @android.support.annotation.DrawableRes
        public static final int chat_icon_jianpan = 0x7f020097;

        @android.support.annotation.DrawableRes
        public static final int chat_icon_nophoto = 0x7f020098;

        @android.support.annotation.DrawableRes
        public static final int chat_icon_paishe = 0x7f020099;

        @android.support.annotation.DrawableRes
        public static final int chat_icon_picture = 0x7f02009a;

        @android.support.annotation.DrawableRes
        public static final int chat_icon_xiaolian = 0x7f02009b;

        @android.support.annotation.DrawableRes
        public static final int chazhao = 0x7f02009c;

        @android.support.annotation.DrawableRes
        public static final int chazhao3x_null = 0x7f02009d;

        @android.support.annotation.DrawableRes
        public static final int chazhao_press = 0x7f02009e;

        @android.support.annotation.DrawableRes
        public static final int check = 0x7f02009f;

        @android.support.annotation.DrawableRes
        public static final int check_no = 0x7f0200a0;

        @android.support.annotation.DrawableRes
        public static final int checkbox_style = 0x7f0200a1;

        @android.support.annotation.DrawableRes
        public static final int checkout_dashline = 0x7f0200a2;

        @android.support.annotation.DrawableRes
        public static final int chenghao_kssy = 0x7f0200a3;

        @android.support.annotation.DrawableRes
        public static final int chongzhi = 0x7f0200a4;

        @android.support.annotation.DrawableRes
        public static final int chongzhi_m = 0x7f0200a5;

        @android.support.annotation.DrawableRes
        public static final int chongzhi_press = 0x7f0200a6;

        @android.support.annotation.DrawableRes
        public static final int choose = 0x7f0200a7;

        @android.support.annotation.DrawableRes
        public static final int choose_blue = 0x7f0200a8;

        @android.support.annotation.DrawableRes
        public static final int close = 0x7f0200a9;

        @android.support.annotation.DrawableRes
        public static final int close_shop = 0x7f0200aa;

        @android.support.annotation.DrawableRes
        public static final int computer = 0x7f0200ab;

        @android.support.annotation.DrawableRes
        public static final int corners_bg = 0x7f0200ac;

        @android.support.annotation.DrawableRes
        public static final int customshape_bg = 0x7f0200ad;

        @android.support.annotation.DrawableRes
        public static final int dayin_icon = 0x7f0200ae;

        @android.support.annotation.DrawableRes
        public static final int dayin_iocn = 0x7f0200af;

        @android.support.annotation.DrawableRes
        public static final int dayin_m = 0x7f0200b0;

        @android.support.annotation.DrawableRes
        public static final int default_ptr_flip = 0x7f0200b1;

        @android.support.annotation.DrawableRes
        public static final int default_ptr_rotate = 0x7f0200b2;

        @android.support.annotation.DrawableRes
        public static final int del = 0x7f0200b3;

        @android.support.annotation.DrawableRes
        public static final int del_kssy = 0x7f0200b4;

        @android.support.annotation.DrawableRes
        public static final int delete_warn_icon = 0x7f0200b5;

        @android.support.annotation.DrawableRes
        public static final int denghao_kssy = 0x7f0200b6;

        @android.support.annotation.DrawableRes
        public static final int denglu_yanshi = 0x7f0200b7;

        @android.support.annotation.DrawableRes
        public static final int design_bottom_navigation_item_background = 0x7f0200b8;

        @android.support.annotation.DrawableRes
        public static final int design_fab_background = 0x7f0200b9;

        @android.support.annotation.DrawableRes
        public static final int design_ic_visibility = 0x7f0200ba;

        @android.support.annotation.DrawableRes
        public static final int design_ic_visibility_off = 0x7f0200bb;

        @android.support.annotation.DrawableRes
        public static final int design_password_eye = 0x7f0200bc;

        @android.support.annotation.DrawableRes
        public static final int design_snackbar_background = 0x7f0200bd;

        @android.support.annotation.DrawableRes
        public static final int dingdan_ddxq = 0x7f0200be;

        @android.support.annotation.DrawableRes
        public static final int down = 0x7f0200bf;

        @android.support.annotation.DrawableRes
        public static final int drawable_backgroud_default = 0x7f0200c0;

        @android.support.annotation.DrawableRes
        public static final int error = 0x7f0200c1;

        @android.support.annotation.DrawableRes
        public static final int erweima = 0x7f0200c2;

        @android.support.annotation.DrawableRes
        public static final int erweima_logo = 0x7f0200c3;

        @android.support.annotation.DrawableRes
        public static final int fanhui = 0x7f0200c4;

        @android.support.annotation.DrawableRes
        public static final int found_icon_file = 0x7f0200c5;

        @android.support.annotation.DrawableRes
        public static final int found_icon_member = 0x7f0200c6;

        @android.support.annotation.DrawableRes
        public static final int generalmembership_defalt = 0x7f0200c7;

        @android.support.annotation.DrawableRes
        public static final int genghuanchangjing_linshi = 0x7f0200c8;

        @android.support.annotation.DrawableRes
        public static final int genghuanchangjing_linshi2 = 0x7f0200c9;

        @android.support.annotation.DrawableRes
        public static final int gesture_password_circle_default = 0x7f0200ca;

        @android.support.annotation.DrawableRes
        public static final int gesture_password_circle_error = 0x7f0200cb;

        @android.support.annotation.DrawableRes
        public static final int gesture_password_circle_press = 0x7f0200cc;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_bg = 0x7f0200cd;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_bg_gray_set = 0x7f0200ce;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_chongzhi = 0x7f0200cf;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_graybg = 0x7f0200d0;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_graybg_closed = 0x7f0200d1;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_change = 0x7f0200d2;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_choose = 0x7f0200d3;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_chooseall = 0x7f0200d4;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_down = 0x7f0200d5;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_graydown = 0x7f0200d6;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_grayup = 0x7f0200d7;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_i = 0x7f0200d8;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_tianjia = 0x7f0200d9;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_up = 0x7f0200da;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_img = 0x7f0200db;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_new = 0x7f0200dc;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_chongzhibao_bg = 0x7f0200dd;

        @android.support.annotation.DrawableRes
        public static final int gouwuche_red = 0x7f0200de;

        @android.support.annotation.DrawableRes
        public static final int gouwuche_tjsp = 0x7f0200df;

        @android.support.annotation.DrawableRes
        public static final int gray_circle = 0x7f0200e0;

        @android.support.annotation.DrawableRes
        public static final int gray_name = 0x7f0200e1;

        @android.support.annotation.DrawableRes
        public static final int grid_manage_commo = 0x7f0200e2;

        @android.support.annotation.DrawableRes
        public static final int grid_shap_one = 0x7f0200e3;

        @android.support.annotation.DrawableRes
        public static final int grid_shap_two = 0x7f0200e4;

        @android.support.annotation.DrawableRes
        public static final int guadan_icon = 0x7f0200e5;

        @android.support.annotation.DrawableRes
        public static final int guqing_del = 0x7f0200e6;

        @android.support.annotation.DrawableRes
        public static final int guqing_jiahao = 0x7f0200e7;

        @android.support.annotation.DrawableRes
        public static final int guqing_jianhao = 0x7f0200e8;

        @android.support.annotation.DrawableRes
        public static final int guqing_shuliang_closed = 0x7f0200e9;

        @android.support.annotation.DrawableRes
        public static final int home_icon_chuku = 0x7f0200ea;

        @android.support.annotation.DrawableRes
        public static final int home_icon_gaikuang = 0x7f0200eb;

        @android.support.annotation.DrawableRes
        public static final int home_icon_guoqi = 0x7f0200ec;

        @android.support.annotation.DrawableRes
        public static final int home_icon_guqing = 0x7f0200ed;

        @android.support.annotation.DrawableRes
        public static final int home_icon_huiyuan = 0x7f0200ee;

        @android.support.annotation.DrawableRes
        public static final int home_icon_huiyuanguanli = 0x7f0200ef;

        @android.support.annotation.DrawableRes
        public static final int home_icon_huiyuanka = 0x7f0200f0;

        @android.support.annotation.DrawableRes
        public static final int home_icon_jiaoban = 0x7f0200f1;

        @android.support.annotation.DrawableRes
        public static final int home_icon_kefu = 0x7f0200f2;

        @android.support.annotation.DrawableRes
        public static final int home_icon_kucunbuzu = 0x7f0200f3;

        @android.support.annotation.DrawableRes
        public static final int home_icon_linjinguoqi = 0x7f0200f4;

        @android.support.annotation.DrawableRes
        public static final int home_icon_peiliao = 0x7f0200f5;

        @android.support.annotation.DrawableRes
        public static final int home_icon_ruku = 0x7f0200f6;

        @android.support.annotation.DrawableRes
        public static final int home_icon_shangpin = 0x7f0200f7;

        @android.support.annotation.DrawableRes
        public static final int home_icon_shouyin = 0x7f0200f8;

        @android.support.annotation.DrawableRes
        public static final int home_icon_tuijian = 0x7f0200f9;

        @android.support.annotation.DrawableRes
        public static final int home_icon_youhuiquan = 0x7f0200fa;

        @android.support.annotation.DrawableRes
        public static final int home_icon_yuangong = 0x7f0200fb;

        @android.support.annotation.DrawableRes
        public static final int home_icon_yuyue = 0x7f0200fc;

        @android.support.annotation.DrawableRes
        public static final int home_icon_zhanghuyue = 0x7f0200fd;

        @android.support.annotation.DrawableRes
        public static final int huanchong = 0x7f0200fe;

        @android.support.annotation.DrawableRes
        public static final int ic_emoji_del = 0x7f0200ff;

        @android.support.annotation.DrawableRes
        public static final int ic_emojis_delete = 0x7f020100;

        @android.support.annotation.DrawableRes
        public static final int ic_emotion_setting = 0x7f020101;

        @android.support.annotation.DrawableRes
        public static final int ic_empty = 0x7f020102;

        @android.support.annotation.DrawableRes
        public static final int ic_launcher = 0x7f020103;

        @android.support.annotation.DrawableRes
        public static final int ic_richpush_actionbar_back = 0x7f020104;

        @android.support.annotation.DrawableRes
        public static final int ic_richpush_actionbar_divider = 0x7f020105;

        @android.support.annotation.DrawableRes
        public static final int ic_tab_add = 0x7f020106;

        @android.support.annotation.DrawableRes
        public static final int ic_tab_emoji = 0x7f020107;

        @android.support.annotation.DrawableRes
        public static final int icon = 0x7f020108;

        @android.support.annotation.DrawableRes
        public static final int icon_add_photo_defalt = 0x7f020109;

        @android.support.annotation.DrawableRes
        public static final int icon_bianji = 0x7f02010a;

        @android.support.annotation.DrawableRes
        public static final int icon_change_price = 0x7f02010b;

        @android.support.annotation.DrawableRes
        public static final int icon_change_zhanghao = 0x7f02010c;

        @android.support.annotation.DrawableRes
        public static final int icon_download = 0x7f02010d;

        @android.support.annotation.DrawableRes
        public static final int icon_excel = 0x7f02010e;

        @android.support.annotation.DrawableRes
        public static final int icon_location = 0x7f02010f;

        @android.support.annotation.DrawableRes
        public static final int icon_outapp = 0x7f020110;

        @android.support.annotation.DrawableRes
        public static final int icon_right = 0x7f020111;

        @android.support.annotation.DrawableRes
        public static final int icon_safe = 0x7f020112;

        @android.support.annotation.DrawableRes
        public static final int icon_select_of = 0x7f020113;

        @android.support.annotation.DrawableRes
        public static final int icon_select_off = 0x7f020114;

        @android.support.annotation.DrawableRes
        public static final int icon_select_on = 0x7f020115;

        @android.support.annotation.DrawableRes
        public static final int icon_setting = 0x7f020116;

        @android.support.annotation.DrawableRes
        public static final int icon_tuidan = 0x7f020117;

        @android.support.annotation.DrawableRes
        public static final int icon_warn3x = 0x7f020118;

        @android.support.annotation.DrawableRes
        public static final int image_bg = 0x7f020119;

        @android.support.annotation.DrawableRes
        public static final int img_bubble_receive_white = 0x7f02011a;

        @android.support.annotation.DrawableRes
        public static final int img_bubble_send_biue = 0x7f02011b;

        @android.support.annotation.DrawableRes
        public static final int img_bubble_send_grey = 0x7f02011c;

        @android.support.annotation.DrawableRes
        public static final int index_back = 0x7f02011d;

        @android.support.annotation.DrawableRes
        public static final int index_icon_change = 0x7f02011e;

        @android.support.annotation.DrawableRes
        public static final int index_icon_chushihua = 0x7f02011f;

        @android.support.annotation.DrawableRes
        public static final int index_icon_ksshouyin = 0x7f020120;

        @android.support.annotation.DrawableRes
        public static final int index_icon_kuaisutuidan = 0x7f020121;

        @android.support.annotation.DrawableRes
        public static final int index_icon_kucun = 0x7f020122;

        @android.support.annotation.DrawableRes
        public static final int index_icon_leimu = 0x7f020123;

        @android.support.annotation.DrawableRes
        public static final int index_icon_new = 0x7f020124;

        @android.support.annotation.DrawableRes
        public static final int index_icon_pandian = 0x7f020125;

        @android.support.annotation.DrawableRes
        public static final int index_icon_qiehuan = 0x7f020126;

        @android.support.annotation.DrawableRes
        public static final int index_icon_renzheng = 0x7f020127;

        @android.support.annotation.DrawableRes
        public static final int index_icon_shanchu = 0x7f020128;

        @android.support.annotation.DrawableRes
        public static final int index_icon_shangpin = 0x7f020129;

        @android.support.annotation.DrawableRes
        public static final int index_icon_shopsetting = 0x7f02012a;

        @android.support.annotation.DrawableRes
        public static final int index_icon_shouyin = 0x7f02012b;

        @android.support.annotation.DrawableRes
        public static final int index_icon_wenjian = 0x7f02012c;

        @android.support.annotation.DrawableRes
        public static final int index_icon_zhuanrang = 0x7f02012d;

        @android.support.annotation.DrawableRes
        public static final int index_logowhite = 0x7f02012e;

        @android.support.annotation.DrawableRes
        public static final int index_mrlogo = 0x7f02012f;

        @android.support.annotation.DrawableRes
        public static final int index_points = 0x7f020130;

        @android.support.annotation.DrawableRes
        public static final int index_titlebg = 0x7f020131;

        @android.support.annotation.DrawableRes
        public static final int indicator_arrow = 0x7f020132;

        @android.support.annotation.DrawableRes
        public static final int indicator_bg_bottom = 0x7f020133;

        @android.support.annotation.DrawableRes
        public static final int indicator_bg_top = 0x7f020134;

        @android.support.annotation.DrawableRes
        public static final int indicator_code_lock_drag_direction_green_up = 0x7f020135;

        @android.support.annotation.DrawableRes
        public static final int indicator_code_lock_drag_direction_red_up = 0x7f020136;

        @android.support.annotation.DrawableRes
        public static final int indicator_code_lock_point_area_default_holo = 0x7f020137;

        @android.support.annotation.DrawableRes
        public static final int item_coupon_number_background = 0x7f020138;

        @android.support.annotation.DrawableRes
        public static final int item_delete_background = 0x7f020139;

        @android.support.annotation.DrawableRes
        public static final int jiahao = 0x7f02013a;

        @android.support.annotation.DrawableRes
        public static final int jiahao_kssy = 0x7f02013b;

        @android.support.annotation.DrawableRes
        public static final int jianhao = 0x7f02013c;

        @android.support.annotation.DrawableRes
        public static final int jianhao_blue = 0x7f02013d;

        @android.support.annotation.DrawableRes
        public static final int jianhao_kssy = 0x7f02013e;

        @android.support.annotation.DrawableRes
        public static final int jiantou_right = 0x7f02013f;

        @android.support.annotation.DrawableRes
        public static final int jiaoyijilu_m = 0x7f020140;

        @android.support.annotation.DrawableRes
        public static final int jiashanshou_shops_jiahao_pray = 0x7f020141;

        @android.support.annotation.DrawableRes
        public static final int jiashanshou_shops_jianhao_pray = 0x7f020142;

        @android.support.annotation.DrawableRes
        public static final int jiezhang_icon = 0x7f020143;

        @android.support.annotation.DrawableRes
        public static final int jinzhi = 0x7f020144;

        @android.support.annotation.DrawableRes
        public static final int jisuanqi_icon = 0x7f020145;

        @android.support.annotation.DrawableRes
        public static final int jizhang_m = 0x7f020146;

        @android.support.annotation.DrawableRes
        public static final int jpush_ic_richpush_actionbar_back = 0x7f020147;

        @android.support.annotation.DrawableRes
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f020148;

        @android.support.annotation.DrawableRes
        public static final int jpush_richpush_btn_selector = 0x7f020149;

        @android.support.annotation.DrawableRes
        public static final int jpush_richpush_progressbar = 0x7f02014a;

        @android.support.annotation.DrawableRes
        public static final int jyxq_jiantou = 0x7f02014b;

        @android.support.annotation.DrawableRes
        public static final int kaika = 0x7f02014c;

        @android.support.annotation.DrawableRes
        public static final int kaika_press = 0x7f02014d;

        @android.support.annotation.DrawableRes
        public static final int kakalib_scan_ray = 0x7f02014e;

        @android.support.annotation.DrawableRes
        public static final int kaquan_mainshop = 0x7f02014f;

        @android.support.annotation.DrawableRes
        public static final int kehuduan = 0x7f020150;

        @android.support.annotation.DrawableRes
        public static final int kongxian = 0x7f020151;

        @android.support.annotation.DrawableRes
        public static final int kuaisu_m = 0x7f020152;

        @android.support.annotation.DrawableRes
        public static final int kuanga = 0x7f020153;

        @android.support.annotation.DrawableRes
        public static final int light3x = 0x7f020154;

        @android.support.annotation.DrawableRes
        public static final int line_point = 0x7f020155;

        @android.support.annotation.DrawableRes
        public static final int linechart_bg = 0x7f020156;

        @android.support.annotation.DrawableRes
        public static final int linshi = 0x7f020157;

        /**
         * This is the highest entry in the main run: 0x7f020158 is entry 344, one more than
         * 0x7f020157 above it. A new field appended after it must take a number not already used
         * in this class, including the 0x288 to 0x28d entries further up.
         */
        @android.support.annotation.DrawableRes
        public static final int list_divider = 0x7f020158;
    }

}
