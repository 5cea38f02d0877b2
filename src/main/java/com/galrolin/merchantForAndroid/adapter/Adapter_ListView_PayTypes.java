/*
 * Lists payment types as rows with a name and a selection dot whose drawable follows isChecked.
 * Each getView inflates a fresh row through ViewUtil and fills a new holder, ignoring convertView,
 * so every refresh rebuilds every visible row from the current list. With no list, the count is 0
 * and getView returns null.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.PayType;

import java.util.List;

public class Adapter_ListView_PayTypes extends BaseAdapter {

	private Context context;
	private List<PayType> list_PayTypes;//数据

	/**
	 * Leaves list_PayTypes null, so the adapter reports zero rows and getItem returns null.
	 */
	public Adapter_ListView_PayTypes(Context context) {
		super();
		this.context = context;
	}

	public Adapter_ListView_PayTypes(Context context, List<PayType> list_PayTypes) {
		super();
		this.context = context;
		this.list_PayTypes = list_PayTypes;
	}

	@Override
	public int getCount() {
		return list_PayTypes != null?list_PayTypes.size():0;
	}

	@Override
	public Object getItem(int position) {
		return list_PayTypes != null?list_PayTypes.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if(list_PayTypes != null){
			ViewHolder holder = new ViewHolder();
			// Reuses the login-name record row layout for payment types.
			view = ViewUtil.getView(context, R.layout.item_listview_loginnamerecord);
			holder.textView_loginNameRecord = (TextView) view.findViewById(R.id.textview_loginnamerecord_name);
			holder.imageView_right = (ImageView) view.findViewById(R.id.imageview_right_point);
			holder.relative_all = (RelativeLayout) view.findViewById(R.id.relative_all);
			bindData(position, holder);
		}
		return view;
	}

	/**
	 * 绑定数据
	 * @param position
	 * @param holder
	 */
	private void bindData(int position, ViewHolder holder) {
		//显示数据
		holder.textView_loginNameRecord.setText(list_PayTypes.get(position).getName());
		// A checked type gets the pressed dot and every other type the plain dot. Because rows are
		// rebuilt each time, only the current flag matters.
		if(list_PayTypes.get(position).isChecked()){
			holder.imageView_right.setImageResource(R.drawable.point_pay_press);
		}else{
			holder.imageView_right.setImageResource(R.drawable.point_pay);
		}

	}

	private class ViewHolder{
		TextView textView_loginNameRecord;
		ImageView imageView_right;
		RelativeLayout relative_all;

	}

}
