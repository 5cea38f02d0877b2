/*
 * Connects the stock list activity's annotated fields and click methods to its layout through
 * ButterKnife. The constructor looks up each required view from the source view, assigns the
 * fields and attaches debouncing click listeners that call onFebleiClick, onShaiXuanClick and
 * onSearchClick. unbind nulls the fields, detaches the listeners and may be called only once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Activity_StockBills_CurrentInventory_ViewBinding implements Unbinder {
  private Activity_StockBills_CurrentInventory target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131691698;

  private View view2131691699;

  private View view2131691701;

  @UiThread
  public Activity_StockBills_CurrentInventory_ViewBinding(Activity_StockBills_CurrentInventory target) {
    // Without an explicit source view, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_StockBills_CurrentInventory_ViewBinding(final Activity_StockBills_CurrentInventory target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type.
    target.et_kucun_condition = Utils.findRequiredViewAsType(source, R.id.et_kucun_condition, "field 'et_kucun_condition'", EditText.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_kucun_num = Utils.findRequiredViewAsType(source, R.id.tv_kucun_num, "field 'tv_kucun_num'", TextView.class);
    target.tv_kucun_price = Utils.findRequiredViewAsType(source, R.id.tv_kucun_price, "field 'tv_kucun_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_kucun_fenlei, "method 'onFebleiClick'");
    view2131691698 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so one tap opens only one child screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFebleiClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kucun_shaixuan, "method 'onShaiXuanClick'");
    view2131691699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShaiXuanClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kucun_search, "method 'onSearchClick'");
    view2131691701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_StockBills_CurrentInventory target = this.target;
    // target is cleared below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_kucun_condition = null;
    target.expandableListView = null;
    target.refreshLayout = null;
    target.tv_kucun_num = null;
    target.tv_kucun_price = null;

    // Removing the listeners drops their references to the activity along with the field
    // references.
    view2131691698.setOnClickListener(null);
    view2131691698 = null;
    view2131691699.setOnClickListener(null);
    view2131691699 = null;
    view2131691701.setOnClickListener(null);
    view2131691701 = null;
  }
}
