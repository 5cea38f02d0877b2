package com.galrolin.merchantForAndroid;
import android.support.annotation.StyleRes;

/**
 * Every field here is a static final int with a constant initializer, so the compiler copies each
 * value into any class that reads it, and the values can be used where Java requires compile-time
 * constants, such as annotation arguments. A changed value only reaches callers that are
 * recompiled; an older compiled class keeps the number it was built with.
 */
public final class R2 {
    /**
     * The class name is lowercase to match the resource type it holds, the same way references are
     * written as R.style.X. Only style references belong here.
     */
    public static final class style {
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0x7f0a0074;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_Switch=0x7f0a00cb;
        
        /**
         * An entry index of zero still gives a nonzero full ID, 0x7f0a0000. A plain 0 is never one
         * of the values in this class.
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle=0x7f0a0000;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x7f0a00cc;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0x7f0a0075;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_EditText=0x7f0a0028;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_ImageButton=0x7f0a0076;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar=0x7f0a00cd;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x7f0a00ce;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x7f0a00cf;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x7f0a0077;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0a0078;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x7f0a0079;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu=0x7f0a007a;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x7f0a007b;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_ListMenuView=0x7f0a00d0;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_ListPopupWindow=0x7f0a007c;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView=0x7f0a007d;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_DropDown=0x7f0a007e;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_Menu=0x7f0a007f;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu=0x7f0a0080;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x7f0a0081;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupWindow=0x7f0a00d1;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar=0x7f0a001e;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x7f0a001f;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar=0x7f0a0082;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x7f0a009c;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Small=0x7f0a009d;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_SearchView=0x7f0a00d2;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x7f0a00d3;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_SeekBar=0x7f0a0083;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_SeekBar_Discrete=0x7f0a00d4;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_Spinner=0x7f0a0084;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_Spinner_Underlined=0x7f0a0004;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x7f0a0085;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_Toolbar=0x7f0a00d5;
        
        @StyleRes
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x7f0a0086;
        
        @StyleRes
        public static final int Base_Widget_Design_AppBarLayout=0x7f0a00d6;
        
        @StyleRes
        public static final int Base_Widget_Design_TabLayout=0x7f0a00d7;
        
        @StyleRes
        public static final int Cash_Show=0x7f0a00d8;
        
        @StyleRes
        public static final int CustomCheckboxTheme=0x7f0a00d9;
        
        @StyleRes
        public static final int Custom_Progress=0x7f0a00da;
        
        @StyleRes
        public static final int IOSAlertDialogStyle=0x7f0a00db;
        
        @StyleRes
        public static final int ImagePickerTheme=0x7f0a00dc;
        
        @StyleRes
        public static final int ImagePickerThemeFullScreen=0x7f0a00dd;
        
        @StyleRes
        public static final int Line=0x7f0a00de;
        
        @StyleRes
        public static final int MyActionBarStyle=0x7f0a00df;
        
        @StyleRes
        public static final int MyDialogStyle=0x7f0a00e0;
        
        @StyleRes
        public static final int Platform_AppCompat=0x7f0a0020;
        
        @StyleRes
        public static final int Platform_AppCompat_Light=0x7f0a0021;
        
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat=0x7f0a0087;
        
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Dark=0x7f0a0088;
        
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Light=0x7f0a0089;
        
        @StyleRes
        public static final int Platform_V11_AppCompat=0x7f0a0022;
        
        @StyleRes
        public static final int Platform_V11_AppCompat_Light=0x7f0a0023;
        
        @StyleRes
        public static final int Platform_V14_AppCompat=0x7f0a002a;
        
        @StyleRes
        public static final int Platform_V14_AppCompat_Light=0x7f0a002b;
        
        @StyleRes
        public static final int Platform_V21_AppCompat=0x7f0a008a;
        
        @StyleRes
        public static final int Platform_V21_AppCompat_Light=0x7f0a008b;
        
        @StyleRes
        public static final int Platform_V25_AppCompat=0x7f0a00a0;
        
        @StyleRes
        public static final int Platform_V25_AppCompat_Light=0x7f0a00a1;
        
        @StyleRes
        public static final int Platform_Widget_AppCompat_Spinner=0x7f0a0024;
        
        @StyleRes
        public static final int PopuWindAnimation=0x7f0a00e1;
        
        @StyleRes
        public static final int PopupWindow_SceneAnimation=0x7f0a00e2;
        
        @StyleRes
        public static final int PopupWindow_StatisticsAnimation=0x7f0a00e3;
        
        @StyleRes
        public static final int PopupWindow_moreAnimation=0x7f0a00e4;
        
        @StyleRes
        public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x7f0a0033;
        
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x7f0a0034;
        
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x7f0a0035;
        
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x7f0a0036;
        
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x7f0a0037;
        
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x7f0a0038;
        
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x7f0a003e;
        
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x7f0a0039;
        
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x7f0a003a;
        
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x7f0a003b;
        
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x7f0a003c;
        
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x7f0a003d;
        
        @StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x7f0a003f;
        
        @StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x7f0a0040;
        
        @StyleRes
        public static final int SuperCheckboxTheme=0x7f0a00e5;
        
        @StyleRes
        public static final int TextAppearance_AppCompat=0x7f0a00e6;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Body1=0x7f0a00e7;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Body2=0x7f0a00e8;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Button=0x7f0a00e9;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Caption=0x7f0a00ea;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Display1=0x7f0a00eb;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Display2=0x7f0a00ec;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Display3=0x7f0a00ed;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Display4=0x7f0a00ee;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Headline=0x7f0a00ef;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Inverse=0x7f0a00f0;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Large=0x7f0a00f1;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Large_Inverse=0x7f0a00f2;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f0a00f3;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x7f0a00f4;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0a00f5;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0a00f6;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Medium=0x7f0a00f7;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Medium_Inverse=0x7f0a00f8;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Menu=0x7f0a00f9;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification=0x7f0a002c;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Info=0x7f0a008c;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Info_Media=0x7f0a008d;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Line2=0x7f0a00fa;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Line2_Media=0x7f0a00fb;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Media=0x7f0a008e;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Time=0x7f0a008f;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Time_Media=0x7f0a0090;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Title=0x7f0a002d;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Notification_Title_Media=0x7f0a0091;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0a00fc;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Title=0x7f0a00fd;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Small=0x7f0a00fe;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Small_Inverse=0x7f0a00ff;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Subhead=0x7f0a0100;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Subhead_Inverse=0x7f0a0101;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Title=0x7f0a0102;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Title_Inverse=0x7f0a0103;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0a0104;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0a0105;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0a0106;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0a0107;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0a0108;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0a0109;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f0a010a;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0a010b;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f0a010c;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button=0x7f0a010d;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x7f0a010e;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x7f0a010f;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x7f0a0110;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x7f0a0111;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x7f0a0112;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0a0113;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0a0114;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Switch=0x7f0a0115;
        
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f0a0116;
        
        @StyleRes
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x7f0a0117;
        
        @StyleRes
        public static final int TextAppearance_Design_Counter=0x7f0a0118;
        
        @StyleRes
        public static final int TextAppearance_Design_Counter_Overflow=0x7f0a0119;
        
        @StyleRes
        public static final int TextAppearance_Design_Error=0x7f0a011a;
        
        @StyleRes
        public static final int TextAppearance_Design_Hint=0x7f0a011b;
        
        @StyleRes
        public static final int TextAppearance_Design_Snackbar_Message=0x7f0a011c;
        
        @StyleRes
        public static final int TextAppearance_Design_Tab=0x7f0a011d;
        
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent=0x7f0a002e;
        
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Info=0x7f0a002f;
        
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Line2=0x7f0a0030;
        
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Time=0x7f0a0031;
        
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Title=0x7f0a0032;
        
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0a011e;
        
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f0a011f;
        
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f0a0120;
        
        @StyleRes
        public static final int ThemeOverlay_AppCompat=0x7f0a0135;
        
        @StyleRes
        public static final int ThemeOverlay_AppCompat_ActionBar=0x7f0a0136;
        
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark=0x7f0a0137;
        
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x7f0a0138;
        
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog=0x7f0a0139;
        
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x7f0a013a;
        
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Light=0x7f0a013b;
        
        @StyleRes
        public static final int Theme_AppCompat=0x7f0a0121;
        
        @StyleRes
        public static final int Theme_AppCompat_CompactMenu=0x7f0a0122;
        
        /**
         * Names are in alphabetical order, but values are not. The DayNight themes sit at entries
         * 0x0005 to 0x000b, while Theme_AppCompat above them is 0x0121. Never derive one style's
         * value from a neighbour's by adding an offset, and never range-check by name order.
         */
        @StyleRes
        public static final int Theme_AppCompat_DayNight=0x7f0a0005;
        
