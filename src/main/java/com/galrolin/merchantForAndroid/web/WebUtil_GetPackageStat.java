/*
 * Builds query parameters for the package statistics request and delivers the parsed result to the
 * listener given at construction. Each of the three overloads fills a new TreeMap, leaving out
 * string arguments that are null or empty and numeric ones equal to -1, then hands the map to
 * RequestUtils with the /stat/package path. On success the response data string is parsed by Gson
 * into StatPackage_Data and passed to onGetPackageStatSuccee. A Gson syntax error and a request
 * failure both end in onGetPackageStatFailed with a message. The overloads differ only in whether
 * limit, skip and package_filters are added.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.StatPackage_Data;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPackageStat;

import java.util.TreeMap;

/**
 * 获取包统计
 *
 */
public class WebUtil_GetPackageStat {


    /**
     * Created once in the constructor from the given Context and reused by every request this
     * object sends.
     */
    private RequestUtils requestUtils;
    /**
     * Stored as given and called from every response callback, so a null listener only fails, with
     * a NullPointerException, when a reply arrives.
     */
    private Interface_GetPackageStat interface_GetPackageStat;

    public WebUtil_GetPackageStat(Context context, Interface_GetPackageStat interface_GetPackageStat) {
        this.interface_GetPackageStat = interface_GetPackageStat;
        requestUtils = new RequestUtils(context);
    }

