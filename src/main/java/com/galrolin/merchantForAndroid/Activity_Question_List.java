/*
 * Loads the question list from the server, shows it, and lets the user pick one question to return
 * to the calling screen. onCreate reads the title and selected ids from the launching intent,
 * shows a progress dialog and starts the request, passing this activity as both the context and
 * the result callback. The success callback replaces list_question, builds the adapter over that
 * same list and only then attaches the adapter and the tap handler. The failure callback only
 * dismisses the progress dialog and shows an alert. The progress field is set before the request
 * and dismissed by whichever callback runs.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Question_All;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Question;
import com.galrolin.merchantForAndroid.web.WebUtil_GetQuestionList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetQuestionList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists questions and hands the tapped one back to the caller through setResult. Questions whose
 * id is one of the ","-separated ids in selected_questionid cannot be picked.
 */
public class Activity_Question_List extends Activity_Base implements Interface_GetQuestionList {
	/**
	 * Filled in by ViewUtils.inject in onCreate, so it is null until that call has run.
	 */
	@ViewInject(R.id.listview_question_all)
	private ListView listView_question_all;

	private Adapter_ListView_Question_All adapter;
	private GlobalInfo globalInfo;
	private WebUtil_GetQuestionList webUtil_GetQuestionList;
	private CustomerControl_ProgressBar progress;

	/**
	 * Starts empty and is swapped for the server's list on success; list positions from taps index
	 * into it, and the adapter is given this same list.
	 */
	private List<Question> list_question;
	private String title;
	/**
	 * Also handed to the adapter; stays null when the launching intent has no such extra.
	 */
	private String selected_questionid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_list);

		ViewUtils.inject(this);

		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		selected_questionid = intent.getStringExtra("selected_questionid");

		list_question = new ArrayList<Question>();

		// This activity is both the context and the Interface_GetQuestionList receiver, so the
		// results come back through onGetQuestionListSuccess or onGetQuestionListFailde.
		webUtil_GetQuestionList = new WebUtil_GetQuestionList(this, this);

		// Runs showProgressbar before the request, so progress is already set when either callback
		// dismisses it.
		sendRequest_findQuestion_List();

		setActionBar();
	}

	/**
	 * Called only from the success callback, so after a failed load the list has no adapter and
	 * taps do nothing.
	 */
	private void initControl() {
		listView_question_all.setAdapter(adapter);
		listView_question_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap on a question whose id is one of the ","-separated ids in
				// selected_questionid does nothing, and the screen stays open. The
				// "selected_questionid" extra must be supplied, since split() is called on it.
				if (!Arrays.asList(selected_questionid.split(",")).contains(list_question.get(position).getId())) {
					Intent it = new Intent();
					Bundle bundle = new Bundle();
					// The cast needs the Question instance to be Serializable at runtime, or it
					// throws ClassCastException before any result is set.
					bundle.putSerializable("question", (Serializable) list_question.get(position));
					it.putExtras(bundle);
					// The same bundle is attached twice: its "question" entry becomes a top-level
					// extra, and the whole bundle is also nested under "RESULT", so the caller can
					// read it either way.
					it.putExtra("RESULT", bundle);
					setResult(RESULT_OK, it);
					finish();
				}
			}
		});
	}

	/*********************************** call Back start *******************************************/

	@Override
	public void onGetQuestionListSuccess(List<Question> liQuestions) {
		progress.dismiss();

		// The old empty list is dropped; from here on tap positions refer to the server's list.
		list_question = liQuestions;

		adapter = new Adapter_ListView_Question_All(this, list_question, selected_questionid);
		initControl();
	}

	@Override
	public void onGetQuestionListFailde(String errorMessage) {
		progress.dismiss();

		// The errorMessage argument is not shown; the alert always uses the fixed noIntenet
		// string.
		showAlertDialog_SingleModel(getResources().getString(R.string.noIntenet));
	}

	/*********************************** call Back end *******************************************/

	/*********************************** inner method start *******************************************/

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		// title comes straight from the intent extra and is null when the caller did not supply
		// it.
		textView.setText(title);

		View backView = actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void sendRequest_findQuestion_List() {
		showProgressbar();

		webUtil_GetQuestionList.onGetQuestionList();
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	private void showProgressbar() {
		// Kept in a field so that the asynchronous callbacks can dismiss the same dialog.
		progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
	}

	/*********************************** inner method end *******************************************/
}
