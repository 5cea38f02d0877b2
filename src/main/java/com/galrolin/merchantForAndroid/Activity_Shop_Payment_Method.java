/*
 * Shows a shop's payment types in two swipe-menu lists and sends a tap on one to the matching
 * editor screen. onCreate takes the shop and the employee's permissions from GlobalInfo, builds
 * the action bar, and then calls initControl, which asks WebUtil_GetPayTypesList for the types.
 * The answer comes back through onGetPayTypesSuccess, which splits the types between the two
 * lists, or through onGetPayTypesFailed, which shows the error. Each child screen is started with
 * CODE_FRESH, so its return runs initControl again and reloads both lists from the server.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Shop_PayTypes;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.swipemenulistview.SwipeMenuListView;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.ShopVerify;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPayTypesList;

import java.util.ArrayList;
import java.util.List;

/**
 * Dscrp 支付列表界面
 */
public class Activity_Shop_Payment_Method extends Activity_Base implements Interface_GetPayTypesList{
	/**
	 * Request code shared by every screen started from here; onActivityResult reloads only for
	 * this code.
	 */
	private int CODE_FRESH = 1001;
	private boolean clickable = true;
	
	@ViewInject(R.id.listview_payment_method_own)      
	private SwipeMenuListView listview_payment_method_own;
	@ViewInject(R.id.listview_payment_method_custom)
	private SwipeMenuListView listview_payment_method_custom;
	
	private CustomerControl_ProgressBar progressBar;
	private CustomerControl_ProgressBar_White progressBar_White;
	
	private Context context;
	private GlobalInfo globalInfo;
	
