/*
 * Lists a member's statements with status 3 and lets the user tick which ones to settle, keeping a
 * running amount and a list of their source ids. onCreate reads the member, the caller's class
 * name and any preselected order ids, then initControl sends the request and attaches the adapter.
 * The request's success callback computes each record's arrears amount from its "arrears" pay
 * entries and pre-checks records whose sourceid is already in orderids. Each selection change,
 * whether from a row or from select-all, ends in changeCheckRecords, which rebuilds arrears_total
 * and orderids from the checked rows. Commit either opens Activity_Arrears_Clear, when called from
 * Activity_Member_Detaile, or returns the selection to the caller as the activity result.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Arrears;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRecord_StatementsList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRecord_StatementsList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欠账列表
 */
public class Activity_Arrears_List extends Activity_Base implements
		Interface_GetRecord_StatementsList {
	private Context context;
	private GlobalInfo globalInfo;
	private WebUtil_GetRecord_StatementsList webUtil_getRecord_statementsList;
	@ViewInject(R.id.imageview_select_all)
	private ImageView imageview_select_all;
	private Member member;
	private Adapter_ListView_Arrears adapter_ListView_Arrears;
	/**
	 * Rows shown in the list; replaced by the success callback and passed to the adapter through
	 * setArrearsClearList.
	 */
	private List<Record_Statements> liRecords_Arrears = new ArrayList<Record_Statements>();
	/**
	 * Source ids of the checked records; may start as null from the intent, and is rebuilt as a
	 * new ArrayList on every selection change.
	 */
	private List<String> orderids = new ArrayList<String>();
	private double arrears_total;// 欠账总额
	@ViewInject(R.id.listview_arrears_list)
	private ListView listview_arrears_list;
	/**
	 * Mirrors the select-all icon; it is toggled on click and recomputed whenever a single row
	 * changes.
	 */
	private boolean select_all;
	@ViewInject(R.id.tv_yingFuAmount)
	private TextView tv_yingFuAmount;

	private String className;

	/**
	 * Never changed here, so only the first page of 100 rows is requested.
	 */
	private int skip = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arrears_list);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		globalInfo.addActivityToCashActivitys(this);
		member = (Member) getIntent().getSerializableExtra("member");
		className = getIntent().getStringExtra("className");
		// Unchecked cast of the caller's preselection; null when the extra is absent, which both
		// commit and the success callback treat as "nothing selected".
		orderids = (List<String>) getIntent().getSerializableExtra("orderids");

		webUtil_getRecord_statementsList = new WebUtil_GetRecord_StatementsList(
				context, this);
		// Caller-supplied total, shown until the first selection change recomputes it.
		arrears_total = getIntent().getDoubleExtra("arrears_total", 0);
		setActionBar();
		initControl();
	}

	@OnClick(R.id.ll_select_all)
	private void onSelectAllClick(View view) {
		select_all = !select_all;
		if (select_all) {
			imageview_select_all.setImageResource(R.drawable.point_pay_press);
		} else {
			imageview_select_all.setImageResource(R.drawable.point_pay);
		}
		// Applies the new flag to every row and recomputes the total, so select-all and the amount
		// never disagree.
		changeAllRecordSelect(select_all);
	}

	@OnClick(R.id.ll_commit)
	private void onCommitClick(View view) {
		// Committing with no selection only shows an alert; the screen stays open.
		if (orderids == null || orderids.size() == 0) {
			showAlertDialog_SingleModel(getString(R.string.clear_arrears_res_null));
		} else {
			Intent intent = new Intent();
			intent.putExtra("arrears_total", arrears_total);
			intent.putExtra("orderids", (Serializable) orderids);
			// 获取选中的欠账列表
			intent.putExtra("liRecords_Arrears",
					(Serializable) adapter_ListView_Arrears.getCheckRecords());
			// The caller is identified by comparing its fully qualified class name.
			if (Activity_Member_Detaile.class.getName().equals(className)) {
				// 从会员详情进入要直接进入欠账结算填写界面
				intent.setClass(context, Activity_Arrears_Clear.class);
				intent.putExtra("member", member);
				intent.putExtra("className",
						Activity_Arrears_List.class.getName());
				startActivity(intent);
			} else {
				// 从欠账结算界面进来，将选中的通过result传回
				setResult(RESULT_OK, intent);
			}
			// Finishes in both branches; in the result branch this delivers RESULT_OK with the
			// selection to the caller.
			finish();
		}
	}

	private void changeAllRecordSelect(boolean select) {
		for (Record_Statements rec : liRecords_Arrears) {
			rec.setCheck(select);
		}
		// Refresh the rows first so the check marks match, then read the checked records back from
		// the adapter to rebuild the totals.
		adapter_ListView_Arrears.notifyDataSetChanged();
		changeCheckRecords(adapter_ListView_Arrears.getCheckRecords());
	}

	/**
	 * 初始化各种控件等
	 */
	private void initControl() {
		// A zero total leaves the amount view as the layout defines it.
		if (arrears_total != 0) {
			tv_yingFuAmount.setText(CommonMethod.formatToString(arrears_total));
		}
		// The request is sent before the adapter exists; the adapter starts over the current,
		// initially empty, list.
		selectArrearsList();
		adapter_ListView_Arrears = new Adapter_ListView_Arrears(context,
				liRecords_Arrears);
		listview_arrears_list.setAdapter(adapter_ListView_Arrears);
		adapter_ListView_Arrears
				.setArrearsChangeListener(new Adapter_ListView_Arrears.ArrearsChangeListener() {

					@Override
					public void onArrearsChangeListener() {
						changeCheckRecords(adapter_ListView_Arrears
								.getCheckRecords());
						// Select-all is shown only when every row is checked, for example 3
						// checked out of 3. With no rows at all, 0 equals 0, so the pressed icon
						// is shown.
						if (adapter_ListView_Arrears.getCheckRecords().size() == liRecords_Arrears
								.size()) {
							select_all = true;
							imageview_select_all
									.setImageResource(R.drawable.point_pay_press);
						} else {
							select_all = false;
							imageview_select_all
									.setImageResource(R.drawable.point_pay);
						}
					}
				});
	}

	/**
	 * 执行网络请求，获取欠账列表
	 */
	private void selectArrearsList() {
		StringBuffer fields = new StringBuffer();	
		// Comma-separated field list for the request; the trailing comma is kept as written.
		fields.append("addtime,cash_device.name,paytime,recordid,employeeid,employee.nickname,memo,");
		fields.append("memberid,member.nickname,paylist,source_type,sourceid,status,points,print_num,");
		fields.append("paylist.payment,paylist.refund_payment,paylist.pay_typeid,");
		fields.append("total,total_discount,total_payment,verify,");
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("fields", fields.toString());
		map.put("skip", skip + "");
		map.put("limit", "100");
		map.put("sort", "-addtime");
		JSONArray jsonarr = new JSONArray();
		// Always filter on status 3; a memberid filter is added only when the member has a
		// non-empty id.
		Filters filters_s = new Filters("status", "=", 3);
		jsonarr.put(filters_s);
		if (!CheckEmptyUtils.isEmpty(member.getMemberid())) {
			Filters memFilters = new Filters("memberid", "=",
					member.getMemberid());
			jsonarr.put(memFilters);
		}
		try {
			// Gson serializes the JSONArray by reflection into an object whose "values" member
			// holds the filters, and that member's text becomes the filters parameter. On
			// JSONException the key is simply left out and the request is still sent.
			map.put("filters",
					new JSONObject(new Gson().toJson(jsonarr)).getString("values"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		webUtil_getRecord_statementsList.onGetRecord_StatementsDetaile(map);
	}

	/**
	 * Recomputes the selection from scratch. For example, checked records with arrears amounts
	 * 30.5 and 20 and sourceids s1 and s2 give arrears_total 50.5 and orderids [s1, s2].
	 */
	protected void changeCheckRecords(List<Record_Statements> list) {
		arrears_total = 0;
		orderids = new ArrayList<String>();
		for (Record_Statements record : list) {
			arrears_total += record.getZdy_arrears_amount();
			orderids.add(record.getSourceid());
		}
		tv_yingFuAmount.setText(CommonMethod.formatToString(arrears_total));
	}

	/**
	 * 设置actionbar
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);

		TextView textView_title = (TextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actinbar_title);

		textView_title.setText(R.string.arrears_list);
		View button_back = actionBar.getCustomView().findViewById(
				R.id.button_actionbar_back);
		button_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Finishing without setResult gives the caller RESULT_CANCELED.
				Activity_Arrears_List.this.finish();

			}
		});

	}

	/**
	 * 显示提示框
	 * 
	 * @param msg
	 *            要显示的字符串
	 */
	private void showAlertDialog_SingleModel(String msg) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				this);
		builder.setMessage(msg).setSingleMode(getResources().getString(R.string.ok))
				.create().show();

	}

	@Override
	public void on_GetRecord_StatementsListSuccess(
			List<Record_Statements> record_statementsList) {
		if (record_statementsList != null && record_statementsList.size() > 0) {
			for (Record_Statements record_statements : record_statementsList) {
				List<Pay> liPays = record_statements.getPaylist();
				for (Pay pay : liPays) {
					// Arrears amount is payment minus refund_payment, for example 100 − 20 = 80.
					// If a record has several "arrears" entries, the last one overwrites the
					// earlier ones.
					if ("arrears".equals(pay.getPay_typeid())) {
						record_statements.setZdy_arrears_amount(pay
								.getPayment() - pay.getRefund_payment());
					}
				}
			}
		}
		// The list is replaced even when it is empty (a null list becomes an empty one), but the
		// adapter only receives it when it has rows.
		liRecords_Arrears = record_statementsList != null ? record_statementsList
				: new ArrayList<Record_Statements>();
		if (liRecords_Arrears != null && liRecords_Arrears.size() > 0) {
			// Re-checks rows the caller had already selected, matching on sourceid.
			if (orderids != null && orderids.size() > 0) {
				for (Record_Statements recd : liRecords_Arrears) {
					if (orderids.contains(recd.getSourceid())) {
						recd.setCheck(true);
					}
				}
			}
			// changeCheckRecords is not called here, so the amount shown stays at the caller's
			// arrears_total until the selection changes.
			adapter_ListView_Arrears.setArrearsClearList(liRecords_Arrears);
		}
	}

	@Override
	public void on_GetRecord_StatementsListFailde(ResponseError errorInfo) {
		// Only shows the server's message; the list keeps whatever rows it already had.
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}
}
