/*
 * Binds a shopping-cart list of Product entries to rows of a ListView, where each row is a sliding
 * item view. getView reuses rows through a ViewHolder kept in the view tag, and setData fills each
 * row's texts, colours and click handlers. The flag field is shared between onSlidingTouch, which
 * sets it when a row opens and closes the other visible rows, and the list's touch listener, which
 * closes every row on the next touch and resets it. After the list changes through setDatas,
 * notifyData or a clear click, caclulator sums the item count and amounts and reports them to the
 * OnshoppingCartClickListener.
 */
package com.galrolin.merchantForAndroid.adapter;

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

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.SlidingMenu.CustomTradListItemView;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.functionInteface.OnshoppingCartClickListener;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车界面适配器
 */
public class ShoppingCartAdapter extends BaseAdapter implements CustomTradListItemView.OnSlidingTouchLisetenr {

    private Context context;
    private List<Product> datas = new ArrayList<Product>();
    private LayoutInflater inflater;
    /**
     * True while a row's sliding menu is open. onSlidingTouch sets it, and the list touch listener
     * clears it after closing the rows.
     */
    private boolean flag;
    private ListView listView;
    /**
     * Popup that is dismissed once the last item has been cleared. It is null when the adapter is
     * built through the four-argument constructor.
     */
    private PopupWindow popupWindow;
    private OnshoppingCartClickListener onshoppingCartClickListener;
    /**
     * Assigned only through setEditCommListener. A click on a row's content area calls it with
     * that row's product.
     */
    private EditCommListener editCommListener;

    public ShoppingCartAdapter(final Context context, List<Product> datas, final ListView listView, OnshoppingCartClickListener onshoppingCartClickListener, PopupWindow popupWindow) {
        this.context = context;
        this.datas = datas;
        this.listView = listView;
        this.popupWindow = popupWindow;
        this.onshoppingCartClickListener = onshoppingCartClickListener;
        this.inflater = LayoutInflater.from(context);
        // This replaces any touch listener already on the list. While a row is open, the first
        // touch anywhere on the list closes every visible row. Returning false lets the list still
        // handle the same event.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (flag) {
                    for (int i = 0; i < listView.getChildCount(); i++) {
                        // The cast expects every visible child to contain a CustomTradListItemView
                        // with this id.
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
     * Delegates with a null popup, so clearing the last item dismisses nothing.
     */
    public ShoppingCartAdapter(Context context, List<Product> datas, final ListView listView, OnshoppingCartClickListener onshoppingCartClickListener) {
        this(context, datas, listView, onshoppingCartClickListener, null);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so the removals done in the clear handler
     * change that list too. It then recomputes the totals and redraws the rows.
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
        // The position doubles as the id, so an item's id changes after an earlier item is
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in the tag set below, so only new rows are
        // inflated and searched for their child views.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.shoppingcart_listview_item, parent, false);
            viewHolder.root = (LinearLayout) convertView.findViewById(R.id.root);
            viewHolder.lv_comm_content = (LinearLayout) convertView.findViewById(R.id.lv_comm_content);
            viewHolder.itemView = (CustomTradListItemView) convertView.findViewById(R.id.list_customItemView);
            viewHolder.idTv_commodity_name = (TextView) convertView.findViewById(R.id.idTv_commodity_name);
            viewHolder.idTV_commodity_specification = (TextView) convertView.findViewById(R.id.idTV_commodity_specification);
            viewHolder.idTV_commodity_price = (TextView) convertView.findViewById(R.id.idTV_commodity_price);
            viewHolder.idTV_commodity_count = (TextView) convertView.findViewById(R.id.idTV_commodity_count);
            viewHolder.idTV_commodity_memo = (TextView) convertView.findViewById(R.id.idTV_commodity_memo);
            viewHolder.idtv_clear = (TextView) convertView.findViewById(R.id.idtv_clear);
            viewHolder.id_line = (TextView) convertView.findViewById(R.id.id_line);

            convertView.setTag(viewHolder);
        }
        // Runs for recycled rows too, which is why setData sets every visibility and colour in
        // both branches and so overwrites what the previous item left.
        setData(viewHolder, position);
        return convertView;
    }

    private void setData(ViewHolder viewHolder, int position) {
        // The product is captured here, so the click handlers below act on this product even after
        // positions shift.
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
        String spec = CommonMethod.parsJsonStringToString(commodity.getSpecifications(), ",");
        // If the parsed spec is "L" and the unit name is "cup", this shows "(L/cup)". With an
        // empty spec it shows "(cup)".
        viewHolder.idTV_commodity_specification.setText("(" + (CheckEmptyUtils.isEmpty(spec) ? "" : (spec + "/")) + commodity.getCommodity_unit().getName() + ")");
        //价格
        viewHolder.idTV_commodity_price.setText(CommonMethod.formatToString((commodity.getTotal_price() - commodity.getDiscount()) / 100.0));
        // Amounts are in hundredths. The text above is (total_price - discount) / 100, so 1500 -
        // 300 gives 12.0 before formatting. A positive discount turns the price red.
        if (commodity.getDiscount() > 0) {
            viewHolder.idTV_commodity_price.setTextColor(context.getResources().getColor(R.color.red_warn));
        } else {
            viewHolder.idTV_commodity_price.setTextColor(context.getResources().getColor(R.color.black));
        }
        //数量
        if (commodity.getCommodity_unit().getType() == 0) {
            // The quantity is stored multiplied by 100. For unit type 0, integer division drops
            // the fraction, so 250 shows "×2". Other unit types pass 2.5 to formatCommNumToString.
            viewHolder.idTV_commodity_count.setText("×" + commodity.getNumber() / 100);
        } else {
            viewHolder.idTV_commodity_count.setText("×" + CommonMethod.formatCommNumToString(commodity.getNumber() * 1.0 / 100.0));
        }
        // The count turns red whenever getNum and getNumber differ.
        if (commodity.getNum() != commodity.getNumber()) {
            viewHolder.idTV_commodity_count.setTextColor(context.getResources().getColor(R.color.red_warn));
        } else {
            viewHolder.idTV_commodity_count.setTextColor(context.getResources().getColor(R.color.black));
        }
        // The memo text is cleared as well as hidden, so a recycled row never keeps an earlier
        // product's memo.
        if (!TextUtils.isEmpty(commodity.getMemo())) {
            viewHolder.idTV_commodity_memo.setVisibility(View.VISIBLE);
            viewHolder.idTV_commodity_memo.setText(commodity.getMemo());
        } else {
            viewHolder.idTV_commodity_memo.setVisibility(View.GONE);
            viewHolder.idTV_commodity_memo.setText("");
        }
        // Scene items have sliding turned off. Both branches are set because rows are recycled.
        if (commodity.isScene_item()) {
            viewHolder.itemView.setCanSlide(false);
        } else {
            viewHolder.itemView.setCanSlide(true);
        }

        // Clears the memo and removes the product, then redraws the list. It dismisses the popup
        // if the list is now empty and passes the removed product to the listener. Finally it
        // calls caclulator alone, because the redraw has already happened.
        viewHolder.idtv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commodity.setMemo("");
                datas.remove(commodity);
                notifyDataSetChanged();
                if (datas.size() == 0 && popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (onshoppingCartClickListener != null) {
                    onshoppingCartClickListener.onClearClik(commodity);
                }
                caclulator();
            }
        });

