/*
 * Edits the record search filter (start and end date, arrears bounds, selected trade statuses and
 * trade types) and hands it back to the caller. onCreate reads the current filter from the
 * launching intent's extras, loads the trade type and status lists through
 * WebUtil_CommonSendRequest and fills the controls. Grid clicks toggle each item's checked flag
 * and text colour. Status choices go into tradestatus_select as they are made, while type choices
 * live only in the checked flags until goSearch gathers them. Search returns the filter with
 * RESULT_OK; the action bar back button only calls finish, so it sets no result.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_TradeStatus;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_TradeType;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.entity.Trade_Status;
import com.galrolin.merchantForAndroid.entity.Trade_Type;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_CommonSendRequest;

import java.util.ArrayList;
import java.util.List;

public class Activity_Record_Search extends Activity_Base {
	private Context context;
	private GlobalInfo globalInfo;
	private WebUtil_CommonSendRequest webUtil_commonSendRequest;

	/**
	 * Flags for the two "all" labels; both start false. Each toggle flips its flag and clears its
	 * selection, and picking any single item turns it off again, so each flag mainly drives the
	 * label colour.
	 */
	private boolean tradestatus_all, tradetype_all;
	private boolean clickable = true;

	@ViewInject(R.id.textview_tradestatus_all)
	private TextView textview_tradestatus_all;
	@ViewInject(R.id.textview_tradetype_all)
	private TextView textview_tradetype_all;
	@ViewInject(R.id.editview_search_endtime)
	private TextView textView_endttime;
	@ViewInject(R.id.editview_search_starttime)
	private TextView textView_starttime;
	@ViewInject(R.id.editview_search_star_arrears)
	private EditText editview_search_star_arrears;
	@ViewInject(R.id.editview_search_end_arrears)
	private EditText editview_search_end_arrears;

	@ViewInject(R.id.listview_tradestatus_list)
	private GridView gridView_tradestatus;
	@ViewInject(R.id.grideview_tradetype_list)
	private GridView gridView_tradetype;
	/**
	 * starttime holds the picked day as year-month-day; endtime holds the same form plus a "
	 * 23:59:59" suffix. The arrears fields are only read on entry and cleared on reset; goSearch
	 * takes the arrears from the edit texts instead.
	 */
	private String starttime;
	private String endtime;
	private String start_arrears;
	private String end_arrears;
	private List<Trade_Status> tradestatusList;
	private ArrayList<Integer> tradestatus_select;
	private ArrayList<Trade_Type> tradetype_select;
	private List<Trade_Type> tradeTypeList;

	private UserInfo currentUser;

	private Adapter_ListView_TradeStatus adapter_TradeStatus;
	private Adapter_ListView_TradeType adapter_TradeType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_search);
		ViewUtils.inject(this);
		context = this;
		// The application object must be GlobalInfo, or this cast throws; the activity is also
		// registered in its activity list.
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		currentUser = globalInfo.getCurrentUserInfo();
		webUtil_commonSendRequest = new WebUtil_CommonSendRequest(context);
		tradeTypeList = webUtil_commonSendRequest.getTradeTypeList();
		tradestatusList = webUtil_commonSendRequest
				.getTradeStatusList(globalInfo.getMapStatus());
		tradestatus_select = new ArrayList<Integer>();
		tradetype_select = new ArrayList<Trade_Type>();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The extras must not be null, and the caller is expected to send every key, since a
		// missing list key sets the field to null in place of the empty list made above.
		starttime = bundle.getString("starttime");
		endtime = bundle.getString("endtime");
		start_arrears = bundle.getString("start_arrears");
		end_arrears = bundle.getString("end_arrears");
		tradetype_select = (ArrayList<Trade_Type>) bundle
				.getSerializable("tradetype_select");
		tradestatus_select = bundle.getIntegerArrayList("tradestatus_select");
		setActionBar();
		initControl();
	}

	@OnClick(R.id.button_reset)
	private void onResetClick(View view) {
		// Clears both date and arrears fields and their views. The type selection is cleared
		// before setTradeType, so every type ends up unchecked and rebound.
		starttime = "";
		endtime = "";
		textView_starttime.setText("");
		textView_endttime.setText("");
		start_arrears = "";
		end_arrears = "";
		editview_search_star_arrears.setText("");
		editview_search_end_arrears.setText("");
		setTradeStatus();
		tradestatus_select.clear();
		tradetype_select.clear();
		setTradeType();
	}

	@OnClick(R.id.button_search)
	private void onSearchClick(View view) {
		goSearch();
	}

	private void goSearch() {
		// Type grid clicks only change checked flags, so the selection is rebuilt here. If three
		// types are listed and two are checked, exactly those two are returned.
		tradetype_select.clear();
		for (Trade_Type ty : tradeTypeList) {
			if (ty.isChecked()) {
				tradetype_select.add(ty);
			}
		}
		Intent it = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("starttime", starttime);
		bundle.putString("endtime", endtime);
		// Arrears come straight from the edit texts, so text typed by the user is returned even
		// though start_arrears and end_arrears were never updated.
		bundle.putString("start_arrears", editview_search_star_arrears
				.getText().toString());
		bundle.putString("end_arrears", editview_search_end_arrears.getText()
				.toString());
		bundle.putIntegerArrayList("tradestatus_select", tradestatus_select);
		bundle.putSerializable("tradetype_select", tradetype_select);
		it.putExtras(bundle);
		setResult(RESULT_OK, it);
		finish();
	}

	@OnClick(R.id.starttime_select)
	private void onStarttimeClick(View view) {
		CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(context);
		// The picker cannot select past the value DateUtils.getTodayStartTime returns.
		builder.setMaxTimeDate(DateUtils.getTodayStartTime());
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				DatePicker picker = builder.getDatePicker();
				// DatePicker months are zero-based, hence the +1. Month index 2 and day 5 give
				// "-3-5" with no zero padding.
				starttime = picker.getYear() + "-" + (picker.getMonth() + 1)
						+ "-" + picker.getDayOfMonth();
				textView_starttime.setText(starttime);
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@OnClick(R.id.endtime_select)
	private void onEndtimeClick(View view) {
		CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(context);
		builder.setMaxTimeDate(DateUtils.getTodayStartTime());
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				DatePicker picker = builder.getDatePicker();
				// The time suffix makes the range cover the whole end day, while the label shows
				// only the date. initControl removes the suffix again when the screen is reopened.
				endtime = picker.getYear() + "-" + (picker.getMonth() + 1)
						+ "-" + picker.getDayOfMonth() + " 23:59:59";
				textView_endttime.setText(picker.getYear() + "-"
						+ (picker.getMonth() + 1) + "-"
						+ picker.getDayOfMonth());
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@OnClick(R.id.tradestatus_all)
	private void onShopAllClick(View view) {
		// Flipping "all" empties the status selection and rebinds the grid with an empty
		// selection.
		tradestatus_all = !tradestatus_all;
		changeTradeStatus_All();
		tradestatus_select.clear();
		setTradeStatus();
	}

	private void changeTradeStatus_All() {
		if (tradestatus_all)
			textview_tradestatus_all.setTextColor(getResources().getColor(
					R.color.green_login));
		else
			textview_tradestatus_all.setTextColor(getResources().getColor(
					R.color.black));
	}

	@OnClick(R.id.tradetype_all)
	private void onTradeTypeClick(View view) {
		// setTradeType unchecks every type before rebinding, so after this no type is checked
		// whichever way the flag went.
		tradetype_all = !tradetype_all;
		changeTradeType_All();
		tradetype_select.clear();
		setTradeType();
	}

	private void changeTradeType_All() {
		if (tradetype_all)
			textview_tradetype_all.setTextColor(getResources().getColor(
					R.color.green_login));
		else
			textview_tradetype_all.setTextColor(getResources().getColor(
					R.color.black));
	}

	/**
	 * Replaces the action bar with a custom layout that has a title and a back button.
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		// 显示选项
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// 设置自定义ActionBar
		actionBar.setCustomView(R.layout.layout_actionbar);
		// 更改manuTitle
		TextView textview_actionbar_title = (TextView) actionBar
				.getCustomView().findViewById(R.id.textview_actinbar_title);
		textview_actionbar_title.setText(R.string.screen);
		// 返回按钮点击事件
		View button = actionBar.getCustomView().findViewById(
				R.id.button_actionbar_back);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void initControl() {

		if (!CheckEmptyUtils.isEmpty(starttime)) {
			textView_starttime.setText(starttime);
		}
		if (!CheckEmptyUtils.isEmpty(endtime)) {
			// 只显示日期部分
			int dateEnd = endtime.indexOf(' ');
			textView_endttime.setText(dateEnd >= 0 ? endtime.substring(0,
					dateEnd) : endtime);
		}
		if (!CheckEmptyUtils.isEmpty(start_arrears)) {
			editview_search_star_arrears.setText(start_arrears);
		}
		if (!CheckEmptyUtils.isEmpty(end_arrears)) {
			editview_search_end_arrears.setText(end_arrears);
		}
		setTradeType();
		setTradeStatus();
		// A status click updates tradestatus_select at once, so goSearch can send it unchanged.
		// Checking an item turns "all" off, but unchecking the last item does not turn it back on.
		gridView_tradestatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView textView = (TextView) view
						.findViewById(R.id.textview_name);
				if (tradestatusList.get(position).isChecked()) {
					textView.setTextColor(getResources().getColor(
							R.color.black));
					tradestatusList.get(position).setChecked(false);
					tradestatus_select.remove(tradestatusList.get(position)
							.getType_value());
				} else {
					textView.setTextColor(getResources().getColor(
							R.color.green_login));
					tradestatusList.get(position).setChecked(true);
					tradestatus_select.add(tradestatusList.get(position)
							.getType_value());
					if (tradestatus_all) {
						tradestatus_all = false;
						changeTradeStatus_All();
					}
				}
			}
		});
		// Unlike the status grid, this handler only toggles the item's checked flag; goSearch
		// later collects every checked type.
		gridView_tradetype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView textView = (TextView) view
						.findViewById(R.id.textview_name);
				if (tradeTypeList.get(position).isChecked()) {
					textView.setTextColor(getResources().getColor(
							R.color.black));
					tradeTypeList.get(position).setChecked(false);
				} else {
					textView.setTextColor(getResources().getColor(
							R.color.green_login));
					tradeTypeList.get(position).setChecked(true);
					if (tradetype_all) {
						tradetype_all = false;
						changeTradeType_All();
					}
				}
			}
		});
	}

	// 设置tradeType列表
	private void setTradeType() {
		// The type adapter takes the selected type values as strings, so types are matched by
		// value, not by object. The checked flags are cleared first, so only the selected types
		// are checked again when the grid binds them and goSearch gathers no other type.
		for (Trade_Type ty : tradeTypeList) {
			ty.setChecked(false);
		}
		List<String> li_ty = new ArrayList<String>();
		for (Trade_Type ty : tradetype_select) {
			li_ty.add(ty.getType_value().toString());
		}

		// A new adapter is built on each call, so the grid redraws from the cleared flags and the
		// current selection.
		adapter_TradeType = new Adapter_ListView_TradeType(context,
				tradeTypeList, li_ty);
		gridView_tradetype.setAdapter(adapter_TradeType);
	}

	// 设置tradestatus列表
	private void setTradeStatus() {
		// The adapter receives the shared tradestatus_select list. It is rebuilt on create, on
		// reset and when "all" is toggled.
		adapter_TradeStatus = new Adapter_ListView_TradeStatus(context,
				tradestatusList, tradestatus_select);
		gridView_tradestatus.setAdapter(adapter_TradeStatus);
	}
}
