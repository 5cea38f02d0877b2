/*
 * Lists recharge records, one Record_StatementView per row, filled through its setData method.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.entity.Recharge;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：
 * 充值记录
 */
public class Adapter_GridView_Record_Recharge extends BaseAdapter {

	/**
	 * Holds the caller's list by reference, so later changes to it appear after
	 * notifyDataSetChanged.
	 */
	private List<Recharge> rechargeList = new ArrayList<>();
	private Context context;
	private ImageLoader imageLoader;
	
 	public Adapter_GridView_Record_Recharge(Context context,List<Recharge> rechargeList) {
		this.context = context;
		this.rechargeList = rechargeList;
		// Gets an image loader for this context from ImageLoaderUtil.
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
	}

	@Override
	public int getCount() {
		return rechargeList.size();
	}

	@Override
	public Object getItem(int position) {
		return rechargeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When a row is recycled, the view stored in its tag is used for binding.
		Record_StatementView record_statementView = new Record_StatementView(context);
		if(convertView == null){
			convertView = record_statementView;
			convertView.setTag(record_statementView);
		}else{
			record_statementView = (Record_StatementView) convertView.getTag();
		}
		bindData(record_statementView,position); 
		return convertView;
	}

	/**
	 * Hands the recharge record at position to the row view.
	 */
	private void bindData(Record_StatementView record_statementView, int position) {
		Recharge recharge = rechargeList.get(position);
		record_statementView.setData(recharge);
	}
	 
}
