/*
 * Lets the user enter how many points to spend, up to the balance passed in, and shows the
 * resulting cash deduction as they type. The caller supplies the "points" and "point_to_cash"
 * extras. A TextWatcher clamps the entry and recomputes the deduction text. The confirm button
 * returns "pointsNum" and "pointsDeduc", and the deduction is parsed back from the displayed text.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

/**
 * 输入积分界面
 */
public class Activity_EditPoints extends Activity_Base {
	@ViewInject(R.id.et_points)
	private EditText et_points;
	@ViewInject(R.id.tv_deduc)
	private TextView tv_deduc;
	/**
	 * Points available to spend. This is the upper limit for the entry and is also shown as the
	 * hint example.
	 */
	private long points;
	/**
	 * Divisor that converts entered points into a deduction; it defaults to 0 when the extra is
	 * missing.
	 */
	private double point_to_cash;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editpoints);
		ViewUtils.inject(this);
		setActionBar();
		Intent intent=getIntent();
		points=intent.getLongExtra("points", 0);
		point_to_cash=intent.getDoubleExtra("point_to_cash", 0);
		et_points.setHint("请输入，如" + points);
		// Starts at -0.00, so confirming without an entry returns a deduction of 0.
		tv_deduc.setText("-0.00");
		et_points.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String in=s.toString();
				if(!TextUtils.isEmpty(in)){
					long input=Long.parseLong(in);
					if(input > points){
						// Entries above the balance are replaced by the balance. The replace calls
						// this watcher again with the clamped text, which then passes the check.
						input=points;
						s.replace(0, s.length(), points + "");
					}
					// The deduction is the input divided by point_to_cash through
					// CommonMethod.div, then divided by 100. It is formatted without rounding and
					// shown with a leading minus.
					double deduc=CommonMethod.div(input, point_to_cash);
					tv_deduc.setText("-"+CommonMethod.formatToStringNoRounding(CommonMethod.div(deduc, 100)));
				}else {
					tv_deduc.setText("-0.00");
				}
			}
		});

	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView titleView = (TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title);
		titleView.setText(getString(R.string.usePoints));

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes the soft keyboard, if it is showing, before the page finishes.
						if (CommonMethod.isKeyboardShown(v.getRootView()))
							CommonMethod.closeKeyBoard(Activity_EditPoints.this);
						finish();
					}
				});
		((Button) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2)).setText(R.string.ok);
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_operation2)
				.setVisibility(View.VISIBLE);
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (CommonMethod.isKeyboardShown(v.getRootView()))
							CommonMethod.closeKeyBoard(Activity_EditPoints.this);
						Intent intent = new Intent();
						String input=et_points.getText().toString();
						// The entry is parsed as an int even though the balance is a long. An
						// empty entry sends 0.
						if(!TextUtils.isEmpty(input))
							intent.putExtra("pointsNum", Integer.parseInt(input));
						else
							intent.putExtra("pointsNum", 0);
						// pointsDeduc reuses the displayed text, and Math.abs drops its minus
						// sign, so the returned value matches what the user saw.
						intent.putExtra("pointsDeduc", Math.abs(Double.parseDouble(tv_deduc.getText().toString())));
						setResult(RESULT_OK, intent);
						finish();
					}
				});
	}
}
