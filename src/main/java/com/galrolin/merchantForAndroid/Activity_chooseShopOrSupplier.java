/*
 * Lets the user pick one supplier, one shop or one member and hands the choice back to the calling
 * screen as result extras. The int extra "bill_direction" picks the mode once in onCreate, and the
 * hint, title, request, search filter and click handling each branch on that value. showList
 * checks the permission and sends one web request. The listener for that mode then fills or
 * extends its list, attaches or refreshes its adapter, re-runs any typed search and installs the
 * click listener. Pull-to-refresh resets paging and load-more advances it, with isRefresh telling
 * the callbacks which of the two just finished.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ChooseMember;
import com.galrolin.merchantForAndroid.adapter.Adapter_ChooseShop;
import com.galrolin.merchantForAndroid.adapter.Adapter_ChooseSupplier;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.Supplier;
import com.galrolin.merchantForAndroid.web.WebUtil_GetEmployeesByUserid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetSuppliersList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeesByUserid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetSuppliersList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Only one adapter and list pair is used during the activity's life, the one chosen by
 * bill_direction.
 */
public class Activity_chooseShopOrSupplier extends Activity_Base
{

	@ViewInject(R.id.listView)
	private ListView listView;
	/**
	 * Both its refresh and load-more gestures go through showList, and every path must end with
	 * refreshFinish or loadmoreFinish so the indicator stops.
	 */
	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout refresgView;

	/**
	 * Typing here filters the already loaded rows locally through SearListener; it never sends a
	 * new request.
	 */
	@ViewInject(R.id.et_search)
	private FontEditText et_search;

	/**
	 * The Application object cast from getApplicationContext; it supplies the logged-in employee's
	 * permissions and the current shop's ids.
	 */
	private GlobalInfo globalInfo;

	/** 员工权限 */
	private List<String> permission = new ArrayList<String>();

	/** 箭头方向，0：出箭头，即关联供应商；1：入箭头，即关联门店；2:入箭头，关联会员 */
	private int bill_direction;
	/** 进入此页面之前，已有选择的id */
	private String otherid;
	/** 父节点门店ID */
	private String parentid;
	/** 当前门店ID*/
	private String shopid;

	/**
	 * Each adapter is built on the first successful load for its mode and reused afterwards;
	 * SearListener ignores input while the active one is still null.
	 */
	private Adapter_ChooseSupplier adapter_ChooseSupplier;
	private Adapter_ChooseShop adapter_ChooseShop;
	private Adapter_ChooseMember adapter_Choose_Member;

	/**
	 * Replaced by a new instance after every successful load; it reads bill_direction and the
	 * adapters at click time.
	 */
	private ItemClickListener itemClickListener;

	/** 分页偏移量 */
	private int skip;
	/**
	 * Starts true so the first showList call from onCreate counts as a refresh at offset 0. The
	 * callbacks read it to choose between replacing and appending rows, and between refreshFinish
	 * and loadmoreFinish.
	 */
	private boolean isRefresh = true;

	/**
	 * Holds the most recently shown progress dialog; the callbacks dismiss this one.
	 */
	private CustomerControl_ProgressBar progress;

