// Stand-in for the shop backend's statistics (/stat/*, /utils/stat/*), written for this project
// from the app's callers: sums over the stored records, orders, members and stock bills of the
// current shop between "start" and "end" (records and recharge orders also to the request's
// "filters", e.g. addtime > and <), cut into time buckets (time_skip + skip_type) or grouped
// by product, category, member, employee or pay type. Replies {"num":N,"total":{...},"list":[...]}.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Backend.Req;

import static standin.backend.Store.arr;
import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class Stats {
    private Stats() {
    }

    static JsonElement of(Api api, Req r, String what) {
        long start = Store.toLong(r.p.get("start"), 0), end = Store.toLong(r.p.get("end"), Long.MAX_VALUE / 2);
        if (start > 100000000000L) start /= 1000;
        if (end > 100000000000L && end < Long.MAX_VALUE / 2) end /= 1000;
        Store s = api.store();
        JsonElement filters = r.p.containsKey("filters") ? Store.parse(r.p.get("filters")) : null;
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject rec : api.scoped(r, "records"))
            if (num(rec, "addtime") >= start && num(rec, "addtime") <= end && num(rec, "status") != -1 && s.matches(rec, filters)) recs.add(rec);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        switch (what) {
            case "product":
            case "category":
            case "commodity_member":
                for (JsonObject rec : recs) {
                    boolean refund = "refund".equals(str(rec, "source_type"));
                    if (!refund && !"consume".equals(str(rec, "source_type"))) continue;
                    // a refund gives back the lines it names (item_list), else all lines of the order it refunds
                    JsonObject ro = refund ? s.get("refunds_order", str(rec, "sourceid")) : null;
                    JsonObject order = s.get("orders", refund ? str(ro, "sourceid") : str(rec, "sourceid"));
                    for (JsonElement e : refund && arr(ro, "item_list").size() > 0 ? arr(ro, "item_list") : arr(order, "commodity")) {
                        JsonObject c = e.getAsJsonObject();
                        String key = what.equals("category") ? categoryOf(s, c) : what.equals("commodity_member")
                                ? str(rec, "memberid") + "/" + str(c, "productid") : str(c, "productid").isEmpty() ? str(c, "commodityid") : str(c, "productid");
                        JsonObject g = group(groups, key, what.equals("category") ? "categoryid" : "productid");
                        if (!str(c, "commodity_name").isEmpty()) g.addProperty("commodity_name", str(c, "commodity_name"));
                        JsonObject cat = s.get("categorys", categoryOf(s, c));
                        g.addProperty("category_name", cat == null ? "" : str(cat, "category_name"));
                        g.addProperty("memberid", str(rec, "memberid"));
                        double n = pieces(c);
                        if (refund) {
                            add(g, "refund_num", Math.round(n));
                            add(g, "refund_amount", amount(c) - num(c, "discount"));
                            continue;
                        }
                        addD(g, "sale_num", what.equals("category") ? Math.round(n) : n);
                        add(g, "sale_amount", amount(c));
                        add(g, what.equals("category") ? "sale_recepits" : "sale_receipts", amount(c) - num(c, "discount"));
                        add(g, "profit", amount(c) - num(c, "discount") - cost(s, c));
                    }
                }
                break;
            case "member_details": {
                JsonObject res = new JsonObject();
                String[] names = {"level", "age", "sex", "consume", "consume_level"};
                for (String n : names) {
                    res.add(n, new JsonObject());
                    res.getAsJsonObject(n).addProperty("total", 0);
                }
                Map<String, Long> spent = new LinkedHashMap<>();
                for (JsonObject rec : recs) {
                    if ("refund".equals(str(rec, "source_type"))) continue;
                    String m = str(rec, "memberid");
                    add(res.getAsJsonObject("consume"), m.isEmpty() ? "tmp" : "member", num(rec, "total"));
                    add(res.getAsJsonObject("consume"), "total", num(rec, "total"));
                    if (!m.isEmpty()) spent.merge(m, num(rec, "total"), Long::sum);
                }
                Calendar now = Calendar.getInstance();
                for (JsonObject m : api.scoped(r, "members")) {
                    add(res.getAsJsonObject("level"), str(m, "level").isEmpty() ? "1" : str(m, "level"), 1);
                    String sex = str(m, "sex");
                    add(res.getAsJsonObject("sex"), "男".equals(sex) || "male".equals(sex) ? "male" : "女".equals(sex) || "female".equals(sex) ? "female" : "", 1);
                    String age = "未知";
                    if (num(m, "birthday") != 0) {
                        Calendar b = Calendar.getInstance();
                        b.setTimeInMillis(num(m, "birthday") * 1000);
                        int y = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
                        age = y < 20 ? "~20" : y >= 50 ? "50~" : (y / 10 * 10) + "~" + (y / 10 * 10 + 10);
                    }
                    add(res.getAsJsonObject("age"), age, 1);
                    long yuan = spent.getOrDefault(str(m, "memberid"), 0L) / 100;
                    add(res.getAsJsonObject("consume_level"), yuan < 100 ? "~100" : yuan < 500 ? "100~500" : "500~", 1);
                    for (String n : new String[]{"level", "age", "sex", "consume_level"}) add(res.getAsJsonObject(n), "total", 1);
                }
                return res;
            }
            case "member":
                if (r.p.getOrDefault("trans", "").contains("memberid")) {
                    for (JsonObject rec : recs) {
                        if (str(rec, "memberid").isEmpty()) continue;
                        JsonObject g = group(groups, str(rec, "memberid"), "memberid");
                        JsonObject m = s.get("members", str(rec, "memberid"));
                        g.addProperty("nickname", m == null ? "" : str(m, "nickname"));
                        String type = str(rec, "source_type");
                        if ("consume".equals(type)) {
                            add(g, "consume_amount", num(rec, "total"));
                            add(g, "consume_num", 1);
                        } else if ("recharge".equals(type)) add(g, "recharge_amount", num(rec, "total"));
                        add(g, "point", num(rec, "points"));
                        g.addProperty("value", m == null ? 0 : num(m, "amount"));
                        g.addProperty("last", Math.max(num(g, "last"), num(rec, "addtime")));
                    }
                    break;
                }
                for (JsonObject m : api.scoped(r, "members")) {
                    JsonObject g = bucket(groups, r, num(m, "addtime"), start);
                    add(g, "member_new", num(m, "addtime") >= start && num(m, "addtime") <= end ? 1 : 0);
                    add(g, "member_nums", 1);
                }
                for (JsonObject rec : recs) if (!str(rec, "memberid").isEmpty()) {
                    JsonObject g = bucket(groups, r, num(rec, "addtime"), start);
                    add(g, "consume_amount", num(rec, "total"));
                    add(g, "consume_times", 1);
                    add(g, "reward_points", num(rec, "points"));
                }
                break;
            case "employee":
            case "cashier":
                for (JsonObject rec : recs) {
                    JsonObject g = group(groups, str(rec, "employeeid"), "employeeid");
                    JsonObject emp = s.get("employees", str(rec, "employeeid"));
                    g.addProperty("nickname", str(emp, "nickname"));
                    add(g, "total", num(rec, "total"));
                    add(g, "times", 1);
                }
                break;
            case "package":
            case "vcard":
                for (JsonObject o : api.scoped(r, "recharge_order")) {
                    if (num(o, "addtime") < start || num(o, "addtime") > end || !s.matches(o, filters)) continue;
                    JsonObject g = group(groups, str(o, "packageid"), "packageid");
                    g.addProperty("package_name", str(o, "package_name"));
                    add(g, "num", num(o, "num"));
                    add(g, "amount", num(o, "total"));
                }
                break;
            case "stock":
                for (JsonObject bill : api.scoped(r, "stockbills")) {
                    if (num(bill, "status") != 1 || num(bill, "date") < start || num(bill, "date") > end) continue;
                    boolean out = num(bill, "bill_type") == 1;
                    JsonObject g = bucket(groups, r, num(bill, "date"), start);
                    add(g, out ? "out_num" : "in_num", num(bill, "total_num"));
                    add(g, out ? "out_value" : "in_value", num(bill, "total_price"));
                }
                break;
            case "shop": {
                java.util.Set<String> active = new java.util.HashSet<>();
                Calendar c = Calendar.getInstance();
                JsonObject total = new JsonObject();
                for (JsonObject rec : recs) {
                    JsonObject g = bucket(groups, r, num(rec, "addtime"), start);
                    long sign = "refund".equals(str(rec, "source_type")) ? -1 : 1;
                    add(g, "receipts", sign * num(rec, "total"));
                    if ("consume".equals(str(rec, "source_type"))) {
                        add(g, "consume_times", 1);
                        add(g, "uv", 1);
                        c.setTimeInMillis(num(rec, "addtime") * 1000);
                        String[] keys = {"hour_" + c.get(Calendar.HOUR_OF_DAY), "week_" + (c.get(Calendar.DAY_OF_WEEK) - 1), "month_" + c.get(Calendar.DAY_OF_MONTH)};
                        for (String k : keys) {
                            add(total, k + "_amount", num(rec, "total"));
                            add(total, k + "_times", 1);
                        }
                    }
                    if (!str(rec, "memberid").isEmpty()) {
                        add(g, "active", 1);
                        active.add(str(rec, "memberid"));
                    }
                }
                long members = 0, fresh = 0;
                for (JsonObject m : api.scoped(r, "members")) {
                    members++;
                    if (num(m, "addtime") >= start && num(m, "addtime") <= end) {
                        fresh++;
                        add(bucket(groups, r, num(m, "addtime"), start), "new", 1);
                    }
                }
                // the shop's tables and their seats (people_num), which 翻台率 and 上座率 divide by; held orders' scenes are none
                long tables = 0, seats = 0;
                for (JsonObject sc : api.scoped(r, "scenes"))
                    if (!"temporary".equals(str(sc, "scenetype"))) { tables++; seats += num(sc, "people_num"); }
                for (JsonObject g : groups.values()) {
                    long n = 0;
                    for (JsonObject m : api.scoped(r, "members")) if (num(m, "addtime") <= num(g, "e_time")) n++;
                    g.addProperty("members", n);
                    g.addProperty("scene_num", tables);
                    g.addProperty("seat_num", seats);
                }
                total.addProperty("members", members);
                total.addProperty("new", fresh);
                total.addProperty("active", active.size());
                JsonObject res = s.list(new ArrayList<>(groups.values()), withoutFilters(r));
                res.add("total", total);
                res.addProperty("num", groups.size());
                return res;
            }
            case "type": {
                String only = r.p.getOrDefault("typeid", "");
                boolean timed = r.p.containsKey("time_skip");
                JsonObject total = new JsonObject();
                Map<String, JsonObject> totalPays = new LinkedHashMap<>();
                for (JsonObject rec : recs) {
                    String type = str(rec, "source_type").replace('_', '.');
                    if (!only.isEmpty() && !only.equals(type)) continue;
                    JsonObject g = timed ? bucket(groups, r, num(rec, "addtime"), start) : group(groups, type, "typeid");
                    if (!g.has("@index")) {
                        JsonObject index = new JsonObject();
                        index.addProperty("shopid", r.shopid);
                        index.addProperty("typeid", type);
                        g.add("@index", index);
                        g.add("paylist", new com.google.gson.JsonArray());
                    }
                    // a sale's paid and discount are its record's totals; other records add up their pays
                    boolean sale = rec.has("total_payment");
                    long paid = num(rec, "total_payment"), cost = 0;
                    if (sale) add(g, "discount", num(rec, "total_discount"));
                    JsonObject order = s.get("orders", str(rec, "sourceid"));
                    for (JsonElement e : arr(order, "commodity")) cost += cost(s, e.getAsJsonObject());
                    for (JsonElement e : arr(rec, "paylist")) {
                        JsonObject p = e.getAsJsonObject();
                        JsonObject pt = s.get("paytypes", str(p, "pay_typeid"));
                        String name = pt != null ? str(pt, "name") : str(p, "pay_typeid");
                        int tag = pt != null ? 0 : 1;
                        if (!sale && tag == 0) paid += num(p, "payment");
                        else if (!sale) add(g, "discount", num(p, "payment"));
                        payInto(g.getAsJsonArray("paylist"), str(p, "pay_typeid"), name, tag, num(p, "payment"));
                        JsonObject tp = totalPays.computeIfAbsent(str(p, "pay_typeid"), k -> new JsonObject());
                        tp.addProperty("id", str(p, "pay_typeid"));
                        tp.addProperty("name", name);
                        tp.addProperty("tag", tag);
                        add(tp, "amount", num(p, "payment"));
                    }
                    add(g, "amount", num(rec, "total"));
                    add(g, "times", 1);
                    add(g, "recepits", paid);
                    add(g, "profit", paid - cost);
                    add(total, "amount", num(rec, "total"));
                    add(total, "times", 1);
                    add(total, "recepits", paid);
                }
                com.google.gson.JsonArray pays = new com.google.gson.JsonArray();
                for (JsonObject tp : totalPays.values()) pays.add(tp);
                total.add("paylist", pays);
                JsonObject res = s.list(new ArrayList<>(groups.values()), withoutFilters(r));
                res.add("total", total);
                res.addProperty("num", groups.size());
                return res;
            }
            default:
                for (JsonObject rec : recs) {
                    JsonObject g = bucket(groups, r, num(rec, "addtime"), start);
                    String type = str(rec, "source_type");
                    long sign = "refund".equals(type) ? -1 : 1;
                    add(g, type + "_amount", num(rec, "total"));
                    add(g, type + "_times", 1);
                    add(g, "total", sign * num(rec, "total"));
                    add(g, "times", 1);
                    JsonObject pt = g.has("paytype") ? g.getAsJsonObject("paytype") : new JsonObject();
                    for (JsonElement e : arr(rec, "paylist")) {
                        JsonObject p = e.getAsJsonObject();
                        String id = str(p, "pay_typeid");
                        if ("arrears".equals(id)) {
                            pt.addProperty("paytype_arrears", num(pt, "paytype_arrears") + num(p, "payment"));
                            continue;
                        }
                        JsonObject one = pt.has(id) ? pt.getAsJsonObject(id) : new JsonObject();
                        JsonObject type_ = s.get("paytypes", id);
                        one.addProperty("id", id);
                        one.addProperty("name", type_ == null ? id : str(type_, "name"));
                        one.addProperty("amount", num(one, "amount") + sign * num(p, "payment"));
                        pt.add(id, one);
                    }
                    g.add("paytype", pt);
                }
        }
        JsonObject res = s.list(new ArrayList<>(groups.values()), withoutFilters(r));
        JsonObject total = new JsonObject();
        for (JsonObject g : groups.values())
            for (Map.Entry<String, JsonElement> e : g.entrySet())
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber() && !e.getKey().endsWith("time"))
                    addD(total, e.getKey(), e.getValue().getAsDouble());
        res.add("total", total);
        res.addProperty("num", groups.size());
        return res;
    }

    private static Map<String, String> withoutFilters(Req r) {
        Map<String, String> p = new LinkedHashMap<>(r.p);
        p.remove("filters");
        p.remove("fields");
        return p;
    }

    /** Pieces of an order line: the app sends num in hundredths. */
    private static double pieces(JsonObject line) {
        return line.has("num") ? num(line, "num") / 100.0 : 1;
    }

    /** A price of a line or product from its prices map (price name to cents): 零售价 sells, 成本价 costs. */
    private static long price(JsonObject o, String name) {
        JsonElement p = o == null ? null : o.get("prices");
        return p != null && p.isJsonObject() ? num(p.getAsJsonObject(), name) : 0;
    }

    /** What a line sold for before discounts: its total_price, else its retail price times its pieces. */
    private static long amount(JsonObject line) {
        return num(line, "total_price") > 0 ? num(line, "total_price") : Math.round(price(line, "零售价") * pieces(line));
    }

    /** The cost of a line: the cost price of the line or of its product, times its pieces. */
    private static long cost(Store s, JsonObject line) {
        long unit = price(line, "成本价");
        return Math.round((unit > 0 ? unit : price(s.get("products", str(line, "productid")), "成本价")) * pieces(line));
    }

    private static String categoryOf(Store s, JsonObject item) {
        JsonObject c = s.get("commoditys", str(item, "commodityid"));
        return str(c != null ? c : item, "categoryid");
    }

    private static JsonObject group(Map<String, JsonObject> groups, String key, String idKey) {
        return groups.computeIfAbsent(key, k -> {
            JsonObject g = new JsonObject();
            g.addProperty(idKey, k);
            return g;
        });
    }

    /** The time bucket of a moment: time_skip units of skip_type (H, D, M, Y) counted from start. */
    private static JsonObject bucket(Map<String, JsonObject> groups, Req r, long t, long start) {
        int n = (int) Math.max(1, Store.toLong(r.p.get("time_skip"), 1));
        String unit = r.p.getOrDefault("skip_type", "D");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.max(t, start) * 1000);
        int field = "H".equals(unit) ? Calendar.HOUR_OF_DAY : "M".equals(unit) ? Calendar.MONTH : "Y".equals(unit) ? Calendar.YEAR : Calendar.DAY_OF_MONTH;
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (field != Calendar.HOUR_OF_DAY) c.set(Calendar.HOUR_OF_DAY, 0);
        if (field == Calendar.MONTH || field == Calendar.YEAR) c.set(Calendar.DAY_OF_MONTH, 1);
        if (field == Calendar.YEAR) c.set(Calendar.MONTH, 0);
        long from = c.getTimeInMillis() / 1000;
        c.add(field, n);
        long to = c.getTimeInMillis() / 1000 - 1;
        JsonObject g = groups.computeIfAbsent(String.valueOf(from), k -> new JsonObject());
        g.addProperty("s_time", from);
        g.addProperty("e_time", to);
        return g;
    }

    private static void payInto(com.google.gson.JsonArray list, String id, String name, int tag, long amount) {
        for (JsonElement e : list)
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                add(e.getAsJsonObject(), "amount", amount);
                return;
            }
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", name);
        p.addProperty("tag", tag);
        p.addProperty("amount", amount);
        list.add(p);
    }

    private static void add(JsonObject g, String k, long v) {
        g.addProperty(k, num(g, k) + v);
    }

    /** Adds a value that may have a fraction (pieces); whole sums stay whole numbers. */
    private static void addD(JsonObject g, String k, double v) {
        double sum = (g.has(k) ? g.get(k).getAsDouble() : 0) + v;
        if (sum == Math.rint(sum)) g.addProperty(k, (long) sum);
        else g.addProperty(k, sum);
    }
}
