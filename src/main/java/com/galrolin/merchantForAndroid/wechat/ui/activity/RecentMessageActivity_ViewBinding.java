/*
 * Binds RecentMessageActivity's recycler view on top of the base activity bindings made by the
 * superclass constructor, and clears it again on unbind.
 */
package com.galrolin.merchantForAndroid.wechat.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.wechat.ui.base.BaseActivity_ViewBinding;

public class RecentMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecentMessageActivity target;

  @UiThread
  public RecentMessageActivity_ViewBinding(RecentMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentMessageActivity_ViewBinding(RecentMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvRecentMessage = Utils.findRequiredViewAsType(source, R.id.rvRecentMessage, "field 'mRvRecentMessage'", LQRRecyclerView.class);
  }

  @Override
  public void unbind() {
    RecentMessageActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecentMessage = null;

    // The subclass field is released first, then the base bindings, reversing the constructor's
    // order.
    super.unbind();
  }
}
