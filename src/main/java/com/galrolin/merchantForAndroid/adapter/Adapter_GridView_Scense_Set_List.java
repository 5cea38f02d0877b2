/*
 * Shows each Scense as a named grid cell whose background marks the venue as closed or open.
 * getView reuses recycled cells through a tagged ViewHolder and inflates item_gridview_scenes only
 * when none is given. bindData sets the name and picks the background from the scene's status.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Scense;

import java.util.List;

public class Adapter_GridView_Scense_Set_List extends BaseAdapter {
	private Context context;
	public List<Scense> getListScense() {
		return listScense;
	}

	/**
	 * Replaces the list and triggers a redraw through notifyDataSetChanged.
	 */
	public void setListScense(List<Scense> listScense) {
		this.listScense = listScense;
		this.notifyDataSetChanged();
	}
	private LayoutInflater inflater;
	private List<Scense> listScense;

	public Adapter_GridView_Scense_Set_List(Context context, List<Scense> listScense) {
		this.context = context;
		this.listScense = listScense;
		// The inflater is built here, but cells are created through ViewUtil.getView.
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as an empty grid.
		return listScense != null ? listScense.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return listScense != null ? listScense.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		ViewHolder holder = null;
		// With no list there is no cell to return. getCount already reports zero.
		if (listScense == null) {
			return null;
		}
		else {
			if (convertView == null) {
				convertView = ViewUtil.getView(context, R.layout.item_gridview_scenes);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			bindData(holder, position);
		}
		v = convertView;
		return v;
	}

	@SuppressLint("ResourceAsColor")
	private void bindData(ViewHolder holder, int position) {
		Scense scense = listScense.get(position);
		holder.name.setText(scense.getScene_name());
		// Status 0 selects the changdi_close background. Every other value, negative ones
		// included, selects changdi_open.
		if (scense.getStatus() == 0) {
			holder.linearLayout.setBackgroundResource(R.drawable.changdi_close);
		}else {
			holder.linearLayout.setBackgroundResource(R.drawable.changdi_open);
		}
		
	}

	/**
	 * Caches the cell's background layout and text views. The status view is looked up but not
	 * written by bindData.
	 */
	private class ViewHolder {
		LinearLayout linearLayout;
		TextView status;
		TextView name;

		public ViewHolder(View convertView) {
			linearLayout = (LinearLayout) convertView.findViewById(R.id.layout_scenes_all);
			status = (TextView) convertView.findViewById(R.id.textview_scenes_status);
			name = (TextView) convertView.findViewById(R.id.textview_scenes_name);
		}
	}
}
