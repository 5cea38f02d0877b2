package com.galrolin.merchantForAndroid;

import android.app.Activity;
import android.content.Intent;

import com.galrolin.merchantForAndroid.entity.*;
import com.galrolin.merchantForAndroid.wechat.model.Sys_Message;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.entity.Shift;

@RunWith(RobolectricTestRunner.class)
public class AreaZProbeTest {
    @BeforeClass public static void backend() { AppDriver.startBackend(); }

    static void trace(String what, Throwable t) {
        System.out.println("!! " + what + ": " + t);
        Throwable c = t; int n = 0;
        while (c != null && n++ < 6) {
            int k = 0;
            for (StackTraceElement e : c.getStackTrace()) {
                if ((e.getClassName().contains("galrolin") || e.getClassName().contains("lidroid")) && k++ < 8) System.out.println("   at " + e);
            }
            c = c.getCause();
            if (c != null) System.out.println(" caused: " + c);
        }
    }

    static void steps(AppDriver app, String steps) {
        for (String s : steps.split(";")) {
            if (s.trim().isEmpty()) continue;
            try {
                app.step(s);
                System.out.println("== " + s.trim() + "\n" + app.screen());
            } catch (Throwable t) { trace(s, t); return; }
        }
    }

    static void open(AppDriver app, Class<? extends Activity> cls, Intent i) {
        try {
            i.setClass(RuntimeEnvironment.getApplication(), cls);
            app.launch(cls, i);
            System.out.println("== OPEN " + cls.getSimpleName() + "\n" + app.screen());
        } catch (Throwable t) { trace("OPEN " + cls.getSimpleName(), t); }
    }

    static Product product() {
        return new com.google.gson.Gson().fromJson("{commodityid:'c1',commodity_name:'Tea',commodity:{commodityid:'c1',categoryid:'k1',commodity_name:'Tea',type:0},commodity_unit:{name:'cup',type:0,commodity_unitid:'u1'},num:100,price:1000}", Product.class);
    }

