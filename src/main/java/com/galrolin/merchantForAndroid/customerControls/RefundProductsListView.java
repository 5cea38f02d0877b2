/*
 * Builds a vertical list of refundable order lines: each combo activity becomes a parent row with
 * nested item rows, and any other item with quantity left to refund becomes its own row. Ticking
 * rows fills selectedItems and selectedActivity and writes back_refund_num and back_amount onto
 * the shared OrderItem objects, and every change reports both lists through the registered
 * listener. The plus, minus and edit controls and the count dialogs then change back_refund_num in
 * hundredths and recompute the shown price from re_Price. initView must run before setData because
 * inflation uses the stored context, and a listener must be set before any row is toggled because
 * it is called with no null check.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.OrderActivityItem;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.OrderItemSnap;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are added directly to this LinearLayout, combo groups first and then the standalone items,
 * in the order dealWithData finds them.
 */
public class RefundProductsListView extends LinearLayout {

    /**
     * Called after every selection or quantity change with the live selection lists, not copies.
     */
    private onCountChangeListener onCountChangeListener;
    /**
     * Stays null until initView runs, and every inflation and dialog in this class depends on it.
     */
    private Context context;
    /**
     * Holds the same OrderItem instances passed to setData, so the back_refund_num and back_amount
     * set here are visible to the listener's caller.
     */
    private List<OrderItem> selectedItems = new ArrayList<>();
    /**
     * Combo activities whose parent checkbox is ticked; the contains check on entry keeps
     * duplicates out.
     */
    private List<OrderActivity> selectedActivity = new ArrayList<>();
    private List<OrderActivity> activities;
    private List<OrderItem> orderItems;
    /**
     * When false, unticking a combo parent leaves its children ticked; the child listener lowers
     * it only while it unticks the parent itself, then sets it back to true.
     */
    private boolean isAll = true;
    /**
     * Set from outside through isParentSelect; while true, child toggles skip resyncing the parent
     * checkbox.
     */
    private boolean isParent = false;

    public void setOnCountChangeListener(RefundProductsListView.onCountChangeListener onCountChangeListener) {
        this.onCountChangeListener = onCountChangeListener;
    }

    /**
     * Receives both selection lists together so the caller can total items and combos in one
     * place.
     */
    public interface onCountChangeListener {
        void changeCount(List<OrderItem> selectedItems, List<OrderActivity> selectedActivity);
    }

    public RefundProductsListView(Context context) {
        super(context);
    }

    public RefundProductsListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefundProductsListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called before setData; the constructors do not keep the context.
     */
    public void initView(Context context) {
        this.context = context;
    }

    /**
     * Keeps references to both lists and builds the views at once; calling it again adds rows
     * without removing earlier ones.
     */
    public void setData(List<OrderActivity> activitys, List<OrderItem> orderItems) {
        this.activities = activitys;
        this.orderItems = orderItems;
        dealWithData();
    }

    /**
     * Splits the order into combo groups and loose items. Quantities are in hundredths: num 300
     * with refund_num 100 leaves 200, which is above zero, so the item is listed.
     */
    private void dealWithData() {
        //不在套餐里面的商品
        ArrayList<OrderItem> items = new ArrayList<>();
        // Every oid named by a combos activity, collected even when that item is fully refunded,
        // so such items are also kept out of the loose list.
        ArrayList<String> combosOid = new ArrayList<>();
        // Only activities of type "combos" get a group; all other activity types are ignored here.
        for (int i = 0; i < activities.size(); i++) {
            //套餐子类
            ArrayList<OrderItem> combosItems = new ArrayList<>();
            OrderActivity activity = activities.get(i);
            //仅适用于套餐
            if (activity.getType().equals("combos")) {
                for (OrderActivityItem orderActivityItem : activity.getItems()) {
                    //包含在套餐中的oid
                    combosOid.add(orderActivityItem.getOid());
                    for (OrderItem orderItem : orderItems) {
                        //当此oid等于套餐中的oid
                        if (orderItem.getOid().equals(orderActivityItem.getOid()) && orderItem.getNum() - orderItem.getRefund_num() > 0) {
                            combosItems.add(orderItem);
                        }
                    }
                }
                // A combo with every item fully refunded gets no parent row.
                if (combosItems.size() != 0) {
                    fillViewByData(combosItems, true, activity);
                }
            }
        }

        // Loose items must be outside every combo, still have quantity left, and not have display
        // type 3.
        for (OrderItem orderItem : orderItems) {
            //不包含在套餐中，且未退款完，且展示方式不为3
            if (!combosOid.contains(orderItem.getOid()) && orderItem.getNum() - orderItem.getRefund_num() > 0 && orderItem.getDisplay_type() != 3) {
                items.add(orderItem);
            }
        }
        // Called even when nothing qualifies; an empty list adds no rows.
        fillViewByData(items, false, null);
    }

