/*
 * Displays the account balance. onCreate sets up the view and title bar, then initControl asks
 * WebUtil_GetAccount to fetch the account, and the helper reports back through the
 * Interface_GetAccount callbacks this activity implements. A success fills the balance text, and a
 * failure shows the error message in a one-button dialog.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Account;
import com.galrolin.merchantForAndroid.web.WebUtil_GetAccount;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetAccount;

public class Activity_Account extends Activity_Base implements Interface_GetAccount
{
	@ViewInject(R.id.textview_account_balance)
	private TextView textview_account_balance;
	private GlobalInfo globalInfo;
	private Context context;
	private WebUtil_GetAccount webUtil_GetAccount;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_account);
		ViewUtils.inject(this);
		this.context = this;
		this.globalInfo = (GlobalInfo)this.getApplicationContext();
		this.globalInfo.addActivityToAllActivitys(this);
		
		// Passes this activity as both the context and the listener, so results arrive in
		// onGetAccountSuccess or onGetAccountFailde.
		this.webUtil_GetAccount = new WebUtil_GetAccount(this.context, this);
		
		this.setActionBar();
		
		this.initControl();
	}
	
	private void initControl()
	{
		// Starts the fetch; nothing is shown in the balance field until onGetAccountSuccess runs.
		this.webUtil_GetAccount.getAccount();
	}
	
	private void setActionBar()
	{
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textView = (TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textView.setText(R.string.account_balance);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
			.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Activity_Account.this.finish();
				}
			});
	}
	private void showAlertDialog_SingleModel(String message)
	{
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this.context);
		builder.setMessage(message)
		.setSingleMode(this.getResources().getString(R.string.ok))
		.create().show();
	}
	@Override
	public void onGetAccountSuccess(Account account)
	{
		// The stored amount is divided by 100.0 before formatting, so an amount of 12345 is shown
		// from the value 123.45.
		this.textview_account_balance.setText(CommonMethod.formatToString(account.getAmount()/100.0));
	}
	@Override
	public void onGetAccountFailde(String errorMessage)
	{
		// Shows the message from the helper in a dialog whose only button is the localized OK
		// text.
		this.showAlertDialog_SingleModel(errorMessage);
	}
}
