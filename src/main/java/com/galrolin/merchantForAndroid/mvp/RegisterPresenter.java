/*
 * Drives three register-screen requests through DataManager: looking up a user by mobile,
 * requesting an SMS code, and checking that code. Each request runs on an IO thread and reports to
 * RegisterView on the main thread. On failure, every request first calls the shared error handler,
 * then its view callback.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;

import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.RegisterView;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class RegisterPresenter {
    private Context context;
    private RegisterView registerView;

    public RegisterPresenter(Context context, RegisterView registerView) {
        this.context = context;
        this.registerView = registerView;
    }

    public void getUserByMobile(final String phone) {
        TreeMap<String, Object> params = new TreeMap<>();
        // Asks the server to return only these user fields; the phone number is passed to
        // DataManager separately.
        params.put("fields", "userid,nickname,security,safety_level");

        DataManager.getInstance().getUserByMobile(phone, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<UserInfo>() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        ApiErrorHelper.handleCommonError(context, error);
                        // Only ApiException failures reach the view. Other errors are handled only
                        // by the common error helper, so the view may get no callback.
                        if (error instanceof ApiException) {
                            registerView.getUserByMobileFailed((ApiException) error);
                        }
                    }

                    @Override
                    public void onNext(Result<UserInfo> httpResult) {
                        super.onNext(httpResult);

                        UserInfo userInfo = httpResult.getData();
                        // The data is passed on as the result returned it, with no check here.
                        registerView.getUserByMobileSuccess(userInfo);
                    }
                });
    }

    /**
     * 获取短信验证码
     *
     * @param phone
     */
    public void getMsgCode(final String phone, final String type) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("mobile", phone);
        params.put("type", type);

        DataManager.getInstance().getMsgCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>() {

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        ApiErrorHelper.handleCommonError(context, error);
                        // Unlike getUserByMobile, any other error is wrapped in an ApiException
                        // with code -1 and a connection-failure message. This way the view always
                        // gets a failure callback.
                        registerView.getMsgCodeFailed(error instanceof ApiException ? (ApiException) error
                                : new ApiException(-1, "连接失败"));
                    }

                    @Override
                    public void onNext(Result<String> httpResult) {
                        super.onNext(httpResult);
                        // The returned string is not read; the view is only told that the code was
                        // sent.
                        registerView.getMsgCodeSuccess();
                    }
                });
    }

    /**
     * 验证短信，只是验证验证短息的正确性
     *
     * @param phone
     * @param msgCode
     */
    public void checkMsgCode(final String phone, final String msgCode) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("mobile", phone);
        params.put("smscode", msgCode);

        DataManager.getInstance().checkMsgCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        ApiErrorHelper.handleCommonError(context, error);
                        // Non-API errors are wrapped with code -1, as in getMsgCode, so every
                        // failure reaches the view.
                        registerView.checkMsgCodeFailed(error instanceof ApiException ? (ApiException) error
                                : new ApiException(-1, "连接失败"));
                    }

                    @Override
                    public void onNext(Result<String> httpResult) {
                        super.onNext(httpResult);
                        // The response body is not used. The phone and code the caller gave are
                        // passed back, so the view has the checked pair for its next step.
                        registerView.checkMsgCodeSuccess(phone, msgCode);
                    }
                });
    }
}
