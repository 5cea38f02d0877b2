/*
 * Declares the callbacks a commodity add-or-edit screen implements. They cover loading indicators
 * and dialog text, and field setters for expiry, status, inventory flag, specifications and
 * prices. They also cover results of image upload and image edit, and the outcomes of saving,
 * deleting and opening a product or detail page.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.CommodityBase;
import com.galrolin.merchantForAndroid.entity.SpecificationStruct;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

public interface Commodity_AddOrUpdateView {
    void showAlertDialog_SingleModel(String showText);

    void setExpireStatus(int expire_status);

    void setStatus(int status);

    void setSpeciList(List<SpecificationStruct> list);

    void setCommByCode(CommodityBase bean);

    void setIs_inventory(int is_inventory);

    void upComm(ResponseError error);

    void showLoading();

    void hideLoading();
    void uploadSuccess(String imgUrl);

    void editOrDelImg(String imgUrl,int type);

    void setPriceList(List<String> list);

    void addOrUpSuccess(Commodity commodity);
    void delSuccess();

    void toAddPro(Commodity commodity);
    void toCommDetaile(String commodityId);
    void getCommodityByid(Commodity commodity);
}
