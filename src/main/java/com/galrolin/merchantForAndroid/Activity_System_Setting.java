/*
 * Shows the settings screen. After inflating the layout it lets xUtils fill the annotated version
 * field and bind the click methods, then registers itself with the application-wide GlobalInfo. It
 * builds a custom action bar whose back button finishes the screen and writes the installed
 * package's version name into the version text. Two rows open the about and feedback screens.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.entity.NotificationInfo;

@SuppressLint("NewApi")
public class Activity_System_Setting extends Activity_Base 
{
	private GlobalInfo globalInfo;
	
	private NotificationInfo notificationInfo;
	
	@ViewInject(R.id.version)
	private TextView version;
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_setting);
		
		// Must follow setContentView so that the annotated view and the @OnClick handlers can be
		// found in the inflated layout; initControls relies on version having been filled here.
		ViewUtils.inject(this);
		
		// The cast holds only when the application object is a GlobalInfo.
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		
		setActionBar();
		initControls();
	};
	
	
	/** 设置标题栏*/
	private void setActionBar() 
	{
		ActionBar actionBar = getActionBar();
		
		actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        
        TextView textView_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textView_title.setText(R.string.systemsetting);
        
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				finish();
			}
		});
	}

	
	public void initControls()
	{
		version.setText(getAppVersionName(this));
	}
	
	
	/**
	 * [获取应用程序版本名称信息]
	 * 
	 * @param context
	 * @return 当前应用的版本名称
	 */
	public static String getAppVersionName(Context context) {
		// Starts empty so that a lookup that throws before the assignment still returns an empty
		// string.
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			// Flag 0 asks for no extra package details, since only versionName is read.
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			// A null or empty name becomes an empty string, so callers always receive a non-null
			// value.
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	
	//关于
	@OnClick(R.id.layout_gotoAboutus)
	private void onWeClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(Activity_System_Setting.this, Activity_Aboutus.class);
		startActivity(intent);
	}
	
	
	//意见反馈
	@OnClick(R.id.layout_gotoSuggestions)
	private void onSuggestionsClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(Activity_System_Setting.this, Activity_Suggestions.class);
		startActivity(intent);
	}
	
}
