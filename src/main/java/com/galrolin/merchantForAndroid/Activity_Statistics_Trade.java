/*
 * Shows a statistics menu of four rows and opens a separate statistics screen for whichever row is
 * tapped. xUtils ViewUtils.inject fills the annotated RelativeLayout fields and wires each
 * @OnClick method to the row with the same id, so the layout has to be set before injection runs.
 * The action bar is replaced by a shared custom layout whose back button closes this screen.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class Activity_Statistics_Trade extends Activity_Base{

    @ViewInject(R.id.stat_trade_general)
    private RelativeLayout stat_trade_general;
    @ViewInject(R.id.stat_trade_margin)
    private RelativeLayout stat_trade_margin;
    @ViewInject(R.id.stat_trade_consume)
    private RelativeLayout stat_trade_consume;
    @ViewInject(R.id.stat_trade_operation)
    private RelativeLayout stat_trade_operation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_trade);
        // Must come after setContentView, because injection looks the annotated ids up in the
        // layout just set; none of the click handlers below fire until this call has run.
        ViewUtils.inject(this);
        setActionBar();
    }
    /**
     * Swaps in the custom action bar layout, fills its title text and makes its back button finish
     * this activity; getActionBar() has to return a bar here or the first call on acb fails.
     */
    private void setActionBar() {
        ActionBar acb = getActionBar();
        acb.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        acb.setCustomView(R.layout.layout_actionbar);
        View actionBarLayout = acb.getCustomView();
        TextView tv = (TextView) actionBarLayout.findViewById(R.id.textview_actinbar_title);
        tv.setText(getString(R.string.cash_statistics));//标题内容

        View stepback = actionBarLayout.findViewById(R.id.button_actionbar_back);
        stepback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Statistics_Trade.this.finish();
            }
        });
    }

    @OnClick(R.id.stat_trade_general)
    public void stat_general_detail(View view){
        // Only this row passes a "title" extra; the other three rows start their screens with a
        // bare explicit intent.
        Intent intent = new Intent();
        intent.setClass(context,Activity_Statistics_Business_General.class);
        intent.putExtra("title",getString(R.string.stat_trade_margin));
        startActivity(intent);
    }
    @OnClick(R.id.stat_trade_margin)
    public void stat_margin_detail(View view){
        Intent intent = new Intent();
        intent.setClass(context,Activity_Statistics_Trade_Margin.class);
        startActivity(intent);
    }
    @OnClick(R.id.stat_trade_consume)
    public void stat_consume_detail(View view){
        Intent intent = new Intent();
        intent.setClass(context,Activity_Statistics_Trade_Consume.class);
        startActivity(intent);
    }
    @OnClick(R.id.stat_trade_operation)
    public void stat_operation_detail(View view){
        Intent intent = new Intent();
        intent.setClass(context,Activity_Statistics_Trade_Operation.class);
        startActivity(intent);
    }
}
