/*
 * Read-only detail page for one product unit: its name, cost and retail price, extra price tiers,
 * commission and points. onCreate reads the employee permissions and config from the GlobalInfo
 * application, and the unit and product from intent extras, then initView fills the views. Money
 * values are kept as integer hundredths and are divided by 100 before they are formatted. The edit
 * button opens Activity_Commodity_Uap_Update with the same two extras through startActivity, so
 * this page does not refresh from its result.
 */
package com.galrolin.merchantForAndroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.ProductPrice;
import com.galrolin.merchantForAndroid.entity.Unit_And_Price;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.view.record.record_content.SimpleViewTwo;

import java.util.List;

/**
 * 该页已弃用
 */

@Deprecated
public class Activity_Commodity_Uap_Detaile extends Activity_Base {
    /**
     * Comes from the "unit_and_price" extra; when it is null every detail view keeps its layout
     * default.
     */
    private Unit_And_Price unit_and_price;
    private Config config;
    private Product product;

    @BindView(R.id.textview_actinbar_title)
    TextView textview_actinbar_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_comm_name)
    TextView tv_comm_name;
    @BindView(R.id.lv_commodity_unit)
    LinearLayout lv_commodity_unit;
    @BindView(R.id.tv_commodity_unit)
    TextView tv_commodity_unit;
    @BindView(R.id.tv_commodity_cost_price)
    TextView tv_commodity_cost_price;
    @BindView(R.id.tv_commodity_retail_price)
    TextView tv_commodity_retail_price;
    @BindView(R.id.lv_other_price)
    LinearLayout lv_other_price;
    @BindView(R.id.tv_commodity_commission)
    TextView tv_commodity_commission;
    @BindView(R.id.tv_commodity_points_default)
    TextView tv_commodity_points_default;
    @BindView(R.id.tv_commodity_point)
    TextView tv_commodity_point;
    private GlobalInfo globalInfo;
    private List<String> permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_uap_detaile);

        ButterKnife.bind(this);

        // Relies on the application object being a GlobalInfo with a logged-in employee, since
        // permissions and config are read from it at once.
        globalInfo = (GlobalInfo) getApplicationContext();
        permissions=globalInfo.getEmployee().getPermissions();
        config = globalInfo.getConfig();
        unit_and_price = (Unit_And_Price) getIntent().getSerializableExtra("unit_and_price");
        product = (Product) getIntent().getSerializableExtra("product");

        initView();
    }

    private void initView() {
        textview_actinbar_title.setText(R.string.comm_uni_price);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.edit);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, Activity_Commodity_Uap_Update.class);
                intent.putExtra("unit_and_price", unit_and_price);
                intent.putExtra("product", product);
                startActivity(intent);

            }
        });
        if (unit_and_price != null) {
            // The product must be present whenever unit_and_price is, because it is read here
            // without a null check.
            String spec = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
            if (CheckEmptyUtils.isEmpty(spec)) {
                // Builds the title in full-width parentheses, e.g. "（Tea）" without specifications
                // or "（Tea/500g,Green）" with them.
                tv_comm_name.setText("（" + product.getCommodity_name() + "）");
            } else {
                tv_comm_name.setText("（" + product.getCommodity_name() + "/" + spec + "）");
            }

            // An empty unit name hides the whole unit row instead of leaving an empty label.
            if (CheckEmptyUtils.isEmpty(unit_and_price.getCommodity_unit().getName())) {

                lv_commodity_unit.setVisibility(View.GONE);
            } else {
                tv_commodity_unit.setText(unit_and_price.getCommodity_unit().getName());
            }
            // Holding this permission code masks the cost price as "**"; otherwise it is shown,
            // e.g. 1250 is passed on as 12.5.
            if (permissions.contains("131b9f90b6")) {
                tv_commodity_cost_price.setText("**");
            } else {
                tv_commodity_cost_price.setText(CommonMethod.formatToString(unit_and_price.getCost_price() / 100d));
            }

            tv_commodity_retail_price.setText(CommonMethod.formatToString(unit_and_price.getRetail_price() / 100d));

            List<ProductPrice> prices = unit_and_price.getPrices();
            // Old rows are cleared before rebuilding, with one SimpleViewTwo per price tier; a
            // null or empty list leaves the container's existing children in place.
            if (prices != null && prices.size() > 0) {
                lv_other_price.removeAllViews();
                for (ProductPrice price : prices) {
                    SimpleViewTwo simpleViewTwo = new SimpleViewTwo(context);
                    simpleViewTwo.setLeftData(price.getPrice().getName());
                    simpleViewTwo.setRightData(CommonMethod.formatToString(price.getAmount() / 100d));
                    lv_other_price.addView(simpleViewTwo);
                }
            }

            tv_commodity_commission.setText(CommonMethod.formatToString(unit_and_price.getCommission() / 100d));

            // With default points, points are derived from the retail price and the config ratio,
            // e.g. retail 1000 with a ratio of 100 gives 10. Note the retail price is not divided
            // by 100 here. Otherwise the stored fixed points are shown.
            if (unit_and_price.isPoints_default()) {
                tv_commodity_points_default.setText(R.string.shop_point);
                tv_commodity_point.setText("" + CommonMethod.parsDoubleToLong(unit_and_price.getRetail_price() / config.getConsume_to_point()));
            } else {
                tv_commodity_points_default.setText(R.string.fix_point);
                tv_commodity_point.setText("" + unit_and_price.getPoints());
            }

        }


    }


    @OnClick(R.id.button_actionbar_back)
    void onBackClick(View v) {
        finish();
    }

}
