/*
 * Serves one row per payment to a ListView. getCount treats a null list as empty. getView recycles
 * rows through a ViewHolder stored in the tag, then shows the pay type and the refund amount.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Pay;

import java.util.List;

/**
 * 快速退款中其它支付方式的退款：每种支付方式一行，"退 金额"（payment，元）。
 */
public class Adapter_Auth_QuickRefundOther_Pays extends BaseAdapter {

    private List<Pay> list;
    private LayoutInflater layoutInflater;

    class ViewHolder {
        TextView tv_payName;
        TextView tv_refundAmount;
    }

    public Adapter_Auth_QuickRefundOther_Pays(Context context, List<Pay> _list) {
        list = _list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row reuses the holder from its tag; a new row is inflated with parent for
        // layout parameters but is not attached to it.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.adapter_auth_refundother_pays, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_payName = (TextView) convertView.findViewById(R.id.tv_payName);
            viewHolder.tv_refundAmount = (TextView) convertView.findViewById(R.id.tv_refundAmount);
            convertView.setTag(viewHolder);
        }
        Pay pay = list.get(position);
        viewHolder.tv_payName.setText(pay.getPay_type());
        // Payment is formatted as stored, with no division by 100, after the prefix "退 ".
        viewHolder.tv_refundAmount.setText("退 " + CommonMethod.formatToString(pay.getPayment()));
        // Visibility is set on every bind, so a recycled row always shows its amount.
        viewHolder.tv_refundAmount.setVisibility(View.VISIBLE);
        return convertView;
    }
}
