/*
 * Shows the details of one cash-register shift, picked by the "shiftid" intent extra, and the
 * actions allowed on it. onCreate reads the user's permissions and registers a receiver for the
 * "shiftChange" broadcast. It then calls initControl, which shows a progress bar and asks the
 * server for the shift, listing the fields to fill. The success callback stores the Shift and
 * calls setData. setData fills the device, income and trade lists, sums the cash on hand into
 * hand_amount, and then calls addView to choose an action panel by the shift status. Every reload,
 * including one set off by the broadcast, runs the same steps again.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Shifts_Detaile_Cash_Devices;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Shifts_Detaile_ShiftItem;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Shifts_Detaile_ShiftTradeItem;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ElasticScrollView;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.entity.Cash_Device;
import com.galrolin.merchantForAndroid.entity.Shift;
import com.galrolin.merchantForAndroid.entity.ShiftItem;
import com.galrolin.merchantForAndroid.entity.ShiftPay;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.view.shift.CustomerControl_OffShift_Devices;
import com.galrolin.merchantForAndroid.view.shift.Shift_Record_Detaile_ForceOffShift;
import com.galrolin.merchantForAndroid.view.shift.Shift_Record_Detaile_Offshift;
import com.galrolin.merchantForAndroid.view.shift.Shift_Record_Detaile_Onshift;
import com.galrolin.merchantForAndroid.view.shift.Shift_Record_Detaile_Shift;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShiftsDetaile_ByShiftid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShiftsDetaile_ByShiftid;

import java.util.ArrayList;
import java.util.List;

/**
 * 交班记录详情
 *
 */
public class Activity_Shifts_Record_Detaile extends Activity_Base implements Interface_GetShiftsDetaile_ByShiftid{
	private Context context;
	private GlobalInfo globalInfo;
	
	private CustomerControl_ProgressBar_White progress;
	private WebUtil_GetShiftsDetaile_ByShiftid webUtil_GetShiftsDetaile_ByShiftid;

	/**
	 * Replaced in onCreate by the logged-in employee's permissions, and handed to whichever action
	 * panel addView builds.
	 */
	private List<String> permission = new ArrayList<String>();//权限
	private String shiftid;//传递shiftid
	/**
	 * Kept in the same unit as the server's amounts (the display code divides by 100 to get yuan).
	 * setData rebuilds it on every load.
	 */
	private long hand_amount;//手上(应交)收款
	/**
	 * Null until the first success callback, and replaced by each later one. Both click handlers
	 * and addView read it, so they rely on a load having succeeded.
	 */
	private Shift shift;//当前查看的班次数据
	//合并的广播接收返回器
    private BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {//广播接收
			// A shift change reloads the whole detail from the server. The UI is rebuilt only when
			// that request returns.
			if(intent.getAction().equals("shiftChange")){
				initControl();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shifts_record_detaile);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        
        permission = globalInfo.getEmployee().getPermissions();
		// Passed to the server as it is, and reused for every reload.
		shiftid = this.getIntent().getStringExtra("shiftid");//获取传递过来的shiftid
		// This activity is given as the callback, so results arrive in
		// on_GetShiftsDetaile_ByShiftidSuccess or on_GetShiftsDetaile_ByShiftidFailde.
		webUtil_GetShiftsDetaile_ByShiftid = new WebUtil_GetShiftsDetaile_ByShiftid(context, this);
		
		// Registered here and unregistered in onDestroy, so the two must stay paired.
		registerBoradcastReceiver();
        setActionBar();
        
        initControl();
	}
	
	@OnClick(R.id.textview_offshift)//接班
	private void onOffshiftClick(View v){
		List<Cash_Device> list = new ArrayList<Cash_Device>();
		// Only devices with status 0 (working) are offered, and each one starts out checked.
		// Calling setChecked changes the objects inside the stored shift itself.
		for (Cash_Device cash_Device : shift.getCash_devices()) {//遍历所有的机器
			if(cash_Device.getStatus()==0){//工作
				cash_Device.setChecked(true);//默认都是选中的
				list.add(cash_Device);
			}
		}
		// When no device is working, the click does nothing.
		if(list.size()>0){//有在工作的机器
			CustomerControl_OffShift_Devices.Builder builder = new CustomerControl_OffShift_Devices.Builder(context);
			builder.setDevicesList(list);
			builder.create().show();
		}
	}
	
