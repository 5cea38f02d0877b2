package com.galrolin.merchantForAndroid;

import android.support.annotation.AnimRes;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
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
  

  
  /**
   * Each constant is an index into one styleable's attribute array, meant for TypedArray getters.
   * It is not a resource id. Two constants from different styleables may share a number, because
   * each one indexes its own array.
   */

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
        
    


	/**
	 * Holds the ids of style resources. Each value in this class starts with 0x7f0a, which keeps
	 * them apart from the string ids above. A string id passed where a style id is expected is
	 * therefore a different number and not a collision.
	 */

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
	

    /**
     * The fields in this class run in character-code order of their names, and each value is
     * exactly one above the one before. For example, chargeback_comm_null is 2131231014 and
     * chargeback_comm_price is 2131231015. No number is left free between neighbours, so adding a
     * name in the middle of the order would need every later value to move up by one.
     */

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

    


    /**
     * Grouping the ids under a nested class named string lets callers write R2.string.name, in the
     * same shape as the platform's R.string.name. Every field here is a string resource id, and
     * nothing of another resource type belongs in this class.
     */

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
    

	
	/**
	 * Each field is a compile-time constant, so it can be used where Java needs one, such as
	 * annotation arguments and switch case labels. Javac copies the value into every class that
	 * reads it, so if a value here changes, those callers must be recompiled or they keep the old
	 * number.
	 */

		@StringRes	public static final int registquike=0x7f080546;
		@StringRes	public static final int registsuccess=0x7f080547;
		@StringRes	public static final int relatedProducts=0x7f080548;
		@StringRes	public static final int release_to_load=0x7f080549;
		@StringRes	public static final int release_to_refresh=0x7f08054a;
		@StringRes	public static final int relogin=0x7f08054b;
		@StringRes	public static final int remark=0x7f08054c;
		@StringRes	public static final int remark_new_member=0x7f08054d;
		@StringRes	public static final int remark_trade=0x7f08054e;
		@StringRes	public static final int remark_user=0x7f08054f;
		@StringRes	public static final int rememberpassword=0x7f080550;
		@StringRes	public static final int removeCommodity=0x7f080551;
		@StringRes	public static final int remove_trade=0x7f080552;
		@StringRes	public static final int remove_trade_ok=0x7f080553;
		@StringRes	public static final int remove_trade_sure=0x7f080554;
		@StringRes	public static final int renew=0x7f080555;
		@StringRes	public static final int res_com_ser_hint=0x7f080556;
		@StringRes	public static final int research=0x7f080557;
		@StringRes	public static final int reselect=0x7f080558;
		@StringRes	public static final int resend_sure=0x7f080559;
		@StringRes	public static final int reserv_add=0x7f08055a;
		@StringRes	public static final int reserv_add_time=0x7f08055b;
		@StringRes	public static final int reserv_address=0x7f08055c;
		@StringRes	public static final int reserv_address_hint=0x7f08055d;
		@StringRes	public static final int reserv_address_null=0x7f08055e;
		@StringRes	public static final int reserv_cancle=0x7f08055f;
		@StringRes	public static final int reserv_comm_choose=0x7f080560;
		@StringRes	public static final int reserv_cons_address=0x7f080561;
		@StringRes	public static final int reserv_cons_method=0x7f080562;
		@StringRes	public static final int reserv_consume_instore=0x7f080563;
		@StringRes	public static final int reserv_consume_method=0x7f080564;
		@StringRes	public static final int reserv_consume_tohome=0x7f080565;
		@StringRes	public static final int reserv_customer=0x7f080566;
		@StringRes	public static final int reserv_detaile=0x7f080567;
		@StringRes	public static final int reserv_has_acc_order=0x7f080568;
		@StringRes	public static final int reserv_id=0x7f080569;
		@StringRes	public static final int reserv_instore_time=0x7f08056a;
		@StringRes	public static final int reserv_instore_time_null=0x7f08056b;
		@StringRes	public static final int reserv_memo_hint=0x7f08056c;
		@StringRes	public static final int reserv_minimum_charge_diff=0x7f08056d;
		@StringRes	public static final int reserv_mobile=0x7f08056e;
		@StringRes	public static final int reserv_mobile_hint=0x7f08056f;
		@StringRes	public static final int reserv_mobile_null=0x7f080570;
		@StringRes	public static final int reserv_no_acc_order=0x7f080571;
		@StringRes	public static final int reserv_people_num=0x7f080572;
		@StringRes	public static final int reserv_people_num_hint=0x7f080573;
		@StringRes	public static final int reserv_people_num_tew=0x7f080574;
		@StringRes	public static final int reserv_refuse=0x7f080575;
		@StringRes	public static final int reserv_scences=0x7f080576;
		@StringRes	public static final int reserv_scences_hint=0x7f080577;
		@StringRes	public static final int reserv_scences_items=0x7f080578;
		@StringRes	public static final int reserv_scene_fee=0x7f080579;
		@StringRes	public static final int reserv_take_hint=0x7f08057a;
		@StringRes	public static final int reserv_to_cash=0x7f08057b;
		@StringRes	public static final int reserv_to_edit=0x7f08057c;
		@StringRes	public static final int reserv_tooder_success=0x7f08057d;
		@StringRes	public static final int reserv_update=0x7f08057e;
		@StringRes	public static final int reservations=0x7f08057f;
		@StringRes	public static final int reserve_message=0x7f080580;
		@StringRes	public static final int reserve_message_hint=0x7f080581;
		@StringRes	public static final int reserver_accept=0x7f080582;
		@StringRes	public static final int reserver_accept_sure=0x7f080583;
		@StringRes	public static final int reserver_cancel=0x7f080584;
		@StringRes	public static final int reserver_cancel_hint=0x7f080585;
		@StringRes	public static final int reserver_cancel_sure=0x7f080586;
		@StringRes	public static final int reserver_mobile=0x7f080587;
		@StringRes	public static final int reserver_refuse=0x7f080588;
		@StringRes	public static final int reserver_refuse_hint=0x7f080589;
		@StringRes	public static final int reserver_refuse_sure=0x7f08058a;
		@StringRes	public static final int reserver_scences=0x7f08058b;
		@StringRes	public static final int reserver_to_order=0x7f08058c;
		@StringRes	public static final int reserver_to_order_sure=0x7f08058d;
		@StringRes	public static final int reset=0x7f08058e;
		@StringRes	public static final int resetcropper=0x7f08058f;
		@StringRes	public static final int resetpassword=0x7f080590;
		@StringRes	public static final int resetpasswordagain=0x7f080591;
		@StringRes	public static final int rest_moling=0x7f080592;
		@StringRes	public static final int retail_price=0x7f080593;
		@StringRes	public static final int retakephoto=0x7f080594;
		@StringRes	public static final int return_all=0x7f080595;
		@StringRes	public static final int reward=0x7f080596;
		@StringRes	public static final int rewardAssignMode=0x7f080597;
		@StringRes	public static final int rewardError=0x7f080598;
		@StringRes	public static final int rewardMode=0x7f080599;
		@StringRes	public static final int rewardModeError=0x7f08059a;
		@StringRes	public static final int rewardModeHint=0x7f08059b;
		@StringRes	public static final int rewardRatio=0x7f08059c;
		@StringRes	public static final int rewardType=0x7f08059d;
		@StringRes	public static final int reward_m=0x7f08059e;
		@StringRes	public static final int reward_ref=0x7f08059f;
		@StringRes	public static final int roleManage=0x7f0805a0;
		@StringRes	public static final int roleNameNull=0x7f0805a1;
		@StringRes	public static final int role_choose=0x7f0805a2;
		@StringRes	public static final int role_max_moling=0x7f0805a3;
		@StringRes	public static final int role_max_moling_enter=0x7f0805a4;
		@StringRes	public static final int role_min_discount=0x7f0805a5;
		@StringRes	public static final int role_min_discount_enter=0x7f0805a6;
		@StringRes	public static final int safe_center=0x7f0805a7;
		@StringRes	public static final int safec_center_ts=0x7f0805a8;
		@StringRes	public static final int sales_amount=0x7f0805a9;
		@StringRes	public static final int sales_num=0x7f0805aa;
		@StringRes	public static final int sanKe=0x7f0805ab;
		@StringRes	public static final int saomaSell=0x7f0805ac;
		@StringRes	public static final int saoma_cash=0x7f0805ad;
		@StringRes	public static final int save=0x7f0805ae;
		@StringRes	public static final int savePic=0x7f0805af;
		@StringRes	public static final int scan=0x7f0805b0;
		@StringRes	public static final int scananddown=0x7f0805b1;
		@StringRes	public static final int scanner_success=0x7f0805b2;
		@StringRes	public static final int scanresult=0x7f0805b3;
		@StringRes	public static final int scantiltle=0x7f0805b4;
		@StringRes	public static final int sce_null=0x7f0805b5;
		@StringRes	public static final int scence_change=0x7f0805b6;
		@StringRes	public static final int scence_change_Error=0x7f0805b7;
		@StringRes	public static final int scence_clear=0x7f0805b8;
		@StringRes	public static final int scence_function=0x7f0805b9;
		@StringRes	public static final int scence_function_desc=0x7f0805ba;
		@StringRes	public static final int scence_serve_order=0x7f0805bb;
		@StringRes	public static final int scene_cost=0x7f0805bc;
		@StringRes	public static final int scene_fee=0x7f0805bd;
		@StringRes	public static final int scenes_add=0x7f0805be;
		@StringRes	public static final int scenes_add_mul=0x7f0805bf;
		@StringRes	public static final int scenes_add_only=0x7f0805c0;
		@StringRes	public static final int scenes_code=0x7f0805c1;
		@StringRes	public static final int scenes_code_commission=0x7f0805c2;
		@StringRes	public static final int scenes_code_delete=0x7f0805c3;
		@StringRes	public static final int scenes_code_fee=0x7f0805c4;
		@StringRes	public static final int scenes_code_minimum_charge=0x7f0805c5;
		@StringRes	public static final int scenes_code_people_num=0x7f0805c6;
		@StringRes	public static final int scenes_commodity_search=0x7f0805c7;
		@StringRes	public static final int scenes_compile=0x7f0805c8;
		@StringRes	public static final int scenes_deta_comp_code_fee=0x7f0805c9;
		@StringRes	public static final int scenes_detalie=0x7f0805ca;
		@StringRes	public static final int scenes_end=0x7f0805cb;
		@StringRes	public static final int scenes_end_hint=0x7f0805cc;
		@StringRes	public static final int scenes_end_null=0x7f0805cd;
		@StringRes	public static final int scenes_forbidden=0x7f0805ce;
		@StringRes	public static final int scenes_group=0x7f0805cf;
		@StringRes	public static final int scenes_group_add=0x7f0805d0;
		@StringRes	public static final int scenes_group_add_name=0x7f0805d1;
		@StringRes	public static final int scenes_group_choose=0x7f0805d2;
		@StringRes	public static final int scenes_group_list=0x7f0805d3;
		@StringRes	public static final int scenes_group_update=0x7f0805d4;
		@StringRes	public static final int scenes_items=0x7f0805d5;
		@StringRes	public static final int scenes_items_choose=0x7f0805d6;
		@StringRes	public static final int scenes_list=0x7f0805d7;
		@StringRes	public static final int scenes_name=0x7f0805d8;
		@StringRes	public static final int scenes_name_null=0x7f0805d9;
		@StringRes	public static final int scenes_name_search=0x7f0805da;
		@StringRes	public static final int scenes_null=0x7f0805db;
		@StringRes	public static final int scenes_open=0x7f0805dc;
		@StringRes	public static final int scenes_over=0x7f0805dd;
		@StringRes	public static final int scenes_prefixes=0x7f0805de;
		@StringRes	public static final int scenes_prefixes_hint=0x7f0805df;
		@StringRes	public static final int scenes_qr_code=0x7f0805e0;
		@StringRes	public static final int scenes_reserve=0x7f0805e1;
		@StringRes	public static final int scenes_set=0x7f0805e2;
		@StringRes	public static final int scenes_start=0x7f0805e3;
		@StringRes	public static final int scenes_start_hint=0x7f0805e4;
		@StringRes	public static final int scenes_start_null=0x7f0805e5;
		@StringRes	public static final int scenes_status=0x7f0805e6;
		@StringRes	public static final int scenes_suffixes=0x7f0805e7;
		@StringRes	public static final int scenes_suffixes_hint=0x7f0805e8;
		@StringRes	public static final int scenes_than=0x7f0805e9;
		@StringRes	public static final int scenes_tonull=0x7f0805ea;
		@StringRes	public static final int scenes_update=0x7f0805eb;
		@StringRes	public static final int screen=0x7f0805ec;
		@StringRes	public static final int screen_rank=0x7f0805ed;
		@StringRes	public static final int se_member=0x7f0805ee;
		@StringRes	public static final int search=0x7f0805ef;
		@StringRes	public static final int searchCommodity=0x7f0805f0;
		@StringRes	public static final int searchCommodityHint=0x7f0805f1;
		@StringRes	public static final int searchContent=0x7f0805f2;
		@StringRes	public static final int searchCouponHint=0x7f0805f3;
		@StringRes	public static final int search_amount_erro=0x7f0805f4;
		/**
		 * This value, 0x7f080013, is far below its neighbours and breaks the one-per-entry run.
		 * Callers must not work out an ID by adding an offset to another field or by counting
		 * positions in this list. Always name the field directly.
		 */
		@StringRes	public static final int search_menu_title=0x7f080013;
		@StringRes	public static final int search_null=0x7f0805f5;
		@StringRes	public static final int searchno=0x7f0805f6;
		@StringRes	public static final int searchnoMember=0x7f0805f7;
		@StringRes	public static final int second_cards_false=0x7f0805f8;
		@StringRes	public static final int second_cards_true=0x7f0805f9;
		@StringRes	public static final int second_commodity_false=0x7f0805fa;
		@StringRes	public static final int second_commodity_true=0x7f0805fb;
		@StringRes	public static final int select=0x7f0805fc;
		@StringRes	public static final int selectSpecificationUnit=0x7f0805fd;
		@StringRes	public static final int select_all=0x7f0805fe;
		@StringRes	public static final int select_complete=0x7f0805ff;
		@StringRes	public static final int select_limit=0x7f080600;
		@StringRes	public static final int select_secret_question=0x7f080601;
		@StringRes	public static final int selectimg=0x7f080602;
		@StringRes	public static final int selfReward=0x7f080603;
		@StringRes	public static final int sell=0x7f080604;
		@StringRes	public static final int sellAmount=0x7f080605;
		@StringRes	public static final int sellCount=0x7f080606;
		@StringRes	public static final int send=0x7f080607;
		@StringRes	public static final int sequence=0x7f080608;
		@StringRes	public static final int sequence_id=0x7f080609;
		@StringRes	public static final int serve=0x7f08060a;
		@StringRes	public static final int serve_call=0x7f08060b;
		@StringRes	public static final int serve_method=0x7f08060c;
		@StringRes	public static final int serve_now=0x7f08060d;
		@StringRes	public static final int serve_success=0x7f08060e;
		@StringRes	public static final int setPrint=0x7f08060f;
		@StringRes	public static final int setSuccess=0x7f080610;
		@StringRes	public static final int setting=0x7f080611;
		@StringRes	public static final int setupgesturekey=0x7f080612;
		@StringRes	public static final int sevenDays=0x7f080613;
		@StringRes	public static final int sex=0x7f080614;
		@StringRes	public static final int shakehint=0x7f080615;
		@StringRes	public static final int shiJiRefund=0x7f080616;
		@StringRes	public static final int shift_collect=0x7f080617;
		@StringRes	public static final int shift_devices_info=0x7f080618;
		@StringRes	public static final int shift_offshift_success=0x7f080619;
		@StringRes	public static final int shift_onshift_success=0x7f08061a;
		@StringRes	public static final int shift_period=0x7f08061b;
		@StringRes	public static final int shift_search=0x7f08061c;
		@StringRes	public static final int shift_shiftemp=0x7f08061d;
		@StringRes	public static final int shift_suc_amount=0x7f08061e;
		@StringRes	public static final int shift_successer_mobile=0x7f08061f;
		@StringRes	public static final int shift_successer_mobile_null=0x7f080620;
		@StringRes	public static final int shift_transition_time=0x7f080621;
		@StringRes	public static final int shifts=0x7f080622;
		@StringRes	public static final int shifts_cash_devices=0x7f080623;
		@StringRes	public static final int shifts_cash_devices_name=0x7f080624;
		@StringRes	public static final int shifts_cash_devices_time=0x7f080625;
		@StringRes	public static final int shifts_collected_cash=0x7f080626;
		@StringRes	public static final int shifts_collected_time=0x7f080627;
		@StringRes	public static final int shifts_collector=0x7f080628;
		@StringRes	public static final int shifts_count=0x7f080629;
		@StringRes	public static final int shifts_emp_name=0x7f08062a;
		@StringRes	public static final int shifts_force_off=0x7f08062b;
		@StringRes	public static final int shifts_hand_accounts=0x7f08062c;
		@StringRes	public static final int shifts_hand_accounts_not=0x7f08062d;
		@StringRes	public static final int shifts_income=0x7f08062e;
		@StringRes	public static final int shifts_jb_cash=0x7f08062f;
		@StringRes	public static final int shifts_jb_pre_cash=0x7f080630;
		@StringRes	public static final int shifts_jb_reserve_cash=0x7f080631;
		@StringRes	public static final int shifts_jb_type=0x7f080632;
		@StringRes	public static final int shifts_me=0x7f080633;
		@StringRes	public static final int shifts_memo=0x7f080634;
		@StringRes	public static final int shifts_not_cash=0x7f080635;
		@StringRes	public static final int shifts_not_cash_sure=0x7f080636;
		@StringRes	public static final int shifts_offshift=0x7f080637;
		@StringRes	public static final int shifts_on_cash_devices=0x7f080638;
		@StringRes	public static final int shifts_on_work=0x7f080639;
		@StringRes	public static final int shifts_pre_cash=0x7f08063a;
		@StringRes	public static final int shifts_record=0x7f08063b;
		@StringRes	public static final int shifts_record_cash_devices=0x7f08063c;
		@StringRes	public static final int shifts_record_cashiers=0x7f08063d;
		@StringRes	public static final int shifts_record_det=0x7f08063e;
		@StringRes	public static final int shifts_record_detaile=0x7f08063f;
		@StringRes	public static final int shifts_record_pay_amount=0x7f080640;
		@StringRes	public static final int shifts_record_payable_amount=0x7f080641;
		@StringRes	public static final int shifts_record_trade_time=0x7f080642;
		@StringRes	public static final int shifts_res_cash=0x7f080643;
		@StringRes	public static final int shifts_res_cash_null=0x7f080644;
		@StringRes	public static final int shifts_successor=0x7f080645;
		@StringRes	public static final int shifts_to_cash=0x7f080646;
		@StringRes	public static final int shifts_total=0x7f080647;
		@StringRes	public static final int shifts_trade=0x7f080648;
		@StringRes	public static final int shifts_trade_records=0x7f080649;
		@StringRes	public static final int shifts_type=0x7f08064a;
		@StringRes	public static final int shoot=0x7f08064b;
		@StringRes	public static final int shop=0x7f08064c;
		@StringRes	public static final int shopName=0x7f08064d;
		@StringRes	public static final int shopSet=0x7f08064e;
		@StringRes	public static final int shop_Qualifications=0x7f08064f;
		@StringRes	public static final int shop_acreage=0x7f080650;
		@StringRes	public static final int shop_activate=0x7f080651;
		@StringRes	public static final int shop_address=0x7f080652;
		@StringRes	public static final int shop_baseSet=0x7f080653;
		@StringRes	public static final int shop_branch_warn=0x7f080654;
		@StringRes	public static final int shop_business_license_hint=0x7f080655;
		@StringRes	public static final int shop_change=0x7f080656;
		@StringRes	public static final int shop_common_manage=0x7f080657;
		@StringRes	public static final int shop_common_price=0x7f080658;
		@StringRes	public static final int shop_company_name=0x7f080659;
		@StringRes	public static final int shop_data_base=0x7f08065a;
		@StringRes	public static final int shop_data_base_ex=0x7f08065b;
		@StringRes	public static final int shop_data_opera=0x7f08065c;
		@StringRes	public static final int shop_data_opera_ex=0x7f08065d;
		@StringRes	public static final int shop_delete=0x7f08065e;
		@StringRes	public static final int shop_delete_message=0x7f08065f;
		@StringRes	public static final int shop_delete_paster=0x7f080660;
		@StringRes	public static final int shop_delete_sure=0x7f080661;
		@StringRes	public static final int shop_detaile=0x7f080662;
		@StringRes	public static final int shop_dis=0x7f080663;
		@StringRes	public static final int shop_edit=0x7f080664;
		@StringRes	public static final int shop_face=0x7f080665;
		@StringRes	public static final int shop_idcard_back=0x7f080666;
		@StringRes	public static final int shop_idcard_front=0x7f080667;
		@StringRes	public static final int shop_image=0x7f080668;
		@StringRes	public static final int shop_image_null=0x7f080669;
		@StringRes	public static final int shop_image_text=0x7f08066a;
		@StringRes	public static final int shop_indoor_scence=0x7f08066b;
		@StringRes	public static final int shop_indoor_scence_hint=0x7f08066c;
		@StringRes	public static final int shop_init=0x7f08066d;
		@StringRes	public static final int shop_init_cho=0x7f08066e;
		@StringRes	public static final int shop_init_sure=0x7f08066f;
		@StringRes	public static final int shop_init_warn=0x7f080670;
		@StringRes	public static final int shop_license=0x7f080671;
		@StringRes	public static final int shop_license_deadline=0x7f080672;
		@StringRes	public static final int shop_license_number=0x7f080673;
		@StringRes	public static final int shop_license_photograph=0x7f080674;
		@StringRes	public static final int shop_location=0x7f080675;
		@StringRes	public static final int shop_logo=0x7f080676;
		@StringRes	public static final int shop_longitude_latitude=0x7f080677;
		@StringRes	public static final int shop_main_name=0x7f080678;
		@StringRes	public static final int shop_module=0x7f080679;
		@StringRes	public static final int shop_name=0x7f08067a;
		@StringRes	public static final int shop_name_null=0x7f08067b;
		@StringRes	public static final int shop_new=0x7f08067c;
		@StringRes	public static final int shop_next=0x7f08067d;
		@StringRes	public static final int shop_phone=0x7f08067e;
		@StringRes	public static final int shop_picture=0x7f08067f;
		@StringRes	public static final int shop_point=0x7f080680;
		@StringRes	public static final int shop_point2=0x7f080681;
		@StringRes	public static final int shop_point3=0x7f080682;
		@StringRes	public static final int shop_qr_code=0x7f080683;
		@StringRes	public static final int shop_real_name=0x7f080684;
		@StringRes	public static final int shop_real_name_hint=0x7f080685;
		@StringRes	public static final int shop_renew=0x7f080686;
		@StringRes	public static final int shop_rove=0x7f080687;
		@StringRes	public static final int shop_rove_success=0x7f080688;
		@StringRes	public static final int shop_set=0x7f080689;
		@StringRes	public static final int shop_status_ing=0x7f08068a;
		@StringRes	public static final int shop_subbranch_name=0x7f08068b;
		@StringRes	public static final int shop_subbranch_name_null=0x7f08068c;
		@StringRes	public static final int shop_title=0x7f08068d;
		@StringRes	public static final int shop_title_hint=0x7f08068e;
		@StringRes	public static final int shop_trans=0x7f08068f;
		@StringRes	public static final int shop_type=0x7f080690;
		@StringRes	public static final int shop_type_null=0x7f080691;
		@StringRes	public static final int shop_verify=0x7f080692;
		@StringRes	public static final int shop_xiugai=0x7f080693;
		@StringRes	public static final int showgesturekeypath=0x7f080694;
		@StringRes	public static final int sixNum=0x7f080695;
		@StringRes	public static final int sixNumber=0x7f080696;
		@StringRes	public static final int sm_cash=0x7f080697;
		@StringRes	public static final int smcz=0x7f080698;
		@StringRes	public static final int smdown=0x7f080699;
		@StringRes	public static final int sms_check=0x7f08069a;
		@StringRes	public static final int sms_check_pay=0x7f08069b;
		@StringRes	public static final int sms_little=0x7f08069c;
		@StringRes	public static final int sms_m_null=0x7f08069d;
		@StringRes	public static final int sms_null=0x7f08069e;
		@StringRes	public static final int smsr=0x7f08069f;
		@StringRes	public static final int solarBir=0x7f0806a0;
		@StringRes	public static final int soundhint=0x7f0806a1;
		@StringRes	public static final int spec_not_same=0x7f0806a2;
		/**
		 * This is the last and highest value in the run shown, 0x7f0806a3. A new field is not safe
		 * just because its value is one above this. It only needs to be unique among the string
		 * IDs.
		 */
		@StringRes	public static final int speci_add=0x7f0806a3;
	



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


    

	    /**
	     * This entry is declared first but holds the largest value in the class. The rest run in
	     * steps of one from 0x7f040020, so this one stands apart from them: 0x7f040244 minus
	     * 0x7f040020 is 0x224, or 548. Declaration order has no effect on the values, because each
	     * constant is fixed only by its own literal.
	     */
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


    /**
     * Each field names one view id. Field order carries no meaning: the list is not alphabetical,
     * and callers look constants up by name, so entries can be reordered or inserted anywhere. A
     * value only works if it equals the id that the resource table assigns to the view of the same
     * name. A number that drifts from that table still compiles but then points at a different
     * view or at none.
     */
  public static final class id {


        /**
         * IdRes marks the int as a view id reference, so lint can flag code that passes an
         * unrelated int where an id is expected. The annotation does not check that the number
         * itself exists in the resource table.
         */
        @IdRes
        public static final int statusbarutil_fake_status_bar_view = 2131689496;

        /**
         * This id sits next to statusbarutil_fake_status_bar_view in value. The two are still
         * independent, so no code may derive one from the other by adding or subtracting.
         */
        @IdRes
        public static final int statusbarutil_translucent_view = 2131689497;

        @IdRes
        public static final int stickinessRefreshView = 2131692812;

        @IdRes
        public static final int stickyScrollView = 2131692117;

        @IdRes
        public static final int sticky_content = 2131691626;

        @IdRes
        public static final int sticky_header = 2131691625;

        @IdRes
        public static final int sticky_layout = 2131691624;

        @IdRes
        public static final int submenuarrow = 2131689643;

        @IdRes
        public static final int submit_area = 2131689660;

        @IdRes
        public static final int snackbar_action = 2131692078;

        @IdRes
        public static final int snackbar_text = 2131692077;

        @IdRes
        public static final int simple_listview = 2131692775;

        @IdRes
        public static final int surfaceview_camera_preview = 2131692018;

        @IdRes
        public static final int sv_sort = 2131690006;

        @IdRes
        public static final int switchButton_alone = 2131689744;

        @IdRes
        public static final int switchButton_giveCoupon = 2131689739;

        @IdRes
        public static final int switchButton_needPhoto = 2131689742;

        @IdRes
        public static final int switchButton_status = 2131689751;

        @IdRes
        public static final int switchbutton_allowArrears = 2131690725;

        @IdRes
        public static final int switchbutton_arrears = 2131691486;

        @IdRes
        public static final int switchbutton_auto_addorder = 2131691387;

        @IdRes
        public static final int switchbutton_auto_rest_points = 2131691504;

        /**
         * A name and its _left variant are separate constants with unrelated values; here the
         * _left value is one lower, but other pairs differ by far more. Code that toggles both
         * views must look up each id on its own rather than compute one from the other.
         */
        @IdRes
        public static final int switchbutton_auto_rest_points_left = 2131691503;

        @IdRes
        public static final int switchbutton_balance = 2131691485;

        @IdRes
        public static final int switchbutton_burdening = 2131691371;

        @IdRes
        public static final int switchbutton_burdening_left = 2131691370;

        @IdRes
        public static final int switchbutton_commodityFunction = 2131691362;

        @IdRes
        public static final int switchbutton_commodityFunction_left = 2131691361;

        @IdRes
        public static final int switchbutton_common_left = 2131691364;

        @IdRes
        public static final int switchbutton_consume_authorize = 2131691484;

        @IdRes
        public static final int switchbutton_consume_authorize_left = 2131691483;

        @IdRes
        public static final int switchbutton_consume_point = 2131691489;

        @IdRes
        public static final int switchbutton_consume_point_left = 2131691488;

        @IdRes
        public static final int switchbutton_employCommission = 2131691385;

        @IdRes
        public static final int switchbutton_expiration = 2131691374;

        @IdRes
        public static final int switchbutton_expiration_left = 2131691373;

        @IdRes
        public static final int switchbutton_gesturekey_enable = 2131691854;

        @IdRes
        public static final int switchbutton_gesturekey_path = 2131691856;

        @IdRes
        public static final int switchbutton_ifOpen_memberReward = 2131691411;

        /**
         * Unlike most _left pairs in this class, this value is not next to its partner
         * switchbutton_ifOpen_memberReward. This confirms that no numeric relation between paired
         * ids can be relied on.
         */
        @IdRes
        public static final int switchbutton_ifOpen_memberReward_left = 2131692750;

        @IdRes
        public static final int switchbutton_oversold = 2131691377;

        @IdRes
        public static final int switchbutton_oversold_left = 2131691376;

        @IdRes
        public static final int switchbutton_paytype_default_stuck = 2131691525;

        @IdRes
        public static final int switchbutton_paytype_default_weixin = 2131691537;

        @IdRes
        public static final int switchbutton_paytype_default_xianjin = 2131691520;

        @IdRes
        public static final int switchbutton_paytype_default_zhifubao = 2131691541;

        @IdRes
        public static final int switchbutton_paytype_status = 2131691508;

        @IdRes
        public static final int switchbutton_point_consume = 2131691498;

        @IdRes
        public static final int switchbutton_point_consume_left = 2131691497;

        @IdRes
        public static final int switchbutton_point_function = 2131691408;

        @IdRes
        public static final int switchbutton_point_function_left = 2131691487;

        @IdRes
        public static final int switchbutton_save = 2131690781;

        @IdRes
        public static final int switchbutton_scence = 2131691380;

        @IdRes
        public static final int switchbutton_scenceClear = 2131691382;

        @IdRes
        public static final int switchbutton_scenes_status = 2131691222;

        @IdRes
        public static final int switchbutton_sell_out = 2131691379;

        @IdRes
        public static final int switchbutton_sell_out_left = 2131691378;

        @IdRes
        public static final int switchbutton_serve_order = 2131691384;

        @IdRes
        public static final int switchbutton_stock = 2131691367;

        @IdRes
        public static final int switchbutton_stock_left = 2131691366;

        @IdRes
        public static final int switchbutton_syn_commodity_type = 2131691772;

        @IdRes
        public static final int switchbutton_syn_member = 2131691773;

        @IdRes
        public static final int switchbutton_syn_paytypes = 2131691771;

        @IdRes
        public static final int switchbutton_syn_rechargepa = 2131691770;

        @IdRes
        public static final int switchbutton_syn_shop_set = 2131691774;

        @IdRes
        public static final int switchbutton_type_left = 2131691368;

        @IdRes
        public static final int takecardphoto_crop_view = 2131692019;

        @IdRes
        public static final int tabMode = 2131689531;

        @IdRes
        public static final int tabview_mainpage_cash = 2131690645;

        @IdRes
        public static final int tabview_mainpage_opencard = 2131690641;

        @IdRes
        public static final int tabview_mainpage_recharge = 2131690642;

        @IdRes
        public static final int tabview_mainpage_research = 2131690643;

        @IdRes
        public static final int tabview_mainpage_setting = 2131690644;

        @IdRes
        public static final int tabview_mainpage_text = 2131690646;

        @IdRes
        public static final int tagLayout = 2131690823;

        /**
         * The tag_ ids take consecutive values, but each one is a separate constant. Adding a new
         * tag id here does not renumber the others; only the resource table decides the numbers.
         */
        @IdRes
        public static final int tag_column = 2131689498;

        @IdRes
        public static final int tag_id = 2131689499;

        @IdRes
        public static final int tag_map = 2131689500;

        @IdRes
        public static final int tag_row = 2131689501;

        @IdRes
        public static final int tag_type_view = 2131689502;

        @IdRes
        public static final int te_comm_disa_place = 2131690397;

        @IdRes
        public static final int te_comm_price_place = 2131690373;

        @IdRes
        public static final int te_name_star = 2131690347;

        @IdRes
        public static final int te_price_star = 2131690352;

        @IdRes
        public static final int te_sao_place = 2131690345;

        @IdRes
        public static final int tel_account_ss = 2131692001;

        @IdRes
        public static final int tel_cancel = 2131692002;

        @IdRes
        public static final int tel_mibao = 2131692000;

        @IdRes
        public static final int tel_password = 2131691999;

        /**
         * text2 and text are unrelated ids despite the shared stem. Swapping them compiles without
         * error and only shows up at runtime as the wrong view.
         */
        @IdRes
        public static final int text2 = 2131692638;

        @IdRes
        public static final int text = 2131692306;

        @IdRes
        public static final int textinput_counter = 2131689504;

        @IdRes
        public static final int textinput_error = 2131689505;

        @IdRes
        public static final int textSize = 2131689561;

        @IdRes
        public static final int textSpacerNoButtons = 2131689631;

        @IdRes
        public static final int textSpacerNoTitle = 2131689630;

        /**
         * Java identifiers are case sensitive, so textView names and textview names are distinct
         * constants. Picking the wrong capitalisation resolves to a different id, or fails to
         * compile if no constant has that exact spelling.
         */
        @IdRes
        public static final int textView = 2131690466;

        /**
         * textView, textView2 and textView3 carry no order in their values. The number suffix is
         * part of the name only, and textView3 is declared far below with a much higher value.
         */
        @IdRes
        public static final int textView2 = 2131690472;

        @IdRes
        public static final int textView_capture_title = 2131692059;

        @IdRes
        public static final int textView_management = 2131690379;

        /**
         * Use this name exactly as spelled. Callers and the resource table must use the identical
         * identifier, or the lookup does not compile or finds nothing.
         */
        @IdRes
        public static final int textView_memeber_huiyuan = 2131690703;

        @IdRes
        public static final int textView_memeber_youhuijian = 2131690707;

        @IdRes
        public static final int textView_order_cancel = 2131690801;

        @IdRes
        public static final int textView_order_cancel_time = 2131692708;

        @IdRes
        public static final int textView_record_num = 2131690151;

        @IdRes
        public static final int textWatcher = 2131689503;

        @IdRes
        public static final int text_about = 2131689664;

        @IdRes
        public static final int text_category_deduct = 2131690142;

        @IdRes
        public static final int text_category_describe = 2131690147;

        @IdRes
        public static final int text_category_designation = 2131690137;

        @IdRes
        public static final int text_category_name = 2131690135;

        @IdRes
        public static final int text_category_symbol = 2131690144;

        @IdRes
        public static final int text_comm_bar = 2131690343;

        @IdRes
        public static final int text_comm_cate_placeholder = 2131690338;

        @IdRes
        public static final int text_comm_classify = 2131690336;

        @IdRes
        public static final int text_comm_dis = 2131690398;

        @IdRes
        public static final int text_comm_disallow_discount = 2131690395;

        @IdRes
        public static final int text_comm_im = 2131690354;

        @IdRes
        public static final int text_comm_points = 2131690370;

        @IdRes
        public static final int text_comm_points_present = 2131690375;

        @IdRes
        public static final int text_comm_price = 2131690351;

        @IdRes
        public static final int text_comm_price_vip = 2131690357;

        @IdRes
        public static final int text_comm_speci = 2131690361;

        @IdRes
        public static final int text_comm_spell = 2131690349;

        @IdRes
        public static final int text_comm_sup_name = 2131690346;

        @IdRes
        public static final int text_comm_type = 2131690340;

        @IdRes
        public static final int text_comm_unit = 2131690359;

        @IdRes
        public static final int text_commodity_price_all = 2131691062;

        @IdRes
        public static final int text_input_password_toggle = 2131692084;

        @IdRes
        public static final int text_name = 2131691527;

        @IdRes
        public static final int text_next = 2131691063;

        @IdRes
        public static final int text_paytype_cash_member = 2131691513;

        @IdRes
        public static final int text_paytype_name = 2131691510;

        @IdRes
        public static final int text_paytype_tishi = 2131691535;

        @IdRes
        public static final int text_scenes_charge = 2131691243;

        @IdRes
        public static final int text_scenes_code = 2131691234;

        @IdRes
        public static final int text_scenes_commission = 2131691245;

        @IdRes
        public static final int text_scenes_dis = 2131691248;

        @IdRes
        public static final int text_scenes_fee = 2131691241;

        @IdRes
        public static final int text_scenes_num = 2131691237;

        @IdRes
        public static final int text_scenes_renshu = 2131691236;

        @IdRes
        public static final int text_search_currentmoth = 2131691272;

        @IdRes
        public static final int text_search_currentquarter = 2131691274;

        @IdRes
        public static final int text_search_lastmoth = 2131691273;

        @IdRes
        public static final int text_search_lastquarter = 2131691275;

        @IdRes
        public static final int text_shop_detele = 2131691421;

        @IdRes
        public static final int text_submit = 2131691068;

        @IdRes
        public static final int text_top = 2131691767;

        @IdRes
        public static final int text_zhanwei = 2131690671;

        @IdRes
        public static final int textivew_counpon_name = 2131692399;

        @IdRes
        public static final int textview_OK = 2131691209;

        @IdRes
        public static final int textview_account_balance = 2131689665;

        @IdRes
        public static final int textview_accredit_name = 2131689667;

        @IdRes
        public static final int textview_actinbar_main = 2131692507;

        @IdRes
        public static final int textview_actinbar_title = 2131690479;

        @IdRes
        public static final int textview_actinbar_title_shop = 2131691448;

        @IdRes
        public static final int textview_actionbar_edit = 2131690509;

        @IdRes
        public static final int textview_actionbar_edit_shop = 2131691449;

        /**
         * The capital V sets this name apart from the textview_actionbar constants around it. It
         * must be referenced with that exact case.
         */
        @IdRes
        public static final int textView_actionSheet_cancel = 2131692015;

        @IdRes
        public static final int textview_add_commiditys = 2131690155;

        @IdRes
        public static final int textview_agreement_context = 2131689799;

        @IdRes
        public static final int textview_amount = 2131690152;

        @IdRes
        public static final int textview_amount_all = 2131690532;

        @IdRes
        public static final int textview_arrears_amount = 2131692394;

        @IdRes
        public static final int textview_arrears_num = 2131689806;

        @IdRes
        public static final int textview_arrears_recordid = 2131692393;

        @IdRes
        public static final int textview_arrears_total = 2131689886;

        @IdRes
        public static final int textview_auth_type = 2131691530;

        @IdRes
        public static final int textview_auth_type_status = 2131691539;

        @IdRes
        public static final int textview_blank_line_nu = 2131690924;

        @IdRes
        public static final int textview_bottom_smcode = 2131692062;

        @IdRes
        public static final int textview_brach_name = 2131692244;

        @IdRes
        public static final int textview_card_amuont = 2131692591;

        @IdRes
        public static final int textview_card_content = 2131692386;

        @IdRes
        public static final int textview_card_name = 2131692400;

        @IdRes
        public static final int textview_card_number = 2131689992;

        @IdRes
        public static final int textview_card_type_name = 2131692397;

        @IdRes
        public static final int textview_cardsnum_left = 2131692720;

        @IdRes
        public static final int textview_cash_list_export_form = 2131690562;

        @IdRes
        public static final int textview_cash_screen = 2131690563;

        @IdRes
        public static final int textview_cash_smsr = 2131692097;

        @IdRes
        public static final int textview_cashiers_all = 2131691276;

        @IdRes
        public static final int textview_category_state = 2131690146;

        @IdRes
        public static final int textview_ccontrol_inputview_textview = 2131691979;

        @IdRes
        public static final int textview_ccontrol_operation_title = 2131691986;

        @IdRes
        public static final int textview_ccontrol_search = 2131691987;

        @IdRes
        public static final int textview_cd_dt_balance = 2131689980;

        @IdRes
        public static final int textview_cd_dt_comm_ser = 2131689984;

        @IdRes
        public static final int textview_cd_dt_discount = 2131689982;

        @IdRes
        public static final int textview_cd_dt_discription = 2131689978;

        @IdRes
        public static final int textview_cd_dt_name = 2131689974;

        @IdRes
        public static final int textview_cd_dt_once = 2131689976;

        @IdRes
        public static final int textview_cd_dt_per_end = 2131689988;

        @IdRes
        public static final int textview_cd_dt_per_member = 2131689990;

        @IdRes
        public static final int textview_cd_dt_per_real_num = 2131689993;

        @IdRes
        public static final int textview_cd_dt_per_start = 2131689986;

        @IdRes
        public static final int textview_cd_dt_purchase_card = 2131689996;

        @IdRes
        public static final int textview_changemobile2_newtelnummsg_getmsgcode = 2131691842;

        @IdRes
        public static final int textview_changemobile2_oldtelmsgcode_empty = 2131691833;

        @IdRes
        public static final int textview_changemobile2_oldtelnum_empty = 2131691827;

        @IdRes
        public static final int textview_changemobile2_oldtelnum_str = 2131691828;

        @IdRes
        public static final int textview_changemobile2_oldtelnummsg_getmsgcode = 2131691835;

        @IdRes
        public static final int textview_changemobile2_password_empty = 2131691830;

        @IdRes
        public static final int textview_changemobile2_password_str = 2131691831;

        @IdRes
        public static final int textview_chartnodata = 2131691651;

        @IdRes
        public static final int textview_collect_total_paid_amount = 2131692745;

        @IdRes
        public static final int textview_collect_total_payable_amount = 2131692744;

        @IdRes
        public static final int textview_comm_amount = 2131692389;

        @IdRes
        public static final int textview_comm_brevity_code = 2131690495;

        @IdRes
        public static final int textview_comm_category = 2131690277;

        @IdRes
        public static final int textview_comm_category_left = 2131690276;

        @IdRes
        public static final int textview_comm_def = 2131692279;

        @IdRes
        public static final int textview_comm_del = 2131690400;

        @IdRes
        public static final int textview_comm_dis = 2131692691;

        @IdRes
        public static final int textview_comm_expire = 2131690420;

        @IdRes
        public static final int textview_comm_expire_left = 2131690419;

        @IdRes
        public static final int textview_comm_expire_status = 2131690416;

        @IdRes
        public static final int textview_comm_expire_status_left = 2131690415;

        @IdRes
        public static final int textview_comm_is_inventory = 2131690385;

        @IdRes
        public static final int textview_comm_multi_price = 2131690393;

        @IdRes
        public static final int textview_comm_multi_price_manage = 2131690456;

        @IdRes
        public static final int textview_comm_multi_speci = 2131690391;

        @IdRes
        public static final int textview_comm_multi_speci_manage = 2131690459;

        @IdRes
        public static final int textview_comm_name = 2131692387;

        @IdRes
        public static final int textview_comm_num = 2131692388;

        @IdRes
        public static final int textview_comm_points_default = 2131690371;

        @IdRes
        public static final int textview_comm_price = 2131691066;

        @IdRes
        public static final int textview_comm_shop_inventory = 2131690380;

        @IdRes
        public static final int textview_comm_shop_type = 2131690341;

        @IdRes
        public static final int textview_comm_status = 2131690364;

        @IdRes
        public static final int textview_comm_status_left = 2131690423;

        @IdRes
        public static final int textview_comm_youhui_payment = 2131691000;

        @IdRes
        public static final int textview_comm_youhui_paytype = 2131690999;

        @IdRes
        public static final int textview_commision_total = 2131691017;

        @IdRes
        public static final int textview_commodity_delnum = 2131692384;

        @IdRes
        public static final int textview_commodity_delprice = 2131692385;

        @IdRes
        public static final int textview_commodity_memo = 2131692381;

        @IdRes
        public static final int textview_commodity_name = 2131690494;

        @IdRes
        public static final int textview_commodity_num = 2131692382;

        @IdRes
        public static final int textview_commodity_price = 2131692336;

        @IdRes
        public static final int textview_commodity_receipt = 2131692484;

        @IdRes
        public static final int textview_commodity_specification = 2131692335;

        @IdRes
        public static final int textview_configs = 2131692114;

        @IdRes
        public static final int textview_content = 2131692779;

        @IdRes
        public static final int textview_coupon_name = 2131692444;

        @IdRes
        public static final int textview_coupon_type = 2131692445;

        @IdRes
        public static final int textview_create_shop = 2131692438;

        @IdRes
        public static final int textview_create_time = 2131692434;

        @IdRes
        public static final int textview_cropimage_operations_retakephoto = 2131692029;

        @IdRes
        public static final int textview_datapicker_title = 2131692045;

        @IdRes
        public static final int textview_delete = 2131690800;

        @IdRes
        public static final int textview_detailsuser_headimg = 2131692192;

        @IdRes
        public static final int textview_detailsuser_info_mobile = 2131692194;

        @IdRes
        public static final int textview_detailsuser_info_name = 2131692193;

        @IdRes
        public static final int textview_dialog_message = 2131691965;

        @IdRes
        public static final int textview_dialog_title = 2131691964;

        @IdRes
        public static final int textview_dis_total = 2131692713;

        @IdRes
        public static final int textview_discount_ok = 2131690157;

        @IdRes
        public static final int textview_dowhat = 2131692159;

        @IdRes
        public static final int textview_down_gw = 2131692161;

        @IdRes
        public static final int textview_down_sj = 2131692160;

        @IdRes
        public static final int textview_dynamic_password = 2131689669;

        @IdRes
        public static final int textview_emp_amount = 2131691602;

        @IdRes
        public static final int textview_emp_commission = 2131692349;

        @IdRes
        public static final int textview_emp_del = 2131690556;

        @IdRes
        public static final int textview_emp_idstatus = 2131692346;

        @IdRes
        public static final int textview_emp_mobile = 2131692348;

        @IdRes
        public static final int textview_emp_nickname = 2131692345;

        @IdRes
        public static final int textview_emp_order = 2131691599;

        @IdRes
        public static final int textview_emp_payment = 2131691604;

        @IdRes
        public static final int textview_emp_protocol = 2131691606;

        @IdRes
        public static final int textview_emp_role = 2131692347;

        @IdRes
        public static final int textview_emp_role_name = 2131690543;

        @IdRes
        public static final int textview_emp_status = 2131690553;

        @IdRes
        public static final int textview_favor_total = 2131692693;

        @IdRes
        public static final int textview_file_name = 2131692351;

        @IdRes
        public static final int textview_gesturekey_setup_info = 2131690589;

        @IdRes
        public static final int textview_getstrurekey_unlock_forget = 2131690585;

        @IdRes
        public static final int textview_getstrurekey_unlock_info = 2131690583;

        @IdRes
        public static final int textview_getstrurekey_unlock_nickname = 2131690581;

        @IdRes
        public static final int textview_getstrurekey_unlock_other = 2131690586;

        @IdRes
        public static final int textview_getstrurekey_wakeup_forget = 2131690597;

        @IdRes
        public static final int textview_getstrurekey_wakeup_info = 2131690595;

        @IdRes
        public static final int textview_getstrurekey_wakeup_nickname = 2131690593;

        /**
         * This part of the class is not in name order relative to the entries above. New constants
         * can go anywhere in the class as long as each name is unique; a repeated field name is a
         * compile error.
         */
        @IdRes
        public static final int showCustom = 2131689534;

        @IdRes
        public static final int showHome = 2131689535;

        @IdRes
        public static final int showTitle = 2131689536;

        @IdRes
        public static final int smallLabel = 2131692073;

        @IdRes
        public static final int snap = 2131689542;

        @IdRes
        public static final int sortview = 2131690441;

        @IdRes
        public static final int sortview_kucun_filter_sort = 2131691741;

        @IdRes
        public static final int space = 2131692243;

        @IdRes
        public static final int spacer = 2131689625;

        @IdRes
        public static final int spanTv_pointsToMoney = 2131690072;

        @IdRes
        public static final int spinnerImageView = 2131691962;

        @IdRes
        public static final int split_action_bar = 2131689495;

        @IdRes
        public static final int spread = 2131689514;

        @IdRes
        public static final int spread_inside = 2131689517;

        @IdRes
        public static final int src_atop = 2131689546;

        @IdRes
        public static final int src_in = 2131689547;

        @IdRes
        public static final int src_over = 2131689548;

        @IdRes
        public static final int stagger = 2131689588;

        @IdRes
        public static final int start = 2131689574;

        @IdRes
        public static final int stat_category_rank = 2131691653;

        @IdRes
        public static final int stat_commodity_sell = 2131691652;

        @IdRes
        public static final int stat_inventory_cost = 2131691654;

        @IdRes
        public static final int stat_member_consume_rank = 2131691659;

        @IdRes
        public static final int stat_member_num = 2131691657;

        @IdRes
        public static final int stat_member_total = 2131691658;

        @IdRes
        public static final int stat_trade_consume = 2131691666;

        @IdRes
        public static final int stat_trade_general = 2131691664;

        @IdRes
        public static final int stat_trade_margin = 2131691665;

        @IdRes
        public static final int stat_trade_operation = 2131691667;

        @IdRes
        public static final int state_iv = 2131691913;

        @IdRes
        public static final int state_tv = 2131691912;

        @IdRes
        public static final int statistics_bar = 2131691640;

        /**
         * Names in this class may repeat ids used by library layouts. Each constant still holds a
         * single int, so views that share a name also share that value.
         */
        @IdRes
        public static final int status_bar_latest_event_content = 2131692625;

        @IdRes
        public static final int shop_scroll_layout = 2131691422;

        @IdRes
        public static final int shortcut = 2131689641;

        @IdRes
        public static final int textView3 = 2131691552;

    

            /**
             * View id constants, written as decimal literals. Unlike the drawable group, their
             * order in the source does not follow their numeric order, so nothing should rely on
             * adjacent declarations having adjacent values. These are also constant expressions
             * and are copied into the classes that use them.
             */

            @IdRes
            public static final int tv_paytype_authtype_self_appid = 2131691532;
            @IdRes
            public static final int tv_paytype_authtype_self_key = 2131691534;
            @IdRes
            public static final int tv_paytype_authtype_self_mchid = 2131691533;

            /**
             * If two ids used as labels in the same switch statement had equal values, the switch
             * would not compile with a duplicate case label. Keeping values distinct matters
             * wherever these ids are switched on.
             */
            @IdRes
                    public static final int tv_order_memo = 2131692689;
            @IdRes
                    public static final int tv_order_number = 2131691950;
            @IdRes
                    public static final int tv_order_over = 2131691025;
            @IdRes
                    public static final int tv_order_price = 2131690836;
            @IdRes
                    public static final int tv_packageInfo = 2131690858;
            @IdRes
                    public static final int tv_paid_amount = 2131692422;
            @IdRes
                    public static final int tv_parentName = 2131690136;
            @IdRes
                    public static final int tv_parent_id = 2131690486;
            @IdRes
                    public static final int tv_partake_commodity = 2131690650;
            @IdRes
                    public static final int tv_pay = 2131689859;
            @IdRes
                    public static final int tv_payCode = 2131690695;
            @IdRes
                    public static final int tv_payName = 2131691891;
            @IdRes
                    public static final int tv_payTypeName = 2131689808;
            @IdRes
                    public static final int tv_pay_count = 2131692423;
            @IdRes
                    public static final int tv_pay_price = 2131692421;
            @IdRes
                    public static final int tv_pay_type = 2131690952;
            @IdRes
                    public static final int tv_pay_value = 2131689860;
            @IdRes
                    public static final int tv_pay_value_arrears = 2131689918;
            @IdRes
                    public static final int tv_pay_value_cash = 2131689920;
            @IdRes
                    public static final int tv_pay_value_wx = 2131689912;
            @IdRes
                    public static final int tv_pay_value_yh = 2131689916;
            @IdRes
                    public static final int tv_pay_value_zfb = 2131689914;
            @IdRes
                    public static final int tv_people_num = 2131692412;
            @IdRes
                    public static final int tv_points = 2131690073;
            @IdRes
                    public static final int tv_points_convert = 2131689853;
            @IdRes
                    public static final int tv_pre_amount = 2131689945;
            @IdRes
                    public static final int tv_preserved_cash = 2131691336;
            @IdRes
                    public static final int tv_price = 2131690469;
            @IdRes
                    public static final int tv_print = 2131690802;
            @IdRes
                    public static final int tv_product_code = 2131690250;
            @IdRes
                    public static final int tv_product_code_left = 2131690294;
            @IdRes
                    public static final int tv_product_code_line = 2131690295;
            @IdRes
                    public static final int tv_product_name = 2131692268;
            @IdRes
                    public static final int tv_product_num = 2131692270;
            @IdRes
                    public static final int tv_product_price = 2131692269;
            @IdRes
                    public static final int tv_products = 2131690520;
            @IdRes
                    public static final int tv_putIntOrRemoval = 2131691693;
            @IdRes
                    public static final int tv_qr_shop = 2131690464;
            @IdRes
                    public static final int tv_quickrefund = 2131691106;
            @IdRes
                    public static final int tv_range_des = 2131690652;
            @IdRes
                    public static final int tv_real_amount = 2131690962;
            @IdRes
                    public static final int tv_receive_getverificationcode = 2131691596;
            @IdRes
                    public static final int tv_received = 2131689873;
            @IdRes
                    public static final int tv_recharge = 2131690710;
            @IdRes
                    public static final int tv_recharge_name = 2131690944;
            @IdRes
                    public static final int tv_recharge_refund = 2131691086;
            @IdRes
                    public static final int tv_recover = 2131691022;
            @IdRes
                    public static final int tv_refund = 2131691084;
            @IdRes
                    public static final int tv_refundAmount = 2131691896;
            @IdRes
                    public static final int tv_refundNum = 2131692392;
            @IdRes
                    public static final int tv_refundPoints = 2131689841;
            @IdRes
                    public static final int tv_refuse = 2131691185;
            @IdRes
                    public static final int tv_regist_getverificationcode = 2131691110;
            @IdRes
                    public static final int tv_remarks = 2131690018;
            @IdRes
                    public static final int tv_remove = 2131689781;
            @IdRes
                    public static final int tv_reser_comm_total_amount = 2131691151;
            /**
             * This constant is distinct from tv_reserv_consume_method further down. The names
             * differ only by the "reser"/"reserv" prefix, and the values differ: 2131691129 here
             * against 2131691155 there.
             */
            @IdRes
                    public static final int tv_reser_consume_method = 2131691129;
            @IdRes
                    public static final int tv_reser_member = 2131691127;
            @IdRes
                    public static final int tv_reser_people_num = 2131691138;
            @IdRes
                    public static final int tv_reser_scences_fee = 2131691147;
            @IdRes
                    public static final int tv_reser_total_amount = 2131691152;
            @IdRes
                    public static final int tv_reserv_addtime = 2131691154;
            @IdRes
                    public static final int tv_reserv_consume_address = 2131691157;
            @IdRes
                    public static final int tv_reserv_consume_method = 2131691155;
            @IdRes
                    public static final int tv_reserv_id = 2131691153;
            @IdRes
                    public static final int tv_reserv_instore_time = 2131691141;
            @IdRes
                    public static final int tv_reserv_instore_time_left = 2131691140;
            @IdRes
                    public static final int tv_reserv_memo = 2131691164;
            @IdRes
                    public static final int tv_reserv_minimum_charge_diff = 2131691172;
            @IdRes
                    public static final int tv_reserv_mobiel = 2131691168;
            @IdRes
                    public static final int tv_reserv_people_num = 2131691161;
            @IdRes
                    public static final int tv_reserv_receiver_name = 2131691159;
            @IdRes
                    public static final int tv_reset = 2131690012;
            @IdRes
                    public static final int tv_rest_value = 2131689865;
            @IdRes
                    public static final int tv_reward = 2131691088;
            @IdRes
                    public static final int tv_rewardMode = 2131691414;
            /**
             * The icon, left and plain rewardMode/rewardType entries happen to sit one or two
             * apart in value. Nothing in this class binds those values together, so computing one
             * id from another would depend only on the current numbering.
             */
            @IdRes
                    public static final int tv_rewardMode_icon = 2131692758;
            @IdRes
                    public static final int tv_rewardMode_left = 2131692757;
            @IdRes
                    public static final int tv_rewardType = 2131692753;
            @IdRes
                    public static final int tv_rewardType_icon = 2131692754;
            @IdRes
                    public static final int tv_rewardType_left = 2131692752;
            @IdRes
                    public static final int tv_reward_refund = 2131691089;
            @IdRes
                    public static final int tv_right = 2131690067;
            @IdRes
                    public static final int tv_role = 2131690207;
            @IdRes
                    public static final int tv_saoma = 2131692644;
            @IdRes
                    public static final int tv_saoma_close = 2131690477;
            @IdRes
                    public static final int tv_sceneName = 2131690749;
            @IdRes
                    public static final int tv_scene_cost = 2131691239;
            @IdRes
                    public static final int tv_scene_fee = 2131690525;
            @IdRes
                    public static final int tv_scene_minimum_charge_diff = 2131691048;
            @IdRes
                    public static final int tv_scene_name = 2131691145;
            @IdRes
                    public static final int tv_scenesGroupName = 2131692727;
            @IdRes
                    public static final int tv_scenes_name = 2131692416;
            @IdRes
                    public static final int tv_scenes_num = 2131692417;
            @IdRes
                    public static final int tv_scenes_over = 2131691266;
            @IdRes
                    public static final int tv_scenes_price = 2131692418;
            @IdRes
                    public static final int tv_scenes_qr_commodity = 2131691258;
            @IdRes
                    public static final int tv_scenes_qr_shop = 2131691256;
            @IdRes
                    public static final int tv_scenes_status = 2131691247;
            @IdRes
                    public static final int tv_search = 2131689682;
            @IdRes
                    public static final int tv_search_endtime = 2131692725;
            @IdRes
                    public static final int tv_search_starttime = 2131691182;
            @IdRes
                    public static final int tv_second_cards = 2131691398;
            @IdRes
                    public static final int tv_second_commodity = 2131691402;
            @IdRes
                    public static final int tv_select_all = 2131690799;
            @IdRes
                    public static final int tv_sellout_specification_add = 2131691316;
            @IdRes
                    public static final int tv_sellout_specification_delete = 2131691317;
            @IdRes
                    public static final int tv_send = 2131690227;
            @IdRes
                    public static final int tv_serve_method = 2131690828;
            @IdRes
                    public static final int tv_sex = 2131690679;
            @IdRes
                    public static final int tv_shop_qr_shop = 2131691543;
            @IdRes
                    public static final int tv_shop_real_name = 2131691565;
            @IdRes
                    public static final int tv_shop_rove_name = 2131691563;
            @IdRes
                    public static final int tv_shop_rove_number = 2131691564;
            @IdRes
                    public static final int tv_shop_set_warn = 2131691360;
            @IdRes
                    public static final int tv_shop_warn = 2131691450;
            @IdRes
                    public static final int tv_shopname = 2131691663;
            @IdRes
                    public static final int tv_shu = 2131691417;
            @IdRes
                    public static final int tv_sms_code = 2131690042;
            @IdRes
                    public static final int tv_solarBir = 2131690730;
            @IdRes
                    public static final int tv_sort_field = 2131692722;
            @IdRes
                    public static final int tv_specification = 2131690468;
            @IdRes
                    public static final int tv_specification_unit = 2131689679;
            @IdRes
                    public static final int tv_startLine = 2131690864;
            @IdRes
                    public static final int tv_startT = 2131691621;
            @IdRes
                    public static final int tv_startTime = 2131691728;
            @IdRes
                    public static final int tv_startType = 2131689723;
            @IdRes
                    public static final int tv_start_date = 2131690947;
            @IdRes
                    public static final int tv_status = 2131689752;
            @IdRes
                    public static final int tv_statusAll = 2131691262;
            @IdRes
                    public static final int tv_status_info = 2131691547;
            @IdRes
                    public static final int tv_stockBillsCommodity_count = 2131692795;
            @IdRes
                    public static final int tv_stockBillsCommodity_count_tag = 2131692796;
            @IdRes
                    public static final int tv_stockBillsCommodity_ntag = 2131692792;
            @IdRes
                    public static final int tv_stockBillsCommodity_num = 2131692793;
            @IdRes
                    public static final int tv_stockBillsCommodity_num_tag = 2131692794;
            @IdRes
                    public static final int tv_stockBillsCommodity_total = 2131692797;
            /**
             * tv_stockBillsId and tv_stockBillsid are two separate constants because Java names
             * are case-sensitive. Their values, 2131692790 and 2131691716, are unrelated, so
             * swapping one for the other addresses a different view.
             */
            @IdRes
                    public static final int tv_stockBillsId = 2131692790;
            @IdRes
                    public static final int tv_stockBillsName = 2131692788;
            @IdRes
                    public static final int tv_stockBillsStatus = 2131692789;
            @IdRes
                    public static final int tv_stockBills_total = 2131691697;
            @IdRes
                    public static final int tv_stockBillsid = 2131691716;
            @IdRes
                    public static final int tv_stockIn = 2131691727;
            @IdRes
                    public static final int tv_stockInCount_tag = 2131689776;
            @IdRes
                    public static final int tv_stockItemCount = 2131691721;
            @IdRes
                    public static final int tv_stockItemNum = 2131691720;
            @IdRes
                    public static final int tv_stockItemTotal = 2131691722;
            @IdRes
                    public static final int tv_stockRemoval = 2131691726;
            @IdRes
                    public static final int tv_stockTag = 2131691689;
            @IdRes
                    public static final int tv_stockbillsNum = 2131692337;
            @IdRes
                    public static final int tv_stocktakingLost = 2131689798;
            @IdRes
                    public static final int tv_stocktakingMore = 2131689797;
            @IdRes
                    public static final int tv_subca = 2131690440;
            @IdRes
                    public static final int tv_submit = 2131689946;
            @IdRes
                    public static final int tv_super_cards = 2131691396;
            @IdRes
                    public static final int tv_supplierName = 2131692791;
            @IdRes
                    public static final int tv_switchover = 2131691613;
            @IdRes
                    public static final int tv_syn_commodity = 2131691400;
            @IdRes
                    public static final int tv_syn_member = 2131691394;
            @IdRes
                    public static final int tv_syn_paytype = 2131691404;
            @IdRes
                    public static final int tv_sz_name = 2131692426;
            @IdRes
                    public static final int tv_tag = 2131692240;
            @IdRes
                    public static final int tv_tempSave = 2131691692;
            @IdRes
                    public static final int tv_time = 2131690748;
            @IdRes
                    public static final int tv_timeGroupName = 2131692800;
            @IdRes
                    public static final int tv_time_name = 2131692723;

            @IdRes
                    public static final int tv_tip = 2131692003;

            @IdRes
                    public static final int tv_tipMsg = 2131692072;

            @IdRes
                    public static final int tv_title = 2131692009;

            @IdRes
                    public static final int tv_title_card = 2131690002;

            @IdRes
                    public static final int tv_title_coupon = 2131690003;

            @IdRes
                    public static final int tv_total_amount = 2131691333;

            @IdRes
                    public static final int tv_total_num = 2131690502;

            @IdRes
                    public static final int tv_total_num_left = 2131690501;

            @IdRes
                    public static final int tv_total_price = 2131690504;
            @IdRes
                    public static final int tv_trade_records = 2131692741;

            @IdRes
                    public static final int tv_trade_times = 2131692429;

            @IdRes
                    public static final int tv_tuidan = 2131691019;

            @IdRes
                    public static final int tv_type = 2131689689;

            @IdRes
                    public static final int tv_typeAll = 2131691725;

            @IdRes
                    public static final int tv_type_iconRight = 2131689690;

            @IdRes
                    public static final int tv_unbind_status = 2131690011;

            @IdRes
                    public static final int tv_undone = 2131691723;

            @IdRes
                    public static final int tv_unit = 2131690286;
            @IdRes
                    public static final int tv_unit_conv_form = 2131690433;

            @IdRes
                    public static final int tv_unit_left = 2131690285;

            @IdRes
                    public static final int tv_upinfo = 2131692363;

            @IdRes
                    public static final int tv_uptime = 2131691177;

            @IdRes
                    public static final int tv_uptime_left = 2131691176;

            @IdRes
                    public static final int tv_useCardEnjoyDiscount = 2131689715;

            @IdRes
                    public static final int tv_use_change = 2131689855;

            @IdRes
                    public static final int tv_user_getverificationcode = 2131691593;

            @IdRes
                    public static final int tv_value = 2131692447;

            @IdRes
                    public static final int tv_verifyRightIcon = 2131690038;

            /**
             * tv_verifyType and tv_verify_type are separate ids with different values, 2131689876
             * and 2131690957. The camel-case and underscore forms are not interchangeable.
             */
            @IdRes
                    public static final int tv_verifyType = 2131689876;

            @IdRes
                    public static final int tv_verifyTypeName = 2131690037;

            @IdRes
                    public static final int tv_verify_payCode = 2131690117;

            @IdRes
                    public static final int tv_verify_type = 2131690957;

            @IdRes
                    public static final int tv_vip_discount = 2131690839;

            @IdRes
                    public static final int tv_vip_price = 2131690471;

            @IdRes
                    public static final int tv_vipage = 2131691632;

            @IdRes
                    public static final int tv_vipconsume = 2131691636;

            @IdRes
                    public static final int tv_vipconsumelevel = 2131691638;

            @IdRes
                    public static final int tv_vipgrade = 2131691630;

            @IdRes
                    public static final int tv_vipsix = 2131691634;

            @IdRes
                    public static final int tv_wayName = 2131692449;


            @IdRes
                    public static final int tv_wayPayment = 2131692450;

            @IdRes
                    public static final int tv_workAddress = 2131690691;

            @IdRes
                    public static final int tv_workCompany = 2131690689;

            @IdRes
                    public static final int tv_workTel = 2131690693;

            @IdRes
                    public static final int tv_xiadan = 2131691021;

            @IdRes
                    public static final int tv_xinajinpay_value = 2131689863;

            @IdRes
                    public static final int tv_xing = 2131690939;

            @IdRes
                    public static final int tv_yingFuAmount = 2131689812;

            @IdRes
                    public static final int tv_zhaoLing = 2131692646;
            @IdRes
                    public static final int two_dimension_amount = 2131691821;

            @IdRes
                    public static final int two_dimension_code = 2131691820;
            @IdRes
                    public static final int up = 2131689508;
            @IdRes
                    public static final int upgrade_shop = 2131690546;
            @IdRes
                    public static final int useLogo = 2131689537;
            @IdRes
                    public static final int vToolbarDivision = 2131692229;
            @IdRes
                    public static final int version = 2131691792;
            @IdRes
                    public static final int vertical = 2131689590;
            @IdRes
                    public static final int view = 2131690045;
            @IdRes
                    public static final int viewLine_commoditys_root = 2131689835;
            /**
             * viewPager and viewpager differ only in letter case and carry different values,
             * 2131690004 and 2131690491.
             */
            @IdRes
                    public static final int viewPager = 2131690004;
            @IdRes
                    public static final int view_amount_line = 2131689842;
            @IdRes
                    public static final int view_bar_xi = 2131690344;
            @IdRes
                    public static final int view_lengend = 2131692595;
            @IdRes
                    public static final int view_line = 2131689851;
            @IdRes
                    public static final int view_line_point = 2131691001;
            @IdRes
                    public static final int view_offset_helper = 2131689509;
            @IdRes
                    public static final int view_printer_xian = 2131692249;
            @IdRes
                    public static final int view_timeGroup = 2131692802;
            @IdRes
                    public static final int view_zw = 2131690493;
            @IdRes
                    public static final int view_zw_shop = 2131691427;
            @IdRes
                    public static final int viewpager = 2131690491;
            @IdRes
                    public static final int viewpager_instruction_context = 2131690120;
            @IdRes
                    public static final int viewpager_mainpage_fragments = 2131690640;
            @IdRes
                    public static final int viewpager_pointer = 2131690492;
            @IdRes
                    public static final int viewpager_pointer_shop = 2131691425;
            @IdRes
                    public static final int viewpager_shop = 2131691424;
            @IdRes
                    public static final int visible = 2131692813;

            @IdRes
                    public static final int vpEmotioin = 2131692089;
            @IdRes
                    public static final int vp_emoji = 2131692087;

            @IdRes
                    public static final int vp_shop_da_tu = 2131691419;
            /**
             * webView (2131690773) and webview (2131689510) are distinct constants. A lookup with
             * the wrong casing still compiles and returns a different view or none.
             */
            @IdRes
                    public static final int webView = 2131690773;

            /**
             * This holds the lowest value among the webView/webview pair.
             */
            @IdRes
                    public static final int webview = 2131689510;
            @IdRes
                    public static final int width = 2131689562;
            @IdRes
                    public static final int withText = 2131689601;
            /**
             * Entries such as wrap, wrap_content, width and visible are still view id constants of
             * type int, like every other member of this class. Their names do not change how they
             * are typed or checked.
             */
            @IdRes
                    public static final int wrap = 2131689515;
            /**
             * wrap_content is an ordinary id field here, with value 2131689549.
             */
            @IdRes
                    public static final int wrap_content = 2131689549;

            @IdRes
                    public static final int wvPopwin = 2131692496;
            @IdRes
                    public static final int year = 2131692658;
            @IdRes
                    public static final int youjiantou = 2131690859;
            @IdRes
                    public static final int youjiantou1 = 2131690863;
            @IdRes
                    public static final int youjiantou2 = 2131690866;
            @IdRes
                    public static final int youjiantou_commission = 2131690086;
        
  }

        /**
         * Drawable constants, one per drawable resource name. Each is a static final int with a
         * constant initializer, so it counts as a constant expression in Java. Callers can use it
         * in case labels and annotation arguments. The compiler also copies the value into every
         * class that reads it, so changing a value here does not reach callers that are already
         * compiled until they are rebuilt.
         */
  public static final class drawable {

            @DrawableRes
                    public static final int aactionsheet_bottom_normal = 0x7f020000;
            @DrawableRes
                    public static final int aactionsheet_bottom_pressed = 0x7f020001;
            @DrawableRes
                    public static final int aactionsheet_middle_normal = 0x7f020002;
            @DrawableRes
                    public static final int aactionsheet_middle_pressed = 0x7f020003;
            @DrawableRes
                    public static final int aactionsheet_single_normal = 0x7f020004;
            @DrawableRes
                    public static final int aactionsheet_single_pressed = 0x7f020005;
            @DrawableRes
                    public static final int aactionsheet_top_normal = 0x7f020006;
            @DrawableRes
                    public static final int aactionsheet_top_pressed = 0x7f020007;
            @DrawableRes
                    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020008;
            @DrawableRes
                    public static final int abc_action_bar_item_background_material = 0x7f020009;
            /**
             * Hex literals are plain int literals. For example, 0x7f02000a is 0x7f020000 + 10,
             * which is the decimal value 2130837514.
             */
            @DrawableRes
                    public static final int abc_btn_borderless_material = 0x7f02000a;
            @DrawableRes
                    public static final int abc_btn_check_material = 0x7f02000b;
            @DrawableRes
                    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f02000c;
            @DrawableRes
                    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f02000d;
            @DrawableRes
                    public static final int abc_btn_colored_material = 0x7f02000e;
            @DrawableRes
                    public static final int abc_btn_default_mtrl_shape = 0x7f02000f;
            @DrawableRes
                    public static final int abc_btn_radio_material = 0x7f020010;
            @DrawableRes
                    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020011;
            @DrawableRes
                    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020012;
            @DrawableRes
                    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f020013;
            @DrawableRes
                    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f020014;
            @DrawableRes
                    public static final int abc_cab_background_internal_bg = 0x7f020015;
            @DrawableRes
                    public static final int abc_cab_background_top_material = 0x7f020016;
            @DrawableRes
                    public static final int abc_cab_background_top_mtrl_alpha = 0x7f020017;
            @DrawableRes
                    public static final int abc_control_background_material = 0x7f020018;
            @DrawableRes
                    public static final int abc_dialog_material_background = 0x7f020019;
            @DrawableRes
                    public static final int abc_edit_text_material = 0x7f02001a;
            @DrawableRes
                    public static final int abc_ic_ab_back_material = 0x7f02001b;
            @DrawableRes
                    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f02001c;
            @DrawableRes
                    public static final int abc_ic_clear_material = 0x7f02001d;
            @DrawableRes
                    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f02001e;
            @DrawableRes
                    public static final int abc_ic_go_search_api_material = 0x7f02001f;
            @DrawableRes
                    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020020;
            @DrawableRes
                    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020021;
            @DrawableRes
                    public static final int abc_ic_menu_overflow_material = 0x7f020022;
            @DrawableRes
                    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f020023;
            @DrawableRes
                    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f020024;
            @DrawableRes
                    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020025;
            @DrawableRes
                    public static final int abc_ic_search_api_material = 0x7f020026;
            @DrawableRes
                    public static final int abc_ic_star_black_16dp = 0x7f020027;
            @DrawableRes
                    public static final int abc_ic_star_black_36dp = 0x7f020028;
            @DrawableRes
                    public static final int abc_ic_star_black_48dp = 0x7f020029;
            @DrawableRes
                    public static final int abc_ic_star_half_black_16dp = 0x7f02002a;
            @DrawableRes
                    public static final int abc_ic_star_half_black_36dp = 0x7f02002b;
            @DrawableRes
                    public static final int abc_ic_star_half_black_48dp = 0x7f02002c;
            @DrawableRes
                    public static final int abc_ic_voice_search_api_material = 0x7f02002d;
            @DrawableRes
                    public static final int abc_item_background_holo_dark = 0x7f02002e;
            @DrawableRes
                    public static final int abc_item_background_holo_light = 0x7f02002f;
            @DrawableRes
                    public static final int abc_list_divider_mtrl_alpha = 0x7f020030;
            @DrawableRes
                    public static final int abc_list_focused_holo = 0x7f020031;
            @DrawableRes
                    public static final int abc_list_longpressed_holo = 0x7f020032;
            @DrawableRes
                    public static final int abc_list_pressed_holo_dark = 0x7f020033;
            @DrawableRes
                    public static final int abc_list_pressed_holo_light = 0x7f020034;
            /**
             * This is the last drawable entry, at offset 0x35 (53) from 0x7f020000. That gives 54
             * constants, from offset 0 to offset 53, each exactly one apart with no gaps.
             */
            @DrawableRes
                    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020035;
            


    /**
     * Every value in this class has the high 16 bits 0x7f02. In the standard Android resource ID
     * layout the top byte is the package, the next byte the resource type, and the low 16 bits the
     * entry index. So all fields here are of one type and differ only in the entry. With a top
     * byte of 0x7f every ID is a positive signed int. The values must stay distinct: two names
     * sharing an ID could not be told apart by code that compares or switches on them.
     */


        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f020036;

        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f020037;

        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f020038;

        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f020039;

        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f02003a;

        @android.support.annotation.DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02003b;

        @android.support.annotation.DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f02003c;

        @android.support.annotation.DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f02003d;

        @android.support.annotation.DrawableRes
        public static final int abc_ratingbar_material = 0x7f02003e;

        @android.support.annotation.DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f02003f;

        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f020040;

        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f020041;

        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f020042;

        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f020043;

        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f020044;

        @android.support.annotation.DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f020045;

        @android.support.annotation.DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f020046;

        @android.support.annotation.DrawableRes
        public static final int abc_seekbar_track_material = 0x7f020047;

        @android.support.annotation.DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f020048;

        @android.support.annotation.DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f020049;

        @android.support.annotation.DrawableRes
        public static final int abc_switch_thumb_material = 0x7f02004a;

        @android.support.annotation.DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f02004b;

        @android.support.annotation.DrawableRes
        public static final int abc_tab_indicator_material = 0x7f02004c;

        @android.support.annotation.DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f02004d;

        @android.support.annotation.DrawableRes
        public static final int abc_text_cursor_material = 0x7f02004e;

        @android.support.annotation.DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f02004f;

        @android.support.annotation.DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f020050;

        @android.support.annotation.DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f020051;

        @android.support.annotation.DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f020052;

        @android.support.annotation.DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f020053;

        @android.support.annotation.DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f020054;

        @android.support.annotation.DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f020055;

        @android.support.annotation.DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f020056;

        @android.support.annotation.DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020057;

        @android.support.annotation.DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020058;

        @android.support.annotation.DrawableRes
        public static final int abc_textfield_search_material = 0x7f020059;

        @android.support.annotation.DrawableRes
        public static final int abc_vector_test = 0x7f02005a;

        @android.support.annotation.DrawableRes
        public static final int action_comm_def_bg = 0x7f02005b;

        @android.support.annotation.DrawableRes
        public static final int add_dingdan = 0x7f02005c;

        @android.support.annotation.DrawableRes
        public static final int add_fenlei = 0x7f02005d;

        @android.support.annotation.DrawableRes
        public static final int add_icon = 0x7f02005e;

        @android.support.annotation.DrawableRes
        public static final int add_linshi = 0x7f02005f;

        @android.support.annotation.DrawableRes
        public static final int add_saoyisao = 0x7f020060;

        @android.support.annotation.DrawableRes
        public static final int alert_singlebutton_pressed = 0x7f020061;

        @android.support.annotation.DrawableRes
        public static final int all_del = 0x7f020062;

        @android.support.annotation.DrawableRes
        public static final int allview_load_failed = 0x7f020063;

        @android.support.annotation.DrawableRes
        public static final int allview_load_succeed = 0x7f020064;

        @android.support.annotation.DrawableRes
        public static final int allview_loading = 0x7f020065;

        @android.support.annotation.DrawableRes
        public static final int allview_pull_icon_big = 0x7f020066;

        @android.support.annotation.DrawableRes
        public static final int allview_pullup_icon_big = 0x7f020067;

        @android.support.annotation.DrawableRes
        public static final int allview_refresh_failed = 0x7f020068;

        @android.support.annotation.DrawableRes
        public static final int allview_refresh_succeed = 0x7f020069;

        @android.support.annotation.DrawableRes
        public static final int allview_refreshing = 0x7f02006a;

        @android.support.annotation.DrawableRes
        public static final int as_bg_ios7_cancel = 0x7f02006b;

        @android.support.annotation.DrawableRes
        public static final int as_bg_ios7_item_bottom = 0x7f02006c;

        @android.support.annotation.DrawableRes
        public static final int as_bg_ios7_item_middle = 0x7f02006d;

        @android.support.annotation.DrawableRes
        public static final int as_bg_ios7_item_single = 0x7f02006e;

        @android.support.annotation.DrawableRes
        public static final int as_bg_ios7_item_top = 0x7f02006f;

        @android.support.annotation.DrawableRes
        public static final int avd_hide_password = 0x7f020070;

        /**
         * Entry numbers do not follow name order here. This field is 0x7f020288 (entry 648), while
         * avd_hide_password and avd_show_password sit at 0x7f020070 and 0x7f020071. Lookups go by
         * value, not by position in the file, so fields may be reordered as long as each keeps its
         * number.
         */
        @android.support.annotation.DrawableRes
        public static final int avd_hide_password_1 = 0x7f020288;

        @android.support.annotation.DrawableRes
        public static final int avd_hide_password_2 = 0x7f020289;

        @android.support.annotation.DrawableRes
        public static final int avd_hide_password_3 = 0x7f02028a;

        @android.support.annotation.DrawableRes
        public static final int avd_show_password = 0x7f020071;

        /**
         * The show set takes 0x7f02028b to 0x7f02028d, directly after the hide set's 0x7f020288 to
         * 0x7f02028a. Adding a value in this range must not reuse any of these six entries.
         */
        @android.support.annotation.DrawableRes
        public static final int avd_show_password_1 = 0x7f02028b;

        @android.support.annotation.DrawableRes
        public static final int avd_show_password_2 = 0x7f02028c;

        @android.support.annotation.DrawableRes
        public static final int avd_show_password_3 = 0x7f02028d;

        @android.support.annotation.DrawableRes
        public static final int back_white = 0x7f020072;

        @android.support.annotation.DrawableRes
        public static final int baobiao_m = 0x7f020073;

        @android.support.annotation.DrawableRes
        public static final int bg_btn_dis = 0x7f020074;

        @android.support.annotation.DrawableRes
        public static final int bg_btn_nor = 0x7f020075;

        @android.support.annotation.DrawableRes
        public static final int bg_btn_pre = 0x7f020076;

        @android.support.annotation.DrawableRes
        public static final int bg_button_normal = 0x7f020077;

        @android.support.annotation.DrawableRes
        public static final int bg_button_pressed = 0x7f020078;

        @android.support.annotation.DrawableRes
        public static final int bg_transparency_to_grey = 0x7f020079;

        @android.support.annotation.DrawableRes
        public static final int bga_refresh_loding = 0x7f02007a;

        @android.support.annotation.DrawableRes
        public static final int btn_pressed = 0x7f02007b;

        @android.support.annotation.DrawableRes
        public static final int btn_selector = 0x7f02007c;

        @android.support.annotation.DrawableRes
        public static final int btn_unpressed = 0x7f02007d;

        @android.support.annotation.DrawableRes
        public static final int button = 0x7f02007e;

        @android.support.annotation.DrawableRes
        public static final int c_blue = 0x7f02007f;

        @android.support.annotation.DrawableRes
        public static final int c_green = 0x7f020080;

        @android.support.annotation.DrawableRes
        public static final int c_green2 = 0x7f020081;

        @android.support.annotation.DrawableRes
        public static final int c_orange = 0x7f020082;

        @android.support.annotation.DrawableRes
        public static final int c_red = 0x7f020083;

        @android.support.annotation.DrawableRes
        public static final int c_viole = 0x7f020084;

        @android.support.annotation.DrawableRes
        public static final int caclulator_function_selector = 0x7f020085;

        @android.support.annotation.DrawableRes
        public static final int caclulator_ok_selector = 0x7f020086;

        @android.support.annotation.DrawableRes
        public static final int caclulator_text_selector = 0x7f020087;

        @android.support.annotation.DrawableRes
        public static final int camerarect = 0x7f020088;

        @android.support.annotation.DrawableRes
        public static final int capture = 0x7f020089;

        @android.support.annotation.DrawableRes
        public static final int card3x_null = 0x7f02008a;

        @android.support.annotation.DrawableRes
        public static final int cebianlan_sytx = 0x7f02008b;

        @android.support.annotation.DrawableRes
        public static final int cebianlan_tel = 0x7f02008c;

        @android.support.annotation.DrawableRes
        public static final int changdi_add = 0x7f02008d;

        @android.support.annotation.DrawableRes
        public static final int changdi_close = 0x7f02008e;

        @android.support.annotation.DrawableRes
        public static final int changdi_open = 0x7f02008f;

        @android.support.annotation.DrawableRes
        public static final int change_dianpu = 0x7f020090;

        @android.support.annotation.DrawableRes
        public static final int change_dianpu_jiantou = 0x7f020091;

        @android.support.annotation.DrawableRes
        public static final int change_dianpu_jinzhi = 0x7f020092;

        @android.support.annotation.DrawableRes
        public static final int charge_back_gray = 0x7f020093;

        @android.support.annotation.DrawableRes
        public static final int charge_back_red = 0x7f020094;

        @android.support.annotation.DrawableRes
        public static final int chartvaluetip_bg = 0x7f020095;

        @android.support.annotation.DrawableRes
        public static final int chat_icon_add = 0x7f020096;

        @android.support.annotation.DrawableRes
        public static final int chat_icon_jianpan = 0x7f020097;

        @android.support.annotation.DrawableRes
        public static final int chat_icon_nophoto = 0x7f020098;

        @android.support.annotation.DrawableRes
        public static final int chat_icon_paishe = 0x7f020099;

        @android.support.annotation.DrawableRes
        public static final int chat_icon_picture = 0x7f02009a;

        @android.support.annotation.DrawableRes
        public static final int chat_icon_xiaolian = 0x7f02009b;

        @android.support.annotation.DrawableRes
        public static final int chazhao = 0x7f02009c;

        @android.support.annotation.DrawableRes
        public static final int chazhao3x_null = 0x7f02009d;

        @android.support.annotation.DrawableRes
        public static final int chazhao_press = 0x7f02009e;

        @android.support.annotation.DrawableRes
        public static final int check = 0x7f02009f;

        @android.support.annotation.DrawableRes
        public static final int check_no = 0x7f0200a0;

        @android.support.annotation.DrawableRes
        public static final int checkbox_style = 0x7f0200a1;

        @android.support.annotation.DrawableRes
        public static final int checkout_dashline = 0x7f0200a2;

        @android.support.annotation.DrawableRes
        public static final int chenghao_kssy = 0x7f0200a3;

        @android.support.annotation.DrawableRes
        public static final int chongzhi = 0x7f0200a4;

        @android.support.annotation.DrawableRes
        public static final int chongzhi_m = 0x7f0200a5;

        @android.support.annotation.DrawableRes
        public static final int chongzhi_press = 0x7f0200a6;

        @android.support.annotation.DrawableRes
        public static final int choose = 0x7f0200a7;

        @android.support.annotation.DrawableRes
        public static final int choose_blue = 0x7f0200a8;

        @android.support.annotation.DrawableRes
        public static final int close = 0x7f0200a9;

        @android.support.annotation.DrawableRes
        public static final int close_shop = 0x7f0200aa;

        @android.support.annotation.DrawableRes
        public static final int computer = 0x7f0200ab;

        @android.support.annotation.DrawableRes
        public static final int corners_bg = 0x7f0200ac;

        @android.support.annotation.DrawableRes
        public static final int customshape_bg = 0x7f0200ad;

        @android.support.annotation.DrawableRes
        public static final int dayin_icon = 0x7f0200ae;

        @android.support.annotation.DrawableRes
        public static final int dayin_iocn = 0x7f0200af;

        @android.support.annotation.DrawableRes
        public static final int dayin_m = 0x7f0200b0;

        @android.support.annotation.DrawableRes
        public static final int default_ptr_flip = 0x7f0200b1;

        @android.support.annotation.DrawableRes
        public static final int default_ptr_rotate = 0x7f0200b2;

        @android.support.annotation.DrawableRes
        public static final int del = 0x7f0200b3;

        @android.support.annotation.DrawableRes
        public static final int del_kssy = 0x7f0200b4;

        @android.support.annotation.DrawableRes
        public static final int delete_warn_icon = 0x7f0200b5;

        @android.support.annotation.DrawableRes
        public static final int denghao_kssy = 0x7f0200b6;

        @android.support.annotation.DrawableRes
        public static final int denglu_yanshi = 0x7f0200b7;

        @android.support.annotation.DrawableRes
        public static final int design_bottom_navigation_item_background = 0x7f0200b8;

        @android.support.annotation.DrawableRes
        public static final int design_fab_background = 0x7f0200b9;

        @android.support.annotation.DrawableRes
        public static final int design_ic_visibility = 0x7f0200ba;

        @android.support.annotation.DrawableRes
        public static final int design_ic_visibility_off = 0x7f0200bb;

        @android.support.annotation.DrawableRes
        public static final int design_password_eye = 0x7f0200bc;

        @android.support.annotation.DrawableRes
        public static final int design_snackbar_background = 0x7f0200bd;

        @android.support.annotation.DrawableRes
        public static final int dingdan_ddxq = 0x7f0200be;

        @android.support.annotation.DrawableRes
        public static final int down = 0x7f0200bf;

        @android.support.annotation.DrawableRes
        public static final int drawable_backgroud_default = 0x7f0200c0;

        @android.support.annotation.DrawableRes
        public static final int error = 0x7f0200c1;

        @android.support.annotation.DrawableRes
        public static final int erweima = 0x7f0200c2;

        @android.support.annotation.DrawableRes
        public static final int erweima_logo = 0x7f0200c3;

        @android.support.annotation.DrawableRes
        public static final int fanhui = 0x7f0200c4;

        @android.support.annotation.DrawableRes
        public static final int found_icon_file = 0x7f0200c5;

        @android.support.annotation.DrawableRes
        public static final int found_icon_member = 0x7f0200c6;

        @android.support.annotation.DrawableRes
        public static final int generalmembership_defalt = 0x7f0200c7;

        @android.support.annotation.DrawableRes
        public static final int genghuanchangjing_linshi = 0x7f0200c8;

        @android.support.annotation.DrawableRes
        public static final int genghuanchangjing_linshi2 = 0x7f0200c9;

        @android.support.annotation.DrawableRes
        public static final int gesture_password_circle_default = 0x7f0200ca;

        @android.support.annotation.DrawableRes
        public static final int gesture_password_circle_error = 0x7f0200cb;

        @android.support.annotation.DrawableRes
        public static final int gesture_password_circle_press = 0x7f0200cc;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_bg = 0x7f0200cd;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_bg_gray_set = 0x7f0200ce;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_chongzhi = 0x7f0200cf;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_graybg = 0x7f0200d0;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_graybg_closed = 0x7f0200d1;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_change = 0x7f0200d2;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_choose = 0x7f0200d3;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_chooseall = 0x7f0200d4;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_down = 0x7f0200d5;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_graydown = 0x7f0200d6;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_grayup = 0x7f0200d7;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_i = 0x7f0200d8;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_tianjia = 0x7f0200d9;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_icon_up = 0x7f0200da;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_img = 0x7f0200db;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_card_new = 0x7f0200dc;

        @android.support.annotation.DrawableRes
        public static final int goukachongzhi_chongzhibao_bg = 0x7f0200dd;

        @android.support.annotation.DrawableRes
        public static final int gouwuche_red = 0x7f0200de;

        @android.support.annotation.DrawableRes
        public static final int gouwuche_tjsp = 0x7f0200df;

        @android.support.annotation.DrawableRes
        public static final int gray_circle = 0x7f0200e0;

        @android.support.annotation.DrawableRes
        public static final int gray_name = 0x7f0200e1;

        @android.support.annotation.DrawableRes
        public static final int grid_manage_commo = 0x7f0200e2;

        @android.support.annotation.DrawableRes
        public static final int grid_shap_one = 0x7f0200e3;

        @android.support.annotation.DrawableRes
        public static final int grid_shap_two = 0x7f0200e4;

        @android.support.annotation.DrawableRes
        public static final int guadan_icon = 0x7f0200e5;

        @android.support.annotation.DrawableRes
        public static final int guqing_del = 0x7f0200e6;

        @android.support.annotation.DrawableRes
        public static final int guqing_jiahao = 0x7f0200e7;

        @android.support.annotation.DrawableRes
        public static final int guqing_jianhao = 0x7f0200e8;

        @android.support.annotation.DrawableRes
        public static final int guqing_shuliang_closed = 0x7f0200e9;

        @android.support.annotation.DrawableRes
        public static final int home_icon_chuku = 0x7f0200ea;

        @android.support.annotation.DrawableRes
        public static final int home_icon_gaikuang = 0x7f0200eb;

        @android.support.annotation.DrawableRes
        public static final int home_icon_guoqi = 0x7f0200ec;

        @android.support.annotation.DrawableRes
        public static final int home_icon_guqing = 0x7f0200ed;

        @android.support.annotation.DrawableRes
        public static final int home_icon_huiyuan = 0x7f0200ee;

        @android.support.annotation.DrawableRes
        public static final int home_icon_huiyuanguanli = 0x7f0200ef;

        @android.support.annotation.DrawableRes
        public static final int home_icon_huiyuanka = 0x7f0200f0;

        @android.support.annotation.DrawableRes
        public static final int home_icon_jiaoban = 0x7f0200f1;

        @android.support.annotation.DrawableRes
        public static final int home_icon_kefu = 0x7f0200f2;

        @android.support.annotation.DrawableRes
        public static final int home_icon_kucunbuzu = 0x7f0200f3;

        @android.support.annotation.DrawableRes
        public static final int home_icon_linjinguoqi = 0x7f0200f4;

        @android.support.annotation.DrawableRes
        public static final int home_icon_peiliao = 0x7f0200f5;

        @android.support.annotation.DrawableRes
        public static final int home_icon_ruku = 0x7f0200f6;

        @android.support.annotation.DrawableRes
        public static final int home_icon_shangpin = 0x7f0200f7;

        @android.support.annotation.DrawableRes
        public static final int home_icon_shouyin = 0x7f0200f8;

        @android.support.annotation.DrawableRes
        public static final int home_icon_tuijian = 0x7f0200f9;

        @android.support.annotation.DrawableRes
        public static final int home_icon_youhuiquan = 0x7f0200fa;

        @android.support.annotation.DrawableRes
        public static final int home_icon_yuangong = 0x7f0200fb;

        @android.support.annotation.DrawableRes
        public static final int home_icon_yuyue = 0x7f0200fc;

        @android.support.annotation.DrawableRes
        public static final int home_icon_zhanghuyue = 0x7f0200fd;

        @android.support.annotation.DrawableRes
        public static final int huanchong = 0x7f0200fe;

        @android.support.annotation.DrawableRes
        public static final int ic_emoji_del = 0x7f0200ff;

        @android.support.annotation.DrawableRes
        public static final int ic_emojis_delete = 0x7f020100;

        @android.support.annotation.DrawableRes
        public static final int ic_emotion_setting = 0x7f020101;

        @android.support.annotation.DrawableRes
        public static final int ic_empty = 0x7f020102;

        @android.support.annotation.DrawableRes
        public static final int ic_launcher = 0x7f020103;

        @android.support.annotation.DrawableRes
        public static final int ic_richpush_actionbar_back = 0x7f020104;

        @android.support.annotation.DrawableRes
        public static final int ic_richpush_actionbar_divider = 0x7f020105;

        @android.support.annotation.DrawableRes
        public static final int ic_tab_add = 0x7f020106;

        @android.support.annotation.DrawableRes
        public static final int ic_tab_emoji = 0x7f020107;

        @android.support.annotation.DrawableRes
        public static final int icon = 0x7f020108;

        @android.support.annotation.DrawableRes
        public static final int icon_add_photo_defalt = 0x7f020109;

        @android.support.annotation.DrawableRes
        public static final int icon_bianji = 0x7f02010a;

        @android.support.annotation.DrawableRes
        public static final int icon_change_price = 0x7f02010b;

        @android.support.annotation.DrawableRes
        public static final int icon_change_zhanghao = 0x7f02010c;

        @android.support.annotation.DrawableRes
        public static final int icon_download = 0x7f02010d;

        @android.support.annotation.DrawableRes
        public static final int icon_excel = 0x7f02010e;

        @android.support.annotation.DrawableRes
        public static final int icon_location = 0x7f02010f;

        @android.support.annotation.DrawableRes
        public static final int icon_outapp = 0x7f020110;

        @android.support.annotation.DrawableRes
        public static final int icon_right = 0x7f020111;

        @android.support.annotation.DrawableRes
        public static final int icon_safe = 0x7f020112;

        @android.support.annotation.DrawableRes
        public static final int icon_select_of = 0x7f020113;

        @android.support.annotation.DrawableRes
        public static final int icon_select_off = 0x7f020114;

        @android.support.annotation.DrawableRes
        public static final int icon_select_on = 0x7f020115;

        @android.support.annotation.DrawableRes
        public static final int icon_setting = 0x7f020116;

        @android.support.annotation.DrawableRes
        public static final int icon_tuidan = 0x7f020117;

        @android.support.annotation.DrawableRes
        public static final int icon_warn3x = 0x7f020118;

        @android.support.annotation.DrawableRes
        public static final int image_bg = 0x7f020119;

        @android.support.annotation.DrawableRes
        public static final int img_bubble_receive_white = 0x7f02011a;

        @android.support.annotation.DrawableRes
        public static final int img_bubble_send_biue = 0x7f02011b;

        @android.support.annotation.DrawableRes
        public static final int img_bubble_send_grey = 0x7f02011c;

        @android.support.annotation.DrawableRes
        public static final int index_back = 0x7f02011d;

        @android.support.annotation.DrawableRes
        public static final int index_icon_change = 0x7f02011e;

        @android.support.annotation.DrawableRes
        public static final int index_icon_chushihua = 0x7f02011f;

        @android.support.annotation.DrawableRes
        public static final int index_icon_ksshouyin = 0x7f020120;

        @android.support.annotation.DrawableRes
        public static final int index_icon_kuaisutuidan = 0x7f020121;

        @android.support.annotation.DrawableRes
        public static final int index_icon_kucun = 0x7f020122;

        @android.support.annotation.DrawableRes
        public static final int index_icon_leimu = 0x7f020123;

        @android.support.annotation.DrawableRes
        public static final int index_icon_new = 0x7f020124;

        @android.support.annotation.DrawableRes
        public static final int index_icon_pandian = 0x7f020125;

        @android.support.annotation.DrawableRes
        public static final int index_icon_qiehuan = 0x7f020126;

        @android.support.annotation.DrawableRes
        public static final int index_icon_renzheng = 0x7f020127;

        @android.support.annotation.DrawableRes
        public static final int index_icon_shanchu = 0x7f020128;

        @android.support.annotation.DrawableRes
        public static final int index_icon_shangpin = 0x7f020129;

        @android.support.annotation.DrawableRes
        public static final int index_icon_shopsetting = 0x7f02012a;

        @android.support.annotation.DrawableRes
        public static final int index_icon_shouyin = 0x7f02012b;

        @android.support.annotation.DrawableRes
        public static final int index_icon_wenjian = 0x7f02012c;

        @android.support.annotation.DrawableRes
        public static final int index_icon_zhuanrang = 0x7f02012d;

        @android.support.annotation.DrawableRes
        public static final int index_logowhite = 0x7f02012e;

        @android.support.annotation.DrawableRes
        public static final int index_mrlogo = 0x7f02012f;

        @android.support.annotation.DrawableRes
        public static final int index_points = 0x7f020130;

        @android.support.annotation.DrawableRes
        public static final int index_titlebg = 0x7f020131;

        @android.support.annotation.DrawableRes
        public static final int indicator_arrow = 0x7f020132;

        @android.support.annotation.DrawableRes
        public static final int indicator_bg_bottom = 0x7f020133;

        @android.support.annotation.DrawableRes
        public static final int indicator_bg_top = 0x7f020134;

        @android.support.annotation.DrawableRes
        public static final int indicator_code_lock_drag_direction_green_up = 0x7f020135;

        @android.support.annotation.DrawableRes
        public static final int indicator_code_lock_drag_direction_red_up = 0x7f020136;

        @android.support.annotation.DrawableRes
        public static final int indicator_code_lock_point_area_default_holo = 0x7f020137;

        @android.support.annotation.DrawableRes
        public static final int item_coupon_number_background = 0x7f020138;

        @android.support.annotation.DrawableRes
        public static final int item_delete_background = 0x7f020139;

        @android.support.annotation.DrawableRes
        public static final int jiahao = 0x7f02013a;

        @android.support.annotation.DrawableRes
        public static final int jiahao_kssy = 0x7f02013b;

        @android.support.annotation.DrawableRes
        public static final int jianhao = 0x7f02013c;

        @android.support.annotation.DrawableRes
        public static final int jianhao_blue = 0x7f02013d;

        @android.support.annotation.DrawableRes
        public static final int jianhao_kssy = 0x7f02013e;

        @android.support.annotation.DrawableRes
        public static final int jiantou_right = 0x7f02013f;

        @android.support.annotation.DrawableRes
        public static final int jiaoyijilu_m = 0x7f020140;

        @android.support.annotation.DrawableRes
        public static final int jiashanshou_shops_jiahao_pray = 0x7f020141;

        @android.support.annotation.DrawableRes
        public static final int jiashanshou_shops_jianhao_pray = 0x7f020142;

        @android.support.annotation.DrawableRes
        public static final int jiezhang_icon = 0x7f020143;

        @android.support.annotation.DrawableRes
        public static final int jinzhi = 0x7f020144;

        @android.support.annotation.DrawableRes
        public static final int jisuanqi_icon = 0x7f020145;

        @android.support.annotation.DrawableRes
        public static final int jizhang_m = 0x7f020146;

        @android.support.annotation.DrawableRes
        public static final int jpush_ic_richpush_actionbar_back = 0x7f020147;

        @android.support.annotation.DrawableRes
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f020148;

        @android.support.annotation.DrawableRes
        public static final int jpush_richpush_btn_selector = 0x7f020149;

        @android.support.annotation.DrawableRes
        public static final int jpush_richpush_progressbar = 0x7f02014a;

        @android.support.annotation.DrawableRes
        public static final int jyxq_jiantou = 0x7f02014b;

        @android.support.annotation.DrawableRes
        public static final int kaika = 0x7f02014c;

        @android.support.annotation.DrawableRes
        public static final int kaika_press = 0x7f02014d;

        @android.support.annotation.DrawableRes
        public static final int kakalib_scan_ray = 0x7f02014e;

        @android.support.annotation.DrawableRes
        public static final int kaquan_mainshop = 0x7f02014f;

        @android.support.annotation.DrawableRes
        public static final int kehuduan = 0x7f020150;

        @android.support.annotation.DrawableRes
        public static final int kongxian = 0x7f020151;

        @android.support.annotation.DrawableRes
        public static final int kuaisu_m = 0x7f020152;

        @android.support.annotation.DrawableRes
        public static final int kuanga = 0x7f020153;

        @android.support.annotation.DrawableRes
        public static final int light3x = 0x7f020154;

        @android.support.annotation.DrawableRes
        public static final int line_point = 0x7f020155;

        @android.support.annotation.DrawableRes
        public static final int linechart_bg = 0x7f020156;

        @android.support.annotation.DrawableRes
        public static final int linshi = 0x7f020157;

        /**
         * This is the highest entry in the main run: 0x7f020158 is entry 344, one more than
         * 0x7f020157 above it. A new field appended after it must take a number not already used
         * in this class, including the 0x288 to 0x28d entries further up.
         */
        @android.support.annotation.DrawableRes
        public static final int list_divider = 0x7f020158;
    


    /**
     * Drawable ids use type byte 0x02. The single entry, 0x7f020285, is package 0x7f, type 0x02,
     * entry 0x0285 (645).
     */

        @DrawableRes
        public static final int zhanghao = 0x7f020285;
    
  }

  public static final class color {

        /**
         * Worked example of the layout: 0x7f0d0135 splits into package 0x7f, type 0x0d and entry
         * 0x0135 (309). As a decimal int it is 2131558709. Because the top byte is 0x7f, below
         * 0x80, every id in this class is a positive int, so signed comparisons and sorting behave
         * as expected.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d0135;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f0d0136;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 0x7f0d0137;
        @ColorRes
        public static final int abc_btn_colored_text_material = 0x7f0d0138;
        @ColorRes
        public static final int abc_color_highlight_material = 0x7f0d0139;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 0x7f0d013a;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 0x7f0d013b;
        /**
         * Ids do not follow the alphabetical order of the names. This entry is 0x0001 while its
         * neighbours sit at 0x013b and 0x013c. Never derive an id from the one next to it, and
         * never reorder fields expecting the values to follow.
         */
        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f0d0001;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f0d013c;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f0d013d;
        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f0d013e;
        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f0d013f;
        /**
         * This entry and the three _normal, _pressed and _selected entries after it are separate
         * resources with separate ids. They are not 0x0140 plus an offset: the next three are
         * 0x0002 to 0x0004.
         */
        @ColorRes
        public static final int abc_search_url_text = 0x7f0d0140;
        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f0d0002;
        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f0d0003;
        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f0d0004;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f0d0141;
        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f0d0142;
        @ColorRes
        public static final int abc_tint_btn_checkable = 0x7f0d0143;
        @ColorRes
        public static final int abc_tint_default = 0x7f0d0144;
        @ColorRes
        public static final int abc_tint_edittext = 0x7f0d0145;
        @ColorRes
        public static final int abc_tint_seek_thumb = 0x7f0d0146;
        @ColorRes
        public static final int abc_tint_spinner = 0x7f0d0147;
        @ColorRes
        public static final int abc_tint_switch_thumb = 0x7f0d0148;
        @ColorRes
        public static final int abc_tint_switch_track = 0x7f0d0149;
        @ColorRes
        public static final int accent_material_dark = 0x7f0d0005;
        @ColorRes
        public static final int accent_material_light = 0x7f0d0006;
        @ColorRes
        public static final int actionbarbgcolor = 0x7f0d0007;
        @ColorRes
        public static final int actionsheet_blue = 0x7f0d0008;
        @ColorRes
        public static final int actionsheet_gray = 0x7f0d0009;
        @ColorRes
        public static final int actionsheet_red = 0x7f0d000a;
        @ColorRes
        public static final int alertdialog_line = 0x7f0d000b;
        @ColorRes
        public static final int aliceblue = 0x7f0d000c;
        @ColorRes
        public static final int antiquewhite = 0x7f0d000d;
        @ColorRes
        public static final int aqua = 0x7f0d000e;
        @ColorRes
        public static final int aquamarine = 0x7f0d000f;
        @ColorRes
        public static final int azure = 0x7f0d0010;
        @ColorRes
        public static final int background_floating_material_dark = 0x7f0d0011;
        @ColorRes
        public static final int background_floating_material_light = 0x7f0d0012;
        @ColorRes
        public static final int background_material_dark = 0x7f0d0013;
        @ColorRes
        public static final int background_material_light = 0x7f0d0014;
        @ColorRes
        public static final int beige = 0x7f0d0015;
        /**
         * Names are used exactly as they stand; the field name is the only link between this
         * constant and its resource.
         */
        @ColorRes
        public static final int beijing = 0x7f0d0016;
        @ColorRes
        public static final int bisque = 0x7f0d0017;
        @ColorRes
        public static final int black = 0x7f0d0018;
        @ColorRes
        public static final int black_de = 0x7f0d0019;
        @ColorRes
        public static final int blanchedalmond = 0x7f0d001a;
        @ColorRes
        public static final int blue = 0x7f0d001b;
        @ColorRes
        public static final int blueviolet = 0x7f0d001c;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f0d001d;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f0d001e;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f0d001f;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f0d0020;
        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f0d0021;
        @ColorRes
        public static final int bright_foreground_material_light = 0x7f0d0022;
        @ColorRes
        public static final int brown = 0x7f0d0023;
        @ColorRes
        public static final int bule_bg = 0x7f0d0024;
        @ColorRes
        public static final int burlywood = 0x7f0d0025;
        @ColorRes
        public static final int button_material_dark = 0x7f0d0026;
        @ColorRes
        public static final int button_material_light = 0x7f0d0027;
        @ColorRes
        public static final int button_press = 0x7f0d0028;
        @ColorRes
        public static final int caclulator_ok_selector_nomal = 0x7f0d0029;
        @ColorRes
        public static final int caclulator_ok_selector_pressed = 0x7f0d002a;
        @ColorRes
        public static final int caclulator_text_selector_pressed = 0x7f0d002b;
        @ColorRes
        public static final int caclulator_textcolor = 0x7f0d002c;
        @ColorRes
        public static final int cadetblue = 0x7f0d002d;
        @ColorRes
        public static final int card_background = 0x7f0d002e;
        @ColorRes
        public static final int card_shadow = 0x7f0d002f;
        @ColorRes
        public static final int cate_back = 0x7f0d0030;
        @ColorRes
        public static final int chartreuse = 0x7f0d0031;
        @ColorRes
        public static final int check_bg = 0x7f0d0032;
        @ColorRes
        public static final int chocolate = 0x7f0d0033;
        @ColorRes
        public static final int control_unenable = 0x7f0d0034;
        @ColorRes
        public static final int coral = 0x7f0d0035;
        @ColorRes
        public static final int cornflowerblue = 0x7f0d0036;
        @ColorRes
        public static final int cornsilk = 0x7f0d0037;
        @ColorRes
        public static final int crimson = 0x7f0d0038;
        @ColorRes
        public static final int crystal = 0x7f0d0039;
        @ColorRes
        public static final int cyan = 0x7f0d003a;
        @ColorRes
        public static final int dark_green = 0x7f0d003b;
        @ColorRes
        public static final int darkblue = 0x7f0d003c;
        @ColorRes
        public static final int darkcyan = 0x7f0d003d;
        @ColorRes
        public static final int darkgoldenrod = 0x7f0d003e;
        @ColorRes
        public static final int darkgray = 0x7f0d003f;
        @ColorRes
        public static final int darkgreen = 0x7f0d0040;
        @ColorRes
        public static final int darkkhaki = 0x7f0d0041;
        @ColorRes
        public static final int darkmagenta = 0x7f0d0042;
        @ColorRes
        public static final int darkolivegreen = 0x7f0d0043;
        @ColorRes
        public static final int darkorange = 0x7f0d0044;
        @ColorRes
        public static final int darkorchid = 0x7f0d0045;
        @ColorRes
        public static final int darkred = 0x7f0d0046;
        @ColorRes
        public static final int darksalmon = 0x7f0d0047;
        @ColorRes
        public static final int darkseagreen = 0x7f0d0048;
        @ColorRes
        public static final int darkslateblue = 0x7f0d0049;
        /**
         * This entry and darkslategrey below are two resources with distinct ids (0x004a and
         * 0x004b). Code that compares ids treats them as different even if they resolve to the
         * same colour.
         */
        @ColorRes
        public static final int darkslategray = 0x7f0d004a;
        @ColorRes
        public static final int darkslategrey = 0x7f0d004b;
        @ColorRes
        public static final int darkturquoise = 0x7f0d004c;
        @ColorRes
        public static final int darkviolet = 0x7f0d004d;
        @ColorRes
        public static final int deeppink = 0x7f0d004e;
        @ColorRes
        public static final int deepskyblue = 0x7f0d004f;
        @ColorRes
        public static final int default_fill_color = 0x7f0d0050;
        @ColorRes
        public static final int default_shadow_color = 0x7f0d0051;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f0d0052;
        /**
         * The design_ colours are split between two ranges: this one and
         * design_tint_password_toggle sit at 0x014a and 0x014b, the rest at 0x0052 to 0x005c. The
         * prefix says nothing about where an id falls.
         */
        @ColorRes
        public static final int design_error = 0x7f0d014a;
        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f0d0053;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f0d0054;
        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f0d0055;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f0d0056;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f0d0057;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f0d0058;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f0d0059;
        @ColorRes
        public static final int design_snackbar_background_color = 0x7f0d005a;
        @ColorRes
        public static final int design_textinput_error_color_dark = 0x7f0d005b;
        @ColorRes
        public static final int design_textinput_error_color_light = 0x7f0d005c;
        @ColorRes
        public static final int design_tint_password_toggle = 0x7f0d014b;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f0d005d;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f0d005e;
        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f0d005f;
        @ColorRes
        public static final int dim_foreground_material_light = 0x7f0d0060;
        @ColorRes
        public static final int dimgray = 0x7f0d0061;
        /**
         * Within this class each value appears once. A duplicate 0x7f0d value would make two names
         * share one resource, and id comparisons could not tell them apart.
         */
        @ColorRes
        public static final int dimgrey = 0x7f0d0062;
    


    /**
     * Color resources use type 0x0d. Entry numbers are not in name order:
     * notification_action_color_filter is entry 0x0000 although it sits mid-list. selector_text
     * (0x014c) and switch_thumb_material_dark/light (0x014d, 0x014e) lie past yellow_warn
     * (0x0134), the highest of the others.
     */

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


    /**
     * Dimension ids share package 0x7f but use type byte 0x09. For example, 0x7f090000 is package
     * 0x7f, type 0x09, entry 0 (2131296256 as an int). Entry 0 is a valid resource; only a whole
     * id of 0 means "no resource".
     */
  public static final class dimen {

        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f09000c;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 0x7f09000d;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f090001;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f09000e;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f09000f;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 0x7f09001e;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f09001f;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f090020;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f090021;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f090002;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f090022;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f090023;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f090024;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f090025;
        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f090026;
        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f090027;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f090028;
        /**
         * This is entry 0x0000 in the dimen type. Code must not test the low 16 bits for zero to
         * mean "unset"; the full int is never zero.
         */
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f090029;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f09002a;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f09002b;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f09002c;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 0x7f09002d;
        /**
         * Dimension ids, like colour ids, are scattered relative to name order. Entries 0x0005 to
         * 0x000b and 0x0010 to 0x001d are spread across the list, so neighbouring names say
         * nothing about their values.
         */
        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f090005;
        @DimenRes
        public static final int abc_control_corner_material = 0x7f09002e;
        @DimenRes
        public static final int abc_control_inset_material = 0x7f09002f;
        @DimenRes
        public static final int abc_control_padding_material = 0x7f090030;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f090006;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f090007;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f090008;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f090009;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f090031;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 0x7f090032;
        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f09000a;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f09000b;
        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f090033;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f090034;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 0x7f090035;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f090036;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f090037;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f090038;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f090039;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f09003a;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f09003b;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f09003c;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f09003d;
        @DimenRes
        public static final int abc_floating_window_z = 0x7f09003e;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f09003f;
        @DimenRes
        public static final int abc_panel_menu_list_width = 0x7f090040;
        @DimenRes
        public static final int abc_progress_bar_height_material = 0x7f090041;
        @DimenRes
        public static final int abc_search_view_preferred_height = 0x7f090042;
        @DimenRes
        public static final int abc_search_view_preferred_width = 0x7f090043;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f090044;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f090045;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f090046;
        @DimenRes
        public static final int abc_switch_padding = 0x7f090019;
        @DimenRes
        public static final int abc_text_size_body_1_material = 0x7f090047;
        @DimenRes
        public static final int abc_text_size_body_2_material = 0x7f090048;
        @DimenRes
        public static final int abc_text_size_button_material = 0x7f090049;
        @DimenRes
        public static final int abc_text_size_caption_material = 0x7f09004a;
        @DimenRes
        public static final int abc_text_size_display_1_material = 0x7f09004b;
        @DimenRes
        public static final int abc_text_size_display_2_material = 0x7f09004c;
        @DimenRes
        public static final int abc_text_size_display_3_material = 0x7f09004d;
        @DimenRes
        public static final int abc_text_size_display_4_material = 0x7f09004e;
        @DimenRes
        public static final int abc_text_size_headline_material = 0x7f09004f;
        @DimenRes
        public static final int abc_text_size_large_material = 0x7f090050;
        @DimenRes
        public static final int abc_text_size_medium_material = 0x7f090051;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 0x7f090052;
        @DimenRes
        public static final int abc_text_size_menu_material = 0x7f090053;
        @DimenRes
        public static final int abc_text_size_small_material = 0x7f090054;
        @DimenRes
        public static final int abc_text_size_subhead_material = 0x7f090055;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f090003;
        @DimenRes
        public static final int abc_text_size_title_material = 0x7f090056;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f090004;
        @DimenRes
        public static final int action_button_height = 0x7f090057;
        @DimenRes
        public static final int action_button_min_width = 0x7f090058;
        @DimenRes
        public static final int action_button_padding_horizontal = 0x7f090059;
        @DimenRes
        public static final int action_button_text_size = 0x7f09005a;
        @DimenRes
        public static final int activity_horizontal_margin = 0x7f09001d;
        @DimenRes
        public static final int activity_vertical_margin = 0x7f09005b;
        @DimenRes
        public static final int default_corner_radius = 0x7f09005c;
        @DimenRes
        public static final int default_shadow_radius = 0x7f09005d;
        @DimenRes
        public static final int design_appbar_elevation = 0x7f09005e;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 0x7f09005f;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 0x7f090060;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 0x7f090061;
        @DimenRes
        public static final int design_bottom_navigation_height = 0x7f090062;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 0x7f090063;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 0x7f090064;
        @DimenRes
        public static final int design_bottom_navigation_margin = 0x7f090065;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 0x7f090066;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 0x7f090067;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 0x7f090068;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 0x7f090069;
        @DimenRes
        public static final int design_fab_border_width = 0x7f09006a;
        @DimenRes
        public static final int design_fab_elevation = 0x7f09006b;
        @DimenRes
        public static final int design_fab_image_size = 0x7f09006c;
        @DimenRes
        public static final int design_fab_size_mini = 0x7f09006d;
        @DimenRes
        public static final int design_fab_size_normal = 0x7f09006e;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 0x7f09006f;
        @DimenRes
        public static final int design_navigation_elevation = 0x7f090070;
        @DimenRes
        public static final int design_navigation_icon_padding = 0x7f090071;
        @DimenRes
        public static final int design_navigation_icon_size = 0x7f090072;
        @DimenRes
        public static final int design_navigation_max_width = 0x7f090010;
        @DimenRes
        public static final int design_navigation_padding_bottom = 0x7f090073;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 0x7f090074;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 0x7f090011;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 0x7f090012;
        @DimenRes
        public static final int design_snackbar_elevation = 0x7f090075;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f090013;
        @DimenRes
        public static final int design_snackbar_max_width = 0x7f090014;
        @DimenRes
        public static final int design_snackbar_min_width = 0x7f090015;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 0x7f090076;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 0x7f090077;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 0x7f090016;
        @DimenRes
        public static final int design_snackbar_text_size = 0x7f090078;
        @DimenRes
        public static final int design_tab_max_width = 0x7f090079;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 0x7f090017;
        @DimenRes
        public static final int design_tab_text_size = 0x7f09007a;
        @DimenRes
        public static final int design_tab_text_size_2line = 0x7f09007b;
        @DimenRes
        public static final int disabled_alpha_material_dark = 0x7f09007c;
        @DimenRes
        public static final int disabled_alpha_material_light = 0x7f09007d;
        /**
         * Names such as dp10, dp12 and dp5 are only identifiers. The value each one resolves to
         * comes from the resource table at runtime, not from the name.
         */
        @DimenRes
        public static final int dp10 = 0x7f09007e;
        @DimenRes
        public static final int dp12 = 0x7f09007f;
        /**
         * Field order is alphabetical by string, so dp5 comes after dp12. Its id, 0x0080, is
         * higher than dp12's 0x007f simply because it is a later entry.
         */
        @DimenRes
        public static final int dp5 = 0x7f090080;
        @DimenRes
        public static final int header_footer_left_right_padding = 0x7f090081;
        @DimenRes
        public static final int header_footer_top_bottom_padding = 0x7f090082;
        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f090083;
        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f090084;
        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f090085;
        @DimenRes
        public static final int hint_alpha_material_dark = 0x7f090086;
        @DimenRes
        public static final int hint_alpha_material_light = 0x7f090087;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 0x7f090088;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 0x7f090089;
        @DimenRes
        public static final int indicator_corner_radius = 0x7f09008a;
        @DimenRes
        public static final int indicator_internal_padding = 0x7f09008b;
        @DimenRes
        public static final int indicator_right_padding = 0x7f09008c;
        @DimenRes
        public static final int item_margin_left_and_right = 0x7f09008d;
        @DimenRes
        public static final int item_margin_top_and_bottom = 0x7f09008e;
        /**
         * These three item_touch_helper_ ids are consecutive (0x008f to 0x0091), but that holds
         * only for this list. Nothing keeps them adjacent if entries are added between them.
         */
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f09008f;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f090090;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f090091;
        @DimenRes
        public static final int list_item_height = 0x7f090092;
        @DimenRes
        public static final int notification_action_icon_size = 0x7f090093;
        @DimenRes
        public static final int notification_action_text_size = 0x7f090094;
        @DimenRes
        public static final int notification_big_circle_margin = 0x7f090095;
        @DimenRes
        public static final int notification_content_margin_start = 0x7f09001a;
        @DimenRes
        public static final int notification_large_icon_height = 0x7f090096;
        @DimenRes
        public static final int notification_large_icon_width = 0x7f090097;
        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f09001b;
        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f09001c;
        @DimenRes
        public static final int notification_right_icon_size = 0x7f090098;
        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f090018;
        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f090099;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f09009a;
        @DimenRes
        public static final int notification_subtext_size = 0x7f09009b;
        @DimenRes
        public static final int notification_top_pad = 0x7f09009c;
        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f09009d;
        @DimenRes
        public static final int pickerview_textsize = 0x7f09009e;
        @DimenRes
        public static final int pickerview_topbar_btn_textsize = 0x7f09009f;
        @DimenRes
        public static final int pickerview_topbar_height = 0x7f0900a0;
        @DimenRes
        public static final int pickerview_topbar_padding = 0x7f0900a1;
        @DimenRes
        public static final int pickerview_topbar_title_textsize = 0x7f0900a2;
        @DimenRes
        public static final int preference_icon_width = 0x7f0900a3;
        @DimenRes
        public static final int preference_margin = 0x7f0900a4;
        @DimenRes
        public static final int preference_widget_icon_width = 0x7f0900a5;
        @DimenRes
        public static final int shadow_size = 0x7f0900a6;
        @DimenRes
        public static final int spacing_medium = 0x7f0900a7;
        @DimenRes
        public static final int table_height = 0x7f0900a8;
        @DimenRes
        public static final int table_width = 0x7f0900a9;
    
  }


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
    


    /**
     * Attr ids use type 0x01, e.g. qrcv_topOffset = 2130772438 = 0x7F0101D6, entry 470. Unlike the
     * anim and array ids, the attr ids listed here leave gaps and are not declared in id order.
     * Compare them only for equality; never assume a range, or that a neighbour's id is one apart.
     */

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
}
