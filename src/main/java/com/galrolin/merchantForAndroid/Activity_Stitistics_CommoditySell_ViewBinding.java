/*
 * Wires an Activity_Stitistics_CommoditySell screen to its layout. The constructor looks up each
 * required view under a source view and stores it in the matching field of the activity. Four of
 * those views also get click listeners that forward to handler methods on the activity, and those
 * four views are kept here so unbind can detach their listeners later. Create one binding per
 * layout and call unbind at most once, because a second call throws.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_ListView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.StickyLayout;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;

public class Activity_Stitistics_CommoditySell_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value also marks bindings that were already released.
   */
  private Activity_Stitistics_CommoditySell target;

  /**
   * The four views that hold click listeners, kept here because unbind nulls the activity's fields
   * before it clears these listeners.
   */
  private View tvSearchView;
  private View textviewLoadmoreView;
  private View checkBoxSalesamountView;
  private View checkBoxSalesnumView;

  @UiThread
  public Activity_Stitistics_CommoditySell_ViewBinding(Activity_Stitistics_CommoditySell target) {
    // Searches from the window's decor view, so setContentView must already have run and every
    // listed id must exist in that content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Stitistics_CommoditySell_ViewBinding(final Activity_Stitistics_CommoditySell target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a click listener.
    View view;
    target.sticky_layout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'sticky_layout'", StickyLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", FontEditText.class);
    // Fetched untyped first because the same view object is both cast into the field and given a
    // listener, and the description names both so a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onOkClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onOkClick with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
    target.containerBar = Utils.findRequiredViewAsType(source, R.id.statistics_bar, "field 'containerBar'", StatisticsContainerBar.class);
    target.sticky_header = Utils.findRequiredViewAsType(source, R.id.sticky_header, "field 'sticky_header'", LinearLayout.class);
    target.linarlayout_othertime = Utils.findRequiredViewAsType(source, R.id.linarlayout_othertime, "field 'linarlayout_othertime'", LinearLayout.class);
    target.listview_table = Utils.findRequiredViewAsType(source, R.id.listview_table, "field 'listview_table'", Scroll_ListView.class);
    view = Utils.findRequiredView(source, R.id.textview_loadmore, "field 'textview_loadmore' and method 'onMoreClick'");
    target.textview_loadmore = Utils.castView(view, R.id.textview_loadmore, "field 'textview_loadmore'", TextView.class);
    textviewLoadmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    // A checkbox click runs through the ordinary click listener, so onamountClick sees the
    // checkbox after its checked state has already toggled.
    view = Utils.findRequiredView(source, R.id.checkBox_salesamount, "field 'checkBox_salesamount' and method 'onamountClick'");
    target.checkBox_salesamount = Utils.castView(view, R.id.checkBox_salesamount, "field 'checkBox_salesamount'", CheckBox.class);
    checkBoxSalesamountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onamountClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBox_salesnum, "field 'checkBox_salesnum' and method 'onnumClick'");
    target.checkBox_salesnum = Utils.castView(view, R.id.checkBox_salesnum, "field 'checkBox_salesnum'", CheckBox.class);
    checkBoxSalesnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onnumClick(p0);
      }
    });
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.rl_loadmore = Utils.findRequiredViewAsType(source, R.id.rl_loadmore, "field 'rl_loadmore'", RelativeLayout.class);
    target.textview_chartnodata = Utils.findRequiredViewAsType(source, R.id.textview_chartnodata, "field 'textview_chartnodata'", TextView.class);
    // The field gridView_legend is bound to the id gridViewLengend, so renaming either side must
    // keep this pairing.
    target.gridView_legend = Utils.findRequiredViewAsType(source, R.id.gridViewLengend, "field 'gridView_legend'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Stitistics_CommoditySell target = this.target;
    // Reading and clearing target first makes a second unbind fail at once with
    // IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so any activity code that runs after unbind sees null views.
    target.sticky_layout = null;
    target.et_search = null;
    target.tv_search = null;
    target.containerBar = null;
    target.sticky_header = null;
    target.linarlayout_othertime = null;
    target.listview_table = null;
    target.textview_loadmore = null;
    target.checkBox_salesamount = null;
    target.checkBox_salesnum = null;
    target.barChart = null;
    target.scroll_view = null;
    target.rl_loadmore = null;
    target.textview_chartnodata = null;
    target.gridView_legend = null;

    // Each anonymous listener captures target, so it is removed from its view to stop the view
    // from keeping the activity reachable.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    textviewLoadmoreView.setOnClickListener(null);
    textviewLoadmoreView = null;
    checkBoxSalesamountView.setOnClickListener(null);
    checkBoxSalesamountView = null;
    checkBoxSalesnumView.setOnClickListener(null);
    checkBoxSalesnumView = null;
  }
}
