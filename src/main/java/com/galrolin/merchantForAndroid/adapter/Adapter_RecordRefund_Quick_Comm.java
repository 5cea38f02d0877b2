/*
 * Lists the commodities of a refund record, each row showing an optional image, name,
 * specification, unit, quantity and total price. Rows are bound from liCommodities, which setList
 * replaces before refreshing. Quantity and price are scaled according to the commodity type before
 * display, and prices whose discount scale is under 10 use the warning color.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_RecordRefund_Quick_Comm extends BaseAdapter {

    /**
     * Empty by default, so the one-argument constructor shows no rows until setList is called.
     */
    private List<Commodity> liCommodities = new ArrayList<Commodity>();
    private Context context;
    private ImageLoader imageLoader;

    public Adapter_RecordRefund_Quick_Comm(Context context) {
        this.context = context;
        imageLoader = ImageLoaderUtil.instanceImageLoader(context);
    }

    public Adapter_RecordRefund_Quick_Comm(Context context, List<Commodity> liCommodities) {
        this.context = context;
        this.liCommodities = liCommodities;
        imageLoader = ImageLoaderUtil.instanceImageLoader(context);
    }

    public void setList(List<Commodity> commodities) {
        // Keeps the given list reference and rebinds all rows.
        this.liCommodities = commodities;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return liCommodities.size();
    }

    @Override
    public Object getItem(int position) {
        return liCommodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_recordrefund_quick_comm, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        bindData(position, holder);
        return view;
    }

    private void bindData(int position, ViewHolder holder) {
        Commodity comm = liCommodities.get(position);
        // With no default image the image view is set to GONE and takes no space in the row.
        if (!CheckEmptyUtils.isEmpty(comm.getDefault_image())) {
            imageLoader.displayImage(CommonMethod.downloadImg(comm.getDefault_image(), 100), holder.iv_commodity,
                    ImageLoaderUtil.createDisplayCommodityAddUpImgOperatons());
            holder.iv_commodity.setVisibility(View.VISIBLE);
        } else {
            holder.iv_commodity.setVisibility(View.GONE);
        }
        holder.tv_commodity_name.setText(comm.getCommodity_name());
        holder.tv_commodity_specification.setText(comm.getSpecification());
        holder.tv_commodity_unit.setText(comm.getUnit());
        // Type 0 shows the number as is and divides the price by 100, e.g. 1250 gives 12.5; any
        // other type divides the number by 100 and the price by 10000, e.g. number 150 shows
        // "×1.5" and price 125000 gives 12.5.
        if (comm.getType() == 0) {
            holder.tv_commodity_num.setText("×" + comm.getNumber());
            holder.tv_commodity_price.setText(CommonMethod.formatToString(CommonMethod.div(comm.getCos_Tol_Price(), 100d)));
        } else {
            holder.tv_commodity_num.setText("×" + comm.getNumber() / 100d);
            holder.tv_commodity_price.setText(CommonMethod.formatToString(CommonMethod.div(comm.getCos_Tol_Price(), 10000d)));
        }
        // A discount scale below 10 shows the price in red_warn; 10 and above shows it in black.
        if (comm.getDiscountScale() < 10) {
            holder.tv_commodity_price.setTextColor(context.getResources().getColor(R.color.red_warn));
        } else {
            holder.tv_commodity_price.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    private class ViewHolder {
        ImageView iv_commodity;
        TextView tv_commodity_name;
        TextView tv_commodity_specification;
        TextView tv_commodity_unit;
        TextView tv_commodity_num;
        TextView tv_commodity_price;

        public ViewHolder(View view) {
            iv_commodity = (ImageView) view.findViewById(R.id.iv_commodity);
            tv_commodity_name = (TextView) view.findViewById(R.id.tv_commodity_name);
            tv_commodity_specification = (TextView) view.findViewById(R.id.tv_commodity_specification);
            tv_commodity_unit = (TextView) view.findViewById(R.id.tv_commodity_unit);
            tv_commodity_num = (TextView) view.findViewById(R.id.tv_commodity_num);
            tv_commodity_price = (TextView) view.findViewById(R.id.tv_commodity_price);
        }
    }

}
