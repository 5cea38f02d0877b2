/*
 * Caches strings on disk, one file per key, each file holding an expiry timestamp line followed by
 * the value. One instance per cache directory is shared through a static map. Writes and reads
 * synchronize on that instance, so a file is not read while it is being rewritten.
 */
package com.galrolin.merchantForAndroid.commons;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Small string cache kept as files under the app's cache directory ("ACache"), one file per key.
 * A file holds the expiry time in milliseconds (-1 for none) on its first line, then the value.
 * Expired or missing entries read as null.
 */
public class ACache {
    /**
     * The map is keyed by absolute directory path, so every caller for the same cache directory
     * gets the same object and the per-instance locks cover all access to those files.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<String, ACache>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        try {
            // URL-encoding turns any key into a single file name, e.g. "a/b" becomes "a%2Fb", so a
            // key cannot point outside dir.
            return new File(dir, java.net.URLEncoder.encode(key, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void put(String key, String value) {
        write(key, value, -1);
    }

    /** Keeps the value for saveTime seconds. */
    public void put(String key, String value, int saveTime) {
        // The multiplication is done in long: 3600 gives now plus 3,600,000 ms, and large second
        // counts do not overflow int.
        write(key, value, System.currentTimeMillis() + saveTime * 1000L);
    }

    /** A null value removes the entry. */
    private synchronized void write(String key, String value, long expiry) {
        File f = file(key);
        if (value == null) {
            f.delete();
            return;
        }
        OutputStream out = null;
        try {
            // The directory is created again here in case it was removed after construction, since
            // FileOutputStream fails without it.
            dir.mkdirs();
            out = new FileOutputStream(f);
            out.write((expiry + "\n" + value).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public synchronized String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(f);
            // The buffer holds the whole file, and the loop repeats because a single read may
            // return fewer bytes than asked.
            byte[] bytes = new byte[(int) f.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String text = new String(bytes, 0, read, "UTF-8");
            int first = text.indexOf('\n');
            // A file without a newline makes indexOf return -1, so substring throws and the catch
            // below returns null.
            long expiry = Long.parseLong(text.substring(0, first));
            // -1 never expires. An expired entry also deletes its file, so later reads stop at the
            // exists check.
            if (expiry != -1 && System.currentTimeMillis() > expiry) {
                f.delete();
                return null;
            }
            return text.substring(first + 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignore) {
            }
        }
    }
}
