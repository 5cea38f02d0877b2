/*
 * Binds the views of an ingredient product detail screen to fields of the activity, wires three
 * click handlers, and undoes all of it in unbind. The constructor finds each view by id under a
 * root view, checks its type, and stores it in the matching target field. The edit, delete and
 * back views also get debouncing click listeners that forward to target methods. The binding keeps
 * the target and those three views so that unbind can null the target's fields and detach the
 * listeners. Both steps are marked for the UI thread, and unbind works only once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lqr.recyclerview.LQRRecyclerView;

/**
 * Implements the ButterKnife Unbinder interface, so the owning activity holds one Unbinder and
 * calls unbind when its views go away.
 */
public class Activity_Ingredient_Product_Detaile_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, and that null is what marks the
   * binding as cleared.
   */
  private Activity_Ingredient_Product_Detaile target;

  /**
   * Kept only so unbind can detach this view's click listener; the same view also sits in
   * target.tv_right.
   */
  private View tvRightView;

  /**
   * Kept for the same reason as tvRightView; the same view is also stored in target.tv_delete.
   */
  private View tvDeleteView;

  /**
   * The back button has no field on the target, so this reference is the only way unbind can reach
   * it to remove its listener.
   */
  private View backButtonView;

  @UiThread
  public Activity_Ingredient_Product_Detaile_ViewBinding(Activity_Ingredient_Product_Detaile target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree; the layout must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Ingredient_Product_Detaile_ViewBinding(final Activity_Ingredient_Product_Detaile target,
      View source) {
    // Stored before any lookup so that unbind later has the activity whose fields it must clear.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // the given class; the quoted description is used in that message.
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // Split into findRequiredView plus castView because this one view is needed both as a field
    // and as the holder of a listener, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onEditClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores further clicks until its re-enable task, posted to the main
    // thread, has run, so two quick taps on this view reach onEditClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target was captured as a final parameter, so the listener reaches the activity
        // without going through this.target.
        target.onEditClick(p0);
      }
    });
    // The remaining lookups are independent of each other; any one missing id aborts the
    // constructor with no listeners added past that point.
    target.lv_speci = Utils.findRequiredViewAsType(source, R.id.lv_speci, "field 'lv_speci'", LinearLayout.class);
    target.recyclerview_prices = Utils.findRequiredViewAsType(source, R.id.recyclerview_prices, "field 'recyclerview_prices'", LQRRecyclerView.class);
    target.tv_comm_sell_left = Utils.findRequiredViewAsType(source, R.id.tv_comm_sell_left, "field 'tv_comm_sell_left'", TextView.class);
    target.tv_comm_sell = Utils.findRequiredViewAsType(source, R.id.tv_comm_sell, "field 'tv_comm_sell'", TextView.class);
    target.lv_comm_sales = Utils.findRequiredViewAsType(source, R.id.lv_comm_sales, "field 'lv_comm_sales'", LinearLayout.class);
    target.tv_comm_sales = Utils.findRequiredViewAsType(source, R.id.tv_comm_sales, "field 'tv_comm_sales'", TextView.class);
    target.lv_comm_disallow_discount = Utils.findRequiredViewAsType(source, R.id.lv_comm_disallow_discount, "field 'lv_comm_disallow_discount'", LinearLayout.class);
    target.tv_comm_disallow_discount = Utils.findRequiredViewAsType(source, R.id.tv_comm_disallow_discount, "field 'tv_comm_disallow_discount'", TextView.class);
    target.tv_comm_inven = Utils.findRequiredViewAsType(source, R.id.tv_comm_inven, "field 'tv_comm_inven'", TextView.class);
    target.tv_comm_min_inven = Utils.findRequiredViewAsType(source, R.id.tv_comm_min_inven, "field 'tv_comm_min_inven'", TextView.class);
    target.tv_comm_inven_num = Utils.findRequiredViewAsType(source, R.id.tv_comm_inven_num, "field 'tv_comm_inven_num'", TextView.class);
    target.tv_comm_inven_price = Utils.findRequiredViewAsType(source, R.id.tv_comm_inven_price, "field 'tv_comm_inven_price'", TextView.class);
    target.ll_comm_min_inven = Utils.findRequiredViewAsType(source, R.id.ll_comm_min_inven, "field 'll_comm_min_inven'", LinearLayout.class);
    target.ll_comm_inven = Utils.findRequiredViewAsType(source, R.id.ll_comm_inven, "field 'll_comm_inven'", LinearLayout.class);
    target.tv_comm_name = Utils.findRequiredViewAsType(source, R.id.tv_comm_name, "field 'tv_comm_name'", TextView.class);
    target.recyclerview_ing = Utils.findRequiredViewAsType(source, R.id.recyclerview_ing, "field 'recyclerview_ing'", LQRRecyclerView.class);
    target.tv_commodity_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_commodity_finish_time, "field 'tv_commodity_finish_time'", TextView.class);
    target.textview_comm_category = Utils.findRequiredViewAsType(source, R.id.textview_comm_category, "field 'textview_comm_category'", TextView.class);
    // The declared class is LinearLayout, so the view with this id must be a LinearLayout,
    // whatever the field name suggests, or the type check throws.
    target.relativelayout_comm_barcode = Utils.findRequiredViewAsType(source, R.id.relativelayout_comm_barcode, "field 'relativelayout_comm_barcode'", LinearLayout.class);
    // Typed as TextView, so any TextView subclass in the layout passes the check here.
    target.edittext_comm_barcode = Utils.findRequiredViewAsType(source, R.id.edittext_comm_barcode, "field 'edittext_comm_barcode'", TextView.class);
    target.edittext_comm_name = Utils.findRequiredViewAsType(source, R.id.edittext_comm_name, "field 'edittext_comm_name'", TextView.class);
    target.tv_comm_name_left = Utils.findRequiredViewAsType(source, R.id.tv_comm_name_left, "field 'tv_comm_name_left'", TextView.class);
    target.lv_unit = Utils.findRequiredViewAsType(source, R.id.lv_unit, "field 'lv_unit'", LinearLayout.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.lv_commission_point = Utils.findRequiredViewAsType(source, R.id.lv_commission_point, "field 'lv_commission_point'", LinearLayout.class);
    target.lv_commodity_commission = Utils.findRequiredViewAsType(source, R.id.lv_commodity_commission, "field 'lv_commodity_commission'", LinearLayout.class);
    target.lv_comm_points_default = Utils.findRequiredViewAsType(source, R.id.lv_comm_points_default, "field 'lv_comm_points_default'", LinearLayout.class);
    target.tv_commodity_points_default = Utils.findRequiredViewAsType(source, R.id.tv_commodity_points_default, "field 'tv_commodity_points_default'", TextView.class);
    target.tv_commodity_points = Utils.findRequiredViewAsType(source, R.id.tv_commodity_points, "field 'tv_commodity_points'", TextView.class);
    target.lv_comm_points = Utils.findRequiredViewAsType(source, R.id.lv_comm_points, "field 'lv_comm_points'", LinearLayout.class);
    target.lv_product_code = Utils.findRequiredViewAsType(source, R.id.lv_product_code, "field 'lv_product_code'", LinearLayout.class);
    target.tv_product_code = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tv_product_code'", TextView.class);
    target.lv_comm_min_inven = Utils.findRequiredViewAsType(source, R.id.lv_comm_min_inven, "field 'lv_comm_min_inven'", LinearLayout.class);
    target.lv_kucun_sales = Utils.findRequiredViewAsType(source, R.id.lv_kucun_sales, "field 'lv_kucun_sales'", LinearLayout.class);
    target.lv_comm_gq_num = Utils.findRequiredViewAsType(source, R.id.lv_comm_gq_num, "field 'lv_comm_gq_num'", LinearLayout.class);
    target.lv_ingredient_sales = Utils.findRequiredViewAsType(source, R.id.lv_ingredient_sales, "field 'lv_ingredient_sales'", LinearLayout.class);
    target.tv_ingredient_sales = Utils.findRequiredViewAsType(source, R.id.tv_ingredient_sales, "field 'tv_ingredient_sales'", TextView.class);
    target.tv_comm_gq_num = Utils.findRequiredViewAsType(source, R.id.tv_comm_gq_num, "field 'tv_comm_gq_num'", TextView.class);
    target.lv_ingredient = Utils.findRequiredViewAsType(source, R.id.lv_ingredient, "field 'lv_ingredient'", LinearLayout.class);
    // Same find, cast and listen pattern as for tv_right, forwarding debounced clicks to
    // onDelClick.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onDelClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick(p0);
      }
    });
    // Only a listener is bound here, so the message names just the method, and the view is kept in
    // backButtonView alone.
    view = Utils.findRequiredView(source, R.id.button_actionbar_back, "method 'onBackClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local variable because the field is cleared before the target's views are
    // released.
    Activity_Ingredient_Product_Detaile target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no view references after unbinding; a field
    // added in the constructor must also be cleared here.
    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.lv_speci = null;
    target.recyclerview_prices = null;
    target.tv_comm_sell_left = null;
    target.tv_comm_sell = null;
    target.lv_comm_sales = null;
    target.tv_comm_sales = null;
    target.lv_comm_disallow_discount = null;
    target.tv_comm_disallow_discount = null;
    target.tv_comm_inven = null;
    target.tv_comm_min_inven = null;
    target.tv_comm_inven_num = null;
    target.tv_comm_inven_price = null;
    target.ll_comm_min_inven = null;
    target.ll_comm_inven = null;
    target.tv_comm_name = null;
    target.recyclerview_ing = null;
    target.tv_commodity_finish_time = null;
    target.textview_comm_category = null;
    target.relativelayout_comm_barcode = null;
    target.edittext_comm_barcode = null;
    target.edittext_comm_name = null;
    target.tv_comm_name_left = null;
    target.lv_unit = null;
    target.tv_unit = null;
    target.tv_commission = null;
    target.lv_commission_point = null;
    target.lv_commodity_commission = null;
    target.lv_comm_points_default = null;
    target.tv_commodity_points_default = null;
    target.tv_commodity_points = null;
    target.lv_comm_points = null;
    target.lv_product_code = null;
    target.tv_product_code = null;
    target.lv_comm_min_inven = null;
    target.lv_kucun_sales = null;
    target.lv_comm_gq_num = null;
    target.lv_ingredient_sales = null;
    target.tv_ingredient_sales = null;
    target.tv_comm_gq_num = null;
    target.lv_ingredient = null;
    target.tv_delete = null;

    // Removing each listener drops its captured reference to the activity; the three view
    // references are then cleared, leaving the binding empty.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
