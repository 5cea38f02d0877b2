/*
 * Connects Activity_Commodity_AddUnit's annotated fields and click handlers to its layout: the
 * constructor looks up each view by id, casts it to the field's type, stores it on the target and
 * wraps each handler in a DebouncingOnClickListener. Each view that gets a listener is also kept
 * in one of the six view fields so unbind can detach it. unbind clears the target's fields and
 * those listeners, and may be called only once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;

public class Activity_Commodity_AddUnit_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private Activity_Commodity_AddUnit target;

  /**
   * Keeps the tv_right view so unbind can remove its listener; the other view fields do the same
   * for their views.
   */
  private View view2131690067;

  private View view2131690425;

  private View view2131690428;

  private View view2131689759;

  private View view2131690431;

  private View view2131690478;

  @UiThread
  public Activity_Commodity_AddUnit_ViewBinding(Activity_Commodity_AddUnit target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_AddUnit_ViewBinding(final Activity_Commodity_AddUnit target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when the view is missing or of
    // the wrong type.
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // Views with a click handler are fetched untyped first and then cast, so the same reference
    // can be kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onOkClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131690067 = view;
    // Rapid repeat clicks are suppressed before the click is forwarded to onOkClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_add_unit, "field 'lv_add_unit' and method 'onAddUnitClick'");
    target.lv_add_unit = Utils.castView(view, R.id.lv_add_unit, "field 'lv_add_unit'", LinearLayout.class);
    view2131690425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddUnitClick(p0);
      }
    });
    target.iv_add_unit_right = Utils.findRequiredViewAsType(source, R.id.iv_add_unit_right, "field 'iv_add_unit_right'", ImageView.class);
    target.tv_add_unit = Utils.findRequiredViewAsType(source, R.id.tv_add_unit, "field 'tv_add_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_type, "field 'lv_type' and method 'onTypeClick'");
    target.lv_type = Utils.castView(view, R.id.lv_type, "field 'lv_type'", LinearLayout.class);
    view2131690428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick(p0);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_type_right = Utils.findRequiredViewAsType(source, R.id.iv_type_right, "field 'iv_type_right'", ImageView.class);
    target.tv_conv = Utils.findRequiredViewAsType(source, R.id.tv_conv, "field 'tv_conv'", FontCashEditText.class);
    target.tv_conv_unit = Utils.findRequiredViewAsType(source, R.id.tv_conv_unit, "field 'tv_conv_unit'", TextView.class);
    target.tv_unit_conv_form = Utils.findRequiredViewAsType(source, R.id.tv_unit_conv_form, "field 'tv_unit_conv_form'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onDelClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick(p0);
      }
    });
    // lv_conv_unit and the back button have no field on the activity, so only their listeners are
    // wired.
    view = Utils.findRequiredView(source, R.id.lv_conv_unit, "method 'onParentUnitClick'");
    view2131690431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentUnitClick(p0);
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
    Activity_Commodity_AddUnit target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.lv_add_unit = null;
    target.iv_add_unit_right = null;
    target.tv_add_unit = null;
    target.lv_type = null;
    target.tv_type = null;
    target.iv_type_right = null;
    target.tv_conv = null;
    target.tv_conv_unit = null;
    target.tv_unit_conv_form = null;
    target.tv_delete = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131690067.setOnClickListener(null);
    view2131690067 = null;
    view2131690425.setOnClickListener(null);
    view2131690425 = null;
    view2131690428.setOnClickListener(null);
    view2131690428 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131690431.setOnClickListener(null);
    view2131690431 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
  }
}
