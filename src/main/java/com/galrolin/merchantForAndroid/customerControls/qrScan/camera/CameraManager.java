package com.galrolin.merchantForAndroid.customerControls.qrScan.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Drives the back camera for the scanner screens (and, through carema.CameraManager, for photos):
 * opens it onto the preview surface in portrait
 * and hands single preview frames, turned upright, to the decode handler (obj = the luminance
 * bytes, arg1 = width, arg2 = height).
 */
@SuppressWarnings("deprecation")
public class CameraManager {

	private final Context context;
	private Camera camera;
	protected boolean previewing;
	private Point cameraResolution;

	public CameraManager(Context context) {
		this.context = context;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera != null)
			return;
		Camera opened = Camera.open();
		if (opened == null)
			throw new IOException("No camera");
		camera = opened;
		camera.setDisplayOrientation(90);
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes());
		if (size != null) {
			parameters.setPreviewSize(size.width, size.height);
			cameraResolution = new Point(size.width, size.height);
		} else {
			Camera.Size current = parameters.getPreviewSize();
			cameraResolution = new Point(current.width, current.height);
		}
		parameters.setRotation(90);
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		camera.setParameters(parameters);
		camera.setPreviewDisplay(holder);
	}

	/** The preview size closest in shape to the (portrait) screen, preferring the larger. */
	private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
		if (sizes == null || sizes.isEmpty())
			return null;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float screenRatio = Math.max(dm.widthPixels, dm.heightPixels) / (float) Math.max(1, Math.min(dm.widthPixels, dm.heightPixels));
		Camera.Size best = null;
		float bestDiff = Float.MAX_VALUE;
		for (Camera.Size s : sizes) {
			float diff = Math.abs(s.width / (float) s.height - screenRatio);
			if (best == null || diff < bestDiff - 0.01f || (Math.abs(diff - bestDiff) <= 0.01f && s.width > best.width)) {
				best = s;
				bestDiff = diff;
			}
		}
		return best;
	}

	public boolean isOpen() {
		return camera != null;
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** The open camera (for flash settings), or null. */
	public Camera getCamera() {
		return camera;
	}

	/** Preview size in the camera's landscape orientation (x is the long side). */
	public Point getCameraResolution() {
		return cameraResolution;
	}

	/** Asks for the next preview frame: message {@code message} goes to {@code handler} with the frame upright. */
	public void requestPreviewFrame(final Handler handler, final int message) {
		if (camera == null || !previewing)
			return;
		camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
			@Override
			public void onPreviewFrame(byte[] data, Camera cam) {
				int width = cameraResolution.x, height = cameraResolution.y;
				byte[] upright = new byte[width * height];
				for (int y = 0; y < height; y++)
					for (int x = 0; x < width; x++)
						upright[x * height + height - y - 1] = data[y * width + x];
				handler.obtainMessage(message, height, width, upright).sendToTarget();
			}
		});
	}
}
