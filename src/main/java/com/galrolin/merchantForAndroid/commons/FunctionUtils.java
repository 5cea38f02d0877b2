/*
 * Turns a recharge package or a matched card into short display lines, one per enabled feature in
 * a fixed order: balance, discount, counted items, then validity. functionAddToList shows at most
 * three counted items, while multipleFunctionAddToList shows all of them and scales amounts,
 * quantities and day counts by number. The MatchCards version adds a prefix to the discount and
 * reads its validity from start and end. A feature whose flag is off adds nothing, so the list can
 * be empty.
 */
package com.galrolin.merchantForAndroid.commons;

import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.MatchCards;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionUtils {
    /**
     * Each flag is checked on its own, so a package with balance and counts yields a balance line
     * followed by up to three item lines.
     */
    public static ArrayList<String> functionAddToList(RechargePackage rechargePackage) {
        ArrayList<String> arrayList = new ArrayList<>();

        if (rechargePackage.isIs_balance()) {
            // A discount of exactly 0 or 10 is treated as none and only the amount is shown; for
            // example, amount 12345 with discount 8.5 gives 123.45, as formatted by
            // formatToString, followed by /8.5折.
            if (rechargePackage.getBalance().getDiscount() != 0.0 && rechargePackage.getBalance().getDiscount() != 10.0) {
                arrayList.add(CommonMethod.formatToString(rechargePackage.getBalance().getAmount() / 100.0f) + "/" + rechargePackage.getBalance().getDiscount() + "折");
            } else {
                arrayList.add(CommonMethod.formatToString(rechargePackage.getBalance().getAmount() / 100.0f));
            }

        }

        if (rechargePackage.isIs_discount()) {
            // Only discounts other than 0 and 10 add a line, so a discount package at 10 adds
            // nothing.
            if (rechargePackage.getDiscount().getDiscount() != 10.0 && rechargePackage.getDiscount().getDiscount() != 0.0) {
                arrayList.add(rechargePackage.getDiscount().getDiscount() + "折");
            }
        }

        if (rechargePackage.isIs_counts()) {
            List<Counts> countsList = rechargePackage.getCounts();
            if (countsList != null && countsList.size() > 0) {
                // Caps the listed items at three, and any further items are left out of the
                // display.
                for (int j = 0; j < (countsList.size() > 3 ? 3 : countsList.size()); j++) {
                    Counts counts = countsList.get(j);
                    String parameters = CommonMethod.parsJsonStringToString(counts.getProduct().getSpecifications(), ",");
                    String unitName = counts.getCommodity_unit().getName();

                    if (!counts.isIs_num()) {
                        // Items without a numeric limit show 不限 with the unit, and the spec text
                        // is wrapped in parentheses only when it is not empty.
                        arrayList.add(counts.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(parameters) ? parameters : ("(" + parameters + ")")) + " × 不限" + unitName);
                    } else {
                        // The conversion is scaled by 10000, and multiplying first keeps
                        // conversions below 10000 usable. Example: conversion 10000 and num 250
                        // give surplus 250.
                        long surplus = counts.getNum() * 10000L / counts.getCommodity_unit().getMin_unit_conversion();
                        // A conversion of 0 makes the division above throw ArithmeticException.
                        // Type 0 units show a whole number by integer division, so surplus 250
                        // shows 2, while other types go through CommonMethod.div and keep the
                        // fraction.
                        if (counts.getCommodity_unit().getType() == 0) {
                            arrayList.add(counts.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(parameters) ? parameters : ("(" + parameters + ")")) + " × " + surplus / 100 + unitName);
                        } else {
                            double surplusHeel = CommonMethod.div(surplus, 100.0);
                            arrayList.add(counts.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(parameters) ? parameters : ("(" + parameters + ")")) + " × " + surplusHeel + unitName);
                        }
                    }
                }
            }
        }

        if (rechargePackage.isIs_times()) {
            // end_type picks how validity is shown, and values other than 1, 2 and 3 add no line.
            if (rechargePackage.getTimes().getEnd_type() == 3) {
                //天数
                arrayList.add(DateUtils.getDayCounts(rechargePackage.getTimes().getEnd()) + "天");
            } else if (rechargePackage.getTimes().getEnd_type() == 1) {
                //日期
                arrayList.add(DateUtils.parseTimeinSecToString(rechargePackage.getTimes().getEnd(), 5));
            } else if (rechargePackage.getTimes().getEnd_type() == 2) {
                // Validity is entered when the card is bought, so only fixed text is shown.
                arrayList.add("购卡时输入");
            }
        }
        return arrayList;
    }


    /**
     * Same layout as functionAddToList but for number copies of the package, and every counted
     * item is listed instead of only the first three.
     */
    public static ArrayList<String> multipleFunctionAddToList(RechargePackage rechargePackage, int number) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (rechargePackage.isIs_balance()) {
            if (rechargePackage.getBalance().getDiscount() != 0.0 && rechargePackage.getBalance().getDiscount() != 10.0) {
                // The amount is multiplied before dividing by 100, so amount 5000 with number 3
                // gives 150, while the discount figure is not scaled.
                arrayList.add(CommonMethod.formatToString((rechargePackage.getBalance().getAmount() * number) / 100.0f)
                        + "/" + rechargePackage.getBalance().getDiscount() + "折");
            } else {
                arrayList.add(CommonMethod.formatToString((rechargePackage.getBalance().getAmount() * number) / 100.0f));
            }
        }

        if (rechargePackage.isIs_discount()) {
            if (rechargePackage.getDiscount().getDiscount() != 10.0 && rechargePackage.getDiscount().getDiscount() != 0.0) {
                arrayList.add(rechargePackage.getDiscount().getDiscount() + "折");
            }
        }

        if (rechargePackage.isIs_counts()) {
            List<Counts> countsList = rechargePackage.getCounts();
            if (countsList != null && countsList.size() > 0) {
                for (int j = 0; j < countsList.size(); j++) {
                    Counts counts = countsList.get(j);
                    String parameters = CommonMethod.parsJsonStringToString(counts.getProduct().getSpecifications(), ",");
                    String unitName = counts.getCommodity_unit().getName();
                    if (!counts.isIs_num()) {
                        arrayList.add(counts.getProduct().getCommodity_name()
                                + (CheckEmptyUtils.isEmpty(parameters) ? parameters : ("(" + parameters + ")"))
                                + " × 不限" + unitName);
                    } else {
                        // Same scaling by 10000 as in functionAddToList, and a conversion of 0
                        // throws ArithmeticException.
                        long surplus = counts.getNum() * 10000L / counts.getCommodity_unit().getMin_unit_conversion();
                        if (counts.getCommodity_unit().getType() == 0) {
                            arrayList.add(counts.getProduct().getCommodity_name()
                                    + (CheckEmptyUtils.isEmpty(parameters) ? parameters : ("(" + parameters + ")"))
                                    + " × " + (surplus / 100 * number) + unitName);
                        } else {
                            // For other unit types the fraction is kept and then multiplied by
                            // number.
                            double surplusHeel = CommonMethod.div(surplus, 100.0);
                            arrayList.add(counts.getProduct().getCommodity_name()
                                    + (CheckEmptyUtils.isEmpty(parameters) ? parameters : ("(" + parameters + ")"))
                                    + " × " + surplusHeel * number + unitName);
                        }
                    }
                }
            }
        }

        if (rechargePackage.isIs_times()) {
            if (rechargePackage.getTimes().getEnd_type() == 3) { //天数
                // Day counts scale with number, but the fixed date in the next branch does not.
                arrayList.add((DateUtils.getDayCounts(rechargePackage.getTimes().getEnd()) * number) + "天");
            } else if (rechargePackage.getTimes().getEnd_type() == 1) { //日期
                arrayList.add(DateUtils.parseTimeinSecToString(rechargePackage.getTimes().getEnd(), 5));
            } else if (rechargePackage.getTimes().getEnd_type() == 2) { //购卡时输入
                arrayList.add("购卡时输入");
            }
        }

        return arrayList;
    }

    /**
     * Uses the same balance and item rules as the package version with the three-item cap, but
     * labels the discount 卡外 when a balance is also present and takes validity from start and end
     * instead of a times object.
     */
    public static ArrayList<String> functionAddToList(MatchCards matchCards) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (matchCards.isIs_balance()) {
            if (matchCards.getBalance().getDiscount() != 0.0 && matchCards.getBalance().getDiscount() != 10.0) {
                arrayList.add(CommonMethod.formatToString(matchCards.getBalance().getAmount() / 100.0f) + "/" + matchCards.getBalance().getDiscount() + "折");
            } else {
                arrayList.add(CommonMethod.formatToString(matchCards.getBalance().getAmount() / 100.0f));
            }

        }

        if (matchCards.isIs_discount()) {
            if (matchCards.getDiscount().getDiscount() != 0.0 && matchCards.getDiscount().getDiscount() != 10.0) {
                if (matchCards.isIs_balance()) {
                    arrayList.add("卡外" + matchCards.getDiscount().getDiscount() + "折");
                } else {
                    arrayList.add(matchCards.getDiscount().getDiscount() + "折");
                }
            }
        }

        if (matchCards.isIs_counts()) {
            List<Counts> countsList = matchCards.getCounts();
            if (countsList != null && countsList.size() > 0) {
                for (int j = 0; j < (countsList.size() > 3 ? 3 : countsList.size()); j++) {
                    Counts counts = countsList.get(j);
                    String parameters = CommonMethod.parsJsonStringToString(counts.getProduct().getSpecifications(), ",");
                    String unitName = counts.getCommodity_unit().getName();
                    if (!counts.isIs_num()) {
                        arrayList.add(counts.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(parameters) ? parameters : ("(" + parameters + ")")) + " × 不限" + unitName);
                    } else {
                        long surplus = counts.getNum() * 10000L / counts.getCommodity_unit().getMin_unit_conversion();
                        if (counts.getCommodity_unit().getType() == 0) {
                            arrayList.add(counts.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(parameters) ? parameters : ("(" + parameters + ")")) + " × " + surplus / 100 + unitName);
                        } else {
                            double surplusHeel = CommonMethod.div(surplus, 100.0);
                            arrayList.add(counts.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(parameters) ? parameters : ("(" + parameters + ")")) + " × " + surplusHeel + unitName);
                        }
                    }
                }
            }
        }

        if (matchCards.isIs_times()) {
            // start doubles as a mode code: 1 shows end as a date, 2 shows end as a day count, and
            // any other start is taken as a timestamp paired with end.
            if (matchCards.getStart() == 1) {
                arrayList.add(DateUtils.parseTimeinSecToString(matchCards.getEnd(), 5) + "失效");
            } else if (matchCards.getStart() == 2) { //天数
                arrayList.add("+" + DateUtils.getDayCounts(matchCards.getEnd()) + "天失效");
            } else if (matchCards.getEnd() != 0) { //起止日期
                arrayList.add(DateUtils.parseTimeinSecToString(matchCards.getStart(), 5) + "生效-" + DateUtils.parseTimeinSecToString(matchCards.getEnd(), 5) + "失效");
            }
        }

        return arrayList;
    }
}
