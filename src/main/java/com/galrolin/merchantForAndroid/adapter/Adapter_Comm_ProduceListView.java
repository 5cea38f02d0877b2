/*
 * List adapter that shows each product's specification and price per row, with views cached in a
 * ViewHolder stored as the row tag. bindData reads the employee from the application's GlobalInfo.
 * For type 1 products the price is masked as "**" unless the employee's permissions contain a
 * particular code. Otherwise the price is the "零售价" entry, or the "成本价" entry when that is
 * missing, divided by 100 and followed by "/" and the unit name. setRightColor optionally recolors
 * the price text.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Adapter_Comm_ProduceListView extends BaseAdapter {

    private Context context ;
    /**
     * Starts empty so getCount returns 0 before setData; setData swaps in the caller's list and
     * redraws.
     */
    private List<Product> productList = new ArrayList<>();
    private GlobalInfo globalInfo;
    /*需要显示在右边的颜色id*/
    private int rightColor;

    public Adapter_Comm_ProduceListView(Context context) {
        this.globalInfo = (GlobalInfo) context.getApplicationContext();
        this.context = context;
    }

    public void setData(List<Product> productList) {
        this.productList = productList;
        notifyDataSetChanged();
    }

    /**
     * globalInfo is set by both constructors, and bindData reads it for every row.
     */
    public Adapter_Comm_ProduceListView(Context context, List<Product> productList) {
        this.globalInfo = (GlobalInfo) context.getApplicationContext();
        this.context = context;
        this.productList = productList;
    }

    /**
     * Takes a color resource id that bindData resolves on each bind; the default 0 leaves the
     * layout's price color untouched.
     */
    public void setRightColor(@ColorRes int rightColor) {
        this.rightColor = rightColor;
    }

    @Override
    public int getCount() {
        return  productList.size();
    }

    @Override
    public Object getItem(int i) {
        return productList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view==null){
            view = ViewUtil.getView(context,R.layout.item_comm_product);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bindData(viewHolder,i);
        return view;
    }

    private void bindData(ViewHolder viewHolder, int i) {
        Product product = productList.get(i);
        String sp = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
        // Rows without specifications show the comm_speci_def text instead.
        viewHolder.speci.setText(CheckEmptyUtils.isEmpty(sp) ? context.getString(R.string.comm_speci_def) : sp);
        if (rightColor > 0) {
            viewHolder.price.setTextColor(context.getResources().getColor(rightColor));
        }
        Map<String, Long> prices = product.getPrices();
        // The permission check comes first, so a masked type 1 product never shows a price even
        // when one is stored.
        if (!globalInfo.getEmployee().getPermissions().contains("131b9f90b6")
                && productList.get(i).getType() == 1) {
            viewHolder.price.setText("**");
        } else if (prices.get("零售价") == null) {
            // Cost price fallback: a stored 1250 becomes 12.5 before formatToString, "/" and the
            // unit name are appended, and a missing cost gives 0.
            viewHolder.price.setText(CommonMethod.formatToString(prices.get("成本价") != null ? (double) prices.get("成本价") / 100 : 0) + "/" + product.getCommodity_unit().getName());
        } else {
            viewHolder.price.setText(CommonMethod.formatToString(prices.get("零售价") != null ? (double) prices.get("零售价") / 100 : 0) + "/" + product.getCommodity_unit().getName());
        }
    }

    /**
     * Row views looked up once when the row is inflated and reused through the view tag.
     */
    private class ViewHolder{

        TextView speci,price;

        public ViewHolder(View view) {
            speci = (TextView) view.findViewById(R.id.tv_specification);
            price = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
