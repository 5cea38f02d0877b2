/*
 * Connects Activity_GiveCoupon's @BindView fields and @OnClick method to the views in its layout.
 * The constructor looks up each id in the source view, assigns the matching field, and attaches a
 * debouncing click listener that forwards to target.onClick for each of the five clickable rows.
 * It keeps those five views so that unbind can detach their listeners and null every field. The
 * constructor must run before the activity reads any bound field, and unbind may run only once.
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

import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;

public class Activity_GiveCoupon_ViewBinding implements Unbinder {
  private Activity_GiveCoupon target;

  /**
   * References kept only so unbind can remove the click listeners it attached.
   */
  private View llContentView;
  private View rlBindMemberView;
  private View rlMemberView;
  private View rlDetailView;
  private View rlCouponNumberView;

  @UiThread
  public Activity_GiveCoupon_ViewBinding(Activity_GiveCoupon target) {
    // Uses the window's decor view as the search root, so any id in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_GiveCoupon_ViewBinding(final Activity_GiveCoupon target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without the view stops binding immediately instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.linearlayout_content, "field 'llContent' and method 'onClick'");
    target.llContent = Utils.castView(view, R.id.linearlayout_content, "field 'llContent'", LinearLayout.class);
    llContentView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
    // double tap reaches onClick once instead of opening two child screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers need only a typed lookup; findRequiredViewAsType combines the
    // lookup and the cast.
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.item_iv_info, "field 'ivInfo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'tvName'", TextView.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.item_function, "field 'tvFunction'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.item_member, "field 'tvMember'", TextView.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.item_iv_main, "field 'ivMain'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.item_card_number, "field 'tvNumber'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.item_iv_choose, "field 'cbChoose'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_member_item, "field 'rlBindMember' and method 'onClick'");
    target.rlBindMember = Utils.castView(view, R.id.rl_bind_member_item, "field 'rlBindMember'", RelativeLayout.class);
    rlBindMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.isBindMember = Utils.findRequiredViewAsType(source, R.id.tv_is_bind_member, "field 'isBindMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_member_item, "field 'rlMember' and method 'onClick'");
    target.rlMember = Utils.castView(view, R.id.rl_member_item, "field 'rlMember'", RelativeLayout.class);
    rlMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rl_number_item, "field 'rlNumber'", RelativeLayout.class);
    target.rvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'rvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_detail_item, "field 'rlDetail' and method 'onClick'");
    target.rlDetail = Utils.castView(view, R.id.rl_detail_item, "field 'rlDetail'", RelativeLayout.class);
    rlDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMemberHead = Utils.findRequiredViewAsType(source, R.id.iv_member_headimg, "field 'ivMemberHead'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberRemark = Utils.findRequiredViewAsType(source, R.id.tv_member_remark, "field 'tvMemberRemark'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon_number_item, "field 'rlCouponNumber' and method 'onClick'");
    target.rlCouponNumber = Utils.castView(view, R.id.rl_coupon_number_item, "field 'rlCouponNumber'", RelativeLayout.class);
    rlCouponNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'tvCouponNumber'", TextView.class);
    target.tvMustFill = Utils.findRequiredViewAsType(source, R.id.tv_must_fill, "field 'tvMustFill'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_GiveCoupon target = this.target;
    // Clearing the target first makes a second unbind call throw instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.ivInfo = null;
    target.tvName = null;
    target.tvFunction = null;
    target.tvMember = null;
    target.ivMain = null;
    target.tvNumber = null;
    target.llCheck = null;
    target.cbChoose = null;
    target.rlBindMember = null;
    target.isBindMember = null;
    target.rlMember = null;
    target.rlNumber = null;
    target.rvNumber = null;
    target.rlDetail = null;
    target.ivMemberHead = null;
    target.tvMemberName = null;
    target.tvMemberRemark = null;
    target.etNumber = null;
    target.rlCouponNumber = null;
    target.tvCouponNumber = null;
    target.tvMustFill = null;

    // Removing the listeners stops the retained row views from still holding references to the
    // activity.
    llContentView.setOnClickListener(null);
    llContentView = null;
    rlBindMemberView.setOnClickListener(null);
    rlBindMemberView = null;
    rlMemberView.setOnClickListener(null);
    rlMemberView = null;
    rlDetailView.setOnClickListener(null);
    rlDetailView = null;
    rlCouponNumberView.setOnClickListener(null);
    rlCouponNumberView = null;
  }
}
