/*
 * Stand-in for the app's book server (the URLs of Content), which can't be had here: a small HTTP
 * server on this machine that answers every request from its own catalogue (stubs/catalogue.json)
 * and the request's parameters. It also serves the sources' chapter pages, the search sites, the
 * statement page, the cover image and the update APK. Start: java -cp target/classes:<gson>
 * bookserver.BookServer [port] (the port of the book.server setting).
 */
package bookserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BookServer {
    /** The catalogue the replies are computed from; a test may change its settings. */
    public static JsonObject catalogue;
    /** Every request received, in order: its path and its parameters. */
    public static final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    /** Devices that sent the unlock request. */
    public static final List<String> unlocked = Collections.synchronizedList(new ArrayList<>());
    private static final File CATALOGUE = new File(System.getProperty("book.catalogue", "stubs/catalogue.json"));
    private static HttpServer server;
    private static int headCalls;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18090);
        System.out.println("book server stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1:port once; a port already served is left as it is. */
    public static synchronized void start(int port) throws IOException {
        catalogue = new Gson().fromJson(new String(Files.readAllBytes(CATALOGUE.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        requests.clear();
        headCalls = 0;
        unlocked.clear();
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", BookServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = params(exchange);
            String path = exchange.getRequestURI().getPath();
            params.put("path", path);
            requests.add(params);
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/v1/")) {
                send(exchange, 200, "application/json; charset=utf-8", api(path.substring(4), params, base).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/book/")) {
                // Settings a test may give the source pages: a delay, or being down.
                if (catalogue.has("page_delay_ms")) Thread.sleep(catalogue.get("page_delay_ms").getAsLong());
                if (catalogue.has("pages_down")) {
                    send(exchange, 503, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "text/html; charset=utf-8", chapterPage(path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/site/")) {
                send(exchange, 200, "text/html; charset=utf-8", sitePage(path.substring(6), params.get("q"), base).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/statement")) {
                send(exchange, 200, "text/html; charset=utf-8", html("免责声明", "<p>" + catalogue.get("statement").getAsString() + "</p>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(CATALOGUE.getAbsoluteFile().getParentFile(), "cover.png").toPath()));
            } else if (path.startsWith("/apk/")) {
                send(exchange, 200, "application/vnd.android.package-archive", apk());
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | InterruptedException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject api(String name, Map<String, String> p, String base) {
        if (p.containsKey("token") && !md5(catalogue.get("secret").getAsString() + p.get("time")).equals(p.get("sign"))) {
            return reply(0, "签名错误");
        }
        if (p.containsKey("login_key") && !catalogue.getAsJsonArray("login_keys").contains(new Gson().toJsonTree(p.get("login_key")))) {
            return reply(998, "登录失效");
        }
        JsonObject r = reply(1, "ok");
        switch (name) {
            case "app/switch":
                r.add("data", catalogue.get("switch"));
                return r;
            case "app/version":
                JsonObject version = catalogue.getAsJsonObject("version").deepCopy();
                version.addProperty("version_url", base + "/apk/book_" + version.get("version_number").getAsString() + ".apk");
                r.add("data", version);
                return r;
            case "novel/headPage": {
                List<JsonObject> books = books();
                int size = catalogue.get("hot_size").getAsInt();
                JsonArray hot = new JsonArray();
                int start = headCalls++ * size;
                for (int i = 0; i < Math.min(size, books.size()); i++) {
                    JsonObject book = books.get((start + i) % books.size());
                    JsonObject item = new JsonObject();
                    item.add("b_id", book.get("b_id"));
                    item.add("name", book.get("name"));
                    item.addProperty("img", base + "/img/" + book.get("b_id").getAsInt() + ".png");
                    hot.add(item);
                }
                JsonObject data = new JsonObject();
                data.add("hot", hot);
                r.add("data", data);
                return r;
            }
            case "novel/unlock":
                unlocked.add(p.get("device_number"));
                r.addProperty("msg", "已解锁");
                return r;
            case "novel/hotBook": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject book : books()) {
                    if (book.get("type").getAsString().equals(p.get("type"))) list.add(book);
                }
                int size = catalogue.get("page_size").getAsInt();
                int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
                if (from < 0 || from >= list.size()) return reply(0, "没有更多了");
                return info(r, list.subList(from, Math.min(from + size, list.size())), base);
            }
            case "novel/search": {
                String key = p.getOrDefault("name", "").trim();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject book : books()) {
                    if (!key.isEmpty() && (book.get("name").getAsString().contains(key) || book.get("author").getAsString().contains(key))) list.add(book);
                }
                return list.isEmpty() ? reply(0, "没有找到") : info(r, list, base);
            }
            case "novel/detail": {
                JsonObject book = p.containsKey("b_id") ? book(p.get("b_id")) : bookOfSource(p.get("id"));
                if (book == null) return reply(0, "没有这本书");
                JsonArray data = new JsonArray();
                for (JsonElement s : book.getAsJsonArray("sources")) {
                    JsonObject source = s.getAsJsonObject();
                    JsonObject item = entry(book, source, base);
                    item.add("pid", source.get("id"));
                    item.add("type", catalogue.getAsJsonArray("types").get(book.get("type").getAsInt() - 1));
                    item.add("updatetime", source.get("updatetime"));
                    item.add("url_name", source.get("url_name"));
                    item.add("introduction", book.get("introduction"));
                    data.add(item);
                }
                r.add("data", data);
                return r;
            }
            case "novel/chapter": {
                String sourceId = p.containsKey("id") ? p.get("id") : p.get("pid");
                JsonObject book = bookOfSource(sourceId);
                if (book == null || (p.containsKey("sid") && !book.get("b_id").getAsString().equals(p.get("sid")))) {
                    return reply(0, "没有这个书源");
                }
                JsonObject source = source(book, sourceId);
                JsonArray info = new JsonArray();
                JsonArray chapters = book.getAsJsonArray("chapters");
                for (int i = 0; i < chapters.size(); i++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", chapterId(source, i));
                    item.add("name", chapters.get(i).getAsJsonObject().get("name"));
                    item.addProperty("url", chapterId(source, i) + ".html");
                    info.add(item);
                }
                JsonObject details = new JsonObject();
                details.add("id", book.get("b_id"));
                details.add("b_id", book.get("b_id"));
                details.add("name", book.get("name"));
                details.addProperty("img", base + "/img/" + book.get("b_id").getAsInt() + ".png");
                details.addProperty("url", sourceUrl(source, base));
                JsonObject data = new JsonObject();
                data.add("info", info);
                data.add("details", details);
                data.add("rule", source.get("rule"));
                r.add("data", data);
                return r;
            }
            case "novel/hotWord": {
                JsonArray data = new JsonArray();
                for (JsonElement word : catalogue.getAsJsonArray("hot_words")) {
                    JsonObject item = new JsonObject();
                    item.add("keyword", word);
                    data.add(item);
                }
                r.add("data", data);
                return r;
            }
            case "novel/urlPath": {
                JsonArray info = new JsonArray();
                for (JsonElement s : catalogue.getAsJsonArray("sites")) {
                    JsonObject item = new JsonObject();
                    item.add("name", s.getAsJsonObject().get("name"));
                    item.addProperty("url", base + "/site/" + s.getAsJsonObject().get("key").getAsString() + "?q=");
                    info.add(item);
                }
                JsonObject data = new JsonObject();
                data.add("info", info);
                data.addProperty("statement", base + "/statement");
                r.add("data", data);
                return r;
            }
            default:
                return reply(0, "unknown request " + name);
        }
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    /** A list reply of books, each with its first source. */
    private static JsonObject info(JsonObject r, List<JsonObject> books, String base) {
        JsonArray info = new JsonArray();
        for (JsonObject book : books) {
            info.add(entry(book, book.getAsJsonArray("sources").get(0).getAsJsonObject(), base));
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        r.add("data", data);
        return r;
    }

    private static JsonObject entry(JsonObject book, JsonObject source, String base) {
        JsonArray chapters = book.getAsJsonArray("chapters");
        JsonObject item = new JsonObject();
        item.add("b_id", book.get("b_id"));
        item.add("id", source.get("id"));
        item.add("name", book.get("name"));
        item.add("author", book.get("author"));
        item.add("new_chapter", chapters.get(chapters.size() - 1).getAsJsonObject().get("name"));
        item.addProperty("num", chapters.size());
        item.addProperty("url", sourceUrl(source, base));
        item.addProperty("img", base + "/img/" + book.get("b_id").getAsInt() + ".png");
        return item;
    }

    private static String sourceUrl(JsonObject source, String base) {
        return base + "/book/" + source.get("id").getAsInt() + "/";
    }

    private static int chapterId(JsonObject source, int index) {
        return source.get("id").getAsInt() * 100 + index + 1;
    }

    private static List<JsonObject> books() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement book : catalogue.getAsJsonArray("books")) list.add(book.getAsJsonObject());
        return list;
    }

    private static JsonObject book(String bId) {
        for (JsonObject book : books()) {
            if (book.get("b_id").getAsString().equals(bId)) return book;
        }
        return null;
    }

    private static JsonObject bookOfSource(String sourceId) {
        for (JsonObject book : books()) {
            if (source(book, sourceId) != null) return book;
        }
        return null;
    }

    private static JsonObject source(JsonObject book, String sourceId) {
        for (JsonElement s : book.getAsJsonArray("sources")) {
            if (s.getAsJsonObject().get("id").getAsString().equals(sourceId)) return s.getAsJsonObject();
        }
        return null;
    }

    /** /book/{sourceId}/{chapterId}.html: the chapter's text in the source's own markup. */
    private static String chapterPage(String path) {
        String[] parts = path.split("/");
        JsonObject book = bookOfSource(parts[2]);
        JsonObject source = book == null ? null : source(book, parts[2]);
        int index = source == null ? -1 : Integer.parseInt(parts[3].replace(".html", "")) - source.get("id").getAsInt() * 100 - 1;
        if (index < 0 || index >= book.getAsJsonArray("chapters").size()) return html("404", "<p>没有这一章</p>");
        JsonObject chapter = book.getAsJsonArray("chapters").get(index).getAsJsonObject();
        StringBuilder text = new StringBuilder();
        for (JsonElement paragraph : chapter.getAsJsonArray("text")) text.append("<p>").append(paragraph.getAsString()).append("</p>");
        return html(chapter.get("name").getAsString(), "<h1>" + chapter.get("name").getAsString() + "</h1><div class=\"nav\">上一章 目录 下一章</div>"
                + String.format(source.get("wrapper").getAsString(), text));
    }

    /** /site/{key}?q=query: a search site's results for the query, " 小说" left out. */
    private static String sitePage(String key, String query, String base) {
        String q = query == null ? "" : query.replace(" 小说", "").trim();
        StringBuilder body = new StringBuilder("<h1>" + key + "：" + q + "</h1>");
        for (JsonObject book : books()) {
            if (!q.isEmpty() && (book.get("name").getAsString().contains(q) || book.get("author").getAsString().contains(q))) {
                body.append("<p><a href=\"").append(sourceUrl(book.getAsJsonArray("sources").get(0).getAsJsonObject(), base))
                        .append("\">").append(book.get("name").getAsString()).append("</a> ").append(book.get("author").getAsString()).append("</p>");
            }
        }
        return html(q, body.toString());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    /** The update: a package built from the catalogue's version, large enough to show progress. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("version.txt"));
            String version = catalogue.getAsJsonObject("version").toString() + "\n";
            for (int i = 0; i < 2000; i++) zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) body.write(buf, 0, len);
            parse(body.toString("UTF-8"), params);
        }
        return params;
    }

    private static void parse(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
