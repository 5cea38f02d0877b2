/*
 * Lists printers for selection, each row showing a name and a check dot. getView inflates a row
 * only when convertView is null; otherwise it takes the holder from the tag. bindData then writes
 * the name and the dot for the current printer on every call.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Printer;

import java.util.List;

public class Adapter_ListView_PrinterChoose extends BaseAdapter {

	private Context context;
	/**
	 * Must not be null: getCount and getItem use it without a check.
	 */
	private List<Printer> liPrinters;//数据

	public Adapter_ListView_PrinterChoose(Context context, List<Printer> liPrinters) {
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
		// Every row reports id 0.
		return 0;
	}



	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		// A new row creates its holder once and stores it in the tag for later reuse.
		if(convertView == null){
			convertView = ViewUtil.getView(context, R.layout.item_choose_printer);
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
		holder.textview_printer_name.setText(printer.getName());
		// Each bind sets either the pressed or the plain dot, so a recycled row reflects only the
		// current printer's flag.
		if(printer.isChecked()){
			holder.imageview_printer_ifchoose.setImageResource(R.drawable.point_pay_press);
		}else{
			holder.imageview_printer_ifchoose.setImageResource(R.drawable.point_pay);
		}
		
	}



	private class ViewHolder{
		TextView textview_printer_name;
		ImageView imageview_printer_ifchoose;
		View view_printer_xian;
		
		public ViewHolder(View convertView){
			this.textview_printer_name = (TextView) convertView.findViewById(R.id.textview_printer_name);
			this.imageview_printer_ifchoose = (ImageView) convertView.findViewById(R.id.imageview_printer_ifchoose);
			this.view_printer_xian = convertView.findViewById(R.id.view_printer_xian);
			
		}
	}


}
