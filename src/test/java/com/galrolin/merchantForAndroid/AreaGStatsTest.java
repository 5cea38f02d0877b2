package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area G: trade, member and commodity statistics reached from the main menu, computed from booked sales. */
@RunWith(RobolectricTestRunner.class)
public class AreaGStatsTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void forgetLastTap() throws Exception {
        java.lang.reflect.Field f = com.galrolin.merchantForAndroid.commons.CommonMethod.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    static double amount(AppDriver app, String id) {
        String s = text(app, id).replace(",", "");
        if (!s.matches("-?[0-9.]+")) throw new AssertionError(id + " '" + s + "' on " + app.screen());
        return Double.parseDouble(s);
    }

    @Test
    public void tradeGeneralShowsTodaysIncome() {
        AppDriver app = AreaFShiftsTest.enter(null);
        app.click("linearLayout_cash_form");
        assertTrue(app.screen(), app.top() instanceof Activity_Statistics_Trade);
        app.click("stat_trade_general");
        assertTrue(app.screen(), app.top() instanceof Activity_Statistics_Business_General);
        double before = amount(app, "textview_shop_general");
        app.back();
        AreaFShiftsTest.sell(app, 4200);
        app.click("stat_trade_general");
        assertEquals(app.screen(), before + 42.0, amount(app, "textview_shop_general"), 0.001);
        assertTrue(app.screen(), app.shows("现金"));
        app.back();
        app.click("stat_trade_consume");
        assertTrue(app.screen(), app.top() instanceof Activity_Statistics_Trade_Consume);
        LineChart chart = (LineChart) app.find("doublelinechart").findViewById(R.id.doubleline_chart);
        float most = 0;
        for (int d = 0; d < chart.getData().getDataSetCount(); d++)
            for (int i = 0; i < chart.getData().getDataSetByIndex(d).getEntryCount(); i++)
                most = Math.max(most, chart.getData().getDataSetByIndex(d).getEntryForIndex(i).getY());
        assertTrue("sales curve is flat", most >= 42);
        app.back();
        app.click("stat_trade_operation");
        // today's 翻台率 and 上座率: the sales (客流量) over the shop's 5 tables and 20 seats (seed.json), 20% and 5% a sale
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("tab_rate: .* (\\d+)%; area_rate: .* (\\d+)%].*uv: .* (\\d+); per_price").matcher(app.screen());
        assertTrue(app.screen(), m.find() && Integer.parseInt(m.group(3)) > 0);
        assertEquals(app.screen(), 20 * Integer.parseInt(m.group(3)), Integer.parseInt(m.group(1)));
        assertEquals(app.screen(), 5 * Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)));
    }

    @Test
    public void memberAnalysisSplitsWalkInSales() {
        AppDriver app = AreaFShiftsTest.enter(null);
        AreaFShiftsTest.sell(app, 1800);
        // a new member buys for 58.00 at the quick cashier
        AreaCMembersTest.addMember(app, "统计会员", AreaCMembersTest.mobile());
        app.click("linearLayout_cash_operation_quick");
        app.type("et_cashAmount", "58");
        app.click("linearLayout_toMembers");
        app.click("统计会员");
        app.type("et_amount", "58");
        app.click("tv_commit");
        app.click("ok");
        app.click("首页");
        app.click("linearLayout_cash_report");
        assertTrue(app.screen(), app.top() instanceof Activity_Statistics_Member);
        app.click("stat_member_total");
        assertTrue(app.screen(), app.top() instanceof Activity_Statistics_Analysis);
        // the printed screen tells what each chart draws: the members' and walk-ins' shares of the sales,
        // today's member counts (total, active, new: one each), the member's 58.00 by the member's name in the ranking
        assertTrue(app.screen(), app.screen().matches("(?s).*\\[chart: [^]]*会员 [1-9][0-9.]* %.*") && app.shows("散客 "));
        app.back();
        app.click("stat_member_num");
        assertTrue(app.screen(), app.top() instanceof Activity_Statistics_Member_Num && app.shows("[chart: 0 0 0") && app.shows(" 0 1; 0 0 ") && app.shows(" 0 1]"));
        app.back();
        app.click("stat_member_consume_rank");
        assertTrue(app.screen(), app.top() instanceof Activity_Statistics_Consumption && app.shows("[chart: 统计会员 58]"));
    }

    @Test
    public void commodityStatisticsScreensOpen() {
        AppDriver app = AreaFShiftsTest.enter(null);
        // two dishes sold on a table: 2 × 25.00 and 1 × 8.00
        app.click("linearLayout_cash_operation_cash");
        app.item("grideview_scenes", AreaBCashTest.position(app, "grideview_scenes", "2号桌"));
        app.click("button_actionbar_operation2");
        AreaBCashTest.addTempDish(app, "25", "2");
        AreaBCashTest.addTempDish(app, "8", "1");
        app.click("tv_order_settle");
        app.type("et_amount", "58");
        app.click("tv_commit");
        app.click("ok");
        AreaEStockTest.home(app);
        app.click("linearLayout_commidity_form");
        assertTrue(app.screen(), app.top() instanceof Activity_Statistics_Commodity);
        app.click("stat_commodity_sell");
        assertTrue(app.screen(), app.top() instanceof Activity_Stitistics_CommoditySell);
        // each dish with its receipts and pieces, then the totals (pieces, receipts)
        assertTrue(app.screen(), app.shows("临时商品1 | 50.00 | 50.00 | 100% | 0.00 | 0 | 2.00") && app.shows("临时商品2 | 8.00"));
        assertTrue(app.screen(), app.shows("合计:2 | 3.00 | 58.00"));
        app.back();
        app.click("stat_category_rank");
        assertTrue(app.screen(), app.top() instanceof Activity_Statistics_CategoryRank);
        app.back();
        app.click("stat_inventory_cost");
        assertTrue(app.screen(), app.top() instanceof Activity_Statistics_Inventory);
    }

    /** Three days picked for the inventory cost (fewer days than its five costs) still draw a bar for every cost. */
    @Test
    public void inventoryCostOverThreeDaysDrawsEveryCost() {
        AppDriver app = AreaFShiftsTest.enter(null);
        app.click("linearLayout_commidity_form");
        app.click("stat_inventory_cost");
        java.util.Calendar day = java.util.Calendar.getInstance();
        ((TextView) app.find("tv_endT")).setText(day.get(java.util.Calendar.YEAR) + "-" + (day.get(java.util.Calendar.MONTH) + 1) + "-" + day.get(java.util.Calendar.DAY_OF_MONTH));
        day.add(java.util.Calendar.DAY_OF_MONTH, -2);
        app.click("tv_startT");
        ((android.widget.DatePicker) app.find("datepicker_datapicker_picker")).updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        app.click("button_datapicker_positive");
        app.click("btn_search");
        com.github.mikephil.charting.charts.CombinedChart chart = (com.github.mikephil.charting.charts.CombinedChart) app.find("combinedchart").findViewById(R.id.combined_chart);
        assertEquals(app.screen(), 3, chart.getLineData().getDataSetByIndex(0).getEntryCount());
        assertEquals(app.screen(), 5, chart.getBarData().getDataSetCount());
    }

    /** The cash statistics keep to the dates picked on their search screen: last month (上月) leaves out today's sale. */
    @Test
    public void cashStatisticsKeepToThePickedDates() throws Exception {
        java.lang.reflect.Field retrofit = com.galrolin.merchantForAndroid.network.RetrofitClient.class.getDeclaredField("instance");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        try {
            AppDriver app = AreaAAccountTest.newUserWithShop(AreaAAccountTest.newMobile());
            app.launch(Activity_Found_Cash_List.class, new android.content.Intent(app.top(), Activity_Found_Cash_List.class));
            AreaFShiftsTest.sell(app, 1200);
            app.click("cash_screen");
            app.click("btn_lastMonth");
            app.click("btn_searchDetailPage_search");
            assertTrue(app.screen(), app.top() instanceof Activity_Found_Cash_List && app.find("cash_no").isShown());
            // dates picked on the calendar ("2020-1-5" to "2020-1-6") are exported
            app.click("cash_screen");
            app.click("editview_search_starttime");
            ((android.widget.DatePicker) app.find("datepicker_datapicker_picker")).updateDate(2020, 0, 5);
            app.click("button_datapicker_positive");
            app.click("editview_search_endtime");
            ((android.widget.DatePicker) app.find("datepicker_datapicker_picker")).updateDate(2020, 0, 6);
            app.click("button_datapicker_positive");
            app.click("btn_searchDetailPage_search");
            app.click("cash_download");
            app.click("ok");
            assertTrue(app.screen(), app.top() instanceof Activity_Found_Cash_List && app.shows(app.top().getString(R.string.export_success)));
        } finally {
            retrofit.set(null, null);
        }
    }

    /** A new shop's only sale is given free (0折): its sales row has no receipts and shows a margin rate of 0.00%, and the margin chart opens. */
    @Test
    public void tradeGeneralWithOnlyAFreeSale() throws Exception {
        // RetrofitClient keeps one static instance bound to the Application it was made with: drop it
        // before and after, so this test's app (its new shop) and the next test's app each get their own
        java.lang.reflect.Field retrofit = com.galrolin.merchantForAndroid.network.RetrofitClient.class.getDeclaredField("instance");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        try {
            freeSaleInNewShop();
        } finally {
            retrofit.set(null, null);
        }
    }

    private static void freeSaleInNewShop() {
        AppDriver app = AreaAAccountTest.newUserWithShop(AreaAAccountTest.newMobile());
        app.click("linearLayout_cash_operation_quick");
        app.type("et_cashAmount", "46");
        app.settle(1200);
        app.click("tv_yingFuAmount");
        app.type("edittext_discount", "0");
        app.click("button_actionbar_operation2");
        app.click("tv_commit");
        app.click("ok");
        app.back();
        app.click("linearLayout_cash_form");
        app.click("stat_trade_general");
        assertTrue(app.screen(), app.shows("实际成交额0.00;毛利0.00;毛利率0.00%"));
        app.back();
        app.click("stat_trade_margin");
        assertTrue(app.screen(), app.top() instanceof Activity_Statistics_Trade_Margin);
    }
}
