/*
 * Adds an employee by sending the caller's parameters as a POST to the employees path. The
 * returned data is parsed into an Employee for an Interface_Employees_Add listener. Malformed data
 * or a failed request calls the listener's failure method with an error object.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Employees_Add;

import java.util.TreeMap;

/**
 * 添加员工
 */
public class WebUtil_Employees_Add {
    private Context context;
    private RequestUtils requestUtils;
    private Interface_Employees_Add interface_Employees_Add;

    public WebUtil_Employees_Add(Context context, Interface_Employees_Add interface_Employees_Add) {
        this.context = context;
        this.interface_Employees_Add = interface_Employees_Add;
        requestUtils = new RequestUtils(context);
    }

    /**
     * The map is sent unchanged, so the caller supplies every employee field.
     */
    public void addEmployee(TreeMap<String, Object> map) {
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.shop-backend.example:1442", "/employees/", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    Gson gson = new Gson();
                    // Gson fills Employee from the response data by field name, and malformed JSON
                    // throws the exception caught below.
                    Employee employee = gson.fromJson(responseInfo.data, Employee.class);
                    interface_Employees_Add.onEmployees_AddSuccess(employee);
                } catch (JsonSyntaxException e) {
                    // A generic error from ApiErrorHelper is used when the data cannot be parsed.
                    interface_Employees_Add.onEmployees_AddFailde(ApiErrorHelper.getErrorInfo());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // The server's ResponseError is forwarded as is.
                interface_Employees_Add.onEmployees_AddFailde(errorInfo);
            }
        });
    }
}
