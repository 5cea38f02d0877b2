/*
 * Lets the user choose filter and sort options for a card or coupon record list and returns them
 * as the activity result. The caller's extras select the mode ("card" versus anything else) and,
 * when hasData is true, restore the previous choices. The time and sort widgets report changes
 * through listeners that write into this activity's fields, while the bind/unbind toggles flip
 * booleans and recolour their labels. Search passes every field through the presenter into the
 * result Intent and closes the screen. Reset restores the defaults and pushes them back into the
 * widgets.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.entity.GoIotrf;
import com.galrolin.merchantForAndroid.mvp.ScreenCardsPresenter;
import com.galrolin.merchantForAndroid.view.record.screen.SortView;
import com.galrolin.merchantForAndroid.view.record.screen.TimeView;

import java.util.List;

/**
 * 卡卷筛选
 */

public class Activity_ScreenCards extends Activity_Base {

    @BindView(R.id.tv_bind_status)
    public TextView tvBindStatus;//绑定状态
    @BindView(R.id.tv_unbind_status)
    public TextView tvUnbindStatus;//解绑状态
    @BindView(R.id.tv_card_coupon)
    public TextView tvCardCoupon;//卡卷文字
    @BindView(R.id.timeview)
    public TimeView tvTime;//时间选择
    @BindView(R.id.sv_sort)
    public SortView svSort;//排序选择

    private Intent intent;

    /**
     * Goes with startTime and endTime of 0 as the "no time range" state, the same values used by
     * resetData and by hasData's fallback.
     */
    private int numCheck = 4;//4代表清空时间选择
    private long startTime;//筛选开始时间
    private long endTime;//筛选结束时间
    private String sortId = "-addtime";//排序id 默认按 购卡时间倒序
    private String sortName = "购卡时间　倒序";//排序name默认按 购卡时间倒序
    private String type;//判断是会员卡还是优惠券
    private boolean isSelectBind = false;//绑定卡
    private boolean isSelectUnbind = false;//解绑卡

    private ScreenCardsPresenter presenter;

    private boolean hasData;//有无数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cards_screen);
        ButterKnife.bind(this);
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        presenter = new ScreenCardsPresenter(this);
        intent = getIntent();
        type = intent.getStringExtra("type");
        hasData = intent.getBooleanExtra("hasData",false);
        // For coupons only the sort label differs; the sort id stays "-addtime".
        if("coupon".equals(type)){
            sortId = "-addtime";
            sortName = "送券时间　倒序";
        }
        setActionBar();
        initControl();
    }

    private void initControl() {
        // Restoring has to happen before initDate and initData below, which push these field
        // values into the widgets.
        if(hasData) hasData();
        // The widgets write their changes back into these fields, which are read again only on
        // search.
        tvTime.setChangeTimeListener((newNumCheck, newStartTime, newEndTime) -> {
            numCheck = newNumCheck;
            startTime = newStartTime;
            endTime = newEndTime;
        });
        tvTime.initDate(numCheck,startTime,endTime);
        List<GoIotrf> sortField;
        // Any type other than "card", including a missing one, gets the coupon sort options and
        // the coupon label.
        if("card".equals(type))
            sortField = presenter.initCardSortData();
        else
            sortField = presenter.initCouponSortData();

        svSort.setDatas(sortField);
        svSort.setSortChangeListener((newSortId, newSortName) -> {
            sortId = newSortId;
            sortName = newSortName;
        });
        svSort.initData(sortId,sortName);

        if("card".equals(type))
            tvCardCoupon.setText("会员卡");
        else
            tvCardCoupon.setText("优惠券");
    }

    private void hasData(){
        numCheck = intent.getIntExtra("numcheck",4);
        startTime = intent.getLongExtra("starttime",0);
        endTime = intent.getLongExtra("endtime",0);
        // Unlike the other extras, these two have no default, so the caller must supply them
        // whenever hasData is true.
        sortId = intent.getStringExtra("sortid");
        sortName = intent.getStringExtra("sortname");
        if(intent.getBooleanExtra("isSelectBind",false)){
            isSelectBind = true;
            tvBindStatus.setTextColor(getResources().getColor(R.color.green_login));
        }
        if(intent.getBooleanExtra("isSelectUnbind",false)){
            isSelectUnbind = true;
            tvUnbindStatus.setTextColor(getResources().getColor(R.color.green_login));
        }
    }

    /**
     * 设置ActionBar
     * **/
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);

        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))
                .setText("筛选/排序");

        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(view -> finish());
    }

    @OnClick({R.id.tv_bind_status,R.id.tv_unbind_status,R.id.tv_reset,R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_status:
                isSelectBind = !isSelectBind;
                if(isSelectBind)
                    tvBindStatus.setTextColor(getResources().getColor(R.color.green_login));
                else
                    tvBindStatus.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_unbind_status:
                isSelectUnbind = !isSelectUnbind;
                if(isSelectUnbind)
                    tvUnbindStatus.setTextColor(getResources().getColor(R.color.green_login));
                else
                    tvUnbindStatus.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_reset:
                resetData();
                break;
            case R.id.tv_search:
                // The presenter builds the result Intent from every current choice, and the caller
                // receives it with RESULT_OK.
                setResult(RESULT_OK,presenter.screenData(numCheck,startTime,endTime,sortId,sortName,isSelectBind,isSelectUnbind));
                finish();
                break;
        }
    }

    /**
     * Fields are set first and then pushed into the sort and time widgets so the display matches
     * them; both toggles are cleared and recoloured black.
     */
    private void resetData(){
        numCheck = 4;
        startTime = 0;
        endTime = 0;
        sortId = "-addtime";
        if("card".equals(type))
            sortName = "购卡时间　倒序";
        else
            sortName = "送券时间　倒序";
        svSort.initData(sortId,sortName);
        tvTime.initDate(numCheck,startTime,endTime);
        isSelectBind = false;
        tvBindStatus.setTextColor(getResources().getColor(R.color.black));
        isSelectUnbind = false;
        tvUnbindStatus.setTextColor(getResources().getColor(R.color.black));
    }

}
