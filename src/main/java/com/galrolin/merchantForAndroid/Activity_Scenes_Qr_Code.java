/*
 * Shows the QR code for one scene of the current shop and can save the displayed card as a JPEG.
 * onCreate reads "scenseid", and initControl asks WebUtil_Scenes_Detaile for the scene.
 * onGetScene_DetaileSuccess fills the texts, loads the shop logo, then renders the QR with
 * AwesomeQRCode, using the bundled drawable as the logo if loading fails. The save button
 * snapshots rela_scenes_qr_layout's drawing cache after 100 ms, and savePicture writes it under
 * external storage's Pictures folder, shows a toast and asks the media scanner to index it. One
 * progress field is shared by loading and saving, and each show replaces the reference.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.sumimakito.awesomeqr.AwesomeQRCode;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Scene;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_Scenes_Detaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScene_Detaile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class Activity_Scenes_Qr_Code extends Activity_Base implements
		Interface_GetScene_Detaile,View.OnClickListener {
	@ViewInject(R.id.tv_scenes_qr_shop)
	private TextView tv_scenes_qr_shop;
	@ViewInject(R.id.qr_scenes_code_image)
	private ImageView qr_scenes_code_image;
	@ViewInject(R.id.qr_scenes_type)
	private TextView qr_scenes_type;
	@ViewInject(R.id.tv_scenes_qr_commodity)
	private TextView tv_scenes_qr_commodity;
	@ViewInject(R.id.bt_scenes_qr_code)
	private Button bt_scenes_qr_code;
	/**
	 * The layout whose drawing cache becomes the saved image, so only what it contains ends up in
	 * the file.
	 */
	@ViewInject(R.id.rela_scenes_qr_layout)
	private RelativeLayout rela_scenes_qr_layout;

	/**
	 * Holds whichever bar was shown last. Loading and saving both dismiss through this one
	 * reference.
	 */
	private CustomerControl_ProgressBar progress;

	private Context context;
	private GlobalInfo globalInfo;
	private WebUtil_Scenes_Detaile webUtil_scenes_detaile;
	private ImageLoader imageLoader;
	private Shop shop;
	private String scenseid;
	/**
	 * Created during field initialisation on the main thread, so runnables posted to it run on the
	 * UI thread.
	 */
	private Handler mHandler = new Handler();
	private List<String> permissions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scenes_qr_code);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		permissions = globalInfo.getEmployee().getPermissions();
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		scenseid = getIntent().getStringExtra("scenseid");
		shop = globalInfo.getShop();
		// Routes the save button to this activity's onClick.
		bt_scenes_qr_code.setOnClickListener(this);
		webUtil_scenes_detaile = new WebUtil_Scenes_Detaile(context, this);

		setActionBar();
		initControl();

	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title))
				.setText(R.string.scenes_qr_code);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
	}

	private void initControl() {
		tv_scenes_qr_shop.setText(shop.getShop_name());
		// The bar shown next is the one both detail callbacks dismiss.
		webUtil_scenes_detaile.getScenes_Detaile(scenseid);
		showProgressbar();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_scenes_qr_code:
			 // Order matters: initView dismisses the loading bar, the bar shown next covers the
			 // 100 ms wait, and savePicture dismisses it.
			 initView();
			 showProgressbar();
			break;

		default:
			break;
		}
	}

	private void initView() {
		progress.dismiss();
		// 获取控件的缓存
		rela_scenes_qr_layout.setDrawingCacheEnabled(true);
		rela_scenes_qr_layout.buildDrawingCache();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 获取缓存的图片
				Bitmap bmp = rela_scenes_qr_layout.getDrawingCache();
				// 以当前时间作为文件名
				Calendar now = new GregorianCalendar();
				// "yyyyMMddHHmmss" gives a 14-digit name. Two saves within the same second map to
				// one file, and the later save overwrites it.
				SimpleDateFormat simpleDate = new SimpleDateFormat(
						"yyyyMMddHHmmss", Locale.getDefault());
				String fileName = simpleDate.format(now.getTime());
				savePicture(bmp, fileName + ".jpg");
				// Safe to free here because compress in savePicture has already written the bitmap
				// out synchronously.
				rela_scenes_qr_layout.destroyDrawingCache();
			}
		}, 100);
	}
	/**
	 * 保存图片
	 */
	public void savePicture(Bitmap bm, String fileName) {
		progress.dismiss();
		if (bm != null) {
			// mkdirs also creates any missing parent directories of the Pictures folder.
			File foder = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Pictures");
			if (!foder.exists()) {
				foder.mkdirs();
			}
			File myCaptureFile = new File(foder, fileName);
			BufferedOutputStream bos = null;
			try {
				// An existing file is not recreated, but opening the FileOutputStream truncates it
				// before writing.
				if (!myCaptureFile.exists()) {
					myCaptureFile.createNewFile();
				}
				bos = new BufferedOutputStream(new FileOutputStream(
						myCaptureFile));
				// Encodes as JPEG at quality 90 straight into the buffered file stream.
				bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
				bos.flush();
			} catch (IOException e) {
				e.printStackTrace();
				// On a write error, the return skips the toast and the scan broadcast. The finally
				// block still closes the stream.
				return;
			} finally {
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			ToastUtils toastUtils = new ToastUtils(Activity_Scenes_Qr_Code.this);
			toastUtils.showCustomToast(1, getString(R.string.updownloadSuccess));
			// 保存完成后通知相册更新。
			Intent intent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(myCaptureFile);
			intent.setData(uri);
			sendBroadcast(intent);
			}
	}

	/**
	 * Replaces the reference without dismissing an earlier bar.
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, getResources()
				.getString(R.string.wait), false, null);
	}

	@Override
	public void onGetScene_DetaileSuccess(Scene scene) {
		progress.dismiss();
		qr_scenes_type.setText(scene.getScene_name());
		tv_scenes_qr_commodity.setText(scene.getGroup_name());
		// Both the failure and completion branches render the QR. The only differences are the
		// logo bitmap and, on success, dotScale(1f).
		imageLoader.loadImage(
				CommonMethod.downloadImg(shop.getShop_logo(), 100),
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String arg0, View arg1) {

					}

					@Override
					public void onLoadingFailed(String s, View view,
							FailReason failReason) {
						// Fallback render: 800 px with margin 10 and the bundled erweima_logo
						// drawable, with logo margin and radius 20.
						AwesomeQRCode.Renderer renderer = new AwesomeQRCode.Renderer()
								.contents(scene.getQrcode()).size(800)
								.margin(10)
								.logo(BitmapFactory.decodeResource(context.getResources(), R.drawable.erweima_logo))
								.logoMargin(20).logoRadius(20);
						renderer.renderAsync(new AwesomeQRCode.Callback() {

							@Override
							public void onRendered(AwesomeQRCode.Renderer renderer,final Bitmap bitmap) {
								// The render result is handed to the ImageView through
								// runOnUiThread, because views must be touched on the UI thread.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										qr_scenes_code_image.setImageBitmap(bitmap);
									}
								});
							}

							@Override
							public void onError(AwesomeQRCode.Renderer renderer, Exception e) {
								// Render errors are only logged, so the image view stays empty.
								e.printStackTrace();
							}

						});
					}

					@Override
					public void onLoadingComplete(String s, View view, Bitmap bitmap) {
						AwesomeQRCode.Renderer renderer = new AwesomeQRCode.Renderer()
								.contents(scene.getQrcode()).size(800)
								.margin(10)
								.logo(bitmap)
								.logoMargin(20).logoRadius(20)
								.dotScale(1f);
						renderer.renderAsync(new AwesomeQRCode.Callback() {

							@Override
							public void onRendered(AwesomeQRCode.Renderer renderer,final Bitmap bitmap) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										qr_scenes_code_image.setImageBitmap(bitmap);
									}
								});
							}

							@Override
							public void onError(AwesomeQRCode.Renderer renderer, Exception e) {
								e.printStackTrace();
							}

						});
					}

					// When loading is cancelled no QR is rendered.
					@Override
					public void onLoadingCancelled(String arg0, View arg1) {

					}
				});

	}

	@Override
	public void onGetScene_DetaileFailed(String errorMsg) {
		progress.dismiss();
		showAlertDialog_SingleModel(errorMsg);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);

		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}
}
