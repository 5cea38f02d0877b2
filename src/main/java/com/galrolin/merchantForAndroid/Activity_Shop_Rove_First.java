/*
 * Runs the first step of shop entry: it loads the shop's saved verification details, fills the
 * form and shows the current review status. It also lets the user attach a business licence image
 * and a credentials image. Picking an image opens the camera or gallery screen; when this screen
 * restarts and the cache file exists, that file is uploaded, and the returned id fills the slot
 * chosen by isLicenseImageClicked. Each image change or detail load then fetches thumbnails for
 * both ids. The Next button either validates and submits the form or goes straight to step two,
 * depending on status.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.carema.Activity_Camera;
import com.galrolin.merchantForAndroid.customerControls.localgallery.Activity_Gallery_Selecter;
import com.galrolin.merchantForAndroid.entity.Img_Security;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.ShopVerify;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetSecurityImages;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopDetaile;
import com.galrolin.merchantForAndroid.web.WebUtil_Security_ImageAdd;
import com.galrolin.merchantForAndroid.web.WebUtil_Shop_Rove;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetSecurity_image;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shop_Img;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shop_Rove;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: Activity_Shop_Rove_First.java
 * @Description:店铺入驻_第1步
 */
public class Activity_Shop_Rove_First extends Activity_Base implements Interface_Shop_Rove, Interface_Shop_Img, Interface_GetSecurity_image, Interface_GetShopDetaile {
	/**
	 * Each web helper is built with this activity as its listener, so server results come back
	 * through the interface callbacks further down.
	 */
	private Context context;
	private GlobalInfo globalInfo;
	private WebUtil_Shop_Rove webUtil_Shop_Rove;
	private WebUtil_Security_ImageAdd webUtil_shop_imgageAdd;
	private WebUtil_GetSecurityImages webUtil_shop_security_image;
	private WebUtil_GetShopDetaile webUtil_GetShopDetaile;
	
	@ViewInject(R.id.iv_status_right) private ImageView iv_status_right;
	@ViewInject(R.id.lv_status) private LinearLayout lv_status;
	@ViewInject(R.id.tv_status_info) private TextView tv_status_info;
	//基本信息控件
	@ViewInject(R.id.edit_shop_rove_name) private EditText edit_shop_rove_name;
	@ViewInject(R.id.edit_shop_rove_number) private EditText edit_shop_rove_number;
	@ViewInject(R.id.shop_rove_images_photograph) private ImageView shop_rove_images_photograph;
	@ViewInject(R.id.image_aptitude_photograph) private ImageView image_aptitude_photograph;
	@ViewInject(R.id.tv_expiry) private TextView tv_expiry;
	@ViewInject(R.id.lv_expiry) private LinearLayout lv_expiry;
	
	/**
	 * Matched only in onActivityResult: a RESULT_OK result with this request code passes RESULT_OK
	 * up and closes this screen.
	 */
	private final int CODE_FRESH = 1001;// 可用来标识跳转至另一个Activity
	
	private Shop shop;
	private String shopid;
	/**
	 * Review status from the server. It stays 0 until details load; 1 locks the form, 2 shows the
	 * rejection banner, and 0 or 2 make Next submit instead of just moving on.
	 */
	private int status;
	
	/**
	 * Picks the image slot for the action sheet and for the next upload result: true is the
	 * licence image, false is the credentials image.
	 */
	private boolean isLicenseImageClicked = false;
	/**
	 * Server id of the uploaded licence image; an empty value means none, and saveShop rejects the
	 * form until it is set.
	 */
	private String licenseImage = "";
	private String credentials = "";//资质证件图片
	/**
	 * 0 means not chosen yet and blocks submission, -1 means long term, and any other value is a
	 * parsed or server-supplied date.
	 */
	private long expiry;
	
	/**
	 * Cache image path; the constructor and onRestart build the same location so the upload step
	 * finds the picked image.
	 */
	private File tempFile_negi;
	
	/**
	 * Set by each showProgressbar call and dismissed in the web callbacks that end a request
	 * chain.
	 */
	private CustomerControl_ProgressBar progress;
	
	public Activity_Shop_Rove_First() {
		tempFile_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH", "cardnegipsd.jpg");
	}
	
