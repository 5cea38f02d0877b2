/*
 * Lets the user enter a shelf-life number and pick a unit, then returns both to the caller.
 * onCreate reads the starting "expire" and "expire_type" extras, and initView fills in the field
 * and the unit label. The action sheet updates the code and the label together, and the confirm
 * button checks the number before returning expire, expire_type and the label text with RESULT_OK.
 */
package com.galrolin.merchantForAndroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

public class Activity_Commodity_Expire extends Activity_Base {
    /**
     * The starting value, which is 0 when the extra is absent; only values above 0 fill in the
     * field.
     */
    long expire;
    @BindView(R.id.textview_actinbar_title)
    TextView  textview_actinbar_title;//ActionBar 标题
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_expiry_type)
    TextView tv_expiry_type;
    @BindView(R.id.ev_expire)
    EditText ev_expire;

    /**
     * This array and the label array below run in parallel, so one index picks both; index 1 gives
     * "M" and "月".
     */
    String[] expir_types = {"D", "M", "Y"};
    String[] expir_types_s = {"天", "月", "年"};

    /**
     * Replaced only by a non-null extra or by a choice in the action sheet.
     */
    String expire_type = "D";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_expire);
        ButterKnife.bind(this);
        expire = getIntent().getLongExtra("expire", 0);
        // getStringExtra returns null when the extra is absent, in which case the "D" default stays.
        String type = getIntent().getStringExtra("expire_type");
        if (type != null) {
            expire_type = type;
        }

        initView();

    }

    private void initView() {
        textview_actinbar_title.setText(R.string.period_of_validity);
        tv_right.setText(R.string.ok);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a prompt instead of returning.
                if(CheckEmptyUtils.isEmpty(ev_expire.getText().toString())){
                    showAlertDialog_SingleModel("请输入保质期");
                }else {
                    long expire =  Long.parseLong(ev_expire.getText().toString());
                    // A zero value is rejected with a dialog.
                    if(expire==0){
                        showAlertDialog_SingleModel("保质期天数不可为0");
                    }else{
                        // Reusing the launch intent returns the caller's own extras along with the
                        // new ones.
                        Intent intent = getIntent();
                        intent.putExtra("expire_type",expire_type);
                        // The label is read from the view, so it matches the last choice or the
                        // mapped starting label.
                        intent.putExtra("expire_type_s",tv_expiry_type.getText().toString());
                        intent.putExtra("expire",expire);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        if(expire>0){
            ev_expire.setText(expire+"");
        }
        // The starting label comes from map_dmy for the current code.
        tv_expiry_type.setText(DataConst.map_dmy.get(expire_type));
    }

    /**
     * 保质期类型
     *
     * @param view
     */
    @OnClick(R.id.rl_expiry_type)
    void onExpireTypeClick(View view) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
                context);
        builder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        // The entries are added in the same order as expir_types, so the clicked index maps
        // straight to a code.
        for (String es : expir_types_s) {
            builder.addActionOtherOperation(es, R.color.green_login);
        }
        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                actionSheet.dismiss();
                // An index of -1 leaves the current choice unchanged.
                if (index == -1) {
                    return;
                }
                tv_expiry_type.setText(expir_types_s[index]);
                expire_type = expir_types[index];
            }
        });
        builder.create().show();
    }

    /**
     * 返回键
     *
     * @param view
     */
    @OnClick(R.id.imagebutton_actionbar_back)
    void onBackClick(View view) {
        // Closing without setResult gives the caller the default canceled result, so it keeps its
        // old value.
        finish();
    }

    /**
     * 设置弹窗
     *
     * @param messageFailde void
     */
    private void showAlertDialog_SingleModel(String messageFailde) {
        // The dialog has only an OK button, and the screen stays open for correction.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                context);
        builder.setMessage(messageFailde)
                .setSingleMode(getResources().getString(R.string.ok)).create()
                .show();
    }

}
