/*
 * Binds the other refund payment lines to list rows, each showing the payment type and, when
 * something is refunded, the amount. getView reuses the row's ViewHolder or inflates a new one,
 * then setdata fills it from the Pay at that position. Unlike the card adapter, this one keeps the
 * caller's list in its given order.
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

public class Adapter_Auth_RefundOther_Pays extends BaseAdapter {

    private List<Pay> list;
    private LayoutInflater layoutInflater;

    class ViewHolder {
        TextView tv_payName;
        TextView tv_refundAmount;
    }

    public Adapter_Auth_RefundOther_Pays(Context context, List<Pay> _list) {
        // Held by reference, so getCount reflects later changes to the caller's list.
        list = _list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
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
        View mView = null;
        if (convertView != null) {
            mView = convertView;
            viewHolder = (ViewHolder) mView.getTag();
        } else {
            mView = layoutInflater.inflate(R.layout.adapter_auth_refundother_pays, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_payName = (TextView) mView.findViewById(R.id.tv_payName);
            viewHolder.tv_refundAmount = (TextView) mView.findViewById(R.id.tv_refundAmount);
            mView.setTag(viewHolder);

        }
        setdata(viewHolder, position);

        return mView;
    }

    private void setdata(ViewHolder viewHolder, int position) {
        Pay pay = list.get(position);
        viewHolder.tv_payName .setText(pay.getPay_type());
        // A zero refund hides the amount text entirely.
        if (pay.getBack_payment()!=0){
            // The back payment is divided by 100 before formatting, e.g. 1250 becomes 12.5 after
            // 退; when the unit is exactly 1.0, nothing more is added.
            if (pay.getRefund_deduction_unit()==1.0){
                viewHolder.tv_refundAmount .setText("退 "+CommonMethod.formatToString((double)pay.getBack_payment()/100));
            }else {
                // Any other unit appends 抵 and the getValues result for the raw back payment and
                // the unit divided by 100.
                viewHolder.tv_refundAmount .setText("退 "+CommonMethod.formatToString((double)pay.getBack_payment()/100)+" 抵 "+CommonMethod.formatToString(CommonMethod.getValues(pay.getBack_payment(),pay.getRefund_deduction_unit()/100.0)));
            }

            // Set visible again because a recycled row may have been hidden.
            viewHolder.tv_refundAmount.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_refundAmount.setVisibility(View.GONE);
        }
    }

}
