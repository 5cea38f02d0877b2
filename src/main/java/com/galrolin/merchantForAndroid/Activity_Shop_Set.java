/*
 * Builds the shop settings menu and opens the matching screen for each tapped row. onCreate takes
 * the shop, the employee's permission codes and the cached config from GlobalInfo, and init then
 * sets the visibility of every row from shop ownership, those codes and the config. getShopConfig
 * then fetches the config from the server; on success it stores it in GlobalInfo, reruns init and
 * broadcasts a change. The base-settings and role rows set isRefrush before opening their screens,
 * so onResume re-reads permissions, reruns init on return, and closes this screen if the code that
 * shows base settings is gone.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetConfigsByShopid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetConfigs;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopDetaile;

import java.util.List;

/**
 * Menu rows are shown or hidden in init; the click handlers below only open screens or start
 * requests.
 */
public class Activity_Shop_Set extends Activity_Base {

	@ViewInject(R.id.linearLayout_base_rove)
	private LinearLayout linearLayout_base_rove;
	@ViewInject(R.id.linearLayout_base_set)
	private LinearLayout linearLayout_base_set;
	@ViewInject(R.id.linearLayout_member_set)
	private LinearLayout linearLayout_member_set;
	@ViewInject(R.id.linearLayout_scene_set)
	private LinearLayout linearLayout_scene_set;
	@ViewInject(R.id.linearLayout_payType_set)
	private LinearLayout linearLayout_payType_set;
	@ViewInject(R.id.linearLayout_card_set)
	private LinearLayout linearLayout_card_set;
	@ViewInject(R.id.linearLayout_SPC_parent)
	private LinearLayout linearLayout_SPC_parent;
	@ViewInject(R.id.linearLayout_ER_parent)
	private LinearLayout linearLayout_ER_parent;
	@ViewInject(R.id.linearLayout_employe_set)
	private LinearLayout linearLayout_employe_set;
	@ViewInject(R.id.linearLayout_role_set)
	private LinearLayout linearLayout_role_set;
	@ViewInject(R.id.linearLayout_operation_supplierManage)
	private LinearLayout linearLayout_operation_supplierManage;

	@ViewInject(R.id.linearLayout_shop_init)
	private LinearLayout linearLayout_shop_init;
	@ViewInject(R.id.linearLayout_shop_trans)
	private LinearLayout linearLayout_shop_trans;
	@ViewInject(R.id.linearLayout_shop_delete)
	private LinearLayout linearLayout_shop_delete;
	@ViewInject(R.id.linearLayout_branch_new)
	private LinearLayout linearLayout_branch_new;

