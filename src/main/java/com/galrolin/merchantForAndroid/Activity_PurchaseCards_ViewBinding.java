/*
 * Binds the purchase-cards screen's views to fields of an Activity_PurchaseCards instance and
 * sends clicks on twelve of those views to that activity's single onClick(View) method. The
 * constructor finds each view by id under a source view, casts it to the declared widget type and
 * stores it in the matching target field. Views that get click handling are also kept in this
 * object's own fields so their listeners can be removed later. unbind() undoes the work by nulling
 * every target field it set and detaching all twelve listeners. It can succeed only once per
 * binding, because a second call finds target already null and throws.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.customerControls.fontwidgets.PayTypesLayout;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;

public class Activity_PurchaseCards_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding. unbind() sets it to null, and that null is
   * how a second unbind() call is detected.
   */
  private Activity_PurchaseCards target;

  /**
   * These twelve fields exist only so unbind() can detach the click listeners. Three of them (the
   * info row, member detail and commit views) have no matching field on the activity, because
   * those views are bound for clicks alone.
   */
  private View itemNewHeadView;
  private View rlCardNumberView;
  private View rlBindMemberView;
  private View rlStartDateView;
  private View rlEndDateView;
  private View llPayTypeView;
  private View llCommissionView;
  private View llVerifyRemarkView;
  private View tvSmsCodeView;
  private View itemNewRelativeLayoutInfoView;
  private View llMemberDetailView;
  private View tvCommitView;

  @UiThread
  public Activity_PurchaseCards_ViewBinding(Activity_PurchaseCards target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. It must run after the activity has set its content view, or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_PurchaseCards_ViewBinding(Activity_PurchaseCards target, View source) {
    // Every lookup below is a required one: ButterKnife throws IllegalStateException when the id
    // is absent from source, and the quoted description string is used in that message. A layout
    // missing any of these ids therefore fails here, at bind time, not later on first use.
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.linearlayout_content, "field 'llContent'", LinearLayout.class);
    // One local variable is reused for each view that needs both a field and a listener, or a
    // listener only.
    View view;
    // Views that take a click are fetched with findRequiredView and then cast in a separate step,
    // because the same uncast View is also stored below for listener removal.
    view = Utils.findRequiredView(source, R.id.item_new_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.item_new_head, "field 'ivHead'", ImageView.class);
    itemNewHeadView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one. Each of the twelve
    // listeners forwards to the same target.onClick, so that method has to tell the views apart by
    // p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This captures the constructor's target parameter, not the field, so the call still
        // reaches the activity after unbind() has cleared this.target. Detaching the listeners in
        // unbind() is what stops that.
        target.onClick(p0);
      }
    });
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.item_new_iv_info, "field 'ivInfo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_new_name, "field 'tvName'", TextView.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.item_new_function, "field 'tvFunction'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.item_new_more, "field 'tvMore'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.item_new_dis, "field 'tvDis'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.item_new_iv_choose, "field 'cbChoose'", CheckBox.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_member_head, "field 'ivHeadImg'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_Name, "field 'tvMemberName'", TextView.class);
    target.tvMemberRemarks = Utils.findRequiredViewAsType(source, R.id.tv_member_remarks, "field 'tvMemberRemarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_card_number, "field 'rlCardNumber' and method 'onClick'");
    target.rlCardNumber = Utils.castView(view, R.id.rl_card_number, "field 'rlCardNumber'", RelativeLayout.class);
    rlCardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_member, "field 'rlBindMember' and method 'onClick'");
    target.rlBindMember = Utils.castView(view, R.id.rl_bind_member, "field 'rlBindMember'", RelativeLayout.class);
    rlBindMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBindMember = Utils.findRequiredViewAsType(source, R.id.tv_bind_member, "field 'tvBindMember'", TextView.class);
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
    target.llPackage = Utils.findRequiredViewAsType(source, R.id.ll_package, "field 'llPackage'", LinearLayout.class);
    target.rlRecharge = Utils.findRequiredViewAsType(source, R.id.rl_recharge, "field 'rlRecharge'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_start_date, "field 'rlStartDate' and method 'onClick'");
    target.rlStartDate = Utils.castView(view, R.id.rl_start_date, "field 'rlStartDate'", RelativeLayout.class);
    rlStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast is to the custom SpannableTextView. If the layout declares a plain TextView at this
    // id, castView throws instead of returning a wrongly typed view.
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", SpannableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_date, "field 'rlEndDate' and method 'onClick'");
    target.rlEndDate = Utils.castView(view, R.id.rl_end_date, "field 'rlEndDate'", RelativeLayout.class);
    rlEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", SpannableTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "field 'llPayType' and method 'onClick'");
    target.llPayType = Utils.castView(view, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    llPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Binds the custom PayTypesLayout widget. As with the other casts, a type mismatch in the
    // layout fails at bind time.
    target.payTypesLayout = Utils.findRequiredViewAsType(source, R.id.payTypesLayout, "field 'payTypesLayout'", PayTypesLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_commission, "field 'llCommission' and method 'onClick'");
    target.llCommission = Utils.castView(view, R.id.ll_commission, "field 'llCommission'", LinearLayout.class);
    llCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommissionName = Utils.findRequiredViewAsType(source, R.id.tv_commission_name, "field 'tvCommissionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_verify_remark, "field 'llVerifyRemark' and method 'onClick'");
    target.llVerifyRemark = Utils.castView(view, R.id.ll_verify_remark, "field 'llVerifyRemark'", LinearLayout.class);
    llVerifyRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llVerifyType = Utils.findRequiredViewAsType(source, R.id.ll_verify_type, "field 'llVerifyType'", LinearLayout.class);
    target.tvVerifyType = Utils.findRequiredViewAsType(source, R.id.tv_verify_type, "field 'tvVerifyType'", TextView.class);
    target.etDynamicPassword = Utils.findRequiredViewAsType(source, R.id.et_dynamic_password, "field 'etDynamicPassword'", EditText.class);
    target.llSmsCode = Utils.findRequiredViewAsType(source, R.id.ll_sms_code, "field 'llSmsCode'", LinearLayout.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tvSmsCode' and method 'onClick'");
    target.tvSmsCode = Utils.castView(view, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    tvSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPayCode = Utils.findRequiredViewAsType(source, R.id.et_pay_code, "field 'etPayCode'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemark'", EditText.class);
    target.tvRealAmount = Utils.findRequiredViewAsType(source, R.id.tv_real_amount, "field 'tvRealAmount'", TextView.class);
    // The field name is used as it stands; the description string has to match it for error
    // messages to point at the right field.
    target.tv_xing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tv_xing'", TextView.class);
    // This view and the next two get a listener but no activity field, which is why their
    // descriptions name only the method.
    view = Utils.findRequiredView(source, R.id.item_new_relativeLayout_info, "method 'onClick'");
    itemNewRelativeLayoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_detail, "method 'onClick'");
    llMemberDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local first so the rest of the method can keep using the activity
    // after this.target is set to null.
    Activity_PurchaseCards target = this.target;
    // A repeated unbind() lands here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field bound in the constructor drops the activity's references to these views,
    // so code that runs after unbind() must not use them.
    target.llContent = null;
    target.ivHead = null;
    target.ivInfo = null;
    target.tvName = null;
    target.tvFunction = null;
    target.tvMore = null;
    target.tvDis = null;
    target.cbChoose = null;
    target.ivHeadImg = null;
    target.tvMemberName = null;
    target.tvMemberRemarks = null;
    target.rlCardNumber = null;
    target.tvCardNumber = null;
    target.etNumber = null;
    target.rlBindMember = null;
    target.tvBindMember = null;
    target.rlNumber = null;
    target.llPackage = null;
    target.rlRecharge = null;
    target.rlStartDate = null;
    target.tvStartDate = null;
    target.rlEndDate = null;
    target.tvEndDate = null;
    target.llPayType = null;
    target.payTypesLayout = null;
    target.tvPayType = null;
    target.llCommission = null;
    target.tvCommissionName = null;
    target.llVerifyRemark = null;
    target.llVerifyType = null;
    target.tvVerifyType = null;
    target.etDynamicPassword = null;
    target.llSmsCode = null;
    target.etSmsCode = null;
    target.tvSmsCode = null;
    target.etPayCode = null;
    target.etRemark = null;
    target.tvRealAmount = null;
    target.tv_xing = null;

    // Each listener is removed before its reference is dropped. Otherwise a view that is still
    // attached would keep forwarding clicks to the activity through the captured target.
    itemNewHeadView.setOnClickListener(null);
    itemNewHeadView = null;
    rlCardNumberView.setOnClickListener(null);
    rlCardNumberView = null;
    rlBindMemberView.setOnClickListener(null);
    rlBindMemberView = null;
    rlStartDateView.setOnClickListener(null);
    rlStartDateView = null;
    rlEndDateView.setOnClickListener(null);
    rlEndDateView = null;
    llPayTypeView.setOnClickListener(null);
    llPayTypeView = null;
    llCommissionView.setOnClickListener(null);
    llCommissionView = null;
    llVerifyRemarkView.setOnClickListener(null);
    llVerifyRemarkView = null;
    tvSmsCodeView.setOnClickListener(null);
    tvSmsCodeView = null;
    itemNewRelativeLayoutInfoView.setOnClickListener(null);
    itemNewRelativeLayoutInfoView = null;
    llMemberDetailView.setOnClickListener(null);
    llMemberDetailView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
