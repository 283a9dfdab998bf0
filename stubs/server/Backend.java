/*
 * Stand-in for the app's own server, which can't be had. It runs on this machine (localhost) and
 * answers from the data files beside it: the maintenance status (the system property
 * "learncode.maintenance", "NO" when open), categories, examples and their files, posts with each
 * user's likes and their view and share counters, items and records.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

    private final HttpServer http;
    private final String address;
    private final Gson gson = new Gson();
    private final Map<String, Set<String>> likers = new HashMap<>();
    /** Views and shares by post id. */
    public final Map<String, Integer> views = new ConcurrentHashMap<>();
    public final Map<String, Integer> shares = new ConcurrentHashMap<>();

    public Backend(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        address = "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** Starts serving and points the app at this server. */
    public Backend start() {
        http.start();
        System.setProperty("learncode.api.url", address);
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private static String read(String name) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("data/" + name)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private List<Map<String, Object>> readList(String name) throws IOException {
        return gson.fromJson(read(name), new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    /** The query's and the form body's parameters. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The posts, each with its likes, the asking user's like, views and shares. */
    private List<Map<String, Object>> posts(String userId) throws IOException {
        List<Map<String, Object>> posts = readList("posts.json");
        for (Map<String, Object> post : posts) {
            Object id = post.get("id");
            Set<String> users = likers.getOrDefault(id, Collections.emptySet());
            post.put("likeCount", String.valueOf(((Number) post.remove("likes")).intValue() + users.size()));
            if (users.contains(userId)) {
                post.put("liked", "1");
            }
            post.put("views", views.getOrDefault(id, 0));
            post.put("shares", shares.getOrDefault(id, 0));
        }
        return posts;
    }

    /** like toggles the user's like; share and view count one more. */
    private Map<String, String> act(String action, Map<String, String> params) {
        String postId = params.get("post_id");
        String message;
        if (action.equals("like")) {
            Set<String> users = likers.computeIfAbsent(postId, id -> new HashSet<>());
            String userId = params.get("user_id");
            message = !users.remove(userId) && users.add(userId) ? "Liked" : "Like removed";
        } else if (action.equals("share") || action.equals("view")) {
            (action.equals("share") ? shares : views).merge(postId, 1, Integer::sum);
            message = "Counted";
        } else {
            return null;
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("status", "Success");
        answer.put("message", message);
        return answer;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = params(exchange);
        Object answer;
        if (path.equals("maintenance")) {
            answer = Collections.singletonMap("status", System.getProperty("learncode.maintenance", "NO"));
        } else if (path.equals("examples")) {
            List<Map<String, Object>> examples = readList("examples.json");
            for (Map<String, Object> example : examples) {
                example.put("url", address + example.get("url"));
            }
            answer = examples;
        } else if (path.equals("posts")) {
            answer = posts(params.get("user_id"));
        } else if (path.startsWith("posts/")) {
            answer = act(path.substring("posts/".length()), params);
        } else if (path.startsWith("files/")) {
            answer = read(path + ".txt");
        } else {
            answer = read(path + ".json");
        }
        byte[] body = answer == null ? new byte[0]
                : (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
