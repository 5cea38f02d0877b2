/*
 * Paged supplier list with pull-to-refresh and load-more, fetching 20 suppliers at a time. The
 * refresh flag and the count offset are shared between selectSuppliers, which sends the request,
 * and the callbacks, which either replace the list and adapter or append to them. With permission
 * code "668f69b94d", tapping a row opens the detail screen; with "e400ea71a9", the add icon opens
 * the add screen. Both screens are opened with CODE_FRESH, and any returned result reloads the
 * list from the first page.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Suppliers;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Supplier;
import com.galrolin.merchantForAndroid.web.WebUtil_GetSuppliersList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetSuppliersList;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商管理列表页
 *
 */
public class Activity_Supplier_Manage_List extends Activity_Base implements Interface_GetSuppliersList
{
	private Context context;
	private GlobalInfo globalInfo;
	private List<String> permissions;
	private WebUtil_GetSuppliersList webUtil_GetSuppliersList;
	private CustomerControl_ProgressBar_White progress;
	
	private Adapter_ListView_Suppliers adapter_ListView_Suppliers;
	
	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout pulltofresh;
	@ViewInject(R.id.listview_supplier_manage)
	private ListView listview_supplier_manage;
	
	/**
	 * True for a first-page load that replaces the list, false for a load-more that appends to it;
	 * the callbacks read it to choose which to do.
	 */
	private boolean refresh = true;
	/**
	 * Offset of the last requested page. It is reset to 0 on refresh and raised by 20 on each
	 * load-more, so two load-mores after a refresh request offsets 0, 20 and 40.
	 */
	private int count = 0;
	/**
	 * The list the adapter shows. Item clicks use it to map a position to a supplier id.
	 */
	private List<Supplier> liSuppliers_all = new ArrayList<Supplier>();
	private final int CODE_FRESH=5001;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_supplier_manage);
		ViewUtils.inject(this);
		
		context=this;
		globalInfo=(GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		permissions=globalInfo.getEmployee().getPermissions();
		
		webUtil_GetSuppliersList = new WebUtil_GetSuppliersList(context, this);
		
		setActionBar();
		initControls();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// The detail and add screens set result data only when something changed, so non-null data
		// triggers a reload from page one.
		if(data!=null)
		{
			switch (requestCode)
			{
				case CODE_FRESH:

					refresh = true;
					selectSuppliers();
					
					break;
				default:
					break;
			}
		}
	}

	private void selectSuppliers()
	{
		showProgressbar();
		
		// The offset is moved before the request is sent, so the callbacks see a page that has
		// already been counted.
		if (!refresh)
		{
			count += 20;
		} else
		{
			count = 0;
		}
		
		// The column list, page size 20 and offset go to the web helper. The page size must match
		// the step of 20 applied to count.
		webUtil_GetSuppliersList.getSuppliersList(null, "supplierid,supplier_name,phone,address,serve_count,total_price", 20, count);
	}

	private void initControls()
	{
		selectSuppliers();
		
		pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
			{
				@Override
				public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
				{
					refresh = true;
					selectSuppliers();
				}

				@Override
				public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
				{
					refresh = false;
					selectSuppliers();
				}
			});
		
		listview_supplier_manage.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Without "668f69b94d", row taps do nothing.
				if(permissions.contains("668f69b94d"))
				{
					Intent intent=new Intent();
					intent.setClass(context, Activity_Supplier_Detaile.class);
					// The position indexes liSuppliers_all, the list the adapter was built with.
					intent.putExtra("supplierid", liSuppliers_all.get(position).getSupplierid());
					startActivityForResult(intent, CODE_FRESH);
				}
			}
		});
	}
	
	private void setActionBar()
	{
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.supplier_manager);
		
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});
		
		if(permissions.contains("e400ea71a9"))
		{
			// The add icon is shown only with "e400ea71a9"; without it, this screen offers no way
			// to add a supplier.
			actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setVisibility(View.VISIBLE);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setBackgroundResource(R.drawable.add_icon);

			actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent=new Intent();
					intent.setClass(context, Activity_Supplier_AddOrUpdate.class);
					startActivityForResult(intent, CODE_FRESH);
				}
			});
		}
	}
	
	private void showAlertDialog_SingleModel(String message)
	{
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	
	private void showProgressbar()
	{
		progress=CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
	}
	
	@Override
	public void onGetSuppliersListSuccess(List<Supplier> liSuppliers)
	{
		progress.dismiss();
		
		if (refresh)
		{
			pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
			
			// A refresh swaps in the returned list and builds a new adapter on it. A load-more
			// appends to that same list and only notifies the adapter.
			liSuppliers_all = liSuppliers;
			
			adapter_ListView_Suppliers = new Adapter_ListView_Suppliers(context, liSuppliers_all);
			listview_supplier_manage.setAdapter(adapter_ListView_Suppliers);
			
		} else
		{
			pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);

			// Needs an adapter from an earlier refresh. initControls always loads the first page
			// before load-more can be triggered.
			liSuppliers_all.addAll(liSuppliers);
			
			adapter_ListView_Suppliers.notifyDataSetChanged();
		}
	}

	@Override
	public void onGetSuppliersListFailde(String errorMessage)
	{
		if (refresh)
		{
			// The refresh flag tells which pull gesture to finish, so its spinner stops along with
			// the progress bar.
			pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
		} else
		{
			pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			// the failed page was not loaded, so the next load-more retries it
			count -= 20;
		}
		
		// The progress bar is dismissed and the server message shown whether a refresh or a
		// load-more failed.
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
}
