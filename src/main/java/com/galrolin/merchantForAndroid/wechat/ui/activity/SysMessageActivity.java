/*
 * Shows system messages in a recycler list, with older pages loaded by pull-down and new ones
 * appended as they arrive. At creation it opens the local xUtils database, builds the presenter,
 * fills messageList with a first page, then builds the adapter over that list and marks messages
 * read. A broadcast on "update_current_session_sys" marks the given uid read and then either
 * replaces an existing printer-status item in place or appends the record fetched by uid. The
 * presenter also talks back through this activity as its view, for alert dialogs and ending the
 * refresh.
 */
package com.galrolin.merchantForAndroid.wechat.ui.activity;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.Activity_Base;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.wechat.manager.BroadcastManager;
import com.galrolin.merchantForAndroid.wechat.model.Sys_Message;
import com.galrolin.merchantForAndroid.wechat.ui.presenter.SysMessagePresenter;
import com.galrolin.merchantForAndroid.wechat.ui.view.SysMessageVew;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SysMessageActivity extends Activity_Base implements BGARefreshLayout.BGARefreshLayoutDelegate, SysMessageVew {

    @BindView(R.id.listview)
    LQRRecyclerView listview;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    /**
     * Shared with the adapter, which is built over this same list; changes here must be followed
     * by an adapter notify call.
     */
    private List<Sys_Message> messageList = new ArrayList<>();
    private LQRAdapterForRecyclerView<Sys_Message> adapterForRecyclerView;

    private SysMessagePresenter presenter;
    private DbUtils db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysmessage);
        ButterKnife.bind(this);
        // Opened by name; freshData reads individual messages from it by uid.
        db = DbUtils.create(context, "GalroLinMerchant" + ".db");
        presenter = new SysMessagePresenter(SysMessageActivity.this, globalInfo, SysMessageActivity.this);
        initRefreshLayout();
        setActionBar();
        registerBR();
        // Data is loaded before the adapter is created, so the first page is already in the list
        // when the adapter is attached.
        getData();
        initAdapter();
        presenter.setRead();
    }

    private void initAdapter() {
        adapterForRecyclerView = presenter.initControl(messageList);
        listview.setAdapter(adapterForRecyclerView);
        scrollMyListViewToBottom();
    }
    /**
     * Offset passed as the first argument to getLimitInfo; it grows by one for each live message
     * appended and by 20 per pull-down, matching limit's starting value.
     */
    private int skip = 0;
    private int limit = 20;

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        refreshViewHolder.setRefreshingText("");
        refreshViewHolder.setPullDownRefreshText("");
        refreshViewHolder.setReleaseRefreshText("");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }
    private void getData() {
        // Inserting at index 0 keeps older pages above the messages already shown.
        messageList.addAll(0, presenter.getLimitInfo(skip, limit));
    }


    private void registerBR() {
        BroadcastManager.getInstance(this).register("update_current_session_sys", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String type = intent.getStringExtra("type");
                String uid = intent.getStringExtra("uid");
                boolean isOld = intent.getBooleanExtra("isOld",false);
                // The message is marked read before the list is refreshed, as it is already on
                // screen.
                presenter.setMsgRead(uid);
                freshData(type, uid, isOld);
            }
        });
    }

    private void freshData(String type, String uid, boolean isOld) {
        try {
            // A status update for an existing printer message replaces that item; anything else is appended
            if ("printerstatus".equals(type) && isOld) {
                int up_position = -1;
                if (!CheckEmptyUtils.isEmpty(uid)) {
                    if (messageList != null && messageList.size() > 0) {
                        // The loop does not break, so if several items share the uid the last one
                        // is replaced.
                        for (int i = 0; i < messageList.size(); i++) {
                            Sys_Message message = messageList.get(i);
                            if (uid.equals(message.getUid())) {
                                up_position = i;
                            }
                        }
                        // The fresh copy is read from the database, so the item shows its latest
                        // stored status.
                        Sys_Message up_message = db.findFirst(Selector.from(Sys_Message.class).where("uid", "=", uid));
                        if (up_message != null && up_position >= 0) {
                            adapterForRecyclerView.setItem(up_position, up_message);
                        }
                    }
                }
            } else {
                // Counts the appended message so the next page request skips past it; the
                // increment happens even when no record is found.
                skip ++;
                Sys_Message sysMessage = db.findById(Sys_Message.class, uid);
                if (sysMessage != null){
                    messageList.add(sysMessage);
                    adapterForRecyclerView.notifyDataSetChangedWrapper();
                }
                scrollMyListViewToBottom();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    private void scrollMyListViewToBottom() {
        // Posting defers the scroll until the list has laid out the new items.
        listview.post(new Runnable() {
            @Override
            public void run() {
                listview.scrollToPosition(adapterForRecyclerView.getItemCount() - 1);
            }
        });

    }

    private void setActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView mTitle = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        mTitle.setText(R.string.sys_message);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    public void showAlertDialog_SingleModel(final String message) {
        // The Observable never emits; subscribing on the main thread runs the dialog code there
        // whatever thread the presenter calls from.
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {
                CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
                builder.setMessage(message)
                        .setSingleMode(getResources().getString(R.string.ok))
                        .create().show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public void endRefreshing() {
        mRefreshLayout.endRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(this).unregister("update_current_session_sys");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Moves the offset back one full page before requesting it; for example skip 0 becomes 20
        // and rows from offset 20 are fetched.
        skip = skip + 20;
        List<Sys_Message> list = presenter.getLimitInfo(skip, limit);
        messageList.addAll(0, list);
        // Only the inserted range is notified, so the rows already on screen keep their positions
        // relative to each other.
        adapterForRecyclerView.notifyItemRangeInsertedWrapper(0, list.size());
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines the load-more gesture, leaving pull-down as the only paging.
        return false;
    }



}
