/*
 * Shows a paged table of change-collection shop statistics, keeping only rows where at least one
 * of the four change values is nonzero. onCreate builds the column titles and map keys.
 * onCreateView reads the period from map and requests the first page through WebUtil_GetShopStat.
 * onSearchOrSetTime resets paging and refetches, and the table's load-more callback calls
 * loadDatas to fetch the next offset. GetShopStatListener appends each page, decides whether more
 * pages exist and redraws through showForm, or rolls the offset back on failure.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_Stat_Employee;
import com.galrolin.merchantForAndroid.customerControls.tablefixheaders.TableFixHeaders;
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 收零统计表格
 */
public class FragmentChangeForm extends BaseFragment {
	
	@ViewInject(R.id.tv_noData)
	private TextView tv_noData;
	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;	//tablefixheader控件
	private WebUtil_GetShopStat webUtil_GetShopStat;
	private ArrayList<String> rowTitles;		//表格内容的标题
	private ArrayList<String> keys;				//map的key集合
	private Adapter_Stat_Employee<String> adapter_Stat_Employee;
	/**
	 * Period bounds, taken from map's s_time/e_time at view creation and replaced by
	 * onSearchOrSetTime.
	 */
	private long start=0,end=0;
	/**
	 * skip is the offset of the latest requested page; each load-more adds limit, giving 0, 20,
	 * 40.
	 */
	private int limit = 20,skip=0;				//默认20条  有偏移
	private int skipTime = 1;
	private String skipType = "d";
	/**
	 * resultList holds only the filtered rows that are shown, while canLoadList holds every
	 * fetched row, so paging still works when whole pages are filtered out.
	 */
	private List<Map<String,Object>> resultList = new ArrayList<Map<String,Object>>();
	private List<Map<String, Object>> canLoadList = new ArrayList<Map<String,Object>>();
	/**
	 * Starts false and is cleared before each load-more request, so repeated scroll triggers do
	 * not send the same page twice.
	 */
	private boolean isCanLoadMore;			//是否可以加载更多
	
	@Override
	public void onSearchOrSetTime(String searchInfo, int skip_time,
			String skip_type, long start, long end) {
		this.start = start;
		this.end = end;
		skipTime = skip_time;
		skipType = skip_type;
		// A new range starts again at the first page instead of appending to the old range's rows.
		skip = 0;
		resultList.clear();
		canLoadList.clear();
		showProgressbar();
		webUtil_GetShopStat.getShopStat(skip_time, skip_type, start, end, limit, skip, "-s_time");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());
		String operatorDate = getString(R.string.operatorDate);
		String changeGet = getString(R.string.changeGet);
		String changeUse = getString(R.string.changeUse);
		String refundChangeGet = getString(R.string.refundChangeGet);
		String refundChangeUse = getString(R.string.refundChangeUse);
		// Five titles (the date column plus four values) against four keys; both lists are handed
		// to setInformationNotMerge.
		rowTitles = new ArrayList<String>();
		rowTitles.add(operatorDate);
		rowTitles.add(changeGet);
		rowTitles.add(changeUse);
		rowTitles.add(refundChangeGet);
		rowTitles.add(refundChangeUse);
		keys = new ArrayList<String>();
		keys.add("change_get");
		keys.add("change_use");
		keys.add("refund_change_get");
		keys.add("refund_change_use");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
		ViewUtils.inject(this,view);
		// The casts require Long values under these keys; a missing key unboxes null into long and
		// throws.
		start = (Long)map.get("s_time");
		end = (Long)map.get("e_time");
		showProgressbar();
		// The first request uses a one-day "d" step, matching the field defaults.
		webUtil_GetShopStat.getShopStat(1, "d", start, end, limit, skip, "-s_time");
		tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {
			@Override
			public void OnLoadMore() {
				loadDatas();
			}
		});
		return view;
	}
	
	/** 加载更多数据 **/
	private void loadDatas(){
		if(isCanLoadMore){
			showProgressbar();
			isCanLoadMore = false;
			// For example, skip 20 becomes 40 and the request asks for rows 40 to 59.
			skip = skip + limit;
			webUtil_GetShopStat.getShopStat(skipTime, skipType, start, end, limit, skip, "-s_time");
		}
	}
	
	class GetShopStatListener implements Interface_GetShopStat{

		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();
			List<Map<String, Object>> list = statShop_Data.getList();
			// Every returned row is counted here, even those the filter below drops.
			canLoadList.addAll(list);		//当前已经加载的数据
			for(Map<String, Object> map:list){
				if(isAdd(map, "change_get") || isAdd(map, "change_use") || isAdd(map, "refund_change_get") || isAdd(map, "refund_change_use")){
					resultList.add(map);
				}
			}
			// Compares rows fetched with the server total: with a total of 45, the counts 20 and
			// 40 allow more, but 45 does not.
			isCanLoadMore = canLoadList.size()<statShop_Data.getNum();
			showForm();
		}

		@Override
		public void onGetShopStatFailed(String errorMsg) {
			progress.dismiss();
			// Undoes the skip advance so the failed page is requested again next time; a failed
			// first page leaves skip at 0 and the flag unchanged.
			if(skip>0){
				skip = skip - limit;
				isCanLoadMore = true;
			}
			showSingleDialog(errorMsg);
		}
		
	}
	
	private boolean isAdd(Map<String, Object> map,String key){
		// Values under these keys are cast to Double, so another type, or a null stored under the
		// key, throws.
		return map.containsKey(key) && (Double)map.get(key)!=0;
	}
	
	@SuppressWarnings("unchecked")
	private void showForm(){
		// The adapter is created once and reused for every later page.
		if(adapter_Stat_Employee==null){
			adapter_Stat_Employee=new Adapter_Stat_Employee<String>(context);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
		if(resultList.size()>0){
			adapter_Stat_Employee.setInformationNotMerge(rowTitles, resultList, keys,keys);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}else{
			// With no matching rows the adapter's data is cleared, so rows from an earlier range
			// are not left on screen.
			adapter_Stat_Employee.setInformation((String[][]) null);
			adapter_Stat_Employee.notifyDataSetChanged();
		}
	}

}
