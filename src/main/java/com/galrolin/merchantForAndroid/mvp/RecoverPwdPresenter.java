/*
 * Sends a password-reset request with phone, new password and SMS code. It runs on an IO thread,
 * and the outcome is reported to RecoverPwdView on the main thread. A success ignores the returned
 * user data. A failure first goes through the shared error handler; only API exceptions then reach
 * the view, with their message.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;

import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.RecoverPwdView;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 找回密码的P层代码
 */

public class RecoverPwdPresenter {

    private Context context;
    private RecoverPwdView recoverPwdView;

    public RecoverPwdPresenter(Context context, RecoverPwdView recoverPwdView) {
        this.context = context;
        this.recoverPwdView = recoverPwdView;
    }

    /**
     * 找回密码，结果在主线程回调
     *
     * @param phone
     * @param newPwd
     * @param verifyCode
     */
    public void onRecoverPWD(String phone, String newPwd, String verifyCode) {
        // A TreeMap keeps the parameters sorted by key.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("mobile", phone);
        params.put("password", newPwd);
        params.put("smscode", verifyCode);

        DataManager.getInstance().recoverPwd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<UserInfo>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ApiErrorHelper.handleCommonError(context, e);
                        // Errors other than ApiException, such as network failures, go only to the
                        // common handler, so the view gets no failure callback for them.
                        if (e instanceof ApiException) {
                            recoverPwdView.onRecoverPWDFailed(((ApiException) e).getErrorMessage());
                        }
                    }

                    @Override
                    public void onNext(Result<UserInfo> httpResult) {
                        super.onNext(httpResult);
                        // The returned user data is not read; only the fact of success is passed
                        // on.
                        recoverPwdView.onRecoverPWDSuccess();
                    }

                });
    }
}
