/*
 * Lets the user pick filters for a refund record list and returns them to the screen that launched
 * it. init reads the previous filter values from the launching Intent and seeds the TimeView,
 * SortView, amount fields and two check boxes. It also registers listeners that copy later view
 * changes into the activity's fields. goSearch checks the amount range, rebuilds typeList from the
 * check boxes, and returns everything under the same extra keys init reads, so passing the result
 * back in restores the screen.
 */
package com.galrolin.merchantForAndroid.fragment;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.Activity_Base;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCheckTextView;
import com.galrolin.merchantForAndroid.entity.GoIotrf;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.view.record.screen.SortView;
import com.galrolin.merchantForAndroid.view.record.screen.TimeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款记录筛选页
 */
public class Activity_Refund_Screen extends Activity_Base {

    private Context context;
    private GlobalInfo globalInfo;

    @ViewInject(R.id.timeview)
    private TimeView timeview;
    /**
     * Time filter state, kept in step with timeview by its listener; numcheck defaults to 0 when
     * the Intent has no value.
     */
    private int numcheck = 0;
    private long starttime;
    private long endtime;

    private String start_amount;
    private String end_amount;

    @ViewInject(R.id.editview_search_star_amount)
    private EditText editview_search_star_amount;
    @ViewInject(R.id.editview_search_end_amount)
    private EditText editview_search_end_amount;

    @ViewInject(R.id.tv_recharge_refund)
    private FontCheckTextView tv_recharge_refund;
    @ViewInject(R.id.tv_consume_refund)
    private FontCheckTextView tv_consume_refund;
    /**
     * Refund type codes sent to the caller; init replaces it with the Intent's list and goSearch
     * rebuilds it from the check boxes.
     */
    private ArrayList<String> typeList = new ArrayList<>();

    @ViewInject(R.id.sortview)
    private SortView sortview;
    /**
     * Sort key and its display text, updated by the sortview listener and returned unchanged.
     */
    private String sortid;
    private String sortname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_screen_refund);
        // Injection must run before init, which calls methods on the injected views, and it also
        // binds the @OnClick handlers.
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
        // Reset returns the sort to "-addtime" with its matching display name and pushes both into
        // sortview so the view and the fields agree; the screen stays open and no result is set.
        timeview.clear();
        sortid = "-addtime";
        sortname = "交易时间　倒序";
        sortview.initData(sortid,sortname);
        start_amount = "";
        end_amount = "";
        editview_search_star_amount.setText(start_amount);
        editview_search_end_amount.setText(end_amount);
        // Clearing typeList alone would not last, since goSearch rebuilds it from the check boxes;
        // unchecking them is what empties the type filter.
        typeList.clear();
        tv_recharge_refund.setChecked(false);
        tv_consume_refund.setChecked(false);

    }

    /**
     * 搜索
     */
    @OnClick(R.id.tv_search)
    private void onSearchClick(View view){
        goSearch();
    }

    private void goSearch(){
        // The range check runs only when both amount fields have text; for example start 50 and
        // end 20 shows the error dialog and returns before any result is set, while a single
        // filled field is not checked.
        if (!CheckEmptyUtils.isEmpty(editview_search_star_amount.getText())&& !CheckEmptyUtils.isEmpty(editview_search_end_amount.getText())){
           // These locals shadow the String fields of the same name and only serve the comparison.
           double start_amount = CommonMethod.getValues(editview_search_star_amount.getText().toString(),"1");
            double end_amount = CommonMethod.getValues(editview_search_end_amount.getText().toString(),"1");
            if (end_amount<start_amount){
                showAlertDialog_SingleModel(getString(R.string.search_amount_erro));
                return;
            }

        }
        // Each check box maps to two type codes, so with both checked the list is buy_card,
        // recharge, consume, quick, and with neither it is empty.
        typeList.clear();
        if (tv_recharge_refund.isChecked()){
            typeList.add("buy_card");
            typeList.add("recharge");
        }

        if (tv_consume_refund.isChecked()){
            typeList.add("consume");
            typeList.add("quick");
        }

        Intent it = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("numcheck", numcheck);
        bundle.putLong("starttime", starttime);
        bundle.putLong("endtime", endtime);
        // The amounts are sent as the typed text, not as the parsed numbers.
        bundle.putString("start_amount",editview_search_star_amount.getText().toString());
        bundle.putString("end_amount",editview_search_end_amount.getText().toString());
        bundle.putStringArrayList("typeList", typeList);
        bundle.putString("sortid",sortid);
        bundle.putString("sortname",sortname);
        it.putExtras(bundle);
        // The back button finishes without a result, so the caller then sees RESULT_CANCELED.
        setResult(RESULT_OK, it);
        finish();
    }
    private void init(){
        Intent intent = getIntent();
        numcheck = intent.getIntExtra("numcheck", 0);
        starttime = intent.getLongExtra("starttime", 0);
        endtime = intent.getLongExtra("endtime", 0);
        start_amount = intent.getStringExtra("start_amount");
        end_amount = intent.getStringExtra("end_amount");
        typeList = intent.getStringArrayListExtra("typeList");
        sortid = intent.getStringExtra("sortid");
        sortname = intent.getStringExtra("sortname");

        // The listener keeps numcheck, starttime and endtime current so goSearch can read them
        // without asking the view.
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

        // Refund records offer two sort fields, addtime and total.
        List<GoIotrf> sort_field = new ArrayList<>();
        sort_field.add(new GoIotrf("addtime", "交易时间"));
        sort_field.add(new GoIotrf("total", "金额"));
        sortview.setDatas(sort_field);
        sortview.setSortChangeListener(new SortView.SortChangeListener() {
            @Override
            public void onSortChangeListener(String sid, String sname) {
                sortid = sid;
                sortname = sname;
            }
        });
        sortview.initData(sortid, sortname);

        if (!CheckEmptyUtils.isEmpty(start_amount)){
            editview_search_star_amount.setText(start_amount);
        }

        if (!CheckEmptyUtils.isEmpty(end_amount)){
            editview_search_end_amount.setText(end_amount);
        }

        // Either code of a pair checks its box, so an incoming list holding only recharge comes
        // back from the next search as both buy_card and recharge.
        if (typeList.contains("buy_card")||typeList.contains("recharge")){
            tv_recharge_refund.setChecked(true);
        }

        if (typeList.contains("consume")||typeList.contains("quick")){
            tv_consume_refund.setChecked(true);
        }
    }

    /**
     * Replaces the action bar with a custom title view whose back button finishes without calling
     * setResult.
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

    /**
     * 显示弹窗提示
     *
     * @param msg 提示消息
     */
    private void showAlertDialog_SingleModel(String msg) {
        // Shows a dialog with a single OK button; the activity stays open so the user can correct
        // the amounts.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                context);
        builder.setMessage(msg).setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }
}
