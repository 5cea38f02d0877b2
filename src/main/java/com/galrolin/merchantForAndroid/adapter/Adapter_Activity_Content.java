/*
 * Renders the promotion rules of one activity kind as numbered rows of Chinese text in a list
 * view. addData supplies the rows, a type string and a product map, then triggers a redraw.
 * getView reuses or inflates a row and hands its ViewHolder to bindData. bindData switches on the
 * type, casts the row to the matching entity, scales stored amounts with CommonMethod.div and
 * 100.0, and builds the sentence. Product ids in the rules are turned into display names through
 * getProductInfo, which reads the shared product map.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.AddChangeItem;
import com.galrolin.merchantForAndroid.entity.BuyGiveItem;
import com.galrolin.merchantForAndroid.entity.ChangePointsItem;
import com.galrolin.merchantForAndroid.entity.DiscountTimeLimitItem;
import com.galrolin.merchantForAndroid.entity.FullGiveItem;
import com.galrolin.merchantForAndroid.entity.FullSubItem;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Adapter_Activity_Content extends BaseAdapter {

    private Context context;
    private List<Object> contents;
    /**
     * type selects the branch in bindData, and products resolves product ids. Both stay null until
     * addData sets them, and a switch on a null String throws, so addData must run before any row
     * is bound.
     */
    private String type;
    private Map<String, Product> products;

    /**
     * The list is kept by reference, not copied, so the clear and addAll in addData also change
     * the caller's list.
     */
    public Adapter_Activity_Content(Context context, List<Object> content) {
        this.context = context;
        this.contents = content;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = null;
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in the tag. Only a new row is inflated and
        // has its two text views looked up, once.
        if (convertView != null) {
            item = convertView;
            holder = (ViewHolder) item.getTag();
        } else {
            item = LayoutInflater.from(context).inflate(R.layout.layout_activity_content_item, parent, false);
            holder = new ViewHolder();
            holder.tvContentNum = (TextView) item.findViewById(R.id.tv_content_num);
            holder.tvContentItem = (TextView) item.findViewById(R.id.tv_content_item);
            item.setTag(holder);
        }
        bindData(position, holder);
        return item;
    }

    @SuppressLint("SetTextI18n")
    private void bindData(int position, ViewHolder holder) {
        // Evaluated left to right, so the int addition happens before the string concatenation:
        // position 0 shows "1", not "01".
        holder.tvContentNum.setText(position + 1 + "");
        // With no default case, an unknown type only updates the row number and leaves the item
        // text as it was.
        switch (type) {
            case "fullsub":
                FullSubItem fullSubItem = (FullSubItem) contents.get(position);
                // Stored amounts go through CommonMethod.div with 100.0 before display, and the
                // resulting double is concatenated as is, so a whole value prints with a trailing
                // ".0", as in 100.0.
                double full = CommonMethod.div(fullSubItem.getFull(), 100.0);
                double sub = CommonMethod.div(fullSubItem.getSub(), 100.0);
                holder.tvContentItem.setText("满" + full + "减" + sub);
                break;
            case "fullgive":
                FullGiveItem fullGiveItem = (FullGiveItem) contents.get(position);
                full = CommonMethod.div(fullGiveItem.getFull(), 100.0);
                String give = getProductInfo(fullGiveItem.getGiveid());
                // Product type 0 shows the quantity cast to int, which truncates: 2.5 prints as 2.
                // Any other type keeps the decimal. The give id must be a key in products, because
                // this lookup and getProductInfo both dereference the result.
                if (products.get(fullGiveItem.getGiveid()).getType() == 0) {
                    holder.tvContentItem.setText("满" + full + "送" + give + "×" + (int) (CommonMethod.div(fullGiveItem.getGivenum(), 100.0)));
                } else {
                    holder.tvContentItem.setText("满" + full + "送" + give + "×" + CommonMethod.div(fullGiveItem.getGivenum(), 100.0));
                }
                break;
            case "buy_give":
                BuyGiveItem buyGiveItem = (BuyGiveItem) contents.get(position);
                String buy = getProductInfo(buyGiveItem.getBuyid());
                give = getProductInfo(buyGiveItem.getGiveid());
                // Each side's product type chooses int or decimal display on its own. The four
                // branches cover types 0 and 1 on both sides, and any other combination leaves the
                // text unchanged.
                if (products.get(buyGiveItem.getBuyid()).getType() == 0 && products.get(buyGiveItem.getGiveid()).getType() == 0) {
                    holder.tvContentItem.setText("买" + buy + "×" + (int) (CommonMethod.div(buyGiveItem.getBuynum(), 100.0)) + "送" + give + "×" + (int) (CommonMethod.div(buyGiveItem.getGivenum(), 100.0)));
                } else if (products.get(buyGiveItem.getBuyid()).getType() == 0 && products.get(buyGiveItem.getGiveid()).getType() == 1) {
                    holder.tvContentItem.setText("买" + buy + "×" + (int) (CommonMethod.div(buyGiveItem.getBuynum(), 100.0)) + "送" + give + "×" + CommonMethod.div(buyGiveItem.getGivenum(), 100.0));
                } else if (products.get(buyGiveItem.getBuyid()).getType() == 1 && products.get(buyGiveItem.getGiveid()).getType() == 0) {
                    holder.tvContentItem.setText("买" + buy + "×" + CommonMethod.div(buyGiveItem.getBuynum(), 100.0) + "送" + give + "×" + (int) CommonMethod.div(buyGiveItem.getGivenum(), 100.0));
                } else if (products.get(buyGiveItem.getBuyid()).getType() == 1 && products.get(buyGiveItem.getGiveid()).getType() == 1) {
                    holder.tvContentItem.setText("买" + buy + "×" + CommonMethod.div(buyGiveItem.getBuynum(), 100.0) + "送" + give + "×" + CommonMethod.div(buyGiveItem.getGivenum(), 100.0));
                }
                break;
            case "discount":
                DiscountTimeLimitItem discountTimeLimitItem = (DiscountTimeLimitItem) contents.get(position);
                full = CommonMethod.div(discountTimeLimitItem.getFull(), 100.0);
                // A range of "all" picks the wording that applies the ratio to every item; any
                // other value picks the last-item wording. The ratio is printed exactly as
                // returned, without scaling.
                if (discountTimeLimitItem.getRange().equals("all")) {
                    holder.tvContentItem.setText("购满" + full + "件,全部商品享" + discountTimeLimitItem.getRatio() + "折");
                } else {
                    holder.tvContentItem.setText("购满" + full + "件,最后一件商品享" + discountTimeLimitItem.getRatio() + "折");
                }
                break;
            case "change_points":
                ChangePointsItem changePointsItem = (ChangePointsItem) contents.get(position);
                give = getProductInfo(changePointsItem.getProductid());
                if (products.get(changePointsItem.getProductid()).getType() == 0) {
                    // Points are printed raw, while the quantity gets the same type-0 int
                    // truncation as the other branches.
                    holder.tvContentItem.setText("使用" + changePointsItem.getPoints() + "积分可兑换" + give + "×" + (int)(CommonMethod.div(changePointsItem.getNum(), 100.0)));
                } else {
                    holder.tvContentItem.setText("使用" + changePointsItem.getPoints() + "积分可兑换" + give + "×" +CommonMethod.div(changePointsItem.getNum(), 100.0));
                }
                break;
            case "add_change":
                AddChangeItem addChangeItem = (AddChangeItem) contents.get(position);
                double full2 = CommonMethod.div(addChangeItem.getFull(), 100.0);
                double delta = CommonMethod.div(addChangeItem.getDelta(), 100.0);
                give = getProductInfo(addChangeItem.getProductid());
                if (products.get(addChangeItem.getProductid()).getType() == 0) {
                    // Both the threshold and the extra payment are scaled like the other amounts;
                    // only the quantity depends on the product type.
                    holder.tvContentItem.setText("满" + full2 + "加" + delta + "元换购" + give + "×" + (int)(CommonMethod.div(addChangeItem.getNum(), 100.0)));
                } else {
                    holder.tvContentItem.setText("满" + full2 + "加" + delta + "元换购" + give + "×" + CommonMethod.div(addChangeItem.getNum(), 100.0));
                }
                break;
        }
    }

    @NonNull
    private String getProductInfo(String productid) {
        Product productSource = products.get(productid);
        StringBuilder info = new StringBuilder();
        // The specifications are flattened into one comma-joined string before the emptiness
        // checks, so spec and unit can be tested the same way.
        String specifications = CommonMethod.parsJsonStringToString(productSource.getSpecifications(), ",");
        if (!CheckEmptyUtils.isEmpty(specifications) && !CheckEmptyUtils.isNull(productSource.getCommodity_unit())) {
            info.append(specifications).append("/").append(productSource.getCommodity_unit().getName());
        } else if (!CheckEmptyUtils.isEmpty(specifications) && CheckEmptyUtils.isNull(productSource.getCommodity_unit())) {
            info.append(specifications);
        } else if (CheckEmptyUtils.isEmpty(specifications) && !CheckEmptyUtils.isNull(productSource.getCommodity_unit())) {
            info.append(productSource.getCommodity_unit().getName());
        }
        return productSource.getCommodity_name() + "（" + info.toString() + "）";
    }

    /**
     * Caches the number and item text views of one row, so rebinding a recycled row needs no
     * findViewById.
     */
    class ViewHolder {

        private TextView tvContentNum;
        private TextView tvContentItem;

    }

    /**
     * Swaps rows, rendering mode and product map in one step. The three must match, since bindData
     * casts each row to the class its type implies, and a mismatch throws ClassCastException.
     * notifyDataSetChanged makes the list rebind every visible row.
     */
    public void addData(Collection<?> collection, String type, Map<String, Product> items) {
        this.type = type;
        contents.clear();
        contents.addAll(collection);
        products = items;
        notifyDataSetChanged();
    }

}
