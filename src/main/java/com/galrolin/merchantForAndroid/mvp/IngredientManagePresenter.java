/*
 * Prepares filters and parameter maps for ingredient and category queries and forwards the
 * requests to CategoryModelImpl and IngredientModelImpl, passing the caller's callback interfaces
 * through. prepareParam builds a JSON filter list, serializes it to a string and packs it with
 * paging, fields, sort, recursion and an optional category id into a TreeMap for
 * getIngredientList.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.model.CategoryModel;
import com.galrolin.merchantForAndroid.model.IngredientModel;
import com.galrolin.merchantForAndroid.model.impl.CategoryModelImpl;
import com.galrolin.merchantForAndroid.model.impl.IngredientModelImpl;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IngredientManagePresenter {

    private CategoryModel categoryModel;//获取分类列表
    private IngredientModel ingredientModel;//获取原料列表
    private Context context;

    public IngredientManagePresenter(Context context){
        this.context = context;
        categoryModel = new CategoryModelImpl();
        ingredientModel = new IngredientModelImpl();
    }

    //获取分类列表
    public void getCategoryList(Interface_Getategorys interfaceGetCategory, String filter){
        categoryModel.getCategoryList(context,interfaceGetCategory,filter);
    }

    /**
     * Returns the raw, unserialized array with status = 1 and type = 1 conditions, leaving
     * serialization to the caller.
     */
    public JSONArray getJsonArray() {
        JSONArray jsonarr = new JSONArray();
        Filters filters_s = new Filters("status", "=", 1);
        Filters filters_t = new Filters("type", "=", 1);
        jsonarr.put(filters_s);
        jsonarr.put(filters_t);
        return jsonarr;
    }

    //查询原料list
    public void getIngredientList(Interface_GetCommoditys interfaceGetCommoditys,TreeMap<String,Object> map){
        ingredientModel.getIngredient(context,interfaceGetCommoditys,map);
    }

    //查询
    public TreeMap<String,Object> prepareParam(ArrayList<Integer> list_status, String searchFilter, int skip,
                                               String fields, String sortid, boolean recursion, String categoryid){

        // Every query is limited to type 1 items.
        JSONArray jsonArray = new JSONArray();

        Filters filters_t = new Filters("type", "=", 1);
        jsonArray.put(filters_t);

        // list_status must not be null; an empty list adds no status condition, so items of every
        // status are returned.
        if(list_status.size()>0){
            Filters filters_status = new Filters("status", "in", list_status);
            jsonArray.put(filters_status);
        }

        // Text search matches when any one of name, code, brevity code or product code contains
        // the text, each being its own single-condition OR group.
        if(!TextUtils.isEmpty(searchFilter)){

            List<List<Filters>> or = new ArrayList<>();

            Filters nameFilters = new Filters("commodity_name","like",searchFilter);
            Filters codeFilters = new Filters("code","like",searchFilter);
            Filters brevity_codeFilters = new Filters("brevity_code","like",searchFilter);
            Filters product_codeFilters = new Filters("products.code","like",searchFilter);

            List<Filters> product_codeList = new ArrayList<>();
            product_codeList.add(product_codeFilters);

            List<Filters> nameList = new ArrayList<>();
            nameList.add(nameFilters);
            List<Filters> codeList = new ArrayList<>();
            codeList.add(codeFilters);
            List<Filters> brevity_codeList = new ArrayList<>();
            brevity_codeList.add(brevity_codeFilters);

            or.add(nameList);
            or.add(codeList);
            or.add(brevity_codeList);
            or.add(product_codeList);

            jsonArray.put(new Or_Search(or));
        }

        String mysearchFilter="";

        // Gson serializes the JSONArray object, and its "values" member becomes the filter string;
        // on JSONException the string stays "" and no "filters" key is added below.
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonArray));
            mysearchFilter = jsonObject.getString("values");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TreeMap<String,Object> map = new TreeMap<>();
        // Fixed page size of 20; skip is the offset chosen by the caller.
        map.put("limit",20);
        map.put("skip",skip);
        map.put("fields",fields);
        map.put("sort",sortid);
        map.put("recursion",recursion);

        if(!TextUtils.isEmpty(mysearchFilter)){
            map.put("filters", mysearchFilter);
        }

        // Category scoping is sent as a separate "categoryids" parameter rather than as a filter,
        // and only when an id is given.
        if(!CheckEmptyUtils.isEmpty(categoryid)){
            map.put("categoryids", categoryid);
        }

        return map;
    }
}
