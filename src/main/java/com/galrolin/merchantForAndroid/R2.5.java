package com.galrolin.merchantForAndroid;

/**
 * Holds string resource IDs as compile-time constant ints. Because they are constant, they can
 * appear as annotation arguments and as switch case labels. The compiler copies each value into
 * every class that reads it, so a value changed here takes effect elsewhere only after those
 * classes are recompiled too.
 */
public final class R2 {
    /**
     * The fields in this class run in character-code order of their names, and each value is
     * exactly one above the one before. For example, chargeback_comm_null is 2131231014 and
     * chargeback_comm_price is 2131231015. No number is left free between neighbours, so adding a
     * name in the middle of the order would need every later value to move up by one.
     */
    public final static class string{
        /**
         * StringRes lets lint flag a constant from this class passed where some other kind of
         * resource ID is expected. It has no effect on the value at run time.
         */
        @android.support.annotation.StringRes
        public static final int chargeback_comm_null =
                2131231014;

        @android.support.annotation.StringRes
        public static final int chargeback_comm_price =
                2131231015;

        @android.support.annotation.StringRes
        public static final int chargeback_detaile =
                2131231016;

        @android.support.annotation.StringRes
        public static final int chargeback_part =
                2131231017;

        @android.support.annotation.StringRes
        public static final int chargeback_pay_null =
                2131231018;

        @android.support.annotation.StringRes
        public static final int chargeback_paytype =
                2131231019;

        @android.support.annotation.StringRes
        public static final int chargeback_paytype_other =
                2131231020;

        @android.support.annotation.StringRes
        public static final int chargeback_total =
                2131231021;

        @android.support.annotation.StringRes
        public static final int chargeback_way =
                2131231022;

        @android.support.annotation.StringRes
        public static final int chargeback_wrong =
                2131231023;

        @android.support.annotation.StringRes
        public static final int check_card_overdue =
                2131231024;

        @android.support.annotation.StringRes
        public static final int check_code =
                2131231025;

        @android.support.annotation.StringRes
        public static final int check_coupon_overdue =
                2131231026;

        @android.support.annotation.StringRes
        public static final int check_manage =
                2131231027;

        @android.support.annotation.StringRes
        public static final int check_manager =
                2131231028;

        @android.support.annotation.StringRes
        public static final int check_name =
                2131231029;

        /**
         * choicePrinter sorts before choose because 'i' has a lower character code than 'o'. The
         * values follow that order, not how close the names look.
         */
        @android.support.annotation.StringRes
        public static final int choicePrinter =
                2131231030;

        @android.support.annotation.StringRes
        public static final int choose =
                2131231031;

        @android.support.annotation.StringRes
        public static final int chooseCards =
                2131231032;

        @android.support.annotation.StringRes
        public static final int chooseCategory =
                2131231033;

        @android.support.annotation.StringRes
        public static final int chooseCommoditys =
                2131231034;

        @android.support.annotation.StringRes
        public static final int chooseCoupon =
                2131231035;

        @android.support.annotation.StringRes
        public static final int chooseDate =
                2131231036;

        @android.support.annotation.StringRes
        public static final int chooseFill =
                2131231037;

        @android.support.annotation.StringRes
        public static final int chooseFunctions =
                2131231038;

        @android.support.annotation.StringRes
        public static final int chooseMember =
                2131231039;

        @android.support.annotation.StringRes
        public static final int choosePackage =
                2131231040;

        @android.support.annotation.StringRes
        public static final int chooseRoles =
                2131231041;

        @android.support.annotation.StringRes
        public static final int chooseScene =
                2131231042;

        @android.support.annotation.StringRes
        public static final int chooseShop =
                2131231043;

        @android.support.annotation.StringRes
        public static final int chooseSupplier =
                2131231044;

        @android.support.annotation.StringRes
        public static final int chooseVerifyType =
                2131231045;

        /**
         * Comparison is by character code, so uppercase letters (for example chooseVerifyType)
         * come before '_', and '_' comes before lowercase letters. That is why choose_address
         * follows every choose name with a capital letter and precedes chooseoktype.
         */
        @android.support.annotation.StringRes
        public static final int choose_address =
                2131231046;

