/*
 * Loads the shop's member and points settings from the global Config into switches, text fields
 * and two multi-choice pickers, collects the user's edits into a pending map, and sends that map
 * to the server when Save is tapped. onCreate injects the views, attaches one clamping Watcher to
 * the five reward fields, then runs init for the points and consume options and initRecommend for
 * the member referral reward. Switch listeners and popup callbacks write string, Boolean or
 * numeric values into map as the user edits. The Save handler checks the four reward shares, fills
 * the remaining keys and calls WebUtil_ShopSet.onShopSet with the shop id. On success
 * MemberSetListener stores the returned Config globally and reruns init and initRecommend, so the
 * screen shows what the server returned.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.PopupWindowUtil;
import com.galrolin.merchantForAndroid.commons.PopupWindowUtil.OnPopupOkClickListener;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet.ActionSheetListener;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS.Builder;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontChangeEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_ShopSet;
import com.galrolin.merchantForAndroid.web.inter.Interface_ShopSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员相关设置
 * 
 */
public class Activity_Shop_MemberSet extends Activity_Base {

    /**
     * Application object that supplies the current shop and Config in onCreate and receives the
     * new Config after a successful save.
     */
    private GlobalInfo globalInfo;

    /**
     * Its state is mirrored in map under consume_authorize as a "true" or "false" string, seeded
     * in init and rewritten by its listener.
     */
    @ViewInject(R.id.switchbutton_consume_authorize)
    private CustomerControl_SwitchButton switchbutton_consume_authorize;// 授权经销商

    /**
     * Mirrored in map under balance_change_notice as a "true" or "false" string.
     */
    @ViewInject(R.id.switchbutton_balance)
    private CustomerControl_SwitchButton switchbutton_balance;// 会员余额检查

    /**
     * Mirrored in map under arrears as a "true" or "false" string.
     */
    @ViewInject(R.id.switchbutton_arrears)
    private CustomerControl_SwitchButton switchbutton_arrears;// 会员赊账

    /**
     * Mirrored in map under auto_rest_points, kept as a Boolean rather than a string.
     */
    @ViewInject(R.id.switchbutton_auto_rest_points)
    private CustomerControl_SwitchButton switchbutton_auto_rest_points;// 积分自动清零

    /**
     * Controls whether the referral reward section is shown and validated; turning it off also
     * clears the choices and zeroes the share fields.
     */
    @ViewInject(R.id.switchbutton_ifOpen_memberReward)
    private CustomerControl_SwitchButton switchbutton_ifOpen_memberReward;// 是否开启会员推荐奖励

    /**
     * Sent as recharge_reward on save; true while the package-or-recharge option is chosen in the
     * referral picker, and first set from config in initRecommend.
     */
    private boolean inCardcheckStatus;

    /**
     * Sent as consume_reward on save; true while the non-member-card consumption option is chosen
     * in the referral picker.
     */
    private boolean outCardcheckStatus;

    /**
     * Sub-switch under the points switch; on save, when it is off, consume_to_point is sent as 0
     * and both card reward flags as false.
     */
    @ViewInject(R.id.switchbutton_consume_point)
    private CustomerControl_SwitchButton switchbutton_consume_point;// 消费积分

    /**
     * Shows the stored consume_to_point divided by 100; on save its text is converted back with
     * the factor "100".
     */
    @ViewInject(R.id.et_cashToPoint)
    private FontCashEditText et_cashToPoint;

    private Shop shop;
    private String shopid;

    /**
     * Built in onCreate with a MemberSetListener, so the result of each save comes back to this
     * activity's callbacks.
     */
    private WebUtil_ShopSet WebUtil_ShopSet;

    /**
     * Settings being edited; replaced by the server's copy after a successful save so init and
     * initRecommend can refill the screen from it.
     */
    private Config config;
    /**
     * Holds the dialog from showProgressbar; both MemberSetListener callbacks dismiss it, so it
     * must be shown before onShopSet is called.
     */
    private CustomerControl_ProgressBar progress;
    /** 用来想要上传的数据放进去 **/
    private Map<String, Object> map = new HashMap<String, Object>();
    /**
     * Master points switch: when it is off the whole points section is hidden, and save sends both
     * point rates as 0 and both card reward flags as false.
     */
    @ViewInject(R.id.switchbutton_point_function)
    private CustomerControl_SwitchButton switchbutton_point_function;

    /**
     * Container for the consume-to-point input, visible only while switchbutton_consume_point is
     * checked.
     */
    @ViewInject(R.id.linearLauyout_consumToPoint)
    private LinearLayout linearLauyout_consumToPoint;

    /**
     * On save, when this is off or its field is empty, point_to_cash is sent as 0.
     */
    @ViewInject(R.id.switchbutton_point_consume)
    private CustomerControl_SwitchButton switchbutton_point_consume;// 消费积分给现金

    /**
     * Container for the point-to-cash input, visible only while switchbutton_point_consume is
     * checked.
     */
    @ViewInject(R.id.linearLayout_pointToConsume)
    private LinearLayout linearLayout_pointToConsume;

    @ViewInject(R.id.et_pointToCash)
    private FontEditText et_pointToCash;// 积分抵现金

    /**
     * Wraps both point sub-sections; shown and hidden together with the master points switch.
     */
    @ViewInject(R.id.linearLayout_pointAndConsume)
    private LinearLayout linearLayout_pointAndConsume;

