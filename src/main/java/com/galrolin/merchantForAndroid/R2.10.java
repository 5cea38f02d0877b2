package com.galrolin.merchantForAndroid;

import android.support.annotation.IdRes;

/**
 * Holds view id constants as public static final ints with literal initializers. That makes each
 * one a compile-time constant, so it can appear in annotation arguments and switch case labels.
 * The value is also inlined into every class that reads it, so changing a number here takes effect
 * in a caller only after that caller is recompiled.
 */
public final class R2 {

    /**
     * Each field names one view id. Field order carries no meaning: the list is not alphabetical,
     * and callers look constants up by name, so entries can be reordered or inserted anywhere. A
     * value only works if it equals the id that the resource table assigns to the view of the same
     * name. A number that drifts from that table still compiles but then points at a different
     * view or at none.
     */
    public static final class id {

        /**
         * IdRes marks the int as a view id reference, so lint can flag code that passes an
         * unrelated int where an id is expected. The annotation does not check that the number
         * itself exists in the resource table.
         */
        @IdRes
        public static final int statusbarutil_fake_status_bar_view = 2131689496;

        /**
         * This id sits next to statusbarutil_fake_status_bar_view in value. The two are still
         * independent, so no code may derive one from the other by adding or subtracting.
         */
        @IdRes
        public static final int statusbarutil_translucent_view = 2131689497;

        @IdRes
        public static final int stickinessRefreshView = 2131692812;

        @IdRes
        public static final int stickyScrollView = 2131692117;

        @IdRes
        public static final int sticky_content = 2131691626;

        @IdRes
        public static final int sticky_header = 2131691625;

        @IdRes
        public static final int sticky_layout = 2131691624;

        @IdRes
        public static final int submenuarrow = 2131689643;

        @IdRes
        public static final int submit_area = 2131689660;

        @IdRes
        public static final int snackbar_action = 2131692078;

        @IdRes
        public static final int snackbar_text = 2131692077;

        @IdRes
        public static final int simple_listview = 2131692775;

        @IdRes
        public static final int surfaceview_camera_preview = 2131692018;

        @IdRes
        public static final int sv_sort = 2131690006;

        @IdRes
        public static final int switchButton_alone = 2131689744;

        @IdRes
        public static final int switchButton_giveCoupon = 2131689739;

        @IdRes
        public static final int switchButton_needPhoto = 2131689742;

        @IdRes
        public static final int switchButton_status = 2131689751;

        @IdRes
        public static final int switchbutton_allowArrears = 2131690725;

        @IdRes
        public static final int switchbutton_arrears = 2131691486;

        @IdRes
        public static final int switchbutton_auto_addorder = 2131691387;

        @IdRes
        public static final int switchbutton_auto_rest_points = 2131691504;

        /**
         * A name and its _left variant are separate constants with unrelated values; here the
         * _left value is one lower, but other pairs differ by far more. Code that toggles both
         * views must look up each id on its own rather than compute one from the other.
         */
        @IdRes
        public static final int switchbutton_auto_rest_points_left = 2131691503;

        @IdRes
        public static final int switchbutton_balance = 2131691485;

        @IdRes
        public static final int switchbutton_burdening = 2131691371;

        @IdRes
        public static final int switchbutton_burdening_left = 2131691370;

        @IdRes
        public static final int switchbutton_commodityFunction = 2131691362;

        @IdRes
        public static final int switchbutton_commodityFunction_left = 2131691361;

        @IdRes
        public static final int switchbutton_common_left = 2131691364;

        @IdRes
        public static final int switchbutton_consume_authorize = 2131691484;

        @IdRes
        public static final int switchbutton_consume_authorize_left = 2131691483;

        @IdRes
        public static final int switchbutton_consume_point = 2131691489;

        @IdRes
        public static final int switchbutton_consume_point_left = 2131691488;

        @IdRes
        public static final int switchbutton_employCommission = 2131691385;

        @IdRes
        public static final int switchbutton_expiration = 2131691374;

        @IdRes
        public static final int switchbutton_expiration_left = 2131691373;

        @IdRes
        public static final int switchbutton_gesturekey_enable = 2131691854;

        @IdRes
        public static final int switchbutton_gesturekey_path = 2131691856;

        @IdRes
        public static final int switchbutton_ifOpen_memberReward = 2131691411;

