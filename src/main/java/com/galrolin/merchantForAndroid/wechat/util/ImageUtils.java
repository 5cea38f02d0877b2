package com.galrolin.merchantForAndroid.wechat.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Image helpers for the chat screens.
 */
public class ImageUtils {

    /** The picture stored at path, or null when it cannot be read. */
    public static Bitmap getLoacalBitmap(String path) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