    /**
     * Anchor view passed to PopupWindowUtil by both multi-choice pickers.
     */
    @ViewInject(R.id.linearLayout_parent)
    private LinearLayout linearLayout_parent;

    /**
     * Lists the chosen card types joined with "、", or is empty when none are chosen.
     */
    @ViewInject(R.id.tv_consumeType)
    private FontTextView tv_consumeType;// 消费激励

    /** 消费积分类型：0 会员卡；1 非会员卡 **/
    private int[] positions;

    @ViewInject(R.id.switchbutton_consume_point_left)
    private TextView switchbutton_consume_point_left;// 消费积分左边

    /**
     * Greyed together with the share fields when the shop's controls are locked.
     */
    @ViewInject(R.id.tv_jlfp)
    private TextView tv_jlfp;// 激励分配

    @ViewInject(R.id.switchbutton_point_function_left)
    private TextView switchbutton_point_function_left;// 积分功能左边

    @ViewInject(R.id.switchbutton_consume_authorize_left)
    private TextView switchbutton_consume_authorize_left;// 授权经销商左边

    @ViewInject(R.id.switchbutton_point_consume_left)
    private TextView switchbutton_point_consume_left;// 积分抵现金左边

    @ViewInject(R.id.switchbutton_ifOpen_memberReward_left)
    private TextView switchbutton_ifOpen_memberReward_left;// 是否开启会员推荐奖励左边

    @ViewInject(R.id.tv_consumeType_left)
    private TextView tv_consumeType_left;// 消费激励左边

    @ViewInject(R.id.et_cashToPoint_left)
    private TextView et_cashToPoint_left;// 消费积分左边

    @ViewInject(R.id.et_pointToCash_left)
    private TextView et_pointToCash_left;// 积分抵现金左边

    /**
     * Arrow icon of the consume type row, hidden when the controls are locked.
     */
    @ViewInject(R.id.tv_consumeType_icom)
    private TextView tv_consumeType_icom;// 带右边icon的消费激励

    @ViewInject(R.id.et_cashToPoint_right)
    private TextView et_cashToPoint_right;// 消费积分右底图

    @ViewInject(R.id.et_pointToCash_right)
    private TextView et_pointToCash_right;// 积分抵现金右底图

    /**
     * Stays visible only when initRecommend locks every control; otherwise it is hidden.
     */
    @ViewInject(R.id.tv_shop_set_warn)
    private TextView tv_shop_set_warn;

    /** 激励比例 **/

    @ViewInject(R.id.et_reward_ratio_left)
    private TextView et_reward_ratio_left;

    @ViewInject(R.id.et_reward_ratio_right)
    private TextView et_reward_ratio_right;

    /** 激励分配比列 **/

    @ViewInject(R.id.et_selfReward_left)
    private TextView et_selfReward_left;

    @ViewInject(R.id.et_selfReward_right)
    private TextView et_selfReward_right;

    @ViewInject(R.id.et_parentReward_left)
    private TextView et_parentReward_left;

    @ViewInject(R.id.et_parentReward_right)
    private TextView et_parentReward_right;

    @ViewInject(R.id.et_thirdReward_left)
    private TextView et_thirdReward_left;

    @ViewInject(R.id.et_thirdReward_right)
    private TextView et_thirdReward_right;

    @ViewInject(R.id.et_fourthReward_left)
    private TextView et_fourthReward_left;

    @ViewInject(R.id.et_fourthReward_right)
    private TextView et_fourthReward_right;

    /** 奖励方式 **/

    private String reward_type;
    /**
     * Shows brokerage, with its tail coloured through getSpan, or point, always in step with
     * reward_type.
     */
    @ViewInject(R.id.tv_rewardMode)
    private FontTextView tv_rewardMode;// 奖励方式

    @ViewInject(R.id.tv_rewardMode_left)
    private TextView tv_rewardMode_left;

    @ViewInject(R.id.tv_rewardMode_icon)
    private TextView tv_rewardMode_icon;

    /** 会员推荐奖励：0 包月充值；1 非会员卡消费 **/
    @ViewInject(R.id.tv_rewardType)
    private FontTextView tv_rewardType;

    @ViewInject(R.id.tv_rewardType_left)
    private TextView tv_rewardType_left;

    @ViewInject(R.id.tv_rewardType_icon)
    private TextView tv_rewardType_icon;

    /**
     * Container for all referral reward inputs; shown while switchbutton_ifOpen_memberReward is
     * on.
     */
    @ViewInject(R.id.LinearLayout_parent)
    private LinearLayout linearLayout_parent_recomm;

    /**
     * Selection state of the referral picker: slot 0 holds 0 when package-or-recharge is chosen,
     * slot 1 holds 1 when non-member-card consumption is chosen, and -1 marks an unchosen slot.
     * After a picker confirm, it is replaced by the array the popup returns.
     */
    private int[] recommendTypePositions;

    @ViewInject(R.id.linearLayout_rewardMode)
    private LinearLayout linearLayout_rewardMode;

    @ViewInject(R.id.linearLayout_rewardType)
    private LinearLayout linearLayout_rewardType;

