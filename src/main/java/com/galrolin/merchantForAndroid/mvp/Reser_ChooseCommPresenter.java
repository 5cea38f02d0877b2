/*
 * Loads categories, market activities and products from the server for a product-picking screen,
 * shows the dialogs for picking and editing a product, and passes every result to the view
 * interface given to the constructor. Network calls subscribe to DataManager observables on the io
 * scheduler and deliver to the Android main thread, so the observer callbacks can touch the view
 * directly. Category loading goes through a helper whose listener stores the list in
 * list_categorys, forwards it to the view and then hands the view a copy of the first root
 * category. Errors go to ApiErrorHelper first, and API errors also reach the view as a
 * single-button dialog.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CRequest;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_ChooseComm;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Multiple_Product_Selector;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Content_Combos;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.MarketActivity;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.TotalList;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Reser_ChooseCommView;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Reser_ChooseCommPresenter {
    /**
     * Holds the most recent category list from a successful load; the success callback replaces it
     * with the received list rather than merging into it.
     */
    List<Category> list_categorys = new ArrayList<>();
    Context context;
    Reser_ChooseCommView view;
    WebUtil_GetCategorysList webUtil_GetCategorysList;

    public Reser_ChooseCommPresenter(Context context, Reser_ChooseCommView view) {
        this.context = context;
        this.view = view;
        // The helper reports back through GetCategorysListListener, which is the only place where
        // loading is hidden after GetCategorys shows it.
        webUtil_GetCategorysList = new WebUtil_GetCategorysList(context, new GetCategorysListListener());
    }

    /**
     * Shorthand that passes isChangeM as false to the two-argument overload.
     */
    public void getActivitysCombos(String memberid) {
        getActivitysCombos(memberid, false);
    }

    /**
     * Fetches market activities, optionally for one member, and gives the view the activity list
     * together with the isChangeM flag, which is passed through unchanged. No loading indicator is
     * shown or hidden here.
     */
    public void getActivitysCombos(String memberid, final boolean isChangeM) {
        TreeMap<String,Object> map = new TreeMap<>();
        // A null or empty memberid leaves the parameter out of the request entirely, so no empty
        // id is ever sent.
        if(!CheckEmptyUtils.isEmpty(memberid)){
            map.put("memberid",memberid);
        }

        HttpObserver<TotalList<MarketActivity>> observer = new HttpObserver<TotalList<MarketActivity>>() {
            @Override
            public void onError(Throwable e) {
                ApiErrorHelper.handleCommonError(context,e);
                // Non-API errors get only the common handling; only ApiException carries a message
                // for the dialog.
                if( e instanceof ApiException){
                    view.showAlertDialog_SingleModel(((ApiException)e).getErrorMessage());
                }
            }

            @Override
            public void onNext(Result<TotalList<MarketActivity>> marketActivityTotalListResult) {
                TotalList<MarketActivity> data = marketActivityTotalListResult.getData();
                view.getActivitysCombos(data.getList(),isChangeM);
            }
        };
        DataManager.getInstance().getActivitysCombos(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Receives the outcome of the category helper's request. Both outcomes hide the loading
     * indicator that GetCategorys showed.
     */
    class GetCategorysListListener implements Interface_Getategorys{
        @Override
        public void onGetategorysSuccess(List<Category> liCategorys) {
            view.hideLoading();
            // The field is set before the view and toRootCate use the list, so later calls to this
            // presenter see the new list.
            list_categorys = liCategorys;
            view.getGetCategorys(list_categorys);
            // Runs after the view has the whole list, so the view receives the full list first and
            // the root category second.
            toRootCate(list_categorys);
        }

        @Override
        public void onGetategorysFialed(String errorMessage) {
            view.hideLoading();
            view.showAlertDialog_SingleModel(errorMessage);
        }
    }
    /**
     * Shows loading, then asks the helper for categories; the listener hides loading on success or
     * failure.
     */
    public void GetCategorys(String state) {
        view.showLoading();
        // A null or empty state requests the full category list; any other value is sent as a
        // filter.
        if(CheckEmptyUtils.isEmpty(state)){
            webUtil_GetCategorysList.onGetAllCategoryList();
        }else{
            webUtil_GetCategorysList.onGetCategorysList(state);
        }
    }

    /**
     * Opens the multi-product selector for one commodity. A confirmed choice closes the dialog and
     * is handed to the view as the edited product, and cancel only closes it.
     */
    public void showEditDialog(Commodity commodity,boolean is_quick_refund) {

        CControl_AlertDialog_Multiple_Product_Selector.Builder builder=new CControl_AlertDialog_Multiple_Product_Selector.Builder(context);

        builder.setIsTemp(is_quick_refund);
        builder.setCommodity(commodity);

        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        // The confirm listener receives the dialog itself, so it closes it before reporting the
        // chosen product.
        builder.setPositiveButton(context.getString(R.string.ok), new CControl_AlertDialog_Multiple_Product_Selector.SureListener() {

            @Override
            public void onSureListener(CControl_AlertDialog_Multiple_Product_Selector sureid, Product product) {

                sureid.dismiss();
                view.setEditComm(product);

            }

        });

        CControl_AlertDialog_Multiple_Product_Selector multipleProductSelector=builder.create();
        // create can return null, in which case no dialog appears and a short toast is shown
        // instead.
        if(!CheckEmptyUtils.isNull(multipleProductSelector)){
            multipleProductSelector.show();
        }else{
            Toast.makeText(context, "请检查商品库存和沽清", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Searches products by a scanned code and gives the view up to 100 of them, sorted by
     * descending sales. A code starting with the fixed download-URL prefix is parsed for its
     * commodityid query parameter and matched on that id; any other code is matched against either
     * the product code or the commodity code.
     */
    public void getProductsByCode(String code,String fields){

        JSONArray jsonArray = new JSONArray();
        // Comparing the prefix needs a non-null code, so a null code throws before any request is
        // made.
        if(code.startsWith("http://www.shop.example/down")){
            Map<String, String> map_re = CRequest.URLRequest(code);
            Filters idFilters = new Filters("commodityid", "=", map_re.get("commodityid"));
            jsonArray.put(idFilters);
        }else{
            // Each inner list is one OR branch: a product matches when its code equals the value
            // or its commodity code equals it.
            List<List<Filters>> or = new ArrayList<>();
            Filters codeFilters = new Filters("code", "=", code);
            List<Filters> codeList = new ArrayList<>();
            codeList.add(codeFilters);
            or.add(codeList);
            Filters c_codeFilters = new Filters("commodity.code", "=", code);
            List<Filters> c_codeList = new ArrayList<>();
            c_codeList.add(c_codeFilters);
            or.add(c_codeList);

            Or_Search or_Search = new Or_Search(or);
            jsonArray.put(or_Search);

        }
        try {
            // Gson serialises the JSONArray by its fields, and the filter list is read back as
            // JSON text from the "values" key. If that key is missing, JSONException is caught
            // below and only printed, so no request is sent and the loading indicator is never
            // shown.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonArray));
            String filters = jsonObject.getString("values");
            TreeMap<String,Object> map = new TreeMap<>();
            map.put("fields",fields);
            // An empty filter string leaves "filters" out of the request, so the search runs with
            // no filter.
            if(!TextUtils.isEmpty(filters)){
                map.put("filters", filters);
            }
            map.put("limit",100);
            map.put("sort","-sales");
            map.put("norepeat", false);
            map.put("ingredient",false);
            // Loading is shown only once the request parameters are built; both observer callbacks
            // hide it again.
            view.showLoading();
            HttpObserver<TotalList<Product>> observer = new HttpObserver<TotalList<Product>>() {
                @Override
                public void onError(Throwable e) {
                    view.hideLoading();
                    ApiErrorHelper.handleCommonError(context, e);
                    if( e instanceof ApiException){
                        view.showAlertDialog_SingleModel(((ApiException)e).getErrorMessage());
                    }
                }

                @Override
                public void onNext(Result<TotalList<Product>> orderListInfoData) {
                    view.hideLoading();
                    TotalList<Product> data = orderListInfoData.getData();
                    view.getProducts(data.getList());
                }
            };
            DataManager.getInstance().getProductsSearch(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a list of candidate products for a scanned code. For a prefixed URL, the dialog gets
     * the commodityid from its query string instead of the raw code. When no_erro is false, a
     * commodity with status 0, or a commodity whose category has status 0, is rejected with a
     * message and not added.
     */
    public void showChooseCommDialog(final List<Product> lisCommoditys, final String resultCode, final boolean no_erro) {
        CControl_AlertDialog_ChooseComm.Builder builder = new CControl_AlertDialog_ChooseComm.Builder(context);
        if (resultCode.startsWith("http://www.shop.example/down")) {
            Map<String, String> map_re = CRequest.URLRequest(resultCode);
            builder.setData(map_re.get("commodityid"), lisCommoditys);
        } else {
            builder.setData(resultCode, lisCommoditys);
        }
        builder.setCommodityClickListener(new CControl_AlertDialog_ChooseComm.Builder.CommodityClickListener() {
            @Override
            public void onCommodityClickListener(Product product) {
                // The status checks run only when no_erro is false; when it is true, the product
                // is added whatever its status.
                if(!no_erro) {
                    Commodity commodity = product.getCommodity();
                    if (commodity.getStatus() == 0) {
                        view.showAlertDialog_SingleModel(context.getString(R.string.comm_status_un));
                        return;
                    }
                    if (commodity.getCategory().getStatus() == 0) {
                        view.showAlertDialog_SingleModel(context.getString(R.string.comm_cate_status_un));
                        return;
                    }
                }
                // Reached only when the checks are skipped or both statuses are non-zero.
                view.addComm(product);
            }
        });
        builder.create();
        builder.showIOSDialog();
    }

    /**
     * Turns a market activity into an order activity and appends it to the caller's list, which is
     * changed in place. The activity content must be a Content_Combos, or the cast throws
     * ClassCastException.
     */
    public void addMarketActivity(MarketActivity marketActivity, List<OrderActivity> activitys){
        OrderActivity orderActivity = new OrderActivity();
        orderActivity.setActivityid(marketActivity.getActivityid());
        // Each order activity gets a fresh id from CommonMethod.getUUID, so adding the same
        // activity twice gives two entries with different ids.
        orderActivity.setOid(CommonMethod.getUUID(context));
        orderActivity.setName(marketActivity.getName());
        orderActivity.setType(marketActivity.getType());
        Content_Combos combos = (Content_Combos) marketActivity.getContent();
        orderActivity.setPrice(combos.getPrice());
        orderActivity.setStatus(marketActivity.getStatus());
        activitys.add(orderActivity);
    }
    /**
     * Finds the first category whose parent id is exactly the empty string and gives the view a
     * clone of it with the flag true. A null parent id does not match, and a null list or a list
     * with no match does nothing.
     */
    public void toRootCate(List<Category> list_categorys) {
        if (list_categorys != null) {
            for (Category category : list_categorys) {
                if ("".equals(category.getParentid())) {
                    try {
                        // The clone is passed so that changes the view makes do not alter the
                        // entry in the list. If cloning fails, the error is printed and the view
                        // gets nothing.
                        Category category_c = (Category)category.clone();
                        view.setCateInfo(category_c,true);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    // Stops after the first root category, so any later root categories are never
                    // sent to the view.
                    return;
                }
            }
        }
    }

    public void setCommodityForPro(List<Commodity> list_commoditys) {
        //为各规格设置所属的commodity
        if(list_commoditys != null &&  list_commoditys.size()>0){
            // Gives each product a back-reference to the commodity that holds it; commodities with
            // no products are skipped. showChooseCommDialog relies on product.getCommodity() being
            // set, since it reads the status of the commodity and of its category.
            for(Commodity commodity : list_commoditys){
                if(commodity.getProducts() != null && commodity.getProducts().size() > 0){
                    for(Product product : commodity.getProducts()){
                        product.setCommodity(commodity);
                    }
                }
            }
        }
    }

}
