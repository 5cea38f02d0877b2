/*
 * Lists the cash devices of a shift with each device's name and work start time, reusing row views
 * through a ViewHolder kept in the view tag. getLast_preserved_cash totals one value across the
 * whole list the adapter was given, independent of which rows are on screen.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Cash_Device;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_Shifts_Detaile_Cash_Devices extends BaseAdapter {

    private Context context;
    private List<Cash_Device> liCash_Devices = new ArrayList<Cash_Device>();

    public Adapter_ListView_Shifts_Detaile_Cash_Devices(Context context, List<Cash_Device> liCash_Devices) {

        this.context = context;
        this.liCash_Devices= liCash_Devices;
    }

    /**
     * Adds up getLast_preserved_cash over every device; an empty list gives 0, and devices holding
     * 1000 and 2500 give 3500.
     */
    public long getLast_preserved_cash(){
        long last_preserved_cash=0;
        for (Cash_Device cash_Device : liCash_Devices) {
            last_preserved_cash+=cash_Device.getLast_preserved_cash();
        }
        return last_preserved_cash;
    }

    @Override
    public int getCount() {
        return liCash_Devices.size();
    }

    @Override
    public Object getItem(int i) {
        return liCash_Devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // once per inflated row.
        if (view == null) {
            view = ViewUtil.getView(context, R.layout.item_listview_shift_cash_device);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindData(position, holder);
        return view;

    }

    private void bindData(int position, ViewHolder holder) {
        Cash_Device cash_Device= liCash_Devices.get(position);
        holder.cash_device_name.setText(cash_Device.getName());
        // The start time is converted by DateUtils.parseTimeinSecToString with format selector 3.
        holder.cash_device_time.setText(DateUtils.parseTimeinSecToString(cash_Device.getWork_start_time(), 3));

    }

    private class ViewHolder {
        TextView cash_device_name;
        TextView cash_device_time;
        private ViewHolder(View convertView) {
            cash_device_name = (TextView) convertView.findViewById(R.id.cash_device_name);
            cash_device_time = (TextView) convertView.findViewById(R.id.cash_device_time);
        }
    }

}
