// Backend stand-in: a small in-memory replacement of the server the app calls (HTTP, routing, parameters, JSON).
// It cannot check the RSA-encrypted pay password (it holds no private key): for a user who has set a pay
// password, any "content" value, or none (the app's key cannot be parsed), is accepted.
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Backend {
    private final HttpServer server;
    private final String url;
    volatile State state;

    private Backend(HttpServer server) {
        this.server = server;
        this.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        this.state = new State(url);
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static Backend start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            Backend b = new Backend(server);
            server.createContext("/", b::handle);
            server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the seed data (tests start each case from it). */
    public void reset() {
        state = new State(url);
    }

    /** The last SMS code sent to this phone number, or null. */
    public String lastCode(String phone) {
        synchronized (state) {
            return state.lastCodes.get(phone);
        }
    }

    public static void main(String[] a) {
        Backend b = start(a.length > 0 ? Integer.parseInt(a[0]) : 8765);
        System.out.println(b.url());
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/app/")) path = path.substring(4);
            if (path.startsWith("/html/")) {
                String page = Seed.page(path.substring(6));
                send(ex, page == null ? 404 : 200, "text/html;charset=UTF-8",
                        (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/file/img/")) {
                byte[] img = image(path.substring(10));
                if (img == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", img);
                return;
            }
            String name = path.equals("/file/uploadimg.html") ? "file/uploadimg"
                    : path.endsWith(".api") ? path.substring(1, path.length() - 4) : null;
            Req r = name == null ? null : parse(ex);
            Object res = null;
            if (r != null) {
                synchronized (state) {
                    state.tick();
                    try {
                        res = route(name, r);
                    } catch (Fail f) {
                        res = result(f.status, f.getMessage());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        res = result(-10, "参数错误");
                    }
                }
            }
            if (res == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                StringBuilder b = new StringBuilder();
                json(b, res);
                send(ex, 200, "application/json;charset=UTF-8", b.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String name, Req r) {
        if (name.equals("file/uploadimg")) return upload(r);
        Object res = AccountApi.handle(state, name, r);
        if (res == null) res = SearchApi.handle(state, name, r);
        if (res == null) res = OrderApi.handle(state, name, r);
        if (res == null) res = WalletApi.handle(state, name, r);
        return res;
    }

    /** Multipart upload with one file part named "file"; answers the address the file is served at. */
    private Object upload(Req r) {
        byte[] data = r.files.get("file");
        if (data == null || data.length == 0) throw new Fail(-10, "没有上传文件");
        String fn = r.fileNames.getOrDefault("file", "");
        String ext = fn.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
        String key = "u" + state.id() + ext;
        state.files.put(key, data);
        return ok("url", url + "file/img/" + key);
    }

    /** An uploaded file, or a solid placeholder picture for a seed name ("seed-*.png"). */
    private byte[] image(String key) {
        synchronized (state) {
            byte[] data = state.files.get(key);
            if (data != null || !key.startsWith("seed-")) return data;
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Seed.colour(key);
            for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                return null;
            }
            state.files.put(key, out.toByteArray());
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- parameters ----

    /** Query plus form or multipart body; "null" and empty values count as absent. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        /** First present value among comma-separated aliases, or null. */
        String s(String keys) {
            for (String k : keys.split(",")) {
                String v = p.get(k);
                if (v != null && !v.isEmpty() && !v.equals("null")) return v;
            }
            return null;
        }

        String s(String keys, String def) {
            String v = s(keys);
            return v == null ? def : v;
        }

        String need(String keys) {
            String v = s(keys);
            if (v == null) throw new Fail(-10, "参数错误");
            return v;
        }

        double d(String keys, double def) {
            String v = s(keys);
            try {
                return v == null ? def : Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(-10, "参数错误");
            }
        }

        int i(String keys, int def) {
            return (int) d(keys, def);
        }

        long l(String keys, long def) {
            String v = s(keys);
            try {
                return v == null ? def : v.contains(".") ? (long) Double.parseDouble(v) : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(-10, "参数错误");
            }
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r, ex.getRequestURI().getRawQuery());
        if (ex.getRequestMethod().equalsIgnoreCase("POST")) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            int at = type.indexOf("boundary=");
            if (type.startsWith("multipart/") && at >= 0) {
                multipart(r, body, type.substring(at + 9).split(";")[0].replace("\"", "").trim());
            } else {
                form(r, new String(body, StandardCharsets.UTF_8));
            }
        }
        return r;
    }

    private static void form(Req r, String q) {
        if (q == null) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            r.p.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2; // skip CRLF after the boundary
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name != null) {
                if (file != null) {
                    r.files.put(name, data);
                    r.fileNames.put(name, file);
                } else {
                    r.p.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) at = head.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int from = at + key.length() + 3;
        int to = head.indexOf('"', from);
        return to < 0 ? null : head.substring(from, to);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- answers ----

    /** A logical error: answered with HTTP 200 and {status, message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Map<String, Object> result(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    /** status 1 plus the given key/value pairs. */
    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = result(1, "成功");
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The public, non-transient instance fields of a record object, in a map that can be extended. */
    static Map<String, Object> fields(Object bean) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Field f : bean.getClass().getFields()) {
            int mod = f.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) continue;
            try {
                m.put(f.getName(), f.get(bean));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    static void json(StringBuilder b, Object v) {
        if (v == null) {
            b.append("null");
        } else if (v instanceof String) {
            quote(b, (String) v);
        } else if (v instanceof Number || v instanceof Boolean) {
            b.append(v);
        } else if (v instanceof Map) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) b.append(',');
                first = false;
                quote(b, String.valueOf(e.getKey()));
                b.append(':');
                json(b, e.getValue());
            }
            b.append('}');
        } else if (v instanceof Collection) {
            b.append('[');
            boolean first = true;
            for (Object o : (Collection<?>) v) {
                if (!first) b.append(',');
                first = false;
                json(b, o);
            }
            b.append(']');
        } else {
            json(b, fields(v));
        }
    }

    private static void quote(StringBuilder b, String s) {
        b.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        b.append('"');
    }
}
