/*
 * Exposes a list of Commodity entries to a list widget, answering count, item and position-as-id
 * straight from that list. getView returns the recycled view it is passed without inflating or
 * binding. ViewHolder looks up the image, name, specification, inventory, price and level views of
 * a commodity row by id.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.view.leve.LeveView;

import java.util.List;

/**
 * Description:商品列表 
 */
public class Adapter_Select_Commodity extends BaseAdapter{

    private Context context;
    /**
     * The list is used as given and not copied, so changes to it show on the next getCount or
     * getItem call.
     */
    private List<Commodity> commodities;

    public Adapter_Select_Commodity(Context context, List<Commodity> commodities) {
        this.context = context;
        this.commodities = commodities;
    }

    @Override
    public int getCount() {
        return commodities.size();
    }

    @Override
    public Object getItem(int position) {
        return commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns the recycled view unchanged; when the list passes null, null is returned.
        return convertView;
    }

    class ViewHolder {
        private ImageView ivImage;
        private RelativeLayout rlContent;
        private TextView tvName;
        private TextView tvSpeci;
        private TextView tvInventory;
        private TextView tvPrice;
        private LeveView levelView;

        /**
         * Each lookup runs once per row view, and the casts assume the layout holds these ids with
         * matching view types.
         */
        private ViewHolder(View convertView) {
            ivImage = (ImageView) convertView.findViewById(R.id.commodity_image);
            rlContent = (RelativeLayout) convertView.findViewById(R.id.relativelayout_commodity_content);
            tvName = (TextView) convertView.findViewById(R.id.commodity_name);
            tvSpeci = (TextView) convertView.findViewById(R.id.commodity_speci);
            tvInventory =(TextView) convertView.findViewById(R.id.commodity_is_inventory);
            tvPrice = (TextView) convertView.findViewById(R.id.commodity_price);
            levelView = (LeveView) convertView.findViewById(R.id.levelview);
        }
    }
}
