/*
 * A BaseAdapter for a grid of commodity images held as a list of path strings. An empty string at
 * position 0 is drawn as an add-image button. Every other entry is loaded through ImageLoader
 * after downImg turns it into a full URL. A label marks the entry equal to the default cover set
 * through setDefImage, and both setters refresh the grid.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_GridView_Comm_Images extends BaseAdapter {
    private Context context;
    /**
     * Starts empty when the one-argument constructor is used; the list passed in later becomes the
     * adapter's own list.
     */
    private List<String> listImages = new ArrayList<>();
    private ImageLoader imageLoader;

    /**
     * 默认封面
     */
    private String default_image;

    public Adapter_GridView_Comm_Images(Context context) {
        this.context = context;
        imageLoader = ImageLoaderUtil.instanceImageLoader(context);
    }

    public Adapter_GridView_Comm_Images(Context context, List<String> listImages) {
        this.context = context;
        this.listImages = listImages;
        imageLoader = ImageLoaderUtil.instanceImageLoader(context);
    }

    /**
     * The caller's list object is kept as is, so later changes to it show up only after another
     * notifyDataSetChanged.
     */
    public void setListDatas(List<String> listImages) {
        this.listImages = listImages;
        this.notifyDataSetChanged();
    }

    /**
     * Refreshes so every row re-checks whether it holds the new default cover.
     */
    public void setDefImage(String defImg) {
        this.default_image = defImg;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listImages.size();
    }

    @Override
    public Object getItem(int i) {
        return listImages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = ViewUtil.getView(context, R.layout.item_gridview_comm_images);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        bindData(holder, i);

        return view;
    }

    private void bindData(ViewHolder holder, int position) {
        // The add button is recognized only at index 0. An empty entry at any other index goes to
        // the image loader.
        if (position == 0 && CheckEmptyUtils.isEmpty(listImages.get(position))) {
            //当前item为添加按钮
            holder.imageview_comm.setImageResource(R.drawable.spxiangqing_pho);
            holder.textview_comm_def.setVisibility(View.GONE);
        } else {
            imageLoader.displayImage(downImg(listImages.get(position)), holder.imageview_comm, ImageLoaderUtil.createDisplayCommodityAddUpImgOperatons());
            // The default label is matched by exact string equality with the stored path, so a
            // path with the "proxy:" prefix does not match the same path without it.
            if (listImages.get(position).equals(default_image)) {
                holder.textview_comm_def.setVisibility(View.VISIBLE);
            } else {
                holder.textview_comm_def.setVisibility(View.GONE);
            }
        }

    }

    private class ViewHolder {
        ImageView imageview_comm;
        TextView textview_comm_def;

        private ViewHolder(View view) {
            imageview_comm = (ImageView) view.findViewById(R.id.imageview_comm);
            textview_comm_def = (TextView) view.findViewById(R.id.textview_comm_def);
        }
    }

    /**
     * Both branches add the same fixed host in front. The six-character "proxy:" prefix is removed
     * first, so "proxy:a.jpg" and "a.jpg" give the same URL.
     */
    private String downImg(String url) {
        if (url.startsWith("proxy:")) {
            return "http://img.merchant.example/" + url.substring(6);
        } else {
            return "http://img.merchant.example/" + url;
        }
    }
}
