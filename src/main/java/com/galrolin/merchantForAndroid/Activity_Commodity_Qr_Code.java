/*
 * Loads one commodity by id through the web layer and fills the screen when the answer arrives.
 * onCreate shows a progress dialog and starts the request, and whichever callback runs dismisses
 * it. On success the callback fills the name and the code image. On failure it shows the error
 * text in a one-button dialog. The shop name comes from the shared global info, not from this
 * request.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.qrScan.utils.ZXingUtils;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityByCommodityid;

/**
 * Shows the QR code of one commodity (extra "commodityid"): the commodity's qrcode text drawn with
 * the app logo in the middle, under the shop and commodity names.
 */
public class Activity_Commodity_Qr_Code extends Activity_Base implements Interface_GetCommodityByCommodityid {

    @ViewInject(R.id.tv_commodity_qr_shop)
    private TextView tv_commodity_qr_shop;
    @ViewInject(R.id.tv_commodity_qr_name)
    private TextView tv_commodity_qr_name;
    @ViewInject(R.id.qr_commodity_code_image)
    private ImageView qr_commodity_code_image;

    private CustomerControl_ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_qr_code);
        // Fills the @ViewInject fields, which stay null until this runs, so it has to come before
        // the first setText.
        ViewUtils.inject(this);
        globalInfo.addActivityToAllActivitys(this);
        setActionBar();
        tv_commodity_qr_shop.setText(globalInfo.getShop().getShop_name());
        // The dialog cannot be cancelled and stays until a callback dismisses it. The field is set
        // before the request starts because both callbacks read it.
        progress = CustomerControl_ProgressBar.show(this, getString(R.string.wait), false, null);
        // A missing extra is passed on as a null id.
        new WebUtil_GetCommodityByCommodityid(this, this).getCommodityByCommodityid(getIntent().getStringExtra("commodityid"));
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        // With DISPLAY_SHOW_CUSTOM as the only flag, just the custom view is shown; the default
        // title and home button are hidden.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.commodity_qr_code);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onGetCommodityByCommodityidSuccess(Commodity mCommodity) {
        progress.dismiss();
        tv_commodity_qr_name.setText(mCommodity.getCommodity_name());
        // A null or empty qrcode leaves the image view as the layout defines it.
        if (!TextUtils.isEmpty(mCommodity.getQrcode())) {
            ZXingUtils zXingUtils = new ZXingUtils(this);
            // The code bitmap is built first, then combined by addLogo with the logo decoded from
            // resources.
            qr_commodity_code_image.setImageBitmap(zXingUtils.addLogo(zXingUtils.createQRCodeBitmap(mCommodity.getQrcode()),
                    BitmapFactory.decodeResource(getResources(), R.drawable.erweima_logo)));
        }
    }

    @Override
    public void onGetCommodityByCommodityidFailde(String errorText) {
        // The screen stays open behind the dialog; the back button is the way out.
        progress.dismiss();
        new CControl_AlertDialog_IOS.Builder(this).setMessage(errorText).setSingleMode(getString(R.string.ok)).create().show();
    }
}
