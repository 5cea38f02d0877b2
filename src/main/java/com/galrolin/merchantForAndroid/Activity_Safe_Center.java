/*
 * Security settings screen that summarizes the current user's ID number, security question and
 * gesture-key state, and links to the screens that change them. initControls redraws the view from
 * globalInfo's current user in onCreate, and again in onResume so that returning from a child
 * screen shows the latest state. With the "ifClose" extra set, the screen acts as a required step.
 * Pressing back asks for confirmation, then clears the stored login and opens Activity_Login.
 * onResume moves on to Mainpage_SlidingMenu once a security question is set and the gesture key is
 * enabled. Each row click checks clickable and CommonMethod.isFastDoubleClick before starting its
 * screen.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.LoseEfficacy;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.UserInfo;

public class Activity_Safe_Center extends Activity_Base {

	private GlobalInfo globalInfo;
	private UserInfo currentUser;
	/**
	 * Opened in onCreate and used only to clear the stored login when exit is confirmed.
	 */
	private DbUtils db;

	/**
	 * Read from the "ifClose" intent extra; it decides how back behaves and whether onResume
	 * forwards to the main page.
	 */
	private boolean ifClose;
	private boolean clickable = true;
	
	@ViewInject(R.id.textview_safe_center_idnum_notSet)
	private TextView textview_safe_center_idnum_notSet;
	@ViewInject(R.id.textview_ts_top)
	private TextView ts_top;
	@ViewInject(R.id.textview_update_mibao)
	private TextView textview_update_mibao;
	@ViewInject(R.id.relativelayout_safe_center_idnum)
	private RelativeLayout layout_idNum;
	@ViewInject(R.id.imageview_safe_center_idnum_more)
	private ImageView imageView_idNum;
	@ViewInject(R.id.textview_safe_center_idnum_str)
	private TextView textView_idNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safe_center);
		ViewUtils.inject(this);

		db = DbUtils.create(this, "GalroLinMerchant.db");
		globalInfo = (GlobalInfo) getApplicationContext();
		currentUser = globalInfo.getCurrentUserInfo();
		ifClose = this.getIntent().getBooleanExtra("ifClose", false);
		
		initControls();
		setActionBar();
		
		globalInfo.addActivityToAllActivitys(this);
	}

	private void initControls(){
		// When an ID number is present, the row stops responding and shows the number, and the
		// not-set hint and arrow are hidden.
		if ((currentUser.getIdcard() != null)
				&& (currentUser.getIdcard().length() > 0)) {
			layout_idNum.setClickable(false);
			textview_safe_center_idnum_notSet.setVisibility(View.GONE);
			imageView_idNum.setVisibility(View.GONE);
			textView_idNum.setText(currentUser.getIdcard());
		}
		if (!currentUser.isSecurity()) {
			textview_update_mibao.setText(R.string.mibao_sz);
		} else{
			textview_update_mibao.setText(R.string.updatemibao);
		}
		// The top hint is hidden only when both conditions hold. For example, a set question with
		// the gesture key off keeps the hint visible.
		if((currentUser.isSecurity()) && (globalInfo.getCurrentUser_tokenAndGestureKey().isGestureKey_enable())){
			ts_top.setVisibility(View.GONE);
		}else{
			ts_top.setVisibility(View.VISIBLE);
		}
	}
	
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);

		TextView textView = (TextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actinbar_title);
		textView.setText(R.string.safe_center);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if(ifClose){
							CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(		
									Activity_Safe_Center.this);
							builder.setMessage(getResources().getString(R.string.safec_center_ts) + "\n" + 
									getResources().getString(R.string.exit_sure));
									// The confirm button, labelled ok and passed as the negative
									// button, performs the logout. The cancel button, passed as
									// the positive button, only dismisses the dialog.
									builder.setNegativeButton(
											getResources().getString(R.string.ok),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													try {
														// A DbException is only printed, and navigation to
														// the login screen still happens.
														LoseEfficacy.clearStoredLogin(db, globalInfo);
													} catch (DbException e) {
														e.printStackTrace();
													}
													Intent intent = new Intent();
													// The login screen receives InterFlag 1.
													intent.putExtra("InterFlag", 1);
													intent.setClass(Activity_Safe_Center.this,
															Activity_Login.class);
													startActivity(intent);
													finish();
												}
											});
									builder.setPositiveButton(
											getResources().getString(R.string.cancel),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											});
									builder.create();
									builder.showIOSDialog();									
						}else{
							finish();
						}
					}
				});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The user is read again from globalInfo so the redraw matches its current state.
		currentUser = globalInfo.getCurrentUserInfo();
		initControls();
		// This is the same condition that hides the top hint. When it is met in the required-step
		// mode, the screen clears the activities above the main page and closes itself.
		if(ifClose && currentUser.isSecurity() && globalInfo.getCurrentUser_tokenAndGestureKey().isGestureKey_enable()){
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(this, Mainpage_SlidingMenu.class);
			startActivity(intent);
			finish();
		}
	}
	
	@OnClick(R.id.relativelayout_safe_center_idnum)
	private void onLayout_idNumClicked(View view) {
		if(clickable && !CommonMethod.isFastDoubleClick()){
			Intent intent = new Intent();
			intent.setClass(this, Activity_UserInfo_ChangeIDNum.class);
			startActivity(intent);
		}		
	}

	@OnClick(R.id.relativelayout_safe_center_loginPassword)
	private void onLayout_changePasswordClicked(View view) {
		if(clickable && !CommonMethod.isFastDoubleClick()){
			Intent intent = new Intent();
			intent.setClass(this, Activity_UserInfo_ChangePassword.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.relativelayout_safe_center_mobanquestion)
	private void onLayout_changeMibaoClicked(View view) {
		if(clickable && !CommonMethod.isFastDoubleClick()){
			Intent intent = new Intent();
			// A user with an existing question must first pass Activity_Secret_Question_Check,
			// which is given the userid and type "update_security". A user without one goes
			// straight to Activity_Secret_Question_Set.
			if (currentUser.isSecurity()) {
				intent.putExtra("userid", currentUser.getUserid());
				intent.putExtra("type", "update_security");
				intent.setClass(this, Activity_Secret_Question_Check.class);
			} else {
				intent.setClass(this, Activity_Secret_Question_Set.class);
			}
			startActivity(intent);
		}
	}
	
	@OnClick(R.id.relativelayout_safe_center_boutjustr)
	private void onLayout_Userinformation_Boutkeys(View view){
		if(clickable && !CommonMethod.isFastDoubleClick()){
			Intent intent = new Intent();
			intent.setClass(this, Activity_UserInfo_GestureKey.class);
			startActivity(intent);
		}
	}
}
