/*
 * Shows a paged list of type 1 employees with search, pull-to-refresh, load-more, opening an
 * employee's detail, adding an employee and clearing commissions. Every path that loads data sets
 * the refresh flag and calls selectEmployees, which sends one request through the list web helper;
 * the result comes back through the success or failure callback below. The refresh flag, the count
 * offset and the shared employee list decide whether a result replaces the list or is appended to
 * it. Child screens started with CODE_FRESH cause a reload only when they return data.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Listview_Employee_Manage;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_Employee_CommissionClear;
import com.galrolin.merchantForAndroid.web.WebUtil_GetEmployeeList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Employee_CommissionClear;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeeList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_EmployeeManage_List extends Activity_Base implements
		Interface_GetEmployeeList,
		Interface_Employee_CommissionClear {

	private Context context;
	private GlobalInfo globalInfo;
	private Config config;

	private WebUtil_GetEmployeeList webUtil_GetEmployeeList;
	private WebUtil_Employee_CommissionClear webUtil_Employee_CommissionClear;
	private List<String> permissions;

	private Adapter_Listview_Employee_Manage adapter_Listview_Employee_Manage;
	private CustomerControl_ProgressBar_White progress;
	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout pulltofresh;
	@ViewInject(R.id.listview_employee_manage)
	private ListView listview_employee_manage;
	@ViewInject(R.id.id_searchEditText)
	private EditText id_searchEditText;

	/**
	 * Stops the clear-commission dialog from opening again while a clear is pending; it is set
	 * false on confirm and true again by any list result or a failed clear.
	 */
	private boolean clickable = true;
	/**
	 * True means the next load starts again at offset 0 and replaces the list; false means it
	 * fetches the next page and appends it.
	 */
	private boolean refresh = true;
	/**
	 * Row offset sent with each request, moved in steps of 20 to match the page size, e.g. 0, then
	 * 20 and 40 after two load-mores.
	 */
	private int count = 0;
	/**
	 * The adapter holds this same list object, so rows appended here appear after
	 * notifyDataSetChanged.
	 */
	private List<Employee> liEmployees_All = new ArrayList<Employee>();
	private final int CODE_FRESH = 2001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employee_manage);
		ViewUtils.inject(this);

		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		// Read once at creation; both the item click and the add button check this list.
		permissions = globalInfo.getEmployee().getPermissions();
		config = globalInfo.getConfig();
		webUtil_GetEmployeeList = new WebUtil_GetEmployeeList(context, this);
		webUtil_Employee_CommissionClear = new WebUtil_Employee_CommissionClear(
				context, this);
		setActionBar();
		initControls();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request code and non-null data are required, so a child closed without a result
		// does not trigger a reload.
		if (data != null && requestCode == CODE_FRESH) {
			refresh = true;
			selectEmployees();
		}
	}

	@OnClick(R.id.id_search)
	private void onSearchClick(View view) {
		refresh = true;
		selectEmployees();
	}

	/**
	 * Builds the filter array and requests one page of 20; the offset is reset or advanced here,
	 * before the request, from the refresh flag.
	 */
	private void selectEmployees() {
		showProgressbar();
		if (!refresh) {
			count += 20;
		} else {
			count = 0;
		}
		JSONArray jsonArray = new JSONArray();
		Filters filters = new Filters();
		filters.setField_name("type");
		filters.setOpertator("=");
		filters.setValue(1);

		// A search term adds an OR group in which each inner list is one alternative: nickname
		// like the term, number equal to it, and mobile equal to it only when it looks like a
		// mobile number.
		if (!CheckEmptyUtils.isEmpty(id_searchEditText.getText())) {
			String s_info = id_searchEditText.getText().toString();
			Filters mFilters = new Filters("mobile", "=", s_info);
			Filters e_nFilters = new Filters("nickname", "like", s_info);
			Filters numFilters = new Filters("number", "=", s_info);
			List<List<Filters>> list_moFilters = new ArrayList<List<Filters>>();
			List<Filters> ml = new ArrayList<Filters>();
			ml.add(mFilters);
			List<Filters> e_nl = new ArrayList<Filters>();
			e_nl.add(e_nFilters);
			List<Filters> num_nl = new ArrayList<Filters>();
			num_nl.add(numFilters);
			if (CommonMethod.isMobileNO(s_info)) {
				list_moFilters.add(ml);
			}
			list_moFilters.add(e_nl);
			list_moFilters.add(num_nl);
			Or_Search oSearch = new Or_Search(list_moFilters);
			jsonArray.put(oSearch);
		}
		// The type = 1 filter is always added after the optional OR group, so every search stays
		// limited to that type.
		jsonArray.put(filters);
		try {
			// Gson serializes the JSONArray object, and only its "values" entry is sent as the
			// filter string, along with the field list, page size 20 and offset count.
			webUtil_GetEmployeeList
					.getEmployeeList(
							"employeeid,addtime,commission,nickname,user.nickname,roleid,role.name,status,type,mobile,user.mobile,expire,number",
							new JSONObject(new Gson().toJson(jsonArray))
									.getString("values"), 20, count);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void initControls() {
		// The clear footer is added only when commission is enabled; the same flag is passed to
		// every adapter built below.
		if (config.isCommission()) {
			// 提成清零
			View view = LayoutInflater.from(context).inflate(
					R.layout.footer_employee_tc_clear, null);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTcClearAlertDialog();
				}
			});
			listview_employee_manage.addFooterView(view);
		}

		listview_employee_manage
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Opening a detail requires this permission code; without it, taps on a
						// row do nothing.
						if (permissions.contains("f50ba0e9ec")) {
							Intent intent = new Intent();
							intent.setClass(context,
									Activity_Employee_Detaile.class);
							intent.putExtra(
									"employeeid",
									((Employee) adapter_Listview_Employee_Manage
											.getItem(position))
											.getEmployeeid());
							// Started for a result so that returning with data reloads the list
							// from the top.
							startActivityForResult(intent, CODE_FRESH);
						}
					}
				});

		pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				refresh = true;
				selectEmployees();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				refresh = false;
				selectEmployees();
			}
		});
		// First load; refresh is still true from its field value, so it starts at offset 0.
		selectEmployees();
	}

	protected void showTcClearAlertDialog() {
		// While clickable is false, taps on the footer are ignored.
		if (clickable) {
			CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
			builder.setMessage(getString(R.string.clear_sure));
			builder.setNegativeButton(getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton(getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Cleared before the request so that a second tap cannot queue another
							// clear.
							clickable = false;
							dialog.dismiss();
							showProgressbar();
							webUtil_Employee_CommissionClear
									.clearCommission(true);
						}
					});
			builder.create().show();
		}
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView tv = (TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title);
		tv.setText(R.string.employManage);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		// The add button is shown and wired only when the permission list holds this code;
		// otherwise it keeps the layout's default state.
		if (permissions.contains("37cccd8a58")) {
			actionBar.getCustomView().findViewById(R.id.button_actionbar_image)
					.setVisibility(View.VISIBLE);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_image)
					.setBackgroundResource(R.drawable.add_icon);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_image)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(context,
									Activity_Employee_AddOrUpdate.class);
							startActivityForResult(intent, CODE_FRESH);
						}
					});
		}
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message)
				.setSingleMode(
						getResources().getString(R.string.ok))
				.create().show();
	}

	private void showProgressbar() {
		progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait),
				null);
	}

	@Override
	public void onGetEmployeeListSuccess(List<Employee> liEmployees) {
		clickable = true;
		progress.dismiss();
		// A refresh builds a new adapter on the returned list, so liEmployees_All becomes that
		// list and later load-mores append to it.
		if (refresh) {
			pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
			liEmployees_All = liEmployees;
			adapter_Listview_Employee_Manage = new Adapter_Listview_Employee_Manage(
					context, config.isCommission(), liEmployees_All);
			listview_employee_manage
					.setAdapter(adapter_Listview_Employee_Manage);
		} else {
			pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			// Appending extends the list of an earlier refresh; if that refresh failed, the adapter
			// is built here.
			liEmployees_All.addAll(liEmployees);
			if (adapter_Listview_Employee_Manage == null) {
				adapter_Listview_Employee_Manage = new Adapter_Listview_Employee_Manage(
						context, config.isCommission(), liEmployees_All);
				listview_employee_manage
						.setAdapter(adapter_Listview_Employee_Manage);
			} else {
				adapter_Listview_Employee_Manage.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onGetEmployeeListFailde(String errorMessage) {
		// A failed load-more takes back the 20 added before the request, e.g. 40 goes to 60 and
		// back to 40, so the next attempt asks for the same page.
		if (refresh) {
			pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
		} else {
			pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			count -= 20;
		}
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onEmployee_CommissionClearSuccess() {
		progress.dismiss();
		// Reloads from offset 0 so the rows match the server after the clear; clickable turns true
		// again when that load finishes.
		refresh = true;
		selectEmployees();
	}

	@Override
	public void onEmployee_CommissionClearFailde(String errorMessage) {
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

}