        @android.support.annotation.StringRes
        public static final int choose_ingredient =
                2131231047;

        @android.support.annotation.StringRes
        public static final int choose_photo =
                2131231048;

        @android.support.annotation.StringRes
        public static final int choose_photo_album =
                2131231049;

        /**
         * chooseoktype and choosepaytype come after every choose_ name because lowercase letters
         * have higher codes than '_'. This gap between related names is expected.
         */
        @android.support.annotation.StringRes
        public static final int chooseoktype =
                2131231050;

        @android.support.annotation.StringRes
        public static final int choosepaytype =
                2131231051;

        @android.support.annotation.StringRes
        public static final int classify =
                2131231052;

        @android.support.annotation.StringRes
        public static final int clear =
                2131231053;

        @android.support.annotation.StringRes
        public static final int clear_arrears =
                2131231054;

        @android.support.annotation.StringRes
        public static final int clear_arrears_amount_null =
                2131231055;

        @android.support.annotation.StringRes
        public static final int clear_arrears_paytype_null =
                2131231056;

        @android.support.annotation.StringRes
        public static final int clear_arrears_res_null =
                2131231057;

        @android.support.annotation.StringRes
        public static final int clear_arrears_sure =
                2131231058;

        @android.support.annotation.StringRes
        public static final int clear_sure =
                2131231059;

        @android.support.annotation.StringRes
        public static final int clickToBind =
                2131231060;

        @android.support.annotation.StringRes
        public static final int clickdown =
                2131231061;

        @android.support.annotation.StringRes
        public static final int client =
                2131231062;

        /**
         * clientM comes straight after client because a shorter name that is a prefix of a longer
         * one always sorts first.
         */
        @android.support.annotation.StringRes
        public static final int clientM =
                2131231063;

        @android.support.annotation.StringRes
        public static final int close =
                2131231064;

        @android.support.annotation.StringRes
        public static final int closegesturekey =
                2131231065;

        @android.support.annotation.StringRes
        public static final int coin_purse =
                2131231066;

        @android.support.annotation.StringRes
        public static final int com_cate =
                2131231067;

        @android.support.annotation.StringRes
        public static final int combos_contains_all =
                2131231068;

        @android.support.annotation.StringRes
        public static final int combos_contains_total =
                2131231069;

        @android.support.annotation.StringRes
        public static final int combos_detail =
                2131231070;

        @android.support.annotation.StringRes
        public static final int combos_edit =
                2131231071;

        @android.support.annotation.StringRes
        public static final int combos_num_not_enough =
                2131231072;

        @android.support.annotation.StringRes
        public static final int combos_select =
                2131231073;

        @android.support.annotation.StringRes
        public static final int combos_select_product =
                2131231074;

        @android.support.annotation.StringRes
        public static final int commAmount =
                2131231075;

        @android.support.annotation.StringRes
        public static final int commCount =
                2131231076;

        @android.support.annotation.StringRes
        public static final int comm_add_sellout =
                2131231077;

        @android.support.annotation.StringRes
        public static final int comm_all =
                2131231078;

        @android.support.annotation.StringRes
        public static final int comm_barcode =
                2131231079;

        @android.support.annotation.StringRes
        public static final int comm_barcode_hint =
                2131231080;

        @android.support.annotation.StringRes
        public static final int comm_cate =
                2131231081;

        @android.support.annotation.StringRes
        public static final int comm_cate_status_un =
                2131231082;

        @android.support.annotation.StringRes
        public static final int comm_code =
                2131231083;

        @android.support.annotation.StringRes
        public static final int comm_constant =
                2131231084;

        @android.support.annotation.StringRes
        public static final int comm_constant_price =
                2131231085;

        @android.support.annotation.StringRes
        public static final int comm_constant_speci =
                2131231086;

        @android.support.annotation.StringRes
        public static final int comm_cost_price =
                2131231087;

        @android.support.annotation.StringRes
        public static final int comm_cou =
                2131231088;

        @android.support.annotation.StringRes
        public static final int comm_delete_sellout =
                2131231089;

        @android.support.annotation.StringRes
        public static final int comm_dis =
                2131231090;

