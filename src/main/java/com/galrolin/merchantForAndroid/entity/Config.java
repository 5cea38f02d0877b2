/*
 * Holds a shop's settings as received and saved locally: printer settings, per-shop and SMS
 * sub-settings, point and reward rules, and many feature switches. shopid is the xUtils key, so
 * each shop has one saved row. Most members are plain accessors. The exceptions are setRewards,
 * which joins a float list into the comma-separated rewards string, the two setReward_ratio
 * overloads that both feed one double, and isIn_OutPoints_Reward, which combines two flags.
 * setRewards updates only rewards and never reward_list.
 */
package com.galrolin.merchantForAndroid.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;
import java.util.List;

/**
 * Nested Config_Shop, Config_Sms and EscposConfig objects are written along with this class by
 * Java serialization, so they need to be Serializable whenever they are set.
 */
public class Config implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * One saved configuration per shopid; saving another Config with the same shopid refers to the
     * same row.
     */
    @Id
    private String shopid;
    private EscposConfig escposconf;
    private List<Config_Shop> shop;
    private double point_to_cash;
    private boolean point;
    private long moling;

    public boolean isAuto_rest_points() {
        return auto_rest_points;
    }

    public void setAuto_rest_points(boolean auto_rest_points) {
        this.auto_rest_points = auto_rest_points;
    }

    private boolean auto_rest_points;
    public boolean isAuto_addorder() {
        return auto_addorder;
    }

    public void setAuto_addorder(boolean auto_addorder) {
        this.auto_addorder = auto_addorder;
    }

    private boolean auto_addorder;

    public int getSyn_paytype() {
        return syn_paytype;
    }

    public void setSyn_paytype(int syn_paytype) {
        this.syn_paytype = syn_paytype;
    }

    private int syn_paytype;

    public SynCommodity getSyn_commodity() {
        return syn_commodity;
    }

    public void setSyn_commodity(SynCommodity syn_commodity) {
        this.syn_commodity = syn_commodity;
    }

    public SynMember getSyn_member() {
        return syn_member;
    }

    public void setSyn_member(SynMember syn_member) {
        this.syn_member = syn_member;
    }

    private SynCommodity syn_commodity;
    private SynMember syn_member;
    public boolean isServe_order() {
        return serve_order;
    }

    public void setServe_order(boolean serve_order) {
        this.serve_order = serve_order;
    }

    private boolean serve_order;
    public boolean isSell_out() {
        return sell_out;
    }

    public void setSell_out(boolean sell_out) {
        this.sell_out = sell_out;
    }

    private boolean sell_out;
    public boolean isCommission() {
        return commission;
    }

    public void setCommission(boolean commission) {
        this.commission = commission;
    }

    private boolean commission;
    public boolean isIncard_points_reward() {
        return incard_points_reward;
    }

    public void setIncard_points_reward(boolean incard_points_reward) {
        this.incard_points_reward = incard_points_reward;
    }

    public boolean isOutcard_points_reward() {
        return outcard_points_reward;
    }

    public void setOutcard_points_reward(boolean outcard_points_reward) {
        this.outcard_points_reward = outcard_points_reward;
    }

    private boolean incard_points_reward;
    private boolean outcard_points_reward;
    private boolean recharge_reward;
    private double reward_ratio;// 赠送比例
    private String reward_type;
    private String rewards;

    public String getRewards() {
        return rewards;
    }

    /**
     * Appends each value with a comma after it, then drops the final comma: [1.0, 2.5] gives
     * "1.0,2.5", a null element appears as "null", and an empty list gives "". A null list throws
     * NullPointerException at size(). reward_list is not updated.
     */
    public void setRewards(List<Float> rewardList) {
        StringBuilder stringBuilder = new StringBuilder();
        for(int i=0;i<rewardList.size();i++){
            stringBuilder.append(rewardList.get(i));
            stringBuilder.append(",");
        }
        // drop the trailing separator, if any
         rewards = stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.length()-1).toString() : "";
    }

    public List<Float> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<Float> reward_list) {
        this.reward_list = reward_list;
    }

    /**
     * Kept apart from rewards; neither setter updates the other field.
     */
    private List<Float> reward_list;

    public boolean isBalance_change_notice() {
        return balance_change_notice;
    }

    public void setBalance_change_notice(boolean balance_change_notice) {
        this.balance_change_notice = balance_change_notice;
    }

    private boolean balance_change_notice;

    private long sms_balance_notice;

    public boolean isOver_sold() {
        return over_sold;
    }

    public void setOver_sold(boolean over_sold) {
        this.over_sold = over_sold;
    }

    private boolean over_sold;// 超卖标志

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    private boolean expire;//显示过期标识

    public boolean isIngredient() {
        return ingredient;
    }

    public void setIngredient(boolean ingredient) {
        this.ingredient = ingredient;
    }

    private boolean ingredient;

    public boolean isCommodity() {
        return commodity;
    }

    public void setCommodity(boolean commodity) {
        this.commodity = commodity;
    }

    private boolean commodity;
    private boolean commodity_inventory; //the switch of inventory

    public boolean isCommodity_inventory() {
        return commodity_inventory;
    }

    public void setCommodity_inventory(boolean commodity_inventory) {
        this.commodity_inventory = commodity_inventory;
    }
    public boolean isArrears() {
        return arrears;
    }

    public void setArrears(boolean arrears) {
        this.arrears = arrears;
    }

    private boolean arrears;

    public boolean isScene() {
        return scene;
    }

    public void setScene(boolean scene) {
        this.scene = scene;
    }

    private boolean scene;

    /**
     * Chosen for double arguments; the float overload further down stores into the same field. For
     * example, 0.1 stays 0.1 here, while 0.1f passed to the other overload arrives as
     * 0.10000000149011612.
     */
    public void setReward_ratio(double reward_ratio) {
        this.reward_ratio = reward_ratio;
    }

    public boolean isAuto_clear_scene() {
        return auto_clear_scene;
    }

    public void setAuto_clear_scene(boolean auto_clear_scene) {
        this.auto_clear_scene = auto_clear_scene;
    }

    private boolean auto_clear_scene;
    public boolean isConsume_authorize() {
        return consume_authorize;
    }

    public void setConsume_authorize(boolean consume_authorize) {
        this.consume_authorize = consume_authorize;
    }

    private boolean consume_authorize;

    public boolean isConsume_reward() {
        return consume_reward;
    }

    public void setConsume_reward(boolean consume_reward) {
        this.consume_reward = consume_reward;
    }

    private boolean consume_reward;//消费返利开关
    private double consume_to_point;//消费返利

    public double getConsume_to_point() {
        return consume_to_point;
    }

    public void setConsume_to_point(double consume_to_point) {
        this.consume_to_point = consume_to_point;
    }


    /**
     * True when either card-points reward flag is set: in=true and out=false gives true; the
     * result is false only when both are false.
     */
    public boolean isIn_OutPoints_Reward() {
        return incard_points_reward || outcard_points_reward;
    }

    public long getMoling() {
        return moling;
    }

    public void setMoling(long moling) {
        this.moling = moling;
    }

    public boolean isPoint() {
        return point;
    }

    public void setPoint(boolean point) {
        this.point = point;
    }

    private List<Config_Sms> sms;//短信提醒

    public double getPoint_to_cash() {
        return point_to_cash;
    }

    public void setPoint_to_cash(double point_to_cash) {
        this.point_to_cash = point_to_cash;
    }

    public boolean isRecharge_reward() {
        return recharge_reward;
    }

    public void setRecharge_reward(boolean recharge_reward) {
        this.recharge_reward = recharge_reward;
    }

    public double getReward_ratio() {
        return reward_ratio;
    }

    /**
     * Chosen for float arguments; the value widens exactly to double, so the float's own rounding
     * stays in reward_ratio.
     */
    public void setReward_ratio(float reward_ratio) {
        this.reward_ratio = reward_ratio;
    }

    public String getReward_type() {
        return reward_type;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    public long getSms_balance_notice() {
        return sms_balance_notice;
    }

    public void setSms_balance_notice(long sms_balance_notice) {
        this.sms_balance_notice = sms_balance_notice;
    }

    public List<Config_Sms> getSms() {
        return sms;
    }

    public void setSms(List<Config_Sms> sms) {
        this.sms = sms;
    }

    public List<Config_Shop> getShop() {
        return shop;
    }

    public void setShop(List<Config_Shop> shop) {
        this.shop = shop;
    }

    /**
     * The accessor names differ from the field escposconf. By default Gson maps fields rather than
     * methods, so the JSON key is escposconf.
     */
    public EscposConfig getEscposConfig() {
        return escposconf;
    }

    public void setEscposConfig(EscposConfig escposConfig) {
        this.escposconf = escposConfig;
    }
}
