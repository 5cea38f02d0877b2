/*
 * Shows a menu screen of three member statistics rows. Each row opens its own statistics activity
 * when tapped. The rows are bound by id, and the action bar gets a custom title view with a back
 * button that finishes the activity.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class Activity_Statistics_Member extends Activity_Base {

    @BindView(R.id.stat_member_num)
    public RelativeLayout stat_member_num;
    @BindView(R.id.stat_member_total)
    public RelativeLayout stat_member_total;
    @BindView(R.id.stat_member_consume_rank)
    public RelativeLayout stat_member_consume_rank;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_member);
        // Binding must follow setContentView, because the rows are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        setActionBar();
    }

    /**
     * 设置标题栏
     */
    private void setActionBar() {
        ActionBar actionBar = this.getActionBar();

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);

        View view = actionBar.getCustomView();

        TextView tv = (TextView) view.findViewById(R.id.textview_actinbar_title);
        // The title uses the cash_report string resource.
        tv.setText(getString(R.string.cash_report));

        view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Activity_Statistics_Member.this.finish();
            }
        });
    }

    /**
     * One handler serves all three rows and picks the target activity by the id of the clicked
     * view.
     */
    @OnClick({R.id.stat_member_consume_rank, R.id.stat_member_num, R.id.stat_member_total})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stat_member_consume_rank:
                //会员消费排行
                startActivity(new Intent(this, Activity_Statistics_Consumption.class));
                break;
            case R.id.stat_member_num:
                //会员同期人数比较
                startActivity(new Intent(this, Activity_Statistics_Member_Num.class));
                break;
            case R.id.stat_member_total:
                //会员消费总额分析
                startActivity(new Intent(this, Activity_Statistics_Analysis.class));
                break;
            // Only the three bound ids reach this method, so this branch does nothing.
            default:

                break;


        }
    }
}
