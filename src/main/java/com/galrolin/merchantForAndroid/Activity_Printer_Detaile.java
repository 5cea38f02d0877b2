/*
 * Shows one printer's details, loaded by the printer id passed in the intent, and lets employees
 * with the edit permission open the edit screen. onCreate reads the id and the employee's
 * permissions, sets up the action bar and starts the fetch, and the success callback fills in the
 * text views. When the edit screen returns, a deletion closes this screen with RESULT_OK. Any
 * other return refetches the details and sets ifFresh, so that a later back key or back button
 * also reports RESULT_OK to the caller.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.entity.Printer;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPrinterByPrinterid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPrinterByPtinterid;

import java.util.List;

public class Activity_Printer_Detaile extends Activity_Base implements Interface_GetPrinterByPtinterid {
	private Context context;
	@ViewInject(R.id.textview_prin_type)
	private TextView textview_prin_type;
	@ViewInject(R.id.textview_prin_addr)
	private TextView textview_prin_addr;
	@ViewInject(R.id.textview_prin_name)
	private TextView textview_prin_name;
	@ViewInject(R.id.textview_prin_status)
	private TextView textview_prin_status;
	@ViewInject(R.id.textview_prin_size)
	private TextView textview_prin_size;
	@ViewInject(R.id.textview_blank_line_nu)
	private TextView textview_blank_line_nu;
	@ViewInject(R.id.relativelayout_print_addr)
	private RelativeLayout relativelayout_print_addr;
	private GlobalInfo globalInfo;
	private String printerid;
	private CustomerControl_ProgressBar_White progress;
	private WebUtil_GetPrinterByPrinterid webUtil_GetPrinterByPtinterid;
	/**
	 * Request code that links the edit screen's result to the handling in onActivityResult.
	 */
	private int CODE_EDIT = 2001;
	/**
	 * Permission codes of the logged-in employee; they decide whether the edit button appears.
	 */
	private List<String> permissions;// 权限

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_printer_detaile);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		printerid = getIntent().getStringExtra("printerid");
		permissions = globalInfo.getEmployee().getPermissions();
		webUtil_GetPrinterByPtinterid = new WebUtil_GetPrinterByPrinterid(context, this);
		setActionBar();
		initControls();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data, or for any other request code, are ignored.
		if (data != null && requestCode == CODE_EDIT) {
			// When the printer was deleted, the caller's own intent is returned with RESULT_OK and
			// this screen closes.
			if (data.getBooleanExtra("ifDel", false)) {
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			} else {
				// Any other return means the printer may have changed, so the details are reloaded
				// and the change is remembered for the caller.
				ifFresh = true;
				showProgressbar();
				webUtil_GetPrinterByPtinterid.getPrinterByPtinterid(printerid);
			}
		}
	}

	/**
	 * True once the printer has been edited. Both back paths then report RESULT_OK so the caller
	 * can refresh.
	 */
	private boolean ifFresh = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When ifFresh is false, the back key falls through to the default handling and no result
		// is set.
		if (keyCode == KeyEvent.KEYCODE_BACK && ifFresh) {
			setResult(Activity.RESULT_OK, getIntent());
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initControls() {
		showProgressbar();
		webUtil_GetPrinterByPtinterid.getPrinterByPtinterid(printerid);
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) (actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))).setText(R.string.printer_detaile);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (ifFresh) {
					setResult(Activity.RESULT_OK, getIntent());
				}
				Activity_Printer_Detaile.this.finish();
			}
		});
		// The edit button is shown and wired only when the employee's permissions contain this
		// code.
		if (permissions.contains("c27ba788fb")) {// 打印机编辑
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
			((TextView) (actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2))).setText(R.string.edit);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_Printer_Edit.class);
					intent.putExtra("printerid", printerid);
					// Started for a result so that onActivityResult receives the deletion flag
					// under CODE_EDIT.
					startActivityForResult(intent, CODE_EDIT);
				}
			});
		}
	}

	private void showProgressbar() {
		progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	@Override
	public void onGetPrinterByPtinteridSuccess(Printer printer) {
		progress.dismiss();
		textview_prin_type.setText(printer.getTypeString());
		textview_prin_addr.setText(printer.getAddr());
		textview_prin_name.setText(printer.getName());
		// The status flag chooses between the open and closed string resources.
		textview_prin_status.setText(printer.isStatus() ? R.string.prin_status_open : R.string.prin_status_close);
		// The size is shown with a millimetre suffix; a size of 58 displays as "58mm".
		textview_prin_size.setText(printer.getSize() + "mm");
		// Bluetooth printers have their address row hidden, and every other type shows it.
		if ("bluetooth".equals(printer.getType())) {
			relativelayout_print_addr.setVisibility(View.GONE);
		} else {
			relativelayout_print_addr.setVisibility(View.VISIBLE);
		}
		// Appending an empty string turns a numeric value into text, so setText does not treat it
		// as a resource id.
		textview_blank_line_nu.setText(printer.getBlank_line_nu() + "");
	}

	@Override
	public void onGetPrinterByPtinteridFailde(String errorMessage) {
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
}
