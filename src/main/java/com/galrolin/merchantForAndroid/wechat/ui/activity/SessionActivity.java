/*
 * Runs one customer chat on top of a presenter that owns the message list, the input draft and the
 * sending. BaseActivity.onCreate calls init before createPresenter, so the session id, the
 * conversation and the database must be set there; the presenter gets that same DbUtils instance,
 * and so do the broadcast receiver and markRead. Messages reach the screen in three ways:
 * loadMessage at start, loadMore on pull-down, and receiveNewMessage when a new message is
 * broadcast. Pictures take one of two paths: album, then a confirm screen, then sendImgMsg; or
 * camera, which returns a path straight to sendImgMsg. The receiver registered in initData is
 * removed in onDestroy under the same key.
 */
package com.galrolin.merchantForAndroid.wechat.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.customerControls.carema.Activity_Camera;
import com.galrolin.merchantForAndroid.wechat.manager.BroadcastManager;
import com.galrolin.merchantForAndroid.wechat.model.Chat_Message;
import com.galrolin.merchantForAndroid.wechat.model.Conversation;
import com.galrolin.merchantForAndroid.wechat.model.Message_Data;
import com.galrolin.merchantForAndroid.wechat.ui.base.BaseActivity;
import com.galrolin.merchantForAndroid.wechat.ui.emoji.utils.EmojiLayout;
import com.galrolin.merchantForAndroid.wechat.ui.presenter.SessionAtPresenter;
import com.galrolin.merchantForAndroid.wechat.ui.view.ISessionAtView;

import java.util.List;

/**
 * Chat with one customer. Extras: "sessionId" (the conversation key) and "conversation". Shows
 * the stored messages (pull down for older ones), sends text, emoji and pictures (album or camera)
 * and shows messages arriving on "update_current_session" (extra "uid" of the stored Chat_Message).
 * Opening the chat marks the customer's unread messages read.
 */
