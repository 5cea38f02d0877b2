/*
 * Binds the views and click handlers of Activity_Commodity_Memo_Add. The constructor finds each
 * required view under a root view and stores typed references in the target's fields. It also
 * wires the save, delete and back views to the target's handlers, and unbind undoes both steps.
 * The plain View references kept here exist only so unbind can detach the listeners. Lookups run
 * at once, so the target's layout must already be set when this is constructed.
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

public class Activity_Commodity_Memo_Add_ViewBinding implements Unbinder {
  private Activity_Commodity_Memo_Add target;

  private View tvRightView;
  private View tvDelView;
  private View backButtonView;

  @UiThread
  public Activity_Commodity_Memo_Add_ViewBinding(Activity_Commodity_Memo_Add target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_Memo_Add_ViewBinding(final Activity_Commodity_Memo_Add target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onSaveClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener forwards each click to the handler through doClick and ignores
    // further clicks until its re-enable runs on the main thread, so a rapid double tap calls
    // onSaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
    target.ev_memo = Utils.findRequiredViewAsType(source, R.id.ev_memo, "field 'ev_memo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onDelClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick(p0);
      }
    });
    // The back button has no field on the target; only its listener is bound, so backButtonView is
    // the only reference to it.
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
    Activity_Commodity_Memo_Add target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.ev_memo = null;
    target.tv_del = null;

    // Listeners are cleared so the views no longer hold the anonymous classes that reference the
    // target.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
