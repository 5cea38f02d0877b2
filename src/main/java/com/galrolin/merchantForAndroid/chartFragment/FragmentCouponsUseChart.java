/*
 * Shows a pie chart of coupon use, built from the shop statistics total map rather than a per-item
 * list. onCreate creates the request helper. onCreateView reads the range from the inherited map
 * and requests it with type 1 and unit "d"; later searches resend with their own type and unit
 * once initSuccess is set. GetShopStatListener picks the coupon deduction entries out of the
 * totals, gives each a label, sorts them largest value first and passes values and labels to the
 * chart.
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
import com.galrolin.merchantForAndroid.entity.ChartTransEntity;
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FragmentCouponsUseChart extends BaseFragment {

	@ViewInject(R.id.pieChart_CardUse)
	private CustomPieChart pieChart_CardUse;
	
	private WebUtil_GetShopStat webUtil_GetShopStat;
	private ValeuComparator valeuComparator = new ValeuComparator();

	private long start = 0, end = 0;

	public FragmentCouponsUseChart() {
	}

	@Override
	public void onSearchOrSetTime(String key, int type, String unit,
			long s_time, long e_time) {
		start = s_time;
		end = e_time;
		if(initSuccess){
			showProgressbar();
			webUtil_GetShopStat.getShopStat(type, unit, s_time, e_time, null, null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context,
				new GetShopStatListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_member_card_use_chart,
				container, false);
		ViewUtils.inject(this, view);
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		showProgressbar();
		webUtil_GetShopStat.getShopStat(1, "d", start, end, null, null);
		return view;
	}

	class ValeuComparator implements Comparator<ChartTransEntity> {

		@Override
		public int compare(ChartTransEntity lhs, ChartTransEntity rhs) {
			// Reversed arguments give a descending order by value, so the largest slice comes
			// first.
			return Double.valueOf(rhs.getValue()).compareTo(
					Double.valueOf(lhs.getValue()));
		}

	}
	
	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data data) {
			progress.dismiss();
			List<String> labelList = new ArrayList<String>();
			List<String> keyList = new ArrayList<String>();
			Map<String, Object> totalMap = data.getTotalMap();
			StringBuffer stringBuffer = new StringBuffer();
			String key;
			Set<String> set = totalMap.keySet();
			Iterator<String> iterator = set.iterator();
			try {
				while (iterator.hasNext()) {
					key = iterator.next();
					// Only keys containing "coupon" are considered, and the balance, counts and
					// discount checks run in that order. A key is kept only if it also contains
					// "deduction", so labelList and keyList always grow together with matching
					// indexes.
					if (key.contains("coupon")) {
						// The shared buffer is emptied for each coupon key so that a label carries
						// no text from the previous key.
						stringBuffer.delete(0, stringBuffer.length());
						if (key.contains("balance")) {
							stringBuffer.append(getString(R.string.cashCoupon));
							if (key.contains("deduction")) {
								// Takes the text between the type prefix and the next underscore.
								// For a key like coupon_balance_8.5_deduction this is "8.5", which
								// parses to 8.5 and is placed before the cash coupon text with the
								// 折 suffix.
								String tem = key.split("coupon_balance_")[1]
										.split("_")[0];
								float f = Float.parseFloat(tem);
								// Rates of 0 and 10 get no prefix, leaving only the cash coupon
								// text.
								if (f != 0 && f != 10) {
									stringBuffer.insert(0, f + "折");
								}
								labelList.add(stringBuffer.toString());
								keyList.add(key);
							}
						} else if (key.contains("counts")) {
							stringBuffer.append(getString(R.string.experienceCoupon));
							if (key.contains("deduction")) {
								String tem = key.split("coupon_counts_")[1]
										.split("_")[0];
								// The counts value is shown in parentheses as raw text, without
								// parsing.
								stringBuffer.append("(" + tem + ")");
								labelList.add(stringBuffer.toString());
								keyList.add(key);
							}
						} else if (key.contains("discount")) {
							if (key.contains("deduction")) {
								String tem = key.split("coupon_discount_")[1]
										.split("_")[0];
								float f = Float.parseFloat(tem);
								// Because a float is appended, a key value of 8 appears as 8.0.
								stringBuffer.append(f + "折券");
								labelList.add(stringBuffer.toString());
								keyList.add(key);
							}
						}
					}
				}
			} catch (Exception e) {
				// Any exception ends the whole scan, for example a key without the exact prefix
				// (split then has no index 1) or a rate that is not a number. Labels collected
				// before it are still charted.
				e.printStackTrace();
			}
			List<ChartTransEntity> labelList2 = new ArrayList<ChartTransEntity>();
			for (int i = 0; i < keyList.size(); i++) {
				// Values are read back from the total map and cast to Double, so each kept entry
				// must hold a Double.
				if (totalMap.containsKey(keyList.get(i))) {
					ChartTransEntity entity = new ChartTransEntity();
					entity.setValue((Double) totalMap.get(keyList.get(i)));
					entity.setLabal(labelList.get(i));
					labelList2.add(entity);
				}
			}
			Collections.sort(labelList2, valeuComparator);
			// Labels are copied after sorting, so each one lines up with its value in labelList2.
			String[] tem = new String[labelList2.size()];
			for (int i = 0; i < tem.length; i++) {
				tem[i] = labelList2.get(i).getLabal();

			}
			pieChart_CardUse.setCenterText(getString(R.string.memberMemberCardUseFrom));
			pieChart_CardUse.setDatas("value", labelList2, tem);
		}

		@Override
		public void onGetShopStatFailed(String message) {
			progress.dismiss();
			showSingleDialog(message);
		}

	}
}
