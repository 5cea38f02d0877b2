/*
 * Sends a member top-up request and hands the server's reply to an Interface_Recharge listener.
 * The constructor builds a fixed comma-separated list of response field names once per instance.
 * Each recharge call copies its arguments into a sorted parameter map, skipping optional ones that
 * are empty or zero, and posts it with sendRequestForAppUser. The callback parses the reply data
 * into a Record_Statements and reports either success or a failure to the listener.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Recharge;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 充值
 */

public class WebUtil_Recharge {

    /**
     * Field names requested back from the server. The list is filled once in the constructor and
     * reused unchanged by every recharge call, trailing comma included.
     */
    private StringBuffer fields = new StringBuffer();
    private RequestUtils requestUtils;
    private Interface_Recharge interface_Recharge;

    /**
     * The listener receives every outcome of recharge, so it must be set here before any request
     * is sent.
     */
    public WebUtil_Recharge(Context context, Interface_Recharge interface_Recharge) {
        requestUtils = new RequestUtils(context);
        this.interface_Recharge = interface_Recharge;
        fields.append("addtime,cash_device.name,paytime,recordid,employeeid,employee.employeeid,employee.nickname,memo,");
        fields.append("memberid,member.memberid,member.nickname,paylist,source_type,sourceid,status,points,print_num,");
        fields.append("total,total_discount,total_payment,verify,");
    }

    /**
     * @param memberid               要充值的会员id
     * @param packageid              充值卡包id
     * @param vcs_packageid          抵值券卡包id, 为空时不提交
     * @param headimg                前端拍照照片编号(个人头像), 为空时不提交
     * @param memo                   备注
     * @param commission_employeeid  提成员工id
     * @param start                  有效期起始时间, 为0时不提交
     * @param end                    有效期结束时间, 为0时不提交
     * @param verify_type            验证方式:smscode(短信),dynamic_passcode(临时密码),pay_password(支付密码)
     * @param smscode                短信验证码
     * @param dynamic_passcode       临时密码
     * @param pay_password           支付密码
     * @param payList                支付方式列表
     * @param auth_code              计费码, 不需要就不填
     * @param rest_moling            抹零值, 为0时不提交
     * @param num                    购买数量
     */
    public void  recharge(String memberid,
                          String packageid ,
                          String vcs_packageid ,
                          String headimg ,
                          String memo ,
                          String commission_employeeid ,
                          long start ,
                          long end ,
                          String verify_type ,
                          String smscode ,
                          String dynamic_passcode ,
                          String pay_password ,
                          List<Map<String, Object>> payList ,
                          String auth_code ,
                          long rest_moling,
                          String num,
                          String realNum, boolean isBind ){

        // A TreeMap keeps the parameters ordered by key, so "auth_code" comes before "bind" and
        // "memberid" before "memo" no matter what order they are put in.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("memberid", memberid);
        map.put("packageid", packageid);
        // Optional text values are added only when non-empty, so a null or "" vcs_packageid leaves
        // the key out entirely rather than sending a blank value.
        if(!TextUtils.isEmpty(vcs_packageid)){
            map.put("vcs_packageid", vcs_packageid);

        }
        if(!TextUtils.isEmpty(headimg)){
            map.put("headimg", headimg);
        }
        // Unlike the optional keys, memo is always put, even when it is null or empty.
        map.put("memo", memo);
        if(!TextUtils.isEmpty(commission_employeeid)){
            map.put("commission_employeeid", commission_employeeid);
        }
        // Sends the field list built in the constructor, naming which properties the reply should
        // contain.
        map.put("fields", fields);

        // A zero timestamp means "not set": with start 0 the key is omitted, and with start 1500
        // it is sent as 1500. end follows the same rule.
        if(start != 0){
            map.put("start", start);
        }
        if(end != 0){
            map.put("end", end);
        }
        // The verification values are each checked on their own, so a caller passing verify_type
        // "smscode" with a non-empty smscode sends both keys and omits the empty password fields.
        if(!TextUtils.isEmpty(verify_type)){
            map.put("verify_type", verify_type);
        }
        if(!TextUtils.isEmpty(smscode)){
            map.put("smscode", smscode);
        }
        if(!TextUtils.isEmpty(dynamic_passcode)){
            map.put("dynamic_passcode", dynamic_passcode);
        }
        if(!TextUtils.isEmpty(pay_password)){
            map.put("pay_password", pay_password);
        }
        // The payment list is always sent, serialized by Gson to a JSON string such as a one-entry
        // list becoming "[{...}]".
        map.put("paylist", new Gson().toJson(payList));
        if(!TextUtils.isEmpty(auth_code)){
            map.put("auth_code", auth_code);
        }
        // A rest_moling of 0 leaves the key out; any other value, for example 5, is sent as is.
        if(rest_moling != 0){
            map.put("rest_moling", rest_moling);
        }
        // bind and num are always sent. realNum uses CheckEmptyUtils instead of TextUtils for its
        // emptiness test and is sent only when that check passes.
        map.put("bind", isBind);
        map.put("num", num);
        if (!CheckEmptyUtils.isEmpty(realNum)) {
            map.put("real_num", realNum);
        }


        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant-platform.example:1442",
                DataConst.WEB_PATH_RECHARGE, map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // The reply data is mapped onto Record_Statements. A JSON syntax error is
                    // turned into the generic error from ApiErrorHelper, so the listener still
                    // gets exactly one callback.
                    Record_Statements record = new Gson().fromJson(responseInfo.data, Record_Statements.class);
                    interface_Recharge.onRechargeSuccess(record);
                } catch (JsonSyntaxException e) {
                    interface_Recharge.onRechargeFailed(ApiErrorHelper.getErrorInfo());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Transport or server errors are forwarded to the listener unchanged as the
                // ResponseError object.
                interface_Recharge.onRechargeFailed(errorInfo);
            }
        });
    }
}
