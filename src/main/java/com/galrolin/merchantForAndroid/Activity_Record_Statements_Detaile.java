/*
 * Shows the details of one entry in the shop's transaction record, loaded from the server
 * according to the "source_type" extra. onCreate reads that type and the "orderid_or_recordid"
 * extra, registers a broadcast receiver, and calls initControl. initControl picks a web helper for
 * the type and shows a shared waiting dialog; each callback dismisses the dialog and fills
 * lv_statements or shows an error. For the consume, buy_card, recharge, clear_arrears and refund
 * types, a second lookup by record id fetches the statement when the first result carries one. For
 * consumed orders, the view can start Activity_Auth; onActivityResult then sends the returned
 * token to the antibookkeeping service and reloads.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.entity.Clear_Arrears;
import com.galrolin.merchantForAndroid.entity.Commission;
import com.galrolin.merchantForAndroid.entity.Give;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.entity.Reward;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.view.record.Record_Statements_Detaile;
import com.galrolin.merchantForAndroid.web.WebUtil_Antibookkeeping;
import com.galrolin.merchantForAndroid.web.WebUtil_GetClear_ArrearsOrderDetaile;
import com.galrolin.merchantForAndroid.web.WebUtil_GetOrderDetail;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRechargeOrderDetaile;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRecodCommissionDetaile;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRecodRewardDetaile;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRecordGiveDetaile;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRecord_StatementsDetaile;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRefundOrderDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_Antibookkeeping;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetClear_ArrearsOrderDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommissionOrderDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetGiveOrderDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetOrderDetail;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRechargeOrderDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRecord_StatementsDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRefundOrderDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRewardOrderDetaile;

import java.util.ArrayList;
import java.util.List;

/**
 * 流水记录-流水详情
 */
public class Activity_Record_Statements_Detaile extends Activity_Base{
	private Context context;
	private GlobalInfo globalInfo;
	/**
	 * Filled by ViewUtils.inject in onCreate, so it is null until that call and initControl must
	 * not run before it.
	 */
	@ViewInject(R.id.lv_statements)
	private Record_Statements_Detaile lv_statements;//控件
	private String shopid;//商铺id

