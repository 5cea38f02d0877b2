/*
 * Collects the settings for a new shop, or for a branch when a parent shop id arrives in the
 * launching Intent, and submits them as a key-value map through WebUtil_ShopNew. onCreate reads
 * the caller's class name and the parent data, injects the views, and initControl wires the
 * switches that show or hide dependent rows. setActionBar hooks the OK button to initLocation and
 * then createShop, which validates the name and the picked shop type ids before sending. Shop
 * types are fetched once on demand and cached for the wheel picker. Results come back through the
 * interface callbacks, which dismiss the progress bar, re-enable OK through the clickable flag and
 * choose the next screen by the caller's class name.
 */
package com.galrolin.merchantForAndroid;

import android.Manifest;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.LoseEfficacy;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ShopType_WheelPicker;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontChangeEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.wheel.PickerBean;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.Shop_Type;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetEmployeesByUserid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopTypes;
import com.galrolin.merchantForAndroid.web.WebUtil_ShopNew;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeesByUserid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopTypes;
import com.galrolin.merchantForAndroid.web.inter.Interface_ShopNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开设门店 页面
 *
 */
public class Activity_Shop_Create extends Activity_Base implements Interface_ShopNew, Interface_GetShopTypes,Interface_GetEmployeesByUserid {

    /**
     * Values sent under the "reward_type" key; the action sheet switches between them, and turning
     * member rewards off sets the field to an empty string instead.
     */
    private static final String REWARD_TYPE_CASH = "cash";
    private static final String REWARD_TYPE_POINT = "point";

    @ViewInject(R.id.textview_shop_name)
    private TextView textview_shop_name;// 门店名称
    @ViewInject(R.id.edittext_shop_subbranch_name)
    private EditText edittext_shop_subbranch_name;//分店名称
    @ViewInject(R.id.et_cashToPoint)
    private FontCashEditText et_cashToPoint;// 金额 与积分 转换比率
    @ViewInject(R.id.textview_shop_type)
    private TextView textview_shop_type;// 门店类型

    /**
     * Reads as the main shop name when a parent id is given; initControl then fills
     * textview_shop_name with the parent name and disables it.
     */
    @ViewInject(R.id.textview_shop_name_left)
    private TextView textview_shop_name_left;//（子弹名称  / 总店名称）
    @ViewInject(R.id.relativelayout_shop_subbranch_name)
    private RelativeLayout relativelayout_shop_subbranch_name;//  子弹名称item

    @ViewInject(R.id.edittext_shop_acreage)
    private EditText edittext_shop_acreage;//门店面积

    @ViewInject(R.id.switchbutton_scence)
    private CustomerControl_SwitchButton switchbutton_scence;//扫码点餐
    @ViewInject(R.id.switchbutton_scenceClear)
    private CustomerControl_SwitchButton switchbutton_scenceClear;//自动清台

    /**
     * Row holding the auto-clear switch, shown only while scan ordering is on.
     */
    @ViewInject(R.id.linearLayout_scenceClear)
    private LinearLayout linearLayout_scenceClear;
    @ViewInject(R.id.switchbutton_stock)
    private CustomerControl_SwitchButton switchbutton_stock;//库存管理
    @ViewInject(R.id.switchbutton_commodityFunction)
    private CustomerControl_SwitchButton switchbutton_commodityFunction;//商品功能
    /**
     * Row of the commodity switch's children (stock, scan ordering, auto-clear), shown only while
     * that switch is on.
     */
    @ViewInject(R.id.linearLayout_commChild)
    private LinearLayout linearLayout_commChild;
    @ViewInject(R.id.switchbutton_point_function)
    private CustomerControl_SwitchButton switchbutton_point_function;
    /**
     * Reward settings panel, visible only while member rewards are switched on.
     */
    @ViewInject(R.id.LinearLayout_parent)
    private LinearLayout linearLayout_parent_recomm;
    /**
     * Row with the cash-to-points input, visible only while the points switch is on.
     */
    @ViewInject(R.id.linearLayout_pointAndConsume)
    private LinearLayout linearLayout_pointAndConsume;
    @ViewInject(R.id.switchbutton_ifOpen_memberReward)
    private CustomerControl_SwitchButton switchbutton_ifOpen_memberReward;
    @ViewInject(R.id.switchbutton_employCommission)
    private CustomerControl_SwitchButton switchbutton_employCommission;

