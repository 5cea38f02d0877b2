/*
 * Looks up the four views that Activity_Statistics_Trade_Operation uses by field (the statistics
 * bar, the elastic scroll view and the two double-line charts) by id and casts each to its type.
 * unbind clears them again. The one-argument constructor searches the activity window's decor
 * view, so the layout must already be set. After unbind, target is null, and a second call throws
 * instead of acting on a detached activity.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.chart.CustomDoubleLineChart;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ElasticScrollView;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;

public class Activity_Statistics_Trade_Operation_ViewBinding implements Unbinder {

  private Activity_Statistics_Trade_Operation target;

  @UiThread
  public Activity_Statistics_Trade_Operation_ViewBinding(Activity_Statistics_Trade_Operation target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Statistics_Trade_Operation_ViewBinding(Activity_Statistics_Trade_Operation target, View source) {
    this.target = target;

    target.containerBar = Utils.findRequiredViewAsType(source, R.id.statistics_bar, "field 'containerBar'", StatisticsContainerBar.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", CustomerControl_ElasticScrollView.class);
    target.doubleLineChart_customer = Utils.findRequiredViewAsType(source, R.id.doublelinechart_customer, "field 'doubleLineChart_customer'", CustomDoubleLineChart.class);
    target.doubleLineChart_area = Utils.findRequiredViewAsType(source, R.id.doublelinechart_area, "field 'doubleLineChart_area'", CustomDoubleLineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Statistics_Trade_Operation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the activity with no references to the views.
    target.containerBar = null;
    target.scroll_view = null;
    target.doubleLineChart_customer = null;
    target.doubleLineChart_area = null;
  }
}
