/*
 * Runs the scanner screen. onResume builds a CameraManager and, once the preview surface exists,
 * opens the camera and creates a CaptureActivityHandler, which starts the preview and passes
 * decoded results back to handleDecode on the main thread. initCrop maps the on-screen scan frame
 * into preview-frame pixels so decoding can be limited to it. handleDecode either returns the text
 * to the caller as an activity result or, for a menu scan, looks a token up over the web and opens
 * the matching screen. onPause tears down in order: the handler stops the preview and its decode
 * thread before the camera is released.
 */
package com.galrolin.merchantForAndroid.customerControls.qrScan.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.Activity_Auth_Arrears;
import com.galrolin.merchantForAndroid.Activity_Auth_Arrears_Clear;
import com.galrolin.merchantForAndroid.Activity_Auth_PartRefund;
import com.galrolin.merchantForAndroid.Activity_Auth_RefundOrReverse;
import com.galrolin.merchantForAndroid.Activity_Auth_Refund_Quick;
import com.galrolin.merchantForAndroid.Activity_Auth_Shift;
import com.galrolin.merchantForAndroid.Activity_Base;
import com.galrolin.merchantForAndroid.Activity_Makesure_Login;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.qrScan.camera.CameraManager;
import com.galrolin.merchantForAndroid.customerControls.qrScan.utils.BeepManager;
import com.galrolin.merchantForAndroid.customerControls.qrScan.utils.CaptureActivityHandler;
import com.galrolin.merchantForAndroid.customerControls.qrScan.utils.InactivityTimer;
import com.galrolin.merchantForAndroid.web.WebUtil_GetTokenInfo;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetTokenInfo;

import java.io.IOException;
import java.io.Serializable;

/**
 * The scanner screen. Extra "toWhere" tells what the scanned text is for:
 * 1 - a member's code "...mobile=M&keys=K": returns RESULT_OK with "mobile", "dynamic_passcode"
 * and "ifScanner" (plain text comes back as the mobile);
 * 3 - a commodity bar code or a payment code: returns RESULT_OK with "code" = the text;
 * otherwise (menu scan) - a link with "token=" is looked up and opens the matching approval or web
 * login screen; any other text is shown by OtherResultActivity.
 */
public class CaptureActivity extends Activity_Base implements SurfaceHolder.Callback {

	@ViewInject(R.id.capture_preview)
	private SurfaceView scanPreview;
	@ViewInject(R.id.capture_container)
	private RelativeLayout scanContainer;
	@ViewInject(R.id.capture_crop_view)
	private RelativeLayout scanCropView;
	@ViewInject(R.id.capture_scan_line)
	private ImageView scanLine;

