/*
 * Fetches one recharge package by id from the merchant API and hands the parsed result to an
 * Interface_PackageDetiale listener. The constructor keeps the listener and builds a RequestUtils
 * from the context. onGetPackage sends a GET with a "fields" list, and the callback parses the
 * reply and reports through the listener. Results arrive later through the listener, never as a
 * return value.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_PackageDetiale;

import java.util.TreeMap;

public class WebUtil_PackageDetaile {
    private Interface_PackageDetiale interface_packageDetiale;
    private RequestUtils requestUtils;

    public WebUtil_PackageDetaile(Context context, Interface_PackageDetiale interface_packageDetiale) {
        this.interface_packageDetiale = interface_packageDetiale;
        requestUtils = new RequestUtils(context);
    }

    /**
     * Requests /packages/{packageid} and returns at once; the listener is called when the request
     * completes.
     */
    public void onGetPackage(final String packageid) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // The "fields" value is one comma-separated list of attribute names, where dotted names
        // such as counts.product.productid select nested values. Every fragment but the last must
        // end in a comma, or two names would run together.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("packageid,package_name,amount,type,shopid,shop.parentid,balance.amount,balance.discount,discount.discount,");
        stringBuilder.append("give,give.num,give.packageid,give.package_name,give.package,give.package.package_name,delete,");
        stringBuilder.append("counts,counts.commodity_unit,counts.commodity_unit.min_unit_conversion,counts.commodity_unit.commodity_unitid,counts.commodity_unit.name,counts.commodity_unit.type,counts.commodity_name,counts.commodityid,counts.is_num,counts.num,counts.type,counts.product,");
        stringBuilder.append("counts.product.commodity_name,counts.product.specifications,counts.product.productid,counts.product.commodity_unit,counts.product.commodity_unit.type,");
        stringBuilder.append("description,headimg,is_balance,is_counts,is_discount,is_times,");
        stringBuilder.append("once,status,times.end,times.end_type,times.start,times.start_type,");
        stringBuilder.append("points,uptime,addtime,commission");
        treeMap.put("fields", stringBuilder.toString());

        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant-service.example:1442", "/packages/" + packageid, treeMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {

                try {
                    String data = responseInfo.data;
                    // Parsing runs only for non-empty data, so details is not null when the
                    // setters below run.
                    if (!TextUtils.isEmpty(data))
                    {
                        //获取数据
                        RechargePackage details = new Gson().fromJson(data, RechargePackage.class);
                        // These lines copy parsed values into companion properties before the
                        // listener sees the object: discount into discountDatas, balance into
                        // balanceDatas, times into timesDatas and delete into deleted.
                        details.setDiscountDatas(details.getDiscount());
                        details.setBalanceDatas(details.getBalance());
                        details.setTimesDatas(details.getTimes());
                        details.setDeleted(details.isDelete());
                        interface_packageDetiale.on_PackageDetialeSuccess(details);
                    }

                } catch (JsonSyntaxException e) {
                    // Malformed JSON goes to the same failure method as a request error, with a
                    // ResponseError from ApiErrorHelper in place of one from the server.
                    interface_packageDetiale.on_PackageDetialeFailde(ApiErrorHelper.getErrorInfo());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // The whole ResponseError is passed on, where the sibling classes pass only its
                // message.
                interface_packageDetiale.on_PackageDetialeFailde(errorInfo);
            }
        });
    }
}
