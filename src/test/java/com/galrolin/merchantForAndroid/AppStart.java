package com.galrolin.merchantForAndroid;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): the real GlobalInfo from the manifest, the launcher activity, the
 * backend stand-in alongside; prints the screen reached, then takes the user's taps from the system
 * property "steps" (separated by ';') and prints the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @BeforeClass
    public static void backend() {
        // Before the application is created, so that GlobalInfo's push connection reaches it.
        AppDriver.startBackend();
    }

    @Test
    public void start() {
        AppDriver app = AppDriver.start();
        System.out.println("== start\n" + app.screen());
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) continue;
            app.step(step);
            System.out.println("== " + step.trim() + "\n" + app.screen());
        }
    }
}
