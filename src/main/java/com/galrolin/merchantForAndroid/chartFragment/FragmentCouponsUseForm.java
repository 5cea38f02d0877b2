/*
 * Builds a paged table of coupon usage figures for a shop over a time range. Each request to
 * WebUtil_GetShopStat asks for 20 rows ordered by "-s_time". GetShopStatListener keeps every
 * fetched row in canLoadList for paging, and only rows with a "coupon" key in resultList.
 * genFormDatas then scans the accumulated rows to grow rowTitles, rowKeys and needFormatKeys, and
 * showForm hands these to the table adapter. A new search or time range clears paging and every
 * accumulated list before asking for page one again, and reaching the end of the table asks for
 * the next page while rows remain.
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

// 优惠卷使用
public class FragmentCouponsUseForm extends BaseFragment {

    /**
     * Both views are filled by ViewUtils.inject in onCreateView, so they are null until the view
     * is created.
     */
    @ViewInject(R.id.asset_grid)
    private TableFixHeaders tableFixHeaders;
    @ViewInject(R.id.tv_noData)
    private TextView tv_noData;

    private WebUtil_GetShopStat webUtil_GetShopStat;
    private Adapter_Stat_Employee<String> adapter_Stat_Employee;

    /**
     * Query range, taken from the fragment's map in onCreateView or from the caller of
     * onSearchOrSetTime.
     */
    private long start = 0;
    private long end = 0;
    private int limit = 20;// 每次加载20条
    /**
     * Row offset of the next request: 0 for the first page, then advanced by limit in loadDatas.
     */
    private int skip = 0;
    /**
     * Grouping arguments reused by loadDatas; onCreateView starts them at 1 and "d".
     */
    private int timeSkip = 1;
    private String skipType = "d";

    /**
     * Table data source: only the rows that have at least one key containing "coupon".
     */
    private List<Map<String, Object>> resultList = new ArrayList<>();
    /**
     * Paging uses this list's size against the server total, not resultList's size, because
     * coupon-less rows are dropped from resultList.
     */
    private List<Map<String, Object>> canLoadList = new ArrayList<>();// 用于实现多次查询加载最大值的数据
    /**
     * Column headers; index 0 is always operatorDate, so this list runs one entry ahead of
     * rowKeys.
     */
    private ArrayList<String> rowTitles;
    private String operatorDate = "";

    /**
     * Row-map keys read for each column, in the order genFormDatas first meets them.
     */
    private ArrayList<String> rowKeys;
    /**
     * Keys holding amounts; count columns (usage or refund numbers) are added to rowKeys only.
     */
    private ArrayList<String> needFormatKeys;
    /**
     * False until the first successful page, so loadDatas does nothing before data has arrived.
     */
    private boolean isCanLoadMore;

    /**
     * The search text is not used; only the time range and grouping change the query. The adapter
     * is kept, and showForm reuses it.
     */
    @Override
    public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
        this.start = start;
        this.end = end;
        this.timeSkip = time_skip;
        this.skipType = skip_type;
        // Paging restarts from offset 0, and both row lists are emptied so old pages don't mix
        // with the new range.
        skip = 0;
        resultList.clear();
        canLoadList.clear();
        // rowTitles is re-seeded with the date header so the date column stays first while rowKeys
        // starts empty.
        rowTitles.clear();
        rowTitles.add(operatorDate);
        rowKeys.clear();
        needFormatKeys.clear();


        showProgressbar();
        // This first page uses the caller's time_skip and skip_type, and later pages from
        // loadDatas request the same grouping.
        webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, limit, skip, "-s_time");
    }

    /**
     * The lists are created here, so this must run before onSearchOrSetTime, which clears them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());
        operatorDate = getString(R.string.operatorDate);
        rowTitles = new ArrayList<>();
        rowTitles.add(operatorDate);
        rowKeys = new ArrayList<>();
        needFormatKeys = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
        ViewUtils.inject(this, view);

        // Expects Long values under "s_time" and "e_time"; a missing key would unbox null and
        // throw.
        start = (Long) map.get("s_time");
        end = (Long) map.get("e_time");
        timeSkip = 1;
        skipType = "d";
        skip = 0;
        resultList.clear();
        canLoadList.clear();
        // Dropping the adapter makes showForm build a new one and attach it to the table just
        // inflated.
        adapter_Stat_Employee = null;
        showProgressbar();
        webUtil_GetShopStat.getShopStat(1, "d", start, end, limit, skip, "-s_time");
        // The table calls this when scrolled to its end; loadDatas decides whether a request is
        // made.
        tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {
            @Override
            public void OnLoadMore() {
                loadDatas();
            }
        });
        return view;
    }

    /**
     * Moves the offset before the request. With limit 20, successive load-more calls ask for skip
     * 20, 40, 60, and so on.
     */
    private void loadDatas() {
        if (isCanLoadMore) {
            showProgressbar();
            skip += limit;
            webUtil_GetShopStat.getShopStat(timeSkip, skipType, start, end, limit, skip, "-s_time");
        }
    }


    class GetShopStatListener implements Interface_GetShopStat {
        @Override
        public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
            progress.dismiss();
            List<Map<String, Object>> list = statShop_Data.getList();
            // Every row counts toward paging, even if it has no coupon key.
            canLoadList.addAll(list);
            for (Map<String, Object> map : list) {
                // 判断是否为有 coupon 的子项
                boolean isAdd = isAdd(map, "coupon");
                if (isAdd) {
                    resultList.add(map);
                }
            }
            // 判断是否该加载更多，如果当前值小于了总个数，则还可以再加载更多
            isCanLoadMore = canLoadList.size() < statShop_Data.getNum();
            // 对查询数据进行处理
            genFormDatas();
            showForm();
        }

        @Override
        public void onGetShopStatFailed(String errorMsg) {
            progress.dismiss();
            // Rolls the offset back so the next load-more retries the same page. Math.max keeps it
            // at 0 when a first-page request fails.
            skip = Math.max(0, skip - limit);
            showSingleDialog(errorMsg);
        }
    }

    /**
     * 判断该数据是否有包含 keyPart 的键
     */
    private boolean isAdd(Map<String, Object> map, String keyPart) {
        boolean isAdd = false;
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            // Substring match, so keys such as coupon_amount or coupon_refund_... both qualify.
            if (key.contains(keyPart)) {
                isAdd = true;
                break;
            }
        }
        return isAdd;
    }

    /**
     * Columns grow as new keys appear. Within one row, keys are visited in sorted order; keys
     * first seen in a later row are appended after existing columns.
     */
    private void genFormDatas() {
        // 组装 rowKeys、rowTitles、needFormatKeys 中的当前实例数据
        try {
            // One buffer is reused for every key and cleared at the start of each coupon key.
            StringBuffer labelBuf = new StringBuffer();
            for (Map<String, Object> map : resultList) {
                Set<String> keySet = map.keySet();
                TreeSet<String> treeSet = new TreeSet<>(keySet);
                for (String key : treeSet) {
                    if (key.contains("coupon")) {
                        labelBuf.delete(0, labelBuf.length());
                        if (key.contains("coupon_amount")) {// 总抵扣金额
                            if (!rowKeys.contains(key)) {
                                rowTitles.add("总抵扣金额");
                                rowKeys.add(key);
                                needFormatKeys.add(key);
                            }
                        }
                        if (key.contains("balance")) {// 现金券相关
                            labelBuf.append(getString(R.string.cashCoupon));
                            if (key.contains("deduction")) {// 有抵扣
                                if (!key.contains("refund")) {
                                    // Example: "coupon_balance_8.5_deduction" gives
                                    // "8.5_deduction", then "8.5", so d is 8.5 and the label
                                    // becomes "8.5折" + the cash coupon text + "抵扣金额".
                                    String discount = key.split("coupon_balance_")[1].split("_")[0];
                                    float d = Float.parseFloat(discount);
                                    // A float prints with a decimal point, so 8 gives "8.0折";
                                    // values 0 and 10 get no prefix.
                                    if (d != 0 && d != 10) {
                                        labelBuf.insert(0, d + "折");
                                    }
                                    labelBuf.append("抵扣金额");
                                    if (!rowKeys.contains(key)) {
                                        rowTitles.add(labelBuf.toString());
                                        rowKeys.add(key);
                                        needFormatKeys.add(key);
                                    }
                                } else {
                                    if (key.contains("refund")) {
                                        // Refund keys carry "refund_" before "balance_", so a
                                        // different split prefix is needed to reach the number.
                                        String discount = key.split("coupon_refund_balance_")[1].split("_")[0];
                                        float d = Float.parseFloat(discount);
                                        if (d != 0 && d != 10) {
                                            labelBuf.insert(0, d + "折");
                                        }
                                        labelBuf.append("退单抵扣金额");
                                        if (!rowKeys.contains(key.split("_deduction")[0])) {
                                            rowTitles.add(labelBuf.toString());
                                            // The stored column key is the part before
                                            // "_deduction", e.g.
                                            // "coupon_refund_balance_8_deduction" becomes
                                            // "coupon_refund_balance_8", and the adapter reads
                                            // that key from each row.
                                            rowKeys.add(key.split("_deduction")[0]);
                                            needFormatKeys.add(key.split("_deduction")[0]);
                                        }
                                    }
                                }
                            } else {
                                if (!key.contains("refund")) {// 无抵扣
                                    // Same number extraction as the deduction case, but the label
                                    // ends in "使用金额".
                                    String discount = key.split("coupon_balance_")[1].split("_")[0];
                                    float d = Float.parseFloat(discount);
                                    if (d != 0 && d != 10) {
                                        labelBuf.insert(0, d + "折");
                                    }
                                    labelBuf.append("使用金额");
                                    if (!rowKeys.contains(key)) {
                                        rowTitles.add(labelBuf.toString());
                                        rowKeys.add(key);
                                        needFormatKeys.add(key);
                                    }
                                } else {
                                    if (key.contains("refund")) {
                                        String discount = key.split("coupon_refund_balance_")[1].split("_")[0];
                                        float d = Float.parseFloat(discount);
                                        if (d != 0 && d != 10) {
                                            labelBuf.insert(0, d + "折");
                                        }
                                        labelBuf.append("退单金额");
                                        if (!rowKeys.contains(key)) {
                                            rowTitles.add(labelBuf.toString());
                                            rowKeys.add(key.split("_deduction")[0]);
                                            needFormatKeys.add(key.split("_deduction")[0]);
                                        }
                                    }
                                }
                            }
                        } else if (key.contains("counts")) {// 体验卡相关
                            labelBuf.append(getString(R.string.experienceCoupon));
                            if (!key.contains("deduction")) {// 无抵扣
                                if (!key.contains("refund")) {
                                    // Everything after "coupon_counts_" becomes the name in
                                    // brackets, e.g. "coupon_counts_A" gives "(A)". Counts are not
                                    // amounts, so this key stays out of needFormatKeys.
                                    String countsName = key.split("coupon_counts_")[1];
                                    labelBuf.append("(" + countsName + ")");
                                    labelBuf.append("使用数量");

                                    if (!rowKeys.contains(key)) {
                                        rowTitles.add(labelBuf.toString());
                                        rowKeys.add(key);
                                    }
                                } else {
                                    String countsName = key.split("coupon_refund_counts_")[1];
                                    labelBuf.append("(" + countsName + ")");
                                    labelBuf.append("退单数量");
                                    if (!rowKeys.contains(key)) {
                                        rowTitles.add(labelBuf.toString());
                                        rowKeys.add(key);
                                    }
                                }
                            } else {
                                if (!key.contains("refund")) {
                                    // With a deduction suffix, only the segment before the next
                                    // underscore is used as the name.
                                    String countsName = key.split("coupon_counts_")[1].split("_")[0];
                                    labelBuf.append("(" + countsName + ")");
                                    labelBuf.append("抵扣金额");
                                    if (!rowKeys.contains(key)) {
                                        rowTitles.add(labelBuf.toString());
                                        rowKeys.add(key);
                                        needFormatKeys.add(key);
                                    }
                                }
                            }
                        } else if (key.contains("discount")) {// 折券相关
                            if (key.contains("deduction")) {
                                if (!key.contains("refund")) {
                                    // Example: "coupon_discount_8_deduction" gives "8", so the
                                    // label is "8.0折券抵扣金额".
                                    String discount = key.split("coupon_discount_")[1].split("_")[0];
                                    float d = Float.parseFloat(discount);
                                    labelBuf.append(d + "折券");
                                    labelBuf.append("抵扣金额");
                                    if (!rowKeys.contains(key)) {
                                        rowTitles.add(labelBuf.toString());
                                        rowKeys.add(key);
                                        needFormatKeys.add(key);
                                    }
                                }
                            } else {
                                // The whole remainder is parsed, so the key must end in a number
                                // here.
                                String discount = key.split("coupon_discount_")[1];// 无抵扣
                                float d = Float.parseFloat(discount);
                                labelBuf.append(d + "折券");
                                labelBuf.append("使用数量");
                                if (!rowKeys.contains(key)) {
                                    rowTitles.add(labelBuf.toString());
                                    rowKeys.add(key);
                                }
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter is created once and attached on first use. An empty resultList clears the table
     * by passing a null array.
     */
    private void showForm() {
        if (adapter_Stat_Employee == null) {
            adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
            tableFixHeaders.setAdapter(adapter_Stat_Employee);
        }
        if (resultList.size() > 0) {
            adapter_Stat_Employee.setInformationNotMerge(rowTitles, resultList, rowKeys, needFormatKeys);
            adapter_Stat_Employee.notifyDataSetChanged();
        } else {
            adapter_Stat_Employee.setInformation((String[][]) null);
            adapter_Stat_Employee.notifyDataSetChanged();
        }
    }
}
