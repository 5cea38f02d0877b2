/*
 * Lists the goods an activity covers, using the "commoditys" list and the "products" map that the
 * detail screen puts in its intent. Both are handed unchanged to Adapter_Activity_Range.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrolin.merchantForAndroid.adapter.Adapter_Activity_Range;
import com.galrolin.merchantForAndroid.entity.Product;

import java.util.List;
import java.util.Map;

public class Activity_Market_Activity_Range extends Activity_Base {


    @BindView(R.id.lv_activity_range)
    public ListView lvActivityRange;

    private ActionBar actionBar;

    private List<Object> commoditys;
    private Map<String, Product> products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_activity_range);
        ButterKnife.bind(this);

        // These casts are unchecked: a missing extra yields null, which is passed on to the
        // adapter as is, and wrong element types only surface when the adapter uses them.
        commoditys = (List<Object>) getIntent().getSerializableExtra("commoditys");
        products = (Map<String, Product>) getIntent().getSerializableExtra("products");

        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.layout_actionbar);
        }

        // setActionBar uses the custom view set above, and initData needs the bound list view, so
        // both run after binding.
        setActionBar();
        initData();
    }

    private void initData() {
        Adapter_Activity_Range adapterActivityRange = new Adapter_Activity_Range(this, commoditys,products);
        lvActivityRange.setAdapter(adapterActivityRange);
    }

    private void setActionBar() {
        TextView tvTitle = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        // The title is the commodity-range label; the detail screen opens this activity only for a
        // commodity range.
        tvTitle.setText(getResources().getString(R.string.range_commodity));

        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(view -> finish());
    }
}
