/*
 * Turns each pushed message into database rows and broadcasts. manageMessage drops messages with
 * an empty uid or data and those already stored, decodes the JSON into Message_Data and routes on
 * its type to manageChat, to manageSys, or to the inline handling of the other types. setRead
 * applies read receipts separately. Both public entry points are synchronized on the instance, so
 * on one instance the duplicate check and the writes after it do not interleave with another call.
 */
package com.galrolin.merchantForAndroid.centrifuge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.galrolin.merchantForAndroid.DialogActivity;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.wechat.db.DBManager;
import com.galrolin.merchantForAndroid.wechat.manager.BroadcastManager;
import com.galrolin.merchantForAndroid.wechat.model.Chat_Message;
import com.galrolin.merchantForAndroid.wechat.model.Conversation;
import com.galrolin.merchantForAndroid.wechat.model.Message_Data;
import com.galrolin.merchantForAndroid.wechat.model.Sys_Message;

import java.util.Arrays;
import java.util.List;

import centrifuge.Message;

/**
 * Handles the messages pushed on the subscribed channels. Every message gets a Message_Data row
 * (read state; the newest uid of a channel is where its subscription resumes) in the shared message
 * database. Chat messages are stored with their conversation and shown through
 * "update_current_session"; notices the system message list shows are stored as Sys_Message and
 * shown through "update_current_session_sys"; session-ending notices open DialogActivity. Every
 * change is announced on "update_conversations" (extras type, uid) for the unread badges.
 */
public class MessageHandlerPresenter {

    /**
     * Types that go through manageSys and are kept as Sys_Message rows.
     */
    private static final List<String> SYS_TYPES = Arrays.asList(DataConst.TYPE_NEW, DataConst.TYPE_PRINTER,
            DataConst.TYPE_RESERVATION, DataConst.TYPE_IMPORT, DataConst.TYPE_EXPORT, DataConst.TYPE_ORDER_ACTION,
            DataConst.TYPE_NOTITY, DataConst.TYPE_VERITY, DataConst.TYPE_SHOPPRO_NOTIFY, DataConst.TYPE_SHOPPRO_EXPIRE);
    /**
     * Types that open DialogActivity. Like every other type outside the chat and system lists,
     * they are stored already read.
     */
    private static final List<String> DIALOG_TYPES = Arrays.asList(DataConst.TYPE_USERINFO_CHANGE,
            DataConst.TYPE_FORCE_LOGOUT, DataConst.TYPE_OFFSHIFT, DataConst.TYPE_FORCE_OFFSHIFT,
            DataConst.TYPE_SHOP_ACTION, DataConst.TYPE_EMP_DEL);

    private final Context context;
    private final GlobalInfo globalInfo;
    private final DbUtils db;
    private final Gson gson = new Gson();

    public MessageHandlerPresenter(Context context) {
        // The application context is kept rather than the caller's. The cast requires the
        // application object to be a GlobalInfo, or construction throws ClassCastException.
        this.context = context.getApplicationContext();
        globalInfo = (GlobalInfo) this.context;
        // Opens the message database file through xUtils DbUtils.
        db = DbUtils.create(this.context, "GalroLinMerchant.db");
    }

    public synchronized void manageMessage(Message message) {
        String uid = message.getUID();
        String data = message.getData();
        // A message without a uid cannot be deduplicated or stored, and one without data has
        // nothing to decode, so both are dropped silently.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // All four tables are created up front, so the duplicate lookup and every branch below
            // find the tables they need.
            db.createTableIfNotExist(Message_Data.class);
            db.createTableIfNotExist(Sys_Message.class);
            db.createTableIfNotExist(Chat_Message.class);
            db.createTableIfNotExist(Conversation.class);
            // A message already stored (replayed on resubscribe) is handled once only.
            if (db.findById(Message_Data.class, uid) != null) {
                return;
            }
            // The data is parsed here only to route on its type. Each branch parses it again as
            // the specific message class.
            Message_Data md = gson.fromJson(data, Message_Data.class);
            md.setUid(uid);
            md.setChannel(message.getChannel());
            md.setTimestamp(message.getTimestamp());
            // from_name starts as the raw sender id.
            md.setFrom_name(md.getFrom());
            String type = md.getType();
            if (DataConst.TYPE_CHAT.equals(type)) {
                manageChat(message, md, data);
            } else if (SYS_TYPES.contains(type)) {
                manageSys(message, md, data);
            } else {
                // Types outside the chat and system lists are stored already read, so they never
                // add to unread counts.
                md.setRead(true);
                DBManager.getInstance().saveOrUpdate(db, md);
                if (DIALOG_TYPES.contains(type)) {
                    Intent intent = new Intent(context, DialogActivity.class);
                    intent.putExtra("sys_message", gson.fromJson(data, Sys_Message.class));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (DataConst.TYPE_RESERV_ACTION.equals(type)) {
                    context.sendBroadcast(new Intent(DataConst.BORADCASRACTION_RESERVATION_CHANGE));
                } else if (DataConst.TYPE_RESERVATION_READ.equals(type)) {
                    // Parses the data a second time to get the reservation id.
                    markReservationRead(gson.fromJson(data, Sys_Message.class).getReservationid());
                }
                // Sent for every type in this branch, including types none of the cases above
                // match.
                notifyConversations(type, uid);
            }
        } catch (DbException | JsonParseException e) {
            Log.e("MessageHandler", "message " + uid + " not handled", e);
        }
    }

