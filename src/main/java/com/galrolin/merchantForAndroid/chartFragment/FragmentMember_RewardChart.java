/*
 * Shows two pie charts of members who earned rewards in a time range, one for reward amounts and
 * one for reward points, and opens a per-member line chart when a slice is tapped. onCreate builds
 * two request helpers, each reporting to its own inner callback class, so the two responses fill
 * different charts. onCreateView and onSearchOrSetTime send both requests from the same parameter
 * map, grouped by memberid and differing only in sort order. Each callback keeps only members with
 * a positive value in its field. The click listeners pass the remembered start and end, together
 * with the tapped member's id, to fragmentListener.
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
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Stat_Member;
import com.galrolin.merchantForAndroid.entity.Stat_Member_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatMember;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 会员奖励图表
 */
public class FragmentMember_RewardChart extends BaseFragment {

    @ViewInject(R.id.coustomPieChart)
    private CustomPieChart customPieChart;

    @ViewInject(R.id.coustomOtherPieChart)
    private CustomPieChart coustomOtherPieChart;

    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;

    /**
     * Sends the request sorted by amount; its results go to Interface_GetStatMember_RewardAmount.
     */
    private WebUtil_GetStatMember webUtil_GetStatMember;
    /**
     * Sends the request sorted by points; its results go to Interface_GetStatMember_RewardPoints.
     */
    private WebUtil_GetStatMember webUtil_GetStatMember_Points;

    /**
     * Range of the last request, kept so that tapping a slice opens the line chart for the same
     * period.
     */
    private long start = 0;
    private long end = 0;

