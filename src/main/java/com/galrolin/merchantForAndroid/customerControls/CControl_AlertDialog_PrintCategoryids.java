/*
 * Presents a bottom-anchored, full-width list of categories fetched from the server, with any
 * categories handed in beforehand pre-checked, and lets the caller read back the chosen ones.
 * setCategoryies() stores the prior choices. create() wires the action-bar buttons and starts the
 * asynchronous fetch through setDatas(). When the result arrives, GetCategorysListListener fills
 * list_categorys and builds mAdapter. getCategoryies() reads both of these, so it depends on a
 * fetch that has already succeeded.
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
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_CategoryManage;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.util.ArrayList;
import java.util.List;

public class CControl_AlertDialog_PrintCategoryids extends Dialog {

	public CControl_AlertDialog_PrintCategoryids(Context context) {
		super(context);
	}

	public CControl_AlertDialog_PrintCategoryids(Context context, int theme) {
		super(context, theme);
	}
	public static class Builder {
		private Context context;
		private View layout;
		private CControl_AlertDialog_PrintCategoryids dialog;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private LayoutInflater inflater;
		private ListView listview_category;
		private Adapter_CategoryManage<Category> mAdapter;
		/**
		 * Holds the fetched categories; getCategoryies() resolves selected ids against this list.
		 */
		private List<Category> list_categorys = new ArrayList<Category>();
		/**
		 * Categories chosen before the dialog opens; only their ids are compared with the fetched
		 * list.
		 */
		private ArrayList<Category> categorys = new ArrayList<Category>();
		@SuppressLint("InflateParams")
		public Builder(Context context) {
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new CControl_AlertDialog_PrintCategoryids(context, R.style.IOSAlertDialogStyle);
			layout = inflater.inflate(R.layout.ccontrol_alertdialog_printcategoryids, null);
		}

		/**
		 * Set the positive button listener
		 * 
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
			this.positiveButtonClickListener = listener;
			return this;
		}
		public void setCategoryies(ArrayList<Category> categorys) {
			this.categorys = categorys;
		}
		/**
		 * Maps the adapter's selected id strings back to fetched Category objects, in the
		 * adapter's id order. An id matching no fetched category is dropped, and an id matching
		 * several is added once per match.
		 */
		public ArrayList<Category> getCategoryies() {
			ArrayList<Category> liCategories = new ArrayList<>();
			for(String caid : mAdapter.getCategorys()) {
				for(Category cate : list_categorys) {
					if(caid.equals(cate.getCategoryid())) {
						liCategories.add(cate);
					}
				}
			}
			return liCategories;
		}
		/**
		 * Create the custom dialog
		 */
		public CControl_AlertDialog_PrintCategoryids create() {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// set the confirm button
			listview_category = (ListView) layout.findViewById(R.id.listview_category);
			((TextView) layout.findViewById(R.id.textview_actinbar_title)).setText(R.string.chooseCategory);
			// The second action-bar button serves as confirm, while the back button just
			// dismisses. The confirm listener gets the dialog and is not followed by a dismiss
			// here.
			layout.findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
			((TextView) layout.findViewById(R.id.button_actionbar_operation2)).setText(R.string.ok);
			if (positiveButtonClickListener != null) {
				layout.findViewById(R.id.button_actionbar_operation2)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								positiveButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_POSITIVE);
							}
						});
			}
			// set the cancel button
			layout.findViewById(R.id.button_actionbar_back)
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			// Starts the fetch before the dialog is shown; the list view has no adapter until the
			// success callback sets one.
			setDatas();
			layout.findViewById(R.id.linearlayout_content).setLayoutParams(
					new FrameLayout.LayoutParams(
							display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
			// Together with the full display width set just above, this lays the dialog out along
			// the bottom of the screen.
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			return dialog;
		}

		private void setDatas() {
			WebUtil_GetCategorysList webUtil_GetCategorysList = new WebUtil_GetCategorysList(context, new GetCategorysListListener());
			webUtil_GetCategorysList.onGetAllCategoryList();
		}
		class GetCategorysListListener implements Interface_Getategorys {

			@Override
			public void onGetategorysSuccess(List<Category> liCategorys) {
				try {
					// The fetched list replaces the empty default, so its objects are the ones
					// flagged below and the ones getCategoryies() returns.
					list_categorys = liCategorys;
					// Each prior category flags every fetched category with an equal id as
					// checked. For example, prior ids {"a"} against fetched a and b marks only a.
					if(categorys.size() > 0) {
						for(Category cag : categorys) {
							for(Category category : list_categorys) {
								if(cag.getCategoryid().equals(category.getCategoryid())) {
									category.setIfChecked(true);
								}
							}
						}
					}
					if(list_categorys != null) {
						mAdapter = new Adapter_CategoryManage<Category>(listview_category, context, list_categorys, 10);
						if(categorys.size() > 0) {
							ArrayList<String> licas = new ArrayList<>();
							for(Category cat : categorys) {
								licas.add(cat.getCategoryid());
							}
							// Besides the checked flags set above, the adapter also receives the
							// prior ids as plain strings.
							mAdapter.setCategoryidList(licas);
						}
						listview_category.setAdapter(mAdapter);
					}
					if (mAdapter != null) {
						mAdapter.setModle(2);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onGetategorysFialed(String errorMessage) {
				// A failed fetch opens a separate one-button alert showing the error text, and
				// this dialog is left as it is.
				CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
				builder
				.setMessage(errorMessage)
				.setSingleMode(context.getResources().getString(R.string.ok))
				.create().show();
			}

		}
	}
}
