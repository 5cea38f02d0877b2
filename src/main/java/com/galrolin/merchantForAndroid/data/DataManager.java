/*
 * Provides one lazily created shared instance that forwards every request to the user model it
 * fetches when it is built. Most methods build a fixed request path, sometimes joined with an id,
 * and pass that path to the matching model method along with the caller's parameter map. The first
 * three methods instead take the path from the caller. Each method returns the model's Observable
 * as it is, with no caching, retry or transformation, so callers handle threading and errors
 * themselves.
 */
package com.galrolin.merchantForAndroid.data;

import com.galrolin.merchantForAndroid.commons.DataConst;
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
import com.galrolin.merchantForAndroid.model.IUserModel;
import com.galrolin.merchantForAndroid.model.impl.UserModelImpl;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

import okhttp3.ResponseBody;

public class DataManager {
    /**
     * Set once by getInstance and kept for the life of the process.
     */
    private static DataManager dataManager;
    /**
     * Assigned only in the constructor, and every public method delegates to it.
     */
    IUserModel userModel;

    /**
     * Being synchronized makes the null check and the creation one step, so two threads calling at
     * once cannot each build their own instance.
     */
    public static synchronized DataManager getInstance() {
        if (dataManager == null)
            dataManager = new DataManager();
        return dataManager;

    }

    /**
     * Private, so getInstance is the only way to get an instance, and the model is fetched exactly
     * once.
     */
    private DataManager() {
        userModel = UserModelImpl.getInstance();
    }


    /**
     * Unlike most methods here, the caller supplies the full path, and the raw response body is
     * returned unparsed.
     */
    public Observable<ResponseBody> getRecordList(String path, TreeMap<String, Object> params) {
        return userModel.getRecordList(path, params);
    }

    public Observable<ResponseBody> getAccount(String path, TreeMap<String, Object> params) {
        return userModel.getAccount(path, params);
    }

    public Observable<BaseBack> addEmployee(String path, TreeMap<String, Object> params) {
        return userModel.addEmployee(path, params);
    }

    /**
     * The id is used twice: it is placed inside the path and also passed separately. For example,
     * commodityid "12" gives "/commoditys/12/commodity_memos". A null id is joined as the text
     * "null".
     */
    public Observable<Result<List<CommodityMemo>>> getCommMemos(String commodityid, TreeMap<String, Object> params) {
        return userModel.getCommMemos("/commoditys/" + commodityid + "/commodity_memos", commodityid, params);
    }

    /**
     * Uses exactly the same path as getCommMemos. The two differ only in the model method they
     * call and in the result type, which is a single memo here.
     */
    public Observable<Result<CommodityMemo>> addOrUpOrDelCommMemos(String commodityid, TreeMap<String, Object> params) {
        return userModel.addOrUpOrDelCommMemos("/commoditys/" + commodityid + "/commodity_memos", commodityid, params);
    }

    /**
     * The trailing slash is part of the path passed on, unlike "/products/search" below.
     */
    public Observable<Result<TotalList<Product>>> getProducts(TreeMap<String, Object> params) {
        return userModel.getProducts("/products/", params);
    }

    public Observable<Result<TotalList<Product>>> getProductsSearch(TreeMap<String, Object> params) {
        return userModel.getProductsSearch("/products/search", params);
    }

    /**
     * isWash is passed to the model unchanged and does not affect the path.
     */
    public Observable<Result> delProductByid(String productid, boolean isWash) {
        return userModel.delProductByid("/products/" + productid, productid, isWash);
    }

    public Observable<Result<Product>> getProductByid(String productid, TreeMap<String, Object> params) {
        return userModel.getProductByid("/products/" + productid, productid, params);
    }

    /**
     * For productid "7" the path is "/products/7", the same path that getProductByid and
     * delProductByid build for that id.
     */
    public Observable<Result<Product>> addOrupProduct(String productid, TreeMap<String, Object> params) {
        return userModel.addOrupProduct("/products/" + productid, productid, params);
    }

    public Observable<Result<TotalList<MarketActivity>>> getActivitysCombos(TreeMap<String, Object> params) {
        return userModel.getActivitysCombos("/activitys/combos", params);
    }

    public Observable<Result<TotalList<MarketActivity>>> getActivitys(TreeMap<String, Object> params) {
        return userModel.getActivitys("/activitys", params);
    }

