/*
 * Binds Activity_Card_Set's annotated fields to views found under a source view, and routes clicks
 * on the two title tabs to onCardClick and onCouponClick. unbind reverses this, clearing the
 * fields and detaching the click listeners.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;

public class Activity_Card_Set_ViewBinding implements Unbinder {
  private Activity_Card_Set target;

  private View viewTitleCard;

  private View viewTitleCoupon;

  @UiThread
  public Activity_Card_Set_ViewBinding(Activity_Card_Set target) {
    // Uses the window's decor view, so the content view must be set before binding, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Card_Set_ViewBinding(final Activity_Card_Set target, View source) {
    this.target = target;

    // Throws if a required view is missing or has another type, naming the field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_card, "field 'tv_title_card' and method 'onCardClick'");
    target.tv_title_card = Utils.castView(view, R.id.tv_title_card, "field 'tv_title_card'", FontTextView.class);
    viewTitleCard = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks and forwards the rest to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_coupon, "field 'tv_title_coupon' and method 'onCouponClick'");
    target.tv_title_coupon = Utils.castView(view, R.id.tv_title_coupon, "field 'tv_title_coupon'", FontTextView.class);
    viewTitleCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Card_Set target = this.target;
    // A second unbind throws. The target is cleared first, then the views and listeners are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_title_card = null;
    target.tv_title_coupon = null;

    viewTitleCard.setOnClickListener(null);
    viewTitleCard = null;
    viewTitleCoupon.setOnClickListener(null);
    viewTitleCoupon = null;
  }
}
