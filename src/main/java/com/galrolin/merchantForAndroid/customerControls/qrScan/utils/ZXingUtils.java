package com.galrolin.merchantForAndroid.customerControls.qrScan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes: createQRCodeBitmap encodes a text (high error correction, so a logo may cover
 * the middle), addLogo puts a logo a fifth as wide as the code in its centre.
 */
public class ZXingUtils {

	private final int size;

	public ZXingUtils(Context context) {
		int side = Math.min(context.getResources().getDisplayMetrics().widthPixels,
				context.getResources().getDisplayMetrics().heightPixels);
		size = side > 0 ? side * 2 / 3 : 500;
	}

	/** The QR code of content, size x size pixels, black on white; null if it cannot be encoded. */
	public Bitmap createQRCodeBitmap(String content) {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.MARGIN, 1);
		try {
			BitMatrix matrix = new QRCodeWriter().encode(content, com.google.zxing.BarcodeFormat.QR_CODE, size, size, hints);
			int w = matrix.getWidth(), h = matrix.getHeight();
			int[] pixels = new int[w * h];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** A copy of src with logo drawn in its centre; src itself when either is missing. */
	public Bitmap addLogo(Bitmap src, Bitmap logo) {
		if (src == null || logo == null || logo.getWidth() == 0 || logo.getHeight() == 0) {
			return src;
		}
		int w = src.getWidth(), h = src.getHeight();
		int logoW = w / 5;
		int logoH = logoW * logo.getHeight() / logo.getWidth();
		Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(result);
		int left = (w - logoW) / 2, top = (h - logoH) / 2;
		canvas.drawBitmap(logo, null, new Rect(left, top, left + logoW, top + logoH), null);
		return result;
	}
}
