/*
 * Screen for choosing how a refund is paid back across a statement's original payment methods, up
 * to the amount of currency already due for refund. onCreate reads the order, record id, chosen
 * items, refund flags and due amount from the extras, then fetches the statement detail. On
 * success initControl filters the pay list and fills an adapter whose checkbox callback recomputes
 * each row against the unallocated remainder. Submit validates the rows, asks for confirmation,
 * and toRefund posts the parameters; an authorization error opens an auth screen whose returned
 * token triggers toRefund again.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.adapter.Adapter_Listview_Refund_PayList;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.entity.Definition;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.entity.RechargeItem;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.entity.Refund_Item;
import com.galrolin.merchantForAndroid.entity.Refund_Pay;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRecord_StatementsDetaile;
import com.galrolin.merchantForAndroid.web.WebUtil_Refund;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRecord_StatementsDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_Refund;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Record_Refund_PayWay extends Activity_Base
        implements Interface_Refund, Interface_GetRecord_StatementsDetaile {
    private Context context;
    private GlobalInfo globalInfo;

    @BindView(R.id.et_memo)
    public FontEditText etMemo;
    private Adapter_Listview_Refund_PayList adapter_Listview_Refund_PayList;

    private WebUtil_Refund webUtil_Refund;


    /**
     * Cleared by toRefund and restored in both refund callbacks, so taps on submit are ignored
     * while a request is in flight.
     */
    private boolean clickable = true;

    private String token;

    private String orderid, recordid;
    private Order order;
    private Recharge recharge;
    /**
     * Payment rows that still have something refundable; filled by filterPay and handed to the
     * list adapter, which shares these same Pay objects.
     */
    private List<Pay> repay_list = new ArrayList<>();

    private CustomerControl_ProgressBar progress;
    private CustomerControl_ProgressBar_White progress_w;
    private Record_Statements record_Statements;
    private WebUtil_GetRecord_StatementsDetaile webUtil_GetRecord_StatementsDetaile;

    /**
     * Request code for the authorization screen; onActivityResult resubmits only when this code
     * comes back with RESULT_OK.
     */
    final private int PARTREFUND_AUTH = 10001;
    private List<Refund_Pay> liRefund_Pays;


    private boolean refund_commodity_points, refund_reward, refund_commission, refund_scene_fee, refund_minimum_charge;
    private List<Refund_Item> item_list;
    /**
     * Total amount due for refund, fixed after onCreate; every row allocation and the submit check
     * compare against it.
     */
    private double comm_price = 0.00;
    /**
     * Part of comm_price not yet covered by the checked rows, recomputed in the checkbox callback
     * from the adapter's running total.
     */
    private double repay_surplus = 0.00;
    @BindView(R.id.textview_comm_price)
    public TextView textview_comm_price;
    @BindView(R.id.textview_payway_price)
    public TextView textview_payway_price;
    @BindView(R.id.listview_paylist)
    public ListView listview_paylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_refund_payway);
        ButterKnife.bind(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        // Registers this screen in the application-wide activity list kept by GlobalInfo.
        globalInfo.addActivityToAllActivitys(this);
        Bundle bundle = getIntent().getExtras();
        // 订单id
        orderid = bundle.getString("orderid");
        // 对账单id
        recordid = bundle.getString("recordid");
        order = (Order) bundle.getSerializable("order");
        recharge = (Recharge) bundle.getSerializable("recharge");
        // 已选商品
        item_list = (List<Refund_Item>) bundle.getSerializable("item_list");
        // 退佣金和积分
        refund_commodity_points = bundle.getBoolean("refund_commodity_points");
        refund_reward = bundle.getBoolean("refund_reward");
        refund_commission = bundle.getBoolean("refund_commission");
        // 用户币应退总额
        comm_price = new BigDecimal(bundle.getDouble("comm_price")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // comm_price was rounded half-up to two decimals just above, e.g. 3.456 becomes 3.46;
        // nothing is allocated yet, so the remainder starts at the full amount.
        repay_surplus = comm_price;
        // 退通道费标记
        refund_scene_fee = bundle.getBoolean("refund_scene_fee");
        // 退最低消费标记
        refund_minimum_charge = bundle.getBoolean("refund_minimum_charge");



        // Both web helpers report back through this activity's interface methods, so responses
        // arrive in the on... callbacks below.
        this.webUtil_Refund = new WebUtil_Refund(this.context, this);
        this.webUtil_GetRecord_StatementsDetaile = new WebUtil_GetRecord_StatementsDetaile(this.context, this);
        //actionbar标题
        setActionBar();

        // The pay list is built only after this request succeeds; until then the adapter stays
        // null and submit sends no payment rows.
        getRecordStatements();

    }

    @OnClick(R.id.text_submit)
    public void onSubmitClick(View v) {
        if (!clickable)
            return;

        recordRefundDialog();
    }

    /**
     * 获取account_record_detail
     */
    private void getRecordStatements() {
        // The white progress bar is dismissed in both statement callbacks.
        showWhiteProgressbar();
        // 获取对账单中的card、优惠券信息
        webUtil_GetRecord_StatementsDetaile.onGetRecord_StatementsDetaile(recordid);
    }

    //选商品的商品id
    private List<String> productIds = new ArrayList<>();

    /**
     * 初始化界面
     */
    private void initControl() {
        // Collects the chosen products so count-card rows can be checked against what is actually
        // being refunded.
        for (Refund_Item re_i : item_list) {
            productIds.add(re_i.getProductid());
        }

        //币应退总额
        textview_comm_price.setText(CommonMethod.formatToString(comm_price));

        //获取支付列表
        List<Pay> paylist = record_Statements.getPaylist();

        if (paylist != null && paylist.size() > 0) {

            // Discount-style entries (discount, vip_discount, commodity_discount, moling, and
            // cards or coupons of type discount) are skipped because they are not refunded through
            // a payment method.
            for (Pay pay : paylist) {
                //优惠
                if ("discount".equals(pay.getPay_typeid()) ||
                        "vip_discount".equals(pay.getPay_typeid()) ||
                        "commodity_discount".equals(pay.getPay_typeid()) ||
                        "moling".equals(pay.getPay_typeid()) ||
                        (("cards".equals(pay.getPay_typeid()) || "coupon".equals(pay.getPay_typeid())) && "discount".equals(pay.getType()))) {
                    continue;
                } else {
                    filterPay(pay);
                }
            }


            // The adapter wraps repay_list directly, so edits to a Pay's refund count or deduction
            // show after notifyDataSetChanged.
            adapter_Listview_Refund_PayList = new Adapter_Listview_Refund_PayList(context, repay_list);
            listview_paylist.setAdapter(adapter_Listview_Refund_PayList);
            //checkbox修改监听
            adapter_Listview_Refund_PayList.setRefundPayChangeListener(new Adapter_Listview_Refund_PayList.RefundPayChangeListener() {
                @Override
                public void onRefundPayChangeListener(boolean check_first, Pay pay) {
                    // Only checking a row triggers recalculation; unchecking just refreshes the
                    // total below.
                    if (check_first) {// 选中要退款的一行
                        // Remaining room is the due amount minus what the adapter already counts,
                        // clamped at zero; e.g. due 100 with 70 counted leaves 30.
                        repay_surplus = comm_price - adapter_Listview_Refund_PayList.getRepay_count();
                        if (repay_surplus < 0) {
                            repay_surplus = 0.00;
                        }
                        // 付款方式里面的抵扣金额小于等于币应退余额剩余
                        if (repay_surplus >= pay.getDeduction_pay()) {
                            // 如果是计次卡，判断所选商品里有没有支付此商品的计次卡
                            if (pay.getPay_typeid().equals("cards") && pay.getType().equals("counts")) {
                                // A count card whose product is not among the chosen items refunds
                                // nothing even when the remainder would cover it.
                                if (productIds.contains(pay.getProductid())) {
                                    pay.setRefund_count(pay.getCompare_count());
                                } else {
                                    pay.setRefund_count(0);
                                }
                            } else {
                                // When the remainder covers this row's whole deduction, the full
                                // refundable quantity is used.
                                pay.setRefund_count(pay.getCompare_count());
                            }
                        } else {
                            // 退款抵扣金额大于币应退余额剩余
                            // 计次卡或积分
                            if (("cards".equals(pay.getPay_typeid()) && "counts".equals(pay.getType())) || "points".equals(pay.getPay_typeid())) {
                                if ("cards".equals(pay.getPay_typeid()) || "coupon".equals(pay.getPay_typeid())) {
                                    //查找所选商品的退款数量
                                    long refund_num = 0;
                                    // Finds the requested quantity for this card's product; if
                                    // several items match, the last one wins, and with no match it
                                    // stays 0.
                                    for (Refund_Item i : item_list) {
                                        if (i.getProductid().equals(pay.getProductid())) {
                                            refund_num = i.getNum();
                                        }
                                    }
                                    if (pay.getCommodity_type() == 0) {
                                        // Value of one unit is the row's deduction divided by its
                                        // refundable count, e.g. 30 over 3 units gives 10.
                                        double d = pay.getDeduction_pay() / pay.getCompare_count();
                                        // With that example, 2 requested units cost 20; if the
                                        // remainder is 25 they fit and 2 are refunded, otherwise a
                                        // count is derived from the remainder instead.
                                        if ((refund_num * d) <= repay_surplus) {
                                            pay.setRefund_count(refund_num);
                                        } else {
                                            // The count is taken from the remainder divided by the
                                            // per-unit deduction, floored after
                                            // CommonMethod.getValues and then multiplied by 100.
                                            double a = Math.floor(CommonMethod.getValues(CommonMethod.div(repay_surplus, pay.getRefund_deduction_unit()), 100));
                                            pay.setRefund_count(a * 100);
                                        }
                                    } else {
                                        if ((refund_num * (pay.getDeduction_pay() / pay.getCompare_count())) <= repay_surplus) {
                                            pay.setRefund_count(refund_num);
                                        } else {
                                            // For commodity types other than 0 the partial count
                                            // is the remainder over the per-unit deduction scaled
                                            // by 10000, matching the /10000 used in filterPay.
                                            pay.setRefund_count(repay_surplus / pay.getRefund_deduction_unit() * 10000);
                                        }
                                    }
                                } else {
                                    // Points get an integer count: remainder over unit value times
                                    // 100, truncated; e.g. remainder 5 with unit 2 gives 250.
                                    pay.setRefund_count((int) (repay_surplus / pay.getRefund_deduction_unit() * 100));
                                }
                            } else if ("coupon".equals(pay.getPay_typeid())) {
                                // Coupons are refunded whole even when the remainder is smaller
                                // than their deduction.
                                pay.setRefund_count(pay.getCompare_count());
                            } else {
                                // Other methods refund the remainder divided by their per-unit
                                // deduction, so the row exactly fills what is left.
                                pay.setRefund_count(CommonMethod.div(repay_surplus, pay.getRefund_deduction_unit()));
                            }
                        }
                        // 设置抵扣值
                        if ("coupon".equals(pay.getPay_typeid())) {
                            // The deduction shown is the full coupon deduction regardless of the
                            // count chosen above.
                            pay.setDeduction_refund(pay.getDeduction_pay());
                        } else if ("cards".equals(pay.getPay_typeid()) && "counts".equals(pay.getType())) {
                            if (productIds.contains(pay.getProductid())) {
                                // Proportional deduction, e.g. 30 deduction, 2 of 3 units refunded
                                // gives 20; unselected products contribute 0.
                                pay.setDeduction_refund(pay.getDeduction_pay() * pay.getRefund_count() / pay.getCompare_count());
                            } else {
                                pay.setDeduction_refund(0);
                            }
                        } else {
                            pay.setDeduction_refund(pay.getDeduction_pay() * pay.getRefund_count() / pay.getCompare_count());
                        }
                        // Redraw is needed because the callback changed fields on the Pay objects
                        // shared with the adapter.
                        adapter_Listview_Refund_PayList.notifyDataSetChanged();
                    }
                    // Runs for both checking and unchecking so the displayed total always matches
                    // the adapter's count.
                    changeRePayWayCountTotal();
                }
            });
        }
    }


    /**
     * 初始化付款方式的剩余可退数量和抵扣值，可退的加入退款列表
     *
     * @param pay
     */
    private void filterPay(Pay pay) {
        // Default refundable amount is what was paid minus what was already refunded, e.g. 50 paid
        // and 20 refunded leaves 30.
        pay.setCompare_count(pay.getPayment() - pay.getRefund_payment());
        // Points use quantities instead of money, and tag 1 payments redo the subtraction through
        // CommonMethod.sub.
        if ("points".equals(pay.getPay_typeid())) {
            pay.setCompare_count(pay.getNum() - pay.getRefund_num());
        } else if (pay.getPay_type_tag() == 1) {
            pay.setCompare_count(CommonMethod.sub(pay.getPayment(), pay.getRefund_payment()));
        }

        // Deduction value is refundable quantity times the per-unit deduction, e.g. 30 times 1
        // gives 30.
        pay.setDeduction_pay(pay.getCompare_count() * pay.getRefund_deduction_unit());
        // 卡次数和积分

        if ((("cards".equals(pay.getPay_typeid()) || "coupon".equals(pay.getPay_typeid())) && "counts".equals(pay.getType())) || "points".equals(pay.getPay_typeid())) {
            // Count cards, count coupons and points switch to the unit count left: bought minus
            // already refunded, e.g. 5 minus 2 gives 3.
            pay.setCompare_count(pay.getNum() - pay.getRefund_num());
            if ("cards".equals(pay.getPay_typeid()) || "coupon".equals(pay.getPay_typeid())) {
                // For cards and coupons the stored unit value is scaled so dividing by 10000 gives
                // the money deduction.
                pay.setDeduction_pay(pay.getCompare_count() * pay.getRefund_deduction_unit() / 10000);
            } else if ("points".equals(pay.getPay_typeid())) {
                // For points the deduction is the original deduction minus the part already
                // refunded, with the unit value scaled by 100.
                pay.setDeduction_pay(pay.getDeduction() - pay.getRefund_deduction_unit() * pay.getRefund_num() / 100.0);
            } else {
                pay.setDeduction_pay(pay.getCompare_count() * pay.getRefund_deduction_unit() / 10000);
            }
        }
        // Rows with nothing left are dropped; kept rows start fully selected at their refundable
        // quantity.
        if (pay.getCompare_count() != 0.00) {
            pay.setRefund_count(pay.getCompare_count());
            repay_list.add(pay);
        }
    }

    private void setActionBar() {
        // 功能按钮样式
        ActionBar actionBar = getActionBar();
        // Replaces the standard action bar with a custom layout whose back button just finishes
        // the screen.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar); // 自定义的Actionbar
        // 标题
        TextView mainTitle = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        mainTitle.setText(R.string.chargeback_way);
        View button_actionbar_back = actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
        button_actionbar_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * 退款付款方式金额总改变
     */
    protected void changeRePayWayCountTotal() {
        // Shows the adapter's running total using the same formatter as the due amount, since
        // submit later parses this text back into a number.
        this.textview_payway_price.setText(CommonMethod.formatToString(adapter_Listview_Refund_PayList.getRepay_count()));
    }

    /**
     * 提交退款
     */
    protected void recordRefundDialog() {
        // Rebuilt on every submit attempt so that a resubmit after authorization sends the latest
        // selections.
        liRefund_Pays = new ArrayList<Refund_Pay>();
        boolean canSubmit = true;
        if (adapter_Listview_Refund_PayList != null) {
            for (Pay pay : adapter_Listview_Refund_PayList.getRepay_list()) {
                Refund_Pay re_p = new Refund_Pay();
                re_p.setPay_typeid(pay.getPay_typeid());
                //其中一个为0就跳出循环
                if (pay.getRefund_count() == 0) {
                    // Any kept row with a zero refund count blocks the whole submission and shows
                    // an error instead.
                    canSubmit = false;
                    break;
                }

                //积分以及计次按数量退
                if ("points".equals(pay.getPay_typeid()) || (("cards".equals(pay.getPay_typeid()) || "coupon".equals(pay.getPay_typeid())) && "counts".equals(pay.getType()))) {
                    // Points and count-based cards or coupons send a whole quantity; the
                    // fractional part of the count is dropped by the cast.
                    re_p.setNum((long) pay.getRefund_count());
                } else {
                    // Money rows send cents, rounded, e.g. 12.34 becomes 1234.
                    re_p.setPayment(Math.round(pay.getRefund_count() * 100));
                }
                re_p.setCardid(pay.getCardid());
                re_p.setProductid(pay.getProductid());
                re_p.setType(pay.getType());
                liRefund_Pays.add(re_p);
            }

        }
        // The check order matters: zero rows first, then a total above the due amount; both show a
        // single-button alert and send nothing.
        if (!canSubmit) {
            this.showAlertDialog_SingleModel(getString(R.string.chargeback_wrong));
        } else if (Double.parseDouble(textview_payway_price.getText().toString()) > comm_price) {
            // 退款方式总额大于币应退总额
            this.showAlertDialog_SingleModel(getString(R.string.refund_amount_greater));
        } else {
            CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);

            // A total below the due amount still proceeds, only with a different confirmation
            // message.
            if (Double.parseDouble(textview_payway_price.getText().toString()) < comm_price) {
                // 少于可退余额
                builder.setMessage(getString(R.string.reallyRefund_small));
            } else {
                builder.setMessage(getString(R.string.reallyRefund));
            }

            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The request is sent only after the user confirms; cancel just closes the
                    // dialog.
                    toRefund();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 提交财务
     */
    protected void toRefund() {
        // Blocks further submits; either refund callback re-enables it.
        this.clickable = false;
        showProgressbar();
        // 参数
        TreeMap<String, Object> map = new TreeMap();
        // 订单id
        map.put("orderid", this.orderid);
        // Keys are kept in sorted order by the TreeMap, and the five refund flags are forwarded as
        // received.
        map.put("refund_commodity_points", this.refund_commodity_points);
        map.put("refund_reward", this.refund_reward);
        map.put("refund_commission", this.refund_commission);
        map.put("refund_scene_fee", this.refund_scene_fee);
        map.put("refund_minimum_charge", this.refund_minimum_charge);

        // 商品list
        try {
            if (item_list != null && item_list.size() > 0) {
                // Gson serializes the JSONArray reflectively into an object whose "values" key
                // holds the list, and that key's text becomes the parameter.
                JSONArray jsonarr_i = new JSONArray();
                for (Refund_Item re_i : item_list) {
                    jsonarr_i.put(re_i);
                }
                String str_jsonarray = new Gson().toJson(jsonarr_i);
                JSONObject jsonObject = new JSONObject(str_jsonarray);
                String str_jsonstring = jsonObject.getString("values");
                map.put("item_list", str_jsonstring);
            }
            // 付款
            if (liRefund_Pays != null && liRefund_Pays.size() > 0) {
                JSONArray jsonarr_p = new JSONArray();
                for (Refund_Pay re_p : liRefund_Pays) {
                    jsonarr_p.put(re_p);
                }
                String str_jsonarray = new Gson().toJson(jsonarr_p);
                JSONObject jsonObject = new JSONObject(str_jsonarray);
                String str_jsonstring = jsonObject.getString("values");
                map.put("repay_list", str_jsonstring);

            }
        } catch (JSONException e) {
            // On a JSON error the list parameters are left out and the request is still sent.
            e.printStackTrace();
        }

        // The token exists only after a successful authorization and is then reused for later
        // submits from this screen.
        if (!CheckEmptyUtils.isEmpty(this.token)) {
            map.put("token", this.token);
        }
        // Memo is sent only when the field is non-empty.
        if (!CheckEmptyUtils.isEmpty(etMemo.getText().toString())) {
            map.put("memo", etMemo.getText().toString());
        }

        // Outcome arrives in onRefundSuccess or onRefundFaild.
        this.webUtil_Refund.onRefund(map);
    }

    private void showProgressbar() {
        this.progress = CustomerControl_ProgressBar.show(context, context.getResources().getString(R.string.wait),
                false, null);
    }

    private void showWhiteProgressbar() {
        this.progress_w = CustomerControl_ProgressBar_White.show(context, context.getResources().getString(R.string.wait), null);
    }

    private void showAlertDialog_SingleModel(String message) {

        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /**
     * 退款失败后的处理，需要授权时跳转授权页面
     *
     * @param errorInfo errorInfo
     */
    @Override
    public void onRefundFaild(ResponseError errorInfo) {
        // Re-enables submit and closes the progress bar before deciding how to report the failure.
        this.clickable = true;
        this.progress.dismiss();
        String data = errorInfo.data;
        // Error code 20029 means authorization is required: the error's data is passed as the auth
        // type and the statement is first updated with this refund's choices.
        if (errorInfo.errorCode == 20029) {
            Intent intent = new Intent(context, Activity_Auth.class);
            resetRecord();

            intent.putExtra("extras", this.record_Statements);
            intent.putExtra("auth_type", data);
            // The result comes back to onActivityResult under PARTREFUND_AUTH.
            startActivityForResult(intent, PARTREFUND_AUTH);
        } else {
            this.showAlertDialog_SingleModel(errorInfo.errorMessage);
        }
    }

    private void resetRecord() {
        // 退款标记
        Definition definition = new Definition();
        // Only flags that are true are written, leaving the others as a new Definition leaves
        // them.
        if (this.refund_scene_fee) {
            definition.setRefund_scene_fee(this.refund_scene_fee);
        }
        if (this.refund_minimum_charge) {
            definition.setRefund_minimum_charge(this.refund_minimum_charge);
        }
        if (this.refund_commodity_points) {
            definition.setRefund_commodity_points(this.refund_commodity_points);
        }
        if (this.refund_reward) {
            definition.setRefund_reward(this.refund_reward);
        }
        if (this.refund_commission) {
            definition.setRefund_commission(this.refund_commission);
        }
        this.record_Statements.setDefinition(definition);

        // 设置order、recharge
        if ("consume".equals(this.record_Statements.getSource_type())) {
            // Consume statements get the order attached when both order id and order exist; other
            // statements get the recharge.
            if (!CheckEmptyUtils.isEmpty(this.orderid) && order != null) {
                this.record_Statements.setConsume(order);
            }
        } else {
            if (recharge != null) {
                ArrayList<RechargeItem> rechargeItems = new ArrayList<RechargeItem>();
                // Replaces the recharge's items with only those marked for refund, which changes
                // the shared recharge object itself.
                for (RechargeItem item : recharge.getItems()) {
                    if (item.isRefund()) {
                        rechargeItems.add(item);
                    }
                }
                recharge.setItems(rechargeItems);
                this.record_Statements.setRecharge(recharge);
            }
        }

        // 设置repay
        List<Pay> repays_listnew = new ArrayList<>();
        if (adapter_Listview_Refund_PayList != null) {
            repays_listnew.addAll(adapter_Listview_Refund_PayList.getRepay_list());
        }
        // Each kept row records what goes back: a truncated count for points and count-based cards
        // or coupons, otherwise cents, e.g. 12.34 becomes 1234.
        for (Pay pay : repays_listnew) {
            if ("counts".equals(pay.getType()) && (("cards".equals(pay.getPay_typeid()) || "coupon".equals(pay.getPay_typeid()))) || "points".equals(pay.getPay_typeid())) {    //计次卡券、积分
                pay.setBack_num((int) pay.getRefund_count());
            } else {
                pay.setBack_payment(Math.round(pay.getRefund_count() * 100));
            }
        }
        // The statement's pay list is replaced by the rows from the adapter, including those the
        // user did not check.
        this.record_Statements.setPaylist(repays_listnew);

        if (!CheckEmptyUtils.isEmpty(etMemo.getText().toString())) {
            this.record_Statements.setMemo(etMemo.getText().toString());
        }
    }

    /**
     * 完成退款
     */
    @Override
    public void onRefundSuccess(Record trade) {
        // Notifies listeners of the "recordStatementChange" broadcast, confirms with a toast and
        // returns RESULT_OK with the intent that opened this screen.
        this.clickable = true;
        this.progress.dismiss();
        Intent intent = new Intent();
        intent.setAction("recordStatementChange");
        this.sendBroadcast(intent);
        new ToastUtils(context).showToast(R.string.done);
        this.setResult(RESULT_OK, getIntent());
        this.finish();
    }

    /**
     * 退款权限验证回传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful authorization stores the returned token and retries; cancelling leaves
        // the screen waiting for another submit.
        if (resultCode == RESULT_OK) {
            final ToastUtils toastUtils = new ToastUtils(this);
            // 认证成功
            toastUtils.showToast(getString(R.string.authSuccess));
            // 获取到token值
            this.token = data.getStringExtra("token");
            // Only the partial-refund authorization request leads to resubmission.
            switch (requestCode) {
                case PARTREFUND_AUTH:
                    //权限验证 - 提交退款接口
                    toRefund();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取对账单详细返回成功
     */
    @Override
    public void on_GetRecord_StatementsDetaileSuccess(Record_Statements record_statements) {
        // Must store the statement before initControl, which reads its pay list.
        progress_w.dismiss();

        this.record_Statements = record_statements;
        initControl();
    }

    /**
     * 获取对账单详细返回失败
     */
    @Override
    public void on_GetRecord_StatementsDetaileFailde(ResponseError errorInfo) {
        // On failure no list is built, so the screen stays empty apart from the due amount.
        progress_w.dismiss();
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }


}
