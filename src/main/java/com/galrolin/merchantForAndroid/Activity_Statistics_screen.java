/*
 * Lets the user pick one shop for the statistics screens and hands it back to the caller. The
 * caller passes its current shop as the "shop" extra. The list offered holds only that shop when
 * the logged-in shop has a parent id, or otherwise the logged-in shop plus any branch shops. The
 * presenter receives the list and reports choices through setShop, which labels the shop and
 * stores it. The go button returns the stored shop with RESULT_OK; reset hands the original shop
 * to the presenter again.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.mvp.Statistics_ScreenPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.StatisticsScreenView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Activity_Statistics_screen extends Activity_Base implements StatisticsScreenView {


    /**
     * mShop is the shop passed in by the caller and is used for reset; shop is the current choice,
     * written only by setShop.
     */
    private  Shop mShop;
    private  Shop shop;
    @BindView(R.id.lv_shop)
    LinearLayout lv_shop;
    @BindView(R.id.tv_shopname)
    TextView tv_shopname;

    @BindView(R.id.textview_search_reset)
    TextView textview_search_reset;

    @BindView(R.id.textview_search_go)
    TextView textview_search_go;

    private Statistics_ScreenPresenter statistics_screenPresenter;

    //门店列表
    private List<Shop> shopsList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_screen);


        ButterKnife.bind(this);
        mShop = (Shop) getIntent().getSerializableExtra("shop");
        statistics_screenPresenter = new Statistics_ScreenPresenter(this, this);
        setActionBar();

        initControl();
    }

    private void initControl() {
        shopsList = new ArrayList<>();
        // A non-empty parent id on the logged-in shop means a branch account, which is offered
        // only the shop it was given.
        if (!CheckEmptyUtils.isEmpty(((GlobalInfo) getApplicationContext()).getShop().getParentid())) {
            shopsList.add(mShop);
        } else {


            shopsList.add(((GlobalInfo) getApplicationContext()).getShop());
            // Branch shops are added only when the list exists and is non-empty; the main shop
            // always comes first.
            if (globalInfo.getBranchShops() != null && globalInfo.getBranchShops().size() > 0) {
                shopsList.addAll(globalInfo.getBranchShops());
            }


        }

        statistics_screenPresenter.reSetShopData(shopsList, mShop);
    }


	@OnClick(R.id.lv_shop)
	void onShopClick(View v) {
		statistics_screenPresenter.setShopData(shopsList);
	}


    @OnClick(R.id.textview_search_reset)
    void onSearchResetClick(View v) {
        statistics_screenPresenter.reSetShopData(shopsList, mShop);
    }


    @OnClick(R.id.textview_search_go)
    void onSearchgoClick(View v) {
        // Reusing the launching intent means the result also carries its other extras; the "shop"
        // extra is replaced with the current choice.
        Intent intent = getIntent();

        intent.putExtra("shop", shop);

        setResult(RESULT_OK, intent);

        finish();
    }


    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        final View view = actionBar.getCustomView();
        TextView title = (TextView) view.findViewById(R.id.textview_actinbar_title);
        title.setText(getString(R.string.screen));
        view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Activity_Statistics_screen.this.finish();
            }
        });
    }

    @Override
    public void setShop(Shop shops) {

        // An empty parent id marks a main shop ("主店-"); anything else is labelled as a branch
        // ("分店-").
        if (CheckEmptyUtils.isEmpty(shops.getParentid())) {
            tv_shopname.setText("主店-" + shops.getShop_name());
        } else {
            tv_shopname.setText("分店-" + shops.getShop_name());

        }
        shop = shops;
    }


}
