/*
 * Shows a paged table of per-commodity outbound rows: name, code, specification, unit, amount and
 * quantity. The fragment is its own request callback. onCreateView sends the first page with limit
 * 20 and a filter of out_num greater than 0. The table's load-more listener calls addMoreData to
 * request the next offset. Each successful page is appended to liCommodities_all, and the whole
 * table is rebuilt from that list. canLoad stops paging once the collected rows reach the total
 * the server reports. onSearchOrSetTime clears the list, resets paging and fetches again from
 * offset 0.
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
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCommodity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FragmentCommodity_PutOutForm extends BaseFragment implements Interface_GetStatCommodity
{
    @ViewInject(R.id.asset_grid)
    private TableFixHeaders tableFixHeaders;
    
    private WebUtil_GetStatCommodity webUtil_GetStatCommodity;
    
    /**
     * skip is the offset of the last requested page. limit is the page size.
     */
    private int skip = 0;
    private int limit = 20;

    private TreeMap<String, Object> treemap = new TreeMap<String, Object>();
    
    /**
     * Cleared once every row reported by the server has been collected, so that further load-more
     * events send nothing.
     */
    private boolean canLoad = true;
    
    private List<Stat_Commodity> liCommodities_all;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        liCommodities_all = new ArrayList<Stat_Commodity>();
        webUtil_GetStatCommodity = new WebUtil_GetStatCommodity(context, this);
    }

    @Override
    public boolean isReachTop() {
        return tableFixHeaders.isTop();
    }

    @Override
    public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
        if(initSuccess)
        {
            // Clearing first keeps rows from the previous search out of the new table.
            liCommodities_all.clear();
            showProgressbar();

            // Only the range, the name filter and skip are rewritten here. limit, trans and the
            // out_num filter remain from onCreateView.
            treemap.put("start", start);
            treemap.put("end", end);

            if(!CheckEmptyUtils.isEmpty(search)) {
                treemap.put("commodity_filters", getFilter("commodity_name", "like", search));
            }else{
                treemap.remove("commodity_filters");
            }
            skip = 0;
            canLoad = true;
            treemap.put("skip", skip);
            webUtil_GetStatCommodity.getStatCommodity(treemap);
        }
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
        ViewUtils.inject(this, view);
        
        if(map != null)
        {
            showProgressbar();
            treemap.put("start", map.get("s_time"));
            treemap.put("end", map.get("e_time"));
            treemap.put("trans","commodityid");
            treemap.put("limit", limit);
            treemap.put("skip", skip);
            treemap.put("filters", getFilter("out_num", ">", 0));

            String searchInfo = (String)map.get("searchInfo");
            if(!CheckEmptyUtils.isEmpty(searchInfo)) {
                treemap.put("commodity_filters", getFilter("commodity_name","like",map.get("searchInfo")));
            }
            webUtil_GetStatCommodity.getStatCommodity(treemap);
        }
        tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {

            @Override
            public void OnLoadMore() {
              addMoreData();
            }
        });
        return view;
    }
    
    protected void addMoreData() 
    {
        if(canLoad)
        {
            // Offsets advance 0, 20, 40 and so on.
            skip += limit;
            treemap.put("skip", skip);
            webUtil_GetStatCommodity.getStatCommodity(treemap);
        }
    }

    @Override
    public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) 
    {
        progress.dismiss();
        liCommodities_all.addAll(stat_Commodity_Data.getList());
        // For example, with a total of 45, pages of 20, 20 and 5 bring the list to 45, and loading
        // stops.
        if(liCommodities_all.size() >= stat_Commodity_Data.getNum()) canLoad = false;
        setInfo();
    }
    
    private void setInfo()
    {
        Adapter_Stat_Employee<String> adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
        if(liCommodities_all.size() > 0)
        {
            // Row 0 is the header, so data row i shows list entry i-1. Each row has six columns.
            String[][] str = new String[liCommodities_all.size() + 1][6];
            for(int i = 0; i < liCommodities_all.size() + 1; i++)
            {
                if(i==0){
                    str[0][0] = "商品名称";
                    str[0][1] = "条形码";
                    str[0][2] = "规格";
                    str[0][3] = "单位";
                    str[0][4] = "出库金额";
                    str[0][5] = "出库数量";
                }else
                {
                    Stat_Commodity stat_Commodity = liCommodities_all.get(i-1);
                    Commodity commodity = stat_Commodity.getCommodity();
                    str[i][0] = commodity.getCommodity_name();
                    str[i][1] = commodity.getCode();
                    str[i][2] = commodity.getSpecification();
                    str[i][3] = commodity.getUnit();
                    // The amount is divided by 100 before formatting, so 12345 is shown as the
                    // formatted form of 123.45.
                    str[i][4] = CommonMethod.formatToString(((double)stat_Commodity.getOut_amount()) / 100);
                    str[i][5] = "" + stat_Commodity.getOut_num();
                }
            }
            adapter_Stat_Employee.setInformation(str);
            tableFixHeaders.setAdapter(adapter_Stat_Employee);
        }else
        {
            // An empty result still sets an adapter, so that the table is replaced rather than
            // left showing old rows.
            adapter_Stat_Employee.setInformation(null);
            tableFixHeaders.setAdapter(adapter_Stat_Employee);
        }
    }

    @Override
    public void onGetStatCommodityFailde(String errorMessage) 
    {
        progress.dismiss();
        // A failed next page gives its offset back so that the same page is asked for again.
        if(skip > 0) skip -= limit;
        showSingleDialog(errorMessage);
    }
}
