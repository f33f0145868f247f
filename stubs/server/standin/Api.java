/*
 * Answers the app's HTTP calls from the shared StandIn.store. handle reads the whole request, then
 * holds a lock on that store while it builds the reply, so each route reads and changes the
 * store's tables one request at a time. Paths under /upload/ give back stored file bytes. Other
 * paths are split into segments, with the query and body parsed into a Req, and route picks a
 * handler by the first two segments. Handlers look rows up with the store's find and where, and
 * they build replies with obj, ok and res. login and thirdLogin leave a session token in the Req,
 * which handle sends back as the "token" header. An unknown route, or an upload path that yields
 * no bytes, gets a 404 with no body.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.Store.d;
import static standin.Store.i;
import static standin.Store.s;

/**
 * The HTTP API: routes on the path after /buyer007/ (and /appmobile-web-0.0.5/consumer/bindMobile).
 * Every reply is status 200 with top-level code and message; 20003 is success. Bodies are read as
 * JSON, multipart or form by their content, whatever the Content-Type header says.
 */
class Api implements HttpHandler {

    static final String IMG = "https://img.estate-app.example/";
    static final String PIC2 = "https://pic2.estate-app.example/";
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private final Random random = new Random();

    /** One request: path segments after /buyer007/, query, body fields and files; token to send back. */
    private static class Req {
        String[] g;
        Map<String, String> q = new HashMap<>();
        JsonObject b = new JsonObject();
        Map<String, byte[]> files = new HashMap<>();
        String token;

        String g(int k) {
            return k < g.length ? g[k] : "";
        }