    private TreeMap<String, Object> treemap = new TreeMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webUtil_GetStatMember = new WebUtil_GetStatMember(context, new Interface_GetStatMember_RewardAmount());
        webUtil_GetStatMember_Points = new WebUtil_GetStatMember(context, new Interface_GetStatMember_RewardPoints());
    }

    @Override
    public boolean isReachTop() {

        return scrollView.getScrollY() == 0;
    }

    @Override
    public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
        // The helpers are created in onCreate, so this check also stops a search that arrives
        // before then from sending anything.
        if (initSuccess && null != webUtil_GetStatMember && null != webUtil_GetStatMember_Points) {

            this.start = start;
            this.end = end;

            showProgressbar();
            treemap.put("start", start);
            treemap.put("end", end);
            treemap.put("trans", "memberid");

            if (!CheckEmptyUtils.isEmpty(search)) {
                treemap.put("member_filters", getFilter("nickname", "like", search));
            } else {
                treemap.remove("member_filters");
            }

            // The shared map is sent twice with only sort changed. One progress indicator covers
            // both requests, and each callback dismisses it.
            treemap.put("sort", "-reward_amount");
            webUtil_GetStatMember.getMemberStat(treemap);

            treemap.put("sort", "-reward_points");
            webUtil_GetStatMember_Points.getMemberStat(treemap);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.fragment_member_value, container, false);
        ViewUtils.inject(this, view);

        customPieChart.setOnPieChartValueClickListener(new OnValueClick());
        coustomOtherPieChart.setOnPieChartValueClickListener(new OnPointValueClick());

        showProgressbar();
        if (map != null) {
            // The casts require s_time and e_time to hold Long values, and a missing value would
            // fail on unboxing.
            start = (Long) map.get("s_time");
            end = (Long) map.get("e_time");
            treemap.put("start", start);
            treemap.put("end", end);
            treemap.put("trans", "memberid");

            // searchInfo must be a String or null for this cast.
            if (!CheckEmptyUtils.isEmpty((String) map.get("searchInfo"))) {
                treemap.put("member_filters", getFilter("nickname", "like", map.get("searchInfo")));
            }

            treemap.put("sort", "-reward_amount");
            webUtil_GetStatMember.getMemberStat(treemap);

            treemap.put("sort", "-reward_points");
            webUtil_GetStatMember_Points.getMemberStat(treemap);
        }

        return view;
    }

    /**
     * 点击奖励积分饼图 跳转到折线图
     */
    class OnPointValueClick implements CustomPieChart.OnPieChartValueClickListener {

        @Override
        public void onPieChartValueClic(Object obj, double value, String label) {

            // Does nothing when no fragmentListener is attached.
            if (null != fragmentListener) {
                // The slice object is cast to Stat_Member, which must carry its Member for the id
                // lookup below.
                Stat_Member stat_Member = (Stat_Member) obj;
                Map<String, Object> configMap = new HashMap<>();
                configMap.put("default", label);
                configMap.put("s_time", start);
                configMap.put("e_time", end);
                configMap.put("field", "reward_points");
                // The config differs from OnValueClick only in field reward_points and noformat
                // true.
                configMap.put("noformat", true);
                configMap.put("memberid", stat_Member.getMember().getMemberid());
                // The line chart fragment is named by class, with no search text and with the
                // config map describing member, field, range and default label.
                fragmentListener.chartValueClickListener(FragmentMemberChart_LineChart.class.getName(), null, configMap);
            }
        }
    }


    /**
     * 点击奖励佣金饼图 跳转到折线图
     */
    class OnValueClick implements CustomPieChart.OnPieChartValueClickListener {

        @Override
        public void onPieChartValueClic(Object obj, double value, String label) {

            if (null != fragmentListener) {
                Stat_Member stat_Member = (Stat_Member) obj;
                Map<String, Object> configMap = new HashMap<>();
                configMap.put("default", label);
                configMap.put("s_time", start);
                configMap.put("e_time", end);
                configMap.put("field", "reward_amount");
                configMap.put("noformat", false);
                configMap.put("memberid", stat_Member.getMember().getMemberid());
                fragmentListener.chartValueClickListener(FragmentMemberChart_LineChart.class.getName(), null, configMap);
            }
        }
    }

    /**
     * 奖励佣金
     */
    class Interface_GetStatMember_RewardAmount implements Interface_GetStatMember {

        @Override
        public void onGetStatMemberSuccess(Stat_Member_Data stat_Member_Data) {

            progress.dismiss();

            List<Stat_Member> lStat_Members_all = stat_Member_Data.getList();
            List<Stat_Member> lStat_Members = new ArrayList<>();
            List<String> labels = new ArrayList<>();

            // Members whose reward amount is zero or below are left out, and labels grows in step
            // so each slice keeps its member's nickname. With amounts of 300, 0 and 150, only the
            // first and third members appear.
            for (int i = 0; i < lStat_Members_all.size(); i++) {
                Stat_Member stat_Member = lStat_Members_all.get(i);
                if (stat_Member.getReward_amount() > 0) {
                    Member member = stat_Member.getMember();
                    lStat_Members.add(stat_Member);
                    labels.add(member.getNickname());
                }
            }


            customPieChart.setCenterText(getString(R.string.stat_member_reward_amount));
            // The slice list and the label list must stay the same length and in the same order.
            // The boolean is false here and true for the points chart.
            customPieChart.setDatas("reward_amount", lStat_Members, false, labels);
        }

        @Override
        public void onGetStatMemberFailde(String errorMessage) {
            progress.dismiss();
            showSingleDialog(errorMessage);
        }
    }

    /**
     * 奖励积分
     */
    class Interface_GetStatMember_RewardPoints implements Interface_GetStatMember {

        @Override
        public void onGetStatMemberSuccess(Stat_Member_Data stat_Member_Data) {


            progress.dismiss();

            List<Stat_Member> lStat_Members_all = stat_Member_Data.getList();
            List<Stat_Member> lStat_Members = new ArrayList<>();
            List<String> labels = new ArrayList<>();

            for (int i = 0; i < lStat_Members_all.size(); i++) {
                Stat_Member stat_Member = lStat_Members_all.get(i);
                // Filters the same way as the amount callback, but on reward_points, so a member
                // can appear in one chart and not the other.
                if (stat_Member.getReward_points() > 0) {
                    Member member = stat_Member.getMember();
                    lStat_Members.add(stat_Member);
                    labels.add(member.getNickname());
                }
            }

            coustomOtherPieChart.setCenterText(getString(R.string.stat_member_reward_points));
            coustomOtherPieChart.setDatas("reward_points", lStat_Members, true, labels);


        }

        @Override
        public void onGetStatMemberFailde(String errorMessage) {
            progress.dismiss();
            showSingleDialog(errorMessage);
        }
    }

}