        /**
         * Unlike most _left pairs in this class, this value is not next to its partner
         * switchbutton_ifOpen_memberReward. This confirms that no numeric relation between paired
         * ids can be relied on.
         */
        @IdRes
        public static final int switchbutton_ifOpen_memberReward_left = 2131692750;

        @IdRes
        public static final int switchbutton_oversold = 2131691377;

        @IdRes
        public static final int switchbutton_oversold_left = 2131691376;

        @IdRes
        public static final int switchbutton_paytype_default_stuck = 2131691525;

        @IdRes
        public static final int switchbutton_paytype_default_weixin = 2131691537;

        @IdRes
        public static final int switchbutton_paytype_default_xianjin = 2131691520;

        @IdRes
        public static final int switchbutton_paytype_default_zhifubao = 2131691541;

        @IdRes
        public static final int switchbutton_paytype_status = 2131691508;

        @IdRes
        public static final int switchbutton_point_consume = 2131691498;

        @IdRes
        public static final int switchbutton_point_consume_left = 2131691497;

        @IdRes
        public static final int switchbutton_point_function = 2131691408;

        @IdRes
        public static final int switchbutton_point_function_left = 2131691487;

        @IdRes
        public static final int switchbutton_save = 2131690781;

        @IdRes
        public static final int switchbutton_scence = 2131691380;

        @IdRes
        public static final int switchbutton_scenceClear = 2131691382;

        @IdRes
        public static final int switchbutton_scenes_status = 2131691222;

        @IdRes
        public static final int switchbutton_sell_out = 2131691379;

        @IdRes
        public static final int switchbutton_sell_out_left = 2131691378;

        @IdRes
        public static final int switchbutton_serve_order = 2131691384;

        @IdRes
        public static final int switchbutton_stock = 2131691367;

        @IdRes
        public static final int switchbutton_stock_left = 2131691366;

        @IdRes
        public static final int switchbutton_syn_commodity_type = 2131691772;

        @IdRes
        public static final int switchbutton_syn_member = 2131691773;

        @IdRes
        public static final int switchbutton_syn_paytypes = 2131691771;

        @IdRes
        public static final int switchbutton_syn_rechargepa = 2131691770;

        @IdRes
        public static final int switchbutton_syn_shop_set = 2131691774;

        @IdRes
        public static final int switchbutton_type_left = 2131691368;

        @IdRes
        public static final int takecardphoto_crop_view = 2131692019;

        @IdRes
        public static final int tabMode = 2131689531;

        @IdRes
        public static final int tabview_mainpage_cash = 2131690645;

        @IdRes
        public static final int tabview_mainpage_opencard = 2131690641;

        @IdRes
        public static final int tabview_mainpage_recharge = 2131690642;

        @IdRes
        public static final int tabview_mainpage_research = 2131690643;

        @IdRes
        public static final int tabview_mainpage_setting = 2131690644;

        @IdRes
        public static final int tabview_mainpage_text = 2131690646;

        @IdRes
        public static final int tagLayout = 2131690823;

        /**
         * The tag_ ids take consecutive values, but each one is a separate constant. Adding a new
         * tag id here does not renumber the others; only the resource table decides the numbers.
         */
        @IdRes
        public static final int tag_column = 2131689498;

        @IdRes
        public static final int tag_id = 2131689499;

        @IdRes
        public static final int tag_map = 2131689500;

        @IdRes
        public static final int tag_row = 2131689501;

        @IdRes
        public static final int tag_type_view = 2131689502;

        @IdRes
        public static final int te_comm_disa_place = 2131690397;

        @IdRes
        public static final int te_comm_price_place = 2131690373;

        @IdRes
        public static final int te_name_star = 2131690347;

        @IdRes
        public static final int te_price_star = 2131690352;

        @IdRes
        public static final int te_sao_place = 2131690345;

        @IdRes
        public static final int tel_account_ss = 2131692001;

        @IdRes
        public static final int tel_cancel = 2131692002;

        @IdRes
        public static final int tel_mibao = 2131692000;

        @IdRes
        public static final int tel_password = 2131691999;

        /**
         * text2 and text are unrelated ids despite the shared stem. Swapping them compiles without
         * error and only shows up at runtime as the wrong view.
         */
        @IdRes
        public static final int text2 = 2131692638;

        @IdRes
        public static final int text = 2131692306;

        @IdRes
        public static final int textinput_counter = 2131689504;

