/*
 * Binds the ordering screen's cart, made of Product entries plus OrderActivity entries, to sliding
 * rows of a ListView. It separates products already on an order (non-empty oid) from newly added
 * ones. getView recycles rows through a ViewHolder tag. setData picks the price text according to
 * escposConfig, shows the ordered, removed or new quantity, and wires the edit, reminder and
 * clear/refund clicks. onSlidingTouch and the list's touch listener share flag so that open rows
 * get closed. caclulator sums the items, subtracts active activity discounts in paidamount mode
 * and reports the result to the OnshoppingCartClickListener; setDatas, notifyData and the clear
 * handler all run it.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.SlidingMenu.CustomTradListItemView;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.functionInteface.OnshoppingCartClickListener;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 点单界面购物车适配器
 */
public class ShoppingCartOrderAdapter extends BaseAdapter implements CustomTradListItemView.OnSlidingTouchLisetenr {

    private Context context;
    private List<Product> datas = new ArrayList<Product>();
    /**
     * May be null or empty, in which case caclulator subtracts no activity discount.
     */
    private List<OrderActivity> activitys;
    private LayoutInflater inflater;
    /**
     * True while a row's sliding menu is open. onSlidingTouch sets it, and the list touch listener
     * clears it.
     */
    private boolean flag;
    private ListView listView;
    /**
     * Dismissed when a clear click leaves the list empty. It may be null.
     */
    private PopupWindow popupWindow;
    private OnshoppingCartClickListener onshoppingCartClickListener;
    private EditCommListener editCommListener;
    private ReminderListener reminderListener;
    /**
     * Chooses the price shown per row and whether caclulator's third value is discounted. It stays
     * "paidamount" unless setEscpos is given a non-empty value.
     */
    private String escposConfig = "paidamount";
    /**
     * Read once in the constructor. Its serve_order setting decides whether rows show the reminder
     * button.
     */
    private Config config;

