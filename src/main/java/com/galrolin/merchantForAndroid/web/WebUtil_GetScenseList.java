/*
 * Queries "/scenes" in two ways: a self-paging load of every scene with a few status fields, and
 * single-page queries with selectable field sets. onGetAllScenseList resets a shared accumulator
 * and starts a chain. In that chain, MySYRequestCallback fetches 100 scenes at a time, appends
 * them, and re-sends with itself until the total is reached or a page comes back empty, then
 * reports once. The other three public methods choose fields, sort and limit and delegate to
 * toGetScenseList, which reports each page separately with the server total. All paths share one
 * listener.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScenseList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
* @Description:点餐界面的服务器接口 
*/
public class WebUtil_GetScenseList {

    private Interface_GetScenseList interface_GetScense;
    private RequestUtils requestUtils;
    /**
     * Holds the full field set, built piece by piece in the constructor. onGetOrderScenseList and
     * onGetScenseList send it; the all-scenes load and onGetScenseListForSet do not.
     */
    private StringBuilder stringBuilder=new StringBuilder();
    public WebUtil_GetScenseList(Context context,Interface_GetScenseList interface_GetScense) {
        this.interface_GetScense=interface_GetScense;
        requestUtils=new RequestUtils(context);
        //点菜界面
        stringBuilder.append("sceneid,scene_name,brevity_code,code,status,scenetype,order,");
        //已点菜和已选菜
        stringBuilder.append("order.orderid,order.uptime,order.total,order.status,order.memo,order.vip_total,order.addtime,order.commodity_num,order.orderitems.commodity.num,");
        stringBuilder.append("order.orderitems.commodity.commodity_name,order.orderitems.commodity.memo,order.orderitems.commodity.commodityid,order.orderitems.commodity.brevity_code,order.orderitems.commodity.disallow_discount,");
        stringBuilder.append("order.orderitems.num,order.orderitems.memo,order.orderitems.oid,order.orderitems.commodity.specification,order.memo,order.member.user.mobile,order.discount,");
        stringBuilder.append("order.merged_id_map,order.serve_method,order.minimum_charge,order.scene_fee,order.member.memberid,");
        //套餐中的已选菜
        stringBuilder.append("orderid,order,");
        //商品单位
        stringBuilder.append("items.product.specifications,items.product.commodity_name,items.product.commodity_unit.name,items.product.commodity_unit.type,items.product.commodity_unit.min_unit_conversion,");
        //单品数据
        stringBuilder.append("items.product.prices,items.product.productid,items.product.commodityid,");
        //商品图片/无限沽清/沽清信息
        stringBuilder.append("items.product.commodity.commodityid,items.product.commodity.default_image,items.product.commodity.stocks.specifications,items.product.commodity.stocks.num,");
        //有限沽清
        stringBuilder.append("items.product.commodity.is_inventory,");
        //数量
        stringBuilder.append("items.num,items.total_price,items.discount,items.productid,items.oid,");
        //已选套餐参数
        stringBuilder.append("people_num,items,minimum_charge,scene_fee");
    }

    /**
     * Accumulates every page of one full load. Each onGetAllScenseList call replaces it with a new
     * list, so earlier results are not carried over.
     */
    private List<Scense> allScenses=new ArrayList<Scense>();
    /**
     *
     * @Description:获取全部场景
     * @param skip
     */
    public void onGetAllScenseList(String filters,int skip) {
        // The accumulator is reset before the first request, so the total in the paging check
        // compares against this load only.
        allScenses=new ArrayList<Scense>();
        mySYRequestCallback=new MySYRequestCallback(filters,skip);
        requestAllScenses(filters,skip,mySYRequestCallback);
    }
    /**
     * The fixed limit of 100 must match the "skip += 100" step in MySYRequestCallback. Otherwise
     * pages would overlap or leave gaps.
     */
    private void requestAllScenses(String filters,int skip,MySYRequestCallback callback) {
        TreeMap<String,Object> gcParams=new TreeMap<>();
        gcParams.put("filters", filters);
        gcParams.put("sort", "code,scene_name");
        gcParams.put("fields", "sceneid,scenetype,status,order.status,");
        gcParams.put("skip", skip);
        gcParams.put("limit", 100);
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/scenes", gcParams, 0, callback);
    }
    private MySYRequestCallback mySYRequestCallback;
    /**
     * One instance serves the whole paging chain. It keeps the filters and a mutable skip between
     * pages and passes itself back into requestAllScenses.
     */
    class MySYRequestCallback extends SYRequestCallback{
        int skip=0;
        String filters;
        public MySYRequestCallback(String filters,int skip){
               this.skip=skip;
            this.filters=filters;
        }

