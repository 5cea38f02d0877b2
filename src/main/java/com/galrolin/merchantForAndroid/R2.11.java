package com.galrolin.merchantForAndroid;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

// Nested id and drawable constant groups, mapping view and drawable identifiers to their numeric values.
public final class R2 {
        /**
         * Drawable constants, one per drawable resource name. Each is a static final int with a
         * constant initializer, so it counts as a constant expression in Java. Callers can use it
         * in case labels and annotation arguments. The compiler also copies the value into every
         * class that reads it, so changing a value here does not reach callers that are already
         * compiled until they are rebuilt.
         */
        public static final class drawable {
            @DrawableRes
                    public static final int aactionsheet_bottom_normal = 0x7f020000;
            @DrawableRes
                    public static final int aactionsheet_bottom_pressed = 0x7f020001;
            @DrawableRes
                    public static final int aactionsheet_middle_normal = 0x7f020002;
            @DrawableRes
                    public static final int aactionsheet_middle_pressed = 0x7f020003;
            @DrawableRes
                    public static final int aactionsheet_single_normal = 0x7f020004;
            @DrawableRes
                    public static final int aactionsheet_single_pressed = 0x7f020005;
            @DrawableRes
                    public static final int aactionsheet_top_normal = 0x7f020006;
            @DrawableRes
                    public static final int aactionsheet_top_pressed = 0x7f020007;
            @DrawableRes
                    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020008;
            @DrawableRes
                    public static final int abc_action_bar_item_background_material = 0x7f020009;
            /**
             * Hex literals are plain int literals. For example, 0x7f02000a is 0x7f020000 + 10,
             * which is the decimal value 2130837514.
             */
            @DrawableRes
                    public static final int abc_btn_borderless_material = 0x7f02000a;
            @DrawableRes
                    public static final int abc_btn_check_material = 0x7f02000b;
            @DrawableRes
                    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f02000c;
            @DrawableRes
                    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f02000d;
            @DrawableRes
                    public static final int abc_btn_colored_material = 0x7f02000e;
            @DrawableRes
                    public static final int abc_btn_default_mtrl_shape = 0x7f02000f;
            @DrawableRes
                    public static final int abc_btn_radio_material = 0x7f020010;
            @DrawableRes
                    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020011;
            @DrawableRes
                    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020012;
            @DrawableRes
                    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f020013;
            @DrawableRes
                    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f020014;
            @DrawableRes
                    public static final int abc_cab_background_internal_bg = 0x7f020015;
            @DrawableRes
                    public static final int abc_cab_background_top_material = 0x7f020016;
            @DrawableRes
                    public static final int abc_cab_background_top_mtrl_alpha = 0x7f020017;
            @DrawableRes
                    public static final int abc_control_background_material = 0x7f020018;
            @DrawableRes
                    public static final int abc_dialog_material_background = 0x7f020019;
            @DrawableRes
                    public static final int abc_edit_text_material = 0x7f02001a;
            @DrawableRes
                    public static final int abc_ic_ab_back_material = 0x7f02001b;
            @DrawableRes
                    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f02001c;
            @DrawableRes
                    public static final int abc_ic_clear_material = 0x7f02001d;
            @DrawableRes
                    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f02001e;
            @DrawableRes
                    public static final int abc_ic_go_search_api_material = 0x7f02001f;
            @DrawableRes
                    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020020;
            @DrawableRes
                    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020021;
            @DrawableRes
                    public static final int abc_ic_menu_overflow_material = 0x7f020022;
            @DrawableRes
                    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f020023;
            @DrawableRes
                    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f020024;
            @DrawableRes
                    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020025;
            @DrawableRes
                    public static final int abc_ic_search_api_material = 0x7f020026;
            @DrawableRes
                    public static final int abc_ic_star_black_16dp = 0x7f020027;
            @DrawableRes
                    public static final int abc_ic_star_black_36dp = 0x7f020028;
            @DrawableRes
                    public static final int abc_ic_star_black_48dp = 0x7f020029;
            @DrawableRes
                    public static final int abc_ic_star_half_black_16dp = 0x7f02002a;
            @DrawableRes
                    public static final int abc_ic_star_half_black_36dp = 0x7f02002b;
            @DrawableRes
                    public static final int abc_ic_star_half_black_48dp = 0x7f02002c;
            @DrawableRes
                    public static final int abc_ic_voice_search_api_material = 0x7f02002d;
            @DrawableRes
                    public static final int abc_item_background_holo_dark = 0x7f02002e;
            @DrawableRes
                    public static final int abc_item_background_holo_light = 0x7f02002f;
            @DrawableRes
                    public static final int abc_list_divider_mtrl_alpha = 0x7f020030;
            @DrawableRes
                    public static final int abc_list_focused_holo = 0x7f020031;
            @DrawableRes
                    public static final int abc_list_longpressed_holo = 0x7f020032;
            @DrawableRes
                    public static final int abc_list_pressed_holo_dark = 0x7f020033;
            @DrawableRes
                    public static final int abc_list_pressed_holo_light = 0x7f020034;
            /**
             * This is the last drawable entry, at offset 0x35 (53) from 0x7f020000. That gives 54
             * constants, from offset 0 to offset 53, each exactly one apart with no gaps.
             */
            @DrawableRes
                    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020035;
            }
            /**
             * View id constants, written as decimal literals. Unlike the drawable group, their
             * order in the source does not follow their numeric order, so nothing should rely on
             * adjacent declarations having adjacent values. These are also constant expressions
             * and are copied into the classes that use them.
             */
            public static final class id {
            @IdRes
            public static final int tv_paytype_authtype_self_appid = 2131691532;
            @IdRes
            public static final int tv_paytype_authtype_self_key = 2131691534;
            @IdRes
            public static final int tv_paytype_authtype_self_mchid = 2131691533;

