/*
 * Deletes a category by id and reports the outcome to the listener passed at construction.
 * onCategoryDelete sends a DELETE to /categorys/{id} through RequestUtils, and also puts the id in
 * the parameter map. The response body is never read, so success only calls
 * onCategoryDeleteSuccee. A failed request passes its error message string to
 * onCategoryDeleteFailed.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_CategoryDelete;

import java.util.TreeMap;

public class WebUtil_CategoryDelete {

    private Interface_CategoryDelete interface_CategoryDelete;
    private RequestUtils requestUtils;

    /**
     * 删除分类
     *
     * @param context
     * @param interface_CategoryDelete
     */
    public WebUtil_CategoryDelete(Context context, Interface_CategoryDelete interface_CategoryDelete) {
        requestUtils = new RequestUtils(context);
        this.interface_CategoryDelete = interface_CategoryDelete;
    }

    public void onCategoryDelete(final String categoryid) {
        TreeMap<String, Object> requestMap = new TreeMap<>();
        // The same id also forms the last path segment of the request below.
        requestMap.put("categoryid", categoryid);
        // Plain string concatenation builds the path, so a null categoryid becomes the text "null"
        // in the path; the trailing + "" adds nothing.
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE, "https://api.merchant.example:1442", "/categorys/" + categoryid + "", requestMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                {
                    try {
                        // Nothing is parsed here, so the catch runs only if the listener's own
                        // success handler throws. That exception is then reported as the
                        // data-analysis error, so one request can reach both listener methods.
                        interface_CategoryDelete.onCategoryDeleteSuccee();
                    } catch (Exception e) {
                        interface_CategoryDelete.onCategoryDeleteFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_CategoryDelete.onCategoryDeleteFailed(errorInfo.errorMessage);
            }
        });
    }

}
