/*
 * Looks up the combo edit screen's expandable list and bottom bar for the activity. unbind clears
 * both fields and the confirm button's listener, and throws if it is called a second time.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the combo edit screen's views (the combo's groups, the bottom bar) and the confirm button,
 * as ButterKnife's processor would from the screen's @BindView and @OnClick fields.
 */
public class Activity_Combos_Edit_ViewBinding implements Unbinder {
  private Activity_Combos_Edit target;

  /**
   * The confirm button has no field in the activity; this reference exists only so unbind can
   * detach its listener.
   */
  private View confirmView;

  @UiThread
  public Activity_Combos_Edit_ViewBinding(Activity_Combos_Edit target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Combos_Edit_ViewBinding(final Activity_Combos_Edit target, View source) {
    this.target = target;

    target.elvCombosContent = Utils.findRequiredViewAsType(source, R.id.elv_combos_content, "field 'elvCombosContent'", ExpandableListView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because confirm() takes no parameter.
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Combos_Edit target = this.target;
    // A repeated unbind is refused here before anything is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvCombosContent = null;
    target.llBottom = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
