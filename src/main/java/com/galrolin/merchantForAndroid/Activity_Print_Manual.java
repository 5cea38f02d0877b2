/*
 * Lets the user pick printers and send a print job for one record or order, whose key name and id
 * come from the launching intent. onCreate sets up the web helpers and requests the shop's
 * printers. On success, categories are requested and some printers are pre-checked by their
 * auto-print flags. When the categories arrive, a config view is added for each pre-checked
 * printer. Tapping a printer toggles it and adds or removes its config view in
 * linearlayout_printer_content, whose children carry the Printer and a print map as tags. The
 * print button walks those children on a Timer, sending one job per printer, and the single
 * progress field is shared by loading and printing.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_PrinterChoose;
import com.galrolin.merchantForAndroid.adapter.PrintConfigItemView;
import com.galrolin.merchantForAndroid.commons.PrintHelper;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Printer;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPinterList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPinters;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class Activity_Print_Manual extends Activity_Base implements Interface_GetPinters, Interface_Getategorys {
	private Context context;
	private GlobalInfo globalInfo;
	private LayoutInflater layoutInflater;
	@ViewInject(R.id.listview_printer_list)
	private ListView listview_printer_list;
	@ViewInject(R.id.linearlayout_printer_content)
	private LinearLayout linearlayout_printer_content;
	private Adapter_ListView_PrinterChoose adapter_ListView_PrinterChoose;
	/**
	 * Used as the key, with record_or_order_id as its value, that goPrint puts into every
	 * printer's map before printing.
	 */
	private String record_or_order;
	private String record_or_order_id;
	private WebUtil_GetPinterList webUtil_GetPintersGetPinterList;
	private WebUtil_GetCategorysList webUtil_GetCategorysList;
	private CustomerControl_ProgressBar progress;
	private boolean clickable = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_print_manual);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		layoutInflater = getLayoutInflater();
		record_or_order = getIntent().getStringExtra("record_or_order");
		record_or_order_id = getIntent().getStringExtra("record_or_order_id");
		webUtil_GetCategorysList = new WebUtil_GetCategorysList(context, this);
		webUtil_GetPintersGetPinterList = new WebUtil_GetPinterList(context, this);
		setActionBar();
		initControl();
	}

	/**
	 * setDefaultWebPrinter replaces this with the same list object the adapter later shows, so
	 * printers removed there are also skipped by setDefaultWebCategory.
	 */
	private List<Printer> printers = new ArrayList<Printer>();

	private void initControl() {
		// The category list is requested once the printer list has arrived, because
		// setDefaultWebCategory walks printers, which starts empty.
		showProgressbar();
		// The result arrives through onGetPintersSuccess or onGetPintersFailde, and either one
		// must dismiss the progress bar shown just above.
		webUtil_GetPintersGetPinterList.getAllPrinters(globalInfo.getShop().getShopid());
		listview_printer_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Printer printer = (Printer) adapter_ListView_PrinterChoose.getItem(position);
				// addOrRemove reads the new checked state: true adds a config view for this
				// printer and false removes it.
				printer.setChecked(!printer.isChecked());
				adapter_ListView_PrinterChoose.notifyDataSetChanged();
				addOrRemove(printer);
			}
		});
	}

	/**
	 * A fresh config row is inflated and tagged with the printer on every call; it is only filled
	 * and attached when the printer is checked, otherwise the existing children are searched for
	 * this printer.
	 */
	protected void addOrRemove(Printer printer) {
		View itemV = layoutInflater.inflate(R.layout.item_print_config, linearlayout_printer_content, false);
		itemV.setTag(R.id.tag_id, printer);
		if (printer.isChecked()) {
			setDatas(printer, itemV);
			linearlayout_printer_content.addView(itemV);
		} else {
			for (int i = 0; i < linearlayout_printer_content.getChildCount(); i++) {
				Printer p_id = (Printer) linearlayout_printer_content.getChildAt(i).getTag(R.id.tag_id);
				// Matching is by printer id rather than object identity, since each child's tag
				// holds the Printer it was built for.
				if (printer.getPrinterid().equals(p_id.getPrinterid())) {
					linearlayout_printer_content.removeViewAt(i);
				}
			}
		}
	}

	private void setDatas(Printer printer, View itemV) {
		PrintConfigItemView pItemView = (PrintConfigItemView) itemV.findViewById(R.id.print_config_item_view);
		// Passes the categorys list as it stands, so config views built before the category
		// callback runs get whatever that list held then.
		pItemView.setData(printer, itemV, categorys);
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) (actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))).setText(R.string.manual_printer);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Activity_Print_Manual.this.finish();
			}
		});
		// The operation button is looked up through the activity and made visible here, because
		// the shared action bar layout hides it by default.
		Button button2 = (Button) findViewById(R.id.button_actionbar_operation2);
		button2.setVisibility(View.VISIBLE);
		button2.setText(R.string.print);
		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goPrint();
			}
		});
	}

	protected void goPrint() {
		showProgressbar();
		final Timer timer = new Timer();
		// Resetting the shared counter makes every print run start again from the first config
		// view.
		i = 0;
		// sends one printer's job every 5 seconds
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// For example, with three config views, jobs go out at 0, 5 and 10 seconds. The
				// fourth tick, at 15 seconds, dismisses the progress bar and cancels the timer.
				// With no views, the first tick stops it at once.
				if (i < linearlayout_printer_content.getChildCount()) {
					@SuppressWarnings("unchecked")
					TreeMap<String, Object> map = (TreeMap<String, Object>) linearlayout_printer_content.getChildAt(i).getTag(R.id.tag_map);
					// The map object stored on the child is changed in place, so the record or
					// order key stays on it after this run.
					map.put(record_or_order, record_or_order_id);
					Printer printer_i = (Printer) linearlayout_printer_content.getChildAt(i).getTag(R.id.tag_id);
					PrintHelper printHelper = new PrintHelper(Activity_Print_Manual.this);
					printHelper.print(map, printer_i);
					i++;
				} else {
					// progress is the bar that showProgressbar created at the start of goPrint.
					if (progress != null) {
						progress.dismiss();
					}
					timer.cancel(); 
				}
			}
		}, 0, 5000);
		// 提示
		new ToastUtils(context).showCustomToast(0, "打印请求发送成功");
	}

	/**
	 * Counter shared between goPrint and its TimerTask; it is the index of the next config view to
	 * print.
	 */
	int i = 0;
	/**
	 * Replaced by setDefaultWebCategory with the fetched list and handed to each config view in
	 * setDatas.
	 */
	List<Category> categorys = new ArrayList<Category>();

	@Override
	public void onGetPintersSuccess(List<Printer> liPrinters) {
		// Categories are requested even when the printer list is empty, before the empty case
		// below is handled.
		webUtil_GetCategorysList.onGetAllCategoryList();
		// With no printers, a dialog is shown and the screen closes when OK is tapped.
		if (liPrinters.size() == 0) {
			CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
			builder.setMessage(getString(R.string.print_null));
			builder.setSingleModeWhitListener(getString(R.string.ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			builder.create().show();
		} else {
			setDefaultWebPrinter(liPrinters);
			adapter_ListView_PrinterChoose = new Adapter_ListView_PrinterChoose(context, liPrinters);
			listview_printer_list.setAdapter(adapter_ListView_PrinterChoose);

		}
	}

	/**
	 * The loop walks from the end so that removing an entry does not shift entries not yet
	 * visited. For example, removing index 2 of 4 leaves indices 0 and 1 unchanged.
	 */
	private void setDefaultWebPrinter(List<Printer> liPrinters) {
		printers = liPrinters;
		for (int i = liPrinters.size() - 1; i >= 0; i--) {
			Printer printer = liPrinters.get(i);
			// Only printers with origin 0 are examined; all others keep their checked state as
			// received.
			if (printer.getPrinter_origin() == 0) {
				// A printer that auto-adds records but not orders, and has no demand-order flag,
				// is removed from the list entirely.
				if (printer.getAuto_addrecord() && !printer.getAuto_addorder() && !printer.getDemand_order()) {
					if (printer.getPrinter_origin() == 0) {
						liPrinters.remove(printer);
					} else {
						printer.setChecked(true);
					}
				} else if (!printer.getAuto_addrecord() && printer.getAuto_addorder() && printer.getDemand_order()) {
					// A printer that auto-adds orders and has the demand-order flag, but does not
					// auto-add records, starts checked.
					printer.setChecked(true);
				} else if (printer.getAuto_addrecord() && printer.getAuto_addorder() && printer.getDemand_order()) {
					if (printer.getPrinter_origin() == 0) {
						// A printer with all three flags set also starts checked.
						printer.setChecked(true);
					} else {
						printer.setChecked(true);
					}
				}
			}
		}
	}

	@Override
	public void onGetPintersFailde(String errorMessage) {
		// Closes the progress bar opened by initControl before reporting the error.
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	/**
	 * 保存分类并为默认打印机添加打印配置
	 * 
	 * @param liCategorys
	 */
	private void setDefaultWebCategory(List<Category> liCategorys) {
		// Category loading is the last step of startup, so the progress bar from initControl
		// closes here.
		progress.dismiss();
		for (Printer printer : printers) {
			// Assigned inside the loop so it is set before the first addOrRemove; if printers is
			// empty, categorys keeps its previous list.
			categorys = liCategorys;
			if (printer.getPrinter_origin() == 0) {
				if (printer.getAuto_addrecord() && !printer.getAuto_addorder() && !printer.getDemand_order()) {
					if (printer.getPrinter_origin() == 1) {
						addOrRemove(printer);
					}
				} else if (!printer.getAuto_addrecord() && printer.getAuto_addorder() && printer.getDemand_order()) {
					// This printer was checked in setDefaultWebPrinter, so addOrRemove attaches a
					// filled config view for it.
					addOrRemove(printer);
				} else if (printer.getAuto_addrecord() && printer.getAuto_addorder() && printer.getDemand_order()) {
					if (printer.getPrinter_origin() == 0) {
						addOrRemove(printer);
					} else {
						addOrRemove(printer);
					}
				}
			}
		}
	}

	private void showProgressbar() {
		// Each call overwrites progress, so only the most recently shown bar can be dismissed
		// through this field.
		progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}

	private  void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	@Override
	public void onGetategorysSuccess(List<Category> liCategorys) {
		// Categories are only applied once they arrive, which is after the printer list has been
		// loaded.
		setDefaultWebCategory(liCategorys);
	}

	@Override
	public void onGetategorysFialed(String errorMessage) {
		// Closes the progress bar opened in initControl, which stays up after the printer callback
		// until this point.
		progress.dismiss();
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(errorMessage).setSingleMode(context.getResources().getString(R.string.ok)).create().show();
	}

}
