/*
 * Shows the per-payment-type lines of a shift as a label, a count, and an amount in hundredths
 * formatted as a decimal, reusing rows through a ViewHolder kept in the view tag. getXianjin scans
 * the same list for the entry whose pay type tag is 1 and returns its price.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.ShiftPay;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_Shifts_Detaile_ShiftItem extends BaseAdapter {

    private Context context;
    private List<ShiftPay> liShiftItems = new ArrayList<ShiftPay>();
    /**
     * Holds the result of the last getXianjin call; it starts at 0 and changes only when an entry
     * tagged 1 is found.
     */
    private long xianjin;

    public Adapter_ListView_Shifts_Detaile_ShiftItem(Context context, List<ShiftPay> liShiftItems) {

        this.context = context;
        this.liShiftItems = liShiftItems;
    }

    public long getXianjin() {
        // With several entries tagged 1 the last one wins; with none, the previously stored value
        // is returned, 0 on the first call.
        for (ShiftPay aPay : liShiftItems) {
            if (aPay.getPay_type_tag() == 1) {
                xianjin = aPay.getPrice();
            }

        }
        return xianjin;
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
        ViewHolder holder;
        if (view == null) {
            view = ViewUtil.getView(context, R.layout.item_listview_shift_item);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindData(position, holder);
        return view;

    }

    private void bindData(int position, ViewHolder holder) {
        ShiftPay shiftPay = liShiftItems.get(position);
        // The trade type name, when present, overwrites the pay type as the label, so a row that
        // has both shows the trade type name.
        if (!CheckEmptyUtils.isEmpty(shiftPay.getPay_type())) {
            holder.tv_pay_type.setText(shiftPay.getPay_type());
        }
        if (!CheckEmptyUtils.isEmpty(shiftPay.getTrade_type_name())) {
            holder.tv_pay_type.setText(shiftPay.getTrade_type_name());
        }
        // Concatenation with "" turns the count into a String for setText.
        holder.tv_pay_count.setText("" + shiftPay.getPay_count());
        // The price is in hundredths, e.g. 2550 is passed to formatToString as 25.5.
        holder.tv_pay_price.setText(CommonMethod.formatToString(shiftPay.getPrice() / 100.0));

    }

    private class ViewHolder {
        TextView tv_pay_type;
        TextView tv_pay_count;
        TextView tv_pay_price;

        private ViewHolder(View convertView) {
            tv_pay_type = (TextView) convertView.findViewById(R.id.tv_pay_type);
            tv_pay_count = (TextView) convertView.findViewById(R.id.tv_pay_count);
            tv_pay_price = (TextView) convertView.findViewById(R.id.tv_pay_price);
        }
    }
}
