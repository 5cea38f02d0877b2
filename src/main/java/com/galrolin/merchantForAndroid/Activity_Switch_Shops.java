/*
 * Fetches the current user's employee records, one per shop, and shows them as a tree of top-level
 * shops with their branches, plus a footer for creating a shop. A shop picked by the user, or
 * picked automatically by defaultShop from the calling screen and stored preferences, leads to the
 * on-shift request through shangban. Cashiers first go through a device check, whose result
 * decides between entering as cashier, opening the on-shift screen, or a two-step prompt to enter
 * as non-cashier. A successful on-shift stores the employee, shop and branch shops in GlobalInfo,
 * closes all registered activities and opens the main page.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Shops_Switch;
import com.galrolin.merchantForAndroid.commons.LoseEfficacy;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.OnShift;
import com.galrolin.merchantForAndroid.entity.ShiftDevices;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.SharedPreferencesUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetEmployeesByUserid;
import com.galrolin.merchantForAndroid.web.WebUtil_Shiftdevices_Check;
import com.galrolin.merchantForAndroid.web.WebUtil_Shifts_Onshift;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeesByUserid;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shiftdevices_Check;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shifts_Onshift;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Activity_Switch_Shops extends Activity_Base implements Interface_GetEmployeesByUserid,
		Interface_Shiftdevices_Check, Interface_Shifts_Onshift {
	@ViewInject(R.id.listview_shops)
	private ListView listview_shops;
	private Context context;
	private GlobalInfo globalInfo;
	private UserInfo currentUser;
	private DbUtils db;
	/**
	 * Employee list from the last successful fetch. initControl sorts it in place, and defaultShop
	 * searches it.
	 */
	private List<Employee> listEmployees;
	// 父店铺
	private List<Employee> listEmployees_parent;
	// 子店铺
	private Map<String, List<Employee>> map_child;
	/**
	 * Rebuilt on every fetch. setBranchShops later reads child lists back from it.
	 */
	private Adapter_ListView_Shops_Switch adapter_shop_switch;
	private CustomerControl_ProgressBar_White progressBar_White;
	private WebUtil_GetEmployeesByUserid webUtil_GetEmployeesByUserid;
	private CustomerControl_ProgressBar progress;
	private WebUtil_Shiftdevices_Check webUtil_Shiftdevices_Check;
	private WebUtil_Shifts_Onshift webUtil_Shifts_Onshift;
	/**
	 * Request code shared by the footer's create-shop screen and the branch create screen. A
	 * result with data from either one triggers a refetch.
	 */
	private int CODE_NEW_SHOP = 3001;
	// 当前选中的分店
	private Employee employee_cu;
	// 从哪里过来的
	private String className;
	/**
	 * False while a device check or on-shift request is pending. clickShop drops taps during that
	 * time, and each callback sets it back to true.
	 */
	private boolean clickable = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switch_shops);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		currentUser = globalInfo.getCurrentUserInfo();
		db = DbUtils.create(context, "GalroLinMerchant.db");
		// className decides both the automatic entry in defaultShop and what the back button does.
		className = getIntent().getStringExtra("className");
		webUtil_GetEmployeesByUserid = new WebUtil_GetEmployeesByUserid(context, this);
		webUtil_Shiftdevices_Check = new WebUtil_Shiftdevices_Check(context, this);
		webUtil_Shifts_Onshift = new WebUtil_Shifts_Onshift(context, this);
		setActionBar();
		selectEmployees();
	}

	/** 是否有默认选择的店铺 */
	private void defaultShop() {
		// Both preferences are stored per user id. If either the stored shop id or the shift type
		// (-1 by default) is missing, automatic entry is skipped.
		String shopid_de = (String) SharedPreferencesUtils.get(context, currentUser.getUserid(),
				"shopid", "");
		int type = (int) SharedPreferencesUtils.get(context, currentUser.getUserid(), "shift_type",
				-1);
		// 是否改变过默认店铺 是否和本地默认店铺一致
		if (Activity_RedyAndCheck.class.getName().equals(className)
				|| Activity_Gestruekey_Unlock.class.getName().equals(className)) {
			if (!CheckEmptyUtils.isEmpty(shopid_de) && type != -1) {
				// If several employees match the stored shop id, the last one in sort order wins.
				// If none match, employee_cu keeps whatever it held before.
				for (Employee em : listEmployees) {
					if (em.getShopid().equals(shopid_de)) {
						employee_cu = em;
					}
				}
				if (employee_cu != null) {
					globalInfo.setShop(employee_cu.getShop());
					// This path calls shangban directly with the stored shift type, going around
					// clickShop and its checks.
					shangban(type, -1);
				}
			}

		} else if (listEmployees != null && listEmployees.size() == 1
				&& Activity_Login.class.getName().equals(className)) {
			// Coming from login with exactly one shop, that shop is picked as if it had been
			// tapped, so the usual checks in clickShop still apply.
			employee_cu = listEmployees.get(0);
			clickShop(employee_cu);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result that carries data under CODE_NEW_SHOP refetches, after which initControl
		// rebuilds the tree.
		if (data != null && requestCode == CODE_NEW_SHOP) {
			selectEmployees();
		}

	}

	private void selectEmployees() {
		showProgressbar_White();
		webUtil_GetEmployeesByUserid.onGetEmployeesByUserid();
	}

	private void initControl() {
		listEmployees_parent = new ArrayList<Employee>();
		map_child = new HashMap<String, List<Employee>>();
		// 按照修改时间排序
		Collections.sort(listEmployees, new Comparator<Employee>() {
			@Override
			public int compare(Employee o1, Employee o2) {
				// Sorts newest first: descending by uptime, then by addtime. For uptimes 100 and
				// 200 the compare returns 200 - 100 = 100, so the entry with 200 sorts ahead.
				if (o1.getShop().getUptime() != o2.getShop().getUptime()) {
					return (int) (o2.getShop().getUptime() - o1.getShop().getUptime());
				} else {
					return (int) (o2.getShop().getAddtime() - o1.getShop().getAddtime());
				}
			}
		});
		// An entry is top-level when no fetched entry has its parent id as its shop id. For shops
		// A, B with parent A, and C whose parent was not fetched, the top level is A and C.
		for (Employee employee : listEmployees) {
			boolean ifHasP = false;
			for (Employee employee2 : listEmployees) {
				if (employee2.getShop().getShopid().equals(employee.getShop().getParentid())) {// 若有父店铺则不作为大列表
					ifHasP = true;
				}
			}
			if (!ifHasP) {
				listEmployees_parent.add(employee);
			}
		}
		// 添加儿子进list_ch,添加到Map里
		for (Employee employee_p : listEmployees_parent) {
			// Only top-level shops with an empty parent id get a map entry, so C above has no
			// child list. Each child list holds only direct branches, in sorted order.
			if (CheckEmptyUtils.isEmpty(employee_p.getShop().getParentid())) {
				List<Employee> liShops_ch = new ArrayList<Employee>();
				for (Employee employee : listEmployees) {
					if (employee_p.getShop().getShopid().equals(employee.getShop().getParentid())) {
						liShops_ch.add(employee);
					}
				}
				map_child.put(employee_p.getShop().getShopid(), liShops_ch);
			}
		}
		adapter_shop_switch = new Adapter_ListView_Shops_Switch(context, listEmployees_parent,
				map_child);
		// 添加页尾
		View view = LayoutInflater.from(context).inflate(R.layout.footer_switch_shop, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, Activity_Shop_Create.class);
				startActivityForResult(intent, CODE_NEW_SHOP);
			}
		});
		// initControl runs again after each refetch while the list view persists, so the footer is
		// added only the first time. The adapter, by contrast, is replaced on every run.
		if (listview_shops.getFooterViewsCount() == 0) {
			listview_shops.addFooterView(view);
		}
		listview_shops.setAdapter(adapter_shop_switch);
		adapter_shop_switch.setOnShopClickListener(new Adapter_ListView_Shops_Switch.OnShopClickListener() {
			@Override
			public void onShopClick(Employee employee) {
				clickShop(employee);
			}
		});
		adapter_shop_switch
				.setOnCreateShopClickListener(new Adapter_ListView_Shops_Switch.OnCreateShopClickListener() {
					@Override
					public void onCreateShopClick(Shop shop) {
						Intent intent = new Intent();
						intent.setClass(context, Activity_Shop_Branch_Create.class);
						intent.putExtra("parentid", shop.getShopid());
						intent.putExtra("parent_name", shop.getShop_name());
						startActivityForResult(intent, CODE_NEW_SHOP);
					}
				});
	}

	// 店铺点击
	private void clickShop(Employee employee) {
		// Taps made while a request is pending land in this empty branch and are dropped. The
		// other checks run in order: forbidden entry, then status 2, then status 0, each ending in
		// an alert.
		if(!clickable){
			
		}else if (employee.getShop().isForbid_enter()) {
			showAlertDialog_SingleModel("禁止在此设备上登录本店铺");
		} else if (employee.getStatus() == 2) {
			showAlertDialog_SingleModel(getString(R.string.vacation_status));
		} else if (employee.getStatus() == 0) {
			showAlertDialog_SingleModel(getString(R.string.quit_status));
		} else {
			showDialogSwitch(employee);
		}
	}

	protected void showDialogSwitch(Employee employee) {
		// The chosen shop goes into GlobalInfo and employee_cu before either request is sent, and
		// the success callbacks later read employee_cu.
		globalInfo.setShop(employee.getShop());
		employee_cu = employee;
		// Cashiers go through the device check first; everyone else starts the on-shift request
		// with type 0.
		if (employee.isCashier()) {// 收银员
			selectShiftDevices();
		} else {
			// 直接上班
			shangban(0, -1);
		}
	}

	/** 已登录设备 */
	protected void selectShiftDevices() {
		clickable = false;
		showProgressbar();
		webUtil_Shiftdevices_Check.onShiftdevices_Check();
	}

	/** 保存当前员工和店铺信息，关闭所有界面并进入主界面 */
	protected void tomainPage(Employee employee) {
		Shop shop = employee.getShop();
		globalInfo.setEmployeeid(employee.getEmployeeid());
		globalInfo.setShop(shop);
		globalInfo.setEmployee(employee);
		setBranchShops(shop.getShopid());
		Intent intent;
		intent = new Intent();
		// All registered activities are closed before the main page starts. The incoming JPush
		// bundle, if any, is passed on under the same key.
		globalInfo.finishAllActivitys();
		intent.setClass(context, Mainpage_SlidingMenu.class);
		intent.putExtra("cn.jpush.android.EXTRA",
				getIntent().getBundleExtra("cn.jpush.android.EXTRA"));
		startActivity(intent);
		this.finish();
	}

	/**
	 * 设置分店列表
	 *@param shopid<br/>
	 */
	private void setBranchShops(String shopid) {
		List<Shop> branchShops = new ArrayList<Shop>();
		// 从适配器获取该店铺的符合条件的子店铺列表
		List<Employee> children_Emp = adapter_shop_switch.getListEmployees_Children(shopid);
		if(children_Emp!=null&&children_Emp.size()>0){
			for(Employee employee :children_Emp){
				branchShops.add(employee.getShop());
			}
		}
		globalInfo.setBranchShops(branchShops);
	}

	/** 设置ActionBar */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))
				.setText(R.string.shop_change);
		// 返回按钮
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// When coming from the main page or shop settings, back just closes this
						// screen. From anywhere else, the stored login is cleared and the login
						// screen replaces every registered activity.
						if (Mainpage_SlidingMenu.class.getName().equals(className)
								|| Activity_Shop_Set.class.getName().equals(className)) {
							Activity_Switch_Shops.this.finish();
						} else {
							Intent intent;
							try {
								LoseEfficacy.clearStoredLogin(db, globalInfo);
							} catch (DbException e) {
								// A database failure is printed, and the return to login still
								// continues.
								e.printStackTrace();
							}
							intent = new Intent();
							intent.putExtra("InterFlag",1);
							intent.setClass(context, Activity_Login.class);
							Activity_Switch_Shops.this.startActivity(intent);
							globalInfo.finishAllActivitys();
							Activity_Switch_Shops.this.finish();
						}
					}
				});
	}

	/******************************************************************** 网络请求 ****************************************************************/
	/** 显示实心进度条 */
	private void showProgressbar_White() {
		// Shows a new dialog on every fetch. The field keeps the latest one, which both fetch
		// callbacks dismiss.
		progressBar_White = CustomerControl_ProgressBar_White.show(context, getResources()
				.getString(R.string.wait), null);
	}

	/** 显示进度条 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(Activity_Switch_Shops.this, getResources()
				.getString(R.string.wait), false, null);
	}

	/** 显示提示框类型1：确定 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	@Override
	public void onGetEmployeesByUseridSuccess(List<Employee> liEmployees) {
		progressBar_White.dismiss();
		listEmployees = liEmployees;
		initControl();
		defaultShop();
	}

	@Override
	public void onGetEmployeesByUseridFailed(String errorMessage) {
		progressBar_White.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onShiftdevices_CheckSucess(ShiftDevices shiftDevices) {
		clickable = true;
		progress.dismiss();
		// If the device's current cashier is the same employee as employee_cu, entry goes ahead
		// with type 1. Any other employee id leads to the prompt.
		if (employee_cu.getEmployeeid().equals(shiftDevices.getEmployeeid())) {
			// 当前员工正在本设备收银，不重新验证密码，直接登录进入
			shangban(1, -1);
		} else {
			// 不是该员工在本设备收银，提示后可选择以非收银身份进入
			showDialogHasCashier(shiftDevices);
		}
	}

	@Override
	public void onShiftdevices_CheckFialde(ResponseError errorInfo) {
		clickable = true;
		progress.dismiss();
		// This one error code opens the on-shift screen for employee_cu instead of an alert, and
		// this screen stays open beneath it.
		if (errorInfo.errorCode == 23109) {
			// 未找到收银员在岗记录
			showDialogNoCashier();
		} else {
			showAlertDialog_SingleModel(errorInfo.errorMessage);
		}
	}

	private void showDialogNoCashier() {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Shift_Onshift.class);
		intent.putExtra("employee", employee_cu);
		startActivity(intent);
	}

	private void showDialogHasCashier(ShiftDevices shiftDevices) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);

		builder.setMessage("【" + shiftDevices.getEmployee().getNickname() + "】正在本机收银");
		// Confirming here leads to a second confirmation in noCashierEnter before shangban(0, -1)
		// runs. Cancel at either step only closes the dialog.
		builder.setPositiveButton(getString(R.string.enter_for_notcashier),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						noCashierEnter();
					}
				});
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void noCashierEnter() {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(getString(R.string.shifts_not_cash_sure));
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						shangban(0, -1);
					}
				});
		builder.create().show();
	}

	/**
	 * 上班
	 * @param type 上班类型
	 * @param preserved_cash 为-1时不提交该参数
	 */
	protected void shangban(int type, long preserved_cash) {
		clickable = false;
		showProgressbar();
		// A TreeMap keeps the request parameters ordered by key. preserved_cash is added only when
		// it differs from -1.
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("type", type);
		if (preserved_cash != -1) {
			map.put("preserved_cash", preserved_cash);
		}
		webUtil_Shifts_Onshift.onShift(map);
	}

	@Override
	public void onShifts_OnshiftSuccess(OnShift onShift) {
		clickable = true;
		progress.dismiss();
		//将当前登录角色permissions修改为上班时服务器返回的
		employee_cu.setPermissions(onShift.getPermissions());
		tomainPage(employee_cu);
	}

	@Override
	public void onShifts_OnshiftFailde(ResponseError errorInfo) {
		clickable = true;
		progress.dismiss();
		// On failure the shop set in GlobalInfo during selection stays in place, and only the
		// server message is shown.
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}
}
