/*
 * Lets the user create a batch of scenes from one form. The group, status, seat count, fees,
 * minimum charge, commission and description are packed into a sorted map. A Gson-encoded prefix,
 * suffix and start/end range is added to the map, and the map is handed to WebUtil_Scenes_Add. The
 * clickable flag and a progress dialog hold off resubmission until one of the two
 * Interface_Scenes_Add callbacks arrives. Success returns RESULT_OK and closes the screen; failure
 * shows the message and allows a retry. The group name comes from a separate group-list screen
 * through onActivityResult.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.entity.Batch_Data;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Scene;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_Scenes_Add;
import com.galrolin.merchantForAndroid.web.inter.Interface_Scenes_Add;

import java.util.TreeMap;

public class Activity_Scenes_Add_Mul extends Activity_Base implements Interface_Scenes_Add
{
	private Context context;
	private GlobalInfo globalInfo;
	/**
	 * Guards saveScenes: it is set false when a request goes out and set back to true only in the
	 * success or failure callback, so Save taps while a request is pending are ignored.
	 */
	private boolean clickable = true;
	/**
	 * Holds the dialog from the latest showProgressbar call; both web callbacks dismiss it, so it
	 * must be set before addScenes is called.
	 */
	private CustomerControl_ProgressBar progressBar;
	/**
	 * Read once in onCreate; its commission flag decides both whether the commission row is shown
	 * and whether the commission field is sent.
	 */
	private Config config;
		
	@ViewInject(R.id.switchbutton_scenes_status) private CustomerControl_SwitchButton switchbutton_scenes_status;//状态
	@ViewInject(R.id.edittext_scenes_people_num) private EditText edittext_scenes_people_num;//人数（座位数）
	@ViewInject(R.id.rv_scenes_commission) private RelativeLayout rv_scenes_commission;//佣金父布局
	@ViewInject(R.id.edittext_scenes_commission) private EditText edittext_scenes_commission;//佣金
	@ViewInject(R.id.edittext_scenes_minimum_charge) private EditText edittext_scenes_minimum_charge;//消费起点
	@ViewInject(R.id.edittext_scenes_des) private EditText edittext_scenes_des;//描述
	@ViewInject(R.id.edittext_scenes_prefixes) private EditText edittext_scenes_prefixes;//前缀
	@ViewInject(R.id.edittext_scenes_suffixes) private EditText edittext_scenes_suffixes;//后缀
	@ViewInject(R.id.edittext_scenes_start) private EditText edittext_scenes_start;//起始
	@ViewInject(R.id.edittext_scenes_end) private EditText edittext_scenes_end;//结束
	@ViewInject(R.id.et_scene_cost) EditText etSceneCost;//桌台费
	@ViewInject(R.id.textview_scenes_group) private TextView textview_scenes_group;//场景分组名称
	@ViewInject(R.id.edittext_scenes_fee) private EditText edittext_scenes_fee;//场景费
	
	/**
	 * Stays null until a group is picked in the group-list screen and is put into the map as is,
	 * so a batch saved without picking a group carries a null group_name.
	 */
	private String group_name;//场景分组名称
	
	private WebUtil_Scenes_Add webUtil_Scenes_Add;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scenes_add_mul);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		
		webUtil_Scenes_Add = new WebUtil_Scenes_Add(context, this);
		
		//获取是否显示佣金
		config = globalInfo.getConfig();
		// With commission turned off the row is hidden, and saveScenes also ignores any text in
		// the field and sends 0.
		if(!config.isCommission())
		{
			rv_scenes_commission.setVisibility(View.GONE);
		}
		
		setActionBar();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent, such as when the group screen closes without setting a result, leaves the
		// previously chosen group untouched.
		if(data!=null)
		{
			if (requestCode==CODE_CHOOSE_GROUP)
			{
				group_name = data.getStringExtra("group_name");
				
				textview_scenes_group.setText(group_name);
			}
		}
	}
	
	//跳转至选择分组界面
	private int CODE_CHOOSE_GROUP = 4001;
	@OnClick(R.id.rl_scenes_group) private void onGroupClick(View view)
	{
		if(!CommonMethod.isFastDoubleClick())
		{	
			Intent intent = new Intent();
			intent.setClass(context, Activity_Scenes_Group_List.class);
			intent.putExtra("ifCanAdd", true);//是否可以添加
			// The chosen group comes back in onActivityResult under this same request code, read
			// from the "group_name" extra.
			startActivityForResult(intent,CODE_CHOOSE_GROUP);
		}
	}
	
	//加载ActionBar
	private void setActionBar()
	{
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		//title
		TextView textview_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textview_title.setText(R.string.scenes_add_mul);
		//button back
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	
		
		//button ok
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
		((Button)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.save);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//保存场景
				saveScenes();
			}
		});
	}
	
	//保存场景
	protected void saveScenes()
	{
		// Start and end are the only required fields; a missing one shows its own alert and
		// nothing is sent. Both are checked only for emptiness, so their text must already parse
		// as an int for the batch range below.
		if(clickable)
		{
			if(CheckEmptyUtils.isEmpty(edittext_scenes_start.getText()))
			{
				showAlertDialog_SingleModel(getString(R.string.scenes_start_null));
			}else if(CheckEmptyUtils.isEmpty(edittext_scenes_end.getText())){
				showAlertDialog_SingleModel(getString(R.string.scenes_end_null));
			}else{
				// Cleared before any request work so a second tap cannot start a parallel save;
				// only the callbacks restore it.
				clickable = false;
				showProgressbar();
				// A TreeMap keeps the parameters sorted by key, so they reach WebUtil_Scenes_Add
				// in key order whatever the insertion order.
				TreeMap<String, Object> scenes = new TreeMap<String, Object>();
				
				scenes.put("group_name", group_name);//场景分组名称
				// The switch is sent as 1 when on and 0 when off.
				scenes.put("status",switchbutton_scenes_status.isChecked()?1:0);//状态
				// People count is sent as raw text, an empty string included, unlike the money
				// fields, which default to 0.
				scenes.put("people_num",edittext_scenes_people_num.getText().toString());//人数
				
				//座位费/桌台费
				if (!CheckEmptyUtils.isEmpty(edittext_scenes_fee.getText())) {
					// The amount is entered in yuan and sent in fen, rounded to the nearest fen,
					// so 12.5 becomes 1250.
					scenes.put("scene_fee", Math.round(Double.parseDouble(edittext_scenes_fee.getText().toString()) * 100));//座位费/桌台费(单位分)
				}else {
					scenes.put("scene_fee", 0);//座位费/桌台费(单位分)
				}

				//清洁费 (清洁费)
				if(!CheckEmptyUtils.isEmpty(etSceneCost.getText().toString())){
					// scene_cost goes through CommonMethod.getValues with "100" instead of the
					// Math.round path used for the other amounts, and its result is cast to int.
					// This field is therefore sent as an int while the rounded ones are longs.
					scenes.put("scene_cost", (int) CommonMethod.getValues(etSceneCost.getText().toString(),"100"));//清洁费(单位分)
				}else{
					scenes.put("scene_cost", 0);//清洁费(单位分)
				}

				//消费起点
				if (!CheckEmptyUtils.isEmpty(edittext_scenes_minimum_charge.getText())) {
					// Math.round rather than a cast keeps floating-point error from losing a fen:
					// 19.99 * 100 is 1998.9999999999998, which rounds to 1999, where a cast would
					// give 1998.
					scenes.put("minimum_charge", Math.round(Double.parseDouble(edittext_scenes_minimum_charge.getText().toString()) * 100));//消费起点(单位分)
				}else {
					scenes.put("minimum_charge", 0);//消费起点(单位分)
				}
				//场景佣金
				if (config.isCommission() && !CheckEmptyUtils.isEmpty(edittext_scenes_commission.getText())) {
					// Reached only when commission is enabled and the field is non-empty; every
					// other case sends 0.
					scenes.put("commission", Math.round(Double.parseDouble(edittext_scenes_commission.getText().toString()) * 100));//佣金(单位分)
				}else {
					scenes.put("commission", 0);//佣金(单位分)
				}
					
				scenes.put("scene_des", edittext_scenes_des.getText().toString());//描述
				// Marks the request as a batch add; the range itself travels in batch_data.
				scenes.put("batch", true);//批量添加
				
				Batch_Data batch_Data = new Batch_Data();
				//批量添加相关字段
				batch_Data.setPrefixes(edittext_scenes_prefixes.getText().toString());//前缀
				batch_Data.setSuffixes(edittext_scenes_suffixes.getText().toString());//后缀
				batch_Data.setStart(Integer.parseInt(edittext_scenes_start.getText().toString()));//起始
				batch_Data.setEnd(Integer.parseInt(edittext_scenes_end.getText().toString()));//结束
				
				// The range is serialized with Gson into one JSON string stored as a single map
				// value, so batch_data is nested JSON text rather than separate parameters.
				scenes.put("batch_data", new Gson().toJson(batch_Data));
				//加载网络
				webUtil_Scenes_Add.addScenes(scenes);
			}
		}
	}
	
	//显示等待框
	private void showProgressbar()
	{
		// Each call overwrites progressBar, so only the most recent dialog can later be dismissed
		// through it.
		progressBar = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}
	
	//显示警报框 -------------- 单一模式
	private void showAlertDialog_SingleModel(String message)
	{
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message)
		.setSingleMode(getResources().getString(R.string.ok))
		.create()
		.show();
	}
	
	@Override
	public void onScenes_AddSuccess(Scene scene)
	{
		clickable = true;
		// Dismissing relies on saveScenes having shown the dialog before the request. The caller
		// then gets RESULT_OK with an empty Intent, so it learns only that scenes were added, not
		// which; the returned Scene is not passed on.
		progressBar.dismiss();
		new ToastUtils(context).showToast(R.string.done);
		//将数据返回
		setResult(RESULT_OK, new Intent());
		finish();
	}
	
	@Override
	public void onScenes_AddFailde(String errorMessage)
	{
		// Re-enables Save so the user can correct the form and retry after reading the message.
		clickable = true;
		progressBar.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
}
