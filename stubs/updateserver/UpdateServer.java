// Stand-in for the add-on's update server and theme store's list server (the maker's, which can't
// be had): on this machine only (loopback, a free port), it answers each request with the reply
// (the newest build, or the themes list) as the given file holds it then, and with 404 while there
// is no such file. It computes nothing.
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public final class UpdateServer {
    private static final String LOOPBACK = "127.0.0.1";
    private final HttpServer server;
    public final AtomicInteger requests = new AtomicInteger();

    public UpdateServer(File reply) throws IOException {
        server = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            boolean found = reply.isFile();
            byte[] body = found ? Files.readAllBytes(reply.toPath()) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to put in the add-on's update or themes list address setting. */
    public String address() {
        return "http://" + LOOPBACK + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
