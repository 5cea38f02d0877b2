/*
 * Screen for adding a new supplier, or for editing and deleting an existing one. The mode comes
 * from the "supplierid" intent extra: when it is empty the form starts blank, otherwise the record
 * is fetched and the form is filled in. Each of the four web helpers (fetch, add, update, delete)
 * reports back through the matching success or failure callback on this activity. The clickable
 * flag and the progress bar are set before every request and cleared in every callback, so no
 * second save or delete can start while one is pending. A successful add, update or delete returns
 * RESULT_OK to the caller, with "ifDel"=true added only for a delete.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Supplier;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetSuppplierBySupplierid;
import com.galrolin.merchantForAndroid.web.WebUtil_SuppplierAdd;
import com.galrolin.merchantForAndroid.web.WebUtil_SuppplierDel;
import com.galrolin.merchantForAndroid.web.WebUtil_SuppplierUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetSuppplierBySupplierid;
import com.galrolin.merchantForAndroid.web.inter.Interface_SuppplierAdd;
import com.galrolin.merchantForAndroid.web.inter.Interface_SuppplierDel;
import com.galrolin.merchantForAndroid.web.inter.Interface_SuppplierUpdate;

import java.util.List;
import java.util.TreeMap;

/**
 * 供应商添加/修改界面
 *
 */
