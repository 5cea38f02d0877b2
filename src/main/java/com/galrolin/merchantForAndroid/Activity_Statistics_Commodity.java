/*
 * Commodity statistics menu: three rows, each of which opens its own statistics screen. onCreate
 * sets the layout, injects the fields and click handlers through xUtils, and builds a custom
 * action bar whose back button closes the screen. Each click handler starts its target activity
 * with a plain Intent, passes no extras and expects no result.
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

/**
 * 商品统计
 */
public class Activity_Statistics_Commodity extends Activity_Base {

    @ViewInject(R.id.stat_commodity_sell)
    private RelativeLayout stat_commodity_sell;
    @ViewInject(R.id.stat_category_rank)
    private RelativeLayout stat_category_rank;
    @ViewInject(R.id.stat_inventory_cost)
    private RelativeLayout stat_inventory_cost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_commodity);
        // Injection must follow setContentView, since it finds the annotated views and attaches
        // the @OnClick methods in the layout just set.
        ViewUtils.inject(this);
        setActionBar();
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View view = actionBar.getCustomView();
        TextView tv = (TextView) view.findViewById(R.id.textview_actinbar_title);
        tv.setText(getString(R.string.comm_statistics));
        view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Opens the category ranking screen, which takes its shop from the application object rather
     * than from this Intent.
     */
    @OnClick(R.id.stat_category_rank)
    public void categoryrank(View v) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Statistics_CategoryRank.class);
        startActivity(intent);
    }

    @OnClick(R.id.stat_commodity_sell)
    public void commoditySell(View v) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Stitistics_CommoditySell.class);
        startActivity(intent);
    }

    @OnClick(R.id.stat_inventory_cost)
    public void inventorycost(View v) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Statistics_Inventory.class);
        startActivity(intent);
    }
}
