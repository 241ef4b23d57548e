package app.net;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Wraps a gzip-encoded answer's entity so that it is read decoded.
 */
class ClientResponseInterceptor implements HttpResponseInterceptor {
	@Override
	public void process(HttpResponse response, HttpContext context) {
		HttpEntity entity = response.getEntity();
		// A response with no entity, or one with no Content-Encoding, is left as it is.
		Header encoding = entity == null ? null : entity.getContentEncoding();
		if (encoding != null) {
			for (HeaderElement element : encoding.getElements()) {
				// gzip anywhere in the header's list is enough; returning at once keeps the entity
				// from being wrapped twice.
				if (element.getName().equalsIgnoreCase("gzip")) {
					response.setEntity(new HttpClientProvider.GzipEntity(entity));
					return;
				}
			}
		}
	}
}
