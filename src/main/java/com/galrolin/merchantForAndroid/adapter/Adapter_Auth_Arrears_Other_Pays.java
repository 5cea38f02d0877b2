/*
 * Shows the payments of an order as rows of payment-type label and amount, with the arrears row in
 * the warning colour. While it binds the arrears row, setdata also stores that row's outstanding
 * amount, which getArrears_amount returns.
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

public class Adapter_Auth_Arrears_Other_Pays extends BaseAdapter {
    private List<Pay> list;
    private LayoutInflater layoutInflater;

    /**
     * Payment minus refunded payment of the arrears row. It stays 0 until such a row has been
     * bound and then keeps the last bound value.
     */
    private double arrears_amount;

    public Adapter_Auth_Arrears_Other_Pays(Context context, List<Pay> list) {
        this.list = list;
        this.context = context;
    }

    private Context context;

    public double getArrears_amount() {
        return arrears_amount;
    }

    /**
     * Leaves list null, so setInfo must run before the list asks for its count.
     */
    public Adapter_Auth_Arrears_Other_Pays(Context con) {
        context = con;
    }

    public void setInfo(List<Pay> list) {
        this.list = list;
        notifyDataSetChanged();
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
        View view;
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // The inflater is created only when a new row is needed.
            layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.adapter_auth_arrearsother_pays, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_payName = view.findViewById(R.id.tv_payName);
            viewHolder.tv_amount = view.findViewById(R.id.tv_amount);
            view.setTag(viewHolder);
        }

        setdata(viewHolder, position);
        return view;
    }

    class ViewHolder {
        TextView tv_payName;
        TextView tv_amount;
    }

    private void setdata(ViewHolder viewHolder, int position) {
        Pay pay = list.get(position);
        viewHolder.tv_payName.setText(pay.getPay_type() + "收款 ");
        viewHolder.tv_amount.setText(CommonMethod.formatToString( pay.getPayment()));

        // Points and card payments show their deduction in place of the payment amount.
        if ("points".equals(pay.getPay_typeid()) || "cards".equals(pay.getPay_typeid())) {
            viewHolder.tv_amount.setText(CommonMethod.formatToString(pay.getDeduction()));
        }
        //欠款
        if ("arrears".equals(pay.getPay_typeid())) {
            // Example: a payment of 100 with refund_payment 30 stores 70.
            arrears_amount = pay.getPayment() - pay.getRefund_payment();
            viewHolder.tv_payName.setTextColor(context.getResources().getColor(R.color.red_warn));
            viewHolder.tv_amount.setTextColor(context.getResources().getColor(R.color.red_warn));
        } else {
            // Colours are reset for the other rows because a recycled view may still be red from
            // an arrears row.
            viewHolder.tv_payName.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.tv_amount.setTextColor(context.getResources().getColor(R.color.black));
        }
    }
}
