package com.gardadex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Replacement for the app's five back ends (content CMS "bs", app service "app", price service
 * "price", product catalogue "pc", store locator "sl" with its place lookups) and for the image,
 * news-image and try-on asset hosts. Everything is answered from the files in stubs/server/data.
 *
 * Listens on 127.0.0.1 only: plain HTTP on {@link #HTTP_PORT} and TLS on {@link #HTTPS_PORT} (same
 * routes on both; the certificate is stubs/server/tls/keystore.p12, trusted through
 * stubs/server/tls/truststore.p12). Start it alone with {@link #main}, or in-process with
 * {@link #ensureStarted()}.
 */
public final class StubServer {

    public static final String HOST = "127.0.0.1";
    public static final int HTTP_PORT = 18080;
    public static final int HTTPS_PORT = 18443;
    public static final String HTTP_BASE = "http://" + HOST + ":" + HTTP_PORT;
    public static final String HTTPS_BASE = "https://" + HOST + ":" + HTTPS_PORT;
    static final String TLS_PASSWORD = "changeit";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Start-up data: read once when the server starts (the rest is read on each request). */
    private static final String[] STARTUP_DATA = {"server.json", "pc/catalogue.json", "sl/divisions.json", "sl/stores.json", "sl/places.json"};
    /** How long a JVM waits for ports held by a server it cannot use. */
    static final long HELD_WAIT_MS = 180000;
    private static final long QUIET_MS = 1000;
    private static final long QUIET_MAX_MS = 15000;

    /** True once this JVM serves, or uses another JVM's server of the same fingerprint. */
    private static boolean sStarted;

    private final File mRoot;
    private final String mFingerprint;
    private final JsonObject mSettings;
    private final Content mContent;
    private final Catalogue mCatalogue;
    private final StoreLocator mStoreLocator;
    private final Shortener mShortener = new Shortener();
    private HttpServer mHttp;
    private HttpsServer mHttps;
    private SSLContext mTls;
    private final AtomicInteger mActive = new AtomicInteger();
    private volatile long mLastRequest;

    private StubServer(File root, String fingerprint) throws IOException {
        mRoot = root;
        mFingerprint = fingerprint;
        mSettings = readJson("server.json").getAsJsonObject();
        mCatalogue = new Catalogue(readJson("pc/catalogue.json").getAsJsonObject());
        mContent = new Content(this, mCatalogue);
        mStoreLocator = new StoreLocator(this);
    }

    // —————————————————————————— start / stop —————————————————————————— //

    /**
     * Starts the server once per JVM, unless the server answering on the ports runs elsewhere:
     * <ul>
     * <li>Under Robolectric this class is loaded again in every sandbox, by a class loader that
     * Robolectric closes when it drops the sandbox; a server running on those classes would stop
     * answering (a request needing a class not yet loaded fails) while its threads and ports live
     * on. So the server always runs on the classes of the system class loader, one per JVM, which
     * every sandbox shares.</li>
     * <li>When another JVM holds the ports with a server of the same code and start-up data (its
     * /health says so, over HTTP and over TLS), that one is used, and this JVM takes the ports over as soon as that JVM
     * lets them go. A server of other code or data, or one that does not answer, is waited for
     * (at most {@link #HELD_WAIT_MS}), never used.</li>
     * </ul>
     */
    public static void ensureStarted() throws IOException {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (StubServer.class.getClassLoader() != system) {
            Class<?> shared;
            try {
                shared = Class.forName(StubServer.class.getName(), true, system);
            } catch (ClassNotFoundException e) {
                shared = StubServer.class;
            }
            if (shared != StubServer.class) {
                try {
                    shared.getMethod("ensureStarted").invoke(null);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof IOException ? (IOException) e.getCause() : new IOException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
            }
        }
        startOrShare();
    }

    private static synchronized void startOrShare() throws IOException {
        if (sStarted) {
            return;
        }
        File root = findRoot();
        String fingerprint = fingerprint(root);
        long deadline = System.currentTimeMillis() + HELD_WAIT_MS;
        StubServer server = new StubServer(root, fingerprint);
        while (true) {
            if (server.tryStart()) {
                sStarted = true;
                return;
            }
            String health = server.health(HTTP_BASE);
            if (("ok " + fingerprint).equals(health) && health.equals(server.health(HTTPS_BASE))) {
                sStarted = true;
                Thread handover = new Thread(() -> takeOver(server), "stub-server-handover");
                handover.setDaemon(true);
                handover.start();
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new IOException("ports " + HTTP_PORT + " and " + HTTPS_PORT + " are held by "
                        + (health == null ? "something that does not answer as this server" : "a server of other code or start-up data")
                        + "; waited " + HELD_WAIT_MS / 1000 + " s for it to go");
            }
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("interrupted while the ports were held", e);
            }
        }
    }

    /**
     * While another JVM serves: takes the ports as soon as they are free, with a server made
     * ready beforehand, so that the ports stay unanswered for a few milliseconds at most.
     */
    private static void takeOver(StubServer server) {
        try {
            while (true) {
                Thread.sleep(5);
                if (portsFree() && server.tryStart()) {
                    return;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) throws Exception {
        File root = findRoot();
        StubServer server = new StubServer(root, fingerprint(root));
        if (!server.tryStart()) {
            throw new IOException("ports " + HTTP_PORT + " and " + HTTPS_PORT + " are in use");
        }
        System.out.println("Stub server on " + HTTP_BASE + " and " + HTTPS_BASE + " (data: " + server.mRoot + ")");
        Thread.currentThread().join();
    }

    /**
     * What /health answers at base ("ok {fingerprint}"), or null; over TLS, trusting this server's
     * certificate only.
     */
    private String health(String base) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "/health").openConnection();
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(clientTls().getSocketFactory());
            }
            // A cold JVM's first TLS handshake, on either side, can take seconds.
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean portsFree() {
        for (int port : new int[]{HTTP_PORT, HTTPS_PORT}) {
            try (ServerSocket socket = new ServerSocket()) {
                socket.bind(new InetSocketAddress(HOST, port));
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * What the server answers from memory: a digest of its code (java/) and of the data files it
     * reads once at start. Every other data file is read again on each request.
     */
    static String fingerprint(File root) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            List<File> files = new ArrayList<>();
            collectFiles(new File(root, "java"), files);
            for (String name : STARTUP_DATA) {
                files.add(new File(root, "data/" + name));
            }
            for (File file : files) {
                digest.update(root.toPath().relativize(file.toPath()).toString().getBytes(StandardCharsets.UTF_8));
                digest.update(Files.readAllBytes(file.toPath()));
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void collectFiles(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, out);
            } else {
                out.add(child);
            }
        }
    }

    /** stubs/server, from the system property stubserver.root or the working directory. */
    static File findRoot() {
        String property = System.getProperty("stubserver.root");
        if (property != null) {
            return new File(property);
        }
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/server");
            if (new File(candidate, "data/server.json").isFile()) {
                return candidate;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server not found from " + new File("").getAbsolutePath());
    }

    /**
     * Binds both ports and starts serving; false (nothing left bound) when either port is taken.
     * Responses go out without Nagle's delay (a TLS response is written in several records).
     */
    private boolean tryStart() throws IOException {
        if (System.getProperty("sun.net.httpserver.nodelay") == null) {
            System.setProperty("sun.net.httpserver.nodelay", "true");
        }
        if (mTls == null) {
            mTls = serverTls();
        }
        try {
            mHttp = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 64);
            mHttps = HttpsServer.create(new InetSocketAddress(HOST, HTTPS_PORT), 64);
        } catch (IOException e) {
            if (mHttp != null) {
                mHttp.stop(0);
                mHttp = null;
            }
            if (e instanceof BindException) {
                return false;
            }
            throw e;
        }
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        mHttp.createContext("/", exchange -> serve(exchange, false));
        mHttp.setExecutor(executor);
        mHttps.setHttpsConfigurator(new HttpsConfigurator(mTls));
        mHttps.createContext("/", exchange -> serve(exchange, true));
        mHttps.setExecutor(executor);
        mHttp.start();
        mHttps.start();
        Runtime.getRuntime().addShutdownHook(new Thread(this::stopWhenQuiet, "stub-server-stop"));
        return true;
    }

    /**
     * At JVM exit: lets requests from other JVMs sharing this server finish (it stops after
     * {@link #QUIET_MS} without a request, at most {@link #QUIET_MAX_MS} later), so that one of
     * them takes the ports over between two requests rather than in the middle of one.
     */
    private void stopWhenQuiet() {
        long end = System.currentTimeMillis() + QUIET_MAX_MS;
        while (System.currentTimeMillis() < end
                && (mActive.get() > 0 || System.currentTimeMillis() - mLastRequest < QUIET_MS)) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        mHttp.stop(0);
        mHttps.stop(0);
    }

    /**
     * The server side of TLS. Robolectric puts Conscrypt first among the security providers; once
     * it is there the JDK's own TLS engine can no longer start (its elliptic-curve setup goes
     * through Conscrypt and fails), so Conscrypt serves when it is installed and the JDK otherwise.
     */
    private SSLContext serverTls() throws IOException {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(mRoot, "tls/keystore.p12"))) {
                keyStore.load(in, TLS_PASSWORD.toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(keyStore, TLS_PASSWORD.toCharArray());
            SSLContext context = Security.getProvider("Conscrypt") != null
                    ? SSLContext.getInstance("TLS", "Conscrypt")
                    : SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keys.getKeyManagers(), null, null);
            // Sets the engine's classes up now, while the providers it relies on are still first.
            context.createSSLEngine();
            return context;
        } catch (Exception e) {
            throw new IOException("TLS setup failed", e);
        }
    }

    /** The client side of TLS for the health check: trusts tls/truststore.p12 only. */
    private SSLContext clientTls() throws IOException {
        try {
            KeyStore trustStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(mRoot, "tls/truststore.p12"))) {
                trustStore.load(in, TLS_PASSWORD.toCharArray());
            }
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(trustStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trust.getTrustManagers(), null);
            return context;
        } catch (Exception e) {
            throw new IOException("TLS setup failed", e);
        }
    }

    // —————————————————————————— data files —————————————————————————— //

    File dataFile(String relative) {
        return new File(mRoot, "data/" + relative);
    }

    /** A data file's text with {{http}} and {{https}} replaced by this server's base URLs. */
    String readText(String relative) throws IOException {
        String text = new String(Files.readAllBytes(dataFile(relative).toPath()), StandardCharsets.UTF_8);
        return text.replace("{{http}}", HTTP_BASE).replace("{{https}}", HTTPS_BASE);
    }

    JsonElement readJson(String relative) throws IOException {
        return new JsonParser().parse(readText(relative));
    }

    /**
     * A data file below dir named by a request path, or null when the path leaves dir or names no
     * file.
     */
    File safeFile(String dir, String relative) {
        if (relative.isEmpty() || relative.contains("..") || relative.contains("\\")) {
            return null;
        }
        File file = dataFile(dir + "/" + relative);
        return file.isFile() ? file : null;
    }

    // —————————————————————————— routing —————————————————————————— //

    private void serve(HttpExchange exchange, boolean secure) throws IOException {
        // Health checks (JVMs deciding whether to share) do not keep an exiting server up.
        boolean counted = !"/health".equals(exchange.getRequestURI().getRawPath());
        if (counted) {
            mActive.incrementAndGet();
            mLastRequest = System.currentTimeMillis();
        }
        try {
            respond(exchange, answer(exchange, secure));
        } finally {
            exchange.close();
            if (counted) {
                mLastRequest = System.currentTimeMillis();
                mActive.decrementAndGet();
            }
        }
    }

    private Reply answer(HttpExchange exchange, boolean secure) {
        try {
            // A request body is read in full first: none is used, but the client may be waiting
            // to send it before it reads the answer.
            try (InputStream body = exchange.getRequestBody()) {
                readAll(body);
            }
            return route(new Request(exchange, secure));
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.text(500, "server error: " + e);
        }
    }

    private static void respond(HttpExchange exchange, Reply reply) throws IOException {
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private Reply route(Request request) throws IOException {
        String path = request.path;
        if (!"GET".equals(request.method) && !"HEAD".equals(request.method)) {
            return Reply.text(405, "only GET");
        }
        if (path.equals("/health")) {
            return Reply.text(200, "ok " + mFingerprint);
        }
        if (path.startsWith("/bs/")) {
            return checkBasic(request, "bs") ? mContent.bs(path.substring(4)) : Reply.unauthorized();
        }
        if (path.startsWith("/app/autocomplete")) {
            if (!checkBasic(request, "autocomplete") || !checkKey(request, "autocompleteKey")) {
                return Reply.unauthorized();
            }
            return Reply.json(mCatalogue.autocomplete(request.query.get("q")));
        }
        if (path.startsWith("/app/shorten")) {
            if (!checkBasic(request, "app")) {
                return Reply.unauthorized();
            }
            String url = request.query.get("url");
            if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
                return Reply.text(400, "url missing");
            }
            return Reply.json(mShortener.shorten(url));
        }
        if (path.startsWith("/app/")) {
            return checkBasic(request, "app") ? mContent.app(path.substring(5)) : Reply.unauthorized();
        }
        if (path.startsWith("/price/")) {
            return checkBasic(request, "app") ? price(request, path.substring(7)) : Reply.unauthorized();
        }
        if (path.startsWith("/pc/")) {
            if (!checkBasic(request, "pc") || !checkKey(request, "pcKey")) {
                return Reply.unauthorized();
            }
            return mCatalogue.serve(request, path.substring(4));
        }
        if (path.startsWith("/sl/")) {
            return checkBasic(request, "sl") ? mStoreLocator.serve(request, path.substring(4)) : Reply.unauthorized();
        }
        if (path.startsWith("/s/")) {
            String target = mShortener.resolve(path.substring(3));
            return target == null ? Reply.notFound() : Reply.redirect(target);
        }
        if (path.startsWith("/images/")) {
            return image(path.substring(8));
        }
        if (path.startsWith("/news/")) {
            return newsMedia(path.substring(6));
        }
        if (path.startsWith("/vto/")) {
            File file = safeFile("vto", path.substring(5));
            return file == null ? Reply.notFound() : Reply.file(file);
        }
        if (path.endsWith(".html")) {
            return mContent.webPage(path.substring(1));
        }
        return Reply.notFound();
    }

    private boolean checkBasic(Request request, String name) {
        JsonElement pair = mSettings.getAsJsonObject("credentials").get(name);
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (pair.getAsJsonArray().get(0).getAsString() + ":" + pair.getAsJsonArray().get(1).getAsString())
                        .getBytes(StandardCharsets.ISO_8859_1));
        return expected.equals(request.header("Authorization"));
    }

    private boolean checkKey(Request request, String name) {
        String expected = mSettings.getAsJsonObject("credentials").get(name).getAsString();
        return expected.equals(request.header("Ocp-Apim-Subscription-Key"));
    }

    /** pricing/pricing_db/{locale}/fashion/{ref}/{ref}…: one entry per ref asked, in order. */
    private Reply price(Request request, String path) {
        String[] segments = path.split("/");
        if (segments.length < 4 || !segments[0].equals("pricing") || !segments[1].equals("pricing_db")
                || !segments[3].equals("fashion")) {
            return Reply.notFound();
        }
        String locale = segments[2];
        if (!mContent.hasLocale(locale) || !locale.equals(request.query.get("i_locale"))) {
            return Reply.notFound();
        }
        com.google.gson.JsonArray result = new com.google.gson.JsonArray();
        for (int i = 4; i < segments.length; i++) {
            if (!segments[i].isEmpty()) {
                result.add(mCatalogue.price(Query.decode(segments[i])));
            }
        }
        return Reply.json(result);
    }

    /**
     * Cloudinary-style URL: {transformations…}/[v{n}/]{public id}. The transformation segments
     * are ignored; the public id names a file under data/images (".png" added when it has no
     * extension).
     */
    private Reply image(String rest) throws IOException {
        String[] segments = rest.split("/");
        int start = 0;
        for (int i = 0; i < segments.length; i++) {
            if (segments[i].matches("v\\d+")) {
                start = i + 1;
                break;
            }
        }
        if (start == 0) {
            while (start < segments.length - 1 && segments[start].matches("[a-z]{1,3}_[^/]*")) {
                start++;
            }
        }
        StringBuilder publicId = new StringBuilder();
        for (int i = start; i < segments.length; i++) {
            publicId.append(i > start ? "/" : "").append(Query.decode(segments[i]));
        }
        String id = publicId.toString();
        File file = safeFile("images", id.contains(".") ? id : id + ".png");
        return file == null ? Reply.notFound() : Reply.file(file);
    }

    /**
     * News media below data/news. A v3 image URL is {image}.{selector}.{sheet}.{rendition}.{ext}:
     * the file is what comes before the first selector.
     */
    private Reply newsMedia(String rest) throws IOException {
        int end = -1;
        for (String extension : new String[]{".png", ".jpg", ".wav"}) {
            int index = rest.indexOf(extension);
            if (index >= 0 && (end < 0 || index < end)) {
                end = index;
            }
        }
        if (end < 0) {
            return Reply.notFound();
        }
        File file = safeFile("news", rest.substring(0, end + 4));
        return file == null ? Reply.notFound() : Reply.file(file);
    }

    // —————————————————————————— request / reply —————————————————————————— //

    static final class Request {
        final String method;
        final String path;
        final Query query;
        final boolean secure;
        private final HttpExchange mExchange;

        Request(HttpExchange exchange, boolean secure) {
            mExchange = exchange;
            this.secure = secure;
            method = exchange.getRequestMethod();
            // Several slashes in a row count as one (some callers join "path/" and "/link").
            path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            query = Query.parse(exchange.getRequestURI().getRawQuery());
        }

        String header(String name) {
            return mExchange.getRequestHeaders().getFirst(name);
        }

        /** This server's base URL as the request reached it. */
        String base() {
            return secure ? HTTPS_BASE : HTTP_BASE;
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(JsonElement element) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Reply notFound() {
            return text(404, "not found");
        }

        static Reply unauthorized() {
            Reply reply = text(401, "unauthorized");
            reply.headers.put("WWW-Authenticate", "Basic realm=\"Gardadex\"");
            return reply;
        }

        static Reply redirect(String location) {
            Reply reply = new Reply(302, "text/plain; charset=utf-8", new byte[0]);
            reply.headers.put("Location", location);
            return reply;
        }

        static Reply file(File file) throws IOException {
            String name = file.getName().toLowerCase();
            String type = name.endsWith(".png") ? "image/png"
                    : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                    : name.endsWith(".wav") ? "audio/wav"
                    : name.endsWith(".json") ? "application/json; charset=utf-8"
                    : "application/octet-stream";
            return new Reply(200, type, Files.readAllBytes(file.toPath()));
        }
    }
}
