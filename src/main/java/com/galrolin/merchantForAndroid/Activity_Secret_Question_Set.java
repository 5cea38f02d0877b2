/*
 * Lets the user choose three secret questions and type an answer for each, then passes them on for
 * confirmation. Tapping a question row opens Activity_Question_List with request code 3001, 3002
 * or 3003 and the ids already chosen. onActivityResult stores the returned Question in the
 * matching slot and shows its name and hint. Next runs commitToNext, which requires every label
 * and answer to be filled, copies the answers into the three Question objects and starts
 * Activity_Secret_Question_Sure with them under "list". When that screen returns data under
 * request code 0, this screen finishes too.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.entity.Question;
import com.galrolin.merchantForAndroid.functionInteface.OnKeybroadShowListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activity_Secret_Question_Set extends Activity_Base
{
	@ViewInject(R.id.customerControl_ElasticScrollView)
	private ScrollView customerControl_ElasticScrollView;
	@ViewInject(R.id.textview_question_set_question1)
	private TextView textview_question1;
	@ViewInject(R.id.textview_question_set_question2)
	private TextView textview_question2;
	@ViewInject(R.id.textview_question_set_question3)
	private TextView textview_question3;
	@ViewInject(R.id.edittext_question_set_question1)
	private FontEditText edittext_question1;
	@ViewInject(R.id.edittext_question_set_question2)
	private FontEditText edittext_question2;
	@ViewInject(R.id.edittext_question_set_question3)
	private FontEditText edittext_question3;

	private Question question1 = new Question();// 问题1
	private Question question2 = new Question();// 问题2
	private Question question3 = new Question();// 问题3
	private Context context;
	private boolean clickable = true;
	private GlobalInfo globalInfo;
	/**
	 * Reused buffer for the comma-joined ids of the chosen questions; it is rebuilt by
	 * getSelected_Questionid before each picker opens.
	 */
	private StringBuffer selected_questionid;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secret_question_set);
		ViewUtils.inject(this);
		context = this;
		selected_questionid = new StringBuffer();
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		initControl();
		setEditTextEvent();
		setActionBar();
	}

	private void initControl()
	{
		edittext_question1.clearFocus();
		edittext_question2.clearFocus();
		edittext_question3.clearFocus();
	}

	private void setEditTextEvent()
	{
		KeybroadShowListener showListener = new KeybroadShowListener();
		edittext_question1.setOnKeybroadShow(showListener);
		edittext_question2.setOnKeybroadShow(showListener);
		edittext_question3.setOnKeybroadShow(showListener);
	}

	/**
	 * Same scroll rule as on the check screen: if dp2px gives 110 for 55dp and the text size is
	 * 20, a covered field moves the view down by 55 - 10 = 45.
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
		textView_atitle.setText(R.string.mibao_sz);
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
						commitToNext();
					}
				});
	}

	/**
	 * Results without data are ignored, so a picker closed without a choice keeps the earlier
	 * pick. Each picker code replaces only its own slot, and the answer text already typed in that
	 * slot stays as it is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null)
		{
			Bundle bundle = data.getBundleExtra("RESULT");
			if (requestCode == 3001)
			{
				question1 = (Question) bundle.getSerializable("question");
				textview_question1.setText(question1.getName());
				edittext_question1.setHint(question1.getValue());
			} else if (requestCode == 3002)
			{
				question2 = (Question) bundle.getSerializable("question");
				textview_question2.setText(question2.getName());
				edittext_question2.setHint(question2.getValue());
			} else if (requestCode == 3003)
			{
				question3 = (Question) bundle.getSerializable("question");
				textview_question3.setText(question3.getName());
				edittext_question3.setHint(question3.getValue());
			} else if (requestCode == 0)
			{
				// Request code 0 is the confirmation screen started by commitToNext; data coming
				// back from it closes this screen as well.
				finish();
			}
		}
	}

	/**
	 * All three labels and all three answers must be non-empty, otherwise one alert is shown and
	 * nothing is sent. The labels get their text from onActivityResult, so the check depends on
	 * every row having been picked or otherwise holding text.
	 */
	private void commitToNext()
	{
		if (clickable)
		{
			if (CommonMethod.isNull(textview_question1.getText().toString())
					|| CommonMethod.isNull(edittext_question1.getText()
							.toString())
					|| CommonMethod
							.isNull(textview_question2.getText().toString())
					|| CommonMethod.isNull(edittext_question2.getText()
							.toString())
					|| CommonMethod
							.isNull(textview_question3.getText().toString())
					|| CommonMethod.isNull(edittext_question3.getText()
							.toString()))
			{
				showAlertDialog_SingleModel(getResources().getString(
						R.string.question_msg_null));
			} else
			{
				question1.setAnswer(edittext_question1.getText().toString());
				question2.setAnswer(edittext_question2.getText().toString());
				question3.setAnswer(edittext_question3.getText().toString());
				// The list always has three entries in slot order, question1 first.
				List<Question> new_question = new ArrayList<Question>();
				new_question.add(question1);
				new_question.add(question2);
				new_question.add(question3);
				Intent intent = new Intent();
				// The cast selects the Serializable overload of putExtra; ArrayList is
				// Serializable, and Question is read back through getSerializable in
				// onActivityResult.
				intent.putExtra("list", (Serializable) new_question);
				intent.setClass(this, Activity_Secret_Question_Sure.class);
				// Request code 0 ties the confirmation screen's result to the finish branch in
				// onActivityResult.
				startActivityForResult(intent, 0);
			}
		}
	}

	/**
	 * Joins the ids of the questions already chosen, each followed by ",", and skips empty ids. For
	 * example, ids "2" and "5" give "2,5,". setLength(0) keeps repeated taps from adding to the
	 * previous result.
	 */
	private void getSelected_Questionid()
	{
		selected_questionid.setLength(0);
		if (!CommonMethod.isNull(question1.getId()))
		{
			selected_questionid.append(question1.getId()).append(',');
		}
		if (!CommonMethod.isNull(question2.getId()))
		{
			selected_questionid.append(question2.getId()).append(',');
		}
		if (!CommonMethod.isNull(question3.getId()))
		{
			selected_questionid.append(question3.getId()).append(',');
		}
	}

	/**
	 * The picker receives the ids of all current picks, this slot's own pick included, together
	 * with the title for slot 1.
	 */
	@OnClick(R.id.relative_question_set_question1)
	private void onRelative_question1Click(View view)
	{
		Intent intent = new Intent();
		getSelected_Questionid();
		intent.putExtra("title", getResources()
				.getString(R.string.question1));
		// Appending "" yields the same text as toString, which the other two rows call.
		intent.putExtra("selected_questionid", selected_questionid + "");
		intent.setClass(this, Activity_Question_List.class);
		startActivityForResult(intent, 3001);
	}

	/**
	 * Opens the picker for slot 2; its result comes back under request code 3002.
	 */
	@OnClick(R.id.relative_question_set_question2)
	private void onRelative_question2Click(View view)
	{
		Intent intent = new Intent();
		getSelected_Questionid();
		intent.putExtra("title", getResources()
				.getString(R.string.question2));
		intent.putExtra("selected_questionid",
				selected_questionid.toString());
		intent.setClass(this, Activity_Question_List.class);
		startActivityForResult(intent, 3002);
	}

	/**
	 * Opens the picker for slot 3; its result comes back under request code 3003.
	 */
	@OnClick(R.id.relative_question_set_question3)
	private void onRelative_question3Click(View view)
	{
		Intent intent = new Intent();
		getSelected_Questionid();
		intent.putExtra("title", getResources()
				.getString(R.string.question3));
		intent.putExtra("selected_questionid",
				selected_questionid.toString());
		intent.setClass(this, Activity_Question_List.class);
		startActivityForResult(intent, 3003);
	}

	private void showAlertDialog_SingleModel(String msg)
	{
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				this);
		builder.setMessage(msg)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}
}
