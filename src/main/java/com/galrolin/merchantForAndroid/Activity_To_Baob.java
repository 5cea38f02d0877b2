/*
 * Statistics menu screen. It registers with GlobalInfo and sets a custom action bar, titled with
 * the statistical-form string, whose back button finishes it. Each of its three buttons starts a
 * separate list or file screen through the @OnClick methods that xUtils binds during inject.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class Activity_To_Baob extends Activity_Base
{
	
	private Context context;
	
	private GlobalInfo globalInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_baob);
		
		ViewUtils.inject(this);
		
		// Kept as the activity itself so the click handlers can build explicit intents from it.
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		
		setActionBar();
	}
	
	/**
	 * Bound by ViewUtils.inject during onCreate. The cash button opens the cash list, the
	 * notice-info button below opens the Bb cash list, and the file button opens the file screen.
	 */
	@OnClick(R.id.btn_cash)
	private void onBaoBiaoClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(context, Activity_Found_Cash_List.class);
		
		startActivity(intent);
	}
	
	@OnClick(R.id.btn_notice_info)
	private void onBaobiaoClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(context, Activity_Found_Bb_Cash_List.class);
		
		startActivity(intent);
	}
	
	@OnClick(R.id.btn_file)
	private void onFileClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(context, Activity_Found_File.class);
		
		startActivity(intent);
	}
	
	/** 设置标题栏*/
	private void setActionBar() 
	{
		ActionBar actionBar = getActionBar();
		
		actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        
        TextView textView_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textView_title.setText(R.string.statistical_form);
        
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				finish();
			}
		});
	}
}