	@OnClick(R.id.textview_onshift)//交班
	private void onShiftClick(View v){
		Intent intent = new Intent();
		intent.setClass(context, Activity_Shift_ToShift.class);
		// Sends the hand_amount from the last setData under the "xianjin" key, still unconverted.
		intent.putExtra("xianjin", hand_amount);
		startActivity(intent);
	}
	
	/**
	 * 1.防止内存溢出,清除广播
	 */
	@Override
	protected void onDestroy() {
		// The receiver field is set when the object is created and is never reassigned here, so
		// this always unregisters the receiver registered in onCreate.
		if (mBroadcastReceiver != null) {
			context.unregisterReceiver(mBroadcastReceiver);
	    }
		super.onDestroy();
	}
	
	/**
	 * 2.注册广播,班次变更
	 */
	private void registerBoradcastReceiver(){
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("shiftChange");
        //注册广播
        context.registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	
		
	/**
	 * 3.初始化控件
	 */
	@ViewInject(R.id.textview_shifts_emp_name)//收银员姓名
	private TextView textview_shifts_emp_name;
	@ViewInject(R.id.lv_yye)//营业额容器
	private LinearLayout lv_yye;//营业额(可能是支出) 整个操作区域隐藏
	@ViewInject(R.id.lv_onshift_self)//整个可以操作的内容集合
	private LinearLayout lv_onshift_self;
	@ViewInject(R.id.lv_content)//可操作的内容区域
	private LinearLayout lv_content;
	@ViewInject(R.id.textview_shifts_pre_cash)//交班前金额
	private TextView textview_shifts_pre_cash;
	@ViewInject(R.id.textview_trade_total_num)//交易笔数
	private TextView textview_trade_total_num;
	@ViewInject(R.id.textview_trade_total_price)//交易金额
	private TextView textview_trade_total_price;
	@ViewInject(R.id.listview_trade)//支出列表
	private ListView listview_trade;
	@ViewInject(R.id.lv_shouru)
	private LinearLayout lv_shouru;//收入(可能是存入) 整个操作区域隐藏
	@ViewInject(R.id.textview_income_total_num)//存入笔数
	private TextView textview_income_total_num;
	@ViewInject(R.id.textview_income_total_price)//存入金额
	private TextView textview_income_total_price;
	@ViewInject(R.id.listview_income)//收入(存入)列表
	private ListView listview_income;
	@ViewInject(R.id.listview_cash_devices)//打印设备列表
	private ListView listview_cash_devices;
	@ViewInject(R.id.scrollview)
    private CustomerControl_ElasticScrollView scrollview;
	
	/**
	 * 生成UI内容
	 */
	private void initControl(){
		// Comma-separated field paths that tell the server which Shift fields to fill. setData and
		// addView read the employee nickname, devices, income, trade, status, employeeid, addtime
		// and preserved_cash, so removing a path here can leave those values empty.
		StringBuffer f = new StringBuffer();//筛选列表
		f.append("addtime,shiftid,shopid,collector.nickname,income,collect,collection_time,collect_memo,employeeid,employee.nickname,preserved_cash,");//1
		f.append("successor.nickname,successor.employeeid,");//2
		f.append("successor,status,shift_transition_time,shift_period,shift_memo,trade,");//3
		f.append("trade.total_price,trade.total_pay_count,trade.list,");//营业额 ,交易笔数,交易金额,其中
		f.append("trade.list.pay_count,trade.list.pay_type,trade.list.pay_type_tag,trade.list.pay_typeid,trade.list.price,trade.list.trade_type,");//营业明细
		f.append("income.total_price,income.total_pay_count,income.list,");//存入金额 存入笔数其中
		f.append("income.list.pay_count,income.list.pay_type,income.list.pay_type_tag,income.list.pay_typeid,income.list.price,income.list.trade_type,");//存入明细
		f.append("cash_devices.name,cash_devices.work_start_time,cash_devices.deviceid,cash_devices.status,cash_devices.last_preserved_cash,");//打印设备
		// Shown before each request, and dismissed by both callbacks.
		showProgressbar();
		webUtil_GetShiftsDetaile_ByShiftid.getShiftDetaileByid(shiftid, f.toString());
	}
	
	/**
	 * 网络解析返回数据,更新UI数据
	 * @param shift
	 */
	private void setData(final Shift shift){
		// Reset so that a reload does not add to the previous total.
		hand_amount = 0;
		textview_shifts_emp_name.setText(shift.getEmployee().getNickname());//员工姓名
		//打印设备
		Adapter_ListView_Shifts_Detaile_Cash_Devices aCash_Devices = new Adapter_ListView_Shifts_Detaile_Cash_Devices(context,shift.getCash_devices());
		listview_cash_devices.setAdapter(aCash_Devices);
		//顺便计算手上金额
		textview_shifts_pre_cash.setText(CommonMethod.formatToString(CommonMethod.div(aCash_Devices.getLast_preserved_cash(), 100.0)));//设备上一次交班时手上剩余的现金 : 原价转成元
		hand_amount += aCash_Devices.getLast_preserved_cash();//手上  装零钱罐
		//收入明细(主要是存入)
		if(CheckEmptyUtils.isNull(shift.getIncome())||shift.getIncome().getList()==null||shift.getIncome().getList().size()<=0){
			lv_shouru.setVisibility(View.GONE);//隐藏
		}
		else{
			lv_shouru.setVisibility(View.VISIBLE);//显示
			final ShiftItem income = shift.getIncome();
			Adapter_ListView_Shifts_Detaile_ShiftItem aShiftItem_Income = new Adapter_ListView_Shifts_Detaile_ShiftItem(context,income.getList());
			listview_income.setAdapter(aShiftItem_Income);
			// Adds only the cash part of the income, as the adapter computes it.
			hand_amount += aShiftItem_Income.getXianjin();//手上  收入明细中的现金
			// Concatenating with "" turns the count into a String. setText with an int would treat
			// the value as a resource id.
			textview_income_total_num.setText( "" + income.getTotal_pay_count());
			textview_income_total_price.setText(CommonMethod.formatToString(income.getTotal_price() / 100.0));//收入的所有钱
		}
		//营业额明细(主要是支出)
		if(CheckEmptyUtils.isNull(shift.getTrade())||shift.getTrade().getList()==null||shift.getTrade().getList().size()<=0){
			lv_yye.setVisibility(View.GONE);//隐藏
		}
		else{
			lv_yye.setVisibility(View.VISIBLE);//显示
			final ShiftItem trade = shift.getTrade();
			final List<ShiftPay> shiftPays = trade.getList();
			Adapter_ListView_Shifts_Detaile_ShiftTradeItem aShiftItem_Trade = new Adapter_ListView_Shifts_Detaile_ShiftTradeItem(context,shiftPays);
			listview_trade.setAdapter(aShiftItem_Trade);
			// The listener keeps this call's shiftPays and shift parameter, so a click uses the
			// data from the load that built this list.
			listview_trade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					// arg2 is the clicked position, which indexes the same list the adapter shows.
					ShiftPay shiftPay = shiftPays.get(arg2);//获取到点击的支付方式
					Intent intent = new Intent();
					intent.setClass(context, Activity_Record_List_Statements.class);//进入对帐单主页面
					intent.putExtra("trade_type", shiftPay.getTrade_type());
					intent.putExtra("employeeid", shift.getEmployeeid());
					intent.putExtra("addtime", shift.getAddtime());
					context.startActivity(intent);
				}
			});
			textview_trade_total_num.setText( "" + trade.getTotal_pay_count());
			textview_trade_total_price.setText(CommonMethod.formatToString(trade.getTotal_price() / 100.0));//营业额
		}
		// addView reads the shift field rather than the parameter. The success callback sets that
		// field just before calling setData, so both are the same object.
		addView();
	}
	
	/**
	 * 可操作区域 通过状态判断
	 */
	private void addView(){
		RelativeLayout.LayoutParams lParams_s = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);//scrollview
		// Each rebuild resets the bottom margin to 0. Only the case where the user's own shift is
		// open adds the 55dp margin back.
		lParams_s.setMargins(0, 0, 0, ViewUtil.dp2px(context, 0));
		scrollview.setLayoutParams(lParams_s);
		
		// The button bar is hidden and the old panel removed first, so a reload does not stack a
		// second panel.
		lv_onshift_self.setVisibility(View.GONE);//底部按钮 操作区域隐藏
		lv_content.removeAllViews();
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Status 0 means open, 1 or 2 means a formal handover is in progress or failed, and 3
		// means the handover is finished. Any other value leaves the content area empty.
		if(shift.getStatus()==0){//营业
			// Compares the logged-in employee's id with the shift owner's id. The owner gets the
			// normal handover panel and button bar, and anyone else gets the forced handover
			// panel.
			if(globalInfo.getEmployeeid().equals(shift.getEmployeeid())){//操作的员工是自己:显示接班按钮 个人交班
				//添加UI
				Shift_Record_Detaile_Onshift shift_Record_Detaile_Onshift = new Shift_Record_Detaile_Onshift(context);
				shift_Record_Detaile_Onshift.setData(shift);
				shift_Record_Detaile_Onshift.setPermission(permission);
				lv_content.addView(shift_Record_Detaile_Onshift,lParams);
				//显示
				lv_onshift_self.setVisibility(View.VISIBLE);//操作区域显示
	    		//scrollview
	    		lParams_s.setMargins(0, 0, 0, ViewUtil.dp2px(context, 55));//防止遮挡
	    		scrollview.setLayoutParams(lParams_s);
			}
			else{//操作的非自己:强制接班
				//添加UI
				Shift_Record_Detaile_ForceOffShift shift_Record_Detaile_ForceOffShift = new Shift_Record_Detaile_ForceOffShift(context);
				shift_Record_Detaile_ForceOffShift.setData(shift);
				shift_Record_Detaile_ForceOffShift.setPermission(permission);
				lv_content.addView(shift_Record_Detaile_ForceOffShift,lParams);	
			}
		}
		else if(shift.getStatus()==1||shift.getStatus()==2){//公式交班:显示机器 交班按钮 失败需要重新交班
    		//添加UI
    		Shift_Record_Detaile_Offshift shift_Record_Detaile_Offshift = new Shift_Record_Detaile_Offshift(context);
    		// The cash that can be handed over is the cash on hand minus the shift's
    		// preserved_cash. For example, 5000 device cash plus 20000 income cash gives 25000,
    		// and with 3000 preserved the panel receives 22000.
    		shift_Record_Detaile_Offshift.setHand_amount(hand_amount - shift.getPreserved_cash());//可交现金
			shift_Record_Detaile_Offshift.setData(shift);
			shift_Record_Detaile_Offshift.setPermission(permission);
			lv_content.addView(shift_Record_Detaile_Offshift,lParams);
		}
		else if(shift.getStatus()==3){//交班完结
			Shift_Record_Detaile_Shift shift_Record_Detaile_Shift = new Shift_Record_Detaile_Shift(context);
			shift_Record_Detaile_Shift.setData(shift);
			shift_Record_Detaile_Shift.setPermission(permission);
			lv_content.addView(shift_Record_Detaile_Shift,lParams);
		}
	}
	
	/**
	 * 5.自定义ActionBar
	 */
    private void setActionBar(){
    	ActionBar actionBar = getActionBar();
    	// Shows only the custom view, so the title and back button come from layout_actionbar.
    	actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView actionbar_textview = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        actionbar_textview.setText(R.string.shifts_record_detaile);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(
        		new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Activity_Shifts_Record_Detaile.this.finish();
					}
		});
    }
    
	/**
	 * 8.显示进度条
	 */
	private void showProgressbar(){
		// Dismisses any bar still showing, so overlapping reloads leave only one on screen.
		if(progress != null){
			progress.dismiss();
		}
		progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);   
	}
	
	/**
	 * 10.显示警告框 单条消息 + 1个确定按钮
	 * @param message
	 */
	private void showAlertDialog_SingleModel(String message){
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message)
		.setSingleMode(getResources().getString(R.string.ok))
		.create().show();
	}

	@Override
	public void on_GetShiftsDetaile_ByShiftidSuccess(Shift shift) {
		// Never null here, because showProgressbar runs before every request.
		progress.dismiss();
		this.shift = shift;
		setData(shift);//设置数据
	}

	@Override
	public void on_GetShiftsDetaile_ByShiftidFailde(ResponseError errorInfo) {
		progress.dismiss();
		// Shows the server's error message with a single OK button. The screen keeps its last
		// loaded data.
		showAlertDialog_SingleModel(errorInfo.errorMessage);//error
	}
}
