/*
 * Collects the legal representative's name, ID-card number and three ID photos for shop
 * verification, after first loading any earlier submission. Four web helpers report back to this
 * activity: initControl fetches the shop details, on_GetShopDetaileSuccess fills the fields and
 * the image ids, and searchImag then requests previews. Tapping a photo records the slot in type
 * and opens an action sheet. On return, onRestart uploads the cache JPEG if one exists, and
 * onShop_ImgSuccess stores the returned id in that slot and asks for previews again. The next
 * button submits through saveShop when status is 0 or 2, and otherwise goes straight to the third
 * step.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
 * 完善信息
 */
public class Activity_Shop_Rove_Second extends Activity_Base implements
		Interface_GetShopDetaile, Interface_GetSecurity_image,
		Interface_Shop_Rove, Interface_Shop_Img {
	private Context context;
	private GlobalInfo globalInfo;
	private WebUtil_GetShopDetaile webUtil_GetShopDetaile;
	private WebUtil_Security_ImageAdd webUtil_shop_imgageAdd;// 图片上传
	private WebUtil_GetSecurityImages webUtil_shop_security_image;// 图片预览
	private WebUtil_Shop_Rove webUtil_Shop_Rove;// 保存商家
	private Shop shop;
	private CustomerControl_ProgressBar progress;
	@ViewInject(R.id.iv_status_right)
	private ImageView iv_status_right;
	@ViewInject(R.id.lv_status)
	private LinearLayout lv_status;
	@ViewInject(R.id.tv_status_info)
	private TextView tv_status_info;
	@ViewInject(R.id.edit_shop_real_name)
	private EditText edit_shop_real_name;
	@ViewInject(R.id.edit_shop_idcard)
	private EditText edit_shop_idcard;
	@ViewInject(R.id.iv_shop_idcard_front)
	private ImageView iv_shop_idcard_front;// 身份证正面照
	@ViewInject(R.id.iv_shop_idcard_back)
	private ImageView iv_shop_idcard_back;// 身份证反面照
	@ViewInject(R.id.iv_shop_face)
	private ImageView iv_shop_face;// 手持身份证
	/**
	 * Server-side image ids for the three photo slots, taken from the loaded verification or from
	 * an upload; an empty value means no photo, which hides the delete option and fails saveShop's
	 * checks.
	 */
	private String idcard_front;
	private String idcard_back;
	private String face;
	/**
	 * Verification status from the server; it stays 0 until details load, 1 locks the form, and 0
	 * or 2 let the next button submit.
	 */
	private int status;
	/**
	 * Fixed cache path that onRestart checks for a newly chosen photo; initControl deletes any
	 * leftover file so a stale image is not uploaded.
	 */
	private File tempFile_negi = new File(SDCardUtils.getSDCartPath()
			+ "/GalroLinMerchant/CACH", "cardnegipsd.jpg");
	/**
	 * Slot codes kept in type; onShop_ImgSuccess uses them to decide which id field receives an
	 * uploaded image.
	 */
	private final static int TYPE_IDFRONT = 4;// 身份证正面
	private final static int TYPE_IDBACK = 5;// 身份证反面
	private final static int TYPE_FACE = 6;// 手持身份证
	/**
	 * Set by the photo click handlers and read only when the upload returns, so it must still name
	 * the same slot between choosing a photo and the upload finishing.
	 */
	private int type;// 上传的图片类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_rove_second);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		globalInfo.addActivityToVerifyActivity(this);
		// The shop cached in GlobalInfo must already be set, because initControl reads its id.
		shop = globalInfo.getShop();
		// Each helper gets this activity as its callback target, which is why the class implements
		// the four listener interfaces.
		webUtil_GetShopDetaile = new WebUtil_GetShopDetaile(context, this);
		webUtil_shop_imgageAdd = new WebUtil_Security_ImageAdd(context, this);
		webUtil_shop_security_image = new WebUtil_GetSecurityImages(context,
				this);
		webUtil_Shop_Rove = new WebUtil_Shop_Rove(context, this);
		setActionBar();
		initControl();
	}

	@OnClick(R.id.iv_shop_idcard_front)
	private void onFrontClick(View view) {
		type = TYPE_IDFRONT;
		showChoosedPhoto();
	}

	@OnClick(R.id.iv_shop_idcard_back)
	private void onBackClick(View view) {
		type = TYPE_IDBACK;
		showChoosedPhoto();
	}

	@OnClick(R.id.iv_shop_face)
	private void onFaceClick(View view) {
		type = TYPE_FACE;
		showChoosedPhoto();
	}

	@Override
	protected void onRestart() {
		// 当从相机或者图库选择照片完成之后，调用图片上传接口上传,并将返回数据预览。然后删除这张照片
		super.onRestart();
		// The File is rebuilt on every restart and the upload only runs if the image exists, so
		// returning from any other screen does nothing.
		tempFile_negi = new File(SDCardUtils.getSDCartPath()
				+ "/GalroLinMerchant/CACH", "cardnegipsd.jpg");
		if (tempFile_negi.exists()) {
			String imgPath = tempFile_negi.toString();
			// The spinner stays up through upload and preview; onShop_ImgSuccess leaves it open
			// and the preview callbacks close it.
			showProgressbar();
			TreeMap<String, Object> map = new TreeMap<String, Object>();
			// The image is read and Base64-encoded into the map here, before the delete below, so
			// removing the file cannot affect the request body.
			map.put("img", CommonMethod.getImageToBase64(imgPath));
			webUtil_shop_imgageAdd.roveImg(map);
			// Deleting the file stops the next onRestart from uploading the same photo again.
			tempFile_negi.delete();
		}
	}

	private void initControl() {
		if (tempFile_negi.exists()) {
			tempFile_negi.delete();
		}
		showProgressbar();
		// Only the shop_verify fields used by setData and on_GetShopDetaileSuccess are requested.
		webUtil_GetShopDetaile
				.onShopDetaile(
						shop.getShopid(),
						"shop_verify.msg,shop_verify.content,shop_verify.face,shop_verify.idcard_back,shop_verify.idcard_front,shop_verify.idcard,shop_verify.real_name,shop_verify.status,");
	}

	/**
	 * Builds the action sheet for the slot in type: position 0 opens the camera, 1 opens the
	 * gallery, and 2 (delete) is added only when that slot already holds an id.
	 */
	private void showChoosedPhoto() {
		// 刚开始设置默认的值
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
		builder.setActionCancelableOnTouchOutside(false)
				.setActionSheetPadding(15).setActionCancelMarginTop(20);
		// 添加其它操作
		builder.addActionOtherOperation(R.string.photograph,
				R.color.green_login);
		builder.addActionOtherOperation(R.string.choose_photo_album,
				R.color.green_login);

		if (type == TYPE_IDFRONT) {
			if (!CheckEmptyUtils.isEmpty(idcard_front)) {
				builder.addActionOtherOperation(R.string.delete,
						R.color.green_login);
			}
		} else if (type == TYPE_IDBACK) {
			if (!CheckEmptyUtils.isEmpty(idcard_back)) {
				builder.addActionOtherOperation(R.string.delete,
						R.color.green_login);
			}
		} else if (type == TYPE_FACE) {
			if (!CheckEmptyUtils.isEmpty(face)) {
				builder.addActionOtherOperation(R.string.delete,
						R.color.green_login);
			}
		}
		builder.setActionText_cancel_Color(R.color.text_right_color);

		/*
		 * 设置动作事件的监听
		 */
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet,
					int itemposition) {
				// The take-photo flag in GlobalInfo is set before the switch, so it is also set
				// when the chosen item is delete.
				globalInfo.setIsTakePhoto(true);
				Intent intent = new Intent();
				switch (itemposition) {
				case 0:
					// 照相
					intent.setClass(context, Activity_Camera.class);
					startActivity(intent);
					break;
				case 1:
					// 打开图库gallery
					intent.setClass(context, Activity_Gallery_Selecter.class);
					startActivity(intent);
					break;

				case 2:
					// 删除照片
					if (type == TYPE_IDFRONT) {
						idcard_front = "";
						iv_shop_idcard_front
								.setImageResource(R.drawable.shanshou_bg_renzhengidz);
					} else if (type == TYPE_IDBACK) {
						idcard_back = "";
						iv_shop_idcard_back
								.setImageResource(R.drawable.shanshou_bg_renzhengidf);
					} else if (type == TYPE_FACE) {
						face = "";
						iv_shop_face
								.setImageResource(R.drawable.shanshou_bg_renzhengshouchi);
					}
					break;
				}

				actionSheet.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Sends the non-empty ids in front, back, face order, for example ["f1","b1"] when face is
	 * empty, with a 300 by 215 preview size; with no ids the array is "[]".
	 */
	private void searchImag() {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		JSONArray jsonArray = new JSONArray();
		if (!CheckEmptyUtils.isEmpty(idcard_front)) {
			jsonArray.put(idcard_front);
		}
		if (!CheckEmptyUtils.isEmpty(idcard_back)) {
			jsonArray.put(idcard_back);
		}
		if (!CheckEmptyUtils.isEmpty(face)) {
			jsonArray.put(face);
		}
		map.put("ids", jsonArray.toString());
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Width", 300);
			jsonObject.put("Height", 215);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		map.put("size", jsonObject.toString());
		webUtil_shop_security_image.onGetSecurity_Image(map);
	}

	/**
	 * Decodes the image data and matches its id against the slots in front, back, face order, so
	 * if two slots share an id only the first is updated.
	 */
	private void setImages(Img_Security imgSecurity) {
		Bitmap bitmap = CommonMethod.stringToBitmap(imgSecurity.getData());
		if (imgSecurity.getId().equals(idcard_front)) {
			iv_shop_idcard_front.setImageBitmap(bitmap);
		} else if (imgSecurity.getId().equals(idcard_back)) {
			iv_shop_idcard_back.setImageBitmap(bitmap);
		} else if (imgSecurity.getId().equals(face)) {
			iv_shop_face.setImageBitmap(bitmap);
		}
		if (bitmap != null && !bitmap.isRecycled()) {
		}
	}

	/**
	 * Custom action bar with a back button that finishes this screen and a second button labelled
	 * next.
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView v = (TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title);
		v.setText(R.string.shop_rove);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_operation2)
				.setVisibility(View.VISIBLE);
		((Button) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2)).setText(R.string.shop_next);
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Status 0 or 2 saves the form first; any other value, such as 1 for an
						// approved shop, opens the third step without saving.
						if (status == 0 || status == 2) {
							// 未通过审核
							saveShop();
						} else {
							// 跳转到第三步
							Intent intent = new Intent();
							intent.setClass(context,
									Activity_Shop_Rove_Third.class);
							startActivity(intent);
						}
					}
				});
	}

	/**
	 * Checks run in order and only the first failure is shown: name, ID number present, ID number
	 * format, then front, back and face photos.
	 */
	private void saveShop() {
		if (CheckEmptyUtils.isEmpty(edit_shop_real_name.getText().toString())) {
			showAlertDialog_SingleModel("法人姓名不能为空");
		} else if (CheckEmptyUtils.isEmpty(edit_shop_idcard.getText()
				.toString())) {
			showAlertDialog_SingleModel("身份证号码不能为空");
		} else if (!CommonMethod.isIdCard(edit_shop_idcard.getText()
				.toString())) {
			showAlertDialog_SingleModel("请输入正确的身份证号码");
		} else if (CheckEmptyUtils.isEmpty(idcard_front)) {
			showAlertDialog_SingleModel("请上传身份证正面照片");
		} else if (CheckEmptyUtils.isEmpty(idcard_back)) {
			showAlertDialog_SingleModel("请上传身份证反面照片");
		} else if (CheckEmptyUtils.isEmpty(face)) {
			showAlertDialog_SingleModel("请上传手持证件照照片");
		} else {
			// Validation has already passed, so all five keys are always present in the map sent
			// to roveShop.
			TreeMap<String, Object> map = new TreeMap<String, Object>();
			if (!CheckEmptyUtils.isEmpty(edit_shop_real_name.getText()
					.toString())) {
				map.put("real_name", edit_shop_real_name.getText().toString());
			}
			if (!CheckEmptyUtils.isEmpty(edit_shop_idcard.getText().toString())) {
				map.put("idcard", edit_shop_idcard.getText().toString());
			}
			if (!CheckEmptyUtils.isEmpty(idcard_front)) {
				map.put("idcard_front", idcard_front);
			}
			if (!CheckEmptyUtils.isEmpty(idcard_back)) {
				map.put("idcard_back", idcard_back);
			}
			if (!CheckEmptyUtils.isEmpty(face)) {
				map.put("face", face);
			}
			showProgressbar();
			webUtil_Shop_Rove.roveShop(map, shop.getShopid());
		}
	}

	/**
	 * Status 1 disables the text fields and the photo views, which also stops their click
	 * handlers; status 2 shows the refusal message in a banner that opens the refusal screen; any
	 * other status leaves the form editable.
	 */
	private void setData(final ShopVerify verify) {
		status = verify.getStatus();
		if (status == 1) {
			// 已经通过审核
			lv_status.setVisibility(View.VISIBLE);
			edit_shop_real_name.setEnabled(false);
			edit_shop_real_name.setTextColor(getResources().getColor(
					R.color.text_color));
			edit_shop_idcard.setEnabled(false);
			edit_shop_idcard.setTextColor(getResources().getColor(
					R.color.text_color));
			iv_shop_idcard_front.setEnabled(false);
			iv_shop_idcard_back.setEnabled(false);
			iv_shop_face.setEnabled(false);
		} else if (status == 2) {
			// 已经审核，但是未通过
			lv_status.setVisibility(View.VISIBLE);
			tv_status_info.setText("审核失败！" + verify.getMsg());
			iv_status_right.setVisibility(View.VISIBLE);
			lv_status.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转至查看失败的具体信息
					Intent intent = new Intent();
					intent.setClass(context, Activity_Shop_Rove_Refuse.class);
					// verify is final so this listener can pass the same refusal message to
					// Activity_Shop_Rove_Refuse.
					intent.putExtra("msg", verify.getMsg());
					startActivity(intent);
				}
			});

		}
	}

	@Override
	public void on_GetShopDetaileSuccess(Shop shop) {
		// Assumes the response carries a shop_verify object; the progress started in initControl
		// is dismissed later by the preview callbacks.
		ShopVerify verify = shop.getShop_verify();
		setData(verify);
		edit_shop_real_name.setText(verify.getReal_name());
		edit_shop_idcard.setText(verify.getIdcard());
		idcard_front = verify.getIdcard_front();
		idcard_back = verify.getIdcard_back();
		face = verify.getFace();
		searchImag();
	}

	@Override
	public void on_GetShopDetaileFailde(ResponseError errorInfo) {
		progress.dismiss_p();
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}

	// 加载网络动画
	private void showProgressbar() {
		// Created once and reused, so repeated calls show the same dialog.
		if (progress == null) {
			progress = CustomerControl_ProgressBar.create(context,
					getResources().getString(R.string.wait), false, null);
		}
		progress.show_p();
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	// 图片预览成功
	@Override
	public void onGetSecurity_imageSuccess(List<Img_Security> imgSecurityList) {
		progress.dismiss_p();
		// Only results whose id still matches a slot are applied, so previews for ids changed
		// since the request are ignored.
		if (imgSecurityList.size() > 0) {
			for (Img_Security imgSecurity : imgSecurityList) {
				if (imgSecurity.getId().equals(idcard_front)
						|| imgSecurity.getId().equals(idcard_back)
						|| imgSecurity.getId().equals(face)) {
					setImages(imgSecurity);
				}
			}
		}
	}

	// 图片预览失败
	@Override
	public void onGetSecurity_imageFailde(ResponseError errorInfo) {
		progress.dismiss_p();
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}

	// 保存商家成功
	@Override
	public void onShop_RoveSuccess() {
		// A successful save moves on to the third step, the same target the next button uses for a
		// status other than 0 or 2.
		progress.dismiss_p();
		Intent intent = new Intent();
		intent.setClass(context, Activity_Shop_Rove_Third.class);
		startActivity(intent);
	}

	// 保存商家失败
	@Override
	public void onShop_RoveFailde(String errorMessage) {
		progress.dismiss_p();
		showAlertDialog_SingleModel(errorMessage);
	}

	// 上传图片成功
	@Override
	public void onShop_ImgSuccess(String imgPath) {
		// The returned id goes into whichever slot type names now; if type matches none of the
		// three codes the id is dropped, but previews are still requested.
		if (type == TYPE_IDFRONT) {
			idcard_front = imgPath;
		} else if (type == TYPE_IDBACK) {
			idcard_back = imgPath;
		} else if (type == TYPE_FACE) {
			face = imgPath;
		}
		searchImag();
	}

	// 上传图片失败
	@Override
	public void onShop_ImgFailde(String errorMessage) {
		// On upload failure the slot keeps its previous id and image.
		progress.dismiss_p();
		showAlertDialog_SingleModel(errorMessage);
	}

}
