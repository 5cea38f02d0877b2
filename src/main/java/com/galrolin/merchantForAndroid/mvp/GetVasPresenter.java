/*
 * Runs three value-added-service requests through DataManager: listing services, creating an order
 * from a caller-built map, and confirming an order by its record id. Each request subscribes on
 * the io scheduler and delivers results on the Android main thread, so the view callbacks run on
 * the UI thread. Errors first go to the base observer and ApiErrorHelper's common handling, and
 * only an ApiException also reaches the view's matching failure callback.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;

import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.Vas;
import com.galrolin.merchantForAndroid.entity.VasRecord;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.GetVasView;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class GetVasPresenter {

    private Context context;
    private GetVasView getVasView;

    public GetVasPresenter(Context context, GetVasView getVasView){
        this.context = context;
        this.getVasView = getVasView;
    }

    /**
     * Sends an empty parameter map, so the list is requested without filters or paging.
     */
    public void getVasList() {
        TreeMap<String, Object> map = new TreeMap<>();
        DataManager.getInstance().getVasList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Vas>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ApiErrorHelper.handleCommonError(context, throwable);
                        // Any other Throwable, such as a network or parsing failure, gets only the
                        // common handling, and the view's failure method is not called.
                        if (throwable instanceof ApiException) {
                            getVasView.getVasListFaild((ApiException) throwable);
                        }
                    }

                    @Override
                    public void onNext(Result<Vas> httpResult) {
                        super.onNext(httpResult);
                        getVasView.getVasListSuccess(httpResult.getData());
                    }
                });
    }

    /**
     * The map is passed through unchanged; on success the created VasRecord goes to the view.
     */
    public void createVas(TreeMap<String, Object> map) {
        DataManager.getInstance().createVasOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<VasRecord>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ApiErrorHelper.handleCommonError(context, throwable);
                        if (throwable instanceof ApiException) {
                            getVasView.createVasFaild((ApiException) throwable);
                        }
                    }

                    @Override
                    public void onNext(Result<VasRecord> httpResult) {
                        super.onNext(httpResult);
                        getVasView.createVasSuccesss(httpResult.getData());
                    }
                });
    }

    /**
     * Only the record id and an empty map are sent.
     */
    public void confirmVas(String vasrecordid) {
        TreeMap<String, Object> map = new TreeMap<>();
        DataManager.getInstance().confirmVasOrder(vasrecordid,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ApiErrorHelper.handleCommonError(context, throwable);
                        if (throwable instanceof ApiException) {
                            getVasView.confirmVasFaild((ApiException) throwable);
                        }
                    }

                    @Override
                    public void onNext(Result<String> httpResult) {
                        super.onNext(httpResult);
                        // The String payload of the result is not passed on; the view learns only
                        // that the confirmation succeeded.
                        getVasView.confirmVasSuccess();
                    }
                });
    }
}