        @IdRes
        public static final int textinput_error = 2131689505;

        @IdRes
        public static final int textSize = 2131689561;

        @IdRes
        public static final int textSpacerNoButtons = 2131689631;

        @IdRes
        public static final int textSpacerNoTitle = 2131689630;

        /**
         * Java identifiers are case sensitive, so textView names and textview names are distinct
         * constants. Picking the wrong capitalisation resolves to a different id, or fails to
         * compile if no constant has that exact spelling.
         */
        @IdRes
        public static final int textView = 2131690466;

        /**
         * textView, textView2 and textView3 carry no order in their values. The number suffix is
         * part of the name only, and textView3 is declared far below with a much higher value.
         */
        @IdRes
        public static final int textView2 = 2131690472;

        @IdRes
        public static final int textView_capture_title = 2131692059;

        @IdRes
        public static final int textView_management = 2131690379;

        /**
         * Use this name exactly as spelled. Callers and the resource table must use the identical
         * identifier, or the lookup does not compile or finds nothing.
         */
        @IdRes
        public static final int textView_memeber_huiyuan = 2131690703;

        @IdRes
        public static final int textView_memeber_youhuijian = 2131690707;

        @IdRes
        public static final int textView_order_cancel = 2131690801;

        @IdRes
        public static final int textView_order_cancel_time = 2131692708;

        @IdRes
        public static final int textView_record_num = 2131690151;

        @IdRes
        public static final int textWatcher = 2131689503;

        @IdRes
        public static final int text_about = 2131689664;

        @IdRes
        public static final int text_category_deduct = 2131690142;

        @IdRes
        public static final int text_category_describe = 2131690147;

        @IdRes
        public static final int text_category_designation = 2131690137;

        @IdRes
        public static final int text_category_name = 2131690135;

        @IdRes
        public static final int text_category_symbol = 2131690144;

        @IdRes
        public static final int text_comm_bar = 2131690343;

        @IdRes
        public static final int text_comm_cate_placeholder = 2131690338;

        @IdRes
        public static final int text_comm_classify = 2131690336;

        @IdRes
        public static final int text_comm_dis = 2131690398;

        @IdRes
        public static final int text_comm_disallow_discount = 2131690395;

        @IdRes
        public static final int text_comm_im = 2131690354;

        @IdRes
        public static final int text_comm_points = 2131690370;

        @IdRes
        public static final int text_comm_points_present = 2131690375;

        @IdRes
        public static final int text_comm_price = 2131690351;

        @IdRes
        public static final int text_comm_price_vip = 2131690357;

        @IdRes
        public static final int text_comm_speci = 2131690361;

        @IdRes
        public static final int text_comm_spell = 2131690349;

        @IdRes
        public static final int text_comm_sup_name = 2131690346;

        @IdRes
        public static final int text_comm_type = 2131690340;

        @IdRes
        public static final int text_comm_unit = 2131690359;

        @IdRes
        public static final int text_commodity_price_all = 2131691062;

        @IdRes
        public static final int text_input_password_toggle = 2131692084;

        @IdRes
        public static final int text_name = 2131691527;

        @IdRes
        public static final int text_next = 2131691063;

        @IdRes
        public static final int text_paytype_cash_member = 2131691513;

        @IdRes
        public static final int text_paytype_name = 2131691510;

        @IdRes
        public static final int text_paytype_tishi = 2131691535;

        @IdRes
        public static final int text_scenes_charge = 2131691243;

        @IdRes
        public static final int text_scenes_code = 2131691234;

        @IdRes
        public static final int text_scenes_commission = 2131691245;

        @IdRes
        public static final int text_scenes_dis = 2131691248;

        @IdRes
        public static final int text_scenes_fee = 2131691241;

        @IdRes
        public static final int text_scenes_num = 2131691237;

        @IdRes
        public static final int text_scenes_renshu = 2131691236;

        @IdRes
        public static final int text_search_currentmoth = 2131691272;

        @IdRes
        public static final int text_search_currentquarter = 2131691274;

        @IdRes
        public static final int text_search_lastmoth = 2131691273;

        @IdRes
        public static final int text_search_lastquarter = 2131691275;

        @IdRes
        public static final int text_shop_detele = 2131691421;

        @IdRes
        public static final int text_submit = 2131691068;

        @IdRes
        public static final int text_top = 2131691767;

