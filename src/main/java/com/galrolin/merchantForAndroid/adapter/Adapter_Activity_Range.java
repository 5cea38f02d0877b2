/*
 * Lists the products an activity applies to, one row per product id, showing the name with spec
 * and unit details plus the retail price. The constructor keeps the given id list and product map.
 * getView resolves each id through the map and builds the name text. When spec or unit is present,
 * the bracketed part is styled smaller and in the text color. The price comes from the product's
 * price map and is scaled before formatting.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;
import java.util.Map;

public class Adapter_Activity_Range extends BaseAdapter {

    private Context context;
    private List<Object> list;
    /**
     * Keyed by product id. Every entry of list must be a key here, since getView dereferences the
     * looked-up product.
     */
    private Map<String, Product> products;

    /**
     * Both the list and the map are kept by reference, not copied.
     */
    public Adapter_Activity_Range(Context context, List<Object> list, Map<String, Product> products) {
        this.context = context;
        this.list = list;
        this.products = products;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the view lookups only for a new row; a recycled row returns its
        // holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_activity_commodity_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each list entry is used directly as the map key, so the entries must equal the
        // product-id keys.
        Product productSource = products.get(list.get(position));
        String specifications = CommonMethod.parsJsonStringToString(productSource.getSpecifications(), ",");
        // A product with no commodity unit gives a null unit, which the branches below handle.
        String unit = productSource.getCommodity_unit() != null ? productSource.getCommodity_unit().getName() : null;
        StringBuilder info = new StringBuilder();
        // Joins spec and unit with a slash when both exist, or uses whichever one is present; with
        // neither, info stays empty.
        if (!CheckEmptyUtils.isEmpty(specifications) && !CheckEmptyUtils.isEmpty(unit)) {
            info.append(specifications).append("/").append(unit);
        } else if (!CheckEmptyUtils.isEmpty(specifications) && CheckEmptyUtils.isEmpty(unit)) {
            info.append(specifications);
        } else if (CheckEmptyUtils.isEmpty(specifications) && !CheckEmptyUtils.isEmpty(unit)) {
            info.append(unit);
        }
        // Span example: a 3-character name with info "500g" gives a 9-character text. [0,3) gets
        // normal_text_style, and [3,9), the brackets included, gets 12 dip and text_color.
        if (!CheckEmptyUtils.isEmpty(info.toString())) {
            String commodityInfo = productSource.getCommodity_name() + "（" + info.toString() + "）";
            Spannable WordtoSpan = new SpannableString(commodityInfo);
            WordtoSpan.setSpan(new TextAppearanceSpan(context, R.style.normal_text_style), 0, productSource.getCommodity_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            WordtoSpan.setSpan(new AbsoluteSizeSpan(12, true), productSource.getCommodity_name().length(), commodityInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color)), productSource.getCommodity_name().length(), commodityInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvCommodityInfo.setText(WordtoSpan, TextView.BufferType.SPANNABLE);
        } else {
            holder.tvCommodityInfo.setText(productSource.getCommodity_name());
        }
        // Reads the price stored under the key 零售价, so every product needs that entry. The value
        // goes through longValue and CommonMethod.div with 100.0, and CommonMethod.formatToString
        // produces the text.
        double valueItem = CommonMethod.div(productSource.getPrices().get("零售价").longValue(), 100.0);
        holder.tvCommodityPrice.setText(CommonMethod.formatToString(valueItem));
        return convertView;
    }

    /**
     * Looks up the info and price views once, when a row is inflated.
     */
    class ViewHolder {
        private FontTextView tvCommodityInfo;//商品信息
        private FontTextView tvCommodityPrice;//零售价

        public ViewHolder(View convertView) {
            tvCommodityInfo = (FontTextView) convertView.findViewById(R.id.tv_commodity_info);
            tvCommodityPrice = (FontTextView) convertView.findViewById(R.id.tv_commodity_price);
        }
    }
}
