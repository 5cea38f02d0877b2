/*
 * Binds the refund screen's due-amount text, total text, pay list and memo field to its public
 * fields by view id, and routes clicks on the submit view to onSubmitClick through a debouncing
 * listener; unbind clears these links.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;

public class Activity_Record_Refund_PayWay_ViewBinding implements Unbinder {
  private Activity_Record_Refund_PayWay target;

  private View view2131691068;

  @UiThread
  public Activity_Record_Refund_PayWay_ViewBinding(Activity_Record_Refund_PayWay target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Record_Refund_PayWay_ViewBinding(final Activity_Record_Refund_PayWay target,
      View source) {
    this.target = target;

    View view;
    target.textview_comm_price = Utils.findRequiredViewAsType(source, R.id.textview_comm_price, "field 'textview_comm_price'", TextView.class);
    target.textview_payway_price = Utils.findRequiredViewAsType(source, R.id.textview_payway_price, "field 'textview_payway_price'", TextView.class);
    target.listview_paylist = Utils.findRequiredViewAsType(source, R.id.listview_paylist, "field 'listview_paylist'", ListView.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", FontEditText.class);
    // The submit view is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.text_submit, "method 'onSubmitClick'");
    view2131691068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Record_Refund_PayWay target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview_comm_price = null;
    target.textview_payway_price = null;
    target.listview_paylist = null;
    target.etMemo = null;

    view2131691068.setOnClickListener(null);
    view2131691068 = null;
  }
}
