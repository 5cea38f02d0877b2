/*
 * Binds the views and click handlers of Activity_Commodity_Product_Detaile to a layout, then
 * releases them again. The constructor looks up each required view under a source view and stores
 * it in the activity's package-visible fields. It also attaches debouncing listeners that call
 * onEditClick, onDelClick and onBackClick on the activity. The three clickable views are kept here
 * so unbind can detach their listeners after it has nulled the activity's fields. unbind works
 * once per instance, after which those activity fields are null.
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

public class Activity_Commodity_Product_Detaile_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already released.
   */
  private Activity_Commodity_Product_Detaile target;

  /**
   * Kept for the view behind tv_right so unbind can remove its click listener.
   */
  private View view2131690067;

  /**
   * Same role for the view behind tv_delete.
   */
  private View view2131689759;

  /**
   * Same role for the back button; the activity has no field for it, so this reference is the only
   * way unbind can reach it.
   */
  private View view2131690478;

  @UiThread
  public Activity_Commodity_Product_Detaile_ViewBinding(Activity_Commodity_Product_Detaile target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity content; the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_Product_Detaile_ViewBinding(final Activity_Commodity_Product_Detaile target,
      View source) {
    // Saved before any lookup; if a required view is missing, a lookup below throws and the
    // activity keeps only the fields assigned so far.
    this.target = target;

    View view;
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // tv_right backs both a field and a click method, so it is fetched once as a plain View, then
    // castView checks it is a TextView; the description names both uses so a failure message
    // points at each.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onEditClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131690067 = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    // Each findRequiredViewAsType finds the id and checks the class, throwing if the view is
    // absent or of another type; no lookup depends on another, so their order does not matter.
    target.lv_speci = Utils.findRequiredViewAsType(source, R.id.lv_speci, "field 'lv_speci'", LinearLayout.class);
    target.recyclerview_prices = Utils.findRequiredViewAsType(source, R.id.recyclerview_prices, "field 'recyclerview_prices'", LQRRecyclerView.class);
    target.tv_comm_sell = Utils.findRequiredViewAsType(source, R.id.tv_comm_sell, "field 'tv_comm_sell'", TextView.class);
    target.tv_comm_sales = Utils.findRequiredViewAsType(source, R.id.tv_comm_sales, "field 'tv_comm_sales'", TextView.class);
    target.tv_comm_disallow_discount = Utils.findRequiredViewAsType(source, R.id.tv_comm_disallow_discount, "field 'tv_comm_disallow_discount'", TextView.class);
    target.tv_comm_inven = Utils.findRequiredViewAsType(source, R.id.tv_comm_inven, "field 'tv_comm_inven'", TextView.class);
    target.tv_comm_min_inven = Utils.findRequiredViewAsType(source, R.id.tv_comm_min_inven, "field 'tv_comm_min_inven'", TextView.class);
    target.tv_comm_inven_num = Utils.findRequiredViewAsType(source, R.id.tv_comm_inven_num, "field 'tv_comm_inven_num'", TextView.class);
    target.tv_comm_inven_price = Utils.findRequiredViewAsType(source, R.id.tv_comm_inven_price, "field 'tv_comm_inven_price'", TextView.class);
    target.tv_comm_name = Utils.findRequiredViewAsType(source, R.id.tv_comm_name, "field 'tv_comm_name'", TextView.class);
    target.recyclerview_ing = Utils.findRequiredViewAsType(source, R.id.recyclerview_ing, "field 'recyclerview_ing'", LQRRecyclerView.class);
    target.tv_commodity_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_commodity_finish_time, "field 'tv_commodity_finish_time'", TextView.class);
    target.textview_comm_category = Utils.findRequiredViewAsType(source, R.id.textview_comm_category, "field 'textview_comm_category'", TextView.class);
    target.relativelayout_comm_barcode = Utils.findRequiredViewAsType(source, R.id.relativelayout_comm_barcode, "field 'relativelayout_comm_barcode'", LinearLayout.class);
    target.edittext_comm_barcode = Utils.findRequiredViewAsType(source, R.id.edittext_comm_barcode, "field 'edittext_comm_barcode'", TextView.class);
    target.edittext_comm_name = Utils.findRequiredViewAsType(source, R.id.edittext_comm_name, "field 'edittext_comm_name'", TextView.class);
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
    // tv_delete follows the same field-plus-method pattern as tv_right, with clicks routed to
    // onDelClick.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onDelClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick(p0);
      }
    });
    target.ll_comm_min_inven = Utils.findRequiredViewAsType(source, R.id.ll_comm_min_inven, "field 'll_comm_min_inven'", LinearLayout.class);
    target.ll_comm_inven = Utils.findRequiredViewAsType(source, R.id.ll_comm_inven, "field 'll_comm_inven'", LinearLayout.class);
    // The back button is bound only for its click method, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.button_actionbar_back, "method 'onBackClick'");
    view2131690478 = view;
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
    Activity_Commodity_Product_Detaile target = this.target;
    // A second call finds target already null and fails here, which makes unbind single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields lets the views go while the activity object lives on; activity code that
    // reads these fields afterwards sees null.
    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.lv_speci = null;
    target.recyclerview_prices = null;
    target.tv_comm_sell = null;
    target.tv_comm_sales = null;
    target.tv_comm_disallow_discount = null;
    target.tv_comm_inven = null;
    target.tv_comm_min_inven = null;
    target.tv_comm_inven_num = null;
    target.tv_comm_inven_price = null;
    target.tv_comm_name = null;
    target.recyclerview_ing = null;
    target.tv_commodity_finish_time = null;
    target.textview_comm_category = null;
    target.relativelayout_comm_barcode = null;
    target.edittext_comm_barcode = null;
    target.edittext_comm_name = null;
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
    target.ll_comm_min_inven = null;
    target.ll_comm_inven = null;

    // Detaching each listener breaks the link from the view back to the activity through the
    // captured target; only then are the references dropped.
    view2131690067.setOnClickListener(null);
    view2131690067 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
  }
}
