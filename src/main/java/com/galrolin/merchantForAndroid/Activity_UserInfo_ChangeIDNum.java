/*
 * Lets the user replace their ID card number. The number is checked locally: it must be non-empty
 * and exactly 18 characters. It is then sent under the key "idcard" through
 * WebUtil_UserInfo_Update, which reports back through the Interface_UserInfo_Change callbacks
 * implemented here. On success the returned UserInfo is given DataConst.TOKEN, the in-memory
 * current user's id card is updated, the record is saved locally and the screen closes. The
 * clickable flag is cleared when a request goes out and restored in both callbacks, so the save
 * and back buttons do nothing while a request is pending.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.web.WebUtil_UserInfo_Update;
import com.galrolin.merchantForAndroid.web.inter.Interface_UserInfo_Change;

import java.util.TreeMap;

/**
 * 修改身份证号界面
 */

public class Activity_UserInfo_ChangeIDNum extends Activity_Base implements Interface_UserInfo_Change{
	private Context context;
	//全局数据
	private GlobalInfo globalInfo;
	//全局数据库
	private DbUtils dbUtils;
	@ViewInject(R.id.relativelayout_changeidnum_all)
	private RelativeLayout layout_all;
	//actionBar
	private ActionBar actionBar;
	//新id输入框
	@ViewInject(R.id.edittext_changeidnum_newidnum)
	private EditText editText_newIDNum;	
	//等待控件
	private CustomerControl_ProgressBar progress;
	//防止多次点击
	private boolean clickable=true;
	//修改操作
	private WebUtil_UserInfo_Update webUtil_UserInfo_Update;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_changeidnum);
		// Views must be injected before setActionBar and initControls run, because both use the
		// injected editText_newIDNum.
		ViewUtils.inject(this);
		context=this;
		// The cast throws ClassCastException if the application object is not a GlobalInfo.
		globalInfo=(GlobalInfo) this.getApplicationContext();
		//将当前activity加入到全局activity容器中
		globalInfo.addActivityToAllActivitys(this);
		// The database file lives in the app's databases folder; the same file name must be
		// used wherever this user record is read back.
		dbUtils=DbUtils.create(this, "GalroLinMerchant.db");
		// Passing this activity as the listener routes the server result to
		// onUserInfo_ChangeSuccess or onUserInfo_ChangeFailde below.
		webUtil_UserInfo_Update=new WebUtil_UserInfo_Update(context,this);
		setActionBar();
		initControls();
	}
	//设置actionBar.
	private void setActionBar(){
		actionBar=getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.idnum2);		
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setVisibility(View.VISIBLE);
		//监听取消按钮点击事件
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back is ignored while a request is pending, and also when isFastDoubleClick
				// flags a rapid repeat tap.
				if (clickable&&!CommonMethod.isFastDoubleClick()) {
					finish();
				}
			}
		});
		//设置按钮显示隐藏
		findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
		((TextView) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.store);
		//监听确定按钮
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (clickable) {
					String idNum=editText_newIDNum.getText().toString();
					if (idNum==null||(idNum!=null&&idNum.length()==0)) {
						showAlertDialog_SingleModel(Activity_UserInfo_ChangeIDNum.this.getResources().getString(R.string.pleaseenteridnum));
					}else if (idNum.length()!=18) {
						showAlertDialog_SingleModel(Activity_UserInfo_ChangeIDNum.this.getResources().getString(R.string.pleaseenterrightidnum));
					}else {
						sendRequest_changeIDNum(idNum);
					}
				}
			}
		});
	}
	//初始化控件。
	private void initControls(){
		editText_newIDNum.setHint(getResources().getString(R.string.pleaseenteridnum));
	}
	//显示加载时动画
	private void showProgressbar(){
		// An already-visible dialog is reused, so repeated calls do not stack several progress
		// dialogs.
		if (progress==null||!progress.isShowing()) {
			progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait),false, null);
		}
	}
	//显示SingleModel Dialog
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	private void sendRequest_changeIDNum(String newIDNum){
		// Clearing the flag before sending blocks both action bar buttons until one of the two
		// callbacks sets it back.
		clickable=false;
		showProgressbar();
		TreeMap<String, Object> map=new TreeMap<>();
		map.put("idcard", newIDNum);
		webUtil_UserInfo_Update.onUserInfo_Update(map);
	}
	@Override
	public void onUserInfo_ChangeSuccess(UserInfo userInfo) {
		clickable=true;
		progress.dismiss();
		//将修改好的数据重新写到数据库和全局变量中。
		try {
			// The token in the response object is overwritten with DataConst.TOKEN so the saved
			// row carries the app's current token.
			userInfo.setToken(DataConst.TOKEN);
			// Only the id card field of the in-memory user is changed. It is set before
			// saveOrUpdate, so it holds the accepted value even if the local write throws.
			globalInfo.getCurrentUserInfo().setIdcard(userInfo.getIdcard());
			dbUtils.saveOrUpdate(userInfo);
		} catch (DbException e) {
			// A local database failure is only logged; the activity still closes below.
			e.printStackTrace();
		}
		finish();
	}
	@Override
	public void onUserInfo_ChangeFailde(String errorMessage) {
		// Re-enabling the buttons lets the user edit the number and retry.
		clickable=true;
		progress.dismiss();
		showAlertDialog_SingleModel(getResources().getString(R.string.noIntenet));
	}
}
