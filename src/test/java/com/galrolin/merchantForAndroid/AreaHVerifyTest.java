/*
 * Drives the three-step shop verification wizard through the Activity_Shop_Rove screens. Each
 * step's next button first shows a validation message, then moves on once the fields and photos
 * are filled. The backend's stored shop record is checked as it gains the data. photo() skips the
 * camera: it writes a file where the step looks and calls onRestart so the step uploads it. The
 * backend starts once per class, and each test logs in afresh.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import standin.backend.Backend;

/**
 * Area H: shop verification, Shop_Set > 店铺认证, three steps with photos. To keep it short, a photo is put
 * where the camera screen leaves it (the camera itself is in AreaAAccountTest's head photo), which each step uploads
 * when it comes back to the front (onRestart).
 */
@RunWith(RobolectricTestRunner.class)
public class AreaHVerifyTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** Taps the photo slot, leaves the sheet, and comes back with a photo as the camera screen would. */
    private static void photo(AppDriver app, String slot) throws Exception {
        app.click(slot);
        app.click(app.top().getString(R.string.cancel));
        // The step reads this fixed path, so each slot's photo overwrites the last one; the
        // content names the slot so uploads differ.
        File f = new File(Environment.getExternalStorageDirectory() + "/GalroLinMerchant/CACH", "cardnegipsd.jpg");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(("photo of " + slot).getBytes("UTF-8"));
        }
        // onRestart is protected on Activity, so it is reached by reflection and made accessible
        // before being invoked on the top screen.
        Method restart = Activity.class.getDeclaredMethod("onRestart");
        restart.setAccessible(true);
        restart.invoke(app.top());
        app.settle();
    }

    /** The seed shop's verification as stored. */
    private static String verify() {
        // Matches the seed shop by name in the stored shops array and returns shop_verify as raw
        // JSON text; with no match it returns an empty string, so the contains() checks fail.
        for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(Backend.stored("shops")).getAsJsonArray())
            if ("示例小店".equals(e.getAsJsonObject().get("shop_name").getAsString())) return e.getAsJsonObject().get("shop_verify").toString();
        return "";
    }

    @Test
    public void threeStepsSubmitVerificationForReview() throws Exception {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_shop_set");
        app.click("lin_shopSet_rove");
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Rove_First);
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("公司名称不能为空"));
        app.click("ok");
        app.type("edit_shop_rove_name", "示例餐饮有限公司");
        app.type("edit_shop_rove_number", "110101000000001");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("请上传营业执照照片"));
        app.click("ok");
        photo(app, "shop_rove_images_photograph");
        app.click("lv_expiry");
        app.click("长期");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Rove_Second);
        // Step one already saves to the backend: the number typed there is stored before steps two
        // and three run.
        assertTrue(verify(), verify().contains("110101000000001"));

        app.type("edit_shop_real_name", "张三");
        app.type("edit_shop_idcard", "11010119900101123X");
        photo(app, "iv_shop_idcard_front");
        photo(app, "iv_shop_idcard_back");
        photo(app, "iv_shop_face");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Rove_Third);

        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("请上传店铺招牌照片"));
        app.click("ok");
        for (String slot : new String[]{"iv_shop_titile", "iv_shop_indoor_scence_first", "iv_shop_indoor_scence_scond", "iv_shop_indoor_scence_third"})
            photo(app, slot);
        app.click("button_actionbar_operation2");
        // After step three the wizard returns to the first screen in its review state, and the
        // stored record holds status 1 and the name from step two.
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Rove_First && app.shows("审核中"));
        assertTrue(verify(), verify().contains("\"status\":1") && verify().contains("张三"));
    }
}
