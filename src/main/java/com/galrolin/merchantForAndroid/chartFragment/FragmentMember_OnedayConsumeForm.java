/*
 * Fetches the same hourly consumption totals as the chart view but shows them as a fixed-header
 * table, with a header row and one row per hour. onCreate creates the request helper with this
 * fragment as its callback. onCreateView sends the first request only when the fragment's map is
 * present, taking the range and an optional searchInfo name filter from it. Once initSuccess is
 * set, onSearchOrSetTime repeats the request. onGetStatMemberSuccess converts the totals into rows
 * and replaces the table's adapter, while onGetStatMemberFailde shows the error.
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
import java.util.Map;
import java.util.TreeMap;

/**
 * 单日分时段消费表单
 */
public class FragmentMember_OnedayConsumeForm extends BaseFragment implements Interface_GetStatMember {

    @ViewInject(R.id.asset_grid)
    private TableFixHeaders tableFixHeaders;

    private WebUtil_GetStatMember webUtil_GetStatMember;

    private TreeMap<String, Object> treemap = new TreeMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webUtil_GetStatMember = new WebUtil_GetStatMember(context, this);
    }

    @Override
    public boolean isReachTop() {

        return tableFixHeaders.isTop();
    }

    @Override
    public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
        if (initSuccess) {
            showProgressbar();
            treemap.put("start", start);
            treemap.put("end", end);

            // A non-empty search sets the nickname filter. An empty search removes any filter kept
            // from before, because the map persists between calls.
            if (!CheckEmptyUtils.isEmpty(search)) {
                treemap.put("member_filters", getFilter("nickname", "like", search));
            } else {
                treemap.remove("member_filters");
            }

            webUtil_GetStatMember.getMemberStat(treemap);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_employee_records_form, container, false);
        ViewUtils.inject(this, view);

        // Without a map no request is sent, and the table stays empty until onSearchOrSetTime
        // sends one.
        if (map != null) {
            showProgressbar();
            treemap.put("start", map.get("s_time"));
            treemap.put("end", map.get("e_time"));

            // searchInfo is cast to String, so the map must hold a String or null under that key.
            if (!CheckEmptyUtils.isEmpty((String) map.get("searchInfo"))) {
                treemap.put("member_filters", getFilter("nickname", "like", map.get("searchInfo")));
            }

            webUtil_GetStatMember.getMemberStat(treemap);

        }

        return view;
    }

    @Override
    public void onGetStatMemberSuccess(Stat_Member_Data stat_Member_Data) {
        progress.dismiss();

        Map<String, Object> totalMap = stat_Member_Data.getTotalMap();

        setFormInfo(totalMap);
    }

    /**
     * 数据填入
     *
     * @param totalMap 数据
     */
    private void setFormInfo(Map<String, Object> totalMap) {
        List<Stat_Member> liStat_Members = new ArrayList<>();

        long[] times = new long[24];

        Stat_Member sMember;

        // Builds one entry per hour from the keys hour_<i>_amount and hour_<i>_times. An absent
        // key leaves that hour at its default values, so the table always has 24 data rows.
        for (int i = 0; i < 24; i++) {
            times[i] = i;

            sMember = new Stat_Member();
            sMember.setS_time(i);

            if (!CheckEmptyUtils.isNull(totalMap.get("hour_" + i + "_amount"))) {
                sMember.setConsume_amount(Long.parseLong(totalMap.get("hour_" + i + "_amount") + ""));
            }

            if (!CheckEmptyUtils.isNull(totalMap.get("hour_" + i + "_times"))) {
                sMember.setConsume_times(Integer.parseInt(totalMap.get("hour_" + i + "_times") + ""));
            }

            liStat_Members.add(sMember);
        }

        Adapter_Stat_Employee<String> adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
        // One extra row holds the header, so 24 entries give a 25 by 3 grid in which row i shows
        // entry i - 1.
        String[][] str = new String[liStat_Members.size() + 1][3];
        for (int i = 0; i < liStat_Members.size() + 1; i++) {
            if (i == 0) {
                str[0][0] = "时间";
                str[0][1] = "消费金额";
                str[0][2] = "消费次数";
            } else {
                Stat_Member stat_Member = liStat_Members.get(i - 1);
                str[i][0] = stat_Member.getS_time() + "时";
                // Amounts are divided by 100 before formatting, so a stored 1250 reaches
                // formatToString as 12.5.
                str[i][1] = CommonMethod.formatToString(Double.parseDouble(stat_Member.getConsume_amount() + "") / 100);
                str[i][2] = stat_Member.getConsume_times() + "";
            }
        }
        adapter_Stat_Employee.setInformation(str);

        // A new adapter is set on every response, so the previous table is replaced rather than
        // appended to.
        tableFixHeaders.setAdapter(adapter_Stat_Employee);
    }

    @Override
    public void onGetStatMemberFailde(String errorMessage) {
        progress.dismiss();
        showSingleDialog(errorMessage);
    }

}
