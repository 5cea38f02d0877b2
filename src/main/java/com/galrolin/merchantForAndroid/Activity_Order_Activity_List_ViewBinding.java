/*
 * Finds the order activity list screen's ListView and discount TextView under a root view, stores
 * them in the activity's fields and sends debounced taps on the action bar operation button to
 * onClick; unbind clears them, detaches the listener and throws on a second call.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the order activity list screen's views (the activity list, the discount line) and routes the
 * action bar's operation button to onClick, as ButterKnife's processor would from its annotations.
 */
public class Activity_Order_Activity_List_ViewBinding implements Unbinder {
  private Activity_Order_Activity_List target;

  /**
   * Stored only so unbind can remove its listener; the activity has no field for it.
   */
  private View buttonActionbarOperationView;

  @UiThread
  public Activity_Order_Activity_List_ViewBinding(Activity_Order_Activity_List target) {
    // Searches from the window's decor view, so the layout holding all three ids must already be
    // attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Order_Activity_List_ViewBinding(final Activity_Order_Activity_List target, View source) {
    this.target = target;

    View view;
    target.lvActivityList = Utils.findRequiredViewAsType(source, R.id.lv_activity_list, "field 'lvActivityList'", ListView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_actionbar_operation, "method 'onClick'");
    buttonActionbarOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Order_Activity_List target = this.target;
    // Repeat calls throw here because target is nulled just after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvActivityList = null;
    target.tvDiscount = null;

    buttonActionbarOperationView.setOnClickListener(null);
    buttonActionbarOperationView = null;
  }
}
