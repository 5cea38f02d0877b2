/*
 * Shows a static about screen. After the layout is set and views are injected, the activity
 * registers itself with the application-wide GlobalInfo. It then puts a custom title bar with a
 * back button over a text view that scrolls on its own.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Activity_Aboutus extends Activity_Base
{
	private GlobalInfo globalInfo;
	@ViewInject(R.id.text_about)
	private TextView text_about;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_aboutus);
		// Runs after setContentView so the annotated field can be found in the inflated layout.
		ViewUtils.inject(this);
		this.globalInfo = (GlobalInfo)this.getApplicationContext();
		this.globalInfo.addActivityToAllActivitys(this);
		
		this.setActionBar();
		
		// Lets the about text scroll inside its TextView when it is longer than the view.
		this.text_about.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	private void setActionBar()
	{
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textView = (TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textView.setText(R.string.aboutus);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
			.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Activity_Aboutus.this.finish();
				}
			});
	}
}
