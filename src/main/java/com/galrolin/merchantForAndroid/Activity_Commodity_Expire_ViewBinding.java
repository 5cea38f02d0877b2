/*
 * Connects an Activity_Commodity_Expire screen to its layout. The constructors look up the title,
 * right-hand text, expiry input and expiry-type views under a root view and store them in the
 * activity's fields. They also attach click handlers to the expiry-type row and the back button.
 * unbind reverses all of this and can run only once per binding.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Activity_Commodity_Expire_ViewBinding implements Unbinder {
  private Activity_Commodity_Expire target;

  /**
   * Kept so unbind can detach the listener from the expiry-type row, since the activity holds no
   * field for this view.
   */
  private View view2131690438;

  private View view2131690478;

  @UiThread
  public Activity_Commodity_Expire_ViewBinding(Activity_Commodity_Expire target) {
    // Uses the window's decor view as root, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_Expire_ViewBinding(final Activity_Commodity_Expire target,
      View source) {
    this.target = target;

    View view;
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ev_expire = Utils.findRequiredViewAsType(source, R.id.ev_expire, "field 'ev_expire'", EditText.class);
    target.tv_expiry_type = Utils.findRequiredViewAsType(source, R.id.tv_expiry_type, "field 'tv_expiry_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_expiry_type, "method 'onExpireTypeClick'");
    view2131690438 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so one burst of
    // taps runs onExpireTypeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpireTypeClick(p0);
      }
    });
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
    Activity_Commodity_Expire target = this.target;
    // A second call throws instead of silently doing nothing, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.ev_expire = null;
    target.tv_expiry_type = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // handlers.
    view2131690438.setOnClickListener(null);
    view2131690438 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
  }
}
