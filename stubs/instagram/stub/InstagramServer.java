// Stand-in for Instagram's web API: a small HTTP server on a free loopback port serving the posts
// of a data file (instagram-posts.json, or the file the system property "stubs.instagram.data"
// names). Routes: GET /oembed/?url=<post link> gives the post's oEmbed-style info (404 when
// unknown); GET /graphql/query/?query_hash=..&variables={"shortcode","first","after"} gives
// `first` comments after the cursor `after` (null shortcode_media for an unknown or private
// post).
package instagram.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstagramServer {
    private static final Pattern POST_LINK = Pattern.compile("/(?:p|reel|tv)/([A-Za-z0-9_-]+)");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The posts of the data file by shortcode. */
    private final Map<String, JsonObject> posts = new HashMap<>();
    private HttpServer server;

    public InstagramServer() throws IOException {
        String file = System.getProperty("stubs.instagram.data");
        try (InputStream in = file != null ? new FileInputStream(file)
                : InstagramServer.class.getResourceAsStream("/instagram-posts.json")) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement post : data.getAsJsonArray("posts")) {
                posts.put(post.getAsJsonObject().get("shortcode").getAsString(), post.getAsJsonObject());
            }
        }
    }

    /** Starts serving on a free loopback port and returns the base address, e.g. http://127.0.0.1:40123. */
    public synchronized String start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.equals("/oembed") || path.equals("/oembed/")) {
                oembed(exchange, query.get("url"));
            } else if ((path.equals("/graphql/query") || path.equals("/graphql/query/"))
                    && query.containsKey("query_hash") && query.containsKey("variables")) {
                // The value of query_hash is ignored, whereas Instagram uses it to choose which
                // stored query runs.
                comments(exchange, JsonParser.parseString(query.get("variables")).getAsJsonObject());
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void oembed(HttpExchange exchange, String url) throws IOException {
        Matcher link = POST_LINK.matcher(url == null ? "" : url);
        JsonObject post = link.find() ? posts.get(link.group(1)) : null;
        if (post == null) {
            send(exchange, 404, "text/plain", "No such post".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject info = post.deepCopy();
        info.remove("shortcode");
        info.remove("comments");
        info.addProperty("commentCount", post.getAsJsonArray("comments").size());
        sendJson(exchange, info);
    }

    private void comments(HttpExchange exchange, JsonObject variables) throws IOException {
        JsonObject post = posts.get(variables.get("shortcode").getAsString());
        JsonObject data = new JsonObject();
        if (post == null || post.get("isPrivate").getAsBoolean()) {
            data.add("shortcode_media", null);
        } else {
            JsonArray all = post.getAsJsonArray("comments");
            int first = variables.get("first").getAsInt();
            JsonElement after = variables.get("after");
            int start = 0;
            if (after != null && !after.isJsonNull()) {
                start = indexOf(all, after.getAsString()) + 1;
                if (start == 0) {
                    throw new IllegalArgumentException("Unknown cursor " + after.getAsString());
                }
            }
            int end = Math.min(all.size(), start + first);
            JsonArray edges = new JsonArray();
            for (int i = start; i < end; i++) {
                JsonObject edge = new JsonObject();
                edge.add("node", all.get(i));
                edges.add(edge);
            }
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("has_next_page", end < all.size());
            // The cursor here is the id of the page's last comment, whereas Instagram's cursors
            // are opaque tokens.
            pageInfo.addProperty("end_cursor", end < all.size() ? all.get(end - 1).getAsJsonObject().get("id").getAsString() : null);
            JsonObject toComment = new JsonObject();
            toComment.addProperty("count", all.size());
            toComment.add("page_info", pageInfo);
            toComment.add("edges", edges);
            JsonObject media = new JsonObject();
            media.add("edge_media_to_comment", toComment);
            data.add("shortcode_media", media);
        }
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.addProperty("status", "ok");
        sendJson(exchange, response);
    }

    private static int indexOf(JsonArray comments, String id) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private void sendJson(HttpExchange exchange, JsonObject body) throws IOException {
        String json = GSON.toJson(body);
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
