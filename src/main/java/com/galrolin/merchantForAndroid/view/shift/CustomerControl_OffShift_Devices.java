/*
 * Builds a bottom-anchored dialog that lists cash devices and ends the shift for the ones chosen
 * in the list. The Builder inflates the layout and creates the dialog in its constructor, and
 * create() then wires the list adapter and both buttons, so setDevicesList has to be called before
 * create(). The confirm button passes the adapter's current list to toOffShift, which uses the
 * clickabled flag to block repeat taps, shows a progress bar and starts the web request.
 * OffShiftListener gets the result, clears the flag, and on success sends a "shiftChange"
 * broadcast three seconds later before closing the progress bar and the dialog.
 */
package com.galrolin.merchantForAndroid.view.shift;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Shifts_OffShift_Devices;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Cash_Device;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_Shift_OffShift;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shift_OffShift;

import java.util.ArrayList;
import java.util.List;

public class CustomerControl_OffShift_Devices extends Dialog {

	public CustomerControl_OffShift_Devices(Context context, int theme) {
		super(context, theme);
	}

	public CustomerControl_OffShift_Devices(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;
		private LayoutInflater inflater;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private CustomerControl_OffShift_Devices dialog;
		private View layout;
		/**
		 * Starts empty so create() always has a list to give the adapter; setDevicesList replaces
		 * this reference rather than adding to it.
		 */
		private List<Cash_Device> liCash_Devices = new ArrayList<>();
		private CustomerControl_ProgressBar progress;
		/**
		 * Set to false when a request starts and back to true in both callbacks, so taps made
		 * while a request is running send nothing.
		 */
		private boolean clickabled = true;

		public Builder(Context context) {
			this.context = context;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the iOS alert style
			dialog = new CustomerControl_OffShift_Devices(context,
					R.style.IOSAlertDialogStyle);

			// Inflated without a parent; create() attaches it to the dialog, and the list and
			// buttons are all looked up through it.
			layout = inflater.inflate(R.layout.customercontrol_offshift_devices, null);
		}

		/**
		 * Set the Dialog button 1.
		 */
		public Builder setPositiveButton(
				DialogInterface.OnClickListener listener) {
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Only takes effect if called before create(), because create() hands whichever list is
		 * held at that moment to the adapter.
		 */
		public void setDevicesList(List<Cash_Device> liCash_Devices) {
			this.liCash_Devices = liCash_Devices;
		}

		public CustomerControl_OffShift_Devices create() {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			// The default display's width is used further down to make the inner container span
			// the whole screen.
			Display display = wm.getDefaultDisplay();

			// The width here is only a starting value; the inner container is given the display
			// width later in this method.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			//设备列表
			ListView listview_devices = (ListView) layout
					.findViewById(R.id.listview_devices);
			final Adapter_ListView_Shifts_OffShift_Devices adapter_ListView_shifts_OffShift_devices = new Adapter_ListView_Shifts_OffShift_Devices(
					context, liCash_Devices);
			listview_devices.setAdapter(adapter_ListView_shifts_OffShift_devices);

			//设置按钮
			layout.findViewById(R.id.button_positive).setOnClickListener(
					new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Reads the adapter's list at click time, so the choices made in the
							// list are the ones sent.
							toOffShift(adapter_ListView_shifts_OffShift_devices.getList());
						}
					});
			layout.findViewById(R.id.button_negitive).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

			// 设置外框的宽度和高度
			layout.findViewById(R.id.linearlayout_datapicker_all)
					.setLayoutParams(new FrameLayout.LayoutParams(
							display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

			// 设置对话框位置
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			return dialog;
		}

		

		/**
		 * Does nothing while a request is pending, and an empty list shows a prompt instead of
		 * calling the server. For example, with two strings in the list, the flag drops, the
		 * progress bar shows, and onOffShift receives both strings.
		 */
		protected void toOffShift(final List<String> list) {
			
			if(clickabled){
				
				if(list.size()==0){
					
					showSingleDialog("请选择要下班的设备");
				}else{
					
					clickabled = false;
					showProgressbar();
					final WebUtil_Shift_OffShift webUtil_ShiftOffShift = new WebUtil_Shift_OffShift(context, new OffShiftListener());
					webUtil_ShiftOffShift.onOffShift(list);
				} 
			}
		}

		private void showProgressbar() {
			// Kept in a field so that either callback can dismiss it later.
			progress = CustomerControl_ProgressBar.show(context, context.getResources().getString(R.string.wait), false, null);
		}

		/**
		 * 单按钮对话框
		 */
		public void showSingleDialog(String errorMessage) {
			CControl_AlertDialog_IOS.Builder singleDialogBuilder = new CControl_AlertDialog_IOS.Builder(context);
			singleDialogBuilder.setMessage(errorMessage).setSingleMode(context.getResources().getString(R.string.ok)).create().show();
		}
		
		class OffShiftListener implements Interface_Shift_OffShift{

			@Override
			public void on_Shift_OffShiftSuccess() {
				
				// The flag is cleared at once, even though the dialog stays open for three more
				// seconds.
				clickabled = true;
				ToastUtils toastUtils = new ToastUtils(context);
				toastUtils.showCustomToast(1, context.getString(R.string.shift_offshift_success));
                //更改陈列区上班状态
				new Handler().postDelayed(new Runnable(){  
			        public void run() {  
				        Intent intent = new Intent();
						intent.setAction("shiftChange");
						context.sendBroadcast(intent);
			            progress.dismiss();
			            dialog.dismiss();
			        }   
			     }, 3000);  

			}

			@Override
			public void on_Shift_OffShiftFailde(ResponseError errorInfo) {
				
				// On failure the dialog stays open with the same list, so the user can change the
				// choice and try again; the server's message is shown in a single-button dialog.
				clickabled = true;
				progress.dismiss();
				showSingleDialog(errorInfo.errorMessage);
			}
			
		}
	}
}
