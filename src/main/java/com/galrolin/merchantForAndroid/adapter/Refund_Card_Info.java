/*
 * Adds a card-deduction line to a container for each payment made with a given card. setCardInfo
 * walks the payment list, and for each Pay whose card id equals packageid it inflates one item
 * row, fills its text from the payment type, and adds the row to the given ViewGroup. The class
 * holds only the Context used for inflation and colour lookup.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

public class Refund_Card_Info {
    private Context context;
    public Refund_Card_Info(Context context) {
        this.context=context;
    }
    /**
     * packageid must be non-null because equals is called on it; an empty list adds nothing, and
     * several matching payments add several rows in list order.
     */
    public void setCardInfo(String packageid,List<Pay> liPays,ViewGroup viewGroup){
        for(Pay pay:liPays){
            if(packageid.equals(pay.getCardid())){
                //部分商品卡信息
                View view= LayoutInflater.from(context).inflate(R.layout.item_listview_recorddetaile_card_item,null);
                TextView textview_card_content=((TextView)view.findViewById(R.id.textview_card_content));
                // For "counts" payments the text is name, optional spec, returned count and
                // deduction; a spec of "L" and unit "cup" gives "Tea(L/cup)" followed by the count
                // part.
                if("counts".equals(pay.getType())) {//次卡
                    StringBuffer spec=new StringBuffer();
                    // The parentheses are added only when the parsed specifications or the unit
                    // are non-empty, and the "/" only when both are.
                    if(!CheckEmptyUtils.isEmpty(CommonMethod.parsJsonStringToString(pay.getSpecifications(),","))||!CheckEmptyUtils.isEmpty(pay.getUnit())){
                    spec.append("(");
                    if(!CheckEmptyUtils.isEmpty(CommonMethod.parsJsonStringToString(pay.getSpecifications(),","))){
                        spec.append(CommonMethod.parsJsonStringToString(pay.getSpecifications(),","));
                    }
                    if(!CheckEmptyUtils.isEmpty(pay.getUnit())){
                        if(!CheckEmptyUtils.isEmpty(CommonMethod.parsJsonStringToString(pay.getSpecifications(),","))) {
                            spec.append("/");
                        }
                        spec.append(pay.getUnit());
                    }
                    spec.append(")");
                    }
                    StringBuffer content = new StringBuffer();
                    content.append(pay.getCommodity_name());
                    content.append(spec);
                    // Counts are stored times 100; a non-zero commodity_type keeps the fraction
                    // through CommonMethod.div, while type 0 uses integer division, so 250 shows
                    // as 2.
                    if(pay.getCommodity_type()!=0){
                        content.append("退×" + CommonMethod.formatCommNumToString(CommonMethod.div(pay.getNum(), 100.0)));
                    }else{
                        content.append("退×" + (pay.getNum() / 100L));
                    }
                    content.append("抵\u2000"+CommonMethod.formatToString(pay.getDeduction()));
                    // The span covers only the spec, from the end of the name to the end of the
                    // spec; for "Tea(L/cup)" that is offsets 3 to 10, shown at 12 dp in
                    // text_color.
                    if(CheckEmptyUtils.isEmpty(spec)){
                        textview_card_content.setText(content.toString());
                    }else {
                        Spannable WordtoSpan = new SpannableString(content);
                        WordtoSpan.setSpan(new AbsoluteSizeSpan(12, true), pay.getCommodity_name().length(), pay.getCommodity_name().length() + spec.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color)), pay.getCommodity_name().length(), pay.getCommodity_name().length() + spec.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textview_card_content.setText(WordtoSpan, TextView.BufferType.SPANNABLE);
                    }

                }else if("balance".equals(pay.getType())){//储值
                    // "balance" payments show the payment, add the discount only when it is not
                    // 10.0, and add the deduction only when it differs from the payment.
                    textview_card_content.setText("储值"+
                            (pay.getPackage_discount()==10.0?"退\u2000"+CommonMethod.formatToString(pay.getPayment())
                                    :"退\u2000"+CommonMethod.formatToString(pay.getPayment())+"，卡内"+pay.getPackage_discount()+"折")+
                            (pay.getDeduction()==pay.getPayment()?"":"，抵"+CommonMethod.formatToString(pay.getDeduction())));
                }
                // The row is added for every matching payment, including types other than "counts"
                // and "balance", whose text stays as inflated.
                viewGroup.addView(view);
            }

        }
    }

}
