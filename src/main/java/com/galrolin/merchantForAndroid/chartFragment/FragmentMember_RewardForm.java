/*
 * Lists members with reward amounts or points in a time range as a fixed-header table loaded page
 * by page. onCreateView sets the fixed query parts: grouping by memberid, descending reward
 * amount, a page size of 20, and an or-filter that keeps rows whose amount or points is above
 * zero. It then sends the first page. The table's load-more callback asks for the next page while
 * canLoad holds, and onSearchOrSetTime clears the rows and restarts from skip 0 with a new range
 * and name filter. Every response is appended to lStat_Members_all, and the whole table is rebuilt
 * from that list.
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
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Stat_Member;
import com.galrolin.merchantForAndroid.entity.Stat_Member_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatMember;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatMember;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 会员奖励表单
 */
public class FragmentMember_RewardForm extends BaseFragment implements Interface_GetStatMember {

    @ViewInject(R.id.asset_grid)
    private TableFixHeaders tableFixHeaders;

    /**
     * All rows received since the last reset. Each page is appended, and the table is redrawn from
     * the full list.
     */
    private List<Stat_Member> lStat_Members_all;

    private WebUtil_GetStatMember webUtil_GetStatMember;

    /**
     * Offset of the last requested page; it moves in steps of limit.
     */
    private int skip = 0;
    private int limit = 20;

    /**
     * Cleared once the received rows reach the total reported with the response, and set again
     * when a new search starts.
     */
    private boolean canLoad = true;

    private TreeMap<String, Object> treemap = new TreeMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lStat_Members_all = new ArrayList<>();
        webUtil_GetStatMember = new WebUtil_GetStatMember(context, this);
    }

    @Override
    public boolean isReachTop() {

        return tableFixHeaders.isTop();
    }

    @Override
    public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {

        if (initSuccess && null != webUtil_GetStatMember) {

            // Clearing first makes the next response replace the rows instead of extending them.
            lStat_Members_all.clear();

            showProgressbar();

            treemap.put("start", start);
            treemap.put("end", end);

            if (!CheckEmptyUtils.isEmpty(search)) {
                treemap.put("member_filters", getFilter("nickname", "like", search));
            } else {
                treemap.remove("member_filters");
            }

            // Only skip is reset here. trans, sort, limit and filters put into the map by
            // onCreateView stay in place.
            skip = 0;
            canLoad = true;
            treemap.put("skip", skip);
            webUtil_GetStatMember.getMemberStat(treemap);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
        ViewUtils.inject(this, view);

        if (map != null) {
            showProgressbar();
            treemap.put("start", map.get("s_time"));
            treemap.put("end", map.get("e_time"));
            treemap.put("trans", "memberid");
            treemap.put("sort", "-reward_amount");
            treemap.put("limit", limit);
            treemap.put("skip", skip);

            List<Filters> am = new ArrayList<>();
            // Two single-condition groups are joined by getOrFilter, so a member needs a positive
            // amount or positive points, not both.
            am.add(new Filters("reward_amount", ">", Integer.valueOf(0)));

            List<Filters> po = new ArrayList<>();
            po.add(new Filters("reward_points", ">", Integer.valueOf(0)));

            treemap.put("filters", getOrFilter(am, po));

            if (!CheckEmptyUtils.isEmpty((String) map.get("searchInfo"))) {
                treemap.put("member_filters", getFilter("nickname", "like", map.get("searchInfo")));
            }

            webUtil_GetStatMember.getMemberStat(treemap);
        }

        // Scrolling to the end of the table triggers the next page through addMoreData.
        tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {

            @Override
            public void OnLoadMore() {
                addMoreData();
            }
        });

        return view;
    }

    protected void addMoreData() {

        if (canLoad) {
            // Advances one page before sending, for example from 20 to 40. The failure callback
            // steps it back.
            skip += limit;
            treemap.put("skip", skip);
            webUtil_GetStatMember.getMemberStat(treemap);
        }
    }


    @Override
    public void onGetStatMemberSuccess(Stat_Member_Data stat_Member_Data) {

        progress.dismiss();

        lStat_Members_all.addAll(stat_Member_Data.getList());

        // getNum is the total count. With a total of 45, the pages bring the list to 20, 40 and
        // then 45 rows, and the third response stops further loading.
        if (lStat_Members_all.size() >= stat_Member_Data.getNum()) {
            canLoad = false;
        }

        setInfo();
    }

    @Override
    public void onGetStatMemberFailde(String errorMessage) {
        progress.dismiss();
        // A failed load-more gives its page back, so the next attempt asks for it again.
        if (skip > 0) {
            skip -= limit;
        }
        showSingleDialog(errorMessage);
    }

    /**
     * 数据填入
     */
    private void setInfo() {
        Adapter_Stat_Employee<String> adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);


        // The header row is added only when there is data. An empty list gives the adapter null
        // information, which clears the table.
        if (lStat_Members_all.size() > 0) {
            String[][] str = new String[lStat_Members_all.size() + 1][3];
            for (int i = 0; i < lStat_Members_all.size() + 1; i++) {
                if (i == 0) {
                    str[0][0] = "会员昵称";
                    str[0][1] = "奖励佣金";
                    str[0][2] = "奖励积分";
                } else {
                    Stat_Member stat_Member = lStat_Members_all.get(i - 1);
                    str[i][0] = stat_Member.getMember().getNickname();
                    // Reward amounts are divided by 100 for display, so 250 reaches formatToString
                    // as 2.5.
                    str[i][1] = CommonMethod.formatToString(Double.parseDouble(stat_Member.getReward_amount() + "") / 100);
                    str[i][2] = stat_Member.getReward_points() + "";
                }
            }
            adapter_Stat_Employee.setInformation(str);
            tableFixHeaders.setAdapter(adapter_Stat_Employee);

        } else {
            adapter_Stat_Employee.setInformation((String[][]) null);
            tableFixHeaders.setAdapter(adapter_Stat_Employee);
        }

    }
}
