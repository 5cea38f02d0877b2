/*
 * Binds Activity_Statistics_screen to its layout. It stores the shop row, the shop-name text and
 * the reset and go buttons on the activity, and routes clicks on the shop row and both buttons to
 * the activity's handler methods. It keeps its own reference to each clickable view so unbind can
 * detach the listeners. After unbind, target is null and a second call throws.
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

public class Activity_Statistics_screen_ViewBinding implements Unbinder {

  private Activity_Statistics_screen target;

  /**
   * These three fields hold the clickable views only so unbind can remove their listeners later.
   */
  private View view2131691662;

  private View view2131690451;

  private View view2131690452;

  @UiThread
  public Activity_Statistics_screen_ViewBinding(Activity_Statistics_screen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Statistics_screen_ViewBinding(final Activity_Statistics_screen target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and cast separately, because the same instance is both stored on
    // the activity and given a click listener.
    view = Utils.findRequiredView(source, R.id.lv_shop, "field 'lv_shop' and method 'onShopClick'");
    target.lv_shop = Utils.castView(view, R.id.lv_shop, "field 'lv_shop'", LinearLayout.class);
    view2131691662 = view;
    // ButterKnife's debouncing listener drops a click that follows too closely after another, so a
    // quick double tap calls onShopClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick(p0);
      }
    });
    // The name text gets no listener, so unbind clears its field but keeps no separate view
    // reference for it.
    target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_search_reset, "field 'textview_search_reset' and method 'onSearchResetClick'");
    target.textview_search_reset = Utils.castView(view, R.id.textview_search_reset, "field 'textview_search_reset'", TextView.class);
    view2131690451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchResetClick(p0);
      }
    });
    // The go button's handler sends the result and finishes the activity, so the debouncing here
    // keeps one tap from running it twice.
    view = Utils.findRequiredView(source, R.id.textview_search_go, "field 'textview_search_go' and method 'onSearchgoClick'");
    target.textview_search_go = Utils.castView(view, R.id.textview_search_go, "field 'textview_search_go'", TextView.class);
    view2131690452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchgoClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Statistics_screen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields comes first, using the local copy of target taken before
    // this.target was set to null.
    target.lv_shop = null;
    target.tv_shopname = null;
    target.textview_search_reset = null;
    target.textview_search_go = null;

    // Removing the listeners stops the views from calling back into the unbound activity; the
    // references are then dropped.
    view2131691662.setOnClickListener(null);
    view2131691662 = null;
    view2131690451.setOnClickListener(null);
    view2131690451 = null;
    view2131690452.setOnClickListener(null);
    view2131690452 = null;
  }
}
