package com.galrolin.merchantForAndroid;

import android.content.Intent;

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
    @Test
    public void start() {
        AppDriver.startBackend();
        AppDriver app = new AppDriver();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        app.launch(Activity_RedyAndCheck.class, main);
        app.settle(3000);
        System.out.println("== start\n" + app.screen());
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) continue;
            app.step(step);
            System.out.println("== " + step.trim() + "\n" + app.screen());
        }
    }
}
