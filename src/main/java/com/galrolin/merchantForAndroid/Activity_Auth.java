/*
 * Requests an authorization token from the server, shows it as a QR code with a logo, then polls
 * the token's status about once a second until it is approved, declined, cancelled or the
 * five-minute timer runs out. onCreate sends the token request with the intent's "auth_type" and
 * "extras". TokenAddListener draws the code, starts the timer and posts the first poll.
 * GetAuthStatusListener decides from each reply whether to post the next poll or to finish,
 * returning RESULT_OK with the token on approval. The back key and the cancel text both go through
 * cancel(), and timeOut, handler and runnable form the polling state that cancellation and
 * onDestroy clear.
 */
package com.galrolin.merchantForAndroid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.qrScan.utils.ZXingUtils;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_CancelAuth;
import com.galrolin.merchantForAndroid.web.WebUtil_GetAuthToken_Status;
import com.galrolin.merchantForAndroid.web.WebUtil_TokenAdd;
import com.galrolin.merchantForAndroid.web.inter.Interface_CancelAuth;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetAuthToken_Status;
import com.galrolin.merchantForAndroid.web.inter.Interface_TokenAdd;

/**
 * 二维码授权
 */
public class Activity_Auth extends Activity_Base {
	private Context context;
	private Object object;
	/**
	 * token stays empty until the token request succeeds; cancel() uses that to decide whether the
	 * server must be told.
	 */
	private String auth_type, memo, token;
	@ViewInject(R.id.iv_qr)
	private ImageView iv_qr;

	private CustomerControl_ProgressBar progress;

	private WebUtil_TokenAdd webUtil_TokenAdd;
	private WebUtil_GetAuthToken_Status webUtil_GetAuthToken_Status;

	@ViewInject(R.id.tv_cancleAuth)
	private TextView tv_cancleAuth;

	private Handler handler = new Handler();
	/**
	 * Counts timer ticks, one per second once started. Zero means polling is not running, and the
	 * listeners post another poll only while it is nonzero.
	 */
	private int timeOut = 0;
	/**
	 * 300000 ms at 1000 ms steps gives five minutes. onFinish stops polling and closes without
	 * setting a result.
	 */
	private CountDownTimer timer = new CountDownTimer(300000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			timeOut++;
		}

