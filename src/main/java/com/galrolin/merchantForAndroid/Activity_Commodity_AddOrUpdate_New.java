/*
 * Creates a new commodity or edits an existing one; which mode runs depends on whether the
 * launching Intent carries a non-empty "commodityid" extra. The form collects name, barcode,
 * category, images, in-store inventory, expiry, status, specifications, units and prices. Loading,
 * dialogs, uploads and the save request go through Commodity_AddOrUpdatePresenter, which reports
 * back through the Commodity_AddOrUpdateView methods implemented here. Sub-screens are started for
 * result, and onActivityResult merges their answers into the fields and into the shared commodity
 * object. Uploaded image ids live in listImages, and the grid shows listImages_All, the same ids
 * behind an empty "add" slot while fewer than IMG_COUNT exist.
 */
package com.galrolin.merchantForAndroid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_ProduceListView;
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Comm_Images;
import com.galrolin.merchantForAndroid.commons.BarcodeTextWatcher;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.CommodityBase;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.SpecificationStruct;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.Commodity_AddOrUpdatePresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_AddOrUpdateView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @category 新增商品
 */
public class Activity_Commodity_AddOrUpdate_New extends Activity_Base implements Commodity_AddOrUpdateView {
    /**
     * This activity itself, used to build intents, adapters, dialogs and toasts.
     */
    private Context context;
    private Commodity_AddOrUpdatePresenter cPresenter;
    /**
     * Expiry amount; 0 means none. onOkClick refuses to save when expiry tracking is on
     * (expireStatus 1) and this is still 0.
     */
    private long expire;
    /**
     * Expiry unit code sent to the expiry screen, which gets "D" when this is empty; on load it is
     * shown through DataConst.map_dmy.
     */
    private String expire_type;
    /**
     * An empty commodityid means add mode. categoryid comes from the launching intent, the
     * category picker or the loaded commodity.
     */
    private String categoryid, commodityid;
    /**
     * Once listImages reaches this size, listImages_All is rebuilt without the leading empty slot,
     * so the grid no longer offers an add cell.
     */
    private static final int IMG_COUNT = 10;//允许上传的图片数量
    /**
     * Set by showLoading and dismissed by hideLoading. It stays null until the first showLoading
     * call, which is why hideLoading checks it.
     */
    private CustomerControl_ProgressBar progress;
    @BindView(R.id.edittext_comm_name)
    EditText edittext_comm_name;
    @BindView(R.id.edittext_comm_barcode)
    EditText edittext_comm_barcode;
    @BindView(R.id.textview_comm_category)
    TextView textview_comm_category;

    @BindView(R.id.edittext_comm_dis)
    EditText edittext_comm_dis;

