/*
 * Groups a record's payments by card. The constructor collapses the pays into distinct key-value
 * entries of card id and package name, and each entry becomes one row. Each row shows the package
 * name and fills its inner LinearLayout through Record_Card_Info.setCardInfo, passing the card id
 * and the full pay list. setNoClick hides the row arrow; otherwise the name is shown green.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Key_Value;
import com.galrolin.merchantForAndroid.entity.Pay;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_RecordDetaile_Cards extends BaseAdapter{
	private List<Key_Value> liPays_Gr = new ArrayList<>();//分组后PayList
	private Context context;
	private List<Pay> liPays;
	private boolean noClick;

	public Adapter_ListView_RecordDetaile_Cards(Context context, List<Pay> liPays) {
		super();
		this.context = context;
		this.liPays = liPays;
		//分组Pays
		if(liPays.size()>0){
			for(Pay p:liPays){
				Key_Value kValue = new Key_Value();
				kValue.setKey(p.getCardid());
				kValue.setValue(p.getPackage_name());
				// Duplicates are judged by Key_Value's equals, and the first occurrence keeps its
				// position, so row order follows the first pay seen for each pair.
				if(!liPays_Gr.contains(kValue)){
					liPays_Gr.add(kValue);
				}
			}
		}
	}

	/**
	 * Only rows bound after this call reflect the new flag, so set it before the list is shown or
	 * refresh the adapter afterwards.
	 */
	public void setNoClick(boolean noClick) {
		this.noClick = noClick;
	}

	@Override
	public int getCount() {
		return liPays_Gr.size();
	}

	@Override
	public Object getItem(int position) {
		return liPays_Gr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if(convertView == null){
			convertView = ViewUtil.getView(context, R.layout.item_listview_recorddetaile_card);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		bindData(holder,arg0);
		
		return convertView;
	}
	
	/**
	 * 绑定数据
	 * @param holder
	 * @param arg0
	 */
	private void bindData(ViewHolder holder, int arg0) {
		Key_Value key_Value = liPays_Gr.get(arg0);
		holder.textview_card_type_name.setText(key_Value.getValue().toString());
		// Clears the inner layout before refilling it, so a recycled row does not pile up the
		// previous card's details.
		holder.linearlayout_card_content.removeAllViews();
		if(noClick){
			holder.iv_right.setVisibility(View.GONE);
		}else{
			holder.textview_card_type_name.setTextColor(context.getResources().getColor(R.color.green_login));
		}
		
		//更新卡具体内容
		Record_Card_Info record_card_info = new Record_Card_Info(context);
		// A new Record_Card_Info is built on each bind and receives the whole pay list with the
		// card id, not just that card's pays.
		record_card_info.setCardInfo(key_Value.getKey(), liPays, holder.linearlayout_card_content);
	}	
	
	private class ViewHolder{
		TextView textview_card_type_name;
		ImageView iv_right;
		LinearLayout linearlayout_card_content;

		/**
		 * Runs only for newly inflated rows; recycled rows take this holder from the tag.
		 */
		public ViewHolder(View convertView){
			this.textview_card_type_name = (TextView) convertView.findViewById(R.id.textview_card_type_name);
			this.iv_right = (ImageView) convertView.findViewById(R.id.iv_right);
			this.linearlayout_card_content = (LinearLayout) convertView.findViewById(R.id.linearlayout_card_content);

		}
	}

   


}
