package com.galrolin.merchantForAndroid;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AreaDExploreTest {
    @BeforeClass public static void backend() { AppDriver.startBackend(); }

    static void run(AppDriver app, String steps) {
        for (String s : steps.split(";")) {
            if (s.trim().isEmpty()) continue;
            try {
                app.step(s);
                System.out.println("== " + s.trim() + "\n" + app.screen());
            } catch (Throwable t) {
                System.out.println("!! " + s.trim() + ": " + t);
                Throwable c = t; int n = 0;
                while (c != null && n++ < 6) { for (StackTraceElement e : c.getStackTrace()) { if (e.getClassName().contains("galrolin") || e.getClassName().contains("lidroid")) System.out.println("   at " + e); } c = c.getCause(); if (c != null) System.out.println(" caused: " + c); }
                return;
            }
        }
    }

    @Test public void explore() {
        AppDriver app = AppDriver.startLoggedIn();
        if (Boolean.getBoolean("withProduct")) AreaDCommodityTest.addCommodityWithProduct(app, "鱼香肉丝X", "20", true);
        System.out.println("== menu\n" + app.screen());
        for (String s : System.getProperty("dsteps", "").split("\\|")) {
            run(app, s);
            while (!(app.top() instanceof Mainpage_SlidingMenu) && app.top() != null) { try { app.back(); } catch (Throwable t) { app.top().finish(); app.settle(300);} }
        }
    }
}
