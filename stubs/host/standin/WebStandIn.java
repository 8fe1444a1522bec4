/*
 * Stand-in for the app's web endpoints, used by tests and local runs where the real servers
 * cannot be reached. One HTTPS server on 127.0.0.1:443 answers for every host the app talks to
 * (www.reports.example, www.tracker.example, www.publisher.example); the JVM is pointed at it by
 * -Djdk.net.hosts.file=stubs/web/hosts and a trust store made by stubs/web/certs.sh.
 *
 * What it serves:
 *   POST /errors/error.php  error reports (AppName, ClassName, Error, APILevel)
 *   POST /app/view.php      view counts   (AppName, PackageName, View, APILevel)
 *   POST /app/click.php     click counts  (AppName)
 *       each answered 200 "OK"; the raw form body is recorded as one line "<path>\t<body>"
 *       in <standin.dir>/received.tsv (received(path) returns the decoded forms).
 *   GET  /apps/apps1.json         the other-apps list, from <standin.web>/apps1.json
 *   GET  /apps/icons/<name>.png   the app icons, from <standin.web>/icons/<name>.png
 *   anything else: 404.
 *
 * System properties: standin.dir (default target/standin; holds web.p12, key password
 * "changeit", and received.tsv) and standin.web (default stubs/web).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WebStandIn {
    public static final int PORT = 443;
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Pattern ICON = Pattern.compile("/apps/icons/[A-Za-z0-9_.-]+\\.png");
    /** Guards received.tsv within this class loader; file appends are also done in one write. */
    private static final Object FILE_LOCK = new Object();

    private static HttpsServer server;

    private WebStandIn() {
    }

    static Path dir() {
        return Paths.get(System.getProperty("standin.dir", "target/standin"));
    }

    static Path web() {
        return Paths.get(System.getProperty("standin.web", "stubs/web"));
    }

    static Path receivedFile() {
        return dir().resolve("received.tsv");
    }

    /**
     * Starts the server on 127.0.0.1:443 once. If the port is already taken and something accepts
     * connections there (for example a server started by another class loader), that counts as
     * started.
     */
    public static synchronized void ensureStarted() {
        if (server != null) {
            return;
        }
        try {
            SSLContext ssl = sslContext();
            HttpsServer s;
            try {
                s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 50);
            } catch (BindException e) {
                if (listening()) {
                    return;
                }
                throw e;
            }
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "web-standin");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            s.createContext("/", WebStandIn::handle);
            startAsDaemon(s);
            server = s;
        } catch (IOException e) {
            throw new UncheckedIOException("web stand-in could not start on 127.0.0.1:" + PORT, e);
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            throw new IllegalStateException("web stand-in could not start: " + e, e);
        }
    }

    /**
     * HttpServer's dispatcher thread takes its daemon flag from the thread that calls start(), so
     * start it from a daemon thread; otherwise the server would keep the JVM alive after tests.
     */
    private static void startAsDaemon(HttpsServer s) throws InterruptedException {
        RuntimeException[] failure = new RuntimeException[1];
        Thread starter = new Thread(() -> {
            try {
                s.start();
            } catch (RuntimeException e) {
                failure[0] = e;
            }
        }, "web-standin-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
        if (failure[0] != null) {
            s.stop(0);
            throw failure[0];
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 2000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static SSLContext sslContext() throws Exception {
        Path p12 = dir().resolve("web.p12");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(p12)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            if ("POST".equals(method) && isFormPath(path)) {
                record(path, new String(body, StandardCharsets.UTF_8));
                reply(ex, 200, "text/plain; charset=utf-8", "OK".getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && path.equals("/apps/apps1.json")) {
                serveFile(ex, web().resolve("apps1.json"), "application/json; charset=utf-8");
            } else if ("GET".equals(method) && ICON.matcher(path).matches()) {
                serveFile(ex, web().resolve("icons").resolve(path.substring("/apps/icons/".length())), "image/png");
            } else {
                reply(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static boolean isFormPath(String path) {
        return path.equals("/errors/error.php") || path.equals("/app/view.php") || path.equals("/app/click.php");
    }

    private static void serveFile(HttpExchange ex, Path file, String type) throws IOException {
        if (!Files.isRegularFile(file)) {
            reply(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(ex, 200, type, Files.readAllBytes(file));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static void record(String path, String body) throws IOException {
        // Form bodies are URL-encoded, so they hold no tabs or newlines; strip any anyway.
        String line = path + "\t" + body.replace("\r", "").replace("\n", "").replace("\t", "") + "\n";
        synchronized (FILE_LOCK) {
            Files.createDirectories(dir());
            Files.write(receivedFile(), line.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND, StandardOpenOption.WRITE);
        }
    }

    /** The forms posted to {@code path} (e.g. "/app/view.php"), decoded, oldest first. */
    public static List<Map<String, String>> received(String path) {
        List<Map<String, String>> forms = new ArrayList<>();
        List<String> lines;
        synchronized (FILE_LOCK) {
            Path file = receivedFile();
            if (!Files.isRegularFile(file)) {
                return forms;
            }
            try {
                lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (String line : lines) {
            int tab = line.indexOf('\t');
            if (tab < 0 || !line.substring(0, tab).equals(path)) {
                continue;
            }
            forms.add(decodeForm(line.substring(tab + 1)));
        }
        return forms;
    }

    /** Empties received.tsv. */
    public static void clearReceived() {
        synchronized (FILE_LOCK) {
            try {
                Files.createDirectories(dir());
                Files.write(receivedFile(), new byte[0], StandardOpenOption.CREATE,
                        StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    static Map<String, String> decodeForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
