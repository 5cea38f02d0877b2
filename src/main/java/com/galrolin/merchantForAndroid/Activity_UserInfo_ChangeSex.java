/*
 * Screen for choosing the user's sex, "male" or "female", and saving it to the server.
 * initControls marks the current value from the in-memory user, and the two row handlers switch
 * str_sex and the check marks and set choosed. The save button sends a single "sex" entry through
 * WebUtil_UserInfo_Update. The success callback writes the returned sex to the database row
 * matched by mobile number and to the in-memory user, then closes the screen. While a request is
 * pending, the clickable flag blocks the back, save and row taps.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.web.WebUtil_UserInfo_Update;
import com.galrolin.merchantForAndroid.web.inter.Interface_UserInfo_Change;

import java.util.TreeMap;

public class Activity_UserInfo_ChangeSex extends Activity_Base implements
		Interface_UserInfo_Change {
	/**
	 * Refers to this activity; it is kept only to hand to the update helper.
	 */
	private Context context;
	private DbUtils dbUtils;
	@ViewInject(R.id.relativelayout_changesex_all)
	private RelativeLayout layout_all;
	private ActionBar actionBar;
	private boolean clickable = true;
	private CustomerControl_ProgressBar progress;
	private WebUtil_UserInfo_Update webUtil_UserInfo_Update;
	private GlobalInfo globalInfo;
	@ViewInject(R.id.imageview_changesex_choosed_male)
	private ImageView imageView_maleChoosed;
	@ViewInject(R.id.imageview_changesex_choosed_female)
	private ImageView imageView_femaleChoosed;
	// 是否已经选择性别
	private boolean choosed = false;

	/**
	 * The value sent on save: "male" or "female", or null when the stored sex is empty and no row
	 * has been tapped.
	 */
	private String str_sex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_changesex);
		ViewUtils.inject(this);
		try {
			context = this;
			// 自定义的Application全局类
			globalInfo = (GlobalInfo) getApplicationContext();
			globalInfo.addActivityToAllActivitys(this);
			dbUtils = DbUtils.create(this, "GalroLinMerchant.db");
			webUtil_UserInfo_Update = new WebUtil_UserInfo_Update(context, this);
			setActionBar();
			initControls();
		} catch (Exception exp) {
			// Unlike the change-password screen, a setup failure here also closes the screen.
			exp.printStackTrace();
			finish();
		}
	}

	private void setActionBar() {

		actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);

		((TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title)).setText(R.string.sex);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setVisibility(View.VISIBLE);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Back is ignored while a save is pending, so the screen cannot close
						// before a callback runs.
						if (clickable && !CommonMethod.isFastDoubleClick())
							finish();
					}
				});
		findViewById(R.id.button_actionbar_operation2).setVisibility(
				View.VISIBLE);
		((TextView) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2)).setText(R.string.save);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!clickable)
							return;
						// choosed is set only by a row tap. Even when initControls has already
						// marked the stored sex, pressing save without tapping a row shows the
						// please-choose prompt instead of sending.
						if (choosed) {
							clickable = false;
							showProgressbar();

							// Only the sex field is sent, as a one-entry map keyed "sex".
							TreeMap<String, Object> map = new TreeMap<String, Object>();
							map.put("sex", str_sex);
							webUtil_UserInfo_Update.onUserInfo_Update(map);
						}
						else{
							showAlertDialog_SingleModel(getResources().getString(R.string.pleasechoosesex));
						}
					}
				});
	}

	private void initControls() {
		String sex = globalInfo.getCurrentUserInfo().getSex();

		// Any non-empty value other than exactly "male" is shown as female. A null or empty value
		// leaves str_sex null and shows no mark from this code.
		if (sex != null && sex.length() > 0) {
			if (sex.equals("male")) {
				str_sex = "male";
				imageView_maleChoosed.setVisibility(View.VISIBLE);
			} else {
				str_sex = "female";
				imageView_femaleChoosed.setVisibility(View.VISIBLE);
			}
		} 
	}

	private void showProgressbar() {
		if (progress == null)
			progress = CustomerControl_ProgressBar.show(this,
					getResources().getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel(String message) {

		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok))
				.create().show();
	}

	/**
	 * 当点击了男性按钮
	 */
	@OnClick(value = { R.id.relativelayout_changesex_layout_male })
	private void onLayoutMaleClicked(View view) {
		// Row taps are ignored while a save is pending, so str_sex cannot change under a request
		// already sent.
		if (clickable && !CommonMethod.isFastDoubleClick()) {
			choosed = true;
			str_sex = "male";
			imageView_maleChoosed.setVisibility(View.VISIBLE);
			imageView_femaleChoosed.setVisibility(View.GONE);
		}
	}

	/**
	 * 当点击了女性按钮
	 */
	@OnClick(value = { R.id.relativelayout_changesex_layout_female })
	private void onLayoutFemaleClicked(View view) {
		if (clickable && !CommonMethod.isFastDoubleClick()) {
			choosed = true;
			str_sex = "female";
			imageView_maleChoosed.setVisibility(View.GONE);
			imageView_femaleChoosed.setVisibility(View.VISIBLE);
		}
	}

	private void updateUserInfo(String sex) {
		try {
			// Finds the stored row by the current user's mobile number and writes only its sex
			// column. Any exception here is printed, and the caller still updates the in-memory
			// user and closes.
			UserInfo userInfo = dbUtils.findFirst(Selector
					.from(UserInfo.class).where(
							"mobile", "=",
							globalInfo.getCurrentUserInfo().getMobile()));
			userInfo.setSex(sex);
			dbUtils.update(userInfo, "sex");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUserInfo_ChangeSuccess(UserInfo userInfo) {
		clickable = true;
		// The dialog is dismissed but not cleared, because the screen finishes right after and
		// never reuses it.
		progress.dismiss();
		updateUserInfo(userInfo.getSex());
		globalInfo.getCurrentUserInfo().setSex(userInfo.getSex());
		finish();
	}

	@Override
	public void onUserInfo_ChangeFailde(String errorMessage) {
		clickable = true;
		progress.dismiss();
		// Cleared so that a retry builds a new dialog through showProgressbar.
		progress = null;
		showAlertDialog_SingleModel(errorMessage);
	}
}
