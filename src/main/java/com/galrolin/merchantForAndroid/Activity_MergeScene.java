/*
 * Lets the user pick other scenes to merge into a main scene whose id comes from the launching
 * intent. On creation it loads the main scene, which sets its image, time, name, base total and
 * minimum charge. Only after that does it request the list of other scenes that can be merged.
 * Tapping a grid item toggles its id in `sceneids` and adds or subtracts that scene's amount in
 * `total_p`. The price label shows whichever is larger, `total_p` or the minimum charge. Pulling
 * down reloads the list from offset 0 and loading more advances the offset by 20. OK sends the
 * main id and the selected ids to the merge call; on success it broadcasts "scenesChange" and
 * closes.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_MergeScenes;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.web.WebUtil_GetSceneByid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetScenseList;
import com.galrolin.merchantForAndroid.web.WebUtil_ScenesMerge;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetSceneByid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScenseList;
import com.galrolin.merchantForAndroid.web.inter.Interface_SceneMerge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_MergeScene extends Activity_Base {
	@ViewInject(R.id.iv_mainScene)private ImageView iv_mainScene;
	@ViewInject(R.id.tv_sceneName)private TextView tv_sceneName;
	@ViewInject(R.id.tv_time)private TextView tv_time;
	@ViewInject(R.id.tv_price)private TextView tv_price;//总价
	@ViewInject(R.id.refresh_view)private PullToRefreshLayout pulltofresh;
	@ViewInject(R.id.grideview_scenes)private GridView grideview_scenes;
	//主场景id
	private String mainSceneid;
	private WebUtil_GetScenseList webUtil_GetScenseList;
	private List< Scense> scenseList = new ArrayList<Scense>();
	private Adapter_MergeScenes adapter_MergeScenes;
	private CustomerControl_ProgressBar progress;
	/**
	 * Ids of the scenes currently selected; the list keeps selections across refreshes because it
	 * is not cleared when the grid reloads.
	 */
	private List<String> sceneids = new  ArrayList<String>();
	//选中的总价
	private double total_p=0;
	//最低消费
	private double minimum_charge=0;
	private int skip=0;
	/**
	 * Decides whether the next list result replaces `scenseList` (true) or is appended to it
	 * (false).
	 */
	private boolean refresh = true;
	
	/**
	 * Drawable chosen from the main scene's type; it is restored when the last selection is
	 * removed.
	 */
	private int mainOriginalRes;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mergescene);
		setActionBar();
		ViewUtils.inject(this);
		mainSceneid=getIntent().getStringExtra("sceneid");
		webUtil_GetScenseList=new WebUtil_GetScenseList(this, new GetSceneListener());
		// The scene list is requested from `onGetSceneByidSuccess`, so `total_p` already holds the
		// main order total before any tap can add to it.
		getMainScence(mainSceneid);
		
		pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				refresh = true;
				showScenseList();
			}
			
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				refresh = false;
				showScenseList();
			}
		});
		setClick();
	}
	
	private void getMainScence(String sceneid) {
		showProgressbar();
		WebUtil_GetSceneByid webUtil_GetSceneByid=new WebUtil_GetSceneByid(this, new GetSceneByidListener());
		webUtil_GetSceneByid.getSceneDetail(sceneid);
	}
	
	private void setClick() {
		grideview_scenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// `position` indexes `scenseList`, which is the same list object handed to the
				// adapter, so the two stay aligned.
				Scense scense=scenseList.get(position);
				String sceneid = scense.getSceneid();
				LinearLayout layout_scenes_all=(LinearLayout) view.findViewById(R.id.layout_scenes_all);
				TextView textview_scenes_status=(TextView) view.findViewById(R.id.textview_scenes_status);
				// Each scene counts as its order total minus its scene fee, both divided by 100: a
				// total of 5000 and a fee of 1000 adds 40.0 on select and removes 40.0 on
				// deselect.
				if (!sceneids.contains(sceneid)) {
					sceneids.add(sceneid);
					layout_scenes_all.setBackgroundResource(R.drawable.scenes_hebing_choose);
					textview_scenes_status.setVisibility(View.INVISIBLE);
					scense.setChecked(true);
					
					//金额累加
					total_p=CommonMethod.add(total_p, ((scense.getOrder().getTotal()/100.0)-(scense.getScene_fee()/100.0)));
				}else {
					sceneids.remove(sceneid);
					// A deselected item goes back to its type background: "temporary" gets the
					// temporary drawable and any other type gets the other one.
					if ("temporary".equals(scense.getScenetype())) {
						layout_scenes_all.setBackgroundResource(R.drawable.scenes_linshi);
					}else {
						layout_scenes_all.setBackgroundResource(R.drawable.scenes_guadan);
					}
					textview_scenes_status.setVisibility(View.VISIBLE);
					scense.setChecked(false);
					//金额累减
					total_p=CommonMethod.sub(total_p, ((scense.getOrder().getTotal()/100.0)-(scense.getScene_fee()/100.0)));
				}
				// The tag set when the main scene loaded picks the merged image for it; the check
				// below then reverts to `mainOriginalRes` once nothing is selected.
				if ("temporary".equals(iv_mainScene.getTag())) {
					iv_mainScene.setImageResource(R.drawable.scenes_hebing_linshi);
				}else if ("fixed".equals(iv_mainScene.getTag())) {
					iv_mainScene.setImageResource(R.drawable.scenes_hebing);
				}
				if (sceneids.size()==0) {
					iv_mainScene.setImageResource(mainOriginalRes);
				}
				//选中的总价小于最低消费时  显示最低消费
				if (total_p<minimum_charge) {
					// E.g. a minimum charge of 100.0 and a selected total of 80.0 shows 100.0.
					tv_price.setText(CommonMethod.formatToString(minimum_charge));
				}else {
					tv_price.setText(CommonMethod.formatToString(total_p));
				}
			}
		});
	}
	
	/**
	 * 显示场景列表
	 */
	private void showScenseList() {
		showProgressbar();
		String sce_filters="";
		// Load-more moves the offset forward 20 before requesting, and refresh resets it to 0; a
		// failed load-more subtracts the 20 again.
		if (!refresh) {
			skip=skip+20;
		}else {
			skip=0;
		}
		JSONArray jsonarr = new JSONArray();
		//状态为正常
		Filters filters_s=new Filters("status", "=", 1);
		jsonarr.put(filters_s);
		// The main scene is excluded only when its id is non-empty.
		if (!TextUtils.isEmpty(mainSceneid)) {
			//排除主场景
			Filters filters_groupid=new Filters("sceneid", "<>", mainSceneid);
			jsonarr.put(filters_groupid);
		}

		// 订单状态为可结帐状态
		Filters filters_order = new Filters("order.status", "=", 0);
		jsonarr.put(filters_order);
		//合并场景列表为空
		Filters filters_order_map = new Filters("order.merged_id_map", "=", "{}");
		jsonarr.put(filters_order_map);

		try {
			// As elsewhere, Gson exposes the filter list under "values", and that array text
			// becomes the filter string.
			JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
			sce_filters=json.getString("values");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		webUtil_GetScenseList.onGetScenseList(sce_filters, skip);
	}
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
	}
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	private void setActionBar() {
		android.app.ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView tv_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		tv_title.setText(R.string.mergeScenes);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		Button buttonOK = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
		buttonOK.setText(R.string.ok);
		buttonOK.setVisibility(View.VISIBLE);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// At least one scene must be selected before a merge is attempted.
				if (sceneids.size()==0) {
					showAlertDialog_SingleModel(getString(R.string.chooseScene));
				}else {
					// Only `total_p` is checked against this limit, not the minimum charge; at
					// 10000000 or above the merge is refused with a warning.
					if (total_p>=10000000) {
						showAlertDialog_SingleModel(getString(R.string.warnMergeScene));
					}else{
						showProgressbar();
						WebUtil_ScenesMerge webUtil_ScenesMerge=new WebUtil_ScenesMerge(Activity_MergeScene.this, new Interface_SceneMerge() {
							
							@Override
							public void onSceneMergeSuccess() {
								progress.dismiss();
								//发送广播更新场景
								Intent intent=new Intent();
								intent.setAction("scenesChange");
								sendBroadcast(intent);
								finish();
							}
							
							@Override
							public void onSceneMergeFailed(String errorMsg) {
								progress.dismiss();
								showAlertDialog_SingleModel(errorMsg);
							}
						});
						webUtil_ScenesMerge.sceneMerge(mainSceneid, sceneids);
					}
				}
				
			}
		});
		
	}
	
	
	private class GetSceneListener implements Interface_GetScenseList{
		@Override
		public void onGetScenseSuccess(List<Scense> liScenses,
				int total) {
			progress.dismiss();
			// A refresh replaces the list contents, while load-more appends the new page after the
			// existing items.
			if (refresh) {
				pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				scenseList.clear();
				scenseList.addAll(liScenses);
			}else {
				pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				scenseList.addAll(liScenses);
			}
			// Restores the checked flag from `sceneids` on the newly fetched items, so earlier
			// selections show as selected after a reload.
			for (Scense s : liScenses) {
				s.setChecked(sceneids.contains(s.getSceneid()));
			}
			
			// The adapter is created on the first result; later results hand it the same list
			// again.
			if (adapter_MergeScenes==null) {
				adapter_MergeScenes=new Adapter_MergeScenes(Activity_MergeScene.this, scenseList);
				grideview_scenes.setAdapter(adapter_MergeScenes);
			}else {
				adapter_MergeScenes.setListScense(scenseList);
			}
		}
		@Override
		public void onGetScenseFailed(String erromessage) {
			progress.dismiss();
			showAlertDialog_SingleModel(erromessage);
			if (refresh) {
				pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
			}else {
				// Undoes the offset advance so the next load-more requests the same page again.
				skip=skip-20;
				pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
		
	}
	
	private class GetSceneByidListener implements Interface_GetSceneByid{
		@Override
		public void onGetSceneByidSuccess(Scense scense) {
			progress.dismiss();
			// Any type other than "temporary" is tagged "fixed", which the item click handler uses
			// to pick the merged image.
			if ("temporary".equals(scense.getScenetype())) {
				mainOriginalRes=R.drawable.scenes_linshi;
				iv_mainScene.setImageResource(R.drawable.scenes_linshi);
				iv_mainScene.setTag("temporary");
			}else {
				mainOriginalRes=R.drawable.scenes_guadan;
				iv_mainScene.setImageResource(R.drawable.scenes_guadan);
				iv_mainScene.setTag("fixed");
			}
			tv_time.setText(scense.getOrder().getUpdatetime());
			//订单金额
			Order order = scense.getOrder();
			// Resets the running total to the main order's total divided by 100; selections are
			// then added on top of this base.
			total_p=(order.getTotal()/100.0);
			minimum_charge=(order.getMinimum_charge()/100.0);
			if (total_p<minimum_charge) {
				tv_price.setText(CommonMethod.formatToString(minimum_charge));
			}else {
				tv_price.setText(CommonMethod.formatToString(total_p));
			}
			tv_sceneName.setText(scense.getScene_name());
			showScenseList();
		}
		
		@Override
		public void onGetSceneByidFailed(String errorMsg) {
			progress.dismiss();
			showAlertDialog_SingleModel(errorMsg);
		}
	}
	
	
}
