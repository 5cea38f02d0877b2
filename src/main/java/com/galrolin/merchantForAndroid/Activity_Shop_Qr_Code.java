/*
 * Shows the current shop's QR code image and name, and saves a screenshot of that area as a JPEG
 * on external storage. onCreate opens a progress dialog, sets up the action bar, then initControl
 * loads the shop from GlobalInfo and closes the dialog. A tap on the button builds the layout's
 * drawing cache, captures it 100 ms later on the main-thread Handler and passes the bitmap to
 * savePicture. savePicture writes the file, shows a toast and asks the media scanner to index it.
 * The progress field is shared by these steps, so each dismiss closes whichever dialog was opened
 * last.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class Activity_Shop_Qr_Code extends Activity_Base  implements View.OnClickListener{
	private Context context; 
	private GlobalInfo globalInfo;
	private ImageLoader imageLoader;
	private Shop shop;
	@ViewInject(R.id.image_shop_image)
	private ImageView imageView_shop_image;
	@ViewInject(R.id.tv_shop_qr_shop)
	private TextView tv_shop_qr_shop;
	@ViewInject(R.id.bt_shop_qr_code)
	private Button bt_shop_qr_code;
	@ViewInject(R.id.rela_shop_qr_layout)
	private RelativeLayout rela_shop_qr_layout;
	private List<String> permissions;
	
	/**
	 * Created with the activity on the main thread, so the delayed capture also runs on the UI
	 * thread where the view cache may be read.
	 */
	private Handler mHandler= new Handler();
	//乐观锁，默认为true
	private boolean clickable=true;
	/**
	 * Holds the dialog from the latest showProgressbar call; each call replaces it, so only the
	 * newest dialog can be closed through this field.
	 */
	private CustomerControl_ProgressBar progress;
	private CustomerControl_ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_qr_code);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		// 将本activity放进栈内管理
		globalInfo.addActivityToAllActivitys(this);
		permissions = globalInfo.getEmployee().getPermissions();
		bt_shop_qr_code.setOnClickListener(this);
		imageLoader=ImageLoaderUtil.instanceImageLoader(context);
		// initControl dismisses this dialog at its end. displayImage only starts the load, so the
		// dialog closes before the QR image has arrived.
		showProgressbar();
		setActionBar();
		initControl();
	}
	private void initControl() {
		shop = globalInfo.getShop();
		imageLoader.displayImage(CommonMethod.downloadImg(shop.getShop_qrcode(), 600), imageView_shop_image, ImageLoaderUtil.createDisplayQrImgOperatons());
		tv_shop_qr_shop.setText(shop.getShop_name());
		progress.dismiss();
	}
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.shop_qr_code);
		// 返回按钮
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_shop_qr_code:
			initView();
			showProgressbar();
			break;

		default:
			break;
		}
		
	}
	
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}
	
	private void initView() {
		progress.dismiss();
		// The cache is built now but read only in the delayed task, and destroyDrawingCache
		// afterwards frees the bitmap once it has been written.
		rela_shop_qr_layout.setDrawingCacheEnabled(true);
	    rela_shop_qr_layout.buildDrawingCache();
	    mHandler.postDelayed(new Runnable() {
	      public void run() {
	        //截图
	        Bitmap bmp = rela_shop_qr_layout.getDrawingCache();
	        //以下是保存
	        Calendar now = new GregorianCalendar();
	        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss",
	            Locale.getDefault());
	        String fileName = simpleDate.format(now.getTime());
	        //保存并提示
	        savePicture(bmp, fileName + ".jpg");
	        //再次清空
	        rela_shop_qr_layout.destroyDrawingCache();
	     }
	   }, 100);
	}

	//保存图片方法
	public void savePicture(Bitmap bm, String fileName) {
		// The dialog is closed first, so every exit closes it, including the silent return on a
		// null bitmap.
		progress.dismiss();
		if (bm == null)
			return;

		// Files go into a "Pictures" folder at the root of external storage, which is created if
		// it is missing.
		File foder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/Pictures");
		if (!foder.exists())
			foder.mkdirs();
		// The name is a 14-digit timestamp down to the second, so two captures within the same
		// second write to the same file and the second one overwrites the first.
		File myCaptureFile = new File(foder, fileName);                   
		try {
			if (!myCaptureFile.exists())
				myCaptureFile.createNewFile();
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(myCaptureFile));
			try {
				// The bitmap is written at JPEG quality 90, and the finally block closes the
				// stream even if compress or flush throws.
				bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
				bos.flush();
			} finally {
				bos.close();
			}
		} catch (IOException e) {
			// A failed write only prints the stack trace, so the user gets no toast and the media
			// scanner is not notified.
			e.printStackTrace();
			return;
		}
		ToastUtils toast = new ToastUtils(this);
		toast.showCustomToast(1,
				getString(R.string.updownloadSuccess));
		
		//发送广播，通知图库更新
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		// The broadcast asks the media scanner to index the new file so it shows up in the
		// gallery.
		Uri uri = Uri.fromFile(myCaptureFile);
		intent.setData(uri);
		sendBroadcast(intent);
	}
}
