/*
 * Edit screen for one existing stock-bill type, opened from the list with the item, its id,
 * bill_type and isdel as extras. The name field is prefilled from the item. Save sends
 * {"types":[{"name","stockbill_typeid","bill_type"}]}. The delete control is shown only when isdel
 * is 0; after confirmation it sends {"deleted":[id]}. Both requests go through
 * WebUtil_Stockbills_TypeUpdate and share the same callbacks. Success shows a toast, returns
 * RESULT_OK and finishes; failure maps code 25026 to a type-already-exists message.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Stockbill_Type;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_Stockbills_TypeUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_Stockbills_TypeUpdate;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出入库类型修改
 */
public class Activity_Stockbills_Type_Update extends Activity_Base
        implements Interface_Stockbills_TypeUpdate {
    // *************************************variants********************************//
    private Stockbill_Type stockbill_Type;
    /**
     * Comes from a separate extra and is the id sent by both save and delete.
     */
    private String stockbill_Typeid;
    private int bill_type; // 单据类型
    /**
     * Defaults to 0, which shows the delete control, when the extra is absent.
     */
    private int isdel;
    // ***********************************controls************************************//
    @ViewInject(R.id.edittext_stockbills_name)
    private EditText edittext_stockbills_name;
    @ViewInject(R.id.textview_comm_del)
    private TextView textview_comm_del;

    private CustomerControl_ProgressBar progress;
    // ***********************************interface************************************//
    private WebUtil_Stockbills_TypeUpdate webUtil_stockbills_typeUpdate;

    // *************************************override Method********************************//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockbills_type_update);
        ViewUtils.inject(this);
        context = this;
        // Casts the application context to GlobalInfo and registers this screen in its activity
        // list.
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        // May be null if the extra is missing; initControls checks for null before reading the
        // name.
        stockbill_Type = (Stockbill_Type) getIntent().getSerializableExtra("stockbill_Type");
        stockbill_Typeid = getIntent().getStringExtra("stockbill_Typeid");
        bill_type = getIntent().getIntExtra("bill_type", 0);
        isdel = getIntent().getIntExtra("isdel", 0);
        webUtil_stockbills_typeUpdate = new WebUtil_Stockbills_TypeUpdate(context, this);
        setActionBar();
        initControls();
    }

    /**
     * 初始化控件
     */
    private void initControls() {
        // For example, isdel 1 (one type left on the list screen) hides delete, so only a rename
        // is possible.
        if (isdel == 0) {
            textview_comm_del.setVisibility(View.VISIBLE);
        } else {
            textview_comm_del.setVisibility(View.GONE);
        }
        if (stockbill_Type != null) {
            edittext_stockbills_name.setText(stockbill_Type.getName());
        }
    }

    /**
     * 设置自定义ActionBar
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
        // The title is looked up in the custom view here, and the intent's bill_type chooses
        // between the two edit titles.
        if (bill_type == 0) {
            ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))
                    .setText(R.string.stockbills_type_update);
        } else if (bill_type == 1) {
            ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))
                    .setText(R.string.stockbills_type_updatecome);
        }
        ((Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2))
                .setText(R.string.save);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
                .setVisibility(View.VISIBLE);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveOrUpdate();
                    }
                });
    }

    // ******************************Controls Click*************************************//
    @OnClick(R.id.textview_comm_del)
    private void onCommSpeciDelClick(View view) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        // The confirmation text follows the item's own bill_type rather than the intent extra: 0
        // asks about an inbound type, anything else about an outbound one.
        if(stockbill_Type.getBill_type()== 0){
            builder.setMessage("确定删除此入库类型?");
        }else{
            builder.setMessage("确定删除此出库类型?");
        }

        // Cancel only closes the dialog; nothing is sent.
        builder.setNegativeButton(
                getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton(
                getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The confirm dialog is closed first, then the progress bar is shown
                        // before the request so the callback has something to dismiss.
                        showProgressbar();
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(stockbill_Typeid);
                        TreeMap<String, Object> map = new TreeMap<String, Object>();
                        // A single-element "deleted" array holding this type's id; the same web
                        // call as save is used, only the key differs.
                        map.put("deleted", jsonArray);
                        webUtil_stockbills_typeUpdate.updateStockbillsType(map);
                    }
                });

        builder.create().show();
    }

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok))
                .create()
                .show();
    }

    private void saveOrUpdate() {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        // Trimmed for the blank check only; the raw text is what gets sent, as on the add screen.
        if (CheckEmptyUtils.isEmpty(edittext_stockbills_name.getText().toString().trim())) {
            if (bill_type == 0) {
                showAlertDialog_SingleModel(getString(R.string.enter_noempty));
            } else {
                showAlertDialog_SingleModel(getString(R.string.out_noempty));
            }

        } else {
            String name = edittext_stockbills_name.getText().toString();

            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            try {
                object.put("name", name);
                // The id is what separates this payload from the add screen's, which has no
                // stockbill_typeid.
                object.put("stockbill_typeid", stockbill_Typeid);
                object.put("bill_type", bill_type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
            map.put("types", array);

            showProgressbar();

            webUtil_stockbills_typeUpdate.updateStockbillsType(map);
        }
    }

    // ******************************Web Success or Failed*************************************//
    private void showProgressbar() {
        // A new bar is created per request, for either save or delete.
        progress = CustomerControl_ProgressBar.show(
                context, getResources().getString(R.string.wait), false, null);

    }

    @Override
    public void onStockbills_TypeUpdateSuccess() {
        // Shared by save and delete: either one ends the screen with RESULT_OK, and the list
        // reloads.
        progress.dismiss();
        new ToastUtils(context).showToast(R.string.done);
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onStockbills_TypeiUpdateFailde(ResponseError errorInfo) {
        progress.dismiss();
        // Same mapping as the add screen: 25026 gives the exists message for the current
        // bill_type, and anything else shows errorMessage.
        if (errorInfo.errorCode == 25026) {
            if (bill_type == 0) {
                showAlertDialog_SingleModel(getString(R.string.inner_type_exits));
            } else {
                showAlertDialog_SingleModel(getString(R.string.out_type_exits));
            }

        } else {
            showAlertDialog_SingleModel(errorInfo.errorMessage);
        }
    }

}
