/*
 * Presenter for a stock-bills list. It requests stock data through WebUtil_Output_Shop and gets
 * the result back through the IStockList callbacks. It then groups the returned lines by commodity
 * id into two parallel lists: the first line of each commodity, and each commodity's lines. Both
 * use the same first-appearance order, so index i in one matches index i in the other.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;

import com.galrolin.merchantForAndroid.entity.StockJson;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_StockBillsView;
import com.galrolin.merchantForAndroid.web.WebUtil_Output_Shop;
import com.galrolin.merchantForAndroid.web.inter.IStockList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Commodity_StockBillsPresenter implements IStockList{

    private Context context;
    private Commodity_StockBillsView commodity_stockBillsView;
    private final WebUtil_Output_Shop webUtil_output_shop;

    public Commodity_StockBillsPresenter(Context context, Commodity_StockBillsView commodity_stockBillsView) {
        this.context = context;
        this.commodity_stockBillsView = commodity_stockBillsView;
        // This presenter is the helper's IStockList callback, so results arrive in
        // onStockListSuceess or onStockListFaild.
        webUtil_output_shop=new WebUtil_Output_Shop(context,this);
    }

    @Override
    public void onStockListSuceess(StockJson stockJson) {
        commodity_stockBillsView.hideLoading();
        commodity_stockBillsView.setStockListData(stockJson);
    }

    @Override
    public void onStockListFaild(String errorMsg) {
        // Errors go to the view's getDataError after loading is hidden.
        commodity_stockBillsView.hideLoading();
        commodity_stockBillsView.getDataError(errorMsg);
    }

    /**
     * The caller builds the query map. Loading stays visible until one of the callbacks runs.
     */
    public void getCommodityList(TreeMap<String,Object> map) {
        commodity_stockBillsView.showLoading();
        webUtil_output_shop.onGetKuncun_ShopData(map);
    }

    /**
     * Builds one inner list per distinct commodity id, in order of first appearance. Example:
     * lines [A spec1 num 2, B no-spec num 1, A spec2 num 0] give ids [A, B] and the result [[A
     * spec1], []].
     */
    public List<List<StockJson.ListBean>> getCommodityList(StockJson stockJson) {

        List<List<StockJson.ListBean>> stockListList=new ArrayList<>();
        List<StockJson.ListBean> stockList=stockJson.getList();
        // A null list of lines returns an empty outer list.
        if(stockList==null){
            return stockListList;
        }
        List<String> commodityidList=getCommodityidList(stockList);
        for (int i=0;i<commodityidList.size();i++){
            List<StockJson.ListBean> list=new ArrayList<>();
            list.clear();
            for (int j=0;j<stockList.size();j++){
                if(commodityidList.get(i).equals(stockList.get(j).getCommodityid())){
                    // Lines with num 0 or a null specification are dropped. An inner list can end
                    // up empty, but it keeps its slot so positions still line up with
                    // getCommodityGroupList.
                    if(stockList.get(j).getNum()!=0&&stockList.get(j).getSpecification()!=null)
                        list.add(stockList.get(j));
                }
            }
            stockListList.add(list);

        }
        return stockListList;
    }

    /**
     * Takes the first line of each commodity, unfiltered, in the same id order that
     * getCommodityList(StockJson) uses.
     */
    public List<StockJson.ListBean> getCommodityGroupList(StockJson stockJson) {
        List<String> commodityidList=getCommodityidList(stockJson.getList());
        List<StockJson.ListBean> stockGroupList=new ArrayList<>();
        for (int i=0;i<commodityidList.size();i++){
            for (int j=0;j<stockJson.getList().size();j++){
                if(commodityidList.get(i).equals(stockJson.getList().get(j).getCommodityid())){
                    stockGroupList.add(stockJson.getList().get(j));
                    break;
                }
            }

        }
        return stockGroupList;
    }

    /**
     * Returns the distinct commodity ids in order of first appearance, or null when stockList is
     * null.
     */
    private List<String> getCommodityidList(List<StockJson.ListBean> stockList) {
        List<String> commodityidList=new ArrayList<>();
        if(stockList==null){
            commodityidList= null;
        }else{
            for (int i=0;i<stockList.size();i++){
                String Commodityid=stockList.get(i).getCommodityid();
                // The contains check keeps only the first occurrence of each id, so the number of
                // groups equals the number of distinct ids.
                if(!commodityidList.contains(Commodityid)){
                    commodityidList.add(Commodityid);
                }
            }
        }
        return commodityidList;
    }

}
