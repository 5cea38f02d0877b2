package com.galrolin.merchantForAndroid;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Holds resource ids as static final int fields. Being constant expressions, they can be used in
 * annotation arguments and switch case labels. Java inlines these constants into the classes that
 * read them, so changing a value here has no effect on already-compiled callers until they are
 * rebuilt.
 */
public final class R2 {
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
     * Drawable ids use type byte 0x02. The single entry, 0x7f020285, is package 0x7f, type 0x02,
     * entry 0x0285 (645).
     */
    public static final class drawable {
        @DrawableRes
        public static final int zhanghao = 0x7f020285;
    }
}
