/*
 * Shows each collected payment type of a shift with its payable and paid amounts, turning
 * hundredths into formatted decimals. The paid amount is drawn in the warning colour whenever the
 * two amounts differ. Rows are reused through a ViewHolder kept in the view tag.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.CollectPay;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_Shifts_Detaile_CollectItem extends BaseAdapter {

    private Context context;
    private List<CollectPay> lCollectPays = new ArrayList<CollectPay>();

    public Adapter_ListView_Shifts_Detaile_CollectItem(Context context, List<CollectPay> lCollectPays) {
        this.context = context;
        this.lCollectPays = lCollectPays;
    }


    @Override
    public int getCount() {
        return lCollectPays.size();
    }

    @Override
    public Object getItem(int i) {
        return lCollectPays.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = ViewUtil.getView(context, R.layout.item_listview_shift_detaile);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindData(position, holder);
        return view;

    }

    private void bindData(int position, ViewHolder holder) {
        CollectPay collectPay = lCollectPays.get(position);
        holder.tv_pay_type.setText(collectPay.getPay_type());
        // Both amounts are stored in hundredths, e.g. 12345 becomes 123.45 before formatting.
        holder.tv_pay_count.setText(CommonMethod.formatToString(CommonMethod.div(collectPay.getPayable_amount(), 100.0)));
        holder.tv_pay_price.setText(CommonMethod.formatToString(CommonMethod.div(collectPay.getPaid_amount(), 100.0)));

        // A mismatch in either direction turns the paid amount red; equal amounts restore the
        // colours the layout gave it.
        if(collectPay.getPayable_amount()!=collectPay.getPaid_amount())
        {
            holder.tv_pay_price.setTextColor(context.getResources().getColor(R.color.red_warn));
        }
        else
        {
            // Restoring the saved colours is needed because a recycled row may have been turned
            // red for an earlier item.
            holder.tv_pay_price.setTextColor(holder.defaultPriceColors);
        }
    }

    private class ViewHolder {
        TextView tv_pay_type;
        TextView tv_pay_count;
        TextView tv_pay_price;
        ColorStateList defaultPriceColors;

        private ViewHolder(View convertView) {
            tv_pay_type = (TextView) convertView.findViewById(R.id.tv_pay_type);
            tv_pay_count = (TextView) convertView.findViewById(R.id.tv_pay_count);
            tv_pay_price = (TextView) convertView.findViewById(R.id.tv_pay_price);
            // Captured once, before bindData changes any colour, so it holds the layout's original
            // text colours.
            defaultPriceColors = tv_pay_price.getTextColors();
        }
    }
}
