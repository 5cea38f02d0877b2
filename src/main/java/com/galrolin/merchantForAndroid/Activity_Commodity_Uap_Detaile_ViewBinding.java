/*
 * Binds Activity_Commodity_Uap_Detaile's annotated fields to their views and routes the back
 * button to onBackClick. The constructor looks up each required view by id and type. It keeps the
 * back button view so that unbind can detach the listener later. unbind clears every field, and it
 * may run only once per binding. tv_right is bound here only as a field, because the activity sets
 * its click listener itself in initView.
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

public class Activity_Commodity_Uap_Detaile_ViewBinding implements Unbinder {
  private Activity_Commodity_Uap_Detaile target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attached.
   */
  private View view2131690478;

  @UiThread
  public Activity_Commodity_Uap_Detaile_ViewBinding(Activity_Commodity_Uap_Detaile target) {
    // With no source view given, views are looked up from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_Uap_Detaile_ViewBinding(final Activity_Commodity_Uap_Detaile target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field in the message.
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_comm_name = Utils.findRequiredViewAsType(source, R.id.tv_comm_name, "field 'tv_comm_name'", TextView.class);
    target.lv_commodity_unit = Utils.findRequiredViewAsType(source, R.id.lv_commodity_unit, "field 'lv_commodity_unit'", LinearLayout.class);
    target.tv_commodity_unit = Utils.findRequiredViewAsType(source, R.id.tv_commodity_unit, "field 'tv_commodity_unit'", TextView.class);
    target.tv_commodity_cost_price = Utils.findRequiredViewAsType(source, R.id.tv_commodity_cost_price, "field 'tv_commodity_cost_price'", TextView.class);
    target.tv_commodity_retail_price = Utils.findRequiredViewAsType(source, R.id.tv_commodity_retail_price, "field 'tv_commodity_retail_price'", TextView.class);
    target.lv_other_price = Utils.findRequiredViewAsType(source, R.id.lv_other_price, "field 'lv_other_price'", LinearLayout.class);
    target.tv_commodity_commission = Utils.findRequiredViewAsType(source, R.id.tv_commodity_commission, "field 'tv_commodity_commission'", TextView.class);
    target.tv_commodity_points_default = Utils.findRequiredViewAsType(source, R.id.tv_commodity_points_default, "field 'tv_commodity_points_default'", TextView.class);
    target.tv_commodity_point = Utils.findRequiredViewAsType(source, R.id.tv_commodity_point, "field 'tv_commodity_point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_actionbar_back, "method 'onBackClick'");
    view2131690478 = view;
    // Goes through DebouncingOnClickListener, which drops quick repeated clicks before they reach
    // onBackClick.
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
    Activity_Commodity_Uap_Detaile target = this.target;
    // Clearing target first makes a second call throw here instead of touching fields that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.tv_comm_name = null;
    target.lv_commodity_unit = null;
    target.tv_commodity_unit = null;
    target.tv_commodity_cost_price = null;
    target.tv_commodity_retail_price = null;
    target.lv_other_price = null;
    target.tv_commodity_commission = null;
    target.tv_commodity_points_default = null;
    target.tv_commodity_point = null;

    view2131690478.setOnClickListener(null);
    view2131690478 = null;
  }
}
