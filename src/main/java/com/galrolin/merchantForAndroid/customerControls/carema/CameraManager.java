/*
 * Takes a photo with the camera that the base class manages, turns a landscape result upright, and
 * crops it by the fractions that Activity_Camera.getCrop_rate returns. The crop is written as a
 * JPEG under the SD card path, and the activity receives the file path through
 * setImg_pathAndShowUseit. If decoding or writing fails, the activity is not called.
 */
package com.galrolin.merchantForAndroid.customerControls.carema;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.galrolin.merchantForAndroid.commons.SDCardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Drives the back camera for Activity_Camera as the scanner's camera does (opening, preview), and
 * takes the photo, cuts out the part inside the screen's crop frame (Activity_Camera.getCrop_rate)
 * and saves it as a JPEG in the app's cache folder, then hands the path back with
 * setImg_pathAndShowUseit.
 */
@SuppressWarnings("deprecation")
public class CameraManager extends com.galrolin.merchantForAndroid.customerControls.qrScan.camera.CameraManager {

	private final Activity_Camera activity;

	public CameraManager(Activity_Camera activity) {
		super(activity);
		this.activity = activity;
	}

	public void doTakePicture() {
		// A picture is taken only with an open camera and a running preview.
		if (getCamera() == null || !previewing)
			return;
		getCamera().takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera cam) {
				// The camera stops its preview once a picture is taken, so the flag is cleared to
				// match.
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
		// A landscape decode is turned 90 degrees clockwise; a portrait one is used as it is.
		if (taken.getWidth() > taken.getHeight()) {
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			upright = Bitmap.createBitmap(taken, 0, 0, taken.getWidth(), taken.getHeight(), matrix, true);
			taken.recycle();
		}
		// The rates are the left, top, width and height fractions of the upright image. For a 1000
		// px wide image with rates {0.1, 0.2, 0.8, 0.5}, x is 100 and cw is 800.
		float[] rate = activity.getCrop_rate();
		int w = upright.getWidth(), h = upright.getHeight();
		int x = clamp((int) (rate[0] * w), 0, w - 1), y = clamp((int) (rate[1] * h), 0, h - 1);
		// The clamps keep the rectangle inside the bitmap and at least 1 px wide and tall.
		int cw = clamp((int) (rate[2] * w), 1, w - x), ch = clamp((int) (rate[3] * h), 1, h - y);
		Bitmap cropped = Bitmap.createBitmap(upright, x, y, cw, ch);
		File dir = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH");
		dir.mkdirs();
		// The millisecond timestamp in the file name keeps each picture in its own file.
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
			// createBitmap can return its source when the crop covers the whole image, so the crop
			// is recycled only when it is a separate bitmap.
			if (cropped != upright)
				cropped.recycle();
			upright.recycle();
		}
	}

	private static int clamp(int v, int min, int max) {
		return Math.max(min, Math.min(v, max));
	}
}
