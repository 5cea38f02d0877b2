/*
 * Lets a merchant edit the shop kept in the application-wide GlobalInfo: name, logo, type, phone,
 * address, coordinates, description, floor area and up to four gallery images. onCreate fills the
 * form from that Shop. Photos follow a round trip: a picker activity is started, onRestart finds a
 * fixed cache file, a background thread uploads it, and the main-thread handler either sets the
 * logo or adds the image to the grid depending on imageShop. Save sends only the filled-in fields
 * through WebUtil_ShopUpdate and finishes when the success callback arrives; the clickable flag
 * blocks a second request while one is pending.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Shop_Images;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ShopType_WheelPicker;
import com.galrolin.merchantForAndroid.customerControls.carema.Activity_Camera;
import com.galrolin.merchantForAndroid.customerControls.localgallery.Activity_Gallery_Selecter;
import com.galrolin.merchantForAndroid.customerControls.wheel.PickerBean;
import com.galrolin.merchantForAndroid.entity.BaseBackJson;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.Shop_Type;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.ImageUploadUtil;
import com.galrolin.merchantForAndroid.web.WebUtil_ShopUpdate;
import com.galrolin.merchantForAndroid.web.WebUtils;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopTypes;
import com.galrolin.merchantForAndroid.web.inter.Interface_ShopUpdate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the shop edit form; it receives the shop type list and the update outcome through
 * the two web callback interfaces it implements.
 */
@SuppressLint("ResourceAsColor")
public class Activity_Shop_Edit extends Activity_Base implements Interface_GetShopTypes, Interface_ShopUpdate {

    private Context context;
    private GlobalInfo globalInfo;
    private ImageLoader imageLoader;
    private UserInfo currentUser;
    private WebUtil_ShopUpdate webUtil_ShopUpdate;
    private WebUtils webUtils;
    /**
     * Snapshot of the current shop taken from GlobalInfo in onCreate; it is read only in
     * initControl to fill the form and is not written back here.
     */
    private Shop shop;

    @ViewInject(R.id.imageview_shop_logo)
    private ImageView imageview_shop_logo;
    @ViewInject(R.id.eidttext_shop_name)
    private TextView eidttext_shop_name;
    @ViewInject(R.id.textview_shop_type)
    private TextView textview_shop_type;
    @ViewInject(R.id.textview_shop_type_left)
    private TextView textview_shop_type_left;
    @ViewInject(R.id.eidttext_shop_name_left)
    private TextView eidttext_shop_name_left;
    @ViewInject(R.id.imageview_shop_logo_right)
    private ImageView imageview_shop_logo_right;
    @ViewInject(R.id.imageview_shop_logo_left)
    private TextView imageview_shop_logo_left;

    @ViewInject(R.id.relv_shop_logo)
    private RelativeLayout relv_shop_logo;
    @ViewInject(R.id.edittext_shop_mobile)
    private EditText edittext_shop_mobile;
    @ViewInject(R.id.edittext_shop_adress)
    private EditText edittext_shop_adress;
    @ViewInject(R.id.textview_shop_area)
    private TextView textview_shop_area;
    @ViewInject(R.id.textview_shop_longitude_latitude)
    private TextView textview_shop_longitude_latitude;
    @ViewInject(R.id.edittext_shop_dis)
    private EditText edittext_shop_dis;
    @ViewInject(R.id.relv_shop_area)
    private RelativeLayout relv_shop_area;
    @ViewInject(R.id.tv_shop_warn)
    private TextView tv_shop_warn;
    @ViewInject(R.id.edittext_shop_acreage)
    private EditText edittext_shop_acreage;

    private CustomerControl_ShopType_WheelPicker.Builder shoptype_wheelpicker;
    /**
     * Types shown in the wheel picker; empty until onGetShopTypesSuccess replaces it.
     */
    private List<Shop_Type> liShop_Types;

    /**
     * Type ids and names picked in the wheel picker; both ids must be non-empty before saveShop
     * sends them.
     */
    private String shop_type1;
    private String shop_type1_name;
    private String shop_type2;
    private String shop_type2_name;

