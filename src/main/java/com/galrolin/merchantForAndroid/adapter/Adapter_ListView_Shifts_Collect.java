/*
 * Shows one row per shift payment type, with its expected amount and an editable field for the
 * amount actually collected. The entered amounts are kept in a parallel list of CollectPay
 * objects, which getList returns. The constructor builds that list from the ShiftPay entries in
 * the same order, so index i of both lists refers to the same payment type. All amounts are held
 * in hundredths.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.CollectPay;
import com.galrolin.merchantForAndroid.entity.ShiftPay;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_Shifts_Collect extends BaseAdapter {

    private Context context;
    private List<ShiftPay> liShiftItems = new ArrayList<ShiftPay>();
    /**
     * Same length and order as liShiftItems; each entry carries the pay type id and the amount
     * entered for that row.
     */
    private List<CollectPay> lCollectPays = new ArrayList<CollectPay>();

    public Adapter_ListView_Shifts_Collect(Context context, List<ShiftPay> liShiftItems) {
        this.context = context;
        this.liShiftItems = liShiftItems;
        if (liShiftItems.size() > 0) {
            for (ShiftPay sPay : liShiftItems) {
                CollectPay collectPay = new CollectPay();
                collectPay.setPay_typeid(sPay.getPay_typeid());
                // A negative shift price starts the collected amount at 0, e.g. -500 becomes 0
                // while 2000 stays 2000.
                if (sPay.getPrice() < 0) {
                    collectPay.setPaid_amount(0);
                } else {
                    collectPay.setPaid_amount((sPay.getPrice()));
                }
                lCollectPays.add(collectPay);
            }
        }

    }

    public List<CollectPay> getList() {
        return lCollectPays;
    }

    @Override
    public int getCount() {
        return liShiftItems.size();
    }

    @Override
    public Object getItem(int i) {
        return liShiftItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated each time, so each watcher below is attached to a fresh EditText
        // and never stacks on a reused one.
        view = ViewUtil.getView(context, R.layout.item_listview_shift_collect);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        bindData(position, holder);
        return view;
    }

    private void bindData(final int position, ViewHolder holder) {
        final ShiftPay shiftPay = liShiftItems.get(position);
        holder.tv_pay_type.setText(shiftPay.getPay_type());
        holder.tv_pay_price.setText(CommonMethod.formatToString(shiftPay.getPrice() / 100.0));
        final CollectPay collectPay = lCollectPays.get(position);
        // Only a positive stored amount is divided by 100 for display; zero shows as 0.
        holder.tv_paid_amount.setText(CommonMethod.formatToString(collectPay.getPaid_amount() > 0 ? (collectPay.getPaid_amount()/100.0) :0));
        holder.tv_paid_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field stores 0; any other text is passed to CommonMethod.getValues
                // with "100" and cast to long before being stored in this position's CollectPay.
                if (s.length() > 0) {
                    if (collectPay.getPay_typeid().equals(shiftPay.getPay_typeid()))
                        collectPay.setPaid_amount((long) CommonMethod.getValues(s.toString(),"100"));
                } else {
                    collectPay.setPaid_amount(0);
                }
            }
        });
    }

    private class ViewHolder {
        TextView tv_pay_type;
        TextView tv_pay_price;
        EditText tv_paid_amount;

        private ViewHolder(View convertView) {
            tv_pay_type = (TextView) convertView.findViewById(R.id.tv_pay_type);
            tv_pay_price = (TextView) convertView.findViewById(R.id.tv_pay_price);
            tv_paid_amount = (EditText) convertView.findViewById(R.id.tv_paid_amount);
        }
    }
}
