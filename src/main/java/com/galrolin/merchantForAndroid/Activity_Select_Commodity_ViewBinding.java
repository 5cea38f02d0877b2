/*
 * Connects the selection screen's layout to its activity. The constructor looks up ten views by id
 * in the given root, casts each one to the type of the matching activity field and stores it
 * there. Three of those views (scan icon, search text, back-to-top text) are wired to the
 * activity's single onClick through debouncing listeners. The same three views are also kept in
 * this object so unbind can detach their listeners. unbind must be called at most once, after the
 * constructor, and it nulls both the activity's fields and those listeners.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.customerControls.fontwidgets.CheckableTextView;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;

public class Activity_Select_Commodity_ViewBinding implements Unbinder {
  private Activity_Select_Commodity target;

  private View view2131691309;

  private View view2131689682;

  private View view2131690485;

  @UiThread
  public Activity_Select_Commodity_ViewBinding(Activity_Select_Commodity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist
    // somewhere in the activity's content view; findRequiredView throws if one is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Select_Commodity_ViewBinding(final Activity_Select_Commodity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    view2131691309 = view;
    // The debouncing listener ignores a click that follows too closely on an earlier one, so a
    // double tap reaches target.onClick once. All three clickable views share that method, which
    // must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131689682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_toup, "field 'tvBackToup' and method 'onClick'");
    target.tvBackToup = Utils.castView(view, R.id.tv_back_toup, "field 'tvBackToup'", CheckableTextView.class);
    view2131690485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvCategory = Utils.findRequiredViewAsType(source, R.id.lv_category, "field 'lvCategory'", ListView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.prlRefresh = Utils.findRequiredViewAsType(source, R.id.prl_refresh, "field 'prlRefresh'", PullToRefreshLayout.class);
    target.lvCommodityManage = Utils.findRequiredViewAsType(source, R.id.lv_commodity_manage, "field 'lvCommodityManage'", ListView.class);
    target.tvParentId = Utils.findRequiredViewAsType(source, R.id.tv_parent_id, "field 'tvParentId'", CheckableTextView.class);
    target.ivAddCategory = Utils.findRequiredViewAsType(source, R.id.image_add_category, "field 'ivAddCategory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Select_Commodity target = this.target;
    // Clearing target first makes any second unbind throw here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScan = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvBackToup = null;
    target.lvCategory = null;
    target.rlEmpty = null;
    target.prlRefresh = null;
    target.lvCommodityManage = null;
    target.tvParentId = null;
    target.ivAddCategory = null;

    // Listeners are removed through the views stored in this object, because the activity's fields
    // were nulled just above.
    view2131691309.setOnClickListener(null);
    view2131691309 = null;
    view2131689682.setOnClickListener(null);
    view2131689682 = null;
    view2131690485.setOnClickListener(null);
    view2131690485 = null;
  }
}
