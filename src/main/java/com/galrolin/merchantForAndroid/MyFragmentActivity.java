/*
 * Hosts the merchant app's five-tab main screen (open card, recharge, cash, a Fragment_Found page
 * and settings), where each tab swaps one fragment into a single container and restyles the action
 * bar. onCreate reads the shop and cashier from the GlobalInfo application object and starts
 * fetching the shop's pay types and recharge packages. It then injects views, builds the parallel
 * tab lists and shows the first tab. Lock handling uses a wake-up timestamp and an allow flag kept
 * on GlobalInfo: onStop sets them, and onRestart reads them to decide whether to open the gesture
 * wake-up screen.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_TabView;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.fragment.Fragment_Cash_New;
import com.galrolin.merchantForAndroid.fragment.Fragment_Cash_Null;
import com.galrolin.merchantForAndroid.fragment.Fragment_Found;
import com.galrolin.merchantForAndroid.fragment.Fragment_OpenCard_New;
import com.galrolin.merchantForAndroid.fragment.Fragment_OpenCard_Null;
import com.galrolin.merchantForAndroid.fragment.Fragment_Recharge_New;
import com.galrolin.merchantForAndroid.fragment.Fragment_Recharge_Null;
import com.galrolin.merchantForAndroid.fragment.Fragment_Search_Null;
import com.galrolin.merchantForAndroid.fragment.Fragment_SettingPage;
import com.galrolin.merchantForAndroid.web.WebUtil_GetChargePackageList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.WebUtils;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetChargePackageList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPayTypesList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyFragmentActivity extends FragmentActivity implements View.OnClickListener {
	private FragmentManager fragmentManager;
	private Context context;// 上下文
	private String shop_name;
	// 初始化Fragment
	// 开卡界面
	private Fragment_OpenCard_New f_open;
	private Fragment_OpenCard_Null f_open_Null;
	// 收银界面
	private Fragment_Cash_Null f_cash_Null;
	private Fragment_Cash_New f_cash;
	// 充值界面
	private Fragment_Recharge_New f_rech;
	private Fragment_Recharge_Null f_rech_Null;

	private Fragment_Search_Null f_sear_Null;
	// 设置界面
	private Fragment_SettingPage f_set;
	// 发现界面
	private Fragment_Found f_found;

	/**
	 * Kept in a field so that onDestroy can unregister the same instance that
	 * startScreenBroadcastReceiver registered.
	 */
	public ScreenBroadcastReceiverFragment screenRe;
	
	@ViewInject(R.id.tabview_mainpage_opencard)
	private CControl_TabView tab_opencard;
	@ViewInject(R.id.tabview_mainpage_recharge)
	private CControl_TabView tab_recharge;
	@ViewInject(R.id.tabview_mainpage_cash)
	private CControl_TabView tab_cash;
	@ViewInject(R.id.tabview_mainpage_research)
	private CControl_TabView tab_research;
	@ViewInject(R.id.tabview_mainpage_setting)
	private CControl_TabView tab_setting;
	@ViewInject(R.id.tabview_mainpage_text)
	private TextView tab_text;
	// 全局参数
	private GlobalInfo globalInfo;
	// 操作栏
	private ActionBar actionBar;
	private String cashierid;
	/**
	 * Three parallel lists indexed by tab position 0 to 4 (open card, recharge, cash, found,
	 * settings): the tab views, their normal icon ids and their pressed icon ids. The two icon
	 * lists are raw and hold Integer resource ids, which are cast back wherever they are read.
	 */
	private List<CControl_TabView> list_tabs = new ArrayList<CControl_TabView>();
	private List list_icons = new ArrayList();
	private List list_iconspress = new ArrayList();
	private String shopid;
	private String shop_status;
	private WebUtils webUtils;
	// 店铺的支付方式和充值套餐，收银页和充值页要用
	private List<PayType> list_paytypes = new ArrayList<PayType>();
	/**
	 * Both lists start empty and are replaced wholesale by the fetch callbacks. tabArguments
	 * passes whichever list is held when a tab opens, so a tab opened before a success callback
	 * has run gets the empty list.
	 */
	private List<RechargePackage> list_packages = new ArrayList<RechargePackage>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainpage);

		fragmentManager = getSupportFragmentManager();
		// 得到上下文
		context = this;
		// 得到全局缓存参数
		globalInfo = (GlobalInfo)getApplicationContext();
		// Registering with GlobalInfo lets finishAllActivitys close this screen too, as
		// onRestoreInstanceState does.
		globalInfo.addActivityToAllActivitys(this);
		// 当前店铺和当前员工（收银员）
		shopid = globalInfo.getShop().getShopid();
		shop_name = globalInfo.getShop().getShop_name();
		cashierid = globalInfo.getEmployeeid();
		// A failed fetch only shows the error text as a toast, and the list keeps its previous
		// value.
		new WebUtil_GetPayTypesList(this, new Interface_GetPayTypesList() {
			@Override
			public void onGetPayTypesSuccess(List<PayType> payTypes) {
				list_paytypes = payTypes;
			}

			@Override
			public void onGetPayTypesFailed(String error) {
				Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
			}
		}).getPayTypesList();
		new WebUtil_GetChargePackageList(this, new Interface_GetChargePackageList() {
			@Override
			public void onGetRechargePackageSuccess(List<RechargePackage> mList) {
				list_packages = mList;
			}

			@Override
			public void onGetRechargePackageFailed(String errorText) {
				Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show();
			}
		}).getAllRechargePackageList(0);
		
		webUtils = new WebUtils();
		// 初始化所有控件
		ViewUtils.inject(this);
		// 初始化Tab栏
		initTabIndicator();

		// setActionBar indexes list_tabs, so this must follow initTabIndicator. The first tab is
		// added with add rather than replace because the container is still empty at this point.
		onclicked0();
		// 初始化操作栏内容
		setActionBar(0);
		// 启动广播
		startScreenBroadcastReceiver();
		// 检查版本
		checkVersion();
	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销onCreate里注册的屏幕广播
		unregisterReceiver(screenRe);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// The stop time is stamped in seconds only when the app has left the foreground, no photo
		// capture is in progress and no stamp exists yet (0 means none). An existing stamp is
		// therefore never overwritten here.
		if (!isAppOnForeground() && !isTakePhoto() && globalInfo.getLastTimer_forWakeUp() == 0) {
			globalInfo.setLastTimer_forWakeUp(System.currentTimeMillis()/1000);
			globalInfo.setAllowStartWakeUp(true);
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// The gesture key is asked for only when a stamp was allowed, the stamp is more than 5
		// seconds old and the user has gestures enabled. For example, stamped at 1000 and
		// restarted at 1006 gives 6 > 5, which opens the wake-up screen. Restarting at 1005 gives
		// 5, which fails and clears the allow flag instead.
		if (getAllowStartWakeUp() 
				&& getLastTime() != 0 
				&& ((System.currentTimeMillis()/1000) - getLastTime()) > 5
				&& isGestureKey_enable()) {
			Intent intent = new Intent();
			intent.setClass(MyFragmentActivity.this, Activity_Gestruekey_WakeUp.class);
			startActivity(intent);
		} else {
			setAllowStartWakeup(false);
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		// Instead of resuming from saved state, this closes every activity registered with
		// GlobalInfo, including this one, and starts Activity_RedyAndCheck.
		globalInfo.finishAllActivitys();
		
		Intent intent = new Intent();
		intent.setClass(MyFragmentActivity.this, Activity_RedyAndCheck.class);
		startActivity(intent);
	}
	
	// 按空白点隐藏输入法
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		// On a touch-down, the focused view and the event go to CommonMethod.isShouldHideInput,
		// and the soft keyboard is hidden when it agrees. The event is then dispatched normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (CommonMethod.isShouldHideInput(view, ev)) {
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
				if (imm != null) {
				    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); 
				} 
			}
			ret = super.dispatchTouchEvent(ev);
		} else {
			// Other actions go straight to the window and fall back to onTouchEvent when no view
			// there consumes them.
			ret = getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);
		}
		return ret;
	}

	private void checkVersion(){
	}
	
	/**
	 * position is a tab index from 0 to 4 into list_tabs, and any other value throws from
	 * list_tabs.get. The custom view is set again from its layout on every call, so the back
	 * button and operation label start from the layout's state each time.
	 */
	private void setActionBar(int position) {
		// 设置actionBar显示
		actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setVisibility(View.INVISIBLE);
		TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		
		// Every tab is first dimmed back to its normal icon, then only the selected one gets full
		// alpha and its pressed icon.
		resetOtherTabs();
		
		list_tabs.get(position).setIconAlpha(1.0f);
		list_tabs.get(position).setIcon((Integer)list_iconspress.get(position));
		
		// Without a shop id, each tab has its own title, and tab_text takes the tablayout_bg
		// colour for the cash tab (2) and white for the others.
		if (CommonMethod.isNull(shopid)) {
			tab_text.setTextColor(getResources().getColor(R.color.white));
			if (position == 0) {
				title.setText(R.string.opencard);
			} else if (position == 1) {
				title.setText(R.string.recharge);
			} else if (position == 2) {
				tab_text.setTextColor(getResources().getColor(R.color.tablayout_bg));
				title.setText(R.string.cash);
			} else if (position == 3) {
				title.setText(R.string.research);
			} else {
				title.setText(R.string.setting);
			}

		} else {
			// 添加标签，如果没有通过
			if (! "review_succ".equals(shop_status)) {
				// The red label appears for any shop_status other than "review_succ", including
				// null.
				actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
				
				((TextView)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.no_verify);
				((TextView)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setTextColor(getResources().getColor(R.color.red));
				((TextView)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setTextSize(14);
			}
			
			// With a shop, the title shows the shop name (or the settings title on tab 4) preceded
			// by R.drawable.erweima. The bounds must be set because setCompoundDrawables draws a
			// drawable at its bounds, and a drawable without bounds shows nothing.
			Drawable img_erweima =  getResources().getDrawable(R.drawable.erweima);
			img_erweima.setBounds(0, 0, img_erweima.getMinimumWidth(), img_erweima.getMinimumHeight()); 
			title.setCompoundDrawables(img_erweima, null, null, null);  
			
			if (position == 4) {
				title.setText(R.string.setting);
			}else {
				title.setText(shop_name);
			}
			
			tab_text.setTextColor(getResources().getColor(R.color.white));
			if (position == 2) {
				tab_text.setTextColor(getResources().getColor(R.color.tablayout_bg));
			}
			
			// Tapping the title opens Activity_Shop_Image only in this branch; without a shop id,
			// the freshly set custom view has no listener.
			title.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_Shop_Image.class);
					startActivity(intent);
				}
			});
		}
	}

	private void initTabIndicator() {
		list_tabs.add(tab_opencard);
		list_tabs.add(tab_recharge);
		list_tabs.add(tab_cash);
		list_tabs.add(tab_research);
		list_tabs.add(tab_setting);
		
		list_tabs.get(0).setOnClickListener(this);
		list_tabs.get(1).setOnClickListener(this);
		list_tabs.get(2).setOnClickListener(this);
		list_tabs.get(3).setOnClickListener(this);
		list_tabs.get(4).setOnClickListener(this);
		
		list_icons.add(R.drawable.kaika);
		list_icons.add(R.drawable.chongzhi);
		list_icons.add(R.drawable.shouyin);
		list_icons.add(R.drawable.tab_button_found_defalt);
		list_icons.add(R.drawable.shezhi);
		
		list_iconspress.add(R.drawable.kaika_press);
		list_iconspress.add(R.drawable.chongzhi_press);
		list_iconspress.add(R.drawable.shouyin_press);
		list_iconspress.add(R.drawable.tab_button_found_selected);
		list_iconspress.add(R.drawable.shezhi_press);
		
		list_tabs.get(0).setIconAlpha(1.0f);
	}
	//重设其他Tab外观
	
	private void resetOtherTabs() {
		// The loop runs only when there is exactly one normal icon per tab view; otherwise no tab
		// is reset.
		if (list_tabs.size() == list_icons.size()) {
			for (int i=0; i<list_tabs.size(); i++) {
				list_tabs.get(i).setIconAlpha(0.0f);
				list_tabs.get(i).setIcon((Integer)list_icons.get(i));
			}
		}
	}
	
	// 第一个开卡界面
	private void onclicked0() {
		// Shows the open-card tab at startup. A cashier id that is null, empty or the text "null"
		// gets the placeholder Fragment_OpenCard_Null; any other id gets Fragment_OpenCard_New
		// with tabArguments.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 首先判断有无CashierID
		// 获取开卡界面
		if (cashierid == null || "".equals(cashierid) || "null".equals(cashierid)) {
			f_open_Null = new Fragment_OpenCard_Null();
			transaction.add(R.id.viewpager_mainpage_fragments, f_open_Null);
		} else {
			
			f_open = new Fragment_OpenCard_New();
			f_open.setArguments(tabArguments());
			transaction.add(R.id.viewpager_mainpage_fragments, f_open);
			
		}
		transaction.commit();
	}

	/**
	 * The arguments the cashier's tabs read: the cashier id, the shop id, the shop's pay types and
	 * its packages.
	 */
	private Bundle tabArguments() {
		Bundle args = new Bundle();
		args.putString("cashierid", cashierid);
		args.putString("shopid", shopid);
		// The cast succeeds for the ArrayList each field starts with. A list stored by a fetch
		// callback must also implement Serializable, or this throws ClassCastException.
		args.putSerializable("payTypes", (Serializable) list_paytypes);
		args.putSerializable("rechargePackages", (Serializable) list_packages);
		return args;
	}

	/**
	 * Open-card tab (position 0) after startup. The choice is made by CommonMethod.isNull instead
	 * of the inline checks, and replace is used because a fragment already fills the container.
	 * Each onclickedN shows the tab at position N-1.
	 */
	private void onclicked1() {
		// 初始化操作栏内容
		setActionBar(0);	

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 首先判断有没有CashierID
		// 获取开卡界面
		if (CommonMethod.isNull(cashierid)) {
			f_open_Null = new Fragment_OpenCard_Null();
			transaction.replace(R.id.viewpager_mainpage_fragments, f_open_Null);
		} else {
			
			f_open = new Fragment_OpenCard_New();
			f_open.setArguments(tabArguments());
			transaction.replace(R.id.viewpager_mainpage_fragments, f_open);
			
		}
		transaction.commit();
	}

	// 设置第二个充值界面
	private void onclicked2() {
		// Recharge tab (position 1): a missing cashier id (null, empty or "null") shows
		// Fragment_Recharge_Null, otherwise Fragment_Recharge_New with tabArguments.
		setActionBar(1);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 首先判断有无CashierID
		// 获取充值界面
		if (cashierid == null || "".equals(cashierid) || "null".equals(cashierid)) {
			f_rech_Null = new Fragment_Recharge_Null();
			transaction.replace(R.id.viewpager_mainpage_fragments, f_rech_Null);
		} else {
			f_rech = new Fragment_Recharge_New();
			f_rech.setArguments(tabArguments());
			transaction.replace(R.id.viewpager_mainpage_fragments, f_rech);
		}
		transaction.commit();
	}

	// 设置第三个收银界面
	private void onclicked3() {
		// Cash tab (position 2), chosen between Fragment_Cash_Null and Fragment_Cash_New by the
		// same cashier id test.
		setActionBar(2);
		// 替换相应的Fragment
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 首先判断有无CashierID
		// 获取收银界面
		if (cashierid == null || "".equals(cashierid) || "null".equals(cashierid)) {
			f_cash_Null = new Fragment_Cash_Null();
			transaction.replace(R.id.viewpager_mainpage_fragments, f_cash_Null);
		} else {
			f_cash = new Fragment_Cash_New();
			f_cash.setArguments(tabArguments());
			transaction.replace(R.id.viewpager_mainpage_fragments, f_cash);
		}
		transaction.commit();
	}

	// 设置第四个发现界面
	private void onclicked4() {
		// Position 3 always shows a new Fragment_Found, whatever the cashier id.
		setActionBar(3);
		
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 获取发现界面
		f_found = new Fragment_Found();
		// 替换相应的Fragment
		transaction.replace(R.id.viewpager_mainpage_fragments, f_found);
		transaction.commit();
	}

	// 设置第五个设置界面
	private void onclicked5() {
		// Position 4 always shows a new Fragment_SettingPage.
		setActionBar(4);
		
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 获取系统设置界面
		f_set = new Fragment_SettingPage();
		// 替换相应的Fragment
		transaction.replace(R.id.viewpager_mainpage_fragments, f_set);
		transaction.commit();

	}

	// tab按钮点击
	@Override
	public void onClick(View v) {
		// Maps each tab view id to its onclickedN method, and ids that are not one of the five
		// tabs do nothing. The tab_text colour set in each case matches what setActionBar already
		// chose for that position.
		resetOtherTabs();
		switch (v.getId()) {
		case R.id.tabview_mainpage_opencard:
			onclicked1();
			tab_text.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.tabview_mainpage_recharge:
			onclicked2();
			tab_text.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.tabview_mainpage_research:
			onclicked4();
			tab_text.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.tabview_mainpage_setting:
			onclicked5();
			tab_text.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.tabview_mainpage_cash:
			onclicked3();
			tab_text.setTextColor(getResources().getColor(R.color.tablayout_bg));
			break;
		default:
			break;
		}
	}

	private void startScreenBroadcastReceiver() {
		// 动态注册屏幕变化
		IntentFilter filter = new IntentFilter();
		// The receiver listens for screen-off and user-present broadcasts for the activity's
		// lifetime. onDestroy unregisters screenRe, so onCreate must have reached this call before
		// the activity is destroyed.
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);

		screenRe = new ScreenBroadcastReceiverFragment();
		registerReceiver(screenRe, filter);
	
	}
	
	/**
	 * These accessors only delegate to GlobalInfo, so the wake-up stamp, the allow flag and the
	 * photo flag are shared across the application rather than held by this activity.
	 */
	public long getLastTime() {
		return globalInfo.getLastTimer_forWakeUp();
	}
	
	public void setLastTime(long lastTime) {
		globalInfo.setLastTimer_forWakeUp(lastTime);
	}

	public void setAllowStartWakeup(boolean ok) {
		globalInfo.setAllowStartWakeUp(ok);
	}
	
	public boolean getAllowStartWakeUp() {
		return globalInfo.allowStartWakeUp();
	}
	
	public boolean isTakePhoto() {
		return globalInfo.isTakePhoto();
	}
	
	public void setIsTakePhoto(boolean isTakePhoto) {
		globalInfo.setIsTakePhoto(isTakePhoto);
	}
	
	public boolean isGestureKey_enable() {
		return globalInfo.getCurrentUser_tokenAndGestureKey().isGestureKey_enable();
	}
	
	/**
	 * Returns true when a running process named after this package has IMPORTANCE_FOREGROUND, and
	 * a null process list counts as not in the foreground. onStop uses this to stamp the time only
	 * once the app has actually left the screen.
	 */
	public boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the
		// device

		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}

		return false;

	}
	
}
