package com.galrolin.merchantForAndroid;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Holds the app's Android resource IDs as compile-time constants. Every field is static final int
 * set from a literal, so Java copies the value into each class that reads it. That is also what
 * lets these fields appear in annotation arguments and switch case labels, where a plain field
 * would be rejected. The flip side is that changing a value here reaches only callers that are
 * recompiled; already compiled classes keep the old number.
 */
public final class R2 {

    /**
     * Android resource IDs have the layout 0xPPTTEEEE: PP is the package, with 0x7f for the app
     * itself, TT is the resource type and EEEE is the entry index within that type. Every
     * attribute here uses type 0x01. For example, 0x7f010008 splits into package 0x7f, type 0x01,
     * entry 0x0008.
     */
    public static final class attr {
        @AttrRes
        public static final int MaxValue = 0x7f010008;
        @AttrRes
        public static final int actionBarDivider = 0x7f010090;
        @AttrRes
        public static final int actionBarItemBackground = 0x7f010091;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7f01008a;
        @AttrRes
        public static final int actionBarSize = 0x7f01008f;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7f01008c;
        @AttrRes
        public static final int actionBarStyle = 0x7f01008b;
        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f010086;
        @AttrRes
        public static final int actionBarTabStyle = 0x7f010085;
        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f010087;
        @AttrRes
        public static final int actionBarTheme = 0x7f01008d;
        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f01008e;
        @AttrRes
        public static final int actionButtonStyle = 0x7f0100ab;
        @AttrRes
        public static final int actionDropDownStyle = 0x7f0100a7;
        @AttrRes
        public static final int actionLayout = 0x7f010173;
        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f010092;
        @AttrRes
        public static final int actionMenuTextColor = 0x7f010093;
        @AttrRes
        public static final int actionModeBackground = 0x7f010096;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f010095;
        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f010098;
        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f01009a;
        @AttrRes
        public static final int actionModeCutDrawable = 0x7f010099;
        @AttrRes
        public static final int actionModeFindDrawable = 0x7f01009e;
        @AttrRes
        public static final int actionModePasteDrawable = 0x7f01009b;
        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f0100a0;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f01009c;
        @AttrRes
        public static final int actionModeShareDrawable = 0x7f01009d;
        @AttrRes
        public static final int actionModeSplitBackground = 0x7f010097;
        @AttrRes
        public static final int actionModeStyle = 0x7f010094;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f01009f;
        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f010088;
        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f010089;
        @AttrRes
        public static final int actionProviderClass = 0x7f010175;
        @AttrRes
        public static final int actionViewClass = 0x7f010174;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7f0100b3;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f0100d7;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f0100d8;
        @AttrRes
        public static final int alertDialogStyle = 0x7f0100d6;
        @AttrRes
        public static final int alertDialogTheme = 0x7f0100d9;
        @AttrRes
        public static final int allowStacking = 0x7f0100f3;
        @AttrRes
        public static final int alpha = 0x7f01010d;
        @AttrRes
        public static final int alphabeticShortcut = 0x7f0101b5;
        @AttrRes
        public static final int arrowHeadLength = 0x7f01012c;
        @AttrRes
        public static final int arrowShaftLength = 0x7f01012d;
        @AttrRes
        public static final int aspect = 0x7f010125;
        @AttrRes
        public static final int aspectRatioX = 0x7f010120;
        @AttrRes
        public static final int aspectRatioY = 0x7f010121;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f0100de;
        @AttrRes
        public static final int background = 0x7f010056;
        @AttrRes
        public static final int backgroundSplit = 0x7f010058;
        @AttrRes
        public static final int backgroundStacked = 0x7f010057;
        @AttrRes
        public static final int backgroundTint = 0x7f010283;
        @AttrRes
        public static final int backgroundTintMode = 0x7f010284;
        @AttrRes
        public static final int barLength = 0x7f01012e;
        @AttrRes
        public static final int behavior_autoHide = 0x7f010143;
        @AttrRes
        public static final int behavior_hideable = 0x7f0100f1;
        @AttrRes
        public static final int behavior_overlapTop = 0x7f0101fc;
        @AttrRes
        public static final int behavior_peekHeight = 0x7f0100f0;
        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f0100f2;
        @AttrRes
        public static final int bmHeight = 0x7f01023d;
        @AttrRes
        public static final int bmWidth = 0x7f01023c;
        @AttrRes
        public static final int borderRadius = 0x7f010009;
        /**
         * borderWidth (0x7f010141), border_width (0x7f0100f8) and civ_border_width (0x7f0100f4)
         * are three separate attributes with separate IDs. Names are matched exactly, including
         * case and underscores, so reading one never yields the value set through another.
         */
        @AttrRes
        public static final int borderWidth = 0x7f010141;
        @AttrRes
        public static final int border_color = 0x7f0100f9;
        @AttrRes
        public static final int border_width = 0x7f0100f8;
        @AttrRes
        public static final int borderlessButtonStyle = 0x7f0100b0;
        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f010126;
        @AttrRes
        public static final int bottomSheetStyle = 0x7f010127;
        /**
         * The bubble_* attributes take entries 0x0000 to 0x0007, and MaxValue follows at 0x0008.
         * Fields are listed by name, not by ID, so a field's number cannot be inferred from its
         * neighbours in this list.
         */
        @AttrRes
        public static final int bubble_angle = 0x7f010004;
        @AttrRes
        public static final int bubble_arrowHeight = 0x7f010002;
        @AttrRes
        public static final int bubble_arrowLocation = 0x7f010005;
        @AttrRes
        public static final int bubble_arrowOffset = 0x7f010003;
        @AttrRes
        public static final int bubble_arrowTop = 0x7f010000;
        @AttrRes
        public static final int bubble_arrowWidth = 0x7f010001;
        @AttrRes
        public static final int bubble_showShadow = 0x7f010007;
        @AttrRes
        public static final int bubble_showText = 0x7f010006;
        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f0100ad;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f0100dc;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f0100dd;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f0100db;
        @AttrRes
        public static final int buttonBarStyle = 0x7f0100ac;
        @AttrRes
        public static final int buttonGravity = 0x7f010272;
        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f01006b;
        @AttrRes
        public static final int buttonStyle = 0x7f0100df;
        @AttrRes
        public static final int buttonStyleSmall = 0x7f0100e0;
        @AttrRes
        public static final int buttonTint = 0x7f01010e;
        @AttrRes
        public static final int buttonTintMode = 0x7f01010f;
        @AttrRes
        public static final int checkable = 0x7f0101b7;
        @AttrRes
        public static final int checkboxStyle = 0x7f0100e1;
        @AttrRes
        public static final int checkedBackground = 0x7f010145;
        @AttrRes
        public static final int checkedTextColor = 0x7f010146;
        @AttrRes
        public static final int checkedTextViewStyle = 0x7f0100e2;
        @AttrRes
        public static final int civ_border_color = 0x7f0100f5;
        @AttrRes
        public static final int civ_border_overlay = 0x7f0100f6;
        @AttrRes
        public static final int civ_border_width = 0x7f0100f4;
        @AttrRes
        public static final int civ_fill_color = 0x7f0100f7;
        @AttrRes
        public static final int closeIcon = 0x7f010201;
        @AttrRes
        public static final int closeItemLayout = 0x7f010068;
        @AttrRes
        public static final int collapseContentDescription = 0x7f010274;
        @AttrRes
        public static final int collapseIcon = 0x7f010273;
        @AttrRes
        public static final int collapsedTitleGravity = 0x7f010108;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f010102;
        @AttrRes
        public static final int color = 0x7f01000a;
        @AttrRes
        public static final int colorAccent = 0x7f0100ce;
        @AttrRes
        public static final int colorBackgroundFloating = 0x7f0100d5;
        @AttrRes
        public static final int colorButtonNormal = 0x7f0100d2;
        @AttrRes
        public static final int colorControlActivated = 0x7f0100d0;
        @AttrRes
        public static final int colorControlHighlight = 0x7f0100d1;
        /**
         * Each ID has to equal the one the resource table gives the same name. Lookups go by
         * number alone, so a mismatched value resolves to a different resource or fails with
         * Resources.NotFoundException.
         */
        @AttrRes
        public static final int colorControlNormal = 0x7f0100cf;
    }

