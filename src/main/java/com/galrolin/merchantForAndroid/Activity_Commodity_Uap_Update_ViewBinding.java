/*
 * Binds the activity's views by id and connects five clickable views to its handler methods,
 * keeping each of those views so unbind can detach its listener. The two-argument constructor does
 * all lookups against a root view, and the one-argument form passes the activity window's decor
 * view. The findRequired calls fail when an id is missing or has the wrong type, naming the field
 * or method in the message. unbind nulls the target's fields and listeners, and it may run only
 * once.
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

public class Activity_Commodity_Uap_Update_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already cleared.
   */
  private Activity_Commodity_Uap_Update target;

  /**
   * Holds the view wired to onOkClick so unbind can remove its listener; the four fields below do
   * the same for the other handlers.
   */
  private View view2131690067;

  private View view2131690236;

  private View view2131690245;

  private View view2131689759;

  /**
   * Holds the back button view, which is bound only to onBackClick and fills no field on the
   * target.
   */
  private View view2131690478;

  @UiThread
  public Activity_Commodity_Uap_Update_ViewBinding(Activity_Commodity_Uap_Update target) {
    // Uses the whole window as the root, so every id is searched in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_Uap_Update_ViewBinding(final Activity_Commodity_Uap_Update target,
      View source) {
    this.target = target;

    View view;
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // The view is fetched as a plain View first, so the same object serves both the field cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onOkClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131690067 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its reset runs, so a
    // rapid second tap does not call onOkClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
    target.tv_comm_name = Utils.findRequiredViewAsType(source, R.id.tv_comm_name, "field 'tv_comm_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_commodity_unit, "field 'lv_commodity_unit' and method 'onUnitClick'");
    target.lv_commodity_unit = Utils.castView(view, R.id.lv_commodity_unit, "field 'lv_commodity_unit'", LinearLayout.class);
    view2131690236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnitClick(p0);
      }
    });
    target.tv_commodity_unit = Utils.findRequiredViewAsType(source, R.id.tv_commodity_unit, "field 'tv_commodity_unit'", TextView.class);
    target.iv_commodity_unit = Utils.findRequiredViewAsType(source, R.id.iv_commodity_unit, "field 'iv_commodity_unit'", ImageView.class);
    target.tv_commodity_cost_price_left = Utils.findRequiredViewAsType(source, R.id.tv_commodity_cost_price_left, "field 'tv_commodity_cost_price_left'", TextView.class);
    target.tv_commodity_cost_price = Utils.findRequiredViewAsType(source, R.id.tv_commodity_cost_price, "field 'tv_commodity_cost_price'", EditText.class);
    target.tv_commodity_retail_price = Utils.findRequiredViewAsType(source, R.id.tv_commodity_retail_price, "field 'tv_commodity_retail_price'", EditText.class);
    target.recyclerview_other_price = Utils.findRequiredViewAsType(source, R.id.recyclerview_other_price, "field 'recyclerview_other_price'", LQRRecyclerView.class);
    target.lv_tc_jf = Utils.findRequiredViewAsType(source, R.id.lv_tc_jf, "field 'lv_tc_jf'", LinearLayout.class);
    target.lv_commodity_commission = Utils.findRequiredViewAsType(source, R.id.lv_commodity_commission, "field 'lv_commodity_commission'", LinearLayout.class);
    target.tv_commodity_commission = Utils.findRequiredViewAsType(source, R.id.tv_commodity_commission, "field 'tv_commodity_commission'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lv_comm_points_default, "field 'lv_comm_points_default' and method 'onStatusClick'");
    target.lv_comm_points_default = Utils.castView(view, R.id.lv_comm_points_default, "field 'lv_comm_points_default'", LinearLayout.class);
    view2131690245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick(p0);
      }
    });
    target.tv_commodity_points_default = Utils.findRequiredViewAsType(source, R.id.tv_commodity_points_default, "field 'tv_commodity_points_default'", TextView.class);
    target.lv_comm_point = Utils.findRequiredViewAsType(source, R.id.lv_comm_point, "field 'lv_comm_point'", LinearLayout.class);
    target.tv_commodity_point = Utils.findRequiredViewAsType(source, R.id.tv_commodity_point, "field 'tv_commodity_point'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onDelClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick(p0);
      }
    });
    // The back button is found without a cast because only its click is needed.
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
    Activity_Commodity_Uap_Update target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first; the local copy is used for the field clearing below.
    this.target = null;

    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.tv_comm_name = null;
    target.lv_commodity_unit = null;
    target.tv_commodity_unit = null;
    target.iv_commodity_unit = null;
    target.tv_commodity_cost_price_left = null;
    target.tv_commodity_cost_price = null;
    target.tv_commodity_retail_price = null;
    target.recyclerview_other_price = null;
    target.lv_tc_jf = null;
    target.lv_commodity_commission = null;
    target.tv_commodity_commission = null;
    target.lv_comm_points_default = null;
    target.tv_commodity_points_default = null;
    target.lv_comm_point = null;
    target.tv_commodity_point = null;
    target.tv_delete = null;

    // Removing the listeners keeps the views from holding the activity through the anonymous
    // listener classes once bindings are cleared.
    view2131690067.setOnClickListener(null);
    view2131690067 = null;
    view2131690236.setOnClickListener(null);
    view2131690236 = null;
    view2131690245.setOnClickListener(null);
    view2131690245 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
  }
}
