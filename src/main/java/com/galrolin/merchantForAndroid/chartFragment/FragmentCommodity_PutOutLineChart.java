/*
 * Shows outbound amount and quantity line charts for one commodity, whose id and range arrive in
 * map under the keys that FragmentCommodity_PutOutChart's pie click puts there. onCreateView hides
 * the pie section and requests stats with time_skip 1, skip_type "d" and sort by s_time, filtered
 * to that commodity id. onSearchOrSetTime sends the request again with a new range and step.
 * onGetStatCommoditySuccess spreads the response over one slot per whole day between start and end
 * and feeds both charts.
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
import com.galrolin.merchantForAndroid.entity.Stat_Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCommodity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FragmentCommodity_PutOutLineChart extends BaseFragment implements Interface_GetStatCommodity
{
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    
    @ViewInject(R.id.linearlayout_piechart)
    private LinearLayout linearlayout_piechart;
    
    @ViewInject(R.id.linearlayout_linechart)
    private LinearLayout linearlayout_linechart;

	@ViewInject(R.id.coustomLineChart_Amount)
	private CustomLineChart coustomLineChart_Amount;
    
	@ViewInject(R.id.coustomLineChart_Count)
	private CustomLineChart coustomLineChart_Count;

    private WebUtil_GetStatCommodity webUtil_GetStatCommodity;

    /**
     * Range bounds, read by the success callback to lay out its day slots.
     */
    private long start = 0;
    private long end = 0;
    private String commodityid;
    /**
     * Holds the commodity filter set in onCreateView. onSearchOrSetTime never removes it and does
     * not use its search argument, so later requests stay on the same commodity.
     */
    private TreeMap<String, Object> treemap = new TreeMap<String, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        webUtil_GetStatCommodity = new WebUtil_GetStatCommodity(context, this);
    }

    @Override
    public boolean isReachTop() {
        return scrollView.getScrollY() == 0;
    }

    @Override
    public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
        this.start = start;
        this.end = end;
        if(initSuccess)
        {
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
        View view = inflater.inflate(R.layout.fragment_commodity_inventory_chart, container, false);
        ViewUtils.inject(this, view);
        
        linearlayout_piechart.setVisibility(View.GONE);
        linearlayout_linechart.setVisibility(View.VISIBLE);
        
    	coustomLineChart_Amount.setTitle(getString(R.string.stat_comm_outIn_inventory_amount));
    	coustomLineChart_Amount.setTipPrefix(getString(R.string.stat_comm_outIn_inventory_amount), false);
    	coustomLineChart_Count.setTitle(getString(R.string.stat_comm_outIn_inventory_count));
    	coustomLineChart_Count.setTipPrefix(getString(R.string.stat_comm_outIn_inventory_count), false);
        
        showProgressbar();
        if(map != null)
        {
        	commodityid = (String)map.get("commodityid");
        	// The casts require map to hold Long values under s_time and e_time. A missing key
        	// fails when it is unboxed.
        	start = (Long)map.get("s_time");
        	end = (Long)map.get("e_time");
            treemap.put("start", start);
            treemap.put("end", end);
            treemap.put("time_skip", 1);
            treemap.put("skip_type","d");
            treemap.put("sort", "s_time");
            
            treemap.put("commodity_filters", getFilter("commodityid", "=", commodityid));
            webUtil_GetStatCommodity.getStatCommodity(treemap);
        }
        return view;
    }

    @Override
    public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) 
    {
        progress.dismiss();
        
        List<Stat_Commodity> liStat_Commodities_All = stat_Commodity_Data.getList();
		List<Stat_Commodity> liStat_Commodities = new ArrayList<Stat_Commodity>();
        
		long daySec = DateUtils.getDaysToSec(1);
		
        // Integer division gives one slot per whole day. A partial last day is dropped, and a
        // range under a day yields empty charts.
        int size = (int)((end-start) / daySec);
        long times[] = new long[size];
        
        
        for (int i = 0; i < size; i++) {
        	Stat_Commodity stat_Commodity = new Stat_Commodity();
        	stat_Commodity.setS_time(start + i * daySec);
        	stat_Commodity.setE_time(start + (i+1) * daySec);
        	
        	times[i] = stat_Commodity.getS_time();
            
			// A slot takes values only from a row whose s_time equals it exactly. If several rows
			// share a start, the last one wins. Unmatched days keep a fresh Stat_Commodity's
			// values.
			for(Stat_Commodity sc: liStat_Commodities_All){
				if(sc.getS_time() ==stat_Commodity.getS_time()){
					stat_Commodity.setOut_amount(sc.getOut_amount());
					stat_Commodity.setOut_num(sc.getOut_num());
				}
			}	
			
			liStat_Commodities.add(stat_Commodity);
			
		}
        
        // times and liStat_Commodities share indexes, since both are filled at the same i.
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
