/*
 * Shows cash devices by name as tappable rows for picking devices, coloring selected rows green
 * and the rest black. Selected device ids live in one list; tapping a row toggles its id in that
 * list and calls notifyDataSetChanged, so each visible row repaints from the new selection.
 * getSelectDevice hands back the same list object the taps modify.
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

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_Shifts_Search_Devices extends BaseAdapter {

    private List<Cash_Device> liDevices = new ArrayList<Cash_Device>();
    private Context context;
    /**
     * Ids of the selected devices; after setSelect this is the caller's own list, and taps change
     * it directly.
     */
    private List<String> devices_select = new ArrayList<String>();

    public Adapter_ListView_Shifts_Search_Devices(Context context) {
        this.context = context;
    }

    public Adapter_ListView_Shifts_Search_Devices(Context context, List<Cash_Device> liDevices) {
        this.context = context;
        this.liDevices = liDevices;
    }

    /**
     * Replaces the device list without notifying the view; a redraw needs notifyDataSetChanged
     * afterwards.
     */
    public void setList(List<Cash_Device> liDevices) {
        this.liDevices = liDevices;
    }

    public void setSelect(List<String> devices_select) {
        this.devices_select = devices_select;
        notifyDataSetChanged();
    }

    public List<String> getSelectDevice() {
        return devices_select;
    }

    @Override
    public int getCount() {
        return liDevices != null ? liDevices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return liDevices != null ? liDevices.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With a null list getCount is 0, so rows are not normally requested and this return is
        // only a guard.
        if (liDevices == null) {
            return null;
        }
        holder = new ViewHolder();
        // Each call inflates a fresh row instead of reusing convertView, so the holder is built
        // anew every time.
        convertView = ViewUtil.getView(context, R.layout.item_listview_search);
        holder.textView_loginNameRecord = (TextView) convertView.findViewById(R.id.textview_name);

        bindData(position, holder);

        return convertView;
    }

    private void bindData(int position, ViewHolder holder) {
        final Cash_Device cash_Device = liDevices.get(position);
        holder.textView_loginNameRecord.setText(cash_Device.getName());
        // Selection is matched by device id through List.contains, using equals on the id strings.
        if (devices_select.contains(cash_Device.getDeviceid())) {
            holder.textView_loginNameRecord.setTextColor(context.getResources().getColor(R.color.green_login));
        } else {
            holder.textView_loginNameRecord.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.textView_loginNameRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the id is already selected it is removed, otherwise appended; for example
                // tapping the same row twice leaves the selection as it was.
                if (devices_select.contains(cash_Device.getDeviceid())) {
                    devices_select.remove(cash_Device.getDeviceid());
                } else {
                    devices_select.add(cash_Device.getDeviceid());
                }
                notifyDataSetChanged();
            }
        });
    }

    private class ViewHolder {
        TextView textView_loginNameRecord;
    }
}
