/*
 * Tests employee and role management from Shop_Set: adding an employee with a role and putting
 * them on vacation, refusing bad employee and role input, and building roles with a permission
 * group or a minimum discount. Each test logs in fresh through openShopSet and checks the screens
 * together with the backend's stored employees and roles. The shown helper finds a visible view by
 * id name with a depth-first walk from the window's decor view, for screens whose list rows repeat
 * the same id.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;

/** Area H: employees and roles with permissions, from Shop_Set. */
@RunWith(RobolectricTestRunner.class)
public class AreaHStaffTest {
    @BeforeClass
    public static void backend() {
        // Runs once for the class, so the employees and roles added by one test stay stored for
        // the later tests.
        AppDriver.startBackend();
    }

    private static AppDriver openShopSet() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_shop_set");
        return app;
    }

    /** The shown view with that id (rows of a list repeat ids). */
    static View shown(AppDriver app, String id) {
        View root = app.top().getWindow().getDecorView();
        // Turns the id name into the app's resource id before walking the view tree from the decor
        // view.
        View v = shown(root, root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
        // Fails with the screen text rather than returning null, so callers can use the view at
        // once.
        if (v == null) throw new AssertionError("no shown '" + id + "' on " + app.screen());
        return v;
    }

    private static View shown(View v, int id) {
        // A view that isn't shown hides all its children, so its whole subtree is skipped.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        // Children are searched in order and the first match wins, so the earliest shown view in
        // the tree is returned.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void addEmployeeWithRoleThenPutOnVacation() {
        AppDriver app = openShopSet();
        app.click("linearLayout_employe_set");
        app.click("button_actionbar_image");
        app.type("edittext_user_mobile", "13100000071");
        app.type("edittext_emp_nickname", "小王H7");
        app.type("edittext_emp_number", "H07");
        app.click("relativelayout_emp_role");
        assertTrue(app.top() instanceof Activity_RolesManage_List);
        // Picks the first role in the role list for the new employee.
        app.item("listView", 0);
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_EmployeeManage_List);
        assertTrue(app.screen(), app.shows("小王H7") && app.shows("13100000071"));
        assertTrue(Backend.stored("employees").contains("小王H7"));
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) app.find("listview_employee_manage");
        int pos = -1;
        // Finds the employee by nickname because the list order isn't fixed; items that aren't
        // Employee objects are skipped, and pos stays -1 if nothing matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) instanceof com.galrolin.merchantForAndroid.entity.Employee
                    && "小王H7".equals(((com.galrolin.merchantForAndroid.entity.Employee) list.getAdapter().getItem(i)).getNickname())) pos = i;
        app.item("listview_employee_manage", pos);
        assertTrue(app.screen(), app.top() instanceof Activity_Employee_Detaile && app.shows("小王H7"));
        // The detail screen's action button opens editing, where the status row offers the
        // vacation choice.
        app.click("button_actionbar_operation2");
        app.click("relativelayout_emp_status");
        app.click(app.top().getString(R.string.employ_vacation));
        app.click("button_actionbar_operation2");
        // After saving, the detail screen must show the vacation status.
        assertTrue(app.screen(), app.top() instanceof Activity_Employee_Detaile && app.shows(app.top().getString(R.string.employ_vacation)));
    }

    @Test
    public void employeeWithoutRoleOrNameIsRefused() {
        AppDriver app = openShopSet();
        app.click("linearLayout_employe_set");
        app.click("button_actionbar_image");
        app.type("edittext_emp_nickname", "无角色");
        app.type("edittext_emp_number", "H08");
        app.click("button_actionbar_operation2");
        // A missing role is refused with employ_role_null, and no employee is stored.
        assertTrue(app.screen(), app.shows(app.top().getString(R.string.employ_role_null)));
        assertFalse(Backend.stored("employees").contains("无角色"));
        // the owner's mobile is employed already, and 001 is the owner's number
        app.click("ok");
        app.click("relativelayout_emp_role");
        app.item("listView", 0);
        // The owner's own mobile is refused with phone_exits.
        app.type("edittext_user_mobile", AppDriver.MOBILE);
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows(app.top().getString(R.string.phone_exits)));
        app.click("ok");
        // spaces around the number are not sent: it is the owner's still
        app.type("edittext_user_mobile", " " + AppDriver.MOBILE + " ");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows(app.top().getString(R.string.phone_exits)));
        app.click("ok");
        app.type("edittext_user_mobile", "13100000072");
        // A fresh mobile passes that check, but number 001 is refused with num_exits, and still
        // nothing is stored.
        app.type("edittext_emp_number", "001");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows(app.top().getString(R.string.num_exits)));
        assertFalse(Backend.stored("employees").contains("无角色"));
    }

    @Test
    public void addRoleWithPermissionGroupShowsInList() {
        AppDriver app = openShopSet();
        app.click("linearLayout_role_set");
        app.click("button_actionbar_image");
        app.type("et_name", "收银员H8");
        app.type("et_desc", "只收银");
        assertTrue(app.screen(), app.shows("收银与交易"));
        // Clicking the group row selects the 收银与交易 permission group for the new role.
        app.click("item_linearLayout_parent");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_RolesManage_List);
        assertTrue(app.screen(), app.shows("收银员H8"));
        String roles = Backend.stored("roles");
        // The stored role must hold both its name and g_cash.
        assertTrue(roles, roles.contains("收银员H8") && roles.contains("g_cash"));
    }

    @Test
    public void roleWithoutNameIsRefused() {
        AppDriver app = openShopSet();
        app.click("linearLayout_role_set");
        app.click("button_actionbar_image");
        // Saving with no name is refused with roleNameNull, and the form stays open.
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows(app.top().getString(R.string.roleNameNull)));
        assertTrue(app.top() instanceof Activity_Role_AddOrUpdata);
    }

    @Test
    public void roleMinimumDiscountIsSetOnItsPermissionRow() {
        AppDriver app = openShopSet();
        app.click("linearLayout_role_set");
        app.click("button_actionbar_image");
        app.type("et_name", "折扣员H8");
        ((View) app.find("折扣").getParent().getParent()).performClick();
        app.settle();
        ((View) app.find("role min discount").getParent()).performClick();
        app.settle();
        assertTrue(app.screen(), app.top() instanceof Activity_Role_Min_Discount);
        app.type("ev_discount", "8.5");
        app.click("button_actionbar_operation2");
        // The 8.5 typed in is shown back on the role form with two decimals, as 8.50折.
        assertTrue(app.screen(), app.top() instanceof Activity_Role_AddOrUpdata && app.shows("8.50折"));
    }
}
