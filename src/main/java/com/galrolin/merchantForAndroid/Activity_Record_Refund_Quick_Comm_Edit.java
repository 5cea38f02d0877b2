/*
 * Edits one commodity of a quick refund, keeping its quantity, discounted unit price, discount and
 * line total consistent, and returns the result to the calling screen. onCreate reads the
 * commodity from the "commodity" extra, and initControl fills the fields and attaches a
 * TextWatcher to each one. Every watcher writes into that single commodity and rewrites the other
 * fields. The price, total and discount watchers act only while their own field has focus, so the
 * setText calls they make on other fields do not set off further recalculations. OK and delete
 * return the incoming intent with "upd" or "del" and the commodity; close returns no data.
 */
package com.galrolin.merchantForAndroid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.entity.Commodity;

/**
 * @description 快速退款流水下商品编辑类
 */
public class Activity_Record_Refund_Quick_Comm_Edit extends Activity_Base {

    @ViewInject(R.id.tv_comm_name)
    private TextView tv_comm_name;

    @ViewInject(R.id.et_comm_number)//数量
    private FontCashEditText et_comm_number;

    @ViewInject(R.id.et_comm_price)//折后价
    private EditText et_comm_price;

    @ViewInject(R.id.et_comm_discount)//折扣
    private EditText et_comm_discount;

    @ViewInject(R.id.et_comm_total)//总计
    private EditText et_comm_total;


    /********************* 全局变量 *****************************/
    private Context context;
    private GlobalInfo globalInfo;

