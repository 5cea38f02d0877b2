/*
 * Lock screen that asks a logged-in user to redraw their saved gesture pattern before continuing.
 * onCreate loads that pattern from the global token record and shows the user's nickname and head
 * image; any exception during setup sends the user to the login screen instead. A matching pattern
 * of at least four cells starts the employee lookup, and its callbacks either move on to shop
 * switching or show the error message. Five wrong patterns, or the forgot-key link, store the
 * token record with no gesture key, log out and return to login. The other link turns off
 * auto-login in this user's login record and also returns to login.
 */
package com.galrolin.merchantForAndroid;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_GestureView;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.web.WebUtil_GetEmployeesByUserid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeesByUserid;

import java.util.List;

public class Activity_Gestruekey_Unlock extends Activity implements Interface_GetEmployeesByUserid{
	private Context context;
	private GlobalInfo globalInfo;
	private DbUtils dbUtils;
	//show gestureKey view
	@ViewInject(R.id.gestureview_getstrurekey_unlock_keymap)
	private CustomerControl_GestureView gestureView;
	//show info
	@ViewInject(R.id.textview_getstrurekey_unlock_info)
	private TextView textView_info;
	
	private UserInfo currentUser;
	@ViewInject(R.id.textview_getstrurekey_unlock_nickname)
	private TextView textView_userName;
	@ViewInject(R.id.roundimageview_getstrurekey_unlock_headimg)
	private ImageView imageView_headImg;
	@ViewInject(R.id.relativelayout_getstrurekey_unlock_all)
	private RelativeLayout layout_all;
	
	private ImageLoader imageLoader;
	
	/**
	 * Counts wrong patterns of four or more cells; shorter ones are rejected without counting. On
	 * the fifth, the user is forced to log in again.
	 */
	private int inputCount = 0;
	/**
	 * Decoded in onCreate from the stored gesture key string and compared with List.equals, so the
	 * same cells must appear in the same order.
	 */
	private List<CustomerControl_GestureView.Cell> lockPattern;
	
