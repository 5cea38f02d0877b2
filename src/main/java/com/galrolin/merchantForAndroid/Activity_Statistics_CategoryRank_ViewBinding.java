/*
 * Connects Activity_Statistics_CategoryRank to its layout: the constructor finds each bound view
 * by id in the source view, casts it and assigns it to the activity's field. The search TextView
 * also gets a debounced click listener that forwards to onOkClick. unbind reverses this by
 * clearing every field and the listener, and it may run only once per binding.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.StickyLayout;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;

public class Activity_Statistics_CategoryRank_ViewBinding implements Unbinder {
  private Activity_Statistics_CategoryRank target;

  private View tvSearchView;

  @UiThread
  public Activity_Statistics_CategoryRank_ViewBinding(Activity_Statistics_CategoryRank target) {
    // With no explicit root, the activity's window decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Statistics_CategoryRank_ViewBinding(final Activity_Statistics_CategoryRank target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type, so a layout
    // change surfaces at bind time.
    target.linarlayout_othertime = Utils.findRequiredViewAsType(source, R.id.linarlayout_othertime, "field 'linarlayout_othertime'", LinearLayout.class);
    target.sticky_layout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'sticky_layout'", StickyLayout.class);
    // tv_search is kept in tvSearchView as well, so unbind can detach its listener after the
    // activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onOkClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener ignores a click that comes while a previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkClick(clickedView);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mHorizontalBarChart = Utils.findRequiredViewAsType(source, R.id.barChart_category, "field 'mHorizontalBarChart'", HorizontalBarChart.class);
    target.sticky_content = Utils.findRequiredViewAsType(source, R.id.sticky_content, "field 'sticky_content'", LinearLayout.class);
    target.sticky_header = Utils.findRequiredViewAsType(source, R.id.sticky_header, "field 'sticky_header'", LinearLayout.class);
    target.textview_chartnodata = Utils.findRequiredViewAsType(source, R.id.textview_chartnodata, "field 'textview_chartnodata'", TextView.class);
    target.containerBar = Utils.findRequiredViewAsType(source, R.id.statistics_bar, "field 'containerBar'", StatisticsContainerBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Statistics_CategoryRank target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linarlayout_othertime = null;
    target.sticky_layout = null;
    target.tv_search = null;
    target.et_search = null;
    target.mHorizontalBarChart = null;
    target.sticky_content = null;
    target.sticky_header = null;
    target.textview_chartnodata = null;
    target.containerBar = null;

    // Removing the listener stops the retained view from calling back into the released activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
