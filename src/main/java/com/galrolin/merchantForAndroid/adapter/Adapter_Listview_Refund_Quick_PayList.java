/*
 * Shows the payment methods of a quick refund. The user ticks methods and types an amount on each,
 * and each Pay's refund, payment, num and deduction fields are kept in step with that input.
 * getView inflates a fresh row per position, and bindData fills it and attaches a tick listener
 * and a text watcher. Both write into the Pay and then call the change listener. The Pay list is
 * shared state that getRepay_list and getRepay_count read back. The list must be supplied, by
 * constructor or setPayList, and setRefundQuickPayChangeListener must be called before rows are
 * touched.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Pay;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 快捷款付款方式列表
 *
 */

public class Adapter_Listview_Refund_Quick_PayList extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list, so the context-only constructor shows no rows until setPayList
     * supplies one.
     */
    private List<Pay> lPays = new ArrayList<Pay>();


    public Adapter_Listview_Refund_Quick_PayList(Context context, List<Pay> lPays) {
        this.context = context;
        this.lPays = lPays;
    }

    public Adapter_Listview_Refund_Quick_PayList(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws all rows at once.
     */
    public void setPayList(List<Pay> list) {
        lPays = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lPays.size();
    }

    @Override
    public Object getItem(int position) {
        return lPays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so each row has exactly one TextWatcher and starts
        // blank.
        convertView = ViewUtil.getView(context, R.layout.item_listview_refund_payitem);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        bindData(holder, position);
        return convertView;
    }

    private class ViewHolder {

        public ViewHolder(View convertView) {
            textview_card_name = (TextView) convertView.findViewById(R.id.textview_card_name);
            textview_pay_name = (TextView) convertView.findViewById(R.id.textview_pay_name);
            tv_di = (TextView) convertView.findViewById(R.id.tv_di);
            textview_pay_ment = (TextView) convertView.findViewById(R.id.textview_pay_ment);
            textview_pay_decoument = (TextView) convertView.findViewById(R.id.textview_pay_decoument);
            edittext_payment_tui = (EditText) convertView.findViewById(R.id.edittext_payment_tui);
            textview_payment_tui_dec = (TextView) convertView.findViewById(R.id.textview_payment_tui_dec);
            imageview_check = (ImageView) convertView.findViewById(R.id.imageview_check);
            linearlayout_payment_pay = (LinearLayout) convertView.findViewById(R.id.linearlayout_payment_pay);
        }

        TextView textview_card_name;
        TextView textview_pay_name;
        TextView tv_di;
        TextView textview_pay_ment;
        TextView textview_pay_decoument;
        EditText edittext_payment_tui;
        TextView textview_payment_tui_dec;
        ImageView imageview_check;
        LinearLayout linearlayout_payment_pay;
    }

    private void bindData(ViewHolder holder, final int position) {
        final Pay pay = lPays.get(position);

        // The card name, tv_di, amount and deduction views start hidden in every row, and the
        // label is always the pay_type text. Only the refund deduction view comes back, for
        // checked cards and points.
        holder.textview_card_name.setVisibility(View.GONE);
        holder.tv_di.setVisibility(View.GONE);
        holder.textview_pay_ment.setVisibility(View.GONE);
        holder.textview_pay_decoument.setVisibility(View.GONE);
        holder.textview_payment_tui_dec.setVisibility(View.GONE);
        holder.textview_pay_name.setText(pay.getPay_type());


        // Points accept whole numbers only; other types keep the layout's input type.
        if ("points".equals(pay.getPay_typeid())) {
            holder.edittext_payment_tui.setInputType(InputType.TYPE_CLASS_NUMBER);

        }

        // A zero refund_count leaves the fresh input empty; points show a truncated long, and
        // other types show a formatted value.
        if (pay.getRefund_count() != 0.0) {

            if ("points".equals(pay.getPay_typeid())) {
                holder.edittext_payment_tui.setText("" + (long) pay.getRefund_count());
            } else {
                holder.edittext_payment_tui.setText(CommonMethod.formatToString((pay.getRefund_count())));
            }
        }

        holder.textview_payment_tui_dec.setText(CommonMethod.formatToString(pay.getDeduction_refund()));


        if (pay.isCheck()) {
            holder.imageview_check.setImageResource(R.drawable.point_pay_press);
            holder.linearlayout_payment_pay.setVisibility(View.VISIBLE);

            if ("cards".equals(pay.getPay_typeid())) {//卡和积分默认显示实际抵扣金额
                holder.textview_payment_tui_dec.setVisibility(View.VISIBLE);

            } else if ("points".equals(pay.getPay_typeid())) {
                holder.textview_payment_tui_dec.setVisibility(View.VISIBLE);

            }


        } else {
            holder.imageview_check.setImageResource(R.drawable.point_pay);
            holder.linearlayout_payment_pay.setVisibility(View.GONE);
        }

        holder.imageview_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking clears refund_count, payment, deduction_refund and deduction, so the
                // rebuilt row opens blank and a later recheck starts from zero.
                pay.setCheck(!pay.isCheck());

                if (!pay.isCheck()) {
                    pay.setRefund_count(0);
                    pay.setPayment(0);
                    pay.setDeduction_refund(0);
                    pay.setDeduction(0);
                }
                // iChangeListener must already be set, both here and in the watcher, since neither
                // checks it for null.
                iChangeListener.onRefundPayChangeListener();


                notifyDataSetChanged();
            }
        });

        holder.edittext_payment_tui.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is empty or starts with a dot resets refund_count and payment to 0 and
                // leaves num as it was. Otherwise the parsed value becomes refund_count. It is
                // also stored through CommonMethod.getValues and a long cast: as num with 1.0 for
                // points, or as payment with 100.0 for other types.
                if (s.length() > 0 && !s.toString().startsWith(".")) {

                    double cou = Double.parseDouble(s.toString());
                    pay.setRefund_count(cou);

                    if ("points".equals(pay.getPay_typeid())) {
                        pay.setNum((long) CommonMethod.getValues(cou, 1.0));
                    } else {
                        pay.setPayment((long) CommonMethod.getValues(cou, 100.0));
                    }


                } else {
                    pay.setRefund_count(0);
                    pay.setPayment(0);
                }

                // The refund deduction depends on type. Points pass refund_count and
                // refund_deduction_unit times 100.0 to CommonMethod.div. Cards multiply the div of
                // refund_count by package_discount by 10.0. Other types use refund_count as is, so
                // typing 12.5 gives 12.5.
                if ("points".equals(pay.getPay_typeid())) {
                    pay.setDeduction_refund(CommonMethod.div(pay.getRefund_count(), pay.getRefund_deduction_unit() * 100.0));
                } else if ("cards".equals(pay.getPay_typeid())) {
                    pay.setDeduction_refund(CommonMethod.div(pay.getRefund_count(), pay.getPackage_discount()) * 10.0);
                } else {
                    pay.setDeduction_refund(pay.getRefund_count());
                }


                // deduction stores the same value as a long via CommonMethod.getValues with 100.0,
                // and the visible deduction text is refreshed before the listener runs.
                pay.setDeduction((long) CommonMethod.getValues(pay.getDeduction_refund(), 100.0));

                holder.textview_payment_tui_dec.setText(CommonMethod.formatToString(pay.getDeduction_refund()));
                iChangeListener.onRefundPayChangeListener();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 选中的支付付款对象
     */
    public List<Pay> getRepay_list() {
        // Returns a new list of checked entries in list order; it is empty when nothing is
        // checked.
        List<Pay> liPays = new ArrayList<Pay>();

        for (int i = 0; i < lPays.size(); i++) {
            Pay p = lPays.get(i);
            if (p.isCheck()) {
                liPays.add(p);
            }
        }

        return liPays;
    }

    /**
     * 计算退款金额
     *
     */
    public double getRepay_count() {

        // Adds deduction_refund of checked rows only; e.g. checked rows at 12.5 and 7.5 give 20.0,
        // and none checked gives 0.
        double repayway_count = 0;
        for (int i = 0; i < lPays.size(); i++) {
            final Pay p = lPays.get(i);
            if (p.isCheck()) {
                repayway_count += p.getDeduction_refund();
            }
        }

        return repayway_count;
    }

    public void setRefundQuickPayChangeListener(RefundQuickPayChangeListener reQuickPayChangeListener) {
        iChangeListener = reQuickPayChangeListener;
    }

    private RefundQuickPayChangeListener iChangeListener;

    /**
     * Fired after any tick or amount edit with no data attached; the current totals are available
     * from getRepay_list and getRepay_count.
     */
    public interface RefundQuickPayChangeListener {
        public void onRefundPayChangeListener();
    }
}
