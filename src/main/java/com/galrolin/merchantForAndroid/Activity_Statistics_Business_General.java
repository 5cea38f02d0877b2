/*
 * Shows a trade summary for one shop over a chosen time range: member totals and activity, a
 * pay-type list and an income total. onCreate takes the shop from the application object, sets
 * today as the range and calls getData. getData asks the presenter for shop data and pay-type
 * data, using two request maps with the same content from setMap. The presenter answers through
 * setShopData and setPayTypeData. The time bar (OnTimeClickListener) and the filter screen
 * (onActivityResult) change the shared s_time, e_time or shop fields and call getData again.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrolin.merchantForAndroid.adapter.Adapter_Activity_Statistics_PayData;
import com.galrolin.merchantForAndroid.adapter.Adapter_Activity_Statistics_PayItem;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ElasticScrollView;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_ListView;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;
import com.galrolin.merchantForAndroid.customerControls.statistics.TimeClickListener;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.Statistics_Pay;
import com.galrolin.merchantForAndroid.entity.Statistics_PayType;
import com.galrolin.merchantForAndroid.entity.Statistics_PaytypeItem;
import com.galrolin.merchantForAndroid.entity.Statistics_Shop;
import com.galrolin.merchantForAndroid.mvp.Statistics_GeneralPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Statistics_General_View;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Activity_Statistics_Business_General extends Activity_Base implements Statistics_General_View, TimeClickListener {
    /**
     * Holds the dialog from the latest showLoading; hideLoading dismisses only this one.
     */
    private CustomerControl_ProgressBar_White progress;
    private Statistics_GeneralPresenter statistics_generalPresenter;

    //涉及到接口的数据
    private Shop shop;//从全局信息获取 或者通过筛选框传过来
    /**
     * Range bounds are seconds kept as decimal strings, because initControl reads them back with
     * Long.parseLong.
     */
    private String s_time = "";
    private String e_time = "";
    @BindView(R.id.textview_membertotal_num)
    TextView textview_membertotal_num;//会员总人数
    @BindView(R.id.textview_member_new)
    TextView textview_member_new;//新增会员
    @BindView(R.id.textview_member_liveness)
    TextView textview_member_liveness;//会员活跃度
    @BindView(R.id.listView_paytype)
    Scroll_ListView listView_paytype;//支付方式
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.linarlayout_container)
    LinearLayout linarlayout_container;
    @BindView(R.id.scroll_view)
    CustomerControl_ElasticScrollView scroll_view;

    @BindView(R.id.statistics_bar)
    StatisticsContainerBar containerBar;

    /**
     * Labels for the time bar; TOADY is checked at start so the selected tab matches the initial
     * range.
     */
    public static final String TOADY = "今天";
    public static final String OTHER = "其他";
    public static final String YESTERDAY="昨天";
    public static final String THISWEEK="本周";
    public static final String THISMONTH="本月";
    public static final String INCOME = "income";//收入汇总
    /**
     * Request code for the filter screen, matched in onActivityResult.
     */
    public static final int FILTER = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_business_general);
        // Must follow setContentView so the bound views exist before initControl uses them.
        ButterKnife.bind(this);
        GlobalInfo app = (GlobalInfo) getApplicationContext();
        shop = app.getShop();
        setActionBar();
        // Created before initControl, because getData calls into the presenter.
        statistics_generalPresenter = new Statistics_GeneralPresenter(this, this);
        initControl();
    }

    private void initControl() {
        s_time = "" + DateUtils.getTodayStartTime();
        e_time = "" + DateUtils.getTodayEndTime();
        containerBar.setTimeClickListener(Activity_Statistics_Business_General.this);
        // Gives the bar's custom range the same bounds as today, converted to text by DateUtils.
        containerBar.initOtherTime(DateUtils.parseTimeinSecToString(Long.parseLong(s_time), 5),DateUtils.parseTimeinSecToString(Long.parseLong(e_time), 5));
        containerBar.getTimeContainer().setChecked(TOADY);
        // An empty parent id gets the 主店- prefix; any other value gets 分店-.
        shop_name.setText(CheckEmptyUtils.isEmpty(shop.getParentid()) ? "主店-" + shop.getShop_name() : "分店-" + shop.getShop_name());
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no Intent back, the shop and range stay unchanged.
        if (data != null)
            switch (requestCode) {
                case FILTER:
                    // Only the shop changes here; the current time range is kept for the new
                    // request.
                    shop = (Shop) data.getSerializableExtra("shop");
                    shop_name.setText(CheckEmptyUtils.isEmpty(shop.getParentid()) ? "主店-" + shop.getShop_name() : "分店-" + shop.getShop_name());
                    getData();
                    backTop();
                    break;
            }
    }

    /**
     * Sets up a custom action bar: back closes the screen, and the image button opens the filter
     * screen with the current shop.
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.stat_trade_general);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });
        actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setVisibility(View.VISIBLE);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setBackgroundResource(R.drawable.search_shaixuan_white);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, Activity_Statistics_screen.class);
                intent.putExtra("shop", shop);
                // The result comes back to onActivityResult under FILTER.
                startActivityForResult(intent, FILTER);
            }
        });
    }

    @Override
    public void hideLoading() {
        // progress is null until the first showLoading.
        if (progress != null)
            progress.dismiss();
    }

    @Override
    public void showLoading() {
        // Each call makes a new dialog and overwrites the reference to the old one.
        progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
    }

    @Override
    public void showAlertDialog_SingleModel(String errorMessage) {
        // Hides the loading dialog first so the error dialog is not shown behind it.
        hideLoading();
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(Activity_Statistics_Business_General.this);
        builder.setMessage(errorMessage).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void setShopData(Statistics_Shop shopData) {
        hideLoading();
        backTop();
        // With no total map, the member labels keep their previous text.
        if (shopData.getTotal() != null) {
            Map<String, Object> total = shopData.getTotal();
            if (total.get("new") != null) {
                // The value is unboxed as a Double and truncated, so 12.0 shows "12"; a missing
                // key shows "0".
                int n = (int) (double) total.get("new");
                textview_member_new.setText(n + "");
            } else
                textview_member_new.setText("0");
            if (total.get("members") != null) {
                int m = (int) (double) total.get("members");
                textview_membertotal_num.setText(m + "");
            } else
                textview_membertotal_num.setText("0");
            // Activity needs both counts; zero members gives 0% so there is no division by zero.
            if (total.get("active") != null && total.get("members") != null) {
                double active = (double) total.get("active");
                double mumbers = (double) total.get("members");
                if (mumbers != 0) {
                    String s = CommonMethod.formatToString(active / mumbers);
                    // The ratio is turned back into a number from its formatted string and then
                    // rounded. For example, if formatToString gives "0.38", this shows 38%.
                    int num = (int) Math.round(Double.valueOf(s) * 100);
                    textview_member_liveness.setText(num + "%");
                } else
                    textview_member_liveness.setText("0%");
            } else
                textview_member_liveness.setText("0%");

        }
    }

    @Override
    public void setPayTypeData(Statistics_PayType statistics_payType) {
        hideLoading();
        backTop();
        // The presenter's datasort sets the order of the list before it reaches the adapter.
        List<Statistics_PaytypeItem> list = statistics_generalPresenter.datasort(statistics_payType.getList());
        listView_paytype.setAdapter(new Adapter_Activity_Statistics_PayData(list, Activity_Statistics_Business_General.this));
        setTotalData(statistics_payType.getTotal());
    }


    /**
     * Fills the shared item_total row: it hides the total-money view, styles the label and shows
     * the sum and the list of tag-0 pay entries.
     */
    private void setTotalData(Statistics_PayType.TotalBean total) {
        TextView textview_typename = (TextView) findViewById(R.id.item_total).findViewById(R.id.textview_typename);
        TextView textview_shop_general = (TextView) findViewById(R.id.item_total).findViewById(R.id.textview_shop_general);
        Scroll_ListView listView_pay = (Scroll_ListView) findViewById(R.id.item_total).findViewById(R.id.listView_pay);
        findViewById(R.id.item_total).findViewById(R.id.textview_total_money).setVisibility(View.GONE);
        String source = "收入（自定义收款方式和存零总和）";
        SpannableString spannableString = new SpannableString(source);
        // The span starts at index 2, so the first two characters keep the default style and the
        // bracketed note gets 12dp text in text_color.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 2, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color)), 2, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview_typename.setText(spannableString);
        textview_shop_general.setTextColor(context.getResources().getColor(R.color.red_warn));
        textview_shop_general.setTextSize(16);
        ArrayList<Statistics_Pay> paylist = new ArrayList<>();
        // Only entries with tag 0 are kept, and both the sum and the list use this filtered set.
        for (Statistics_Pay pay : total.getPaylist()) {
            if (pay.getTag() == 0) {
                paylist.add(pay);
            }
        }
        double totalMoney = 0;
        for (int i = 0; i < paylist.size(); i++) {
            totalMoney += (double) paylist.get(i).getAmount();
        }
        // The sum is divided by 100 before formatting; amounts 1250 and 350 sum to 1600 and pass
        // 16 to formatToString.
        textview_shop_general.setText(CommonMethod.formatToString(totalMoney / 100));
        listView_pay.setAdapter(new Adapter_Activity_Statistics_PayItem(paylist, context));
    }


    @Override
    public void OnTimeClickListener(String label,String s_time, String e_time) {
        this.s_time = s_time;
        this.e_time = e_time;
        getData();
    }

    private void backTop() {
        // Used after each data callback and after a shop change, so the new figures are seen from
        // the top.
        scroll_view.fullScroll(ScrollView.FOCUS_UP);
    }

    private void getData() {
        linarlayout_container.setVisibility(View.VISIBLE);
        // One loading dialog covers both requests; each callback calls hideLoading.
        showLoading();
        // Each request gets its own map, so the two requests never share one map object.
        TreeMap<String, Object> shopDataMap = new TreeMap<>();
        setMap(shopDataMap);
        statistics_generalPresenter.getStatistisc_ShopData(shopDataMap);
        TreeMap<String, Object> payDataMap = new TreeMap<>();
        setMap(payDataMap);
        statistics_generalPresenter.getStatistisc_PayType(payDataMap);
    }

    private void setMap(TreeMap<String, Object> map) {
          // TreeMap keeps these keys in sorted order; trans is always the same JSON array string.
          map.put("shopid", shop.getShopid());
        map.put("trans", "[\"paytypeid\"]");
        // start and end are sent together or not at all; if either is empty, both are left out.
        if (!CheckEmptyUtils.isEmpty(s_time) && !CheckEmptyUtils.isEmpty(e_time)) {
            map.put("start", s_time);
            map.put("end", e_time);
        }
    }

}