		@Override
		public void onFinish() {
			timeOut = 0;
			webUtil_GetAuthToken_Status.cancle();
			handler.removeCallbacks(runnable);
			finish();
		}
	};

	/**
	 * Sends a single status request; it never reposts itself, since the status listener schedules
	 * the next run.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (timeOut < 300000) {
				webUtil_GetAuthToken_Status.onGetAuthToken_Status(token, "true");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth);
		ViewUtils.inject(this);

		context = this;
		object = getIntent().getSerializableExtra("extras");
		auth_type = getIntent().getStringExtra("auth_type");
		memo = getIntent().getStringExtra("memo");
		GlobalInfo globalInfo = (GlobalInfo) getApplication();
		String shopid = globalInfo.getShop().getShopid();
		String employeeid = globalInfo.getEmployee().getEmployeeid();
		// The progress dialog stays up until the token request succeeds or fails.
		showProgressbar();
		webUtil_TokenAdd = new WebUtil_TokenAdd(this,
				new TokenAddListener());
		webUtil_TokenAdd.onTokenAdd(shopid, employeeid, auth_type, object,
				"300");

		// Created here, and the first poll is posted only a second after token success, so the
		// helper exists before any poll runs.
		webUtil_GetAuthToken_Status = new WebUtil_GetAuthToken_Status(this,
				new GetAuthStatusListener());
	}

	class TokenAddListener implements Interface_TokenAdd {

		@Override
		public void onTokenAddSuccess(String authToken) {
			token = authToken;
			ZXingUtils zXingUtils = new ZXingUtils(Activity_Auth.this);
			Bitmap qrCodeBitmap = zXingUtils
					.createQRCodeBitmap("http://www.shop-portal.example/down/v2?token=" + authToken);
			Bitmap logo = BitmapFactory.decodeResource(getResources(),
					R.drawable.shanshou);
			Bitmap result = zXingUtils.addLogo(qrCodeBitmap, logo);
			iv_qr.setImageBitmap(result);
			progress.dismiss();
			// Timer and first poll start together, so timeOut becomes nonzero before the first
			// reply can check it.
			timer.start();
			handler.postDelayed(runnable, 1000);
		}

		@Override
		public void onTokenAddFaield(String errorMsg) {
			showAlertDialog_SingleModel(errorMsg);
			progress.dismiss();
		}
	}

	class GetAuthStatusListener implements Interface_GetAuthToken_Status {

		@Override
		public void onGetAuthToken_StatusSuccess(boolean isReQuest,
				UserInfo userInfo, boolean isAuth, String token) {
			// isReQuest means the code was scanned but not yet decided; the scanner's nickname is
			// toasted and polling goes on only while timeOut is nonzero.
			if (isReQuest) {
				ToastUtils toast = new ToastUtils(Activity_Auth.this);
				toast.showToast(userInfo.getNickname() + ":"
						+ getString(R.string.scanner_success));
				if (timeOut != 0)
					handler.postDelayed(runnable, 1000);
			} else {
				if (isAuth) {
					Intent intent = new Intent();
					intent.putExtra("token", token);
					setResult(RESULT_OK, intent);
				} else {
					ToastUtils toast = new ToastUtils(Activity_Auth.this);
					toast.showToast(getString(R.string.authCanceled));
				}
				finish();
			}
		}

		@Override
		public void onGetAuthToken_StatusFailed(ResponseError errorInfo) {
			// Error code 20006 is treated like a pending status. Any other error shows the
			// message, stops the timer and zeroes timeOut, so no further poll is posted, but the
			// screen stays open.
			if (errorInfo.errorCode == 20006) {
				if (timeOut != 0) {
					handler.postDelayed(runnable, 1000);
				} else {
					handler.removeCallbacks(runnable);
				}
			} else {
				// Avoids showing a dialog on an activity that is already closing.
				if (!isFinishing()) {
					showAlertDialog_SingleModel(errorInfo.errorMessage);
					timer.cancel();
					timeOut = 0;
				}
			}
		}
	}

	/**
	 * Does not call super, so back never closes the screen directly; it always goes through
	 * cancel().
	 */
	public void onBackPressed() {
		cancel();
	}

	@OnClick(R.id.tv_cancleAuth)
	private void onClose(View view) {
		cancel();
	}

	/**
	 * 取消
	 */
	private void cancel() {
		// With a token, the server is asked to cancel it, and local cleanup happens only if that
		// succeeds. On failure an alert is shown while the timer and polling keep running. Without
		// a token, cleanup happens at once.
		if (!TextUtils.isEmpty(token)) {
			showProgressbar();
			WebUtil_CancelAuth webUtil_CancelAuth = new WebUtil_CancelAuth(
					Activity_Auth.this, new Interface_CancelAuth() {

						@Override
						public void onAuth_CancelAuthSuccess() {
							progress.dismiss();
							timeOut = 0;
							webUtil_GetAuthToken_Status.cancle();
							timer.cancel();
							handler.removeCallbacks(runnable);
							finish();
						}

						@Override
						public void onAuth_CancelAuthFailed(String msg) {
							progress.dismiss();
							showAlertDialog_SingleModel(msg);
						}
					});
			webUtil_CancelAuth.cancelAuth(token);
		} else {
			timeOut = 0;
			webUtil_GetAuthToken_Status.cancle();
			timer.cancel();
			handler.removeCallbacks(runnable);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer and drops any pending poll. With timeOut 0 an in-flight reply schedules
		// no further poll, so no request is sent after the activity is destroyed.
		timeOut = 0;
		timer.cancel();
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 显示提示框
	 * 
	 * @param msg
	 *            要显示的字符串
	 */
	private void showAlertDialog_SingleModel(String msg) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(msg)
				.setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	/**
	 * 弹出进度条
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(this, getResources()
				.getString(R.string.wait), false, null);
	}

}
