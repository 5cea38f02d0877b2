/*
 * Wires an Activity_Commodity_DeUnit instance to its layout: the constructor finds each required
 * view by id under a source view, fills four TextView fields on the target, and attaches
 * debouncing click listeners that forward to the target's onOkClick, onDeClick, onTypeClick and
 * onBackClick. The four clickable views are kept in fields here so that unbind can detach their
 * listeners later. unbind clears the target's fields and may run only once per binding.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Activity_Commodity_DeUnit_ViewBinding implements Unbinder {
  private Activity_Commodity_DeUnit target;

  private View tvRightView;
  private View lvDefaultUnitView;
  private View lvTypeView;
  private View buttonActionbarBackView;


  @UiThread
  public Activity_Commodity_DeUnit_ViewBinding(Activity_Commodity_DeUnit target) {
    // The decor view is the search root, so ids are resolved across the whole activity window; the
    // activity's content view must already be set before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_DeUnit_ViewBinding(final Activity_Commodity_DeUnit target, View source) {
    this.target = target;

    target.textview_actinbar_title = Utils.findRequiredViewAsType(source,
        R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // tv_right is both a bound field and a click source, so it is looked up once, cast for the
    // field, and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onOkClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });

    target.tv_default_unit = Utils.findRequiredViewAsType(source,
        R.id.tv_default_unit, "field 'tv_default_unit'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source,
        R.id.tv_type, "field 'tv_type'", TextView.class);
    // These two rows have no field on the target; they are held here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.lv_commodity_deUnit, "method 'onDeClick'");
    lvDefaultUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_commodity_type, "method 'onTypeClick'");
    lvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_actionbar_back, "method 'onBackClick'");
    buttonActionbarBackView = view;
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
    Activity_Commodity_DeUnit target = this.target;
    // A null target marks a binding already cleared, so a second unbind throws instead of
    // returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.tv_default_unit = null;
    target.tv_type = null;

    // Clearing each listener drops the anonymous listener and its captured reference to the
    // activity from the view.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    lvDefaultUnitView.setOnClickListener(null);
    lvDefaultUnitView = null;
    lvTypeView.setOnClickListener(null);
    lvTypeView = null;
    buttonActionbarBackView.setOnClickListener(null);
    buttonActionbarBackView = null;
  }
}
