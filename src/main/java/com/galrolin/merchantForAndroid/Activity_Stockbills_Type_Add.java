/*
 * Form for creating one stock-bill type under the bill_type passed in the intent. The action bar's
 * second button is turned into Save, which calls saveOrUpdate. saveOrUpdate rejects a blank name;
 * otherwise it sends {"types":[{"name","bill_type"}]} through WebUtil_Stockbills_TypeUpdate with a
 * progress bar shown. On success the screen shows a toast, returns RESULT_OK with an empty Intent
 * so the list screen reloads, and finishes. On failure, error code 25026 is shown as a
 * type-already-exists message chosen by bill_type; any other error shows the server message.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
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
 * 出入库类型添加
 */
public class Activity_Stockbills_Type_Add extends Activity_Base
        implements Interface_Stockbills_TypeUpdate {
    // *************************************variants********************************//
    private int bill_type; // 单据类型
    // ***********************************controls************************************//
    @ViewInject(R.id.edittext_stockbills_name)
    private EditText edittext_stockbills_name;

    /**
     * Created only when a save request is actually sent, so the callbacks always have a bar to
     * dismiss.
     */
    private CustomerControl_ProgressBar progress;
    // ***********************************interface************************************//
    private WebUtil_Stockbills_TypeUpdate webUtil_stockbills_typeUpdate;

    // *************************************override Method********************************//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockbills_type_add);
        ViewUtils.inject(this);
        context = this;
        // Defaults to 0 when the list screen passes no extra.
        bill_type = getIntent().getIntExtra("bill_type", 0);
        webUtil_stockbills_typeUpdate = new WebUtil_Stockbills_TypeUpdate(context, this);
        setActionBar();
        // initControls has no body, so the name field starts as the layout defines it.
        initControls();
    }

    /**
     * 初始化控件
     */
    private void initControls() {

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

        TextView title = (TextView) findViewById(R.id.textview_actinbar_title);
        if (bill_type == 0) {
            // 0 and 1 choose the add-screen titles; any other value keeps the layout's title.
            title.setText(R.string.stockbills_type_add);
        } else if (bill_type == 1) {
            title.setText(R.string.stockbills_type_addcome);
        }
        ((Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2))
                .setText(R.string.save);
        // The shared layout's second action button is reused here: relabelled Save, made visible
        // and wired to saveOrUpdate.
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

    private void showAlertDialog_SingleModel(String message) {
        // Builds a one-button dialog; it is used both for validation and for server errors.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok))
                .create()
                .show();
    }


    /**
     * Checks the name, builds a single-element "types" array and sends it; if validation fails, no
     * request is made and no progress bar appears.
     */
    private void saveOrUpdate() {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        // The check uses the trimmed text, so "   " counts as empty. The empty-name message
        // depends on bill_type: 0 uses enter_noempty, anything else uses out_noempty.
        if (CheckEmptyUtils.isEmpty(edittext_stockbills_name.getText().toString().trim())) {
            if(bill_type == 0){
                showAlertDialog_SingleModel(getString(R.string.enter_noempty));
            }else{
                showAlertDialog_SingleModel(getString(R.string.out_noempty));
            }
        } else {
            // The untrimmed text is what gets sent, so "  Gift " passes the check and is sent with
            // its spaces.
            String name = edittext_stockbills_name.getText().toString();
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            try {
                // Any JSONException is only logged; the object, possibly incomplete, is still
                // added to the array.
                object.put("name", name);
                object.put("bill_type", bill_type);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
            // The edit screen sends the same "types" key, but each of its objects also carries
            // stockbill_typeid; this screen sends none.
            map.put("types", array);

            showProgressbar();
            webUtil_stockbills_typeUpdate.updateStockbillsType(map);
        }
    }

    // ******************************Web Success or Failed*************************************//
    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(
                context, getResources().getString(R.string.wait), false, null);

    }

    @Override
    public void onStockbills_TypeUpdateSuccess() {
        progress.dismiss();
        new ToastUtils(context).showToast(R.string.done);
        Intent intent = new Intent();
        // An empty Intent is still non-null, which is what the list screen's onActivityResult
        // checks before reloading.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onStockbills_TypeiUpdateFailde(ResponseError errorInfo) {
        progress.dismiss();
        // 25026 is reported as the type already existing, with the message chosen by bill_type;
        // any other code shows the server's errorMessage.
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
