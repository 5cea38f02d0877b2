/*
 * Lets the user pick time, status and sort filters for a reward record list and returns them to
 * the launching screen. init restores the previous choices from the Intent extras into the
 * TimeView, SortView and two check boxes, and listeners copy later view changes into the
 * activity's fields. goSearch rebuilds statusList from the check boxes and returns it with the
 * time and sort values under the same keys init reads. Reset only changes the on-screen state.
 */
package com.galrolin.merchantForAndroid.fragment;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.Activity_Base;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCheckTextView;
import com.galrolin.merchantForAndroid.entity.GoIotrf;
import com.galrolin.merchantForAndroid.view.record.screen.SortView;
import com.galrolin.merchantForAndroid.view.record.screen.TimeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏记录筛选页
 */
public class Activity_Reward_Screen extends Activity_Base {

    private Context context;
    private GlobalInfo globalInfo;

    @ViewInject(R.id.timeview)
    private TimeView timeview;
    /**
     * Time filter state, defaulted from the Intent and then updated by the timeview listener.
     */
    private int numcheck = 0;
    private long starttime;
    private long endtime;

    @ViewInject(R.id.tv_reward_refund)
    private FontCheckTextView tv_reward_refund;
    @ViewInject(R.id.tv_reward)
    private FontCheckTextView tv_reward;
    /**
     * Status codes returned to the caller; init replaces it with the Intent's list and goSearch
     * rebuilds it from the two check boxes.
     */
    private ArrayList<Integer> statusList = new ArrayList<>();

    @ViewInject(R.id.sortview)
    private SortView sortview;
    private String sortid;
    private String sortname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_screen_reward);
        // Runs before init, which uses the injected views, and binds the @OnClick handlers.
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) context.getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        setActionBar();
        init();
    }

    /**
     * 重置
     */
    @OnClick(R.id.tv_reset)
    private void onResetClick(View view){
        // Reset restores the "-addtime" sort and its display text in both the fields and sortview;
        // no result is set until search.
        timeview.clear();
        sortid = "-addtime";
        sortname = "交易时间　倒序";
        sortview.initData(sortid,sortname);
        statusList.clear();
        tv_reward_refund.setChecked(false);
        tv_reward.setChecked(false);
    }

    /**
     * 搜索
     */
    @OnClick(R.id.tv_search)
    private void onSearchClick(View view){
        goSearch();
    }

    private void goSearch(){
       // Each check box adds one status code: tv_reward_refund adds -3 and tv_reward adds 1, so
       // both checked gives [-3, 1] and neither gives an empty list.
       statusList.clear();
        if (tv_reward_refund.isChecked()){
            statusList.add(-3);
        }

        if (tv_reward.isChecked()){
            statusList.add(1);
        }

        Intent it = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("numcheck", numcheck);
        bundle.putLong("starttime", starttime);
        bundle.putLong("endtime", endtime);
        bundle.putIntegerArrayList("statusList",statusList);
        bundle.putString("sortid",sortid);
        bundle.putString("sortname",sortname);
        it.putExtras(bundle);
        // Leaving through the back button gives the caller RESULT_CANCELED and no data.
        setResult(RESULT_OK, it);
        finish();
    }
    private void init(){
        Intent intent = getIntent();
        numcheck = intent.getIntExtra("numcheck", 0);
        starttime = intent.getLongExtra("starttime", 0);
        endtime = intent.getLongExtra("endtime", 0);
        statusList = intent.getIntegerArrayListExtra("statusList");
        sortid = intent.getStringExtra("sortid");
        sortname = intent.getStringExtra("sortname");

        // Keeps numcheck, starttime and endtime current so goSearch reads them from the fields.
        timeview.setChangeTimeListener(new TimeView.ChangeTimeListener() {
            @Override
            public void onChangeTimeListener(int num_check, long star_time, long end_time) {
                //change time
                numcheck = num_check;
                starttime = star_time;
                endtime = end_time;
            }
        });
        timeview.initDate(numcheck, starttime, endtime);

        // Only addtime is offered as a sort field on this screen.
        List<GoIotrf> sort_field = new ArrayList<>();
        sort_field.add(new GoIotrf("addtime", "交易时间"));
        sortview.setDatas(sort_field);
        sortview.setSortChangeListener(new SortView.SortChangeListener() {
            @Override
            public void onSortChangeListener(String sid, String sname) {
                sortid = sid;
                sortname = sname;
            }
        });
        sortview.initData(sortid, sortname);

        // The check boxes are restored by looking for the same codes goSearch writes.
        if (statusList.contains(-3)){
            tv_reward_refund.setChecked(true);
        }

        if (statusList.contains(1)){
            tv_reward.setChecked(true);
        }
    }

    /**
     * Custom action bar whose back button finishes without calling setResult.
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View customView = actionBar.getCustomView();
        TextView textView_title = (TextView) customView.findViewById(R.id.textview_actinbar_title);
        textView_title.setText(R.string.screen_rank);
        View btn_back = customView.findViewById(R.id.button_actionbar_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
