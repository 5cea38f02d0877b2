/*
 * Loads every pay type page by page. A public entry point resets the accumulated list and the
 * offset, sets the filters and sort in the shared map, and calls sendRequest, which asks for 100
 * records at a time. Each reply's "list" array is appended to liTypes and its "total" is compared
 * with the count so far. While more remain, skip grows by limit and the next page is requested
 * from inside the callback. Only when the count reaches the total does the listener receive the
 * whole list.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPayTypesList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取支付方式列表的webutil
 *
 */
public class WebUtil_GetPayTypesList{

    private RequestUtils requestUtils;
    private Interface_GetPayTypesList forback;
    private Context context;

    /**
     * Shared across pages and calls, so the fields and sort set in the constructor persist, and
     * filters or sort from one call stay until a later call changes them.
     */
    private TreeMap<String, Object> map ;

    private List<PayType> liTypes;
    /**
     * Page size for every request; with skip it selects the records from skip to skip + limit - 1.
     */
    private int limit=100;
    private int skip=0;

    private Object payTypesVerify;

    public WebUtil_GetPayTypesList(Context context) {
        this.context = context;
        map = new TreeMap<>();
    }

    /**
     * requestUtils is created only in this constructor, and the fields list and ascending addtime
     * sort are set here once.
     */
    public WebUtil_GetPayTypesList (Context context, Interface_GetPayTypesList forback) {
        this.context = context;
        this.forback = forback;
        requestUtils = new RequestUtils(context);
        map = new TreeMap<>();

        map.put("fields", "name,paytypeid,shopid,type,status,delete,weixinpay_config.appid,weixinpay_config.cert_file,weixinpay_config.key,weixinpay_config.mch_id,auth,cash_config,exdata,exdata.moling,exdata.rest_moling,exdata.status,pdefault,paytypepid");
        map.put("sort", "addtime");  // 按添加时间排序 正序
    }



    public void getPayTypesList() {
        liTypes = new ArrayList<>();
        skip = 0;
        // Removing filters means a call after a filtered one fetches all pay types, and sort goes
        // back to addtime.
        map.remove("filters");
        map.put("sort", "addtime");
        sendRequest();
    }

    /**
     * @param filters 过滤条件，由逻辑表达符连接的表达式，例如{"$and":[{"status":2},{"addtime":{"$gt":0,"$lt":1467990991}}]}
     */
    public void getPayTypesList(String filters) {
        liTypes = new ArrayList<>();
        skip = 0;
        // sort keeps whatever value the previous call or the constructor left in the map.
        map.put("filters", filters);
        sendRequest();
    }

    /**
     * @param filters 过滤条件，由逻辑表达符连接的表达式，例如{"$and":[{"status":2},{"addtime":{"$gt":0,"$lt":1467990991}}]}
     * @param sort    排序字段
     */
    public void getPayTypesList(String filters, String sort) {
        liTypes = new ArrayList<>();
        skip = 0;
        map.put("filters", filters);
        map.put("sort", sort);
        sendRequest();
    }


    // 分页请求，直到取完 total 条记录
    private void sendRequest() {

        // limit and skip are written again before every page, replacing the previous page's values
        // in the shared map.
        map.put("limit", limit);
        map.put("skip", skip);

        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442",
                "/paytypes", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    List<PayType> list_PayTypes;
                    // The reply's data string is read as a JSON object holding a "list" array and
                    // a "total" count.
                    JSONObject jsonObject = new JSONObject(responseInfo.data);

                    list_PayTypes = new Gson().fromJson(jsonObject.getString("list"), new TypeToken<ArrayList<PayType>>() {
                    }.getType());

                    liTypes.addAll(list_PayTypes);

                    // Example with total 250: the pages at skip 0, 100 and 200 return 100, 100 and
                    // 50 items, and after the third, 250 is not greater than 250, so the listener
                    // receives all 250.
                    if (jsonObject.getInt("total") > liTypes.size()) {
                        skip += limit;
                        // Each page is requested from the previous page's callback, so pages are
                        // fetched one after another.
                        sendRequest();
                    } else {
                        forback.onGetPayTypesSuccess(liTypes);
                    }

                } catch (JSONException e) {
                    // A missing "list" or "total" key, or a data string that is not a JSON object,
                    // stops the paging and reports the data-analysis error message.
                    forback.onGetPayTypesFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                forback.onGetPayTypesFailed(errorInfo.errorMessage);
            }
        });
    }


}
