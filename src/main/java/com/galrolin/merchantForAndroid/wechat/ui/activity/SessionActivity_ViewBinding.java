/*
 * Binds the chat screen's views to SessionActivity's fields on top of the base activity bindings,
 * and releases them on unbind. The superclass binds first, then each field is looked up by id:
 * root and content layouts, the refresh layout, message list, text input, emoji and more buttons,
 * send button, emoji panel and the more panel with its album and photo entries. Every lookup is
 * required and typed, so a missing id or a view of another class fails when binding rather than
 * later.
 */
package com.galrolin.merchantForAndroid.wechat.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.wechat.ui.base.BaseActivity_ViewBinding;
import com.galrolin.merchantForAndroid.wechat.ui.emoji.utils.EmojiLayout;

public class SessionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SessionActivity target;

  @UiThread
  public SessionActivity_ViewBinding(SessionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SessionActivity_ViewBinding(SessionActivity target, View source) {
    // The base bindings must exist before the subclass fields are filled, since the base class
    // shares the same target activity.
    super(target, source);

    this.target = target;

    // Each lookup both finds the view and casts it; the quoted field name only appears in the
    // error raised when the id is absent.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'mLlRoot'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.rvMsg, "field 'mRvMsg'", LQRRecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
    target.mIvEmo = Utils.findRequiredViewAsType(source, R.id.ivEmo, "field 'mIvEmo'", ImageView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'mIvMore'", ImageView.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'mBtnSend'", Button.class);
    target.mFlEmotionView = Utils.findRequiredViewAsType(source, R.id.flEmotionView, "field 'mFlEmotionView'", FrameLayout.class);
    // The emoji layout sits inside the emotion frame bound on the line above; both are bound
    // separately because the activity uses each.
    target.mElEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'mElEmotion'", EmojiLayout.class);
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'mLlMore'", LinearLayout.class);
    target.mRlAlbum = Utils.findRequiredViewAsType(source, R.id.rlAlbum, "field 'mRlAlbum'", RelativeLayout.class);
    target.mRlTakePhoto = Utils.findRequiredViewAsType(source, R.id.rlTakePhoto, "field 'mRlTakePhoto'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SessionActivity target = this.target;
    // Clearing target first makes any later unbind throw, guarding against releasing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mLlContent = null;
    target.mRefreshLayout = null;
    target.mRvMsg = null;
    target.mEtContent = null;
    target.mIvEmo = null;
    target.mIvMore = null;
    target.mBtnSend = null;
    target.mFlEmotionView = null;
    target.mElEmotion = null;
    target.mLlMore = null;
    target.mRlAlbum = null;
    target.mRlTakePhoto = null;

    // Base bindings are released last, after every subclass field is nulled.
    super.unbind();
  }
}
