/*
 * Shows a selectable grid of commodities in which each checked item gets a field for a quantity.
 * Two lists cooperate: list holds every displayed commodity, commodities holds the selected ones,
 * and setCommoditys merges them so that a selected item and its row share one instance. Tapping a
 * row toggles its selection and rebinds the grid. Typing passes through a TextWatcher that trims
 * the input and writes the parsed quantity back, with -1 meaning no quantity. An ifChecked flag
 * set by check marks which row's field should hold focus.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullableGridView;
import com.galrolin.merchantForAndroid.entity.Commodity;

import java.util.ArrayList;
import java.util.List;

/*
 * 程序说明：购买商品中累计商品数量界面的适配器
 */
public class Adapter_Add_Commodity extends BaseAdapter{
	/**
	 * Holds the selected commodities; setDatas reads it directly, so setCommoditys or
	 * getCommodities must run before rows are bound.
	 */
	private List<Commodity>commodities;
	private List<Commodity>list;
	private LayoutInflater layoutInflater;
	private Handler handler = new Handler();
	private String hint;
	private PullableGridView listView;
	
	public void setDataSoure(List<Commodity>list){
		this.list = list;
		this.notifyDataSetChanged();
	}
	
	public void setCommoditys(List<Commodity>commodities){
		this.commodities = commodities;
		// Each selected item is matched by id, both codes are copied from the displayed item into
		// it, and the selected instance replaces the displayed one, so later contains checks and
		// edits act on the same object. list must already be set.
		for ( int i=0; i < commodities.size() ; i++){
			Commodity commodity = commodities.get(i);
			for (int j=0; j < list.size(); j++){
				Commodity c2 = list.get(j);
				if (commodity.getCommodityid().equals(c2.getCommodityid())){
					commodity.setBrevity_code(c2.getBrevity_code());
					commodity.setCode(c2.getCode());
					
					list.set(j, commodity);
				}
				
			}
		}
	}
	
	public Adapter_Add_Commodity(Context context, List<Commodity> list, PullableGridView listView){
		super();
		this.list = list;
		this.layoutInflater = LayoutInflater.from(context);
		this.hint = context.getResources().getString(R.string.noLimit);
		this.listView = listView;
	}
	
	public List<Commodity>getCommodities(){
		// Created lazily so callers always get a list; an empty one means nothing is selected.
		if (commodities == null){
			commodities = new ArrayList<>();
		}
		return commodities;
	}
	
