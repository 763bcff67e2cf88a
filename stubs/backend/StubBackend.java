package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's REST backend, which cannot be had here: an HTTP server on 127.0.0.1 that
 * answers GET path with the file stubs/data/path, or stubs/data/path.json as a JSON array. In
 * JSON, {host} stands for this server's own address, so the entries point at files it serves.
 */
public class StubBackend {

    private final HttpServer server;

    /** Starts serving on the given port of 127.0.0.1 (0 picks a free one). */
    public StubBackend(int port) throws IOException {
        File root = new File("stubs/data");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            boolean json = !file.isFile();
            if (json) {
                file = new File(file.getPath() + ".json");
            }
            byte[] body = file.isFile() && "GET".equals(exchange.getRequestMethod())
                    ? Files.readAllBytes(file.toPath()) : null;
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                if (json) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{host}", url())
                            .getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", json ? "application/json" : "image/png");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /** The root URL to give the app as its backend (the system property backend.url). */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
