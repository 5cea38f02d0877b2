/*
 * Looks up the views of an Activity_Record_Refund_ChooseComm screen by resource id and stores them
 * in the activity's fields. It also routes taps on eight CheckBoxes and the next control to the
 * activity's handler methods. The constructor does all the lookups and listener wiring in one pass
 * over the given root view. unbind() later nulls the same fields and detaches the listeners. The
 * only state shared between the two is the target reference and the clickable views remembered
 * below, so unbind can only follow a successful construction.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.customerControls.RefundProductsListView;

public class Activity_Record_Refund_ChooseComm_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value is how a second unbind call is detected.
   */
  private Activity_Record_Refund_ChooseComm target;

  /**
   * Each clickable view is kept here only so unbind() can remove its listener; these views have no
   * matching field on the activity except through the CheckBox fields.
   */
  private View checkAllView;
  private View commCheckAllView;
  private View cardCheckAllView;
  private View rewardCheckAllView;
  private View commisionCheckAllView;
  private View checkPointView;
  private View sceneFeeCheckView;
  private View sceneMinChargeDiffCheckView;

  /**
   * The next control is bound for its click method only, so this is the sole reference to it.
   */
  private View nextView;


  @UiThread
  public Activity_Record_Refund_ChooseComm_ViewBinding(Activity_Record_Refund_ChooseComm target) {
    // Uses the window's decor view as the search root, so every id in the activity's content is
    // reachable; the content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Record_Refund_ChooseComm_ViewBinding(final Activity_Record_Refund_ChooseComm target, View source) {
    // Saved before any lookup so unbind() can reach the activity later.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so a layout change fails here at startup instead of as
    // a later NullPointerException.
    target.linearlayout_consume = Utils.findRequiredViewAsType(source, R.id.linearlayout_consume, "field 'linearlayout_consume'", LinearLayout.class);
    target.llCommContent = Utils.findRequiredViewAsType(source, R.id.lv_comm_content, "field 'llCommContent'", RefundProductsListView.class);
    // One temporary is reused for every view that needs both a field and a click listener.
    View view;
    // The description names both the field and the handler, so a missing id reports which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.imageview_check_all, "field 'imageview_check_all' and method 'onChooseAllClick'");
    // castView checks the type separately from the lookup; a non-CheckBox view with this id throws
    // here.
    target.imageview_check_all = Utils.castView(view, R.id.imageview_check_all, "field 'imageview_check_all'", CheckBox.class);
    checkAllView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding, so onChooseAllClick
    // runs at most once for a burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseAllClick(v);
      }
    });
    target.text_commodity_price_all = Utils.findRequiredViewAsType(source, R.id.text_commodity_price_all, "field 'text_commodity_price_all'", TextView.class);
    // Each remaining checkbox follows the same three steps: find, cast into the activity field,
    // remember and attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.imageview_comm_check_all, "field 'imageview_comm_check_all' and method 'onCommAllClick'");
    target.imageview_comm_check_all = Utils.castView(view, R.id.imageview_comm_check_all, "field 'imageview_comm_check_all'", CheckBox.class);
    commCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommAllClick(v);
      }
    });
    target.linearlayout_recharge = Utils.findRequiredViewAsType(source, R.id.linearlayout_recharge, "field 'linearlayout_recharge'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageview_card_check_all, "field 'imageview_card_check_all' and method 'onCardsCouponClick'");
    target.imageview_card_check_all = Utils.castView(view, R.id.imageview_card_check_all, "field 'imageview_card_check_all'", CheckBox.class);
    cardCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardsCouponClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_reward_check_all, "field 'imageview_reward_check_all' and method 'onRewardClick'");
    target.imageview_reward_check_all = Utils.castView(view, R.id.imageview_reward_check_all, "field 'imageview_reward_check_all'", CheckBox.class);
    rewardCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRewardClick(v);
      }
    });
    target.textview_reword_type = Utils.findRequiredViewAsType(source, R.id.textview_reword_type, "field 'textview_reword_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageview_commision_check_all, "field 'imageview_commision_check_all' and method 'onCommisionClick'");
    target.imageview_commision_check_all = Utils.castView(view, R.id.imageview_commision_check_all, "field 'imageview_commision_check_all'", CheckBox.class);
    commisionCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommisionClick(v);
      }
    });
    target.llPackageContent = Utils.findRequiredViewAsType(source, R.id.ll_package_content, "field 'llPackageContent'", LinearLayout.class);
    target.linearlayout_reward = Utils.findRequiredViewAsType(source, R.id.linearlayout_reward, "field 'linearlayout_reward'", LinearLayout.class);
    target.linearlayout_commision = Utils.findRequiredViewAsType(source, R.id.linearlayout_commision, "field 'linearlayout_commision'", LinearLayout.class);
    target.relativelayout_point = Utils.findRequiredViewAsType(source, R.id.relativelayout_point, "field 'relativelayout_point'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageview_check_point, "field 'imageview_check_point' and method 'onPointClick'");
    target.imageview_check_point = Utils.castView(view, R.id.imageview_check_point, "field 'imageview_check_point'", CheckBox.class);
    checkPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPointClick(v);
      }
    });
    target.lv_scene_fee = Utils.findRequiredViewAsType(source, R.id.lv_scene_fee, "field 'lv_scene_fee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageview_scene_fee_check, "field 'imageview_scene_fee_check' and method 'onFeeClick'");
    target.imageview_scene_fee_check = Utils.castView(view, R.id.imageview_scene_fee_check, "field 'imageview_scene_fee_check'", CheckBox.class);
    sceneFeeCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeeClick(v);
      }
    });
    target.tv_scene_fee = Utils.findRequiredViewAsType(source, R.id.tv_scene_fee, "field 'tv_scene_fee'", TextView.class);
    target.lv_scene_minimum_charge_diff = Utils.findRequiredViewAsType(source, R.id.lv_scene_minimum_charge_diff, "field 'lv_scene_minimum_charge_diff'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageview_scene_minimum_charge_diff_check, "field 'imageview_scene_minimum_charge_diff_check' and method 'onMinChargeDiffClick'");
    target.imageview_scene_minimum_charge_diff_check = Utils.castView(view, R.id.imageview_scene_minimum_charge_diff_check, "field 'imageview_scene_minimum_charge_diff_check'", CheckBox.class);
    sceneMinChargeDiffCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMinChargeDiffClick(v);
      }
    });
    target.tv_scene_minimum_charge_diff = Utils.findRequiredViewAsType(source, R.id.tv_scene_minimum_charge_diff, "field 'tv_scene_minimum_charge_diff'", TextView.class);
    // Only the handler is named in the description because this view is never assigned to an
    // activity field.
    view = Utils.findRequiredView(source, R.id.text_next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies to a local so the field can be cleared before the activity's fields are touched.
    Activity_Record_Refund_ChooseComm target = this.target;
    // Makes unbind single-use: a second call, or a call after the target was cleared, fails loudly
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its view references, so any code that reads them after
    // unbind sees null rather than a detached view.
    target.linearlayout_consume = null;
    target.llCommContent = null;
    target.imageview_check_all = null;
    target.text_commodity_price_all = null;
    target.imageview_comm_check_all = null;
    target.linearlayout_recharge = null;
    target.imageview_card_check_all = null;
    target.imageview_reward_check_all = null;
    target.textview_reword_type = null;
    target.imageview_commision_check_all = null;
    target.llPackageContent = null;
    target.linearlayout_reward = null;
    target.linearlayout_commision = null;
    target.relativelayout_point = null;
    target.imageview_check_point = null;
    target.lv_scene_fee = null;
    target.imageview_scene_fee_check = null;
    target.tv_scene_fee = null;
    target.lv_scene_minimum_charge_diff = null;
    target.imageview_scene_minimum_charge_diff_check = null;
    target.tv_scene_minimum_charge_diff = null;

    // Every remembered view is non-null here, because the constructor either assigns all of them
    // or throws before returning. Removing the listeners stops the views from holding the
    // anonymous classes that capture the activity.
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    commCheckAllView.setOnClickListener(null);
    commCheckAllView = null;
    cardCheckAllView.setOnClickListener(null);
    cardCheckAllView = null;
    rewardCheckAllView.setOnClickListener(null);
    rewardCheckAllView = null;
    commisionCheckAllView.setOnClickListener(null);
    commisionCheckAllView = null;
    checkPointView.setOnClickListener(null);
    checkPointView = null;
    sceneFeeCheckView.setOnClickListener(null);
    sceneFeeCheckView = null;
    sceneMinChargeDiffCheckView.setOnClickListener(null);
    sceneMinChargeDiffCheckView = null;
    nextView.setOnClickListener(null);
    // Once every field is null, this binding holds no references to the activity or its views.
    nextView = null;
  }
}
