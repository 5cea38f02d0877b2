/*
 * Screen for entering a custom unit or specification name. onCreate binds the views, and initView
 * reads the "tv_left" and "unitorspe" extras from the launching intent and shows tv_left as a
 * label. On save, a non-empty name is returned with RESULT_OK under "name"; an empty name instead
 * shows a one-button alert whose prompt is chosen by unitorspe.
 */
package com.galrolin.merchantForAndroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

public class Activity_Commodity_DefinedUnit extends Activity_Base {
    String tv_left;
    @BindView(R.id.textview_actinbar_title)
    TextView textview_actinbar_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_name_left)
    TextView tv_name_left;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private String unitorspe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_definedunit);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.button_actionbar_back)
    void onBackClick(View view) {
        finish();
    }

    private void initView() {
        textview_actinbar_title.setText(R.string.defined);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.save);
        // The label is set only when tv_left is non-empty; otherwise the layout's own text stays.
        tv_left = getIntent().getStringExtra("tv_left");
        // onSaveClick selects a prompt only for "unit" or "spec"; with any other value, an empty
        // save gives no feedback and the screen stays open.
        unitorspe = getIntent().getStringExtra("unitorspe");
        if (!CheckEmptyUtils.isEmpty(tv_left)){
            tv_name_left.setText(tv_left);
        }
    }
    @OnClick(R.id.tv_right)
    void onSaveClick(View view){
        // While the name is empty the screen stays open; only a non-empty name sets a result and
        // finishes.
        if (CheckEmptyUtils.isEmpty(tv_name.getText().toString())){
            if (unitorspe.equals("unit")){
                showAlertDialog_SingleModel("请输入单位");
            }else if(unitorspe.equals("spec")){
                showAlertDialog_SingleModel("请输入规格");
            }
        }else {
            // Reusing the launching intent returns its original extras along with "name".
            Intent intent = getIntent();
            intent.putExtra("name",tv_name.getText().toString());
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    private void showAlertDialog_SingleModel(String message) {
        // Single-mode dialog: one OK button, and the message is the whole content.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }
}
