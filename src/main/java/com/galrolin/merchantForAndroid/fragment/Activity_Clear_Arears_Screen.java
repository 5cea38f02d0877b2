/*
 * Screen that edits the filter for a record list (time range, sort order and amount range) and
 * hands it back as an activity result. init reads the current filter from the launching Intent,
 * fills TimeView, SortView and the two amount fields, and registers listeners that copy later
 * choices into the fields. goSearch checks the amount range, packs the fields and the amount text
 * into a result Intent under the same keys init reads, sets RESULT_OK and finishes. Reset restores
 * the default sort and clears the time view and amounts without leaving the screen.
 */
package com.galrolin.merchantForAndroid.fragment;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.Activity_Base;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.GoIotrf;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.view.record.screen.SortView;
import com.galrolin.merchantForAndroid.view.record.screen.TimeView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Clear_Arears_Screen extends Activity_Base{
	private Context context;
	private GlobalInfo globalInfo;
	
	@ViewInject(R.id.timeview) private TimeView timeview;//时间
	@ViewInject(R.id.sortview) private SortView sortview;//排序
	@ViewInject(R.id.editview_search_star_amount) private EditText editview_search_star_amount;//开始金额
	@ViewInject(R.id.editview_search_end_amount) private EditText editview_search_end_amount;//结束金额
	
	/**
	 * numcheck, starttime and endtime mirror the TimeView choice; they are seeded from the Intent
	 * and then updated only by the TimeView listener.
	 */
	private int numcheck = 0;
	private long starttime;
	private long endtime;	
	/**
	 * sortid is the sort key passed to SortView and returned; sortname is its display label.
	 */
	private String sortid;
	private String sortname;
	/**
	 * Used only to seed the amount fields from the Intent; goSearch reads the EditTexts directly,
	 * so clearing these has no effect on what is sent.
	 */
	private String start_amount;
	private String end_amount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_screen_clear_arrears);
		ViewUtils.inject(this);
		
		context = this;
		globalInfo = (GlobalInfo)context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		
		setActionBar();
		
		init();		
	}
	
	@OnClick(R.id.button_reset)
	private void onResetClick(View view){
		timeview.clear();
		
		// The reset sort is the addtime key with a leading minus, paired with a fixed label.
		sortid = "-addtime";
		sortname = "\u4ea4\u6613\u65f6\u95f4\u3000\u5012\u5e8f";
		sortview.initData(sortid, sortname);
		
		start_amount = "";
		end_amount = "";
		editview_search_star_amount.setText("");
		editview_search_end_amount.setText("");
	}
	
	@OnClick(R.id.button_search)
	private void onSearchClick(View view){
		goSearch();
	}
	
	/**
	 * 筛选
	 */
	private void goSearch(){
		// The range is compared only when both fields are non-empty. For example, start 50 and end
		// 20 shows the error and stays on the screen, 20 and 20 passes, and a single filled field
		// is sent unchecked.
		if(!(CheckEmptyUtils.isEmpty(editview_search_star_amount.getText()) || CheckEmptyUtils.isEmpty(editview_search_end_amount.getText()))){//金额不为空
			double startAmount = CommonMethod.getValues(editview_search_star_amount.getText().toString(), "1");
			double endAmount = CommonMethod.getValues(editview_search_end_amount.getText().toString(), "1");
			
			if(endAmount<startAmount){
				showAlertDialog_SingleModel(getString(R.string.search_amount_erro));
				return;
			}
		}
		
		// The result uses the same keys that init reads, so its extras can be passed back in to
		// restore this screen as it was left.
		Intent it = new Intent();
		Bundle bundle = new Bundle();
		//时间
		bundle.putInt("numcheck", numcheck);
		bundle.putLong("starttime", starttime);
		bundle.putLong("endtime", endtime);
		//金额
		bundle.putString("start_amount", editview_search_star_amount.getText().toString());
		bundle.putString("end_amount", editview_search_end_amount.getText().toString());
		//排序
		bundle.putString("sortid", sortid);
		bundle.putString("sortname", sortname);
		//返回
		it.putExtras(bundle);
		// Only this path sets RESULT_OK; the action-bar back button finishes without setting a
		// result.
		setResult(RESULT_OK, it);
        finish();
	}
	
	private void init(){
		//接收-筛选条件
		Intent intent = getIntent();
		
		// Missing numeric extras default to 0; missing string extras come back null.
		numcheck = intent.getIntExtra("numcheck", 0);
		starttime = intent.getLongExtra("starttime", 0);
		endtime = intent.getLongExtra("endtime", 0);
		
		start_amount = intent.getStringExtra("start_amount");
		end_amount = intent.getStringExtra("end_amount");
		
		sortid = intent.getStringExtra("sortid");
		sortname = intent.getStringExtra("sortname");
		
		//时间
		timeview.setChangeTimeListener(new TimeView.ChangeTimeListener() {
			@Override
			public void onChangeTimeListener(int num_check, long star_time, long end_time) {
				numcheck = num_check;
				starttime = star_time;
				endtime = end_time;
			}
		});
		timeview.initDate(numcheck, starttime, endtime);
		
		//排序
		List<GoIotrf> sort_field = new ArrayList<GoIotrf>();
		// Offers two sort fields, with the keys addtime and total. The list is given to SortView
		// before initData selects the incoming sortid.
		sort_field.add(new GoIotrf("addtime", "\u4ea4\u6613\u65f6\u95f4"));
		sort_field.add(new GoIotrf("total", "\u91d1\u989d"));
		
		sortview.setDatas(sort_field);
		sortview.setSortChangeListener(new SortView.SortChangeListener() {
			@Override
			public void onSortChangeListener(String sid, String sname) {
				sortid = sid;
				sortname = sname;
			}
		});
		sortview.initData(sortid, sortname);		
		
		//金额
		if(!CheckEmptyUtils.isEmpty(start_amount))
			editview_search_star_amount.setText(start_amount);
		if(!CheckEmptyUtils.isEmpty(end_amount))
			editview_search_end_amount.setText(end_amount);
	}
	
	private void setActionBar(){
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		
		View view = actionBar.getCustomView();
		TextView title = (TextView)view.findViewById(R.id.textview_actinbar_title);
		title.setText(R.string.screen_rank);
		// Closing here skips goSearch, so the caller gets no filter data.
		view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	/**
	 * 单选提示框
	 * @param message
	 */
	private void showAlertDialog_SingleModel(String message){
		// One-button dialog with an OK label, used here for the amount-range error.
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(context.getResources().getString(R.string.ok)).create().show();
	}
}
