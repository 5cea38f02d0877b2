/*
 * Binds the inventory activity's annotated view fields and its search click handler, then clears
 * them again. The first constructor uses the window's decor view as the source; the second looks
 * up each view by id and assigns it to the activity. unbind nulls every field and detaches the
 * click listener, and it may run only once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.chart.CustomBarChart;
import com.galrolin.merchantForAndroid.chart.CustomCombinedChart;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.StickyLayout;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;

public class Activity_Statistics_Inventory_ViewBinding implements Unbinder {
  private Activity_Statistics_Inventory target;

  /**
   * Kept so unbind can remove the click listener from the search view.
   */
  private View searchView;

  @UiThread
  public Activity_Statistics_Inventory_ViewBinding(Activity_Statistics_Inventory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Statistics_Inventory_ViewBinding(final Activity_Statistics_Inventory target,
      View source) {
    this.target = target;

    View view;
    target.containerBar = Utils.findRequiredViewAsType(source, R.id.statistics_bar, "field 'containerBar'", StatisticsContainerBar.class);
    target.combinedChart = Utils.findRequiredViewAsType(source, R.id.combinedchart, "field 'combinedChart'", CustomCombinedChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", CustomBarChart.class);
    target.sticky_layout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'sticky_layout'", StickyLayout.class);
    // One lookup serves both the field and the click handler, so the view is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onOkClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    searchView = view;
    // The debouncing listener filters out rapid repeat taps before onOkClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Statistics_Inventory target = this.target;
    // A second unbind call fails here because target was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerBar = null;
    target.combinedChart = null;
    target.barChart = null;
    target.sticky_layout = null;
    target.tv_search = null;
    target.et_search = null;
    target.scrollview = null;

    // The listener is detached so the view no longer points back to the activity through the
    // handler.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
