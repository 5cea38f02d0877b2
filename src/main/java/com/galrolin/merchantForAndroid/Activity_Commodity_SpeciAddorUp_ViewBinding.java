/*
 * Binds the activity's view fields to its layout and connects four clickable views to their
 * handler methods, then undoes both on request. The constructor looks up each required view in
 * source, by default the window's decor view, assigns it to the target's field and, for clickable
 * views, installs a debouncing listener that forwards to onSaveClick, onSpeciClick, onDelClick or
 * onBackClick. Each clickable view is also kept in a private field so unbind can detach its
 * listener. unbind clears everything once; a second call throws.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Activity_Commodity_SpeciAddorUp_ViewBinding implements Unbinder {
  private Activity_Commodity_SpeciAddorUp target;

  private View view2131690067;

  private View view2131690315;

  private View view2131689759;

  private View view2131690478;

  @UiThread
  public Activity_Commodity_SpeciAddorUp_ViewBinding(Activity_Commodity_SpeciAddorUp target) {
    // Uses the decor view as root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_SpeciAddorUp_ViewBinding(final Activity_Commodity_SpeciAddorUp target,
      View source) {
    this.target = target;

  View view;
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // findRequiredView is used where the view also needs a listener; the description string names
    // both the field and the handler it serves.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onSaveClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131690067 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, on top of the activity's own
    // isFastDoubleClick checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_speci, "field 'lv_speci' and method 'onSpeciClick'");
    target.lv_speci = Utils.castView(view, R.id.lv_speci, "field 'lv_speci'", LinearLayout.class);
    view2131690315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeciClick(p0);
      }
    });
    target.tv_specification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tv_specification'", TextView.class);
    target.iv_specification_right = Utils.findRequiredViewAsType(source, R.id.iv_specification_right, "field 'iv_specification_right'", ImageView.class);
    target.ev_content = Utils.findRequiredViewAsType(source, R.id.ev_content, "field 'ev_content'", EditText.class);
    target.gridview_comm_multi_speci = Utils.findRequiredViewAsType(source, R.id.gridview_comm_multi_speci, "field 'gridview_comm_multi_speci'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onDelClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick(p0);
      }
    });
    // The back button has no field in the activity, so it is only found and given a listener.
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
    Activity_Commodity_SpeciAddorUp target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.lv_speci = null;
    target.tv_specification = null;
    target.iv_specification_right = null;
    target.ev_content = null;
    target.gridview_comm_multi_speci = null;
    target.tv_delete = null;

    // Removing the listeners drops the links from the views back to the target.
    view2131690067.setOnClickListener(null);
    view2131690067 = null;
    view2131690315.setOnClickListener(null);
    view2131690315 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
  }
}
