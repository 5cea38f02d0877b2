/*
 * Shows the logged-in user's head image, nickname, sex and mobile number, and lets the user change
 * them. To change the head image it opens the camera or gallery screen. When the activity restarts
 * it looks for a cached JPEG at a fixed SD-card path and uploads it on a worker thread. The
 * handler turns the upload reply into a profile update through WebUtil_UserInfo_Update, which
 * answers through the Interface_UserInfo_Change callbacks. Nickname and sex edits happen in other
 * activities, so onResume reloads the user from GlobalInfo and refills the views.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.carema.Activity_Camera;
import com.galrolin.merchantForAndroid.customerControls.localgallery.Activity_Gallery_Selecter;
import com.galrolin.merchantForAndroid.entity.BaseBackJson;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.web.ImageUploadUtil;
import com.galrolin.merchantForAndroid.web.WebUtil_UserInfo_Update;
import com.galrolin.merchantForAndroid.web.WebUtils;
import com.galrolin.merchantForAndroid.web.inter.Interface_UserInfo_Change;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * @function 用户信息修改主界面
 */
@SuppressLint("ResourceAsColor") public class Activity_UserInfomation extends Activity_Base implements
		Interface_UserInfo_Change
	{

	/**
	 * Local database opened in onCreate; used only to save the updated user after a successful
	 * change.
	 */
	private DbUtils db; // 数据库操作类
	private Context context;
	private ActionBar actionBar;

	private GlobalInfo globalInfo; // 获取全局信息
	/**
	 * Fetched again in every onResume, so changes made to the shared user while another screen was
	 * on top appear here.
	 */
	private UserInfo currentUser; // 当前已经登录用户的信息
	@ViewInject(R.id.relativelayout_userinfomation_all)
	/** 父布局 */
	private RelativeLayout layout_all;
	/** 是否可以连续点击返回键或者左上角的返回箭头 */
	private boolean clickable = true;
	/**
	 * Non-null only while the progress dialog is open; the null checks in showProgressbar and
	 * dismissProgressbar keep at most one dialog open and make repeated calls harmless.
	 */
	private CustomerControl_ProgressBar progress; // 内部含有一个一直进行的进度条控件
	private WebUtils webUtils; // 网络通讯

	/**
	 * A new worker is created each time onRestart finds the cached image.
	 */
	private Thread thread;
	/**
	 * Fixed cache file that onRestart checks and the handler deletes once an upload reply arrives;
	 * onRestart rebuilds it from the same directory and name.
	 */
	private File tempFile_negi = new File(
			SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH", "cardnegipsd.jpg");
	@ViewInject(R.id.roundimageview_userinfomation_headimg)
	private ImageView head_img;

	@ViewInject(R.id.textview_userinfomation_infodetails_nickname_str)
	private TextView textView_nickName;
	@ViewInject(R.id.textview_userinfomation_infodetails_sex_str)
	private TextView textView_sex;
	@ViewInject(R.id.textview_userinfomation_infodetails_telnum_str)
	private TextView textView_telNum;

	private ImageLoader imageLoader; // 异步加载图片

	/**
	 * Sends the changed fields as a parameter map and reports the result through this activity's
	 * onUserInfo_ChangeSuccess or onUserInfo_ChangeFailde.
	 */
	private WebUtil_UserInfo_Update webUtil_UserInfo_Update; // 修改头像

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinformation);
		// Must run after setContentView so the @ViewInject fields and @OnClick methods bind to
		// views in the inflated layout.
		ViewUtils.inject(this);
		context = Activity_UserInfomation.this;
		webUtils = new WebUtils();
		db = DbUtils.create(this, "GalroLinMerchant.db");
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		currentUser = globalInfo.getCurrentUserInfo();
		// Passing this activity as the callback routes the update result to the two interface
		// methods at the end of the class.
		webUtil_UserInfo_Update = new WebUtil_UserInfo_Update(context, this);
		imageLoader = ImageLoaderUtil.instanceImageLoader(this);
		setActionBar();
		// initControls uses the image loader and the current user, so it has to follow their
		// setup.
		initControls();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// A file found here after returning from another screen is treated as a new head image to
		// upload; if there is none, a restart does nothing extra.
		tempFile_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH/cardnegipsd.jpg");
		if (tempFile_negi.exists()) {
			final String imgPath = tempFile_negi.toString();
			// 显示进度条
			showProgressbar();
			// The upload does network I/O, so it runs off the main thread; its reply comes back
			// through the handler.
			thread = new Thread(new Thread_send(imgPath));
			thread.start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentUser = globalInfo.getCurrentUserInfo();
		initControls();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 防止activity销毁之后handler发送消息
		handler.removeCallbacksAndMessages(null);

	}

	/**
	 * 自定义actionbar
	 */
	private void setActionBar() {
		actionBar = this.getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);// 去掉默认的返回箭头
		actionBar.setCustomView(R.layout.layout_actionbar);

		TextView actionbar_title = (TextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actinbar_title);
		actionbar_title.setText(R.string.userinfo);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setVisibility(View.VISIBLE);// 显示返回键
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A tap counts only when clickable is true and
						// CommonMethod.isFastDoubleClick does not flag it as a quick repeat; the
						// same pair guards the nickname, sex and mobile items.
						if (clickable && !CommonMethod.isFastDoubleClick()) {
							finish(); // 回上一页
						}
					}
				});
	}

	/**
	 * 初始化控件
	 */
	private void initControls() {
		// Each field is set only when it has a value, so a missing value leaves the view's
		// previous text in place.
		if (currentUser != null) {
			String url = currentUser.getHeadimg();
			if (!TextUtils.isEmpty(url)) {
				imageLoader.displayImage(CommonMethod.downloadImg(url, 300), head_img,
						ImageLoaderUtil.createDisplayHeadImgOperatons());
			}

			if (currentUser.getNickname() != null) { // 昵称
				textView_nickName.setText(currentUser.getNickname());
			}
			if (currentUser.getSex() != null && currentUser.getSex().length() > 0) { // 性别
				// Any non-empty value other than "male" shows the woman text, for example "female"
				// or "unknown".
				if ("male".equals(currentUser.getSex())) { // 男
					textView_sex.setText(getResources().getString(R.string.man));
				} else { // 女
					textView_sex.setText(getResources().getString(R.string.woman));
				}
			}
			if (currentUser.getMobile() != null) { // 手机号
				textView_telNum.setText(currentUser.getMobile());
			}

		}

	}

	/**
	 * 点击头像，弹出选择头像来源的AlertDialog
	 */
	@OnClick(R.id.relativelayout_userinfomation_headImg)
	private void onRelativeLayout_headImg(View view) {
		showCustomAlertDialog();
	}

	/**
	 * 选择头像来源的弹出框-- AlertDialog_ActionSheet
	 */
	private void showCustomAlertDialog() {

		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
		// Touching outside the sheet does not close it.
		builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15)
				.setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.photograph, R.color.green_login);
		builder.addActionOtherOperation(R.string.choose_photo_album, R.color.green_login);

		builder.setActionText_cancel_Color(R.color.text_right_color);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int position) {

				Intent intent = new Intent();
				// Positions follow the order the items were added: 0 is the first added item and 1
				// the second.
				switch (position) {
				case 0: // 拍照
					globalInfo.setIsTakePhoto(true);
					intent.setClass(context, Activity_Camera.class); // 跳转到拍照界面
					startActivity(intent);
					break;
				case 1: // 选择相册
					globalInfo.setIsTakePhoto(true);
					intent.setClass(context, Activity_Gallery_Selecter.class); // 跳转到选择界面
					startActivity(intent);
					break;
				}
				// The sheet is dismissed for every position, including one that matches no case.
				actionSheet.dismiss();
			}

		});
		builder.create().show();
	}

	/**
	 * 上传头像图片
	 */
	public void uploadFile(String imagePath) {

		Map<String, Object> params = new HashMap<String, Object>();
		// Request fields come from getJsonStrToUpload for the current user, and the image goes in
		// the part named "img".
		params = webUtils.getJsonStrToUpload(currentUser, context);

		Map<String, File> upfiles = new HashMap<String, File>();
		upfiles.put("img", new File(imagePath));
		try {
			// 上传图片，结果通过handler返回
			ImageUploadUtil.uploadImages(handler, "https://api.merchant.example:1442/utils/img/addimg", params, upfiles);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 上传图片的线程类 */
	class Thread_send implements Runnable {

		/**
		 * Path of the image file handed over from onRestart.
		 */
		String path;

		public Thread_send(String imagePath) {
			path = imagePath;
		}

		@Override
		public void run() {
			// Runs on the worker thread started in onRestart.
			uploadFile(path);
		}
	}

	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and may touch views. what 0 is shown as an upload failure, and what 1 carries the
	 * server reply string in obj.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				dismissProgressbar();
				showAlertDialog_SingleModel(getResources().getString(R.string.uploadfailed));
			} else if (msg.what == 1) {
				// The cached file is removed when a reply arrives, so the next onRestart will not
				// upload it again; a what 0 message leaves it in place.
				if (tempFile_negi.exists()) {
					tempFile_negi.delete();
				}
				String result = (String) msg.obj;
				// Code 0 in the parsed reply counts as success, and its data is sent on as the new
				// head-image URL; any other code shows the failure dialog.
				BaseBackJson backInfo = webUtils.resolveBaseBackString(result);
				int code = backInfo.getCode();
				if (code == 0) { // 上传成功
					// The progress dialog stays open past this point; the success or failure
					// callback of the update request closes it.
					TreeMap<String, Object> parameter = new TreeMap<String, Object>();
					parameter.put("headimg", backInfo.getData()); // 头像的url
					// 更新头像
					webUtil_UserInfo_Update.onUserInfo_Update(parameter);
				} else {
					dismissProgressbar();
					showAlertDialog_SingleModel(getResources().getString(R.string.uploadfailed));
				}
			}
		}
	};

	/** 点击昵称一项，跳转到更换昵称Activity */
	@OnClick(R.id.linearlayout_userinfomation_nickName)
	private void onLayout_nickNameClicked(View view) {
		if (clickable && !CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_UserInfo_ChangeNickName.class);
			startActivity(intent);
		}
	}

	/** 点击性别一项，跳转到更换性别Activity */
	@OnClick(R.id.linearlayout_userinfomation_sex)
	private void onLayout_sexClicked(View view) {
		if (clickable && !CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_UserInfo_ChangeSex.class);
			startActivity(intent);
		}
	}

	/** 点击手机号一项，弹出更换手机号方式的选择框 */
	@OnClick(R.id.linearlayout_userinfomation_mobileNum)
	private void onLayout_mobileClicked(View view) {
		if (clickable && !CommonMethod.isFastDoubleClick()) {
			showTelChangeAlertDialog();
		}
	}

	/**
	 * Offers three ways to change the mobile number, at positions 0 to 2 in the order the items
	 * are added.
	 */
	private void showTelChangeAlertDialog() {
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
		builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15)
				.setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.dx_mima);
		builder.addActionOtherOperation(R.string.mibao_yz);
		builder.addActionOtherOperation(R.string.zh_ss);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int position) {

				Intent intent = new Intent();
				switch (position) {
				case 0: // 短信密码
					intent.setClass(Activity_UserInfomation.this,
							Activity_UserInfo_ChangeMobile.class);
					startActivity(intent);
					break;
				case 1: // 安全密保
					intent.putExtra("userid", currentUser.getUserid());
					intent.putExtra("type", "update_mobile");
					intent.setClass(Activity_UserInfomation.this, Activity_Secret_Question_Check.class);
					startActivity(intent);
					break;
				// This choice only shows a dialog and starts no activity.
				case 2: // 账号申诉
					String showString = getResources().getString(R.string.appeal);
					showAlertDialog_SingleModel(showString);
					break;
				}
				actionSheet.dismiss();
			}

		});
		// 若没有密保问题，则取消“安全密保”选项的选中状态
		if (!currentUser.isSecurity()) {
			builder.getItem(1).select = false;
		}
		
		builder.create().show();
	}



	/**
	 * 显示进度条
	 */
	private void showProgressbar() {
		if (progress == null) {
			progress = CustomerControl_ProgressBar.show(Activity_UserInfomation.this, getResources()
					.getString(R.string.wait), false, null);
		}
	}

	/**
	 * 关闭进度条
	 */
	private void dismissProgressbar() {
		if (progress != null) {
			progress.dismiss();
			// Set to null so the next showProgressbar creates a fresh dialog.
			progress = null;
		}
	}

	/**
	 * 显示单按钮的AlertDialog
	 * 
	 * @param message
	 *            弹框中显示的信息，仅一个按钮
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	/** 接口实现，修改用户信息成功后的方法 */
	@Override
	public void onUserInfo_ChangeSuccess(UserInfo user) {
		// Both callbacks set clickable back to true and close the progress dialog before doing
		// anything else.
		clickable = true;
		dismissProgressbar();
		try {
			// The returned user is given DataConst.TOKEN before it is saved to the database.
			user.setToken(DataConst.TOKEN);
			// Only the head-image URL is copied into the shared user in GlobalInfo; the reply's
			// other fields go to the database but are not copied here.
			globalInfo.getCurrentUserInfo().setHeadimg(user.getHeadimg()); // 设置头像文件url
			db.saveOrUpdate(user);
			// Reads currentUser, the object fetched from GlobalInfo in onCreate or onResume.
			String url = currentUser.getHeadimg();
			if (!TextUtils.isEmpty(url)) {
				imageLoader.displayImage(CommonMethod.downloadImg(url, 300), head_img,
						ImageLoaderUtil.createDisplayHeadImgOperatons());
			}
			Intent intent_sendBroadcast = new Intent();
			// Any receiver registered for this action is told to redraw its head image.
			intent_sendBroadcast.setAction("resetHeadImgInMainPage");
			sendBroadcast(intent_sendBroadcast);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 接口实现，修改用户信息失败以后的方法 */
	@Override
	public void onUserInfo_ChangeFailde(String errorMessage) {
		clickable = true;
		dismissProgressbar();
		// The message from the update request is shown unchanged in a one-button dialog.
		showAlertDialog_SingleModel(errorMessage);
	}

}