        int n(int k) {
            try {
                return Integer.parseInt(g(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().normalize().getPath();
        byte[] in = ex.getRequestBody().readAllBytes();
        Store st = StandIn.store;
        byte[] out = null;
        Req r = new Req();
        synchronized (st) {
            if (path.startsWith("/upload/")) {
                out = st.files.get(path.substring(8));
            } else {
                String rest = path.startsWith("/buyer007/") ? path.substring(10)
                        : path.equals("/appmobile-web-0.0.5/consumer/bindMobile") ? "consumer/bindMobile" : null;
                if (rest != null) {
                    r.g = rest.split("/");
                    form(ex.getRequestURI().getRawQuery(), r.q);
                    body(in, r);
                    JsonObject o = route(st, r);
                    out = o == null ? null : o.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", path.startsWith("/upload/") ? "application/octet-stream" : "application/json;charset=utf-8");
        if (r.token != null) {
            // putAll keeps the name as given; the app reads the header "token" case-sensitively.
            ex.getResponseHeaders().putAll(Collections.singletonMap("token", Collections.singletonList(r.token)));
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void body(byte[] in, Req r) {
        String text = new String(in, StandardCharsets.ISO_8859_1).trim();
        if (text.startsWith("{")) {
            r.b = new JsonParser().parse(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (text.startsWith("--")) {
            String boundary = text.substring(0, text.indexOf("\r\n"));
            for (String part : text.split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = PART_NAME.matcher(h < 0 ? "" : part.substring(0, h));
                if (!m.find()) continue;
                byte[] data = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, h).contains("filename=")) {
                    r.files.put(m.group(1), data);
                } else {
                    r.b.addProperty(m.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
        } else {
            Map<String, String> f = new HashMap<>();
            form(new String(in, StandardCharsets.UTF_8), f);
            for (Map.Entry<String, String> e : f.entrySet()) r.b.addProperty(e.getKey(), e.getValue());
        }
    }

    private static void form(String text, Map<String, String> out) {
        if (text == null || text.trim().isEmpty()) return;
        for (String kv : text.trim().split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------------------------- routes

    private JsonObject route(Store st, Req r) {
        JsonObject b = r.b;
        switch (r.g(0) + "/" + r.g(1)) {
            case "consumer/captcha": return captcha(st, b);
            case "consumer/register": return register(st, b);
            case "consumer/login": return login(st, r);
            case "consumer/detail": return userDetail(st, r.g(2));
            case "consumer/userModify": return userModify(st, b);
            case "consumer/upload": return avatar(st, r);
            case "consumer/pwdReset": return pwdReset(st, b);
            case "consumer/pwdModify": return pwdModify(st, b);
            case "consumer/bindMobile": return bindMobile(st, b);
            case "rental/third": return thirdLogin(st, r);
            case "rental/activity": return saved(st, "valuations", b);
            case "app/version": return version(st);
            case "app/setting": return setting(st);
            case "ads/bannerAds": return banners(st, s(b, "key"));
            case "ads/houseAds":
            case "ads/houseAds-v2": return ok("houseList", slot(st, s(b, "key"), false));
            case "ads/houseSetAds": return houseSet(st, s(b, "key"));
            case "ads/news": return news(st, s(b, "key"));
            case "activity/findactivity": return activities(st, r.g(2), r.g(3));
            case "house/simple": return search(st, r, r.g(2).equals("resold"));
            case "house/detail": return houseDetail(st, r.g(2), r.g(3));
            case "premises/premisesDetail": return premisesDetail(st, r.g(2), r.g(3));
            case "premises/housingListByBedRoom": return unitsByBedroom(st, r.g(2));
            case "premises/housingDetail": return housingDetail(st, r.g(2), r.g(3));
            case "premises/housingRecommend": return housingRecommend(st, r.g(2));
            case "favorite/add": return favourite(st, r, true);
            case "favorite/delfav": return favourite(st, r, false);
            case "favorite/list": return ok("houses", collected(st, sorted(st.where("favourites", "userId", r.g(2)), "createdAt"), "type"));
            case "mine/recordList":
                return ok("houses", collected(st, page(sorted(st.where("history", "userId", r.g(2)), "viewedAt"), r.n(4), r.n(5), 1), "kind"));
            case "mine/recorddelall": st.t("history").removeAll(st.where("history", "userId", r.g(2))); return ok();
            case "common/csmreserve": return reserve(st, r.g(2), s(b, "reserveManMobile"));
            case "common/feedback": return saved(st, "feedback", b);
            case "shop/search": return shops(st, r, b);
            case "shop/houseList": return ok("houseList", adItems(st, page(shopItems(st, r.g(2), false), r.n(3), r.n(4), 1)));
            case "shop/releaseHouse": return saved(st, "entrustments", b);
            case "shop/uploadHousing": return upload(st, r, "P_", true);
            case "order/orders": return orders(st, b);
            case "order/orderDatail": return orderDetail(st, r.q.get("code"));
            case "order/transfer": return transferLogs(st, r.g(2));
            case "order/confirmDeed": return confirmDeed(st, r.g(2), r.g(3));
            case "rent/assets": return ok("amount", st.balance(r.g(2)));
            case "rent/summaryList": return rentIncome(st, r);
            case "rent/withdraw": return withdrawals(st, r);
            case "rent/detail": return rentFlows(st, r);
            case "rent/applyWithdraw": return applyWithdraw(st, b);
            case "managehousing/index": return shopIndex(st, r.g(2));
            case "managehousing/findBasicInfo": return shopInfo(st, r.g(2));
            case "managehousing/upload": return upload(st, r, "", true);
            case "managehousing/updateBasicInfo": return shopUpdate(st, b);
            case "managehousing/selling": return selling(st, r.q);
            case "managehousing/deleteHousing":
            case "managehousing/downHousing":
            case "managehousing/upHousing": return shelf(st, r.g(1), r.q);
            case "managehousing/recommend": return recommend(st, r.q);
            case "managehousing/editHousing": return editHousing(st, r.g(2), r.g(3));
            case "managehousing/addHousing": return addHousing(st, b);
            case "managehousing/lnglatConvert": return geocode(r.q.get("addr"));
            case "agent/scanLogin": return consoleLogin(st, r.q);
            case "video/findbytype": return videos(st, r);
            case "video/findbyid-detail": return videoComments(st, r.g(2));
            case "video/upload": return upload(st, r, "V_", false);
            case "video/save": return videoSave(st, b);
            case "comment/save": return commentSave(st, b);
            default: return null;
        }
    }

    // ---------------------------------------------------------------------------------- accounts

    private JsonObject captcha(Store st, JsonObject b) {
        String mobile = s(b, "mobile").isEmpty() ? s(b, "clientAccount") : s(b, "mobile");
        if (mobile.isEmpty()) return res(30001, "手机号为空");
        String code = String.format("%06d", random.nextInt(1000000));
        st.t("captchas").removeAll(st.where("captchas", "mobile", mobile));
        st.add("captchas", obj("mobile", mobile, "code", code, "expiresAt", System.currentTimeMillis() + 5 * 60 * 1000));
        // The code only goes to the server's standard output. No text message is sent to the
        // phone, even though the reply says it was.
        System.out.println("SMS to " + mobile + ": " + code);
        return res(1001, "验证码已发送");
    }

    /** 0 when the code is the one sent to the phone and still valid (it is then used up), else 30002/30004. */
    private static int useCaptcha(Store st, String mobile, String code) {
        JsonObject c = st.find("captchas", "mobile", mobile);
        if (c == null || !s(c, "code").equals(code)) return 30002;
        st.t("captchas").remove(c);
        return d(c, "expiresAt") < System.currentTimeMillis() ? 30004 : 0;
    }

    private static JsonObject userByPhone(Store st, String phone) {
        if (phone.isEmpty()) return null;
        JsonObject u = st.find("users", "account", phone);
        return u != null ? u : st.find("users", "mobile", phone);
    }

    private JsonObject register(Store st, JsonObject b) {
        String phone = s(b, "phone");
        if (userByPhone(st, phone) != null) return res(20001, "该用户已存在");
        int c = useCaptcha(st, phone, s(b, "code"));
        if (c != 0) return res(c, "验证码错误");
        st.add("users", obj("id", st.nextId(), "account", phone, "mobile", phone, "password", s(b, "password"),
                "nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4))));
        return ok();
    }

    private JsonObject login(Store st, Req r) {
        JsonObject u = userByPhone(st, s(r.b, "username"));
        if (u == null) return res(10001, "该用户不存在");
        if (!s(u, "password").equals(s(r.b, "password"))) return res(10002, "密码错误");
        r.token = session(st, u);
        return ok("username", s(u, "account"), "userid", s(u, "id"), "nickname", s(u, "nickName"), "bindMobile", u.get("bindMobile"));
    }

    private static String session(Store st, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.add("sessions", obj("token", token, "userId", s(u, "id"), "createdAt", System.currentTimeMillis()));
        return token;
    }

    private JsonObject thirdLogin(Store st, Req r) {
        String openId = s(r.b, "openId");
        if (openId.isEmpty()) return res(10001, "缺少openId");
        JsonObject u = st.find("users", "openId", openId);
        if (u == null) {
            u = st.add("users", obj("id", st.nextId(), "account", "", "mobile", "", "password", "", "openId", openId,
                    "nickName", s(r.b, "username"), "avatar", s(r.b, "avatar"), "mobileValidate", 0, "bindMobile", false));
        }
        r.token = session(st, u);
        return ok("userid", s(u, "id"), "bindMobile", u.get("bindMobile"));
    }

    private JsonObject bindMobile(Store st, JsonObject b) {
        JsonObject u = st.find("users", "id", s(b, "consumerId"));
        String mobile = s(b, "mobile");
        if (u == null) return res(10001, "该用户不存在");
        JsonObject other = userByPhone(st, mobile);
        if (other != null && other != u) return res(20001, "该手机号已绑定其他账号");
        int c = useCaptcha(st, mobile, s(b, "code"));
        if (c != 0) return res(c, "验证码错误");
        u.addProperty("mobile", mobile);
        if (s(u, "account").isEmpty()) u.addProperty("account", mobile);
        u.addProperty("mobileValidate", 1);
        u.addProperty("bindMobile", true);
        return ok();
    }

    private JsonObject userDetail(Store st, String id) {
        JsonObject u = st.find("users", "id", id);
        if (u == null) return res(10001, "该用户不存在");
        return ok("detailModel", obj("account", s(u, "account"), "consumerId", s(u, "id"), "nickName", s(u, "nickName"),
                "csmDetailId", s(u, "id"), "mail", s(u, "mail"), "area", s(u, "area"), "city", s(u, "city"), "state", s(u, "state"),
                "realName", s(u, "realName"), "mobile", s(u, "mobile"), "sex", s(u, "sex"), "birth", s(u, "birth"),
                "mobileValidate", i(u, "mobileValidate"), "tel", s(u, "tel"), "addr", s(u, "addr"), "avatar", s(u, "avatar")));
    }

    private JsonObject userModify(Store st, JsonObject b) {
        JsonObject u = st.find("users", "id", s(b, "consumerId"));
        if (u == null) return res(10001, "该用户不存在");
        for (String k : new String[]{"nickName", "mail", "sex"}) {
            if (b.has(k)) u.addProperty(k, s(b, k));
        }
        return ok();
    }

    private JsonObject avatar(Store st, Req r) {
        JsonObject u = st.find("users", "id", s(r.b, "consumerId"));
        if (u == null) return res(10001, "该用户不存在");
        JsonObject up = upload(st, r, "", true);
        if (i(up, "code") == 20003) u.addProperty("avatar", s(up, "resultObject"));
        return up;
    }

    private JsonObject pwdReset(Store st, JsonObject b) {
        JsonObject u = userByPhone(st, s(b, "mobile"));
        if (u == null) return res(10001, "该用户不存在");
        if (s(b, "password").isEmpty() || !s(b, "password").equals(s(b, "repassword"))) return res(30001, "两次密码不一致");
        int c = useCaptcha(st, s(b, "mobile"), s(b, "code"));
        if (c != 0) return res(c, "验证码错误");
        u.addProperty("password", s(b, "password"));
        return ok();
    }

    private JsonObject pwdModify(Store st, JsonObject b) {
        JsonObject u = st.find("users", "id", s(b, "consumerId"));
        if (u == null) return res(10001, "该用户不存在");
        if (!s(u, "password").equals(s(b, "oldPassword"))) return res(30001, "原密码错误");
        u.addProperty("password", s(b, "newPassword"));
        return ok();
    }

    // ---------------------------------------------------------------------------------- content

    private JsonObject version(Store st) {
        JsonObject v = st.config.getAsJsonObject("version").deepCopy();
        v.addProperty("interface_address", StandIn.baseUrl());
        return merge(ok(), v);
    }

    private JsonObject setting(Store st) {
        JsonArray summary = new JsonArray();
        for (JsonObject e : st.t("summary")) {
            JsonObject c = e.deepCopy();
            // The fifth entry tells the remaining registration places.
            if (summary.size() == 4) c.addProperty("index", Math.max(0, i(st.config, "regSlots") - st.t("users").size()));
            summary.add(c);
        }
        return ok("summary", summary);
    }

    private JsonObject banners(Store st, String key) {
        JsonArray list = new JsonArray();
        for (JsonObject e : st.where("banners", "key", key)) list.add(obj("imgUrl", s(e, "imgUrl"), "linkUrl", s(e, "linkUrl")));
        return ok("bannerList", list);
    }

    private JsonObject news(Store st, String key) {
        JsonArray list = new JsonArray();
        for (JsonObject e : st.where("news", "key", key)) list.add(obj("title", s(e, "title"), "link", s(e, "link")));
        return ok("newsList", list);
    }

    /** An ad slot's items ("h:<house id>" or "p:<premises id>") that are still listed. */
    private JsonArray slot(Store st, String key, boolean absolute) {
        JsonArray list = new JsonArray();
        JsonObject slot = st.find("adSlots", "key", key);
        if (slot == null) return list;
        for (JsonElement ref : slot.getAsJsonArray("refs")) {
            String[] kv = ref.getAsString().split(":");
            JsonObject item = st.find(kv[0].equals("h") ? "houses" : "premises", "id", kv[1]);
            if (item != null && (kv[0].equals("p") || i(item, "status") == 1)) list.add(adItem(st, item, kv[0].equals("p"), absolute));
        }
        return list;
    }

    private JsonObject houseSet(Store st, String keys) {
        JsonObject set = new JsonObject();
        for (String key : keys.split(",")) {
            JsonArray items = slot(st, key.trim(), true);
            set.add(key.trim(), items);
            set.add(key.trim().replace("-", ""), items);
        }
        return ok("houseSet", set);
    }

    private JsonObject activities(Store st, String a, String b) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : st.t("activities")) {
            if (s(e, "isend").isEmpty() == a.equals("1")) list.add(e);
        }
        list.sort(Comparator.comparing((JsonObject e) -> b.equals("1") ? s(e, "starttime") : String.format("%09d", i(e, "hot"))).reversed());
        JsonObject model = new JsonObject();
        for (String month : new String[]{"201708", "201709", "201710", "201711", "201712", "201801", "201802", "201803"}) {
            model.add(month, new JsonArray());
        }
        for (JsonObject e : list) {
            String t = s(e, "starttime");
            String month = t.substring(0, 4) + t.substring(5, 7);
            if (!model.has(month)) model.add(month, new JsonArray());
            String week = "";
            try {
                week = new SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd").parse(t));
            } catch (java.text.ParseException ignored) {
            }
            // The app reads an empty isend as an ended event.
            model.getAsJsonArray(month).add(obj("week", week, "starttime", t, "title", s(e, "title"), "cityName", s(e, "cityName"),
                    "isend", s(e, "isend").isEmpty() ? "1" : "", "url", s(e, "url"), "thumb", s(e, "thumb")));
        }
        return ok("activityModel", model);
    }

    private JsonObject saved(Store st, String table, JsonObject b) {
        JsonObject row = b.deepCopy();
        row.addProperty("id", st.nextId());
        row.addProperty("createdAt", System.currentTimeMillis());
        st.add(table, row);
        return ok();
    }

    // ---------------------------------------------------------------------------------- item shapes

    private static String first(JsonObject row, String key) {
        JsonArray a = row.has(key) ? row.getAsJsonArray(key) : new JsonArray();
        return a.size() == 0 ? "" : a.get(0).getAsString();
    }

    private static String houseImage(JsonObject h) {
        return h.has("imagePaths") ? first(h, "imagePaths") : s(h, "thumb");
    }

    private static int favourites(Store st, int type, String refId) {
        int n = 0;
        for (JsonObject f : st.where("favourites", "refId", refId)) {
            if (i(f, "type") == type) n++;
        }
        return n;
    }

    private static boolean isFavourite(Store st, String userId, String refId, int type) {
        for (JsonObject f : st.where("favourites", "userId", userId)) {
            if (s(f, "refId").equals(refId) && i(f, "type") == type) return true;
        }
        return false;
    }

    private static String unit(Store st, JsonObject row) {
        return st.currency(i(row, "country")).get(0).getAsString();
    }

    private static JsonObject houseSimple(Store st, JsonObject h, boolean absolute) {
        return obj("imagePath", (absolute ? IMG : "") + houseImage(h), "title", s(h, "title"), "city", st.place(h, "city"),
                "state", st.place(h, "state"), "country", st.place(h, "country"), "priceRmb", st.rmb(i(h, "country"), d(h, "price")),
                "price", h.get("price"), "attentions", String.valueOf(favourites(st, 0, s(h, "id"))), "floorArea", s(h, "floorArea"),
                "type", i(h, "type"), "houseId", s(h, "id"), "priceUnit", unit(st, h));
    }

    private static JsonObject premisesSimple(Store st, JsonObject p, boolean absolute) {
        return obj("thumb", (absolute ? IMG : "") + s(p, "thumb"), "category", i(p, "category"), "title", s(p, "title"),
                "cityName", st.place(p, "city"), "countryName", st.place(p, "country"), "stateName", st.place(p, "state"),
                "priceStartRmb", st.rmb(i(p, "country"), d(p, "priceStart")), "priceStart", p.get("priceStart"),
                "premisesAttentions", String.valueOf(favourites(st, 1, s(p, "id"))), "floorAreaStart", s(p, "floorAreaStart"),
                "floorAreaEnd", s(p, "floorAreaEnd"), "type", i(p, "type"), "id", s(p, "id"), "priceUnit", unit(st, p));
    }

    private static JsonObject adItem(Store st, JsonObject row, boolean premises, boolean absolute) {
        return premises ? obj("premisesSimpleListModel", premisesSimple(st, row, absolute))
                : obj("houseSimpleListModel", houseSimple(st, row, absolute));
    }

    /** A favourite or history row's resold house (CollectOld shape). */
    private static JsonObject collectOld(Store st, JsonObject h) {
        return obj("thumb", houseImage(h), "title", s(h, "title"), "city", st.place(h, "city"), "country", st.place(h, "country"),
                "state", st.place(h, "state"), "priceRmb", st.rmb(i(h, "country"), d(h, "price")), "price", h.get("price"),
                "attentions", String.valueOf(favourites(st, 0, s(h, "id"))), "floorArea", i(h, "floorArea"), "type", i(h, "type"),
                "houseId", s(h, "id"), "priceUnitName", unit(st, h));
    }

    /** A housing unit in the Recommend shape; its place is its premises'. */
    private static JsonObject recommendItem(Store st, JsonObject u) {
        JsonObject p = st.find("premises", "id", s(u, "premisesId"));
        return obj("thumb", s(u, "thumb"), "title", s(p, "title") + " " + s(u, "title"), "city", st.place(p, "city"),
                "country", st.place(p, "country"), "state", st.place(p, "state"), "priceRmb", st.rmb(i(p, "country"), d(u, "price")),
                "price", u.get("price"), "attentions", String.valueOf(favourites(st, 2, s(u, "id"))), "floorArea", i(u, "floorArea"),
                "type", i(u, "type"), "id", s(u, "id"), "priceUnitName", unit(st, p));
    }

    private static JsonObject unitItem(Store st, JsonObject u, JsonObject p) {
        return obj("thumb", s(u, "thumb"), "title", s(u, "title"), "priceRmb", st.rmb(i(p, "country"), d(u, "price")),
                "price", u.get("price"), "floorArea", s(u, "floorArea"), "type", i(u, "type"), "id", s(u, "id"), "priceUnitName", unit(st, p));
    }

    private static JsonObject brokerDto(Store st, JsonObject shop) {
        return obj("company", s(shop, "company"), "logo", PIC2 + s(shop, "shopLogo"), "bail", s(shop, "bail"),
                "address", s(shop, "shopAddress"), "houseCount", shopItems(st, s(shop, "id"), false).size(), "id", i(shop, "id"),
                "rating", i(shop, "rating"), "type", i(shop, "shopType"));
    }

    /** Favourites or history rows as the three lists the app reads (kind 0 house, 1 premises, 2 housing). */
    private static JsonObject collected(Store st, List<JsonObject> refs, String kindKey) {
        JsonArray houses = new JsonArray(), premises = new JsonArray(), units = new JsonArray();
        for (JsonObject r : refs) {
            int kind = i(r, kindKey);
            JsonObject row = st.find(kind == 0 ? "houses" : kind == 1 ? "premises" : kind == 2 ? "housings" : "none", "id", s(r, "refId"));
            if (row == null) continue;
            if (kind == 0) houses.add(collectOld(st, row));
            else if (kind == 1) premises.add(premisesSimple(st, row, false));
            else units.add(recommendItem(st, row));
        }
        return obj("houses", houses, "premisesList", premises, "premisesHousingList", units);
    }

    // ---------------------------------------------------------------------------------- listings

    private static boolean inRange(String range, double v) {
        if (range.trim().isEmpty()) return true;
        String[] lh = range.split("-", -1);
        try {
            return (lh[0].trim().isEmpty() || v >= Double.parseDouble(lh[0]))
                    && (lh.length < 2 || lh[1].trim().isEmpty() || v <= Double.parseDouble(lh[1]));
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private JsonObject search(Store st, Req r, boolean resold) {
        JsonObject c = r.b.has("condition") && r.b.get("condition").isJsonObject() ? r.b.getAsJsonObject("condition") : new JsonObject();
        String keyword = s(r.b, "keyword");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject h : st.t(resold ? "houses" : "premises")) {
            if (resold && (i(h, "goodsType") != 0 || i(h, "status") != 1)) continue;
            boolean match = true;
            for (String k : new String[]{"country", "state", "city", "type"}) {
                match &= s(c, k).isEmpty() || s(c, k).equals(s(h, k));
            }
            match &= inRange(s(c, "price"), d(h, resold ? "price" : "priceStart") / 10000)
                    && inRange(s(c, "floorArea"), d(h, resold ? "floorArea" : "floorAreaStart"))
                    && inRange(s(c, "buildTime"), d(h, "buildYear"))
                    && (s(h, "title") + s(h, "address")).contains(keyword);
            if (match) hits.add(h);
        }
        JsonArray items = new JsonArray();
        for (JsonObject h : page(hits, r.n(3), r.n(4), 1)) {
            items.add(resold ? houseSimple(st, h, false) : premisesSimple(st, h, false));
        }
        return ok("totalNum", hits.size(), resold ? "houses" : "newHouses", items);
    }

    private static void viewed(Store st, String userId, String refId, int kind) {
        if (st.find("users", "id", userId) == null) return;
        for (Iterator<JsonObject> it = st.t("history").iterator(); it.hasNext(); ) {
            JsonObject h = it.next();
            if (s(h, "userId").equals(userId) && s(h, "refId").equals(refId) && i(h, "kind") == kind) it.remove();
        }
        st.add("history", obj("userId", Integer.parseInt(userId), "refId", Integer.parseInt(refId), "kind", kind, "viewedAt", System.currentTimeMillis()));
    }

    private JsonObject premisesDetail(Store st, String id, String userId) {
        JsonObject p = st.find("premises", "id", id);
        if (p == null) return res(20002, "楼盘不存在");
        viewed(st, userId, id, 1);
        List<JsonObject> units = st.where("housings", "premisesId", id);
        Map<Integer, double[]> areas = new TreeMap<>();
        int sold = 0;
        for (JsonObject u : units) {
            double[] a = areas.computeIfAbsent(i(u, "bedroom"), k -> new double[]{Double.MAX_VALUE, 0});
            a[0] = Math.min(a[0], d(u, "floorArea"));
            a[1] = Math.max(a[1], d(u, "floorArea"));
            if (u.get("sold").getAsBoolean()) sold++;
        }
        JsonObject huxings = new JsonObject();
        for (Map.Entry<Integer, double[]> e : areas.entrySet()) {
            double[] a = e.getValue();
            huxings.addProperty(String.valueOf(e.getKey()), a[0] == a[1] ? "" + (int) a[0] : (int) a[0] + "-" + (int) a[1]);
        }
        JsonObject shop = st.find("shops", "id", s(p, "shopId"));
        JsonObject detail = obj("houseSalesTotal", String.valueOf(units.size()), "houseSaledTotal", String.valueOf(sold),
                "country", s(p, "country"), "state", s(p, "state"), "premisesPictures", p.get("pictures"), "houseCharacter", p.get("houseCharacter"),
                "title", s(p, "title"), "priceUnitName", unit(st, p), "priceStart", p.get("priceStart"),
                "priceStartRmb", st.rmb(i(p, "country"), d(p, "priceStart")), "openingTime", s(p, "openingTime"), "businessNo", s(p, "businessNo"),
                "thumb", s(p, "thumb"), "detail", s(p, "detail"), "huxings", huxings, "address", s(p, "address"), "latitude", d(p, "lat"),
                "longitude", d(p, "lng"), "xaioKongPic", s(p, "xaioKongPic"), "tags", p.get("tags"), "type", i(p, "type"),
                "siteArea", s(p, "siteArea"), "isHaveGarage", i(p, "isHaveGarage"), "decoration", i(p, "decoration"),
                "propertyRight", s(p, "propertyRight"), "expectRate", s(p, "expectRate"), "expectRent", s(p, "expectRent"),
                "brokerDto", shop == null ? new JsonObject() : brokerDto(st, shop));
        return ok("premisesDetail", detail, "flag", isFavourite(st, userId, id, 1) ? 1 : 0);
    }

    private JsonObject unitsByBedroom(Store st, String premisesId) {
        JsonObject p = st.find("premises", "id", premisesId);
        JsonObject map = new JsonObject();
        for (JsonObject u : st.where("housings", "premisesId", premisesId)) {
            String k = s(u, "bedroom");
            if (!map.has(k)) map.add(k, new JsonArray());
            map.getAsJsonArray(k).add(unitItem(st, u, p));
        }
        return ok("huxingMap", map);
    }

    private JsonObject housingDetail(Store st, String id, String userId) {
        JsonObject u = st.find("housings", "id", id);
        if (u == null) return res(20002, "房源不存在");
        viewed(st, userId, id, 2);
        JsonObject p = st.find("premises", "id", s(u, "premisesId"));
        JsonArray pictures = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("pictures")) pictures.add(obj("imagePath", e.getAsString()));
        return ok("detailModel", obj("pictures", pictures, "title", s(u, "title"), "country", st.place(p, "country"),
                "state", st.place(p, "state"), "city", st.place(p, "city"), "price", u.get("price"),
                "priceRmb", st.rmb(i(p, "country"), d(u, "price")), "priceUnitName", unit(st, p), "houseCharacter", u.get("houseCharacter"),
                "bedroom", i(u, "bedroom"), "floorArea", s(u, "floorArea"), "premisesTitle", s(p, "title"), "premisesId", s(p, "id"),
                "id", s(u, "id"), "detail", s(u, "detail")), "flag", isFavourite(st, userId, id, 2) ? 1 : 0);
    }

    /** Other units of the same premises first, then units in the same country. */
    private JsonObject housingRecommend(Store st, String id) {
        JsonObject u = st.find("housings", "id", id);
        JsonArray list = new JsonArray();
        if (u == null) return ok("premiseshList", list);
        JsonObject p = st.find("premises", "id", s(u, "premisesId"));
        List<JsonObject> same = new ArrayList<>(), near = new ArrayList<>();
        for (JsonObject o : st.t("housings")) {
            if (s(o, "id").equals(id) || o.get("sold").getAsBoolean()) continue;
            JsonObject op = st.find("premises", "id", s(o, "premisesId"));
            if (op == p) same.add(o);
            else if (s(op, "country").equals(s(p, "country"))) near.add(o);
        }
        same.addAll(near);
        for (JsonObject o : same.subList(0, Math.min(6, same.size()))) list.add(recommendItem(st, o));
        return ok("premiseshList", list);
    }

    /** A resold house, or a standalone-villa premises (category 3), which the app opens here too. */
    private JsonObject houseDetail(Store st, String id, String userId) {
        JsonObject h = st.find("houses", "id", id);
        boolean villa = h == null;
        if (villa) {
            h = st.find("premises", "id", id);
            if (h == null || i(h, "category") != 3) return res(20002, "房源不存在");
        }
        viewed(st, userId, id, villa ? 1 : 0);
        JsonObject shop = st.find("shops", "id", s(h, "shopId"));
        String price = villa ? "priceStart" : "price";
        JsonObject detail = obj("imagePaths", h.get(villa ? "pictures" : "imagePaths"), "title", s(h, "title"), "businessNo", s(h, "businessNo"),
                "country", st.place(h, "country"), "state", st.place(h, "state"), "city", st.place(h, "city"), "price", h.get(price),
                "priceRmb", st.rmb(i(h, "country"), d(h, price)), "priceUnitName", unit(st, h), "houseCharacter", h.get("houseCharacter"),
                "tags", h.get("tags"), "bedroom", i(h, "bedroom"), "bathroom", i(h, "bathroom"),
                "floorArea", s(h, villa ? "floorAreaStart" : "floorArea"), "buildTime", s(h, "buildYear") + "-01-01", "type", i(h, "type"),
                "latitude", d(h, "lat"), "longitude", d(h, "lng"), "detailEnglishInfo", s(h, "detailEnglishInfo"), "detailInfo", s(h, "detail"),
                "siteArea", s(h, "siteArea"), "rate", s(h, "rate"), "ratePercent", s(h, "ratePercent"),
                "infoDtos", h.has("infoDtos") ? h.get("infoDtos") : new JsonArray());
        if (shop != null) detail.add("brokerDto", brokerDto(st, shop));
        return ok("detail", detail, "flag", isFavourite(st, userId, id, villa ? 1 : 0) ? 1 : 0);
    }

    private JsonObject favourite(Store st, Req r, boolean add) {
        String userId = r.g(2), refId = r.g(3);
        int type = r.n(4);
        if (st.find("users", "id", userId) == null) return res(10001, "请先登录");
        boolean has = isFavourite(st, userId, refId, type);
        if (add && !has) {
            st.add("favourites", obj("userId", Integer.parseInt(userId), "refId", r.n(3), "type", type, "createdAt", System.currentTimeMillis()));
        } else if (!add) {
            for (Iterator<JsonObject> it = st.t("favourites").iterator(); it.hasNext(); ) {
                JsonObject f = it.next();
                if (s(f, "userId").equals(userId) && s(f, "refId").equals(refId) && i(f, "type") == type) it.remove();
            }
        }
        return ok();
    }

    private JsonObject reserve(Store st, String userId, String mobile) {
        for (JsonObject e : st.where("reservations", "userId", userId)) {
            if (s(e, "mobile").equals(mobile)) return res(40102, "已预约");
        }
        st.add("reservations", obj("id", st.nextId(), "userId", userId, "mobile", mobile, "createdAt", System.currentTimeMillis()));
        return ok();
    }

    // ---------------------------------------------------------------------------------- shops

    /** A shop's premises and its houses on shelf (when onlyHouses, the houses only, on shelf or not). */
    private static List<JsonObject> shopItems(Store st, String shopId, boolean onlyHouses) {
        List<JsonObject> out = new ArrayList<>();
        if (!onlyHouses) out.addAll(st.where("premises", "shopId", shopId));
        for (JsonObject h : st.where("houses", "shopId", shopId)) {
            if (onlyHouses || i(h, "status") == 1) out.add(h);
        }
        return out;
    }

    private JsonObject shops(Store st, Req r, JsonObject b) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject shop : st.t("shops")) {
            boolean match = true;
            for (String k : new String[]{"country", "state", "city", "shopType"}) {
                match &= s(b, k).isEmpty() || s(b, k).equals(s(shop, k));
            }
            if (match) hits.add(shop);
        }
        if (!s(b, "sortType").isEmpty()) {
            hits.sort(Comparator.comparingDouble((JsonObject shop) -> s(b, "sortType").equals("1")
                    ? shopItems(st, s(shop, "id"), false).size() : d(shop, "bail")).reversed());
        }
        JsonArray list = new JsonArray();
        for (JsonObject shop : page(hits, r.n(2), r.n(3), 1)) {
            list.add(obj("id", i(shop, "id"), "shopLogo", PIC2 + s(shop, "shopLogo"), "shopName", s(shop, "shopName"),
                    "area", st.place(shop, "state") + " " + st.place(shop, "city"), "company", s(shop, "company"),
                    "houseCount", shopItems(st, s(shop, "id"), false).size(), "rating", i(shop, "rating"), "bail", shop.get("bail"),
                    "attentions", s(shop, "attentions")));
        }
        return ok("shopList", list);
    }

    private static JsonArray adItems(Store st, List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject row : items) a.add(adItem(st, row, row.has("priceStart"), false));
        return a;
    }

    // ---------------------------------------------------------------------------------- orders

    /** The house or housing unit an order is for, and the row that holds its place and shop. */
    private static JsonObject[] orderItem(Store st, JsonObject o) {
        JsonObject item = st.find(i(o, "refType") == 2 ? "housings" : "houses", "id", s(o, "housingId"));
        if (item == null) return new JsonObject[]{new JsonObject(), new JsonObject()};
        JsonObject placed = i(o, "refType") == 2 ? st.find("premises", "id", s(item, "premisesId")) : item;
        return new JsonObject[]{item, placed == null ? new JsonObject() : placed};
    }

    private static JsonObject orderDto(Store st, JsonObject o) {
        JsonObject[] it = orderItem(st, o);
        int country = i(it[1], "country");
        double price = d(it[0], "price");
        String name = it[0] == it[1] ? s(it[0], "title") : s(it[1], "title") + " " + s(it[0], "title");
        // transfeerTime goes out as 2017/10/01 10:00:00: the transfer screen reads it with java.util.Date(String).
        return obj("orderId", i(o, "orderId"), "orderCode", s(o, "orderCode"), "housingName", name,
                "countryName", st.place(it[1], "country"), "stateName", st.place(it[1], "state"), "cityName", st.place(it[1], "city"),
                "amountUsd", String.valueOf(Math.round(price * st.currency(country).get(1).getAsDouble() / st.currency(0).get(1).getAsDouble())),
                "amountCny", st.rmb(country, price), "masterState", i(o, "masterState"),
                "thumb", it[0].has("thumb") ? s(it[0], "thumb") : houseImage(it[0]), "deedFilePath", s(o, "deedFilePath"),
                "deedAuthPath", s(o, "deedAuthPath"), "transfeerTime", s(o, "transfeerTime").replace('-', '/'), "lockEndTime", s(o, "lockEndTime"),
                "refType", i(o, "refType"), "createTime", s(o, "createTime"), "housingId", i(o, "housingId"));
    }

    private JsonObject orders(Store st, JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonObject o : st.where("orders", "consumerId", s(b, "consumerId"))) {
            if (s(b, "masterState").isEmpty() || s(b, "masterState").equals(s(o, "masterState"))) list.add(orderDto(st, o));
        }
        return ok("orderDtos", list);
    }

    private JsonObject orderDetail(Store st, String code) {
        JsonObject o = st.find("orders", "orderCode", code == null ? "" : code);
        if (o == null) return res(20002, "订单不存在");
        JsonObject u = st.find("users", "id", s(o, "consumerId"));
        JsonObject shop = st.find("shops", "id", s(orderItem(st, o)[1], "shopId"));
        JsonArray logs = new JsonArray();
        for (JsonObject l : st.where("orderLogs", "orderId", s(o, "orderId"))) {
            logs.add(obj("description", s(l, "description"), "logTime", s(l, "logTime")));
        }
        JsonObject detail = obj("orderDto", orderDto(st, o), "buyerName", s(u, "realName").isEmpty() ? s(u, "nickName") : s(u, "realName"),
                "buyerMobile", s(u, "mobile"), "logList", logs);
        if (shop != null) detail.add("brokerDto", obj("company", s(shop, "company"), "type", i(shop, "shopType")));
        return ok("detailModel", detail);
    }

    private JsonObject transferLogs(Store st, String orderId) {
        JsonArray list = new JsonArray();
        for (JsonObject l : st.where("transferLogs", "orderId", orderId)) {
            list.add(obj("remark", s(l, "remark"), "handleTime", s(l, "handleTime")));
        }
        return ok("transferLogModelList", list);
    }

    private JsonObject confirmDeed(Store st, String userId, String code) {
        JsonObject o = st.find("orders", "orderCode", code);
        if (o == null || !s(o, "consumerId").equals(userId) || i(o, "masterState") != 3020) return res(40001, "订单不可确认房契");
        o.addProperty("masterState", 9000);
        st.add("orderLogs", obj("orderId", i(o, "orderId"), "description", "确认房契，交易成功", "logTime", now()));
        return ok();
    }

    // ---------------------------------------------------------------------------------- rent

    private JsonObject rentIncome(Store st, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject e : page(sorted(st.where("rentSummary", "userId", r.g(2)), "rentTime"), r.n(3), r.n(4), 1)) {
            list.add(obj("rentName", s(e, "rentName"), "amount", e.get("amount"), "rentTime", s(e, "rentTime"), "orderId", i(e, "orderId")));
        }
        return ok("rentSummaryList", list);
    }

    private JsonObject withdrawals(Store st, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject e : page(sorted(st.where("withdrawals", "consumerId", r.g(2)), "applyTime"), r.n(3), r.n(4), 1)) {
            list.add(obj("applyTime", s(e, "applyTime"), "amount", e.get("amount"), "withdrawStatus", i(e, "withdrawStatus")));
        }
        return ok("rentWithdrawList", list);
    }

    private JsonObject rentFlows(Store st, Req r) {
        String month = String.format("%04d-%02d", r.n(3), r.n(4));
        JsonArray list = new JsonArray();
        for (JsonObject e : st.where("rentFlows", "orderId", r.g(2))) {
            if (!s(e, "rentTime").startsWith(month)) continue;
            list.add(obj("typeName", s(e, "typeName"), "type", i(e, "type"), "amount", e.get("amount"), "rentTime", s(e, "rentTime"),
                    "orderId", i(e, "orderId"), "extendMap", e.get("extendMap"), "remark", s(e, "remark")));
        }
        return ok("rentFlowModelList", list);
    }

    private JsonObject applyWithdraw(Store st, JsonObject b) {
        double amount = d(b, "amount");
        if (st.find("users", "id", s(b, "consumerId")) == null) return res(10001, "该用户不存在");
        if (amount <= 0 || amount > st.balance(s(b, "consumerId"))) return res(40001, "余额不足");
        st.add("withdrawals", obj("id", st.nextId(), "consumerId", i(b, "consumerId"), "amount", num(amount), "bank", s(b, "bank"),
                "bankId", s(b, "bankId"), "bankCardNo", s(b, "bankCardNo"), "bankUser", s(b, "bankUser"), "area", s(b, "area"),
                "applyTime", now(), "withdrawStatus", 0));
        return ok();
    }

    // ---------------------------------------------------------------------------------- uploads

    private static boolean isImage(byte[] f) {
        String head = new String(f, 0, Math.min(12, f.length), StandardCharsets.ISO_8859_1);
        return head.startsWith("\u00ff\u00d8\u00ff") || head.startsWith("\u0089PNG") || head.startsWith("GIF8")
                || head.startsWith("BM") || (head.startsWith("RIFF") && head.endsWith("WEBP"));
    }

    /** Stores the request's file; images must be images, else 70002. Videos get an absolute URL. */
    private JsonObject upload(Store st, Req r, String prefix, boolean image) {
        byte[] f = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (f == null || f.length == 0 || (image && !isImage(f))) {
            return res(70002, "上传被拒绝", "result", obj("data", list(obj("msg", f == null || f.length == 0 ? "没有文件" : "图片格式不支持"))));
        }
        String name = prefix + UUID.randomUUID().toString().replace("-", "") + (image ? ".jpg" : "");
        st.files.put(name, f);
        st.add("uploads", obj("path", name, "size", f.length, "field", r.files.keySet().iterator().next(),
                "ownerUserId", s(r.b, "consumerId"), "createdAt", System.currentTimeMillis()));
        return ok("resultObject", image ? name : StandIn.baseUrl().replace("buyer007/", "upload/") + name);
    }

    // ---------------------------------------------------------------------------------- seller

    /** The user's shop; a user who has none gets an empty one. */
    private static JsonObject shopOf(Store st, String userId) {
        JsonObject shop = st.find("shops", "userId", userId);
        if (shop == null) {
            JsonObject u = st.find("users", "id", userId);
            shop = st.add("shops", obj("id", st.nextId(), "userId", Integer.parseInt(userId), "shopName", s(u, "nickName") + "的店铺",
                    "company", "", "state", "", "city", "", "shopLogo", "", "picLogo", "", "shopTel", s(u, "mobile"), "shopAddress", "", "shopIntroduction", "",
                    "serviceStates", new JsonArray()));
        }
        return shop;
    }

    private JsonObject shopIndex(Store st, String userId) {
        if (st.find("users", "id", userId) == null) return res(10001, "该用户不存在");
        JsonObject shop = shopOf(st, userId);
        List<JsonObject> houses = shopItems(st, s(shop, "id"), true);
        int on = 0, deals = 0, deposits = 0;
        for (JsonObject h : houses) on += i(h, "status");
        for (JsonObject o : st.t("orders")) {
            if (!s(orderItem(st, o)[1], "shopId").equals(s(shop, "id"))) continue;
            if (i(o, "masterState") < 9000) deals++;
            if (i(o, "masterState") == 1050) deposits++;
        }
        JsonArray states = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("serviceStates")) {
            states.add(st.placeNames.getOrDefault(e.getAsString(), ""));
        }
        int limit = i(st.config, "houseLimit");
        JsonObject datas = obj("totalCount", houses.size(), "transCount", on, "onSellCount", on, "yxjCount", houses.size() - on,
                "xjCount", houses.size() - on, "jyzCount", deals, "djCount", deposits, "houseLimitCount", limit,
                "houseLeftCount", Math.max(0, limit - houses.size()), "onAuditCount", 0, "inStockCount", 0, "tkCount", 0,
                "whfzxCount", 0, "wshCount", 0, "wkCount", 0, "apCount", 0, "showTip", false);
        JsonObject main = obj("id", i(shop, "id"), "userId", i(shop, "userId"), "shopName", s(shop, "shopName"), "shopLogo", s(shop, "shopLogo"),
                "picLogo", s(shop, "picLogo"), "shopTel", s(shop, "shopTel"), "shopEmail", s(shop, "shopEmail"), "shopAddress", s(shop, "shopAddress"),
                "shopIntroduction", s(shop, "shopIntroduction"), "legalPerson", s(shop, "legalPerson"), "numOnsalse", on, "numTotal", houses.size());
        return ok("shopMainModel", main, "serviceStateNameList", states, "datas", datas);
    }

    private JsonObject shopInfo(Store st, String userId) {
        if (st.find("users", "id", userId) == null) return res(10001, "该用户不存在");
        JsonObject shop = shopOf(st, userId);
        return ok("shopMainModel", obj("id", i(shop, "id"), "shopLogo", s(shop, "shopLogo"), "picLogo", s(shop, "picLogo"),
                "province", i(shop, "province"), "city", i(shop, "cityCode"), "shopName", s(shop, "shopName"),
                "legalPerson", s(shop, "legalPerson"), "shopTel", s(shop, "shopTel"), "shopEmail", s(shop, "shopEmail"),
                "shopAddress", s(shop, "shopAddress"), "shopIntroduction", s(shop, "shopIntroduction")));
    }

    private JsonObject shopUpdate(Store st, JsonObject b) {
        JsonObject shop = st.find("shops", "id", s(b, "id"));
        if (shop == null) return res(40001, "店铺不存在");
        for (String k : new String[]{"shopName", "shopLogo", "picLogo", "legalPerson", "shopTel", "shopEmail", "shopAddress", "shopIntroduction"}) {
            if (b.has(k)) shop.addProperty(k, s(b, k));
        }
        if (b.has("province")) shop.addProperty("province", i(b, "province"));
        if (b.has("city")) shop.addProperty("cityCode", i(b, "city"));
        return ok();
    }

    private JsonObject selling(Store st, Map<String, String> q) {
        if (st.find("users", "id", q.getOrDefault("userId", "")) == null) return res(10001, "该用户不存在");
        JsonObject shop = shopOf(st, q.get("userId"));
        long days = "1".equals(q.get("chooseTime")) ? 7 : "2".equals(q.get("chooseTime")) ? 30 : 365;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject h : shopItems(st, s(shop, "id"), true)) {
            String shopType = q.getOrDefault("shopType", "");
            if ((shopType.equals("0") && i(h, "goodsType") != 0) || (shopType.equals("6") && i(h, "goodsType") != 2)) continue;
            if (q.containsKey("housingType") && !q.get("housingType").equals(s(h, "type"))) continue;
            if (!inRange(q.getOrDefault("price", ""), d(h, "price"))) continue;
            if (d(h, "createdAt") < System.currentTimeMillis() - days * 86400000L) continue;
            if (q.containsKey("status") && !q.get("status").equals(s(h, "status"))) continue;
            hits.add(h);
        }
        JsonArray list = new JsonArray();
        for (JsonObject h : page(sorted(hits, "createdAt"), parse(q.get("page")), parse(q.get("countPage")), 1)) {
            list.add(obj("id", i(h, "id"), "refId", i(h, "id"), "shopId", i(h, "shopId"), "thumb", houseImage(h),
                    "refBusinessNo", s(h, "businessNo"), "countryAbbreviation", st.currency(i(h, "country")).get(2).getAsString(),
                    "priceLocal", h.get("price"), "price", num(Double.parseDouble(st.rmb(i(h, "country"), d(h, "price"))) * 10000),
                    "refType", new int[]{0, 2, 6}[i(h, "goodsType")], "housingType", i(h, "type"), "status", i(h, "status"),
                    "isRecommend", h.get("recommended").getAsBoolean() ? 0 : 1,
                    "formatCreatTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date((long) d(h, "createdAt")))));
        }
        return list.size() == 0 ? res(20002, "暂无数据", "resultList", list) : ok("resultList", list);
    }

    /** The user's own listings among the ids, or an empty list. */
    private static List<JsonObject> ownListings(Store st, String userId, String ids) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject shop = st.find("shops", "userId", userId);
        for (String id : (ids == null ? "" : ids).split(",")) {
            JsonObject h = st.find("houses", "id", id.trim());
            if (h != null && shop != null && s(h, "shopId").equals(s(shop, "id"))) out.add(h);
        }
        return out;
    }

    private JsonObject shelf(Store st, String action, Map<String, String> q) {
        List<JsonObject> hs = ownListings(st, q.get("userId"), q.get("shopEstateIdArr"));
        if (hs.isEmpty()) return res(40001, "房源不存在");
        for (JsonObject h : hs) {
            if (action.equals("deleteHousing")) st.t("houses").remove(h);
            else h.addProperty("status", action.equals("upHousing") ? 1 : 0);
        }
        return ok();
    }

    private JsonObject recommend(Store st, Map<String, String> q) {
        List<JsonObject> hs = ownListings(st, q.get("userId"), q.get("housingId"));
        if (hs.isEmpty()) return res(40001, "房源不存在");
        hs.get(0).addProperty("recommended", "0".equals(q.get("recommendType")));
        return ok();
    }

    private JsonObject editHousing(Store st, String shopId, String id) {
        JsonObject h = st.find("houses", "id", id);
        if (h == null || !s(h, "shopId").equals(shopId)) return res(20002, "房源不存在");
        JsonArray pictures = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("imagePaths")) pictures.add(obj("path", e.getAsString()));
        return ok("housingPicture", pictures, "housingTag", h.get("tags"),
                "housing", obj("title", s(h, "title"), "businessNo", s(h, "businessNo"), "price", h.get("price"), "siteArea", s(h, "siteArea"),
                        "floorArea", s(h, "floorArea"), "bedroom", i(h, "bedroom"), "bathroom", i(h, "bathroom"), "address", s(h, "address"),
                        "zip", s(h, "zip"), "longitude", d(h, "lng"), "latitude", d(h, "lat")),
                "housingInfo", obj("floorAll", i(h, "floorAll"), "floor", i(h, "floor")),
                "country", st.place(h, "country"), "state", st.place(h, "state"), "city", st.place(h, "city"),
                "formatBuildTime", s(h, "buildYear"), "housingDetail", s(h, "detail"));
    }

    /** Creates (housingId "") or updates a listing of the user's shop; tags come as "0-A、B;14-name". */
    private JsonObject addHousing(Store st, JsonObject b) {
        String userId = s(b, "userId");
        if (st.find("users", "id", userId) == null) return res(10001, "该用户不存在");
        JsonObject shop = shopOf(st, userId);
        JsonObject h;
        if (s(b, "housingId").isEmpty()) {
            int id = st.nextId();
            h = st.add("houses", obj("id", id, "shopId", i(shop, "id"), "businessNo", "OH" + id, "createdAt", System.currentTimeMillis(),
                    "infoDtos", new JsonArray(), "detailEnglishInfo", "", "houseCharacter", new JsonArray(), "imagePaths", new JsonArray()));
            // goodsType 0 resold, 1 new, 2 rent; an edit keeps it (the edit screen sends the list's refType back)
            h.addProperty("goodsType", Math.min(2, Math.max(0, i(b, "goodsType"))));
        } else {
            List<JsonObject> own = ownListings(st, userId, s(b, "housingId"));
            if (own.isEmpty()) return res(40001, "房源不存在");
            h = own.get(0);
        }
        String[] place = st.placeIds(s(b, "country"), s(b, "state"), s(b, "city"));
        if (!place[0].isEmpty()) h.addProperty("country", Integer.parseInt(place[0]));
        h.addProperty("state", place[1]);
        h.addProperty("city", place[2]);
        if (!s(b, "businessNo").isEmpty()) h.addProperty("businessNo", s(b, "businessNo"));
        h.addProperty("type", i(b, "housingType"));
        for (String k : new String[]{"title", "siteArea", "floorArea", "address", "zip", "detail"}) h.addProperty(k, s(b, k));
        for (String k : new String[]{"bedroom", "bathroom", "floor", "floorAll", "buildYear"}) h.addProperty(k, i(b, k));
        h.add("price", new JsonPrimitive(num(d(b, "price"))));
        h.addProperty("lng", d(b, "longitude"));
        h.addProperty("lat", d(b, "latitude"));
        JsonArray tags = new JsonArray(), features = new JsonArray();
        for (String t : s(b, "housingTag").split(";")) {
            int dash = t.indexOf('-');
            if (dash <= 0) continue;
            tags.add(obj("type", Integer.parseInt(t.substring(0, dash).trim()), "content", t.substring(dash + 1)));
            if (Integer.parseInt(t.substring(0, dash).trim()) <= 6) {
                for (String f : t.substring(dash + 1).split("、")) features.add(f);
            }
        }
        h.add("tags", tags);
        h.add("houseCharacter", features);
        if (!s(b, "housingPic").isEmpty()) {
            JsonArray pics = new JsonArray();
            for (String p : s(b, "housingPic").split(",")) {
                if (!p.trim().isEmpty()) pics.add(p.trim());
            }
            h.add("imagePaths", pics);
        }
        if (b.has("thumb")) h.addProperty("thumb", s(b, "thumb"));
        return ok();
    }

    /** Stands in for geocoding: a fixed point derived from the address text. */
    private JsonObject geocode(String addr) {
        if (addr == null || addr.trim().isEmpty()) return res(40001, "地址为空");
        // Unlike a real geocoder, the point always falls between longitude -120 and about -70 and
        // latitude 25 and about 45, whatever the address. floorMod keeps each offset non-negative
        // even when the hash is negative, and the same address text always gives the same point.
        int hash = addr.trim().hashCode();
        return ok("lng", String.valueOf(-120 + Math.floorMod(hash, 5000) / 100.0), "lat", String.valueOf(25 + Math.floorMod(hash >> 13, 2000) / 100.0));
    }

    /**
     * Stands in for the agent web console (reached as http://agent@host:port/buyer007/agent/...): the
     * page's QR code carries its session; the scanning app adds the user's id and account, and
     * the session is logged in as that user. Code 0 refuses.
     */
    private JsonObject consoleLogin(Store st, Map<String, String> q) {
        JsonObject u = st.find("users", "id", q.getOrDefault("id", ""));
        if (q.getOrDefault("session", "").isEmpty() || u == null || !s(u, "account").equals(q.get("account"))) return res(0, "登录失败");
        st.add("consoleLogins", obj("session", q.get("session"), "userId", i(u, "id"), "createdAt", System.currentTimeMillis()));
        return ok();
    }

    // ---------------------------------------------------------------------------------- videos

    private JsonObject videos(Store st, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject v : page(st.where("videos", "type", r.g(2)), r.n(3), r.n(4), 0)) {
            list.add(obj("id", i(v, "id"), "imgurl", s(v, "imgurl"), "authorName", s(v, "authorName"), "name", s(v, "name"),
                    "country", s(v, "country"), "city", s(v, "city"), "watchNum", i(v, "watchNum"), "commentNum", st.where("comments", "refId", s(v, "id")).size(),
                    "keepNum", favourites(st, 5, s(v, "id")), "shareNum", i(v, "shareNum"), "taggroup", v.get("taggroup"), "videourl", s(v, "videourl")));
        }
        return ok("videoModel", list);
    }

    private JsonObject videoComments(Store st, String id) {
        JsonObject v = st.find("videos", "id", id);
        if (v == null) return res(20002, "视频不存在");
        v.addProperty("watchNum", i(v, "watchNum") + 1);
        JsonArray list = new JsonArray();
        List<JsonObject> all = st.where("comments", "refId", id);
        for (JsonObject c : all) {
            if (i(c, "parentId") != 0) continue;
            String author = s(st.find("users", "id", s(c, "userId")), "nickName");
            JsonArray replies = new JsonArray();
            for (JsonObject rc : all) {
                if (s(rc, "parentId").equals(s(c, "id"))) {
                    replies.add(obj("replyCustomerName", s(st.find("users", "id", s(rc, "userId")), "nickName"), "customerName", author,
                            "content", s(rc, "content")));
                }
            }
            list.add(obj("id", i(c, "id"), "customerName", author, "content", s(c, "content"), "replyComment", replies));
        }
        return ok("commentModel", list);
    }

    private JsonObject commentSave(Store st, JsonObject b) {
        if (st.find("users", "id", s(b, "userId")) == null) return res(10001, "请先登录");
        if (st.find("videos", "id", s(b, "refId")) == null || s(b, "content").trim().isEmpty()) return res(40001, "评论无效");
        st.add("comments", obj("id", st.nextId(), "refId", i(b, "refId"), "refType", i(b, "refType"), "userId", i(b, "userId"),
                "parentId", i(b, "parentId"), "content", s(b, "content"), "createdAt", System.currentTimeMillis()));
        return ok();
    }

    /** A posted video waits for review: type 0 is shown in none of the four tabs. */
    private JsonObject videoSave(Store st, JsonObject b) {
        if (st.find("users", "id", s(b, "authorId")) == null) return res(10001, "请先登录");
        JsonArray tags = new JsonArray();
        for (String t : s(b, "tagGroup").split("[\\s,，]+")) {
            if (!t.isEmpty()) tags.add(t);
        }
        st.add("videos", obj("id", st.nextId(), "type", 0, "name", s(b, "title"), "authorId", i(b, "authorId"), "authorName", s(b, "name"),
                "imgurl", s(b, "imgurl"), "videourl", s(b, "videourl"), "country", s(b, "country"), "city", s(b, "city"),
                "taggroup", tags, "watchNum", 0, "shareNum", 0));
        return ok();
    }

    // ---------------------------------------------------------------------------------- helpers

    private static int parse(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String key) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject o) -> {
            String v = s(o, key);
            return v.matches("\\d+") ? String.format("%020d", Long.parseLong(v)) : v;
        }).reversed());
        return out;
    }

    /** One page; pages are numbered from first (1, or 0 for the video tabs). */
    private static List<JsonObject> page(List<JsonObject> rows, int page, int size, int first) {
        if (size <= 0) size = 10;
        int from = Math.max(0, (page - first) * size);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static Number num(double v) {
        return v == Math.rint(v) ? (Number) (long) v : (Number) v;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonArray list(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v == null ? "" : String.valueOf(v)));
        }
        return o;
    }

    private static JsonObject merge(JsonObject a, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet()) a.add(e.getKey(), e.getValue());
        return a;
    }

    private static JsonObject res(int code, String message, Object... kv) {
        return merge(obj("code", code, "message", message), obj(kv));
    }

    private static JsonObject ok(Object... kv) {
        return res(20003, "ok", kv);
    }
}
