/*
 * Lists every account stored in the local database and lets the user switch to a different one or
 * toggle the list adapter's editing mode. Tapping an account other than the current one sets
 * clickable to false, shows a progress dialog and sends the change-user web request. Both of that
 * request's callbacks reset clickable and dismiss the dialog. On success, finishAndReLogin turns
 * off the current record's gesture key and auto login, opens the login screen with the chosen
 * mobile, clears the session and closes all registered activities. On failure, only an alert is
 * shown.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_SwitchAccount;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.LoginRecord;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.web.WebUtil_ChangeUser;
import com.galrolin.merchantForAndroid.web.inter.Interface_ChangeUser;

import java.util.List;

/**
 * 
 *类<code>Activity_SwitchAccount</code>(切换账号)<br/>
 */
public class Activity_SwitchAccount extends Activity_Base implements Interface_ChangeUser {
	private Context context;
	@ViewInject(R.id.relativelayout_switchaccount_all)
	private RelativeLayout layout_all;
	@ViewInject(R.id.listview_switchaccount_users)
	private ListView listView_users;
	private ActionBar actionBar;
	/**
	 * Guards every click handler in this screen. It is false from the change-user request until
	 * either callback runs, so account taps, the back button and the edit button are all ignored
	 * meanwhile.
	 */
	private boolean clickable = true;
	/**
	 * Edit-mode flag that is copied into the adapter. It flips on each press of the second action
	 * bar button and decides that button's label.
	 */
	private boolean isEditing = false;
	private GlobalInfo globalInfo;
	private WebUtil_ChangeUser webUtil_ChangeUser;
	private DbUtils dbUtils;
	private String chengeMobile;// 点击切换列表时,要切换到的账号的手机号
	private CustomerControl_ProgressBar progress;
	/**
	 * Holds all UserInfo rows read from the database. The adapter is built on this same list, so
	 * the item click handler can use a list position as a direct index into it.
	 */
	private List<UserInfo> list_allUsers;
	private List<LoginRecord> list_allUsersLoginRecord;
	private Adapter_ListView_SwitchAccount adapter;// 切换账号列表适配器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switchaccount);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		dbUtils = DbUtils.create(this, "GalroLinMerchant.db");
		webUtil_ChangeUser = new WebUtil_ChangeUser(context, this);
		try {
			// 得到全部已登录账号
			list_allUsersLoginRecord = globalInfo.getList_loginRecord();
			// Without login records the adapter stays null, so the list view gets no adapter and
			// shows no rows, and the edit button ignores presses.
			if (list_allUsersLoginRecord != null) {
				// 得到全部已登录账号的用户信息
				list_allUsers = dbUtils.findAll(Selector.from(UserInfo.class));
				adapter = new Adapter_ListView_SwitchAccount(this, list_allUsers);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setActionBar();
		initControl();
	}

	private void initControl() {
		listView_users.setAdapter(adapter);
		listView_users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (CommonMethod.isFastDoubleClick() || !clickable) {
					return;
				}
				// 点击列表获得账号的手机号
				chengeMobile = list_allUsers.get(position).getMobile();
				// 判断换成不同账号
				if (!chengeMobile.equals(globalInfo.getCurrentUserInfo().getMobile())) {
					clickable = false;
					// 切换账号并退出重新登录
					showProgressbar();
					webUtil_ChangeUser.changeUser();
				}
			}
		});

	}

	/**
	 * 
	 *方法<code>finishAndReLogin</code>(清空表，关闭所有界面，跳转登录界面)<br/>
	 */
	public void finishAndReLogin() {
		// The record is updated with no gesture key and auto login off; then login is started,
		// with InterFlag 1 and the chosen mobile, and the current session is cleared.
			try {
				globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(null);
				// 关闭自动登录
				globalInfo.getCurrentUser_tokenAndGestureKey().setAutoLogin(false);
				dbUtils.saveOrUpdate(globalInfo.getCurrentUser_tokenAndGestureKey());
			} catch (DbException e) {
				// If saving the record fails, the error is printed and the switch still goes on to
				// the login screen.
				e.printStackTrace();
			}
		// The login intent is started before the session is cleared and the registered activities
		// are closed. chengeMobile holds the value set by the last accepted list tap.
		Intent intent = new Intent();
		intent.putExtra("InterFlag",1);
		intent.putExtra("switchAccountsLoginName", chengeMobile);// 切换账号和给要切换到的账号手机号
		intent.setClass(this, Activity_Login.class);
		startActivity(intent);
				globalInfo.logout();//角色，商店，员工信息等数据清空
				globalInfo.finishAllActivitys();
		

	}

	/** 设置ActionBar */
	private void setActionBar() {
		actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))
				.setText(R.string.manageraccount);
		// 返回按钮
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setVisibility(View.VISIBLE);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {// 返回(左上角按钮)

					@Override
					public void onClick(View v) {
						// Back is ignored while a change-user request is pending, and on a fast
						// repeated tap.
						if(!clickable||CommonMethod.isFastDoubleClick()){
							return;
						}
						finish();

					}
				});
		// 编辑按钮
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(
				View.VISIBLE);
		((TextView) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2))
				.setTextColor(getResources().getColor(R.color.white));
		((TextView) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2))
				.setText(R.string.edit);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Presses are ignored while a request is pending, when no adapter was
						// built, or on a fast repeated tap. Otherwise each press toggles
						// isEditing, the button label and the adapter's mode together.
						if(!clickable||adapter == null||CommonMethod.isFastDoubleClick()){
							return;
						}
						if (isEditing == false) {
							isEditing = true;
							// 修改TextView为完成
							((TextView) actionBar.getCustomView().findViewById(
									R.id.button_actionbar_operation2)).setText(R.string.editover);
							// 调用适配器的setEditing()函数
							adapter.setEditing(isEditing);
						} else {
							isEditing = false;
							// 修改TextView为编辑
							((TextView) actionBar.getCustomView().findViewById(
									R.id.button_actionbar_operation2)).setText(R.string.edit);
							// 调用适配器的setEditing()函数
							adapter.setEditing(isEditing);
						}

					}

				});
	}

	/******************************************************************** 网络请求 ****************************************************************/
	/** 显示进度条 */
	private void showProgressbar() {
		// A dialog is created only while progress is null. Dismissing it in the callbacks does not
		// reset the field.
		if (progress == null) {
			progress = CustomerControl_ProgressBar.show(Activity_SwitchAccount.this, getResources()
					.getString(R.string.wait), false, null);
		}
	}

	/** 显示提示框类型1：确定 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	@Override
	public void onChangeUserSuccess() {
		// clickable is restored and the dialog dismissed before the relogin flow closes all
		// activities.
		clickable = true;
		progress.dismiss();
		finishAndReLogin();
	}

	@Override
	public void onChangeUserFailde(String errorMessage) {
		clickable = true;
		progress.dismiss();
		// On failure the message is shown and the current session stays.
		showAlertDialog_SingleModel(errorMessage);
	}

}