        @IdRes
        public static final int text_zhanwei = 2131690671;

        @IdRes
        public static final int textivew_counpon_name = 2131692399;

        @IdRes
        public static final int textview_OK = 2131691209;

        @IdRes
        public static final int textview_account_balance = 2131689665;

        @IdRes
        public static final int textview_accredit_name = 2131689667;

        @IdRes
        public static final int textview_actinbar_main = 2131692507;

        @IdRes
        public static final int textview_actinbar_title = 2131690479;

        @IdRes
        public static final int textview_actinbar_title_shop = 2131691448;

        @IdRes
        public static final int textview_actionbar_edit = 2131690509;

        @IdRes
        public static final int textview_actionbar_edit_shop = 2131691449;

        /**
         * The capital V sets this name apart from the textview_actionbar constants around it. It
         * must be referenced with that exact case.
         */
        @IdRes
        public static final int textView_actionSheet_cancel = 2131692015;

        @IdRes
        public static final int textview_add_commiditys = 2131690155;

        @IdRes
        public static final int textview_agreement_context = 2131689799;

        @IdRes
        public static final int textview_amount = 2131690152;

        @IdRes
        public static final int textview_amount_all = 2131690532;

        @IdRes
        public static final int textview_arrears_amount = 2131692394;

        @IdRes
        public static final int textview_arrears_num = 2131689806;

        @IdRes
        public static final int textview_arrears_recordid = 2131692393;

        @IdRes
        public static final int textview_arrears_total = 2131689886;

        @IdRes
        public static final int textview_auth_type = 2131691530;

        @IdRes
        public static final int textview_auth_type_status = 2131691539;

        @IdRes
        public static final int textview_blank_line_nu = 2131690924;

        @IdRes
        public static final int textview_bottom_smcode = 2131692062;

        @IdRes
        public static final int textview_brach_name = 2131692244;

        @IdRes
        public static final int textview_card_amuont = 2131692591;

        @IdRes
        public static final int textview_card_content = 2131692386;

        @IdRes
        public static final int textview_card_name = 2131692400;

        @IdRes
        public static final int textview_card_number = 2131689992;

        @IdRes
        public static final int textview_card_type_name = 2131692397;

        @IdRes
        public static final int textview_cardsnum_left = 2131692720;

        @IdRes
        public static final int textview_cash_list_export_form = 2131690562;

        @IdRes
        public static final int textview_cash_screen = 2131690563;

        @IdRes
        public static final int textview_cash_smsr = 2131692097;

        @IdRes
        public static final int textview_cashiers_all = 2131691276;

        @IdRes
        public static final int textview_category_state = 2131690146;

        @IdRes
        public static final int textview_ccontrol_inputview_textview = 2131691979;

        @IdRes
        public static final int textview_ccontrol_operation_title = 2131691986;

        @IdRes
        public static final int textview_ccontrol_search = 2131691987;

        @IdRes
        public static final int textview_cd_dt_balance = 2131689980;

        @IdRes
        public static final int textview_cd_dt_comm_ser = 2131689984;

        @IdRes
        public static final int textview_cd_dt_discount = 2131689982;

        @IdRes
        public static final int textview_cd_dt_discription = 2131689978;

        @IdRes
        public static final int textview_cd_dt_name = 2131689974;

        @IdRes
        public static final int textview_cd_dt_once = 2131689976;

        @IdRes
        public static final int textview_cd_dt_per_end = 2131689988;

        @IdRes
        public static final int textview_cd_dt_per_member = 2131689990;

        @IdRes
        public static final int textview_cd_dt_per_real_num = 2131689993;

        @IdRes
        public static final int textview_cd_dt_per_start = 2131689986;

        @IdRes
        public static final int textview_cd_dt_purchase_card = 2131689996;

        @IdRes
        public static final int textview_changemobile2_newtelnummsg_getmsgcode = 2131691842;

        @IdRes
        public static final int textview_changemobile2_oldtelmsgcode_empty = 2131691833;

        @IdRes
        public static final int textview_changemobile2_oldtelnum_empty = 2131691827;

        @IdRes
        public static final int textview_changemobile2_oldtelnum_str = 2131691828;

        @IdRes
        public static final int textview_changemobile2_oldtelnummsg_getmsgcode = 2131691835;

        @IdRes
        public static final int textview_changemobile2_password_empty = 2131691830;

