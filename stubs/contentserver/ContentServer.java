package contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's content server (catalogues, themes, songs, GIFs, the "more apps" list):
 * a small HTTP server on 127.0.0.1 that serves the files under a folder (stubs/content). The
 * app's base addresses are settings (res/values/settings.xml) that point at it.
 */
public final class ContentServer {
    public static final int PORT = 8765;
    private static HttpServer server;

    private ContentServer() {
    }

    /** Starts the server once per process; later calls keep the running one. */
    public static synchronized void start(File root) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean found = file.isFile() && file.getPath().startsWith(root.getCanonicalPath());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static void start() throws IOException {
        start(new File("stubs/content"));
    }
}
