/*
 * Presenter for a unit-editing screen: it loads the multi-unit list from the server and shows
 * action sheets for picking a type, a unit to add, a parent unit, and a delete confirmation,
 * handing each choice back to the view. getData shows loading and calls the web helper. The helper
 * answers through on_GetMultiUnitListSuccess or on_GetMultiUnitListFailde, and both hide the
 * loading first. In every sheet the clicked position indexes the same list that filled the sheet,
 * so list order must match entry order.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;
import android.content.DialogInterface;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_AddUnitView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiUnitList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiUnitList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Commodity_AddUnitPresenter implements Interface_GetMultiUnitList{

    /**
     * The web helper gets this presenter as its callback, so fetch results come back through the
     * two interface methods below.
     */
    public Commodity_AddUnitPresenter(Context context, Commodity_AddUnitView view) {
        this.context = context;
        this.view = view;
        webUtil_commodityMultiUnitList=new WebUtil_CommodityMultiUnitList(context,this);
    }

    Context context;
    Commodity_AddUnitView view;
    WebUtil_CommodityMultiUnitList webUtil_commodityMultiUnitList;


    /**
     * Asks only for the first page: at most 50 units, from offset 0, sorted by addtime. The
     * TreeMap keeps the keys in sorted order.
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
     * The sheet has two entries, and the clicked position is passed straight to the view as the
     * type: 0 for the first string, 1 for the second.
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
                // -1 means no entry was chosen, so the type is left alone, but the sheet is still
                // dismissed.
                if(item!=-1){
                    view.setType(item);
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Entries are added in list order, so item n maps to unit_addList.get(n). The custom entry
     * with unitid "defined" is drawn in plain text colour and the others in green.
     */
    public void showAddUnitDialog(final List<Unit> unit_addList) {
        AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        builder.setActionText_cancel_Color(R.color.text_color);
        for(Unit u:unit_addList){
            if("defined".equals(u.getUnitid())) builder.addActionOtherOperation(u.getName(),R.color.text_color);
            else builder.addActionOtherOperation(u.getName(),R.color.green_login);
        }
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int item) {
                actionSheet.dismiss();
                if(item!=-1){
                    view.setAddUnit(unit_addList.get(item));
                }
            }
        });
        builder.create().show();
    }

    public void showParentUnitDialog(final List<Unit> unit_pList) {
        // A null list, or a list holding only the "defult_unit" entry, shows a message instead of
        // a sheet. Any other list opens the picker.
        if(unit_pList==null||(unit_pList.size()==1&&unit_pList.get(0).getUnitid().equals("defult_unit"))){
            view.showAlertDialog_SingleModel("当前无可用换算单位");
        }else{
            AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(context);
            builder.setActionCancelableOnTouchOutside(false)
                    .setActionSheetPadding(15)
                    .setActionCancelMarginTop(20);
            builder.setActionText_cancel_Color(R.color.text_color);
            for(Unit u:unit_pList){
                builder.addActionOtherOperation(u.getName(),R.color.green_login);
            }
            builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
                @Override
                public void onItemClicked(AlertDialog_ActionSheet actionSheet, int item) {
                    actionSheet.dismiss();
                    if(item!=-1){
                        view.setParentUnit(unit_pList.get(item));
                    }
                }
            });
            builder.create().show();
        }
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
     * Only the positive button calls view.delUtil. The negative button just closes the dialog.
     */
    public void showDelDialog() {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage("确定删除此单位?");
        builder.setNegativeButton(context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(context.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        view.delUtil();
                    }
                });
        builder.create().show();
    }

    // Units listed before old_uid (or before the default unit); the whole list when old_uid is empty
    public List<Unit> getTopUnits(String old_uid, List<Unit> unitList) {
        List<Unit> topUnits=new ArrayList<>();
        // Given old_uid, the result keeps units up to but not including the first entry that
        // matches old_uid or "defult_unit". Example: [kg, box, defult_unit, bag] with old_uid
        // "bag" gives [kg, box]. If neither id occurs, every unit is copied.
        if(!CheckEmptyUtils.isEmpty(old_uid)){
            for(Unit unit:unitList) {
                if(unit.getUnitid().equals(old_uid)||unit.getUnitid().equals("defult_unit")) break;
                topUnits.add(unit);
            }
            unitList=topUnits;
        }
        // With an empty old_uid, the caller's own list object is returned, not a copy.
        return unitList;
    }
}
