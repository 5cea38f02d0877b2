/*
 * Lets the user pick one unit from a grid fetched from the server and returns it to the caller.
 * initControls requests up to 50 units and builds an adapter marked with the caller's u_list;
 * on_GetMultiUnitListSuccess then replaces units and the adapter data. Tapping a unit flags it as
 * default and forwards it in a one-element list to Activity_Commodity_UnitList. When that screen
 * returns with request code 3005, its u_list is put into this activity's intent and returned with
 * RESULT_OK. The manage link opens Activity_Commodity_MultiUnit_Manage, and returning from it
 * reloads the grid.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_MultiUnitGridView;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiUnitList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiUnitList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 计量选择界面
 * 
 *
 */
@Deprecated
public class Activity_Commodity_MultiUnit extends Activity_Base implements Interface_GetMultiUnitList{
	
	@ViewInject(R.id.gridview_comm_multi_speci)
	private GridView gridview_comm_multi_speci;
	
	@ViewInject(R.id.textview_comm_multi_speci_manage)
	private TextView textview_comm_multi_speci_manage;
	
	@ViewInject(R.id.linear_comm_multi_speci_manage)
	private LinearLayout linear_comm_multi_speci_manage;
	
	private final int CODE_COMM_CODE = 1001;
	
	private Adapter_Comm_MultiUnitGridView adapter_comm_multiUnitGridView;
	
	private CustomerControl_ProgressBar progress;
	private WebUtil_CommodityMultiUnitList webUtil_commodityMultiUnitList;
	
	/**
	 * The click handler indexes units by grid position. It holds the same list passed to the
	 * adapter's setData, so positions match what is shown.
	 */
	private List<Unit> units = new ArrayList<Unit>();
	private List<Unit> u_list = new ArrayList<Unit>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		
		setContentView(R.layout.activity_commodity_multiunit);
		ViewUtils.inject(this);
		
		// The caller's current selection; it is null when the caller sent no "u_list" extra.
		u_list = (List<Unit>) getIntent().getSerializableExtra("u_list");

		webUtil_commodityMultiUnitList = new WebUtil_CommodityMultiUnitList(context,this);
		
		setActionBar();
		
		initControls();
	}

	private void initControls() {
		showProgressbar();
		
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("limit", 50);
		map.put("skip", 0);
		map.put("sort", "addtime");
		
		webUtil_commodityMultiUnitList.onGet_MultUnitList(map);
		
		adapter_comm_multiUnitGridView = new Adapter_Comm_MultiUnitGridView(context, units);
		adapter_comm_multiUnitGridView.setChoose(u_list);
		gridview_comm_multi_speci.setAdapter(adapter_comm_multiUnitGridView);
		gridview_comm_multi_speci.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Unit unit = units.get(position);
				// This changes the Unit object inside units itself, not a copy.
				unit.setIs_default(true);
				
				List<Unit> unitList = new ArrayList<Unit>();
				unitList.add(unit);
				
				// Reuses this activity's incoming Intent with a new target class, so the caller's
				// other extras are carried along to the unit list screen.
				Intent intent = getIntent();
				intent.setClass(context, Activity_Commodity_UnitList.class);
				intent.putExtra("u_list", (Serializable)unitList);
				startActivityForResult(intent, 3005);
			}
		});
		
	}
	
	private void setActionBar(){
		
		ActionBar actionBar = getActionBar();		
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM );   
		actionBar.setCustomView(R.layout.layout_actionbar);  
		
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Activity_Commodity_MultiUnit.this.finish();
			}
		});
		
		((TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.comm_select_unit);
	}
	
	@Override  
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		if(data != null){
			switch (requestCode) {
			// 3005 is the request code used for the unit list launch in the grid click handler.
			case 3005:
				List<Unit> unitList = (List<Unit>) data.getSerializableExtra("u_list");
				
				Intent intent = getIntent();
				// The unit list screen's u_list replaces the extra on this activity's intent,
				// which is then returned to the caller as the result.
				intent.putExtra("u_list", (Serializable)unitList);
				setResult(RESULT_OK, intent);
				finish();
				break;
			case CODE_COMM_CODE:
				// Units may have changed on the manage screen, so the grid is loaded again.
				initControls();
				break;
			}
		}
		
	}
	
	@OnClick(R.id.linear_comm_multi_speci_manage)
	private void onMulti_SpeciManageClick(View view) {
		if (CommonMethod.isFastDoubleClick() ) {

		} else {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Commodity_MultiUnit_Manage.class);
			startActivityForResult(intent, CODE_COMM_CODE);
		}
	}
	
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);

		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	
	/**
	 * units is replaced by the fetched list so that click positions index the same data the
	 * adapter shows.
	 */
	@Override
	public void on_GetMultiUnitListSuccess(List<Unit> unit) {
		progress.dismiss();
		
		units = unit;
		
		adapter_comm_multiUnitGridView.setData(unit);
	}

	@Override
	public void on_GetMultiUnitListFailde(String errorMessage){
		progress.dismiss();
		
		showAlertDialog_SingleModel(errorMessage);
	}

}
