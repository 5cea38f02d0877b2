/*
 * Lists printers with their type, name and paper size in mm, styled by status. A printer whose
 * status is true gets a white background, a black name, the layout's own colors for type and size,
 * and a hidden status icon. Any other printer gets a whitesmoke background, tablayout_topline text
 * colors and a visible status icon. The holder captures the layout's original type and size colors
 * when a row is first inflated, so a row recycled from a greyed-out printer can restore them.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Printer;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class Adapter_ListView_PrinterList extends BaseAdapter {

	private Context context;
	private List<Printer> liPrinters;//数据

	public Adapter_ListView_PrinterList(Context context, List<Printer> liPrinters) {
		super();
		this.context = context;
		this.liPrinters = liPrinters;
	}

	
	
	@Override
	public int getCount() {
		return liPrinters.size();
	}



	@Override
	public Object getItem(int arg0) {
		return liPrinters.get(arg0);
	}



	@Override
	public long getItemId(int arg0) {
		return 0;
	}



	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if(convertView == null){
			convertView = ViewUtil.getView(context, R.layout.item_listview_printer);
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
		Printer printer = liPrinters.get(arg0);
		holder.textview_printer_type.setText(printer.getTypeString());
		holder.textview_printer_name.setText(printer.getName());
		// The size is followed by the unit, so size 58 shows as "58mm".
		holder.textview_printer_size.setText(printer.getSize()+"mm");
		// Both branches set the background, all three text colors and the icon visibility, so a
		// recycled row never keeps the other state's look.
		if(printer.isStatus()){
			holder.linearlayout_printer_content.setBackgroundColor(context.getResources().getColor(R.color.white));
			holder.textview_printer_name.setTextColor(context.getResources().getColor(R.color.black));
			// Restores the colors captured from the layout rather than a fixed color, because the
			// grey branch overwrites them.
			holder.textview_printer_type.setTextColor(holder.color_printer_type);
			holder.textview_printer_size.setTextColor(holder.color_printer_size);
			holder.imageview_pinter_status.setVisibility(View.GONE);
		}else{
			// Colors are read through Resources.getColor on the resource id, not by passing the id
			// itself as a color.
			holder.linearlayout_printer_content.setBackgroundColor(context.getResources().getColor(R.color.whitesmoke));
			holder.textview_printer_name.setTextColor(context.getResources().getColor(R.color.tablayout_topline));
			holder.textview_printer_type.setTextColor(context.getResources().getColor(R.color.tablayout_topline));
			holder.textview_printer_size.setTextColor(context.getResources().getColor(R.color.tablayout_topline));
			holder.imageview_pinter_status.setVisibility(View.VISIBLE);
		}
		
	}



	private class ViewHolder{
		LinearLayout linearlayout_printer_content;
		TextView textview_printer_type;
		TextView textview_printer_name;
		TextView textview_printer_size;
		ImageView imageview_pinter_status;
		ColorStateList color_printer_type;
		ColorStateList color_printer_size;
		
		public ViewHolder(View convertView){
			this.linearlayout_printer_content = (LinearLayout) convertView.findViewById(R.id.linearlayout_printer_content);
			this.textview_printer_name = (TextView) convertView.findViewById(R.id.textview_printer_name);
			this.textview_printer_type = (TextView) convertView.findViewById(R.id.textview_printer_type);
			this.textview_printer_size = (TextView) convertView.findViewById(R.id.textview_printer_size);
			this.imageview_pinter_status = (ImageView) convertView.findViewById(R.id.imageview_pinter_status);
			// These are read in the constructor, which runs only for freshly inflated rows, so
			// they hold the layout defaults before any bind changes them.
			this.color_printer_type = this.textview_printer_type.getTextColors();
			this.color_printer_size = this.textview_printer_size.getTextColors();
			
		}
	}


}
