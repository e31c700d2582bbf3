/*
 * Every file is sent with the APK content type, whatever its name. Only the open-ended "bytes=N-"
 * range is read; any other range form gets the whole file with 200.
 */
package testserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the file servers that ads name (APK downloads): serves the files of one folder on
 * 127.0.0.1, honouring a "Range: bytes=N-" request with 206, in 1 KB pieces with an optional
 * pause between them so that a download can be caught mid-way.
 */
public final class LocalFileServer implements AutoCloseable {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");
    private final HttpServer server;
    private final File root;
    private final long pieceDelayMillis;

    public LocalFileServer(File root, long pieceDelayMillis) throws IOException {
        this.root = root;
        this.pieceDelayMillis = pieceDelayMillis;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath().substring(1));
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        long start = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range);
        if (m != null && m.matches()) {
            start = Long.parseLong(m.group(1));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (file.length() - 1) + "/" + file.length());
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        // A "bytes=0-" request gets 200 here, although it carries a Content-Range header, where
        // HTTP servers answer a satisfiable range with 206.
        exchange.sendResponseHeaders(start > 0 ? 206 : 200, file.length() - start);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(start);
            byte[] piece = new byte[1024];
            int n;
            while ((n = in.read(piece)) != -1) {
                out.write(piece, 0, n);
                out.flush();
                Thread.sleep(pieceDelayMillis);
            }
        } catch (IOException | InterruptedException e) {
            // the client went away (a paused download): nothing more to send
        } finally {
            exchange.close();
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