    /**
     * Reward ratio, kept between 0 and 100 by Watcher; set to 1 for cash rewards and 100 for point
     * rewards.
     */
    @ViewInject(R.id.et_reward_ratio)
    private FontChangeEditText et_reward_ratio;
    @ViewInject(R.id.tv_rewardMode)
    private FontTextView tv_rewardMode;

    private Context context;
    private CustomerControl_ProgressBar progressBar;
    private WebUtil_ShopNew webUtil_ShopNew;
    private WebUtil_GetShopTypes webUtil_GetShopTypes;
    private CustomerControl_ShopType_WheelPicker.Builder shoptype_wheelpicker;
    /**
     * Cache of shop types; while it is empty, a tap on the shop type row fetches them from the
     * server instead of opening the picker.
     */
    private List<Shop_Type> liShop_Types;
    /**
     * Ids and names chosen in the wheel picker; createShop refuses to submit until both ids are
     * set, and only the ids are sent.
     */
    private String shop_type1, shop_type1_name, shop_type2, shop_type2_name;

    private GlobalInfo globalInfo;
    /**
     * Set to false when a submission starts and back to true by the result callbacks, so extra OK
     * taps during a request return early.
     */
    private boolean clickable = true;// UI事件可以被触发的标志位

    /**
     * Request parameters; the map lives across attempts and createShop rewrites its entries on
     * each call.
     */
    private Map<String, Object> map = new HashMap<String, Object>();
    /**
     * A non-empty parentid means a branch is being created; className is the launching activity's
     * class name and decides where back and success lead.
     */
    private String parentid, parent_name, className;

    private DbUtils db;

    private String reward_type = REWARD_TYPE_CASH;
    /**
     * Both flags follow the member reward switch, becoming true when it is turned on and false
     * when it is turned off; they are sent as recharge_reward and consume_reward.
     */
    private boolean inCardcheckStatus = true;// 总店：充值是否 奖励
    private boolean outCardcheckStatus = true;// 总店：消费是否 奖励
    private LocationManager locmanager;//定位管理器
    private Location location;
    private LocationListener locationListener;
    /**
     * Stay 0 until a location fix arrives; createShop sends a location only when both are
     * non-zero.
     */
    private double longitude,latitude;

