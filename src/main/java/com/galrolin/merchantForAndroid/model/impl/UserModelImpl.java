/*
 * Sends the merchant app's backend requests and returns each reply as an RxJava Observable for the
 * caller to subscribe to. Every public method runs the same three steps in order: it stamps common
 * fields into the caller's TreeMap, passes the path and that map to the shared
 * RequestParamCreator, then builds a fresh HttpApiFactory on the HTTPS host and calls the matching
 * HttpService method. Most methods stamp through initMap and the "forAppUserGet" creator. Four of
 * them (user lookup by mobile, message code fetch and check, password recovery) use initKeyMap and
 * the "forAppKeyGet" creator instead. State shared across calls is the singleton instance, the
 * reused paramCreator, the httpService field and GlobalInfo's unique id.
 */
package com.galrolin.merchantForAndroid.model.impl;

import android.content.Context;

import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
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
import com.galrolin.merchantForAndroid.network.HttpApiFactory;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.interfaces.HttpService;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.RequestParamCreator;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.ResponseBody;

public class UserModelImpl implements IUserModel {
    private static final String TAG = "UserModelImpl";
    /**
     * Lazily created single instance handed out by getInstance; it is static, so it lives for the
     * whole process.
     */
    private static IUserModel userModel = null;
    /**
     * Overwritten by every request method with a service from a newly built factory, so it only
     * ever holds the service used by the most recent call.
     */
    HttpService httpService;
    private static final String HTTPHOST = "http://api.shop-backend.example:18080";
    /**
     * Base address passed to HttpApiFactory by every request method in this class.
     */
    private static final String HTTPSHOST = "https://api.shop-backend.example:1442";

    String baseUrl = "";
    /**
     * Source of the device unique id and of the timestamp stamped into each request map; when it
     * is null, both the macaddr and timestamp fields are left out.
     */
    private GlobalInfo globalInfo;

    /**
     * The context is cast straight to GlobalInfo, so it must be the application's GlobalInfo
     * object, or construction fails with a ClassCastException.
     */
    public UserModelImpl(Context context) {
        globalInfo = (GlobalInfo) context;
    }

    /**
     * Field initializers run before the constructor body even though this one is declared after
     * it, so the creator exists before any request method can use it. One instance serves every
     * call.
     */
    private RequestParamCreator paramCreator = new RequestParamCreator();

    /**
     * Builds the instance from the application context on first use and returns the same object
     * afterwards.
     */
    public static IUserModel getInstance() {
        if (userModel == null) {
            userModel = new UserModelImpl(GlobalInfo.getAppclicationContext());
        }
        return userModel;
    }


    @Override
    public Observable<ResponseBody> getRecordList(String path, TreeMap<String, Object> map) {
        // Stamping must happen before paramCreator runs, so the creator receives the map with the
        // common fields already in it. The same order holds in every request method below.
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        // A new factory and service are created on each call rather than cached, so each request
        // is built from the current application context.
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getRecordList(map);
    }

    @Override
    public Observable<ResponseBody> getAccount(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getAccount(map);
    }

    @Override
    public Observable<BaseBack> addEmployee(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.addEmployee(map);
    }

    /**
     * The commodity id is passed to the service as its own argument, not put into the map. It is
     * therefore outside what initMap stamps and what paramCreator receives.
     */
    @Override
    public Observable<Result<List<CommodityMemo>>> getCommMemos(String path, String commodityid, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getCommMemos(commodityid, map);
    }

    @Override
    public Observable<Result<CommodityMemo>> addOrUpOrDelCommMemos(String path, String commodityid, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.addOrUpOrDelCommMemos(commodityid, map);
    }

    @Override
    public Observable<Result<TotalList<Product>>> getProducts(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getProducts(map);
    }


    @Override
    public Observable<Result<Product>> getProductByid(String path, String productid, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getProductByid(productid, map);
    }

