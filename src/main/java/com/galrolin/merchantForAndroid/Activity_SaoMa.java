/*
 * Runs a scan-and-look-up loop. onCreate opens the scanner at once. Each returned code is turned
 * into a single equality filter and sent to the commodity list request, and a successful lookup
 * either adds the commodity or raises the count of the one already collected. The on-screen list
 * is then rebuilt from saomaDatas. The OK button hands back that same list. The scan button starts
 * another round, and backing out of the first scan closes the screen.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommoditysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Scans commodities one after another (the scanning itself is CaptureActivity's, "toWhere" 3) and
 * collects the shop's commodity of each code; scanning one again adds one more. OK returns them
 * (RESULT_OK) as "saomaDatas", a list of Commodity with number (type 0: pieces, else hundredths),
 * cost price and total set at the list price.
 */
public class Activity_SaoMa extends Activity_Base implements Interface_GetCommoditys {

    /**
     * Request code for the scanner; onActivityResult ignores results that carry any other code.
     */
    private static final int CODE_SCAN = 1;
    /**
     * Fields requested for each looked-up commodity; this screen uses type and price to count and
     * total the result.
     */
    private static final String FIELDS = "commodityid,commodity_name,code,price,vip_price,type,unit,status,default_image,category.status";

    @ViewInject(R.id.listview_saoma)
    private ListView listview_saoma;

    /**
     * Collected commodities in first-scan order, each held at most once; OK returns this list
     * itself, so its number fields carry the counts.
     */
    private final List<Commodity> saomaDatas = new ArrayList<>();
    /**
     * Holds only display strings; they are rebuilt from saomaDatas after each successful lookup.
     */
    private ArrayAdapter<String> adapter;
    private WebUtil_GetCommoditysList webUtil_getCommoditysList;
    private CustomerControl_ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saoma);
        ViewUtils.inject(this);
        globalInfo.addActivityToAllActivitys(this);
        setActionBar();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listview_saoma.setAdapter(adapter);
        webUtil_getCommoditysList = new WebUtil_GetCommoditysList(this, this);
        // The scanner opens immediately, so the screen starts with a scan rather than an empty
        // list.
        scan();
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.saoma_title);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button ok = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
        ok.setVisibility(View.VISIBLE);
        ok.setText(R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The ArrayList is passed as Serializable; the list is empty if no lookup has
                // succeeded yet.
                intent.putExtra("saomaDatas", (Serializable) saomaDatas);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.bt_saoma_scan)
    private void onScanClick(View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            scan();
        }
    }

    private void scan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // The scanner is started with "toWhere" 3, and its result is read from the extra "code".
        intent.putExtra("toWhere", 3);
        startActivityForResult(intent, CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CODE_SCAN) {
            return;
        }
        // A cancelled scan, a missing intent and a missing extra all count as no code.
        String code = data == null || resultCode != RESULT_OK ? null : data.getStringExtra("code");
        if (code == null) {
            // Leaving the scanner before anything was scanned leaves this screen too.
            if (saomaDatas.isEmpty()) {
                finish();
            }
            return;
        }
        // The code is wrapped in one equality Filters entry and serialized by Gson as a JSON list
        // for the request.
        String filters = new Gson().toJson(Collections.singletonList(new Filters("code", "=", code)));
        progress = CustomerControl_ProgressBar.show(this, getString(R.string.wait), false, null);
        webUtil_getCommoditysList.onGetFilterCommoditysList(FIELDS, filters, 1, 0);
    }

    @Override
    public void onGetCommoditysSuccess(List<Commodity> mList) {
        progress.dismiss();
        // A code with no match only shows a toast; when several commodities match, only the first
        // is used.
        if (mList == null || mList.isEmpty()) {
            new ToastUtils(this).showToast(R.string.saoma_not_found);
            return;
        }
        Commodity scanned = mList.get(0);
        // Type 0 counts whole pieces, so one scan adds 1; every other type stores hundredths, so
        // one scan adds 100, which is shown as 1.
        long one = scanned.getType() == 0 ? 1 : 100;
        Commodity target = null;
        // Entries are matched by commodityid, not by the scanned code.
        for (Commodity c : saomaDatas) {
            if (c.getCommodityid().equals(scanned.getCommodityid())) {
                target = c;
            }
        }
        // On the first scan the returned object itself is stored, starting at 0 so the increment
        // below sets one unit, with discount scale 10 and the list price as cost price.
        if (target == null) {
            target = scanned;
            target.setNumber(0);
            target.setDiscountScale(10);
            target.setCostPrice(target.getPrice());
            saomaDatas.add(target);
        }
        target.setNumber(target.getNumber() + one);
        // The total is recomputed from scratch as cost price times number; a type-0 item costing
        // 500 scanned twice gets 500 × 2 = 1000.
        target.setCos_Tol_Price(target.getCostPrice() * target.getNumber());
        adapter.clear();
        for (Commodity c : saomaDatas) {
            // The stored number is divided by 1 for type 0 and by 100 otherwise, so a stored 300
            // of a weighed item reads "× 3".
            adapter.add(c.getCommodity_name() + " × " + CommonMethod.formatToString(c.getNumber() / (double) (c.getType() == 0 ? 1 : 100)));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetCommoditysFailed(String errorText) {
        // A failed lookup leaves the collected list unchanged.
        progress.dismiss();
        new ToastUtils(this).showToast(errorText);
    }
}