        @android.support.annotation.StringRes
        public static final int comm_disallow_discount =
                2131231091;

        @android.support.annotation.StringRes
        public static final int comm_discount =
                2131231092;

        @android.support.annotation.StringRes
        public static final int comm_emp_tc_amount =
                2131231093;

        @android.support.annotation.StringRes
        public static final int comm_expire =
                2131231094;

        @android.support.annotation.StringRes
        public static final int comm_favor =
                2131231095;

        @android.support.annotation.StringRes
        public static final int comm_has =
                2131231096;

        @android.support.annotation.StringRes
        public static final int comm_has_activity =
                2131231097;

        @android.support.annotation.StringRes
        public static final int comm_hasstocks =
                2131231098;

        @android.support.annotation.StringRes
        public static final int comm_img =
                2131231099;

        @android.support.annotation.StringRes
        public static final int comm_img_def =
                2131231100;

        @android.support.annotation.StringRes
        public static final int comm_img_del =
                2131231101;

        @android.support.annotation.StringRes
        public static final int comm_img_set_def =
                2131231102;

        @android.support.annotation.StringRes
        public static final int comm_ingre_detaile =
                2131231103;

        @android.support.annotation.StringRes
        public static final int comm_ingre_dis =
                2131231104;

        @android.support.annotation.StringRes
        public static final int comm_ingre_name =
                2131231105;

        @android.support.annotation.StringRes
        public static final int comm_ingre_name_null =
                2131231106;

        @android.support.annotation.StringRes
        public static final int comm_ingredient_add =
                2131231107;

        @android.support.annotation.StringRes
        public static final int comm_ingredient_delalso =
                2131231108;

        @android.support.annotation.StringRes
        public static final int comm_ingredient_sales =
                2131231109;

        @android.support.annotation.StringRes
        public static final int comm_ingredient_up =
                2131231110;

        @android.support.annotation.StringRes
        public static final int comm_inv_has =
                2131231111;

        @android.support.annotation.StringRes
        public static final int comm_inv_no =
                2131231112;

        @android.support.annotation.StringRes
        public static final int comm_inv_or_management =
                2131231113;

        @android.support.annotation.StringRes
        public static final int comm_inv_or_sell_out =
                2131231114;

        @android.support.annotation.StringRes
        public static final int comm_inv_out =
                2131231115;

        @android.support.annotation.StringRes
        public static final int comm_inven_ins =
                2131231116;

        @android.support.annotation.StringRes
        public static final int comm_inven_ins_order =
                2131231117;

        @android.support.annotation.StringRes
        public static final int comm_li_inv =
                2131231118;

        @android.support.annotation.StringRes
        public static final int comm_li_inv_no =
                2131231119;

        @android.support.annotation.StringRes
        public static final int comm_li_price =
                2131231120;

        @android.support.annotation.StringRes
        public static final int comm_management =
                2131231121;

        @android.support.annotation.StringRes
        public static final int comm_memos =
                2131231122;

        @android.support.annotation.StringRes
        public static final int comm_memos_edit =
                2131231123;

        @android.support.annotation.StringRes
        public static final int comm_min_inventory_notice_null =
                2131231124;

        @android.support.annotation.StringRes
        public static final int comm_modify_sellout =
                2131231125;

        @android.support.annotation.StringRes
        public static final int comm_multi_add =
                2131231126;

        @android.support.annotation.StringRes
        public static final int comm_multi_addprice =
                2131231127;

        @android.support.annotation.StringRes
        public static final int comm_multi_addunit =
                2131231128;

        @android.support.annotation.StringRes
        public static final int comm_multi_price =
                2131231129;

        @android.support.annotation.StringRes
        public static final int comm_multi_price_manage =
                2131231130;

        @android.support.annotation.StringRes
        public static final int comm_multi_speci =
                2131231131;

        @android.support.annotation.StringRes
        public static final int comm_multi_speci_manage =
                2131231132;

        @android.support.annotation.StringRes
        public static final int comm_multi_unit =
                2131231133;

        @android.support.annotation.StringRes
        public static final int comm_multi_unit_manage =
                2131231134;

