/*
 * Builds a paged table of member-card usage over a time span. Its columns are not fixed but come
 * from the keys found in the returned rows. Each page of shop statistics, ordered by "-s_time",
 * arrives in GetShopStatListener, which keeps the rows that have a key containing "cards" in
 * resultList. genFormDatas then scans all kept rows and adds a title, a key and, for money values,
 * a format key for every card key not yet seen. rowTitles, keys and needFormatKeys therefore grow
 * together and must stay aligned; a new search clears all three and puts the date title back
 * first.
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
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FragmentMemberCardUseForm extends BaseFragment {

    @ViewInject(R.id.asset_grid)
    private TableFixHeaders tableFixHeaders;

    @ViewInject(R.id.tv_noData)
    private TextView tv_noData;

    private WebUtil_GetShopStat webUtil_GetShopStat;
    private Adapter_Stat_Employee<String> adapter_Stat_Employee;

    private long start = 0;
    private long end = 0;
    /**
     * True while fewer raw rows have been received than the total the server reports.
     */
    private boolean isCanLoadMore;
    private int limit = 20;
    private int skip = 0;
    /**
     * Unit settings of the last search, reused by loadDatas for the following pages.
     */
    private int unitSkip = 1;
    private String statUnit = "d";
    /**
     * Rows that contain card data; only these are shown in the table.
     */
    private List<Map<String, Object>> resultList = new ArrayList<>();
    /**
     * Every row received, including those without card data, used only to decide whether more
     * pages exist.
     */
    private List<Map<String, Object>> canLoadList = new ArrayList<>();

    private ArrayList<String> rowTitles;
    private ArrayList<String> keys;
    private ArrayList<String> needFormatKeys;

    /**
     * Kept so that a search can put the date title back after clearing rowTitles.
     */
    private String operatorDate = "";


    @Override
    public void onSearchOrSetTime(String input, int unit_skip, String unit, long s_time, long e_time) {
        start = s_time;
        end = e_time;
        unitSkip = unit_skip;
        statUnit = unit;
        // Paging, rows and all derived columns are reset, so columns from the previous span do not
        // carry over.
        skip = 0;
        resultList.clear();
        canLoadList.clear();
        rowTitles.clear();
        rowTitles.add(operatorDate);
        keys.clear();
        needFormatKeys.clear();
        showProgressbar();
        webUtil_GetShopStat.getShopStat(unit_skip, unit, s_time, e_time, limit, skip, "-s_time");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());
        operatorDate = getString(R.string.operatorDate);
        rowTitles = new ArrayList<>();
        rowTitles.add(operatorDate);
        keys = new ArrayList<>();
        needFormatKeys = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
        ViewUtils.inject(this, view);
        start = (long) map.get("s_time");
        end = (long) map.get("e_time");

        showProgressbar();
        // The first page always uses unit count 1 and unit "d"; skip is 0 here.
        webUtil_GetShopStat.getShopStat(1, "d", start, end, limit, skip, "-s_time");
        tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {
            @Override
            public void OnLoadMore() {
                loadDatas();
            }
        });
        return view;
    }

    private void loadDatas() {
        // Load-more calls are ignored after the last page.
        if (isCanLoadMore) {
            showProgressbar();
            skip += limit;
            webUtil_GetShopStat.getShopStat(unitSkip, statUnit, start, end, limit, skip, "-s_time");
        }
    }

    // Whether any key of the map contains the given part
    private boolean isAdd(Map<String, Object> map, String keyPart) {
        // Returns at the first matching key; a map with no keys gives false.
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            if (key.contains(keyPart)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every kept row is rescanned on each call, and the keys.contains checks make each key add its
     * column only once; a key first seen on a later page adds its column at the end.
     */
    private void genFormDatas() {
        try {
            StringBuffer labelBuf = new StringBuffer();
            for (Map<String, Object> map : resultList) {
                Set<String> keySet = map.keySet();
                // Copying the keys into a TreeSet visits them in alphabetical order, so one row's
                // columns are added in a fixed order whatever the map's own order is.
                TreeSet<String> treeSet = new TreeSet<String>(keySet);
                for (String key : treeSet) {
                    if (key.contains("cards")) {
                        labelBuf.delete(0, labelBuf.length());
                        // Any key containing "cards_amount" gets the total deduction title; the
                        // checks below still run for the same key.
                        if (key.contains("cards_amount") && !keys.contains(key)) {

                            rowTitles.add("总抵扣金额");
                            keys.add(key);
                            needFormatKeys.add(key);
                        }
                        if (key.contains("balance")) {
                            labelBuf.append(getString(R.string.cash_card));
                            if (key.contains("deduction")) {
                                if (!key.contains("refund")) {
                                    // For example, "cards_balance_9.5_deduction" gives 9.5, and
                                    // the title becomes "9.5折", then the cash card name, then
                                    // "使用金额". The discounts 0 and 10 get no prefix.
                                    String discount = key.split("cards_balance_")[1].split("_")[0];
                                    float d = Float.parseFloat(discount);
                                    if (d != 0 && d != 10)
                                        labelBuf.insert(0, d + "折");
                                    labelBuf.append("使用金额");
                                    if (!keys.contains(key)) {
                                        rowTitles.add(labelBuf.toString());
                                        keys.add(key);
                                        needFormatKeys.add(key);
                                    }
                                } else if (key.contains("refund")) {
                                    // The column key drops "_deduction" and everything after it.
                                    // For example, "cards_refund_balance_8_deduction" gives the
                                    // discount 8.0 and the stored key "cards_refund_balance_8".
                                    // The duplicate check uses that shorter key too.
                                    String discount = key.split("cards_refund_balance_")[1].split("_")[0];
                                    float d = Float.parseFloat(discount);
                                    if (d != 0 && d != 10)
                                        labelBuf.insert(0, d + "折");
                                    labelBuf.append("退单金额");
                                    if (!keys.contains(key.split("_deduction")[0])) {
                                        rowTitles.add(labelBuf.toString());
                                        keys.add(key.split("_deduction")[0]);
                                        needFormatKeys.add(key.split("_deduction")[0]);
                                    }
                                }
                            }
                        } else if (key.contains("counts")) {
                            labelBuf.append(getString(R.string.countsCard));
                            // Counts keys without "deduction" become count columns; they are not
                            // added to needFormatKeys, so they are not formatted as money.
                            if (!key.contains("deduction")) {
                                if (!key.contains("refund")) {
                                    // Everything after "cards_counts_" is the name shown in
                                    // brackets, e.g. "cards_counts_Wash" gives "(Wash)".
                                    String countsName = key.split("cards_counts_")[1];
                                    labelBuf.append("(" + countsName + ")");
                                    labelBuf.append("使用数量");
                                    if (!keys.contains(key)) {
                                        rowTitles.add(labelBuf.toString());
                                        keys.add(key);
                                    }
                                } else {
                                    // Refund count keys take their name from the text after
                                    // "cards_refund_counts_".
                                    String countsName = key.split("cards_refund_counts_")[1];
                                    labelBuf.append("(" + countsName + ")");
                                    labelBuf.append("退单数量");
                                    if (!keys.contains(key)) {
                                        rowTitles.add(labelBuf.toString());
                                        keys.add(key);
                                    }
                                }
                            } else {
                                if (!key.contains("refund")) {
                                    // With "deduction", only the text up to the next underscore is
                                    // the name; refund deduction keys of counts cards add no
                                    // column.
                                    String countsName = key.split("cards_counts_")[1].split("_")[0];
                                    labelBuf.append("(" + countsName + ")");
                                    labelBuf.append("抵扣金额");
                                    if (!keys.contains(key)) {
                                        rowTitles.add(labelBuf.toString());
                                        keys.add(key);
                                        needFormatKeys.add(key);
                                    }
                                }
                            }
                        } else if (key.contains("discount")) {
                            if (key.contains("deduction")) {
                                if (!key.contains("refund")) {
                                    // For example, "cards_discount_8_deduction" gives 8.0 and the
                                    // title "8.0折卡" followed by "抵扣金额".
                                    String discount = key.split("cards_discount_")[1].split("_")[0];
                                    float d = Float.parseFloat(discount);
                                    labelBuf.append(d + "折卡");
                                    labelBuf.append("抵扣金额");
                                    if (!keys.contains(key)) {
                                        rowTitles.add(labelBuf.toString());
                                        keys.add(key);
                                        needFormatKeys.add(key);
                                    }

                                }
                            } else {
                                // Keys without "deduction" must end in a number after
                                // "cards_discount_". For example, "cards_discount_8" gives a count
                                // column titled "8.0折卡使用数量".
                                String discount = key.split("cards_discount_")[1];
                                float d = Float.parseFloat(discount);
                                labelBuf.append(d + "折卡");
                                labelBuf.append("使用数量");
                                if (!keys.contains(key)) {
                                    rowTitles.add(labelBuf.toString());
                                    keys.add(key);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A key that fails to split or parse ends the whole scan for this call; columns added
            // before it stay.
            e.printStackTrace();
        }
    }

    private void showForm() {
        // The adapter is made and attached once; after that it is only given new data.
        if (adapter_Stat_Employee == null) {
            adapter_Stat_Employee = new Adapter_Stat_Employee<>(context);
            tableFixHeaders.setAdapter(adapter_Stat_Employee);
        }
        if (resultList.size() > 0) {
            adapter_Stat_Employee.setInformationNotMerge(rowTitles, resultList, keys, needFormatKeys);
            adapter_Stat_Employee.notifyDataSetChanged();
        } else {
            // With no card rows the table is cleared by passing null.
            adapter_Stat_Employee.setInformation(null);
            adapter_Stat_Employee.notifyDataSetChanged();
        }

    }

    class GetShopStatListener implements Interface_GetShopStat {

        @Override
        public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
            progress.dismiss();
            List<Map<String, Object>> list = statShop_Data.getList();
            // All rows count toward paging, but only rows with a card key are shown. For example,
            // a page of 20 rows, 5 of them without card keys, adds 20 rows here and 15 to
            // resultList.
            canLoadList.addAll(list);
            for (Map<String, Object> map : list) {
                if (isAdd(map, "cards"))
                    resultList.add(map);
            }

            isCanLoadMore = canLoadList.size() < statShop_Data.getNum();
            // Columns are derived before the refresh, so showForm gets titles for the keys of
            // every kept row.
            genFormDatas();
            showForm();
        }

        @Override
        public void onGetShopStatFailed(String errorMsg) {
            progress.dismiss();
            // The offset that loadDatas raised is taken back, so the next load-more asks for the
            // same page again.
            if (skip > 0)
                skip -= limit;
            showSingleDialog(errorMsg);
        }
    }
}
