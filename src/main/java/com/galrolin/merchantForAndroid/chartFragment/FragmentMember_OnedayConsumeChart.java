/*
 * Fetches member consumption totals for a time range and plots them as two hourly line charts, one
 * for amounts and one for counts. onCreate must run first, because it creates the request helper
 * with this fragment as its callback. onCreateView then injects the views, seeds the query map
 * from the fragment's map and sends the first request. Once initSuccess is set, onSearchOrSetTime
 * resends the request with a new range and name filter. Every request ends in
 * onGetStatMemberSuccess, which turns the totals into 24 hourly points, or in
 * onGetStatMemberFailde, which shows the error.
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
import com.galrolin.merchantForAndroid.chart.CustomLineChart;
import com.galrolin.merchantForAndroid.entity.Stat_Member;
import com.galrolin.merchantForAndroid.entity.Stat_Member_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatMember;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 单日分时段消费图表
 */
public class FragmentMember_OnedayConsumeChart extends BaseFragment implements Interface_GetStatMember {

    @ViewInject(R.id.lineChart_CashRule_Amount)
    private CustomLineChart lineChart_CashRule_Amount;

    @ViewInject(R.id.lineChart_CashRule_Count)
    private CustomLineChart lineChart_CashRule_Count;

    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;

    private WebUtil_GetStatMember webUtil_GetStatMember;

    /**
     * Query parameters kept across requests. Later calls overwrite start and end in place, so any
     * other key stays until it is removed.
     */
    private TreeMap<String, Object> treemap = new TreeMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webUtil_GetStatMember = new WebUtil_GetStatMember(context, this);
    }

    @Override
    public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
        if (initSuccess) {
            showProgressbar();
            treemap.put("start", start);
            treemap.put("end", end);

            // A non-empty search adds a nickname "like" filter. An empty search drops the filter
            // left by an earlier search, so the next query covers all members again.
            if (!CheckEmptyUtils.isEmpty(search)) {
                treemap.put("member_filters", getFilter("nickname", "like", search));
            } else {
                treemap.remove("member_filters");
            }

            webUtil_GetStatMember.getMemberStat(treemap);
        }
    }

    @Override
    public boolean isReachTop() {
        return scrollView.getScrollY() == 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.fragment_hours_cash_rule_chart, container, false);
        ViewUtils.inject(this, view);

        // The first range comes from the fragment's map under s_time and e_time. No name filter is
        // added on this path.
        treemap.put("start", map.get("s_time"));
        treemap.put("end", map.get("e_time"));

        showProgressbar();
        webUtil_GetStatMember.getMemberStat(treemap);

        return view;
    }

    @Override
    public void onGetStatMemberSuccess(Stat_Member_Data stat_Member_Data) {

        progress.dismiss();

        Map<String, Object> totalMap = stat_Member_Data.getTotalMap();

        showLineChart_Amount_Count(totalMap);
    }

    /**
     * 显示金额和次数图表
     *
     * @param totalMap 数据
     */
    private void showLineChart_Amount_Count(Map<String, Object> totalMap) {
        List<Stat_Member> liStat_Members = new ArrayList<>();

        // Each hour index from 0 to 23 doubles as the x value for both charts.
        long[] times = new long[24];

        Stat_Member sMember;

        for (int i = 0; i < 24; i++) {
            times[i] = i;

            sMember = new Stat_Member();
            sMember.setS_time(i);

            // Totals arrive under keys such as hour_9_amount, and a missing hour keeps the entry's
            // default values. Values are parsed through their string form, so a stored 1250
            // becomes 1250L. A value that prints with a decimal point, such as 1250.0, would make
            // Long.parseLong throw.
            if (!CheckEmptyUtils.isNull(totalMap.get("hour_" + i + "_amount"))) {
                sMember.setConsume_amount(Long.parseLong(totalMap.get("hour_" + i + "_amount") + ""));
            }

            if (!CheckEmptyUtils.isNull(totalMap.get("hour_" + i + "_times"))) {
                sMember.setConsume_times(Integer.parseInt(totalMap.get("hour_" + i + "_times") + ""));
            }

            liStat_Members.add(sMember);
        }

        // Both charts read the same 24 entries and pick their field by name: consume_amount here,
        // consume_times for the count chart.
        lineChart_CashRule_Amount.setTipPrefix(getString(R.string.cashAmount), false);
        lineChart_CashRule_Amount.setDatas("consume_amount", liStat_Members, times);
        lineChart_CashRule_Amount.setTitle(getString(R.string.hoursCashRule) + "(金额)");

        lineChart_CashRule_Count.setTipPrefix(getString(R.string.cashCount));
        lineChart_CashRule_Count.setDatas("consume_times", liStat_Members, times, true);
        lineChart_CashRule_Count.setTitle(getString(R.string.hoursCashRule) + "(次数)");
    }


    @Override
    public void onGetStatMemberFailde(String errorMessage) {
        progress.dismiss();
        showSingleDialog(errorMessage);
    }
}
