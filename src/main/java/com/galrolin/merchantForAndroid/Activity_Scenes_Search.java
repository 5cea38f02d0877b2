/*
 * Status filter screen for scenes. It receives the current filter as a "status" list of tag
 * strings and checks the matching boxes. On search it returns the tags of the checked boxes under
 * "status" with RESULT_OK. The tags set in init are the exact strings exchanged with the caller.
 * Reset clears every box and the list, and back finishes without a result.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCheckTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Scenes_Search extends Activity_Base {

	@ViewInject(R.id.tv_reset)
	private FontTextView tv_reset;
	@ViewInject(R.id.tv_search)
	private FontTextView tv_search;
	@ViewInject(R.id.tv_null)
	private FontCheckTextView tv_null;
	@ViewInject(R.id.tv_merged)
	private FontCheckTextView tv_merged;
	@ViewInject(R.id.tv_no_over)
	private FontCheckTextView tv_no_over;
	@ViewInject(R.id.tv_scenes_over)
	private FontCheckTextView tv_scenes_over;
	@ViewInject(R.id.tv_order_cancled)
	private FontCheckTextView tv_order_cancled;
	@ViewInject(R.id.tv_statusAll)
	private FontCheckTextView tv_statusAll;
	@ViewInject(R.id.linearLayout_content)
	private LinearLayout linearLayout_content;

	/**
	 * The caller must pass the "status" extra, because init replaces this list with it and
	 * initStatus calls contains on it.
	 */
	private ArrayList<String> statusList = new ArrayList<String>();
	/**
	 * The five individual status boxes, in the order their tags are returned. tv_statusAll is not
	 * included.
	 */
	private List<FontCheckTextView> liViews = new ArrayList<FontCheckTextView>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scenes_seach);
		ViewUtils.inject(this);
		setActionBar();
		init();
	}

	private void init() {
		statusList = (ArrayList<String>) getIntent().getSerializableExtra("status");
		liViews.add(tv_null);
		liViews.add(tv_merged);
		liViews.add(tv_no_over);
		liViews.add(tv_scenes_over);
		liViews.add(tv_order_cancled);
		// These tags are the filter values: a box starts checked when its tag is in the incoming
		// list, and a checked box's tag goes back in the result.
		tv_null.setTag("or_null");
		tv_merged.setTag("merged");
		tv_no_over.setTag("no_over");
		tv_scenes_over.setTag("scenes_over");
		tv_order_cancled.setTag("order_cancled");
		initStatus();
	}
	

	
	private void initStatus() {
		for (FontCheckTextView view : liViews) {
			// getTag returns an Object, so contains matches it against the strings with equals.
			if (statusList.contains(view.getTag())) {
				view.setChecked(true);
			}
		}
		// Whatever state tv_statusAll reports, the listener unchecks all five status boxes.
		tv_statusAll.setOnTextViewCheckedListener(new FontCheckTextView.OnTextViewCheckedListener() {
			@Override
			public void onTextViewChecked(boolean isChecked) {
				checkedStatusAll(false);
			}
		});
	}
	private void checkedStatusAll(boolean isChecked) {
		tv_merged.setChecked(isChecked);
		tv_null.setChecked(isChecked);
		tv_no_over.setChecked(isChecked);
		tv_scenes_over.setChecked(isChecked);
		tv_order_cancled.setChecked(isChecked);
	}
	@OnClick(R.id.tv_reset)
	private void onResetClick(View view) {
		tv_statusAll.setChecked(false);
		checkedStatusAll(false);
		// Reset only clears the boxes and the list. Nothing is returned until search is pressed.
		statusList.clear();
	}
	
	@OnClick(R.id.tv_search)
	private void onSearchClick(View view)	{
		// The result is rebuilt from the current checks in liViews order, so with merged and
		// no_over checked it is ["merged", "no_over"].
		statusList.clear();
		for (FontCheckTextView view_che : liViews) {
			if (view_che.isChecked()) {
				statusList.add(view_che.getTag().toString());
			}
		}
		Intent data = new Intent();
		// Works through the Serializable overload of putExtra, since ArrayList is Serializable.
		data.putExtra("status", statusList);
		setResult(Activity.RESULT_OK, data);
		finish();
	}
	/**
	 * The back button finishes without setResult, so the caller gets RESULT_CANCELED and no new
	 * status list.
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		View view = actionBar.getCustomView();
		((TextView) view.findViewById(R.id.textview_actinbar_title))
				.setText(R.string.screen);
		view.findViewById(R.id.button_actionbar_back).setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
	}
}
