package com.galrolin.merchantForAndroid;

import android.support.annotation.StyleableRes;

/**
 * Every field below is a static final int set from a literal, so it is a constant expression. That
 * lets it appear in annotation values and switch case labels. It also means javac copies the
 * number into each class that reads it, so a changed value only reaches callers once they are
 * recompiled.
 */
public final class R2 {
  
  /**
   * Each constant is an index into one styleable's attribute array, meant for TypedArray getters.
   * It is not a resource id. Two constants from different styleables may share a number, because
   * each one indexes its own array.
   */
  public static final class styleable {
    /**
     * An index must stay below the length of its styleable's array, or the TypedArray read goes
     * out of bounds. An index of 4 therefore needs an array of at least five attributes.
     */
    @StyleableRes
    public static final int MaterialBadgeTextView_mbtv_type = 4;
    @StyleableRes
    public static final int MaterialHeader_mhPrimaryColor = 0;
    @StyleableRes
    public static final int MaterialHeader_mhShadowColor = 1;
    @StyleableRes
    public static final int MaterialHeader_mhShadowRadius = 2;
    @StyleableRes
    public static final int MaterialHeader_mhShowBezierWave = 3;
    @StyleableRes
    public static final int MaxHeightListView_maxHeight = 0;
    /**
     * The android-namespaced attributes take the lowest indices here, ahead of any unprefixed
     * ones. Reordering or inserting an attribute shifts every index after it.
     */
    @StyleableRes
    public static final int MenuGroup_android_enabled = 0;
    @StyleableRes
    public static final int MenuGroup_android_id = 1;
    @StyleableRes
    public static final int MenuGroup_android_visible = 2;
    @StyleableRes
    public static final int MenuGroup_android_menuCategory = 3;
    @StyleableRes
    public static final int MenuGroup_android_orderInCategory = 4;
    @StyleableRes
    public static final int MenuGroup_android_checkableBehavior = 5;
    /**
     * Indices 0 to 12 are the android-namespaced attributes and 13 to 16 are the unprefixed ones.
     * The 17 entries fill 0 to 16 with no gaps and no duplicates.
     */
    @StyleableRes
    public static final int MenuItem_android_icon = 0;
    @StyleableRes
    public static final int MenuItem_android_enabled = 1;
    @StyleableRes
    public static final int MenuItem_android_id = 2;
    @StyleableRes
    public static final int MenuItem_android_checked = 3;
    @StyleableRes
    public static final int MenuItem_android_visible = 4;
    @StyleableRes
    public static final int MenuItem_android_menuCategory = 5;
    @StyleableRes
    public static final int MenuItem_android_orderInCategory = 6;
    @StyleableRes
    public static final int MenuItem_android_title = 7;
    @StyleableRes
    public static final int MenuItem_android_titleCondensed = 8;
    @StyleableRes
    public static final int MenuItem_android_alphabeticShortcut = 9;
    @StyleableRes
    public static final int MenuItem_android_numericShortcut = 10;
    @StyleableRes
    public static final int MenuItem_android_checkable = 11;
    @StyleableRes
    public static final int MenuItem_android_onClick = 12;
    @StyleableRes
    public static final int MenuItem_showAsAction = 13;
    @StyleableRes
    public static final int MenuItem_actionLayout = 14;
    @StyleableRes
    public static final int MenuItem_actionViewClass = 15;
    @StyleableRes
    public static final int MenuItem_actionProviderClass = 16;
    @StyleableRes
    public static final int MenuView_android_windowAnimationStyle = 0;
    @StyleableRes
    public static final int MenuView_android_itemTextAppearance = 1;
    @StyleableRes
    public static final int MenuView_android_horizontalDivider = 2;
    @StyleableRes
    public static final int MenuView_android_verticalDivider = 3;
    @StyleableRes
    public static final int MenuView_android_headerBackground = 4;
    @StyleableRes
    public static final int MenuView_android_itemBackground = 5;
    @StyleableRes
    public static final int MenuView_android_itemIconDisabledAlpha = 6;
    @StyleableRes
    public static final int MenuView_preserveIconSpacing = 7;
    @StyleableRes
    public static final int MenuView_subMenuArrow = 8;
    @StyleableRes
    public static final int MetroLayout_metro_divider = 0;
    @StyleableRes
    public static final int MountainSceneView_msvPrimaryColor = 0;
    @StyleableRes
    public static final int MountainSceneView_msvViewportHeight = 1;
    /**
     * The android-namespaced entries again come first (0 to 2), before elevation at 3. Code
     * reading this view must use these names, not positions assumed from the XML declaration
     * order.
     */
    @StyleableRes
    public static final int NavigationView_android_background = 0;
    @StyleableRes
    public static final int NavigationView_android_fitsSystemWindows = 1;
    @StyleableRes
    public static final int NavigationView_android_maxWidth = 2;
    @StyleableRes
    public static final int NavigationView_elevation = 3;
    @StyleableRes
    public static final int NavigationView_menu = 4;
    @StyleableRes
    public static final int NavigationView_itemIconTint = 5;
    @StyleableRes
    public static final int NavigationView_itemTextColor = 6;
    @StyleableRes
    public static final int NavigationView_itemBackground = 7;
    @StyleableRes
    public static final int NavigationView_itemTextAppearance = 8;
    @StyleableRes
    public static final int NavigationView_headerLayout = 9;
    /**
     * These 28 entries run from 0 to 27 in the order listed. The array read through them must
     * therefore hold at least 28 attributes.
     */
    @StyleableRes
    public static final int NumberPickerView_npv_ShowCount = 0;
    @StyleableRes
    public static final int NumberPickerView_npv_ShowDivider = 1;
    @StyleableRes
    public static final int NumberPickerView_npv_DividerColor = 2;
    @StyleableRes
    public static final int NumberPickerView_npv_DividerMarginLeft = 3;
    @StyleableRes
    public static final int NumberPickerView_npv_DividerMarginRight = 4;
    @StyleableRes
    public static final int NumberPickerView_npv_DividerHeight = 5;
    @StyleableRes
    public static final int NumberPickerView_npv_TextColorNormal = 6;
    @StyleableRes
    public static final int NumberPickerView_npv_TextColorSelected = 7;
    @StyleableRes
    public static final int NumberPickerView_npv_TextColorHint = 8;
    @StyleableRes
    public static final int NumberPickerView_npv_TextSizeNormal = 9;
    @StyleableRes
    public static final int NumberPickerView_npv_TextSizeSelected = 10;
    @StyleableRes
    public static final int NumberPickerView_npv_TextSizeHint = 11;
    @StyleableRes
    public static final int NumberPickerView_npv_TextArray = 12;
    @StyleableRes
    public static final int NumberPickerView_npv_MinValue = 13;
    @StyleableRes
    public static final int NumberPickerView_npv_MaxValue = 14;
    @StyleableRes
    public static final int NumberPickerView_npv_WrapSelectorWheel = 15;
    @StyleableRes
    public static final int NumberPickerView_npv_RespondChangeOnDetached = 16;
    @StyleableRes
    public static final int NumberPickerView_npv_HintText = 17;
    @StyleableRes
    public static final int NumberPickerView_npv_EmptyItemHint = 18;
    @StyleableRes
    public static final int NumberPickerView_npv_MarginStartOfHint = 19;
    @StyleableRes
    public static final int NumberPickerView_npv_MarginEndOfHint = 20;
    @StyleableRes
    public static final int NumberPickerView_npv_ItemPaddingHorizontal = 21;
    @StyleableRes
    public static final int NumberPickerView_npv_ItemPaddingVertical = 22;
    @StyleableRes
    public static final int NumberPickerView_npv_RespondChangeInMainThread = 23;
    @StyleableRes
    public static final int NumberPickerView_npv_TextEllipsize = 24;
    @StyleableRes
    public static final int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 25;
    @StyleableRes
    public static final int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 26;
    @StyleableRes
    public static final int NumberPickerView_npv_AlternativeHint = 27;
    @StyleableRes
    public static final int OptionItemView_title = 0;
    @StyleableRes
    public static final int OptionItemView_title_size = 1;
    @StyleableRes
    public static final int OptionItemView_title_color = 2;
    @StyleableRes
    public static final int OptionItemView_left_src = 3;
    @StyleableRes
    public static final int OptionItemView_left_text = 4;
    @StyleableRes
    public static final int OptionItemView_left_text_size = 5;
    @StyleableRes
    public static final int OptionItemView_left_image_margin_left = 6;
    @StyleableRes
    public static final int OptionItemView_left_text_margin_left = 7;
    @StyleableRes
    public static final int OptionItemView_left_image_margin_right = 8;
    @StyleableRes
    public static final int OptionItemView_left_text_color = 9;
    @StyleableRes
    public static final int OptionItemView_right_src = 10;
    @StyleableRes
    public static final int OptionItemView_right_text = 11;
    @StyleableRes
    public static final int OptionItemView_right_text_size = 12;
    @StyleableRes
    public static final int OptionItemView_right_image_margin_left = 13;
    @StyleableRes
    public static final int OptionItemView_right_image_margin_right = 14;
    @StyleableRes
    public static final int OptionItemView_right_text_margin_right = 15;
    @StyleableRes
    public static final int OptionItemView_right_text_color = 16;
    @StyleableRes
    public static final int OptionItemView_splite_mode = 17;
    @StyleableRes
    public static final int PhoenixHeader_phPrimaryColor = 0;
    @StyleableRes
    public static final int PhoenixHeader_phAccentColor = 1;
    /**
     * This styleable has its own single-entry array, so its 0 does not clash with PopupWindow's 0
     * below.
     */
    @StyleableRes
    public static final int PopupWindowBackgroundState_state_above_anchor = 0;
    @StyleableRes
    public static final int PopupWindow_android_popupBackground = 0;
    @StyleableRes
    public static final int PopupWindow_android_popupAnimationStyle = 1;
    @StyleableRes
    public static final int PopupWindow_overlapAnchor = 2;
    @StyleableRes
    public static final int Preference_title = 0;
    @StyleableRes
    public static final int Preference_enabled = 1;
    @StyleableRes
    public static final int Preference_persistent = 2;
    @StyleableRes
    public static final int Preference_titleCondensed = 3;
    @StyleableRes
    public static final int Preference_alphabeticShortcut = 4;
    @StyleableRes
    public static final int Preference_numericShortcut = 5;
    @StyleableRes
    public static final int Preference_checkable = 6;
    @StyleableRes
    public static final int Preference_selectable = 7;
    @StyleableRes
    public static final int Preference_orderingFromXml = 8;
    @StyleableRes
    public static final int Preference_key = 9;
    @StyleableRes
    public static final int Preference_summary = 10;
    @StyleableRes
    public static final int Preference_order = 11;
    @StyleableRes
    public static final int Preference_widgetLayout = 12;
    @StyleableRes
    public static final int Preference_dependency = 13;
    @StyleableRes
    public static final int Preference_defaultValue = 14;
    @StyleableRes
    public static final int Preference_shouldDisableView = 15;
    @StyleableRes
    public static final int Preference_summaryOn = 16;
    @StyleableRes
    public static final int Preference_summaryOff = 17;
    /**
     * The listing order here is not index order. The 19 values cover 0 to 18 exactly once each,
     * e.g. ptrRefreshableViewBackground is 0 and ptrDrawableBottom is 18. Look an attribute up by
     * name, never by its place in this list.
     */
    @StyleableRes
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    @StyleableRes
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    @StyleableRes
    public static final int PullToRefresh_ptrDrawable = 6;
    @StyleableRes
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    @StyleableRes
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    @StyleableRes
    public static final int PullToRefresh_ptrDrawableStart = 7;
    @StyleableRes
    public static final int PullToRefresh_ptrDrawableTop = 17;
    @StyleableRes
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    @StyleableRes
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    @StyleableRes
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    @StyleableRes
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    @StyleableRes
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    @StyleableRes
    public static final int PullToRefresh_ptrMode = 4;
    @StyleableRes
    public static final int PullToRefresh_ptrOverScroll = 9;
    @StyleableRes
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    @StyleableRes
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    @StyleableRes
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    @StyleableRes
    public static final int PullToRefresh_ptrShowIndicator = 5;
    @StyleableRes
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * As with PullToRefresh, the names are in listing order, not index order. The 31 values cover
     * 0 to 30 exactly once, from qrcv_topOffset at 0 to qrcv_isOnlyDecodeScanBoxArea at 30. A
     * reader of this array needs at least 31 slots.
     */
    @StyleableRes
    public static final int QRCodeView_qrcv_animTime = 14;
    @StyleableRes
    public static final int QRCodeView_qrcv_barCodeTipText = 19;
    @StyleableRes
    public static final int QRCodeView_qrcv_barcodeRectHeight = 5;
    @StyleableRes
    public static final int QRCodeView_qrcv_borderColor = 13;
    @StyleableRes
    public static final int QRCodeView_qrcv_borderSize = 12;
    @StyleableRes
    public static final int QRCodeView_qrcv_cornerColor = 3;
    @StyleableRes
    public static final int QRCodeView_qrcv_cornerLength = 2;
    @StyleableRes
    public static final int QRCodeView_qrcv_cornerSize = 1;
    @StyleableRes
    public static final int QRCodeView_qrcv_customGridScanLineDrawable = 29;
    @StyleableRes
    public static final int QRCodeView_qrcv_customScanLineDrawable = 11;
    @StyleableRes
    public static final int QRCodeView_qrcv_isBarcode = 17;
    @StyleableRes
    public static final int QRCodeView_qrcv_isCenterVertical = 15;
    @StyleableRes
    public static final int QRCodeView_qrcv_isOnlyDecodeScanBoxArea = 30;
    @StyleableRes
    public static final int QRCodeView_qrcv_isScanLineReverse = 27;
    @StyleableRes
    public static final int QRCodeView_qrcv_isShowDefaultGridScanLineDrawable = 28;
    @StyleableRes
    public static final int QRCodeView_qrcv_isShowDefaultScanLineDrawable = 10;
    @StyleableRes
    public static final int QRCodeView_qrcv_isShowTipBackground = 25;
    @StyleableRes
    public static final int QRCodeView_qrcv_isShowTipTextAsSingleLine = 24;
    @StyleableRes
    public static final int QRCodeView_qrcv_isTipTextBelowRect = 22;
    @StyleableRes
    public static final int QRCodeView_qrcv_maskColor = 6;
    @StyleableRes
    public static final int QRCodeView_qrcv_qrCodeTipText = 18;
    @StyleableRes
    public static final int QRCodeView_qrcv_rectWidth = 4;
    @StyleableRes
    public static final int QRCodeView_qrcv_scanLineColor = 8;
    @StyleableRes
    public static final int QRCodeView_qrcv_scanLineMargin = 9;
    @StyleableRes
    public static final int QRCodeView_qrcv_scanLineSize = 7;
    @StyleableRes
    public static final int QRCodeView_qrcv_tipBackgroundColor = 26;
    @StyleableRes
    public static final int QRCodeView_qrcv_tipTextColor = 21;
    @StyleableRes
    public static final int QRCodeView_qrcv_tipTextMargin = 23;
    @StyleableRes
    public static final int QRCodeView_qrcv_tipTextSize = 20;
    @StyleableRes
    public static final int QRCodeView_qrcv_toolbarHeight = 16;
    @StyleableRes
    public static final int QRCodeView_qrcv_topOffset = 0;
    @StyleableRes
    public static final int RecycleListView_paddingBottomNoButtons = 0;
    @StyleableRes
    public static final int RecycleListView_paddingTopNoTitle = 1;
    @StyleableRes
    public static final int RecyclerView_android_orientation = 0;
    @StyleableRes
    public static final int RecyclerView_android_descendantFocusability = 1;
    @StyleableRes
    public static final int RecyclerView_layoutManager = 2;
    @StyleableRes
    public static final int RecyclerView_spanCount = 3;
    @StyleableRes
    public static final int RecyclerView_reverseLayout = 4;
    @StyleableRes
    public static final int RecyclerView_stackFromEnd = 5;
    @StyleableRes
    public static final int RoundImageView_borderRadius = 0;
    @StyleableRes
    public static final int RoundImageView_src = 1;
    @StyleableRes
    public static final int RoundImageView_type = 2;
    @StyleableRes
    public static final int ScrimInsetsFrameLayout_insetForeground = 0;
    /**
     * A separate array from ScrollingViewBehavior's other styleables, so it starts again at 0.
     */
    @StyleableRes
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 0;
    @StyleableRes
    public static final int SearchView_android_focusable = 0;
    @StyleableRes
    public static final int SearchView_android_maxWidth = 1;
    @StyleableRes
    public static final int SearchView_android_inputType = 2;
    @StyleableRes
    public static final int SearchView_android_imeOptions = 3;
    @StyleableRes
    public static final int SearchView_layout = 4;
    @StyleableRes
    public static final int SearchView_iconifiedByDefault = 5;
    @StyleableRes
    public static final int SearchView_queryHint = 6;
    @StyleableRes
    public static final int SearchView_defaultQueryHint = 7;
    @StyleableRes
    public static final int SearchView_closeIcon = 8;
    @StyleableRes
    public static final int SearchView_goIcon = 9;
    @StyleableRes
    public static final int SearchView_searchIcon = 10;
    @StyleableRes
    public static final int SearchView_searchHintIcon = 11;
    @StyleableRes
    public static final int SearchView_voiceIcon = 12;
    @StyleableRes
    public static final int SearchView_commitIcon = 13;
    @StyleableRes
    public static final int SearchView_suggestionRowLayout = 14;
    @StyleableRes
    public static final int SearchView_queryBackground = 15;
    @StyleableRes
    public static final int SearchView_submitBackground = 16;
    /**
     * android_textSize takes index 0, ahead of the unprefixed attributes at 1 to 7.
     */
    @StyleableRes
    public static final int SegmentControl_android_textSize = 0;
    @StyleableRes
    public static final int SegmentControl_cornerRadius = 1;
    @StyleableRes
    public static final int SegmentControl_colors = 2;
    @StyleableRes
    public static final int SegmentControl_texts = 3;
    @StyleableRes
    public static final int SegmentControl_direction = 4;
    @StyleableRes
    public static final int SegmentControl_gaps = 5;
    @StyleableRes
    public static final int SegmentControl_horizonGap = 6;
    @StyleableRes
    public static final int SegmentControl_verticalGap = 7;
    /**
     * The sl_ prefix keeps these five indices (0 to 4) apart in name from the cornerRadius used by
     * SegmentControl. Each set still indexes only its own array.
     */
    @StyleableRes
    public static final int ShadowLayout_sl_cornerRadius = 0;
    @StyleableRes
    public static final int ShadowLayout_sl_shadowRadius = 1;
    @StyleableRes
    public static final int ShadowLayout_sl_shadowColor = 2;
    @StyleableRes
    public static final int ShadowLayout_sl_dx = 3;
    @StyleableRes
    public static final int ShadowLayout_sl_dy = 4;
    @StyleableRes
    public static final int SlidingMenu_rightPadding = 0;
    /**
     * SmartRefreshLayout_Layout is a different array from SmartRefreshLayout below. Both start at
     * 0, so an index from one must never be used with a TypedArray obtained for the other.
     */
    @StyleableRes
    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 0;
    @StyleableRes
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 1;
    /**
     * These 32 entries fill 0 to 31 without gaps. srlFixedHeaderViewId and srlFixedFooterViewId
     * are the last two, at 30 and 31.
     */
    @StyleableRes
    public static final int SmartRefreshLayout_srlAccentColor = 0;
    @StyleableRes
    public static final int SmartRefreshLayout_srlPrimaryColor = 1;
    @StyleableRes
    public static final int SmartRefreshLayout_srlReboundDuration = 2;
    @StyleableRes
    public static final int SmartRefreshLayout_srlHeaderHeight = 3;
    @StyleableRes
    public static final int SmartRefreshLayout_srlFooterHeight = 4;
    @StyleableRes
    public static final int SmartRefreshLayout_srlHeaderInsetStart = 5;
    @StyleableRes
    public static final int SmartRefreshLayout_srlFooterInsetStart = 6;
    @StyleableRes
    public static final int SmartRefreshLayout_srlDragRate = 7;
    @StyleableRes
    public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 8;
    @StyleableRes
    public static final int SmartRefreshLayout_srlFooterMaxDragRate = 9;
    @StyleableRes
    public static final int SmartRefreshLayout_srlHeaderTriggerRate = 10;
    @StyleableRes
    public static final int SmartRefreshLayout_srlFooterTriggerRate = 11;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableRefresh = 12;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableLoadMore = 13;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 14;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 15;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 16;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 17;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 18;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnablePureScrollMode = 19;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableNestedScrolling = 20;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 21;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 22;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 23;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 24;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 25;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 26;
    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 27;
    @StyleableRes
    public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 28;
    @StyleableRes
    public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 29;
    @StyleableRes
    public static final int SmartRefreshLayout_srlFixedHeaderViewId = 30;
    @StyleableRes
    public static final int SmartRefreshLayout_srlFixedFooterViewId = 31;
    @StyleableRes
    public static final int SnackbarLayout_android_maxWidth = 0;
    @StyleableRes
    public static final int SnackbarLayout_elevation = 1;
    @StyleableRes
    public static final int SnackbarLayout_maxActionInlineWidth = 2;
    /**
     * android-namespaced entries fill 0 to 3, and popupTheme follows at 4.
     */
    @StyleableRes
    public static final int Spinner_android_entries = 0;
    @StyleableRes
    public static final int Spinner_android_popupBackground = 1;
    @StyleableRes
    public static final int Spinner_android_prompt = 2;
    @StyleableRes
    public static final int Spinner_android_dropDownWidth = 3;
    @StyleableRes
    public static final int Spinner_popupTheme = 4;
    @StyleableRes
    public static final int StickyScrollView_topViewHeight = 0;
    @StyleableRes
    public static final int StickyScrollView_topViewHeightOffset = 1;
    @StyleableRes
    public static final int StoreHouseHeader_shhText = 0;
    @StyleableRes
    public static final int StoreHouseHeader_shhLineWidth = 1;
    @StyleableRes
    public static final int StoreHouseHeader_shhDropHeight = 2;
    @StyleableRes
    public static final int StoreHouseHeader_shhEnableFadeAnimation = 3;
    /**
     * An index of 1 requires this styleable's array to hold at least two attributes.
     */
    @StyleableRes
    public static final int SwitchButton_bmHeight = 1;
  }
}