        @StyleRes
        public static final int Theme_AppCompat_DayNight_DarkActionBar=0x7f0a0006;
        
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog=0x7f0a0007;
        
        /**
         * DialogWhenLarge is 0x000a and comes after Dialog_Alert (0x0008) and Dialog_MinWidth
         * (0x0009) in value, even though it sorts before them by name. Adjacent lines are not
         * adjacent entries.
         */
        @StyleRes
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x7f0a000a;
        
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x7f0a0008;
        
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x7f0a0009;
        
        @StyleRes
        public static final int Theme_AppCompat_DayNight_NoActionBar=0x7f0a000b;
        
        @StyleRes
        public static final int Theme_AppCompat_Dialog=0x7f0a0123;
        
        @StyleRes
        public static final int Theme_AppCompat_DialogWhenLarge=0x7f0a0126;
        
        @StyleRes
        public static final int Theme_AppCompat_Dialog_Alert=0x7f0a0124;
        
        @StyleRes
        public static final int Theme_AppCompat_Dialog_MinWidth=0x7f0a0125;
        
        @StyleRes
        public static final int Theme_AppCompat_Light=0x7f0a0127;
        
        @StyleRes
        public static final int Theme_AppCompat_Light_DarkActionBar=0x7f0a0128;
        
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog=0x7f0a0129;
        