    @BindView(R.id.textview_actinbar_title)
    TextView textview_actinbar_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.iv_comm_expire_right)
    ImageView iv_comm_expire_right;
    @BindView(R.id.image_comm_right)
    ImageView image_comm_right;
    @BindView(R.id.iv_comm_multi_speci_right)
    ImageView iv_comm_multi_speci_right;
    @BindView(R.id.iv_comm_multi_unit_right)
    ImageView iv_comm_multi_unit_right;
    @BindView(R.id.iv_comm_multi_price_right)
    ImageView iv_comm_multi_price_right;
    @BindView(R.id.iv_comm_status_right)
    ImageView iv_comm_status_right;
    @BindView(R.id.tv_comm_multi_speci)
    TextView tv_comm_multi_speci;
    @BindView(R.id.tv_comm_multi_unit)
    TextView tv_comm_multi_unit;
    @BindView(R.id.tv_comm_multi_price)
    TextView tv_comm_multi_price;
    @BindView(R.id.textview_comm_shop_inventory)
    TextView textview_comm_shop_inventory;
    //是否为配料
    private boolean isIngredient = false;

    @BindView(R.id.textview_comm_expire)
    TextView textview_comm_expire;
    @BindView(R.id.textview_comm_status)
    TextView textview_comm_status;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.gridview_comm_images)
    GridView gridview_comm_images;
    @BindView(R.id.imageview_comm_saoma)
    ImageView imageview_comm_saoma;
    @BindView(R.id.view_bar_xi)
    View view_bar_xi;
    @BindView(R.id.linearlayout_comm_category)
    LinearLayout linearlayout_comm_category;
    @BindView(R.id.textView_management)
    TextView textView_management;
    @BindView(R.id.lv_comm_shop_inventory)
    LinearLayout lv_comm_shop_inventory;
    @BindView(R.id.text_comm_sup_name)
    TextView text_comm_sup_name;
    @BindView(R.id.te_name_star)
    TextView te_name_star;
    @BindView(R.id.lv_comm_expire_status)
    LinearLayout lv_comm_expire_status;
    @BindView(R.id.textview_comm_expire_status)
    TextView textview_comm_expire_status;

    @BindView(R.id.text_comm_im)
    TextView text_comm_im;
    @BindView(R.id.text_comm_bar)
    TextView text_comm_bar;
    @BindView(R.id.textview_comm_expire_status_left)
    TextView textview_comm_expire_status_left;
    @BindView(R.id.iv_comm_expire_status_right)
    ImageView iv_comm_expire_status_right;
    @BindView(R.id.textview_comm_expire_left)
    TextView textview_comm_expire_left;
    @BindView(R.id.text_comm_dis)
    TextView text_comm_dis;
    @BindView(R.id.text_comm_classify)
    TextView text_comm_classify;
    @BindView(R.id.im_comm_right)
    ImageView im_comm_right;
    @BindView(R.id.tv_comm_multi_speci_left)
    TextView tv_comm_multi_speci_left;
    @BindView(R.id.lv_comm_multi_speci)
    LinearLayout lv_comm_multi_speci;
    @BindView(R.id.tv_comm_multi_unit_left)
    TextView tv_comm_multi_unit_left;
    @BindView(R.id.lv_comm_multi_unit)
    LinearLayout lv_comm_multi_unit;
    @BindView(R.id.tv_comm_multi_price_left)
    TextView tv_comm_multi_price_left;
    @BindView(R.id.lv_comm_multi_price)
    LinearLayout lv_comm_multi_price;
    @BindView(R.id.textview_comm_status_left)
    TextView textview_comm_status_left;
    @BindView(R.id.lv_comm_status)
    LinearLayout lv_comm_status;
    @BindView(R.id.lv_comm_expire)
    LinearLayout lv_comm_expire;
    @BindView(R.id.linear_commodity_hint)
    LinearLayout linear_commodity_hint;
    /**
     * Shows listImages_All in the image grid and marks default_image as the cover.
     */
    private Adapter_GridView_Comm_Images adapter_GridView_Comm_Images;

    /**
     * Request codes that tell onActivityResult which sub-screen returned: scanner, category,
     * expiry, specification, unit and price.
     */
    private final int CODE_COMM_CODE = 3001;
    private final int CODE_CATEGORY_CHOOSE = 3002;
    private final int CODE_EXPIRE = 3003;
    private final int CODE_SPECI = 3004;
    private final int CODE_UNIT = 3005;
    private final int CODE_PRICE = 3006;
    //创建上传的图片列表
    private List<String> listImages = new ArrayList<>();
    /**
     * Exactly what the grid displays. Index 0 is "" (the add cell) whenever fewer than IMG_COUNT
     * images exist, and the item click handler tests for that case.
     */
    private List<String> listImages_All = new ArrayList<>();
    private Config config;
    /**
     * Cache file for a chosen photo. onRestart uploads it if it exists, and uploadSuccess deletes
     * it so the same file is not uploaded twice.
     */
    private File tempFile_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH", "cardnegipsd.jpg");
    /**
     * 0 means no in-store inventory and 1 means inventory is kept. setIs_inventory updates it, and
     * it is sent on save.
     */
    private int is_inventory = 0;
    /**
     * Permission ids of the current employee. initView shows the delete button only when a
     * specific id is in this list.
     */
    private List<String> permissions;
    /**
     * 1 when expiry tracking is switched on; written only by setExpireStatus.
     */
    private int expireStatus;
    /**
     * Id of the cover image, sent with listImages through cPresenter.setImages. An empty string
     * means no cover.
     */
    private String default_image;
    /**
     * Starts at 1, so a new commodity is saved with status 1 unless setStatus changes it.
     */
    private int status = 1;

    /**
     * Units, prices (as strings) and specifications edited on their own sub-screens. Save sends
     * units through cPresenter.setUnits, and specifications and prices as JSON.
     */
    private List<Unit> u_list = new ArrayList<>();
    private List<String> p_list = new ArrayList<>();
    private List<SpecificationStruct> specification_struct = new ArrayList<>();
    /**
     * Holds one placeholder product from the presenter; initView hands it to the commodity and to
     * the product list adapter.
     */
    private List<Product> products = new ArrayList<>();
    /**
     * Set by getCommodityByid when the loaded commodity has a commoditypid and the sync config's
     * is_syn is 0. In that case save sends only "status".
     */
    boolean isBranchshop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_addorupdate_new);
        // Binding must come before initView, which immediately reads and writes the bound views.
        ButterKnife.bind(this);
        context = this;
        // globalInfo comes from Activity_Base. The config is read later for expiry visibility and
        // the branch-shop check.
        config = globalInfo.getConfig();
        permissions = globalInfo.getEmployee().getPermissions();
        commodityid = getIntent().getStringExtra("commodityid");
        categoryid = getIntent().getStringExtra("categoryid");
        adapter_GridView_Comm_Images = new Adapter_GridView_Comm_Images(context);
        adapterCommProduceListView = new Adapter_Comm_ProduceListView(context);
        // The presenter must exist before initView, which calls it in both the add and the edit
        // branch.
        cPresenter = new Commodity_AddOrUpdatePresenter(this, this);
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        //创建TextChangeListener来对输入字符的过滤
        TextWatcher textChangeListener = new BarcodeTextWatcher(this);
        edittext_comm_barcode.addTextChangedListener(textChangeListener);
        //判断载入的是新增商品页还是修改商品页
        textview_actinbar_title.setText(R.string.commodity_add);
        tv_right.setVisibility(View.VISIBLE);
        if (CheckEmptyUtils.isEmpty(commodityid)) {// 新增商品
            tv_right.setText(R.string.next);
            tv_delete.setVisibility(View.GONE);
            // Add mode: setSpeciList appends any specification list the view receives to
            // specification_struct.
            cPresenter.initSpeciList();
            // A single "" entry makes the grid show only the add cell until an image is uploaded.
            listImages_All.add("");
            adapter_GridView_Comm_Images.setListDatas(listImages_All);
            gridview_comm_images.setAdapter(adapter_GridView_Comm_Images);
        } else {//修改商品
            textview_actinbar_title.setText(R.string.commodity_update);
            tv_right.setText(R.string.save);
            // Edit mode: the form stays at its defaults until getCommodityByid receives the loaded
            // commodity and fills every field.
            cPresenter.getCommodityByid(commodityid);
            if (permissions.contains("624d2cfdcc")) {
                tv_delete.setVisibility(View.VISIBLE);
            } else {
                tv_delete.setVisibility(View.GONE);
            }
        }
        // Only the category label is prefilled from this extra; categoryid itself was read from
        // the intent in onCreate.
        String p_cate_name = getIntent().getStringExtra("p_cate_name");
        if (!CheckEmptyUtils.isEmpty(p_cate_name)) {
            textview_comm_category.setText(p_cate_name);
        }
        //判断是点击编辑图片还是删除图片
        gridview_comm_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 holding "" is the add cell and opens the photo chooser. Once
                // IMG_COUNT images exist there is no add cell, so position 0 is a real image and
                // goes to the else branch. Tapping the cover image opens the delete dialog, and
                // tapping any other image opens the edit dialog.
                if (position == 0 && CheckEmptyUtils.isEmpty(listImages_All.get(position))) {
                    cPresenter.showChoosedPhoto();
                } else {
                    String imgId = listImages_All.get(position);
                    if (imgId.equals(default_image)) {
                        cPresenter.showImageDelAlertDialog(imgId);
                    } else {
                        cPresenter.showImageEditAlertDialog(imgId);
                    }
                }
            }
        });

        // The commodity field is initialized at declaration, so it is non-null here. In edit mode
        // getCommodityByid later replaces it, dropping this placeholder product and the default
        // units.
        products.add(cPresenter.getNullProduct());
        commodity.setProducts(products);
        commodity.setUnits(cPresenter.getDefaultUnitList());
        adapterCommProduceListView.setRightColor(R.color.black);
        adapterCommProduceListView.setData(products);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied whenever the returned Intent is non-null, whatever resultCode is.
        // Unknown request codes fall through the switch.
        if (data != null) {
            switch (requestCode) {
                case CODE_COMM_CODE:
                    String code = data.getStringExtra("code");
                    edittext_comm_barcode.setText(code);
                    // The scanned code is written into the field before the lookup. setCommByCode
                    // is the view callback that fills name, description and images from a code
                    // lookup.
                    cPresenter.getCommByCode(code);
                    break;
                case CODE_CATEGORY_CHOOSE:
                    categoryid = data.getStringExtra("categoryid");
                    textview_comm_category.setText(data.getStringExtra("category_name"));
                    commodity.setCategoryid(categoryid);
                    break;
                case CODE_EXPIRE:
                    expire = data.getLongExtra("expire", 0);
                    expire_type = data.getStringExtra("expire_type");
                    // The label joins the number with the display suffix the expiry screen
                    // returns, for example 30 followed by that suffix.
                    textview_comm_expire.setText(expire + data.getStringExtra("expire_type_s"));
                    commodity.setExpire(expire);
                    commodity.setExpire_type(expire_type);
                    break;
                case CODE_SPECI:
                    // The whole specification list is replaced with the returned serialized list,
                    // and the label is rebuilt from it.
                    specification_struct = (List<SpecificationStruct>) data.getSerializableExtra("speci_list");
                    tv_comm_multi_speci.setText(cPresenter.getSpeciString(specification_struct));
                    break;
                case CODE_UNIT:
                    u_list = (List<Unit>) data.getSerializableExtra("u_list");
                    tv_comm_multi_unit.setText(cPresenter.getUnitString(u_list));
                    // Units are also written to the commodity, unlike prices and specifications,
                    // which live only in their fields until save.
                    commodity.setUnits(u_list);
                    break;
                case CODE_PRICE:
                    p_list = (List<String>) data.getSerializableExtra("p_list");
                    tv_comm_multi_price.setText(cPresenter.getPriceString(p_list));
                    break;
            }
        }
    }


    /**
     * 确定新增或修改商品
     *
     * @param view void
     * @Title: onOkClick
     */
    @OnClick(R.id.tv_right)
    void onOkClick(View view) {
        // Checks run in this order and stop at the first failure: empty name, expiry switched on
        // without an amount, then no prices.
        if (CheckEmptyUtils.isEmpty(edittext_comm_name.getText())) {
            showAlertDialog_SingleModel(getString(R.string.comm_name_null));
        } else if (expireStatus == 1 && expire == 0) {
            showAlertDialog_SingleModel(getString(R.string.fill_expiration_date));
        } else if (p_list.size() == 0) {
            // With no prices, this tap only asks the presenter to initialise the price list and
            // sends nothing. The user has to tap again to save.
            cPresenter.initPriceList();
        } else {
            // TreeMap keeps the request keys in sorted order.
            TreeMap<String, Object> map = new TreeMap<>();
            //非门店增加添加传字段
            if (!isBranchshop) {
                cPresenter.setImages(map, listImages, default_image);
                cPresenter.setUnits(map, u_list);
                map.put("categoryid", categoryid);
                map.put("commodity_name", edittext_comm_name.getText().toString());
                map.put("is_inventory", is_inventory);
                map.put("expire", expire);
                map.put("expire_type", expire_type);
                map.put("commodity_des", edittext_comm_dis.getText().toString());
                // Specifications and prices go as JSON strings produced by Gson, not as nested
                // objects.
                map.put("specifications", new Gson().toJson(specification_struct));
                map.put("prices", new Gson().toJson(p_list));
            }
            map.put("status", status);
            // commodityid is empty in add mode. addOrUpSuccess receives the commodity when the
            // request succeeds.
            cPresenter.addOrUpComm(commodityid, map);
        }
    }

    /**
     * 条码点击事件
     *
     * @param view
     */
    @OnClick(R.id.imageview_comm_saoma)
    void onSaomaClick(View view) {
        // isFastDoubleClick drops rapid repeat taps, so only one scanner screen is opened. The
        // other click handlers use the same guard.
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.putExtra("toWhere", 3);
            intent.setClass(context, CaptureActivity.class);
            // The scanner's answer returns under CODE_COMM_CODE as the "code" extra.
            startActivityForResult(intent, CODE_COMM_CODE);
        }
    }

    /**
     * 选择菜单分类
     *
     * @param view
     */
    @OnClick(R.id.linearlayout_comm_category)
    void onCategoryClick(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_CategoryManage_List.class);
            intent.putExtra("type", 0);
            // When editing, the commodity's own category is preselected. When adding, the current
            // categoryid is used, or the literal "1" when none has been chosen.
            if (!CheckEmptyUtils.isEmpty(commodityid)) {// 为商品修改分类
                intent.putExtra("categoryid", commodity.getCategoryid());
            } else {//新增商品
                intent.putExtra("categoryid", CheckEmptyUtils.isEmpty(categoryid) ? "1" : categoryid);

            }

            startActivityForResult(intent, CODE_CATEGORY_CHOOSE);
        }
    }


    /**
     * 店內庫存
     *
     * @param view
     * @Title: onShopInventoryClick
     */
    @OnClick(R.id.lv_comm_shop_inventory)
    void onShopInventoryClick(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            // The presenter's dialog reports the choice back through setIs_inventory.
            cPresenter.showIs_inventoryDialog();
        }
    }

    /**
     * 过期状态
     *
     * @param view
     * @Title: onExpireStatusClick
     */
    @OnClick(R.id.lv_comm_expire_status)
    void onExpireStatusClick(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            // The chosen value comes back through setExpireStatus.
            cPresenter.showExpireStatusDialog();
        }
    }

    /**
     * 过期时间选择
     *
     * @param view
     * @Title: onExpireClick
     */
    @OnClick(R.id.lv_comm_expire)
    void onExpireClick(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Commodity_Expire.class);
            // The current amount and unit are passed so the expiry screen opens on them. The
            // result arrives under CODE_EXPIRE.
            intent.putExtra("expire", expire);
            if (CheckEmptyUtils.isEmpty(expire_type))
                intent.putExtra("expire_type", "D");
            else
                intent.putExtra("expire_type", expire_type);
            startActivityForResult(intent, CODE_EXPIRE);
        }
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and overwrites progress, so hideLoading dismisses only
        // the most recent one.
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }

    @Override
    public void hideLoading() {
        if (progress != null) {
            progress.dismiss();
        }
    }


    /**
     * 修改或删除图片
     *
     * @param imgId
     * @param type  0：设为默认；1：删除
     * @Title: editOrDelImg
     */
    @Override
    public void editOrDelImg(String imgId, int type) {
        switch (type) {
            case 0:
                // Type 0 makes this image the cover without changing either list.
                default_image = imgId;
                adapter_GridView_Comm_Images.setDefImage(default_image);
                break;
            case 1:
                // Type 1 removes the id and rebuilds the grid list. For example, removing one of
                // 10 images leaves 9 (fewer than 10), so the add cell returns at index 0.
                listImages.remove(imgId);
                if (listImages.size() < IMG_COUNT) {
                    listImages_All.clear();
                    listImages_All.add("");
                    listImages_All.addAll(listImages);
                } else {
                    listImages_All.clear();
                    listImages_All.addAll(listImages);
                }
                // If the deleted image was the cover, the first remaining image becomes the cover,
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
                break;
            default:
                break;
        }

    }

    /**
     * 根据条码填充商品信息
     */
    @Override
    public void setCommByCode(CommodityBase commodityBase) {
        edittext_comm_name.setText(commodityBase.getCommodity_name());
        edittext_comm_dis.setText(commodityBase.getCommodity_des());
        // When the lookup has no images, the current images and cover are left as they are.
        if (commodityBase.getImages().size() > 0) {
            List<String> images = new ArrayList<>();
            for (String img : commodityBase.getImages()) {
                // Looked-up image ids are stored with a "proxy:" prefix, and the first becomes the
                // cover. They replace any images already in the list.
                images.add("proxy:" + img);
            }
            default_image = images.get(0);
            adapter_GridView_Comm_Images.setDefImage(default_image);
            listImages.clear();
            listImages.addAll(images);
            listImages_All.clear();
            // The add cell is included only below IMG_COUNT. For example, 10 looked-up images
            // produce a grid with no add cell.
            if (listImages.size() < IMG_COUNT) {
                listImages_All.add("");
            }
            listImages_All.addAll(listImages);
            adapter_GridView_Comm_Images.notifyDataSetChanged();
        }
    }


    /**
     * 回到该页面时,判断是否上传图片
     *
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from the photo picker, the cache file is re-created at the same path and
        // uploaded if it was written. uploadSuccess then adds the returned id.
        tempFile_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH/cardnegipsd.jpg");
        if (tempFile_negi.exists()) {
            cPresenter.uploadFile(tempFile_negi);
        }
    }

    /**
     * 显示只带“好”字样的确定按钮
     *
     * @param message
     */
    @Override
    public void showAlertDialog_SingleModel(final String message) {
        // The dialog is built inside an Observable subscribed on the Android main thread, so
        // presenter callbacks can call this from any thread. Nothing is emitted.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {
                CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
                builder.setMessage(message)
                        .setSingleMode(getResources().getString(R.string.ok))
                        .create()
                        .show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void uploadSuccess(final String data) {
        //删除图片缓存文件
        if (tempFile_negi.exists()) {
            // The cache file is deleted first, so a later onRestart does not upload it again.
            tempFile_negi.delete();
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {
                //图片集合为0时设置默认图片
                if (listImages.size() == 0) {
                    default_image = data;
                    adapter_GridView_Comm_Images.setDefImage(default_image);
                }
                listImages.add(data);
                listImages_All.clear();
                // For example, 9 images plus this upload makes 10, so the add cell is dropped and
                // no further images can be added from the grid.
                if (listImages.size() < IMG_COUNT) {
                    listImages_All.add("");
                }
                listImages_All.addAll(listImages);
                adapter_GridView_Comm_Images.notifyDataSetChanged();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 设置店内库存
     */
    @Override
    public void setIs_inventory(int is_inventory) {
        // The commodity object and the field are both updated, so the value survives in either
        // one.
        commodity.setIs_inventory(is_inventory);
        this.is_inventory = is_inventory;
        switch (is_inventory) {
            case 0:
                textview_comm_shop_inventory.setText(R.string.comm_inv_no);
                lv_comm_expire_status.setVisibility(View.GONE);
                // Turning inventory off hides the expiry-status row and forces expiry off, which
                // also clears expire to 0.
                setExpireStatus(0);
                break;
            case 1:
                textview_comm_shop_inventory.setText(R.string.comm_inv_has);
                // Turning inventory on shows the expiry-status row only when the shop config
                // enables expiry. Otherwise expiry stays as it was.
                if (config.isExpire()) {
                    lv_comm_expire_status.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 过期状态是否开启
     */
    @Override
    public void setExpireStatus(int status) {
        this.expireStatus = status;
        switch (status) {
            case 0:
                textview_comm_expire_status.setText(getString(R.string.paytype_close));
                // Turning expiry off hides the amount row and zeroes expire both here and on the
                // commodity.
                lv_comm_expire.setVisibility(View.GONE);
                expire = 0;
                commodity.setExpire(0);
                break;
            case 1:
                textview_comm_expire_status.setText(getString(R.string.paytype_open));
                // Turning expiry on shows the amount row but leaves expire unchanged, so onOkClick
                // still requires a non-zero amount.
                lv_comm_expire.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
        // Only 1 and 0 have labels; any other value is stored but leaves the label unchanged.
        switch (status) {
            case 1:
                textview_comm_status.setText(R.string.grounding);
                break;
            case 0:
                textview_comm_status.setText(R.string.past_due);
                break;
        }
    }

    @Override
    public void delSuccess() {
        new ToastUtils(context).showToast(R.string.done);
        Intent intent = getIntent();
        // The launching Intent is returned with "ifDel" set so the
        // caller can tell a deletion from an edit.
        intent.putExtra("ifDel", true);
        setResult(RESULT_OK, intent);
        // The result goes to the screen that started this one, which then finishes.
        finish();
    }

    /**
     * 删除商品
     *
     * @param view
     * @Title: onDelClick
     */
    @OnClick(R.id.tv_delete)
    void onDelClick(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            // The ingredient check must run first so isIngredient is current when passed, with the
            // commodity type, to the presenter's delete flow.
            checkIsIngredientForOthers(commodity);
            cPresenter.onCommDelClick(commodityid, commodity.getType(), isIngredient);
        }
    }

    /**
     * 检查商品库存中是否有作为配料的数量
     *
     * @param commodity
     */
    private void checkIsIngredientForOthers(Commodity commodity) {
        // Any stock entry with ingredient_num above 0 sets the flag. This method only ever sets it
        // to true, and an empty stock list leaves it unchanged.
        if (commodity != null && commodity.getStocks().size() > 0) {
            for (int i = 0; i < commodity.getStocks().size(); i++) {
                if (commodity.getStocks().get(i).getIngredient_num() > 0) {
                    isIngredient = true;
                }
            }
        }
    }
    /**
     * 设置添加SPECI的List
     */
    @Override
    public void setSpeciList(List<SpecificationStruct> speciList) {
        // Specifications are appended to the existing list rather than replacing it, and the label
        // is rebuilt from the whole list.
        specification_struct.addAll(speciList);
        tv_comm_multi_speci.setText(cPresenter.getSpeciString(specification_struct));
    }
    /**
     * 设置添加price的List
     */
    @Override
    public void setPriceList(List<String> priceList) {
        // Prices are appended to p_list, so once any price is delivered, onOkClick no longer stops
        // at the price check.
        p_list.addAll(priceList);
        tv_comm_multi_price.setText(cPresenter.getPriceString(p_list));
    }

    @Override
    public void addOrUpSuccess(Commodity commodity) {
        // In add mode the presenter shows a success dialog built from the returned commodity. In
        // edit mode a toast is shown and RESULT_OK goes back with the launching intent.
        if (CheckEmptyUtils.isEmpty(commodityid)) {
            cPresenter.showSuccessDialog(commodity, false);
        } else {
            new ToastUtils(context).showCustomToast(0, "修改商品成功");
            Intent intent = getIntent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Filled in initView with the placeholder product list.
     */
    Adapter_Comm_ProduceListView adapterCommProduceListView;
    /**
     * Starts as an empty Commodity so initView and the click handlers can use it before any load.
     * getCommodityByid replaces it in edit mode.
     */
    private Commodity commodity = new Commodity();

    @Override
    public void getCommodityByid(Commodity c) {
        commodity = c;
        // The inventory row stays clickable when inventory is off, or when it is on but total_num
        // is 0. Otherwise it is locked and shows the "has inventory" text.
        if (commodity.getIs_inventory() == 0 || (commodity.getIs_inventory() == 1 && commodity.getTotal_num() == 0)) {
            lv_comm_shop_inventory.setClickable(true);
        } else {
            lv_comm_shop_inventory.setClickable(false);
            textview_comm_shop_inventory.setText(getResources().getString(R.string.comm_inv_has));
            textview_comm_shop_inventory.setTextColor(getResources().getColor(R.color.text_color));
            image_comm_right.setVisibility(View.GONE);
        }
        categoryid = commodity.getCategoryid();
        setIs_inventory(commodity.getIs_inventory());
        //如果商品库存不为0过期状态点击不了
        if (commodity.getTotal_num() > 0) {
            lv_comm_expire_status.setEnabled(false);
            textview_comm_expire_status.setTextColor(getResources().getColor(R.color.text_right_color));
            iv_comm_expire_status_right.setVisibility(View.GONE);
        }
        setExpireStatus(commodity.getExpire() > 0 ? 1 : 0);
        // expire is read back from the commodity after setExpireStatus, because setExpireStatus(0)
        // zeroes the field.
        expire = commodity.getExpire();
        expire_type = commodity.getExpire_type();
        if (expire != 0) {
            // The unit suffix is looked up in DataConst.map_dmy using the expire_type code.
            textview_comm_expire.setText(expire + DataConst.map_dmy.get(expire_type));
        } else
            textview_comm_expire.setText("");
        setStatus(commodity.getStatus());
        textview_comm_category.setText(commodity.getCategory().getCategory_name());
        edittext_comm_name.setText(commodity.getCommodity_name());
        edittext_comm_barcode.setText(commodity.getCode());
        // listImages is appended to rather than cleared; it is empty in edit mode because initView
        // only seeds the grid list when adding.
        if (commodity.getImages() != null)
            listImages.addAll(commodity.getImages());

        if (listImages.size() < IMG_COUNT) {
            listImages_All.add("");
        }
        listImages_All.addAll(listImages);
        default_image = commodity.getDefault_image();
        adapter_GridView_Comm_Images.setDefImage(default_image);
        adapter_GridView_Comm_Images.setListDatas(listImages_All);
        gridview_comm_images.setAdapter(adapter_GridView_Comm_Images);

        edittext_comm_dis.setText(commodity.getCommodity_des());

        // The commodity's specification list replaces the local one and may be null. When it is
        // null or empty, the specification row is hidden.
        specification_struct = commodity.getSpecification_struct();
        if (specification_struct == null || specification_struct.size() == 0) {
            lv_comm_multi_speci.setVisibility(View.GONE);
        } else {
            tv_comm_multi_speci.setText(cPresenter.getSpeciString(specification_struct));
        }
        // Units and prices are replaced by the commodity's lists, and the labels are built from
        // them.
        u_list = commodity.getUnits();
        tv_comm_multi_unit.setText(cPresenter.getUnitString(u_list));
        p_list = commodity.getPrice_array();
        tv_comm_multi_price.setText(cPresenter.getPriceString(p_list));

        //如果是分店就不能操作相关信息
        if (!TextUtils.isEmpty(commodity.getCommoditypid()) && config.getSyn_commodity().getIs_syn() == 0) {
            // From here on, onOkClick sends only status for this commodity.
            isBranchshop = true;
            linear_commodity_hint.setVisibility(View.VISIBLE);
            //把相关字段设置为灰色并禁用
            text_comm_classify.setTextColor(getResources().getColor(R.color.text_right_color));
            textview_comm_category.setTextColor(getResources().getColor(R.color.text_right_color));
            im_comm_right.setVisibility(View.GONE);
            linearlayout_comm_category.setEnabled(false);
            text_comm_bar.setTextColor(getResources().getColor(R.color.text_right_color));
            edittext_comm_barcode.setTextColor(getResources().getColor(R.color.text_right_color));
            edittext_comm_barcode.setEnabled(false);
            imageview_comm_saoma.setVisibility(View.GONE);
            view_bar_xi.setBackgroundColor(getResources().getColor(R.color.white));
            text_comm_sup_name.setTextColor(getResources().getColor(R.color.text_right_color));
            te_name_star.setTextColor(getResources().getColor(R.color.text_right_color));
            edittext_comm_name.setTextColor(getResources().getColor(R.color.text_right_color));
            edittext_comm_name.setEnabled(false);
            text_comm_im.setTextColor(getResources().getColor(R.color.text_right_color));
            // The image list is rebuilt without the add cell, and the grid click listener is
            // removed, so branch-shop images can be viewed but not changed.
            listImages.clear();
            if (commodity.getImages() != null)
                listImages.addAll(commodity.getImages());
            listImages_All.clear();
            listImages_All.addAll(listImages);
            default_image = commodity.getDefault_image();
            adapter_GridView_Comm_Images.setDefImage(default_image);
            adapter_GridView_Comm_Images.setListDatas(listImages_All);
            gridview_comm_images.setAdapter(adapter_GridView_Comm_Images);
            gridview_comm_images.setOnItemClickListener(null);
            lv_comm_multi_speci.setEnabled(false);
            tv_comm_multi_speci_left.setTextColor(getResources().getColor(R.color.text_right_color));
            tv_comm_multi_speci.setTextColor(getResources().getColor(R.color.text_right_color));
            iv_comm_multi_speci_right.setVisibility(View.GONE);
            lv_comm_multi_unit.setEnabled(false);
            tv_comm_multi_unit.setTextColor(getResources().getColor(R.color.text_right_color));
            tv_comm_multi_unit_left.setTextColor(getResources().getColor(R.color.text_right_color));
            iv_comm_multi_unit_right.setVisibility(View.GONE);
            lv_comm_multi_price.setEnabled(false);
            tv_comm_multi_price.setTextColor(getResources().getColor(R.color.text_right_color));
            tv_comm_multi_price_left.setTextColor(getResources().getColor(R.color.text_right_color));
            iv_comm_multi_price_right.setVisibility(View.GONE);
            lv_comm_shop_inventory.setEnabled(false);
            textview_comm_shop_inventory.setTextColor(getResources().getColor(R.color.text_right_color));
            textView_management.setTextColor(getResources().getColor(R.color.text_right_color));
            image_comm_right.setVisibility(View.GONE);
            lv_comm_expire_status.setEnabled(false);
            textview_comm_expire_status.setTextColor(getResources().getColor(R.color.text_right_color));
            textview_comm_expire_status_left.setTextColor(getResources().getColor(R.color.text_right_color));
            iv_comm_expire_status_right.setVisibility(View.GONE);
            lv_comm_expire.setEnabled(false);
            textview_comm_expire.setTextColor(getResources().getColor(R.color.text_right_color));
            textview_comm_expire_left.setTextColor(getResources().getColor(R.color.text_right_color));
            iv_comm_expire_right.setVisibility(View.GONE);
            text_comm_dis.setTextColor(getResources().getColor(R.color.text_right_color));
            edittext_comm_dis.setTextColor(getResources().getColor(R.color.text_right_color));
            edittext_comm_dis.setEnabled(false);
            // The delete button is hidden even when the employee has the delete permission.
            tv_delete.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到商品详情
     *
     * @param commodityid
     */
    @Override
    public void toCommDetaile(String commodityid) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Commodity_Detaile.class);
        // The detail screen is opened with the commodity id. This screen then returns RESULT_OK
        // with that same intent and finishes.
        intent.putExtra("commodityid", commodityid);
        startActivity(intent);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void toAddPro(Commodity commodity) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Commodity_Product_AddorU.class);
        intent.putExtra("fromNew", true);
        // The product editor is opened with the presenter's empty product for this commodity and
        // the "fromNew" flag.
        intent.putExtra("product", cPresenter.getNullPro(commodity));
        startActivity(intent);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void upComm(final ResponseError errorInfo) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {
                CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
                String message;
                // Three specific error codes each map to a fixed string resource. Any other code
                // shows the server's errorMessage. The dialog runs on the main thread, as in
                // showAlertDialog_SingleModel.
                if (errorInfo.errorCode == 20401) {
                    message = getString(R.string.comm_name_exits);
                } else if (errorInfo.errorCode == 20399) {
                    message = getString(R.string.comm_hasstocks);
                } else if (errorInfo.errorCode == 27006) {
                    message = getString(R.string.commodity_is_incard);
                } else {
                    message = errorInfo.errorMessage;
                }
                builder.setMessage(message)
                        .setSingleMode(getResources().getString(R.string.ok))
                        .create()
                        .show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @OnClick(R.id.lv_comm_multi_speci)
    void onMulti_SpeciClick(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Commodity_SpeciList.class);
            // The current specification list is passed, along with commodityid, which is null in
            // add mode.
            intent.putExtra("speci_list", (Serializable) specification_struct);
            intent.putExtra("commodityid", commodityid);
            startActivityForResult(intent, CODE_SPECI);
        }
    }

    @OnClick(R.id.lv_comm_multi_unit)
    void onMulti_UnitClick(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            // Along with the commodity units, the editor receives the unit used by each product,
            // from getUnits.
            List<Unit> product_unitList = getUnits();
            Intent intent = new Intent();
            intent.setClass(context, Activity_Commodity_UnitList.class);
            intent.putExtra("u_list", (Serializable) u_list);
            intent.putExtra("product_unitList", (Serializable) product_unitList);
            startActivityForResult(intent, CODE_UNIT);
        }
    }

    @NonNull
    private List<Unit> getUnits() {
        // Returns one unit per product in product order, and an empty list, never null, when there
        // are no products.
        List<Unit> product_unitList = new ArrayList<>();
        if (commodity.getProducts()!=null&&commodity.getProducts().size() > 0) {
            for (int i = 0; i < commodity.getProducts().size(); i++) {
                product_unitList.add(commodity.getProducts().get(i).getCommodity_unit());
            }
        }
        return product_unitList;
    }

    @OnClick(R.id.lv_comm_multi_price)
    void onMulti_PriceClick(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Commodity_MultiPrice.class);
            // The current price list is passed, and the edited list comes back under CODE_PRICE as
            // "p_list".
            intent.putExtra("p_list", (Serializable) p_list);
            startActivityForResult(intent, CODE_PRICE);
        }
    }

    @OnClick(R.id.lv_comm_status)
    void onStatusClick(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            // The chosen status comes back through setStatus.
            cPresenter.showStatusAlertDialog();
        }
    }


    @OnClick(R.id.iv_left)
    void onBackClick(View view) {
        // Back closes the screen without setting a result.
        finish();
    }

}
