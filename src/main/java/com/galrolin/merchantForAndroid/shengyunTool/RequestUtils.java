/*
 * Sends form requests to the backend through xUtils HttpUtils and hands the parsed reply to a
 * SYRequestCallback. Two entry points differ in whether they tag requests with an appuser value or
 * a fixed appkey. Each adds a device id, a timestamp and a random nonce. Each then builds a query
 * suffix for GET and DELETE or a form body for POST with RequestParamCreator, and sets shop and
 * version headers. A successful reply is parsed into a BaseBack: code 0 goes to onSuccess, other
 * codes become a ResponseError for onFailure. Code 1001 is the exception: it clears the stored
 * login and opens the login screen instead of calling back. Transport failures are reported as
 * no-network or no-server. Each send overwrites the shared httpHandler.
 */
package com.galrolin.merchantForAndroid.shengyunTool;

import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.Activity_Login;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.LogUtil;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.commons.LoseEfficacy;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.NetworkUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.RequestParamCreator;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SSLSocketFactoryCreator;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.message.BasicNameValuePair;

public class RequestUtils {
    //需要context参数
    private Context context;
    /**
     * Handle of the most recently sent request, returned by getHttpHandler. It stays null until a
     * GET, DELETE or POST is sent.
     */
    private HttpHandler<String> httpHandler;
    private RequestParamCreator paramCreator;
    /**
     * Application object cast from the context. It holds the device id, the current shop and the
     * stored login record, and the constructor throws ClassCastException if the application is not
     * a GlobalInfo.
     */
    private GlobalInfo globalInfo;
    /**
     * Used only in the code 1001 branch, to rewrite the stored login record.
     */
    private DbUtils db;
    /**
     * Socket read timeout in milliseconds. Zero or a negative value leaves the HttpUtils default.
     */
    private int soTimeOut = 0;

    public HttpHandler<String> getHttpHandler() {
        return httpHandler;
    }

    public RequestUtils(Context context) {
        super();
        this.context = context;
        paramCreator = new RequestParamCreator();
        globalInfo = (GlobalInfo) context.getApplicationContext();
        db = DbUtils.create(context, "GalroLinMerchant.db");
    }

    /**
     * Takes effect only for requests sent after the call, and it stays in force for every later
     * request from this instance.
     */
    public void setSoTime(int soTimeOut) {
        this.soTimeOut = soTimeOut;
    }


