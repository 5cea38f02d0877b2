/*
 * Presenter for the add-or-update commodity screen. It builds the action sheets and confirmation
 * dialogs the screen shows, turns form data into request parameters, and drives network helpers
 * whose results come back through the callback interfaces this class implements. Each WebUtil is
 * created in the constructor with this presenter as its listener, so a request method usually
 * calls view.showLoading and a matching on...Success or on...Failde method later hides the loading
 * indicator and hands the result to the view. Choices made in dialogs are not stored here; they
 * are pushed to the view through setters such as setStatus or editOrDelImg. Loading the
 * specification list chains into loading the price list, and a failed delete with one specific
 * error code leads to a second confirmation and a retried delete.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.carema.Activity_Camera;
import com.galrolin.merchantForAndroid.customerControls.localgallery.Activity_Gallery_Selecter;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.CommodityBase;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Price;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Specification;
import com.galrolin.merchantForAndroid.entity.SpecificationStruct;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_AddOrUpdateView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.ImageUpLoader;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityDel;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiPriceList;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiSpeciList;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityUpdate;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityDel;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiPriceList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiSpeciList;
import com.galrolin.merchantForAndroid.web.inter.Interface_ImageUpLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Commodity_AddOrUpdatePresenter implements
        Interface_GetCommodityCode, Interface_GetMultiSpeciList, Interface_GetMultiPriceList,
        Interface_CommodityUpdate, Interface_GetCommodityByCommodityid, Interface_CommodityDel {
    /**
     * Receives every result and every loading state; the presenter's fields hold only
     * collaborators, never form data.
     */
    Commodity_AddOrUpdateView view;
    GlobalInfo globalInfo;
    /**
     * Read once at construction; showIs_inventoryDialog checks it to decide whether the in-stock
     * option is offered.
     */
    Config config;
    Context context;
    /**
     * Each WebUtil below is bound to this presenter as its callback target, so its results arrive
     * in the matching interface methods of this class.
     */
    WebUtil_GetCommodityCode webUtil_GetCommodityCode;
    WebUtil_CommodityMultiSpeciList webUtil_commodityMultiSpeciList;
    WebUtil_CommodityMultiPriceList webUtil_commodityMultiPriceList;
    WebUtil_CommodityUpdate webUtil_commodityUpdate;
    WebUtil_GetCommodityByCommodityid webUtil_getCommodityByCommodityid;
    WebUtil_CommodityDel webUtil_CommodityDel;

    /**
     * Gets the Config from the application and creates every network helper, so all request
     * methods can be called as soon as the presenter exists.
     */
    public Commodity_AddOrUpdatePresenter(Context context, Commodity_AddOrUpdateView view) {
        this.context = context;
        this.view = view;
        // The application context must be a GlobalInfo; otherwise this cast throws
        // ClassCastException while the presenter is being built.
        globalInfo = ((GlobalInfo) context.getApplicationContext());
        config=globalInfo.getConfig();
        webUtil_GetCommodityCode = new WebUtil_GetCommodityCode(context, this);
        webUtil_commodityMultiSpeciList = new WebUtil_CommodityMultiSpeciList(context, this);
        webUtil_commodityMultiPriceList = new WebUtil_CommodityMultiPriceList(context, this);
        webUtil_commodityUpdate = new WebUtil_CommodityUpdate(context, this);
        webUtil_getCommodityByCommodityid = new WebUtil_GetCommodityByCommodityid(context, this);
        webUtil_CommodityDel = new WebUtil_CommodityDel(context, this);
    }

    /**
     * 图片默认
     */
    public static final int DEFAULT_IMG = 0;
    /**
     * 图片删除
     */
    public static final int DEL_IMG = 1;
    /**
     * 商品无库存
     */
    public static final int ISINVEN_FALSE = 0;
    /**
     * 商品有库存
     */
    public static final int ISINVEN_TRUE = 1;

    /**
     * On success the view receives the CommodityBase through setCommByCode; on failure only the
     * loading indicator is cleared and the error message is dropped.
     */
    public void getCommByCode(String code) {
        view.showLoading();
        webUtil_GetCommodityCode.onGetCommodityCode(code);
    }

    /**
     * 商品图片编辑（设为首图或删除）
     */
    public void showImageEditAlertDialog(final String imgId) {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
        // The order of these two items matters because the clicked index is passed on as the edit
        // type. Item 0 must stay "set as default" to match DEFAULT_IMG (0), and item 1 must stay
        // "delete" to match DEL_IMG (1).
        builder.addActionOtherOperation(R.string.comm_img_set_def, R.color.green_login);
        builder.addActionOtherOperation(R.string.comm_img_del, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                actionSheet.dismiss();
                // An index of -1 is not forwarded, so the view only receives real item indexes
                // here.
                if (index != -1) {
                    view.editOrDelImg(imgId, index);
                }
            }
        });
        builder.create().show();
    }

    /**
     * 选择拍照或者拍摄
     */
    public void showChoosedPhoto() {

        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).
                setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.photograph, R.color.green_login);
        builder.addActionOtherOperation(R.string.choose_photo_album, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                // The flag is set on every click before the switch, including indexes that launch
                // no activity.
                globalInfo.setIsTakePhoto(true);
                Intent intent = new Intent();
                switch (index) {
                    case 0://拍照
                        intent.setClass(context, Activity_Camera.class);
                        context.startActivity(intent);
                        break;
                    case 1://相册
                        intent.setClass(context, Activity_Gallery_Selecter.class);
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }
                // The sheet is dismissed after the activity is started; a cancel or any other
                // index only closes the sheet.
                actionSheet.dismiss();

            }
        });
        builder.create().show();
    }

    /**
     * 上传商品图片
     */
    public void uploadFile(final File file) {
        view.showLoading();
        // The upload runs inside subscribe on the main thread, because both subscribeOn and
        // observeOn use AndroidSchedulers.mainThread(). The emitter is never used, so the empty
        // subscribe() receives no events, and the result reaches the view only through the
        // Interface_ImageUpLoader callbacks.
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {
                ImageUpLoader imageUpLoader = new ImageUpLoader(context, new Interface_ImageUpLoader() {
                    @Override
                    public void onUpLoadSuccess(String path) {
                        // Both callbacks hide the loading indicator shown at the start of
                        // uploadFile before they report to the view.
                        view.hideLoading();
                        view.uploadSuccess(path);
                    }

                    @Override
                    public void onUpLoadFailed(String errorMsg) {
                        view.hideLoading();
                        view.showAlertDialog_SingleModel(errorMsg);
                    }
                });
                imageUpLoader.upLoad(file);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 是否有库存
     */
    public void showIs_inventoryDialog() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        //增加可操作item
        builder.addActionOtherOperation(R.string.comm_inv_no, R.color.green_login, "0");
        // The in-stock option is offered only when the config enables commodity inventory;
        // otherwise the sheet holds just the out-of-stock item.
        if(config.isCommodity_inventory()){
            builder.addActionOtherOperation(R.string.comm_inv_has, R.color.green_login, "1");
        }
        builder.setActionText_cancel_Color(R.color.text_color);
        // Items are matched by tag rather than by index, so leaving out the second item cannot
        // shift which value a click maps to. Tag 0 sets ISINVEN_FALSE and tag 1 sets ISINVEN_TRUE;
        // any other tag changes nothing.
        builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {
                if ("0".equals(tag)) {
                    view.setIs_inventory(ISINVEN_FALSE);
                } else if ("1".equals(tag)) {
                    view.setIs_inventory(ISINVEN_TRUE);
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 是否过期
     */
    public void showExpireStatusDialog() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        //增加可操作item
        builder.addActionOtherOperation(R.string.paytype_close, R.color.green_login, "0");
        builder.addActionOtherOperation(R.string.paytype_open, R.color.green_login, "1");
        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {
                // Tags map straight to expire status 0 or 1; a click with any other tag only
                // dismisses the sheet.
                if ("0".equals(tag)) {
                    view.setExpireStatus(0);
                } else if ("1".equals(tag)) {
                    view.setExpireStatus(1);
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 商品商品状态
     */
    public void showStatusAlertDialog() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        //增加可操作item
        builder.addActionOtherOperation(R.string.grounding, R.color.green_login);
        builder.addActionOtherOperation(R.string.past_due, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                // The mapping runs opposite to the item order: item 0 sets status 1 and item 1
                // sets status 0. Any other index leaves the status unchanged.
                switch (index) {
                    case 0:
                        view.setStatus(1);
                        break;
                    case 1:
                        view.setStatus(0);
                        break;
                    default:
                        break;
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 配料状态
     */
    public void showStatusIngreDialog() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        //增加可操作item
        builder.addActionOtherOperation(R.string.allow, R.color.green_login);
        builder.addActionOtherOperation(R.string.ban, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                // Uses the same setStatus mapping as showStatusAlertDialog (index 0 gives 1, index
                // 1 gives 0), with different item labels.
                switch (index) {
                    case 0:
                        view.setStatus(1);
                        break;
                    case 1:
                        view.setStatus(0);
                        break;
                    default:
                        break;
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onGetCommodityCodeSuccess(CommodityBase commodityBase) {
        view.hideLoading();
        view.setCommByCode(commodityBase);
    }

    @Override
    public void onGetCommodityCodeFailde(String errorMessage) {
        view.hideLoading();
    }

    /**
     * 获取规格String
     */
    public String getSpeciString(List<SpecificationStruct> specificationList) {
        // Joins the names with commas and no trailing comma, so names Red and Large give
        // "Red,Large". A null list gives an empty string, and a null name is appended as the text
        // "null" by StringBuffer.
        StringBuffer stringBuffer = new StringBuffer();
        if (specificationList != null) {
            for (int i = 0; i < specificationList.size(); i++) {
                SpecificationStruct specification = specificationList.get(i);
                stringBuffer.append(specification.getName());
                if (i != specificationList.size() - 1) {
                    stringBuffer.append(",");
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 获取单位String
     */
    public String getUnitString(List<Unit> u_list) {
        // Joins unit names the same way as getSpeciString; a null or empty list gives an empty
        // string.
        StringBuffer stringBuffer = new StringBuffer();
        if (u_list != null && u_list.size() > 0) {
            for (int i = 0; i < u_list.size(); i++) {
                Unit unit = u_list.get(i);
                stringBuffer.append(unit.getName());
                if (i != u_list.size() - 1) {
                    stringBuffer.append(",");
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 获取价格String
     */
    public String getPriceString(List<String> priceList) {
        // Joins price labels the same way, so three labels yield two commas; a null list gives an
        // empty string.
        StringBuffer stringBuffer = new StringBuffer();
        if (priceList != null) {
            for (int i = 0; i < priceList.size(); i++) {
                stringBuffer.append(priceList.get(i));
                if (i != priceList.size() - 1) {
                    stringBuffer.append(",");
                }
            }
        }
        return stringBuffer.toString();
    }


    /**
     * Asks for confirmation first. On OK, ingredients go on to showIngredientDialog, while other
     * commodities are deleted at once; Cancel only dismisses the dialog and sends no request.
     */
    public void onCommDelClick(final String commodityid, final int type, final boolean isingredient) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS
                .Builder(context);
        builder.setMessage(context.getString(R.string.delete_sure));

        builder.setNegativeButton(context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton(context.getString(R.string.ok),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        if (isingredient) {
                            showIngredientDialog(commodityid, type);
                        } else {
                            view.showLoading();
                            // The loading indicator is shown by the caller rather than inside
                            // delComm, so each path that deletes shows it just before sending.
                            delComm(commodityid);
                        }
                    }
                });
        builder.create().show();
    }

    private void showIngredientDialog(final String commodityid, int type) {
        // Only type 1 gets a second confirmation that can lead to a delete. Any other type shows
        // the cannot_del_comm message and sends no request.
        if (type == 1) {
            CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS
                    .Builder(context);
            builder.setMessage(context.getString(R.string.comm_ingredient_delalso));

            builder.setNegativeButton(context.getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });

            builder.setPositiveButton(context.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            view.showLoading();
                            delComm(commodityid);
                        }
                    });
            builder.create().show();
        } else {
            view.showAlertDialog_SingleModel(context.getString(R.string.cannot_del_comm));
        }
    }

    /**
     * Sends the delete without the extra flag; the result arrives in onCommodityDelSuccess or
     * onCommodityDelFailde.
     */
    private void delComm(String commodityid) {
        webUtil_CommodityDel.delCommodity(commodityid);
    }

    /**
     * Requests the first page of up to 50 specifications, starting at skip 0 and sorted by
     * addtime. The loading indicator shown here is not cleared when this call succeeds. It stays
     * until the chained price-list request finishes, or until this request fails.
     */
    public void initSpeciList() {
        view.showLoading();
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("limit", 50);
        map.put("skip", 0);
        map.put("sort", "addtime");
        webUtil_commodityMultiSpeciList.onGet_MultiSpeciList(map);
    }

    /**
     * Uses the same paging parameters as initSpeciList but shows no loading indicator itself,
     * because it is called from on_GetMultiSpeciListSuccess while that indicator is still showing.
     */
    public void initPriceList() {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("limit", 50);
        map.put("skip", 0);
        map.put("sort", "addtime");
        webUtil_commodityMultiPriceList.onGetMultiPriceDetaile(map);
    }

    /**
     * Fixed fallback labels (cost price and retail price), used when the specification request
     * fails and the price list is never requested.
     */
    public List<String> loadPrice() {
        List<String> ps = new ArrayList<>();
        ps.add("成本价");
        ps.add("零售价");
        return ps;
    }

    /**
     * Blank product template: for sale, marked as an ingredient, and with specifications set to an
     * empty JSON object string.
     */
    public Product getNullProduct() {
        Product p_mr = new Product();
        p_mr.setSell(true);
        p_mr.setIs_ingredient(true);
        p_mr.setSpecifications("{}");
        return p_mr;
    }

    /**
     * Placeholder unit marked as default, with a fixed unitid literal and the localized
     * default_unit name; getDefaultUnitList wraps it as a one-item list.
     */
    public Unit getDefaultUnit() {
        Unit unit = new Unit();
        unit.setUnitid("defult_unit");
        unit.setName(context.getString(R.string.default_unit));
        unit.setIs_default(true);
        return unit;
    }

    public List<Unit> getDefaultUnitList() {
        List<Unit> unitList = new ArrayList<>();
        unitList.add(getDefaultUnit());
        return unitList;
    }

    @Override
    public void on_GetMultiSpeciListSuccess(List<Specification> specification) {

        // The price-list request starts before the specifications are filtered and passed to the
        // view, so both lists load in sequence under one loading indicator.
        initPriceList();
        List<SpecificationStruct> sps = new ArrayList<>();
        // Only specifications flagged isOften are copied into the result. A struct is created for
        // every entry but added only when that flag is set, so three results with one frequent
        // entry give a one-item list.
        for (Specification s : specification) {
            SpecificationStruct struct = new SpecificationStruct();
            if (s.isOften()) {
                struct.setName(s.getName());
                struct.setContent(s.getContent());
                sps.add(struct);
            }

        }
        view.setSpeciList(sps);
    }

    @Override
    public void on_GetMultiSpeciListFailde(String errorMessage) {
        // On failure the price request is skipped, so the view gets the fixed labels from
        // loadPrice instead.
        view.hideLoading();
        view.showAlertDialog_SingleModel(errorMessage);
        view.setPriceList(loadPrice());
    }

    @Override
    public void on_GetMultiPriceListSuccess(List<Price> price) {
        view.hideLoading();
        // Keeps only the names of prices flagged isOften, in the order the server returned them.
        List<String> ps = new ArrayList<>();
        for (Price p : price) {
            if (p.isOften()) {
                ps.add(p.getName());
            }
        }
        view.setPriceList(ps);
    }

    @Override
    public void on_GetMultiPriceListFailde(String errorMessage) {
        // Failure leaves the view's price list as it was; nothing from loadPrice is applied here.
        view.hideLoading();
        view.showAlertDialog_SingleModel(errorMessage);
    }

    /**
     * Writes the images and default_image request entries into the caller's map, after first
     * dropping blank image paths.
     */
    public void setImages(TreeMap<String, Object> map, List<String> listImages, String default_image) {
        JSONArray jsonArrayType = new JSONArray();
        for (String img : listImages) {
            if (!CheckEmptyUtils.isEmpty(img)) {
                jsonArrayType.put(img);
            }
        }
        try {
            // When some paths remain, Gson serializes the org.json JSONArray by reflection into an
            // object with a values field. That field is read back as a string, so images holds
            // JSON text. When no paths remain, the empty JSONArray object itself is stored.
            if (jsonArrayType.length() > 0) {
                map.put("images", new JSONObject(new Gson().toJson(jsonArrayType)).getString("values"));
            } else {
                map.put("images", jsonArrayType);
            }
            // A default_image that CheckEmptyUtils reports as empty is sent as an empty string, so
            // the key is present whenever no exception occurs first.
            if (!CheckEmptyUtils.isEmpty(default_image)) {
                map.put("default_image", default_image);
            } else {
                map.put("default_image", "");
            }
        } catch (JSONException e) {
            // A JSONException is only logged; if it is thrown while building images, neither
            // images nor default_image is added by this call.
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null or empty list, so the map then gets no units key.
     */
    public void setUnits(TreeMap<String, Object> map, List<Unit> u_list) {
        if (u_list != null && u_list.size() != 0) {
            List<Unit> units = new ArrayList<>();
            for (int i = 0; i < u_list.size(); i++) {
                Unit uniti = u_list.get(i);
                // Each unit is copied into a fresh Unit, so only the fields set below are
                // serialized. Blank commodity_unitid, parent_name and parentid values become empty
                // strings.
                Unit unit = new Unit();
                unit.setCommodityid(uniti.getCommodityid());
                unit.setCommodity_unitid(!CheckEmptyUtils.isEmpty(uniti.getCommodity_unitid()) && uniti.getCommodity_unitid() != null ? uniti.getCommodity_unitid() : "");
                // A zero conversion factor is replaced with 10000, here and in the two conversion
                // fields below. For example, a unit_conversion of 0 is sent as 10000, while 5
                // stays 5.
                unit.setMin_unit_conversion(uniti.getMin_unit_conversion() == 0 ? 10000 : uniti.getMin_unit_conversion());
                unit.setName(uniti.getName());
                unit.setParent_name(uniti.getParent_name() != null && !CheckEmptyUtils.isEmpty(uniti.getParent_name()) ? uniti.getParent_name() : "");
                unit.setParentid(uniti.getParentid() != null && !CheckEmptyUtils.isEmpty(uniti.getParentid()) ? uniti.getParentid() : "");
                unit.setType(uniti.getType());
                unit.setIs_default(uniti.isIs_default());
                unit.setDefault_unit_conversion(uniti.getDefault_unit_conversion() == 0 ? 10000 : uniti.getDefault_unit_conversion());
                unit.setUnit_conversion(uniti.getUnit_conversion() == 0 ? 10000 : uniti.getUnit_conversion());
                units.add(unit);
            }
            // The list is stored as a Gson JSON string, not as a list object.
            map.put("units", new Gson().toJson(units));
        }
    }

    public void addOrUpComm(String commodityid, TreeMap<String, Object> map) {
        view.showLoading();
        // An id that CheckEmptyUtils reports as empty is sent as an empty string; the map is
        // passed on unchanged.
        commodityid = CheckEmptyUtils.isEmpty(commodityid) ? "" : commodityid;
        webUtil_commodityUpdate.updateCommodity(commodityid, map);
    }

    @Override
    public void onCommodityUpdateSuccess(Commodity commodity) {
        view.hideLoading();
        view.addOrUpSuccess(commodity);
    }

    @Override
    public void onCommodityUpdateFailde(ResponseError errorInfo) {
        view.hideLoading();
        // The whole ResponseError is handed to the view instead of a message string, so the view
        // decides how to report it.
        view.upComm(errorInfo);
    }

    @Override
    public void onGetCommodityByCommodityidSuccess(Commodity commodity) {
        view.hideLoading();
        view.getCommodityByid(commodity);
    }

    @Override
    public void onGetCommodityByCommodityidFailde(String errorMessage) {
        view.hideLoading();
        view.showAlertDialog_SingleModel(errorMessage);
    }

    /**
     * The result arrives in onGetCommodityByCommodityidSuccess, which passes the commodity to
     * view.getCommodityByid.
     */
    public void getCommodityByid(String commodityid) {
        view.showLoading();
        webUtil_getCommodityByCommodityid.getCommodityByCommodityid(commodityid);
    }

    /**
     * isIngre only switches the message and detail-button text between commodity and ingredient
     * wording. The detail button opens the commodity's details by id, and the fixed add button
     * passes the whole commodity to the view to add a product.
     */
    public void showSuccessDialog(final Commodity commodity, final boolean isIngre) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS
                .Builder(context);
        String message = "商品基本信息添加成功";
        String negative = "查看商品详情";
        if (isIngre) {
            message = "配料基本信息添加成功";
            negative = "查看配料详情";
        }
        builder.setMessage(message);

        builder.setNegativeButton(negative, context.getResources().getColor(R.color.actionsheet_blue),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        view.toCommDetaile(commodity.getCommodityid());
                    }
                });

        builder.setPositiveButton("添加货品",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        view.toAddPro(commodity);
                    }
                });
        builder.create().show();
    }

    /**
     * Blank product already bound to the given commodity, for sale and with points_default set.
     */
    public Product getNullPro(Commodity commodity) {
        Product product = new Product();
        product.setCommodity(commodity);
        product.setPoints_default(true);
        product.setSell(true);
        return product;
    }

    /**
     * 商品图片删除
     */
    public void showImageDelAlertDialog(final String imgId) {
        // Single-item variant of showImageEditAlertDialog: any forwarded index is sent as DEL_IMG
        // rather than as the index itself.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.comm_img_del, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                actionSheet.dismiss();
                if (index != -1) {
                    view.editOrDelImg(imgId, DEL_IMG);
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onCommodityDelSuccess() {
        view.hideLoading();
        view.delSuccess();
    }

    @Override
    public void onCommodityDelFailde(ResponseError errorMessage, String commodityid) {
        view.hideLoading();
        // Error code 27060 is not reported to the view; instead it opens a further confirmation
        // that retries the delete with the extra flag. Any other error goes to view.upComm.
        if (errorMessage.errorCode == 27060) {
            showConfirmDelComm(commodityid);
        } else {
            view.upComm(errorMessage);
        }
    }

    private void showConfirmDelComm(final String commodityid) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS
                .Builder(context);
        builder.setMessage(context.getString(R.string.commodity_scence_del));

        builder.setNegativeButton(context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton(context.getString(R.string.ok),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        view.showLoading();
                        // Retries with the second argument true. A failure from this call comes
                        // back to onCommodityDelFailde, where the same error code would show this
                        // dialog again.
                        webUtil_CommodityDel.delCommodity(commodityid, true);
                    }
                });
        builder.create().show();
    }
}
