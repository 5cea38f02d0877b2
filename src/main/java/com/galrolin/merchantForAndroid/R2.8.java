package com.galrolin.merchantForAndroid;

import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.StringRes;

/**
 * Every field here is public static final int with a literal value, so each is a compile-time
 * constant. That lets it appear where Java requires a constant, such as an annotation argument or
 * a switch case label. It also means the compiler copies the number into each class that reads it.
 * After a value here changes, every class that uses it must be recompiled, or it keeps the old
 * number. The class is final and holds only constants, so it cannot be subclassed and carries no
 * state.
 */
public final class R2 {

    public static final class string {


        /**
         * A number only finds the intended text if it equals the ID the resource build assigned to
         * that string. If a value is edited by hand to one no resource has, Resources.getString
         * throws Resources.NotFoundException. If it is edited to another string's ID, the lookup
         * silently returns the wrong text. The srl_ entries run one apart from 2131230748 to
         * 2131230764, which is seventeen fields.
         */
        @StringRes
        public static final int srl_component_falsify=2131230748;
        @StringRes
        public static final int srl_content_empty=2131230749;
        @StringRes
        public static final int srl_footer_failed=2131230750;
        @StringRes
        public static final int srl_footer_finish=2131230751;
        @StringRes
        public static final int srl_footer_loading=2131230752;
        @StringRes
        public static final int srl_footer_nothing=2131230753;
        @StringRes
        public static final int srl_footer_pulling=2131230754;
        @StringRes
        public static final int srl_footer_refreshing=2131230755;
        @StringRes
        public static final int srl_footer_release=2131230756;
        @StringRes
        public static final int srl_header_failed=2131230757;
        @StringRes
        public static final int srl_header_finish=2131230758;
        @StringRes
        public static final int srl_header_loading=2131230759;
        @StringRes
        public static final int srl_header_pulling=2131230760;
        @StringRes
        public static final int srl_header_refreshing=2131230761;
        @StringRes
        public static final int srl_header_release=2131230762;
        @StringRes
        public static final int srl_header_secondary=2131230763;
        @StringRes
        public static final int srl_header_update=2131230764;
        /**
         * This value, 2131230740, is lower than the srl_ run above it even though it is listed
         * after. The order of fields in the source has no effect on their values, so entries can
         * be regrouped freely as long as each number stays paired with its name.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow=2131230740;


        /**
         * From here down the values rise by exactly one per field in the order listed. The run
         * goes from 2131232420 at speci_name_null to 2131232708 at zhifubao: 2131232708 -
         * 2131232420 = 288, so there are 289 fields. A name inserted in the middle would need a
         * number outside this run, or every later value would have to shift with it.
         */
        @StringRes
        public static final int speci_name_null = 2131232420;
        @StringRes
        public static final int speci_null = 2131232421;
        @StringRes
        public static final int speci_up = 2131232422;
        @StringRes
        public static final int spending = 2131232423;
        @StringRes
        public static final int sponsors = 2131232424;
        @StringRes
        public static final int start = 2131232425;
        @StringRes
        public static final int startAndEndError = 2131232426;
        @StringRes
        public static final int startDate = 2131232427;
        @StringRes
        public static final int startLine = 2131232428;
        @StringRes
        public static final int startT = 2131232429;
        @StringRes
        public static final int stat_category_rank = 2131232430;
        @StringRes
        public static final int stat_category_sell = 2131232431;
        @StringRes
        public static final int stat_comm_inventory_amount = 2131232432;
        @StringRes
        public static final int stat_comm_inventory_count = 2131232433;
        @StringRes
        public static final int stat_comm_outIn_inventory_amount = 2131232434;
        @StringRes
        public static final int stat_comm_outIn_inventory_count = 2131232435;
        @StringRes
        public static final int stat_comm_refund = 2131232436;
        @StringRes
        public static final int stat_comm_refund_amount = 2131232437;
        @StringRes
        public static final int stat_comm_refund_count = 2131232438;
        @StringRes
        public static final int stat_comm_refund_times = 2131232439;
        @StringRes
        public static final int stat_comm_tack_stock = 2131232440;
        @StringRes
        public static final int stat_comm_tack_stock_in = 2131232441;
        @StringRes
        public static final int stat_comm_tack_stock_out = 2131232442;
        @StringRes
        public static final int stat_commo_receipt = 2131232443;
        @StringRes
        public static final int stat_commodity_outIn = 2131232444;
        @StringRes
        public static final int stat_commodity_putIn = 2131232445;
        @StringRes
        public static final int stat_commodity_sell = 2131232446;
        @StringRes
        public static final int stat_employee_commision_most = 2131232447;
        @StringRes
        public static final int stat_employee_money_most = 2131232448;
        @StringRes
        public static final int stat_employee_order_most = 2131232449;
        @StringRes
        public static final int stat_inventory_cost = 2131232450;
        @StringRes
        public static final int stat_member_commodity_fav = 2131232451;
        @StringRes
        public static final int stat_member_commodity_fav_amount = 2131232452;
        @StringRes
        public static final int stat_member_commodity_fav_count = 2131232453;
        @StringRes
        public static final int stat_member_consume = 2131232454;
        @StringRes
        public static final int stat_member_consume_counts = 2131232455;
        @StringRes
        public static final int stat_member_consume_rank = 2131232456;
        @StringRes
        public static final int stat_member_consume_value = 2131232457;
        @StringRes
        public static final int stat_member_count = 2131232458;
        @StringRes
        public static final int stat_member_count_active = 2131232459;
        @StringRes
        public static final int stat_member_count_new = 2131232460;
        @StringRes
        public static final int stat_member_count_total = 2131232461;
        @StringRes
        public static final int stat_member_num = 2131232462;
        @StringRes
        public static final int stat_member_oneday_consume = 2131232463;
        @StringRes
        public static final int stat_member_reward = 2131232464;
        @StringRes
        public static final int stat_member_reward_amount = 2131232465;
        @StringRes
        public static final int stat_member_reward_points = 2131232466;
        @StringRes
        public static final int stat_member_total = 2131232467;
        @StringRes
        public static final int stat_member_value = 2131232468;
        @StringRes
        public static final int stat_member_week = 2131232469;
        @StringRes
        public static final int stat_member_week_amount = 2131232470;
        @StringRes
        public static final int stat_member_week_count = 2131232471;
        @StringRes
        public static final int stat_trade_consume = 2131232472;
        @StringRes
        public static final int stat_trade_general = 2131232473;
        @StringRes
        public static final int stat_trade_margin = 2131232474;
        @StringRes
        public static final int stat_trade_operation = 2131232475;
        @StringRes
        public static final int statistic_analysis = 2131232476;
        @StringRes
        public static final int statistical_form = 2131232477;
        @StringRes
        public static final int statistics = 2131232478;
        @StringRes
        public static final int statistics_type = 2131232479;
        @StringRes
        public static final int stock = 2131232480;
        @StringRes
        public static final int stockBillsList = 2131232481;
        @StringRes
        public static final int stockBillsRemark = 2131232482;
        @StringRes
        public static final int stockBillsRemarkMessage = 2131232483;
        @StringRes
        public static final int stockBillsToatal = 2131232484;
        @StringRes
        public static final int stockBills_chooseCommodity = 2131232485;
        @StringRes
        public static final int stockBills_commmodity = 2131232486;
        @StringRes
        public static final int stockBills_count = 2131232487;
        @StringRes
        public static final int stockBills_detaile = 2131232488;
        @StringRes
        public static final int stockBills_refresh = 2131232489;
        @StringRes
        public static final int stockBills_total = 2131232490;
        @StringRes
        public static final int stockIn = 2131232491;
        @StringRes
        public static final int stockInCommodity = 2131232492;
        @StringRes
        public static final int stockInCount = 2131232493;
        @StringRes
        public static final int stockInDirection = 2131232494;
        @StringRes
        public static final int stockInDirectionName = 2131232495;
        @StringRes
        public static final int stockRemoval = 2131232496;
        @StringRes
        public static final int stockRemovalCommodity = 2131232497;
        @StringRes
        public static final int stockRemovalCount = 2131232498;
        @StringRes
        public static final int stockRemovalDirection = 2131232499;
        @StringRes
        public static final int stockRemovalDirectionName = 2131232500;
        @StringRes
        public static final int stockStatus = 2131232501;
        @StringRes
        public static final int stockType = 2131232502;
        @StringRes
        public static final int stock_man = 2131232503;
        @StringRes
        public static final int stock_manager = 2131232504;
        @StringRes
        public static final int stock_searchHint = 2131232505;
        @StringRes
        public static final int stockbills_type = 2131232506;
        @StringRes
        public static final int stockbills_type_add = 2131232507;
        @StringRes
        public static final int stockbills_type_addcome = 2131232508;
        @StringRes
        public static final int stockbills_type_manage = 2131232509;
        @StringRes
        public static final int stockbills_type_managecome = 2131232510;
        @StringRes
        public static final int stockbills_type_mane = 2131232511;
        @StringRes
        public static final int stockbills_type_select = 2131232512;
        @StringRes
        public static final int stockbills_type_selectcome = 2131232513;
        @StringRes
        public static final int stockbills_type_update = 2131232514;
        @StringRes
        public static final int stockbills_type_updatecome = 2131232515;
        @StringRes
        public static final int stockbills_typecome = 2131232516;
        @StringRes
        public static final int stocktaking = 2131232517;
        @StringRes
        public static final int stocktakingList = 2131232518;
        @StringRes
        public static final int stocktakingLost = 2131232519;
        @StringRes
        public static final int stocktakingMore = 2131232520;
        @StringRes
        public static final int stocktaking_commodity = 2131232521;
        @StringRes
        public static final int stocktaking_searchHint = 2131232522;
        @StringRes
        public static final int store = 2131232523;
        @StringRes
        public static final int storeLingAmount = 2131232524;
        @StringRes
        public static final int store_money = 2131232525;
        /**
         * Several names below differ only slightly, such as telnum_same and telnumsame, or
         * userhasexist and userhasexisted. Each still has its own value, so code must reference
         * the exact name whose text it wants.
         */
        @StringRes
        public static final int submit = 2131232526;
        @StringRes
        public static final int subsucess = 2131232527;
        @StringRes
        public static final int sugcontent = 2131232528;
        @StringRes
        public static final int suggestion = 2131232529;
        @StringRes
        public static final int sugnull = 2131232530;
        @StringRes
        public static final int sup_add = 2131232531;
        @StringRes
        public static final int sup_addr = 2131232532;
        @StringRes
        public static final int sup_addr_no = 2131232533;
        @StringRes
        public static final int sup_del = 2131232534;
        @StringRes
        public static final int sup_delivery_record = 2131232535;
        @StringRes
        public static final int sup_detaile = 2131232536;
        @StringRes
        public static final int sup_manage = 2131232537;
        @StringRes
        public static final int sup_memo = 2131232538;
        @StringRes
        public static final int sup_name = 2131232539;
        @StringRes
        public static final int sup_name_null = 2131232540;
        @StringRes
        public static final int sup_phone = 2131232541;
        @StringRes
        public static final int sup_phone_no = 2131232542;
        @StringRes
        public static final int sup_serve_count = 2131232543;
        @StringRes
        public static final int sup_stockbills = 2131232544;
        @StringRes
        public static final int sup_storage_record = 2131232545;
        @StringRes
        public static final int sup_total_price = 2131232546;
        @StringRes
        public static final int sup_update = 2131232547;
        @StringRes
        public static final int super_cards_sale = 2131232548;
        @StringRes
        public static final int super_cards_use = 2131232549;
        @StringRes
        public static final int supplier = 2131232550;
        @StringRes
        public static final int supplierName = 2131232551;
        @StringRes
        public static final int supplier_manager = 2131232552;
        @StringRes
        public static final int surplus_money = 2131232553;
        @StringRes
        public static final int survey = 2131232554;
        @StringRes
        public static final int switchover = 2131232555;
        @StringRes
        public static final int syn_complete = 2131232556;
        @StringRes
        public static final int syn_now = 2131232557;
        @StringRes
        public static final int syn_shop_false = 2131232558;
        @StringRes
        public static final int syn_shop_true = 2131232559;
        @StringRes
        public static final int syn_time = 2131232560;
        @StringRes
        public static final int synchronization_now = 2131232561;
        @StringRes
        public static final int synchronous_data = 2131232562;
        @StringRes
        public static final int sys = 2131232563;
        @StringRes
        public static final int sys_info = 2131232564;
        @StringRes
        public static final int sys_message = 2131232565;
        @StringRes
        public static final int system = 2131232566;
        @StringRes
        public static final int systemsetting = 2131232567;
        @StringRes
        public static final int take_effect_time = 2131232568;
        @StringRes
        public static final int take_word = 2131232569;
        @StringRes
        public static final int take_words = 2131232570;
        @StringRes
        public static final int telNum = 2131232571;
        @StringRes
        public static final int telephonenum = 2131232572;
        @StringRes
        public static final int telnull = 2131232573;
        @StringRes
        public static final int telnum2 = 2131232574;
        @StringRes
        public static final int telnum_same = 2131232575;
        @StringRes
        public static final int telnumerror = 2131232576;
        @StringRes
        public static final int telnumnotenough = 2131232577;
        @StringRes
        public static final int telnumsame = 2131232578;
        @StringRes
        public static final int temp = 2131232579;
        @StringRes
        public static final int tempCommodit = 2131232580;
        @StringRes
        public static final int tempSave = 2131232581;
        @StringRes
        public static final int thanks = 2131232582;
        @StringRes
        public static final int thirdReward = 2131232583;
        @StringRes
        public static final int time = 2131232584;
        @StringRes
        public static final int timesFunction = 2131232585;
        @StringRes
        public static final int tjnoexit = 2131232586;
        @StringRes
        public static final int toAdd = 2131232587;
        @StringRes
        public static final int toBalanceFunction = 2131232588;
        @StringRes
        public static final int toBeSure = 2131232589;
        @StringRes
        public static final int toBind = 2131232590;
        @StringRes
        public static final int toSelector = 2131232591;
        @StringRes
        public static final int toWeiXinModify = 2131232592;
        @StringRes
        public static final int to_computer = 2131232593;
        @StringRes
        public static final int today = 2131232594;
        @StringRes
        public static final int token_error = 2131232595;
        @StringRes
        public static final int total = 2131232596;
        @StringRes
        public static final int totalCount = 2131232597;
        @StringRes
        public static final int totalDisount = 2131232598;
        @StringRes
        public static final int totalIncome = 2131232599;
        @StringRes
        public static final int total_balance = 2131232600;
        @StringRes
        public static final int total_consume = 2131232601;
        @StringRes
        public static final int total_member = 2131232602;
        @StringRes
        public static final int total_num = 2131232603;
        @StringRes
        public static final int total_num_colon = 2131232604;
        @StringRes
        public static final int total_num_ref = 2131232605;
        @StringRes
        public static final int touxiang = 2131232606;
        @StringRes
        public static final int tra_cashier = 2131232607;
        @StringRes
        public static final int tra_change = 2131232608;
        @StringRes
        public static final int tra_member = 2131232609;
        @StringRes
        public static final int tra_order_memo = 2131232610;
        @StringRes
        public static final int tra_pay = 2131232611;
        @StringRes
        public static final int tra_pepole_num = 2131232612;
        @StringRes
        public static final int tra_real_price = 2131232613;
        @StringRes
        public static final int tra_record_memo = 2131232614;
        @StringRes
        public static final int tra_ref_time = 2131232615;
        @StringRes
        public static final int tra_scenes_name = 2131232616;
        @StringRes
        public static final int tra_time = 2131232617;
        @StringRes
        public static final int tradeCount = 2131232618;
        @StringRes
        public static final int trade_commission_emp = 2131232619;
        @StringRes
        public static final int trade_info = 2131232620;
        @StringRes
        public static final int trade_integra = 2131232621;
        @StringRes
        public static final int trade_money = 2131232622;
        @StringRes
        public static final int trade_order_time = 2131232623;
        @StringRes
        public static final int trade_record = 2131232624;
        @StringRes
        public static final int trade_remark = 2131232625;
        @StringRes
        public static final int trade_search = 2131232626;
        @StringRes
        public static final int trade_status = 2131232627;
        @StringRes
        public static final int trade_time = 2131232628;
        @StringRes
        public static final int trade_type = 2131232629;
        @StringRes
        public static final int trade_userinfo = 2131232630;
        @StringRes
        public static final int tradestatus = 2131232631;
        @StringRes
        public static final int ts = 2131232632;
        @StringRes
        public static final int turnoverAmount = 2131232633;
        @StringRes
        public static final int turnoverCount = 2131232634;
        @StringRes
        public static final int turnoverFrom = 2131232635;
        @StringRes
        public static final int type = 2131232636;
        @StringRes
        public static final int type_managecome = 2131232637;
        @StringRes
        public static final int unConnect = 2131232638;
        @StringRes
        public static final int unMergeScence = 2131232639;
        @StringRes
        public static final int un_order_number = 2131232640;
        @StringRes
        public static final int unableConnect = 2131232641;
        @StringRes
        public static final int unbind_member_card = 2131232642;
        @StringRes
        public static final int undone = 2131232643;
        @StringRes
        public static final int unit_conv = 2131232644;
        @StringRes
        public static final int unit_conv_form = 2131232645;
        @StringRes
        public static final int unit_conv_u = 2131232646;
        @StringRes
        public static final int unit_name_null = 2131232647;
        @StringRes
        public static final int unit_not_same = 2131232648;
        @StringRes
        public static final int unit_null = 2131232649;
        @StringRes
        public static final int unit_product_use = 2131232650;
        @StringRes
        public static final int unit_type = 2131232651;
        @StringRes
        public static final int upDateSuccess = 2131232652;
        @StringRes
        public static final int upd_member_info = 2131232653;
        @StringRes
        public static final int updata_remark = 2131232654;
        @StringRes
        public static final int update_force = 2131232655;
        @StringRes
        public static final int update_member_points = 2131232656;
        @StringRes
        public static final int updatefailed = 2131232657;
        @StringRes
        public static final int updatemessage = 2131232658;
        @StringRes
        public static final int updatemibao = 2131232659;
        @StringRes
        public static final int updatepassword = 2131232660;
        @StringRes
        public static final int updownloadSuccess = 2131232661;
        @StringRes
        public static final int uploadfailed = 2131232662;
        @StringRes
        public static final int uptime = 2131232663;
        @StringRes
        public static final int uptimeUpdate = 2131232664;
        @StringRes
        public static final int usbPrinter = 2131232665;
        @StringRes
        public static final int useBarPrinter = 2131232666;
        @StringRes
        public static final int useCardEnjoyDiscount = 2131232667;
        @StringRes
        public static final int usePoints = 2131232668;
        @StringRes
        public static final int use_change = 2131232669;
        @StringRes
        public static final int use_record = 2131232670;
        @StringRes
        public static final int useit = 2131232671;
        @StringRes
        public static final int user_detaile = 2131232672;
        @StringRes
        public static final int user_has_authorize = 2131232673;
        @StringRes
        public static final int userhasexist = 2131232674;
        @StringRes
        public static final int userhasexisted = 2131232675;
        @StringRes
        public static final int userhasregist = 2131232676;
        @StringRes
        public static final int userinfo = 2131232677;
        @StringRes
        public static final int usernamenull = 2131232678;
        @StringRes
        public static final int vacation_status = 2131232679;
        @StringRes
        public static final int veCodenull = 2131232680;
        @StringRes
        public static final int verify_method = 2131232681;
        @StringRes
        public static final int wait = 2131232682;
        @StringRes
        public static final int warnMergeScene = 2131232683;
        @StringRes
        public static final int weekCashRule = 2131232684;
        @StringRes
        public static final int wei = 2131232685;
        @StringRes
        public static final int weixin = 2131232686;
        @StringRes
        public static final int welcome_use_cloud = 2131232687;
        @StringRes
        public static final int whole_favorable = 2131232688;
        @StringRes
        public static final int wifiPrinter = 2131232689;
        @StringRes
        public static final int wifiunableConnect = 2131232690;
        @StringRes
        public static final int woman = 2131232691;
        @StringRes
        public static final int workAddress = 2131232692;
        @StringRes
        public static final int workCompany = 2131232693;
        @StringRes
        public static final int workTel = 2131232694;
        @StringRes
        public static final int wrongmessage = 2131232695;
        @StringRes
        public static final int wrongqrcode = 2131232696;
        @StringRes
        public static final int xianjinPay = 2131232697;
        @StringRes
        public static final int xianjing = 2131232698;
        @StringRes
        public static final int yestoday = 2131232699;
        @StringRes
        public static final int yingFuamount = 2131232700;
        @StringRes
        public static final int yingTuiAmount = 2131232701;
        @StringRes
        public static final int yinhangka = 2131232702;
        @StringRes
        public static final int zero_num_commodity_no_order_settle = 2131232703;
        @StringRes
        public static final int zh_ss = 2131232704;
        @StringRes
        public static final int zh_ss_m = 2131232705;
        @StringRes
        public static final int zhaoling_amount = 2131232706;
        @StringRes
        public static final int zhifu_type = 2131232707;
        @StringRes
        public static final int zhifubao = 2131232708;
    }

