/*
 * Lets a merchant create a new commodity or edit an existing one; the screen is in edit mode when
 * the launching intent carries a non-empty "commodityid" extra. onCreate builds five web helpers
 * with this activity as their listener, and initControls starts either a category lookup (add) or
 * a commodity fetch (edit) whose success callback fills the form. Choices made in action-sheet
 * dialogs are kept in fields such as type, status, points_default, is_inventory and
 * disallow_discount, while image ids live in listImages, with listImages_All feeding the grid.
 * Photos are uploaded on a background thread started from onRestart and come back through handler,
 * and saveOrUpdate validates the form, builds a sorted parameter map and sends it to the add or
 * update helper. The clickable flag guards the fetch and save requests, and the progress dialog
 * shown before a request is dismissed in that request's callbacks.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Comm_Images;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.carema.Activity_Camera;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.localgallery.Activity_Gallery_Selecter;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.BaseBackJson;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.CommodityBase;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.SynCommodity;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.ImageUploadUtil;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityAdd;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityUpdate;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityCode;
import com.galrolin.merchantForAndroid.web.WebUtils;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityAdd;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
@SuppressLint("ResourceAsColor")
public class Activity_Commodity_AddOrUpdate extends Activity_Base implements Interface_GetCommodityByCommodityid, Interface_CommodityUpdate, Interface_CommodityAdd, Interface_Getategorys, Interface_GetCommodityCode {
    /**
     * Upper bound on images. While listImages holds fewer than this many, listImages_All starts
     * with an empty "" entry that the grid treats as the add tile. For example, 3 images give the
     * 4-entry list ["", a, b, c], but 10 images give exactly those 10 entries with no add tile.
     */
    private static final int IMG_COUNT = 10;
    /**
     * Hint row shown only when a fetched commodity carries a commoditypid and the sync config's
     * is_syn is 0; the same condition locks the form.
     */
    @ViewInject(R.id.linear_commodity_hint)
    private LinearLayout linear_commodity_hint;


    @ViewInject(R.id.iv_comm_shop_type)
    private ImageView iv_comm_shop_type;
    @ViewInject(R.id.view_bar_xi)
    private View view_bar_xi;
    @ViewInject(R.id.relativelayout_comm_disallow_discount)
    private LinearLayout relativelayout_comm_disallow_discount;
    @ViewInject(R.id.te_comm_disa_place)
    private TextView te_comm_disa_place;
    @ViewInject(R.id.im_comm_disa_rige)
    private ImageView im_comm_disa_rige;
    @ViewInject(R.id.im_comm_poin_rige)
    private ImageView im_comm_poin_rige;
    @ViewInject(R.id.text_comm_im)
    private TextView text_comm_im;
    @ViewInject(R.id.image_comm_right)
    private ImageView image_comm_right;


    @ViewInject(R.id.te_price_star)
    private TextView te_price_star;
    @ViewInject(R.id.te_name_star)
    private TextView te_name_star;
    @ViewInject(R.id.relativelayout_comm_points_default)
    private LinearLayout relativelayout_comm_points_default;
    @ViewInject(R.id.text_comm_points)
    private FontTextView text_comm_points;

    @ViewInject(R.id.text_comm_disallow_discount)
    private FontTextView text_comm_disallow_discount;
    @ViewInject(R.id.text_comm_dis)
    private FontTextView text_comm_dis;
    @ViewInject(R.id.text_comm_points_present)
    private FontTextView text_comm_points_present;
    @ViewInject(R.id.text_comm_speci)
    private FontTextView text_comm_speci;
    @ViewInject(R.id.text_comm_unit)
    private FontTextView text_comm_unit;
    @ViewInject(R.id.text_comm_price_vip)
    private FontTextView text_comm_price_vip;
    @ViewInject(R.id.text_comm_price)
    private FontTextView text_comm_price;
    @ViewInject(R.id.text_comm_spell)
    private FontTextView text_comm_spell;
    @ViewInject(R.id.text_comm_sup_name)
    private FontTextView text_comm_sup_name;
    @ViewInject(R.id.text_comm_bar)
    private FontTextView text_comm_bar;
    @ViewInject(R.id.text_comm_type)
    private FontTextView text_comm_type;
    @ViewInject(R.id.text_comm_classify)
    private FontTextView text_comm_classify;
    @ViewInject(R.id.textview_comm_is_inventory)
    private TextView textview_comm_is_inventory;
    @ViewInject(R.id.relativelayout_comm_is_inventory)
    private RelativeLayout relativelayout_comm_is_inventory;
    @ViewInject(R.id.relativelayout_comm_min_inventory_notice)
    private RelativeLayout relativelayout_comm_min_inventory_notice;
    @ViewInject(R.id.linearlayout_comm_category)
    private LinearLayout linearlayout_comm_category;
    /**
     * Gate against overlapping requests and repeated taps. saveOrUpdate and the delete prompt act
     * only while it is true. It is cleared when the edit-mode fetch or a save is sent, and every
     * fetch, add and update callback sets it back to true.
     */
    private boolean clickable = true;

    @ViewInject(R.id.edittext_comm_speci)
    private EditText edittext_comm_speci;
    @ViewInject(R.id.edittext_comm_unit)
    private EditText edittext_comm_unit;
    @ViewInject(R.id.edittext_comm_price_vip)
    private EditText edittext_comm_price_vip;
    @ViewInject(R.id.edittext_comm_price)
    private EditText edittext_comm_price;
    @ViewInject(R.id.edittext_comm_name)
    private EditText edittext_comm_name;
    @ViewInject(R.id.edittext_comm_barcode)
    private EditText edittext_comm_barcode;
    /**
     * Brevity code field, made visible only after an edit-mode fetch; its text is sent as
     * "brevity_code" only on update.
     */
    @ViewInject(R.id.edittext_brevity_code)
    private EditText edittext_brevity_code;
    @ViewInject(R.id.textview_comm_category)
    private TextView textview_comm_category;
    @ViewInject(R.id.linearlayout_brevity_code)
    private LinearLayout linearlayout_brevity_code;
    @ViewInject(R.id.gridview_comm_images)
    private GridView gridview_comm_images;
    @ViewInject(R.id.eidttext_comm_min_inventory_notice)
    private FontCashEditText eidttext_comm_min_inventory_notice;
    @ViewInject(R.id.te_comm_price_place)
    private TextView te_comm_price_place;
    @ViewInject(R.id.text_comm_cate_placeholder)
    private TextView text_comm_cate_placeholder;
    @ViewInject(R.id.linearlayout_yujing)
    private LinearLayout linearlayout_yujing;
    @ViewInject(R.id.imageview_comm_saoma)
    private ImageView imageview_comm_saoma;
    @ViewInject(R.id.relativelayout_comm_shop_inventory)
    private RelativeLayout relativelayout_comm_shop_inventory;
    @ViewInject(R.id.relativelayout_comm_shop_type)
    private LinearLayout relativelayout_comm_shop_type;
    @ViewInject(R.id.textview_comm_del)
    private TextView textview_comm_del;
    /**
     * Label of the inventory mode; saveOrUpdate refuses the form while its text is empty.
     */
    @ViewInject(R.id.textview_comm_shop_inventory)
    private TextView textview_comm_shop_inventory;
    @ViewInject(R.id.im_comm_right)
    private ImageView im_comm_right;


    @ViewInject(R.id.relativelayout_comm_multi_price)
    private RelativeLayout relativelayout_comm_multi_price;
    @ViewInject(R.id.textview_comm_multi_price)
    private TextView textview_comm_multi_price;
    @ViewInject(R.id.te_sao_place)
    private TextView te_sao_place;
    /**
     * Fixed points value; it is required and sent as "points" only when points rewards are on and
     * points_default is false.
     */
    @ViewInject(R.id.edittext_comm_points_give)
    private EditText edittext_comm_points_give;
    @ViewInject(R.id.relativelayout_comm_points_give)
    private RelativeLayout relativelayout_comm_points_give;
    @ViewInject(R.id.linearlayout_tc_jl)
    private LinearLayout linearlayout_tc_jl;
    /**
     * Commission entry; its text is scaled by 100 when saved, and an empty field is sent as "".
     */
    @ViewInject(R.id.edittext_comm_emp_tc_amount)
    private EditText edittext_comm_emp_tc_amount;
    @ViewInject(R.id.edittext_comm_emp_tc_amount_left)
    private FontTextView edittext_comm_emp_tc_amount_left;
    @ViewInject(R.id.relativelayout_comm_emp_tc_amount)
    private RelativeLayout relativelayout_comm_emp_tc_amount;
    @ViewInject(R.id.textview_comm_multi_speci)
    private TextView textview_comm_multi_speci;
    @ViewInject(R.id.relativelayout_comm_multi_speci)
    private RelativeLayout relativelayout_comm_multi_speci;
    @ViewInject(R.id.textview_comm_status)
    private TextView textview_comm_status;
    @ViewInject(R.id.textview_comm_points_default)
    private TextView textview_comm_points_default;
    @ViewInject(R.id.textview_comm_shop_type)
    private TextView textview_comm_shop_type;
    /**
     * Sell-out number, read by saveOrUpdate only when is_inventory is 2 and config allows
     * sell-out.
     */
    @ViewInject(R.id.ev_comm_sell_num)
    private FontTextView ev_comm_sell_num;
    @ViewInject(R.id.relativelayout_comm_sell_num)
    private RelativeLayout relativelayout_comm_sell_num;
    @ViewInject(R.id.relativelayout_comm_inventory_num)
    private RelativeLayout relativelayout_comm_inventory_num;
    /**
     * Initial stock quantity, sent as "num" only when adding and only if non-empty.
     */
    @ViewInject(R.id.edittview_comm_inventory_num)
    private FontCashEditText edittview_comm_inventory_num;


    @ViewInject(R.id.edittext_comm_dis)
    private EditText edittext_comm_dis;
    /**
     * Cost price; when empty, 0 is sent instead of a scaled value.
     */
    @ViewInject(R.id.edittext_comm_cost_price)
    private EditText edittext_comm_cost_price;
    @ViewInject(R.id.tv_comm_disallow_discount)
    private TextView tv_comm_disallow_discount;


    /**
     * Holds the most recently shown progress dialog. showProgressbar replaces it on each call, so
     * callbacks dismiss only the latest one.
     */
    private CustomerControl_ProgressBar progress;
    /**
     * Category sent as "categoryid" on save. It is set from the first listed category in add mode,
     * from the fetched commodity in edit mode, or from the category picker's result.
     */
    private String categoryid;
    private GlobalInfo globalInfo;
    private Context context;
    private WebUtils webUtils;
    private WebUtil_GetCommodityByCommodityid webUtil_GetCommodityByCommodityid;
    private WebUtil_CommodityUpdate webUtil_CommodityUpdate;
    private WebUtil_CommodityAdd webUtil_CommodityAdd;
    private WebUtil_GetCategorysList webUtil_GetCategorysList;
    private WebUtil_GetCommodityCode webUtil_GetCommodityCode;
    /**
     * Request code for the scanner. onActivityResult treats any result under this code that
     * carries an intent as a barcode; the multi-spec and multi-price screens are started with the
     * same code.
     */
    private final int CODE_COMM_CODE = 3001;
    /**
     * Request code for the category picker, whose answer arrives in onActivityResult as
     * "categoryid" and "category_name" extras.
     */
    private final int CODE_CATEGORY_CHOOSE = 3002;
    private Adapter_GridView_Comm_Images adapter_GridView_Comm_Images;
    /**
     * Commodity loaded in edit mode; set by onGetCommodityByCommodityidSuccess and read by
     * onCategoryClick to preselect its category.
     */
    private Commodity commodity;
    /**
     * A non-empty value means edit mode. It changes the title, hides the inventory-mode row,
     * blocks type changes, adds brevity_code to the save map and sends the save to the update
     * helper instead of the add helper.
     */
    private String commodityid;
    /**
     * Image id marked as default. The first image added becomes it, and deleting it moves the mark
     * to the first remaining image, or to "" when none are left; it is sent as "default_image"
     * only when non-empty.
     */
    private String default_image;
    private boolean inventory = false;
    /**
     * Also decides how quantities are scaled. With 1, stock and sell-out amounts are shown divided
     * by 100 and sent scaled by 100, so 2.5 entered becomes 250. With 0, the typed text is sent
     * unchanged.
     */
    private int type = 0;// 0-计数;1-称重
    /**
     * Sent as "status"; it changes only through the fetched commodity or showStatusAlertDialog.
     */
    private int status = 1;// 0-过期;1-在售
    /**
     * When false and points rewards are on, saveOrUpdate requires the points field and sends it as
     * "points".
     */
    private boolean points_default = true;// true-门店积分策略；false-固定积分
    /**
     * 0 means no stock management, 1 means stock is counted, 2 means sell-out mode with a sell-out
     * number. Modes 1 and 2 are sent only when their matching config switch is on; any other value
     * is always sent.
     */
    private int is_inventory = 0;
    /**
     * Sent as "disallow_discount"; set from the fetched commodity or from showDiscountDialog,
     * whose first choice sets it to true.
     */
    private boolean disallow_discount = false;
    /**
     * Permission codes of the current employee, checked in setActionBar to decide whether the save
     * button and the delete entry appear.
     */
    private List<String> permissions;
    /**
     * Shop settings read once in onCreate. Their switches decide which rows appear, how the
     * fetched commodity is shown and which keys saveOrUpdate sends.
     */
    private Config config;

    /**
     * 返回成功
     *
     * @param commodity 商品信息
     */
    @Override
    public void onGetCommodityByCommodityidSuccess(Commodity commodity) {
        // Re-enables the actions blocked while the fetch ran and closes the dialog opened in
        // initControls.
        clickable = true;
        progress.dismiss();
        // Keeps the commodity and copies its mode fields, so a later save resends the stored
        // values unless the user changes them in the dialogs.
        this.commodity = commodity;
        categoryid = commodity.getCategoryid();
        status = commodity.getStatus();
        points_default = commodity.isPoints_default();
        is_inventory = commodity.getIs_inventory();
        type = commodity.getType();
        textview_comm_category.setText(commodity.getCategory().getCategory_name());
        edittext_comm_name.setText(commodity.getCommodity_name());
        edittext_comm_barcode.setText(commodity.getCode());
        // Prices are stored in hundredths and divided by 100 for display, and saveOrUpdate scales
        // the typed text back by 100. A stored 1250 therefore shows as 12.5 and is sent again as
        // 1250.
        edittext_comm_price.setText(CommonUtils.formatToString(CommonMethod.div(commodity.getPrice(), 100.0)));
        edittext_comm_price_vip.setText(CommonUtils.formatToString(CommonMethod.div(commodity.getVip_price(), 100.0)));
        edittext_comm_cost_price.setText(CommonUtils.formatToString(CommonMethod.div(commodity.getCost_price(), 100.0)));
        edittext_comm_unit.setText(commodity.getUnit());
        edittext_comm_speci.setText(commodity.getSpecification());
        textview_comm_status.setText(commodity.getStatus() == 0 ? R.string.past_due : R.string.grounding);
        textview_comm_points_default.setText(commodity.isPoints_default() ? R.string.shop_point : R.string.fix_point);
        // The brevity code row appears only after an edit-mode fetch. The stock quantity row stays
        // hidden because "num" is sent only when adding.
        linearlayout_brevity_code.setVisibility(View.VISIBLE);
        edittext_brevity_code.setText(commodity.getBrevity_code());
        relativelayout_comm_inventory_num.setVisibility(View.GONE);

        // Weighed goods (type 1) get setCashInputType(false) on both stock inputs; counted goods
        // keep true. This matches what showTypeDialog sets for the same types.
        if (commodity.getType() == 1) {
            textview_comm_shop_type.setText(R.string.comm_wei);
            edittview_comm_inventory_num.setCashInputType(false);
            eidttext_comm_min_inventory_notice.setCashInputType(false);
        } else {
            edittview_comm_inventory_num.setCashInputType(true);
            eidttext_comm_min_inventory_notice.setCashInputType(true);
        }
        // A stored commission of -1 is skipped, so the field stays empty; otherwise it is in
        // hundredths, and 350 shows as 3.5.
        if (config.isCommission() && commodity.getCommission() != -1) {
            edittext_comm_emp_tc_amount.setText(CommonMethod.formatToString(commodity.getCommission() / 100d));
        }
        // The fixed points row is shown only when points rewards are on and the commodity does not
        // follow the shop policy; the number is shown as plain integer text.
        if (config.isIn_OutPoints_Reward()) {
            if (!commodity.isPoints_default()) {
                relativelayout_comm_points_give.setVisibility(View.VISIBLE);
                edittext_comm_points_give.setText("" + commodity.getPoints());
            }
        }

        // Starts with the no-management label and upgrades it only if the config switch for the
        // stored mode is on. A stored mode 1 or 2 whose switch is off keeps this label, and its
        // rows stay as laid out.
        textview_comm_shop_inventory.setText(R.string.comm_inv_no);
        if (config.isCommodity_inventory() || config.isSell_out()) {
            // Mode 1 shows total stock, divided by 100 for weighed goods. A total of 1500 shows as
            // 15.0 for type 1 and as 1500 for type 0.
            if (commodity.getIs_inventory() == 1 && config.isCommodity_inventory()) {
                if (commodity.getType() == 1) {
                    edittview_comm_inventory_num.setText("" + CommonMethod.div(commodity.getTotal_num(), 100.0));
                } else {
                    edittview_comm_inventory_num.setText("" + commodity.getTotal_num());
                }
                textview_comm_shop_inventory.setText(R.string.comm_inv_has);
                relativelayout_comm_is_inventory.setVisibility(View.VISIBLE);
            } else if (commodity.getIs_inventory() == 2 && config.isSell_out()) {
                textview_comm_shop_inventory.setText(R.string.comm_inv_out);
                relativelayout_comm_sell_num.setVisibility(View.VISIBLE);
                if (commodity.getType() == 1) {
                    ev_comm_sell_num.setText("" + CommonMethod.div(commodity.getSell_out_num(), 100.0));
                } else {
                    ev_comm_sell_num.setText("" + commodity.getSell_out_num());
                }
                relativelayout_comm_is_inventory.setVisibility(View.GONE);
            } else if (commodity.getIs_inventory() == 0) {
                relativelayout_comm_is_inventory.setVisibility(View.GONE);
                relativelayout_comm_min_inventory_notice.setVisibility(View.GONE);
            }
        }

        // Copies the stored flag into disallow_discount. Only the true case changes the label, so
        // the false case keeps the label from the layout.
        if (commodity.isDisallow_discount()) {
            disallow_discount = true;
            tv_comm_disallow_discount.setText(R.string.inventory);
        } else {
            disallow_discount = false;
        }
        edittext_comm_dis.setText(commodity.getCommodity_des());
        // Builds listImages_All as the optional "" add tile followed by the fetched images. For
        // example, 4 images give ["", i1, i2, i3, i4], while 10 images fill the grid with no tile.
        listImages.addAll(commodity.getImages());
        if (listImages.size() < IMG_COUNT) {
            listImages_All.add("");
        }
        listImages_All.addAll(listImages);
        // The default mark is given to the adapter before the list and the grid are connected, so
        // it is known from the first layout.
        default_image = commodity.getDefault_image();
        adapter_GridView_Comm_Images.setDefImage(default_image);
        adapter_GridView_Comm_Images.setListDatas(listImages_All);
        gridview_comm_images.setAdapter(adapter_GridView_Comm_Images);

        // A commodity carrying a commoditypid is locked when the sync config's is_syn is 0. Labels
        // and fields take the text_right_color colour, text entry is stopped, the arrows and the
        // scan, divider and delete controls are hidden, placeholders are shown, and the category,
        // discount, points and image areas are disabled. With any other is_syn value, only the
        // scan button, divider, hint and type colour change.
        if (!TextUtils.isEmpty(commodity.getCommoditypid())) {
            SynCommodity synCommodity = config.getSyn_commodity();
            if (synCommodity.getIs_syn() == 0) {
                linear_commodity_hint.setVisibility(View.VISIBLE);
                edittext_comm_dis.setTextColor(getResources().getColor(R.color.text_right_color));
                edittext_comm_points_give.setTextColor(getResources().getColor(R.color.text_right_color));
                edittext_comm_emp_tc_amount.setTextColor(getResources().getColor(R.color.text_right_color));
                edittext_comm_emp_tc_amount_left.setTextColor(getResources().getColor(R.color.text_right_color));
                edittext_comm_speci.setTextColor(getResources().getColor(R.color.text_right_color));
                edittext_comm_unit.setTextColor(getResources().getColor(R.color.text_right_color));
                edittext_comm_price_vip.setTextColor(getResources().getColor(R.color.text_right_color));
                edittext_comm_price.setTextColor(getResources().getColor(R.color.text_right_color));
                edittext_comm_name.setTextColor(getResources().getColor(R.color.text_right_color));
                edittext_comm_barcode.setTextColor(getResources().getColor(R.color.text_right_color));
                edittext_brevity_code.setTextColor(getResources().getColor(R.color.text_right_color));
                textview_comm_shop_type.setTextColor(getResources().getColor(R.color.text_right_color));
                textview_comm_category.setTextColor(getResources().getColor(R.color.text_right_color));
                textview_comm_points_default.setTextColor(getResources().getColor(R.color.text_right_color));

                text_comm_classify.setTextColor(getResources().getColor(R.color.text_right_color));
                tv_comm_disallow_discount.setTextColor(getResources().getColor(R.color.text_right_color));
                text_comm_type.setTextColor(getResources().getColor(R.color.text_right_color));
                text_comm_bar.setTextColor(getResources().getColor(R.color.text_right_color));
                text_comm_sup_name.setTextColor(getResources().getColor(R.color.text_right_color));
                text_comm_spell.setTextColor(getResources().getColor(R.color.text_right_color));

                text_comm_price.setTextColor(getResources().getColor(R.color.text_right_color));
                text_comm_price_vip.setTextColor(getResources().getColor(R.color.text_right_color));
                text_comm_unit.setTextColor(getResources().getColor(R.color.text_right_color));
                text_comm_speci.setTextColor(getResources().getColor(R.color.text_right_color));
                text_comm_points.setTextColor(getResources().getColor(R.color.text_right_color));
                text_comm_disallow_discount.setTextColor(getResources().getColor(R.color.text_right_color));
                text_comm_dis.setTextColor(getResources().getColor(R.color.text_right_color));
                text_comm_points_present.setTextColor(getResources().getColor(R.color.text_right_color));
                text_comm_im.setTextColor(getResources().getColor(R.color.text_right_color));

                te_name_star.setTextColor(getResources().getColor(R.color.text_right_color));
                te_price_star.setTextColor(getResources().getColor(R.color.text_right_color));


                // A null key listener stops keyboard input into these fields while their text
                // stays shown.
                edittext_comm_dis.setKeyListener(null);
                edittext_comm_points_give.setKeyListener(null);
                edittext_comm_emp_tc_amount.setKeyListener(null);
                edittext_comm_emp_tc_amount_left.setKeyListener(null);
                edittext_comm_speci.setKeyListener(null);
                edittext_comm_unit.setKeyListener(null);
                edittext_comm_price_vip.setKeyListener(null);
                edittext_comm_price.setKeyListener(null);
                edittext_comm_name.setKeyListener(null);
                edittext_comm_barcode.setKeyListener(null);
                edittext_brevity_code.setKeyListener(null);
                im_comm_right.setVisibility(View.GONE);

                view_bar_xi.setVisibility(View.GONE);
                imageview_comm_saoma.setVisibility(View.GONE);
                im_comm_poin_rige.setVisibility(View.GONE);
                im_comm_disa_rige.setVisibility(View.GONE);
                textview_comm_del.setVisibility(View.GONE);
                text_comm_cate_placeholder.setVisibility(View.VISIBLE);
                te_comm_price_place.setVisibility(View.VISIBLE);
                te_comm_disa_place.setVisibility(View.VISIBLE);
                // Disabling these areas keeps the category picker, the discount and points dialogs
                // and the image actions from opening.
                linearlayout_comm_category.setEnabled(false);
                relativelayout_comm_disallow_discount.setEnabled(false);
                relativelayout_comm_points_default.setEnabled(false);
                gridview_comm_images.setEnabled(false);
            } else {
                // A synced commodity that stays editable keeps the barcode scan button and its
                // divider, and the lock hint is hidden.
                textview_comm_shop_type.setTextColor(getResources().getColor(R.color.text_right_color));
                imageview_comm_saoma.setVisibility(View.VISIBLE);

                view_bar_xi.setVisibility(View.VISIBLE);
                linear_commodity_hint.setVisibility(View.GONE);
            }
        }

    }

    ;

    /**
     * 返回失败
     *
     * @param errorMessage 错误信息
     */
    @Override
    public void onGetCommodityByCommodityidFailde(String errorMessage) {
        // Re-enables actions after a failed fetch and shows the server's message in a
        // single-button dialog.
        clickable = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }

    ;

    /**
     * 商品编辑成功
     *
     * @param commodity 商品对象
     */
    @Override
    public void onCommodityUpdateSuccess(Commodity commodity) {
        // On update success, the launching intent itself is returned with RESULT_OK and the
        // activity closes.
        clickable = true;
        progress.dismiss();
        new ToastUtils(context).showToast(R.string.done);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    ;

    /**
     * 商品编辑失败
     *
     * @param errorInfo 错误信息对象
     */

    @Override
    public void onCommodityUpdateFailde(ResponseError errorInfo) {
        // Update failures arrive as a ResponseError, and only its errorMessage is shown. Because
        // clickable is true again, the user can retry.
        clickable = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }

    ;

    /**
     * 商品添加成功
     *
     * @param commodity 商品信息
     */
    @Override
    public void onCommodityAddSuccess(Commodity commodity) {
        clickable = true;
        progress.dismiss();
        // Hands back the new commodity under "commodity" and the category text currently shown
        // under "categroy_name" with RESULT_OK.
        new ToastUtils(context).showToast(R.string.done);
        Intent intent = new Intent();
        intent.putExtra("commodity", commodity);
        intent.putExtra("categroy_name", textview_comm_category.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    ;

    /**
     * 商品添加失败
     *
     * @param errorInfo 错误信息
     */
    @Override
    public void onCommodityAddFailde(String errorInfo) {
        // Add failures only restore clickable and show the message; the form keeps its contents
        // for another attempt.
        clickable = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorInfo);
    }

    ;

    /**
     * 商品分类列表成功
     *
     * @param liCategorys 分类对象
     */
    @Override
    public void onGetategorysSuccess(List<Category> liCategorys) {
        // Only in add mode does the first returned category become the default; in edit mode the
        // list is ignored. An empty list leaves categoryid unset, and onCategoryClick then
        // preselects "1".
        if (CheckEmptyUtils.isEmpty(commodityid)) {
            if (liCategorys.size() > 0) {
                Category ca = liCategorys.get(0);
                categoryid = ca.getCategoryid();
                textview_comm_category.setText(ca.getCategory_name());
            }
        }
    }

    /**
     * Category lookup failures are ignored, so categoryid stays as it was until the user picks
     * one.
     */
    @Override
    public void onGetategorysFialed(String errorMessage) {
    }

    ;

    /**
     * 商品条形码成功
     *
     * @param commodityBase 商品对象
     */
    @Override
    public void onGetCommodityCodeSuccess(CommodityBase commodityBase) {
        // A barcode lookup result overwrites name, specification, unit and description. The price
        // is copied as given and only when positive, so a zero price keeps whatever was typed.
        progress.dismiss();
        edittext_comm_name.setText(commodityBase.getCommodity_name());
        if (commodityBase.getPrice() > 0) {
            edittext_comm_price.setText(commodityBase.getPrice() + "");
        }
        edittext_comm_speci.setText(commodityBase.getSpecification());
        edittext_comm_unit.setText(commodityBase.getUnit());
        edittext_comm_dis.setText(commodityBase.getCommodity_des());
        // When the lookup brings images, they replace the current ones: each id gets a "proxy:"
        // prefix, the first becomes default, and listImages_All is rebuilt with the add-tile rule.
        // With no images, the existing grid is left alone.
        if (commodityBase.getImages().size() > 0) {
            List<String> images = new ArrayList<String>();
            for (String img : commodityBase.getImages()) {
                images.add("proxy:" + img);
            }
            default_image = images.get(0);
            adapter_GridView_Comm_Images.setDefImage(default_image);
            listImages.clear();
            listImages.addAll(images);
            listImages_All.clear();
            if (listImages.size() < IMG_COUNT) {
                listImages_All.add("");
            }
            listImages_All.addAll(listImages);
            adapter_GridView_Comm_Images.notifyDataSetChanged();
        }

    }

    ;

    /**
     * 商品条形码失败
     *
     * @param errorMessage 错误信息
     */
    @Override
    public void onGetCommodityCodeFailde(String errorMessage) {
        // A lookup failure only closes the dialog; the scanned code stays in the barcode field.
        progress.dismiss();
    }

    ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ViewUtils.inject, so the @ViewInject fields and
        // @OnClick handlers can find their views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_addorupdate);
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) context.getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        webUtils = new WebUtils();
        // permissions and commodityid are read before setActionBar and initControls, which both
        // depend on them.
        permissions = globalInfo.getEmployee().getPermissions();
        commodityid = getIntent().getStringExtra("commodityid");
        // Deletes a leftover capture file, so onRestart does not upload an image left from an
        // earlier run.
        if (tempFile_negi.exists()) {
            tempFile_negi.delete();
        }
        // config must be set before initControls and before any callback that consults it.
        config = globalInfo.getConfig();
        webUtil_GetCommodityByCommodityid = new WebUtil_GetCommodityByCommodityid(context, this);
        webUtil_CommodityUpdate = new WebUtil_CommodityUpdate(context, this);
        webUtil_CommodityAdd = new WebUtil_CommodityAdd(context, this);
        webUtil_GetCategorysList = new WebUtil_GetCategorysList(context, this);
        webUtil_GetCommodityCode = new WebUtil_GetCommodityCode(context, this);

        // 控件初始化区域
        adapter_GridView_Comm_Images = new Adapter_GridView_Comm_Images(context);
        // The adapter is created before this point because initControls hands it to the grid;
        // setActionBar needs permissions and commodityid, which are already read.
        setActionBar();
        initControls();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending upload results and posted image updates, so they do not touch views after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called from handler after a successful upload. The work is posted to the same handler, so
     * the list edits and notifyDataSetChanged run on its thread. The first image becomes default,
     * and going from 9 to 10 images drops the add tile.
     */
    protected void updateImages(final String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listImages.size() == 0) {
                    default_image = data;
                    adapter_GridView_Comm_Images.setDefImage(default_image);
                }
                listImages.add(data);
                listImages_All.clear();
                if (listImages.size() < IMG_COUNT) {
                    listImages_All.add("");
                }
                listImages_All.addAll(listImages);
                adapter_GridView_Comm_Images.notifyDataSetChanged();
            }
        });
    }

    ;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an intent are ignored, and resultCode is not checked.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case CODE_CATEGORY_CHOOSE:
                    // The picker's id and name replace the current category for the next save.
                    categoryid = data.getStringExtra("categoryid");
                    textview_comm_category.setText(data.getStringExtra("category_name"));
                    break;
                case CODE_COMM_CODE:
                    // The scanned code is written into the barcode field and looked up, so
                    // onGetCommodityCodeSuccess can pre-fill the form.
                    String code = data.getStringExtra("code");
                    edittext_comm_barcode.setText(code);
                    showProgressbar();
                    webUtil_GetCommodityCode.onGetCommodityCode(code);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onRestart() {
        // Runs each time the activity comes back to the foreground, such as after the camera or
        // gallery screen. If an image file exists at the capture path, it is uploaded on a new
        // thread while the progress dialog is shown.
        super.onRestart();
        tempFile_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH/cardnegipsd.jpg");
        if (tempFile_negi.exists()) {
            String imgPath = tempFile_negi.toString();
            showProgressbar();
            thread = new Thread(new Thread_send(imgPath));
            thread.start();
        }
    }

    /**
     * Holds the most recently started upload thread; nothing here joins or interrupts it.
     */
    private Thread thread;

    /**
     * Carries a file path to uploadFile off the main thread; the upload utility is given handler,
     * which receives the result.
     */
    class Thread_send implements Runnable {
        String path;

        public Thread_send(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            uploadFile(path);
        }

    }

    /**
     * Opens the category picker. When editing it preselects the commodity's category; when adding
     * it preselects the current choice, or "1" when none is set. The answer comes back under
     * CODE_CATEGORY_CHOOSE.
     */
    @OnClick(R.id.linearlayout_comm_category)
    private void onCategoryClick(View view) {
        // When isFastDoubleClick reports a rapid repeat tap, it is swallowed; the same guard is on
        // the click handlers below.
        if (CommonMethod.isFastDoubleClick()) {
        } else {
            Intent intent = new Intent();
            intent.setClass(context, Activity_CategoryManage_List.class);
            if (!CheckEmptyUtils.isEmpty(commodityid)) {
                // 编辑状态
                intent.putExtra("categoryid", commodity.getCategoryid());
            } else {
                // 添加状态
                intent.putExtra("categoryid", CheckEmptyUtils.isEmpty(categoryid) ? "1" : categoryid);
            }
            startActivityForResult(intent, CODE_CATEGORY_CHOOSE);
        }
    }

    /**
     * The type can only be chosen while adding; in edit mode taps do nothing, and initControls
     * also makes the row unclickable.
     */
    @OnClick(R.id.relativelayout_comm_shop_type)
    private void onTypeClick(View view) {
        if (CommonMethod.isFastDoubleClick()) {
        } else {
            if (CheckEmptyUtils.isEmpty(commodityid)) {
                showTypeDialog();
            }
        }
    }

    /**
     * Starts the scanner with "toWhere" 3; its code returns under CODE_COMM_CODE.
     */
    @OnClick(R.id.imageview_comm_saoma)
    private void onSaomaClick(View view) {
        if (CommonMethod.isFastDoubleClick()) {
        } else {
            Intent intent = new Intent();
            intent.putExtra("toWhere", 3);
            intent.setClass(context, CaptureActivity.class);
            startActivityForResult(intent, CODE_COMM_CODE);
        }
    }

    @OnClick(R.id.relativelayout_comm_status)
    private void onStatusClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
        } else {
            showStatusAlertDialog();
        }
    }

    @OnClick(R.id.relativelayout_comm_points_default)
    private void onPointsDefaultClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
        } else {
            showPoints_defaultAlertDialog();
        }
    }

    @OnClick(R.id.relativelayout_comm_shop_inventory)
    private void onShopInventoryClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
        } else {
            showIs_inventoryDialog();
        }
    }

    @OnClick(R.id.relativelayout_comm_is_inventory)
    private void onIsInventoryClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
        } else {
            showIs_inventoryAlertDialog();
        }
    }

    @OnClick(R.id.relativelayout_comm_disallow_discount)
    private void onDiscountClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
        } else {
            showDiscountDialog();
        }
    }

    /**
     * Opens the multi-spec screen under CODE_COMM_CODE, so any result intent it returns reaches
     * the barcode branch of onActivityResult.
     */
    @OnClick(R.id.relativelayout_comm_multi_speci)
    private void onMulti_SpeciClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
        } else {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Commodity_MultiSpeci.class);
            startActivityForResult(intent, CODE_COMM_CODE);
        }
    }

    @OnClick(R.id.relativelayout_comm_multi_price)
    private void onMulti_PriceClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
        } else {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Commodity_MultiPrice.class);
            startActivityForResult(intent, CODE_COMM_CODE);
        }
    }

    /**
     * The delete prompt clears clickable while open. Cancelling restores it; confirming closes the
     * prompt and shows the progress dialog.
     */
    @OnClick(R.id.textview_comm_del)
    private void onCommDelClick(View v) {
        if (clickable) {
            clickable = false;
            CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
            builder.setMessage(getString(R.string.delete_sure));
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    clickable = true;
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showProgressbar();
                }
            });
            builder.create().show();
        }
    }

    /*
     * 设置actionBar
     */
    private void setActionBar() {
        // The title, save button and delete entry depend on commodityid and permissions, so this
        // runs after both are read in onCreate.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (CheckEmptyUtils.isEmpty(commodityid)) {
            ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.commodity_add);
        } else {
            ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.commodity_update);
        }
        // Save is shown for one permission code only when editing, or for another code in either
        // mode; without either, the form has no submit button.
        if ((permissions.contains("4eec3011c6") && !CheckEmptyUtils.isEmpty(commodityid)) || permissions.contains("3895abbab4")) {
            ((Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.save);
            actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
            actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveOrUpdate();
                }
            });
        }
        // The delete entry needs its own permission code and appears only in edit mode.
        if (permissions.contains("624d2cfdcc") && !CheckEmptyUtils.isEmpty(commodityid)) {
            textview_comm_del.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in this order: name, price, inventory-mode label, then fixed points. The first
     * failure shows a dialog and stops, leaving clickable true so the user can correct the form
     * and retry.
     */
    protected void saveOrUpdate() {
        if (clickable) {
            TreeMap<String, Object> map = new TreeMap<String, Object>();
            // The name is trimmed for the emptiness check, so spaces alone fail, but the untrimmed
            // text is what gets sent.
            if (CheckEmptyUtils.isEmpty(edittext_comm_name.getText().toString().trim())) {
                showAlertDialog_SingleModel(getString(R.string.comm_name_null));
            } else if (CheckEmptyUtils.isEmpty(edittext_comm_price.getText())) {
                showAlertDialog_SingleModel(getString(R.string.comm_price_null));
            } else if (CheckEmptyUtils.isEmpty(textview_comm_shop_inventory.getText().toString())) {
                showAlertDialog_SingleModel(getString(R.string.comm_points_management_null));
            } else {
                // Fixed points are required only when points rewards are on and points_default is
                // false; the typed text is sent as is.
                if (config.isIn_OutPoints_Reward()) {
                    if (!points_default) {
                        if (!CheckEmptyUtils.isEmpty(edittext_comm_points_give.getText())) {
                            map.put("points", edittext_comm_points_give.getText().toString());
                        } else {
                            showAlertDialog_SingleModel(getString(R.string.comm_points_null));
                            return;
                        }
                    }
                }
                // is_inventory is sent only when config allows its mode; a mode 1 or 2 whose
                // switch is off leaves the key out.
                if (is_inventory == 1) {
                    if (config.isCommodity_inventory()) {
                        map.put("is_inventory", is_inventory);
                    }
                } else if (is_inventory == 2) {
                    if (config.isSell_out()) {
                        map.put("is_inventory", is_inventory);
                        // Empty sell-out text sends 0. Otherwise weighed goods are scaled by 100,
                        // so 1.5 becomes 150, while counted goods send the text.
                        String sell_out = ev_comm_sell_num.getText().toString();
                        if (CheckEmptyUtils.isEmpty(sell_out)) {
                            map.put("sell_out_num", 0);
                        } else {
                            if (type == 1) {
                                map.put("sell_out_num", CommonMethod.parsDoubleToLong(CommonMethod.getValues(sell_out, "100")));
                            } else {
                                map.put("sell_out_num", sell_out);
                            }
                        }
                    }
                } else {
                    map.put("is_inventory", is_inventory);
                }
                // With commission on, an empty field sends "" and a value is scaled by 100, so 3.5
                // becomes 350. With commission off, no key is sent.
                if (config.isCommission()) {
                    if (CheckEmptyUtils.isEmpty(edittext_comm_emp_tc_amount.getText())) {
                        map.put("commission", "");
                    } else {
                        map.put("commission", CommonMethod.parsDoubleToLong(CommonMethod.getValues(edittext_comm_emp_tc_amount.getText().toString(), "100")));
                    }
                }
                // From here the request is committed: clickable stays false until an add or update
                // callback resets it.
                clickable = false;
                showProgressbar();
                // The image keys go in first, but TreeMap keeps all keys in sorted order whatever
                // the put order.
                setImages(map);
                map.put("categoryid", categoryid);
                map.put("commodity_name", edittext_comm_name.getText().toString());
                map.put("type", type);
                map.put("disallow_discount", disallow_discount);
                map.put("code", edittext_comm_barcode.getText().toString());
                // The price is known to be non-empty from the checks above. An empty VIP price
                // falls back to the normal price, and an empty cost price sends 0.
                map.put("price", CommonMethod.parsDoubleToLong(CommonMethod.getValues(edittext_comm_price.getText().toString(), "100")));
                if (CheckEmptyUtils.isEmpty(edittext_comm_price_vip.getText().toString())) {
                    map.put("vip_price", CommonMethod.parsDoubleToLong(CommonMethod.getValues(edittext_comm_price.getText().toString(), "100")));

                } else {
                    map.put("vip_price", CommonMethod.parsDoubleToLong(CommonMethod.getValues(edittext_comm_price_vip.getText().toString(), "100")));
                }
                if ("".equals(edittext_comm_cost_price.getText().toString())) {
                    map.put("cost_price", 0);
                } else {
                    map.put("cost_price", CommonMethod.parsDoubleToLong(CommonMethod.getValues(edittext_comm_cost_price.getText().toString(), "100")));
                }
                map.put("unit", edittext_comm_unit.getText().toString());
                map.put("specification", edittext_comm_speci.getText().toString());
                map.put("status", status);
                map.put("points_default", points_default);
                map.put("commodity_des", edittext_comm_dis.getText().toString());
                // Add mode may include the initial stock "num", scaled by 100 for weighed goods.
                // Edit mode sends brevity_code and passes the commodity id to the update helper
                // instead.
                if (CheckEmptyUtils.isEmpty(commodityid)) {
                    if (!CheckEmptyUtils.isEmpty(edittview_comm_inventory_num.getText())) {
                        if (type == 1) {
                            map.put("num", CommonMethod.parsDoubleToLong(CommonMethod.getValues(edittview_comm_inventory_num.getText().toString(), "100")));
                        } else {
                            map.put("num", edittview_comm_inventory_num.getText().toString());
                        }
                    }
                    webUtil_CommodityAdd.addCommodity(map);
                } else {
                    map.put("brevity_code", edittext_brevity_code.getText().toString());
                    webUtil_CommodityUpdate.updateCommodity(commodityid, map);
                }
            }
        }
    }

    ;

    /**
     * Only non-empty ids from listImages are collected, so the "" add tile never reaches the
     * request, and with no images the "images" key is left out.
     */
    private void setImages(TreeMap<String, Object> map) {
        JSONArray jsonArrayType = new JSONArray();
        for (String img : listImages) {
            if (!CheckEmptyUtils.isEmpty(img)) {
                jsonArrayType.put(img);
            }
        }
        try {
            if (jsonArrayType.length() > 0) {
                // Gson turns the JSONArray into JSON, which is parsed back as an object; its
                // "values" member is then used as the images string.
                map.put("images", new JSONObject(new Gson().toJson(jsonArrayType)).getString("values"));
            }
            if (!CheckEmptyUtils.isEmpty(default_image)) {
                map.put("default_image", default_image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initControls() {
        // Both stock inputs start with the counting input type, matching the initial type 0.
        edittview_comm_inventory_num.setCashInputType(true);
        eidttext_comm_min_inventory_notice.setCashInputType(true);
        // A "code" extra on the launching intent pre-fills the barcode field.
        edittext_comm_barcode.setText(getIntent().getStringExtra("code"));
        // The inventory mode row is offered only when adding.
        if (!TextUtils.isEmpty(commodityid)) {
            relativelayout_comm_shop_inventory.setVisibility(View.GONE);
        } else {
            relativelayout_comm_shop_inventory.setVisibility(View.VISIBLE);
        }
        // The commission and points block is hidden when both switches are off; otherwise each row
        // appears according to its own switch.
        if (!config.isCommission() && !config.isIn_OutPoints_Reward()) {
            linearlayout_tc_jl.setVisibility(View.GONE);
        } else {
            if (config.isCommission()) {
                relativelayout_comm_emp_tc_amount.setVisibility(View.VISIBLE);
            }
            if (!config.isIn_OutPoints_Reward()) {
                relativelayout_comm_points_default.setVisibility(View.GONE);
                relativelayout_comm_points_give.setVisibility(View.GONE);
            }
        }

        // In add mode, categories filtered by parentid "" are requested and the grid starts with
        // only the add tile. Otherwise the type row is locked, clickable is cleared until the
        // fetch returns, and the commodity is fetched.
        if (!clickable || CheckEmptyUtils.isEmpty(commodityid)) {
            JSONArray jsonarr = new JSONArray();
            Filters filters_p = new Filters("parentid", "=", "");
            jsonarr.put(filters_p);
            try {
                webUtil_GetCategorysList.onGetCategorysList(new JSONObject(new Gson().toJson(jsonarr)).getString("values"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            listImages_All.add("");
            adapter_GridView_Comm_Images.setListDatas(listImages_All);
            gridview_comm_images.setAdapter(adapter_GridView_Comm_Images);
        } else {
            relativelayout_comm_shop_type.setClickable(false);
            iv_comm_shop_type.setVisibility(View.INVISIBLE);
            clickable = false;
            showProgressbar();
            webUtil_GetCommodityByCommodityid.getCommodityByCommodityid(commodityid);
        }
        // A position 0 holding "" is the add tile and opens the photo source sheet; any other
        // position is an image and opens the set-default and delete sheet. With 10 images,
        // position 0 is a real image.
        gridview_comm_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position: 0 和""
                if (position == 0 && CheckEmptyUtils.isEmpty(listImages_All.get(position))) {
                    // 选择拍照或相册
                    showChoosedPhoto();
                } else {
                    showImageEditAlertDialog(position);
                }
            }
        });
    }

    /**
     * The file to save the image.
     */
    private File tempFile_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH", "cardnegipsd.jpg");

    // 处理图片上传结果
    private Handler handler = new Handler() {
        // Receives upload results: what 0 means the upload failed, and what 1 carries the server's
        // response string. The progress dialog is dismissed first in both cases.
        @Override
        public void handleMessage(Message msg) {
            progress.dismiss();
            if (msg.what == 0) {
                showAlertDialog_SingleModel(getResources().getString(R.string.uploadfailed));
            } else if (msg.what == 1) {
                // The capture file is removed once a response arrives, so the next onRestart does
                // not upload it again; after what 0 it is kept.
                if (tempFile_negi.exists()) {
                    tempFile_negi.delete();
                }
                String result = (String) msg.obj;
                BaseBackJson backInfo = webUtils.resolveBaseBackString(result);
                // Only response code 0 counts as success; its data is used as the new image id and
                // added through updateImages.
                if (backInfo.getCode() == 0) {
                    updateImages(backInfo.getData());
                } else {
                    showAlertDialog_SingleModel(getResources().getString(R.string.uploadfailed));
                }
            }
        }
    };

    /**
     * Each choice sets the take-photo flag in GlobalInfo and starts the camera or gallery screen
     * without waiting for a result. The resulting image is handled later in onRestart.
     */
    private void showChoosedPhoto() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);

        builder.addActionOtherOperation(R.string.photograph, R.color.green_login);
        builder.addActionOtherOperation(R.string.choose_photo_album, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                // The flag is set before either screen starts, whichever entry was tapped.
                globalInfo.setIsTakePhoto(true);
                Intent intent = new Intent();

                // 跳转到相机或相册
                switch (index) {

                    case 0:
                        // 跳转到相机
                        intent.setClass(context, Activity_Camera.class);
                        startActivity(intent);
                        break;
                    case 1:
                        // 跳转到相册
                        intent.setClass(context, Activity_Gallery_Selecter.class);
                        startActivity(intent);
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
     * Runs on the upload thread. It posts the user parameters from webUtils together with the file
     * under the "img" field, and exceptions are only printed.
     */
    public void uploadFile(String path) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        Map<String, Object> params = webUtils.getJsonStrToUpload(globalInfo.getCurrentUserInfo(), context);
        Map<String, File> upfiles = new HashMap<String, File>();
        upfiles.put("img", new File(path));
        try {
            ImageUploadUtil.uploadImages(handler, "https://api.merchant.example:1442/utils/img/addimg", params, upfiles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Grid source: listImages with a leading "" when it has fewer than IMG_COUNT entries. It must
     * be rebuilt after every change to listImages.
     */
    private List<String> listImages_All = new ArrayList<String>();
    /**
     * Image ids in display order; these are the ones sent on save.
     */
    private List<String> listImages = new ArrayList<String>();

    /**
     * The set-default option appears only when the tapped image is not already the default, so
     * actions are identified by tag rather than by index.
     */
    protected void showImageEditAlertDialog(final int location) {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
        if (!listImages_All.get(location).equals(default_image)) {
            builder.addActionOtherOperation(R.string.comm_img_set_def, R.color.green_login, "0");// 设置默认
        }
        builder.addActionOtherOperation(R.string.comm_img_del, R.color.green_login, "1");// 删除
        builder.setActionText_cancel_Color(R.color.text_right_color);
        builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {
                // The id is read when an action is tapped; the grid cannot change while the sheet
                // is open.
                String imgId = listImages_All.get(location);
                if ("0".equals(tag)) {
                    default_image = imgId;
                    adapter_GridView_Comm_Images.setDefImage(default_image);
                } else if ("1".equals(tag)) {
                    // Removal is by value and takes the first equal entry. The grid list is then
                    // rebuilt, restoring the add tile once the count drops below IMG_COUNT, so
                    // deleting one of 10 images leaves 9 plus the tile.
                    listImages.remove(imgId);
                    if (listImages.size() < IMG_COUNT) {
                        listImages_All.clear();
                        listImages_All.add("");
                        listImages_All.addAll(listImages);
                    } else {
                        listImages_All.clear();
                        listImages_All.addAll(listImages);
                    }

                    // If the removed image was the default, the first remaining image takes over,
                    // or "" when none remain.
                    if (imgId.equals(default_image)) {
                        if (listImages.size() > 0) {
                            default_image = listImages.get(0);
                        } else {
                            default_image = "";
                        }
                        adapter_GridView_Comm_Images.setDefImage(default_image);
                    }
                    adapter_GridView_Comm_Images.notifyDataSetChanged();
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * 选择商品类型：称重、计数
     */
    private void showTypeDialog() {
        // Changing the type clears the stock, sell-out and notice fields first, because
        // saveOrUpdate scales those values according to the chosen type.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.comm_cou, R.color.green_login);// 计数
        builder.addActionOtherOperation(R.string.comm_wei, R.color.green_login);// 称重
        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                edittview_comm_inventory_num.setText("");
                ev_comm_sell_num.setText("");
                eidttext_comm_min_inventory_notice.setText("");

                switch (index) {
                    case 0:
                        type = 0;
                        textview_comm_shop_type.setText(R.string.comm_cou);
                        edittview_comm_inventory_num.setCashInputType(true);
                        eidttext_comm_min_inventory_notice.setCashInputType(true);
                        break;
                    case 1:
                        type = 1;
                        textview_comm_shop_type.setText(R.string.comm_wei);
                        edittview_comm_inventory_num.setCashInputType(false);
                        eidttext_comm_min_inventory_notice.setCashInputType(false);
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
     * 选择商品状态：上架，过期
     */
    private void showStatusAlertDialog() {
        // Index 0 sets status 1 and index 1 sets status 0, the reverse of their list order.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.grounding, R.color.green_login);// 在售
        builder.addActionOtherOperation(R.string.past_due, R.color.green_login);// 过期
        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        status = 1;
                        textview_comm_status.setText(R.string.grounding);
                        break;
                    case 1:
                        status = 0;
                        textview_comm_status.setText(R.string.past_due);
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
     * 选择商品积分方式：门店积分策略、固定积分
     */
    private void showPoints_defaultAlertDialog() {
        // Fixed points shows the points input, which saveOrUpdate then requires; the shop policy
        // hides it.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.shop_point, R.color.green_login);// 门店积分策略
        builder.addActionOtherOperation(R.string.fix_point, R.color.green_login);// 固定积分
        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        points_default = true;
                        textview_comm_points_default.setText(R.string.shop_point);
                        relativelayout_comm_points_give.setVisibility(View.GONE);
                        break;
                    case 1:
                        points_default = false;
                        textview_comm_points_default.setText(R.string.fix_point);
                        relativelayout_comm_points_give.setVisibility(View.VISIBLE);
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
     * 库存管理方式：不管理库存、管理库存
     */
    private void showIs_inventoryDialog() {
        // The manage-stock choice is offered only when config enables commodity inventory, and
        // tags keep the actions correct when it is absent. Both choices reset the notice row and
        // clear the sell-out number.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.comm_inv_no, R.color.green_login, "0");// 不管理库存
        if (config.isCommodity_inventory()) {
            builder.addActionOtherOperation(R.string.comm_inv_has, R.color.green_login, "1");// 管理库存
        }
        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {
                if ("0".equals(tag)) {
                    is_inventory = 0;
                    textview_comm_shop_inventory.setText(R.string.comm_inv_no);
                    relativelayout_comm_is_inventory.setVisibility(View.GONE);
                    textview_comm_is_inventory.setText(R.string.inventory_no);
                    relativelayout_comm_min_inventory_notice.setVisibility(View.GONE);
                    eidttext_comm_min_inventory_notice.setText("");

                    relativelayout_comm_inventory_num.setVisibility(View.GONE);
                    relativelayout_comm_sell_num.setVisibility(View.GONE);
                    ev_comm_sell_num.setText("");
                } else if ("1".equals(tag)) {
                    // Choosing mode 1 resets the per-commodity stock label and hides the
                    // minimum-notice row until it is turned on again.
                    is_inventory = 1;
                    textview_comm_shop_inventory.setText(R.string.comm_inv_has);
                    relativelayout_comm_is_inventory.setVisibility(View.VISIBLE);
                    textview_comm_is_inventory.setText(R.string.inventory_no);
                    relativelayout_comm_min_inventory_notice.setVisibility(View.GONE);
                    eidttext_comm_min_inventory_notice.setText("");

                    if (CheckEmptyUtils.isEmpty(commodityid)) {   // 只有添加时才可以看到库存输入，编辑隐藏
                        relativelayout_comm_inventory_num.setVisibility(View.VISIBLE);
                    } else {
                        relativelayout_comm_inventory_num.setVisibility(View.GONE);
                    }
                    relativelayout_comm_sell_num.setVisibility(View.GONE);
                    ev_comm_sell_num.setText("");
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }

    /*
     * 某个商品是否库存的选择
     */
    private void showIs_inventoryAlertDialog() {
        // Only changes the label and whether the minimum stock notice row is shown; no field is
        // set here.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);

        builder.addActionOtherOperation(R.string.inventory, R.color.green_login);
        builder.addActionOtherOperation(R.string.inventory_no, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        textview_comm_is_inventory.setText(R.string.inventory);
                        relativelayout_comm_min_inventory_notice.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        textview_comm_is_inventory.setText(R.string.inventory_no);
                        relativelayout_comm_min_inventory_notice.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }

    /*
     * 是否允许打折
     */
    private void showDiscountDialog() {
        // The first entry sets disallow_discount to true and the second to false, reusing the
        // inventory strings as labels.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);

        builder.addActionOtherOperation(R.string.inventory, R.color.green_login);
        builder.addActionOtherOperation(R.string.inventory_no, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet,
                                      int index) {
                switch (index) {
                    case 0:
                        disallow_discount = true;
                        tv_comm_disallow_discount.setText(R.string.inventory);
                        break;
                    case 1:
                        disallow_discount = false;
                        tv_comm_disallow_discount.setText(R.string.inventory_no);
                        break;
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }

    /*
     * 显示进度条
     */
    private void showProgressbar() {
        // Each call shows a new dialog and overwrites progress, so callbacks dismiss only the
        // latest one.
        progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }

    /*
     * 确认对话框
     */
    private void showAlertDialog_SingleModel(String message) {
        // Single-button message dialog used for validation errors and request failures.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS
                .Builder(context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }

}
