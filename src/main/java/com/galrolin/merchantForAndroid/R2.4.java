package com.galrolin.merchantForAndroid;

/**
 * Every field here is a static final int with a constant initializer, so Java inlines the value
 * into each class that reads it. Changing a number here has no effect on classes compiled against
 * the old value until they are recompiled too.
 */
public final class R2 {

	/**
	 * Holds the ids of string resources. Each value in this class starts with 0x7f08, and no two
	 * fields share a value, so an id identifies exactly one entry. Because the fields are
	 * compile-time constants, they can appear in switch case labels and annotation attributes.
	 */
	public static final class string {
		/**
		 * Fields are listed by name in case-sensitive order, so capitalised names such as this one
		 * come before the lowercase ones. Listing order does not follow value order: this entry is
		 * 0x7f08002d, while the first lowercase entry below is 0x7f080000.
		 */
		public static final int EnjoyDiscountError=0x7f08002d;
		public static final int Search=0x7f08002e;
		/**
		 * The abc_ entries up to abc_toolbar_collapse_description run from 0x7f080000 to
		 * 0x7f080012 with no gaps. The names that follow them alphabetically continue the
		 * numbering only from 0x7f08002d onward.
		 */
		public static final int abc_action_bar_home_description=0x7f080000;
		public static final int abc_action_bar_home_description_format=0x7f080001;
		public static final int abc_action_bar_home_subtitle_description_format=0x7f080002;
		public static final int abc_action_bar_up_description=0x7f080003;
		public static final int abc_action_menu_overflow_description=0x7f080004;
		public static final int abc_action_mode_done=0x7f080005;
		public static final int abc_activity_chooser_view_see_all=0x7f080006;
		public static final int abc_activitychooserview_choose_application=0x7f080007;
		public static final int abc_capital_off=0x7f080008;
		public static final int abc_capital_on=0x7f080009;
		/**
		 * The font-family entries interrupt that run by value. They take 0x7f08002f through
		 * 0x7f08003a, after EnjoyDiscountError and Search, even though they sit among the abc_
		 * names here.
		 */
		public static final int abc_font_family_body_1_material=0x7f08002f;
		public static final int abc_font_family_body_2_material=0x7f080030;
		public static final int abc_font_family_button_material=0x7f080031;
		public static final int abc_font_family_caption_material=0x7f080032;
		public static final int abc_font_family_display_1_material=0x7f080033;
		public static final int abc_font_family_display_2_material=0x7f080034;
		public static final int abc_font_family_display_3_material=0x7f080035;
		public static final int abc_font_family_display_4_material=0x7f080036;
		public static final int abc_font_family_headline_material=0x7f080037;
		public static final int abc_font_family_menu_material=0x7f080038;
		public static final int abc_font_family_subhead_material=0x7f080039;
		public static final int abc_font_family_title_material=0x7f08003a;
		public static final int abc_search_hint=0x7f08000a;
		public static final int abc_searchview_description_clear=0x7f08000b;
		public static final int abc_searchview_description_query=0x7f08000c;
		public static final int abc_searchview_description_search=0x7f08000d;
		public static final int abc_searchview_description_submit=0x7f08000e;
		public static final int abc_searchview_description_voice=0x7f08000f;
		public static final int abc_shareactionprovider_share_with=0x7f080010;
		public static final int abc_shareactionprovider_share_with_application=0x7f080011;
		public static final int abc_toolbar_collapse_description=0x7f080012;
		public static final int about_us=0x7f08003b;
		public static final int aboutus=0x7f08003c;
		public static final int accept=0x7f08003d;
		public static final int account_balance=0x7f08003e;
		public static final int accountmanagement=0x7f08003f;
		public static final int accredit_apply=0x7f080040;
		public static final int accredit_refuse=0x7f080041;
		public static final int accredit_remove=0x7f080042;
		public static final int accredit_text=0x7f080043;
		public static final int accredit_waiting=0x7f080044;
		public static final int acountnull=0x7f080045;
		public static final int action_settings=0x7f080046;
		public static final int activate=0x7f080047;
		public static final int activated=0x7f080048;
		public static final int activity_deleted=0x7f080049;
		public static final int activity_detail=0x7f08004a;
		public static final int activity_name=0x7f08004b;
		public static final int add=0x7f08004c;
		public static final int addCard=0x7f08004d;
		public static final int addCategory=0x7f08004e;
		public static final int addCommodity=0x7f08004f;
		public static final int addCommodityAndService=0x7f080050;
		public static final int addCommodityCode=0x7f080051;
		public static final int addCounpon=0x7f080052;
		public static final int addMoreMemberInfo=0x7f080053;
		public static final int addNewCard=0x7f080054;
		public static final int addNewCommodity=0x7f080055;
		public static final int addNewMember=0x7f080056;
		public static final int addNewNeedStartTime=0x7f080057;
		public static final int addNewNeedVaildTime=0x7f080058;
		public static final int addNewNeedVerify=0x7f080059;
		public static final int addProducts=0x7f08005a;
		public static final int addRechargePackage=0x7f08005b;
		public static final int addRole=0x7f08005c;
		public static final int addStockIn=0x7f08005d;
		public static final int addStockInCate=0x7f08005e;
		public static final int addStockRemoval=0x7f08005f;
		public static final int addStockRemovalCate=0x7f080060;
		public static final int addStockRemovalcom=0x7f080061;
		public static final int addStockinCom=0x7f080062;
		public static final int addStocktaking=0x7f080063;
		public static final int addStocktakingWithCa=0x7f080064;
		public static final int addStocktakingWithNull=0x7f080065;
		public static final int addSuccess=0x7f080066;
		/**
		 * add_StockIn (0x7f080067) and addStockIn (0x7f08005d) differ only by an underscore and
		 * letter case, but they are separate ids. Swapping one for the other points at a different
		 * string. The same applies to add_StockRemoval and addStockRemoval.
		 */
		public static final int add_StockIn=0x7f080067;
		public static final int add_StockRemoval=0x7f080068;
		public static final int add_member=0x7f080069;
		public static final int add_remark=0x7f08006a;
		public static final int addedTempCommodity=0x7f08006b;
		public static final int adress=0x7f08006c;
		public static final int advanced_indate=0x7f08006d;
		public static final int agreement1=0x7f08006e;
		public static final int agreement2=0x7f08006f;
		public static final int agrement=0x7f080070;
		public static final int aihuiyuan=0x7f080071;
		public static final int aishangjia=0x7f080072;
		public static final int aishouyin=0x7f080073;
		public static final int all=0x7f080074;
		public static final int allGroups=0x7f080075;
		public static final int allSelector=0x7f080076;
		public static final int allTime=0x7f080077;
		public static final int all_images=0x7f080078;
		public static final int allocatingStockIn=0x7f080079;
		public static final int allocatingsStockRemoval=0x7f08007a;
		public static final int allow=0x7f08007b;
		public static final int allowArrears=0x7f08007c;
		public static final int allow_no=0x7f08007d;
		public static final int alone=0x7f08007e;
		public static final int amount=0x7f08007f;
		public static final int amountError=0x7f080080;
		public static final int amountwrong=0x7f080081;
		public static final int amountzero=0x7f080082;
		public static final int answer_no_same=0x7f080083;
		public static final int answer_question=0x7f080084;
		public static final int answer_question_weixin_cah=0x7f080085;
		public static final int answer_question_weixin_set=0x7f080086;
		public static final int answer_question_zhifubao_cah=0x7f080087;
		public static final int answer_question_zhifubao_set=0x7f080088;
		public static final int antibookeepingAuthorization=0x7f080089;
		public static final int app_name=0x7f08008a;
		public static final int app_no_new_update=0x7f08008b;
		public static final int appbar_scrolling_view_behavior=0x7f08008c;
		public static final int appeal=0x7f08008d;
		public static final int areYouSureAuth=0x7f08008e;
		public static final int areYouSureAuthAnt=0x7f08008f;
		public static final int areYouSureAuthRefund=0x7f080090;
		public static final int areYouSureAuthorization=0x7f080091;
		public static final int areYouSureClearAll=0x7f080092;
		public static final int areYouSureDelete=0x7f080093;
		public static final int areYouSureDeleteCommoditys=0x7f080094;
		public static final int areYouSureDeleteOrder=0x7f080095;
		public static final int areYouSureDone=0x7f080096;
		public static final int areYouSureUnMergeScene=0x7f080097;
		public static final int areYouSurenullify=0x7f080098;
		public static final int area=0x7f080099;
		public static final int arrear=0x7f08009a;
		public static final int arrears=0x7f08009b;
		/**
		 * arrearsAmount is 0x7f08009c and arrears_amount is 0x7f08009d, so these two are different
		 * resources despite the similar names. buyCard and buy_card are another such pair, as are
		 * cashAmount and cash_amount_now.
		 */
		public static final int arrearsAmount=0x7f08009c;
		public static final int arrears_amount=0x7f08009d;
		public static final int arrears_clear=0x7f08009e;
		public static final int arrears_desc=0x7f08009f;
		public static final int arrears_list=0x7f0800a0;
		public static final int arrears_total=0x7f0800a1;
		public static final int authCanceled=0x7f0800a2;
		public static final int authCode=0x7f0800a3;
		public static final int authHint=0x7f0800a4;
		public static final int authSuccess=0x7f0800a5;
		public static final int authorization=0x7f0800a6;
		public static final int authorization_info=0x7f0800a7;
		public static final int authorization_pay=0x7f0800a8;
		public static final int authorization_way=0x7f0800a9;
		public static final int auto_addorder=0x7f0800aa;
		public static final int auto_rest_points=0x7f0800ab;
		public static final int availableChange=0x7f0800ac;
		public static final int back=0x7f0800ad;
		public static final int balance=0x7f0800ae;
		public static final int balanceFunction=0x7f0800af;
		public static final int balance_change_notice=0x7f0800b0;
		public static final int ban=0x7f0800b1;
		public static final int beforegetmsgcode=0x7f0800b2;
		public static final int bindPcard=0x7f0800b3;
		public static final int bindPhoneNumber=0x7f0800b4;
		public static final int bindPhoneNumberDialogHint=0x7f0800b5;
		public static final int bindPhoneNumberError=0x7f0800b6;
		public static final int bindPhoneNumberHint=0x7f0800b7;
		public static final int bindPhoneNumberSuccess=0x7f0800b8;
		public static final int bind_member_card=0x7f0800b9;
		public static final int blank_line_nu=0x7f0800ba;
		public static final int bluetooth=0x7f0800bb;
		public static final int bluetoothUnConnect=0x7f0800bc;
		public static final int bottom_sheet_behavior=0x7f0800bd;
		public static final int branch_new=0x7f0800be;
		public static final int branch_new_warn=0x7f0800bf;
		public static final int branch_shop_cards=0x7f0800c0;
		public static final int branch_shop_com=0x7f0800c1;
		public static final int brevity_code=0x7f0800c2;
		public static final int brokerage=0x7f0800c3;
		public static final int burdening=0x7f0800c4;
		public static final int buy=0x7f0800c5;
		public static final int buyCard=0x7f0800c6;
		public static final int buyCardSuccess=0x7f0800c7;
		public static final int buy_card=0x7f0800c8;
		public static final int buycar_recharge=0x7f0800c9;
		/**
		 * cameraerror and camreerror are two distinct ids, 0x7f0800ca and 0x7f0800cb. A lookup
		 * must use the exact spelling the caller needs.
		 */
		public static final int cameraerror=0x7f0800ca;
		public static final int camreerror=0x7f0800cb;
		public static final int cancel=0x7f0800cc;
		public static final int cancelAuth=0x7f0800cd;
		public static final int cancel_login=0x7f0800ce;
		public static final int cannot_del_comm=0x7f0800cf;
		public static final int card=0x7f0800d0;
		public static final int cardAddSuccee=0x7f0800d1;
		public static final int cardBalance=0x7f0800d2;
		public static final int cardDeleteSuccee=0x7f0800d3;
		public static final int cardFunction=0x7f0800d4;
		public static final int cardInDiscount=0x7f0800d5;
		public static final int cardInDiscountHint=0x7f0800d6;
		public static final int cardOutDiscount=0x7f0800d7;
		public static final int cardOutDiscountHint=0x7f0800d8;
		public static final int cardPrice=0x7f0800d9;
		public static final int cardSet=0x7f0800da;
		public static final int cardStatus=0x7f0800db;
		/**
		 * Names are kept exactly as they stand, including cardUpdataSuccee and cardAddSuccee.
		 * Renaming a field breaks every reference to it, while its value stays the same.
		 */
		public static final int cardUpdataSuccee=0x7f0800dc;
		public static final int card_Membership_details=0x7f0800dd;
		public static final int card_addtime=0x7f0800de;
		public static final int card_coupon_ref=0x7f0800df;
		public static final int card_detaile=0x7f0800e0;
		public static final int card_detaile_edit=0x7f0800e1;
		public static final int card_hascomm=0x7f0800e2;
		public static final int card_package_detaile=0x7f0800e3;
		public static final int card_reward_change_ref=0x7f0800e4;
		public static final int card_reward_point_ref=0x7f0800e5;
		public static final int cash=0x7f0800e6;
		public static final int cashAmount=0x7f0800e7;
		public static final int cashAndHistory=0x7f0800e8;
		public static final int cashCardBalance=0x7f0800e9;
		public static final int cashCount=0x7f0800ea;
		public static final int cashCoupon=0x7f0800eb;
		public static final int cash_account=0x7f0800ec;
		public static final int cash_amount_now=0x7f0800ed;
		public static final int cash_amount_now_error=0x7f0800ee;
		public static final int cash_amount_null=0x7f0800ef;
		public static final int cash_amount_tooMuch=0x7f0800f0;
		public static final int cash_amount_zero=0x7f0800f1;
		public static final int cash_card=0x7f0800f2;
		public static final int cash_form=0x7f0800f3;
		public static final int cash_method=0x7f0800f4;
		public static final int cash_method_text_null=0x7f0800f5;
		public static final int cash_moling_dime=0x7f0800f6;
		public static final int cash_moling_points=0x7f0800f7;
		public static final int cash_moling_set=0x7f0800f8;
		public static final int cash_money=0x7f0800f9;
		public static final int cash_name=0x7f0800fa;
		public static final int cash_null=0x7f0800fb;
		public static final int cash_operation=0x7f0800fc;
		public static final int cash_qu=0x7f0800fd;
		public static final int cash_report=0x7f0800fe;
		public static final int cash_scence=0x7f0800ff;
		public static final int cash_show=0x7f080100;
		public static final int cash_situation=0x7f080101;
		public static final int cash_statisitc_form=0x7f080102;
		public static final int cash_statisitc_none=0x7f080103;
		public static final int cash_statisitc_open_null=0x7f080104;
		public static final int cash_statistics=0x7f080105;
		public static final int cash_success=0x7f080106;
		public static final int cashbar=0x7f080107;
		public static final int casherswrong=0x7f080108;
		public static final int cashier=0x7f080109;
		public static final int cashierStr=0x7f08010a;
		public static final int cashiers=0x7f08010b;
		public static final int cashno=0x7f08010c;
		public static final int cateName=0x7f08010d;
		public static final int cate_sort_num=0x7f08010e;
		public static final int categor_filter=0x7f08010f;
		public static final int category=0x7f080110;
		public static final int categoryAmount=0x7f080111;
		public static final int categoryCount=0x7f080112;
		public static final int category_hist=0x7f080113;
		public static final int category_manage=0x7f080114;
		public static final int certificate=0x7f080115;
		public static final int change=0x7f080116;
		public static final int changeFrom=0x7f080117;
		public static final int changeGet=0x7f080118;
		public static final int changeShopSetSuccess=0x7f080119;
		public static final int changeUse=0x7f08011a;
		public static final int changegesturekey=0x7f08011b;
		public static final int changepwdfailed=0x7f08011c;
		public static final int changepwdsuccessful=0x7f08011d;
		/**
		 * The values in this class increase by exactly one from abc_font_family_body_1_material
		 * onward, so their order here matches their order by value from that point on. Only the
		 * entries before that point are out of sequence.
		 */
		public static final int character_counter_pattern=0x7f08011e;
		public static final int charge=0x7f08011f;
		public static final int charge_recover=0x7f080120;
		public static final int charge_recover_sure=0x7f080121;
		public static final int chargeback=0x7f080122;
		public static final int chargeback_agin=0x7f080123;
		public static final int chargeback_all=0x7f080124;
		public static final int chargeback_anti=0x7f080125;
	}