public class SessionActivity extends BaseActivity<ISessionAtView, SessionAtPresenter>
        implements ISessionAtView, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Each code names the screen a result comes back from. An album pick starts a second request,
     * REQUEST_CONFIRM_IMAGE, so a picture from the album passes through two results before it is
     * sent.
     */
    private static final int REQUEST_ALBUM = 1, REQUEST_CONFIRM_IMAGE = 2, REQUEST_CAMERA = 3;

    /**
     * These views are only usable from initView on: init and createPresenter run before the
     * content view is set.
     */
    public LinearLayout mLlRoot;
    public LinearLayout mLlContent;
    public BGARefreshLayout mRefreshLayout;
    public LQRRecyclerView mRvMsg;
    public EditText mEtContent;
    public ImageView mIvEmo;
    public ImageView mIvMore;
    public Button mBtnSend;
    public FrameLayout mFlEmotionView;
    public EmojiLayout mElEmotion;
    public LinearLayout mLlMore;
    public RelativeLayout mRlAlbum;
    public RelativeLayout mRlTakePhoto;

    /**
     * The conversation is read in initView, the receiver and markRead with no null check, so the
     * "conversation" extra is required.
     */
    private String mSessionId;
    private Conversation mConversation;
    private DbUtils db;
    private GlobalInfo globalInfo;

    @Override
    public void init() {
        // Needs the application to be a GlobalInfo; its sub_shop is the channel markRead reports
        // reads to.
        globalInfo = (GlobalInfo) getApplication();
        mSessionId = getIntent().getStringExtra("sessionId");
        mConversation = (Conversation) getIntent().getSerializableExtra("conversation");
        db = DbUtils.create(this, "GalroLinMerchant.db");
    }

    @Override
    protected SessionAtPresenter createPresenter() {
        // Runs right after init inside BaseActivity.onCreate, so all three arguments are already
        // set.
        return new SessionAtPresenter(this, mSessionId, mConversation, db);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_session;
    }

    @Override
    public void initView() {
        setToolbarTitle(mConversation.getSenderUserName());
        mRefreshLayout.setDelegate(this);
        // All three labels are empty, so a pull-down shows only the indicator and no text.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        refreshViewHolder.setRefreshingText("");
        refreshViewHolder.setPullDownRefreshText("");
        refreshViewHolder.setReleaseRefreshText("");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mElEmotion.attachEditText(mEtContent);
        // The panel area and the send button start hidden; the text watcher and togglePanel show
        // them later.
        mFlEmotionView.setVisibility(View.GONE);
        mBtnSend.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Stored messages are loaded before the unread rows are marked, and before the receiver
        // exists, so a message broadcast during this call is not delivered.
        mPresenter.loadMessage();
        markRead();
        BroadcastManager.getInstance(this).register(DataConst.UPDATE_CURRENT_SESSION, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String uid = intent.getStringExtra("uid");
                try {
                    // An empty uid skips the query. A uid with no stored row also gives null, and
                    // the broadcast is dropped.
                    Chat_Message message = TextUtils.isEmpty(uid) ? null : db.findById(Chat_Message.class, uid);
                    String user = mConversation.getSenderUserId();
                    // Only messages that this customer sent or received reach the presenter. For
                    // example, a message whose from_name and to_name are both other users' ids is
                    // ignored while this chat is open.
                    if (message != null && (user.equals(message.getFrom_name()) || user.equals(message.getTo_name()))) {
                        mPresenter.receiveNewMessage(message);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Marks this customer's unread chat messages read, here and on the shop channel. */
    private void markRead() {
        try {
            // Selects the unread rows of type "chat" whose sender is this customer's user id.
            List<Message_Data> unread = db.findAll(Selector.from(Message_Data.class).where("read", "=", false)
                    .and("type", "=", "chat").and("from_name", "=", mConversation.getSenderUserId()));
            // With nothing unread, no update_conversations broadcast is sent.
            if (unread == null || unread.isEmpty()) {
                return;
            }
            for (Message_Data data : unread) {
                try {
                    // The shop channel is told first. If it throws, continue skips the local
                    // update, so the row stays unread and is tried again the next time the chat
                    // opens.
                    globalInfo.sub_shop.readMessage(data.getUid());
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                data.setRead(true);
                // Writes back only the "read" column of the row.
                db.update(data, "read");
            }
            // Sent once after the loop whenever at least one unread row was found, even if every
            // report to the shop failed.
            Intent intent = new Intent("update_conversations");
            intent.putExtra("type", "chat");
            BroadcastManager.getInstance(this).sendBroadcast(intent);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace counts as empty, so "   " keeps the send button hidden and the more
                // icon shown. The two always swap together.
                boolean hasText = s.toString().trim().length() > 0;
                mBtnSend.setVisibility(hasText ? View.VISIBLE : View.GONE);
                mIvMore.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        });
        mEtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input closes the whole panel area, whichever panel was open.
                mFlEmotionView.setVisibility(View.GONE);
            }
        });
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.sendTextMsg();
            }
        });
        mIvEmo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emoji icon opens the emoji panel and hides the more panel. A second tap
                // while it is open closes the area.
                togglePanel(mElEmotion, mLlMore);
            }
        });
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mLlMore, mElEmotion);
            }
        });
        mRlAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked Uri may be a file or a content Uri; pathOf turns either one into a
                // path.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        mRlTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SessionActivity.this, Activity_Camera.class);
                // The camera screen must return the picture path under "img_path", the same key
                // the confirm screen uses.
                intent.putExtra("isChat", true);
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        });
    }

    /** Shows panel in the area under the input (hiding other), or closes the area if panel is shown. */
    private void togglePanel(View panel, View other) {
        // The area closes only when it is open and already showing this panel. For example, with
        // emoji open, tapping more shows more and hides emoji. Closing leaves the panels' own
        // visibility unchanged.
        if (mFlEmotionView.getVisibility() == View.VISIBLE && panel.getVisibility() == View.VISIBLE) {
            mFlEmotionView.setVisibility(View.GONE);
        } else {
            mFlEmotionView.setVisibility(View.VISIBLE);
            panel.setVisibility(View.VISIBLE);
            other.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored for all three request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ALBUM) {
            // An album pick is not sent directly: the confirm screen must return the path under
            // REQUEST_CONFIRM_IMAGE first.
            String path = pathOf(data.getData());
            if (!TextUtils.isEmpty(path)) {
                Intent intent = new Intent(this, Activity_ChooseImg.class);
                intent.putExtra("img_path", path);
                startActivityForResult(intent, REQUEST_CONFIRM_IMAGE);
            }
        } else if (requestCode == REQUEST_CONFIRM_IMAGE || requestCode == REQUEST_CAMERA) {
            String path = data.getStringExtra("img_path");
            if (!TextUtils.isEmpty(path)) {
                // The panel area is closed before the picture is handed to the presenter.
                mFlEmotionView.setVisibility(View.GONE);
                mPresenter.sendImgMsg(path);
            }
        }
    }

    /** The file behind a picked picture. */
    private String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // For a content Uri the path comes from the DATA column of the first row. A null cursor or
        // an empty result gives null, and onActivityResult then skips the picture.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The cursor is closed even when reading the column throws.
            cursor.close();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including when the album, camera or confirm screen covers this
        // chat.
        mPresenter.saveDraft();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, where BaseActivity detaches the presenter, so a
        // late broadcast cannot reach a detached presenter.
        BroadcastManager.getInstance(this).unregister(DataConst.UPDATE_CURRENT_SESSION);
        super.onDestroy();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down asks the presenter for older messages; the presenter gets the layout through
        // getRefreshLayout.
        mPresenter.loadMore();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false, so loading more at the bottom never starts; paging is pull-down only.
        return false;
    }

    @Override
    public LQRRecyclerView getRvMsg() {
        // These getters are how the presenter reaches the message list, the input and the refresh
        // layout through ISessionAtView.
        return mRvMsg;
    }

    @Override
    public EditText getEtContent() {
        return mEtContent;
    }

    @Override
    public BGARefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }
}
