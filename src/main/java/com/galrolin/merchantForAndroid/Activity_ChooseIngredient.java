/*
 * Lets the user pick an ingredient: it loads the category tree, shows the current category and its
 * direct children in a side list, and pages through matching commodities 20 at a time. Category
 * clicks, the back-up button, the search button, pull-to-refresh and barcode scans all end in
 * showList. showList builds JSON filters and asks the web helper for a page, and
 * GetCommodityListener then replaces or extends commodityList. Tapping a commodity that has
 * products opens Activity_Commodity_Ingre, and the Ingredient it returns is handed back to this
 * activity's caller as the result. The flags isRefresh, isSearch and isSaoMa tell the asynchronous
 * callbacks which kind of request was made.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_ChooseCommodity;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_Reser_Category_List;
import com.galrolin.merchantForAndroid.commons.CRequest;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.CheckableTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Ingredient;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommoditysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ChooseIngredient extends Activity_Base {
	
	
	private Adapter_Comm_Reser_Category_List adapter_Comm_Reser_Category_List; 
	@ViewInject(R.id.et_search)private FontEditText et_search; 
	private CustomerControl_ProgressBar progress;
	@ViewInject(R.id.refresh_view)private PullToRefreshLayout refresgView; 
	@ViewInject(R.id.listview_category)private ListView listview_category;
	@ViewInject(R.id.listview_commodity_manage)private ListView listView;  
	private WebUtil_GetCommoditysList webUtil_GetCommoditysList;  
	private final int VISIBLE = View.VISIBLE; //可见的
    private final int GONE = View.GONE; 	//不可见的
    private final int TOADDCOMMODITY=1001;
    /**
     * Request code for Activity_Commodity_Ingre; a RESULT_OK reply carries the chosen Ingredient
     * under "ingredient".
     */
    private final int TOADDINGRECOMMODITY = 104;
    private final int TOSAOMA=1003;
    /**
     * Id of the category whose commodities are listed; when empty, no "categoryids" parameter is
     * sent.
     */
    private String categoryid = "";
    /**
     * Sent unchanged as the "sort" parameter of every commodity request.
     */
    private String sortid = "-addtime";
    /**
     * True means the next response replaces the list and skip resets to 0; false means it is
     * appended as the next page.
     */
    private boolean isRefresh = true;
    private GlobalInfo globalInfo; 
    /**
     * Set when scanned text was put into the search box, so the next successful response can open
     * an exact code match automatically.
     */
    private boolean isSaoMa = false;
    private List<String> permissions = new ArrayList<String>(); 

	/**
	 * Path of categories the user has drilled into; the root is first, the current category is
	 * last, and the back-up button removes the last entry.
	 */
	private List<Category> list_cate_choose = new ArrayList<Category>(); 
	/**
	 * Flat list of every category from the server; children are found by matching their parentid
	 * against a category's id.
	 */
	private List<Category> list_categorys = new ArrayList<Category>();  
	/**
	 * 调用方传入的单据类型
	 */
	private int bill_type = -1;  
	@ViewInject(R.id.member_no)private RelativeLayout relativeLayout_no; 
	@ViewInject(R.id.tv_back_toup)private CheckableTextView tv_back_toup; 

	@ViewInject(R.id.tv_parent_id)private CheckableTextView tv_parent_id; 

	private List<Commodity> commodityList = new ArrayList<Commodity>(); 
	private Adapter_ChooseCommodity adapter_ChooseCommodity;
	private WebUtil_GetCategorysList webUtil_GetCategorysList;
	/**
	 * While true, the status filter, the is_inventory/is_ingredient filter and the category
	 * restriction are left out of the request; either commodity callback clears it.
	 */
	private boolean isSearch = false;
	/**
	 * Comma-separated field list sent as the "fields" parameter, so the server returns only these
	 * attributes.
	 */
	private String fields = "category.category_name,prices,products.commodity_unit,products.commodity_unit.commodity_unitid,products.commodity_unit.name,products.commodity_unit.is_default,products.prices,"
			+ "product_num,commodityid,categoryid,commodity_name,default_image,expire,expire_type,type,last_in_price,last_out_price,level,specification,num,is_inventory,min_inventory_notice,"
			+ "code,brevity_code,status,shopid,commodity_des,much_product,total_num,units,is_ingredient";
	private ItemClickListener itemClickListener; 
		private String searchFilter;
		/**
		 * Offset of the current page; it moves in steps of 20, matching the "limit" sent with each
		 * request.
		 */
		private int skip = 0;
		
		/**扫码传来的条码进行查询时*/
		String commodityid_search ="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_choosecommodity_list);
        ViewUtils.inject(this);
        
        // The application object holds the logged-in employee, whose permission list showList
        // checks before each request.
        globalInfo=(GlobalInfo) getApplicationContext();
		permissions=globalInfo.getEmployee().getPermissions(); 
        bill_type = this.getIntent().getIntExtra("bill_type", -1);
        setActionBar();
        et_search.clearFocus();
        // Both web helpers must exist before setCategoryData runs, because it starts the category
        // request right away.
        webUtil_GetCommoditysList = new WebUtil_GetCommoditysList(this, new GetCommodityListener());
        adapter_Comm_Reser_Category_List = new Adapter_Comm_Reser_Category_List(context);
		webUtil_GetCategorysList = new WebUtil_GetCategorysList(this, new GetCategorysListListener()); 
		
        // The category callback selects the root category, and that selection issues the first
        // commodity request.
        setCategoryData();
        initView();
		
	}

	private void initView() {
		// Pulling down reloads categories, which reselects the root and fetches page 0; pulling up
		// fetches the next page with the current filters.
		refresgView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() { 
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
			{
				isRefresh = true;

					setCategoryData();

		     	} 
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
			{
				isRefresh = false;
				
		    	showList(); 
		     	} 
		});
		itemClickListener = new ItemClickListener();
        listView.setOnItemClickListener(itemClickListener);
        
        listview_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				et_search.setText("");
				// If cloning fails, the stack trace is logged and the selection stays as it was.
				Category ca = (Category) adapter_Comm_Reser_Category_List.getItem(position);
				
				Category category_c;
				try {
					category_c = (Category) ca.clone();
				
				category_c.setCategory_name(ca.getCategory_name());
				setCateInfo(category_c,true);
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
				
			}
        	
        });
	}
	
	/**
	 * Hides the back-up button and checks the parent toggle; the category list itself arrives
	 * later in GetCategorysListListener.
	 */
	private void setCategoryData(){
		webUtil_GetCategorysList.onGetAllCategoryList();
		tv_back_toup.setVisibility(View.GONE);
		tv_back_toup.setChecked(false);
		tv_parent_id.setChecked(true);
	} 
	
	@OnClick(R.id.tv_back_toup)private void onBackToUpClick(View view){
		et_search.setText("");
		// At least two entries are needed, the current category and its parent; for a path [root,
		// A, B], B is removed and A is shown with next=false, so A is not added again.
		if (list_cate_choose!=null&&list_cate_choose.size()>1) {
			Category cate_p = list_cate_choose.get(list_cate_choose.size()-2);
			list_cate_choose.remove(list_cate_choose.size()-1);

			setCateInfo(cate_p,false);
			
		}
	}
	
	/**
	 * Makes category_c current, lists it first followed by its direct children, optionally adds it
	 * to the path, shows the back-up button only when the path has more than one entry, and then
	 * requests page 0.
	 */
	private  void setCateInfo(Category category_c,boolean next){
	
		isRefresh = true;
		categoryid = category_c.getCategoryid();
		if(adapter_Comm_Reser_Category_List!=null){
			adapter_Comm_Reser_Category_List.setCurrentCateid(categoryid);
		}
		List<Category> liCategorys = new ArrayList<Category>();
		for (Category category : list_categorys) {
			if (category.getParentid().equals(category_c.getCategoryid())) {
				liCategorys.add(category);
			}
		}
		
		// A leaf category (no children and a non-empty parentid) keeps the previous side list and
		// path, but its commodities are still requested below.
		if (liCategorys.size()>0||CheckEmptyUtils.isEmpty(category_c.getParentid())) {
			liCategorys.add(0,category_c);
			if(next){

				// Compares category ids, so clicking the category already in the path does not add
				// it a second time.
				boolean ifAdd = true;
				for(Category cate:list_cate_choose){
					if(category_c.getCategoryid().equals(cate.getCategoryid())){
						ifAdd = false;
					}
				
				}
				if(ifAdd)
					list_cate_choose.add(category_c);
			}
			
			adapter_Comm_Reser_Category_List.setData(liCategorys);
			listview_category.setAdapter(adapter_Comm_Reser_Category_List);
		}
			if (list_cate_choose==null||list_cate_choose.size()<=1) {
				if (tv_back_toup.getVisibility()==View.VISIBLE) {
					tv_back_toup.setVisibility(View.GONE);
				}
				
			}else {
				if (tv_back_toup.getVisibility()==View.GONE) {
					tv_back_toup.setVisibility(View.VISIBLE);
				}
			}
		
		showList();
	}  
	
	/**
	 * Clearing the path makes the root the only entry once toParentCategory selects it, and
	 * isSearch drops the default filters for this request.
	 */
	@OnClick(R.id.searchbtn)private void onSearchClick(View view){ 
		list_cate_choose.clear();
		isRefresh = true; 
		isSearch = true;
		toParentCategory();
	}
	/**
	 * Only the commodity id is passed; the editor's answer comes back under TOADDINGRECOMMODITY.
	 */
	private void toAddComm(Commodity commodity){
		if(commodity.getCategory()!=null){
			commodity.getCategory().setCategory_name(commodity.getCategory().getCategory_name());
		}
		Intent intent = new Intent();
		intent.setClass(context, Activity_Commodity_Ingre.class);
		intent.putExtra("commodityid", commodity.getCommodityid());
		startActivityForResult(intent, TOADDINGRECOMMODITY);
	}
	
	private void showList() { 
		// Without this permission code no request is made, and the pull indicator is finished as
		// FAIL so it stops spinning.
		if( !permissions.contains("1f84ea0773")){
			showAlertDialog_SingleModel(getString(R.string.permission_null));
			if(isRefresh){
				refresgView.refreshFinish(PullToRefreshLayout.FAIL);
			}else{
				refresgView.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
			return;
		} 
		showProgressbar(); 
		
		// The search text is read when each request is built, so load-more pages use whatever text
		// is in the box at that moment.
		searchFilter= et_search.getText().toString();
		
		JSONArray jsonArray = new JSONArray();
		Filters statusFilters = new Filters("status", "=", 1);
		if (!isSearch) {
		jsonArray.put(statusFilters);
	}
		
		
		
		
		if (!TextUtils.isEmpty(searchFilter)) {
			if (!TextUtils.isEmpty(searchFilter)) {
				// Each inner list is one alternative of an Or_Search; the text is matched with
				// "like" against the name, code, brevity code and product code.
				List<List<Filters>> o = new ArrayList<List<Filters>>();
				Filters nameFilters = new Filters("commodity_name", "like",
						searchFilter);
				Filters codeFilters = new Filters("code", "like",
						searchFilter);
				Filters brevity_codeFilters = new Filters("brevity_code", "like",
						searchFilter);
				Filters pcodeFilters = new Filters("products.code", "like",
						searchFilter);
				
				List<Filters> nameList = new ArrayList<Filters>();
				nameList.add(nameFilters);
				List<Filters> codeList = new ArrayList<Filters>();
				codeList.add(codeFilters);
				List<Filters> pcodeList = new ArrayList<Filters>();
				pcodeList.add(pcodeFilters);
				List<Filters> brevity_codeList = new ArrayList<Filters>();
				brevity_codeList.add(brevity_codeFilters);
				o.add(nameList);
				o.add(codeList);
				o.add(brevity_codeList);
				o.add(pcodeList);
				Or_Search or_Search = new Or_Search(o);
				jsonArray.put(or_Search);
			}
		}
		// One-time id filter from a scanned link; it is cleared after use, so later pages and
		// refreshes no longer include it.
		if (!CheckEmptyUtils.isEmpty(commodityid_search)) {
			Filters filters_id = new Filters("commodityid", "=", commodityid_search);
			jsonArray.put(filters_id);
			commodityid_search = "";
		}
		
		// Requires is_inventory = 1 or is_ingredient = true; this is added only outside a search.
		List<List<Filters>> oo = new ArrayList<List<Filters>>();
		Filters invFilters = new Filters("is_inventory", "=",1);
		List<Filters> invList = new ArrayList<Filters>();
		invList.add(invFilters);
		oo.add(invList);
		Filters ingreFilters = new Filters("is_ingredient", "=",true);
		List<Filters> ingreList = new ArrayList<Filters>();
		ingreList.add(ingreFilters);
		oo.add(ingreList);
		Or_Search or_Search = new Or_Search(oo);
		if (!isSearch) {
			jsonArray.put(or_Search);
		}
		String mysearchFilter="";
		try {

			// The array is serialized through Gson and the string under "values" becomes the
			// filters parameter; if parsing fails, mysearchFilter stays empty and no filters are
			// sent.
			JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonArray));
			mysearchFilter = jsonObject.getString("values");

		} catch (JSONException e) {

			e.printStackTrace();
		}
		
		// A refresh gives skip 0, and two load-mores then give 20 and 40; a failed load-more takes
		// 20 back in onGetCommoditysFailed.
		if (!isRefresh) {
			skip += 20;
		} else {
			skip = 0;
		}
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("limit", 20);
		map.put("skip", skip);
		map.put("fields", fields);
		map.put("sort", sortid);
		map.put("recursion", true);
		if (!TextUtils.isEmpty(mysearchFilter)) {
			map.put("filters", mysearchFilter);
		}
		// The category restriction is applied only outside a search, so a search covers every
		// category.
		if (!CheckEmptyUtils.isEmpty(categoryid)&&!isSearch) {
			map.put("categoryids", categoryid);
		}
		webUtil_GetCommoditysList.onGetCommoditysList(map);
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored for every request code.
		if(resultCode==RESULT_OK){
			switch (requestCode) { 
			case TOADDCOMMODITY:
				
				Commodity commodity = (Commodity)data.getSerializableExtra("commodity");
				 
				toAddComm(commodity);
				break;
				
			case TOSAOMA:
				String code = data.getStringExtra("code"); 
				
				if (!TextUtils.isEmpty(code)) {
					// Codes starting with this web address carry a commodityid query parameter,
					// which is used as an id filter with empty search text; any other code becomes
					// the search text and sets isSaoMa.
					if (code.startsWith("http://www.merchant.example/down")) {
						et_search.setText("");
						commodityid_search = CRequest.URLRequest(code).get("commodityid");
					} else {
						et_search.setText(code);
						isSaoMa = true;
					}
					
					// Resets the category and path, then reloads categories; reselecting the root
					// runs the filtered request.
					categoryid="";
					list_cate_choose.clear();
					setCategoryData();
				}
				break;
				
			case TOADDINGRECOMMODITY://添加配料后点击确定后的返回码
				// The Ingredient is forwarded unchanged to this activity's caller, and the
				// activity then closes.
				Ingredient ingredient = (Ingredient) data.getSerializableExtra("ingredient");
				Intent it = new Intent();
				it.putExtra("ingredient", ingredient);
				setResult(RESULT_OK,it);
				finish();
				break;
			default:
				break;
			}
		}
		
	}
	@OnClick(R.id.btn_saoma) private void onSaomaClick(View view){
		
		Intent intent = new Intent();
		intent.putExtra("toWhere", 3);
		intent.setClass(this, CaptureActivity.class);
		startActivityForResult(intent, TOSAOMA);
	}
 
 
	
	/**
	 * Replaces the system action bar with a custom layout; its back button finishes without
	 * setting a result.
	 */
	private void setActionBar() {

		final ActionBar actionBar = this.getActionBar();
		// 关闭显示系统actionBar
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// 设置自定义的ActionBar
		actionBar.setCustomView(R.layout.layout_actionbar);
		View customActionBar = actionBar.getCustomView();
		TextView title = (TextView) customActionBar
				.findViewById(R.id.textview_actinbar_title);
		title.setText(R.string.choose_ingredient);

		customActionBar.findViewById(
				R.id.button_actionbar_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) { 
						finish();
						
					}
				});
	}

	

	private  void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	

	

	/**
	 * The dialog is kept in a field so the web callbacks can dismiss it.
	 */
	private void showProgressbar(){
		progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
	}

	/**
	 * The first category with an empty parentid is treated as the root; a renamed copy is selected
	 * with next=true, so it becomes the first path entry. If no such category exists, no commodity
	 * request is made.
	 */
	private void toParentCategory(){
			if (list_categorys!=null) {
				for (Category category : list_categorys) {
					if ("".equals(category.getParentid())) {
						
						Category category_c;
						try {
							category_c = (Category) category.clone();
							category_c.setCategory_name("全部商品");
							setCateInfo(category_c,true);
						} catch (CloneNotSupportedException e) {
							e.printStackTrace();
						}
						
						break;
					}
				}
			}
		
	}

	class GetCategorysListListener implements Interface_Getategorys {

		@Override
		public void onGetategorysSuccess(List<Category> liCategorys) {
			
			if(progress!=null) progress.dismiss();
			
			// Replacing the list and reselecting the root is how every category reload leads to a
			// fresh commodity page.
			list_categorys = liCategorys; 
				toParentCategory();
		 
		}

		@Override
		public void onGetategorysFialed(String errorMessage) {
			if(progress!=null) progress.dismiss();
			// Finishes whichever pull gesture is active as FAIL so its indicator stops.
			if(isRefresh){
				refresgView.refreshFinish(PullToRefreshLayout.FAIL);
			}else{
				refresgView.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
			showAlertDialog_SingleModel(errorMessage);

		}

	}
	class ItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			Commodity commodity = (Commodity)adapter_ChooseCommodity.getItem(position);
			// Only commodities with at least one product can be opened; otherwise the alert text
			// depends on whether the type is 0.
			if (commodity.getProduct_num()>0) {
					toAddComm(commodity);
				
			}else{
			
				if(commodity.getType()==0){
					showAlertDialog_SingleModel(getString(R.string.commodity_nousefulpro)); 
				}else{
					showAlertDialog_SingleModel(getString(R.string.ingredient_nousefulpro)); 
				}
				
			}
		}
		
	}

	class GetCommodityListener implements Interface_GetCommoditys{

		@Override
		public void onGetCommoditysSuccess(List<Commodity> lisCommoditys) {
			// isSearch is cleared as soon as any response arrives, so it applies to a single
			// request.
			isSearch = false;
		progress.dismiss();
			
			// A refresh replaces the list with the new page; a load-more appends it to the pages
			// already shown.
			if(isRefresh){
				commodityList.clear(); 
				refresgView.refreshFinish(PullToRefreshLayout.SUCCEED);
				commodityList.addAll(lisCommoditys);
			}else{
				   refresgView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				commodityList.addAll(lisCommoditys);
				   
			   }
			
			// The adapter is created on the first response and is given the updated list on later
			// ones.
			if (adapter_ChooseCommodity== null) {
				adapter_ChooseCommodity = new Adapter_ChooseCommodity(
						Activity_ChooseIngredient.this, commodityList);
				listView.setAdapter(adapter_ChooseCommodity);
			} else {
				adapter_ChooseCommodity.setList(commodityList);
			}
			String searchText = et_search.getText().toString(); 
			if (!TextUtils.isEmpty(searchText)) {
				et_search.setText(searchText);
			}
			
			if (isSaoMa) {
				isSaoMa = false;
				String code = et_search.getText().toString();
				// After a scan, no results shows an alert; with exactly one result, it opens only
				// if its code equals the scanned text exactly.
				if (commodityList.size()==0) {
					showAlertDialog_SingleModel(getString(R.string.noCommodityCode));
				}else if (commodityList.size()==1) {
					for (Commodity commodity : commodityList) {
						if (code.equals(commodity.getCode())) {
							toAddComm(commodity);
						
							break;
						}
					}
				}
			}
			}

		@Override
		public void onGetCommoditysFailed(String errorMessage) {
			isSearch = false;
		if(isRefresh){
			   refresgView.refreshFinish(PullToRefreshLayout.FAIL);
			}else{
				 
			   refresgView.loadmoreFinish(PullToRefreshLayout.FAIL);
			   // Rolls skip back so the next load-more asks for the same page again.
			   skip -= 20;
			   
		}

		progress.dismiss();
		isSaoMa = false;
		showAlertDialog_SingleModel(errorMessage);
			}
		
		
	} 
	
}
