/*
 * Shows member card package sales for a range as two pie charts, one by amount and one by count.
 * Each request asks for "cards" package stats sorted by "-amount". On success, each package's num
 * is multiplied by 100 and packages whose scaled num is negative are dropped. The amount chart is
 * fed in the order received. The list is then sorted by num, descending, and the count chart is
 * fed with labels rebuilt after the sort.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.chart.CustomPieChart;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.entity.StatPackage;
import com.galrolin.merchantForAndroid.entity.StatPackage_Data;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPackageStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPackageStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FragmentMemberCardSellChart extends BaseFragment {

	@ViewInject(R.id.pieChart_sellAmount)
	private CustomPieChart pieChart_sellAmount;
	@ViewInject(R.id.pieChart_sellCount)
	private CustomPieChart pieChart_sellCount;
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;

	private WebUtil_GetPackageStat webUtil_GetPackageStat;
	private Sort sort = new Sort();

	@Override
	public boolean isReachTop() {
		if (scrollView.getScrollY() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Unlike the income chart, onSearchOrSetTime updates these fields even before initSuccess is
	 * set, though the request waits for it.
	 */
	private long start = 0, end = 0;

	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		this.start = start;
		this.end = end;
		if (initSuccess) {
			showProgressbar();
			webUtil_GetPackageStat.getPackageStat("cards", -1, null, start, end, "-amount", "packageid");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetPackageStat = new WebUtil_GetPackageStat(context, new GetPackageListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_membercard_sell_chart, container, false);
		ViewUtils.inject(this, view);
		// Precondition: map is non-null and holds Long s_time and e_time, otherwise unboxing
		// fails.
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		showProgressbar();
		webUtil_GetPackageStat.getPackageStat("cards", -1, null, start, end, "-amount", "packageid");

		return view;
	}

	class GetPackageListener implements Interface_GetPackageStat {

		@Override
		public void onGetPackageStatSuccee(StatPackage_Data statPackage_Data) {
			progress.dismiss();
			List<StatPackage> list = statPackage_Data.getList();
			List<String> labels = new ArrayList<String>();
			for (Iterator<StatPackage> iterator = list.iterator(); iterator.hasNext();) {
				StatPackage statPackage = iterator.next();
				// Scaled before the check, so 3 becomes 300. A zero num passes, because only
				// negative values are removed.
				statPackage.setNum(statPackage.getNum() * 100);
				if (statPackage.getNum() < 0) {
					// Removing through the iterator keeps the list and labels aligned while
					// iterating.
					iterator.remove();
				} else {
					labels.add(statPackage.getRechargePackage().getPackage_name());
				}
			}
			pieChart_sellAmount.setCenterText(getString(R.string.memberMemberCardSellFrom) + "(金额)");
			pieChart_sellAmount.setDatas("amount", list, labels);

			// Sorting happens after the amount chart is given its data, so the amount slices keep
			// the received order.
			Collections.sort(list, sort);
			// The count labels are rebuilt from the sorted list, so label i names count slice i.
			String[] countlabels = new String[list.size()];
			
			for(int i =0;i<list.size();i++){
				StatPackage statPackage =list.get(i);
				RechargePackage rechargePackage = statPackage.getRechargePackage();
				countlabels[i] = rechargePackage.getPackage_name();
			}
			
			pieChart_sellCount.setIsInt(true);
			pieChart_sellCount.setCenterText(getString(R.string.memberMemberCardSellFrom) + "(次数)");
			pieChart_sellCount.setDatas("num", list, countlabels);

		}

		@Override
		public void onGetPackageStatFailed(String errorMsg) {
			progress.dismiss();
			showSingleDialog(errorMsg);
		}
	}

	class Sort implements Comparator<StatPackage> {
		@Override
		public int compare(StatPackage lhs, StatPackage rhs) {
			// Compares rhs against lhs for descending order: nums 300 and 500 sort as 500, 300.
			return Integer.valueOf(rhs.getNum()).compareTo(Integer.valueOf(lhs.getNum()));
		}
	}

}
