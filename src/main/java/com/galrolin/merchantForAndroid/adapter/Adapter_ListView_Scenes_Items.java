/*
 * Builds the rows of a ListView of scene items, where each item pairs a Product with a quantity
 * stored times 100. The type given to the constructor picks the row form. With 0, each row can be
 * edited, and tapping it opens the product/service editor through the hosting activity. Any other
 * value gives a read-only row with name, quantity and net price. The adapter shares its list by
 * reference, so addData, addSingleData, clearData and getSceneItems all change the list that
 * getView reads, and notifyDataSetChanged makes the ListView redraw.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Edit_Product_Service;
import com.galrolin.merchantForAndroid.Activity_Scenes_AddOrUpdate;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.SceneItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐的items
 */
public class Adapter_ListView_Scenes_Items extends BaseAdapter {

    private Context context;
    private List<SceneItem> liItems;
    /**
     * 0 selects the editable row layout in getView; every other value selects the read-only
     * summary layout.
     */
    private int type;
    /**
     * Request code passed to startActivityForResult when an editable row is tapped, so the hosting
     * activity can match the edit result.
     */
    private static final int EDITCOMMODITYSERVICE = 1000;

    public Adapter_ListView_Scenes_Items(Context context, List<SceneItem> liItems,
                                         int type) {
        this.context = context;
        this.liItems = liItems;
        this.type = type;
    }

    @Override
    public int getCount() {
        return liItems.size();
    }

    @Override
    public Object getItem(int position) {
        return liItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so each click listener
        // captures the position it was built for.
        final SceneItem sceneItem = liItems.get(position);
        Product product = sceneItem.getProduct();
        View view = null;

        if (type == 0) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.layout_add_package_commodity_item, parent, false);

