/*
 * Backs a product add-or-edit screen: it builds action-sheet dialogs whose choices go back to the
 * screen through Product_AddOrUpdateView setters, and it prepares the maps and JSON strings that a
 * save needs. The context and view fields, both set in the constructor, are the only state, and
 * every method reads one or both of them. For prices and specifications the expected order is to
 * seed a map first (initPrices, initSpeci), let the dialogs fill it, then serialise it
 * (getPricesJson, getSpecificationsJson). getSpecificationsJson refuses to serialise while any
 * specification value is still empty. The remaining helpers check ingredient and batch lists for
 * duplicates or edit them in place.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Batch;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Ingredient;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.SpecificationStruct;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Product_AddOrUpdateView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Holds only the context used to build dialogs and read resources, and the view that receives
 * every chosen value or alert.
 */
public class Product_AddOrUpdatePresenter {
    Context context;
    Product_AddOrUpdateView view;

    public Product_AddOrUpdatePresenter(Context context, Product_AddOrUpdateView view) {
        this.context = context;
        this.view = view;
    }


    /**
     * 设置规格值
     *
     * @param specification
     */
    public void showSpeciDialog(final SpecificationStruct specification) {
        // Outside touches are turned off so the sheet closes only through one of its items; the
        // same padding and cancel-margin settings are repeated in every sheet below.
        final AlertDialog_ActionSheet.Builder actionSheetBuilder = new AlertDialog_ActionSheet.Builder(context);
        actionSheetBuilder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);

        // Options are added in list order, so the index `which` passed to the listener maps
        // straight back into stringList. A null content list gives a sheet with no value options.
        final List<String> stringList = specification.getContent();
        if (stringList != null) {
            for (String string : stringList) {
                actionSheetBuilder.addActionOtherOperation(string, R.color.green_login);
            }
        }

