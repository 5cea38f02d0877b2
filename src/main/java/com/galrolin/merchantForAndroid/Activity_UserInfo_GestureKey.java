/*
 * Settings screen for the gesture password, driven by the LoginRecord taken from GlobalInfo. Two
 * switches show whether the gesture key is enabled and whether its drawn path is shown.
 * initControls runs in onCreate and again on every onResume; it syncs the switches and the change
 * row with the record and reattaches the listeners. Turning the enable switch on with no key
 * stored opens the setup screen and finishes this one. Turning it off while a key exists and is
 * enabled opens the close screen. The path switch writes its flag to the record and rewrites the
 * record's database row.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.entity.LoginRecord;

public class Activity_UserInfo_GestureKey extends Activity_Base {
	private RelativeLayout layout_all;
	private RelativeLayout layout_setkey;
	private RelativeLayout layout_showPath;
	private LinearLayout layout_changeKey;
	private ActionBar actionBar;
	private GlobalInfo globalInfo;
	// 手势密码开启状态
	private LoginRecord record_aboutGestureKey;
	// 启用手势密码按钮
	@ViewInject(R.id.switchbutton_gesturekey_enable)
	private CustomerControl_SwitchButton button_gestureKeysEnable;
	// 显示滑动轨迹按钮
	@ViewInject(R.id.switchbutton_gesturekey_path)
	private CustomerControl_SwitchButton button_gestureKeysShowPath;
	private DbUtils dbUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_gesturekey);
		ViewUtils.inject(this);

		layout_all = (RelativeLayout) findViewById(R.id.relativelayout_gesturekey_all);
		layout_setkey = (RelativeLayout) findViewById(R.id.relativelayout_gesturekey_enable);
		layout_changeKey = (LinearLayout) findViewById(R.id.linearlayout_gesturekey_change_details);
		layout_showPath = (RelativeLayout) findViewById(R.id.relativelayout_gesturekey_path);
		try {
			globalInfo = (GlobalInfo) getApplicationContext();
			// Fetched only here; onResume reads this same reference again rather than asking
			// GlobalInfo anew.
			record_aboutGestureKey = globalInfo.getCurrentUser_tokenAndGestureKey();
			dbUtils = DbUtils.create(this, "GalroLinMerchant.db");
			setActionBar();
			initControls();
			globalInfo.addActivityToAllActivitys(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
    protected void onResume() {
        super.onResume();
        // Reapplies the record's state each time the screen returns, for example from the close or
        // change screens started here.
        initControls();
    }

	private void setActionBar() {

		actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);

		((TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title)).setText(R.string.gesturekey);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setVisibility(View.VISIBLE);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!CommonMethod.isFastDoubleClick())
							finish();
					}
				});
	}

	// 初始化开关的显示
	private void initControls() {
		// A null or empty key means none has ever been set. Both switches show off, the path
		// switch is disabled, and the path and change rows are hidden.
		if (record_aboutGestureKey.getGestureKey() == null || record_aboutGestureKey.getGestureKey().length() <= 0) {//没有手势密码
			button_gestureKeysEnable.setChecked(false);
			layout_showPath.setVisibility(View.GONE);
			button_gestureKeysShowPath.setChecked(false);
			button_gestureKeysShowPath.setEnabled(false);
			layout_changeKey.setVisibility(View.GONE);
		} else {
			// The path switch mirrors the stored flag even when it is then disabled because the
			// key is off.
			if (record_aboutGestureKey.isGestureKey_showPath())//使能显示路径
				button_gestureKeysShowPath.setChecked(true);
			else
				button_gestureKeysShowPath.setChecked(false);
	
			// The path switch can be used and the change row is shown only while the key is
			// enabled.
			if (record_aboutGestureKey.isGestureKey_enable()) {//手势密码开启
				button_gestureKeysEnable.setChecked(true);
				button_gestureKeysShowPath.setEnabled(true);
				layout_changeKey.setVisibility(View.VISIBLE);
			} else {//手势密码未开启
				button_gestureKeysShowPath.setEnabled(false);
				button_gestureKeysEnable.setChecked(false);
				layout_changeKey.setVisibility(View.GONE);
			}
		}
		// The listeners are attached after the switches are set, so the first call's setChecked
		// calls fire none. On later calls, the listener from the previous call is still attached
		// while those setChecked calls run.
		button_gestureKeysEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			// With no key, only switching on acts: it opens setup and finishes this screen. With a
			// key that is enabled, only switching off acts: it opens the close screen. A key that
			// exists but is disabled matches neither branch.
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// 如果从来没有设置过手势密码，现在需要打开手势密码设置界面
				if ((record_aboutGestureKey.getGestureKey() == null) || (record_aboutGestureKey.getGestureKey() != null && record_aboutGestureKey.getGestureKey().length() == 0)) {
					if (isChecked) {
						Intent intent = new Intent();
						intent.setClass(Activity_UserInfo_GestureKey.this,
								Activity_GestureKey_Setup.class);
						startActivity(intent);
						finish();
					}
				}
				// 已经设置过手势密码
				else if (record_aboutGestureKey.getGestureKey() != null && record_aboutGestureKey.getGestureKey().length() > 0
						&& record_aboutGestureKey.isGestureKey_enable()) {
					// 如果选择了不使能手势密码
					if (!isChecked) {
						try {
							Intent intent = new Intent();
							intent.setClass(Activity_UserInfo_GestureKey.this, Activity_GestureKey_Close.class);
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Runs in every case, so a change that opened no screen is set back to the
				// record's state. For example, switching on while a key exists but is disabled
				// returns the switch to off. Switching off an enabled key also shows it on again
				// until the record changes.
				initControls();
			}
		});

		button_gestureKeysShowPath.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The flag is stored only when a key exists and is enabled; otherwise the switch
				// change is not saved.
				if (record_aboutGestureKey.getGestureKey() != null && record_aboutGestureKey.getGestureKey().length() > 0 && record_aboutGestureKey.isGestureKey_enable()) {
					if (isChecked) {
						globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey_showPath(true);
					} 
					else {
						globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey_showPath(false);
					}
					try{
						// The record is deleted and saved again rather than updated, which writes
						// the whole row including the new path flag.
						dbUtils.delete(globalInfo.getCurrentUser_tokenAndGestureKey());
						dbUtils.save(globalInfo.getCurrentUser_tokenAndGestureKey());
					}
					catch(Exception exp){
						exp.printStackTrace();
					}
				}
			}
		});
	}
	
	//改变手势密码
	@OnClick(value={R.id.linearlayout_gesturekey_change_details})
	private void onLayout_changeClicked(View view){
		// This row is visible only while the key is enabled, so the change screen can be opened
		// only then.
		if(!CommonMethod.isFastDoubleClick()){
			Intent intent = new Intent();
			intent.setClass(this, Activity_GestureKey_Change.class);
			startActivity(intent);
		}
	}
}
