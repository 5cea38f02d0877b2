/*
 * Drives one step of a shop verification form: a sign photo and three interior photos, each held
 * as a server-side image id. On create it registers with the application's activity lists, builds
 * the action bar and requests the shop's verification record; that callback sets the status banner
 * and action bar, copies the stored ids and requests thumbnails, which setImages places by
 * matching ids. Tapping a slot records it in type and opens an action sheet; after the camera or
 * gallery screen returns, onRestart uploads the cached photo file and onShop_ImgSuccess stores the
 * new id in the slot named by type. Submitting sends the four ids, and success opens
 * Activity_Shop_Rove_First.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.carema.Activity_Camera;
import com.galrolin.merchantForAndroid.customerControls.localgallery.Activity_Gallery_Selecter;
import com.galrolin.merchantForAndroid.entity.Img_Security;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.ShopVerify;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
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
 * <商店认证>
 *
 */
public class Activity_Shop_Rove_Third extends Activity_Base implements
		Interface_GetShopDetaile, Interface_Shop_Img,
		Interface_GetSecurity_image, Interface_Shop_Rove {
	// =================================类型==================================
	private static final int TYPE_TITLE = 3;
	/**
	 * Slot codes stored in type; they are only compared with each other, so they just need to be
	 * distinct (TYPE_TITLE is the sign photo slot).
	 */
	private static final int TYPE_INSCEN_FIRST = 7;
	private static final int TYPE_INSCEN_SECOND = 8;
	private static final int TYPE_INSCEN_THIRD = 9;
	// =======================================================================
	// =================================WIDGET================================
	@ViewInject(R.id.lv_status)
	private LinearLayout lv_status;
	@ViewInject(R.id.tv_status_info)
	private TextView tv_status_info;
	@ViewInject(R.id.iv_status_right)
	private ImageView iv_status_right;
	@ViewInject(R.id.iv_shop_titile)
	private ImageView iv_shop_titile;
	@ViewInject(R.id.iv_shop_indoor_scence_first)
	private ImageView iv_shop_indoor_scence_first;
	@ViewInject(R.id.iv_shop_indoor_scence_scond)
	private ImageView iv_shop_indoor_scence_scond;
	@ViewInject(R.id.iv_shop_indoor_scence_third)
	private ImageView iv_shop_indoor_scence_third;
	// 进度
	private CustomerControl_ProgressBar progress;
	// =======================================================================
	// =================================data==================================
	private Context context;
	private GlobalInfo globalInfo;
	private Shop shop;
	/**
	 * Image ids, not paths: an empty or null value means the slot has no photo, which controls the
	 * delete option, submit validation and thumbnail lookup.
	 */
	private String title;
	private String insence_first;
	private String insence_second;
	private String insence_third;
	/**
	 * Stays 0 until the detail callback runs setData, so the first setActionBar call in onCreate
	 * sees 0.
	 */
	private int status;
	/**
	 * Set by each slot click and read later by onShop_ImgSuccess, so an upload result goes to
	 * whichever slot was tapped last.
	 */
	private int type;

	/**
	 * onRestart treats the existence of this file as a newly picked photo.
	 */
	private File tempFile_negi = new File(SDCardUtils.getSDCartPath()
			+ "/GalroLinMerchant/CACH", "cardnegipsd.jpg");

	// =======================================================================
	// ============================Web=Util===================================
	private WebUtil_GetShopDetaile webUtil_GetShopDetaile;
	private WebUtil_Security_ImageAdd webUtil_shop_imgageAdd;
	private WebUtil_GetSecurityImages webUtil_shop_security_image;
	private WebUtil_Shop_Rove webUtil_Shop_Rove;
	// =======================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_rove_third);
		// Injection must run before any @ViewInject field or @OnClick handler is used.
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		// Registering here is what lets globalInfo.finishVerifyActivity() in onShop_RoveSuccess
		// act on this screen.
		globalInfo.addActivityToVerifyActivity(this);
		shop = globalInfo.getShop();
		
		webUtil_GetShopDetaile = new WebUtil_GetShopDetaile(context, this);
		webUtil_shop_imgageAdd = new WebUtil_Security_ImageAdd(context, this);
		webUtil_shop_security_image = new WebUtil_GetSecurityImages(context,
				this);
		webUtil_Shop_Rove = new WebUtil_Shop_Rove(context, this);
		
		// Runs with status still 0, so the submit button is shown now; it is run again after the
		// record arrives.
		setActionBar();
		initControl();
	}

	/***
	 * 上传 店铺招牌照片
	 * 
	 * @param view
	 */
	@OnClick(R.id.iv_shop_titile)
	private void onTitleClick(View view) {
		// Set before showChoosedPhoto because the sheet reads type to decide whether to offer
		// delete.
		type = TYPE_TITLE;
		showChoosedPhoto();
	}

	/***
	 * 第一张店内景照片
	 * 
	 * @param view
	 */
	@OnClick(R.id.iv_shop_indoor_scence_first)
	private void onFirstClick(View view) {
		type = TYPE_INSCEN_FIRST;
		showChoosedPhoto();
	}

	/***
	 * 第二张店内景照片
	 * 
	 * @param view
	 */
	@OnClick(R.id.iv_shop_indoor_scence_scond)
	private void onSecondClick(View view) {
		type = TYPE_INSCEN_SECOND;
		showChoosedPhoto();
	}

	/***
	 * 第三张店内景照片
	 * 
	 * @param view
	 */
	@OnClick(R.id.iv_shop_indoor_scence_third)
	private void onThirdClick(View view) {
		type = TYPE_INSCEN_THIRD;
		showChoosedPhoto();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 检查重启后是否有照片
		tempFile_negi = new File(SDCardUtils.getSDCartPath()
				+ "/GalroLinMerchant/CACH", "cardnegipsd.jpg");
		if (tempFile_negi.exists()) {
			String imgPath = tempFile_negi.toString();

			this.showProgressbar();

			// 上传图片
			TreeMap<String, Object> map = new TreeMap<String, Object>();
			// The file is read into Base64 here, before the delete below, so removing it does not
			// affect the request. The progress bar stays up through the upload and the thumbnail
			// request.
			map.put("img", CommonMethod.getImageToBase64(imgPath));
			webUtil_shop_imgageAdd.roveImg(map);

			// Deleting the file stops the next restart from uploading the same photo again.
			tempFile_negi.delete();
		}

	}

	/***
	 * 选择图片
	 */
	private void showChoosedPhoto() {
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
				Activity_Shop_Rove_Third.this);

		builder.setActionCancelableOnTouchOutside(false);
		builder.setActionSheetPadding(15);
		builder.setActionCancelMarginTop(20);

		// Item indices follow insertion order: 0 is camera, 1 is album, and 2 is delete, which is
		// added only when the current slot already has an id.
		builder.addActionOtherOperation(R.string.photograph,
				R.color.green_login);
		builder.addActionOtherOperation(R.string.choose_photo_album,
				R.color.green_login);
		if (type == TYPE_TITLE) {
			if (!CheckEmptyUtils.isEmpty(title)) {
				builder.addActionOtherOperation(R.string.delete,
						R.color.green_login);
			}
		} else if (type == TYPE_INSCEN_FIRST) {
			if (!CheckEmptyUtils.isEmpty(insence_first)) {
				builder.addActionOtherOperation(R.string.delete,
						R.color.green_login);
			}
		} else if (type == TYPE_INSCEN_SECOND) {
			if (!CheckEmptyUtils.isEmpty(insence_second)) {
				builder.addActionOtherOperation(R.string.delete,
						R.color.green_login);
			}
		} else if (type == TYPE_INSCEN_THIRD) {
			if (!CheckEmptyUtils.isEmpty(insence_third)) {
				builder.addActionOtherOperation(R.string.delete,
						R.color.green_login);
			}
		}

		builder.setActionText_cancel_Color(R.color.text_right_color); // 设置cancel的字体颜色
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet,
					int index) {
				// Runs for every item, including delete.
				globalInfo.setIsTakePhoto(true);

				Intent intent = new Intent();
				switch (index) {
				case 0:
					intent.setClass(context, Activity_Camera.class);
					startActivity(intent);
					break;
				case 1:
					intent.setClass(context, Activity_Gallery_Selecter.class);
					startActivity(intent);
					break;
				// Delete clears the id and restores the placeholder only on this screen; the
				// server sees the change only when the form is submitted.
				case 2:

					if (type == TYPE_TITLE) {
						title = "";
						iv_shop_titile
								.setImageResource(R.drawable.shanshou_bg_shop_renzhengpic);
					} else if (type == TYPE_INSCEN_FIRST) {
						insence_first = "";
						iv_shop_indoor_scence_first
								.setImageResource(R.drawable.shanshou_bg_shop_renzhengpic);
					} else if (type == TYPE_INSCEN_SECOND) {
						insence_second = "";
						iv_shop_indoor_scence_scond
								.setImageResource(R.drawable.shanshou_bg_shop_renzhengpic);
					} else if (type == TYPE_INSCEN_THIRD) {
						insence_third = "";
						iv_shop_indoor_scence_third
								.setImageResource(R.drawable.shanshou_bg_shop_renzhengpic);
					}

					break;
				default:
					break;
				}
				actionSheet.dismiss();
			}
		});
		builder.create().show();
	}

	/***
	 * 初始化控件
	 */
	private void initControl() {
		// Removes a leftover file from an earlier session so the first onRestart does not upload
		// it by mistake.
		if (tempFile_negi.exists()) {
			tempFile_negi.delete();
		}
		// Comma-separated list of the shop_verify fields that the detail request asks for.
		String field = "shop_verify.msg,shop_verify.content,shop_verify.status,shop_verify.title,";
		showProgressbar();
		webUtil_GetShopDetaile
				.onShopDetaile(shop.getShopid(), field);
	}

	/***
	 * 设置actionbar
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);

		// 标题
		TextView title = (TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title);
		title.setText(R.string.shop_rove);

		// 返回按钮
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		
		// Submit is shown only for status 0 or 2. On the second call this block is skipped for
		// other statuses.
		if(status==0||status==2){
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(Button.VISIBLE);
			
			Button btnRove = (Button) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2);
		btnRove.setText(R.string.submit);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						saveShop();
					}
				});
		}
		
	}

	/***
	 * 保存表单
	 */
	private void saveShop() {
		// Checks run in order: first the sign photo, then all three interior ids. Only the first
		// failing check shows a message.
		if (CheckEmptyUtils.isEmpty(title)) {
			showAlertDialog_SingleModel("请上传店铺招牌照片");
		} else if (CheckEmptyUtils.isEmpty(insence_first)
				|| CheckEmptyUtils.isEmpty(insence_second)
				|| CheckEmptyUtils.isEmpty(insence_third)) {
			showAlertDialog_SingleModel("请上传三张店铺内景照片");
		} else {

			TreeMap<String, Object> map = new TreeMap<String, Object>();

			if (!CheckEmptyUtils.isEmpty(title)) {
				map.put("title", title);
			}

			// Interior ids go out in slot order; on_GetShopDetaileSuccess reads the content list
			// back in the same order.
			JSONArray jsonArr = new JSONArray();
			jsonArr.put(insence_first);
			jsonArr.put(insence_second);
			jsonArr.put(insence_third);

			map.put("content", jsonArr.toString());
			map.put("verify", true);

			showProgressbar();
			webUtil_Shop_Rove.roveShop(map, shop.getShopid());
		}
	}

	/***
	 * 查询图片内容
	 */
	private void searchImag() {
		// Asks for thumbnails of every slot that has an id, sign first. For example, title "a", an
		// empty first slot and "b", "c" give ids ["a","b","c"].
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		JSONArray jsonArray = new JSONArray();
		if (!CheckEmptyUtils.isEmpty(title)) {
			jsonArray.put(title);
		}
		if (!CheckEmptyUtils.isEmpty(insence_first)) {
			jsonArray.put(insence_first);
		}
		if (!CheckEmptyUtils.isEmpty(insence_second)) {
			jsonArray.put(insence_second);
		}
		if (!CheckEmptyUtils.isEmpty(insence_third)) {
			jsonArray.put(insence_third);
		}

		map.put("ids", jsonArray.toString());

		JSONObject jsonObject = new JSONObject();
		try {
			// Requested thumbnail size of 300 by 215.
			jsonObject.put("Width", 300);
			jsonObject.put("Height", 215);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		map.put("size", jsonObject.toString());
		// Shows no progress bar itself; its callers have already shown one, and the image
		// callbacks dismiss it.
		webUtil_shop_security_image.onGetSecurity_Image(map);
	}

	/***
	 * 设置界面
	 * 
	 * @param verify
	 */
	private void setData(final ShopVerify verify) {
		// Status 1 shows the banner and disables all four photo slots. Status 2 shows the failure
		// message and links to the refusal screen. Any other status leaves the screen unchanged.
		status = verify.getStatus();
		if (status == 1) {
			lv_status.setVisibility(View.VISIBLE);
			iv_shop_titile.setEnabled(false);
			iv_shop_indoor_scence_first.setEnabled(false);
			iv_shop_indoor_scence_scond.setEnabled(false);
			iv_shop_indoor_scence_third.setEnabled(false);
		} else if (status == 2) {
			lv_status.setVisibility(View.VISIBLE);
			tv_status_info.setText("审核失败！" + verify.getMsg());
			iv_status_right.setVisibility(View.VISIBLE);
			// The anonymous listener captures verify, which is why the parameter is final.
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
	public void on_GetShopDetaileSuccess(Shop shop) {
		ShopVerify verify = shop.getShop_verify();
		setData(verify);
		// Called after setData so the submit button reflects the status just loaded.
		setActionBar();
		
		title = verify.getTitle();
		// Interior ids are copied only when exactly three are stored. Otherwise they stay as they
		// are, and searchImag skips any that are empty.
		if (verify.getContent() != null && verify.getContent().size() == 3) {
			List<String> imgs = verify.getContent();
			insence_first = imgs.get(0);
			insence_second = imgs.get(1);
			insence_third = imgs.get(2);
		}
		searchImag();
	}

	/**
	 * 设置图片
	 * 
	 * @param imgSecurity
	 */
	private void setImages(Img_Security imgSecurity) {

		// The returned id is compared with the slots in fixed order, so if two slots held the same
		// id only the first matching view would be updated.
		Bitmap bitmap = CommonMethod.stringToBitmap(imgSecurity.getData());

		if (imgSecurity.getId().equals(title)) {
			iv_shop_titile.setImageBitmap(bitmap);
		} else if (imgSecurity.getId().equals(insence_first)) {
			iv_shop_indoor_scence_first.setImageBitmap(bitmap);
		} else if (imgSecurity.getId().equals(insence_second)) {
			iv_shop_indoor_scence_scond.setImageBitmap(bitmap);
		} else if (imgSecurity.getId().equals(insence_third)) {
			iv_shop_indoor_scence_third.setImageBitmap(bitmap);
		}
		if (null != bitmap && !bitmap.isRecycled()) {

		}
	}

	/********************************************************************************/
	@Override
	public void on_GetShopDetaileFailde(ResponseError errorInfo) {
		// progress is not null here because initControl showed it before the request.
		progress.dismiss_p();
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}

	/********************************************************************************/
	@Override
	public void onShop_ImgSuccess(String imgPath) {
		// The new id goes to the slot recorded in type, and the thumbnail refresh then shows it.
		if (type == TYPE_TITLE) {
			title = imgPath;
		} else if (type == TYPE_INSCEN_FIRST) {
			insence_first = imgPath;
		} else if (type == TYPE_INSCEN_SECOND) {
			insence_second = imgPath;
		} else if (type == TYPE_INSCEN_THIRD) {
			insence_third = imgPath;
		}
		searchImag();
	}

	@Override
	public void onShop_ImgFailde(String errorMessage) {
		progress.dismiss_p();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onGetSecurity_imageSuccess(List<Img_Security> imgSecurityList) {
		this.progress.dismiss_p();
		// An empty list simply leaves the current images in place.
		if (imgSecurityList.size() > 0) {
			for (Img_Security imgSecurity : imgSecurityList) {
				setImages(imgSecurity);
			}
		}
	}

	@Override
	public void onGetSecurity_imageFailde(ResponseError errorInfo) {
		this.progress.dismiss_p();
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}

	@Override
	public void onShop_RoveSuccess() {
		this.progress.dismiss_p();
		
		// The next screen is started before globalInfo.finishVerifyActivity() is called, which
		// acts on the activities registered in onCreate.
		Intent intent = new Intent();
		intent.setClass(context, Activity_Shop_Rove_First.class);
		startActivity(intent);
		globalInfo.finishVerifyActivity();
	}

	@Override
	public void onShop_RoveFailde(String errorMessage) {
		this.progress.dismiss_p();
		showAlertDialog_SingleModel(errorMessage);
	}

	/********************************************************************************/
	// 显示进度条
	private void showProgressbar() {
		// Created lazily on first use and reused after that, so every dismiss_p call acts on the
		// same instance.
		if (progress == null) {
			progress = CustomerControl_ProgressBar.create(context, getResources()
					.getString(R.string.wait), false, null);
		}
		progress.show_p();
	}// end method

	/**
	 * Each call builds a new one-button dialog with the given message.
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}// end method
}
