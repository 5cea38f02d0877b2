// Stand-in for the receipt printer SDK's com.zj.printdemo.PrintPic, written for this project from
// its caller (commons/BTPrinter.printImage): lays images out on a canvas of the paper's dot width
// and turns it into an ESC/POS raster bit image (GS v 0) for the printer.
package com.zj.printdemo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class PrintPic {
	public int width;
	private Paint paint;
	private final List<Object[]> images = new ArrayList<>();
	private int height;

	public void initCanvas(int w) {
		width = w;
		images.clear();
		height = 0;
	}

	public void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	public void drawImage(float x, float y, String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap != null) {
			images.add(new Object[] {x, y, bitmap});
			height = Math.max(height, (int) Math.ceil(y + bitmap.getHeight()));
		}
	}

	public byte[] printDraw() {
		int rows = Math.max(height, 1);
		Bitmap page = Bitmap.createBitmap(width, rows, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(page);
		canvas.drawColor(Color.WHITE);
		for (Object[] image : images) {
			canvas.drawBitmap((Bitmap) image[2], (Float) image[0], (Float) image[1], paint);
		}
		int rowBytes = (width + 7) / 8;
		byte[] data = new byte[8 + rowBytes * rows];
		data[0] = 0x1d; data[1] = 0x76; data[2] = 0x30; data[3] = 0;
		data[4] = (byte) rowBytes; data[5] = (byte) (rowBytes >> 8);
		data[6] = (byte) rows; data[7] = (byte) (rows >> 8);
		int[] pixels = new int[width];
		for (int r = 0; r < rows; r++) {
			page.getPixels(pixels, 0, width, 0, r, width, 1);
			for (int c = 0; c < width; c++) {
				int p = pixels[c];
				int grey = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
				if (Color.alpha(p) > 127 && grey < 128) {
					data[8 + r * rowBytes + c / 8] |= (byte) (0x80 >> (c % 8));
				}
			}
		}
		return data;
	}
}
