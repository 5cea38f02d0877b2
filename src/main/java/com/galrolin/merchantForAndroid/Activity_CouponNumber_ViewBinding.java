/*
 * Looks up the coupon number screen's RecyclerView and add-number TextView under a root view,
 * writes them into the activity's fields and forwards debounced taps on the add-number view to the
 * activity's onClick; unbind reverses this and may run only once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the coupon number list and routes the add-number tap to onClick.
 * Written for this project from the activity's @BindView and @OnClick annotations.
 */
public class Activity_CouponNumber_ViewBinding implements Unbinder {
  private Activity_CouponNumber target;

  private View view_tv_add_number;

  @UiThread
  public Activity_CouponNumber_ViewBinding(Activity_CouponNumber target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_CouponNumber_ViewBinding(final Activity_CouponNumber target, View source) {
    this.target = target;
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_number, "field 'tvAddNumber' and method 'onClick'");
    target.tvAddNumber = Utils.castView(view, R.id.tv_add_number, "field 'tvAddNumber'", TextView.class);
    // Kept so unbind can detach the click listener after the activity's field is cleared.
    view_tv_add_number = view;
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
    Activity_CouponNumber target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAddNumber = null;
    view_tv_add_number.setOnClickListener(null);
    view_tv_add_number = null;
  }
}
