/*
 * Looks up the message list and its refresh layout in a root view and assigns them to the
 * activity's fields; unbind nulls them again. The one-argument constructor uses the activity's
 * decor view as the root, so it works only after the content view is set. Each lookup throws when
 * the id is missing or the view has another type.
 */
package com.galrolin.merchantForAndroid.wechat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.R;

/**
 * Binds SysMessageActivity's @BindView fields (the message list and its refresh layout), as
 * ButterKnife's generated binding does for the other screens.
 */
public class SysMessageActivity_ViewBinding implements Unbinder {
  private SysMessageActivity target;

  @UiThread
  public SysMessageActivity_ViewBinding(SysMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysMessageActivity_ViewBinding(SysMessageActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LQRRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMessageActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.mRefreshLayout = null;
  }
}
