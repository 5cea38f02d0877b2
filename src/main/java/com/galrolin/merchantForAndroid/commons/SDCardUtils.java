package com.galrolin.merchantForAndroid.commons;

import android.os.Environment;

import java.io.File;

/**
 * Storage root of the app's files (databases, caches, exports). The path has no trailing
 * separator, so callers append "/GalroLinMerchant/...".
 */
public class SDCardUtils {

    /** The external storage root; the same value with or without a started app. */
    public static String getSDCartPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean createFileDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Moves a file, replacing the target; creates the target's directory when missing. */
    public static boolean renameTo(String fromPath, String toPath) {
        File from = new File(fromPath);
        File to = new File(toPath);
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        if (to.exists()) {
            to.delete();
        }
        return from.renameTo(to);
    }
}
