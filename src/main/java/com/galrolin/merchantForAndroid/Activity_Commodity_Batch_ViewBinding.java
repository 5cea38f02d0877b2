/*
 * Connects Activity_Commodity_Batch to its layout: the constructor looks up each annotated view in
 * the source view, stores it in the activity's field, and attaches click listeners that forward to
 * the activity's handlers. Views that received a listener are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind then clears the activity's view fields
 * and may be called only once per binding.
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

import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;

/**
 * One instance serves one activity; target is the link that unbind breaks.
 */
public class Activity_Commodity_Batch_ViewBinding implements Unbinder {
  private Activity_Commodity_Batch target;

  /**
   * Each of these fields holds a clicked view only so unbind can remove its listener; their names
   * carry no other meaning in this class.
   */
  private View view2131690067;

  private View view2131690236;

  private View view2131689772;

  private View view2131689774;

  private View view2131690001;

  private View view2131690478;

  @UiThread
  public Activity_Commodity_Batch_ViewBinding(Activity_Commodity_Batch target) {
    // Binding to an activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_Batch_ViewBinding(final Activity_Commodity_Batch target, View source) {
    this.target = target;

    View view;
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // tv_right is looked up once and used twice, as the activity's field and as the view whose
    // click runs onOkClick; the description string names both uses so that a lookup failure can be
    // reported clearly.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onOkClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131690067 = view;
    // DebouncingOnClickListener filters rapid repeat clicks across the bound views before doClick
    // forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
    target.tv_comm_name = Utils.findRequiredViewAsType(source, R.id.tv_comm_name, "field 'tv_comm_name'", TextView.class);
    // The unit row is stored both in the activity and here, because the activity exposes it
    // through getLv_commodity_unit and this class needs it for unbind.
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
    target.ev_num = Utils.findRequiredViewAsType(source, R.id.ev_num, "field 'ev_num'", FontCashEditText.class);
    view = Utils.findRequiredView(source, R.id.lv_commodityProduce_date, "field 'lv_commodityProduce_date' and method 'onProductTimeClick'");
    target.lv_commodityProduce_date = Utils.castView(view, R.id.lv_commodityProduce_date, "field 'lv_commodityProduce_date'", LinearLayout.class);
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductTimeClick(p0);
      }
    });
    target.tv_commodityProduce_date = Utils.findRequiredViewAsType(source, R.id.tv_commodityProduce_date, "field 'tv_commodityProduce_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_commodityExpir_date, "field 'lv_commodityExpir_date' and method 'onExpir_dateClick'");
    target.lv_commodityExpir_date = Utils.castView(view, R.id.lv_commodityExpir_date, "field 'lv_commodityExpir_date'", LinearLayout.class);
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpir_dateClick(p0);
      }
    });
    target.tv_commodityExpir_date = Utils.findRequiredViewAsType(source, R.id.tv_commodityExpir_date, "field 'tv_commodityExpir_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onDelClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    view2131690001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick(p0);
      }
    });
    // The back button is bound for its click handler only and is never assigned to an activity
    // field, which is why unbind clears no activity field for it.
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
    Activity_Commodity_Batch target = this.target;
    // A second unbind finds target already null and throws instead of failing on the null view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view references are dropped first, so a handler that runs after unbind would
    // see null views.
    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.tv_comm_name = null;
    target.lv_commodity_unit = null;
    target.tv_commodity_unit = null;
    target.ev_num = null;
    target.lv_commodityProduce_date = null;
    target.tv_commodityProduce_date = null;
    target.lv_commodityExpir_date = null;
    target.tv_commodityExpir_date = null;
    target.tv_del = null;

    // Each listener is removed, and then the reference to its view is dropped, so neither the view
    // nor the listener keeps the activity reachable.
    view2131690067.setOnClickListener(null);
    view2131690067 = null;
    view2131690236.setOnClickListener(null);
    view2131690236 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690001.setOnClickListener(null);
    view2131690001 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
  }
}
