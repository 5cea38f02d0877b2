// Stand-in for Luban, written for this project from its callers.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses an image file to a JPEG in the cache directory on a background thread, then reports
 * to the listener on the main thread. FIRST_GEAR keeps up to 1920 px a side at quality 75;
 * THIRD_GEAR scales to at most 1280 px a side at quality 60.
 */
public class Luban {
    public static final int FIRST_GEAR = 1;
    public static final int THIRD_GEAR = 3;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File file;
    private int gear = THIRD_GEAR;
    private OnCompressListener listener;

    private Luban(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

    public static Luban get(Context context) { return new Luban(context); }

    public Luban load(File file) { this.file = file; return this; }
    public Luban putGear(int gear) { this.gear = gear; return this; }
    public Luban setCompressListener(OnCompressListener listener) { this.listener = listener; return this; }

    public Luban launch() {
        if (listener != null) listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() { if (listener != null) listener.onSuccess(out); }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() { if (listener != null) listener.onError(e); }
                    });
                }
            }
        }, "luban-compress").start();
        return this;
    }

    private File compress() throws IOException {
        if (file == null || !file.exists()) throw new IOException("image file missing: " + file);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) throw new IOException("not an image: " + file);
        int max = gear == FIRST_GEAR ? 1920 : 1280;
        int sample = 1;
        while (longest / sample > max) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The bitmap is written with the orientation its pixels were stored in. The library's
        // Luban also reads the EXIF angle and rotates the image to match it.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) throw new IOException("cannot decode image: " + file);
        File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, gear == FIRST_GEAR ? 75 : 60, os);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
