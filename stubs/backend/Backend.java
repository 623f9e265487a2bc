// A plain stand-in for the app's backend (sign-in, meters, readings, commands to meters), which
// can't be had here. For each request it answers the JSON kept for its path in a data folder and
// records the request (method, path, query, body) so a run can read what the app sent.
// Start: java -cp target/classes backend.Backend [port] [data folder]   (defaults 8765, stubs/backend/data)
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Backend {

    /** One request as the app sent it. */
    public static class Request {
        public final String method, path, query, body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    private final HttpServer server;
    private final File data;
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    public Backend(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
    }

    public Backend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The answer for a/b/c is the first file found among a/b/c.json, a/b.json, a.json, b/c.json,
     * b.json, c.json: the app puts a meter-type extension before the endpoint and parameters after it.
     * An answer kept as a/b.201.json is sent as 201 Created, as a REST service answers a POST that creates.
     */
    File answerFor(String path) {
        String[] segments = path.replaceAll("^/+|/+$", "").split("/+");
        for (int from = 0; from < segments.length; from++) {
            for (int to = segments.length; to > from; to--) {
                String name = String.join("/", Arrays.copyOfRange(segments, from, to)).trim();
                for (File f : new File[] {new File(data, name + ".json"), new File(data, name + ".201.json")}) {
                    if (f.isFile()) {
                        return f;
                    }
                }
            }
        }
        return null;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getQuery(), body);
        requests.add(request);
        System.out.println("backend: " + request);
        File file = answerFor(request.path);
        byte[] out = file == null ? "{\"message\":\"no data\"}".getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(file == null ? 404 : file.getName().endsWith(".201.json") ? 201 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        new Backend(port, new File(args.length > 1 ? args[1] : "stubs/backend/data")).start();
        System.out.println("backend stand-in on 127.0.0.1:" + port);
    }
}
