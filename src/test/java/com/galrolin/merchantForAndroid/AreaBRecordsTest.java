package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area B jobs: reservations and the shop's billing statement (jobs.md B12, B13). */
@RunWith(RobolectricTestRunner.class)
public class AreaBRecordsTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** B12: a reservation added from the reservations screen is listed and opens as its detail. */
    @Test
    public void reservationAddedIsListed() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_reservations_record");
        app.click("button_actionbar_image");
        app.type("ev_receiver_name", "预约客B12");
        app.type("ev_reser_mobile", "13900000012");
        app.click("button_sure");
        app.settle(3500);
        assertTrue(app.screen(), app.top() instanceof Activity_Reservations_Record_Manage);
        app.item("asset_grid", 0);
        assertTrue(app.screen(), app.top() instanceof Activity_Reservation_Detaile && app.shows("预约客B12"));
        assertTrue(app.screen(), app.shows("13900000012"));
    }

    /** B13: the account screen shows the shop's billing balance from the backend. */
    @Test
    public void accountShowsBalance() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("imagelabel_account");
        assertTrue(app.screen(), app.top() instanceof Activity_Account && app.shows("0.00"));
    }
}
