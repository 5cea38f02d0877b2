/*
 * Finds the ingredient screen's category and ingredient lists, search field, refresh layout and
 * category header views under a root view and stores them in the activity's fields. Four views
 * (tvBackToup, ivAddCategory and the tv_search and iv_screen views) send debounced taps to one
 * onClick that receives the tapped view. unbind nulls every field, detaches all four listeners and
 * throws if repeated.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.customerControls.fontwidgets.CheckableTextView;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;

/**
 * Binds the ingredient screen's category and ingredient lists, search box and refresh layout, and
 * routes search, filter, back-to-parent and add-category clicks to onClick, as ButterKnife's
 * processor would from the screen's annotations.
 */
public class Activity_Ingredient_Manage_ViewBinding implements Unbinder {
  private Activity_Ingredient_Manage target;

  /**
   * Clickable views held only so unbind can remove their listeners; tvSearchView and ivScreenView
   * have no activity field.
   */
  private View tvSearchView;
  private View ivScreenView;
  private View tvBackToupView;
  private View imageAddCategoryView;

  @UiThread
  public Activity_Ingredient_Manage_ViewBinding(Activity_Ingredient_Manage target) {
    // The decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Ingredient_Manage_ViewBinding(final Activity_Ingredient_Manage target, View source) {
    this.target = target;

    View view;
    target.lvCategory = Utils.findRequiredViewAsType(source, R.id.listview_category, "field 'lvCategory'", ListView.class);
    // tvBackToup and tvParentId must be CheckableTextView instances; a missing view or one of
    // another type throws with the field named.
    view = Utils.findRequiredView(source, R.id.tv_back_toup, "field 'tvBackToup' and method 'onClick'");
    target.tvBackToup = Utils.castView(view, R.id.tv_back_toup, "field 'tvBackToup'", CheckableTextView.class);
    tvBackToupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvParentId = Utils.findRequiredViewAsType(source, R.id.tv_parent_id, "field 'tvParentId'", CheckableTextView.class);
    target.lvCommodityManage = Utils.findRequiredViewAsType(source, R.id.listview_commodity_manage, "field 'lvCommodityManage'", ListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // pulltofresh must be a PullToRefreshLayout from the project's custom controls.
    target.pulltofresh = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'pulltofresh'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.image_add_category, "field 'ivAddCategory' and method 'onClick'");
    target.ivAddCategory = Utils.castView(view, R.id.image_add_category, "field 'ivAddCategory'", ImageView.class);
    imageAddCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen, "method 'onClick'");
    ivScreenView = view;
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
    Activity_Ingredient_Manage target = this.target;
    // Reading and clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCategory = null;
    target.tvBackToup = null;
    target.tvParentId = null;
    target.lvCommodityManage = null;
    target.etSearch = null;
    target.pulltofresh = null;
    target.ivAddCategory = null;

    // Each stored view drops its listener so no tap reaches the activity after unbinding.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivScreenView.setOnClickListener(null);
    ivScreenView = null;
    tvBackToupView.setOnClickListener(null);
    tvBackToupView = null;
    imageAddCategoryView.setOnClickListener(null);
    imageAddCategoryView = null;
  }
}
