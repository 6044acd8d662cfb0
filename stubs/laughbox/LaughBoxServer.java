/*
 * Stand-in for the LaughBox web service (http://laughbox.example/api/...), which no machine here reaches.
 * The app reaches it through the JVM's proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT),
 * so every request arrives as GET http://laughbox.example/api/... and is routed by its path.
 * Usage: java -cp target/classes laughbox.LaughBoxServer PORT JOKES_FILE [VERSION URL DETAILS]
 */
package laughbox;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class LaughBoxServer {

    /** The jokes, the newest last; each is {title, body, author}. */
    public final List<String[]> jokes = new ArrayList<>();
    public final HttpServer http;
    private final String[] update;
    private final Random random = new Random();

    /** Reads the jokes and starts the stand-in on PORT (0: a free one), as main's arguments say. */
    public LaughBoxServer(String... args) throws IOException {
        for (String line : Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                jokes.add(line.split("\t", 3));
            }
        }
        update = args.length >= 5 ? new String[] {args[2], args[3], args[4]} : null;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("LaughBox stand-in on port " + new LaughBoxServer(args).http.getAddress().getPort());
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String answer;
        if (path.startsWith("/api/latestjoke/1/")) {
            answer = joke(jokes.get(jokes.size() - 1));
        } else if (path.equals("/api/randomjoke/1")) {
            answer = joke(jokes.get(random.nextInt(jokes.size())));
        } else if (path.equals("/api/addjoke")) {
            answer = json("status_code", addJoke(exchange.getRequestURI().getRawQuery()) ? "1" : "0");
        } else if (path.startsWith("/api/update/")) {
            boolean newer = update != null && compareVersions(update[0], path.substring(12)) > 0;
            answer = json("url", newer ? update[1] : "", "details", newer ? update[2] : "");
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String joke(String[] joke) {
        return json("title", joke[0], "body", joke[1], "author", joke[2]);
    }

    /** A JSON object of the names and string values given in turn. */
    private static String json(String... namesAndValues) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < namesAndValues.length; i++) {
            json.append(i == 0 ? "" : i % 2 == 0 ? "," : ":").append('"');
            for (char c : namesAndValues[i].toCharArray()) {
                json.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : "" + c);
            }
            json.append('"');
        }
        return json.append('}').toString();
    }

    private synchronized boolean addJoke(String query) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            fields.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], "UTF-8"));
        }
        String[] joke = {fields.get("title"), fields.get("body"), fields.get("author")};
        for (String field : joke) {
            if (field == null || field.trim().isEmpty()) {
                return false;
            }
        }
        jokes.add(joke);
        return true;
    }

    /** Compares dotted versions number by number, as 1.10 is newer than 1.9. */
    static int compareVersions(String a, String b) {
        String[] as = a.split("\\."), bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int x = i < as.length ? Integer.parseInt(as[i]) : 0, y = i < bs.length ? Integer.parseInt(bs[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }
}
