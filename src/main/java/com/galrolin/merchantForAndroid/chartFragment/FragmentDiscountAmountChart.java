/*
 * Shows discount amounts for a time range as a pie chart of totals per discount kind and, when
 * isMoreThanOne(start, end) holds, a bar chart with one slot per day. Both charts are fed from a
 * single WebUtil_GetShopStat response handled by GetShopStatListener. Tapping a pie slice sends
 * its label and the range to fragmentListener, naming FragmentDiscountAmount_SingleChart as the
 * chart to open.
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
import com.galrolin.merchantForAndroid.chart.CustomBarChart;
import com.galrolin.merchantForAndroid.chart.CustomPieChart;
import com.galrolin.merchantForAndroid.entity.ChartTransEntity;
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 优惠金额表
public class FragmentDiscountAmountChart extends BaseFragment {

    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    @ViewInject(R.id.pieChart_type)
    private CustomPieChart pieChart_type;
    @ViewInject(R.id.barChart_amount)
    private CustomBarChart barChart_amount;

    private WebUtil_GetShopStat webUtil_GetShopStat;
    /**
     * Shared comparator that sorts pie entries by value, largest first.
     */
    private ValueComparator valueComparator = new ValueComparator();

    /**
     * Range used for the request, for slicing the bar chart into days, and for the click config.
     */
    private long start = 0;
    private long end = 0;

    /**
     * True only when the scroll view sits at its very top.
     */
    @Override
    public boolean isReachTop() {
        return scrollView.getScrollY() == 0;
    }

    @Override
    public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
        // Calls arriving before initSuccess is set are ignored. start and end are stored before
        // the request because the listener reads them when the response comes back.
        if (initSuccess) {
            this.start = start;
            this.end = end;
            showProgressbar();
            webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, "s_time",null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_ratio_chart,container, false);
        ViewUtils.inject(this, view);
        // Expects Long values under these keys; a missing key would unbox null and throw.
        start = (Long) map.get("s_time");
        end = (Long) map.get("e_time");
        showProgressbar();
        // The first load uses the overload without grouping arguments.
        webUtil_GetShopStat.getShopStat(start, end, null);
        pieChart_type.setOnPieChartValueClickListener(new OnValueClick());
        barChart_amount.setTitle(getString(R.string.discountAmount));
        return view;
    }

    class GetShopStatListener implements Interface_GetShopStat {
        @Override
        public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
            progress.dismiss();
            showPieCharData(statShop_Data.getTotalMap());
            // The range is decided from the fields, so it must match the request that produced
            // this response.
            if (isMoreThanOne(start, end)) {
                barChart_amount.setVisibility(View.VISIBLE);
                showBarCharData(statShop_Data.getList());
            } else {
                barChart_amount.setVisibility(View.GONE);
            }
        }

        @Override
        public void onGetShopStatFailed(String errorMsg) {
            progress.dismiss();
            showSingleDialog(errorMsg);
        }
    }

    /**
     * Builds a zero-filled slot for each whole day from start, then copies values from any server
     * row whose start time equals the slot start. Days with no server row keep zeros.
     */
    private void showBarCharData(List<Map<String, Object>> mapList) {
        if(mapList==null||mapList.size()==0){
            barChart_amount.setNoData();
            return;
        }
        List<Map<String, Object>> resultList = new ArrayList<>();
        long daySec = DateUtils.getDaysToSec(1);
        // 共几天：（结束-开始）/ 24 小时
        int size = (int) ((end - start) / daySec);
        for (int i = 0; i < size; i++) {
            Map<String, Object> tempMap = new HashMap<>();
            // Slot i covers start + i*daySec up to start + (i+1)*daySec.
            tempMap.put("s_time", start + i * (daySec));
            tempMap.put("e_time", start + (i + 1) * daySec);
            tempMap.put("vip_discount",0L);
            tempMap.put("moling",0L);
            tempMap.put("discount",0L);
            tempMap.put("commodity_discount",0L);
            for(Map<String, Object> map:mapList){
                // Server numbers arrive as Double and are cut to long; a row without s_time or
                // e_time unboxes null and throws.
                double s_t = (Double) map.get("s_time");
                double s_e = (Double) map.get("e_time");
                // Only an exact start match fills a slot. Rows starting off a day boundary from
                // start are left out.
                if ((Long) tempMap.get("s_time") - (long) s_t == 0) {
                    tempMap.put("s_time",(long)s_t );
                    tempMap.put("e_time", (long)s_e);
                    if(map.containsKey("vip_discount")){
                        double v_d=(Double) map.get("vip_discount");
                        tempMap.put("vip_discount",(long)v_d);
                    }
                    if(map.containsKey("moling")){
                        double mol=(Double) map.get("moling");
                        tempMap.put("moling",(long)mol);
                    }
                    if(map.containsKey("discount")){
                        double dis=(Double) map.get("discount");
                        tempMap.put("discount",(long)dis);
                    }
                    if(map.containsKey("commodity_discount")){
                        double com=(Double) map.get("commodity_discount");
                        tempMap.put("commodity_discount",(long)com);
                    }
                }
            }
            resultList.add(tempMap);
        }

        // Key order matches the order of the four label strings passed to setDatas.
        String[] keys = new String[]{"vip_discount", "moling", "discount","commodity_discount"};
        // Each bar's time is its slot start.
        long[] times = new long[resultList.size()];
        for (int i = 0; i < times.length; i++) {
            Map<String, Object> map = resultList.get(i);
            times[i] = (Long) map.get("s_time");
        }
        barChart_amount.setDatas(keys, resultList, times,getString(R.string.member_favor), getString(R.string.moling_favor), getString(R.string.hand_favor), getString(R.string.comm_favor));
    }

    /**
     * Each of the four kinds becomes a slice only if present and above zero, so an all-zero map
     * gives an empty chart. labels is built after sorting, so it follows the slice order.
     */
    private void showPieCharData(Map<String, Object> totalMap) {
        List<ChartTransEntity> list = new ArrayList<>();
        if (totalMap.containsKey("moling")) {
            double moling = (Double) totalMap.get("moling");
            if (moling > 0) {
                ChartTransEntity e = new ChartTransEntity();
                e.setValue(moling);
                e.setLabal(getString(R.string.moling_favor));
                e.setFiledTag("moling");
                list.add(e);
            }
        }
        if (totalMap.containsKey("vip_discount")) {
            double vip_discount = (Double) totalMap.get("vip_discount");

            if (vip_discount > 0) {
                ChartTransEntity e = new ChartTransEntity();
                e.setValue(vip_discount);
                e.setLabal(getString(R.string.member_favor));
                e.setFiledTag("vip_discount");
                list.add(e);
            }
        }
        if (totalMap.containsKey("discount")) {
            double discount = (Double) totalMap.get("discount");
            if (discount > 0) {
                ChartTransEntity e = new ChartTransEntity();
                e.setValue(discount);
                e.setLabal(getString(R.string.hand_favor));
                e.setFiledTag("discount");
                list.add(e);
            }
        }
        if (totalMap.containsKey("commodity_discount")) {
            double commodity_discount = (Double) totalMap.get("commodity_discount");
            if (commodity_discount > 0) {
                ChartTransEntity e = new ChartTransEntity();
                e.setValue(commodity_discount);
                e.setLabal(getString(R.string.comm_favor));
                e.setFiledTag("commodity_discount");
                list.add(e);
            }
        }
        // Sorting puts larger slices first before labels are read.
        Collections.sort(list, valueComparator);
        String[] labels = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ChartTransEntity chartTransEntity = list.get(i);
            labels[i] = chartTransEntity.getLabal();
        }
        pieChart_type.setCenterText(getString(R.string.discountAmount));
        pieChart_type.setDatas("value", list, labels);
    }

    /**
     * Compares t2 to t1, giving descending order: values 30 and 50 sort as 50, 30.
     */
    class ValueComparator implements Comparator<ChartTransEntity> {
        @Override
        public int compare(ChartTransEntity t1, ChartTransEntity t2) {
            return Double.valueOf(t2.getValue()).compareTo(Double.valueOf(t1.getValue()));
        }
    }

    class OnValueClick implements CustomPieChart.OnPieChartValueClickListener {
        @Override
        public void onPieChartValueClic(Object obj, double value, String label) {
            // Without a listener, clicks do nothing. The clicked label travels under "default"
            // with the current range.
            if (fragmentListener != null) {
                Map<String, Object> configMap = new HashMap<>();
                configMap.put("default", label);
                configMap.put("s_time", start);
                configMap.put("e_time", end);
                fragmentListener.chartValueClickListener(FragmentDiscountAmount_SingleChart.class.getName(), null, configMap);
            }
        }
    }
}
