/*
 * Connects Activity_Statistics_Trade_Consume to its layout by finding four required views by id
 * and assigning them to the activity's package-visible fields, then clears those fields on unbind.
 * Utils.findRequiredViewAsType checks each view's presence and type and uses the quoted field name
 * in its error message.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.chart.CustomDoubleLineChart;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ElasticScrollView;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;

public class Activity_Statistics_Trade_Consume_ViewBinding implements Unbinder {
  private Activity_Statistics_Trade_Consume target;

  @UiThread
  public Activity_Statistics_Trade_Consume_ViewBinding(Activity_Statistics_Trade_Consume target) {
    // Without an explicit source view, lookups run against the window's decor view, which holds
    // the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Statistics_Trade_Consume_ViewBinding(Activity_Statistics_Trade_Consume target,
      View source) {
    this.target = target;

    target.containerBar = Utils.findRequiredViewAsType(source, R.id.statistics_bar, "field 'containerBar'", StatisticsContainerBar.class);
    target.current_timetype = Utils.findRequiredViewAsType(source, R.id.current_timetype, "field 'current_timetype'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", CustomerControl_ElasticScrollView.class);
    target.doubleLineChart = Utils.findRequiredViewAsType(source, R.id.doublelinechart, "field 'doubleLineChart'", CustomDoubleLineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Statistics_Trade_Consume target = this.target;
    // Clearing target first makes a second unbind throw; nulling the fields afterwards drops the
    // activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerBar = null;
    target.current_timetype = null;
    target.scroll_view = null;
    target.doubleLineChart = null;
  }
}
