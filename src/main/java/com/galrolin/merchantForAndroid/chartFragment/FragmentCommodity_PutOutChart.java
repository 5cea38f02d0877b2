/*
 * Shows each commodity's outbound stock statistics as two pie charts, one by amount and one by
 * quantity, and, when isMoreThanOne(start, end) holds, as two line charts over one-day slots.
 * onCreate builds three WebUtil_GetStatCommodity requesters, each tied to its own callback inner
 * class, so each response reaches only its own chart. onCreateView injects the views and sends the
 * two pie requests from the range in map, and onSearchOrSetTime sends them again with a new range
 * and name filter. Every request is built from the shared treemap, and the start and end fields
 * are read later by the time callback and by the pie click listener. Clicking a slice passes the
 * commodity id and range to the fragment listener to open FragmentCommodity_PutOutLineChart.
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

public class FragmentCommodity_PutOutChart extends BaseFragment{

    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    
    @ViewInject(R.id.linearlayout_linechart)
    private LinearLayout linearlayout_linechart;
    
    @ViewInject(R.id.coustomPieChart_Amount)
    private CustomPieChart coustomPieChart_Amount;
    
    @ViewInject(R.id.coustomPieChart_Count)
    private CustomPieChart coustomPieChart_Count;
    
    @ViewInject(R.id.coustomLineChart_Amount)
	private CustomLineChart coustomLineChart_Amount;
    
    @ViewInject(R.id.coustomLineChart_Count)
	private CustomLineChart coustomLineChart_Count;

    /**
     * Bounds of the current range, in the same unit as DateUtils.getDaysToSec. The time callback
     * reads them to lay out its day slots, and OnCommodityClick forwards them.
     */
    private long start = 0;
    private long end = 0;
    
    private WebUtil_GetStatCommodity webUtil_GetStatCommodity_Count;
    private WebUtil_GetStatCommodity webUtil_GetStatCommodity;
    private WebUtil_GetStatCommodity webUtil_GetStatCommodity_Time;

    /**
     * Query parameters shared by both pie requests. Keys such as "trans" persist across searches
     * because they are only overwritten, never cleared.
     */
    private TreeMap<String, Object> treemap = new TreeMap<String, Object>();
    /**
     * Separate map for the time request, so that its extra keys (time_skip, skip_type, group)
     * never reach the pie requests built from treemap.
     */
    private TreeMap<String, Object> line_treemap = new TreeMap<String, Object>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // One requester per chart. Each requester's callback fills only its own chart.
        webUtil_GetStatCommodity = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommAmount());
        webUtil_GetStatCommodity_Count = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommCount());
        webUtil_GetStatCommodity_Time = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommTime());
    }

    @Override
    public boolean isReachTop() {
        // Reports top only when the scroll view has no vertical offset.
        return scrollView.getScrollY() == 0;
    }

    @Override
    public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
        // The range is stored even when initSuccess is false, so that a later click or time
        // callback uses the newest range.
        this.start = start;
        this.end = end;
        if(initSuccess)
        {
            showProgressbar();
            treemap.put("start", start);
            treemap.put("end", end);

            // An empty search removes the filter, so that a term from an earlier search does not
            // keep narrowing the results.
            if(!CheckEmptyUtils.isEmpty(search)) {
                treemap.put("commodity_filters", getFilter("commodity_name", "like", search));
            }else{
                treemap.remove("commodity_filters");
            }
            
            // "sort" is set just before each call, so that the amount request and the count
            // request each carry their own ordering.
            treemap.put("sort", "-out_amount");
            webUtil_GetStatCommodity.getStatCommodity(treemap);
            
            treemap.put("sort", "-out_num");
            webUtil_GetStatCommodity_Count.getStatCommodity(treemap);
            
            if(isMoreThanOne(start,end))
            {
                linearlayout_linechart.setVisibility(View.VISIBLE);
                
                // Clearing before copying drops keys left from the previous search. The copy
                // inherits start, end, trans and any name filter from treemap.
                line_treemap.clear();
                line_treemap.putAll(treemap);
                line_treemap.put("time_skip", time_skip);
                line_treemap.put("skip_type", skip_type);
                line_treemap.put("sort", "s_time");
                
                // "group" is sent as the JSON text of a one-element array holding an empty string.
                JSONArray jArray = new JSONArray();
                jArray.put("");
                line_treemap.put("group", jArray.toString());
                webUtil_GetStatCommodity_Time.getStatCommodity(line_treemap);
            }else
            {
            	// For short ranges the line section is hidden and no time request is sent.
            	linearlayout_linechart.setVisibility(View.GONE);
            }
        }
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
        View view = inflater.inflate(R.layout.fragment_commodity_inventory_chart, container, false);
        ViewUtils.inject(this, view);
        
        coustomPieChart_Amount.setOnPieChartValueClickListener(new OnCommodityClick());
        coustomPieChart_Count.setOnPieChartValueClickListener(new OnCommodityClick());

        coustomLineChart_Amount.setTitle(getString(R.string.stat_comm_outIn_inventory_amount));
    	coustomLineChart_Amount.setTipPrefix(getString(R.string.stat_comm_outIn_inventory_amount), false);
    	coustomLineChart_Count.setTitle(getString(R.string.stat_comm_outIn_inventory_count));
    	coustomLineChart_Count.setTipPrefix(getString(R.string.stat_comm_outIn_inventory_count), false);
        
        showProgressbar();
        if(map != null)
        {
        	// The casts require map to hold Long values under s_time and e_time. A missing key
        	// fails when it is unboxed.
        	start = (Long)map.get("s_time");
        	end = (Long)map.get("e_time");
            treemap.put("start", start);
            treemap.put("end", end);
            // "trans" is set only here, but it stays in treemap for every later search request.
            treemap.put("trans", "commodityid");
            String searchInfo = (String)map.get("searchInfo");
            if(!CheckEmptyUtils.isEmpty(searchInfo)) {
                treemap.put("commodity_filters", getFilter("commodity_name","like",map.get("searchInfo")));
            }

            treemap.put("sort", "-out_amount");
            webUtil_GetStatCommodity.getStatCommodity(treemap);
            
            treemap.put("sort", "-out_num");
            webUtil_GetStatCommodity_Count.getStatCommodity(treemap);
        }
        return view;
    }
    
    /**
     * 货号金额
     * 
     *
     */
    class Interface_GetStatCommAmount implements Interface_GetStatCommodity
    {
        /**
         * Keeps only entries whose out_amount is positive, so labels stays index-aligned with the
         * kept entries. For example, amounts 500, 0 and 120 give two slices, labelled with the
         * first and third commodity names.
         */
        @Override
        public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data){
            progress.dismiss();
            List<Stat_Commodity> liStat_Commodities_All = stat_Commodity_Data.getList();
            List<Stat_Commodity> liStat_Commodities = new ArrayList<Stat_Commodity>();
            List<String> labels = new ArrayList<String>();
            for (int i = 0; i < liStat_Commodities_All.size(); i++) {
                Stat_Commodity stat_Commodity = liStat_Commodities_All.get(i);
                if (stat_Commodity.getOut_amount()>0)
                {
                    Commodity commodity = stat_Commodity.getCommodity();
                    liStat_Commodities.add(stat_Commodity);
                    labels.add(commodity.getCommodity_name());
                }
            }
            coustomPieChart_Amount.setCenterText(getString(R.string.stat_comm_outIn_inventory_amount));
            coustomPieChart_Amount.setDatas("out_amount", liStat_Commodities, labels);
        }

        @Override
        public void onGetStatCommodityFailde(String errorMessage) 
        {
            progress.dismiss();
            showSingleDialog(errorMessage);
        }
    }

    /**
     * 货号数量
     * 
     *
     */
    class Interface_GetStatCommCount implements Interface_GetStatCommodity
    {
        /**
         * Same filtering as the amount callback, but on out_num. The count chart is given an extra
         * true flag.
         */
        @Override
        public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data){
            progress.dismiss();
            List<Stat_Commodity> liStat_Commodities_All = stat_Commodity_Data.getList();
            List<Stat_Commodity> liStat_Commodities = new ArrayList<Stat_Commodity>();
            List<String> labels = new ArrayList<String>();
            
            for (int i = 0; i < liStat_Commodities_All.size(); i++) {
                Stat_Commodity stat_Commodity = liStat_Commodities_All.get(i);
                if (stat_Commodity.getOut_num()>0)
                {
                    Commodity commodity = stat_Commodity.getCommodity();
                    liStat_Commodities.add(stat_Commodity);
                    labels.add(commodity.getCommodity_name());
                }
            }
            coustomPieChart_Count.setCenterText(getString(R.string.stat_comm_outIn_inventory_count));
            coustomPieChart_Count.setDatas("out_num", liStat_Commodities, true, labels);
        }

        @Override
        public void onGetStatCommodityFailde(String errorMessage) 
        {
            progress.dismiss();
            showSingleDialog(errorMessage);
        }
    }

    /**
     * 货号数量时间
     * 
     *
     */
    class Interface_GetStatCommTime implements Interface_GetStatCommodity
    {
        @Override
        public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data){
            // Rebuilds the result as one slot per whole day from start, so that days missing from
            // the response still appear on the line charts.
            progress.dismiss();
            
            List<Stat_Commodity> liStat_Commodities_All = stat_Commodity_Data.getList();
			List<Stat_Commodity> liStat_Commodities = new ArrayList<Stat_Commodity>();
            
			long daySec = DateUtils.getDaysToSec(1);
			

            // Integer division drops a partial last day. With daySec of 86400 and a range of 7
            // days plus one hour, size is 7. A range under one day gives size 0 and empty charts.
            int size = (int)((end-start) / daySec);
            long times[] = new long[size];
            
            for (int i = 0; i < size; i++) {
            	Stat_Commodity stat_Commodity = new Stat_Commodity();
            	stat_Commodity.setS_time(start + i * daySec);
            	stat_Commodity.setE_time(start + (i+1) * daySec);
            	
            	times[i] = stat_Commodity.getS_time();
                
				// Slots are matched to response rows only by exact s_time equality. If several
				// rows share a start, the last one wins. A slot with no match keeps the values of
				// a freshly built Stat_Commodity.
				for(Stat_Commodity sc: liStat_Commodities_All){
					if(sc.getS_time() ==stat_Commodity.getS_time()){
						stat_Commodity.setOut_amount(sc.getOut_amount());
						stat_Commodity.setOut_num(sc.getOut_num());
					}
				}	
				
				liStat_Commodities.add(stat_Commodity);
				
			}
            
            // times and liStat_Commodities are index-aligned, since both are filled at the same i.
            coustomLineChart_Amount.setDatas("out_amount", liStat_Commodities, times,false);
            coustomLineChart_Count.setDatas("out_num", liStat_Commodities, times,true);
        }

        @Override
        public void onGetStatCommodityFailde(String errorMessage) 
        {
            progress.dismiss();
            showSingleDialog(errorMessage);
        }
    }
    
    class OnCommodityClick implements CustomPieChart.OnPieChartValueClickListener
    {
		/**
		 * Does nothing when no fragmentListener is set. Otherwise it opens the single-commodity
		 * line chart for the clicked slice.
		 */
		@Override
		public void onPieChartValueClic(Object obj, double doubleValue,
				String valueName) 
		{
			if(fragmentListener != null)
			{
                // obj is one of the Stat_Commodity entries handed to the pie chart's setDatas in
                // the callbacks above.
                Stat_Commodity stat_Commodity = (Stat_Commodity)obj;
                // The s_time, e_time and commodityid keys are the ones
                // FragmentCommodity_PutOutLineChart.onCreateView reads back. "default" carries the
                // slice's value name.
                Map<String,Object> configMap = new HashMap<String, Object>();
                configMap.put("default", valueName);
                configMap.put("s_time", start);
                configMap.put("e_time", end);
                configMap.put("commodityid", stat_Commodity.getCommodity().getCommodityid());
                fragmentListener.chartValueClickListener(FragmentCommodity_PutOutLineChart.class.getName(), null,configMap);
			}
		}
    }
    
}
