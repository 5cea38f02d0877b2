/*
 * Shows the account's secret questions and checks the typed answers, then opens a follow-up screen
 * chosen by the "type" extra. onCreate locks the Next button and asks
 * WebUtil_FindSecretQuestionsList for the questions of the "userid" and "type" extras.
 * onFindSecretQuestionsListSuccess stores the list and fills up to three question rows. Next runs
 * commitToSubmit, which checks the shown answers, packs them and sends them through
 * WebUtil_CheckSecurity. Both requests share the clickable flag and the progress dialog: starting
 * a request clears the flag and shows the dialog, and each success or failure callback sets the
 * flag back and dismisses the dialog.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.entity.Question;
import com.galrolin.merchantForAndroid.functionInteface.OnKeybroadShowListener;
import com.galrolin.merchantForAndroid.web.WebUtil_CheckSecurity;
import com.galrolin.merchantForAndroid.web.WebUtil_FindSecretQuestionsList;
import com.galrolin.merchantForAndroid.web.inter.Interface_CheckSecurity;
import com.galrolin.merchantForAndroid.web.inter.Interface_FindSecretQuestionsList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Secret_Question_Check extends Activity_Base implements
		Interface_CheckSecurity, Interface_FindSecretQuestionsList
{
	@ViewInject(R.id.customerControl_ElasticScrollView)
	private ScrollView customerControl_ElasticScrollView;
	@ViewInject(R.id.linearlayout_question_check_question1)
	private LinearLayout linearlayout_1;
	@ViewInject(R.id.linearlayout_question_check_question2)
	private LinearLayout linearlayout_2;
	@ViewInject(R.id.linearlayout_question_check_question3)
	private LinearLayout linearlayout_3;
	@ViewInject(R.id.textview_question_check_question1)
	private TextView textview_question1;
	@ViewInject(R.id.textview_question_check_question2)
	private TextView textview_question2;
	@ViewInject(R.id.textview_question_check_question3)
	private TextView textview_question3;
	@ViewInject(R.id.edittext_question_check_question1)
	private FontEditText edittext_question1;
	@ViewInject(R.id.edittext_question_check_question2)
	private FontEditText edittext_question2;
	@ViewInject(R.id.edittext_question_check_question3)
	private FontEditText edittext_question3;
	@ViewInject(R.id.textview_question_check_ss)
	private TextView textview_question_check_ss;
	@ViewInject(R.id.textview_question_check_ss)
	private TextView textView_ss;
	@ViewInject(R.id.emptyView)
	private View emptyView;

	private WebUtil_CheckSecurity webUtil_CheckSecurity;
	private CustomerControl_ProgressBar progress;
	private WebUtil_FindSecretQuestionsList webUtil_FindSecretQuestionsList;
	private Question question1 = new Question();
	private Question question2 = new Question();
	private Question question3 = new Question();
	/**
	 * Questions returned by the server, kept in server order; row 1 shows item 0, row 2 item 1 and
	 * row 3 item 2.
	 */
	private List<Question> check_question;
	private Context context;
	private GlobalInfo globalInfo;
	/**
	 * Answered questions in row order, rebuilt on each submit and then converted through Gson into
	 * the string sent for checking.
	 */
	private JSONArray listCheck;
	/**
	 * Gate for commitToSubmit: while it is false, taps on Next do nothing, so a request in flight
	 * cannot be sent twice.
	 */
	private boolean clickable = true;
	private GlobalLyoutListener globalLyoutListener;
	private String type;

	private String userid;
	/**
	 * Size of the question list, set in onFindSecretQuestionsListSuccess; it bounds both the rows
	 * filled in initControl and the answers checked and sent in commitToSubmit.
	 */
	private int count;
	private String telnum;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secret_question_check);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		userid = intent.getStringExtra("userid");
		telnum = intent.getStringExtra("telnum");
		check_question = new ArrayList<Question>();
		listCheck = new JSONArray();
		webUtil_CheckSecurity = new WebUtil_CheckSecurity(context, this);
		webUtil_FindSecretQuestionsList = new WebUtil_FindSecretQuestionsList(
				context, this);
		setActionBar();
		setEditTextEvent();
		initGlobalListener();
		// Lock before the request so Next stays inert until one of the question-list callbacks
		// unlocks it.
		clickable = false;
		showProgressbar();
		webUtil_FindSecretQuestionsList.onFindSecretQuestionsList(userid, type);
	}

	private void setEditTextEvent()
	{
		KeybroadShowListener showListener = new KeybroadShowListener();
		edittext_question1.setOnKeybroadShow(showListener);
		edittext_question2.setOnKeybroadShow(showListener);
		edittext_question3.setOnKeybroadShow(showListener);
	}

	/**
	 * Runs when a field reports the keyboard; if the field is covered, the scroll view moves down
	 * by half of 55dp minus half the text size, using integer division. For example, if dp2px
	 * gives 110 for 55dp and textSize is 30, scrollY grows by 55 - 15 = 40.
	 */
	class KeybroadShowListener implements OnKeybroadShowListener
	{
		@Override
		public void onKeybroadShowing(boolean isCover, int textSize)
		{
			int scrolly = customerControl_ElasticScrollView.getScrollY();
			if (isCover)
			{
				customerControl_ElasticScrollView.setScrollY(scrolly
						+ ViewUtil.dp2px(context, 55.0F) / 2 - textSize / 2);
			}
		}
	};

	private void initGlobalListener()
	{
		globalLyoutListener = new GlobalLyoutListener();
		textview_question_check_ss.getViewTreeObserver()
				.addOnGlobalLayoutListener(globalLyoutListener);
	}

	/**
	 * Runs on every layout pass of the view tree, so the appeal text and emptyView are hidden
	 * while the keyboard is up and shown again once it closes.
	 */
	class GlobalLyoutListener implements ViewTreeObserver.OnGlobalLayoutListener
	{
		@Override
		public void onGlobalLayout()
		{
			boolean isKeyboard = CommonMethod
					.isKeyboardShown(textview_question_check_ss.getRootView());
			if (isKeyboard)
			{
				textview_question_check_ss.setVisibility(View.GONE);
				emptyView.setVisibility(View.GONE);
			} else
			{
				textview_question_check_ss.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Fills the rows once the questions arrive, with the question name as label and its value as
	 * hint. Rows 2 and 3 are made visible only when the list has that many items, and items past
	 * the third are skipped. With a list of 2, rows 1 and 2 are filled and question3 stays the
	 * empty Question it started as.
	 */
	private void initControl()
	{
		// Tapping the appeal text only shows the appeal message in a single-button dialog.
		textView_ss.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showAlertDialog_SingleModel(getResources().getString(
						R.string.appeal));
			}
		});
		edittext_question1.clearFocus();
		edittext_question2.clearFocus();
		edittext_question3.clearFocus();
		for (int i = 0; i < count; i++)
		{
			if (i == 0)
			{
				question1 = check_question.get(i);
				textview_question1.setText(question1.getName());
				edittext_question1.setHint(question1.getValue());
			}
			if (i == 1)
			{
				linearlayout_2.setVisibility(View.VISIBLE);
				question2 = check_question.get(i);
				textview_question2.setText(question2.getName());
				edittext_question2.setHint(question2.getValue());
			}
			if (i == 2)
			{
				linearlayout_3.setVisibility(View.VISIBLE);
				question3 = check_question.get(i);
				textview_question3.setText(question3.getName());
				edittext_question3.setHint(question3.getValue());
			}
		}
	}

	/**
	 * 设置ActionBar
	 */
	private void setActionBar()
	{
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textView_atitle = (TextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actinbar_title);
		textView_atitle.setText(R.string.mibao_yz);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						finish();
					}
				});
		findViewById(R.id.button_actionbar_operation2).setVisibility(
				View.VISIBLE);
		((TextView) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2)).setText(R.string.next);
		((TextView) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2))
				.setTextColor(getResources().getColor(R.color.white));
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						commitToSubmit();
					}
				});
	}

	/**
	 * Only the first count answer fields are checked, in order, and the first empty one stops the
	 * submit with the same alert; with count 2 the third field is never read.
	 */
	private void commitToSubmit()
	{
		if (clickable)
		{
			if (count >= 1
					&& (CommonMethod.isNull(edittext_question1.getText()
							.toString())))
			{
				showAlertDialog_SingleModel(getResources().getString(
						R.string.question_msg_null));
			} else if (count >= 2
					&& (CommonMethod.isNull(edittext_question2.getText()
							.toString())))
			{
				showAlertDialog_SingleModel(getResources().getString(
						R.string.question_msg_null));
			} else if (count >= 3
					&& (CommonMethod.isNull(edittext_question3.getText()
							.toString())))
			{
				showAlertDialog_SingleModel(getResources().getString(
						R.string.question_msg_null));
			} else
			{
				// start from an empty list so a retry does not resend earlier answers
				listCheck = new JSONArray();
				// Each shown question object takes its typed answer and is appended in row order,
				// so the list order matches the rows.
				for (int i = 0; i < count; i++)
				{
					if (i == 0)
					{
						question1.setAnswer(edittext_question1.getText()
								.toString());
						listCheck.put(question1);
					}
					if (i == 1)
					{
						question2.setAnswer(edittext_question2.getText()
								.toString());
						listCheck.put(question2);
					}
					if (i == 2)
					{
						question3.setAnswer(edittext_question3.getText()
								.toString());
						listCheck.put(question3);
					}
				}
				clickable = false;
				showProgressbar();
				JSONObject listcheck = null;
				try
				{
					Gson gson = new Gson();
					// Gson turns the JSONArray object itself into JSON, and the code expects that
					// output to be an object whose "values" entry holds the answered questions;
					// that entry's string is what onCheckSecurity receives.
					listcheck = new JSONObject(gson.toJson(listCheck));
					webUtil_CheckSecurity.onCheckSecurity(userid, type,
							listcheck.getString("values"));
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Each call replaces progress, so the callbacks dismiss the dialog from the most recent
	 * request.
	 */
	private void showProgressbar()
	{
		progress = CustomerControl_ProgressBar.show(this,
				getResources().getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel(String msg)
	{
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				this);
		builder.setMessage(msg)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	/**
	 * Unlocks and dismisses the dialog, opens the screen that matches type, and finishes this one
	 * so that Back does not return to the check.
	 */
	@Override
	public void onCheckSecuritySuccess()
	{
		clickable = true;
		progress.dismiss();
		Intent intent = new Intent();
		// Only "lost" forwards telnum and the checked SMS code to the next screen.
		if ("update_security".equals(type))
		{
			intent.setClass(context, Activity_Secret_Question_Set.class);
		} else if ("update_mobile".equals(type))
		{
			intent.setClass(context, Activity_UserInfo_ChangeMobile2.class);
		} else if ("lost".equals(type))
		{
			intent.putExtra("telnum", telnum);
			intent.putExtra("smscode", getIntent().getStringExtra("smscode"));
			intent.setClass(context, Activity_RecoverPassword2.class);
		}
		startActivity(intent);
		finish();
	}

	@Override
	public void onCheckSecurityFailde(String errorMessage)
	{
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onFindSecretQuestionsListSuccess(List<Question> liQuestions)
	{
		clickable = true;
		progress.dismiss();
		// count comes from the new list before initControl runs, because the row loop reads it.
		check_question = liQuestions;
		count = liQuestions.size();
		initControl();
	}

	@Override
	public void onFindSecretQuestionsListFailde(String errorMessage)
	{
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
}