	private void showAlertDialog_SingleModel(String msg) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(msg).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_rove_first);
		// Must run before any @ViewInject field is touched, or those views are still null.
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) this.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		// Also registered in the verification activity list kept by globalInfo, besides the list
		// of all activities.
		globalInfo.addActivityToVerifyActivity(this);//此处把Activity信息存至globalInfo
		webUtil_Shop_Rove = new WebUtil_Shop_Rove(context, this);
		webUtil_shop_imgageAdd = new WebUtil_Security_ImageAdd(context, this);
		webUtil_shop_security_image = new WebUtil_GetSecurityImages(context, this);
		webUtil_GetShopDetaile = new WebUtil_GetShopDetaile(context, this);
		// The shop must already be stored in globalInfo; its id drives both the detail request and
		// the submission.
		shop = globalInfo.getShop();
		shopid = shop.getShopid();
		// Removes a leftover image so the first onRestart does not upload a stale file.
		if (tempFile_negi.exists()) {
			tempFile_negi.delete();
		}
		// initControl starts the detail request, and its callback fills the form later.
		initControl();
		setActionBar();
	}
	
	//有效期
	@OnClick(R.id.lv_expiry)
	private void onExpiryClick(View view) {
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
		builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
		// Option indexes follow the order they are added: 0 is long term, 1 opens the date picker.
		builder.addActionOtherOperation("长期", R.color.green_login);
		builder.addActionOtherOperation("选择时间", R.color.green_login);
		builder.setActionText_cancel_Color(R.color.text_right_color);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
				switch (index) {
				case 0:
					// -1 marks long term, which keeps it distinct from 0, meaning unset.
					expiry = -1;
					tv_expiry.setText("长期");
					break;

				case 1:
					showDatePicker();
					break;
				}
				actionSheet.dismiss();
			}
		});
		builder.create().show();
	}
	
	
	@OnClick(R.id.help)
	private void onHelpClick(View view) {
		Intent intent = new Intent();        
        intent.setAction("android.intent.action.VIEW");    
        Uri content_url = Uri.parse("http://www.merchant-help.example/help/jylm/");   
        intent.setData(content_url);  
        startActivity(intent);
	}
	
	/**
	 * @Description:选择日期
	 */
	private void showDatePicker() {
		CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(context);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DatePicker datePicker = builder.getDatePicker();
				// DatePicker months are zero-based, so month index 2 with day 9 shows as "-3-9"
				// after the year.
				tv_expiry.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
				// The shown text plus a midnight time is parsed back, so expiry matches exactly
				// what the user sees.
				expiry = DateUtils.getStringtoDate(tv_expiry.getText().toString() + " 00:00:00");
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	
	/**
	 * @Description:照相或从照片库中选取
	 */
	private void showChoosedPhoto() {
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
		builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.photograph, R.color.green_login);// 从相机中来
		builder.addActionOtherOperation(R.string.choose_photo_album, R.color.green_login);
		// The delete option, index 2, is only added when the active slot already holds an image.
		if (isLicenseImageClicked) {
			if (!CheckEmptyUtils.isEmpty(licenseImage)) {
				builder.addActionOtherOperation(R.string.delete, R.color.green_login);
			}
		} else {
			if (!CheckEmptyUtils.isEmpty(credentials)) {
				builder.addActionOtherOperation(R.string.delete, R.color.green_login);
			}
		}
		
		builder.setActionText_cancel_Color(R.color.text_right_color);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
				// Sets the global take-photo flag before the camera or gallery screen opens.
				globalInfo.setIsTakePhoto(true);
				Intent intent = new Intent();
				switch (index) {
				case 0:
					// No result is requested; the image is picked up from the cache file in
					// onRestart when this screen comes back.
					intent.setClass(context, Activity_Camera.class);
					startActivity(intent);
					break;
				case 1:
					intent.setClass(context, Activity_Gallery_Selecter.class);
					startActivity(intent);
					break;
				case 2:
					// Clearing the id also restores the placeholder, so saveShop and searchImag
					// treat the slot as empty.
					if (isLicenseImageClicked) {
						licenseImage = "";
						shop_rove_images_photograph.setImageResource(R.drawable.shanshou_bg_renzhengzhizhao);
					} else {
						credentials = "";
						image_aptitude_photograph.setImageResource(R.drawable.shanshou_bg_renzhengpic);
					}
					break;
				}
				actionSheet.dismiss();
			}
		});
		builder.create().show();
	}
	
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}
	
	/**
	 * @Description:初始化控件
	 */
	private void initControl() {
		showProgressbar();
		// The comma-separated field list limits the response to the verification fields read in
		// on_GetShopDetaileSuccess.
		webUtil_GetShopDetaile.onShopDetaile(shopid,
				"shop_verify.name,shop_verify.business_license,shop_verify.business_license_img,shop_verify.credentials,shop_verify.expiry,shop_verify.msg,shop_verify.content,shop_verify.status,");
		
		shop_rove_images_photograph.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The slot flag is set before the sheet opens so that delete and the later upload
				// target the licence image.
				isLicenseImageClicked = true;
				showChoosedPhoto();
			}
		});
		
		image_aptitude_photograph.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isLicenseImageClicked = false;
				showChoosedPhoto();
			}
		});
	}
	
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		title.setText(R.string.shop_rove);
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
		((Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.shop_next);
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Shops that are new or were rejected must submit the form; any other
						// status moves to step two without resending.
						if (status == 0 || status == 2) {
							saveShop();
						} else {
							Intent intent = new Intent();
							intent.setClass(context, Activity_Shop_Rove_Second.class);
							startActivity(intent);
						}
						
					}
				});
	}
	
	
	/**
	 * @Description:入驻店铺
	 */
	private void saveShop() {
		// Checks run in order and only the first failure is shown; the credentials image is
		// optional and is never checked.
		if (CheckEmptyUtils.isEmpty(edit_shop_rove_name.getText().toString())) {
			showAlertDialog_SingleModel("公司名称不能为空");
		} else if (CheckEmptyUtils.isEmpty(edit_shop_rove_number.getText().toString())) {
			showAlertDialog_SingleModel("营业执照号码不能为空");
		} else if (!CommonMethod.isBusinessLicence(edit_shop_rove_number.getText().toString())) {
			showAlertDialog_SingleModel("请输入正确的营业执照号码");
		} else if (CheckEmptyUtils.isEmpty(licenseImage)) {
			showAlertDialog_SingleModel("请上传营业执照照片");
		} else if (expiry == 0) {
			showAlertDialog_SingleModel("请选择营业截止期限");
		} else {
			// After validation only credentials can be missing, so it is the only key that may be
			// left out; expiry is sent as -1 for long term.
			TreeMap<String, Object> map = new TreeMap<>();
			if (!CheckEmptyUtils.isEmpty(edit_shop_rove_name.getText().toString())) {
				map.put("name", edit_shop_rove_name.getText().toString());
			}
			if (!CheckEmptyUtils.isEmpty(edit_shop_rove_number.getText().toString())) {
				map.put("b", edit_shop_rove_number.getText().toString());
			}
			if (!CheckEmptyUtils.isEmpty(licenseImage)) {
				map.put("bimg", licenseImage);
			}
			if (!CheckEmptyUtils.isEmpty(credentials)) {
				map.put("credentials", credentials);
			}
			if (expiry != 0) {
				map.put("expiry", expiry);
			}
			showProgressbar();
			// The progress bar is closed in onShop_RoveSuccess or onShop_RoveFailde.
			webUtil_Shop_Rove.roveShop(map,shopid);
		}
	}
	
	/*返回第1步时，本界面获取焦点*/
	@Override
	protected void onRestart() {		
		super.onRestart();
		// Rebuilds the same cache path used by the constructor.
		tempFile_negi = new File(SDCardUtils.getSDCartPath()
				+ "/GalroLinMerchant/CACH/cardnegipsd.jpg");
		// Uploads the picked image as Base64 under "img", then deletes the file so a later restart
		// does not upload it again.
		if (tempFile_negi.exists()) {
			String imgPath = tempFile_negi.toString();//获取图片路径
			showProgressbar();
			TreeMap<String, Object> map = new TreeMap<>();
			map.put("img", CommonMethod.getImageToBase64(imgPath));//图片转换为Base64
			webUtil_shop_imgageAdd.roveImg(map);
			tempFile_negi.delete();//删除临时图片
		} 
	}

	/* 收到CODE_FRESH的成功结果时，本界面finish掉 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches first on resultCode and then on requestCode, so any result other than RESULT_OK
		// is ignored.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case CODE_FRESH:
				setResult(RESULT_OK);
				finish();
				break;
			}
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public void onShop_RoveSuccess() {
		progress.dismiss();
		Intent intent = new Intent();
		intent.setClass(context, Activity_Shop_Rove_Second.class);
		startActivity(intent);
	}

	@Override
	public void onShop_RoveFailde(String errorMessage) {
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
	
	@Override
	public void onShop_ImgSuccess(String imgPath) {
		// The returned id goes to whichever slot was last tapped, since isLicenseImageClicked is
		// not reset between tap and upload.
		if (isLicenseImageClicked) {
			licenseImage = imgPath;
		} else {
			credentials = imgPath;
		}
		// Fetches thumbnails again for both ids so the new image appears; the progress bar stays
		// up until that reply.
		searchImag();
	}
	
	
	/**
	 * Sends the 0 to 2 non-empty image ids as a JSON array together with the requested thumbnail
	 * size; with no images set, ids is "[]".
	 */
	private void searchImag() {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		
		JSONArray ids = new JSONArray();
		if (!CheckEmptyUtils.isEmpty(licenseImage)) {
			ids.put(licenseImage);
		}
		if (!CheckEmptyUtils.isEmpty(credentials)) {
			ids.put(credentials);
		}
		map.put("ids", ids.toString());

		JSONObject size = new JSONObject();
		try {
			size.put("Width", 300);
			size.put("Height", 215);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		map.put("size", size.toString());
		webUtil_shop_security_image.onGetSecurity_Image(map);
	}

	
	@Override
	public void onShop_ImgFailde(String errorMessage) {
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onGetSecurity_imageSuccess(List<Img_Security> imgSecurityList) {
		progress.dismiss();
		// Only entries whose id matches a current slot are drawn, so replies for ids that have
		// since been deleted or replaced are skipped.
		if (imgSecurityList.size() > 0) {
			for (Img_Security imgSecurity : imgSecurityList) {
				if (imgSecurity.getId().equals(licenseImage) || imgSecurity.getId().equals(credentials)) {
					setImages(imgSecurity);
				}
			}
		}
	}

	private void setImages(Img_Security imgSecurity) {
		Bitmap bitmap = CommonMethod.stringToBitmap(imgSecurity.getData());
		// The licence slot is checked first, so if both slots hold the same id, only the licence
		// view is updated.
		if (imgSecurity.getId().equals(licenseImage)) {
			shop_rove_images_photograph.setImageBitmap(bitmap);
		} else if (imgSecurity.getId().equals(credentials)) {
			image_aptitude_photograph.setImageBitmap(bitmap);
		}
		if (bitmap != null && !bitmap.isRecycled()) {
		}
	}
	@Override
	public void onGetSecurity_imageFailde(ResponseError errorInfo) {
		progress.dismiss();
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}

	@Override
	public void on_GetShopDetaileSuccess(Shop shop) {
		ShopVerify verify = shop.getShop_verify();
		// setData runs first so status and the locked state are set before the fields are filled.
		setData(verify);
		edit_shop_rove_name.setText(verify.getName());
		edit_shop_rove_number.setText(verify.getBusiness_license());
		licenseImage = verify.getBusiness_license_img();
		credentials = verify.getCredentials();
		expiry = verify.getExpiry();
		// A positive value is formatted with DateUtils format 5, and -1 shows as long term; 0
		// leaves the label unchanged.
		if (expiry>0) {
			// 5: 日期格式
			tv_expiry.setText(DateUtils.parseTimeinSecToString(verify.getExpiry(), 5));
		}else if(expiry == -1){
			tv_expiry.setText("长期");
		}
		// Loads thumbnails for the saved ids, and its reply closes the progress bar opened in
		// initControl.
		searchImag();
	}

	private void setData(final ShopVerify verify) {
		status = verify.getStatus();
		// Status 1 shows the banner and makes the fields, both images and the expiry picker
		// read-only.
		if (status == 1) {
			lv_status.setVisibility(View.VISIBLE);
			edit_shop_rove_name.setEnabled(false);
			edit_shop_rove_name.setTextColor(getResources().getColor(R.color.text_color));
			edit_shop_rove_number.setEnabled(false);
			edit_shop_rove_number.setTextColor(getResources().getColor(R.color.text_color));
			tv_expiry.setTextColor(getResources().getColor(R.color.text_color));
			shop_rove_images_photograph.setEnabled(false);
			image_aptitude_photograph.setEnabled(false);
			lv_expiry.setEnabled(false);
		}else if(status == 2){
			lv_status.setVisibility(View.VISIBLE);
			tv_status_info.setText("审核失败！"+verify.getMsg());
			iv_status_right.setVisibility(View.VISIBLE);
			lv_status.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_Shop_Rove_Refuse.class);
					intent.putExtra("msg", verify.getMsg());
					startActivity(intent);
				}
			});
		}
	}
	
	@Override
	public void on_GetShopDetaileFailde(ResponseError errorInfo) {
		progress.dismiss();
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}
}
