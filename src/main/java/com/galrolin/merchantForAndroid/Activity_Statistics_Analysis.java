/*
 * Shows a shop's member distribution as five pie charts: level, age, sex, consumption and
 * consumption level. onCreate binds the views and takes the current shop from the GlobalInfo
 * application object. It then creates the presenter with this activity as its view and sets up the
 * action bar. Last, it calls initControl, which prepares a default 30-day range on the time bar
 * and requests the data. The MemberAnalysisView callbacks show or hide a progress dialog, show an
 * error alert, or fill the charts. The filter button opens Activity_Statistics_screen under
 * request code 1001. A returned shop replaces the current one and triggers a new request.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrolin.merchantForAndroid.chart.CustomPieChart;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;
import com.galrolin.merchantForAndroid.customerControls.statistics.TimeClickListener;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.StatisticsMemberOverall;
import com.galrolin.merchantForAndroid.mvp.MemberAnalysisPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.MemberAnalysisView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.TreeMap;

/**
 * 会员分布饼图
 */

public class Activity_Statistics_Analysis extends Activity_Base implements MemberAnalysisView, TimeClickListener {

       /**
        * Filled by ButterKnife.bind in onCreate, and only valid after that call.
        */
       @BindView(R.id.scb_time_view)
       StatisticsContainerBar scbTimeView;
       @BindView(R.id.customPieChart_vipgrade)
       CustomPieChart customPieChart_vipgrade;
       @BindView(R.id.customPieChart_vipage)
       CustomPieChart customPieChart_vipage;
       /**
        * The field name differs from its layout id; the binding class maps one to the other.
        */
       @BindView(R.id.customPieChart_vipsix)
       CustomPieChart customPieChart_vipsex;
       @BindView(R.id.customPieChart_vipconsume)
       CustomPieChart customPieChart_vipconsume;
       @BindView(R.id.customPieChart_vipconsumelevel)
       CustomPieChart customPieChart_vipconsumelevel;

     /**
      * Stays null until showLoading first runs.
      */
     private CustomerControl_ProgressBar_White progress;

    private MemberAnalysisPresenter memberAnalysisPresenter;

    /**
     * Starts as the global shop and is overwritten by the shop chosen on the filter screen; its id
     * is the only request parameter.
     */
    private Shop shop;
    /**
     * Granularity code and step, set to "d", "w" or "m" with a step of 1 by initControl and
     * OnTimeClickListener.
     */
    private String skip_type="";
    private int time_skip=0;
    /**
     * Range bounds kept as decimal strings of a second count, which initControl parses back with
     * Long.parseLong.
     */
    private String s_time="";
    private String e_time="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_statistics_analysis);
        // Must follow setContentView, because binding looks the views up in the content that was
        // just set.
        ButterKnife.bind(this);
        GlobalInfo globalInfo = (GlobalInfo)(this.getApplicationContext());
        shop = globalInfo.getShop();

        // The presenter and shop must exist before initControl, since initControl ends by calling
        // getData, which uses both.
        memberAnalysisPresenter = new MemberAnalysisPresenter(this,this);
        setActionBar();
        initControl();


    }


    private void initControl(){

        //图表
        e_time=(DateUtils.getTodayEndTime())+"";
        // Start is thirty days before the end of today, computed in seconds and then turned into a
        // string like the end bound.
        s_time=(DateUtils.getTodayEndTime()-DateUtils.getDaysToSec(30))+"";
        scbTimeView.setTimeClickListener(this);
        scbTimeView.initOtherTime(DateUtils.parseTimeinSecToString(Long.parseLong(s_time),5),DateUtils.parseTimeinSecToString(Long.parseLong(e_time),5));
        // Marks the "Other" option as chosen so the bar shows the custom range set on the line
        // above.
        scbTimeView.getTimeContainer().setChecked("其他");
        scbTimeView.showTimeOtherDate();
        skip_type="d";
        time_skip=1;
        // The bar is configured but hidden, so the user cannot change the range from this screen.
        scbTimeView.setVisibility(View.GONE);

        getData();



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the filter screen returns no intent, the current shop and charts are left as they
        // are.
        if(data != null) {
            switch(requestCode) {
                case 1001:
                    //返回筛选数据
                    shop = (Shop) data.getSerializableExtra("shop");
                    getData();
                    break;
            }
        }

    }

    private void getData(){
        // A TreeMap keeps parameter keys sorted; here it carries only the shop id.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("shopid", shop.getShopid());

        memberAnalysisPresenter.getMemberAnalysisData(params);
    }

    /***
     * 设置标题行
     */
    private void setActionBar(){

        ActionBar bar = this.getActionBar();
        // Showing only the custom view replaces the default title and home display with
        // layout_actionbar.
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        bar.setCustomView(R.layout.layout_actionbar);
        ((TextView)bar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.stat_member_total);

        bar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        bar.getCustomView().findViewById(R.id.button_actionbar_image).setVisibility(View.VISIBLE);
        bar.getCustomView().findViewById(R.id.button_actionbar_image).setBackgroundResource(R.drawable.search_shaixuan_white);
        bar.getCustomView().findViewById(R.id.button_actionbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setClass(context, Activity_Statistics_screen.class);
                intent.putExtra("shop",shop);
                // Request code 1001 is the one onActivityResult handles; the current shop is sent
                // along with it.
                startActivityForResult(intent, 1001);
                //打开筛选的Activity
            }
        });
    }

    @Override
    public void hideLoading() {
        // Guards the case where hideLoading runs before any dialog has been shown.
        if(progress!=null)
            progress.dismiss();
    }

    @Override
    public void showLoading() {
        // The dialog is kept so that hideLoading can dismiss it later.
        progress = CustomerControl_ProgressBar_White.show(context, this.getResources().getString(R.string.wait), null);
    }

    @Override
    public void showAlertDialog_SingleModel(String errorMessage) {
        // Closes any progress dialog first so the alert is not left behind it.
        hideLoading();
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(errorMessage).setSingleMode(this.getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void setMemberAnalysisData(StatisticsMemberOverall data) {
        // Each chart gets its own slice of the response through a setter for that kind of data.
        customPieChart_vipgrade.setLevelData(data.getLevel());
        customPieChart_vipage.setAgeData(data.getAge());
        customPieChart_vipsex.setGenderData(data.getSex());
        customPieChart_vipconsume.setConsumeData(data.getConsume());
        customPieChart_vipconsumelevel.setConsumeLevelData(data.getConsume_level());

    }

    @Override
    public void OnTimeClickListener(String label,String s_time,String e_time) {
        // "Today" and "Yesterday" both map to day steps. "This week" gives "w" and "This month"
        // gives "m", each with a step of 1. Any other label leaves the previous values unchanged.
        switch (label){
            case "今天":
                skip_type="d";
                time_skip=1;

                break;
            case "昨天":
                skip_type="d";
                time_skip=1;
                break;
            case "本周":
                skip_type="w";
                time_skip=1;
                break;
            case "本月":
                skip_type="m";
                time_skip=1;
                break;
        }
        // The parameters shadow the fields, so this. is needed to store the new range.
        this.s_time=s_time;
        this.e_time=e_time;

        // Updates the bar's current time type before the charts are reloaded.
        scbTimeView.setCurrent_timetype(label);
        getData();
    }
}
