/*
 * Backs a list of files, one row per File showing its name, last-modified time and size. Each row
 * view is inflated once, its three TextViews are looked up once and cached in a ViewHolder stored
 * as the view's tag, and recycled views are only rebound.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.io.File;
import java.util.List;

/**
 * 已导出的文件列表：文件名、修改时间和大小。
 */
public class Adapter_ListView_File extends BaseAdapter {

	private Context context;
	/**
	 * The list is held by reference, so whatever the caller puts in it is what the adapter shows.
	 */
	private List<File> list_file;

	public Adapter_ListView_File(Context context, List<File> list_file) {
		this.context = context;
		this.list_file = list_file;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView index the list directly, so it must
		// not be null while rows are shown.
		return list_file != null ? list_file.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list_file.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = ViewUtil.getView(context, R.layout.item_listview_file);
			holder = new ViewHolder();
			holder.tv_file_name = (TextView) convertView.findViewById(R.id.tv_file_name);
			holder.tv_file_time = (TextView) convertView.findViewById(R.id.tv_file_time);
			holder.tv_file_size = (TextView) convertView.findViewById(R.id.tv_file_size);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		File file = list_file.get(position);
		holder.tv_file_name.setText(file.getName());
		// lastModified() is in milliseconds and the date helper takes seconds: 1,500,000,000,123
		// ms becomes 1,500,000,000 s.
		holder.tv_file_time.setText(DateUtils.parseTimeinSecToString(file.lastModified() / 1000, 3));
		// formatFileSize turns the byte count into a short readable size for the context's locale.
		holder.tv_file_size.setText(Formatter.formatFileSize(context, file.length()));
		return convertView;
	}

	private class ViewHolder {
		TextView tv_file_name;
		TextView tv_file_time;
		TextView tv_file_size;
	}
}
