/*
 * Callbacks for a product form. Boolean setters cover point default, discount disallowance,
 * selling, inventory alert and ingredient status. Other callbacks pass the chosen Unit, a keyed
 * specification and dialog text. Two navigation hooks take a Commodity or a String.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.SpecificationStruct;
import com.galrolin.merchantForAndroid.entity.Unit;

public interface Product_AddOrUpdateView {
    void showAlertDialog_SingleModel(String showText);

    void setPointDetault(boolean is_point_default);

    void setDisallowDiscount(boolean is_disallow_discount);

    void setSell(boolean is_sell);

    void setAlert_inventory(boolean alert_inventory);

    void setIs_ingredient(boolean is_ingredient);

    void setUnit(Unit unit);

    void setSpeci(String key, SpecificationStruct bean);


    void toAddPro(Commodity bean);

    void toCommDetaile(String bean);

}
