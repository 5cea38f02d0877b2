/*
 * Shows the goods of a package being built, each row giving the product name with its
 * specification and the quantity with its unit. Quantities in Counts are scaled by 100 and, unless
 * isLocal is set, kept in the minimum unit, so getView converts them back before display. Tapping
 * a row opens the edit screen with the row index and the whole counts list. The result returns to
 * the hosting activity under request code 1001.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galrolin.merchantForAndroid.Activity_Add_NewPackage;
import com.galrolin.merchantForAndroid.Activity_Edit_Commodity_Service;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 套餐新建  编辑商品
 */
public class Adapter_Add_NewPackage_Commodity extends BaseAdapter {
    /**
     * Request code for the edit screen; the hosting activity's result handling has to use the same
     * value.
     */
    private final int EDITCOMMODITYSERVICE = 1001;
    private List<Counts> counts;
    private Context context;
    private LayoutInflater layoutInflater;
    private boolean isLocal;//是否是在本地添加，如果是，就以最小单位填写单位数量，不做转换
    private ListView listView;

    public Adapter_Add_NewPackage_Commodity(Context context, List<Counts> counts, ListView listView) {
        this.counts = counts;
        this.context = context;
        this.listView = listView;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<Counts> getCounts() {
        if (counts == null) counts = new ArrayList<>();
        return counts;
    }

    public void setCounts(List<Counts> counts) {
        this.counts = counts;
        notifyDataSetChanged();
    }

    public void addCount(Counts count) {
        // counts must not be null here; only getCounts replaces a null list with an empty one.
        counts.add(count);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return counts.size();
    }

    @Override
    public Object getItem(int position) {
        return counts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Counts count = counts.get(position);
        // A fresh row is inflated for every position, ignoring convertView, so no view state
        // carries over between rows.
        View view = layoutInflater.inflate(R.layout.layout_add_package_commodity_item, parent, false);

        FontTextView tv_commodityName = view.findViewById(R.id.tv_commodityName);
        if (count.getProduct() != null) {
            // Specifications are joined with commas. When present they follow the name in
            // full-width parentheses, and the name's length is passed with the text to build the
            // spannable.
            String specification = CommonMethod.parsJsonStringToString(count.getProduct().getSpecifications(), ",");
            if (CheckEmptyUtils.isEmpty(specification)) {
                tv_commodityName.setText(count.getProduct().getCommodity_name());
            } else {
                String text1 = count.getProduct().getCommodity_name() + "（" + specification + "）";
                Spannable spannableString = CommonMethod.getSpannableString(context, text1, count.getProduct().getCommodity_name().length());
                tv_commodityName.setText(spannableString);
            }
        }
        String name = null;
        if (!CheckEmptyUtils.isNull(count.getCommodity_unit())) {
            name = count.getCommodity_unit().getName();
        }

        SpannableTextView tv_commodityNum = view.findViewById(R.id.tv_commodityNum);
        if (count.isIs_num()) {

            if (isLocal) {//在本地添加商品时，没有做sku转换，所以直接单位转换
                // With a type-1 unit the stored value is divided by 100 as a decimal, so 250 shows
                // as 2.5; otherwise the division by 100 is whole-number, so 250 shows as 2.
                if (count.getCommodity_unit().getType() == 1) {//浮点型
                    double num2 = CommonMethod.div(String.valueOf(count.getNum()), "100");
                    tv_commodityNum.setSpanTypeFace(num2 + (name == null ? "" : name));
                } else {
                    tv_commodityNum.setSpanTypeFace((count.getNum() / 100) + (name == null ? "" : name));
                }
            } else {
                long num;//Counts对象记录的商品数量是最小单位，需要转换为sku
                if (count.getCommodity_unit().getMin_unit_conversion() != 0) {//非标准单位（sku）
                    // Example: num 500 with conversion 20000 gives 500 * 10000 / 20000 = 250, then
                    // shown as 2.5 or 2 by the type check below. The long literal keeps the
                    // product in long arithmetic.
                    num = count.getNum() * 10000L / count.getCommodity_unit().getMin_unit_conversion();
                } else {//标准单位(sku)
                    num = count.getNum();//以sku为单位的数量
                }
                if (count.getCommodity_unit().getType() == 1) {//浮点型
                    double num2 = CommonMethod.div(String.valueOf(num), "100");
                    tv_commodityNum.setSpanTypeFace(num2 + (name == null ? "" : name));
                } else {
                    tv_commodityNum.setSpanTypeFace((num / 100) + (name == null ? "" : name));
                }
            }
        } else {
            // Without a quantity limit the row shows the not-limited text followed by the unit
            // name.
            tv_commodityNum.setSpanTypeFace(context.getResources().getString(R.string.notLimit) + (name == null ? "" : name));
        }

        //点击事件
        LinearLayout view_item = view.findViewById(R.id.ll_commodity_item);
        view_item.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Edit_Commodity_Service.class);
            intent.putExtra("index", position);
            // The list is passed whole so the edit screen sees every row and can change the one at
            // index. context must be an Activity_Add_NewPackage for the cast below.
            intent.putExtra("counts",(Serializable) counts);
            ((Activity_Add_NewPackage) context).startActivityForResult(intent, EDITCOMMODITYSERVICE);
        });
        return view;

    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * Empties the list in place without notifying, so the rows are not redrawn until something
     * calls notifyDataSetChanged.
     */
    public void clear() {
        counts.clear();
    }


}