    @Test public void probe() {
        AppDriver app = AppDriver.startLoggedIn();
        String which = System.getProperty("probe", "order");
        if (which.contains("order") || which.equals("all")) {
            open(app, Activity_Order_Edit_New.class, new Intent().putExtra("tempScenseCount", 0));
            steps(app, "wait 1000");
            steps(app, "back");
            steps(app, "click tv_order_remark;back");
            steps(app, "click tv_order_temp_commodity;back");
            steps(app, "click tv_order_change_scene;back");
            steps(app, "click button_actionbar_operation2");
            ArrayList<Product> cart = new ArrayList<>(); cart.add(product());
            open(app, Activity_Order_Edit_Selected_Commodity.class, new Intent().putExtra("commodity", product()));
            open(app, Activity_Order_CommodityDiscount.class, new Intent().putExtra("categories", new ArrayList<Category>()).putExtra("commoditys", cart));
            open(app, Activity_Order_DiscountDetail.class, new Intent().putExtra("goods", new Goods()));
            open(app, Activity_Order_Place.class, new Intent().putExtra("order", new Order()).putExtra("memo", "m").putExtra("className", Activity_Order_Edit_New.class.getName()));
            open(app, Activity_Combos_Edit.class, new Intent().putExtra("activityid", "a1"));
            open(app, Activity_Commodity_Order_Detaile.class, new Intent().putExtra("commodityid", "c1").putExtra("compile", true));
            open(app, Activity_Reservation_ToOrder_Success.class, new Intent().putExtra("reservationid", "o1"));
        }
        if (which.contains("auth") || which.equals("all")) {
            open(app, Activity_Auth_Arrears.class, new Intent().putExtra("token", "t").putExtra("auth_type", "discount-1").putExtra("record", new Record_Statements()));
            open(app, Activity_Auth_Arrears_Clear.class, new Intent().putExtra("token", "t").putExtra("auth_type", "clear_arrears_discount-1").putExtra("record", new com.galrolin.merchantForAndroid.entity.Record()));
            open(app, Activity_Auth_PartRefund.class, new Intent().putExtra("token", "t").putExtra("auth_type", "partRefund-1").putExtra("record", new Record_Statements()));
            open(app, Activity_Auth_RefundOrReverse.class, new Intent().putExtra("token", "t").putExtra("auth_type", "refund-1").putExtra("record", new Record_Statements()));
            open(app, Activity_Auth_Refund_Quick.class, new Intent().putExtra("token", "t").putExtra("auth_type", "quick_refund-1").putExtra("record", new com.galrolin.merchantForAndroid.entity.Record()));
            open(app, Activity_Auth_Shift.class, new Intent().putExtra("token", "t").putExtra("auth_type", "shift-1").putExtra("record", new Shift()).putExtra("shift", new Shift()));
            open(app, Activity_Makesure_Login.class, new Intent().putExtra("token", "t"));
            open(app, com.galrolin.merchantForAndroid.customerControls.qrScan.activity.OtherResultActivity.class, new Intent().putExtra("info", "hello"));
            open(app, com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity.class, new Intent());
        }
        if (which.contains("scan")) {
            long now = System.currentTimeMillis() / 1000;
            String rs = "{activitys:[],definition:{refund_scene_fee:false},recordid:'r1',sourceid:'o1',source_type:'consume',addtime:" + now + ",total:1000,total_discount:800,total_payment:800,memo:'m',employee:{nickname:'boss'},"
                + "consume:{orderid:'o1',status:1,addtime:" + now + ",total:1000,items:[{commodity_name:'Tea',num:100,price:1000,total_price:1000,type:0,commodity_unit:{name:'cup',type:0}}],employee:{nickname:'boss'}},"
                + "paylist:[{pay_typeid:'cash',pay_type_tag:1,payment:800,pay_type_name:'cash'}]}";
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String[][] cases = {{"discount-80", rs, "RS"}, {"arrears-1", rs, "RS"}, {"refund-1", rs, "RS"}, {"antibookkeeping-1", rs, "RS"}, {"partRefund-1", rs, "RS"},
                {"clear_arrears_discount-1", "{recordid:'r2',addtime:" + now + ",memo:'m',employee:{nickname:'boss'},member:{nickname:'Ann',mobile:'13100000000'},clear_arrears:{total:500,items:[{recordid:'r1',arrears:500}],paylist:[{pay_typeid:'cash',pay_type_tag:1,payment:500}]}}", "R"},
                {"shift-1", "{preserved_cash:5000,device_name:'POS1',employee:{nickname:'Bob'},shop:{shop_name:'S'}}", "S"}};
            for (String[] c : cases) {
                try {
                    GlobalInfo g = (GlobalInfo) app.top().getApplication();
                    Object obj = c[2].equals("RS") ? gson.fromJson(c[1], Record_Statements.class) : c[2].equals("R") ? gson.fromJson(c[1], com.galrolin.merchantForAndroid.entity.Record.class) : gson.fromJson(c[1], Shift.class);
                    final String[] token = new String[1];
                    new com.galrolin.merchantForAndroid.web.WebUtil_TokenAdd(app.top(), new com.galrolin.merchantForAndroid.web.inter.Interface_TokenAdd() {
                        public void onTokenAddSuccess(String t) { token[0] = t; }
                        public void onTokenAddFaield(String m) { System.out.println("!! add " + m); }
                    }).onTokenAdd(g.getShop().getShopid(), g.getEmployeeid(), c[0], obj, "300");
                    app.settle(1000);
                    app.click("imagelabel_sys");
                    ((com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity) app.top()).handleDecode(new com.google.zxing.Result("http://www.shop-portal.example/down/v2?token=" + token[0], null, null, null), null);
                    app.settle(1500);
                    System.out.println("== SCAN " + c[0] + "\n" + app.screen());
                } catch (Throwable t) { trace("SCAN " + c[0], t); }
                while (!(app.top() instanceof Mainpage_SlidingMenu)) { try { app.top().finish(); app.settle(300); } catch (Throwable t) { trace("pop", t); } }
            }
        }
        if (which.contains("misc") || which.equals("all")) {
            ArrayList<Product> cart = new ArrayList<>(); cart.add(product());
            open(app, Activity_Record_Refund_Quick_Submit.class, new Intent().putExtra("quick_item_list", cart).putExtra("amount_dis", 1000L).putExtra("discount_total", 0L));
            Sys_Message m = new Sys_Message();
            open(app, DialogActivity.class, new Intent().putExtra("sys_message", m));
            open(app, com.galrolin.merchantForAndroid.wechat.ui.activity.Activity_ChooseImg.class, new Intent().putExtra("img_path", "/tmp/x.png"));
            open(app, Activity_PrepareAndCheck_ForWebOpen.class, new Intent());
        }
        if (which.contains("unreached") || which.equals("all")) {
            for (String n : "Activity_Order_Detail Activity_Commodity_Memos Activity_Commodity_Memo_Add Activity_Accredit Activity_SetAccredit_MsgCode Activity_Record_Refund_Quick Activity_Record_Refund_Quick_Comm_Edit Activity_Refund_Quick_Edit_Selected_Commodity Activity_Record_Search MyFragmentActivity Activity_Shop_Image Activity_To_Baob Activity_Tongji Activity_Search Activity_Found_Cash_List Activity_Found_Bb_Cash_List Activity_Found_File Activity_Statistics Activity_Statistics_Overview Activity_Synchronous_Dataing Activity_Add_Commoditys Activity_Category_List Activity_Commodity_AddOrUpdate Activity_Commodity_MultiSpeci Activity_Commodity_MultiUnit Activity_Commodity_Product_SpeciEdit Activity_Commodity_Uap_Detaile Activity_Commodity_Uap_Update Activity_Commodity_Batch Activity_Recomm_Comm_List TeaDetailsActivity".split(" ")) {
                try {
                    @SuppressWarnings("unchecked") Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.galrolin.merchantForAndroid." + n);
                    open(app, c, new Intent());
                } catch (ClassNotFoundException e) { System.out.println("!! no class " + n); }
            }
        }
    }
}
