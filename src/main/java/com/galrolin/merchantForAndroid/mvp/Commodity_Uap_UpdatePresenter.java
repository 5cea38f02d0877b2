/*
 * Supplies helpers for a commodity-price editing screen that reads its context and view from the
 * constructor: amount parsing, filling unpriced entries from the retail price, a built-in default
 * unit, and a delete-price confirmation. Only the confirmation calls back into the view, through
 * delUap.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;
import android.content.DialogInterface;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.ProductPrice;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_Uap_UpdateView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

@Deprecated
public class Commodity_Uap_UpdatePresenter {

    Context context;
    Commodity_Uap_UpdateView view;

    public Commodity_Uap_UpdatePresenter(Context context, Commodity_Uap_UpdateView view){
        this.context = context;
        this.view = view;
    }

    public long getLongValue(String value){
        // Empty input returns 0 without parsing; otherwise the text and the constant "100" go
        // through CommonMethod.getValues and the result is converted to a long.
        if(CheckEmptyUtils.isEmpty(value)){
            return 0;
        }else{
            return CommonMethod.parsDoubleToLong(CommonMethod.getValues(value,"100"));
        }
    }

    //未设置金额的价格默认使用零售价
    public List<ProductPrice> getPriceList(long retail_price, List<ProductPrice> price_list){

        // Mutates the given entries in place and returns the same list, so null or empty input
        // comes back unchanged; for example, retail 1500 with amounts [0, 800] gives [1500, 800].
        if(null != price_list && price_list.size()>0){
            for (ProductPrice price:price_list) {
                if(price.getAmount()==0){
                    price.setAmount(retail_price);
                }
            }
        }

        return price_list;
    }

    //获取默认单位
    public Unit getDefaultUnit(){
        Unit _unit = new Unit();
        // The id is the fixed literal "defult_unit", spelled as in the code, so any lookup
        // matching on it must use this exact spelling.
        _unit.setUnitid("defult_unit");
        _unit.setName(context.getString(R.string.default_unit));
        _unit.setIs_default(true);

        return _unit;
    }

    /**
     * Cancel only dismisses the dialog; confirm dismisses it first and then asks the view to
     * delete, so nothing is removed unless the user confirms.
     */
    public void showDelDialog(){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage("确定删除此价格?");
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                return;
            }
        });
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                view.delUap();
            }
        });
        builder.create().show();
    }
}
