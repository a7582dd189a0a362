/*
 * Answers each path with the same-named file from its own folder, or 404 if missing or outside it.
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the maker's app-data server: serves the files of its own folder by the request's
 * path, also when reached as an HTTP proxy. Run: java stubs/appdata/AppDataServer.java PORT
 */
public class AppDataServer {

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(AppDataServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Path file = dir.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(dir) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Serving " + dir + " on port " + args[0]);
    }
}
