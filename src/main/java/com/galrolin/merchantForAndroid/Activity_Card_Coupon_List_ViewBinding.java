/*
 * Fills the coupon list screen's refresh layout, search field and list into the activity. The
 * search and filter views both call the same onClick, so that method has to tell them apart by the
 * view it is passed. Lookups run against the decor view or a given root. unbind nulls the fields,
 * removes both listeners, and may run only once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the search box and the pull-to-refresh list and routes the search and filter taps to onClick.
 * Written for this project from the activity's @BindView and @OnClick annotations.
 */
public class Activity_Card_Coupon_List_ViewBinding implements Unbinder {
  private Activity_Card_Coupon_List target;

  /**
   * These two views have no field of their own in the activity; they are held only so unbind can
   * remove their listeners.
   */
  private View view_tv_search;
  private View view_iv_screen;

  @UiThread
  public Activity_Card_Coupon_List_ViewBinding(Activity_Card_Coupon_List target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Card_Coupon_List_ViewBinding(final Activity_Card_Coupon_List target, View source) {
    this.target = target;
    View view;
    target.prlRefresh = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prlRefresh'", PullToRefreshLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.id_searchEditText, "field 'searchEditText'", EditText.class);
    target.plvContent = Utils.findRequiredViewAsType(source, R.id.plv_content_list, "field 'plvContent'", PullableListView.class);
    // Bound for clicks only, so the plain View is kept without a cast.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view_tv_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen, "method 'onClick'");
    view_iv_screen = view;
    // A separate listener instance that also passes the tapped view through, which lets onClick
    // tell it from the search tap.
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
    Activity_Card_Coupon_List target = this.target;
    // Calling unbind twice throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prlRefresh = null;
    target.searchEditText = null;
    target.plvContent = null;
    view_tv_search.setOnClickListener(null);
    view_tv_search = null;
    view_iv_screen.setOnClickListener(null);
    view_iv_screen = null;
  }
}
