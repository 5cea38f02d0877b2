/*
 * Startup screen that works out where the app should go next: login, gesture unlock, shop switch,
 * shop creation or the main page. onCreate makes sure an install id exists, waiting 2 seconds
 * first if none is stored. It then starts the version request and registers the push receiver. The
 * web results come back through the callback methods below in a fixed chain: onGetVersionSuccess,
 * then checkAndLogin, then onGetUserByUseridSuccess, then onGetEmployeesByUseridSuccess. Each step
 * writes into the shared GlobalInfo application object, and checkAndLogin also sets the static
 * DataConst fields.
 */
package com.galrolin.merchantForAndroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.LoginRecord;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.entity.Version;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.SharedPreferencesUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetEmployeesByUserid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetUserByUserid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetVersion;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeesByUserid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetUserByUserid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetVersion;

import java.util.List;

/**
 * The three web helpers report their results through the interface methods this class implements,
 * so each success or failure callback picks up the flow where the request left it.
 */
public class Activity_PrepareAndCheck_ForWebOpen extends InstrumentedActivity implements Interface_GetVersion, Interface_GetUserByUserid, Interface_GetEmployeesByUserid
{

	private Context context;
	// 设置推送标识以及推送监听
	public static boolean isForeground = false;
	/**
	 * The receiver filter matches only this exact action string, so a sender has to broadcast the
	 * same value.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	
private	GlobalInfo globalInfo;
private  int versionCode;
private	DbUtils dbUtils;//数据库操作
private WebUtil_GetVersion webUtil_GetVersion;
private WebUtil_GetUserByUserid webUtil_GetUserByUserid;
private WebUtil_GetEmployeesByUserid webUtil_GetEmployeesByUserid;
private	MessageReceiver mMessageReceiver;// 消息接受者 记得销毁
	@Override
	protected void onCreate(Bundle savedInstanceState)// 第一个主界面
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redyandcheck);
		getActionBar().hide();
		try
		{
			context = this;
			
			// 装载全局数据类
			globalInfo = (GlobalInfo) getApplicationContext();
			
			//装载版本更新工具类
			webUtil_GetVersion = new WebUtil_GetVersion(context,this);
			//通过token获取用户信息工具类
			webUtil_GetUserByUserid = new WebUtil_GetUserByUserid(context, this);
			//通过获取此用户的所有员工id
			webUtil_GetEmployeesByUserid = new WebUtil_GetEmployeesByUserid(context, this);
			// 获取本地应用版本号
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
			//获取数据库操作
			dbUtils = DbUtils.create(this, "GalroLinMerchant.db");
			
			// The stored UNIQUEID picks the branch. When it is empty, a new id is made after a
			// delay; otherwise the saved one is reused. Both branches end with the same two calls.
			if(CheckEmptyUtils.isEmpty(SharedPreferencesUtils.get(context, "UNIQUEID", "").toString())){//若未给安装设定唯一UNIQUEID标识，则延时获取
				//延时获取设备唯一标识UNIQUEID，存入全局数据供其他界面使用
				CountDownTimer timer = new CountDownTimer(2000, 1000) {  
		        @Override  
		        public void onTick(long millisUntilFinished) {  
		        }  
		  
		        @Override  
		        public void onFinish() {  
		            //时间到后要做的事，在UI线程中运行  
					globalInfo.setUNIQUEID(CommonMethod.getUUID(context));
					// getUUID is called again until it returns a non-empty value, so an empty id
					// is never saved or used.
					while (CheckEmptyUtils.isEmpty(globalInfo.getUNIQUEID())) {
						globalInfo.setUNIQUEID(CommonMethod.getUUID(context));
					}
		            
		            
					// Saving the id makes every later launch take the else branch and skip the 2
					// second wait.
					SharedPreferencesUtils.putAndApplyDefault(context,"UNIQUEID", globalInfo.getUNIQUEID());
					// 请求是否有更新的版本
					webUtil_GetVersion.onGetVersion();
					
					//注册动态监听应用推送消息
					registerMessageReceiver();
		         }  
		        };
		        timer.start();// 启动倒计时
			}else{
				
				// Copies the saved id into GlobalInfo so other screens can read it without going
				// to preferences.
				globalInfo.setUNIQUEID(SharedPreferencesUtils.get(context, "UNIQUEID", "").toString());
				// 请求是否有更新的版本
				webUtil_GetVersion.onGetVersion();
				
				//注册动态监听应用推送消息
				registerMessageReceiver();
			}
			
		}
		catch (Exception e)
		{
			// An exception here is only printed. If it happens before the version request, no
			// further step runs and the screen stays open.
			e.printStackTrace();
		}
	}

	/**
	 * 检查登录记录：首次使用或无记录则跳转登录界面，
	 * 有自动登录记录则通过网络获取个人最新信息
	 */
	private void checkAndLogin()
	{
		// Reads the "times" counter from the "LoginTimes" store. The default is 0, so 0 means the
		// app has never got past this check.
		int times=(Integer) SharedPreferencesUtils.get(context, "LoginTimes", "times", 0);//检测登录次数;
		Intent intent = new Intent();
		try
		{
			// First run: creates the SD card folders, sets the counter to 1 and opens login with
			// InterFlag 0.
			if (times==0)// 首次使用，无登陆记录，直接跳转到登录界面，intent传递0
			{
				//如无sd卡目录，则创建
				SDCardUtils.createFileDir(SDCardUtils.getSDCartPath()+"/GalroLinMerchant/CACH");
				SDCardUtils.createFileDir(SDCardUtils.getSDCartPath()+"/GalroLinMerchant/FILE/");
				
				//保存登陆次数，以后判断非首次登陆
				SharedPreferencesUtils.putAndApply(context, "LoginTimes", "times", times+1);
				intent.setClass(context, Activity_Login.class);// 跳转到主登陆界面
				intent.putExtra("InterFlag", 0);
				startActivity(intent);
				finish();
			}else{
				
				//1.判断之前是否有登陆成功记录如果没有，则跳转至登陆界面，传值0
				List<LoginRecord> list_records= dbUtils.findAll(Selector.from(LoginRecord.class).orderBy("isLast", true));
				
				// With no saved records the result is the same as a first run: login with
				// InterFlag 0.
				if (list_records == null||(list_records!=null&&list_records.size()==0)) {
					intent.setClass(context, Activity_Login.class);// 跳转到主登陆界面
					intent.putExtra("InterFlag", 0);
					startActivity(intent);
					finish();
				}else{
					//如果登陆过并且非首次登陆，判断当前是否有用户信息授权并且获取是否启用手势序列了如果没有则直接跳转至授权界面，否则判断是否启用了手势密码
					globalInfo.setList_loginRecord(list_records);
					
					// A record counts only if remeberPassword, autoLogin and isLast are all true.
					// With no such record, login opens with InterFlag 1.
					LoginRecord loginRecord_lastAndAutoLogin =dbUtils.findFirst(Selector.from(LoginRecord.class).where("remeberPassword", "=", true).and(WhereBuilder.b("autoLogin", "=",true)).and(WhereBuilder.b("isLast", "=",true))); // 获取最后一次自动登陆的记录
					if (loginRecord_lastAndAutoLogin==null)
					{
						intent.setClass(context, Activity_Login.class);// 跳转到主登陆界面
						intent.putExtra("InterFlag", 1);
						startActivity(intent);
						finish();
					}else{
						// GlobalInfo holds this record for later; onGetUserByUseridSuccess reads
						// its gesture key from there.
						globalInfo.setCurrentUser_tokenAndGestureKey(loginRecord_lastAndAutoLogin);
						// 通过userid获取用户信息
						UserInfo user=dbUtils.findFirst(Selector.from(UserInfo.class).where(WhereBuilder.b("userid", "=", loginRecord_lastAndAutoLogin.getUserid())));
						DataConst.APPUSER=user.getUserid();
						//要有相应的前缀
						DataConst.DBPERSONALNAME="Personal_"+user.getMobile()+".db";
						DataConst.TOKEN=user.getToken();
						//开始调接口
						webUtil_GetUserByUserid.onGetUserByUseridForAppUser();	
					}
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void init()
	{
		// 初始化 JPush
		JPushInterface.init(this.getApplicationContext());
	}

	@Override
	protected void onResume()
	{
		isForeground = true;
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		isForeground = false;
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		// 记得销毁
		if (mMessageReceiver != null) {
			unregisterReceiver(mMessageReceiver);
		}
		
		super.onDestroy();
	}

	/**
	 * 注册动态监听广播消息
	 */
	public void registerMessageReceiver()
	{
		mMessageReceiver = new MessageReceiver();
		
		IntentFilter filter = new IntentFilter();
		// Sets the filter to high priority before it is registered.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
		
	}

	// for receive customer msg from jpush server
	public class  MessageReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Builds the text "message : <text>" plus a newline. An "extras : <text>" line is
			// added only when extras is not empty, and the result goes to setCostomMsg.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction()))
			{
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
				if (!CheckEmptyUtils.isEmpty(extras))
				{
					showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
				}
				setCostomMsg(showMsg.toString());
			}
		}
	}

	/**
	 * 透传监听消息，暂不处理
	 * @param msg
	 */
	private void setCostomMsg(String msg)
	{
	}

/**
 * 弹窗
 * @param message
 */
private void showAlertDialog_SingleModel(String message){
	// A single OK button with no listener, so closing it does not move the flow on; the screen
	// stays where it is.
	CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
	builder.setMessage(message)
			.setSingleMode(getResources().getString(R.string.ok))
			.create().show();
}

	/**
	 * 如果版本更新则进入此对话框
	 * @param getVersion
	 */
	@Override
	public void onGetVersionSuccess(final Version getVersion)
	{
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		// force stays 0 when the field is null or cannot be parsed, which turns the forced-update
		// check off.
		int force=0;//默认不是强制更新
		if (!CommonMethod.isNull(getVersion.getForced())) {
			try {
				force=Integer.parseInt(getVersion.getForced());
			} catch (Exception e) {
			}
		}
		// Example with installed versionCode 5: forced "7" shows the forced dialog. Forced "3"
		// with version "6" shows the optional dialog. Version "5" goes straight to checkAndLogin.
		if (versionCode < force)
		{
			builder.setMessage(getString(R.string.update_force));
			builder.setSingleModeWhitListener(
					getString(R.string.ok),
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
							// The forced dialog offers only download, so checkAndLogin is never
							// reached on this path.
							downNewApk(getVersion.getDown_url());
						}
					});
			builder.create().show();

		}else if (versionCode < Integer.parseInt(getVersion.getVersion()))
		{
			// Network type 1 shows the plain update message and type 2 adds a warning about data
			// use. Any other value leaves the message unset.
			if (1 == CommonMethod.getNetworkType(context))// 获取网络状态，wifi
			{
				builder.setMessage(getString(R.string.newUpdateAvailable));
			}else if (2 == CommonMethod.getNetworkType(context))
			{
				builder.setMessage(getString(R.string.newUpdateAvailable)+"\n检测到当前网络为非WiFi网络，请谨慎下载！");
			}
			builder.setNegativeButton(getString(R.string.dialogNegativeButton),
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
							// Declining the update continues the normal login check.
							checkAndLogin();// 检查是否登陆过
						}
					});
			builder.setPositiveButton(getString(R.string.dialogPositiveButton),
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
							downNewApk(getVersion.getDown_url());
						}
					});
			builder.create().show();
		}else
		{
			checkAndLogin();
		}
	}

	/**
	 * 启动activity，不finish此
	 * @param downUrl
	 */
	protected void downNewApk(String downUrl)
	{
		// Opens the download screen and keeps this activity alive, so pressing back returns here
		// with no further step started.
		Intent intent = new Intent();
		intent.setClass(context, Activity_Down.class);
		intent.putExtra("downUrl", downUrl);
		startActivity(intent);
	}

	/**
	 * 成功登录的用户及其喜好存储活动,转跳主页
	 * @param employee
	 */
	private void saveMesAndToMainActivity(final Employee employee)
	{
		//这里存入这个人的的所有信息
		globalInfo.setEmployee(employee);
		Shop shop=employee.getShop();
		//员工id
		globalInfo.setEmployeeid(employee.getEmployeeid()+"");
		//店铺信息
		globalInfo.setShop(shop);
		
		Intent intent = new Intent();
		// CLEAR_TOP removes any activities above an existing main page in the task, so the main
		// page sits on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(context, Mainpage_SlidingMenu.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onGetVersionFailed(ResponseError errorInfo)
	{
		// Error code 1011 starts the version request again; any other code shows the message and
		// stops the flow at this screen.
		if (errorInfo.errorCode == 1011)
		{
			webUtil_GetVersion.onGetVersion();
		}else
		{
			showAlertDialog_SingleModel(errorInfo.errorMessage);
		}
	}

	@Override
	public void onGetUserByUseridSuccess(UserInfo userInfo) {
		//更新本地数据库用户信息,有则更新，无则新建
		try {
			// A database error is only printed; the fetched user is still stored in GlobalInfo and
			// the flow goes on.
			dbUtils.saveOrUpdate(userInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
		//存储完毕后保存进全局数据区，记录登陆token
		globalInfo.setCurrentUserInfo(userInfo);
		
		LoginRecord loRecord= globalInfo.getCurrentUser_tokenAndGestureKey();//防止下面多处调用，故声明变量记录
		
		//如果用户创建过手势密码，则优先跳入手势验证界面，如果验证通过才能进入主界面，否则，继续通过当前主界面重新验证
		Intent intent = new Intent();
		
		// The gesture unlock screen is used only when the key is non-empty and enabled; otherwise
		// the employee list decides the next screen.
		if (loRecord.getGestureKey()!=null&&loRecord.getGestureKey().length()>0&&loRecord.isGestureKey_enable()) {
			intent.setClass(context, Activity_Gestruekey_Unlock.class);
			startActivity(intent);
			finish();
		}else{
			//获取此用户的所有员工信息，再决定跳转界面
			webUtil_GetEmployeesByUserid.onGetEmployeesByUserid();
		}
	
	}

	@Override
	public void onGetUserByUseridFailde(String errorMessage) {
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onGetEmployeesByUseridSuccess(List<Employee> liEmployees) {
		//根据员工数量判断跳转门店选择界面还是新建门店界面
		Intent intent = new Intent();
		// More than one employee opens shop switching, none opens shop creation, and exactly one
		// goes straight to the main page. Both screens receive the login class name as
		// "className".
		if (liEmployees.size()>1) {
			intent.setClass(context, Activity_Switch_Shops.class);
			intent.putExtra("className", Activity_Login.class.getName());			
		}else if (liEmployees.size()!=1) {
			//新建门店界面
			intent.setClass(context, Activity_Shop_Create.class);
			intent.putExtra("className", Activity_Login.class.getName());
			
		}else {
			saveMesAndToMainActivity(liEmployees.get(0));
			// saveMesAndToMainActivity has already started the main page and finished this
			// activity, so the code below is skipped.
			return;
		}
		startActivity(intent);
		finish();
	}

	@Override
	public void onGetEmployeesByUseridFailed(String errorMessage) {
		// Like the other failures, this only shows a dialog and makes no retry.
		showAlertDialog_SingleModel(errorMessage);
	}
}
