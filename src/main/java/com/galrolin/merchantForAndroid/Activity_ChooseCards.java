/*
 * Lets the user pick member cards or coupons for a payment, keeps their discount total current,
 * and returns the choice to the calling screen. onCreate reads the candidate cards, the already
 * chosen ids, coupon ids, points and order details from the intent. The list tap handler and the
 * number search both change cardsId, rebuild payList and call checkCousume. The server's answer
 * comes back through ConsumeListener, which sums the matching deductions into tv_discountTotal.
 * isClcikable blocks taps while a calculation is pending, and isOnce marks that a one-time card is
 * chosen, which must then be the only card selected.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_ChooseCards;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.entity.ConsumeData;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.entity.TotalList;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiException;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_Consume;
import com.galrolin.merchantForAndroid.web.inter.Interface_Consume;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

//选择会员卡Activity
public class Activity_ChooseCards extends Activity_Base {

    @ViewInject(R.id.listView)
    private ListView listView;

    /**
     * Cards shown in the list, sorted by real number, newest first; fillData prepends cards found
     * by search, so the list can grow while the screen is open.
     */
    private List<Card> cards;
    /**
     * Mutable selection shared by the tap handler, fillData, payList building and the result
     * intent; it comes from the intent and is also passed to the adapter.
     */
    private List<String> cardsId;// 选中会员卡的id号
    private Adapter_ChooseCards adapter_ChooseCards;
    /**
     * Replaced in onCreate by the intent extra, which may be null, so every later use checks for
     * null before reading it.
     */
    private List<String> couponsId = new ArrayList<>();// 选中优惠券的id号

    @ViewInject(R.id.tv_discountTotal)
    private TextView tv_discountTotal;
    private CustomerControl_ProgressBar progress;
    private WebUtil_Consume webUtil_Consume;
    private String mobile;
    private String orderid;
    private long total;
    /**
     * True while a card whose isOnce() is set is selected; in that mode coupons are left out of
     * payList and other cards cannot be tapped.
     */
    private boolean isOnce = false;// 确定是否为一次性消费
    private Context context;
    private ConsumeData consumeData;
    /**
     * Cleared when a tap starts a consume request and set again in both ConsumeListener callbacks,
     * so taps are ignored until the server answers.
     */
    private boolean isClcikable = true;
    /**
     * Real numbers of the cards already in the list; fillData uses it to tell a search hit already
     * shown from a new card that must be inserted.
     */
    private List<String> cardNumber = new ArrayList<>();
    private String memberid;
    private String cardType; // 区分是会员卡还是优惠券
    private long points;
    private List<OrderActivity> activitys;
    @ViewInject(R.id.id_searchEditText)
    private FontEditText etSearch;
    /**
     * Request body for the consume calculation: one map per coupon, points entry and selected
     * card. It is cleared and rebuilt before every checkCousume call.
     */
    private List<Map<String,Object>> payList = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_cards);
        ViewUtils.inject(this);
        context = this;
        Intent intent = getIntent();
        // All list and id extras are cast without checks, so callers must put Serializable lists
        // of the matching element types.
        cards = (List<Card>) intent.getSerializableExtra("cards");
        cardsId = (List<String>) intent.getSerializableExtra("cardsId");
        couponsId = (List<String>) intent.getSerializableExtra("couponsId");
        mobile = intent.getStringExtra("mobile");
        memberid = intent.getStringExtra("memberid");// 会员ID
        orderid = intent.getStringExtra("orderid");// 订单id
        total = intent.getLongExtra("total", 0);// 总消费金额
        points = intent.getLongExtra("points", 0);
        activitys = (List<OrderActivity>) intent
                .getSerializableExtra("activityitems");// 参加的活动
        cardType = intent.getStringExtra("cardType");
        setActionBar();
        if (cardType.equals("memberCoupon"))// 优惠券 私有
        {
            etSearch.setHint("实物券编号");
        }

        if (!CheckEmptyUtils.isNull(cards)) {
            // 按卡号倒序排列
            Collections.sort(cards, (card, t1) -> t1.getReal_num().compareTo(card.getReal_num()));
            for (int i = 0; i < cards.size(); i++) {
                cardNumber.add(cards.get(i).getReal_num());
            }
        }
        adapter_ChooseCards = new Adapter_ChooseCards(this, cards, cardsId,
                couponsId, memberid);
        listView.setAdapter(adapter_ChooseCards);

        // The flag is passed to the adapter and then read back from it, so the activity uses the
        // same value the adapter holds; onCommitClick also reports the adapter's value.
        isOnce = intent.getBooleanExtra("isOnce", false);
        adapter_ChooseCards.setOnce(isOnce);
        isOnce = adapter_ChooseCards.isOnce();
        tv_discountTotal.setText("-0.00");// 折扣总计
        initEvent();

        webUtil_Consume = new WebUtil_Consume(this, new ConsumeListener());
        // 添加实物券或者积分进去
        addExtraData();
        // A first discount calculation runs only when the caller already chose cards; otherwise
        // the total keeps showing "-0.00" until the first tap or search.
        if (cardsId.size() > 0) {
            showProgressbar();
            putDatasToList(cardsId);
            checkCousume();
        }
    }



    class ConsumeListener implements Interface_Consume {

        @Override
        public void onConsumeSuccess(String message, String checkOut) {
            progress.dismiss();
            isClcikable = true;
            // Only a checkOut of "1" is parsed into ConsumeData; any other value just unlocks the
            // list and leaves the shown total unchanged.
            if ("1".equals(checkOut)) {
                consumeData = new Gson().fromJson(message, ConsumeData.class);
                setDeduc(consumeData.getRecord().getPaylist());

            }
        }

        @Override
        public void onConsumeFailed(ResponseError errorInfo, String action) {
            progress.dismiss();
            isClcikable = true;
            // For error code 21602 the error body is parsed as ConsumeData and its deductions
            // shown as on success; every other code only shows its message.
            if (errorInfo.errorCode == 21602) {
                consumeData = new Gson().fromJson(errorInfo.data,
                        ConsumeData.class);
                setDeduc(consumeData.getRecord().getPaylist());
            } else {
                showAlertDialog_SingleModel(errorInfo.errorMessage);

            }
        }
    }

    /**
     * Looks up one card or coupon by the number typed in the search box. It asks for the listed
     * fields and filters on type ("coupon" or "card" by cardType), status 1 and the exact
     * real_num, then passes the result to dealWithCoupon or dealWithCard.
     */
    private void getCardCouponList() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("fields", "addtime,balance.amount,balance.discount,cardid,counts,counts.commodityid,counts.is_num,counts.num,counts.product,counts.product.commodity_name,counts.product.specifications,counts.commodity_unit,counts.commodity_unit.name,counts.commodity_unit.commodity_unitid,counts.commodity_unit.min_unit_conversion,counts.productid,counts.unitid," +
                "description,discount.discount,end,id,is_balance,is_counts,is_discount,is_times,memberid,once,package_name,cardid,parentid,real_num,sale_price,self_only,shopid,start,status,tag,type," +
                "cardid,member.memberid,member.nickname,member.headimg," +
                "counts.commodity_unit,counts.commodity_unit.name,counts.commodity_unit.commodity_unitid");
        ArrayList<Filters> filters = new ArrayList<>();
        Filters filters1 = new Filters("type", "=", "");
        Filters filters2 = new Filters("status", "=", 1);
        Filters filters3 = new Filters("real_num", "=", etSearch.getText().toString());
        if ("memberCoupon".equals(cardType)) {
            filters1.setValue("coupon");
        } else {
            filters1.setValue("card");
        }
        filters.add(filters1);
        filters.add(filters2);
        filters.add(filters3);
        map.put("filters", new Gson().toJson(filters));
        DataManager dataManager = DataManager.getInstance();
        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // handlers below may touch views and the progress dialog directly.
        dataManager.getCardCouponList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<TotalList<Card>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progress.dismiss();
                        // The cast assumes every error reaching this observer is an ApiException;
                        // any other Throwable would throw ClassCastException here.
                        ApiException exception = (ApiException) e;
                        showAlertDialog_SingleModel(exception.getErrorMessage());
                    }

                    @Override
                    public void onNext(Result<TotalList<Card>> httpResult) {
                        super.onNext(httpResult);
                        progress.dismiss();
                        TotalList<Card> totalList = httpResult.getData();
                        List<Card> cards = totalList.getList();
                        if ("memberCoupon".equals(cardType)) {
                            dealWithCoupon(cards);
                        } else {
                            dealWithCard(cards);
                        }
                    }
                });
    }

    /**
     * Only the first match is used. An empty result or a status below 1 shows an alert; otherwise
     * the member binding check decides whether the coupon is added.
     */
    private void dealWithCoupon(List<Card> cards) {
        if (cards.size() <= 0) {
            showAlertDialog_SingleModel("该优惠券不存在");
        } else {
            Card card = cards.get(0);
            if (card.getStatus() < 1) {
                showAlertDialog_SingleModel("该优惠券已过期");
            } else {
                showBindMessage(cards, card, card.getMemberid(), "该优惠券已被绑定");
            }
        }
    }

    /**
     * An unbound card that is marked self_only needs a member, so it is refused with an alert; any
     * other match goes to the binding check.
     */
    private void dealWithCard(List<Card> cards) {
        if (cards.size() <= 0) {
            showAlertDialog_SingleModel("该实物卡不存在");
        } else {
            Card card = cards.get(0);
            if (CheckEmptyUtils.isEmpty(card.getMemberid()) && card.isSelf_only()) {
                showAlertDialog_SingleModel("请绑定会员后使用");
            } else {
                showBindMessage(cards, card, card.getMemberid(), "该会员卡已被绑定");
            }
        }
    }

    /**
     * Decides whether a found card may join the selection. With no member on this screen, any card
     * bound to someone is refused. With a member, only cards bound to a different member are
     * refused. For example, memberid "m1" accepts a card with mid "m1" or an empty mid and refuses
     * mid "m2".
     */
    private void showBindMessage(List<Card> cards, Card card, String mid, String showMessage) {
        if (CheckEmptyUtils.isEmpty(memberid)) {
            if (!CheckEmptyUtils.isEmpty(mid)) {
                showAlertDialog_SingleModel(showMessage);
            } else {
                fillData(cards, card);
            }
        } else {
            if (!CheckEmptyUtils.isEmpty(mid) && !memberid.equals(mid)) {
                showAlertDialog_SingleModel(showMessage);
            } else {
                fillData(cards, card);
            }
        }
    }

    /**
     * Merges a search hit into the list and the selection with the same one-time rules as a tap,
     * then recalculates. A card already selected only refreshes the list.
     */
    private void fillData(List<Card> cards, Card card) {
        if (cardsId.contains(card.getCardid())) {
            adapter_ChooseCards.refreshData();
        } else {
            // The card is already in the list but not selected: a one-time card becomes the only
            // selection, while a normal card first removes any selected one-time cards and is then
            // added.
            if (cardNumber.contains(card.getReal_num())) {
                if (card.isOnce() && !cardsId.contains(card.getCardid())) {
                    isOnce = true;
                    if (cardsId.size() > 0) {
                        cardsId.clear();
                    }
                    cardsId.add(card.getCardid());
                    adapter_ChooseCards.setOnce(isOnce);
                    adapter_ChooseCards.refreshData();
                } else if (!card.isOnce() && !cardsId.contains(card.getCardid())) {
                    isOnce = false;
                    // Iterates this.cards rather than cardsId, so removing ids from cardsId inside
                    // the loop does not disturb the iteration.
                    for (Card temp : this.cards) {
                        if (cardsId.contains(temp.getCardid())) {
                            if (temp.isOnce())
                            {
                                cardsId.remove(temp.getCardid());                      }
                        }
                    }
                    cardsId.add(card.getCardid());
                    adapter_ChooseCards.setOnce(isOnce);
                    adapter_ChooseCards.refreshData();
                }
            } else {
                // A new card: every card from the search result is inserted at the top of the
                // list, and the found card is selected and its number recorded.
                if (card.isOnce() && !cardsId.contains(card.getCardid())) {
                    isOnce = true;
                    if (cardsId.size() > 0) {
                        cardsId.clear();
                    }
                } else {
                    isOnce = false;
                }
                this.cards.addAll(0, cards);
                cardsId.add(card.getCardid());
                cardNumber.add(card.getReal_num());
                adapter_ChooseCards.setOnce(isOnce);
                adapter_ChooseCards.refreshData();
            }
        }
        // Same rebuild order as a tap: extras, then coupons dropped in one-time mode, then
        // selected cards, then a fresh consume calculation.
        payList.clear();
        addExtraData();
        if (isOnce && (couponsId != null) && couponsId.size() > 0) {// 是一次性消费需要去除优惠券信息
            removeExtraDataFromList(couponsId);
        }
        putDatasToList(cardsId);
        checkCousume();
    }

    @OnClick(R.id.id_searchButton)
    private void onClick(View view) {
        showProgressbar();
        if (CheckEmptyUtils.isEmpty(etSearch.getText().toString())) {
            progress.dismiss();
        } else {
            getCardCouponList();
        }
    }

    /**
     * Adds one entry per coupon id and, when points is above zero, a points entry; with no coupons
     * and zero points it adds nothing.
     */
    private void addExtraData() {
        if ((couponsId != null) && couponsId.size() > 0) {// 优惠券
            putDatasToList(couponsId);
        }
        if (points > 0) {// 添加积分
            // Becomes {"pay_typeid":"points","num":points}; for example 200 points gives num 200.
            String[] keys = {"pay_typeid", "num"};
            Object[] objects = {"points", points};
            putDatasToList(keys, objects);
        }
    }

    /**
     * Pairs keys with values by index into a single map and appends it to payList. datas must be
     * at least as long as keys; for a repeated key the first value is kept.
     */
    private void putDatasToList(String[] keys, Object[] datas) {
        Map<String,Object> conmap = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            if (!conmap.containsKey(keys[i])) {
                conmap.put(keys[i], datas[i]);
            }
        }
        payList.add(conmap);
    }

    /**
     * 按id列表从payList中删除
     */
    private void removeExtraDataFromList(List<String> cardsId) {
        if (cardsId.size() > 0) {
            for (String str : cardsId) {
                removeExtraDataFromList(str);
            }
        }
    }

    /**
     * 按值删除
     */
    @SuppressWarnings("unchecked")
    private void removeExtraDataFromList(String cardId) {
        // Removes every map that holds the id as any value, not only under "cardid", so every
        // entry carrying that id is dropped.
        Iterator iterator = payList.iterator();
        while (iterator.hasNext()) {
            Map<String,Object> map = (Map<String, Object>) iterator.next();
            if (map.containsValue(cardId)) {
                iterator.remove();
            }
        }
    }

    /**
     * With an order id the calculation is requested for that order; without one it uses the total
     * from the intent. Both pass the member id, payList and the activity list, and the answer
     * arrives in ConsumeListener.
     */
    private void checkCousume() {
        if (!TextUtils.isEmpty(orderid)) {
            webUtil_Consume.onConsume_Order("member", memberid, orderid,
                    payList, 0, 1, activitys);
        } else {
            webUtil_Consume.onConsume("member", memberid, total, payList, "1",
                    1, activitys);
        }
    }

    /**
     * 设置折扣优惠总计
     */
    private void setDeduc(List<Pay> paysList) {
        // Sums only the deductions matching this screen's type: "cards" entries for memberCard,
        // "coupon" entries for memberCoupon. For example, "cards" deductions 5 and 3.5 give deduc
        // 8.5 on a card screen. A null list leaves deduc at 0.
        double deduc = 0;
        if (paysList != null) {
            for (Pay pay : paysList) {
                String pay_typeid = pay.getPay_typeid();
                if (cardType.equals("memberCard"))// 会员卡
                {
                    if ("cards".equals(pay_typeid)) {
                        deduc = CommonMethod.add(pay.getDeduction(), deduc);
                    }
                } else if (cardType.equals("memberCoupon"))// 优惠券
                {
                    if ("coupon".equals(pay_typeid))// 优惠券
                    {
                        deduc = CommonMethod.add(pay.getDeduction(), deduc);
                    }
                }
            }
        }
        tv_discountTotal.setText("-" + CommonMethod.formatToString(deduc));
    }

    /**
     * 把list中的数据加入到payList中供刷卡使用
     */
    private void putDatasToList(List<String> cardsId) {
        // Each selected id becomes {"cardid": id, "pay_typeid": "cards"}; addExtraData also sends
        // coupon ids through this method, so they take the same form.
        if (cardsId.size() > 0) {
            for (String s : cardsId) {
                Map<String,Object> map = new HashMap<>();
                map.put("cardid", s);
                map.put("pay_typeid", "cards");
                payList.add(map);
            }
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // A tap toggles one card, resets its checkbox icon, rebuilds payList and starts a new
        // calculation. For example, with nothing selected and no coupons, tapping a one-time card
        // B sets isOnce, makes cardsId [B] and sends payList with the points entry (if any) plus
        // B.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long arg3) {

                // Taps are dropped when they come too fast or while a calculation is still
                // pending.
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                if (!isClcikable) {
                    return;
                }

                CheckBox iv_check = (CheckBox) view
                        .findViewById(R.id.item_iv_choose);
                Card card = cards.get(position);
                // In one-time mode only the selected card can be tapped, to clear it. In normal
                // mode a one-time card is refused while any card or coupon is selected.
                if (isOnce) {// 一次性消费
                    if (!cardsId.contains(card.getCardid())) {
                        return;
                    }
                } else {// 非一次性消费
                    if (cardsId.size() > 0 || couponsId != null && couponsId.size() > 0) {
                        if (card.isOnce()) {
                            return;
                        }
                    }
                }
                payList.clear();
                isClcikable = false;
                showProgressbar();
                // Tapping the selected one-time card leaves one-time mode, and the removal below
                // then clears it from cardsId.
                if (isOnce) {
                    if (cardsId.contains(card.getCardid())) {
                        iv_check.setBackgroundResource(R.drawable.goukachongzhi_card_icon_choose);
                        isOnce = false;
                    }
                }
                // Selecting a one-time card clears all other selections; any other tap leaves
                // one-time mode.
                if (card.isOnce() && !cardsId.contains(card.getCardid())) {
                    isOnce = true;
                    if (cardsId.size() > 0) {
                        cardsId.clear();
                    }
                } else {
                    isOnce = false;
                }

                if (cardsId.contains(card.getCardid())) {
                    cardsId.remove(card.getCardid());
                    iv_check.setBackgroundResource(R.drawable.goukachongzhi_card_icon_choose);
                } else {
                    cardsId.add(card.getCardid());
                    iv_check.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
                }
                // Rebuilds payList in the order extras, coupons dropped in one-time mode, then
                // selected cards, as fillData does, so both paths send the same request shape.
                addExtraData();
                if (isOnce && (couponsId != null) && couponsId.size() > 0) {// 是一次性消费需要去除优惠券信息
                    removeExtraDataFromList(couponsId);
                }
                putDatasToList(cardsId);
                adapter_ChooseCards.setOnce(isOnce);
                checkCousume();

            }
        });
    }

    /**
     * 点击提交
     */
    @OnClick(R.id.textview_commit)
    private void onCommitClick(View v) {
        LogUtils.e(Arrays.toString(cardsId.toArray()));
        ArrayList<Card> cardsList = new ArrayList<>();
        for (Card card : cards) {
            if (!CheckEmptyUtils.isEmpty(memberid) && memberid.equals(card.getMemberid())) {
                cardsList.add(card);
            } else {
                if (cardsId.contains(card.getCardid())) {
                    cardsList.add(card);
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("cardsId", (Serializable) cardsId);
        // The leading minus is stripped, so "-8.50" is returned as "8.50".
        intent.putExtra("discountTotal", tv_discountTotal.getText().toString()
                .replace("-", "").trim());// 本次使用会员卡折扣优惠总计
        intent.putExtra("cards", cardsList);
        intent.putExtra("isOnce", adapter_ChooseCards.isOnce());

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 设置actionbar的属性
     */
    private void setActionBar() {

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textView = (TextView) actionBar.getCustomView()
                .findViewById(R.id.textview_actinbar_title);

        // The card title is the default and is replaced by the coupon title only when cardType is
        // "memberCoupon".
        textView.setText(getString(R.string.card));
        if (cardType != null) {
            if (cardType.equals("memberCard")) {
                textView.setText(getString(R.string.card));
            } else if (cardType.equals("memberCoupon")) {
                textView.setText(getString(R.string.coupon));
            }
        }
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
    }

    /**
     * 显示进度条
     */
    private void showProgressbar() {

        // Each call creates a new dialog and stores it in progress, so the next dismiss closes
        // only the latest one.
        progress = CustomerControl_ProgressBar.show(this, getResources()
                .getString(R.string.wait), false, null);
    }

    /**
     * Shows the message in a dialog with a single OK button.
     */
    private void showAlertDialog_SingleModel(String message) {

        com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS.Builder builder = new com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS.Builder(
                context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok)).create()
                .show();
    }
}
