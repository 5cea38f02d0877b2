/*
 * Binds the finish-time activity's title, OK text, time input and unit label. Debouncing listeners
 * route clicks on the OK text, the unit row and the back button to onOkClick, onTypeClick and
 * onBackClick. The three clicked views are kept in fields so unbind can detach their listeners.
 * unbind works once and nulls the four activity fields.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Activity_Commodity_Product_FinishTime_ViewBinding implements Unbinder {
  private Activity_Commodity_Product_FinishTime target;

  private View view2131690067;

  /**
   * Holds the unit row, which the activity uses only as a click source and has no field for.
   */
  private View view2131690317;

  private View view2131690478;

  @UiThread
  public Activity_Commodity_Product_FinishTime_ViewBinding(Activity_Commodity_Product_FinishTime target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_Product_FinishTime_ViewBinding(final Activity_Commodity_Product_FinishTime target,
      View source) {
    this.target = target;

    View view;
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // Fetched as a plain View because it backs both a field and a click method; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onOkClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131690067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
    target.ev_finish_time = Utils.findRequiredViewAsType(source, R.id.ev_finish_time, "field 'ev_finish_time'", EditText.class);
    target.tv_finish_time_type = Utils.findRequiredViewAsType(source, R.id.tv_finish_time_type, "field 'tv_finish_time_type'", TextView.class);
    // Only the click method is wired for lv_finish_time_type; onTypeClick opens the unit sheet
    // from it.
    view = Utils.findRequiredView(source, R.id.lv_finish_time_type, "method 'onTypeClick'");
    view2131690317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick(p0);
      }
    });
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
    Activity_Commodity_Product_FinishTime target = this.target;
    // Guards against a second call, since target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.ev_finish_time = null;
    target.tv_finish_time_type = null;

    // Removing each listener drops the captured activity from the view before the references are
    // released.
    view2131690067.setOnClickListener(null);
    view2131690067 = null;
    view2131690317.setOnClickListener(null);
    view2131690317 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
  }
}
