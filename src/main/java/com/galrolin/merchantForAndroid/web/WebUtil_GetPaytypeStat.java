/*
 * Requests pay-type statistics from the /stat/type path and passes the StatPayType_Data parsed by
 * Gson to the listener given at construction. Five overloads build a new TreeMap from fewer and
 * fewer arguments, leaving out strings that are null or empty and numbers equal to -1. A sixth
 * overload passes a map built by the caller on unchanged. In the overloads that wrap parsing in a
 * try block, a JsonSyntaxException becomes the shared data-analysis error message. A request
 * failure always reaches onGetpaytypeStatFailed with the message from ResponseError.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.StatPayType_Data;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetpaytypeStat;

import java.util.TreeMap;

/**
 * 获取支付方式统计
 *
 */
public class WebUtil_GetPaytypeStat {

    /**
     * Created once from the constructor's Context and used by every overload.
     */
    private RequestUtils requestUtils;
    /**
     * Stored as given; each reply ends in one of its two methods.
     */
    private Interface_GetpaytypeStat interface_GetpaytypeStat;

    public WebUtil_GetPaytypeStat(Context context, Interface_GetpaytypeStat interface_GetpaytypeStat) {
        this.interface_GetpaytypeStat =  interface_GetpaytypeStat;
        requestUtils = new RequestUtils(context);
    }

