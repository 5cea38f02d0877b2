/*
 * Lets a user create a new scene or edit an existing one, and delete it when editing. onCreate
 * reads the intent extras, builds the item adapter and four web helpers, sets up the action bar,
 * then fills the form from the passed scene and, when opened from the details screen, from a fresh
 * details request. Save validates the form and builds a TreeMap with money in hundredths, then
 * sends it to the add or edit helper depending on scenseid. The clickable flag blocks any new save
 * or delete while a request runs, and every add, edit or delete callback resets it and dismisses
 * the progress bar. Group and item pickers report back through onActivityResult.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Scenes_Items;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ObjectToObj;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.ResSceneItem;
import com.galrolin.merchantForAndroid.entity.Scene;
import com.galrolin.merchantForAndroid.entity.SceneItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_Scenes_Add;
import com.galrolin.merchantForAndroid.web.WebUtil_Scenes_Del;
import com.galrolin.merchantForAndroid.web.WebUtil_Scenes_Detaile;
import com.galrolin.merchantForAndroid.web.WebUtil_Scenes_Edit;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScene_Detaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_Scenes_Add;
import com.galrolin.merchantForAndroid.web.inter.Interface_Scenes_Del;
import com.galrolin.merchantForAndroid.web.inter.Interface_Scenes_Edit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Activity_Scenes_AddOrUpdate extends Activity_Base implements Interface_Scenes_Add, Interface_Scenes_Edit,
		Interface_Scenes_Del, Interface_GetScene_Detaile {

	private WebUtil_Scenes_Add webUtil_Scenes_Add;
	private WebUtil_Scenes_Edit webUtil_Scenes_Edit;
	private WebUtil_Scenes_Del webUtil_Scenes_Del;
	private WebUtil_Scenes_Detaile webUtil_scenes_detaile;
	/**
	 * Holds the scene items shown in the list; saveOrUpdateScenes serializes its current contents.
	 */
	private Adapter_ListView_Scenes_Items adapter;

	private Context context;

	private GlobalInfo globalInfo;
	private CustomerControl_ProgressBar progressBar;
	/**
	 * Permission codes of the logged-in employee; one code decides whether the delete button is
	 * shown.
	 */
	private List<String> permissions;
	/**
	 * isCommission() decides both whether the commission row is visible and whether a commission
	 * value is sent on save.
	 */
	private Config config;

	/**
	 * Set to false once a save or delete request is sent and back to true in the result callbacks;
	 * saveOrUpdateScenes and onDelClick return early while it is false.
	 */
	private boolean clickable = true;
	/**
	 * Scene passed in by the caller to prefill the form; null when adding.
	 */
	private Scene scene;
	/**
	 * Simple class name of the calling activity; must be present, because initControl calls equals
	 * on it.
	 */
	private String className;
	/**
	 * Non-null means edit mode: it picks the title, routes save to the edit request and identifies
	 * the scene to delete.
	 */
	private String scenseid;
	/**
	 * Only set from the group picker result and sent unchanged on save, so it is null unless a
	 * group was picked on this screen.
	 */
	private String group_name;

	@BindView(R.id.edittext_scenes_name)
	public EditText edittext_scenes_name;
	@BindView(R.id.edittext_scenes_code)
	public EditText edittext_scenes_code;
	@BindView(R.id.edittext_scenes_people_num)
	public EditText edittext_scenes_people_num;
	@BindView(R.id.et_scene_cost)
	public EditText etSceneCost;
	@BindView(R.id.edittext_scenes_fee)
	public EditText edittext_scenes_fee;
	@BindView(R.id.edittext_scenes_minimum_charge)
	public EditText edittext_scenes_minimum_charge;
	@BindView(R.id.edittext_scenes_commission)
	public EditText edittext_scenes_commission;
	@BindView(R.id.switchbutton_scenes_status)
	public CustomerControl_SwitchButton switchbutton_scenes_status;
	@BindView(R.id.edittext_scenes_des)
	public EditText edittext_scenes_des;
	@BindView(R.id.textview_scenes_group)
	public TextView textview_scenes_group;
	@BindView(R.id.textview_scenes_del)
	public TextView textview_scenes_del;
	@BindView(R.id.lv_scene_items)
	public ListView listview_scenesc_items;
	@BindView(R.id.ll_scenes_items)
	public LinearLayout lv_scenes_items;
	@BindView(R.id.rv_scenes_commission)
	public RelativeLayout rv_scenes_commission;


	/**
	 * Order matters: views are bound before the adapter is attached, the extras are read before
	 * setActionBar chooses the title, and the web helpers exist before initControl may request
	 * details.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scenes_addorupdate);
		ButterKnife.bind(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		permissions = globalInfo.getEmployee().getPermissions();
		config = globalInfo.getConfig();
		// 接收上一页传过来的值
		scene = (Scene) getIntent().getSerializableExtra("scene");
		className = getIntent().getStringExtra("className");
		scenseid = getIntent().getStringExtra("scenseid");
		//创建一个适配器
		List<SceneItem> liItems = new ArrayList<SceneItem>();
		// Starts empty; initControl, the details callback or the item picker fill it.
		adapter = new Adapter_ListView_Scenes_Items(context, liItems, 0);
		listview_scenesc_items.setAdapter(adapter);
		// WEBUTIL实例化
		webUtil_scenes_detaile = new WebUtil_Scenes_Detaile(context, this);
		webUtil_Scenes_Edit = new WebUtil_Scenes_Edit(context, this);
		webUtil_Scenes_Del = new WebUtil_Scenes_Del(context, this);
		webUtil_Scenes_Add = new WebUtil_Scenes_Add(context, this);
		setActionBar();
		initControl();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result Intent is ignored, so the current group and items stay as they are.
		if (null != data) {
			if (requestCode == CODE_CHOOSE_GROUP) {
				group_name = data.getStringExtra("group_name");
				textview_scenes_group.setText(group_name);
			} else if (requestCode == SELECT_COMMODITY) {
				List<SceneItem> sceneItems = (List<SceneItem>) data.getSerializableExtra("sceneItems");
				// The list chosen on the selection screen is handed to the adapter, which was
				// given the current items when that screen opened.
				adapter.addData(sceneItems);
			} else if (requestCode == 1000) {
				List<SceneItem> sceneItems = (List<SceneItem>) data.getSerializableExtra("sceneItems");
				adapter.addData(sceneItems);
			}
		}
	}

	/**
	 * 选择类别
	 * @param v
	 */
	@OnClick(R.id.relativelayout_scenes_group)
	public void onGroupClick(View v) {
		// Rapid repeat taps are ignored so only one group list opens.
		if (!CommonMethod.isFastDoubleClick()) {
			Intent i = new Intent();
			i.setClass(context, Activity_Scenes_Group_List.class);
			i.putExtra("ifCanAdd", true);
			// The current group id is passed only when a scene was given, that is, when editing.
			if (!CheckEmptyUtils.isNull(scene)) {
				i.putExtra("groupid_de", scene.getGroupid());
			}
			startActivityForResult(i, CODE_CHOOSE_GROUP);// 结果在onActivityResult中处理
		}
	}

	/**
	 * 选择商品或服务按钮
	 * @param v
	 */
	@OnClick(R.id.lv_items_choose)
	public void onChooseClick(View v) {
		// Sends the current items and this activity's name so the selection screen starts from
		// what is already chosen; the result comes back under SELECT_COMMODITY.
		Intent intent = new Intent(this, Activity_Select_Commodity.class);
		List<SceneItem> sceneItems = adapter.getSceneItems();
		intent.putExtra("sceneItems", (Serializable) sceneItems);
		intent.putExtra("className", getLocalClassName());
		startActivityForResult(intent, SELECT_COMMODITY);
	}

	/**
	 * Request codes that onActivityResult matches against.
	 */
	private final int SELECT_COMMODITY = 3002;
	private int CODE_CHOOSE_GROUP = 3001;

	/**
	 * Asks for confirmation; on OK it locks clickable, shows the progress bar and requests
	 * deletion of scenseid, with the result arriving in onScenes_DelSuccess or onScenes_DelFailde.
	 */
	@OnClick(R.id.textview_scenes_del)
	public void onDelClick(View v) {
		// 预防重复点击的
		if (!clickable) {
			return;
		}

		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(getString(R.string.delete_sure));
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// 阻断一切可执行的函数依据
				clickable = false;
				// 显示进度条
				showProgressbar();
				// 发送请求
				webUtil_Scenes_Del.delScenes(scenseid);
			}
		});
		builder.create().show();
	}

	/**
	 * 初始化页面
	 */
	private void initControl() {
		// The commission row is hidden when commission is disabled in the config.
		if (!config.isCommission()) {
			rv_scenes_commission.setVisibility(View.GONE);
		}
		if (!CheckEmptyUtils.isNull(scene)) {
			// Delete is offered only when the employee holds this permission code.
			if (permissions.contains("dd2633034a")) {
				textview_scenes_del.setVisibility(View.VISIBLE);
			}
			textview_scenes_group.setText(scene.getGroup_name());
			edittext_scenes_name.setText(scene.getScene_name());
			edittext_scenes_code.setText(scene.getCode());
			edittext_scenes_people_num.setText(scene.getPeople_num() + "");
			// Amounts are kept in hundredths and passed through CommonMethod.div with 100.00 for
			// display, the reverse of the ×100 scaling applied on save.
			etSceneCost.setText(CommonMethod.div(scene.getScene_cost(), 100.00) + "");
			edittext_scenes_minimum_charge.setText(CommonMethod.div(scene.getMinimum_charge(), 100.00) + "");
			edittext_scenes_commission.setText(CommonMethod.div(scene.getCommission(), 100.00) + "");
			edittext_scenes_fee.setText(CommonUtils.formatToString(CommonMethod.div(scene.getScene_fee(), 100.00)));
			// Status 0 leaves the switch off and any other value turns it on; save writes back 1
			// or 0.
			switchbutton_scenes_status.setChecked(scene.getStatus() == 0 ? false : true);
			edittext_scenes_des.setText(scene.getScene_des());

			// The item section is made visible only when the scene has at least one item.
			if (scene.getItems() != null && scene.getItems().size() > 0) {
				lv_scenes_items.setVisibility(View.VISIBLE);
				adapter.addData(scene.getItems());
				listview_scenesc_items.setAdapter(adapter);
			}

		}
		// When opened from the details screen, the full scene is fetched by id and
		// onGetScene_DetaileSuccess fills the form again.
		if (className.equals(Activity_Scenes_Detaile.class.getSimpleName())
				) {
			webUtil_scenes_detaile.getScenes_Detaile(scenseid);
		}
	}

	/**
	 * 设置actionbar
	 */
	private void setActionBar() {
		// The title reads edit when scenseid is set and add otherwise; back finishes without
		// setting a result, and the second action button becomes Save.
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);

		if (!CheckEmptyUtils.isNull(scenseid)) {
			((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))
					.setText(R.string.scenes_compile);// 编辑场景
		} else {
			((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))
					.setText(R.string.scenes_add);// 添加场景
		}

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
		((Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.save);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						saveOrUpdateScenes();
					}
				});
	}

	/**
	 * 点击保存按钮后要做的事情
	 */
		protected void saveOrUpdateScenes() {
			// Ignored while a save or delete request is pending.
			if (!clickable) {
				return;
			}
			String scenes_name = edittext_scenes_name.getText().toString();
			// A name of only spaces counts as empty and stops the save.
			if (scenes_name.trim().length() == 0) {
				showAlertDialog_SingleModel(getString(R.string.scenes_name_null));
				return;
			}
			String minCharge = edittext_scenes_minimum_charge.getText().toString();
			String scenesFee = edittext_scenes_fee.getText().toString();
			// minimum_fee holds the scene fee field; a blank field counts as 0 in both values,
			// which are read with getValues and "1" only for this comparison.
			double minimum_fee, minimum_charge;
			if (CheckEmptyUtils.isEmpty(scenesFee)) {
				minimum_fee = 0.0;
			} else {
				minimum_fee = CommonMethod.getValues(scenesFee, "1");
			}
			if (CheckEmptyUtils.isEmpty(minCharge)) {
				minimum_charge = 0.0;
			} else {
				minimum_charge = CommonMethod.getValues(minCharge, "1");
			}
			// A minimum charge below the scene fee is rejected, e.g. fee 50 with minimum 30 shows
			// an alert and nothing is sent.
			if (minimum_charge < minimum_fee) {
				showAlertDialog_SingleModel(getString(R.string.scenes_than));
				return;
			}


			// 阻断一切可执行的函数依据
			clickable = false;
			// 显示进度条
			showProgressbar();

			// TreeMap keeps the request keys in sorted order.
			TreeMap<String, Object> map = new TreeMap<String, Object>();

			map.put("scene_name", scenes_name);
				// Code and people count are sent as raw text, even when empty.
				map.put("code", edittext_scenes_code.getText().toString());
				map.put("people_num", edittext_scenes_people_num.getText().toString());
			// Money fields are scaled by getValues with "100" and cast to int; a blank field sends
			// 0.
			if (!CheckEmptyUtils.isEmpty(etSceneCost.getText().toString())) {
				map.put("scene_cost", (int) CommonMethod.getValues(etSceneCost.getText().toString(), "100"));
			} else {
				map.put("scene_cost", 0);
			}
				// The emptiness check reads the Editable, but the value comes from scenesFee,
				// which holds the same text.
				if (!CheckEmptyUtils.isEmpty(edittext_scenes_fee.getText())) { // 场景消费
				map.put("scene_fee", (int) CommonMethod.getValues(scenesFee, "100"));
				} else {
					map.put("scene_fee", 0);//默认场景消费是0
				}
			if (!CheckEmptyUtils.isEmpty(edittext_scenes_minimum_charge.getText())) {
				map.put("minimum_charge", (int) CommonMethod.getValues(minCharge, "100"));
			} else {
				map.put("minimum_charge", 0);
			}

			// A non-empty list is converted to ResSceneItem and sent as a JSON string; an empty
			// list is sent as an empty list object, not a string.
			if (adapter.getSceneItems().size() > 0) {
				List<SceneItem> items = adapter.getSceneItems();
				List<ResSceneItem> resSceneItems = ObjectToObj.itemsToResSceneItems(items);
				String s = new Gson().toJson(resSceneItems);
				map.put("items", s);
			} else {
				ArrayList<ResSceneItem> resSceneItems = new ArrayList<ResSceneItem>();
				map.put("items", resSceneItems);
			}

				// Commission is 0 when the feature is off or the field is blank; otherwise it is
				// rounded hundredths, e.g. "12.34" → 1234. Text that is not a number makes
				// parseDouble throw.
				if (!config.isCommission()) {
					map.put("commission", 0);
				} else {
					if (CheckEmptyUtils.isEmpty(edittext_scenes_commission.getText())) {
						map.put("commission", 0);
					} else {
						map.put("commission",
								Math.round(Double.parseDouble(edittext_scenes_commission.getText().toString()) * 100));
					}
				}

				map.put("status", switchbutton_scenes_status.isChecked() ? 1 : 0);
				map.put("scene_des", edittext_scenes_des.getText().toString());
				map.put("group_name", group_name);
				// 判断是 添加或是编辑场景
				if (!CheckEmptyUtils.isNull(scenseid)) {
					webUtil_Scenes_Edit.editScenes(scenseid, map);
				} else {
					webUtil_Scenes_Add.addScenes(map);
				}
		}

	/**
	 * 显示进度条
	 */
	private void showProgressbar() {
		// Stored in progressBar so the result callbacks can dismiss it.
		progressBar = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}

	/**
	 * 单按钮错误提示信息
	 *
	 * @param message
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	// =======================================================================

	/**
	 * 添加场景成功的回调
	 */
	@Override
	public void onScenes_AddSuccess(Scene scene) {
		// Unlocks, shows a toast and finishes with RESULT_OK and an empty Intent.
		clickable = true;
		progressBar.dismiss();
		new ToastUtils(context).showToast(R.string.done);
		setResult(RESULT_OK, new Intent());
		finish();
	}

	/**
	 * 添加场景失败的回调
	 *
	 * @param errorMessage
	 */
	@Override
	public void onScenes_AddFailde(String errorMessage) {
		// Unlocks so the user can retry after reading the server's message.
		clickable = true;
		progressBar.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	/**
	 * 删除场景成功的回调
	 */
	@Override
	public void onScenes_DelSuccess(Scene scene) {
		clickable = true;
		progressBar.dismiss();
		new ToastUtils(context).showToast(R.string.done);
		// Reuses the launching Intent with "Del" set to true so the caller can tell a deletion
		// from an edit.
		Intent i = getIntent();
		i.putExtra("Del", true);
		setResult(RESULT_OK, i);
		finish();
	}

	/**
	 * 删除场景失败的回调
	 *
	 * @param errorMessage
	 */
	@Override
	public void onScenes_DelFailde(String errorMessage) {
		clickable = true;
		progressBar.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	/**
	 * 更新场景成功的回调
	 */
	@Override
	public void onScenes_EditSuccess(Scene scene) {
		// Same ending as a successful add.
		clickable = true;
		progressBar.dismiss();
		new ToastUtils(context).showToast(R.string.done);
		setResult(RESULT_OK, new Intent());
		finish();
	}

	/**
	 * 更新场景失败的回调
	 *
	 * @param errorMessage
	 */
	@Override
	public void onScenes_EditFailde(String errorMessage) {
		// Unlocks so the user can retry after reading the message.
		clickable = true;
		progressBar.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	/**
	 * 获取场景详情成功回调
	 *
	 * @param scene
	 */
	@Override
	public void onGetScene_DetaileSuccess(Scene scene) {
		// Refills the form the same way initControl does, except that the fee is shown by plain
		// concatenation instead of formatToString.
		if (!config.isCommission()) {
			rv_scenes_commission.setVisibility(View.GONE);
		}
		if (!CheckEmptyUtils.isNull(scene)) {
			if (permissions.contains("dd2633034a")) {
				textview_scenes_del.setVisibility(View.VISIBLE);
			}
			textview_scenes_group.setText(scene.getGroup_name());
			edittext_scenes_name.setText(scene.getScene_name());
			edittext_scenes_code.setText(scene.getCode());
			edittext_scenes_people_num.setText(scene.getPeople_num() + "");
			etSceneCost.setText(CommonMethod.div(scene.getScene_cost(), 100.00) + "");
			edittext_scenes_fee.setText(CommonMethod.div(scene.getScene_fee(), 100.00) + "");
			edittext_scenes_minimum_charge.setText(CommonMethod.div(scene.getMinimum_charge(), 100.00) + "");
			edittext_scenes_commission.setText(CommonMethod.div(scene.getCommission(), 100.00) + "");
			switchbutton_scenes_status.setChecked(scene.getStatus() == 0 ? false : true);
			edittext_scenes_des.setText(scene.getScene_des());

			if (scene.getItems() != null && scene.getItems().size() > 0) {
				lv_scenes_items.setVisibility(View.VISIBLE);
				// A fresh adapter replaces the old one, so the items prefilled from the intent are
				// dropped and only the fetched items are shown.
				adapter = new Adapter_ListView_Scenes_Items(context, new ArrayList<SceneItem>(), 0);
				adapter.addData(scene.getItems());
				listview_scenesc_items.setAdapter(adapter);
			}

		}
	}

	/**
	 * 获取场景详情失败回调
	 *
	 * @param errorMsg
	 */
	@Override
	public void onGetScene_DetaileFailed(String errorMsg) {
		// Shows the message and keeps whatever the form already holds from the intent.
		clickable = true;
		showAlertDialog_SingleModel(errorMsg);
	}


}