    /**
     * The image string goes to the service beside the map. Only the map is stamped and passed to
     * paramCreator.
     */
    @Override
    public Observable<Result<String>> uploadImg(String path, TreeMap<String, Object> map, String img) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.uploadImg(map, img);

    }

    @Override
    public Observable<Result> delProductByid(String path, String productid, boolean confirm) {
        // Unlike the other methods, this one builds its own map, so the confirm flag sits with the
        // stamped fields. TreeMap sorts keys by natural String order: after initMap the map reads
        // appuser, confirm, macaddr, random, timestamp.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("confirm", confirm);
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.delProductByid(productid, map);
    }

    @Override
    public Observable<Result<Product>> addOrupProduct(String path, String productid, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.addOrupProduct(productid, map);
    }

    @Override
    public Observable<Result<TotalList<MarketActivity>>> getActivitysCombos(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getActivitysCombos(map);
    }

    @Override
    public Observable<Result<TotalList<MarketActivity>>> getActivitys(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getActivitys(map);
    }

    @Override
    public Observable<Result<MarketActivity>> getActivityDetail(String path, String activityid, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getActivityDetail(activityid, map);
    }

    /**
     * The shop id travels as a separate service argument; only the map goes through stamping and
     * paramCreator.
     */
    @Override
    public Observable<Result<EscposConfig>> getEscpos(String path, String shopid, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getEscpos(shopid, map);
    }

    @Override
    public Observable<Result<TotalList<Card>>> getCardCouponList(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getCardCouponList(map);
    }

    @Override
    public Observable<Result<Record_Statements>> getRecordDetail(String path, String recordid, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getRecordDetail(recordid, map);
    }

    @Override
    public Observable<Result<TotalList<Product>>> getProductsSearch(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getProductsSearch(map);
    }

    @Override
    public Observable<Result<Statistics_PayType>> getStatistisc_Paytype(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getStatistisc_Paytype(map);
    }

    @Override
    public Observable<Result<Statistics_Shop>> getStatistisc_ShopData(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getStatistisc_ShopData(map);
    }

    @Override
    public Observable<Result<Statistics_CategoryRank>> getStatistisc_CategoryRank(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getStatistisc_CategoryRank(map);
    }

    @Override
    public Observable<Result<StatisticsConsumption>> getStatisticsConsumption(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getStatisticsConsumption(map);
    }


    @Override
    public Observable<Result<Statistics_Commsell>> getCommodityData(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getCommodityData(map);
    }


    @Override
    public Observable<Result<TotalList<Shop>>> getBranchShopsByParentid(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getBranchShopsByParentid(map);
    }

    @Override
    public Observable<Result<StatisticsMemberOverall>> getMemberAnalysisData(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getMemberAnalysisData(map);
    }

    @Override
    public Observable<Result<String>> getAliPayOrderInfo(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getAliPayOrderInfo(map);
    }

    /**
     * Uses the key path: initKeyMap stamps appkey instead of appuser, and the "forAppKeyGet"
     * creator handles the map.
     */
    @Override
    public Observable<Result<UserInfo>> getUserByMobile(String path, String mobile, TreeMap<String, Object> map) {
        // Same stamping order as the user path: the key fields go in first, then paramCreator runs
        // on the filled map.
        this.initKeyMap(map);
        paramCreator.createStrParam_forAppKeyGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getUserByMobile(mobile, map);
    }

    @Override
    public Observable<Result<String>> getMsgCode(String path, TreeMap<String, Object> map) {
        this.initKeyMap(map);
        paramCreator.createStrParam_forAppKeyGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getMsgCode(map);
    }

    @Override
    public Observable<Result<String>> checkMsgCode(String path, TreeMap<String, Object> map) {
        this.initKeyMap(map);
        paramCreator.createStrParam_forAppKeyGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.checkMsgCode(map);
    }

    @Override
    public Observable<Result<UserInfo>> recoverPwd(String path, TreeMap<String, Object> map) {
        this.initKeyMap(map);
        paramCreator.createStrParam_forAppKeyGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.recoverPwd(map);
    }

    /**
     * Returns to the user path used by most methods, with initMap and the "forAppUserGet" creator.
     */
    @Override
    public Observable<Result<Vas>> getVasList(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.getVasList(map);
    }

    @Override
    public Observable<Result<VasRecord>> createVasOrder(String path, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.createVasOrder(map);
    }

    /**
     * The order record id is passed outside the map, like the other id arguments.
     */
    @Override
    public Observable<Result<String>> confirmVasOrder(String path, String vasrecordid, TreeMap<String, Object> map) {
        this.initMap(map);
        paramCreator.createStrParam_forAppUserGet(path, map);
        HttpApiFactory factory = new HttpApiFactory(GlobalInfo.getAppclicationContext(), HTTPSHOST);
        httpService = factory.getHttpService();
        return httpService.confirmVasOrder(vasrecordid, map);
    }

    /**
     * Adds the user-path common fields to the caller's map in place. A null map is left alone and
     * nothing is added. put replaces any value the caller already stored under these keys.
     */
    private void initMap(TreeMap<String, Object> map) {
        if (map != null) {
            map.put("appuser", DataConst.APPUSER);
            if (globalInfo != null) {
                // Keeps generating and storing a new id until GlobalInfo reports a non-empty one.
                // After this loop, macaddr never gets an empty prefix.
                while (CheckEmptyUtils.isEmpty(globalInfo.getUNIQUEID())) {
                    globalInfo.setUNIQUEID(CommonMethod.getUUID(globalInfo));
                }
                // The stored id gets a fixed suffix appended. For an id of "abc" the value becomes
                // "abcandroid_merchant".
                map.put("macaddr", globalInfo.getUNIQUEID() + "android_merchant");
                // The timestamp comes from CommonUtils with GlobalInfo as its argument, and it is
                // taken fresh on every call.
                map.put("timestamp", CommonUtils.getSystemTimestamp(globalInfo));
            }
            // A new random UUID object is stored for every request, outside the GlobalInfo check,
            // so it is added even when globalInfo is null.
            map.put("random", UUID.randomUUID());
        }
    }

    /**
     * Same stamping as initMap except the first field: it writes a literal appkey and no appuser.
     * The null-map behaviour, the id loop, macaddr, timestamp and random all match.
     */
    private void initKeyMap(TreeMap<String, Object> map) {
        if (map != null) {
            // This literal is the same text used as the macaddr suffix below.
            map.put("appkey", "android_merchant");
            if (globalInfo != null) {
                while (CheckEmptyUtils.isEmpty(globalInfo.getUNIQUEID())) {
                    globalInfo.setUNIQUEID(CommonMethod.getUUID(globalInfo));
                }
                map.put("macaddr", globalInfo.getUNIQUEID() + "android_merchant");
                map.put("timestamp", CommonUtils.getSystemTimestamp(globalInfo));
            }
            map.put("random", UUID.randomUUID());
        }
    }


}
