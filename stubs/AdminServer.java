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
import java.util.HashMap;
import java.util.Map;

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
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        String file;
        try {
            String app = Long.parseLong(query.get("idapp")) + "/";
            switch (name) {
                case "diseno.php": file = app + "diseno.json"; break;
                case "empresa.php": file = app + "empresa.json"; break;
                case "producto.php": file = app + "productos/" + Long.parseLong(query.get("idproducto")) + ".json"; break;
                case "notificaciones.php": file = app + "notificaciones/" + Long.parseLong(query.get("idusuario")) + ".json"; break;
                default: file = null;
            }
        } catch (NumberFormatException e) {
            file = name.endsWith(".php") ? "" : null;
        }
        if (file == null) {
            Path picture = data.resolve("pictures").resolve(name);
            send(exchange, Files.isRegularFile(picture) ? 200 : 404, Files.isRegularFile(picture) ? Files.readAllBytes(picture) : new byte[0]);
        } else if (!file.isEmpty() && Files.isRegularFile(data.resolve(file))) {
            String members = new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8);
            send(exchange, 200, ("{\"exito\":true," + members.substring(members.indexOf('{') + 1)).getBytes(StandardCharsets.UTF_8));
        } else {
            String message = "{\"exito\":false,\"mensaje\":\"Nothing for " + name + "?" + rawQuery + "\"}";
            send(exchange, 200, message.getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
