/*
 * Retrofit interface declaring the merchant backend's REST endpoints, each returning an RxJava
 * Observable. Most wrap the payload in Result<T>, some of them a TotalList<T> of items. The
 * records and billings calls return the raw ResponseBody, and addEmployee returns a BaseBack.
 * Reads use GET with a @QueryMap, and most writes use @FormUrlEncoded POST with a @FieldMap.
 * Placeholders in braces are filled from the matching @Path argument. Paths starting with "/"
 * resolve against the host root of the base URL. The two "commoditys/..." paths have no leading
 * slash, so they resolve relative to the base URL's own path.
 */
package com.galrolin.merchantForAndroid.network.interfaces;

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
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface HttpService {
    //验证手机号是否已经注册
    @GET("/search/users/mobile/{mobile}")
    Observable<Result<UserInfo>> getUserByMobile(@Path("mobile") String mobile,
                                                 @QueryMap TreeMap<String, Object> paramMap);

    //发送验证码
    @FormUrlEncoded
    @POST("/utils/sms/send")
    Observable<Result<String>> getMsgCode(@FieldMap TreeMap<String, Object> paramMap);

    //验证验证码
    @GET("/utils/sms/check")
    Observable<Result<String>> checkMsgCode(@QueryMap TreeMap<String, Object> paramMap);

    //创建增值订单
    @FormUrlEncoded
    @POST("/vas")
    Observable<Result<VasRecord>> createVasOrder(@FieldMap TreeMap<String, Object> paramMap);

    //确认增值订单
    @FormUrlEncoded
    @POST("/vas/{vasrecordid}")
    Observable<Result<String>> confirmVasOrder(@Path("vasrecordid") String vasrecordid,
                                               @FieldMap TreeMap<String, Object> paramMap);


    //忘记密码
    @FormUrlEncoded
    @POST("/lost")
    Observable<Result<UserInfo>> recoverPwd(@FieldMap TreeMap<String, Object> paramMap);
    //获取当前用户支付宝订单信息
    @GET("/utils/pay/getparam")
    Observable<Result<String>> getAliPayOrderInfo(@QueryMap TreeMap<String, Object> paramMap);
    //获取增值服务列表
    @GET("/vas")
    Observable<Result<Vas>> getVasList(@QueryMap TreeMap<String, Object> paramMap);

    //获取交易记录
    @GET("/records")
    Observable<ResponseBody> getRecordList(@QueryMap Map<String, Object> paramMap);

    //获取营销中心列表
    @GET("/activitys")
    Observable<Result<TotalList<MarketActivity>>> getActivitys(@QueryMap Map<String, Object> paramMap);

    //获取优惠券列表
    @GET("/cards")
    Observable<Result<TotalList<Card>>> getCardCouponList(@QueryMap TreeMap<String, Object> paramMap);


    //获取商品列表
    @GET("/products/")
    Observable<Result<TotalList<Product>>> getProducts(@QueryMap Map<String, Object> paramMap);

    //模糊搜索商品
    @GET("/products/search")
    Observable<Result<TotalList<Product>>> getProductsSearch(@QueryMap Map<String, Object> paramMap);

    //获取所有子商户
    @GET("/shops/")
    Observable<Result<TotalList<Shop>>> getBranchShopsByParentid(@QueryMap TreeMap<String, Object> paramMap);

    //上传图片
    @FormUrlEncoded
    @POST("/security/image/add")
    Observable<Result<String>> uploadImg(@QueryMap Map<String, Object> paramMap, @Field("img") String base64Img);

    //增、改 商品
    @POST("/products/{productid}")
    Observable<Result<Product>> addOrupProduct(@Path("productid") String productid,
                                               @QueryMap TreeMap<String, Object> paramMap);


    //删除商品
    @DELETE("/products/{productid}")
    Observable<Result> delProductByid(@Path("productid") String productid, @QueryMap Map<String, Object> paramMap);

    //获取商品
    @GET("/products/{productid}")
    Observable<Result<Product>> getProductByid(@Path("productid") String productid, @QueryMap Map<String, Object> paramMap);

    //获取营销活动详情
    @GET("/activitys/{activityid}")
    Observable<Result<MarketActivity>> getActivityDetail(@Path("activityid") String activityid, @QueryMap TreeMap<String, Object> paramMap);

    //获取打印机设置
    @GET("/shops/{shopid}/get_escpos")
    Observable<Result<EscposConfig>> getEscpos(@Path("shopid") String shopid, @QueryMap TreeMap<String, Object> paramMap);

    //添加员工
    @FormUrlEncoded
    @POST("/employees/")
    Observable<BaseBack> addEmployee(@FieldMap TreeMap<String, Object> paramMap);

    //获取交易记录详情
    @GET("/records/{recordid}")
    Observable<Result<Record_Statements>> getRecordDetail(@Path("recordid") String recordid,
                                                          @QueryMap TreeMap<String, Object> paramMap);

    //获取营销活动-组合列表
    @GET("/activitys/combos")
    Observable<Result<TotalList<MarketActivity>>> getActivitysCombos(@QueryMap Map<String, Object> paramMap);


    //获取统计信息-会员分析
    @GET("/stat/member")
    Observable<Result<StatisticsConsumption>> getStatisticsConsumption(@QueryMap TreeMap<String, Object> paramMap);

    //获取统计信息-门店
    @GET("/stat/shop")
    Observable<Result<Statistics_Shop>> getStatistisc_ShopData(@QueryMap TreeMap<String, Object> paramMap);

    //获取统计信息-商品
    @GET("/stat/product")
    Observable<Result<Statistics_Commsell>> getCommodityData(@QueryMap TreeMap<String, Object> paramMap);

    //获取统计信息-分类排行
    @GET("/stat/category")
    Observable<Result<Statistics_CategoryRank>> getStatistisc_CategoryRank(@QueryMap TreeMap<String, Object> paramMap);

    //获取统计信息-支付方式
    @GET("/stat/type")
    Observable<Result<Statistics_PayType>> getStatistisc_Paytype(@QueryMap TreeMap<String, Object> paramMap);

    //获取商品说明
    @GET("commoditys/{commodityid}/commodity_memos")
    Observable<Result<List<CommodityMemo>>> getCommMemos(@Path("commodityid") String commodityid,
                                                         @QueryMap Map<String, Object> paramMap);

    //增、删、改 商品说明
    @POST("commoditys/{commodityid}/commodity_memos")
    Observable<Result<CommodityMemo>> addOrUpOrDelCommMemos(@Path("commodityid") String commodityid,
                                                            @QueryMap Map<String, Object> paramMap);

    //获取会员分析
    @GET("/stat/member_details")
    Observable<Result<StatisticsMemberOverall>> getMemberAnalysisData(@QueryMap TreeMap<String, Object> paramMap);

    //获取对账单
    @GET("/billings")
    Observable<ResponseBody> getAccount(@QueryMap Map<String, Object> paramMap);

}
