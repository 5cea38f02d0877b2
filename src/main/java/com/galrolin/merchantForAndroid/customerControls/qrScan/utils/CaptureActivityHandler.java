/*
 * Runs the decode loop for a scan screen. The constructor sets the reader's formats from
 * decodeMode, starts a background decode thread and asks the camera for one frame. Each frame is
 * decoded on that thread; the outcome is posted to this handler on the main thread, where a
 * failure asks for the next frame and a success goes to the host's handleDecode and ends the loop
 * until a restart_preview message arrives. quitSynchronously stops the loop and must run before
 * the camera is closed.
 */
package com.galrolin.merchantForAndroid.customerControls.qrScan.utils;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.galrolin.merchantForAndroid.Activity_ChooseMember;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.customerControls.qrScan.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Drives a scan screen: asks the camera for preview frames, decodes each on a background thread
 * and hands the first result to the screen's handleDecode on the main thread. A frame without a
 * code makes it ask for the next frame. decodeMode: BARCODE_MODE (1D product codes), QRCODE_MODE,
 * or ALL_MODE (768, both).
 */
public class CaptureActivityHandler extends Handler {

	public static final int BARCODE_MODE = 0x100;
	public static final int QRCODE_MODE = 0x200;
	/**
	 * ALL_MODE is BARCODE_MODE | QRCODE_MODE (0x100 | 0x200), so both format groups are added.
	 */
	public static final int ALL_MODE = 0x300;

	private static final int DECODE = 1, DECODE_SUCCEEDED = 2, DECODE_FAILED = 3, QUIT = 4;

	/** What the handler needs from the screen it works for. */
	private interface Host {
		Rect getCropRect();

		void handleDecode(Result result, Bundle bundle);
	}

	private final Host host;
	private final CameraManager cameraManager;
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	private final MultiFormatReader reader = new MultiFormatReader();
	/**
	 * Cleared by quitSynchronously; from then on handleMessage ignores every message.
	 */
	private boolean running = true;

	public CaptureActivityHandler(final CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
		this(new Host() {
			public Rect getCropRect() {
				return activity.getCropRect();
			}

			public void handleDecode(Result result, Bundle bundle) {
				activity.handleDecode(result, bundle);
			}
		}, cameraManager, decodeMode);
	}

	public CaptureActivityHandler(final Activity_ChooseMember activity, CameraManager cameraManager, int decodeMode) {
		this(new Host() {
			public Rect getCropRect() {
				return activity.getCropRect();
			}

			public void handleDecode(Result result, Bundle bundle) {
				activity.handleDecode(result, bundle);
			}
		}, cameraManager, decodeMode);
	}

	private CaptureActivityHandler(Host host, CameraManager cameraManager, int decodeMode) {
		// Bound to the main looper, so handleDecode and the camera calls in handleMessage run on
		// the UI thread.
		super(Looper.getMainLooper());
		this.host = host;
		this.cameraManager = cameraManager;
		List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
		if ((decodeMode & BARCODE_MODE) != 0) {
			formats.add(BarcodeFormat.EAN_13);
			formats.add(BarcodeFormat.EAN_8);
			formats.add(BarcodeFormat.UPC_A);
			formats.add(BarcodeFormat.UPC_E);
			formats.add(BarcodeFormat.CODE_128);
			formats.add(BarcodeFormat.CODE_39);
			formats.add(BarcodeFormat.CODE_93);
			formats.add(BarcodeFormat.ITF);
			formats.add(BarcodeFormat.CODABAR);
		}
		if ((decodeMode & QRCODE_MODE) != 0) {
			formats.add(BarcodeFormat.QR_CODE);
		}
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		reader.setHints(hints);

		decodeThread = new HandlerThread("qrscan-decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == QUIT) {
					// Quitting the looper ends the decode thread, which lets the join in
					// quitSynchronously return.
					getLooper().quit();
				} else if (msg.what == DECODE) {
					decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				}
			}
		};
		cameraManager.startPreview();
		// Only one frame is requested at a time; the next is requested only after this one fails
		// to decode.
		cameraManager.requestPreviewFrame(decodeHandler, DECODE);
	}

	/** Runs on the decode thread. */
	private void decode(byte[] data, int width, int height) {
		Rect crop = host.getCropRect();
		// width and height are those of the upright frame. Example: in a 720x1280 frame, Rect(160,
		// 400, 560, 800) is used as is, while a crop with right edge 800 falls back to the whole
		// frame.
		if (crop == null || crop.isEmpty() || crop.left < 0 || crop.top < 0 || crop.right > width || crop.bottom > height) {
			crop = new Rect(0, 0, width, height);
		}
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
				crop.left, crop.top, crop.width(), crop.height(), false);
		Result result = null;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			// Clears the reader's state after each attempt so one frame's decode does not affect
			// the next.
			reader.reset();
		}
		if (result != null) {
			Bundle bundle = new Bundle();
			bundle.putString("format", result.getBarcodeFormat().toString());
			// Posting to this handler moves the result from the decode thread to the main thread.
			Message message = obtainMessage(DECODE_SUCCEEDED, result);
			message.setData(bundle);
			message.sendToTarget();
		} else {
			sendEmptyMessage(DECODE_FAILED);
		}
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		if (message.what == R.id.restart_preview) {
			cameraManager.startPreview();
			cameraManager.requestPreviewFrame(decodeHandler, DECODE);
		} else if (message.what == DECODE_SUCCEEDED) {
			// No new frame is requested here; scanning resumes only when the screen sends
			// restart_preview.
			host.handleDecode((Result) message.obj, message.getData());
		} else if (message.what == DECODE_FAILED) {
			cameraManager.requestPreviewFrame(decodeHandler, DECODE);
		}
	}

	/** Stops the preview and the decode thread; no result is delivered afterwards. */
	public void quitSynchronously() {
		running = false;
		cameraManager.stopPreview();
		// The quit message queues behind a decode already in progress; join waits up to 500 ms for
		// the thread to end.
		decodeHandler.sendEmptyMessage(QUIT);
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// leave it
		}
		// Drops results and restarts queued before quitting, so none reach the screen after it has
		// paused.
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
		removeMessages(R.id.restart_preview);
	}
}
