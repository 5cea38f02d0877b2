/*
 * Shows three line charts (refund amount, refund quantity and refund trade count) for one
 * commodity over a time window. onCreateView binds the views and titles the charts. If the
 * inherited map is present, it reads the commodity id and the start and end times, builds the
 * query in treemap and sends a request. onSearchOrSetTime re-sends that query with a new window
 * and step once initSuccess is set. The success callback splits start to end into one-day buckets,
 * copies refund figures from returned records whose s_time equals a bucket start, and gives one
 * shared list and time axis to all three charts. start and end feed both the query and the
 * bucketing, so they must hold the requested window when the response arrives.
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
import com.galrolin.merchantForAndroid.entity.Stat_Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCommodity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 商品销售退款折线图fragment
 *
 */
public class FragmentCommodity_RefundLineChart extends BaseFragment implements Interface_GetStatCommodity {

    /**
     * The window bounds must use the same unit as DateUtils.getDaysToSec(1), because the success
     * callback divides their difference by that value to count buckets.
     */
    private long start = 0, end = 0;
    private String commodityid;
    @ViewInject(R.id.customLineChart_Amount)
    private CustomLineChart coustomLineChart_Amount;//退款金额
    @ViewInject(R.id.customLineChart_Count)
    private CustomLineChart coustomLineChart_Count;//退款数量
    @ViewInject(R.id.customLineChart_TradeCount)
    private CustomLineChart customLineChart_Trades;//退款笔数
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;

    private WebUtil_GetStatCommodity webUtil_GetStatCommodity;
    /**
     * The map is reused for every request. Keys set once, such as commodity_filters and sort from
     * onCreateView, stay in effect when later searches only overwrite the time keys.
     */
    private TreeMap<String, Object> treemap = new TreeMap<String, Object>();//查询条件集合

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here with this fragment as the callback, so it exists before onCreateView sends
        // the first request.
        webUtil_GetStatCommodity = new WebUtil_GetStatCommodity(context, this);

    }

    @Override
    public boolean isReachTop() {
        // True only when the scroll view is at offset zero, not merely near the top.
        return scrollView.getScrollY() == 0;
    }

    @Override
    public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
        this.start = start;
        this.end = end;
        if (initSuccess) {
            showProgressbar();
            treemap.put("start", start);
            treemap.put("end", end);
            treemap.put("time_skip", time_skip);
            treemap.put("skip_type", skip_type);
            webUtil_GetStatCommodity.getStatCommodity(treemap);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commodity_sellstat_line_chart, container, false);
        ViewUtils.inject(this, view);
        coustomLineChart_Amount.setTitle(getString(R.string.stat_comm_refund_amount));
        coustomLineChart_Amount.setTipPrefix(getString(R.string.stat_comm_refund_amount), false);
        coustomLineChart_Count.setTitle(getString(R.string.stat_comm_refund_count));
        coustomLineChart_Count.setTipPrefix(getString(R.string.stat_comm_refund_count), false);
        customLineChart_Trades.setTitle(getString(R.string.stat_comm_refund_times));
        customLineChart_Trades.setTipPrefix(getString(R.string.stat_comm_refund_times), true);
        showProgressbar();
        // Without the map no request is sent, and the progress shown above is dismissed only in
        // the two callbacks.
        if (null != map) {
            commodityid = (String) map.get("commodityid");
            // Precondition: the map holds s_time and e_time as Long values, since they are cast
            // and unboxed into long fields.
            start = (Long) map.get("s_time");
            end = (Long) map.get("e_time");
            treemap.put("start", start);
            treemap.put("end", end);
            // The first request fixes time_skip 1, skip_type "d" and sorting by s_time. These keys
            // persist in treemap.
            treemap.put("time_skip", 1);
            treemap.put("skip_type", "d");
            treemap.put("sort", "s_time");
            treemap.put("commodity_filters", getFilter("commodityid", "=", commodityid));
            webUtil_GetStatCommodity.getStatCommodity(treemap);
        }
        return view;
    }

    @Override
    public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
        progress.dismiss();
        List<Stat_Commodity> liStat_Commodities_All = stat_Commodity_Data.getList();
        List<Stat_Commodity> liStat_Commodities = new ArrayList<Stat_Commodity>();

        // The bucket count is the whole number of daySec units in the window, and a trailing
        // partial day is dropped. For example, with daySec 86400, start 0 and end 3*86400+500,
        // size is 3. end must not precede start, because a negative size fails the array
        // allocation.
        long daySec = DateUtils.getDaysToSec(1);
        int size = (int) ((end - start) / daySec);
        long[] times = new long[size];

        // Bucket i covers start+i*daySec up to start+(i+1)*daySec. With daySec 86400 and i 2, that
        // is start+172800 to start+259200. times[i] records that start for the chart axis.
        for (int i = 0; i < size; i++) {
            Stat_Commodity stat_Commodity_tmp = new Stat_Commodity();
            stat_Commodity_tmp.setS_time(start + (i * daySec));
            stat_Commodity_tmp.setE_time(start + (i + 1) * daySec);
            times[i] = stat_Commodity_tmp.getS_time();
            // A record fills a bucket only if its s_time exactly equals the bucket start. Records
            // starting mid-bucket are ignored. If several records match, the last one wins.
            // Unmatched buckets keep the values of a fresh Stat_Commodity.
            for (Stat_Commodity sc : liStat_Commodities_All) {
                if (sc.getS_time() == stat_Commodity_tmp.getS_time()) {
                    stat_Commodity_tmp.setRefund_amount(sc.getRefund_amount());
                    stat_Commodity_tmp.setRefund_num(sc.getRefund_num());
                    stat_Commodity_tmp.setRefund_times(sc.getRefund_times());
                }
            }
            liStat_Commodities.add(stat_Commodity_tmp);
        }
        // All three charts get the same bucket list and times array. The field name picks which
        // value each chart plots.
        coustomLineChart_Amount.setDatas("refund_amount", liStat_Commodities, times, false);
        coustomLineChart_Count.setDatas("refund_num", liStat_Commodities, times, true);
        customLineChart_Trades.setDatas("refund_times", liStat_Commodities, times, true);
    }

    @Override
    public void onGetStatCommodityFailde(String errorMessage) {
        // On failure the charts keep whatever they showed before, and the server message is shown
        // in a dialog.
        progress.dismiss();
        showSingleDialog(errorMessage);
    }
}
