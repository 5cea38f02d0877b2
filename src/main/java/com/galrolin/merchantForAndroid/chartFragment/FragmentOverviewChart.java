/*
 * Hosts an income chart and a turnover chart as child fragments, each in its own LinearLayout.
 * Both children get the same Bundle, which holds this fragment's map under the key map. Every
 * search or range change is passed straight to both.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;

import java.io.Serializable;

/**
 * 显示图形、数字、金额统计。
 */
public class FragmentOverviewChart extends BaseFragment{
	
	/**
	 * 营业收入图表。
	 */
	private BaseFragment fragmentIncomeChart;
	/**
	 * 营业额图表。
	 */
	private BaseFragment fragmentTurnoverChart;
	
	
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	@ViewInject(R.id.linearLayout_overView_income)
	private LinearLayout linearLayout_overView_income;
	@ViewInject(R.id.linearLayout_overView_turnover)
	private LinearLayout linearLayout_overView_turnover;
	 
	@Override
	public boolean isReachTop() {
		return scrollView.getScrollY() == 0;
	}
	
	//★搜索、时间段修改★
	@Override
	public void onSearchOrSetTime(String search,int time_skip,String skip_type,long start,long end) {
		// Both child fields are set only in onCreateView, so this must not run before the view has
		// been created.
		fragmentIncomeChart.onSearchOrSetTime(search,time_skip,skip_type,start,end);
		fragmentTurnoverChart.onSearchOrSetTime(search,time_skip,skip_type,start,end);
	}

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_overview_chart, container,false);
		ViewUtils.inject(this, view); 
		Bundle bundle=new Bundle();
		// The cast requires map to be Serializable. One Bundle instance is shared by both
		// children.
		bundle.putSerializable("map", (Serializable) map);
		fragmentIncomeChart=new FragmentIncomeChart();
		// Each child is added in its own transaction, replacing whatever that layout held.
		FragmentTransaction t = getFragmentManager().beginTransaction();
		fragmentIncomeChart.setArguments(bundle);
		t.replace(R.id.linearLayout_overView_income, fragmentIncomeChart);
		t.commit();
		
		fragmentTurnoverChart=new FragmentTurnoverChart();
		FragmentTransaction t2 = getFragmentManager().beginTransaction();
		fragmentTurnoverChart.setArguments(bundle);
		t2.replace(R.id.linearLayout_overView_turnover, fragmentTurnoverChart);
		t2.commit();
		return view;
	}
}
