// Stand-in for the analytics (BI) server that com/doodlemobile/doodle_bi posts to, for tests: it
// binds to 127.0.0.1 on a free port, answers the posts the way the client expects (ad batch: 200,
// or 500 while failAdBatches is set; session: 200 with the session ID as body; events: 200) and
// keeps every JSON body it received for the test to read.
package com.ixvelor.mahjong.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsServer implements AutoCloseable {
    public final List<JsonObject> adBatches = new CopyOnWriteArrayList<>();
    public final List<JsonObject> sessions = new CopyOnWriteArrayList<>();
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    public volatile boolean failAdBatches;
    private final HttpServer server;

    public AnalyticsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Ad batches and sessions share the first URL; a session body holds a "session" object.
        server.createContext("/bi", exchange -> {
            JsonObject body = read(exchange);
            if (body.has("session")) {
                sessions.add(body);
                reply(exchange, 200, body.getAsJsonObject("session").get("sessionID").getAsString());
            } else {
                adBatches.add(body);
                reply(exchange, failAdBatches ? 500 : 200, "");
            }
        });
        server.createContext("/events", exchange -> {
            events.add(read(exchange));
            reply(exchange, 200, "");
        });
        server.start();
    }

    /** The URL of a path on this server, e.g. url("/bi"). */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static JsonObject read(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