	/** 会员 */
	private List<Member> members = new ArrayList<Member>();
	/**
	 * Cleared and refilled on each keystroke with the members whose nickname contains the typed
	 * text, then handed to the adapter in place of members.
	 */
	private List<Member> searchMembers = new ArrayList<Member>();
	/** 供应商 */
	private List<Supplier> list = new ArrayList<Supplier>();
	/**
	 * Same role as searchMembers, for suppliers matched by supplier name.
	 */
	private List<Supplier> searchList = new ArrayList<Supplier>();
	/** 门店 */
	private List<Shop> list_Shops = new ArrayList<Shop>();
	/**
	 * Same role as searchMembers, for shops matched by shop name.
	 */
	private List<Shop> searchList_Shops = new ArrayList<Shop>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chooseshop_or__supplier_list);
		ViewUtils.inject(this);
		
		// Defaults to -1 when the caller passes no extra, a value that none of the 0/1/2 branches
		// below handle.
		bill_direction = getIntent().getIntExtra("bill_direction", -1);
		otherid = getIntent().getStringExtra("otherid");
		
		// Must run before showList, which reads permission, and before the shop callback, which
		// compares against shopid and parentid.
		globalInfo =((GlobalInfo)getApplicationContext());
		permission = globalInfo.getEmployee().getPermissions();
		shopid = globalInfo.getShop().getShopid();
		parentid = globalInfo.getShop().getParentid();
		
		// Called after bill_direction is read because the action bar title depends on it.
		setActionBar();
		
		et_search.addTextChangedListener(new SearListener());
		if (bill_direction == 0)
		{
			et_search.setHint(getString(R.string.supplierName));
		}
		else if (bill_direction == 1)
		{
			et_search.setHint(getString(R.string.shopName));
		}
		else if(bill_direction == 2){
			et_search.setHint(getString(R.string.member_name));
		}

		// Initial load; isRefresh is already true, so this fetches the first page.
		showList();
		refresgView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
			{
				isRefresh = true;
				showList();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
			{
				isRefresh = false;
				showList();

			}
		});

	}

	private void showList()
	{
		// Nothing is requested unless the employee's permissions contain this code. Otherwise the
		// pull view is told the load failed and a dialog is shown.
		if (!permission.contains("9e978c2344"))
		{
			if (isRefresh)
			{
				refresgView.refreshFinish(PullToRefreshLayout.FAIL);
			}
			else
			{
				refresgView.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
			showAlertDialog_SingleModel(getString(R.string.permission_null));
		}
		else
		{
			// Shown before the request goes out; the success and failure callbacks dismiss it.
			showProgressbar();
			// Page size is 20. Example: a refresh sets skip to 0, and two load-mores give 20 and
			// then 40. If the supplier or member request at 40 fails, its callback subtracts 20,
			// so the next load-more asks for 40 again.
			if (isRefresh)
			{
				skip = 0;
			}
			else
			{
				skip += 20;
			}
			if (bill_direction == 0)
			{
				WebUtil_GetSuppliersList webUtil_GetSuppliersList = new WebUtil_GetSuppliersList(
						this, new GetSuppliersListListener());
				// Requests only the id and name fields that the list shows, 20 rows starting at
				// offset skip.
				webUtil_GetSuppliersList.getSuppliersList(null,
						"supplierid,supplier_name", 20, skip);
			}
			// 门店只能选择父节点或同级门店，不能选择自己
			else if (bill_direction == 1)
			{
				WebUtil_GetEmployeesByUserid webUtil_GetEmployeesByUserid = new WebUtil_GetEmployeesByUserid(this, new GetShopsListener());
				// Shops are taken from the current user's employee records rather than from a
				// paged query, so skip is not passed here.
				webUtil_GetEmployeesByUserid.onGetEmployeesByUserid();
			}else if(bill_direction == 2){
				WebUtil_GetMemberList webUtil_GetMemberList = new WebUtil_GetMemberList(this,new GetMemberListener());
				// A TreeMap keeps the request parameters sorted by key.
				TreeMap<String ,Object> map = new TreeMap<String, Object>();
				map.put("fields", "memberid,nickname");
				map.put("limit", 20);
				map.put("skip", skip);
				webUtil_GetMemberList.onGetMemberList(map);
			}

		}
	}

	private void setActionBar()
	{
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		View view = actionBar.getCustomView();
		
		TextView title = (TextView) view.findViewById(R.id.textview_actinbar_title);
		if (bill_direction == 0)
		{
			title.setText(R.string.chooseSupplier);
		}
		else if (bill_direction == 1)
		{
			title.setText(R.string.chooseShop);
		}else if(bill_direction == 2){
			title.setText(R.string.chooseMember);
		}
		// The back button closes without setResult, so the caller receives RESULT_CANCELED and no
		// selection.
		view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});
	}

	private void showAlertDialog_SingleModel(String string)
	{
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(string).setSingleMode(
				getResources().getString(R.string.ok)).create().show();
	}

	/**
	 * 显示自定义进度条
	 */
	private void showProgressbar()
	{
		progress = CustomerControl_ProgressBar.show(this, getResources()
				.getString(R.string.wait), false, null);
	}

	/**
	 * 供应商、门店和会员列表项点击
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id)
		{
			Intent intent = new Intent();
			
			if (bill_direction == 0)
			{
				// position indexes the adapter's current rows, which are the filtered search list
				// while text is typed, so the item picked matches the row on screen.
				Supplier supolier = (Supplier) adapter_ChooseSupplier.getItem(position);
				intent.putExtra("supplierid", supolier.getSupplierid());
				intent.putExtra("supplier_name", supolier.getSupplier_name());
			}
			else if (bill_direction == 1)
			{
				Shop shop = (Shop) adapter_ChooseShop.getItem(position);
				intent.putExtra("shopid", shop.getShopid());
				intent.putExtra("shop_name", shop.getShop_name());
			}else if(bill_direction == 2){
				Member member = (Member) adapter_Choose_Member.getItem(position);
				intent.putExtra("memberid", member.getMemberid());
				intent.putExtra("nickName", member.getNickname());
			}
			// Hides the soft keyboard left open by the search box before the activity closes.
			if (CommonMethod.isKeyboardShown(refresgView.getRootView()))
			{
				CommonMethod.closeKeyBoard((Activity_chooseShopOrSupplier.this));
			}
			// The extras keys differ per direction, and the caller reads them by name.
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/*
	 * 供应商列表回调
	 */
	class GetSuppliersListListener implements Interface_GetSuppliersList
	{
		@Override
		public void onGetSuppliersListSuccess(List<Supplier> suppliers)
		{
			progress.dismiss();
			if (isRefresh)
			{
				refresgView.refreshFinish(PullToRefreshLayout.SUCCEED);
				// On refresh the returned list becomes the backing list. Later load-mores append
				// into it, and the adapter is given this same reference.
				list = suppliers;
			}
			else
			{
				refresgView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				list.addAll(suppliers);
			}
			// The first success builds the adapter and passes otherid, the id already chosen
			// before this screen opened. Later successes only swap in the list and notify.
			if (adapter_ChooseSupplier == null)
			{
				adapter_ChooseSupplier = new Adapter_ChooseSupplier(
						Activity_chooseShopOrSupplier.this, list);
				adapter_ChooseSupplier.setOtherid(otherid);
				listView.setAdapter(adapter_ChooseSupplier);
			}
			else
			{
				adapter_ChooseSupplier.setSuppliers(list);
				adapter_ChooseSupplier.notifyDataSetChanged();
			}

			// 重新应用搜索过滤
			String searchText = et_search.getText().toString();
			// Setting the same text again fires SearListener.onTextChanged, which re-filters the
			// freshly loaded rows. When the text is empty, the full list set above is already
			// showing.
			if (!TextUtils.isEmpty(searchText))
			{
				et_search.setText(searchText);
			}

			itemClickListener = new ItemClickListener();
			listView.setOnItemClickListener(itemClickListener);

		}

		@Override
		public void onGetSuppliersListFailde(String errorMessage)
		{
			if (isRefresh)
			{
				refresgView.refreshFinish(PullToRefreshLayout.FAIL);
			}
			else
			{
				refresgView.loadmoreFinish(PullToRefreshLayout.FAIL);
				// Undoes the offset advance made in showList so that retrying load-more asks for
				// the same page.
				skip -= 20;
			}
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		}
	}

	/*
	 * 门店列表回调
	 */
	class GetShopsListener implements Interface_GetEmployeesByUserid
	{

		@Override
		public void onGetEmployeesByUseridSuccess(List<Employee> liEmployees)
		{
			progress.dismiss();
			if (isRefresh)
			{
				refresgView.refreshFinish(PullToRefreshLayout.SUCCEED);
				
				// Each employee record carries one shop; collecting these shops gives the
				// candidate list before filtering.
				List<Shop> shops = new ArrayList<Shop>();
				for(Employee employee : liEmployees){
					shops.add(employee.getShop());
				}
				list_Shops = shops;
			}
			else
			{
				// A load-more keeps list_Shops as it was, and the filter below runs over it again.
				refresgView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}

			// Example: if the current shop S has parent P, the filter keeps shop P and any shop
			// whose parent is P, then drops S itself. A shop X under parent Q is dropped. If
			// parentid is empty, meaning S is a root, only shops whose parent is S stay.
			for (  Iterator<Shop>  iterator = list_Shops.iterator(); iterator.hasNext();){
				Shop shop = iterator.next();
				//当前门店为根节点
				if(TextUtils.isEmpty(parentid)){
					//不是当前门店的子门店，则删除
					if(!shopid.equals(shop.getParentid()))
						iterator.remove();
					continue;
				}
				if(!parentid.equals(shop.getShopid()) && !parentid.equals(shop.getParentid())){
					iterator.remove();
				}
				if(shopid.equals(shop.getShopid())){
					iterator.remove();
				}
			}
			
			if (adapter_ChooseShop == null)
			{
				adapter_ChooseShop = new Adapter_ChooseShop(
						Activity_chooseShopOrSupplier.this, list_Shops);
				// Passes the previously chosen id to the adapter, just as the supplier branch
				// does.
				adapter_ChooseShop.setOtherid(otherid);
				listView.setAdapter(adapter_ChooseShop);
			}
			else
			{
				adapter_ChooseShop.setShops(list_Shops);
				adapter_ChooseShop.notifyDataSetChanged();
			}

			// 重新应用搜索过滤
			String searchText = et_search.getText().toString();
			if (!TextUtils.isEmpty(searchText))
			{
				et_search.setText(searchText);
			}

			itemClickListener = new ItemClickListener();
			listView.setOnItemClickListener(itemClickListener);

		}

		@Override
		public void onGetEmployeesByUseridFailed(String errorMessage)
		{
			if (isRefresh)
			{
				refresgView.refreshFinish(PullToRefreshLayout.FAIL);
			}
			else
			{
				refresgView.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
			
		}

	}

	class GetMemberListener implements Interface_GetMemberList{

		@Override
		public void onGetMemberListSuccess(List<Member> liMembers)
		{
			progress.dismiss();
			if (isRefresh)
			{
				refresgView.refreshFinish(PullToRefreshLayout.SUCCEED);
				// On refresh the returned list becomes the backing list, and load-mores append
				// into it. The adapter shares this reference.
				members = liMembers;
			}
			else
			{
				refresgView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				members.addAll(liMembers);
			}

			if (adapter_Choose_Member == null)
			{
				adapter_Choose_Member = new Adapter_ChooseMember(
						Activity_chooseShopOrSupplier.this, members);
				// Members use setMemberid rather than setOtherid, but it receives the same
				// previously chosen id.
				adapter_Choose_Member.setMemberid(otherid);
				listView.setAdapter(adapter_Choose_Member);
			}
			else
			{
				adapter_Choose_Member.setMembers(members);
				adapter_Choose_Member.notifyDataSetChanged();
			}

			// 重新应用搜索过滤
			String searchText = et_search.getText().toString();
			if (!TextUtils.isEmpty(searchText))
			{
				et_search.setText(searchText);
			}

			itemClickListener = new ItemClickListener();
			listView.setOnItemClickListener(itemClickListener);

		}

		@Override
		public void onGetMemberListFailed(String errorMessage)
		{
			if (isRefresh)
			{
				refresgView.refreshFinish(PullToRefreshLayout.FAIL);
			}
			else
			{
				refresgView.loadmoreFinish(PullToRefreshLayout.FAIL);
				// Rolls back the load-more offset, matching the supplier failure path.
				skip -= 20;
			}
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		
		}
		
	}
	
	class SearListener implements TextWatcher
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count)
		{
			// 列表尚未加载时不过滤
			if ((bill_direction == 0 && adapter_ChooseSupplier == null)
					|| (bill_direction == 1 && adapter_ChooseShop == null)
					|| (bill_direction == 2 && adapter_Choose_Member == null))
			{
				return;
			}
			// Matching is a case-sensitive substring test with String.contains on the name, and it
			// covers only the pages loaded so far.
			String seach = s.toString();
			if (TextUtils.isEmpty(seach))
			{
				// Empty text restores the full backing list for the current mode.
				if (bill_direction == 0)
				{
					adapter_ChooseSupplier.setSuppliers(list);
					adapter_ChooseSupplier.notifyDataSetChanged();
				}
				else if (bill_direction == 1)
				{
					adapter_ChooseShop.setShops(list_Shops);
					adapter_ChooseShop.notifyDataSetChanged();
				}
				else if(bill_direction == 2){
					adapter_Choose_Member.setMembers(members);
					adapter_Choose_Member.notifyDataSetChanged();
				}
			}
			else
			{
				if (bill_direction == 0)
				{
					// searchList is cleared and refilled rather than recreated, so the adapter
					// keeps the same list object between keystrokes.
					searchList.clear();
					for (Supplier supplier : list)
					{
						if (supplier.getSupplier_name().contains(seach))
						{
							searchList.add(supplier);
						}
					}
					adapter_ChooseSupplier.setSuppliers(searchList);
					adapter_ChooseSupplier.notifyDataSetChanged();
				}
				else if (bill_direction == 1)
				{
					searchList_Shops.clear();
					for (Shop shop : list_Shops)
					{
						if (shop.getShop_name().contains(seach))
						{
							searchList_Shops.add(shop);
						}
					}
					adapter_ChooseShop.setShops(searchList_Shops);
					adapter_ChooseShop.notifyDataSetChanged();
				}else if(bill_direction == 2){
					searchMembers.clear();
					for(Member member : members){
						if(member.getNickname().contains(seach)){
							searchMembers.add(member);
						}
					}
					adapter_Choose_Member.setMembers(searchMembers);
					adapter_Choose_Member.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after)
		{

		}

		@Override
		public void afterTextChanged(Editable s)
		{

		}
	}

}