	/**
	 * Taken from GlobalInfo once in onCreate and never replaced here, so ownership and parent
	 * checks use the shop as it was when the screen opened.
	 */
	private Shop shop;
	private Context context;
	private GlobalInfo globalInfo;
	private List<String> permissions;
	/**
	 * Net count over the scene, payment and card rows: +1 for each hidden row and -1 for each
	 * shown row, reset to 0 at the start of each init, so it reaches 3 only when all three are
	 * hidden.
	 */
	private int flag_SPC;
	/**
	 * Set by the base-settings and role rows so onResume knows to reload permissions; cleared once
	 * that reload has run.
	 */
	private boolean isRefrush;
	/**
	 * Copy of GlobalInfo's config taken by each init; null while none is loaded, which is the case
	 * showHintDialog checks.
	 */
	private Config config;
	private String shopid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_set);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplication();
		globalInfo.addActivityToAllActivitys(this);
		shop = globalInfo.getShop();
		// Stored once and used for both the config fetch and the verification query.
		shopid = shop.getShopid();
		// A snapshot of the permission codes; after this it is only reloaded in onResume when
		// isRefrush is set.
		permissions = globalInfo.getEmployee().getPermissions();
		setActionBar();
		// init runs first with whatever config GlobalInfo already holds, so the menu is usable
		// before the fetch returns.
		init();
		getShopConfig();
	}

	private void getShopConfig() {
		// 获取店铺配置信息
		WebUtil_GetConfigsByShopid webUtil_GetConfigsByShopid = new WebUtil_GetConfigsByShopid(
				context, new Interface_GetConfigs() {

					@Override
					public void onGetConfigsSuccess(Config config) {
						// 设置到globalInfo里
						globalInfo.setConfig(config);
						// Rerun because the scene row and the supplier row depend on the newly
						// loaded config.
						init();
						Intent intent = new Intent();
						// Sent as a broadcast so any registered receiver can react to the reloaded
						// config.
						intent.setAction("shopCommodityOrScenseChange");
						sendBroadcast(intent);
					}

					// Failure is ignored: the menu keeps the state built from the cached config,
					// and if that is null the base and member rows show the hint dialog instead of
					// opening.
					@Override
					public void onGetConfigsFailed(String errorMessage) {
					}
				});
		webUtil_GetConfigsByShopid.getConfigs(shopid);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only true after returning from the base-settings or role screen, so a normal resume does
		// no extra work.
		if (isRefrush) {
			permissions = globalInfo.getEmployee().getPermissions();
			init();
			isRefrush = false;
			// Leaving the screen when the base-settings code is no longer present.
			if (!permissions.contains("0a677bf0e0")) {
				finish();
			}
		}

	}

	// 根据权限控制菜单的显示
	private void init() {
		flag_SPC = 0;
		config = globalInfo.getConfig();
		// Only the shop's own user sees the verification row.
		if (shop.getUserid().equals(globalInfo.getCurrentUserInfo().getUserid())) {
			linearLayout_base_rove.setVisibility(View.VISIBLE);
		} else {
			linearLayout_base_rove.setVisibility(View.GONE);
		}

		if (permissions.contains("0a677bf0e0")) {
			linearLayout_base_set.setVisibility(View.VISIBLE);
			linearLayout_member_set.setVisibility(View.VISIBLE);
		} else {
			linearLayout_base_set.setVisibility(View.GONE);
			linearLayout_member_set.setVisibility(View.GONE);
		}
		// 部分菜单的显示取决于店铺配置和权限
		if (!permissions.contains("78211abbe9") || config == null
				|| (!config.isScene())) {
			// Hidden when the employee lacks the code, when no config is loaded, or when the
			// config has scenes turned off.
			linearLayout_scene_set.setVisibility(View.GONE);
			flag_SPC++;// 场景、支付、会员卡设置标记+1
		} else {
			linearLayout_scene_set.setVisibility(View.VISIBLE);
			flag_SPC--;
		}
		if (!permissions.contains("5b022429fe")) {
			linearLayout_payType_set.setVisibility(View.GONE);
			flag_SPC++;
		} else {
			linearLayout_payType_set.setVisibility(View.VISIBLE);
			flag_SPC--;
		}

		if (!permissions.contains("70d791a5d2")
				|| !permissions.contains("de378f2966")) {
			// Both codes are required; missing either one hides the card row.
			linearLayout_card_set.setVisibility(View.GONE);
			flag_SPC++;// 场景、支付、会员卡设置标记+1
		} else {
			linearLayout_card_set.setVisibility(View.VISIBLE);
			flag_SPC--;
		}
		// 如果场景、支付、会员卡设置全部为隐藏,则隐藏场景、支付、会员卡设置以下的菜单框,总共有三个span
		if (flag_SPC == 3) {
			linearLayout_SPC_parent.setVisibility(View.GONE);
		} else {
			linearLayout_SPC_parent.setVisibility(View.VISIBLE);
		}
		// 店铺员工和店铺角色设置只有在拥有权限时才可见
		if (permissions.contains("fdd486a217")) {
			linearLayout_ER_parent.setVisibility(View.VISIBLE);

			// The employee and role rows are only set inside the branch where their parent box is
			// visible.
			if (permissions.contains("9aac18e314")) {
				linearLayout_employe_set.setVisibility(View.VISIBLE);
			} else {
				linearLayout_employe_set.setVisibility(View.GONE);
			}

			if (permissions.contains("2fa668b359")) {
				linearLayout_role_set.setVisibility(View.VISIBLE);
			} else {
				linearLayout_role_set.setVisibility(View.GONE);
			}
		} else {
			linearLayout_ER_parent.setVisibility(View.GONE);
		}
		// 供应商管理只有在启用库存和拥有权限的情况下显示
		if (permissions.contains("2ab0f8732f") && config != null
				&& config.isCommodity_inventory()) {
			// Needs the code, a loaded config and inventory enabled in that config.
			linearLayout_operation_supplierManage.setVisibility(View.VISIBLE);
		} else {
			linearLayout_operation_supplierManage.setVisibility(View.GONE);
		}
		// Non-owners lose every shop-level action; for the owner these rows keep the visibility
		// set in the layout.
		if (!globalInfo.getCurrentUserInfo().getUserid().equals(shop.getUserid())) {
			linearLayout_shop_init.setVisibility(View.GONE);
			linearLayout_shop_delete.setVisibility(View.GONE);
			linearLayout_shop_trans.setVisibility(View.GONE);
			linearLayout_branch_new.setVisibility(View.GONE);
		}
		// Branch creation is hidden whenever this shop has a non-empty parentid, whoever the user
		// is.
		if (!CheckEmptyUtils.isEmpty(shop.getParentid())) {
			linearLayout_branch_new.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.lin_shopSet_init)
	private void onInitClick(View view) {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Shop_Init.class);
		// The receiving screen gets the shop id as an extra rather than reading GlobalInfo.
		intent.putExtra("shopid", shop.getShopid());
		startActivity(intent);
	}

	@OnClick(R.id.lin_shopSet_trans)
	private void onTransClick(View view) {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Shop_Trans.class);
		startActivity(intent);
	}

	@OnClick(R.id.lin_shopSet_delete)
	private void onDelClick(View view) {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Shop_Del.class);
		intent.putExtra("shopid", shop.getShopid());
		startActivity(intent);
	}

	@OnClick(R.id.lin_shopSet_change)
	private void onChangeClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this, Activity_Switch_Shops.class);
		// Passes this class name so the switch screen knows which screen called it.
		intent.putExtra("className", Activity_Shop_Set.class.getName());
		startActivity(intent);
	}

	@OnClick(R.id.lin_shopSet_branch_new)
	private void onBranchNewClick(View view) {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Shop_Branch_Create.class);
		intent.putExtra("className", Activity_Shop_Set.class.getName());
		// The current shop becomes the parent of the branch being created.
		intent.putExtra("parentid", shop.getShopid());
		intent.putExtra("parent_name", shop.getShop_name());
		startActivity(intent);
	}

	// 修改店铺资料
	@OnClick(R.id.lin_shopSet_detail)
	private void onShopDetailClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this, Activity_Shop_Detaile.class);
		startActivity(intent);
	}

	// 店铺认证
	@OnClick(R.id.lin_shopSet_rove)
	private void onShopRoveClick(View view) {
		// 调用收银台店铺信息查询接口
		WebUtil_GetShopDetaile webUtil_GetShopDetaile = new WebUtil_GetShopDetaile(
				context, new Interface_GetShopDetaile() {

					@Override
					public void on_GetShopDetaileSuccess(Shop shop) {

						// 若是3-审核通过，则显示店铺认证成功页面
						// 否则显示店铺认证引导页

						Intent intent = new Intent();
						// Status 3 opens the success page and copies the fresh verification data
						// into the shared shop; any other status opens the guide page and leaves
						// the shared shop unchanged.
						if (shop.getShop_verify().getStatus() == 3) {
							intent.setClass(context, Activity_Shop_Rove_Success.class);
							globalInfo.getShop().setShop_verify(shop.getShop_verify());
						} else {
							intent.setClass(context, Activity_Shop_Rove_First.class);
						}
						startActivity(intent);

					}

					@Override
					public void on_GetShopDetaileFailde(ResponseError errorInfo) {
						// The server error is shown as-is in a single-button dialog.
						showAlertDialog_SingleModel(errorInfo.errorMessage);
					}
				});
		// Requests only the listed shop_verify fields, which is all the callback reads.
		webUtil_GetShopDetaile
				.onShopDetaile(
						shopid,
						"shop_verify.expiry,shop_verify.business_license,shop_verify.real_name,shop_verify.name,shop_verify.msg,shop_verify.content,shop_verify.status");

	}

	// 基础设置
	@OnClick(R.id.linearLayout_base_set)
	private void onCommodityClick(View view) {
		// showHintDialog returns true when config is missing, so the dialog replaces navigation
		// and isRefrush stays unset.
		if (!showHintDialog()) {
			isRefrush = true;
			Intent intent = new Intent(this, Activity_Shop_BaseSet.class);
			startActivity(intent);
		}
	}

	// 会员设置
	@OnClick(R.id.iv_all)
	private void onMemberClick(View view) {
		if (!showHintDialog()) {
			Intent intent = new Intent(this, Activity_Shop_MemberSet.class);
			startActivity(intent);
		}
	}

	// 场景设置
	@OnClick(R.id.linearLayout_scene_set)
	private void onSceseClick(View view) {
		Intent intent = new Intent(this, Activity_Scenes_Set.class);
		startActivity(intent);
	}

	// 支付方式设置
	@OnClick(R.id.linearLayout_payType_set)
	private void onPayTyteClick(View view) {
		Intent intent = new Intent(this, Activity_Shop_Payment_Method.class);
		startActivity(intent);
	}

	// 会员卡设置
	@OnClick(R.id.linearLayout_card_set)
	private void onCardClick(View view) {
		Intent intent = new Intent(this, Activity_Card_Set.class);
		startActivity(intent);
	}

	// 店铺员工推荐
	@OnClick(R.id.linearLayout_employe_set)
	private void onRecommendClick(View view) {
		Intent intent = new Intent(this, Activity_EmployeeManage_List.class);
		startActivity(intent);
	}

	// 店铺角色设置
	@OnClick(R.id.linearLayout_role_set)
	private void onRoleClick(View view) {
		// Marks a refresh so permission changes made on the role screen are applied when this
		// screen resumes.
		isRefrush = true;
		Intent intent = new Intent(this, Activity_RolesManage_List.class);
		startActivity(intent);
	}

	// 供应商管理
	@OnClick(R.id.linearLayout_operation_supplierManage)
	private void onSupplierManageClick(View view) {
		// Repeated fast taps are dropped so only one supplier screen opens.
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Supplier_Manage_List.class);
			startActivity(intent);
		}
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				this);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	// 设置ActionBar
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		// Shows only the custom view, replacing the default title area.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title)).setText(R.string.shopSet);
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
	}

	// 判断是否获取到了config设置，没有的话会提示用户
	private boolean showHintDialog() {
		// Checks the field copied by the last init, not GlobalInfo directly.
		if (config == null) {
			showAlertDialog_SingleModel(getResources().getString(
					R.string.getConfigFailed));
			return true;
		}
		return false;
	}
}
