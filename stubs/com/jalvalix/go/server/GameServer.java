// Stand-in for the game's server (backend.example: SetUserName.php, SetUser.php, GetMyRecord.php), which can't be had.
package com.jalvalix.go.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GameServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Game server stand-in listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** Listens on 127.0.0.1 at the port (0 = any free one); the app reaches it as an HTTP proxy or directly. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Map<String, String[]> users = new HashMap<>(); // UserID -> {record, name}, as SetUserName and SetUser sent them
        server.createContext("/", ex -> handle(ex, users));
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, Map<String, String[]> users) throws IOException {
        // A proxied request line carries the whole URL; only the last segment of its path counts.
        String path = ex.getRequestURI().getPath();
        String page = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod()))
            p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String reply;
        synchronized (users) {
            reply = answer(users, page, p);
        }
        byte[] body = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String answer(Map<String, String[]> users, String page, Map<String, String> p) {
        String id = p.getOrDefault("UserID", ""), name = p.getOrDefault("Name", "");
        String[] user = users.get(id);
        switch (page) {
            case "SetUserName.php":
                if (name.isBlank()) return "error: no name";
                for (Map.Entry<String, String[]> e : users.entrySet())
                    if (!e.getKey().equals(id) && e.getValue()[1].equals(name)) return "isname";
                users.computeIfAbsent(id, k -> new String[] {"0", ""})[1] = name;
                return "ok";
            case "SetUser.php":
                // The app sends only new bests, so the record sent is kept as it is.
                users.put(id, new String[] {p.getOrDefault("Record", "0"), name});
                return "ok";
            case "GetMyRecord.php":
                return user == null ? "" : user[0] + "#" + user[1];
            default:
                return null;
        }
    }

    private static Map<String, String> params(String query) {
        Map<String, String> p = new HashMap<>();
        if (query == null || query.isEmpty()) return p;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }
}
