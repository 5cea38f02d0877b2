/*
 * Lets the user type the shop's coordinates. onCreate pre-fills the two fields from the intent,
 * and the OK button in the custom action bar calls onOkClick. That method parses and range-checks
 * both values and returns them only when both are valid.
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
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;

/**
 * The shop's position (extras "longitude", "latitude", doubles). There is no map service here: the
 * coordinates are typed in, and OK returns them (RESULT_OK) under the same names.
 */
public class Activity_Shop_Map extends Activity_Base {

    @ViewInject(R.id.et_shop_longitude)
    private EditText et_shop_longitude;
    @ViewInject(R.id.et_shop_latitude)
    private EditText et_shop_latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        ViewUtils.inject(this);
        globalInfo.addActivityToAllActivitys(this);
        // Missing extras default to 0; the fields are filled only when at least one value is
        // non-zero, so a 0,0 position opens with empty fields.
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        if (longitude != 0 || latitude != 0) {
            et_shop_longitude.setText(String.valueOf(longitude));
            et_shop_latitude.setText(String.valueOf(latitude));
        }
        setActionBar();
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.shop_map_title);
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
                onOkClick();
            }
        });
    }

    private void onOkClick() {
        double longitude, latitude;
        try {
            // Both fields are trimmed and parsed; empty or non-numeric text throws
            // NumberFormatException and shows the error toast.
            longitude = Double.parseDouble(et_shop_longitude.getText().toString().trim());
            latitude = Double.parseDouble(et_shop_latitude.getText().toString().trim());
        } catch (NumberFormatException e) {
            new ToastUtils(this).showToast(R.string.shop_map_wrong);
            return;
        }
        // Longitude must lie in [-180, 180] and latitude in [-90, 90]; 181 or -91 is rejected,
        // while 180 and -90 pass.
        if (Math.abs(longitude) > 180 || Math.abs(latitude) > 90) {
            new ToastUtils(this).showToast(R.string.shop_map_wrong);
            return;
        }
        // Only a pair that passed both checks is returned; leaving with back sets no result.
        Intent intent = new Intent();
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        setResult(RESULT_OK, intent);
        finish();
    }
}
