/*
 * Wires an Activity_Shop_Upgrade to its layout, then undoes that wiring. The two-argument
 * constructor looks up each required view by id under the source view, casts it into the matching
 * field of the target, and attaches a DebouncingOnClickListener to four of those views that calls
 * the target's handler. The four clickable views are also kept here. unbind clears the target's
 * fields, detaches the listeners from the kept views and drops them. It may run only once after
 * construction; a second call throws.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Activity_Shop_Upgrade_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind uses it both to find the fields to clear and
   * to detect a repeated call.
   */
  private Activity_Shop_Upgrade target;

  /**
   * The clickable views are held apart from the target's fields so unbind can still reach them to
   * remove their listeners after those fields have been set to null.
   */
  private View relEmpOrderView;
  private View relEmpPaymentView;
  private View tvEmpProtocolView;
  private View tvBuyView;

  @UiThread
  public Activity_Shop_Upgrade_ViewBinding(Activity_Shop_Upgrade target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Shop_Upgrade_ViewBinding(final Activity_Shop_Upgrade target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is not found under the
    // source view.
    view = Utils.findRequiredView(source, R.id.relativelayout_emp_order, "field 'rel_emp_order' and method 'showOrder'");
    target.rel_emp_order = Utils.castView(view, R.id.relativelayout_emp_order, "field 'rel_emp_order'", RelativeLayout.class);
    relEmpOrderView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // showOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_emp_payment, "field 'rel_emp_payment' and method 'showPayment'");
    target.rel_emp_payment = Utils.castView(view, R.id.relativelayout_emp_payment, "field 'rel_emp_payment'", RelativeLayout.class);
    relEmpPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPayment(p0);
      }
    });
    target.tv_emp_order = Utils.findRequiredViewAsType(source, R.id.textview_emp_order, "field 'tv_emp_order'", TextView.class);
    target.tv_emp_amount = Utils.findRequiredViewAsType(source, R.id.textview_emp_amount, "field 'tv_emp_amount'", TextView.class);
    target.tv_emp_payment = Utils.findRequiredViewAsType(source, R.id.textview_emp_payment, "field 'tv_emp_payment'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'radioButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.textview_emp_protocol, "field 'tv_emp_protocol' and method 'showProtocol'");
    target.tv_emp_protocol = Utils.castView(view, R.id.textview_emp_protocol, "field 'tv_emp_protocol'", TextView.class);
    tvEmpProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProtocol(p0);
      }
    });
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.employ_amount, "field 'tv_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.employ_buy, "field 'tv_buy' and method 'doPay'");
    target.tv_buy = Utils.castView(view, R.id.employ_buy, "field 'tv_buy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // doPay takes no argument, unlike the other handlers, so the clicked view is discarded
        // here.
        target.doPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Shop_Upgrade target = this.target;
    // Clearing target first makes this check reject a second unbind instead of working on
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_emp_order = null;
    target.rel_emp_payment = null;
    target.tv_emp_order = null;
    target.tv_emp_amount = null;
    target.tv_emp_payment = null;
    target.radioButton = null;
    target.tv_emp_protocol = null;
    target.tv_amount = null;
    target.tv_buy = null;

    // Each listener holds a reference to the target, so removing it lets the activity be released
    // even if the views outlive it.
    relEmpOrderView.setOnClickListener(null);
    relEmpOrderView = null;
    relEmpPaymentView.setOnClickListener(null);
    relEmpPaymentView = null;
    tvEmpProtocolView.setOnClickListener(null);
    tvEmpProtocolView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
