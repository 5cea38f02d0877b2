/*
 * Runs the data sync chosen on the previous screen, one category at a time, and saves each server
 * result into a per-user local database. The "whichSyn" extra holds the chosen keys. The stage
 * counter toW moves through stages 0 to 4 (stored-value packages, payment types, categories,
 * members, shop config). For each chosen stage, initControl shows its row, then after 500 ms
 * either starts the web request or skips the stage when the employee lacks that stage's
 * permission. Each success callback advances toW and calls initControl again before writing to the
 * database, so the next request runs while the current rows are being replaced. A failure callback
 * stops the chain and shows the error. Back navigation is blocked while isRunning is true.
 */
package com.galrolin.merchantForAndroid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CircularProgressDrawable;
import com.galrolin.merchantForAndroid.customerControls.loadding.AVLoadingIndicatorView;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.Give;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.SharedPreferencesUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetChargePackageList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetConfigsByShopid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetChargePackageList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetConfigs;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 同步数据进行中界面
 */
public class Activity_Synchronous_Dataing extends Activity_Base implements Interface_GetChargePackageList, Interface_Getategorys,
		Interface_GetMemberList, Interface_GetConfigs,Interface_GetPayTypesList {

	@ViewInject(R.id.alview_syn_dataing_rechpa)
	private AVLoadingIndicatorView alview_syn_dataing_rechpa;// 同步储值加载动画

	@ViewInject(R.id.alview_syn_dataing_paytypes)
	private AVLoadingIndicatorView alview_syn_dataing_paytypes;// 同步支付方式加载动画

	@ViewInject(R.id.alview_syn_dataing_commodity_type)
	private AVLoadingIndicatorView alview_syn_dataing_commodity_type;// 商品缓存

	@ViewInject(R.id.alview_syn_dataing_member)
	private AVLoadingIndicatorView alview_syn_dataing_member;// 会员资料

	@ViewInject(R.id.alview_syn_dataing_shop_set)
	private AVLoadingIndicatorView alview_syn_dataing_shop_set;// 店铺设置

	@ViewInject(R.id.relativelayout_syn_dataing_rechpa)
	private RelativeLayout relativelayout_syn_dataing_rechpa;// 同步储值

	@ViewInject(R.id.relativelayout_syn_dataing_paytypes)
	private RelativeLayout relativelayout_syn_dataing_paytypes;// 同步支付方式

	@ViewInject(R.id.relativelayout_syn_dataing_commodity_type)
	private RelativeLayout relativelayout_syn_dataing_commodity_type;// 商品缓存

	@ViewInject(R.id.relativelayout_syn_dataing_member)
	private RelativeLayout relativelayout_syn_dataing_member;// 会员资料

	@ViewInject(R.id.relativelayout_syn_dataing_shop_set)
	private RelativeLayout relativelayout_syn_dataing_shop_set;// 店铺设置

	@ViewInject(R.id.textview_syn_data)
	private TextView textview_syn_data;// 同步数据文字

	@ViewInject(R.id.imageview_progressbar)
	private ImageView imageview_progressbar;// 同步进度

	/**
	 * Cleared when stage 5 is reached or any request fails; until then both back paths are
	 * ignored.
	 */
	private boolean isRunning = true;
	private Context context;
	private GlobalInfo globalInfo;
	private UserInfo currentUser;
	private String shopid;
	private WebUtil_GetChargePackageList webUtil_GetChargePackageList;
	private WebUtil_GetPayTypesList webUtil_GetPayTypesList;
	private WebUtil_GetCategorysList webUtil_GetCategorysList;
	private WebUtil_GetMemberList webUtil_GetMemberList;
	private WebUtil_GetConfigsByShopid webUtil_GetConfigsByShopid;
	private DbUtils dbUtils;
	private SQLiteDatabase database;
	private String className;
	/**
	 * Comma-separated stage keys from the previous screen, such as "paytypes,member,". initControl
	 * calls contains on it, so it must not be null.
	 */
	private String whichSyn;

	private CircularProgressDrawable circularProgressDrawable;
	private Timer timer;
	/**
	 * Counts and Give rows are created by raw SQL rather than by dbUtils. Table names follow the
	 * same rule used elsewhere here: the class's full name with dots replaced by underscores.
	 */
	private String countsSql = "create table if not exists " + Counts.class.getName().replace(".", "_")
			+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,shopid TEXT, commodityid TEXT, mainpackageid TEXT,commodity_name TEXT,is_num TEXT,num TEXT);";
	private String givesSql = "create table if not exists " + Give.class.getName().replace(".", "_")
			+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,shopid TEXT, packageid TEXT, mainpackageid TEXT,package_name TEXT,num TEXT);";
	private List<String> permissions;
	/**
	 * Index of the current stage. Values 0 to 4 map to the five categories in order, and 5 means
	 * finished. It is incremented by success callbacks, by skipped stages, and by the timer task
	 * when permission is missing.
	 */
	private int toW;

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Sent by initControl once all stages are done. If a "className" extra was passed in,
			// the caller gets RESULT_OK and the screen closes on its own; otherwise it stays
			// showing the completion text.
			case 1:// 请求完成
				textview_syn_data.setText(R.string.syn_complete);
				if (!TextUtils.isEmpty(className)) {
					setResult(RESULT_OK);
					finish();
				}
				break;
			// Sent from the timer thread when a stage is skipped for lack of permission, so the
			// next stage starts on the main thread.
			case 2:
				initControl();
				break;
			case 3:
				alview_syn_dataing_rechpa.stop();
				toW++;
				initControl();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_synchronous_dataing);
		ViewUtils.inject(this);
		getActionBar().hide();

		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);// 当前Activity加入集合
		currentUser = globalInfo.getCurrentUserInfo();
		shopid = globalInfo.getShop().getShopid();
		// Sets the same per-shop flag as the selection screen, so it is also set when this screen
		// is opened directly with a className.
		SharedPreferencesUtils.putAndApply(context, "SyncDataUtil", shopid, true);
		whichSyn = getIntent().getStringExtra("whichSyn");
		className = getIntent().getStringExtra("className");
		// The database sits in a folder named after the current user's mobile number on external
		// storage. Each user therefore has a separate copy.
		dbUtils = DbUtils.create(Activity_Synchronous_Dataing.this, SDCardUtils.getSDCartPath()
				+ "/GalroLinMerchant/DB/" + currentUser.getMobile() + "/", DataConst.DBPERSONALNAME);
		dbUtils.configAllowTransaction(true);
		database = dbUtils.getDatabase();
		// Every table used by the callbacks is created up front, so the later delete calls find
		// their tables. A DbException here is only printed, and the sync still continues.
		try {
			dbUtils.createTableIfNotExist(RechargePackage.class);
			dbUtils.createTableIfNotExist(PayType.class);
			dbUtils.createTableIfNotExist(Commodity.class);
			dbUtils.createTableIfNotExist(Category.class);
			dbUtils.createTableIfNotExist(Member.class);
			dbUtils.createTableIfNotExist(Config.class);
			database.execSQL(countsSql);
			database.execSQL(givesSql);
		} catch (DbException e) {
			e.printStackTrace();
		}

		timer = new Timer();
		permissions = globalInfo.getEmployee().getPermissions();
		webUtil_GetChargePackageList = new WebUtil_GetChargePackageList(context, this);
		webUtil_GetPayTypesList = new WebUtil_GetPayTypesList(context, this);
		webUtil_GetCategorysList = new WebUtil_GetCategorysList(context, this);
		webUtil_GetMemberList = new WebUtil_GetMemberList(context, this);
		webUtil_GetConfigsByShopid = new WebUtil_GetConfigsByShopid(context, this);
		SharedPreferences settings = getSharedPreferences("aishouyin_setting", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		//保存同步数据的时间
		new DateUtils();
		// The sync time is recorded as soon as the sync starts, before any request succeeds. It is
		// what the selection screen shows as the last sync time.
		editor.putString("syn_time", DateUtils.parseTimeinSecToString(System.currentTimeMillis() / 1000, 3));
		editor.commit();
		
		circularProgressDrawable = new CircularProgressDrawable(getResources().getColor(android.R.color.white), 10.0F);
		imageview_progressbar.setImageDrawable(circularProgressDrawable);
		circularProgressDrawable.start();

		// Starts stage 0; the following stages are driven by the callbacks and the handler.
		initControl();
	}

	//同步控制
	private void initControl() {
		// One Message is built per call and reused by whichever stage's timer task sends it with
		// what = 2. At the end, what is changed to 1 for completion.
		Message msg = new Message();
		msg.what = 2;

		// An unchosen stage bumps toW and falls into the next if in the same call. For example,
		// with whichSyn "member,", toW goes from 0 to 3 in one pass, and only the member request
		// is scheduled.
		if (toW == 0) {
			if (whichSyn.contains("rechargepa")) {
				relativelayout_syn_dataing_rechpa.setVisibility(View.VISIBLE);
				alview_syn_dataing_rechpa.setVisibility(View.VISIBLE);
				alview_syn_dataing_rechpa.start();
				// The timer task runs on the Timer's own thread after 500 ms. A stage without the
				// needed permission is skipped by advancing toW and posting to the handler, not by
				// calling initControl directly.
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						//据传递的权限判断是否可以同步储值	
						if (permissions.contains("de378f2966")) {
							webUtil_GetChargePackageList.getAllRechargePackageList(0);
						}else {
							toW++;
							alview_syn_dataing_rechpa.stop();
							handler.sendMessage(msg);
						}
					}
				}, 500);
			}else {
				toW++;
			}
		}
		if (toW == 1) {
			if (whichSyn.contains("paytypes")) {
				relativelayout_syn_dataing_paytypes.setVisibility(View.VISIBLE);
				alview_syn_dataing_paytypes.setVisibility(View.VISIBLE);
				alview_syn_dataing_paytypes.start();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						//据传递的权限判断是否可以同步支付方式
						if (permissions.contains("efa302bdb5")) {
							webUtil_GetPayTypesList.getPayTypesList();
						}else {
							toW++;
							alview_syn_dataing_paytypes.stop();
							handler.sendMessage(msg);
						}
					}
				}, 500);
			} else {
				toW++;
			}
		}
		if (toW == 2) {
			if (whichSyn.contains("category")) {
				relativelayout_syn_dataing_commodity_type.setVisibility(View.VISIBLE);
				alview_syn_dataing_commodity_type.setVisibility(View.VISIBLE);
				alview_syn_dataing_commodity_type.start();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						//据传递的权限判断是否可以同步分类
						if (permissions.contains("4895749fbe")) {
							webUtil_GetCategorysList.onGetAllCategoryList();
						}else {
							toW++;
							alview_syn_dataing_commodity_type.stop();
							handler.sendMessage(msg);
						}
					}
				}, 500);
			} else {
				toW++;
			}
		}
		if (toW == 3) {
			if (whichSyn.contains("member")) {
				relativelayout_syn_dataing_member.setVisibility(View.VISIBLE);
				alview_syn_dataing_member.setVisibility(View.VISIBLE);
				alview_syn_dataing_member.start();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						//据传递的权限判断是否可以同步会员
						if (permissions.contains("5450236479")) {
							// Passes the column list to fetch plus two numeric arguments, whose
							// meaning is set by WebUtil_GetMemberList.
							webUtil_GetMemberList.getAllMemberList("memberid,nickname,shopid,user.mobile,pcardid,status", 1000, 0);
						}else {
							toW++;
							alview_syn_dataing_member.stop();
							handler.sendMessage(msg);
						}
					}
				}, 500);
			} else {
				toW++;
			}
		}
		if (toW == 4) {
			if (whichSyn.contains("shop_set")) {
				relativelayout_syn_dataing_shop_set.setVisibility(View.VISIBLE);
				alview_syn_dataing_shop_set.setVisibility(View.VISIBLE);
				alview_syn_dataing_shop_set.start();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						//据传递的权限判断是否可以同步店铺
						if (permissions.contains("60f0802ec0")) {
							webUtil_GetConfigsByShopid.getConfigs(shopid);
						}else {
							toW++;
							alview_syn_dataing_shop_set.stop();
							handler.sendMessage(msg);
						}
					}
				}, 500);
			} else {
				toW++;
			}
		}
		// The isRunning check makes the completion step run only once, even if initControl is
		// reached again with toW at 5.
		if (toW == 5 && isRunning) {
			msg.what = 1;
			handler.sendMessage(msg);
			isRunning = false;
			circularProgressDrawable.stop();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer drops any stage still waiting for its 500 ms delay when the screen
		// closes.
		timer.cancel();
		super.onDestroy();
	}

	// 后退
	@OnClick(R.id.imageview_back)
	private void onBackClick(View v) {
		// The on-screen back button works only after the sync has finished or failed.
		if (!isRunning) {
			finish();
		}
	}

	// 同步中屏蔽系统返回键
	@Override
	public void onBackPressed() {
		if (!isRunning) {
			super.onBackPressed();
		}
	}

	@Override
	public void onGetRechargePackageSuccess(List<RechargePackage> liRechargePackages) {
		alview_syn_dataing_rechpa.stop();
		// The next stage is started before this stage's rows are saved, so the saving below
		// overlaps the next request.
		toW++;
		initControl();
		try {
			String rechargePackageName = RechargePackage.class.getName().replace(".", "_");
			// Called on the RechargePackage table with these column names before any rows are
			// removed or saved.
			CommonMethod.upDataDb(database, rechargePackageName, "deleted", "once", "points", "uptime", "addtime",
					"commission");
			// Replaces, not merges: every row for this shop is deleted first. An empty server list
			// therefore leaves the shop with no packages, counts or gifts.
			dbUtils.delete(RechargePackage.class, WhereBuilder.b("shopid", "=", shopid));
			dbUtils.delete(Counts.class, WhereBuilder.b("shopid", "=", shopid));
			dbUtils.delete(Give.class, WhereBuilder.b("shopid", "=", shopid));
			if (liRechargePackages.size() > 0) {
				dbUtils.saveOrUpdateAll(liRechargePackages);
				for (int i = 0; i < liRechargePackages.size(); i++) {
					RechargePackage rechargePackage = liRechargePackages.get(i);
					List<Give> gives = rechargePackage.getGive();
					if (gives != null) {
						for (int j = 0; j < gives.size(); j++) {
							// Gift and count items get their parent package id and the shop id
							// before saving. This links them to their package and lets the next
							// sync delete them by shop.
							gives.get(j).setMainpackageid(rechargePackage.getPackageid());
							gives.get(j).setShopid(shopid);
						}
						dbUtils.saveOrUpdateAll(gives);
					}

					List<Counts> counts = rechargePackage.getCounts();
					if (counts != null) {
						for (int j = 0; j < counts.size(); j++) {
							counts.get(j).setMainpackageid(rechargePackage.getPackageid());
							counts.get(j).setShopid(shopid);
						}
						dbUtils.saveOrUpdateAll(counts);
					}
				}

			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGetRechargePackageFailed(String error) {
		alview_syn_dataing_rechpa.stop();
		// toW is not advanced and initControl is not called, so later stages never run. Clearing
		// isRunning lets the user leave after reading the error.
		isRunning = false;
		showAlertDialog_SingleModel(error);
	}

	@Override
	public void onGetategorysSuccess(List<Category> liCategorys) {
		alview_syn_dataing_commodity_type.stop();
		toW++;
		initControl();
		try {
			String categoryName = Category.class.getName().replace(".", "_");
			CommonMethod.upDataDb(database, categoryName, "commission");
			// All categories for the shop are deleted and replaced by the server list; an empty
			// list leaves none.
			dbUtils.delete(Category.class, WhereBuilder.b("shopid", "=", shopid));
			if (liCategorys.size() > 0) {
				dbUtils.saveOrUpdateAll(liCategorys);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGetategorysFialed(String error) {
		alview_syn_dataing_commodity_type.stop();
		isRunning = false;
		showAlertDialog_SingleModel(error);
	}

	@Override
	public void onGetMemberListSuccess(List<Member> liMembers) {
		alview_syn_dataing_member.stop();
		toW++;
		initControl();
		try {
			String memberName = Member.class.getName().replace(".", "_");
			// Called on the Member table with the pcardid and status column names before the
			// shop's members are replaced.
			CommonMethod.upDataDb(database, memberName, "pcardid", "status");
			dbUtils.delete(Member.class, WhereBuilder.b("shopid", "=", shopid));
			if (liMembers.size() > 0) {
				dbUtils.saveOrUpdateAll(liMembers);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGetMemberListFailed(String error) {
		alview_syn_dataing_member.stop();
		isRunning = false;
		showAlertDialog_SingleModel(error);
	}

	@Override
	public void onGetConfigsSuccess(Config config) {
		alview_syn_dataing_shop_set.stop();
		toW++;
		initControl();
		try {
			// 表中缺少字段时删除该表，防止因无字段出错
			String configName = Config.class.getName().replace(".", "_");
			// If the Config table lacks any of these columns, it is dropped. The next dbUtils call
			// then works on a table matching the current Config class.
			boolean isExistField = CommonMethod.isExistField(database, configName, "scene", "commodity_inventory",
					"arrears", "over_sold", "commodity", "rewards", "incard_points_reward", "outcard_points_reward", "commission");
			if (!isExistField) {
				dbUtils.dropTable(Config.class);
			}

			dbUtils.delete(Config.class, WhereBuilder.b("shopid", "=", shopid));
			// A null config leaves the shop with no stored settings, since the old row has already
			// been deleted.
			if (config != null) {
				dbUtils.saveOrUpdate(config);
			}

			Intent intent = new Intent();
			// Other parts of the app can listen for this action to reload after shop settings
			// change. It is sent only when no DbException occurred first.
			intent.setAction("shopCommodityOrScenseChange");
			sendBroadcast(intent);

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGetConfigsFailed(String error) {
		alview_syn_dataing_shop_set.stop();
		isRunning = false;
		showAlertDialog_SingleModel(error);
	}

	@Override
	public void onGetPayTypesSuccess(List<PayType> listPayTypes) {
		alview_syn_dataing_paytypes.stop();
		toW++;
		initControl();
		try {
			String paytypesName = PayType.class.getName().replace(".", "_");
			// Called on the PayType table with the deleted column name before the shop's payment
			// types are replaced.
			CommonMethod.upDataDb(database, paytypesName, "deleted");
			dbUtils.delete(PayType.class, WhereBuilder.b("shopid", "=", shopid));
			if (listPayTypes.size() > 0) {
				dbUtils.saveOrUpdateAll(listPayTypes);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGetPayTypesFailed(String error) {
		alview_syn_dataing_paytypes.stop();
		isRunning = false;
		showAlertDialog_SingleModel(error);
		
	}

	// 警告弹出框
	private void showAlertDialog_SingleModel(String alert) {
		// Each failure callback uses this to show the server or request error text with a single
		// ok button.
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(alert)
				.setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
}
