// Stand-in for the company's account server (the real one is not available); for local runs and tests only.
package accountserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AccountServer {

    private static class Account {
        String uname, password, uid, mobile;
        int safe;
    }

    private static final List<String> NEEDS_ACCOUNT =
            Arrays.asList("bindphone", "bindapp", "unbindapp", "game_safe", "qrcode_login");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();           // mobile -> last SMS code
    private final Map<String, Set<String>> bindings = new HashMap<>();   // imei -> bound unames
    private final Map<String, String> qrTokens = new HashMap<>();        // token -> uname (null while unused)
    private final int port;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private int versionCode;
    private String downloadUrl = "";

    public AccountServer(int port, String dataFile) throws IOException {
        this.port = port;
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f[0].isEmpty() || f[0].startsWith("#")) {
                continue;
            }
            if (f[0].equals("version") && f.length >= 3) {
                versionCode = Integer.parseInt(f[1]);
                downloadUrl = f[2];
            } else if (f.length >= 5) {
                Account a = new Account();
                a.uname = f[0];
                a.password = f[1];
                a.uid = f[2];
                a.mobile = f[3];
                a.safe = Integer.parseInt(f[4]);
                accounts.put(a.uname, a);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api", this::serveApi);
        server.createContext("/qrcode", ex -> send(ex, 200, "text/plain; charset=utf-8", issueQrToken()));
        server.setExecutor(executor);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized String issueQrToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        qrTokens.put(token, null);
        return "http://localhost:" + port + "/qrlogin?token=" + token;
    }

    public synchronized String loggedInAs(String token) {
        return qrTokens.get(token);
    }

    private void serveApi(HttpExchange ex) throws IOException {
        if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
            send(ex, 405, "text/plain; charset=utf-8", "POST only");
            return;
        }
        Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
        Map<String, String> p = parseForm(in.hasNext() ? in.next() : "");
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(handle(p)));
    }

    synchronized JsonObject handle(Map<String, String> p) {
        String action = p.getOrDefault("action", "");
        String imei = p.getOrDefault("imei", "");
        Account a = accounts.get(p.getOrDefault("uname", ""));
        if (a == null && NEEDS_ACCOUNT.contains(action)) {
            return fail("账号不存在");
        }
        switch (action) {
            case "login":
                if (a == null || !a.password.equals(p.get("password"))) {
                    return fail("账号或密码错误");
                }
                JsonObject d = brief(a);
                d.addProperty("sessionid", UUID.randomUUID().toString().replace("-", ""));
                d.addProperty("type", "0".equals(a.mobile) ? 3 : 1);
                return ok("登录成功", d);
            case "phone_code": {
                String mobile = p.getOrDefault("mobile", "");
                if (mobile.isEmpty() || "0".equals(mobile)) {
                    return fail("手机号码错误");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("[account server] SMS to " + mobile + ": " + code);
                return ok("验证码已发送", null);
            }
            case "bindphone": {
                String mobile = p.getOrDefault("mobile", "");
                if (!codeMatches(mobile, p.get("code"))) {
                    return fail("验证码错误");
                }
                a.mobile = mobile;
                bindings.computeIfAbsent(imei, k -> new HashSet<>()).add(a.uname);
                return ok("绑定成功", null);
            }
            case "bindapp":
                if (!codeMatches(a.mobile, p.get("code"))) {
                    return fail("验证码错误");
                }
                bindings.computeIfAbsent(imei, k -> new HashSet<>()).add(a.uname);
                return ok("绑定成功", null);
            case "unbindapp": {
                if (!codeMatches(a.mobile, p.get("code"))) {
                    return fail("验证码错误");
                }
                Set<String> bound = bindings.get(imei);
                if (bound != null) {
                    bound.remove(a.uname);
                }
                JsonObject data = new JsonObject();
                data.addProperty("uname", a.uname);
                return ok("解绑成功", data);
            }
            case "user_list": {
                Set<String> bound = bindings.getOrDefault(imei, new HashSet<>());
                JsonArray list = new JsonArray();
                for (Account acc : accounts.values()) {
                    if (bound.contains(acc.uname)) {
                        list.add(brief(acc));
                    }
                }
                return ok("获取成功", list);
            }
            case "game_safe":
                a.safe = "1".equals(p.get("state")) ? 1 : 0;
                JsonObject r = ok(a.safe == 1 ? "游戏保护已开启" : "游戏保护已关闭", null);
                r.addProperty("state", a.safe);
                return r;
            case "get_time":
                return ok("获取成功", new JsonPrimitive(System.currentTimeMillis() / 1000));
            case "qrcode_check":
                return tokenUsable(p.get("token")) ? ok("二维码有效", null) : fail("二维码已失效");
            case "qrcode_login":
                String token = p.get("token");
                if (!tokenUsable(token)) {
                    return fail("二维码已失效");
                }
                qrTokens.put(token, a.uname);
                return ok("登录成功", null);
            case "version_check": {
                JsonObject data = new JsonObject();
                data.addProperty("versionCode", versionCode);
                data.addProperty("url", downloadUrl);
                return ok("获取成功", data);
            }
            default:
                return fail("未知的操作");
        }
    }

    private boolean codeMatches(String mobile, String code) {
        String issued = codes.get(mobile);
        return issued != null && issued.equals(code);
    }

    private boolean tokenUsable(String token) {
        return qrTokens.containsKey(token) && qrTokens.get(token) == null;
    }

    private static JsonObject brief(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", a.uid);
        o.addProperty("uname", a.uname);
        o.addProperty("mobile", a.mobile);
        o.addProperty("safe", String.valueOf(a.safe));
        return o;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", 1);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = ok(msg, null);
        o.addProperty("ret", 0);
        return o;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        String file = args.length > 1 ? args[1] : "stubs/accountserver/accounts.txt";
        AccountServer s = new AccountServer(port, file);
        s.start();
        System.out.println("[account server] listening on 127.0.0.1:" + port);
    }
}
