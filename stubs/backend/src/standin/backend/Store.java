// Stand-in for the shop backend's data layer, written for this project from the app's callers:
// collections of JSON objects in memory, with the list query the app sends (filters, sort,
// fields, skip, limit) and joins for dotted field names (employee.nickname, member.user.mobile).
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.Arrays;

final class Store {
    static final Gson GSON = new Gson();
    final Map<String, Map<String, JsonObject>> cols = new HashMap<>();
    private long seq;

    /** Id key of each collection; a collection not listed uses its name without the final "s" plus "id". */
    private static final Map<String, String> IDS = new HashMap<>();
    /** Embedded objects whose id key is not name + "id". */
    private static final Map<String, String[]> JOINS = new HashMap<>();
    /** Collections that are not kept per shop. */
    static final Set<String> GLOBAL = new HashSet<>(Arrays.asList("users", "shops", "devices", "tokens",
            "versions", "sessions", "areas", "shoptypes", "questions", "permission_groups", "images", "sms", "feedback"));

    static {
        String[][] ids = {{"categorys", "categoryid"}, {"commoditys", "commodityid"}, {"scene_groups", "groupid"},
                {"shiftdevices", "macaddr"}, {"configs", "shopid"}, {"recharge_order", "orderid"},
                {"refunds_order", "orderid"}, {"clear_arrears_order", "orderid"}, {"record_commission", "recordid"},
                {"record_give", "recordid"}, {"record_reward", "recordid"}, {"stock_types", "stockbill_typeid"},
                {"commodity_memos", "memoid"}, {"stocktaking", "stockbillid"}, {"vas", "vasid"}, {"vasrecords", "vasrecordid"},
                {"security_images", "imgid"}, {"history", "historyid"}, {"tokens", "token"}, {"sessions", "session"}, {"versions", "app"},
                {"images", "imgid"}, {"activitys", "activityid"}, {"areas", "id"}, {"shoptypes", "id"},
                {"questions", "id"}, {"permission_groups", "id"}};
        for (String[] p : ids) IDS.put(p[0], p[1]);
        String[][] joins = {{"successor", "employees", "successorid"}, {"collector", "employees", "collectorid"},
                {"grantor", "employees", "grantorid"}, {"deal_employee", "employees", "deal_employeeid"},
                {"parent", "members", "parentid"}, {"cash_device", "devices", "deviceid"},
                {"category", "categorys", "categoryid"}, {"commodity", "commoditys", "commodityid"},
                {"consume", "orders", "sourceid"}, {"scene", "scenes", "sceneid"}, {"order", "orders", "orderid"}};
        for (String[] j : joins) JOINS.put(j[0], new String[]{j[1], j[2]});
    }

    static String idKey(String col) {
        String k = IDS.get(col);
        return k != null ? k : (col.endsWith("s") ? col.substring(0, col.length() - 1) : col) + "id";
    }

    synchronized String newId() {
        return String.format("%08x%016x", System.currentTimeMillis() / 1000, ++seq);
    }

