/*
 * Wires the detail activity's views and click handlers. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the target. It also attaches debounced
 * click listeners that call onEditClick, onProductsClick and onBackClick. unbind reverses this by
 * nulling every field and detaching the three listeners, and it may run only once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_RatioLayout;
import com.galrolin.merchantForAndroid.customerControls.loopViewPager.LoopViewPager;
import com.galrolin.merchantForAndroid.view.commodity.ComProductView;

public class Activity_Commodity_Order_Detaile_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private Activity_Commodity_Order_Detaile target;

  /**
   * These three fields keep the views that received click listeners so that unbind can detach
   * them. The back button has no field on the target, so view2131690478 is the only reference kept
   * to it.
   */
  private View view2131690509;

  private View view2131690519;

  private View view2131690478;

  @UiThread
  public Activity_Commodity_Order_Detaile_ViewBinding(
      Activity_Commodity_Order_Detaile target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_Order_Detaile_ViewBinding(
      final Activity_Commodity_Order_Detaile target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field description goes into that error message.
    target.textview_comm_category = Utils.findRequiredViewAsType(source, R.id.textview_comm_category, "field 'textview_comm_category'", TextView.class);
    target.edittext_comm_name = Utils.findRequiredViewAsType(source, R.id.edittext_comm_name, "field 'edittext_comm_name'", TextView.class);
    target.relativelayout_comm_barcode = Utils.findRequiredViewAsType(source, R.id.relativelayout_comm_barcode, "field 'relativelayout_comm_barcode'", RelativeLayout.class);
    target.edittext_comm_barcode = Utils.findRequiredViewAsType(source, R.id.edittext_comm_barcode, "field 'edittext_comm_barcode'", TextView.class);
    target.textview_comm_brevity_code = Utils.findRequiredViewAsType(source, R.id.textview_comm_brevity_code, "field 'textview_comm_brevity_code'", TextView.class);
    target.rl_comm_status = Utils.findRequiredViewAsType(source, R.id.rl_comm_status, "field 'rl_comm_status'", LinearLayout.class);
    target.textview_comm_status = Utils.findRequiredViewAsType(source, R.id.textview_comm_status, "field 'textview_comm_status'", TextView.class);
    target.edittext_comm_dis = Utils.findRequiredViewAsType(source, R.id.edittext_comm_dis, "field 'edittext_comm_dis'", TextView.class);
    target.linearlayout_comm_dis = Utils.findRequiredViewAsType(source, R.id.linearlayout_comm_dis, "field 'linearlayout_comm_dis'", LinearLayout.class);
    target.relativelayout_viewpager = Utils.findRequiredViewAsType(source, R.id.relativelayout_viewpager, "field 'relativelayout_viewpager'", RelativeLayout.class);
    target.loopViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'loopViewPager'", LoopViewPager.class);
    target.ll_viewpager_pointer = Utils.findRequiredViewAsType(source, R.id.viewpager_pointer, "field 'll_viewpager_pointer'", LinearLayout.class);
    target.scroll_RatioLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_RatioLayout'", Scroll_RatioLayout.class);
    target.relativelayout_actionbar = Utils.findRequiredViewAsType(source, R.id.relativelayout_actionbar, "field 'relativelayout_actionbar'", RelativeLayout.class);
    target.view_zw = Utils.findRequiredView(source, R.id.view_zw, "field 'view_zw'");
    // One lookup serves both the field and the click method; castView then checks the type
    // separately.
    view = Utils.findRequiredView(source, R.id.textview_actionbar_edit, "field 'textview_actionbar_edit' and method 'onEditClick'");
    target.textview_actionbar_edit = Utils.castView(view, R.id.textview_actionbar_edit, "field 'textview_actionbar_edit'", TextView.class);
    view2131690509 = view;
    // DebouncingOnClickListener ignores a second click posted before the first one has been
    // processed, so a double tap opens the edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    target.li_comm_qr_code = Utils.findRequiredViewAsType(source, R.id.li_comm_qr_code, "field 'li_comm_qr_code'", LinearLayout.class);
    target.lv_expiry = Utils.findRequiredViewAsType(source, R.id.lv_expiry, "field 'lv_expiry'", LinearLayout.class);
    target.tv_expire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tv_expire'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_products, "field 'lv_products' and method 'onProductsClick'");
    target.lv_products = Utils.castView(view, R.id.lv_products, "field 'lv_products'", LinearLayout.class);
    view2131690519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductsClick(p0);
      }
    });
    target.tv_products = Utils.findRequiredViewAsType(source, R.id.tv_products, "field 'tv_products'", TextView.class);
    target.lv_comm_product = Utils.findRequiredViewAsType(source, R.id.lv_comm_product, "field 'lv_comm_product'", ComProductView.class);
    // The back button is bound only for its click method, so no target field is assigned.
    view = Utils.findRequiredView(source, R.id.button_actionbar_back, "method 'onBackClick'");
    view2131690478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Commodity_Order_Detaile target = this.target;
    // A second call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity even if a later
    // step fails.
    this.target = null;

    target.textview_comm_category = null;
    target.edittext_comm_name = null;
    target.relativelayout_comm_barcode = null;
    target.edittext_comm_barcode = null;
    target.textview_comm_brevity_code = null;
    target.rl_comm_status = null;
    target.textview_comm_status = null;
    target.edittext_comm_dis = null;
    target.linearlayout_comm_dis = null;
    target.relativelayout_viewpager = null;
    target.loopViewPager = null;
    target.ll_viewpager_pointer = null;
    target.scroll_RatioLayout = null;
    target.relativelayout_actionbar = null;
    target.view_zw = null;
    target.textview_actionbar_edit = null;
    target.li_comm_qr_code = null;
    target.lv_expiry = null;
    target.tv_expire = null;
    target.lv_products = null;
    target.tv_products = null;
    target.lv_comm_product = null;

    // Detaches the anonymous listeners, each of which refers to the target, from the views that
    // still hold them.
    view2131690509.setOnClickListener(null);
    view2131690509 = null;
    view2131690519.setOnClickListener(null);
    view2131690519 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
  }
}
