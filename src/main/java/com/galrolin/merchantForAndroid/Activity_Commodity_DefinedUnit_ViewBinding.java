/*
 * Fills the defined unit screen's four text fields from a root view and connects two click
 * handlers. Lookups run in order, and the first missing id throws and stops the constructor. With
 * the one-argument constructor the root is the window's decor view, so the action bar's title and
 * back button must be reachable from there. unbind reverses every binding exactly once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the defined unit screen's title, save button and name views, and routes back and save clicks
 * to their handlers, as ButterKnife's processor would from the screen's annotations.
 */
public class Activity_Commodity_DefinedUnit_ViewBinding implements Unbinder {
  private Activity_Commodity_DefinedUnit target;

  private View buttonActionbarBackView;
  private View tvRightView;

  @UiThread
  public Activity_Commodity_DefinedUnit_ViewBinding(Activity_Commodity_DefinedUnit target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_DefinedUnit_ViewBinding(final Activity_Commodity_DefinedUnit target, View source) {
    this.target = target;

    View view;
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // tv_right is both a field and a click target, so it is found once, cast for the field, and
    // also kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onSaveClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
    target.tv_name_left = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tv_name_left'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The back button gets a listener but no field in the activity.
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
    Activity_Commodity_DefinedUnit target = this.target;
    // A second call throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.tv_name_left = null;
    target.tv_name = null;

    // Both listeners are removed so neither view keeps calling into the released activity.
    buttonActionbarBackView.setOnClickListener(null);
    buttonActionbarBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
