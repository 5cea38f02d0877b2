/*
 * Updates an existing category and reports the result to its listener. onCategoryUpdata builds the
 * same sorted parameter map as an add, plus categoryid. As with an add, sort_num is omitted unless
 * positive and a commission of -1 is sent as 0. The map is POSTed to /categorys/{categoryid}. A
 * successful response is parsed into the updated Category for onCategoryUpdataSuccess. Parse
 * failures and request failures both reach onCategoryUpdataFailed as message strings.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_CategoryUpdata;

import java.util.TreeMap;

public class WebUtil_CategoryUpdata {

    private Interface_CategoryUpdata interface_CategoryUpdata;
    private RequestUtils requestUtils;

    /**
     * 修改分类
     *
     * @param context
     * @param interface_CategoryUpdata
     */
    public WebUtil_CategoryUpdata(Context context, Interface_CategoryUpdata interface_CategoryUpdata) {
        requestUtils = new RequestUtils(context);
        this.interface_CategoryUpdata = interface_CategoryUpdata;
    }

    public void onCategoryUpdata(String categoryid, String category_name, String category_des, String parentid, float commission, int status,long sort_num) {
        TreeMap<String, Object> requestMap = new TreeMap<>();
        // The id is carried twice: in this map and as the last segment of the request path.
        requestMap.put("categoryid", categoryid);
        requestMap.put("category_name", category_name);
        requestMap.put("category_des", category_des);
        requestMap.put("parentid", parentid);
        // sort_num 3 sends "sort_num"=3; 0 or a negative value omits the key, so the server
        // receives no ordering value.
        if(sort_num>0)
        {
            requestMap.put("sort_num", sort_num);
        }
        // -1 means no commission set; send 0 instead
        if (commission == -1.0f) {
            // Boxed as Integer 0, while the else branch boxes a Float.
            requestMap.put("commission", 0);
        } else {
            // The float comparison above is exact, so values such as -1.5f are sent as given.
            requestMap.put("commission", commission);
        }
        requestMap.put("status", status);
        // The update is sent as POST, and its path differs from the add request only by the id
        // suffix.
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/categorys/" + categoryid + "", requestMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    Gson gson = new Gson();
                    // JsonSyntaxException from a malformed body is caught below; any other
                    // exception propagates out of this callback.
                    Category category = gson.fromJson(responseInfo.data, Category.class);
                    interface_CategoryUpdata.onCategoryUpdataSuccess(category);
                } catch (JsonSyntaxException e) {
                    interface_CategoryUpdata.onCategoryUpdataFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Only the message text of the error is forwarded.
                interface_CategoryUpdata.onCategoryUpdataFailed(errorInfo.errorMessage);
            }
        });
    }

}