        @IdRes
        public static final int textview_changemobile2_password_str = 2131691831;

        @IdRes
        public static final int textview_chartnodata = 2131691651;

        @IdRes
        public static final int textview_collect_total_paid_amount = 2131692745;

        @IdRes
        public static final int textview_collect_total_payable_amount = 2131692744;

        @IdRes
        public static final int textview_comm_amount = 2131692389;

        @IdRes
        public static final int textview_comm_brevity_code = 2131690495;

        @IdRes
        public static final int textview_comm_category = 2131690277;

        @IdRes
        public static final int textview_comm_category_left = 2131690276;

        @IdRes
        public static final int textview_comm_def = 2131692279;

        @IdRes
        public static final int textview_comm_del = 2131690400;

        @IdRes
        public static final int textview_comm_dis = 2131692691;

        @IdRes
        public static final int textview_comm_expire = 2131690420;

        @IdRes
        public static final int textview_comm_expire_left = 2131690419;

        @IdRes
        public static final int textview_comm_expire_status = 2131690416;

        @IdRes
        public static final int textview_comm_expire_status_left = 2131690415;

        @IdRes
        public static final int textview_comm_is_inventory = 2131690385;

        @IdRes
        public static final int textview_comm_multi_price = 2131690393;

        @IdRes
        public static final int textview_comm_multi_price_manage = 2131690456;

        @IdRes
        public static final int textview_comm_multi_speci = 2131690391;

        @IdRes
        public static final int textview_comm_multi_speci_manage = 2131690459;

        @IdRes
        public static final int textview_comm_name = 2131692387;

        @IdRes
        public static final int textview_comm_num = 2131692388;

        @IdRes
        public static final int textview_comm_points_default = 2131690371;

        @IdRes
        public static final int textview_comm_price = 2131691066;

        @IdRes
        public static final int textview_comm_shop_inventory = 2131690380;

        @IdRes
        public static final int textview_comm_shop_type = 2131690341;

        @IdRes
        public static final int textview_comm_status = 2131690364;

        @IdRes
        public static final int textview_comm_status_left = 2131690423;

        @IdRes
        public static final int textview_comm_youhui_payment = 2131691000;

        @IdRes
        public static final int textview_comm_youhui_paytype = 2131690999;

        @IdRes
        public static final int textview_commision_total = 2131691017;

        @IdRes
        public static final int textview_commodity_delnum = 2131692384;

        @IdRes
        public static final int textview_commodity_delprice = 2131692385;

        @IdRes
        public static final int textview_commodity_memo = 2131692381;

        @IdRes
        public static final int textview_commodity_name = 2131690494;

        @IdRes
        public static final int textview_commodity_num = 2131692382;

        @IdRes
        public static final int textview_commodity_price = 2131692336;

        @IdRes
        public static final int textview_commodity_receipt = 2131692484;

        @IdRes
        public static final int textview_commodity_specification = 2131692335;

        @IdRes
        public static final int textview_configs = 2131692114;

        @IdRes
        public static final int textview_content = 2131692779;

        @IdRes
        public static final int textview_coupon_name = 2131692444;

        @IdRes
        public static final int textview_coupon_type = 2131692445;

        @IdRes
        public static final int textview_create_shop = 2131692438;

        @IdRes
        public static final int textview_create_time = 2131692434;

        @IdRes
        public static final int textview_cropimage_operations_retakephoto = 2131692029;

        @IdRes
        public static final int textview_datapicker_title = 2131692045;

        @IdRes
        public static final int textview_delete = 2131690800;

        @IdRes
        public static final int textview_detailsuser_headimg = 2131692192;

        @IdRes
        public static final int textview_detailsuser_info_mobile = 2131692194;

        @IdRes
        public static final int textview_detailsuser_info_name = 2131692193;

        @IdRes
        public static final int textview_dialog_message = 2131691965;

        @IdRes
        public static final int textview_dialog_title = 2131691964;

        @IdRes
        public static final int textview_dis_total = 2131692713;

        @IdRes
        public static final int textview_discount_ok = 2131690157;

        @IdRes
        public static final int textview_dowhat = 2131692159;

        @IdRes
        public static final int textview_down_gw = 2131692161;

        @IdRes
        public static final int textview_down_sj = 2131692160;

        @IdRes
        public static final int textview_dynamic_password = 2131689669;