public class Activity_Supplier_AddOrUpdate extends Activity_Base implements Interface_SuppplierAdd,
		Interface_GetSuppplierBySupplierid, Interface_SuppplierUpdate,Interface_SuppplierDel
{
	private Context context;
	private GlobalInfo globalInfo;
	private List<String> permissions;
	private WebUtil_SuppplierAdd webUtil_SuppplierAdd;
	private WebUtil_SuppplierUpdate webUtil_SuppplierUpdate;
	private WebUtil_GetSuppplierBySupplierid webUtil_GetSuppplierBySupplierid;
	private WebUtil_SuppplierDel webUtil_SuppplierDel;
	private CustomerControl_ProgressBar progress;
	
	/**
	 * Gate read by saveOrUpdate and onDelClick. It is false while a web request is pending and set
	 * back to true in every callback. It starts true so that a blank add form can be saved at
	 * once.
	 */
	private boolean clickable=true;
	
	@ViewInject(R.id.edittext_sup_name)
	private EditText edittext_sup_name;
	@ViewInject(R.id.edittext_sup_phone)
	private EditText edittext_sup_phone;
	@ViewInject(R.id.edittext_sup_addr)
	private EditText edittext_sup_addr;
	@ViewInject(R.id.edittext_sup_memo)
	private EditText edittext_sup_memo;
	
	@ViewInject(R.id.textview_sup_del)
	private TextView textview_sup_del;
	
	@ViewInject(R.id.linearlayout_server_content)
	private LinearLayout linearlayout_server_content;
	@ViewInject(R.id.edittext_sup_serve_count)
	private TextView textview_sup_serve_count;
	@ViewInject(R.id.edittext_sup_total_price)
	private TextView textview_sup_total_price;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Order matters here: permissions and supplierid must be read before setActionBar and
		// initControls, which both branch on them. The web helpers must exist before initControls
		// can start the fetch.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_supplier_addorupdate);
		ViewUtils.inject(this);
		
		context=this;
		globalInfo=(GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		permissions=globalInfo.getEmployee().getPermissions();
		
		supplierid=getIntent().getStringExtra("supplierid");
		
		// Each helper is given this activity as its callback target, which is why the class
		// implements all four result interfaces.
		webUtil_GetSuppplierBySupplierid =new WebUtil_GetSuppplierBySupplierid(context, this);
		webUtil_SuppplierAdd=new WebUtil_SuppplierAdd(context, this);
		webUtil_SuppplierUpdate=new WebUtil_SuppplierUpdate(context, this);
		webUtil_SuppplierDel=new WebUtil_SuppplierDel(context, this);
		
		setActionBar();
		initControls();
	}

	//删除供应商
	@OnClick(R.id.textview_sup_del) 
	private void onDelClick(View v)
	{
		// Taps are ignored while a request is pending. Cancel only closes the dialog and leaves
		// clickable untouched; the delete request is sent only from the OK button.
		if(clickable)
		{
			CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
			  builder.setMessage(getString(R.string.delete_sure));
			  builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() 
			  {
			      @Override
			      public void onClick(DialogInterface dialog, int which) 
			      {
			    	  dialog.dismiss();
			      }
			  });
			  
			  builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() 
			  {
			      @Override
			      public void onClick(DialogInterface dialog, int which) 
			      {
			    	  dialog.dismiss();
			    	  // Cleared before the request, so further taps on delete or save are ignored
			    	  // until onSuppplierDelSuccess or onSuppplierDelFailde restores it.
			    	  clickable=false;
			  			showProgressbar();
			  			webUtil_SuppplierDel.delSupplier(supplierid);
			      }
			  });
			  
			  builder.create().show();
		}
	}
	
	/**
	 * Null or empty in add mode. Otherwise it is set from the intent extra in onCreate and sent
	 * with the fetch, update and delete requests.
	 */
	private String supplierid;
	
	private void initControls()
	{
		// In edit mode the form is locked until the fetch callback fills it. The section with
		// serve count and total price is shown only for an existing supplier and hidden when
		// adding.
		if(!CheckEmptyUtils.isEmpty(supplierid))
		{
			clickable=false;
			showProgressbar();
			webUtil_GetSuppplierBySupplierid.getSuppplierBySupplierid(supplierid);
			linearlayout_server_content.setVisibility(View.VISIBLE);
		}else
		{
			linearlayout_server_content.setVisibility(View.GONE);
		}
	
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
				finish();
			}
		});
		
		// The title follows the same empty-supplierid test used for the mode, so it reads add or
		// update to match.
		if(CheckEmptyUtils.isEmpty(supplierid))
		{
			((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.sup_add);
		}else
		{
			((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.sup_update);
		}
		
		// The save button appears if either permission code "668f69b94d" or "e400ea71a9" is
		// present, in both add and edit modes.
		if(permissions.contains("668f69b94d")||permissions.contains("e400ea71a9"))
		{
			((Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.save);
			
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					saveOrUpdate();
				}
			});
		}
		//删除按钮
		if(permissions.contains("668f69b94d")&&permissions.contains("bf3b0ae14b")&&!CheckEmptyUtils.isEmpty(supplierid))
		{
			// Reached only when both "668f69b94d" and "bf3b0ae14b" are present and a supplier is
			// being edited, so the delete link stays hidden in add mode.
			textview_sup_del.setVisibility(View.VISIBLE);
			
		}
	}

	/**
	 * Replaces the progress field on each call; the callbacks dismiss whichever instance was
	 * stored last.
	 */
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
	
	/**
	 * 保存或者更新供应商信息
	 */
	protected void saveOrUpdate()
	{
		// Does nothing while a request is pending. The name is the only required field, and phone,
		// address and memo are sent as typed, even when blank. For example, name "A" with
		// everything else blank gives the TreeMap {address="", memo="", phone="",
		// supplier_name="A"}, ordered by key.
		if(clickable)
		{
			TreeMap<String, Object> map=new TreeMap<String, Object>();
			
			if(CheckEmptyUtils.isEmpty(edittext_sup_name.getText()))
			{
				showAlertDialog_SingleModel(getString(R.string.sup_name_null));
				// Returns before clickable is cleared or the progress bar is shown, so the user
				// can enter a name and press save again.
				return;
			}else
			{
				map.put("supplier_name", edittext_sup_name.getText().toString());
			}
			
			map.put("phone", edittext_sup_phone.getText().toString());
			map.put("address", edittext_sup_addr.getText().toString());
			map.put("memo", edittext_sup_memo.getText().toString());
			
			clickable=false;
			showProgressbar();
			
			// The same map goes to add when supplierid is empty and to update for the existing
			// record otherwise.
			if(CheckEmptyUtils.isEmpty(supplierid))
			{
				webUtil_SuppplierAdd.addSupplier(map);
			}else
			{
				webUtil_SuppplierUpdate.updateSupplier(supplierid, map);
			}
		}
	}

	@Override
	public void onSuppplierAddSuccess(Supplier supplier)
	{
		clickable=true;
		progress.dismiss();
		
		new ToastUtils(context).showToast(R.string.done);
		// Hands the launching intent back with RESULT_OK. The detail and list screens react only
		// when the result data is non-null.
		setResult(RESULT_OK, getIntent());
		finish();
	}

	@Override
	public void onSuppplierAddFailde(String errorMessage)
	{
		// On failure the screen stays open with the typed values and unlocks, so the user can
		// retry after reading the server message.
		clickable=true;
		progress.dismiss();
		
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onSuppplierUpdateSuccess(Supplier supplier)
	{
		clickable=true;
		progress.dismiss();
		
		new ToastUtils(context).showToast(R.string.done);
		setResult(RESULT_OK, getIntent());
		finish();
	}

	@Override
	public void onSuppplierUpdateFailde(String errorMessage)
	{
		clickable=true;
		progress.dismiss();
		
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onGetSuppplierBySupplieridSuccess(Supplier supplier)
	{
		// Unlocks the form once it is loaded; the fields are filled from the fetched supplier so
		// that a save sends the edited values.
		clickable=true;
		progress.dismiss();
		
		edittext_sup_name.setText(supplier.getSupplier_name());
		edittext_sup_phone.setText(supplier.getPhone());;
		edittext_sup_addr.setText(supplier.getAddress());
		
		// The total price is divided by 100.0 before formatting, so a stored 12345 becomes 123.45
		// before CommonMethod.formatToString formats it.
		textview_sup_serve_count.setText(""+supplier.getServe_count());
		textview_sup_total_price.setText(CommonMethod.formatToString(supplier.getTotal_price()/100.0));
		
		edittext_sup_memo.setText(supplier.getMemo());
	}

	@Override
	public void onGetSuppplierBySupplieridFailde(String errorMessage)
	{
		// A failed fetch leaves the fields empty but unlocks the buttons.
		clickable=true;
		progress.dismiss();
		
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onSuppplierDelSuccess()
	{
		clickable=true;
		progress.dismiss();
		
		new ToastUtils(context).showToast(R.string.done);
		Intent intent = getIntent();
		// The "ifDel" flag tells the detail screen to close as well, instead of refetching a
		// supplier that has been deleted.
		intent.putExtra("ifDel",true);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onSuppplierDelFailde(String errorMessage)
	{
		clickable=true;
		progress.dismiss();
		
		showAlertDialog_SingleModel(errorMessage);
	}
	
}
