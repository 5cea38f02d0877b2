/*
 * Publishes a force_logout message on the logged-in user's push channel, then checks that
 * DialogActivity names the sender and that its OK leads to the login screen.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A session-ending push (here a forced log-out by the shop owner) opens DialogActivity; OK leads to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AreaZSessionEndTest {
    @BeforeClass public static void backend() { AppDriver.startBackend(); }

    @Test
    public void forcedLogoutPushShowsDialogThenLogin() {
        AppDriver app = AppDriver.startLoggedIn();
        GlobalInfo g = (GlobalInfo) app.top().getApplication();
        // The channel key is "users:" plus the current user's id; the message's name field is what
        // the dialog must repeat.
        standin.backend.Backend.publish("users:" + g.getCurrentUserInfo().getUserid(), "{\"type\":\"force_logout\",\"name\":\"Owner Li\"}");
        // Gives the push time to arrive before the screen is checked.
        app.settle(3000);
        assertTrue(app.screen(), app.top() instanceof DialogActivity && app.shows("您已被Owner Li强制退出"));
        app.click("ok");
        app.settle(1500);
        assertTrue(app.screen(), app.top() instanceof Activity_Login);
    }
}
