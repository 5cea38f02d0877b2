/*
 * Lists the payment records of a refund, lets the user tick records and type how much to return on
 * each, and totals the result. getView inflates a fresh row for every position, and bindData fills
 * it from the Pay at that position. bindData also wires a tick button and a text watcher that
 * write straight back into that Pay. The Pay objects in the caller's list are the shared state:
 * getRepay_list and getRepay_count read the checked flag and the deduction_refund value that those
 * handlers set. setRefundPayChangeListener must be called before the user taps or types, because
 * both handlers call the listener without a null check.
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

public class Adapter_Listview_Refund_PayList extends BaseAdapter {
    private Context context;
    /**
     * Holds the list passed to the constructor itself, not a copy, so edits made by the row
     * handlers are visible to whoever built it.
     */
    private List<Pay> lPays = new ArrayList<Pay>();

    public Adapter_Listview_Refund_PayList(Context context, List<Pay> lPays) {
        this.context = context;
        this.lPays = lPays;
    }

    /**
     * 选中的支付付款对象
     */
    public List<Pay> getRepay_list() {
        // Builds a new list on each call, in list order, holding only checked entries; an empty or
        // all-unchecked list gives an empty result, never null.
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
     */
    public double getRepay_count() {

        // Sums deduction_refund over checked entries only; e.g. two checked rows at 3.5 and 1.5
        // plus an unchecked row at 9 give 5.0, and no checked rows give 0.
        double repayway_count = 0;
        for (int i = 0; i < lPays.size(); i++) {
            final Pay p = lPays.get(i);
            if (p.isCheck()) {
                repayway_count += p.getDeduction_refund();
            }
        }

        return repayway_count;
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
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated each time, so every bound row gets
        // exactly one TextWatcher and no text carried over from another position.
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
            textview_pay_ment = (TextView) convertView.findViewById(R.id.textview_pay_ment);
            textview_pay_decoument = (TextView) convertView.findViewById(R.id.textview_pay_decoument);
            edittext_payment_tui = (EditText) convertView.findViewById(R.id.edittext_payment_tui);
            textview_payment_tui_dec = (TextView) convertView.findViewById(R.id.textview_payment_tui_dec);
            imageview_check = (ImageView) convertView.findViewById(R.id.imageview_check);
            linearlayout_payment_pay = (LinearLayout) convertView.findViewById(R.id.linearlayout_payment_pay);
        }

        TextView textview_card_name;
        TextView textview_pay_name;
        TextView textview_pay_ment;
        TextView textview_pay_decoument;
        EditText edittext_payment_tui;
        TextView textview_payment_tui_dec;
        ImageView imageview_check;
        LinearLayout linearlayout_payment_pay;
    }

    private void bindData(ViewHolder holder, int position) {

        final Pay pay = lPays.get(position);
        final ViewHolder finalHolder = holder;
        // The card name starts hidden and is shown again only in the card or coupon branch below.
        holder.textview_card_name.setVisibility(View.GONE);

        holder.textview_pay_ment.setText(CommonMethod.formatToString(pay.getCompare_count()));
        holder.textview_pay_decoument.setText(CommonMethod.formatToString(pay.getDeduction_pay()));

        // Picks the row label by pay_typeid. Points show the points label and a whole-number
        // compare_count, and change shows its own label. Any type other than cards or coupon shows
        // the cash label when amount is non-zero, and the pay_type text otherwise. Cards and
        // coupons fall to the last branch.
        if ("points".equals(pay.getPay_typeid())) {//积分
            holder.textview_pay_name.setText(R.string.points_convert);
            holder.textview_pay_ment.setText(""+(long)pay.getCompare_count());
        } else if ("change".equals(pay.getPay_typeid())) {
            holder.textview_pay_name.setText(R.string.use_change);
        } else if (!"cards".equals(pay.getPay_typeid()) && !"coupon".equals(pay.getPay_typeid())) {
            if (pay.getAmount() != 0.0) {
                holder.textview_pay_name.setText(R.string.xianjing);
            } else {
                holder.textview_pay_name.setText(pay.getPay_type());
            }
        } else {//优惠券或者卡时
            holder.textview_card_name.setVisibility(View.VISIBLE);
            holder.textview_card_name.setText(pay.getPackage_name());
            holder.textview_pay_name.setText("");



            // For a counted card the amount column is overwritten with the remaining count, num
            // minus refund_num passed with 100.0 to CommonMethod.div. It is shown truncated to int
            // when commodity_type is 0 and formatted otherwise.
            if ("counts".equals(pay.getType())) {//计次
                if(pay.getCommodity_type()==0){
                    holder.textview_pay_name.setText("　"+pay.getCommodity_name());
                    holder.textview_pay_ment.setText(
                            "×"+(int)CommonMethod.div(pay.getNum()-pay.getRefund_num(),100.0));
                }else {
                    holder.textview_pay_name.setText("　"+pay.getCommodity_name());
                    holder.textview_pay_ment.setText(
                            "×"+CommonMethod.formatToString(
                            CommonMethod.div(pay.getNum()-pay.getRefund_num(),100.0) )  );
                }

            } else if ("balance".equals(pay.getType())) {//余额
            }

        }
//给输入退款框赋值
        if (pay.getRefund_count() != 0.0) {
            // Only a non-zero refund_count is written back, so zero leaves the fresh EditText
            // empty. Ordinary amounts are formatted directly; points and counted cards go to the
            // else branch, which also sets a matching input type.
            if (!"points".equals(pay.getPay_typeid()) && !("cards".equals(pay.getPay_typeid()) && "counts".equals(pay.getType()))) {
                holder.edittext_payment_tui.setText(CommonMethod.formatToString(pay.getRefund_count()));
            } else {

                // Counted cards whose commodity_type is not 0 accept decimals and show
                // refund_count passed with 100.0 to CommonMethod.div. Points accept whole numbers
                // and show refund_count truncated to a long. Other counted cards accept whole
                // numbers and show that div result truncated to int, skipped when it is 0.
                if ("cards".equals(pay.getPay_typeid()) && pay.getCommodity_type() != 0) {
                    holder.edittext_payment_tui.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    double d = CommonMethod.div(pay.getRefund_count(), 100.0);
                    if (d != 0) {
                        holder.edittext_payment_tui.setText("" + d);
                    }
                } else if ("points".equals(pay.getPay_typeid())) {
                    holder.edittext_payment_tui.setInputType(InputType.TYPE_CLASS_NUMBER);
                    holder.edittext_payment_tui.setText("" + (long) pay.getRefund_count());
                } else {
                    holder.edittext_payment_tui.setInputType(InputType.TYPE_CLASS_NUMBER);
                    double d = CommonMethod.div(pay.getRefund_count(), 100.0);
                    if (d != 0) {
                        holder.edittext_payment_tui.setText("" + (int) d);
                    }
                }
            }
        }

        holder.textview_payment_tui_dec.setText(CommonMethod.formatToString(pay.getDeduction_refund()));


//刷新每一项的选择按钮
        if (pay.isCheck()) {
            holder.imageview_check.setImageResource(R.drawable.point_pay_press);

            if(!"coupon".equals(pay.getPay_typeid())){
                holder.linearlayout_payment_pay.setVisibility(View.VISIBLE);
            }else{
                holder.linearlayout_payment_pay.setVisibility(View.GONE);
            }

        } else {
            holder.imageview_check.setImageResource(R.drawable.point_pay);
            holder.linearlayout_payment_pay.setVisibility(View.GONE);
        }


        holder.imageview_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking zeroes refund_count and deduction_refund, so the rebuilt row opens
                // with an empty input and a later recheck starts from zero until the user types
                // again.
                pay.setCheck(!pay.isCheck());

                if (!pay.isCheck()) {
                    pay.setRefund_count(0);
                    pay.setDeduction_refund(0);
                }

                // The listener gets the new checked state; refundPayChangeListener must already be
                // set, or this call throws a NullPointerException.
                refundPayChangeListener.onRefundPayChangeListener(pay.isCheck(),pay);

                // Rebuilds every row, which redraws the icon and input visibility chosen in
                // bindData.
                notifyDataSetChanged();
            }
        });



        holder.edittext_payment_tui.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Empty text or text starting with a dot counts as a zero refund; any other text
                // is parsed with Double.parseDouble.
                if (s.length() > 0 && !s.toString().startsWith(".")) {

                    double cou = Double.parseDouble(s.toString());

                    double compare ;
                    // For counted cards the limit is compare_count passed with 100.0 to
                    // CommonMethod.div, so input and limit use the unit the row displays; for
                    // every other type the raw compare_count is the limit.
                    if("cards".equals(pay.getPay_typeid()) && "counts".equals(pay.getType())){
                        compare=CommonMethod.div( pay.getCompare_count(),100.0);
                    }else {
                        compare=pay.getCompare_count();
                    }

                    // Input over the limit is clamped. refund_count becomes the raw compare_count,
                    // and the EditText is rewritten in that row's display form, which fires this
                    // watcher again with the clamped text.
                    if (cou > compare) {
                        //如果输入金额大于当初抵扣时剩余的
                        pay.setRefund_count(pay.getCompare_count());
                        if (!"points".equals(pay.getPay_typeid()) && !("cards".equals(pay.getPay_typeid()) && "counts".equals(pay.getType()))) {
                            holder.edittext_payment_tui.setText("" + pay.getRefund_count());
                        } else {

                            if ("cards".equals(pay.getPay_typeid()) && pay.getCommodity_type() != 0) {

                                holder.edittext_payment_tui.setText(CommonMethod.formatToString(pay.getRefund_count() / 100.0));
                            } else if ("points".equals(pay.getPay_typeid())) {
                                holder.edittext_payment_tui.setText("" + (long) pay.getRefund_count());
                            } else {
                                holder.edittext_payment_tui.setText("" + (long) CommonMethod.div(pay.getRefund_count(), 100.0));
                            }

                        }

                    } else {
                        //将用户输入的退款金额设置给这个支付对象
                        if ("cards".equals(pay.getPay_typeid()) && "counts".equals(pay.getType())) {
                            // Accepted input is stored through CommonMethod.getValues with
                            // "100.00" for counted cards and "1.00" for every other type.
                            pay.setRefund_count(CommonMethod.getValues(s.toString(), "100.00"));
                        } else {
                            pay.setRefund_count(CommonMethod.getValues(s.toString(), "1.00"));
                        }
                    }


                } else {
                    pay.setRefund_count(0);
                }

                // deduction_refund is deduction_pay scaled by the refunded share of compare_count;
                // e.g. deduction_pay 20, refund_count 50 and compare_count 100 give 10. A
                // compare_count of 0 makes this double division give NaN or Infinity instead of
                // throwing.
                pay.setDeduction_refund(pay.getDeduction_pay() * pay.getRefund_count() / pay.getCompare_count());
                finalHolder.textview_payment_tui_dec.setText(CommonMethod.formatToString(pay.getDeduction_refund()));

                // While the row is checked, the listener hears of the new amount with false as its
                // first argument; unchecked rows stay silent.
                if (pay.isCheck()) {
                    refundPayChangeListener.onRefundPayChangeListener(false,pay);
                }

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
     * Must be called before the user touches any row, since both row handlers call the stored
     * listener directly.
     */
    public void setRefundPayChangeListener(RefundPayChangeListener refundPayChangeListener) {
        this.refundPayChangeListener = refundPayChangeListener;

    }

    private RefundPayChangeListener refundPayChangeListener;

    /**
     * Receives the checked state after a tick, or false after an amount edit, together with the
     * Pay that changed.
     */
    public interface RefundPayChangeListener {
        public void onRefundPayChangeListener(boolean isStartRun,Pay pay);
    }
}