    /**
     * Province, city and district ids returned by the area picker; they stay 0 until an area is
     * chosen, and saveShop sends them only when all three are non-zero.
     */
    private int pid;
    private int c_id;
    private int c_c_id;
    /**
     * Coordinates, seeded from the shop's location array (index 0 longitude, index 1 latitude) and
     * replaced by the map screen.
     */
    private double longitude;
    private double latitude;
    /**
     * Area label returned by the area picker.
     */
    private String cText = "";
    /**
     * Request codes matched in onActivityResult.
     */
    private static final int MAP_CODE = 2001;
    private static final int AREA_CODE = 1001;
    private CustomerControl_ProgressBar progressBar;
    private String shopid;
    /**
     * Reference to a newly uploaded logo; it stays empty until an upload succeeds, and saveShop
     * leaves the logo key out while it is empty.
     */
    private String shop_logo = "";

    @ViewInject(R.id.gridview_shop_images)
    private GridView gridview_shop_images;
    private Adapter_GridView_Shop_Images adapter_GridView_Comm_Images;
    /**
     * Backing list of the image grid: a leading empty string acts as the add-photo cell whenever
     * fewer than 4 images exist, followed by listImages; for example 3 images give ["", a, b, c]
     * and 4 give [a, b, c, d].
     */
    private List<String> listImages_All = new ArrayList<String>();
    private List<String> list = new ArrayList<String>();
    /**
     * Image references that saveShop sends; listImages_All is rebuilt from it after every change.
     */
    private List<String> listImages = new ArrayList<String>();
    /**
     * Set by saveShop so the update success callback shows a toast and closes the screen.
     */
    private boolean ifSaveShop;
    /**
     * False from the moment a save is sent until its callback or an upload result resets it;
     * saveShop does nothing while it is false.
     */
    private boolean clickable = true;
    /**
     * Reference of the grid's default image, passed to the adapter through setDefImage.
     */
    private String image;
    private String images;
    /**
     * Routes the next uploaded picture: true sends it to the logo, false adds it to the gallery
     * grid.
     */
    private boolean imageShop = false;

    private static final int CAMERA_WITH_DATA = 50;
    private static final int PHOTO_PICKED_WITH_DATA = 60;