	@Override
	public int getCount() {
		return  list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		/*
		 * 定义控件对象
		 */
		View view;
		ViewHolder viewHolder;
		if (convertView != null) {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = layoutInflater.inflate(R.layout.activity_add_commodity_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.et_number = (FontCashEditText) view.findViewById(R.id.et_number);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
			viewHolder.tv_name = (FontTextView) view.findViewById(R.id.tv_name);
			viewHolder.linearLayout_root = (LinearLayout) view.findViewById(R.id.linearLayout_root);
			view.setTag(viewHolder);
		}
		setDatas(viewHolder,position);
		return view;
	}
	
	@SuppressLint("ClickableViewAccessibility")
	public void setDatas(final ViewHolder viewHolder, final int position){
		
		final Commodity commodity = list.get(position);
		// The watcher from the row's previous binding is detached first, so the setText calls
		// below do not write into another commodity and a recycled field never carries two
		// watchers.
		if(viewHolder.et_number.getTag() instanceof TextWatcher){
			viewHolder.et_number.removeTextChangedListener((TextWatcher)viewHolder.et_number.getTag());
		}
		viewHolder.tv_name.setText(commodity.getCommodity_name());
		viewHolder.et_number.setHint(hint);
		if (commodities.contains(commodity)) {
			// -1 marks an unset quantity and shows an empty field; type 1 quantities are stored
			// times 100, so a stored 250 displays as 2.5.
			if (commodity.getNumber() !=-1) {

				if (commodity.getType() ==1){
					viewHolder.et_number.setText(""+commodity.getNumber()/100.0);
				}else{
					viewHolder.et_number.setText(""+commodity.getNumber());
				}
			} else {
				viewHolder.et_number.setText("");
			}
			viewHolder.checkBox.setChecked(true);

		} else {
			
			viewHolder.checkBox.setChecked(false);
		}
		if(viewHolder.checkBox.isChecked()){
			viewHolder.et_number.setVisibility(View.VISIBLE);
		}else{
			viewHolder.et_number.setVisibility(View.GONE);
		}
		viewHolder.linearLayout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				check(position);
				if (viewHolder.checkBox.isChecked()) {
					viewHolder.checkBox.setChecked(false);
					viewHolder.et_number.setVisibility(View.GONE);
					commodities.remove(commodity);
				} else {
					viewHolder.checkBox.setChecked(true);
					viewHolder.et_number.setVisibility(View.VISIBLE);
					commodities.add(commodity);
				}

				notifyDataSetChanged();
			}
		});
		// Only the row flagged by check takes focus, with the cursor at the end; the other rows
		// drop focus, which keeps focus on the edited item when rows are rebound or recycled.
		if (commodity.isIfChecked()){
			if (!viewHolder.et_number.isFocused()){
				viewHolder.et_number.requestFocus();
			}
			viewHolder.et_number.setSelection(viewHolder.et_number.getText().toString().length());
		}else{
			if (viewHolder.et_number.isFocused()){
				viewHolder.et_number.clearFocus();
			}
		}
		viewHolder.et_number.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On release the row is flagged, and if it was not flagged before, the field takes
				// focus. 200 ms later the grid scrolls to this position, but only when the
				// keyboard is showing and the row is not the first.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					boolean ifChecked = commodity.isIfChecked();
					check(position);
					if (ifChecked == false && !viewHolder.et_number.isFocused()) {
						viewHolder.et_number.requestFocus();
						viewHolder.et_number.onWindowFocusChanged(true);
					}
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (CommonMethod.isKeyboardShown(listView.getRootView()) && position != 0) {
								listView.setSelection(position);
							}
						}
					}, 200);

				}
				// Returning false lets the field handle the touch itself, so normal cursor
				// placement still happens.
				return false;
			}
		});
		TextWatcher textWatcher = new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {		
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s.toString())||!commodities.contains(commodity)){
					commodity.setNumber(-1);
					return ;
				}
				// 输入的字符串首位为 “.” 时，删除第一个符号
				if (s.toString().startsWith(".")) {
					// The deletion re-runs this watcher, which then handles the remaining text.
					deleteFirstChar(s);
					return;
				}
				Double.parseDouble(s.toString());
				// type 为 1 时最多保留两位小数，数量按 100 倍保存
				if (commodity.getType() ==1){
					// At most two decimal digits are kept: for "1.234" the point sits at index 1
					// and 5 - 1 = 4 > 3, so the last digit is removed, giving "1.23", and that
					// edit re-enters this method.
					if (s.toString().contains(".")){
						int PointIndex = s.toString().indexOf(".");
						if (s.toString().length() -PointIndex >3){
							s.delete(s.length()-1, s.length());
						}
					}

					commodity.setNumber((long)CommonMethod.getValues(s.toString(), "100"));

				} else {
					// 其他类型只保留整数部分
					if (s.toString().contains(".")) {
						int PointIndex = s.toString().indexOf(".");
						// Everything from the point on is cut, e.g. "3.7" becomes "3" and the
						// quantity 3.
						s.delete(PointIndex, s.length());
					}
					commodity.setNumber((long) (Double.parseDouble(s.toString())));
				}
			}

			private void deleteFirstChar(Editable s) {
				s.delete(0, 1);
			}
		};
		viewHolder.et_number.addTextChangedListener(textWatcher);
		viewHolder.et_number.setTag(textWatcher);
	}

	public void setListview(PullableGridView listView) {
		this.listView = listView;
	}

	private void check(int position) {
		// All flags are cleared before one is set, so after each call exactly one commodity in
		// list is flagged.
		for(Commodity commodity : list){
			commodity.setIfChecked(false);
		}
		list.get(position).setIfChecked(true);
	}

	class ViewHolder {
		public CheckBox checkBox;
		public FontTextView tv_name;
		public FontCashEditText et_number;
		public LinearLayout linearLayout_root;
	}
}
