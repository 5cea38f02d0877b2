/*
 * Opens full screen without a title bar, loads the picture at "url" through Glide into the single
 * ImageView, and finishes on any tap on the picture.
 */
package com.galrolin.merchantForAndroid.wechat.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galrolin.merchantForAndroid.R;

/**
 * Shows the chat picture at extra "url" on a black screen; a tap closes it.
 */
public class ShowBigImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android refuses window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show_big_image);
        ImageView image = (ImageView) findViewById(R.id.ivBigImage);
        // The no-photo drawable is shown when the load fails.
        Glide.with(this).load(getIntent().getStringExtra("url")).error(R.drawable.chat_icon_nophoto).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
