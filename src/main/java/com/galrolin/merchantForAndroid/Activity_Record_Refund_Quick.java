/*
 * Builds the item list and totals for a quick refund, then passes them to a submit screen. Items
 * come from three child screens started for a result: a scanner, a commodity chooser and a
 * per-item editor. onActivityResult merges, replaces or edits entries in list_commoditys, then
 * pushes the list to the adapter and recomputes the shared total_price, amount_dis and discount in
 * setToal. A whole-order discount from Activity_Discount overwrites amount_dis and discount and
 * reprices every item. The next button sends the discounted amount, the difference and the list to
 * Activity_Record_Refund_Quick_Submit and closes this screen.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_RecordRefund_Quick_Comm;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Commodity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @description 快速退款流水管理类
 */
@Deprecated
public class Activity_Record_Refund_Quick extends Activity_Base {

    @ViewInject(R.id.listview_comm)
    private ListView listview_comm;

    /**
     * Shown only while the list has items; setToal toggles it.
     */
    @ViewInject(R.id.iv_editTotal)
    private ImageView iv_editTotal;

    /**
     * Shows amount_dis, the discounted order total, and turns red while a discount is in effect.
     */
    @ViewInject(R.id.text_commodity_price_all)
    private EditText text_commodity_price_all;

    @ViewInject(R.id.edittext_comm_search)
    private TextView edittext_comm_search;

    /**
     * Built once in initControl over list_commoditys; setList is called after every change,
     * including when the list reference is replaced.
     */
    private Adapter_RecordRefund_Quick_Comm adapter_RecordRefund_Quick_Comm;

    private Context context;
    private GlobalInfo globalInfo;

    /* 全局变量 */
    private List<Commodity> list_commoditys = new ArrayList<Commodity>();// 退款商品列表


    private CustomerControl_ProgressBar progress;

    /**
     * Request codes; onActivityResult picks its handling by these values.
     */
    private final int CODE_COMM_CODE = 3001;// 有码商品
    private final int CODE_COMM_LIST_CODE = 3002;// 选择商品列表
    private final int CODE_COMM_EDIT_CODE = 3003;// 商品编辑
    private final int CODE_DISCOUNT = 3004;//整单折扣