    Map<String, JsonObject> col(String name) {
        return cols.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    JsonObject get(String col, String id) {
        return id == null ? null : col(col).get(id);
    }

    JsonObject put(String col, JsonObject o) {
        String k = idKey(col);
        if (!o.has(k) || o.get(k).isJsonNull() || str(o, k).isEmpty()) o.addProperty(k, newId());
        col(col).put(str(o, k), o);
        return o;
    }

    JsonObject remove(String col, String id) {
        return col(col).remove(id);
    }

    List<JsonObject> all(String col) {
        return new ArrayList<>(col(col).values());
    }

    /** Items of a collection whose field equals the value (string comparison). */
    List<JsonObject> where(String col, String field, String value) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : col(col).values()) if (value != null && value.equals(str(o, field))) r.add(o);
        return r;
    }

    JsonObject first(String col, String field, String value) {
        List<JsonObject> l = where(col, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    // ---- values ----

    static String str(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        try {
            return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : (long) o.get(k).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonPrimitive()) e = parse(e.getAsString());
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonElement parse(String s) {
        try {
            return new JsonParser().parse(s);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    /** A posted form value as the app means it: JSON text, boolean, number or text. */
    static JsonElement value(String key, String s) {
        if (s == null) return JsonNull.INSTANCE;
        String t = s.trim();
        if ((t.startsWith("[") || t.startsWith("{")) && !"specifications".equals(key)) {
            JsonElement e = parse(t);
            if (!e.isJsonNull()) return e;
        }
        if ("pdefault".equals(key) && t.matches("[01]")) return new JsonPrimitive("1".equals(t));
        if ("location".equals(key) && t.matches("-?[\\d.]+,-?[\\d.]+")) {
            JsonArray a = new JsonArray();
            for (String x : t.split(",")) a.add(Double.parseDouble(x));
            return a;
        }
        if (key.endsWith("id") || TEXT.contains(key)) return new JsonPrimitive(s);
        if ("true".equals(t) || "false".equals(t)) return new JsonPrimitive(Boolean.parseBoolean(t));
        if (t.matches("-?(0|[1-9]\\d{0,15})")) return new JsonPrimitive(Long.parseLong(t));
        if (t.matches("-?(0|[1-9]\\d{0,12})\\.\\d+")) return new JsonPrimitive(Double.parseDouble(t));
        return new JsonPrimitive(s);
    }

    private static final Set<String> TEXT = new HashSet<>(Arrays.asList("password", "mobile", "smscode", "code",
            "brevity_code", "pcardid", "real_num", "number", "nickname", "name", "memo", "order_name", "phone",
            "category_name", "commodity_name", "scene_name", "supplier_name", "package_name", "shop_name", "idcard",
            "specifications", "group_name", "description", "content", "login_name", "version", "qrcode"));

    // ---- list query ----

    /** {"total":N,"list":[...]} after filters, sort, skip/limit and fields. */
    JsonObject list(List<JsonObject> items, Map<String, String> p) {
        List<JsonObject> r = new ArrayList<>();
        JsonElement f = p.containsKey("filters") ? parse(p.get("filters")) : JsonNull.INSTANCE;
        for (JsonObject o : items) if (matches(o, f)) r.add(o);
        sort(r, p.get("sort"));
        int total = r.size();
        int skip = (int) Math.max(0, Math.min(total, toLong(p.get("skip"), 0)));
        long limit = toLong(p.get("limit"), 0);
        int end = limit > 0 ? (int) Math.min(total, skip + limit) : total;
        JsonArray list = new JsonArray();
        for (JsonObject o : r.subList(skip, end)) list.add(project(o, p.get("fields")));
        JsonObject res = new JsonObject();
        res.addProperty("total", total);
        res.add("list", list);
        return res;
    }

    static long toLong(String s, long d) {
        try {
            return s == null || s.isEmpty() ? d : (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return d;
        }
    }

    boolean matches(JsonObject o, JsonElement f) {
        if (f == null || f.isJsonNull()) return true;
        if (f.isJsonArray()) {
            for (JsonElement e : f.getAsJsonArray()) if (!matches(o, e)) return false;
            return true;
        }
        if (!f.isJsonObject()) return true;
        JsonObject c = f.getAsJsonObject();
        if (c.has("or")) { // an empty alternative list puts no condition
            for (JsonElement alt : arr(c, "or")) if (matches(o, alt)) return true;
            return arr(c, "or").size() == 0;
        }
        if (!c.has("field_name")) return true;
        String op = str(c, "opertator").trim();
        JsonElement want = c.get("value");
        for (JsonElement have : resolve(o, str(c, "field_name")))
            if (test(have, op, want)) return true;
        return resolve(o, str(c, "field_name")).isEmpty() && ("<>".equals(op) || "!=".equals(op));
    }

    private boolean test(JsonElement have, String op, JsonElement want) {
        if ("in".equals(op) || "nin".equals(op) || "notin".equals(op)) {
            boolean in = false;
            JsonArray vs = want != null && want.isJsonArray() ? want.getAsJsonArray() : new JsonArray();
            for (JsonElement v : vs) if (compare(have, v) == 0) in = true;
            return in == "in".equals(op);
        }
        if ("like".equals(op)) return text(have).toLowerCase().contains(text(want).toLowerCase());
        int c = compare(have, want);
        switch (op) {
            case ">": return c > 0;
            case "<": return c < 0;
            case ">=": return c >= 0;
            case "<=": return c <= 0;
            case "<>": case "!=": return c != 0;
            default: return c == 0;
        }
    }

    static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int compare(JsonElement a, JsonElement b) {
        String x = text(a), y = text(b);
        if (a != null && a.isJsonPrimitive() && a.getAsJsonPrimitive().isBoolean()) x = a.getAsBoolean() ? "1" : "0";
        if (b != null && b.isJsonPrimitive() && b.getAsJsonPrimitive().isBoolean()) y = b.getAsBoolean() ? "1" : "0";
        try {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        } catch (NumberFormatException e) {
            return x.compareTo(y);
        }
    }

    /** Values at a dotted path; arrays fan out, missing objects are joined through their id. */
    List<JsonElement> resolve(JsonElement e, String path) {
        List<JsonElement> cur = new ArrayList<>();
        cur.add(e);
        for (String seg : path.split("\\.")) {
            List<JsonElement> next = new ArrayList<>();
            for (JsonElement c : cur) {
                if (c == null || c.isJsonNull()) continue;
                if (c.isJsonArray()) {
                    for (JsonElement x : c.getAsJsonArray()) next.addAll(resolve(x, seg));
                    continue;
                }
                if (!c.isJsonObject()) continue;
                JsonElement v = field(c.getAsJsonObject(), seg);
                if (v != null && !v.isJsonNull()) {
                    if (v.isJsonArray()) next.addAll(toList(v.getAsJsonArray()));
                    else next.add(v);
                }
            }
            cur = next;
        }
        return cur;
    }

    private static List<JsonElement> toList(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement x : a) l.add(x);
        return l;
    }

    /** A field of an object, or the object its id points at. */
    JsonElement field(JsonObject o, String k) {
        JsonElement v = o.get(k);
        if (v != null && !v.isJsonNull() && !(v.isJsonPrimitive() && v.getAsString().isEmpty() && JOINS.containsKey(k))) return v;
        String[] j = JOINS.get(k);
        String col = j != null ? j[0] : k + "s", key = j != null ? j[1] : k + "id";
        if (o.has(key) && cols.containsKey(col)) {
            JsonObject t = get(col, str(o, key));
            if (t != null) return t;
        }
        return v;
    }

    void sort(List<JsonObject> r, String sort) {
        if (sort == null || sort.trim().isEmpty()) return;
        Comparator<JsonObject> cmp = null;
        for (String s : sort.split(",")) {
            s = s.trim();
            if (s.isEmpty()) continue;
            boolean desc = s.startsWith("-");
            final String key = desc || s.startsWith("+") ? s.substring(1) : s;
            Comparator<JsonObject> c = (a, b) -> {
                List<JsonElement> x = resolve(a, key), y = resolve(b, key);
                return compare(x.isEmpty() ? null : x.get(0), y.isEmpty() ? null : y.get(0));
            };
            if (desc) c = c.reversed();
            cmp = cmp == null ? c : cmp.thenComparing(c);
        }
        if (cmp != null) Collections.sort(r, cmp);
    }

    // ---- fields ----

    JsonObject project(JsonObject o, String fields) {
        if (fields == null || fields.trim().isEmpty()) return clean(o);
        Map<String, Object> tree = new LinkedHashMap<>();
        List<Map<String, Object>> asked = new ArrayList<>();
        for (String f : fields.split(",")) {
            f = f.trim();
            if (f.isEmpty()) continue;
            Map<String, Object> t = tree;
            for (String seg : f.split("\\.")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> n = (Map<String, Object>) t.computeIfAbsent(seg, k -> new LinkedHashMap<String, Object>());
                t = n;
            }
            asked.add(t);
        }
        // a field asked for by itself comes whole, even when some of its parts are asked for too ("products,products.prices")
        for (Map<String, Object> t : asked) if (!t.isEmpty()) t.put("*", new LinkedHashMap<String, Object>());
        return (JsonObject) project(o, tree);
    }

    @SuppressWarnings("unchecked")
    private JsonElement project(JsonElement e, Map<String, Object> tree) {
        if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(project(x, tree));
            return a;
        }
        if (!e.isJsonObject()) return e;
        if (tree.isEmpty() || tree.containsKey("*")) return clean(e.getAsJsonObject());
        JsonObject o = e.getAsJsonObject(), r = new JsonObject();
        for (Map.Entry<String, Object> t : tree.entrySet()) {
            Map<String, Object> sub = (Map<String, Object>) t.getValue();
            JsonElement v = sub.isEmpty() ? o.get(t.getKey()) : field(o, t.getKey());
            if (v == null && sub.isEmpty() && JOINS.containsKey(t.getKey())) v = field(o, t.getKey());
            if (v != null && !"password".equals(t.getKey())) r.add(t.getKey(), project(v, sub));
        }
        return r;
    }

    static JsonObject clean(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("password");
        c.remove("pay_password");
        return c;
    }
}
