/*
 * Connects Activity_Commodity_UnitList to its layout by looking up the title, confirm text,
 * recycler and add-unit views and storing them in the activity's fields. It also attaches
 * listeners that forward clicks to onOkClick, onAddUnitClick and onBackClick. The views carrying
 * listeners are kept in fields so that unbind can detach the listeners and clear every reference
 * it set.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lqr.recyclerview.LQRRecyclerView;

public class Activity_Commodity_UnitList_ViewBinding implements Unbinder {
  private Activity_Commodity_UnitList target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131690067;

  private View view2131690475;

  private View view2131690478;

  @UiThread
  public Activity_Commodity_UnitList_ViewBinding(Activity_Commodity_UnitList target) {
    // Uses the window's decor view as the root, so every required id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_UnitList_ViewBinding(final Activity_Commodity_UnitList target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing, naming the field or method in the message, so a
    // layout without one of these views fails as soon as binding starts.
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onOkClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131690067 = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before forwarding
    // to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", LQRRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_addunit, "field 'tv_addunit' and method 'onAddUnitClick'");
    target.tv_addunit = Utils.castView(view, R.id.tv_addunit, "field 'tv_addunit'", TextView.class);
    view2131690475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddUnitClick(p0);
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
    Activity_Commodity_UnitList target = this.target;
    // A second unbind call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.recyclerview = null;
    target.tv_addunit = null;

    // Clearing the listeners removes their references to the activity after unbinding.
    view2131690067.setOnClickListener(null);
    view2131690067 = null;
    view2131690475.setOnClickListener(null);
    view2131690475 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
  }
}