        @android.support.annotation.StringRes
        public static final int comm_multi_upunit =
                2131231135;

        @android.support.annotation.StringRes
        public static final int comm_name =
                2131231136;

        @android.support.annotation.StringRes
        public static final int comm_name_amount =
                2131231137;

        @android.support.annotation.StringRes
        public static final int comm_name_exits =
                2131231138;

        @android.support.annotation.StringRes
        public static final int comm_name_null =
                2131231139;

        @android.support.annotation.StringRes
        public static final int comm_name_ref =
                2131231140;

        @android.support.annotation.StringRes
        public static final int comm_need =
                2131231141;

        @android.support.annotation.StringRes
        public static final int comm_points_management_null =
                2131231142;

        @android.support.annotation.StringRes
        public static final int comm_points_null =
                2131231143;

        @android.support.annotation.StringRes
        public static final int comm_price =
                2131231144;

        @android.support.annotation.StringRes
        public static final int comm_price_null =
                2131231145;

        @android.support.annotation.StringRes
        public static final int comm_price_vip =
                2131231146;

        @android.support.annotation.StringRes
        public static final int comm_pricefication =
                2131231147;

        @android.support.annotation.StringRes
        public static final int comm_pro_unsell =
                2131231148;

        @android.support.annotation.StringRes
        public static final int comm_product_detaile =
                2131231149;

        @android.support.annotation.StringRes
        public static final int comm_qr_code =
                2131231150;

        @android.support.annotation.StringRes
        public static final int comm_recomm =
                2131231151;

        @android.support.annotation.StringRes
        public static final int comm_recomm_comm =
                2131231152;

        @android.support.annotation.StringRes
        public static final int comm_recomm_grade =
                2131231153;

        @android.support.annotation.StringRes
        public static final int comm_recomm_sell_out_sure =
                2131231154;

        @android.support.annotation.StringRes
        public static final int comm_retail_price =
                2131231155;

        @android.support.annotation.StringRes
        public static final int comm_sales =
                2131231156;

        @android.support.annotation.StringRes
        public static final int comm_select_price =
                2131231157;

        @android.support.annotation.StringRes
        public static final int comm_select_speci =
                2131231158;

        @android.support.annotation.StringRes
        public static final int comm_select_unit =
                2131231159;

        @android.support.annotation.StringRes
        public static final int comm_sell =
                2131231160;

        @android.support.annotation.StringRes
        public static final int comm_sell_out =
                2131231161;

        @android.support.annotation.StringRes
        public static final int comm_sell_out_num =
                2131231162;

        @android.support.annotation.StringRes
        public static final int comm_sell_out_sure =
                2131231163;

        @android.support.annotation.StringRes
        public static final int comm_sellout_num =
                2131231164;

        @android.support.annotation.StringRes
        public static final int comm_sellout_num_has =
                2131231165;

        @android.support.annotation.StringRes
        public static final int comm_sellout_num_no_colon =
                2131231166;

        @android.support.annotation.StringRes
        public static final int comm_speci =
                2131231167;

        @android.support.annotation.StringRes
        public static final int comm_speci_def =
                2131231168;

        @android.support.annotation.StringRes
        public static final int comm_specification =
                2131231169;

        @android.support.annotation.StringRes
        public static final int comm_specification_unit =
                2131231170;

        @android.support.annotation.StringRes
        public static final int comm_statistics =
                2131231171;

        @android.support.annotation.StringRes
        public static final int comm_status =
                2131231172;

        @android.support.annotation.StringRes
        public static final int comm_status_un =
                2131231173;

        @android.support.annotation.StringRes
        public static final int comm_stock =
                2131231174;

        @android.support.annotation.StringRes
        public static final int comm_stock_out =
                2131231175;

        @android.support.annotation.StringRes
        public static final int comm_subca =
                2131231176;

        @android.support.annotation.StringRes
        public static final int comm_subca_noshow =
                2131231177;

        @android.support.annotation.StringRes
        public static final int comm_subca_show =
                2131231178;

        @android.support.annotation.StringRes
        public static final int comm_total_num =
                2131231179;

