/*
 * Shows per-cashier statistics in a table with fixed headers, and exports the same query as a
 * spreadsheet file. onCreate and onActivityResult both call initControl. initControl builds a
 * filter string through setFilters from the shared starttime, endtime, shop_select and
 * cashier_select fields, sends the request, and turns the reply into rows. The number of columns
 * grows with the payment types found in the totals record. The filter button opens Activity_Search
 * with request code 0, and its answer replaces those four fields before the table reloads. The
 * export button asks for confirmation, then downLoad sends the same filters with type export,
 * saves the file in a per-user folder, renames it after the date range and offers to open
 * Activity_Found_File.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.FamilyNexusAdapterBaob;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Cash;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.tablefixheaders.TableFixHeaders;
import com.galrolin.merchantForAndroid.entity.BaseJson;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.JsonClass_Get_StatRecord;
import com.galrolin.merchantForAndroid.entity.Key_Value;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.shengyunTool.web.SortFieldUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Found_Cash_List extends Activity_Base {

	private Context context;
	/**
	 * Rows from the last successful reply. The list is replaced on every load, and each row gets
	 * its flattened data array filled in before it is handed to the adapter.
	 */
	private List<JsonClass_Get_StatRecord> list_statictics;
	private FamilyNexusAdapterBaob familyNexusAdapter;
	private UserInfo currentUser;
	private CustomerControl_ProgressBar_White progress;
	private boolean clickable = true;
	private GlobalInfo globalInfo;
	/**
	 * Date range chosen on the search screen, held as strings. Null or empty means no bound on
	 * that side, both for the query filters and for the export file name.
	 */
	private String starttime, endtime;
	/**
	 * Selected shop and cashier ids, sent as "in" filters; an empty list adds no filter. Both
	 * start empty and are replaced by the lists returned from the search screen.
	 */
	private List<String> shop_select, cashier_select;
	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;

	/**
	 * Eight fixed leading column titles. Index 5 is filled per row with the computed obtained
	 * amount, and one column per payment type is appended after the last title.
	 */
	private String[] headers = { "店铺名称", "收银员", "赠送金额", "奖励金额", "消费金额", "获得金额", "新会员数",
			"活跃会员数" };
	/**
	 * Column widths matched by position to headers, so both arrays must keep eight entries. Each
	 * extra payment-type column gets a width of 100.
	 */
	private Integer[] widths = { 120, 110, 100, 70, 100, 100, 80, 80 };
	@ViewInject(R.id.cash_no)
	private RelativeLayout relativeLayout_no;
	private RequestUtils requestUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_cash_list);

		ViewUtils.inject(this);
		context = this;
		// 将该activity加入到容器中
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		currentUser = globalInfo.getCurrentUserInfo();
		requestUtils = new RequestUtils(context);
		list_statictics = new ArrayList<JsonClass_Get_StatRecord>();
		shop_select = new ArrayList<String>();
		cashier_select = new ArrayList<String>();
		setActionBar();
		initControl();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the search screen's result (request code 0) is handled. A null intent, as when the
		// user backs out, keeps the previous filters and skips the reload.
		if (requestCode == 0 && data != null) {
			Bundle bundle = data.getExtras();
			starttime = bundle.getString("starttime");
			endtime = bundle.getString("endtime");
			shop_select = bundle.getStringArrayList("shop_select");
			cashier_select = bundle.getStringArrayList("cashier_select");
			initControl();
		}
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		// Replaces the standard title bar with the custom layout, whose title text and back button
		// are wired below.
		actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textView_title = (TextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actinbar_title);
		textView_title.setText(R.string.cash_statistics);
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	private void initControl() {
		// Both callbacks dismiss this progress dialog, so every request must end in onSuccess or
		// onFailure.
		showProgressbar();
		BaseJson baseJson = new BaseJson();
		setFilters(baseJson);
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("filters", baseJson.getFilters());
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442", "/utils/stat/cashier",
				map, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {

						// The reply carries a "list" of rows and a "total" record. An empty list
						// shows the empty-state layout instead of the table.
						clickable = true;
						progress.dismiss();
						try {
							JSONObject obj_data = new JSONObject(
									responseInfo.data);
							List<JsonClass_Get_StatRecord> list = new Gson()
									.fromJson(
											obj_data.getString("list"),
											new TypeToken<List<JsonClass_Get_StatRecord>>() {
											}.getType());
							list_statictics = list;
							if (list_statictics.size() > 0) {
								tableFixHeaders.setVisibility(View.VISIBLE);
								relativeLayout_no.setVisibility(View.GONE);
								JsonClass_Get_StatRecord total = new Gson()
										.fromJson(
												obj_data.getString("total"),
												JsonClass_Get_StatRecord.class);
								// The totals row's obtained amount starts as give plus reward,
								// both parsed from strings, and then each payment type's value is
								// added. Example: give 10.00, reward 5.00 and one payment type of
								// 2500 give 15 + 25 = 40.00 in column 5.
								double total_get_acount = Double
										.parseDouble(total.getGive())
										+ Double.parseDouble(total.getReward());
								// 合计，total
								String[] total_data = new String[] { "合计：", "",
										total.getGive(), total.getReward(),
										total.getConsume(), "",
										total.getRegist(), total.getActive() };
								List<String> list_keys_all = new ArrayList<String>();
								// Payment types come from the totals record as key/value pairs.
								// Their keys fix the order of the extra columns for every row and
								// the text of the extra headers.
								List<Key_Value> liKey_Values = new Gson().fromJson(""
										+ total.getPaytypelist(),
										new TypeToken<List<Key_Value>>() {
										}.getType());
								for (int i = 0; i < liKey_Values.size(); i++) {
									list_keys_all.add(liKey_Values.get(i).getKey());
								}
								String[] list_keys = new String[list_keys_all
										.size()];
								String[] total_count = new String[list_keys_all
										.size()];
								for (int i = 0; i < list_keys_all.size(); i++) {
									list_keys[i] = list_keys_all.get(i);
								}
								for (int i = 0; i < list_keys_all.size(); i++){
									// Values arrive in cents and are divided by 100, both for the
									// column cell and for the running total.
									total_get_acount += (Double) liKey_Values.get(i).getValue() / 100.0;
									total_count[i] = CommonMethod
											.formatToString((Double) liKey_Values.get(i).getValue() / 100.0);
								}

								total_data[5] = CommonMethod
										.formatToString(total_get_acount);
								String[] headers_n = CommonMethod.concatAll(
										headers, list_keys);
								
								// Totals row data: the eight base cells followed by one formatted
								// cell per payment type, in key order.
								total.data = CommonMethod.concatAll(total_data,
										total_count);
								// Holds one row's payment-type cells. It is refilled for each row
								// before being joined into that row's data.
								String[] count_l = new String[list_keys_all
										.size()];
								for (int j = 0; j < list_statictics.size(); j++) {
									JsonClass_Get_StatRecord set = list_statictics
											.get(j);
									// A row's payment types arrive as a JSON object with the same
									// keys as the totals list; a null value becomes an empty
									// object.
									JSONObject json_l = CheckEmptyUtils.isNull(set
											.getPaytypelist()) ? new JSONObject() : new JSONObject(
											""+set.getPaytypelist());
									double get_acount = Double
											.parseDouble(set.getGive())
											+ Double.parseDouble(set.getReward());
									// 原始数据data
									String[] set_data = new String[] { "", "",
											set.getGive(), set.getReward(),
											set.getConsume(), "",
											set.getRegist(), set.getActive() };
									if (!CheckEmptyUtils.isNull(set
											.getPaytypelist())&&json_l.length()>0) {
										for (int i = 0; i < list_keys_all.size(); i++) {
											double count_e = 0.0;	
											try{
												// If this row lacks a key or has a non-numeric
												// value, the exception is caught and the cell shows
												// 0.00. A present value is divided by 100 from cents
												// and also added to the row's obtained amount.
												count_e = Double.parseDouble(json_l.getString(list_keys[i]))/100;	
											}catch (Exception e) {}
											count_l[i] = CommonMethod.formatToString(count_e);
											get_acount += count_e;
										}
									}else{
										// Rows without payment data still get one 0.00 cell per
										// key, so every row has as many cells as there are
										// headers.
										for (int i = 0; i < list_keys_all.size(); i++) {
											count_l[i] = "0.00";
										}
									}
									set_data[5] = CommonMethod.formatToString(get_acount);
									set.data = CommonMethod.concatAll(set_data,
											count_l);
								}
								// 宽度
								Integer[] key_widths = new Integer[list_keys_all
										.size()];
								for (int i2 = 0; i2 < list_keys_all.size(); i2++) {
									key_widths[i2] = 100;
								}
								// Extra columns are appended to the fixed widths in the same order
								// as the extra headers, keeping headers, widths and data aligned.
								Integer[] width_n = CommonMethod.concatAll(
										widths, key_widths);
								familyNexusAdapter = new FamilyNexusAdapterBaob(
										context, list_statictics, total,
										headers_n, width_n);							
								tableFixHeaders.setAdapter(familyNexusAdapter);
							}else{
								// No rows: hide the table and show the empty-state layout.
								tableFixHeaders.setVisibility(View.GONE);
								relativeLayout_no.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A malformed reply, such as one missing "list" or "total", ends here
							// with a data-error dialog. The progress dialog was already dismissed
							// at the start of onSuccess.
							showAlertDialog_SingleModel("数据异常！");
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						clickable = true;
						progress.dismiss();
						showAlertDialog_SingleModel(errorInfo.errorMessage);
					}
				});
	}

	private void setFilters(BaseJson baseJson) {
		// Fills the request envelope with the user id, a timestamp and a filter array built only
		// from the criteria that are set.
		baseJson.setAppuser(currentUser.getUserid());
		baseJson.setTimestamp(CommonUtils.getSystemTimestamp(context));
		JSONArray jsonarr = new JSONArray();
		if (!CheckEmptyUtils.isEmpty(starttime)) {
			Filters filters_s = new Filters("addtime", ">",
					DateUtils.getStringtoDate(starttime + " 00:00:00"));
			jsonarr.put(filters_s);
		}
		if (!CheckEmptyUtils.isEmpty(endtime)) {
			Filters filters_e = new Filters("addtime", "<",
					DateUtils.getStringtoDate(endtime));
			jsonarr.put(filters_e);
		}
		if (!CheckEmptyUtils.isEmpty(cashier_select)) {
			Filters filters_cashier = new Filters("cashierid", "in",
					cashier_select);
			jsonarr.put(filters_cashier);
		}
		if (!CheckEmptyUtils.isEmpty(shop_select)) {
			Filters filters_shop = new Filters("shopid", "in", shop_select);
			jsonarr.put(filters_shop);
		}
		try {
			// Gson serialises the JSONArray by its internal fields, which gives an object whose
			// "values" entry is the filter list. That entry's text becomes the filters parameter;
			// a JSON error leaves the filters unset.
			JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
			baseJson.setFilters("" + json.getString("values"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 筛选
	 */
	@OnClick(R.id.cash_screen)
	private void onScreenClick(View v) {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Search.class);
		// Request code 0 is the only one onActivityResult accepts.
		startActivityForResult(intent, 0);
	}

	/**
	 * 导出
	 */
	@OnClick(R.id.cash_download)
	private void onDownloadClick(View v) {
		// Export runs only after the user confirms in this dialog; cancel just closes it.
		CControl_AlertDialog_IOS.Builder cBuilder = new CControl_AlertDialog_IOS.Builder(context);
		cBuilder.setMessage(getResources().getString(R.string.export_now));
		cBuilder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		cBuilder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 下载
						downLoad();
					}
				});
		cBuilder.create().show();
	}

	/**
	 * 下载文件
	 */
	private void downLoad() {
		showProgressbar();
		BaseJson baseJson = new BaseJson();
		// The export uses the same filters as the table plus type export. The parameters are
		// encoded into the query string of a GET download.
		baseJson.setType("export");
		setFilters(baseJson);
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("type", baseJson.getType());
		params.put("appuser", baseJson.getAppuser());
		params.put("timestamp", baseJson.getTimestamp());
		params.put("filters", baseJson.getFilters());
		String url = "http://api.merchant.example:18080/utils/stat/cashier"
				+ new SortFieldUtil().createStrParam_getStyle(params);
		// Files are kept per user, in a folder named after the user's mobile number on external
		// storage. Activity_Found_File lists the same folder.
		File destDir = new File(SDCardUtils.getSDCartPath()
				+ "/GalroLinMerchant/FILE/" + currentUser.getMobile());
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		HttpUtils http = new HttpUtils();
		// Downloads to a fixed temporary name in that folder; onSuccess renames the file it
		// returns.
		http.download(url, SDCardUtils.getSDCartPath()
				+ "/GalroLinMerchant/FILE/" + currentUser.getMobile()
				+ "/111.xlsx", true, true, new RequestCallBack<File>() {

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				progress.dismiss();
				String start, end;
				// When no bound was chosen, the current date stands in for the file name. For a
				// chosen date, only the part before the first space is kept.
				if (CheckEmptyUtils.isEmpty(starttime)) {
					start = DateUtils.parseTimeinSecToString(
							new Date().getTime() / 1000, 5);
				} else {
					start = starttime.split(" ")[0];
				}
				if (CheckEmptyUtils.isEmpty(endtime)) {
					end = DateUtils.parseTimeinSecToString(
							new Date().getTime() / 1000, 5);
				} else {
					end = endtime.split(" ")[0];
				}
				String name;
				// Dashes are removed from the dates. A single day yields one date in the name;
				// otherwise start and end are joined by a dash and prefixed with the statistics
				// title.
				if (end.equals(start)) {
					name = end.replaceAll("-", "");
				} else {
					name = start.replaceAll("-", "") + "-"
							+ end.replaceAll("-", "");
				}
				CommonMethod.renameFile(
						SDCardUtils.getSDCartPath()
								+ "/GalroLinMerchant/FILE/"
								+ currentUser.getMobile(), responseInfo.result
								.getName(), "收银统计" + name + ".xlsx");
				CControl_AlertDialog_Cash.CashBuilder cBuilder = new CControl_AlertDialog_Cash.CashBuilder(
						context);
				cBuilder.setImgIsSuccess(true);
				cBuilder.setTitle(getResources().getString(
						R.string.export_success));
				cBuilder.setMessage(getResources().getString(
						R.string.export_finish));
				cBuilder.setNegativeButton(
						getResources().getString(R.string.back),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				// The positive button opens the file list screen, where the renamed spreadsheet is
				// listed.
				cBuilder.setPositiveButton(
						getResources().getString(R.string.look_now),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								Intent intent = new Intent();
								intent.setClass(context,
										Activity_Found_File.class);
								startActivity(intent);
							}
						});
				cBuilder.create().show();

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				progress.dismiss();
				// A failed download only closes the progress dialog and shows a toast; the
				// temporary name is not renamed.
				Toast.makeText(context, "下载失败！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 显示progressbar
	 */
	private void showProgressbar() {
		// Reassigns the shared progress field, so a callback dismisses the most recently shown
		// dialog.
		progress = CustomerControl_ProgressBar_White.show(context,
				getResources().getString(R.string.wait), null);
	}

	/***
	 * show alertDialog for single button
	 * 
	 * @param message
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}
}
