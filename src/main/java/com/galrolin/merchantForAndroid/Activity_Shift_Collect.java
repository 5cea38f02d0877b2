/*
 * Shows the income breakdown of one shift and sends the counted amounts back to the server as a
 * collection. onCreate reads the shift id and hand_amount from the intent. initControl then shows
 * a white progress bar and asks for the shift detail, and the success callback dismisses it and
 * lets setData build the adapter. The save button calls toCollect, which posts the adapter's list
 * with the memo text and shows a second progress bar that both collect callbacks dismiss. On
 * success a "shiftChange" broadcast is sent and the screen closes; on failure it stays open with a
 * dialog.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Shifts_Collect;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.entity.CollectPay;
import com.galrolin.merchantForAndroid.entity.Shift;
import com.galrolin.merchantForAndroid.entity.ShiftItem;
import com.galrolin.merchantForAndroid.entity.ShiftPay;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShiftsDetaile_ByShiftid;
import com.galrolin.merchantForAndroid.web.WebUtil_Shift_Collect;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShiftsDetaile_ByShiftid;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shift_Collect;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Shift_Collect extends Activity_Base implements Interface_GetShiftsDetaile_ByShiftid,Interface_Shift_Collect
{

	@ViewInject(R.id.listview_income)
	private ListView listview_income;
	@ViewInject(R.id.ev_memo)
	private EditText ev_memo;
	@ViewInject(R.id.lv_income_list)
	private LinearLayout lv_income_list;
	//	变量
	private Context context;
	private GlobalInfo globalInfo;
	/**
	 * Built only in setData, and only when the shift has income; otherwise it stays null, which is
	 * why toCollect checks it.
	 */
	private Adapter_ListView_Shifts_Collect aShiftItem_Income;
	private CustomerControl_ProgressBar progress;
	private CustomerControl_ProgressBar_White progress_white;
	//参数
	private String shiftid;
	/**
	 * Taken from the "hand_amount" extra, 0 when absent; setData writes it into the price of the
	 * entry whose pay_type_tag is 1.
	 */
	private long hand_amount;
	//网络请求
	private WebUtil_GetShiftsDetaile_ByShiftid webUtil_GetShiftsDetaile_ByShiftid;
	private WebUtil_Shift_Collect webUtil_Shift_Collect;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shifts_collect);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo)getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);	
		shiftid = getIntent().getStringExtra("shiftid");
		hand_amount = getIntent().getLongExtra("hand_amount", 0);
		webUtil_GetShiftsDetaile_ByShiftid = new WebUtil_GetShiftsDetaile_ByShiftid(context, this);
		webUtil_Shift_Collect = new WebUtil_Shift_Collect(context, this);
		setActionBar();
		initControl();
	}
	private void initControl() {
		showWhiteProgressbar();
		// The second argument is a comma-separated list of the shift fields to return, ending with
		// a comma; setData reads the income list from it.
		webUtil_GetShiftsDetaile_ByShiftid.getShiftDetaileByid(shiftid,"addtime,shiftid,shopid,income,employeeid,employee.nickname,preserved_cash,income.total_price,income.total_pay_count,income.list,income.list.pay_count,income.list.pay_type,income.list.pay_type_tag,income.list.pay_typeid,income.list.price,income.list.trade_type,");
	}
	/**
	 * Copies the income list so entries can be appended without growing the shift's own list, but
	 * the ShiftPay objects are shared, so setPrice changes them in the shift as well. Example:
	 * entries tagged 2 and 1 with hand_amount 3000 give the tag-1 entry price 3000; a lone tag-2
	 * entry with hand_amount 0 is left as is; an empty list always gets one tag-1 entry priced
	 * hand_amount, even when that is 0.
	 */
	private void setData(Shift shift) {
		if (!CheckEmptyUtils.isNull(shift.getIncome())) {
			ShiftItem income = shift.getIncome();
			List<ShiftPay> liPays = new ArrayList<>();
			liPays.addAll(income.getList());
			if (liPays.size()>0) {
				boolean has_xianjin = false;
				// Only the first entry with tag 1 is overwritten; any later one keeps its server
				// price.
				for (ShiftPay sPay : liPays) {
					if (sPay.getPay_type_tag() == 1) {
						has_xianjin = true;
						sPay.setPrice(hand_amount);
						break;
					}
				}
				// A missing tag-1 entry is added here only for a nonzero amount, unlike the
				// empty-list branch below, which adds it regardless.
				if (!has_xianjin && hand_amount != 0 ) {
					ShiftPay shiftPay = new ShiftPay();
					shiftPay.setPay_typeid("");
					shiftPay.setPay_type("现金");
					shiftPay.setPay_type_tag(1);
					shiftPay.setPay_count(1);
					shiftPay.setPrice(hand_amount);
					liPays.add(shiftPay );
				}
			}else {
				ShiftPay shiftPay = new ShiftPay();
				shiftPay.setPay_typeid("");
				shiftPay.setPay_type("现金");
				shiftPay.setPay_type_tag(1);
				shiftPay.setPay_count(1);
				shiftPay.setPrice(hand_amount);
				liPays.add(shiftPay );
			}
			aShiftItem_Income = new Adapter_ListView_Shifts_Collect(context, liPays);
			listview_income.setAdapter(aShiftItem_Income);
		}
	}
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textview_atinbar_title = (TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textview_atinbar_title.setText(R.string.shift_collect);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) // 活动回退
			{
				finish();
			}
		});
		Button b_save = (Button)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
		b_save.setText(R.string.save);
		b_save.setVisibility(View.VISIBLE);
		b_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toCollect();

			}
		});
	}
	/**
	 * Builds a "collect" array of pay_typeid and paid_amount pairs from the adapter's CollectPay
	 * list, so values edited in the list rows are what get sent. With no adapter the array is
	 * empty. If a JSONException stops the loop, the map has no "collect" key, but the memo is
	 * still sent.
	 */
	protected void toCollect() {
		TreeMap<String, Object> map = new TreeMap<>();
		try {
			JSONArray jArray = new JSONArray();
			if (aShiftItem_Income != null) {
				List<CollectPay> lCollectPays = aShiftItem_Income.getList();
				for (CollectPay collectPay : lCollectPays) {
					JSONObject jObject = new JSONObject();
					jObject.put("pay_typeid", collectPay.getPay_typeid());
					jObject.put("paid_amount", collectPay.getPaid_amount());
					jArray.put(jObject);

				}
			}
			map.put("collect", jArray);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		map.put("collect_memo", ev_memo.getText().toString());
		// Shown before the request so that either collect callback has a progress dialog to
		// dismiss.
		showProgressbar();
		webUtil_Shift_Collect.onCollect(shiftid, map);
	}
	private void showWhiteProgressbar() {
		progress_white = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
	}
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	@Override
	public void on_GetShiftsDetaile_ByShiftidSuccess(Shift shift) {
		progress_white.dismiss();
		setData(shift);
	}
	@Override
	public void on_GetShiftsDetaile_ByShiftidFailde(ResponseError errorInfo) {
		// On failure the screen stays open with no list, so the save button then sends an empty
		// collect array.
		progress_white.dismiss();
		showAlertDialog_SingleModel(errorInfo.errorMessage);

	}
	@Override
	public void on_Shift_CollectSuccess() {
		progress.dismiss();
		Intent intent = new Intent();
		// Notifies receivers registered for the "shiftChange" action before this screen closes.
		intent.setAction("shiftChange");
		context.sendBroadcast(intent);
		ToastUtils toastUtils = new ToastUtils(context);
		toastUtils.showCustomToast(1, context.getString(R.string.done));
		finish();
	}
	@Override
	public void on_Shift_CollectFailde(ResponseError errorInfo) {
		progress.dismiss();

		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}
}