	private WebUtil_GetEmployeesByUserid webUtil_GetEmployeesByUserid;
	private CustomerControl_ProgressBar progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gestruekey_unlock);
		ViewUtils.inject(this);
		
		try{
			context = this;
			//get a global object
			globalInfo = (GlobalInfo)getApplicationContext();
			//add activity to allActivitys list object
			globalInfo.addActivityToAllActivitys(this);
			
			imageLoader = ImageLoaderUtil.instanceImageLoader(this);
			
			//create sqlite database
			dbUtils = DbUtils.create(this,"GalroLinMerchant.db");
			
			//initial name user headImgUrl
			currentUser = globalInfo.getCurrentUserInfo();
			
			webUtil_GetEmployeesByUserid = new WebUtil_GetEmployeesByUserid(context,this);
			
			
			//get current user gestureKey
			String gestureUnlock_str = globalInfo.getCurrentUser_tokenAndGestureKey().getGestureKey();
			lockPattern = CustomerControl_GestureView.stringToPattern(gestureUnlock_str);
			
			//init ActionBar
			setActionBar();
			//init Control
			initControls();
		}catch(Exception ex){
			// Any failure above, such as a missing token record, abandons the lock screen;
			// CLEAR_TOP plus finish() leaves login as the way back in.
			ex.printStackTrace();
			Intent intent = new Intent();
			intent.setClass(Activity_Gestruekey_Unlock.this, Activity_Login.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}		
	}
	
	private void setActionBar(){
		getActionBar().hide();
	}
	
	private void initControls(){
		//set nickname
		if(currentUser!=null && currentUser.getNickname()!=null && currentUser.getNickname().length()>0){
			textView_userName.setText(currentUser.getNickname());
		}
		//headImg
		String url = currentUser!=null ? currentUser.getHeadimg() : null;
		if(!TextUtils.isEmpty(url)){
			imageLoader.displayImage(CommonMethod.downloadImg(url, 300),imageView_headImg, ImageLoaderUtil.createDisplayHeadImgOperatons());
		}
		
		//init gestureKey view
		initGestureKeyView();
	}
	
	private void initGestureKeyView(){
		//init gestureView is display
		if(globalInfo.getCurrentUser_tokenAndGestureKey().isGestureKey_showPath()){
			gestureView.setdrowPath(true);
		}else{
			gestureView.setdrowPath(false);
		}
		
		//add the listener
		gestureView.setOnPatternListener(new CustomerControl_GestureView.OnPatternListener() {
			
			@Override
			public void onPatternStart() {
				//start to draw path
				//set info display false
				textView_info.setVisibility(View.GONE);
			}
			
			@Override
			public void onPatternCleared() {}
			
			@Override
			public void onPatternCellAdded(List<CustomerControl_GestureView.Cell> pattern) {}
			
			@Override
			public void onPatternDetected(List<CustomerControl_GestureView.Cell> pattern) {
				
				//Minimum 4 nodes
				if(pattern.size()<4){
					setAlertText(true,true,true,getResources().getString(R.string.lockpattern_recording_incorrect_too_short));
					//set gesture Display fail
					gestureView.setDisplayMode(CustomerControl_GestureView.DisplayMode.Wrong);
					return;
				}
				
				//check the pattern input correct
				if(pattern.equals(lockPattern)){
					//show progressbar
					showProgressbar();
					webUtil_GetEmployeesByUserid.onGetEmployeesByUserid();
				}else{
					//wrong pattern, count the failed attempt
					gestureView.setDisplayMode(CustomerControl_GestureView.DisplayMode.Wrong);
					// The message shows 5 - inputCount tries left: the third wrong pattern shows
					// 2, and the fifth shows 0 and then triggers relogin.
					inputCount = inputCount + 1;
					setAlertText(true,true,true,(getResources().getString(R.string.lockpattern_error)+",\u8fd8\u53ef\u4ee5\u8f93\u5165"+(5-inputCount)+"\u6b21"));
					if(inputCount>=5){
						//stop reinput and must relogin
						try {
							// The stored record is deleted and then saved again with a null
							// gesture key, so the token record stays but no pattern is left to
							// unlock with.
							dbUtils.delete(globalInfo.getCurrentUser_tokenAndGestureKey());
							globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(null);
							dbUtils.save(globalInfo.getCurrentUser_tokenAndGestureKey());
							globalInfo.logout();
							Intent intent = new Intent();
							intent.putExtra("InterFlag", 3);
							intent.setClass(Activity_Gestruekey_Unlock.this, Activity_Login.class);
							startActivity(intent);
							finish();
						} catch (DbException e) {
							e.printStackTrace();
						}
					}
				}				
			}
		});
	}
	

	/**
	 * set AlertText Display and Gone
	 * @param showOrHide
	 * @param isRed
	 * @param shake
	 * @param info
	 */
	private void setAlertText(boolean showOrHide,boolean isRed,boolean shake,String info){
		if(showOrHide){
			textView_info.setVisibility(View.VISIBLE);
			//set information
			textView_info.setText(info);
			//if is true set text Red if is false set text White
			
			if(isRed){
				textView_info.setTextColor(getResources().getColor(R.color.red_exist));
				// Every red message schedules a pattern clear and input re-enable one second later
				// on this thread's Handler, leaving the wrong path visible meanwhile.
				new Handler(){
					public void handleMessage(Message msg) {
						gestureView.clearPattern();
						gestureView.enableInput();
					};
				}.sendEmptyMessageDelayed(0, 1000);
			}else{
				textView_info.setTextColor(getResources().getColor(R.color.white));
			}
			//Whether need to shake
			if(shake){
				nope(textView_info).start();
			}
		}
	}
	
	private ObjectAnimator nope(View view) {
        // Translates the view left and right by spacing_medium six times over 500 ms; the
        // keyframes at 0 and 1 are 0, so it ends where it started.
        int delta = view.getResources().getDimensionPixelOffset(R.dimen.spacing_medium);
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.1f, -delta),
                Keyframe.ofFloat(.26f, delta),
                Keyframe.ofFloat(.42f, -delta),
                Keyframe.ofFloat(.58f, delta),
                Keyframe.ofFloat(.74f, -delta),
                Keyframe.ofFloat(.90f, delta),
                Keyframe.ofFloat(1f, 0f));
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(500);
    }
	
	
	 private void showAlertDialog_SingleModel(String message){
 		CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(context);
 		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
 	}
	
	private void showProgressbar(){
		// Stored in a field so the lookup callbacks can dismiss it; both callbacks assume this ran
		// first.
		progress=CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
	}
	@OnClick(R.id.textview_getstrurekey_unlock_forgetkey)
	private void onTextView_forgetGestureKeyClicked(View view){
		// isFastDoubleClick guards against a quick second tap repeating the logout and navigation.
		if(!CommonMethod.isFastDoubleClick()){
			//clear and relogin
			try {
				dbUtils.delete(globalInfo.getCurrentUser_tokenAndGestureKey());
				globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(null);
				// Unlike the five-failures path, this also turns auto-login off and clears the
				// task above login.
				globalInfo.getCurrentUser_tokenAndGestureKey().setAutoLogin(false);
				dbUtils.save(globalInfo.getCurrentUser_tokenAndGestureKey());
				globalInfo.logout();
				Intent intent = new Intent();
				intent.putExtra("InterFlag", 3);
				intent.setClass(Activity_Gestruekey_Unlock.this, Activity_Login.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} catch (Exception e) {				
				e.printStackTrace();
			}
		}
	}
	
	@OnClick(R.id.textview_getstrurekey_unlock_loginothers)
	private void onTextView_loginOthersClicked(View view){
		if(!CommonMethod.isFastDoubleClick()){
			//clear and relogin again autologin is false
			try {				
				// Marks only the LoginRecord row whose loginName equals this user's mobile. If
				// currentUser is null, the getMobile call throws, the catch below swallows it and
				// the user stays here.
				dbUtils.execNonQuery(new SqlInfo("update com_galrolin_merchantForAndroid_entity_LoginRecord set autoLogin = 0 where loginName=?", currentUser.getMobile()));
				globalInfo.logout();
				Intent intent = new Intent();
				intent.setClass(Activity_Gestruekey_Unlock.this, Activity_Login.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				
			} catch (Exception e) {				
				e.printStackTrace();
			}
		}
	}
	
	private void saveMesAndToMainActivity(Employee employee){
		globalInfo.setEmployee(employee);
		Shop shop=employee.getShop();
		globalInfo.setEmployeeid(employee.getEmployeeid()+"");
		globalInfo.setShop(shop);
		Intent intent=new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(context, Mainpage_SlidingMenu.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onGetEmployeesByUseridSuccess(List<Employee> liEmployees) {
		progress.dismiss();
		Intent it=new Intent();
		// Whatever the list size, it opens Activity_Switch_Shops and passes this class's name as
		// "className", then finishes.
		if(liEmployees.size()>0){
			it.setClass(context, Activity_Switch_Shops.class);
			it.putExtra("className", Activity_Gestruekey_Unlock.class.getName());
			startActivity(it);
			finish();
		}else{
			it.setClass(context, Activity_Switch_Shops.class);
			it.putExtra("className", Activity_Gestruekey_Unlock.class.getName());
			startActivity(it);
			finish();
		}
	}

	@Override
	public void onGetEmployeesByUseridFailed(String errorMessage) {
		// On failure the user stays on the lock screen and sees the server's message in a
		// single-button dialog.
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
}
