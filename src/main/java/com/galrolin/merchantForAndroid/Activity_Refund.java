/*
 * Looks up an order before a refund. The user types an order id and taps the action-bar confirm
 * button. getRecordStatus then queries record statements filtered by sourceid, asking only for
 * source_type and status. Only the first returned record is checked. It must be consume, buy_card
 * or recharge with a status other than -3 or 4, and then Activity_Record_Refund_ChooseComm opens
 * for a result under request code 1000. A RESULT_OK reply carrying data clears the field. A
 * separate quick-refund button opens the commodity chooser with the is_quick_refund flag.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRecord_StatementsList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRecord_StatementsList;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Refund extends Activity_Base {


    private Context context;
    private GlobalInfo globalInfo;

    /**
     * Filled in by ViewUtils.inject in onCreate; it is null before that call.
     */
    @ViewInject(R.id.ev_orderid)
    private EditText ev_orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // Injection has to follow setContentView so that the annotated views and the @OnClick
        // handler can be found by id.
        ViewUtils.inject(this);
        this.context = this;
        this.globalInfo = (GlobalInfo) context.getApplicationContext();
        this.globalInfo.addActivityToCashActivitys(this);
        // setActionBar
        this.setActionBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field is cleared only when data is non-null, the result is RESULT_OK and the code is
        // 1000, the one used in getRecordStatus.
        if (null != data && resultCode == RESULT_OK && requestCode == 1000) {
            ev_orderid.setText("");
        }
    }

    /**
     * set actionbar
     */
    private void setActionBar() {
        ActionBar actionBar = this.getActionBar();
        // With only DISPLAY_SHOW_CUSTOM set, the default title and home are hidden, so the custom
        // layout supplies the title and back button.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        title.setText(R.string.chargeback);
        // back
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // The second operation button of the shared action-bar layout is shown here and acts as
        // the confirm button.
        Button button = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
        button.setVisibility(View.VISIBLE);
        button.setText(R.string.ok);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty field shows a dialog and sends no request.
                if (CheckEmptyUtils.isEmpty(ev_orderid.getText().toString())) {
                    showAlertDialog_SingleModel("请选择退款方式");
                } else {
                    getRecordStatus();
                }
            }
        });
    }

    private void getRecordStatus() {
        // Captured as final so the callback can pass the same id that the filter below reads from
        // the field at request time.
        final String orderid = ev_orderid.getText().toString();
        WebUtil_GetRecord_StatementsList webUtil_getRecord_statementsList = new WebUtil_GetRecord_StatementsList(context, new Interface_GetRecord_StatementsList() {
            @Override
            public void on_GetRecord_StatementsListSuccess(List<Record_Statements> record_statementsList) {
                // An empty list shows the not-found message; otherwise only the first record is
                // checked.
                if (record_statementsList.size() > 0) {
                    Record_Statements record_statements = record_statementsList.get(0);
                    String source_type = record_statements.getSource_type();
                    if (!source_type.equals("consume") && !source_type.equals("buy_card") && !source_type.equals("recharge")) {
                        showAlertDialog_SingleModel("订单不存在");
                    } else {
                        int status = record_statements.getStatus();
                        // Status -3 or 4 is rejected; any other status opens the refund chooser.
                        if (-3 == status || 4 == status) {
                            showAlertDialog_SingleModel("订单状态错误");
                        } else {
                            // 跳转到选择退款的界面
                            Intent intent = new Intent();
                            // The id is the one read from the field when the request was sent.
                            intent.putExtra("orderid", orderid);
                            intent.putExtra("source_type", source_type);
                            intent.setClass(context, Activity_Record_Refund_ChooseComm.class);
                            startActivityForResult(intent, 1000);
                        }
                    }
                } else {

                    showAlertDialog_SingleModel("订单不存在");
                }
            }

            @Override
            public void on_GetRecord_StatementsListFailde(ResponseError errorInfo) {
                showAlertDialog_SingleModel(errorInfo.errorMessage);
            }
        });
        TreeMap<String, Object> map = new TreeMap<>();
        // "fields" limits each returned record to source_type and status.
        map.put("fields", "source_type,status");
        JSONArray jsonarr = new JSONArray();
        Filters filters_sour = new Filters("sourceid", "=", ev_orderid.getText().toString());
        jsonarr.put(filters_sour);
        try {
            // Gson serializes the JSONArray object by its fields, and the "values" member of that
            // output becomes the filters string; a JSONException is printed, and the request then
            // goes out without filters.
            map.put("filters", new JSONObject(new Gson().toJson(jsonarr)).getString("values"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webUtil_getRecord_statementsList.onGetRecord_StatementsDetaile(map);
    }

    @OnClick(R.id.button_quickRefund)
    private void onQuickRefundClick(View view){
        // Returns early on a rapid second tap, so the chooser does not open twice.
        if (CommonMethod.isFastDoubleClick()) return;
        Intent intent = new Intent(this, Activity_Commoditys_Reser_Choose_List.class);
        // The flag tells Activity_Commoditys_Reser_Choose_List to run in quick-refund mode.
        intent.putExtra("is_quick_refund", true);
        startActivity(intent);
    }

    /**
     * Single mode of the dialog
     */
    private void showAlertDialog_SingleModel(String content) {
        // One-button dialog labelled with R.string.ok, used for every validation and lookup
        // message on this screen.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(content).setSingleMode(this.getResources().getString(R.string.ok)).create().show();
    }
}
