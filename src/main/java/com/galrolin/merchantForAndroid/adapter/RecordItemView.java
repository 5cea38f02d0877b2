/*
 * Shows one member account record as a list row: avatar, signed amount, nickname with the
 * record-type label, status label and a relative time. setData fills the views from a Record and
 * picks the amount source by record type. The type and status labels come from maps that
 * GlobalInfo supplies when the view is constructed, and dateDiff turns the record's add time into
 * text.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class RecordItemView extends LinearLayout
{
    private ImageView head;
    private TextView  moneyTextView;
    private TextView  userInfoTextView;
    private TextView  statusTextView;
    private TextView  timeTextView;
    private ImageLoader imageLoader;
    private GlobalInfo goGlobalInfo = new GlobalInfo();
    /**
     * Captured once, when the view is built. dateDiff measures age from when it runs, not from
     * this moment.
     */
    private Calendar ccalendar = Calendar.getInstance();
    /**
     * Maps a record type to its display label; fetched when the instance is built.
     */
    private Map<String, String> mapType = goGlobalInfo.getMapType();
    private Map<Integer, String> mapStatus = goGlobalInfo.getMapStatus();

    public RecordItemView(Context context)
    {
        super(context);
        initilize(context);
    }

    public RecordItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initilize(context);
    }

    public RecordItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initilize(context);
    }

    /**
     * Inflates the row layout into this view and gets the image loader. Every constructor calls
     * it, so the view fields are set before setData runs.
     */
    public void initilize(Context context)
    {
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.fragment_trade_item, null);
        this.addView(rootView);
        head = (ImageView) rootView.findViewById(R.id.trade_imgview_head);
        moneyTextView = (TextView) rootView.findViewById(R.id.trade_text_money);
        userInfoTextView = (TextView) rootView.findViewById(R.id.trade_textview_userInfo);
        statusTextView = (TextView) rootView.findViewById(R.id.trade_textview_status);
        timeTextView = (TextView) rootView.findViewById(R.id.trade_textview_time);
        // 图片加载器
        imageLoader = ImageLoaderUtil.instanceImageLoader(context);
    }

    public void setData(Record info)
    {
        Member member = info.getMember();
        info.getUser();

        if (info != null)
        {
            // The default avatar is drawn only while the head view has no text tag. When the
            // member has a head image, it is then loaded over the default at size 300 through the
            // image loader.
            if(TextUtils.isEmpty((String) head.getTag()))
            {
                head.setImageResource(R.drawable.shouyin_touxiangmr);
            }
            if(!CheckEmptyUtils.isEmpty(member.getHeadimg()))
            {
                imageLoader.displayImage(CommonMethod.downloadImg(member.getHeadimg(), 300), head,
                        ImageLoaderUtil.createDisplayHeadImgOperatons());
            }
            // Consume and refund show as negative amounts; clear-arrears and any other type show
            // as positive. For a consume tied to an order, the larger of the minimum charge and
            // the order total is shown in hundredths. For example, a minimum of 5000 and a total
            // of 3800 give -(5000 / 100.00) = -50.0 before formatting.
            if ("consume".equals(info.getType()))
            {
                if(!CheckEmptyUtils.isEmpty(info.getConsume().getOrderid()))
                {
                    Order order = info.getConsume().getOrder();
                    if(order.getMinimum_charge() > order.getTotal())
                    {
                        moneyTextView.setText("-" + CommonMethod.formatToString(order.getMinimum_charge() / 100.00));
                    }
                    else
                    {
                        moneyTextView.setText("-" + CommonMethod.formatToString(order.getTotal() / 100.00));
                    }
                }
                else
                {
                    moneyTextView.setText("-" + CommonMethod.formatToString(info.getConsume().getTotal() / 100.00));
                }
            }
            else if("clear_arrears".equals(info.getType()))
            {
                moneyTextView.setText("+" + CommonMethod.formatToString(info.getClear_arrears().getTotal() / 100.00));
            }
            else if("refund".equals(info.getType()))
            {
                moneyTextView.setText("-" + CommonMethod.formatToString(info.getRefund().getTotal() / 100.00));
            }
            else
            {
                // Any type not named above is read from the recharge part of the record.
                moneyTextView.setText("+" + CommonMethod.formatToString(info.getRecharge().getTotal()));
            }
            // Without a nickname only the type label is shown; with one, the text reads
            // "nickname-label".
            if(TextUtils.isEmpty(member.getNickname()))
            {
                userInfoTextView.setText(mapType.get(info.getType()));
            }
            else
            {
                userInfoTextView.setText(member.getNickname() + "-" + mapType.get(info.getType()));
            }

            timeTextView.setText(dateDiff(info));
            statusTextView.setText(mapStatus.get(info.getStatus()));
        }
    }

    /**
     * The add time is treated as seconds since the epoch, and the current time is also divided
     * down to seconds. Both values are wrapped in Date and read back unchanged, so diff is in
     * seconds. For example, diff 150 gives 2 minutes, and diff 4000 is not under 3600, so it gives
     * 4000 / 60 / 60 = 1 hour. A day or more falls through to the formatted date.
     */
    private String dateDiff(Record info)
    {
        Date infoDate = new Date(info.getAddtime());
        Date date = new Date(System.currentTimeMillis() / 1000);

        long diff = date.getTime() - infoDate.getTime();

        if(diff < 60)
        {
            return getResources().getString(R.string.just);
        }
        else if(diff < 3600)
        {
            return diff / 60 + "分钟前";
        }
        else if(diff < 86400)
        {
            return diff / 60 / 60 + "小时前";
        }

        return DateUtils.parseTimeinSecToString(info.getAddtime(), 1);
    }
}
