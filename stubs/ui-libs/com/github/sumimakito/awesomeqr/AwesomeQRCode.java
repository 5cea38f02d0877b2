// Stand-in for AwesomeQRCode, written for this project from its callers.
package com.github.sumimakito.awesomeqr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/** Renders a QR code (high error correction) into a square bitmap, optionally with a logo in the middle. */
public class AwesomeQRCode {
    public interface Callback {
        void onRendered(Renderer renderer, Bitmap bitmap);
        void onError(Renderer renderer, Exception e);
    }

    public static class Renderer {
        private String contents;
        private int size = 800, margin = 20, logoMargin = 10, logoRadius = 8;
        private float dotScale = 0.3f, logoScale = 0.2f;
        private Bitmap logo;
        private int colorDark = Color.BLACK, colorLight = Color.WHITE;

        public Renderer contents(String contents) { this.contents = contents; return this; }
        public Renderer size(int size) { this.size = size; return this; }
        public Renderer margin(int margin) { this.margin = margin; return this; }
        public Renderer logo(Bitmap logo) { this.logo = logo; return this; }
        public Renderer logoMargin(int margin) { this.logoMargin = margin; return this; }
        public Renderer logoRadius(int radius) { this.logoRadius = radius; return this; }
        public Renderer logoScale(float scale) { this.logoScale = scale; return this; }
        /** Size of a data dot relative to its module (finder and timing patterns stay whole). */
        public Renderer dotScale(float scale) { this.dotScale = scale; return this; }
        public Renderer colorDark(int color) { this.colorDark = color; return this; }
        public Renderer colorLight(int color) { this.colorLight = color; return this; }

        public Bitmap render() throws Exception {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, 0, 0, hints);
            int modules = matrix.getWidth();
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(colorLight);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(colorDark);
            float cell = (size - 2f * margin) / modules;
            float scale = Math.max(0.1f, Math.min(1f, dotScale));
            for (int y = 0; y < modules; y++) {
                for (int x = 0; x < modules; x++) {
                    if (!matrix.get(x, y)) continue;
                    float left = margin + x * cell, top = margin + y * cell;
                    float s = isPattern(x, y, modules) ? 1f : scale;
                    float inset = cell * (1f - s) / 2f;
                    canvas.drawRect(left + inset, top + inset, left + cell - inset, top + cell - inset, paint);
                }
            }
            if (logo != null) {
                float logoSize = size * logoScale, start = (size - logoSize) / 2f;
                RectF back = new RectF(start - logoMargin, start - logoMargin, start + logoSize + logoMargin, start + logoSize + logoMargin);
                paint.setColor(colorLight);
                canvas.drawRoundRect(back, logoRadius, logoRadius, paint);
                canvas.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()),
                        new RectF(start, start, start + logoSize, start + logoSize), new Paint(Paint.FILTER_BITMAP_FLAG));
            }
            return bitmap;
        }

        /**
         * Only the finder corners (with their separators) and row and column 6 count as patterns
         * here, so alignment patterns are drawn at dotScale like data dots, whereas AwesomeQRCode
         * draws alignment, finder and timing patterns at full module size.
         */
        private static boolean isPattern(int x, int y, int n) {
            boolean finder = (x < 8 && y < 8) || (x >= n - 8 && y < 8) || (x < 8 && y >= n - 8);
            return finder || x == 6 || y == 6;
        }

        /** Renders on a background thread; the callback runs on that thread. */
        public void renderAsync(final Callback callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = render();
                        if (callback != null) callback.onRendered(Renderer.this, bitmap);
                    } catch (Exception e) {
                        if (callback != null) callback.onError(Renderer.this, e);
                    }
                }
            }, "awesomeqr-render").start();
        }
    }
}