    /**
     * @param time_skip             时间偏移量，year每年偏移1;month每月偏移1;week每周偏移7;day每日偏移1；为-1时不传
     * @param skip_type             分类类型,paytypeid-根据支付通道分类
     * @param start                 起始点，Unix时间戳；为-1时不传
     * @param end                   结束点，Unix时间戳；为-1时不传
     * @param sort                  按关键字从小到大排序，在关键词前面加上”-”表示从大到小排序，如果有多个关键字，用逗号隔开表示联合排序
     * @param trans                 转换字段，逗号隔开，支持多字段的关联转换，例如trans=fields.memberid,fields.shopid
     * @param limit                 返回包的结果数．通过使用limit及skip，可以部分返回匹配我们的查询．
     * @param skip                  忽略包的结果数．通过使用limit及skip，可以部分返回匹配我们的查询．
     * @param paytype_filters       支付方式过滤条件，由逻辑表达符连接的表达式，例如 {“$and”: [{“status”: 2},{“addtime”:{“$gt”: 0,”$lt”: 1468480243}}]}
     */
    public void getPaytypeStat(int time_skip, String skip_type, long start, long end,
                               String sort, String trans, int limit, int skip, String paytype_filters) {

        // A new map per call, so parameters from earlier requests never carry over.
        TreeMap<String, Object> map = new TreeMap<>();

        // Only -1 means not set, so a time_skip of 0 is still added; the same rule applies to
        // start and end.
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

        // limit and skip are always added, even when 0.
        map.put("limit", limit);
        map.put("skip", skip);
        // The key here is paytype_filters, not the package_filters key used for package
        // statistics.
        if (!TextUtils.isEmpty(paytype_filters))
            map.put("paytype_filters", paytype_filters);

        // A GET request on the /stat/type path; the result comes back only through the callback
        // below.
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/stat/type", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {

                try {
                    // Gson maps the data string onto StatPayType_Data by matching field names.
                    StatPayType_Data shopPayTypeData = new Gson().fromJson(responseInfo.data, StatPayType_Data.class);

                    interface_GetpaytypeStat.onGetpaytypeStatSuccee(shopPayTypeData);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is reported with the data-analysis error message instead of
                    // propagating.
                    interface_GetpaytypeStat.onGetpaytypeStatFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Request failures forward the ResponseError message unchanged.
                interface_GetpaytypeStat.onGetpaytypeStatFailed(errorInfo.errorMessage);
            }
        });

    }

    /**
     * @param time_skip             时间偏移量，year每年偏移1;month每月偏移1;week每周偏移7;day每日偏移1；为-1时不传
     * @param skip_type             分类类型,paytypeid-根据支付通道分类
     * @param start                 起始点，Unix时间戳；为-1时不传
     * @param end                   结束点，Unix时间戳；为-1时不传
     * @param sort                  按关键字从小到大排序，在关键词前面加上”-”表示从大到小排序，如果有多个关键字，用逗号隔开表示联合排序
     * @param trans                 转换字段，逗号隔开，支持多字段的关联转换，例如trans=fields.memberid,fields.shopid
     * @param paytype_filters       支付方式过滤条件，由逻辑表达符连接的表达式，例如 {“$and”: [{“status”: 2},{“addtime”:{“$gt”: 0,”$lt”: 1468480243}}]}
     */
    public void getPaytypeStat(int time_skip, String skip_type, long start, long end,
                               String sort, String trans, String paytype_filters) {

        // Same as the first overload but without limit and skip, so no paging parameters are
        // added.
        TreeMap<String, Object> map = new TreeMap<>();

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

        if (!TextUtils.isEmpty(paytype_filters))
            map.put("paytype_filters", paytype_filters);

        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/stat/type", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {

                try {
                    // Parsed exactly as in the first overload.
                    StatPayType_Data shopPayTypeData = new Gson().fromJson(responseInfo.data, StatPayType_Data.class);

                    interface_GetpaytypeStat.onGetpaytypeStatSuccee(shopPayTypeData);
                } catch (JsonSyntaxException e) {
                    // Parse errors are reported the same way as in the first overload.
                    interface_GetpaytypeStat.onGetpaytypeStatFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_GetpaytypeStat.onGetpaytypeStatFailed(errorInfo.errorMessage);
            }
        });

    }


    /**
     * @param start                 起始点，Unix时间戳；为-1时不传
     * @param end                   结束点，Unix时间戳；为-1时不传
     * @param sort                  按关键字从小到大排序，在关键词前面加上”-”表示从大到小排序，如果有多个关键字，用逗号隔开表示联合排序
     * @param trans                 转换字段，逗号隔开，支持多字段的关联转换，例如trans=fields.memberid,fields.shopid
     * @param paytype_filters       支付方式过滤条件，由逻辑表达符连接的表达式，例如 {“$and”: [{“status”: 2},{“addtime”:{“$gt”: 0,”$lt”: 1468480243}}]}
     */
    public void getPaytypeStat(long start, long end,
                               String sort, String trans, String paytype_filters) {

        // Only the time range, sort, trans and filter can be added; time_skip and skip_type are
        // never sent.
        TreeMap<String, Object> map = new TreeMap<>();

        // For example, start = -1 and end = -1 add no time bounds at all.
        if (start != -1L)
            map.put("start", start);
        if (end != -1L)
            map.put("end", end);
        if (!TextUtils.isEmpty(sort))
            map.put("sort", sort);
        if (!TextUtils.isEmpty(trans))
            map.put("trans", trans);

        if (!TextUtils.isEmpty(paytype_filters))
            map.put("paytype_filters", paytype_filters);

        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/stat/type", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {

                try {
                    // Parsed and delivered as in the other overloads.
                    StatPayType_Data shopPayTypeData = new Gson().fromJson(responseInfo.data, StatPayType_Data.class);

                    interface_GetpaytypeStat.onGetpaytypeStatSuccee(shopPayTypeData);
                } catch (JsonSyntaxException e) {
                    // A syntax error becomes the data-analysis error message.
                    interface_GetpaytypeStat.onGetpaytypeStatFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_GetpaytypeStat.onGetpaytypeStatFailed(errorInfo.errorMessage);
            }
        });

    }

    /**
     * @param sort                  按关键字从小到大排序，在关键词前面加上”-”表示从大到小排序，如果有多个关键字，用逗号隔开表示联合排序
     * @param trans                 转换字段，逗号隔开，支持多字段的关联转换，例如trans=fields.memberid,fields.shopid
     */
    public void getPaytypeStat( String sort, String trans) {

        // With both arguments empty the map stays empty and the request carries no parameters.
        TreeMap<String, Object> map = new TreeMap<>();

        if (!TextUtils.isEmpty(sort))
            map.put("sort", sort);
        if (!TextUtils.isEmpty(trans))
            map.put("trans", trans);

        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/stat/type", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {

                StatPayType_Data shopPayTypeData = new Gson().fromJson(responseInfo.data, StatPayType_Data.class);

                // The parsed object goes straight to the success callback.
                interface_GetpaytypeStat.onGetpaytypeStatSuccee(shopPayTypeData);

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Request failures forward the ResponseError message.
                interface_GetpaytypeStat.onGetpaytypeStatFailed(errorInfo.errorMessage);
            }
        });

    }

    /**
     * @param  map                  请求参数
     */

    public void getPaytypeStat(TreeMap<String, Object> map) {

        // The caller's map is passed on as is, without the -1 or empty-string filtering the other
        // overloads apply, so every entry it holds reaches RequestUtils.
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/stat/type", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // Parsed into StatPayType_Data in the same way as the other overloads.
                    StatPayType_Data shopPayTypeData = new Gson().fromJson(responseInfo.data, StatPayType_Data.class);

                    interface_GetpaytypeStat.onGetpaytypeStatSuccee(shopPayTypeData);
                } catch (JsonSyntaxException e) {
                    // A syntax error is reported with the data-analysis error message.
                    interface_GetpaytypeStat.onGetpaytypeStatFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Request failures pass their message through unchanged.
                interface_GetpaytypeStat.onGetpaytypeStatFailed(errorInfo.errorMessage);
            }
        });

    }


}