    /**
     * The image token goes to the model as its own argument, separate from the parameter map.
     */
    public Observable<Result<String>> uploadImg(TreeMap<String, Object> params, String imageToken) {
        return userModel.uploadImg("/security/image/add", params, imageToken);
    }

    public Observable<Result<MarketActivity>> getActivityDetail(String activityid, TreeMap<String, Object> params) {
        return userModel.getActivityDetail("/activitys/" + activityid, activityid, params);
    }

    public Observable<Result<EscposConfig>> getEscpos(String shopid, TreeMap<String, Object> params) {
        return userModel.getEscpos("/shops/" + shopid + "/get_escpos", shopid, params);
    }

    public Observable<Result<TotalList<Card>>> getCardCouponList(TreeMap<String, Object> params) {
        // The path comes from a shared constant rather than a literal written here.
        return userModel.getCardCouponList(DataConst.WEB_PATH_GETCARDS, params);
    }

    /**
     * order_id is placed in the path and also passed separately, as in the other id-based calls.
     */
    public Observable<Result<Record_Statements>> getRecordDetail(String order_id, TreeMap<String, Object> params) {
        return userModel.getRecordDetail("/records/" + order_id, order_id, params);
    }

    public Observable<Result<Statistics_PayType>> getStatistisc_Paytype(TreeMap<String, Object> params) {
        return userModel.getStatistisc_Paytype("/stat/type", params);
    }

    public Observable<Result<Statistics_Shop>> getStatistisc_ShopData(TreeMap<String, Object> params) {
        return userModel.getStatistisc_ShopData("/stat/shop", params);
    }

    public Observable<Result<Statistics_CategoryRank>> getStatistisc_CategoryRank(TreeMap<String, Object> params) {
        return userModel.getStatistisc_CategoryRank("/stat/category", params);
    }

    /**
     * The path "/stat/member" is different from "/stat/member_details", which
     * getMemberAnalysisData uses.
     */
    public Observable<Result<StatisticsConsumption>> getStatisticsConsumption(TreeMap<String, Object> params) {
        return userModel.getStatisticsConsumption("/stat/member", params);
    }

    public Observable<Result<Statistics_Commsell>> getCommodityData(TreeMap<String, Object> params) {
        return userModel.getCommodityData("/stat/product", params);
    }

    /**
     * Uses "/shops/" with its trailing slash. Any filtering by parent has to come from the params,
     * since no id is added to the path.
     */
    public Observable<Result<TotalList<Shop>>> getBranchShopsByParentid(TreeMap<String, Object> params) {
        return userModel.getBranchShopsByParentid("/shops/", params);
    }

    public Observable<Result<StatisticsMemberOverall>> getMemberAnalysisData(TreeMap<String, Object> params) {
        return userModel.getMemberAnalysisData("/stat/member_details", params);
    }

    public Observable<Result<String>> getAliPayOrderInfo(TreeMap<String, Object> params) {
        return userModel.getAliPayOrderInfo("/utils/pay/getparam", params);
    }

    /**
     * The mobile number becomes the last path segment, so "13800000000" gives
     * "/search/users/mobile/13800000000".
     */
    public Observable<Result<UserInfo>> getUserByMobile(String mobile, TreeMap<String, Object> params) {
        return userModel.getUserByMobile("/search/users/mobile/" + mobile, mobile, params);
    }
    public Observable<Result<String>> getMsgCode(TreeMap<String, Object> params){
        return userModel.getMsgCode("/utils/sms/send", params);
    }

    public Observable<Result<String>> checkMsgCode(TreeMap<String, Object> params) {
        return userModel.checkMsgCode("/utils/sms/check", params);
    }

    public Observable<Result<UserInfo>> recoverPwd(TreeMap<String, Object> params) {
        return userModel.recoverPwd("/lost", params);
    }

    /**
     * getVasList and createVasOrder both use "/vas". Only the model method they call tells the two
     * requests apart.
     */
    public Observable<Result<Vas>> getVasList(TreeMap<String, Object> params) {
        return userModel.getVasList("/vas", params);
    }

    public Observable<Result<VasRecord>> createVasOrder(TreeMap<String, Object> params) {
        return userModel.createVasOrder("/vas", params);
    }

    /**
     * The record id is both appended to "/vas/" and passed separately to the model.
     */
    public Observable<Result<String>> confirmVasOrder(String vasrecordid, TreeMap<String, Object> params) {
        return userModel.confirmVasOrder("/vas/" + vasrecordid, vasrecordid, params);
    }
}
