/*
 * Binds the views of an Activity_Card_Detaile screen to its fields and wires four click handlers,
 * then releases them again. The two-argument constructor looks up each required view by id under a
 * source view, casts it to the field's type and stores it on the target. Four of those views also
 * get a debouncing click listener that forwards to a method on the target, and they are kept in
 * this object's own fields. unbind() is meant to run once after construction: it nulls each field
 * the constructor set, detaches the four listeners, and throws if called again.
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

import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;

public class Activity_Card_Detaile_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; null afterwards, which is how a repeated
   * unbind() is detected.
   */
  private Activity_Card_Detaile target;

  /**
   * The four views that carry click listeners are kept here because unbind() nulls the target's
   * fields first and still needs these views to detach their listeners.
   */
  private View rechargeView;
  private View bindView;
  private View unbindView;
  private View delView;

  @UiThread
  public Activity_Card_Detaile_ViewBinding(Activity_Card_Detaile target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Card_Detaile_ViewBinding(final Activity_Card_Detaile target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails with an exception if the id is absent under source or
    // the view is not of the given class. The quoted string only names the field in that error
    // message.
    target.textview_cd_dt_name = Utils.findRequiredViewAsType(source, R.id.textview_cd_dt_name, "field 'textview_cd_dt_name'", TextView.class);
    target.relativelayout_cd_dt_discription = Utils.findRequiredViewAsType(source, R.id.relativelayout_cd_dt_discription, "field 'relativelayout_cd_dt_discription'", RelativeLayout.class);
    target.textview_cd_dt_discription = Utils.findRequiredViewAsType(source, R.id.textview_cd_dt_discription, "field 'textview_cd_dt_discription'", TextView.class);
    target.relativelayout_cd_dt_balance = Utils.findRequiredViewAsType(source, R.id.relativelayout_cd_dt_balance, "field 'relativelayout_cd_dt_balance'", RelativeLayout.class);
    target.textview_cd_dt_balance = Utils.findRequiredViewAsType(source, R.id.textview_cd_dt_balance, "field 'textview_cd_dt_balance'", TextView.class);
    target.relativelayout_cd_dt_discount = Utils.findRequiredViewAsType(source, R.id.relativelayout_cd_dt_discount, "field 'relativelayout_cd_dt_discount'", RelativeLayout.class);
    target.textview_cd_dt_discount = Utils.findRequiredViewAsType(source, R.id.textview_cd_dt_discount, "field 'textview_cd_dt_discount'", TextView.class);
    target.relativelayout_cd_dt_comm_ser = Utils.findRequiredViewAsType(source, R.id.relativelayout_cd_dt_comm_ser, "field 'relativelayout_cd_dt_comm_ser'", RelativeLayout.class);
    target.textview_cd_dt_comm_ser = Utils.findRequiredViewAsType(source, R.id.textview_cd_dt_comm_ser, "field 'textview_cd_dt_comm_ser'", TextView.class);
    target.relativelayout_cd_dt_per_start = Utils.findRequiredViewAsType(source, R.id.relativelayout_cd_dt_per_start, "field 'relativelayout_cd_dt_per_start'", RelativeLayout.class);
    // The per_start, per_end, per_member and per_real_num text fields are cast to
    // SpannableTextView rather than a plain TextView, so the layout must declare that widget for
    // these four ids.
    target.textview_cd_dt_per_start = Utils.findRequiredViewAsType(source, R.id.textview_cd_dt_per_start, "field 'textview_cd_dt_per_start'", SpannableTextView.class);
    target.relativelayout_cd_dt_per_end = Utils.findRequiredViewAsType(source, R.id.relativelayout_cd_dt_per_end, "field 'relativelayout_cd_dt_per_end'", RelativeLayout.class);
    target.textview_cd_dt_per_end = Utils.findRequiredViewAsType(source, R.id.textview_cd_dt_per_end, "field 'textview_cd_dt_per_end'", SpannableTextView.class);
    target.relativelayout_cd_dt_per_member = Utils.findRequiredViewAsType(source, R.id.relativelayout_cd_dt_per_member, "field 'relativelayout_cd_dt_per_member'", RelativeLayout.class);
    target.textview_cd_dt_per_member = Utils.findRequiredViewAsType(source, R.id.textview_cd_dt_per_member, "field 'textview_cd_dt_per_member'", SpannableTextView.class);
    target.relativelayout_cd_dt_per_real_num = Utils.findRequiredViewAsType(source, R.id.relativelayout_cd_dt_per_real_num, "field 'relativelayout_cd_dt_per_real_num'", RelativeLayout.class);
    target.textview_cd_dt_per_real_num = Utils.findRequiredViewAsType(source, R.id.textview_cd_dt_per_real_num, "field 'textview_cd_dt_per_real_num'", SpannableTextView.class);
    // Clickable views are fetched with findRequiredView and cast in a separate step, because the
    // same untyped view is also stored below and given a listener. The message names both the
    // field and the handler method, since both depend on this id.
    View view = Utils.findRequiredView(source, R.id.relativelayout_cd_dt_recharge, "field 'relativelayout_cd_dt_recharge' and method 'onRechargeClick'");
    target.relativelayout_cd_dt_recharge = Utils.castView(view, R.id.relativelayout_cd_dt_recharge, "field 'relativelayout_cd_dt_recharge'", RelativeLayout.class);
    rechargeView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind()
    // clears it. doClick receives the clicked view and passes it on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick(p0);
      }
    });
    target.textview_card_number = Utils.findRequiredViewAsType(source, R.id.textview_card_number, "field 'textview_card_number'", TextView.class);
    target.linearlayout_acc_recharge_records = Utils.findRequiredViewAsType(source, R.id.linearlayout_acc_recharge_records, "field 'linearlayout_acc_recharge_records'", LinearLayout.class);
    // The local view variable is reused for each clickable id. Each view has already been stored
    // in its own field before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.relativelayout_cd_dt_bind, "field 'relativelayout_cd_dt_bind' and method 'bindMember'");
    target.relativelayout_cd_dt_bind = Utils.castView(view, R.id.relativelayout_cd_dt_bind, "field 'relativelayout_cd_dt_bind'", RelativeLayout.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindMember(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_cd_dt_unbind, "field 'relativelayout_cd_dt_unbind' and method 'unbindMember'");
    target.relativelayout_cd_dt_unbind = Utils.castView(view, R.id.relativelayout_cd_dt_unbind, "field 'relativelayout_cd_dt_unbind'", RelativeLayout.class);
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unbindMember(p0);
      }
    });
    target.textview_cd_dt_once = Utils.findRequiredViewAsType(source, R.id.textview_cd_dt_once, "field 'textview_cd_dt_once'", TextView.class);
    // tv_del follows the same pattern as the three layouts above: stored as a TextView field,
    // remembered in delView, and routed to onDelClick.
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onDelClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick(p0);
      }
    });
    target.relativelayout_cd_dt_purchase_card = Utils.findRequiredViewAsType(source, R.id.relativelayout_cd_dt_purchase_card, "field 'relativelayout_cd_dt_purchase_card'", RelativeLayout.class);
    target.textview_cd_dt_purchase_card = Utils.findRequiredViewAsType(source, R.id.textview_cd_dt_purchase_card, "field 'textview_cd_dt_purchase_card'", TextView.class);
    target.textview_purchase_card = Utils.findRequiredViewAsType(source, R.id.textview_purchase_card, "field 'textview_purchase_card'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // call finds null and throws instead of clearing an already-released activity.
    Activity_Card_Detaile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity drop its references to the view hierarchy. Every
    // field assigned in the constructor appears here exactly once.
    target.textview_cd_dt_name = null;
    target.relativelayout_cd_dt_discription = null;
    target.textview_cd_dt_discription = null;
    target.relativelayout_cd_dt_balance = null;
    target.textview_cd_dt_balance = null;
    target.relativelayout_cd_dt_discount = null;
    target.textview_cd_dt_discount = null;
    target.relativelayout_cd_dt_comm_ser = null;
    target.textview_cd_dt_comm_ser = null;
    target.relativelayout_cd_dt_per_start = null;
    target.textview_cd_dt_per_start = null;
    target.relativelayout_cd_dt_per_end = null;
    target.textview_cd_dt_per_end = null;
    target.relativelayout_cd_dt_per_member = null;
    target.textview_cd_dt_per_member = null;
    target.relativelayout_cd_dt_per_real_num = null;
    target.textview_cd_dt_per_real_num = null;
    target.relativelayout_cd_dt_recharge = null;
    target.textview_card_number = null;
    target.linearlayout_acc_recharge_records = null;
    target.relativelayout_cd_dt_bind = null;
    target.relativelayout_cd_dt_unbind = null;
    target.textview_cd_dt_once = null;
    target.tv_del = null;
    target.relativelayout_cd_dt_purchase_card = null;
    target.textview_cd_dt_purchase_card = null;
    target.textview_purchase_card = null;

    // Setting the listener to null removes the anonymous listener, and with it the captured
    // target, from the view. Each saved view is then nulled, so this binding no longer references
    // the views.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