    /**
     * 请求后台 appuser POST/GET/DELETE
     */
    public void sendRequestForAppUser(HttpRequest.HttpMethod httpMethod, String root,
                                      String url, Map<String, Object> param, int timeout_ms,
                                      final SYRequestCallback requestCallback) {
        // param must be a non-null, mutable map: the signing fields are written into the caller's
        // map before any argument is checked.
        param.put("appuser", DataConst.APPUSER);
        // Regenerates the device id until it is non-empty, so macaddr is never built from an empty
        // id.
        while (CheckEmptyUtils.isEmpty(globalInfo.getUNIQUEID())) {
            globalInfo.setUNIQUEID(CommonMethod.getUUID(context));
        }
        // The suffix is appended directly, e.g. an id "abc" gives macaddr "abcandroid_merchant".
        param.put("macaddr", globalInfo.getUNIQUEID() + "android_merchant");
        param.put("timestamp", CommonUtils.getSystemTimestamp(context));
        // A fresh UUID on every call gives each request a distinct nonce alongside the timestamp.
        param.put("random", UUID.randomUUID());
        // On a missing argument the method returns without sending and without calling either
        // callback method, yet param has already been changed.
        if (httpMethod == null || requestCallback == null || param == null
                || CheckEmptyUtils.isEmpty(root) || CheckEmptyUtils.isEmpty(url))
            return;
        RequestParams params = null;
        HttpUtils httpUtils = null;
        try {
            if (paramCreator == null)
                paramCreator = new RequestParamCreator();
            httpUtils = new HttpUtils();
            // With zero retries a failed request reaches onFailure once. The connection timeout
            // defaults to 6000 ms and is overridden only by a positive timeout_ms.
            httpUtils.configRequestRetryCount(0);// 设置请求时候，失败重试
            httpUtils.configTimeout(6000);
            if (soTimeOut > 0) {
                httpUtils.configSoTimeout(soTimeOut);
            }
            if (timeout_ms > 0) {
                httpUtils.configTimeout(timeout_ms);
            }

            // Only roots starting with "https" get the SSL socket factory from
            // SSLSocketFactoryCreator. The scheme's default port 1443 applies to URLs that give no
            // port.
            if (root.startsWith("https")) {
                httpUtils.configRegisterScheme(new Scheme("https",
                        SSLSocketFactoryCreator
                                .getSslSocketFactory(context), 1443));
            }
            params = new RequestParams("UTF-8");

            //数据处理
            if (!CheckEmptyUtils.isNull(globalInfo.getShop())) {
                LogUtil.e("mylog", "X-Api-ShopId====" + globalInfo.getShop().getShopid());
                params.addHeader("X-Api-ShopId", globalInfo.getShop().getShopid());
            }
            params.addHeader("X-Version", "v2");
            if (httpMethod == HttpRequest.HttpMethod.GET || httpMethod == HttpRequest.HttpMethod.DELETE) {
                String seqRes = paramCreator.createStrParam_forAppUserGet(url,
                        param);
                String requestURL = root + url + seqRes;
                httpHandler = httpUtils.send(httpMethod, requestURL, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.e("GET||DELETE_onSuccess", responseInfo.result);
                        // A transport-level success still goes through the BaseBack code switch,
                        // so an error code in the body ends in onFailure.
                        BaseBack baseBack = paramCreator.parseBaseBack(responseInfo.result);
                        doOnRequestSuccess(baseBack, requestCallback);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        LogUtil.e("GET_onFaile", e.getExceptionCode() + s);
                        doOnRequestFailure(requestCallback);
                    }
                });
            } else if (httpMethod == HttpRequest.HttpMethod.POST) {
                // POST keeps the URL bare and sends the parameters as a UTF-8 form body. A method
                // other than GET, DELETE or POST matches no branch, so nothing is sent and no
                // callback runs.
                String requestURL = root + url;
                ArrayList<BasicNameValuePair> list = paramCreator
                        .createPairListParam_forAppUserPost(url, param);
                params.setBodyEntity(new UrlEncodedFormEntity(list, "UTF-8"));
                httpHandler = httpUtils.send(httpMethod, requestURL, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.e("POST_onSuccess", responseInfo.result);
                        BaseBack baseBack = paramCreator.parseBaseBack(responseInfo.result);
                        doOnRequestSuccess(baseBack, requestCallback);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        LogUtil.e("POST_onFaile", e.getExceptionCode() + s);
                        e.printStackTrace();
                        doOnRequestFailure(requestCallback);
                    }
                });
            }
        } catch (UnsupportedEncodingException e) {
            // An encoding failure from building the form body is only logged, and the callback is
            // never invoked.
            LogUtil.e("BaseActivity", e.toString());
        }
    }

    /**
     * 请求后台 appkey POST/GET/DELETE
     */
    public void sendRequestForAppKey(HttpRequest.HttpMethod httpMethod, String root,
                                     String url, Map<String, Object> param, int timeout_ms,
                                     final SYRequestCallback requestCallback) {
        // Same flow as sendRequestForAppUser, except for the fixed appkey value and the forAppKey
        // builders for the query suffix and form body.
        param.put("appkey", "android_merchant");
        while (CheckEmptyUtils.isEmpty(globalInfo.getUNIQUEID())) {
            globalInfo.setUNIQUEID(CommonMethod.getUUID(context));
        }
        param.put("macaddr", globalInfo.getUNIQUEID() + "android_merchant");
        param.put("timestamp", CommonUtils.getSystemTimestamp(context));
        param.put("random", UUID.randomUUID());
        if (httpMethod == null || requestCallback == null || param == null
                || CheckEmptyUtils.isEmpty(root) || CheckEmptyUtils.isEmpty(url))
            return;
        RequestParams params = null;
        HttpUtils httpUtils = null;
        try {
            if (this.paramCreator == null)
                this.paramCreator = new RequestParamCreator();
            httpUtils = new HttpUtils();
            httpUtils.configTimeout(6000);
            httpUtils.configRequestRetryCount(0);// 设置请求时候，失败重试
            if (soTimeOut > 0) {
                httpUtils.configSoTimeout(soTimeOut);
            }
            if (timeout_ms > 0) {
                httpUtils.configTimeout(timeout_ms);
            }

            if (root.startsWith("https")) {
                httpUtils.configRegisterScheme(new Scheme("https",
                        SSLSocketFactoryCreator
                                .getSslSocketFactory(context), 1443));
            }
            params = new RequestParams("UTF-8");

            //数据处理
            if (!CheckEmptyUtils.isNull(globalInfo.getShop())) {
                params.addHeader("X-Api-ShopId", globalInfo.getShop().getShopid());
            }
            params.addHeader("X-Version", "v2");

            if (httpMethod == HttpRequest.HttpMethod.GET || httpMethod == HttpRequest.HttpMethod.DELETE) {
                String seqRes = paramCreator.createStrParam_forAppKeyGet(url,
                        param);
                String requestURL = root + url + seqRes;
                httpHandler = httpUtils.send(httpMethod, requestURL, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.e("GET||DELETE_onSuccess", responseInfo.result);
                        BaseBack baseBack = paramCreator.parseBaseBack(responseInfo.result);
                        doOnRequestSuccess(baseBack, requestCallback);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        LogUtil.e("GET||DELETE_onFaile", e.getExceptionCode() + s);
                        doOnRequestFailure(requestCallback);
                    }
                });

            } else if (httpMethod == HttpRequest.HttpMethod.POST) {
                String requestURL = root + url;
                ArrayList<BasicNameValuePair> list = paramCreator
                        .createPairListParam_forAppKeyPost(url, param);
                params.setBodyEntity(new UrlEncodedFormEntity(list, "UTF-8"));
                httpHandler = httpUtils.send(httpMethod, requestURL, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.e("POST_onSuccess", responseInfo.result);
                        BaseBack baseBack = paramCreator.parseBaseBack(responseInfo.result);
                        doOnRequestSuccess(baseBack, requestCallback);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        LogUtil.e("POST_onFaile", e.getExceptionCode() + "==" + e.getMessage() +
                                "--" + e.getStackTrace() + "--" + s);
                        e.printStackTrace();
                        doOnRequestFailure(requestCallback);
                    }
                });
            }
        } catch (UnsupportedEncodingException e) {
            LogUtil.e("BaseActivity", e.toString());
        }
    }


    /**
     * errorCode 0 here means no connectivity, unlike BaseBack code 0, which means success. Any
     * failure while a connection exists is reported as code 1, with the no-server message.
     */
    private void doOnRequestFailure(SYRequestCallback requestCallback) {
        ResponseError errorInfo = new ResponseError();
        if (!NetworkUtils.isNetworkConnected(context)) {
            errorInfo.errorCode = 0;
            errorInfo.errorMessage = context.getResources().getString(
                    R.string.noIntenet);
        } else {
            errorInfo.errorCode = 1;
            errorInfo.errorMessage = context.getResources().getString(
                    R.string.noServer);
        }
        requestCallback.onFailure(errorInfo);
    }


    /**
     * Maps the reply code to an outcome. For example, 0 calls onSuccess and returns, and 1000
     * fails with a fixed message. 1003 runs LoseEfficacy.unSubToLogin and then fails with no
     * message set. Any other code, e.g. 1002, fails with ApiErrorHelper's message for that code.
     * errorInfo carries the reply's data in each failure case.
     */
    private void doOnRequestSuccess(BaseBack baseBack, SYRequestCallback requestCallback) {
        ResponseError errorInfo = new ResponseError();
        errorInfo.errorCode = baseBack.code;
        errorInfo.data = baseBack.data;
        switch (baseBack.code) {
            case 0:
                requestCallback.onSuccess(baseBack);
                return;
            case 1000:
                errorInfo.errorMessage = "未知错误";
                break;
            case 1001:
                // 认证失败：清除登录状态并回到登录页
                globalInfo.finishAllActivitys();
                // The saved login record is deleted and saved again with no gesture key and
                // auto-login off. logout runs only when such a record exists. A DbException is
                // printed, and the login screen is still opened.
                try {
                    if (globalInfo.getCurrentUser_tokenAndGestureKey() != null) {
                        db.delete(globalInfo.getCurrentUser_tokenAndGestureKey());
                        globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(null);
                        globalInfo.getCurrentUser_tokenAndGestureKey().setAutoLogin(false);
                        db.save(globalInfo.getCurrentUser_tokenAndGestureKey());
                        globalInfo.logout();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                // Other screens are closed first, then Activity_Login is started with InterFlag 1.
                intent.putExtra("InterFlag", 1);
                intent.setClass(context, Activity_Login.class);
                context.startActivity(intent);
                break;
            case 1003:
                LoseEfficacy loseEfficacy = new LoseEfficacy(context);
                loseEfficacy.unSubToLogin();
                break;
            default:
                errorInfo.errorMessage = ApiErrorHelper.getErroMessage(baseBack.code);
                break;
        }
        // Every nonzero code except 1001 reaches onFailure. 1001 has already redirected to the
        // login screen and calls neither callback method.
        if (baseBack.code != 0 && baseBack.code != 1001) {
            requestCallback.onFailure(errorInfo);
        }

    }
}
