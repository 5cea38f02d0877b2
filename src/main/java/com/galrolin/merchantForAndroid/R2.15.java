package com.galrolin.merchantForAndroid;

import android.support.annotation.AnimRes;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Each field is a static final int with a literal value, so it is a compile-time constant. That
 * lets it serve as an annotation element or a switch case label. It also means javac copies the
 * number into every class that reads it, so changing a value here has no effect on classes already
 * compiled against it until they are rebuilt. Every value must equal the id the resource table
 * gives the same name at runtime. A mismatch loads a different resource of that type or throws
 * Resources.NotFoundException.
 */
public final class R2 {

    /**
     * An id packs package, type and entry as 0xPPTTEEEE. For example, abc_fade_in = 2131034112 =
     * 0x7F050000, which is package 0x7F, type 0x05, entry 0. The 65 anim ids run without gaps from
     * entry 0 up to top_out = 2131034176 = 0x7F050040, in the same order as the sorted names.
     * These values therefore hold only for exactly this set of anim names, and any change to the
     * set means updating them together.
     */
    public static final class anim {
        @AnimRes
        public static final int abc_fade_in = 2131034112;
        @AnimRes
        public static final int abc_fade_out = 2131034113;
        @AnimRes
        public static final int abc_grow_fade_in_from_bottom = 2131034114;
        @AnimRes
        public static final int abc_popup_enter = 2131034115;
        @AnimRes
        public static final int abc_popup_exit = 2131034116;
        @AnimRes
        public static final int abc_shrink_fade_out_from_bottom = 2131034117;
        @AnimRes
        public static final int abc_slide_in_bottom = 2131034118;
        @AnimRes
        public static final int abc_slide_in_top = 2131034119;
        @AnimRes
        public static final int abc_slide_out_bottom = 2131034120;
        @AnimRes
        public static final int abc_slide_out_top = 2131034121;
        @AnimRes
        public static final int actionsheet_in = 2131034122;
        @AnimRes
        public static final int actionsheet_out = 2131034123;
        @AnimRes
        public static final int anim_gallery_slide_in = 2131034124;
        @AnimRes
        public static final int anim_gallery_slide_out = 2131034125;
        @AnimRes
        public static final int bottom_in = 2131034126;
        @AnimRes
        public static final int bottom_out = 2131034127;
        @AnimRes
        public static final int dd_mask_in = 2131034128;
        @AnimRes
        public static final int dd_mask_out = 2131034129;
        @AnimRes
        public static final int dd_menu_in = 2131034130;
        @AnimRes
        public static final int dd_menu_out = 2131034131;
        @AnimRes
        public static final int design_bottom_sheet_slide_in = 2131034132;
        @AnimRes
        public static final int design_bottom_sheet_slide_out = 2131034133;
        @AnimRes
        public static final int design_fab_in = 2131034134;
        @AnimRes
        public static final int design_fab_out = 2131034135;
        @AnimRes
        public static final int design_snackbar_in = 2131034136;
        @AnimRes
        public static final int design_snackbar_out = 2131034137;
        @AnimRes
        public static final int enter_translate_anim = 2131034138;
        @AnimRes
        public static final int exit_translate_anim = 2131034139;
        @AnimRes
        public static final int fade_in = 2131034140;
        @AnimRes
        public static final int fade_out = 2131034141;
        @AnimRes
        public static final int hide_to_bottom = 2131034142;
        @AnimRes
        public static final int left_in = 2131034143;
        @AnimRes
        public static final int left_out = 2131034144;
        @AnimRes
        public static final int pickerview_dialog_scale_in = 2131034145;
        @AnimRes
        public static final int pickerview_dialog_scale_out = 2131034146;
        @AnimRes
        public static final int pickerview_slide_in_bottom = 2131034147;
        @AnimRes
        public static final int pickerview_slide_out_bottom = 2131034148;
        @AnimRes
        public static final int popupwindow_dismiss = 2131034149;
        @AnimRes
        public static final int popupwindow_enter = 2131034150;
        @AnimRes
        public static final int popupwindow_exit = 2131034151;
        @AnimRes
        public static final int popupwindow_more_dismiss = 2131034152;
        @AnimRes
        public static final int popupwindow_more_show = 2131034153;
        @AnimRes
        public static final int popupwindow_scene_dismiss = 2131034154;
        @AnimRes
        public static final int popupwindow_scene_show = 2131034155;
        @AnimRes
        public static final int popupwindow_show = 2131034156;
        @AnimRes
        public static final int reverse_anim = 2131034157;
        @AnimRes
        public static final int right_in = 2131034158;
        @AnimRes
        public static final int right_out = 2131034159;
        @AnimRes
        public static final int rotating = 2131034160;
        @AnimRes
        public static final int scale_in = 2131034161;
        @AnimRes
        public static final int scale_out = 2131034162;
        @AnimRes
        public static final int shake_cycle = 2131034163;
        @AnimRes
        public static final int shake_x = 2131034164;
        @AnimRes
        public static final int shake_y = 2131034165;
        @AnimRes
        public static final int show_from_bottom = 2131034166;
        @AnimRes
        public static final int slide_bottom_in = 2131034167;
        @AnimRes
        public static final int slide_bottom_out = 2131034168;
        @AnimRes
        public static final int slide_in_from_bottom = 2131034169;
        @AnimRes
        public static final int slide_in_from_top = 2131034170;
        @AnimRes
        public static final int slide_out_to_bottom = 2131034171;
        @AnimRes
        public static final int slide_out_to_top = 2131034172;
        @AnimRes
        public static final int spinner = 2131034173;
        @AnimRes
        public static final int spinner_white = 2131034174;
        @AnimRes
        public static final int top_in = 2131034175;
        @AnimRes
        public static final int top_out = 2131034176;
    }
    /**
     * Same layout with type 0x0E: cardFunctions = 2131623936 = 0x7F0E0000 through startTypes =
     * 0x7F0E0006, seven consecutive entries in name order.
     */
    public static final class array {
        @ArrayRes
        public static final int cardFunctions=2131623936;
        @ArrayRes
        public static final int categoryHeaders=2131623937;
        @ArrayRes
        public static final int couponEndTypes=2131623938;
        @ArrayRes
        public static final int couponFunctions=2131623939;
        @ArrayRes
        public static final int couponStartTypes=2131623940;
        @ArrayRes
        public static final int endTypes=2131623941;
        @ArrayRes
        public static final int startTypes=2131623942;
    }

