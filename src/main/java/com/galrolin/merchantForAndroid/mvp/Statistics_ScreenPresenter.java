/*
 * Handles shop selection for the statistics filter screen: one method shows an action sheet
 * listing every shop and reports the tapped one to the view, the other picks the initial shop when
 * the screen opens.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.StatisticsScreenView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

public class Statistics_ScreenPresenter {

    private Context context;
    private StatisticsScreenView statisticsScreenView;

    public Statistics_ScreenPresenter(Context context, StatisticsScreenView statisticsScreenView)
    {
        this.context=context;
        this.statisticsScreenView=statisticsScreenView;
    }

    public void setShopData(List<Shop> shopsList){
        final AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        builder.setActionText_cancel_Color(R.color.text_color);
        // Options are added in list order, so the index passed back on click is the position in
        // shopsList; a shop with an empty parentid is labelled as the main store, any other as a
        // branch.
        for (Shop shop:shopsList) {
            String shop_name="";
            if (CheckEmptyUtils.isEmpty(shop.getParentid())) {
                shop_name ="主店-"+shop.getShop_name();
            } else {
                shop_name ="分店-"+shop.getShop_name();
            }
            builder.addActionOtherOperation(shop_name, R.color.green_login);
        }
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which) {
                actionSheet.dismiss();
                // A which of -1 sets no shop; the sheet is dismissed either way.
                if(which!=-1) {
                    statisticsScreenView.setShop(shopsList.get(which));
                }
            } });
        builder.create().show();
    }

    //进入页面默认界面选择主店
    public void reSetShopData(List<Shop> shopsList,Shop shop)
    {
        if(shop!=null)
        {
            statisticsScreenView.setShop(shop);
        }else{
            // With no shop given, every shop with an empty parentid is passed to setShop in turn,
            // so the view ends on the last such shop; a null or empty list, or one with no such
            // shop, leaves the view unchanged.
            if(shopsList!=null&&shopsList.size()>0)
            {
                for(int i=0;i<shopsList.size();i++)
                {
                    if(CheckEmptyUtils.isEmpty(shopsList.get(i).getParentid()))
                    {
                        statisticsScreenView.setShop(shopsList.get(i));
                    }
                }
            }
        }
    }
}
