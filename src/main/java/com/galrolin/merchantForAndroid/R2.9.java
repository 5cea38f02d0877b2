package com.galrolin.merchantForAndroid;
import android.support.annotation.LayoutRes;

/**
 * Holds layout resource IDs as static final int constants. Each field is a constant expression, so
 * it can be used where Java demands one, such as an annotation argument or a switch case label.
 * The compiler copies these values into every class that reads them. A class compiled against an
 * earlier value keeps that value until it is itself recompiled.
 */
public final class R2 {
	public static final class layout {
	    /**
	     * This entry is declared first but holds the largest value in the class. The rest run in
	     * steps of one from 0x7f040020, so this one stands apart from them: 0x7f040244 minus
	     * 0x7f040020 is 0x224, or 548. Declaration order has no effect on the values, because each
	     * constant is fixed only by its own literal.
	     */
	    @LayoutRes
	    public static final int layout = 0x7f040244;
	    /**
	     * From here to the end, names go in alphabetical order and each value is one more than the
	     * one before. For example, activity_add_commoditys is 0x7f040020 and
	     * activity_add_coupon_item is 0x7f040021. All values share the upper bits 0x7f04 and
	     * differ only in the low 16 bits. Inserting an entry in the middle while keeping the
	     * sequence unbroken would change the value of every later entry. Any class that inlined
	     * one of the old values would then need recompiling.
	     */
	    @LayoutRes
	    public static final int activity_add_commoditys = 0x7f040020;
	    @LayoutRes
	    public static final int activity_add_coupon_item = 0x7f040021;
	    @LayoutRes
	    public static final int activity_add_newpackage = 0x7f040022;
	    @LayoutRes
	    public static final int activity_add_newpackage_commodity_item = 0x7f040023;
	    @LayoutRes
	    public static final int activity_add_product_service = 0x7f040024;
	    @LayoutRes
	    public static final int activity_add_stockin_commodity = 0x7f040025;
	    @LayoutRes
	    public static final int activity_addstocktaking_commodity = 0x7f040026;
	    @LayoutRes
	    public static final int activity_agreement = 0x7f040027;
	    @LayoutRes
	    public static final int activity_arrears_clear = 0x7f040028;
	    @LayoutRes
	    public static final int activity_arrears_clear_success = 0x7f040029;
	    @LayoutRes
	    public static final int activity_arrears_list = 0x7f04002a;
	    @LayoutRes
	    public static final int activity_auth = 0x7f04002b;
	    @LayoutRes
	    public static final int activity_auth_arrears = 0x7f04002c;
	    @LayoutRes
	    public static final int activity_auth_arrears_clear = 0x7f04002d;
	    @LayoutRes
	    public static final int activity_auth_commoditi_discount = 0x7f04002e;
	    @LayoutRes
	    public static final int activity_auth_fund_quick = 0x7f04002f;
	    @LayoutRes
	    public static final int activity_auth_partre_fund = 0x7f040030;
	    @LayoutRes
	    public static final int activity_auth_refund_or_reverse = 0x7f040031;
	    @LayoutRes
	    public static final int activity_auth_shift = 0x7f040032;
	    @LayoutRes
	    public static final int activity_bindphonenumber = 0x7f040033;
	    @LayoutRes
	    public static final int activity_caclulator = 0x7f040034;
	    @LayoutRes
	    public static final int activity_card_coupon_list = 0x7f040035;
	    @LayoutRes
	    public static final int activity_card_detaile = 0x7f040036;
	    @LayoutRes
	    public static final int activity_card_set = 0x7f040037;
	    @LayoutRes
	    public static final int activity_cards_screen = 0x7f040038;
	    /**
	     * Spelled faset here, while its neighbours use fast. References must use each name exactly
	     * as it is declared.
	     */
	    @LayoutRes
	    public static final int activity_cash_faset_new = 0x7f040039;
	    @LayoutRes
	    public static final int activity_cash_fast = 0x7f04003a;
	    @LayoutRes
	    public static final int activity_cash_fast_card_item = 0x7f04003b;
	    @LayoutRes
	    public static final int activity_cash_fast_paymothed_item = 0x7f04003c;
	    @LayoutRes
	    public static final int activity_cash_fast_sub = 0x7f04003d;
	    @LayoutRes
	    public static final int activity_cash_fast_verify_type = 0x7f04003e;
	    @LayoutRes
	    public static final int activity_cash_show = 0x7f04003f;
	    @LayoutRes
	    public static final int activity_cash_success = 0x7f040040;
	    @LayoutRes
	    public static final int activity_category_addorupdata = 0x7f040041;
	    @LayoutRes
	    public static final int activity_category_list = 0x7f040042;
	    @LayoutRes
	    public static final int activity_categorymanage_list = 0x7f040043;
	    @LayoutRes
	    public static final int activity_chargeback = 0x7f040044;
	    @LayoutRes
	    public static final int activity_chargeback_commodity_item = 0x7f040045;
	    @LayoutRes
	    public static final int activity_chargeback_order_detail = 0x7f040046;
	    @LayoutRes
	    public static final int activity_chechkout = 0x7f040047;
	    @LayoutRes
	    public static final int activity_checkout_orderitem = 0x7f040048;
	    @LayoutRes
	    public static final int activity_choose_cards = 0x7f040049;
	    @LayoutRes
	    public static final int activity_choose_commission_employ = 0x7f04004a;
	    @LayoutRes
	    public static final int activity_choose_employ_item = 0x7f04004b;
	    @LayoutRes
	    public static final int activity_choose_member = 0x7f04004c;
	    @LayoutRes
	    public static final int activity_choose_member_nosqr = 0x7f04004d;
	    @LayoutRes
	    public static final int activity_choose_paytypes = 0x7f04004e;
	    @LayoutRes
	    public static final int activity_choosecommodity_item = 0x7f04004f;
	    @LayoutRes
	    public static final int activity_choosecommodity_list = 0x7f040050;
	    @LayoutRes
	    public static final int activity_chooseimg = 0x7f040051;
	    @LayoutRes
	    public static final int activity_choosepackage = 0x7f040052;
	    @LayoutRes
	    public static final int activity_chooseshop_or__supplier_list = 0x7f040053;
	    @LayoutRes
	    public static final int activity_combos_detail = 0x7f040054;
	    @LayoutRes
	    public static final int activity_combos_edit = 0x7f040055;
	    @LayoutRes
	    public static final int activity_comm_batch = 0x7f040056;
	    @LayoutRes
	    public static final int activity_comm_ingre = 0x7f040057;
	    @LayoutRes
	    public static final int activity_comm_memo_add = 0x7f040058;
	    @LayoutRes
	    public static final int activity_comm_memos = 0x7f040059;
	    @LayoutRes
	    public static final int activity_comm_order_pro_detaile = 0x7f04005a;
	    @LayoutRes
	    public static final int activity_comm_pro_addoru = 0x7f04005b;
	    @LayoutRes
	    public static final int activity_comm_pro_detaile = 0x7f04005c;
	    @LayoutRes
	    public static final int activity_comm_pro_finishtime = 0x7f04005d;
	    @LayoutRes
	    public static final int activity_comm_pro_speci_edit = 0x7f04005e;
	    @LayoutRes
	    public static final int activity_comm_sellout_list = 0x7f04005f;
	    @LayoutRes
	    public static final int activity_comm_uap_detaile = 0x7f040060;
	    @LayoutRes
	    public static final int activity_comm_uap_update = 0x7f040061;
	    @LayoutRes
	    public static final int activity_commodity_addorupdate = 0x7f040062;
	    @LayoutRes
	    public static final int activity_commodity_addorupdate_new = 0x7f040063;
	    @LayoutRes
	    public static final int activity_commodity_addunit = 0x7f040064;
	    @LayoutRes
	    public static final int activity_commodity_definedunit = 0x7f040065;
	    @LayoutRes
	    public static final int activity_commodity_deunit = 0x7f040066;
	    @LayoutRes
	    public static final int activity_commodity_expire = 0x7f040067;
	    @LayoutRes
	    public static final int activity_commodity_manage_search = 0x7f040068;
	    @LayoutRes
	    public static final int activity_commodity_multiprice = 0x7f040069;
	    @LayoutRes
	    public static final int activity_commodity_multiprice_add = 0x7f04006a;
	    @LayoutRes
	    public static final int activity_commodity_multiprice_manage = 0x7f04006b;
	    @LayoutRes
	    public static final int activity_commodity_multispeci = 0x7f04006c;
	    @LayoutRes
	    public static final int activity_commodity_multispeci_add = 0x7f04006d;
	    @LayoutRes
	    public static final int activity_commodity_multispeci_manage = 0x7f04006e;
	    @LayoutRes
	    public static final int activity_commodity_multiunit = 0x7f04006f;
	    @LayoutRes
	    public static final int activity_commodity_multiunit_add = 0x7f040070;
	    @LayoutRes
	    public static final int activity_commodity_multiunit_manage = 0x7f040071;
	    @LayoutRes
	    public static final int activity_commodity_qr_code = 0x7f040072;
	    @LayoutRes
	    public static final int activity_commodity_speciaddorup = 0x7f040073;
	    @LayoutRes
	    public static final int activity_commodity_unitlist = 0x7f040074;
	    @LayoutRes
	    public static final int activity_commoditys_choose_list = 0x7f040075;
	    @LayoutRes
	    public static final int activity_commoditys_detaile = 0x7f040076;
	    @LayoutRes
	    public static final int activity_commoditys_list = 0x7f040077;
	    @LayoutRes
	    public static final int activity_commoditys_manage = 0x7f040078;
	    @LayoutRes
	    public static final int activity_commoditys_order_choose_list = 0x7f040079;
	    @LayoutRes
	    public static final int activity_commoditys_order_detaile = 0x7f04007a;
	    @LayoutRes
	    public static final int activity_commoditys_reomment_list = 0x7f04007b;
	    @LayoutRes
	    public static final int activity_commoditys_reserv_choose_list = 0x7f04007c;
	    @LayoutRes
	    public static final int activity_commoditys_shoppingcart = 0x7f04007d;
	    @LayoutRes
	    public static final int activity_coupon_number = 0x7f04007e;
	    @LayoutRes
	    public static final int activity_discount = 0x7f04007f;
	    @LayoutRes
	    public static final int activity_download = 0x7f040080;
	    @LayoutRes
	    public static final int activity_edit_commodity_service = 0x7f040081;
	    @LayoutRes
	    public static final int activity_edit_product_service = 0x7f040082;
	    @LayoutRes
	    public static final int activity_editpoints = 0x7f040083;
	    @LayoutRes
	    public static final int activity_employee_activate_protocol = 0x7f040084;
	    @LayoutRes
	    public static final int activity_employee_addorupdate = 0x7f040085;
	    @LayoutRes
	    public static final int activity_employee_detaile = 0x7f040086;
	    @LayoutRes
	    public static final int activity_employee_manage = 0x7f040087;
	    @LayoutRes
	    public static final int activity_found_cash_list = 0x7f040088;
	    @LayoutRes
	    public static final int activity_found_file = 0x7f040089;
	    @LayoutRes
	    public static final int activity_found_member_list = 0x7f04008a;
	    @LayoutRes
	    public static final int activity_found_member_search = 0x7f04008b;
	    /**
	     * Spelled gestruekey, unlike the two entries after it, which use gesturekey. A reference
	     * must use each name exactly as it is declared.
	     */
	    @LayoutRes
	    public static final int activity_gestruekey_unlock = 0x7f04008c;
	    @LayoutRes
	    public static final int activity_gesturekey_setup = 0x7f04008d;
	    @LayoutRes
	    public static final int activity_gesturekey_wakeup = 0x7f04008e;
	    @LayoutRes
	    public static final int activity_give_coupon = 0x7f04008f;
	    @LayoutRes
	    public static final int activity_guadan_gridview_item = 0x7f040090;
	    @LayoutRes
	    public static final int activity_guadan_list = 0x7f040091;
	    @LayoutRes
	    public static final int activity_image_crop = 0x7f040092;
	    @LayoutRes
	    public static final int activity_image_grid = 0x7f040093;
	    @LayoutRes
	    public static final int activity_image_preview = 0x7f040094;
	    @LayoutRes
	    public static final int activity_ingredient_manage = 0x7f040095;
	    @LayoutRes
	    public static final int activity_ingredient_manage_search = 0x7f040096;
	    @LayoutRes
	    public static final int activity_login = 0x7f040097;
	    @LayoutRes
	    public static final int activity_main = 0x7f040098;
	    @LayoutRes
	    public static final int activity_mainpage = 0x7f040099;
	    @LayoutRes
	    public static final int activity_makesure_login = 0x7f04009a;
	    @LayoutRes
	    public static final int activity_market_activity_detail = 0x7f04009b;
	    @LayoutRes
	    public static final int activity_market_activity_range = 0x7f04009c;
	    @LayoutRes
	    public static final int activity_member_add_customlayout = 0x7f04009d;
	    @LayoutRes
	    public static final int activity_member_detaile = 0x7f04009e;
	    @LayoutRes
	    public static final int activity_member_edit = 0x7f04009f;
	    @LayoutRes
	    public static final int activity_member_integral = 0x7f0400a0;
	    @LayoutRes
	    public static final int activity_member_sendpackage = 0x7f0400a1;
	    @LayoutRes
	    public static final int activity_memberadd = 0x7f0400a2;
	    @LayoutRes
	    public static final int activity_mergescene = 0x7f0400a3;
	    @LayoutRes
	    public static final int activity_modify_add_sellout = 0x7f0400a4;
	    @LayoutRes
	    public static final int activity_modify_sellout_shop = 0x7f0400a5;
	    @LayoutRes
	    public static final int activity_online_service = 0x7f0400a6;
	    @LayoutRes
	    public static final int activity_order_activity_list = 0x7f0400a7;
	    @LayoutRes
	    public static final int activity_order_addremark = 0x7f0400a8;
	    @LayoutRes
	    public static final int activity_order_addtempcommodity = 0x7f0400a9;
	    @LayoutRes
	    public static final int activity_order_detail = 0x7f0400aa;
	    @LayoutRes
	    public static final int activity_order_discountdetail = 0x7f0400ab;
	    @LayoutRes
	    public static final int activity_order_edit = 0x7f0400ac;
	    @LayoutRes
	    public static final int activity_order_edit_selected_commodity = 0x7f0400ad;
	    @LayoutRes
	    public static final int activity_order_guide = 0x7f0400ae;
	    @LayoutRes
	    public static final int activity_order_place = 0x7f0400af;
	    @LayoutRes
	    public static final int activity_order_settle = 0x7f0400b0;
	    @LayoutRes
	    public static final int activity_orderdetail_commodity_item = 0x7f0400b1;
	    @LayoutRes
	    public static final int activity_packageandcharge_item_add = 0x7f0400b2;
	    @LayoutRes
	    public static final int activity_packageandrecharge = 0x7f0400b3;
	    @LayoutRes
	    public static final int activity_packageandrecharge_card_item = 0x7f0400b4;
	    @LayoutRes
	    public static final int activity_packageandrecharge_item_new = 0x7f0400b5;
	    @LayoutRes
	    public static final int activity_packandrecharge_listview_item = 0x7f0400b6;
	    @LayoutRes
	    public static final int activity_print_manual = 0x7f0400b7;
	    @LayoutRes
	    public static final int activity_printer_add = 0x7f0400b8;
	    @LayoutRes
	    public static final int activity_printer_choice_printers_item = 0x7f0400b9;
	    @LayoutRes
	    public static final int activity_printer_detaile = 0x7f0400ba;
	    @LayoutRes
	    public static final int activity_printer_edit = 0x7f0400bb;
	    @LayoutRes
	    public static final int activity_printer_list = 0x7f0400bc;
	    @LayoutRes
	    public static final int activity_purchase_cards = 0x7f0400bd;
	    @LayoutRes
	    public static final int activity_qrcode_login = 0x7f0400be;
	    @LayoutRes
	    public static final int activity_question_list = 0x7f0400bf;
	    @LayoutRes
	    public static final int activity_recomm_comm_list = 0x7f0400c0;
	    @LayoutRes
	    public static final int activity_recommend_detaile = 0x7f0400c1;
	    @LayoutRes
	    public static final int activity_record_info = 0x7f0400c2;
	    @LayoutRes
	    public static final int activity_record_info_refund = 0x7f0400c3;
	    @LayoutRes
	    public static final int activity_record_list = 0x7f0400c4;
	    @LayoutRes
	    public static final int activity_record_list_statements = 0x7f0400c5;
	    @LayoutRes
	    public static final int activity_record_refund_choosecomm = 0x7f0400c6;
	    @LayoutRes
	    public static final int activity_record_refund_payway = 0x7f0400c7;
	    @LayoutRes
	    public static final int activity_record_refund_quick = 0x7f0400c8;
	    @LayoutRes
	    public static final int activity_record_refund_quick_comm_edit = 0x7f0400c9;
	    @LayoutRes
	    public static final int activity_record_refund_quick_submit = 0x7f0400ca;
	    @LayoutRes
	    public static final int activity_record_screen_clear_arrears = 0x7f0400cb;
	    @LayoutRes
	    public static final int activity_record_screen_commission = 0x7f0400cc;
	    @LayoutRes
	    public static final int activity_record_screen_consume = 0x7f0400cd;
	    @LayoutRes
	    public static final int activity_record_screen_give = 0x7f0400ce;
	    @LayoutRes
	    public static final int activity_record_screen_recharge = 0x7f0400cf;
	    @LayoutRes
	    public static final int activity_record_screen_refund = 0x7f0400d0;
	    @LayoutRes
	    public static final int activity_record_screen_reward = 0x7f0400d1;
	    @LayoutRes
	    public static final int activity_record_search = 0x7f0400d2;
	    @LayoutRes
	    public static final int activity_record_statements_detaile = 0x7f0400d3;
	    @LayoutRes
	    public static final int activity_recoverpassword = 0x7f0400d4;
	    @LayoutRes
	    public static final int activity_recoverpassword2 = 0x7f0400d5;
	    @LayoutRes
	    public static final int activity_redyandcheck = 0x7f0400d6;
	    @LayoutRes
	    public static final int activity_refund = 0x7f0400d7;
	    @LayoutRes
	    public static final int activity_regist = 0x7f0400d8;
	    @LayoutRes
	    public static final int activity_regist_commit = 0x7f0400d9;
	    @LayoutRes
	    public static final int activity_regist_quick = 0x7f0400da;
	    @LayoutRes
	    public static final int activity_reservation_add = 0x7f0400db;
	    @LayoutRes
	    public static final int activity_reservation_detaile = 0x7f0400dc;
	    @LayoutRes
	    public static final int activity_reservation_search = 0x7f0400dd;
	    @LayoutRes
	    public static final int activity_reservations_list = 0x7f0400de;
	    @LayoutRes
	    public static final int activity_role_addorupdata = 0x7f0400df;
	    @LayoutRes
	    public static final int activity_role_max_moling = 0x7f0400e0;
	    @LayoutRes
	    public static final int activity_role_min_discount = 0x7f0400e1;
	    @LayoutRes
	    public static final int activity_rolesmanage_list = 0x7f0400e2;
	    @LayoutRes
	    public static final int activity_safe_center = 0x7f0400e3;
	    @LayoutRes
	    public static final int activity_saoma = 0x7f0400e4;
	    @LayoutRes
	    public static final int activity_scenes_add_mul = 0x7f0400e5;
	    @LayoutRes
	    public static final int activity_scenes_addorupdate = 0x7f0400e6;
	    @LayoutRes
	    public static final int activity_scenes_detaile = 0x7f0400e7;
	    @LayoutRes
	    public static final int activity_scenes_edit = 0x7f0400e8;
	    @LayoutRes
	    public static final int activity_scenes_group_edit = 0x7f0400e9;
	    @LayoutRes
	    public static final int activity_scenes_group_list = 0x7f0400ea;
	    @LayoutRes
	    public static final int activity_scenes_qr_code = 0x7f0400eb;
	    @LayoutRes
	    public static final int activity_scenes_seach = 0x7f0400ec;
	    @LayoutRes
	    public static final int activity_scenes_set = 0x7f0400ed;
	    @LayoutRes
	    public static final int activity_search = 0x7f0400ee;
	    @LayoutRes
	    public static final int activity_search_normal = 0x7f0400ef;
	    @LayoutRes
	    public static final int activity_secret_question_check = 0x7f0400f0;
	    @LayoutRes
	    public static final int activity_secret_question_set = 0x7f0400f1;
	    @LayoutRes
	    public static final int activity_secret_question_sure = 0x7f0400f2;
	    @LayoutRes
	    public static final int activity_select_commodity = 0x7f0400f3;
	    @LayoutRes
	    public static final int activity_sellout_specification = 0x7f0400f4;
	    @LayoutRes
	    public static final int activity_session = 0x7f0400f5;
	    @LayoutRes
	    public static final int activity_setaccredit_msgcode = 0x7f0400f6;
	    @LayoutRes
	    public static final int activity_shift_onshift = 0x7f0400f7;
	    @LayoutRes
	    public static final int activity_shift_tosubmit = 0x7f0400f8;
	    @LayoutRes
	    public static final int activity_shifts_collect = 0x7f0400f9;
	    @LayoutRes
	    public static final int activity_shifts_manage = 0x7f0400fa;
	    @LayoutRes
	    public static final int activity_shifts_memo = 0x7f0400fb;
	    @LayoutRes
	    public static final int activity_shifts_record_detaile = 0x7f0400fc;
	    @LayoutRes
	    public static final int activity_shifts_search = 0x7f0400fd;
	    @LayoutRes
	    public static final int activity_shifts_toshift = 0x7f0400fe;
	    @LayoutRes
	    public static final int activity_shop_base_set = 0x7f0400ff;
	    @LayoutRes
	    public static final int activity_shop_branch_create = 0x7f040100;
	    @LayoutRes
	    public static final int activity_shop_choose_area = 0x7f040101;
	    @LayoutRes
	    public static final int activity_shop_create = 0x7f040102;
	    @LayoutRes
	    public static final int activity_shop_da = 0x7f040103;
	    @LayoutRes
	    public static final int activity_shop_detaile = 0x7f040104;
	    @LayoutRes
	    public static final int activity_shop_edit = 0x7f040105;
	    @LayoutRes
	    public static final int activity_shop_image = 0x7f040106;
	    @LayoutRes
	    public static final int activity_shop_init = 0x7f040107;
	    @LayoutRes
	    public static final int activity_shop_map = 0x7f040108;
	    @LayoutRes
	    public static final int activity_shop_member_recommend_set_list = 0x7f040109;
	    @LayoutRes
	    public static final int activity_shop_member_set = 0x7f04010a;
	    @LayoutRes
	    public static final int activity_shop_payment_method = 0x7f04010b;
	    @LayoutRes
	    public static final int activity_shop_payment_method_add = 0x7f04010c;
	    @LayoutRes
	    public static final int activity_shop_payment_method_cash_edite = 0x7f04010d;
	    @LayoutRes
	    public static final int activity_shop_payment_method_edite = 0x7f04010e;
	    @LayoutRes
	    public static final int activity_shop_payment_method_weixin_edite = 0x7f04010f;
	    @LayoutRes
	    public static final int activity_shop_payment_method_zhifubao_edite = 0x7f040110;
	    @LayoutRes
	    public static final int activity_shop_qr_code = 0x7f040111;
	    @LayoutRes
	    public static final int activity_shop_rove_first = 0x7f040112;
	    @LayoutRes
	    public static final int activity_shop_rove_refuse = 0x7f040113;
	    @LayoutRes
	    public static final int activity_shop_rove_second = 0x7f040114;
	    @LayoutRes
	    public static final int activity_shop_rove_success = 0x7f040115;
	    @LayoutRes
	    public static final int activity_shop_rove_third = 0x7f040116;
	    @LayoutRes
	    public static final int activity_shop_set = 0x7f040117;
	    @LayoutRes
	    public static final int activity_shop_trans = 0x7f040118;
	    @LayoutRes
	    public static final int activity_shop_trans_submit = 0x7f040119;
	    @LayoutRes
	    public static final int activity_shop_upgrade = 0x7f04011a;
	    @LayoutRes
	    public static final int activity_show_big_image = 0x7f04011b;
	    @LayoutRes
	    public static final int activity_statistics = 0x7f04011c;
	    @LayoutRes
	    public static final int activity_statistics_analysis = 0x7f04011d;
	    @LayoutRes
	    public static final int activity_statistics_business_general = 0x7f04011e;
	    @LayoutRes
	    public static final int activity_statistics_categoryrank = 0x7f04011f;
	    @LayoutRes
	    public static final int activity_statistics_commodity = 0x7f040120;
	    @LayoutRes
	    public static final int activity_statistics_consumption = 0x7f040121;
	    @LayoutRes
	    public static final int activity_statistics_inventory = 0x7f040122;
	    @LayoutRes
	    public static final int activity_statistics_member = 0x7f040123;
	    @LayoutRes
	    public static final int activity_statistics_member_num = 0x7f040124;
	    @LayoutRes
	    public static final int activity_statistics_overview = 0x7f040125;
	    @LayoutRes
	    public static final int activity_statistics_screen = 0x7f040126;
	    @LayoutRes
	    public static final int activity_statistics_trade = 0x7f040127;
	    @LayoutRes
	    public static final int activity_statistics_trade_consume = 0x7f040128;
	    @LayoutRes
	    public static final int activity_statistics_trade_margin = 0x7f040129;
	    @LayoutRes
	    public static final int activity_statistics_trade_operation = 0x7f04012a;
	    @LayoutRes
	    public static final int activity_stitistics_commoditysell = 0x7f04012b;
	    @LayoutRes
	    public static final int activity_stockbills_addorupdata = 0x7f04012c;
	    @LayoutRes
	    public static final int activity_stockbills_commodity_detail = 0x7f04012d;
	    @LayoutRes
	    public static final int activity_stockbills_currentinventory = 0x7f04012e;
	    @LayoutRes
	    public static final int activity_stockbills_currentinventory_detail = 0x7f04012f;
	    @LayoutRes
	    public static final int activity_stockbills_detail = 0x7f040130;
	    @LayoutRes
	    public static final int activity_stockbills_list = 0x7f040131;
	    @LayoutRes
	    public static final int activity_stockbills_list_footer = 0x7f040132;
	    @LayoutRes
	    public static final int activity_stockbills_seach = 0x7f040133;
	    @LayoutRes
	    public static final int activity_stockbills_type = 0x7f040134;
	    @LayoutRes
	    public static final int activity_stockbills_type_add = 0x7f040135;
	    @LayoutRes
	    public static final int activity_stockbills_type_manage = 0x7f040136;
	    @LayoutRes
	    public static final int activity_stockbills_type_update = 0x7f040137;
	    @LayoutRes
	    public static final int activity_stockbillsdetail_item = 0x7f040138;
	    @LayoutRes
	    public static final int activity_stockbillsfilter = 0x7f040139;
	    @LayoutRes
	    public static final int activity_stocktaking_commodity_detail = 0x7f04013a;
	    @LayoutRes
	    public static final int activity_stocktaking_detail = 0x7f04013b;
	    @LayoutRes
	    public static final int activity_stocktaking_list = 0x7f04013c;
	    @LayoutRes
	    public static final int activity_stocktaking_seach = 0x7f04013d;
	    @LayoutRes
	    public static final int activity_stocktaking_search_commodity = 0x7f04013e;
	    /**
	     * Last entry of the run. The values from 0x7f040020 through 0x7f04013f make 0x120 values,
	     * or 288. That matches the 288 fields from activity_add_commoditys to here, so no value in
	     * the run is skipped or repeated. A constant appended after this one would take 0x7f040140
	     * to continue the sequence. The value 0x7f040244 is already held by the first field.
	     */
	    @LayoutRes
	    public static final int activity_stocktaking_updata = 0x7f04013f;
	}
}
