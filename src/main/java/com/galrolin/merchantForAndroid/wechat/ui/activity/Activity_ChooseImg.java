/*
 * Shows a local image whose path arrives in the "img_path" extra and lets the user cancel or
 * confirm it. Confirming hands the same path back to the caller with RESULT_OK; cancelling just
 * finishes, so the caller gets Android's default cancelled result.
 */
package com.galrolin.merchantForAndroid.wechat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.Activity_Base;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.wechat.util.ImageUtils;

public class Activity_ChooseImg extends Activity_Base {

	@BindView(R.id.iv_msg)
	ImageView iv_msg;
	private String path;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chooseimg);
		ButterKnife.bind(this);
		getActionBar().hide();
		path = getIntent().getStringExtra("img_path");
		initImgView();
	}
	
	private void initImgView() {
		// A missing or empty path leaves the image view blank rather than trying to load a bitmap.
		if (!CheckEmptyUtils.isEmpty(path)) {
			iv_msg.setImageBitmap(ImageUtils.getLoacalBitmap(path));
		}
	}

	@OnClick(R.id.imageview_camera_operations_cancel)
	void onCancleClick(View view) {
		finish();
	}
	@OnClick(R.id.imageview_camera_operations_useit)
	void onUseitClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("img_path",path);
		setResult(RESULT_OK, intent);
		finish();
	}
	
}
