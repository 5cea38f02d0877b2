/*
 * Shows commodities in a list, one row per Commodity, with name, specification text, price divided
 * by 100 with a first-unit suffix, a level widget and an optional image. A stock figure appears
 * only when the application's Config enables inventory or sell-out tracking. Its source value then
 * depends on the commodity's is_inventory flag, and whether it shows decimals depends on the
 * commodity's default unit. Rows with status 0 get a greyed background and greyed text. The Config
 * is read once from the GlobalInfo application object in the constructor.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;
import com.galrolin.merchantForAndroid.view.leve.LeveView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class Adapter_Listview_Commodity_Level extends BaseAdapter {

    /**
     * Starts empty so getCount works before setList; setList may also set it to null, which
     * getCount and getItem treat as an empty list.
     */
    private List<Commodity> liCommodities = new ArrayList<Commodity>();
    private Context context;
    private ImageLoader imageLoader;
    private GlobalInfo globalInfo;
    private Config config;

    /**
     * The context's application object must be a GlobalInfo, or the cast throws.
     */
    public Adapter_Listview_Commodity_Level(Context context) {
        this.context = context;
        imageLoader = ImageLoaderUtil.instanceImageLoader(context);
        globalInfo = (GlobalInfo) context.getApplicationContext();
        config = globalInfo.getConfig();
    }

    public Adapter_Listview_Commodity_Level(Context context, List<Commodity> liCommodities) {
        this.context = context;
        this.liCommodities = liCommodities;
        imageLoader = ImageLoaderUtil.instanceImageLoader(context);
        globalInfo = (GlobalInfo) context.getApplicationContext();
        config = globalInfo.getConfig();
    }

    @SuppressLint("ResourceAsColor")
    public void setList(List<Commodity> liCommodities) {
        // The list is kept by reference, not copied, so later changes to it appear at the next
        // notifyDataSetChanged.
        this.liCommodities = liCommodities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return liCommodities != null ? liCommodities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return liCommodities != null ? liCommodities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Any exception while inflating or binding is printed and swallowed, leaving the row bound
        // only as far as it got.
        try {
            if (convertView == null) {
                convertView = ViewUtil.getView(context, R.layout.item_listview_commodity_level);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 绑定数据
            bindData(position, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Fills the holder from the commodity at position; fields are rewritten on each call because
     * recycled holders still carry the previous row's values.
     */
    @SuppressLint("NewApi")
    private void bindData(int position, ViewHolder holder) {
        Commodity commodity = liCommodities.get(position);
        holder.commodity_name_level.setText(commodity.getCommodity_name());
        if (commodity.isMuch_product()) {
            holder.commodity_speci_level.setText(R.string.comm_multi_speci);
        } else {
            String specification = CommonMethod.parsJsonStringToString(commodity.getSpecification(), ",");
            if (specification == null || specification.equals("")) {
                holder.commodity_speci_level.setText("");
            } else {
                holder.commodity_speci_level.setText(specification);
            }
        }
        if (commodity.getUnits() != null && commodity.getUnits().size() > 0) {

            // The suffix stays empty unless the unit matching first_unit has a name that is
            // neither blank nor the default-unit string; for example, price 1250 becomes 1250/100
            // = 12.5, formatted, then "/box" for a unit named box.
            String name = "";
            for (int i = 0; i < commodity.getUnits().size(); i++) {
                Unit unit = commodity.getUnits().get(i);
                if (unit.getCommodity_unitid().equals(commodity.getFirst_unit())) {
                    if (!unit.getName().equals(context.getResources().getString(R.string.default_unit)) && !CheckEmptyUtils.isEmpty(unit.getName())) {
                        name = "/" + unit.getName();
                    }
                    break;
                }
            }
            holder.commodity_price_level.setText(CommonUtils.formatToString(CommonMethod.div(commodity.getPrice(), 100.00)) + name);
        } else {
            holder.commodity_price_level.setText(CommonUtils.formatToString(CommonMethod.div(commodity.getPrice(), 100.00)));
        }
        holder.leveView.setFua(commodity.getLevel());
        if (!CheckEmptyUtils.isEmpty(commodity.getDefault_image())) {
            holder.commodity_image_level.setVisibility(View.VISIBLE);
            imageLoader.displayImage(CommonMethod.downloadImg(commodity.getDefault_image(), 200), holder.commodity_image_level, ImageLoaderUtil.createDisplayCommodityAddUpImgOperatons());
        } else {
            holder.commodity_image_level.setVisibility(View.GONE);
        }

        //显示库存
        if (config.isCommodity_inventory() || config.isSell_out()) {
            holder.commodity_is_inventory_level.setVisibility(View.VISIBLE);
            long num_show = 0;// 商品库存
            if (config.isCommodity_inventory() && commodity.getIs_inventory() == 1) {
                num_show = commodity.getTotal_num();
            } else if (config.isSell_out() && commodity.getIs_inventory() == 2) {
                num_show = commodity.getSell_out_num();
            } else {
                holder.commodity_is_inventory_level.setVisibility(View.GONE);
            }
            // 规格的步长
            Unit unit_s = null;
            // Used when the unit list is null or no unit is flagged default; otherwise the first
            // default unit supplies the conversion.
            long unitConversion = 10000;
            if (commodity.getUnits() != null) {
                for (int i = 0; i < commodity.getUnits().size(); i++) {
                    Unit unit = commodity.getUnits().get(i);
                    if (unit.isIs_default()) {
                        unit_s = unit;
                        unitConversion = unit_s.getDefault_unit_conversion();
                        break;
                    }
                }
            } else {
                unitConversion = 10000;
            }
            if (unit_s == null || unit_s.getType() == 0) {
                // Whole units when there is no default unit or its type is 0: num_show 500 with
                // conversion 10000 gives 10000*500/100/10000 = 5, shown as "×5"; zero or negative
                // stock gets no × prefix.
                holder.commodity_is_inventory_level.setText((num_show > 0 ? "×" : "") + 10000 * num_show / 100 / unitConversion + "");
            } else {
                holder.commodity_is_inventory_level.setText((num_show > 0 ? "×" : "") + CommonMethod.formatToString(num_show * 10000.0 / 100.0 / unitConversion));
            }
            // Positive stock is black and anything else is red_warn; the status branch below may
            // override this colour.
            if (num_show > 0) {
                holder.commodity_is_inventory_level.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.commodity_is_inventory_level.setTextColor(context.getResources().getColor(R.color.red_warn));
            }
        } else {
            holder.commodity_is_inventory_level.setVisibility(View.GONE);
        }

        // Status 0 greys the row and also overrides the stock colour; any other status leaves the
        // stock colour chosen above.
        if (commodity.getStatus() == 0) {
            holder.linarlayout_commodity_content.setBackgroundColor(context.getResources().getColor(R.color.whitesmoke));
            holder.commodity_name_level.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.commodity_price_level.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.commodity_is_inventory_level.setTextColor(context.getResources().getColor(R.color.text_color));
        } else {
            holder.linarlayout_commodity_content.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.commodity_name_level.setTextColor(context.getResources().getColor(R.color.black));
            holder.commodity_price_level.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    /**
     * ViewHolder
     */
    private class ViewHolder {
        ImageView commodity_image_level;//图片
        LinearLayout linarlayout_commodity_content;
        TextView commodity_name_level;
        TextView commodity_speci_level, commodity_is_inventory_level; // 规格,库存
        TextView commodity_price_level;
        LeveView leveView;


        /**
         * Looks up the row's views once, so getView can reuse them through the view's tag.
         */
        public ViewHolder(View convertView) {
            commodity_image_level = (ImageView) convertView.findViewById(R.id.commodity_image_level);
            linarlayout_commodity_content = (LinearLayout) convertView.findViewById(R.id.linarlayout_commodity_content);
            commodity_name_level = (TextView) convertView.findViewById(R.id.commodity_name_level);
            commodity_speci_level = (TextView) convertView.findViewById(R.id.commodity_speci_level);
            commodity_is_inventory_level = (TextView) convertView.findViewById(R.id.commodity_is_inventory_level);
            commodity_price_level = (TextView) convertView.findViewById(R.id.commodity_price_level);
            leveView = (LeveView) convertView.findViewById(R.id.levelview);
        }


    }
}