            TextView tv_commodityName = (TextView) view
                    .findViewById(R.id.tv_commodityName);
            if (product != null) {
                String specification = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
                if (CheckEmptyUtils.isEmpty(specification)) {
                    tv_commodityName.setText(product.getCommodity_name());
                } else {
                    SpannableString spannableString = new SpannableString(product.getCommodity_name() + " ( " + specification + " ) ");
                    // The smaller text starts one character past the name, e.g. "Tea" with
                    // specification "500ml" gives "Tea ( 500ml ) ", and the span covers "( 500ml )
                    // " from index 4 to the end.
                    spannableString.setSpan(new RelativeSizeSpan(0.75f), product.getCommodity_name().length() + 1, spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_commodityName.setText(spannableString);
                }


            }
            String unit = null;
            if (product != null && !CheckEmptyUtils.isNull(product.getCommodity_unit())) {
                unit = product.getCommodity_unit().getName();
            }
            SpannableTextView tv_commodityNum = (SpannableTextView) view
                    .findViewById(R.id.tv_commodityNum);
            // For unit type 1 the stored quantity is divided as a decimal, e.g. 150 shows as 1.5
            // followed by the unit name; other cases divide with the plain / operator.
            if (product != null && !CheckEmptyUtils.isNull(product.getCommodity_unit()) && product.getCommodity_unit().getType() == 1) {
                double num = CommonMethod.div(sceneItem.getNum(), 100.0);
                tv_commodityNum.setSpanTypeFace(num + (unit == null ? "" : unit));
            } else {
                tv_commodityNum.setSpanTypeFace((sceneItem.getNum() / 100 + (unit == null ? "" : unit)));
            }
            LinearLayout item = (LinearLayout) view
                    .findViewById(R.id.ll_commodity_item);
            // The cast requires a type-0 adapter to be created with an Activity_Scenes_AddOrUpdate
            // as its context; the editor receives the whole item list plus the tapped index.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Edit_Product_Service.class);
                    intent.putExtra("index", position);
                    intent.putExtra("sceneItems", (Serializable) liItems);
                    ((Activity_Scenes_AddOrUpdate) context).startActivityForResult(intent, EDITCOMMODITYSERVICE);

                }
            });
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_scenes_item, parent, false);

            TextView tvProductName = (TextView) view.findViewById(R.id.tv_scenes_name);
            if (product != null) {

                String unit = null;
                if (!CheckEmptyUtils.isNull(product.getCommodity_unit())) {
                    unit = product.getCommodity_unit().getName();
                }
                String specification = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
                StringBuilder builder = new StringBuilder();
                // The suffix uses whichever of specification and unit are non-empty: both give
                // "（spec/unit）", one gives "（spec）" or "（unit）", and neither leaves the builder
                // empty so the plain name is shown.
                if (CheckEmptyUtils.isEmpty(unit) && !CheckEmptyUtils.isEmpty(specification)) {
                    builder.append("（").append(specification).append("）");
                } else if (!CheckEmptyUtils.isEmpty(unit) && CheckEmptyUtils.isEmpty(specification)) {
                    builder.append("（").append(unit).append("）");
                } else if (!CheckEmptyUtils.isEmpty(unit) && !CheckEmptyUtils.isEmpty(specification)) {
                    builder.append("（").append(specification).append("/").append(unit).append("）");
                }

                if (!CheckEmptyUtils.isEmpty(builder.toString())) {
                    SpannableString spannableString = new SpannableString(product.getCommodity_name() + builder.toString());
                    String str = spannableString.toString();
                    // The smaller text runs from the first full-width opening bracket to the end,
                    // e.g. "Rice（2kg/bag）" shrinks "（2kg/bag）".
                    spannableString.setSpan(new RelativeSizeSpan(0.75f), str.indexOf("（"), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvProductName.setText(spannableString);
                } else {
                    tvProductName.setText(product.getCommodity_name());
                }


            }
            TextView tvTotalNum = (TextView) view.findViewById(R.id.tv_scenes_num);
            tvTotalNum.setTextColor(context.getResources().getColor(R.color.text_color));
            if (product != null && !CheckEmptyUtils.isNull(product.getCommodity_unit()) && product.getCommodity_unit().getType() == 1) {
                String num = CommonMethod.formatCommNumToString(CommonMethod.div(sceneItem.getNum(), 100.0));
                tvTotalNum.setText("x" + num);
            } else {
                tvTotalNum.setText("x" + sceneItem.getNum() / 100);
            }
            TextView tvTotalPrice = (TextView) view.findViewById(R.id.tv_scenes_price);
            tvTotalPrice.setTextColor(context.getResources().getColor(R.color.text_color));
            // Net price is total minus discount, both in hundredths, e.g. 1500 and 300 give 12
            // before formatting.
            String realPrice = CommonMethod.formatToString(CommonMethod.div(sceneItem.getTotal_price() - sceneItem.getDiscount(), 100.0));
            tvTotalPrice.setText(realPrice);
        }
        return view;
    }

    /**
     * 根据数据源的改变来此时相应listview
     *
     * @param sceneItems
     */
    public void addData(List<SceneItem> sceneItems) {
        // Replaces the contents in place instead of swapping the reference, so a list obtained
        // from getSceneItems sees the new items.
        liItems.clear();
        liItems.addAll(sceneItems);
        notifyDataSetChanged(); // 此方法会从新调用getview
    }

    /**
     * 根据数据源的改变来此时相应listview
     *
     * @param sceneItem
     */
    public void addSingleData(SceneItem sceneItem) {
        liItems.add(sceneItem);
        notifyDataSetChanged(); // 此方法会从新调用getview
    }

    /**
     * Empties the list without notifying the ListView; call refresh afterwards for the rows to
     * leave the screen.
     */
    public void clearData() {
        liItems.clear();
    }

    /**
     * Returns the adapter's own list, so edits to it change what getView shows once refresh is
     * called.
     */
    public List<SceneItem> getSceneItems() {
        return liItems;

    }


    public void refresh() {
        notifyDataSetChanged();
    }

}
