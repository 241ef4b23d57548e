/*
 * Sends an ApiRequest through the shared client and returns an ApiResponse only for status 200;
 * every failure yields null. send checks that a network is active and connected, then calls
 * execute. execute may rewrite the URL and add a host header for some non-WiFi connections. It
 * then chooses POST or GET, applies the caller's headers and an optional proxy, and reads the
 * whole body into memory.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;

import app.codec.Holder;
import app.codec.NetworkUtils;
import app.codec.SimpleEntry;
import app.logging.Logger;

public final class HttpSender { 
	
	public static ApiResponse send(Context context, ApiRequest r) {
		ApiResponse response = null;

		Holder<Object> ret = new Holder<Object>(null);
	
		ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (connMgr.getActiveNetworkInfo() == null
			|| connMgr.getActiveNetworkInfo().isConnected() == false) {
			return null;
		}
		
		// The loop body runs exactly once, for i = 0.
		for (int i=0; i<=0; i++) {
			response = execute(context, r);
			if (ret.getValue() instanceof SocketTimeoutException
					|| ret.getValue() instanceof UnknownHostException
					|| response==null) {
				return null;	
			}
			
			if (response!=null && response.statusCode==HttpStatus.SC_OK) {
				return response;
			}
		} // end for

		return null;
	}
	
	private static ApiResponse execute(Context context, ApiRequest r) {
		HttpUriRequest req = null;
		ApiResponse result = null;
		
		HttpClient client = null;

		boolean useCpsServer = NetworkUtils.isWapConnection(context);
		NetworkInfo info = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if(info==null) return null;
		int type = info.getType();		
		try {
			result = new ApiResponse();
			// Check if WiFi is connected
			boolean wifi = type == ConnectivityManager.TYPE_WIFI ? true : false;
			
			String url = r.url;
			
			// This applies only on a non-WiFi connection, for a non-https URL, when
			// isWapConnection holds and isCmwap or isUniwap reports true. The host is replaced by
			// the gateway host while the port, raw path and raw query are kept. For example, a URL
			// with port 8080, path /a/b and query x=1 becomes the gateway host plus :8080/a/b?x=1.
			if(wifi == false && r.url.startsWith("https") == false && (NetworkUtils.isCmwap(context) || NetworkUtils.isUniwap(context)) && useCpsServer) {
				if(r.url.indexOf("http://10.0.0.172")<0){
					StringBuffer sb=new StringBuffer();
    				sb.append("http://10.0.0.172");
    				URI u=URI.create(r.url);
    				if(u.getPort()!=-1)sb.append(":"+u.getPort());
    				sb.append(u.getRawPath());
    				if(u.getRawQuery()!=null)sb.append('?').append(u.getRawQuery());
    				url=sb.toString();
    			}
			}
			
			// A non-empty body alone selects POST with the request's content type; r.method is not
			// read, and an empty body gives a GET.
			if(r.body != null && r.body.length > 0) {
				HttpPost p = new HttpPost(url);
				req = p;
				p.setEntity(new ByteArrayEntity(r.body));
				p.setHeader("Content-Type", r.contentType);
			} else {
				req = new HttpGet(url);
			}
			
			if(useCpsServer) {
				// The host is taken from r.url, so it names the original server even after the
				// rewrite.
				req.setHeader("X-Online-Host", URI.create(r.url).getHost());
			}
			
			// Add headers
			if (r.headers != null) {
				for(SimpleEntry<String, String> entry : r.headers) {
					// setHeader replaces any earlier value, so caller headers can override
					// Content-Type or X-Online-Host set above.
					req.setHeader(entry.getKey(), entry.getValue());
				}
			}
			
			// Open Proxy
			boolean proxyEnable;
			proxyEnable = type != ConnectivityManager.TYPE_WIFI;
					
			client = HttpClientProvider.getClient();
			
			HttpResponse resp;
			
			if(proxyEnable && NetworkUtils.isCtwap(context)){
				HttpHost proxy = new HttpHost("10.0.0.200", 80);
				// The proxy is written into the shared client's parameters, so it stays set for
				// later requests through that client.
				client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}
			
			try {
				resp = client.execute(req);
			} catch(ClientProtocolException ex) {
				ex.printStackTrace();
				return null;
			} catch(IOException ex) {
				ex.printStackTrace();
				return null;
			}
			
			StatusLine statusLine = resp.getStatusLine();
			if (statusLine == null) return null;
			Logger.debug("MiGameSDK","Http Response Code "+statusLine.getStatusCode());
			if(statusLine.getStatusCode() != HttpStatus.SC_OK) {
				// The unread body would keep the pooled connection leased.
				EntityUtils.consumeQuietly(resp.getEntity());
				return null;
			}
			
			result.statusCode = statusLine.getStatusCode();
			
			HttpEntity entity = resp.getEntity();
			try {
				// The whole body is buffered in memory; a read failure returns null rather than a
				// partial response.
				result.body = EntityUtils.toByteArray(entity);
			} catch (IOException ex) {
				ex.printStackTrace();
				return null;
			}
			
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
