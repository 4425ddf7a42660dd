/*
 * Stand-in for the karaoke site and the update-file host (not reachable here): serves the post
 * JSON (/p/<id>/facebook_json), user search (/search/by_type), a user's profile, recordings,
 * favourites, following and followers pages, the /redir media redirect, the media files and
 * images, and the update file (/update-smule.txt), all from catalog.json and media/ in the data
 * folder. The app reaches it by swapping the scheme+host of https://www.smule.com and
 * https://apps-site.example for base(). Strings in the catalog may hold "{base}", replaced by
 * base() when served. Plain JDK only; listens on 127.0.0.1.
 */
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SiteServer {
    private static final Pattern POST = Pattern.compile("^/p/?(\\d+_\\d+)/facebook_json$");
    private static final Pattern SING = Pattern.compile("^/s/profile/performance(/[^/]+)/sing$");
    private static final Pattern PROFILE = Pattern.compile("^/s/user_profile/(\\d+)/json$");
    private static final Pattern USER_LIST = Pattern.compile("^(/[^/]+)/(favorites|following|followers)/json$");
    private static final Pattern MEDIA = Pattern.compile("^/media/([A-Za-z0-9_.-]+)$");

    private final HttpServer server;
    private final ExecutorService pool;
    private final File dataDir;
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final List<Map<String, Object>> posts = new ArrayList<>();
    private final List<Object> updateLines;
    private final int pageSize;

    @SuppressWarnings("unchecked")
    private SiteServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        String text = Files.readString(new File(dataDir, "catalog.json").toPath(), StandardCharsets.UTF_8);
        Map<String, Object> cat = (Map<String, Object>) new Json(text).read();
        for (Object u : (List<Object>) cat.get("users")) users.add((Map<String, Object>) u);
        for (Object p : (List<Object>) cat.get("posts")) posts.add((Map<String, Object>) p);
        updateLines = (List<Object>) cat.get("update_file");
        pageSize = cat.get("page_size") == null ? 2 : num(cat.get("page_size"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "site"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts serving dataDir (holding catalog.json and media/) on 127.0.0.1; port 0 = any free port. */
    public static SiteServer start(int port, File dataDir) throws IOException {
        return new SiteServer(port, dataDir);
    }

    public int port() { return server.getAddress().getPort(); }

    public String base() { return "http://127.0.0.1:" + port(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = new File(args.length > 1 ? args[1] : "stubs/site");
        System.out.println(start(port, dir).base());   // the HTTP dispatcher thread keeps the JVM alive
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            if (!method.equals("GET") && !method.equals("HEAD")) { send(ex, 405, "text/plain", "method not allowed"); return; }
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            int offset = Math.max(0, parseInt(q.get("offset")));
            Matcher m;
            if (path.equals("/update-smule.txt")) {
                StringBuilder sb = new StringBuilder();
                for (Object line : updateLines) sb.append(sb.length() > 0 ? "\n" : "").append(line);
                send(ex, 200, "text/plain; charset=utf-8", sb.toString().replace("{base}", base()));
            } else if (path.equals("/redir")) {
                String url = q.get("url");
                if (url == null || url.isEmpty()) { send(ex, 400, "text/plain", "missing url"); return; }
                ex.getResponseHeaders().set("Location", url);
                ex.sendResponseHeaders(302, -1);
            } else if ((m = MEDIA.matcher(path)).matches()) {
                File f = new File(new File(dataDir, "media"), m.group(1));
                if (!f.isFile()) { notFound(ex); return; }
                send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
            } else if ((m = POST.matcher(path)).matches()) {
                Map<String, Object> p = post(m.group(1));
                if (p == null) { notFound(ex); return; }
                json(ex, obj("performance", performance(p)));
            } else if (path.equals("/search/by_type")) {
                String word = q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                List<Object> found = new ArrayList<>();
                if ("recording".equals(q.get("type"))) {
                    for (Map<String, Object> p : posts)
                        if (has(p.get("title"), word) || has(p.get("artist"), word)) found.add(recording(p));
                } else {
                    for (Map<String, Object> u : users)
                        if (has(u.get("handle"), word) || has(u.get("first_name"), word) || has(u.get("last_name"), word))
                            found.add(userEntry(u));
                }
                json(ex, page(found, offset));
            } else if ((m = SING.matcher(path)).matches()) {
                String url = m.group(1);
                Map<String, Object> u = userBy(x -> url.equals(x.get("url")));
                if (u == null) { notFound(ex); return; }
                List<Object> recs = new ArrayList<>();
                for (Map<String, Object> p : posts) if (num(p.get("owner")) == num(u.get("account_id"))) recs.add(recording(p));
                json(ex, page(recs, offset));
            } else if ((m = PROFILE.matcher(path)).matches()) {
                String id = m.group(1);
                Map<String, Object> u = userBy(x -> id.equals(String.valueOf(x.get("account_id"))));
                if (u == null) { notFound(ex); return; }
                json(ex, profile(u));
            } else if ((m = USER_LIST.matcher(path)).matches()) {
                String url = m.group(1);
                Map<String, Object> u = userBy(x -> url.equals(x.get("url")));
                if (u == null) { notFound(ex); return; }
                List<Object> items = new ArrayList<>();
                switch (m.group(2)) {
                    case "favorites":
                        for (Object key : list(u.get("favorites"))) { Map<String, Object> p = post(String.valueOf(key)); if (p != null) items.add(recording(p)); }
                        break;
                    case "following":
                        for (Object id : list(u.get("following"))) { Map<String, Object> f = userBy(x -> num(x.get("account_id")) == num(id)); if (f != null) items.add(userEntry(f)); }
                        break;
                    default:
                        for (Map<String, Object> f : followers(u)) items.add(userEntry(f));
                }
                json(ex, page(items, offset));
            } else {
                notFound(ex);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", "error: " + e);
        } finally {
            ex.close();
        }
    }

    // ---- answers built from the catalog ----

    private Map<String, Object> performance(Map<String, Object> p) {
        Map<String, Object> owner = owner(p);
        return obj("key", p.get("key"), "title", p.get("title"), "artist", p.get("artist"),
                "media_url", p.get("media_url"), "video_media_mp4_url", p.get("video_media_mp4_url"),
                "type", p.get("type"), "cover_url", p.get("cover_url"),
                "owner", obj("account_id", owner.get("account_id"), "handle", owner.get("handle"),
                        "pic_url", owner.get("pic_url"), "url", owner.get("url")));
    }

    /** One recording entry with every field class_recording._timrec and class_search_recording read. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> recording(Map<String, Object> p) {
        Map<String, Object> u = owner(p);
        Map<String, Object> st = (Map<String, Object>) p.get("stats");
        int listens = num(st.get("total_listens")), loves = num(st.get("total_loves"));
        int comments = num(st.get("total_comments")), performers = num(st.get("total_performers"));
        String key = (String) p.get("key");
        Object mp4 = p.get("video_media_mp4_url");
        return obj("app_uid", "sing", "other", false, "featured", false, "private", false,
                "other_performers", new ArrayList<>(), "seed", false,
                "artist", p.get("artist"), "created_at", p.get("created_at"), "arr_type", "USR",
                "type", p.get("type"), "title", p.get("title"), "media_url", p.get("media_url"),
                "ensemble_type", performers > 1 ? "DUET" : "SOLO", "song_id", "song_" + key,
                "performed_by_url", u.get("url"),
                "stats", obj("total_listens", listens, "truncated_listens", trunc(listens),
                        "total_comments", comments, "truncated_comments", trunc(comments),
                        "total_performers", performers, "truncated_other_performers", trunc(Math.max(0, performers - 1)),
                        "total_loves", loves, "truncated_loves", trunc(loves)),
                "performance_key", key, "key", key,
                "owner", obj("account_id", u.get("account_id"), "is_vip", u.get("is_vip"), "handle", u.get("handle"),
                        "pic_url", u.get("pic_url"), "is_verified", u.get("is_verified"), "url", u.get("url"),
                        "lat", 0.0, "lon", 0.0),
                "orig_track_city", obj("city", "Hanoi", "country", "VN"),
                "cover_url", p.get("cover_url"), "artist_twitter", "", "performed_by", u.get("handle"),
                "join_link", null, "child_count", 0, "message", "", "duet", null,
                "song_info_url", "/song/" + key, "video_media_url", mp4, "web_url", "/c/" + key,
                "closed", true, "arr_key", "arr_" + key, "expire_at", null,
                "video_media_mp4_url", mp4, "rm", false, "perf_status", "ACTIVE");
    }

    /** A user as search and following/followers lists give it (read by class_search_user). */
    private static Map<String, Object> userEntry(Map<String, Object> u) {
        return obj("account_id", u.get("account_id"), "handle", u.get("handle"), "first_name", u.get("first_name"),
                "last_name", u.get("last_name"), "pic_url", u.get("pic_url"), "url", u.get("url"),
                "is_vip", u.get("is_vip"), "is_verified", u.get("is_verified"));
    }

    private Map<String, Object> profile(Map<String, Object> u) {
        int count = 0;
        for (Map<String, Object> p : posts) if (num(p.get("owner")) == num(u.get("account_id"))) count++;
        Map<String, Object> m = userEntry(u);
        m.putAll(obj("followers", followers(u).size(), "followees", list(u.get("following")).size(),
                "blurb", u.get("blurb"), "is_following", false, "num_performances", count));
        return m;
    }

    private List<Map<String, Object>> followers(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : users)
            for (Object id : list(x.get("following"))) if (num(id) == num(u.get("account_id"))) out.add(x);
        return out;
    }

    /** One page of items from offset; next_offset is -1 on the last page. */
    private Map<String, Object> page(List<Object> all, int offset) {
        int end = Math.min(all.size(), offset + pageSize);
        List<Object> part = offset < all.size() ? new ArrayList<>(all.subList(offset, end)) : new ArrayList<>();
        return obj("list", part, "next_offset", end < all.size() ? end : -1);
    }

    private Map<String, Object> post(String key) {
        for (Map<String, Object> p : posts) if (key.equals(p.get("key"))) return p;
        return null;
    }

    private Map<String, Object> owner(Map<String, Object> p) {
        Map<String, Object> u = userBy(x -> num(x.get("account_id")) == num(p.get("owner")));
        if (u == null) throw new IllegalStateException("post " + p.get("key") + " has an unknown owner");
        return u;
    }

    private Map<String, Object> userBy(Predicate<Map<String, Object>> test) {
        for (Map<String, Object> u : users) if (test.test(u)) return u;
        return null;
    }

    // ---- small helpers ----

    private static boolean has(Object field, String word) {
        return field != null && field.toString().toLowerCase(Locale.ROOT).contains(word);
    }

    private static String trunc(int n) {
        if (n < 1000) return String.valueOf(n);
        return n < 10000 ? String.format(Locale.ROOT, "%.1fk", n / 1000.0).replace(".0k", "k") : (n / 1000) + "k";
    }

    private static int num(Object o) { return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o)); }

    private static int parseInt(String s) {
        try { return s == null ? 0 : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            q.putIfAbsent(k, v);   // first value wins (the app repeats type=)
        }
        return q;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".m4a")) return "audio/mp4";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    private void json(HttpExchange ex, Object value) throws IOException {
        StringBuilder sb = new StringBuilder();
        Json.write(value, sb);
        send(ex, 200, "application/json; charset=utf-8", sb.toString().replace("{base}", base()));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "application/json; charset=utf-8", "{\"error\":\"not found\"}");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Tiny JSON reader (objects keep key order; integers become Long, others Double) and writer. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) { this.s = s; }

        Object read() {
            Object v = value();
            ws();
            if (i != s.length()) throw err("trailing text");
            return v;
        }

        private Object value() {
            ws();
            if (i >= s.length()) throw err("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (peek('}')) return m;
                do {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                } while (peek(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (peek(']')) return l;
                do { l.add(value()); ws(); } while (peek(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw err("unexpected '" + c + "'");
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw err("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
        }

        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        private boolean peek(char c) {
            if (i < s.length() && s.charAt(i) == c) { i++; return true; }
            return false;
        }

        private void expect(char c) { if (!peek(c)) throw err("expected '" + c + "'"); }

        private IllegalArgumentException err(String what) { return new IllegalArgumentException("catalog.json: " + what + " at " + i); }

        static void write(Object v, StringBuilder sb) {
            if (v == null) sb.append("null");
            else if (v instanceof Number || v instanceof Boolean) sb.append(v);
            else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) { if (!first) sb.append(','); first = false; write(o, sb); }
                sb.append(']');
            } else {
                sb.append('"');
                for (char c : v.toString().toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c == '\n') sb.append("\\n");
                    else if (c == '\r') sb.append("\\r");
                    else if (c == '\t') sb.append("\\t");
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            }
        }
    }
}
