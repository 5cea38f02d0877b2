/*
 * Copies the add-product-to-service screen's views into the activity's fields and attaches a click
 * listener to the specification row, then undoes both in unbind. The two-argument constructor
 * looks everything up under a given root view. The one-argument form uses the window's decor view,
 * so it must run after the content view has been set. unbind may run only once, and it uses the
 * stored row view to take off the listener it installed.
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

import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCommNumEditText;

/**
 * Binds the add-product-to-service screen's name, specification, quantity and price views, and routes
 * the specification row to onClick, as ButterKnife's processor would from the screen's annotations.
 */
public class Activity_Add_Product_Service_ViewBinding implements Unbinder {
  private Activity_Add_Product_Service target;

  /**
   * Kept only so unbind can take the click listener off the specification row again.
   */
  private View llSpecificationUnitItemView;

  @UiThread
  public Activity_Add_Product_Service_ViewBinding(Activity_Add_Product_Service target) {
    // The decor view contains the content view, so every id looked up here must already be
    // inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Add_Product_Service_ViewBinding(final Activity_Add_Product_Service target, View source) {
    this.target = target;

    View view;
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", TextView.class);
    // One lookup serves both the field and the click listener. The description string names both
    // for the error Utils raises when the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_specification_unit_item, "field 'llSpecificationUnit' and method 'onClick'");
    target.llSpecificationUnit = Utils.castView(view, R.id.ll_specification_unit_item, "field 'llSpecificationUnit'", LinearLayout.class);
    llSpecificationUnitItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSpecificationUnit = Utils.findRequiredViewAsType(source, R.id.tv_specification_unit, "field 'tvSpecificationUnit'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", FontCommNumEditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Add_Product_Service target = this.target;
    // A second unbind fails loudly instead of working on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommodityName = null;
    target.llSpecificationUnit = null;
    target.tvSpecificationUnit = null;
    target.etNumber = null;
    target.etPrice = null;

    // The anonymous listener holds the activity, so it is detached here before the view reference
    // is dropped.
    llSpecificationUnitItemView.setOnClickListener(null);
    llSpecificationUnitItemView = null;
  }
}
