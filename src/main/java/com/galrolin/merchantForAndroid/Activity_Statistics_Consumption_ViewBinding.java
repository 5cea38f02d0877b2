/*
 * Fills the activity's three annotated view fields from the inflated layout and clears them again
 * in unbind. The one-argument constructor searches the window's decor view, the two-argument one
 * searches the given view, and unbind may run only once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;

public class Activity_Statistics_Consumption_ViewBinding implements Unbinder {
  private Activity_Statistics_Consumption target;

  @UiThread
  public Activity_Statistics_Consumption_ViewBinding(Activity_Statistics_Consumption target) {
    // Searches the whole window, so the layout must already be set, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Statistics_Consumption_ViewBinding(Activity_Statistics_Consumption target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here instead of
    // leaving the field null.
    target.scbTimeView = Utils.findRequiredViewAsType(source, R.id.scb_time_view, "field 'scbTimeView'", StatisticsContainerBar.class);
    target.mHorizontalBarChart = Utils.findRequiredViewAsType(source, R.id.barChart_category, "field 'mHorizontalBarChart'", HorizontalBarChart.class);
    target.sticky_content = Utils.findRequiredViewAsType(source, R.id.sticky_content, "field 'sticky_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Statistics_Consumption target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scbTimeView = null;
    target.mHorizontalBarChart = null;
    target.sticky_content = null;
  }
}
