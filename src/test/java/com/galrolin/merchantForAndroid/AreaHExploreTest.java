package com.galrolin.merchantForAndroid;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// TEMPORARY explorer for area H (deleted before the report).
@RunWith(RobolectricTestRunner.class)
public class AreaHExploreTest {
    @BeforeClass
    public static void backend() { AppDriver.startBackend(); }

    @Test
    public void explore() {
        AppDriver app = AppDriver.startLoggedIn();
        System.out.println("== start\n" + app.screen());
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            try { if (step.trim().startsWith("sms ")) { String[] q = step.trim().split(" "); app.type(q[1], standin.backend.Backend.smsCode(q[2])); } else if (step.trim().startsWith("parent ")) { ((android.view.View) app.find(step.trim().substring(7)).getParent()).performClick(); app.settle(); } else app.step(step); } catch (Throwable t) { System.out.println("== FAILED " + step); t.printStackTrace(System.out); }
            System.out.println("== " + step.trim() + "\n" + app.screen());
        }
    }
}
