/*
 * Builds the parameter maps for consumption and checkout, and sends them all through the private
 * consume method as a POST to the consume path. Each building overload fills a new TreeMap per
 * call and adds optional values only when they are non-empty or positive. Lists and activity items
 * are sent as JSON strings made by Gson. The check value given to consume comes back to the
 * Interface_Consume listener with both the success and the failure result. The full field selector
 * is built once per instance and reused by the overloads that ask for whole consume records.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Consume;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 挂单消费
 */

public class WebUtil_Consume {
    private Interface_Consume interface_Consume;
    private RequestUtils requestUtils;
    /**
     * Holds the full field selector, filled in the constructor and read with toString by several
     * overloads.
     */
    private StringBuffer fields = new StringBuffer();

    public WebUtil_Consume(Context context, Interface_Consume interface_Consume) {
        this.interface_Consume = interface_Consume;
        requestUtils = new RequestUtils(context);
        // This is appended once per instance, so repeated requests reuse the same text. It
        // requests member, employee, pay-list and total sub-fields of the record.
        fields.append("activitys,addtime,cash_device.name,paytime,recordid,employeeid,employee.employeeid,employee.nickname,memo," +
                "memberid,member.memberid,member.nickname," +
                "paylist,paylist.amount,paylist.cardid,paylist.deduction,paylist.pay_typeid," +
                "source_type,sourceid,status,points,print_num," +
                "total,total_discount,total_payment,verify,");
    }

    /**
     * 挂单 消费
     */
    public void onConsume_Order(String user_type, String memberid, String memo, String orderid, String verify_type, String smscode, String dynamic_passcode,
                                String payCode, List<Map<String, Object>> payList, String check, String discount_token, String auth_code, long rest_moling, long uptime, List<OrderActivity> activityItems) {
        // Used for settling a pending order identified by orderid. It can carry verification
        // codes, a pay password, a discount token, an auth code and an uptime, and leaves out any
        // that are empty.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_type", user_type);
        map.put("activitys", new Gson().toJson(activityItems));
        // Sent only when positive, so 0 leaves the key out.
        if (rest_moling > 0) {
            map.put("rest_moling", rest_moling);
        }
        // TextUtils.isEmpty treats null and "" the same, so either one leaves the key out.
        if (!TextUtils.isEmpty(memberid)) {
            map.put("memberid", memberid);
        }
        if (!TextUtils.isEmpty(memo)) {
            map.put("memo", memo);
        }
        if (!TextUtils.isEmpty(orderid)) {
            map.put("orderid", orderid);
        }
        if (!TextUtils.isEmpty(verify_type)) {
            map.put("verify_type", verify_type);
        }
        if (!TextUtils.isEmpty(smscode)) {
            map.put("smscode", smscode);
        }
        if (!TextUtils.isEmpty(dynamic_passcode)) {
            map.put("dynamic_passcode", dynamic_passcode);
        }
        if (!TextUtils.isEmpty(payCode)) {
            // The pay code is sent under the key pay_password.
            map.put("pay_password", payCode);
        }
        map.put("paylist", new Gson().toJson(payList));
        map.put("fields", fields.toString());
        if (!TextUtils.isEmpty(check)) {
            map.put("check", check);
        }
        // The token is sent only when check is exactly "0". With check "1" and a token "abc", the
        // token is dropped.
        if ("0".equals(check) && !TextUtils.isEmpty(discount_token)) {
            map.put("discount_token", discount_token);
        }
        if (!TextUtils.isEmpty(auth_code)) {
            map.put("auth_code", auth_code);
        }
        // Sent only when positive, so an uptime of 0 is left out.
        if (uptime > 0) {
            map.put("uptime", uptime);
        }
        consume(map, check);
    }

    /**
     * 结账
     *
     * @param user_type
     * @param memberid
     */
    public void onConsume_Order(String user_type, String memberid, String orderid, List<Map<String, Object>> payList, long uptime, int level, List<OrderActivity> activitys) {
        // Used for a checkout with a narrow selector. It always sets check to "1", asks only for
        // consume.total, and always sends level.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_type", user_type);
        map.put("activitys", new Gson().toJson(activitys));
        if (!TextUtils.isEmpty(memberid)) {
            map.put("memberid", memberid);
        }
        if (!TextUtils.isEmpty(orderid)) {
            map.put("orderid", orderid);
        }
        map.put("paylist", new Gson().toJson(payList));
        map.put("fields", "consume.total");
        map.put("check", "1");
        map.put("level", level);
        if (uptime > 0) {
            map.put("uptime", uptime);
        }
        // The same "1" is passed on so the listener receives it with the result.
        consume(map, "1");
    }


