/*
 * Stand-in for the app's server, which can't be had: a small HTTP server on loopback that speaks
 * the app's protocol (form field body = Base64 of AES/CBC of {"header", "data"}; reply
 * {"code", "msg", "data"} with data Base64 of AES/CBC of a JSON text) and keeps its users, their
 * codes and favourites in memory. It sends no SMS: each code it makes is written to its log. It is
 * a sign-in stand-in and grants no VIP; my/order stands for billing and never takes payment.
 * Start it with main(port), or start(port) from a test, and point the app at baseUrl().
 */
package appserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppServer {

    private static final Logger LOG = Logger.getLogger("AppServer");
    private static final byte[] KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "AES_IV_16_BYTES_".getBytes(StandardCharsets.UTF_8);

    /** One account. */
    static final class User {
        String password;
        String mobile;
        String token;
        String realName;
        String favorites;
        int favoriteVersion;
    }

    private final HttpServer http;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private volatile JsonObject offeredVersion;
    private volatile int requests;

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("App server stand-in at " + server.baseUrl());
    }

    /** What the app's anywhere.server property is set to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** How many requests it has answered. */
    public int requestCount() {
        return requests;
    }

    /** The last code made for this phone, as its log shows it. */
    public String codeFor(String mobile) {
        return codes.get(mobile);
    }

    /** Offers a version for app/version; until then it answers that there is no update. */
    public void offerVersion(int vercode, String vername, String downloadUrl, String log) {
        JsonObject offer = new JsonObject();
        offer.addProperty("vercode", vercode);
        offer.addProperty("is_update", 0);
        offer.addProperty("download_url", downloadUrl);
        offer.addProperty("vername", vername);
        offer.addProperty("size", 0L);
        offer.addProperty("file_md", "");
        offer.addProperty("log", log);
        offeredVersion = offer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        requests++;
        try {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String body = "";
            for (String field : form.split("&")) {
                if (field.startsWith("body=")) {
                    body = URLDecoder.decode(field.substring(5), "UTF-8");
                }
            }
            JsonObject request = JsonParser.parseString(crypt(Cipher.DECRYPT_MODE, body)).getAsJsonObject();
            JsonObject data = JsonParser.parseString(request.get("data").getAsString()).getAsJsonObject();
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            reply = answer(path, data);
        } catch (Exception e) {
            reply = result(400, "请求无效", null);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String crypt(int mode, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        if (mode == Cipher.DECRYPT_MODE) {
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        }
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String result(int code, String msg, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) {
            try {
                reply.addProperty("data", crypt(Cipher.ENCRYPT_MODE, data.toString()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return reply.toString();
    }

    private static String text(JsonObject data, String name) {
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : "";
    }

    private User byToken(JsonObject data) {
        String token = text(data, "token");
        for (User user : users.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    private String nameOf(User user) {
        for (Map.Entry<String, User> entry : users.entrySet()) {
            if (entry.getValue() == user) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** The account as the app reads it; this stand-in makes nobody a VIP. */
    private JsonObject account(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("token", user.token);
        data.addProperty("username", nameOf(user));
        data.addProperty("mobile", user.mobile);
        data.addProperty("vip_status", 0);
        data.addProperty("vip_time", "");
        data.addProperty("is_card", user.realName == null ? 0 : 1);
        return data;
    }

    private boolean codeMatches(String mobile, String code) {
        return !code.isEmpty() && code.equals(codes.get(mobile));
    }

    private synchronized String answer(String path, JsonObject data) {
        User user;
        switch (path) {
            case "user/getCode": {
                String mobile = text(data, "mobile");
                if (!mobile.matches("\\d{11}")) {
                    return result(400, "手机号格式不正确", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                LOG.info("code for " + mobile + ": " + code);
                return result(200, "验证码已发送", null);
            }
            case "user/register": {
                String name = text(data, "username");
                if (users.containsKey(name)) {
                    return result(201, "用户名已存在", null);
                }
                if (!text(data, "password").equals(text(data, "passwordConfirm"))) {
                    return result(400, "两次输入的密码不一致", null);
                }
                if (!codeMatches(text(data, "mobile"), text(data, "yzm"))) {
                    return result(400, "验证码错误", null);
                }
                user = new User();
                user.password = text(data, "password");
                user.mobile = text(data, "mobile");
                user.token = UUID.randomUUID().toString();
                users.put(name, user);
                return result(200, "注册成功", account(user));
            }
            case "user/login":
                user = users.get(text(data, "username"));
                if (user == null || !user.password.equals(text(data, "password"))) {
                    return result(400, "用户名或密码错误", null);
                }
                user.token = UUID.randomUUID().toString();
                return result(200, "登录成功", account(user));
            case "user/retPassword":
                user = users.get(text(data, "username"));
                if (user == null || !user.mobile.equals(text(data, "mobile"))) {
                    return result(400, "用户名与手机号不匹配", null);
                }
                if (!codeMatches(user.mobile, text(data, "yzm"))) {
                    return result(400, "验证码错误", null);
                }
                if (!text(data, "password").equals(text(data, "passwordConfirm"))) {
                    return result(400, "两次输入的密码不一致", null);
                }
                user.password = text(data, "password");
                return result(200, "密码已重置", null);
            case "app/version": {
                JsonObject offer = offeredVersion;
                if (offer == null || offer.get("vercode").getAsInt() <= data.get("vercode").getAsInt()) {
                    return result(201, "暂无可更新版本", null);
                }
                return result(200, offer.get("log").getAsString(), offer);
            }
            default:
                break;
        }
        user = byToken(data);
        if (user == null) {
            return result(401, "登录已失效，请重新登录", null);
        }
        switch (path) {
            case "user/logout":
                users.remove(nameOf(user));
                return result(200, "账号已注销", null);
            case "my/userInfo":
                return result(200, "成功", account(user));
            case "my/password":
                if (!user.password.equals(text(data, "rpassword"))) {
                    return result(400, "原密码错误", null);
                }
                if (!text(data, "password").equals(text(data, "passwordConfirm"))) {
                    return result(400, "两次输入的密码不一致", null);
                }
                user.password = text(data, "password");
                return result(200, "密码修改成功", null);
            case "my/upUserInfo":
                if (!codeMatches(text(data, "mobile"), text(data, "yzm"))) {
                    return result(400, "验证码错误", null);
                }
                user.mobile = text(data, "mobile");
                return result(200, "手机号修改成功", null);
            case "my/userCard":
                if (text(data, "realName").isEmpty() || text(data, "iCard").length() != 18) {
                    return result(400, "姓名或身份证号有误", null);
                }
                user.realName = text(data, "realName");
                return result(200, "认证成功", null);
            case "my/order":
                return result(402, "支付服务暂不可用", null);
            case "my/upFavorite":
                user.favorites = data.get("favorite_list").toString();
                user.favoriteVersion++;
                JsonObject saved = new JsonObject();
                saved.addProperty("version", user.favoriteVersion);
                return result(200, "上传成功", saved);
            case "my/getFavorite": {
                JsonObject favorites = new JsonObject();
                favorites.addProperty("version", user.favoriteVersion);
                favorites.add("favorite_list", user.favorites == null
                        ? JsonParser.parseString("{\"p\":[],\"r\":[]}") : JsonParser.parseString(user.favorites));
                return result(200, "成功", favorites);
            }
            default:
                return result(404, "接口不存在", null);
        }
    }
}
