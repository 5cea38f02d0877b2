/*
 * Binds the protocol activity's WebView: the constructor finds the view by id in the source view
 * tree, and unbind clears the field.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Activity_Employee_Activate_Protocol_ViewBinding implements Unbinder {
  private Activity_Employee_Activate_Protocol target;

  @UiThread
  public Activity_Employee_Activate_Protocol_ViewBinding(Activity_Employee_Activate_Protocol target) {
    // With no source given, the lookup runs over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Employee_Activate_Protocol_ViewBinding(Activity_Employee_Activate_Protocol target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.myweb, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Employee_Activate_Protocol target = this.target;
    // A second unbind throws, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
