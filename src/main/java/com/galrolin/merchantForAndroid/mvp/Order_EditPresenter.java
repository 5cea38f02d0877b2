/*
 * Presenter for the order edit screen. It sends order create, update, cancel and fetch requests
 * and loads scene lists, promotion activities, activity pricing and the Escpos configuration. It
 * also builds the confirmation and conflict dialogs. Results go to Order_EditView, while loading
 * indicators and one-button alerts go to Reser_ChooseCommView. The WebUtil helpers are built with
 * this presenter as their callback, so their outcomes come back through the interface methods it
 * overrides, and each showLoading is paired with a hideLoading there. The Rx requests run on
 * background schedulers and deliver results on the main thread, and a successful getActivitys goes
 * on to call getEscpos.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import centrifuge.MicroResponseBody;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.Activity_Order_Edit_New;
import com.galrolin.merchantForAndroid.Activity_Record_Statements_Detaile;
import com.galrolin.merchantForAndroid.Activity_Scenes_Change;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.EscposConfig;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.MarketActivity;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.OrderItems;
import com.galrolin.merchantForAndroid.entity.OutOfStock;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.RequestOrderActivity;
import com.galrolin.merchantForAndroid.entity.ResponseOrderActivity;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.entity.TotalList;
import com.galrolin.merchantForAndroid.entity.Uptime_Data;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Order_EditView;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Reser_ChooseCommView;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetOrderByOrderid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetScenseList;
import com.galrolin.merchantForAndroid.web.WebUtil_OrderCreate;
import com.galrolin.merchantForAndroid.web.WebUtil_OrderUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetOrderByOrderid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScenseList;
import com.galrolin.merchantForAndroid.web.inter.Interface_OrderCreate;
import com.galrolin.merchantForAndroid.web.inter.Interface_OrderUpdate;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order_EditPresenter implements Interface_OrderUpdate, Interface_GetOrderByOrderid,
        Interface_OrderCreate {
    /**
     * Host activity used to build dialogs and intents, start activities for results, send
     * broadcasts and finish the screen.
     */
    Activity_Order_Edit_New context;
    Order_EditView view;
    /**
     * Receives the loading indicator calls and the one-button error alerts, separately from the
     * order view.
     */
    Reser_ChooseCommView reser_chooseCommView;
    /**
     * Application object, cast from the activity's application context, that supplies the current
     * shop id and the client used by getActivityData.
     */
    GlobalInfo globalInfo;
    WebUtil_OrderUpdate webUtil_OrderUpdate;
    WebUtil_GetOrderByOrderid webUtil_GetOrderByOrderid;
    WebUtil_OrderCreate webUtil_OrderCreate;

    private ResponseOrderActivity orderActivity;

    /**
     * Each WebUtil helper receives this presenter as its listener, so its results arrive in
     * onOrderUpdateSuccess/Failed, onGetOrderByOrderidSuccess/Failed or
     * onOrderCreateSuccess/Failed below.
     */
    public Order_EditPresenter(Activity_Order_Edit_New context, Order_EditView view,
                               Reser_ChooseCommView reser_chooseCommView) {
        this.context = context;
        this.view = view;
        this.reser_chooseCommView = reser_chooseCommView;
        this.globalInfo = (GlobalInfo) context.getApplicationContext();
        webUtil_OrderUpdate = new WebUtil_OrderUpdate(context, this);
        webUtil_GetOrderByOrderid = new WebUtil_GetOrderByOrderid(context,this);
        webUtil_OrderCreate = new WebUtil_OrderCreate(context,this);
    }

    /**
     * Opens the scene change screen for request code 4005, which the activity handles in its
     * result callback. The sceneid extra is always set, but the screen is opened only for a
     * non-empty orderid, so nothing happens for an unsaved order.
     */
    public void updateScenes(final String orderid,String sceneid,String scenseType) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Scenes_Change.class);
        intent.putExtra("sceneid",sceneid);
        if(!CheckEmptyUtils.isEmpty(orderid)){
            intent.putExtra("scenseType",scenseType);
            context.startActivityForResult(intent, 4005);
        }
    }

    /**
     * Asks before deleting. On confirm, an order id that CommonMethod.isNull accepts sends no
     * request and the view navigates away directly. Any other id shows loading and sends a cancel
     * request, whose result comes back through onOrderUpdateSuccess or onOrderUpdateFailed, and
     * both of those hide the loading again.
     */
    public void showDelDialog(final String orderid) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.areYouSureDeleteOrder));
        builder.setNegativeButton(context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(context.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (CommonMethod.isNull(orderid)){
                            view.startActivityToWhere();
                        }else {
                            reser_chooseCommView.showLoading();
                            webUtil_OrderUpdate.onOrderUpdata_Cancle(orderid);
                        }
                    }
                });
        builder.create().show();
    }

    //修改订单
    public void upOrder(String sceneid, final String orderid, String scene_name, int status, int serve_method, long people_num, long scene_fee, long minimum_charge, List<OrderItems> orderEditList, List<OrderActivity> activitys, String memo, String commission_employeeid, String memberid, long uptime) {
        // Loading is shown before the request and hidden by whichever update callback fires.
        reser_chooseCommView.showLoading();
        webUtil_OrderUpdate.onOrderUpdata(sceneid,orderid,scene_name,status,serve_method,people_num,scene_fee,
                minimum_charge,orderEditList,activitys,memo,commission_employeeid,memberid,uptime);
    }

    /**
     * Reached by both the full update in upOrder and the cancel in showDelDialog, because both use
     * webUtil_OrderUpdate, so the view receives the returned order in either case.
     */
    @Override
    public void onOrderUpdateSuccess(Order order) {
        reser_chooseCommView.hideLoading();
        view.upOrderSuccess(order);
    }

    @Override
    public void onOrderUpdateFailed(ResponseError errorInfo) {
        reser_chooseCommView.hideLoading();
        view.onOrderFailde(errorInfo);
    }

    // 更换场景
    public void upSecenesToOrder(final String orderid,TreeMap<String, Object> map) {
        reser_chooseCommView.showLoading();
        final WebUtil_OrderUpdate webUtil_OrderUpdate_Sce = new WebUtil_OrderUpdate(context, new Interface_OrderUpdate() {
            @Override
            public void onOrderUpdateSuccess(Order order) {
                reser_chooseCommView.hideLoading();
                getOrderByOrderid(orderid);
                Intent broad = new Intent();
                broad.setAction("scenesChange");
                context.sendBroadcast(broad);
            }

            @Override
            public void onOrderUpdateFailed(ResponseError errorInfo) {
                reser_chooseCommView.hideLoading();
                view.onOrderFailde(errorInfo);
            }
        });
        webUtil_OrderUpdate_Sce.onOrderUpdate(orderid,map);
    }

    // 刷新订单
    public void getOrderByOrderid(String orderid) {
        webUtil_GetOrderByOrderid.onGetOrderByOrderid(orderid);
    }

    @Override
    public void onGetOrderByOrderidSuccess(Order order) {
        view.onGetOrderByOrderidSuccess(order);
    }

    /**
     * A failed reload is shown as a plain alert, and the view is not told.
     */
    @Override
    public void onGetOrderByOrderidFailed(String errorMessage) {
        reser_chooseCommView.showAlertDialog_SingleModel(errorMessage);
    }


    /*订单已取消*/
    public void showOrderHasCancelDialog() {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setSingleMode(context.getResources().getString(R.string.ok));
        builder.setMessage(context.getString(R.string.orderCancel));
        builder.setSingleModeWhitListener(context.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        view.startActivityToWhere();
                    }
                }).create().show();
    }


    /*清空商品*/
    public void showClearDialog() {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(context.getString(R.string.areYouSureClearAll));
        builder.setNegativeButton(context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(context.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        view.clearComm();
                    }
                });
        builder.create().show();

    }


    /*库存不足弹窗*/
    public void showConfirmOrderDialog(List<OutOfStock> commoditys) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        StringBuilder kcBuilder = new StringBuilder();
        StringBuilder gqBuilder = new StringBuilder();
        for (OutOfStock commodity : commoditys) {
            if (commodity.getIs_inventory() == 1) {
                kcBuilder.append(commodity.getCommodity_name() + "、");
            } else if (commodity.getIs_inventory() == 2) {
                gqBuilder.append(commodity.getCommodity_name() + "、");
            }
        }

        StringBuilder show_mes = new StringBuilder();
        if (kcBuilder.length() > 0) {
            show_mes.append((kcBuilder.length() > 15 ? kcBuilder.substring(0, 14) + "…" :
                    kcBuilder.substring(0, kcBuilder.length()-1)) + "库存不足\r\n");
        }
        if (gqBuilder.length() > 0) {
            show_mes.append((gqBuilder.length() > 15 ? gqBuilder.substring(0, 14) + "…" :
                    gqBuilder.substring(0, gqBuilder.length()-1)) + "沽清不足\r\n");
        }

        builder.setMessage(show_mes.toString());
        builder.setSingleMode(context.getResources().getString(R.string.ok));
        builder.create().show();
    }

    /*时间不一致*/
    public void showUptimeDialog(Uptime_Data uptime_Data, String orderid) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        if (CheckEmptyUtils.isEmpty(uptime_Data.getNickname())) {
            builder.setMessage("当前订单已被顾客修改");
        } else {
            builder.setMessage("当前订单已被" + uptime_Data.getNickname() + "修改");
        }

        // The refresh button goes through getOrderByOrderid, so the reloaded order reaches the
        // view by way of onGetOrderByOrderidSuccess.
        if (uptime_Data.getStatus() == 0) {
            builder.setNegativeButton(context.getResources().getString(R.string.order_refresh), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    getOrderByOrderid(orderid);
                }
            });
            builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    view.backToScences();
                }
            });

        } else {
            if (uptime_Data.getStatus() == -4) { //此状态不能查看详情
                builder.setSingleModeWhitListener(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        view.backToScences();
                    }
                });
            } else {
                // Opens the statements detail screen for this order as a "consume" record,
                // broadcasts "scenesChange" and finishes the edit screen, so the user cannot
                // return to the stale order. The Bundle added here is empty and contributes no
                // extras.
                builder.setNegativeButton(context.getResources().getString(R.string.order_to_detaile), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(context, Activity_Record_Statements_Detaile.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("orderid_or_recordid",orderid);
                        intent.putExtra("source_type", "consume");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        Intent broadcast = new Intent();
                        broadcast.setAction("scenesChange");
                        context.sendBroadcast(broadcast);
                        context.finish();
                    }
                });
                builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        view.backToScences();
                    }
                });
            }
        }

        builder.create().show();
    }



    /*获取场景列表*/
    public void getSceneListByShopid(){
        final WebUtil_GetScenseList webUtil_GetScenseList = new WebUtil_GetScenseList(context, new Interface_GetScenseList() {
            @Override
            public void onGetScenseSuccess(List<Scense> liScenses, int total) {
                reser_chooseCommView.hideLoading();
                if(liScenses.size() >= 0){
                    view.getScenseCount(liScenses.size());
                }
            }

            @Override
            public void onGetScenseFailed(String erromessage) {
                reser_chooseCommView.hideLoading();
                reser_chooseCommView.showAlertDialog_SingleModel(erromessage);
            }
        });
        // Gson serializes the JSONArray object by its fields, and the filter list is then read
        // back from the "values" field of that output. sce_filters therefore holds the JSON text
        // of the two filters.
        JSONArray jsonarr = new JSONArray();
        Filters filters_s = new Filters("status", "=", Integer.valueOf(1));
        jsonarr.put(filters_s);
        Filters filters_t = new Filters("scenetype", "=", "temporary");
        jsonarr.put(filters_t);
        String sce_filters = null;
        try {
            sce_filters = new JSONObject(new Gson().toJson(jsonarr)).getString("values");
            // Loading is shown only once the filter text is built. If parsing throws, there is no
            // request and no loading indicator left to hide.
            reser_chooseCommView.showLoading();
            webUtil_GetScenseList.onGetAllScenseList(sce_filters, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts each Product to an OrderItems, keeping the list order, and returns an empty list
     * for empty input. The unit name and type come from the product's commodity unit, and the
     * category id, category name and inventory flag come from its commodity. Each product must
     * therefore have a commodity unit, a commodity and a category, or the lookup throws a
     * NullPointerException.
     */
    public List<OrderItems> formatOrderInfo(List<Product> orderEditList) {
        List<OrderItems> orderitems = new ArrayList<>();
        for (Product product : orderEditList) {
            OrderItems orderItem = new OrderItems();
            orderItem.setProductid(product.getProductid());
            orderItem.setSpecifications(product.getSpecifications());
            orderItem.setUnit_name(product.getCommodity_unit().getName());
            orderItem.setOid(product.getOid());
            orderItem.setNum(product.getNumber());
            orderItem.setDiscount(product.getDiscount());
            orderItem.setType(product.getCommodity_unit().getType());
            orderItem.setPrices(product.getPrices());
            orderItem.setCommodityid(product.getCommodityid());
            orderItem.setCommodity_name(product.getCommodity_name());
            orderItem.setCategoryid(product.getCommodity().getCategoryid());
            orderItem.setCategory_name(product.getCommodity().getCategory().getCategory_name());
            orderItem.setDisallow_discount(product.isDisallow_discount());
            orderItem.setIs_inventory(product.getCommodity().getIs_inventory());
            orderItem.setScene_item(product.isScene_item());
            orderItem.setMemo(product.getMemo());
            orderItem.setCommission_employeeid(product.getCommission_employeeid());
            orderItem.setCommission_employee_name(product.getCommission_employee_name());
            orderItem.setDisplay_type(product.getDisplay_type());
            orderItem.setVip_discount(product.getVip_discount());
            orderItem.setActivity_discount(product.getActivity_discount());
            orderItem.setSave(product.isSave());
            orderitems.add(orderItem);
        }
        return orderitems;
    }

    /**
     * Sends the current items, chosen activities, member, order and shop to the
     * "Activity.GenActivity" micro call so it can work out which activities apply. pick is passed
     * through as a request flag. Items are converted with formatOrderInfo first, so every product
     * needs the data that method reads.
     */
    public void getActivityData(final boolean pick, final List<OrderActivity> activityList, List<Product> orderEditList, String memberid, String orderid){
        RequestOrderActivity requestOrderActivity = new RequestOrderActivity();
        requestOrderActivity.setMemberid(memberid);
        requestOrderActivity.setOrderid(orderid);
        requestOrderActivity.setOrderitems(formatOrderInfo(orderEditList));
        requestOrderActivity.setPick(pick);
        requestOrderActivity.setShopid(globalInfo.getShop().getShopid());
        requestOrderActivity.setActivitys(activityList);

        final String json = new Gson().toJson(requestOrderActivity);
        // The micro call blocks, so it runs on a new thread and the result is handled on the main
        // thread. If the call or the parsing throws, the error is reported and view.upActivityData
        // is not called for this request.
        Observable.create((ObservableOnSubscribe<ResponseOrderActivity>) observableEmitter -> {
            try {
                MicroResponseBody micro = globalInfo.getClient().micro("Activity.GenActivity", json);
                ResponseOrderActivity orderActivity = new Gson().fromJson(micro.getData(), ResponseOrderActivity.class);
                observableEmitter.onNext(orderActivity);
                observableEmitter.onComplete();
            } catch (Exception e){
                e.printStackTrace();
                observableEmitter.onError(e);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderActivity -> {
                    // Defaults to empty lists, so a null response still calls view.upActivityData
                    // with no activities and no items.
                    List<OrderActivity> activityItems = new ArrayList<>();
                    List<OrderItem> orderitems = new ArrayList<>();
                    if (orderActivity != null){
                        if (orderActivity.getMessage().getActivitys() != null && orderActivity.getMessage().getActivitys().size() > 0){
                            for (OrderActivity activity : orderActivity.getMessage().getActivitys()){
                                // Only activities with status 1 are kept, and the others in the
                                // response are dropped before reaching the view.
                                if (activity.getStatus() == 1){
                                    activityItems.add(activity);
                                }
                            }
                        }
                        // The item list is taken as returned, with no filtering, and may be null
                        // if the response has none.
                        orderitems = orderActivity.getMessage().getOrderitems();
                    }
                    view.upActivityData(activityItems, orderitems);
                }, throwable -> {
                    ApiErrorHelper.handleCommonError(context, throwable);
                });
    }


    /**
     * Uses the same view callback as a successful update, so the view handles a newly created
     * order and an updated one the same way.
     */
    @Override
    public void onOrderCreateSuccess(Order order) {
        reser_chooseCommView.hideLoading();
        view.upOrderSuccess(order);
    }

    /**
     * Unlike a failed update, which goes to view.onOrderFailde, a failed create only shows the
     * error message in an alert.
     */
    @Override
    public void onOrderCreateFailed(ResponseError errorInfo) {
        reser_chooseCommView.hideLoading();
        reser_chooseCommView.showAlertDialog_SingleModel(errorInfo.errorMessage);
    }

    //创建订单
    public void createOrder(String sceneid, String scene_name, int status, int serve_method,
                             long people_num, long scene_fee, long minimum_charge,
                             List<OrderItems> orderEditList, List<OrderActivity> activitys,
                             String memo, String commission_employeeid, String memberid){
        reser_chooseCommView.showLoading();
        webUtil_OrderCreate.onOrderCreate(sceneid, scene_name, status, serve_method, people_num,
                scene_fee, minimum_charge, orderEditList, activitys, memo, commission_employeeid, memberid);
    }


    //拉取促销活动
    public void getActivitys(){
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("limit", 1000);
        map.put("fields", "activityid");
        HttpObserver<TotalList<MarketActivity>> observer = new HttpObserver<TotalList<MarketActivity>>() {
            @Override
            public void onError(Throwable throwable) {
                ApiErrorHelper.handleCommonError(context, throwable);
                if (throwable instanceof ApiException) {
                    reser_chooseCommView.showAlertDialog_SingleModel(((ApiException) throwable).getErrorMessage());
                }
            }

            @Override
            public void onNext(Result<TotalList<MarketActivity>> httpResult) {
                TotalList<MarketActivity> data = httpResult.getData();
                view.getActivitys(data.getList());
                getEscpos();
            }
        };

        DataManager.getInstance().getActivitys(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //网络请求获取Escpos配置信息
    public void getEscpos() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("isdefault", false);

        HttpObserver<EscposConfig> observer = new HttpObserver<EscposConfig>() {

            @Override
            public void onError(Throwable throwable) {
                ApiErrorHelper.handleCommonError(context, throwable);
                if (throwable instanceof ApiException) {
                    reser_chooseCommView.showAlertDialog_SingleModel(((ApiException) throwable).getErrorMessage());
                }
            }

            @Override
            public void onNext(Result<EscposConfig> httpResult) {
                EscposConfig escposConfig = httpResult.getData();
                view.getEscpos(escposConfig);
            }
        };
        String shopid = globalInfo.getShop().getShopid();
        DataManager.getInstance().getEscpos(shopid, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*设置活动已存在，但是活动商品需要编辑*/
    public void setActivityEditInfo(boolean isDel, List<Product> orderEditList, List<Product> oldProductList, List<Product> newProductList){
        if (!isDel && oldProductList != null && oldProductList.size() > 0){
            for (Product product : oldProductList){
                boolean inNew = false;
                if (newProductList != null && newProductList.size() != 0){
                    int i = 0;
                    while (i < newProductList.size()){
                        Product product_new = newProductList.get(i);
                        // Example: old A (saved, product id p1, quantity 2) and new [p1 quantity
                        // 3, p2 quantity 1]. A takes quantity 3, and the new list shrinks to [p2].
                        if (product.isSave() && product.getProductid().equals(product_new.getProductid())){
                            inNew = true;
                            product.setNumber(product_new.getNumber());
                            product.setTotal_price(product_new.getTotal_price());
                            product.setDiscount(product_new.getDiscount());
                            product.setVip_discount(product_new.getVip_discount());
                            product.setActivity_discount(product_new.getActivity_discount());
                            newProductList.remove(i);
                            break;
                        }
                        i = i + 1;
                    }
                    if (!inNew){
                        product.setNumber(0L);
                        product.setTotal_price(0L);
                        product.setDiscount(0L);
                        product.setVip_discount(0L);
                        product.setActivity_discount(0L);
                    }
                } else {
                    product.setNumber(0L);
                    product.setTotal_price(0L);
                    product.setDiscount(0L);
                    product.setVip_discount(0L);
                    product.setActivity_discount(0L);
                }
            }
        }

        // In the second pass, each order list entry whose non-empty oid equals an old product's
        // oid either copies that old product's values, which may have just been updated or zeroed,
        // if it is saved, or is removed if not. Removal goes through the iterator so the list is
        // not modified behind the loop. When oldProductList is null, this pass does nothing.
        if (orderEditList != null && orderEditList.size() > 0){
            Iterator<Product> iterator = orderEditList.iterator();
            while (oldProductList != null && iterator.hasNext()){
                Product product = iterator.next();
                for (Product p_o : oldProductList){
                    if (!CheckEmptyUtils.isEmpty(product.getOid()) && product.getOid().equals(p_o.getOid())){
                        if (product.isSave()){
                            product.setNumber(p_o.getNumber());
                            product.setTotal_price(p_o.getTotal_price());
                            product.setDiscount(p_o.getDiscount());
                            product.setVip_discount(p_o.getVip_discount());
                            product.setActivity_discount(p_o.getActivity_discount());
                        } else {
                            iterator.remove();
                        }
                    }
                }
            }

            // The new products left unmatched are appended, but only when the order list was
            // non-empty and isDel is false. In the example above, p2 is added to the order. With
            // an empty order list, nothing is appended.
            if (!isDel && newProductList != null){
                orderEditList.addAll(newProductList);
            }
        }
    }


    /**
     * Removes only the first activity whose oid equals the given one, then stops, so the index
     * stays valid after the removal. Every listed activity needs a non-null oid, because equals is
     * called on it.
     */
    public void removeActivity(List<OrderActivity> activitys, OrderActivity activity){
        if (activitys != null && activitys.size() > 0){
            for (int i = 0; i < activitys.size(); i++){
                OrderActivity orderActivity = activitys.get(i);
                if (orderActivity.getOid().equals(activity.getOid())){
                    activitys.remove(i);
                    break;
                }
            }
        }
    }
}
