/*
 * Shows the units passed in under "u_list" and lets the user edit them, then returns the edited
 * list to the caller. If the incoming list is empty, a placeholder default unit with id
 * "defult_unit" is added so the list always has a default row to tap. Tapping the default row
 * opens Activity_Commodity_DeUnit, tapping any other row opens Activity_Commodity_AddUnit for
 * editing, and the add button opens Activity_Commodity_AddUnit for a new unit. Each child reports
 * back through onActivityResult, which updates unitList and redraws the adapter through
 * notifyAdapter.
 */
package com.galrolin.merchantForAndroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolder;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.adapter.OnItemClickListener;
import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activity_Commodity_UnitList extends Activity_Base {

    /**
     * Request codes tell onActivityResult which child screen returned, so it knows whether to
     * replace the list or append one unit.
     */
    final static int CODE_DEUNIT = 4001;
    final static int CODE_ADDUNIT = 4002;
    final static int CODE_UPUNIT = 4003;
    LQRAdapterForRecyclerView<Unit> adapterForRecyclerView;

    @BindView(R.id.textview_actinbar_title)
    TextView textview_actinbar_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.recyclerview)
    LQRRecyclerView recyclerview;
    @BindView(R.id.tv_addunit)
    TextView tv_addunit;

    /**
     * Working list shown by the adapter. Both result handlers and the row click listener read this
     * field, so replacing it in onActivityResult also changes what later clicks look up.
     */
    List<Unit> unitList = new ArrayList<>();
    List<Unit> product_unitList = new ArrayList<>();
    Unit unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_unitlist);
        ButterKnife.bind(this);

        // The "u_list" extra is expected to be present, because initView and initaddunit call
        // methods on unitList.
        unitList = (List<Unit>) getIntent().getSerializableExtra("u_list");
        product_unitList = (List<Unit>) getIntent().getSerializableExtra("product_unitList");

        initView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data, such as a screen closed with back, leaves the list unchanged.
        if (data != null) {
            switch (requestCode) {
                case CODE_DEUNIT:
                    unit = (Unit) data.getSerializableExtra("unit");

                    tv_addunit.setVisibility(View.VISIBLE);
                    // The default-unit screen sends back the whole list, so it replaces unitList
                    // rather than being merged into it.
                    unitList = (List<Unit>) data.getSerializableExtra("unitList");
                    notifyAdapter();
                    break;
                case CODE_ADDUNIT:
                    Unit un = (Unit) data.getSerializableExtra("unit");
                    // Adding returns one unit, which is appended to the end of the current list.
                    unitList.add(un);
                    notifyAdapter();
                    break;

                case CODE_UPUNIT:
                    unitList = (List<Unit>) data.getSerializableExtra("unitList");
                    notifyAdapter();
                    break;
            }
        }
    }

    private void notifyAdapter() {

        // The work runs inside the Observable's subscribe callback with subscribeOn(mainThread),
        // so the adapter is updated on the UI thread. setData is needed because unitList may now
        // be a different list object from the one the adapter was built with.
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {
                adapterForRecyclerView.setData(unitList);
                adapterForRecyclerView.notifyDataSetChangedWrapper();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }


    private void initView() {
        textview_actinbar_title.setText(R.string.comm_unit);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.ok);

        // The placeholder only goes into an existing empty list. onOkClick removes it again when
        // it is still the only entry.
        if (unitList != null && unitList.size() == 0) {
            unit = new Unit();
            unit.setUnitid("defult_unit");
            unit.setCommodity_unitid("");
            unit.setIs_default(true);

            unitList.add(unit);
        }
        // This runs before the adapter exists and only reads the list, so it can set the add
        // button's visibility first.
        initaddunit();

        adapterForRecyclerView = new LQRAdapterForRecyclerView<Unit>(context, unitList, R.layout.simple_view_two) {

            @Override
            public void convert(LQRViewHolderForRecyclerView helper, Unit item, int position) {
                TextView tv_left = (TextView) helper.getView(R.id.tv_left);
                TextView tv_right = (TextView) helper.getView(R.id.tv_right);
                ImageView iv_right = (ImageView) helper.getView(R.id.iv_right);
                iv_right.setVisibility(View.VISIBLE);
                tv_right.setHint(R.string.choose);
                tv_right.setTextColor(context.getResources().getColor(R.color.black));
                // A default row shows a fixed label on the left and the unit name on the right.
                // Any other row shows its name on the left and its conversion on the right.
                if (item.isIs_default()) {
                    tv_left.setTextColor(context.getResources().getColor(R.color.text_color));
                    tv_left.setText(R.string.default_unit);
                    tv_right.setText(item.getName());
                } else {
                    tv_left.setTextColor(context.getResources().getColor(R.color.black));
                    tv_left.setText(item.getName());
                    // The stored conversion is scaled by 10000. For example, a stored 25000
                    // becomes 2.5 before formatting and is shown as "=" plus that number plus the
                    // parent unit's name.
                    tv_right.setText("=" + CommonMethod.formatToString(item.getUnit_conversion() / 10000.0) + item.getParent_name());
                }

            }
        };

        adapterForRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                // The row is looked up in the current unitList field, which notifyAdapter keeps in
                // sync with the adapter's data.
                Unit ut = unitList.get(position);

                if (ut.isIs_default()) {
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Commodity_DeUnit.class);

                    intent.putExtra("unit", ut);
                    intent.putExtra("unitList",(Serializable) unitList);
                    startActivityForResult(intent, CODE_DEUNIT);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Commodity_AddUnit.class);
                    intent.putExtra("unitList", (Serializable) unitList);
                    intent.putExtra("product_unitList", (Serializable) product_unitList);
                    intent.putExtra("unit", ut);
                    // Editing an existing unit uses CODE_UPUNIT, so the child returns the full
                    // list, which then replaces unitList.
                    startActivityForResult(intent, CODE_UPUNIT);
                }
            }
        });

        recyclerview.setAdapter(adapterForRecyclerView);
    }

    /**
     * Hides the add button when any default unit has a name that CheckEmptyUtils.isEmpty reports
     * as empty. It never makes the button visible again; only a CODE_DEUNIT result does that.
     */
    private void initaddunit() {

        for (int i = 0; i < unitList.size(); i++) {
            if (unitList.get(i).isIs_default() && CheckEmptyUtils.isEmpty(unitList.get(i).getName())) {
                tv_addunit.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.tv_right)
    void onOkClick(View v) {
        // The launching intent is reused as the result intent, so the caller gets its own extras
        // back with "u_list" overwritten.
        Intent intent = getIntent();
        intent.putExtra("u_list", (Serializable) unitList);

        // A list holding only the "defult_unit" placeholder is returned as empty, so the caller
        // never receives the placeholder.
        if (unitList != null && unitList.size() == 1 && "defult_unit".equals(unitList.get(0).getUnitid())) {
            unitList = new ArrayList<>();
            intent.putExtra("u_list", (Serializable) unitList);
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tv_addunit)
    void onAddUnitClick(View view) {
        // When isFastDoubleClick reports a rapid repeat tap, nothing is done, so only one add
        // screen is opened.
        if (CommonMethod.isFastDoubleClick()) {
        } else {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Commodity_AddUnit.class);
            intent.putExtra("unitList", (Serializable) unitList);
            startActivityForResult(intent, CODE_ADDUNIT);
        }
    }

    @OnClick(R.id.button_actionbar_back)
    void onBackClick(View v) {
        finish();
    }

}
