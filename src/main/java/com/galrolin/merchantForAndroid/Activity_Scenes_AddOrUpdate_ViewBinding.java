/*
 * Connects the activity's public view fields and click methods to the layout for ButterKnife.bind.
 * The constructor looks up each required view by id and casts it to the field's type. Three of
 * those views get debouncing click listeners that forward to onDelClick, onGroupClick and
 * onChooseClick. unbind clears every field and listener and can run only once per binding.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;

public class Activity_Scenes_AddOrUpdate_ViewBinding implements Unbinder {
  private Activity_Scenes_AddOrUpdate target;

  /**
   * These keep the three clickable views so unbind can detach their listeners.
   */
  private View view2131691229;
  private View view2131691210;
  private View view2131691170;

  @UiThread
  public Activity_Scenes_AddOrUpdate_ViewBinding(Activity_Scenes_AddOrUpdate target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView, as in
    // the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Scenes_AddOrUpdate_ViewBinding(final Activity_Scenes_AddOrUpdate target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has the wrong type.
    target.edittext_scenes_name = Utils.findRequiredViewAsType(source, R.id.edittext_scenes_name, "field 'edittext_scenes_name'", EditText.class);
    target.edittext_scenes_code = Utils.findRequiredViewAsType(source, R.id.edittext_scenes_code, "field 'edittext_scenes_code'", EditText.class);
    target.edittext_scenes_people_num = Utils.findRequiredViewAsType(source, R.id.edittext_scenes_people_num, "field 'edittext_scenes_people_num'", EditText.class);
    target.etSceneCost = Utils.findRequiredViewAsType(source, R.id.et_scene_cost, "field 'etSceneCost'", EditText.class);
    target.edittext_scenes_fee = Utils.findRequiredViewAsType(source, R.id.edittext_scenes_fee, "field 'edittext_scenes_fee'", EditText.class);
    target.edittext_scenes_minimum_charge = Utils.findRequiredViewAsType(source, R.id.edittext_scenes_minimum_charge, "field 'edittext_scenes_minimum_charge'", EditText.class);
    target.edittext_scenes_commission = Utils.findRequiredViewAsType(source, R.id.edittext_scenes_commission, "field 'edittext_scenes_commission'", EditText.class);
    target.switchbutton_scenes_status = Utils.findRequiredViewAsType(source, R.id.switchbutton_scenes_status, "field 'switchbutton_scenes_status'", CustomerControl_SwitchButton.class);
    target.edittext_scenes_des = Utils.findRequiredViewAsType(source, R.id.edittext_scenes_des, "field 'edittext_scenes_des'", EditText.class);
    target.textview_scenes_group = Utils.findRequiredViewAsType(source, R.id.textview_scenes_group, "field 'textview_scenes_group'", TextView.class);
    // The delete text is both a field and a click target, so it is found once, then cast and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.textview_scenes_del, "field 'textview_scenes_del' and method 'onDelClick'");
    target.textview_scenes_del = Utils.castView(view, R.id.textview_scenes_del, "field 'textview_scenes_del'", TextView.class);
    view2131691229 = view;
    // A DebouncingOnClickListener ignores clicks that arrive while a previous click on any bound
    // view is still being handled, blocking rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick(p0);
      }
    });
    target.listview_scenesc_items = Utils.findRequiredViewAsType(source, R.id.lv_scene_items, "field 'listview_scenesc_items'", ListView.class);
    target.lv_scenes_items = Utils.findRequiredViewAsType(source, R.id.ll_scenes_items, "field 'lv_scenes_items'", LinearLayout.class);
    target.rv_scenes_commission = Utils.findRequiredViewAsType(source, R.id.rv_scenes_commission, "field 'rv_scenes_commission'", RelativeLayout.class);
    // The group row is bound only for its click, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.relativelayout_scenes_group, "method 'onGroupClick'");
    view2131691210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_items_choose, "method 'onChooseClick'");
    view2131691170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Scenes_AddOrUpdate target = this.target;
    // A null target means the binding was already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittext_scenes_name = null;
    target.edittext_scenes_code = null;
    target.edittext_scenes_people_num = null;
    target.etSceneCost = null;
    target.edittext_scenes_fee = null;
    target.edittext_scenes_minimum_charge = null;
    target.edittext_scenes_commission = null;
    target.switchbutton_scenes_status = null;
    target.edittext_scenes_des = null;
    target.textview_scenes_group = null;
    target.textview_scenes_del = null;
    target.listview_scenesc_items = null;
    target.lv_scenes_items = null;
    target.rv_scenes_commission = null;

    // Listeners are removed so the views stop referencing the activity.
    view2131691229.setOnClickListener(null);
    view2131691229 = null;
    view2131691210.setOnClickListener(null);
    view2131691210 = null;
    view2131691170.setOnClickListener(null);
    view2131691170 = null;
  }
}