        actionSheetBuilder.setActionText_cancel_Color(R.color.text_color);
        actionSheetBuilder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which) {
                actionSheet.dismiss();
                // -1 is treated as "nothing chosen", so the view is left unchanged; any other
                // index selects the value at that position.
                if (which != -1) {
                    // Passes the specification as well as the value, so the view knows which
                    // specification the chosen value belongs to.
                    view.setSpeci(stringList.get(which), specification);
                }
            }
        });
        actionSheetBuilder.create().show();
    }

    public void showPoints_defaultAlertDialog() {
        final AlertDialog_ActionSheet.Builder actionSheetBuilder = new AlertDialog_ActionSheet.Builder(context);
        actionSheetBuilder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);

        // The order of these two options matters: the listener maps index 0 to true and index 1 to
        // false.
        actionSheetBuilder.addActionOtherOperation(
                R.string.shop_point, R.color.green_login);
        actionSheetBuilder.addActionOtherOperation(
                R.string.fix_point, R.color.green_login);

        actionSheetBuilder.setActionText_cancel_Color(R.color.text_color);
        actionSheetBuilder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which) {
                actionSheet.dismiss();
                // Any other index, including -1, leaves the points setting unchanged.
                switch (which) {
                    case 0:
                        view.setPointDetault(true);
                        break;
                    case 1:
                        view.setPointDetault(false);
                        break;
                    default:
                        break;
                }
            }
        });
        actionSheetBuilder.create().show();
    }

    public void showUnitDialog(final List<Unit> units) {
        final AlertDialog_ActionSheet.Builder actionSheetBuilder = new AlertDialog_ActionSheet.Builder(context);
        actionSheetBuilder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);

        // units must be non-null. Each unit's name becomes one option at the same index, so
        // units.get(which) returns the unit that was tapped.
        for (Unit unit : units) {
            actionSheetBuilder.addActionOtherOperation(
                    unit.getName(), R.color.green_login);
        }

        actionSheetBuilder.setActionText_cancel_Color(R.color.text_color);
        actionSheetBuilder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which) {
                actionSheet.dismiss();
                if (which != -1) {
                    view.setUnit(units.get(which));
                }
            }
        });
        actionSheetBuilder.create().show();
    }


    /**
     * 改变商品状态
     */
    public void showSellDialog() {
        final AlertDialog_ActionSheet.Builder actionSheetBuilder = new AlertDialog_ActionSheet.Builder(context);
        actionSheetBuilder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        // Index 0 ("allow") maps to setSell(true) and index 1 ("ban") maps to setSell(false) in
        // the listener.
        actionSheetBuilder.addActionOtherOperation(R.string.allow, R.color.green_login);
        actionSheetBuilder.addActionOtherOperation(R.string.ban, R.color.green_login);

        actionSheetBuilder.setActionText_cancel_Color(R.color.text_color);
        actionSheetBuilder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which) {
                actionSheet.dismiss();
                switch (which) {
                    case 0:
                        view.setSell(true);
                        break;
                    case 1:
                        view.setSell(false);
                        break;
                    default:
                        break;
                }
            }
        });
        actionSheetBuilder.create().show();
    }

    public void showIs_inventoryAlertDialog() {
        final AlertDialog_ActionSheet.Builder actionSheetBuilder = new AlertDialog_ActionSheet.Builder(context);
        actionSheetBuilder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);

        actionSheetBuilder.addActionOtherOperation(
                R.string.inventory, R.color.green_login);
        actionSheetBuilder.addActionOtherOperation(
                R.string.inventory_no, R.color.green_login);

        actionSheetBuilder.setActionText_cancel_Color(R.color.text_color);
        actionSheetBuilder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which) {
                // Unlike most sheets here, this one dismisses after the view setter has run rather
                // than before it.
                switch (which) {
                    case 0:
                        view.setAlert_inventory(true);
                        break;
                    case 1:
                        view.setAlert_inventory(false);
                        break;
                    default:
                        break;
                }
                actionSheet.dismiss();
            }
        });
        actionSheetBuilder.create().show();
    }


    /**
     * 商品是否可以打折
     */
    public void showDiscountDialog() {
        final AlertDialog_ActionSheet.Builder actionSheetBuilder = new AlertDialog_ActionSheet.Builder(context);
        actionSheetBuilder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);

        // The mapping is inverted because the view setter stores the negative: the first option,
        // "allow", calls setDisallowDiscount(false), and the second calls
        // setDisallowDiscount(true).
        actionSheetBuilder.addActionOtherOperation(
                R.string.allow, R.color.green_login);
        actionSheetBuilder.addActionOtherOperation(
                R.string.allow_no, R.color.green_login);
        actionSheetBuilder.setActionText_cancel_Color(R.color.text_color);
        actionSheetBuilder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which) {
                switch (which) {
                    case 0:
                        view.setDisallowDiscount(false);
                        break;
                    case 1:
                        view.setDisallowDiscount(true);
                        break;
                    default:
                        break;
                }
                actionSheet.dismiss();
            }
        });
        actionSheetBuilder.create().show();
    }

    public void showIs_ingredientDialog() {
        final AlertDialog_ActionSheet.Builder actionSheetBuilder = new AlertDialog_ActionSheet.Builder(context);
        actionSheetBuilder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);

        // Reuses the two inventory labels from the inventory sheet, but the choice goes to
        // setIs_ingredient instead of setAlert_inventory.
        actionSheetBuilder.addActionOtherOperation(
                R.string.inventory, R.color.green_login);
        actionSheetBuilder.addActionOtherOperation(
                R.string.inventory_no, R.color.green_login);

        actionSheetBuilder.setActionText_cancel_Color(R.color.text_color);
        actionSheetBuilder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which) {
                actionSheet.dismiss();
                switch (which) {
                    case 0:
                        view.setIs_ingredient(true);
                        break;
                    case 1:
                        view.setIs_ingredient(false);
                        break;
                    default:
                        break;
                }
            }
        });
        actionSheetBuilder.create().show();
    }


    /**
     * Starting product for a new entry: it is attached to the given commodity with points_default
     * and sell switched on, and every other field keeps the Product default.
     */
    public Product getNullPro(Commodity commodity) {
        Product product = new Product();
        product.setCommodity(commodity);
        product.setPoints_default(true);
        product.setSell(true);
        return product;
    }

    /**
     * Both buttons dismiss the dialog first and then navigate. The negative button opens the
     * detail page of the commodity's id, with a label that depends on isIngre; the positive button
     * reopens the add flow for the same commodity.
     */
    public void showSuccessDialog(final Commodity commodity, boolean isIngre) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage("新增货品成功");

        String str = "查看商品详情";
        if (isIngre)
            str = "查看配料详情";
        builder.setNegativeButton(str, context.getResources().getColor(R.color.actionsheet_blue),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        view.toCommDetaile(commodity.getCommodityid());
                    }
                });

        builder.setPositiveButton("继续添加货品",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        view.toAddPro(commodity);
                    }
                });
        builder.create().show();
    }

    /**
     * Declared to return Object, but it always returns a JSON array string. A null or empty list
     * gives "[]", and each ingredient becomes one object with the four keys below, in list order.
     */
    public Object getIngreJson(List<Ingredient> ingredientList) {
        JSONArray jsonArray = new JSONArray();
        if (ingredientList != null) {
            for (Ingredient ingredient : ingredientList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("commodity_unitid", ingredient.getCommodity_unitid());
                jsonObject.put("commodityid", ingredient.getCommodityid());
                jsonObject.put("specifications", ingredient.getSpecifications());
                jsonObject.put("num", ingredient.getNum());
                jsonArray.add(jsonObject);
            }
        }
        return jsonArray.toString();
    }


    /**
     * Changes and returns the map it is given, or a new HashMap when prices is null. Every name in
     * unit_and_prices is set to 0 and overwrites any value already there: {"零售价":500} with names
     * ["零售价","会员价"] becomes {"零售价":0,"会员价":0}. Duplicate names collapse into one key.
     */
    public Map<String, Long> initPrices(Map<String, Long> prices, List<String> unit_and_prices) {
        if (prices == null) {
            prices = new HashMap<>();
        }
        if (unit_and_prices != null) {
            for (String pricename : unit_and_prices) {
                prices.put(pricename, 0L);
            }
        }
        return prices;
    }

    /**
     * Builds one {name, amount} object per map key, in the map's iteration order. A value of 0
     * takes the amount of the "零售价" entry instead: {"零售价":800,"x":0} gives x an amount of 800. A
     * null map gives "[]".
     */
    public Object getPricesJson(long retaile_price, Map<String, Long> prices) {
        JSONArray jsonArray = new JSONArray();
        if (prices != null) {
            for (String key : prices.keySet()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", key);
                // an unset price falls back to the retail price
                if (prices.get(key) == 0) {
                    jsonObject.put("amount", prices.get("零售价"));
                } else {
                    jsonObject.put("amount", prices.get(key));
                }
                jsonArray.add(jsonObject);
            }
        }
        return jsonArray.toString();
    }


    /**
     * Like initPrices, it fills the given map or a new one, here setting each specification name
     * to "". The empty string marks a value as not chosen yet, which getSpecificationsJson checks
     * before saving.
     */
    public Map<String, String> initSpeci(Map<String, String> speci_list, List<SpecificationStruct> specification_struct) {
        if (speci_list == null) {
            speci_list = new HashMap<>();
        }
        if (specification_struct != null) {
            for (SpecificationStruct itemKey : specification_struct) {
                speci_list.put(itemKey.getName(), "");
            }
        }
        return speci_list;
    }

    /**
     * Parses a JSON object string into a flat map of strings. Each value is converted with
     * toString, so a nested object or array is stored as its JSON text.
     */
    public Map<String, String> getSpeciMap(String specifications) {
        JSONObject jsonObject = JSONObject.parseObject(specifications);
        Set<String> set = jsonObject.keySet();
        Map<String, String> map = new HashMap<>();
        if (set != null) {
            for (String key : set) {
                map.put(key, jsonObject.get(key).toString());
            }
        }

        return map;
    }


    /**
     * 获取默认单位
     *
     * @param u_list
     * @return
     */
    public Unit getDeUnitInList(List<Unit> u_list) {
        // Returns the first unit flagged as default, or null when none is flagged; u_list must be
        // non-null.
        for (Unit unit : u_list) {
            if (unit.isIs_default()) {
                return unit;
            }
        }
        return null;
    }

    /**
     * 判断是否可以保存成功(规格值是否都设置了)
     *
     * @param map
     * @param speci_list
     * @return
     */
    public boolean getSpecificationsJson(TreeMap<String, Object> map, Map<String, String> speci_list) {
        // Checks each entry in the map's iteration order. At the first empty value it alerts with
        // that key's name and returns false without writing to map. Only when every value is set
        // does it store the JSON object string under "specifications" in the caller's map and
        // return true. A null speci_list stores "{}".
        JSONObject jsonObject = new JSONObject();
        if (speci_list != null) {
            for (String itemKey : speci_list.keySet()) {
                if (CheckEmptyUtils.isEmpty(speci_list.get(itemKey))) {
                    view.showAlertDialog_SingleModel("请选择" + itemKey + "的规格值");
                    return false;
                } else {
                    jsonObject.put(itemKey, speci_list.get(itemKey));
                }
            }
        }
        map.put("specifications", jsonObject.toString());
        return true;
    }

    /**
     * A batch counts as a duplicate when its unit name and both dates, compared with ==, match
     * another entry. With updatePosition -1 (a new batch) any match counts. Otherwise the entry at
     * updatePosition is skipped so an edit does not clash with itself. Example: editing index 1 of
     * [A, B] with B's values gives false, but matching A at index 0 gives true.
     */
    public boolean isBatchRepeat(Batch batch, List<Batch> batchList, int updatePosition) {
        for (int i = 0; i < batchList.size(); i++) {
            Batch batch1 = batchList.get(i);
            if (batch.getUnit().getName().equals(batch1.getUnit().getName()) &&
                    batch.getProduce_date() == batch1.getProduce_date() &&
                    batch.getExpir_date() == batch1.getExpir_date()) {
                if (updatePosition == -1 || updatePosition != i) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes every ingredient whose commodity_unitid and productid both match. i-- repeats the
     * index after each removal, because the list shifts left. Without it, for [X, X] the second X
     * would move to index 0 and never be checked.
     */
    public void delIngre(Ingredient ingredient, List<Ingredient> ingredientList) {
        for(int i = 0; i < ingredientList.size(); i++) {
            if (ingredient.getCommodity_unitid().equals(ingredientList.get(i).getCommodity_unitid())
                    &&( ingredient.getProductid().equals(ingredientList.get(i).getProductid()))){
                ingredientList.remove(i);
                i--;
            }
        }
    }

    /**
     * 判断配料单位是否重复，重复返回true
     * @param ingredient
     * @param ingredientList
     * @param reoeatPosition
     * @return
     */
    public boolean isRepeat(Ingredient ingredient, List<Ingredient> ingredientList, int reoeatPosition) {
        // Matches on commodity_unitid plus the specifications string, not on productid as delIngre
        // and upIngre do. reoeatPosition works the same way as updatePosition in isBatchRepeat: -1
        // means any match counts, and any other value skips that index.
        for(int i = 0; i < ingredientList.size(); i++) {
            if (ingredient.getCommodity_unitid().equals(ingredientList.get(i).getCommodity_unitid())
                    &&( ingredient.getSpecifications().equals(ingredientList.get(i).getSpecifications()))){
                if (reoeatPosition == -1 || reoeatPosition != i) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 更新配料表
     * @param ingredient
     * @param ingredientList
     */
    public void upIngre(Ingredient ingredient, List<Ingredient> ingredientList) {
        // Replaces every entry that matches on commodity_unitid and productid with the same
        // ingredient object. The list size does not change, and nothing is added when there is no
        // match.
        for (int i = 0; i< ingredientList.size(); i++) {
            if (ingredient.getCommodity_unitid().equals(ingredientList.get(i).getCommodity_unitid())
                    &&( ingredient.getProductid().equals(ingredientList.get(i).getProductid()))){
                ingredientList.set(i, ingredient);
            }
        }
    }
}
