/*
 * Fetches per-category commodity sales statistics for a view. Each public method adds a fixed
 * field list to the caller's request map and asks the shared DataManager for commodity data on an
 * IO thread. The result or error is handed to the view on the Android main thread. The two methods
 * send the same request and differ only in which view setter receives the data, so a screen can
 * fill its table and its chart from separate calls. Both callbacks use the context and view given
 * to the constructor.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;

import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.Statistics_Commsell;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.StatisticsCommSellView;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class Statistics_CommSellPresenter {
    private Context context;
    private StatisticsCommSellView statisticsCommSellView;

    public Statistics_CommSellPresenter(Context context,StatisticsCommSellView statisticsCommSellView)
    {
        this.context=context;
        this.statisticsCommSellView=statisticsCommSellView;
    }

    /**
     * Writes the "fields" key into the caller's map, replacing any earlier value, so a map reused
     * across calls still carries this field list; the whole map is then sent as the request
     * parameters.
     */
    public  void getCommodityTableData(TreeMap<String, Object> fields_List)
    {
         String fields="list.category_name,list.categoryid,list.e_time,list.profit,list.s_time,list.sale_amount,list.sale_num,list.sale_recepits";
        fields_List.put ("fields",  fields);
        HttpObserver<Statistics_Commsell> observer =new HttpObserver<Statistics_Commsell>() {
            // Every error first goes through the common handler; only an ApiException also shows
            // the server's message in a single-button dialog, so other failures get no dialog from
            // here.
            @Override
            public void onError(Throwable e) {
                ApiErrorHelper.handleCommonError(context, e);
                if (e instanceof ApiException) {
                    statisticsCommSellView.showAlertDialog_SingleModel(((ApiException) e).getErrorMessage());
                }
            }

            @Override
            public void onNext(Result<Statistics_Commsell> statistics_shopResult) {
                Statistics_Commsell statistics_commsell=statistics_shopResult.getData();
                statisticsCommSellView.setCommodityTabledata(statistics_commsell);
            }
        };

        // subscribeOn puts the request on an IO thread and observeOn moves both callbacks to the
        // main thread, where the view setters and the dialog are called.
        DataManager.getInstance().getCommodityData(fields_List)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public  void getCommodityChartData(TreeMap<String, Object> fields_List)
    {
        String fields="list.category_name,list.categoryid,list.e_time,list.profit,list.s_time,list.sale_amount,list.sale_num,list.sale_recepits";
        fields_List.put ("fields",  fields);
        HttpObserver<Statistics_Commsell> observer =new HttpObserver<Statistics_Commsell>() {
            @Override
            public void onError(Throwable e) {
                ApiErrorHelper.handleCommonError(context, e);
                if (e instanceof ApiException) {
                    statisticsCommSellView.showAlertDialog_SingleModel(((ApiException) e).getErrorMessage());
                }
            }

            @Override
            public void onNext(Result<Statistics_Commsell> statistics_shopResult) {
                Statistics_Commsell statistics_commsell=statistics_shopResult.getData();
                statisticsCommSellView.setCommodityChartdata(statistics_commsell);
            }
        };

        DataManager.getInstance().getCommodityData(fields_List)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
