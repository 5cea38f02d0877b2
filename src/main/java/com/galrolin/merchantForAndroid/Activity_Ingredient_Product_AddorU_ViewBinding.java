/*
 * Binds an Activity_Ingredient_Product_AddorU screen to its layout. The constructor finds each
 * required view by resource id and stores it in the matching field of the target. It also attaches
 * click listeners that forward taps to the target's handler methods. Views that have a listener
 * are also kept in this class's own fields, so unbind can detach those listeners later. unbind
 * clears the target's view fields and all eleven listeners. It works only once; a second call
 * throws.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;

public class Activity_Ingredient_Product_AddorU_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private Activity_Ingredient_Product_AddorU target;

  /**
   * Each of these eleven fields holds a view that received a click listener below. Some of those
   * views are not stored on the target at all, so these references are the only way unbind can
   * reach them to remove the listeners.
   */
  private View tvRightView;
  private View lvUnitView;
  private View imageviewCommSaomaView;
  private View lvCommDisallowDiscountView;
  private View lvCommPointsDefaultView;
  private View lvCommInvenView;
  private View lvCommSellView;
  private View lvCommodityIsIngredientView;
  private View tvAddIngreView;
  private View lvCommodityFinishTimeView;
  private View buttonActionbarBackView;

  /**
   * Searches from the window's decor view, so any id in the activity's whole view hierarchy can be
   * found. The activity's content must already be set when this runs, or the required lookups
   * fail.
   */
  @UiThread
  public Activity_Ingredient_Product_AddorU_ViewBinding(Activity_Ingredient_Product_AddorU target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Ingredient_Product_AddorU_ViewBinding(final Activity_Ingredient_Product_AddorU target,
      View source) {
    this.target = target;

    // Temporary reused for every view that gets a click listener. Its value is copied into a
    // dedicated field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The quoted description is
    // only used in the exception message if the id is absent or the view has another type.
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // tv_right is both a target field and a click source. It is looked up once as a plain View,
    // cast for the field, and then kept in tvRightView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onOkClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous posted click
    // has been handled. So a fast double tap on this view calls onOkClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
    target.textview_comm_category_left = Utils.findRequiredViewAsType(source, R.id.textview_comm_category_left, "field 'textview_comm_category_left'", TextView.class);
    target.textview_comm_category = Utils.findRequiredViewAsType(source, R.id.textview_comm_category, "field 'textview_comm_category'", TextView.class);
    target.relativelayout_comm_barcode = Utils.findRequiredViewAsType(source, R.id.relativelayout_comm_barcode, "field 'relativelayout_comm_barcode'", LinearLayout.class);
    target.tv_comm_barcode_left = Utils.findRequiredViewAsType(source, R.id.tv_comm_barcode_left, "field 'tv_comm_barcode_left'", TextView.class);
    // Cast to TextView rather than EditText, so the target field must be declared as TextView or
    // one of its supertypes for the assignment to compile.
    target.edittext_comm_barcode = Utils.findRequiredViewAsType(source, R.id.edittext_comm_barcode, "field 'edittext_comm_barcode'", TextView.class);
    target.tv_comm_name_left = Utils.findRequiredViewAsType(source, R.id.tv_comm_name_left, "field 'tv_comm_name_left'", TextView.class);
    target.edittext_comm_name = Utils.findRequiredViewAsType(source, R.id.edittext_comm_name, "field 'edittext_comm_name'", TextView.class);
    // The cast names the LQRRecyclerView type, so the layout element with this id must be that
    // widget or a subclass of it.
    target.recyclerview_specis = Utils.findRequiredViewAsType(source, R.id.recyclerview_specis, "field 'recyclerview_specis'", LQRRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lv_unit, "field 'lv_unit' and method 'onUnitClick'");
    target.lv_unit = Utils.castView(view, R.id.lv_unit, "field 'lv_unit'", LinearLayout.class);
    lvUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnitClick(p0);
      }
    });
    target.tv_unit_left = Utils.findRequiredViewAsType(source, R.id.tv_unit_left, "field 'tv_unit_left'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.iv_unit_right = Utils.findRequiredViewAsType(source, R.id.iv_unit_right, "field 'iv_unit_right'", ImageView.class);
    target.recyclerview_uap = Utils.findRequiredViewAsType(source, R.id.recyclerview_uap, "field 'recyclerview_uap'", LQRRecyclerView.class);
    target.lv_commission_point = Utils.findRequiredViewAsType(source, R.id.lv_commission_point, "field 'lv_commission_point'", LinearLayout.class);
    target.lv_product_code = Utils.findRequiredViewAsType(source, R.id.lv_product_code, "field 'lv_product_code'", LinearLayout.class);
    target.tv_product_code_left = Utils.findRequiredViewAsType(source, R.id.tv_product_code_left, "field 'tv_product_code_left'", TextView.class);
    target.tv_product_code = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tv_product_code'", EditText.class);
    // No type is given, so the field receives the plain View. Any widget type in the layout is
    // accepted here.
    target.tv_product_code_line = Utils.findRequiredView(source, R.id.tv_product_code_line, "field 'tv_product_code_line'");
    view = Utils.findRequiredView(source, R.id.imageview_comm_saoma, "field 'imageview_comm_saoma' and method 'onSaomaClick'");
    target.imageview_comm_saoma = Utils.castView(view, R.id.imageview_comm_saoma, "field 'imageview_comm_saoma'", ImageView.class);
    imageviewCommSaomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaomaClick(p0);
      }
    });
    target.lv_inven = Utils.findRequiredViewAsType(source, R.id.lv_inven, "field 'lv_inven'", LinearLayout.class);
    target.lv_comm_min_inven = Utils.findRequiredViewAsType(source, R.id.lv_comm_min_inven, "field 'lv_comm_min_inven'", LinearLayout.class);
    // The cast requires the layout to use FontCashEditText, or a subclass of it, for this id. Any
    // other widget makes the binding fail when the screen opens.
    target.tv_comm_min_inven = Utils.findRequiredViewAsType(source, R.id.tv_comm_min_inven, "field 'tv_comm_min_inven'", FontCashEditText.class);
    target.tv_comm_inven = Utils.findRequiredViewAsType(source, R.id.tv_comm_inven, "field 'tv_comm_inven'", TextView.class);
    target.tv_comm_sell_left = Utils.findRequiredViewAsType(source, R.id.tv_comm_sell_left, "field 'tv_comm_sell_left'", TextView.class);
    target.tv_comm_sell = Utils.findRequiredViewAsType(source, R.id.tv_comm_sell, "field 'tv_comm_sell'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_comm_disallow_discount, "field 'lv_comm_disallow_discount' and method 'onDisallowClick'");
    target.lv_comm_disallow_discount = Utils.castView(view, R.id.lv_comm_disallow_discount, "field 'lv_comm_disallow_discount'", LinearLayout.class);
    lvCommDisallowDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisallowClick(p0);
      }
    });
    target.linear_commodity_hint = Utils.findRequiredViewAsType(source, R.id.linear_commodity_hint, "field 'linear_commodity_hint'", LinearLayout.class);
    target.tv_comm_hint = Utils.findRequiredViewAsType(source, R.id.tv_comm_hint, "field 'tv_comm_hint'", TextView.class);
    target.lv_ingredient = Utils.findRequiredViewAsType(source, R.id.lv_ingredient, "field 'lv_ingredient'", LinearLayout.class);
    // This view is listener-only: the target has no field for it. From here on, each view is held
    // only by this binding, in the field set on the next line.
    view = Utils.findRequiredView(source, R.id.lv_comm_points_default, "method 'onStatusClick'");
    lvCommPointsDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick(p0);
      }
    });
    // Same listener-only pattern: tapping this row calls onInvenClick on the target.
    view = Utils.findRequiredView(source, R.id.lv_comm_inven, "method 'onInvenClick'");
    lvCommInvenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvenClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_comm_sell, "method 'onSellClick'");
    lvCommSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_commodity_is_ingredient, "method 'onIngreClick'");
    lvCommodityIsIngredientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIngreClick(p0);
      }
    });
    // tv_add_ingre is found by id and cast to nothing, because only its click matters here.
    view = Utils.findRequiredView(source, R.id.tv_add_ingre, "method 'onAddIngreClick'");
    tvAddIngreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddIngreClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_commodity_finish_time, "method 'onFinishClick'");
    lvCommodityFinishTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick(p0);
      }
    });
    // The action bar back button is bound last, but lookup order does not matter. Each required id
    // is checked on its own and fails with its own message.
    view = Utils.findRequiredView(source, R.id.button_actionbar_back, "method 'onBackClick'");
    buttonActionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the fields and listeners here stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below can still
    // reach the activity.
    Activity_Ingredient_Product_AddorU target = this.target;
    // A second call finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set on the target. After this, the activity's code
    // reads null from them, so any use of these views after unbind must check for null first.
    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.textview_comm_category_left = null;
    target.textview_comm_category = null;
    target.relativelayout_comm_barcode = null;
    target.tv_comm_barcode_left = null;
    target.edittext_comm_barcode = null;
    target.tv_comm_name_left = null;
    target.edittext_comm_name = null;
    target.recyclerview_specis = null;
    target.lv_unit = null;
    target.tv_unit_left = null;
    target.tv_unit = null;
    target.iv_unit_right = null;
    target.recyclerview_uap = null;
    target.lv_commission_point = null;
    target.lv_product_code = null;
    target.tv_product_code_left = null;
    target.tv_product_code = null;
    target.tv_product_code_line = null;
    target.imageview_comm_saoma = null;
    target.lv_inven = null;
    target.lv_comm_min_inven = null;
    target.tv_comm_min_inven = null;
    target.tv_comm_inven = null;
    target.tv_comm_sell_left = null;
    target.tv_comm_sell = null;
    target.lv_comm_disallow_discount = null;
    target.linear_commodity_hint = null;
    target.tv_comm_hint = null;
    target.lv_ingredient = null;

    // Removing each listener drops the anonymous listener object, which captures the target, from
    // the view. A click delivered after unbind then calls no handler. Each field is nulled right
    // after its listener is removed, so unbind can rely on all eleven being non-null only on its
    // first run.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    lvUnitView.setOnClickListener(null);
    lvUnitView = null;
    imageviewCommSaomaView.setOnClickListener(null);
    imageviewCommSaomaView = null;
    lvCommDisallowDiscountView.setOnClickListener(null);
    lvCommDisallowDiscountView = null;
    lvCommPointsDefaultView.setOnClickListener(null);
    lvCommPointsDefaultView = null;
    lvCommInvenView.setOnClickListener(null);
    lvCommInvenView = null;
    lvCommSellView.setOnClickListener(null);
    lvCommSellView = null;
    lvCommodityIsIngredientView.setOnClickListener(null);
    lvCommodityIsIngredientView = null;
    tvAddIngreView.setOnClickListener(null);
    tvAddIngreView = null;
    lvCommodityFinishTimeView.setOnClickListener(null);
    lvCommodityFinishTimeView = null;
    buttonActionbarBackView.setOnClickListener(null);
    buttonActionbarBackView = null;
  }
}
