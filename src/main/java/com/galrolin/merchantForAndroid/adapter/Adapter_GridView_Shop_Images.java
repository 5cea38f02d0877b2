/*
 * Shows image paths in a grid, one ImageView per cell, loaded through the shared
 * universal-image-loader instance. An empty path at position 0 shows a local placeholder drawable
 * instead of a download. Every other path is turned into a full address by downImg and handed to
 * the loader with the commodity display options. Replacing the list or setting the default image
 * calls notifyDataSetChanged.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_GridView_Shop_Images extends BaseAdapter {
	/**
	 * Starts as an empty list so that getCount works before any data arrives. Passing null to
	 * either setter or constructor would break getCount.
	 */
	private List<String> listImages = new ArrayList<>();
	private Context context;
	private ImageLoader imageLoader;
	public Adapter_GridView_Shop_Images(Context context) {
		this.context = context;
		// Takes the loader from ImageLoaderUtil, so every grid shares its configuration.
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
	}

	/**
	 * Swaps the path list and redraws the grid.
	 */
	public void setListDatas(List<String> listDatas){
		this.listImages = listDatas;
		notifyDataSetChanged();
	}
	
	public Adapter_GridView_Shop_Images(Context context, List<String> listImages) {
		this.context = context;
		this.listImages = listImages;
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
	}
	private String default_image;
	/**
	 * Stores the default image path and redraws the grid.
	 */
	public void setDefImage(String defImg){
		default_image = defImg;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listImages.size();
	}

	@Override
	public Object getItem(int position) {
		return listImages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
			// Each cell reuses its tagged ViewHolder when recycled, so only new cells are inflated
			// from item_gridview_comm_images.
			if (convertView == null) {
				convertView = ViewUtil.getView(context, R.layout.item_gridview_comm_images);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			bindData(holder, position);
		return convertView;
	}

	private void bindData(ViewHolder holder, int position) {
		// The placeholder rule applies only to the first cell. An empty path elsewhere still goes
		// through downImg.
		if (position ==0 && CheckEmptyUtils.isEmpty(listImages.get(position))) {
			holder.imageview_comm.setImageResource(R.drawable.spxiangqing_pho);
		}else {
			imageLoader.displayImage(downImg(listImages.get(position)), holder.imageview_comm,
					ImageLoaderUtil.createDisplayCommodityAddUpImgOperatons());
			if (listImages.get(position).equals(default_image)) {
			}
		}
		
	}
	
	
	/**
	 * Prefixes the fixed image host to a stored path. A leading "proxy:" is six characters and is
	 * removed first, so "proxy:a.jpg" and "a.jpg" give the same address.
	 */
	private String downImg(String img){
		if (img.startsWith("proxy:")) {
			return "http://img.merchant.example/" + img.substring(6);
		}else {
			return "http://img.merchant.example/" + img;
		}
				
	}
	
	private class ViewHolder {
		ImageView imageview_comm;

		private ViewHolder(View convertView) {
			imageview_comm = (ImageView) convertView.findViewById(R.id.imageview_comm);
		}
	}
}
