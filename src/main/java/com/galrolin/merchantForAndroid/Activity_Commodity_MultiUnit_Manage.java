/*
 * Shows the units in a grid and opens the add/edit screen for a new unit or a tapped one.
 * initContelos requests the unit list, binds the grid adapter and sets the item click handler. The
 * list callback then passes the loaded units to the adapter and closes the progress bar. When the
 * add/edit screen returns a result Intent, the whole load runs again so the grid shows the change.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_MultiUnitManageGridView;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiUnitList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiUnitList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 类功能描述:多单位库存管理界面
 */
public class Activity_Commodity_MultiUnit_Manage extends Activity_Base implements Interface_GetMultiUnitList{
	
	/**
	 * Request code for adding a new unit; 1002 is used when editing an existing one, and both lead
	 * to the same reload.
	 */
	private final int CODE_COMM_CODE = 1001;
	private final int CODE_CATEGORY_CHOOSE = 1002;//从列表进入编辑界面时
	
	@ViewInject(R.id.gridview_comm_multi_speci)
	private GridView gridview_comm_multi_speci;
	
	private CustomerControl_ProgressBar progress;
	
	/**
	 * Starts empty and is handed to the adapter; the loaded results go to the adapter's setData
	 * rather than being added here.
	 */
	private List<Unit> units = new ArrayList<Unit>();
	private Adapter_Comm_MultiUnitManageGridView adapter_comm_multiUnitManageGridView;
	
	private WebUtil_CommodityMultiUnitList webUtil_commodityMultiUnitList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_multiunit_manage);
		
		ViewUtils.inject(this);
		context = this;
		
		webUtil_commodityMultiUnitList = new WebUtil_CommodityMultiUnitList(context, this);
		
		setActionBar();
		initContelos();
	}
	
	private void initContelos(){
		
		showProgressbar();
		TreeMap<String, Object> map = new TreeMap<>();
		// Fetches only the first page, at most 50 units from offset 0 ordered by addtime, so units
		// past the fiftieth are not loaded.
		map.put("limit", 50);
		map.put("skip", 0);
		map.put("sort", "addtime");
		webUtil_commodityMultiUnitList.onGet_MultUnitList(map);
		
		// Created again on every reload, so each refresh binds a new adapter and click listener to
		// the grid.
		adapter_comm_multiUnitManageGridView = new Adapter_Comm_MultiUnitManageGridView(this, units);
		gridview_comm_multi_speci.setAdapter(adapter_comm_multiUnitManageGridView);
		
		gridview_comm_multi_speci.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(context, Activity_Commodity_MultiUnit_Add.class);
				// Passes both the whole Unit and its id; the edit screen uses the id to turn a
				// save into an update.
				intent.putExtra("unit", (Unit)adapter_comm_multiUnitManageGridView.getItem(position));
				intent.putExtra("unitid", ((Unit)adapter_comm_multiUnitManageGridView.getItem(position)).getUnitid());
				startActivityForResult(intent, CODE_CATEGORY_CHOOSE);
			}
        });
	}
	
	private void setActionBar(){
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textView.setText(R.string.comm_multi_unit_manage);
	}
	
	private void showProgressbar(){
    	progress = CustomerControl_ProgressBar.show(context,getResources().getString(R.string.wait),
              false,null);
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The add/edit screen sets a result Intent only on success, and going back finishes with
		// no data, so visits that change nothing skip the reload.
		if(data != null) {
			switch (requestCode) {
				case CODE_COMM_CODE:
					initContelos();
					break;
				case CODE_CATEGORY_CHOOSE:
					initContelos();
					break;
			}
		}
	}
	
	private void showAlertDialog_SingleModel(String message){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }
	
	/**
	 * 类功能描述:添加单位
	 * @param view
	 */
	@OnClick(R.id.linearlayout_multi_speci)
	private void onMulti_SpeciManageClick(View view){
		// Ignores quick repeated taps so that only one add screen is started.
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Commodity_MultiUnit_Add.class);
			startActivityForResult(intent, CODE_COMM_CODE);
        }
	}
	
	@Override
	public void on_GetMultiUnitListSuccess(List<Unit> unit) {
		// Dismisses the bar made in showProgressbar; every reload makes a new one before its
		// request.
		progress.dismiss();
		adapter_comm_multiUnitManageGridView.setData(unit);
	}

	@Override
	public void on_GetMultiUnitListFailde(String errorMessage) {
		progress.dismiss();
		// The failure message comes straight from the list request and is shown in a dialog with a
		// single OK button.
		showAlertDialog_SingleModel(errorMessage);
	}
}
