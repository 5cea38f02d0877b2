/*
 * Shows a paged table of member-card sales and refunds for a chosen time span. Each request goes
 * through WebUtil_GetPackageStat with the type "cards", grouped by package id. The answer arrives
 * in GetPackageListener, which turns every StatPackage into a row map, appends it to resultList
 * and redraws the table. The unit and bounds of the last search are kept, so the table's load-more
 * callback can fetch the next page with the same query by raising skip by limit. A new search
 * resets skip and resultList before asking again.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_Stat_Employee;
import com.galrolin.merchantForAndroid.customerControls.tablefixheaders.TableFixHeaders;
import com.galrolin.merchantForAndroid.entity.StatPackage;
import com.galrolin.merchantForAndroid.entity.StatPackage_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPackageStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPackageStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMemberCardSellForm extends BaseFragment {

    @ViewInject(R.id.asset_grid)
    private TableFixHeaders tableFixHeaders;

    @ViewInject(R.id.tv_noData)
    private TextView tv_noData;

    private WebUtil_GetPackageStat webUtil_GetPackageStat;
    private Adapter_Stat_Employee<String> adapter_Stat_Employee;

    /**
     * Query bounds sent with every request; first read from the fragment's map in onCreateView,
     * then replaced on each search.
     */
    private long start = 0;
    private long end = 0;
    /**
     * Unit count and unit of the last search, reused by loadDatas so later pages match the first
     * one.
     */
    private int currentUnitSkip = 1;
    private String currentUnit = "d";
    /**
     * Set after each answer; true while fewer rows are held than the total the server reports.
     */
    private boolean isCanLoadMore;
    /**
     * Page size; skip is the offset of the next page and grows by this amount on each load-more.
     */
    private int limit = 20;
    private int skip = 0;
    private List<Map<String, Object>> resultList = new ArrayList<>();
    private TimeSort timeSort = new TimeSort();

    /**
     * Column titles; after the date title, each title lines up with the entry of keys one position
     * earlier, e.g. the card name title with package_name.
     */
    private ArrayList<String> rowTitles;
    private ArrayList<String> keys;
    /**
     * Keys whose values are money amounts, handed to the adapter as the ones to format.
     */
    private ArrayList<String> needFormatKeys;


    @Override
    public void onSearchOrSetTime(String input, int unit_skip, String unit, long s_time, long e_time) {
        start = s_time;
        end = e_time;
        currentUnitSkip = unit_skip;
        currentUnit = unit;
        // Restarts paging and drops old rows; without this the new span's rows would be appended
        // after the previous span's rows.
        skip = 0;
        resultList.clear();
        showProgressbar();
        webUtil_GetPackageStat.getPackageStat("cards", unit_skip, unit, s_time, e_time, limit, skip, "@groupkey", "packageid");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One request helper is created here, and all its answers go to GetPackageListener.
        webUtil_GetPackageStat = new WebUtil_GetPackageStat(context, new GetPackageListener());
        String operatorDate = getString(R.string.operatorDate);
        String cardName = getString(R.string.card) + getString(R.string.commodityName);
        String sellCount = getString(R.string.sell) + getString(R.string.commodityCount);
        String sellAmount = getString(R.string.sell) + getString(R.string.moneyAmount);
        String refundCount = getString(R.string.chargeback) + getString(R.string.commodityCount);
        String refundAmount = getString(R.string.chargeback) + getString(R.string.moneyAmount);
        rowTitles = new ArrayList<>();
        rowTitles.add(operatorDate);
        rowTitles.add(cardName);
        rowTitles.add(sellAmount);
        rowTitles.add(sellCount);
        rowTitles.add(refundAmount);
        rowTitles.add(refundCount);
        needFormatKeys = new ArrayList<>();
        needFormatKeys.add("amount");
        needFormatKeys.add("refund_amount");
        keys = new ArrayList<>();
        keys.add("package_name");
        keys.add("amount");
        keys.add("num");
        keys.add("refund_amount");
        keys.add("refund_num");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
        ViewUtils.inject(this, view);
        // The initial bounds come from the fragment's map and must be boxed longs for these casts.
        start = (long) map.get("s_time");
        end = (long) map.get("e_time");

        showProgressbar();
        // The first page always uses unit count 1 and unit "d"; skip is still 0 here.
        webUtil_GetPackageStat.getPackageStat("cards", 1, "d", start, end, limit, skip, "@groupkey", "packageid");
        tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {
            @Override
            public void OnLoadMore() {
                loadDatas();
            }
        });
        return view;
    }

    private void loadDatas() {
        // Load-more calls are ignored once all rows reported by the server are held.
        if (isCanLoadMore) {
            showProgressbar();
            skip += limit;
            webUtil_GetPackageStat.getPackageStat("cards", currentUnitSkip, currentUnit, start, end, limit, skip, "@groupkey", "packageid");
        }
    }

    private void addToResultList(List<StatPackage> list) {
        // Each received page is sorted newest first in place; rows already in resultList are not
        // re-sorted.
        Collections.sort(list, timeSort);
        for (StatPackage statPackage : list) {
            Map<String, Object> map = new HashMap<>();
            // Each row map holds the entries of keys plus s_time as a formatted string; the
            // numbers are stored as double.
            map.put("s_time", DateUtils.parseTimeinSecToString(statPackage.getS_time(), 5));
            map.put("package_name", statPackage.getRechargePackage().getPackage_name());
            map.put("amount", (double) statPackage.getAmount());
            map.put("num", (double) statPackage.getNum());
            map.put("refund_amount", (double) statPackage.getRefund_amount());
            map.put("refund_num", (double) statPackage.getRefund_num());
            resultList.add(map);
        }
    }

    private void showForm() {
        // The adapter is created and attached only once; later answers just replace its data.
        if (adapter_Stat_Employee == null) {
            adapter_Stat_Employee = new Adapter_Stat_Employee<>(context);
            tableFixHeaders.setAdapter(adapter_Stat_Employee);
        }
        if (resultList.size() > 0) {
            adapter_Stat_Employee.setInformationNotMerge(rowTitles, resultList, keys, needFormatKeys);
            adapter_Stat_Employee.notifyDataSetChanged();
        } else {
            // With no rows the adapter is given null, which clears the table.
            adapter_Stat_Employee.setInformation(null);
            adapter_Stat_Employee.notifyDataSetChanged();
        }

    }

    class TimeSort implements Comparator<StatPackage> {

        @Override
        public int compare(StatPackage lhs, StatPackage rhs) {
            // The arguments are reversed so a larger s_time sorts first, e.g. 200 before 100.
            return Long.valueOf(rhs.getS_time()).compareTo(lhs.getS_time());
        }
    }

    class GetPackageListener implements Interface_GetPackageStat {

        @Override
        public void onGetPackageStatSuccee(StatPackage_Data statPackage_Data) {
            progress.dismiss();
            List<StatPackage> list = statPackage_Data.getList();

            addToResultList(list);
            // Example: with a reported total of 45, this is true after the first page of 20 rows;
            // after the third page 45 rows are held and it becomes false.
            isCanLoadMore = resultList.size() < statPackage_Data.getNum();
            showForm();
        }

        @Override
        public void onGetPackageStatFailed(String errorMsg) {
            // Only the dialog is closed and the message shown; resultList and skip keep their
            // values.
            progress.dismiss();
            showSingleDialog(errorMsg);
        }
    }


}
