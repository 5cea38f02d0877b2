/*
 * Shows a paged table of each member's purchase count and amount for a time range, sorted by
 * amount, loading 20 rows per request whenever the table asks for more. Rows build up in
 * lStat_Members_all across pages. Each response is appended to that list, the whole table is
 * rebuilt, and the server's total decides whether more pages exist. The query map set up in
 * onCreateView is reused by searches and load-more calls, which change only the range, the
 * nickname filter and the skip offset.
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

// 会员消费统计表格
public class FragmentMember_ConsumeForm extends BaseFragment implements Interface_GetStatMember
{
	@ViewInject(R.id.asset_grid)
	private TableFixHeaders					tableFixHeaders;
	private List<Stat_Member>				lStat_Members_all;																				// 总的会员统计数据
	private WebUtil_GetStatMember			webUtil_GetStatMember;
	/**
	 * skip is the offset of the most recently requested page and limit is the page size;
	 * addMoreData advances skip before each further request.
	 */
	private int								skip				= 0, limit = 20;
	/**
	 * Cleared once every row the server reports has arrived, which stops addMoreData from sending
	 * further requests.
	 */
	private boolean							canLoad				= true;
	private TreeMap<String, Object>			treemap				= new TreeMap<String, Object>();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		lStat_Members_all = new ArrayList<Stat_Member>();
		webUtil_GetStatMember = new WebUtil_GetStatMember(context, this);
	}
	
	@Override
	public boolean isReachTop()
	{
		return tableFixHeaders.isTop();
	}
	
	// 搜索或时间切换事件
	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end)
	{
		if (!initSuccess || webUtil_GetStatMember == null)
			return;
		// A new search starts from an empty list and offset 0, so rows from the previous range are
		// not mixed in.
		lStat_Members_all.clear();
		showProgressbar();
		treemap.put("start", start);
		treemap.put("end", end);
		if (!CheckEmptyUtils.isEmpty(search))
			treemap.put("member_filters", getFilter("nickname", "like", search));
		else
			treemap.remove("member_filters");
		skip = 0;
		canLoad = true;
		treemap.put("skip", skip);
		webUtil_GetStatMember.getMemberStat(treemap);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
		ViewUtils.inject(this, view);
		if (map != null)
		{
			showProgressbar();
			treemap.put("start", map.get("s_time"));
			treemap.put("end", map.get("e_time"));
			treemap.put("trans", "memberid");
			treemap.put("sort", "-consume_amount");
			treemap.put("limit", limit);
			treemap.put("skip", skip);
			// Only members with at least one purchase are requested, and this filter stays in the
			// map for later searches and pages.
			treemap.put("filters", getFilter("consume_times", ">", 0));// 消费次数大于0
			if (!CheckEmptyUtils.isEmpty((String) map.get("searchInfo")))
				treemap.put("member_filters", getFilter("nickname", "like", map.get("searchInfo")));
			webUtil_GetStatMember.getMemberStat(treemap);
		}
		// The load-more listener is registered whether or not a launch map was given.
		tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener()
		{
			@Override
			public void OnLoadMore()
			{
				addMoreData();
			}
		});
		return view;
	}
	
	protected void addMoreData()
	{
		if (canLoad)
		{
			// Example: after the first page skip is 0, the first load-more asks for offset 20 and
			// the next for offset 40.
			skip += limit;
			treemap.put("skip", skip);
			webUtil_GetStatMember.getMemberStat(treemap);
		}
	}
	
	@Override
	public void onGetStatMemberSuccess(Stat_Member_Data stat_Member_Data)
	{
		progress.dismiss();
		lStat_Members_all.addAll(stat_Member_Data.getList());
		// getNum is compared as the total row count: with 45 rows and pages of 20, the third
		// response brings the list to 45 and ends paging.
		if (lStat_Members_all.size() >= stat_Member_Data.getNum())
			canLoad = false;
		setInfo();
	}
	
	@Override
	public void onGetStatMemberFailde(String errorMessage)
	{
		progress.dismiss();
		// Rolls back the offset that addMoreData advanced, so the next load-more asks for the same
		// page again; a failure at skip 0 leaves it at 0.
		if (skip >= limit)
			skip -= limit;
		showSingleDialog(errorMessage);
	}
	
	/**
	 * Rebuilds the table from every row loaded so far, with a header row first, so each page grows
	 * the grid by its row count; with no rows the adapter gets null.
	 */
	private void setInfo()
	{
		Adapter_Stat_Employee<String> adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
		if (lStat_Members_all.size() > 0)
		{
			String[][] str = new String[lStat_Members_all.size() + 1][3];
			for (int i = 0; i < (lStat_Members_all.size() + 1); i ++)
			{
				if (i == 0)
				{
					str[0][0] = "会员昵称";
					str[0][1] = "消费次数";
					str[0][2] = "消费金额";
				}
				else
				{
					Stat_Member stat_Member = lStat_Members_all.get(i - 1);
					str[i][0] = stat_Member.getMember().getNickname();
					str[i][1] = stat_Member.getConsume_times() + "";
					// The amount is divided by 100 before formatting, so a stored 12345 is
					// formatted from 123.45.
					str[i][2] = CommonMethod.formatToString(Double.parseDouble(stat_Member.getConsume_amount() + "") / 100);
				}
			}
			adapter_Stat_Employee.setInformation(str);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
		else
		{
			adapter_Stat_Employee.setInformation(null);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
	}
}
