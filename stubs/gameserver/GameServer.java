package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game's server (not rebuilt here), on loopback: GET /collectionGameSwitch answers
 * the switch value it was started with, as plain text, for the package it was started for; any
 * other package gets 404.
 */
public class GameServer {
    private final HttpServer server;

    private GameServer(HttpServer server) {
        this.server = server;
    }

    public static GameServer start(int port, String packageName, int collectionGameSwitch) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/collectionGameSwitch", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            boolean known = false;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                known |= pair.startsWith("packageName=") && packageName.equals(
                        URLDecoder.decode(pair.substring("packageName=".length()), StandardCharsets.UTF_8));
            }
            byte[] body = (known ? String.valueOf(collectionGameSwitch) : "unknown package")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new GameServer(server);
    }

    public void stop() {
        server.stop(0);
    }
}
