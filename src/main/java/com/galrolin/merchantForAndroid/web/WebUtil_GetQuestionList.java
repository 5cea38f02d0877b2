/*
 * Fetches the list of security questions from "/utils/security/get" and passes it to an
 * Interface_GetQuestionList listener. onGetQuestionList sends one GET through RequestUtils. It
 * uses the app-key request variant and sends no query parameters. The callback parses the response
 * into Question objects with Gson, and any failure is turned into a message string for the
 * listener's failure method.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Question;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetQuestionList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 获取向导密保问题
 */
public class WebUtil_GetQuestionList {
    /**
     * Stored but not read by the shown code; the constructor uses it only to build requestUtils.
     */
    private Context context;
    private RequestUtils requestUtils;
    private Interface_GetQuestionList interface_GetQuestionList;

    public WebUtil_GetQuestionList(Context context, Interface_GetQuestionList interface_GetQuestionList) {
        this.context = context;
        this.interface_GetQuestionList = interface_GetQuestionList;
        requestUtils = new RequestUtils(context);
    }

    public void onGetQuestionList() {
        // The map stays empty, so the request carries no query parameters.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        // Uses sendRequestForAppKey rather than the app-user variant that the shop and product
        // requests use.
        requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/utils/security/get", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // The data string is itself the JSON array of questions, with no "list"
                    // wrapper like the one the printer list response has.
                    List<Question> liQuestions = new Gson().fromJson(responseInfo.data, new TypeToken<ArrayList<Question>>(){}.getType());
                    interface_GetQuestionList.onGetQuestionListSuccess(liQuestions);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is reported with the DATA_ANALYSIS_ERROR message.
                    interface_GetQuestionList.onGetQuestionListFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Request failures pass only the error message to the listener.
                interface_GetQuestionList.onGetQuestionListFailde(errorInfo.errorMessage);
            }
        });
    }
}
