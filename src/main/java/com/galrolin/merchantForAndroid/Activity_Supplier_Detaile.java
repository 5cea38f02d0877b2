/*
 * Read-only supplier detail screen. It fetches the supplier named by the "supplierid" extra and
 * fills the fields in the fetch callback. With permission code "668f69b94d", an edit button opens
 * Activity_Supplier_AddOrUpdate for a result. When that returns, this screen either closes (after
 * a delete) or refetches the record and sets ifFresh. ifFresh makes both the back key and the
 * action bar back button return RESULT_OK, so the screen that opened this one reloads after an
 * edit. Two rows open Activity_StockBills_List for this supplier, with bill_type 0 or 1.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Supplier;
import com.galrolin.merchantForAndroid.web.WebUtil_GetSuppplierBySupplierid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetSuppplierBySupplierid;

import java.util.List;

/**
 * 供应商明细
 *
 */
public class Activity_Supplier_Detaile extends Activity_Base implements Interface_GetSuppplierBySupplierid
{
	private Context context;
	private GlobalInfo globalInfo;
	private List<String> permissions;
	private WebUtil_GetSuppplierBySupplierid webUtil_GetSuppplierBySupplierid;
	private CustomerControl_ProgressBar progress;
	
	/**
	 * Request code for the edit screen; onActivityResult ignores any other code.
	 */
	private int CODE_EDIT=3001;
	/**
	 * Set once an edit has returned. From then on, leaving this screen reports RESULT_OK so the
	 * caller refreshes its list.
	 */
	private boolean ifFresh=false;
	
	@ViewInject(R.id.edittext_sup_name)
	private EditText edittext_sup_name;
	@ViewInject(R.id.edittext_sup_phone)
	private EditText edittext_sup_phone;
	@ViewInject(R.id.edittext_sup_addr)
	private EditText edittext_sup_addr;
	@ViewInject(R.id.edittext_sup_serve_count)
	private TextView textview_sup_serve_count;
	@ViewInject(R.id.edittext_sup_total_price)
	private TextView textview_sup_total_price;
	@ViewInject(R.id.edittext_sup_memo)
	private EditText edittext_sup_memo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_supplier_detaile);
		ViewUtils.inject(this);
		
		context=this;
		globalInfo=(GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		permissions=globalInfo.getEmployee().getPermissions();
		
		supplierid=getIntent().getStringExtra("supplierid");
		
		webUtil_GetSuppplierBySupplierid =new WebUtil_GetSuppplierBySupplierid(context, this);
		
		setActionBar();
		initControls();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// The edit screen sets a result intent only after a successful save or delete, so null
		// data means it was left with nothing changed.
		if(data!=null)
		{
			if(requestCode==CODE_EDIT)
			{
				// After a delete there is no supplier left to show, so this screen passes
				// RESULT_OK up and closes. Otherwise the record is fetched again.
				boolean ifDel=data.getBooleanExtra("ifDel", false);
				if(ifDel)
				{
					setResult(RESULT_OK, getIntent());
					finish();
				}else
				{
					ifFresh=true;
					initControls();
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is handled here only after an edit; without ifFresh the default handling
		// finishes the screen with no result.
		if (keyCode == KeyEvent.KEYCODE_BACK&&ifFresh)
		{
			setResult(RESULT_OK, getIntent());
			finish();

			// Returning here skips super.onKeyDown, so the default back handling does not run as
			// well.
			return false;
		  }

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 查看供应商入库单列表
	 *
	 */
	@OnClick(R.id.linearlayout_supplier_storage) 
	private void onSupStorageClick(View v)
	{
		// Skipped when CommonMethod.isFastDoubleClick returns true.
		if(!CommonMethod.isFastDoubleClick())
		{
			Intent intent=new Intent();
			intent.setClass(context, Activity_StockBills_List.class);
			intent.putExtra("supplierid", supplierid);
			// bill_type 0 is sent from the storage row here and 1 from the delivery row below;
			// both lists are filtered by this supplier.
			intent.putExtra("bill_type", 0);
			
			startActivity(intent);
		}
	}
	
	/**
	 * 查看供应商配送单列表
	 *
	 */
	@OnClick(R.id.linearlayout_supplier_deliveryment) 
	private void onSupDeliveryClick(View v)
	{
		if(!CommonMethod.isFastDoubleClick())
		{
			Intent intent=new Intent();
			intent.setClass(context, Activity_StockBills_List.class);
			intent.putExtra("supplierid", supplierid);
			intent.putExtra("bill_type", 1);
			
			startActivity(intent);
		}
	}
	
	private String supplierid;
	
	/**
	 * Called from onCreate and again after each edit returns. There is no empty check here, so the
	 * caller must supply supplierid.
	 */
	private void initControls()
	{
		showProgressbar();
		webUtil_GetSuppplierBySupplierid.getSuppplierBySupplierid(supplierid);
	}
	
	private void setActionBar()
	{
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Same rule as the back key: a result is reported only if an edit happened while
				// this screen was open.
				if(ifFresh)setResult(RESULT_OK, getIntent());
				finish();
			}
		});
		
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.sup_detaile);
		
		// The edit button needs only "668f69b94d"; the edit screen then checks its own codes for
		// save and delete.
		if(permissions.contains("668f69b94d"))
		{
			((Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.edit);
			
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent=new Intent();
					intent.setClass(context, Activity_Supplier_AddOrUpdate.class);
					intent.putExtra("supplierid", supplierid);
					startActivityForResult(intent, CODE_EDIT);
				}
			});
		}
	}

	private void showProgressbar()
	{
		progress=CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait),
				false, null);
	}
	
	private void showAlertDialog_SingleModel(String message)
	{
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	@Override
	public void onGetSuppplierBySupplieridSuccess(Supplier supplier)
	{
		progress.dismiss();
		
		edittext_sup_name.setText(supplier.getSupplier_name());
		edittext_sup_phone.setText(supplier.getPhone());;
		edittext_sup_addr.setText(supplier.getAddress());
		textview_sup_serve_count.setText(""+supplier.getServe_count());
		// The stored total is divided by 100.0 before formatting, so 2500 becomes 25.0 before
		// CommonMethod.formatToString formats it.
		textview_sup_total_price.setText(CommonMethod.formatToString(supplier.getTotal_price()/100.0));
		edittext_sup_memo.setText(supplier.getMemo());
	}

	@Override
	public void onGetSuppplierBySupplieridFailde(String errorMessage)
	{
		progress.dismiss();
		
		showAlertDialog_SingleModel(errorMessage);
	}
}
