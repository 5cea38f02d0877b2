/*
 * Sends coupon packages to members and turns a recharge package into readable text for a list.
 * Sending is passed straight to SendCouponModelImpl, which is built with the view, so the model
 * and not this presenter reports results. functionAddToList makes one string per enabled benefit
 * of a package, and listToString joins those strings into a single description.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;

import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.model.SendCouponModel;
import com.galrolin.merchantForAndroid.model.impl.SendCouponModelImpl;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.SendCouponView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SendCouponPresenter {
    /**
     * Built once in the constructor with the context and the view; every sendCoupon call goes
     * through it.
     */
    private final SendCouponModel sendCouponModel;
    private Context context;

    public SendCouponPresenter(Context context, SendCouponView sendCouponView) {
        this.context = context;
        sendCouponModel = new SendCouponModelImpl(context,sendCouponView);
    }

    public void sendCoupon(String memberid,String packageid, int num, boolean isBind, String real_num){
        sendCouponModel.sendCoupon(memberid,packageid,num,isBind,real_num);
    }

    /**
     * 根据充值送信息转为显示在列表中的字符串数组
     * @param rechargePackage
     * @return
     */
    public ArrayList<String> functionAddToList(RechargePackage rechargePackage){
        // Entries are added in a fixed order: stored value, discount, up to three count items,
        // then the validity period. Each is added only when its flag on the package is set.
        ArrayList<String> functionList = new ArrayList<>();
        if(rechargePackage.isIs_balance()){
            // A discount of 0 or 10 is treated as no discount: the balance shows only the amount,
            // and the discount section adds nothing.
            if(rechargePackage.getBalance().getDiscount() != 0 && rechargePackage.getBalance().getDiscount() != 10){
                // The amount is divided by 100, so a stored 5000 is shown as 50, formatted by
                // CommonMethod.formatToString.
                functionList.add("储值"+ CommonMethod.formatToString(rechargePackage.getBalance().getAmount()/100f)
                        + "/" + rechargePackage.getBalance().getDiscount()+"折(卡内)");
            }else{
                functionList.add("储值"+CommonMethod.formatToString(rechargePackage.getBalance().getAmount()/100f));
            }
        }
        if(rechargePackage.isIs_discount()){
            if(rechargePackage.getDiscount().getDiscount() !=0 && rechargePackage.getDiscount().getDiscount()!=10){
                functionList.add(rechargePackage.getDiscount().getDiscount()+"折");
            }
        }
        if(rechargePackage.isIs_counts()){
            List<Counts> countsList = rechargePackage.getCounts();
            if(countsList != null && countsList.size() >0){
                // Only the first three count items are listed; a package with five shows items 0
                // to 2.
                for(int i = 0; i<(countsList.size() > 3? 3: countsList.size()); i++){
                    Counts counts = countsList.get(i);
                    String specification = CommonMethod.parsJsonStringToString(counts.getProduct().getSpecifications(), ",");
                    if(!counts.isIs_num()){
                        // The specification is wrapped in parentheses only when it is non-empty;
                        // otherwise it is appended as it is.
                        functionList.add(counts.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(specification)?specification:"("+specification+")") + " × 无限");
                    }else{
                        long total_count = 0;
                        if(counts.getCommodity_unit().getMin_unit_conversion() != 0) {
                            // Scales the count by 10000 over the minimum-unit conversion. For
                            // example, num 250 with conversion 10000 gives 250, and num 250 with
                            // conversion 5000 gives 500. A conversion of 0 uses the raw num to
                            // avoid dividing by zero.
                            total_count = counts.getNum() * 10000L / counts.getCommodity_unit().getMin_unit_conversion();
                        }else{
                            total_count = counts.getNum();
                        }
                        // Type 0 keeps fractions, so 250 becomes 2.5 through CommonMethod.div. Any
                        // other type uses integer division, so 250 becomes 2.
                        if(counts.getType() == 0){
                            double num = CommonMethod.div(total_count, 100.0);
                            functionList.add(counts.getProduct().getCommodity_name() +
                                    (CheckEmptyUtils.isEmpty(specification)?specification:"("+specification+")") +
                                    " × " + num+counts.getCommodity_unit().getName());
                        }else{
                            long num = total_count / 100;
                            functionList.add(counts.getProduct().getCommodity_name() +
                                    (CheckEmptyUtils.isEmpty(specification)?specification:"("+specification+")") +
                                    " × " + num+counts.getCommodity_unit().getName());
                        }

                    }
                }
            }
        }
        if(rechargePackage.isIs_times()){
            StringBuilder pac_tim = new StringBuilder();
            // The start date is shown only for start type 2, in date format 1 when it is later
            // than the first day of the current year and format 10 otherwise, followed by the
            // "takes effect" suffix.
            if(rechargePackage.getTimes_start_type() != 4 ){
                if(rechargePackage.getTimes_start_type() == 2){
                    if(rechargePackage.getTimes_start() > DateUtils.getCurrYearFirst()){
                        pac_tim.append(DateUtils.parseTimeinSecToString(rechargePackage.getTimes_start(), 1)+"生效");
                    }else{
                        pac_tim.append(DateUtils.parseTimeinSecToString(rechargePackage.getTimes_start(), 10)+"生效");
                    }
                }
            }
            if(rechargePackage.getTimes_end_type() != 0){
                // A tilde joins start and end only when the start type is 4 or 2 and the end type
                // is 3 or 1. For example, start type 2 with end type 1 gives "start~end"; start
                // type 4 with end type 3 gives "~" alone.
                if(rechargePackage.getTimes_start_type() == 4 || rechargePackage.getTimes_start_type() == 2){
                    if(rechargePackage.getTimes_end_type() == 3 || rechargePackage.getTimes_end_type() == 1){
                        pac_tim.append("~");
                    }
                }
                // An end date is written only for end type 1; types 3 and 0 add no date.
                if(rechargePackage.getTimes_end_type() != 3){
                    if(rechargePackage.getTimes_end_type() == 1){
                        if(rechargePackage.getTimes_end() > DateUtils.getCurrYearFirst()){
                            pac_tim.append(DateUtils.parseTimeinSecToString(rechargePackage.getTimes_end(), 1)+"失效");
                        }else{
                            pac_tim.append(DateUtils.parseTimeinSecToString(rechargePackage.getTimes_end(), 10)+"失效");
                        }
                    }
                }
            }
            // The period entry is added whenever is_times is set, even if the builder is empty,
            // for example with start type 0 and end type 0.
            functionList.add(pac_tim.toString());
        }
        return functionList;
    }


    /**
     * ArrayList<String> => 字符串
     * @param functionList
     * @return
     */
    public String listToString(ArrayList<String> functionList){
        // Joins the entries with ", " and no separator after the last one, so ["a", "b"] gives "a,
        // b" and an empty list gives an empty string.
        StringBuilder description = new StringBuilder();
        for (int i = 0; i < functionList.size(); i++) {
            description.append(functionList.get(i));
            if (i != functionList.size() - 1) {
                description.append(", ");
            }
        }
        return description.toString();
    }
}
