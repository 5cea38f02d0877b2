package com.galrolin.merchantForAndroid.customerControls.choosePictrue;

import android.graphics.Bitmap;

/**
 * A chosen picture as handed to PictureListener: its file path and, when loaded, the bitmap.
 */
public class PictureBean {

	private String path;
	private Bitmap bitmap;

	public PictureBean() {
	}

	public PictureBean(String path, Bitmap bitmap) {
		this.path = path;
		this.bitmap = bitmap;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