	/**
	 * Holds the ids of style resources. Each value in this class starts with 0x7f0a, which keeps
	 * them apart from the string ids above. A string id passed where a style id is expected is
	 * therefore a different number and not a collision.
	 */
	public static final class style {
		/**
		 * Within this class, most values increase by one with each line, from 0x7f0a0163 up to
		 * 0x7f0a0196. The entries noted below are the exceptions, so neighbouring lines do not
		 * always hold neighbouring values.
		 */
		public static final int Widget_AppCompat_Light_ActivityChooserView=0x7f0a0163;
		public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x7f0a0164;
		public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x7f0a0165;
		public static final int Widget_AppCompat_Light_ListPopupWindow=0x7f0a0166;
		public static final int Widget_AppCompat_Light_ListView_DropDown=0x7f0a0167;
		public static final int Widget_AppCompat_Light_PopupMenu=0x7f0a0168;
		public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x7f0a0169;
		public static final int Widget_AppCompat_Light_SearchView=0x7f0a016a;
		public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x7f0a016b;
		public static final int Widget_AppCompat_ListMenuView=0x7f0a016c;
		public static final int Widget_AppCompat_ListPopupWindow=0x7f0a016d;
		public static final int Widget_AppCompat_ListView=0x7f0a016e;
		public static final int Widget_AppCompat_ListView_DropDown=0x7f0a016f;
		public static final int Widget_AppCompat_ListView_Menu=0x7f0a0170;
		/**
		 * NotificationActionContainer and NotificationActionText take 0x7f0a0092 and 0x7f0a0093,
		 * well below the surrounding run. Widget_Design_AppBarLayout takes 0x7f0a0094.
		 */
		public static final int Widget_AppCompat_NotificationActionContainer=0x7f0a0092;
		public static final int Widget_AppCompat_NotificationActionText=0x7f0a0093;
		public static final int Widget_AppCompat_PopupMenu=0x7f0a0171;
		public static final int Widget_AppCompat_PopupMenu_Overflow=0x7f0a0172;
		public static final int Widget_AppCompat_PopupWindow=0x7f0a0173;
		public static final int Widget_AppCompat_ProgressBar=0x7f0a0174;
		public static final int Widget_AppCompat_ProgressBar_Horizontal=0x7f0a0175;
		public static final int Widget_AppCompat_RatingBar=0x7f0a0176;
		public static final int Widget_AppCompat_RatingBar_Indicator=0x7f0a0177;
		public static final int Widget_AppCompat_RatingBar_Small=0x7f0a0178;
		public static final int Widget_AppCompat_SearchView=0x7f0a0179;
		public static final int Widget_AppCompat_SearchView_ActionBar=0x7f0a017a;
		public static final int Widget_AppCompat_SeekBar=0x7f0a017b;
		public static final int Widget_AppCompat_SeekBar_Discrete=0x7f0a017c;
		public static final int Widget_AppCompat_Spinner=0x7f0a017d;
		public static final int Widget_AppCompat_Spinner_DropDown=0x7f0a017e;
		public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x7f0a017f;
		public static final int Widget_AppCompat_Spinner_Underlined=0x7f0a0180;
		public static final int Widget_AppCompat_TextView_SpinnerItem=0x7f0a0181;
		public static final int Widget_AppCompat_Toolbar=0x7f0a0182;
		public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x7f0a0183;
		public static final int Widget_Design_AppBarLayout=0x7f0a0094;
		public static final int Widget_Design_BottomNavigationView=0x7f0a0184;
		public static final int Widget_Design_BottomSheet_Modal=0x7f0a0185;
		public static final int Widget_Design_CollapsingToolbar=0x7f0a0186;
		public static final int Widget_Design_CoordinatorLayout=0x7f0a0187;
		public static final int Widget_Design_FloatingActionButton=0x7f0a0188;
		public static final int Widget_Design_NavigationView=0x7f0a0189;
		public static final int Widget_Design_ScrimInsetsFrameLayout=0x7f0a018a;
		public static final int Widget_Design_Snackbar=0x7f0a018b;
		/**
		 * This entry is 0x7f0a0001, the lowest value in this class, although it appears late in
		 * name order. Code that compares style ids numerically must not assume they follow the
		 * names.
		 */
		public static final int Widget_Design_TabLayout=0x7f0a0001;
		public static final int Widget_Design_TextInputLayout=0x7f0a018c;
		/**
		 * From here on, names start with lowercase letters, so they come after all the Widget_
		 * names. Their values also continue straight from 0x7f0a018c, the value just before them.
		 */
		public static final int actionSheet_animation=0x7f0a018d;
		public static final int anim_popup_dir=0x7f0a018e;
		public static final int blue_text_style=0x7f0a018f;
		public static final int caclulator=0x7f0a0190;
		public static final int custom_dialog2=0x7f0a0191;
		public static final int gray_text_style=0x7f0a0192;
		public static final int hint_text_style=0x7f0a0193;
		public static final int normal_text_style=0x7f0a0194;
		public static final int pickerview_dialogAnim=0x7f0a0195;
		public static final int popupwindow_anim_style=0x7f0a0196;
	}

}
