package com.galrolin.merchantForAndroid;
import android.support.annotation.StyleableRes;

/**
 * Holds index constants into styleable attribute arrays. Each value is a position inside one
 * styleable's array, not an attribute or resource id, so it is only meaningful with the TypedArray
 * obtained for that same styleable. The class is final and has no instances; it is only a holder
 * for static constants.
 */
public final class R2 {
  /**
   * Indices restart at 0x0 for every styleable prefix. Equal values under different prefixes, such
   * as CoordinatorLayout_keylines and CoordinatorLayout_Layout_android_layout_gravity both being
   * 0x0, refer to different arrays and do not clash. Every field is a static final int literal,
   * which makes it a compile-time constant, so code that reads it gets the value copied in when it
   * is compiled. Changing a value here leaves previously compiled callers reading the old index
   * until they are rebuilt.
   */
  public static final class styleable {
    /**
     * Only some CollapsingToolbarLayout indices appear here (0x0, 0x3, 0x6, 0x9 to 0xc, 0xf). The
     * gaps are positions in the same array that have no constant in this class, so the values are
     * not a count of entries. Any index read must still be below the array length, for example
     * below 0x10 = 16 if 0xf is the last slot.
     */
    @StyleableRes
    public static final int CollapsingToolbarLayout_title = 0x0;
    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 0x3;
    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 0x6;
    @StyleableRes
    public static final int CollapsingToolbarLayout_statusBarScrim = 0x9;
    @StyleableRes
    public static final int CollapsingToolbarLayout_toolbarId = 0xa;
    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 0xb;
    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 0xc;
    @StyleableRes
    public static final int CollapsingToolbarLayout_titleEnabled = 0xf;
    /**
     * ColorStateListItem_android_alpha (0x1) and ColorStateListItem_alpha (0x2) are two separate
     * slots. The android_ prefix marks the platform attribute and the bare name a separate one, so
     * reading one index does not fill the other.
     */
    @StyleableRes
    public static final int ColorStateListItem_android_color = 0x0;
    @StyleableRes
    public static final int ColorStateListItem_android_alpha = 0x1;
    @StyleableRes
    public static final int ColorStateListItem_alpha = 0x2;
    @StyleableRes
    public static final int CompoundButton_android_button = 0x0;
    @StyleableRes
    public static final int CompoundButton_buttonTint = 0x1;
    @StyleableRes
    public static final int CompoundButton_buttonTintMode = 0x2;
    /**
     * ConstraintLayout_Layout runs without gaps from 0x0 to 0x30, which is 48 + 1 = 49 slots. The
     * android_ entries take the lowest indices (0x0 to 0x4), and the rest follow in name order.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_orientation = 0x0;
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxWidth = 0x1;
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxHeight = 0x2;
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minWidth = 0x3;
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minHeight = 0x4;
    @StyleableRes
    public static final int ConstraintLayout_Layout_constraintSet = 0x5;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 0x6;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 0x7;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 0x8;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 0x9;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 0xa;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 0xb;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 0xc;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 0xd;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 0xe;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 0xf;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 0x10;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 0x11;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 0x12;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 0x13;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 0x14;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 0x15;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 0x16;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 0x17;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 0x18;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 0x19;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 0x1a;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 0x1b;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 0x1c;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 0x1d;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 0x1e;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 0x1f;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 0x20;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 0x21;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 0x22;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 0x23;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 0x24;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 0x25;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 0x26;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 0x27;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 0x28;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 0x29;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 0x2a;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 0x2b;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 0x2c;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 0x2d;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 0x2e;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 0x2f;
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 0x30;
    /**
     * ConstraintSet runs without gaps from 0x0 to 0x3f, which is 63 + 1 = 64 slots. Its android_
     * entries fill 0x0 to 0x15 (22 slots), so its first layout_ entry starts at 0x16. The same
     * names under ConstraintLayout_Layout have different indices, because the two arrays have
     * different lengths and contents. For example, layout_constraintBaseline_creator is 0x6 there
     * and 0x16 here.
     */
    @StyleableRes
    public static final int ConstraintSet_android_orientation = 0x0;
    @StyleableRes
    public static final int ConstraintSet_android_id = 0x1;
    @StyleableRes
    public static final int ConstraintSet_android_visibility = 0x2;
    @StyleableRes
    public static final int ConstraintSet_android_layout_width = 0x3;
    @StyleableRes
    public static final int ConstraintSet_android_layout_height = 0x4;
    @StyleableRes
    public static final int ConstraintSet_android_layout_marginLeft = 0x5;
    @StyleableRes
    public static final int ConstraintSet_android_layout_marginTop = 0x6;
    @StyleableRes
    public static final int ConstraintSet_android_layout_marginRight = 0x7;
    @StyleableRes
    public static final int ConstraintSet_android_layout_marginBottom = 0x8;
    @StyleableRes
    public static final int ConstraintSet_android_alpha = 0x9;
    @StyleableRes
    public static final int ConstraintSet_android_transformPivotX = 0xa;
    @StyleableRes
    public static final int ConstraintSet_android_transformPivotY = 0xb;
    @StyleableRes
    public static final int ConstraintSet_android_translationX = 0xc;
    @StyleableRes
    public static final int ConstraintSet_android_translationY = 0xd;
    @StyleableRes
    public static final int ConstraintSet_android_scaleX = 0xe;
    @StyleableRes
    public static final int ConstraintSet_android_scaleY = 0xf;
    @StyleableRes
    public static final int ConstraintSet_android_rotationX = 0x10;
    @StyleableRes
    public static final int ConstraintSet_android_rotationY = 0x11;
    @StyleableRes
    public static final int ConstraintSet_android_layout_marginStart = 0x12;
    @StyleableRes
    public static final int ConstraintSet_android_layout_marginEnd = 0x13;
    @StyleableRes
    public static final int ConstraintSet_android_translationZ = 0x14;
    @StyleableRes
    public static final int ConstraintSet_android_elevation = 0x15;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintBaseline_creator = 0x16;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 0x17;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_creator = 0x18;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 0x19;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintBottom_toTopOf = 0x1a;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintDimensionRatio = 0x1b;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintEnd_toEndOf = 0x1c;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 0x1d;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintGuide_begin = 0x1e;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintGuide_end = 0x1f;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintGuide_percent = 0x20;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_default = 0x21;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_max = 0x22;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintHeight_min = 0x23;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintHorizontal_bias = 0x24;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 0x25;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintHorizontal_weight = 0x26;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintLeft_creator = 0x27;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 0x28;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintLeft_toRightOf = 0x29;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintRight_creator = 0x2a;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintRight_toLeftOf = 0x2b;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintRight_toRightOf = 0x2c;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintStart_toEndOf = 0x2d;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintStart_toStartOf = 0x2e;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintTop_creator = 0x2f;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintTop_toBottomOf = 0x30;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintTop_toTopOf = 0x31;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintVertical_bias = 0x32;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintVertical_chainStyle = 0x33;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintVertical_weight = 0x34;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintWidth_default = 0x35;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintWidth_max = 0x36;
    @StyleableRes
    public static final int ConstraintSet_layout_constraintWidth_min = 0x37;
    @StyleableRes
    public static final int ConstraintSet_layout_editor_absoluteX = 0x38;
    @StyleableRes
    public static final int ConstraintSet_layout_editor_absoluteY = 0x39;
    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginBottom = 0x3a;
    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginEnd = 0x3b;
    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginLeft = 0x3c;
    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginRight = 0x3d;
    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginStart = 0x3e;
    @StyleableRes
    public static final int ConstraintSet_layout_goneMarginTop = 0x3f;
    /**
     * CoordinatorLayout_Layout entries are split around the two CoordinatorLayout entries in this
     * listing. Their indices still run without gaps from 0x0 to 0x6 within their own array: 0x0 to
     * 0x3 here and 0x4 to 0x6 further down.
     */
    @StyleableRes
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x0;
    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_behavior = 0x1;
    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_anchor = 0x2;
    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_keyline = 0x3;
    /**
     * CoordinatorLayout_keylines and CoordinatorLayout_statusBarBackground belong to the
     * CoordinatorLayout array, not CoordinatorLayout_Layout. This is why their 0x0 and 0x1 repeat
     * values used just above.
     */
    @StyleableRes
    public static final int CoordinatorLayout_keylines = 0x0;
    @StyleableRes
    public static final int CoordinatorLayout_statusBarBackground = 0x1;
    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x4;
    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x5;
    @StyleableRes
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x6;
    @StyleableRes
    public static final int CropImageView_cropMaskColor = 0x0;
    @StyleableRes
    public static final int CropImageView_cropBorderColor = 0x1;
    @StyleableRes
    public static final int CropImageView_cropBorderWidth = 0x2;
    @StyleableRes
    public static final int CropImageView_cropFocusWidth = 0x3;
    @StyleableRes
    public static final int CropImageView_cropFocusHeight = 0x4;
    @StyleableRes
    public static final int CropImageView_cropStyle = 0x5;
    @StyleableRes
    public static final int CropImageView_guidelines = 0x6;
    @StyleableRes
    public static final int CropImageView_fixAspectRatio = 0x7;
    @StyleableRes
    public static final int CropImageView_aspectRatioX = 0x8;
    @StyleableRes
    public static final int CropImageView_aspectRatioY = 0x9;
    @StyleableRes
    public static final int CropImageView_imageResource = 0xa;
    @StyleableRes
    public static final int CustomTradeListItemView_menuCount = 0x0;
    @StyleableRes
    public static final int CustomTradeListItemView_menuWidth = 0x1;
    @StyleableRes
    public static final int CustomerControl_GestureView_aspect = 0x0;
    @StyleableRes
    public static final int DesignTheme_bottomSheetDialogTheme = 0x0;
    @StyleableRes
    public static final int DesignTheme_bottomSheetStyle = 0x1;
    @StyleableRes
    public static final int DesignTheme_textColorError = 0x2;
    @StyleableRes
    public static final int DrawerArrowToggle_color = 0x0;
    @StyleableRes
    public static final int DrawerArrowToggle_spinBars = 0x1;
    @StyleableRes
    public static final int DrawerArrowToggle_drawableSize = 0x2;
    @StyleableRes
    public static final int DrawerArrowToggle_gapBetweenBars = 0x3;
    @StyleableRes
    public static final int DrawerArrowToggle_arrowHeadLength = 0x4;
    @StyleableRes
    public static final int DrawerArrowToggle_arrowShaftLength = 0x5;
    @StyleableRes
    public static final int DrawerArrowToggle_barLength = 0x6;
    @StyleableRes
    public static final int DrawerArrowToggle_thickness = 0x7;
    @StyleableRes
    public static final int DropBoxHeader_dhDrawable1 = 0x0;
    @StyleableRes
    public static final int DropBoxHeader_dhDrawable2 = 0x1;
    @StyleableRes
    public static final int DropBoxHeader_dhDrawable3 = 0x2;
    @StyleableRes
    public static final int DropDownMenu_ddunderlineColor = 0x0;
    @StyleableRes
    public static final int DropDownMenu_dddividerColor = 0x1;
    @StyleableRes
    public static final int DropDownMenu_ddtextSelectedColor = 0x2;
    @StyleableRes
    public static final int DropDownMenu_ddtextUnselectedColor = 0x3;
    @StyleableRes
    public static final int DropDownMenu_ddmenuBackgroundColor = 0x4;
    @StyleableRes
    public static final int DropDownMenu_ddmaskColor = 0x5;
    @StyleableRes
    public static final int DropDownMenu_ddmenuTextSize = 0x6;
    @StyleableRes
    public static final int DropDownMenu_ddmenuSelectedIcon = 0x7;
    @StyleableRes
    public static final int DropDownMenu_ddmenuUnselectedIcon = 0x8;
    @StyleableRes
    public static final int DropDownMenu_ddmenuMenuHeightPercent = 0x9;
    @StyleableRes
    public static final int ExpandableLinearLayout_currentHeight = 0x0;
    /**
     * FloatingActionButton_Behavior_Layout and FloatingActionButton are separate arrays.
     * behavior_autoHide and elevation are both 0x0, and each is valid only against its own
     * TypedArray.
     */
    @StyleableRes
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 0x0;
    /**
     * FloatingActionButton runs without gaps from 0x0 to 0x7, which is 8 slots.
     */
    @StyleableRes
    public static final int FloatingActionButton_elevation = 0x0;
    @StyleableRes
    public static final int FloatingActionButton_rippleColor = 0x1;
    @StyleableRes
    public static final int FloatingActionButton_fabSize = 0x2;
    @StyleableRes
    public static final int FloatingActionButton_pressedTranslationZ = 0x3;
    @StyleableRes
    public static final int FloatingActionButton_borderWidth = 0x4;
    @StyleableRes
    public static final int FloatingActionButton_useCompatPadding = 0x5;
    @StyleableRes
    public static final int FloatingActionButton_backgroundTint = 0x6;
    @StyleableRes
    public static final int FloatingActionButton_backgroundTintMode = 0x7;
    /**
     * FontCashEditText has a single slot, so 0x0 is its only valid index.
     */
    @StyleableRes
    public static final int FontCashEditText_MaxValue = 0x0;
    @StyleableRes
    public static final int FontCheckTextView_normalBackground = 0x0;
    @StyleableRes
    public static final int FontCheckTextView_checkedBackground = 0x1;
    @StyleableRes
    public static final int FontCheckTextView_checkedTextColor = 0x2;
    /**
     * ForegroundLinearLayout puts its two android_ entries at 0x0 and 0x1, ahead of
     * foregroundInsidePadding at 0x2.
     */
    @StyleableRes
    public static final int ForegroundLinearLayout_android_foreground = 0x0;
    @StyleableRes
    public static final int ForegroundLinearLayout_android_foregroundGravity = 0x1;
    @StyleableRes
    public static final int ForegroundLinearLayout_foregroundInsidePadding = 0x2;
    /**
     * FunGameHitBlockHeader and FunGameView share the fgh name prefix but are separate arrays,
     * each counting from 0x0. FunGameView runs from 0x0 to 0xd, which is 14 slots.
     */
    @StyleableRes
    public static final int FunGameHitBlockHeader_fghBlockHorizontalNum = 0x0;
    @StyleableRes
    public static final int FunGameHitBlockHeader_fghBallSpeed = 0x1;
    @StyleableRes
    public static final int FunGameView_fghMaskTextTop = 0x0;
    @StyleableRes
    public static final int FunGameView_fghMaskTextTopPull = 0x1;
    @StyleableRes
    public static final int FunGameView_fghMaskTextTopRelease = 0x2;
    @StyleableRes
    public static final int FunGameView_fghMaskTextBottom = 0x3;
    @StyleableRes
    public static final int FunGameView_fghMaskTextSizeTop = 0x4;
    @StyleableRes
    public static final int FunGameView_fghMaskTextSizeBottom = 0x5;
    @StyleableRes
    public static final int FunGameView_fghBackColor = 0x6;
    @StyleableRes
    public static final int FunGameView_fghLeftColor = 0x7;
    @StyleableRes
    public static final int FunGameView_fghMiddleColor = 0x8;
    @StyleableRes
    public static final int FunGameView_fghRightColor = 0x9;
    @StyleableRes
    public static final int FunGameView_fghTextLoading = 0xa;
    @StyleableRes
    public static final int FunGameView_fghTextLoadingFinished = 0xb;
    @StyleableRes
    public static final int FunGameView_fghTextLoadingFailed = 0xc;
    @StyleableRes
    public static final int FunGameView_fghTextGameOver = 0xd;
    /**
     * GregorianLunarCalendarView uses four slots, 0x0 to 0x3.
     */
    @StyleableRes
    public static final int GregorianLunarCalendarView_glcv_ScrollAnimation = 0x0;
    @StyleableRes
    public static final int GregorianLunarCalendarView_glcv_GregorianThemeColor = 0x1;
    @StyleableRes
    public static final int GregorianLunarCalendarView_glcv_LunarThemeColor = 0x2;
    @StyleableRes
    public static final int GregorianLunarCalendarView_glcv_NormalTextColor = 0x3;
    /**
     * LQRNineGridImageView has one slot. LQRRecyclerView is a separate array running from 0x0 to
     * 0x6, which is 7 slots.
     */
    @StyleableRes
    public static final int LQRNineGridImageView_imgGap = 0x0;
    @StyleableRes
    public static final int LQRRecyclerView_rv_type = 0x0;
    @StyleableRes
    public static final int LQRRecyclerView_rv_orientation = 0x1;
    @StyleableRes
    public static final int LQRRecyclerView_rv_column = 0x2;
    @StyleableRes
    public static final int LQRRecyclerView_rv_divider_size = 0x3;
    @StyleableRes
    public static final int LQRRecyclerView_rv_divider_color = 0x4;
    @StyleableRes
    public static final int LQRRecyclerView_rv_divider_drawable = 0x5;
    @StyleableRes
    public static final int LQRRecyclerView_rv_default_animator_open = 0x6;
    /**
     * LinearConstraintLayout has a single android_orientation slot at 0x0. This is a different
     * array from LinearLayoutCompat, where android_orientation is 0x1.
     */
    @StyleableRes
    public static final int LinearConstraintLayout_android_orientation = 0x0;
    /**
     * LinearLayoutCompat puts its android_ entries at 0x0 to 0x4 and its own attributes at 0x5 to
     * 0x8. LinearLayoutCompat_Layout, further down, is a separate four-slot array.
     */
    @StyleableRes
    public static final int LinearLayoutCompat_android_gravity = 0x0;
    @StyleableRes
    public static final int LinearLayoutCompat_android_orientation = 0x1;
    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAligned = 0x2;
    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 0x3;
    @StyleableRes
    public static final int LinearLayoutCompat_android_weightSum = 0x4;
    @StyleableRes
    public static final int LinearLayoutCompat_divider = 0x5;
    @StyleableRes
    public static final int LinearLayoutCompat_measureWithLargestChild = 0x6;
    @StyleableRes
    public static final int LinearLayoutCompat_showDividers = 0x7;
    @StyleableRes
    public static final int LinearLayoutCompat_dividerPadding = 0x8;
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 0x0;
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_width = 0x1;
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_height = 0x2;
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 0x3;
    /**
     * ListPopupWindow has two slots, both platform offsets.
     */
    @StyleableRes
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 0x0;
    @StyleableRes
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 0x1;
    /**
     * MPAndroidChartUtil has two slots, 0x0 and 0x1.
     */
    @StyleableRes
    public static final int MPAndroidChartUtil_mp_chart_out_value_place_mode = 0x0;
    @StyleableRes
    public static final int MPAndroidChartUtil_mp_chart_auto_adapt_text_size = 0x1;
    /**
     * MaterialBadgeTextView puts android_background at 0x0 and its mbtv_ entries at 0x1 to 0x3,
     * which is 4 slots in total.
     */
    @StyleableRes
    public static final int MaterialBadgeTextView_android_background = 0x0;
    @StyleableRes
    public static final int MaterialBadgeTextView_mbtv_border_width = 0x1;
    @StyleableRes
    public static final int MaterialBadgeTextView_mbtv_border_color = 0x2;
    @StyleableRes
    public static final int MaterialBadgeTextView_mbtv_border_alpha = 0x3;
  }
}
