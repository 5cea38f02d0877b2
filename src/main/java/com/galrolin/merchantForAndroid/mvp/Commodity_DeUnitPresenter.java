/*
 * Presenter for choosing a commodity's base unit. Like the add-unit presenter, it fetches the
 * first 50 units and reports back through the multi-unit callbacks. It shows a type sheet, plus a
 * chooser that lists the fetched units not yet in use, headed by a custom entry. Loading is shown
 * by getData and hidden by whichever callback answers.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_DeUnitView;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiUnitList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiUnitList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Commodity_DeUnitPresenter implements Interface_GetMultiUnitList {

    /**
     * The web helper reports back to this presenter through on_GetMultiUnitListSuccess or
     * on_GetMultiUnitListFailde.
     */
    public Commodity_DeUnitPresenter(Context context, Commodity_DeUnitView view) {
        this.context = context;
        this.view = view;
        webUtil_commodityMultiUnitList=new WebUtil_CommodityMultiUnitList(context,this);
    }

    Context context;
    Commodity_DeUnitView view;
    WebUtil_CommodityMultiUnitList webUtil_commodityMultiUnitList;


    /**
     * Page of up to 50 units from offset 0, sorted by addtime.
     */
    public void getData(){
        view.showLoading();
        TreeMap<String,Object> map=new TreeMap<>();
        map.put("limit",50);
        map.put("skip",0);
        map.put("sort","addtime");
        webUtil_commodityMultiUnitList.onGet_MultUnitList(map);
    }

    /**
     * The clicked position, 0 or 1, becomes the type. Cancel (-1) changes nothing but still
     * dismisses the sheet.
     */
    public void showDiscountDialog() {
        AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.cou,R.color.green_login);
        builder.addActionOtherOperation(R.string.wei,R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int item) {
                if(item!=-1){
                    view.setType(item);
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void on_GetMultiUnitListSuccess(List<Unit> unit) {
        view.hideLoading();
        view.getMultiUnit(unit);
    }

    @Override
    public void on_GetMultiUnitListFailde(String errorMessage) {
        view.hideLoading();
        view.showAlertDialog_SingleModel(errorMessage);
    }

    /**
     * For each unit in unitList, the first entry of unit_all with the same unitid is removed, so
     * the caller's unit_all is changed in place. Example: unit_all [kg, box, bag] and unitList
     * [box] leave unit_all as [kg, bag], and the sheet shows [custom, kg, bag]. Tapping item 2
     * picks bag.
     */
    public void showChooseDialog(List<Unit> unit_all, List<Unit> unitList) {
        final List<Unit> unit_choose=new ArrayList<>();
        if(unitList!=null&&unitList.size()>0){
            for(int i=0;i<unitList.size();i++){
                Unit unit=unitList.get(i);
                for(int j=0;j<unit_all.size();j++){
                    Unit unit2=unit_all.get(j);
                    if(unit2.getUnitid().equals(unit.getUnitid())){
                        unit_all.remove(j);
                        // Stops after the first match, so removing at j never shifts entries the
                        // loop still has to visit.
                        break;
                    }
                }
            }
        }
        unit_choose.addAll(unit_all);
        // The custom entry gets unitid "defined". It is inserted at index 0, so position 0 always
        // means custom and the fetched units follow.
        Unit de_u=new Unit();
        de_u.setUnitid("defined");
        de_u.setName("自定义");
        unit_choose.add(0,de_u);
        AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        builder.setActionText_cancel_Color(R.color.text_color);
        for(Unit u:unit_choose){
            if("defined".equals(u.getUnitid())) builder.addActionOtherOperation(u.getName(),R.color.text_color);
            else builder.addActionOtherOperation(u.getName(),R.color.green_login);
        }
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int item) {
                actionSheet.dismiss();
                if(item!=-1){
                    // Positions map into unit_choose, which includes the custom entry, not into
                    // unit_all.
                    view.setDeUnit(unit_choose.get(item));
                }
            }
        });
        builder.create().show();
    }
}
