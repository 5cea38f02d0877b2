package com.galrolin.merchantForAndroid.customerControls.carema;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.galrolin.merchantForAndroid.commons.SDCardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Drives the back camera for Activity_Camera: opens it onto the preview surface in portrait,
 * takes the photo, cuts out the part inside the screen's crop frame (Activity_Camera.getCrop_rate)
 * and saves it as a JPEG in the app's cache folder, then hands the path back with
 * setImg_pathAndShowUseit.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

	private final Activity_Camera activity;
	private Camera camera;
	private boolean previewing;
	private Point cameraResolution;

	public CameraManager(Activity_Camera activity) {
		this.activity = activity;
	}

	public boolean isOpen() {
		return camera != null;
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
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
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

	/** Preview size in the camera's landscape orientation (x is the long side). */
	public Point getCameraResolution() {
		return cameraResolution;
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			previewing = false;
		}
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void doTakePicture() {
		if (camera == null || !previewing)
			return;
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera cam) {
				previewing = false;
				String path = savePicture(data);
				if (path != null)
					activity.setImg_pathAndShowUseit(path);
			}
		});
	}

	private String savePicture(byte[] data) {
		Bitmap taken = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (taken == null)
			return null;
		Bitmap upright = taken;
		if (taken.getWidth() > taken.getHeight()) {
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			upright = Bitmap.createBitmap(taken, 0, 0, taken.getWidth(), taken.getHeight(), matrix, true);
			taken.recycle();
		}
		float[] rate = activity.getCrop_rate();
		int w = upright.getWidth(), h = upright.getHeight();
		int x = clamp((int) (rate[0] * w), 0, w - 1), y = clamp((int) (rate[1] * h), 0, h - 1);
		int cw = clamp((int) (rate[2] * w), 1, w - x), ch = clamp((int) (rate[3] * h), 1, h - y);
		Bitmap cropped = Bitmap.createBitmap(upright, x, y, cw, ch);
		File dir = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH");
		dir.mkdirs();
		File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (IOException ignored) {
				}
			if (cropped != upright)
				cropped.recycle();
			upright.recycle();
		}
	}

	private static int clamp(int v, int min, int max) {
		return Math.max(min, Math.min(v, max));
	}
}
