/*
 * Looks up the three views that Activity_Statistics_Trade_Margin uses by field (the elastic scroll
 * view, the combined chart and the statistics bar) by id in a source view, casts each to its type
 * and stores it on the activity. unbind later clears those fields. The one-argument constructor
 * searches the window's decor view, so it only works once the activity's layout has been set.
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

public class Activity_Statistics_Trade_Margin_ViewBinding implements Unbinder {

  private Activity_Statistics_Trade_Margin target;

  @UiThread
  public Activity_Statistics_Trade_Margin_ViewBinding(Activity_Statistics_Trade_Margin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Statistics_Trade_Margin_ViewBinding(Activity_Statistics_Trade_Margin target, View source) {
    this.target = target;

    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", CustomerControl_ElasticScrollView.class);
    target.combinedChart = Utils.findRequiredViewAsType(source, R.id.combinedchart, "field 'combinedChart'", CustomCombinedChart.class);
    target.containerBar = Utils.findRequiredViewAsType(source, R.id.statistics_bar, "field 'containerBar'", StatisticsContainerBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Statistics_Trade_Margin target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields means the activity no longer holds these views after unbinding.
    target.scroll_view = null;
    target.combinedChart = null;
    target.containerBar = null;
  }
}
