/*
 * Lists the spreadsheets that the cash statistics export saves in the current user's folder on
 * external storage. A swipe on a row deletes that file, and a tap opens it in another app.
 * selectFilelist builds the list and adapter, and it runs again after each successful delete, so
 * the screen is rebuilt from disk each time. When no file is found, the list is hidden and an
 * empty-state layout is shown.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_File;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.swipemenulistview.SwipeMenu;
import com.galrolin.merchantForAndroid.customerControls.swipemenulistview.SwipeMenuCreator;
import com.galrolin.merchantForAndroid.customerControls.swipemenulistview.SwipeMenuItem;
import com.galrolin.merchantForAndroid.customerControls.swipemenulistview.SwipeMenuListView;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DisplayUtils;

import java.io.File;
import java.util.List;

public class Activity_Found_File extends Activity_Base {
	
	private Context context;
	@ViewInject(R.id.listview_file)
	private SwipeMenuListView listView_file;
	/**
	 * Files found by the last scan. List positions index into it, so it must stay the same list
	 * the adapter shows.
	 */
	private List<File> list_file;
	private UserInfo currentUser;
	private GlobalInfo globalInfo;	
	private Adapter_ListView_File adapter_listView_file;
	private CustomerControl_ProgressBar progress;
	/**
	 * Blocks a second delete while one is in progress; deleteFile sets it back to true.
	 */
	private boolean clickable = true;
	@ViewInject(R.id.file_no)
	private RelativeLayout relativeLayout_none;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_file);
		
		ViewUtils.inject(this);
		context = this;
		//将该activity加入到容器中
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		currentUser = globalInfo.getCurrentUserInfo();
		
		setActionBar();

		selectFilelist();		
	}
	private void setActionBar(){
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textView_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textView_title.setText(R.string.file_managment);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();		
			}
		});	}
	
	private void selectFilelist(){
		/**
		 * 列出指定路径、指定后缀名的文件
		 */
		list_file = CommonMethod
				.listPathFilesByType(
						SDCardUtils.getSDCartPath()
								+ "/GalroLinMerchant/FILE/"
								+ currentUser.getMobile() + "/", "xlsx");
		// The swipe menu and click listeners are attached only when files exist. An empty folder
		// hides the list instead.
		if (list_file.size() >0 ){
			adapter_listView_file = new Adapter_ListView_File(context, list_file);
			listView_file.setAdapter(adapter_listView_file);
			onScollAndClick();
		}else{
			listView_file.setVisibility(View.GONE);
			relativeLayout_none.setVisibility(View.VISIBLE);
		}
	
		
	}
	/**
	 * 侧滑和item点击事件
	 */
	private void onScollAndClick(){	
		// step 1. create a MenuCreator
				SwipeMenuCreator creator = new SwipeMenuCreator() {

					// Each row's swipe menu has a single red delete item 90 dp wide, so index 0 in
					// the listener below is that item.
					@Override
					public void create(SwipeMenu menu) {
						// create "delete" item
						SwipeMenuItem deleteItem = new SwipeMenuItem(
								getApplicationContext());
						// set item background
						deleteItem.setBackground(R.color.red_exist);
						// set item width
						deleteItem.setWidth(DisplayUtils.dp2px(context, 90));
						// set item title
						deleteItem.setTitle(R.string.delete);
						// set item title fontsize
						deleteItem.setTitleSize(18);
						// set item title font color
						deleteItem.setTitleColor(getResources().getColor(
								R.color.white));
						// add to menu
						menu.addMenuItem(deleteItem);
					}
				};
				// set creator
				listView_file.setMenuCreator(creator);

				// step 2. listener item click event
				listView_file
						.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
							@Override
							public boolean onMenuItemClick(final int position,
									SwipeMenu menu, int index) {
								switch (index) {
								case 0:
									// delete
									if (clickable) {
										// Set to false before the work so taps during the delete
										// are ignored; deleteFile restores it.
										clickable = false;
										// 显示progressbar
										showProgressbar();
										// 删除当前文件
										if (deleteFile(list_file.get(position))) {
											// A duration of 1 is Toast.LENGTH_LONG.
											Toast.makeText(
													context,
													getResources().getString(
															R.string.done), 1).show();
											// Rescans the folder so the deleted file disappears,
											// or the empty layout appears after the last file is
											// removed.
											selectFilelist();
										} else {
											Toast.makeText(
													context,
													getResources().getString(
															R.string.failde), 1)
													.show();
										}
										break;
									}
									break;
								}
								// false : close the menu; true : not close the
								// menu
								return false;
							}
						});
				// 点击事件
				listView_file.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					// Opens the file at the tapped position from the same list the adapter shows.
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// 打开文件
						openFile(list_file.get(position));

					}
				});
	}
	/**
	 * 删除该文件
	 */
	private boolean deleteFile(File file) {
		// Re-enables deletes and closes the progress dialog before the check, so both happen
		// whether the delete succeeds or fails. A missing path or a directory returns false
		// without deleting anything.
		boolean flag = false;
		clickable = true;
		progress.dismiss();
		// 路径为文件且不为空则进行删除
		if (file.exists() && file.isFile()) {
			return file.delete();
		}
		return flag;
	}
	/**
	 * 打开文件
	 */
	private void openFile(File file){
		try {			
			Intent intent = new Intent();
			// NEW_TASK plus ACTION_VIEW with the spreadsheet MIME type asks another installed app
			// to show the file. If none can, the exception is caught and a toast is shown instead.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			String type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
			intent.setDataAndType(Uri.fromFile(file), type);
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context,
					getResources().getString(R.string.cash_statisitc_open_null),
					1).show();
		}
	}
	/**
	 * 获取文件MIME类型，始终返回通配类型
	 */
	private String getMIMEType(File file){
		String type = "*/*";
		String fName = file.getName();
		// 获取后缀名前的分隔符"."在fName中的位置
		int dotIndex = fName.lastIndexOf(".");
		if (dotIndex < 0) {
			return type;
		}
		// 获取文件的后缀名并将其转换为小写
		String end = fName.substring(dotIndex, fName.length()).toLowerCase();
		if (end == "")
			return type;
		return type;
	}
	/**
	 * 显示progressbar
	 */
	private void showProgressbar() {
		// Reassigns the shared progress field that deleteFile dismisses after each delete attempt.
		progress = CustomerControl_ProgressBar.show(context,
				getResources().getString(R.string.wait), false, null);
	}
}
