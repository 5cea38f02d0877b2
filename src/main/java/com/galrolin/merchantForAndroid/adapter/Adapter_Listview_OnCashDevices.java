/*
 * Lists cash devices by name with their last preserved cash amount, reusing recycled rows through
 * a ViewHolder tag. getPreserved_cash sums the same amounts over the whole list, in raw units, for
 * callers that need a total. Unlike the row text, that total is not divided by 100.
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
import com.galrolin.merchantForAndroid.entity.Cash_Device;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Listview_OnCashDevices extends BaseAdapter {

	
	/**
	 * Replaced by the constructor argument, which must be non-null because getCount and
	 * getPreserved_cash read it directly.
	 */
	private List<Cash_Device> liCash_Devices = new ArrayList<Cash_Device>();
	private Context context;

	public Adapter_Listview_OnCashDevices(Context context, List<Cash_Device> liCash_Devices) {
		this.context = context;
		this.liCash_Devices = liCash_Devices;
	}
	
	/**
	 * Returns the raw sum in the stored hundredths, or 0 for an empty list.
	 */
	public long getPreserved_cash(){
		long pre_cash = 0;
		for(Cash_Device cDevice : liCash_Devices){
			pre_cash += cDevice.getLast_preserved_cash();
		}
		return pre_cash;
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = ViewUtil.getView(context,
					R.layout.item_listview_oncashdevices);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindData(position, holder);
		return convertView;
	}

	private void bindData(int position,final ViewHolder holder) {
		Cash_Device cash_Device = liCash_Devices.get(position);
		holder.tv_name.setText(cash_Device.getName());
		// Stored in hundredths: 12345 is shown as 123.45 through CommonMethod.formatToString.
		holder.tv_ammount.setText(CommonMethod.formatToString(CommonMethod.div(cash_Device.getLast_preserved_cash(), 100D)));
	
	}

	private class ViewHolder {
		TextView tv_name;    //设备名称
		TextView tv_ammount;  //设备库存
		
		private ViewHolder(View convertView) {
			this.tv_name = (TextView )convertView.findViewById(R.id.tv_name);
			this.tv_ammount = (TextView )convertView.findViewById(R.id.tv_ammount);
		}
	}

	
}
