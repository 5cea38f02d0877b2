/*
 * Binds a list of Chat_Message objects to RecyclerView rows for a chat screen. getItemViewType
 * picks a layout from the message type ("text" or "img"), from whether the sender name starts with
 * "employees", and, for text, from whether that name ends with the current employee id. convert
 * then sets the time header and content on every row, and avatar, name and send status only on
 * supported types. A failed send shows an error icon whose confirm dialog hands the message and
 * its position to the ResendListener given through setResendListener.
 */
package com.galrolin.merchantForAndroid.wechat.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.emoji.MoonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.wechat.model.Chat_Message;
import com.galrolin.merchantForAndroid.wechat.model.ImageMessage;
import com.galrolin.merchantForAndroid.wechat.ui.activity.ShowBigImageActivity;
import com.galrolin.merchantForAndroid.wechat.ui.presenter.SessionAtPresenter;
import com.galrolin.merchantForAndroid.wechat.ui.view.GlideRoundTransform;
import com.galrolin.merchantForAndroid.wechat.util.TimeUtils;

import java.util.List;

public class SessionAdapter extends LQRAdapterForRecyclerView<Chat_Message> {
    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int SEND_TEXT_OTHER = R.layout.item_text_send_other;
    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_receive;
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;
    private static final int UNDEFINE_MSG = R.layout.item_no_support_msg_type;
    /**
     * Widest image size in pixels; it starts as 190, and because it is static, the value set by
     * the latest constructor is shared by every instance.
     */
    private static int MAXWIDTH = 190;

    /**
     * Same list handed to the base adapter; getItemViewType, setTime and the image click all read
     * messages from it by position.
     */
    private List<Chat_Message> mData;
    private SessionAtPresenter mPresenter;
    private Context mContext;

    /**
     * Application object cast from the context, read here only for the current employee id that
     * separates own texts from other employees' texts.
     */
    private GlobalInfo globalInfo;
    private ImageLoader imageLoader;
    /**
     * Receives the confirmed resend request; stays null until setResendListener is called.
     */
    private ResendListener resendListener;

    /**
     * 重发监听
     */
    public interface ResendListener {
        void onResendListener(Chat_Message chatMessage, int position);
    }

    public SessionAdapter(Context context, List<Chat_Message> data, SessionAtPresenter presenter) {
        super(context, data);
        mContext = context;
        globalInfo = (GlobalInfo) context.getApplicationContext();
        mData = data;
        mPresenter = presenter;
        // Converts 190 dp to pixels for this context's display and stores the result in the static
        // MAXWIDTH.
        MAXWIDTH = ViewUtil.dp2px(mContext, 190);
        imageLoader = ImageLoaderUtil.instanceImageLoader(context);
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, Chat_Message item, int position) {
        setTime(helper, item, position);
        setView(helper, item, position);
        // For UNDEFINE_MSG rows setView matches neither branch, so only setTime touches that
        // layout.
        if (getItemViewType(position) != UNDEFINE_MSG) {
            setAvatar(helper, item, position);
            setName(helper, item, position);
            setStatus(helper, item, position);
            setOnClick(helper, item, position);
        }
    }