    /**
     * Boolean resources use type 0x0b, and the five entries here run from 0x0000 to 0x0004 with no
     * gaps. The ID only names the resource. The true or false it stands for is read at run time
     * through Resources.getBoolean and may differ by device configuration.
     */
    public static final class bool {
        /**
         * Because the type byte differs per nested class (0x01, 0x0b, 0x0d), no bool ID here can
         * equal an attr or color ID, even where the entry index repeats: 0x7f0b0000 and 0x7f0d0000
         * are both entry 0.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f0b0000;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f0b0001;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f0b0002;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0b0003;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0b0004;
    }

    /**
     * Color resources use type 0x0d. Entry numbers are not in name order:
     * notification_action_color_filter is entry 0x0000 although it sits mid-list. selector_text
     * (0x014c) and switch_thumb_material_dark/light (0x014d, 0x014e) lie past yellow_warn
     * (0x0134), the highest of the others.
     */
    public static final class color {
        @ColorRes
        public static final int dodgerblue = 0x7f0d0063;
        @ColorRes
        public static final int drop_down_selected = 0x7f0d0064;
        @ColorRes
        public static final int drop_down_unselected = 0x7f0d0065;
        @ColorRes
        public static final int emp_leave = 0x7f0d0066;
        @ColorRes
        public static final int firebrick = 0x7f0d0067;
        @ColorRes
        public static final int floralwhite = 0x7f0d0068;
        @ColorRes
        public static final int foreground_material_dark = 0x7f0d0069;
        @ColorRes
        public static final int foreground_material_light = 0x7f0d006a;
        @ColorRes
        public static final int forestgreen = 0x7f0d006b;
        @ColorRes
        public static final int fragment_bg = 0x7f0d006c;
        @ColorRes
        public static final int fuchsia = 0x7f0d006d;
        @ColorRes
        public static final int gainsboro = 0x7f0d006e;
        @ColorRes
        public static final int ghostwhite = 0x7f0d006f;
        @ColorRes
        public static final int gold = 0x7f0d0070;
        @ColorRes
        public static final int goldenrod = 0x7f0d0071;
        @ColorRes
        public static final int grass_green = 0x7f0d0072;
        @ColorRes
        public static final int gray = 0x7f0d0073;
        @ColorRes
        public static final int gray_bg = 0x7f0d0074;
        @ColorRes
        public static final int gray_city = 0x7f0d0075;
        @ColorRes
        public static final int gray_dep = 0x7f0d0076;
        @ColorRes
        public static final int gray_holo_dark = 0x7f0d0077;
        @ColorRes
        public static final int gray_holo_light = 0x7f0d0078;
        @ColorRes
        public static final int green = 0x7f0d0079;
        @ColorRes
        public static final int green_login = 0x7f0d007a;
        @ColorRes
        public static final int green_scenes_jz = 0x7f0d007b;
        @ColorRes
        public static final int greenyellow = 0x7f0d007c;
        @ColorRes
        public static final int guadan_time = 0x7f0d007d;
        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f0d007e;
        @ColorRes
        public static final int highlighted_text_material_light = 0x7f0d007f;
        @ColorRes
        public static final int honeydew = 0x7f0d0080;
        @ColorRes
        public static final int hotpink = 0x7f0d0081;
        @ColorRes
        public static final int indianred = 0x7f0d0082;
        @ColorRes
        public static final int indigo = 0x7f0d0083;
        @ColorRes
        public static final int inputview_error_inside = 0x7f0d0084;
        @ColorRes
        public static final int inputview_error_outline = 0x7f0d0085;
        @ColorRes
        public static final int inputview_outline = 0x7f0d0086;
        @ColorRes
        public static final int ivory = 0x7f0d0087;
        @ColorRes
        public static final int khaki = 0x7f0d0088;
        @ColorRes
        public static final int kucun_color = 0x7f0d0089;
        @ColorRes
        public static final int kucun_filter_bg = 0x7f0d008a;
        @ColorRes
        public static final int kucun_particulars_text = 0x7f0d008b;
        @ColorRes
        public static final int kucun_pici = 0x7f0d008c;
        @ColorRes
        public static final int kucun_text = 0x7f0d008d;
        @ColorRes
        public static final int kucun_thread = 0x7f0d008e;
        @ColorRes
        public static final int lavender = 0x7f0d008f;
        @ColorRes
        public static final int lavenderblush = 0x7f0d0090;
        @ColorRes
        public static final int lawngreen = 0x7f0d0091;
        @ColorRes
        public static final int left_menu_bg = 0x7f0d0092;
        @ColorRes
        public static final int left_menu_line = 0x7f0d0093;
        @ColorRes
        public static final int left_menu_press = 0x7f0d0094;
        @ColorRes
        public static final int lemonchiffon = 0x7f0d0095;
        @ColorRes
        public static final int light_gray = 0x7f0d0096;
        @ColorRes
        public static final int light_green = 0x7f0d0097;
        @ColorRes
        public static final int light_purple = 0x7f0d0098;
        @ColorRes
        public static final int lightblue = 0x7f0d0099;
        @ColorRes
        public static final int lightcoral = 0x7f0d009a;
        @ColorRes
        public static final int lightcyan = 0x7f0d009b;
        @ColorRes
        public static final int lightgoldenrodyellow = 0x7f0d009c;
        @ColorRes
        public static final int lightgray = 0x7f0d009d;
        @ColorRes
        public static final int lightgreen = 0x7f0d009e;
        @ColorRes
        public static final int lightpink = 0x7f0d009f;
        @ColorRes
        public static final int lightsalmon = 0x7f0d00a0;
        @ColorRes
        public static final int lightseagreen = 0x7f0d00a1;
        @ColorRes
        public static final int lightskyblue = 0x7f0d00a2;
        @ColorRes
        public static final int lightslategray = 0x7f0d00a3;
        @ColorRes
        public static final int lightslategrey = 0x7f0d00a4;
        @ColorRes
        public static final int lightsteelblue = 0x7f0d00a5;
        @ColorRes
        public static final int lightyellow = 0x7f0d00a6;
        @ColorRes
        public static final int lime = 0x7f0d00a7;
        @ColorRes
        public static final int limegreen = 0x7f0d00a8;
        @ColorRes
        public static final int line = 0x7f0d00a9;
        @ColorRes
        public static final int line_between = 0x7f0d00aa;
        @ColorRes
        public static final int line_mainpage = 0x7f0d00ab;
        @ColorRes
        public static final int linen = 0x7f0d00ac;
        @ColorRes
        public static final int lite_blue = 0x7f0d00ad;
        @ColorRes
        public static final int login_bar = 0x7f0d00ae;
        @ColorRes
        public static final int magenta = 0x7f0d00af;
        @ColorRes
        public static final int main_center_bg = 0x7f0d00b0;
        @ColorRes
        public static final int maroon = 0x7f0d00b1;
        @ColorRes
        public static final int mask_color = 0x7f0d00b2;
        @ColorRes
        public static final int material_blue_grey_800 = 0x7f0d00b3;
        @ColorRes
        public static final int material_blue_grey_900 = 0x7f0d00b4;
        @ColorRes
        public static final int material_blue_grey_950 = 0x7f0d00b5;
        @ColorRes
        public static final int material_deep_teal_200 = 0x7f0d00b6;
        @ColorRes
        public static final int material_deep_teal_500 = 0x7f0d00b7;
        @ColorRes
        public static final int material_grey_100 = 0x7f0d00b8;
        @ColorRes
        public static final int material_grey_300 = 0x7f0d00b9;
        @ColorRes
        public static final int material_grey_50 = 0x7f0d00ba;
        @ColorRes
        public static final int material_grey_600 = 0x7f0d00bb;
        @ColorRes
        public static final int material_grey_800 = 0x7f0d00bc;
        @ColorRes
        public static final int material_grey_850 = 0x7f0d00bd;
        @ColorRes
        public static final int material_grey_900 = 0x7f0d00be;
        @ColorRes
        public static final int md_grey_300 = 0x7f0d00bf;
        @ColorRes
        public static final int mediumaquamarine = 0x7f0d00c0;
        @ColorRes
        public static final int mediumblue = 0x7f0d00c1;
        @ColorRes
        public static final int mediumorchid = 0x7f0d00c2;
        @ColorRes
        public static final int mediumpurple = 0x7f0d00c3;
        @ColorRes
        public static final int mediumseagreen = 0x7f0d00c4;
        @ColorRes
        public static final int mediumslateblue = 0x7f0d00c5;
        @ColorRes
        public static final int mediumspringgreen = 0x7f0d00c6;
        @ColorRes
        public static final int mediumturquoise = 0x7f0d00c7;
        @ColorRes
        public static final int mediumvioletred = 0x7f0d00c8;
        @ColorRes
        public static final int midnightblue = 0x7f0d00c9;
        @ColorRes
        public static final int mintcream = 0x7f0d00ca;
        @ColorRes
        public static final int mistyrose = 0x7f0d00cb;
        @ColorRes
        public static final int moccasin = 0x7f0d00cc;
        @ColorRes
        public static final int navajowhite = 0x7f0d00cd;
        @ColorRes
        public static final int navy = 0x7f0d00ce;
        /**
         * Entry 0x0000 of the color type, the lowest color ID here, even though the name sorts
         * near the middle.
         */
        @ColorRes
        public static final int notification_action_color_filter = 0x7f0d0000;
        @ColorRes
        public static final int notification_icon_bg_color = 0x7f0d00cf;
        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f0d00d0;
        @ColorRes
        public static final int oldlace = 0x7f0d00d1;
        @ColorRes
        public static final int olive = 0x7f0d00d2;
        @ColorRes
        public static final int olivedrab = 0x7f0d00d3;
        @ColorRes
        public static final int opencard_bg = 0x7f0d00d4;
        @ColorRes
        public static final int orange = 0x7f0d00d5;
        @ColorRes
        public static final int orange_record = 0x7f0d00d6;
        @ColorRes
        public static final int orangered = 0x7f0d00d7;
        @ColorRes
        public static final int orchid = 0x7f0d00d8;
        @ColorRes
        public static final int palegoldenrod = 0x7f0d00d9;
        @ColorRes
        public static final int palegreen = 0x7f0d00da;
        @ColorRes
        public static final int paleturquoise = 0x7f0d00db;
        @ColorRes
        public static final int palevioletred = 0x7f0d00dc;
        @ColorRes
        public static final int papayawhip = 0x7f0d00dd;
        @ColorRes
        public static final int peachpuff = 0x7f0d00de;
        @ColorRes
        public static final int peru = 0x7f0d00df;
        @ColorRes
        public static final int pickerview_bgColor_default = 0x7f0d00e0;
        @ColorRes
        public static final int pickerview_bgColor_overlay = 0x7f0d00e1;
        @ColorRes
        public static final int pickerview_bg_topbar = 0x7f0d00e2;
        @ColorRes
        public static final int pickerview_timebtn_nor = 0x7f0d00e3;
        @ColorRes
        public static final int pickerview_timebtn_pre = 0x7f0d00e4;
        @ColorRes
        public static final int pickerview_topbar_title = 0x7f0d00e5;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_center = 0x7f0d00e6;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_divider = 0x7f0d00e7;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_out = 0x7f0d00e8;
        @ColorRes
        public static final int pink = 0x7f0d00e9;
        @ColorRes
        public static final int plum = 0x7f0d00ea;
        @ColorRes
        public static final int powderblue = 0x7f0d00eb;
        @ColorRes
        public static final int press_color = 0x7f0d00ec;
        @ColorRes
        public static final int primary_dark_material_dark = 0x7f0d00ed;
        @ColorRes
        public static final int primary_dark_material_light = 0x7f0d00ee;
        @ColorRes
        public static final int primary_material_dark = 0x7f0d00ef;
        @ColorRes
        public static final int primary_material_light = 0x7f0d00f0;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f0d00f1;
        @ColorRes
        public static final int primary_text_default_material_light = 0x7f0d00f2;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f0d00f3;
        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f0d00f4;
        @ColorRes
        public static final int purple = 0x7f0d00f5;
        @ColorRes
        public static final int qr_scan_bg = 0x7f0d00f6;
        @ColorRes
        public static final int recharge_listitem_nomal = 0x7f0d00f7;
        @ColorRes
        public static final int red = 0x7f0d00f8;
        @ColorRes
        public static final int red_exist = 0x7f0d00f9;
        @ColorRes
        public static final int red_mustinput = 0x7f0d00fa;
        @ColorRes
        public static final int red_warn = 0x7f0d00fb;
        @ColorRes
        public static final int refreshColor = 0x7f0d00fc;
        @ColorRes
        public static final int ripple_material_dark = 0x7f0d00fd;
        @ColorRes
        public static final int ripple_material_light = 0x7f0d00fe;
        @ColorRes
        public static final int rosybrown = 0x7f0d00ff;
        @ColorRes
        public static final int royalblue = 0x7f0d0100;
        @ColorRes
        public static final int saddlebrown = 0x7f0d0101;
        @ColorRes
        public static final int salmon = 0x7f0d0102;
        @ColorRes
        public static final int sandybrown = 0x7f0d0103;
        @ColorRes
        public static final int seagreen = 0x7f0d0104;
        @ColorRes
        public static final int seashell = 0x7f0d0105;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f0d0106;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f0d0107;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f0d0108;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f0d0109;
        @ColorRes
        public static final int selector = 0x7f0d010a;
        /**
         * selector_text takes entry 0x014c, well after its neighbours selector (0x010a) and
         * session_bottom_back (0x010b). Code that walks color IDs as a contiguous range in name
         * order would miss it.
         */
        @ColorRes
        public static final int selector_text = 0x7f0d014c;
        @ColorRes
        public static final int session_bottom_back = 0x7f0d010b;
        @ColorRes
        public static final int sienna = 0x7f0d010c;
        @ColorRes
        public static final int silver = 0x7f0d010d;
        @ColorRes
        public static final int skyblue = 0x7f0d010e;
        @ColorRes
        public static final int slateblue = 0x7f0d010f;
        @ColorRes
        public static final int slategray = 0x7f0d0110;
        @ColorRes
        public static final int snow = 0x7f0d0111;
        @ColorRes
        public static final int springgreen = 0x7f0d0112;
        @ColorRes
        public static final int ss_bg = 0x7f0d0113;
        @ColorRes
        public static final int status_bar = 0x7f0d0114;
        @ColorRes
        public static final int status_over = 0x7f0d0115;
        @ColorRes
        public static final int statusbarcolor = 0x7f0d0116;
        @ColorRes
        public static final int steelblue = 0x7f0d0117;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f0d0118;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f0d0119;
        /**
         * switch_thumb_material_dark and switch_thumb_material_light (0x014d, 0x014e) sit outside
         * the 0x0118 to 0x011b run of the other switch_thumb colors. Treating the switch_thumb
         * colors as one consecutive block would skip these two.
         */
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f0d014d;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f0d014e;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f0d011a;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f0d011b;
        @ColorRes
        public static final int tab_icom = 0x7f0d011c;
        @ColorRes
        public static final int tablayout_bg = 0x7f0d011d;
        @ColorRes
        public static final int tablayout_topline = 0x7f0d011e;
        @ColorRes
        public static final int tan = 0x7f0d011f;
        @ColorRes
        public static final int teal = 0x7f0d0120;
        @ColorRes
        public static final int text_color = 0x7f0d0121;
        @ColorRes
        public static final int text_right_color = 0x7f0d0122;
        @ColorRes
        public static final int textcolor_login_unenabled = 0x7f0d0123;
        @ColorRes
        public static final int theme_body = 0x7f0d0124;
        @ColorRes
        public static final int thistle = 0x7f0d0125;
        @ColorRes
        public static final int tomato = 0x7f0d0126;
        @ColorRes
        public static final int top_bar = 0x7f0d0127;
        @ColorRes
        public static final int trans = 0x7f0d0128;
        @ColorRes
        public static final int transparency = 0x7f0d0129;
        @ColorRes
        public static final int transparent = 0x7f0d012a;
        @ColorRes
        public static final int turquoise = 0x7f0d012b;
        @ColorRes
        public static final int un_press_color = 0x7f0d012c;
        @ColorRes
        public static final int violet = 0x7f0d012d;
        @ColorRes
        public static final int wheat = 0x7f0d012e;
        /**
         * white, transparent, trans and transparency are four distinct entries (0x012f, 0x012a,
         * 0x0128, 0x0129). Swapping one name for another changes which resource is read even if
         * their colors look alike.
         */
        @ColorRes
        public static final int white = 0x7f0d012f;
        @ColorRes
        public static final int whitesmoke = 0x7f0d0130;
        @ColorRes
        public static final int window_background = 0x7f0d0131;
        @ColorRes
        public static final int yellow = 0x7f0d0132;
        @ColorRes
        public static final int yellow_scenes_yd = 0x7f0d0133;
        @ColorRes
        public static final int yellow_warn = 0x7f0d0134;
    }
}
