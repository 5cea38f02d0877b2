/*
 * Lets the user pick categories from a list fetched over the web, then returns the checked ids to
 * the caller. onCreate shows a progress bar, reads the ids that were already selected from the
 * "categoryids" extra, and starts the fetch. GetCategorysListListener then builds the checkable
 * adapter or shows the error message, and it dismisses the progress bar in both cases. The action
 * bar's OK button returns the adapter's checked ids under "categorys" with RESULT_OK.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Categorys;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.util.ArrayList;
import java.util.List;

public class Activity_Category_List extends Activity_Base
{
	@ViewInject(R.id.listview_category)
	private ListView listview_category;
	private CustomerControl_ProgressBar progress;
	private List<Category> list_categorys;
	// 原本选定的分类Id
	private ArrayList<String> categorys;
	private Adapter_ListView_Categorys<Category> mAdapter;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_list);
		// Must run after setContentView so the annotated listview_category is found in the
		// inflated layout.
		ViewUtils.inject(this);
		// Set before the fetch starts, because the listener callbacks use context for the adapter
		// and the error dialog.
		context = this;
		showProgressbar();
		// May be null when the caller passes no extra; onGetategorysSuccess checks for that before
		// preselecting.
		categorys = (ArrayList<String>) getIntent().getSerializableExtra("categoryids");
		WebUtil_GetCategorysList webUtil_GetCategorysList = new WebUtil_GetCategorysList(Activity_Category_List.this,
				new GetCategorysListListener());
		webUtil_GetCategorysList.onGetAllCategoryList();
		setActionBar();
	}

	private void initControl()
	{
		listview_category.setAdapter(mAdapter);
	}

	private void setActionBar()
	{
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.classify);
		// 关闭
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View arg0)
					{
						finish();
					}
				});
		((Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2))
				.setText(R.string.ok);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
		// 保存
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// mAdapter is still null if OK is pressed before the list has loaded, or
						// if building the adapter threw, so the screen closes without setting a
						// result.
						if (mAdapter == null)
						{
							finish();
							return;
						}
						Intent intent = new Intent();
						ArrayList<String> categorys = mAdapter.getCategorys();
						intent.putStringArrayListExtra("categorys", categorys);
						setResult(RESULT_OK, intent);
						finish();

					}
				});
	}

	private void showProgressbar()
	{
		progress = CustomerControl_ProgressBar.show(Activity_Category_List.this,
				getResources().getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel(String message)
	{
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok))
				.create().show();
	}

	class GetCategorysListListener implements Interface_Getategorys
	{

		@Override
		public void onGetategorysSuccess(List<Category> liCategorys)
		{
			// Only the categories returned by getEnableCategory are given to the adapter.
			list_categorys = CommonMethod.getEnableCategory(liCategorys);
			if (categorys != null && categorys.size() > 0)
			{
				// Preselection walks liCategorys, not the list returned by getEnableCategory, and
				// checks each category whose id is in the caller's list, using the list's equals
				// test.
				for (Category category : liCategorys)
				{
					if (categorys.contains(category.getCategoryid()))
					{
						category.setIfChecked(true);
					}
				}
			}
			// If the constructor throws, the error is only printed and mAdapter keeps its previous
			// value, which is null on the first load.
			try
			{
				mAdapter = new Adapter_ListView_Categorys<Category>(listview_category, context,
						list_categorys, 10);
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			initControl();
			// Dismissed after the adapter is attached, so the wait indicator stays up until the
			// list is shown.
			progress.dismiss();
		}

		@Override
		public void onGetategorysFialed(String errorMessage)
		{
			// The progress bar is closed first so the error dialog is not shown beneath it.
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		}
	}
}
