/*
 * Edits one stock-in or stock-out bill. The form is filled from a StockBills passed in the intent,
 * or from defaults plus bill_type when no bill is passed. The user changes date, time, direction,
 * counterparty, memo and line items through pickers and child activities. Child results arrive in
 * onActivityResult, which updates stockBillsItemList, regroups it by commodity for the list
 * adapter and recomputes the bottom totals. Save and complete build the same request map from the
 * form plus the bill's uptime, and complete also sends mode 1. Server replies land in the inner
 * listener classes, which finish with RESULT_OK or show an error; a concurrent-edit error can
 * reload the bill and run init again.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_List_StockBillsDetail;
import com.galrolin.merchantForAndroid.adapter.Adapter_List_StockBillsUpdata;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_TimePicker;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_ListView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.customerControls.letternavigation.ComparatorWithCategotyid;
import com.galrolin.merchantForAndroid.entity.ReqStockBillItem;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.entity.StockBillsItem;
import com.galrolin.merchantForAndroid.entity.Uptime_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStockBillsDetail;
import com.galrolin.merchantForAndroid.web.WebUtil_StockBillsUpdata;
import com.galrolin.merchantForAndroid.web.WebUtil_Stockbills_Del;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStockBillsDetail;
import com.galrolin.merchantForAndroid.web.inter.Interface_StockBillsUpdata;
import com.galrolin.merchantForAndroid.web.inter.Interface_Stockbills_Del;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Activity_StockBillsAddOrUpdata extends Activity_Base {

	/**
	 * Holds the date part of the bill time; creatUpdataMap joins this text with tv_operatorTime
	 * and parses it back when saving.
	 */
	@ViewInject(R.id.tv_operatorDate)
	private FontTextView tv_operatorDate;
	//操作时间
	@ViewInject(R.id.tv_operatorTime)
	private FontTextView tv_operatorTime;
	//入库或者出库
	@ViewInject(R.id.tv_putIntOrRemoval)
	private FontTextView tv_putIntOrRemoval;
	//采购单位或者领取人标识
	@ViewInject(R.id.tv_directionName_tag)
	private FontTextView tv_directionName_tag;
	//采购单位或者领取人名称
	@ViewInject(R.id.tv_directionName)
	private FontTextView tv_directionName;
	//入库方向或者出库方向标识
	@ViewInject(R.id.tv_direction_tag)
	private FontTextView tv_direction_tag;
	//入库方向或者出库方向名称
	@ViewInject(R.id.tv_direction)
	private FontTextView tv_direction;
	//滚动的view
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	//最底部的布局
	@ViewInject(R.id.shadowLayout_bottom)
	private RelativeLayout shadowLayout_bottom;
	//没有商品界面
	@ViewInject(R.id.linearLayout_chooseCommodity)
	private LinearLayout linearLayout_chooseCommodity;
	//有商品界面
	@ViewInject(R.id.linearLayout_remark)
	private LinearLayout linearLayout_remark;
	//挑选商品
	@ViewInject(R.id.tv_chooseCommodity)
	private FontTextView tv_chooseCommodity;
	//商品列表
	@ViewInject(R.id.listView)
	private Scroll_ListView listView;
	//商品数量按钮初始显示
	@ViewInject(R.id.tv_stockItemNum)
	private SpannableTextView tv_stockItemNum;
	//商品实际数量
	@ViewInject(R.id.tv_stockItemCount)
	private TextView tv_stockItemCount;
	//商品总额
	@ViewInject(R.id.tv_stockItemTotal)
	private TextView tv_stockItemTotal;
	// 商品标签
	@ViewInject(R.id.tv_stockTag)
	private FontTextView tv_stockTag;

    // 删除
    @ViewInject(R.id.tv_delete)
    private FontTextView tv_delete;

	//暂存
	@ViewInject(R.id.tv_tempSave)
	private FontTextView tv_tempSave;
	//备注
	@ViewInject(R.id.et_desc)
	private FontEditText et_desc;

	private Context context;
	// 店铺id  网络请求需要的参数
	private String shopid;
    /**
     * Permission codes of the logged-in employee; onCreate checks one of them to decide whether
     * the delete button appears.
     */
    private List<String> permissions;

	private final int VISIBLE = View.VISIBLE;
	private final int GONE = View.GONE;

	//跳转选择商品
	private final int TOCHOOSECOMMODITY = 1001;
	//跳转选择供应商或者其他店铺
	private final int TOCHOOSESHOPORSUPPLIER = 1002;
	// 修改商品
	private final int TOUPDATACOMMODITY = 1003;

	//当前时间
	private long currentTime = System.currentTimeMillis() / 1000;
	//传过来出入库单
	private StockBills stockBills;
	//修改后返回的商品
	private StockBillsItem stockBillsItem;
	//出入库的商品 列表
	private List<StockBillsItem> stockBillsItemList = new ArrayList<StockBillsItem>();
	//交互时用来标识界面标题和提示用语
	private int bill_type;
	// 添加商品后 finish()之前setResult(RESULT_OK, intent);
	private boolean isAddSuccess;

	/**
	 * One updater serves both save and complete, and its callbacks arrive on
	 * StockBillsUpdataListener.
	 */
	private WebUtil_StockBillsUpdata webUtil_StockBillsUpdata;

	// 入库方向
	private int bill_direction = -1;
	// 供应商或者其他店铺的id
	private String otherid;
	private ComparatorWithCategotyid comparatorWithCategotyid = new ComparatorWithCategotyid();

	/**
	 * Null until init's delayed task or the first added commodity builds it, which is why the add
	 * path checks for null.
	 */
	private Adapter_List_StockBillsUpdata adapter;
	/**
	 * Attached only to the adapter built in init's delayed task; it opens the edit screen for a
	 * tapped item.
	 */
	private ItemClickListener itemClickListener;
	// 从哪个activity 跳转过来的
	private String activity;
	/**
	 * Order matters here: the layout must be set before ViewUtils.inject binds the fields, and
	 * stockBills and isAddSuccess must be read before setActionBar, which uses both for the title.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_stockbills_addorupdata);
		ViewUtils.inject(this);
		//获取一些本地存储的数据
		GlobalInfo globalInfo = (GlobalInfo) getApplication();
		//查询网络请求需要的参数
		shopid = globalInfo.getShop().getShopid();
        permissions = globalInfo.getEmployee().getPermissions();
		//取到从上个页面中传过来的商品信息
		stockBills = (StockBills) getIntent().getSerializableExtra("stockBills");
		//用来判断是入库还是出库
		bill_type = getIntent().getIntExtra("bill_type", -1);
		// When true, leaving through the back key or the action bar back button returns RESULT_OK
		// to the caller.
		isAddSuccess = getIntent().getBooleanExtra("AddSuccess", false);
		// Name of the calling screen; it gates the delete button and is forwarded to the item edit
		// screen.
		activity = getIntent().getStringExtra("activity");
		//设置标题
		setActionBar();
		//初始化控件 设置网络请求需要的参数
        if (permissions.contains("de89d8dbd2") && "Activity_StockBills_Detail".equals(activity)) {
            // Delete is offered only when the employee holds that permission code and the caller
            // passed "Activity_StockBills_Detail" as the activity extra.
            tv_delete.setVisibility(VISIBLE);
        } else {
            tv_delete.setVisibility(GONE);
        }
		webUtil_StockBillsUpdata = new WebUtil_StockBillsUpdata(this, new StockBillsUpdataListener());
		// A null bill fills defaults for a new bill from bill_type; a non-null bill fills every
		// field from its own data.
		init(stockBills);
		//初始化界面监听  为了当有键盘按下时隐藏按钮
		initGlobalListener();
	}


	/**
	 * 数据刷新对话框
	 * @param uptime_data
	 */
	public void showRefreshDialog(final Uptime_Data uptime_data) {
		// Shown after an update fails with error code 20035, using the data parsed from that
		// error. An empty nickname falls back to the generic "changed by someone else" message.
		final CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		if(CheckEmptyUtils.isEmpty(uptime_data.getNickname())) {
			builder.setMessage("操作失败，单据已被其他人修改");
		} else {
			builder.setMessage("操作失败，单据已被" + uptime_data.getNickname() + "修改");
		}
		// Status 0 offers reloading the bill in place. Any other status only offers leaving, and
		// the refresh extra tells the caller which button was pressed.
		if(uptime_data.getStatus() == 0) {
			builder.setNegativeButton(getResources().getString(R.string.stockBills_refresh),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// GetDetailListener replaces stockBills and runs init again, so the
							// form and item list are rebuilt from the server copy and local edits
							// are dropped.
							WebUtil_GetStockBillsDetail webUtil_getStockBillsDetail = new WebUtil_GetStockBillsDetail(context, new GetDetailListener());
							webUtil_getStockBillsDetail.onGetStockBillsDetail(shopid, stockBills.getStockbillid());
						}
					});
			builder.setPositiveButton(getResources().getString(R.string.back),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Returns the starting intent with refresh set to false and RESULT_OK,
							// then closes.
							Intent intent = getIntent();
							intent.putExtra("refresh", false);
							setResult(RESULT_OK, intent);
							finish();
						}
					});
		} else {
			builder.setNegativeButton(getResources().getString(R.string.stockBills_detaile),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = getIntent();
							// The detail button closes with refresh set to true, unlike the back
							// button below.
							intent.putExtra("refresh", true);
							setResult(RESULT_OK, intent);
							finish();
						}
					});
			builder.setPositiveButton(getResources().getString(R.string.back),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = getIntent();
							intent.putExtra("refresh", false);
							setResult(RESULT_OK, intent);
							finish();
						}
					});
		}
		builder.create().show();
	}


    /**
     * The delete button only asks for confirmation; the request itself is sent from the dialog's
     * positive button.
     */
    @OnClick(R.id.tv_delete)
    private void deletStocktaking(View view){
        showDelDialog();
    }

    private void showDelDialog() {
        final CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(getResources().getString(R.string.areYouSureDelete));
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // With no loaded bill there is no id to delete, so confirming sends
                        // nothing.
                        if (stockBills != null) {
                            // DeleteStocktakingListener finishes with RESULT_OK on success or
                            // shows the failure message.
                            WebUtil_Stockbills_Del webUtil_stocktakingDel = new WebUtil_Stockbills_Del(Activity_StockBillsAddOrUpdata.this, new DeleteStocktakingListener());
                            webUtil_stocktakingDel.onStocktakingDel(shopid, stockBills.getStockbillid());
                        }
                    }
                });
        builder.create().show();
    }

	private GlobalLyoutListener globalLyoutListener;
	//初始化界面监听  为了当有键盘按下时隐藏按钮   shadowLayout_bottom是包住有颜色的view
	private void initGlobalListener() {
		globalLyoutListener = new GlobalLyoutListener();
		// The listener is kept in a field so onDestroy can remove the same instance from the
		// observer.
		shadowLayout_bottom.getViewTreeObserver().addOnGlobalLayoutListener(globalLyoutListener);
	}

	/**
	 * Runs from onCreate and again after a reload from the refresh dialog, so it must reset every
	 * field it touches. Quantities and amounts from the server are in hundredths: a total_num of
	 * 1250 is shown as 12.5.
	 */
	private void init(final StockBills stockBills) {
		itemClickListener = new ItemClickListener();
		if(stockBills!=null){
			bill_direction = stockBills.getBill_direction();
			otherid = stockBills.getOtherid();
			// The same seconds value is split into the date and time fields through two DateUtils
			// format codes.
			tv_operatorDate.setText(DateUtils.parseTimeinSecToString(stockBills.getDate(), 5));
			tv_operatorTime.setText(DateUtils.parseTimeinSecToString(stockBills.getDate(), 4));
			
			// bill_type 0 is a stock-in bill and 1 is a stock-out bill; any other value leaves the
			// labels as the layout sets them.
			if(stockBills.getBill_type() == 0){
				tv_direction_tag.setText(getString(R.string.stockInDirection));
				tv_directionName_tag.setText(getString(R.string.stockInDirectionName));
				tv_putIntOrRemoval.setText(getString(R.string.putIn));
				tv_stockTag.setText(getString(R.string.stockInCommodity));
			}else if(stockBills.getBill_type() == 1){
				tv_direction_tag.setText(getString(R.string.stockRemovalDirection));
				tv_directionName_tag.setText(getString(R.string.stockRemovalDirectionName));
				tv_putIntOrRemoval.setText(getString(R.string.putOut));
				tv_stockTag.setText(getString(R.string.stockRemovalCommodity));

			}

			// Directions 0, 1 and 2 show the supplier, other-shop and client labels, matching the
			// tags offered in onChooseDirection.
			if(stockBills.getBill_direction() == 0){
				tv_direction.setText(getString(R.string.supplier));
			}else if(stockBills.getBill_direction() == 1){
				tv_direction.setText(getString(R.string.otherShop));
			}else if(stockBills.getBill_direction() == 2){
				tv_direction.setText(getString(R.string.clientM));
			}
			tv_directionName.setText(stockBills.getOther_name());

			//商品列表
            stockBillsItemList.clear();
            // Clearing first keeps a reload from doubling the list; a null item list leaves it
            // empty.
            if (stockBills.getItems() != null) {
                stockBillsItemList.addAll(stockBills.getItems());
            }
            
            // An empty bill shows the choose-commodity prompt instead of the list and memo
            // section.
            if(stockBillsItemList != null && stockBillsItemList.size() > 0){
    			linearLayout_chooseCommodity.setVisibility(GONE);
    			linearLayout_remark.setVisibility(VISIBLE);
    		}else{
    			linearLayout_chooseCommodity.setVisibility(VISIBLE);
    			linearLayout_remark.setVisibility(GONE);
    		}

			//出入库单备注
			et_desc.setText(stockBills.getMemo());

			// The adapter is built 100 ms later on a Handler, grouped from stockBills.getItems().
			// That list holds the same item objects that stockBillsItemList received through
			// addAll, and adapter stays null until this task runs.
			Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 初始化数据
                    adapter = new Adapter_List_StockBillsUpdata(context, sortStockBills(stockBills.getItems() != null ? stockBills.getItems() : new ArrayList<StockBillsItem>()));
                    // Only this adapter gets the item click listener, so tapping its items opens
                    // the edit screen.
                    adapter.setCommmClickListner(itemClickListener);
                    listView.setAdapter(adapter);
                }
            }, 100);

			//商品数量按钮初始显示
			tv_stockItemNum.setSpanTypeFace(getString(R.string.commodityAmount) + " ：" + stockBills.getTotal_commodity_count());
			//商品实际数量
			tv_stockItemCount.setText(CommonMethod.formatToString(stockBills.getTotal_num()/100.0));
			//商品总额
			tv_stockItemTotal.setText(CommonMethod.formatToString(stockBills.getTotal_price()/100.0));
		}else{
			// A new bill starts at currentTime, which is captured in seconds when the activity
			// object is created.
			tv_operatorDate.setText(DateUtils.parseTimeinSecToString(currentTime, 5));
			tv_operatorTime.setText(DateUtils.parseTimeinSecToString(currentTime, 4));

			if(bill_type == 0){
				tv_direction_tag.setText(getString(R.string.stockInDirection));
				tv_directionName_tag.setText(getString(R.string.stockInDirectionName));
				tv_putIntOrRemoval.setText(getString(R.string.stockIn));
			}else if(bill_type == 1){
				tv_direction_tag.setText(getString(R.string.stockRemovalDirection));
				tv_directionName_tag.setText(getString(R.string.stockRemovalDirectionName));
				tv_putIntOrRemoval.setText(getString(R.string.stockRemoval));
			}
			// All totals start at zero for a new bill.
			tv_stockItemNum.setSpanTypeFace(getString(R.string.commodityAmount) + " ：0");
			//商品实际数量
			tv_stockItemCount.setText("0");
			//商品总额
			tv_stockItemTotal.setText(CommonMethod.formatToString("0.00"));
		}
	}


	/**
	 * 按照商品id分组
	 * @param items
	 * @return
	 */
	private Map<String, List<StockBillsItem>> sortStockBills(List<StockBillsItem> items){
		// Groups items by commodity id. For example, items A(c1), B(c2) and C(c1) give {c1: [A,
		// C], c2: [B]}. An empty list gives an empty map, and the HashMap keeps no order of keys.
		Map<String, List<StockBillsItem>> mapCommodity = new HashMap<String, List<StockBillsItem>>();
		List<StockBillsItem> list = new ArrayList<StockBillsItem>();
		list.addAll(items);
		for (int i = 0; i < list.size(); i++) {
			StockBillsItem stockBillsItem = list.get(i);
			// Copies the nested commodity's id onto the item itself. getReqStockBillItems reads
			// that top-level id, so every item passes through here before it is saved.
			stockBillsItem.setCommodityid(stockBillsItem.getCommodity().getCommodityid());
			List<StockBillsItem> itemList = new ArrayList<StockBillsItem>() ;
			//排列商品   在取list中所有的商品进行对比，判读id
			//mapCommodity中是否已经存在这个键.如果有的话，把这个商品添加到返回的结果上
			if(mapCommodity.keySet().contains(stockBillsItem.getCommodityid())){
				itemList = mapCommodity.get(stockBillsItem.getCommodityid());
				itemList.add(stockBillsItem);
			}else{
				itemList.add(stockBillsItem);
				mapCommodity.put(stockBillsItem.getCommodityid(), itemList);
			}
		}
		return mapCommodity ;
	}
	
	//选择日期
	@OnClick(R.id.linearLayout_operatorDate)
	private void onChooseDate(View v){
		// DatePicker months are zero-based, hence the +1, and no zero padding is added. For
		// example, getMonth 2 and day 5 end the text with "-3-5".
		CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(this);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DatePicker datePicker = builder.getDatePicker();
				String startDate = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
				tv_operatorDate.setText(startDate);
				dialog.dismiss();
			}
		});
		builder.create().show();	
	}
	
	//选择时间
	@OnClick(R.id.linearLayout_operatorTime)
	private void onChooseTime(View v){
		// Hour and minute are joined by a colon without padding, so 9 and 5 give "9:5";
		// creatUpdataMap later appends ":00" for seconds.
		CustomerControl_TimePicker.Builder builder = new CustomerControl_TimePicker.Builder(this);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				TimePicker timePicker = builder.getDatePicker();
				String startTime = timePicker.getCurrentHour() + ":" +timePicker.getCurrentMinute();
				tv_operatorTime.setText(startTime);
				dialog.dismiss();
			}
		});
		builder.create().show();	
	}
	
	//选择入库方向
	@OnClick(R.id.linearLayout_direction)
	private void onChooseDirection(View v){
		// The sheet offers tags "0", "1" and "2", and the chosen tag becomes bill_direction.
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
		builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
		builder.addActionOtherOperation(R.string.supplier, R.color.green_login, "0");
		builder.addActionOtherOperation(R.string.otherShop, R.color.green_login, "1");
		builder.addActionOtherOperation(R.string.clientM, R.color.green_login, "2");
		builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet dialog, int which, String tag) {
				if("0".equals(tag)){
					tv_direction.setText(getString(R.string.supplier));
					// Switching to a different direction clears the chosen counterparty name and
					// id, so an id picked for one direction is not sent with another. Choosing the
					// same direction again keeps them.
					if(bill_direction != 0){
						//如果方向改变  供应商名称添加清空
						tv_directionName.setText("");
						//如果方向改变  供应商id添加清空
						otherid = "";
					}
					bill_direction = 0;
				}else if("1".equals(tag)){
					tv_direction.setText(getString(R.string.otherShop));
					if(bill_direction != 1){
						//如果方向改变  供应商名称添加清空
						tv_directionName.setText("");
						//如果方向改变  供应商id添加清空
						otherid = "";
					}
					bill_direction = 1;
				}else if("2".equals(tag)){
					tv_direction.setText(getString(R.string.clientM));
					if(bill_direction != 2){
						//如果方向改变  供应商名称添加清空
						tv_directionName.setText("");
						//如果方向改变  供应商id添加清空
						otherid = "";
					}
					bill_direction = 2;
				}
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	//选择 入库单位 或者 出库人员
	@OnClick(R.id.linearLayout_directionName) 
	private void onChooseDirectionName(View v){
		// -1 means no direction has been chosen yet, so the counterparty picker is blocked with a
		// prompt. For a bill_type other than 0 or 1, nothing happens at all.
		if(bill_direction == -1){
			if(bill_type == 0){
				//没有 方向 提示
				showAlertDialog_SingleModel(getString(R.string.pleaseChoose) + getString(R.string.stockInDirection));
			}else if(bill_type == 1){
				showAlertDialog_SingleModel(getString(R.string.pleaseChoose) + getString(R.string.stockRemovalDirection));
			}
		}else{
			// The picker receives the direction and the current otherid; its result is read in
			// onActivityResult under TOCHOOSESHOPORSUPPLIER.
			Intent intent = new Intent(this,
					Activity_chooseShopOrSupplier.class);
			intent.putExtra("bill_direction", bill_direction);
			intent.putExtra("otherid", otherid);
			startActivityForResult(intent, TOCHOOSESHOPORSUPPLIER);
		}
	}

	//选择商品
	@OnClick({R.id.tv_chooseCommodity, R.id.linearLayout_chooseCommodity})
	private void onChooseCommodity(View v){
        Intent intent = new Intent(this, Activity_ChooseCommodity.class);
        // A loaded bill's own type takes precedence over the intent's bill_type.
        intent.putExtra("bill_type", stockBills != null ? stockBills.getBill_type() : bill_type);
        startActivityForResult(intent, TOCHOOSECOMMODITY);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancelled child screen, change nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case TOCHOOSECOMMODITY: {
					// 跳转选择商品
					//隐藏显示商品的布局
					linearLayout_remark.setVisibility(VISIBLE);
					linearLayout_chooseCommodity.setVisibility(GONE);

					// An id of 0 means the item has none yet. A millisecond timestamp gives it
					// one, so later edits and deletes, which match by id, can find it.
					StockBillsItem stockBillsItem = (StockBillsItem) data.getSerializableExtra("StockBillsItem");
					if (stockBillsItem.getId() == 0) {
						stockBillsItem.setId(System.currentTimeMillis());
					}
					// 商品重复时只提示，不添加
                    boolean hasPro = false;
                    // An item is a duplicate when commodity id, specifications, unit id,
                    // production date and expiry date all equal those of an existing item. A
                    // duplicate is rejected with a prompt.
                    for (StockBillsItem item : stockBillsItemList) {
                        if(item.getCommodity().getCommodityid().equals(stockBillsItem.getCommodity().getCommodityid())
                                && item.getSpecifications().equals(stockBillsItem.getSpecifications())
                                && item.getCommodity_unitid().equals(stockBillsItem.getCommodity_unitid())
                                && item.getProduce_date() == stockBillsItem.getProduce_date()
                                && item.getExpir_date() == stockBillsItem.getExpir_date()){
                            showAlertDialog_SingleModel(getString(R.string.comm_has));
                            hasPro = true;
                            break;
                        }
                    }

                    if (hasPro) {
                        // This break leaves the switch, skipping the add and the refresh below.
                        break;
                    }
                    stockBillsItemList.add(stockBillsItem);
					// For a new bill, init never built an adapter, so the first added commodity
					// creates it here; later additions just hand it the regrouped list.
					if(adapter == null){
						//绑定数据
						adapter = new Adapter_List_StockBillsUpdata(this, sortStockBills(stockBillsItemList));
						listView.setAdapter(adapter);
					}else{
						// 刷新数据
						adapter.setList(sortStockBills(stockBillsItemList));
					}
					//刷新底部
					upBottomLayout();
					break;
				}
				// The extras differ per direction: supplierid and supplier_name, shopid and
				// shop_name, or memberid and nickName. The bill_direction used is the one current
				// when the picker returns.
				case TOCHOOSESHOPORSUPPLIER:
					// 选择其他店铺/供应商
					if(bill_direction == 0){
						otherid = data.getStringExtra("supplierid");
						String name = data.getStringExtra("supplier_name");
						tv_directionName.setText(name);
					}else if(bill_direction == 1){
						otherid = data.getStringExtra("shopid");
						String name = data.getStringExtra("shop_name");
						tv_directionName.setText(name);
					}else if(bill_direction == 2){
						otherid = data.getStringExtra("memberid");
						String name = data.getStringExtra("nickName");
						tv_directionName.setText(name);
					}
					break;
				case TOUPDATACOMMODITY: {
					// 修改商品
					boolean isDel = data.getBooleanExtra("isDel", false);
					boolean isRepeat = false;
					stockBillsItem = (StockBillsItem) data.getSerializableExtra("StockBillsItem");
					int index = -1;
					for (int i = 0; i < stockBillsItemList.size(); i++) {
						StockBillsItem tempItem = stockBillsItemList.get(i);
						if (isDel) {
							if (tempItem.getId() == stockBillsItem.getId()) {
								stockBillsItemList.remove(i);
							}
						} else {
							if (tempItem.getId() != stockBillsItem.getId()
									&& tempItem.getCommodity().getCommodityid().equals(stockBillsItem.getCommodity().getCommodityid())
									&& tempItem.getSpecifications().equals(stockBillsItem.getSpecifications())
									&& tempItem.getCommodity_unitid().equals(stockBillsItem.getCommodity_unitid())
									&& tempItem.getProduce_date() == stockBillsItem.getProduce_date()
									&& tempItem.getExpir_date() == stockBillsItem.getExpir_date()) {
								isRepeat = true;
								break;
							} else if(tempItem.getId() == stockBillsItem.getId()){
								index = i;
							}
						}
					}

					// On a repeat the list is left unchanged and only the prompt appears.
					if (isRepeat) {
						showAlertDialog_SingleModel(getString(R.string.comm_has));
					} else {
						if (index != -1) {
							stockBillsItemList.set(index, stockBillsItem);
						}
						// The adapter exists here because edit results come only from its item
						// clicks.
						adapter.setList(sortStockBills(stockBillsItemList));
						// Removing the last item switches back to the choose-commodity prompt.
						if (stockBillsItemList.size() == 0) {
							linearLayout_remark.setVisibility(GONE);
							linearLayout_chooseCommodity.setVisibility(VISIBLE);
						}
						upBottomLayout();
					}
					break;
				}

			}
		}
	}

	/**
	 * The item count comes from the adapter, while quantity and amount are summed over
	 * stockBillsItemList, so adapter must be non-null when this runs.
	 */
	private void upBottomLayout() {
		//商品数量
		tv_stockItemNum.setSpanTypeFace(getString(R.string.commodityAmount) + " ：" + adapter.getStockItemNum());
		//实际数量
		tv_stockItemCount.setText(CommonMethod.formatToString(getStockBillsCommodity_count()));
		//总金额
		tv_stockItemTotal.setText(CommonMethod.formatToString(getStockBillsCommodity_total()));
	}


	/*
     * 获取出入库商品总数
     */
	public double getStockBillsCommodity_count() {
		// num is in hundredths: items with 150 and 250 sum to 400, and the method returns 4.0.
		long stockBillNum = 0;
		if(stockBillsItemList != null){
			for (StockBillsItem item : stockBillsItemList) {
				stockBillNum += item.getNum();
			}
		}
		return (double)stockBillNum / 100;
	}

	/*
     * 获取出入库总金额
     */
	public double getStockBillsCommodity_total() {
		// total_price uses the same hundredths scaling: 1999 plus 1 gives 2000, returned as 20.0.
		long stockBillTotalPrice = 0;
		if(stockBillsItemList != null){
			for (StockBillsItem item : stockBillsItemList) {
				stockBillTotalPrice += item.getTotal_price();
			}
		}
		return (double)stockBillTotalPrice / 100;
	}

	
	// 暂存
	@OnClick({R.id.tv_tempSave})
	private void onTempSave(View v) {
		// Saving needs a loaded bill. Status -1 (cancelled) and status 1 (completed) are refused
		// before any request is sent.
		if(stockBills != null) {
			// 需要判断出入库单是否被取消或者是已完成
			if(stockBills.getStatus() == -1) {
				showAlertDialog_SingleModel("出入库单已取消");
				return ;
			} else if(stockBills.getStatus() == 1) {
				showAlertDialog_SingleModel("出入库单已完成");
				return ;
			}
			// The bill's uptime goes with the request. A failure with code 20035 returns data that
			// showRefreshDialog uses.
			TreeMap<String, Object> map = creatUpdataMap();
			map.put("uptime", stockBills.getUptime());
			webUtil_StockBillsUpdata.onUpdate(stockBills.getStockbillid(), map);
        }
	}

	@OnClick(R.id.tv_putIntOrRemoval)
	private void onputIntOrRemoval(View v){
		// Completing runs the same status checks as saving, then asks for confirmation first.
		if(stockBills != null) {
			// 需要判断出入库单是否被取消或者是已完成
			if (stockBills.getStatus() == -1) {
				showAlertDialog_SingleModel("出入库单已取消");
				return;
			} else if (stockBills.getStatus() == 1) {
				showAlertDialog_SingleModel("出入库单已完成");
				return;
			}
			showInquiryDialog();
		}
	}

	/*
     * 确定操作
     */
	private void showInquiryDialog() {
		final CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(getResources().getString(R.string.areYouSureDone));
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if(stockBills != null) {
							TreeMap<String, Object> map = creatUpdataMap();
							// 选择完成按钮后需要请求网络更新商品
							map.put("mode", 1);
							map.put("uptime", stockBills.getUptime());
							webUtil_StockBillsUpdata.onUpdate(stockBills.getStockbillid(), map);
						}
					}
				});
		builder.create().show();
	}

	private TreeMap<String, Object> creatUpdataMap() {
		// The TreeMap keeps the request parameters sorted by key.
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		List<ReqStockBillItem> list = getReqStockBillItems();
		// All items are sent as one JSON string under commodity_list.
		map.put("commodity_list", new Gson().toJson(list));
		map.put("bill_direction", bill_direction);
		map.put("otherid", otherid);
		// Rebuilds a full timestamp from the two text fields with ":00" seconds, then converts it
		// with DateUtils.getStringtoDate.
		String date = tv_operatorDate.getText().toString() +" "+tv_operatorTime.getText().toString()+":00";
		map.put("date", DateUtils.getStringtoDate(date));
		String memo = et_desc.getText().toString();
		// An empty memo is left out of the request rather than sent blank.
		if (!TextUtils.isEmpty(memo)) {
			map.put("memo", memo);
		}
		return map;
	}

	@NonNull
	private List<ReqStockBillItem> getReqStockBillItems() {
		List<ReqStockBillItem> list = new ArrayList<ReqStockBillItem>();
		for (int i = 0; i < stockBillsItemList.size(); i++) {
			StockBillsItem temp = stockBillsItemList.get(i);
			ReqStockBillItem info = new ReqStockBillItem();
			info.setCommodity_unitid(temp.getCommodity_unitid());
			info.setCommodityid(temp.getCommodityid());
			info.setExpir_date(temp.getExpir_date());
			info.setId(temp.getId());
			// Only one last price is sent, chosen by the intent's bill_type: the last in price for
			// 0, the last out price for 1, and neither for any other value.
			if(bill_type == 0) {
				info.setLast_in_price(temp.getCommodity().getLast_in_price());
			} else if (bill_type == 1) {
				info.setLast_out_price(temp.getCommodity().getLast_out_price());
			}
			info.setNum(temp.getNum());
			info.setPrice(temp.getPrice());
			info.setProduce_date(temp.getProduce_date());
			info.setSpecifications(temp.getSpecifications());
			list.add(info);
		}
		return list;
	}

	//初始化标题控件
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		View actionbarView = actionBar.getCustomView();
		TextView textview_actinbar_title = (TextView) actionbarView
				.findViewById(R.id.textview_actinbar_title);
		// With a loaded bill the title uses its type text, prefixed with "新建" when isAddSuccess is
		// set. Without a bill, the string resources are used instead.
		if(isAddSuccess){
			//添加成功  那么返回按钮隐藏， 标题显示为出入库
			textview_actinbar_title.setText(R.string.add_StockIn);
			if(stockBills!=null){
				textview_actinbar_title.setText("新建" + stockBills.getStockbill_type() + "单");
			}
		}else{
			textview_actinbar_title.setText(R.string.stockIn);
			if(stockBills!=null){
				textview_actinbar_title.setText(stockBills.getStockbill_type() + "单");
			}
		}
		// 初始化返回按钮，添加点击事件
		View button_back = actionbarView.findViewById(R.id.button_actionbar_back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Matches onBackPressed: RESULT_OK is set only when isAddSuccess is true, and the
				// screen finishes either way.
				if(isAddSuccess){
					Intent intent = getIntent();
					setResult(RESULT_OK, intent);
				}
				finish();
			}
		});
	}
		
	
	private void showAlertDialog_SingleModel(String string){
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(string).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	
	// 点返回键
	@Override
	public void onBackPressed() {
		// Without isAddSuccess, the result is left as whatever was set before, if anything.
		if(isAddSuccess){
			Intent intent = getIntent();
			setResult(RESULT_OK, intent);
		}
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		// Removes the listener that initGlobalListener added, using the same stored instance.
		if (globalLyoutListener != null) {
			shadowLayout_bottom.getViewTreeObserver().removeGlobalOnLayoutListener(globalLyoutListener);
		}
		super.onDestroy();
	}

	/**
	 * Handles the replies to both save and complete.
	 */
	class StockBillsUpdataListener implements Interface_StockBillsUpdata {
		@Override
		public void onStockBillsUpdataSuccess(StockBills result) {
			// 操作成功不要弹出提示框
			if (result != null) {
				// A null result still closes the screen, but without setting RESULT_OK.
				Intent intent = getIntent();
				setResult(RESULT_OK, intent);
			}
			finish();
		}

		@Override
		public void onStockBillsUpdataFailed(ResponseError errorInfo) {
			// Code 20035 carries JSON data that is parsed into Uptime_Data for the reload dialog;
			// any other error just shows its message.
			if (errorInfo.errorCode == 20035) {
				// 刷新弹出框
				Uptime_Data uptime_data = new Gson().fromJson(errorInfo.data, Uptime_Data.class);
				showRefreshDialog(uptime_data);
			} else {
				showAlertDialog_SingleModel(errorInfo.errorMessage);
			}
		}
	}

	/**
	 * Receives the reload requested from the refresh dialog. init rebuilds the whole form from the
	 * new bill.
	 */
	class GetDetailListener implements Interface_GetStockBillsDetail {
		@Override
		public void onGetStockBillsDetailSuccess(StockBills result) {
			stockBills = result;
			init(stockBills);
		}

		@Override
		public void onGetStockBillsDetailFailed(ResponseError errorInfo) {
			showAlertDialog_SingleModel(errorInfo.errorMessage);
		}
	}

	/**
	 * stockBills is non-null here, because this listener is attached only in init's non-null
	 * branch.
	 */
	class ItemClickListener implements Adapter_List_StockBillsDetail.CommmClickListner {
		@Override
		public void onCommmClickListner(StockBillsItem stockBillsItem) {
			// Opens the item edit screen with isUpdata set to true. The result returns under
			// TOUPDATACOMMODITY with the item and an isDel flag.
			Intent intent = new Intent(context, Activity_AddStockInCommodity.class);
			intent.putExtra("isUpdata", true);
			intent.putExtra("bill_type", stockBills.getBill_type());
			intent.putExtra("StockBillsItem", stockBillsItem);
			intent.putExtra("activity", activity);
			startActivityForResult(intent, TOUPDATACOMMODITY);
		}
	}

	class GlobalLyoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		@Override
		public void onGlobalLayout() {
			// Runs on every layout pass and hides the bottom bar while the soft keyboard is shown.
			if (CommonMethod.isKeyboardShown(shadowLayout_bottom.getRootView())) {
				shadowLayout_bottom.setVisibility(View.GONE);
			} else {
				shadowLayout_bottom.setVisibility(View.VISIBLE);
			}
		}
	}

	class DeleteStocktakingListener implements Interface_Stockbills_Del {
		@Override
		public void onStockbillsDelSuccess() {
			// Reports RESULT_OK on the starting intent and closes after the server confirms the
			// delete.
			Intent intent = getIntent();
			setResult(RESULT_OK, intent);
			finish();
		}

		@Override
		public void onStockbillsDelFailed(String message) {
			showAlertDialog_SingleModel(message);
		}
	}
}
