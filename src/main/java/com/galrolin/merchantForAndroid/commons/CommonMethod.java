package com.galrolin.merchantForAndroid.commons;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * App-wide helpers. Money and quantities are held as longs at 100 times their value; the decimal
 * arithmetic below (add, sub, getValues = multiply, div) goes through BigDecimal so that e.g.
 * 1.15 × 100 gives 115.
 */
public class CommonMethod {
    private static final int DIV_SCALE = 10;
    private static final long DOUBLE_CLICK_MS = 500;
    private static long lastClickTime;
    private static Handler mainHandler;
    private static Typeface typeface;

    // ---------------------------------------------------------------- numbers

    private static BigDecimal big(Object v) {
        if (v == null) {
            return BigDecimal.ZERO;
        }
        String s = String.valueOf(v).trim();
        return s.length() == 0 ? BigDecimal.ZERO : new BigDecimal(s);
    }

    public static double add(double v1, double v2) {
        return big(v1).add(big(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return big(v1).subtract(big(v2)).doubleValue();
    }

    /** Product of two numbers given as numbers or decimal text ("" counts as 0). */
    public static double getValues(Object v1, Object v2) {
        return big(v1).multiply(big(v2)).doubleValue();
    }

    /** Quotient rounded half-up at 10 decimals. */
    public static double div(double v1, double v2) {
        return big(v1).divide(big(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    public static double div(String v1, String v2) {
        return big(v1).divide(big(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /** Rounds to the nearest whole number, e.g. 114.99999 gives 115. */
    public static long parsDoubleToLong(double value) {
        return big(value).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    private static String format(double value, String pattern, RoundingMode mode) {
        DecimalFormat df = new DecimalFormat(pattern);
        df.setRoundingMode(mode);
        return df.format(big(value));
    }

    /** Amounts: always two decimals, half-up, no grouping: 10 gives "10.00". */
    public static String formatToString(double value) {
        return format(value, "0.00", RoundingMode.HALF_UP);
    }

    /** The same for an amount given as decimal text ("" counts as 0). */
    public static String formatToString(String value) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(big(value));
    }

    /** Up to two decimals, cut off rather than rounded, trailing zeros dropped: 8.56 gives "8.5". */
    public static String formatToStringNoRounding(double value) {
        return format(value, "0.##", RoundingMode.DOWN);
    }

    /** Quantities: up to two decimals, trailing zeros dropped: 1.50 gives "1.5", 2.0 gives "2". */
    public static String formatCommNumToString(double value) {
        return format(value, "0.##", RoundingMode.HALF_UP);
    }

    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    // ---------------------------------------------------------------- text checks

    /** Null or blank text. */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** 15-digit ID number, or 18 characters with a digit or X as the last. */
    public static boolean isIdCard(String idCard) {
        return idCard != null && idCard.matches("(\\d{15})|(\\d{17}[0-9Xx])");
    }

    /** 15-digit business licence number or 18-character unified social credit code. */
    public static boolean isBusinessLicence(String licence) {
        return licence != null && licence.matches("(\\d{15})|([0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10})");
    }

    /** Random text of a length between min and max; digits only when numberOnly. */
    public static String getRandomString(boolean numberOnly, int min, int max) {
        String chars = numberOnly ? "0123456789" : "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();
        int length = min + (max > min ? random.nextInt(max - min + 1) : 0);
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- specs and spans

    /**
     * Joins the values of a spec JSON object ({"size":"L","temp":"hot"} gives "L,hot"; array
     * values are joined too). Null, empty or unreadable text gives "".
     */
    public static String parsJsonStringToString(String json, String separator) {
        if (json == null || json.trim().length() == 0) {
            return "";
        }
        try {
            Object root = json.trim().startsWith("[") ? new JSONArray(json) : new JSONObject(json);
            List<String> parts = new ArrayList<String>();
            collect(root, parts);
            StringBuilder sb = new StringBuilder();
            for (String p : parts) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(p);
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static void collect(Object node, List<String> out) throws Exception {
        if (node instanceof JSONObject) {
            JSONObject obj = (JSONObject) node;
            java.util.Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                collect(obj.get(keys.next()), out);
            }
        } else if (node instanceof JSONArray) {
            JSONArray arr = (JSONArray) node;
            for (int i = 0; i < arr.length(); i++) {
                collect(arr.get(i), out);
            }
        } else if (node != null && node != JSONObject.NULL && String.valueOf(node).length() > 0) {
            out.add(String.valueOf(node));
        }
    }

    /** "spec/unit", or only the part that is present; empty when both are empty. */
    public static StringBuilder getSpecUnit(String spec, String unit) {
        StringBuilder sb = new StringBuilder();
        if (spec != null && spec.length() > 0) {
            sb.append(spec);
        }
        if (unit != null && unit.length() > 0) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(unit);
        }
        return sb;
    }

    /** Draws text from start to its end at 12dp in text_color (the part after a name). */
    public static Spannable getSpannableString(Context context, String text, int start) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(12, true), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getColor(context, R.color.text_color)), start, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @SafeVarargs
    public static <T> T[] concatAll(T[] first, T[]... rest) {
        int length = first.length;
        for (T[] array : rest) {
            length += array.length;
        }
        T[] result = Arrays.copyOf(first, length);
        int offset = first.length;
        for (T[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /** Maps each element by the value of its no-argument getter, e.g. "getUnitid". */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> list2Map(List<V> list, String keyMethodName, Class<V> c) {
        Map<K, V> map = new LinkedHashMap<K, V>();
        if (list == null) {
            return map;
        }
        try {
            Method method = c.getMethod(keyMethodName);
            for (V value : list) {
                map.put((K) method.invoke(value), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /** Categories that are switched on (status 1). */
    public static List<Category> getEnableCategory(List<Category> categorys) {
        List<Category> list = new ArrayList<Category>();
        if (categorys != null) {
            for (Category category : categorys) {
                if (category.getStatus() == 1) {
                    list.add(category);
                }
            }
        }
        return list;
    }

    /** Age of a time in seconds: "刚刚", "N分钟前", "N小时前", else the date and time. */
    public static String dateDiff(long addtime) {
        long diff = System.currentTimeMillis() / 1000 - addtime;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        }
        return DateUtils.parseTimeinSecToString(addtime, 3);
    }

    // ---------------------------------------------------------------- images

    /**
     * Address of a stored image on the image host, asking for a size×size thumbnail. A "proxy:"
     * prefix is dropped and a full http address is kept as it is.
     */
    public static String downloadImg(String url, int size) {
        return downloadImg(url, size, size);
    }

    public static String downloadImg(String url, int width, int height) {
        if (url == null) {
            return null;
        }
        String path = url.startsWith("proxy:") ? url.substring(6) : url;
        String full = path.startsWith("http") ? path : DataConst.WEB_IMG_HTTP + path;
        return full + (full.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }

    /** Base64 (no line breaks) of the file's bytes; null when it cannot be read. */
    public static String getImageToBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /** Decodes a Base64 image (an optional "data:...;base64," prefix is skipped). */
    public static Bitmap stringToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            int comma = base64.startsWith("data:") ? base64.indexOf(',') : -1;
            byte[] bytes = Base64.decode(base64.substring(comma + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean renameFile(String dir, String oldName, String newName) {
        File from = new File(dir, oldName);
        File to = new File(dir, newName);
        return !oldName.equals(newName) && from.exists() && from.renameTo(to);
    }

    // ---------------------------------------------------------------- device and app

    /** A stable id of this installation: ANDROID_ID, or a random UUID when there is none. */
    public static String getUUID(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id == null || id.length() == 0 || "9774d56d682e549c".equals(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        return id;
    }

    /** 1 for WiFi, 2 for a mobile network, 0 for none or another type. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 0;
    }

    /** HMAC-SHA256 of data with the secret, as lowercase hex (push connection token). */
    public static String token(String secret, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256"));
            byte[] digest = mac.doFinal(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the app has a started activity (GlobalInfo counts them). */
    public static boolean isAppOnForeground(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof GlobalInfo) {
            return ((GlobalInfo) app).getAppCount() > 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.processName.equals(context.getPackageName())
                        && p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when a process of the package is running. */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.processName != null && p.processName.startsWith(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The top live activity the app knows of, or null. */
    public static Activity getCurrentActivity(GlobalInfo globalInfo) {
        List<Activity> list = globalInfo.getList_allActivity();
        Activity fallback = null;
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity a = list.get(i);
            if (a == null || a.isFinishing()) {
                continue;
            }
            if (a.getClass().getName().equals(globalInfo.getTopClassName())) {
                return a;
            }
            if (fallback == null) {
                fallback = a;
            }
        }
        return fallback;
    }

    public static void exitApp(Context context, GlobalInfo globalInfo) {
        globalInfo.finishAllActivitys();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** Shows DataConst.BADGENUM on launchers that take the badge broadcast. */
    public static void setBadgeNumNoXiaomi(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", DataConst.BADGENUM);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component == null ? "" : component.getClassName());
        context.sendBroadcast(intent);
    }

    // ---------------------------------------------------------------- UI

    /**
     * True for a second click within 500 ms after the previous one. A check at the same instant (a click handler
     * that checks again in the method it calls) or after the clock went back is not a double click.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long since = now - lastClickTime;
        if (lastClickTime != 0 && since > 0 && since < DOUBLE_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static Handler getMainThreadHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void postTaskDelay(Runnable task, long delayMillis) {
        getMainThreadHandler().postDelayed(task, delayMillis);
    }

    public static void showToast(Context context) {
        Toast.makeText(context, context.getString(R.string.done), Toast.LENGTH_SHORT).show();
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static void setTextCol(Context context, TextView view, int colorId) {
        view.setTextColor(getColor(context, colorId));
    }

    /** Enables or disables a view for taps (a disabled view stays visible). */
    public static void setClickable(View view, boolean clickable) {
        view.setClickable(clickable);
        view.setEnabled(clickable);
    }

    /** The app font from the assets (DataConst.FONTPATHNAME), or the default face without it. */
    public static Typeface getTypeFace(Context context) {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), DataConst.FONTPATHNAME);
            } catch (Exception e) {
                typeface = Typeface.DEFAULT;
            }
        }
        return typeface;
    }

    private static int hiddenHeight(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        return rootView.getBottom() - r.bottom;
    }

    /** True when more than 100dp of the root view is covered (the soft keyboard is up). */
    public static boolean isKeyboardShown(View rootView) {
        return hiddenHeight(rootView) > 100 * rootView.getResources().getDisplayMetrics().density;
    }

    public static int getKeyboardHight(View rootView) {
        return hiddenHeight(rootView);
    }

    public static void closeKeyBoard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when the focused view is an EditText and the touch lies outside it. */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        return false;
    }

    // ---------------------------------------------------------------- local database

    private static Set<String> columns(SQLiteDatabase db, String table) {
        Set<String> set = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table.replace("\"", "") + "\")", null);
        try {
            while (cursor.moveToNext()) {
                set.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return set;
    }

    /** True when the table has every listed column (false also when it does not exist). */
    public static boolean isExistField(SQLiteDatabase db, String table, String... fields) {
        Set<String> existing = columns(db, table);
        for (String field : fields) {
            if (!existing.contains(field)) {
                return false;
            }
        }
        return true;
    }

    /** Adds the listed columns (without a declared type) that an existing table lacks. */
    public static void upDataDb(SQLiteDatabase db, String table, String... fields) {
        Set<String> existing = columns(db, table);
        if (existing.isEmpty()) {
            return;
        }
        for (String field : fields) {
            if (!existing.contains(field)) {
                db.execSQL("ALTER TABLE \"" + table.replace("\"", "") + "\" ADD COLUMN \"" + field.replace("\"", "") + "\"");
            }
        }
    }

    /**
     * Drops the entity's table when it lacks a column for one of the entity's stored fields, so
     * that the next createTableIfNotExist builds it with the current columns.
     */
    public static void updateTable(DbUtils db, Class<?> entityType) throws DbException {
        Set<String> existing = columns(db.getDatabase(), entityType.getName().replace(".", "_"));
        if (existing.isEmpty()) {
            return;
        }
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String column = columnName(field);
                if (column != null && !existing.contains(column)) {
                    db.dropTable(entityType);
                    return;
                }
            }
        }
    }

    /** Column of a stored field: simple-typed, not static/transient, not marked Transient. */
    private static String columnName(Field field) {
        int mod = field.getModifiers();
        if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
            return null;
        }
        Class<?> t = field.getType();
        boolean simple = t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t)
                || t == Boolean.class || t == Character.class || java.util.Date.class.isAssignableFrom(t)
                || t == byte[].class;
        if (!simple) {
            return null;
        }
        String name = field.getName();
        for (Annotation a : field.getAnnotations()) {
            if ("Transient".equals(a.annotationType().getSimpleName())) {
                return null;
            }
            try {
                Object column = a.annotationType().getMethod("column").invoke(a);
                if (column instanceof String && ((String) column).length() > 0) {
                    name = (String) column;
                }
            } catch (Exception ignore) {
            }
        }
        return name;
    }

    /** The files directly in path whose name ends with "." + type (any case), newest first; empty if none. */
    public static List<File> listPathFilesByType(String path, String type) {
        List<File> list = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            String suffix = "." + type.toLowerCase(java.util.Locale.ROOT);
            for (File f : files) {
                if (f.isFile() && f.getName().toLowerCase(java.util.Locale.ROOT).endsWith(suffix)) {
                    list.add(f);
                }
            }
        }
        java.util.Collections.sort(list, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return list;
    }
}
