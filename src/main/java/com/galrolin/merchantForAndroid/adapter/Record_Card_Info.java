/*
 * Builds the card-payment lines of a record detail. For each payment entry whose card id equals
 * the given one, a row layout is inflated, filled with a line chosen by payment type, and appended
 * to the caller's ViewGroup. setCardInfoFav also splits entries by whether pay_typeid is "cards",
 * adds specifications and units to count lines, and words balance lines differently. The stored
 * Context is used only to inflate rows.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

public class Record_Card_Info {

    private Context context;

    public Record_Card_Info(Context context) {
        this.context = context;
    }

    /**
     * Rows are appended in list order and nothing is removed from viewGroup first, so repeated
     * calls append more rows. An entry whose type is none of discount, counts or balance still
     * gets a row, showing the layout's own text.
     */
    public void setCardInfo(String cardid, List<Pay> liPays, ViewGroup viewGroup) {
        for (Pay pay : liPays) {
            if (cardid.equals(pay.getCardid())) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_listview_recorddetaile_card_item, null);
                TextView textview_card_content = (TextView) view.findViewById(R.id.textview_card_content);

                if ("discount".equals(pay.getType())) {
                    textview_card_content.setText("卡外" + pay.getPackage_discount()
                            + "折，优惠" + CommonMethod.formatToString(pay.getDeduction()));
                } else if ("counts".equals(pay.getType())) {
                    // Counts are in hundredths, and the remainder is before_num minus num, shown
                    // only when is_num is set. For example, before_num 500 and num 200 leave 300 /
                    // 100.00 = 3.0. A non-zero commodity type formats the remainder with
                    // formatToString, while type 0 prints the raw double.
                    if (pay.getCommodity_type() != 0) {
                        double counts = pay.getBefore_num();
                        textview_card_content.setText(pay.getCommodity_name()
                                + "使用×" + pay.getNum() / 100.00 + "抵\u2000" + CommonMethod.formatToString(pay.getDeduction())
                                + (pay.isIs_num() ? "，余×" + CommonMethod.formatToString((counts - pay.getNum()) / 100.00) : ""));
                    } else {
                        long counts = pay.getBefore_num();
                        textview_card_content.setText(pay.getCommodity_name()
                                + "使用×" + pay.getNum() / 100.00 + "抵\u2000" + CommonMethod.formatToString(pay.getDeduction())
                                + (pay.isIs_num() ? "，余×" + (counts - pay.getNum()) / 100.00 : ""));
                    }
                } else if ("balance".equals(pay.getType())) {
                    // The remaining balance is before_payment minus this payment, and both are
                    // formatted as given.
                    textview_card_content.setText("储值使用\u2000" + CommonMethod.formatToString(pay.getPayment())
                            + "，余" + CommonMethod.formatToString(pay.getBefore_payment() - pay.getPayment()));
                }
                viewGroup.addView(view);
            }

        }
    }

    public void setCardInfoFav(String cardid, List<Pay> liPays, ViewGroup viewGroup) {
        for (Pay pay : liPays) {
            if (cardid.equals(pay.getCardid())) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_listview_recorddetaile_card_item, null);
                TextView textview_card_content = (TextView) view.findViewById(R.id.textview_card_content);
                // Entries whose pay_typeid is "cards" use the card wording. Every other pay_typeid
                // uses the wording in the else branch.
                if ("cards".equals(pay.getPay_typeid())) {
                    if ("discount".equals(pay.getType())) {
                        textview_card_content.setText("卡外" + pay.getPackage_discount()
                                + "折，优惠" + CommonMethod.formatToString(pay.getDeduction()));
                    } else if ("counts".equals(pay.getType())) {
                        String specification = "";
                        // Specifications become a comma-joined string, shown in parentheses after
                        // the commodity name, or left out when empty.
                        specification = CommonMethod.parsJsonStringToString(pay.getSpecifications(), ",");
                        if (CheckEmptyUtils.isEmpty(specification)) {
                            specification = "";
                        } else {
                            specification = "(" + specification + ")";
                        }
                        // Same remainder rule as in setCardInfo, with the unit appended after both
                        // the used count and the remainder.
                        if (pay.getCommodity_type() != 0) {
                            double counts = pay.getBefore_num();
                            textview_card_content.setText(pay.getCommodity_name() + specification
                                    + "使用×" + pay.getNum() / 100.00 + pay.getUnit() + "抵\u2000" + CommonMethod.formatToString(pay.getDeduction())
                                    + (pay.isIs_num() ? "，余×" + CommonMethod.formatToString((counts - pay.getNum()) / 100.00) : "") + pay.getUnit());
                        } else {
                            long counts = pay.getBefore_num();
                            textview_card_content.setText(pay.getCommodity_name() + specification
                                    + "使用×" + pay.getNum() / 100.00 + pay.getUnit() + "抵\u2000" + CommonMethod.formatToString(pay.getDeduction())
                                    + (pay.isIs_num() ? "，余×" + (counts - pay.getNum()) / 100.00 : "") + pay.getUnit());
                        }
                    } else if ("balance".equals(pay.getType())) {
                        // Here the saving shown is the deduction minus the payment, not the
                        // deduction alone.
                        textview_card_content.setText("卡内" + pay.getPackage_discount()
                                + "折，优惠" + CommonMethod.formatToString((pay.getDeduction() - pay.getPayment())));
                    }
                } else {
                    if ("discount".equals(pay.getType())) {
                        textview_card_content.setText("折扣" + pay.getPackage_discount()
                                + "折，优惠" + CommonMethod.formatToString(pay.getDeduction()));
                    } else if ("counts".equals(pay.getType())) {
                        String specification = "";
                        specification = CommonMethod.parsJsonStringToString(pay.getSpecifications(), ",");
                        if (CheckEmptyUtils.isEmpty(specification)) {
                            specification = "";
                        } else {
                            specification = "(" + specification + ")";
                        }
                        // Outside card payments no remainder is shown. A non-zero commodity type
                        // divides the count by 100.0 through CommonMethod.div, and type 0 uses num
                        // / 100 directly.
                        if (pay.getCommodity_type() != 0) {
                            textview_card_content.setText(pay.getCommodity_name() + specification
                                    + "使用×" + CommonMethod.div(pay.getNum(), 100.0) + pay.getUnit()
                                    + "抵\u2000" + CommonMethod.formatToString(pay.getDeduction()));
                        } else {
                            textview_card_content.setText(pay.getCommodity_name() + specification
                                    + "使用×" + pay.getNum() / 100 + pay.getUnit()
                                    + "抵\u2000" + CommonMethod.formatToString(pay.getDeduction()));

                        }
                    } else if ("balance".equals(pay.getType())) {
                        // Outside card payments, a balance entry shows only the deduction amount.
                        textview_card_content.setText("代金" + CommonMethod.formatToString(pay.getDeduction()));

                    }
                }
                viewGroup.addView(view);
            }
        }
    }

}
