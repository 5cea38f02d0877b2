/*
 * Wires the views of the Activity_Cash_Fast screen into the activity's fields and routes their
 * clicks to its handler methods, through ButterKnife's Unbinder contract. The constructor looks up
 * each view by resource id in a source view, casts it to the field's declared type and stores it
 * on the target. For views the user can tap, it also registers a debouncing click listener that
 * calls the matching target method. Those clickable views are also kept in private fields here.
 * unbind() must be called at most once, after which the target's fields are nulled and every
 * listener is detached.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ElasticScrollView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.PayTypesLayout;

/**
 * An instance is tied to exactly one target between construction and unbind(); the target field
 * doubles as the "still bound" flag that unbind() checks.
 */
public class Activity_Cash_Fast_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs, which sets it to null so a second unbind() can
   * detect the cleared state.
   */
  private Activity_Cash_Fast target;

  /**
   * Each of these View fields keeps a reference to a view that received a click listener, so
   * unbind() can remove that listener without looking the view up again.
   */
  private View linearLayoutToMembersView;
  private View ivHeadView;
  private View tvMemberNameView;
  private View lvActivityView;
  private View linearLayoutPointsView;
  private View linearLayoutCardView;
  private View linearLayoutCouponView;
  private View linearLayoutVerifyTypeView;
  private View tvSmsCodeView;
  private View tvYingFuAmountView;
  private View tvCommitView;
  private View linearLayoutCommissionView;
  private View linearLayoutPayTypesView;
  private View ivCalculatorView;
  private View ivEditTotalView;

  /**
   * Convenience entry for an activity. It binds against the window's decor view, so every id below
   * must be present somewhere in the activity's inflated layout.
   */
  @UiThread
  public Activity_Cash_Fast_ViewBinding(Activity_Cash_Fast target) {
    // Delegates to the two-argument constructor, so both paths share one lookup and listener
    // sequence.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup in order and fails on the first id that is missing or of the wrong type,
   * leaving later fields unset. The quoted description strings only feed the error message naming
   * the field and method involved.
   */
  @UiThread
  public Activity_Cash_Fast_ViewBinding(final Activity_Cash_Fast target, View source) {
    // Stored before any lookup so the listeners created below and a later unbind() refer to the
    // same activity.
    this.target = target;

    // A single local is reused for every clickable view. It is assigned by findRequiredView before
    // castView and setOnClickListener use it, so the steps for one view must stay together and in
    // this order.
    View view;
    // findRequiredViewAsType combines lookup and cast for views that only need a field and no
    // click handler.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomerControl_ElasticScrollView.class);
    target.et_cashAmount = Utils.findRequiredViewAsType(source, R.id.et_cashAmount, "field 'et_cashAmount'", FontEditText.class);
    target.linearLayout_memberDetail = Utils.findRequiredViewAsType(source, R.id.linearLayout_memberDetail, "field 'linearLayout_memberDetail'", LinearLayout.class);
    // findRequiredView is used here instead of the typed variant because the uncast View is needed
    // both for the listener and for the private field kept for unbind().
    view = Utils.findRequiredView(source, R.id.linearLayout_toMembers, "field 'linearlayout_toMembers' and method 'toMembers'");
    // castView checks the view against LinearLayout.class and throws if the layout declares a
    // different widget for this id.
    target.linearlayout_toMembers = Utils.castView(view, R.id.linearLayout_toMembers, "field 'linearlayout_toMembers'", LinearLayout.class);
    linearLayoutToMembersView = view;
    // DebouncingOnClickListener filters a second click that arrives before the first one's
    // handling has finished, so a quick double tap does not open the members screen twice. The
    // anonymous listener captures target, which is why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMembers(p0);
      }
    });
    // The avatar and the member name below both route to toMemberDetail, so tapping either one
    // gives the same result.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'toMemberDetail'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMemberDetail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_memberName, "field 'tv_memberName' and method 'toMemberDetail'");
    target.tv_memberName = Utils.castView(view, R.id.tv_memberName, "field 'tv_memberName'", TextView.class);
    tvMemberNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMemberDetail(p0);
      }
    });
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    // The handler for this row calls onSelectActivity with no argument, unlike the other handlers,
    // which receive the clicked view.
    view = Utils.findRequiredView(source, R.id.lv_activity, "field 'llActivity' and method 'onSelectActivity'");
    target.llActivity = Utils.castView(view, R.id.lv_activity, "field 'llActivity'", LinearLayout.class);
    lvActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so onSelectActivity cannot tell which view triggered it; only this
        // row calls it.
        target.onSelectActivity();
      }
    });
    target.tvActivityDes = Utils.findRequiredViewAsType(source, R.id.tv_activity_des, "field 'tvActivityDes'", TextView.class);
    target.tvActivityDiscount = Utils.findRequiredViewAsType(source, R.id.tv_activity_discount, "field 'tvActivityDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_points, "field 'linearLayout_points' and method 'onChoosePointsClick'");
    target.linearLayout_points = Utils.castView(view, R.id.linearLayout_points, "field 'linearLayout_points'", LinearLayout.class);
    linearLayoutPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePointsClick(p0);
      }
    });
    target.tv_memberPoints = Utils.findRequiredViewAsType(source, R.id.tv_memberPoints, "field 'tv_memberPoints'", TextView.class);
    target.tv_memberPointsDeduc = Utils.findRequiredViewAsType(source, R.id.tv_memberPointsDeduc, "field 'tv_memberPointsDeduc'", TextView.class);
    target.linearLyout_memberVouchers = Utils.findRequiredViewAsType(source, R.id.linearLyout_memberVouchers, "field 'linearLyout_memberVouchers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_card, "field 'linearLayout_card' and method 'chooseCards'");
    target.linearLayout_card = Utils.castView(view, R.id.linearLayout_card, "field 'linearLayout_card'", LinearLayout.class);
    linearLayoutCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCards(p0);
      }
    });
    target.tv_cardDiscount = Utils.findRequiredViewAsType(source, R.id.tv_cardDiscount, "field 'tv_cardDiscount'", TextView.class);
    target.tv_card_name_or_size = Utils.findRequiredViewAsType(source, R.id.tv_card_name_or_size, "field 'tv_card_name_or_size'", TextView.class);
    target.tv_coupon_name_or_size = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name_or_size, "field 'tv_coupon_name_or_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_coupon, "field 'linearLayout_coupon' and method 'chooseCoupons'");
    target.linearLayout_coupon = Utils.castView(view, R.id.linearLayout_coupon, "field 'linearLayout_coupon'", LinearLayout.class);
    linearLayoutCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCoupons(p0);
      }
    });
    target.tv_couponDiscount = Utils.findRequiredViewAsType(source, R.id.tv_couponDiscount, "field 'tv_couponDiscount'", TextView.class);
    target.tv_payTypeName = Utils.findRequiredViewAsType(source, R.id.tv_payTypeName, "field 'tv_payTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_verifyType, "field 'linearLayout_verifyType' and method 'chooseVerifyType'");
    target.linearLayout_verifyType = Utils.castView(view, R.id.linearLayout_verifyType, "field 'linearLayout_verifyType'", LinearLayout.class);
    linearLayoutVerifyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseVerifyType(p0);
      }
    });
    target.tv_verifyTypeName = Utils.findRequiredViewAsType(source, R.id.tv_verifyTypeName, "field 'tv_verifyTypeName'", TextView.class);
    target.tv_verifyRightIcon = Utils.findRequiredViewAsType(source, R.id.tv_verifyRightIcon, "field 'tv_verifyRightIcon'", TextView.class);
    target.ed_dynamicPassword = Utils.findRequiredViewAsType(source, R.id.ed_dynamicPassword, "field 'ed_dynamicPassword'", FontEditText.class);
    target.linearLayout_sms_code = Utils.findRequiredViewAsType(source, R.id.linearLayout_sms_code, "field 'linearLayout_sms_code'", LinearLayout.class);
    target.et_sms_code = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", FontEditText.class);
    // Tapping this view calls onGetMsgCodeClick, and the SMS code typed back goes into et_sms_code
    // above.
    view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tv_sms_code' and method 'onGetMsgCodeClick'");
    target.tv_sms_code = Utils.castView(view, R.id.tv_sms_code, "field 'tv_sms_code'", TextView.class);
    tvSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetMsgCodeClick(p0);
      }
    });
    target.et_payCode = Utils.findRequiredViewAsType(source, R.id.et_payCode, "field 'et_payCode'", FontEditText.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", FontEditText.class);
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.relativeLayout_bottom = Utils.findRequiredViewAsType(source, R.id.relativeLayout_bottom, "field 'relativeLayout_bottom'", RelativeLayout.class);
    // This total and the edit icon bound at the end both call onDiscountClick, giving two tap
    // targets for one action.
    view = Utils.findRequiredView(source, R.id.tv_yingFuAmount, "field 'tv_yingFuAmount' and method 'onDiscountClick'");
    target.tv_yingFuAmount = Utils.castView(view, R.id.tv_yingFuAmount, "field 'tv_yingFuAmount'", TextView.class);
    tvYingFuAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscountClick(p0);
      }
    });
    // The commit button. Its debounced listener keeps one tap from calling commit twice in quick
    // succession.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'commit'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
    // Like emptyView, this field receives an uncast View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.linearLayout_commission_root = Utils.findRequiredViewAsType(source, R.id.linearLayout_commission_root, "field 'linearLayout_commission_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_commission, "field 'linearLayout_commission' and method 'onChooseEmploy'");
    target.linearLayout_commission = Utils.castView(view, R.id.linearLayout_commission, "field 'linearLayout_commission'", LinearLayout.class);
    linearLayoutCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseEmploy(p0);
      }
    });
    target.tv_commissionName = Utils.findRequiredViewAsType(source, R.id.tv_commissionName, "field 'tv_commissionName'", TextView.class);
    target.et_commisionAmount = Utils.findRequiredViewAsType(source, R.id.et_commisionAmount, "field 'et_commisionAmount'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_payTypes, "field 'linearLayout_payTypes' and method 'choosePayType'");
    target.linearLayout_payTypes = Utils.castView(view, R.id.linearLayout_payTypes, "field 'linearLayout_payTypes'", LinearLayout.class);
    linearLayoutPayTypesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePayType(p0);
      }
    });
    // Looked up after the payTypes row whose click calls choosePayType; this view only gets a
    // field and no listener.
    target.payTypesLayout = Utils.findRequiredViewAsType(source, R.id.payTypesLayout, "field 'payTypesLayout'", PayTypesLayout.class);
    // This view and the edit icon below are bound only for their clicks: the target has no field
    // for them, but they are still kept here so unbind() can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_calculator, "method 'toCacl'");
    ivCalculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCacl(p0);
      }
    });
    // Second caller of onDiscountClick; see tv_yingFuAmount above.
    view = Utils.findRequiredView(source, R.id.iv_editTotal, "method 'onDiscountClick'");
    ivEditTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscountClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the instance field can be cleared before the target's fields are
    // reset.
    Activity_Cash_Fast target = this.target;
    // A second call, or any call after the first one, finds null here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer reaches the activity even if a
    // later statement throws.
    this.target = null;

    // Each field assigned in the constructor is reset here in the same order. A field added to the
    // constructor needs a matching line here, or the activity keeps holding the view after unbind.
    target.scrollView = null;
    target.et_cashAmount = null;
    target.linearLayout_memberDetail = null;
    target.linearlayout_toMembers = null;
    target.iv_head = null;
    target.tv_memberName = null;
    target.tv_remarks = null;
    target.llActivity = null;
    target.tvActivityDes = null;
    target.tvActivityDiscount = null;
    target.linearLayout_points = null;
    target.tv_memberPoints = null;
    target.tv_memberPointsDeduc = null;
    target.linearLyout_memberVouchers = null;
    target.linearLayout_card = null;
    target.tv_cardDiscount = null;
    target.tv_card_name_or_size = null;
    target.tv_coupon_name_or_size = null;
    target.linearLayout_coupon = null;
    target.tv_couponDiscount = null;
    target.tv_payTypeName = null;
    target.linearLayout_verifyType = null;
    target.tv_verifyTypeName = null;
    target.tv_verifyRightIcon = null;
    target.ed_dynamicPassword = null;
    target.linearLayout_sms_code = null;
    target.et_sms_code = null;
    target.tv_sms_code = null;
    target.et_payCode = null;
    target.et_remarks = null;
    target.emptyView = null;
    target.relativeLayout_bottom = null;
    target.tv_yingFuAmount = null;
    target.tv_commit = null;
    target.view = null;
    target.linearLayout_commission_root = null;
    target.linearLayout_commission = null;
    target.tv_commissionName = null;
    target.et_commisionAmount = null;
    target.linearLayout_payTypes = null;
    target.payTypesLayout = null;

    // Each listener holds the activity through its captured target. Removing it stops the view
    // from keeping the activity reachable, and nulling the private field drops this binding's own
    // reference to the view.
    linearLayoutToMembersView.setOnClickListener(null);
    linearLayoutToMembersView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvMemberNameView.setOnClickListener(null);
    tvMemberNameView = null;
    lvActivityView.setOnClickListener(null);
    lvActivityView = null;
    linearLayoutPointsView.setOnClickListener(null);
    linearLayoutPointsView = null;
    linearLayoutCardView.setOnClickListener(null);
    linearLayoutCardView = null;
    linearLayoutCouponView.setOnClickListener(null);
    linearLayoutCouponView = null;
    linearLayoutVerifyTypeView.setOnClickListener(null);
    linearLayoutVerifyTypeView = null;
    tvSmsCodeView.setOnClickListener(null);
    tvSmsCodeView = null;
    tvYingFuAmountView.setOnClickListener(null);
    tvYingFuAmountView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    linearLayoutCommissionView.setOnClickListener(null);
    linearLayoutCommissionView = null;
    linearLayoutPayTypesView.setOnClickListener(null);
    linearLayoutPayTypesView = null;
    // Both click-only views are detached here as well, though the target never had a field for
    // them.
    ivCalculatorView.setOnClickListener(null);
    ivCalculatorView = null;
    ivEditTotalView.setOnClickListener(null);
    ivEditTotalView = null;
  }
}
