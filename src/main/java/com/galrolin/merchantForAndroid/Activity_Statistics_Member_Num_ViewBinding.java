/*
 * Implements ButterKnife's Unbinder for Activity_Statistics_Member_Num: it finds the three
 * annotated views in a view tree, assigns them to the activity's fields, and sets them back to
 * null on unbind.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.chart.CustomCombinedChart;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ElasticScrollView;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;

public class Activity_Statistics_Member_Num_ViewBinding implements Unbinder {
  private Activity_Statistics_Member_Num target;

  @UiThread
  public Activity_Statistics_Member_Num_ViewBinding(Activity_Statistics_Member_Num target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Statistics_Member_Num_ViewBinding(Activity_Statistics_Member_Num target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.scb_time_view = Utils.findRequiredViewAsType(source, R.id.scb_time_view, "field 'scb_time_view'", StatisticsContainerBar.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", CustomerControl_ElasticScrollView.class);
    target.combinedChart = Utils.findRequiredViewAsType(source, R.id.combinedchart, "field 'combinedChart'", CustomCombinedChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Statistics_Member_Num target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scb_time_view = null;
    target.scroll_view = null;
    target.combinedChart = null;
  }
}
