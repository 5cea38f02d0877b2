/*
 * Builds the message list from the local xUtils database: a made-up first row for system notices,
 * then this shop's stored Conversation rows, highest receivedTime first. Each load clears mData,
 * refills it and notifies the adapter. Unread counts are recounted from Message_Data on every load
 * rather than read from the stored rows. loadConversations relies on db, shop_c and emp_c being
 * set in init, and it runs from onResume and from the update receiver, both on the main thread.
 * The system row is recognised by its targetId "sys", both when it is drawn and when it is tapped.
 */
package com.galrolin.merchantForAndroid.wechat.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolder;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.adapter.OnItemClickListener;
import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.wechat.model.Conversation;
import com.galrolin.merchantForAndroid.wechat.model.Message_Data;
import com.galrolin.merchantForAndroid.wechat.model.Sys_Message;
import com.galrolin.merchantForAndroid.wechat.ui.base.BaseActivity;
import com.galrolin.merchantForAndroid.wechat.ui.base.BasePresenter;
import com.galrolin.merchantForAndroid.wechat.ui.view.GlideRoundTransform;
import com.galrolin.merchantForAndroid.wechat.ui.view.IRecentMessageFgView;
import com.galrolin.merchantForAndroid.wechat.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list: the system messages first, then this shop's chats, newest first, each with its
 * last message, time and unread count. Tapping opens SysMessageActivity or the chat. The list is
 * read again on every "update_conversations" broadcast and when the screen comes back.
 */
