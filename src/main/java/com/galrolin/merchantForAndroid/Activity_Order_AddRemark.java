/*
 * Edits an order remark. The screen opens with an optional "memo" extra, shows it in the edit
 * field, and titles itself add or update depending on whether that memo is empty. Save hides the
 * keyboard and returns the field text under "memo" with RESULT_OK. Back hides the keyboard and
 * finishes without setting a result.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;

public class Activity_Order_AddRemark extends Activity_Base {

    @ViewInject(R.id.et_addRemark)
    private FontEditText et_addRemark;
    private String memo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_addremark);
        ViewUtils.inject(this);
        // memo is null when the extra is absent; TextUtils.isEmpty treats null as empty, so the
        // title then reads add.
        memo = this.getIntent().getStringExtra("memo");
        // Must run after memo is read, since the title chosen in setActionBar depends on it.
        setActionBar();

        et_addRemark.setText(memo);

    }
    /**
     * 初始化Actionbar
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View customview = actionBar.getCustomView();
        //actionbar布局
        TextView title = (TextView) customview.findViewById(R.id.textview_actinbar_title);
        if (TextUtils.isEmpty(memo)) {
            title.setText(R.string.add_remark);
        } else {
            title.setText(R.string.updata_remark);
        }

        Button button_add = (Button) customview.findViewById(R.id.button_actionbar_operation2);
        button_add.setText(getString(R.string.save));
        button_add.setVisibility(View.VISIBLE);
        button_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /* 隐藏键盘 */
                closeKeyBoard();
                Intent intent = new Intent();
                // The text is returned even when empty, so clearing the field and saving sends an
                // empty remark.
                intent.putExtra("memo", et_addRemark.getText().toString());
                setResult(RESULT_OK, intent);
                Activity_Order_AddRemark.this.finish();
            }
        });

        customview.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 隐藏键盘
                closeKeyBoard();
                Activity_Order_AddRemark.this.finish();
            }
        });
    }

    private void closeKeyBoard() {
        // The keyboard is closed only when it is shown, checked from the edit field's root view.
        if (CommonMethod.isKeyboardShown(et_addRemark.getRootView())) {
            CommonMethod.closeKeyBoard(this);
        }
    }
}
