/*
 * Fills each view field of Activity_Scenes_Detaile from a source view by resource id, and clears
 * those fields again on unbind. The two-argument constructor does the lookups. The one-argument
 * form uses the activity window's decor view as the source, so the content view must already be
 * set. Each lookup throws, naming the field, if its id is missing or the view found has a
 * different class.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Activity_Scenes_Detaile_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private Activity_Scenes_Detaile target;

  @UiThread
  public Activity_Scenes_Detaile_ViewBinding(Activity_Scenes_Detaile target) {
    // setContentView must already have run, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Scenes_Detaile_ViewBinding(Activity_Scenes_Detaile target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a lookup fails.
    target.rela_scenes_ticheng = Utils.findRequiredViewAsType(source, R.id.rela_scenes_ticheng, "field 'rela_scenes_ticheng'", LinearLayout.class);
    target.relativelayout_comm_barcode = Utils.findRequiredViewAsType(source, R.id.relativelayout_comm_barcode, "field 'relativelayout_comm_barcode'", LinearLayout.class);
    target.textview_scenes_group_name = Utils.findRequiredViewAsType(source, R.id.textview_scenes_group_name, "field 'textview_scenes_group_name'", TextView.class);
    target.textview_scenes_scene_name = Utils.findRequiredViewAsType(source, R.id.textview_scenes_scene_name, "field 'textview_scenes_scene_name'", TextView.class);
    target.text_scenes_code = Utils.findRequiredViewAsType(source, R.id.text_scenes_code, "field 'text_scenes_code'", TextView.class);
    target.linear_scenes_num = Utils.findRequiredViewAsType(source, R.id.linear_scenes_num, "field 'linear_scenes_num'", LinearLayout.class);
    target.text_scenes_num = Utils.findRequiredViewAsType(source, R.id.text_scenes_num, "field 'text_scenes_num'", TextView.class);
    // tvSceneCost, llCommDis, lvSceneItems and llSceneItems are looked up by ids that differ from
    // their field names.
    target.tvSceneCost = Utils.findRequiredViewAsType(source, R.id.tv_scene_cost, "field 'tvSceneCost'", TextView.class);
    target.linear_scenes_fee = Utils.findRequiredViewAsType(source, R.id.linear_scenes_fee, "field 'linear_scenes_fee'", LinearLayout.class);
    target.text_scenes_fee = Utils.findRequiredViewAsType(source, R.id.text_scenes_fee, "field 'text_scenes_fee'", TextView.class);
    target.linear_scenes_charge = Utils.findRequiredViewAsType(source, R.id.linear_scenes_charge, "field 'linear_scenes_charge'", LinearLayout.class);
    target.text_scenes_charge = Utils.findRequiredViewAsType(source, R.id.text_scenes_charge, "field 'text_scenes_charge'", TextView.class);
    target.text_scenes_commission = Utils.findRequiredViewAsType(source, R.id.text_scenes_commission, "field 'text_scenes_commission'", TextView.class);
    target.tv_scenes_status = Utils.findRequiredViewAsType(source, R.id.tv_scenes_status, "field 'tv_scenes_status'", TextView.class);
    target.llCommDis = Utils.findRequiredViewAsType(source, R.id.linearlayout_comm_dis, "field 'llCommDis'", LinearLayout.class);
    target.text_scenes_dis = Utils.findRequiredViewAsType(source, R.id.text_scenes_dis, "field 'text_scenes_dis'", TextView.class);
    target.li_scenes_qr_code = Utils.findRequiredViewAsType(source, R.id.li_scenes_qr_code, "field 'li_scenes_qr_code'", LinearLayout.class);
    target.lvSceneItems = Utils.findRequiredViewAsType(source, R.id.lv_scene_items, "field 'lvSceneItems'", ListView.class);
    target.llSceneItems = Utils.findRequiredViewAsType(source, R.id.ll_scene_items, "field 'llSceneItems'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    Activity_Scenes_Detaile target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so from here on the bindings count as cleared.
    this.target = null;

    // Nulling each field drops the activity's references to its views; any use of them after
    // unbind meets null.
    target.rela_scenes_ticheng = null;
    target.relativelayout_comm_barcode = null;
    target.textview_scenes_group_name = null;
    target.textview_scenes_scene_name = null;
    target.text_scenes_code = null;
    target.linear_scenes_num = null;
    target.text_scenes_num = null;
    target.tvSceneCost = null;
    target.linear_scenes_fee = null;
    target.text_scenes_fee = null;
    target.linear_scenes_charge = null;
    target.text_scenes_charge = null;
    target.text_scenes_commission = null;
    target.tv_scenes_status = null;
    target.llCommDis = null;
    target.text_scenes_dis = null;
    target.li_scenes_qr_code = null;
    target.lvSceneItems = null;
    target.llSceneItems = null;
  }
}
