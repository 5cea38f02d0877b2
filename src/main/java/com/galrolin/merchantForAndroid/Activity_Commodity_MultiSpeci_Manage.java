/*
 * Lists the merchant's specifications in a grid and opens Activity_Commodity_MultiSpeci_Add either
 * empty, from the add link, or with the tapped item. initControls requests the first page and
 * binds a new adapter over the local list. on_GetMultiSpeciListSuccess then hands the fetched list
 * to that adapter. Both launches use startActivityForResult, and onActivityResult reruns
 * initControls to reload when the add screen returns data.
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
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_MultiSpeciManageGridView;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Specification;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiSpeciList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiSpeciList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 多规格管理界面
 * 
 *
 */
public class Activity_Commodity_MultiSpeci_Manage extends Activity_Base implements Interface_GetMultiSpeciList{
	
	@ViewInject(R.id.gridview_comm_multi_speci)
	private GridView gridview_comm_multi_speci;
	
	@ViewInject(R.id.textview_comm_multi_speci_manage)
	private TextView textview_comm_multi_speci_manage;
	
	/**
	 * The two request codes tell the add launch apart from the edit launch, but both lead to the
	 * same reload.
	 */
	private final int CODE_COMM_CODE = 1001;
	private final int CODE_CATEGORY_CHOOSE = 1002;
	
	private Adapter_Comm_MultiSpeciManageGridView adapter_Comm_MultiSpeciManageGridView;
	
	private CustomerControl_ProgressBar progress;
	private WebUtil_CommodityMultiSpeciList webUtil_commodityMultiSpeciList;
	
	/**
	 * This list only seeds the adapter before the server replies; fetched data goes to the
	 * adapter, not here.
	 */
	private List<Specification> specification = new ArrayList<Specification>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		
		setContentView(R.layout.activity_commodity_multispeci_manage);
		ViewUtils.inject(this);

		webUtil_commodityMultiSpeciList = new WebUtil_CommodityMultiSpeciList(context,this);
		
		setActionBar();
		
		initControls();
	}

	private void initControls() {
		showProgressbar();
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		// Fetches at most 50 specifications starting at the first, sorted by addtime. No further
		// pages are requested on this screen.
		map.put("limit", 50);
		map.put("skip", 0);
		map.put("sort", "addtime");
		
		webUtil_commodityMultiSpeciList.onGet_MultiSpeciList(map);
		
		adapter_Comm_MultiSpeciManageGridView = new Adapter_Comm_MultiSpeciManageGridView(this, specification);
		gridview_comm_multi_speci.setAdapter(adapter_Comm_MultiSpeciManageGridView);
		gridview_comm_multi_speci.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Intent intent = new Intent();
				intent.setClass(context, Activity_Commodity_MultiSpeci_Add.class);
				// The whole Specification is passed for filling the form, and its id is passed
				// separately so the add screen treats the save as an update.
				intent.putExtra("specification", (Specification) adapter_Comm_MultiSpeciManageGridView.getItem(position));
				intent.putExtra("specificationid", ((Specification) adapter_Comm_MultiSpeciManageGridView.getItem(position)).getSpecificationid());
				startActivityForResult(intent, CODE_CATEGORY_CHOOSE);
				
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
				Activity_Commodity_MultiSpeci_Manage.this.finish();
			}
		});
		
		((TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.comm_multi_speci_manage);
	}
	
	@Override  
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// A reload happens only when data is non-null. The add screen sets an empty Intent on
		// success, while closing it through finish without setResult gives null data.
		if(data != null){
			switch (requestCode) {
			case CODE_COMM_CODE:
				initControls();
				break;
			case CODE_CATEGORY_CHOOSE:
				initControls();
				break;
			}
		}
		
	}
	
	@OnClick(R.id.textview_comm_multi_speci_manage)
	private void onMulti_SpeciManageClick(View view) {
		if (CommonMethod.isFastDoubleClick() ) {

		} else {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Commodity_MultiSpeci_Add.class);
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
	 * The parameter shadows the field, so the fetched list reaches only the adapter.
	 */
	@Override
	public void on_GetMultiSpeciListSuccess(List<Specification> specification) {
		progress.dismiss();
		
		adapter_Comm_MultiSpeciManageGridView.setData(specification);
	}

	@Override
	public void on_GetMultiSpeciListFailde(String errorMessage){
		progress.dismiss();
		
		showAlertDialog_SingleModel(errorMessage);
	}

}
