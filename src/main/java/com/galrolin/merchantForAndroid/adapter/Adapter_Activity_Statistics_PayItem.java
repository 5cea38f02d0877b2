/*
 * Serves a list of payment-method totals to a ListView. getCount treats a null list as empty.
 * getView inflates a row once and keeps its two text views in a ViewHolder stored as the row's
 * tag, then fills the name and the amount.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Statistics_Pay;

import java.util.List;

/**
 * 营业统计中按支付方式的金额：名称和金额（分，显示为元）。
 */
public class Adapter_Activity_Statistics_PayItem extends BaseAdapter {

    private List<Statistics_Pay> payList;
    private Context context;

    public Adapter_Activity_Statistics_PayItem(List<Statistics_Pay> payList, Context context) {
        this.payList = payList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return payList != null ? payList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return payList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated once and then recycled; its holder, stored in the tag, avoids
        // repeating findViewById.
        if (view == null) {
            view = View.inflate(context, R.layout.item_statistics_payitem, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_pay_name = (TextView) view.findViewById(R.id.tv_pay_name);
            viewHolder.tv_pay_amount = (TextView) view.findViewById(R.id.tv_pay_amount);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Statistics_Pay pay = payList.get(position);
        viewHolder.tv_pay_name.setText(pay.getName());
        // The amount is divided by 100 before formatting, so 12345 is shown as 123.45.
        viewHolder.tv_pay_amount.setText(CommonMethod.formatToString(pay.getAmount() / 100.0));
        return view;
    }

    private class ViewHolder {
        TextView tv_pay_name;
        TextView tv_pay_amount;
    }
}
