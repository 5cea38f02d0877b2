/*
 * Backs a popup's list of text options with single or multiple choice, marking chosen rows by
 * swapping the checkbox background between two drawables. In single mode one index is kept. In
 * multiple mode a list of indexes is kept, seeded by setPositions, and indexes 1 and 2 exclude
 * each other. Clicks update the visible checkboxes directly as well as the stored indexes, and
 * getCheckPositions returns the chosen indexes with their texts. The row at ignorePosition instead
 * opens a dialog that inserts typed text just before the last row.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_ReserveMessage;

import java.util.ArrayList;
import java.util.List;

public class Adapter_PopupWindow extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private String[] datas;
	private ListView listView;
	/**
	 * Index 0 is the unchecked background, index 1 the checked one.
	 */
	private int [] checkRes = new int[]{R.drawable.point_pay,R.drawable.point_pay_press};
	
	private Context context;
	
	/**
	 * -1 means no row opens the custom-field dialog.
	 */
	private int ignorePosition = -1;
	
	/**
	 * Copy of the row texts, rebuilt before each insert and returned by getDatas.
	 */
	List<String> list = new ArrayList<String>();
	
	/** 初始多选位置，-1 表示无 **/
	private int [] positions;
	
	public void setPositions(int[] positions) {
		this.positions = positions;
		listPositons = new ArrayList<Integer>();
		// Entries of -1 are dropped, e.g. {0,-1,2} keeps [0,2]; listPositons is created only here,
		// and multiple mode reads it on every bind and click.
		for(int i : positions) {
			if(i != -1)
				listPositons.add(i);
		}
	}

	/** 是否是多选 **/
	private boolean isMoreChoose;
	
	// 单选位置
	private int position;
	
	// 多选位置
	private List<Integer> listPositons;
	
	public void setMoreChoose(boolean isMoreChoose) {
		this.isMoreChoose = isMoreChoose;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}

	public Adapter_PopupWindow(Context context, String[] datas, ListView listView){
		this.datas = datas;
		
		list.clear();
		
		for(String str : datas)
			list.add(str);
		
		layoutInflater = LayoutInflater.from(context);
		this.listView = listView;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return datas.length;
	}

	@Override
	public Object getItem(int position) {
		return datas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(null != convertView) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = layoutInflater.inflate(R.layout.popupwindow_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.root);
			viewHolder.name = (TextView) convertView.findViewById(R.id.itemName);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.itemCheckBox);
			convertView.setTag(viewHolder);
		}
		
		setDatas(viewHolder, position);
		
		return convertView;
	}

	/** 设置图片 **/
	public void setCheckRes(int [] checkRes) {
		this.checkRes = checkRes;
	}

	/** 设置要忽略的位置 **/
	public void setIgnorePosition(int ignorePosition) {
		this.ignorePosition = ignorePosition;
	}

	
	private void setDatas(final ViewHolder viewHolder,final int position){
		
		// Reset first because the view may be recycled from another row.
		viewHolder.checkBox.setChecked(false);
		
		if(isMoreChoose){
			for(int i = 0; i < listPositons.size(); i ++) {
				if(listPositons.get(i) == position)
					viewHolder.checkBox.setChecked(true);
			}
		} else {
			if(this.position == position)
				viewHolder.checkBox.setChecked(true);
			else
				viewHolder.checkBox.setChecked(false);
		}
		
		if(viewHolder.checkBox.isChecked())
			viewHolder.checkBox.setBackgroundResource(checkRes[1]);
		else
			viewHolder.checkBox.setBackgroundResource(checkRes[0]);
		
		viewHolder.name.setText(datas[position]);
		
		// The ignored row gets no selection handling; tapping it opens the custom-field dialog.
		if(position == ignorePosition) {
			viewHolder.layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showAddFieldDialog();
				}
			});
			
		} else {
			viewHolder.layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!isMoreChoose){
						// Clears only the rows currently on screen; off-screen rows take their
						// state from the stored position when they are bound again.
						for(int i = 0;i < listView.getChildCount(); i ++){
							CheckBox checkBox = (CheckBox) listView.getChildAt(i).findViewById(R.id.itemCheckBox);
							checkBox.setChecked(false);
							checkBox.setBackgroundResource(checkRes[0]);
						}
						
						viewHolder.checkBox.setChecked(true);
						viewHolder.checkBox.setBackgroundResource(checkRes[1]);
						// The stored index is what later binds and getCheckPositions use.
						Adapter_PopupWindow.this.position = position;
					} else {
						if(viewHolder.checkBox.isChecked()){
							viewHolder.checkBox.setChecked(false);
							viewHolder.checkBox.setBackgroundResource(checkRes[0]);
							
							if(listPositons.contains(position))
								listPositons.remove(Integer.valueOf(position));
							
						} else {
							viewHolder.checkBox.setChecked(true);
							viewHolder.checkBox.setBackgroundResource(checkRes[1]);
							
							if(listPositons.contains(position) == false) {
							
								/** 位置 1 与位置 2 互斥 **/
								if(position == 1 || position == 2) {
									if(listPositons.contains(1)) {
										// The cast to Object selects remove(Object) rather than
										// remove(int index).
										listPositons.remove((Object) 1);
										removeChecked(1);
									}

									if(listPositons.contains(2)) {
										listPositons.remove((Object) 2);
										removeChecked(2);
									}

								}
								
								listPositons.add(position);
							}
						}
					}

				}
			});
		}
	}

	private void removeChecked(int pos) {
		
		// Maps an adapter index to a child index, e.g. pos 2 with one header and first visible 1
		// gives child 2; rows off screen are skipped because their next bind reads listPositons.
		int index = pos + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition();
		if(index < 0 || index >= listView.getChildCount())
			return;
		CheckBox checkBox = (CheckBox) listView.getChildAt(index).findViewById(R.id.itemCheckBox);
		checkBox.setChecked(false);
		checkBox.setBackgroundResource(checkRes[0]);
	}
	
	/*** 返回数据 ***/
	public SparseArray<String> getCheckPositions(){
		SparseArray<String> sparseArray = new SparseArray<String>();
		
		// SparseArray keeps its keys sorted, so the result is ordered by index regardless of tap
		// order.
		if(isMoreChoose){
			for(int i = 0; i < listPositons.size(); i ++){
				sparseArray.append(listPositons.get(i), datas[listPositons.get(i)]);
			}
		} else { 
			// In single mode the result is the chosen adapter position and its row text.
			if(position >= 0 && position < datas.length)
				sparseArray.append(position, datas[position]);
		}
		return sparseArray;
	}

	/** 获取内容 **/
	public List<String> getDatas() {
		return list;
	}
	
	private void showAddFieldDialog() {
		list.clear();
		
		for(String str : datas)
			list.add(str);
		
		CControl_AlertDialog_ReserveMessage.Builder builder = new CControl_AlertDialog_ReserveMessage.Builder(context);
		builder.setTitle(context.getString(R.string.customFeild));
		builder.setHint(context.getString(R.string.inputCustomFeild));
		// Typed text is limited to 12 characters.
		builder.setMaxLength(12);
		
		builder.setNegativeButton(context.getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		
		builder.setPositiveButton(context.getString(R.string.ok),
				new CControl_AlertDialog_ReserveMessage.ReserveListener() {
					
					@Override
					public void onReserveClickListener(
							CControl_AlertDialog_ReserveMessage dialog,
							int id, String result) {
						
						// Whitespace-only input is ignored; the duplicate check compares the
						// untrimmed text exactly.
						if(TextUtils.isEmpty(result.trim()) == false) {
							if(list.contains(result) == false) {
								// Inserts before the last entry, e.g. ["A","B","C"] plus "X" gives
								// ["A","B","X","C"], and ignorePosition becomes 3, so the last row
								// still opens this dialog.
								list.add(list.size() - 1, result);
								datas = list.toArray(new String[list.size()]);
								
								ignorePosition = datas.length - 1;
								Adapter_PopupWindow.this.notifyDataSetChanged();
							} else {
								showAlertDialog();
							}
						}
						// Dismissed in every case, including when the duplicate alert is shown.
						dialog.dismiss();
					}
				});
		
		builder.create().show();
	}
	
	private void showAlertDialog() {
		CControl_AlertDialog_IOS.Builder alertBuilder = new CControl_AlertDialog_IOS.Builder(context);
		alertBuilder.setSingleMode(context.getResources().getString(R.string.ok)).setMessage("自定义字段已存在");
		CControl_AlertDialog_IOS alertDialog = alertBuilder.create();
		alertDialog.show();
	}
	
	class ViewHolder{
		public RelativeLayout layout;
		public CheckBox checkBox;
		public TextView name;
		public int position;
	}
}