	private CustomerControl_ProgressBar_White progress;
	private boolean clickable=true;
	/**
	 * Starts as an empty list but is replaced in onCreate by the logged-in employee's permissions,
	 * which initControl passes to the view on every load.
	 */
	private  List<String> permission=new ArrayList<String>();
	/**
	 * Request code for Activity_Auth; onActivityResult only acts on results that carry this code.
	 */
	private final int ANTIBOOKKEEPING_AUTH=10002;
	/**
	 * Sent as the lookup id for the first request of every branch and as the target of
	 * antibookkeeping.
	 */
	private String orderid_or_recordid;//订单id或记录id
	/**
	 * Chooses the branch in initControl; a null or unrecognised value matches no branch, so
	 * nothing is loaded and no dialog is shown.
	 */
	private String source_type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_statements_detaile);
		ViewUtils.inject(this);
		context=this;
		globalInfo=(GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		shopid=globalInfo.getShop().getShopid();
		permission=globalInfo.getEmployee().getPermissions();

		// Both extras are read before initControl runs, because every branch depends on them.
		source_type=getIntent().getStringExtra("source_type");
		orderid_or_recordid=getIntent().getStringExtra("orderid_or_recordid");
		
		// The receiver field is initialised with the instance, so it is non-null here; registering
		// before the first load lets later change broadcasts trigger a reload.
		registerBoradcastReceiver();
		setActionBar();
		initControl();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-null result intent is handled, and resultCode is not checked, so any returned
		// data under this request code is treated as a successful authorisation.
		if(data!=null){
			switch (requestCode) {
				case ANTIBOOKKEEPING_AUTH:
				ToastUtils toastUtils=new ToastUtils(this);
				toastUtils.showToast(getString(R.string.authSuccess));
				// The token comes from Activity_Auth and is sent together with the current id, so
				// the operation acts on the entry this screen shows.
				String token=data.getStringExtra("token");//校验成功后获取到的授权令牌
				showProgressbar();
				WebUtil_Antibookkeeping webUtil_Antibookkeeping=new WebUtil_Antibookkeeping(context, new Interface_Antibookkeeping() {
					@Override
					public void onAntibookkeepingSuccess(Record record) {
						progress.dismiss();
						new ToastUtils(context).showToast(R.string.done);
						// Reloading through initControl fetches the detail again, so the view
						// shows the state after the operation rather than the stale data.
						initControl();
					}
					@Override
					public void onAntibookkeepingFailde(ResponseError errorInfo) {
						progress.dismiss();
						showAlertDialog_SingleModel(errorInfo.errorMessage);
					}
				});
				webUtil_Antibookkeeping.onAntibookkeeping(orderid_or_recordid, token);
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The receiver is registered through the same context in onCreate, so it is unregistered
		// here before the activity is destroyed.
		if(mBroadcastReceiver!=null){
			context.unregisterReceiver(mBroadcastReceiver);
		}
		super.onDestroy();
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		// Only the custom view is shown, so the title and back button come entirely from
		// layout_actionbar.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM); // 关闭ActionBar的home图标
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textview_actinbar_title=(TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textview_actinbar_title.setText(R.string.trade_info);
		
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	/**
	 * 注册广播
	 */
	private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // The filter matches only this action, so onReceive below only sees
        // "recordStatementChange" broadcasts.
        myIntentFilter.addAction("recordStatementChange");
        // 注册广播
        context.registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// On a matching broadcast the whole detail is reloaded for the same type and id.
			if(action.equals("recordStatementChange")){
				initControl();
			}
		}
	};
	private void initControl() {
		// Permissions are set before any data arrives, so the view already has them when setData
		// is called from a callback.
		lv_statements.setPermission(permission);//设置权限
		// Constant-first equals avoids a null pointer when the extra is missing. Consume orders go
		// through GetOrderDetaileListener, which may chain a statement lookup.
		if("consume".equals(source_type)){
			WebUtil_GetOrderDetail webUtil_GetOrderDetail=new WebUtil_GetOrderDetail(context,new GetOrderDetaileListener());
			showProgressbar();
			webUtil_GetOrderDetail.getOrderDetaile(orderid_or_recordid);
		}else if("buy_card".equals(source_type)||"recharge".equals(source_type)){
			WebUtil_GetRechargeOrderDetaile webUtil_getRechargeOrderDetaile=new WebUtil_GetRechargeOrderDetaile(context, new Interface_GetRechargeOrderDetaile() {
				@Override
				public void on_GetRechargeOrderDetaileSuccess(final Recharge recharge) {
					// The statements lookup runs only when the recharge carries a non-empty record
					// id. Without one the view is filled from the recharge alone.
					if(!CheckEmptyUtils.isEmpty(recharge.getRecordid())){
						WebUtil_GetRecord_StatementsDetaile webUtil_GetRecord_StatementsDetaile=new WebUtil_GetRecord_StatementsDetaile(context, new Interface_GetRecord_StatementsDetaile() {
							@Override
							public void on_GetRecord_StatementsDetaileSuccess(Record_Statements record_statements) {
								progress.dismiss();
								lv_statements.setData(recharge, record_statements);
							}
							@Override
							public void on_GetRecord_StatementsDetaileFailde(ResponseError errorInfo) {
								progress.dismiss();
								showAlertDialog_SingleModel(errorInfo.errorMessage);
							}
						});
						// The second request reuses the waiting dialog shown before the first, so
						// only its callbacks dismiss it on this path.
						webUtil_GetRecord_StatementsDetaile.onGetRecord_StatementsDetaile(recharge.getRecordid());
					}else{
						progress.dismiss();
						// A null statement is passed when the recharge has no record id; the view
						// receives the recharge alone.
						lv_statements.setData(recharge, null);
					}
				}
				@Override
				public void on_GetRechargeOrderDetaileFailde(ResponseError errorInfo) {
					progress.dismiss();
					showAlertDialog_SingleModel(errorInfo.errorMessage);
				}
			});
			showProgressbar();
			webUtil_getRechargeOrderDetaile.onGetRechargeOrderList(orderid_or_recordid);
		}else if("clear_arrears".equals(source_type)){
			WebUtil_GetClear_ArrearsOrderDetaile webUtil_getClear_arrearsOrderDetaile=new WebUtil_GetClear_ArrearsOrderDetaile(context, new Interface_GetClear_ArrearsOrderDetaile() {
				@Override
				public void on_GetClear_ArrearsOrderDetaileSuccess(final Clear_Arrears clear_arrears) {
					// Same two-step pattern as the recharge branch: the statement is fetched only
					// when the arrears-clearing result has a non-empty record id.
					if(!CheckEmptyUtils.isEmpty(clear_arrears.getRecordid())){
						WebUtil_GetRecord_StatementsDetaile webUtil_GetRecord_StatementsDetaile=new WebUtil_GetRecord_StatementsDetaile(context, new Interface_GetRecord_StatementsDetaile() {
							@Override
							public void on_GetRecord_StatementsDetaileSuccess(Record_Statements record_statements) {
								progress.dismiss();
								lv_statements.setData(clear_arrears, record_statements);
							}
							@Override
							public void on_GetRecord_StatementsDetaileFailde(ResponseError errorInfo) {
								progress.dismiss();
								showAlertDialog_SingleModel(errorInfo.errorMessage);
							}
						});
						webUtil_GetRecord_StatementsDetaile.onGetRecord_StatementsDetaile(clear_arrears.getRecordid());
					}else{
						progress.dismiss();
						lv_statements.setData(clear_arrears, null);
					}
				}
				@Override
				public void on_GetClear_ArrearsOrderDetaileFailde(ResponseError errorInfo) {
					progress.dismiss();
					showAlertDialog_SingleModel(errorInfo.errorMessage);
				}
			});
			showProgressbar();
			webUtil_getClear_arrearsOrderDetaile.onGetClear_ArrearsOrderDetaile(orderid_or_recordid);
		}else if("refund".equals(source_type)){
			WebUtil_GetRefundOrderDetaile webUtil_getRefundOrderDetaile=new WebUtil_GetRefundOrderDetaile(context, new Interface_GetRefundOrderDetaile() {
					
				@Override
				public void on_GetRefundOrderDetaileSucess(final Refund refund) {
					// Same two-step pattern again for refunds, keyed on the refund's record id.
					if(!CheckEmptyUtils.isEmpty(refund.getRecordid())){
						WebUtil_GetRecord_StatementsDetaile webUtil_GetRecord_StatementsDetaile=new WebUtil_GetRecord_StatementsDetaile(context, new Interface_GetRecord_StatementsDetaile() {
							@Override
							public void on_GetRecord_StatementsDetaileSuccess(Record_Statements record_statements) {
								progress.dismiss();
								lv_statements.setData(refund, record_statements);
							}
							@Override
							public void on_GetRecord_StatementsDetaileFailde(ResponseError errorInfo) {
								progress.dismiss();
								showAlertDialog_SingleModel(errorInfo.errorMessage);
							}
						});
						webUtil_GetRecord_StatementsDetaile.onGetRecord_StatementsDetaile(refund.getRecordid());
					}else{
						progress.dismiss();
						lv_statements.setData(refund, null);
					}
				}
					
				@Override
				public void on_GetRefundOrderDetaileFailde(ResponseError errorInfo) {
					progress.dismiss();
					showAlertDialog_SingleModel(errorInfo.errorMessage);
				}
			});
			showProgressbar();
			webUtil_getRefundOrderDetaile.onGetRefundOrderDetaile(orderid_or_recordid);	
		}else if("initiative".equals(source_type)){
			WebUtil_GetRecordGiveDetaile webUtil_getRecordGiveDetaile=new WebUtil_GetRecordGiveDetaile(context, new Interface_GetGiveOrderDetaile() {
				@Override
				public void on_GetGiveOrderDetaileSuccess(Give give) {
					progress.dismiss();
					lv_statements.setData(give);
				}
				@Override
				public void on_GetGiveOrderDetaileFailde(ResponseError errorInfo) {
					progress.dismiss();
					showAlertDialog_SingleModel(errorInfo.errorMessage);
				}
			});
			showProgressbar();
			webUtil_getRecordGiveDetaile.onGetGiveOrderDetaile(orderid_or_recordid);
		}else if("reward".equals(source_type)){
			WebUtil_GetRecodRewardDetaile webUtil_getRecodRewardDetaile=new WebUtil_GetRecodRewardDetaile(context, new Interface_GetRewardOrderDetaile() {
				@Override
				public void on_GetRewardOrderDetaileSuccess(Reward reward) {
					progress.dismiss();
					lv_statements.setData(reward);
				}
				@Override
				public void on_GetRewardOrderDetaileFailde(ResponseError errorInfo) {
					progress.dismiss();
					showAlertDialog_SingleModel(errorInfo.errorMessage);
				}
			});
			showProgressbar();
			webUtil_getRecodRewardDetaile.onGetRewardOrderDetaile(orderid_or_recordid);
		}else if("commission".equals(source_type)){
			WebUtil_GetRecodCommissionDetaile webUtil_getRecodCommissionDetaile=new WebUtil_GetRecodCommissionDetaile(context, new Interface_GetCommissionOrderDetaile() {	
				@Override
				public void on_GetCommissionOrderDetaileSuccess(Commission commission) {
					progress.dismiss();
					lv_statements.setData(commission);
				}	
				@Override
				public void on_GetCommissionOrderDetaileFailde(ResponseError errorInfo) {
					progress.dismiss();
					showAlertDialog_SingleModel(errorInfo.errorMessage);
				}
			});
			showProgressbar();
			webUtil_getRecodCommissionDetaile.onGetCommissionOrderDetaile(orderid_or_recordid);
		}
	}
	/**
	 * Handles the first step for consume orders and decides whether the statement lookup in
	 * getRecordConsume is needed.
	 */
	class GetOrderDetaileListener implements Interface_GetOrderDetail{
		@Override
		public void onGetorderDetailSuccess(Order order) {
			// For status 0 or -1 the order is shown without a statement and no second request is
			// made; any other status continues to getRecordConsume.
			if(order.getStatus()==0||order.getStatus()==-1){
				progress.dismiss();
				lv_statements.setData(order, null);
			}else{
				getRecordConsume(order);
			}
		}
		@Override
		public void onGetorderDetailFaild(String errorMessage) {
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		}
	}
	/**
	 * Fetches the statement for a consume order by its record id, then fills the view. It is the
	 * only path that attaches an antibookkeeping listener.
	 */
	private void getRecordConsume(final Order order){
		WebUtil_GetRecord_StatementsDetaile webUtil_GetRecord_StatementsDetaile=new WebUtil_GetRecord_StatementsDetaile(context, new Interface_GetRecord_StatementsDetaile() {
			@Override
			public void on_GetRecord_StatementsDetaileSuccess(Record_Statements record_statements) {
				progress.dismiss();
				lv_statements.setData(order, record_statements);
				// The listener is attached only after a successful statement load, so
				// antibookkeeping cannot be requested before the statement is shown.
				lv_statements.setAntibookkeepingListener(new Record_Statements_Detaile.onAntibookkeepingListener() {		
					@Override
					public void onAntibookkeeping(Record_Statements record_statements,String auth_type) {
						Intent intent=new Intent(context,Activity_Auth.class);
						// putExtra accepts the statement only as a Serializable or Parcelable
						// value, so Record_Statements must remain one of those types.
						intent.putExtra("extras", record_statements);
						intent.putExtra("auth_type", auth_type);
						// The result returns to onActivityResult under ANTIBOOKKEEPING_AUTH, where
						// the token is used.
						startActivityForResult(intent,ANTIBOOKKEEPING_AUTH);
					}
				});
			}
			@Override
			public void on_GetRecord_StatementsDetaileFailde(ResponseError errorInfo) {
				progress.dismiss();
				showAlertDialog_SingleModel(errorInfo.errorMessage);
			}
		});
		webUtil_GetRecord_StatementsDetaile.onGetRecord_StatementsDetaile(order.getRecordid());
	}
	/**
	 * 显示等待界面
	 */
	private void showProgressbar() {
		// The dialog is created and shown only when the field is still null. Dismissing it in the
		// callbacks leaves the field set, so later calls reuse the same instance without building
		// a new one.
		if(progress==null){
			progress=CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
		}
	}
	/**
	 * 显示提示（单按钮模式）
	 * @param message
	 */
	private void showAlertDialog_SingleModel(String message){
		// Every failure callback uses this dialog, which has a single button labelled with
		// R.string.ok.
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }
}
