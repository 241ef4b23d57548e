/*
 * Lazily builds one shared Apache HTTP client and hands it out under a lock. The first getClient
 * call builds the parameters, an http scheme and, when TLS setup succeeds, an https scheme. The
 * https sockets come from a TLS context that checks server certificates through
 * SystemTrustManager. Each connection request through the pool starts a background reaper thread
 * if none is running. The reaper closes expired and idle connections and stops once the pool is
 * empty.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public final class HttpClientProvider {
	private static HttpParams params;
	private static DefaultHttpClient client;

	/**
	 * buildConnManager overwrites this with 30000, so the client it builds uses 30-second timeouts
	 * whatever this initial value is.
	 */
	public static int connectTimeout = 60 * 1000;
	
	public static Object lock = new Object();

	public static DefaultHttpClient getClient() {
		synchronized(lock) {
			if (client == null) {
				// Arguments are evaluated left to right, so buildConnManager assigns params before
				// params is read; swapping the two would pass null.
				client = new DefaultHttpClient(buildConnManager(), params);
				client.setHttpRequestRetryHandler(new RetryHandler());
				client.addRequestInterceptor(new ClientRequestInterceptor());
				client.addResponseInterceptor(new ClientResponseInterceptor());
			}

			return client;
		}
	}

	private static PooledConnManager buildConnManager() {
		connectTimeout=30000;
		
		params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		// The pool allows 1024 connections in total and 256 per route. Waiting for a pooled
		// connection, connecting and reading each time out after 30000 ms.
		ConnManagerParams.setMaxTotalConnections(params, 1024);
		ConnManagerParams.setTimeout(params, connectTimeout);
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(256);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
		HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
		HttpConnectionParams.setSoTimeout(params, connectTimeout);
		HttpClientParams.setRedirecting(params, true);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		
		// Any exception during TLS setup is swallowed, which leaves only the http scheme
		// registered.
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null creates an empty key store; the overridden createSocket methods
			// below use their own SSLContext instead.
			trustStore.load(null, null);

			SSLSocketFactory sf = new TlsSocketFactory(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			schemeRegistry.register(new Scheme("https", sf, 443));
		} catch (Exception e) {
		}
		
		return new PooledConnManager(params, schemeRegistry);
	}
	
	private static class PooledConnManager 
					extends ThreadSafeClientConnManager {
		
		public PooledConnManager(HttpParams params, SchemeRegistry schemeReg) {
			super(params, schemeReg);
		}
		
		@Override
		public ClientConnectionRequest requestConnection(
				HttpRoute route, Object state) {
			// Each request makes sure a reaper is running, so reaping resumes after a reaper has
			// stopped on an empty pool.
			IdleConnectionReaper.ensureStarted(this);
			
			this.getConnectionsInPool();
			return super.requestConnection(route, state);
		}
	}
	
	/**
	 * Reading this entity's content yields gunzipped bytes. Its length is reported as -1 (unknown)
	 * because the decompressed size is not known ahead.
	 */
	static class GzipEntity extends HttpEntityWrapper {
		public GzipEntity(HttpEntity entity) {
			super(entity);
		}
		@Override
		public InputStream getContent() throws IOException, IllegalStateException {
			return new GZIPInputStream(wrappedEntity.getContent());
		}
		@Override
		public long getContentLength() {
			return -1;
		}
	}
	
	static class TlsSocketFactory extends SSLSocketFactory {
		SSLContext sslContext = SSLContext.getInstance("TLS");
		
		public TlsSocketFactory(KeyStore truststore) 
			throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
			super(truststore);
			
			// Null key managers mean no client certificate is offered; server trust comes only
			// from SystemTrustManager.
			sslContext.init(null, new TrustManager[]{new SystemTrustManager(this)}, null);
		}

		@Override
		public Socket createSocket() throws IOException {
			// Both socket methods go through the TLS context built above, not the one the
			// superclass set up from the empty store.
			return this.sslContext.getSocketFactory().createSocket();
		}
		
		@Override
		public Socket createSocket(Socket socket,
		        String host, int port, boolean autoClose)
		        throws IOException, UnknownHostException {
		    return this.sslContext.getSocketFactory()
		            .createSocket(socket, host, port, autoClose);
		}		
	}
	
	private static class IdleConnectionReaper extends Thread {
		
		private static IdleConnectionReaper instance;
		
		private final PooledConnManager manager;
		private final int checkInterval;
		private final int idleTimeout;
		        
		public IdleConnectionReaper(
				PooledConnManager manager, 
		        final int idleTimeout,
		        final int checkInterval) {
			super();
			this.manager = manager;
			this.idleTimeout = idleTimeout;
			this.checkInterval = checkInterval;
		}
		
		public static void ensureStarted(PooledConnManager manager) {
			// The run loop clears instance under this same class lock when it exits, so a caller
			// either sees the live reaper or starts a new one.
			synchronized(IdleConnectionReaper.class) {
				if (instance == null) {
					// Idle timeout is 15 and check interval is 30. The reaper wakes every 30 ×
					// 1000 = 30000 ms and closes connections idle longer than 15 seconds.
					instance = new IdleConnectionReaper(manager, 15, 30);
					instance.start();
				}
			}
		}
		
		@Override
		public void run() {
			try {
				for (;;) {
					synchronized (this) {
						wait(checkInterval * 1000);
					}
					
					this.manager.closeExpiredConnections();
					this.manager.closeIdleConnections(idleTimeout, TimeUnit.SECONDS);

					// Stop reaping once the pool is empty; the next request restarts it
					synchronized (IdleConnectionReaper.class) {
						if (this.manager.getConnectionsInPool() == 0) {
							instance = null;
							break;
						}
					}
				}
			} catch(InterruptedException ex) {
				// Interruption ends the thread and clears instance, so the next connection request
				// starts a fresh reaper.
				instance = null;
				return;
			}
		}
	}
}