	private Config config;
	private Shop shop;
	/**
	 * Permission codes of the logged-in employee, checked in setActionBar to decide whether the
	 * add button is shown and wired.
	 */
	private List<String> permissions;
	private WebUtil_GetPayTypesList webUtil_GetPayTypesList;
	/**
	 * Types whose type value is not 0, shown in the own list; null until the first successful
	 * load.
	 */
	private List<PayType> liPayTypes_o;
	/**
	 * Types with type value 0, shown in the custom list and opened in the general update screen
	 * with ifOwn false.
	 */
	private List<PayType> liPayTypes_c;
	private Adapter_ListView_Shop_PayTypes adapter_ListView_PayTypes_Own;
	private Adapter_ListView_Shop_PayTypes adapter_ListView_PayTypes_Custom;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_payment_method);
		ViewUtils.inject(this);
		
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();	
		globalInfo.addActivityToAllActivitys(this);
		
		shop = globalInfo.getShop();
		permissions = globalInfo.getEmployee().getPermissions();
		
		// This activity is the callback, so the helper's results land in onGetPayTypesSuccess or
		// onGetPayTypesFailed.
		webUtil_GetPayTypesList = new WebUtil_GetPayTypesList(context, this);
		
		setActionBar();
		initControl();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A child that finishes without setting a result intent returns null data, so nothing
		// reloads; the add screen sets an empty intent, which is non-null and does trigger a
		// reload.
		if(data!=null){
			if(requestCode == CODE_FRESH){
				initControl();
			}
		}
	}

	/**
	 * Runs on create and again after each returning child, so every call starts a fresh load and
	 * replaces both item listeners.
	 */
	private void initControl() {
		//获取支持类型
		showProgressbar_White();
		webUtil_GetPayTypesList.getPayTypesList();
		
		listview_payment_method_own.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position indexes straight into liPayTypes_o, which matches the own list because
				// the list's adapter is built from that same list in onGetPayTypesSuccess.
				PayType payType = liPayTypes_o.get(position);
				toUpdate(payType, true);
			}
		});
		
		listview_payment_method_custom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				PayType payType = liPayTypes_c.get(position);
				toUpdate(payType, false);
			}
		});
	}

	/**
	 * Picks the editor by payment type: 1 opens the cash editor, 3 and 4 open the Zhifubao or
	 * Weixin editor subject to the sync and verification rules, and any other value opens the
	 * general editor with ifOwn; the intent is started only if a target class was set.
	 */
	private void toUpdate(PayType payType, boolean ifOwn) {
		Intent intent = new Intent();
		
		if(payType.getType()==1){//如果是货到付款
			intent.setClass(context, Activity_Shop_Payment_Method_Cash_Update.class);
			intent.putExtra("paytype", payType);
		}else if(payType.getType()==3){//如果是支付宝
			
			this.config = globalInfo.getConfig();//获取全局参数
			ShopVerify shop_verify = shop.getShop_verify();//认证
			// An empty pid always opens the editor; a null pid fails this test, since
			// "".equals(null) is false, and falls through to the later branches.
			if("".equals(payType.getPaytypepid())){//若管理支付 payid:='',则不跟随商业平台
				intent.setClass(context, Activity_Shop_Payment_Method_Zhifubao_Update.class);
				intent.putExtra("paytype", payType);
			}else if("".equals(payType.getPaytypepid())==false && config.getSyn_paytype()==0 && shop_verify.getStatus()==3){//1:跟随  0:不跟随
				intent.setClass(context, Activity_Shop_Payment_Method_Zhifubao_Update.class);
				intent.putExtra("paytype", payType);
			}else if("".equals(payType.getPaytypepid())==false && config.getSyn_paytype()==0 && shop_verify.getStatus()!=3){
				intAuthentication(payType);
				return;
			}
			
		}else if(payType.getType()==4){//如果是微信支付
			
			this.config = globalInfo.getConfig();//获取全局参数
			ShopVerify shop_verify = shop.getShop_verify();//认证
			if("".equals(payType.getPaytypepid())){//若管理支付 payid:='',则不跟随商业平台
				intent.setClass(context, Activity_Shop_Payment_Method_Weixin_Update.class);
				intent.putExtra("paytype", payType);
			}else if("".equals(payType.getPaytypepid())==false && config.getSyn_paytype()==0 && shop_verify.getStatus()==3){//1:跟随  0:不跟随
				intent.setClass(context, Activity_Shop_Payment_Method_Weixin_Update.class);
				intent.putExtra("paytype", payType);
			}else if("".equals(payType.getPaytypepid())==false && config.getSyn_paytype()==0 && shop_verify.getStatus()!=3){
				intAuthentication(payType);
				return;
			}
		}else{
			// Covers type 0 from the custom list and any other unlisted value; ifOwn tells the
			// editor which list the item came from.
			intent.setClass(context, Activity_Shop_Payment_Method_Update.class);
			intent.putExtra("ifOwn", ifOwn);
			intent.putExtra("paytype", payType);
		}
		
		// Reached with no class set when a type 3 or 4 item has a pid and sync is not 0. For
		// example, type 4 with a non-empty pid and sync 1 matches none of the three branches, so
		// the component stays null and the tap does nothing.
		if(intent.getComponent()==null){//跟随商业平台时不可编辑
			return;
		}
		startActivityForResult(intent, CODE_FRESH);
	}
	
	/**
	 * 提示认证弹窗
	 */
	private void intAuthentication(PayType payType) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		// Types other than 3 or 4 get no message; toUpdate calls this only for those two types.
		if(payType.getType()==3){//支付宝
			builder.setMessage(getString(R.string.paytype_authentications_zhifubao));
		}
		if(payType.getType()==4){//微信
			builder.setMessage(getString(R.string.paytype_authentication_weixin));
		}
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(getString(R.string.paytype_certification), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent();
				// The verification screen is also started with CODE_FRESH, so the list reloads
				// when it returns with a result intent.
				intent.setClass(context, Activity_Shop_Rove_First.class);
				startActivityForResult(intent, CODE_FRESH);
			}
		});
		builder.create().show();
	}

	/**
	 * 描述 设置ActionBar
	 */
	private void setActionBar(){
		ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        
        // 1.header
        TextView textview_actinbar_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textview_actinbar_title.setText(R.string.paytype);
               
       
        // 2.事件
        // 返回
        View button_actionbar_back = actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
        button_actionbar_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        // The add button is made visible and given its click handler only when the employee holds
        // this permission code.
        if(permissions.contains("2b0262a8d6"))
        {
        	// 新增
            View button_actionbar_add = actionBar.getCustomView().findViewById(R.id.button_actionbar_image);
        	button_actionbar_add.setVisibility(View.VISIBLE);
            button_actionbar_add.setBackgroundResource(R.drawable.add_icon);
            button_actionbar_add.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				Intent intent = new Intent();
    				intent.setClass(context, Activity_Shop_Payment_Method_Add.class);
    				startActivityForResult(intent, CODE_FRESH);
    			}
    		});
        }
        config = globalInfo.getConfig();//获取全局参数
        // For a branch shop (non-empty parent id) this check runs after the permission check and
        // overrides the button's visibility: hidden when sync is 0, shown otherwise. A null parent
        // id also counts as a branch, since the equals test is then false.
        if(!"".equals(shop.getParentid())){//若为分店
        	if(config.getSyn_paytype()==0){//1:跟随  0:不跟随
        		View button_actionbar_add = actionBar.getCustomView().findViewById(R.id.button_actionbar_image);
        		button_actionbar_add.setVisibility(View.GONE);
        	}else{
        		View button_actionbar_add = actionBar.getCustomView().findViewById(R.id.button_actionbar_image);
        		button_actionbar_add.setVisibility(View.VISIBLE);
        	}
        }
	}
	
	/**
	 * 描述 显示进度条——白色
	 */
	private void showProgressbar_White() {
		progressBar_White = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
	}
	
	/**
	 * 描述 显示进度条
	 */
	private void showProgressbar(){
		progressBar = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}
	
	/**
	 * 描述 AlertDialog_单一模式
	 * @param message 提示消息
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	@Override
	public void onGetPayTypesSuccess(List<PayType> listPayTypes) {
		// The white bar was shown in initControl just before the request, so both callbacks
		// dismiss it first.
		progressBar_White.dismiss();
		liPayTypes_o = new ArrayList<PayType>();
		liPayTypes_c = new ArrayList<PayType>();
		for(PayType item: listPayTypes){
			// Type 0 marks a custom type; every other value, including 1, 3 and 4 handled in
			// toUpdate, goes to the own list.
			if(item.getType() == 0){
				liPayTypes_c.add(item);
			}else{
				liPayTypes_o.add(item);
			}
		}
		// New adapters are built on every load rather than refreshing the old ones, so each list
		// always shows the freshly built liPayTypes_o or liPayTypes_c.
		adapter_ListView_PayTypes_Own = new Adapter_ListView_Shop_PayTypes(context, liPayTypes_o);
		listview_payment_method_own.setAdapter(adapter_ListView_PayTypes_Own);
		
		adapter_ListView_PayTypes_Custom = new Adapter_ListView_Shop_PayTypes(context, liPayTypes_c);
		listview_payment_method_custom.setAdapter(adapter_ListView_PayTypes_Custom);
	}

	@Override
	public void onGetPayTypesFailed(String errMsg) {
		progressBar_White.dismiss();
		showAlertDialog_SingleModel(errMsg);
	}

	
}