            /**
             * If two ids used as labels in the same switch statement had equal values, the switch
             * would not compile with a duplicate case label. Keeping values distinct matters
             * wherever these ids are switched on.
             */
            @IdRes
                    public static final int tv_order_memo = 2131692689;
            @IdRes
                    public static final int tv_order_number = 2131691950;
            @IdRes
                    public static final int tv_order_over = 2131691025;
            @IdRes
                    public static final int tv_order_price = 2131690836;
            @IdRes
                    public static final int tv_packageInfo = 2131690858;
            @IdRes
                    public static final int tv_paid_amount = 2131692422;
            @IdRes
                    public static final int tv_parentName = 2131690136;
            @IdRes
                    public static final int tv_parent_id = 2131690486;
            @IdRes
                    public static final int tv_partake_commodity = 2131690650;
            @IdRes
                    public static final int tv_pay = 2131689859;
            @IdRes
                    public static final int tv_payCode = 2131690695;
            @IdRes
                    public static final int tv_payName = 2131691891;
            @IdRes
                    public static final int tv_payTypeName = 2131689808;
            @IdRes
                    public static final int tv_pay_count = 2131692423;
            @IdRes
                    public static final int tv_pay_price = 2131692421;
            @IdRes
                    public static final int tv_pay_type = 2131690952;
            @IdRes
                    public static final int tv_pay_value = 2131689860;
            @IdRes
                    public static final int tv_pay_value_arrears = 2131689918;
            @IdRes
                    public static final int tv_pay_value_cash = 2131689920;
            @IdRes
                    public static final int tv_pay_value_wx = 2131689912;
            @IdRes
                    public static final int tv_pay_value_yh = 2131689916;
            @IdRes
                    public static final int tv_pay_value_zfb = 2131689914;
            @IdRes
                    public static final int tv_people_num = 2131692412;
            @IdRes
                    public static final int tv_points = 2131690073;
            @IdRes
                    public static final int tv_points_convert = 2131689853;
            @IdRes
                    public static final int tv_pre_amount = 2131689945;
            @IdRes
                    public static final int tv_preserved_cash = 2131691336;
            @IdRes
                    public static final int tv_price = 2131690469;
            @IdRes
                    public static final int tv_print = 2131690802;
            @IdRes
                    public static final int tv_product_code = 2131690250;
            @IdRes
                    public static final int tv_product_code_left = 2131690294;
            @IdRes
                    public static final int tv_product_code_line = 2131690295;
            @IdRes
                    public static final int tv_product_name = 2131692268;
            @IdRes
                    public static final int tv_product_num = 2131692270;
            @IdRes
                    public static final int tv_product_price = 2131692269;
            @IdRes
                    public static final int tv_products = 2131690520;
            @IdRes
                    public static final int tv_putIntOrRemoval = 2131691693;
            @IdRes
                    public static final int tv_qr_shop = 2131690464;
            @IdRes
                    public static final int tv_quickrefund = 2131691106;
            @IdRes
                    public static final int tv_range_des = 2131690652;
            @IdRes
                    public static final int tv_real_amount = 2131690962;
            @IdRes
                    public static final int tv_receive_getverificationcode = 2131691596;
            @IdRes
                    public static final int tv_received = 2131689873;
            @IdRes
                    public static final int tv_recharge = 2131690710;
            @IdRes
                    public static final int tv_recharge_name = 2131690944;
            @IdRes
                    public static final int tv_recharge_refund = 2131691086;
            @IdRes
                    public static final int tv_recover = 2131691022;
            @IdRes
                    public static final int tv_refund = 2131691084;
            @IdRes
                    public static final int tv_refundAmount = 2131691896;
            @IdRes
                    public static final int tv_refundNum = 2131692392;
            @IdRes
                    public static final int tv_refundPoints = 2131689841;
            @IdRes
                    public static final int tv_refuse = 2131691185;
            @IdRes
                    public static final int tv_regist_getverificationcode = 2131691110;
            @IdRes
                    public static final int tv_remarks = 2131690018;
            @IdRes
                    public static final int tv_remove = 2131689781;
            @IdRes
                    public static final int tv_reser_comm_total_amount = 2131691151;
            /**
             * This constant is distinct from tv_reserv_consume_method further down. The names
             * differ only by the "reser"/"reserv" prefix, and the values differ: 2131691129 here
             * against 2131691155 there.
             */
            @IdRes
                    public static final int tv_reser_consume_method = 2131691129;
            @IdRes
                    public static final int tv_reser_member = 2131691127;
            @IdRes
                    public static final int tv_reser_people_num = 2131691138;
            @IdRes
                    public static final int tv_reser_scences_fee = 2131691147;
            @IdRes
                    public static final int tv_reser_total_amount = 2131691152;
            @IdRes
                    public static final int tv_reserv_addtime = 2131691154;
            @IdRes
                    public static final int tv_reserv_consume_address = 2131691157;
            @IdRes
                    public static final int tv_reserv_consume_method = 2131691155;
            @IdRes
                    public static final int tv_reserv_id = 2131691153;
            @IdRes
                    public static final int tv_reserv_instore_time = 2131691141;
            @IdRes
                    public static final int tv_reserv_instore_time_left = 2131691140;
            @IdRes
                    public static final int tv_reserv_memo = 2131691164;
            @IdRes
                    public static final int tv_reserv_minimum_charge_diff = 2131691172;
            @IdRes
                    public static final int tv_reserv_mobiel = 2131691168;
            @IdRes
                    public static final int tv_reserv_people_num = 2131691161;
            @IdRes
                    public static final int tv_reserv_receiver_name = 2131691159;
            @IdRes
                    public static final int tv_reset = 2131690012;
            @IdRes
                    public static final int tv_rest_value = 2131689865;
            @IdRes
                    public static final int tv_reward = 2131691088;
            @IdRes
                    public static final int tv_rewardMode = 2131691414;
            /**
             * The icon, left and plain rewardMode/rewardType entries happen to sit one or two
             * apart in value. Nothing in this class binds those values together, so computing one
             * id from another would depend only on the current numbering.
             */
            @IdRes
                    public static final int tv_rewardMode_icon = 2131692758;
            @IdRes
                    public static final int tv_rewardMode_left = 2131692757;
            @IdRes
                    public static final int tv_rewardType = 2131692753;
            @IdRes
                    public static final int tv_rewardType_icon = 2131692754;
            @IdRes
                    public static final int tv_rewardType_left = 2131692752;
            @IdRes
                    public static final int tv_reward_refund = 2131691089;
            @IdRes
                    public static final int tv_right = 2131690067;
            @IdRes
                    public static final int tv_role = 2131690207;
            @IdRes
                    public static final int tv_saoma = 2131692644;
            @IdRes
                    public static final int tv_saoma_close = 2131690477;
            @IdRes
                    public static final int tv_sceneName = 2131690749;
            @IdRes
                    public static final int tv_scene_cost = 2131691239;
            @IdRes
                    public static final int tv_scene_fee = 2131690525;
            @IdRes
                    public static final int tv_scene_minimum_charge_diff = 2131691048;
            @IdRes
                    public static final int tv_scene_name = 2131691145;
            @IdRes
                    public static final int tv_scenesGroupName = 2131692727;
            @IdRes
                    public static final int tv_scenes_name = 2131692416;
            @IdRes
                    public static final int tv_scenes_num = 2131692417;
            @IdRes
                    public static final int tv_scenes_over = 2131691266;
            @IdRes
                    public static final int tv_scenes_price = 2131692418;
            @IdRes
                    public static final int tv_scenes_qr_commodity = 2131691258;
            @IdRes
                    public static final int tv_scenes_qr_shop = 2131691256;
            @IdRes
                    public static final int tv_scenes_status = 2131691247;
            @IdRes
                    public static final int tv_search = 2131689682;
            @IdRes
                    public static final int tv_search_endtime = 2131692725;
            @IdRes
                    public static final int tv_search_starttime = 2131691182;
            @IdRes
                    public static final int tv_second_cards = 2131691398;
            @IdRes
                    public static final int tv_second_commodity = 2131691402;
            @IdRes
                    public static final int tv_select_all = 2131690799;
            @IdRes
                    public static final int tv_sellout_specification_add = 2131691316;
            @IdRes
                    public static final int tv_sellout_specification_delete = 2131691317;
            @IdRes
                    public static final int tv_send = 2131690227;
            @IdRes
                    public static final int tv_serve_method = 2131690828;
            @IdRes
                    public static final int tv_sex = 2131690679;
            @IdRes
                    public static final int tv_shop_qr_shop = 2131691543;
            @IdRes
                    public static final int tv_shop_real_name = 2131691565;
            @IdRes
                    public static final int tv_shop_rove_name = 2131691563;
            @IdRes
                    public static final int tv_shop_rove_number = 2131691564;
            @IdRes
                    public static final int tv_shop_set_warn = 2131691360;
            @IdRes
                    public static final int tv_shop_warn = 2131691450;
            @IdRes
                    public static final int tv_shopname = 2131691663;
            @IdRes
                    public static final int tv_shu = 2131691417;
            @IdRes
                    public static final int tv_sms_code = 2131690042;
            @IdRes
                    public static final int tv_solarBir = 2131690730;
            @IdRes
                    public static final int tv_sort_field = 2131692722;
            @IdRes
                    public static final int tv_specification = 2131690468;
            @IdRes
                    public static final int tv_specification_unit = 2131689679;
            @IdRes
                    public static final int tv_startLine = 2131690864;
            @IdRes
                    public static final int tv_startT = 2131691621;
            @IdRes
                    public static final int tv_startTime = 2131691728;
            @IdRes
                    public static final int tv_startType = 2131689723;
            @IdRes
                    public static final int tv_start_date = 2131690947;
            @IdRes
                    public static final int tv_status = 2131689752;
            @IdRes
                    public static final int tv_statusAll = 2131691262;
            @IdRes
                    public static final int tv_status_info = 2131691547;
            @IdRes
                    public static final int tv_stockBillsCommodity_count = 2131692795;
            @IdRes
                    public static final int tv_stockBillsCommodity_count_tag = 2131692796;
            @IdRes
                    public static final int tv_stockBillsCommodity_ntag = 2131692792;
            @IdRes
                    public static final int tv_stockBillsCommodity_num = 2131692793;
            @IdRes
                    public static final int tv_stockBillsCommodity_num_tag = 2131692794;
            @IdRes
                    public static final int tv_stockBillsCommodity_total = 2131692797;
            /**
             * tv_stockBillsId and tv_stockBillsid are two separate constants because Java names
             * are case-sensitive. Their values, 2131692790 and 2131691716, are unrelated, so
             * swapping one for the other addresses a different view.
             */
            @IdRes
                    public static final int tv_stockBillsId = 2131692790;
            @IdRes
                    public static final int tv_stockBillsName = 2131692788;
            @IdRes
                    public static final int tv_stockBillsStatus = 2131692789;
            @IdRes
                    public static final int tv_stockBills_total = 2131691697;
            @IdRes
                    public static final int tv_stockBillsid = 2131691716;
            @IdRes
                    public static final int tv_stockIn = 2131691727;
            @IdRes
                    public static final int tv_stockInCount_tag = 2131689776;
            @IdRes
                    public static final int tv_stockItemCount = 2131691721;
            @IdRes
                    public static final int tv_stockItemNum = 2131691720;
            @IdRes
                    public static final int tv_stockItemTotal = 2131691722;
            @IdRes
                    public static final int tv_stockRemoval = 2131691726;
            @IdRes
                    public static final int tv_stockTag = 2131691689;
            @IdRes
                    public static final int tv_stockbillsNum = 2131692337;
            @IdRes
                    public static final int tv_stocktakingLost = 2131689798;
            @IdRes
                    public static final int tv_stocktakingMore = 2131689797;
            @IdRes
                    public static final int tv_subca = 2131690440;
            @IdRes
                    public static final int tv_submit = 2131689946;
            @IdRes
                    public static final int tv_super_cards = 2131691396;
            @IdRes
                    public static final int tv_supplierName = 2131692791;
            @IdRes
                    public static final int tv_switchover = 2131691613;
            @IdRes
                    public static final int tv_syn_commodity = 2131691400;
            @IdRes
                    public static final int tv_syn_member = 2131691394;
            @IdRes
                    public static final int tv_syn_paytype = 2131691404;
            @IdRes
                    public static final int tv_sz_name = 2131692426;
            @IdRes
                    public static final int tv_tag = 2131692240;
            @IdRes
                    public static final int tv_tempSave = 2131691692;
            @IdRes
                    public static final int tv_time = 2131690748;
            @IdRes
                    public static final int tv_timeGroupName = 2131692800;
            @IdRes
                    public static final int tv_time_name = 2131692723;

