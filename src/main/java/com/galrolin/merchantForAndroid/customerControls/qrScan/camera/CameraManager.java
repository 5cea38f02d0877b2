package com.galrolin.merchantForAndroid.customerControls.qrScan.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Camera of the scanner. There is no camera hardware where this app runs, so this camera "sees"
 * the picture last given to {@link #setFrame(Bitmap)} (by a test or the start command), held up in
 * the middle of the view: a 1080x1920 upright preview frame, white, with the picture scaled to fit
 * the middle half of its width and height (inside the scan box). Each picture is handed once, to
 * the first open camera asking for a frame, as the frame's luminance (Y) plane; until a new
 * picture arrives a frame request simply waits.
 */
public class CameraManager {

	private static final List<CameraManager> OPENED = new ArrayList<CameraManager>();
	/** Sensor resolution (landscape); frames are handed upright, FRAME_HEIGHT tall. */
	private static final int FRAME_WIDTH = 1080, FRAME_HEIGHT = 1920;
	private static byte[] frameData;
	private static int frameSeq, handedSeq;

	private boolean open, previewing;
	private Handler previewHandler;
	private int previewMessage;

	public CameraManager(Context context) {
	}

	/** Puts a picture in front of the camera (null takes it away). Waiting frame requests get it. */
	public static void setFrame(Bitmap bitmap) {
		List<CameraManager> cameras;
		synchronized (CameraManager.class) {
			if (bitmap == null) {
				frameData = null;
				return;
			}
			int w = bitmap.getWidth(), h = bitmap.getHeight();
			int[] pixels = new int[w * h];
			bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
			float scale = Math.min(FRAME_WIDTH / 2f / w, FRAME_HEIGHT / 2f / h);
			int sw = Math.max(1, Math.round(w * scale)), sh = Math.max(1, Math.round(h * scale));
			int left = (FRAME_WIDTH - sw) / 2, top = (FRAME_HEIGHT - sh) / 2;
			byte[] y = new byte[FRAME_WIDTH * FRAME_HEIGHT];
			Arrays.fill(y, (byte) 255);
			for (int row = 0; row < sh; row++) {
				int src = Math.min(h - 1, (int) (row / scale)) * w;
				int dst = (top + row) * FRAME_WIDTH + left;
				for (int col = 0; col < sw; col++) {
					int p = pixels[src + Math.min(w - 1, (int) (col / scale))];
					int lum = (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
					int alpha = (p >>> 24) & 0xff;
					y[dst + col] = (byte) (255 - alpha * (255 - lum) / 255);
				}
			}
			frameData = y;
			frameSeq++;
			cameras = new ArrayList<CameraManager>(OPENED);
		}
		for (CameraManager camera : cameras) {
			camera.deliverFrame();
		}
	}

	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		if (holder == null) {
			throw new IOException("No preview surface");
		}
		open = true;
		synchronized (CameraManager.class) {
			OPENED.add(this);
		}
	}

	public synchronized boolean isOpen() {
		return open;
	}

	public synchronized void closeDriver() {
		stopPreview();
		open = false;
		synchronized (CameraManager.class) {
			OPENED.remove(this);
		}
	}

	public synchronized void startPreview() {
		previewing = open;
	}

	public synchronized void stopPreview() {
		previewing = false;
		previewHandler = null;
	}

	/** No camera hardware: there are no camera parameters (flash, focus) to set. */
	public Camera getCamera() {
		return null;
	}

	/** Resolution of the (landscape) sensor: x is the height and y the width of the upright frames. */
	public Point getCameraResolution() {
		return new Point(FRAME_HEIGHT, FRAME_WIDTH);
	}

	/**
	 * Asks for the next preview frame: message {@code message} goes to {@code handler} with obj =
	 * luminance bytes, arg1 = width, arg2 = height, as soon as a picture not yet handed over is there.
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		synchronized (this) {
			if (!previewing) {
				return;
			}
			previewHandler = handler;
			previewMessage = message;
		}
		deliverFrame();
	}

	private void deliverFrame() {
		Handler handler;
		byte[] data;
		int what;
		synchronized (this) {
			synchronized (CameraManager.class) {
				if (previewHandler == null || frameData == null || handedSeq == frameSeq) {
					return;
				}
				handedSeq = frameSeq;
				data = frameData;
			}
			handler = previewHandler;
			what = previewMessage;
			previewHandler = null;
		}
		handler.obtainMessage(what, FRAME_WIDTH, FRAME_HEIGHT, data).sendToTarget();
	}
}
