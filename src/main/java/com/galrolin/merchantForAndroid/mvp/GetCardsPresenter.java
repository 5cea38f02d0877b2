/*
 * Builds list-query parameters for member cards of one type and hands them to a CardModel built
 * from the view and context. One path, getPackagesData(skip, sort, filters), builds the filter
 * string itself and calls the model. The other stores the filter options carried by a result
 * Intent in fields; getIntentData then turns them into a TreeMap with fields, paging, sort and
 * filters, which the caller passes to getPackagesData(map). The fields written by getIntentData
 * are read later in setFilters, so a map always reflects the most recent Intent.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.model.CardModel;
import com.galrolin.merchantForAndroid.model.impl.CardModelImpl;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.GetCardsView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCardsPresenter {

    private Context context;
    private GetCardsView getPackagesView;
    private CardModel packageModel;
    /**
     * Comma-separated list of fields requested from the server, fixed once in the constructor and
     * sent as "fields" by getParam.
     */
    private final StringBuilder builder;
    /**
     * Card type every query is restricted to; an empty string stops getPackagesData(skip, sort,
     * filters) from sending any request.
     */
    private final String type;

    //从intent中接收到的字段
    private long startTime;
    private long endTime;
    private String sortId, sortName;
    private int numCheck;
    private boolean isSelectBind;
    private boolean isSelectUnbind;

    public GetCardsPresenter(Context context, GetCardsView getPackagesView, String type){
        this.context = context;
        this.getPackagesView = getPackagesView;
        this.type = type;

        packageModel = new CardModelImpl(getPackagesView, context);
        builder = new StringBuilder();
        builder.append("cardid,packageid,package_name,description,type,real_num,");
        builder.append("member,member.nickname,member.memberid,memberid,balance,balance.discount,balance.amount,");
        builder.append("discount,discount.discount,description,shopid,counts,");
        builder.append("counts.commodity_unit,counts.commodity_unit.min_unit_conversion,counts.commodity_unit.name,counts.commodity_name,counts.commodityid,counts.is_num,counts.num,counts.type,counts.product,");
        builder.append("counts.product.commodity_name,counts.product.specifications,parentid,self_only,");
        builder.append("is_balance,is_counts,is_discount,is_times,once,");
        builder.append("addtime,end,start,status,function,uptime,tag,type");
    }

    public void getPackagesData(int skip, String sort, String filters){
        if(!"".equals(type)){

            String searchFilter = getString(filters);
            packageModel.getPackageList(skip, sort, searchFilter);
        }
    }

    public void getPackagesData(TreeMap<String,Object> map){
        packageModel.getPackageList(map);
    }

    /**
     * Gson serializes the JSONArray object itself by its fields, producing an object whose
     * "values" member holds the filter list; that member's JSON text is the filter string, and it
     * stays "" if parsing fails.
     */
    private String getString(String filters) {
        JSONArray jsonArray = getOrSearch(filters);

        String searchFilter = "";
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonArray));
            searchFilter = jsonObject.getString("values");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return searchFilter;
    }

    /**
     * Always restricts to the presenter's type and to status above -1, then appends an Or_Search
     * even when the OR list is empty.
     */
    private JSONArray getOrSearch(String filters) {
        JSONArray jsonArray = new JSONArray();

        List<List<Filters>> or = new ArrayList<>();
        Filters filters_t = new Filters("type","=",type);
        Filters filters_status = new Filters("status",">",-1);
        jsonArray.put(filters_t);
        jsonArray.put(filters_status);

        if(!TextUtils.isEmpty(filters)){

            Filters nameFilters = new Filters("package_name", "like", filters);
            Filters nicknameFilters = new Filters("member.nickname", "like", filters);
            Filters real_numFilters = new Filters("real_num","like",filters);

            List<Filters> nameList = new ArrayList<>();
            nameList.add(nameFilters);

            List<Filters> memberList = new ArrayList<>();
            memberList.add(nicknameFilters);

            List<Filters> real_numList = new ArrayList<>();
            real_numList.add(real_numFilters);

            List<Filters> mobileList = new ArrayList<>();
            // The mobile-number alternative is added only for text of four or more characters:
            // "138" yields three OR groups, while "1380" yields four.
            if(filters.length()>=4){
                Filters mobileFilters = new Filters("member.mobile", "like", filters);
                mobileList.add(mobileFilters);
            }

            // Each OR group holds a single condition, so a card matches when any one field
            // contains the text.
            or.add(nameList);
            or.add(memberList);
            or.add(real_numList);
            if(mobileList.size()>0){
                or.add(mobileList);
            }
        }

        Or_Search or_search = new Or_Search(or);
        jsonArray.put(or_search);

        return jsonArray;
    }

    /**
     * Missing extras fall back to numcheck 4, times of 0 (no time bound) and both binding flags
     * false.
     */
    public TreeMap<String,Object> getIntentData(Intent data, String searchText){
        numCheck = data.getIntExtra("numcheck", 4);
        startTime = data.getLongExtra("starttime", 0);
        endTime = data.getLongExtra("endtime", 0);
        sortId = data.getStringExtra("sortid");
        sortName = data.getStringExtra("sortname");
        isSelectBind = data.getBooleanExtra("isSelectBind",false);
        isSelectUnbind = data.getBooleanExtra("isSelectUnbind",false);

        return getParam(searchText);
    }

    private TreeMap<String,Object> getParam(String searchText){
        TreeMap<String,Object> map = new TreeMap<>();

        map.put("fields",builder.toString());
        // Intent-driven queries always restart at the first page, and this map sends the limit as
        // the string "20".
        map.put("skip",0);
        map.put("limit","20");
        map.put("sort",sortId);

        setFilters(map, searchText);
        return map;
    }

    private void setFilters(TreeMap<String,Object> map, String searchText) {

        JSONArray jsonArray = getOrSearch(searchText);

        // A time of 0 means no bound; a nonzero start or end adds an exclusive bound on addtime.
        if(startTime!=0){
            Filters filters_s = new Filters("addtime",">",startTime);
            jsonArray.put(filters_s);
        }

        if(endTime!=0){
            Filters filters_e = new Filters("addtime","<",endTime);
            jsonArray.put(filters_e);
        }

        // A memberid condition is added only when exactly one flag is set: bind-only gives
        // memberid <> "" and unbind-only gives memberid = ""; both or neither set adds no
        // condition.
        Filters filters_mb = new Filters("memberid","","");
        if(isSelectBind&&!isSelectUnbind){
            filters_mb.setOpertator("<>");
            jsonArray.put(filters_mb);
        }

        if(!isSelectBind&&isSelectUnbind){
            filters_mb.setOpertator("=");
            jsonArray.put(filters_mb);
        }

        // Uses the same "values" extraction as getString; on JSONException the "filters" key is
        // left out of the map.
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonArray));
            map.put("filters",jsonObject.getString("values"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
