/*
 * Stand-in for the rentals web service (external_services.php) that the app calls; not the real
 * service. JDK only. It serves the two services the app uses:
 *   get_cars        the cars held in cars.json beside this file, as a JSON array
 *   send_rent_form  a multipart form; each form received is kept and printed
 * and refuses anything else.
 * Start: java stubs/rentals/RentalsStub.java [port]   (from the project's root; port 8080 if none)
 */
package rentals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RentalsStub {

    private static final String PATH = "/api/external_services.php";
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final HttpServer server;
    private final Path carsFile;
    private final List<Map<String, String>> forms = new CopyOnWriteArrayList<>();

    public RentalsStub(int port) throws IOException {
        carsFile = Paths.get("stubs", "rentals", "cars.json");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The address to give the app in the rentals.url property. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** The forms received so far, each as its multipart fields in the order sent. */
    public List<Map<String, String>> forms() {
        return forms;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String service = query == null ? "" : query.replaceFirst("^.*service=([^&]*).*$", "$1");
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (service.equals("get_cars")) {
            answer(exchange, 200, "application/json", Files.readAllBytes(carsFile));
        } else if (service.equals("send_rent_form") && contentType != null
                && contentType.startsWith("multipart/form-data")) {
            Map<String, String> form = parseMultipart(contentType, exchange.getRequestBody().readAllBytes());
            forms.add(form);
            System.out.println("send_rent_form: " + form);
            answer(exchange, 200, "text/plain; charset=utf-8", "OK".getBytes(StandardCharsets.UTF_8));
        } else {
            answer(exchange, 404, "text/plain; charset=utf-8", "unknown service".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parseMultipart(String contentType, byte[] body) {
        String boundary = "--" + contentType.replaceFirst("^.*boundary=\"?([^\";]*).*$", "$1");
        Map<String, String> fields = new LinkedHashMap<>();
        for (String part : new String(body, StandardCharsets.UTF_8).split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (headersEnd < 0 || !name.find() || name.start() > headersEnd) {
                continue;
            }
            String value = part.substring(headersEnd + 4);
            fields.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        RentalsStub stub = new RentalsStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Rentals stand-in on " + stub.url());
    }
}
