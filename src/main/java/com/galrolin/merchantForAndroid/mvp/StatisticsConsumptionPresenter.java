/*
 * Fetches consumption ranking statistics and hands the result to the view. The caller builds the
 * request parameters, and the map goes to DataManager unchanged. The request is subscribed on the
 * io scheduler and observed on the Android main thread, so the callbacks can update the view
 * directly. Errors go to ApiErrorHelper first; API errors are also shown in a single-button
 * dialog.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;

import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.StatisticsConsumption;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.StatisticsConsumptionView;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class StatisticsConsumptionPresenter {
    private StatisticsConsumptionView statisticsConsumptionView;
    private Context context;

    public StatisticsConsumptionPresenter(Context context, StatisticsConsumptionView statisticsConsumptionView) {
        this.context = context;
        this.statisticsConsumptionView = statisticsConsumptionView;
    }

    /**
     * The view receives the whole response object, not only a list. No loading indicator is shown
     * or hidden here.
     */
    public void getConsumptionRankData(TreeMap<String, Object> map) {
        HttpObserver<StatisticsConsumption> observer = new HttpObserver <StatisticsConsumption> (){
            @Override
            public void onError(Throwable e) {
                ApiErrorHelper.handleCommonError (context, e);
                // Other errors get only the common handling and produce no dialog.
                if (e instanceof ApiException) {
                    statisticsConsumptionView.showAlertDialog_SingleModel (((ApiException) e).getErrorMessage ());
                }
            }

            @Override
            public void onNext(Result <StatisticsConsumption> listResult) {
                StatisticsConsumption statisticsConsumption = listResult.getData ();
                statisticsConsumptionView.setConsumptionRank (statisticsConsumption);
            }
        };
        DataManager.getInstance ().getStatisticsConsumption (map)
                .subscribeOn (Schedulers.io ())
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (observer);
    }
}
