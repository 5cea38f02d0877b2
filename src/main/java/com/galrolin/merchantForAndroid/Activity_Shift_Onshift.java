/*
 * Starts a shift for the employee passed in the intent, with or without a reserved cash amount.
 * onCreate stores the employee's shop in GlobalInfo. initControl then watches the cash field and
 * requests cash devices from shifts of the current user with status 0; their reserved cash becomes
 * cash_total, and the total label adds the typed amount to it. Both start buttons go through
 * shangban, which blocks repeat requests with clickable until a callback resets it. On success the
 * returned permissions go onto the employee, GlobalInfo is updated, the registered activities are
 * finished and the main page opens.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Listview_OnCashDevices;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Cash_Device;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.OnShift;
import com.galrolin.merchantForAndroid.entity.Shift;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShiftsList;
import com.galrolin.merchantForAndroid.web.WebUtil_Shifts_Onshift;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShiftsList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shifts_Onshift;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Shift_Onshift extends Activity_Base implements Interface_Shifts_Onshift,Interface_GetShiftsList{
	@ViewInject(R.id.listview_devices)
	private ListView listview_devices;
	@ViewInject(R.id.lv_devices)
	private LinearLayout lv_devices;
	@ViewInject(R.id.tv_total_amount)
	private TextView tv_total_amount;
	@ViewInject(R.id.et_preserved_cash)
	private EditText et_preserved_cash;
	//	变量
	private Context context;
	private GlobalInfo globalInfo;
	private Employee employee;
	private CustomerControl_ProgressBar progress;
	private UserInfo currentUser;
	/**
	 * Guards shangban against a second request: set false when a request is sent and back to true
	 * in both on-shift callbacks.
	 */
	private boolean clickable = true;
	//网络请求
	private WebUtil_Shifts_Onshift webUtil_Shifts_Onshift;
	private WebUtil_GetShiftsList webUtil_GetShiftsList;
	//	变量
	private long cash_total;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shift_onshift);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);		
		currentUser = globalInfo.getCurrentUserInfo();
		employee = (Employee) getIntent().getSerializableExtra("employee");
		// Must run before setActionBar, which reads the shop name from GlobalInfo for the title.
		globalInfo.setShop(employee.getShop());
		webUtil_GetShiftsList = new WebUtil_GetShiftsList(context, this);
		webUtil_Shifts_Onshift = new WebUtil_Shifts_Onshift(context, this);
		setActionBar();
		initControl();
	}
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textview_atinbar_title = (TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textview_atinbar_title.setText(globalInfo.getShop().getShop_name());

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) // 活动回退
			{
				finish();
			}
		});
	}
	private void initControl() {

		et_preserved_cash.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty or unparsable text counts as 0. Otherwise the text is parsed as a decimal amount.
				double pre_amount = 0;
				if (s.length() > 0) {
					try {
						pre_amount = Double.parseDouble(s.toString());
					} catch (NumberFormatException e) {
						pre_amount = 0;
					}
				}
				// cash_total is in hundredths, so the typed amount is multiplied by 100 before the
				// sum and the result is divided back. Example: cash_total 12050 and text "30.5"
				// give 12050 + 3050 = 15100, which divides to 151.
				tv_total_amount.setText(CommonMethod.formatToString(CommonMethod.div(cash_total + (pre_amount*100), 100)));
			}
		});
		webUtil_GetShiftsList.getShiftsList("cash_devices.deviceid,cash_devices.last_preserved_cash,cash_devices.name,", 100, 0, getFilters());
	}

	/**
	 * Puts two filters, userid equal to the current user and status equal to 0, into a JSONArray.
	 * It serializes that array with Gson and returns the "values" member of the result as the
	 * filter string, or the empty string if parsing fails.
	 */
	private String getFilters() {
		String filters="";
		JSONArray jsonarr =new JSONArray();
		Filters filters_userid=new Filters("userid","=",currentUser.getUserid());
		jsonarr.put(filters_userid);
		Filters status_Filters=new Filters("status","=",0);
		jsonarr.put(status_Filters);
		try {
			filters =new JSONObject(new Gson().toJson(jsonarr)).getString("values");
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return filters;
	}
	@OnClick(R.id.btn_withcash)
	private void onCashClick(View view) {
		if (!CheckEmptyUtils.isEmpty(et_preserved_cash.getText().toString())) {
			// The typed text is converted with CommonMethod.getValues and the factor "100", then
			// truncated to long by the cast.
			long preserved_cash = (long)CommonMethod.getValues(et_preserved_cash.getText().toString(),"100");
			shangban(1,preserved_cash);
		}else {
			showAlertDialog_SingleModel(getString(R.string.shifts_res_cash_null));
		}
	}
	@OnClick(R.id.btn_not_withcash)
	private void onNotCashClick(View view) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(getString(R.string.shifts_not_cash_sure));
		builder.setNegativeButton(getString(R.string.cancel),
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});

		builder.setPositiveButton(getString(R.string.ok),
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// -1 marks that there is no amount, so shangban leaves preserved_cash out
						// of the request; type 0 goes with it here, and type 1 goes with a typed
						// amount.
						shangban(0,-1);

					}
				});
		builder.create().show();
	}
	/**
	 * Calls made while a request is pending are ignored. Any preserved_cash other than -1 is sent,
	 * 0 included.
	 */
	protected void shangban(int type,long preserved_cash) {
		if (clickable) {
			clickable = false;
			showProgressbar();
			TreeMap<String, Object> map = new TreeMap<>();
			map.put("type", type);
			if (preserved_cash != -1) {
				map.put("preserved_cash", preserved_cash);
			}
			webUtil_Shifts_Onshift.onShift(map);
		}
	}
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(Activity_Shift_Onshift.this,
				getResources().getString(R.string.wait), false, null);
	}
	@Override
	public void onShifts_OnshiftSuccess(OnShift onShift) {
		clickable = true;
		progress.dismiss();
		// The response's permissions replace the employee's own before tomainPage stores the
		// employee globally.
		employee.setPermissions(onShift.getPermissions());
		tomainPage(employee);
	}
	private void tomainPage(Employee employee) {
		Shop shop = employee.getShop();
		globalInfo.setEmployeeid(employee.getEmployeeid());
		globalInfo.setShop(shop);
		globalInfo.setEmployee(employee);
		Intent intent = new Intent();
		// Closes every activity registered with GlobalInfo, this one included, before the main
		// page is started.
		globalInfo.finishAllActivitys();
		intent.setClass(context, Mainpage_SlidingMenu.class);
		startActivity(intent);
		finish();
	}
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	@Override
	public void onShifts_OnshiftFailde(ResponseError errorInfo) {
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}
	@Override
	public void on_GetShiftsListSuccess(List<Shift> lShifts) {
		// Gathers the devices with status 0 from every returned shift. If there are none, the
		// devices section and the total are left as they were and cash_total stays 0.
		if (lShifts.size()>0) {
			List<Cash_Device> liDevices = new ArrayList<>();
			for (Shift shift : lShifts) {
				for (Cash_Device cash_Device : shift.getCash_devices()) {
					if (cash_Device.getStatus()== 0) {
						liDevices.add(cash_Device);
					}
				}
			}
			if (liDevices.size() > 0) {
				lv_devices.setVisibility(View.VISIBLE);
				Adapter_Listview_OnCashDevices adapter_Listview_OnCashDevices =new Adapter_Listview_OnCashDevices(context, liDevices);
				listview_devices.setAdapter(adapter_Listview_OnCashDevices);
				cash_total = adapter_Listview_OnCashDevices.getPreserved_cash();
				// Shows the device total alone; the typed amount is added only when the field next
				// changes.
				tv_total_amount.setText(CommonMethod.formatToString(adapter_Listview_OnCashDevices.getPreserved_cash()/100.0));
			}
		}
	}
	@Override
	public void on_GetShiftsListFailde(String erromessage) {
		// Only an error dialog is shown, and the start buttons still work with cash_total at 0.
		showAlertDialog_SingleModel(erromessage);
	}
}
