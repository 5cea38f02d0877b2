/*
 * Lets the user pick a recharge package, either from a MatchCards object passed in the intent or,
 * when none is passed, from card-type packages with status 1 fetched from the server. Fetched
 * timed packages whose end has passed are dropped before display. If none remain, showDialog
 * either offers to create a card in Activity_Add_NewPackage or says none can be used. Returning
 * from that screen with RESULT_OK reloads the list; any other result finishes this activity.
 * onCreate must run initDatas before setActionBar, because the title depends on matCards.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ChoosePackage;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.MatchCards;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.Times;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetChargePackageList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetChargePackageList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ChoosePackage extends Activity_Base {

	private Context context;
	@ViewInject(R.id.listView_packages)
	private ListView listView_packages;
	private GlobalInfo globalInfo;
	private MatchCards matCards;
	private Shop shop;
	private Config config;
	private CustomerControl_ProgressBar progress;
	private WebUtil_GetChargePackageList webUtil_GetChargePackageList;
	/**
	 * Request code that links the add-package screen to onActivityResult.
	 */
	private final int TO_ADD_NEWPACKAGE = 2000;
	/**
	 * Filled only on the MatchCards path; fetched lists go straight to a new adapter.
	 */
	private List<RechargePackage> packageList = new ArrayList<>();
	private String packageid;
	private boolean cardRefresh = true;
	private int cardOffset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosepackage);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		shop = globalInfo.getShop();
		// shop and config are read only by showDialog to choose which prompt to show.
		config = globalInfo.getConfig();
		webUtil_GetChargePackageList = new WebUtil_GetChargePackageList(this, new GetChargePackageListListener());
		initDatas();
		setActionBar();
	}

	private void initDatas() {
		Intent intent = getIntent();
		// getSerializableExtra returns null when the extra is missing, which selects the server
		// fetch.
		matCards = (MatchCards) intent.getSerializableExtra("matCards");
		packageid = intent.getStringExtra("packageid");

		if (matCards == null) {
			showCardList();
		} else {
			packageList = matCards.getPackages();
			// When the MatchCards object has no packages, the list stays empty and no dialog
			// appears.
			if (packageList!=null && packageList.size()>0) {
				Adapter_ChoosePackage adapter_ChoosePackage = new Adapter_ChoosePackage(this, packageList, packageid);
				listView_packages.setAdapter(adapter_ChoosePackage);
			}
		}
	}

	private void showCardList() {
		showProgressbar();
		String filters = "";
		JSONArray jsonarr = new JSONArray();
		// Builds the filter "type = card" and "status = 1", then takes the "values" field of
		// Gson's output of the array as the filter text.
		Filters tFilters = new Filters("type", "=", "card");
		Filters statusFilters = new Filters("status", "=", 1);
		jsonarr.put(tFilters);
		jsonarr.put(statusFilters);

		try {
			JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonarr));
			filters = jsonObject.getString("values");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// With cardRefresh true the offset resets to 0; otherwise it advances by 20.
		if (!cardRefresh) {
			cardOffset += 20;
		} else {
			cardOffset = 0;
		}

		// Asks for up to 100 records starting at cardOffset.
		webUtil_GetChargePackageList.getRechargePackageList(filters, 100, cardOffset);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelling the add screen, or any other request code, finishes this activity as well.
		if (resultCode == Activity.RESULT_OK && requestCode == TO_ADD_NEWPACKAGE) {
			if (matCards == null) {
				showCardList();
			} else {
				packageList = matCards.getPackages();
				Adapter_ChoosePackage adapter_ChoosePackage = new Adapter_ChoosePackage(this, packageList, packageid);
				listView_packages.setAdapter(adapter_ChoosePackage);
			}
		} else {
			finish();
		}
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		//设置标题内容
		String title = getString(R.string.chooseCards);
		if (matCards != null) {
			title = getString(R.string.choosePackage);
		}
		TextView actionBar_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		actionBar_title.setText(title);
		//设置返回按钮监听事件
		View backBtn = actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * 显示Dialog
	 */
	private void showDialog() {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);

		// Creation is offered when the shop has an empty parentid, or when syn_member exists with
		// second_cards or is_syn equal to 1. Otherwise only an OK button is shown, and it closes
		// the screen.
		if (CheckEmptyUtils.isEmpty(shop.getParentid()) || (config.getSyn_member() != null && (config.getSyn_member().getSecond_cards() == 1 || config.getSyn_member().getIs_syn() == 1))) {
			builder.setMessage(this.getResources().getString(R.string.noCards));
			builder.setNegativeButton(this.getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			builder.setPositiveButton(this.getResources().getString(R.string.setPrint), new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Activity_ChoosePackage.this, Activity_Add_NewPackage.class);
					intent.putExtra("tag", "card");
					// The result returns to onActivityResult, which reloads when the add screen
					// reports RESULT_OK.
					startActivityForResult(intent, TO_ADD_NEWPACKAGE);
					dialog.dismiss();
				}
			});
		}else {
            builder.setMessage(this.getResources().getString(R.string.noCardsUse));
			builder.setSingleModeWhitListener(getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
        }
		builder.create().show();
	}

	private void showAlertDialog_SingleModel(String msg)
	{
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(msg).setSingleMode(this.getResources().getString(R.string.ok)).create().show();
	}

	private void showProgressbar()
	{
		progress = CustomerControl_ProgressBar.show(Activity_ChoosePackage.this, this.getResources().getString(R.string.wait), false, null);
	}

	/***************
	 * 获取列表监听
	 ***************/
	class GetChargePackageListListener implements Interface_GetChargePackageList{

		@Override
		public void onGetRechargePackageSuccess(List<RechargePackage> liRechargePackages) {
			progress.dismiss();
			// A null list only dismisses the progress dialog and leaves the screen unchanged.
			if (liRechargePackages != null) {

				// Current time in seconds, compared directly with the Times start and end values.
				long time = System.currentTimeMillis()/1000;
				// Removing through the iterator avoids the ConcurrentModificationException that
				// list.remove would raise mid-loop. Non-timed packages and other end/start type
				// combinations are always kept.
				for (Iterator iterator = liRechargePackages.iterator(); iterator.hasNext(); ) {
					RechargePackage rechargePackage = (RechargePackage) iterator.next();
					if (rechargePackage.isIs_times()) {
						Times times = rechargePackage.getTimes();
						if (times.getEnd_type() == 1) {
							if (time > times.getEnd()) {
								iterator.remove();
							}
						} else {
							// Here end is a duration. For example, start 1000 and end 500 expire
							// once the time passes 1500.
							if (times.getEnd_type() == 3 && times.getStart_type() == 2) {//如果结束模式是 从开始时间经过多长时间后结束
								if (time > times.getStart() + times.getEnd()) {
									iterator.remove();
								}
							}
						}
					}
				}

				// Only an empty list after filtering triggers the no-cards dialog.
				if (liRechargePackages.size()>0) {
					Adapter_ChoosePackage adapter_ChoosePackage = new Adapter_ChoosePackage(Activity_ChoosePackage.this, liRechargePackages, packageid);
					listView_packages.setAdapter(adapter_ChoosePackage);
				} else {
					showDialog();
				}


			}
		}

		@Override
		public void onGetRechargePackageFailed(String error) {
			progress.dismiss();
			// A failed fetch shows the error but leaves the activity open.
			showAlertDialog_SingleModel(error);
		}
	}

}