    /**
     * 实例化不同布局
     */
    private void setView(LQRViewHolderForRecyclerView helper, final Chat_Message item, final int position) {
        String ty = item.getTy();
        if ("text".equals(ty)) {
            // Renders the text content into tvText with emoji handling by MoonUtils.
            MoonUtils.identifyFaceExpression(mContext, helper.getView(R.id.tvText), item.getContent(), 0);
        } else if ("img".equals(ty)) {
            // An image message's content is JSON holding the image name and its width and height,
            // parsed into ImageMessage.
            final ImageMessage imageMessage = new Gson().fromJson(item.getContent(), ImageMessage.class);
            ImageView bivPic = helper.getView(R.id.bivPic);
            bivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The message is looked up again by position at click time, and
                    // ShowBigImageActivity receives the full image address built from a fixed host
                    // prefix plus the image name.
                    Chat_Message message = mData.get(position);
                    if ("img".equals(message.getTy())) {
                        ImageMessage imageMessage = new Gson().fromJson(message.getContent(), ImageMessage.class);
                        Intent intent = new Intent(mContext, ShowBigImageActivity.class);
                        intent.putExtra("url", "http://img.chat-images.example/" + imageMessage.getImg());
                        mContext.startActivity(intent);
                    }
                }
            });
            // Images wider than MAXWIDTH are shrunk to that width with the height scaled by the
            // same ratio, and the sized variant is requested through CommonMethod.downloadImg.
            // Otherwise the view takes the image's own width and height and the original is
            // loaded.
            if (MAXWIDTH < imageMessage.getWidth()) {
                // Multiplying before dividing keeps integer precision: with MAXWIDTH 570 and a
                // 1140 by 800 image, 800 * 570 / 1140 gives a height of 400.
                int hei = imageMessage.getHeight() * MAXWIDTH / imageMessage.getWidth();
                ViewGroup.LayoutParams layoutParams = bivPic.getLayoutParams();
                layoutParams.height = hei;
                layoutParams.width = MAXWIDTH;
                bivPic.setLayoutParams(layoutParams);
                // Loads centre-cropped with corners rounded by GlideRoundTransform and shows
                // chat_icon_nophoto if loading fails.
                Glide.with(mContext)
                        .load(CommonMethod.downloadImg(imageMessage.getImg(), MAXWIDTH, hei))
                        .error(R.drawable.chat_icon_nophoto)
                        //Glide加入跳过内存缓存
                        .skipMemoryCache(true)
                        //Glide硬盘缓存所有版本
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .transform(new GlideRoundTransform(mContext, 10))
                        .into(bivPic);
            } else {
                ViewGroup.LayoutParams layoutParams = bivPic.getLayoutParams();
                layoutParams.height = imageMessage.getHeight();
                layoutParams.width = imageMessage.getWidth();
                bivPic.setLayoutParams(layoutParams);
                Glide.with(mContext)
                        .load("http://img.chat-images.example/" + imageMessage.getImg())
                        .error(R.drawable.chat_icon_nophoto)
                        //Glide加入跳过内存缓存
                        .skipMemoryCache(true)
                        //Glide硬盘缓存所有版本
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .transform(new GlideRoundTransform(mContext, 10))
                        .into(bivPic);
            }
        }
    }

    private void setOnClick(LQRViewHolderForRecyclerView helper, Chat_Message item, int position) {
    }

    /**
     * 加载消息状态
     */
    private void setStatus(LQRViewHolderForRecyclerView helper, Chat_Message item, final int position) {
        String ty = item.getTy();
        // Text messages and the images sent from here show sending and error state.
        if ("text".equals(ty) || ("img".equals(ty) && item.getFrom_name().startsWith("employees"))) {
            int sentStatus = item.getSentStatus();
            // sentStatus is compared with the numeric values of Chat_Message.SentStatus: SENDING
            // shows the progress bar, FAILED the error row, SENT neither.
            if (sentStatus == Chat_Message.SentStatus.SENDING.getValue()) {
                helper.setViewVisibility(R.id.pbSending, View.VISIBLE).setViewVisibility(R.id.llError, View.GONE);
            } else if (sentStatus == Chat_Message.SentStatus.FAILED.getValue()) {
                helper.setViewVisibility(R.id.pbSending, View.GONE).setViewVisibility(R.id.llError, View.VISIBLE);
                // Tapping the error icon opens the resend confirmation for this message and
                // position.
                helper.getView(R.id.ivError).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRetryDialog(item, position);
                    }
                });
            } else if (sentStatus == Chat_Message.SentStatus.SENT.getValue()) {
                helper.setViewVisibility(R.id.pbSending, View.GONE).setViewVisibility(R.id.llError, View.GONE);
            } else {
                // Any other status value hides only the error row and leaves the progress bar's
                // visibility unchanged.
                helper.setViewVisibility(R.id.llError, View.GONE);
            }
        } else if ("img".equals(ty)) {
            ImageView view = helper.getView(R.id.bivPic);
            item.getFrom_name().startsWith("employees");
        }
    }

    private void showRetryDialog(final Chat_Message item, final int position) {
        // Repeated taps that CommonMethod.isFastDoubleClick reports return without opening a
        // second dialog.
        if (CommonMethod.isFastDoubleClick()) return;

        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(mContext);
        builder.setMessage(mContext.getString(R.string.resend_sure));
        builder.setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming dismisses the dialog first, then passes the message and its adapter
                // position to the resend listener; cancelling only dismisses.
                dialog.dismiss();
                resendListener.onResendListener(item, position);
            }
        });
        builder.create().show();
    }

    public void setResendListener(ResendListener listener) {
        this.resendListener = listener;
    }

    /**
     * 加载头像
     */
    private void setAvatar(LQRViewHolderForRecyclerView helper, Chat_Message item, int position) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        // The avatar address comes from CommonMethod.downloadImg with the message image name and
        // 200; if loading fails, the default avatar drawable is shown.
        String headimg = CommonMethod.downloadImg(item.getImg(), 200);
        Glide.with(mContext)
                .load(headimg)
                .error(R.drawable.shouyin_touxiangmr)
                .centerCrop()
                .into(ivAvatar);
    }

    /**
     * 显示用户名
     */
    private void setName(LQRViewHolderForRecyclerView helper, Chat_Message item, int position) {
        TextView tvName = (TextView) helper.getView(R.id.tvName);
        // Visibility is set on every bind, so the name view is shown whatever state the row held
        // before.
        helper.setViewVisibility(R.id.tvName, View.VISIBLE);
        tvName.setText(item.getName());
    }

    /**
     * 消息时间展示（类似微信）
     */
    private void setTime(LQRViewHolderForRecyclerView helper, Chat_Message item, int position) {
        long msgTime = item.getTimestamp();
        // The first row always shows its time; later rows show it only when the gap to the
        // previous message exceeds the threshold.
        if (position > 0) {
            Chat_Message preMsg = mData.get(position - 1);
            long preMsgTime = preMsg.getTimestamp();
            // The threshold is 300 * 1000 * 1000 * 1000 timestamp units, or 300,000,000,000; the
            // first three factors fit in an int and the 1000L turns the product into a long.
            // Timestamps are divided by one million before formatting.
            if (msgTime - preMsgTime > 300 * 1000 * 1000 * 1000L) {
                helper.setViewVisibility(R.id.tvTime, View.VISIBLE).setText(R.id.tvTime, TimeUtils.getMsgFormatTime(msgTime / 1000 / 1000));
            } else {
                helper.setViewVisibility(R.id.tvTime, View.GONE);
            }
        } else {
            helper.setViewVisibility(R.id.tvTime, View.VISIBLE).setText(R.id.tvTime, TimeUtils.getMsgFormatTime(msgTime / 1000 / 1000));
        }
    }

    /**
     * The constants above are layout resource ids, returned directly as view types.
     */
    @Override
    public int getItemViewType(int position) {
        int i;
        Chat_Message msg = mData.get(position);

        // A sender name starting with "employees" marks the message as sent from this side and
        // selects a send layout.
        boolean isSend = msg.getFrom_name().startsWith("employees");

        String ty = msg.getTy();
        if ("text".equals(ty)) {
            // Sent texts split further: a name ending with the current employee id gives
            // SEND_TEXT, any other employee name gives SEND_TEXT_OTHER, and non-employee texts
            // give RECEIVE_TEXT. Images split only into send and receive, and any other type gives
            // UNDEFINE_MSG.
            boolean isSelf = msg.getFrom_name().endsWith(globalInfo.getEmployeeid());
            i = isSend ? isSelf ? SEND_TEXT : SEND_TEXT_OTHER : RECEIVE_TEXT;
        } else if ("img".equals(ty)) {
            i = isSend ? SEND_IMAGE : RECEIVE_IMAGE;
        } else {
            i = UNDEFINE_MSG;
        }
        return i;
    }
}