    /**
     * The instance read from the intent; every watcher changes it and it is sent back unchanged if
     * no field was edited.
     */
    private Commodity commodity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_refund_quick_comm_edit);
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);

        Intent intent = getIntent();
        commodity = (Commodity) intent.getSerializableExtra("commodity");

        initControl();
    }

    /**
     * 删除按钮事件
     *
     * @param v
     */
    @OnClick(R.id.btn_del)
    private void onDelClick(View v) {
        Intent intent = getIntent();
        intent.putExtra("operate", "del");
        intent.putExtra("commodity", commodity);
        // The same intent is reused, with the operation and the edited commodity added.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 确认按钮事件
     *
     * @param v
     */
    @OnClick(R.id.btn_ok)
    private void onOkClick(View v) {
        // The caller copies number, discount, cost price and line total from this commodity into
        // the matching row.
        Intent intent = getIntent();
        intent.putExtra("operate", "upd");
        intent.putExtra("commodity", commodity);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 商品编辑，文本监听事件
     */
    private void initControl() {
        tv_comm_name.setText(commodity.getCommodity_name());//商品名称

        if (commodity.getType() == 0) {
            // Type 0 quantities are whole numbers shown as stored; other types store hundredths,
            // e.g. 250 is shown as 2.5.
            et_comm_number.setText("" + commodity.getNumber());
            et_comm_total.setText(CommonMethod.formatToString(commodity.getCos_Tol_Price() / 100d));

            et_comm_number.setCashInputType(true);
        } else {
            et_comm_number.setText("" + commodity.getNumber() / 100d);
            // The line total carries the extra factor of 100 from the quantity, hence 10000.
            et_comm_total.setText(CommonMethod.formatToString(commodity.getCos_Tol_Price() / 10000d));
        }

        // The unit price is divided by 100 for every type, since only the quantity is scaled.
        et_comm_price.setText(CommonMethod.formatToString(commodity.getCostPrice() / 100d));
        et_comm_discount.setText(CommonMethod.formatToString(commodity.getDiscountScale()));

        //商品数量
        et_comm_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For types other than 0, text is multiplied by 100 and rounded. For example,
                // "2.5" becomes 250.
                if (s.length() > 0 && !".".equals(s.toString())) {
                    if (commodity.getType() == 0) {//数量
                        // The cast truncates, so "3.7" becomes 3.
                        commodity.setNumber((int) Double.parseDouble(s.toString()));
                    } else {
                        commodity.setNumber((int) Math.round(Double.parseDouble(s.toString()) * 100));
                    }
                } else {
                    // Empty text or a lone "." counts as zero; the "0" written here is overwritten
                    // a few lines below.
                    commodity.setNumber(0);
                    et_comm_total.setText("0");
                }
                //价格跟着改变
                commodity.setCos_Tol_Price(commodity.getCostPrice() * commodity.getNumber());

                if (commodity.getType() == 0) {
                    et_comm_total.setText(CommonMethod.formatToString(commodity.getCos_Tol_Price() / 100d));
                } else {
                    et_comm_total.setText(CommonMethod.formatToString(commodity.getCos_Tol_Price() / 10000d));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //折后单价
        et_comm_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_comm_price.isFocused()) {
                    if (s.length() > 0 && !".".equals(s.toString())) {
                        // The typed price is converted with CommonMethod.getValues and "100.00"
                        // before being compared with the stored original price.
                        double dis_price = CommonMethod.getValues(s.toString(), "100.00");//传过来的价格
                        // A price above the original is capped at the original, and the field is
                        // rewritten; that setText runs this watcher again while the field still
                        // has focus, now with the capped value.
                        if (dis_price > commodity.getPrice()) {
                            commodity.setCostPrice(commodity.getPrice());

                            et_comm_price.setText(CommonMethod.formatToString(CommonMethod.div(commodity.getPrice(), 100d)));
                        } else {
                            commodity.setCostPrice((long) dis_price);
                        }
                    } else {
                        commodity.setCostPrice(0);
                    }

                    commodity.setDiscountScale(CommonMethod.div(commodity.getCostPrice(), commodity.getPrice()) * 10);//折扣
                    // Quantity is unchanged, so the total follows the new unit price.
                    commodity.setCos_Tol_Price(commodity.getCostPrice() * commodity.getNumber());//合计

                    et_comm_discount.setText(CommonMethod.formatToString(commodity.getDiscountScale()));

                    if (commodity.getType() == 0) {
                        et_comm_total.setText(CommonMethod.formatToString(commodity.getCos_Tol_Price() / 100d));
                    } else {
                        et_comm_total.setText(CommonMethod.formatToString(commodity.getCos_Tol_Price() / 10000d));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //合计
        et_comm_total.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_comm_total.isFocused()) {//判断合计栏获取焦点
                    long tol;
                    if (s.length() > 0 && !".".equals(s.toString())) {
                        double dis_tot;
                        if (commodity.getType() == 0) {
                            // Typed totals are scaled to stored units: 100 for type 0, 10000
                            // otherwise, matching the scaled quantity.
                            dis_tot = Double.parseDouble(s.toString()) * 100;//传过来的合计总价
                        } else {
                            dis_tot = Double.parseDouble(s.toString()) * 10000;//传过来的合计总价
                        }

                        // The undiscounted line total, quantity times original price, e.g. 3 ×
                        // 2000 = 6000.
                        tol = commodity.getNumber() * commodity.getPrice();//原价总价

                        // A typed total above the undiscounted total is capped at it, and the
                        // field is rewritten with the capped value.
                        if (dis_tot > tol) {
                            commodity.setCos_Tol_Price(tol);
                            if (commodity.getType() == 0) {
                                et_comm_total.setText(CommonMethod.formatToString(CommonMethod.div(tol, 100d)));
                            } else {
                                et_comm_total.setText(CommonMethod.formatToString(CommonMethod.div(tol, 10000d)));
                            }
                        } else {
                            // Rounding corrects products that land just below a whole number, such
                            // as 1233.9999 becoming 1234.
                            commodity.setCos_Tol_Price(Math.round(dis_tot));
                        }
                    } else {
                        commodity.setCos_Tol_Price(0);
                    }

                    tol = commodity.getPrice() * commodity.getNumber();//原价总价

                    // Discount and unit price are then derived back from the total.
                    commodity.setDiscountScale(CommonMethod.div(commodity.getCos_Tol_Price(), tol) * 10);//折扣
                    commodity.setCostPrice((long) CommonMethod.div(commodity.getCos_Tol_Price(), commodity.getNumber()));//单价

                    et_comm_discount.setText(CommonMethod.formatToString(commodity.getDiscountScale()));

                    et_comm_price.setText(CommonMethod.formatToString(commodity.getCostPrice() / 100d));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //单个商品折扣率
        et_comm_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_comm_discount.isFocused()) {//判断折扣栏获取焦点
                    if (s.length() > 0 && !".".equals(s.toString())) {
                        float dis_sca = Float.parseFloat(s.toString());//传过来的进行折扣率

                        // The discount is on a ten-point scale and capped at 10; writing "10"
                        // reruns this watcher, which then accepts 10.
                        if (dis_sca > 10) {
                            commodity.setDiscountScale(10);
                            et_comm_discount.setText("10");
                        } else {
                            commodity.setDiscountScale(dis_sca);
                        }
                    } else {
                        commodity.setDiscountScale(0);
                    }

                    // The cast to long drops the fraction, e.g. 1999 × 8.5 / 10 = 1699.15 gives
                    // 1699.
                    commodity.setCostPrice((long) (commodity.getPrice() * commodity.getDiscountScale() / 10));//折后单价
                    // The total is computed from the original price rather than the truncated unit
                    // price, so the two can differ by the dropped fractions.
                    commodity.setCos_Tol_Price((long) (commodity.getPrice() * commodity.getNumber() * commodity.getDiscountScale() / 10));//总计

                    et_comm_price.setText(CommonMethod.formatToString(commodity.getCostPrice() / 100d));

                    if (commodity.getType() == 0) {
                        et_comm_total.setText(CommonMethod.formatToString(commodity.getCos_Tol_Price() / 100d));
                    } else {
                        et_comm_total.setText(CommonMethod.formatToString(commodity.getCos_Tol_Price() / 10000d));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 关闭按钮事件，返回原界面
     *
     * @param v
     */
    @OnClick(R.id.btn_close)
    private void onCloseClick(View v) {
        // Finishes without calling setResult, so the caller receives no intent and keeps its list
        // unchanged.
        finish();
    }
}
