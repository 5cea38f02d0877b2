/*
 * Lists member value for a time range as a two-column table with a fixed header row, loaded page
 * by page. All requests share one TreeMap. onCreateView sets the range, sort, page size and a
 * value-above-zero filter, the load-more listener advances skip, and onSearchOrSetTime clears the
 * rows and restarts from skip 0. Each success appends a page to lStat_Members_all, stops paging
 * once the total count is reached, and rebuilds the whole table.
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
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.tablefixheaders.TableFixHeaders;
import com.galrolin.merchantForAndroid.entity.Stat_Member;
import com.galrolin.merchantForAndroid.entity.Stat_Member_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatMember;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatMember;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 会员在某一自定义时间内的消费表格。
 */
public class FragmentMember_ValueForm extends BaseFragment implements Interface_GetStatMember {
	
	
	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;
	
	
	private WebUtil_GetStatMember webUtil_GetStatMember;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lStat_Members_all=new ArrayList<Stat_Member>();
		webUtil_GetStatMember=new WebUtil_GetStatMember(context, this);
	}
	
	//★按会员昵称搜索、时间段修改★
	@Override
	public void onSearchOrSetTime(String search,int time_skip,String skip_type,long start,long end) {
		if(initSuccess&&webUtil_GetStatMember!=null){
			// Rows are cleared and paging is reset before the request, otherwise the new range's
			// first page would be appended after the old rows. Keys not touched here, such as
			// filters, keep their values.
			lStat_Members_all.clear();
			showProgressbar();
			treemap.put("start", start);
			treemap.put("end", end);
			if(!CheckEmptyUtils.isEmpty(search)){
				treemap.put("member_filters", getFilter("nickname","like",search));
			}else{
				treemap.remove("member_filters");
			}
			skip=0;
			canLoad=true;
			treemap.put("skip", skip);
			webUtil_GetStatMember.getMemberStat(treemap);
		}
		
	}
	
	@Override
	public boolean isReachTop() {
		return tableFixHeaders.isTop();
	}

	/**
	 * Offset of the next page. It grows by limit, 20 rows, for each load-more request.
	 */
	private int skip=0;
	private int limit=20;
	/**
	 * Becomes false once every row the server counts has arrived, which stops addMoreData from
	 * asking for more.
	 */
	private boolean canLoad=true;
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
			treemap.put("trans", "memberid");
			treemap.put("sort", "-value");
			treemap.put("limit", limit);
			treemap.put("skip", skip);
			treemap.put("filters", getFilter("value", ">", 0));
			if(!CheckEmptyUtils.isEmpty((String)map.get("searchInfo"))){
				treemap.put("member_filters", getFilter("nickname","like",map.get("searchInfo")));
			}
			webUtil_GetStatMember.getMemberStat(treemap);
		}
		
		tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {
			
			@Override
			public void OnLoadMore() {
				addMoreData();
				
			}
		});
		return view;
	}
	
	/**
	 * 增加数据
	 */
	protected void addMoreData() {
        if(canLoad){
        	// For example, skip 20 becomes 40 for the next page.
        	skip+=limit;
        	treemap.put("skip", skip);
        	webUtil_GetStatMember.getMemberStat(treemap);
        }
		
	}
	
	List<Stat_Member> lStat_Members_all;
	@Override
	public void onGetStatMemberSuccess(Stat_Member_Data stat_Member_Data) {
		progress.dismiss();
		lStat_Members_all.addAll(stat_Member_Data.getList());
		// getNum is compared with the accumulated count. For example, num 45 stops paging after
		// the third page brings the list to 45.
		if(lStat_Members_all.size()>=stat_Member_Data.getNum()){
       	   canLoad=false;
       }
		setInfo();
		
	}

	@Override
	public void onGetStatMemberFailde(String errorMessage) {
		progress.dismiss();
		// Undoes the skip advance of the failed load-more, so the same page is asked for next
		// time. For example, a failed request at skip 40 goes back to 20. The guard keeps skip
		// from going negative.
		if(skip>=limit){
			skip-=limit;
		}
		showSingleDialog(errorMessage);
	}

	
	private void setInfo(){
	 // An empty list shows only the headers. Row 0 holds the headers, so the table has
	 // one more row than there are members.
	 if(lStat_Members_all!=null){
		 String[][] table= new String[lStat_Members_all.size()+1][2];
			for(int i=0;i<lStat_Members_all.size()+1;i++){
				if(i==0){
					table[0][0]="会员昵称";
					table[0][1]="会员价值";
				}else{
					Stat_Member stat_Member=lStat_Members_all.get(i-1);
					table[i][0]=stat_Member.getMember().getNickname();
					// Stored values are divided by 100 before formatting, so 1999 becomes 19.99.
					table[i][1]=CommonMethod.formatToString(Double.parseDouble(""+stat_Member.getValue())/100);
				}
			}
			
			Adapter_Stat_Employee< String> adapter_Stat_Employee=new Adapter_Stat_Employee< String>(context, table);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
	}
}
