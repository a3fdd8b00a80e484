// Stand-in for the app's remote servers (network check, configuration, proxy list, licence API), to run on this
// machine; part of no SDK. The app reaches it through the system property app.server (see UrlTextLoader).
package standin.server;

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
import java.util.Map;

/**
 * Answers by the placeholder that starts the request path (the hidden addresses the app fetches show as
 * placeholders, "s" + id), with a data file kept beside this class (stubs/standin/server/; another folder through
 * the system property stubs.server.dir). An unknown path gets 404; the licence API always gets a refusal.
 */
public class StandInServer {

    /** The licence API's path (SplashActivity2.validateAndStart): package name, then the time placeholder. */
    private static final String LICENCE = "s-19918223002768";
    private static final String LICENCE_TIME = "s-20017007250576";

    /** Placeholder at the start of a path, and the file that answers it. */
    private static final Map<String, String> ROUTES = new LinkedHashMap<>();

    static {
        // the network check: any of the check addresses SplashActivity2.checkNetworkAndProceed picks from
        for (String check : new String[]{"s-19248208104592", "s-19364172221584", "s-19475841371280",
                "s-19591805488272", "s-19694884703376"}) {
            ROUTES.put(check, "check.txt");
        }
        // the configuration (AdConfig.configUrl) that ConfigLoadCallback reads
        ROUTES.put("s-15245298584720", "config.json");
        // the proxy list: the address the configuration gives under its proxy-list key
        ROUTES.put("s-14631118261392", "proxies.json");
        // a hosts list for the block list's HTTP source (the hosts_source setting names its full address)
        ROUTES.put("hosts.txt", "hosts.txt");
    }

    private final HttpServer server;
    private final Path dataDir;

    public StandInServer(int port) throws IOException {
        this(port, Paths.get(System.getProperty("stubs.server.dir", "stubs/standin/server")));
    }

    /** Serves the data files of the given folder instead (e.g. a test's own configuration). */
    public StandInServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The port it listens on (the one chosen when it was made with port 0). */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to give the app as app.server. */
    public String address() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith(LICENCE)) {
            send(exchange, 200, "application/json; charset=utf-8", refusal(path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String file = null;
        int matched = 0;
        for (Map.Entry<String, String> route : ROUTES.entrySet()) {
            if (path.startsWith(route.getKey()) && route.getKey().length() > matched) {
                file = route.getValue();
                matched = route.getKey().length();
            }
        }
        byte[] body = file == null ? new byte[0] : Files.readAllBytes(dataDir.resolve(file));
        send(exchange, file == null ? 404 : 200,
                file != null && file.endsWith(".json") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8",
                body);
    }

    /**
     * The licence reply, written here so that no data folder changes it: the package name asked about, and its
     * counts at 0, which the app reads as unlicensed.
     */
    private static String refusal(String path) {
        int end = path.indexOf(LICENCE_TIME);
        String packageName = path.substring(LICENCE.length(), end < 0 ? path.length() : end);
        return "{\"s-28448028052624\": \"" + packageName + "\", \"s-28521042496656\": \"" + packageName + "\", "
                + "\"s-28594056940688\": 0, \"s-28662776417424\": 0, \"s-28748675763344\": 0, \"s-28817395240080\": 0}";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server on the given port (default 8089) until the process ends. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.start();
        System.out.println("stand-in server at " + server.address());
    }
}
