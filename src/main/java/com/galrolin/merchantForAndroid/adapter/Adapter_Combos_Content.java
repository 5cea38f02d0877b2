/*
 * Expandable list adapter that shows each combo group as a header and the group's products as
 * child rows. The group type ("fix", "choose" or "total") decides the header text and how each
 * row's count is drawn. Only "choose" rows show a checkbox, and the checked items are collected in
 * groupProItems, keyed by flat row index in checkedPosition. While isFirst is true, binding a
 * choose row can preselect it: the first N rows normally, or in edit mode the products passed to
 * haveSelectedProduct. Both haveSelectedProduct and isEdit therefore need to be called before rows
 * are first bound.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.GroupItem;
import com.galrolin.merchantForAndroid.entity.GroupProItem;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Adapter_Combos_Content extends BaseExpandableListAdapter {

    /**
     * Parallel to products: groups.get(i) is the header whose rows are products.get(i), so both
     * lists must keep the same length and order.
     */
    private List<GroupItem> groups;
    private List<List<GroupProItem>> products;
    private Context context;
    /**
     * Looked up by each row's product id for name, specification, unit and prices; getChildView
     * uses the result directly, so every product id in products needs an entry here.
     */
    private Map<String, Product> productMap;
    /**
     * Items currently checked in choose groups, filled by preselection and by checkbox clicks and
     * handed out by getSelectProducts.
     */
    private ArrayList<GroupProItem> groupProItems;
    /**
     * Keys are flat row indexes from flatPosition; only the presence of a key matters, because
     * every put stores true. A recycled checkbox is re-checked from this map rather than from its
     * previous row's state.
     */
    private Map<Integer, Boolean> checkedPosition;
    private List<Product> selectedProducts;
    /**
     * True until the user clicks any checkbox; while true, binding a choose row may preselect it,
     * after that only clicks change the selection.
     */
    private boolean isFirst=true;
    /**
     * Set through isEdit(); decides whether preselection takes the first rows of a group or the
     * products given to haveSelectedProduct.
     */
    private boolean isEdit;

    public Adapter_Combos_Content(List<GroupItem> groups, List<List<GroupProItem>> products, Context context, Map<String, Product> productMap) {
        this.groups = groups;
        this.products = products;
        this.context = context;
        this.productMap = productMap;
        groupProItems = new ArrayList<>();
        checkedPosition=new TreeMap<>();
        selectedProducts=new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return products.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return products.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (null == convertView) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_combos_group, null);
            holder.tvCombinationName = (TextView) convertView.findViewById(R.id.tv_combination_name);
            holder.tvCombinationDes = (TextView) convertView.findViewById(R.id.tv_combination_des);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        GroupItem groupItem = groups.get(groupPosition);
        // Header text depends on group type: fix uses a fixed string, choose formats the number of
        // products and how many to pick, total formats the required total, and any other type
        // leaves the description empty.
        String str="";
        if ("fix".equals(groupItem.getType())){
            str=context.getResources().getString(R.string.combos_contains_all);
        }else if ("choose".equals(groupItem.getType())){
            str= context.getResources().getString(R.string.combos_select);
            // num is passed through CommonMethod.div with 100.0 and cast to int, the same scaling
            // the child rows use, so a group num of 200 shows 2 as the number to choose.
            str=String.format(str,groupItem.getProducts().size(), (int) CommonMethod.div(groupItem.getNum(),100.0));
        }else if ("total".equals(groupItem.getType())){
            str=context.getResources().getString(R.string.combos_contains_total);
            str=String.format(str,CommonMethod.div(groupItem.getNum(),100.0));
        }
        holder.tvCombinationName.setText(groupItem.getName());
        holder.tvCombinationDes.setText(str);
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;

        if (null == convertView) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_combos_product, null);
            holder.tvProductName = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_product_num);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cb_select);
            convertView.setTag(holder);

        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final GroupProItem groupProItem = products.get(groupPosition).get(childPosition);
        final Product product = productMap.get(groupProItem.getProductid());
        StringBuilder unitsb = getSpecificationUnit(product);
        long num = groupProItem.getNum();
        // Index into checkedPosition that stays unique across all groups, unlike childPosition.
        final int checkedKey = flatPosition(groupPosition, childPosition);

        GroupItem groupItem = groups.get(groupPosition);
        // Only choose groups show a checkbox, and its state is set explicitly on every bind
        // because a recycled row still carries the previous row's check.
        if (groupItem.getType().equals("choose")){
            holder.cbSelect.setVisibility(View.VISIBLE);
            if (checkedPosition.containsKey(checkedKey)){
                holder.cbSelect.setChecked(true);
            }else {
                holder.cbSelect.setChecked(false);
            }
        }else {
            holder.cbSelect.setVisibility(View.GONE);
        }

        if ("choose".equals(groupItem.getType())&&isFirst&&!isEdit) {
            // Preselects the first totalnum rows: with num 300, rows 0, 1 and 2 of the group are
            // checked and added to groupProItems the first time they are bound.
            int totalnum = (int) CommonMethod.div(groupItem.getNum(),100.0);
            // getChildView runs again every time a row is rebound. The checked-position check stops
            // rebinding from adding the same items again.
            if (childPosition < totalnum && !checkedPosition.containsKey(checkedKey)) {
                holder.cbSelect.setChecked(true);
                checkedPosition.put(checkedKey,true);
                groupProItems.add(groupProItem);
            }
        }else if ("choose".equals(groupItem.getType())&&isFirst&&isEdit){
            // In edit mode the rows whose product id matches one passed to haveSelectedProduct are
            // preselected instead; the containsKey check keeps a row from being added twice even
            // when selectedProducts holds the same id more than once.
            for (Product product1:selectedProducts){
                if (product1.getProductid().equals(groupProItem.getProductid()) && !checkedPosition.containsKey(checkedKey)){
                    holder.cbSelect.setChecked(true);
                    checkedPosition.put(checkedKey,true);
                    groupProItems.add(groupProItem);
                }
            }
        }
        // A new listener is attached on every bind so a recycled checkbox acts on the row now
        // shown; isChecked already reflects the toggle when onClick runs.
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox boxview= (CheckBox) view;
                if (boxview.isChecked()){
                    groupProItems.add(groupProItem);
                    checkedPosition.put(checkedKey,true);
                }else {
                    groupProItems.remove(groupProItem);
                    checkedPosition.remove(checkedKey);
                }
                // Ending preselection here keeps a later rebind from re-adding a row the user just
                // unchecked.
                isFirst=false;
            }
        });

        // With a specification or unit, the name is shown as "name(extra)", with the name in
        // normal style and the parenthesised part in hint style; for example "Tea" and "cup" give
        // "Tea(cup)" with spans 0–3 and 3–8.
        if (!CheckEmptyUtils.isEmpty(unitsb.toString())) {
            String name = product.getCommodity_name() + "(" + unitsb.toString() + ")";
            Spannable WordtoSpan = new SpannableString(name);
            WordtoSpan.setSpan(new TextAppearanceSpan(context, R.style.normal_text_style), 0, product.getCommodity_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            WordtoSpan.setSpan(new TextAppearanceSpan(context, R.style.hint_text_style), product.getCommodity_name().length(), name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvProductName.setText(WordtoSpan, TextView.BufferType.SPANNABLE);
        } else {
            String name = product.getCommodity_name();
            holder.tvProductName.setText(name);
        }
        // In total groups the count is an entered value: 0 shows a gray input prompt, and anything
        // else shows the count in black. Other groups show a gray "×" count. Unit type 0 prints an
        // integer, and other types go through formatCommNumToString.
        if (groupItem.getType().equals("total") && groupProItem.getNum() == 0) {
            holder.tvNum.setTextColor(context.getResources().getColor(R.color.gray));
            holder.tvNum.setText(context.getResources().getString(R.string.inputCount));
        } else if (groupItem.getType().equals("total") && groupProItem.getNum() != 0) {
            holder.tvNum.setTextColor(context.getResources().getColor(R.color.black));
            if (product.getCommodity_unit().getType() == 0) {
                holder.tvNum.setText((int) CommonMethod.div(num,100.0) + "");
            } else {
                holder.tvNum.setText(CommonMethod.formatCommNumToString(CommonMethod.div(num,100.0)));
            }
        } else {
            holder.tvNum.setTextColor(context.getResources().getColor(R.color.gray));
            if (product.getCommodity_unit().getType() == 0) {
                holder.tvNum.setText("×" + (int) CommonMethod.div(num,100.0));
            } else {
                holder.tvNum.setText("×" + CommonMethod.formatCommNumToString(CommonMethod.div(num,100.0)));
            }
        }
        // Shows the "零售价" entry of the price map scaled by div with 100.0, 0 when that entry is
        // missing, and an empty text when the product has no price map.
        holder.tvPrice.setText(product.getPrices()==null? "":CommonMethod.formatToString(CommonMethod.div(product.getPrices().get("零售价") == null ? 0 : product.getPrices().get("零售价"),100.0)));

        return convertView;
    }

    /**
     * Turns a group/child pair into one index by adding the sizes of all earlier groups. For
     * example, with group sizes 3 and 2, group 1 child 1 gives 3 + 1 = 4. The keys only match rows
     * while the group sizes stay unchanged.
     */
    private int flatPosition(int groupPosition, int childPosition) {
        int position = childPosition;
        for (int i = 0; i < groupPosition; i++) {
            position += products.get(i).size();
        }
        return position;
    }

    @NonNull
    private StringBuilder getSpecificationUnit(Product product) {
        String spestr = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
        String unitstr = product.getCommodity_unit().getName();
        StringBuilder unitsb = new StringBuilder();

        if (CheckEmptyUtils.isEmpty(spestr) && !CheckEmptyUtils.isEmpty(unitstr)) {
            unitsb.append(unitstr);
        } else if (!CheckEmptyUtils.isEmpty(spestr) && CheckEmptyUtils.isEmpty(unitstr)) {
            unitsb.append(spestr);
        } else if (!CheckEmptyUtils.isEmpty(spestr) && !CheckEmptyUtils.isEmpty(unitstr)) {
            unitsb.append(spestr).append("/").append(unitstr);
        }
        return unitsb;
    }

    /**
     * Header views cached in the row tag so recycled headers skip findViewById.
     */
    class GroupHolder {
        TextView tvCombinationName;
        TextView tvCombinationDes;
    }

    class ChildHolder {
        TextView tvProductName;
        TextView tvNum;
        TextView tvPrice;
        CheckBox cbSelect;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the adapter's own list, not a copy, so it reflects every later check or uncheck.
     */
    public List<GroupProItem> getSelectProducts(){
        return groupProItems;
    }

    public void haveSelectedProduct(List<Product> list){
        // Appends, so repeated calls accumulate products for edit-mode preselection.
        selectedProducts.addAll(list);
        for (int i=0;i<products.size();i++){
            // Every child in every group has its num reset to 0 and then increased by the number
            // of each selected product with the same id, so duplicates add up: entries of 100 and
            // 200 give 300. No refresh is triggered here.
            for (GroupProItem groupProItem:products.get(i)){
                groupProItem.setNum(0L);
                for (Product product:selectedProducts){
                    if (groupProItem.getProductid().equals(product.getProductid())){
                        groupProItem.setNum(groupProItem.getNum()+product.getNumber());
                    }
                }
            }
        }
    }

    /**
     * Must be set before rows are first bound, because preselection reads it only while isFirst is
     * true.
     */
    public void isEdit(boolean isEdit){
        this.isEdit=isEdit;
    }
}
