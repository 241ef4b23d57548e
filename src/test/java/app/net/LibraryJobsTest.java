package app.net;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.*;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.*;
import java.util.*;
import java.util.zip.GZIPOutputStream;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import app.codec.SimpleEntry;

@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * Synchronized because the server handler records ports on its own threads while the test
     * reads them.
     */
    private final List<Integer> clientPorts = Collections.synchronizedList(new ArrayList<>());

    /** Answers method:body:Content-Type (/gzip: Accept-Encoding, gzip-encoded); /missing is a 404. Keeps each client port. */
    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free loopback port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            clientPorts.add(ex.getRemoteAddress().getPort());
            boolean gzip = ex.getRequestURI().getPath().equals("/gzip");
            // Echoes method:body:header. For /gzip the header is Accept-Encoding, which shows the
            // client asked for gzip itself.
            byte[] out = (ex.getRequestMethod() + ":" + new String(ex.getRequestBody().readAllBytes(), UTF_8) + ":"
                    + ex.getRequestHeaders().getFirst(gzip ? "Accept-Encoding" : "Content-Type")).getBytes(UTF_8);
            if (gzip) ex.getResponseHeaders().set("Content-Encoding", "gzip");
            // A length of 0 sends the body chunked.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, 0);
            // Closing the GZIPOutputStream writes the gzip trailer and ends the exchange.
            try (OutputStream body = gzip ? new GZIPOutputStream(ex.getResponseBody()) : ex.getResponseBody()) { body.write(out); }
        });
        server.start();
    }

    @After
    public void stop() { server.stop(0); }

    @SafeVarargs
    private String send(String path, byte[] body, SimpleEntry<String, String>... headers) {
        String url = path.startsWith("http") ? path : "http://127.0.0.1:" + server.getAddress().getPort() + path;
        ApiRequest request = ApiRequest.create(url, body == null ? ApiRequest.HttpMethod.GET : ApiRequest.HttpMethod.POST, body, "text/plain", true);
        request.headers = new ArrayList<>(Arrays.asList(headers));
        ApiResponse r = HttpSender.send(ctx, request);
        // A null response maps to null, so callers can assert failure directly.
        return r == null ? null : new String(r.getBody(), UTF_8);
    }

    /** GET and POST return the 200 body; a caller header overrides; a gzip answer (asked for by the client) is read decoded. */
    @Test
    public void getPostAndGzipReturnTheBody() {
        assertEquals("GET::null", send("/echo", null));
        assertEquals("POST:a=1:application/x-www-form-urlencoded", send("/echo", "a=1".getBytes(UTF_8)));
        assertEquals("POST:a=1:text/csv", send("/echo", "a=1".getBytes(UTF_8), new SimpleEntry<>("Content-Type", "text/csv")));
        assertEquals("GET::gzip", send("/gzip", null));
    }

    /** A non-200 status (its connection reused), a refused connection, a disconnected or no active network give null. */
    @Test
    public void non200RefusedOrNoNetworkGiveNull() throws Exception {
        assertNull(send("/missing", null));
        assertEquals("GET::null", send("/echo", null));
        // The same client port after the 404 shows the connection outlived the non-200 answer.
        assertEquals(clientPorts.get(0), clientPorts.get(1));
        int port;
        // The socket is bound and then closed, so nothing listens on that port and the connection
        // is refused.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        assertNull(send("http://127.0.0.1:" + port + "/echo", null));
        ShadowConnectivityManager cm = shadowOf(ctx.getSystemService(ConnectivityManager.class));
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertNull(send("/echo", null));
        // No active network at all, as opposed to a disconnected one.
        cm.setActiveNetworkInfo(null);
        assertNull(send("/echo", null));
    }
}