    public ShoppingCartOrderAdapter(final Context context, List<Product> datas, List<OrderActivity> activitys, final ListView listView, OnshoppingCartClickListener onshoppingCartClickListener, PopupWindow popupWindow) {
        this.context = context;
        this.datas = datas;
        this.listView = listView;
        this.activitys = activitys;
        this.popupWindow = popupWindow;
        this.onshoppingCartClickListener = onshoppingCartClickListener;
        this.inflater = LayoutInflater.from(context);
        // The cast requires the application context to be a GlobalInfo.
        this.config = ((GlobalInfo) context.getApplicationContext()).getConfig();
        // This replaces any touch listener already on the list. While a row is open, the next
        // touch closes all visible rows. Returning false still lets the list scroll or click.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (flag) {
                    for (int i = 0; i < listView.getChildCount(); i++) {
                        CustomTradListItemView childView = (CustomTradListItemView) listView.getChildAt(i).findViewById(R.id.list_customItemView);
                        childView.close();
                    }
                    flag = false;
                }
                return false;
            }
        });
    }

    /**
     * Keeps the caller's list itself, so clear clicks change that list. It then recomputes the
     * totals and redraws.
     */
    public void setDatas(List<Product> datas) {
        this.datas = datas;
        notifyData();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift after removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only new rows are inflated; recycled rows reuse the holder stored in their tag.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.shoppingcart_listview_order_item, parent, false);
            viewHolder.root = (LinearLayout) convertView.findViewById(R.id.root);
            viewHolder.lv_comm_content = (LinearLayout) convertView.findViewById(R.id.lv_comm_content);
            viewHolder.itemView = (CustomTradListItemView) convertView.findViewById(R.id.list_customItemView);
            viewHolder.idTv_commodity_name = (TextView) convertView.findViewById(R.id.idTv_commodity_name);
            viewHolder.idTV_commodity_specification = (TextView) convertView.findViewById(R.id.idTV_commodity_specification);
            viewHolder.idTV_commodity_price = (TextView) convertView.findViewById(R.id.idTV_commodity_price);
            viewHolder.idTV_commodity_count = (TextView) convertView.findViewById(R.id.idTV_commodity_count);
            viewHolder.idTV_commodity_del = (TextView) convertView.findViewById(R.id.idTV_commodity_del);
            viewHolder.idTV_commodity_memo = (TextView) convertView.findViewById(R.id.idTV_commodity_memo);
            viewHolder.idtv_reminder = (TextView) convertView.findViewById(R.id.idtv_reminder);
            viewHolder.idtv_clear = (TextView) convertView.findViewById(R.id.idtv_clear);
            viewHolder.id_line = (TextView) convertView.findViewById(R.id.id_line);

            convertView.setTag(viewHolder);
        }
        setData(viewHolder, position);
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    private void setData(ViewHolder viewHolder, int position) {
        // The product is captured so the click handlers below keep acting on this product.
        final Product commodity = datas.get(position);
        viewHolder.itemView.setOnSlidingTouchLisetenr(this);
        viewHolder.lv_comm_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editCommListener.onEditComm(commodity);
            }
        });

        viewHolder.idTv_commodity_name.setText(commodity.getCommodity_name());
        //规格数量
        viewHolder.idTV_commodity_specification.setText(CommonMethod.parsJsonStringToString(commodity.getSpecifications(), ","));
        //价格
        if ("paidamount".equals(escposConfig)) {
            // In paidamount mode the row shows (total_price - discount) / 100. In amount mode it
            // shows total_price / 100, and in price mode it shows the "零售价" entry of the price map
            // / 100. For total 2400 and discount 400, that is 20.0 versus 24.0. Any other mode
            // leaves the previous text of a recycled row.
            viewHolder.idTV_commodity_price.setText(CommonMethod.formatToString((commodity.getTotal_price() - commodity.getDiscount()) / 100.0));
        } else if ("amount".equals(escposConfig)) {
            viewHolder.idTV_commodity_price.setText(CommonMethod.formatToString(commodity.getTotal_price() / 100.0));
        } else if ("price".equals(escposConfig)) {
            viewHolder.idTV_commodity_price.setText(CommonMethod.formatToString(commodity.getPrices().get("零售价") / 100.0));
        }

        // The price is red whenever the current discount differs from old_discount.
        if (commodity.getDiscount() != commodity.getOld_discount()) {
            viewHolder.idTV_commodity_price.setTextColor(context.getResources().getColor(R.color.red_warn));
        } else {
            viewHolder.idTV_commodity_price.setTextColor(context.getResources().getColor(R.color.black));
        }

        //数量
        if (!CheckEmptyUtils.isEmpty(commodity.getOid())) {
            // For a product already on an order (non-empty oid), the count shows addnum and the
            // del text shows the drop addnum - number as a removed quantity. For example, addnum
            // 500 and number 300 show "×5" and "-2".
            viewHolder.idTV_commodity_count.setVisibility(View.VISIBLE);
            viewHolder.idTV_commodity_del.setTextColor(context.getResources().getColor(R.color.red_warn));
            // The del text appears only when number is below addnum. It stays red unless the drop
            // equals delnum, in which case it turns black.
            if ((commodity.getAddnum() - commodity.getNumber()) > 0) {
                viewHolder.idTV_commodity_del.setVisibility(View.VISIBLE);
                if ((commodity.getAddnum() - commodity.getNumber()) == commodity.getDelnum()) {
                    viewHolder.idTV_commodity_del.setTextColor(context.getResources().getColor(R.color.black));
                }
            } else {
                viewHolder.idTV_commodity_del.setVisibility(View.GONE);
            }
            if (commodity.getCommodity_unit().getType() == 0) {
                // Unit type 0 uses integer division, and the absolute value is taken after
                // dividing. So addnum 550 with number 300 shows "×5" and "-2".
                viewHolder.idTV_commodity_count.setText("×" + commodity.getAddnum() / 100);
                viewHolder.idTV_commodity_del.setText("-" + Math.abs((commodity.getAddnum() - commodity.getNumber()) / 100));
            } else {
                // Fractional units go through CommonMethod.div, so addnum 550 becomes 5.5 before
                // formatting.
                viewHolder.idTV_commodity_count.setText("×" + CommonMethod.formatCommNumToString(CommonMethod.div(commodity.getAddnum(), 100.0)));
                viewHolder.idTV_commodity_del.setText("-" + CommonMethod.formatCommNumToString(CommonMethod.div(Math.abs(commodity.getAddnum() - commodity.getNumber()), 100.0)));
            }
        } else {
            // For a new product the count view is hidden, and the del view is reused to show "×"
            // plus the quantity.
            viewHolder.idTV_commodity_count.setVisibility(View.GONE);
            viewHolder.idTV_commodity_del.setVisibility(View.VISIBLE);
            if (commodity.getCommodity_unit().getType() == 0) {
                viewHolder.idTV_commodity_del.setText("×" + commodity.getNumber() / 100);
            } else {
                viewHolder.idTV_commodity_del.setText("×" + CommonMethod.formatCommNumToString(CommonMethod.div(commodity.getNumber(), 100.0)));
            }
        }
        if (!TextUtils.isEmpty(commodity.getMemo())) {
            viewHolder.idTV_commodity_memo.setVisibility(View.VISIBLE);
            viewHolder.idTV_commodity_memo.setText(commodity.getMemo());
        } else {
            viewHolder.idTV_commodity_memo.setVisibility(View.GONE);
            viewHolder.idTV_commodity_memo.setText("");
        }
        // The reminder button appears only when serve_order is on, the quantity is above zero and
        // the category id is not "temp". A refunded line, whose number is 0, therefore loses it.
        if (config.isServe_order() && commodity.getNumber() > 0 && !"temp".equals(commodity.getCommodity().getCategoryid())) {
            viewHolder.idtv_reminder.setVisibility(View.VISIBLE);
            viewHolder.idtv_reminder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reminderListener.onReminder(commodity.getCommodityid());
                }
            });
        } else {
            viewHolder.idtv_reminder.setVisibility(View.GONE);
        }
        // The clear button reads "delete" for new products and "refund" for products already
        // ordered.
        if (CheckEmptyUtils.isEmpty(commodity.getOid())) {
            viewHolder.idtv_clear.setText(R.string.delete);
        } else {
            viewHolder.idtv_clear.setText(R.string.order_comm_refund);
        }
        viewHolder.idtv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new product is removed from the list. An ordered product stays in the list
                // with its quantity, total and discount set to 0, so a refund alone never empties
                // the list or dismisses the popup.
                if (CheckEmptyUtils.isEmpty(commodity.getOid())) {
                    datas.remove(commodity);
                } else {
                    commodity.setNumber(0L);
                    commodity.setTotal_price(0L);
                    commodity.setDiscount(0L);
                }
                notifyDataSetChanged();
                if (datas.size() == 0 && popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (onshoppingCartClickListener != null) {
                    onshoppingCartClickListener.onClearClik(commodity);
                }

                // Recomputes the totals after the redraw, so the zeroed or removed product no
                // longer counts.
                caclulator();
            }
        });
        // Only the last row hides its divider.
        if (position == getCount() - 1) {
            viewHolder.id_line.setVisibility(View.GONE);
        } else {
            viewHolder.id_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes the totals, then redraws the rows.
     */
    public void notifyData() {
        caclulator();
        notifyDataSetChanged();
    }

    //计算
    private void caclulator() {
        // Counts and totals follow the same hundredths rules as the item rows.
        double commoditycount = 0;
        long total = 0;
        long total_dis = 0;
        double vipTotal = 0;
        long discount = 0;

        // Adds the discounts of activities that have status 1 and type fullsub or discount.
        // Activities of any other status or type are ignored.
        if (activitys != null && activitys.size() > 0) {
            for (OrderActivity orderActivity : activitys) {
                if (orderActivity.getStatus() == 1 && ("fullsub".equals(orderActivity.getType()) || "discount".equals(orderActivity.getType()))) {
                    discount += orderActivity.getDiscount();
                }
            }
        }

        // Example: one active fullsub activity with discount 200, and items totalling 3000 with
        // 500 of item discounts. total is then 3000, total_dis is 2500 and discount is 200.
        for (int i = 0; i < datas.size(); i++) {
            Product c = datas.get(i);
            total += c.getTotal_price();
            total_dis += c.getTotal_price() - c.getDiscount();
            commoditycount += c.getNumber() * 1.0 / 100.0;

            long number = c.getNumber();
            vipTotal += number * (c.getPrices().get("会员价") == null ? 0 : c.getPrices().get("会员价")) / 10000.0;
        }
        // In paidamount mode the third value is total_dis - discount, which is 2300 in the example
        // above. Other modes report total twice, which is 3000 in that example.
        if (onshoppingCartClickListener != null) {
            if ("paidamount".equals(escposConfig)) {
                onshoppingCartClickListener.onCaclulator(CommonMethod.formatToString(commoditycount), total, total_dis - discount);
            } else {
                onshoppingCartClickListener.onCaclulator(CommonMethod.formatToString(commoditycount), total, total);
            }
        }
    }

    /**
     * A null or empty value is ignored, so the previous mode stays. Nothing is redrawn or
     * recomputed here, so the new mode takes effect on the next getView or caclulator run.
     */
    public void setEscpos(String escposConfig) {
        if (!CheckEmptyUtils.isEmpty(escposConfig)) {
            this.escposConfig = escposConfig;
        }
    }

    /**
     * Holds the child views of one row, stored as that row's tag.
     */
    public static class ViewHolder {
        LinearLayout root;
        LinearLayout lv_comm_content;
        CustomTradListItemView itemView;
        TextView idTv_commodity_name;
        TextView idTV_commodity_specification;
        TextView idTV_commodity_price;
        TextView idTV_commodity_count;
        TextView idTV_commodity_del;
        TextView idTV_commodity_memo;
        TextView idtv_clear;
        TextView idtv_reminder;
        TextView id_line;
    }


    /**
     * When a row opens, every other visible row is closed by comparing firstPosition + child index
     * with the opened view's adapter position. Non-LinearLayout children are skipped. Setting flag
     * makes the next list touch close every row.
     */
    @Override
    public void onSlidingTouch(boolean isOpene, View view) {
        if (isOpene) {
            int firstPosition = listView.getFirstVisiblePosition();
            int position = listView.getPositionForView(view);
            for (int i = 0; i < listView.getChildCount(); i++) {
                View layout = listView.getChildAt(i);
                //如果item布局是滑动view的话，则拿到它，否则继续
                if (layout instanceof LinearLayout) {
                    CustomTradListItemView itemView = (CustomTradListItemView) layout.findViewById(R.id.list_customItemView);
                    if ((firstPosition + i) != position) {
                        itemView.close();
                    }
                }
            }
            flag = true;//阻断操作
        } else {
            flag = false;
        }
    }

    public interface EditCommListener {
        public void onEditComm(Product product);
    }

    public void setEditCommListener(EditCommListener editCommListener) {
        this.editCommListener = editCommListener;
    }

    /**
     * Receives the commodity id when a row's reminder button is clicked.
     */
    public interface ReminderListener {
        public void onReminder(String commodity_id);
    }

    public void setReminderListener(ReminderListener reminderListener) {
        this.reminderListener = reminderListener;
    }
}