	/**
	 * Created in initCamera and set to null in onResume and onPause; while it is null no decoding
	 * runs and restartPreviewAfterDelay does nothing.
	 */
	private CaptureActivityHandler handler;
	private BeepManager beepManager;
	private InactivityTimer inactivityTimer;
	private CameraManager cameraManager;
	/**
	 * Crop in pixels of the upright preview frame; while it is null the handler decodes the whole
	 * frame.
	 */
	private Rect mCropRect = null;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed, so onResume knows whether it can open
	 * the camera now or must wait for the callback.
	 */
	private boolean isHasSurface = false;
	/**
	 * 0 when the extra is missing, which selects the menu-scan branch of handleDecode.
	 */
	private int toWhere;
	private CustomerControl_ProgressBar progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customercontrol_qrscan_activity_capture);
		ViewUtils.inject(this);
		toWhere = getIntent().getIntExtra("toWhere", 0);
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
		setActionBar();

		// The scan line slides from the top of its parent to 90% of the parent's height in 3 s,
		// then jumps back and repeats without end (repeat count -1 with RESTART).
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 0.9f);
		animation.setDuration(3000);
		animation.setRepeatCount(-1);
		animation.setRepeatMode(Animation.RESTART);
		animation.setInterpolator(new LinearInterpolator());
		scanLine.startAnimation(animation);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new CameraManager on each resume, since onPause closed the previous one's camera.
		cameraManager = new CameraManager(getApplication());
		handler = null;
		// If the surface survived the pause, surfaceCreated will not fire again, so the camera is
		// opened here; otherwise surfaceCreated opens it.
		if (isHasSurface) {
			initCamera(scanPreview.getHolder());
		} else {
			scanPreview.getHolder().addCallback(this);
		}
		inactivityTimer.onResume();
	}

	@Override
	protected void onPause() {
		if (handler != null) {
			// Stopping the handler first halts the preview and the decode thread before
			// closeDriver releases the camera they use.
			handler.quitSynchronously();
			handler = null;
		}
		inactivityTimer.onPause();
		beepManager.close();
		cameraManager.closeDriver();
		// With a live surface the callback stays registered, so surfaceDestroyed can still clear
		// isHasSurface.
		if (!isHasSurface) {
			scanPreview.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// Keeps the camera from being opened twice when both onResume and surfaceCreated reach
		// this point.
		if (cameraManager.isOpen()) {
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			if (handler == null) {
				// Creating the handler starts the preview and asks for the first frame, so
				// scanning begins here.
				handler = new CaptureActivityHandler(this, cameraManager, CaptureActivityHandler.ALL_MODE);
			}
			// Runs after openDriver because it needs the camera resolution; frames decoded before
			// it finishes see a null crop.
			initCrop();
		} catch (IOException e) {
			// When opening fails, handler stays null and no frames are decoded.
			Toast.makeText(this, R.string.camreerror, Toast.LENGTH_LONG).show();
		}
	}

	/** The scan frame's place in the layout, scaled to the preview frame (null: whole frame). */
	private void initCrop() {
		int containerWidth = scanContainer.getWidth();
		int containerHeight = scanContainer.getHeight();
		// Width or height is 0 before the layout is measured; the divisions below need both, so
		// the whole frame is used instead.
		if (containerWidth == 0 || containerHeight == 0) {
			mCropRect = null;
			return;
		}
		// The resolution is landscape while the screen is portrait, so its short side (y) is the
		// frame width and its long side (x) the height. Example: preview 1280x720, container
		// 1080x1920, a 600x600 crop view at offset (240, 600): x = 240*720/1080 = 160, y =
		// 600*1280/1920 = 400, width = height = 400, giving Rect(160, 400, 560, 800).
		int cameraWidth = cameraManager.getCameraResolution().y;
		int cameraHeight = cameraManager.getCameraResolution().x;
		int[] crop = new int[2];
		int[] container = new int[2];
		scanCropView.getLocationInWindow(crop);
		scanContainer.getLocationInWindow(container);
		int x = (crop[0] - container[0]) * cameraWidth / containerWidth;
		int y = (crop[1] - container[1]) * cameraHeight / containerHeight;
		int width = scanCropView.getWidth() * cameraWidth / containerWidth;
		int height = scanCropView.getHeight() * cameraHeight / containerHeight;
		mCropRect = new Rect(x, y, x + width, y + height);
	}

	public Rect getCropRect() {
		return mCropRect;
	}

	public Handler getHandler() {
		return handler;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	/**
	 * After a successful decode the handler requests no more frames; this message restarts the
	 * preview and asks for the next frame after delayMS.
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		if (handler != null) {
			handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}
	}

	/** A code was read: beep, then hand the text on as toWhere asks. */
	public void handleDecode(Result rawResult, Bundle bundle) {
		inactivityTimer.onActivity();
		beepManager.playBeepSoundAndVibrate();
		String text = rawResult.getText();
		if (toWhere == 1) {
			Intent it = new Intent();
			String mobile = text;
			String passcode = "";
			// Example: "a?mobile=555&keys=99" gives mobile "555", passcode "99", ifScanner true;
			// plain "555" gives mobile "555", an empty passcode and ifScanner false.
			// "mobile=555&keys=" also yields an empty passcode, because split drops trailing empty
			// strings.
			if (text.contains("mobile=")) {
				String[] parts = text.split("mobile=", -1)[1].split("&keys=");
				mobile = parts[0];
				passcode = parts.length > 1 ? parts[1] : "";
			}
			it.putExtra("mobile", mobile);
			it.putExtra("dynamic_passcode", passcode);
			it.putExtra("ifScanner", !TextUtils.isEmpty(passcode));
			setResult(RESULT_OK, it);
			finish();
		} else if (toWhere != 0) {
			Intent it = new Intent();
			it.putExtra("code", text);
			setResult(RESULT_OK, it);
			finish();
		} else {
			String token = null;
			if (text.contains("token=")) {
				try {
					token = Uri.parse(text).getQueryParameter("token");
				} catch (RuntimeException e) {
					token = null;
				}
			}
			if (TextUtils.isEmpty(token)) {
				showText(text);
			} else {
				openToken(token, text);
			}
		}
	}

	private void showText(String text) {
		Intent it = new Intent(this, OtherResultActivity.class);
		it.putExtra("info", text);
		startActivity(it);
		finish();
	}

	/** Looks the token up and opens the screen that confirms it. */
	private void openToken(final String token, final String text) {
		// The progress bar cannot be cancelled, so the screen waits for one of the two callbacks,
		// both of which dismiss it.
		progress = CustomerControl_ProgressBar.show(this, getString(R.string.wait), false, null);
		new WebUtil_GetTokenInfo(this, new Interface_GetTokenInfo() {
			@Override
			public void onGetTokenInfoSuccess(String type, String auth_type, Object data) {
				progress.dismiss();
				Intent it = new Intent();
				it.putExtra("token", token);
				if ("auth".equals(type)) {
					// Only the part of auth_type before the first "-" picks the screen:
					// "refund-xyz" selects the refund screen, while the full auth_type is still
					// passed on below.
					String a = auth_type.split("-")[0];
					if ("antibookkeeping".equals(a) || "refund".equals(a)) {
						it.setClass(CaptureActivity.this, Activity_Auth_RefundOrReverse.class);
					} else if ("partRefund".equals(a)) {
						it.setClass(CaptureActivity.this, Activity_Auth_PartRefund.class);
					} else if ("discount".equals(a) || "arrears".equals(a) || "commoditydiscount".equals(a)) {
						it.setClass(CaptureActivity.this, Activity_Auth_Arrears.class);
					} else if ("clear_arrears_discount".equals(a)) {
						it.setClass(CaptureActivity.this, Activity_Auth_Arrears_Clear.class);
					} else if ("quick_refund".equals(a)) {
						it.setClass(CaptureActivity.this, Activity_Auth_Refund_Quick.class);
					} else if ("shift".equals(a)) {
						it.setClass(CaptureActivity.this, Activity_Auth_Shift.class);
						it.putExtra("shift", (Serializable) data);
					}
					// An unknown kind leaves the intent without a component, and every kind needs
					// data; either case shows an error and resumes scanning after one second
					// instead of leaving the screen.
					if (it.getComponent() == null || data == null) {
						Toast.makeText(CaptureActivity.this, R.string.wrongqrcode, Toast.LENGTH_LONG).show();
						restartPreviewAfterDelay(1000L);
						return;
					}
					it.putExtra("auth_type", auth_type);
					it.putExtra("record", (Serializable) data);
				} else if ("login".equals(type)) {
					// A login token is passed on with only the token extra.
					it.setClass(CaptureActivity.this, Activity_Makesure_Login.class);
				} else {
					showText(text);
					return;
				}
				startActivity(it);
				finish();
			}

			@Override
			public void onGetTokenInfoFailde(String messge) {
				progress.dismiss();
				Toast.makeText(CaptureActivity.this, messge, Toast.LENGTH_LONG).show();
				// The scanner stays open and starts reading again after one second.
				restartPreviewAfterDelay(1000L);
			}
		}).onGetTokenInfo(token);
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.scan);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button finishes only when CommonMethod.isFastDoubleClick returns false.
				if (!CommonMethod.isFastDoubleClick()) {
					finish();
				}
			}
		});
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!isHasSurface) {
			isHasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume registers the callback and waits for a new surface.
		isHasSurface = false;
	}
}
