/*
 * Assigns the six statistics views found by id under the source view to the fields of an
 * Activity_Statistics_Analysis, and sets them back to null on unbind. No click listeners are
 * attached, so no views are kept here.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.chart.CustomPieChart;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;

public class Activity_Statistics_Analysis_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it to reject a second call.
   */
  private Activity_Statistics_Analysis target;

  @UiThread
  public Activity_Statistics_Analysis_ViewBinding(Activity_Statistics_Analysis target) {
    // Looks up from the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Statistics_Analysis_ViewBinding(Activity_Statistics_Analysis target, View source) {
    this.target = target;

    target.scbTimeView = Utils.findRequiredViewAsType(source, R.id.scb_time_view, "field 'scbTimeView'", StatisticsContainerBar.class);
    target.customPieChart_vipgrade = Utils.findRequiredViewAsType(source, R.id.customPieChart_vipgrade, "field 'customPieChart_vipgrade'", CustomPieChart.class);
    target.customPieChart_vipage = Utils.findRequiredViewAsType(source, R.id.customPieChart_vipage, "field 'customPieChart_vipage'", CustomPieChart.class);
    // The id customPieChart_vipsix is bound to the field customPieChart_vipsex.
    target.customPieChart_vipsex = Utils.findRequiredViewAsType(source, R.id.customPieChart_vipsix, "field 'customPieChart_vipsex'", CustomPieChart.class);
    target.customPieChart_vipconsume = Utils.findRequiredViewAsType(source, R.id.customPieChart_vipconsume, "field 'customPieChart_vipconsume'", CustomPieChart.class);
    target.customPieChart_vipconsumelevel = Utils.findRequiredViewAsType(source, R.id.customPieChart_vipconsumelevel, "field 'customPieChart_vipconsumelevel'", CustomPieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Statistics_Analysis target = this.target;
    // A repeated unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released while the activity object still exists.
    target.scbTimeView = null;
    target.customPieChart_vipgrade = null;
    target.customPieChart_vipage = null;
    target.customPieChart_vipsex = null;
    target.customPieChart_vipconsume = null;
    target.customPieChart_vipconsumelevel = null;
  }
}
