/*
 * Screen for adding a new category or editing an existing one. A "category" extra in the starting
 * intent selects edit mode; without it, a "catego" extra or an int "type" extra decides how the
 * form is prepared. onCreate must build the action bar and the category-list web helper before
 * getData, because init() may hide the save button and every loading path sends a list query
 * through that helper. That query's callback picks the parent category and, through setPaCa, shows
 * or hides the commission, status and sort rows for its type. Successful add, update and delete
 * requests all return RESULT_OK and finish.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCommNumEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_CategoryAdd;
import com.galrolin.merchantForAndroid.web.WebUtil_CategoryDelete;
import com.galrolin.merchantForAndroid.web.WebUtil_CategoryUpdata;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_CategoryAdd;
import com.galrolin.merchantForAndroid.web.inter.Interface_CategoryDelete;
import com.galrolin.merchantForAndroid.web.inter.Interface_CategoryUpdata;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Category_AddOrUpData extends Activity_Base
{
	/**
	 * Request code for the parent picker; onActivityResult acts only on results that carry this
	 * code.
	 */
	private static final int CHOOSEPARENT = 100;
	@ViewInject(R.id.textview_category_state)
	private TextView textview_category_state;
	
	@ViewInject(R.id.linearLayout_commssion)
	private LinearLayout linearLayout_commssion;
	@ViewInject(R.id.et_commssionRatio)
	private FontCashEditText et_commssionRatio;
	@ViewInject(R.id.linearLayout_chooseParent)
	private LinearLayout linearLayout_chooseParent;
	@ViewInject(R.id.tv_parentName)
	private FontTextView tv_parentName;
	@ViewInject(R.id.et_categoryName)
	private FontEditText et_categoryName;
	@ViewInject(R.id.et_desc)
	private FontEditText et_desc;
	@ViewInject(R.id.tv_deleteCategory)
	private FontTextView tv_deleteCategory;
	// 分类描述
	@ViewInject(R.id.text_category_describe)
	private TextView text_category_describe;
	// 分类名称
	@ViewInject(R.id.text_category_name)
	private TextView text_category_name;
	@ViewInject(R.id.text_category_designation)
	private TextView text_category_designation;
	// 父分类标识
	@ViewInject(R.id.linear_category_hint)
	private LinearLayout linear_category_hint;
	// 扣率
	@ViewInject(R.id.text_category_deduct)
	private TextView text_category_deduct;
	// 状态
	@ViewInject(R.id.linearlayout_category_status)
	private LinearLayout linearlayout_category_status;
	@ViewInject(R.id.text_category_symbol)
	private TextView text_category_symbol;
	//序号
	@ViewInject(R.id.ev_sort_num)
	private FontCommNumEditText ev_sort_num;
	@ViewInject(R.id.switchButton_status)
	private CustomerControl_SwitchButton switchButton_status;
	
	/**
	 * Save button taken from the custom action bar in setActionBar; init() may hide it, so
	 * setActionBar has to run before getData.
	 */
	Button button;
	/**
	 * Parent id sent with add and update; set from the edited category, from the picker result, or
	 * from the first category a list query returns.
	 */
	private String parentid;
	private String shopid;
	/**
	 * Category being edited; null means add mode, which also picks the title, the permission
	 * checked for saving and whether save adds or updates.
	 */
	private Category category;
	/**
	 * Category passed in for add mode; its parentid drives the first list query and its name is
	 * shown until that query answers.
	 */
	private Category catego;
	/**
	 * Intent type (default -1), replaced by the category's own type when editing; on save, type 1
	 * skips the sort-number handling and sends 0.
	 */
	private int type;
	private WebUtil_GetCategorysList webUtil_GetCategorysList;
	/**
	 * Current wait dialog; showProgressbar replaces it and each web callback dismisses whichever
	 * one is stored.
	 */
	private CustomerControl_ProgressBar progress;
	private GlobalInfo globalInfo;
	private Config config;
	// 父分类提示
	@ViewInject(R.id.edit_category_hint)
	private FontTextView edit_category_hint;
	/**
	 * Status sent on save, 1 enabled and 0 disabled; starts at 1 for add, is copied from the
	 * category when editing and is changed by the status sheet.
	 */
	private int categorystate = 1;
	/**
	 * Permission codes of the current employee, checked to show the save button for each mode and
	 * the delete entry.
	 */
	private List<String> permission = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_addorupdata);
		// 通过注解绑定控件
		ViewUtils.inject(this);
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		permission = globalInfo.getEmployee().getPermissions();
		shopid = globalInfo.getShop().getShopid();
		config = globalInfo.getConfig();
		category = (Category) getIntent().getSerializableExtra("category");
		catego = (Category) getIntent().getSerializableExtra("catego");
		// -1 when no type extra was passed; getData then queries top-level categories instead of
		// filtering by type.
		type = getIntent().getIntExtra("type", -1);
		setActionBar();
		// Created before getData because every loading path sends its query through this helper,
		// and its listener resolves the parent category.
		webUtil_GetCategorysList = new WebUtil_GetCategorysList(this, new GetCategorysListListener());
		//设置输入过滤
		setListener();
		initCommssionLayout();
		getData();
	}
	/**
	 * 获取数据
	 */
	private void getData()
	{
		// The dialog is dismissed in GetCategorysListListener, so each branch below issues a list
		// query.
		showProgressbar();
		if (category != null)
		{
			init();
		}
		else if (catego != null)
		{
			initEdit();
		}
		else if (type == -1)
		{
			// No category and no type: ask for categories whose parentid is empty.
			JSONArray jsonarr = new JSONArray();
			Filters filters_p = new Filters("parentid", "=", "");
			jsonarr.put(filters_p);
			try
			{
				// Gson serializes the JSONArray object, and the filter list is read back as the
				// string under its "values" key before being sent.
				webUtil_GetCategorysList.onGetCategorysList(new JSONObject(new Gson().toJson(jsonarr)).getString("values"));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		} else {
			// Filter by the type field; for type 0 this is a one-element array with field_name
			// "type", opertator "=" and value 0.
			String filter = "";
			JSONObject jsonObject = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			try {
				jsonObject.put("field_name", "type");
				jsonObject.put("opertator", "=");
				jsonObject.put("value", type);
				jsonArray.put(jsonObject);
				filter = jsonArray.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			webUtil_GetCategorysList.onGetCategorysList(filter);
		}
	}

	private void setListener()
	{
		// Sort number accepts integers only.
		ev_sort_num.setIsInteger(true);
		et_commssionRatio.setTextChangeListener(new FontCashEditText.TextChangeListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Caps the commission ratio at 100: typing 150 parses to 150, so the whole text is
				// replaced with "100". Empty text is left alone and is later saved as -1.
				if (!TextUtils.isEmpty(s.toString())){
					if (Float.parseFloat(s.toString()) >100){
						s.replace(0,s.length(),"100");
					}
				}
			}
		});
	}

	/**
	 * Add mode with a preset category: loads the category whose id equals catego's parentid, or
	 * the top-level list when that parentid is empty. The label set at the end shows catego's name
	 * only until the list callback replaces it with the first returned category's name and adopts
	 * that category's id as parentid.
	 */
	private void initEdit()
	{
		String tv = catego.getCategory_name();
		parentid = catego.getParentid();
		if (!TextUtils.isEmpty(parentid))
		{
			JSONArray jsonarr = new JSONArray();
			Filters filters_p = new Filters("categoryid", "=", parentid);
			jsonarr.put(filters_p);
			try
			{
				webUtil_GetCategorysList.onGetCategorysList(new JSONObject(new Gson().toJson(jsonarr)).getString("values"));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			JSONArray jsonarr = new JSONArray();
			Filters filters_p = new Filters("parentid", "=", "");
			jsonarr.put(filters_p);
			try
			{
				webUtil_GetCategorysList.onGetCategorysList(new JSONObject(new Gson().toJson(jsonarr)).getString("values"));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		tv_parentName.setText(tv);
	}
	/**
	 * Adjusts the form for a parent or edited category: type 1 hides the commission, status and
	 * sort rows. Any other type shows them, then initCommssionLayout hides commission again if the
	 * config disables it.
	 */
	private void setPaCa(Category cata)
	{
		if (cata.getType() == 1)
		{
			linearLayout_commssion.setVisibility(View.GONE);
			//状态是否启用
			linearlayout_category_status.setVisibility(View.GONE);
			//序号
			llCategoryNumber.setVisibility(View.GONE);
		}
		else
		{
			linearLayout_commssion.setVisibility(View.VISIBLE);
			linearlayout_category_status.setVisibility(View.VISIBLE);
			llCategoryNumber.setVisibility(View.VISIBLE);
			initCommssionLayout();
		}
	}
	/**
	 * Sort-number row, toggled together with the commission and status rows by setPaCa.
	 */
	@ViewInject(R.id.ll_category_number)
	private LinearLayout llCategoryNumber;
	/**
	 * 添加 编辑【状态改变】
	 * 
	 * @param v
	 */
	@OnClick(R.id.linearlayout_category_status)
	private void onDiscountClick(View v)
	{
		// Opens the status sheet only when CommonMethod.isFastDoubleClick returns false.
		if(!CommonMethod.isFastDoubleClick()){
			showDiscountDialog();
		}
	}

	/**
	 * 状态选择对话框
	 */
	private void showDiscountDialog()
	{
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
		// 设置Action是否可以点击其他位置取消
		builder.setActionCancelableOnTouchOutside(false)
				// 设置Action Padding
				.setActionSheetPadding(15)
				// 设置Action 取消按钮margin top
				.setActionCancelMarginTop(20);
		// 启用
		builder.addActionOtherOperation(R.string.inventory, R.color.green_login);
		// 禁用
		builder.addActionOtherOperation(R.string.inventory_no, R.color.green_login);
		// 取消
		builder.setActionText_cancel_Color(R.color.text_color);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener()
		{
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index)
			{
				// Index 0 is the first option added (enabled, state 1) and index 1 the second
				// (disabled, state 0); any other index leaves the state unchanged.
				switch (index)
				{
				case 0:
					categorystate = 1;
					textview_category_state.setText(R.string.inventory);
					break;
				case 1:
					categorystate = 0;
					textview_category_state.setText(R.string.inventory_no);
					break;
				default:
					break;
				}
				actionSheet.dismiss();
			}
		});

		builder.create().show();
	}

	/**
	 * 根据配置显示扣率设置
	 */
	private void initCommssionLayout()
	{
		// The commission row shows only when a config exists and enables commission.
		if (config != null && config.isCommission())
		{
			linearLayout_commssion.setVisibility(View.VISIBLE);
			if (category != null)
			{
				// -1 stands for no commission and is shown as an empty field, matching save, which
				// sends -1 for an empty field.
				if (category.getCommission() == -1)
				{
					et_commssionRatio.setText("");
				}
				else
				{
					et_commssionRatio.setText(category.getCommission() + "");
				}
			}
		}
		else
		{
			linearLayout_commssion.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化
	 */
	private void init()
	{
		// Editing adopts the category's own type and status, so the save request and the status
		// label match the stored category.
		type = category.getType();
		categorystate = category.getStatus();
		// 判断是否是父分类(父分类标识 !TextUtils.isEmpty())
		if (!TextUtils.isEmpty(category.getCategorypid()))
		{
			// A non-empty categorypid makes the form read-only: text is recolored, key listeners
			// are removed so nothing can be typed, and the parent chooser is disabled. For type 1
			// the save button is hidden as well, which needs button to be set by setActionBar.
			linear_category_hint.setVisibility(View.VISIBLE);
			// 文字颜色 设置为text_right_color
			tv_parentName.setTextColor(getResources().getColor(R.color.text_right_color));
			et_categoryName.setTextColor(getResources().getColor(R.color.text_right_color));
			text_category_designation.setTextColor(getResources().getColor(R.color.text_right_color));
			text_category_deduct.setTextColor(getResources().getColor(R.color.text_right_color));
			// 扣率
			et_commssionRatio.setTextColor(getResources().getColor(R.color.text_right_color));
			text_category_symbol.setTextColor(getResources().getColor(R.color.text_right_color));
			text_category_describe.setTextColor(getResources().getColor(R.color.text_right_color));
			et_desc.setTextColor(getResources().getColor(R.color.text_right_color));
			text_category_name.setTextColor(getResources().getColor(R.color.text_right_color));
			// 不允许EditText输入
			et_commssionRatio.setKeyListener(null);
			et_categoryName.setKeyListener(null);
			et_desc.setKeyListener(null);
			edit_category_hint.setKeyListener(null);
			// 不允许点击
			linearLayout_chooseParent.setEnabled(false);
			if (category.getType() == 1)
			{
				// 不显示保存按钮
				button.setVisibility(View.GONE);
			}
		}
		else
		{
			linear_category_hint.setVisibility(View.GONE);
		}

		String categotyName = category.getCategory_name();
		parentid = category.getParentid();
		// Same parent lookup as initEdit: by id when the category has a parent, otherwise the
		// top-level list. The callback then decides whether the parent chooser shows.
		if (!TextUtils.isEmpty(parentid))
		{
			JSONArray jsonarr = new JSONArray();
			Filters filters_p = new Filters("categoryid", "=", parentid);
			jsonarr.put(filters_p);
			try
			{
				webUtil_GetCategorysList.onGetCategorysList(new JSONObject(new Gson().toJson(jsonarr)).getString("values"));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			JSONArray jsonarr = new JSONArray();
			Filters filters_p = new Filters("parentid", "=", "");
			jsonarr.put(filters_p);
			try
			{
				webUtil_GetCategorysList.onGetCategorysList(new JSONObject(new Gson().toJson(jsonarr)).getString("values"));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		et_categoryName.setText(categotyName);
		ev_sort_num.setText(category.getSort_num() + "");
		if (category.getStatus() == 1) {
			textview_category_state.setText(R.string.inventory);
		} else {
			textview_category_state.setText(R.string.inventory_no);
		}
		et_desc.setText(category.getCategory_des());
		// Delete shows only for a category with a parent, excluding a type 1 category whose parent
		// is its root. The || short-circuit means getRoot_categoryid is read only for type 1.
		// Delete also needs a specific permission code and an empty categorypid.
		if (!TextUtils.isEmpty(category.getParentid()) && (category.getType() != 1 || !category.getRoot_categoryid().equals(category.getParentid())))
		{
			if(permission.contains("40a2c9f3ea") && TextUtils.isEmpty(category.getCategorypid()))  //是否允许删除商品
			 tv_deleteCategory.setVisibility(View.VISIBLE);
			else
				tv_deleteCategory.setVisibility(View.GONE);
		}
		else
		{
			tv_deleteCategory.setVisibility(View.GONE);
		}
		// Runs last, so row visibility follows the category's type after the fields are filled.
		setPaCa(category);
	}

	@OnClick(R.id.tv_deleteCategory)
	private void onDeleteClick(View v)
	{
		showDeleteDialog();
	}

	@OnClick(R.id.linearLayout_chooseParent)
	private void onChooseClick(View v)
	{
		// The picker receives the current parentid and type, plus isAdd in add mode or the edited
		// category's id in edit mode.
		Intent intent = new Intent(Activity_Category_AddOrUpData.this, Activity_CategoryManage_List.class);
		intent.putExtra("parentid", parentid);
		if(category==null){
			intent.putExtra("isAdd",true);
		}else{
			intent.putExtra("categoryid", category.getCategoryid());
		}
		intent.putExtra("type", type);
		startActivityForResult(intent, CHOOSEPARENT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick applies; a cancelled picker keeps the previous parent.
		if (requestCode == CHOOSEPARENT && resultCode == RESULT_OK)
		{
			Category ca_parent = (Category) data.getSerializableExtra("ca_parent");
			// The chosen category becomes the parent, and its type decides which rows show.
			parentid = ca_parent.getCategoryid();
			tv_parentName.setText(ca_parent.getCategory_name());
			setPaCa(ca_parent);
		}
	}

	private void setActionBar()
	{
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		View view = actionBar.getCustomView();
		TextView title = (TextView) view.findViewById(R.id.textview_actinbar_title);
		// The title follows the mode: add when no category was passed, edit otherwise.
		if (category == null)
		{
			title.setText(R.string.addCategory);
		}
		else
		{
			title.setText(R.string.editCategoryDetail);
		}

		view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});
		button = (Button) view.findViewById(R.id.button_actionbar_operation2);
		button.setText(getResources().getString(R.string.save));
		// 添加状态下 有添加分类权限
		if( category == null && permission.contains("15faa040b0"))
			button.setVisibility(View.VISIBLE);
		// 编辑  有编辑分类权限
		else if (category != null && permission.contains("50fa70b860"))
		{
			button.setVisibility(View.VISIBLE);
		}

		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The name is required after trimming; a blank name stops the save with an alert.
				String category_name = et_categoryName.getText().toString();
				if (TextUtils.isEmpty(category_name.trim()))
				{
					showAlertDialog_SingleModel(getResources().getString(R.string.paytype_name_null));
					return;
				}
				String category_des = et_desc.getText().toString();
				// -1 means no commission, the same marker that initCommssionLayout shows as an
				// empty field.
				float commission = -1;
				String commissionStr = et_commssionRatio.getText().toString();
				if (!TextUtils.isEmpty(commissionStr))
					commission = Float.parseFloat(commissionStr);
				// Type 1 keeps sort_num at 0. Other types default an empty field to 100 and reject
				// any value that parses to 0.
				long sort_num = 0;
				if(type != 1){
					if(!CheckEmptyUtils.isEmpty(ev_sort_num.getText())){
						sort_num = CommonMethod.parsDoubleToLong(CommonMethod.getValues(ev_sort_num.getText().toString(),"1"));
						if(sort_num == 0){
							showAlertDialog_SingleModel("类目序号不能为0");
							return;
						}
					}else {
						sort_num = 100;
					}
				}

				// The dialog is dismissed by AddCategoryListener or UpdataCategoryListener.
				showProgressbar();
				if (category == null)
				{
					WebUtil_CategoryAdd webUtil_CategoryAdd = new WebUtil_CategoryAdd(Activity_Category_AddOrUpData.this, new AddCategoryListener());
					webUtil_CategoryAdd.onCategoryAdd(category_name, category_des, parentid, commission, categorystate,sort_num);
				}
				else
				{
					// Update sends the edited category's id along with the same fields that add
					// uses.
					WebUtil_CategoryUpdata webUtil_CategoryUpdata = new WebUtil_CategoryUpdata(Activity_Category_AddOrUpData.this, new UpdataCategoryListener());
					webUtil_CategoryUpdata.onCategoryUpdata(category.getCategoryid(), category_name, category_des, parentid, commission, categorystate,
							sort_num);
				}
			}
		});
	}

	/**
	 * Add results: both paths close the wait dialog; success returns to the caller, failure shows
	 * the server's message.
	 */
	class AddCategoryListener implements Interface_CategoryAdd
	{
		@Override
		public void onCategoryAddSuccee(Category category)
		{
			progress.dismiss();
			success(category);
		}

		@Override
		public void onCategoryAddFailed(String errorMsg)
		{
			progress.dismiss();
			showAlertDialog_SingleModel(errorMsg);
		}
	}

	/**
	 * Update results are handled the same way as add results.
	 */
	class UpdataCategoryListener implements Interface_CategoryUpdata
	{
		@Override
		public void onCategoryUpdataSuccess(Category category)
		{
			progress.dismiss();
			success(category);
		}

		@Override
		public void onCategoryUpdataFailed(String errorMsg)
		{
			progress.dismiss();
			showAlertDialog_SingleModel(errorMsg);
		}
	}

	/**
	 * Returns the saved category to the caller as its name, its id and the whole object under
	 * "catego", then closes with RESULT_OK.
	 */
	private void success(Category category)
	{
		ToastUtils toastUtils = new ToastUtils(Activity_Category_AddOrUpData.this);
		toastUtils.showCustomToast(Toast.LENGTH_SHORT, getString(R.string.done));
		Intent intent = new Intent();
		intent.putExtra("category_name", category.getCategory_name());
		intent.putExtra("categoryid", category.getCategoryid());
		intent.putExtra("catego", category);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Confirmation text for delete, rebuilt each time the dialog opens.
	 */
	private String msg;

	private void showDeleteDialog()
	{
		// Type 0 asks to delete the category and all goods under it; other types name ingredients
		// instead. The name comes from the edit field, so it may differ from the saved name.
		if (category.getType() == 0)
		{
			msg = "是否删除" + et_categoryName.getText().toString() + "及" + et_categoryName.getText().toString() + "下的所有商品？";
		}
		else
		{
			msg = "是否删除" + et_categoryName.getText().toString() + "及" + et_categoryName.getText().toString() + "下的所有配料？";
		}
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(msg);
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(getResources().getString(R.string.comm_img_del), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// In add mode there is nothing to delete, so the dialog just closes.
				if (category == null)
				{
					dialog.dismiss();
					return;
				}
				// The dialog is dismissed by DeleteListener once the request answers.
				showProgressbar();
				WebUtil_CategoryDelete webUtil_CategoryDelete = new WebUtil_CategoryDelete(Activity_Category_AddOrUpData.this, new DeleteListener());
				webUtil_CategoryDelete.onCategoryDelete(category.getCategoryid());
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * On success returns RESULT_OK with no extras, so the caller learns only that the category was
	 * removed.
	 */
	class DeleteListener implements Interface_CategoryDelete
	{
		@Override
		public void onCategoryDeleteSuccee()
		{
			progress.dismiss();
			ToastUtils toastUtils = new ToastUtils(Activity_Category_AddOrUpData.this);
			toastUtils.showCustomToast(Toast.LENGTH_SHORT, getString(R.string.done));
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
		}

		@Override
		public void onCategoryDeleteFailed(String errorMsg)
		{
			progress.dismiss();
			showAlertDialog_SingleModel(errorMsg);
		}
	}

	/**
	 * One-button alert used for validation messages and server errors.
	 */
	private void showAlertDialog_SingleModel(String message)
	{
		com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS.Builder builder = new com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS.Builder(
				Activity_Category_AddOrUpData.this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	private void showProgressbar()
	{
		// Each call creates a new dialog and stores it in progress; callbacks dismiss the one
		// stored there.
		progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
	}
	
	/**
	 * Resolves the parent from a list query. Only the first returned category is used, and a null
	 * or empty list changes nothing beyond closing the dialog.
	 */
	class GetCategorysListListener implements Interface_Getategorys
	{

		@Override
		public void onGetategorysSuccess(List<Category> liCategorys)
		{
			progress.dismiss();
			Category parentCategory = null;
			if (liCategorys != null && !liCategorys.isEmpty())
			{
				parentCategory = liCategorys.get(0);
				if (category != null)
				{
					// Edit mode: a category with no parentid, or a type 1 category whose parent is
					// its root, takes the first result's id as parent and hides the chooser.
					// Otherwise the chooser shows the parent's name.
					if (TextUtils.isEmpty(Activity_Category_AddOrUpData.this.parentid) || (category.getRoot_categoryid().equals(category.getParentid()) && category.getType()==1))
					{
						Activity_Category_AddOrUpData.this.parentid = parentCategory.getCategoryid();
						linearLayout_chooseParent.setVisibility(View.GONE);
					}
					else {
						linearLayout_chooseParent.setVisibility(View.VISIBLE);
						tv_parentName.setText(parentCategory.getCategory_name());
					}
				} else {
					// Add mode: the first result becomes the parent and its type sets the visible
					// rows; for example, a type 1 result hides the commission, status and sort
					// rows.
					if(parentCategory!=null){
						setPaCa(parentCategory);
						Activity_Category_AddOrUpData.this.parentid = parentCategory.getCategoryid();
						tv_parentName.setText(parentCategory.getCategory_name());
					}
				}
			}
		}

		@Override
		public void onGetategorysFialed(String errorMessage)
		{
			// A failed query closes the dialog and shows the error text; the form keeps its
			// current parent.
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		}

	}
}
