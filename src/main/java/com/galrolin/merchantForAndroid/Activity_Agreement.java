/*
 * Shows the user agreement: a custom action bar with a title and a back button above a WebView
 * that loads the agreement page. onCreate injects the WebView through xUtils, registers the
 * activity with the application-wide GlobalInfo, sets up the bar, and then loads the content.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class Activity_Agreement extends Activity {
	private Context context;
	
	private GlobalInfo globalInfo;
	
	@ViewInject(R.id.textview_agreement_context)
	private WebView xieyi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);	
		ViewUtils.inject(this);
		// The application object is cast to GlobalInfo, so the app's application class must be
		// that type.
		globalInfo = (GlobalInfo)getApplicationContext();
		context=this;
		setActionBar();
		globalInfo.addActivityToAllActivitys(this);
		initControl();
	}
	private void initControl() {
		
		try {
			// The bundled agreement text is read whole into a buffer sized by available() and
			// decoded as GBK. Any read error is only printed, and the WebView load below runs
			// regardless.
			InputStream in =getResources().getAssets().open("xieyi.txt");
			int lenght = in.available();
			byte[] buffer = new byte[lenght]; 
			in.read(buffer);
			EncodingUtils.getString(buffer, "gbk"); 
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		xieyi.loadUrl("http://www.merchant-portal.example/protocol.html");
	}
	private void setActionBar() {
		ActionBar actionBar=getActionBar();
		actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView title=(TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		title.setText(R.string.agrement);
		// The back button simply finishes this activity.
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
}
