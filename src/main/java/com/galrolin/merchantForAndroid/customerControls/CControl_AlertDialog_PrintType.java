/*
 * Shows a bottom-anchored, full-width dialog for choosing one or more print types from a list the
 * caller supplies, toggling each entry's checked flag in place. The Builder keeps a reference to
 * the caller's list liPrintTypes_All. The selection therefore lives in those Key_Value objects,
 * and getPrintType() just collects the checked ones. create() makes entry 0 a fallback: it is
 * checked when nothing was preselected, and checked again whenever every other entry is unchecked.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_ChoosePinter_Typelist;
import com.galrolin.merchantForAndroid.entity.Key_Value;

import java.util.ArrayList;
import java.util.List;

public class CControl_AlertDialog_PrintType extends Dialog {
	private static Key_Value kValue;

	public CControl_AlertDialog_PrintType(Context context) {
		super(context);
	}

	public CControl_AlertDialog_PrintType(Context context, int theme) {
		super(context, theme);
	}
	public static class Builder {
		private Context context;
		private View layout;
		private CControl_AlertDialog_PrintType dialog;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private LayoutInflater inflater;
		private List<Key_Value> printType = new ArrayList<>();
		/**
		 * The caller's list, changed in place; it needs at least one entry, because create() and
		 * the click handler read index 0.
		 */
		private List<Key_Value> liPrintTypes_All;
		@SuppressLint("InflateParams")
		public Builder(Context context, List<Key_Value> liPrintTypes_All) {
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new CControl_AlertDialog_PrintType(context, R.style.IOSAlertDialogStyle);
			layout = inflater.inflate(R.layout.ccontrol_alertdialog_printtype, null);
			this.liPrintTypes_All = liPrintTypes_All;
		}
		/**
		 * The list is kept as given.
		 */
		public void setPrintType(List<Key_Value> printType) {
			this.printType = printType;
		}
		/**
		 * Returns a new list holding every entry that is currently checked.
		 */
		public List<Key_Value> getPrintType() {
			List<Key_Value> selected = new ArrayList<>();
			for(Key_Value key_Value : liPrintTypes_All) {
				if(key_Value.isChecked()) {
					selected.add(key_Value);
				}
			}
			return selected;
		}
		public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public CControl_AlertDialog_PrintType create() {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the confirm button
			if (positiveButtonClickListener != null) {
				layout.findViewById(R.id.button_printtype_positive)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// The listener receives the dialog and must dismiss it itself.
								positiveButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_POSITIVE);
							}
						});
			}
			// set the cancel button
			layout.findViewById(R.id.button_printtype_negitive)
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			ListView listView = (ListView) layout.findViewById(R.id.listview_printtype);
			final Adapter_ChoosePinter_Typelist adTypelist = new Adapter_ChoosePinter_Typelist(context, liPrintTypes_All);
			// The preselection goes only to the adapter; apart from entry 0 below, the checked
			// flags on liPrintTypes_All are left as they are.
			adTypelist.setPrintTypes(printType);
			// With no preselection, entry 0 is checked so the list does not open with nothing
			// chosen.
			if(printType.size() <= 0) {
				liPrintTypes_All.get(0).setChecked(true);
			}
			listView.setAdapter(adTypelist);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Key_Value key_value =  liPrintTypes_All.get(position);
					key_value.setChecked(!key_value.isChecked());
					int count = 0;
					// Counting starts at index 1, so only entries other than the fallback decide
					// whether it is forced back on. Example: entries 0, 1 and 2 with only 1
					// checked; tapping 1 unchecks it, count stays 0, and entry 0 is set checked.
					// Entry 0 can stay unchecked only while another entry is checked.
					for(int i = 1;i < liPrintTypes_All.size();i++) {
						Key_Value value = liPrintTypes_All.get(i);
						if (value.isChecked()) {
							count++;
						}
					}
					if(count == 0) {
						liPrintTypes_All.get(0).setChecked(true);
					}
					// Passes the same list back so the rows redraw with the new flags.
					adTypelist.setList(liPrintTypes_All);
				}
			});
			layout.findViewById(R.id.linearlayout_content).setLayoutParams(
					new FrameLayout.LayoutParams(
							display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			return dialog;
		}
	}
}
