/*
 * Lists commodity stock-in figures in a table with fixed headers, loading the rows page by page.
 * Requests go through one WebUtil_GetStatCommodity whose callback is this fragment. onCreateView
 * sends the first page from the passed map, onSearchOrSetTime restarts from the first page, and
 * the table's load-more event asks for the next page while canLoad holds. Each success appends
 * rows to liCommodities_all and rebuilds the whole table from it, and each failure with skip of at
 * least limit steps skip back by one page.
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

public class FragmentCommodity_PutInForm extends BaseFragment implements Interface_GetStatCommodity {

    @ViewInject(R.id.asset_grid)
    private TableFixHeaders tableFixHeaders;

    private WebUtil_GetStatCommodity webUtil_GetStatCommodity;

    /**
     * Holds every row received since the last reset; the table is always rebuilt from this whole
     * list, not only from the newest page.
     */
    private List<Stat_Commodity> liCommodities_all;

    /**
     * Offset of the latest requested page, which moves by limit for each page.
     */
    private int skip = 0;
    private int limit = 20;

    private TreeMap<String, Object> treemap = new TreeMap<String, Object>();

    /**
     * Becomes false once the server total is reached, so load-more stops sending requests; each
     * new search resets it.
     */
    private boolean canLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        liCommodities_all = new ArrayList<Stat_Commodity>();
        webUtil_GetStatCommodity = new WebUtil_GetStatCommodity(context , this);
    }

    @Override
    public boolean isReachTop() {
        return tableFixHeaders.isTop();
    }

    @Override
    public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {

        if(initSuccess)
        {
            // The list is cleared before the request so the first page of the new search is not
            // appended to old rows.
            liCommodities_all.clear();

            showProgressbar();

            treemap.put("start", start);
            treemap.put("end", end);

            if (!CheckEmptyUtils.isEmpty(search)) {
                treemap.put("commodity_filters", getFilter("commodity_name", "like", search));
            }
            else
                treemap.remove("commodity_filters");

            // Paging restarts at offset zero, while limit, filters and trans set in onCreateView
            // stay in treemap.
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
            treemap.put("trans", "commodityid");

            treemap.put("limit", limit);
            treemap.put("skip", skip);

            // Only rows with in_num above zero are requested.
            treemap.put("filters", getFilter("in_num", ">", 0));

            if (!CheckEmptyUtils.isEmpty((String)map.get("searchInfo")))
                treemap.put("commodity_filters", getFilter("commodity_name", "like", map.get("searchInfo")));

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

    protected void addMoreData() {

        if(canLoad)
        {
            // Pages advance by limit, so with limit 20 the offsets go 0, 20, 40.
            skip += limit;
            treemap.put("skip", skip);
            webUtil_GetStatCommodity.getStatCommodity(treemap);
        }
    }

    @Override
    public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
        progress.dismiss();

        liCommodities_all.addAll(stat_Commodity_Data.getList());

        // getNum is compared with the number of rows received so far. With a value of 45 and limit
        // 20, pages of 20, 20 and 5 bring the size to 45, and loading stops.
        if(liCommodities_all.size() >= stat_Commodity_Data.getNum())
            canLoad = false;

        setInfo();

    }

    /**
     * Builds one row per commodity below a header row, in six columns: name, barcode,
     * specification, unit, stock-in amount and stock-in quantity. With no rows, the adapter is
     * given null.
     */
    private void setInfo()
    {
        Adapter_Stat_Employee<String> adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);

        if(liCommodities_all.size() > 0)
        {
            // first row holds the column headers
            String[][] info = new String[liCommodities_all.size() + 1][6];

            for (int i = 0; i < liCommodities_all.size() + 1; i ++)
            {
                if(i == 0)
                {
                    info[0][0] = "商品名称";
                    info[0][1] = "条形码";
                    info[0][2] = "规格";
                    info[0][3] = "单位";
                    info[0][4] = "入库金额";
                    info[0][5] = "入库数量";
                }
                else
                {
                    Stat_Commodity stat_Commodity = liCommodities_all.get(i - 1);
                    Commodity commodity = stat_Commodity.getCommodity();
                    info[i][0] = commodity.getCommodity_name();
                    info[i][1] = commodity.getCode();
                    info[i][2] = commodity.getSpecification();
                    info[i][3] = commodity.getUnit();
                    // in_amount is divided by 100.00 before formatting, so 12345 becomes 123.45.
                    info[i][4] = CommonMethod.formatToString(stat_Commodity.getIn_amount() / 100.00);
                    info[i][5] = stat_Commodity.getIn_num() + "";
                }

            }

            adapter_Stat_Employee.setInformation(info);
            tableFixHeaders.setAdapter(adapter_Stat_Employee);
        }
        else
        {
            adapter_Stat_Employee.setInformation(null);
            tableFixHeaders.setAdapter(adapter_Stat_Employee);
        }
    }

    /**
     * If skip is 40, a failure sets it back to 20, so the next load-more asks for offset 40 again;
     * if skip is 0, it stays 0.
     */
    @Override
    public void onGetStatCommodityFailde(String errorMessage) {

        // The failed page is requested again on the next load-more.
        if (skip >= limit)
            skip -= limit;

        progress.dismiss();
        showSingleDialog(errorMessage);
    }

}
