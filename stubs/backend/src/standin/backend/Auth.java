// Stand-in for the shop backend's manager authorisation, written for this project from the app's
// callers: Activity_Cash_Fast, Activity_Order_Settle, Activity_Record_Refund_PayWay,
// Activity_Record_Refund_Quick_Submit, Activity_Arrears_Clear and view/record/Record_Statements_Detaile open
// Activity_Auth on code 20029 with the auth types in data ("-" joined: discount, commoditydiscount, arrears,
// refund, partRefund, quick_refund, antibookkeeping, clear_arrears_discount), which its token carries to the
// approver's Activity_Auth_* screens. Where the employee's role falls short (its discount, rounding, arrears,
// refund and reverse permissions, min_commodity_discount in 折, max_order_discount the largest rounding in
// cents) or a member's stored value is used unverified though the member or the shop's consume_authorize asks
// for a verification, consume, refund, antibookkeeping and clear_arrears answer 20029; the request goes
// through when it carries a token an approver with the rights granted for those types (/employees/auth), once.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.Backend.Fail;
import standin.backend.Backend.Req;

import static standin.backend.Store.arr;
import static standin.backend.Store.num;
import static standin.backend.Store.str;

public final class Auth {
    /** The role's permissions read here: discount, rounding, arrears, refund, reverse (antibookkeeping). */
    private static final String DISCOUNT = "6d302dfa59", MOLING = "3676654918", ARREARS = "a36458a0fb",
            REFUND = "0873054198", ANTIBOOKKEEPING = "2b0f0d7d9d";
    /** Pay types drawn from a member's stored value, which the member verifies. */
    private static final List<String> STORED = Arrays.asList("cards", "coupon", "points", "change", "balance");

    private Auth() {
    }

    /**
     * Answers 20029 with the auth types the request needs (kind: consume, clear_arrears, refund, partRefund,
     * quick_refund or antibookkeeping), unless it carries a token granted for them. Price previews pass.
     */
    static void check(Store s, Req r, String kind, long total, JsonObject member) {
        if ("1".equals(r.get("check")) || "2".equals(r.get("check"))) return;
        if (kind.equals("clear_arrears"))
            for (JsonElement id : array(r.get("orderids"))) total += num(s.get("orders", Store.text(id)), "total");
        String need = need(s, r, employee(s, r), kind, total, member);
        if (need.isEmpty() || granted(s, r, kind, total, member, need)) return;
        throw new Fail(20029, new JsonPrimitive(need));
    }

    /** The auth types ("-" joined) the employee's role lacks for the request; "" when it needs none. */
    private static String need(Store s, Req r, JsonObject emp, String kind, long total, JsonObject member) {
        JsonObject role = emp == null ? null : s.get("roles", str(emp, "roleid"));
        if (role == null || bool(emp, "is_admin") || bool(role, "is_admin")) return "";
        JsonArray perms = arr(role, "permissions");
        if (!kind.equals("consume") && !kind.equals("clear_arrears"))
            return has(perms, kind.equals("antibookkeeping") ? ANTIBOOKKEEPING : REFUND) ? "" : kind;
        long discount = 0, commodity = 0, moling = Store.toLong(r.get("rest_moling"), 0);
        boolean arrears = false, stored = false;
        for (JsonElement e : array(r.get("paylist"))) {
            String type = str(e.getAsJsonObject(), "pay_typeid");
            long payment = num(e.getAsJsonObject(), "payment");
            if (type.equals("discount")) discount += payment;
            else if (type.equals("commodity_discount")) commodity += payment;
            else if (type.equals("moling")) moling += payment;
            arrears |= type.equals("arrears");
            stored |= STORED.contains(type);
        }
        double min = role.has("min_commodity_discount") ? role.get("min_commodity_discount").getAsDouble() : 0;
        boolean price = below(perms, min, discount, total)
                || moling > 0 && (!has(perms, MOLING) || moling > num(role, "max_order_discount"));
        if (kind.equals("clear_arrears")) return price ? "clear_arrears_discount" : "";
        List<String> need = new ArrayList<>();
        if (price || stored && unverified(s, r, member)) need.add("discount");
        if (below(perms, min, commodity, total)) need.add("commoditydiscount");
        if (arrears && !has(perms, ARREARS)) need.add("arrears");
        return String.join("-", need);
    }

    /** A discount the role may not give: without the discount permission, or below its minimum (in 折, 0 = none). */
    private static boolean below(JsonArray perms, double min, long discount, long total) {
        return discount > 0 && (!has(perms, DISCOUNT) || (total - discount) * 10.0 < min * total);
    }

    /** Stored value used without verification ("authorize") while the member (or, at 3, the shop) wants one. */
    private static boolean unverified(Store s, Req r, JsonObject member) {
        long m = num(member, "consume_authorize");
        return member != null && "authorize".equals(r.get("verify_type"))
                && m != 1 && !(m == 3 && !bool(s.get("configs", r.shopid), "consume_authorize"));
    }

    /** The approver's grant the request carries, for these types, by an employee of the shop whose role covers them; used once. */
    private static boolean granted(Store s, Req r, String kind, long total, JsonObject member, String need) {
        JsonObject g = s.get("tokens", r.get(r.p.containsKey("discount_token") ? "discount_token" : "token"));
        if (g == null || !"granted".equals(str(g, "state")) || !str(g, "auth_type").equals(need.replace("partRefund", "refund"))) return false;
        JsonObject by = s.get("employees", str(g, "employeeid"));
        if (by == null || !str(by, "shopid").equals(r.shopid) || !need(s, r, by, kind, total, member).isEmpty()) return false;
        g.addProperty("state", "used");
        return true;
    }

    /**
     * The approver's device, for tests and the start command: the user with that mobile scans the token (GET
     * /utils/token/get/:t, as CaptureActivity does) and confirms it (POST /employees/auth, as Activity_Auth_* do).
     */
    public static void grant(String token, String mobile) {
        Backend b = Backend.start();
        Req r = new Req();
        JsonObject extras;
        synchronized (b.store) {
            extras = b.store.get("tokens", token).getAsJsonObject("extras");
            r.user = b.store.first("users", "mobile", mobile);
        }
        r.shopid = str(extras, "shopid");
        r.method = "GET";
        r.path = "/utils/token/get/" + token;
        r.seg = new String[]{"utils", "token", "get", token};
        b.api.handle(r);
        r.method = "POST";
        r.path = "/employees/auth";
        r.seg = new String[]{"employees", "auth"};
        r.p.put("token", token);
        r.p.put("type", "confirm");
        r.p.put("auth_type", str(extras, "auth_type").replace("partRefund", "refund"));
        b.api.handle(r);
    }

    private static JsonObject employee(Store s, Req r) {
        for (JsonObject e : s.where("employees", "userid", str(r.user, "userid")))
            if (str(e, "shopid").equals(r.shopid)) return e;
        return null;
    }

    private static JsonArray array(String json) {
        JsonElement e = Store.parse(json);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean has(JsonArray perms, String id) {
        return perms.contains(new JsonPrimitive(id));
    }

    private static boolean bool(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsBoolean();
    }
}