        @IdRes
        public static final int textview_emp_amount = 2131691602;

        @IdRes
        public static final int textview_emp_commission = 2131692349;

        @IdRes
        public static final int textview_emp_del = 2131690556;

        @IdRes
        public static final int textview_emp_idstatus = 2131692346;

        @IdRes
        public static final int textview_emp_mobile = 2131692348;

        @IdRes
        public static final int textview_emp_nickname = 2131692345;

        @IdRes
        public static final int textview_emp_order = 2131691599;

        @IdRes
        public static final int textview_emp_payment = 2131691604;

        @IdRes
        public static final int textview_emp_protocol = 2131691606;

        @IdRes
        public static final int textview_emp_role = 2131692347;

        @IdRes
        public static final int textview_emp_role_name = 2131690543;

        @IdRes
        public static final int textview_emp_status = 2131690553;

        @IdRes
        public static final int textview_favor_total = 2131692693;

        @IdRes
        public static final int textview_file_name = 2131692351;

        @IdRes
        public static final int textview_gesturekey_setup_info = 2131690589;

        @IdRes
        public static final int textview_getstrurekey_unlock_forget = 2131690585;

        @IdRes
        public static final int textview_getstrurekey_unlock_info = 2131690583;

        @IdRes
        public static final int textview_getstrurekey_unlock_nickname = 2131690581;

        @IdRes
        public static final int textview_getstrurekey_unlock_other = 2131690586;

        @IdRes
        public static final int textview_getstrurekey_wakeup_forget = 2131690597;

        @IdRes
        public static final int textview_getstrurekey_wakeup_info = 2131690595;

        @IdRes
        public static final int textview_getstrurekey_wakeup_nickname = 2131690593;

        /**
         * This part of the class is not in name order relative to the entries above. New constants
         * can go anywhere in the class as long as each name is unique; a repeated field name is a
         * compile error.
         */
        @IdRes
        public static final int showCustom = 2131689534;

        @IdRes
        public static final int showHome = 2131689535;

        @IdRes
        public static final int showTitle = 2131689536;

        @IdRes
        public static final int smallLabel = 2131692073;

        @IdRes
        public static final int snap = 2131689542;

        @IdRes
        public static final int sortview = 2131690441;

        @IdRes
        public static final int sortview_kucun_filter_sort = 2131691741;

        @IdRes
        public static final int space = 2131692243;

        @IdRes
        public static final int spacer = 2131689625;

        @IdRes
        public static final int spanTv_pointsToMoney = 2131690072;

        @IdRes
        public static final int spinnerImageView = 2131691962;

        @IdRes
        public static final int split_action_bar = 2131689495;

        @IdRes
        public static final int spread = 2131689514;

        @IdRes
        public static final int spread_inside = 2131689517;

        @IdRes
        public static final int src_atop = 2131689546;

        @IdRes
        public static final int src_in = 2131689547;

        @IdRes
        public static final int src_over = 2131689548;

        @IdRes
        public static final int stagger = 2131689588;

        @IdRes
        public static final int start = 2131689574;

        @IdRes
        public static final int stat_category_rank = 2131691653;

        @IdRes
        public static final int stat_commodity_sell = 2131691652;

        @IdRes
        public static final int stat_inventory_cost = 2131691654;

        @IdRes
        public static final int stat_member_consume_rank = 2131691659;

        @IdRes
        public static final int stat_member_num = 2131691657;

        @IdRes
        public static final int stat_member_total = 2131691658;

        @IdRes
        public static final int stat_trade_consume = 2131691666;

        @IdRes
        public static final int stat_trade_general = 2131691664;

        @IdRes
        public static final int stat_trade_margin = 2131691665;

        @IdRes
        public static final int stat_trade_operation = 2131691667;

        @IdRes
        public static final int state_iv = 2131691913;

        @IdRes
        public static final int state_tv = 2131691912;

        @IdRes
        public static final int statistics_bar = 2131691640;

        /**
         * Names in this class may repeat ids used by library layouts. Each constant still holds a
         * single int, so views that share a name also share that value.
         */
        @IdRes
        public static final int status_bar_latest_event_content = 2131692625;

        @IdRes
        public static final int shop_scroll_layout = 2131691422;

        @IdRes
        public static final int shortcut = 2131689641;

        @IdRes
        public static final int textView3 = 2131691552;

    }
}