    private WebUtil_GetEmployeesByUserid webUtil_GetEmployeesByUserid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_create);
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        // Registering here lets finishAllActivitys close this screen on the login and main-page
        // paths.
        globalInfo.addActivityToAllActivitys(this);
        // The database lives in the app's own databases folder; the back button uses it to
        // clear the saved login.
        db = DbUtils.create(context, "GalroLinMerchant.db");

        liShop_Types = new ArrayList<Shop_Type>();
        Intent intent = getIntent();
        // These extras must be read before setActionBar and initControl run, since both branch on
        // parentid and className.
        className = intent.getStringExtra("className");
        parentid = intent.getStringExtra("parentid");//门店id
        parent_name = intent.getStringExtra("parent_name");//门店名称

        // Each web helper reports back to this activity through the matching interface method
        // below.
        webUtil_ShopNew = new WebUtil_ShopNew(context, this);
        webUtil_GetShopTypes = new WebUtil_GetShopTypes(context, this);
        webUtil_GetEmployeesByUserid = new WebUtil_GetEmployeesByUserid(context, this);
        setActionBar();
        initControl();
    }

    /**
     * Opens an action sheet to choose between cash and point rewards; each choice also resets the
     * ratio field to that mode's default.
     */
    @OnClick(R.id.linearLayout_pointmode_set)
    private void onRewardModeClick(View view) {
        // The brokerage label feeds both the first sheet item and the mode text, where getSpan
        // colors it from its third character onward.
        final String brokerage = getResources().getString(R.string.brokerage);
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        builder.addActionOtherOperation(brokerage, R.color.green_login);
        builder.addActionOtherOperation(R.string.point, R.color.green_login);
        builder.setActionText_cancel(R.string.cancel, R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which) {

                // which is the index of the item in the order added: 0 for brokerage (cash), 1 for
                // points.
                switch (which) {
                    case 0:         //返现
                        reward_type = REWARD_TYPE_CASH;
                        tv_rewardMode.setText(getSpan(brokerage, R.color.text_right_color));
                        et_reward_ratio.setText("1");
                        break;
                    case 1:         //返积分
                        reward_type = REWARD_TYPE_POINT;
                        tv_rewardMode.setText(getResources().getString(R.string.point));
                        et_reward_ratio.setText("100");
                        break;
                    default:
                        break;
                }
                actionSheet.dismiss();
            }
        });
        AlertDialog_ActionSheet create = builder.create();
        // The first item's text is replaced after create so that it shows the partly colored span
        // rather than the plain string added above.
        builder.getTextView(0).setText(getSpan(brokerage, R.color.text_right_color));
        create.show();
    }

    /**
     * Sets up the branch header and the switch listeners; each switch shows or hides its dependent
     * row and resets the switches that depend on it.
     */
    private void initControl() {
        //如果是分馆则显示总馆名称和分馆名称
        if (!CheckEmptyUtils.isEmpty(parentid)) {
            textview_shop_name_left.setText(R.string.shop_main_name);
            textview_shop_name.setText(parent_name);
            textview_shop_name.setEnabled(false);

            relativelayout_shop_subbranch_name.setVisibility(View.VISIBLE);
        }

        //判断返现金额的设置，比例只能设置在0-100之间
        et_reward_ratio.addTextChangedListener(new Watcher());

        // Scan ordering and auto-clear always start off, whatever the layout sets.
        switchbutton_scence.setChecked(false);
        switchbutton_scenceClear.setChecked(false);

        switchbutton_commodityFunction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any change of the commodity switch turns all three child switches off, so
                // enabling it again starts from a clean state.
                switchbutton_stock.setChecked(false);// 库存管理
                switchbutton_scence.setChecked(false);// 扫码点餐
                switchbutton_scenceClear.setChecked(false);// 自动清台
                if (isChecked) {//商品功能
                    linearLayout_commChild.setVisibility(View.VISIBLE);
                } else {
                    linearLayout_commChild.setVisibility(View.GONE);
                }
            }

        });
        switchbutton_scence.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    linearLayout_scenceClear.setVisibility(View.VISIBLE);
                } else {
                    linearLayout_scenceClear.setVisibility(View.GONE);
                }
                // Auto-clear depends on scan ordering, so it is reset to off whenever scan
                // ordering changes either way.
                switchbutton_scenceClear.setChecked(false);
            }

        });
        switchbutton_point_function.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//金额转积分
                    linearLayout_pointAndConsume.setVisibility(View.VISIBLE);
                } else {
                    linearLayout_pointAndConsume.setVisibility(View.GONE);
                }
            }
        });
        //是否开通积分和（返现、返积分）
        switchbutton_ifOpen_memberReward.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    linearLayout_parent_recomm.setVisibility(View.VISIBLE);
                    outCardcheckStatus = true;
                    inCardcheckStatus = true;
                    // reward_type is empty only after a previous switch-off, so re-enabling always
                    // returns to cash with ratio 1, while the initial cash default is left as it
                    // is.
                    if (TextUtils.isEmpty(reward_type)) {
                        reward_type = REWARD_TYPE_CASH;
                        tv_rewardMode.setText(getSpan(getResources().getString(R.string.brokerage), R.color.text_right_color));
                        et_reward_ratio.setText("1");
                    }
                } else {
                    linearLayout_parent_recomm.setVisibility(View.GONE);
                    reward_type = "";
                    outCardcheckStatus = false;
                    inCardcheckStatus = false;
                    // With the switch off, createShop sends a ratio of 0.0 regardless of this
                    // text.
                    et_reward_ratio.setText("0");
                }
            }
        });
    }
    /**
     * Reads the last GPS fix and registers for further updates; without either location permission
     * nothing happens and the coordinates keep their earlier values, 0 before any fix.
     */
    private void initLocation(){
        locmanager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The last known GPS fix may be null, which updateView ignores.
            location = locmanager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            updateView(location);
            // Created once and reused, so onDestroy can unregister it; its updates arrive
            // asynchronously, after createShop has already read the coordinates, and so only help
            // later submissions.
            if (locationListener == null) locationListener = new LocationListener() {

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                    Location location = locmanager.getLastKnownLocation(provider);
                    updateView(location);
                }

                @Override
                public void onProviderDisabled(String provider) {
                    updateView(null);
                }

                @Override
                public void onLocationChanged(Location location) {
                    updateView(location);
                }
            };
            // Requests GPS updates at most every 6000 ms and only after a move of at least 8
            // meters.
            locmanager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 6000, 8, locationListener);
        }

    }
    /**
     * Stores the coordinates of a non-null fix; null keeps the previous values, so a disabled
     * provider does not erase an earlier fix.
     */
    public void updateView(Location newlocation) {
        if (newlocation != null) {
            longitude = newlocation.getLongitude();
            latitude = newlocation.getLatitude();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener exists only if initLocation ran with permission; removing it stops GPS
        // updates to a destroyed activity.
        if (locmanager != null && locationListener != null) {
            locmanager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Colors the text from its third character to the end, leaving the first two in the default
     * color; the text must be at least two characters long, since setSpan rejects a start beyond
     * the length.
     */
    private SpannableString getSpan(String pointmode, int id) {
        SpannableString spannableString = new SpannableString(pointmode);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(id));
        spannableString.setSpan(span, 2, pointmode.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @OnClick(R.id.linearLayout_shoptype_set)
    private void onShopTypeClick(View view) {
        // Types are fetched only while the cache is empty; a successful fetch opens the picker
        // itself through onGetShopTypesSuccess.
        if (liShop_Types.size() > 0) {
            showShoptype_Wheelpicker();
        } else {
            webUtil_GetShopTypes.onGetShopTypes();
        }
    }

    /**
     * Builds the custom action bar: a title that depends on parentid, a back button that depends
     * on className, and an OK button that submits.
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        //设置动作条标题
        if (CheckEmptyUtils.isEmpty(parentid)) {
            ((TextView) (actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))).setText(R.string.shop_new);
        } else {
            ((TextView) (actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))).setText(R.string.branch_new);
        }
        //设置动作条返回按钮
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Launched from login: the stored login is cleared, the login screen opens with
                // InterFlag 1 and all tracked activities close; from anywhere else back only
                // finishes this screen.
                if (Activity_Login.class.getName().equals(className)) {// 登录进入开设门店

                    // A database error while clearing is only printed, and navigation to login
                    // goes on.
                    try {
                        //清除数据
                        LoseEfficacy.clearStoredLogin(db, globalInfo);

                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("InterFlag", 1);
                    intent.setClass(context, Activity_Login.class);
                    startActivity(intent);
                    globalInfo.finishAllActivitys();
                    finish();
                } else {
                    finish();
                }
            }
        });
        //设置右上动作条OK按钮
        ((TextView) (actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2))).setText(R.string.ok);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Ignores taps while a submission is pending; clickable is restored only by the
                // result callbacks.
                if (!clickable) {
                    return;
                }
                //更新经纬度
                initLocation();
                //提交门店新建异步操作
                createShop();
            }
        });
    }

    /**
     * Validates in order the shop or branch name and then both type ids; each failure shows a
     * dialog and returns before clickable is cleared, so the user can fix and retry.
     */
    protected void createShop() {
        if (CheckEmptyUtils.isEmpty(parentid)) {//开一个门店
            // The name is stored before it is checked; after a failed check the entry simply stays
            // until the next attempt overwrites it.
            map.put("shop_name", textview_shop_name.getText().toString());//用于开一个门店
            if (CheckEmptyUtils.isEmpty(textview_shop_name.getText().toString())) {
                showAlertDialog_SingleModel(getString(R.string.shop_name_null));
                return;
            }
        } else {//开一个子门店
            map.put("shop_name", edittext_shop_subbranch_name.getText().toString());//用于开一个子门店
            if (CheckEmptyUtils.isEmpty(edittext_shop_subbranch_name.getText().toString())) {
                showAlertDialog_SingleModel(getString(R.string.shop_subbranch_name_null));
                return;
            }
        }
        if (CheckEmptyUtils.isEmpty(shop_type1) || CheckEmptyUtils.isEmpty(shop_type2)) {
            showAlertDialog_SingleModel(getString(R.string.shop_type_null));
            return;
        }
        map.put("shop_type1", shop_type1);
        map.put("shop_type2", shop_type2);
        map.put("parentid", parentid);
        // Switch states are sent as the strings "true" or "false" through string concatenation.
        map.put("commodity", "" + switchbutton_commodityFunction.isChecked());//商品功能
        map.put("scene", "" + switchbutton_scence.isChecked());//扫码点餐
        map.put("commodity_inventory", "" + switchbutton_stock.isChecked());//商品库存
        map.put("auto_clear_scene", "" + switchbutton_scenceClear.isChecked());//自动清台
        map.put("commission", "" + switchbutton_employCommission.isChecked());//员工提成
        map.put("point", "" + switchbutton_point_function.isChecked());//积分功能

        String cashTopoint = et_cashToPoint.getText().toString();		//这里et_cashToPoint   转换为了分
        // Points are active only with the switch on and a non-zero input; for example input "1.5"
        // sends 150.0 as consume_to_point with both point reward flags "true", otherwise 0 and
        // "false".
        if (switchbutton_point_function.isChecked() && !CheckEmptyUtils.isEmpty(cashTopoint) && Float.parseFloat(cashTopoint) != 0) {
            map.put("consume_to_point", Float.parseFloat(cashTopoint) * 100);	//当前输入比率，1元 == 多少积分

            map.put("incard_points_reward", "true"); //会员充值，积分是否奖励
            map.put("outcard_points_reward", "true");//会员消费，积分是否奖励
        } else {
            map.put("consume_to_point", 0);	//当前输入比率，1元 == 多少积分
            map.put("incard_points_reward", "false"); //会员充值，积分是否奖励
            map.put("outcard_points_reward", "false");//会员消费，积分是否奖励
        }

        String rewardRatio = et_reward_ratio.getText().toString();
        // The ratio is sent as a float, for example "1" becomes 1.0, and only while member rewards
        // are on; an empty field or the switch off gives 0.0.
        if (!TextUtils.isEmpty(rewardRatio) && switchbutton_ifOpen_memberReward.isChecked()) {    //奖励比率
            map.put("reward_ratio", Float.parseFloat(rewardRatio));
        } else {
            map.put("reward_ratio", 0.0f);
        }

        // Unlike the switch flags above, these go in as Boolean objects rather than strings.
        map.put("consume_reward", outCardcheckStatus);//会员消费，是否奖励
        map.put("recharge_reward", inCardcheckStatus);//会员充值，是否奖励
        map.put("reward_type", reward_type);//奖励形式

        if (longitude != 0 && latitude != 0) {
            // Sent as "longitude,latitude", longitude first.
            map.put("location", longitude + "," + latitude);
        }
        // Area is sent as an int scaled by 100: "12.5" becomes 1250, an unparsable entry becomes
        // 0, and the int cast truncates any remainder below one hundredth.
        if (!CheckEmptyUtils.isEmpty(edittext_shop_acreage.getText().toString())) {
            float size;//门店面积
            try {
                size = Float.parseFloat(edittext_shop_acreage.getText().toString());
            } catch (NumberFormatException e) {
                size = 0;
            }
            int s = (int)(size * 100);
            map.put("size",s);
        } else {
            map.put("size",0);
        }
        // OK is disabled and the progress bar shown only after every check has passed; the result
        // callbacks undo both.
        clickable = false;
        showProgressbar();
        webUtil_ShopNew.onShopNew(map);
    }


    /**
     * Each call replaces the stored progress bar, and the callbacks dismiss the latest one.
     */
    private void showProgressbar() {
        progressBar = CustomerControl_ProgressBar.show(context,
                getResources().getString(R.string.wait), false, null);
    }

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok))
                .create()
                .show();
    }

    /**
     * Builds a new picker from the cached list each time; confirming stores both levels' ids and
     * names and shows them as "first-second".
     */
    private void showShoptype_Wheelpicker() {
        shoptype_wheelpicker = new CustomerControl_ShopType_WheelPicker.Builder(context, liShop_Types);
        shoptype_wheelpicker.setPositiveButton(new CustomerControl_ShopType_WheelPicker.ShopTypeWheelListener() {

            @Override
            public void onpositiveButtonClickListener(
                    CustomerControl_ShopType_WheelPicker dialog, PickerBean pickerBean1,
                    PickerBean pickerBean2) {
                dialog.dismiss();
                shop_type1 = pickerBean1.getId();
                shop_type1_name = pickerBean1.getName();
                shop_type2 = pickerBean2.getId();
                shop_type2_name = pickerBean2.getName();
                textview_shop_type.setText(shop_type1_name + "-" + shop_type2_name);

                //商品功能为开且为指定的门店类型时，扫码点餐默认设置为开
                if (switchbutton_commodityFunction.isChecked()) {
                    if ("4b9217190f".equals(shop_type1) || "6e38a1550f".equals(shop_type1)) {
                        switchbutton_scence.setChecked(true);
                    }
                }

            }
        });
        // show does not wait for a selection, so the check below runs when the picker opens and
        // reads shop_type1_name from the previous pick; before any pick the name is null and scan
        // ordering is turned off.
        shoptype_wheelpicker.create().show();
        //指定的门店类型，扫码点餐默认设置为开
        if ("2af3e475c5".equals(shop_type1_name) || "9c9fe82be5".equals(shop_type1_name) ||
                "9c9fe82be6".equals(shop_type1_name) || "6dc0e700a2".equals(shop_type1_name)) {
            switchbutton_scence.setChecked(true);
        } else {
            switchbutton_scence.setChecked(false);
        }
    }

    @Override
    public void onShopNewSuccess(Shop shop) {
        if (Activity_Login.class.getName().equals(className)) {//且登录开设门店

            progressBar.dismiss();
            Intent intent = new Intent();
            intent.setClass(context, Activity_Switch_Shops.class);
            startActivity(intent);
        } else if (Activity_Shop_Set.class.getName().equals(className)) {//更多设置里的开设门店
            clickable = true;
            progressBar.dismiss();
        } else {//子shop设置
            clickable = true;
            progressBar.dismiss();
            // Branch creation hands RESULT_OK and the original Intent back to the caller.
            setResult(RESULT_OK, getIntent());
        }
        finish();

    }

    @Override
    public void onShopNewFailed(String errorMessage) {
        clickable = true;
        progressBar.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }

    @Override
    public void onGetShopTypesSuccess(List<Shop_Type> liShop_Types) {
        this.liShop_Types = liShop_Types;
        showShoptype_Wheelpicker();
    }

    @Override
    public void onGetShopTypesFailed(String errorMessage) {
        showAlertDialog_SingleModel(errorMessage);
    }

    @Override
    public void onGetEmployeesByUseridSuccess(List<Employee> liEmployees) {
        clickable = true;

        progressBar.dismiss();
        Intent intent = new Intent();
        globalInfo.setEmployee(liEmployees.get(0));
        globalInfo.setShop(liEmployees.get(0).getShop());

        intent.setClass(context, Mainpage_SlidingMenu.class);
        startActivity(intent);
        globalInfo.finishAllActivitys();
        finish();
    }

    @Override
    public void onGetEmployeesByUseridFailed(String errorMessage) {
        clickable = true;

        progressBar.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }


    /**
     * Keeps the reward ratio text between 0 and 100: a leading dot is removed (".5" becomes "5")
     * and values above 100 are replaced, so "150" becomes "100".
     */
    class Watcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().startsWith(".")) {
                // Deleting re-enters afterTextChanged with the shortened text, which is checked
                // again from the start.
                s.delete(0, 1);
            }
            if (TextUtils.isEmpty(s.toString())) {
                return;
            }
            if (Float.parseFloat(s.toString()) > 100) {
                // The replacement re-enters afterTextChanged, which stops there because "100" is
                // not above 100.
                s.replace(0, s.length(), "100");
            }
        }
    }

}
