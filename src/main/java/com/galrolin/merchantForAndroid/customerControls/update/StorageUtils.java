package com.galrolin.merchantForAndroid.customerControls.update;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where downloads (e.g. a new app package) are kept: the app's external cache directory when
 * external storage is mounted, otherwise its internal cache directory.
 */
public class StorageUtils {

	public static File getCacheDirectory(Context context) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			dir = context.getExternalCacheDir();
		if (dir == null)
			dir = context.getCacheDir();
		if (!dir.exists())
			dir.mkdirs();
		return dir;
	}
}
