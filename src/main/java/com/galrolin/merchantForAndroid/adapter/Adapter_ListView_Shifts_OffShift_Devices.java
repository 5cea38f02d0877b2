/*
 * Lists cash devices, each row showing the device name with a formatted work start time and a
 * checkbox bound to that device's checked flag. Rows are recycled through a ViewHolder kept in the
 * view tag, and every bind rewrites both the text and the checkbox. Ticking a box writes straight
 * into the Cash_Device object, so getList can later collect the ids of every checked device
 * without reading any views.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Cash_Device;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_Shifts_OffShift_Devices extends BaseAdapter {
    private Context context;

    /**
     * The field initializer runs before this body, so its empty list is replaced by the caller's
     * list object, and later checkbox changes mutate the caller's devices.
     */
    public Adapter_ListView_Shifts_OffShift_Devices(Context context, List<Cash_Device> liCash_Devices) {
        this.context = context;
        this.liCash_Devices = liCash_Devices;
    }

    //设备列表
    private List<Cash_Device> liCash_Devices = new ArrayList<Cash_Device>();
    /**
     * Walks the devices in list order and returns the ids of those whose checked flag is set; with
     * none checked the result is an empty list, not null.
     */
    public List<String> getList() {
        List<String> liCash_DevicesCheck = new ArrayList<>();
        for (Cash_Device cash_Device : liCash_Devices) {
            if (cash_Device.isChecked()) {
                liCash_DevicesCheck.add(cash_Device.getDeviceid());
            }
        }
        return liCash_DevicesCheck;
    }

    @Override
    public int getCount() {
        return liCash_Devices.size();
    }

    @Override
    public Object getItem(int position) {
        return liCash_Devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a layout is inflated and its
        // holder cached in the tag; otherwise the cached holder is reused and all fields are
        // rebound.
        if (convertView == null) {
            convertView = ViewUtil.getView(context, R.layout.item_listview_shift_offshift_device);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindData(position, holder);

        return convertView;
    }

    private void bindData(int position, ViewHolder holder) {
        final Cash_Device cash_Device = liCash_Devices.get(position);
        // The device name is followed by its work start time as formatted by DateUtils, wrapped in
        // full-width parentheses.
        holder.cash_device_name.setText(cash_Device.getName() + "（" + DateUtils.parseTimeinSecToString(cash_Device.getWork_start_time(), 3) + "）");
        //复用的视图上还挂着上一个设备的监听，先移除再设置选中状态
        holder.cash_device_checkbox.setOnCheckedChangeListener(null);
        holder.cash_device_checkbox.setChecked(cash_Device.isChecked());
        holder.cash_device_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The device is captured per bind, so this listener updates only the device
                // currently shown in the row.
                cash_Device.setChecked(isChecked);
            }
        });
    }

    private class ViewHolder{
        TextView cash_device_name;//来源设备名字
        CheckBox cash_device_checkbox;//设备选择checkbox

        private ViewHolder(View convertView) {
            cash_device_name = (TextView) convertView.findViewById(R.id.cash_device_name);
            cash_device_checkbox = (CheckBox) convertView.findViewById(R.id.cash_device_checkbox);
        }
    }
}
