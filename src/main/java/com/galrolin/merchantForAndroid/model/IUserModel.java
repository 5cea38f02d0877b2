/*
 * Declares the user model's network calls, each returning an RxJava Observable rather than a
 * value, so results reach whoever subscribes. Most methods take a session token plus a TreeMap of
 * extra request parameters, and several also take a separate id such as a product, record,
 * activity or order record id. Most replies are wrapped in Result, parameterized by the expected
 * entity, with TotalList around list replies. The exceptions are getRecordList and getAccount,
 * which emit the raw okhttp ResponseBody; addEmployee, which emits BaseBack; and delProductByid,
 * which emits an untyped Result.
 */
package com.galrolin.merchantForAndroid.model;

import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.entity.CommodityMemo;
import com.galrolin.merchantForAndroid.entity.EscposConfig;
import com.galrolin.merchantForAndroid.entity.MarketActivity;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.StatisticsConsumption;
import com.galrolin.merchantForAndroid.entity.StatisticsMemberOverall;
import com.galrolin.merchantForAndroid.entity.Statistics_CategoryRank;
import com.galrolin.merchantForAndroid.entity.Statistics_Commsell;
import com.galrolin.merchantForAndroid.entity.Statistics_PayType;
import com.galrolin.merchantForAndroid.entity.Statistics_Shop;
import com.galrolin.merchantForAndroid.entity.TotalList;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.entity.Vas;
import com.galrolin.merchantForAndroid.entity.VasRecord;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

import okhttp3.ResponseBody;

/**
 * A TreeMap keeps its keys in ascending order, so any implementation that iterates a param map
 * sees the same key order no matter the order in which entries were put.
 */
public interface IUserModel {

    Observable<Result<UserInfo>> getUserByMobile(String token, String mobile, TreeMap<String, Object> param);

    Observable<Result<String>> uploadImg(String token, TreeMap<String, Object> param, String fileId);

    Observable<Result<String>> getMsgCode(String token, TreeMap<String, Object> param);

    Observable<Result<UserInfo>> recoverPwd(String token, TreeMap<String, Object> param);

    /**
     * Takes no parameter map, only the id and a showProgress flag, and its Result is raw, so the
     * caller gets no typed payload.
     */
    Observable<Result> delProductByid(String token, String id, boolean showProgress);

    Observable<Result<EscposConfig>> getEscpos(String token, String employeeid, TreeMap<String, Object> param);

    Observable<Result<TotalList<Shop>>> getBranchShopsByParentid(String token, TreeMap<String, Object> param);

    Observable<Result<TotalList<Product>>> getProductsSearch(String token, TreeMap<String, Object> param);

    Observable<Result<TotalList<Product>>> getProducts(String token, TreeMap<String, Object> param);

    Observable<Result<TotalList<Card>>> getCardCouponList(String token, TreeMap<String, Object> param);

    Observable<Result<Product>> getProductByid(String token, String productId, TreeMap<String, Object> param);

    Observable<Result<List<CommodityMemo>>> getCommMemos(String token, String productId, TreeMap<String, Object> param);

    Observable<Result<String>> checkMsgCode(String token, TreeMap<String, Object> param);

    Observable<Result<Statistics_Commsell>> getCommodityData(String token, TreeMap<String, Object> param);

    Observable<Result<StatisticsMemberOverall>> getMemberAnalysisData(String token, TreeMap<String, Object> param);

    Observable<Result<Statistics_CategoryRank>> getStatistisc_CategoryRank(String token, TreeMap<String, Object> param);

    Observable<Result<Statistics_PayType>> getStatistisc_Paytype(String token, TreeMap<String, Object> param);

    Observable<Result<Statistics_Shop>> getStatistisc_ShopData(String token, TreeMap<String, Object> param);

    Observable<Result<StatisticsConsumption>> getStatisticsConsumption(String token, TreeMap<String, Object> param);

    Observable<Result<TotalList<MarketActivity>>> getActivitys(String token, TreeMap<String, Object> param);

    Observable<Result<String>> getAliPayOrderInfo(String token, TreeMap<String, Object> param);

    Observable<Result<Record_Statements>> getRecordDetail(String token, String recordId, TreeMap<String, Object> param);

    /**
     * Emits the raw ResponseBody instead of a Result, so the subscriber must read and parse the
     * body itself, and as an okhttp ResponseBody it should be closed after reading.
     */
    Observable<ResponseBody> getRecordList(String token, TreeMap<String, Object> param);

    /**
     * One method name covers adding, updating and deleting, but the signature has only the memo
     * string and the map, so any choice among these must come from their contents.
     */
    Observable<Result<CommodityMemo>> addOrUpOrDelCommMemos(String token, String memo, TreeMap<String, Object> param);

    /**
     * Emits BaseBack rather than Result, so a subscriber checks success through BaseBack's fields,
     * not Result's.
     */
    Observable<BaseBack> addEmployee(String token, TreeMap<String, Object> param);

    Observable<Result<Vas>> getVasList(String token, TreeMap<String, Object> param);

    Observable<Result<VasRecord>> createVasOrder(String token, TreeMap<String, Object> param);

    Observable<Result<Product>> addOrupProduct(String token, String productId, TreeMap<String, Object> param);

    Observable<Result<MarketActivity>> getActivityDetail(String token, String activityId, TreeMap<String, Object> param);

    /**
     * Like getRecordList, emits a raw ResponseBody that the subscriber must parse itself.
     */
    Observable<ResponseBody> getAccount(String token, TreeMap<String, Object> param);

    Observable<Result<String>> confirmVasOrder(String token, String order_record_id, TreeMap<String, Object> param);

    Observable<Result<TotalList<MarketActivity>>> getActivitysCombos(String token, TreeMap<String, Object> param);

}
