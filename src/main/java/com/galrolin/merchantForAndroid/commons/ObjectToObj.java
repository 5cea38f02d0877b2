/*
 * Converts between entity types used for display and the request or response types they are sent
 * or received as. Each method walks the input list and builds a new list of new objects, one for
 * each input element, in the same order, by copying fields one by one. IDs often come from nested
 * objects such as the commodity, unit or product. Most methods return an empty list for null or
 * empty input, and the result is an ArrayList that the caller can change.
 */
package com.galrolin.merchantForAndroid.commons;

import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.Give;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.OrderItems;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.entity.ResCount;
import com.galrolin.merchantForAndroid.entity.ResSceneItem;
import com.galrolin.merchantForAndroid.entity.SceneItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 对象转化工具类
 */
public class ObjectToObj {

    /**
     * Copies the package ID, name and count into each Give. A null or empty input gives an empty
     * list.
     */
    public static ArrayList<Give> packagesToGives(List<RechargePackage> rechargePackages) {
        ArrayList<Give> gives = new ArrayList<>();
        if (rechargePackages != null && rechargePackages.size() > 0) {
            for (RechargePackage rechPackage : rechargePackages) {
                Give give = new Give();
                give.setPackageid(rechPackage.getPackageid());
                give.setPackage_name(rechPackage.getPackage_name());
                give.setNum(rechPackage.getNum());
                gives.add(give);
            }
        }
        return gives;
    }

    public static ArrayList<RechargePackage> givesToRechargePackages(List<Give> gives) {
        ArrayList<RechargePackage> packages = new ArrayList<>();
        if (gives != null && gives.size() > 0) {
            for (Give give : gives) {
                RechargePackage rechargePackage = new RechargePackage();
                // Takes the name from the nested RechargePackage inside the Give, while the ID and
                // count come from the Give itself.
                rechargePackage.setPackage_name(give.getRechargePackage().getPackage_name());
                rechargePackage.setPackageid(give.getPackageid());
                rechargePackage.setNum(give.getNum());
                packages.add(rechargePackage);
            }
        }
        return packages;

    }

    /**
     * Builds one request count per Counts entry. The unit ID and product ID are read from nested
     * objects.
     */
    public static ArrayList<ResCount> countsToResCounts(List<Counts> countses) {
        ArrayList<ResCount> resCounts = new ArrayList<>();
        if (countses != null && countses.size() > 0) {
            for (Counts count : countses) {
                ResCount resCount = new ResCount();
                resCount.setCommodityid(count.getCommodityid());
                resCount.setCommodity_unitid(count.getCommodity_unit().getCommodity_unitid());
                resCount.setProductid(count.getProduct().getProductid());
                // A count of zero or less marks is_num false and leaves num unset. A positive
                // count is cut to an int, so 2.7 becomes 2, and 0.5 sets is_num true with num 0.
                if (count.getNum() <= 0) {
                    resCount.setIs_num(false);
                } else {
                    resCount.setIs_num(true);
                    resCount.setNum((int) count.getNum());
                }
                resCounts.add(resCount);
            }
        }
        return resCounts;
    }

    public static ArrayList<ResSceneItem> itemsToResSceneItems(List<SceneItem> sceneItems) {
        ArrayList<ResSceneItem> resSceneItems = new ArrayList<>();
        if (sceneItems != null && sceneItems.size() > 0) {
            for (SceneItem sceneItem : sceneItems) {
                ResSceneItem resSceneItem = new ResSceneItem();
                resSceneItem.setNum(sceneItem.getNum());
                resSceneItem.setOid(sceneItem.getOid());
                // Only the product ID is copied from the nested product. Quantity, oid and total
                // price are copied as they are.
                resSceneItem.setProductid(sceneItem.getProduct().getProductid());
                resSceneItem.setTotal_price(sceneItem.getTotal_price());
                resSceneItems.add(resSceneItem);
            }
        }
        return resSceneItems;
    }

    /**
     * Unlike the other methods, it loops over the list with no null or empty check first.
     */
    public static ArrayList<OrderItems> responseItemToRequestItem(List<OrderItem> orderItems) {
        ArrayList<OrderItems> items = new ArrayList<>();
        for (OrderItem orderItem : orderItems) {
            OrderItems item1 = new OrderItems();
            item1.setActivity_discount(orderItem.getActivity_discount());
            item1.setCommission_employee_name(orderItem.getCommission_employee_name());
            item1.setCommission_employeeid(orderItem.getCommission_employeeid());
            // The commodity name, category ID, category name and inventory flag come from the
            // nested commodity. Every other field is copied directly from the OrderItem.
            item1.setCommodity_name(orderItem.getCommodity().getCommodity_name());
            item1.setCategoryid(orderItem.getCommodity().getCategoryid());
            item1.setCategory_name(orderItem.getCommodity().getCategory_name());
            item1.setCommodityid(orderItem.getCommodityid());
            item1.setDisallow_discount(orderItem.isDisallow_discount());
            item1.setDiscount(orderItem.getDiscount());
            item1.setDisplay_type(orderItem.getDisplay_type());
            item1.setIs_inventory(orderItem.getCommodity().getIs_inventory());
            item1.setMemo(orderItem.getMemo());
            item1.setNum(orderItem.getNum());
            item1.setOid(orderItem.getOid());
            item1.setPrices(orderItem.getPrices());
            item1.setProductid(orderItem.getProductid());
            item1.setSave(orderItem.isSave());
            item1.setScene_item(orderItem.isScene_item());
            item1.setSpecifications(orderItem.getSpecifications());
            item1.setType(orderItem.getType());
            item1.setUnit_name(orderItem.getUnit_name());
            item1.setVip_discount(orderItem.getVip_discount());
            items.add(item1);
        }
        return items;
    }
}
