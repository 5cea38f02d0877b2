/*
 * Presenter for a single chat session screen. It pages stored messages for one shop channel and
 * one counterpart from the local database into a list shared with the adapter, and sends text
 * through a publish on the shop subscription. Each send is recorded in the database and the
 * conversation. Images are first uploaded on a worker thread; the upload result comes back to the
 * handler and is re-sent as an "img" message whose content is a JSON string. Incoming messages are
 * appended, marked read locally and remotely, and announced by broadcast.
 */
package com.galrolin.merchantForAndroid.wechat.ui.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.BaseBackJson;
import com.galrolin.merchantForAndroid.web.ImageUploadUtil;
import com.galrolin.merchantForAndroid.web.WebUtils;
import com.galrolin.merchantForAndroid.wechat.adapter.SessionAdapter;
import com.galrolin.merchantForAndroid.wechat.db.DBManager;
import com.galrolin.merchantForAndroid.wechat.manager.BroadcastManager;
import com.galrolin.merchantForAndroid.wechat.model.Chat_Message;
import com.galrolin.merchantForAndroid.wechat.model.Conversation;
import com.galrolin.merchantForAndroid.wechat.model.Message_Data;
import com.galrolin.merchantForAndroid.wechat.ui.base.BaseActivity;
import com.galrolin.merchantForAndroid.wechat.ui.base.BasePresenter;
import com.galrolin.merchantForAndroid.wechat.ui.view.ISessionAtView;
import com.galrolin.merchantForAndroid.wechat.widget.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionAtPresenter extends BasePresenter<ISessionAtView> {
    private String mPushCotent = "";
    private String mPushData = "";
    /**
     * Page size for history queries; loadMore advances the offset by the same 20.
     */
    private int mMessageCount = 20;
    /**
     * Row offset into the newest-first history query. Each page and each received message moves it
     * forward so older pages don't repeat rows already shown.
     */
    private int skip = 0;
    private String mSessionId;
    private Conversation conversation;
    private SessionAdapter mAdapter;
    private List<Chat_Message> mData = new ArrayList<Chat_Message>();
    private DbUtils db;
    private GlobalInfo globalInfo;
    private Thread thread;
    private CustomDialog mSessionMenuDialog;
    /**
     * Counterpart's user id taken from the conversation; the history query matches it against both
     * from_name and to_name.
     */
    private String user_c;
    /**
     * Cached image file that is deleted when the presenter is built and again whenever an upload
     * result arrives.
     */
    private  File tempFile_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH",
            "cardnegipsd.jpg");
    /**
     * Created without a Looper, so it runs on the thread that constructs the presenter. what 0
     * means upload failure; what 1 carries the upload response string in obj and the image size in
     * the data bundle.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showDi();
            } else if (msg.what == 1) {
                // 图片上传结果
                if (tempFile_negi.exists())
                    tempFile_negi.delete();
                String result = (String) msg.obj;
                BaseBackJson backInfo = webUtils
                        .resolveBaseBackString(result);
                Log.e("====result=====", result);
                // Code 0 means the server stored the image; its returned path plus the bundle's
                // width and height (0 if absent) become an image message.
                if (backInfo.getCode() == 0) {
                    Bundle bundle = msg.getData();
                    int width = bundle.getInt("width", 0);
                    int height = bundle.getInt("height", 0);
                    setImageData(backInfo.getData(), width, height);
                } else {
                    showDi();
                }

            }

        }
    };
    private WebUtils webUtils = new WebUtils();
    public SessionAtPresenter(BaseActivity context, String sessionId, Conversation conversation, DbUtils db) {
        super(context);
        this.mSessionId = sessionId;
        this.conversation = conversation;
        this.db = db;
        // The application object supplies the shop, the employee and the subscription used for
        // publishing and read receipts.
        globalInfo = (GlobalInfo) mContext.getApplicationContext();
        user_c = conversation.getSenderUserId();

        if (tempFile_negi.exists())
            tempFile_negi.delete();
    }

    /**
     * Entry point for the first load. It resets the offset and prepends the newest page to mData.
     */
    public void loadMessage(){
        loadData();
        setAdapter();
    }

    private void loadData() {
        skip = 0;
        mData.addAll(0,getLocalHistoryMessage());
        setAdapter();
    }

    /**
     * Example: after the first page, skip goes 0 to 20 and the next 20 older rows are queried.
     * They are inserted at index 0 and only that range is announced, so the existing items stay in
     * place.
     */
    public void loadMore() {
        skip += 20;
        List<Chat_Message> list = getLocalHistoryMessage();
        mData.addAll(0, list);
        mAdapter.notifyItemRangeInsertedWrapper(0, list.size());
    }

    /**
     * Adds the message to the list only when the adapter exists. The read marking and the
     * conversation-list broadcast run regardless.
     */
    public void receiveNewMessage(Chat_Message message) {
        skip++;
        if (mAdapter != null) {
            mData.add(message);
            mAdapter.notifyDataSetChangedWrapper();
            rvMoveToBottom();
        }
        //标记已读消息
        try {
            // The stored Message_Data row shares its uid with the chat message, so it is looked up
            // by that uid and saved back with read set to true.
            Message_Data message_data = db.findById(Message_Data.class,message.getUid());
            message_data.setRead(true);
            DBManager.getInstance().saveOrUpdate(db,message_data);
            //标记已读消息
            try {
                globalInfo.sub_shop.readMessage(message_data.getUid());
            } catch (Exception e) {
                e.printStackTrace();
            }
            //更新会话列表
            Intent intent_b = new Intent();
            intent_b.setAction("update_conversations");
            intent_b.putExtra("type","chat");
            BroadcastManager.getInstance(mContext).sendBroadcast(intent_b);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void resetDraft() {
    }

    public void saveDraft() {
        String draft = getView().getEtContent().getText().toString();
        if (!TextUtils.isEmpty(draft)) {
        }
    }

    /**
     * The first call builds the adapter on the shared mData list and attaches it to the
     * RecyclerView. Later calls only refresh and scroll.
     */
    public void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new SessionAdapter(mContext, mData, SessionAtPresenter.this);
            //设置接口监听
            mAdapter.setResendListener(new SessionAdapter.ResendListener() {
                @Override
                public void onResendListener(Chat_Message chat_message, int position) {
                    sendTextMsg(chat_message.getContent(),chat_message.getTy());
                    mAdapter.removeItem(chat_message);
                    try {
                        db.deleteById(Chat_Message.class,chat_message.getUid());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });
            getView().getRvMsg().setAdapter(mAdapter);
            // The scroll to the last item is delayed 200 ms so the RecyclerView can lay out the
            // new adapter first. With an empty list the position passed is -1.
            CommonMethod.postTaskDelay(() ->
                    getView().getRvMsg().smoothMoveToPosition(mData.size() - 1), 200);
        } else {
            mAdapter.notifyDataSetChangedWrapper();
            if (getView() != null && getView().getRvMsg() != null)
                rvMoveToBottom();
        }

    }

    private void rvMoveToBottom() {
        getView().getRvMsg().smoothMoveToPosition(mData.size() - 1);
    }

    /**
     * Replaces the matching entry at the same index, so its position in the list does not change,
     * then refreshes the adapter.
     */
    private void updateMessageStatus(Chat_Message message) {
        for (int i = 0; i < mData.size(); i++) {
            Chat_Message msg = mData.get(i);
            if (msg.getUid() == message.getUid()) {
                mData.remove(i);
                mData.add(i, message);
                mAdapter.notifyDataSetChangedWrapper();
                break;
            }
        }
    }

    private void updateMessageStatus(int messageId) {

    }


    /**
     * Sends the edit-box text as type "text". The text is read before the box is cleared, so
     * clearing right away does not affect the background send.
     */
    public void sendTextMsg(){
        sendTextMsg(getView().getEtContent().getText().toString(),"text");
        getView().getEtContent().setText("");
    }

    /**
     * Runs the publish on a new thread. Changes to the adapter are posted to the handler, while
     * database writes stay on the worker thread.
     */
    public void sendTextMsg(String content,String ty){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject jsonObject = getObjectInfo(content,ty);
                Chat_Message chat_message = null;
                try {
                    // On success the server's copy of the message is used. It is marked read at
                    // once, because the employee sent it.
                    centrifuge.Message message = globalInfo.sub_shop.publish(jsonObject.toString().getBytes());
                    try {
                        globalInfo.sub_shop.readMessage(message.getUID());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The same payload is parsed twice: once as a Message_Data record marked read,
                    // and once as the Chat_Message row shown in the list. Both take uid, timestamp
                    // and channel from the published message.
                    Message_Data data = new Gson().fromJson(message.getData(), Message_Data.class);
                    data.setFrom_name(data.getFrom());
                    data.setUid(message.getUID());
                    data.setRead(true);
                    data.setTimestamp(message.getTimestamp());
                    data.setChannel(message.getChannel());
                    final Chat_Message sentMessage = new Gson().fromJson(message.getData(), Chat_Message.class);
                    sentMessage.setUid(message.getUID());
                    sentMessage.setTimestamp(message.getTimestamp());
                    sentMessage.setChannel(message.getChannel());
                    sentMessage.setTo_name(sentMessage.getTo());
                    sentMessage.setFrom_name(sentMessage.getFrom());
                    //更新会话
                    conversation.setReceivedTime(sentMessage.getTimestamp());
                    conversation.setLatestMessageId(sentMessage.getUid());
                    // A successful send leaves nothing unread in this conversation. Its preview is
                    // the text itself, or a fixed image label for "img".
                    conversation.setUnreadMessageCount(0);
                    conversation.setSentStatus(Chat_Message.SentStatus.SUCCESS);
                    if ("text".equals(sentMessage.getTy())){
                        conversation.setLastMessageContent(sentMessage.getContent());
                    }else if ("img".equals(sentMessage.getTy())){
                        conversation.setLastMessageContent("[图片]");
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.addLastItem(sentMessage);
                            rvMoveToBottom();
                        }
                    });
                    //- 保存到数据库
                    DBManager.getInstance().saveOrUpdate(db,data);
                    DBManager.getInstance().saveOrUpdate(db,sentMessage);
                    DBManager.getInstance().saveOrUpdate(db,conversation);
                }catch (Exception e){
                    e.printStackTrace();
                    String uuid = UUID.randomUUID().toString();
                    chat_message = new Chat_Message();
                    chat_message.setUid(uuid);
                    // Multiplies milliseconds by 1,000,000, which gives nanoseconds.
                    chat_message.setTimestamp(System.currentTimeMillis()*1000000);
                    chat_message.setChannel("shops:" + globalInfo.getShop().getShopid());
                    chat_message.setTy(ty);
                    chat_message.setType("chat");
                    chat_message.setName(globalInfo.getEmployee().getNickname());
                    chat_message.setImg(globalInfo.getEmployee().getUser().getHeadimg());
                    chat_message.setToname(conversation.getSenderUserName());
                    chat_message.setToimg(conversation.getSenderUserHeadimg());
                    chat_message.setFrom_name("employees:" + globalInfo.getEmployeeid());
                    chat_message.setTo_name(conversation.getSenderUserId());
                    chat_message.setContent(content);
                    chat_message.setSentStatus(Chat_Message.SentStatus.FAILED);
                    //更新会话
                    conversation.setReceivedTime(chat_message.getTimestamp());
                    conversation.setLatestMessageId(chat_message.getUid());
                    conversation.setSentStatus(Chat_Message.SentStatus.FAILED);
                    if ("text".equals(chat_message.getTy())){
                        conversation.setLastMessageContent(chat_message.getContent());
                    }else if ("img".equals(chat_message.getTy())){
                        conversation.setLastMessageContent("[图片]");
                    }
                    final Chat_Message finalChat_message = chat_message;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.addLastItem(finalChat_message);
                            rvMoveToBottom();
                        }
                    });
                    //- 保存到数据库
                    DBManager.getInstance().saveOrUpdate(db,chat_message);
                    DBManager.getInstance().saveOrUpdate(db,conversation);
                }
            }
        }).start();

    }

    /**
     * Builds the publish payload. Sender is "employees:" plus the employee id, and the recipient
     * is the conversation's sender id. A JSONException leaves the fields that were put before the
     * failure.
     */
    private JSONObject getObjectInfo(String content, String ty) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "chat");
            jsonObject.put("from", "employees:" + globalInfo.getEmployeeid());
            jsonObject.put("to", conversation.getSenderUserId());
            jsonObject.put("img", globalInfo.getEmployee().getUser().getHeadimg());
            jsonObject.put("name", globalInfo.getEmployee().getNickname());
            jsonObject.put("toimg", conversation.getSenderUserHeadimg());
            jsonObject.put("toname", conversation.getSenderUserName());
            jsonObject.put("ty", ty);
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void sendImgMsg(Uri imageFileThumbUri, Uri imageFileSourceUri){
    }


    /**
     * Starts the image path: worker thread, then uploadFile, then the handler's what 1 branch,
     * then setImageData, then sendTextMsg.
     */
    public void sendImgMsg(String imgPath){
        thread = new Thread(new Thread_send(imgPath));
        thread.start();
    }

    /**
     * The image message content is itself a JSON string, for example
     * {"img":path,"width":640,"height":480}, sent with type "img".
     */
    private void setImageData(String path, int width, int height) {
        JSONObject imgJson = new JSONObject();
            try {
                imgJson.put("img", path);
                imgJson.put("width", width);
                imgJson.put("height", height);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        sendTextMsg(imgJson.toString(), "img");
    }

    /**
     * Runs on the Thread_send worker. The request parameters come from the current user info, and
     * the file is sent under the form key "img". The result reaches the handler passed in.
     */
    public void uploadFile(String path){
        Map<String, Object> params = new HashMap<String, Object>();
        params = webUtils.getJsonStrToUpload(globalInfo.getCurrentUserInfo(),
                mContext);
        Map<String, File> upfiles = new HashMap<String, File>();
        upfiles.put("img", new File(path));
        ImageUploadUtil.uploadImages(handler, "https://api.merchant.example:1442/utils/img/addimg", params,
                upfiles);
    }

    /**
     * Carries the image path to the worker thread so uploadFile runs off the calling thread.
     */
    class Thread_send implements Runnable{

        String path;

        public Thread_send(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            uploadFile(path);
        }
    }

    /**
     * Posts rather than shows directly, so the dialog is created on the handler's thread whichever
     * thread reports the failure.
     */
    protected void showDi(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                showAlertDialog_SingleModel(
                        mContext.getResources().getString(R.string.uploadfailed));
            }
        });
    }

    private void showAlertDialog_SingleModel(String message) {

        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(mContext);

        builder.setMessage(message).setSingleMode(mContext.getResources().getString(R.string.ok)).create().show();

    }

    public void sendFileMsg(File file) {
    }

    public List<Chat_Message> getLocalHistoryMessage() {
        // The pull-to-refresh indicator is ended before the query, so it stops even if the query
        // fails.
        getView().getRefreshLayout().endRefreshing();
        List<Chat_Message> chat_messageList = new ArrayList<>();
        // 单引号转义，避免拼接进 SQL 的用户 id 破坏语句
        String escapedUser = user_c == null ? null : user_c.replace("'", "''");
        try {
            // Returns up to 20 rows of this shop's channel exchanged with the counterpart. They
            // are ordered by timestamp newest first and offset by skip, so a higher skip reaches
            // further back.
            chat_messageList = db.findAll(Selector.from(Chat_Message.class)
                    .where("channel", "=", "shops:" + globalInfo.getShop().getShopid())
                    .expr(" and ( from_name = '" + escapedUser + "' or to_name = '" + escapedUser + "' )")
                    .orderBy("timestamp", true).offset(skip).limit(mMessageCount));
            if (chat_messageList!=null) {
                // The page is fetched newest first but re-sorted oldest first, so it can be
                // prepended above older-shown items and read top to bottom. A null result becomes
                // an empty list.
                Collections.sort(chat_messageList, new Comparator<Chat_Message>() {
                    @Override
                    public int compare(Chat_Message t1, Chat_Message t2) {
                        return t1.getTimestamp() > t2.getTimestamp() ? 1 : (t1.getTimestamp() < t2.getTimestamp() ? -1 : 0);
                    }
                });
            }else{
                chat_messageList = new ArrayList<>();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return chat_messageList;
    }
}
