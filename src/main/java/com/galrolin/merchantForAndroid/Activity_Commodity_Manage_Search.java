/*
 * Screen for choosing commodity list filters and sort order: it reads the current filter values
 * from the launching intent, shows them on the views, and lets the user toggle sale status and
 * commodity kind, type a price range, pick a sort field, and pick subcategory and inventory
 * options through action sheets. Flags such as com_up and com_type_c hold the toggle state while
 * the screen is open, and they become the code lists list_status and list_type only when search is
 * pressed. onCreate must read the extras before initControl runs, because initControl paints the
 * views from those fields. Reset clears fields and views but returns nothing; only search calls
 * setResult.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.GoIotrf;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.view.record.screen.SortView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class Activity_Commodity_Manage_Search extends Activity_Base {
	@ViewInject(R.id.tv_comm_status_up)
	private TextView tv_comm_status_up;//状态-上架
	@ViewInject(R.id.tv_comm_status_down)
	private TextView tv_comm_status_down;//状态-下架
	@ViewInject(R.id.tv_comm_type_coun)
	private TextView tv_comm_type_coun;//商品分类-计数
	@ViewInject(R.id.tv_comm_type_wei)
	private TextView tv_comm_type_wei;//商品分类-称重
	@ViewInject(R.id.ev_search_star_amount)
	private EditText ev_search_star_amount;//搜索-价格-开始
	@ViewInject(R.id.ev_search_end_amount)
	private EditText ev_search_end_amount;//搜索-价格-结束
	@ViewInject(R.id.tv_subca)
	private TextView tv_subca;//筛选-二级分类
	@ViewInject(R.id.tv_comm_manage)
	private TextView tv_comm_manage;//库存管理
	@ViewInject(R.id.lv_comm_inven)
	private LinearLayout lv_comm_inven;//库存存储方式
	@ViewInject(R.id.tv_comm_inven)
	private TextView tv_comm_inven;//库存存储方式
	@ViewInject(R.id.lv_comm_manage)
	private LinearLayout lv_comm_manage;//库存管理布局
	@ViewInject(R.id.sortview)
	private SortView sortview;
	
	private Context context;
	private GlobalInfo globalInfo;
	private Config config;
	
	/**
	 * Toggle flags flipped by the text-view click listeners; they are seeded from list_status in
	 * initControl and turned back into codes in onSearchClick, where up is 1 and down is 0.
	 */
	private boolean com_up;//状态-上架
	private boolean com_down;//状态-下架
	
	/**
	 * Kind toggles; in list_type the counted kind is code 0 and the weighed kind is code 1.
	 */
	private boolean com_type_c;//商品分类-计数
	private boolean com_type_w;//商品分类-称重
	
	/**
	 * onCreate replaces these with the lists from the incoming extras, and onSearchClick clears
	 * and refills that same list before putting it in the result.
	 */
	private ArrayList<Integer>list_status=new ArrayList<Integer>();
	private ArrayList<Integer>list_type=new ArrayList<Integer>();
	
	/**
	 * Set only through the inventory sub-option sheet; forced back to false whenever inventory
	 * management is switched to all, so a stale choice is not sent.
	 */
	private boolean inventory_ins;
	
	private String s_price="";
	private String e_price="";
	
	private boolean recursion=true;//true展示子分类	false 不展示子分类
	
	private int is_inventory=-1;//默认-1全部，1库存管理
	/**
	 * Sort key and label, kept in step with the SortView through its change listener; reset sets
	 * them to "-addtime" with its matching label.
	 */
	private String sortid;
	private String sortname;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_manage_search);
		ViewUtils.inject(this);
		context=this;
		globalInfo=(GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		config=globalInfo.getConfig();
		
		// Filter lists and prices come through the extras bundle, the sort and switches through
		// the intent getters; both read the same extras, and is_inventory keeps its own default of
		// -1 when that extra is missing.
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		inventory_ins=bundle.getBoolean("inventory_ins",false);
		list_status=bundle.getIntegerArrayList("list_status");
		list_type=bundle.getIntegerArrayList("list_type");
		s_price=bundle.getString("s_price");
		e_price=bundle.getString("e_price");
		sortid=intent.getStringExtra("sortid");
		sortname=intent.getStringExtra("sortname");
		recursion=intent.getBooleanExtra("recursion", true);
		is_inventory=intent.getIntExtra("is_inventory", is_inventory);
		// Order matters: every field above must be filled before initControl paints the views from
		// them.
		setActionBar();
		initControl();
	}
	
	@OnClick({R.id.btn_reset})
	private void onResetClick(View view){
		inventory_ins=false;
		
		com_up=false;
		com_down=false;
		list_status.clear();
		
		com_type_c=false;
		com_type_w=false;
		list_type.clear();
		
		s_price="";
		e_price="";
		
		// The default sort is also pushed into the SortView with initData so the view and the
		// fields agree.
		sortid="-addtime";
		sortname="添加时间　倒序";
		sortview.initData(sortid, sortname);
		recursion=true;
		tv_subca.setText(R.string.comm_subca_show);
		is_inventory=-1;
		
		tv_comm_manage.setText(R.string.commodity_mb_all);
		inventory_ins=false;
		tv_comm_inven.setText(R.string.commodity_all);
		// Hiding the inventory sub-option row matches is_inventory being -1, the same state the
		// all choice in onInvenManageClick produces.
		lv_comm_inven.setVisibility(LinearLayout.GONE);
		tv_comm_status_up.setTextColor(getResources().getColor(R.color.black));
		tv_comm_status_down.setTextColor(getResources().getColor(R.color.black));
		tv_comm_type_coun.setTextColor(getResources().getColor(R.color.black));
		tv_comm_type_wei.setTextColor(getResources().getColor(R.color.black));
		
		ev_search_star_amount.setText("");
		ev_search_end_amount.setText("");

	}
	@OnClick({R.id.btn_search})
	private void onSearchClick(View view){
		list_status.clear();
		list_type.clear();
		if(com_up){
			list_status.add(1);
		} 
		if(com_down){
			list_status.add(0);
		}
		if(com_type_c){
            list_type.add(0);
        }
		if(com_type_w){
            list_type.add(1);
        }
		Intent intent=getIntent();
		Bundle bundle=new Bundle();
		bundle.putBoolean("inventory_ins", inventory_ins);
		bundle.putIntegerArrayList("list_status", list_status);
		bundle.putIntegerArrayList("list_type", list_type);
		bundle.putString("s_price", ev_search_star_amount.getText().toString());
		bundle.putString("e_price", ev_search_end_amount.getText().toString());
		bundle.putString("sortid", sortid);
		bundle.putString("sortname", sortname);
		bundle.putBoolean("recursion", recursion);
		bundle.putInt("is_inventory", is_inventory);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	
	@OnClick({R.id.tv_subca})
	private void onSubcaClick(View view){//子分类
		AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(this);
		builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.comm_subca_show, R.color.green_login);
		builder.addActionOtherOperation(R.string.comm_subca_noshow, R.color.green_login);
		builder.setActionText_cancel_Color(R.color.text_right_color);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
				actionSheet.dismiss();
				if(index==0){
					tv_subca.setText(R.string.comm_subca_show);
					recursion=true;
				}else if (index==1) {
					tv_subca.setText(R.string.comm_subca_noshow);
					recursion=false;
				}
			}
		});
		builder.create().show();
	}
	
	@OnClick({R.id.tv_comm_manage})
	private void onInvenManageClick(View view){//库存管理
		AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(this);
		builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.commodity_mb_all, R.color.green_login);
		builder.addActionOtherOperation(R.string.comm_stock, R.color.green_login);
		builder.setActionText_cancel_Color(R.color.text_right_color);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
				actionSheet.dismiss();
				if(index==0){
					tv_comm_manage.setText(R.string.commodity_mb_all);
					is_inventory=-1;
					lv_comm_inven.setVisibility(LinearLayout.GONE);
					inventory_ins=false;
					tv_comm_inven.setText(R.string.commodity_all);
				}else if (index==1) {
					tv_comm_manage.setText(R.string.comm_stock);
					is_inventory=1;
					lv_comm_inven.setVisibility(LinearLayout.VISIBLE);
				}
			}
		});
		builder.create().show();
	}
	@OnClick({R.id.lv_comm_inven})
	private void onInvClick(View view){//库存出入
		AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(this);
		builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.commodity_all, R.color.green_login);
		builder.addActionOtherOperation(R.string.comm_stock_out, R.color.green_login);
		builder.setActionText_cancel_Color(R.color.text_right_color);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
				actionSheet.dismiss();
				if(index==0){
					tv_comm_inven.setText(R.string.commodity_all);
					inventory_ins=false;
				}else if (index==1) {
					tv_comm_inven.setText(R.string.comm_stock_out);
					inventory_ins=true;
				}
			}
		});
		builder.create().show();
	}
	
	/**
	 * Runs once from onCreate: paints the incoming filter state onto the views and installs the
	 * listeners that edit it.
	 */
	private void initControl(){
		// The four sort fields offered; each pairs a key with a display label for the SortView.
		List<GoIotrf>sort_field=new ArrayList<>();
		sort_field.add(new GoIotrf("addtime", "添加时间"));
		sort_field.add(new GoIotrf("uptime", "修改时间"));
		sort_field.add(new GoIotrf("commodity_name", "名称"));
		sort_field.add(new GoIotrf("code", "条形码"));
		sortview.setDatas(sort_field);
		// Keeps sortid and sortname current so onSearchClick returns whatever the user last chose.
		sortview.setSortChangeListener(new SortView.SortChangeListener() {

			@Override
			public void onSortChangeListener(String sid, String sname) {
				sortid=sid;
				sortname=sname;
			}
		});
		sortview.initData(sortid, sortname);
		if(recursion){
			tv_subca.setText(R.string.comm_subca_show);
		}else {
			tv_subca.setText(R.string.comm_subca_noshow);
		}
		// When inventory is off in the config, both inventory rows are hidden, so is_inventory and
		// inventory_ins cannot be changed and go back with their incoming values.
		if(config.isCommodity_inventory()){
			// Only -1 and 1 are handled; any other value leaves the label as laid out.
			if (is_inventory==-1) {
				tv_comm_manage.setText(R.string.commodity_mb_all);
			}else if (is_inventory==1) {
				tv_comm_manage.setText(R.string.comm_stock);
				lv_comm_inven.setVisibility(LinearLayout.VISIBLE);
			}
			if(!inventory_ins){
				tv_comm_inven.setText(R.string.commodity_all);
			}else {
				tv_comm_inven.setText(R.string.comm_stock_out);
			}
		}else {
			lv_comm_manage.setVisibility(LinearLayout.GONE);
			lv_comm_inven.setVisibility(LinearLayout.GONE);
		}
		
		// Flags are seeded from the incoming codes (0 for down, 1 for up) and the views recolored
		// to match; the lists themselves are rebuilt later in onSearchClick.
		if(list_status.size()>0){
			if(list_status.contains(0)){
				com_down=true;
				changeCom_Down();
			}
			if(list_status.contains(1)){
				com_up=true;
				changeCom_Up();
			}
		}
		if(list_type.size()>0){
			if(list_type.contains(0)){
				com_type_c=true;
				changeType_c();
			}
			if(list_type.contains(1)){
				com_type_w=true;
				changeType_w();
			}
		}
		// Prices are copied only when non-empty; otherwise the edit texts keep their layout
		// content.
		if(!CheckEmptyUtils.isEmpty(s_price)){
			ev_search_star_amount.setText(s_price);
		}
		if(!CheckEmptyUtils.isEmpty(e_price)){
			ev_search_end_amount.setText(e_price);
		}
		
		// Each text view works as a toggle: a tap flips its flag and recolors the view, and
		// nothing is sent until search.
		tv_comm_status_up.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				com_up=!com_up;
				changeCom_Up();
			}
		});
		tv_comm_status_down.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				com_down=!com_down;
				changeCom_Down();
			}
		});
		
		
		tv_comm_type_coun.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				com_type_c=!com_type_c;
				changeType_c();
			}
		});
		tv_comm_type_wei.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				com_type_w=!com_type_w;
				changeType_w();
			}
		});
	}


	/**
	 * Green marks a selected option and black an unselected one; the four change methods share
	 * this scheme and must run after every flag change to keep view and flag in sync.
	 */
	protected void changeType_w() {
		if(com_type_w){
			tv_comm_type_wei.setTextColor(getResources().getColor(R.color.green_login));
		}else {
			tv_comm_type_wei.setTextColor(getResources().getColor(R.color.black));
		}
		
	}

	protected void changeType_c() {
		if(com_type_c){
			tv_comm_type_coun.setTextColor(getResources().getColor(R.color.green_login));
		}else {
			tv_comm_type_coun.setTextColor(getResources().getColor(R.color.black));
		}
		
	}

	protected void changeCom_Down() {
		if(com_down){
			tv_comm_status_down.setTextColor(getResources().getColor(R.color.green_login));
		}else {
			tv_comm_status_down.setTextColor(getResources().getColor(R.color.black));
		}
		
	}

	protected void changeCom_Up() {
		if(com_up){
			tv_comm_status_up.setTextColor(getResources().getColor(R.color.green_login));
		}else {
			tv_comm_status_up.setTextColor(getResources().getColor(R.color.black));
		}
		
	}

	/**
	 * Replaces the action bar with a custom layout holding a title and a back button; back
	 * finishes without setResult, so the caller gets no filter data.
	 */
	private void setActionBar(){
		ActionBar actionBar=getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView tv=(TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		tv.setText(R.string.screen_rank);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

}