    /**
     * 结账
     *
     * @param user_type
     * @param memberid
     * @param orderid
     */
    public void onConsume_Order(String user_type, String memberid, String orderid, List<Map<String, Object>> payList, long uptime, String check, int level, List<OrderActivity> activityItems) {
        // Same as the overload above, except that check comes from the caller and is put in the
        // map even when it is null or empty.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_type", user_type);
        map.put("activitys", new Gson().toJson(activityItems));
        if (!TextUtils.isEmpty(memberid)) {
            map.put("memberid", memberid);
        }
        if (!TextUtils.isEmpty(orderid)) {
            map.put("orderid", orderid);
        }
        map.put("paylist", new Gson().toJson(payList));
        map.put("fields", "consume.total");
        map.put("check", check);
        map.put("level", level);
        if (uptime > 0) {
            map.put("uptime", uptime);
        }
        consume(map, check);
    }

    public void onConsume(String user_type, String memberid, String memo, long total, String verify_type, String smscode,
                          String dynamic_passcode, String payCode, List<Map<String, Object>> payList, String commission_employeeid,
                          long commission, String check, String token, List<OrderActivity> activityItems) {
        // Delegates with auth_code null and rest_moling 0. Null fails the non-empty test and 0
        // fails the positive test, so neither key is sent.
        onConsume(user_type, memberid, memo, total, verify_type, smscode, dynamic_passcode, payCode, payList, commission_employeeid, commission, check, token, null, 0, activityItems);
    }


    /**
     * 会员 消费
     *  @param user_type
     * @param memberid
     * @param memo
     * @param total
     * @param verify_type
     * @param smscode
     * @param dynamic_passcode
     * @param payCode
     * @param payList
     * @param commission_employeeid
     * @param commission
     * @param check
     * @param token
     */
    public void onConsume(String user_type, String memberid, String memo, long total, String verify_type, String smscode,
                          String dynamic_passcode, String payCode, List<Map<String, Object>> payList, String commission_employeeid,
                          long commission, String check, String token, String auth_code, long rest_moling, List<OrderActivity> activityItems) {
        // Differs from the order overload: total is always sent, no orderid or uptime is sent, and
        // commission fields can be added.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_type", user_type);
        if (rest_moling > 0) {
            map.put("rest_moling", rest_moling);
        }
        map.put("activitys", new Gson().toJson(activityItems));
        if (!TextUtils.isEmpty(memberid)) {
            map.put("memberid", memberid);
        }
        if (!TextUtils.isEmpty(memo)) {
            map.put("memo", memo);
        }
        map.put("total", total);
        if (!TextUtils.isEmpty(verify_type)) {
            map.put("verify_type", verify_type);
        }
        if (!TextUtils.isEmpty(smscode)) {
            map.put("smscode", smscode);
        }
        if (!TextUtils.isEmpty(dynamic_passcode)) {
            map.put("dynamic_passcode", dynamic_passcode);
        }
        if (!TextUtils.isEmpty(payCode)) {
            map.put("pay_password", payCode);
        }
        map.put("paylist", new Gson().toJson(payList));
        map.put("fields", fields.toString());
        // The commission amount is sent only together with a non-empty employee id. A commission
        // with no employee is dropped.
        if (!TextUtils.isEmpty(commission_employeeid)) {
            map.put("commission_employeeid", commission_employeeid);
            map.put("commission", commission);
        }
        if (!TextUtils.isEmpty(check)) {
            map.put("check", check);
        }
        // The token parameter is sent as discount_token, and only when check is "0".
        if ("0".equals(check) && !TextUtils.isEmpty(token)) {
            map.put("discount_token", token);
        }
        if (!TextUtils.isEmpty(auth_code)) {
            map.put("auth_code", auth_code);
        }
        consume(map, check);
    }

    /**
     * 会员 消费 和 会员清赊
     *
     * @param user_type
     * @param memberid
     * @param total
     * @param payList
     * @param check
     */
    public void onConsume(String user_type, String memberid, long total, List<Map<String, Object>> payList, String check, int level, List<OrderActivity> activityItems) {
        // The shortest form. check, level, total and the full selector are always sent, and
        // memberid only when it is non-empty.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_type", user_type);
        if (!TextUtils.isEmpty(memberid)) {
            map.put("memberid", memberid);
        }
        map.put("total", total);
        map.put("paylist", new Gson().toJson(payList));
        map.put("fields", fields.toString());
        map.put("check", check);
        map.put("level", level);
        map.put("activitys", new Gson().toJson(activityItems));
        consume(map, check);
    }

    /**
     * check is final so the anonymous callback can capture it and hand it back with either result.
     */
    private void consume(TreeMap<String, Object> map, final String check) {
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.shop-backend.example:1442",
                "/consume", map, 0, new SYRequestCallback() {
                    @Override
                    public void onSuccess(BaseBack responseInfo) {
                        try {
                            // If the listener's success handler itself throws, the catch reports a
                            // generic failure with the same check after whatever the handler
                            // already did.
                            interface_Consume.onConsumeSuccess(responseInfo.data, check);
                        } catch (Exception e) {
                            interface_Consume.onConsumeFailed(ApiErrorHelper.getErrorInfo(), check);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseError errorInfo) {
                        // The server's ResponseError is forwarded together with the check value of
                        // this request.
                        interface_Consume.onConsumeFailed(errorInfo, check);
                    }
                });
    }

}
