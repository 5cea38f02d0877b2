/*
 * Clears employee commission with a DELETE request, either for every employee or for one employee
 * id. Both overloads write into a single map held by the instance and then call sendRequest, which
 * sends that map and reports to an Interface_Employee_CommissionClear listener. Success carries no
 * data, and failures carry a message string. Because the map lives as long as the instance, each
 * call must set or remove every key it depends on before sending.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_Employee_CommissionClear;

import java.util.TreeMap;

/**
 * 清空员工提成
 */
public class WebUtil_Employee_CommissionClear {
    private Context context;
    private RequestUtils requestUtils;
    private Interface_Employee_CommissionClear interface_Employee_CommissionClear;
    /**
     * Reused by every call. clear_all is overwritten each time, while employeeid stays until it is
     * replaced or removed.
     */
    private TreeMap<String,Object> map = new TreeMap<>();

    public WebUtil_Employee_CommissionClear(Context context,Interface_Employee_CommissionClear interface_Employee_CommissionClear) {
        this.context = context;
        this.interface_Employee_CommissionClear = interface_Employee_CommissionClear;
        requestUtils = new RequestUtils(context);
    }

    public void clearCommission(boolean clear_all) {
        map.put("clear_all", clear_all);
        // drop an employee left over from an earlier call on this instance
        map.remove("employeeid");
        sendRequest();
    }
    /**
     * Replaces any earlier employee id, so only the latest one is sent.
     */
    public void clearCommission(boolean clear_all, String employeeid) {
        map.put("clear_all", clear_all);
        map.put("employeeid", employeeid);
        sendRequest();
    }

    /**
     * Sends whatever the shared map holds at this moment.
     */
    private void sendRequest(){
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE, "https://api.shop-backend.example:1442",
                "/employees/commission", map, 0, new SYRequestCallback() {
                    @Override
                    public void onSuccess(BaseBack responseInfo) {
                        try {
                            // The response data is ignored. The catch only runs if the listener
                            // throws, and it reports the data-analysis message.
                            interface_Employee_CommissionClear.onEmployee_CommissionClearSuccess();
                        } catch (Exception e) {
                            interface_Employee_CommissionClear.onEmployee_CommissionClearFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseError errorInfo) {
                        // Only the server's message text reaches the listener.
                        interface_Employee_CommissionClear.onEmployee_CommissionClearFailde(errorInfo.errorMessage);
                    }
                });
    }
}
