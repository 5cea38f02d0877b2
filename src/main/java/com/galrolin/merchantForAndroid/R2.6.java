package com.galrolin.merchantForAndroid;
import android.support.annotation.StringRes;

/**
 * Holds resource ids as public static final int fields with constant initializers. That makes each
 * one a compile-time constant, so it can appear where Java demands a constant: annotation
 * arguments and switch case labels. javac copies the value into every class that reads it, so a
 * class compiled against an old value keeps using it until it is recompiled.
 */
public final class R2 {

    /**
     * Grouping the ids under a nested class named string lets callers write R2.string.name, in the
     * same shape as the platform's R.string.name. Every field here is a string resource id, and
     * nothing of another resource type belongs in this class.
     */
    public static final class string {
        @StringRes
        public static final int employ_protocol_item=0x7f080287;
        @StringRes
        public static final int employ_role_null=0x7f080288;
        @StringRes
        public static final int employ_search=0x7f080289;
        @StringRes
        public static final int employ_status=0x7f08028a;
        @StringRes
        public static final int employ_update=0x7f08028b;
        @StringRes
        public static final int employ_vacation=0x7f08028c;
        @StringRes
        public static final int employe_tc_clear=0x7f08028d;
        @StringRes
        public static final int employee=0x7f08028e;
        @StringRes
        public static final int employee_add_success=0x7f08028f;
        @StringRes
        public static final int employee_dimission=0x7f080290;
        @StringRes
        public static final int employee_renew=0x7f080291;
        @StringRes
        public static final int employee_statistics=0x7f080292;
        @StringRes
        public static final int employee_vacation=0x7f080293;
        @StringRes
        public static final int empty=0x7f080294;
        @StringRes
        public static final int endT=0x7f080295;
        @StringRes
        public static final int enjoyBalance_Discount=0x7f080296;
        /**
         * enjoyDiscount and enjoy_discount are separate fields with separate ids, 0x0297 and
         * 0x0298. Swapping one for the other compiles cleanly but looks up a different string.
         */
        @StringRes
        public static final int enjoyDiscount=0x7f080297;
        /**
         * Differs from enjoyDiscount above only in spelling style. It holds its own id,
         * 0x7f080298.
         */
        @StringRes
        public static final int enjoy_discount=0x7f080298;
        @StringRes
        public static final int enjoy_price=0x7f080299;
        @StringRes
        public static final int enterPayCode=0x7f08029a;
        @StringRes
        public static final int enter_answer=0x7f08029b;
        @StringRes
        public static final int enter_comm_dis=0x7f08029c;
        @StringRes
        public static final int enter_for_notcashier=0x7f08029d;
        @StringRes
        public static final int enter_mobile=0x7f08029e;
        /**
         * Field names are Java identifiers that callers reference directly. Renaming one means
         * changing every reference to it, and changing only the value keeps every caller compiling
         * while they silently point at another entry.
         */
        @StringRes
        public static final int enter_noempty=0x7f08029f;
        @StringRes
        public static final int enter_please=0x7f0802a0;
        @StringRes
        public static final int enter_shop_address=0x7f0802a1;
        @StringRes
        public static final int enter_shop_describe=0x7f0802a2;
        @StringRes
        public static final int entermsgcode=0x7f0802a3;
        @StringRes
        public static final int exception=0x7f0802a4;
        @StringRes
        public static final int existsProduct=0x7f0802a5;
        @StringRes
        public static final int exit_sure=0x7f0802a6;
        @StringRes
        public static final int exitfaild=0x7f0802a7;
        @StringRes
        public static final int expendamount=0x7f0802a8;
        @StringRes
        public static final int experienceCoupon=0x7f0802a9;
        @StringRes
        public static final int expir_date=0x7f0802aa;
        @StringRes
        public static final int expir_date_null=0x7f0802ab;
        @StringRes
        public static final int expiration=0x7f0802ac;
        @StringRes
        public static final int export_finish=0x7f0802ad;
        @StringRes
        public static final int export_form=0x7f0802ae;
        @StringRes
        public static final int export_now=0x7f0802af;
        @StringRes
        public static final int export_success=0x7f0802b0;
        /**
         * failde has its own id, 0x7f0802b1, and is not an alias of any other field in this class.
         */
        @StringRes
        public static final int failde=0x7f0802b1;
        @StringRes
        public static final int familyAddress=0x7f0802b2;
        @StringRes
        public static final int familyTel=0x7f0802b3;
        @StringRes
        public static final int favorable=0x7f0802b4;
        @StringRes
        public static final int file_managment=0x7f0802b5;
        @StringRes
        public static final int fill_expiration_date=0x7f0802b6;
        @StringRes
        public static final int fill_in_comm_remark=0x7f0802b7;
        @StringRes
        public static final int findPrinter=0x7f0802b8;
        @StringRes
        public static final int findcommoditysData_null=0x7f0802b9;
        @StringRes
        public static final int findpassword=0x7f0802ba;
        @StringRes
        public static final int finishStocktaking=0x7f0802bb;
        @StringRes
        public static final int fix_point=0x7f0802bc;
        @StringRes
        public static final int folder_image_count=0x7f0802bd;
        @StringRes
        public static final int forgetkeys=0x7f0802be;
        @StringRes
        public static final int form=0x7f0802bf;
        @StringRes
        public static final int fourthReward=0x7f0802c0;
        @StringRes
        public static final int gallery=0x7f0802c1;

