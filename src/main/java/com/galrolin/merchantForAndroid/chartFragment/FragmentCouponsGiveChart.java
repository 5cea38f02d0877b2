/*
 * Shows a pie chart of coupons given out per package over a time range. onCreate builds the
 * request helper, then onCreateView reads the start and end times from the inherited map and sends
 * the first request. Later searches reuse the same helper, but only once initSuccess is set.
 * Results arrive on GetPackageListener, which scales and filters the entries and hands them to the
 * chart with package names as labels.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.chart.CustomPieChart;
import com.galrolin.merchantForAndroid.entity.StatPackage;
import com.galrolin.merchantForAndroid.entity.StatPackage_Data;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPackageStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPackageStat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentCouponsGiveChart extends BaseFragment {

	@ViewInject(R.id.pieChart_CouponsGive)
	private CustomPieChart pieChart_CouponsGive;
	
	private WebUtil_GetPackageStat webUtil_GetPackageStat;
	
	/**
	 * Time range of the last request, written by both the first load and each search.
	 */
	private long start = 0, end = 0;

	public FragmentCouponsGiveChart() {
	}

	@Override
	public void onSearchOrSetTime(String key, int type, String unit,
			long s_time, long e_time) {
		start = s_time;
		end = e_time;
		// The request is sent only once initSuccess is set; before that, only the range fields
		// change.
		if(initSuccess){
			showProgressbar();
			// Type and unit are ignored here: -1 and null are passed in their place, with fixed
			// sort and grouping keys.
			webUtil_GetPackageStat.getPackageStat("coupon", -1, null, s_time, e_time, "-num", "packageid");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetPackageStat = new WebUtil_GetPackageStat
				(context, new GetPackageListener());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_coupons_give_chart,
				container, false);
		ViewUtils.inject(this, view);
		// Both values are cast to Long, so the map must hold Long values under these keys; a
		// missing one fails on unboxing.
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		showProgressbar();
		webUtil_GetPackageStat.getPackageStat("coupon", -1, null, start, end, "-num", "packageid");
		return view;
	}


	class GetPackageListener implements Interface_GetPackageStat {

		@Override
		public void onGetPackageStatSuccee(StatPackage_Data data) {
			progress.dismiss();
			List<StatPackage> list = data.getList();
			List<String> labelList = new ArrayList<String>();
			for(Iterator<StatPackage> iterator = list.iterator(); iterator.hasNext();){
				StatPackage statPackage = iterator.next();
				// Each count is multiplied by 100 in place before it is charted. Entries still
				// negative after that are removed through the iterator, which keeps list and
				// labelList the same length and in the same order.
				statPackage.setNum(statPackage.getNum() * 100);
				if(statPackage.getNum() < 0){
					iterator.remove();
				}else {
					labelList.add(statPackage.getRechargePackage().getPackage_name());
				}
			}
			pieChart_CouponsGive.setIsInt(true);
			pieChart_CouponsGive.setCenterText(getString(R.string.couponsGiveFrom));
			pieChart_CouponsGive.setDatas("num", list, labelList);
		}

		@Override
		public void onGetPackageStatFailed(String message) {
			progress.dismiss();
			showSingleDialog(message);
		}

	}
}
