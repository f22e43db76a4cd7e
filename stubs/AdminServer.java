/*
 * Stand-in for the app maker's admin server, which can't be had here: it answers the app's requests
 * from a data folder that the user fills, and serves its picture files. Run it with
 * `java stubs/AdminServer.java PORT DATA_DIR` and start the app's JVM with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT. README.md tells how DATA_DIR is laid out.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdminServer {
    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, data);
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("Admin server on port " + args[0] + ", data in " + data.toAbsolutePath());
    }

    static void answer(HttpExchange exchange, Path data) throws IOException {
        String name = Paths.get(exchange.getRequestURI().getPath()).getFileName() + "";
        String query = "&" + exchange.getRequestURI().getRawQuery() + "&";
        if (!name.endsWith(".php")) {
            Path picture = data.resolve("pictures").resolve(name);
            boolean found = Files.isRegularFile(picture);
            send(exchange, found ? 200 : 404, found ? Files.readAllBytes(picture) : new byte[0]);
            return;
        }
        String app = id(query, "idapp") + "/";
        Path file = data.resolve(name.equals("diseno.php") ? app + "diseno.json"
                : name.equals("empresa.php") ? app + "empresa.json"
                : name.equals("producto.php") ? app + "productos/" + id(query, "idproducto") + ".json"
                : app + "notificaciones/" + id(query, "idusuario") + ".json");
        if (Files.isRegularFile(file)) {
            String members = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            send(exchange, 200, ("{\"exito\":true," + members.substring(members.indexOf('{') + 1)).getBytes(StandardCharsets.UTF_8));
        } else {
            String message = "{\"exito\":false,\"mensaje\":\"Nothing for " + name + query.replace('&', ' ') + "\"}";
            send(exchange, 200, message.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The number that the query gives for that name, or "none". */
    static String id(String query, String name) {
        Matcher matcher = Pattern.compile("&" + name + "=(\\d+)&").matcher(query);
        return matcher.find() ? matcher.group(1) : "none";
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