    /** A read receipt for uid (from this or another device of the channel). */
    public synchronized void setRead(String uid) {
        try {
            // An empty uid skips the lookup entirely.
            Message_Data md = TextUtils.isEmpty(uid) ? null : db.findById(Message_Data.class, uid);
            // Only the change from unread to read saves and broadcasts, so repeated receipts for
            // one uid do nothing.
            if (md != null && !md.isRead()) {
                md.setRead(true);
                DBManager.getInstance().saveOrUpdate(db, md);
                notifyConversations(md.getType(), uid);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void manageChat(Message message, Message_Data md, String data) {
        Chat_Message chat = gson.fromJson(data, Chat_Message.class);
        // A null sender becomes "" so the startsWith and equals calls below cannot throw.
        String from = chat.getFrom() == null ? "" : chat.getFrom();
        // The shop's side wrote it: this employee's own messages are stored by the sender.
        boolean fromShop = from.startsWith(DataConst.CHANNAL_EMPLOYEES);
        // Matches exactly the employees prefix, ':' and this employee's id. Messages from other
        // employees still pass and are treated as shop-side.
        if (from.equals(DataConst.CHANNAL_EMPLOYEES + ":" + globalInfo.getEmployeeid())) {
            return;
        }
        // The conversation is keyed on the other party: the recipient when the shop wrote, the
        // sender otherwise.
        String user = fromShop ? chat.getTo() : from;
        if (TextUtils.isEmpty(user)) {
            return;
        }
        chat.setUid(md.getUid());
        chat.setTimestamp(md.getTimestamp());
        chat.setChannel(md.getChannel());
        chat.setFrom_name(chat.getFrom());
        chat.setTo_name(chat.getTo());
        chat.setSentStatus(Chat_Message.SentStatus.SUCCESS);
        // Shop-side messages start read, and customer messages start unread and count toward the
        // badges.
        md.setRead(fromShop);

        String channel = message.getChannel();
        // The shop id is the text after the last ':' of the channel, or the whole channel when
        // there is no ':' (lastIndexOf gives -1, so substring starts at 0). The target id joins
        // the user's last segment and the shop id: user "p:u1" on channel "c:s9" gives "u1s9".
        String shopid = channel.substring(channel.lastIndexOf(':') + 1);
        String targetId = user.substring(user.lastIndexOf(':') + 1) + shopid;
        Conversation conversation = null;
        try {
            // A failed lookup is logged and handled as a new conversation.
            conversation = db.findById(Conversation.class, targetId);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setTargetId(targetId);
            conversation.setShopId(shopid);
            conversation.setSenderUserId(user);
        }
        String name = fromShop ? chat.getToname() : chat.getName();
        String img = fromShop ? chat.getToimg() : chat.getImg();
        // An empty name or image leaves the stored values, so a message missing them does not
        // blank the conversation.
        if (!TextUtils.isEmpty(name)) {
            conversation.setSenderUserName(name);
        }
        if (!TextUtils.isEmpty(img)) {
            conversation.setSenderUserHeadimg(img);
        }
        conversation.setReceivedTime(chat.getTimestamp());
        conversation.setLatestMessageId(chat.getUid());
        // Image messages preview as a fixed placeholder label, and other messages preview their
        // content.
        conversation.setLastMessageContent(DataConst.TYPE_CHAT_TY_IMG.equals(chat.getTy()) ? "[图片]" : chat.getContent());
        conversation.setSentStatus(Chat_Message.SentStatus.SUCCESS);
        // Only customer messages raise the unread count. A new conversation starts from its
        // default count.
        if (!fromShop) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        // The dedup row is written only here, so the early returns for own messages and empty
        // users store nothing and a replay runs those checks again.
        DBManager.getInstance().saveOrUpdate(db, md);
        DBManager.getInstance().saveOrUpdate(db, chat);
        DBManager.getInstance().saveOrUpdate(db, conversation);

        // Carries the uid so an open chat screen can pick up the new message.
        Intent session = new Intent(DataConst.UPDATE_CURRENT_SESSION);
        session.putExtra("uid", chat.getUid());
        BroadcastManager.getInstance(context).sendBroadcast(session);
        notifyConversations(DataConst.TYPE_CHAT, chat.getUid());
    }

    private void manageSys(Message message, Message_Data md, String data) throws DbException {
        Sys_Message sys = gson.fromJson(data, Sys_Message.class);
        sys.setUid(md.getUid());
        sys.setChannel(md.getChannel());
        sys.setTimestamp(md.getTimestamp());
        if (TextUtils.isEmpty(sys.getFrom_name())) {
            sys.setFrom_name(md.getFrom());
        }
        String type = sys.getType();
        // A new status of a print job already listed replaces that item (same row, same place).
        boolean isOld = false;
        // New notices start unread, unless the print-job merge below moves the unread mark onto
        // the existing row.
        md.setRead(false);
        // Print-job notices with a msgid are matched to an earlier print-job notice with the same
        // msgid.
        if (DataConst.TYPE_PRINTER.equals(type) && !TextUtils.isEmpty(sys.getMsgid())) {
            Sys_Message old = db.findFirst(Selector.from(Sys_Message.class)
                    .where("type", "=", DataConst.TYPE_PRINTER).and("msgid", "=", sys.getMsgid()));
            if (old != null) {
                // Taking the old uid and timestamp makes the save below overwrite the old
                // Sys_Message row, so the list item keeps its place.
                sys.setUid(old.getUid());
                sys.setTimestamp(old.getTimestamp());
                isOld = true;
                Message_Data oldMd = db.findById(Message_Data.class, old.getUid());
                if (oldMd != null) {
                    // The unread mark goes back onto the old row's Message_Data, and the new md is
                    // saved read, so the job counts as one unread item. If the old Message_Data is
                    // missing, md stays unread.
                    oldMd.setRead(false);
                    DBManager.getInstance().saveOrUpdate(db, oldMd);
                    md.setRead(true);
                }
            }
        }
        // The new md is saved under its own uid even when merged, so the replay check still
        // recognises this message.
        DBManager.getInstance().saveOrUpdate(db, md);
        DBManager.getInstance().saveOrUpdate(db, sys);

        Intent intent = new Intent(DataConst.UPDATE_CURRENT_SESSION_SYS);
        intent.putExtra("type", type);
        intent.putExtra("uid", sys.getUid());
        // isOld is true only when an existing print-job row was overwritten.
        intent.putExtra("isOld", isOld);
        BroadcastManager.getInstance(context).sendBroadcast(intent);
        // Reservation notices also send the platform-wide reservation-change broadcast, which
        // other screens can listen for.
        if (DataConst.TYPE_RESERVATION.equals(type)) {
            context.sendBroadcast(new Intent(DataConst.BORADCASRACTION_RESERVATION_CHANGE));
        }
        // Uses the new message's uid even when the Sys_Message row kept the old one.
        notifyConversations(type, md.getUid());
    }

    /** Another device has read the reservation: its notices count as read here too. */
    private void markReservationRead(String reservationid) throws DbException {
        // With no reservation id there is nothing to match.
        if (TextUtils.isEmpty(reservationid)) {
            return;
        }
        // Finds every reservation notice for that id and marks the unread ones read. It sends no
        // broadcast itself; manageMessage announces the change afterwards.
        List<Sys_Message> notices = db.findAll(Selector.from(Sys_Message.class)
                .where("type", "=", DataConst.TYPE_RESERVATION).and("reservationid", "=", reservationid));
        if (notices != null) {
            for (Sys_Message notice : notices) {
                Message_Data md = db.findById(Message_Data.class, notice.getUid());
                if (md != null && !md.isRead()) {
                    md.setRead(true);
                    DBManager.getInstance().saveOrUpdate(db, md);
                }
            }
        }
    }

    private void notifyConversations(String type, String uid) {
        // Every path that stores or changes a message ends here, sending the type and uid on the
        // conversations action through BroadcastManager.
        Intent intent = new Intent(DataConst.UPDATE_CONVERSATIONS);
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        BroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