    /**
     * In display units: setToal divides the stored item amounts by 100 for type 0 items and by
     * 10000 for the others.
     */
    private double total_price = 0d;// 订单总金额
    private double amount_dis = 0d;// 折后总金额
    /**
     * Whole-order discount on a ten-point scale: setToal sets it to amount_dis over total_price
     * times ten, and changeDiscount divides it by ten before applying it.
     */
    private double discount = 0d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_refund_quick);
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        setActionBar();
        initControl();
    }

    @OnClick(R.id.btn_discount)
    private void onDisCountClick(View v) {
        if (CommonMethod.isFastDoubleClick())
            return;

        //判断列表有没有数据
        if (list_commoditys != null && list_commoditys.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Discount.class);
            intent.putExtra("amount_all", total_price);//总金额
            intent.putExtra("amount_dis", amount_dis);//传递折扣价
            startActivityForResult(intent, CODE_DISCOUNT);
        }

    }

    @OnClick(R.id.btn_next)
    private void onNextClick(View v) {
        if (CommonMethod.isFastDoubleClick())
            return;


        Intent intent = new Intent();
        intent.setClass(context, Activity_Record_Refund_Quick_Submit.class);
        intent.putExtra("amount_dis", amount_dis);//实付
        // Discount amount is the difference, e.g. total 100.00 and paid 80.00 give 20.00.
        intent.putExtra("discount_total", total_price - amount_dis);//优惠金额
        Bundle bundle = new Bundle();
        bundle.putSerializable("quick_item_list", (Serializable) list_commoditys);
        intent.putExtras(bundle);

        startActivity(intent);
        // This screen closes once the submit screen starts, so back does not return to the unsent
        // list.
        finish();
    }


    /**
     * 事件初始化
     */
    private void initControl() {

        listview_comm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field at click time, so it also sees a list that was replaced by the
                // chooser's result.
                Commodity commodity = list_commoditys.get(position);

                Intent intent = new Intent();
                intent.setClass(context, Activity_Record_Refund_Quick_Comm_Edit.class);

                intent.putExtra("commodity", commodity);

                // The edited commodity comes back under CODE_COMM_EDIT_CODE and is matched to list
                // entries by commodity id in editComm.
                startActivityForResult(intent, CODE_COMM_EDIT_CODE);
            }
        });

        //编辑商品列表对象
        adapter_RecordRefund_Quick_Comm = new Adapter_RecordRefund_Quick_Comm(context, list_commoditys);
        listview_comm.setAdapter(adapter_RecordRefund_Quick_Comm);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent, such as when the editor's close button finishes without
        // setting a result, are ignored.
        if (data != null) {
            switch (requestCode) {
                case CODE_COMM_CODE: //有码商品
                    List<Commodity> saomaDatas = new ArrayList<Commodity>();
                    // Copied into a new ArrayList because editCommList removes the entries it
                    // merges from this list.
                    saomaDatas.addAll((List<Commodity>) data.getSerializableExtra("saomaDatas"));

                    editCommList(saomaDatas);
                    break;
                case CODE_COMM_LIST_CODE://非自定义、非扫码、从选择商品列表进入
                    // The chooser's list replaces the current list outright instead of being
                    // merged.
                    list_commoditys = (List<Commodity>) data.getSerializableExtra("commoditys_list");
                    editList_Comm();
                    break;
                case CODE_COMM_EDIT_CODE://编辑商品详情
                    String operate = data.getStringExtra("operate");
                    com.galrolin.merchantForAndroid.entity.Commodity comm = (com.galrolin.merchantForAndroid.entity.Commodity) data
                            .getSerializableExtra("commodity");

                    editComm(operate, comm);
                    break;
                case CODE_DISCOUNT://整单折扣
                    amount_dis = data.getDoubleExtra("discount_amount_final", 0);//返回的折扣总价
                    discount = data.getDoubleExtra("dis_c", 0);
                    text_commodity_price_all.setText(CommonMethod.formatToString(amount_dis));

                    // setToal is not called here, so amount_dis keeps the value returned by the
                    // discount screen while the items are repriced.
                    changeDiscount();//编辑折扣
                    break;
            }
        }
    }

    /**
     * 选择商品列表返回后，重新计算订单
     */
    private void editList_Comm() {
        //加入适配器
        adapter_RecordRefund_Quick_Comm.setList(list_commoditys);

        setToal();
    }


    /**
     * 整单折扣改变后，重新计算各商品价格
     */
    private void changeDiscount() {
        if (list_commoditys != null && list_commoditys.size() > 0) {
            // Each item gets the order discount; unit and line prices are derived from the
            // original price and discount / 10, then cast to long.
            for (Commodity cm : list_commoditys) {
                cm.setDiscountScale(discount);
                cm.setCostPrice((long) CommonMethod.getValues(cm.getPrice(), cm.getDiscountScale() / 10));
                cm.setCos_Tol_Price((long) CommonMethod.getValues(cm.getPrice() * cm.getNumber(), discount / 10));
            }

            adapter_RecordRefund_Quick_Comm.setList(list_commoditys);
        }
    }

    /**
     * 扫码商品添加
     *
     * @param saomaDatas
     */
    private void editCommList(List<Commodity> saomaDatas) {
        // An empty list takes the scanned items as they are.
        if (list_commoditys.size() == 0) {
            list_commoditys.addAll(saomaDatas);
        } else {//需要判断
            for (int i = 0; i < list_commoditys.size(); i++) {
                Commodity comm_a = list_commoditys.get(i);
                for (int j = 0; j < saomaDatas.size(); j++) {
                    Commodity comm_s = saomaDatas.get(j);
                    //判断相同商品
                    if (comm_a.getCommodityid().equals(comm_s.getCommodityid())) {
                        // A scanned item with the same commodity id adds its quantity to the
                        // existing row.
                        comm_a.setNumber(comm_a.getNumber() + comm_s.getNumber());
                        // The line total is rebuilt from the unit cost price, e.g. cost 500 with
                        // quantities 2 + 3 gives 5 × 500 = 2500.
                        comm_a.setCos_Tol_Price(comm_a.getCostPrice() * comm_a.getNumber());

                        saomaDatas.remove(j);
                        // Stepping the index back after removal keeps the next scanned item from
                        // being skipped.
                        j--;
                    }
                }
            }
            // Whatever is left matched no existing row and is appended as new rows.
            list_commoditys.addAll(saomaDatas);
        }

        //加入适配器
        adapter_RecordRefund_Quick_Comm.setList(list_commoditys);

        setToal();
    }

    /**
     * 商品编辑，修改或者删除操作
     *
     * @param operate
     * @param comm
     */
    private void editComm(String operate, com.galrolin.merchantForAndroid.entity.Commodity comm) {

        // An iterator is used so "del" can remove entries while looping; every entry with a
        // matching id is affected.
        Iterator<Commodity> ite = list_commoditys.iterator();
        while (ite.hasNext()) {
            Commodity com1 = ite.next();
            if (com1.getCommodityid().equals(comm.getCommodityid())) {
                if ("del".equals(operate)) {
                    ite.remove();
                } else if ("upd".equals(operate)) {
                    com1.setNumber(comm.getNumber());
                    com1.setDiscountScale(comm.getDiscountScale());
                    com1.setCostPrice(comm.getCostPrice());
                    com1.setCos_Tol_Price(comm.getCos_Tol_Price());
                }
            }
        }

        //加入适配器
        adapter_RecordRefund_Quick_Comm.setList(list_commoditys);

        setToal();
    }

    /**
     * 设置订单总金额
     */
    private void setToal() {
        // Totals are rebuilt from scratch on each call, so they always reflect the current list.
        total_price = 0d;

        amount_dis = 0d;

        if (list_commoditys != null && list_commoditys.size() > 0) {
            iv_editTotal.setVisibility(View.VISIBLE);

            for (Commodity cm : list_commoditys) {
                // Non-zero types store their quantity scaled by 100 (see the editor screen), which
                // is why they use 10000 instead of 100.
                if (cm.getType() == 0) {
                    total_price += CommonMethod.div(CommonMethod.getValues(cm.getPrice(), cm.getNumber()), 100d);

                    amount_dis += CommonMethod.div(cm.getCos_Tol_Price(), 100d);
                } else {
                    total_price += CommonMethod.div(CommonMethod.getValues(cm.getPrice(), cm.getNumber()), 10000d);

                    amount_dis += CommonMethod.div(cm.getCos_Tol_Price(), 10000d);
                }
            }
        } else {
            iv_editTotal.setVisibility(View.GONE);
            total_price = 0d;
            amount_dis = 0d;
        }

        text_commodity_price_all.setText(CommonMethod.formatToString(amount_dis));

        // Keeps the order discount in step with the item prices so a later discount screen starts
        // from it.
        discount = CommonMethod.div(amount_dis, total_price) * 10;

        if (total_price > amount_dis) {
            text_commodity_price_all.setTextColor(getResources().getColor(R.color.red_warn));
        } else {
            text_commodity_price_all.setTextColor(getResources().getColor(R.color.black));
        }
    }


    @OnClick(R.id.edittext_comm_search)
    private void onSearchClick(View v) {
        if (CommonMethod.isFastDoubleClick())
            return;

        // The current list goes along as "orderEditList", and is_quick_refund is set for the
        // chooser.
        Intent intent = new Intent(this, Activity_Commoditys_Reser_Choose_List.class);Bundle bundle = new Bundle();
        bundle.putSerializable("orderEditList", (Serializable) list_commoditys);
        intent.putExtras(bundle);
        intent.putExtra("is_quick_refund",true);
        startActivityForResult(intent, CODE_COMM_LIST_CODE);
    }

    @OnClick(R.id.text_comm_code)
    private void onSaomaClick(View v) {
        if (CommonMethod.isFastDoubleClick())
            return;

        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        // The scanner gets the current list under "datas"; its "saomaDatas" result is merged in
        // editCommList.
        bundle.putSerializable("datas", (Serializable) list_commoditys);
        intent.putExtras(bundle);

        intent.setClass(context, Activity_SaoMa.class);
        startActivityForResult(intent, CODE_COMM_CODE);
    }

    /**
     * 自定义ActionBar
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);// 显示自定义标题
        TextView textview_actinbar_title = (TextView) actionBar.getCustomView().findViewById(
                R.id.textview_actinbar_title);
        textview_actinbar_title.setText(R.string.record_refund_quick);

        // The custom back button closes the screen without sending anything.
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * 显示进度条
     */
    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }
}
