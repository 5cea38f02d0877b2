/*
 * Lets the user choose how much of a cash total to keep back during a shift change, and shows the
 * remainder as they type. The total arrives as a long in hundredths under the Intent extra
 * "xianjin" and is shown divided by 100. A text watcher keeps pre_cash and the remainder label in
 * step with the input field, and limits the entry to the total. The action bar's next button
 * passes pre_cash on to Activity_Shift_ToSubmit, and the back button closes this screen.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

public class Activity_Shift_ToShift extends Activity_Base {
	
	private Context context;
	
	@ViewInject(R.id.ev_preserved_cash)
	private EditText ev_preserved_cash;
	@ViewInject(R.id.tv_cash)
	private TextView tv_cash;

	private GlobalInfo globalInfo;
	/**
	 * Amount to keep back, in hundredths. The text watcher keeps it current and toNext sends it
	 * on.
	 */
	private long pre_cash;
	/**
	 * Total cash passed in by the caller, in hundredths. It may be negative, and the watcher
	 * handles that case separately.
	 */
	private long xianjin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shifts_toshift);
		ViewUtils.inject(this);
		
		context = this;
		// Registers this screen so that the submit screen can close it through finishAllActivitys
		// after a successful shift.
		globalInfo = (GlobalInfo)getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		
		// When the extra is absent, this falls back to the field's current value, which is 0.
		xianjin = getIntent().getLongExtra("xianjin", xianjin);
		
		setActionBar();
		initControl();
	}
	
	private void initControl() {
		tv_cash.setText(CommonMethod.formatToString(xianjin/100.0));
		ev_preserved_cash.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the field sets the kept-back amount to zero and shows the whole total
				// as the remainder.
				if ( s.length() <= 0 ) {
					pre_cash = 0;
					tv_cash.setText(CommonMethod.formatToString(xianjin/100.0));
					return ;
				}
				// The parsed text is compared directly with xianjin, so it is treated in the same
				// hundredths unit.
				pre_cash = (long) CommonMethod.getValues(s.toString(), "100");
				// With a negative total nothing may be kept back, so any positive entry is
				// rewritten to 0.00. That setText runs this watcher again, where pre_cash parses
				// to 0 and nothing further changes.
				if ( xianjin < 0 ) {
					if ( pre_cash > 0 ) {
						pre_cash = 0;
						ev_preserved_cash.setText("0.00");
					}
				}
				else {
					if (pre_cash > xianjin) {
						// Entries above the total are clamped. With xianjin 5000 and pre_cash
						// 8000, the field is reset to 50.00, and the watcher then reruns with
						// pre_cash equal to xianjin and takes the else branch.
						ev_preserved_cash.setText(CommonMethod.formatToString(xianjin/100.0));
						tv_cash.setText("0.00");
					}
					else {
						// Example: xianjin 5000 and pre_cash 1250 show (5000-1250)/100 = 37.50.
						tv_cash.setText(CommonMethod.formatToString((xianjin-pre_cash)/100.0));
					}					
				}
			}
			
		});
	}
	
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		title.setText(R.string.shifts);
		View button = actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
		button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
			}
			
		});
		Button b_save = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
		b_save.setText(R.string.next);
		b_save.setVisibility(View.VISIBLE);
		b_save.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				toNext();
			}
			
		});
	}

	private void showAlertDialog_SingleModel( String message ) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(Activity_Shift_ToShift.this);
		builder.setMessage( message )
		.setSingleMode(getResources().getString(R.string.ok))
		.create().show();
	}

	protected void toNext() {
		// An empty field blocks navigation with a dialog, so a cleared field is never sent on even
		// though pre_cash is 0 at that point.
		if ( CheckEmptyUtils.isEmpty(ev_preserved_cash.getText()) ) {
			showAlertDialog_SingleModel(getString(R.string.shifts_res_cash_null));
		}
		else {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Shift_ToSubmit.class);
			intent.putExtra("pre_cash", pre_cash);
			startActivity(intent);
		}
	}
}