    /**
     * Menu
     */
    public static final class menu {
        @MenuRes
        public static final int main = 2131755008;

        @MenuRes
        public static final int my = 2131755009;
    }

    /**
     * Layout
     */
    public static final class layout {
        /**
         * The field named layout holds 2130969156, well above the run of the others. That run
         * begins at 2130968576 and rises by one per field through activity_add_commodity_service
         * at 2130968607: 2130968607 - 2130968576 = 31, so there are 32 fields, and this entry lies
         * 580 past the run's start. Its position at the top of the class does not tie it to that
         * run.
         */
        @LayoutRes
        public static final int layout = 2130969156;
        @LayoutRes
        public static final int abc_action_bar_title_item = 2130968576;
        @LayoutRes
        public static final int abc_action_bar_up_container = 2130968577;
        @LayoutRes
        public static final int abc_action_bar_view_list_nav_layout = 2130968578;
        @LayoutRes
        public static final int abc_action_menu_item_layout = 2130968579;
        @LayoutRes
        public static final int abc_action_menu_layout = 2130968580;
        @LayoutRes
        public static final int abc_action_mode_bar = 2130968581;
        @LayoutRes
        public static final int abc_action_mode_close_item_material = 2130968582;
        @LayoutRes
        public static final int abc_activity_chooser_view = 2130968583;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item = 2130968584;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 2130968585;
        @LayoutRes
        public static final int abc_alert_dialog_material = 2130968586;
        @LayoutRes
        public static final int abc_alert_dialog_title_material = 2130968587;
        @LayoutRes
        public static final int abc_dialog_title_material = 2130968588;
        @LayoutRes
        public static final int abc_expanded_menu_layout = 2130968589;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox = 2130968590;
        @LayoutRes
        public static final int abc_list_menu_item_icon = 2130968591;
        @LayoutRes
        public static final int abc_list_menu_item_layout = 2130968592;
        @LayoutRes
        public static final int abc_list_menu_item_radio = 2130968593;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout = 2130968594;
        @LayoutRes
        public static final int abc_popup_menu_item_layout = 2130968595;
        @LayoutRes
        public static final int abc_screen_content_include = 2130968596;
        @LayoutRes
        public static final int abc_screen_simple = 2130968597;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 2130968598;
        @LayoutRes
        public static final int abc_screen_toolbar = 2130968599;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 2130968600;
        @LayoutRes
        public static final int abc_search_view = 2130968601;
        @LayoutRes
        public static final int abc_select_dialog_material = 2130968602;
        /**
         * The activity_ entries continue the same one-step sequence, so activity_aboutus is
         * 2130968603, which is 27 past 2130968576. As with strings, a value no layout carries
         * makes inflation throw Resources.NotFoundException instead of returning null.
         */
        @LayoutRes
        public static final int activity_aboutus = 2130968603;
        @LayoutRes
        public static final int activity_account = 2130968604;
        @LayoutRes
        public static final int activity_accredit = 2130968605;
        @LayoutRes
        public static final int activity_add_commodity_item = 2130968606;
        @LayoutRes
        public static final int activity_add_commodity_service = 2130968607;


    }

}
