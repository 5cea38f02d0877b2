package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginSmokeTest {
    @BeforeClass
    public static void backend() {
        // Before the application is created, so that GlobalInfo's push connection reaches it.
        AppDriver.startBackend();
    }

    @Test
    public void seedUserLogsInToMainMenu() {
        AppDriver app = AppDriver.startLoggedIn();
        assertTrue(app.screen(), app.shows("示例小店"));
    }
}