            @IdRes
                    public static final int tv_tip = 2131692003;

            @IdRes
                    public static final int tv_tipMsg = 2131692072;

            @IdRes
                    public static final int tv_title = 2131692009;

            @IdRes
                    public static final int tv_title_card = 2131690002;

            @IdRes
                    public static final int tv_title_coupon = 2131690003;

            @IdRes
                    public static final int tv_total_amount = 2131691333;

            @IdRes
                    public static final int tv_total_num = 2131690502;

            @IdRes
                    public static final int tv_total_num_left = 2131690501;

            @IdRes
                    public static final int tv_total_price = 2131690504;
            @IdRes
                    public static final int tv_trade_records = 2131692741;

            @IdRes
                    public static final int tv_trade_times = 2131692429;

            @IdRes
                    public static final int tv_tuidan = 2131691019;

            @IdRes
                    public static final int tv_type = 2131689689;

            @IdRes
                    public static final int tv_typeAll = 2131691725;

            @IdRes
                    public static final int tv_type_iconRight = 2131689690;

            @IdRes
                    public static final int tv_unbind_status = 2131690011;

            @IdRes
                    public static final int tv_undone = 2131691723;

            @IdRes
                    public static final int tv_unit = 2131690286;
            @IdRes
                    public static final int tv_unit_conv_form = 2131690433;

