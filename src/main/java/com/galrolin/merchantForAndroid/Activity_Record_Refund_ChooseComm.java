/*
 * Lets the user pick what to refund from one order (goods and combo packages for a consume order,
 * or cards and their gift coupons for a card purchase or recharge) and hands that choice to the
 * refund payment screen. The order id comes in the intent; if no source type comes with it, the
 * type is first fetched from the statements list, and then the matching detail request fills
 * either the goods list or one row per card. Header checkboxes (everything, goods, cards, reward,
 * commission, points, scene fee, minimum-charge difference) and the per-row checkboxes keep their
 * flags in shared fields. After each change setTotalCount or setTotalPrice rewrites the running
 * refund amount. toNext turns the flags and selections into Refund_Item entries and starts the
 * payment screen, and this screen finishes with RESULT_OK once that screen returns data.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Refund_Choose;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Refund_Choose_Cou;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.RefundProductsListView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_ListView;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.GiveItem;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.OrderActivityItem;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.entity.RechargeItem;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.entity.Refund_Item;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetOrderDetail;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRechargeOrderDetaile;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRecord_StatementsList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetOrderDetail;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRechargeOrderDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRecord_StatementsList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Record_Refund_ChooseComm extends Activity_Base
{
    private List<GiveItem>                     listGives            = new ArrayList<GiveItem>();
    // 整单退时需显示的商品列表
    private List<OrderItem>                    liOrderItems         = new ArrayList<OrderItem>();
    // 仍有可退数量的商品列表
    private List<OrderItem>                    liOrderItems_Ch      = new ArrayList<OrderItem>();
    private Adapter_ListView_Refund_Choose     adapter_ListView_Refund_Choose;
    private Adapter_ListView_Refund_Choose_Cou adapter_ListView_Refund_Choose_Cou;
    private Order                              order;
    private Recharge                           recharge;
    /**
     * Running refund amount in yuan, rebuilt from zero by setTotalCount and, for card orders,
     * again in toNext before it is passed on as comm_price.
     */
    private double                             all_check_total      = 0.00;
    private long                               item_price_total     = 0;
    private Context                            context;
    /**
     * Scene fee in cents as the order reports it; setTotalCount divides it by 100.
     */
    private long                               scene_fee            = 0;
    /**
     * Already in yuan: setOrderData divides both the minimum charge and the order total by 100
     * before taking the difference.
     */
    private double                             minimum_charge_diff  = 0.0;
    private GlobalInfo                         globalInfo;
    private String                             orderid;
    private String                             recordid;
    /**
     * Reward and commission start selected and the overall header starts clear, so the first tap
     * on the overall header turns every option off, not on.
     */
    private boolean                            check_reward         = true;
    private boolean                            check_commision      = true;
    private boolean                            check_all            = false;
    // 积分默认全部选中
    private boolean                            check_point          = true;
    // 商品全选
    private boolean                            check_comm_all;
    // 消费卡卷全选
    private boolean                            check_cards_all;
    /**
     * Request code for the payment screen; onActivityResult only reacts to results carrying this
     * code.
     */
    private int                                CODE_REFUND_SUC      = 6001;

    /**
     * Both fee flags start false, and setTotalCount only adds a fee while its flag is true.
     */
    private boolean                            refund_scene_fee     = false;
    private boolean                            refund_minimum_charge = false;
    /**
     * Expected values are "consume", "buy_card" or "recharge"; any other value gets no detail
     * request and toNext does nothing.
     */
    private String                             source_type;

    // ------------------------------------------------
    @BindView(R.id.tv_scene_minimum_charge_diff) public TextView tv_scene_minimum_charge_diff;
    @BindView(R.id.tv_scene_fee) public TextView tv_scene_fee;
    @BindView(R.id.lv_scene_minimum_charge_diff) public LinearLayout lv_scene_minimum_charge_diff;
    @BindView(R.id.lv_scene_fee) public LinearLayout lv_scene_fee;
    @BindView(R.id.linearlayout_commision) public LinearLayout linearlayout_commision;
    @BindView(R.id.imageview_check_point) public CheckBox imageview_check_point;
    @BindView(R.id.relativelayout_point) public LinearLayout relativelayout_point;
    @BindView(R.id.text_commodity_price_all) public TextView text_commodity_price_all;
    @BindView(R.id.imageview_card_check_all) public CheckBox imageview_card_check_all;
    @BindView(R.id.imageview_comm_check_all) public CheckBox imageview_comm_check_all;
    @BindView(R.id.imageview_commision_check_all) public CheckBox imageview_commision_check_all;
    @BindView(R.id.imageview_reward_check_all) public CheckBox imageview_reward_check_all;
    @BindView(R.id.imageview_check_all) public CheckBox imageview_check_all;
    @BindView(R.id.imageview_scene_fee_check) public CheckBox imageview_scene_fee_check;
    @BindView(R.id.imageview_scene_minimum_charge_diff_check) public CheckBox
            imageview_scene_minimum_charge_diff_check;//费用
    @BindView(R.id.textview_reword_type) public TextView textview_reword_type;
    @BindView(R.id.linearlayout_reward) public LinearLayout linearlayout_reward;
    @BindView(R.id.linearlayout_recharge) public LinearLayout linearlayout_recharge;
    @BindView(R.id.ll_package_content) public LinearLayout llPackageContent;
    @BindView(R.id.linearlayout_consume) public LinearLayout linearlayout_consume;//消费
    @BindView(R.id.lv_comm_content) public RefundProductsListView llCommContent;

    // ------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_refund_choosecomm);
        ButterKnife.bind(this);
        context = this;
        globalInfo = (GlobalInfo)this.getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        // The order id is needed both for the source-type lookup and for the detail request.
        orderid = getIntent().getStringExtra("orderid");
        source_type = getIntent().getStringExtra("source_type");
        // The title is chosen from source_type as it arrived in the intent. When the type is
        // fetched later by initControl, the title is set again.
        setActionBar();
        initControl();
    }

    /**
     * 前往下一步
     */
    @OnClick ({R.id.imageview_left_refund_choose_chooseday_back})
    public void onNextClick(View v)
    {
        // The back-arrow image is bound to this handler, so tapping it moves forward to the
        // payment screen rather than closing.
        toNext();
    }

    /**
     * 全选按钮
     */
    @OnClick ({R.id.linearlayout_all_check})
    public void onChooseAllClick(View v)
    {
        // The overall header forces every sub-choice to its new state. Calling setChecked only
        // changes what the boxes show; the click handlers bound to the surrounding layouts are not
        // run again.
        check_all = !check_all;
        imageview_check_all.setChecked(check_all);
        refund_scene_fee = check_all;
        imageview_scene_fee_check.setChecked(refund_scene_fee);// 台位费
        refund_minimum_charge = check_all;
        imageview_scene_minimum_charge_diff_check.setChecked(refund_minimum_charge);// 最低消费
        check_reward = check_all;
        rewardChange();
        check_commision = check_all;
        commissionChange();
        check_point = check_all;
        pointsChange();
        // Only the section that matches the order type is pushed down to its rows. For example, on
        // a recharge order the goods rows are left alone.
        if("consume".equals(source_type)) {
            check_comm_all = check_all;
            counsumeChange();
            check_point = imageview_check_all.isChecked();
            pointsChange();
        }
        // 这2种都通过判断循环里面的进行判定
        else if("buy_card".equals(source_type) || "recharge".equals(source_type)) {
            check_cards_all = check_all;
            rechargeChange();
        }
    }

    // 台位费的退单选择
    @OnClick ({R.id.linearlayout_scene_fee})
    public void onFeeClick(View v)
    {
        // Each fee toggle only flips its own flag and recomputes the total; the overall header is
        // not re-evaluated here.
        refund_scene_fee = !refund_scene_fee;
        imageview_scene_fee_check.setChecked(refund_scene_fee);// 台位费
        changeComm_Ch();
    }

    // 最低消费差价的退单选择
    @OnClick ({R.id.linearlayout_scene_minimum_charge_diff})
    public void onMinChargeDiffClick(View v)
    {
        refund_minimum_charge = !refund_minimum_charge;
        imageview_scene_minimum_charge_diff_check.setChecked(refund_minimum_charge);// 最低消费
        changeComm_Ch();
    }

    /**
     * 消费的全选
     * @param v
     */
    @OnClick ({R.id.linearlayout_comm_all_check})
    public void onCommAllClick(View v)
    {
        check_comm_all = !check_comm_all;
        // The goods header sets the overall header from the checkbox states on screen, not from
        // the boolean fields. Everything is on only if commission, reward and points are also
        // shown checked.
        if(check_comm_all && imageview_commision_check_all.isChecked() && imageview_reward_check_all
                .isChecked() && imageview_check_point.isChecked()) {
            check_all = true;
            imageview_check_all.setChecked(true);
        }
        else {
            check_all = false;
            imageview_check_all.setChecked(false);
        }
        counsumeChange();
    }

    /**
     * 卡卷的全选
     * @param v
     */
    @OnClick ({R.id.linearlayout_cards_coupon_all_check})
    public void onCardsCouponClick(View v)
    {
        check_cards_all = !check_cards_all;
        // Same rule as the goods header, applied to the cards header.
        if(check_cards_all && imageview_commision_check_all.isChecked() && imageview_reward_check_all
                .isChecked() && imageview_check_point.isChecked()) {
            check_all = true;
            imageview_check_all.setChecked(true);
        }
        else {
            check_all = false;
            imageview_check_all.setChecked(false);
        }
        rechargeChange();
    }

    /**
     * 奖励的选择
     * @param v
     */
    @OnClick ({R.id.linearlayout_reward})
    public void onRewardClick(View v)
    {
        check_reward = !check_reward;
        // The overall header is turned on only when reward, commission and points are all on and
        // at least one of the goods or cards headers is selected. If the three are on but neither
        // header is selected, check_all is left as it was.
        if(check_reward && check_commision && check_point) {
            if(check_cards_all || check_comm_all) {
                check_all = true;
                imageview_check_all.setChecked(true);
            }
        }
        else {
            check_all = false;
            imageview_check_all.setChecked(false);
        }
        rewardChange();
    }

    /**
     * 提成的选择
     * @param v
     */
    @OnClick ({R.id.linearlayout_commision})
    public void onCommisionClick(View v)
    {
        check_commision = !check_commision;
        // Follows the same rule as onRewardClick, but for the commission toggle.
        if(check_reward && check_commision && check_point) {
            if(check_cards_all || check_comm_all) {
                check_all = true;
                imageview_check_all.setChecked(true);
            }
        }
        else {
            check_all = false;
            imageview_check_all.setChecked(false);
        }
        commissionChange();
    }

    /**
     * 积分的选择
     * @param v
     */
    @OnClick ({R.id.relativelayout_point})
    public void onPointClick(View v)
    {
        check_point = !check_point;
        // Follows the same rule as onRewardClick, but for the points toggle.
        if(check_reward && check_commision && check_point) {
            if(check_cards_all || check_comm_all) {
                check_all = true;
                imageview_check_all.setChecked(true);
            }
        }
        else {
            check_all = false;
            imageview_check_all.setChecked(false);
        }

        pointsChange();
    }

    /**
     * Points change nothing in the money total, so unlike commission and reward no recount
     * follows.
     */
    private void pointsChange()
    {
        imageview_check_point.setChecked(check_point);
    }

    private void commissionChange()
    {
        imageview_commision_check_all.setChecked(check_commision);
        setTotalCount();
    }

    private void rewardChange()
    {
        imageview_reward_check_all.setChecked(check_reward);
        setTotalCount();
    }

    // 消费的选择触法事件
    private void counsumeChange()
    {
        imageview_comm_check_all.setChecked(check_comm_all);
        // The child updates are wrapped in isParentSelect(true) and isParentSelect(false) on the
        // goods list view, which tells it that the change comes from the header.
        llCommContent.isParentSelect(true);
        for(int i = 0; i < llCommContent.getChildCount(); i++) {
            View childAt = llCommContent.getChildAt(i);
            // A row without cb_check makes the lookup return null, and the resulting exception is
            // caught so the loop goes on. The imageview_check lookup below is not guarded, so
            // every child row needs that view.
            try {
                CheckBox cb_check = (CheckBox)childAt.findViewById(R.id.cb_check);
                cb_check.setChecked(check_comm_all);
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            CheckBox cb_check_i = (CheckBox)childAt.findViewById(R.id.imageview_check);
            cb_check_i.setChecked(check_comm_all);
        }
        llCommContent.isParentSelect(false);
    }

    /**
     * This is kept apart from check_cards_all. It records the last header-level choice and is what
     * changeCard reads.
     */
    private boolean check_card;

    // 卡卷的选择触法事件
    private void rechargeChange()
    {
        // Copying the header choice into check_card before changeCard runs is what decides the
        // state every card row gets.
        check_card = check_cards_all;
        imageview_card_check_all.setChecked(check_card);
        changeCard();
    }

    private void changeCard()
    {
        for(int i = 0; i < llPackageContent.getChildCount(); i++) {
            // Each child is expected to be a layout_package_item row added by
            // setOrderData(Recharge). Setting its card checkbox fires that row's change listener
            // only when the state really changes, and that listener updates cardids and the item's
            // refund flag.
            LinearLayout childAt = (LinearLayout)llPackageContent.getChildAt(i);
            CheckBox cb = (CheckBox)childAt.findViewById(R.id.imageview_card_check);
            cb.setChecked(check_card);
            ListView lv = (ListView)childAt.findViewById(R.id.listview_give_coupon);
            Adapter_ListView_Refund_Choose_Cou adapter = (Adapter_ListView_Refund_Choose_Cou)lv.getAdapter();
            // Rows without gift coupons never had an adapter set, so they are skipped and only
            // their card checkbox changes.
            if(!CheckEmptyUtils.isNull(adapter)) {
                List<GiveItem> itemList = adapter.getAll();
                if(itemList != null && itemList.size() > 0) {
                    for(GiveItem giveItem : itemList) {
                        giveItem.setCheck(check_card);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
        setTotalCount();
    }

    /**
     * Card numbers and card ids of the rows currently checked, kept in step by each row's checkbox
     * listener. toNext refuses to continue while cardids is empty.
     */
    private ArrayList<String> real_num;
    private ArrayList<String> cardids;

    private void initControl()
    {
        // Without a source type, the order cannot be routed to the goods or card view, so it is
        // looked up first by matching sourceid against the order id.
        if(CheckEmptyUtils.isEmpty(source_type)){
            WebUtil_GetRecord_StatementsList webUtil_database = new WebUtil_GetRecord_StatementsList(context, new Interface_GetRecord_StatementsList() {

                @Override
                public void on_GetRecord_StatementsListSuccess(List<Record_Statements> record_statementsList) {
                    // Only the first matching statement is used. An empty result shows the
                    // no-such-order message and leaves the screen empty.
                    if(record_statementsList.size()>0){
                        Activity_Record_Refund_ChooseComm.this.source_type = record_statementsList.get(0).getSource_type();
                        setActionBar();
                        getDetaile();
                    }else{
                        showAlertDialog_SingleModel("无此订单");
                    }
                }

                @Override
                public void on_GetRecord_StatementsListFailde(ResponseError errorInfo) {
                    showAlertDialog_SingleModel(errorInfo.errorMessage);
                }

            });

            TreeMap<String, Object> map=new TreeMap<String, Object>();
            map.put("fields","source_type");

            JSONArray jsonarr=new JSONArray();
            Filters filters_sour = new Filters("sourceid", "=", orderid);
            jsonarr.put(filters_sour);

            try {
                // Gson serializes the JSONArray object itself, and its "values" member is read
                // back as a string and sent as the filters parameter.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonarr));
                map.put("filters",jsonObject.getString("values"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            webUtil_database.onGetRecord_StatementsDetaile(map);
        }else{
            getDetaile();
        }
    }
    private void getDetaile() {
        // Each branch hides the section of the other order type before its request goes out.
        if("consume".equals(source_type)) {
            linearlayout_recharge.setVisibility(View.GONE);
            WebUtil_GetOrderDetail web = new WebUtil_GetOrderDetail(context, new Interface_GetOrderDetail()
            {

                @Override
                public void onGetorderDetailSuccess(Order order_c)
                {
                    // showProgressbar runs before the request is sent, so progress is already set
                    // when a callback runs.
                    progress.dismiss();
                    // The record id is kept only so that it can be forwarded to the payment
                    // screen.
                    recordid = order_c.getRecordid();
                    setOrderData(order_c);
                }

                @Override
                public void onGetorderDetailFaild(String msg)
                {
                    progress.dismiss();
                    showAlertDialog_SingleModel(msg);
                }
            });
            showProgressbar();
            web.getOrderDetaile(orderid);
        }
        else if("buy_card".equals(source_type) || "recharge".equals(source_type)) {
            linearlayout_consume.setVisibility(View.GONE);
            WebUtil_GetRechargeOrderDetaile web = new WebUtil_GetRechargeOrderDetaile(context, new Interface_GetRechargeOrderDetaile() {

                @Override
                public void on_GetRechargeOrderDetaileSuccess(Recharge recharge_c)
                {
                    progress.dismiss();
                    recordid = recharge_c.getRecordid();
                    setOrderData(recharge_c);
                }

                @Override
                public void on_GetRechargeOrderDetaileFailde(ResponseError errorInfo)
                {
                    progress.dismiss();
                    showAlertDialog_SingleModel(errorInfo.errorMessage);
                }

            });
            showProgressbar();
            web.onGetRechargeOrderList(orderid);
        }
    }

    /**
     * Decides whether checking a card also checks all of its gift coupons. The coupon-change
     * callback sets it to false for the length of one programmatic check and then back to true.
     */
    private boolean isAll = true;

    private void setOrderData(Recharge recharge_c)
    {
        // Cards already refunded are dropped, and the total is rescaled to the ones left. For
        // example, a total of 3000 over 3 cards with 1 refunded gives 3000 / 3 * 2 = 2000.
        this.recharge = recharge_c;
        linearlayout_recharge.setVisibility(View.VISIBLE);
        ArrayList<RechargeItem> rechargeItems = new ArrayList<>();
        for(RechargeItem rechargeItem : recharge.getItems()) {
            if(!rechargeItem.isRefund()) {
                rechargeItems.add(rechargeItem);
            }
        }
        // The total must be rescaled before setItems replaces the list, because the divisor has to
        // be the original card count.
        double value = (recharge.getTotal()/recharge.getItems().size())*rechargeItems.size();
        recharge.setTotal(CommonMethod.parsDoubleToLong(CommonMethod.getValues(value,100.0)));
        recharge.setItems(rechargeItems);
        real_num = new ArrayList<>();
        cardids = new ArrayList<>();
        for(int i = 0; i < recharge.getItems().size(); i++) {
            RechargeItem rechargeItem = recharge.getItems().get(i);
            // A local list of this card's gift coupons; the listeners below capture it, so each
            // row changes only its own coupons.
            List<GiveItem> listGives = recharge.getItems().get(i).getGives();
            View view = LayoutInflater.from(context).inflate(R.layout.layout_package_item, null);
            CheckBox cb = (CheckBox)view.findViewById(R.id.imageview_card_check);//卡券个卡的选中状态
            TextView textview_card_name = (TextView)view.findViewById(R.id.textview_card_name);
            TextView tv_card_number = (TextView)view.findViewById(R.id.tv_card_number);
            TextView textview_card_amuont = (TextView)view.findViewById(R.id.textview_card_amuont);
            Scroll_ListView listview_give_coupon = (Scroll_ListView)view.findViewById(R.id.listview_give_coupon);

            textview_card_name.setText(recharge.getItems().get(i).getPackage_name());// 卡收名称
            if(!CheckEmptyUtils.isEmpty(rechargeItem.getReal_num())){
                tv_card_number.setText("卡号："+recharge.getItems().get(i).getReal_num());
            }else{
                tv_card_number.setVisibility(View.INVISIBLE);
            }
            // Each card is shown as an equal share of the rescaled total. Continuing the example,
            // 2000 over the 2 remaining cards shows 1000 on each.
            textview_card_amuont.setText(recharge.getTotal() / recharge.getItems().size() + "");
            Adapter_ListView_Refund_Choose_Cou adapter_ListView_Refund_Choose_Cou = new Adapter_ListView_Refund_Choose_Cou(context, listGives);//礼券个卡的优惠券适配器
            if(listGives != null && listGives.size() > 0) {
                listview_give_coupon.setAdapter(adapter_ListView_Refund_Choose_Cou);
                //选中礼券回调
                adapter_ListView_Refund_Choose_Cou.setOnCouponChangeListener((checked, isAll) -> {
                    // When a single coupon gets checked, its card is checked too. Setting isAll to
                    // the callback's value first stops the card listener from checking every other
                    // coupon when the adapter reports that not all are selected.
                    if(checked) {
                        this.isAll = isAll;
                        cb.setChecked(true);
                        this.isAll = true;
                    }
                });
                //取消礼券全选回调
                adapter_ListView_Refund_Choose_Cou.setOnCancelCheckAll(checked -> {
                    // When coupons report a change, the cards header is treated as all-selected
                    // only if every card row has its card checked or all of its coupons selected.
                    // The overall header then also needs points, reward and commission to be on.
                    if(checked) {
                        check_cards_all = true;
                        for(int j = 0; j < llPackageContent.getChildCount(); j++) {
                            CheckBox checkBox = (CheckBox)(llPackageContent.getChildAt(j))
                                    .findViewById(R.id.imageview_card_check);
                            Scroll_ListView listView =
                                    (Scroll_ListView)(llPackageContent.getChildAt(j))
                                            .findViewById(R.id.listview_give_coupon);
                            Adapter_ListView_Refund_Choose_Cou adapter =
                                    (Adapter_ListView_Refund_Choose_Cou)listView.getAdapter();
                            if(checkBox.isChecked() || (adapter != null && adapter.isSelectedAll())) {
                                continue;
                            }
                            check_cards_all = false;
                            break;
                        }
                        if(check_cards_all && check_point && check_reward && check_commision) {
                            imageview_check_all.setChecked(true);
                        }
                        else {
                            imageview_check_all.setChecked(false);
                        }
                    }
                    else {
                        imageview_check_all.setChecked(false);
                    }
                });
            }
            else {
                listview_give_coupon.setVisibility(View.GONE);
            }

            // 个卡的选中状态
            cb.setOnCheckedChangeListener((compoundButton, b) -> {
                // The card's state is read from the checkbox itself. Duplicate card numbers are
                // removed one at a time, because ArrayList.remove drops only the first equal
                // entry.
                boolean isCheck = cb.isChecked();
                if(isCheck) {
                    real_num.add(rechargeItem.getReal_num());
                    cardids.add(rechargeItem.getCardid());
                    rechargeItem.setRefund(true);
                }
                else {
                    real_num.remove(rechargeItem.getReal_num());
                    cardids.remove(rechargeItem.getCardid());
                    rechargeItem.setRefund(false);
                }
                recharge.setReal_num(real_num);
                //当礼券项没有全选的情况下，手动勾选卡券进行选择
                if(isCheck) {
                    // After a check, check_cards_all becomes true only if every remaining card is
                    // now flagged for refund.
                    check_cards_all = true;
                    for(RechargeItem item : recharge.getItems()) {
                        if(item.isRefund()) {
                            continue;
                        }
                        else {
                            check_cards_all = false;
                            break;
                        }
                    }
                    // A cards header that is already on is only re-set when all cards are flagged;
                    // a header that is off simply follows check_cards_all.
                    if(imageview_card_check_all.isChecked()) {
                        if(check_cards_all) {
                            imageview_card_check_all.setChecked(check_cards_all);
                        }
                    }
                    else {
                        imageview_card_check_all.setChecked(check_cards_all);
                    }
                }
                else {
                    // After an uncheck, a cards header that is on stays on while any card is still
                    // flagged and is cleared only when none is.
                    boolean isCheckedAny = false;
                    for(RechargeItem item : recharge.getItems()) {
                        if(item.isRefund()) {
                            isCheckedAny = true;
                            break;
                        }
                    }
                    if(imageview_card_check_all.isChecked()) {
                        if(!isCheckedAny) {
                            imageview_card_check_all.setChecked(false);
                        }
                        else {
                            imageview_card_check_all.setChecked(true);
                        }
                    }
                    check_cards_all = false;
                }
                if(check_cards_all && check_commision && check_reward && check_point) {
                    imageview_check_all.setChecked(true);
                }
                else {
                    imageview_check_all.setChecked(false);
                }
                // When isAll is true, toggling a card also toggles all of its gift coupons, so
                // those coupons follow the card into or out of the refund.
                if(isAll && listGives != null && listGives.size() > 0) {
                    for(GiveItem give : listGives) {
                        give.setCheck(isCheck);
                    }
                    adapter_ListView_Refund_Choose_Cou.notifyDataSetChanged();
                }
                // The amount for card orders is recomputed here from the refund flags alone; the
                // fee options are not added.
                setTotalPrice(isCheck);
            });
            // Rows are added in item order, so changeCard and the coupon callback find them by
            // child index.
            llPackageContent.addView(view);
        }
    }

    private void setOrderData(Order order_c)
    {
        this.order = order_c;
        // Only lines with quantity still left to refund are offered. For example, num 5 with
        // refund_num 5 is left out, and num 5 with refund_num 2 is kept.
        if(order.getOrderitems() != null && order.getOrderitems().size() > 0) {
            liOrderItems = order.getOrderitems();
            for(OrderItem or_it : liOrderItems) {
                if(or_it.getNum() - or_it.getRefund_num() > 0) {
                    liOrderItems_Ch.add(or_it);
                }
            }
        }

        // 已经退了台位费不显示，如果有最低消费未超过最低消费，需要显示差额
        if(!order.isRefund_scene_fee() && order.getScene_fee() != 0) {
            scene_fee = order.getScene_fee();
            lv_scene_fee.setVisibility(View.VISIBLE);
            tv_scene_fee.setText(CommonMethod.div(scene_fee, 100.0) + "");
        }
        // The difference row appears only when the order total is below the minimum charge. For
        // example, a minimum of 20000 and a total of 15000 show 50.0.
        if(!order.isRefund_minimum_charge() && (order.getMinimum_charge() > order
                .getTotal())) {
            minimum_charge_diff =
                    order.getMinimum_charge() / 100.0 - order.getTotal() / 100.0;
            lv_scene_minimum_charge_diff.setVisibility(View.VISIBLE);
            tv_scene_minimum_charge_diff.setText(CommonMethod.formatToString(minimum_charge_diff));
        }
        // 设置商品列表
        if(liOrderItems_Ch != null && liOrderItems_Ch.size() > 0) {
            linearlayout_consume.setVisibility(View.VISIBLE);
        }
        ArrayList<String> combosOid=new ArrayList<String>();
        // Collects the oids of every line that belongs to a "combos" activity, so those lines can
        // be left out of the count of standalone goods.
        for (OrderActivity orderActivity : order.getActivitys()) {
            if("combos".equals(orderActivity.getType())){
                List<OrderActivityItem> items = orderActivity.getItems();
                for (OrderActivityItem orderActivityItem : items) {
                    combosOid.add(orderActivityItem.getOid());
                }
            }
        }
        // The standalone refundable lines (not in a combo, display_type not 3) are what the goods
        // header must match to count as fully selected.
        ArrayList<OrderItem> items=new ArrayList<>();
        for (OrderItem orderItem : liOrderItems_Ch){
            if(!combosOid.contains(orderItem.getOid())){
                if (orderItem.getNum()-orderItem.getRefund_num()>0 && orderItem.getDisplay_type()!=3){
                    items.add(orderItem);
                }
            }
        }
        llCommContent.initView(this);
        llCommContent.setData(order.getActivitys(),liOrderItems_Ch);
        llCommContent.setOnCountChangeListener((selectedItems, selectedActivity) -> {
            // Each selection change rebuilds all three lists from scratch, so the callback's
            // latest selection always replaces the previous one.
            unCombosItems.clear();
            combos.clear();
            refundItems.clear();
            refundItems.addAll(selectedItems);
            // With no package selected, every selected line is priced on its own. With packages
            // selected, lines of display_type 2 are left out of unCombosItems and each selected
            // package is priced at its activity price instead.
            if(selectedActivity.size() <= 0) {
                if(selectedItems.size() <= 0) {
                    imageview_comm_check_all.setChecked(false);
                }
                else {
                    unCombosItems.addAll(selectedItems);
                }
            }else{
                for (int i = 0; i < selectedItems.size(); i++) {
                    if(selectedItems.get(i).getDisplay_type() != 2){
                        unCombosItems.add(selectedItems.get(i));
                    }
                }
                combos.addAll(selectedActivity);
            }
            changeComm_Ch();
            int size=0;
            for(OrderActivity orderActivity : order.getActivitys()){
                if(orderActivity.getType().equals("combos")){
                    size++;
                }
            }
            // The goods header is set only when every combos activity and as many standalone lines
            // as items holds are selected. The overall header then also needs commission, reward
            // and points.
            if(size == selectedActivity.size()){
                if (unCombosItems.size()==items.size()) {
                    imageview_comm_check_all.setChecked(true);
                    if (check_commision&&check_reward&&check_point){
                        imageview_check_all.setChecked(true);
                    }
                } else {
                    imageview_check_all.setChecked(false);
                }
            }else{
                imageview_check_all.setChecked(false);

            }
        });
    }

    /**
     * Both lists are filled only by the goods-list listener and read by setTotalCount for consume
     * orders.
     */
    private ArrayList<OrderItem>    unCombosItems = new ArrayList<>();
    private ArrayList<OrderActivity> combos        = new ArrayList<>();

    /**
     * Called by the fee toggles and the goods listener whenever the selection changes, so the
     * displayed total always matches the current flags.
     */
    protected void changeComm_Ch()
    {
        setTotalCount();
    }

    // 购物车里的总得价格
    private void setTotalCount()
    {
        // Everything is summed in yuan. For example, a scene fee of 1500 adds 15, and an item with
        // back_refund_num 2 at re_Price 1250 adds 25. Card orders add the share of each card
        // marked for refund.
        all_check_total = 0.0;
        if(refund_scene_fee) {
            all_check_total += CommonMethod.div(scene_fee, 100.0);
        }
        if(refund_minimum_charge) {
            all_check_total += (minimum_charge_diff);
        }
        // Consume orders price lines as back_refund_num times re_Price, and whole packages at
        // their activity price, both converted from cents.
        if("consume".equals(source_type)) {
            for(OrderItem item : unCombosItems) {
                all_check_total += CommonMethod.div(item.getBack_refund_num() * item.
                        getRe_Price(), 100.0);
            }
            for(OrderActivity activity : combos) {
                all_check_total += CommonMethod.div(activity.getPrice(), 100.0);
            }
        }
        else {
            if(("buy_card".equals(source_type) || "recharge".equals(source_type))) {
                // Each card marked for refund adds its share of the total.
                if(recharge != null) {
                    for(RechargeItem rechargeItem : recharge.getItems()) {
                        if(rechargeItem.isRefund()) {
                            all_check_total += (recharge.getTotal() / recharge.getItems().size());
                        }
                    }
                }
            }
        }
        text_commodity_price_all.setText(CommonMethod.formatToString(all_check_total));
    }

    private void setTotalPrice(boolean isCheck)
    {
        double value = 0.0;
        // Sums the equal share of every card flagged for refund, using the total already rescaled
        // by setOrderData. For example, 2 flagged cards out of 2 with a total of 2000 show 2000.
        for(RechargeItem rechargeItem : recharge.getItems()) {
            if(rechargeItem.isRefund()) {
                value += (recharge.getTotal() / recharge.getItems().size());
            }
        }
        text_commodity_price_all.setText(CommonMethod.formatToString(value));
    }

    private void setActionBar()
    {
        // Used twice: in onCreate and again once a looked-up source type arrives. Any type other
        // than "consume", including a missing one, gets the choose-cards title.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView text_actionbar_title = (TextView)actionBar.getCustomView()
                .findViewById(R.id.textview_actinbar_title);
        if("consume".equals(source_type)) {
            text_actionbar_title.setText(R.string.stockBills_chooseCommodity);
        }
        else {
            text_actionbar_title.setText(R.string.chooseCards);// 选择卡卷
        }
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                finish();
            }
        });
    }

    /**
     * The full goods selection from the list listener, including display_type 2 lines; toNext
     * builds its entries from this list, not from unCombosItems.
     */
    private ArrayList<OrderItem> refundItems = new ArrayList<>();

    /**
     * 前往下一个界面
     */
    protected void toNext()
    {
        List<Refund_Item> liRefund_Items = new ArrayList<Refund_Item>();
        // A consume refund sends one entry per selected line with its back_refund_num as the
        // count. Type 0 stays 0, and every other type is sent as 3.
        if("consume".equals(source_type)) {
            if(refundItems.size() > 0) {
                Refund_Item re_i;
                for(OrderItem oItem : refundItems) {
                    re_i = new Refund_Item();
                    re_i.setCommodity_name(oItem.getCommodity().getCommodity_name());// 产品名称
                    re_i.setDiscount(oItem.getDiscount());
                    re_i.setNum(oItem.getBack_refund_num());// 产品数量
                    re_i.setOid(oItem.getOid());
                    re_i.setProductid(oItem.getProductid());// 产品id
                    re_i.setSpecification(oItem.getSpecifications());// 产品规格
                    re_i.setTotal_price(oItem.getTotal_price());
                    re_i.setType(oItem.getType() == 0 ? 0 : 3);
                    re_i.setUnit_name(oItem.getUnit_name());// 产品单位
                    liRefund_Items.add(re_i);
                }
            }
            // Nothing selected shows the empty-selection message and stays on this screen.
            if(liRefund_Items.isEmpty()) {
                showAlertDialog_SingleModel(getString(R.string.chargeback_comm_null));
                return;
            }
        }
        else {
            if(("buy_card".equals(source_type) || "recharge".equals(source_type))) {
                // Card refunds need at least one card checked; this check reads cardids, which
                // only the row checkboxes keep up to date.
                if(cardids == null || cardids.size() == 0) {
                    showAlertDialog_SingleModel(getString(R.string.chargeback_comm_null));
                    return;
                }
                Refund_Item re_card;
                Refund_Item re_item;
                //请求参数串列表遍历
                for(RechargeItem rechargeItem : recharge.getItems()) {
                    // Each chosen card becomes a type 1 entry with count 1. Each checked gift
                    // coupon adds a type 2 entry under the same card id with its refund_num, and
                    // each unchecked coupon gets its refund_num set to 0 on the recharge object
                    // that is passed on.
                    if(cardids.contains(rechargeItem.getCardid())) {
                        //退单的卡数量一定为1张
                        re_card = new Refund_Item();
                        re_card.setOid(rechargeItem.getCardid());
                        re_card.setNum(1);
                        re_card.setType(1);
                        liRefund_Items.add(re_card);

                        for(GiveItem giveItem : rechargeItem.getGives()) {
                            if(giveItem.isCheck()) {

                                re_item = new Refund_Item();
                                re_item.setPackageid(giveItem.getPackageid());
                                re_item.setOid(rechargeItem.getCardid());
                                re_item.setNum(giveItem.getRefund_num());
                                re_item.setType(2);
                                liRefund_Items.add(re_item);
                            }
                            else {
                                giveItem.setRefund_num(0);
                            }
                        }
                    }
                }
            }
            else {
                return;
            }
        }
        // For card orders the amount passed on is recomputed from the refund flags, so the fee
        // options are not part of it.
        if(!CheckEmptyUtils.isNull(recharge)) {
            all_check_total = 0.0;
            for(RechargeItem rechargeItem : recharge.getItems()) {
                if(rechargeItem.isRefund()) {
                    all_check_total += (recharge.getTotal() / recharge.getItems().size());
                }
            }
        }
        Intent intent = new Intent();
        intent.setClass(context, Activity_Record_Refund_PayWay.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderid", orderid);
        bundle.putString("recordid", recordid);
        // Only one of order and recharge is set for a given type; the other is put in as null.
        bundle.putSerializable("order", order);
        bundle.putSerializable("recharge", recharge);
        bundle.putSerializable("item_list", (Serializable)liRefund_Items);
        // 是否退积分
        bundle.putBoolean("refund_commodity_points", check_point);
        bundle.putBoolean("refund_reward", check_reward);
        bundle.putBoolean("refund_commission", check_commision);
        bundle.putDouble("comm_price", all_check_total);
        bundle.putBoolean("refund_scene_fee", refund_scene_fee);
        bundle.putBoolean("refund_minimum_charge", refund_minimum_charge);
        intent.putExtras(bundle);
        // The payment screen's result comes back through onActivityResult with this code.
        startActivityForResult(intent, CODE_REFUND_SUC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data for this request closes this screen with RESULT_OK,
        // whatever result code the payment screen returned.
        if(data != null) {
            if(requestCode == CODE_REFUND_SUC) {
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
    }

    // 进度条
    private CustomerControl_ProgressBar_White progress;

    private void showProgressbar()
    {
        // The bar is created and shown only while progress is still null. The callbacks dismiss it
        // but do not clear the field.
        if(progress == null) {
            progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
        }
    }

    /**
     * Every error and empty-selection message goes through this single-button dialog.
     */
    private void showAlertDialog_SingleModel(String msg)
    {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(msg).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }
}
