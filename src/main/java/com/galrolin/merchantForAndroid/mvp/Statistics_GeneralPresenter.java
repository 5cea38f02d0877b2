/*
 * Loads store statistics for the general statistics view: one method asks for figures broken down
 * by pay type and one for shop-level figures. Each adds its own fixed field list to the caller's
 * request map before calling DataManager. Requests run on an IO thread, and results or errors
 * reach the view on the main thread. ApiException messages are shown in a dialog after the common
 * error handling. A separate helper reorders pay-type items into the fixed display order
 * consumption, recharge, refund, clearing arrears.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;

import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.Statistics_PayType;
import com.galrolin.merchantForAndroid.entity.Statistics_PaytypeItem;
import com.galrolin.merchantForAndroid.entity.Statistics_Shop;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Statistics_General_View;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Statistics_GeneralPresenter {

    private Context context;
    private Statistics_General_View statistics_general_view;

    public Statistics_GeneralPresenter(Context context,Statistics_General_View statistics_general_view)
    {
        this.context=context;
        this.statistics_general_view=statistics_general_view;
    }

    /**
     * Overwrites the "fields" entry in the passed map; the list mixes per-row keys (list.*),
     * payment-method keys (paylist.*) and total.* counters, and the whole response is handed to
     * setPayTypeData.
     */
    public  void getStatistisc_PayType(TreeMap<String, Object> fields_List)
    {
        String fields="num,list.amount,list.discount,paylist.amount,paylist.id,paylist.name,list.profit,list.recepits,list.times,list.typeid,total.active,total.members,total.new";
        fields_List.put ("fields",  fields);
        HttpObserver<Statistics_PayType> observer =new HttpObserver<Statistics_PayType>() {
            @Override
            public void onError(Throwable e) {
                ApiErrorHelper.handleCommonError(context, e);
                if (e instanceof ApiException) {
                    statistics_general_view.showAlertDialog_SingleModel(((ApiException) e).getErrorMessage());
                }
            }

            @Override
            public void onNext(Result<Statistics_PayType> statistics_shopResult) {
                Statistics_PayType statistics_shop=statistics_shopResult.getData();
                statistics_general_view.setPayTypeData(statistics_shop);
            }
        };

        DataManager.getInstance().getStatistisc_Paytype(fields_List)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same flow as the pay-type request but with the shop field list and getStatistisc_ShopData;
     * the result goes to setShopData.
     */
    public  void  getStatistisc_ShopData(TreeMap<String, Object> fields_List)
    {
        String fields="num,list.active,list.discount,list.income,list.members,list.new,list.other,list.profit,list.receipts,list.uv,total.active,total.members,total.new";
        fields_List.put ("fields",  fields);
        HttpObserver<Statistics_Shop> observer =new HttpObserver<Statistics_Shop>() {
            @Override
            public void onError(Throwable e) {
                ApiErrorHelper.handleCommonError(context, e);
                if (e instanceof ApiException) {
                    statistics_general_view.showAlertDialog_SingleModel(((ApiException) e).getErrorMessage());
                }
            }

            @Override
            public void onNext(Result<Statistics_Shop> statistics_shopResult) {
                Statistics_Shop statistics_shopData=statistics_shopResult.getData();
                statistics_general_view.setShopData(statistics_shopData);
            }
        };

        DataManager.getInstance().getStatistisc_ShopData(fields_List)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //按类型排序——消费、充值、退费、清欠

    public List<Statistics_PaytypeItem> datasort(List<Statistics_PaytypeItem> paytypeItemList)
    {
        // Builds a new list by scanning the input once per type, so items keep their original
        // relative order within each type and the input list is left unchanged; items whose typeid
        // matches none of the four strings are dropped. Example: [refund A, consume B, recharge C,
        // consume D, other E] gives [B, D, C, A].
        List<Statistics_PaytypeItem> datalist=new ArrayList<>();
        for(int i=0;i<paytypeItemList.size();i++)
        {
            // Putting the literal on the left of equals means a null typeid simply does not match.
            if("consume".equals(paytypeItemList.get(i).getIndex().getTypeid()))
            {
               datalist.add(paytypeItemList.get(i));
            }
        }

        for(int i=0;i<paytypeItemList.size();i++)
        {
            if("recharge".equals(paytypeItemList.get(i).getIndex().getTypeid()))
            {
                datalist.add(paytypeItemList.get(i));
            }
        }

        for(int i=0;i<paytypeItemList.size();i++)
        {
            if("refund".equals(paytypeItemList.get(i).getIndex().getTypeid()))
            {
                datalist.add(paytypeItemList.get(i));
            }
        }

        for(int i=0;i<paytypeItemList.size();i++)
        {
            if("clear.arrears".equals(paytypeItemList.get(i).getIndex().getTypeid()))
            {
                datalist.add(paytypeItemList.get(i));
            }
        }
        return  datalist;
    }

}
