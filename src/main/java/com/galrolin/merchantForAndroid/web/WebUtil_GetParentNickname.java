/*
 * Fetches a single member's nickname by sending a GET to the /members/ path followed by the given
 * id, and passes the Member parsed by Gson to the listener given at construction. A Gson syntax
 * error is reported with the shared data-analysis error message. A request failure forwards its
 * own message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetParentNickname;

import java.util.TreeMap;

/**
 * 获取会员昵称
 *
 */
public class WebUtil_GetParentNickname {

    private RequestUtils requestUtils;
    /**
     * Receives one of the two callback methods for each reply.
     */
    private Interface_GetParentNickname interface_getParentNickname;

    public WebUtil_GetParentNickname(Context context, Interface_GetParentNickname interface_getParentNickname) {
        this.interface_getParentNickname = interface_getParentNickname;
        requestUtils = new RequestUtils(context);
    }

    /**
     *
     * @param memberid 会员id
     */
    public void getParentNickname(String memberid) {

        TreeMap<String, Object> map = new TreeMap<>();
        // The single "fields" parameter, with the value nickname, is the only query parameter.
        map.put("fields", "nickname");

        // memberid is joined into the path unchanged; a null id gives the path "/members/null".
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/members/" + memberid, map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {

                try {
                    // Gson fills the Member fields whose names match the JSON in
                    // responseInfo.data.
                    Member member =new Gson().fromJson(responseInfo.data,Member.class);
                    interface_getParentNickname.onGetParentNicknameSuccess(member);
                } catch (JsonSyntaxException e) {
                    // A parse error is turned into the data-analysis error message, the same
                    // failure method used for request errors.
                    interface_getParentNickname.onGetParentNicknameFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Request failures forward the message from ResponseError.
                interface_getParentNickname.onGetParentNicknameFailed(errorInfo.errorMessage);
            }
        });

    }
}
