/*
 * Shows a shopping cart as a vertical list of rows: one group per active combo activity, holding
 * its matched products, followed by one row for each ordinary product. setDatas rebuilds
 * everything from a product list and an activity list. fillProductsData splits products into combo
 * members and others, and fillData inflates the rows. caclulator then reports the count and totals
 * to the cart listener. initView must run before setDatas, because inflation uses the stored
 * context and visibility rules read the stored Config. Opening one swipe row closes its siblings,
 * and the shared flag lets a later touch close all rows.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.SlidingMenu.CustomTradListItemView;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.OrderActivityItem;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.functionInteface.OnshoppingCartClickListener;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicAdditionShoppingCartView extends LinearLayout implements CustomTradListItemView.OnSlidingTouchLisetenr {
    private Context context;
    private List<Product> datas = new ArrayList<>();
    private OnshoppingCartClickListener onshoppingCartClickListener;
    private EditCommListener editCommListener;
    private DelCommOrActivity delCommOrActivity;
    private List<OrderActivity> activitys;
    private PopupWindow popupWindow;
    private Config config;
    private ReminderListener reminderListener;
    private ToCombosListener toCombosListener;
    /**
     * True while some swipe row is open; set by the sliding callbacks and consumed by
     * onTouchEvent.
     */
    private boolean flag;
    /**
     * Selects which product amount is shown and which total is reported: "paidamount" (default),
     * "amount" or "price"; setEscpos replaces it only with a non-empty value.
     */
    private String escposConfig = "paidamount";
    /**
     * Combo activity oid mapped to the products shown in that combo's group; cleared on each
     * setDatas and read by the group's delete, reminder and click handlers.
     */
    Map<String, List<Product>> map = new HashMap<>();

    public DynamicAdditionShoppingCartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the collaborators used later by fillData and caclulator; the Config is taken from the
     * application object, so the context's application must be a GlobalInfo.
     */
    public void initView(Context context, OnshoppingCartClickListener onshoppingCartClickListener, PopupWindow popupWindow, List<OrderActivity> activitys) {
        this.context = context;
        this.onshoppingCartClickListener = onshoppingCartClickListener;
        this.popupWindow = popupWindow;
        this.activitys = activitys;
        config = ((GlobalInfo) context.getApplicationContext()).getConfig();
    }

    /**
     * Full rebuild: stale combo mappings and rows are dropped before refilling, so repeated calls
     * never duplicate rows, and totals are recomputed from the new list.
     */
    public void setDatas(List<Product> datas, List<OrderActivity> activitys) {
        this.datas = datas;
        this.activitys = activitys;
        map.clear();
        this.removeAllViews();
        fillProductsData();
        caclulator();
    }

    /**
     * Only products with display type 2 can join a combo, and only when an activity with status 1
     * lists their oid. Such products are not added to the ordinary rows, so a type-2 product
     * matched by no active combo gets no row. A product matched by two items of one combo is added
     * twice.
     */
    public void fillProductsData() {
        if (!CheckEmptyUtils.isNull(activitys)) {
            // higher-priced activities first
            Collections.sort(activitys, (a, b) -> (int) (b.getPrice() - a.getPrice()));
            for (OrderActivity activity : activitys) {
                ArrayList<Product> combosProduct = new ArrayList<>();
                if (activity.getStatus() == 1) {
                    for (OrderActivityItem orderActivityItem : activity.getItems()) {
                        for (Product product : datas) {
                            if (product.getDisplay_type() == 2) {
                                if (product.getOid().equals(orderActivityItem.getOid())) {
                                    // Every active activity whose item matches the product stamps
                                    // its name here, whatever the activity type, so the last
                                    // matching activity in sorted order wins.
                                    product.setActivity_name(activity.getName());
                                }
                                if (activity.getType().equals("combos") && product.getOid().equals(orderActivityItem.getOid())) {
                                    combosProduct.add(product);
                                }
                            }
                        }
                    }
                    if (activity.getType().equals("combos")) {
                        // Combo groups are added before the ordinary rows, so they appear at the
                        // top in activity price order.
                        fillData(combosProduct, true, activity);
                    }
                }


            }
        }
        ArrayList<Product> others = new ArrayList<>();
        for (Product product : datas) {
            if (product.getDisplay_type() != 2) {
                others.add(product);
            }
        }
        fillData(others, false, null);

    }


    @SuppressLint("SetTextI18n")
    private void fillData(ArrayList<Product> Products, boolean isCombos, OrderActivity activity) {
        LinearLayout llCombosItem = null;
        View view = null;
        TextView tvReminder;
        if (isCombos) {
            List<Product> maplist = map.get(activity.getOid());
            if (maplist == null) {
                maplist = new ArrayList<>();
            }
            // Appends rather than replaces, so two activities sharing an oid within one rebuild
            // pool their products under that key.
            maplist.addAll(Products);
            map.put(activity.getOid(), maplist);
            view = LayoutInflater.from(context).inflate(R.layout.layout_combos_group, null);
            final CustomTradListItemView slideView = (CustomTradListItemView) view.findViewById(R.id.list_customItemView);
            TextView tvClear = (TextView) view.findViewById(R.id.idtv_clear);
            tvReminder = (TextView) view.findViewById(R.id.idtv_reminder);
            LinearLayout root = (LinearLayout) view.findViewById(R.id.ll_root);

            if (config.isServe_order()) {
                tvReminder.setVisibility(VISIBLE);
                tvReminder.setOnClickListener(v -> {
                    popupWindow.dismiss();
                    // The group reminder sends every member's oid joined by commas, built by
                    // getoid.
                    reminderListener.onReminder(getoid(activity.getOid()));
                });
            } else {
                tvReminder.setVisibility(GONE);
            }
            tvClear.setText(R.string.delete);
            // Receives the activity together with all products mapped to it, not only this call's
            // batch.
            tvClear.setOnClickListener(v -> delCommOrActivity.onDelActivity(activity, map.get(activity.getOid())));
            TextView tvCombosInfo = (TextView) view.findViewById(R.id.tv_combos_info);
            TextView tvCombosPrice = (TextView) view.findViewById(R.id.tv_combos_price);
            // Activity price is stored in hundredths, e.g. 2550 becomes 25.5 in the label.
            double div = CommonMethod.div(activity.getPrice(), 100.0);
            tvCombosInfo.setText(activity.getName());
            tvCombosPrice.setText("（套餐价" + div + "）");
            llCombosItem = (LinearLayout) view.findViewById(R.id.ll_combos_item);
            root.setOnClickListener(v -> {
                toCombosListener.toCombosListener(activity, map.get(activity.getOid()));
            });
            slideView.setOnSlidingTouchLisetenr(new CustomTradListItemView.OnSlidingTouchLisetenr() {
                @Override
                public void onSlidingTouch(boolean isOpene, View view) {
                    // Opening the group's swipe view closes the swipe view of every other
                    // top-level row or group, located by its index among this view's children.
                    if (isOpene) {
                        LinearLayout parent = (LinearLayout) view.getParent();
                        int index = DynamicAdditionShoppingCartView.this.indexOfChild(parent);
                        for (int i = 0; i < DynamicAdditionShoppingCartView.this.getChildCount(); i++) {
                            View layout = DynamicAdditionShoppingCartView.this.getChildAt(i);
                            if (layout instanceof LinearLayout) {
                                CustomTradListItemView itemView = (CustomTradListItemView) layout.findViewById(R.id.list_customItemView);
                                if (i != index) {
                                    itemView.close();
                                }
                            }
                        }
                        flag = true;
                    } else {
                        flag = false;
                    }
                }
            });
        }
        for (Product product : Products) {
            View item = LayoutInflater.from(context).inflate(R.layout.shoppingcart_listview_order_item, null);

            LinearLayout layout = item.findViewById(R.id.root);
            LinearLayout llCommodityContent = item.findViewById(R.id.lv_comm_content);
            final CustomTradListItemView itemView = (CustomTradListItemView) item.findViewById(R.id.list_customItemView);
            TextView tvProductName = item.findViewById(R.id.idTv_commodity_name);
            TextView tvSpecification = item.findViewById(R.id.idTV_commodity_specification);
            TextView tvCommodityPrice = item.findViewById(R.id.idTV_commodity_price);
            TextView tvCommodityCount = item.findViewById(R.id.idTV_commodity_count);
            TextView tvCommodityDel = item.findViewById(R.id.idTV_commodity_del);
            TextView tvCommodityMemo = item.findViewById(R.id.idTV_commodity_memo);
            tvReminder = item.findViewById(R.id.idtv_reminder);
            TextView tvClear = (TextView) item.findViewById(R.id.idtv_clear);

            if (!isCombos) {
                // The tag is the position within this batch; indexOf returns the first equal
                // element.
                itemView.setTag(Products.indexOf(product));
                itemView.setOnSlidingTouchLisetenr(this);
            } else {
                LinearLayout finalLlCombosItem = llCombosItem;
                // Inside a combo, opening a member row closes only its siblings in the same group
                // container.
                itemView.setOnSlidingTouchLisetenr((isOpene, touched) -> {
                    if (isOpene) {
                        LinearLayout parent = (LinearLayout) touched.getParent();
                        int index = finalLlCombosItem.indexOfChild(parent);
                        for (int i = 0; i < finalLlCombosItem.getChildCount(); i++) {
                            View ll = finalLlCombosItem.getChildAt(i);
                            if (ll instanceof LinearLayout) {
                                CustomTradListItemView itemView1 = (CustomTradListItemView) ll.findViewById(R.id.list_customItemView);
                                if (i != index) {
                                    itemView1.close();
                                }
                            }
                        }
                        flag = true;
                    } else {
                        flag = false;
                    }
                });
            }


            llCommodityContent.setOnClickListener(v -> editCommListener.onEditComm(product));
            if (isCombos) {
                // The ideographic space indents member names and memos under the combo header.
                tvProductName.setText("\u3000"+product.getCommodity_name());
            } else {
                tvProductName.setText(product.getCommodity_name());
            }
            StringBuilder builder = new StringBuilder();
            String unit = product.getCommodity_unit().getName();
            String specification = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
            // Produces "spec/unit", whichever one is present, or nothing; e.g. spec "L" and unit
            // "cup" give "（L/cup）".
            if (!CheckEmptyUtils.isEmpty(unit) && !CheckEmptyUtils.isEmpty(specification)) {
                builder.append(specification).append("/").append(unit);
            } else if (CheckEmptyUtils.isEmpty(unit)) {
                builder.append(specification);
            } else if (CheckEmptyUtils.isEmpty(specification)) {
                builder.append(unit);
            }
            if (CheckEmptyUtils.isEmpty(builder.toString())) {
                tvSpecification.setText("");
            } else {
                tvSpecification.setText("（" + builder.toString() + "）");
            }
            // Amounts are in hundredths, e.g. 1250 shows as 12.5 after formatting; any other
            // escposConfig value leaves the price text as inflated.
            if ("paidamount".equals(escposConfig)) {
                tvCommodityPrice.setText(CommonMethod.formatToString(product.getReal_TotalPrice() / 100.0));
            } else if ("amount".equals(escposConfig)) {
                tvCommodityPrice.setText(CommonMethod.formatToString(product.getTotal_price() / 100.0));
            } else if ("price".equals(escposConfig)) {
                // Reads the prices map entry under this exact literal key; the division assumes
                // that entry exists.
                tvCommodityPrice.setText(CommonMethod.formatToString(product.getPrices().get("零售价") / 100.0));
            }
            // Red marks a product whose real total differs from its list total, such as after a
            // discount.
            if (product.getReal_TotalPrice() != product.getTotal_price()) {
                tvCommodityPrice.setTextColor(context.getResources().getColor(R.color.red_warn));
            } else {
                tvCommodityPrice.setTextColor(context.getResources().getColor(R.color.black));
            }
            // Saved products show the quantity ordered and, separately, how much has since been
            // removed: addnum minus the current number.
            if (product.isSave()) {
                tvCommodityCount.setVisibility(VISIBLE);
                tvCommodityDel.setTextColor(context.getResources().getColor(R.color.red_warn));
                if (product.getAddnum() - product.getNumber() > 0) {
                    tvCommodityDel.setVisibility(VISIBLE);
                    // The removal line turns black when the removed amount equals delnum, and
                    // stays red otherwise.
                    if (product.getAddnum() - product.getNumber() == product.getDelnum()) {
                        tvCommodityDel.setTextColor(context.getResources().getColor(R.color.black));
                    }
                } else {
                    tvCommodityDel.setVisibility(GONE);
                }
                // Unit type 0 counts whole pieces with integer division, e.g. addnum 350 shows
                // "×3". Other types show a decimal, e.g. "×3.5".
                if (product.getCommodity_unit().getType() == 0) {
                    tvCommodityCount.setText("×" + product.getAddnum() / 100);
                    tvCommodityDel.setText("-" + Math.abs((product.getAddnum() - product.getNumber()) / 100));
                } else {
                    tvCommodityCount.setText("×" + CommonMethod.formatCommNumToString(CommonMethod.div(product.getAddnum(), 100.0)));
                    tvCommodityDel.setText("-" + CommonMethod.formatCommNumToString(CommonMethod.div(Math.abs(product.getAddnum() - product.getNumber()), 100.0)));
                }
            } else {
                // Unsaved products have no separate count; the del field carries the current
                // quantity instead.
                tvCommodityCount.setVisibility(GONE);
                tvCommodityDel.setVisibility(VISIBLE);
                if (product.getCommodity_unit().getType() == 0) {
                    tvCommodityDel.setText("×" + product.getNumber() / 100);
                } else {
                    tvCommodityDel.setText("×" + CommonMethod.formatCommNumToString(CommonMethod.div(product.getNumber(), 100.0)));
                }
            }

            if (!TextUtils.isEmpty(product.getMemo())) {
                tvCommodityMemo.setVisibility(VISIBLE);
                if (isCombos) {
                    tvCommodityMemo.setText("\u3000"+product.getMemo());
                } else {
                    tvCommodityMemo.setText(product.getMemo());
                }
            } else {
                tvCommodityMemo.setVisibility(GONE);
                tvCommodityMemo.setText("");
            }
            // A per-item reminder is offered only when serve ordering is on, some quantity
            // remains, and the commodity's category id is not "temp".
            if (config.isServe_order() && product.getNumber() > 0 && !"temp".equals(product.getCommodity().getCategoryid())) {
                tvReminder.setVisibility(VISIBLE);
                tvReminder.setOnClickListener(v -> {
                    popupWindow.dismiss();
                    reminderListener.onReminder(product.getOid());
                });
            } else {
                tvReminder.setVisibility(GONE);
            }
            if (isCombos) {
                // Combo members cannot be removed one by one; removal goes through the group's
                // delete. Standalone rows read delete or refund, depending on saved state.
                tvClear.setVisibility(GONE);
            } else {
                if (!product.isSave()) {
                    tvClear.setText(R.string.delete);
                } else {
                    tvClear.setText(R.string.order_comm_refund);
                }
            }

            tvClear.setOnClickListener(v -> {
                // Zeroes the product in place before notifying, so the listener sees a cleared
                // quantity and price. The popup is dismissed when this product is the only one in
                // the cart.
                product.setNumber(0L);
                product.setTotal_price(0L);
                product.setDiscount(0L);
                if (datas.size() == 1 && datas.contains(product) && popupWindow != null) {
                    popupWindow.dismiss();
                }
                delCommOrActivity.onDelComm(product);
            });
            if (isCombos) {
                llCombosItem.addView(item);
            } else {
                addView(item);
            }
        }
        // The group is attached only after all member rows were placed in its container.
        if (isCombos) {
            addView(view);
        }
    }

    /**
     * Joins the mapped products' oids with a trailing comma, e.g. "a,b,". It returns an empty
     * string when the activity has no mapping or no products.
     */
    private String getoid(String oid) {
        StringBuffer stringBuffer = new StringBuffer();
        List<Product> list = map.get(oid);
        if (list != null) {
            if (list.size() > 0) {
                for (Product product : list) {
                    stringBuffer.append(product.getOid());
                    stringBuffer.append(",");
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Totals run over all products, including combo members. The quantity is in units, e.g.
     * numbers 150 and 200 give 3.5. In "paidamount" mode the real total is reported as the paid
     * figure; in every other mode the list total is passed twice.
     */
    private void caclulator() {
        double commoditycount = 0.00;
        long total = 0;
        long total_dis = 0;
        for (int i = 0; i < datas.size(); i++) {
            Product c = datas.get(i);
            total += c.getTotal_price();
            total_dis += c.getReal_TotalPrice();
            commoditycount += (c.getNumber() * 1.0 / 100);
        }
        if (onshoppingCartClickListener != null) {
            if ("paidamount".equals(escposConfig)) {
                onshoppingCartClickListener.onCaclulator(CommonMethod.formatToString(commoditycount), total, total_dis);
            } else {
                onshoppingCartClickListener.onCaclulator(CommonMethod.formatToString(commoditycount), total, total);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on the container while a row is open closes every child's swipe view. Each child
        // must contain a list_customItemView.
        if (flag) {
            for (int i = 0; i < getChildCount(); i++) {
                CustomTradListItemView childView = (CustomTradListItemView) getChildAt(i).findViewById(R.id.list_customItemView);
                childView.close();
            }
            flag = false;
        }
        // Returning false leaves the touch unconsumed, so it keeps propagating normally.
        return false;
    }

    @Override
    public void onSlidingTouch(boolean isOpene, View view) {
        if (isOpene) {
            LinearLayout parent = (LinearLayout) view.getParent();
            int index = indexOfChild(parent);
            for (int i = 0; i < DynamicAdditionShoppingCartView.this.getChildCount(); i++) {
                View layout = DynamicAdditionShoppingCartView.this.getChildAt(i);
                if (layout instanceof LinearLayout) {
                    CustomTradListItemView itemView = (CustomTradListItemView) layout.findViewById(R.id.list_customItemView);
                    if (i != index) {
                        itemView.close();
                    }
                }
            }
            flag = true;
        } else {
            flag = false;
        }
    }

    public void setEscpos(String escposConfig) {
        if (!CheckEmptyUtils.isEmpty(escposConfig)) {
            this.escposConfig = escposConfig;
        }
    }


    public void setEditCommListener(EditCommListener editCommListener) {
        this.editCommListener = editCommListener;
    }

    public void setDelCommOrActivity(DelCommOrActivity delCommOrActivity) {
        this.delCommOrActivity = delCommOrActivity;
    }


    public void setReminderListener(ReminderListener reminderListener) {
        this.reminderListener = reminderListener;
    }

    /**
     * Called with the tapped product when its content area is clicked.
     */
    public interface EditCommListener {
        void onEditComm(Product product);
    }

    /**
     * Receives either one product oid or a comma-joined oid list for a whole combo.
     */
    public interface ReminderListener {
        void onReminder(String oid);
    }

    /**
     * onDelComm gets a product already zeroed by the row; onDelActivity gets a combo and its
     * mapped products.
     */
    public interface DelCommOrActivity {
        void onDelComm(Product product);

        void onDelActivity(OrderActivity activity, List<Product> childs);
    }

    public void setToCombosListener(ToCombosListener toCombosListener) {
        this.toCombosListener = toCombosListener;

    }

    /**
     * Fired when a combo group's root is tapped, with the activity and its mapped products.
     */
    public interface ToCombosListener {
        void toCombosListener(OrderActivity activity, List<Product> childs);
    }
}