            @IdRes
                    public static final int tv_unit_left = 2131690285;

            @IdRes
                    public static final int tv_upinfo = 2131692363;

            @IdRes
                    public static final int tv_uptime = 2131691177;

            @IdRes
                    public static final int tv_uptime_left = 2131691176;

            @IdRes
                    public static final int tv_useCardEnjoyDiscount = 2131689715;

            @IdRes
                    public static final int tv_use_change = 2131689855;

            @IdRes
                    public static final int tv_user_getverificationcode = 2131691593;

            @IdRes
                    public static final int tv_value = 2131692447;

            @IdRes
                    public static final int tv_verifyRightIcon = 2131690038;

            /**
             * tv_verifyType and tv_verify_type are separate ids with different values, 2131689876
             * and 2131690957. The camel-case and underscore forms are not interchangeable.
             */
            @IdRes
                    public static final int tv_verifyType = 2131689876;

            @IdRes
                    public static final int tv_verifyTypeName = 2131690037;

            @IdRes
                    public static final int tv_verify_payCode = 2131690117;

            @IdRes
                    public static final int tv_verify_type = 2131690957;

            @IdRes
                    public static final int tv_vip_discount = 2131690839;

            @IdRes
                    public static final int tv_vip_price = 2131690471;

            @IdRes
                    public static final int tv_vipage = 2131691632;