        @android.support.annotation.StringRes
        public static final int comm_total_price =
                2131231180;

        @android.support.annotation.StringRes
        public static final int comm_total_sell_out_num =
                2131231181;

        @android.support.annotation.StringRes
        public static final int comm_uni_price =
                2131231182;

        @android.support.annotation.StringRes
        public static final int comm_uni_price_up =
                2131231183;

        @android.support.annotation.StringRes
        public static final int comm_unit =
                2131231184;

        @android.support.annotation.StringRes
        public static final int comm_unitfication =
                2131231185;

        @android.support.annotation.StringRes
        public static final int comm_wei =
                2131231186;

        @android.support.annotation.StringRes
        public static final int commidity_service =
                2131231187;

        @android.support.annotation.StringRes
        public static final int commint =
                2131231188;

        @android.support.annotation.StringRes
        public static final int commis =
                2131231189;

        @android.support.annotation.StringRes
        public static final int commision_amount =
                2131231190;

        @android.support.annotation.StringRes
        public static final int commision_ref =
                2131231191;

        @android.support.annotation.StringRes
        public static final int commission =
                2131231192;

        @android.support.annotation.StringRes
        public static final int commissionAmount =
                2131231193;

        @android.support.annotation.StringRes
        public static final int commissionEmoloy =
                2131231194;

        @android.support.annotation.StringRes
        public static final int commissionEmoloy_order =
                2131231195;

        @android.support.annotation.StringRes
        public static final int commissionRatio =
                2131231196;

        @android.support.annotation.StringRes
        public static final int commit =
                2131231197;

        @android.support.annotation.StringRes
        public static final int commitMsg =
                2131231198;

        @android.support.annotation.StringRes
        public static final int commodity =
                2131231199;

        @android.support.annotation.StringRes
        public static final int commodityAmount =
                2131231200;

        @android.support.annotation.StringRes
        public static final int commodityAuthorization =
                2131231201;

        @android.support.annotation.StringRes
        public static final int commodityCount =
                2131231202;

        @android.support.annotation.StringRes
        public static final int commodityMemo =
                2131231203;

        @android.support.annotation.StringRes
        public static final int commodityName =
                2131231204;

        @android.support.annotation.StringRes
        public static final int commodityNotNull =
                2131231205;

        @android.support.annotation.StringRes
        public static final int commodityNumError =
                2131231206;

        @android.support.annotation.StringRes
        public static final int commodityNumNotNull =
                2131231207;

        @android.support.annotation.StringRes
        public static final int commodityNumNotZreo =
                2131231208;

        @android.support.annotation.StringRes
        public static final int commodityPrice =
                2131231209;

        @android.support.annotation.StringRes
        public static final int commodityPriceNotNull =
                2131231210;

        @android.support.annotation.StringRes
        public static final int commodity_add =
                2131231211;

        @android.support.annotation.StringRes
        public static final int commodity_all =
                2131231212;

        @android.support.annotation.StringRes
        public static final int commodity_burdening_function =
                2131231213;

        @android.support.annotation.StringRes
        public static final int commodity_detaile =
                2131231214;

        @android.support.annotation.StringRes
        public static final int commodity_dis =
                2131231215;

        @android.support.annotation.StringRes
        public static final int commodity_finish_time =
                2131231216;

        @android.support.annotation.StringRes
        public static final int commodity_function =
                2131231217;

        @android.support.annotation.StringRes
        public static final int commodity_functional =
                2131231218;

        @android.support.annotation.StringRes
        public static final int commodity_hist =
                2131231219;

        @android.support.annotation.StringRes
        public static final int commodity_inventory =
                2131231220;

        @android.support.annotation.StringRes
        public static final int commodity_is_incard =
                2131231221;

        @android.support.annotation.StringRes
        public static final int commodity_is_ingredient =
                2131231222;

        @android.support.annotation.StringRes
        public static final int commodity_list =
                2131231223;

        @android.support.annotation.StringRes
        public static final int commodity_manage =
                2131231224;

        @android.support.annotation.StringRes
        public static final int commodity_mb_all =
                2131231225;

        @android.support.annotation.StringRes
        public static final int commodity_nousefulpro =
                2131231226;

