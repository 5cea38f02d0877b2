/*
 * Requests overall member statistics through DataManager with a caller-supplied parameter map,
 * subscribing on the io scheduler and delivering on the main thread, then passes the data to the
 * view on success.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;

import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.StatisticsMemberOverall;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.MemberAnalysisView;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class MemberAnalysisPresenter {

    private Context context;
    private MemberAnalysisView memberAnalysisView;

    public MemberAnalysisPresenter(Context context,MemberAnalysisView memberAnalysisView){
        this.context = context;
        this.memberAnalysisView = memberAnalysisView;
    }

    public void getMemberAnalysisData(TreeMap<String,Object> map){
        // Unlike the other presenters, these overrides never call super.onError or super.onNext,
        // so the base HttpObserver's own handling is skipped for this request.
        HttpObserver<StatisticsMemberOverall> observerable = new HttpObserver<StatisticsMemberOverall>(){
            @Override
            public void onError(Throwable throwable) {
                ApiErrorHelper.handleCommonError(context,throwable);
                if(throwable instanceof ApiException){
                    // Only an ApiException's error message reaches the user in a single-button
                    // alert; other failures get only the common handling.
                    memberAnalysisView.showAlertDialog_SingleModel(((ApiException) throwable).getErrorMessage());
                }
            }

            @Override
            public void onNext(Result<StatisticsMemberOverall> httpResult) {
                memberAnalysisView.setMemberAnalysisData(httpResult.getData());
            }
        };

        DataManager.getInstance().getMemberAnalysisData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerable);
    }
}
