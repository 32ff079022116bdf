// Stand-in for the app's backend API server (the real one behind SimallApi can't be had): plain
// Java on com.sun.net.httpserver and gson, seeded from stubs/server/data.json. Each endpoint
// computes its answer from the request, the data and the caller's session (cookie JSESSIONID), in
// the JSON that ResultData reads: {"success":..,"msg":..,"infor":{"targetList":..}}.
// The SMS gateway can't be had either: the SMS code it would send is written to this server's log
// (stdout) and kept for tests (lastSmsCode; the picture code likewise: lastImgCode). Files under
// /files/ are placeholders it makes itself: solid-colour PNGs, a stub video file, a stub APK (zip).
// Standalone: mvn -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test [-Dexec.args=8090]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StubServer {

    private static final String SID = "JSESSIONID";

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Map<String, String>> sessions = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private String lastImgCode;
    private final Random random = new Random();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /** Starts on the port (0: a free one) with fresh data from the data file. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        String file = System.getProperty("stubserver.data", "stubs/server/data.json");
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code "sent" to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** The last picture code handed out (to any session), or null. */
    public synchronized String lastImgCode() {
        return lastImgCode;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stub API server on " + server.getBaseUrl());
        Thread.currentThread().join();
    }

    /** A refused request: answered as success false with this message. */
    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** One request: its parameters, its session and the base URL it came to. */
    private class Req {
        final Map<String, String> p = new HashMap<>();
        final String base;
        Map<String, String> session;
        String newSid;
        String msg = "操作成功";

        Req(HttpExchange ex) throws IOException {
            base = "http://" + ex.getRequestHeaders().getFirst("Host");
            parse(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            List<String> cookies = ex.getRequestHeaders().get("Cookie");
            for (String header : cookies == null ? Collections.<String>emptyList() : cookies) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (session == null && kv.length == 2 && kv[0].equals(SID)) {
                        session = sessions.get(kv[1]);
                    }
                }
            }
        }

        private void parse(String form) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        Map<String, String> session() {
            if (session == null) {
                newSid = UUID.randomUUID().toString().replace("-", "");
                session = new HashMap<>();
                sessions.put(newSid, session);
            }
            return session;
        }

        String ses(String key) {
            return session == null ? null : session.get(key);
        }

        JsonObject user() {
            JsonObject u = ses("user") == null ? null : find("users", "ad_id", ses("user"));
            if (u == null) throw new Fail("请先登录");
            return u;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                file(ex, path);
                return;
            }
            if (path.equals("/api/imgcode")) {
                String code = String.format("%04d", random.nextInt(10000));
                r.session().put("imgcode", code);
                lastImgCode = code;
                send(ex, r, 200, "image/png", codePng(code));
                return;
            }
            JsonObject answer = new JsonObject();
            try {
                JsonElement target = answer(r, path.substring(1));
                answer.addProperty("success", true);
                answer.addProperty("msg", r.msg);
                JsonObject infor = new JsonObject();
                infor.add("targetList", target);
                answer.add("infor", infor);
            } catch (Fail f) {
                answer.addProperty("success", false);
                answer.addProperty("msg", f.getMessage());
            }
            send(ex, r, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, null, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(Req r, String path) {
        switch (path) {
            case "api/games": {
                final int object = r.i("object");
                final String type = r.s("typename");
                List<JsonObject> games = filter("games", g -> (object == 0 || g.getAsJsonArray("objects").contains(gson.toJsonTree(object)))
                        && (type.isEmpty() || type.equals(s(g, "typenum"))));
                int sort = r.i("sort") != 0 ? r.i("sort") : object == 1 ? 2 : 1;
                games.sort(sort == 2 ? desc("time") : sort == 3 ? descInt("xingjies").thenComparing(descInt("clicksum")) : descInt("clicksum"));
                return page(r, games);
            }
            case "api/games/search": {
                final String key = r.s("action").toLowerCase();
                List<JsonObject> games = filter("games", g -> s(g, "title").toLowerCase().contains(key));
                games.sort(descInt("clicksum"));
                return page(r, games);
            }
            case "api/gametypes": {
                JsonArray types = new JsonArray();
                for (JsonObject t : list("gametypes")) {
                    JsonObject o = out(r, t);
                    o.addProperty("sum", filter("games", g -> s(g, "typenum").equals(s(t, "num"))).size());
                    types.add(o);
                }
                return types;
            }
            case "api/game":
                return out(r, byId("games", r, "游戏不存在"));
            case "api/news": {
                final String gamnum = r.s("gamnum"), type = r.s("typename");
                List<JsonObject> news = filter("news", n -> (gamnum.isEmpty() || gamnum.equals(s(n, "gamnum")))
                        && (type.isEmpty() || type.equals(s(n, "typename"))));
                news.sort(desc("time"));
                return page(r, news);
            }
            case "api/news/detail":
                return out(r, byId("news", r, "资讯不存在"));
            case "api/videos": {
                List<JsonObject> videos = list("videos");
                videos.sort(desc("vo_time"));
                return page(r, videos);
            }
            case "api/video":
                return out(r, byId("videos", r, "视频不存在"));
            case "api/gifts": {
                final String gamnum = r.s("gmnum"), type = r.s("typename");
                final int object = r.i("object");
                List<JsonObject> gifts = filter("gifts", g -> (gamnum.isEmpty() || gamnum.equals(s(g, "gif_gamenum")))
                        && (object == 0 || String.valueOf(object).equals(s(g, "gif_objet")))
                        && (type.isEmpty() || type.equals(s(g, "gif_type"))));
                gifts.sort(desc("gif_begintim"));
                JsonArray all = new JsonArray();
                for (JsonObject g : gifts) all.add(gift(r, g));
                return page(r, all);
            }
            case "api/gift":
                return gift(r, byId("gifts", r, "礼包不存在"));
            case "api/gift/take": {
                final String uid = s(r.user(), "ad_id");
                JsonObject gift = byId("gifts", r, "礼包不存在");
                final String giftId = s(gift, "id");
                if (!filter("takencodes", t -> s(t, "uid").equals(uid) && s(t, "giftid").equals(giftId)).isEmpty())
                    throw new Fail("您已领取过该礼包");
                JsonArray codes = gift.getAsJsonArray("codes");
                if (codes.size() == 0) throw new Fail("礼包已领完");
                JsonObject taken = new JsonObject();
                taken.addProperty("uid", Integer.parseInt(uid));
                taken.addProperty("giftid", Integer.parseInt(giftId));
                taken.addProperty("code", codes.remove(0).getAsString());
                data.getAsJsonArray("takencodes").add(taken);
                r.msg = "领取成功";
                return myGift(taken);
            }
            case "api/mygifts": {
                final String uid = s(r.user(), "ad_id");
                List<JsonObject> taken = filter("takencodes", t -> s(t, "uid").equals(uid));
                Collections.reverse(taken);
                JsonArray all = new JsonArray();
                for (JsonObject t : taken) all.add(myGift(t));
                return page(r, all);
            }
            case "api/servers":
                return servers(r);
            case "api/mymsgs": {
                final String uid = s(r.user(), "ad_id");
                List<JsonObject> msgs = filter("messages", m -> s(m, "uid").equals(uid));
                msgs.sort(desc("time"));
                return page(r, msgs);
            }
            case "api/msg": {
                JsonObject m = byId("messages", r, "消息不存在");
                if (!s(m, "uid").equals(s(r.user(), "ad_id"))) throw new Fail("消息不存在");
                return out(r, m);
            }
            case "api/user/info":
                return out(r, r.user());
            case "api/user/modify": {
                JsonObject u = r.user();
                if (r.p.containsKey("ad_tel")) {
                    JsonObject other = find("users", "ad_tel", r.s("ad_tel"));
                    if (other != null && other != u) throw new Fail("该手机号已被使用");
                }
                for (String key : new String[]{"ad_nicheng", "ad_name", "ad_tel", "ad_email", "ad_addrest", "ad_about"})
                    if (r.p.containsKey(key)) u.addProperty(key, r.s(key));
                for (String key : new String[]{"ad_age", "ad_xingbie"})
                    if (r.p.containsKey(key)) u.addProperty(key, r.i(key));
                return out(r, u);
            }
            case "api/login": {
                final String name = r.s("username"), pwd = r.p.get("pwd");
                if (name.isEmpty() || pwd == null || pwd.isEmpty()) throw new Fail("请输入用户名和密码");
                List<JsonObject> users = filter("users", u -> (name.equals(s(u, "ad_tel")) || name.equals(s(u, "ad_username")))
                        && pwd.equals(s(u, "ad_pwd")));
                if (users.isEmpty()) throw new Fail("用户名或密码错误");
                r.session().put("user", s(users.get(0), "ad_id"));
                r.msg = "登录成功";
                return out(r, users.get(0));
            }
            case "api/user/check": {
                String code = r.ses("imgcode");
                if (code == null || !code.equalsIgnoreCase(r.s("imgcode"))) throw new Fail("图片验证码错误");
                if (find("users", "ad_tel", r.s("phone")) != null) throw new Fail("该手机号已注册");
                r.session().put("checkedPhone", r.s("phone"));
                return null;
            }
            case "api/user/exist":
                if (find("users", "ad_tel", r.s("phone")) == null) throw new Fail("该手机号未注册");
                return null;
            case "api/sms/register":
                if (!r.s("phone").equals(r.ses("checkedPhone"))) throw new Fail("请先填写正确的图片验证码");
                if (find("users", "ad_tel", r.s("phone")) != null) throw new Fail("该手机号已注册");
                return sms(r);
            case "api/sms/reset":
                if (find("users", "ad_tel", r.s("phone")) == null) throw new Fail("该手机号未注册");
                return sms(r);
            case "api/sms/confirm":
                if (r.ses("smsCode") == null || !r.ses("smsCode").equals(r.s("code"))) throw new Fail("短信验证码错误");
                r.session.put("confirmed", r.ses("smsPhone"));
                return null;
            case "api/register": {
                String phone = r.s("phone");
                if (!phone.equals(r.ses("confirmed"))) throw new Fail("请先验证手机号");
                if (find("users", "ad_tel", phone) != null) throw new Fail("该手机号已注册");
                if (r.s("name").isEmpty() || r.s("pwd").isEmpty()) throw new Fail("请填写用户名和密码");
                int id = 0;
                for (JsonObject u : list("users")) id = Math.max(id, u.get("ad_id").getAsInt());
                JsonObject u = new JsonObject();
                u.addProperty("ad_id", id + 1);
                u.addProperty("ad_username", r.s("name"));
                u.addProperty("ad_name", r.s("name"));
                u.addProperty("ad_pwd", r.s("pwd"));
                u.addProperty("ad_tel", phone);
                u.addProperty("ad_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
                data.getAsJsonArray("users").add(u);
                endSms(r).put("user", String.valueOf(id + 1));
                r.msg = "注册成功";
                return out(r, u);
            }
            case "api/pwd/reset": {
                JsonObject u = r.ses("confirmed") == null ? null : find("users", "ad_tel", r.ses("confirmed"));
                if (u == null) throw new Fail("请先验证手机号");
                if (r.s("pwd").isEmpty()) throw new Fail("请输入新密码");
                u.addProperty("ad_pwd", r.s("pwd"));
                endSms(r);
                r.msg = "密码重置成功";
                return null;
            }
            case "api/pwd/change": {
                JsonObject u = r.user();
                if (r.s("pwd").isEmpty()) throw new Fail("请输入新密码");
                u.addProperty("ad_pwd", r.s("pwd"));
                r.msg = "密码修改成功";
                return null;
            }
            case "api/version":
                return out(r, data.getAsJsonObject("version"));
            default:
                throw new Fail("无此接口：" + path);
        }
    }

    private JsonElement sms(Req r) {
        String phone = r.s("phone");
        String code = String.format("%06d", random.nextInt(1000000));
        Map<String, String> session = endSms(r);
        session.put("smsPhone", phone);
        session.put("smsCode", code);
        lastSms.put(phone, code);
        System.out.println("[stub SMS] to " + phone + ": 您的验证码是 " + code);
        r.msg = "短信已发送";
        return null;
    }

    private Map<String, String> endSms(Req r) {
        Map<String, String> session = r.session();
        session.remove("smsPhone");
        session.remove("smsCode");
        session.remove("confirmed");
        return session;
    }

    /** times: 1 a day, 2 three days, 3 a week, 4 a month, 5 three months, 6 a year (either side of today) */
    private JsonElement servers(Req r) {
        final int setsta = r.i("setsta"), times = r.i("times");
        final int[] windows = {Integer.MAX_VALUE, 1, 3, 7, 30, 90, 365};
        final String patval = r.s("patval"), type = r.s("type");
        List<JsonObject> servers = filter("servers", sv -> (setsta == 0 || setsta == sv.get("setsta").getAsInt())
                && (patval.isEmpty() || patval.equals(s(sv, "patval")))
                && (type.isEmpty() || type.equals(s(find("games", "gamnum", s(sv, "gamnum")), "typenum")))
                && (times <= 0 || times >= windows.length || Math.abs(sv.get("days").getAsInt()) <= windows[times]));
        servers.sort(Comparator.comparingInt((JsonObject sv) -> sv.get("days").getAsInt()).thenComparing(sv -> s(sv, "hour")));
        JsonArray all = new JsonArray();
        for (JsonObject sv : servers) {
            JsonObject game = find("games", "gamnum", s(sv, "gamnum"));
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, sv.get("days").getAsInt());
            JsonObject o = out(r, sv);
            o.add("id", game.get("id"));
            o.addProperty("num", s(game, "gamnum"));
            o.addProperty("title", s(game, "title"));
            o.addProperty("picimg", out(r, game).get("img").getAsString());
            o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " " + s(sv, "hour"));
            all.add(o);
        }
        return page(r, all);
    }

    /** A gift as answered: gif_sum the codes in stock and taken, gif_remain the codes in stock. */
    private JsonObject gift(Req r, JsonObject g) {
        JsonObject o = out(r, g);
        int taken = filter("takencodes", t -> s(t, "giftid").equals(s(g, "id"))).size();
        o.addProperty("gif_remain", g.getAsJsonArray("codes").size());
        o.addProperty("gif_sum", g.getAsJsonArray("codes").size() + taken);
        return o;
    }

    private JsonObject myGift(JsonObject taken) {
        JsonObject gift = find("gifts", "id", s(taken, "giftid"));
        JsonObject o = new JsonObject();
        o.add("id", gift.get("id"));
        o.add("title", gift.get("gif_title"));
        o.add("endtime", gift.get("gif_endtime"));
        o.add("duihuanm", taken.get("code"));
        return o;
    }

    // ---- data helpers

    private List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> filter(String name, Predicate<JsonObject> test) {
        List<JsonObject> l = list(name);
        l.removeIf(test.negate());
        return l;
    }

    private JsonObject find(String name, String key, String value) {
        List<JsonObject> l = filter(name, o -> s(o, key).equals(value));
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject byId(String name, Req r, String missing) {
        JsonObject o = find(name, "id", r.s("id"));
        if (o == null) throw new Fail(missing);
        return o;
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static Comparator<JsonObject> desc(String key) {
        return Comparator.comparing((JsonObject o) -> s(o, key)).reversed();
    }

    private static Comparator<JsonObject> descInt(String key) {
        return Comparator.comparingInt((JsonObject o) -> o.get(key).getAsInt()).reversed();
    }

    /** page (from 1) of pagesum (default 20) items */
    private JsonArray page(Req r, List<JsonObject> items) {
        JsonArray all = new JsonArray();
        for (JsonObject o : items) all.add(out(r, o));
        return page(r, all);
    }

    private JsonArray page(Req r, JsonArray all) {
        int size = r.i("pagesum") > 0 ? r.i("pagesum") : 20;
        int from = (Math.max(r.i("page"), 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, all.size()); i++) page.add(all.get(i));
        return page;
    }

    /** A copy to answer: without passwords and code stock, /files/ paths made absolute. */
    private JsonObject out(Req r, JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equals("ad_pwd") || e.getKey().equals("codes")) continue;
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().contains("/files/")) {
                c.addProperty(e.getKey(), v.getAsString().replace("/files/", r.base + "/files/"));
            } else {
                c.add(e.getKey(), v.deepCopy());
            }
        }
        return c;
    }

    // ---- HTTP and placeholder files

    private void send(HttpExchange ex, Req r, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (r != null && r.newSid != null) ex.getResponseHeaders().add("Set-Cookie", SID + "=" + r.newSid + "; Path=/");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private void file(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/files/img/") && name.endsWith(".png")) {
            int[] palette = {0x4A90D9, 0xE67E22, 0x27AE60, 0x8E44AD, 0xC0392B, 0x16A085, 0xD35400, 0x2C3E50};
            int[] pixels = new int[64 * 64];
            java.util.Arrays.fill(pixels, palette[Math.abs(name.hashCode() % palette.length)]);
            send(ex, null, 200, "image/png", png(64, 64, pixels));
        } else if (path.startsWith("/files/video/")) {
            // an MP4 "ftyp" box only: a placeholder with no media in it
            send(ex, null, 200, "video/mp4", new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'});
        } else if (path.startsWith("/files/apk/")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("placeholder.txt"));
                zip.write(("Placeholder for " + name + " from the stub API server\n").getBytes(StandardCharsets.UTF_8));
            }
            send(ex, null, 200, "application/vnd.android.package-archive", bytes.toByteArray());
        } else {
            send(ex, null, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** The picture code: its digits drawn dark on light, 3x5 cells scaled by 6. */
    private static byte[] codePng(String code) throws IOException {
        int k = 6, w = (code.length() * 4 + 3) * k, h = 9 * k;
        int[] pixels = new int[w * h];
        java.util.Arrays.fill(pixels, 0xEEEEDD);
        for (int d = 0; d < code.length(); d++) {
            String glyph = DIGITS[code.charAt(d) - '0'];
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) {
                    int gx = x / k - 2 - d * 4, gy = y / k - 2;
                    if (gx >= 0 && gx < 3 && gy >= 0 && gy < 5 && glyph.charAt(gy * 3 + gx) == '1') pixels[y * w + x] = 0x333366;
                }
        }
        return png(w, h, pixels);
    }

    private static byte[] png(int w, int h, int[] rgb) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, w, h, rgb, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
