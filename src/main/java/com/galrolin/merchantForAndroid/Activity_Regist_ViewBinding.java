/*
 * Binds the registration screen's views to fields of an Activity_Regist and wires two click
 * handlers, then undoes both in unbind. The constructors look up each required view by id, cast it
 * to the field's type and store it on the target. The background and verification-code views are
 * also kept here so their listeners can be removed later.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.customerControls.timeControls.TimerTextView;

public class Activity_Regist_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind call is detected.
   */
  private Activity_Regist target;

  private View layoutBgView;
  private View getMsgCodeView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public Activity_Regist_ViewBinding(Activity_Regist target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Regist_ViewBinding(
          final Activity_Regist target,
          View source
  ) {
    this.target = target;

    View view;
    target.telNum = Utils.findRequiredViewAsType(source, R.id.inputview_regist_telnum, "field 'telNum'", EditText.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.inputview_regist_verificationcode, "field 'verificationCode'", EditText.class);
    target.layout_checkWait = Utils.findRequiredViewAsType(source, R.id.linearlayout_singup_checkwait, "field 'layout_checkWait'", LinearLayout.class);
    target.imageView_checkWait = Utils.findRequiredViewAsType(source, R.id.imageview_singup_msgcode_check, "field 'imageView_checkWait'", ImageView.class);
    // Found as a plain View first because the same view fills layout_bg and also takes a click
    // listener; findRequiredView throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.relativelayout_regist_bg, "field 'layout_bg' and method 'onLayout_bgClickListener'");
    target.layout_bg = Utils.castView(view, R.id.relativelayout_regist_bg, "field 'layout_bg'", RelativeLayout.class);
    layoutBgView = view;
    // DebouncingOnClickListener forwards to doClick, which passes the tapped view to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayout_bgClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_getverificationcode, "field 'getMsgCode' and method 'onGetverificationCodeClicked'");
    target.getMsgCode = Utils.castView(view, R.id.tv_regist_getverificationcode, "field 'getMsgCode'", TimerTextView.class);
    getMsgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetverificationCodeClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Regist target = this.target;
    // A second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telNum = null;
    target.verificationCode = null;
    target.layout_checkWait = null;
    target.imageView_checkWait = null;
    target.layout_bg = null;
    target.getMsgCode = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the activity.
    layoutBgView.setOnClickListener(null);
    layoutBgView = null;
    getMsgCodeView.setOnClickListener(null);
    getMsgCodeView = null;
  }
}