    //填充商品信息
    private void fillViewByData(ArrayList<OrderItem> items, boolean isCombos, OrderActivity orderActivity) {
        // For a combo this parent view holds the item rows and is added only at the end, after all
        // children are in place.
        View combosView = null;
        if (isCombos) {
            combosView = LayoutInflater.from(context).inflate(R.layout.layout_combos_parent, null);
            CheckBox cbCheck = (CheckBox) combosView.findViewById(R.id.cb_check);
            TextView tvCombosName = (TextView) combosView.findViewById(R.id.tv_combos_name);
            // The activity price is divided by 100.0 for display, so a price of 2500 shows as
            // 25.0.
            String source = orderActivity.getName() + "（套餐价" + orderActivity.getPrice() / 100.0 + "）";
            // The name's length is passed so the helper can style the name part apart from the
            // bracketed price.
            Spannable spannableString = CommonMethod.getSpannableString(context, source, orderActivity.getName().length());
            tvCombosName.setText(spannableString);
            LinearLayout llCombosItem = (LinearLayout) combosView.findViewById(R.id.ll_combos_item);
            // Ticking the parent ticks every child, which fires each child's own listener and adds
            // it to selectedItems.
            cbCheck.setOnCheckedChangeListener((checkBox, isCheck) -> {
                if (cbCheck.isChecked()) {
                    for (int i = 0; i < llCombosItem.getChildCount(); i++) {
                        ((CheckBox) llCombosItem.getChildAt(i).findViewById(R.id.imageview_check)).setChecked(true);
                    }
                    if (!selectedActivity.contains(orderActivity)) {
                        selectedActivity.add(orderActivity);
                    }
                } else {
                    // Unticking clears children only when the user unticked the parent; when a
                    // child's listener unticks it, isAll is false and the other children keep
                    // their state.
                    if (isAll) {
                        for (int i = 0; i < llCombosItem.getChildCount(); i++) {
                            ((CheckBox) llCombosItem.getChildAt(i).findViewById(R.id.imageview_check)).setChecked(false);
                        }
                    }
                    selectedActivity.remove(orderActivity);
                }
                // Reports after the activity list has been changed in either branch.
                onCountChangeListener.changeCount(selectedItems, selectedActivity);
            });

            for (OrderItem combosItem : items) {
                // Each combo item gets its own row inflated from the same layout as loose items.
                View item = LayoutInflater.from(context).inflate(R.layout.item_listview_refund_orderitem, null);
                CheckBox cbCheckItem = (CheckBox) item.findViewById(R.id.imageview_check);
                // The tag lets other code get the OrderItem back from the checkbox.
                cbCheckItem.setTag(combosItem);
                TextView tvCommodityName = (TextView) item.findViewById(R.id.idTv_commodity_name);
                TextView tvCommoditySpec = (TextView) item.findViewById(R.id.idTV_commodity_specification);
                TextView tvCommodityPrice = (TextView) item.findViewById(R.id.idTV_commodity_price);
                TextView tvCommodityCount = (TextView) item.findViewById(R.id.idTV_commodity_count);
                //加
                ImageView ivAdd = (ImageView) item.findViewById(R.id.id_iv_jia);
                //减
                ImageView ivReduce = (ImageView) item.findViewById(R.id.id_iv_jian);
                //编辑
                ImageView ivEdi = (ImageView) item.findViewById(R.id.id_iv_edi);
                //输入
                ImageView ivIn = (ImageView) item.findViewById(R.id.id_iv_in);
                // The divider is hidden inside combo groups.
                item.findViewById(R.id.id_line).setVisibility(View.GONE);
                //可退款数量 = 购买的 -已退款的
                combosItem.setRe_count(combosItem.getNum() - combosItem.getRefund_num());
                tvCommodityName.setText(combosItem.getCommodity().getCommodity_name());
                String spec = CommonMethod.parsJsonStringToString(combosItem.getSpecifications(), ",");
                StringBuilder specUnit = CommonMethod.getSpecUnit(spec, combosItem.getUnit_name());
                if (specUnit.length() != 0)
                    tvCommoditySpec.setText("（" + specUnit.toString() + "）");
                else
                    tvCommoditySpec.setText("");

                // Combo items show their paid amount divided by 100.0, while loose items show
                // remaining quantity times re_Price.
                tvCommodityPrice.setText(CommonMethod.div((combosItem.getPaid_Amount()), 100.0) + "");
                // Remaining quantity in display units: 200 hundredths gives 2.0, shown as "2" for
                // piece items (type 0).
                double count = CommonMethod.div((combosItem.getNum() - combosItem.getRefund_num()), 100.0);

                if (combosItem.getType() == 0) { //计件
                    tvCommodityCount.setText((int) count + "");
                } else { //计重

                    tvCommodityCount.setText(count + "");

                }

                // Ticking a row records the amount and count as currently shown as the refund
                // request; unticking resets both to zero and restores the full remaining values.
                cbCheckItem.setOnCheckedChangeListener((checkBox, isItemCheck) -> {
                    if (cbCheckItem.isChecked()) {
                        selectedItems.add(combosItem);
                        //计件 并且可退数量大于1
                        if (combosItem.getType() == 0 && count > 1) {
                            // Only piece items with more than one unit left can open the integer
                            // count dialog; count is fixed when the row is built.
                            tvCommodityCount.setOnClickListener(view -> {
                                showProductCountEditDialog((int) count, combosItem, tvCommodityCount, tvCommodityPrice);
                            });
                        }
                        //判断计件或计重显示的view
                        if (combosItem.getType() != 0) {
                            ivAdd.setVisibility(GONE);
                            ivReduce.setVisibility(GONE);
                            ivEdi.setVisibility(VISIBLE);
                            ivIn.setVisibility(INVISIBLE);
                        } else {
                            ivEdi.setVisibility(GONE);
                            ivIn.setVisibility(GONE);
                            // For combo items the plus and minus buttons depend on the total
                            // purchased num being above one unit (100), not on the remaining
                            // quantity.
                            if (combosItem.getNum() > 100) {
                                ivAdd.setVisibility(VISIBLE);
                                ivReduce.setVisibility(VISIBLE);
                            } else {
                                ivAdd.setVisibility(GONE);
                                ivReduce.setVisibility(GONE);
                            }
                        }

                        // The shown price text is parsed and scaled by 100.0 into back_amount; if
                        // parsing fails, only a log line is written and back_amount keeps its
                        // earlier value.
                        String s = tvCommodityPrice.getText().toString();
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                combosItem.setBack_amount((long) CommonMethod.getValues(Double.parseDouble(s), 100.0));
                            } catch (Exception e) {
                                LogUtils.e(e.getMessage());
                            }
                        } else {
                            combosItem.setBack_amount(0);
                        }
                        // The shown count is scaled by 100.0 back into hundredths for
                        // back_refund_num, so "2" becomes 200; both branches do the same thing.
                        String s1 = tvCommodityCount.getText().toString();
                        if (!TextUtils.isEmpty(s1)) {
                            try {
                                double v = Double.parseDouble(s1);
                                if (combosItem.getType() == 0) {
                                    combosItem.setBack_refund_num((long) CommonMethod.getValues(v, 100.0));
                                } else {
                                    combosItem.setBack_refund_num((long) CommonMethod.getValues(v, 100.0));
                                }
                            } catch (Exception e) {
                                LogUtils.e(e.getMessage());
                            }
                        } else {
                            combosItem.setBack_refund_num(0);
                        }
                    } else {
                        // Removes the count dialog trigger so an unticked row cannot be edited.
                        tvCommodityCount.setOnClickListener(null);
                        selectedItems.remove(combosItem);
                        ivAdd.setVisibility(GONE);
                        ivReduce.setVisibility(GONE);
                        ivEdi.setVisibility(GONE);
                        ivIn.setVisibility(GONE);
                        combosItem.setBack_refund_num(0);
                        combosItem.setBack_amount(0);
                        if (combosItem.getType() == 0) {

                            tvCommodityCount.setText((int) CommonMethod.div(combosItem.getNum() - combosItem.getRefund_num(), 100.0) + "");
                        } else {

                            tvCommodityCount.setText(CommonMethod.div(combosItem.getNum() - combosItem.getRefund_num(), 100.0) + "");
                        }

                        // Restores the full refundable price, remaining times re_Price divided by
                        // 100.0: 200 × 1500 gives 3000.0.
                        tvCommodityPrice.setText(CommonMethod.formatToString((combosItem.getNum() - combosItem.getRefund_num()) * combosItem.getRe_Price() / 100.0));
                    }
                    // After any child change, the parent is ticked only if every child is ticked.
                    // Ticking it then ticks the children again, which changes nothing for rows
                    // already ticked.
                    if (!isParent) {
                        boolean isAllCheck = true;
                        for (int i = 0; i < llCombosItem.getChildCount(); i++) {
                            CheckBox childCheckBox = (CheckBox) llCombosItem.getChildAt(i).findViewById(R.id.imageview_check);
                            if (!childCheckBox.isChecked()) {
                                isAllCheck = false;
                            }
                        }

                        // isAll is false while the parent is unticked here, so its listener does
                        // not clear the other children.
                        if (isAllCheck) {
                            isAll = true;
                            cbCheck.setChecked(true);
                        } else {
                            isAll = false;
                            cbCheck.setChecked(false);
                        }
                        // Restored so that a later untick done directly on the parent clears the
                        // children again.
                        isAll = true;
                    }
                    // Called on both tick and untick, after selectedItems has changed.
                    onCountChangeListener.changeCount(selectedItems, selectedActivity);
                });
                // The plus, minus and edit listeners are attached once per row and only act on the
                // item's current back_refund_num.
                initClickEvent(combosItem, tvCommodityCount, ivAdd, ivReduce, ivEdi, tvCommodityPrice);
                // Child rows go into the group container; the group itself is added to this view
                // at the end of the method.
                llCombosItem.addView(item);
            }
        } else {
            // Loose items are added directly to this view, one row each, in list order.
            for (OrderItem item : items) {
                {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.item_listview_refund_orderitem, null);
                    TextView tvCommodityName = (TextView) itemView.findViewById(R.id.idTv_commodity_name);
                    TextView tvCommoditySpec = (TextView) itemView.findViewById(R.id.idTV_commodity_specification);
                    TextView tvCommodityPrice = (TextView) itemView.findViewById(R.id.idTV_commodity_price);
                    TextView tvCommodityCount = (TextView) itemView.findViewById(R.id.idTV_commodity_count);
                    TextView tvCommodityMemo = (TextView) itemView.findViewById(R.id.idTV_commodity_memo);

                    CheckBox cbCheck = (CheckBox) itemView.findViewById(R.id.imageview_check);
                    ImageView ivAdd = (ImageView) itemView.findViewById(R.id.id_iv_jia);
                    ImageView ivReduce = (ImageView) itemView.findViewById(R.id.id_iv_jian);
                    ImageView ivEdi = (ImageView) itemView.findViewById(R.id.id_iv_edi);
                    ImageView ivIn = (ImageView) itemView.findViewById(R.id.id_iv_in);

                    OrderItemSnap commodity = item.getCommodity();
                    tvCommodityName.setText(commodity.getCommodity_name());
                    String spec = CommonMethod.parsJsonStringToString(item.getSpecifications(), ",");
                    StringBuilder specUnit = CommonMethod.getSpecUnit(spec, item.getUnit_name());
                    if (specUnit.length() != 0)
                        tvCommoditySpec.setText("（" + specUnit.toString() + "）");
                    else
                        tvCommoditySpec.setText("");

                    // With num 500 and refund_num 200, count is 3.0; piece items show "3", weighed
                    // items a formatted decimal.
                    double count = CommonMethod.div((item.getNum() - item.getRefund_num()), 100.0);
                    if (item.getType() == 0) {
                        // Both item types show the price as remaining quantity times re_Price
                        // divided by 100.0; only the count format differs.
                        tvCommodityPrice.setText(CommonMethod.formatToString((item.getNum() - item.getRefund_num()) * item.getRe_Price() / 100.0));
                        tvCommodityCount.setText((int) count + "");
                    } else {
                        tvCommodityPrice.setText(CommonMethod.formatToString((item.getNum() - item.getRefund_num()) * item.getRe_Price() / 100.0));
                        tvCommodityCount.setText(CommonMethod.formatToString(count));
                    }
                    // The memo line is shown only when the item has a memo.
                    if (!CheckEmptyUtils.isEmpty(item.getMemo())) {
                        tvCommodityMemo.setVisibility(View.VISIBLE);
                        tvCommodityMemo.setText(item.getMemo());
                    } else {
                        tvCommodityMemo.setVisibility(View.GONE);
                    }
                    // Same logic as the combo child listener, except that plus and minus depend on
                    // the remaining quantity and there is no parent to resync.
                    cbCheck.setOnCheckedChangeListener((checkBox, isCheck) -> {
                        if (cbCheck.isChecked()) {
                            selectedItems.add(item);
                            if (item.getType() == 0 && count > 1) {
                                tvCommodityCount.setOnClickListener(view -> {
                                    showProductCountEditDialog((int) count, item, tvCommodityCount, tvCommodityPrice);
                                });
                            }
                            if (item.getType() != 0) {
                                ivAdd.setVisibility(GONE);
                                ivReduce.setVisibility(GONE);
                                ivEdi.setVisibility(VISIBLE);
                                ivIn.setVisibility(INVISIBLE);
                            } else {
                                ivEdi.setVisibility(GONE);
                                ivIn.setVisibility(GONE);
                                // Plus and minus appear only when more than one unit (100
                                // hundredths) is left to refund.
                                if (item.getNum() - item.getRefund_num() > 100) {
                                    ivAdd.setVisibility(VISIBLE);
                                    ivReduce.setVisibility(VISIBLE);
                                } else {
                                    ivAdd.setVisibility(GONE);
                                    ivReduce.setVisibility(GONE);
                                }
                            }

                            // Parsing works the same way as for combo rows: the price text scaled
                            // by 100.0 goes into back_amount, and a parse failure is only logged.
                            String s = tvCommodityPrice.getText().toString();
                            if (!TextUtils.isEmpty(s)) {
                                try {
                                    item.setBack_amount((long) CommonMethod.getValues(Double.parseDouble(s), 100.0));
                                } catch (Exception e) {
                                    LogUtils.e(e.getMessage());
                                }
                            } else {
                                item.setBack_amount(0);
                            }
                            String s1 = tvCommodityCount.getText().toString();
                            if (!TextUtils.isEmpty(s1)) {
                                try {
                                    double v = Double.parseDouble(s1);
                                    if (item.getType() == 0) {
                                        item.setBack_refund_num((long) CommonMethod.getValues(v, 100.0));
                                    } else {
                                        item.setBack_refund_num((long) CommonMethod.getValues(v, 100.0));
                                    }
                                } catch (Exception e) {
                                    LogUtils.e(e.getMessage());
                                }
                            } else {
                                item.setBack_refund_num(0);
                            }


                        } else {
                            // Unticking resets the requested refund to zero and shows the full
                            // remaining count and price again.
                            tvCommodityCount.setOnClickListener(null);
                            selectedItems.remove(item);
                            ivAdd.setVisibility(GONE);
                            ivReduce.setVisibility(GONE);
                            ivEdi.setVisibility(GONE);
                            ivIn.setVisibility(GONE);
                            item.setBack_refund_num(0);
                            item.setBack_amount(0);
                            if (item.getType() == 0) {
                                tvCommodityCount.setText((int) CommonMethod.div(item.getNum() - item.getRefund_num(), 100.0) + "");
                            } else {
                                tvCommodityCount.setText(CommonMethod.div(item.getNum() - item.getRefund_num(), 100.0) + "");

                            }

                            tvCommodityPrice.setText(CommonMethod.formatToString((item.getNum() - item.getRefund_num()) * item.getRe_Price() / 100.0));
                        }
                        // The listener runs after every toggle, including the ones caused by code.
                        onCountChangeListener.changeCount(selectedItems, selectedActivity);
                    });
                    // This is the same helper the combo rows use, so changes to it affect both
                    // kinds of row.
                    initClickEvent(item, tvCommodityCount, ivAdd, ivReduce, ivEdi, tvCommodityPrice);
                    // Each loose row is appended right after it is built.
                    addView(itemView);
                }
            }
        }

        // The combo group is added after all its children are in place; for loose items combosView
        // is still null and nothing more is added.
        if (isCombos)
            addView(combosView);
    }

    /**
     * 编辑商品数量
     */
    private void showProductCountEditDialog(int maxNum, OrderItem item, TextView tvCommodityCount, TextView tvCommodityPrice) {

        // Opens an integer-only count editor limited to maxNum, starting from the count now shown
        // in the row.
        CControl_AlertDialog_Weight_Num_Edit.Builder builder = new CControl_AlertDialog_Weight_Num_Edit.Builder(context);
        // The starting value is parsed as an Integer, which works because piece rows show whole
        // numbers.
        builder.setMaxNum(maxNum).setNum(Integer.valueOf(tvCommodityCount.getText().toString())).setOnlyInteger(true).setMessage(getResources().getString(R.string.edit_num))
                .setNegativeButton(getResources().getString(R.string.cancel),
                        (dialog, which) -> dialog.dismiss())
                .setPositiveButton(getResources().getString(R.string.ok), (dialog, number) -> {
                    // The entered number is scaled by 100.0 and cut to a long: 3 becomes 300
                    // hundredths.
                    double doubleNumber = CommonMethod.getValues(number, 100.0);
                    long paseNumber = (long) doubleNumber;
                    double count = CommonMethod.div(paseNumber, 100.0);
                    // Any entry below one whole unit is rejected with an alert, and the dialog
                    // stays open.
                    if (count < 1) {
                        showAlertDialog_SingleModel(context.getResources().getString(R.string.refund_not_zero));
                        return;
                    } else {
                        // Stores the new request, then shows the count and a price of
                        // back_refund_num times re_Price divided by 100.0.
                        item.setBack_refund_num(paseNumber);
                        tvCommodityCount.setText((int) count + "");
                        tvCommodityPrice.setText(CommonMethod.formatToString(item.getBack_refund_num() * item.getRe_Price() / 100.0));
                        // Putting the item back at the same index keeps the order of selectedItems
                        // before the listener is told.
                        int index = selectedItems.indexOf(item);
                        selectedItems.remove(index);
                        selectedItems.add(index, item);
                        onCountChangeListener.changeCount(selectedItems, selectedActivity);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Plus adds one unit (100) until the full remaining quantity is reached, minus removes one
     * unit but never goes below one, and edit opens a decimal dialog for weighed items.
     */
    private void initClickEvent(OrderItem item, TextView tvCommodityCount, ImageView ivAdd, ImageView ivReduce, ImageView ivEdi, TextView tvCommodityPrice) {
        ivAdd.setOnClickListener(view -> {
            int index;
            index = selectedItems.indexOf(item);
            // Plus only takes effect while the request is below the remaining quantity: with 300
            // remaining and back_refund_num 300, nothing changes, but the listener is still
            // called.
            if (item.getBack_refund_num() < item.getNum() - item.getRefund_num()) {
                //购买的 - 退款的 > 要退款的
                item.setBack_refund_num(item.getBack_refund_num() + 100);
                //算出要退的数量
                double count = CommonMethod.div(item.getBack_refund_num(), 100.0);
                if (item.getType() != 0) {
                    tvCommodityCount.setText(CommonMethod.formatToString(count));
                } else {
                    tvCommodityCount.setText( (int) count + "");
                }
                //要退款的总金额 = 数量 * 价格
                tvCommodityPrice.setText(CommonMethod.formatToString(item.getBack_refund_num() * item.getRe_Price() / 100.0));
                // Removing and reinserting at the same index leaves the item where it was in
                // selectedItems.
                selectedItems.remove(index);
                selectedItems.add(index, item);
            }
            onCountChangeListener.changeCount(selectedItems, selectedActivity);
        });
        // Minus works on whole units, so any fraction of a unit is dropped before one is taken
        // away.
        ivReduce.setOnClickListener(view -> {
            int index;
            index = selectedItems.indexOf(item);

            // back_refund_num 250 gives 2 here, so the next value becomes 100.
            int backRefundNum = (int) CommonMethod.div(item.getBack_refund_num(), 100.0);
                // A request of one unit or less is left unchanged; the listener still runs.
                if (backRefundNum > 1) {
                    // Scaling the reduced whole-unit count by 100.0 gives the new value in
                    // hundredths: 3 becomes 200.
                    item.setBack_refund_num((int) CommonMethod.getValues(backRefundNum - 1, 100.0));
                    double count = CommonMethod.div(item.getBack_refund_num(), 100.0);
                    if (item.getType() != 0) {
                        tvCommodityCount.setText(CommonMethod.formatToString(count));
                    } else {
                        tvCommodityCount.setText((int) count + "");
                    }
                    tvCommodityPrice.setText(CommonMethod.formatToString(item.getBack_refund_num() * item.getRe_Price() / 100.0));
                    selectedItems.remove(index);
                    selectedItems.add(index, item);
                }

            onCountChangeListener.changeCount(selectedItems, selectedActivity);
        });
        // The edit dialog is for weighed items only; piece items (type 0) return at once.
        ivEdi.setOnClickListener(view -> {
            // Both sides of the condition are the same check, so only type 0 returns.
            if (item.getType() == 0 || item.getType() == 0) {
                return;
            }
            int index = selectedItems.indexOf(item);
            CControl_AlertDialog_Num_Edit.Builder builder = new CControl_AlertDialog_Num_Edit.Builder(context);
            // The dialog starts from the current request and is limited to the remaining quantity,
            // both in display units: 250 and 400 hundredths become 2.5 and 4.0.
            builder.setNum(CommonMethod.div(item.getBack_refund_num(), 100.0));
            builder.setMaxNum(CommonMethod.div(item.getNum() - item.getRefund_num(), 100.0));
            builder.setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setPositiveButton(context.getString(R.string.ok), (dialog, number) -> {
                // The dialog is closed before checking, so a rejected value needs the edit icon to
                // be pressed again.
                dialog.dismiss();
                if (number <= 0) {
                    showAlertDialog_SingleModel(context.getResources().getString(R.string.refund_not_zero));
                    return;
                } else {
                    // The decimal entered is scaled by 100.0 and turned into a long with the
                    // helper: 1.25 becomes 125.
                    item.setBack_refund_num(CommonMethod.parsDoubleToLong(CommonMethod.getValues((number), 100.0)));
                    // The count is shown exactly as typed, while the price is computed from the
                    // stored hundredths.
                    tvCommodityCount.setText(number + "");
                    tvCommodityPrice.setText(CommonMethod.formatToString(item.getBack_refund_num() * item.getRe_Price() / 100.0));
                    // The index was taken when the dialog opened, so the item keeps that position
                    // in selectedItems.
                    selectedItems.remove(index);
                    selectedItems.add(index, item);
                    onCountChangeListener.changeCount(selectedItems, selectedActivity);
                }
            });
            builder.create().show();
        });
    }

    /**
     * Changes only the flag that child rows check; it does not redraw or retick anything.
     */
    public void isParentSelect(boolean isParent) {
        this.isParent = isParent;
    }

    /**
     * Shows a one-button alert, used here for the message that a refund quantity cannot be zero.
     */
    private void showAlertDialog_SingleModel(String alertContext) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(alertContext)
                .setSingleMode(context.getResources().getString(R.string.ok)).create().show();
    }
}
