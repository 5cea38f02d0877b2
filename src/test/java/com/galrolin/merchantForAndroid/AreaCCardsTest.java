package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area C: card/coupon packages, selling and recharging cards, giving coupons, browsing cards, arrears. */
@RunWith(RobolectricTestRunner.class)
public class AreaCCardsTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void freshClickClock() throws ReflectiveOperationException {
        new AreaCMembersTest().freshClickClock();
    }

    /** Shop settings > card settings > add: a balance card package (C13); returns on the card settings screen. */
    static void addBalancePackage(AppDriver app, String name, String price, String balance) {
        app.click("linearLayout_shop_set");
        app.click("linearLayout_card_set");
        System.out.println("== card set\n" + app.screen());
        app.click("button_actionbar_image");
        System.out.println("== add package\n" + app.screen());
        app.type("et_cardName", name);
        app.type("et_cardAmount", price);
        app.click("linearLayout_cardFunction");
        System.out.println("== functions\n" + app.screen());
        AreaCMembersTest.tapRow(app, "储值卡");
        app.click("tv_ok");
        System.out.println("== balance chosen\n" + app.screen());
        app.type("et_amount", balance);
        app.click("button_actionbar_operation2");
        System.out.println("== saved\n" + app.screen());
        app.click("ok");
    }

    @Test
    public void defineCardPackage() {
        AppDriver app = AppDriver.startLoggedIn();
        String name = AreaCMembersTest.unique("储值");
        addBalancePackage(app, name, "100", "120");
        System.out.println("== back on card set\n" + app.screen());
        assertTrue(app.screen(), app.top() instanceof Activity_Card_Set && app.shows(name));
    }

    @Test
    public void sellAndRechargeCardFromMemberDetail() {
        AppDriver app = AppDriver.startLoggedIn();
        String pkg = AreaCMembersTest.unique("售卡");
        addBalancePackage(app, pkg, "100", "120");
        app.back();
        app.back();
        String name = AreaCMembersTest.unique("购卡");
        AreaCMembersTest.addMember(app, name, null);
        AreaCMembersTest.openMember(app, name);
        app.click("tv_buy");
        System.out.println("== select package\n" + app.screen());
        AreaCMembersTest.tapRow(app, pkg);
        System.out.println("== purchase\n" + app.screen());
        app.type("et_number", "1");
        app.type("et_amount", "100");
        System.out.println("== number\n" + app.screen());
        app.click("tv_commit");
        System.out.println("== commit\n" + app.screen());
        app.click("ok");
        System.out.println("== paid\n" + app.screen());
        app.back();
        System.out.println("== member\n" + app.screen());
        app.click("tv_recharge");
        System.out.println("== recharge\n" + app.screen());
    }
}
