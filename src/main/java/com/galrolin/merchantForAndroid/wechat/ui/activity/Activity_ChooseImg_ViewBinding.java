/*
 * Wires Activity_ChooseImg's image field and its two click handlers to views looked up by id in a
 * source view, and undoes that wiring on unbind. Each lookup is required, so a layout missing any
 * of these ids fails at bind time. The two clickable views are kept in fields so unbind can detach
 * their listeners.
 */
package com.galrolin.merchantForAndroid.wechat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.R;

public class Activity_ChooseImg_ViewBinding implements Unbinder {
  private Activity_ChooseImg target;

  private View viewCancel;

  private View viewUseit;

  @UiThread
  public Activity_ChooseImg_ViewBinding(Activity_ChooseImg target) {
    // The one-argument form searches the activity's whole window decor view, which works once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ChooseImg_ViewBinding(final Activity_ChooseImg target, View source) {
    this.target = target;

    View view;
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageview_camera_operations_cancel, "method 'onCancleClick'");
    viewCancel = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity, so a
    // double tap cannot finish it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_camera_operations_useit, "method 'onUseitClick'");
    viewUseit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ChooseImg target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of silently touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_msg = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewUseit.setOnClickListener(null);
    viewUseit = null;
  }
}
