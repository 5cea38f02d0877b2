/*
 * Drives a list of coupon rows on a refund screen, where each row can be checked and then given a
 * refund quantity through an edit box or plus and minus buttons. The adapter holds the caller's
 * list and changes its GiveItem objects in place (check flag and refund count), so getChooseList
 * and getAll read back whatever the user has set. Check clicks report to both listeners: the
 * coupon-change listener gets the row's new check state and whether every row is now checked, and
 * the cancel-check-all listener tells the screen whether its select-all control should stay on.
 * The plus and minus buttons report only to the coupon-change listener. Both listeners are called
 * without null checks, so they must be set before the rows can be clicked.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.GiveItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_Refund_Choose_Cou extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty default with the caller's list as given, so the adapter
     * and the caller share one list; getCount treats a null list as empty.
     */
    private List<GiveItem> liGives = new ArrayList<GiveItem>();
    private onCouponChangeListener oCouponChangeListener;
    private onCancelCheckAll onCancelCheckAll;

    public Adapter_ListView_Refund_Choose_Cou(Context context, List<GiveItem> liGives) {
        this.context = context;
        this.liGives = liGives;
    }

    /**
     * Builds a new list of only the checked items, in adapter order, and returns it empty when
     * none are checked; the items are the same objects, so their refund_num is what the user
     * entered.
     */
    public List<GiveItem> getChooseList() {
        List<GiveItem> list = new ArrayList<GiveItem>();
        for (GiveItem giveItem : liGives) {
            if (giveItem.isCheck()) {
                list.add(giveItem);
            }
        }
        return list;
    }

    /**
     * Returns the backing list itself rather than a copy, so changes made through it appear at the
     * next rebind after notifyDataSetChanged.
     */
    public List<GiveItem> getAll() {
        return liGives;
    }

    //优惠券选中状态或退款数量点击增减后触发的接口
    public interface onCouponChangeListener {
        /**
         * Fired after a check toggle with the new check state, and after each plus or minus step
         * that actually changes the count.
         */
        public void changeCoupon(boolean checklegal, boolean isall);//是否可以进行退款还有是否是选择的全部
    }

    //设置优惠券数量变化监听
    public void setOnCouponChangeListener(onCouponChangeListener oCouponChangeListener) {
        this.oCouponChangeListener = oCouponChangeListener;
    }

    //是否取消全选
    public interface onCancelCheckAll {
        public void isCancelCheckAll(boolean isAll);//为true时点击选择了全选
    }

    //设置全选变化监听
    public void setOnCancelCheckAll(onCancelCheckAll onCancelCheckAll) {
        this.onCancelCheckAll = onCancelCheckAll;
    }

    @Override
    public int getCount() {
        return liGives != null ? liGives.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return liGives.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated once and then recycled; the holder kept in the tag caches the
            // views, and its textWatcher slot records the watcher attached by the last bind so
            // that it can be detached.
            convertView = ViewUtil.getView(context, R.layout.item_listview_refund_coupon);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    private void bindData(final ViewHolder holder, int position) {
        final GiveItem give = liGives.get(position);
        // A recycled row still carries the previous item's watcher; it must be removed before the
        // setText calls below, or writing this item's count would run the old watcher and store
        // the value into the previous item.
        if (holder.textWatcher != null) {
            holder.etCount.removeTextChangedListener(holder.textWatcher);
        }

        holder.textivew_counpon_name.setText(give.getPackage_name());
        // A refund count of 0 is treated as unset, for example after the edit box was emptied, and
        // defaults to num minus used: num 5 and used 2 give 3.
        if (give.getRefund_num() == 0) {
            give.setRefund_num(give.getNum() - give.getUsed());
        }

        //$ 根据优惠券选择状态初始化
        if (give.isCheck()) {
            holder.imageview_check.setImageResource(R.drawable.point_pay_press);
            // Plus and minus appear only when more than one coupon remains; with exactly one left
            // the count cannot change, so the box is right-aligned instead.
            if (give.getNum() - give.getUsed() > 1) {
                holder.id_iv_jia.setVisibility(View.VISIBLE);
                holder.id_iv_jian.setVisibility(View.VISIBLE);
                holder.etCount.setGravity(Gravity.CENTER);
            } else {
                holder.id_iv_jia.setVisibility(View.GONE);
                holder.id_iv_jian.setVisibility(View.GONE);
                holder.etCount.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            holder.etCount.setFocusable(true);
            holder.etCount.setFocusableInTouchMode(true);
            holder.etCount.requestFocus();
            holder.etCount.setText(give.getRefund_num() + "");
        } else {
            holder.imageview_check.setImageResource(R.drawable.point_pay);
            holder.id_iv_jia.setVisibility(View.GONE);
            holder.id_iv_jian.setVisibility(View.GONE);
            holder.etCount.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            if (give.getUsed() != 0) {
                // For num 5 and used 2 the text is "5-2"; the span starts at the length of "5", so
                // "-2" is drawn in red.
                String str = give.getNum() + "-" + give.getUsed();
                SpannableString styledText = new SpannableString(str);
                //已使用部分（"-"及之后）标红
                styledText.setSpan(new ForegroundColorSpan(Color.RED), String.valueOf(give.getNum()).length(), str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.etCount.setText(styledText);
            } else {
                holder.etCount.setText(give.getNum() - give.getUsed() + "");
            }
        }

        //$ 优惠券的数量编辑框改变的监听
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box stores 0, which the next bind turns back into the remaining
                // quantity through the check near the top of bindData.
                if (!CheckEmptyUtils.isEmpty(s.toString())) {
                    String cur = "";
                    // Clamps the typed value into the range 1 to getCanRefundNum(); with a limit
                    // of 3, "0" becomes "1", "7" becomes "3", and "2" is kept.
                    if (Long.valueOf(s.toString()) < 1) {
                        cur = "1";
                    } else if (Long.valueOf(s.toString()) > give.getCanRefundNum()) {
                        cur = give.getCanRefundNum() + "";
                    } else {
                        cur = s.toString();
                    }
                    give.setRefund_num(Long.valueOf(cur));
                    // The list rebinds only when the value was clamped, so the box is rewritten
                    // with the stored value; an in-range value is left as typed. The rebind
                    // removes this watcher before calling setText, so the rewrite does not loop
                    // back here.
                    if (!cur.equals(s.toString())) {
                        notifyDataSetChanged();
                    }
                } else {
                    give.setRefund_num(0);
                }
            }
        };
        // Stored even when it is not attached, so the next bind of this recycled view can remove
        // it.
        holder.textWatcher = textWatcher;
        // Unchecked rows get no watcher, so the "num-used" text written above never reaches
        // refund_num.
        if (give.isCheck()) {
            holder.etCount.addTextChangedListener(textWatcher);
        }


        // Toggles the item in place and updates only this row's views, without
        // notifyDataSetChanged.
        holder.imageview_check.setOnClickListener(v -> {
            give.setCheck(!give.isCheck());
            //是否可以进行退款还有是否是选择的全部
            oCouponChangeListener.changeCoupon(give.isCheck(), isSelectedAll());
            if (!give.isCheck()) {
                holder.imageview_check.setImageResource(R.drawable.point_pay);
                holder.id_iv_jia.setVisibility(View.GONE);
                holder.id_iv_jian.setVisibility(View.GONE);
                holder.etCount.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                //为不可编辑状态
                onCancelCheckAll.isCancelCheckAll(false);
                // Makes the box read-only and detaches the watcher, so the item keeps the
                // refund_num it had before it was unchecked.
                holder.etCount.setFocusable(false);
                holder.etCount.setFocusableInTouchMode(false);
                holder.etCount.removeTextChangedListener(textWatcher);
            } else {
                holder.imageview_check.setImageResource(R.drawable.point_pay_press);
                // The buttons were already hidden while the row was unchecked, so only the case
                // that shows them is handled here.
                if (give.getNum() - give.getUsed() > 1) {
                    holder.id_iv_jia.setVisibility(View.VISIBLE);
                    holder.id_iv_jian.setVisibility(View.VISIBLE);
                    holder.etCount.setGravity(Gravity.CENTER);
                }

                //为可编辑状态
                onCancelCheckAll.isCancelCheckAll(isSelectedAll());
                // Re-enables editing and reattaches this row's watcher so that typed values feed
                // refund_num again.
                holder.etCount.setFocusable(true);
                holder.etCount.setFocusableInTouchMode(true);
                holder.etCount.requestFocus();
                holder.etCount.addTextChangedListener(textWatcher);
            }
        });
        //退款数量加一
        holder.id_iv_jia.setOnClickListener(view -> {
            // The count never rises above getCanRefundNum(). isall reports whether every
            // coupon is checked.
            if (give.getRefund_num() < give.getCanRefundNum()) {
                give.setRefund_num(give.getRefund_num() + 1);
                // This setText runs the attached watcher, which finds the value in range and
                // stores it unchanged, so no rebind follows.
                holder.etCount.setText(give.getRefund_num() + "");
                oCouponChangeListener.changeCoupon(give.isCheck(), isSelectedAll());
            }
        });
        //退款数量减一
        holder.id_iv_jian.setOnClickListener(view -> {
            // The count stops at 1, because bindData would treat 0 as unset.
            if (give.getRefund_num() > 1) {
                give.setRefund_num(give.getRefund_num() - 1);
                holder.etCount.setText(give.getRefund_num() + "");
                oCouponChangeListener.changeCoupon(give.isCheck(), isSelectedAll());
            }
        });
    }

    //#b item
    class ViewHolder {
        ImageView imageview_check;
        TextView textivew_counpon_name;
        ImageView id_iv_jian, id_iv_jia;
        EditText etCount;
        /**
         * Holds the watcher attached by the last bindData, so a recycled view can detach it before
         * it is rebound.
         */
        TextWatcher textWatcher;

        public ViewHolder(View view) {
            imageview_check = (ImageView) view.findViewById(R.id.imageview_check);
            textivew_counpon_name = (TextView) view.findViewById(R.id.textivew_counpon_name);
            etCount = (EditText) view.findViewById(R.id.et_count);
            id_iv_jian = (ImageView) view.findViewById(R.id.id_iv_jian);
            id_iv_jia = (ImageView) view.findViewById(R.id.id_iv_jia);
        }
    }
    //#e item

    //判断是否全选了
    public boolean isSelectedAll() {
        // Returns true for an empty list; for three items with one unchecked it returns false.
        boolean isAll = true;
        for (GiveItem give : liGives) {
            if (!give.isCheck()) {
                isAll = false;
            }
        }
        return isAll;
    }
}
