/*
 * Fetches sales statistics ranked by category and hands the response to the view. It adds the list
 * of fields it needs to the caller's parameters before the request. The call runs on the io
 * scheduler and is observed on the Android main thread, so the callbacks update the view on the UI
 * thread. Errors go to ApiErrorHelper first; API errors are also shown in a single-button dialog.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;

import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.Statistics_CategoryRank;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Statistics_CategoryRankView;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class Statistics_CategoryRankPresenter {
    private Statistics_CategoryRankView statistics_categoryRankView;
    private Context context;

    public Statistics_CategoryRankPresenter(Context context, Statistics_CategoryRankView statistics_categoryRankView) {
        this.context = context;
        this.statistics_categoryRankView = statistics_categoryRankView;
    }

    public void getCategoryRankData(TreeMap<String,Object> map) {
        // Asks only for these per-category list fields: name and id, start and end time, profit,
        // sale amount, sale count and receipts.
        String fields = "list.category_name,list.categoryid,list.e_time,list.profit,list.s_time,list.sale_amount,list.sale_num,list.sale_recepits";
        // Writes into the caller's own map, so any "fields" value the caller set is replaced, and
        // the map still holds this entry after the call.
        map.put("fields", fields);
        HttpObserver<Statistics_CategoryRank>observer = new HttpObserver <Statistics_CategoryRank> (){
            @Override
            public void onError(Throwable e) {
                ApiErrorHelper.handleCommonError(context, e);
                // Only ApiException brings its message to the view; other errors get only the
                // common handling.
                if (e instanceof ApiException) {
                    statistics_categoryRankView.showAlertDialog_SingleModel (((ApiException) e).getErrorMessage ());
                }
            }

            @Override
            public void onNext(Result <Statistics_CategoryRank> categoryRankResult) {
                Statistics_CategoryRank statistics_categoryRank = categoryRankResult.getData ();
                statistics_categoryRankView.setCategoryRankdata (statistics_categoryRank);
            }
        };
        DataManager.getInstance ().getStatistisc_CategoryRank (map)
                .subscribeOn (Schedulers.io ())
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (observer);
    }
}
