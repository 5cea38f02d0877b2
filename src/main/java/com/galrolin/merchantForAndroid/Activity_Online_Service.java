/*
 * Injects the WebView through xUtils, builds a custom action bar that supplies the title view and
 * a back button, then sets the WebView's clients before loading the intent's URL; onBackPressed
 * and onDestroy work on the same WebView.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Shows the web page at extra "url" (e.g. the details of a new version) with the page's title;
 * links open in the same view and back goes back through the visited pages first.
 */
public class Activity_Online_Service extends Activity_Base {

	@ViewInject(R.id.webview)
	private WebView webView;
	/**
	 * Set in setActionBar, which onCreate calls before the WebView can report a title.
	 */
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_service);
		ViewUtils.inject(this);
		setActionBar();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loadUrl keeps navigation inside this WebView rather than
				// handing it elsewhere.
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				title.setText(pageTitle);
			}
		});
		String url = getIntent().getStringExtra("url");
		// Without a "url" extra the view stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown.
		webView.destroy();
		super.onDestroy();
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
