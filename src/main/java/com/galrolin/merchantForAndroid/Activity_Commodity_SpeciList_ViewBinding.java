/*
 * Binds the specification list screen: the title, the save text, the list and the add text become
 * activity fields. Three views get click listeners that call the save, add and back handlers.
 * Views are looked up under the decor view or a given root, and any missing id aborts the
 * constructor. unbind may run once; it nulls the four fields and detaches all three listeners
 * through the stored views.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lqr.recyclerview.LQRRecyclerView;

/**
 * Binds the specification list's title, save button, list and add button, and routes back, save and
 * add clicks to their handlers, as ButterKnife's processor would from the screen's annotations.
 */
public class Activity_Commodity_SpeciList_ViewBinding implements Unbinder {
  private Activity_Commodity_SpeciList target;

  /**
   * These three views are stored only for unbind; the back button has no field in the activity.
   */
  private View buttonActionbarBackView;
  private View tvRightView;
  private View tvAddunitView;

  @UiThread
  public Activity_Commodity_SpeciList_ViewBinding(Activity_Commodity_SpeciList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_SpeciList_ViewBinding(final Activity_Commodity_SpeciList target, View source) {
    this.target = target;

    View view;
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // Fetched once as a plain View, so the same object serves the cast field, the stored reference
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onSaveClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
    // The typed lookup throws if the view under this id is not an LQRRecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", LQRRecyclerView.class);
    // Same pattern as the save text: one lookup used for the field, the stored view and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_addunit, "field 'tv_addunit' and method 'onAddClick'");
    target.tv_addunit = Utils.castView(view, R.id.tv_addunit, "field 'tv_addunit'", TextView.class);
    tvAddunitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
    // The back button gets only a listener.
    view = Utils.findRequiredView(source, R.id.button_actionbar_back, "method 'onBackClick'");
    buttonActionbarBackView = view;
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
    Activity_Commodity_SpeciList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown, so a repeated call hits the guard above.
    this.target = null;

    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.recyclerview = null;
    target.tv_addunit = null;

    // Each stored view loses its listener, so no tap can reach the released activity.
    buttonActionbarBackView.setOnClickListener(null);
    buttonActionbarBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvAddunitView.setOnClickListener(null);
    tvAddunitView = null;
  }
}