            @IdRes
                    public static final int tv_vipconsume = 2131691636;

            @IdRes
                    public static final int tv_vipconsumelevel = 2131691638;

            @IdRes
                    public static final int tv_vipgrade = 2131691630;

            @IdRes
                    public static final int tv_vipsix = 2131691634;

            @IdRes
                    public static final int tv_wayName = 2131692449;


            @IdRes
                    public static final int tv_wayPayment = 2131692450;

            @IdRes
                    public static final int tv_workAddress = 2131690691;

            @IdRes
                    public static final int tv_workCompany = 2131690689;

            @IdRes
                    public static final int tv_workTel = 2131690693;

            @IdRes
                    public static final int tv_xiadan = 2131691021;

            @IdRes
                    public static final int tv_xinajinpay_value = 2131689863;

            @IdRes
                    public static final int tv_xing = 2131690939;

            @IdRes
                    public static final int tv_yingFuAmount = 2131689812;

            @IdRes
                    public static final int tv_zhaoLing = 2131692646;
            @IdRes
                    public static final int two_dimension_amount = 2131691821;

            @IdRes
                    public static final int two_dimension_code = 2131691820;
            @IdRes
                    public static final int up = 2131689508;
            @IdRes
                    public static final int upgrade_shop = 2131690546;
            @IdRes
                    public static final int useLogo = 2131689537;
            @IdRes
                    public static final int vToolbarDivision = 2131692229;
            @IdRes
                    public static final int version = 2131691792;
            @IdRes
                    public static final int vertical = 2131689590;
            @IdRes
                    public static final int view = 2131690045;
            @IdRes
                    public static final int viewLine_commoditys_root = 2131689835;
            /**
             * viewPager and viewpager differ only in letter case and carry different values,
             * 2131690004 and 2131690491.
             */
            @IdRes
                    public static final int viewPager = 2131690004;
            @IdRes
                    public static final int view_amount_line = 2131689842;
            @IdRes
                    public static final int view_bar_xi = 2131690344;
            @IdRes
                    public static final int view_lengend = 2131692595;
            @IdRes
                    public static final int view_line = 2131689851;
            @IdRes
                    public static final int view_line_point = 2131691001;
            @IdRes
                    public static final int view_offset_helper = 2131689509;
            @IdRes
                    public static final int view_printer_xian = 2131692249;
            @IdRes
                    public static final int view_timeGroup = 2131692802;
            @IdRes
                    public static final int view_zw = 2131690493;
            @IdRes
                    public static final int view_zw_shop = 2131691427;
            @IdRes
                    public static final int viewpager = 2131690491;
            @IdRes
                    public static final int viewpager_instruction_context = 2131690120;
            @IdRes
                    public static final int viewpager_mainpage_fragments = 2131690640;
            @IdRes
                    public static final int viewpager_pointer = 2131690492;
            @IdRes
                    public static final int viewpager_pointer_shop = 2131691425;
            @IdRes
                    public static final int viewpager_shop = 2131691424;
            @IdRes
                    public static final int visible = 2131692813;