        // Only the last row hides its divider, so a row that stops being last shows the divider
        // again.
        if (position == getCount() - 1) {
            viewHolder.id_line.setVisibility(View.GONE);
        } else {
            viewHolder.id_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes the totals from datas first, then redraws the rows.
     */
    public void notifyData() {
        caclulator();
        notifyDataSetChanged();
    }

    //计算
    private void caclulator() {
        // Sums over all items. total adds total_price, total_dis adds total_price minus discount
        // (both in hundredths), and commoditycount adds number / 100. For example, items (number
        // 200, price 1000, discount 100) and (150, 600, 0) give a count of 3.5, a total of 1600
        // and a total_dis of 1500.
        double commoditycount = 0;
        long total = 0;
        long total_dis = 0;
        double vipTotal = 0;
        for (int i = 0; i < datas.size(); i++) {
            Product c = datas.get(i);
            total += c.getTotal_price();
            total_dis += c.getTotal_price() - c.getDiscount();
            commoditycount += c.getNumber() * 1.0 / 100.0;

            long number = c.getNumber();
            vipTotal += number * (c.getPrices().get("会员价") == null ? 0 : c.getPrices().get("会员价")) / 10000.0;
        }
        // Only the count is formatted. Both totals go out raw in hundredths, and an empty list
        // reports zeros.
        if (onshoppingCartClickListener != null) {
            onshoppingCartClickListener.onCaclulator(CommonMethod.formatToString(commoditycount), total, total_dis);
        }
    }


    /**
     * Holds the child views of one row, looked up once and stored as that row's tag.
     */
    public static class ViewHolder {
        LinearLayout root;
        LinearLayout lv_comm_content;
        CustomTradListItemView itemView;
        TextView idTv_commodity_name;
        TextView idTV_commodity_specification;
        TextView idTV_commodity_price;
        TextView idTV_commodity_count;
        TextView idTV_commodity_memo;
        TextView idtv_clear;
        TextView id_line;
    }


    /**
     * Called by a row's sliding view. When a row opens, every other visible row is closed. Child
     * index i maps to adapter position firstPosition + i, so with first visible position 10 and an
     * opened row at 12, only child 2 stays open. Children that are not LinearLayouts are skipped.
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
            // Makes the next touch on the list close all rows, including this one.
            flag = true;//阻断操作
        } else {
            flag = false;
        }
    }

    /**
     * Receives the product whose row content was clicked.
     */
    public interface EditCommListener {
        public void onEditComm(Product product);
    }

    public void setEditCommListener(EditCommListener editCommListener) {
        this.editCommListener = editCommListener;
    }

}
