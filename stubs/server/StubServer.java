// Stand-in for the app's server, which can't be had here: a small working replacement on the JDK alone.
// Start: java stubs/server/StubServer.java <port> [data file, default stubs/server-data.txt]
// It listens on 127.0.0.1 and answers by path, whatever host a request names: a JVM that runs the app with
// http.proxyHost=127.0.0.1 and http.proxyPort=<port> reaches it under the app's own addresses.
// Answers are {"code":200,"msg":"...","data":...}; any other code is a refusal whose msg says why.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    /** The salt that the app adds to a password before hashing it with MD5. */
    static final String SALT = "YOUR_PASSWORD_SALT";

    private final Map<String, String[]> accounts = new LinkedHashMap<>(); // account -> {salted MD5, name}
    private final List<String[]> dealers = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>(); // token -> account
    public final List<Map<String, String>> plans = new ArrayList<>();
    public final List<String> requests = new ArrayList<>(); // the addresses asked for
    private String service;
    private String[] release;
    private final Path dir;
    private final HttpServer server;

    public StubServer(int port, Path data) throws Exception {
        dir = data.toAbsolutePath().getParent();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            switch (f[0]) {
                case "service": service = f[1]; break;
                case "account": accounts.put(f[1], new String[]{md5(f[2] + SALT), f[3]}); break;
                case "dealer": dealers.add(f); break;
                case "release": release = f; break;
                default: break;
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("/download/")) {
            Path file = dir.resolve(name);
            send(exchange, Files.exists(file) ? Files.readAllBytes(file) : null, "application/vnd.android.package-archive");
            return;
        }
        Map<String, String> p = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        send(exchange, answer(name, p).toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private StringBuilder answer(String name, Map<String, String> p) {
        if (name.equals("getApi")) {
            return "API000001".equals(p.get("key")) ? ok(obj("urlName", service)) : fail("key无效");
        }
        if (name.equals("login")) {
            String[] account = accounts.get(p.get("accountName"));
            if (account == null || !account[0].equals(p.get("password"))) {
                return fail("账号或密码错误");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, p.get("accountName"));
            return ok(obj("name", account[1], "token", token));
        }
        String user = tokens.get(p.get("token"));
        if (user == null) {
            return fail("登录已失效，请重新登录");
        }
        switch (name) {
            case "getDealerList":
                StringBuilder list = new StringBuilder("[");
                for (String[] dealer : dealers) {
                    list.append(list.length() > 1 ? "," : "").append(obj("customerId", dealer[1], "customerName", dealer[2]));
                }
                return ok(list.append(']'));
            case "addStoragePlanByPhone":
                Map<String, String> plan = new LinkedHashMap<>(p);
                plan.remove("token");
                plan.put("account", user);
                plans.add(plan);
                System.out.println("storage plan: " + plan);
                return ok(null);
            case "resetPassword":
                String[] account = accounts.get(user);
                if (!account[0].equals(p.get("oldPassword"))) {
                    return fail("原密码错误");
                }
                account[0] = p.get("newPassword");
                return ok(null);
            case "getVersionInfo":
                return ok(obj("appRelease", obj("versionCode", release[1], "versionName", release[2],
                        "isMustUpdate", Integer.parseInt(release[3]), "releaseLog", release[4],
                        "downloadUrl", service + "download/" + release[5])));
            default:
                return fail("没有此接口：" + name);
        }
    }

    private static StringBuilder ok(StringBuilder data) {
        return obj("code", 200, "msg", "成功", "data", data);
    }

    private static StringBuilder fail(String msg) {
        return obj("code", 500, "msg", msg, "data", null);
    }

    /** A JSON object of keys and values: a String is quoted, anything else (number, nested object, null) written as is. */
    private static StringBuilder obj(Object... kv) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            json.append(i > 0 ? "," : "").append(quote((String) kv[i])).append(':')
                    .append(kv[i + 1] instanceof String ? quote((String) kv[i + 1]) : String.valueOf(kv[i + 1]));
        }
        return json.append('}');
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/server-data.txt"));
        System.out.println("server stub on 127.0.0.1:" + stub.port());
    }
}
