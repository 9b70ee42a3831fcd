/*
 * Stand-in for the app's own server (the real one can't be had): a small HTTP server on 127.0.0.1
 * answering the app's API from in-memory state (Store). Core: routing, request parameters (query,
 * form, JSON, multipart), token -> user, the {code,msg,data} envelope and served files. The calls
 * themselves live in one class per domain (AccountApi, ShopApi, MoneyApi, InfoApi).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failure answer: HTTP 200 with this code and msg in the body (404 for an unknown path). */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A raw answer (served files, version.xml) instead of the JSON envelope. */
    public static class Raw {
        final byte[] body;
        final String type;

        Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    public static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    public final Store store;
    final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(url());
        AccountApi.register(this);
        ShopApi.register(this);
        MoneyApi.register(this);
        InfoApi.register(this);
        prefix("/files/", r -> file(r.path));
        server.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        log("后端替身已启动: " + url() + "  演示账号 " + store.demoInfo);
    }

    public static StubServer start() {
        try {
            return new StubServer(0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code "sent" to that phone or e-mail (null if none). */
    public String lastCode(String account) {
        synchronized (store) {
            return store.lastCodes.get(account);
        }
    }

    public static void main(String[] a) throws Exception {
        new StubServer(a.length > 0 ? Integer.parseInt(a[0]) : 0);
        Thread.currentThread().join();
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    void prefix(String path, Handler h) {
        prefixes.put(path, h);
    }

    static void log(String s) {
        System.out.println("[stub] " + s);
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        int http = 200;
        byte[] out;
        String type = "application/json;charset=UTF-8";
        String path = ex.getRequestURI().getPath();
        try {
            Req r = new Req(this, ex);
            Handler h = routes.get(path);
            for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                if (h == null && path.startsWith(e.getKey())) {
                    r.tail = path.substring(e.getKey().length());
                    h = e.getValue();
                }
            }
            if (h == null) {
                throw new Fail(404, "接口不存在");
            }
            Object data;
            synchronized (store) {
                store.tick();
                data = h.handle(r);
            }
            if (data instanceof Raw) {
                send(ex, 200, ((Raw) data).type, ((Raw) data).body);
                log(ex.getRequestMethod() + " " + path + " -> " + ((Raw) data).body.length + " bytes");
                return;
            }
            env.put("code", 200);
            env.put("msg", "成功");
            if (data != null) {
                env.put("data", data);
            }
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("msg", f.getMessage());
            http = f.code == 404 ? 404 : 200;
        } catch (Exception e) {
            env.put("code", 500);
            env.put("msg", "参数错误");
            log(e.toString());
        }
        out = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
        send(ex, http, type, out);
        log(ex.getRequestMethod() + " " + path + " -> " + env.get("code") + " " + env.get("msg"));
    }

    private static void send(HttpExchange ex, int http, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(http, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** GET /files/...: stored files (avatars, the update package) and generated images (/files/img/NAME_WxH.png). */
    private Object file(String path) {
        Raw raw = store.files.get(path);
        if (raw != null) {
            return raw;
        }
        Matcher m = Pattern.compile("/files/img/(\\w+?)(?:_(\\d+)x(\\d+))?\\.png").matcher(path);
        if (!m.matches()) {
            throw new Fail(404, "文件不存在");
        }
        int w = m.group(2) == null ? 96 : Integer.parseInt(m.group(2));
        int h = m.group(3) == null ? 96 : Integer.parseInt(m.group(3));
        return new Raw(png(w, h, m.group(1).hashCode() & 0x7f7f7f | 0x404040), "image/png");
    }

    /** A plain one-colour PNG. */
    static byte[] png(int w, int h, int rgb) {
        byte[] rows = new byte[(w * 3 + 1) * h];
        for (int i = 0; i < rows.length; i++) {
            int x = i % (w * 3 + 1);
            rows[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        Deflater d = new Deflater();
        d.setInput(rows);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return o.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        o.write(t, 0, 4);
        o.write(data, 0, data.length);
        o.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    /** One request: its parameters from the query, a form, a JSON object or multipart text parts. */
    public static class Req {
        final String method, path, token, ip;
        String tail;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        private final StubServer s;

        Req(StubServer s, HttpExchange ex) throws IOException {
            this.s = s;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            token = ex.getRequestHeaders().getFirst("user_token");
            ip = ex.getRemoteAddress().getAddress().getHostAddress();
            query(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (ct.startsWith("application/x-www-form-urlencoded")) {
                query(new String(body, StandardCharsets.UTF_8));
            } else if (ct.startsWith("application/json") && body.length > 0) {
                JsonElement j = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else if (ct.startsWith("multipart/")) {
                Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(
                        ex.getRequestHeaders().getFirst("Content-Type"));
                if (b.find()) {
                    multipart(new String(body, StandardCharsets.ISO_8859_1), "--" + b.group(1));
                }
            }
        }

        private void query(String q) throws IOException {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }

        private void multipart(String body, String boundary) {
            Pattern name = Pattern.compile("(?<!file)name=\"([^\"]*)\"");
            Pattern file = Pattern.compile("filename=\"([^\"]*)\"");
            for (String part : body.split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher n = name.matcher(h < 0 ? "" : part.substring(0, h));
                if (!n.find()) {
                    continue;
                }
                String v = part.substring(h + 4);
                byte[] bytes = (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(StandardCharsets.ISO_8859_1);
                Matcher f = file.matcher(part.substring(0, h));
                if (f.find()) {
                    files.put(n.group(1), bytes);
                    fileNames.put(n.group(1), f.group(1));
                } else {
                    params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                o.write(buf, 0, n);
            }
            return o.toByteArray();
        }

        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            if (p(k).isEmpty()) {
                throw fail("缺少参数" + k);
            }
            return p(k);
        }

        int i(String k, int def) {
            return p(k).isEmpty() ? def : Integer.parseInt(p(k));
        }

        double d(String k) {
            try {
                return Double.parseDouble(need(k));
            } catch (NumberFormatException e) {
                throw fail("金额格式不正确");
            }
        }

        /** The signed-in user of the user_token header, or code 401. */
        Store.User user() {
            Store.User u = token == null ? null : s.store.tokens.get(token);
            if (u == null) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            return u;
        }
    }
}