        @Override
        public void onSuccess(BaseBack responseInfo) {
            List<Scense> liScenses=new ArrayList<Scense>();
            try {
                JSONObject data = new JSONObject(responseInfo.data);
                if (data.getInt("total") > 0) {
                    Gson g = new Gson();
                    liScenses = g.fromJson(data.getString("list"),
                            new TypeToken<ArrayList<Scense>>() {
                            }.getType());
                    allScenses.addAll(liScenses);
                }
                // keep paging by 100 until every scene has been loaded
                if (data.getInt("total") > allScenses.size() && !liScenses.isEmpty()) {
                    // Example with a total of 250: skip 0 gives 100 scenes, skip 100 brings the
                    // count to 200, and skip 200 adds 50. At that point 250 is not greater than
                    // 250, so the listener is called. An empty page also stops the chain, even if
                    // the total is still higher.
                    skip += 100;
                    requestAllScenses(filters,skip,this);
                } else {
                    // The listener gets the server's "total", not the size of allScenses. The two
                    // can differ when the chain stopped on an empty page.
                    interface_GetScense.onGetScenseSuccess(allScenses, data.getInt("total"));
                }
            } catch (JSONException e) {
                // A parse error on any page ends the chain here, and the scenes accumulated so far
                // are not delivered.
                interface_GetScense.onGetScenseFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                e.printStackTrace();
            }
        }
        @Override
        public void onFailure(ResponseError errorInfo) {
            interface_GetScense.onGetScenseFailed(errorInfo.errorMessage);
        }
    }


    /**
     * A fixed field list that includes group, cost, commission, fee and items columns. The caller
     * controls paging through limit and skip.
     */
    public void onGetScenseListForSet(String filters, int limit, int skip){
        String sort="code,scene_name";
        String fields="sceneid,scene_name,scene_des,scene_cost,code,status,scenetype,groupid,group_name,commission,minimum_charge,people_num,scene_fee,items";
        toGetScenseList(filters,skip,limit,sort,fields);
    }


    /**
     *
     * @Description:获取已点的菜
     * @param skip
     */
    public void onGetOrderScenseList(String filters,int skip,int limit,String sort) {
        // The caller supplies the sort order, while the field list is always the full set from the
        // constructor.
        String fields =stringBuilder.toString();
        toGetScenseList(filters,skip,limit,sort,fields);
    }

    /**
     * @Description:获取ALLFields
     */
    public void onGetScenseList(String filters,int skip) {
        String sort="code,scene_name";
        String fields = stringBuilder.toString();

        // A fixed page size of 20, paired with the full field set.
        int limit=20;
        toGetScenseList(filters,skip,limit,sort,fields);
    }

    /**
     * Sends exactly one request. Each page is reported separately, so the caller must advance skip
     * itself to get later pages.
     */
    private void toGetScenseList(String filters,int skip,int limit,String sort,String fields){
        TreeMap<String,Object> gcParams=new TreeMap<>();
        gcParams.put("filters",filters);
        gcParams.put("sort",sort);
        gcParams.put("fields",fields);
        gcParams.put("skip",skip);
        gcParams.put("limit",limit);

        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/scenes", gcParams, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                List<Scense> liScenses=new ArrayList<Scense>();
                try {
                    JSONObject data = new JSONObject(responseInfo.data);
                    if (data.getInt("total") > 0) {
                        Gson g = new Gson();
                        liScenses = g.fromJson(data.getString("list"),
                                new TypeToken<ArrayList<Scense>>() {
                                }.getType());

                    }

                    // With a total of 0, "list" is not read and the listener receives an empty
                    // list with a total of 0, which counts as success.
                    interface_GetScense.onGetScenseSuccess(liScenses, data.getInt("total"));

                } catch (JSONException e) {
                    interface_GetScense.onGetScenseFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_GetScense.onGetScenseFailed(errorInfo.errorMessage);
            }
        });
    }


}
