// Stand-in for the shop backend's endpoints, written for this project from the app's callers.
// Special rules (login, sessions, SMS, shops, shifts, trade, stock, auth tokens) come first;
// every other path is a collection served by the generic REST rules at the end.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import standin.backend.Backend.Fail;
import standin.backend.Backend.Req;

import static standin.backend.Store.arr;
import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class Api {
    private final Backend b;
    private final Store s;
    private final Map<String, String> sms = new HashMap<>();
    /** The mobile the last SMS went to. */
    private String lastSms;
    /** The last token issued (POST /utils/token/add). */
    private String lastToken;
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new Random();
    /** Keys that steer a request and are not stored. */
    private static final Set<String> CONTROL = new HashSet<>(Arrays.asList("appuser", "appkey", "macaddr",
            "timestamp", "random", "sign", "fields", "filters", "sort", "skip", "limit", "export", "check",
            "smscode", "new_smscode", "token", "confirm"));
    /** Shop creation parameters that belong to the shop's configuration. */
    private static final Set<String> CONFIG_KEYS = new HashSet<>(Arrays.asList("point_to_cash", "point", "moling",
            "auto_rest_points", "auto_addorder", "syn_paytype", "syn_commodity", "syn_member", "serve_order",
            "sell_out", "commission", "incard_points_reward", "outcard_points_reward", "recharge_reward",
            "reward_ratio", "reward_type", "rewards", "reward_list", "balance_change_notice", "sms_balance_notice",
            "over_sold", "expire", "ingredient", "commodity", "commodity_inventory", "arrears", "scene",
            "auto_clear_scene", "consume_authorize", "consume_reward", "consume_to_point", "escposconf"));

    Api(Backend b) {
        this.b = b;
        this.s = b.store;
    }

    void seed(String json) {
        JsonObject o = Store.parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> c : o.entrySet())
            for (JsonElement e : c.getValue().getAsJsonArray()) s.put(c.getKey(), e.getAsJsonObject());
    }

    synchronized String smsCode(String mobile) {
        return sms.get(mobile == null ? lastSms : mobile);
    }

    synchronized String lastToken() {
        return lastToken;
    }

    byte[] image(String id) {
        synchronized (s) {
            return images.get(id);
        }
    }

    JsonElement handle(Req r) {
        if (r.method.equals("GET") && r.path.startsWith("/utils/token/status/")) return tokenStatus(r);
        synchronized (s) {
            return route(r);
        }
    }

    private boolean is(Req r, String method, String... pattern) {
        if (!r.method.equals(method) || r.seg.length != pattern.length) return false;
        for (int i = 0; i < pattern.length; i++)
            if (!pattern[i].equals("*") && !pattern[i].equals(r.seg[i])) return false;
        return true;
    }

    private JsonElement route(Req r) {
        String[] g = r.seg;
        // ---- account ----
        if (is(r, "POST", "login")) return login(r);
        if (is(r, "POST", "logout")) {
            s.remove("sessions", str(r.user, "userid") + "|" + r.get("macaddr"));
            return null;
        }
        if (is(r, "POST", "login", "qrcode")) return scanToken(r, r.get("token"), r.get("type"));
        if (is(r, "POST", "users")) return register(r);
        if (is(r, "GET", "users", "*")) return s.project(need("users", g[1]), r.p.get("fields"));
        if (is(r, "POST", "users", "*")) {
            JsonObject u = self(r, g[1]);
            merge(u, r, "password", "mobile", "userid");
            return Store.clean(u);
        }
        if (is(r, "POST", "users", "*", "password")) {
            JsonObject u = self(r, g[1]);
            if (!str(u, "password").equals(r.get("old_password"))) throw new Fail(20105);
            u.addProperty("password", r.get("new_password"));
            // this device's session gets a new token
            return signedIn(u, r.get("macaddr"));
        }
        if (is(r, "POST", "users", "*", "mobile")) {
            JsonObject u = self(r, g[1]);
            checkSms(r.get("new_mobile"), r.get("new_smscode"));
            if (s.first("users", "mobile", r.get("new_mobile")) != null) throw new Fail(20102);
            u.addProperty("mobile", r.get("new_mobile"));
            return Store.clean(u);
        }
        if (is(r, "POST", "users", "*", "security")) {
            JsonObject u = self(r, g[1]);
            u.add("security_data", Store.parse(r.get("security_data")));
            u.addProperty("security", true);
            return null;
        }
        if (is(r, "GET", "users", "*", "employees")) {
            List<JsonObject> mine = s.where("employees", "userid", g[1]);
            return s.list(mine, r.p);
        }
        if (is(r, "GET", "search", "users", "mobile", "*")) {
            JsonObject u = s.first("users", "mobile", g[3]);
            if (u == null) throw new Fail(20100);
            return s.project(u, r.p.get("fields"));
        }
        if (is(r, "POST", "lost")) {
            JsonObject u = s.first("users", "mobile", r.get("mobile"));
            if (u == null) throw new Fail(20100);
            checkSms(r.get("mobile"), r.get("smscode"));
            u.addProperty("password", r.get("password"));
            return Store.clean(u);
        }
        if (is(r, "POST", "utils", "password", "check", "*")) {
            if (!str(self(r, g[3]), "password").equals(r.get("password"))) throw new Fail(20105);
            return null;
        }
        if (is(r, "GET", "utils", "security", "get")) return questions(null);
        if (is(r, "GET", "utils", "security", "get", "*")) return questions(need("users", g[3]));
        if (is(r, "POST", "utils", "security", "check", "*")) return checkSecurity(r, need("users", g[3]));
        if (is(r, "POST", "utils", "sms", "send")) return sendSms(r);
        if (is(r, "GET", "utils", "sms", "check")) return checkSmsRequest(r);
        if (is(r, "GET", "utils", "version", "get")) {
            JsonObject v = s.get("versions", r.get("type"));
            if (v == null) v = s.get("versions", r.get("appkey"));
            if (v == null) throw new Fail(12201);
            return v;
        }
        if (is(r, "POST", "devices") || is(r, "POST", "jpush")) {
            JsonObject d = body(r);
            d.addProperty("deviceid", r.get("macaddr"));
            d.addProperty("macaddr", r.get("macaddr"));
            d.addProperty("uptime", Backend.now());
            JsonObject old = s.get("devices", r.get("macaddr"));
            if (old != null) for (Map.Entry<String, JsonElement> e : d.entrySet()) old.add(e.getKey(), e.getValue());
            else s.put("devices", d);
            return null;
        }
        if (is(r, "POST", "jpush", "change")) {
            JsonObject d = s.get("devices", r.get("macaddr"));
            if (d != null) d.remove("registid");
            return null;
        }
        if (is(r, "POST", "utils", "feedback", "add")) {
            s.put("feedback", created(r, body(r)));
            return null;
        }
        if (is(r, "POST", "utils", "img", "addimg")) return upload(r);
        if (is(r, "POST", "security", "image", "add")) {
            String id = store(r.files.isEmpty() ? Base64.getMimeDecoder().decode(r.get("img")) : r.files.values().iterator().next());
            JsonObject img = new JsonObject();
            img.addProperty("imgid", id);
            img.addProperty("img", id);
            s.put("security_images", created(r, img));
            return new JsonPrimitive(id);
        }
        if (is(r, "GET", "security", "list")) {
            // The uploaded images asked for by id (ids: a JSON array), each as {id, data: base64}.
            List<JsonObject> l = new ArrayList<>();
            JsonElement ids = Store.parse(r.get("ids"));
            if (ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) {
                byte[] img = images.get(Store.text(id));
                if (img == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.text(id));
                o.addProperty("data", Base64.getEncoder().encodeToString(img));
                l.add(o);
            }
            return s.list(l, new HashMap<>());
        }
        // ---- lookups kept as data ----
        if (is(r, "GET", "utils", "areas", "getareas")) {
            String parent = r.get("parentid");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : s.all("areas")) if (parent.equals(str(a, "parentid"))) l.add(a);
            return array(l);
        }
        if (is(r, "GET", "utils", "shoptype", "getshoptype")) return array(s.all("shoptypes"));
        if (is(r, "GET", "permission_groups")) return array(s.all("permission_groups"));
        if (is(r, "GET", "billings")) {
            JsonObject a = s.get("billings", r.shopid);
            return a != null ? a : Store.parse("{\"amount\":0,\"smsamount\":0}");
        }
        // ---- shops ----
        if (is(r, "POST", "shops")) return createShop(r);
        if (is(r, "GET", "shops")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : s.where("employees", "userid", str(r.user, "userid"))) {
                JsonObject sh = s.get("shops", str(e, "shopid"));
                if (sh != null) l.add(sh);
            }
            return s.list(l, r.p);
        }
        if (is(r, "DELETE", "shops", "*")) {
            JsonObject sh = ownShop(r, g[1]);
            checkSms(str(r.user, "mobile"), r.get("smscode"));
            for (String c : new ArrayList<>(s.cols.keySet()))
                if (!Store.GLOBAL.contains(c)) s.col(c).values().removeIf(o -> g[1].equals(str(o, "shopid")));
            s.remove("shops", g[1]);
            return sh;
        }
        if (is(r, "GET", "shops", "*", "configs")) return s.project(config(g[1]), r.p.get("fields"));
        if (is(r, "POST", "shops", "*", "configs")) {
            JsonObject c = config(g[1]);
            merge(c, r, "shopid");
            return s.project(c, r.p.get("fields"));
        }
        if (is(r, "GET", "shops", "*", "get_escpos")) {
            JsonObject c = config(g[1]);
            return c.has("escposconf") ? c.get("escposconf") : new JsonObject();
        }
        if (is(r, "POST", "shops", "*", "init")) {
            ownShop(r, g[1]);
            checkSms(str(r.user, "mobile"), r.get("smscode"));
            for (String c : new String[]{"members", "cards", "records", "orders", "recharge_order", "refunds_order",
                    "clear_arrears_order", "history", "record_give", "record_reward", "record_commission"})
                s.col(c).values().removeIf(o -> g[1].equals(str(o, "shopid")));
            return null;
        }
        if (is(r, "POST", "shops", "*", "trans")) {
            JsonObject sh = ownShop(r, g[1]);
            checkSms(r.get("mobile"), r.get("smscode"));
            JsonObject to = s.first("users", "mobile", r.get("mobile"));
            if (to == null) throw new Fail(20100);
            sh.addProperty("userid", str(to, "userid"));
            JsonObject owner = ownerOf(g[1]);
            if (owner != null) owner.addProperty("userid", str(to, "userid"));
            return sh;
        }
        if (is(r, "POST", "shops", "*", "shop_verify")) {
            // Each step of the verification adds its fields; the last one (verify=true) submits it for review (status 1).
            JsonObject sh = need("shops", g[1]);
            JsonObject v = sh.has("shop_verify") && sh.get("shop_verify").isJsonObject() ? sh.getAsJsonObject("shop_verify") : new JsonObject();
            JsonObject in = body(r);
            if (in.has("b")) in.add("business_license", in.remove("b"));
            if (in.has("bimg")) in.add("business_license_img", in.remove("bimg"));
            boolean submit = in.has("verify") && in.remove("verify").getAsBoolean();
            for (Map.Entry<String, JsonElement> e : in.entrySet()) if (!e.getKey().equals("shopid")) v.add(e.getKey(), e.getValue());
            v.addProperty("status", submit ? 1 : num(v, "status"));
            sh.add("shop_verify", v);
            return sh;
        }
        // ---- employees, roles ----
        if (is(r, "POST", "employees")) return addEmployee(r);
        if (is(r, "POST", "employees", "auth")) return authToken(r);
        if (is(r, "POST", "employees", "cancel_auth")) {
            JsonObject t = s.get("tokens", r.get("token"));
            if (t != null) setTokenState(t, "cancel", null);
            return null;
        }
        if (is(r, "POST", "employees", "*")) sameNumber(r, g[1]);
        if (is(r, "DELETE", "employees", "commission")) {
            for (JsonObject e : scoped(r, "employees"))
                if ("true".equals(r.get("clear_all")) || str(e, "employeeid").equals(r.get("employeeid")))
                    e.addProperty("commission", 0);
            return null;
        }
        if (is(r, "DELETE", "employees", "*")) {
            JsonObject e = need("employees", g[1]);
            if (e.has("is_admin") && e.get("is_admin").getAsBoolean()) throw new Fail(20602);
            s.remove("employees", g[1]);
            b.push.publish("employees:" + g[1], message("employee_delete", e));
            return e;
        }
        if (is(r, "DELETE", "roles", "*")) {
            if (!s.where("employees", "roleid", g[1]).isEmpty()) throw new Fail(20702);
            return s.remove("roles", need("roles", g[1]).get("roleid").getAsString());
        }
        if (is(r, "POST", "roles", "*") && need("roles", g[1]).has("is_admin")) throw new Fail(20703);
        if (r.method.equals("POST") && g.length >= 1 && g[0].equals("roles")) {
            JsonObject role = g.length > 1 ? need("roles", g[1]) : created(r, new JsonObject());
            merge(role, r);
            role.add("permissions", permissionsOf(arr(role, "pgroups")));
            if (g.length == 1) s.put("roles", role);
            for (JsonObject e : s.where("employees", "roleid", str(role, "roleid"))) e.add("permissions", role.get("permissions"));
            return role;
        }
        // ---- shifts ----
        if (is(r, "GET", "shiftdevices", "check")) {
            JsonObject d = s.get("shiftdevices", r.get("macaddr"));
            if (d == null || !r.shopid.equals(str(d, "shopid"))) throw new Fail(23109);
            return s.project(d, r.p.get("fields"));
        }
        if (is(r, "POST", "shifts", "onshift")) return onShift(r);
        if (is(r, "POST", "shifts", "offshift")) return offShift(r);
        if (is(r, "POST", "shifts")) return handOver(r);
        if (is(r, "POST", "shifts", "*", "forceoffshift")) {
            JsonObject sh = need("shifts", g[1]);
            endShift(sh, "force_offshift", str(r.user, "nickname"));
            return sh;
        }
        if (is(r, "POST", "shifts", "*", "collect")) {
            JsonObject sh = need("shifts", g[1]);
            JsonObject c = new JsonObject();
            JsonArray list = arr(sh, "collect_list");
            list = Store.parse(r.get("collect")).isJsonArray() ? Store.parse(r.get("collect")).getAsJsonArray() : list;
            long paid = 0;
            for (JsonElement e : list) paid += num(e.getAsJsonObject(), "paid_amount");
            JsonArray items = new JsonArray();
            JsonObject inc = income(sh);
            for (JsonElement e : list) {
                JsonObject c1 = e.getAsJsonObject().deepCopy();
                JsonObject row = null;
                for (JsonElement x : arr(inc, "list")) if (str(x.getAsJsonObject(), "pay_typeid").equals(str(c1, "pay_typeid"))) row = x.getAsJsonObject();
                JsonObject pt = s.get("paytypes", str(c1, "pay_typeid"));
                c1.addProperty("pay_type", pt != null ? str(pt, "name") : row != null ? str(row, "pay_type") : "现金");
                c1.addProperty("pay_type_tag", pt != null ? num(pt, "type") : 1);
                c1.addProperty("payable_amount", row == null ? 0 : num(row, "price"));
                items.add(c1);
            }
            c.add("list", items);
            c.addProperty("total_paid_amount", paid);
            c.addProperty("total_payable_amount", num(inc, "total_price"));
            sh.add("collect", c);
            sh.addProperty("collect_memo", r.get("collect_memo"));
            sh.addProperty("collectorid", employeeId(r));
            sh.addProperty("collection_time", Backend.now());
            sh.addProperty("status", 3);
            return sh;
        }
        if (is(r, "GET", "shifts", "*")) return s.project(shiftView(need("shifts", g[1])), r.p.get("fields"));
        if (is(r, "GET", "shifts")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sh : scoped(r, "shifts")) l.add(shiftView(sh));
            return s.list(l, r.p);
        }
        // ---- members and cards ----
        if (is(r, "GET", "search", "members", "mobile", "*")) {
            for (JsonObject m : scoped(r, "members")) if (g[3].equals(str(m, "mobile"))) return s.project(m, r.p.get("fields"));
            throw new Fail(20900);
        }
        if (is(r, "POST", "members", "*") && r.p.containsKey("member_mobile")) {
            String mob = r.get("member_mobile");
            for (JsonObject m : scoped(r, "members")) if (!mob.isEmpty() && mob.equals(str(m, "mobile")) && !g[1].equals(str(m, "memberid"))) throw new Fail(20102);
        }
        if (is(r, "POST", "members") && r.p.containsKey("member_mobile")) r.p.put("mobile", r.get("member_mobile"));
        if (is(r, "POST", "members")) {
            if (!r.get("mobile").isEmpty()) {
                for (JsonObject m : scoped(r, "members")) if (r.get("mobile").equals(str(m, "mobile"))) throw new Fail(20102);
                if (!r.get("smscode").isEmpty()) checkSms(r.get("mobile"), r.get("smscode"));
            }
            JsonObject m = created(r, body(r));
            m.addProperty("status", m.has("status") ? num(m, "status") : 1);
            for (String k : new String[]{"amount", "points"}) if (!m.has(k)) m.addProperty(k, 0);
            for (String k : new String[]{"custom_fields", "arrears_amount"}) if (!m.has(k) || !m.get(k).isJsonObject()) m.add(k, new JsonObject());
            if (!m.has("pcardid") || str(m, "pcardid").isEmpty()) m.addProperty("pcardid", String.valueOf(100000 + s.col("members").size() + 1));
            s.put("members", m);
            history(r, m, "create_member", 0, "");
            return m;
        }
        if (is(r, "DELETE", "members", "clean")) {
            for (JsonObject m : scoped(r, "members")) s.put("members_deleted", s.remove("members", str(m, "memberid")));
            return null;
        }
        if (is(r, "DELETE", "members", "*")) {
            JsonObject m = need("members", g[1]);
            arrears(m);
            history(r, m, "delete_member", 0, "");
            return s.put("members_deleted", s.remove("members", g[1]));
        }
        if (is(r, "POST", "members", "*", "recover")) {
            JsonObject m = s.remove("members_deleted", g[1]);
            if (m == null) throw new Fail(20900);
            history(r, m, "recover_member", 0, "");
            return s.put("members", m);
        }
        if (is(r, "POST", "members", "*", "points")) {
            JsonObject m = need("members", g[1]);
            long p = Store.toLong(r.get("points"), 0);
            if (num(m, "points") + p < 0) throw new Fail(21614);
            m.addProperty("points", num(m, "points") + p);
            history(r, m, "points", p, r.get("memo"));
            return m;
        }
        if (is(r, "POST", "members", "*", "togglefreeze")) {
            JsonObject m = need("members", g[1]);
            m.addProperty("status", "1".equals(r.get("action")) ? 4 : 1);
            history(r, m, "1".equals(r.get("action")) ? "freeze_member" : "unfreeze_member", 0, "");
            return m;
        }
        if (is(r, "POST", "members", "*", "bind_andunbind")) {
            JsonObject c = need("cards", r.get("cardid"));
            c.addProperty("memberid", "1".equals(r.get("action")) ? g[1] : "");
            if ("1".equals(r.get("action"))) c.remove("member");
            else c.add("member", new JsonObject()); // an unbound card still shows an (empty) member
            return c;
        }
        if (is(r, "GET", "members", "*", "cards")) return s.list(s.where("cards", "memberid", g[1]), r.p);
        if (is(r, "GET", "members", "*", "packages")) { // the member's balance cards, each with the packages that can recharge it
            JsonObject res = new JsonObject();
            JsonArray l = new JsonArray(), ps = new JsonArray();
            for (JsonObject p : scoped(r, "packages"))
                if ("card".equals(str(p, "type")) && "true".equals(str(p, "is_balance")) && !"true".equals(str(p, "delete"))) ps.add(Store.clean(p));
            for (JsonObject c : s.where("cards", "memberid", g[1]))
                if ("card".equals(str(c, "type")) && "true".equals(str(c, "is_balance")) && num(c, "status") == 1) {
                    JsonObject match = Store.clean(c);
                    match.add("packages", ps.deepCopy());
                    l.add(match);
                }
            res.addProperty("total", l.size());
            res.add("list", l);
            return res;
        }
        if (is(r, "GET", "members", "history")) return s.list(scoped(r, "history"), r.p);
        if (is(r, "POST", "members", "recharge")) return recharge(r);
        if (is(r, "POST", "members", "sendpackage")) return sendPackage(r);
        if (is(r, "POST", "members", "*")) { // an edit: its changed fields go to the history, the generic rule saves it
            JsonObject m = need("members", g[1]);
            JsonArray up = new JsonArray();
            for (String k : new String[]{"nickname", "pcardid", "sex", "home_address", "home_phone", "company", "work_address", "work_phone", "shop_memo", "mobile"}) {
                String to = r.get(k.equals("mobile") ? "member_mobile" : k);
                if (!r.p.containsKey(k.equals("mobile") ? "member_mobile" : k) || to.equals(str(m, k))) continue;
                JsonObject f = new JsonObject();
                f.addProperty("field", k);
                f.addProperty("from", str(m, k));
                f.addProperty("to", to);
                up.add(f);
            }
            if (up.size() > 0) history(r, m, "update_member", 0, "").add("update", up);
            if (r.p.containsKey("member_mobile")) m.addProperty("mobile", r.get("member_mobile"));
        }
        // ---- commodities ----
        if (is(r, "GET", "commoditys", "base", "*")) {
            for (JsonObject c : s.all("commoditys"))
                if (g[2].equals(str(c, "code")) || s.resolve(c, "products.code").contains(new JsonPrimitive(g[2]))) {
                    JsonObject base = new JsonObject();
                    for (String k : new String[]{"code", "commodity_name", "price", "unit", "images", "default_image"})
                        if (c.has(k)) base.add(k, c.get(k));
                    base.addProperty("code", g[2]);
                    return base;
                }
            throw new Fail(20400);
        }
        if (is(r, "POST", "commoditys", "sellout")) {
            for (JsonObject c : scoped(r, "commoditys")) {
                if (!r.get("commodityid").isEmpty() && !r.get("commodityid").equals(str(c, "commodityid"))) continue;
                long type = Store.toLong(r.get("type"), 0);
                // type 1 adds to the sold-out list, 2 changes its amounts, 3 removes (the given
                // specifications, or the whole commodity), 0 clears the list
                JsonArray list = arr(c, "product_sell_out"), given = r.p.containsKey("sell_out") ? Store.arr(body(r), "sell_out") : new JsonArray();
                if (type == 1 || type == 2) {
                    for (JsonElement e : given) {
                        JsonObject so = e.getAsJsonObject();
                        for (int i = list.size() - 1; i >= 0; i--)
                            if (str(list.get(i).getAsJsonObject(), "specifications").equals(str(so, "specifications"))
                                    && str(list.get(i).getAsJsonObject(), "commodity_unitid").equals(str(so, "commodity_unitid"))) list.remove(i);
                        list.add(so);
                    }
                } else if (type == 3 && given.size() > 0) {
                    for (JsonElement e : given)
                        for (int i = list.size() - 1; i >= 0; i--)
                            if (str(list.get(i).getAsJsonObject(), "specifications").equals(str(e.getAsJsonObject(), "specifications"))) list.remove(i);
                } else list = new JsonArray();
                long total = 0;
                for (JsonElement e : list) total += num(e.getAsJsonObject(), "sell_out_num");
                c.add("product_sell_out", list);
                c.addProperty("sell_out_num", total);
                if (list.size() > 0) c.addProperty("is_inventory", 2);
                else if (num(c, "is_inventory") == 2) c.addProperty("is_inventory", 0);
                c.addProperty("sell_out_type", type);
            }
            return null;
        }
        if (is(r, "POST", "commoditys", "clearlevel")) {
            for (JsonObject c : scoped(r, "commoditys")) c.addProperty("level", 0);
            return null;
        }
        if (is(r, "GET", "commoditys", "stockbilllist")) return stockList(r);
        if (is(r, "GET", "products", "search")) {
            List<JsonObject> l = new ArrayList<>();
            String q = (r.get("keyword") + r.get("search")).toLowerCase();
            for (JsonObject p : scoped(r, "products"))
                if ((str(p, "code") + str(p, "commodity_name") + str(s.get("commoditys", str(p, "commodityid")), "brevity_code")).toLowerCase().contains(q)) l.add(p);
            return s.list(l, r.p);
        }
        if (g.length == 3 && g[0].equals("commoditys") && g[2].equals("commodity_memos")) return memos(r, g[1]);
        if (g.length >= 1 && g[0].equals("oftens")) return oftens(r, g[1]);
        // ---- trade ----
        if (is(r, "POST", "consume")) return consume(r);
        if (is(r, "POST", "consume", "authorize")) {
            JsonObject u = need("users", r.get("userid"));
            if ("sms".equals(r.get("type"))) checkSms(str(u, "mobile"), r.get("dynamic_passcode"));
            else if (!str(u, "password").equals(r.get("dynamic_passcode")) && !r.get("dynamic_passcode").equals(sms.get(str(u, "mobile")))) throw new Fail(20010);
            return null;
        }
        if (is(r, "POST", "orders")) return saveOrder(r, null);
        if (is(r, "POST", "orders", "*")) return saveOrder(r, need("orders", g[1]));
        if (is(r, "POST", "refund")) return refund(r);
        if (is(r, "POST", "antibookkeeping")) return antibookkeeping(r);
        if (is(r, "POST", "clear_arrears")) return clearArrears(r);
        if (is(r, "DELETE", "records", "*")) {
            JsonObject rec = need("records", g[1]);
            if (num(rec, "status") != 0 && num(rec, "status") != 3) throw new Fail(21413);
            rec.addProperty("status", -1);
            JsonObject o = s.get("orders", str(rec, "sourceid"));
            if (o != null) o.addProperty("status", -1);
            return rec;
        }
        if (is(r, "POST", "scenes", "*", "merge")) return merge(r, need("scenes", g[1]));
        if (is(r, "POST", "scenes", "*", "unmerge")) return unmerge(need("scenes", g[1]));
        if (is(r, "DELETE", "scenes", "*", "clear")) {
            JsonObject sc = need("scenes", g[1]);
            JsonObject o = s.get("orders", str(sc, "orderid"));
            if (o != null && num(o, "status") == 0) o.addProperty("status", -1);
            sc.addProperty("orderid", "");
            return sc;
        }
        if (is(r, "POST", "reservations", "*", "becomeorder")) {
            JsonObject res = need("reservations", g[1]);
            JsonObject o = created(r, body(r));
            for (String k : new String[]{"sceneid", "memberid", "people_num", "activitys", "scene_fee", "minimum_charge"})
                if (!o.has(k) && res.has(k)) o.add(k, res.get(k));
            if (!o.has("commodity")) o.add("commodity", arr(res, "item_list"));
            o.addProperty("status", 0);
            totals(o);
            s.put("orders", o);
            if (o.has("sceneid")) {
                JsonObject sc = s.get("scenes", str(o, "sceneid"));
                if (sc != null) sc.addProperty("orderid", str(o, "orderid"));
            }
            res.addProperty("status", 1);
            res.addProperty("orderid", str(o, "orderid"));
            return o;
        }
        if (is(r, "GET", "reservations", "newcount")) {
            int n = 0;
            for (JsonObject x : scoped(r, "reservations")) if (!x.has("read") || !x.get("read").getAsBoolean()) n++;
            return new JsonPrimitive(n);
        }
        if (is(r, "GET", "reservations", "*")) {
            JsonObject x = need("reservations", g[1]);
            x.addProperty("read", true);
            return s.project(x, r.p.get("fields"));
        }
        // ---- auth tokens ----
        if (is(r, "POST", "utils", "token", "add")) {
            JsonObject t = new JsonObject();
            t.addProperty("token", s.newId() + Integer.toHexString(random.nextInt()));
            t.add("extras", Store.parse(r.get("extras")));
            t.addProperty("timeout", r.get("timeout"));
            t.addProperty("userid", str(r.user, "userid"));
            t.addProperty("state", "wait");
            t.addProperty("addtime", Backend.now());
            s.put("tokens", t);
            synchronized (this) {
                lastToken = str(t, "token");
            }
            return t;
        }
        if (is(r, "GET", "utils", "token", "get", "*")) {
            JsonObject t = s.get("tokens", g[3]);
            if (t == null) throw new Fail(20005);
            scanToken(r, g[3], "scanning");
            JsonObject res = new JsonObject();
            res.addProperty("token", g[3]);
            res.addProperty("extras", t.get("extras").toString());
            return res;
        }
        // ---- printing and push ----
        if (is(r, "GET", "utils", "escpos", "test")) return escpos("*** TEST PAGE ***\nsize " + r.get("size") + "\n");
        if (is(r, "GET", "utils", "escpos", "printer")) return receipt(r);
        if (is(r, "GET", "centrifugo", "printer")) {
            if (!b.push.republish(r.get("channel"), r.get("msgid"))) throw new Fail(12201);
            // the printer prints the job again and reports it under the same job id
            JsonObject notice = printNotices.get(r.get("msgid"));
            if (notice != null) b.push.publish("shops:" + str(notice, "shopid"), message("printerstatus", notice));
            return null;
        }
        if (is(r, "GET", "utils", "pay", "getparam")) return new JsonPrimitive("app_id=standin&biz_content=unpaid&sign=none");
        // ---- statistics ----
        if (g.length >= 2 && g[0].equals("stat")) return Stats.of(this, r, g[1]);
        if (g.length == 3 && g[0].equals("utils") && g[1].equals("stat")) return Stats.of(this, r, g[2]);
        // ---- stock ----
        if (g.length >= 1 && g[0].equals("stockbills")) return stock(r);
        // ---- value-added services ----
        if (is(r, "POST", "vas")) {
            JsonObject v = created(r, body(r));
            v.add("vas", need("vas", r.get("vasid")).deepCopy());
            v.addProperty("status", 0);
            return s.put("vasrecords", v);
        }
        if (is(r, "POST", "vas", "*")) {
            JsonObject v = need("vasrecords", g[1]);
            // Only a record its payment provider reported as paid is confirmed; the Alipay and WeChat stand-ins never pay.
            if (!v.has("paid") || !v.get("paid").getAsBoolean()) throw new Fail(21404);
            v.addProperty("status", 1);
            return new JsonPrimitive(str(v, "vasrecordid"));
        }
        if (is(r, "GET", "vas")) return s.list(s.all("vas"), r.p);
        if (is(r, "GET", "activitys", "combos")) {
            List<JsonObject> l = scoped(r, "activitys");
            l.removeIf(a -> !"combos".equals(str(a, "type")));
            return s.list(l, r.p);
        }
        if (is(r, "GET", "activitys", "*")) return Activities.detail(s, r, g[1]);
        if (is(r, "POST", "scenes") && "true".equals(r.p.remove("batch"))) {
            // a batch of tables: one for each number from start to end, named prefixes + number + suffixes
            JsonObject d = Store.parse(r.p.remove("batch_data")).getAsJsonObject();
            JsonElement last = null;
            for (long i = num(d, "start"); i <= num(d, "end"); i++) {
                r.p.put("scene_name", str(d, "prefixes") + i + str(d, "suffixes"));
                last = generic(r);
            }
            return last;
        }
        return generic(r);
    }

    // ---- helpers ----

    JsonObject need(String col, String id) {
        JsonObject o = s.get(col, id);
        if (o == null) throw new Fail(col.equals("users") ? 20100 : col.equals("members") ? 20900
                : col.equals("shops") ? 20200 : col.equals("employees") ? 20600 : col.equals("roles") ? 20700
                : col.equals("orders") ? 21400 : col.equals("scenes") ? 21500 : col.equals("commoditys") ? 20400
                : col.equals("categorys") ? 20300 : col.equals("cards") ? 21100 : col.equals("paytypes") ? 21700
                : col.equals("records") ? 21300 : col.equals("stockbills") ? 21800 : 12201);
        return o;
    }

    /** The signed-in user, when the path names that user. */
    private JsonObject self(Req r, String userid) {
        if (r.user == null || !userid.equals(str(r.user, "userid"))) throw new Fail(1010);
        return r.user;
    }

    private JsonObject ownShop(Req r, String shopid) {
        JsonObject sh = need("shops", shopid);
        if (!str(sh, "userid").equals(str(r.user, "userid"))) throw new Fail(1010);
        return sh;
    }

    List<JsonObject> scoped(Req r, String col) {
        List<JsonObject> l = s.all(col);
        if (r.shopid != null && !r.shopid.isEmpty() && !Store.GLOBAL.contains(col)) l.removeIf(o -> !r.shopid.equals(str(o, "shopid")));
        return l;
    }

    JsonObject body(Req r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : r.p.entrySet())
            if (!CONTROL.contains(e.getKey())) o.add(e.getKey(), Store.value(e.getKey(), e.getValue()));
        return o;
    }

    private void merge(JsonObject into, Req r, String... keep) {
        Set<String> k = new HashSet<>(Arrays.asList(keep));
        for (Map.Entry<String, JsonElement> e : body(r).entrySet())
            if (!k.contains(e.getKey())) into.add(e.getKey(), e.getValue());
        into.addProperty("uptime", Backend.now());
    }

    JsonObject created(Req r, JsonObject o) {
        long now = Backend.now();
        o.addProperty("addtime", now);
        o.addProperty("uptime", now);
        if (!o.has("shopid") && r.shopid != null) o.addProperty("shopid", r.shopid);
        if (!o.has("delete")) o.addProperty("delete", false);
        return o;
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(Store.clean(o));
        return a;
    }

    String employeeId(Req r) {
        for (JsonObject e : s.where("employees", "userid", str(r.user, "userid")))
            if (str(e, "shopid").equals(r.shopid)) return str(e, "employeeid");
        return "";
    }

    private JsonObject ownerOf(String shopid) {
        for (JsonObject e : s.where("employees", "shopid", shopid)) if (e.has("is_admin") && e.get("is_admin").getAsBoolean()) return e;
        return null;
    }

    private JsonObject config(String shopid) {
        need("shops", shopid);
        JsonObject c = s.get("configs", shopid);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("shopid", shopid);
            s.put("configs", c);
        }
        return c;
    }

    /** The new-reservation notice the shop's system messages show: who, how many, how, when, how much. */
    private JsonObject reservationNotice(JsonObject o) {
        JsonObject n = new JsonObject();
        n.addProperty("reservationid", str(o, "reservationid"));
        n.addProperty("people", str(o, "receiver_name"));
        n.addProperty("mobile", str(o, o.has("mobiles") ? "mobiles" : "mobile"));
        n.addProperty("num", num(o, "people_num"));
        n.addProperty("method", num(o, "consume_method"));
        n.addProperty("date", str(o, "in_store_time"));
        n.addProperty("amount", num(o, "total"));
        return n;
    }

    private JsonObject message(String type, JsonObject payload) {
        JsonObject m = payload == null ? new JsonObject() : Store.clean(payload);
        m.addProperty("type", type);
        m.addProperty("time", Backend.now());
        return m;
    }

    // ---- account ----

    private JsonElement login(Req r) {
        JsonObject u = s.first("users", "mobile", r.get("login_name"));
        if (u == null) throw new Fail(20100);
        if (!str(u, "password").equals(r.get("password"))) throw new Fail(20105);
        JsonArray devices = arr(u, "devices");
        String mac = r.get("macaddr");
        if (devices.size() > 0 && !devices.contains(new JsonPrimitive(mac))) throw new Fail(20008);
        if (devices.size() == 0) devices.add(mac);
        u.add("devices", devices);
        JsonObject session = new JsonObject();
        session.addProperty("session", str(u, "userid") + "|" + mac);
        session.addProperty("userid", str(u, "userid"));
        session.addProperty("token", Backend.md5(s.newId() + random.nextLong()));
        session.addProperty("macaddr", mac);
        s.put("sessions", session);
        JsonObject out = Store.clean(u);
        out.addProperty("token", str(session, "token"));
        out.remove("devices");
        return out;
    }

    private JsonElement register(Req r) {
        if (s.first("users", "mobile", r.get("mobile")) != null) throw new Fail(20102);
        checkSms(r.get("mobile"), r.get("smscode"));
        JsonObject u = body(r);
        u.addProperty("password", r.get("password"));
        u.addProperty("addtime", Backend.now());
        u.addProperty("security", false);
        JsonArray devices = new JsonArray();
        devices.add(r.get("macaddr"));
        u.add("devices", devices);
        s.put("users", u);
        for (JsonObject e : s.where("employees", "mobile", r.get("mobile")))
            if (str(e, "userid").isEmpty()) e.addProperty("userid", str(u, "userid"));
        // the new user is signed in on the registering device, as after a login
        return signedIn(u, r.get("macaddr"));
    }

    /** A new session (token) of the user on that device; the user as the app sees it, with the token. */
    private JsonObject signedIn(JsonObject u, String mac) {
        JsonObject session = new JsonObject();
        session.addProperty("session", str(u, "userid") + "|" + mac);
        session.addProperty("userid", str(u, "userid"));
        session.addProperty("token", Backend.md5(s.newId() + random.nextLong()));
        session.addProperty("macaddr", mac);
        s.put("sessions", session);
        JsonObject out = Store.clean(u);
        out.addProperty("token", str(session, "token"));
        out.remove("devices");
        return out;
    }

    private JsonElement sendSms(Req r) {
        String mobile = r.get("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail(20016);
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (this) {
            sms.put(mobile, code);
            lastSms = mobile;
        }
        // Unlike a real SMS service, which sends the code to the phone as a text message, this
        // stub only prints it to standard output and keeps it in memory, where smsCode can return
        // it.
        System.out.println("(SMS to " + mobile + ": 您的验证码是" + code + ")");
        JsonObject rec = new JsonObject();
        rec.addProperty("mobile", mobile);
        rec.addProperty("code", code);
        rec.addProperty("type", r.get("type"));
        rec.addProperty("macaddr", r.get("macaddr"));
        rec.addProperty("addtime", Backend.now());
        s.col("sms").put(mobile, rec);
        return null;
    }

    private void checkSms(String mobile, String code) {
        String want;
        synchronized (this) {
            want = sms.get(mobile);
        }
        if (want == null || !want.equals(code)) throw new Fail(20008);
    }

    /** A checked login code also makes the sending device a known device of that user. */
    private JsonElement checkSmsRequest(Req r) {
        checkSms(r.get("mobile"), r.get("smscode"));
        JsonObject rec = s.col("sms").get(r.get("mobile"));
        JsonObject u = s.first("users", "mobile", r.get("mobile"));
        if (u != null && rec != null && "login".equals(str(rec, "type"))) {
            JsonArray devices = arr(u, "devices");
            if (!devices.contains(new JsonPrimitive(r.get("macaddr")))) devices.add(r.get("macaddr"));
            u.add("devices", devices);
        }
        return null;
    }

    private JsonElement questions(JsonObject user) {
        JsonArray out = new JsonArray();
        if (user == null) {
            for (JsonObject q : s.all("questions")) out.add(q);
            return out;
        }
        for (JsonElement e : arr(user, "security_data")) {
            JsonObject q = s.get("questions", str(e.getAsJsonObject(), "id"));
            if (q != null) out.add(q);
        }
        if (out.size() == 0) throw new Fail(20114);
        return out;
    }

    private JsonElement checkSecurity(Req r, JsonObject user) {
        Map<String, String> answers = new HashMap<>();
        for (JsonElement e : arr(user, "security_data")) answers.put(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "answer"));
        if (answers.isEmpty()) throw new Fail(20114);
        JsonElement given = Store.parse(r.get("security_data"));
        if (!given.isJsonArray() || given.getAsJsonArray().size() == 0) throw new Fail(20115);
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            if (!str(q, "answer").equals(answers.get(str(q, "id")))) throw new Fail(20110);
        }
        return null;
    }

    private JsonElement upload(Req r) {
        if (r.files.isEmpty()) throw new Fail(20002);
        return new JsonPrimitive(store(r.files.values().iterator().next()));
    }

    /** A file served on the image/download host under that path, e.g. a release's package. */
    void file(String path, byte[] data) {
        synchronized (s) {
            images.put(path, data);
        }
    }

    private String store(byte[] data) {
        String id = s.newId() + ".jpg";
        images.put(id, data);
        return id;
    }

    // ---- shops and employees ----

    private JsonElement createShop(Req r) {
        JsonObject shop = new JsonObject(), conf = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body(r).entrySet()) (CONFIG_KEYS.contains(e.getKey()) ? conf : shop).add(e.getKey(), e.getValue());
        if (str(shop, "shop_name").isEmpty()) throw new Fail(20210);
        if (!str(shop, "parentid").isEmpty()) need("shops", str(shop, "parentid"));
        // the type's names as Switch_Shops shows them; a branch is of its main shop's type
        for (String k : new String[]{"shop_type1", "shop_type2"}) {
            if (!shop.has(k) && s.get("shops", str(shop, "parentid")) != null) shop.addProperty(k, str(s.get("shops", str(shop, "parentid")), k));
            shop.addProperty(k + "_name", str(s.get("shoptypes", str(shop, k)), "name"));
        }
        long now = Backend.now();
        shop.addProperty("userid", str(r.user, "userid"));
        shop.addProperty("status", 1);
        shop.addProperty("forbid_enter", false);
        shop.add("shop_verify", Store.parse("{\"status\":0}"));
        if (!shop.has("location")) shop.add("location", Store.parse("[0,0]"));
        shop.addProperty("addtime", now);
        shop.addProperty("uptime", now);
        s.put("shops", shop);
        String shopid = str(shop, "shopid");
        shop.addProperty("shop_qrcode", shopid);
        conf.addProperty("shopid", shopid);
        // A branch's sync choices are objects in its configuration: {is_syn, second_commodity} and {is_syn, second_cards, super_cards}.
        String[][] syn = {{"syn_commodity", "second_commodity"}, {"syn_member", "second_cards", "super_cards"}};
        for (String[] k : syn) {
            if (!conf.has(k[0]) || !conf.get(k[0]).isJsonPrimitive()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("is_syn", num(conf, k[0]));
            for (int i = 1; i < k.length; i++) if (shop.has(k[i])) o.add(k[i], shop.remove(k[i]));
            conf.add(k[0], o);
        }
        s.put("configs", conf);
        JsonObject role = new JsonObject();
        role.addProperty("name", "管理员");
        role.addProperty("shopid", shopid);
        role.addProperty("is_admin", true);
        role.add("permissions", permissionsOf(null));
        s.put("roles", role);
        JsonObject emp = new JsonObject();
        emp.addProperty("shopid", shopid);
        emp.addProperty("userid", str(r.user, "userid"));
        emp.addProperty("nickname", str(r.user, "nickname"));
        emp.addProperty("roleid", str(role, "roleid"));
        emp.addProperty("status", 1);
        emp.addProperty("cashier", true);
        emp.addProperty("is_admin", true);
        emp.addProperty("number", "001");
        emp.addProperty("type", 1);
        emp.add("permissions", role.get("permissions"));
        emp.addProperty("addtime", now);
        s.put("employees", emp);
        for (JsonObject pt : s.where("paytypes", "shopid", "template")) {
            JsonObject copy = pt.deepCopy();
            copy.remove("paytypeid");
            copy.addProperty("shopid", shopid);
            copy.addProperty("addtime", now);
            s.put("paytypes", copy);
        }
        return shop;
    }

    /** Permission codes of a role: the checked ids and the children of checked groups; all codes for null. */
    private JsonArray permissionsOf(JsonArray pgroups) {
        JsonArray out = new JsonArray();
        Set<String> want = new HashSet<>();
        if (pgroups != null) for (JsonElement e : pgroups) want.add(e.isJsonObject() ? str(e.getAsJsonObject(), "id") : Store.text(e));
        for (JsonObject p : s.all("permission_groups")) {
            String id = str(p, "id"), parent = str(p, "parentid");
            if (parent.isEmpty() || parent.equals("0")) continue;
            if ((pgroups == null || want.contains(id) || want.contains(parent)) && !out.contains(new JsonPrimitive(id))) out.add(id);
        }
        return out;
    }

    /** An employee is a user (by mobile) in a shop; a mobile not registered yet is linked when it registers. */
    /** An employee number is the shop's own: another employee's (not employeeid's) is refused, naming the field. */
    private void sameNumber(Req r, String employeeid) {
        for (JsonObject x : scoped(r, "employees"))
            if (!r.get("number").isEmpty() && r.get("number").equals(str(x, "number")) && !employeeid.equals(str(x, "employeeid")))
                throw new Fail(20601, new JsonPrimitive("number"));
    }

    private JsonElement addEmployee(Req r) {
        JsonObject e = created(r, body(r));
        JsonObject u = s.first("users", "mobile", r.get("mobile"));
        for (JsonObject x : scoped(r, "employees"))
            if (u != null ? str(x, "userid").equals(str(u, "userid")) : str(x, "mobile").equals(r.get("mobile"))) throw new Fail(20601, new JsonPrimitive("mobile"));
        sameNumber(r, "");
        e.addProperty("userid", u == null ? "" : str(u, "userid"));
        JsonObject role = s.get("roles", str(e, "roleid"));
        if (role == null) throw new Fail(20700);
        e.add("permissions", arr(role, "permissions"));
        if (!e.has("cashier")) e.addProperty("cashier", true);
        if (!e.has("status")) e.addProperty("status", 1);
        if (!e.has("type")) e.addProperty("type", 1);
        return s.put("employees", e);
    }

    // ---- shifts ----

    private JsonElement onShift(Req r) {
        String empid = employeeId(r);
        JsonObject emp = need("employees", empid);
        if (num(emp, "status") != 1) throw new Fail(20607);
        JsonObject shift = null;
        for (JsonObject sh : s.where("shifts", "employeeid", empid)) if (num(sh, "status") == 0) shift = sh;
        if (shift == null) {
            shift = created(r, new JsonObject());
            shift.addProperty("employeeid", empid);
            shift.addProperty("status", 0);
            shift.addProperty("type", Store.toLong(r.get("type"), 0));
            shift.addProperty("preserved_cash", Store.toLong(r.get("preserved_cash"), 0));
            JsonObject dev = s.get("devices", r.get("macaddr"));
            shift.addProperty("device_name", dev == null ? "android" : str(dev, "name"));
            shift.addProperty("deviceid", r.get("macaddr"));
            s.put("shifts", shift);
        }
        if (Store.toLong(r.get("type"), 0) == 1) {
            cashDevice(shift, r.get("macaddr"), Store.toLong(r.get("preserved_cash"), 0));
            JsonObject d = new JsonObject();
            d.addProperty("macaddr", r.get("macaddr"));
            d.addProperty("shopid", r.shopid);
            d.addProperty("employeeid", empid);
            d.addProperty("shiftid", str(shift, "shiftid"));
            d.addProperty("addtime", Backend.now());
            s.put("shiftdevices", d);
        }
        JsonObject out = shift.deepCopy();
        out.add("permissions", arr(emp, "permissions"));
        return out;
    }

    private JsonElement offShift(Req r) {
        JsonArray devices = arr(r.p.containsKey("deviceid_list") ? body(r) : new JsonObject(), "deviceid_list");
        String empid = employeeId(r);
        for (JsonObject sh : s.where("shifts", "employeeid", empid))
            if (num(sh, "status") == 0) {
                for (JsonElement d : arr(sh, "cash_devices"))
                    if (devices.contains(new JsonPrimitive(str(d.getAsJsonObject(), "deviceid")))) d.getAsJsonObject().addProperty("status", 1);
                endShift(sh, "offshift");
            }
        for (JsonElement d : devices) s.remove("shiftdevices", Store.text(d));
        s.remove("shiftdevices", r.get("macaddr"));
        return null;
    }

    /** A cash device the shift works on (deviceid = the device's macaddr), with the cash left in it. */
    private void cashDevice(JsonObject shift, String macaddr, long preserved) {
        JsonArray list = arr(shift, "cash_devices");
        JsonObject d = null;
        for (JsonElement e : list) if (str(e.getAsJsonObject(), "deviceid").equals(macaddr)) d = e.getAsJsonObject();
        if (d == null) {
            d = new JsonObject();
            list.add(d);
        }
        JsonObject dev = s.get("devices", macaddr);
        d.addProperty("deviceid", macaddr);
        d.addProperty("name", dev == null || str(dev, "name").isEmpty() ? "android" : str(dev, "name"));
        d.addProperty("status", 0);
        d.addProperty("last_preserved_cash", preserved);
        d.addProperty("work_start_time", Backend.now());
        shift.add("cash_devices", list);
    }

    /** A shift as the app reads it: takings per pay type (income) and per trade type (trade), and its employee's userid. */
    private JsonObject shiftView(JsonObject sh) {
        JsonObject v = sh.deepCopy();
        v.add("income", income(sh));
        v.add("trade", takings(sh, true));
        if (!v.has("cash_devices")) v.add("cash_devices", new JsonArray());
        for (String k : new String[]{"successor", "collector"}) if (s.get("employees", str(sh, k + "id")) == null) v.add(k, new JsonObject());
        JsonObject emp = s.get("employees", str(sh, "employeeid"));
        v.addProperty("userid", emp == null ? "" : str(emp, "userid"));
        return v;
    }

    private void endShift(JsonObject sh, String type) {
        endShift(sh, type, "");
    }

    /** Ends a shift and tells its employee; by names who forced it (the notice's name). */
    private void endShift(JsonObject sh, String type, String by) {
        for (JsonElement d : arr(sh, "cash_devices")) d.getAsJsonObject().addProperty("status", 1);
        sh.addProperty("status", 1);
        sh.addProperty("shift_transition_time", Backend.now());
        sh.addProperty("shift_period", Backend.now() - num(sh, "addtime"));
        sh.add("income", income(sh));
        s.col("shiftdevices").values().removeIf(d -> str(d, "shiftid").equals(str(sh, "shiftid")));
        JsonObject m = message(type, sh);
        if (!by.isEmpty()) m.addProperty("name", by);
        b.push.publish("employees:" + str(sh, "employeeid"), m);
    }

    /** Takings of a shift: payments of its employee's records during the shift, per pay type. */
    JsonObject income(JsonObject sh) {
        return takings(sh, false);
    }

    /** Takings of a shift per pay type, or per trade type (the record's source_type) when byTrade. */
    JsonObject takings(JsonObject sh, boolean byTrade) {
        long from = num(sh, "addtime"), to = num(sh, "status") == 0 ? Long.MAX_VALUE : num(sh, "shift_transition_time");
        Map<String, long[]> per = new java.util.LinkedHashMap<>();
        long total = 0, count = 0;
        for (JsonObject rec : s.where("records", "employeeid", str(sh, "employeeid"))) {
            long t = num(rec, "addtime");
            if (t < from || t > to || num(rec, "status") == -1) continue;
            count++;
            long sign = "refund".equals(str(rec, "source_type")) ? -1 : 1;
            if (byTrade) {
                long[] v = per.computeIfAbsent(str(rec, "source_type"), k -> new long[2]);
                v[0] += num(rec, "total");
                v[1]++;
                total += sign * num(rec, "total");
                continue;
            }
            for (JsonElement p : arr(rec, "paylist")) {
                JsonObject pay = p.getAsJsonObject();
                long amount = num(pay, "payment") * sign;
                long[] v = per.computeIfAbsent(str(pay, "pay_typeid"), k -> new long[2]);
                v[0] += amount;
                v[1]++;
                total += amount;
            }
        }
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (Map.Entry<String, long[]> e : per.entrySet()) {
            JsonObject item = new JsonObject();
            if (byTrade) {
                item.addProperty("trade_type", e.getKey());
            } else {
                JsonObject pt = s.get("paytypes", e.getKey());
                item.addProperty("pay_typeid", e.getKey());
                item.addProperty("pay_type", pt == null ? e.getKey() : str(pt, "name"));
                item.addProperty("pay_type_tag", pt == null ? 0 : num(pt, "type"));
            }
            item.addProperty("price", e.getValue()[0]);
            item.addProperty("pay_count", e.getValue()[1]);
            list.add(item);
        }
        out.add("list", list);
        out.addProperty("total_price", total);
        out.addProperty("total_pay_count", count);
        return out;
    }

    private JsonElement handOver(Req r) {
        JsonObject next = s.first("users", "mobile", r.get("mobile"));
        if (next == null) throw new Fail(20100);
        if (!str(next, "password").equals(r.get("password"))) throw new Fail(20105);
        JsonObject emp = null;
        for (JsonObject e : s.where("employees", "userid", str(next, "userid"))) if (str(e, "shopid").equals(r.shopid)) emp = e;
        if (emp == null) throw new Fail(20600);
        String mine = employeeId(r);
        for (JsonObject sh : s.where("shifts", "employeeid", mine))
            if (num(sh, "status") == 0) {
                sh.addProperty("successorid", str(emp, "employeeid"));
                endShift(sh, "offshift");
            }
        JsonObject shift = created(r, new JsonObject());
        shift.addProperty("employeeid", str(emp, "employeeid"));
        shift.addProperty("status", 0);
        shift.addProperty("type", 1);
        shift.addProperty("preserved_cash", Store.toLong(r.get("preserved_cash"), 0));
        cashDevice(shift, r.get("macaddr"), Store.toLong(r.get("preserved_cash"), 0));
        s.put("shifts", shift);
        JsonObject d = new JsonObject();
        d.addProperty("macaddr", r.get("macaddr"));
        d.addProperty("shopid", r.shopid);
        d.addProperty("employeeid", str(emp, "employeeid"));
        d.addProperty("shiftid", str(shift, "shiftid"));
        s.put("shiftdevices", d);
        JsonObject out = new JsonObject();
        JsonObject e = emp.deepCopy();
        e.add("shop", s.get("shops", r.shopid));
        out.add("employee", e);
        out.add("user", signedIn(next, r.get("macaddr")));
        return out;
    }

    // ---- auth tokens (manager approval by QR code) ----

    private JsonElement scanToken(Req r, String token, String type) {
        JsonObject t = s.get("tokens", token);
        if (t == null) throw new Fail(20005);
        setTokenState(t, type == null || type.isEmpty() ? "scanning" : type, r.user);
        return null;
    }

    private JsonElement authToken(Req r) {
        JsonObject t = s.get("tokens", r.get("token"));
        // a token its requester cancelled (POST /employees/cancel_auth) can no longer be answered
        if (t == null || "cancel".equals(str(t, "state"))) throw new Fail(20005);
        String type = r.get("type").isEmpty() ? "confirm" : r.get("type");
        if ("confirm".equals(type)) {
            JsonObject grant = new JsonObject();
            grant.addProperty("token", s.newId() + Integer.toHexString(random.nextInt()));
            grant.addProperty("userid", str(r.user, "userid"));
            grant.addProperty("employeeid", employeeId(r));
            grant.addProperty("auth_type", r.get("auth_type"));
            grant.addProperty("state", "granted");
            s.put("tokens", grant);
            t.addProperty("granted", str(grant, "token"));
        }
        setTokenState(t, type, r.user);
        return null;
    }

    private void setTokenState(JsonObject t, String state, JsonObject user) {
        t.addProperty("state", state);
        if (user != null) {
            t.addProperty("by_userid", str(user, "userid"));
            t.addProperty("by_nickname", str(user, "nickname"));
            t.addProperty("by_headimg", str(user, "headimg"));
        }
        t.addProperty("changed", System.nanoTime());
        s.notifyAll();
    }

    /** Long poll: with "wait", the reply waits up to 25 s for the token to change state. */
    private JsonElement tokenStatus(Req r) {
        String token = r.path.substring("/utils/token/status/".length());
        synchronized (s) {
            JsonObject t = s.get("tokens", token);
            if (t == null) throw new Fail(20005);
            long seen = num(t, "seen"), deadline = System.currentTimeMillis() + 25000;
            boolean wait = !r.get("wait").isEmpty() && !"0".equals(r.get("wait")) && !"false".equals(r.get("wait"));
            while (wait && num(t, "changed") == seen && System.currentTimeMillis() < deadline) {
                b.held.incrementAndGet();
                try {
                    s.wait(Math.max(1, deadline - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    break;
                } finally {
                    b.held.decrementAndGet();
                }
            }
            t.addProperty("seen", num(t, "changed"));
            JsonObject res = new JsonObject();
            res.addProperty("type", str(t, "state"));
            res.addProperty("token", str(t, "granted").isEmpty() ? token : str(t, "granted"));
            res.addProperty("userid", str(t, "by_userid"));
            res.addProperty("nickname", str(t, "by_nickname"));
            res.addProperty("headimg", str(t, "by_headimg"));
            JsonObject out = new JsonObject();
            out.addProperty("res", res.toString());
            return out;
        }
    }

    // ---- trade ----

    /** Checks and (check "0" or none) books a payment: quick cashier or the settlement of an order. */
    private JsonElement consume(Req r) {
        String check = r.get("check");
        JsonObject order = r.get("orderid").isEmpty() ? null : need("orders", r.get("orderid"));
        if (order != null && num(order, "status") == 1) throw new Fail(21403);
        long total = order != null ? num(order, "total") : Store.toLong(r.get("total"), 0);
        if (total <= 0 && order == null) throw new Fail(21617);
        JsonObject member = r.get("memberid").isEmpty() ? null : need("members", r.get("memberid"));
        if (member != null && num(member, "status") == 2) throw new Fail(20914);
        JsonArray pays = Store.parse(r.get("paylist")).isJsonArray() ? Store.parse(r.get("paylist")).getAsJsonArray() : new JsonArray();
        JsonArray acts = Activities.chosen(s, r.shopid, member, order, total, r.get("activitys"));
        long actDiscount = Activities.discount(acts);
        // stored: what stored-value cards and the member's balance pay; the record counts it as paid, not as discount
        long deduction = 0, paid = 0, stored = 0, moling = Store.toLong(r.get("rest_moling"), 0);
        boolean arrears = false;
        JsonArray booked = new JsonArray();
        for (JsonElement e : pays) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String type = str(p, "pay_typeid");
            if ("cards".equals(type) || "coupon".equals(type)) {
                JsonObject card = need("cards", str(p, "cardid"));
                long before = num(card, "balance_amount") > 0 ? num(card, "balance_amount") : num(card, "amount"), d = Math.min(before, total - actDiscount - deduction);
                // the record detail's card row: the card's package, its stored value used and what it held before
                p.addProperty("type", "balance");
                p.addProperty("package_name", str(card, "package_name"));
                p.addProperty("before_payment", before);
                p.addProperty("deduction", d);
                p.addProperty("payment", d);
                deduction += d;
                if ("cards".equals(type)) stored += d;
            } else if ("points".equals(type)) {
                // the shop's point_to_cash is points per cent; the record keeps the points held before
                long pts = Math.min(num(p, "num"), member == null ? 0 : num(member, "points"));
                double rate = pointToCash(r.shopid);
                long d = rate > 0 ? Math.min((long) (pts / rate), total - deduction) : 0;
                p.addProperty("num", pts);
                p.addProperty("before_num", member == null ? 0 : num(member, "points"));
                p.addProperty("deduction", d);
                p.addProperty("payment", d);
                deduction += d;
            } else if ("change".equals(type) || "balance".equals(type)) {
                long d = Math.min(num(p, "payment"), member == null ? 0 : num(member, "amount"));
                p.addProperty("payment", d);
                p.addProperty("deduction", d);
                p.addProperty("refund_deduction_unit", 1);
                deduction += d;
                stored += d;
            } else if ("discount".equals(type) || "commodity_discount".equals(type) || "vip_discount".equals(type) || "moling".equals(type)) {
                long d = Math.min(Math.max(0, num(p, "payment")), total - deduction);
                p.addProperty("deduction", d);
                deduction += d;
            } else if ("arrears".equals(type)) {
                if (member == null) throw new Fail(21610);
                arrears = true;
                paid += num(p, "payment");
            } else {
                JsonObject pt = need("paytypes", type);
                if (num(pt, "status") == 0) throw new Fail(21710);
                tagPay(p, pt);
                paid += num(p, "payment");
            }
            booked.add(p);
        }
        long price = Math.max(0, total - deduction - moling - actDiscount);
        if ("1".equals(check) || "2".equals(check)) {
            JsonObject rec = new JsonObject();
            rec.addProperty("total", total);
            rec.add("paylist", booked);
            rec.add("activitys", Activities.record(acts));
            JsonObject data = new JsonObject();
            data.addProperty("price", price);
            data.addProperty("discount_price", deduction);
            data.add("record", rec);
            return data;
        }
        if (paid < price) {
            JsonObject data = new JsonObject();
            data.addProperty("price", price);
            data.addProperty("discount_price", deduction);
            throw new Fail(21602, data);
        }
        Auth.check(s, r, "consume", total, member);
        for (JsonElement e : booked) {
            JsonObject p = e.getAsJsonObject();
            String type = str(p, "pay_typeid");
            if (("cards".equals(type) || "coupon".equals(type))) {
                JsonObject card = s.get("cards", str(p, "cardid"));
                String k = num(card, "balance_amount") > 0 ? "balance_amount" : "amount";
                card.addProperty(k, num(card, k) - num(p, "payment"));
            } else if ("points".equals(type)) member.addProperty("points", num(member, "points") - num(p, "num"));
            else if ("change".equals(type) || "balance".equals(type)) member.addProperty("amount", num(member, "amount") - num(p, "payment"));
        }
        if (order == null) {
            order = created(r, new JsonObject());
            order.addProperty("order_name", "快速收银");
            order.addProperty("employeeid", employeeId(r));
            order.addProperty("total", total);
            order.addProperty("order_total", total);
            order.add("commodity", new JsonArray());
            s.put("orders", order);
        }
        int status = arrears ? 3 : 1;
        order.addProperty("status", status);
        order.addProperty("paytime", Backend.now());
        order.addProperty("total_payment", paid + stored);
        if (member != null) order.addProperty("memberid", str(member, "memberid"));
        JsonObject sc = s.get("scenes", str(order, "sceneid"));
        if (sc != null && sc.has("orderid") && str(sc, "orderid").equals(str(order, "orderid")) && autoClear(r)) sc.addProperty("orderid", "");
        JsonObject rec = record(r, "consume", str(order, "orderid"), total, booked, member, status);
        rec.addProperty("total_discount", deduction - stored + moling + actDiscount);
        rec.addProperty("total_payment", paid + stored);
        rec.addProperty("memo", r.get("memo"));
        rec.add("activitys", Activities.record(acts));
        order.addProperty("recordid", str(rec, "recordid"));
        if (member != null) {
            long pts = points(r.shopid, paid);
            member.addProperty("points", num(member, "points") + pts);
            rec.addProperty("points", pts);
            if (arrears) addArrears(member, r.shopid, paid);
            // sales, card sales and recharges are records; the member history has no row form for them
        }
        long commission = Store.toLong(r.get("commission"), 0);
        if (commission > 0 && !r.get("commission_employeeid").isEmpty()) {
            JsonObject c = created(r, new JsonObject());
            c.addProperty("employeeid", r.get("commission_employeeid"));
            c.addProperty("amount", commission);
            c.addProperty("sourceid", str(rec, "recordid"));
            c.addProperty("type", "commission");
            s.put("record_commission", c);
            JsonObject emp = s.get("employees", r.get("commission_employeeid"));
            if (emp != null) emp.addProperty("commission", num(emp, "commission") + commission);
        }
        // the shop's printers set to print every new record automatically
        List<JsonObject> auto = s.where("printers", "shopid", r.shopid);
        auto.removeIf(p -> !p.has("auto_addrecord") || !p.get("auto_addrecord").getAsBoolean());
        printed(auto, 1, "order", str(order, "orderid"), recordReceipt(r.shopid, rec, order));
        return s.project(rec, null);
    }

    private boolean autoClear(Req r) {
        JsonObject c = s.get("configs", r.shopid);
        return c != null && c.has("auto_clear_scene") && c.get("auto_clear_scene").getAsBoolean();
    }

    private double pointToCash(String shopid) {
        JsonObject c = s.get("configs", shopid);
        return c == null || !c.has("point_to_cash") ? 0 : c.get("point_to_cash").getAsDouble();
    }

    private long points(String shopid, long paid) {
        JsonObject c = s.get("configs", shopid);
        if (c == null || !c.has("point") || !c.get("point").getAsBoolean()) return 0;
        return (long) (paid / 100.0 * c.get("consume_to_point").getAsDouble() / 100.0);
    }

    JsonObject record(Req r, String type, String sourceid, long total, JsonArray pays, JsonObject member, int status) {
        JsonObject rec = created(r, new JsonObject());
        rec.addProperty("source_type", type);
        rec.addProperty("type", type);
        rec.addProperty("sourceid", sourceid);
        rec.addProperty("total", total);
        rec.add("paylist", pays);
        rec.addProperty("status", status);
        rec.addProperty("paytime", Backend.now());
        rec.addProperty("employeeid", employeeId(r));
        rec.addProperty("deviceid", r.get("macaddr"));
        if (member != null) rec.addProperty("memberid", str(member, "memberid"));
        return s.put("records", rec);
    }

    private void addArrears(JsonObject member, String shopid, long amount) {
        JsonObject a = member.has("arrears_amount") && member.get("arrears_amount").isJsonObject() ? member.getAsJsonObject("arrears_amount") : new JsonObject();
        a.addProperty(shopid, num(a, shopid) + amount);
        member.add("arrears_amount", a);
    }

    private void arrears(JsonObject member) {
        if (member.has("arrears_amount") && member.get("arrears_amount").isJsonObject())
            for (Map.Entry<String, JsonElement> e : member.getAsJsonObject("arrears_amount").entrySet())
                if (e.getValue().getAsLong() != 0) throw new Fail(20916);
    }

    private JsonObject history(Req r, JsonObject member, String type, long value, String memo) {
        JsonObject h = created(r, new JsonObject());
        h.addProperty("memberid", str(member, "memberid"));
        h.addProperty("type", type);
        h.addProperty("value", value);
        h.addProperty("memo", memo);
        h.addProperty("points", num(member, "points"));
        h.addProperty("amount", num(member, "amount"));
        h.addProperty("employeeid", employeeId(r));
        // the member screens read op, the employee (with user), the member and the shop
        h.addProperty("op", type.equals("points") ? "update_points" : type);
        JsonObject emp = s.get("employees", employeeId(r)), e = new JsonObject(), u = new JsonObject(), mm = new JsonObject(), sh = new JsonObject();
        e.addProperty("nickname", emp == null ? "" : str(emp, "nickname"));
        u.addProperty("headimg", str(r.user, "headimg"));
        e.add("user", u);
        h.add("employee", e);
        mm.addProperty("nickname", str(member, "nickname"));
        mm.addProperty("headimg", str(member, "headimg"));
        h.add("member", mm);
        JsonObject shop = r.shopid == null ? null : s.get("shops", r.shopid);
        sh.addProperty("shop_name", shop == null ? "" : str(shop, "shop_name"));
        h.add("shop", sh);
        if (type.equals("points")) {
            JsonObject f = new JsonObject();
            f.addProperty("field", "points");
            f.addProperty("from", num(member, "points") - value);
            f.addProperty("to", num(member, "points"));
            JsonArray up = new JsonArray();
            up.add(f);
            h.add("update", up);
        }
        return s.put("history", h);
    }

    /** Creates or updates an order; its total is the sum of its commodities. */
    private JsonElement saveOrder(Req r, JsonObject order) {
        boolean create = order == null;
        if (create) {
            order = created(r, new JsonObject());
            order.addProperty("employeeid", employeeId(r));
            order.add("merged_id_map", new JsonObject());
        }
        else if (r.p.containsKey("uptime") && Store.toLong(r.get("uptime"), 0) != num(order, "uptime") && num(order, "uptime") > 0) throw new Fail(20035);
        String oldScene = str(order, "sceneid");
        merge(order, r, "orderid", "uptime");
        order.addProperty("uptime", Backend.now());
        if (!order.has("status")) order.addProperty("status", 0);
        totals(order);
        if (create) s.put("orders", order);
        String id = str(order, "orderid");
        if (create && str(order, "sceneid").isEmpty()) {
            // an order opened without a table is held on a temporary scene (the held-orders list)
            JsonObject tmp = created(r, new JsonObject());
            tmp.addProperty("scenetype", "temporary");
            tmp.addProperty("status", 1);
            tmp.addProperty("scene_name", str(order, "order_name").isEmpty() ? "临时单" + (s.where("scenes", "scenetype", "temporary").size() + 1) : str(order, "order_name"));
            s.put("scenes", tmp);
            order.addProperty("sceneid", str(tmp, "sceneid"));
        }
        if (!str(order, "sceneid").isEmpty()) {
            JsonObject sc = need("scenes", str(order, "sceneid"));
            if (create && !str(sc, "orderid").isEmpty()) {
                JsonObject cur = s.get("orders", str(sc, "orderid"));
                if (cur != null && num(cur, "status") == 0) throw new Fail(21502);
            }
            if (num(order, "status") == -1) sc.addProperty("orderid", "");
            else sc.addProperty("orderid", id);
        }
        if (!oldScene.isEmpty() && !oldScene.equals(str(order, "sceneid"))) {
            JsonObject sc = s.get("scenes", oldScene);
            if (sc != null && id.equals(str(sc, "orderid"))) sc.addProperty("orderid", "");
        }
        return order;
    }

    void totals(JsonObject order) {
        long total = 0, n = 0;
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(order, "commodity")) {
            if (!e.isJsonObject()) continue;
            JsonObject c = e.getAsJsonObject();
            long qty = c.has("num") ? num(c, "num") : c.has("addnum") ? num(c, "addnum") : 1;
            long line = c.has("total_price") && num(c, "total_price") > 0 ? num(c, "total_price") : num(c, "price") * qty;
            // order items from the order screen carry a price map (cents) and a quantity in hundredths
            if (!c.has("price") && line == 0 && c.has("prices") && c.get("prices").isJsonObject()) {
                JsonObject pr = c.getAsJsonObject("prices");
                long unit = pr.has("零售价") ? num(pr, "零售价") : pr.size() > 0 ? pr.entrySet().iterator().next().getValue().getAsLong() : 0;
                line = unit * qty / 100;
            }
            total += line - num(c, "discount");
            n += qty;
            // the saved line as the app reads it back (Order.orderitems, with the commodity snapshot)
            JsonObject it = c.deepCopy(), snap = new JsonObject();
            if (!it.has("addnum")) it.addProperty("addnum", qty);
            if (!it.has("total_price") || num(it, "total_price") == 0) it.addProperty("total_price", line);
            for (String k : new String[]{"commodityid", "commodity_name", "categoryid"}) if (c.has(k)) snap.add(k, c.get(k));
            it.add("commodity", snap);
            items.add(it);
        }
        order.add("orderitems", items);
        total += num(order, "scene_fee");
        if (total == 0 && order.has("total")) return;
        order.addProperty("total", total);
        order.addProperty("order_total", total);
        order.addProperty("commodity_num", n);
    }

    private JsonElement merge(Req r, JsonObject scene) {
        JsonObject main = need("orders", str(scene, "orderid"));
        JsonObject merged = main.has("merged_id_map") && main.get("merged_id_map").isJsonObject() ? main.getAsJsonObject("merged_id_map") : new JsonObject();
        for (JsonElement e : Store.arr(body(r), "other_sceneid_list")) {
            JsonObject other = need("scenes", Store.text(e));
            JsonObject o = s.get("orders", str(other, "orderid"));
            if (o == null) throw new Fail(21508);
            if (o.has("merged_id_map") && o.getAsJsonObject("merged_id_map").size() > 0) throw new Fail(21511);
            JsonArray items = arr(main, "commodity");
            for (JsonElement c : arr(o, "commodity")) items.add(c);
            main.add("commodity", items);
            merged.addProperty(str(other, "sceneid"), str(o, "orderid"));
            o.addProperty("status", -4);
            o.addProperty("merge_main_orderid", str(main, "orderid"));
            other.addProperty("orderid", str(main, "orderid"));
        }
        main.add("merged_id_map", merged);
        totals(main);
        return main;
    }

    private JsonElement unmerge(JsonObject scene) {
        JsonObject main = need("orders", str(scene, "orderid"));
        if (!main.has("merged_id_map") || main.getAsJsonObject("merged_id_map").size() == 0) throw new Fail(21510);
        Set<String> moved = new HashSet<>();
        for (Map.Entry<String, JsonElement> e : main.getAsJsonObject("merged_id_map").entrySet()) {
            JsonObject o = s.get("orders", e.getValue().getAsString());
            JsonObject sc = s.get("scenes", e.getKey());
            if (o == null || sc == null) continue;
            o.addProperty("status", 0);
            o.remove("merge_main_orderid");
            sc.addProperty("orderid", str(o, "orderid"));
            for (JsonElement c : arr(o, "commodity")) moved.add(c.toString());
        }
        JsonArray keep = new JsonArray();
        for (JsonElement c : arr(main, "commodity")) if (!moved.remove(c.toString())) keep.add(c);
        main.add("commodity", keep);
        main.add("merged_id_map", new JsonObject());
        totals(main);
        return main;
    }

    private JsonElement refund(Req r) {
        if (r.get("orderid").isEmpty()) return quickRefund(r);
        JsonObject order = need("orders", r.get("orderid"));
        JsonObject rec = need("records", str(order, "recordid"));
        if (num(rec, "status") != 1 && num(rec, "status") != -2 && num(rec, "status") != 3) throw new Fail(21404);
        JsonArray repay = Store.arr(body(r), "repay_list");
        if (repay.size() == 0) // no pay line chosen: what is left of each
            for (JsonElement e : arr(rec, "paylist")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("payment", num(p, "payment") - num(p, "refund_payment"));
                p.remove("refund_payment");
                repay.add(p);
            }
        long total = 0;
        for (JsonElement e : repay) total += num(e.getAsJsonObject(), "payment");
        JsonArray items = Store.arr(body(r), "item_list");
        // part: some order line keeps some of its quantity after this refund
        boolean part = false;
        for (JsonElement x : arr(order, "orderitems")) {
            long back = num(x.getAsJsonObject(), "refund_num");
            for (JsonElement e : items) if (str(x.getAsJsonObject(), "oid").equals(str(e.getAsJsonObject(), "oid"))) back += num(e.getAsJsonObject(), "num");
            part |= items.size() > 0 && back < num(x.getAsJsonObject(), "num");
        }
        Auth.check(s, r, part ? "partRefund" : "refund", total, null);
        // the sale keeps what each of its order lines and pay lines has given back (the refund screens offer the rest)
        for (JsonElement x : arr(order, "orderitems"))
            for (JsonElement e : items)
                if (str(x.getAsJsonObject(), "oid").equals(str(e.getAsJsonObject(), "oid")))
                    x.getAsJsonObject().addProperty("refund_num", num(x.getAsJsonObject(), "refund_num") + num(e.getAsJsonObject(), "num"));
        for (JsonElement e : repay) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement x : arr(rec, "paylist")) {
                JsonObject q = x.getAsJsonObject();
                if (!str(q, "pay_typeid").equals(str(p, "pay_typeid")) || !str(q, "cardid").equals(str(p, "cardid")) || !str(q, "productid").equals(str(p, "productid"))) continue;
                q.addProperty("refund_payment", num(q, "refund_payment") + num(p, "payment"));
                q.addProperty("refund_num", num(q, "refund_num") + num(p, "num"));
                // the refund record names the pay it went back to; money comes back one to one
                for (String k : new String[]{"pay_type", "pay_type_tag", "package_name"}) if (q.has(k)) p.add(k, q.get(k));
                p.addProperty("deduction", num(p, "payment"));
                break;
            }
        }
        JsonObject ro = created(r, body(r));
        ro.remove("orderid");
        ro.addProperty("sourceid", str(order, "orderid"));
        ro.addProperty("order_name", str(order, "order_name"));
        // what was refunded (a sale's lines are listed by commodity) and the quantity of its lines, hundredths as num
        ro.addProperty("source_type", str(rec, "source_type"));
        long n = 0;
        for (JsonElement e : items) n += num(e.getAsJsonObject(), "num");
        ro.addProperty("item_num", n);
        ro.addProperty("total", total);
        ro.add("paylist", repay);
        ro.addProperty("memberid", str(rec, "memberid"));
        ro.addProperty("employeeid", employeeId(r));
        s.put("refunds_order", ro);
        JsonObject member = s.get("members", str(rec, "memberid"));
        for (JsonElement e : repay) {
            JsonObject p = e.getAsJsonObject();
            if (member != null && ("change".equals(str(p, "pay_typeid")) || "balance".equals(str(p, "pay_typeid"))))
                member.addProperty("amount", num(member, "amount") + num(p, "payment"));
        }
        rec.addProperty("status", part ? -2 : -3);
        order.addProperty("status", part ? -2 : -3);
        JsonObject out = record(r, "refund", str(ro, "orderid"), total, repay, member, 1);
        out.addProperty("memo", r.get("memo"));
        ro.addProperty("recordid", str(out, "recordid"));
        return out;
    }

    /** A refund without an order (quick refund): the items given back and the money paid out as repay_list says. */
    private JsonElement quickRefund(Req r) {
        Auth.check(s, r, "quick_refund", 0, null);
        JsonArray repay = Store.arr(body(r), "repay_list");
        long total = 0;
        for (JsonElement e : repay) total += num(e.getAsJsonObject(), "payment");
        if (Store.arr(body(r), "item_list").size() == 0 && total == 0) total = num(body(r), "total");
        JsonObject ro = created(r, body(r));
        ro.addProperty("total", total);
        ro.add("paylist", repay);
        ro.addProperty("employeeid", employeeId(r));
        s.put("refunds_order", ro);
        JsonObject member = r.get("memberid").isEmpty() ? null : s.get("members", r.get("memberid"));
        for (JsonElement e : repay) {
            JsonObject p = e.getAsJsonObject();
            if (member != null && ("change".equals(str(p, "pay_typeid")) || "balance".equals(str(p, "pay_typeid"))))
                member.addProperty("amount", num(member, "amount") + num(p, "payment"));
        }
        JsonObject out = record(r, "refund", str(ro, "orderid"), total, repay, member, 1);
        out.addProperty("memo", r.get("memo"));
        ro.addProperty("recordid", str(out, "recordid"));
        return out;
    }

    private JsonElement antibookkeeping(Req r) {
        JsonObject order = need("orders", r.get("orderid"));
        JsonObject rec = need("records", str(order, "recordid"));
        if (num(rec, "status") != 1) throw new Fail(21404);
        Auth.check(s, r, "antibookkeeping", 0, null);
        JsonObject member = s.get("members", str(rec, "memberid"));
        if (member != null) {
            for (JsonElement e : arr(rec, "paylist")) {
                JsonObject p = e.getAsJsonObject();
                if ("change".equals(str(p, "pay_typeid")) || "balance".equals(str(p, "pay_typeid")))
                    member.addProperty("amount", num(member, "amount") + num(p, "payment"));
            }
            member.addProperty("points", Math.max(0, num(member, "points") - num(rec, "points")));
        }
        rec.addProperty("status", -1);
        order.addProperty("status", 0);
        order.remove("recordid");
        if (!str(order, "sceneid").isEmpty()) {
            JsonObject sc = s.get("scenes", str(order, "sceneid"));
            if (sc != null) sc.addProperty("orderid", str(order, "orderid"));
        }
        return rec;
    }

    private JsonElement clearArrears(Req r) {
        JsonObject member = need("members", r.get("memberid"));
        Auth.check(s, r, "clear_arrears", 0, member);
        JsonArray ids = Store.arr(body(r), "orderids");
        JsonArray pays = Store.arr(body(r), "paylist");
        long total = 0, paid = 0;
        JsonArray items = new JsonArray();
        for (JsonElement e : ids) {
            JsonObject o = need("orders", Store.text(e));
            if (num(o, "status") != 3) throw new Fail(21608);
            total += num(o, "total");
            o.addProperty("status", 4);
            JsonObject rec = s.get("records", str(o, "recordid"));
            if (rec != null) rec.addProperty("status", 4);
            JsonObject it = new JsonObject();
            it.addProperty("orderid", str(o, "orderid"));
            it.addProperty("total", num(o, "total"));
            items.add(it);
        }
        for (JsonElement e : pays) paid += num(e.getAsJsonObject(), "payment");
        long moling = Store.toLong(r.get("rest_moling"), 0);
        if (paid + moling < total) throw new Fail(21602);
        addArrears(member, r.shopid, -total);
        JsonObject ca = created(r, new JsonObject());
        ca.addProperty("memberid", str(member, "memberid"));
        ca.addProperty("total", total);
        ca.add("paylist", pays);
        ca.add("items", items);
        ca.addProperty("rest_moling", moling);
        ca.addProperty("order_name", "清赊");
        ca.addProperty("employeeid", employeeId(r));
        s.put("clear_arrears_order", ca);
        JsonObject rec = record(r, "clear_arrears", str(ca, "orderid"), total, pays, member, 1);
        rec.addProperty("memo", r.get("memo"));
        ca.addProperty("recordid", str(rec, "recordid"));
        return rec;
    }

    /** A payment tagged with its pay type's name and tag; money comes back one to one (the refund screen's deduction unit). */
    private static void tagPay(JsonObject p, JsonObject pt) {
        p.addProperty("pay_type", str(pt, "name"));
        p.addProperty("pay_type_tag", num(pt, "type"));
        p.addProperty("refund_deduction_unit", 1);
    }

    /** Sells a card (packageid; to its card number when no member is named) or recharges a member's card (vcs_packageid). */
    private JsonElement recharge(Req r) {
        JsonObject member = r.get("memberid").isEmpty() ? null : need("members", r.get("memberid"));
        JsonObject pkg = need("packages", r.get("packageid").isEmpty() ? r.get("vcs_packageid") : r.get("packageid"));
        JsonArray pays = Store.arr(body(r), "paylist");
        long paid = 0;
        for (JsonElement e : pays) {
            // each payment tagged with its pay type, as a sale's
            JsonObject p = e.getAsJsonObject(), pt = s.get("paytypes", str(p, "pay_typeid"));
            if (pt != null) tagPay(p, pt);
            paid += num(p, "payment");
        }
        int count = (int) Math.max(1, Store.toLong(r.get("num"), 1));
        long price = num(pkg, pkg.has("price") ? "price" : "amount") * count;
        JsonObject target = r.get("vcs_packageid").isEmpty() ? null : s.get("cards", r.get("vcs_packageid")); // recharge of this card
        if (paid + Store.toLong(r.get("rest_moling"), 0) < price) throw new Fail(21606);
        boolean buy = !r.get("packageid").isEmpty() && target == null;
        JsonArray realNums = Store.value("real_num", r.get("real_num")).isJsonArray() ? Store.value("real_num", r.get("real_num")).getAsJsonArray() : new JsonArray();
        JsonObject card = target;
        if (target != null && pkg.has("balance") && pkg.get("balance").isJsonObject())
            target.addProperty("balance_amount", num(target, "balance_amount") + num(pkg.getAsJsonObject("balance"), "amount") * count);
        if (target != null && target.has("balance") && target.get("balance").isJsonObject())
            target.getAsJsonObject("balance").addProperty("amount", num(target, "balance_amount"));
        for (int i = 0; target == null && i < count; i++) {
            card = cardFrom(r, pkg, member, realNums.size() > i ? Store.text(realNums.get(i)) : r.get("real_num"));
            if (r.p.containsKey("start")) card.addProperty("start", Store.toLong(r.get("start"), 0));
            if (r.p.containsKey("end")) card.addProperty("end", Store.toLong(r.get("end"), 0));
        }
        long amount = pkg.has("balance") && pkg.get("balance").isJsonObject() ? num(pkg.getAsJsonObject("balance"), "amount") * count : 0;
        if (member != null) member.addProperty("amount", num(member, "amount") + amount);
        if (member != null && pkg.has("points")) member.addProperty("points", num(member, "points") + num(pkg, "points") * count);
        JsonObject ro = created(r, new JsonObject());
        ro.addProperty("memberid", str(member, "memberid"));
        ro.addProperty("packageid", str(pkg, "packageid"));
        ro.addProperty("package_name", str(pkg, "package_name"));
        ro.addProperty("amount", amount);
        ro.addProperty("total", price);
        ro.addProperty("num", count);
        ro.addProperty("recharge_type", buy ? 1 : 0);
        ro.addProperty("status", 1);
        ro.add("paylist", pays);
        ro.addProperty("order_name", buy ? "购卡" : "充值");
        ro.addProperty("employeeid", employeeId(r));
        if (card != null) ro.add("card", card);
        s.put("recharge_order", ro);
        JsonObject rec = record(r, buy ? "buy_card" : "recharge", str(ro, "orderid"), price, pays, member, 1);
        rec.add("recharge", ro);
        rec.addProperty("memo", r.get("memo"));
        ro.addProperty("recordid", str(rec, "recordid"));
        return rec;
    }

    private JsonObject cardFrom(Req r, JsonObject pkg, JsonObject member, String realNum) {
        JsonObject card = created(r, new JsonObject());
        for (String k : new String[]{"packageid", "package_name", "type", "function", "description", "self_only", "is_discount",
                "is_balance", "is_counts", "is_times", "discount", "balance", "counts", "times", "once", "tag"})
            if (pkg.has(k)) card.add(k, pkg.get(k).deepCopy());
        card.addProperty("memberid", member == null ? "" : str(member, "memberid"));
        if (member == null) card.add("member", new JsonObject());
        card.addProperty("real_num", realNum);
        card.addProperty("status", 1);
        if (card.has("balance") && card.get("balance").isJsonObject()) card.addProperty("balance_amount", num(card.getAsJsonObject("balance"), "amount"));
        // in force from start (2: from the first use, end then a number of days) until end (0: never), by the package's times
        JsonObject t = card.has("times") && card.get("times").isJsonObject() ? card.getAsJsonObject("times") : new JsonObject();
        long now = Backend.now(), st = num(t, "start_type"), et = num(t, "end_type");
        card.addProperty("start", st == 1 ? 2 : st == 2 ? num(t, "start") : st == 4 ? now + num(t, "start") : now);
        card.addProperty("end", et == 1 || et == 3 && st == 1 ? num(t, "end") : et == 3 ? now + num(t, "end") : 0);
        return s.put("cards", card);
    }

    private JsonElement sendPackage(Req r) {
        JsonObject member = need("members", r.get("memberid"));
        JsonObject pkg = need("packages", r.get("packageid"));
        int count = (int) Math.max(1, Store.toLong(r.get("num"), 1));
        JsonObject give = created(r, new JsonObject());
        JsonArray cards = new JsonArray();
        for (int i = 0; i < count; i++) cards.add(cardFrom(r, pkg, "false".equals(r.get("bind")) ? null : member, r.get("real_num")));
        give.addProperty("memberid", str(member, "memberid"));
        give.addProperty("packageid", str(pkg, "packageid"));
        give.addProperty("package_name", str(pkg, "package_name"));
        give.addProperty("num", count);
        give.addProperty("type", "give");
        give.addProperty("employeeid", employeeId(r));
        give.add("items", cards);
        s.put("record_give", give);
        return give;
    }

    // ---- commodities ----

    /** Keeps the products of a commodity in the products collection too. */
    private void syncProducts(JsonObject c) {
        JsonArray ps = arr(c, "products");
        for (JsonElement e : ps) {
            if (!e.isJsonObject()) continue;
            JsonObject p = e.getAsJsonObject();
            p.addProperty("commodityid", str(c, "commodityid"));
            p.addProperty("shopid", str(c, "shopid"));
            if (!p.has("commodity_name")) p.addProperty("commodity_name", str(c, "commodity_name"));
            JsonObject old = s.get("products", str(p, "productid"));
            if (old != null && !p.has("number")) p.addProperty("number", num(old, "number"));
            s.put("products", p);
        }
        if (ps.size() > 0) c.add("products", ps);
    }

    private JsonElement memos(Req r, String commodityid) {
        need("commoditys", commodityid);
        if (r.method.equals("GET")) {
            JsonArray out = new JsonArray();
            for (JsonObject m : s.where("commodity_memos", "commodityid", commodityid)) out.add(m);
            return out;
        }
        for (JsonElement d : Store.arr(body(r), "deleted")) s.remove("commodity_memos", Store.text(d));
        JsonObject last = null;
        for (JsonElement e : Store.arr(body(r), "memos")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("commodityid", commodityid);
            last = s.put("commodity_memos", created(r, m));
        }
        return last == null ? new JsonObject() : last;
    }

    /** /oftens/{units,prices,specifications,stock_types}: lists kept per shop, posted as a batch. */
    private JsonElement oftens(Req r, String what) {
        if (r.method.equals("GET")) return s.list(scoped(r, what), r.p);
        JsonObject in = body(r);
        for (JsonElement d : Store.arr(in, "deleted")) s.remove(what, Store.text(d));
        String key = what.equals("stock_types") ? "types" : what;
        String id = Store.idKey(what);
        JsonArray out = new JsonArray();
        JsonElement items = in.get(key);
        if (items != null && items.isJsonPrimitive()) items = Store.parse(items.getAsString());
        if (items != null && items.isJsonArray())
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                JsonObject old = s.get(what, str(o, id));
                if (old != null) {
                    for (Map.Entry<String, JsonElement> x : o.entrySet()) old.add(x.getKey(), x.getValue());
                    old.addProperty("uptime", Backend.now());
                    out.add(old);
                } else out.add(s.put(what, created(r, o)));
            }
        return out;
    }

    /**
     * Current stock: one row per product of the stocked commodities, with the totals over all rows;
     * type 0 lists products in stock, 1 those without, 2 and 3 (near expiry, expired) the products
     * whose batches are (near) expired; filter searches name and code, categoryids narrows.
     */
    private JsonElement stockList(Req r) {
        JsonArray rows = new JsonArray();
        long type = Store.toLong(r.get("type"), 0), now = Backend.now(), totalNum = 0, totalPrice = 0;
        String q = r.get("filter").toLowerCase();
        Set<String> cats = null;
        if (!r.get("categoryids").isEmpty()) {
            cats = new HashSet<>(Arrays.asList(r.get("categoryids").split(",")));
            for (boolean grew = !"false".equals(r.get("recursion")); grew; ) {
                grew = false;
                for (JsonObject cat : scoped(r, "categorys"))
                    if (cats.contains(str(cat, "parentid")) && cats.add(str(cat, "categoryid"))) grew = true;
            }
        }
        for (JsonObject c : scoped(r, "commoditys")) {
            if (num(c, "is_inventory") != 1 || cats != null && !cats.contains(str(c, "categoryid"))) continue;
            if (!q.isEmpty() && !(str(c, "commodity_name") + " " + str(c, "code")).toLowerCase().contains(q)) continue;
            JsonObject cat = s.get("categorys", str(c, "categoryid"));
            for (JsonElement pe : arr(c, "products")) {
                JsonObject p = s.get("products", str(pe.getAsJsonObject(), "productid"));
                if (p == null) p = pe.getAsJsonObject();
                long n = num(p, "number"), expir = 0;
                for (JsonElement b : arr(p, "batchs")) expir = expir == 0 ? num(b.getAsJsonObject(), "expir_date") : Math.min(expir, num(b.getAsJsonObject(), "expir_date"));
                boolean keep = type == 0 ? n > 0 : type == 1 ? n <= 0 : type == 2 ? expir > now && expir - now < 7 * 86400 : type == 3 && expir > 0 && expir <= now;
                if (!keep) continue;
                JsonObject unit = p.has("commodity_unit") ? p.getAsJsonObject("commodity_unit") : new JsonObject();
                JsonObject row = new JsonObject();
                for (String k : new String[]{"commodityid", "commodity_name", "categoryid", "code", "default_image", "type", "addtime", "uptime"})
                    if (c.has(k)) row.add(k, c.get(k));
                row.addProperty("productid", str(p, "productid"));
                row.addProperty("categoryname", str(cat, "category_name"));
                row.addProperty("specification", str(p, "specifications").isEmpty() ? "{}" : str(p, "specifications"));
                row.addProperty("specifications", row.get("specification").getAsString());
                row.addProperty("unitname", str(unit, "name"));
                row.addProperty("min_unit_conversion", unit.has("min_unit_conversion") ? num(unit, "min_unit_conversion") : 10000);
                row.addProperty("num", n);
                row.addProperty("total_num", n);
                row.addProperty("price", num(p, "last_in_price"));
                row.addProperty("total_price", n * num(p, "last_in_price") / 100);
                row.addProperty("expir_date", expir);
                rows.add(row);
                totalNum += n;
                totalPrice += n * num(p, "last_in_price") / 100;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", rows.size());
        out.addProperty("total_num", totalNum);
        out.addProperty("total_price", totalPrice);
        int skip = (int) Store.toLong(r.get("skip"), 0), limit = (int) Store.toLong(r.get("limit"), 20);
        JsonArray page = new JsonArray();
        for (int k = skip; k < rows.size() && k < skip + limit; k++) page.add(rows.get(k));
        out.add("list", page);
        return out;
    }

    // ---- stock ----

    private JsonElement stock(Req r) {
        String[] g = r.seg;
        boolean taking = g.length >= 2 && g[1].equals("stocktaking");
        String col = taking ? "stocktaking" : "stockbills";
        String id = taking ? (g.length > 2 ? g[2] : null) : (g.length > 1 ? g[1] : null);
        if (r.method.equals("GET")) return id == null ? s.list(scoped(r, col), r.p) : s.project(need(col, id), r.p.get("fields"));
        if (r.method.equals("DELETE")) {
            JsonObject bill = need(col, id);
            if (num(bill, "status") == 1) throw new Fail(21810);
            return s.remove(col, id);
        }
        JsonObject bill = id == null ? created(r, new JsonObject()) : need(col, id);
        if (id != null && num(bill, "status") != 0) throw new Fail(21810);
        merge(bill, r, "stockbillid", "mode", "commodity_list", "uptime");
        if (taking) bill.addProperty("bill_type", 2);
        if (!bill.has("status")) bill.addProperty("status", 0);
        if (!bill.has("date")) bill.addProperty("date", Backend.now());
        if (!bill.has("items")) bill.add("items", new JsonArray());
        if (!str(bill, "otherid").isEmpty()) {
            // the other side of the bill: a supplier, a shop or a member
            JsonObject sup = s.get("suppliers", str(bill, "otherid")), sh = s.get("shops", str(bill, "otherid")), m = s.get("members", str(bill, "otherid"));
            bill.addProperty("other_name", sup != null ? str(sup, "supplier_name") : sh != null ? str(sh, "shop_name") : m != null ? str(m, "nickname") : "");
        }
        if (r.p.containsKey("commodity_list")) {
            // a stocktaking sends one line a request: no Id adds it, an Id changes that line, num -2 deletes it
            JsonArray items = taking ? arr(bill, "items") : new JsonArray();
            long count = 0, price = 0;
            for (JsonElement e : Store.arr(body(r), "commodity_list")) {
                JsonObject it = e.getAsJsonObject();
                if (taking) {
                    long line = num(it, "Id"), next = 1;
                    it.remove("Id");
                    for (int i = items.size() - 1; i >= 0; i--) {
                        next = Math.max(next, num(items.get(i).getAsJsonObject(), "id") + 1);
                        if (line != 0 && num(items.get(i).getAsJsonObject(), "id") == line) items.remove(i);
                    }
                    if (num(it, "num") == -2) continue;
                    it.addProperty("id", line != 0 ? line : next);
                }
                JsonObject p = productOf(r, it);
                if (p != null && !it.has("commodity")) {
                    // the line's snapshot: the product with its commodity's name, category and stock flags
                    JsonObject snap = p.deepCopy(), c = s.get("commoditys", str(p, "commodityid"));
                    JsonObject cat = c == null ? null : s.get("categorys", str(c, "categoryid"));
                    if (c != null) for (String k : new String[]{"commodity_name", "categoryid", "is_inventory", "expire", "default_image"})
                        if (c.has(k)) snap.add(k, c.get(k));
                    if (cat != null) snap.addProperty("category_name", str(cat, "category_name"));
                    it.add("commodity", snap);
                }
                items.add(it);
            }
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                count += num(it, "num");
                price += num(it, "num") * num(it, "price") / 100;
                it.addProperty("total_price", num(it, "num") * num(it, "price") / 100);
            }
            bill.add("items", items);
            bill.addProperty("total_commodity_count", items.size());
            bill.addProperty("total_num", count);
            bill.addProperty("total_price", price);
        }
        bill.addProperty("employeeid", employeeId(r));
        bill.addProperty("employee_name", str(s.get("employees", employeeId(r)), "nickname"));
        long mode = Store.toLong(r.get("mode"), 0);
        if (mode == -1) bill.addProperty("status", -1);
        if (mode == 1) {
            for (JsonElement e : arr(bill, "items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = productOf(r, it);
                if (p == null) continue;
                long have = num(p, "number"), n = num(it, "num");
                long next = taking ? n : num(bill, "bill_type") == 1 || num(bill, "bill_direction") == 1 ? have - n : have + n;
                if (next < 0) throw new Fail(21804);
                if (taking) {
                    it.addProperty("before_num", have);
                    bill.addProperty(next >= have ? "total_inventory_profit" : "total_inventory_loss",
                            num(bill, next >= have ? "total_inventory_profit" : "total_inventory_loss") + Math.abs(next - have));
                }
                p.addProperty("number", next);
                if (!taking && num(bill, "bill_type") == 0) p.addProperty("last_in_price", num(it, "price"));
            }
            bill.addProperty("status", 1);
            JsonObject sup = s.get("suppliers", str(bill, "otherid"));
            if (sup != null) {
                sup.addProperty("serve_count", num(sup, "serve_count") + 1);
                sup.addProperty("total_price", num(sup, "total_price") + num(bill, "total_price"));
            }
        }
        bill.addProperty("uptime", Backend.now());
        return id == null ? s.put(col, bill) : bill;
    }

    /** The product a bill line means: by productid, else by its commodity and specifications (an item sets its productid). */
    private JsonObject productOf(Req r, JsonObject it) {
        JsonObject p = s.get("products", str(it, "productid"));
        if (p == null && !str(it, "commodityid").isEmpty()) {
            String spec = str(it, "specifications").replace("{}", "");
            for (JsonObject q : s.where("products", "commodityid", str(it, "commodityid")))
                if (str(q, "specifications").replace("{}", "").equals(spec)) { p = q; break; }
        }
        if (p != null) it.addProperty("productid", str(p, "productid"));
        return p;
    }

    // ---- printing ----

    private static JsonElement escpos(String text) {
        byte[] init = {0x1b, 0x40};
        byte[] body = text.getBytes(java.nio.charset.Charset.forName("GBK"));
        byte[] cut = {0x0a, 0x0a, 0x1d, 0x56, 0x01};
        byte[] all = new byte[init.length + body.length + cut.length];
        System.arraycopy(init, 0, all, 0, init.length);
        System.arraycopy(body, 0, all, init.length, body.length);
        System.arraycopy(cut, 0, all, init.length + body.length, cut.length);
        return new JsonPrimitive(Base64.getEncoder().encodeToString(all));
    }

    private JsonElement receipt(Req r) {
        List<JsonObject> printers = new ArrayList<>();
        JsonElement ids = Store.parse(r.get("printerid_list"));
        if (ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) if (s.get("printers", e.getAsString()) != null) printers.add(s.get("printers", e.getAsString()));
        long copies = Store.toLong(r.get("num"), 1);
        if (!r.get("shiftid").isEmpty()) return printed(printers, copies, "shift", r.get("shiftid"), shiftReceipt(r, need("shifts", r.get("shiftid"))));
        // the receipt screens name the record by its order (the record's sourceid) as statement_orderid
        String orderid = r.get("orderid").isEmpty() ? r.get("statement_orderid") : r.get("orderid");
        JsonObject rec = !r.get("recordid").isEmpty() ? need("records", r.get("recordid")) : s.first("records", "sourceid", orderid);
        JsonObject order = s.get("orders", orderid.isEmpty() ? str(rec, "sourceid") : orderid);
        if (rec == null && order == null) throw new Fail(21300);
        if (rec != null) rec.addProperty("print_num", num(rec, "print_num") + 1);
        // the notice names what its detail screen asks for: a sale ("order") by its order, other records by their type and source
        String ty = rec == null || "consume".equals(str(rec, "source_type")) ? "order" : str(rec, "source_type");
        return printed(printers, copies, ty, rec != null ? str(rec, "sourceid") : str(order, "orderid"), recordReceipt(r.shopid, rec, order));
    }

    private String recordReceipt(String shopid, JsonObject rec, JsonObject order) {
        JsonObject shop = s.get("shops", shopid);
        StringBuilder t = new StringBuilder();
        t.append(str(shop, "shop_name")).append('\n');
        if (order != null) {
            t.append(str(order, "order_name")).append('\n');
            // the order's lines as saved (totals): the quantity the app sent in hundredths, the line's amount in total_price
            for (JsonElement e : arr(order, "orderitems")) {
                JsonObject c = e.getAsJsonObject();
                t.append(str(c, "commodity_name")).append(" x").append(java.math.BigDecimal.valueOf(num(c, "addnum"), 2).stripTrailingZeros().toPlainString())
                        .append("  ").append(String.format("%.2f", num(c, "total_price") / 100.0)).append('\n');
            }
        }
        JsonObject src = rec != null ? rec : order;
        t.append("合计 ").append(String.format("%.2f", num(src, "total") / 100.0)).append('\n');
        for (JsonElement e : arr(src, "paylist")) {
            JsonObject p = e.getAsJsonObject();
            t.append(str(p, "pay_type").isEmpty() ? str(p, "pay_typeid") : str(p, "pay_type")).append(' ')
                    .append(String.format("%.2f", num(p, "payment") / 100.0)).append('\n');
        }
        return t.toString();
    }

    private String shiftReceipt(Req r, JsonObject sh) {
        JsonObject emp = s.get("employees", str(sh, "employeeid")), in = income(sh);
        StringBuilder t = new StringBuilder();
        t.append(str(s.get("shops", r.shopid), "shop_name")).append("\n交班小票\n");
        t.append("收银员 ").append(emp == null ? "" : str(emp, "nickname")).append('\n');
        t.append("上班 ").append(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(num(sh, "addtime") * 1000))).append('\n');
        for (JsonElement e : arr(in, "list")) {
            JsonObject p = e.getAsJsonObject();
            t.append(str(p, "pay_type")).append(' ').append(String.format("%.2f", num(p, "price") / 100.0)).append('\n');
        }
        t.append("合计 ").append(String.format("%.2f", num(in, "total_price") / 100.0)).append('\n');
        return t.toString();
    }

    /** Print jobs the backend sent to its printers: job message uid to the printerstatus notice about it. */
    private final Map<String, JsonObject> printNotices = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The receipt content. Those of the printers that are network printers the backend drives itself
     * (printer_origin 0) get the job on their channel "printers:<id>"; each reports back to the shop with
     * a printerstatus notice naming the job (msgid) and its channel (from), which the app can ask to
     * print again.
     */
    private JsonElement printed(List<JsonObject> printers, long copies, String ty, String id, String text) {
        JsonElement content = escpos(text);
        for (JsonObject p : printers) {
            if (!"net".equals(str(p, "type")) || num(p, "printer_origin") != 0) continue;
            String channel = "printers:" + str(p, "printerid");
            JsonObject job = new JsonObject();
            job.addProperty("type", "escpos");
            job.add("content", content);
            job.addProperty("num", copies);
            JsonObject sent = b.push.publish(channel, job);
            JsonObject n = new JsonObject();
            n.addProperty("shopid", str(p, "shopid"));
            n.addProperty("ty", ty);
            n.addProperty("id", id);
            n.addProperty("pname", str(p, "name"));
            n.addProperty("status", !p.has("status") || p.get("status").getAsBoolean());
            n.addProperty("msgid", str(sent, "uid"));
            n.addProperty("from", channel);
            printNotices.put(str(sent, "uid"), n);
            b.push.publish("shops:" + str(p, "shopid"), message("printerstatus", n));
        }
        return content;
    }

    // ---- generic collections ----

    /**
     * GET /col lists, GET /col/id reads, POST /col creates, POST /col/id updates, DELETE /col/id
     * deletes. /shops/:id/printers/... keeps printers of that shop; a path id ":name" was already
     * replaced by the parameter of that name.
     */
    private JsonElement generic(Req r) {
        String[] g = r.seg;
        if (g.length == 0) throw new Fail(12201);
        String col = g[0], id = g.length > 1 ? g[1] : null, parentKey = null, parentId = null;
        if (g.length >= 3 && g[0].equals("shops") && g[2].equals("printers")) {
            col = "printers";
            parentKey = "shopid";
            parentId = g[1];
            id = g.length > 3 ? g[3] : null;
        } else if (g.length > 2) throw new Fail(12201);
        if (col.equals("products") || col.equals("commoditys")) return commodityRest(r, col, id);
        JsonObject root = col.equals("categorys") ? rootCategory(r) : null;
        List<JsonObject> items = scoped(r, col);
        if (parentKey != null) {
            final String pk = parentKey, pv = parentId;
            items.removeIf(o -> !pv.equals(str(o, pk)));
        }
        switch (r.method) {
            case "GET":
                return id == null ? s.list(items, r.p) : s.project(need(col, id), r.p.get("fields"));
            case "POST":
                if (id == null) {
                    JsonObject o = created(r, body(r));
                    if (parentKey != null) o.addProperty(parentKey, parentId);
                    if (col.equals("categorys") && !str(o, "parentid").isEmpty()) {
                        JsonObject parent = need("categorys", str(o, "parentid"));
                        if (!o.has("type")) o.addProperty("type", num(parent, "type"));
                        if (!o.has("status")) o.addProperty("status", 1);
                        if (root != null) o.addProperty("root_categoryid", str(root, "categoryid"));
                    }
                    if (col.equals("paytypes") && !o.has("type")) o.addProperty("type", 0);
                    if (col.equals("packages")) // functions not chosen still come back as neutral objects
                        for (String[] d : new String[][]{{"balance", "{\"amount\":0,\"discount\":10}"}, {"discount", "{\"discount\":10}"},
                                {"times", "{\"start_type\":0,\"end_type\":0,\"start\":0,\"end\":0}"}, {"counts", "[]"}, {"give", "[]"}})
                            if (!o.has(d[0]) || !(o.get(d[0]).isJsonObject() || o.get(d[0]).isJsonArray())) o.add(d[0], Store.parse(d[1]));
                    if (col.equals("scenes") && !o.has("scenetype")) o.addProperty("scenetype", "fixed");
                    if (col.equals("reservations") && !o.has("status")) o.addProperty("status", 0);
                    if (col.equals("reservations") && o.has("mobiles")) o.add("mobile", o.get("mobiles"));
                    s.put(col, o);
                    if (col.equals("scenes") && !o.has("qrcode")) o.addProperty("qrcode", str(o, "sceneid"));
                    if (col.equals("scenes")) sceneGroup(r, o);
                    if (col.equals("reservations")) b.push.publish("shops:" + str(o, "shopid"), message("reservation", reservationNotice(o)));
                    return o;
                } else {
                    JsonObject o = need(col, id);
                    merge(o, r, Store.idKey(col), "shopid");
                    if (col.equals("scenes")) sceneGroup(r, o);
                    if (col.equals("employees") && r.p.containsKey("roleid"))
                        o.add("permissions", arr(s.get("roles", r.get("roleid")), "permissions"));
                    return o;
                }
            case "DELETE": {
                JsonObject o = need(col, id);
                if (col.equals("categorys")) {
                    if (!s.where("categorys", "parentid", id).isEmpty()) throw new Fail(20302);
                    if (!s.where("commoditys", "categoryid", id).isEmpty()) throw new Fail(20304);
                }
                if (col.equals("paytypes")) {
                    if (num(o, "type") != 0) throw new Fail(21702);
                    o.addProperty("delete", true);
                    o.addProperty("deleted", true);
                }
                if (col.equals("scenes") && !str(o, "orderid").isEmpty()) {
                    JsonObject ord = s.get("orders", str(o, "orderid"));
                    if (ord != null && num(ord, "status") == 0) throw new Fail(21502);
                }
                if (col.equals("scene_groups")) for (JsonObject sc : s.where("scenes", "groupid", id)) sc.addProperty("groupid", "");
                if (col.equals("packages")) o.addProperty("delete", true);
                return col.equals("paytypes") || col.equals("packages") ? o : s.remove(col, id);
            }
            default:
                throw new Fail(1007);
        }
    }

    /** A scene saved with a group_name joins that group of its shop (made on first use); groups count their scenes. */
    private void sceneGroup(Req r, JsonObject scene) {
        String name = str(scene, "group_name");
        if (!name.isEmpty()) {
            JsonObject g = null;
            for (JsonObject x : scoped(r, "scene_groups")) if (name.equals(str(x, "group_name"))) g = x;
            if (g == null) {
                g = created(r, new JsonObject());
                g.addProperty("group_name", name);
                s.put("scene_groups", g);
            }
            scene.addProperty("groupid", str(g, "groupid"));
        }
        for (JsonObject x : scoped(r, "scene_groups")) x.addProperty("scene_num", s.where("scenes", "groupid", str(x, "groupid")).size());
    }

    private JsonObject withCategory(JsonObject c) {
        JsonObject cat = s.get("categorys", str(c, "categoryid"));
        if (cat != null) c.add("category", cat.deepCopy());
        if (!c.has("products")) c.add("products", new JsonArray());
        c.addProperty("product_num", arr(c, "products").size());
        // the commodity's price: the lowest retail price of its products
        long price = Long.MAX_VALUE;
        for (JsonElement p : arr(c, "products")) {
            JsonElement prices = p.getAsJsonObject().get("prices");
            if (prices != null && prices.isJsonObject()) price = Math.min(price, num(prices.getAsJsonObject(), "零售价"));
        }
        c.addProperty("price", price == Long.MAX_VALUE ? 0 : price);
        c.add("stocks", stocks(c));
        return c;
    }

    /** A product's ingredients as the product screens read them: each with the commodity (without its products) and the unit it names. */
    private void withIngredients(JsonObject p) {
        for (JsonElement e : arr(p, "ingredients")) {
            JsonObject i = e.getAsJsonObject(), c = s.get("commoditys", str(i, "commodityid"));
            if (c == null) continue;
            JsonObject snap = c.deepCopy();
            snap.remove("products");
            i.add("commodity", snap);
            for (JsonElement u : arr(c, "units"))
                if (str(u.getAsJsonObject(), "commodity_unitid").equals(str(i, "commodity_unitid"))) i.add("commodity_unit", u.deepCopy());
        }
    }

    /** The stock per specification of a commodity's products (num in hundredths of the base unit); an ingredient's stock is ingredient stock. */
    private JsonArray stocks(JsonObject c) {
        Map<String, JsonObject> per = new java.util.LinkedHashMap<>();
        for (JsonObject p : s.where("products", "commodityid", str(c, "commodityid"))) {
            JsonObject st = per.computeIfAbsent(str(p, "specifications"), k -> Store.parse("{\"num\":0,\"ingredient_num\":0,\"batchs\":[]}").getAsJsonObject());
            st.addProperty("specifications", str(p, "specifications"));
            st.addProperty("num", num(st, "num") + num(p, "number"));
            if (num(c, "type") == 1) st.addProperty("ingredient_num", num(st, "num"));
            st.getAsJsonArray("batchs").addAll(arr(p, "batchs"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject st : per.values()) out.add(st);
        return out;
    }

    /** The shop's root category (parentid ""), which new categories hang under; made on first use. */
    private JsonObject rootCategory(Req r) {
        if (r.shopid == null || r.shopid.isEmpty()) return null;
        for (JsonObject c : scoped(r, "categorys")) if (str(c, "parentid").isEmpty()) return c;
        JsonObject c = created(r, new JsonObject());
        c.addProperty("category_name", "全部分类");
        c.addProperty("parentid", "");
        c.addProperty("type", 0);
        c.addProperty("status", 1);
        s.put("categorys", c);
        c.addProperty("root_categoryid", str(c, "categoryid"));
        // the ingredients' own top category (type 1) hangs under the root
        JsonObject ing = created(r, new JsonObject());
        ing.addProperty("category_name", "配料");
        ing.addProperty("parentid", str(c, "categoryid"));
        ing.addProperty("root_categoryid", str(c, "categoryid"));
        ing.addProperty("type", 1);
        ing.addProperty("status", 1);
        s.put("categorys", ing);
        return c;
    }

    private JsonElement commodityRest(Req r, String col, String id) {
        List<JsonObject> items = scoped(r, col);
        if (r.method.equals("GET") && col.equals("commoditys")) {
            // each commodity carries its category; categoryids (with recursion: and their subcategories) narrows the list
            for (JsonObject c : items) withCategory(c);
            if (id == null && !r.get("categoryids").isEmpty()) {
                Set<String> cats = new HashSet<>(Arrays.asList(r.get("categoryids").split(",")));
                for (boolean grew = !"false".equals(r.get("recursion")); grew; ) {
                    grew = false;
                    for (JsonObject cat : scoped(r, "categorys"))
                        if (cats.contains(str(cat, "parentid")) && cats.add(str(cat, "categoryid"))) grew = true;
                }
                items.removeIf(c -> !cats.contains(str(c, "categoryid")));
            }
        }
        if (r.method.equals("GET")) for (JsonObject p : scoped(r, "products")) withIngredients(p); // also the commodities' own products
        if (r.method.equals("GET")) return id == null ? s.list(items, r.p) : s.project(need(col, id), r.p.get("fields"));
        if (r.method.equals("DELETE")) {
            JsonObject o = need(col, id);
            long stock = col.equals("products") ? num(o, "number") : 0;
            if (col.equals("commoditys")) for (JsonObject p : s.where("products", "commodityid", id)) stock += num(p, "number");
            if (stock > 0 && !"true".equals(r.get("confirm"))) throw new Fail(20399);
            if (col.equals("commoditys")) s.col("products").values().removeIf(p -> id.equals(str(p, "commodityid")));
            else {
                JsonObject c = s.get("commoditys", str(o, "commodityid"));
                if (c != null) {
                    JsonArray keep = new JsonArray();
                    for (JsonElement p : arr(c, "products")) if (!id.equals(str(p.getAsJsonObject(), "productid"))) keep.add(p);
                    c.add("products", keep);
                }
            }
            return s.remove(col, id);
        }
        JsonObject o = id == null || s.get(col, id) == null ? created(r, new JsonObject()) : s.get(col, id);
        if (id != null && s.get(col, id) == null) o.addProperty(Store.idKey(col), id);
        merge(o, r, "shopid");
        if (col.equals("commoditys")) {
            // the form's specification and price lists come back as specification_struct and price_array
            if (o.has("specifications")) o.add("specification_struct", Store.parse(str(o, "specifications")));
            if (o.has("prices")) o.add("price_array", o.get("prices"));
            o.remove("specifications");
            o.remove("prices");
            if (str(o, "commodity_name").isEmpty()) throw new Fail(20404);
            if (!str(o, "categoryid").isEmpty()) need("categorys", str(o, "categoryid"));
            if (!o.has("status")) o.addProperty("status", 1);
            // an ingredient is a commodity of an ingredient (type 1) category
            if (!o.has("type")) o.addProperty("type", num(s.get("categorys", str(o, "categoryid")), "type"));
            // units get their ids here; a commodity saved without units gets one default unit
            JsonArray units = arr(o, "units");
            if (units.size() == 0) units.add(Store.parse("{\"name\":\"个\",\"type\":0,\"is_default\":true,\"min_unit_conversion\":10000,\"unit_conversion\":10000,\"default_unit_conversion\":10000,\"parentid\":\"\",\"parent_name\":\"\"}"));
            s.put(col, o);
            for (JsonElement u : units) {
                JsonObject uo = u.getAsJsonObject();
                if (str(uo, "commodity_unitid").isEmpty()) uo.addProperty("commodity_unitid", s.newId());
                uo.addProperty("commodityid", str(o, "commodityid"));
            }
            o.add("units", units);
            syncProducts(o);
            return withCategory(o);
        }
        if (o.has("prices") && o.get("prices").isJsonArray()) {
            // a product's prices come as [{name, amount}] and are kept as {name: amount}
            JsonObject prices = new JsonObject();
            for (JsonElement e : o.getAsJsonArray("prices")) prices.add(str(e.getAsJsonObject(), "name"), e.getAsJsonObject().get("amount"));
            o.add("prices", prices);
        }
        s.put(col, o);
        JsonObject c = s.get("commoditys", str(o, "commodityid"));
        // a product carries its commodity's name, as those saved with the commodity do (syncProducts)
        if (c != null && !o.has("commodity_name")) o.addProperty("commodity_name", str(c, "commodity_name"));
        if (c != null)
            for (JsonElement u : arr(c, "units"))
                if (str(u.getAsJsonObject(), "commodity_unitid").equals(str(o, "commodity_unitid"))) o.add("commodity_unit", u.deepCopy());
        if (c != null) {
            JsonArray ps = new JsonArray();
            boolean found = false;
            for (JsonElement p : arr(c, "products")) {
                boolean same = str(p.getAsJsonObject(), "productid").equals(str(o, "productid"));
                ps.add(same ? o : p);
                found |= same;
            }
            if (!found) ps.add(o);
            c.add("products", ps);
        }
        return o;
    }

    Store store() {
        return s;
    }
}
