/*
 * Shows the member weekday totals as a table, with rows Monday to Sunday and columns for day,
 * amount and count. Requests are built in one TreeMap, first from the inherited map in
 * onCreateView and then from onSearchOrSetTime. Each success rebuilds the whole table from the
 * response's totals map. Day labels come from WeekBarDayAxisValueFormatter and are paired by index
 * with the English names used for the keys.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_Stat_Employee;
import com.galrolin.merchantForAndroid.chart.WeekBarDayAxisValueFormatter;
import com.galrolin.merchantForAndroid.customerControls.tablefixheaders.TableFixHeaders;
import com.galrolin.merchantForAndroid.entity.Stat_Member_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatMember;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatMember;

import java.util.Map;
import java.util.TreeMap;

/**
 *  会员分析,周消费表格
 */
public class FragmentMember_WeekForm extends BaseFragment implements Interface_GetStatMember {

	

	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;
	
	private WebUtil_GetStatMember webUtil_GetStatMember;
	/**
	 * Display names for the days, read in onCreate. setFormInfo uses them only when their count
	 * equals that of weekDays.
	 */
	private String[] weekDays_Chi;
	private String[] weekDays = new String[] { "Monday", "Tuesday",
			"Wednesday", "Thursday", "Friday", "Saturday", "Sunday" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		weekDays_Chi=new WeekBarDayAxisValueFormatter().getWeebDay();
		webUtil_GetStatMember=new WebUtil_GetStatMember(context, this);
	}
	
	@Override
	public boolean isReachTop() {
		return tableFixHeaders.isTop();
	}
	
	//★搜索、时间段修改★
	@Override
	public void onSearchOrSetTime(String search,int time_skip,String skip_type,long start,long end) {
		// Only initSuccess is checked, so this relies on onCreate having created
		// webUtil_GetStatMember.
		if(initSuccess){
			showProgressbar();
			treemap.put("start", start);
			treemap.put("end", end);
			if(!CheckEmptyUtils.isEmpty(search)){
				treemap.put("member_filters", getFilter("nickname","like",search));
			}else{
				treemap.remove("member_filters");
			}
			webUtil_GetStatMember.getMemberStat(treemap);
		}
		
	}

	private TreeMap<String, Object> treemap=new TreeMap<String, Object>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_employee_records_form, container,false);
		ViewUtils.inject(this, view); 
		if(map!=null){
			showProgressbar();
			treemap.put("start", map.get("s_time"));
			treemap.put("end", map.get("e_time"));
			if(!CheckEmptyUtils.isEmpty((String)map.get("searchInfo"))){
				treemap.put("member_filters", getFilter("nickname","like",map.get("searchInfo")));
			}
			webUtil_GetStatMember.getMemberStat(treemap);
		}
		return view;
	}
	
	@Override
	public void onGetStatMemberSuccess(Stat_Member_Data stat_Member_Data) {
		progress.dismiss();
		setFormInfo(stat_Member_Data.getTotalMap());
	}
	
	
	
	
	private void setFormInfo(Map<String, Object> totalMap){
		Adapter_Stat_Employee<String> adapter_Stat_Employee=new Adapter_Stat_Employee<String>(context);
		// If the label array has a different length, no table is built and the adapter is never
		// set, so the table keeps whatever it showed before.
		if(weekDays.length==weekDays_Chi.length){
			// Row 0 is the header and rows 1 to 7 are the days, so the table has eight rows of
			// three cells.
			String[][] table= new String[weekDays.length+1][3];
			for(int i=0;i<weekDays.length+1;i++){
				if(i==0){
					table[0][0]="时间";
					table[0][1]="周消费金额";
					table[0][2]="周消费次数";
				}else{
					String amount="weekday_"+weekDays[i-1]+"_amount";
					String count="weekday_"+weekDays[i-1]+"_times";
					table[i][0]=weekDays_Chi[i-1];
					// Amounts are divided by 100 and printed with Double's default text, so 1250
					// gives 12.5. A null entry prints as 0.
					table[i][1]=CheckEmptyUtils.isNull(totalMap.get(amount))?"0":(""+Double.parseDouble(""+totalMap.get(amount))/100);
					// Counts are copied as text without scaling.
					table[i][2]=CheckEmptyUtils.isNull(totalMap.get(count))?"0":(""+totalMap.get(count));
				}
			}
			adapter_Stat_Employee.setInformation(table);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
	}
	
	@Override
	public void onGetStatMemberFailde(String errorMessage) {
		progress.dismiss();
		showSingleDialog(errorMessage);
	}
	
	
}
