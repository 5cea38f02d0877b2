/*
 * Runs the merchant home screen: a sliding-menu dashboard whose tiles are shown or hidden by the
 * employee's permission codes and the shop config, each tile opening another screen. onCreate
 * reads user, employee and shop from the application object and opens two xUtils databases. It
 * also subscribes to message channels on a background thread, resuming from the newest stored
 * message id, and requests the reservation count and shop config. onGetConfigsSuccess stores the
 * config globally and calls initControl, which sets tile visibility and then starts a one-time
 * Config sync whose listener runs initControl again. Broadcast receivers refresh badges, header
 * views and tiles, and the logout callback clears the stored login before opening the login
 * screen.
 */
package com.galrolin.merchantForAndroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.commons.LoseEfficacy;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.commons.MyReceiver;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.commons.SyncDataUtil;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.FlowLayout;
import com.galrolin.merchantForAndroid.customerControls.SlidingMenu.SlidingMenu;
import com.galrolin.merchantForAndroid.customerControls.materialBadgeTextView.MaterialBadgeTextView;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.mvp.MainPage_Presenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.MainPage_View;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.SharedPreferencesUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetConfigsByShopid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetReservationsCount;
import com.galrolin.merchantForAndroid.web.WebUtil_GetScenseList;
import com.galrolin.merchantForAndroid.web.WebUtil_Logout;
import com.galrolin.merchantForAndroid.web.inter.Ingerface_logout;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetConfigs;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetReservationsCount;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScenseList;
import com.galrolin.merchantForAndroid.wechat.manager.BroadcastManager;
import com.galrolin.merchantForAndroid.wechat.model.Chat_Message;
import com.galrolin.merchantForAndroid.wechat.model.Conversation;
import com.galrolin.merchantForAndroid.wechat.model.Message_Data;
import com.galrolin.merchantForAndroid.wechat.model.Sys_Message;
import com.galrolin.merchantForAndroid.wechat.ui.activity.RecentMessageActivity;
import com.galrolin.merchantForAndroid.wechat.ui.activity.SessionActivity;
import com.galrolin.merchantForAndroid.wechat.ui.activity.SysMessageActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mainpage_SlidingMenu extends Activity_Base implements Ingerface_logout,Interface_GetConfigs,Interface_GetReservationsCount,MainPage_View{
	private Context context;
	private GlobalInfo globalInfo;
	/**
	 * Permission codes of the logged-in employee, taken once in onCreate; every visibility rule
	 * and several requests test membership with contains.
	 */
	private List<String> permissions;
	private Config config;
	private UserInfo currentUser;
	private Employee employee;
	private Shop shop;
	/**
	 * Reports through onGetReservationsCountSuccess/Failde, which set the reservation badge.
	 */
	WebUtil_GetReservationsCount webUtil_getReservationsCount;
	/**
	 * Built with this activity as its MainPage_View, whose methods setBranchShops and
	 * showAlertDialog_SingleModel are implemented near the end of the class.
	 */
	MainPage_Presenter presenter;
	/**
	 * 收银
	 */
	@ViewInject(R.id.layout_cash_operation)private LinearLayout layout_cash_operation;
	@ViewInject(R.id.linearLayout_cash_operation_cash)private LinearLayout linearLayout_cash_operation_cash;//收款
	@ViewInject(R.id.linearLayout_cash_operation_quick)private LinearLayout linearLayout_cash_operation_quick;//快速收款
	@ViewInject(R.id.linearLayout_record_refund_quick)private LinearLayout linearLayout_record_refund_quick;//退款
	@ViewInject(R.id.linearLayout_trade_history)private LinearLayout linearLayout_trade_history;//收款记录
	@ViewInject(R.id.linearLayout_shifts_record)private LinearLayout linearLayout_shifts_record;//交接班记录
	@ViewInject(R.id.linearLayout_reservations_record)private RelativeLayout linearLayout_reservations_record;//预约
	/**
	 * 商品管理
	 */
	@ViewInject(R.id.layout_commodity_operation)private LinearLayout layout_commodity_operation;
	@ViewInject(R.id.layout_inventory_operation)private LinearLayout layout_inventory_operation;
	@ViewInject(R.id.linearLayout_commodity_operation_manage)private LinearLayout linearLayout_commodity_operation_manage;
	@ViewInject(R.id.linearLayout_ingredient_operation_manage)private LinearLayout linearLayout_ingredient_operation_manage;
	@ViewInject(R.id.linearLayout_commidity_operation_categoryManage)private LinearLayout linearLayout_commidity_operation_categoryManage;
	@ViewInject(R.id.linearLayout_commidity_operation_sellout)private LinearLayout linearLayout_commidity_operation_sellout;
	@ViewInject(R.id.linearLayout_commidity_recommend)private LinearLayout linearLayout_commidity_recommend;
	@ViewInject(R.id.linearLayout_commidity_operation_instorage)private LinearLayout linearLayout_commidity_operation_instorage;
	@ViewInject(R.id.linearLayout_commidity_operation_outstorage)private LinearLayout linearLayout_commidity_operation_outstorage;
	@ViewInject(R.id.linearLayout_commidity_operation_checkManage)private LinearLayout linearLayout_commidity_operation_checkManage;
	@ViewInject(R.id.linearLayout_commidity_stock)private LinearLayout linearLayout_commidity_stock;//有货
	@ViewInject(R.id.linearLayout_commidity_understock)private LinearLayout linearLayout_commidity_understock;//无货
	@ViewInject(R.id.linearLayout_commidity_near_overdue)private LinearLayout linearLayout_commidity_near_overdue;//临期
	@ViewInject(R.id.linearLayout_commidity_overdue)private LinearLayout linearLayout_commidity_overdue;//过期
	
	/**
	 * 会员
	 */
	@ViewInject(R.id.layout_member_manage)private LinearLayout layout_member_manage;
	@ViewInject(R.id.linearLayout_member_manage_add)private LinearLayout linearLayout_member_manage_add;
	@ViewInject(R.id.linearLayout_member_manage)private LinearLayout linearLayout_member_manage;
	
	/**
	 * 小票
	 */
	@ViewInject(R.id.linearLayout_printer)private LinearLayout linearLayout_printer;
	
	
	/**
	 * 统计
	 */
	@ViewInject(R.id.layout_statistic_analysis)private LinearLayout layout_statistic_analysis;
	@ViewInject(R.id.linearLayout_cash_form)private LinearLayout linearLayout_cash_form;//收银统计
	@ViewInject(R.id.linearLayout_cash_report)private LinearLayout linearLayout_cash_report;//会员统计
	@ViewInject(R.id.linearLayout_commidity_form)private LinearLayout linearLayout_commidity_form;//商品统计
	
	@ViewInject(R.id.linearLayout_account_balance)private LinearLayout linearLayout_account_balance;
	@ViewInject(R.id.linearLayout_message)private RelativeLayout linearLayout_message;
	@ViewInject(R.id.linearLayout_shop_set)private LinearLayout linearLayout_shop_set;
	@ViewInject(R.id.textview_down_gw)private TextView textview_gw;
	@ViewInject(R.id.textview_down_sj)private TextView textview_sj;
	@ViewInject(R.id.textview_total_balance)private TextView textview_total_balance;
	@ViewInject(R.id.textview_total_consume)private TextView textview_total_consume;
	@ViewInject(R.id.textview_total_member)private TextView textview_total_member;
	
	private ImageLoader imageLoader;
	@ViewInject(R.id.imageview_shopimg)private ImageView imageview_shopimg;//店员头像
	@ViewInject(R.id.textview_shopname) private TextView textview_shopname;//店名
	@ViewInject(R.id.linearLayout_contentRoot)private LinearLayout linearLayout_contentRoot;
	@ViewInject(R.id.imageview_shop_logo)private ImageView imageview_shop_logo;//店铺头像
	@ViewInject(R.id.flowLayout_commodity)private FlowLayout flowLayout_commodity;
	@ViewInject(R.id.flowLayout_inventory)private FlowLayout flowLayout_inventory;
	private CustomerControl_ProgressBar progress;
	private DbUtils db;
	/**
	 * Guards only the logout tile: set false when the request starts and back to true in both
	 * onLogoutSuccess and onLogoutFailed.
	 */
	private boolean clickable=true;//点击事件，防止多次点击
	private WebUtil_Logout webUtil_Logout;
	private WebUtil_GetConfigsByShopid webUtil_GetConfigsByShopid;
	@ViewInject(R.id.textview_detailsuser_headimg)private ImageView imageView_heardImg;
	@ViewInject(R.id.textview_detailsuser_info_name)private TextView name;
	@ViewInject(R.id.textview_detailsuser_info_mobile)private TextView phone;
	/**
	 * Assigned in onCreate so other code can reach the running home screen statically.
	 */
	public static Mainpage_SlidingMenu instance = null;
	/**
	 * Channel names matched against Message_Data.channel in the unread and last-id queries; shop
	 * id 42 gives "shops:42".
	 */
	private String shop_c;
	private String emp_c;
	
	//未结束的临时台数量
	private int tempScenseCount=0;
	/**
	 * Per-user database under GalroLinMerchant/DB/<mobile>/ on external storage, passed to
	 * SyncDataUtil; db, by contrast, holds messages and conversations in GalroLinMerchant.db.
	 */
	private DbUtils dbUtils;
	@ViewInject(R.id.mtv_yuyue)
	private MaterialBadgeTextView mtv_yuyue;
	@ViewInject(R.id.mtv_message)
	private MaterialBadgeTextView mtv_message;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除title 
		setContentView(R.layout.mainpage_slidingmenu);
		// Fills every @ViewInject field and binds the @OnClick methods, so it has to follow
		// setContentView and precede any view access below.
		ViewUtils.inject(this);
		context=this;
		// Stored for reLayout, which gives each tile a quarter of this width.
		screenWidth = ViewUtil.getScreenWidth(context);
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		db=DbUtils.create(context, "GalroLinMerchant.db");
		
		currentUser = globalInfo.getCurrentUserInfo();
		employee=globalInfo.getEmployee();
		shop=globalInfo.getShop();
		permissions=employee.getPermissions();
		// Both channel strings must exist before registChannel and getUnreadMessageCount run,
		// since those queries embed them.
		shop_c = "shops:" +shop.getShopid();
		emp_c = "employees:" + globalInfo.getEmployeeid();
		// The folder includes the user's mobile number, so each account syncs into its own
		// database file.
		dbUtils = DbUtils.create(Mainpage_SlidingMenu.this, SDCardUtils.getSDCartPath()+"/GalroLinMerchant/DB/"+currentUser.getMobile()+"/", DataConst.DBPERSONALNAME);
		
		instance=this;
		imageLoader=ImageLoaderUtil.instanceImageLoader(context);
		
		// The web helpers are created before the calls below that use them (getReservCount,
		// getShopConfig).
		webUtil_Logout=new WebUtil_Logout(context, this);
		webUtil_GetConfigsByShopid=new WebUtil_GetConfigsByShopid(context, this);
		webUtil_getReservationsCount=new WebUtil_GetReservationsCount(context, this);
		presenter=new MainPage_Presenter(this, this);
		registChannel();
		registerBoradcastReceiver();
		getReservCount();
		getUnreadMessageCount();
		saveShopAndLoginInfo();
		getShopConfig();
		resetBadgeNum();
		// A push notification that launched this activity stores its payload under this key; a
		// plain launch gives null and startNotiActivity does nothing.
		Bundle bundle=getIntent().getBundleExtra("cn.jpush.android.EXTRA");
		startNotiActivity(bundle);
		
	}
	/**
	 * Zeroes the shared badge counter and passes it to CommonMethod so the launcher badge matches.
	 */
	private void resetBadgeNum(){
		DataConst.BADGENUM=0;
		CommonMethod.setBadgeNumNoXiaomi(context);
	}
	/**
	 * Opens the screen for a tapped push message: the bundle string is JSON with uid, msg, channel
	 * and timestamp, and msg is itself a Message_Data JSON. Type "chat" opens SessionActivity with
	 * a rebuilt Conversation; any other type opens SysMessageActivity. A missing key or bad JSON
	 * throws JSONException, which is only logged, so no screen opens.
	 */
	public void startNotiActivity(Bundle bundle){
		
        if (null != bundle) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            try {
                JSONObject jsonObject = new JSONObject(extra);
                
                String toUid = jsonObject.getString("uid");
                String msg = jsonObject.getString("msg");
                String channel = jsonObject.getString("channel");
                long timest = jsonObject.getLong("timestamp");
                
                com.galrolin.merchantForAndroid.wechat.model.Message_Data message_data=new Gson().fromJson(msg, com.galrolin.merchantForAndroid.wechat.model.Message_Data.class);
                Intent intent_n=new Intent();
                if ("chat".equals(message_data.getType())){
					Chat_Message chat_message=new Gson().fromJson(msg, Chat_Message.class);
					// The shop id is the text after the last colon; channel "shops:42" gives "42".
					String shopid = channel.substring(channel.lastIndexOf(":") + 1);
					String from=chat_message.getFrom();
					String to=chat_message.getTo();
					// A from value starting with "employees" means this shop sent the message, so
					// the customer is in to; otherwise the customer is the sender. E.g. from
					// "users:9" gives userid "9".
					boolean isSend=from.startsWith("employees");
					String userid="";
					if (isSend){
						 userid = to.substring(to.lastIndexOf(":") + 1);
					}else{
						 userid = from.substring(from.lastIndexOf(":") + 1);
					}
					Log.e("---dianji--",shopid+"--"+userid);
					Conversation conversation=new Conversation();
					// The session key is the plain concatenation of user and shop ids, so user "9"
					// and shop "42" give "942".
					conversation.setTargetId(userid+shopid);
					if (isSend){
						conversation.setSenderUserId(chat_message.getTo());
					}else{
	               conversation.setSenderUserId(chat_message.getFrom());
					}
	               // Name and avatar come from the to side when the shop sent the message, and
	               // from the sender fields otherwise, so the conversation always describes the
	               // customer.
	               conversation.setSenderUserName(isSend?chat_message.getToname():chat_message.getName());
	               conversation.setSenderUserHeadimg(isSend?chat_message.getToimg():chat_message.getImg());
	               conversation.setShopId(shopid);
	                conversation.setReceivedTime(timest);
	                intent_n.setClass(context,SessionActivity.class);
					intent_n.putExtra("sessionId", conversation.getTargetId());
					intent_n.putExtra("conversation", conversation);
				}else{
					intent_n.setClass(context,SysMessageActivity.class);
				}
				// NEW_TASK with CLEAR_TOP removes activities above an existing instance of the
				// target before it is shown.
				intent_n.setFlags(intent_n.FLAG_ACTIVITY_NEW_TASK | intent_n.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent_n);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    
    }

	private boolean isSycConfig = false;
	private int screenWidth = 0;
	/**
	 * Makes sure the message tables exist, finds the newest stored message uid on the system, shop
	 * and employee channels, and hands the three ids to a Regist thread. A DbException leaves the
	 * ids empty, and the thread still starts with them.
	 */
	public void registChannel() {
		String lastsysmsgid = "";
		String lastshopmsgid = "";
		String lastempmsgid = "";
		try {
			CommonMethod.updateTable(db,Sys_Message.class);
			db.createTableIfNotExist(Conversation.class);
			db.createTableIfNotExist(Sys_Message.class);
			db.createTableIfNotExist(Chat_Message.class);
			db.createTableIfNotExist(Message_Data.class);
			// The true argument sets descending order on timestamp, so findFirst yields the newest
			// message of that channel, or null when it has none.
			Message_Data message_data_sys=db.findFirst(Selector.from(Message_Data.class).where("channel","=","sys").orderBy("timestamp",true));
		 	Message_Data message_data_shop=db.findFirst(Selector.from(Message_Data.class).where("channel","=", shop_c).orderBy("timestamp",true));
		  Message_Data message_data_emp=db.findFirst(Selector.from(Message_Data.class).where("channel","=",emp_c).orderBy("timestamp",true));
			if(message_data_sys != null){
				lastsysmsgid = message_data_sys.getUid();
			}
			if(message_data_shop != null){
				lastshopmsgid = message_data_shop.getUid();
			}
			if(message_data_emp!=null){
				lastempmsgid = message_data_emp.getUid();
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
		Log.e("-----lastid-----",""+lastsysmsgid+"--"+lastshopmsgid+"--"+lastempmsgid);
		// Runs on a separate thread, so onCreate goes on without waiting for the subscriptions.
		new Mainpage_SlidingMenu.Regist(lastsysmsgid, lastshopmsgid, lastempmsgid).start();
	}

	/**
	 * Thread that replaces all push subscriptions: it unsubscribes first, then subscribes the
	 * system, shop and employee channels from their last seen ids, plus the user and the device.
	 */
	class Regist extends Thread {
		private String lastsysmsgid = "";
		private String lastshopmsgid = "";
		private String lastempmsgid = "";

		Regist(String sysid, String shopid, String empid) {
			lastsysmsgid = sysid;
			lastshopmsgid = shopid;
			lastempmsgid = empid;
		}

		@Override
		public void run() {
			globalInfo.unSubscribe();
			// An empty last id is replaced by the fixed literal before subscribing; a non-empty
			// one is passed as is.
			globalInfo.subscribeSysWithLastMsgID(CheckEmptyUtils.isEmpty(lastsysmsgid)?"shacha":lastsysmsgid);
			globalInfo.subscribeShopWithLastMsgID(shop.getShopid(),CheckEmptyUtils.isEmpty(lastshopmsgid)?"shacha":lastshopmsgid);
			globalInfo.subscribeEmploeeWithLastMsgID(employee.getEmployeeid(),CheckEmptyUtils.isEmpty(lastempmsgid)?"shacha":lastempmsgid);
			globalInfo.subscribeUser(currentUser.getUserid());
			globalInfo.subscribeDvs(globalInfo.getUNIQUEID()+"android_merchant");
		}

	}
	
	/**
	 * Sets each tile in the flow layout to a quarter of the screen width and 90 dp high; on a 1080
	 * px wide screen each tile becomes 270 px wide, four per row.
	 */
	private void reLayout(FlowLayout flowLayout) {
		for (int i = 0; i < flowLayout.getChildCount(); i++) {
			View view = flowLayout.getChildAt(i);
			view.getLayoutParams().width = screenWidth / 4;
			view.getLayoutParams().height = ViewUtil.dp2px(context, 90);
		}
	}
	
	/**
	 * Walks two levels down from the content root and resizes every FlowLayout found there; each
	 * direct child of the root is cast to ViewGroup, so adding a plain View at that level would
	 * throw ClassCastException.
	 */
	private void reLayoutAll() {
		
		for (int j = 0; j < linearLayout_contentRoot.getChildCount(); j++) {
			ViewGroup viewGroup = (ViewGroup) linearLayout_contentRoot.getChildAt(j);
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				if(viewGroup.getChildAt(i) instanceof FlowLayout){
					reLayout((FlowLayout) viewGroup.getChildAt(i)); 
				}
			}
		}
	}
	/**
	 * 获取预约数量
	 */
	@SuppressWarnings("all")
	private void getReservCount(){
		// The request is sent only with the reservation permission code, the same code that shows
		// the reservation tile in initControl and gates the broadcast refresh.
		if(permissions.contains("d1d101e326")){
			webUtil_getReservationsCount.getReservationsCount();
		}
		
	}
	
	/**
	 * Counts unread messages of the last seven days on this shop's and this employee's channels
	 * and shows the number on the message badge. Without the extra permission code, chat messages
	 * on the shop channel are left out of the count.
	 */
	private void getUnreadMessageCount(){
		Selector selector;

		try {
			if(globalInfo.getEmployee().getPermissions().contains("f06cf84f7a")){
				// The cutoff is in nanoseconds: current millis times 10^6, minus 7*24*3600 =
				// 604800 s times 10^9, which is 6.048e14 ns.
				selector=Selector.from(Message_Data.class).where("read", "=",false).and("timestamp", ">", System.currentTimeMillis()*(Math.pow(10, 6))-(7l*24l*3600l*(Math.pow(10, 9)))).expr(" and (channel = '"+shop_c+"' or channel = '"+emp_c+"')");
			}else{
				selector=Selector.from(Message_Data.class).where("read", "=",false).and("timestamp", ">", System.currentTimeMillis()*(Math.pow(10, 6))-(7l*24l*3600l*(Math.pow(10, 9)))).expr(" and ( (channel = '"+shop_c+"' and type != 'chat' ) or channel = '"+emp_c+"')");
			}
			List<Message_Data> messageDataList=new ArrayList<>();
			messageDataList=db.findAll(selector);
			// findAll can give null when nothing matches; that case counts as 0.
			final int i=messageDataList==null?0:messageDataList.size();
			// Posting to the main-thread handler lets the badge update whatever thread called this
			// method.
			CommonMethod.getMainThreadHandler().post(new Runnable() {
				@Override
				public void run() {
					mtv_message.setBadgeCount(i);
				}
			});
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Writes into a preferences file named by the user id: the current shop id, and shift_type 1
	 * or 0 depending on the same permission code that shows the refund tile.
	 */
	private void saveShopAndLoginInfo(){
		SharedPreferencesUtils.putAndApply(context, currentUser.getUserid(), "shopid", shop.getShopid());
		if (permissions.contains("f6aa467802")){
			SharedPreferencesUtils.putAndApply(context, currentUser.getUserid(), "shift_type",1);
		}else{
			SharedPreferencesUtils.putAndApply(context, currentUser.getUserid(), "shift_type",0);
		}
	}
	private void getShopConfig(){ 
		// The result arrives in onGetConfigsSuccess or onGetConfigsFailed.
		webUtil_GetConfigsByShopid.getConfigs(globalInfo.getShop().getShopid());
	}
	@Override
	protected void onDestroy() {
		// Releases the receiver registered with registerReceiver in registerBoradcastReceiver.
		unRegisterBoradcastReceiver();
		super.onDestroy();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
	}
	
	/**
	 * 店铺设置
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_shop_set)
	private void onShopSetClick(View view) {
		// Most tile handlers below share this guard, so a quick second tap does not start the
		// target screen twice.
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent(context, Activity_Shop_Set.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 切换店铺
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_shop_change)
	private void onShopSwitchClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Switch_Shops.class);
			// Tells the shop switcher which activity class to return to after a switch.
			intent.putExtra("className", Mainpage_SlidingMenu.class.getName());
			startActivity(intent);
		}
	}
	
	/**
	 * 商品管理
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_commodity_operation_manage)
	private void onCommidityManage(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Commodity_Manage.class);
			startActivity(intent);
		}
	}
	
	@OnClick(R.id.linearLayout_ingredient_operation_manage)
	private void onIngredientManage(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			startActivity(new Intent(context,Activity_Ingredient_Manage.class));
		}
	}
	/**
	 * 入库
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_commidity_operation_instorage)
	private void onInStockManage(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_StockBills_List.class);
			// bill_type 0 opens the stock-in bill list; the stock-out tile passes 1 to the same
			// screen.
			intent.putExtra("bill_type", 0);
			startActivity(intent);
		}
	}
	/**
	 * 出库
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_commidity_operation_outstorage)
	private void onOutStockManage(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_StockBills_List.class);
			intent.putExtra("bill_type", 1);
			startActivity(intent);
		}
	}
	/**
	 * 实时库存
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_commidity_stock)
	private void onStockClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			startKucun(0);
		}
	}
	/**
	 * 无货
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_commidity_understock)
	private void onUnderStockClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			startKucun(1);
		}
	}
	/**
	 * 临期
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_commidity_near_overdue)
	private void onNearOverdueClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			startKucun(2);
		}
	}
	/**
	 * 过期
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_commidity_overdue)
	private void onOverdueClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			startKucun(3);
		}
	}
	/**
	 * Opens the current-inventory screen with a filter type; callers pass 0 for in stock, 1 for
	 * out of stock, 2 for near expiry and 3 for expired.
	 */
	private void startKucun(int type){
		Intent intent = new Intent();
		intent.setClass(context, Activity_StockBills_CurrentInventory.class);
		intent.putExtra("type",type);
		startActivity(intent);
	}
	/**
	 * 盘点管理
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_commidity_operation_checkManage)
	private void onCheckManage(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Stocktaking_List.class);
			startActivity(intent);
		}
	}
	/**
	 * 估清管理
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_commidity_operation_sellout)
	private void onSellOutClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Comm_Sellout_List.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 推荐管理
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_commidity_recommend)
	private void onRecommendClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Recommend_Commidity.class);
			startActivity(intent);
		}
	}
	/**
	 * 个人详情
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_personal_details)
	private void onPersonal_DetailsClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_UserInfomation.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 切换账号
	 * 
	 * 
	 */
	@OnClick(R.id.setinglabel_switch_account)
	private void onChangeAccount(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_SwitchAccount.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 安全中心
	 * 
	 * 
	 */
	@OnClick(R.id.setinglabel_safe_center)
	private void onSafe_CenterClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Safe_Center.class);
			startActivity(intent);
		}
	}
	/**
	 * 设置界面
	 * 
	 * 
	 */
	@OnClick(R.id.setinglabel_system_setting)
	private void onSystemSettingClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_System_Setting.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 扫一扫
	 * 
	 * 
	 */
	@OnClick(R.id.imagelabel_sys)
	private void onSysClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, CaptureActivity.class);
			startActivity(intent);
		}
	}
	
	
	/**
	 * 帐户
	 * 
	 * 
	 */
	@OnClick(R.id.imagelabel_account)
	private void onAccountClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Account.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 在线客服
	 * 
	 * 
	 */
	@OnClick(R.id.imagelabel_online_service)
	private void onlineServiceClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();      
			intent.setAction("android.intent.action.VIEW");    
			// Hands the chat page address to any app that can view it through ACTION_VIEW.
			Uri content_url = Uri.parse("http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");   
			intent.setData(content_url);  
			startActivity(intent);
		}
	}
	/**
	 * 小票信息设置
	 * 
	 * 
	 */
	@OnClick(R.id.imagelabel_printre_custerm_info)
	private void onPrinterSetClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Printer_List.class);
			startActivity(intent);
		}
	}
	/**
	 * 版本更新
	 * 
	 * 
	 */
	@OnClick(R.id.setinglabel_edition_update)
	private void onEditionClike(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Download.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 退出
	 * 
	 * 
	 */
	@OnClick(R.id.setinglabel_exit)
	private void onLogoutClick(View view) {
		// Uses the clickable flag instead of the double-click timer, so the tile stays locked
		// until the logout request reports back.
		if(clickable){
			clickable=false;
			showProgressbar();
			webUtil_Logout.onLogout();
		} 
	}
	
	/**
	 * A click on layout_Main is taken here and does nothing; only the shop logo opens a screen.
	 */
	@OnClick({R.id.imageview_shop_logo,R.id.layout_Main})
	private void onNoneClick(View view) {
		switch (view.getId()) {
		case R.id.imageview_shop_logo:
			if (!CommonMethod.isFastDoubleClick()) {
				Intent intent = new Intent();
				intent.setClass(context, Activity_Shop_Detaile.class);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * 类别管理
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_commidity_operation_categoryManage)
	private void categoryManageClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_CategoryManage_List.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 快速收银
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_cash_operation_quick)
	private void onCashQuickClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent=new Intent(context, Activity_Cash_Fast.class);
			startActivity(intent);
		}
	}
	/**
	 * 快速退款
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_record_refund_quick)
	private void onRefundQuick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent=new Intent(this, Activity_Refund.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 交接班记录
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_shifts_record)
	private void onShiftsClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Shifts_Record_Manage.class);
			startActivity(intent);
		}
	}
	/**
	 * 预约
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_reservations_record)
	private void onReservationsClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Reservations_Record_Manage.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 收银
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_cash_operation_cash)
	private void onCashClick(View view) {
		// Opens cashiering according to the config. With commodities enabled, it first loads all
		// scenes with status 1 behind a progress bar, then opens the scene screen or the order
		// editor. Otherwise it opens fast cash at once. Config is read from the field assigned in
		// initControl.
		if (!CommonMethod.isFastDoubleClick()) {
			tempScenseCount=0;
			WebUtil_GetScenseList webUtil_GetScenseListByShopid = new WebUtil_GetScenseList(context, new Interface_GetScenseList() {
				
				@Override
				public void onGetScenseSuccess(List<Scense> liScenses,int total) {
					progress.dismiss();
					// Cleared first, then set true if any fixed scene has status 1. E.g. a fixed
					// scene with status 1, a temporary scene whose order status is 0 and a
					// temporary scene with no order give true and a count of 1.
					globalInfo.setHasFixedScene(false);//查询是否存在固定台
					if(liScenses.size()>0){
						for(Scense scense:liScenses){
							if("fixed".equals(scense.getScenetype())&&scense.getStatus()==1){
								globalInfo.setHasFixedScene(true);//存在固定台
							}
							if("temporary".equals(scense.getScenetype())&&(scense.getOrder()!=null)&&(scense.getOrder().getStatus()==0)){
								tempScenseCount=tempScenseCount+1;
							}
						}
					}
					// With scenes enabled the temporary count goes unused; otherwise the order
					// editor receives it in the bundle.
					if(config.isScene()){//开启台位功能
						Intent intent = new Intent();
						intent.setClass(context, Activity_Scenes.class);
						startActivity(intent);
					}else{
						Intent intent = new Intent();
						intent.setClass(context, Activity_Order_Edit_New.class);
						Bundle bundle=new Bundle();
						bundle.putInt("tempScenseCount", tempScenseCount);//临时台未结束订单数
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
				
				@Override
				public void onGetScenseFailed(String erromessage) {
					// Both callbacks dismiss the progress bar that was shown just before the
					// request was sent.
					progress.dismiss();
					showAlertDialog_SingleModel(erromessage);
				}
			});
			if(config.isCommodity()){
				JSONArray jsonarr = new JSONArray();
				Filters filters_s=new Filters("status", "=", 1);
				jsonarr.put(filters_s);
				JSONObject jsonobj;
				try {
					// Gson serializes the JSONArray object itself, and the code takes the "values"
					// key of that output as the filter string sent with the request.
					jsonobj = new JSONObject(new Gson().toJson(jsonarr));
					String sce_filters = jsonobj.getString("values");
					showProgressbar();
					webUtil_GetScenseListByShopid.onGetAllScenseList(sce_filters, 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				Intent intent=new Intent(context, Activity_Cash_Fast.class);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * 开卡
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_member_manage_add)
	private void onOpenCardClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_MemberAdd.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 会员卡
	 * 
	 * 
	 */
	@OnClick(R.id.layout_Member_Cards)
	private void onMemberCardsClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Card_Coupon_List.class);
			// Cards and coupons share one list screen; the type extra, "card" or "coupon", selects
			// which one it shows.
			intent.putExtra("type", "card");
			startActivity(intent);
		}
	}
	
	/**
	 * 优惠卷
	 * 
	 * 
	 */
	@OnClick(R.id.layout_Member_Coupons)
	private void onMemberCouponsClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Card_Coupon_List.class);
			intent.putExtra("type", "coupon");
			startActivity(intent);
		}
	}
	
	/**
	 * 会员管理
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_member_manage)
	private void onMemberClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Found_Member_List.class);
			startActivity(intent);
		}
	}
	/**
	 * 线下统计
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_cash_form)
	private void onCashBaobClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Statistics_Trade.class);
			startActivity(intent);
		}
	}
	/**
	 * 会员统计
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_cash_report)
	private void onMemBaobClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Statistics_Member.class);
			startActivity(intent);
		}
	}
	/**
	 * 商品统计
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_commidity_form)
	private void onCommodityBaobClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Statistics_Commodity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 交易记录
	 * 
	 * 
	 */
	@OnClick(R.id.linearLayout_trade_history)
	private void onTradeRecordClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Record_List_Statements.class);
			startActivity(intent);
		}
	}
	/**
	 * 切换店铺
	 * 
	 * 
	 */
	@OnClick(R.id.imagelabel_shop_change)
	private void onChangeShopClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Switch_Shops.class);
			intent.putExtra("className", Mainpage_SlidingMenu.class.getName());
			startActivity(intent);
		}
	}
	
	@OnClick(R.id.ll_message)
	private void onMessageClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent=new Intent();
			intent.setClass(context, RecentMessageActivity.class);
			// Passes this class name so the message list knows which screen opened it.
			intent.putExtra("className", Mainpage_SlidingMenu.class.getName());
			startActivity(intent);
		}
		
	}
	
	/**
	 * 初始化
	 */
	private void initControl() {
		config = globalInfo.getConfig();
		textview_shopname.setText(shop.getShop_name());
		if(!TextUtils.isEmpty(currentUser.getHeadimg())){
			imageLoader.displayImage(CommonMethod.downloadImg(currentUser.getHeadimg(), 300),imageview_shopimg,ImageLoaderUtil.createDisplayHeadImgOperatons());
		}
		if(!TextUtils.isEmpty(shop.getShop_logo())){
			imageLoader.displayImage(CommonMethod.downloadImg(shop.getShop_logo(), 300),imageview_shop_logo,ImageLoaderUtil.createDisplayShopImgOperatons());
		}
		if(!TextUtils.isEmpty(currentUser.getHeadimg())){
			imageLoader.displayImage(CommonMethod.downloadImg(currentUser.getHeadimg(), 300),imageView_heardImg,ImageLoaderUtil.createDisplayHeadImgOperatons());
		}
		name.setText(currentUser.getNickname());
		phone.setText(currentUser.getMobile());
		// A section code gates the whole cash block; inside it a second code gates both payment
		// tiles, and the plain payment tile also needs commodities enabled.
		if(permissions.contains("b24e389e22")){
			layout_cash_operation.setVisibility(View.VISIBLE);
			if(permissions.contains("610b177322")){
				if(config.isCommodity()){//开启商品功能
					linearLayout_cash_operation_cash.setVisibility(View.VISIBLE);//收款
				}else{
					linearLayout_cash_operation_cash.setVisibility(View.GONE);//收款
				}
				if(permissions.contains("39648403a5")){//快速收银
					linearLayout_cash_operation_quick.setVisibility(View.VISIBLE);//快速收款
				}else{
					linearLayout_cash_operation_quick.setVisibility(View.GONE);//快速收款
				}
			}else{
				linearLayout_cash_operation_cash.setVisibility(View.GONE);//收款
				linearLayout_cash_operation_quick.setVisibility(View.GONE);
			}
			
			if(permissions.contains("43e2bcff3d")){//收款记录
				linearLayout_trade_history.setVisibility(View.VISIBLE);//收款记录
			}else{
				linearLayout_trade_history.setVisibility(View.GONE);//收款记录
			}
			
			if(permissions.contains("f6aa467802")){
				linearLayout_record_refund_quick.setVisibility(View.VISIBLE);//退款
			}else{
				linearLayout_record_refund_quick.setVisibility(View.GONE);//退款
			}
			if(permissions.contains("1b380cb82e")){//交接班记录
				linearLayout_shifts_record.setVisibility(View.VISIBLE);//交接班记录
			}else{
				linearLayout_shifts_record.setVisibility(View.GONE);//交接班记录
			}
			
			if(permissions.contains("d1d101e326")){//预约记录
				linearLayout_reservations_record.setVisibility(View.VISIBLE);
			}else{
				linearLayout_reservations_record.setVisibility(View.GONE);
			}
		}else{
			layout_cash_operation.setVisibility(View.GONE);
			
		}//收款权限end
		
		// The commodity block needs its code, a loaded config and commodities enabled; when this
		// fails, the inventory block is hidden with it whatever its own code says.
		if(permissions.contains("b24e389e23")&&config!=null&&config.isCommodity()){//开启商品功能
			layout_commodity_operation.setVisibility(View.VISIBLE);
			if(permissions.contains("8c167596eb")&&config.isCommodity_inventory()){
				layout_inventory_operation.setVisibility(View.VISIBLE);
			}else{
				layout_inventory_operation.setVisibility(View.GONE);
			}
			if(permissions.contains("fae5b8e22a")){
				linearLayout_commodity_operation_manage.setVisibility(View.VISIBLE);
			}else{
				linearLayout_commodity_operation_manage.setVisibility(View.GONE);
			}
			if(permissions.contains("fae5b8e22a")&&config.isIngredient()){
				linearLayout_ingredient_operation_manage.setVisibility(View.VISIBLE);
			}else{
				linearLayout_ingredient_operation_manage.setVisibility(View.GONE);
			}
			if(permissions.contains("fdd486a216")){
				linearLayout_commidity_operation_categoryManage.setVisibility(View.VISIBLE);
			}else{
				linearLayout_commidity_operation_categoryManage.setVisibility(View.GONE);
			}
			if(permissions.contains("a2cce8b4c0")&&config.isSell_out()){
				linearLayout_commidity_operation_sellout.setVisibility(View.VISIBLE);
			}else{
				linearLayout_commidity_operation_sellout.setVisibility(View.GONE);
			}
			if(permissions.contains("c86192afbe")){
				linearLayout_commidity_recommend.setVisibility(View.VISIBLE);
			}else{
				linearLayout_commidity_recommend.setVisibility(View.GONE);
			}
			// Stock-in and stock-out share one code and the inventory flag, so they are always
			// shown or hidden together.
			if(permissions.contains("8c167596eb")&&config.isCommodity_inventory()){
				linearLayout_commidity_operation_instorage.setVisibility(View.VISIBLE);
				linearLayout_commidity_operation_outstorage.setVisibility(View.VISIBLE);
			}else{
				linearLayout_commidity_operation_instorage.setVisibility(View.GONE);
				linearLayout_commidity_operation_outstorage.setVisibility(View.GONE);
			}
			if(permissions.contains("86d66d3778")&&config.isCommodity_inventory()){
				linearLayout_commidity_operation_checkManage.setVisibility(View.VISIBLE);
			}else{
				linearLayout_commidity_operation_checkManage.setVisibility(View.GONE);
			}
			if(permissions.contains("622154bc2b")&&config.isCommodity_inventory()){
				linearLayout_commidity_stock.setVisibility(View.VISIBLE);
				linearLayout_commidity_understock.setVisibility(View.VISIBLE);
				// Near-expiry and expired tiles additionally need the expiry flag; the in-stock
				// and out-of-stock tiles do not.
				if(config.isExpire()){
					linearLayout_commidity_near_overdue.setVisibility(View.VISIBLE);
					linearLayout_commidity_overdue.setVisibility(View.VISIBLE);
				}else{
					linearLayout_commidity_near_overdue.setVisibility(View.GONE);
					linearLayout_commidity_overdue.setVisibility(View.GONE);
				}
			}else{
				linearLayout_commidity_stock.setVisibility(View.GONE);
				linearLayout_commidity_understock.setVisibility(View.GONE);
				linearLayout_commidity_near_overdue.setVisibility(View.GONE);
				linearLayout_commidity_overdue.setVisibility(View.GONE);
			}
		}else{
			layout_commodity_operation.setVisibility(View.GONE);
			layout_inventory_operation.setVisibility(View.GONE);
		}//商品权限end
		if(permissions.contains("b24e389e21")){
			layout_member_manage.setVisibility(View.VISIBLE);
			//开卡
			if(permissions.contains("a48fa87252")){
				linearLayout_member_manage_add.setVisibility(View.VISIBLE);
			}else{
				linearLayout_member_manage_add.setVisibility(View.GONE);
			}
			
			//会员管理
			if(permissions.contains("89133c7a9e")){
				linearLayout_member_manage.setVisibility(View.VISIBLE);
			}else{
				linearLayout_member_manage.setVisibility(View.GONE);
			}
			// Even with the member section code, the section is hidden when neither of its two
			// tiles is visible, so it never shows empty.
			if((linearLayout_member_manage_add.getVisibility()==View.GONE)&&(linearLayout_member_manage.getVisibility()==View.GONE)){
				layout_member_manage.setVisibility(View.GONE);
			}
		}else{
			layout_member_manage.setVisibility(View.GONE);
		}//会员权限end
		// The receipt tile needs both codes.
		if(permissions.contains("5f2a55b3b8")&&permissions.contains("84c5e4eacd")){
			linearLayout_printer.setVisibility(View.VISIBLE);
		}else{
			linearLayout_printer.setVisibility(View.GONE);
		}//小票信息设置权限end
		if(permissions.contains("43e7bc5f4d")){
			layout_statistic_analysis.setVisibility(View.VISIBLE);
			if(permissions.contains("f718902ff4")){
				linearLayout_cash_form.setVisibility(View.VISIBLE);
			}else{
				linearLayout_cash_form.setVisibility(View.GONE);
			}
			if(permissions.contains("3a173edc4a")){
				linearLayout_cash_report.setVisibility(View.VISIBLE);
			}else{
				linearLayout_cash_report.setVisibility(View.GONE);
			}
			if(permissions.contains("411b11229b")){
				linearLayout_commidity_form.setVisibility(View.VISIBLE);
			}else{
				linearLayout_commidity_form.setVisibility(View.GONE);
			}
		}else{
			layout_statistic_analysis.setVisibility(View.GONE);
		}//统计分析权限end
		
		// Runs after the visibility rules, so its listener can run initControl again and relayout
		// with the synced config.
		SyncDatas();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onGetReservationsCountSuccess(int count) {
		// The count is shown as is; the failure callback below leaves the badge unchanged.
		mtv_yuyue.setBadgeCount(count);
	}
	
	@Override
	public void onGetReservationsCountFailde(ResponseError errorInfo) {
		
	}
	/**
	 * Called when the Config sync finishes: the flag is set before initControl, so the SyncDatas
	 * call at the end of initControl starts no second sync.
	 */
	class SycListener implements SyncDataUtil.OnSycDataingConfigListener{

		@Override
		public void onOnSycDataingConfigSuccess() {
			isSycConfig = true;
			initControl();
			// Only the commodity flow layout is resized here; the inventory one is resized by the
			// broadcast handlers.
			if (layout_commodity_operation.getVisibility()==View.VISIBLE) {
				reLayout(flowLayout_commodity);
			}
		}
	}
	/**
	 * Creates a sync helper over the per-user database and requests a "Config" sync only while no
	 * sync has completed, so later initControl calls skip it.
	 */
	private void SyncDatas() {

		SyncDataUtil syncDataUtil = new SyncDataUtil(context, dbUtils, globalInfo);
		syncDataUtil.setOnSycDataingConfigListener(new SycListener());
		//判断是否同步Config
		if (!isSycConfig) {
			syncDataUtil.syncDataing("Config");
		}
	}
	public void toggleMenu(View view)
	{
		// Opens the sliding menu when closed and closes it when open.
		mMenu.toggle();
	}
	@ViewInject(R.id.id_menu)
	private SlidingMenu mMenu;
	
	private void showProgressbar(){
		// Replaces the progress field; the logout and scene-list callbacks dismiss whichever
		// dialog it holds last.
		progress=CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}
	
	@Override
	public void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message)
		.setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	@Override
	public void setBranchShops(List<Shop> shopList) {
		// A null or empty list leaves the branch shops already stored globally unchanged.
		if(shopList!=null&&shopList.size()>0){
			globalInfo.setBranchShops(shopList);
		}
	}
	/**
	 * Registers three listeners: conversation updates through BroadcastManager, push notification
	 * receipts through MyReceiver, and six local actions through registerReceiver that refresh the
	 * header and tiles.
	 */
	private void registerBoradcastReceiver() {
		// 注册接收消息广播
		BroadcastManager.getInstance(this).register("update_conversations", 
				new BroadcastReceiver(){

					@Override
					public void onReceive(Context context, Intent intent) 
					{
						String type = intent.getStringExtra("type");
						if ("reservation".equals(type) || "reservation_action".equals(type)) {
							// Without the reservation permission the method returns here, which
							// also skips the unread-message refresh for this event.
							if (!Mainpage_SlidingMenu.this.globalInfo.getEmployee().getPermissions().contains("d1d101e326"))
								return;
							Mainpage_SlidingMenu.this.getReservCount();
						}
						// Reached for every non-reservation event and for permitted reservation
						// events.
						Mainpage_SlidingMenu.this.getUnreadMessageCount();
					}

				}); 
		BroadcastManager.getInstance(context).register("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 
				new MyReceiver());
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("resetHeadImgInMainPage");
		myIntentFilter.addAction("resetNicknameInMainPage");
		myIntentFilter.addAction("resetMobileInMainPage");
		myIntentFilter.addAction("shopInfoChange");
		myIntentFilter.addAction("shopCommodityOrScenseChange");
		myIntentFilter.addAction("userRoleChange");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	
	private void unRegisterBoradcastReceiver() {
		if (mBroadcastReceiver != null) {
			unregisterReceiver(mBroadcastReceiver);
		}
	}
	/**
	 * Dispatches on the action name: header updates, shop info changes, and tile rebuilds after
	 * commodity, scene or role changes.
	 */
	private BroadcastReceiver mBroadcastReceiver =new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("resetHeadImgInMainPage")) {//重置用户头像
				if (!TextUtils.isEmpty(globalInfo.getCurrentUserInfo().getHeadimg()))
				{
					// The menu avatar reads the user from globalInfo, while the header avatar
					// below reads the currentUser field captured in onCreate.
					imageLoader.displayImage(CommonMethod.downloadImg(globalInfo.getCurrentUserInfo().getHeadimg(), 300),imageView_heardImg,ImageLoaderUtil.createDisplayHeadImgOperatons());
				}
				if(!TextUtils.isEmpty(currentUser.getHeadimg())){
					imageLoader.displayImage(CommonMethod.downloadImg(currentUser.getHeadimg(), 300),imageview_shopimg,ImageLoaderUtil.createDisplayHeadImgOperatons());
				}
			}else if(action.equals("resetNicknameInMainPage")){//重置用户姓名
				name.setText(currentUser.getNickname());
			}else if(action.equals("resetMobileInMainPage")){//重置用户电话
				phone.setText(currentUser.getMobile());
			}else if(action.equals("shopInfoChange")){//店铺信息改变
				textview_shopname.setText(globalInfo.getShop().getShop_name());
				if(!TextUtils.isEmpty(globalInfo.getShop().getShop_logo())){
					imageLoader.displayImage(CommonMethod.downloadImg(globalInfo.getShop().getShop_logo(), 300),imageview_shop_logo,ImageLoaderUtil.createDisplayShopImgOperatons());
				}
			}else if(action.equals("shopCommodityOrScenseChange")){//商品或者场景增删改
				// Visibility may change here, so the visible flow layouts are resized afterwards.
				initControl();
				if (layout_commodity_operation.getVisibility()==View.VISIBLE) {
					reLayout(flowLayout_commodity);
				}
				if (layout_inventory_operation.getVisibility()==View.VISIBLE) {
					reLayout(flowLayout_inventory);
				}
			}else if(action.equals("userRoleChange")){//用户角色变化
				initControl();
				// A role change can reveal any section, so every flow layout under the content
				// root is resized.
				reLayoutAll();
			}
		}
			
		};
	@Override
	public void onLogoutSuccess() {
		// Re-enables the logout tile and closes the progress bar started in onLogoutClick.
		clickable=true;
		progress.dismiss();
		try {
			// The stored token record is deleted and then saved again with the gesture key cleared
			// and auto-login off. A DbException rolls the record back; globalInfo.logout() runs
			// either way, and the login screen opens.
			LoseEfficacy.clearStoredLogin(db, globalInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
		Intent intent=new Intent();
		// The login screen receives InterFlag 1, then every tracked activity and this one are
		// finished.
		intent.putExtra("InterFlag", 1);
		intent.setClass(context, Activity_Login.class);
		startActivity(intent);
		globalInfo.setHasFixedScene(false);
		globalInfo.finishAllActivitys();
		finish();
	}
	@Override
	public void onLogoutFailed(String errorMessage) {
		// The user stays logged in; the tile is unlocked so logout can be tried again.
		clickable=true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
	@Override
	public void onGetConfigsSuccess(Config config) {
		// Stored before initControl because initControl reads the config from globalInfo, not from
		// this parameter.
		globalInfo.setConfig(config);
		initControl();
		reLayoutAll();
	}
	@Override
	public void onGetConfigsFailed(String errorMessage) {
		// On failure the dashboard keeps whatever visibility it already had; only the message is
		// shown.
		showAlertDialog_SingleModel(errorMessage);
	}
}
