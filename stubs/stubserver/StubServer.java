/*
 * Stand-in for the three servers the app talks to and that cannot be had here, in one small
 * JDK com.sun.net.httpserver program on 127.0.0.1 (the shipped settings use port 18765):
 *  - the control config server (R.string.mili_string_control_url, path /control): answers a POST of
 *    ConfigRequestData JSON with control_config_<gameChannel>.json from a config folder
 *    (default src/main/assets); unknown channel -> 404;
 *  - the account sign-in server (the config's miliaccount.host, path /account): msg, login, bind,
 *    unbind, order; /account/msg prints the code an SMS gateway would send, and lastCode() is the
 *    SMS inbox a test reads;
 *  - the web ad pages (path /web/<file>): static HTML from a web folder (default stubs/web).
 * Request bodies are read as JSON whatever their Content-Type (the app's client sends JSON as
 * application/x-www-form-urlencoded). Each answered request is printed: method, path, status.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StubServer {

    public static final int DEFAULT_PORT = 18765;
    public static final File DEFAULT_CONFIG_DIR = new File("src/main/assets");
    public static final File DEFAULT_WEB_DIR = new File("stubs/web");

    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final String SAFE_NAME = "[A-Za-z0-9_.-]+";

    private final HttpServer server;
    private final ExecutorService executor;
    private final File configDir;
    private final File webDir;
    private final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    private StubServer(int port, File configDir, File webDir) throws IOException {
        this.configDir = configDir;
        this.webDir = webDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/control", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { control(ex); }
        });
        server.createContext("/account", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { account(ex); }
        });
        server.createContext("/web/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { web(ex); }
        });
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { reply(ex, 404, "not found"); }
        });
    }

    /** Starts on 127.0.0.1:port (0 = any free port, see port()). */
    public static StubServer start(int port, File configDir, File webDir) throws IOException {
        StubServer s = new StubServer(port, configDir, webDir);
        s.server.start();
        System.out.println("stubserver: listening on http://127.0.0.1:" + s.port()
                + " config=" + configDir + " web=" + webDir);
        return s;
    }

    /** Starts with the default folders (src/main/assets, stubs/web), relative to the working directory. */
    public static StubServer start(int port) throws IOException {
        return start(port, DEFAULT_CONFIG_DIR, DEFAULT_WEB_DIR);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The code last sent by /account/msg to this mobile, or null. */
    public String lastCode(String mobile) {
        return mobile == null ? null : codes.get(mobile);
    }

    /** Args: [port (default 18765) [configDir [webDir]]]. Runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port,
                args.length > 1 ? new File(args[1]) : DEFAULT_CONFIG_DIR,
                args.length > 2 ? new File(args[2]) : DEFAULT_WEB_DIR);
    }

    // --- /control ---

    private void control(HttpExchange ex) throws IOException {
        if (!"/control".equals(ex.getRequestURI().getPath())) { reply(ex, 404, "not found"); return; }
        JSONObject req = readJson(ex);
        String channel = req.getString("gameChannel");
        File file = channel == null || !channel.matches(SAFE_NAME) ? null
                : new File(configDir, "control_config_" + channel + ".json");
        if (file == null || !file.isFile()) { reply(ex, 404, "unknown channel: " + channel); return; }
        send(ex, 200, JSON_TYPE, Files.readAllBytes(file.toPath()));
    }

    // --- /account ---

    private void account(HttpExchange ex) throws IOException {
        // the host may end with "/", giving "/account//msg"
        String path = ex.getRequestURI().getPath();
        String op = path.startsWith("/account/") ? path.substring("/account/".length()).replaceAll("^/+", "") : "";
        if (!op.matches("msg|login|bind|unbind|order")) { reply(ex, 404, "not found"); return; }
        JSONObject req = readJson(ex);
        String key = req.getString("key");
        if (op.equals("msg")) {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(key, code);
            System.out.println("stubserver: SMS to " + key + ": code " + code);
            reply(ex, 200, "ok");
        } else if (op.equals("login") || op.equals("bind")) {
            // login checks the code only for type 3 (message); bind always checks it
            boolean checked = op.equals("bind") || req.getIntValue("type") == 3;
            String expected = key == null ? null : codes.get(key);
            if (checked && (expected == null || !expected.equals(req.getString("value")))) {
                reply(ex, 403, "wrong code");
            } else {
                reply(ex, 200, "ok");
            }
        } else {
            reply(ex, 200, "ok");
        }
    }

    // --- /web/<file> ---

    private void web(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/web/".length());
        File file = name.matches(SAFE_NAME) && !name.startsWith(".") ? new File(webDir, name) : null;
        if (file == null || !file.isFile()) { reply(ex, 404, "not found"); return; }
        send(ex, 200, name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream",
                Files.readAllBytes(file.toPath()));
    }

    // --- helpers ---

    /** The body as a JSON object (an empty one when it is not JSON). */
    private static JSONObject readJson(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        try {
            JSONObject json = JSON.parseObject(body);
            return json == null ? new JSONObject() : json;
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    /** Answers {"code":"0","msg":msg} for 200, else {"code":"1","msg":msg}. */
    private static void reply(HttpExchange ex, int status, String msg) throws IOException {
        JSONObject o = new JSONObject(true);
        o.put("code", status == 200 ? "0" : "1");
        o.put("msg", msg);
        send(ex, status, JSON_TYPE, o.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        System.out.println("stubserver: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + status);
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
        } finally {
            ex.close();
        }
    }
}
