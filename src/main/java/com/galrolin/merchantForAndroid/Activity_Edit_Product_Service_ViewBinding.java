/*
 * Finds the product edit screen's quantity, name, specification and price views under a root view
 * and writes them into the activity's fields, then routes debounced taps on the specification row
 * and the delete view to the activity's itemClick with the tapped view. unbind clears the fields,
 * detaches both listeners and throws if called twice.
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
 * Binds the edit-product-of-service screen's quantity, name, specification and price views, and
 * routes the specification row and the delete button to itemClick, as ButterKnife's processor would
 * from the screen's annotations.
 */
public class Activity_Edit_Product_Service_ViewBinding implements Unbinder {
  private Activity_Edit_Product_Service target;

  /**
   * Kept only so unbind can remove the listeners; the delete view has no activity field.
   */
  private View llSpecificationUnitItemView;
  private View tvDeleteView;

  @UiThread
  public Activity_Edit_Product_Service_ViewBinding(Activity_Edit_Product_Service target) {
    // The decor view is the lookup root, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Edit_Product_Service_ViewBinding(final Activity_Edit_Product_Service target, View source) {
    this.target = target;

    View view;
    // The quantity view must be a FontCommNumEditText; a missing view or one of another type ends
    // in an exception naming etNumber.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", FontCommNumEditText.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", TextView.class);
    target.tvSpecificationUnit = Utils.findRequiredViewAsType(source, R.id.tv_specification_unit, "field 'tvSpecificationUnit'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // One lookup serves both the llSpecificationUnit field and its click listener.
    view = Utils.findRequiredView(source, R.id.ll_specification_unit_item, "field 'llSpecificationUnit' and method 'itemClick'");
    target.llSpecificationUnit = Utils.castView(view, R.id.ll_specification_unit_item, "field 'llSpecificationUnit'", LinearLayout.class);
    llSpecificationUnitItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'itemClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Edit_Product_Service target = this.target;
    // The target is read and nulled first, so a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;
    target.tvCommodityName = null;
    target.tvSpecificationUnit = null;
    target.etPrice = null;
    target.llSpecificationUnit = null;

    llSpecificationUnitItemView.setOnClickListener(null);
    llSpecificationUnitItemView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