    /**
     * @param type           时间类型，year-按年查看;month-按月查看;week-按周查看;day-按日查看
     * @param time_skip      时间偏移量，year每年偏移1;month每月偏移1;week每周偏移7;day每日偏移1；为-1时不传
     * @param skip_type      分类类型,catapp-根据应用分类，catshop-根据供货商分类，catskip-根据对接商分类，catbatch-根据批次分类
     * @param start          起始点，Unix时间戳；为-1时不传
     * @param end            结束点，Unix时间戳；为-1时不传
     * @param limit          返回包的结果数．通过使用limit及skip，可以部分返回匹配我们的查询．
     * @param skip           忽略包的结果数．通过使用limit及skip，可以部分返回匹配我们的查询．
     * @param sort           按关键字从小到大排序，在关键词前面加上”-”表示从大到小排序，如果有多个关键字，用逗号隔开表示联合排序
     * @param trans          转换字段，逗号隔开，支持多字段的关联转换，例如 trans=fields.paytypeid,fields.shop
     * @param package_filters 过滤条件，由逻辑表达符连接的表达式，例如{“$and”: [{“status”: 2},{“addtime”:{“$gt”: 0,”$lt”: 1467990991}}]}
     */
    public void getPackageStat(String type, int time_skip, String skip_type, long start, long end,
                               int limit, int skip, String sort, String trans, String package_filters) {

        // A new map per call, so no parameter from an earlier call carries over; TreeMap keeps its
        // keys in alphabetical order.
        TreeMap<String, Object> map = new TreeMap<>();

        if (!TextUtils.isEmpty(type))
            map.put("type", type);
        // -1 marks time_skip, start and end as not set, and any other value, including 0, is
        // added; for example start = -1 with end = 100 adds only "end".
        if (time_skip != -1)
            map.put("time_skip", time_skip);
        if (!TextUtils.isEmpty(skip_type))
            map.put("skip_type", skip_type);
        if (start != -1L)
            map.put("start", start);
        if (end != -1L)
            map.put("end", end);

        // limit and skip are added unconditionally, so a 0 is passed on as given rather than
        // dropped; limit 20 with skip 40 sends exactly those two numbers.
        map.put("limit", limit);
        map.put("skip", skip);

        if (!TextUtils.isEmpty(sort))
            map.put("sort", sort);
        if (!TextUtils.isEmpty(trans))
            map.put("trans", trans);
        // Of the three overloads, only this one adds package_filters; the JSON expression is
        // passed as plain text.
        if (!TextUtils.isEmpty(package_filters))
            map.put("package_filters", package_filters);

        // The GET request targets the /stat/package path with the parameters built above, and its
        // outcome comes back only through the anonymous callback below.
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/stat/package", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    StatPackage_Data statPackage_data;
                    // Gson maps matching JSON field names onto StatPackage_Data; a null data
                    // string gives null, which still goes to the success callback.
                    statPackage_data = new Gson().fromJson(responseInfo.data,StatPackage_Data.class);
                    interface_GetPackageStat.onGetPackageStatSuccee(statPackage_data);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is reported with the shared data-analysis error message, so
                    // the listener sees the same failure method as for a network error.
                    interface_GetPackageStat.onGetPackageStatFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Request failures forward the message carried by ResponseError unchanged.
                interface_GetPackageStat.onGetPackageStatFailed(errorInfo.errorMessage);
            }
        });

    }

    /**
     *
     * @param type           时间类型，year-按年查看;month-按月查看;week-按周查看;day-按日查看
     * @param time_skip      时间偏移量，year每年偏移1;month每月偏移1;week每周偏移7;day每日偏移1；为-1时不传
     * @param skip_type      分类类型,catapp-根据应用分类，catshop-根据供货商分类，catskip-根据对接商分类，catbatch-根据批次分类
     * @param start          起始点，Unix时间戳；为-1时不传
     * @param end            结束点，Unix时间戳；为-1时不传
     * @param sort           按关键字从小到大排序，在关键词前面加上”-”表示从大到小排序，如果有多个关键字，用逗号隔开表示联合排序
     * @param trans          转换字段，逗号隔开，支持多字段的关联转换，例如 trans=fields.paytypeid,fields.shop
     */
    public void getPackageStat(String type, int time_skip, String skip_type, long start, long end,
                               String sort, String trans) {

        // Same rules as the first overload, but limit, skip and package_filters are never added,
        // so no paging parameters are sent.
        TreeMap<String, Object> map = new TreeMap<>();

        if (!TextUtils.isEmpty(type))
            map.put("type", type);
        if (time_skip != -1)
            map.put("time_skip", time_skip);
        if (!TextUtils.isEmpty(skip_type))
            map.put("skip_type", skip_type);
        if (start != -1L)
            map.put("start", start);
        if (end != -1L)
            map.put("end", end);

        if (!TextUtils.isEmpty(sort))
            map.put("sort", sort);
        if (!TextUtils.isEmpty(trans))
            map.put("trans", trans);

        // The callback is handled exactly as in the other overloads: parsed StatPackage_Data on
        // success, onGetPackageStatFailed otherwise.
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/stat/package", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    StatPackage_Data statPackage_data;
                    statPackage_data = new Gson().fromJson(responseInfo.data,StatPackage_Data.class);
                    interface_GetPackageStat.onGetPackageStatSuccee(statPackage_data);
                } catch (JsonSyntaxException e) {
                    interface_GetPackageStat.onGetPackageStatFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_GetPackageStat.onGetPackageStatFailed(errorInfo.errorMessage);
            }
        });

    }

   /**
     *
     * @param type           时间类型，year-按年查看;month-按月查看;week-按周查看;day-按日查看
     * @param time_skip      时间偏移量，year每年偏移1;month每月偏移1;week每周偏移7;day每日偏移1；为-1时不传
     * @param skip_type      分类类型,catapp-根据应用分类，catshop-根据供货商分类，catskip-根据对接商分类，catbatch-根据批次分类
     * @param start          起始点，Unix时间戳；为-1时不传
     * @param end            结束点，Unix时间戳；为-1时不传
     * @param limit          返回包的结果数．通过使用limit及skip，可以部分返回匹配我们的查询．
     * @param skip           忽略包的结果数．通过使用limit及skip，可以部分返回匹配我们的查询．
     * @param sort           按关键字从小到大排序，在关键词前面加上”-”表示从大到小排序，如果有多个关键字，用逗号隔开表示联合排序
     * @param trans          转换字段，逗号隔开，支持多字段的关联转换，例如 trans=fields.paytypeid,fields.shop
     */
    public void getPackageStat(String type, int time_skip, String skip_type, long start, long end,
                               int limit, int skip, String sort, String trans) {

        // Like the first overload without package_filters; limit and skip are still always added.
        TreeMap<String, Object> map = new TreeMap<>();

        if (!TextUtils.isEmpty(type))
            map.put("type", type);
        if (time_skip != -1)
            map.put("time_skip", time_skip);
        if (!TextUtils.isEmpty(skip_type))
            map.put("skip_type", skip_type);
        if (start != -1L)
            map.put("start", start);
        if (end != -1L)
            map.put("end", end);

        // For example, limit 10 and skip 0 with every optional argument empty or -1 gives a map
        // holding only "limit" and "skip".
        map.put("limit", limit);
        map.put("skip", skip);

        if (!TextUtils.isEmpty(sort))
            map.put("sort", sort);
        if (!TextUtils.isEmpty(trans))
            map.put("trans", trans);

        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/stat/package", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    StatPackage_Data statPackage_data;
                    statPackage_data = new Gson().fromJson(responseInfo.data,StatPackage_Data.class);
                    interface_GetPackageStat.onGetPackageStatSuccee(statPackage_data);
                } catch (JsonSyntaxException e) {
                    // A JsonSyntaxException from Gson becomes the data-analysis error message
                    // rather than reaching the caller.
                    interface_GetPackageStat.onGetPackageStatFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // The failure message is passed through as received.
                interface_GetPackageStat.onGetPackageStatFailed(errorInfo.errorMessage);
            }
        });

    }



}
