/*
 * Shows stock-in statistics for commodities as two pie charts, one by amount and one by quantity,
 * and adds two day-by-day line charts when isMoreThanOne(start, end) holds. onCreate builds three
 * WebUtil_GetStatCommodity clients, each with its own callback, and they share the treemap query
 * parameters. onCreateView sends the two pie queries built from the passed map. onSearchOrSetTime
 * sends them again, and may also send a time-grouped query built from a copy of treemap. The start
 * and end fields keep the current period, which the line-chart day buckets and the detail screen
 * opened by tapping a pie slice both read.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.chart.CustomLineChart;
import com.galrolin.merchantForAndroid.chart.CustomPieChart;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCommodity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

public class FragmentCommodity_PutInChart extends BaseFragment
{

    @ViewInject(R.id.coustomPieChart_Amount)
    private CustomPieChart coustomPieChart_Amount;

    @ViewInject(R.id.coustomPieChart_Count)
    private CustomPieChart coustomPieChart_Count;

    @ViewInject(R.id.coustomLineChart_Amount)
    private CustomLineChart coustomLineChart_Amount;

    @ViewInject(R.id.coustomLineChart_Count)
    private CustomLineChart coustomLineChart_Count;
    
    @ViewInject(R.id.linearlayout_linechart)
    private LinearLayout linearlayout_linechart;

    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;

    /**
     * Each client is bound to a different callback, so every response reaches the chart that
     * matches its query; onCreate builds them before onCreateView or onSearchOrSetTime can send a
     * request.
     */
    private WebUtil_GetStatCommodity webUtil_GetStatCommodity;
    private WebUtil_GetStatCommodity webUtil_GetStatCommodity_Count;
    private WebUtil_GetStatCommodity webUtil_GetStatCommodity_Time;

    /**
     * The current period is kept in fields because the time callback and the slice click listener
     * read it after the request has returned.
     */
    private long start = 0;
    private long end = 0;

    /**
     * Query parameters are reused across calls, so a key set earlier, such as trans from
     * onCreateView, stays until it is overwritten or removed.
     */
    private TreeMap<String, Object> treemap = new TreeMap<String, Object>();
    /**
     * A separate map for the time-grouped query keeps time_skip, skip_type and group out of the
     * pie queries.
     */
    private TreeMap<String, Object> line_treemap = new TreeMap<String, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webUtil_GetStatCommodity = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommAmount());
        webUtil_GetStatCommodity_Count = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommCount());
        webUtil_GetStatCommodity_Time = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommTime());
    }

    @Override
    public boolean isReachTop() {
        return scrollView.getScrollY() == 0;
    }

    @Override
    public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {

        // The period is stored even when initSuccess is false, so a later callback or slice click
        // still sees the newest period.
        this.start = start;
        this.end = end;

        // Requests go out only once initSuccess is set; before that, only the stored bounds
        // change.
        if(initSuccess)
        {
            showProgressbar();

            treemap.put("start", start);
            treemap.put("end", end);

            // An empty search removes the filter, so an earlier search does not keep narrowing the
            // results.
            if (!CheckEmptyUtils.isEmpty(search)) {
                treemap.put("commodity_filters", getFilter("commodity_name", "like", search));
            }
            else
                treemap.remove("commodity_filters");

            // Both pie queries use the same map, and only sort changes between the two calls:
            // descending by in_amount, then descending by in_num.
            treemap.put("sort", "-in_amount");
            webUtil_GetStatCommodity.getStatCommodity(treemap);

            treemap.put("sort", "-in_num");
            webUtil_GetStatCommodity_Count.getStatCommodity(treemap);

            if(isMoreThanOne(start , end))
            {
                linearlayout_linechart.setVisibility(View.VISIBLE);

                // The map is cleared and refilled from treemap so it carries the current start,
                // end and filter. Its sort is then replaced with s_time, and group is set to a
                // serialized one-element JSON array.
                line_treemap.clear();
                line_treemap.putAll(treemap);
                line_treemap.put("time_skip", time_skip);
                line_treemap.put("skip_type", skip_type);
                line_treemap.put("sort", "s_time");

                JSONArray jArray = new JSONArray();
                jArray.put("");
                line_treemap.put("group", jArray.toString());

                webUtil_GetStatCommodity_Time.getStatCommodity(line_treemap);
            }
            else {
                // When the range is judged to be a single period, the line charts are hidden and
                // no time query is sent.
                linearlayout_linechart.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are injected into the annotated fields here, and every chart access below depends
        // on this call.
        View view = inflater.inflate(R.layout.fragment_commodity_inventory_chart, container, false);
        ViewUtils.inject(this, view);

        // Both pie charts share the same click handling, which opens the single-commodity line
        // chart.
        coustomPieChart_Amount.setOnPieChartValueClickListener(new OnCommodityClick());
        coustomPieChart_Count.setOnPieChartValueClickListener(new OnCommodityClick());

        coustomLineChart_Amount.setTitle(getString(R.string.stat_comm_inventory_amount));
        coustomLineChart_Amount.setTipPrefix(getString(R.string.stat_comm_inventory_amount), false);

        coustomLineChart_Count.setTitle(getString(R.string.stat_comm_inventory_count));
        coustomLineChart_Count.setTipPrefix(getString(R.string.stat_comm_inventory_count), false);

        showProgressbar();

        // Without map, no request is sent here, and the pie charts get data only after
        // onSearchOrSetTime runs.
        if(map != null)
        {
            // The casts require s_time and e_time to be stored as Long; any other type throws
            // ClassCastException.
            start = (Long)map.get("s_time");
            end = (Long)map.get("e_time");

            treemap.put("start", start);
            treemap.put("end", end);
            // trans is set only here, and it stays in treemap for later searches.
            treemap.put("trans", "commodityid");

            if (!CheckEmptyUtils.isEmpty((String)map.get("searchInfo")))
                treemap.put("commodity_filters", getFilter("commodity_name", "like", map.get("searchInfo")));

            treemap.put("sort", "-in_amount");
            webUtil_GetStatCommodity.getStatCommodity(treemap);

            treemap.put("sort", "-in_num");
            webUtil_GetStatCommodity_Count.getStatCommodity(treemap);
        }

        return view;
    }

    /**
     * Fills the amount pie with rows whose in_amount is positive. Each commodity name is added at
     * the same index as its row, so the labels line up with the slices.
     */
    class Interface_GetStatCommAmount implements Interface_GetStatCommodity
    {

        @Override
        public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {

            progress.dismiss();

            List<Stat_Commodity> liStat_Commodities_All = stat_Commodity_Data.getList();
            List<Stat_Commodity> liStat_Commodities = new ArrayList<Stat_Commodity>();
            List<String> labels = new ArrayList<String>();

            for (int i = 0; i < liStat_Commodities_All.size(); i ++)
            {
                Stat_Commodity stat_Commodity = liStat_Commodities_All.get(i);

                // Rows with a zero or negative amount are left out; for example, three rows with
                // amounts 500, 0 and 120 give two slices.
                if(stat_Commodity.getIn_amount() > 0)
                {
                    Commodity commodity = stat_Commodity.getCommodity();
                    liStat_Commodities.add(stat_Commodity);
                    labels.add(commodity.getCommodity_name());
                }
            }

            coustomPieChart_Amount.setCenterText(getString(R.string.stat_comm_inventory_amount));
            coustomPieChart_Amount.setDatas("in_amount", liStat_Commodities, labels);
        }

        @Override
        public void onGetStatCommodityFailde(String errorMessage) {

            progress.dismiss();
            showSingleDialog(errorMessage);
        }

    }

    /**
     * Works like the amount callback but filters and plots by in_num, and passes an extra true
     * flag to setDatas.
     */
    class Interface_GetStatCommCount implements Interface_GetStatCommodity
    {

        @Override
        public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {

            progress.dismiss();

            List<Stat_Commodity> liStat_Commodities_All = stat_Commodity_Data.getList();
            List<Stat_Commodity> liStat_Commodities = new ArrayList<Stat_Commodity>();
            List<String> labels = new ArrayList<String>();

            for (int i = 0; i < liStat_Commodities_All.size(); i ++)
            {
                Stat_Commodity stat_Commodity = liStat_Commodities_All.get(i);

                if(stat_Commodity.getIn_num() > 0)
                {
                    Commodity commodity = stat_Commodity.getCommodity();
                    liStat_Commodities.add(stat_Commodity);
                    labels.add(commodity.getCommodity_name());
                }
            }

            coustomPieChart_Count.setCenterText(getString(R.string.stat_comm_inventory_count));
            coustomPieChart_Count.setDatas("in_num", liStat_Commodities, true, labels);
        }

        @Override
        public void onGetStatCommodityFailde(String errorMessage) {

            progress.dismiss();
            showSingleDialog(errorMessage);
        }

    }

    /**
     * Turns the time-grouped response into a dense day-by-day series for both line charts.
     */
    class Interface_GetStatCommTime implements Interface_GetStatCommodity
    {

        @Override
        public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {

            progress.dismiss();

            List<Stat_Commodity> liStat_Commodities_All = stat_Commodity_Data.getList();
            List<Stat_Commodity> liStat_Commodities = new ArrayList<Stat_Commodity>();

            // size counts whole day steps between start and end, and integer division drops any
            // partial day. For example, a span of seven and a half daySec gives seven entries, at
            // start, start+daySec, up to start+6*daySec. end must not come before start, because a
            // negative size makes the array allocation throw.
            long daySec = DateUtils.getDaysToSec(1);
            int size = (int)((end - start)/daySec);
            long[] times = new long[size];

            // one entry per day, filled from the server row with the same start time
            for (int i = 0; i < size; i ++)
            {
                Stat_Commodity stat_Commodity = new Stat_Commodity();

                stat_Commodity.setS_time(start + i*daySec);
                stat_Commodity.setE_time(start + (i+1)*daySec);

                times[i] = stat_Commodity.getS_time();

                // A server row is used only when its s_time equals the bucket start exactly. If
                // several rows match, the last one wins, and a day with no match keeps the values
                // of a fresh Stat_Commodity.
                for (Stat_Commodity sc : liStat_Commodities_All) {

                    if(sc.getS_time() == stat_Commodity.getS_time())
                    {
                        stat_Commodity.setIn_amount(sc.getIn_amount());
                        stat_Commodity.setIn_num(sc.getIn_num());
                    }
                }

                liStat_Commodities.add(stat_Commodity);
            }

            // Both charts get the same list and times array, so each point index refers to the
            // same day.
            coustomLineChart_Amount.setDatas("in_amount", liStat_Commodities, times , false);
            coustomLineChart_Count.setDatas("in_num", liStat_Commodities, times , true);
        }

        @Override
        public void onGetStatCommodityFailde(String errorMessage) {

            progress.dismiss();
            showSingleDialog(errorMessage);
        }

    }


    /**
     * Opens the single-commodity line chart for a tapped slice, passing the label, the current
     * period and the commodity id in configMap; nothing happens when no fragmentListener is
     * attached.
     */
    class OnCommodityClick implements CustomPieChart.OnPieChartValueClickListener {

        @Override
        public void onPieChartValueClic(Object obj , double value , String label) {

            if(fragmentListener != null)
            {
                // obj is cast to Stat_Commodity, which matches the rows the pie callbacks handed
                // to setDatas.
                Stat_Commodity stat_Commodity = (Stat_Commodity)obj;

                Map<String, Object> configMap = new HashMap<String, Object>();
                configMap.put("default", label);
                configMap.put("s_time", start);
                configMap.put("e_time", end);
                configMap.put("commodityid", stat_Commodity.getCommodity().getCommodityid());

                // The keys s_time, e_time and commodityid are the ones
                // FragmentCommodity_PutInLineChart reads from its map in onCreateView.
                fragmentListener.chartValueClickListener(FragmentCommodity_PutInLineChart.class.getName(), null , configMap);
            }
        }
    }

}