        @android.support.annotation.StringRes
        public static final int commodity_ref =
                2131231227;

        @android.support.annotation.StringRes
        public static final int commodity_sales =
                2131231228;

        @android.support.annotation.StringRes
        public static final int commodity_scence_del =
                2131231229;

        @android.support.annotation.StringRes
        public static final int commodity_search =
                2131231230;

        @android.support.annotation.StringRes
        public static final int commodity_sell =
                2131231231;

        @android.support.annotation.StringRes
        public static final int commodity_sell_out =
                2131231232;

        @android.support.annotation.StringRes
        public static final int commodity_set =
                2131231233;

        @android.support.annotation.StringRes
        public static final int commodity_type =
                2131231234;

        @android.support.annotation.StringRes
        public static final int commodity_update =
                2131231235;

        @android.support.annotation.StringRes
        public static final int commoditysData_null =
                2131231236;

        @android.support.annotation.StringRes
        public static final int commoditys_add =
                2131231237;

        @android.support.annotation.StringRes
        public static final int commoditys_null =
                2131231238;

        @android.support.annotation.StringRes
        public static final int companyQQ =
                2131231239;

        @android.support.annotation.StringRes
        public static final int companyTel =
                2131231240;

        @android.support.annotation.StringRes
        public static final int companyURL =
                2131231241;

        @android.support.annotation.StringRes
        public static final int companyURLKey =
                2131231242;

        @android.support.annotation.StringRes
        public static final int complete =
                2131231243;

        @android.support.annotation.StringRes
        public static final int confirm =
                2131231244;

        @android.support.annotation.StringRes
        public static final int connect =
                2131231245;

        @android.support.annotation.StringRes
        public static final int connectPrint =
                2131231246;

        @android.support.annotation.StringRes
        public static final int consume =
                2131231247;

        @android.support.annotation.StringRes
        public static final int consumeTime =
                2131231248;

        @android.support.annotation.StringRes
        public static final int consumeType =
                2131231249;

        @android.support.annotation.StringRes
        public static final int consume_authorize =
                2131231250;

        @android.support.annotation.StringRes
        public static final int consume_authorize_desc =
                2131231251;

        @android.support.annotation.StringRes
        public static final int consume_m =
                2131231252;

        @android.support.annotation.StringRes
        public static final int consume_point =
                2131231253;

        @android.support.annotation.StringRes
        public static final int consume_point_desc =
                2131231254;

        @android.support.annotation.StringRes
        public static final int consume_t =
                2131231255;

        @android.support.annotation.StringRes
        public static final int consumed =
                2131231256;

        @android.support.annotation.StringRes
        public static final int contactUs =
                2131231257;

        @android.support.annotation.StringRes
        public static final int contentPrinted =
                2131231258;

        @android.support.annotation.StringRes
        public static final int continueCash =
                2131231259;

        @android.support.annotation.StringRes
        public static final int cou =
                2131231260;

        @android.support.annotation.StringRes
        public static final int count =
                2131231261;

        @android.support.annotation.StringRes
        public static final int countsCard =
                2131231262;

        @android.support.annotation.StringRes
        public static final int countsFunction =
                2131231263;

        @android.support.annotation.StringRes
        public static final int coupon =
                2131231264;

        @android.support.annotation.StringRes
        public static final int coupon_num =
                2131231265;

        @android.support.annotation.StringRes
        public static final int couponsGiveFrom =
                2131231266;

        @android.support.annotation.StringRes
        public static final int couponsUseFrom =
                2131231267;

        @android.support.annotation.StringRes
        public static final int create_twodimensioncode =
                2131231268;

        @android.support.annotation.StringRes
        public static final int cropimage =
                2131231269;

        @android.support.annotation.StringRes
        public static final int curStock =
                2131231270;

        @android.support.annotation.StringRes
        public static final int currentStock =
                2131231271;

        @android.support.annotation.StringRes
        public static final int currentStockInPrice =
                2131231272;

        @android.support.annotation.StringRes
        public static final int currentStockRemovalPrice =
                2131231273;

        @android.support.annotation.StringRes
        public static final int currentWeek =
                2131231274;

