/*
 * Drives the app's card and coupon screens under Robolectric through AppDriver, which clicks views
 * by id or shown text, types into fields and reads the top activity and what the screen shows. The
 * backend is brought up once for the class, and each test logs in afresh with
 * AppDriver.startLoggedIn. The static helpers addBalancePackage, sellCard and addCashCoupon build
 * the packages, members and cards that later steps look up by name, and those names come from
 * AreaCMembersTest.unique. Some results are checked on screen and some in the backend's stored
 * JSON, read as text through standin.backend.Backend.stored.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area C: card/coupon packages, selling and recharging cards, giving coupons, browsing cards, arrears. */
@RunWith(RobolectricTestRunner.class)
public class AreaCCardsTest {
    /**
     * Runs once before any test of this class, so every test here works against the backend that
     * AppDriver.startBackend brings up.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Runs before each test; it calls freshClickClock on a new AreaCMembersTest, and any
     * ReflectiveOperationException from it fails the test's setup.
     */
    @Before
    public void freshClickClock() throws ReflectiveOperationException {
        new AreaCMembersTest().freshClickClock();
    }

    /** Shop settings > card settings > add: a balance card package; returns on the card settings screen. */
    static void addBalancePackage(AppDriver app, String name, String price, String balance) {
        // Precondition: a screen showing the shop settings row, such as the main menu; callers go
        // back twice afterwards to reach the main menu again.
        app.click("linearLayout_shop_set");
        app.click("linearLayout_card_set");
        app.click("button_actionbar_image");
        app.type("et_cardName", name);
        app.type("et_cardAmount", price);
        // The function chooser takes the balance-card choice and is closed with tv_ok; only then
        // is the balance field typed.
        app.click("linearLayout_cardFunction");
        app.click("储值卡");
        app.click("tv_ok");
        app.type("et_amount", balance);
        // Save, then click the alert's ok so the flow lands on the card settings screen the
        // javadoc names.
        app.click("button_actionbar_operation2");
        app.click("ok");
    }

    @Test
    public void defineCardPackage() {
        AppDriver app = AppDriver.startLoggedIn();
        String name = AreaCMembersTest.unique("储值");
        // Price 100 buys a stored balance of 120; the unique name is what the list check below
        // looks for.
        addBalancePackage(app, name, "100", "120");
        assertTrue(app.screen(), app.top() instanceof Activity_Card_Set && app.shows(name));
    }