    /**
     * Disabled when the controls are locked, so the consume type picker cannot be opened.
     */
    @ViewInject(R.id.linearLayout_consumeType)
    private LinearLayout linearLayout_consumeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_member_set);
        // Views must be injected before anything below touches the annotated fields, because until
        // then those fields are null.
        ViewUtils.inject(this);

        // 设置actionbar
        setActionBar();

        // Shop and Config come from the application object; shop must be non-null here because its
        // id is read at once.
        globalInfo = (GlobalInfo) getApplication();
        globalInfo.addActivityToAllActivitys(this);
        shop = globalInfo.getShop();
        shopid = shop.getShopid();

        // The listener receives both the success and the failure of onShopSet.
        this.WebUtil_ShopSet = new WebUtil_ShopSet(this, new MemberSetListener());
        config = globalInfo.getConfig();

        // 设置监听器
        Watcher w = new Watcher();
        // The watcher is attached before initRecommend fills these fields, so loaded values pass
        // through the same leading-dot removal and 100 cap as typed ones.
        et_fourthReward.addTextChangedListener(w);
        et_parentReward.addTextChangedListener(w);
        et_reward_ratio.addTextChangedListener(w);
        et_selfReward.addTextChangedListener(w);
        et_thirdReward.addTextChangedListener(w);

        // init runs before initRecommend; both read config, and the lock applied at the end of
        // initRecommend also disables controls that init set up.
        init();
        initRecommend();
    }

    /**
     * 初始化会员推荐奖励
     */
    private void initRecommend() {

        // Reset to both slots unchosen on every call, including reruns after a save, then marked
        // from config below.
        recommendTypePositions = new int[] {
                -1, -1
        };

        // 初始化会员推荐奖励方式
        if (config.isRecharge_reward() && config.isConsume_reward()) {
            inCardcheckStatus = true;
            outCardcheckStatus = true;
            tv_rewardType.setText(getResources().getString(R.string.packageOrRecharge) + "、" + getResources().getString(R.string.notCardConsume));
        } else if (config.isRecharge_reward()) {
            tv_rewardType.setText(getResources().getString(R.string.packageOrRecharge));
            inCardcheckStatus = true;
        } else if (config.isConsume_reward()) {
            tv_rewardType.setText(getResources().getString(R.string.notCardConsume));
            outCardcheckStatus = true;
        }

        // Slots are marked independently of the label above: slot 0 for recharge, slot 1 for
        // consumption.
        if (config.isRecharge_reward()) {
            recommendTypePositions[0] = 0;
        }
        if (config.isConsume_reward()) {
            recommendTypePositions[1] = 1;
        }

        // A missing or unrecognised reward type falls back to cash; only the exact string "point"
        // selects points.
        if (TextUtils.isEmpty(config.getReward_type())) {
            reward_type = "cash";
            tv_rewardMode.setText(getSpan(getResources().getString(R.string.brokerage), R.color.text_right_color));

        } else if ("point".equals(config.getReward_type())) {
            reward_type = "point";
            tv_rewardMode.setText(getResources().getString(R.string.point));

        } else {
            reward_type = "cash";
            tv_rewardMode.setText(getSpan(getResources().getString(R.string.brokerage), R.color.text_right_color));
        }

        this.et_reward_ratio.setText(config.getReward_ratio() + "");

        // The rewards string is split on commas and fills the share fields in the order self,
        // parent, third, fourth, so it must hold at least four values.
        if (!TextUtils.isEmpty(config.getRewards())) {
            ArrayList<Double> rulesList = StrToList(config.getRewards());
            this.et_selfReward.setText(rulesList.get(0) + "");
            this.et_parentReward.setText(rulesList.get(1) + "");
            this.et_thirdReward.setText(rulesList.get(2) + "");
            this.et_fourthReward.setText(rulesList.get(3) + "");
        }

        // The referral switch starts on when either reward source is enabled in config, and the
        // section's visibility follows it.
        if (config.isRecharge_reward() || config.isConsume_reward()) {
            this.switchbutton_ifOpen_memberReward.setChecked(true);
            linearLayout_parent_recomm.setVisibility(View.VISIBLE);

        } else {
            this.switchbutton_ifOpen_memberReward.setChecked(false);
            linearLayout_parent_recomm.setVisibility(View.GONE);
        }

        // 会员推荐奖励方式选项
        switchbutton_ifOpen_memberReward.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Visibility follows the switch; turning it back on does not restore the values
                // cleared below.
                if (isChecked) {
                    linearLayout_parent_recomm.setVisibility(View.VISIBLE);

                } else {
                    linearLayout_parent_recomm.setVisibility(View.GONE);
                    
                    // Turning it off clears the reward mode and both source flags and zeroes the
                    // ratio and share fields; save then sends reward_ratio 0 because the switch is
                    // off, along with an empty reward_type and both flags false.
                    reward_type = ""; 
                    outCardcheckStatus = false;
                    inCardcheckStatus = false;
                    tv_rewardType.setText(R.string.pleaseChoose);
                    et_reward_ratio.setText("0");
                    et_selfReward.setText("0");
                    et_parentReward.setText("0");
                    et_thirdReward.setText("0");
                    et_fourthReward.setText("0");
                }
            }
        });

        // 如果是加盟商旗下门店 则没有权限，下级是否同步等级为0的不能修改
        if (!CheckEmptyUtils.isEmpty(shop.getParentid()) && config.getSyn_member() != null && config.getSyn_member().getIs_syn() == 0) {
            // Locked case: for a shop with a parent id whose syn_member is_syn is 0, every member
            // control is disabled and its labels are greyed with text_right_color; the picker rows
            // lose their arrow icons and are disabled too.
            switchbutton_consume_authorize_left.setTextColor(getResources().getColor(R.color.text_right_color));
            switchbutton_consume_authorize.setEnabled(false);

            switchbutton_point_function_left.setTextColor(getResources().getColor(R.color.text_right_color));
            switchbutton_point_function.setEnabled(false);

            switchbutton_consume_point_left.setTextColor(getResources().getColor(R.color.text_right_color));
            switchbutton_consume_point.setEnabled(false);

            tv_consumeType_left.setTextColor(getResources().getColor(R.color.text_right_color));

            et_cashToPoint_left.setTextColor(getResources().getColor(R.color.text_right_color));
            et_cashToPoint.setEnabled(false);
            et_cashToPoint.setTextColor(getResources().getColor(R.color.text_right_color));
            et_cashToPoint_right.setTextColor(getResources().getColor(R.color.text_right_color));

            tv_consumeType_icom.setVisibility(View.GONE);
            linearLayout_consumeType.setEnabled(false);

            switchbutton_point_consume_left.setTextColor(getResources().getColor(R.color.text_right_color));
            switchbutton_point_consume.setEnabled(false);

            et_pointToCash_left.setTextColor(getResources().getColor(R.color.text_right_color));
            et_pointToCash.setEnabled(false);
            et_pointToCash.setTextColor(getResources().getColor(R.color.text_right_color));
            et_pointToCash_right.setTextColor(getResources().getColor(R.color.text_right_color));

            switchbutton_ifOpen_memberReward_left.setTextColor(getResources().getColor(R.color.text_right_color));
            switchbutton_ifOpen_memberReward.setEnabled(false);

            tv_rewardType_left.setTextColor(getResources().getColor(R.color.text_right_color));
            tv_rewardType.setTextColor(getResources().getColor(R.color.text_right_color));
            tv_rewardType_icon.setVisibility(View.GONE);
            linearLayout_rewardType.setEnabled(false);

            et_reward_ratio_left.setTextColor(getResources().getColor(R.color.text_right_color));
            et_reward_ratio.setEnabled(false);
            et_reward_ratio.setTextColor(getResources().getColor(R.color.text_right_color));
            et_reward_ratio_right.setTextColor(getResources().getColor(R.color.text_right_color));

            tv_rewardMode_left.setTextColor(getResources().getColor(R.color.text_right_color));
            tv_rewardMode.setTextColor(getResources().getColor(R.color.text_right_color));
            tv_rewardMode_icon.setVisibility(View.GONE);
            linearLayout_rewardMode.setEnabled(false);

            tv_jlfp.setTextColor(getResources().getColor(R.color.text_right_color));
            et_selfReward_left.setTextColor(getResources().getColor(R.color.text_right_color));
            et_selfReward.setEnabled(false);
            et_selfReward.setTextColor(getResources().getColor(R.color.text_right_color));
            et_selfReward_right.setTextColor(getResources().getColor(R.color.text_right_color));

            et_parentReward_left.setTextColor(getResources().getColor(R.color.text_right_color));
            et_parentReward.setEnabled(false);
            et_parentReward.setTextColor(getResources().getColor(R.color.text_right_color));
            et_parentReward_right.setTextColor(getResources().getColor(R.color.text_right_color));

            et_thirdReward_left.setTextColor(getResources().getColor(R.color.text_right_color));
            et_thirdReward.setEnabled(false);
            et_thirdReward.setTextColor(getResources().getColor(R.color.text_right_color));
            et_thirdReward_right.setTextColor(getResources().getColor(R.color.text_right_color));

            et_fourthReward_left.setTextColor(getResources().getColor(R.color.text_right_color));
            et_fourthReward.setEnabled(false);
            et_fourthReward.setTextColor(getResources().getColor(R.color.text_right_color));
            et_fourthReward_right.setTextColor(getResources().getColor(R.color.text_right_color));

        } else {
            // Unlocked shops hide the warning that explains the locked state.
            tv_shop_set_warn.setVisibility(View.GONE);
        }
    }

    /**
     * 将传输过来的列表类型 转换为ArrayList
     */
    private ArrayList<Double> StrToList(String value) {
        // Splits on commas and converts each piece with CommonMethod.getValues and the factor "1";
        // the result is null only when split yields no elements, which happens for input made only
        // of commas, such as "," or ",,".
        ArrayList<Double> list = new ArrayList<Double>();
        String[] strings = value.split(",");
        List<String> l_stirng = Arrays.asList(strings);

        if (l_stirng.size() > 0) {

            for (int i = 0; i < l_stirng.size(); i++) {
                list.add(CommonMethod.getValues(l_stirng.get(i), "1"));
            }

        } else {
            list = null;
        }

        return list;
    }

    /**
     * 从第三个字符起给文字着色
     */
    private SpannableString getSpan(String text, int spanColor) {
        // The colour resource is resolved here, so callers pass a resource id rather than a colour
        // value.
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(spanColor));
        // Colouring starts at index 2, so text must have at least two characters or setSpan
        // throws.
        spannableString.setSpan(colorSpan, 2, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 选择奖励方式的监听器
     */
    @OnClick(R.id.linearLayout_rewardMode)
    private void onRewardModeClick(View bv) {

        // The brokerage label is read once so that option 0, the chosen label and the span all use
        // the same string.
        final String brokerage = getResources().getString(R.string.brokerage);

        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);

        // Options are added in order, so index 0 is brokerage (cash) and index 1 is point,
        // matching the switch below.
        builder.addActionOtherOperation(brokerage, R.color.green_login);// 佣金

        builder.addActionOtherOperation(R.string.point, R.color.green_login);// 积分

        builder.setActionText_cancel(R.string.cancel, R.color.text_right_color);// 取消

        builder.setActionClickListener(new ActionSheetListener() {

            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                // Index 0 sets reward_type to "cash" and index 1 to "point"; any other index
                // leaves reward_type and the label unchanged and only dismisses the sheet.
                switch (index) {
                    case 0:
                        reward_type = "cash";
                        tv_rewardMode.setText(getSpan(brokerage, R.color.text_right_color));
                        break;

                    case 1:
                        reward_type = "point";
                        tv_rewardMode.setText(getResources().getString(R.string.point));
                        break;
                }

                actionSheet.dismiss();
            }
        });

        AlertDialog_ActionSheet create = builder.create();
        // Option 0's text is replaced by the coloured span after create, so the sheet shows
        // brokerage the same way tv_rewardMode does.
        builder.getTextView(0).setText(getSpan(brokerage, R.color.text_right_color));
        create.show();
    }

    /**
     * 选择会员推荐奖励的监听器
     */
    @OnClick(R.id.linearLayout_rewardType)
    private void onRewardTypeClick(View bv) {

        // 会员推荐奖励
        final String[] datas = {
                getResources().getString(R.string.packageOrRecharge), // 包月或充值
                getResources().getString(R.string.notCardConsume)// 非会员卡消费
        };
        // Multi-choice popup over two fixed options; the current recommendTypePositions preselects
        // them.
        PopupWindowUtil popup = new PopupWindowUtil(this, linearLayout_parent);
        popup.setDatas(datas);
        popup.setMoreChoose(true);
        popup.setPositions(recommendTypePositions);
        popup.setOnPopupOkClick(new OnPopupOkClickListener() {

            @Override
            public void onPopupOkClickForMoreChoose(int[] position, String[] text) {
                // The returned selection becomes the preselection for the next time the picker
                // opens.
                recommendTypePositions = position;

                // The number of chosen items sets both flags: none clears both, one sets only the
                // flag for that option, and two sets both. For example, choosing only the second
                // option gives position {1}, so outCardcheckStatus becomes true and
                // inCardcheckStatus false.
                if (position.length == 0) {
                    inCardcheckStatus = false;
                    outCardcheckStatus = false;
                    tv_rewardType.setText(getResources().getString(R.string.pleaseChoose));

                } else if (position.length == 1) {
                    if (position[0] == 0) {
                        inCardcheckStatus = true;
                        outCardcheckStatus = false;
                        tv_rewardType.setText(getResources().getString(R.string.packageOrRecharge));
                        
                    } else if (position[0] == 1) {
                        outCardcheckStatus = true;
                        inCardcheckStatus = false;
                        tv_rewardType.setText(getResources().getString(R.string.notCardConsume));                        
                    }
                    
                } else if (position.length == 2) {
                    inCardcheckStatus = true;
                    outCardcheckStatus = true;
                    tv_rewardType.setText(getResources().getString(R.string.packageOrRecharge) + "、" + getResources().getString(R.string.notCardConsume));
                    
                }
            }

            @Override
            public void onPopupOkClick(int position, String text) {
            }
        });
        popup.show();
    }

    /**
     * 选择消费激励的监听器
     */
    @OnClick(R.id.linearLayout_consumeType)
    private void onConsumeTypeClick(View bv) {
        // 消费激励

        final String[] datas = {
                "会员卡", "非会员卡"
        };
        // Same popup pattern for the card types that earn points; positions carries the
        // preselection.
        PopupWindowUtil popup = new PopupWindowUtil(this, linearLayout_parent);
        popup.setDatas(datas);
        popup.setMoreChoose(true);
        popup.setPositions(positions);
        popup.setOnPopupOkClick(new OnPopupOkClickListener() {

            @Override
            public void onPopupOkClickForMoreChoose(int[] position, String[] text) {
                // Kept as the new preselection, so reopening the picker shows the last confirmed
                // choice.
                positions = position;

                // Choices go straight into map as "true" or "false" strings under
                // incard_points_reward and outcard_points_reward. Unlike the referral picker, the
                // branch is chosen by text.length.
                if (text.length == 0) {
                    map.put("incard_points_reward", "false");
                    map.put("outcard_points_reward", "false");
                    tv_consumeType.setText("");

                } else if (text.length == 1) {
                    // With one choice, position 0 means the member card option and any other value
                    // the non-member card.
                    if (position[0] == 0) {
                        map.put("incard_points_reward", "true");
                        map.put("outcard_points_reward", "false");
                    } else {
                        map.put("incard_points_reward", "false");
                        map.put("outcard_points_reward", "true");
                    }

                    tv_consumeType.setText(text[0]);

                } else if (text.length == 2) {
                    map.put("incard_points_reward", "true");
                    map.put("outcard_points_reward", "true");
                    tv_consumeType.setText(text[0] + "、" + text[1]);
                }
            }

            @Override
            public void onPopupOkClick(int position, String selectdText) {

            }
        });
        popup.show();
    }

    /**
     * Fills the points and consume switches from config, seeds map with the keys the switches and
     * save path use, and attaches the switch listeners. It is also rerun after each successful
     * save with the new config.
     */
    private void init() {

        // 消费积分充值的checkbox组 Start
        positions = new int[] {
                -1, -1
        };

        // Label built from the two config flags; the same four cases are repeated in the
        // consume-point switch listener.
        if (config.isOutcard_points_reward() && config.isIncard_points_reward()) {
            tv_consumeType.setText("会员卡、非会员卡");

        } else if (config.isOutcard_points_reward()) {
            tv_consumeType.setText("非会员卡");

        } else if (config.isIncard_points_reward()) {
            tv_consumeType.setText("会员卡");

        } else {
            tv_consumeType.setText("");
        }

        // Slot 0 holds 0 for member card and slot 1 holds 1 for non-member card; -1 leaves a slot
        // unselected, which is the format PopupWindowUtil receives.
        if (config.isIncard_points_reward()) {
            positions[0] = 0;
        }
        if (config.isOutcard_points_reward()) {
            positions[1] = 1;
        }

        // 先插入，以免切换按钮不切换时，不是空值的map
        this.map.put("incard_points_reward", config.isIncard_points_reward() + "");
        this.map.put("outcard_points_reward", config.isOutcard_points_reward() + "");
        this.map.put("consume_authorize", config.isConsume_authorize() + "");
        this.map.put("balance_change_notice", config.isBalance_change_notice() + "");
        this.map.put("arrears", config.isArrears() + "");
        this.map.put("point", config.isPoint() + "");
        // consume_to_point is seeded as the config value divided by 100 and point_to_cash as the
        // value times 100, the units the fields show. The save handler rewrites both keys on every
        // path that sends, so these seeds never reach the server.
        this.map.put("consume_to_point", config.getConsume_to_point() / 100.0);
        this.map.put("point_to_cash", config.getPoint_to_cash() * 100.0);
        // Stored as a Boolean, unlike the string values of the other switch keys; its listener
        // keeps that type.
        this.map.put("auto_rest_points", config.isAuto_rest_points());

        // 消费授权
        if (config.isConsume_authorize()) {
            switchbutton_consume_authorize.setChecked(true);

        } else {
            switchbutton_consume_authorize.setChecked(false);
        }
        switchbutton_consume_authorize.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle rewrites the key as a "true" or "false" string; nothing is sent
                // until Save.
                map.put("consume_authorize", isChecked + "");
            }
        });

        // 余额
        if (config.isBalance_change_notice()) {
            switchbutton_balance.setChecked(true);

        } else {
            switchbutton_balance.setChecked(false);
        }
        switchbutton_balance.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                map.put("balance_change_notice", isChecked + "");
            }
        });

        // 赊账
        if (config.isArrears()) {
            switchbutton_arrears.setChecked(true);

        } else {
            switchbutton_arrears.setChecked(false);
        }
        switchbutton_arrears.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                map.put("arrears", isChecked + "");
            }
        });

        // 积分功能
        if (config.isPoint()) {
            switchbutton_point_function.setChecked(true);

        } else {
            switchbutton_point_function.setChecked(false);
        }
        switchbutton_point_function.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Hiding the section is enough to drop its values, because save reads this switch
                // and sends zero rates when it is off.
                if (isChecked) {
                    linearLayout_pointAndConsume.setVisibility(View.VISIBLE);

                } else {
                    linearLayout_pointAndConsume.setVisibility(View.GONE);
                }

                map.put("point", isChecked + "");
            }
        });

        // Reads the switch just set from config, so the sub-sections are shown only when points
        // are on; when points are off both sub-switches are forced off and the section is hidden.
        if (switchbutton_point_function.isChecked()) {
            linearLayout_pointAndConsume.setVisibility(View.VISIBLE);

            // 消费积分
            if (config.getConsume_to_point() != 0) {
                switchbutton_consume_point.setChecked(true);
                linearLauyout_consumToPoint.setVisibility(View.VISIBLE);

            } else {
                linearLauyout_consumToPoint.setVisibility(View.GONE);
                switchbutton_consume_point.setChecked(false);
            }

            if (config.getConsume_to_point() == 0) {
                et_cashToPoint.setText("");

            } else {
                et_cashToPoint.setText(config.getConsume_to_point() / (double) 100 + "");
            }

            // 积分抵现金
            if (config.getPoint_to_cash() != 0) {
                switchbutton_point_consume.setChecked(true);
                linearLayout_pointToConsume.setVisibility(View.VISIBLE);

            } else {
                linearLayout_pointToConsume.setVisibility(View.GONE);
                switchbutton_point_consume.setChecked(false);
            }

            if (config.getPoint_to_cash() == 0) {
                et_pointToCash.setText("");

            } else {
                // The field shows point_to_cash times 100, rounded to the nearest whole number.
                // For example, 0.05 shows "5" and 0.057 shows "6". Saving divides the text by
                // 100 through CommonMethod.div.
                et_pointToCash.setText((int) Math.round(config.getPoint_to_cash() * 100) + "");
            }

        } else {
            // With points off, both sub-switches are unchecked even if config holds non-zero
            // rates, so a save from this state sends them as 0.
            switchbutton_point_consume.setChecked(false);
            switchbutton_consume_point.setChecked(false);
            linearLayout_pointAndConsume.setVisibility(View.GONE);
        }

        // 消费积分
        switchbutton_consume_point.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning consume-to-point back on restores the card type label and marks
                // positions from config, not from an unsaved picker choice; here slots are only
                // set, never cleared back to -1.
                if (isChecked) {

                    linearLauyout_consumToPoint.setVisibility(View.VISIBLE);

                    if (config.isOutcard_points_reward() && config.isIncard_points_reward()) {
                        tv_consumeType.setText("会员卡、非会员卡");

                    } else if (config.isOutcard_points_reward()) {
                        tv_consumeType.setText("非会员卡");

                    } else if (config.isIncard_points_reward()) {
                        tv_consumeType.setText("会员卡");

                    } else {
                        tv_consumeType.setText("");
                    }

                    if (config.isIncard_points_reward()) {
                        positions[0] = 0;
                    }
                    if (config.isOutcard_points_reward()) {
                        positions[1] = 1;
                    }

                } else {
                    // Turning it off only hides the input; save then sends consume_to_point 0 and
                    // both card flags false because it reads this switch.
                    linearLauyout_consumToPoint.setVisibility(View.GONE);
                }
            }
        });

        // 积分抵现金
        switchbutton_point_consume.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only visibility changes here; point_to_cash is decided at save time from this
                // switch and the field.
                if (isChecked) {
                    linearLayout_pointToConsume.setVisibility(View.VISIBLE);

                } else {
                    linearLayout_pointToConsume.setVisibility(View.GONE);
                }
            }
        });

        // 是否自动清零
        if (config.isAuto_rest_points()) {
            switchbutton_auto_rest_points.setChecked(true);

        } else {
            switchbutton_auto_rest_points.setChecked(false);
        }
        switchbutton_auto_rest_points.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Keeps the Boolean type that init seeded for this key.
                map.put("auto_rest_points", isChecked);
            }
        });
    }

    /**
     * 设置顶部 actionbar
     */
    private void setActionBar() {

        // Replaces the action bar with a custom layout that holds a title, a back button and a
        // Save button; back finishes without sending, so edits held in map are dropped.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View customView = actionBar.getCustomView();
        ((TextView) customView.findViewById(R.id.textview_actinbar_title)).setText(R.string.member_correlation);
        customView.findViewById(R.id.button_actionbar_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button button2 = (Button) customView.findViewById(R.id.button_actionbar_operation2);
        // This second operation button is the only path that sends map to the server.
        button2.setText(R.string.save);
        button2.setVisibility(View.VISIBLE);

        button2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The ratio and shares are validated only when the ratio field is non-empty and
                // the referral switch is on; otherwise reward_ratio is sent as 0f.
                String rewardRatio = et_reward_ratio.getText().toString();
                if (!TextUtils.isEmpty(rewardRatio) && switchbutton_ifOpen_memberReward.isChecked()) {

                    // isCommendRight returns true when the four shares do not total exactly 100;
                    // then a dialog appears and nothing is sent. If the shares come back as 50,
                    // 30, 10 and 0, the sum is 90 and the save stops; 50, 30, 20 and 0 pass.
                    if (isCommendRight()) {
                        showAlertDialog_SingleModel(getResources().getString(R.string.rewardModeError));
                        return;

                    } else {
                        map.put("reward_ratio", CommonMethod.getValues(rewardRatio, "1"));
                    }

                } else {
                    map.put("reward_ratio", 0f);
                }

                // reward_type and the two referral flags come from fields rather than map, and the
                // flags are sent as Booleans.
                map.put("reward_type", reward_type);
                map.put("consume_reward", outCardcheckStatus);
                map.put("recharge_reward", inCardcheckStatus);

                // The four shares go out as a JSON array in the order self, parent, third, fourth,
                // with empty fields counted as 0; the rewards key is sent empty alongside it.
                ArrayList<Double> list = new ArrayList<>();
                putToList(list);

                Gson gson = new Gson();
                map.put("reward_list", gson.toJson(list));
                map.put("rewards", "");

                // Every branch below writes both consume_to_point and point_to_cash, so the seeds
                // from init are always replaced before sending.
                if (switchbutton_point_function.isChecked()) {
                    if (switchbutton_consume_point.isChecked()) {
                        String string = et_cashToPoint.getText().toString();
                        if (!TextUtils.isEmpty(string)) {
                            // The text is converted with the factor "100", the inverse of the
                            // display division in init; if the same text converts to 0 with the
                            // factor "1", both card reward flags are cleared as well.
                            map.put("consume_to_point", CommonMethod.getValues(string, "100"));
                            if (CommonMethod.getValues(string, "1") == 0) {
                                map.put("incard_points_reward", "false");
                                map.put("outcard_points_reward", "false");
                            }

                        } else {
                            map.put("incard_points_reward", "false");
                            map.put("outcard_points_reward", "false");
                            map.put("consume_to_point", 0);
                        }

                    } else {
                        map.put("incard_points_reward", "false");
                        map.put("outcard_points_reward", "false");
                        map.put("consume_to_point", 0);
                    }

                    if (switchbutton_point_consume.isChecked()) {
                        String string = et_pointToCash.getText().toString();
                        if (!TextUtils.isEmpty(string)) {
                            // CommonMethod.div turns the displayed whole number back into the
                            // stored rate by dividing it by 100.
                            map.put("point_to_cash", CommonMethod.div(string, "100"));

                        } else {
                            map.put("point_to_cash", 0);
                        }
                    } else {
                        map.put("point_to_cash", 0);
                    }
                } else {
                    // With points off, the card flags and both rates are cleared no matter what
                    // the sub-switches or the picker hold.
                    map.put("incard_points_reward", "false");
                    map.put("outcard_points_reward", "false");
                    map.put("consume_to_point", 0);
                    map.put("point_to_cash", 0);
                }

                // The progress dialog is shown before the request so that either MemberSetListener
                // callback has a dialog to dismiss.
                showProgressbar();
                WebUtil_ShopSet.onShopSet(shopid, map);
            }
        });
    }

    /**
     * 判断 分配比列之和 是否不是 100，不是则返回 true
     */
    private boolean isCommendRight() {
        // Reads the four share fields, treating an empty field as 0 and converting the others with
        // CommonMethod.getValues and the factor "1"; a true result is what blocks the save.
        double value1;
        double value2;
        double value3;
        double value4;

        String string1 = et_selfReward.getText().toString();
        if (TextUtils.isEmpty(string1)) {
            value1 = 0.0;
        } else {
            value1 = CommonMethod.getValues(string1, "1");
        }

        String string2 = et_parentReward.getText().toString();
        if (TextUtils.isEmpty(string2)) {
            value2 = 0.0;
        } else {
            value2 = CommonMethod.getValues(string2, "1");
        }

        String string3 = et_thirdReward.getText().toString();
        if (TextUtils.isEmpty(string3)) {
            value3 = 0.0;
        } else {
            value3 = CommonMethod.getValues(string3, "1");
        }

        String string4 = et_fourthReward.getText().toString();
        if (TextUtils.isEmpty(string4)) {
            value4 = 0.0;
        } else {
            value4 = CommonMethod.getValues(string4, "1");
        }

        // Exact double comparison: the method returns true for any total other than exactly 100,
        // and the second test adds no further case.
        double d = value1 + value2 + value3 + value4;
        return d != 100 || d == 0;
    }

    /**
     * 将四个激励客放进一个list
     */
    private void putToList(ArrayList<Double> rulesList) {
        // Uses the same parsing as isCommendRight and appends the four values in field order; the
        // caller passes an empty list so the shares land at indexes 0 to 3.
        double value1;
        double value2;
        double value3;
        double value4;

        String string1 = et_selfReward.getText().toString();
        if (TextUtils.isEmpty(string1)) {
            value1 = 0.0;
        } else {
            value1 = CommonMethod.getValues(string1, "1");
        }

        String string2 = et_parentReward.getText().toString();
        if (TextUtils.isEmpty(string2)) {
            value2 = 0.0;
        } else {
            value2 = CommonMethod.getValues(string2, "1");
        }

        String string3 = et_thirdReward.getText().toString();
        if (TextUtils.isEmpty(string3)) {
            value3 = 0.0;
        } else {
            value3 = CommonMethod.getValues(string3, "1");
        }

        String string4 = et_fourthReward.getText().toString();
        if (TextUtils.isEmpty(string4)) {
            value4 = 0.0;
        } else {
            value4 = CommonMethod.getValues(string4, "1");
        }

        rulesList.add(value1);
        rulesList.add(value2);
        rulesList.add(value3);
        rulesList.add(value4);
    }

    /**
     * Injected by ViewUtils like the fields above; these five reward fields share one Watcher
     * added in onCreate.
     */
    @ViewInject(R.id.et_reward_ratio)
    private FontChangeEditText et_reward_ratio;// 佣金百分比
    
    @ViewInject(R.id.et_selfReward)
    private FontChangeEditText et_selfReward;// 自身给分成

    @ViewInject(R.id.et_parentReward)
    private FontChangeEditText et_parentReward;// 自身给上级分成

    @ViewInject(R.id.et_thirdReward)
    private FontChangeEditText et_thirdReward;// 上级给上级分成

    @ViewInject(R.id.et_fourthReward)
    private FontChangeEditText et_fourthReward;// 第四等级给分成

    /**
     * 对于输入框修改后的监听器类
     * 
     */
    class Watcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Runs after each edit: a leading "." is removed, so ".5" becomes "5", and any value that
         * converts above 100, such as "150", becomes "100". The replace triggers this method
         * again, which leaves "100" unchanged, so the cycle ends.
         */
        @Override
        public void afterTextChanged(Editable edit) {
            if (edit.toString().startsWith(".")) {
                edit.delete(0, 1);
            }
            if (!TextUtils.isEmpty(edit.toString()) && CommonMethod.getValues(edit.toString(), "1") > 100) {
                edit.replace(0, edit.length(), "100");
            }
        }
    }

    /**
     * 提示对话框
     */
    private void showAlertDialog_SingleModel(String message) {
        // One-button dialog used for the share-total error, server failure messages and the
        // success notice.
        Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /**
     * 显示进度提示
     */
    private void showProgressbar() {
        // Keeps the dialog in progress so that the web callbacks can dismiss it.
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }

    /**
     * 设置门店会员相关设置网络访问监听器类
     * 
     */
    class MemberSetListener implements Interface_ShopSet {

        @Override
        public void onShopSetSuccess(Config config) {
            // Dismissed first, on both outcomes, so the screen is usable again.
            progress.dismiss();

            // A null config leaves the screen as it was and shows no message; otherwise the new
            // config is stored globally and here before init and initRecommend refill the controls
            // from it.
            if (config != null) {
                // 更新config
                globalInfo.setConfig(config);
                Activity_Shop_MemberSet.this.config = config;

                init();
                initRecommend();
                showAlertDialog_SingleModel(getResources().getString(R.string.changeShopSetSuccess));
            }
        }

        @Override
        public void onShopSetFailed(String msg) {
            // The server's message is shown as received; map keeps the edits, so tapping Save
            // again resends them.
            progress.dismiss();
            showAlertDialog_SingleModel(msg);
        }
    }

}
