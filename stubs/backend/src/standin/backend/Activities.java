// Stand-in for the shop backend's marketing activities, written for this project from the app's
// callers (Activity_Cash_Fast, Activity_Order_Activity_List, Order_EditPresenter, Activity_Order_Settle,
// Activity_Market_Activity_Detail, Activity_Combos_Detail/_Edit, Adapter_Activity_List): the Centrifugo
// RPCs Activity.GenActivity and Check.ProductCheck, GET /activitys/:id, and the activity discount of a
// payment. Each activity of the store (made in the shop's back office, here seeded) is worked out
// for the order's items, member and pick. OrderActivity.status: 1 chosen, 3 applies but not chosen,
// 4 its condition is not met, 5 the customer may not take part, 2 a combo not ordered.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.backend.Backend.Fail;
import standin.backend.Backend.Req;

import static standin.backend.Store.arr;
import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class Activities {
    private Activities() {
    }

    /** Activity.GenActivity: the shop's activities for the request's order items (given oids), member and pick. */
    static JsonObject gen(Store s, JsonObject in) {
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(in, "orderitems")) items.add(e.getAsJsonObject().deepCopy());
        JsonObject msg = new JsonObject(), out = new JsonObject();
        msg.add("activitys", work(s, str(in, "shopid"), s.get("members", str(in, "memberid")), items, arr(in, "activitys"),
                in.has("pick") && in.get("pick").getAsBoolean()));
        msg.add("orderitems", items);
        out.add("message", msg);
        out.addProperty("code", 0);
        return out;
    }

    /** The activities a payment keeps: those the app sent as chosen (status 1) that still apply, worked out again. */
    static JsonArray chosen(Store s, String shopid, JsonObject member, JsonObject order, long total, String activitys) {
        JsonArray items = new JsonArray(), out = new JsonArray();
        if (order != null) for (JsonElement e : arr(order, "orderitems")) items.add(e.getAsJsonObject().deepCopy());
        else items.add(Store.parse("{\"type\":2,\"num\":100,\"prices\":{\"零售价\":" + total + "}}"));
        JsonElement asked = Store.parse(activitys);
        for (JsonElement a : work(s, shopid, member, items, asked.isJsonArray() ? asked.getAsJsonArray() : new JsonArray(), false))
            if (num(a.getAsJsonObject(), "status") == 1) out.add(a);
        return out;
    }

    static long discount(JsonArray acts) {
        long d = 0;
        for (JsonElement a : acts) d += num(a.getAsJsonObject(), "discount");
        return d;
    }

    /** The activities as a record lists them (RecordActivity). */
    static JsonArray record(JsonArray acts) {
        JsonArray out = new JsonArray();
        for (JsonElement e : acts) {
            JsonObject a = e.getAsJsonObject(), r = new JsonObject();
            for (String k : new String[]{"activityid", "name", "type"}) r.add(k, a.get(k));
            JsonArray m = new JsonArray();
            m.add(str(a, "message"));
            m.addAll(arr(a, "discount_message"));
            r.add("messages", m);
            out.add(r);
        }
        return out;
    }

    /** GET /activitys/:id: the activity with the fields asked, always with the products its content names. */
    static JsonObject detail(Store s, Req r, String id) {
        JsonObject a = s.get("activitys", id);
        if (a == null || (r.shopid != null && !r.shopid.equals(str(a, "shopid")))) throw new Fail(28200);
        JsonObject o = s.project(a, r.p.get("fields"));
        if (a.has("products")) o.add("products", a.get("products").deepCopy());
        return o;
    }

    /** Check.ProductCheck: every product of a combo must be an ordinary product of the shop. */
    static JsonObject check(Store s, JsonObject in) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("message", "");
        for (JsonElement e : arr(in, "products")) {
            JsonObject p = s.get("products", str(e.getAsJsonObject(), "pid"));
            if (p == null || !str(p, "shopid").equals(str(in, "shopid")) || "true".equals(str(p, "is_ingredient"))) {
                out.addProperty("code", 20415);
                out.addProperty("message", "套餐内的商品不存在，或者不是普通商品");
            }
        }
        return out;
    }

    /**
     * Works out every active activity of the shop for the items (which get their oids, combo marks
     * and activity discounts). Chosen are those the request names with status 1 (combos: each ordered
     * instance), or with pick every one that applies.
     */
    private static JsonArray work(Store s, String shopid, JsonObject member, JsonArray items, JsonArray asked, boolean pick) {
        Set<String> fresh = new HashSet<>();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            if (str(it, "oid").isEmpty()) {
                it.addProperty("oid", s.newId());
                fresh.add(str(it, "oid"));
            }
            if (num(it, "display_type") == 2) it.addProperty("display_type", 0);
            it.addProperty("activity_discount", 0);
            if (!it.has("commodity") || !it.get("commodity").isJsonObject()) {
                JsonObject c = new JsonObject();
                for (String k : new String[]{"commodityid", "commodity_name", "categoryid", "category_name", "is_inventory"})
                    if (it.has(k)) c.add(k, it.get(k));
                it.add("commodity", c);
            }
        }
        Set<String> picked = new HashSet<>();
        Map<String, List<JsonObject>> combos = new HashMap<>();
        for (JsonElement e : asked) {
            JsonObject a = e.getAsJsonObject();
            if (num(a, "status") != 1) continue;
            if ("combos".equals(str(a, "type"))) combos.computeIfAbsent(str(a, "activityid"), k -> new ArrayList<>()).add(a);
            else picked.add(str(a, "activityid"));
        }
        int level = member == null ? 0 : Math.max(0, (int) Math.log(num(member, "amount") / 100.0));
        JsonArray out = new JsonArray(), tail = new JsonArray();
        Set<String> taken = new HashSet<>();
        List<JsonObject> acts = s.where("activitys", "shopid", shopid);
        acts.removeIf(a -> num(a, "status") != 1);
        // combos first: the items they hold take part in no other activity
        for (JsonObject a : acts) {
            if (!"combos".equals(str(a, "type"))) continue;
            JsonObject c = content(a);
            for (JsonObject ordered : combos.getOrDefault(str(a, "activityid"), new ArrayList<>())) {
                JsonObject o = result(a, str(ordered, "oid"));
                Set<String> want = new HashSet<>(), had = new HashSet<>();
                for (JsonElement g : arr(c, "groups")) for (JsonElement p : arr(g.getAsJsonObject(), "products")) want.add(str(p.getAsJsonObject(), "productid"));
                for (JsonElement i : arr(ordered, "items")) had.add(str(i.getAsJsonObject(), "oid"));
                List<JsonObject> in = new ArrayList<>();
                Set<String> got = new HashSet<>();
                // its own lines; a combo just ordered (none yet) takes the new lines it names, one a product
                for (int pass = 0; pass < 2 && in.isEmpty(); pass++)
                    for (JsonElement e : items) {
                        JsonObject it = e.getAsJsonObject();
                        if (!taken.contains(str(it, "oid")) && want.contains(str(it, "productid")) && (pass == 0 ? had.contains(str(it, "oid")) : fresh.contains(str(it, "oid")) && got.add(str(it, "productid")))) {
                            taken.add(str(it, "oid"));
                            in.add(it);
                        }
                    }
                long base = 0;
                for (JsonObject it : in) base += line(it);
                o.addProperty("price", num(c, "price"));
                o.addProperty("message", "套餐价" + yuan(num(c, "price")) + "元");
                if (in.isEmpty()) set(o, 4, "套餐商品不在订单中", 0, in);
                else {
                    for (JsonObject it : in) it.addProperty("display_type", 2);
                    set(o, 1, str(o, "message"), Math.max(0, base - num(c, "price")), in);
                }
                tail.add(o);
            }
            if (!combos.containsKey(str(a, "activityid"))) {
                JsonObject o = result(a, str(a, "activityid"));
                o.addProperty("price", num(c, "price"));
                set(o, 2, "点单时从套餐中选择", 0, new ArrayList<>());
                tail.add(o);
            }
        }
        for (JsonObject a : acts) {
            String type = str(a, "type");
            if ("combos".equals(type)) continue;
            JsonObject c = content(a), o = result(a, str(a, "activityid")), who = a.has("activity_obj") ? a.getAsJsonObject("activity_obj") : new JsonObject();
            out.add(o);
            List<JsonObject> in = new ArrayList<>();
            Set<String> range = new HashSet<>();
            for (JsonElement x : arr(c, "list")) range.add(Store.text(x));
            long amount = 0, count = 0;
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                if (taken.contains(str(it, "oid")) || !inRange(s, str(c, "type"), range, it)) continue;
                in.add(it);
                amount += line(it);
                count += num(it, "num");
            }
            o.addProperty("price", amount);
            // ActivityObj: obj 1 admits members only, of the listed levels when there are any
            JsonArray levels = arr(who, "member_level");
            boolean admitted = levels.size() == 0;
            for (JsonElement l : levels) admitted |= l.getAsInt() == level;
            if (num(who, "obj") == 1 && (member == null || !admitted)) {
                set(o, 5, member == null ? "仅限会员参与" : "仅限" + levels.toString().replaceAll("[\\[\\]]", "") + "级会员参与", 0, in);
                continue;
            }
            if (in.isEmpty()) {
                set(o, 4, "订单中没有参与活动的商品", 0, in);
                continue;
            }
            String tiers = "fullsub".equals(type) ? "subs" : "fullgive".equals(type) ? "gives" : "discount".equals(type) ? "discounts" : "change";
            long have = "discount".equals(type) ? count : amount;
            JsonObject tier = null;
            long least = Long.MAX_VALUE;
            for (JsonElement t : arr(c, tiers)) {
                long full = num(t.getAsJsonObject(), "full");
                least = Math.min(least, full);
                if (full <= have && (tier == null || full > num(tier, "full"))) tier = t.getAsJsonObject();
            }
            if (tier == null) {
                String more = "discount".equals(type) ? yuan(least - have) + "件" : yuan(least - have) + "元";
                set(o, 4, least == Long.MAX_VALUE ? "活动没有优惠内容" : "再买" + more + "可参与", 0, in);
                continue;
            }
            String full = yuan(num(tier, "full")), message;
            long d = 0;
            JsonObject product = a.has("products") ? a.getAsJsonObject("products").getAsJsonObject(str(tier, "fullgive".equals(type) ? "giveid" : "productid")) : null;
            if ("fullsub".equals(type)) {
                d = Math.min(amount, num(tier, "sub"));
                message = "满" + full + "减" + yuan(num(tier, "sub"));
            } else if ("discount".equals(type)) {
                double off = (10 - tier.get("ratio").getAsDouble()) / 10;
                d = Math.round(("last".equals(str(tier, "range")) ? unit(in.get(in.size() - 1)) : amount) * off);
                message = "购满" + full + "件享" + new BigDecimal(str(tier, "ratio")).stripTrailingZeros().toPlainString() + "折";
            } else if ("fullgive".equals(type)) {
                message = "满" + full + "送" + str(product, "commodity_name") + "×" + yuan(num(tier, "givenum"));
            } else {
                message = "满" + full + "加" + yuan(num(tier, "delta")) + "元换购" + str(product, "commodity_name");
                for (JsonElement e : items) {
                    JsonObject it = e.getAsJsonObject();
                    if (d == 0 && !taken.contains(str(it, "oid")) && str(it, "productid").equals(str(tier, "productid")))
                        d = Math.max(0, unit(it) * Math.min(num(it, "num"), num(tier, "num")) / 100 - num(tier, "delta"));
                }
            }
            boolean chosen = pick || picked.contains(str(a, "activityid"));
            set(o, chosen ? 1 : 3, message, chosen ? d : 0, in);
            if (chosen && "fullgive".equals(type)) arr(o, "discount_message").add("赠送" + str(product, "commodity_name") + "×" + yuan(num(tier, "givenum")));
        }
        out.addAll(tail);
        return out;
    }

    private static JsonObject content(JsonObject a) {
        return a.has("content") && a.get("content").isJsonObject() ? a.getAsJsonObject("content") : new JsonObject();
    }

    private static JsonObject result(JsonObject a, String oid) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"activityid", "name", "type"}) o.add(k, a.get(k));
        o.addProperty("oid", oid);
        return o;
    }

    /** Status, message and discount of a result; a discount is shared out over its items' activity_discount. */
    private static void set(JsonObject o, int status, String message, long discount, List<JsonObject> in) {
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.addProperty("discount", discount);
        JsonArray dm = new JsonArray(), oids = new JsonArray();
        dm.add("优惠" + String.format("%.2f", discount / 100.0) + "元");
        o.add("discount_message", dm);
        long total = 0, left = discount;
        for (JsonObject it : in) total += line(it);
        for (int i = 0; i < in.size(); i++) {
            JsonObject it = in.get(i), ref = new JsonObject();
            long share = i == in.size() - 1 ? left : total == 0 ? 0 : discount * line(it) / total;
            left -= share;
            it.addProperty("activity_discount", num(it, "activity_discount") + share);
            ref.addProperty("oid", str(it, "oid"));
            oids.add(ref);
        }
        o.add("items", oids);
    }

    /** Whether an item is in an activity's range: all, categorys (with their subcategories) or commoditys. */
    private static boolean inRange(Store s, String type, Set<String> list, JsonObject it) {
        if ("all".equals(type)) return true;
        if ("commoditys".equals(type)) return list.contains(str(it, "productid")) || list.contains(str(it, "commodityid"));
        String cat = str(it, "categoryid").isEmpty() ? str(it.getAsJsonObject("commodity"), "categoryid") : str(it, "categoryid");
        for (int i = 0; !cat.isEmpty() && i < 50; i++, cat = str(s.get("categorys", cat), "parentid"))
            if (list.contains(cat)) return true;
        return false;
    }

    private static long unit(JsonObject it) {
        JsonObject pr = it.has("prices") && it.get("prices").isJsonObject() ? it.getAsJsonObject("prices") : null;
        return pr != null && pr.has("零售价") ? num(pr, "零售价") : 0;
    }

    /** An item's amount in cents: retail price times quantity (hundredths), less its own discount. */
    private static long line(JsonObject it) {
        long u = unit(it);
        return (u > 0 ? u * num(it, "num") / 100 : num(it, "total_price")) - num(it, "discount");
    }

    /** Hundredths as a plain number: 10000 gives "100", 1250 gives "12.5". */
    private static String yuan(long v) {
        return BigDecimal.valueOf(v, 2).stripTrailingZeros().toPlainString();
    }
}
