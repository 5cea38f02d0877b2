/*
 * Connects Activity_ScreenCards to its layout. The constructor looks up each required view in
 * source, stores the filter views in the activity's fields, and routes taps on the two status
 * views, reset and search to the activity's single onClick(View). The four clickable views are
 * also kept here so that unbind can remove their listeners. The constructor needs the layout
 * already set, and unbind may run only once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import com.galrolin.merchantForAndroid.view.record.screen.SortView;
import com.galrolin.merchantForAndroid.view.record.screen.TimeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the filter views of the card/coupon filter screen and routes its taps to onClick.
 * Written for this project from the activity's @BindView and @OnClick annotations.
 */
public class Activity_ScreenCards_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a second call is detected.
   */
  private Activity_ScreenCards target;

  /**
   * These four views are kept only so unbind can remove their listeners.
   */
  private View view_tv_bind_status;
  private View view_tv_unbind_status;
  private View view_tv_reset;
  private View view_tv_search;

  @UiThread
  public Activity_ScreenCards_ViewBinding(Activity_ScreenCards target) {
    // Binds against the whole window, so it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ScreenCards_ViewBinding(final Activity_ScreenCards target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws with the quoted description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_bind_status, "field 'tvBindStatus' and method 'onClick'");
    target.tvBindStatus = Utils.castView(view, R.id.tv_bind_status, "field 'tvBindStatus'", TextView.class);
    view_tv_bind_status = view;
    // ButterKnife's DebouncingOnClickListener drops a rapid repeat click and forwards the tapped
    // view, so onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbind_status, "field 'tvUnbindStatus' and method 'onClick'");
    target.tvUnbindStatus = Utils.castView(view, R.id.tv_unbind_status, "field 'tvUnbindStatus'", TextView.class);
    view_tv_unbind_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are only stored and get no click listener here.
    target.tvCardCoupon = Utils.findRequiredViewAsType(source, R.id.tv_card_coupon, "field 'tvCardCoupon'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.timeview, "field 'tvTime'", TimeView.class);
    target.svSort = Utils.findRequiredViewAsType(source, R.id.sv_sort, "field 'svSort'", SortView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    view_tv_reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view_tv_search = view;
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
    Activity_ScreenCards target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields and listeners are cleared so the views no longer reference the activity.
    target.tvBindStatus = null;
    target.tvUnbindStatus = null;
    target.tvCardCoupon = null;
    target.tvTime = null;
    target.svSort = null;
    view_tv_bind_status.setOnClickListener(null);
    view_tv_bind_status = null;
    view_tv_unbind_status.setOnClickListener(null);
    view_tv_unbind_status = null;
    view_tv_reset.setOnClickListener(null);
    view_tv_reset = null;
    view_tv_search.setOnClickListener(null);
    view_tv_search = null;
  }
}