        @StyleRes
        public static final int Theme_AppCompat_Light_DialogWhenLarge=0x7f0a012c;
        
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog_Alert=0x7f0a012a;
        
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x7f0a012b;
        
        @StyleRes
        public static final int Theme_AppCompat_Light_NoActionBar=0x7f0a012d;
        
        @StyleRes
        public static final int Theme_AppCompat_NoActionBar=0x7f0a012e;
        
        @StyleRes
        public static final int Theme_Design=0x7f0a012f;
        
        @StyleRes
        public static final int Theme_Design_BottomSheetDialog=0x7f0a0130;
        
        @StyleRes
        public static final int Theme_Design_Light=0x7f0a0131;
        
        @StyleRes
        public static final int Theme_Design_Light_BottomSheetDialog=0x7f0a0132;
        
        @StyleRes
        public static final int Theme_Design_Light_NoActionBar=0x7f0a0133;
        
        @StyleRes
        public static final int Theme_Design_NoActionBar=0x7f0a0134;
        
        @StyleRes
        public static final int Widget_AppCompat_ActionBar=0x7f0a013c;
        
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_Solid=0x7f0a013d;
        
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabBar=0x7f0a013e;
        
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabText=0x7f0a013f;
        
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabView=0x7f0a0140;
        
        @StyleRes
        public static final int Widget_AppCompat_ActionButton=0x7f0a0141;
        
        @StyleRes
        public static final int Widget_AppCompat_ActionButton_CloseMode=0x7f0a0142;
        
        @StyleRes
        public static final int Widget_AppCompat_ActionButton_Overflow=0x7f0a0143;
        
        @StyleRes
        public static final int Widget_AppCompat_ActionMode=0x7f0a0144;
        
        @StyleRes
        public static final int Widget_AppCompat_ActivityChooserView=0x7f0a0145;
        
        @StyleRes
        public static final int Widget_AppCompat_AutoCompleteTextView=0x7f0a0146;
        
        @StyleRes
        public static final int Widget_AppCompat_Button=0x7f0a0147;
        
        /**
         * ButterBar entries 0x014d and 0x014e come after the Button_* entries, which run 0x0148 to
         * 0x014c, so the numbering follows its own order, not the spelling here.
         */
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar=0x7f0a014d;
        
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x7f0a014e;
        
        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless=0x7f0a0148;
        
        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless_Colored=0x7f0a0149;
        
        @StyleRes
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f0a014a;
        
        @StyleRes
        public static final int Widget_AppCompat_Button_Colored=0x7f0a014b;
        
        @StyleRes
        public static final int Widget_AppCompat_Button_Small=0x7f0a014c;
        
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_CheckBox=0x7f0a014f;
        
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_RadioButton=0x7f0a0150;
        
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_Switch=0x7f0a0151;
        
        @StyleRes
        public static final int Widget_AppCompat_DrawerArrowToggle=0x7f0a0152;
        
        @StyleRes
        public static final int Widget_AppCompat_DropDownItem_Spinner=0x7f0a0153;
        
        @StyleRes
        public static final int Widget_AppCompat_EditText=0x7f0a0154;
        
        @StyleRes
        public static final int Widget_AppCompat_ImageButton=0x7f0a0155;
        
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar=0x7f0a0156;
        
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid=0x7f0a0157;
        
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x7f0a0158;
        
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x7f0a0159;
        
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x7f0a015a;
        
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText=0x7f0a015b;
        
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0a015c;
        
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView=0x7f0a015d;
        
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x7f0a015e;
        
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton=0x7f0a015f;
        
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x7f0a0160;
        
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x7f0a0161;
        
        /**
         * This is the largest entry index in the class, 0x0162, which is 354. The values skip
         * numbers along the way, so the count of fields is not the highest index plus one.
         */
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x7f0a0162;
        
    };
}
