/*
 * Binds the specification editor's title, OK text, input field and grid. Debouncing listeners
 * forward clicks on the OK text and the back button to onOkClick and onBackClick. unbind can run
 * once; it nulls the four activity fields and detaches both listeners.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Activity_Commodity_Product_SpeciEdit_ViewBinding implements Unbinder {
  private Activity_Commodity_Product_SpeciEdit target;

  private View view2131690067;

  /**
   * The back button has no activity field, so this reference is how unbind reaches it.
   */
  private View view2131690478;

  @UiThread
  public Activity_Commodity_Product_SpeciEdit_ViewBinding(Activity_Commodity_Product_SpeciEdit target) {
    // Uses the decor view as the search root, so setContentView must have run first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_Product_SpeciEdit_ViewBinding(final Activity_Commodity_Product_SpeciEdit target,
      View source) {
    this.target = target;

    View view;
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // Fetched once as a View because it serves both a field and a click method; castView then
    // checks the TextView type.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onOkClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131690067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
    target.ev_spec = Utils.findRequiredViewAsType(source, R.id.ev_spec, "field 'ev_spec'", EditText.class);
    // The activity sets up grid item clicks itself, so only the field is bound here.
    target.gridview_speci = Utils.findRequiredViewAsType(source, R.id.gridview_speci, "field 'gridview_speci'", GridView.class);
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
    Activity_Commodity_Product_SpeciEdit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeat call hits the guard above.
    this.target = null;

    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.ev_spec = null;
    target.gridview_speci = null;

    // Clearing each listener drops the view's reference to the captured activity before the
    // reference itself is released.
    view2131690067.setOnClickListener(null);
    view2131690067 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
  }
}
