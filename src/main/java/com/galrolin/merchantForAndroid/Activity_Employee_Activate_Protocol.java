/*
 * Shows an agreement page in a WebView under a custom action bar whose back button closes the
 * screen. ButterKnife binds the WebView first, then the action bar is set up, then a fixed page is
 * loaded with JavaScript on.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class Activity_Employee_Activate_Protocol extends Activity_Base {

    @BindView(R.id.myweb)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_activate_protocol);
        // Must come before initControl, which uses the webView field this call assigns.
        ButterKnife.bind(this);
        setActionBar();
        initControl();
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);//自己的xml
        View view = actionBar.getCustomView();
        TextView tv = (TextView) view.findViewById(R.id.textview_actinbar_title);
        tv.setText(getString(R.string.order_protocol_name));
        view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initControl() {

        // Turned on so that scripts in the loaded page can run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Used only when the page does not declare its own encoding.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.loadUrl("http://www.merchant.example/payment_shop.html");
    }
}