        @android.support.annotation.StringRes
        public static final int current_month =
                2131231275;

        @android.support.annotation.StringRes
        public static final int current_quarter =
                2131231276;

        @android.support.annotation.StringRes
        public static final int customFeild =
                2131231277;

        @android.support.annotation.StringRes
        public static final int customer =
                2131231278;

        @android.support.annotation.StringRes
        public static final int dateError =
                2131231279;

        @android.support.annotation.StringRes
        public static final int dead =
                2131231280;

        @android.support.annotation.StringRes
        public static final int deadDate =
                2131231281;

        @android.support.annotation.StringRes
        public static final int deadLine =
                2131231282;

        @android.support.annotation.StringRes
        public static final int default_unit =
                2131231283;

        @android.support.annotation.StringRes
        public static final int defined =
                2131231284;

        @android.support.annotation.StringRes
        public static final int delHeader =
                2131231285;

        @android.support.annotation.StringRes
        public static final int del_member_card =
                2131231286;

        @android.support.annotation.StringRes
        public static final int del_member_coupon =
                2131231287;

        @android.support.annotation.StringRes
        public static final int del_success =
                2131231288;

        @android.support.annotation.StringRes
        public static final int del_sure =
                2131231289;

        @android.support.annotation.StringRes
        public static final int delete =
                2131231290;

        @android.support.annotation.StringRes
        public static final int deleteCategory =
                2131231291;

        @android.support.annotation.StringRes
        public static final int deleteOrder =
                2131231292;

        @android.support.annotation.StringRes
        public static final int deleteRole =
                2131231293;

        @android.support.annotation.StringRes
        public static final int deleteRoleError =
                2131231294;

        /**
         * The capital 'M' sorts before the lowercase 'a' in delete_all_scenes_delete, so this
         * entry leads the delete_ names despite the spelling that follows.
         */
        @android.support.annotation.StringRes
        public static final int delete_Merchandise_under_hot_food =
                2131231295;

        @android.support.annotation.StringRes
        public static final int delete_all_scenes_delete =
                2131231296;

        @android.support.annotation.StringRes
        public static final int delete_comm =
                2131231297;

        @android.support.annotation.StringRes
        public static final int delete_sure =
                2131231298;

        @android.support.annotation.StringRes
        public static final int demand_failed =
                2131231299;

        @android.support.annotation.StringRes
        public static final int demand_order =
                2131231300;

        @android.support.annotation.StringRes
        public static final int demand_success =
                2131231301;

        @android.support.annotation.StringRes
        public static final int describe =
                2131231302;

        @android.support.annotation.StringRes
        public static final int dialogNegativeButton =
                2131231303;

        @android.support.annotation.StringRes
        public static final int dialogPositiveButton =
                2131231304;

        @android.support.annotation.StringRes
        public static final int dicountDetail =
                2131231305;

        @android.support.annotation.StringRes
        public static final int dingdan_detaile =
                2131231306;

        @android.support.annotation.StringRes
        public static final int direction_loginname =
                2131231307;

        @android.support.annotation.StringRes
        public static final int direction_loginpassword =
                2131231308;

        @android.support.annotation.StringRes
        public static final int dis_amount =
                2131231309;

        @android.support.annotation.StringRes
        public static final int dis_final =
                2131231310;

        @android.support.annotation.StringRes
        public static final int discount =
                2131231311;

        @android.support.annotation.StringRes
        public static final int discountAmount =
                2131231312;

        @android.support.annotation.StringRes
        public static final int discountAmountError =
                2131231313;

        @android.support.annotation.StringRes
        public static final int discountAmountFrom =
                2131231314;

        @android.support.annotation.StringRes
        public static final int discountError =
                2131231315;

        @android.support.annotation.StringRes
        public static final int discountFunction =
                2131231316;

        @android.support.annotation.StringRes
        public static final int discountTotal =
                2131231317;

        @android.support.annotation.StringRes
        public static final int discount_c =
                2131231318;

        @android.support.annotation.StringRes
        public static final int discount_com =
                2131231319;

        @android.support.annotation.StringRes
        public static final int discount_warn =
                2131231320;