    /**
     * Attr ids use type 0x01, e.g. qrcv_topOffset = 2130772438 = 0x7F0101D6, entry 470. Unlike the
     * anim and array ids, the attr ids listed here leave gaps and are not declared in id order.
     * Compare them only for equality; never assume a range, or that a neighbour's id is one apart.
     */
    public static final class attr {
        /**
         * The 31 qrcv_ attrs are the one run in this class where declaration order matches id
         * order: entries 470 to 500 with no gap, ending at qrcv_isOnlyDecodeScanBoxArea =
         * 2130772468.
         */
        @AttrRes
        public static final int qrcv_topOffset = 2130772438;
        @AttrRes
        public static final int qrcv_cornerSize = 2130772439;
        @AttrRes
        public static final int qrcv_cornerLength = 2130772440;
        @AttrRes
        public static final int qrcv_cornerColor = 2130772441;
        @AttrRes
        public static final int qrcv_rectWidth = 2130772442;
        @AttrRes
        public static final int qrcv_barcodeRectHeight = 2130772443;
        @AttrRes
        public static final int qrcv_maskColor = 2130772444;
        @AttrRes
        public static final int qrcv_scanLineSize = 2130772445;
        @AttrRes
        public static final int qrcv_scanLineColor = 2130772446;
        @AttrRes
        public static final int qrcv_scanLineMargin = 2130772447;
        @AttrRes
        public static final int qrcv_isShowDefaultScanLineDrawable = 2130772448;
        @AttrRes
        public static final int qrcv_customScanLineDrawable = 2130772449;
        @AttrRes
        public static final int qrcv_borderSize = 2130772450;
        @AttrRes
        public static final int qrcv_borderColor = 2130772451;
        @AttrRes
        public static final int qrcv_animTime = 2130772452;
        @AttrRes
        public static final int qrcv_isCenterVertical = 2130772453;
        @AttrRes
        public static final int qrcv_toolbarHeight = 2130772454;
        @AttrRes
        public static final int qrcv_isBarcode = 2130772455;
        @AttrRes
        public static final int qrcv_qrCodeTipText = 2130772456;
        @AttrRes
        public static final int qrcv_barCodeTipText = 2130772457;
        @AttrRes
        public static final int qrcv_tipTextSize = 2130772458;
        @AttrRes
        public static final int qrcv_tipTextColor = 2130772459;
        @AttrRes
        public static final int qrcv_isTipTextBelowRect = 2130772460;
        @AttrRes
        public static final int qrcv_tipTextMargin = 2130772461;
        @AttrRes
        public static final int qrcv_isShowTipTextAsSingleLine = 2130772462;
        @AttrRes
        public static final int qrcv_isShowTipBackground = 2130772463;
        @AttrRes
        public static final int qrcv_tipBackgroundColor = 2130772464;
        @AttrRes
        public static final int qrcv_isScanLineReverse = 2130772465;
        @AttrRes
        public static final int qrcv_isShowDefaultGridScanLineDrawable = 2130772466;
        @AttrRes
        public static final int qrcv_customGridScanLineDrawable = 2130772467;
        @AttrRes
        public static final int qrcv_isOnlyDecodeScanBoxArea = 2130772468;
        /**
         * From here the names are alphabetical but the ids are not: queryBackground = 2130772488
         * is declared before queryHint = 2130772479.
         */
        @AttrRes
        public static final int queryBackground = 2130772488;
        @AttrRes
        public static final int queryHint = 2130772479;
        @AttrRes
        public static final int radioButtonStyle = 2130772196;
        @AttrRes
        public static final int ratingBarStyle = 2130772197;
        @AttrRes
        public static final int ratingBarStyleIndicator = 2130772198;
        @AttrRes
        public static final int ratingBarStyleSmall = 2130772199;
        @AttrRes
        public static final int reverseLayout = 2130772473;
        @AttrRes
        public static final int rightPadding = 2130772028;
        @AttrRes
        public static final int rippleColor = 2130772286;
        /**
         * Sorted by id, the rv_ attrs run from rv_type at 2130772317 to rv_default_animator_open
         * at 2130772323, so their id order differs from the name order below.
         */
        @AttrRes
        public static final int rv_column = 2130772319;
        @AttrRes
        public static final int rv_default_animator_open = 2130772323;
        @AttrRes
        public static final int rv_divider_color = 2130772321;
        @AttrRes
        public static final int rv_divider_drawable = 2130772322;
        @AttrRes
        public static final int rv_divider_size = 2130772320;
        @AttrRes
        public static final int rv_orientation = 2130772318;
        @AttrRes
        public static final int rv_type = 2130772317;
        @AttrRes
        public static final int scrimAnimationDuration = 2130772231;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 2130772230;
        @AttrRes
        public static final int searchHintIcon = 2130772484;
        @AttrRes
        public static final int searchIcon = 2130772483;
        @AttrRes
        public static final int searchViewStyle = 2130772158;
        @AttrRes
        public static final int seekBarStyle = 2130772200;
        @AttrRes
        public static final int selectable = 2130772408;
        @AttrRes
        public static final int selectableItemBackground = 2130772142;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130772143;
        @AttrRes
        public static final int shhDropHeight = 2130772538;
        @AttrRes
        public static final int shhEnableFadeAnimation = 2130772539;
        @AttrRes
        public static final int shhLineWidth = 2130772537;
        @AttrRes
        public static final int shhText = 2130772536;
        @AttrRes
        public static final int showAsAction = 2130772338;
        @AttrRes
        public static final int showDividers = 2130772325;
        @AttrRes
        public static final int showText = 2130772552;
        @AttrRes
        public static final int showTitle = 2130772080;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130772078;
        @AttrRes
        public static final int sl_cornerRadius = 2130772497;
        @AttrRes
        public static final int sl_dx = 2130772500;
        @AttrRes
        public static final int sl_dy = 2130772501;
        @AttrRes
        public static final int sl_shadowColor = 2130772499;
        @AttrRes
        public static final int sl_shadowRadius = 2130772498;
        @AttrRes
        public static final int spanCount = 2130772472;
        @AttrRes
        public static final int spinBars = 2130772265;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130772137;
        @AttrRes
        public static final int spinnerStyle = 2130772201;
        @AttrRes
        public static final int splitTrack = 2130772551;
        @AttrRes
        public static final int src = 2130772029;
        @AttrRes
        public static final int srcCompat = 2130772086;
        @AttrRes
        public static final int srlAccentColor = 2130772030;
        @AttrRes
        public static final int srlAnimatingColor = 2130772206;
        @AttrRes
        public static final int srlClassicsSpinnerStyle = 2130772031;
        @AttrRes
        public static final int srlDisableContentWhenLoading = 2130772529;
        @AttrRes
        public static final int srlDisableContentWhenRefresh = 2130772528;
        @AttrRes
        public static final int srlDragRate = 2130772507;
        @AttrRes
        public static final int srlDrawableArrow = 2130772032;
        @AttrRes
        public static final int srlDrawableArrowSize = 2130772033;
        @AttrRes
        public static final int srlDrawableMarginRight = 2130772034;
        @AttrRes
        public static final int srlDrawableProgress = 2130772035;
        @AttrRes
        public static final int srlDrawableProgressSize = 2130772036;
        @AttrRes
        public static final int srlDrawableSize = 2130772037;
        @AttrRes
        public static final int srlEnableAutoLoadMore = 2130772517;
        @AttrRes
        public static final int srlEnableClipFooterWhenFixedBehind = 2130772526;
        @AttrRes
        public static final int srlEnableClipHeaderWhenFixedBehind = 2130772525;
        @AttrRes
        public static final int srlEnableFooterFollowWhenLoadFinished = 2130772524;
        @AttrRes
        public static final int srlEnableFooterTranslationContent = 2130772515;
        @AttrRes
        public static final int srlEnableHeaderTranslationContent = 2130772514;
        @AttrRes
        public static final int srlEnableHorizontalDrag = 2130772038;
        @AttrRes
        public static final int srlEnableLastTime = 2130772219;
        @AttrRes
        public static final int srlEnableLoadMore = 2130772513;
        @AttrRes
        public static final int srlEnableLoadMoreWhenContentNotFull = 2130772523;
        @AttrRes
        public static final int srlEnableNestedScrolling = 2130772520;
        @AttrRes
        public static final int srlEnableOverScrollBounce = 2130772518;
        @AttrRes
        public static final int srlEnableOverScrollDrag = 2130772527;
        @AttrRes
        public static final int srlEnablePreviewInEditMode = 2130772516;
        @AttrRes
        public static final int srlEnablePullToCloseTwoLevel = 2130772607;
        @AttrRes
        public static final int srlEnablePureScrollMode = 2130772519;
        @AttrRes
        public static final int srlEnableRefresh = 2130772512;
        @AttrRes
        public static final int srlEnableScrollContentWhenLoaded = 2130772521;
        @AttrRes
        public static final int srlEnableScrollContentWhenRefreshed = 2130772522;
        @AttrRes
        public static final int srlEnableTwoLevel = 2130772606;
        @AttrRes
        public static final int srlFinishDuration = 2130772039;
        @AttrRes
        public static final int srlFixedFooterViewId = 2130772531;
        @AttrRes
        public static final int srlFixedHeaderViewId = 2130772530;
        @AttrRes
        public static final int srlFloorDuration = 2130772605;
        @AttrRes
        public static final int srlFloorRage = 2130772603;
        @AttrRes
        public static final int srlFooterHeight = 2130772504;
        @AttrRes
        public static final int srlFooterInsetStart = 2130772506;
        @AttrRes
        public static final int srlFooterMaxDragRate = 2130772509;
        @AttrRes
        public static final int srlFooterTriggerRate = 2130772511;
        @AttrRes
        public static final int srlHeaderHeight = 2130772503;
        @AttrRes
        public static final int srlHeaderInsetStart = 2130772505;
        @AttrRes
        public static final int srlHeaderMaxDragRate = 2130772508;
        @AttrRes
        public static final int srlHeaderTriggerRate = 2130772510;
        @AttrRes
        public static final int srlMaxRage = 2130772602;
        @AttrRes
        public static final int srlNormalColor = 2130772207;
        @AttrRes
        public static final int srlPrimaryColor = 2130772040;
        @AttrRes
        public static final int srlReboundDuration = 2130772502;
        @AttrRes
        public static final int srlRefreshRage = 2130772604;
        @AttrRes
        public static final int srlTextSizeTime = 2130772041;
        @AttrRes
        public static final int srlTextSizeTitle = 2130772042;
        @AttrRes
        public static final int srlTextTimeMarginTop = 2130772218;
        @AttrRes
        public static final int stackFromEnd = 2130772474;
        @AttrRes
        public static final int state_above_anchor = 2130772401;
        @AttrRes
        public static final int state_collapsed = 2130772082;
        @AttrRes
        public static final int state_collapsible = 2130772083;
        @AttrRes
        public static final int statusBarBackground = 2130772241;
        @AttrRes
        public static final int statusBarScrim = 2130772228;
        @AttrRes
        public static final int subMenuArrow = 2130772343;
        @AttrRes
        public static final int submitBackground = 2130772489;
        @AttrRes
        public static final int subtitle = 2130772049;
        @AttrRes
        public static final int subtitleTextAppearance = 2130772586;
        @AttrRes
        public static final int subtitleTextColor = 2130772601;
        @AttrRes
        public static final int subtitleTextStyle = 2130772051;
        @AttrRes
        public static final int suggestionRowLayout = 2130772487;
        @AttrRes
        public static final int switchMinWidth = 2130772549;
        @AttrRes
        public static final int switchPadding = 2130772550;
        @AttrRes
        public static final int switchStyle = 2130772202;
        @AttrRes
        public static final int switchTextAppearance = 2130772548;
        @AttrRes
        public static final int tabBackground = 2130772556;
        @AttrRes
        public static final int tabContentStart = 2130772555;
        @AttrRes
        public static final int tabGravity = 2130772558;
        @AttrRes
        public static final int tabIndicatorColor = 2130772553;
        @AttrRes
        public static final int tabIndicatorHeight = 2130772554;
        @AttrRes
        public static final int tabMaxWidth = 2130772560;
        @AttrRes
        public static final int tabMinWidth = 2130772559;
        @AttrRes
        public static final int tabMode = 2130772557;
        @AttrRes
        public static final int tabPadding = 2130772568;
        @AttrRes
        public static final int tabPaddingBottom = 2130772567;
        @AttrRes
        public static final int tabPaddingEnd = 2130772566;
        @AttrRes
        public static final int tabPaddingStart = 2130772564;
        @AttrRes
        public static final int tabPaddingTop = 2130772565;
        @AttrRes
        public static final int tabSelectedTextColor = 2130772563;
        @AttrRes
        public static final int tabTextAppearance = 2130772561;
        @AttrRes
        public static final int tabTextColor = 2130772562;
        /**
         * Short names such as text, title, type, src and theme each have exactly one id here.
         * Every styleable in the app that declares an attr of that name reads it under this same
         * id.
         */
        @AttrRes
        public static final int text = 2130772043;
        @AttrRes
        public static final int textAllCaps = 2130772090;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130772129;
        @AttrRes
        public static final int textAppearanceListItem = 2130772166;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130772167;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130772131;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130772156;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130772155;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130772130;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130772186;
        @AttrRes
        public static final int textColorError = 2130772264;
        @AttrRes
        public static final int textColorSearchUrl = 2130772157;
        @AttrRes
        public static final int text_size = 2130772044;
        @AttrRes
        public static final int texts = 2130772492;
        @AttrRes
        public static final int thPrimaryColor = 2130772570;
        @AttrRes
        public static final int theme = 2130772610;
        @AttrRes
        public static final int thickness = 2130772271;
        @AttrRes
        public static final int thumbTextPadding = 2130772547;
        @AttrRes
        public static final int thumbTint = 2130772542;
        @AttrRes
        public static final int thumbTintMode = 2130772543;
        @AttrRes
        public static final int tickMark = 2130772087;
        @AttrRes
        public static final int tickMarkTint = 2130772088;
        @AttrRes
        public static final int tickMarkTintMode = 2130772089;
        @AttrRes
        public static final int title = 2130772045;
        @AttrRes
        public static final int titleCondensed = 2130772404;
        @AttrRes
        public static final int titleEnabled = 2130772234;
        @AttrRes
        public static final int titleMargin = 2130772587;
        @AttrRes
        public static final int titleMarginBottom = 2130772591;
        @AttrRes
        public static final int titleMarginEnd = 2130772589;
        @AttrRes
        public static final int titleMarginStart = 2130772588;
        @AttrRes
        public static final int titleMarginTop = 2130772590;
        @AttrRes
        public static final int titleMargins = 2130772592;
        @AttrRes
        public static final int titleTextAppearance = 2130772585;
        @AttrRes
        public static final int titleTextColor = 2130772600;
        @AttrRes
        public static final int titleTextStyle = 2130772050;
        @AttrRes
        public static final int toolbarId = 2130772229;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130772149;
        @AttrRes
        public static final int toolbarStyle = 2130772148;
        @AttrRes
        public static final int topViewHeight = 2130772534;
        @AttrRes
        public static final int topViewHeightOffset = 2130772535;
        @AttrRes
        public static final int track = 2130772544;
        @AttrRes
        public static final int trackTint = 2130772545;
        @AttrRes
        public static final int trackTintMode = 2130772546;
        @AttrRes
        public static final int type = 2130772046;
        @AttrRes
        public static final int useCompatPadding = 2130772290;
        @AttrRes
        public static final int verticalGap = 2130772496;
        @AttrRes
        public static final int voiceIcon = 2130772485;
        @AttrRes
        public static final int widgetLayout = 2130772413;
        @AttrRes
        public static final int windowActionBar = 2130772091;
        @AttrRes
        public static final int windowActionBarOverlay = 2130772093;
        @AttrRes
        public static final int windowActionModeOverlay = 2130772094;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130772098;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130772096;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130772095;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130772097;
        @AttrRes
        public static final int windowMinWidthMajor = 2130772099;
        @AttrRes
        public static final int windowMinWidthMinor = 2130772100;
        @AttrRes
        public static final int windowNoTitle = 2130772092;
        @AttrRes
        public static final int wshAccentColor = 2130772614;
        @AttrRes
        public static final int wshPrimaryColor = 2130772613;
        @AttrRes
        public static final int wshShadowColor = 2130772615;
        @AttrRes
        public static final int wshShadowRadius = 2130772616;
        /**
         * This trailing block sits outside the alphabetical order above. title_size and
         * title_color take adjacent ids, and the seven right_ attrs plus splite_mode run from
         * 2130772390 to 2130772397 without gaps.
         */
        @AttrRes
        public static final int title_size = 2130772381;
        @AttrRes
        public static final int title_color = 2130772382;
        @AttrRes
        public static final int right_src = 2130772390;
        @AttrRes
        public static final int right_text = 2130772391;
        @AttrRes
        public static final int right_text_size = 2130772392;
        @AttrRes
        public static final int right_image_margin_left = 2130772393;
        @AttrRes
        public static final int right_image_margin_right = 2130772394;
        @AttrRes
        public static final int right_text_margin_right = 2130772395;
        @AttrRes
        public static final int right_text_color = 2130772396;
        @AttrRes
        public static final int splite_mode = 2130772397;
        @AttrRes
        public static final int shouldDisableView = 2130772416;
        @AttrRes
        public static final int summary = 2130772411;
        @AttrRes
        public static final int summaryOn = 2130772417;
        @AttrRes
        public static final int summaryOff = 2130772418;
    }
}
