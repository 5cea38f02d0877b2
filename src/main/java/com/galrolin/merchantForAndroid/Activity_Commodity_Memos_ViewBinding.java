/*
 * Binds the title, add icon and list fields of Activity_Commodity_Memos and connects the add icon
 * and back button to its handlers. It keeps the two clickable views so unbind can remove their
 * listeners. unbind clears the target's fields and listeners and may run only once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lqr.recyclerview.LQRRecyclerView;

public class Activity_Commodity_Memos_ViewBinding implements Unbinder {
  private Activity_Commodity_Memos target;

  private View ivRightView;
  private View backButtonView;

  @UiThread
  public Activity_Commodity_Memos_ViewBinding(Activity_Commodity_Memos target) {
    // Searches from the window's decor view, so every id resolves across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_Memos_ViewBinding(final Activity_Commodity_Memos target, View source) {
    this.target = target;

    View view;
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // The add icon both fills iv_right and forwards clicks to onAddCommMemoClick; this debouncing
    // is separate from the activity's own isFastDoubleClick check.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onAddCommMemoClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommMemoClick(p0);
      }
    });
    // recyclerview is only stored and gets no listener, so unbind just nulls the field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", LQRRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_actionbar_back, "method 'onBackClick'");
    backButtonView = view;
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
    Activity_Commodity_Memos target = this.target;
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview_actinbar_title = null;
    target.iv_right = null;
    target.recyclerview = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