    /** Opens a card from the main menu and sells it a package from its detail; returns on the member detail. */
    static void sellCard(AppDriver app, String name, String pkg) {
        // The member is added and then opened, so the buy button clicked next belongs to that
        // member's detail.
        AreaCMembersTest.addMember(app, name, null);
        AreaCMembersTest.openMember(app, name);
        app.click("tv_buy");
        // The package is picked by its shown name, so it has to exist already, as
        // addBalancePackage makes it.
        app.click(pkg);
        // the number changed before paying (2, then 1): each pay method is still offered once
        app.type("et_number", "2");
        app.type("et_number", "1");
        // 100 cash against a package priced 100, which is why the success screen shows 100.00.
        app.type("et_amount", "100");
        app.click("tv_commit");
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Activity_Cash_Success && app.shows("100.00"));
        // Two backs, then the first asset_grid row; callers check that this opens the member
        // detail with the new card.
        app.back();
        app.back();
        app.item("asset_grid", 0);
    }

    @Test
    public void sellThenRechargeCard() {
        AppDriver app = AppDriver.startLoggedIn();
        String pkg = AreaCMembersTest.unique("售卡");
        addBalancePackage(app, pkg, "100", "120");
        // Two backs leave card settings for the main menu, where the member steps start.
        app.back();
        app.back();
        // a member with no card has nothing to recharge: the hint shows, not the package chooser
        String none = AreaCMembersTest.unique("无卡");
        AreaCMembersTest.addMember(app, none, null);
        AreaCMembersTest.openMember(app, none);
        app.click("tv_recharge");
        assertTrue(app.screen(), app.shows("暂无可充值的会员卡") && !app.shows("linearlayout choosePackage"));
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        String name = AreaCMembersTest.unique("购卡");
        sellCard(app, name, pkg);
        // The sold card's balance is the package's 120.00, not the 100 paid.
        assertTrue(app.screen(), app.top() instanceof Activity_Member_Detaile && app.shows(pkg) && app.shows("120.00"));
        app.click("tv_recharge");
        assertTrue(app.screen(), !app.shows("暂无可充值的会员卡"));
        app.click("linearlayout_choosePackage");
        app.click(pkg);
        // 120 cash against the package price of 100 leaves 20.00 change, shown before commit and
        // again on the success screen.
        app.type("et_amount", "120");
        assertTrue(app.screen(), app.shows("找零 | 20.00"));
        app.click("commit");
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Activity_Cash_Success && app.shows("实收现金 | 120.00 | 找零 | 20.00"));
        app.back();
        app.back();
        app.item("asset_grid", 0);
        // After the recharge the balance is 120 + 120 = 240.00.
        assertTrue(app.screen(), app.shows("240.00"));
        // the history keeps to the rows it can show (the sale and recharge are records)
        assertEquals(app.screen(), 1, ((android.widget.AdapterView<?>) app.find("listview_history")).getAdapter().getCount());
        // the card, in force from its sale, pays a 150.00 quick sale (140.00 after 满100减10)
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.click("linearLayout_cash_operation_quick");
        app.type("et_cashAmount", "150");
        app.click("linearLayout_toMembers");
        app.item("listView", AreaCMembersTest.rowOf(app, "listView", name));
        app.click("linearLayout_card");
        assertTrue(app.screen(), app.top() instanceof Activity_ChooseCards && app.shows(pkg));
        app.item("listView", 0);
        // The card covers the whole 140.00 left after the 10 off, so the discount total field
        // reads -140.00.
        assertEquals(app.screen(), "-140.00", ((android.widget.TextView) app.find("tv_discountTotal")).getText().toString());
        // Paid, the record detail's card row names the card and its stored value used; the card's use counts as paid, not as discount
        app.click("textview_commit");
        app.click("tv_commit");
        app.click("ok");
        app.click("activity_cash_success_layout_orderDetail");
        assertTrue(app.screen(), app.shows("储值使用\u2000140.00，余100.00 | " + pkg));
        // Discount and paid totals joined by one space: 10.00 of discount and 140.00 paid from the
        // card, whose balance goes 240 − 140 = 100.00 as the row above shows.
        assertEquals(app.screen(), "10.00 140.00", AreaBCashTest.text(app, "textview_dis_total") + " " + AreaBCashTest.text(app, "textview_pay_total"));
    }

    /** A card sold to its card number, no member named (cards > new card); the sale and its cash show on the success screen. */
    @Test
    public void sellCardToCardNumberWithoutMember() {
        // Only the package is needed here; no member is added before the card is sold.
        AppDriver app = AppDriver.startLoggedIn();
        String pkg = AreaCMembersTest.unique("实物卡");
        addBalancePackage(app, pkg, "100", "120");
        app.back();
        app.back();
        app.click("layout_Member_Cards");
        app.click("button_actionbar_image");
        app.click("新购会员卡");
        app.click(pkg);
        // the card number row also opens while the quantity field is empty
        app.type("et_number", "");
        app.click("rl_card_number");
        assertTrue(app.screen(), app.top() instanceof Activity_CouponNumber);
        app.back();
        // With a quantity of 1 the card number row opens Activity_CouponNumber, whose et_number
        // takes the card number and whose operation button confirms it.
        app.type("et_number", "1");
        app.click("rl_card_number");
        app.type("et_number", "880001");
        app.click("button_actionbar_operation2");
        app.type("et_amount", "150");
        app.click("tv_commit");
        app.click("ok");
        // Price 100 and 150 cash; the change value is left out of the match, which ends at its
        // label.
        assertTrue(app.screen(), app.top() instanceof Activity_Cash_Success && app.shows("收款金额 | 100.00 | 实收现金 | 150.00 | 找零 | "));
        // The stored cards carry the typed number as real_num, showing the sale reached the
        // backend.
        String cards = standin.backend.Backend.stored("cards");
        assertTrue(cards, cards.contains("\"real_num\":\"880001\""));
    }

    @Test
    public void browseCardsThenUnbindAndDelete() {
        // Sells a card, then goes from the card list to its detail, unbinds the holder and deletes
        // the card.
        AppDriver app = AppDriver.startLoggedIn();
        String pkg = AreaCMembersTest.unique("浏览");
        addBalancePackage(app, pkg, "100", "120");
        app.back();
        app.back();
        String name = AreaCMembersTest.unique("卡主");
        sellCard(app, name, pkg);
        app.back();
        app.back();
        app.click("layout_Member_Cards");
        assertTrue(app.screen(), app.shows(pkg) && app.shows(name));
        app.click(pkg);
        assertTrue(app.screen(), app.top() instanceof Activity_Card_Detaile && app.shows(name));
        app.click("relativelayout_cd_dt_unbind");
        app.click("确定");
        // After unbinding, the detail shows 未绑定 in place of the member's name.
        assertTrue(app.screen(), app.shows("未绑定") && !app.shows(name));
        app.click("tv_del");
        app.click("ok");
        app.type("id_searchEditText", pkg);
        app.click("tv_search");
        // Searching by the package name after the delete no longer shows the card's 120.00
        // balance.
        assertTrue(app.screen(), app.top() instanceof Activity_Card_Coupon_List && !app.shows("120.00"));
    }

    /** Shop settings > card settings > coupons > add: a cash coupon valid from opening, never expiring. */
    static void addCashCoupon(AppDriver app, String name, String value) {
        // Same start and end as addBalancePackage, but on the coupon tab of card settings.
        app.click("linearLayout_shop_set");
        app.click("linearLayout_card_set");
        app.click("tv_title_coupon");
        app.click("button_actionbar_image");
        app.type("et_cardName", name);
        app.click("linearLayout_cardFunction");
        app.click("代金券");
        app.click("tv_ok");
        app.type("et_amount", value);
        // Start and expiry are each chosen in their own chooser and closed with tv_ok.
        app.click("linearLayout_start");
        app.click("开卡生效");
        app.click("tv_ok");
        app.click("linearLayout_dead");
        app.click("永久有效");
        app.click("tv_ok");
        app.click("button_actionbar_operation2");
        app.click("ok");
    }

    @Test
    public void giveCouponToMember() {
        // Makes a cash coupon of 20, then gives it to a new member from the member's detail.
        AppDriver app = AppDriver.startLoggedIn();
        String coupon = AreaCMembersTest.unique("代金");
        addCashCoupon(app, coupon, "20");
        app.back();
        app.back();
        String name = AreaCMembersTest.unique("领券");
        AreaCMembersTest.addMember(app, name, null);
        AreaCMembersTest.openMember(app, name);
        app.click("tv_coupon");
        app.click(coupon);
        // a fourth digit typed after 100 is held at 100
        app.type("et_number", "100");
        android.widget.EditText number = (android.widget.EditText) app.find("et_number");
        // Putting the cursor after "100" makes the append a fourth digit; settle lets the field's
        // input handling run before the check.
        number.setSelection(3);
        number.append("0");
        app.settle();
        assertEquals(app.screen(), "100", number.getText().toString());
        // After the capped check, 2 coupons are the count actually given.
        app.type("et_number", "2");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Member_Detaile);
        app.back();
        app.item("asset_grid", 0);
        // With the 开卡生效 start chosen in addCashCoupon, the coupon shows today's date, as LocalDate
        // prints it, followed by 生效.
        assertTrue(app.screen(), app.shows(coupon) && app.shows(java.time.LocalDate.now() + "生效"));
    }

    /** A coupon package opened from the coupon picker (coupons > add) is deleted from its detail. */
    @Test
    public void packageDeletedFromPickerDetail() {
        AppDriver app = AppDriver.startLoggedIn();
        String coupon = AreaCMembersTest.unique("删券");
        addCashCoupon(app, coupon, "5");
        app.back();
        app.back();
        app.click("layout_Member_Coupons");
        app.click("button_actionbar_image");
        // The picker row is found by the coupon's name, so its position does not matter.
        app.item("listview_coupons", AreaCMembersTest.rowOf(app, "listview_coupons", coupon));
        assertTrue(app.screen(), app.top() instanceof Activity_Card_Detaile && app.shows(coupon));
        app.click("tv_del");
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Activity_SelectPackage);
        String packages = standin.backend.Backend.stored("packages");
        // (?s) lets .* cross line breaks, and [^}]* keeps the name and "delete":true inside the
        // same JSON object.
        assertTrue(packages, packages.matches("(?s).*\"package_name\":\"" + coupon + "\"[^}]*\"delete\":true.*"));
    }

    /** A package opened from the coupon picker with editing allowed: its detail shows, with the bind row for a package no member holds. */
    @Test
    public void packageDetailOpenedEditable() {
        AppDriver app = AppDriver.startLoggedIn();
        String coupon = AreaCMembersTest.unique("编辑券");
        addCashCoupon(app, coupon, "5");
        app.back();
        app.back();
        app.click("layout_Member_Coupons");
        app.click("button_actionbar_image");
        app.item("listview_coupons", AreaCMembersTest.rowOf(app, "listview_coupons", coupon));
        // Relaunches the detail with a copy of the current intent, so the same package extras are
        // kept, plus isCanEdit set to true.
        app.launch(Activity_Card_Detaile.class, new android.content.Intent(app.top().getIntent()).putExtra("isCanEdit", true));
        assertTrue(app.screen(), app.top() instanceof Activity_Card_Detaile && app.shows(coupon) && app.find("relativelayout_cd_dt_bind").isShown());
    }

    /** A card whose member was deleted: the card list shows it and its detail opens, offering bind. */
    @Test
    public void cardOfDeletedMemberOpensFromList() {
        AppDriver app = AppDriver.startLoggedIn();
        String pkg = AreaCMembersTest.unique("删员卡");
        addBalancePackage(app, pkg, "100", "120");
        app.back();
        app.back();
        sellCard(app, AreaCMembersTest.unique("删员"), pkg);
        // The member detail's action button leads to the delete row; after the member is deleted
        // the card stays in the card list.
        app.click("button_actionbar_operation2");
        app.click("tv_member_del");
        app.click("ok");
        app.back();
        app.click("layout_Member_Cards");
        app.click(pkg);
        assertTrue(app.screen(), app.top() instanceof Activity_Card_Detaile && app.shows(pkg) && app.find("relativelayout_cd_dt_bind").isShown());
    }

    /** Card packages pulled to refresh, and the coupon page opened before they come: the coupon page lists coupons only. */
    @Test
    public void cardRefreshPendingWhenCouponPageOpens() {
        AppDriver app = AppDriver.startLoggedIn();
        String coupon = AreaCMembersTest.unique("翻页券");
        addCashCoupon(app, coupon, "5");
        app.back();
        app.back();
        String card = AreaCMembersTest.unique("翻页卡");
        addBalancePackage(app, card, "100", "120");
        // Reads the activity's fields cardpulltofresh, tv_title_coupon and viewPager directly
        // rather than looking views up by id.
        Activity_Card_Set set = (Activity_Card_Set) app.top();
        android.view.View pull = set.cardpulltofresh;
        long t = android.os.SystemClock.uptimeMillis();
        // A downward drag at x 100: y 10, 400, 800, 20 ms apart; step 0 is DOWN, the last is UP,
        // the one between is MOVE.
        int[] ys = {10, 400, 800};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == ys.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 20L, action, 100, ys[i], 0);
            pull.dispatchTouchEvent(e);
            // Each obtained event goes back to the pool once dispatched.
            e.recycle();
        }
        // The coupon tab is clicked before any settle, so the card refresh started by the drag has
        // not answered yet.
        set.tv_title_coupon.performClick();
        app.settle();
        // Page 1 of the pager is taken as the coupon page; its list items are read as
        // RechargePackage.
        android.widget.AdapterView<?> coupons = (android.widget.AdapterView<?>) set.viewPager.getChildAt(1).findViewById(R.id.listView);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < coupons.getAdapter().getCount(); i++)
            names.append(((com.galrolin.merchantForAndroid.entity.RechargePackage) coupons.getAdapter().getItem(i)).getPackage_name()).append(' ');
        // The joined names are the failure message; the coupon must be listed and the card package
        // must not.
        assertTrue(names.toString(), names.toString().contains(coupon) && !names.toString().contains(card));
        // and the card page's refresh came to its end
        app.click("tv_title_card");
        // Back on the card tab, the refreshing text is gone once the refresh is done.
        assertTrue(app.screen(), !app.shows(app.top().getString(R.string.refreshing)));
    }

    @Test
    public void refusedPackageInput() {
        // Three saves in a row, each refused with its own alert, which ok closes before the next
        // field is filled.
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_shop_set");
        app.click("linearLayout_card_set");
        app.click("button_actionbar_image");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("packageNameNotNull"));
        app.click("ok");
        app.type("et_cardName", AreaCMembersTest.unique("无功能"));
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("chooseFunctions"));
        app.click("ok");
        // a balance card needs its balance
        app.click("linearLayout_cardFunction");
        app.click("储值卡");
        app.click("tv_ok");
        app.click("button_actionbar_operation2");
        // Refused for the missing balance, the flow stays on Activity_Add_NewPackage.
        assertTrue(app.screen(), app.top() instanceof Activity_Add_NewPackage && app.shows("inputBalance"));
    }

    @Test
    public void cardPackageGivesCoupons() {
        AppDriver app = AppDriver.startLoggedIn();
        String coupon = AreaCMembersTest.unique("赠券");
        addCashCoupon(app, coupon, "10");
        // addCashCoupon ends on the coupon tab; tv_title_card switches back to the card tab before
        // adding.
        app.click("tv_title_card");
        app.click("button_actionbar_image");
        String pkg = AreaCMembersTest.unique("送券卡");
        app.type("et_cardName", pkg);
        app.type("et_cardAmount", "50");
        app.click("linearLayout_cardFunction");
        app.click("储值卡");
        app.click("tv_ok");
        app.type("et_amount", "50");
        // The switch turns coupon giving on, which is what lets the add-coupons row pick the
        // coupon.
        app.click("switchButton_giveCoupon");
        app.click("linearLayout_addCoupons");
        app.click(coupon);
        // The first operation click confirms the coupon pick; the second, below, saves the
        // package.
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Add_NewPackage && app.shows(coupon));
        app.click("button_actionbar_operation2");
        app.click("ok");
        // Reopening the saved package from the list shows the coupon was kept with it.
        app.item("listView", AreaCMembersTest.rowOf(app, "listView", pkg));
        assertTrue(app.screen(), app.top() instanceof Activity_Add_NewPackage && app.shows(pkg) && app.shows(coupon));
    }

    /** A count card's commodity first taken by the pound, then by the piece: the quantity typed is capped as pieces and kept. */
    @Test
    public void countCardCommoditySwitchedToPieces() {
        // Makes a commodity with a weighed unit 斤 at a conversion of 0.5, gives it products in 斤
        // and 个, then uses it in a count card.
        AppDriver app = AppDriver.startLoggedIn();
        String comm = AreaCMembersTest.unique("称重");
        app.click("linearLayout_commodity_operation_manage");
        app.click("button_actionbar_image");
        app.type("edittext_comm_name", comm);
        app.click("tv_right");
        app.click("查看商品详情");
        app.click("textview_actionbar_edit");
        app.click("lv_comm_multi_unit");
        app.click("tv_addunit");
        app.click("lv_add_unit");
        app.click("自定义");
        app.type("tv_name", "斤");
        app.click("tv_right");
        app.click("lv_type");
        app.click("wei");
        app.type("tv_conv", "0.5");
        app.click("tv_right");
        app.click("tv_right");
        app.click("tv_right");
        // The same add steps run for 斤 and then 个, typing 10 into ev_right#2 and closing the
        // dialog that follows with its negative button.
        for (String unit : new String[] {"斤", "个"}) {
            app.click("tv_addProduct");
            app.click("lv_unit");
            app.click(unit);
            app.type("ev_right#2", "10");
            app.click("tv_right");
            app.click("button_iosdialog_negitive");
        }
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.settle(600);
        app.click("linearLayout_shop_set");
        app.click("linearLayout_card_set");
        app.click("button_actionbar_image");
        app.type("et_cardName", AreaCMembersTest.unique("计次"));
        app.type("et_cardAmount", "100");
        app.click("linearLayout_cardFunction");
        app.click("计次卡");
        app.click("tv_ok");
        app.click("linearLayout_addCommodity");
        app.click(comm);
        app.click("ll_specification_unit_item");
        app.click("斤");
        // 1.5 is taken in 斤 first; the line is then reopened and switched to 个.
        app.type("et_number", "1.5");
        app.click("button_actionbar_operation2");
        app.click("ll_commodity_item");
        app.click("ll_specification_unit_item");
        app.click("个");
        app.type("et_number", "123456");
        app.click("button_actionbar_operation2");
        // 123456 typed as pieces shows as 99999个, the capped count.
        assertTrue(app.screen(), app.top() instanceof Activity_Add_NewPackage && app.shows("99999个"));
    }

    /** The tab home's recharge tab opens the recharge screen with the shop's pay types. */
    @Test
    public void tabHomeOpensRechargeTab() {
        AppDriver app = AppDriver.startLoggedIn();
        app.launch(MyFragmentActivity.class, new android.content.Intent(app.top(), MyFragmentActivity.class));
        app.click("tabview_mainpage_recharge");
        // The recharge tab counts as shown when its submit button is visible and the cash pay type
        // 现金 is listed.
        assertTrue(app.screen(), app.find("button_recharge_submit").isShown() && app.shows("现金"));
    }

    /** In the tab home's open-card tab, a number of no user offers registration, which opens member registration with it. */
    @Test
    public void tabHomeOpenCardRegistersUnknownUser() {
        AppDriver app = AppDriver.startLoggedIn();
        app.launch(MyFragmentActivity.class, new android.content.Intent(app.top(), MyFragmentActivity.class));
        // A mobile number no user has; the ok alert comes first, then the open-card button and its
        // dialog's confirm.
        app.type("editview_opencard_usermobile", "13912340054");
        app.click("ok");
        app.click("button_OpenCard_NEW");
        app.click("button_iosdialog_positive");
        // Registration opens with the typed number filled in.
        assertTrue(app.screen(), app.top() instanceof Activity_MemberAdd && app.shows("13912340054"));
    }
}