        @android.support.annotation.StringRes
        public static final int done =
                2131231321;

        @android.support.annotation.StringRes
        public static final int download =
                2131231322;

        @android.support.annotation.StringRes
        public static final int download_progress =
                2131231323;

        @android.support.annotation.StringRes
        public static final int download_success =
                2131231324;

        @android.support.annotation.StringRes
        public static final int draft =
                2131231325;

        @android.support.annotation.StringRes
        public static final int drawkey =
                2131231326;

        @android.support.annotation.StringRes
        public static final int drawkeyagain =
                2131231327;

        @android.support.annotation.StringRes
        public static final int drawkeynotsane =
                2131231328;

        @android.support.annotation.StringRes
        public static final int dx_mima =
                2131231329;

        @android.support.annotation.StringRes
        public static final int dynamic_passCodenull =
                2131231330;

        @android.support.annotation.StringRes
        public static final int dynamic_password =
                2131231331;

        @android.support.annotation.StringRes
        public static final int dynamic_password_errore =
                2131231332;

        @android.support.annotation.StringRes
        public static final int dynamic_password_null =
                2131231333;

        @android.support.annotation.StringRes
        public static final int dynamicpassword =
                2131231334;

        @android.support.annotation.StringRes
        public static final int edit =
                2131231335;

        @android.support.annotation.StringRes
        public static final int editCategoryDetail =
                2131231336;

        @android.support.annotation.StringRes
        public static final int editOrderMemo =
                2131231337;

        @android.support.annotation.StringRes
        public static final int editOrderRemark =
                2131231338;

        @android.support.annotation.StringRes
        public static final int editProductService =
                2131231339;

        @android.support.annotation.StringRes
        public static final int editRole =
                2131231340;

        @android.support.annotation.StringRes
        public static final int edit_comm_detail =
                2131231341;

        @android.support.annotation.StringRes
        public static final int edit_num =
                2131231342;

        @android.support.annotation.StringRes
        public static final int edit_remark =
                2131231343;

        @android.support.annotation.StringRes
        public static final int edit_secected_commodity =
                2131231344;

        @android.support.annotation.StringRes
        public static final int edition =
                2131231345;

        @android.support.annotation.StringRes
        public static final int editover =
                2131231346;

        @android.support.annotation.StringRes
        public static final int emoloy_has =
                2131231347;

        @android.support.annotation.StringRes
        public static final int employCommission =
                2131231348;

        @android.support.annotation.StringRes
        public static final int employCommission_functional =
                2131231349;

        @android.support.annotation.StringRes
        public static final int employManage =
                2131231350;

        @android.support.annotation.StringRes
        public static final int employ_activate =
                2131231351;

        @android.support.annotation.StringRes
        public static final int employ_add =
                2131231352;

        @android.support.annotation.StringRes
        public static final int employ_amount =
                2131231353;

        @android.support.annotation.StringRes
        public static final int employ_amount_num =
                2131231354;

        @android.support.annotation.StringRes
        public static final int employ_buy =
                2131231355;

        @android.support.annotation.StringRes
        public static final int employ_detaile =
                2131231356;

        @android.support.annotation.StringRes
        public static final int employ_explain =
                2131231357;

        @android.support.annotation.StringRes
        public static final int employ_leave =
                2131231358;

        @android.support.annotation.StringRes
        public static final int employ_nickname_null =
                2131231359;

        @android.support.annotation.StringRes
        public static final int employ_number =
                2131231360;

        @android.support.annotation.StringRes
        public static final int employ_on_job =
                2131231361;

        @android.support.annotation.StringRes
        public static final int employ_order =
                2131231362;

        @android.support.annotation.StringRes
        public static final int employ_order_type =
                2131231363;

        @android.support.annotation.StringRes
        public static final int employ_payment =
                2131231364;

        @android.support.annotation.StringRes
        public static final int employ_payment_type =
                2131231365;

        /**
         * This is the last entry and the highest value in the class, 2131231366. It is 352 steps
         * above the first value, 2131231014, which matches the 353 fields declared here.
         */
        @android.support.annotation.StringRes
        public static final int employ_protocol =
                2131231366;

    }
}
