/*
 * Presenter for editing one ingredient line of a commodity. It loads a commodity by id, works out
 * which specifications may be picked, and shows action sheets for specification and unit plus a
 * delete confirmation. getCommodity shows loading, and the web helper answers through the two
 * callbacks, which hide it.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_IngreView;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityByCommodityid;

import java.util.ArrayList;
import java.util.List;

public class Commodity_IngrePresenter implements Interface_GetCommodityByCommodityid {

    public Commodity_IngrePresenter(Context context, Commodity_IngreView view) {
        this.context = context;
        this.view = view;
        // The helper reports back through onGetCommodityByCommodityidSuccess or
        // onGetCommodityByCommodityidFailde.
        webUtil_getCommodityByCommodityid=new WebUtil_GetCommodityByCommodityid(context,this);
    }

    Context context;
    Commodity_IngreView view;
    WebUtil_GetCommodityByCommodityid webUtil_getCommodityByCommodityid;

    public void getCommodity(String commodityid){
        view.showLoading();
        webUtil_getCommodityByCommodityid.getCommodityByCommodityid(commodityid);
    }

    @Override
    public void onGetCommodityByCommodityidSuccess(Commodity commodity) {
        // The loaded commodity is handed to the view only after loading is hidden.
        view.hideLoading();
        view.setCommodity(commodity);
    }

    @Override
    public void onGetCommodityByCommodityidFailde(String errorMessage) {
        // On failure the error text goes to a single-button dialog.
        view.hideLoading();
        view.showAlertDialog_SingleModel(errorMessage);
    }

    /**
     * Each specification string is shown after CommonMethod.parsJsonStringToString joins it with
     * ",". On click, though, the raw string from speci_list is passed to the view.
     */
    public void onSpecClick(final List<String> speci_list) {
        AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        builder.setActionText_cancel(R.string.cancel,R.color.control_unenable);
        for(String s:speci_list){
            builder.addActionOtherOperation(CommonMethod.parsJsonStringToString(s,","),R.color.green_login);
        }
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int item) {
                actionSheet.dismiss();
                if(item!=-1){
                    String speci=speci_list.get(item);
                    view.setCommoditySpec(speci);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Entries are tagged with commodity_unitid, but the choice is resolved by position in units.
     */
    public void showUnitDialog(final List<Unit> units, LinearLayout lv_commodityUnit) {
        AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        builder.setActionText_cancel(R.string.cancel,R.color.control_unenable);
        for(Unit unit:units){
            builder.addActionOtherOperation(unit.getName(),R.color.green_login, unit.getCommodity_unitid());
        }
        builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int item, String tag) {
                actionSheet.dismiss();
                // Cancel gives -1, so units.get is reached only for a real entry.
                if(item!=-1){
                    Unit unit=units.get(item);
                    view.setUnit(unit);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Only the positive button calls view.delIng.
     */
    public void showDelDialog() {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage("确定删除此配料?");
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
                        view.delIng();
                    }
                });
        builder.create().show();
    }

    /**
     * Collects distinct specification strings in product order. A product qualifies if both the
     * commodity and the product are flagged as ingredients, or if the commodity's is_inventory is
     * 1. Example: with the commodity an ingredient and is_inventory 0, products (a, ingredient),
     * (b, not), (a, ingredient) give [a]. With is_inventory 1, every distinct spec is kept.
     */
    public List<String> getUsableSpeci(Commodity commodity) {
        List<Product> products=commodity.getProducts();
        List<String> speci_list=new ArrayList<>();
        // A null or empty product list yields an empty list.
        if(products!=null&&products.size()>0){
            for(Product product:products){
                if(commodity.isIs_ingredient()&&product.isIs_ingredient()
                        &&!speci_list.contains(product.getSpecifications())){
                    speci_list.add(product.getSpecifications());
                    // Skips the inventory check for a product already added, since its spec is now
                    // in the list anyway.
                    continue;
                }
                if(commodity.getIs_inventory()==1&&!speci_list.contains(product.getSpecifications())){
                    speci_list.add(product.getSpecifications());
                }
            }
        }
        return speci_list;
    }
}
