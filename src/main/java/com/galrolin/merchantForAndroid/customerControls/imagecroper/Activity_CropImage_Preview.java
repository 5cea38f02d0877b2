/*
 * Preview screen for a cropped image: it shows the file named by the "path" extra and returns to
 * Activity_CropImage either cancelled, via back, or with result code 2, via "use it". That code
 * makes the crop screen move the crop into its cached file and close.
 */
package com.galrolin.merchantForAndroid.customerControls.imagecroper;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.Activity_Base;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

import java.io.File;

public class Activity_CropImage_Preview extends Activity_Base {
    private ActionBar actionBar;
    private String path;

    @ViewInject(R.id.linearlayout_cropimage_preview_all)
    private LinearLayout layout_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customercontrol_cropimage_preview);
        ViewUtils.inject(this);

        try {
            setActionBar();
            path = getIntent().getStringExtra("path");
            // A missing extra makes new File throw NullPointerException, which is caught and
            // printed, leaving the image empty.
            Uri uri_img = Uri.fromFile(new File(path));
            imageView_cardImg.setImageURI(uri_img);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setActionBar() {
        actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        title.setText(R.string.preview);

        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setVisibility(View.GONE);
    }

    @ViewInject(R.id.imageview_cropimage_preview_image)
    private ImageView imageView_cardImg;

    @OnClick(R.id.imageview_cropimage_preview_back)
    private void onImageView_BackClicked(View v) {
        // No result is set, so the caller receives RESULT_CANCELED.
        if (!CommonMethod.isFastDoubleClick())
            finish();
    }
    @OnClick(R.id.imageview_cropimage_preview_useit)
    private void onImageView_UseitClicked(View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            // Code 2 is the acceptance signal; the crop screen only checks that it is not
            // RESULT_CANCELED, and the empty intent carries no data.
            setResult(2, intent);
            finish();
        }
    }

}