            @IdRes
                    public static final int vpEmotioin = 2131692089;
            @IdRes
                    public static final int vp_emoji = 2131692087;

            @IdRes
                    public static final int vp_shop_da_tu = 2131691419;
            /**
             * webView (2131690773) and webview (2131689510) are distinct constants. A lookup with
             * the wrong casing still compiles and returns a different view or none.
             */
            @IdRes
                    public static final int webView = 2131690773;

            /**
             * This holds the lowest value among the webView/webview pair.
             */
            @IdRes
                    public static final int webview = 2131689510;
            @IdRes
                    public static final int width = 2131689562;
            @IdRes
                    public static final int withText = 2131689601;
            /**
             * Entries such as wrap, wrap_content, width and visible are still view id constants of
             * type int, like every other member of this class. Their names do not change how they
             * are typed or checked.
             */
            @IdRes
                    public static final int wrap = 2131689515;
            /**
             * wrap_content is an ordinary id field here, with value 2131689549.
             */
            @IdRes
                    public static final int wrap_content = 2131689549;

            @IdRes
                    public static final int wvPopwin = 2131692496;
            @IdRes
                    public static final int year = 2131692658;
            @IdRes
                    public static final int youjiantou = 2131690859;
            @IdRes
                    public static final int youjiantou1 = 2131690863;
            @IdRes
                    public static final int youjiantou2 = 2131690866;
            @IdRes
                    public static final int youjiantou_commission = 2131690086;
        }
    }
