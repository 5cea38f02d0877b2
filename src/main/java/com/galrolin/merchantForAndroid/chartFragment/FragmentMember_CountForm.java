/*
 * Shows member counts for a range as a table with one row per period returned by
 * WebUtil_GetShopStat: date, new members, active members and a running total. A request is made
 * from onCreateView with the launch range and again on each search or time change. The success
 * callback rebuilds the whole table from that one response.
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
import com.galrolin.merchantForAndroid.customerControls.tablefixheaders.TableFixHeaders;
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.List;
import java.util.Map;

// 会员数量统计表格
public class FragmentMember_CountForm extends BaseFragment implements Interface_GetShopStat
{
	@ViewInject(R.id.asset_grid)
	private TableFixHeaders			tableFixHeaders;
	private WebUtil_GetShopStat	webUtil_GetShopStat;
	private long		start			= 0, end = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context, this);
		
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
		// The search text is not used; only the step, its unit and the range go into the request.
		this.start = start;
		this.end = end;
		if (!initSuccess)
			return;
		showProgressbar();
		webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, "s_time", null);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
		ViewUtils.inject(this, view);
		if (map != null)
		{
			showProgressbar();
			start = (Long) map.get("s_time");
			end = (Long) map.get("e_time");
			webUtil_GetShopStat.getShopStat(1, "d", start, end, "s_time", null);
		}
		return view;
	}
	
	@Override
	public void onGetShopStatSuccee(StatShop_Data statShop_Data)
	{
		progress.dismiss();
		setInfo(statShop_Data.getList());
	}
	
	private void setInfo(List<Map<String, Object>> list)
	{
		Adapter_Stat_Employee<String> adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
		// Unlike the chart, rows follow the response entries one to one rather than filling every
		// day of the range.
		if (list.size() > 0)
		{
			String[][] str = new String[list.size() + 1][4];
			int count_t = 0;
			for (int i = 0; i < (list.size() + 1); i ++)
			{
				if (i == 0)
				{
					str[0][0] = "日期";
					str[0][1] = "新增会员数";
					str[0][2] = "活跃会员数";
					str[0][3] = "总会员数";
				}
				else
				{
					Map<String, Object> map = list.get(i - 1);
					// s_time arrives as a Double and is cut to whole seconds before DateUtils
					// turns it into the date text.
					double s_t = (Double) map.get("s_time");
					str[i][0] = DateUtils.parseTimeinSecToString((long) s_t, 5);
					// Missing counts are shown as 0 rather than being concatenated into text.
					str[i][1] = CheckEmptyUtils.isNull(map.get("member_new")) ? "0" : map.get("member_new") + "";
					str[i][2] = CheckEmptyUtils.isNull(map.get("member_active")) ? "0" : map.get("member_active") + "";
					
					// Running total of member_nums; the compound assignment truncates each sum
					// into the int, so entries 3, 2 and 4 show 3, 5 and 9.
					count_t += Double.parseDouble(CheckEmptyUtils.isNull(map.get("member_nums")) ? "0" : map.get("member_nums") + "");
					str[i][3] = count_t + "";
				}
			}
			adapter_Stat_Employee.setInformation(str);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
		else
		{
			// An empty response still sets an adapter, with null data, so the previous rows are
			// replaced.
			adapter_Stat_Employee.setInformation(null);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
	}
	
	@Override
	public void onGetShopStatFailed(String errorMsg)
	{
		progress.dismiss();
		showSingleDialog(errorMsg);
	}
}
