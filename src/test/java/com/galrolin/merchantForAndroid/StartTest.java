/*
 * Checks with Robolectric that the app starts from its manifest: the application instance is a
 * GlobalInfo, and launching Activity_RedyAndCheck through AppDriver with a launcher intent puts at
 * least one view under android.R.id.content.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void backend() {
        // Before the application is created, so that GlobalInfo's push connection reaches it.
        AppDriver.startBackend();
    }

    @Test
    public void appStartsFromManifestAndShowsLauncherLayout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalInfo);
        AppDriver.startBackend();
        AppDriver app = new AppDriver();
        // launch hands back the started activity as a general type, so it is cast to the class
        // that was asked for.
        Activity_RedyAndCheck a = (Activity_RedyAndCheck) app.launch(Activity_RedyAndCheck.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        View content = a.findViewById(android.R.id.content);
        assertTrue(((android.view.ViewGroup) content).getChildCount() > 0);
    }
}