    private static final int CUT_PHOTO = 70;
    private Thread thread;
    /**
     * Fixed cache file for a picked or captured photo; its existence in onRestart is what starts
     * an upload.
     */
    private File tempFile_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH", "cardnegipsd.jpg");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ViewUtils.inject so the annotated fields can be found in
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_edit);
        ViewUtils.inject(this);
        context = this;
        // GlobalInfo is the Application object; it supplies the logged-in user and the shop being
        // edited and tracks this activity.
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        imageLoader = ImageLoaderUtil.instanceImageLoader(context);
        currentUser = globalInfo.getCurrentUserInfo();
        shop = globalInfo.getShop();
        webUtil_ShopUpdate = new WebUtil_ShopUpdate(context, this);
        // setActionBar runs before initControl, so the save button exists before the form is
        // filled.
        setActionBar();
        initControl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the current area and coordinates untouched.
        if (data == null || resultCode == RESULT_CANCELED)
            return;
        switch (requestCode) {
            case AREA_CODE:
                cText = data.getStringExtra("cText");
                pid = data.getIntExtra("pid", 0);
                c_id = data.getIntExtra("c_id", 0);
                c_c_id = data.getIntExtra("c_c_id", 0);
                textview_shop_area.setText(cText);
                break;
            case MAP_CODE:
                // The current values are used as defaults, so a result without coordinate extras
                // keeps what was shown.
                longitude = data.getDoubleExtra("longitude", longitude);
                latitude = data.getDoubleExtra("latitude", latitude);
                textview_shop_longitude_latitude.setText(longitude + "," + latitude);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops runnables and messages still queued on the handler, such as an upload result, so
        // they do not reach views of a destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.relv_shop_logo)
    private void onLogoClick(View view) {
        // Marks the next upload as the logo before the photo source sheet opens.
        imageShop = true;
        showChoosedPhoto();
    }

    @OnClick(R.id.relv_shop_area)
    private void onAreaClick(View view) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Shop_Choose_Area.class);
        startActivityForResult(intent, AREA_CODE);
    }

    @OnClick(R.id.relv_shop_longitude_latitude)
    private void onLon_LatiClick(View view) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Shop_Map.class);
        // The current coordinates are passed so the map can start from them.
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        startActivityForResult(intent, MAP_CODE);
    }

    /**
     * 选择图片
     */
    private void showChoosedPhoto() {
        // Action sheet with two choices, camera (index 0) and album (index 1); both set the global
        // take-photo flag and start the screen without waiting for a result, because onRestart
        // looks for the cache file when this screen comes back.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.photograph, R.color.green_login);
        builder.addActionOtherOperation(R.string.choose_photo_album, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                Intent intent = new Intent();
                switch (index) {
                    case 0:
                        globalInfo.setIsTakePhoto(true);
                        intent.setClass(context, Activity_Camera.class);
                        startActivity(intent);
                        break;
                    case 1:
                        globalInfo.setIsTakePhoto(true);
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

    private void initControl() {
        adapter_GridView_Comm_Images = new Adapter_GridView_Shop_Images(context);

        // Coordinates are copied only when the location array has at least two values; otherwise
        // both remain 0.0 and saveShop leaves location out.
        shopid = shop.getShopid();
        if (shop.getLocation().length > 1) {
            longitude = shop.getLocation()[0];
            latitude = shop.getLocation()[1];
        }
        webUtils = new WebUtils();
        liShop_Types = new ArrayList<>();

        // Deletes a leftover cache file so the first onRestart does not upload a photo from an
        // earlier session.
        if (tempFile_negi.exists()) {
            tempFile_negi.delete();
        }

        if (shop.getImages() != null) {
            listImages.addAll(shop.getImages());
            // The add-photo cell is prepended only while fewer than 4 images exist, which caps the
            // gallery at four.
            if (listImages.size() < 4) {
                listImages_All.add("");
            }
            listImages_All.addAll(listImages);
            adapter_GridView_Comm_Images.setDefImage(image);
            adapter_GridView_Comm_Images.setListDatas(listImages_All);
            gridview_shop_images.setAdapter(adapter_GridView_Comm_Images);
        } else {
            listImages_All.add("");
            adapter_GridView_Comm_Images.setListDatas(listImages_All);
            gridview_shop_images.setAdapter(adapter_GridView_Comm_Images);

        }
        eidttext_shop_name.setText(shop.getShop_name());
        textview_shop_type.setText(shop.getShop_type1_name() + "-" + shop.getShop_type2_name());

        // A shop with a parent id has its name, type and logo labels recolored, the logo arrow
        // hidden and the logo row disabled so the logo cannot be changed, and keeps the warning
        // text visible; any other shop hides the warning.
        if (!CheckEmptyUtils.isEmpty(shop.getParentid())) {
            eidttext_shop_name_left.setTextColor(getResources().getColor(R.color.text_color));
            textview_shop_type_left.setTextColor(getResources().getColor(R.color.text_color));
            imageview_shop_logo_left.setTextColor(getResources().getColor(R.color.text_color));
            imageview_shop_logo_right.setVisibility(View.GONE);

            relv_shop_logo.setEnabled(false);
        } else {
            tv_shop_warn.setVisibility(View.GONE);
        }
        // Area is stored in hundredths; for example a stored 1250 is shown as 12.5, and 0 leaves
        // the field blank.
        if (shop.getSize() != 0L) {
            float size = shop.getSize() / 100.0F;
            edittext_shop_acreage.setText(size + "");
        }

        String url = shop.getShop_logo();
        if (!TextUtils.isEmpty(url)) {
            // The logo is loaded at size 300 through CommonMethod.downloadImg.
            imageLoader.displayImage(CommonMethod.downloadImg(url, 300), imageview_shop_logo,
                    ImageLoaderUtil.createDisplayShopImgOperatons());
        }

        edittext_shop_mobile.setText(shop.getPhone());

        textview_shop_area.setText(shop.getProvince_name() + shop.getCity_name()
                + shop.getDistrict_name());
        edittext_shop_adress.setText(shop.getAddress());
        if (shop.getLocation().length > 0)
            textview_shop_longitude_latitude.setText(shop.getLocation()[0] + "," + shop.getLocation()[1]);
        edittext_shop_dis.setText(shop.getShopdes());

        gridview_shop_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid taps are gallery uploads, so the logo flag is cleared first.
                imageShop = false;
                // Only an empty first cell is the add-photo cell; any other tap opens the edit
                // sheet for that image.
                if ((position == 0 && CheckEmptyUtils.isEmpty(listImages_All.get(position)))) {
                    showChoosedPhoto();
                } else {
                    showImageEditAlertDialog(position);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A new File is built for the same cache path each time the screen is shown again after
        // the photo picker.
        tempFile_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH/cardnegipsd.jpg");
        if (tempFile_negi.exists()) {
            // The progress bar is created before the thread starts, because the handler dismisses
            // it when the upload result arrives.
            showProgressbar();
            String imgPath = tempFile_negi.toString();
            thread = new Thread(new Thread_send(imgPath));
            thread.start();
        }
    }

    /**
     * Runs uploadFile on its own thread so the network call stays off the main thread; the outcome
     * comes back through handler.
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
     * Removes the image at the given grid position from the list sent on save; listImages_All and
     * the adapter are not touched.
     */
    protected void showImageEditAlert(int location) {
        String imgId = listImages_All.get(location);
        listImages.remove(imgId);
    }

    /**
     * 展示编辑图片
     */
    protected void showImageEditAlertDialog(final int location) {

        // Sheet offering delete for the tapped image; index 0 opens the delete confirmation, and
        // index 1 would make the image the adapter's default.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.comm_img_del, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                // The reference is read by position when an option is clicked, so it is resolved
                // against the grid's current list.
                final String imgId = listImages_All.get(location);
                switch (index) {
                    case 0:
                        showDelDialog(imgId);
                        break;
                    case 1:
                        image = imgId;
                        adapter_GridView_Comm_Images.setDefImage(image);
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
     * 删除对话框
     */
    private void showDelDialog(final String imgId) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(getString(R.string.shop_delete_paster));
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The image is removed only after the user confirms.
                goDel(imgId);

            }
        });
        builder.create().show();
    }

    /**
     * 删除并设为默认图片逻辑
     */
    private void goDel(String imgId) {
        // Removes the first matching reference, then rebuilds the grid list with the add-photo
        // cell in front whenever fewer than 4 remain; for example deleting b from [a, b, c, d]
        // gives ["", a, c, d].
        listImages.remove(imgId);
        if (listImages.size() < 4) {
            listImages_All.clear();
            listImages_All.add("");
            listImages_All.addAll(listImages);
        } else {
            listImages_All.clear();
            listImages_All.addAll(listImages);
        }
        // When the deleted image was the default, the first remaining image becomes the default,
        // or an empty string when none remain.
        if (imgId.equals(image)) {
            if (listImages.size() > 0) {
                image = listImages.get(0);
            } else {
                image = "";
            }
            adapter_GridView_Comm_Images.setDefImage(image);
        }
        adapter_GridView_Comm_Images.notifyDataSetChanged();
    }

    /**
     * 添加图片
     *
     * @param map
     */
    public void setImages(TreeMap<String, Object> map) {
        // Collects the non-empty references in order into a JSONArray.
        JSONArray jsonArrayType = new JSONArray();
        for (String img : listImages) {
            if (!CheckEmptyUtils.isEmpty(img)) {
                jsonArrayType.put(img);
            }
        }
        try {
            if (jsonArrayType.length() > 0) {

                // The array is serialized with Gson and the string under its values key is stored
                // as images; both branches do the same, so images is put even when no image
                // remains.
                map.put("images", new JSONObject(new Gson().toJson(jsonArrayType)).getString("values"));
            } else {
                map.put("images", new JSONObject(new Gson().toJson(jsonArrayType)).getString("values"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void uploadFile(String path) {
        // The map created here is replaced at once by the parameter map webUtils builds for the
        // current user.
        Map<String, Object> params = new HashMap<String, Object>();
        params = webUtils.getJsonStrToUpload(currentUser, context);
        Map<String, File> upfiles = new HashMap<String, File>();
        // The photo is sent as a single file under the img key; ImageUploadUtil reports back
        // through handler.
        upfiles.put("img", new File(path));

        ImageUploadUtil.uploadImages(handler, "https://api.merchant-service.example:1442/utils/img/addimg", params, upfiles);
    }

    /**
     * Handles upload results on the main thread: it re-enables saving, dismisses the progress bar,
     * and treats what 0 as failure and what 1 as a server reply carried in obj as a string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            clickable = true;
            progressBar.dismiss();
            if (msg.what == 0) {
                showDi();
            } else if (msg.what == 1) {
                // The cache file is deleted once a reply arrives, so a later onRestart does not
                // upload the same photo again.
                if (tempFile_negi.exists()) {
                    tempFile_negi.delete();
                }
                String result = (String) msg.obj;
                BaseBackJson backInfo = webUtils.resolveBaseBackString(result);
                // Code 0 means the upload succeeded and data carries the new image reference; any
                // other code shows the failure dialog.
                if (backInfo.getCode() == 0) {
                    updateImages(backInfo.getData());
                } else {
                    showDi();
                }
            }
        }
    };

    protected void updateImages(final String data) {
        // Posted to the handler, so the view and list changes run on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imageShop) {
                    imageShop = true;
                    shop_logo = data;
                    imageLoader.displayImage(CommonMethod.downloadImg(shop_logo, 300), imageview_shop_logo,
                            ImageLoaderUtil.createDisplayShopImgOperatons());
                } else {
                    // The first gallery image added to an empty list becomes the default image.
                    if (listImages.size() == 0) {
                        image = data;
                        adapter_GridView_Comm_Images.setDefImage(image);
                    }
                    listImages.add(data);
                    listImages_All.clear();
                    // Rebuilds the grid list after appending, keeping the add-photo cell while
                    // fewer than 4 images exist; for example adding d to ["", a, b, c] gives [a,
                    // b, c, d], which hides the add cell.
                    if (listImages.size() < 4) {
                        listImages_All.add("");
                    }
                    listImages_All.addAll(listImages);
                    adapter_GridView_Comm_Images.notifyDataSetChanged();
                }
            }
        });
    }

    protected void showDi() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showAlertDialog_SingleModel(getResources().getString(R.string.uploadfailed));
            }
        });
    }

    /**
     * 设置ActionBar
     */
    private void setActionBar() {
        // The area row is hidden, so pid, c_id and c_c_id can only change through an area result.
        relv_shop_area.setVisibility(View.GONE);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textview_title = (TextView) actionBar
                .getCustomView().findViewById(R.id.textview_actinbar_title);
        textview_title.setText(R.string.shop_edit);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
                .setVisibility(View.VISIBLE);
        // The second operation button of the custom action bar is shown, labelled as save and
        // wired to saveShop.
        Button button_save_edit = ((Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2));
        button_save_edit.setText(R.string.save);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        saveShop();
                    }
                });
    }

    /**
     * 修改店铺按钮的点击事件
     */
    protected void saveShop() {
        // Ignored while a save or upload is pending; clickable is set back to true by the update
        // callbacks and by the upload handler.
        if (clickable) {

            // The name is the only required field; an empty name shows a dialog and sends nothing.
            if (CheckEmptyUtils.isEmpty(eidttext_shop_name.getText().toString())) {
                showAlertDialog_SingleModel(getString(R.string.shop_name_null));
            } else {
                // A TreeMap holds the request fields; setImages always adds images, and the other
                // fields are added only when they have a value.
                TreeMap<String, Object> map = new TreeMap<String, Object>();
                setImages(map);
                map.put("shop_name", eidttext_shop_name.getText().toString());
                if (!CheckEmptyUtils.isEmpty(shop_logo)) {
                    map.put("shop_logo", shop_logo);
                }
                if (!CheckEmptyUtils.isEmpty(shop_type1) && !CheckEmptyUtils.isEmpty(shop_type2)) {
                    map.put("shop_type1", shop_type1);
                    map.put("shop_type2", shop_type2);
                }
                if (!CheckEmptyUtils.isEmpty(edittext_shop_mobile.getText().toString())) {
                    map.put("phone", edittext_shop_mobile.getText().toString());
                }
                // The region is sent only when all three ids are non-zero, i.e. an area was picked
                // in this session.
                if (!(pid == 0 || c_id == 0 || c_c_id == 0)) {
                    map.put("province", pid);
                    map.put("city", c_id);
                    map.put("district", c_c_id);
                }
                if (!CheckEmptyUtils.isEmpty(edittext_shop_adress.getText().toString())) {
                    map.put("address", edittext_shop_adress.getText().toString());
                }
                // Location is sent only when both coordinates are non-zero, as
                // "longitude,latitude".
                if (!(longitude == 0 || latitude == 0)) {
                    map.put("location", longitude + "," + latitude);
                }
                if (!CheckEmptyUtils.isEmpty(edittext_shop_dis.getText().toString())) {
                    map.put("shopdes", edittext_shop_dis.getText().toString());
                }
                if (!CheckEmptyUtils.isEmpty(edittext_shop_acreage.getText().toString())) {
                    // Area is converted back to hundredths; for example "12.5" becomes 1250, a
                    // blank field sends 0, and text that cannot be parsed leaves size out while
                    // the save still goes ahead.
                    try {
                        float size = Float.parseFloat(edittext_shop_acreage.getText().toString());
                        map.put("size", (int) (size * 100));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    map.put("size", 0);
                }

                // Saving is locked and the progress bar shown before the request; both are
                // released in onShopUpdateSuccess or onShopUpdateFailed.
                clickable = false;
                showProgressbar();
                ifSaveShop = true;
                webUtil_ShopUpdate.onShopUpdate(map, shopid);
            }
        }
    }

    /**
     * 创建Progressbar
     */
    private void showProgressbar() {
        // Non-cancelable progress dialog kept in progressBar, which the handler and the update
        // callbacks dismiss.
        progressBar = CustomerControl_ProgressBar.show(context,
                getResources().getString(R.string.wait), false, null);
    }

    /**
     * 创建提示框
     *
     * @param message
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /**
     * 创建店铺类型滚轮选择器
     */
    private void showShoptype_Wheelpicker() {
        // The picker is built from the current liShop_Types, so it lists only what the latest
        // onGetShopTypesSuccess delivered.
        shoptype_wheelpicker = new CustomerControl_ShopType_WheelPicker.Builder(context, liShop_Types);
        shoptype_wheelpicker.setPositiveButton(new CustomerControl_ShopType_WheelPicker.ShopTypeWheelListener() {
            @Override
            public void onpositiveButtonClickListener(CustomerControl_ShopType_WheelPicker dialog, PickerBean pickerBean1, PickerBean pickerBean2) {
                dialog.dismiss();
                // Stores the chosen first- and second-level type ids and names and shows them as
                // "first-second".
                shop_type1 = pickerBean1.getId();
                shop_type1_name = pickerBean1.getName();
                shop_type2 = pickerBean2.getId();
                shop_type2_name = pickerBean2.getName();
                textview_shop_type.setText(shop_type1_name + "-" + shop_type2_name);
            }
        });
        shoptype_wheelpicker.create().show();
    }

    @Override
    public void onGetShopTypesSuccess(List<Shop_Type> liShop_Types) {
        // Replaces the cached type list and opens the picker with it.
        this.liShop_Types = liShop_Types;
        showShoptype_Wheelpicker();
    }

    @Override
    public void onGetShopTypesFailed(String errorMessage) {
        showAlertDialog_SingleModel(errorMessage);
    }

    @Override
    public void onShopUpdateSuccess(Shop shop) {
        // Re-enables saving, dismisses the progress bar and stores the returned shop in GlobalInfo
        // before other screens are told through the broadcast.
        clickable = true;
        progressBar.dismiss();
        globalInfo.setShop(shop);
        // RESULT_OK is set so a caller that started this screen for a result can refresh.
        setResult(RESULT_OK, new Intent());
        Intent intent_sendBroadcast = new Intent();
        intent_sendBroadcast.setAction("shopInfoChange");
        sendBroadcast(intent_sendBroadcast);
        // After a save from the save button the screen closes with a toast; otherwise only the
        // logo is reloaded from the returned shop.
        if (ifSaveShop) {
            new ToastUtils(context).showToast(R.string.done);
            finish();
        } else {
            String url = shop.getShop_logo();
            if (!TextUtils.isEmpty(url)) {
                imageLoader.displayImage(CommonMethod.downloadImg(url, 300), imageview_shop_logo,
                        ImageLoaderUtil.createDisplayShopImgOperatons());
            }
        }
    }

    @Override
    public void onShopUpdateFailed(String errorMessage) {
        // On failure the form keeps its values and saving is enabled again so the user can retry.
        clickable = true;
        progressBar.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }

}
