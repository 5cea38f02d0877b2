package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewParent;

import android.support.v7.widget.RecyclerView;

import com.galrolin.merchantForAndroid.wechat.ui.activity.RecentMessageActivity;
import com.galrolin.merchantForAndroid.wechat.ui.activity.SysMessageActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;

/** Area I: push messages, system messages, chat. */
@RunWith(RobolectricTestRunner.class)
public class AreaIMessagesTest {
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

    static String shopid() {
        return ((GlobalInfo) RuntimeEnvironment.getApplication()).getShop().getShopid();
    }

    static int badge(AppDriver app) {
        CharSequence t = ((android.widget.TextView) app.find("mtv_message")).getText();
        return t.length() == 0 ? 0 : Integer.parseInt(t.toString());
    }

    /** Taps the row of a recycler list that shows the text. */
    static void row(AppDriver app, String text) {
        View v = app.find(text);
        while (!(v.getParent() instanceof RecyclerView)) {
            ViewParent p = v.getParent();
            if (!(p instanceof View)) throw new AssertionError("'" + text + "' is not in a list row");
            v = (View) p;
        }
        v.performClick();
        app.settle();
    }

    /** I1 + I2: a notice pushed to the shop raises the menu badge and opens from the message list. */
    @Test
    public void shopNoticeRaisesBadgeAndOpens() {
        AppDriver app = AppDriver.startLoggedIn();
        app.settle(1000);
        int before = badge(app);
        String title = "营业通知" + System.nanoTime() % 100000;
        Backend.publish("shops:" + shopid(), "{\"type\":\"notify\",\"title\":\"" + title + "\",\"info\":\"今晚22点系统维护\","
                + "\"url\":\"http://www.merchant.example/notice/1\"}");
        app.settle(2000);
        assertEquals(app.screen(), before + 1, badge(app));

        app.click("ll_message");
        assertTrue(app.screen(), app.top() instanceof RecentMessageActivity);
        assertTrue(app.screen(), app.shows("系统消息") && app.shows(title));
        row(app, "系统消息");
        assertTrue(app.screen(), app.top() instanceof SysMessageActivity);
        assertTrue(app.screen(), app.shows(title) && app.shows("今晚22点系统维护"));
        app.back();
        app.back();
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
        assertEquals(app.screen(), 0, badge(app));
    }
}