        /**
         * These seven ids sit at entries 0x0015 to 0x001b, which is 21 to 27, well below the
         * neighbouring 0x02xx values. Declaration order has no effect on the values, and lookups
         * go by the number alone. Keep them out of the ascending run rather than "correcting" them
         * to follow gallery.
         */
        @StringRes
        public static final int fgh_mask_bottom = 0x7f080015;

        @StringRes
        public static final int fgh_mask_top_pull = 0x7f080016;

        @StringRes
        public static final int fgh_mask_top_release = 0x7f080017;

        /**
         * This block runs in unbroken steps of one. fgh_mask_top_release is 0x7f080017, and
         * fgh_text_game_over is the next entry, 0x7f080018.
         */
        @StringRes
        public static final int fgh_text_game_over = 0x7f080018;
        @StringRes
        public static final int fgh_text_loading = 0x7f080019;
        @StringRes
        public static final int fgh_text_loading_failed = 0x7f08001a;
        @StringRes
        public static final int fgh_text_loading_finish = 0x7f08001b;

        /**
         * The ascending run picks up here exactly where it stopped. gallery is entry 0x02c1 (705)
         * and gatheringAmount is 0x02c2 (706), so the fgh block leaves no gap in this sequence.
         */
        @StringRes
        public static final int gatheringAmount=0x7f0802c2;
        @StringRes
        public static final int gd_count=0x7f0802c3;
        @StringRes
        public static final int gesturekey=0x7f0802c4;
        @StringRes
        public static final int getConfigFailed=0x7f0802c5;
        /**
         * getMessageFailde (0x02c6) and getmsgcodefailed (0x02c9) are separate entries. Code using
         * one does not reach the text of the other.
         */
        @StringRes
        public static final int getMessageFailde=0x7f0802c6;
        @StringRes
        public static final int get_points=0x7f0802c7;
        @StringRes
        public static final int getmsgcode=0x7f0802c8;
        @StringRes
        public static final int getmsgcodefailed=0x7f0802c9;
        @StringRes
        public static final int getmsgcodeouttimes=0x7f0802ca;
        @StringRes
        public static final int getquestionfaile=0x7f0802cb;
        @StringRes
        public static final int giveCoupon=0x7f0802cc;
        @StringRes
        public static final int giveNum=0x7f0802cd;
        @StringRes
        public static final int givePoints=0x7f0802ce;
        @StringRes
        public static final int give_m=0x7f0802cf;
        @StringRes
        public static final int givehuanyuan=0x7f0802d0;
        @StringRes
        public static final int given=0x7f0802d1;
        @StringRes
        public static final int gk_mobile=0x7f0802d2;
        @StringRes
        public static final int gkqr=0x7f0802d3;
        @StringRes
        public static final int go_submit=0x7f0802d4;
        @StringRes
        public static final int grantor=0x7f0802d5;
        @StringRes
        public static final int graph=0x7f0802d6;
        @StringRes
        public static final int gross=0x7f0802d7;
        @StringRes
        public static final int gross_rate=0x7f0802d8;
        @StringRes
        public static final int gross_total=0x7f0802d9;
        @StringRes
        public static final int grounding=0x7f0802da;
        @StringRes
        public static final int hand_favor=0x7f0802db;
        @StringRes
        public static final int handsignal=0x7f0802dc;
        @StringRes
        public static final int has_said=0x7f0802dd;
        @StringRes
        public static final int hasbatch_noexpiredate=0x7f0802de;
        @StringRes
        public static final int haversameregistinfo=0x7f0802df;
        @StringRes
        public static final int hello_world=0x7f0802e0;
        @StringRes
        public static final int hint_cash_amount=0x7f0802e1;
        @StringRes
        public static final int hint_inputAmount=0x7f0802e2;
        @StringRes
        public static final int hint_inputPhoneNumber=0x7f0802e3;
        @StringRes
        public static final int hint_remarks=0x7f0802e4;
        /**
         * If a value here is changed to an id the running package does not contain, a lookup such
         * as Resources.getString throws Resources.NotFoundException. If it is changed to another
         * valid string id, the lookup quietly returns that other text.
         */
        @StringRes
        public static final int history=0x7f0802e5;
        @StringRes
        public static final int hoursCashRule=0x7f0802e6;
        @StringRes
        public static final int idcard=0x7f0802e7;
        @StringRes
        public static final int idnum2=0x7f0802e8;
        @StringRes
        public static final int idnumsetjustonce=0x7f0802e9;
        @StringRes
        public static final int ifOpen_MemberReward=0x7f0802ea;
        @StringRes
        public static final int in_home_time=0x7f0802eb;
        @StringRes
        public static final int in_store_time=0x7f0802ec;
        @StringRes
        public static final int include_goods=0x7f0802ed;
        @StringRes
        public static final int include_weight_goods=0x7f0802ee;
        @StringRes
        public static final int incomeForm=0x7f0802ef;
        @StringRes
        public static final int ingre_name_exits=0x7f0802f0;
        @StringRes
        public static final int ingredient=0x7f0802f1;
        @StringRes
        public static final int ingredient_branch_hasstocks=0x7f0802f2;
        @StringRes
        public static final int ingredient_cannotuse=0x7f0802f3;
        @StringRes
        public static final int ingredient_hasstocks=0x7f0802f4;
        @StringRes
        public static final int ingredient_hist=0x7f0802f5;
        @StringRes
        public static final int ingredient_list=0x7f0802f6;
        @StringRes
        public static final int ingredient_manage=0x7f0802f7;
        @StringRes
        public static final int ingredient_nousefulpro=0x7f0802f8;
        @StringRes
        public static final int init_inven_add=0x7f0802f9;
        @StringRes
        public static final int initial_inventory=0x7f0802fa;
        @StringRes
        public static final int inner_type_exits=0x7f0802fb;
        @StringRes
        public static final int inputAuthCode=0x7f0802fc;
        @StringRes
        public static final int inputBalance=0x7f0802fd;
        @StringRes
        public static final int inputChangeError=0x7f0802fe;
        @StringRes
        public static final int inputCount=0x7f0802ff;
        @StringRes
        public static final int inputCustomFeild=0x7f080300;
        @StringRes
        public static final int inputDeadDate=0x7f080301;
        @StringRes
        public static final int inputDesc=0x7f080302;
        @StringRes
        public static final int inputDiscount=0x7f080303;
        @StringRes
        public static final int inputDynamicPassword=0x7f080304;
        @StringRes
        public static final int inputEnjoyDiscount=0x7f080305;
        @StringRes
        public static final int inputMemberPhoneNumber=0x7f080306;
        @StringRes
        public static final int inputName=0x7f080307;
        @StringRes
        public static final int inputNum=0x7f080308;
        @StringRes
        public static final int inputOpenCardAgoDead=0x7f080309;
        @StringRes
        public static final int inputOpenCardAgoStart=0x7f08030a;
        @StringRes
        public static final int inputOrderRemark=0x7f08030b;
        @StringRes
        public static final int inputPaymentError=0x7f08030c;
        @StringRes
        public static final int inputPaymentInsufficientError=0x7f08030d;
        @StringRes
        public static final int inputPrice=0x7f08030e;
        @StringRes
        public static final int inputShiJiRefund=0x7f08030f;
        @StringRes
        public static final int inputStartDate=0x7f080310;
        @StringRes
        public static final int input_number=0x7f080311;
        @StringRes
        public static final int input_real_num=0x7f080312;
        @StringRes
        public static final int input_shop_acreage=0x7f080313;
        @StringRes
        public static final int inputmemberid=0x7f080314;
        @StringRes
        public static final int inputpassword=0x7f080315;
        @StringRes
        public static final int inputpasswordagain=0x7f080316;
        @StringRes
        public static final int inputtelnum=0x7f080317;
        @StringRes
        public static final int inputverificationcode=0x7f080318;
        @StringRes
        public static final int inputverificationcode_tomuch=0x7f080319;
        @StringRes
        public static final int instrage_repetition=0x7f08031a;
        @StringRes
        public static final int introduce=0x7f08031b;
        @StringRes
        public static final int introduceNumber=0x7f08031c;
        @StringRes
        public static final int introducenomember=0x7f08031d;
        @StringRes
        public static final int introducenum=0x7f08031e;
        @StringRes
        public static final int inventory=0x7f08031f;
        @StringRes
        public static final int inventory_no=0x7f080320;
        @StringRes
        public static final int inventoty_num=0x7f080321;
        @StringRes
        public static final int inventoty_num_n=0x7f080322;
        @StringRes
        public static final int inverted=0x7f080323;
        @StringRes
        public static final int isChoosePrint=0x7f080324;
        @StringRes
        public static final int is_inventory=0x7f080325;
        @StringRes
        public static final int just=0x7f080326;
        @StringRes
        public static final int kucun_filter_sort=0x7f080327;
        @StringRes
        public static final int kucun_filter_title=0x7f080328;
        @StringRes
        public static final int kucun_invalid=0x7f080329;
        @StringRes
        public static final int kucun_little=0x7f08032a;
        @StringRes
        public static final int kucun_near_overdue=0x7f08032b;
        @StringRes
        public static final int kucun_overdue=0x7f08032c;
        @StringRes
        public static final int kucun_particulars_kucunprice=0x7f08032d;
        @StringRes
        public static final int kucun_particulars_name=0x7f08032e;
        @StringRes
        public static final int kucun_particulars_num=0x7f08032f;
        @StringRes
        public static final int kucun_particulars_rukuprice=0x7f080330;
        @StringRes
        public static final int kucun_particulars_scdate=0x7f080331;
        @StringRes
        public static final int kucun_particulars_sxdate=0x7f080332;
        @StringRes
        public static final int kucun_particulars_title=0x7f080333;
        @StringRes
        public static final int kucun_particulars_type=0x7f080334;
        @StringRes
        public static final int kucun_particulars_unitprice=0x7f080335;
        @StringRes
        public static final int kucun_particulars_variety=0x7f080336;
        @StringRes
        public static final int kucun_particulars_yary=0x7f080337;
        @StringRes
        public static final int kucun_search=0x7f080338;
        @StringRes
        public static final int kucun_son_shop=0x7f080339;
        @StringRes
        public static final int kucun_sort=0x7f08033a;
        @StringRes
        public static final int kucun_text_symbol=0x7f08033b;
        /**
         * kucun_title is entry 0x033c. The kucun_ family runs from 0x0327 to 0x033d without gaps.
         */
        @StringRes
        public static final int kucun_title=0x7f08033c;
        @StringRes
        public static final int kucun_total=0x7f08033d;
        @StringRes
        public static final int lastStockInPrice=0x7f08033e;
        @StringRes
        public static final int lastStockRemovalPrice=0x7f08033f;
        @StringRes
        public static final int lastWeek=0x7f080340;
        @StringRes
        public static final int last_month=0x7f080341;
        @StringRes
        public static final int last_quarter=0x7f080342;
        @StringRes
        public static final int leaveSugcontent=0x7f080343;
        @StringRes
        public static final int lingQian=0x7f080344;
        @StringRes
        public static final int load_fail=0x7f080345;
        @StringRes
        public static final int load_more=0x7f080346;
        @StringRes
        public static final int load_succeed=0x7f080347;
        @StringRes
        public static final int loadimgfailed=0x7f080348;
        @StringRes
        public static final int loading=0x7f080349;
        /**
         * The lockpattern and lockscreen ids run consecutively from 0x034a to 0x034f, six entries
         * with no gaps.
         */
        @StringRes
        public static final int lockpattern_error=0x7f08034a;
        @StringRes
        public static final int lockpattern_recording_incorrect_too_short=0x7f08034b;
        @StringRes
        public static final int lockscreen_access_pattern_cell_added=0x7f08034c;
        @StringRes
        public static final int lockscreen_access_pattern_cleared=0x7f08034d;
        @StringRes
        public static final int lockscreen_access_pattern_detected=0x7f08034e;
        @StringRes
        public static final int lockscreen_access_pattern_start=0x7f08034f;
        @StringRes
        public static final int log_out=0x7f080350;
        @StringRes
        public static final int login=0x7f080351;
        @StringRes
        public static final int login_password=0x7f080352;
        @StringRes
        public static final int login_sucess=0x7f080353;
        @StringRes
        public static final int loginnameerror=0x7f080354;
        @StringRes
        public static final int loginnamegs=0x7f080355;
        @StringRes
        public static final int loginothers=0x7f080356;
        @StringRes
        public static final int look_now=0x7f080357;
        @StringRes
        public static final int lose_efficacy=0x7f080358;
        @StringRes
        public static final int lose_efficacy_acquisition=0x7f080359;
        @StringRes
        public static final int lose_efficacy_purchase_card=0x7f08035a;
        @StringRes
        public static final int lose_efficacy_time=0x7f08035b;
        @StringRes
        public static final int lose_token=0x7f08035c;
        @StringRes
        public static final int lunarBir=0x7f08035d;
        @StringRes
        public static final int main=0x7f08035e;
        @StringRes
        public static final int main_shop_cards=0x7f08035f;
        @StringRes
        public static final int makesurenewpwd=0x7f080360;
        @StringRes
        public static final int man=0x7f080361;
        @StringRes
        public static final int manage_member=0x7f080362;
        @StringRes
        public static final int manageraccount=0x7f080363;
        @StringRes
        public static final int manual_moling=0x7f080364;
        @StringRes
        public static final int manual_moling_amount=0x7f080365;
        @StringRes
        public static final int manual_printer=0x7f080366;
        @StringRes
        public static final int manual_yingshou_amount=0x7f080367;
        @StringRes
        public static final int map_sure=0x7f080368;
        @StringRes
        public static final int market_activity=0x7f080369;
        @StringRes
        public static final int max_num=0x7f08036a;
        @StringRes
        public static final int meanwhile=0x7f08036b;
        @StringRes
        public static final int mem_id=0x7f08036c;
        @StringRes
        public static final int mem_level=0x7f08036d;
        @StringRes
        public static final int mem_ser=0x7f08036e;
        @StringRes
        public static final int mem_status=0x7f08036f;
        @StringRes
        public static final int mem_status_delete=0x7f080370;
        @StringRes
        public static final int mem_status_fro=0x7f080371;
        @StringRes
        public static final int mem_status_fro_if=0x7f080372;
        @StringRes
        public static final int mem_status_nor=0x7f080373;
        @StringRes
        public static final int mem_status_nor_bind=0x7f080374;
        @StringRes
        public static final int mem_status_nor_if=0x7f080375;
        @StringRes
        public static final int mem_status_recovery_if=0x7f080376;
        /**
         * member is entry 0x0377. The member_ and mem_ families that surround it each have their
         * own ids, and none of them shares a value with another field.
         */
        @StringRes
        public static final int member=0x7f080377;
        @StringRes
        public static final int memberDeleted=0x7f080378;
        @StringRes
        public static final int memberMemberCardSellFrom=0x7f080379;
        @StringRes
        public static final int memberMemberCardUseFrom=0x7f08037a;
        @StringRes
        public static final int memberNotExsit=0x7f08037b;
        @StringRes
        public static final int memberPhoto=0x7f08037c;
        @StringRes
        public static final int memberRatioFrom=0x7f08037d;
        @StringRes
        public static final int memberSearch=0x7f08037e;
        @StringRes
        public static final int member_account=0x7f08037f;
        @StringRes
        public static final int member_add=0x7f080380;
        @StringRes
        public static final int member_correlation=0x7f080381;
        @StringRes
        public static final int member_cou_choose=0x7f080382;
        @StringRes
        public static final int member_cou_name=0x7f080383;
        @StringRes
        public static final int member_cou_send=0x7f080384;
        @StringRes
        public static final int member_cou_send_zero=0x7f080385;
        @StringRes
        public static final int member_del=0x7f080386;
        @StringRes
        public static final int member_del_arrears=0x7f080387;
        @StringRes
        public static final int member_del_not=0x7f080388;
        @StringRes
        public static final int member_delete=0x7f080389;
        @StringRes
        public static final int member_details=0x7f08038a;
        @StringRes
        public static final int member_eidt=0x7f08038b;
        @StringRes
        public static final int member_favor=0x7f08038c;
        @StringRes
        public static final int member_freeze=0x7f08038d;
        @StringRes
        public static final int member_history=0x7f08038e;
        @StringRes
        public static final int member_live=0x7f08038f;
        @StringRes
        public static final int member_liveness=0x7f080390;
        @StringRes
        public static final int member_m=0x7f080391;
        @StringRes
        public static final int member_manage=0x7f080392;
        @StringRes
        public static final int member_managment=0x7f080393;
        @StringRes
        public static final int member_managment_delete=0x7f080394;
        @StringRes
        public static final int member_name=0x7f080395;
        @StringRes
        public static final int member_name_null=0x7f080396;
        @StringRes
        public static final int member_new=0x7f080397;
        @StringRes
        public static final int member_nickname=0x7f080398;
        @StringRes
        public static final int member_nor_not=0x7f080399;
        @StringRes
        public static final int member_quit=0x7f08039a;
        @StringRes
        public static final int member_rank=0x7f08039b;
        @StringRes
        public static final int member_recharge=0x7f08039c;
        @StringRes
        public static final int member_recommend_reward_set=0x7f08039d;
        @StringRes
        public static final int member_set=0x7f08039e;
        @StringRes
        public static final int member_sms_alert_set=0x7f08039f;
        @StringRes
        public static final int member_value=0x7f0803a0;
        @StringRes
        public static final int memberno=0x7f0803a1;
        @StringRes
        public static final int members_add_time=0x7f0803a2;
        @StringRes
        public static final int members_detaile=0x7f0803a3;
        @StringRes
        public static final int merchant=0x7f0803a4;
        /**
         * mergeScence (0x03a5) and mergeScenes (0x03a6) are distinct ids one entry apart. A search
         * for one name will not find uses of the other.
         */
        @StringRes
        public static final int mergeScence=0x7f0803a5;
        @StringRes
        public static final int mergeScenes=0x7f0803a6;
        @StringRes
        public static final int merged=0x7f0803a7;
        @StringRes
        public static final int message=0x7f0803a8;
        @StringRes
        public static final int message_in=0x7f0803a9;
        @StringRes
        public static final int mibao_ansewer_sameas_ts=0x7f0803aa;
        @StringRes
        public static final int mibao_cf=0x7f0803ab;
        @StringRes
        public static final int mibao_null=0x7f0803ac;
        @StringRes
        public static final int mibao_sz=0x7f0803ad;
        @StringRes
        public static final int mibao_sz_success=0x7f0803ae;
        @StringRes
        public static final int mibao_yz=0x7f0803af;
        @StringRes
        public static final int mibao_yz_faile=0x7f0803b0;
        @StringRes
        public static final int mibao_yzsb=0x7f0803b1;
        @StringRes
        public static final int min_inventory_notice=0x7f0803b2;
        @StringRes
        public static final int minimum_charge=0x7f0803b3;
        @StringRes
        public static final int minimum_charge_diff=0x7f0803b4;
        @StringRes
        public static final int minslater=0x7f0803b5;
        @StringRes
        public static final int mobile_nickname=0x7f0803b6;
        @StringRes
        public static final int mobile_nickname_pcardNum=0x7f0803b7;
        @StringRes
        public static final int mobile_update=0x7f0803b8;
        @StringRes
        public static final int modification_time=0x7f0803b9;
        @StringRes
        public static final int moling_amount=0x7f0803ba;
        @StringRes
        public static final int moling_favor=0x7f0803bb;
        @StringRes
        public static final int money=0x7f0803bc;
        @StringRes
        public static final int moneyAmount=0x7f0803bd;
        @StringRes
        public static final int money_not_enogfh=0x7f0803be;
        @StringRes
        public static final int more=0x7f0803bf;
        @StringRes
        public static final int moreMemberInfo=0x7f0803c0;
        @StringRes
        public static final int more_point=0x7f0803c1;
        @StringRes
        public static final int msgcodeerror=0x7f0803c2;
        @StringRes
        public static final int muchError=0x7f0803c3;
        @StringRes
        public static final int mul_speci=0x7f0803c4;
        @StringRes
        public static final int name_exits=0x7f0803c5;
        @StringRes
        public static final int near_overdue=0x7f0803c6;
        @StringRes
        public static final int needPhoto=0x7f0803c7;
        @StringRes
        public static final int neirong=0x7f0803c8;
        @StringRes
        public static final int nerverConnected=0x7f0803c9;
        /**
         * never_expire (0x03ca) and never_expires (0x03cb) are separate entries. Changing which
         * one a caller uses changes the string shown.
         */
        @StringRes
        public static final int never_expire=0x7f0803ca;
        @StringRes
        public static final int never_expires=0x7f0803cb;
        @StringRes
        public static final int never_mind=0x7f0803cc;
        @StringRes
        public static final int newUpdateAvailable=0x7f0803cd;
        @StringRes
        public static final int new_check=0x7f0803ce;
        @StringRes
        public static final int new_tel_set=0x7f0803cf;
        @StringRes
        public static final int newpwd=0x7f0803d0;
        @StringRes
        public static final int newtelnum=0x7f0803d1;
        @StringRes
        public static final int next=0x7f0803d2;
        @StringRes
        public static final int nicheng=0x7f0803d3;
        @StringRes
        public static final int nichengcodeerror=0x7f0803d4;
        @StringRes
        public static final int nickNameExist=0x7f0803d5;
        @StringRes
        public static final int nickname_or_mobile=0x7f0803d6;
        @StringRes
        public static final int nicknamelong=0x7f0803d7;
        @StringRes
        public static final int nicknamemtoast=0x7f0803d8;
        @StringRes
        public static final int nicknamemtoast_name=0x7f0803d9;
        @StringRes
        public static final int nikeNamenull=0x7f0803da;
        /**
         * no is a complete field name, entry 0x03db. Search for it as a whole word, because as a
         * substring it matches many other names in this class.
         */
        @StringRes
        public static final int no=0x7f0803db;
        @StringRes
        public static final int noCards=0x7f0803dc;
        @StringRes
        public static final int noCardsUse=0x7f0803dd;
        @StringRes
        public static final int noCommodity=0x7f0803de;
        @StringRes
        public static final int noCommodityCode=0x7f0803df;
        /**
         * This is the last entry of the ascending run. The run covers 0x0287 (647) to 0x03e0
         * (992), which is 346 consecutive ids. Together with the seven fgh entries, the class
         * holds 353 fields, and each value appears once.
         */
        @StringRes
        public static final int noData=0x7f0803e0;
    }
}
