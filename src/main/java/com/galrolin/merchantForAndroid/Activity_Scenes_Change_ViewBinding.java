/*
 * Connects Activity_Scenes_Change to its layout. The constructor looks up each required view under
 * source, casts it and stores it in the activity's fields. It also routes the search button's
 * clicks to searchScenseName through a debouncing listener. unbind releases all of these
 * references and may run only once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SceneGroupLayout;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;

public class Activity_Scenes_Change_ViewBinding implements Unbinder {
  private Activity_Scenes_Change target;

  private View view_tv_Search;

  @UiThread
  public Activity_Scenes_Change_ViewBinding(Activity_Scenes_Change target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Scenes_Change_ViewBinding(final Activity_Scenes_Change target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout and the field types must stay in step.
    target.grideview_scenes = Utils.findRequiredViewAsType(source, R.id.grideview_scenes, "field 'grideview_scenes'", GridView.class);
    target.pulltofresh = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'pulltofresh'", PullToRefreshLayout.class);
    target.sceneGroupLayout = Utils.findRequiredViewAsType(source, R.id.sceneGroupLayout, "field 'sceneGroupLayout'", SceneGroupLayout.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.view_zw = Utils.findRequiredView(source, R.id.view_zw, "field 'view_zw'");
    target.searchLinearLayout = Utils.findRequiredViewAsType(source, R.id.searchLinearLayout, "field 'searchLinearLayout'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", FontEditText.class);
    view_tv_Search = Utils.findRequiredView(source, R.id.tv_Search, "method 'searchScenseName'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // processed, so a burst of taps runs searchScenseName once.
    view_tv_Search.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchScenseName(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Scenes_Change target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grideview_scenes = null;
    target.pulltofresh = null;
    target.sceneGroupLayout = null;
    target.iv_screen = null;
    target.view_zw = null;
    target.searchLinearLayout = null;
    target.et_search = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view_tv_Search.setOnClickListener(null);
    view_tv_Search = null;
  }
}
