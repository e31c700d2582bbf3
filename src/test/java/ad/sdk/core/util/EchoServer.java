package ad.sdk.core.util;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A test server on 127.0.0.1 that stands in for the ad SDK's servers: it keeps each request as
 * "METHOD uri body" and answers with that text; a path under /fail answers 500.
 */
public class EchoServer implements AutoCloseable {
    public final HttpServer server;
    public final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    public EchoServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String text = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(text);
            byte[] answer = text.getBytes(StandardCharsets.UTF_8);
            // The status is chosen per request: a path starting with "/fail" gets 500 and any
            // other path gets 200. The length header always matches the echoed bytes.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().startsWith("/fail") ? 500 : 200,
                    answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public String next() throws InterruptedException {
        // Waits at most 10 seconds and returns null if no request has arrived by then.
        return requests.poll(10, TimeUnit.SECONDS);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
