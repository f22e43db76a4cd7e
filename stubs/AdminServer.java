/*
 * Stand-in for the app maker's admin server, which can't be had here: the app's https proxy, which
 * answers each request itself. README.md tells how to run it and how its data folder is laid out.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

public class AdminServer {
    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args[1]);
        try (ServerSocket proxy = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress())) {
            System.out.println("Admin server on port " + args[0] + ", data in " + data.toAbsolutePath());
            while (true) {
                Socket app = proxy.accept();
                new Thread(() -> {
                    try (app) {
                        target(app.getInputStream());
                        // The host and method in the first request head are ignored, and any head
                        // gets this 200 reply. A standard HTTP proxy would instead check for
                        // CONNECT and open a tunnel to the named host.
                        app.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                        try (Socket https = SSLContext.getDefault().getSocketFactory().createSocket(app, null, true)) {
                            answer(URI.create(target(https.getInputStream())), https.getOutputStream(), data);
                        }
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }).start();
            }
        }
    }

    /** Reads a request's head and gives its target, such as "/peticiones/empresa.php?idapp=84". */
    static String target(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        for (int c; head.indexOf("\r\n\r\n") < 0 && (c = in.read()) >= 0; ) {
            head.append((char) c);
        }
        return head.toString().split(" ")[1];
    }

    static void answer(URI request, OutputStream out, Path data) throws IOException {
        String name = Paths.get(request.getPath()).getFileName() + "";
        String query = "&" + request.getRawQuery() + "&";
        if (!name.endsWith(".php")) {
            Path picture = data.resolve("pictures").resolve(name);
            boolean found = Files.isRegularFile(picture);
            send(out, found ? 200 : 404, found ? Files.readAllBytes(picture) : new byte[0]);
            return;
        }
        String app = id(query, "idapp") + "/";
        Path file = data.resolve(name.equals("diseno.php") ? app + "diseno.json"
                : name.equals("empresa.php") ? app + "empresa.json"
                : name.equals("producto.php") ? app + "productos/" + id(query, "idproducto") + ".json"
                : app + "notificaciones/" + id(query, "idusuario") + ".json");
        if (Files.isRegularFile(file)) {
            String members = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            send(out, 200, ("{\"exito\":true," + members.substring(members.indexOf('{') + 1)).getBytes(StandardCharsets.UTF_8));
        } else {
            String message = "{\"exito\":false,\"mensaje\":\"Nothing for " + name + query.replace('&', ' ') + "\"}";
            send(out, 200, message.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The number that the query gives for that name, or "none". */
    static String id(String query, String name) {
        Matcher matcher = Pattern.compile("&" + name + "=(\\d+)&").matcher(query);
        return matcher.find() ? matcher.group(1) : "none";
    }

    static void send(OutputStream out, int status, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(body);
    }
}
