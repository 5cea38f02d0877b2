/*
 * Declares the state of a scan screen: decode handler, camera manager, beep and inactivity
 * helpers, flash flag and crop rectangle. It exposes the handler and camera manager to other scan
 * classes through getters.
 */
package com.galrolin.merchantForAndroid.customerControls.qrScan.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;

import com.galrolin.merchantForAndroid.customerControls.qrScan.camera.CameraManager;
import com.galrolin.merchantForAndroid.customerControls.qrScan.utils.BeepManager;
import com.galrolin.merchantForAndroid.customerControls.qrScan.utils.CaptureActivityHandler;
import com.galrolin.merchantForAndroid.customerControls.qrScan.utils.InactivityTimer;

public class ResultActivity extends Activity {

	private static final String TAG = CaptureActivity.class.getSimpleName();
	private static final int SELECT_PIC = 123;
	private static final int SELECT_PIC_KITKAT = 124;
	private static final int CROP_IMAGE = 125;
	private CaptureActivityHandler handler;
	private boolean flashOpend = false;

	private BeepManager beepManager;
	private InactivityTimer inactivityTimer;
	private CameraManager cameraManager;
	private Rect mCropRect = null;

	/**
	 * 扫描的处理程序
	 */
	public Handler getHandler() {
		// Returned as a plain Handler so callers can post messages without depending on
		// CaptureActivityHandler.
		return handler;
	}

	/**
	 * 相机管理
	 */
	public CameraManager getCameraManager() {
		return cameraManager;
	}

}
