package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.OtherResultActivity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.common.BitMatrix;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.invoke.MethodHandleProxies;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import standin.backend.Backend;

/** Area K: scan from the menu, feedback, about, online service, base data sync. */
@RunWith(RobolectricTestRunner.class)
public class AreaKMiscTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** CommonMethod.isFastDoubleClick keeps the last tap time in a static field while each test's clock restarts. */
    @Before
    public void forgetLastTap() throws Exception {
        java.lang.reflect.Field f = com.galrolin.merchantForAndroid.commons.CommonMethod.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    /** A picture file (black on white) to hold up to the camera or put in the gallery. */
    static String picture(BitMatrix m) throws IOException {
        BufferedImage b = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) b.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File f = File.createTempFile("picture", ".png");
        ImageIO.write(b, "png", f);
        return f.getPath();
    }

    /**
     * Menu > scan; a QR code picture held up to the camera is read and its plain text shown on the result screen,
     * in the same step though the scanner's decode thread gets to its frame late (a busy machine: here it first
     * waits 1 s of wall time outside the app's code); this code the scanner misses in its first (upright) frame and reads
     * from a later one, as from a hand.
     */
    @Test
    public void scanPlainTextFromMenu() throws Exception {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("imagelabel_sys");
        assertTrue(app.screen(), app.top() instanceof CaptureActivity);
        Semaphore busy = new Semaphore(0);
        Thread decode = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("qrscan-decode")).findFirst().get();
        // it waits in a JDK proxy (a lambda of this class would count as the app's code)
        new android.os.Handler(((android.os.HandlerThread) decode).getLooper()).post(MethodHandleProxies.asInterfaceInstance(Runnable.class,
                MethodHandles.lookup().findVirtual(Semaphore.class, "acquireUninterruptibly", MethodType.methodType(void.class)).bindTo(busy)));
        ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor();
        later.schedule((Runnable) busy::release, 1, TimeUnit.SECONDS);
        later.shutdown();
        app.step("picture qr:TABLE-A362 member day");
        assertTrue(app.screen(), app.top() instanceof OtherResultActivity);
        assertTrue(app.screen(), app.shows("TABLE-A362 member day"));
    }

    /** Menu > settings > feedback; the text is stored by the backend and the screen closes. */
    @Test
    public void sendFeedback() {
        String text = "希望增加夜间模式 " + System.nanoTime();
        AppDriver app = AppDriver.startLoggedIn();
        app.click("setinglabel_system_setting");
        assertTrue(app.screen(), app.top() instanceof Activity_System_Setting);
        app.click("layout_gotoSuggestions");
        assertTrue(app.screen(), app.top() instanceof Activity_Suggestions);
        app.type("textview_suggestion_content", "   ");
        app.click("textview_commit");
        assertTrue(app.screen(), app.shows("请输入反馈内容"));
        assertTrue(app.top() instanceof Activity_Suggestions);
        app.click("button_iosdialog_single");
        app.type("textview_suggestion_content", text);
        app.click("textview_commit");
        assertTrue(app.screen(), app.top() instanceof Activity_System_Setting);
        assertTrue(Backend.stored("feedback"), Backend.stored("feedback").contains(text));
    }

    /** Settings shows the version and opens About. */
    @Test
    public void aboutFromSettings() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("setinglabel_system_setting");
        String version = Activity_System_Setting.getAppVersionName(app.top());
        assertFalse(version.isEmpty());
        assertTrue(app.screen(), app.shows(version));
        app.click("layout_gotoAboutus");
        assertTrue(app.screen(), app.top() instanceof Activity_Aboutus);
        assertTrue(app.screen(), app.shows("关于我们") && app.screen().contains("收银"));
    }

    /** Menu > online service opens the service page in the browser. */
    @Test
    public void onlineServiceOpensBrowser() {
        AppDriver app = AppDriver.startLoggedIn();
        app.settle(600);
        app.find("imagelabel_online_service").performClick();
        Intent view = shadowOf(app.top()).getNextStartedActivity();
        assertNotNull(view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().startsWith("http://"));
    }

    /** On the main menu the shop's config is synced into the user's local database. */
    @Test
    public void mainMenuSyncsShopConfig() throws Exception {
        AppDriver app = AppDriver.startLoggedIn();
        GlobalInfo g = (GlobalInfo) RuntimeEnvironment.getApplication();
        String shopid = g.getShop().getShopid();
        DbUtils db = DbUtils.create(app.top(), SDCardUtils.getSDCartPath() + "/GalroLinMerchant/DB/" + AppDriver.MOBILE + "/", DataConst.DBPERSONALNAME);
        Config local = db.findFirst(Selector.from(Config.class).where("shopid", "=", shopid));
        assertNotNull(local);
        JsonObject server = null;
        for (Object o : new JsonParser().parse(Backend.stored("configs")).getAsJsonArray())
            if (shopid.equals(((JsonObject) o).get("shopid").getAsString())) server = (JsonObject) o;
        assertNotNull(server);
        assertEquals(server.get("commodity").getAsBoolean(), local.isCommodity());
        assertEquals(server.get("scene").getAsBoolean(), local.isScene());
        assertEquals(server.get("arrears").getAsBoolean(), local.isArrears());
    }
}