public class RecentMessageActivity extends BaseActivity<IRecentMessageFgView, BasePresenter<IRecentMessageFgView>>
        implements IRecentMessageFgView {

    /**
     * Target id of the made-up system row; a stored Conversation with this same targetId would
     * also be drawn and opened as the system row.
     */
    private static final String SYS_TARGET = "sys";

    public LQRRecyclerView mRvRecentMessage;

    /**
     * Shared with the adapter and refilled in place, so the adapter's positions always index this
     * same list.
     */
    private final List<Conversation> mData = new ArrayList<Conversation>();
    private LQRAdapterForRecyclerView<Conversation> mAdapter;
    private DbUtils db;
    private GlobalInfo globalInfo;
    /**
     * Built once in init as "shops:" plus the shop id and "employees:" plus the employee id, then
     * matched against the channel column of Sys_Message and Message_Data.
     */
    private String shop_c, emp_c;

    /**
     * Kept in a field so the very instance registered in initData can be unregistered in
     * onDestroy.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadConversations();
        }
    };

    @Override
    public void init() {
        globalInfo = (GlobalInfo) getApplication();
        // Rows are read from this database file by name, so writers must use the same name for
        // this screen to see their rows.
        db = DbUtils.create(this, "GalroLinMerchant.db");
        shop_c = "shops:" + globalInfo.getShop().getShopid();
        emp_c = "employees:" + globalInfo.getEmployeeid();
    }

    @Override
    protected BasePresenter<IRecentMessageFgView> createPresenter() {
        // No presenter: this screen reads the database itself.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_recent_message;
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.message));
        mAdapter = new LQRAdapterForRecyclerView<Conversation>(this, mData, R.layout.item_recent_message) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, Conversation item, int position) {
                // The system row shows a built-in icon instead of loading an avatar.
                boolean sys = SYS_TARGET.equals(item.getTargetId());
                ImageView header = helper.getView(R.id.ivHeader);
                if (sys) {
                    header.setImageResource(android.R.drawable.ic_dialog_info);
                } else {
                    // If the avatar fails to load, the default head image is shown; corners are
                    // rounded by GlideRoundTransform with 4.
                    Glide.with(RecentMessageActivity.this)
                            .load(CommonMethod.downloadImg(item.getSenderUserHeadimg(), 200))
                            .error(R.drawable.shouyin_touxiangmr)
                            .transform(new GlideRoundTransform(RecentMessageActivity.this, 4))
                            .into(header);
                }
                helper.setText(R.id.tvDisplayName, item.getSenderUserName());
                helper.setText(R.id.tvContent, item.getLastMessageContent() == null ? "" : item.getLastMessageContent());
                // Divides the stored timestamp by 1,000,000 before formatting, so 5,000,000,000
                // becomes 5,000; a system row with no notices keeps 0 and shows no time.
                helper.setText(R.id.tvTime, item.getReceivedTime() > 0 ? TimeUtils.getMsgFormatTime(item.getReceivedTime() / 1000000) : "");
                int unread = item.getUnreadMessageCount();
                // The badge is hidden at 0 and capped in text: 42 shows "42", 150 shows "99+".
                helper.setViewVisibility(R.id.tvCount, unread > 0 ? View.VISIBLE : View.GONE);
                helper.setText(R.id.tvCount, unread > 99 ? "99+" : String.valueOf(unread));
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                // Positions match mData because the adapter was built on this same list.
                Conversation conversation = mData.get(position);
                Intent intent = new Intent();
                // The system row opens SysMessageActivity with no extras; a chat row passes its
                // targetId as sessionId and the whole Conversation, which can be put in the intent
                // because it is Serializable.
                if (SYS_TARGET.equals(conversation.getTargetId())) {
                    intent.setClass(RecentMessageActivity.this, SysMessageActivity.class);
                } else {
                    intent.setClass(RecentMessageActivity.this, SessionActivity.class);
                    intent.putExtra("sessionId", conversation.getTargetId());
                    intent.putExtra("conversation", conversation);
                }
                startActivity(intent);
            }
        });
        mRvRecentMessage.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The receiver stays registered until onDestroy, so an update broadcast that arrives while
        // another screen covers this one still reloads the list.
        IntentFilter filter = new IntentFilter("update_conversations");
        // From API 33 the not-exported flag lets only this app's broadcasts in, which is what
        // BroadcastManager.sendBroadcast produces by pinning its intents to this app's package.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateReceiver, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up messages and read flags saved while another screen
        // was on top.
        loadConversations();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData; it comes before super.onDestroy so nothing is
        // delivered to a destroyed screen.
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    private void loadConversations() {
        // The clear happens before the try, so after a DbException the list holds only the rows
        // added before the failure, and the adapter is still notified.
        mData.clear();
        try {
            // Creating the tables first lets the queries below return nothing on a fresh database
            // instead of failing on a missing table.
            db.createTableIfNotExist(Conversation.class);
            db.createTableIfNotExist(Sys_Message.class);
            db.createTableIfNotExist(Message_Data.class);
            // Added before the chats, so whenever the load gets this far the system row sits at
            // position 0.
            mData.add(systemEntry());
            // In xUtils, orderBy with true sorts descending, so the conversation with the highest
            // receivedTime comes right after the system row.
            List<Conversation> chats = db.findAll(Selector.from(Conversation.class)
                    .where("shopId", "=", globalInfo.getShop().getShopid()).orderBy("receivedTime", true));
            if (chats != null) {
                for (Conversation conversation : chats) {
                    // One query per conversation: it counts unread chat rows whose from_name
                    // equals this partner's senderUserId, and a null result counts as 0.
                    List<Message_Data> unread = db.findAll(Selector.from(Message_Data.class).where("read", "=", false)
                            .and("type", "=", "chat").and("from_name", "=", conversation.getSenderUserId()));
                    conversation.setUnreadMessageCount(unread == null ? 0 : unread.size());
                    mData.add(conversation);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Called after success and after failure alike, so the screen always shows mData as it
        // stands.
        mAdapter.notifyDataSetChangedWrapper();
    }

    /** The row for the system messages: the newest one and the unread count. */
    private Conversation systemEntry() throws DbException {
        Conversation sys = new Conversation();
        sys.setTargetId(SYS_TARGET);
        sys.setSenderUserName(getString(R.string.sys_message));
        // The three channels are joined with OR and sorted by timestamp descending, so findFirst
        // returns the newest notice, or null when there is none.
        Sys_Message last = db.findFirst(Selector.from(Sys_Message.class).where("channel", "=", "sys")
                .or("channel", "=", shop_c).or("channel", "=", emp_c).orderBy("timestamp", true));
        if (last != null) {
            String type = last.getType();
            // These three types carry their own title; every other type is shown as the text
            // mapped to it in DataConst.map_msg_type.
            boolean ownTitle = "notify".equals(type) || "shoppro_notify".equals(type) || "shoppro_expire".equals(type);
            sys.setLastMessageContent(ownTitle ? last.getTitle() : DataConst.map_msg_type.get(type));
            sys.setReceivedTime(last.getTimestamp());
        }
        // xUtils puts the inner builder in brackets and SQL binds AND before OR, so this matches
        // read = false AND ((channel = shop_c AND type != 'chat') OR channel = emp_c). An unread
        // shop chat row is therefore not counted, an unread employee row of any type is counted,
        // and "sys" rows are never counted.
        List<Message_Data> unread = db.findAll(Selector.from(Message_Data.class).where("read", "=", false)
                .and(WhereBuilder.b("channel", "=", shop_c).and("type", "!=", "chat").or("channel", "=", emp_c)));
        // A null result from findAll counts as 0 unread.
        sys.setUnreadMessageCount(unread == null ? 0 : unread.size());
        return sys;
    }

    @Override
    public LQRRecyclerView getRvRecentMessage() {
        // Hands the list view to callers through the view interface.
        return mRvRecentMessage;
    }
}
