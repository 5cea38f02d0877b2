/*
 * Marked deprecated; lets the user pick several specifications from a grid and returns the picks
 * to the caller. The caller's current selection arrives in the "speci_list" extra. The adapter is
 * created at once over an empty list, marked with that selection, and filled by setData when the
 * list request returns. Taps change the selection inside the adapter. The action bar OK button
 * sends the adapter's chosen list back in the launching intent with RESULT_OK. The manage link
 * opens the specification manage screen with request code 1001, and its result is only passed to
 * the superclass.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_MultiSpeciGridView;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Specification;
import com.galrolin.merchantForAndroid.entity.SpecificationStruct;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiSpeciList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiSpeciList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 商品管理-商品多规格Activity
 */
@Deprecated
public class Activity_Commodity_MultiSpeci extends Activity_Base implements Interface_GetMultiSpeciList{

	@ViewInject(R.id.gridview_comm_multi_speci)
	private GridView gridview_comm_multi_speci;
	@ViewInject(R.id.textview_comm_multi_speci_manage)
	private TextView textview_comm_multi_speci_manage;
	@ViewInject(R.id.linear_comm_multi_speci_manage)
	private LinearLayout linear_comm_multi_speci_manage;
	private final int CODE_COMM_CODE = 1001;
	
	private Adapter_Comm_MultiSpeciGridView adapter_comm_multiSpeciGridView;
	private CustomerControl_ProgressBar progress;
	private WebUtil_CommodityMultiSpeciList webUtil_commodityMultiSpeciList;
	/**
	 * Empty list given to the adapter before the server data arrives; the loaded data goes to the
	 * adapter through setData, not into this field.
	 */
	private List<Specification> specification = new ArrayList<Specification>();
	/**
	 * Overwritten in onCreate by the extra, and becomes null if the caller omits it.
	 */
	private List<SpecificationStruct> speci_list = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_multispeci);
		ViewUtils.inject(this);
		context = this;
		// Unchecked cast of the serialized extra; it must have been put as a List of
		// SpecificationStruct.
		speci_list = (List<SpecificationStruct>) getIntent().getSerializableExtra("speci_list");
		
		webUtil_commodityMultiSpeciList = new WebUtil_CommodityMultiSpeciList(context, this);
		setActionBar();
		initControls();
	}
	
	/**
	 * 初始化控件
	 */
	private void initControls() {
		// Creates a new progress dialog on each call, unlike the manage screen, which reuses one.
		showProgressbar();
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("limit", 50);
		params.put("skip", 0);
		params.put("sort", "addtime");
		webUtil_commodityMultiSpeciList.onGet_MultiSpeciList(params);
		
		// Created before the response so the preselection is in place when setData fills the grid.
		adapter_comm_multiSpeciGridView = new Adapter_Comm_MultiSpeciGridView(context, specification);
		adapter_comm_multiSpeciGridView.setChoose(speci_list);
		gridview_comm_multi_speci.setAdapter(adapter_comm_multiSpeciGridView);
		
		gridview_comm_multi_speci.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter keeps the selection state that saveOrUpdate later reads through
				// getChooselList.
				adapter_comm_multiSpeciGridView.choiceState(position);
			}
		});
	}

	/**
	 * 设置标题栏
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		// 返回
		actionBar.getCustomView()
		.findViewById(R.id.button_actionbar_back)
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity_Commodity_MultiSpeci.this.finish();
			}
		});
		// 标题
		TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		title.setText(R.string.comm_select_speci);
		// 保存
		Button operate2 = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
			operate2.setText(R.string.ok);
			actionBar.getCustomView()
			.findViewById(R.id.button_actionbar_operation2)
			.setVisibility(View.VISIBLE);
			actionBar.getCustomView()
			.findViewById(R.id.button_actionbar_operation2)
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					saveOrUpdate();
				}
			});
	}
	
	/**
	 * 确定
	 */
	private void saveOrUpdate() {
		// Reuses the launching intent, so the caller's other extras come back too, with
		// "speci_list" replaced; the Serializable cast selects the matching putExtra overload.
		Intent intent = getIntent();
		intent.putExtra("speci_list", (Serializable)adapter_comm_multiSpeciGridView.getChooselList());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 多规格管理
	 * @param view
	 */
	@OnClick(R.id.linear_comm_multi_speci_manage)
	private void onMulti_SpeciManageClick(View view){
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Commodity_MultiSpeci_Manage.class);     
			startActivityForResult(intent, CODE_COMM_CODE);   
		}
	}

	/**
	 * 展示加载框
	 */
	private void showProgressbar() {
		// Each call creates a new dialog and overwrites the reference that the callbacks dismiss.
		progress = CustomerControl_ProgressBar.show(context, getResources()
				.getString(R.string.wait), false, null);
	}

	/**
	 * 活动对话框  1按钮 自动dismiss
	 * @param message
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(message)
		.setSingleMode(getResources().getString(R.string.ok)).create()
		.show();
	}

	@Override
	public void on_GetMultiSpeciListSuccess(
			List<Specification> specification) {
		progress.dismiss();
		// Refills the existing adapter instead of creating one, so the selection set in
		// initControls is kept.
		adapter_comm_multiSpeciGridView.setData(specification);
	}

	@Override
	public void on_GetMultiSpeciListFailde(String errorMessage) {
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

}
